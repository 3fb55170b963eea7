/*
 * Holds the latest ApiCallData per API name; re-putting a name replaces it, and unknown names give
 * null.
 */
package app.api

import java.util.HashMap

object ApiCallDataRegistry {
    private val dataMap : HashMap<String, ApiCallData> = HashMap()

    fun getData(apiName: String): ApiCallData?{
        return dataMap[apiName]
    }

    fun putData(apiName: String, httpStatusCodeData: ApiCallData){
        dataMap[apiName] = httpStatusCodeData
    }
}
