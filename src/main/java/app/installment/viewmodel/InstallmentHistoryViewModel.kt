/*
 * Loads installment history, notices, auto-instalment settings and instalment creation results
 * from the history repository. It exposes each result as a MediatorLiveData for screens to
 * observe. Every fetch or update method adds the repository's LiveData as a source to one
 * mediator. Each emission then goes through handleResponse with a ResponseListener2 whose success
 * and error branches both post the response's data, so observers get data either way. Setup and
 * creation results are wrapped in Event before posting, while the others are posted bare.
 */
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
     * Setup results are wrapped in Event, unlike history, notice and update results.
     */
    private val autoInstalmentSetup = MediatorLiveData<Event<InstallmentSetupData>>()
    private var autoInstalmentUpdate = MediatorLiveData<UpdateAutoInstalmentData>()

    /**
     * Login and guest notices have their own mediators even though all three notice streams come
     * from the same repository call. This lets one screen observe both variants at once.
     */
    private val loginNotice = MediatorLiveData<GetNoticeData>()
    private val guestNotice = MediatorLiveData<GetNoticeData>()
    private val createInstalmentResult = MediatorLiveData<Event<OmniHeaderGenericResponse>>()

    fun getInstallmentHistoryLiveData(): MediatorLiveData<InstallmentHistoryData> {
        return installmentHistory
    }

    /**
     * Open and returns the same mediator as getInstallmentHistoryLiveData, so subclasses can
     * override what history callers observe.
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
     * The isLogin flag only changes the repository request; the result always lands in notice.
     * Observers must tell success from error by the data itself.
     */
    fun fetchNotice(noteType: String?, isLogin: Boolean) {
        notice.addSource(installmentHistoryRepo.getNotice(noteType, isLogin)) {
            handleResponse(it, object : ResponseListener2() {
                override fun onSuccess() {
                    getNoticeLiveData().postValue(it.data)
                }

                override fun onError() {
                    getNoticeLiveData().postValue(it.data)
                }
            })
        }
    }

    fun getAutoInstalmentUpdate(): MediatorLiveData<UpdateAutoInstalmentData>{
        return autoInstalmentUpdate
    }
    /**
     * Posts null to the history, update, guest and login mediators; notice, setup and creation
     * results keep their last values.
     */
    override fun onCleared() {
        super.onCleared()
        installmentHistory.postValue(null)
        installmentHistory.postValue(null)
        autoInstalmentUpdate.postValue(null)
        guestNotice.postValue(null)
        loginNotice.postValue(null)
    }

    fun fetchAutoInstalmentSetup() {
        val call = installmentHistoryRepo.retrievesAutoInstalmentSetup()
        // Each call adds another source, so repeated calls all deliver into autoInstalmentSetup.
        autoInstalmentSetup.addSource(call){ dataRetrieved ->
            handleResponse(dataRetrieved, object : ResponseListener2() {
                override fun onSuccess() {
                    autoInstalmentSetup.postValue(Event(dataRetrieved.data))
                }

                override fun onError() {
                    autoInstalmentSetup.postValue(Event(dataRetrieved.data))
                }
            })
        }
    }

    /**
     * All settings are forwarded unchanged to the repository; only status is required, and the
     * others may be null.
     */
    fun updateAutoInstalmentSetup(status: String, thresholdAmount: String?, instalmentTenure: String?, interestRate: String?, sbiInterestRate: String?, sbiPlan: String?) {
        val call = installmentHistoryRepo.updateAutoInstallmentSetup(status, thresholdAmount, instalmentTenure, interestRate, sbiInterestRate, sbiPlan)
        autoInstalmentUpdate.addSource(call){
            handleResponse(it, object : ResponseListener2() {
                override fun onSuccess() {
                    getAutoInstalmentUpdate().postValue(it.data)
                }

                override fun onError() {
                    getAutoInstalmentUpdate().postValue(it.data)
                }
            })
        }
    }
    fun fetchLoginNotice(noteType: String?, isLogin: Boolean) {
        // Same request as fetchNotice, but the data goes to loginNotice; the target is chosen by
        // the method, not by isLogin.
        loginNotice.addSource(installmentHistoryRepo.getNotice(noteType, isLogin)){
            handleResponse(it, object : ResponseListener2() {
                override fun onSuccess() {
                    loginNotice.postValue(it.data)
                }

                override fun onError() {
                    loginNotice.postValue(it.data)
                }
            })
        }
    }
    fun fetchGuestNotice(noteType: String?, isLogin: Boolean) {
        // Mirrors fetchLoginNotice but posts into guestNotice, keeping the two results apart.
        guestNotice.addSource(installmentHistoryRepo.getNotice(noteType, isLogin)){
            handleResponse(it, object : ResponseListener2() {
                override fun onSuccess() {
                    guestNotice.postValue(it.data)
                }

                override fun onError() {
                    guestNotice.postValue(it.data)
                }
            })
        }
    }


    /**
     * The LinkedHashMap keeps the insertion order of the parameters handed to the repository.
     */
    fun createInstalment(mapParam: LinkedHashMap<String, Any>){

        // The creation result is wrapped in Event whether the call succeeded or failed.
        createInstalmentResult.addSource(installmentHistoryRepo.createInstalment(mapParam)){ dataRetrieved ->
            handleResponse(dataRetrieved, object : ResponseListener2() {
                override fun onSuccess() {
                    createInstalmentResult.postValue(Event(dataRetrieved.data))
                }

                override fun onError() {
                    createInstalmentResult.postValue(Event(dataRetrieved.data))
                }
            })
        }
    }

    fun fetchInstallmentHistory() {
        // History is posted through getInstallmentHistoryLiveData, which is the same mediator as
        // installmentHistory.
        installmentHistory.addSource(installmentHistoryRepo.getInstallmentHistory()){ dataInstallments ->
            handleResponse(dataInstallments, object : ResponseListener2() {
                override fun onSuccess() {
                    getInstallmentHistoryLiveData().postValue(dataInstallments.data)
                }

                override fun onError() {
                    getInstallmentHistoryLiveData().postValue(dataInstallments.data)
                }
            })
        }
    }

}
