/*
 * Shows the e-statement terms step: the user's masked email, a link to the terms, an agree
 * checkbox and a confirm button. fetchTerms asks TermsViewModel for the terms URL, and
 * observeTermsUrl stores the result in termUrl. The checkbox listener, the link click and
 * submitAgreement all read that shared field. Confirm succeeds only when termUrl is non-empty and
 * the box is ticked; it then passes the URL to the TermsListener set through setListener. Without
 * a listener, a valid confirm only hides the error view.
 */
package app.view.bill

import android.content.DialogInterface
import android.graphics.Paint
import android.os.Bundle
import android.text.TextUtils
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CompoundButton
import android.widget.LinearLayout
import app.binding.ElementShowTextBinding
import app.binding.FragmentElectronicBillTermsBinding
import app.di.AppComponent
import com.lorsatix.cardplus.tw.view.base.ActivityBase as BaseActivity
import com.lorsatix.cardplus.tw.view.base.BaseFragment2
import com.lorsatix.cardplus.tw.R
import com.lorsatix.cardplus.tw.data.model.installment.response.InstallmentTermsUrlData
import com.lorsatix.cardplus.tw.services.AATagging.button.AATaggingStatementButton
import com.lorsatix.cardplus.tw.services.http.typeMapping.TermType
import com.lorsatix.cardplus.tw.util.FormatUtil
import com.lorsatix.cardplus.tw.util.LogUtil
import com.lorsatix.cardplus.tw.util.SharedMethods
import com.lorsatix.cardplus.tw.util.httputils.UserInfoUtil
import com.lorsatix.cardplus.tw.util.httputils.listener.ResponseListener
import com.lorsatix.cardplus.tw.view.uiutils.NetworkUtil
import ebill.viewmodel.TermsViewModel
import org.json.JSONException

open class ElectronicBillTermsFragment : BaseFragment2<TermsViewModel>() {
    private val tag: String = ElectronicBillTermsFragment::class.java.simpleName
    lateinit var binding: FragmentElectronicBillTermsBinding
    /**
     * Receives the terms URL on a valid confirm. It must be set by the host before the user taps
     * confirm.
     */
    private var listener: TermsListener? = null
    private var termUrl: String = ""
    private var fromLoanSummary: Boolean = false

    private val agreeClickListener = View.OnClickListener {
        submitAgreement()
    }

    fun setListener(listener: TermsListener?) {
        this.listener = listener
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentElectronicBillTermsBinding.inflate(inflater)
        // A missing arguments bundle or a missing key both give false.
        fromLoanSummary = arguments?.getBoolean("isFromLoanSummary",false)?:false
        return binding.root
    }

    interface TermsListener {
        fun onTermUrlReady(stringURL: String?)
    }


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        (view.findViewById<View>(R.id.linearLayout) as LinearLayout).addView(
            ElementShowTextBinding.inflate(layoutInflater).apply {
                titleText.text = getString(R.string.electronic_bill_will_send_to)
                // When there are no email details, contentText keeps whatever the layout defines.
                if (UserInfoUtil.getsUserInfoDetail()?.emailDetl != null) {
                    contentText.text = FormatUtil.getHiddenEmail(UserInfoUtil.getsUserInfoDetail().emailDetl.email)
                }
            }.root
        )
        fetchTerms()
        binding.agreeCheckBox.setOnCheckedChangeListener(
            object : CompoundButton.OnCheckedChangeListener {
                override fun onCheckedChanged(p0: CompoundButton?, isChecked: Boolean) {
                    // Clears the error checkbox drawable that submitAgreement sets when a confirm
                    // is rejected.
                    binding.agreeCheckBox.setButtonDrawable(R.drawable.bg_radio_checkbox)
                    if (isChecked) {
                        // Opens whatever termUrl holds at this moment, which is an empty string
                        // until handleTermsResponse stores a URL.
                        SharedMethods.openURL(context, termUrl)

                        binding.agreeErrorView.visibility = View.GONE
                    }
                }

            })
        binding.termsLinkText.paintFlags = binding.termsLinkText.paintFlags or Paint.UNDERLINE_TEXT_FLAG
        binding.termsLinkText.setOnClickListener {
            AATaggingStatementButton.agreeEStatementContract(0)
            binding.agreeCheckBox.setButtonDrawable(R.drawable.bg_radio_checkbox)
            // CompoundButton notifies its listener only when the checked state changes. An already
            // ticked box must therefore open the URL directly, because setting isChecked to true
            // again would not fire the listener.
            if (binding.agreeCheckBox.isChecked) {
                SharedMethods.openURL(context, termUrl)
            } else {
                // Ticking the box opens the terms page through the checked listener.
                binding.agreeCheckBox.isChecked = true
            }
        }
        binding.confirmButton.setOnClickListener(agreeClickListener)
        observeTermsUrl()
    }

    private fun submitAgreement() {
        // Either failure blocks confirmation. For example, a ticked box with a failed fetch
        // (termUrl still "") is rejected just like a loaded URL with the box unticked.
        if (TextUtils.isEmpty(termUrl) || !binding.agreeCheckBox.isChecked) {
            binding.agreeCheckBox.setButtonDrawable(R.drawable.ic_error_checkbox_status)
            binding.agreeErrorView.visibility = View.VISIBLE
        } else {
            // If the listener is null, the only visible effect is hiding the error view.
            listener?.onTermUrlReady(termUrl)
            binding.agreeErrorView.visibility = View.GONE
        }
    }

    private fun fetchTerms() {
        // With no network, nothing is fetched, so termUrl stays empty and every later confirm
        // shows the error state.
        if (!NetworkUtil.isNetworkAvailable(context)) {
            (activity as BaseActivity?)!!.showAlertDialog(
                getString(R.string.msg_no_available_network),
                R.string.button_confirm,
                { dialog, which -> dismissDialog(dialog, which) },
                true
            )
        } else {
            // showProgressLoading comes after the fetch call. If a JSONException is thrown, it is
            // only logged and no loader is shown.
            try {
                currentViewModel?.fetchTermsUrl(TermType.APPLICATE_EBIL, false);
                (requireActivity() as BaseActivity).showProgressLoading()
            } catch (e: JSONException) {
                LogUtil.debug(tag, Log.getStackTraceString(e))
            }

        }
    }

    private fun dismissDialog(dialog: DialogInterface, which: Int) {
        dialog.dismiss()
    }

    /**
     * Called at the end of onViewCreated, after fetchTerms. LiveData still hands over a result
     * that was already posted.
     */
    fun observeTermsUrl() {
        currentViewModel?.getTermsUrlResult()?.observe(viewLifecycleOwner) {
            handleTermsResponse(it)
        }
    }


    /**
     * The loader is dismissed before the response is checked, so a null response also hides it
     * while leaving termUrl unchanged.
     */
    private fun handleTermsResponse(response: InstallmentTermsUrlData?) {
        (requireActivity() as BaseActivity).dismissProgressLoading()
        response?.run {
            if (omniHeaderValueResponse?.returnCode == "M0000") {
                termUrl = body.termURL
            } else {
                ResponseListener.handleResponseError(response, activity as BaseActivity?)
            }
        }
    }

    override fun injectComponent(appComponent: AppComponent) {
        appComponent.inject(this)
    }

    override fun getViewModel(): Class<TermsViewModel> {
        return TermsViewModel::class.java
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
