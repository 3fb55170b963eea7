package com.lorsatix.cardplus.tw.data.model.editprofile.response;

import com.lorsatix.cardplus.tw.data.model.base.OmniHeaderGenericResponse;
import com.lorsatix.cardplus.tw.data.model.userinfo.UserInfoDetail;

/** The bank's answer to the profile request: the logged-in customer's details. */
public class UserInfoData extends OmniHeaderGenericResponse {
    private UserInfoDetail userInfoDetail;

    public UserInfoDetail getUserInfoDetail() {
        return userInfoDetail;
    }
}
