package com.lorsatix.cardplus.tw.view.settings.campaign

import android.content.Intent
import android.os.Bundle
import androidx.fragment.app.Fragment
import app.campaign.login.CampaignHistoryFragment
import app.campaign.login.CampaignLoginFragment
import app.campaign.login.CampaignPassResultFragment
import app.di.AppComponent
import com.lorsatix.cardplus.tw.R
import com.lorsatix.cardplus.tw.data.model.campaign.response.CampaignLoginItem
import com.lorsatix.cardplus.tw.data.repo.campaign.CampaignServiceRepo
import com.lorsatix.cardplus.tw.services.network.service.base.OmniResponseStatus
import com.lorsatix.cardplus.tw.util.httputils.listener.ResponseListener
import com.lorsatix.cardplus.tw.view.base.ActivityBase
import com.lorsatix.cardplus.tw.view.home.MainActivity

/**
 * Campaign registration: the campaigns open to the customer (CampaignLoginFragment, while the
 * bank's list loads), the registration of those selected and its result per campaign
 * (CampaignPassResultFragment), then the customer's campaign history (CampaignHistoryFragment).
 */
class CampaignActivity : ActivityBase(), CampaignLoginFragment.OnSelectionListener, CampaignHistoryFragment.OnBackHomeListener {
    private val repo by lazy { AppComponent.of(this).provide(CampaignServiceRepo::class.java) }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setToolbarTitle(R.string.campaign_title)
        setBackEnabled(true)
        val loginFragment = CampaignLoginFragment.newInstance(null)
        loginFragment.setListener(this)
        show(loginFragment)
        repo.getCampaignList().observe(this) {
            if (it.omniResponseStatus == OmniResponseStatus.LOADING) return@observe
            // The list page shows the loading overlay until the list is here.
            loginFragment.markProgressShown()
            dismissProgressLoading()
            if (it.omniResponseStatus == OmniResponseStatus.SUCCESS) {
                loginFragment.setLoginData(it.data.campaignLoginDataList)
            } else {
                ResponseListener.handleResponseError(it.data, this)
            }
        }
    }

    /** Registers the selected campaigns and shows the result of each. */
    override fun onSelectionChanged(selectedList: ArrayList<CampaignLoginItem>) {
        showProgressLoading()
        repo.registerCampaign(selectedList.map { it.campaignLoginData?.activityCode }).observe(this) {
            if (it.omniResponseStatus == OmniResponseStatus.LOADING) return@observe
            dismissProgressLoading()
            if (it.omniResponseStatus == OmniResponseStatus.SUCCESS) {
                show(CampaignPassResultFragment(it.data.body.notRegActivity) { showHistory() })
            } else {
                ResponseListener.handleResponseError(it.data, this)
            }
        }
    }

    private fun showHistory() {
        setToolbarTitle(R.string.button_campaign_history)
        val historyFragment = CampaignHistoryFragment()
        historyFragment.setListener(this)
        show(historyFragment)
    }

    override fun onBackHome() {
        startActivity(Intent(this, MainActivity::class.java).setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
            .putExtra(MainActivity.EXTRA_GO_PAGE_TAG, "TabPersonalize"))
    }

    /**
     * At once: a page that the system re-creates lacks what it was handed (the results and their
     * listener), so the list shown again in onCreate takes its place before it draws.
     */
    private fun show(fragment: Fragment) {
        supportFragmentManager.beginTransaction().replace(R.id.container, fragment).commitNow()
    }
}
