package com.lorsatix.cardplus.tw.view.home

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.Button
import android.widget.LinearLayout
import android.widget.TextView
import androidx.fragment.app.Fragment
import app.cardsummary.CardSummaryFragment
import app.payment.home.UnBilledStatementFragment
import com.lorsatix.cardplus.tw.R
import com.lorsatix.cardplus.tw.view.base.ActivityBase

/**
 * The home: its pages sit behind the bottom navigation, and the extra "extra_go_page_tag" picks
 * the page to open (the card summary gets the other extras); the toolbar's button logs out. The
 * running instance is in [instance].
 */
class MainActivity : ActivityBase() {

    /** A home page: its tag, its title and how to make it. */
    class Page(val tag: String, val titleResId: Int, val create: () -> Fragment)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        instance = this
        setToolbarTitle(R.string.app_name)
        setNavigationVisible(true)
        val navigation = findViewById<LinearLayout>(R.id.bottom_navigation)
        for (page in PAGES) {
            navigation.addView(Button(this).apply {
                text = getString(page.titleResId)
                tag = page.tag
                isAllCaps = false
                setOnClickListener { showPage(page.tag) }
            }, LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1f))
        }
        if (savedInstanceState == null) showPage(intent.getStringExtra(EXTRA_GO_PAGE_TAG))
        val loader = HomeLoader(this)
        loader.load()
        findViewById<TextView>(R.id.custom_button_right).apply {
            setText(R.string.home_logout)
            visibility = View.VISIBLE
            setOnClickListener { loader.logout() }
        }
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        setIntent(intent)
        showPage(intent.getStringExtra(EXTRA_GO_PAGE_TAG))
    }

    /** Shows the page with that tag, or the first page for an unknown or missing tag. */
    fun showPage(tag: String?) {
        val page = PAGES.firstOrNull { it.tag == tag } ?: PAGES.firstOrNull() ?: return
        supportFragmentManager.beginTransaction().replace(R.id.container, page.create(), page.tag).commit()
    }

    /**
     * The rewards landing's choice (REQUEST_REWARDS): a redemption opens its screen (DESTINATION)
     * with the landing's extras; "view all" (TO_UNBILLED) shows the card summary's unbilled spending.
     */
    @Deprecated("Deprecated in Java")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        val extras = data?.extras
        if (requestCode != REQUEST_REWARDS || resultCode != RESULT_OK || extras == null) return
        val destination = extras.getString("DESTINATION")
        if (destination != null) {
            startActivity(Intent().setClassName(this, destination).putExtras(extras))
        } else if (extras.containsKey("TO_UNBILLED")) {
            (supportFragmentManager.findFragmentByTag("TabHome") as? CardSummaryFragment)
                ?.navigateTo(CardSummaryFragment.Companion.BillingPage.UN_BILLED_STATEMENT.code)
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        if (instance === this) instance = null
    }

    companion object {
        const val EXTRA_GO_PAGE_TAG = "extra_go_page_tag"
        const val REQUEST_REWARDS = 22

        @JvmField
        var instance: MainActivity? = null

        /** The home pages, in the order of the bottom navigation. */
        val PAGES = listOf(
            Page("TabHome", R.string.home_tab_card_summary) { CardSummaryFragment.newInstance(Bundle().apply {
                putInt("POSITION", -1)
                // The activity's extras pick the card summary's first page (its quick links).
                instance?.intent?.extras?.let { putAll(it) }
            }) },
            Page("TabPayment", R.string.home_tab_payment) { UnBilledStatementFragment.newInstanceWithFunction() },
            Page("TabInstallment", R.string.installment_tab_title) { installment.InstallmentHomeFragment.newInstance(null, null) }
        )
    }
}
