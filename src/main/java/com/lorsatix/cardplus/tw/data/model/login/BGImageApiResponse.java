package com.lorsatix.cardplus.tw.data.model.login;

import com.lorsatix.cardplus.tw.data.model.base.OmniHeaderGenericResponse;

/** A screen's background image from the bank, Base64-encoded. */
public class BGImageApiResponse extends OmniHeaderGenericResponse {
    private String imageContent;

    public String getImageContent() {
        return imageContent;
    }
}
