/*
 * Exposes the campaign history as read-only LiveData backed by a mediator; fetchHistory adds the
 * repository's result as a source, and postResponse writes each answer into it.
 */
package viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import app.viewmodel.OmniViewModel
import com.lorsatix.cardplus.tw.data.model.campaign.response.CampaignHistoryData
import com.lorsatix.cardplus.tw.data.repo.campaign.CampaignServiceRepo

/** The customer's campaign history: historyData gets the bank's answer, success or error. */
class CampaignHistoryViewModel(private val repo: CampaignServiceRepo) : OmniViewModel() {
    private val historyData = MediatorLiveData<CampaignHistoryData>()

    fun historyData(): LiveData<CampaignHistoryData> = historyData

    fun fetchHistory() {
        // Each call adds another repository source to the same mediator.
        historyData.addSource(repo.getCampaignHistory()) { postResponse(historyData, it) }
    }
}
