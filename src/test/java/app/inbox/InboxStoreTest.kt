/*
 * Checks the inbox's Redux-style state handling and its helpers. AppReducer folds one action into
 * every state slice, and the Store delivers a selected slice to its listeners. The file also
 * covers the copy-on-append delete queue, the notification permission tracker, and InboxApiClient
 * calls against InboxServer. The reducer tests pass the previous state back in, which shows what
 * carries over from one action to the next. The API test changes global state, a stored token and
 * the base URL system property, and puts each back before it ends.
 */
package app.inbox

import android.app.NotificationManager
import app.consumption.InboxServer
import app.network.api.ApiResult
import app.network.api.AuthManager
import app.network.api.InboxApiClient
import app.redux.StateListener
import app.state2.MainActState
import app.store.Action
import app.store.InboxPreferences
import app.store.Store
import com.example.dbs_android_notifications_inbox.models.ToUpdateMessage
import com.example.dbs_android_notifications_inbox.services.network.data.requestData.BodyHeaderRequest
import com.example.dbs_android_notifications_inbox.services.network.data.requestData.QueryMSGAmountRequest
import com.example.dbs_android_notifications_inbox.services.network.data.requestData.RequestData
import com.example.dbs_android_notifications_inbox.services.network.data.responseData.MessageResponse
import com.lorsatix.cardplus.tw.util.httputils.HttpUtilBase
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import redux.reducer.AppReducer
import reducer.reduceAppState
import testing.StandInBank

@RunWith(RobolectricTestRunner::class)
class InboxStoreTest {
    @Test
    fun actionsAreReducedIntoEverySliceAndAResetIsKept() {
        val reset = ResetStateAction()
        val back = BackEvent()
        // A null previous state makes the reducer build every slice from scratch.
        val first = AppReducer.reduce(reset, null)
        assertSame(reset, first.inBoxState!!.currentAction)
        assertSame(reset, first.deliveryState.currentAction)
        val second = AppReducer.reduce(back, first)
        assertSame(back, second.mainActState!!.currentAction)
        assertSame(back, second.msgActState!!.currentAction)
        // The reset stays in delayAction after a later action replaces it as currentAction.
        assertSame(reset, second.msgActState!!.delayAction)
        assertSame(back, reduceAppState(back, reduceAppState(reset, null)).reducibleState.currentAction)
    }

    @Test
    fun listenersHearTheirSliceInOrderUntilTheyUnsubscribe() {
        val store = Store(AppReducer::reduce)
        val heard = mutableListOf<Action?>()
        val listener = object : StateListener<MainActState> {
            override fun onStateChanged(state: MainActState?) {
                heard.add(state?.currentAction)
                // A dispatch from inside a callback is expected to be queued. The list must read
                // BackEvent, null, SaveSettingsAction, null, whereas a nested delivery would put
                // SaveSettingsAction before the first null.
                if (state?.currentAction is BackEvent) store.dispatch(SaveSettingsAction())
                heard.add(null)
            }
        }
        // The selector narrows the whole state to mainActState. Subscribing delivers nothing by
        // itself, since heard starts with the BackEvent.
        store.subscribe(listener) { it.select { state -> state.mainActState } }
        store.dispatch(BackEvent())
        assertEquals(listOf(BackEvent::class, null, SaveSettingsAction::class, null), heard.map { it?.let { it::class } })
        store.unsubscribe(listener)
        store.dispatch(ReloadAction())
        // After unsubscribe the reload reaches no listener, so the count stays at the 4 entries
        // from before.
        assertEquals(4, heard.size)
    }

    @Test
    fun deleteQueueAppendsToACopy() {
        val message = ToUpdateMessage(MessageResponse("TXN-1", "U", "", "Y", 0, "", "PNTXNW"), "TXN", 0, 1)
        val queue = arrayListOf<ToUpdateMessage>()
        val queued = DeleteMessageQueue(message, queue).deleteQueue
        assertEquals(listOf(message), queued)
        // The queue passed in stays empty, so the new entry goes onto a copy.
        assertTrue(queue.isEmpty())
        // A null message adds nothing, and the queue keeps its entries.
        assertEquals(listOf(message), DeleteMessageQueue(null, queued).deleteQueue)
    }

    @Test
    fun permissionTrackerFollowsTheSystem() {
        val context = RuntimeEnvironment.getApplication()
        assertEquals(PermissionState.PERMITTED, NotificationPermissionTracker(context).permissionState)
        // Robolectric reports notifications as enabled until the shadow turns them off. A new
        // tracker is then built so that it reads the changed setting.
        shadowOf(context.getSystemService(NotificationManager::class.java)).setNotificationsEnabled(false)
        assertEquals(PermissionState.DENIED, NotificationPermissionTracker(context).permissionState)
    }

    @Test
    fun apiCallsGoWithAndWithoutATokenAndFailWithoutTheServer() {
        InboxServer.reset()
        InboxPreferences.setCustomerSession("C0001", HttpUtilBase.sessionID)
        val request = RequestData(BodyHeaderRequest(), QueryMSGAmountRequest("C0001", "Y"))
        val plain = runBlocking { InboxApiClient.fetchMsgAmount(request) } as ApiResult.Success
        // The server answers with a total of 4 messages, 3 of them unread.
        assertEquals(listOf("4", "3"), plain.value.body!!.let { listOf(it.msgTotalCount, it.msgUnreadCount) })
        AuthManager.setToken("token")
        val withToken = runBlocking { InboxApiClient.fetchMsgAmount(request) } as ApiResult.Success
        assertEquals("M0000", withToken.value.header!!.returnCode)
        AuthManager.setToken(null)
        // Points the client at a local address where no server answers, so the call ends in
        // ApiResult.Failure rather than throwing.
        System.setProperty("cardplus.api.base.url", "http://127.0.0.1:1/")
        try {
            assertTrue(runBlocking { InboxApiClient.fetchMsgAmount(request) } is ApiResult.Failure)
        } finally {
            // Restores the server address even when the assertion fails, so later tests still
            // reach the bank server.
            System.setProperty("cardplus.api.base.url", StandInBank.server().url())
        }
    }
}
