package com.lorsatix.cardplus.tw.data.model.base;

public class NoteDataResponse extends OmniHeaderGenericResponse {
    public static class NoteData {
    }
}
