package com.lorsatix.cardplus.tw.services.typeMapping;

/** The kinds of row in the app's lists; the value is the row's view type. */
public enum ItemType {
    TITLE(0),
    CONTENT(1),
    END(2);

    private final int value;

    ItemType(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }
}
