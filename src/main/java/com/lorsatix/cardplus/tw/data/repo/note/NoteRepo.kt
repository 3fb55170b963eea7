/*
 * Fetches a notice by type through the GetNote API.
 */
package com.lorsatix.cardplus.tw.data.repo.note

import android.content.Context
import androidx.lifecycle.LiveData
import com.lorsatix.cardplus.tw.data.model.base.NoteDataResponse
import com.lorsatix.cardplus.tw.services.network.service.OmniApiService
import com.lorsatix.cardplus.tw.services.network.service.base.OmniResponseHandler
import com.lorsatix.cardplus.tw.services.network.service.base.OmniServiceRepo

/** The notices that screens show (fees, conditions, reminders), by notice type. */
class NoteRepo(context: Context, service: OmniApiService) : OmniServiceRepo(context, service) {
    /**
     * Sends only noteType, without the loginFlag that the other repos' notice calls add.
     */
    fun getNote(noteType: String): LiveData<OmniResponseHandler<NoteDataResponse>> =
        post(GET_NOTE, mapOf("noteType" to noteType), NoteDataResponse::class.java)

    companion object {
        // Shared: every notice call in the other repos here posts under NoteRepo.GET_NOTE, so
        // changing it changes them all.
        const val GET_NOTE = "GetNote"
    }
}
