package com.example.dbs_android_notifications_inbox.activities

import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.ImageButton
import android.widget.ImageView
import androidx.appcompat.widget.Toolbar
import app.consumption.DetailFragment
import app.consumption.MessageDetailFragment
import app.consumption.PaymentControlDetailFragment
import app.inbox.ActionFactory
import app.inbox.BarRightButtonClickAction
import app.inbox.MessageListAction
import app.inbox.ResultStatus
import app.redux.StateListener
import app.state2.MsgMainState
import app.store.InboxPreferences
import app.store.StoreProvider
import com.example.dbs_android_notifications_inbox.services.network.data.responseData.MessageResponse
import com.lorsatix.cardplus.tw.R

/**
 * Shows one inbox message, the one whose id is the extra "msgId" in the category "msgType": it
 * reads the customer's messages from the server, then opens the detail screen for the message's
 * template (transaction alerts, card control and declined payments, or any other message, which
 * has a banner). Back sends the deletions queued on the detail screen, then leaves.
 */
class DBSPushMFE_InboxMainActivity : DBSPushMFE_MainActivity(), StateListener<MsgMainState> {
    var messageResponse: MessageResponse? = null
    var messageIndex = 0
    var messageCount = 0
    var icommId: String? = null
    val bannerView: ImageView?
        get() = findViewById(R.id.headerImage)
    private var editMode = false

    override fun onCreate(savedInstanceState: Bundle?) {
        icommId = intent.getStringExtra("msgType")
        super.onCreate(savedInstanceState)
        InboxPreferences.setDetailShown(true)
        val container = findViewById<View>(R.id.container)
        val parent = container.parent as ViewGroup
        parent.addView(layoutInflater.inflate(R.layout.dbspushmfe_banner, parent, false), parent.indexOfChild(container))
    }

    override fun showFirstPage() {
        StoreProvider.store().subscribe(this) { it.select { state -> state.msgActState } }
        StoreProvider.store().dispatch(ActionFactory.fetchMessages(this, this))
    }

    override fun onDestroy() {
        super.onDestroy()
        StoreProvider.store().unsubscribe(this)
    }

    override fun onStateChanged(state: MsgMainState?) {
        val action = state?.currentAction
        // Its own list only: the counts that a closed detail screen asks for come as a MessageListAction too.
        if (action is MessageListAction && action.status != ResultStatus.STARTED && action.screen === this && messageResponse == null) {
            val messages = action.response?.msgList.orEmpty()
            messageIndex = messages.indexOfFirst { it.msgId == intent.getStringExtra("msgId") }
            messageCount = messages.size
            messageResponse = messages.getOrNull(messageIndex)
            val templateId = messageResponse?.templateId ?: ""
            when {
                messageResponse == null -> showErrorMessage(getString(R.string.dbspushmfe_no_message))
                templateId in listOf("PNTXNW", "PNECWT", "PNECWO") -> addFragments(listOf(DetailFragment()))
                templateId.startsWith("PC") || templateId.startsWith("PFPC") -> addFragments(listOf(PaymentControlDetailFragment()))
                else -> {
                    bannerView?.visibility = View.VISIBLE
                    addFragments(listOf(MessageDetailFragment()))
                }
            }
            state.currentAction = null
        }
    }

    override fun onBack() = refreshList()

    override fun onRightButtonClick(view: View) {
        StoreProvider.store().dispatch(BarRightButtonClickAction(view))
    }

    /** The bar's right button: its image, which is also its tag, and its word. */
    fun setRightButton(resId: Int) {
        findViewById<ImageButton>(R.id.config_done).apply {
            setImageResource(resId)
            tag = resId
            visibility = View.VISIBLE
        }
        findViewById<View>(R.id.config_done_label).visibility = View.VISIBLE
    }

    fun setLeftButton(resId: Int) {
        findViewById<Toolbar>(R.id.toolbar).setNavigationIcon(resId)
    }

    /** The spinner over the banner. */
    fun setProgressVisible(visible: Boolean) {
        findViewById<View>(R.id.bannerProgress).visibility = if (visible) View.VISIBLE else View.GONE
    }

    fun setEditMode(editMode: Boolean) {
        this.editMode = editMode
    }
}
