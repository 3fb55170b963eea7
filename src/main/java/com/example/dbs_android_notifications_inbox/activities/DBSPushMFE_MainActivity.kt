package com.example.dbs_android_notifications_inbox.activities

import android.os.Bundle
import android.view.View
import android.widget.ImageButton
import androidx.activity.OnBackPressedCallback
import androidx.appcompat.widget.Toolbar
import androidx.fragment.app.Fragment
import app.consumption.NotificationSettingsFragment
import app.inbox.ActionFactory
import app.inbox.BackEvent
import app.inbox.DeleteMessageQueue
import app.inbox.MessageUpdateType
import app.inbox.SaveSettingsAction
import app.network.api.AuthManager
import app.store.InboxPreferences
import app.store.StoreProvider
import com.example.dbs_android_notifications_inbox.models.ToUpdateMessage
import com.lorsatix.cardplus.tw.R
import com.lorsatix.cardplus.tw.services.setted.OmniApplication
import com.lorsatix.cardplus.tw.util.httputils.HttpUtilBase
import com.lorsatix.cardplus.tw.view.base.ActivityBase

/**
 * The notifications inbox's screen host: it opens on the notification settings (the extra
 * "toShow" false hides the third type), hands the inbox the signed-in customer's session and
 * the access token in the extra "authorization", and keeps the messages waiting to be deleted.
 * Back tells the store (BackEvent); the screen on top of the settings is then closed.
 */
open class DBSPushMFE_MainActivity : ActivityBase() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        InboxPreferences.setCustomerSession(OmniApplication.sLoginData?.custSeqNo, HttpUtilBase.sessionID)
        AuthManager.setToken(intent.getStringExtra("authorization"))
        setBackEnabled(true)
        layoutInflater.inflate(R.layout.dbspushmfe_bar_button, findViewById<Toolbar>(R.id.toolbar))
        findViewById<ImageButton>(R.id.config_done).setOnClickListener { onRightButtonClick(it) }
        onBackPressedDispatcher.addCallback(this, object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() = onBack()
        })
        if (savedInstanceState == null) showFirstPage()
    }

    protected open fun showFirstPage() {
        addFragments(listOf(NotificationSettingsFragment.create(intent.getBooleanExtra("toShow", true))))
    }

    protected open fun onBack() {
        StoreProvider.store().dispatch(BackEvent())
        if (supportFragmentManager.backStackEntryCount > 0) supportFragmentManager.popBackStack()
    }

    protected open fun onRightButtonClick(view: View) {
        StoreProvider.store().dispatch(SaveSettingsAction())
    }

    /** Shows the fragments in turn; each after the first screen can be left with back. */
    fun addFragments(fragments: List<Fragment>) {
        var first = supportFragmentManager.findFragmentById(R.id.container) == null
        for (fragment in fragments) {
            val transaction = supportFragmentManager.beginTransaction().replace(R.id.container, fragment)
            if (!first) transaction.addToBackStack(null)
            transaction.commit()
            first = false
        }
    }

    fun setToolbarIcon(resId: Int) {
        findViewById<Toolbar>(R.id.toolbar).setLogo(resId)
    }

    /** Closes the screen on top, or this host when only the first is left. */
    fun navigateBack() {
        if (supportFragmentManager.backStackEntryCount > 0) supportFragmentManager.popBackStack() else finish()
    }

    /** Sends the deletions waiting in the queue to the server; with none waiting, goes back. */
    fun refreshList() {
        if (needsRefresh && deleteQueue.isNotEmpty()) {
            val messages = deleteQueue
            deleteQueue = ArrayList()
            needsRefresh = false
            StoreProvider.store().dispatch(ActionFactory.updateMessages(this, this, MessageUpdateType.DELETE, messages))
        } else {
            navigateBack()
        }
    }

    companion object {
        private var deleteQueue = ArrayList<ToUpdateMessage>()
        private var needsRefresh = false

        /** Queues the message for deletion; it is sent when the list refreshes. */
        fun setMessageToUpdate(message: ToUpdateMessage) {
            deleteQueue = DeleteMessageQueue(message, deleteQueue).deleteQueue
        }

        fun setNeedsRefresh(needsRefresh: Boolean) {
            this.needsRefresh = needsRefresh
        }
    }
}
