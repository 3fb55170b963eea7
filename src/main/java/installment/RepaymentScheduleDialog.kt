/*
 * Shows an installment repayment schedule in a dialog that fills most of the screen. newInstance
 * puts the total tenor and the parcelable repayment data into the arguments. onCreate reads the
 * data back, onCreateView inflates the binding, and onViewCreated fills in the principal and fixed
 * payment amounts. It also hands the tenor and payment list to RepaymentScheduleAdapter. Amounts
 * are shown after the amount sign string as styled spans.
 */
package installment

import android.graphics.Color
import android.graphics.Typeface
import android.os.Bundle
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.text.style.RelativeSizeSpan
import android.text.style.StyleSpan
import android.util.DisplayMetrics
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import androidx.fragment.app.DialogFragment
import androidx.recyclerview.widget.LinearLayoutManager
import databinding.RepaymentScheduleBinding
import com.lorsatix.cardplus.tw.R
import com.lorsatix.cardplus.tw.data.model.installment.UnBilledInstallmentRepaymentData
import java.text.DecimalFormat
import java.text.DecimalFormatSymbols
import java.util.Locale

class RepaymentScheduleDialog : DialogFragment() {
    private var repaymentData: UnBilledInstallmentRepaymentData? = null
    /**
     * It is assigned in onCreateView, so initView may run only afterwards, as it does from
     * onViewCreated.
     */
    private lateinit var _binding: RepaymentScheduleBinding

    private fun initView() {
        _binding.tvPrincipalAmount.text = formatAmount(repaymentData?.body?.principalAmount)
        _binding.tvFixedPayment.text = formatAmount(repaymentData?.body?.fixedPayment)
        _binding.rvPayments.layoutManager = LinearLayoutManager(requireContext())
        // A missing payment list becomes an empty ArrayList, so the adapter always receives a
        // list.
        _binding.rvPayments.adapter = RepaymentScheduleAdapter(requireContext(), arguments?.getString("totalTenor"), repaymentData?.body?.payments ?: ArrayList())
        _binding.btnClose.setOnClickListener { onCloseClicked(it) }
    }

    private fun onCloseClicked(view: View) {
        dismiss()
    }

    private fun formatAmount(amount: String?): SpannableStringBuilder {
        // Whole-number amounts are shown without decimals
        var format = "#,##0.00"
        try {
            amount?.toInt()
            format = "#,###"
        } catch (e: NumberFormatException) {

        }
        var formattedMoney = amount
        try {
            val number = if (amount != null) amount.toDouble() else 0
            val decimalFormat: DecimalFormat = DecimalFormat(format, DecimalFormatSymbols(Locale.TAIWAN))
            formattedMoney = decimalFormat.format(number)
        } catch (e: Exception) {

        }


        val multiLanguageTxt: String = requireContext().getString(R.string.amount_sign) + " " + formattedMoney
        val ssb: SpannableStringBuilder = SpannableStringBuilder(multiLanguageTxt)
        // Start and end mark the first occurrence of the formatted amount in the combined text;
        // the size, color and bold spans below all use that range.
        val startIndex: Int = multiLanguageTxt.indexOf(formattedMoney ?: "")
        val endIndex: Int = multiLanguageTxt.indexOf(formattedMoney ?: "") + (formattedMoney?.length ?: 0)
        //Set character size
        val sizeSpan: RelativeSizeSpan = RelativeSizeSpan(1.8f)
        ssb.setSpan(sizeSpan, startIndex, endIndex, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)

        //Set character color
        val colorSpan: ForegroundColorSpan = ForegroundColorSpan(Color.parseColor("#172633"))
        ssb.setSpan(colorSpan, startIndex, endIndex, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)

        //Set character font
        val boldSpan = StyleSpan(Typeface.BOLD)

        ssb.setSpan(boldSpan, startIndex, endIndex, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        return ssb
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Reads the key that newInstance writes. A missing bundle or entry leaves repaymentData
        // null, and initView then shows "0" amounts and an empty list.
        repaymentData = this.arguments?.getParcelable("rePaymentData")
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        _binding = RepaymentScheduleBinding.inflate(inflater, container, false)
        return _binding.root
    }

    override fun onResume() {
        super.onResume()
        val metrics = DisplayMetrics()
        requireActivity().windowManager?.defaultDisplay?.getMetrics(metrics)
        val params = WindowManager.LayoutParams()
        params.copyFrom(dialog?.window?.attributes)
        // Recomputed from the current display on every resume. For example, a 1080 by 2340 pixel
        // screen gives a 1047 by 2106 window.
        params.width = (metrics.widthPixels * 0.97f).toInt()
        params.height = (metrics.heightPixels * 0.9f).toInt()
        dialog?.window?.attributes = params as WindowManager.LayoutParams
        dialog?.window?.setBackgroundDrawableResource(R.drawable.dialog_bg_rounded_corner_with_8dp_inset)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initView()
    }

    companion object Factory {
        /**
         * Both values go into the arguments under the keys that onCreate and initView read back;
         * totalTenor reaches the adapter as the raw string.
         */
        fun newInstance(totalTenor:String?,rePaymentScheduleData: UnBilledInstallmentRepaymentData?): RepaymentScheduleDialog {
            val repaymentScheduleDialog = RepaymentScheduleDialog()
            val extras = Bundle()
            extras.putString("totalTenor", totalTenor)
            extras.putParcelable("rePaymentData", rePaymentScheduleData)
            repaymentScheduleDialog.arguments = extras
            return repaymentScheduleDialog
        }
    }
}
