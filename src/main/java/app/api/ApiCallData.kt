/*
 * Holds an API call's name, login flag, JWT, session ID and transaction token, turning each null
 * argument into an empty string.
 */
package app.api

import java.text.SimpleDateFormat
import java.util.Calendar

class ApiCallData(
    mApiName: String?,
    mLoginFlag: String?,
    mJwtToken : String?,
    mSessionID: String?,
    mTxToken : String?,
) {
    val apiName : String = mApiName ?: ""
    val loginFlag : String = mLoginFlag ?: ""
    val jwtToken : String = mJwtToken ?: ""
    val sessionId : String = mSessionID ?: ""
    val txToken : String = mTxToken ?: ""
    /**
     * Set once at construction from the current clock in the default time zone, and never
     * refreshed.
     */
    val timestamp: String = formatTimestamp()


    private fun formatTimestamp(): String {
        val calendar = Calendar.getInstance()
        val dateFormat = SimpleDateFormat("yyyy/MM/dd HH:mm:ss")

        return dateFormat.format(calendar.time)
    }
}
