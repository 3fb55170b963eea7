/*
 * Exposes the two server calls of the account change flow as LiveData. requestSsoKey and
 * verifyAccountChange each attach the LiveData the repo returns to their own mediator, pass every
 * emission through the inherited handleResponse, and post response.data from both the success and
 * the error branch. Screens observe these mediators through the public fields or the open getters,
 * which return the same instances.
 */
package app.editprofile

import app.viewmodel.OmniViewModel

import androidx.lifecycle.MediatorLiveData

import com.lorsatix.cardplus.tw.data.model.editprofile.response.AccountModifyData
import com.lorsatix.cardplus.tw.data.model.editprofile.response.VerifyAccountChangeData
import com.lorsatix.cardplus.tw.data.repo.editProfile.AccountModifyRepo

/**
 * Holds the results of the SSO key request and the account change check as observable values. Both
 * are set through postValue(null) in onCleared.
 */
open class AccountModifyViewModel (private val repo: AccountModifyRepo) : OmniViewModel() {

    val accountModifyResult = MediatorLiveData<AccountModifyData?>()
    open fun getAccountModifyResultLive(): MediatorLiveData<AccountModifyData?> {
        return accountModifyResult
    }
    val verifyAccountChangeResult = MediatorLiveData<VerifyAccountChangeData?>()
    open fun getVerifyAccountChangeResultLive(): MediatorLiveData<VerifyAccountChangeData?> {
        return verifyAccountChangeResult
    }

    fun requestSsoKey() {
        // Each call adds the newly returned LiveData as one more source, and none is ever removed,
        // so earlier sources keep feeding this mediator. If the repo returns the same instance
        // twice, addSource throws, because each call passes a new observer lambda.
        accountModifyResult.addSource(repo.getSSOKey()) { response ->
            handleResponse(
                response,
                object : OmniViewModel.ResponseListener2() {
                    override fun onSuccess() {
                        accountModifyResult.postValue(response.data)
                    }

                    override fun onError() {
                        // The error branch posts response.data as well, so observers can receive
                        // null and must check it themselves.
                        accountModifyResult.postValue(response.data)
                    }
                }
            )
        }
    }

    fun verifyAccountChange(
        newAcc: String?,
        newEncAcc: String?,
        rKey: String?
    ) {
        verifyAccountChangeResult.addSource(repo.verifyAccountChange(
            newAcc,
            newEncAcc,
            rKey
        )) { response ->
            handleResponse(
                response,
                object : OmniViewModel.ResponseListener2() {
                    override fun onSuccess() {
                        verifyAccountChangeResult.postValue(response.data)
                    }

                    override fun onError() {
                        verifyAccountChangeResult.postValue(response.data)
                    }
                }
            )
        }
    }
    public override fun onCleared() {
        super.onCleared()
        accountModifyResult.postValue(null)
        verifyAccountChangeResult.postValue(null)
    }
}
