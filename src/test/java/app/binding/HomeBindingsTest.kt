/*
 * Inflates the CMS banner layout with data binding under the app theme, binds banner data parsed
 * from JSON, and checks the texts and the shadow it shows.
 */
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
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class HomeBindingsTest {
    private val inflater = LayoutInflater.from(ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.AppTheme))

    private fun <T : ViewDataBinding> inflate(layout: Int): T = DataBindingUtil.inflate<T>(inflater, layout, null, false).also {
        it.root.measure(0, 0)
        // Measuring and laying out at a phone-sized 1080 by 1920 gives the views real bounds, as
        // on screen.
        it.root.layout(0, 0, 1080, 1920)
    }

    @Test
    fun cmsBannerBindsItsBannerData() {
        val banner = inflate<BannerBinding2>(R.layout.banner_cms)
        banner.setData(Gson().fromJson("""{"bannerTitle":"Travel more","bannerBody":"3% back","buttonText":"See"}""", CMPBannerData::class.java))
        // Bindings otherwise wait for the next frame; this applies them now so the texts can be
        // read.
        banner.executePendingBindings()
        assertEquals(listOf("Travel more", "3% back", "See"), banner.root.texts())
        assertEquals(View.VISIBLE, banner.ivShadow.visibility)
    }
}
