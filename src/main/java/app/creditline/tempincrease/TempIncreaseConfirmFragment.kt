/*
 * Shows the outcome of a temporary credit line increase request. newInstance stores the limits,
 * case number and result flag in the arguments, and onCreate reads each key only when present,
 * otherwise keeping the field defaults. onCreateView inflates the layout, sets the toolbar title
 * and wires the button to finish the activity. onViewCreated then sends the case number to tagging
 * and calls updateViews, which needs onCreate to have filled the fields and the binding to be
 * inflated.
 */
package app.creditline.tempincrease

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.lorsatix.cardplus.tw.view.base.ActivityBase as BaseActivity
import com.lorsatix.cardplus.tw.view.base.BaseFragment
import com.lorsatix.cardplus.tw.R
import com.lorsatix.cardplus.tw.services.AATagging.page.AATaggingCreditLineIncreasePage
import com.lorsatix.cardplus.tw.util.FormatUtil
import com.lorsatix.cardplus.tw.util.LogUtil
import app.binding.CreditLineTemporarySelectionCompletionBinding
import app.di.AppComponent

class TempIncreaseConfirmFragment : BaseFragment() {
    /**
     * Defaults to false, so a missing result argument leads to the failure layout in updateViews.
     */
    private var temporaryIncreaseResult = false
    private lateinit var binding: CreditLineTemporarySelectionCompletionBinding
    /**
     * Formatted amount strings as the caller passed them; getString can return null, so these may
     * end up null.
     */
    private var currentCreditLimit: String? = ""
    private var newCreditLimit: String? = ""
    private var availableCreditLimit: String? = ""
    private var caseNo = ""

    private val onClickListener = View.OnClickListener { view ->
        when (view.id) {
            R.id.btnNext -> {
                activity?.finish()
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (arguments != null && requireArguments().containsKey("ARG_TEMPORARY_INCREASE_RESULT")) {
            temporaryIncreaseResult =
                requireArguments().getBoolean("ARG_TEMPORARY_INCREASE_RESULT")
        }
        if (arguments != null && requireArguments().containsKey(
                "ARG_ORIGINAL_CREDIT_LIMIT"
        )
        ) {
            // Key names differ from field names: the approved increase value fills
            // availableCreditLimit and the provisional one fills newCreditLimit, matching how
            // newInstance stores them.
            currentCreditLimit = requireArguments().getString("ARG_ORIGINAL_CREDIT_LIMIT")
        }
        if (arguments != null && requireArguments().containsKey(
                "ARG_APPROVED_INCREASE_VALUE"
        )
        ) {
            availableCreditLimit = requireArguments().getString("ARG_APPROVED_INCREASE_VALUE")
        }
        if (arguments != null && requireArguments().containsKey(
                "ARG_APPROVED_PROVISIONAL_INCREASE_VALUE"
        )
        ) {
            newCreditLimit = requireArguments().getString("ARG_APPROVED_PROVISIONAL_INCREASE_VALUE")
        }
        if (arguments != null && requireArguments().containsKey(
                "ARG_CASENO"
        )
        ) {
            caseNo = requireArguments().getString(
                "ARG_CASENO"
            ).toString()
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = CreditLineTemporarySelectionCompletionBinding.inflate(inflater, container, false)
        val activity = activity as BaseActivity?
        if (activity != null) {
            activity.setToolbarTitle(R.string.credit_line_increase_temp_title)
        }
        binding.button.setOnClickListener(onClickListener)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        AATaggingCreditLineIncreasePage().tempIncreaseCompletePage(caseNo)
        updateViews()
    }

    override fun injectComponent(appComponent: AppComponent?) {
        appComponent?.inject(this)
    }

    private fun updateViews() {
        // On success the third section shows the current limit, the increase and their sum; both
        // limit strings must be non-null here or the !! throws.
        if (temporaryIncreaseResult) {
            binding.sectionThird.visibility = View.VISIBLE
            binding.textSixth.text = FormatUtil.setSpannableFormatString(requireContext(), currentCreditLimit)
            binding.textSecond.text = FormatUtil.setSpannableFormatString(requireContext(), newCreditLimit)
            val newLimitValue =
                FormatUtil.cleanDecimalFormat(currentCreditLimit!!).toDouble() +
                FormatUtil.cleanDecimalFormat(newCreditLimit!!).toDouble()
            binding.textFourth.text = FormatUtil.setSpannableFormatString(
                requireContext(),
                FormatUtil.toDecimalFormat(requireContext(), newLimitValue, false)
            )
            binding.textTitle.text = FormatUtil.getTemporaryValidDate()
        } else {
            // On failure the third section is hidden and the second shown, and the amount fields
            // keep their inflated content.
            binding.sectionThird.visibility = View.GONE
            binding.sectionSecond.visibility = View.VISIBLE
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    /**
     * Returns a new fragment, not this one, with every value in its arguments, so the values
     * outlive fragment recreation; the log line prints the raw inputs before they are stored.
     */
    fun newInstance(
        currentCreditLimit: String?,
        availableCreditLimit: String?,
        newCreditLimit: String?,
        caseNo: String?,
        completionResult: Boolean
    ): TempIncreaseConfirmFragment {
        LogUtil.debug(
            "TempIncreaseConfirmFrag" ,
            "currentCreditLimit: " + currentCreditLimit +
            "  newCreditLimit: " + newCreditLimit +
            "    availableCreditLimit:  " + availableCreditLimit +
            "  completionResult: " + completionResult)

        val b = Bundle()
        b.putString("ARG_ORIGINAL_CREDIT_LIMIT",
            currentCreditLimit
        )
        b.putString("ARG_APPROVED_INCREASE_VALUE",
            availableCreditLimit
        )
        b.putString("ARG_APPROVED_PROVISIONAL_INCREASE_VALUE",
            newCreditLimit
        )
        b.putBoolean("ARG_TEMPORARY_INCREASE_RESULT",
            completionResult
        )
        b.putString("ARG_CASENO", caseNo)
        val confirmationDialogFragment = TempIncreaseConfirmFragment()
        confirmationDialogFragment.arguments = b
        return confirmationDialogFragment
    }

    companion object
}
