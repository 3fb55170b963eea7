package app.installment.viewmodel

import androidx.lifecycle.MediatorLiveData
import app.viewmodel.OmniViewModel
import com.lorsatix.cardplus.tw.data.model.base.OmniHeaderGenericResponse
import com.lorsatix.cardplus.tw.data.model.installment.history.InstallmentHistoryData
import com.lorsatix.cardplus.tw.data.model.installment.setting.InstallmentSetupData
import com.lorsatix.cardplus.tw.data.model.installment.setting.UpdateAutoInstalmentData
import com.lorsatix.cardplus.tw.data.model.lostCardCheckInfo.response.GetNoticeData
import com.lorsatix.cardplus.tw.data.repo.installment.history.InstallmentHistoryServiceRepo
import com.lorsatix.cardplus.tw.util.Event

open class InstallmentHistoryViewModel(private val installmentHistoryRepo: InstallmentHistoryServiceRepo): OmniViewModel() {

    private var installmentHistory: MediatorLiveData<InstallmentHistoryData> = MediatorLiveData()
    private var notice: MediatorLiveData<GetNoticeData> = MediatorLiveData()
    /**
     * Values are wrapped in Event, unlike the plain notice and history data.
     */
    private val autoInstalmentSetup = MediatorLiveData<Event<InstallmentSetupData>>()
    private var autoInstalmentUpdate = MediatorLiveData<UpdateAutoInstalmentData>()

    private val loginNotice = MediatorLiveData<GetNoticeData>()
    private val guestNotice = MediatorLiveData<GetNoticeData>()
    private val createInstalmentResult = MediatorLiveData<Event<OmniHeaderGenericResponse>>()

    fun getInstallmentHistoryLiveData(): MediatorLiveData<InstallmentHistoryData> {
        return installmentHistory
    }

    /**
     * Returns the same instance as getInstallmentHistoryLiveData; it is open so subclasses can
     * supply another one.
     */
    open fun getInstallmentHistory(): MediatorLiveData<InstallmentHistoryData> {
        return installmentHistory
    }

    fun getAutoInstalmentSetupLiveData(): MediatorLiveData<Event<InstallmentSetupData>>{
        return autoInstalmentSetup
    }

    fun getLoginNoticeLiveData(): MediatorLiveData<GetNoticeData> {
        return loginNotice
    }
    fun getGuestNoticeLiveData(): MediatorLiveData<GetNoticeData> {
        return guestNotice
    }
    fun getCreateInstalmentLiveData(): MediatorLiveData<Event<OmniHeaderGenericResponse>>{
        return createInstalmentResult
    }

    fun getNoticeLiveData(): MediatorLiveData<GetNoticeData> {
        return notice
    }

    /**
     * Both callbacks post the same value, so observers get it.data whatever the outcome and must
     * judge success from the data.
     */
    fun fetchNotice(noteType: String?, isLogin: Boolean) {
        // notice, loginNotice and guestNotice all wrap the same repo call; only the target
        // differs, so login and guest notices can be observed separately.
        notice.addSource(installmentHistoryRepo.getNotice(noteType, isLogin)) {
            processResponse(it, object : OmniViewModel.ResponseCallback {
                override fun onSuccess() {
                    getNoticeLiveData().l(it.data)
                }

                override fun onFailure() {
                    getNoticeLiveData().l(it.data)
                }
            })
        }
    }

    fun getAutoInstalmentUpdate(): MediatorLiveData<UpdateAutoInstalmentData>{
        return autoInstalmentUpdate
    }
    override fun onCleared() {
        super.onCleared()
        installmentHistory.l(null)
        installmentHistory.l(null)
        autoInstalmentUpdate.l(null)
        guestNotice.l(null)
        loginNotice.l(null)
    }

    /**
     * Each call adds another source to autoInstalmentSetup; earlier sources stay attached and keep
     * posting into it.
     */
    fun fetchAutoInstalmentSetup() {
        val call = installmentHistoryRepo.retrievesAutoInstalmentSetup()
        autoInstalmentSetup.addSource(call){ dataRetrieved ->
            processResponse(dataRetrieved, object : OmniViewModel.ResponseCallback {
                override fun onSuccess() {
                    autoInstalmentSetup.l(Event(dataRetrieved.data))
                }

                override fun onFailure() {
                    autoInstalmentSetup.l(Event(dataRetrieved.data))
                }
            })
        }
    }

    /**
     * Only status is required; the other values go to the repo in this order, nulls included.
     */
    fun updateAutoInstalmentSetup(status: String, thresholdAmount: String?, instalmentTenure: String?, interestRate: String?, sbiInterestRate: String?, sbiPlan: String?) {
        val call = installmentHistoryRepo.updateAutoInstallmentSetup(status, thresholdAmount, instalmentTenure, interestRate, sbiInterestRate, sbiPlan)
        autoInstalmentUpdate.addSource(call){
            processResponse(it, object : OmniViewModel.ResponseCallback {
                override fun onSuccess() {
                    getAutoInstalmentUpdate().l(it.data)
                }

                override fun onFailure() {
                    getAutoInstalmentUpdate().l(it.data)
                }
            })
        }
    }
    fun fetchLoginNotice(noteType: String?, isLogin: Boolean) {
        loginNotice.addSource(installmentHistoryRepo.getNotice(noteType, isLogin)){
            processResponse(it, object : OmniViewModel.ResponseCallback {
                override fun onSuccess() {
                    loginNotice.l(it.data)
                }

                override fun onFailure() {
                    loginNotice.l(it.data)
                }
            })
        }
    }
    fun fetchGuestNotice(noteType: String?, isLogin: Boolean) {
        guestNotice.addSource(installmentHistoryRepo.getNotice(noteType, isLogin)){
            processResponse(it, object : OmniViewModel.ResponseCallback {
                override fun onSuccess() {
                    guestNotice.l(it.data)
                }

                override fun onFailure() {
                    guestNotice.l(it.data)
                }
            })
        }
    }


    /**
     * A LinkedHashMap keeps the parameters in the order they were put in.
     */
    fun createInstalment(mapParam: LinkedHashMap<String, Any>){

        createInstalmentResult.addSource(installmentHistoryRepo.createInstalment(mapParam)){ dataRetrieved ->
            processResponse(dataRetrieved, object : OmniViewModel.ResponseCallback {
                override fun onSuccess() {
                    createInstalmentResult.l(Event(dataRetrieved.data))
                }

                override fun onFailure() {
                    createInstalmentResult.l(Event(dataRetrieved.data))
                }
            })
        }
    }

    /**
     * Each call adds another source; failure posts the same data as success.
     */
    fun fetchInstallmentHistory() {
        installmentHistory.addSource(installmentHistoryRepo.getInstallmentHistory()){ dataInstallments ->
            processResponse(dataInstallments, object : OmniViewModel.ResponseCallback {
                override fun onSuccess() {
                    getInstallmentHistoryLiveData().l(dataInstallments.data)
                }

                override fun onFailure() {
                    getInstallmentHistoryLiveData().l(dataInstallments.data)
                }
            })
        }
    }

}
