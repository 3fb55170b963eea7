/*
 * Fetches one e-statement PDF for the given request string. fetchPdf attaches the repository
 * LiveData to pdfResult. The handler writes response.data, which may be null, to pdfResult from
 * both the error and success callbacks. onCleared resets pdfResult to null.
 */
package ebill.viewmodel

import androidx.lifecycle.MediatorLiveData
import app.viewmodel.OmniViewModel
import com.lorsatix.cardplus.tw.data.model.bill.EbillStatementPDFData
import com.lorsatix.cardplus.tw.data.repo.bill.PDFReaderRepo
import com.lorsatix.cardplus.tw.services.network.service.base.OmniResponseHandler

class PdfViewModel(private val repo: PDFReaderRepo) : OmniViewModel() {

    private var pdfResult = MediatorLiveData<EbillStatementPDFData?>()

    fun getPdfResult() = pdfResult

    /**
     * Each call adds another source without removing earlier ones.
     */
    fun fetchPdf(data: String) {
        pdfResult.addSource(repo.getPDF(data)) {
            handlePdfResponse(this, it)
        }
    }

    private fun handlePdfResponse(
        pdfViewModel: PdfViewModel,
        response: OmniResponseHandler<EbillStatementPDFData>
    ) {
        pdfViewModel.handleResponse(response, object : ResponseListener2() {
            override fun onError() {
                pdfViewModel.pdfResult.value = response.data
            }

            override fun onSuccess() {
                pdfViewModel.pdfResult.value = response.data
            }
        })
    }

    override fun onCleared() {
        super.onCleared()
        pdfResult.value = null
    }
}
