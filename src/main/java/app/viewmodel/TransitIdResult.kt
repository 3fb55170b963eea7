/*
 * Models a transit ID request outcome as Success with possibly null ID data or Error with nullable
 * code and message.
 */
package app.viewmodel

import com.lorsatix.cardplus.tw.data.model.base.TransitIdResponse

sealed class TransitIdResult {
    data class Success(val data: TransitIdResponse.ID?) : TransitIdResult() {
        override fun toString(): String {
            return "Success(data=$data)"
        }
    }

    data class Error(val code: String?, val msg: String?) : TransitIdResult() {
        override fun toString(): String {
            return "Error(code=$code, msg=$msg)"
        }

        /**
         * Returns msg, which may be null.
         */
        fun getMessage() = msg
    }
}
