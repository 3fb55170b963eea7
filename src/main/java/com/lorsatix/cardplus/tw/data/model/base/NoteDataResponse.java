package com.lorsatix.cardplus.tw.data.model.base;

/** The bank's answer to a notice request. */
public class NoteDataResponse extends OmniHeaderGenericResponse {
    private NoteData noteData;

    public NoteData getNoteData() {
        return noteData;
    }

    public static class NoteData extends com.lorsatix.cardplus.tw.services.http.mode.NoteData {
    }
}
