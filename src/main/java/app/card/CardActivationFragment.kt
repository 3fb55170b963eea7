/*
 * Drives a card-activation form: every input callback runs a silent validation pass that enables
 * the activate button only when all fields pass, and a tap runs it again with alerts shown. On
 * success, submit strips formatting from the inputs, fills a new RegisterData, hands the raw
 * values and that object to the listener from setListener, then clears the fields.
 */
package app.card

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import app.binding.FragmentPreloginCardActiveBinding
import com.lorsatix.cardplus.tw.R
import com.lorsatix.cardplus.tw.services.http.mode.register.RegisterData
import com.lorsatix.cardplus.tw.util.DateUtils
import com.lorsatix.cardplus.tw.util.FormatUtil
import com.lorsatix.cardplus.tw.util.ValidateUtil
import com.lorsatix.cardplus.tw.view.element.InputTextView

class CardActivationFragment : Fragment() {
    private lateinit var binding: FragmentPreloginCardActiveBinding
    private lateinit var registerData: RegisterData
    private var listener: CardActivationListener? = null

    /**
     * Receives a completed form: the card number and expiry date arrive with formatting removed,
     * activeMima arrives as typed, and mRegisterData holds the same values plus the ID and the
     * derived bDate.
     */
    interface CardActivationListener {
        abstract fun onActivate(cardNumber: String?, expDate: String?, activeMima: String?, mRegisterData: RegisterData?)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        bindViews(inflater, container)

        return binding.root
    }

    override fun onResume() {
        super.onResume()
        // A silent pass keeps the button state in line with whatever content the inputs hold when
        // the screen returns.
        validateInputs(false)
    }

    private fun submit() {
        if (validateInputs(true)) {
            var cardNumber = FormatUtil.removeCreditCardFormat(binding.inputTextCreditCard.content)
            registerData = RegisterData()
            registerData.setnID(binding.inputTextId.content)
            registerData.ccNO = FormatUtil.removeCreditCardFormat(binding.inputTextCreditCard.content)
            registerData.expDate = FormatUtil.removeDateFormatted(binding.inputTextEffectiveDate.content)

            // activeMima content is parsed as a Long and shifted by 19110000 before it is stored
            // as bDate, so 1234 becomes 19111234.
            registerData.setbDate((binding.inputTextActiveMima.content.toLong() + 19110000).toString())
            // Throws if no listener was set, so setListener must be called with a non-null
            // listener before the button can be tapped.
            listener!!.onActivate(cardNumber, FormatUtil.removeDateFormatted(binding.inputTextEffectiveDate.content), binding.inputTextActiveMima.content, registerData)

            // clear the inputs
            binding.inputTextId.content = ""
            binding.inputTextCreditCard.content = ""
            binding.inputTextActiveMima.content = ""
            binding.inputTextEffectiveDate.content = ""
        }
    }

    private fun bindViews(inflater: LayoutInflater, container: ViewGroup?) {
        binding =
            DataBindingUtil.inflate(inflater, R.layout.fragment_prelogin_card_active, container, false);
        binding.buttonActive.setOnClickListener {
            submit()
        }

        // The ID field re-checks the whole form silently on both success and failure of its own
        // check, so the button also turns off when the ID becomes invalid.
        binding.inputTextId.setOnValidateListener(
            object : InputTextView.ValidateListener {
                override fun onValidate() {
                    validateInputs(false)
                }

                override fun OnFail() {
                    validateInputs(false)
                }
            }
        )

        binding.inputTextCreditCard.title = FormatUtil.getCreditCardPreloginPayment(this.activity, true)
        // The card, date and activeMima fields share one listener, so finishing an edit in any of
        // them re-checks the whole form without alerts.
        binding.inputTextCreditCard.setOnFinishEdit(finishEditListener)

        binding.inputTextEffectiveDate.title = FormatUtil.getEffectiveDate(this.activity, true)
        binding.inputTextEffectiveDate.setOnFinishEdit(finishEditListener)
        binding.inputTextActiveMima.setOnFinishEdit(finishEditListener)
    }

    /**
     * This is a property initializer, so it exists from construction and is ready before
     * onCreateView calls bindViews.
     */
    private val finishEditListener = InputTextView.FinishEditListener {
        validateInputs(false)
    }

    private fun validateInputs(isShowAlert: Boolean): Boolean {
        // Checks are combined without short-circuiting so each one runs and may show its alert
        var isIdPassed =
            binding.inputTextId.isValid()
        // Each later flag folds in the previous one, so a field only counts once every earlier
        // field has passed; activeMima only needs to be non-empty.
        var isPasswordPassed = isIdPassed and (binding.inputTextActiveMima.content.length > 0)
        var isExpDatePassed =
            isPasswordPassed and DateUtils.checkEffectiveDate(
                requireContext(),
                binding.inputTextEffectiveDate.content.toString(),
                isShowAlert
            )
        val isCardNumberPassed =
                ValidateUtil.checkCreditCardNumber(requireContext(), binding.inputTextCreditCard.content.toString(), isShowAlert) and isExpDatePassed
        binding.buttonActive.isEnabled =
            isCardNumberPassed

        return isCardNumberPassed
    }

    fun setListener(listener: CardActivationListener?) {
        this.listener = listener;
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
