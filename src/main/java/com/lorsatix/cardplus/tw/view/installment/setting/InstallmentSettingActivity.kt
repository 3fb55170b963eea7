/*
 * Loads the customer's automatic-instalment setting through InstallmentHistoryViewModel, keeps it
 * in the companion setupData and resets the fragments to the matching first page. From there the
 * fragments call back into this activity. navigateToNextStep or openPlanEdit push the choice page,
 * onInstallmentSelected pushes the confirmation with the current actionType, and the outcome comes
 * back through the success and failure methods. Both success dialogs call loadSetup, which starts
 * the flow again from its first page.
 */
package com.lorsatix.cardplus.tw.view.installment.setting

import android.content.DialogInterface
import android.os.Bundle
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.ViewModelProvider
import app.di.AppComponent
import app.installment.InstallmentConfirmFragment
import app.installment.InstallmentNoticeFragment
import app.installment.InstallmentSettingFragment
import app.installment.InstallmentSettingFragment2
import app.installment.viewmodel.InstallmentHistoryViewModel
import com.lorsatix.cardplus.tw.R
import com.lorsatix.cardplus.tw.data.model.installment.setting.InstallmentSetupData
import com.lorsatix.cardplus.tw.util.EventObserver
import com.lorsatix.cardplus.tw.util.httputils.listener.ResponseListener
import com.lorsatix.cardplus.tw.view.base.ActivityBase

/**
 * Automatic instalments: with a setting, its overview (edit, delete); without one, the welcome
 * notices. Editing or setting up goes through the choice of amount and tenure, then confirmation.
 */
class InstallmentSettingActivity : ActivityBase(), InstallmentSettingFragment2.InstallmentSelectListener {
    /** "new" while setting up, "modify" while editing the setting. */
    var actionType: String? = null
    var deleteAction: String? = null
    private lateinit var viewModel: InstallmentHistoryViewModel

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setToolbarTitle(R.string.installment_setting_main_title)
        setBackEnabled(true)
        viewModel = ViewModelProvider(this, AppComponent.of(this).viewModelFactory()).get(InstallmentHistoryViewModel::class.java)
        // Registered before the first loadSetup, so the first answer already has an observer.
        // showSetup is where every loaded setting is applied.
        viewModel.getAutoInstalmentSetupLiveData().observe(this, EventObserver { showSetup(it) })
        loadSetup()
    }

    private fun loadSetup() {
        // The spinner shown here is closed at the start of showSetup.
        showProgressLoading()
        viewModel.fetchAutoInstalmentSetup()
    }

    private fun showSetup(data: InstallmentSetupData?) {
        dismissProgressLoading()
        // A null answer, or any return code other than M0000, keeps the current pages and
        // setupData. A null answer shows no message at all.
        if (data?.omniHeaderValueResponse?.returnCode != "M0000") {
            data?.let { ResponseListener.handleResponseError(it, this) }
            return
        }
        // After the check, data is non-null, so setupData only ever holds an answer with return
        // code M0000.
        setupData = data
        // Pops the whole back stack, inclusive, so after a save or delete the reload leaves only
        // the new first page, without the choice and confirmation pages.
        supportFragmentManager.popBackStack(null, FragmentManager.POP_BACK_STACK_INCLUSIVE)
        // Indicator 1 opens the overview, and any other value, null included, opens the notices.
        // actionType is set only in the notices branch; in the overview branch it keeps its last
        // value until openPlanEdit sets modify.
        if (data.data?.indicator == "1") {
            show(InstallmentSettingFragment(), false)
        } else {
            actionType = "new"
            show(InstallmentNoticeFragment(), false)
        }
    }

    /** From the welcome notices to the choice of a new setting. */
    fun navigateToNextStep() {
        // setListener makes this activity receive onInstallmentSelected from the choice page. The
        // page goes on the back stack, so back returns to the previous page.
        show(InstallmentSettingFragment2().also { it.setListener(this) }, true)
    }

    fun openPlanEdit() {
        actionType = "modify"
        navigateToNextStep()
    }

    override fun onInstallmentSelected(selectAmount: String, selectMonth: String, installmentRate: String, sbiInterestRate: String, sbiPlan: String) {
        // The confirmation gets actionType as it is at this moment, new or modify.
        show(InstallmentConfirmFragment.newInstance(selectAmount, selectMonth, installmentRate, sbiInterestRate, sbiPlan, actionType), true)
    }

    fun onUpdateSuccess() {
        // Confirming reloads the setting, and showSetup then resets the pages to the overview or
        // the notices.
        showAlertDialog(getString(R.string.installment_setting_saved), R.string.button_confirm, { _, _ -> loadSetup() }, false)
    }

    fun onUpdateFailed(message: String?) {
        // Failures keep the current page. showDeleteError shows the same dialog.
        showAlertDialog(message, R.string.button_confirm, { dialog, _ -> dialog.dismiss() }, true)
    }

    fun onDeleteSuccess() {
        showAlertDialog(getString(R.string.installment_setting_deleted), R.string.button_confirm, { _, _ -> loadSetup() }, false)
    }

    fun showDeleteError(message: String?) {
        onUpdateFailed(message)
    }

    fun showAlertDialogWithTitle(title: String, message: String, buttonResId: Int, listener: DialogInterface.OnClickListener, cancelable: Boolean) {
        // Built here instead of through the base showAlertDialog, so the dialog can carry a title.
        AlertDialog.Builder(this).setTitle(title).setMessage(message).setPositiveButton(buttonResId, listener)
            .setCancelable(cancelable).show()
    }

    /**
     * Only steps that back should return from go on the back stack. The first pages replace
     * without it.
     */
    private fun show(fragment: Fragment, addToBackStack: Boolean) {
        val transaction = supportFragmentManager.beginTransaction().replace(R.id.container, fragment)
        if (addToBackStack) transaction.addToBackStack(null)
        transaction.commit()
    }

    companion object {
        /** The customer's setting as last loaded, which the screens of this flow read. */
        var setupData: InstallmentSetupData? = null
    }
}
