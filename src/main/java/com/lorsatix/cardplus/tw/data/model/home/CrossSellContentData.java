package com.lorsatix.cardplus.tw.data.model.home;

/** One line of the cross-sell sheet's content. */
public class CrossSellContentData {
    private final String content;

    public CrossSellContentData(String content) {
        this.content = content;
    }

    public String getContent() {
        return content;
    }
}
