/*
 * Backs the automatic-instalment settings screen with four independent results: the notes, the
 * save of the auto-instalment setup, a one-time token and the system settings. Each request method
 * gets a LiveData from a repository and adds it as a source of its own MediatorLiveData. Each
 * response is posted through OmniViewModel's postResponse. The screen observes the read-only
 * LiveData that the getters return.
 */
package app.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import com.lorsatix.cardplus.tw.data.model.changeUserData.response.GetOneTimeTokenData
import com.lorsatix.cardplus.tw.data.model.installment.setting.UpdateAutoInstalmentData
import com.lorsatix.cardplus.tw.data.model.lostCardCheckInfo.response.GetNoticeData
import com.lorsatix.cardplus.tw.data.model.register.SystemSettingData
import com.lorsatix.cardplus.tw.data.repo.installment.history.InstallmentHistoryServiceRepo
import com.lorsatix.cardplus.tw.data.repo.otp.OtpRepo
import com.lorsatix.cardplus.tw.data.repo.systemsetting.SystemSettingRepo

/** The automatic-instalment overview: its notes, the delete switch setting, the token and the save. */
class InstallmentSettingViewModel(
    private val repo: InstallmentHistoryServiceRepo,
    private val systemSettingRepo: SystemSettingRepo,
    private val otpRepo: OtpRepo
) : OmniViewModel() {
    /**
     * Kept private and mutable here and exposed only as LiveData, so the screen can observe but
     * not post.
     */
    private val notes = MediatorLiveData<GetNoticeData>()
    private val updateAutoInstalment = MediatorLiveData<UpdateAutoInstalmentData>()
    private val oneTimeToken = MediatorLiveData<GetOneTimeTokenData>()
    private val systemSetting = MediatorLiveData<SystemSettingData>()

    fun notesResult(): LiveData<GetNoticeData> = notes

    fun updateAutoInstalmentResult(): LiveData<UpdateAutoInstalmentData> = updateAutoInstalment

    fun oneTimeTokenResult(): LiveData<GetOneTimeTokenData> = oneTimeToken

    fun systemSettingResult(): LiveData<SystemSettingData> = systemSetting

    fun fetchNotes(isLogin: Boolean, noteType: String) {
        // Each call attaches one more source, and earlier sources stay attached, so responses from
        // every fetch land in the same notes.
        notes.addSource(repo.getNotice(noteType, isLogin)) { postResponse(notes, it) }
    }

    fun saveAutoInstalment(status: String, thresholdAmount: String?, instalmentTenure: String?, sbiInterestRate: String?,
                           interestRate: String?, sbiPlan: String?) {
        updateAutoInstalment.addSource(repo.updateAutoInstallmentSetup(status, thresholdAmount, instalmentTenure, interestRate,
            sbiInterestRate, sbiPlan)) { postResponse(updateAutoInstalment, it) }
    }

    fun requestOneTimeToken(loginFlag: Boolean, targetTxID: String) {
        // The token's answer arrives through oneTimeTokenResult, not as a return value, so the
        // caller must already be observing.
        oneTimeToken.addSource(otpRepo.getOneTimeToken(loginFlag, targetTxID)) { postResponse(oneTimeToken, it) }
    }

    /** All settings (paraName "") or one; the bank knows the device by its session. */
    fun requestSystemSettings(deviceId: String?, paraName: String) {
        // The repository is always called with true and the given paraName; the answer arrives
        // through systemSettingResult.
        systemSetting.addSource(systemSettingRepo.getSystemSetting(true, paraName)) { postResponse(systemSetting, it) }
    }
}
