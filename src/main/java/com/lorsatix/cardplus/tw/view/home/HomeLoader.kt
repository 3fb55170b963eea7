package com.lorsatix.cardplus.tw.view.home

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup.LayoutParams.MATCH_PARENT
import android.view.ViewGroup.LayoutParams.WRAP_CONTENT
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.widget.AppCompatCheckBox
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.viewpager2.widget.ViewPager2
import app.binding.CardSummaryBinding2
import app.binding.PostBottomSheetBinding
import app.cms.CmsPresenterFactory
import app.cms.CmsViewModel
import app.crosssell.CrossSellDaoBottomSheet
import app.crosssell.LoanDataHolder
import app.di.AppComponent
import app.quickbar.FunctionListState
import app.quickbar.fetchFunctionList
import app.quickbar.saveQuickBar
import app.redux.StateListener
import app.store.Action
import app.store.Store
import app.ui.adapter.BannerAdapter
import cardactive.viewmodel.HomeViewModel
import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.gson.Gson
import com.lorsatix.cardplus.tw.R
import com.lorsatix.cardplus.tw.data.model.cms.response.PostLoginCmsResp
import com.lorsatix.cardplus.tw.data.repo.cms.CMSRepo
import com.lorsatix.cardplus.tw.data.repo.home.HomeRepo
import com.lorsatix.cardplus.tw.services.http.mode.bill.BillOverview
import com.lorsatix.cardplus.tw.services.setted.OmniApplication
import com.lorsatix.cardplus.tw.util.SharedMethods
import com.lorsatix.cardplus.tw.view.bill.loadUserInfo
import com.lorsatix.cardplus.tw.util.httputils.HttpUtilBase
import com.lorsatix.cardplus.tw.view.logout.LogoutActivity
import items.QuickBarItem
import javax.inject.Provider
import reducer.reduceAppState

/**
 * What the home loads for its pages: the customer's loans (for the payment page), the user type,
 * the bill overview, the greeting and voucher count (in the toolbar), the card summary around the
 * pages (the announcement, the quick bar) and, right after login (extra from_login=true), the
 * offers: CMS banners atop the summary, the CMS sheet and then the account-opening cross-sell sheet.
 */
class HomeLoader(private val activity: MainActivity) {
    private val homeViewModel = ViewModelProvider(activity, AppComponent.of(activity).viewModelFactory()).get(HomeViewModel::class.java)
    private lateinit var summary: CardSummaryBinding2

    fun load() {
        homeViewModel.loanSummary.observe(activity) { LoanDataHolder.setLoanProductList(it?.body?.loanList) }
        homeViewModel.userType.observe(activity) { OmniApplication.sUserType = it?.body?.userType }
        // The bill overview that the payment, bill and reward-point pages read.
        homeViewModel.billOverview.observe(activity) { it?.data?.let { data -> OmniApplication.sBillOverview = BillOverview().fromBillOverviewData(data) } }
        homeViewModel.weatherGreeting.observe(activity) { it?.body?.greeting?.let { greeting -> activity.setToolbarTitle(greeting) } }
        homeViewModel.voucherCount.observe(activity) { count ->
            count?.body?.let { activity.supportActionBar?.subtitle = activity.getString(R.string.home_vouchers, it.voucherCount) }
        }
        homeViewModel.fetchAllLoan()
        homeViewModel.fetchUserType()
        // The customer's details (UserInfoUtil): the other-bank payment shows their ID.
        activity.loadUserInfo {}
        homeViewModel.fetchBillOverview()
        // No weather service is at hand: the bank greets without the weather.
        homeViewModel.fetchWeatherGreeting("")
        homeViewModel.fetchVoucherCount()
        showSummary()
        if (!activity.intent.getBooleanExtra(EXTRA_FROM_LOGIN, false)) return
        val cmsViewModel = ViewModelProvider(activity, object : ViewModelProvider.Factory {
            @Suppress("UNCHECKED_CAST")
            override fun <T : ViewModel> create(modelClass: Class<T>): T =
                CmsPresenterFactory.create(Provider { AppComponent.of(activity).provide(CMSRepo::class.java) }).get() as T
        }).get(CmsViewModel::class.java)
        cmsViewModel.postLoginCmsData.observe(activity) { showCms(it) }
        cmsViewModel.postLoginError.observe(activity) { homeViewModel.fetchDaoCrossSell() }
        homeViewModel.cmpOffer.observe(activity) { offer ->
            cmsViewModel.requestPostLogin(CMS_URL, offer?.body?.offerIdList.orEmpty())
        }
        homeViewModel.daoCrossSell.observe(activity) { crossSell ->
            crossSell ?: return@observe
            CrossSellDaoBottomSheet.newInstance(Bundle(), Gson().toJson(crossSell), false)?.show(activity.supportFragmentManager, CROSS_SELL_TAG)
        }
        homeViewModel.fetchCmpOffer()
    }

    /** Logs out at the bank, then opens the logout screen (which then needs no logout of its own). */
    fun logout() {
        homeViewModel.logout.observe(activity) {
            HttpUtilBase.sessionID = ""
            activity.startActivity(Intent(activity, LogoutActivity::class.java))
            activity.finish()
        }
        homeViewModel.fetchLogout()
    }

    /** The card summary around the pages: its header (the announcement, the quick bar) scrolls away over them. */
    private fun showSummary() {
        summary = DataBindingUtil.inflate(activity.layoutInflater, R.layout.card_summary_collapsing, null, false)
        val pages = activity.findViewById<View>(R.id.container)
        val column = pages.parent as LinearLayout
        column.addView(summary.root, column.indexOfChild(pages), pages.layoutParams)
        column.removeView(pages)
        summary.coordinatorLayout.addView(pages, CoordinatorLayout.LayoutParams(MATCH_PARENT, MATCH_PARENT).apply { behavior = AppBarLayout.ScrollingViewBehavior() })
        val announcement = summary.root.findViewById<TextView>(R.id.home_announcement)
        homeViewModel.announcement.observe(activity) { announcement.text = it?.body?.announcement }
        homeViewModel.fetchAnnouncement()
        val bar = summary.cardSummaryQuickbar.linearLayoutQuickbar
        val store = Store(::reduceAppState)
        var onBar: List<String> = emptyList()
        store.subscribe(object : StateListener<Action> {
            override fun onStateChanged(state: Action?) {
                val items = (state as? FunctionListState)?.getFunctions() ?: return
                val boxes = items.map { item ->
                    AppCompatCheckBox(activity).apply {
                        text = "${item.name} ${item.highlight}".trim()
                        isChecked = item.code in onBar
                        bar.addView(this, LinearLayout.LayoutParams(0, WRAP_CONTENT, 1f))
                    }
                }
                // A tick or untick keeps the functions ticked as the customer's quick bar.
                boxes.forEach { box -> box.setOnCheckedChangeListener { _, _ -> saveQuickBar(activity, items.filterIndexed { i, _ -> boxes[i].isChecked }, store) } }
            }
        }) { it.select { state -> state.reducibleState.currentAction } }
        AppComponent.of(activity).provide(HomeRepo::class.java).getFunctionList().observe(activity) { answer ->
            val body = answer.data?.body ?: return@observe
            // The choice saved on this phone, else the one the bank keeps for the customer.
            val saved = activity.getSharedPreferences(QUICK_BAR_PREFERENCES, Context.MODE_PRIVATE).getString(QUICK_BAR_KEY, null)
            onBar = saved?.let { json -> Gson().fromJson(json, Array<QuickBarItem>::class.java).map { it.code } } ?: body.quickBar.orEmpty()
            fetchFunctionList(body.functionList.orEmpty(), store)
        }
    }

    /** The banners go atop the card summary's header; the sheet, if the CMS has one, opens over them. */
    private fun showCms(cms: PostLoginCmsResp?) {
        val banners = cms?.body?.bannerList.orEmpty()
        if (banners.isNotEmpty()) {
            val pager = ViewPager2(activity)
            pager.adapter = BannerAdapter(activity, ArrayList(banners), pager, object : BannerAdapter.OnBannerClickListener {
                override fun onCtaClick(ctaLink: String, offerID: String) {
                    homeViewModel.acceptCmpOffer(offerID, true)
                    SharedMethods.openURL(activity, ctaLink)
                }
            })
            summary.appBarLayout.addView(pager, 0, AppBarLayout.LayoutParams(MATCH_PARENT, activity.resources.getDimensionPixelSize(R.dimen.home_banner_height))
                .apply { scrollFlags = AppBarLayout.LayoutParams.SCROLL_FLAG_SCROLL })
        }
        val sheet = cms?.body?.bottomSheet ?: return homeViewModel.fetchDaoCrossSell()
        val binding = PostBottomSheetBinding.inflate(LayoutInflater.from(activity))
        binding.setData(sheet)
        binding.executePendingBindings()
        val dialog = BottomSheetDialog(activity).apply { setContentView(binding.root) }
        // Each button takes the offer as a banner's does (only the second has a link), then closes the sheet.
        for (button in listOf(binding.cta1Button, binding.cta2Button, binding.cta3Button)) {
            button.setOnClickListener {
                homeViewModel.acceptCmpOffer(sheet.offerID ?: "", true)
                SharedMethods.openURL(activity, if (button === binding.cta2Button) sheet.cta2ButtonLink else null)
                dialog.dismiss()
            }
        }
        // The account cross-sell comes once the sheet is closed, not under it.
        dialog.setOnDismissListener { homeViewModel.fetchDaoCrossSell() }
        dialog.show()
    }

    companion object {
        const val EXTRA_FROM_LOGIN = "from_login"
        const val CROSS_SELL_TAG = "CrossSellDaoBottomSheet"
        /** Where saveQuickBar keeps the customer's quick bar. */
        const val QUICK_BAR_PREFERENCES = "dbs_quickbar_shared_preferences"
        const val QUICK_BAR_KEY = "dbs_quickbar_prefskey_quickbaritemobject"
        /** The CMS's post-login content, at the bank's CMS. */
        const val CMS_URL = "cms/post-login"
    }
}
