/*
 * Keeps the latest ApiCallRecord per API name; re-putting a name replaces it.
 */
package app.api

import java.util.HashMap

object ApiCallRecordRegistry{
    private val recordMap : HashMap<String, ApiCallRecord> = HashMap()

    fun putRecord(apiName: String, httpStatusCodeData: ApiCallRecord) {
        recordMap[apiName] = httpStatusCodeData
    }
}
