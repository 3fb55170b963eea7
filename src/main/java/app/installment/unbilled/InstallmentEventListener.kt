package app.installment.unbilled

import com.lorsatix.cardplus.tw.data.model.installment.CreateInstallmentSentData

/** Hears the instalment the customer submits for the chosen unbilled transactions. */
interface InstallmentEventListener {
    fun onSubmit(data: CreateInstallmentSentData)
}
