package com.lorsatix.cardplus.tw.data.model.bill;

/** The title and text that tell how an e-statement application went. */
public class ErrorMessageForEStatmentData {
    private final String title;
    private final String message;

    public ErrorMessageForEStatmentData(String title, String message) {
        this.title = title;
        this.message = message;
    }

    public String getTitle() {
        return title;
    }

    public String getMessage() {
        return message;
    }
}
