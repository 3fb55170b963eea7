/*
 * Tests how OmniViewModel dispatches an OmniResponseHandler by status, how it posts response data
 * into LiveData, and which models OmniViewModelFactory creates. outcome records which
 * ResponseListener2 callback handleResponse called, and stays "none" if neither ran.
 */
package app.viewmodel

import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.ViewModel
import com.lorsatix.cardplus.tw.data.model.base.OmniHeaderGenericResponse
import com.lorsatix.cardplus.tw.services.network.service.base.OmniResponseHandler
import com.lorsatix.cardplus.tw.services.network.service.base.OmniResponseStatus
import com.lorsatix.cardplus.tw.services.setted.OmniApplication
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertThrows
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLooper

@RunWith(RobolectricTestRunner::class)
class OmniViewModelTest {
    private val viewModel = OmniViewModel()

    private fun outcome(status: OmniResponseStatus): String {
        var outcome = "none"
        viewModel.handleResponse(OmniResponseHandler(status, OmniHeaderGenericResponse()), object : OmniViewModel.ResponseListener2() {
            override fun onSuccess() { outcome = "success" }
            override fun onError() { outcome = "error" }
        })
        return outcome
    }

    @Test
    fun dispatchesByStatus() {
        assertEquals("success", outcome(OmniResponseStatus.SUCCESS))
        assertEquals("error", outcome(OmniResponseStatus.ERROR))
        // LOADING calls neither callback.
        assertEquals("none", outcome(OmniResponseStatus.LOADING))
    }

    @Test
    fun postsTheResponseDataOnSuccessAndErrorOnly() {
        val live = MediatorLiveData<String>()
        // The looper is idled so that any posted value is delivered before it is read; LOADING
        // posts nothing, so the value stays null.
        viewModel.postResponse(live, OmniResponseHandler(OmniResponseStatus.LOADING, "early"))
        ShadowLooper.idleMainLooper()
        assertNull(live.value)
        viewModel.postResponse(live, OmniResponseHandler(OmniResponseStatus.ERROR, "failed"))
        ShadowLooper.idleMainLooper()
        // ERROR posts its data too, so failures still reach observers.
        assertEquals("failed", live.value)
    }

    @Test
    fun factoryMakesTheCloseFlagModelOnly() {
        val factory = OmniViewModelFactory(OmniApplication())
        val closeFlag = factory.create(CloseFlagViewModel::class.java)
        closeFlag.postClose(true)
        // The flag is read without idling the looper and already holds true right after postClose.
        assertEquals(true, closeFlag.closeFlag.value)
        // A class the factory has no case for makes create throw IllegalArgumentException.
        assertThrows(IllegalArgumentException::class.java) { factory.create(OtherViewModel::class.java) }
    }

    /**
     * A bare ViewModel that the factory does not know.
     */
    class OtherViewModel : ViewModel()
}
