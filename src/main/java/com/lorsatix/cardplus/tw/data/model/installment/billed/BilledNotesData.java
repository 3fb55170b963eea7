package com.lorsatix.cardplus.tw.data.model.installment.billed;

import com.google.gson.annotations.SerializedName;
import com.lorsatix.cardplus.tw.data.model.base.OmniHeaderGenericResponse;
import com.lorsatix.cardplus.tw.services.http.mode.NoteData;

/** The bank's answer to a notice request (GetNote), read as the statement-instalment screen reads it. */
public class BilledNotesData extends OmniHeaderGenericResponse {
    @SerializedName("getNoticeDataResponse")
    private NoteData body;

    public NoteData getBody() {
        return body;
    }
}
