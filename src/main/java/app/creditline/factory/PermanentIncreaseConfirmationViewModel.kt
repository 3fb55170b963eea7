package app.creditline.factory

import app.creditline.viewmodel.TempIncreaseConfirmViewModel
import com.lorsatix.cardplus.tw.data.repo.creditline.PermanentIncreaseConfirmationRepo

/** The review step of a permanent increase: a temporary one's terms and submit, and the uploaded documents' names. */
class PermanentIncreaseConfirmationViewModel(repo: PermanentIncreaseConfirmationRepo) : TempIncreaseConfirmViewModel(repo) {
    fun joinDocuments(documents: List<String>): String = documents.joinToString("\n")
}
