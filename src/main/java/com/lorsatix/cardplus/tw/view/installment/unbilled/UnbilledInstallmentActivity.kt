/*
 * Turns unbilled transactions into instalments in one container. UnbilledInstallmentFragment
 * reports the chosen transactions through onConfirm, and UnbilledInstallmentFragment2 reports the
 * plan through onSubmit. onSubmit keeps the request in submitted and sends it through
 * InstallmentHistoryViewModel. The observer registered in onCreate then closes the spinner and
 * either shows a result built from submitted or hands the error to ResponseListener.
 */
package com.lorsatix.cardplus.tw.view.installment.unbilled

import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import app.di.AppComponent
import app.installment.unbilled.InstallmentEventListener
import app.installment.unbilled.OnEventListener
import app.installment.unbilled.UnbilledInstallmentFragment
import app.installment.unbilled.UnbilledInstallmentFragment2
import app.installment.viewmodel.InstallmentHistoryViewModel
import com.lorsatix.cardplus.tw.R
import com.lorsatix.cardplus.tw.data.model.installment.CreateInstallmentSentData
import com.lorsatix.cardplus.tw.data.model.installment.unbilled.AccountTransaction
import com.lorsatix.cardplus.tw.util.EventObserver
import com.lorsatix.cardplus.tw.util.FormatUtil
import com.lorsatix.cardplus.tw.util.httputils.listener.ResponseListener
import com.lorsatix.cardplus.tw.view.base.ActivityBase

/** Unbilled transactions into instalments: choose transactions, then the plan, then submit. */
class UnbilledInstallmentActivity : ActivityBase(), OnEventListener, InstallmentEventListener {
    private lateinit var viewModel: InstallmentHistoryViewModel
    /**
     * The last request sent. It is kept because the success message takes its amounts from the
     * request, not from the answer.
     */
    private var submitted: CreateInstallmentSentData? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setToolbarTitle(R.string.installment_unbilled_main_title)
        setBackEnabled(true)
        viewModel = ViewModelProvider(this, AppComponent.of(this).viewModelFactory()).get(InstallmentHistoryViewModel::class.java)
        // Registered before any submit, so the answer to createInstalment arrives here.
        viewModel.getCreateInstalmentLiveData().observe(this, EventObserver { response ->
            dismissProgressLoading()
            if (response.omniHeaderValueResponse?.returnCode == "M0000") {
                // The request's installmentAmount, months and fixedAmount fill the message;
                // amounts go through toConsumptionDecimalFormat. Confirming finishes the activity,
                // and the back stack goes with it.
                showAlertDialog(getString(R.string.installment_unbilled_done, FormatUtil.toConsumptionDecimalFormat(this,
                    submitted?.installmentAmount), submitted?.months, FormatUtil.toConsumptionDecimalFormat(this, submitted?.fixedAmount)),
                    R.string.button_confirm, { _, _ -> finish() }, false)
            } else {
                ResponseListener.handleResponseError(response, this)
            }
        })
        // Only on a fresh start, so the restored page and back stack survive recreation.
        if (savedInstanceState == null) {
            // Both extras come from the intent; MasterContractPdfActivity forwards EXTRA_TID_VALUE
            // under this same literal.
            show(UnbilledInstallmentFragment.newInstance(intent.getStringExtra(EXTRA_TID_VALUE), intent.getStringExtra(EXTRA_CID_VALUE))
                .also { it.setListener(this) }, false)
        }
    }

    override fun onConfirm(selectedTransactions: ArrayList<AccountTransaction>?, totalAmount: String) {
        // On the back stack, so back from the plan page returns to the transaction choice.
        show(UnbilledInstallmentFragment2.newInstance(selectedTransactions, totalAmount).also { it.setEventListener(this) }, true)
    }

    override fun onSubmit(data: CreateInstallmentSentData) {
        // Stored before the request, so the success dialog can read it when the answer comes.
        submitted = data
        showProgressLoading()
        // Every field is sent, with null turned into an empty string; for example, a null planId
        // is sent as planId mapped to "". linkedMapOf keeps this key order.
        viewModel.createInstalment(linkedMapOf("ccID" to (data.ccID ?: ""), "transactionReference" to (data.transactionReference ?: ""),
            "planId" to (data.planId ?: ""), "ccNo" to (data.ccNo ?: ""), "fixedAmount" to (data.fixedAmount ?: ""),
            "totalAmount" to (data.totalAmount ?: ""), "months" to (data.months ?: ""), "interestRate" to (data.interestRate ?: ""),
            "installmentAmount" to (data.installmentAmount ?: "")))
    }

    /**
     * Only the second page goes on the back stack. The first page replaces without it.
     */
    private fun show(fragment: Fragment, addToBackStack: Boolean) {
        val transaction = supportFragmentManager.beginTransaction().replace(R.id.container, fragment)
        if (addToBackStack) transaction.addToBackStack(null)
        transaction.commit()
    }

    companion object {
        const val EXTRA_TID_VALUE = "EXTRA_TID_VALUE"
        const val EXTRA_CID_VALUE = "EXTRA_CID_VALUE"
    }
}
