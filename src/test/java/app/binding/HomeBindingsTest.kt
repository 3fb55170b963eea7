package app.binding

import android.view.LayoutInflater
import android.view.ContextThemeWrapper
import android.view.View
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import com.google.gson.Gson
import com.lorsatix.cardplus.tw.R
import com.lorsatix.cardplus.tw.data.model.cms.CMPBannerData
import com.lorsatix.cardplus.tw.view.home.texts
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class HomeBindingsTest {
    private val inflater = LayoutInflater.from(ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.AppTheme))

    private fun <T : ViewDataBinding> inflate(layout: Int): T = DataBindingUtil.inflate<T>(inflater, layout, null, false).also {
        it.root.measure(0, 0)
        it.root.layout(0, 0, 1080, 1920)
    }

    @Test
    fun layoutsWithoutVariablesInflateIntoTheirBindingsWithTheirViews() {
        val summary = inflate<CardSummaryBinding>(R.layout.card_summary)
        assertNotNull(summary.recycler); assertNotNull(summary.viewPagerIndicator); assertNotNull(summary.toolbarCardSummary)
        val collapsing = inflate<CardSummaryBinding2>(R.layout.card_summary_collapsing)
        assertTrue(collapsing.cardSummaryCarousel is CarouselBinding)
        assertTrue(collapsing.cardSummaryQuickbar is QuickbarBindingImpl)
        assertNotNull(collapsing.cardSummaryQuickbar.cardSummary)
        assertEquals(listOf("My cards", "Reward points"),
            collapsing.root.texts())
        assertEquals(listOf("Transactions", "No transactions yet.", "No unbilled transactions."),
            inflate<CitiCardTransactionsBinding>(R.layout.citi_card_transactions).root.texts())
        assertEquals(R.id.no_transactions, inflate<NoTransactionsBinding>(R.layout.no_transactions).rootLayout.id)
        assertEquals(R.id.view_knob, inflate<CardBottomSheetBinding>(R.layout.card_bottom_sheet).emptyView.id)
        assertEquals("Note", inflate<ContentTextBinding>(R.layout.content_text).noteText.text.toString())
        assertNotNull(inflate<DiscountItemBinding>(R.layout.item_discount).tvAlreadyDiscount2)
        assertEquals("Delete", inflate<NoteItemBinding>(R.layout.item_note).btnDelete.text.toString())
        assertNotNull(inflate<FilterListBinding>(R.layout.list_filters).listFilters)
        assertEquals("Deals near you", DealsItemBinding.bind(inflater.inflate(R.layout.deals_item, null)).localDealsView.text.toString())
        assertNotNull(BannerBinding.bind(inflater.inflate(R.layout.citi_banner, null)).btnBannerCta)
    }

    @Test
    fun cmsBannerBindsItsBannerData() {
        val banner = inflate<BannerBinding2>(R.layout.banner_cms)
        banner.setData(Gson().fromJson("""{"bannerTitle":"Travel more","bannerBody":"3% back","buttonText":"See"}""", CMPBannerData::class.java))
        banner.executePendingBindings()
        assertEquals(listOf("Travel more", "3% back", "See"), banner.root.texts())
        assertEquals(View.VISIBLE, banner.ivShadow.visibility)
    }
}
