/*
 * Shows one of three billing pages in a frame under a row of three tabs; each show method marks
 * its tab selected, clears the other two, and replaces the frame's child fragment with a new page
 * instance. Arguments come from the Bundle constructor or from the fragment arguments.
 * onCreateView settles args, picks the first page from its flags, then sends tab clicks to the
 * same show methods through onClick. The binding must be inflated before any show method or
 * navigateTo runs.
 */
package app.cardsummary

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import app.binding.CardSummaryBinding3
import com.lorsatix.cardplus.tw.R

class CardSummaryFragment() : Fragment(), View.OnClickListener {
    private lateinit var binding: CardSummaryBinding3
    private var notificationTag:String = ""
    private var deeplinkForm:String = ""

    constructor(bundle: Bundle?) : this() {
        // args is filled here and, after recreation through the no-argument constructor, from
        // arguments in onCreateView.
        args = bundle
    }

    companion object {

        fun newInstance(args: Bundle?): CardSummaryFragment {
            val fragment = CardSummaryFragment(args)
            fragment.arguments = args
            return fragment
        }

        /**
         * Each code equals its constant's name, and navigateTo matches these strings, so the three
         * codes must stay distinct.
         */
        enum class BillingPage(val code: String) {
            CURRENT_BILLED("CURRENT_BILLED"),
            UN_BILLED_STATEMENT("UN_BILLED_STATEMENT"),
            E_STATEMENT_BILLED("E_STATEMENT_BILLED")
        }
    }

    private var args: Bundle? = null

    private fun showCurrentBilled() {
        binding.currentBilledTab.isSelected = true
        binding.unBilledTab.isSelected = false
        binding.eStatementTab.isSelected = false

        val currentBilledFragment = CurrentBilledFragment()
        childFragmentManager.beginTransaction().replace(R.id.frame, currentBilledFragment).commit()
    }

    private fun showEStatement() {
        binding.currentBilledTab.isSelected = false
        binding.unBilledTab.isSelected = false
        binding.eStatementTab.isSelected = true

        childFragmentManager.beginTransaction().replace(R.id.frame, CardSummaryEStatementFragment())
            .commit()
    }

    private fun showUnBilledStatement() {
        binding.currentBilledTab.isSelected = false
        binding.unBilledTab.isSelected = true
        binding.eStatementTab.isSelected = false
        // Only this page receives args; the other two pages are built with no arguments.
        childFragmentManager.beginTransaction().replace(R.id.frame, UnBilledStatementFragment(args))
            .commit()
    }

    private fun bindClickListeners() {
        binding.currentBilledTab.setOnClickListener(this)
        binding.unBilledTab.setOnClickListener(this)
        binding.eStatementTab.setOnClickListener(this)
    }

    // The current billed page is only opened when POSITION is -1 and no quick link to unbilled was requested
    private fun openInitialPage() {
        when {
            args?.getBoolean("QUICKLINK_TO_ESTATEMENT", false) == true -> {
                navigateTo(BillingPage.E_STATEMENT_BILLED.code)
            }

            // With POSITION absent, getInt returns 0, and 0 != -1 opens the unbilled page; with
            // args null, null != -1 is true, so the !! operand is never evaluated.
            args?.getInt("POSITION") != -1 || args?.getBoolean("isQuickLinkToUnbill", false)!! -> {
                navigateTo(BillingPage.UN_BILLED_STATEMENT.code)
            }

            else -> {
                navigateTo(BillingPage.CURRENT_BILLED.code)
            }
        }
    }

    override fun onClick(v: View?) {
        // A null view, or an id that is not one of the three tabs, does nothing.
        if (v?.id == binding.currentBilledTab.id) {
            showCurrentBilled()
        } else if (v?.id == binding.unBilledTab.id) {
            showUnBilledStatement()
        } else if (v?.id == binding.eStatementTab.id) {
            showEStatement()
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding =
            DataBindingUtil.inflate(inflater, R.layout.fragment_card_summary_page, container, false)
        // A bundle passed to the constructor takes precedence, and arguments are used only when
        // args was never set.
        if (args == null) args = arguments
        arguments?.let {
            notificationTag = it.getString("NOTIFICATION_TAG", "")
            deeplinkForm = it.getString("DEEPLINK_FORM","")
        }
        // This call must stay after inflation because the show methods read binding; each call
        // commits a new child fragment into the frame.
        openInitialPage()
        bindClickListeners()
        return binding.root
    }

    fun hasCardNumber(): Boolean {
        // This is true only for a non-empty CARD_NUMBER string; a null args or a missing key gives
        // false.
        return !args?.getString("CARD_NUMBER", "").isNullOrEmpty()
    }

    fun navigateTo(destinationPage: String) {
        // A string that matches none of the three codes leaves the tabs and the frame unchanged.
        when {
            destinationPage == BillingPage.CURRENT_BILLED.code -> showCurrentBilled()
            destinationPage == BillingPage.UN_BILLED_STATEMENT.code -> showUnBilledStatement()
            destinationPage == BillingPage.E_STATEMENT_BILLED.code -> showEStatement()
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
