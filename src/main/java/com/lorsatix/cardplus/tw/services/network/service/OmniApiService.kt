package com.lorsatix.cardplus.tw.services.network.service

import com.example.dbsRetrofit.apiData.RequestData
import com.google.gson.JsonObject
import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.POST
import retrofit2.http.Path

/** The bank's API: every call posts {header, body} to api/<API name> and gets {header, body} back. */
interface OmniApiService {
    @POST("api/{apiName}")
    fun post(@Path("apiName") apiName: String, @Body request: RequestData<Any?>): Call<JsonObject>
}
