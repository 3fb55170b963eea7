package com.lorsatix.cardplus.tw.data.model.base;

/** The bank's answer to a notice request. */
public class NoteDataResponse extends OmniHeaderGenericResponse {
    /** Named as the server's answer names it (also read by GetNoticeData). */
    private NoteData getNoticeDataResponse;

    public NoteData getNoteData() {
        return getNoticeDataResponse;
    }

    public static class NoteData extends com.lorsatix.cardplus.tw.services.http.mode.NoteData {
    }
}
