/*
 * Collects identity details for recovering either a forgotten account or a forgotten password,
 * depending on the ForgetType that newInstance stores in the arguments bundle. onCreate reads that
 * type back. onCreateView inflates the binding and attaches one shared finish-edit listener to the
 * inputs, and each finished edit recomputes whether submit is enabled. A submit click strips date
 * and card formatting and hands the values to the host's OnForgetListener, calling the account or
 * password callback according to the type.
 */
package forgetpassword

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import databinding.ForgetFragmentBinding
import com.lorsatix.cardplus.tw.R
import com.lorsatix.cardplus.tw.services.AATagging.page.AATaggingLogin
import com.lorsatix.cardplus.tw.services.typeMapping.ForgetType
import com.lorsatix.cardplus.tw.util.FormatUtil
import com.lorsatix.cardplus.tw.util.ValidateUtil
import com.lorsatix.cardplus.tw.view.element.InputTextView

class ForgetFragment : Fragment() {
    /**
     * Stays None when no page type argument is given; for None, or any type other than ACCOUNT or
     * MIMA, a submit click does nothing.
     */
    private var forgetType: ForgetType = ForgetType.None
    /**
     * Set to null in onDestroyView, so every access uses safe calls and does nothing while no view
     * exists.
     */
    private var binding: ForgetFragmentBinding? = null
    private var listener: OnForgetListener? = null

    /**
     * One instance is shared by all five inputs, so finishing an edit in any of them re-evaluates
     * the submit button.
     */
    private val onFinishEditListener = InputTextView.FinishEditListener {
        updateSubmitButton()
    }

    private fun updateSubmitButton() {
        // The user-code check runs only for MIMA; other types count it as passed. The button is
        // enabled only when that check and all four other inputs report valid.
        val validateAccount = if (forgetType == ForgetType.MIMA) validateAccount(binding?.inputUserCode) else true
        binding?.btnSubmit?.isEnabled = validateAccount and (binding?.inputId?.isValid() == true) and (binding?.inputBirthDate?.isValid() == true) and
                (binding?.inputEffectiveDate?.isValid() == true) and (binding?.inputCardNumber?.isValid() == true)
    }

    /**
     * Both dates go through removeDateFormatted and the card number through removeCreditCardFormat
     * before reaching the listener; only the password callback also receives the user code, as
     * entered.
     */
    private fun onSubmitClicked(view: View) {
        when (forgetType) {
            ForgetType.ACCOUNT -> listener?.onAccountSubmit(
                nID = binding?.inputId?.getContent(),
                birthDate = FormatUtil.removeDateFormatted(binding?.inputBirthDate?.getContent()),
                cardNumber = FormatUtil.removeCreditCardFormat(binding?.inputCardNumber?.getContent()),
                effectiveDate = FormatUtil.removeDateFormatted(binding?.inputEffectiveDate?.getContent())
            )

            ForgetType.MIMA -> listener?.onPasswordSubmit(
                nID = binding?.inputId?.getContent(),
                birthDate = FormatUtil.removeDateFormatted(binding?.inputBirthDate?.getContent()),
                cardNumber = FormatUtil.removeCreditCardFormat(binding?.inputCardNumber?.getContent()),
                effectiveDate = FormatUtil.removeDateFormatted(binding?.inputEffectiveDate?.getContent()),
                userCode = binding?.inputUserCode?.getContent()
            )

            else -> {
            }
        }
    }

    /**
     * True only when the length lies within the account_minlength and account_maxlength resources
     * and isOnlyNumber, hasSameAndContinuousCharForForgot and hasSpecialORSpace are all false; the
     * non-short-circuit and runs every check.
     */
    private fun validateAccount(inputTextView: InputTextView?): Boolean {
        val content = inputTextView?.getContent()!!
        var isAccountValid = ValidateUtil.isLengthLimit(content, requireContext().resources.getInteger(R.integer.account_minlength), requireContext().resources.getInteger(R.integer.account_maxlength))
        isAccountValid = !ValidateUtil.isOnlyNumber(content) and isAccountValid
        isAccountValid = !ValidateUtil.hasSameAndContinuousCharForForgot(content) and isAccountValid
        isAccountValid = !ValidateUtil.hasSpecialORSpace(content) and isAccountValid
        return isAccountValid
    }

    /* initial data*/
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // newInstance stores the type as a string and valueOf parses it back, so the key and the
        // enum's string form must stay in step.
        if (arguments != null && arguments!!.containsKey("ARG_PAGE_TYPE")) {
            forgetType = ForgetType.valueOf(arguments!!.getString("ARG_PAGE_TYPE") ?: "")
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = ForgetFragmentBinding.inflate(inflater, container, false)
        // MIMA selects the password tagging call and icon; every other type, None included, gets
        // the account variant.
        if (forgetType == ForgetType.MIMA) {
            AATaggingLogin.forgotUserPasswordSetPersonalInfo(null)
            binding?.ivForgetIcon?.setBackgroundResource(R.drawable.ic_forget_password)
        } else {
            AATaggingLogin.forgotUserIdSetPersonalInfo(null)
            binding?.ivForgetIcon?.setBackgroundResource(R.drawable.ic_forget_account)
        }
        // Starts disabled until a finish-edit callback finds every checked input valid.
        binding?.btnSubmit?.isEnabled = false
        binding?.btnSubmit?.setOnClickListener {
            onSubmitClicked(it);
        }
        binding?.inputId?.setOnFinishEdit(onFinishEditListener)
        binding?.inputBirthDate?.let {
            it.setTitle(FormatUtil.getDateOfBirthTile(requireContext(), true))
            it.setOnFinishEdit(onFinishEditListener)
        }

        binding?.inputCardNumber?.let {
            it.setTitle(FormatUtil.getCreditCardPreloginPayment(requireContext(), true))
            it.setOnFinishEdit(onFinishEditListener)
        }

        binding?.inputEffectiveDate?.let {
            it.setTitle(FormatUtil.getEffectiveDate(activity, true))
            it.setOnFinishEdit(onFinishEditListener)
        }

        binding?.inputUserCode?.setOnFinishEdit(onFinishEditListener)
        // Only MIMA makes the user-code input visible, which matches updateSubmitButton checking
        // it only for MIMA.
        if (forgetType == ForgetType.MIMA) {
            binding?.inputUserCode?.visibility = View.VISIBLE
        }
        return binding?.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }

    /**
     * The listener lives only in a field, not in the arguments bundle, so the host must set it on
     * each instance.
     */
    fun setOnForgetListener(onForgetListener: OnForgetListener?) {
        listener = onForgetListener
    }

    interface OnForgetListener {
        fun onAccountSubmit(nID: String?, birthDate: String?, cardNumber: String?, effectiveDate: String?)
        fun onPasswordSubmit(nID: String?, birthDate: String?, cardNumber: String?, effectiveDate: String?, userCode: String?)
    }

    companion object Factory {
        fun newInstance(type: ForgetType): ForgetFragment {
            val forgetFragment = ForgetFragment()
            val extras = bundleOf("ARG_PAGE_TYPE" to type.toString())
            forgetFragment.arguments = extras
            return forgetFragment
        }
    }
}
