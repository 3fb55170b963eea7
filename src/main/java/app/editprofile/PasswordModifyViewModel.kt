/*
 * Runs the password change flow. requestSsoKey fetches a key through the repo, and
 * verifyPasswordChange sends the new password, the old password and rKey; each result arrives in
 * its own mediator. Both follow the same path: the repo's LiveData is added as a source,
 * handleResponse from the base class dispatches to a listener, and both listener branches post
 * response.data.
 */
package app.editprofile

import app.viewmodel.OmniViewModel

import android.util.Log

import androidx.lifecycle.MediatorLiveData

import com.lorsatix.cardplus.tw.data.model.editprofile.response.PasswordModifyData
import com.lorsatix.cardplus.tw.data.model.editprofile.response.VerifyPasswordChangeData
import com.lorsatix.cardplus.tw.data.repo.editProfile.PasswordModifyRepo

open class PasswordModifyViewModel(private val repo: PasswordModifyRepo) : OmniViewModel() {

    val passwordModifyResult = MediatorLiveData<PasswordModifyData?>()
    open fun getPasswordModifyResultLive(): MediatorLiveData<PasswordModifyData?> {
        return passwordModifyResult
    }
    val verifyPasswordChangeResult = MediatorLiveData<VerifyPasswordChangeData?>()
    open fun getVerifyPasswordChangeResultLive(): MediatorLiveData<VerifyPasswordChangeData?> {
        return verifyPasswordChangeResult
    }

    fun requestSsoKey() {
        passwordModifyResult.addSource(repo.getSSOKey()) { response ->
            handleResponse(
                response,
                object : OmniViewModel.ResponseListener2() {
                    override fun onSuccess() {
                        passwordModifyResult.postValue(response.data)
                    }

                    override fun onError() {
                        passwordModifyResult.postValue(response.data)
                    }
                }
            )
        }
    }

    fun verifyPasswordChange(
        newPw: String?,
        oldPw: String?,
        rKey: String?
    ) {
        // The arguments are passed in the order newPw, oldPw, rKey, and null values go through
        // unchanged. A new source is added on every call and never removed.
        verifyPasswordChangeResult.addSource(repo.verifyPasswordChange(newPw, oldPw, rKey)) { response ->
            handleResponse(
                response,
                object : OmniViewModel.ResponseListener2() {
                    override fun onSuccess() {
                        verifyPasswordChangeResult.postValue(response.data)
                    }

                    override fun onError() {
                        verifyPasswordChangeResult.postValue(response.data)
                    }
                }
            )
        }
    }

    public override fun onCleared() {
        super.onCleared()
        Log.d("passwordViewModel", "clearData()")
        // The nulls are posted rather than set, so the reset reaches observers on the main thread
        // later, not before onCleared returns.
        passwordModifyResult.postValue(null)
        verifyPasswordChangeResult.postValue(null)
    }
}
