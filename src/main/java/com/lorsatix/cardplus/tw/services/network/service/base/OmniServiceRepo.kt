/*
 * Sends one bank API request and publishes its outcome as LiveData. post stamps the header with
 * the API name and the session ID kept in HttpUtilBase, then parses the answer's JSON into the
 * caller's type and saves any new session ID back. failure and headerOf build header-only
 * responses for calls that got no usable answer.
 */
package com.lorsatix.cardplus.tw.services.network.service.base

import android.content.Context
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.example.dbsRetrofit.apiData.RequestData
import com.example.dbsRetrofit.apiData.RequestHeaderGenerater
import com.example.dbsRetrofit.apiData.ResponseHeaderData
import com.google.gson.Gson
import com.google.gson.JsonObject
import com.lorsatix.cardplus.tw.R
import com.lorsatix.cardplus.tw.data.model.base.OmniHeaderGenericResponse
import com.lorsatix.cardplus.tw.services.network.service.OmniApiService
import com.lorsatix.cardplus.tw.util.httputils.HttpUtilBase
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * Base of the repos: posts one API call and reports it as LOADING, then SUCCESS (return code
 * M0000) or ERROR, with the response's body and header in the data.
 */
open class OmniServiceRepo(protected val context: Context, private val service: OmniApiService) {

    protected fun <T : OmniHeaderGenericResponse> post(apiName: String, body: Any?, type: Class<T>): LiveData<OmniResponseHandler<T>> {
        // The LOADING value has no data; the callback replaces it once the call ends.
        val result = MutableLiveData(OmniResponseHandler<T>(OmniResponseStatus.LOADING, null))
        val request = RequestData<Any?>()
        // txID is overwritten with the API name, and the session ID is whichever one an earlier
        // answer last stored.
        request.header = RequestHeaderGenerater.addRequestHeader(context, apiName, "").apply {
            txID = apiName
            sessionID = HttpUtilBase.sessionID
        }
        request.body = body
        service.post(apiName, request).enqueue(object : Callback<JsonObject> {
            override fun onResponse(call: Call<JsonObject>, response: Response<JsonObject>) {
                val json = response.body()
                val header: ResponseHeaderData? = GSON.fromJson(json?.get("header"), ResponseHeaderData::class.java)
                // A missing body or header is an ERROR coded from the HTTP status, with the reason
                // phrase as its message: a 500 gives "HTTP500".
                if (json == null || header == null) {
                    result.value = failure(type, "HTTP${response.code()}", response.message())
                    return
                }
                // An empty session ID keeps the stored one, so later requests stay in the same
                // session.
                if (!header.sessionID.isNullOrEmpty()) HttpUtilBase.sessionID = header.sessionID
                // A missing body parses as an empty object, and a null parse falls back to T's
                // no-argument constructor, so data is never null here.
                val data = GSON.fromJson(json.get("body") ?: JsonObject(), type) ?: type.getDeclaredConstructor().newInstance()
                data.omniHeaderValueResponse = headerOf(header.returnCode, header.returnMessage)
                // Any other return code is ERROR, even though data still holds the parsed body.
                val status = if (header.returnCode == SUCCESS_CODE) OmniResponseStatus.SUCCESS else OmniResponseStatus.ERROR
                result.value = OmniResponseHandler(status, data)
            }

            override fun onFailure(call: Call<JsonObject>, t: Throwable) {
                // The cause is dropped: every transport failure reads as code -1 with the
                // no-network message.
                result.value = failure(type, NETWORK_ERROR_CODE, context.getString(R.string.msg_no_available_network))
            }
        })
        return result
    }

    private fun <T : OmniHeaderGenericResponse> failure(type: Class<T>, code: String, message: String?): OmniResponseHandler<T> {
        val data = type.getDeclaredConstructor().newInstance()
        data.omniHeaderValueResponse = headerOf(code, message)
        return OmniResponseHandler(OmniResponseStatus.ERROR, data)
    }

    private fun headerOf(code: String?, message: String?) = OmniHeaderGenericResponse.OmniHeaderValueResponse().apply {
        returnCode = code
        returnMessage = message
    }

    companion object {
        const val SUCCESS_CODE = "M0000"
        /** Reported when the server could not be reached. */
        const val NETWORK_ERROR_CODE = "-1"
        private val GSON = Gson()
    }
}
