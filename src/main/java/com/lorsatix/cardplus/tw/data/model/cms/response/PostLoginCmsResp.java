package com.lorsatix.cardplus.tw.data.model.cms.response;

import com.lorsatix.cardplus.tw.data.model.base.OmniHeaderGenericResponse;
import com.lorsatix.cardplus.tw.data.model.cms.CMPBannerData;
import com.lorsatix.cardplus.tw.data.model.cms.CMPPostBottomSheetData;

import java.util.ArrayList;

/** The CMS answer after login: the banners of the customer's offers and the sheet to show. */
public class PostLoginCmsResp extends OmniHeaderGenericResponse {
    private Body body;

    public Body getBody() {
        return body;
    }

    public static class Body {
        private ArrayList<CMPBannerData> bannerList;
        private CMPPostBottomSheetData bottomSheet;

        public ArrayList<CMPBannerData> getBannerList() {
            return bannerList;
        }

        public CMPPostBottomSheetData getBottomSheet() {
            return bottomSheet;
        }
    }
}
