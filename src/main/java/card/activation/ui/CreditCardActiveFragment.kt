/*
 * Lets the user enter a card's expiry date to activate that card, then reports the result to the
 * host's CardActivationListener. The host must call setViewModel and supply the card, through
 * newInstanceWithCardData or setCreditCardData, before the view is created, and must call
 * setListener before any result arrives, because these fields are lateinit. Submitting, by button
 * or the keyboard Done action, validates the date on the device and then requests a one-time
 * token. The token result triggers activateCard, the activation result triggers
 * fetchHomeLandingInfo, and the home landing result tags completion and calls onCardActivated.
 * Each step reaches the next through a LiveData on the shared view model.
 */
package card.activation.ui

import android.graphics.Bitmap
import android.os.Bundle
import android.text.InputType
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.widget.TextView
import androidx.fragment.app.Fragment
import app.binding.FragmentSingleCardBinding
import com.lorsatix.cardplus.tw.R
import com.lorsatix.cardplus.tw.data.model.base.OmniHeaderGenericResponse
import com.lorsatix.cardplus.tw.data.model.changeUserData.response.GetOneTimeTokenData
import com.lorsatix.cardplus.tw.data.model.home.CreditCardInfo
import com.lorsatix.cardplus.tw.data.model.home.HomeLandingInfo
import com.lorsatix.cardplus.tw.services.AATagging.page.AATaggingCardActivation as AATaggingCardActivition
import com.lorsatix.cardplus.tw.util.DateUtils
import com.lorsatix.cardplus.tw.util.FormatUtil
import com.lorsatix.cardplus.tw.view.base.ActivityBase
import com.lorsatix.cardplus.tw.view.cardactivation.CardActivationActivity
import com.lorsatix.cardplus.tw.view.cardactivation.CardActivationActivity.CardActivationListener
import com.lorsatix.cardplus.tw.view.uiutils.BitmapLoadUtil
import app.util.UiHelper
import input.format.DateSlashWatcher
import viewmodel.CreditCardViewModel

class CreditCardActiveFragment : Fragment() {

    private val TAG = "CreditCardActiveFragment"

    private lateinit var binding: FragmentSingleCardBinding
    private lateinit var uiHelper: UiHelper
    /**
     * Set from the arguments in setupViews or by setCreditCardData; reading it before either has
     * run throws, since it is lateinit.
     */
    private lateinit var creditCardData: CreditCardInfo
    private var cardNumber = ""
    /**
     * Dereferenced by the result handlers, so setListener must run before any activation or home
     * landing result is delivered.
     */
    private lateinit var listener: CardActivationActivity.CardActivationListener

    /**
     * Shared with the host activity; onCreateView calls into it at once, so setViewModel must come
     * first.
     */
    private lateinit var viewModel: CreditCardViewModel

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        setupViews(inflater, container)
        viewModel.setFragment(this)
        // The cast requires the hosting activity to be a CardActivationActivity.
        viewModel.setActivity(requireActivity() as CardActivationActivity)
        // Runs before observeViewModel so each result has been passed null through setValue before an
        // observer attaches. Every handler below does nothing on null.
        clearLiveData()

        observeViewModel()
        return binding.root
    }

    private fun clearLiveData() {
        viewModel.getOneTimeTokenResult().setValue(null)
        viewModel.getHomeLandingInfo().setValue(null)
        viewModel.getActivationResponse().setValue(null)
    }

    private fun setupViews(inflater: LayoutInflater, container: ViewGroup?) {
        // Inflate view and initialize UI components
        binding = FragmentSingleCardBinding.inflate(inflater, container, false)
        binding.submitButton.setOnClickListener { onSubmitClicked(it) }

        // newInstance leaves this key absent, so the card must then come from setCreditCardData.
        // newInstanceWithCardData always adds the key, so its data must be non-null to pass the
        // non-null cast below.
        arguments?.let {
            if (it.containsKey(ARG_CREDIT_CARD_DATA)) {
                val data = it.getSerializable(ARG_CREDIT_CARD_DATA) as CreditCardInfo
                setCreditCardData(data)

            }
        }

        binding.tileTitle.text = FormatUtil.getCreditCardTile(requireActivity(), false)
        binding.creditCardNumber.isClickable = false
        // The full number is shown masked by FormatUtil, and its last four digits are shown in a
        // separate field.
        binding.creditCardNumber.text = FormatUtil.toHideCardNumberString(getCreditCardData().getCcNO())

        cardNumber = getCreditCardData().getCcNO()
        binding.creditCardName.text = getCreditCardData().getCcDesc()
        binding.cardLastFourDigits.text = FormatUtil.getCardLastFourDigits(getCreditCardData().getCcNO())

        // The logo arrives through a callback; showCardLogo ignores a null bitmap, so the view
        // keeps its current image.
        BitmapLoadUtil.loadBitmap(
            requireContext(),
            getCreditCardData().getCcLogoPath()
        ) { bitmap -> showCardLogo(bitmap) }


        // Created before setupInputValidation, which depends on it.
        uiHelper = UiHelper()

        setupInputValidation()
    }

    private fun onSubmitClicked(view: View) {
        validateExpiryDate()
    }


    private fun showCardLogo(bitmap: Bitmap?) {
        if (bitmap != null) {
            binding.creditCardLogo.setImageBitmap(bitmap)
        }
    }

    /**
     * Each observer is bound to viewLifecycleOwner, so it is removed when the view is destroyed
     * and added again on the next onCreateView.
     */
    private fun observeViewModel() {
        viewModel.getActivationResponse().observe(
            viewLifecycleOwner
        ) { response ->
            handleActivationResponse(response)
        }

        viewModel.getHomeLandingInfo().observe(viewLifecycleOwner) { info ->
            handleHomeLandingInfo(info)
        }

        viewModel!!.getOneTimeTokenResult().observe(
            viewLifecycleOwner
        ) { data ->
            handleOneTimeToken(data)
        }
    }

    /**
     * Any non-null response first hides the progress indicator. Return code M0000 sets the success
     * flag and chains to fetchHomeLandingInfo, whose result ends the flow in
     * handleHomeLandingInfo. M0503 shows the incorrect-validity error and keeps the user on this
     * screen. Any other code sets the flag to false but still tags completion and calls the
     * listener.
     */
    private fun handleActivationResponse(response: OmniHeaderGenericResponse?) {

        if (response != null) {
            (requireActivity() as ActivityBase).dismissProgressLoading()
            if (response.getOmniHeaderValueResponse()?.getReturnCode() == "M0000") {
                viewModel.getActivationSucceeded().setValue(true)
                viewModel.fetchHomeLandingInfo()
            } else if (response.getOmniHeaderValueResponse()?.getReturnCode() == "M0503") {
                val str: String = getString(R.string.error_text_card_validity_incorrect)
                showErrorState(true, str)
                viewModel.getActivationSucceeded().setValue(false)
            } else {
                viewModel.getActivationSucceeded()
                    .setValue(false)

                AATaggingCardActivition.cardActivationComplete(
                    viewModel.getSelectedCard()?.getCcLogo(),
                    viewModel.getSelectedCard()?.getCcDesc()
                )

                (requireActivity() as ActivityBase).dismissProgressLoading()
                listener!!.onCardActivated()
            }
        }
    }

    /**
     * Last step after M0000: it records the completion tag with the selected card's logo and
     * description, then notifies the listener.
     */
    private fun handleHomeLandingInfo(info: HomeLandingInfo?) {
        if (info != null) {
            AATaggingCardActivition.cardActivationComplete(
                viewModel.getSelectedCard()?.getCcLogo(),
                viewModel!!.getSelectedCard()?.getCcDesc()
            )
            listener!!.onCardActivated()
        }
    }

    /**
     * Only a token whose header return code is M0000 moves on to activation. The expiry text is
     * read from the input at this point rather than passed on from validateExpiryDate.
     */
    private fun handleOneTimeToken(data: GetOneTimeTokenData?) {

        if (data != null) {

            // once the one-time token request succeeds, submit the entered expiry date
            val response = data
            // The cast to OmniHeaderGenericResponse gives access to the header; it throws if the
            // token data is not of that type.
            if ((response as OmniHeaderGenericResponse).getOmniHeaderValueResponse()
                    ?.getReturnCode() == "M0000"
            ) {
                viewModel.activateCard(binding.expiryDateInput.text?.trim().toString())
            }
        }
    }

    /**
     * When hasError is true, this sets the error style and shows the message. When it is false,
     * the message is ignored, hidden, and the normal style and default input background are
     * restored.
     */
    private fun showErrorState(hasError: Boolean, errorTextCardValidityEmpty: String) {
        if (hasError) {
            binding.expiryDateInput.setErrorState()
            binding.errorMessage.text = errorTextCardValidityEmpty
            binding.errorMessage.visibility = View.VISIBLE
        } else {
            binding.errorMessage.visibility = View.GONE
            binding.expiryDateInput.setNormalState()
            binding.expiryDateInput.setBackgroundResource(R.drawable.bg_edittext_input_view)
        }
    }


    /**
     * The checks run in order and stop at the first failure: empty input, then checkEffectiveDate,
     * then checkEffectiveDateMMYY. For example, an empty field shows the empty-validity message,
     * and a non-empty value that fails either date check shows the incorrect-validity message.
     * Only when every check passes does it clear the error, show the progress indicator and
     * request a token.
     */
    private fun validateExpiryDate() {
        val cardValidity = binding.expiryDateInput.text?.trim().toString()
        if (cardValidity.isEmpty()) {
            val str0 = getString(R.string.error_text_card_validity_empty)
            showErrorState(true, str0)
            return
        }
        if (!DateUtils.checkEffectiveDate(requireContext(), cardValidity, false)) {
            val str = getString(R.string.error_text_card_validity_incorrect)
            showErrorState(true, str)
            return
        }
        if (!DateUtils.checkEffectiveDateMMYY(cardValidity)) {
            val str = getString(R.string.error_text_card_validity_incorrect)
            showErrorState(true, str)
        } else {
            showErrorState(false, "")
            (requireActivity() as ActivityBase).showProgressLoading()
            // This requests the token with a fixed uppercase code; activation continues in the
            // token observer, not here.
            viewModel!!.requestOneTimeToken(true, "ccd050102".uppercase())
        }
    }


    /**
     * Limits the expiry field to the characters in only_number_capital_only and to at most 5
     * characters, with a numeric keyboard. DateSlashWatcher then reacts to each change in the
     * text.
     */
    private fun setupInputValidation() {
        // Set up input validation for the card validity field
        val VALID_PATTERN = getString(R.string.only_number_capital_only) // Valid characters


        uiHelper!!.setAllowedCharacters(
            VALID_PATTERN,
            binding.expiryDateInput
        ) // Set valid input pattern
        uiHelper!!.setMaxLength(
            5,
            binding.expiryDateInput
        ) // Set maximum length of card validity
        uiHelper!!.setInputType(
            InputType.TYPE_CLASS_NUMBER,
            binding.expiryDateInput
        ) // Set numeric input type

        binding.expiryDateInput.addTextChangedListener(DateSlashWatcher(binding.expiryDateInput))

        binding.expiryDateInput.setOnEditorActionListener { v: TextView, actionId: Int, event: KeyEvent? ->  // Handle editor actions (e.g., "Done" key)
            onEditorAction(v, actionId, event)
        }

    }

    /**
     * Done runs the same validation as the submit button. Returning false leaves the action
     * unconsumed, so the system's default handling still runs.
     */
    private fun onEditorAction(v: TextView?, actionId: Int, event: KeyEvent?): Boolean {
        // Handle editor actions (e.g., "Done" key)
        if (actionId == EditorInfo.IME_ACTION_DONE) {
            validateExpiryDate()
        }

        return false
    }

    /**
     * Returns the card being activated
     */
    fun getCreditCardData(): CreditCardInfo {
        return creditCardData
    }

    /**
     * Sets the card being activated
     */
    fun setCreditCardData(data: CreditCardInfo) {
        creditCardData = data
    }

    /**
     * Sets the listener notified when the activation completes
     */
    fun setListener(listener: CardActivationListener) {
        this.listener = listener
    }

    /**
     * Must be called before the view is created, because onCreateView uses the view model
     * immediately.
     */
    fun setViewModel(mViewModel: CreditCardViewModel){
        viewModel = mViewModel
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    companion object {
        private const val ARG_CREDIT_CARD_DATA = "arg_card_data"

        /**
         * Use this factory method to create a new instance of
         * this fragment.
         *
         * @return A new instance of fragment CreditCardActiveFragment.
         */
        fun newInstance(): CreditCardActiveFragment {
            // The argument bundle is empty, so setCreditCardData must be called before the view is
            // created.
            val fragment = CreditCardActiveFragment()
            val args = Bundle()
            fragment.setArguments(args)
            return fragment
        }


        /**
         * Use this factory method to create a new instance of
         * this fragment using the provided parameters.
         *
         * @return A new instance of fragment CreditCardActiveFragment.
         */
        fun newInstanceWithCardData(data: CreditCardInfo?): CreditCardActiveFragment {
            // The card is stored as a Serializable argument, so it is restored with the arguments
            // when the fragment is recreated, unlike a card set through setCreditCardData.
            val fragment = CreditCardActiveFragment()
            val args = Bundle()
            args.putSerializable(ARG_CREDIT_CARD_DATA, data)
            fragment.setArguments(args)
            return fragment
        }
    }
}
