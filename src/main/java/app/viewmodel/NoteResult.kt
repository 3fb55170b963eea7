/*
 * Models a note request outcome as Success carrying possibly null note data or Error carrying
 * nullable code and message, each with an explicit toString.
 */
package app.viewmodel

import com.lorsatix.cardplus.tw.data.model.base.NoteDataResponse

sealed class NoteResult {
    data class Success(val data: NoteDataResponse.NoteData?): NoteResult() {
        override fun toString(): String {
            return "Success(data=$data)"
        }
    }
    data class Error(val code: String?, val msg: String?): NoteResult(){
        override fun toString(): String {
            return "Error(code=$code, msg=$msg)"
        }
    }
}
