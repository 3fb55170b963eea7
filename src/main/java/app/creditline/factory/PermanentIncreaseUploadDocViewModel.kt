/*
 * Sends income-document uploads and credit-line status queries through the repository and
 * republishes each response on its own MediatorLiveData. Each public call attaches the LiveData
 * that the repository returns as a new source. Every emission from it goes to handleResponse with
 * a listener whose success and error branches both set the mediator's value, so observers must
 * read the response itself to tell the two outcomes apart. setData stores credit-line and
 * employment details on the instance, and onCleared resets both results to null.
 */
package app.creditline.factory

import androidx.lifecycle.MediatorLiveData
import app.viewmodel.OmniViewModel
import com.lorsatix.cardplus.tw.data.model.setting.creditline.GetCreditLineInfoResponse
import com.lorsatix.cardplus.tw.data.model.setting.creditline.RetrieveCreditLineStatus
import com.lorsatix.cardplus.tw.data.model.setting.creditline.UploadIncomeDocumentResponse
import com.lorsatix.cardplus.tw.data.repo.creditline.PermanentIncreaseUploadDocRepo
import com.lorsatix.cardplus.tw.services.network.service.base.OmniResponseHandler
import com.lorsatix.cardplus.tw.util.LogUtil

class PermanentIncreaseUploadDocViewModel(
    private val repository: PermanentIncreaseUploadDocRepo
) : OmniViewModel() {
    companion object {
        private const val TAG = "PermanentIncreaseUploadDocViewModel"
    }

    fun setData(
        creditData: GetCreditLineInfoResponse.CreditLineResponse,
        companyName: String?,
        jobPosition: String?,
        telephone: String?
    ) {
        this.creditLineData = creditData
        this.companyName = companyName
        this.jobPosition = jobPosition
        this.telephone = telephone
    }

    private var creditLineData: GetCreditLineInfoResponse.CreditLineResponse? = null
    private var companyName: String? = null
    private var jobPosition: String? = null
    private var telephone: String? = null

    /**
     * Gets a value for each emission of each upload source added. On error the value also carries
     * the file type that was requested.
     */
    val incomeDocumentResult = MediatorLiveData<UploadIncomeDocumentResponse>()

    fun uploadIncomeDocument(
        caseNo: String,
        fileType: String,
        base64Image: String?,
        fileExtension: String?
    ) {
        LogUtil.debug(
            TAG,
            "uploadIncomeDocument  caseNo:$caseNo fileType:$fileType pic:$base64Image picExtension: $fileExtension"
        )
        // Each call adds the LiveData returned for that request as a source, and this class never
        // removes sources. The third argument is always true here.
        incomeDocumentResult.addSource(
            repository.uploadIncomeDocument(
                caseNo,
                fileType,
                true,
                base64Image,
                fileExtension
            )
        ) { resultData -> handleIncomeUpload(fileType, resultData) }
    }

    /**
     * fileType is captured from the caller so that the error branch can attach it to the response
     * before publishing.
     */
    private fun handleIncomeUpload(fileType: String, resultData: OmniResponseHandler<UploadIncomeDocumentResponse>) {
        handleResponse(resultData, object : ResponseListener2() {
            override fun onSuccess() {
                LogUtil.debug(
                    TAG,
                    "onSuccess()  " + (resultData.data as UploadIncomeDocumentResponse?)?.bodyData?.fileName
                )
                // If the handler holds no data, the safe calls skip the log detail and the
                // mediator is set to null.
                incomeDocumentResult.value = resultData.data as UploadIncomeDocumentResponse?
            }

            // fileTypeRequest is written on the response object itself, so observers see which
            // file type failed. When data is null, the safe call skips that write and the value
            // posted is null.
            override fun onError() {
                LogUtil.debug(
                    TAG,
                    "onError() : " + (resultData.data as UploadIncomeDocumentResponse?)?.omniHeaderValueResponse?.returnMessage
                )
                (resultData.data as UploadIncomeDocumentResponse?)?.fileTypeRequest = fileType
                incomeDocumentResult.value = resultData.data as UploadIncomeDocumentResponse?
            }
        })
    }

    val creditLineStatusResult = MediatorLiveData<RetrieveCreditLineStatus>()

    fun fetchCreditLineStatus(caseNo: String) {
        LogUtil.debug(TAG, "retrieveCreditLineUpdateStatus  caseNo:$caseNo")
        // This follows the same pattern as the upload: one new source per call, never removed,
        // with every emission routed to handleCreditLineStatus.
        creditLineStatusResult.addSource(
            repository.retrieveCreditLineUpdateStatus(caseNo)
        ) { resultData -> handleCreditLineStatus(resultData) }
    }

    private fun handleCreditLineStatus(resultData: OmniResponseHandler<RetrieveCreditLineStatus>) {
        handleResponse(resultData, object : ResponseListener2() {
            override fun onSuccess() {
                LogUtil.debug(
                    TAG,
                    "onSuccess()  " + (resultData.data as RetrieveCreditLineStatus?)?.omniHeaderValueResponse?.returnMessage
                )
                creditLineStatusResult.value = resultData.data as RetrieveCreditLineStatus?
            }

            override fun onError() {
                LogUtil.debug(
                    TAG,
                    "onError() : " + (resultData.data as RetrieveCreditLineStatus?)?.omniHeaderValueResponse?.returnMessage
                )
                // This publishes the same kind of object as the success branch, so an observer has
                // to inspect the response contents to detect the failure.
                creditLineStatusResult.value = resultData.data as RetrieveCreditLineStatus?
            }
        })
    }

    override fun onCleared() {
        super.onCleared()
        // Both results are reset to null, so any observer still attached receives null rather than
        // the last response.
        incomeDocumentResult.value = null
        creditLineStatusResult.value = null
    }
}
