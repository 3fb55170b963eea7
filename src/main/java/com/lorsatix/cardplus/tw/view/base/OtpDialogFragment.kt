/*
 * Asks the bank for a one-time code as soon as the view exists and again on each resend, then
 * checks the typed code with the bank. The outcome goes to the DialogCallback that newInstance
 * stores. The dialog never dismisses itself on success or failure; it passes itself to the
 * callback, which decides. Each request's LiveData is observed on the view's lifecycle, and repo
 * is fetched in onViewCreated before sendOtp first uses it.
 */
package com.lorsatix.cardplus.tw.view.base

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import app.di.AppComponent
import com.lorsatix.cardplus.tw.R
import com.lorsatix.cardplus.tw.data.repo.otp.OtpRepo
import com.lorsatix.cardplus.tw.services.network.service.base.OmniResponseStatus
import ui.otp.OtpView

/**
 * ActivityBase's OTP dialog: has the bank send a code, checks the typed code with the bank. A dialog
 * that the system re-creates has lost its transaction and callback, and closes.
 */
class OtpDialogFragment : DialogFragment() {
    /**
     * Set only by newInstance, like otpType; a dialog built any other way throws on the first read
     * of these lateinit fields.
     */
    private lateinit var callback: ActivityBase.DialogCallback
    private lateinit var otpType: String
    /**
     * Handed to repo.sendOtp together with otpType on every send and resend; it may be null.
     */
    private var verifyOtpToken: String? = null
    private lateinit var repo: OtpRepo

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.dialog_otp, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // A restored dialog returns here before repo or any listener is set, so the lateinit
        // fields below are never read.
        if (savedInstanceState != null) return dismiss()
        repo = AppComponent.of(requireContext()).provide(OtpRepo::class.java)
        val message = view.findViewById<TextView>(R.id.otp_message)
        val error = view.findViewById<TextView>(R.id.otp_error)
        val input = view.findViewById<OtpView>(R.id.otp_input).editText
        sendOtp(message, error)
        view.findViewById<View>(R.id.otp_confirm).setOnClickListener {
            // Each tap starts a new verify request and a new observer; the typed text is sent as
            // it is, empty included.
            repo.verifyOtp(otpType, input.text.toString()).observe(viewLifecycleOwner) {
                // Only SUCCESS and ERROR act; any other status, such as loading, is ignored.
                when (it.omniResponseStatus) {
                    OmniResponseStatus.SUCCESS -> callback.onSuccess(this)
                    OmniResponseStatus.ERROR -> {
                        // The bank's message is shown first, then onFail is told; a response
                        // without a header shows an empty error.
                        showError(error, it.data?.omniHeaderValueResponse?.returnMessage)
                        callback.onFail(this)
                    }
                    else -> Unit
                }
            }
        }
        view.findViewById<View>(R.id.otp_resend).setOnClickListener {
            // The old code is cleared before a new one is requested, and onResend is told after
            // the request has started.
            input.text.clear()
            sendOtp(message, error)
            callback.onResend(this)
        }
        view.findViewById<View>(R.id.otp_close).setOnClickListener { callback.onClose(this) }
    }

    /**
     * Reports only to the dialog's own views and calls no callback: success hides any earlier
     * error and names the number the code went to, and an error shows the bank's message.
     */
    private fun sendOtp(message: TextView, error: TextView) {
        repo.sendOtp(otpType, verifyOtpToken).observe(viewLifecycleOwner) {
            when (it.omniResponseStatus) {
                OmniResponseStatus.SUCCESS -> {
                    error.visibility = View.GONE
                    message.text = getString(R.string.otp_message_sent, it.data?.otp?.mobile)
                }
                OmniResponseStatus.ERROR -> showError(error, it.data?.omniHeaderValueResponse?.returnMessage)
                else -> Unit
            }
        }
    }

    private fun showError(error: TextView, text: String?) {
        error.text = text
        error.visibility = View.VISIBLE
    }

    companion object {
        const val TAG = "OtpDialogFragment"

        /**
         * Fills every lateinit field before the dialog is shown, so onViewCreated can use them.
         */
        fun newInstance(isCancelable: Boolean, otpType: String, verifyOtpToken: String?, callback: ActivityBase.DialogCallback) =
            OtpDialogFragment().apply {
                this.isCancelable = isCancelable
                this.otpType = otpType
                this.verifyOtpToken = verifyOtpToken
                this.callback = callback
            }
    }
}
