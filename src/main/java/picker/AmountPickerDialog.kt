package picker

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import com.lorsatix.cardplus.tw.util.FormatUtil

/**
 * Lets the user pick one of the amounts; the picked amount (as given) goes to onPicked. A picker
 * that the system re-creates has neither, and closes.
 */
class AmountPickerDialog(private val amounts: Array<String> = emptyArray(), private val onPicked: (String) -> Unit = {}) : DialogFragment() {
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        if (savedInstanceState != null) dismiss()
        val list = LinearLayout(requireContext())
        list.orientation = LinearLayout.VERTICAL
        for (amount in amounts) {
            list.addView(TextView(requireContext()).apply {
                text = FormatUtil.toDecimalFormat(requireContext(), amount, true)
                setPadding(48, 32, 48, 32)
                setOnClickListener {
                    onPicked(amount)
                    dismiss()
                }
            })
        }
        return list
    }
}
