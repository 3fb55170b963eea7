/*
 * Presents a dialog where the user enters a start month and an end month as year/month text,
 * either by typing or through a month-and-year picker, and returns both strings to the parent
 * fragment manager. Text watchers on the two fields insert or remove the slash after the year and
 * attach or detach the confirm button's click listener depending on whether both fields have text.
 * On confirm, validateDates checks for empty fields, format and order. It then quietly clamps a
 * start before the loan start date or in the future, and an end in the future, and checks the
 * order again. padMonthField is called at many points to turn a single-digit month into two digits
 * before values are compared or sent.
 */
package ui.dialog

import android.content.DialogInterface
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.util.DisplayMetrics
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.view.inputmethod.EditorInfo
import android.widget.NumberPicker
import android.widget.TextView
import androidx.core.os.bundleOf
import androidx.fragment.app.DialogFragment
import app.binding.FragmentDateRangeBinding
import app.styleables.ViewIds
import com.lorsatix.cardplus.tw.R
import com.lorsatix.cardplus.tw.util.AppUtils
import androidx.appcompat.app.AlertDialog.Builder as DialogBuilder
import com.google.android.material.textfield.TextInputLayout
import java.util.Calendar

/**
 * Acts as its own click listener, so setConfirmButtonEnabled can detach and reattach the confirm
 * button handler without creating new listener objects.
 */
class DateRangeDialogFragment : DialogFragment(), View.OnClickListener {

    /**
     * Assigned in onCreateView and read by every other method, so none of them may run before the
     * view exists; listeners are wired only from onViewCreated.
     */
    private lateinit var _binding: FragmentDateRangeBinding
    /**
     * Loan start date in yyyy-MM-dd form, read from arguments in onCreate. validateDates uses it
     * as the lower bound for the start month, and a null value becomes an empty string there.
     */
    private var loanStartDate: String? = null

    /**
     * Shows a month and year picker dialog and writes the picked value into the given field
     */
    private fun showMonthYearPicker(textInputLayout: TextInputLayout) {
        val builder = DialogBuilder(
            requireContext(),
            R.style.AlertDialogTheme
        )
        builder.setCancelable(false)
        val view = View.inflate(requireContext(), R.layout.layout_month_year_picker, null)
        builder.setView(view)

        // Going back 84 months keeps the calendar month the same, so the month picker opens on the
        // current month and the year picker spans eight calendar years, from seven years back up
        // to the current year.
        val calendarMin = Calendar.getInstance()
        calendarMin.add(Calendar.MONTH, -84)
        val calendarMax = Calendar.getInstance()

        view.findViewById<NumberPicker>(ViewIds.monthPicker)?.minValue = 1
        view.findViewById<NumberPicker>(ViewIds.monthPicker)?.maxValue = 12
        // NumberPicker values run from 1 to 12 while Calendar.MONTH is zero-based, hence the plus
        // one. NumberPicker requires arr_months to hold at least twelve labels for this range.
        view.findViewById<NumberPicker>(ViewIds.monthPicker)?.value = calendarMin.get(Calendar.MONTH) + 1
        view.findViewById<NumberPicker>(ViewIds.monthPicker)?.displayedValues =
            requireActivity().resources?.getStringArray(R.array.arr_months)

        view.findViewById<NumberPicker>(ViewIds.yearPicker).minValue = calendarMin[Calendar.YEAR]
        view.findViewById<NumberPicker>(ViewIds.yearPicker).maxValue = calendarMax[Calendar.YEAR]
        view.findViewById<NumberPicker>(ViewIds.yearPicker).value = calendarMax[Calendar.YEAR]

        // Cancelling is turned off on the builder, so these two buttons are the only way to close
        // the picker.
        builder.setPositiveButton(
            R.string.button_confirm
        ) { di, _ -> onMonthYearPicked(view, textInputLayout, di) }
        builder.setNegativeButton(
            R.string.label_cancel
        ) { di, _ -> di.dismiss() }
        builder.show()
    }

    /**
     * Builds the field text from the two picker values. A month of 3 is formatted as 03, giving
     * year/03, which is the yyyy/MM form that validateDates expects. Setting the text fires the
     * target field's watcher just as typing would.
     */
    private fun onMonthYearPicked(view: View, layout: TextInputLayout?, di: DialogInterface) {
        val selectedYear = view.findViewById<NumberPicker>(ViewIds.yearPicker).value
        val selectedMonthIndex = view.findViewById<NumberPicker>(ViewIds.monthPicker).value
        val formattedSelectedMonth = String.format("%02d", selectedMonthIndex)
        val selectedDate = "$selectedYear/$formattedSelectedMonth"
        AppUtils.convertDateInTimeInMillis(selectedDate, "yyyy/MM")
        di.dismiss()
        layout?.editText?.setText(selectedDate)
    }

    /**
     * Returns true only when both fields pass the emptiness, format and order checks. Messages for
     * missing or misordered values go in error, and format messages go in helperText. The
     * emptiness and format checks come first, so the later millisecond conversions run only on
     * text that has passed the format check.
     */
    private fun validateDates(): Boolean {
        val startDateConfirmation = _binding.tilFilterStartDate.editText?.text?.toString()
        val endDateConfirmation = _binding.tilFilterEndDate.editText?.text?.toString()

        // A null text skips this check and reaches the format check as an empty string.
        if (startDateConfirmation?.isEmpty() == true) {
            _binding.tilFilterStartDate.error =
                requireContext().getString(R.string.str_please_select_starting_year)
            return false
        }

        if (!AppUtils.isDateInRequiredFormat(
                startDateConfirmation ?: "",
                "yyyy/MM"
            )
        ) {
            // Both fields are padded before returning, so a month typed as one digit is shown as
            // two digits beside the message and can pass on the next confirm.
            padMonthField(_binding.tilFilterStartDate)
            padMonthField(_binding.tilFilterEndDate)
            _binding.tilFilterStartDate.helperText =
                context?.resources?.getString(R.string.str_starting_year_and_month_cannot_be_before_the_date_you_apply)
            return false
        }

        if (endDateConfirmation?.isEmpty() == true) {
            _binding.tilFilterEndDate.error =
                requireContext().getString(R.string.str_please_select_end_year)
            return false
        }

        if (!AppUtils.isDateInRequiredFormat(
                endDateConfirmation ?: "",
                "yyyy/MM"
            )
        ) {
            padMonthField(_binding.tilFilterStartDate)
            padMonthField(_binding.tilFilterEndDate)
            _binding.tilFilterEndDate.helperText =
                context?.resources?.getString(R.string.str_end_date_cannot_be_before_or_in_the_future)
            return false
        }

        if (AppUtils.convertDateInTimeInMillis(
                startDateConfirmation ?: "",
                "yyyy/MM"
            ) > AppUtils.convertDateInTimeInMillis(
                endDateConfirmation ?: "",
                "yyyy/MM"
            )
        ) {
            padMonthField(_binding.tilFilterStartDate)
            padMonthField(_binding.tilFilterEndDate)
            _binding.tilFilterStartDate.error =
                requireContext().getString(R.string.str_start_year_cannot_be_later_than_the_end_year)
            return false
        }

        // A start month that falls before the loan start date or after now is not rejected. It is
        // replaced with the loan start month, converted from yyyy-MM-dd to yyyy/MM, and the
        // replacement fires the start field's watcher.
        if (AppUtils.convertDateInTimeInMillis(
                startDateConfirmation ?: "",
                "yyyy/MM"
            ) < AppUtils.convertDateInTimeInMillis(
                loanStartDate ?: "",
                "yyyy-MM-dd"
            ) || AppUtils.convertDateInTimeInMillis(
                startDateConfirmation ?: "",
                "yyyy/MM"
            ) > Calendar.getInstance().timeInMillis
        ) {
            _binding.tilFilterStartDate.editText?.setText(
                AppUtils.convertDate(
                    loanStartDate ?: "",
                    "yyyy-MM-dd",
                    "yyyy/MM"
                )
            )
        }

        // An end month later than now is replaced with the current month rather than rejected.
        if (AppUtils.convertDateInTimeInMillis(
                endDateConfirmation ?: "",
                "yyyy/MM"
            ) > Calendar.getInstance().timeInMillis
        ) {
            _binding.tilFilterEndDate.editText?.setText(AppUtils.getCurrentDate("yyyy/MM"))
        }

        // Reads the fields again because the clamps above may have rewritten them. For example, a
        // start clamped up to the loan start month can now be later than an end month that was
        // valid before.
        if (AppUtils.convertDateInTimeInMillis(
                _binding.tilFilterStartDate.editText?.text?.toString() ?: "",
                "yyyy/MM"
            ) > AppUtils.convertDateInTimeInMillis(
                _binding.tilFilterEndDate.editText?.text?.toString() ?: "",
                "yyyy/MM"
            )
        ) {
            padMonthField(_binding.tilFilterStartDate)
            padMonthField(_binding.tilFilterEndDate)
            _binding.tilFilterStartDate.error =
                requireContext().getString(R.string.str_start_year_cannot_be_later_than_the_end_year)
            return false
        }
        return true
    }

    private fun initView() {
        // One flag is shared by both watchers. It is set just before a watcher writes text back,
        // so the nested onTextChanged caused by that setText returns early instead of formatting
        // again.
        var ignoreChange = false

        _binding.tilFilterStartDate.editText?.setOnEditorActionListener { v, actionId, event ->
            this.onStartDateEditorAction(v, actionId, event)
        }

        _binding.tilFilterStartDate.editText?.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                _binding.tilFilterStartDate.isErrorEnabled = false
                _binding.tilFilterStartDate.helperText = ""

                if (ignoreChange) {
                    ignoreChange = false
                    return
                }
                var enteredDateLoanStatement = _binding.tilFilterStartDate.editText?.text.toString()
                // Typing the fourth digit after three gives start 3, before 0 and length 4, so a
                // slash is appended. Deleting the slash from a five-character value gives start 4,
                // so the last year digit is dropped too, leaving three characters.
                if (enteredDateLoanStatement.length == 4) {
                    if (before <= 4 && start < 4) {
                        enteredDateLoanStatement += "/"
                    } else {
                        enteredDateLoanStatement = enteredDateLoanStatement.dropLast(1)
                    }
                }
                // Text of every other length is also written back, which moves the cursor to the
                // end.
                ignoreChange = true
                _binding.tilFilterStartDate.editText?.run {
                    setText(enteredDateLoanStatement)
                    setSelection(text?.length ?: 0)
                }
            }

            // Runs after every change, including the write-back above, so the button state follows
            // the final text.
            override fun afterTextChanged(s: Editable?) {
                val startDate = s?.toString() ?: ""
                val endDate = _binding.tilFilterEndDate.editText?.text ?: ""
                setConfirmButtonEnabled(startDate.isNotEmpty() && endDate.isNotEmpty())
            }
        })

        _binding.tilFilterStartDate.editText?.setOnFocusChangeListener { v: View, hasFocus: Boolean ->
            this.onStartDateFocusChange(v, hasFocus)
        }

        _binding.tilFilterEndDate.editText?.setOnEditorActionListener { v, actionId, event ->
            this.onEndDateEditorAction(v, actionId, event)
        }

        _binding.tilFilterEndDate.editText?.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

                _binding.tilFilterEndDate.isErrorEnabled = false
                _binding.tilFilterEndDate.helperText = ""

                if (ignoreChange) {
                    ignoreChange = false
                    return
                }
                var enteredDateLoanStatement = _binding.tilFilterEndDate.editText?.text.toString()
                if (enteredDateLoanStatement.length == 4) {
                    if (before <= 4 && start < 4) {
                        enteredDateLoanStatement += "/"
                    } else {
                        enteredDateLoanStatement = enteredDateLoanStatement.dropLast(1)
                    }
                }
                ignoreChange = true
                _binding.tilFilterEndDate.editText?.run {
                    setText(enteredDateLoanStatement)
                    setSelection(text?.length ?: 0)
                }
            }

            // Unlike the start field, the end field is clamped while it is typed: a month later
            // than now becomes the current month, and that setText fires this watcher again.
            override fun afterTextChanged(s: Editable?) {
                val endDateInput = s?.toString() ?: ""  // Get the entered end date
                val endDateInMillis =
                    AppUtils.convertDateInTimeInMillis(endDateInput, "yyyy/MM")  // Convert to millis
                val currentMillis = Calendar.getInstance().timeInMillis  // Get current time in millis
                if (endDateInMillis > currentMillis) {
                    _binding.tilFilterEndDate.editText?.setText(AppUtils.getCurrentDate("yyyy/MM"))  // Set to current date if exceeded
                }
                val startDate =
                    _binding.tilFilterStartDate.editText?.text?.toString() ?: ""
                setConfirmButtonEnabled(
                    endDateInput.isNotEmpty() && startDate.isNotEmpty()
                )  // Enable confirm button if both dates are filled
            }
        })

        _binding.tilFilterEndDate.editText?.setOnFocusChangeListener { v: View, hasFocus: Boolean ->
            this.onEndDateFocusChange(v, hasFocus)
        }

        _binding.tilFilterStartDate.setEndIconOnClickListener { v: View ->
            this.onStartDateIconClick(v)
        }

        _binding.tilFilterEndDate.setEndIconOnClickListener { v: View ->
            this.onEndDateIconClick(v)
        }

        // Attached once here, so the button starts out clickable. The watchers then detach or
        // reattach the handler as the fields empty or fill.
        _binding.btnRePaymentScheduleConfirmation.setOnClickListener(this)
    }

    /**
     * Returning false lets the keyboard's default next action still run after the month has been
     * padded.
     */
    private fun onStartDateEditorAction(v: TextView?, actionId: Int, event: KeyEvent?): Boolean {
        if (actionId == EditorInfo.IME_ACTION_NEXT) {
            padMonthField(_binding.tilFilterStartDate)
        }
        return false
    }

    private fun onEndDateEditorAction(v: TextView?, actionId: Int, event: KeyEvent?): Boolean {
        if (actionId == EditorInfo.IME_ACTION_DONE) {
            padMonthField(_binding.tilFilterEndDate)
        }
        return false
    }

    private fun onStartDateFocusChange(v: View?, hasFocus: Boolean) {
        _binding.tilFilterStartDate.isErrorEnabled = false
        _binding.tilFilterStartDate.helperText = ""

        // Gaining focus in one field pads the other, so a month left as one digit is fixed when
        // the user switches fields.
        if (hasFocus) padMonthField(_binding.tilFilterEndDate)
    }

    private fun onEndDateFocusChange(v: View?, hasFocus: Boolean) {
        // Only the error is cleared here; the end field's helper text is left as it is.
        _binding.tilFilterEndDate.isErrorEnabled = false

        if (hasFocus) padMonthField(_binding.tilFilterStartDate)
    }

    private fun onStartDateIconClick(v: View?) {
        showMonthYearPicker(_binding.tilFilterStartDate)
    }

    private fun onEndDateIconClick(v: View?) {
        showMonthYearPicker(_binding.tilFilterEndDate)
    }

    /**
     * Disabling works by removing the click listener and dimming the button, not through
     * isEnabled, so a tap while disabled reaches no handler.
     */
    private fun setConfirmButtonEnabled(enable: Boolean) {
        if (enable) {
            _binding.btnRePaymentScheduleConfirmation.setOnClickListener(this)
            _binding.btnRePaymentScheduleConfirmation.alpha = 1.0f
        } else {
            _binding.btnRePaymentScheduleConfirmation.setOnClickListener(null)
            _binding.btnRePaymentScheduleConfirmation.alpha = 0.5f
        }
    }

    /**
     * The fields are padded again after validation so the result carries two-digit months where
     * the text was in yyyy/M form. The caller reads the strings under startDate and endDate from
     * the result set for keyDateRequest.
     */
    override fun onClick(v: View?) {
        if (v?.id == R.id.btnRePaymentScheduleConfirmation) {
            if (validateDates()) {
                padMonthField(_binding.tilFilterStartDate)
                padMonthField(_binding.tilFilterEndDate)
                val fragmentManager = parentFragmentManager
                val result = bundleOf(
                    "startDate" to _binding.tilFilterStartDate.editText?.text?.toString(),
                    "endDate" to _binding.tilFilterEndDate.editText?.text?.toString()
                )
                fragmentManager.setFragmentResult("keyDateRequest", result)
                dialog?.dismiss()
            }
        }
    }

    /**
     * Rewrites a value that AppUtils accepts as yyyy/M into yyyy/MM, for example year/3 into
     * year/03. Empty text and other forms are left untouched. The editText is dereferenced with
     * !!, so it must exist, and the setText fires the field's watcher.
     */
    private fun padMonthField(tilFilterDate: TextInputLayout) {
        val dateEntered = tilFilterDate.editText!!.text.toString()
        if (dateEntered.isNotEmpty()) {
            if (AppUtils.isValidFormat("yyyy/M", dateEntered)) {
                val formattedDate = AppUtils.convertDate(dateEntered, "yyyy/M", "yyyy/MM")
                tilFilterDate.editText!!.setText(formattedDate)
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            loanStartDate = it.getString("loanStartDate")
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        _binding = FragmentDateRangeBinding.inflate(inflater, container, false)
        return _binding.root
    }

    /**
     * Runs on every resume and widens the dialog window to 97 percent of the screen width with a
     * light dim. For example, a 1080-pixel-wide screen gives a 1047-pixel dialog, since the
     * product is truncated by toInt.
     */
    override fun onResume() {
        super.onResume()
        val displayMetrics = DisplayMetrics()
        requireActivity().windowManager?.defaultDisplay?.getMetrics(displayMetrics)
        val lp = WindowManager.LayoutParams()
        lp.copyFrom(dialog?.window?.attributes)

        lp.width = (displayMetrics.widthPixels * 0.97f).toInt()
        lp.dimAmount = 0.1f
        dialog?.window?.attributes = lp

        dialog?.window?.setBackgroundDrawableResource(R.drawable.dialog_bg_rounded_corner_with_8dp_inset)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initView()
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    companion object {
        /**
         * The loan start date must be in yyyy-MM-dd form, because validateDates parses it with
         * that pattern.
         */
        fun newInstance(sLoanStartDate: String) = DateRangeDialogFragment().apply {
            arguments = Bundle().apply {
                putString("loanStartDate", sLoanStartDate)
            }
        }
    }

}
