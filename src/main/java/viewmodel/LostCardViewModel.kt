/*
 * Relays two repository calls, the card's details and the lost-card report, each into its own
 * MediatorLiveData through postResponse.
 */
package viewmodel

import androidx.lifecycle.MediatorLiveData
import app.viewmodel.OmniViewModel
import com.lorsatix.cardplus.tw.data.model.base.OmniHeaderGenericResponse
import com.lorsatix.cardplus.tw.data.model.lostCardCheckInfo.response.LostCardInfoData
import com.lorsatix.cardplus.tw.data.repo.lostCreditCard.LostCardCheckInfoServiceRepo

/** The lost-card report: the card's details from the bank, then the bank's answer to the report. */
class LostCardViewModel(private val repo: LostCardCheckInfoServiceRepo) : OmniViewModel() {
    /**
     * Public and mutable, so screens observe these directly; each call to the methods below adds a
     * further source.
     */
    val cardInfo = MediatorLiveData<LostCardInfoData>()
    val reportResult = MediatorLiveData<OmniHeaderGenericResponse>()

    fun loadCardInfo(cardNo: String?) {
        cardInfo.addSource(repo.getCardInfo(cardNo)) { postResponse(cardInfo, it) }
    }

    fun reportLostCard(cardNo: String?, reportType: String) {
        reportResult.addSource(repo.reportLostCard(cardNo, reportType)) { postResponse(reportResult, it) }
    }
}
