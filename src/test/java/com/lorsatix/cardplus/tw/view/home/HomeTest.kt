/*
 * Tests the home screen and HomeViewModel against HomeServer, which is reset before each test. The
 * first test calls the view model's fetches directly and reads the LiveData values with loaded.
 * The others launch MainActivity with different extras and read the screen through text helpers,
 * waiting with awaitText or StandInBank.await. They cover the CMS banners and the cross-sell sheet
 * shown after a login, the greeting, the announcement, the voucher count, the bill overview kept
 * on OmniApplication, the quick bar choice saved in shared preferences, and logout.
 */
package com.lorsatix.cardplus.tw.view.home

import android.content.Intent
import android.view.ViewGroup
import android.widget.Button
import android.widget.CompoundButton
import androidx.core.view.children
import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModelProvider
import app.crosssell.CrossSellDaoBottomSheet
import app.di.AppComponent
import cardactive.viewmodel.HomeViewModel
import com.lorsatix.cardplus.tw.R
import com.lorsatix.cardplus.tw.data.repo.home.HomeRepo
import com.lorsatix.cardplus.tw.services.setted.OmniApplication
import com.lorsatix.cardplus.tw.view.logout.LogoutActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import testing.StandInBank

@RunWith(RobolectricTestRunner::class)
class HomeTest {
    @Before
    fun start() = HomeServer.reset()

    /**
     * The empty observer makes the LiveData active, which some LiveData need before they load
     * anything; the helper then waits until a value is present.
     */
    private fun <T> LiveData<T>.loaded(): T {
        observeForever { }
        StandInBank.await { value != null }
        return value!!
    }

    @Test
    fun homeDataLoadsFromTheServerAndLogoutEndsTheSession() {
        // The view model is built outside any activity, using the HomeRepo from the application's
        // AppComponent.
        val home = HomeViewModel(AppComponent.of(RuntimeEnvironment.getApplication()).provide(HomeRepo::class.java))
        // All the fetches are started before any result is awaited.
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
        // A second view model shows that the server ended the session: its voucher call now gets a
        // different return code.
        val afterLogout = HomeViewModel(AppComponent.of(RuntimeEnvironment.getApplication()).provide(HomeRepo::class.java))
        afterLogout.fetchVoucherCount()
        assertEquals("M0003", afterLogout.voucherCount.loaded().omniHeaderValueResponse.returnCode)
    }

    @Test
    fun afterLoginTheHomeShowsCmsBannersTheCmsSheetAndThenTheAccountCrossSell() {
        // Launched as if straight after login.
        val activity = Robolectric.buildActivity(MainActivity::class.java, Intent().putExtra(HomeLoader.EXTRA_FROM_LOGIN, true)).setup().get()
        activity.awaitText("Your travel offer")
        assertTrue(activity.screen().texts().containsAll(listOf("Get 3% back", "Sign up")))
        assertTrue("Travel more, earn more" in activity.window.decorView.texts())
        // The cross-sell sheet is not open while the CMS offer is still shown.
        assertEquals(null, activity.supportFragmentManager.findFragmentByTag(HomeLoader.CROSS_SELL_TAG))
        activity.screen().tap("Learn more")
        assertEquals("https://www.example.com/offers/travel", shadowOf(activity).nextStartedActivity.dataString)
        // Tapping the offer makes the server drop it from its offers, which this wait checks in
        // HomeServer's data.
        StandInBank.await { "OFFER-TRAVEL" !in HomeServer.home().getAsJsonArray("offers").toString() }
        // Only after that does the cross-sell sheet appear with its view.
        StandInBank.await { activity.supportFragmentManager.findFragmentByTag(HomeLoader.CROSS_SELL_TAG)?.view != null }
        val sheet = activity.supportFragmentManager.findFragmentByTag(HomeLoader.CROSS_SELL_TAG) as CrossSellDaoBottomSheet
        assertTrue(sheet.requireView().texts().containsAll(listOf("Open a digital account", "No minimum balance", "Pay your card bill at once")))
        sheet.requireView().tap("Apply")
        StandInBank.await { shadowOf(activity).peekNextStartedActivity() != null }
        // The apply button opens the account page with the referral, the DAO ID and the source in
        // the query.
        assertEquals("https://www.example.com/account/apply?referralCode=cardplus&daoId=null&source=cardplus_app_banner:cardplus",
            shadowOf(activity).nextStartedActivity.dataString)
    }

    @Test
    fun withoutTheOffersNoSheetOpens() {
        // With an empty offers array, the home still loads its bill amount but shows neither the
        // banner nor the sheet.
        HomeServer.home().add("offers", com.google.gson.JsonArray())
        val activity = Robolectric.buildActivity(MainActivity::class.java, Intent().putExtra(HomeLoader.EXTRA_FROM_LOGIN, true)).setup().get()
        activity.awaitText("NT$15,230")
        assertEquals(null, activity.supportFragmentManager.findFragmentByTag(HomeLoader.CROSS_SELL_TAG))
        assertTrue("Travel more, earn more" !in activity.screen().texts())
    }

    @Test
    fun theHomeGreetsShowsTheAnnouncementAndVouchersAndKeepsTheBillOverview() {
        // Cleared first, so the wait below proves that this launch stored a new bill overview.
        OmniApplication.sBillOverview = null
        // Opens with the installment tab tag; the checks below still find the home's greeting,
        // announcement and vouchers.
        val activity = Robolectric.buildActivity(MainActivity::class.java, Intent().putExtra(MainActivity.EXTRA_GO_PAGE_TAG, "TabInstallment")).setup().get()
        activity.awaitText("2 vouchers")
        // The greeting and the announcement come in their own calls, beside the vouchers.
        StandInBank.await { activity.screen().texts().containsAll(listOf("Hello, 陳小美", "Card+ will be down for maintenance on Sunday 02:00-04:00.")) }
        StandInBank.await { OmniApplication.sBillOverview != null }
        assertEquals("15230", OmniApplication.sBillOverview.amtCurrDue)
        // The bottom bar's labels each fit on one line of the 320dp screen.
        assertTrue(activity.findViewById<ViewGroup>(R.id.bottom_navigation).children.all { (it as Button).lineCount == 1 })
    }

    @Test
    fun theQuickBarShowsTheCustomersChoiceAndSavesANewOne() {
        // Starts a new MainActivity on each call, so the second call reads the quick bar from the
        // saved preferences.
        fun boxes(): List<CompoundButton> {
            val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
            activity.awaitText("Points NEW")
            return listOf("Pay", "Bills", "Points NEW").map { activity.screen().findText(it) as CompoundButton }
        }
        val first = boxes()
        // At first Pay and Bills are checked and Points NEW is not.
        assertEquals(listOf(true, true, false), first.map { it.isChecked })
        // Unchecks Bills; the wait below ends once the choice is saved under QUICK_BAR_KEY.
        first[1].performClick()
        StandInBank.await { RuntimeEnvironment.getApplication().getSharedPreferences(HomeLoader.QUICK_BAR_PREFERENCES, 0).contains(HomeLoader.QUICK_BAR_KEY) }
        assertEquals(listOf(true, false, false), boxes().map { it.isChecked })
    }

    @Test
    fun logoutFromTheHomeEndsTheSessionAtTheBankThenOpensTheLogoutScreen() {
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        activity.screen().tap("Log out")
        // Waits for the next activity, because logout goes to the bank first.
        StandInBank.await { shadowOf(activity).peekNextStartedActivity() != null }
        assertEquals(LogoutActivity::class.java.name, shadowOf(activity).nextStartedActivity.component!!.className)
        // ViewModelProvider on the same activity returns the view model the screen used, whose
        // logout answer carries M0000.
        assertEquals("M0000", ViewModelProvider(activity).get(HomeViewModel::class.java).logout.value!!.omniHeaderValueResponse.returnCode)
        assertTrue(activity.isFinishing)
    }
}
