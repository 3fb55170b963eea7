/*
 * Serves the confirmation step of a credit-line increase: fetching the terms for a list of terms
 * codes, and submitting the case by its number. The class is open, and
 * PermanentIncreaseConfirmationRepo extends it without adding anything. Changes to these requests
 * therefore also reach the permanent flow.
 */
package com.lorsatix.cardplus.tw.data.repo.creditline

import android.content.Context
import androidx.lifecycle.LiveData
import com.lorsatix.cardplus.tw.data.model.setting.creditline.CreditLineCaseSubmitResponse
import com.lorsatix.cardplus.tw.data.model.setting.creditline.GetCreditLimitTermsResponse
import com.lorsatix.cardplus.tw.services.network.service.OmniApiService
import com.lorsatix.cardplus.tw.services.network.service.base.OmniResponseHandler
import com.lorsatix.cardplus.tw.services.network.service.base.OmniServiceRepo

/** The review step of an increase: its terms pages (by terms code) and submitting the case. */
open class TemporaryIncreaseConfirmationRepo(context: Context, service: OmniApiService) : OmniServiceRepo(context, service) {
    /**
     * The list and loginFlag go as two entries of one body. An empty list is still sent.
     */
    fun getCreditLimitTermsList(termsTypeList: List<String>, loginFlag: Boolean): LiveData<OmniResponseHandler<GetCreditLimitTermsResponse>> =
        post(GET_CREDIT_LIMIT_TERMS, mapOf("termsTypeList" to termsTypeList, "loginFlag" to loginFlag), GetCreditLimitTermsResponse::class.java)

    /**
     * A null caseNo is sent as a null entry and is not checked here.
     */
    fun getCreditLineCaseSubmit(caseNo: String?): LiveData<OmniResponseHandler<CreditLineCaseSubmitResponse>> =
        post(CREDIT_LINE_CASE_SUBMIT, mapOf("caseNo" to caseNo), CreditLineCaseSubmitResponse::class.java)

    companion object {
        const val GET_CREDIT_LIMIT_TERMS = "GetCreditLimitTermsList"
        const val CREDIT_LINE_CASE_SUBMIT = "CreditLineCaseSubmit"
    }
}
