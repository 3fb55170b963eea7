package com.lorsatix.cardplus.tw.util

import android.content.Context
import com.lorsatix.cardplus.tw.services.setted.OmniApplication
import okhttp3.HttpUrl.Companion.toHttpUrl
import okhttp3.OkHttpClient
import okhttp3.Request
import org.json.JSONObject

/** The card offers near a position, from the bank's public web deals service (at OmniApplication.PWEB_BASE_URL). */
object PWebDealsUtil {
    private val client = OkHttpClient()

    /**
     * Asks for the deals within radius of latLong ("lat,long") for a local ("Local") or visiting
     * ("Reg") customer; blocks, so callers call it off the main thread.
     */
    fun getNearByDeals(
        context: Context, userStatus: String, channel: String, countryCode: String, latLong: String, radius: String,
        onSuccess: (JSONObject) -> Unit, onError: (Exception) -> Unit
    ) {
        try {
            val url = (OmniApplication.PWEB_BASE_URL + "deals/nearby").toHttpUrl().newBuilder()
                .addQueryParameter("userStatus", userStatus).addQueryParameter("channel", channel)
                .addQueryParameter("country", countryCode).addQueryParameter("latLong", latLong)
                .addQueryParameter("radius", radius).build()
            client.newCall(Request.Builder().url(url).build()).execute().use { response ->
                if (!response.isSuccessful) throw java.io.IOException("HTTP ${response.code}")
                onSuccess(JSONObject(response.body!!.string()))
            }
        } catch (e: Exception) {
            onError(e)
        }
    }
}
