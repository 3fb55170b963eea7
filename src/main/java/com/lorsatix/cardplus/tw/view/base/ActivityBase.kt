package com.lorsatix.cardplus.tw.view.base

import android.content.Context
import android.content.DialogInterface
import android.os.Bundle
import android.view.View
import android.view.inputmethod.InputMethodManager
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import androidx.fragment.app.DialogFragment
import app.di.AppComponent
import com.lorsatix.cardplus.tw.R
import com.lorsatix.cardplus.tw.services.AATagging.AATaggingBase
import navigation.NavigationControllerProvider
import com.lorsatix.cardplus.tw.data.repo.installment.InstallmentHomeRepo
import com.lorsatix.cardplus.tw.data.repo.otp.OtpRepo
import com.lorsatix.cardplus.tw.services.network.service.ResponseResult
import com.lorsatix.cardplus.tw.services.network.service.base.OmniResponseStatus
import com.lorsatix.cardplus.tw.util.constants.AppConstants
import com.lorsatix.cardplus.tw.util.httputils.listener.ResponseListener
import util.Dialogs
import util.SessionManager

/**
 * Base of the app's activities and host of its feature fragments (imported elsewhere also as
 * base.BaseActivity, base.ActivityBase and app.base.BaseActivity): a toolbar, the fragment
 * container R.id.container, a bottom navigation area, a loading overlay, alerts and the OTP dialog.
 */
open class ActivityBase : AppCompatActivity() {

    /** Set by the modules' injectors (TFBaseActivity_MembersInjector). */
    @JvmField
    var tfNavigationControllerProvider: NavigationControllerProvider? = null

    @JvmField
    var tfAnalyticsProvider: AATaggingBase? = null

    /** What the OTP dialog reports; each call gets the dialog, which the callback may dismiss. */
    interface DialogCallback {
        fun onSuccess(dialog: DialogFragment)
        fun onClose(dialog: DialogFragment)
        fun onFail(dialog: DialogFragment)
        fun onResend(dialog: DialogFragment)
    }

    /** The answers to a titled alert (showAlertWithListener); its one button is the positive answer. */
    interface ActivityDialogListener {
        fun onPositiveClick(dialogInterface: DialogInterface?)
        fun onNegativeClick(dialogInterface: DialogInterface?)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_base)
        setupToolbar()
    }

    fun setupToolbar() {
        val toolbar = findViewById<Toolbar>(R.id.toolbar)
        setSupportActionBar(toolbar)
        toolbar.setNavigationOnClickListener { onBackPressedDispatcher.onBackPressed() }
    }

    fun setToolbarTitle(title: String?) {
        supportActionBar?.title = title
    }

    fun setToolbarTitle(titleResId: Int) {
        setToolbarTitle(getString(titleResId))
    }

    fun setBackEnabled(enabled: Boolean) {
        supportActionBar?.setDisplayHomeAsUpEnabled(enabled)
    }

    fun setHeaderVisible(visible: Boolean) {
        findViewById<View>(R.id.toolbar).visibility = if (visible) View.VISIBLE else View.GONE
    }

    fun setMenuVisible(visible: Boolean) {
        findViewById<Toolbar>(R.id.toolbar).menu.setGroupVisible(0, visible)
    }

    fun setNavigationVisible(visible: Boolean) {
        findViewById<View>(R.id.bottom_navigation).visibility = if (visible) View.VISIBLE else View.GONE
    }

    /** A result page: no back arrow, no menu and no bottom navigation. */
    fun prepareResultScreen() {
        setBackEnabled(false)
        setMenuVisible(false)
        setNavigationVisible(false)
    }

    fun showProgressLoading() {
        findViewById<View>(R.id.progress_loading).visibility = View.VISIBLE
    }

    fun dismissProgressLoading() {
        findViewById<View>(R.id.progress_loading)?.visibility = View.GONE
    }

    fun hideKeyboard() {
        val view = currentFocus ?: return
        (getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager)
            .hideSoftInputFromWindow(view.windowToken, 0)
    }

    fun showAlertDialog(message: String?, buttonResId: Int, listener: DialogInterface.OnClickListener?, cancelable: Boolean): AlertDialog =
        Dialogs.showDialog(this, message, buttonResId, listener, cancelable)

    /** A message under a title, with one button that closes it. */
    fun showAlert(title: String?, message: String?, buttonText: String?): AlertDialog =
        showAlertWithListener(title, message, buttonText, null)

    /** A titled alert; with a listener it stays until its button is tapped, which the listener hears. */
    fun showAlertWithListener(title: String?, message: String?, buttonText: String?, listener: ActivityDialogListener?): AlertDialog =
        AlertDialog.Builder(this).setTitle(title).setMessage(message).setCancelable(listener == null)
            .setPositiveButton(buttonText) { dialog, _ -> listener?.onPositiveClick(dialog) }.show()

    fun showReturnMessage(returnMessage: String?) {
        SessionManager.showMessage(this, returnMessage)
    }

    fun showErrorMessage(message: String?) {
        showReturnMessage(message)
    }

    /**
     * Asks the bank to send an OTP for the transaction otpType and lets the user type it; the
     * callback hears whether the server accepted it.
     */
    fun showOtpDialog(isCancelable: Boolean, otpType: String, verifyOtpToken: String?, callback: DialogCallback) {
        OtpDialogFragment.newInstance(isCancelable, otpType, verifyOtpToken, callback)
            .show(supportFragmentManager, OtpDialogFragment.TAG)
    }

    /**
     * Gets a one-time token for the transaction targetTxID (the bank then accepts that transaction
     * once) and hands the answer's return code and message to the listener.
     */
    fun requestOneTimeToken(loginFlag: Boolean, targetTxID: String, listener: ResponseListener, showLoading: Boolean) {
        if (showLoading) showProgressLoading()
        AppComponent.of(this).provide(OtpRepo::class.java).getOneTimeToken(loginFlag, targetTxID).observe(this) {
            if (it.omniResponseStatus != OmniResponseStatus.LOADING) {
                if (showLoading) dismissProgressLoading()
                val header = it.data?.omniHeaderValueResponse
                listener.onResponse(ResponseResult(header?.returnCode, header?.returnMessage))
            }
        }
    }

    /** Asks the bank whether the customer has accepted the instalment master contract (AppConstants' MASTER_CONTRACT_*). */
    fun callMasterContract() {
        AppComponent.of(this).provide(InstallmentHomeRepo::class.java).getMasterContract().observe(this) {
            if (it.omniResponseStatus == OmniResponseStatus.SUCCESS) {
                AppConstants.MASTER_CONTRACT_FLAG = it.data?.body?.masterContractFlag ?: ""
                AppConstants.MASTER_CONTRACT_ALERT_MESSAGE = it.data?.body?.alertMessage ?: ""
                AppConstants.MASTER_CONTRACT_CALLED = true
            }
        }
    }
}
