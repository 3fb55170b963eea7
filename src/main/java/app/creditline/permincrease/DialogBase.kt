/*
 * Shows the finished permanent-increase page: the requested limit, formatted as a decimal and
 * styled by FormatUtil, and the case number in perm_complete_case_no. withArgs must be called
 * before the fragment is shown, since onCreateView reads both values with requireArguments, which
 * throws when no arguments are set.
 */
package app.creditline.permincrease

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.Fragment
import com.lorsatix.cardplus.tw.R
import com.lorsatix.cardplus.tw.util.FormatUtil
import com.lorsatix.cardplus.tw.view.base.ActivityBase

/** The completion page of a permanent increase: the limit applied for and the case's number. */
class DialogBase : Fragment() {
    /**
     * Returns the same fragment, so it can be chained after construction; a null caseNo is stored
     * as null.
     */
    fun withArgs(increasedLimit: String, caseNo: String?) = apply {
        arguments = Bundle().apply {
            putString(ARG_INCREASED_LIMIT, increasedLimit)
            putString(ARG_CASENO, caseNo)
        }
    }

    /**
     * The host activity must be an ActivityBase or the cast throws; with no activity the title is
     * skipped.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        (activity as ActivityBase?)?.setToolbarTitle(R.string.credit_line_increase_perm_title)
        val view = inflater.inflate(R.layout.fragment_perm_increase_complete, container, false)
        view.findViewById<TextView>(R.id.tvIncreasedLimit).text = FormatUtil.setSpannableFormatString(requireContext(),
            FormatUtil.toDecimalFormat(requireContext(), requireArguments().getString(ARG_INCREASED_LIMIT), false))
        view.findViewById<TextView>(R.id.tvCaseNo).text = getString(R.string.perm_complete_case_no, requireArguments().getString(ARG_CASENO))
        return view
    }

    companion object {
        private const val ARG_INCREASED_LIMIT = "ARG_INCREASED_LIMIT"
        private const val ARG_CASENO = "ARG_CASENO"
    }
}
