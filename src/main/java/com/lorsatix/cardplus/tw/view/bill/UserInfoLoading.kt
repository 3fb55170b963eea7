package com.lorsatix.cardplus.tw.view.bill

import app.di.AppComponent
import com.lorsatix.cardplus.tw.data.repo.editProfile.EditProfileRepo
import com.lorsatix.cardplus.tw.services.network.service.base.OmniResponseStatus
import com.lorsatix.cardplus.tw.util.httputils.UserInfoUtil
import com.lorsatix.cardplus.tw.view.base.ActivityBase

/** Loads the customer's details (the profile's user info) into UserInfoUtil, then runs then, whether they came or not. */
fun ActivityBase.loadUserInfo(then: () -> Unit) {
    AppComponent.of(this).provide(EditProfileRepo::class.java).getUserInfo().observe(this) {
        if (it.omniResponseStatus == OmniResponseStatus.LOADING) return@observe
        if (it.omniResponseStatus == OmniResponseStatus.SUCCESS) UserInfoUtil.setsUserInfoDetail(it.data.userInfoDetail)
        then()
    }
}
