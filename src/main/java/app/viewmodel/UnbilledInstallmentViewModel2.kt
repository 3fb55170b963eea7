/*
 * Loads the unbilled-instalment list into a MediatorLiveData that the screen reads through data.
 * With a null repository, loadData does nothing and data never gets a value. Otherwise each call
 * attaches one more source, and every response is posted through postResponse.
 */
package app.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import com.lorsatix.cardplus.tw.data.model.installment.unbilled.UnbilledInstallmentListData
import com.lorsatix.cardplus.tw.data.repo.installment.unbilled.UnbilledInstallmentListRepo

/** The unbilled transactions each card can put into instalments. */
class UnbilledInstallmentViewModel2(private val repo: UnbilledInstallmentListRepo?) : OmniViewModel() {
    private val list = MediatorLiveData<UnbilledInstallmentListData>()

    val data: LiveData<UnbilledInstallmentListData>
        get() = list

    fun loadData() {
        repo?.let { list.addSource(it.getUnbilledList()) { response -> postResponse(list, response) } }
    }
}
