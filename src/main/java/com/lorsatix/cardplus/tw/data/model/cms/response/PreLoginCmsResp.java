/*
 * Banners sit inside a nested Body, so a reader calls getBody() and then getBannerList(). Either
 * call can return null, because neither field has a default.
 */
package com.lorsatix.cardplus.tw.data.model.cms.response;

import com.lorsatix.cardplus.tw.data.model.base.OmniHeaderGenericResponse;
import com.lorsatix.cardplus.tw.data.model.cms.CMPBannerData;

import java.util.ArrayList;

/** The CMS answer before login: the banners of the login page. */
public class PreLoginCmsResp extends OmniHeaderGenericResponse {
    private Body body;

    public Body getBody() {
        return body;
    }

    public static class Body {
        private ArrayList<CMPBannerData> bannerList;

        public ArrayList<CMPBannerData> getBannerList() {
            return bannerList;
        }
    }
}
