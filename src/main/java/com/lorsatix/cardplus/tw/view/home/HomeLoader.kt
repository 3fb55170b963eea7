package com.lorsatix.cardplus.tw.view.home

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.viewpager2.widget.ViewPager2
import app.binding.PostBottomSheetBinding
import app.cms.CmsPresenterFactory
import app.cms.CmsViewModel
import app.crosssell.CrossSellDaoBottomSheet
import app.crosssell.LoanDataHolder
import app.di.AppComponent
import app.ui.adapter.BannerAdapter
import cardactive.viewmodel.HomeViewModel
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.gson.Gson
import com.lorsatix.cardplus.tw.R
import com.lorsatix.cardplus.tw.data.model.cms.response.PostLoginCmsResp
import com.lorsatix.cardplus.tw.data.repo.cms.CMSRepo
import com.lorsatix.cardplus.tw.services.setted.OmniApplication
import com.lorsatix.cardplus.tw.util.SharedMethods
import javax.inject.Provider

/**
 * What the home loads for its pages: the customer's loans (for the payment page), the user type,
 * and, right after login (extra from_login=true), the offers: CMS banners above the pages, the CMS
 * sheet and the account-opening cross-sell sheet.
 */
class HomeLoader(private val activity: MainActivity) {
    private val homeViewModel = ViewModelProvider(activity, AppComponent.of(activity).viewModelFactory()).get(HomeViewModel::class.java)

    fun load() {
        homeViewModel.loanSummary.observe(activity) { LoanDataHolder.setLoanProductList(it?.body?.loanList) }
        homeViewModel.userType.observe(activity) { OmniApplication.sUserType = it?.body?.userType }
        homeViewModel.fetchAllLoan()
        homeViewModel.fetchUserType()
        if (!activity.intent.getBooleanExtra(EXTRA_FROM_LOGIN, false)) return
        val cmsViewModel = ViewModelProvider(activity, object : ViewModelProvider.Factory {
            @Suppress("UNCHECKED_CAST")
            override fun <T : ViewModel> create(modelClass: Class<T>): T =
                CmsPresenterFactory.create(Provider { AppComponent.of(activity).provide(CMSRepo::class.java) }).get() as T
        }).get(CmsViewModel::class.java)
        cmsViewModel.postLoginCmsData.observe(activity) { showCms(it) }
        homeViewModel.cmpOffer.observe(activity) { offer ->
            cmsViewModel.requestPostLogin(CMS_URL, offer?.body?.offerIdList.orEmpty())
        }
        homeViewModel.daoCrossSell.observe(activity) { crossSell ->
            crossSell ?: return@observe
            CrossSellDaoBottomSheet.newInstance(Bundle(), Gson().toJson(crossSell), false)?.show(activity.supportFragmentManager, CROSS_SELL_TAG)
        }
        homeViewModel.fetchCmpOffer()
        homeViewModel.fetchDaoCrossSell()
    }

    /** The banners go above the pages; the sheet, if the CMS has one, opens over them. */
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
            val pages = activity.findViewById<View>(R.id.container)
            (pages.parent as LinearLayout).addView(pager, (pages.parent as LinearLayout).indexOfChild(pages),
                LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, activity.resources.getDimensionPixelSize(R.dimen.home_banner_height)))
        }
        val sheet = cms?.body?.bottomSheet ?: return
        val binding = PostBottomSheetBinding.inflate(LayoutInflater.from(activity))
        binding.setData(sheet)
        binding.executePendingBindings()
        BottomSheetDialog(activity).apply { setContentView(binding.root) }.show()
    }

    companion object {
        const val EXTRA_FROM_LOGIN = "from_login"
        const val CROSS_SELL_TAG = "CrossSellDaoBottomSheet"
        /** The CMS's post-login content, at the bank's CMS. */
        const val CMS_URL = "cms/post-login"
    }
}
