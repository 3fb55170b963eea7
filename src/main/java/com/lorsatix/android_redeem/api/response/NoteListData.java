package com.lorsatix.android_redeem.api.response;

/** One line of a notice. */
public class NoteListData {
    private String content;

    public String getContent() {
        return content;
    }
}
