package com.lorsatix.cardplus.tw.data.repo.installment

import android.content.Context
import androidx.lifecycle.LiveData
import com.lorsatix.cardplus.tw.data.model.installment.MasterContractResponse
import com.lorsatix.cardplus.tw.data.model.installment.response.InstallmentTermsUrlData
import com.lorsatix.cardplus.tw.services.http.typeMapping.TermType
import com.lorsatix.cardplus.tw.services.network.service.OmniApiService
import com.lorsatix.cardplus.tw.services.network.service.base.OmniResponseHandler
import com.lorsatix.cardplus.tw.services.network.service.base.OmniServiceRepo

/** The instalment master contract: whether the customer has accepted it, accepting it, its terms page. */
class InstallmentHomeRepo(context: Context, service: OmniApiService) : OmniServiceRepo(context, service) {
    fun getMasterContract(): LiveData<OmniResponseHandler<MasterContractResponse>> =
        post(GET_MASTER_CONTRACT, null, MasterContractResponse::class.java)

    /** flag "Y" accepts the contract read at url. */
    fun updateMasterContract(flag: String, url: String): LiveData<OmniResponseHandler<MasterContractResponse>> =
        post(UPDATE_MASTER_CONTRACT, mapOf("flag" to flag, "url" to url), MasterContractResponse::class.java)

    fun getContract(termType: TermType): LiveData<OmniResponseHandler<InstallmentTermsUrlData>> =
        getTermsUrl(true, termType.code)

    /** The address of the terms with that code (TermType's, or the tenure terms "A06" and "A07"). */
    fun getTermsUrl(loginFlag: Boolean, termType: String): LiveData<OmniResponseHandler<InstallmentTermsUrlData>> =
        post(GET_TERMS_URL, mapOf("termType" to termType, "loginFlag" to loginFlag), InstallmentTermsUrlData::class.java)

    companion object {
        const val GET_MASTER_CONTRACT = "GetMasterContract"
        const val UPDATE_MASTER_CONTRACT = "UpdateMasterContract"
        const val GET_TERMS_URL = "GetTermsUrl"
    }
}
