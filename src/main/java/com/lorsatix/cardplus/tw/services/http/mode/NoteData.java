package com.lorsatix.cardplus.tw.services.http.mode;

import java.util.ArrayList;

/** A notice to show on a screen: an opening line, the notes, a closing line. */
public class NoteData {
    private String conStart;
    private ArrayList<NoteListDetail> noteList;
    private String conEnd;

    public String getConStart() {
        return conStart;
    }

    public ArrayList<NoteListDetail> getNoteList() {
        return noteList;
    }

    public String getConEnd() {
        return conEnd;
    }
}
