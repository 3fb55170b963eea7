package com.lorsatix.cardplus.tw.view.home

import android.content.Intent
import androidx.lifecycle.LiveData
import app.crosssell.CrossSellDaoBottomSheet
import app.di.AppComponent
import app.quickbar.FunctionListState
import app.quickbar.LoadStatus
import app.quickbar.fetchFunctionList
import app.quickbar.saveQuickBar
import app.store.Store
import cardactive.viewmodel.HomeViewModel
import com.google.gson.Gson
import com.lorsatix.cardplus.tw.data.repo.home.HomeRepo
import com.lorsatix.dbsquickbar.network.data.responseData.FunctionData
import items.QuickBarItem
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import reducer.reduceAppState
import testing.StandInBank

@RunWith(RobolectricTestRunner::class)
class HomeTest {
    @Before
    fun start() = HomeServer.reset()

    private fun <T> LiveData<T>.loaded(): T {
        observeForever { }
        StandInBank.await { value != null }
        return value!!
    }

    @Test
    fun homeDataLoadsFromTheServerAndLogoutEndsTheSession() {
        val home = HomeViewModel(AppComponent.of(RuntimeEnvironment.getApplication()).provide(HomeRepo::class.java))
        home.fetchBillOverview(); home.fetchUserType(); home.fetchAnnouncement(); home.fetchWeatherGreeting("SUNNY")
        home.fetchVoucherCount(); home.fetchCmpOffer()
        assertEquals("15230", home.billOverview.loaded().data.amtCurrDue)
        assertEquals("DBS", home.userType.loaded().body.userType)
        assertTrue(home.announcement.loaded().body.announcement.startsWith("Card+ will be down"))
        assertEquals("What a sunny day, 陳小美", home.weatherGreeting.loaded().body.greeting)
        assertEquals("2", home.voucherCount.loaded().body.voucherCount)
        assertEquals(listOf("OFFER-TRAVEL", "DAO-XSELL"), home.cmpOffer.loaded().body.offerIdList)
        home.fetchLogout()
        assertEquals("M0000", home.logout.loaded().omniHeaderValueResponse.returnCode)
        val afterLogout = HomeViewModel(AppComponent.of(RuntimeEnvironment.getApplication()).provide(HomeRepo::class.java))
        afterLogout.fetchVoucherCount()
        assertEquals("M0003", afterLogout.voucherCount.loaded().omniHeaderValueResponse.returnCode)
    }

    @Test
    fun afterLoginTheHomeShowsCmsBannersTheCmsSheetAndTheAccountCrossSell() {
        val activity = Robolectric.buildActivity(MainActivity::class.java, Intent().putExtra(HomeLoader.EXTRA_FROM_LOGIN, true)).setup().get()
        StandInBank.await { "Travel more, earn more" in activity.window.decorView.texts() }
        StandInBank.await { activity.supportFragmentManager.findFragmentByTag(HomeLoader.CROSS_SELL_TAG)?.view != null }
        val sheet = activity.supportFragmentManager.findFragmentByTag(HomeLoader.CROSS_SELL_TAG) as CrossSellDaoBottomSheet
        assertTrue(sheet.requireView().texts().containsAll(listOf("Open a digital account", "No minimum balance", "Pay your card bill at once")))
        sheet.requireView().tap("Apply")
        StandInBank.await { shadowOf(activity).peekNextStartedActivity() != null }
        assertEquals("https://www.example.com/account/apply?referralCode=cardplus&daoId=null&source=cardplus_app_banner:cardplus",
            shadowOf(activity).nextStartedActivity.dataString)
        assertTrue(activity.screen().texts().containsAll(listOf("Your travel offer", "Get 3% back", "Learn more")))
        assertTrue("Sign up" in activity.screen().texts())
    }

    @Test
    fun withoutTheOffersNoSheetOpens() {
        HomeServer.home().add("offers", com.google.gson.JsonArray())
        val activity = Robolectric.buildActivity(MainActivity::class.java, Intent().putExtra(HomeLoader.EXTRA_FROM_LOGIN, true)).setup().get()
        activity.awaitText("NT$15,230")
        assertEquals(null, activity.supportFragmentManager.findFragmentByTag(HomeLoader.CROSS_SELL_TAG))
        assertTrue("Travel more, earn more" !in activity.screen().texts())
    }

    @Test
    fun quickBarConvertsTheFunctionListAndSavesTheChoice() {
        val store = Store(::reduceAppState)
        val functions = Gson().fromJson("""[{"functionName":"Pay","functionIcon":"ic_pay","functionCode":"F01","highlightWord":"N"},
            {"functionName":"Bill","functionCode":"F02","highlightWord":"NEW"}]""", Array<FunctionData>::class.java).toList()
        fetchFunctionList(functions, store)
        StandInBank.await { (store.state?.reducibleState?.currentAction as? FunctionListState)?.getStatus() == LoadStatus.COMPLETED }
        val items = (store.state!!.reducibleState.currentAction as FunctionListState).getFunctions()
        assertEquals(listOf(" N ", "NEW"), items.map { it.highlight })
        assertEquals(listOf("F01", "F02"), items.map { it.code })
        saveQuickBar(RuntimeEnvironment.getApplication(), listOf(items[1]), store)
        val prefs = RuntimeEnvironment.getApplication().getSharedPreferences("dbs_quickbar_shared_preferences", 0)
        StandInBank.await { prefs.contains("dbs_quickbar_prefskey_quickbaritemobject") }
        assertTrue(prefs.getString("dbs_quickbar_prefskey_quickbaritemobject", "")!!.contains("\"code\":\"F02\""))
    }
}
