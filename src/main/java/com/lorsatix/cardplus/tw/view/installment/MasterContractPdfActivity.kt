/*
 * Shows the contract link and sends the customer's agreement through InstallmentContractViewModel.
 * The observer set up in onCreate handles the answer: it stores the outcome in AppConstants and
 * moves on to the chosen instalment screen, or it hands the error to ResponseListener. The agree
 * button starts the spinner, and the observer closes it for every value it receives.
 * openSelectedPage finishes this activity, so back from the next screen does not return to the
 * contract.
 */
package com.lorsatix.cardplus.tw.view.installment

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.lifecycle.ViewModelProvider
import app.di.AppComponent
import app.installment.viewmodel.InstallmentContractViewModel
import com.lorsatix.cardplus.tw.R
import com.lorsatix.cardplus.tw.util.SharedMethods
import com.lorsatix.cardplus.tw.util.constants.AppConstants
import com.lorsatix.cardplus.tw.util.httputils.listener.ResponseListener
import com.lorsatix.cardplus.tw.view.base.ActivityBase
import com.lorsatix.cardplus.tw.view.installment.billed.BilledInstallmentActivity
import com.lorsatix.cardplus.tw.view.installment.setting.InstallmentSettingActivity
import com.lorsatix.cardplus.tw.view.installment.unbilled.UnbilledInstallmentActivity

/**
 * The instalment master contract (extra_url): once the customer agrees, the bank records it and
 * the instalment page whose menu button was tapped (BUTTON_ID, its title) opens.
 */
class MasterContractPdfActivity : ActivityBase() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setToolbarTitle(R.string.installment_master_contract_title)
        setBackEnabled(true)
        // A missing extra becomes an empty string, so the link text and the agree call still get a
        // non-null value.
        val url = intent.getStringExtra("extra_url") ?: ""
        // Inflated with attachToRoot true, so content is the container itself and the lookups
        // below search inside it.
        val content = layoutInflater.inflate(R.layout.activity_master_contract, findViewById(R.id.container), true)
        content.findViewById<TextView>(R.id.master_contract_link).apply {
            text = url
            setOnClickListener { SharedMethods.openURLtoWebView(this@MasterContractPdfActivity, url) }
        }
        val viewModel = ViewModelProvider(this, AppComponent.of(this).viewModelFactory()).get(InstallmentContractViewModel::class.java)
        // dismissProgressLoading runs first for any value, null included, so this is where the
        // spinner from the agree button closes.
        viewModel.getMasterContract().observe(this) { response ->
            dismissProgressLoading()
            // The flags are set only on return code M0000. A null masterContractFlag is stored as
            // an empty string, and MASTER_CONTRACT_CHECKED becomes true either way. AppConstants
            // holds them as global state outside this activity.
            if (response?.omniHeaderValueResponse?.returnCode == "M0000") {
                AppConstants.MASTER_CONTRACT_FLAG = response.body?.masterContractFlag ?: ""
                AppConstants.MASTER_CONTRACT_CHECKED = true
                openSelectedPage()
            } else if (response != null) {
                ResponseListener.handleResponseError(response, this)
            }
        }
        content.findViewById<View>(R.id.master_contract_agree).setOnClickListener {
            showProgressLoading()
            // Y is the value sent as agreement, together with the same url shown in the link.
            viewModel.updateMasterContract("Y", url)
        }
    }

    private fun openSelectedPage() {
        // BUTTON_ID is the string resource id of a menu title, matched against three titles. For
        // example, R.string.installment_setting_main_title opens InstallmentSettingActivity, while
        // 0 or any other id matches nothing.
        val page = when (intent.getIntExtra("BUTTON_ID", 0)) {
            R.string.installment_unbilled_main_title -> UnbilledInstallmentActivity::class.java
            R.string.installment_setting_main_title -> InstallmentSettingActivity::class.java
            R.string.installment_billed_button_title -> BilledInstallmentActivity::class.java
            else -> null
        }
        // Only EXTRA_TID_VALUE is forwarded. With no match, no screen opens, but the activity
        // still finishes below.
        page?.let { startActivity(Intent(this, it).putExtra("EXTRA_TID_VALUE", intent.getStringExtra("EXTRA_TID_VALUE"))) }
        finish()
    }
}
