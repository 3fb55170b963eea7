/*
 * Runs the e-statement application. onCreate wires the enrollment result LiveData and the
 * observable error message, then loads the user info and puts the terms page in the container.
 * When the terms page reports its URL, onTermUrlReady stores the loan-statement flag and asks the
 * view model to enroll. showResult sorts the answer: a header other than M0000 goes to
 * ResponseListener, M0000 with no errors is success, and errors make the view model build a
 * message. That message comes back through the property callback and, like success, is drawn by
 * showResultText.
 */
package com.lorsatix.cardplus.tw.view.bill

import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.Button
import android.widget.TextView
import androidx.lifecycle.ViewModelProvider
import app.di.AppComponent
import app.view.bill.ElectronicBillTermsFragment
import com.lorsatix.cardplus.tw.R
import com.lorsatix.cardplus.tw.data.model.bill.EStatementEnrollData
import com.lorsatix.cardplus.tw.util.httputils.listener.ResponseListener
import com.lorsatix.cardplus.tw.view.base.ActivityBase
import com.lorsatix.cardplus.tw.view.uiutils.ActivityUiUtil
import ebill.viewmodel.EStatementViewModel

/**
 * The e-statement application: the terms page (ElectronicBillTermsFragment, after the customer's
 * e-mail has been loaded), then the application and its result. From the loan summary
 * (EXTRA_FROM_LOAN_SUMMARY) it applies for loan statements too.
 */
class EBillApplicationActivity : ActivityBase(), ElectronicBillTermsFragment.TermsListener {
    private lateinit var viewModel: EStatementViewModel
    /**
     * Kept so that onDestroy removes exactly the callback added in onCreate.
     */
    private var errorCallback: androidx.databinding.Observable.OnPropertyChangedCallback? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setToolbarTitle(R.string.electronic_bill_application)
        setBackEnabled(true)
        viewModel = ViewModelProvider(this, AppComponent.of(this).viewModelFactory()).get(EStatementViewModel::class.java)
        viewModel.getEStatementEnrollResult().observe(this) { showResult(it) }
        viewModel.getErrorMessage().addOnPropertyChangedCallback(object : androidx.databinding.Observable.OnPropertyChangedCallback() {
            override fun onPropertyChanged(sender: androidx.databinding.Observable?, propertyId: Int) {
                // A null message is skipped; a title and message go to the same result screen that
                // success uses.
                viewModel.getErrorMessage().get()?.let { showResultText(it.title, it.message) }
            }
        }.also { errorCallback = it })
        // On re-creation nothing is loaded or added here.
        if (savedInstanceState == null) {
            // The spinner covers the user-info load; loadUserInfo runs the block once the load
            // ends, whether or not it succeeded, so the spinner is dismissed either way.
            showProgressLoading()
            loadUserInfo {
                dismissProgressLoading()
                val terms = ElectronicBillTermsFragment()
                // The terms page gets the loan-summary flag under the same key string as
                // EXTRA_FROM_LOAN_SUMMARY.
                terms.arguments = Bundle().apply { putBoolean("isFromLoanSummary", intent.getBooleanExtra(EXTRA_FROM_LOAN_SUMMARY, false)) }
                terms.setListener(this)
                supportFragmentManager.beginTransaction().replace(R.id.container, terms).commit()
            }
        }
    }

    override fun onDestroy() {
        // The view model can outlive this activity, so the callback is removed to stop it calling
        // into a destroyed screen.
        errorCallback?.let { viewModel.getErrorMessage().removeOnPropertyChangedCallback(it) }
        errorCallback = null
        super.onDestroy()
    }

    override fun onTermUrlReady(stringURL: String?) {
        showProgressLoading()
        // "NA": loan statements not asked for; the result's message (buildErrorMessage) reads the flag kept here.
        val plSTMTFlag = if (intent.getBooleanExtra(EXTRA_FROM_LOAN_SUMMARY, false)) "Y" else "NA"
        ActivityUiUtil.setPlStatementFlag(this, plSTMTFlag)
        // The first argument is a fixed "Y" for the e-statement itself; the second carries the
        // loan flag, "Y" or "NA".
        viewModel.enrollEStatement("Y", plSTMTFlag)
    }

    private fun showResult(result: EStatementEnrollData?) {
        // A null result is ignored and leaves the spinner showing.
        result ?: return
        dismissProgressLoading()
        val errors = result.body?.errorList.orEmpty()
        // The header is checked first: any code other than M0000, a missing header included, goes
        // to the shared error handling. Only M0000 with an empty or absent error list counts as
        // success.
        if (result.omniHeaderValueResponse?.returnCode != "M0000") {
            ResponseListener.handleResponseError(result, this)
        } else if (errors.isEmpty()) {
            showResultText(getString(R.string.e_bill_application_success), getString(R.string.e_bill_application_success_message))
        } else {
            // The message built from this copy of the list arrives later through the error-message
            // callback, not here.
            viewModel.buildErrorMessage(ArrayList(errors))
        }
    }

    private fun showResultText(title: String, message: String) {
        // commitNow removes the fragment at once, so its views are gone before the container is
        // cleared and refilled.
        supportFragmentManager.findFragmentById(R.id.container)?.let { supportFragmentManager.beginTransaction().remove(it).commitNow() }
        val container = findViewById<ViewGroup>(R.id.container)
        container.removeAllViews()
        val view = LayoutInflater.from(this).inflate(R.layout.e_bill_result, container, true)
        view.findViewById<TextView>(R.id.resultTitle).text = title
        view.findViewById<TextView>(R.id.resultMessage).text = message
        // Done closes the activity.
        view.findViewById<Button>(R.id.resultDoneButton).setOnClickListener { finish() }
        prepareResultScreen()
    }

    companion object {
        const val EXTRA_FROM_LOAN_SUMMARY = "isFromLoanSummary"
    }
}
