/*
 * Shows one inbox transaction message in detail and keeps the screen in step with the app store.
 * onViewCreated reads the selected message and its index from the host inbox activity and
 * dispatches a detail fetch. onStart subscribes through StateMapper and marks the message read,
 * and onStop unsubscribes. onStateChanged reacts to the store's current action: detail results
 * fill the layout, note results fill the footer, bar-button taps queue a delete and go back, and
 * delete progress shows or closes a dialog. onDestroy clears the detail-shown flag and asks for a
 * fresh message amount.
 */
package app.consumption

import android.app.AlertDialog
import android.app.ProgressDialog
import android.content.DialogInterface
import android.os.Build
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.TextView
import androidx.fragment.app.Fragment
import app.state2.AppState
import app.state2.InBoxState
import app.inbox.Analytics
import app.inbox.ActionFactory
import app.inbox.BarRightButtonClickAction
import app.inbox.CreateProgressDialogAction
import app.inbox.DetailMSGAction
import app.inbox.GetNoteAction
import app.inbox.MessageUpdateType
import app.inbox.ResultStatus
import app.inbox.TrackClickAction
import app.inbox.UpdateMutipleMSGsAction
import app.util.FeatureToggle
import app.util.ToggleFunction
import com.example.dbs_android_notifications_inbox.activities.DBSPushMFE_InboxMainActivity
import com.example.dbs_android_notifications_inbox.activities.DBSPushMFE_MainActivity
import com.example.dbs_android_notifications_inbox.models.ToUpdateMessage
import com.example.dbs_android_notifications_inbox.services.network.data.requestData.DetailMSGRequest
import com.example.dbs_android_notifications_inbox.services.network.data.requestData.GetNoteRequest
import com.example.dbs_android_notifications_inbox.services.network.data.requestData.QueryMSGAmountRequest
import com.example.dbs_android_notifications_inbox.services.network.data.responseData.DetailMSGResponse
import com.example.dbs_android_notifications_inbox.services.network.data.responseData.MessageResponse
import app.res.BarTitles
import app.res.StringIds
import app.res.TextStyles
import app.redux.Flow
import app.redux.StateListener
import app.store.InboxPreferences
import app.store.StoreProvider
import app.tracking.TrackingEvent
import com.lorsatix.cardplus.tw.R

class DetailFragment : Fragment(), StateListener<InBoxState> {

    /**
     * Set only when the host is the inbox activity; otherwise it stays null and the safe calls
     * that use it do nothing.
     */
    private var inboxActivity: DBSPushMFE_InboxMainActivity? = null
    /**
     * The selected message taken from the host. Its templateId picks the layout branch and the
     * analytics call, and its msgId is rewritten once a detail arrives.
     */
    private var messageResponse: MessageResponse? = null
    /**
     * Latest successful detail result. The options click reads icommMsgTid from it, falling back
     * to an empty string before any detail has loaded.
     */
    private var detailResponse: DetailMSGResponse? = null
    private var progressDialog: ProgressDialog? = null
    /**
     * The message's index in the host list, copied from messageIndex and passed to analytics
     * calls.
     */
    private var position = 0
    /**
     * Content lines of the detail response. onStateChanged reads them by index as row labels, so
     * each layout branch needs enough lines.
     */
    private val messageLines = ArrayList<String>()
    /**
     * Footer note cached across state changes. While it is empty, every successful detail
     * dispatches a new note request.
     */
    private var noteText = ""

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        if (activity is DBSPushMFE_InboxMainActivity) {
            inboxActivity = activity as DBSPushMFE_InboxMainActivity
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        super.onCreateView(inflater, container, savedInstanceState)

        return inflater.inflate(R.layout.inbox_detail_fragment, container, false)
    }

    override fun onDestroy() {
        super.onDestroy()
        // Resets the detail-shown flag so the preferences no longer report the detail as open.
        val inboxPrefStore = InboxPreferences
        inboxPrefStore.setDetailShown(false)

        // The message amount is queried only when the stored customer id is not "0".
        if (inboxPrefStore.getCustomerId() != "0") {
            StoreProvider.store().dispatch(
                ActionFactory.queryMessageAmount(activity as DBSPushMFE_InboxMainActivity,
                    context!!, QueryMSGAmountRequest(inboxPrefStore.getCustomerId(), "Y")))
        }
    }

    override fun onStart() {
        super.onStart()

        // Subscribes before the READ update is dispatched, so state changes that follow it can
        // reach onStateChanged.
        StoreProvider.store().subscribe(this, StateMapper)

        // Marks the message READ on every start, passing 0 for position and section. It needs
        // messageResponse, which onViewCreated reads from the host; with no selection it is skipped.
        val message = messageResponse ?: return
        StoreProvider.store().dispatch(
            ActionFactory.updateMessages(activity as DBSPushMFE_InboxMainActivity, context!!,
                MessageUpdateType.READ, listOf(ToUpdateMessage(
                    message,
                    (activity as DBSPushMFE_InboxMainActivity).icommId ?: "", 0, 0)))
        )
    }

    override fun onStop() {
        super.onStop()
        // Pairs with the subscribe in onStart, so state changes are not delivered while the
        // fragment is stopped.
        StoreProvider.store().unsubscribe(this)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        Log.d("FRAGMENT FLOW!!!", "DBSPushMFE_NewDetailMainFragment")

        (activity as DBSPushMFE_InboxMainActivity).run {
            // Puts the detail button on the bar's right side and turns edit mode off for this
            // screen.
            setRightButton(BarTitles.detailButton)
            setEditMode(false)
        }

        // The selection is read straight from the host. When messageResponse is null, no detail is
        // fetched and the inflated layout stays unfilled.
        messageResponse = (context as DBSPushMFE_InboxMainActivity).messageResponse
        position = (context as DBSPushMFE_InboxMainActivity).messageIndex

        if (messageResponse != null) {
            // The request carries the message's msgId and the host's icommId, and each falls back
            // to an empty string.
            StoreProvider.store().dispatch(ActionFactory.fetchDetail(activity as DBSPushMFE_InboxMainActivity,
                context as DBSPushMFE_InboxMainActivity,
                DetailMSGRequest(messageResponse?.msgId ?: "",
                    (activity as DBSPushMFE_InboxMainActivity).icommId ?: "")))
        }

        bindClickListeners()
    }

    /**
     * Branches on the type of state.currentAction, so only one branch runs per call. Actions of
     * any other type go straight to the reset at the end.
     */
    override fun onStateChanged(state: InBoxState?) {
        val action = state?.currentAction
        if (action is DetailMSGAction) {
            // Only a SUCCESS result updates the screen. Other statuses return before the final
            // reset, so their action stays set in the state.
            if (action.status != ResultStatus.SUCCESS) {
                return
            }

            detailResponse = action.response

            // Joins msgType, a hyphen and the detail's msgId: type "A" with id "123" gives
            // "A-123". The delete path later passes on this rewritten message.
            messageResponse?.msgId = "${detailResponse?.msgType}-${detailResponse?.msgId}"
            Analytics.trackDetailView(position, detailResponse?.offerId ?: "", messageResponse?.templateId)

            if (detailResponse != null) {
                messageLines.clear()
                // A detail whose msgContent is null leaves the line list empty.
                detailResponse?.msgContent?.let { messageLines.addAll(it) }
            }

            (activity as DBSPushMFE_InboxMainActivity).setTitle(detailResponse?.msgTitle ?: "")

            if (messageResponse?.templateId == "PNECWO") {
                val txn: TextView = requireView().findViewById(R.id.txn)

                txn.visibility = View.GONE
                requireView().findViewById<TextView>(R.id.txn_amt).visibility = View.GONE

                requireView().findViewById<TextView>(R.id.card_code_text).text = messageLines[0]
                requireView().findViewById<TextView>(R.id.card_code).text = detailResponse?.cardLast4Digitals
                requireView().findViewById<TextView>(R.id.merchant_text).text = messageLines[1]

                // Shows only month and day: month 5 and day 3 give "5月3日".
                requireView().findViewById<TextView>(R.id.time).text = StringBuilder().append(detailResponse?.txnMonth).append("月").append(detailResponse?.txnDay).append("日")

                requireView().findViewById<TextView>(R.id.cc_name).visibility = View.GONE
                requireView().findViewById<TextView>(R.id.cc_text).visibility = View.GONE

                requireView().findViewById<TextView>(R.id.click_text).text = messageLines[2]

                // Requests the "S15" note only while no note is cached. The footer is set now from
                // the cache, and the GetNoteAction branch fills it once the note arrives.
                if (noteText.isEmpty()) {
                    StoreProvider.store().dispatch(ActionFactory.fetchNote(
                        activity as DBSPushMFE_InboxMainActivity,
                        context!!, GetNoteRequest("S15", "Y")))
                }
                requireView().findViewById<TextView>(R.id.footer_content).text = noteText
            } else {
                requireView().findViewById<TextView>(R.id.txn).text = messageLines[0]
                // Prefixes the amount: 1200 gives "NT$1200".
                requireView().findViewById<TextView>(R.id.txn_amt).text = StringBuilder().append("NT$").append(detailResponse?.txnAmount)

                requireView().findViewById<TextView>(R.id.card_code_text).text = messageLines[1]
                requireView().findViewById<TextView>(R.id.card_code).text = detailResponse?.cardLast4Digitals

                requireView().findViewById<TextView>(R.id.merchant_text).text = messageLines[2]
                // Month 5, day 3, hour 14 and minute 7 give "5月3日  14:7". Hour and minute are
                // appended without padding.
                requireView().findViewById<TextView>(R.id.time).text = StringBuilder().append(detailResponse?.txnMonth).append("月").append(detailResponse?.txnDay).append("日  ").append(detailResponse?.txnHour).append(":").append(detailResponse?.txnMinute)

                // 交易商家 merchant_name
                if (!detailResponse?.merchantName.isNullOrEmpty()) {
                    requireView().findViewById<TextView>(R.id.cc_name).visibility = View.VISIBLE
                    requireView().findViewById<TextView>(R.id.cc_text).visibility = View.VISIBLE
                    requireView().findViewById<TextView>(R.id.cc_name).text = if (messageLines.size > 4) messageLines[4] else "消費店家"
                    requireView().findViewById<TextView>(R.id.cc_text).text = detailResponse?.merchantName
                } else {
                    requireView().findViewById<TextView>(R.id.cc_name).visibility = View.GONE
                    requireView().findViewById<TextView>(R.id.cc_text).visibility = View.GONE
                }

                // 卡片名稱
                if (!detailResponse?.SHORTFIELD01.isNullOrEmpty() && !detailResponse?.cardType.isNullOrEmpty()) {
                    requireView().findViewById<TextView>(R.id.given_text).visibility = View.VISIBLE
                    requireView().findViewById<TextView>(R.id.given).visibility = View.VISIBLE
                    requireView().findViewById<TextView>(R.id.rep_text).visibility = View.VISIBLE
                    requireView().findViewById<TextView>(R.id.rep).visibility = View.VISIBLE
                    requireView().findViewById<TextView>(R.id.given_text).text = if (messageLines.size > 5 && !messageLines[5].isNullOrEmpty()) messageLines[5] else "卡片名稱"
                    requireView().findViewById<TextView>(R.id.given).text = detailResponse?.SHORTFIELD01
                    requireView().findViewById<TextView>(R.id.rep_text).text = if (messageLines.size > 6 && !messageLines[6].isNullOrEmpty()) messageLines[6] else "卡片別"
                    // A cardType of "0" shows "附卡", and any other non-empty value shows "正卡".
                    requireView().findViewById<TextView>(R.id.rep).text = if (detailResponse?.cardType == "0") "附卡" else "正卡"
                } else if (!detailResponse?.SHORTFIELD01.isNullOrEmpty() && detailResponse?.cardType.isNullOrEmpty()) {
                    requireView().findViewById<TextView>(R.id.given_text).visibility = View.VISIBLE
                    requireView().findViewById<TextView>(R.id.given).visibility = View.VISIBLE
                    requireView().findViewById<TextView>(R.id.given_text).text = if (messageLines.size > 5 && !messageLines[5].isNullOrEmpty()) messageLines[5] else "卡片名稱"
                    requireView().findViewById<TextView>(R.id.given).text = detailResponse?.SHORTFIELD01

                    requireView().findViewById<TextView>(R.id.rep_text).visibility = View.GONE
                    requireView().findViewById<TextView>(R.id.rep).visibility = View.GONE
                } else {
                    requireView().findViewById<TextView>(R.id.given_text).visibility = View.GONE
                    requireView().findViewById<TextView>(R.id.given).visibility = View.GONE
                    requireView().findViewById<TextView>(R.id.rep_text).visibility = View.GONE
                    requireView().findViewById<TextView>(R.id.rep).visibility = View.GONE
                }

                requireView().findViewById<TextView>(R.id.click_text).text = messageLines[3]
                // Same caching rule as the short layout, but this branch requests the "S14" note.
                if (noteText.isEmpty()) {
                    StoreProvider.store().dispatch(ActionFactory.fetchNote(activity as DBSPushMFE_InboxMainActivity,
                        context!!, GetNoteRequest("S14", "Y")))
                }
                requireView().findViewById<TextView>(R.id.footer_content).text = noteText
            }
        } else if (action is BarRightButtonClickAction) {
            val tag = action.view.tag
            // A tap matching any of the three BarTitles tags starts a delete; other tags do
            // nothing here.
            if (tag == BarTitles.clearButton || tag == BarTitles.deleteButton || tag == BarTitles.removeButton) {
                // Hands the message, icommId, index and count to the main activity as the message
                // to update. The !! operators need the message and the host's index and count to
                // be non-null here.
                DBSPushMFE_MainActivity.setMessageToUpdate(
                    ToUpdateMessage(
                        messageResponse!!,
                        inboxActivity?.icommId ?: "", inboxActivity?.messageIndex!!,
                        inboxActivity?.messageCount!!)
                )

                // Flags a refresh, then leaves the detail with a back press, and logs the delete
                // tap with this message's position.
                DBSPushMFE_MainActivity.setNeedsRefresh(true)
                inboxActivity?.onBackPressed()
                Analytics.trackButtonClick(inboxActivity?.icommId, "btnDelete", position, messageResponse?.templateId)
            }
        } else if (action is UpdateMutipleMSGsAction) {
            // When a DELETE starts, the store is asked to create a progress dialog. That dialog
            // comes back as a CreateProgressDialogAction.
            if (action.status == ResultStatus.STARTED && action.updateType == MessageUpdateType.DELETE) {
                StoreProvider.store().dispatch(
                    CreateProgressDialogAction(context!!))
            } else if (action.status != ResultStatus.STARTED && action.updateType == MessageUpdateType.DELETE) {
                (activity as DBSPushMFE_InboxMainActivity).run {
                    // Any later DELETE status closes the dialog and refreshes the host list. Other
                    // update types are ignored.
                    progressDialog?.dismiss()
                    refreshList()
                }
            }
        } else if (action is CreateProgressDialogAction) {
            // Keeps the dialog so the DELETE completion branch can dismiss it.
            progressDialog = action.dialog
        } else if (action is GetNoteAction) {
            val response = action.response
            val stringBuilder = StringBuilder()
            // Each note's content gets a trailing newline: notes "a" and "b" give "a\nb\n". With a
            // null or empty list, noteText and the footer stay as they were.
            if ((response?.noteList?.size ?: 0) > 0) {
                for (noteResponse in response?.noteList!!) {
                    stringBuilder.append(noteResponse.content).append("\n")
                }
                noteText = stringBuilder.toString()
                requireView().findViewById<TextView>(R.id.footer_content).text = noteText
            }
        }
        // Clears the handled action from the shared state so the same action is not handled again
        // on the next notification.
        state?.currentAction = null
    }

    private fun bindClickListeners() {
        // title_right_text gets a no-op click handler, but only when the layout has that view.
        if (requireView().findViewById<TextView>(R.id.title_right_text) != null) {
            requireView().findViewById<TextView>(R.id.title_right_text).setOnClickListener { onEmptyClick(it) }
        }
        requireView().findViewById<Button>(R.id.bt_option).setOnClickListener { onOptionsClick(this, it) }
    }

    /**
     * Checks the SBI toggle, and each outcome takes its own path. Disabled and enabled both log
     * the template's analytics and dispatch a TrackClickAction for the tapped view and host
     * activity. Under maintenance, an alert is shown instead.
     */
    private fun onOptionsClick(fragment: DetailFragment, view: View) {
        FeatureToggle.checkFeature(
            ToggleFunction.SBI,
            object : FeatureToggle.ToggleListener {
                override fun toggleDisable() {
                    // Only these three template ids log a transaction event; other templates log
                    // nothing here.
                    if (messageResponse?.templateId == "PNTXNW") {
                        Analytics.trackLocalTxn(
                            "localTxn",
                            "cta"
                        )
                    } else if (messageResponse?.templateId == "PNECWT") {
                        Analytics.trackOnlineTxn(
                            "onlineTxn",
                            "cta"
                        )
                    } else if (messageResponse?.templateId == "PNECWO") {
                        Analytics.trackOverseasTxn(
                            "overseasTxn",
                            "cta"
                        )
                    }
                    val trackingEvent = TrackingEvent()
                    trackingEvent.category = ""
                    trackingEvent.action = ""
                    trackingEvent.label = ""
                    trackingEvent.messageTid =
                        detailResponse?.icommMsgTid ?: ""
                    StoreProvider.store().dispatch(TrackClickAction(view,
                        null, fragment.requireActivity()))
                }

                // Logs the same analytics as the disabled path, but the click action also carries
                // the TrackingEvent. Its messageTid is the detail's icommMsgTid, or empty before a
                // detail loads.
                override fun toggleEnable() {
                    if (messageResponse?.templateId == "PNTXNW") {
                        Analytics.trackLocalTxn(
                            "localTxn",
                            "cta"
                        )
                    } else if (messageResponse?.templateId == "PNECWT") {
                        Analytics.trackOnlineTxn(
                            "onlineTxn",
                            "cta"
                        )
                    } else if (messageResponse?.templateId == "PNECWO") {
                        Analytics.trackOverseasTxn(
                            "overseasTxn",
                            "cta"
                        )
                    }
                    val trackingEvent = TrackingEvent()
                    trackingEvent.category = ""
                    trackingEvent.action = ""
                    trackingEvent.label = ""
                    trackingEvent.messageTid =
                        detailResponse?.icommMsgTid ?: ""
                    StoreProvider.store().dispatch(TrackClickAction(view, trackingEvent, fragment.requireActivity()))
                }

                override fun toggleUnderMaintenance() {
                    // Toggle is Under Maintenance
                    val alertDialogBuilder =
                        AlertDialog.Builder(fragment.requireContext())
                    // The alert cannot be cancelled, so only its confirm button closes it.
                    alertDialogBuilder.setMessage(getString(StringIds.maintenanceMessage))
                        .setCancelable(false)
                    alertDialogBuilder.setPositiveButton(
                        getString(StringIds.confirm)
                    ) { dialog, _ -> dialog.dismiss() }
                    val alertDialog = alertDialogBuilder.create()
                    // The dialog's button exists only once it is shown, so it is styled in the
                    // show listener. Below API 23 the style call also takes a context, since the
                    // one-argument setTextAppearance needs API 23.
                    alertDialog.setOnShowListener {
                        if (Build.VERSION.SDK_INT < 23) {
                            alertDialog.getButton(DialogInterface.BUTTON_POSITIVE)
                                .setTextAppearance(fragment.requireContext(), TextStyles.dialogButton)
                        } else {
                            alertDialog.getButton(DialogInterface.BUTTON_POSITIVE)
                                .setTextAppearance(
                                    TextStyles.dialogButton
                                )
                        }
                    }
                    alertDialog.show()
                }
            })
    }

    // Click handler that intentionally does nothing
    private fun onEmptyClick(view: View) {}

    /**
     * Passed to subscribe in onStart, so the fragment receives only the InBoxState part of the app
     * state.
     */
    object StateMapper : (Flow<AppState>) -> Flow<InBoxState?> {
        override fun invoke(flow: Flow<AppState>): Flow<InBoxState?> {
            return flow.select(ActionStateExtractor)
        }

        object ActionStateExtractor : (AppState) -> InBoxState? {
            /**
             * Returns the inbox part of AppState, which may be null; onStateChanged accepts a null
             * state.
             */
            override fun invoke(appState: AppState): InBoxState? {
                return appState.inBoxState
            }
        }
    }
}
