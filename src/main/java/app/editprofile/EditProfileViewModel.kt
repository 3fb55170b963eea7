/*
 * Loads four pieces of profile and home data from the repo into separate mediators, one per load
 * method, so each screen observes only the result it needs. Every load method follows one path: it
 * attaches the repo's LiveData as a source, runs each emission through the inherited
 * handleResponse, and posts response.data on both success and error. Two results are reached only
 * through their getters, and two are also public fields; onCleared posts null to all four.
 */
package app.editprofile

import app.viewmodel.OmniViewModel

import androidx.lifecycle.MediatorLiveData

import com.lorsatix.cardplus.tw.data.model.editprofile.response.UserInfoData
import com.lorsatix.cardplus.tw.data.model.home.HomeLandingInfo
import com.lorsatix.cardplus.tw.data.model.home.RewardsDiscountPageInfo
import com.lorsatix.cardplus.tw.data.model.register.SystemSettingData
import com.lorsatix.cardplus.tw.data.repo.editProfile.EditProfileRepo

import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow

open class EditProfileViewModel (private val repo: EditProfileRepo) : OmniViewModel() {

    private val userInfoResult = MediatorLiveData<UserInfoData?>()
    private val systemSettingResult = MediatorLiveData<SystemSettingData?>()
    private val _eventFlow = MutableSharedFlow<Any>()
    private val eventFlow: SharedFlow<Any> = _eventFlow
    val homeLandingResult = MediatorLiveData<HomeLandingInfo?>()
    open fun getUserInfoResultLive(): MediatorLiveData<UserInfoData?> {
        return userInfoResult
    }
    val rewardsDiscountResult = MediatorLiveData<RewardsDiscountPageInfo?>()
    open fun getRewardsDiscountResultLive(): MediatorLiveData<RewardsDiscountPageInfo?> {
        return rewardsDiscountResult
    }
    open fun getSystemSettingResultLive(): MediatorLiveData<SystemSettingData?> {
        return systemSettingResult
    }

    fun loadUserInfo() {
        // Sources are added on each call and never removed, so repeated loads stack up sources
        // that all post into the same mediator, and observers see whichever value is posted last.
        userInfoResult.addSource(repo.getUserInfo()) { response ->
            handleResponse(
                response,
                object : OmniViewModel.ResponseListener2() {
                    override fun onSuccess() {
                        userInfoResult.postValue(response.data)
                    }

                    override fun onError() {
                        // Posting on error as well means a failed call can still deliver null to
                        // observers.
                        userInfoResult.postValue(response.data)
                    }
                }
            )
        }
    }

    fun loadHomeLanding() {
        // Emissions from the source reach handleResponse only while homeLandingResult has an
        // active observer, so nothing is posted if no screen observes it.
        homeLandingResult.addSource(repo.startCallHomeLanding(),
            { response ->
                handleResponse(
                    response,
                    object : OmniViewModel.ResponseListener2() {
                        override fun onSuccess() {
                            homeLandingResult.postValue(response.data)
                        }

                        override fun onError() {
                            homeLandingResult.postValue(response.data)
                        }
                    }
                )
            }
        )
    }

    fun loadRewardsDiscounts() {
        rewardsDiscountResult.addSource(repo.startCallingRewardsDiscounts(),
            { response ->
                handleResponse(
                    response,
                    object : OmniViewModel.ResponseListener2() {
                        override fun onSuccess() {
                            rewardsDiscountResult.postValue(response.data)
                        }
                        override fun onError() {
                            rewardsDiscountResult.postValue(response.data)
                        }
                    }
                )
            }
        )
    }

    fun loadSystemSetting(loginFlag: Boolean, paraName: String) {
        // loginFlag and paraName go to the repo unchanged. Two calls with different names both
        // post into systemSettingResult, so the later arrival replaces the earlier value.
        systemSettingResult.addSource(repo.getSystemSetting(loginFlag, paraName)) { response ->
                handleResponse(
                    response,
                    object : OmniViewModel.ResponseListener2() {
                        override fun onSuccess() {
                            systemSettingResult.postValue(response.data)
                        }
                        override fun onError() {
                            systemSettingResult.postValue(response.data)
                        }
                    }
                )
            }
    }

    public override fun onCleared() {
        super.onCleared()
        // postValue queues each null for the main thread instead of setting it at once, so the
        // reset reaches observers only after onCleared returns.
        userInfoResult.postValue(null)
        systemSettingResult.postValue(null)
        homeLandingResult.postValue(null)
        rewardsDiscountResult.postValue(null)
    }
}
