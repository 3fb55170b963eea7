package com.lorsatix.cardplus.tw.data.model.lostCardCheckInfo.response;

import com.lorsatix.cardplus.tw.data.model.base.OmniHeaderGenericResponse;
import com.lorsatix.cardplus.tw.services.http.mode.NoteData;

/** The bank's answer to a notice request: the notice in getNoticeDataResponse. */
public class GetNoticeData extends OmniHeaderGenericResponse {
    private NoteData getNoticeDataResponse;

    public NoteData getGetNoticeDataResponse() {
        return getNoticeDataResponse;
    }
}
