/*
 * Fetches the card bill's convenience-store barcodes through one post call without parameters.
 */
package com.lorsatix.cardplus.tw.data.repo.payment.convenient

import android.content.Context
import androidx.lifecycle.LiveData
import com.lorsatix.cardplus.tw.data.model.payment.BarCodeData
import com.lorsatix.cardplus.tw.services.network.service.OmniApiService
import com.lorsatix.cardplus.tw.services.network.service.base.OmniResponseHandler
import com.lorsatix.cardplus.tw.services.network.service.base.OmniServiceRepo

/** The convenience-store barcodes of the card bill. */
class ConvenientStorePaymentRepo(context: Context, service: OmniApiService) : OmniServiceRepo(context, service) {
    /**
     * post gets null as the map. LoanRepo's loan barcodes use a different API that takes a map.
     */
    fun getConvenientStoreBarcode(): LiveData<OmniResponseHandler<BarCodeData>> =
        post(GET_CONVENIENT_STORE_BARCODE, null, BarCodeData::class.java)

    /**
     * API name handed to post.
     */
    companion object {
        const val GET_CONVENIENT_STORE_BARCODE = "GetConvenientStoreBarcode"
    }
}
