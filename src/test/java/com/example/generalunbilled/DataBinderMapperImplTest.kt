/*
 * Inflates a data-binding layout through DataBindingUtil, then calls DataBinderMapperImpl directly
 * with a root whose tag does not match. The first check shows the layout resolves to its generated
 * binding class. The second shows that getDataBinder rejects a view tagged for a different layout
 * than the one asked for.
 */
package com.example.generalunbilled

import android.view.LayoutInflater
import android.widget.FrameLayout
import androidx.databinding.DataBindingUtil
import org.robolectric.RuntimeEnvironment
import com.lorsatix.cardplus.tw.R
import databinding.SingleUnbilledRecyclerItem2Binding
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The single unbilled summary's mapper, reached through the app's mapper: a layout's binding by its tag. */
@RunWith(RobolectricTestRunner::class)
class DataBinderMapperImplTest {
    @Test
    fun bindsItsLayoutsAndRefusesAWrongTag() {
        val inflater = LayoutInflater.from(RuntimeEnvironment.getApplication())
        assertTrue(DataBindingUtil.inflate<SingleUnbilledRecyclerItem2Binding>(inflater, R.layout.single_unbilled_recycler_item2, null, false)
            is SingleUnbilledRecyclerItem2Binding)
        // The tag names another layout than the requested one, so getDataBinder must throw
        // IllegalArgumentException instead of building a binding.
        val wrong = FrameLayout(inflater.context).apply { tag = "layout/single_unbilled_appbar_0" }
        assertTrue(runCatching { DataBinderMapperImpl().getDataBinder(null, wrong, R.layout.single_unbilled_recycler_item) }
            .exceptionOrNull() is IllegalArgumentException)
    }
}
