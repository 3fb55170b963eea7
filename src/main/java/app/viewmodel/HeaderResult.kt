/*
 * Models a header request outcome as either a Success wrapping a possibly null response or an
 * Error carrying code, message and a count defaulting to zero.
 */
package app.viewmodel

import com.lorsatix.cardplus.tw.data.model.base.OmniHeaderGenericResponse

sealed class HeaderResult {
    data class Success(val response: OmniHeaderGenericResponse?) : HeaderResult(){
        override fun toString(): String {
            return "Success(response=$response)"
        }
    }
    data class Error(val code: String?, val msg: String?, val count:Int = 0) : HeaderResult(){
        override fun toString(): String {
            return "Error(code=$code, msg=$msg, count=$count)"
        }
    }
}
