/*
 * Shows the completion screen for a temporary credit line increase. newInstance stores a case
 * number in the arguments and onCreate reads it back. onCreateView inflates the layout, sets the
 * toolbar title and wires the button, and onViewCreated reports the case number to the tagging
 * page.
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
import app.binding.CreditLimitSuccessBinding
import app.di.AppComponent

class CreditLimitSuccessFragment : BaseFragment() {

    private lateinit var binding: CreditLimitSuccessBinding
    /**
     * Stays empty when no case number argument is supplied, and onCreate must fill it before
     * onViewCreated sends it to tagging.
     */
    private var caseNo = ""

    private val onClickListener = View.OnClickListener {
            view ->
        when (view.id) {
            // Finishing the activity closes the whole screen stack it hosts, not just this
            // fragment.
            R.id.btnNext -> {
                activity?.finish()
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (arguments != null && requireArguments().containsKey("ARG_CASENO")) {
            caseNo = requireArguments().getString("ARG_CASENO").toString()
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = CreditLimitSuccessBinding.inflate(inflater, container, false)
        // The cast is nullable, so a detached fragment skips the title, but a host that is not an
        // ActivityBase throws ClassCastException.
        val activity = activity as BaseActivity?
        if (activity != null) {
            activity.setToolbarTitle(R.string.credit_line_increase_temp_title)
        }
        binding.button.setOnClickListener(onClickListener)
        return binding.root
    }

    override fun injectComponent(appComponent: AppComponent?) {
        appComponent?.inject(this)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        AATaggingCreditLineIncreasePage().tempIncreaseCompletePage(caseNo)
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    /**
     * Builds and returns a separate fragment rather than configuring this one; the key must match
     * the one onCreate reads.
     */
    fun newInstance(caseNo: String): CreditLimitSuccessFragment {
        val bundle = Bundle()
        val creditLimitSuccessFragment = CreditLimitSuccessFragment()
        bundle.putString("ARG_CASENO", caseNo)
        creditLimitSuccessFragment.arguments = bundle
        return creditLimitSuccessFragment
    }

    companion object
}
