/*
 * Shows a payment-failure screen with the total, discount, payable amount and an error message.
 * newInstance packs the values into arguments, and init copies them into fields and fills the
 * views. Each of the three buttons sends an analytics event and then hands the amounts to an
 * OnRewardsResultFailListener. The companion's hasClicked flag is shared by all instances and
 * decides whether onViewCreated sends a page event. When no DBS account is available, the DBS
 * button opens a two-button dialog whose first button takes the other-bank path instead.
 */
package app.confirm

import android.app.Dialog
import android.content.Context
import android.graphics.Color
import android.graphics.Typeface
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.text.SpannableString
import android.text.style.StyleSpan
import android.util.DisplayMetrics
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.view.WindowManager
import androidx.fragment.app.Fragment
import app.binding.FragmentRewardsResultFailFragmentBinding
import app.binding.LayoutRedeemCustomDialogButtonTwoBinding
import com.lorsatix.cardplus.tw.view.base.ActivityBase as BaseActivity
import com.lorsatix.cardplus.tw.R
import com.lorsatix.cardplus.tw.services.AATagging.page.AATaggingPayment
import com.lorsatix.cardplus.tw.util.FormatUtil
import com.lorsatix.cardplus.tw.util.LogUtil

class RewardsResultFailFragment : Fragment() {
    companion object {
        /**
         * Lives in the companion, so it outlives any single fragment; each button handler sets it
         * to true, and only setClicked can set it back.
         */
        private var hasClicked = false

        /**
         * The keys written here must match the ones init reads. A null value is still stored under
         * its key, so containsKey is true and the matching field becomes null rather than keeping
         * its default.
         */
        fun newInstance(subSection2FlowType: String?, subSection3RewardsFlowType: String?,
                        subSection4RewardsType: String?, errorMessage: String?,
                        totalPayableAmount: String?, discountedAmount: String?,
                        amountPayableAfterDiscount: String?, schemeName: String?,
                        isDBSAccountAvailable: Boolean, paymentMode: String?): RewardsResultFailFragment {
            val bundle = Bundle()
            bundle.putString("ARG_ERROR_MESSAGE", errorMessage)
            bundle.putString("TOTAL_PAYABLE_AMOUNT", totalPayableAmount)
            bundle.putString("DISCOUNTED_AMOUNT", discountedAmount)
            bundle.putString("SCHEME_NAME", schemeName)
            bundle.putString(
                "AMOUNT_PAYABLE_AFTER_DISCOUNT",
                amountPayableAfterDiscount
            )
            bundle.putBoolean(
                "ARG_IS_DBS_ACCOUNT_AVAILABLE",
                isDBSAccountAvailable
            )
            bundle.putString("PAYMENT_MODE", paymentMode)

            bundle.putString("SUBSECTION2_AA_TAGGING", subSection2FlowType)
            bundle.putString(
                "SUBSECTION3_AA_TAGGING",
                subSection3RewardsFlowType
            )
            bundle.putString("SUBSECTION4_AA_TAGGING", subSection4RewardsType)
            val fragment = RewardsResultFailFragment()
            fragment.arguments = bundle
            return fragment
        }

        /**
         * Lets the host set the shared flag, for example to false before showing a new instance,
         * so its onViewCreated sends no page event.
         */
        fun setClicked(clicked: Boolean) {
            hasClicked = clicked
        }
    }

    private var dialog: Dialog? = null
    private var listener: OnRewardsResultFailListener? = null
    /**
     * Stays false when the argument is absent, which sends the DBS button to the no-account
     * dialog.
     */
    private var isDbsAccountAvailable = false

    private lateinit var binding: FragmentRewardsResultFailFragmentBinding
    private lateinit var dialogBinding: LayoutRedeemCustomDialogButtonTwoBinding
    private var totalPayableAmount: String? = ""
    private var discountedAmount: String? = ""
    private var amountPayableAfterDiscount: String? = ""
    private var schemeName: String? = ""
    /**
     * Defaults to a single space, so without a PAYMENT_MODE argument it never equals the DBS title
     * and every analytics call takes the "others" branch.
     */
    private var paymentMode: String? = " "
    private var subSection2Tagging: String? = ""
    private var subSection3Tagging: String? = ""
    private var subSection4Tagging: String? = ""

    /**
     * Runs from onCreateView right after binding is assigned, and must not run before it. The
     * click handlers are attached before args!!, which throws if the fragment was created without
     * arguments.
     */
    fun init() {
        val args = arguments
        binding.cancelButton.setOnClickListener(this::onCancelClick)
        binding.payDbsButton.setOnClickListener(this::onPayDbsClick)
        binding.payOtherBankButton.setOnClickListener(this::onPayOtherBankClick)

        args!!
        // The total line is only filled when its key is present; otherwise the view keeps its
        // layout text.
        if (args.containsKey("TOTAL_PAYABLE_AMOUNT")) {
            totalPayableAmount = args.getString("TOTAL_PAYABLE_AMOUNT")
            val str =
                getString(R.string.total_payable_amount,
                    FormatUtil.toDecimalFormat(
                        activity, totalPayableAmount, true
                    )
                )
            binding.totalPayableAmountText.text = str
        }

        if (args.containsKey("PAYMENT_MODE")) {
            paymentMode = args.getString("PAYMENT_MODE")
        }

        if (args.containsKey("SCHEME_NAME")) {
            schemeName = args.getString("SCHEME_NAME")
        }

        if (args.containsKey("DISCOUNTED_AMOUNT")) {
            discountedAmount = args.getString("DISCOUNTED_AMOUNT")
        }

        if (args.containsKey("ARG_IS_DBS_ACCOUNT_AVAILABLE")) {
            isDbsAccountAvailable =
                args.getBoolean("ARG_IS_DBS_ACCOUNT_AVAILABLE")
        }

        // Unlike the other amounts, this line is always set: with no SCHEME_NAME or
        // DISCOUNTED_AMOUNT argument it formats the default empty strings.
        val discountedTxt = getString(
            R.string.discountedAmount, schemeName,
            FormatUtil.toDecimalFormat(
                activity, discountedAmount, true
            )
        )
        binding.discountedAmountText.text = discountedTxt

        if (args.containsKey("AMOUNT_PAYABLE_AFTER_DISCOUNT")) {
            amountPayableAfterDiscount =
                args.getString("AMOUNT_PAYABLE_AFTER_DISCOUNT")
            val payableAfterDiscountTxt = getString(
                R.string.payable_after_discount,
                FormatUtil.toDecimalFormat(
                    activity, amountPayableAfterDiscount, true
                )
            )
            binding.amountPayableAfterDiscountText.text = payableAfterDiscountTxt
            val disclaimerInsert = getString(
                R.string.payment_disclaimer,
                FormatUtil.toDecimalFormat(
                    activity, amountPayableAfterDiscount, true
                )
            )
            // The formatted payable amount is inserted twice, once into the disclaimer insert and
            // then that insert into the full disclaimer.
            val disclaimerTxt = getString(R.string.payment_rewards_disclaimer, disclaimerInsert)

            val spannableString = SpannableString(disclaimerTxt)
            // Bolds characters 0 until disclaimerInsert.length of the full text. For example, an
            // insert of 20 characters bolds indices 0 to 19, which match the insert only when it
            // opens the resource string.
            spannableString.setSpan(StyleSpan(Typeface.BOLD), 0, disclaimerInsert.length, 0)
            binding.disclaimerText.text = spannableString
        }

        if (args.containsKey("ARG_ERROR_MESSAGE")) {
            val errorMsg = args.getString("ARG_ERROR_MESSAGE")
            binding.errorMessageText.text = errorMsg
        }

        //AA Tagging
        if (args.containsKey("SUBSECTION2_AA_TAGGING"))
            // These three values go into every analytics call in the click handlers and
            // onViewCreated.
            subSection2Tagging = args.getString("SUBSECTION2_AA_TAGGING")
        if (args.containsKey("SUBSECTION3_AA_TAGGING"))
            subSection3Tagging = args.getString("SUBSECTION3_AA_TAGGING")
        if (args.containsKey("SUBSECTION4_AA_TAGGING"))
            subSection4Tagging = args.getString("SUBSECTION4_AA_TAGGING")
    }

    /**
     * The cast to BaseActivity sits outside the try, so a different host activity throws. The try
     * only covers a missing action bar, whose null dereference is caught and logged.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        (requireActivity() as BaseActivity).setupToolbar()

        try {
            (requireActivity() as BaseActivity).supportActionBar!!.setDisplayHomeAsUpEnabled(false)
        } catch (e: Exception) {
            LogUtil.debug(
                "RewardsResultFailFragment",
                Log.getStackTraceString(e)
            )
        }
    }

    /**
     * Inflates the binding and fills it straight away through init, so fields such as paymentMode
     * are set before onViewCreated and onResume read them.
     */
    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentRewardsResultFailFragmentBinding.inflate(inflater, container, false)
        init()
        return binding.root
    }

    /**
     * Repeats the toolbar setup on every resume and titles it with paymentMode, which init has
     * already read.
     */
    override fun onResume() {
        super.onResume()
        (requireActivity() as BaseActivity).setupToolbar()
        (requireActivity() as BaseActivity).setToolbarTitle(paymentMode)

        try {
            (requireActivity() as BaseActivity).supportActionBar!!.setDisplayHomeAsUpEnabled(false)
        } catch (e: Exception) {
            LogUtil.debug("ResultFragment", Log.getStackTraceString(e))
        }
    }

    /**
     * Sends a page event only if some button press has set the shared flag. The DBS or others
     * event is chosen by comparing paymentMode with the DBS title resource.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        if (hasClicked) {
            //AA EVENTS_________________________________
            if (paymentMode == getString(R.string.payment_DBS_main_title)) {
                AATaggingPayment.dbsRewardsSuccessPaymentFail(
                    subSection2Tagging,
                    subSection3Tagging,
                    subSection4Tagging
                )
            } else {
                AATaggingPayment.otherRewardsSuccessPaymentFail(
                    subSection2Tagging,
                    subSection3Tagging,
                    subSection4Tagging
                )
            }
        }
    }

    /**
     * Dismisses any open dialog with the view and clears the field, so the dialog does not outlive
     * the view.
     */
    override fun onDestroyView() {
        dialog?.dismiss()
        dialog = null
        super.onDestroyView()
    }

    /**
     * Tags the event, then calls the listener. listener!! throws if setListener was never called
     * or was given null.
     */
    private fun onCancelClick(v: View) {
        hasClicked = true
        //AA EVENTS________________________________________
        if (paymentMode == getString(R.string.payment_DBS_main_title)) {
            AATaggingPayment.dbsRewardSuccessPaymentFailButtonEvents(
                subSection2Tagging, subSection3Tagging,
                subSection4Tagging, "btnCancel"
            )
        } else
            AATaggingPayment.othersRewardSuccessPaymentFailButtonEvents(
                subSection2Tagging, subSection3Tagging,
                subSection4Tagging, "btnCancel"
            )
        listener!!.onCancel()
    }

    /**
     * The tag is sent first in every case. Only then does the account flag choose between the
     * listener call and the dialog.
     */
    private fun onPayDbsClick(v: View) {
        hasClicked = true
        //AA EVENTS________________________________________
        if (paymentMode == getString(R.string.payment_DBS_main_title)) {
            AATaggingPayment.dbsRewardSuccessPaymentFailButtonEvents(
                subSection2Tagging, subSection3Tagging,
                subSection4Tagging, "btnPayDBS"
            )
        } else
            AATaggingPayment.othersRewardSuccessPaymentFailButtonEvents(
                subSection2Tagging, subSection3Tagging,
                subSection4Tagging, "btnPayDBS"
            )
        // The amounts reach the listener in the order total, payable after discount, discount and
        // scheme name, matching the interface parameters.
        if (isDbsAccountAvailable) {
            listener!!.onPayWithDbs(
                totalPayableAmount,
                amountPayableAfterDiscount,
                discountedAmount,
                schemeName
            )
        } else showCustomDialog(
            requireContext(),
            getString(R.string.dialog_header_nodbs_account),
            getString(R.string.dialog_message_nodbs_account),
            getString(R.string.payment_others_main_title),
            getString(R.string.button_cancel)
        )
    }

    /**
     * Always goes to the other-bank callback whatever the DBS account flag is.
     */
    private fun onPayOtherBankClick(v: View) {
        hasClicked = true
        //AA EVENTS________________________________________
        if (paymentMode == getString(R.string.payment_DBS_main_title)) {
            AATaggingPayment.dbsRewardSuccessPaymentFailButtonEvents(
                subSection2Tagging, subSection3Tagging,
                subSection4Tagging, "btnPayOtherBank"
            )
        } else
            AATaggingPayment.othersRewardSuccessPaymentFailButtonEvents(
                subSection2Tagging, subSection3Tagging,
                subSection4Tagging, "btnPayOtherBank"
            )
        listener!!.onPayWithOtherBank(
            totalPayableAmount,
            amountPayableAfterDiscount,
            discountedAmount,
            schemeName
        )
    }

    /**
     * Builds a new Dialog on each call and replaces the field, and dialogBinding is only assigned
     * here. The dialog is not cancelable, so it closes only through its two buttons or
     * onDestroyView.
     */
    private fun showCustomDialog(
        context: Context, title: String,
        msg: String, button1Text: String, button2Text: String
    ) {
        dialog = Dialog(context)
        dialog!!.requestWindowFeature(Window.FEATURE_NO_TITLE)
        dialogBinding = LayoutRedeemCustomDialogButtonTwoBinding.inflate(layoutInflater)
        dialog!!.setContentView(dialogBinding.root)
        dialog!!.setCancelable(false)

        val displayMetrics = DisplayMetrics()
        requireActivity().windowManager.defaultDisplay.getMetrics(displayMetrics)
        val width = displayMetrics.widthPixels
        val height = displayMetrics.heightPixels
        val layoutParams = WindowManager.LayoutParams()
        layoutParams.copyFrom(dialog!!.window!!.attributes)
        // Both sizes come from the full display metrics; on a 1080 by 2340 pixel screen the dialog
        // is 864 wide and 936 tall.
        layoutParams.width = (width * 0.8f).toInt()  // 80% of screen width
        layoutParams.height = (height * 0.4f).toInt() // 40% of screen height
        dialog!!.window!!.attributes = layoutParams

        dialogBinding.dialogTitle.text = title
        dialogBinding.dialogMessage.text = msg
        dialogBinding.dialogPayOtherBankButton.text = button1Text
        dialogBinding.dialogCancelButton.text = button2Text
        dialogBinding.dialogPayOtherBankButton.setOnClickListener(this::onDialogPayOtherBankClick)
        dialogBinding.dialogCancelButton.setOnClickListener(this::onDialogCancelClick)
        // This check comes after window has already been dereferenced with !! above, so by this
        // point a null window would already have thrown.
        if (dialog!!.window != null) {
            dialog!!.window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        }
        dialog!!.show()
    }

    /**
     * Always sends the "others" event, whatever paymentMode is. It does not touch hasClicked,
     * which onPayDbsClick set before opening the dialog.
     */
    private fun onDialogPayOtherBankClick(v: View) {
        dialog!!.dismiss()
        //AA EVENTS________________________________________
        AATaggingPayment.othersRewardSuccessPaymentFailButtonEvents(
            subSection2Tagging, subSection3Tagging,
            subSection4Tagging, "btnPayOtherBank"
        )
        listener!!.onPayWithOtherBank(
            totalPayableAmount,
            amountPayableAfterDiscount,
            discountedAmount,
            schemeName
        )
    }

    /**
     * Only closes the dialog; no listener call and no analytics event.
     */
    private fun onDialogCancelClick(v: View) {
        dialog!!.dismiss()
    }

    /**
     * The parameter names differ from the fragment's fields. Callers pass totalPayableAmount,
     * amountPayableAfterDiscount, discountedAmount and schemeName, in that order, and any of them
     * may be null.
     */
    interface OnRewardsResultFailListener {
        fun onPayWithDbs(
            totalBillAmount: String?, amountCurrentDue: String?,
            amountRedeemedWithPoints: String?, schemeName: String?
        )

        fun onPayWithOtherBank(
            totalBillAmount: String?, amountCurrentDue: String?,
            amountRedeemedWithPoints: String?, schemeName: String?
        )

        fun onCancel()
    }

    /**
     * Must be called before any button press. Passing null is accepted here, but every later
     * handler then throws on listener!!.
     */
    fun setListener(listener: OnRewardsResultFailListener?) {
        this.listener = listener
    }
}
