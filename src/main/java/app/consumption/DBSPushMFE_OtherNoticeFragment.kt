/*
 * Shows one fixed notice, the dbspushmfe_other_notice string, in a TextView built in code with 48
 * pixels of padding on every side instead of an inflated layout.
 */
package app.consumption

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.Fragment
import com.lorsatix.cardplus.tw.R

/** The notification settings' other notices. */
class DBSPushMFE_OtherNoticeFragment : Fragment() {
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        TextView(requireContext()).apply {
            setText(R.string.dbspushmfe_other_notice)
            setPadding(48, 48, 48, 48)
        }
}
