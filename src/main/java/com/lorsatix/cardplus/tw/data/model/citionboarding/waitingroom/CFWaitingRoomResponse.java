package com.lorsatix.cardplus.tw.data.model.citionboarding.waitingroom;

import com.lorsatix.cardplus.tw.data.model.base.OmniHeaderGenericResponse;

/** The bank's waiting room for a service: "Y" and what to tell the customer while they must wait. */
public class CFWaitingRoomResponse extends OmniHeaderGenericResponse {
    private String waitingFlag;
    private String waitingMessage;

    public String getWaitingFlag() {
        return waitingFlag;
    }

    public String getWaitingMessage() {
        return waitingMessage;
    }
}
