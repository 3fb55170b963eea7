/*
 * Captures an API call's name, login flag, session ID and transaction token with its creation
 * time; unlike ApiCallData, it keeps nulls as given and stores no JWT.
 */
package app.api

import java.text.SimpleDateFormat
import java.util.Calendar

class ApiCallRecord(
    mApiName: String?,
    mLoginFlag: String?,
    mSessionID: String?,
    mTxToken : String?
) {
    private val apiName : String? = mApiName
    private val loginFlag : String? = mLoginFlag
    private val sessionId : String? = mSessionID
    private val txToken : String? = mTxToken
    private val timestamp: String = formatTimestamp()


    private fun formatTimestamp(): String {
        val calendar = Calendar.getInstance()
        val dateFormat = SimpleDateFormat("yyyy/MM/dd HH:mm:ss")

        return dateFormat.format(calendar.time)
    }
}
