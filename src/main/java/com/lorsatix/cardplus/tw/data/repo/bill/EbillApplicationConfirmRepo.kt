/*
 * Asks for the address of one set of terms, chosen by a TermType, and reads the answer as an
 * installment terms response.
 */
package com.lorsatix.cardplus.tw.data.repo.bill

import android.content.Context
import androidx.lifecycle.LiveData
import com.lorsatix.cardplus.tw.data.model.installment.response.InstallmentTermsUrlData
import com.lorsatix.cardplus.tw.services.http.typeMapping.TermType
import com.lorsatix.cardplus.tw.services.network.service.OmniApiService
import com.lorsatix.cardplus.tw.services.network.service.base.OmniResponseHandler
import com.lorsatix.cardplus.tw.services.network.service.base.OmniServiceRepo

/** The address of the terms the customer agrees to, by terms type. */
class EbillApplicationConfirmRepo(context: Context, service: OmniApiService) : OmniServiceRepo(context, service) {
    /**
     * Sends the enum's code, not the enum itself, with loginFlag as a Boolean. The answer is
     * parsed into InstallmentTermsUrlData, the installment model.
     */
    fun getTermsUrl(termType: TermType, loginFlag: Boolean): LiveData<OmniResponseHandler<InstallmentTermsUrlData>> =
        post(GET_TERMS_URL, mapOf("termType" to termType.code, "loginFlag" to loginFlag), InstallmentTermsUrlData::class.java)

    companion object {
        const val GET_TERMS_URL = "GetTermsUrl"
    }
}
