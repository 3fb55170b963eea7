/*
 * Fetches the notice for one screen from the bank and reports it through a listener. getNotice
 * gets NoteRepo from AppComponent for the activity, asks it for the note of the type's code, and
 * observes the answer with the activity as lifecycle owner. A SUCCESS status goes to onFinish with
 * the note data, and an ERROR status goes to onFail.
 */
package com.lorsatix.cardplus.tw.util.httputils

import android.app.Activity
import androidx.lifecycle.LifecycleOwner
import app.di.AppComponent
import com.lorsatix.cardplus.tw.data.repo.note.NoteRepo
import com.lorsatix.cardplus.tw.services.http.mode.NoteData
import com.lorsatix.cardplus.tw.services.network.service.base.OmniResponseStatus

/** Fetches a screen's notice from the bank and hands it to the listener. */
object NoteUtil {
    /**
     * Each code is the note key sent to the bank, through getNotice's type.code.
     */
    enum class EnumNoteType(val code: String) {
        NOTE_TYPE_CAMPAIGN_LOGIN("CAMPAIGN_LOGIN"),
        NOTE_TYPE_DBS_PAYMENT("DBS_PAYMENT"),
        NOTE_TYPE_LOGIN_OTHER_PAYMENT("LOGIN_OTHER_PAYMENT"),
        NOTE_TYPE_PRELOGIN_PAYMENT("PRELOGIN_PAYMENT"),
        NOTE_BILLED_INSTALLMENT("BILLED_INSTALLMENT"),
        NOTE_INSTALLMENT_SETTING("INSTALLMENT_SETTING"),
        NOTE_INSTALLMENT_SETTING_BOTTOM("INSTALLMENT_SETTING_BOTTOM"),
        NOTE_INSTALLMENT_SETTING_MODIFY("INSTALLMENT_SETTING_MODIFY"),
        NOTE_LOST_CARD_CHECK("LOST_CARD_CHECK"),
        NOTE_LOST_CARD_CHECK_GET_ADDRESS("LOST_CARD_CHECK_GET_ADDRESS"),
        NOTE_LOST_CARD_COMPLETE("LOST_CARD_COMPLETE"),
        NOTE_LOST_CARD_COMPLETE_GET_NEW("LOST_CARD_COMPLETE_GET_NEW")
    }

    interface OnNoteListener {
        fun onFinish(noteData: NoteData?)
        fun onFail()
    }

    /** The activity must be a LifecycleOwner (every screen of the app is). */
    fun getNotice(activity: Activity?, type: EnumNoteType, listener: OnNoteListener?) {
        // A null activity, or one that is not a LifecycleOwner, returns at once and the listener
        // hears nothing.
        val owner = activity as? LifecycleOwner ?: return
        AppComponent.of(activity).provide(NoteRepo::class.java).getNote(type.code).observe(owner) {
            // Any other status, such as loading, is ignored. A null listener skips both calls.
            when (it.omniResponseStatus) {
                // onFinish can get null when the answer has no data or no note data.
                OmniResponseStatus.SUCCESS -> listener?.onFinish(it.data?.noteData)
                OmniResponseStatus.ERROR -> listener?.onFail()
                else -> Unit
            }
        }
    }
}
