package com.lorsatix.android_redeem.api.response;

import java.util.List;

/** Answer of CCD000105: a notice's opening, lines and closing. */
public class GetNoticeResponse {
    private String conStart;
    private List<NoteListData> noteList;
    private String conEnd;

    public String getConStart() {
        return conStart;
    }

    public List<NoteListData> getNoteList() {
        return noteList;
    }

    public String getConEnd() {
        return conEnd;
    }
}
