package com.lorsatix.cardplus.tw.view.settings.editprofile.changeUserData

import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import app.viewmodel.OmniViewModel
import com.lorsatix.cardplus.tw.data.model.base.OmniHeaderGenericResponse
import com.lorsatix.cardplus.tw.data.repo.editProfile.EditProfileRepo

/** ChangeUserDataActivity's changes of the customer's data, each answered by the bank. */
class ChangeUserDataViewModel(private val repo: EditProfileRepo) : OmniViewModel() {
    private val updateEmailResponse = MediatorLiveData<OmniHeaderGenericResponse?>()
    private val updateResponse = MediatorLiveData<OmniHeaderGenericResponse?>()
    private val currentSources = HashMap<LiveData<*>, LiveData<*>>()

    fun getUpdateEmailResponse(): LiveData<OmniHeaderGenericResponse?> = updateEmailResponse

    fun getUpdateResponse(): LiveData<OmniHeaderGenericResponse?> = updateResponse

    /** Asks for the e-mail to become email; the bank then has the customer confirm it (CCD040419). */
    fun updateEmail(email: String) = submit(updateEmailResponse, UPDATE_EMAIL, mapOf("email" to email))

    /** Submits the change that the transaction apiName makes, with its fields. */
    fun updateUserData(apiName: String, fields: Map<String, String?>) = submit(updateResponse, apiName, fields)

    private fun submit(result: MediatorLiveData<OmniHeaderGenericResponse?>, apiName: String, fields: Map<String, String?>) {
        currentSources.remove(result)?.let { result.removeSource(it) }
        val source = repo.updateUserData(apiName, fields)
        currentSources[result] = source
        result.addSource(source) { response ->
            handleResponse(response, object : ResponseListener2() {
                override fun onSuccess() {
                    result.value = response.data
                }

                override fun onError() {
                    result.value = response.data
                }
            })
        }
    }

    companion object {
        const val UPDATE_EMAIL = "CCD040418"
    }
}
