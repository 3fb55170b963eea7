package viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import app.viewmodel.OmniViewModel
import com.lorsatix.cardplus.tw.data.model.lostCardCheckInfo.response.GetNoticeData
import com.lorsatix.cardplus.tw.data.repo.lostCreditCard.LostCardCheckInfoServiceRepo

/** The notice of a lost-card screen, as the bank answers it (its header tells success or not). */
class LostCardCheckInfoViewModel(private val repo: LostCardCheckInfoServiceRepo) : OmniViewModel() {
    private val notice = MediatorLiveData<GetNoticeData>()

    fun getNoticeLiveData(): LiveData<GetNoticeData> = notice

    fun requestNotice(noteType: String, isLogin: Boolean) {
        notice.addSource(repo.getNotice(noteType, isLogin)) { postResponse(notice, it) }
    }
}
