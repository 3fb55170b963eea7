package com.lorsatix.cardplus.tw.data.model.setting.creditline;

import com.lorsatix.cardplus.tw.data.model.base.OmniHeaderGenericResponse;

/** The bank's answer to the input saved to an increase case; the pages go on only when it has a body. */
public class SaveCreditInfoResponse extends OmniHeaderGenericResponse {
    private Object body;

    public Object getBody() {
        return body;
    }
}
