/*
 * Uploads income documents for a credit-line case and asks for the case's status, both keyed by
 * caseNo. Each call builds a map and passes it, with a response class, to the inherited post. The
 * class keeps no state, so the caller has to carry caseNo between the uploads and the status
 * check.
 */
package com.lorsatix.cardplus.tw.data.repo.creditline

import android.content.Context
import androidx.lifecycle.LiveData
import com.lorsatix.cardplus.tw.data.model.setting.creditline.RetrieveCreditLineStatus
import com.lorsatix.cardplus.tw.data.model.setting.creditline.UploadIncomeDocumentResponse
import com.lorsatix.cardplus.tw.services.network.service.OmniApiService
import com.lorsatix.cardplus.tw.services.network.service.base.OmniResponseHandler
import com.lorsatix.cardplus.tw.services.network.service.base.OmniServiceRepo

/**
 * A permanent-increase case's income documents: one file per type B1..B8 (empty content removes
 * the type's file), and whether the case is ready for review.
 */
class PermanentIncreaseUploadDocRepo(context: Context, service: OmniApiService) : OmniServiceRepo(context, service) {
    /**
     * All five values go in one map under fixed keys. A null caseNo, fileContent or fileExtension
     * is sent as a null entry, not left out.
     */
    fun uploadIncomeDocument(
        caseNo: String?, fileType: String, loginFlag: Boolean, fileContent: String?, fileExtension: String?
    ): LiveData<OmniResponseHandler<UploadIncomeDocumentResponse>> = post(
        UPLOAD_INCOME_DOCUMENT, mapOf(
            "caseNo" to caseNo, "fileType" to fileType, "loginFlag" to loginFlag,
            "fileContent" to fileContent, "fileExtension" to fileExtension
        ), UploadIncomeDocumentResponse::class.java
    )

    /**
     * Only caseNo is sent, and null is passed through as a null entry.
     */
    fun retrieveCreditLineUpdateStatus(caseNo: String?): LiveData<OmniResponseHandler<RetrieveCreditLineStatus>> =
        post(RETRIEVE_CREDIT_LINE_STATUS, mapOf("caseNo" to caseNo), RetrieveCreditLineStatus::class.java)

    companion object {
        const val UPLOAD_INCOME_DOCUMENT = "UploadIncomeDocument"
        const val RETRIEVE_CREDIT_LINE_STATUS = "RetrieveCreditLineStatus"
    }
}
