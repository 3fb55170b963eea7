package com.lorsatix.cardplus.tw.services.http.mode;

/** One note of a notice (NoteData's list). */
public class NoteListDetail {
    private String content;

    public String getContent() {
        return content;
    }
}
