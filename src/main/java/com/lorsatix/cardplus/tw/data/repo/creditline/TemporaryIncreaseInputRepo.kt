/*
 * Opens and fills a credit-line increase case. getCreditLineInfo sends only the case type, and
 * saveCreditLineInfo names the case by caseNo along with the typed fields. PermanentIncreaseRepo
 * extends this open class without changes, so both kinds of increase share these requests.
 */
package com.lorsatix.cardplus.tw.data.repo.creditline

import android.content.Context
import androidx.lifecycle.LiveData
import com.lorsatix.cardplus.tw.data.model.setting.creditline.GetCreditLineInfoResponse
import com.lorsatix.cardplus.tw.data.model.setting.creditline.SaveCreditInfoResponse
import com.lorsatix.cardplus.tw.services.network.service.OmniApiService
import com.lorsatix.cardplus.tw.services.network.service.base.OmniResponseHandler
import com.lorsatix.cardplus.tw.services.network.service.base.OmniServiceRepo

/**
 * A credit-limit increase case: opening one (caseType "P" permanent, "T" temporary) with the card's
 * limits, and saving what the customer typed to it.
 */
open class TemporaryIncreaseInputRepo(context: Context, service: OmniApiService) : OmniServiceRepo(context, service) {
    /**
     * caseType is sent as given; this class does not check it against P or T.
     */
    fun getCreditLineInfo(caseType: String): LiveData<OmniResponseHandler<GetCreditLineInfoResponse>> =
        post(GET_CREDIT_LINE_INFO, mapOf("caseType" to caseType), GetCreditLineInfoResponse::class.java)

    /**
     * Nine fields go as one map under fixed keys. caseNo, areaCode and extension are nullable and
     * are sent as null entries when absent. jcicFlag goes as a Boolean, and increaseAmount is a
     * String, not a number.
     */
    fun saveCreditLineInfo(
        caseNo: String?, companyName: String, companyTel: String, areaCode: String?, extension: String?,
        increaseAmount: String, purpose: String, jcicFlag: Boolean, jobTitle: String
    ): LiveData<OmniResponseHandler<SaveCreditInfoResponse>> = post(
        SAVE_CREDIT_LINE_INFO, mapOf(
            "caseNo" to caseNo, "companyName" to companyName, "companyTel" to companyTel, "areaCode" to areaCode,
            "extension" to extension, "increaseAmount" to increaseAmount, "purpose" to purpose,
            "jcicFlag" to jcicFlag, "jobTitle" to jobTitle
        ), SaveCreditInfoResponse::class.java
    )

    companion object {
        const val GET_CREDIT_LINE_INFO = "GetCreditLineInfo"
        const val SAVE_CREDIT_LINE_INFO = "SaveCreditLineInfo"
    }
}
