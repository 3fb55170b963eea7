/*
 * Lists each card's unbilled transactions that can be turned into instalments, through a single
 * post call with no parameters.
 */
package com.lorsatix.cardplus.tw.data.repo.installment.unbilled

import android.content.Context
import androidx.lifecycle.LiveData
import com.lorsatix.cardplus.tw.data.model.installment.unbilled.UnbilledInstallmentListData
import com.lorsatix.cardplus.tw.services.network.service.OmniApiService
import com.lorsatix.cardplus.tw.services.network.service.base.OmniResponseHandler
import com.lorsatix.cardplus.tw.services.network.service.base.OmniServiceRepo

/** Each card's unbilled transactions that can be put into instalments. */
class UnbilledInstallmentListRepo(context: Context, service: OmniApiService) : OmniServiceRepo(context, service) {
    /**
     * post gets null as the parameter map, because the request takes no input from the caller.
     */
    fun getUnbilledList(): LiveData<OmniResponseHandler<UnbilledInstallmentListData>> =
        post(GET_UNBILLED_INSTALLMENT_LIST, null, UnbilledInstallmentListData::class.java)

    companion object {
        const val GET_UNBILLED_INSTALLMENT_LIST = "GetUnbilledInstallmentList"
    }
}
