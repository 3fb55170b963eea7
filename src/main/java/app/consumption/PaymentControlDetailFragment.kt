/*
 * Shows the detail of one selected inbox message for card-control and payment-flow templates,
 * driven by a shared Redux-style store. onViewCreated reads the selected message from the host
 * inbox activity and dispatches a detail fetch. onStart subscribes to the InBoxState slice through
 * StateFlowMapper and marks the message READ, and onStop unsubscribes, so updates are received
 * only between those two calls. onStateChanged handles whichever action is current: it fills the
 * layout from the detail response, requests or sets the note text, and handles deletion and its
 * progress dialog, then clears the action. onDestroy resets the detail-shown flag and requests a
 * fresh message count.
 */
package app.consumption

import android.app.ProgressDialog
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.TextView
import androidx.fragment.app.Fragment
import com.example.dbs_android_notifications_inbox.activities.DBSPushMFE_InboxMainActivity
import com.example.dbs_android_notifications_inbox.activities.DBSPushMFE_MainActivity
import com.example.dbs_android_notifications_inbox.models.ToUpdateMessage
import com.example.dbs_android_notifications_inbox.services.network.data.requestData.DetailMSGRequest
import com.example.dbs_android_notifications_inbox.services.network.data.requestData.GetNoteRequest
import com.example.dbs_android_notifications_inbox.services.network.data.requestData.QueryMSGAmountRequest
import com.example.dbs_android_notifications_inbox.services.network.data.responseData.DetailMSGResponse
import com.example.dbs_android_notifications_inbox.services.network.data.responseData.MessageResponse
import app.res.BarTitles
import app.res.LayoutIds
import app.res.StringIds
import app.res.ViewIds
import app.redux.Flow
import app.redux.StateListener
import app.store.InboxPreferences
import app.store.StoreProvider
import app.tracking.TrackingEvent
import app.inbox.ActionFactory
import app.inbox.Analytics
import app.inbox.BackPressedAction
import app.inbox.BarRightButtonClickAction
import app.inbox.CreateProgressDialogAction
import app.inbox.DetailMSGAction
import app.inbox.GetNoteAction
import app.inbox.MessageUpdateType
import app.inbox.ReloadAction
import app.inbox.ResultStatus
import app.inbox.TrackClickAction
import app.inbox.UpdateMutipleMSGsAction
import app.state2.AppState
import app.state2.InBoxState

class PaymentControlDetailFragment : Fragment(), StateListener<InBoxState> {
    /**
     * Set in onViewCreated from the hosting activity; used for the icommId, message index and
     * count, and for navigating back.
     */
    private var inboxActivity: DBSPushMFE_InboxMainActivity? = null
    /**
     * Selected message taken from the host activity; when null, no detail fetch or READ update
     * happens. Its msgId is rewritten once the detail arrives.
     */
    private var message: MessageResponse? = null
    /**
     * Last successful detail response; stays null until a DetailMSGAction with SUCCESS status is
     * handled.
     */
    private var detail: DetailMSGResponse? = null
    /**
     * Filled only when a CreateProgressDialogAction passes through onStateChanged, and dismissed
     * when a delete update finishes.
     */
    private var progressDialog: ProgressDialog? = null
    /**
     * Index of the message in the list, passed to the analytics calls for detail views and delete
     * clicks.
     */
    private var messagePosition: Int = 0

    /**
     * Text fragments from the detail response; the layout code reads them by fixed position, so
     * the order of entries matters.
     */
    private val msgContent = arrayListOf<String>()
    /**
     * Empty means no note is loaded yet; while it stays empty, each successful detail response
     * triggers the note request again.
     */
    private var noteText = ""

    /**
     * Narrows the store's AppState flow to its inBoxState, so this fragment is notified with
     * InBoxState values only.
     */
    object StateFlowMapper : Function1<Flow<AppState>, Flow<InBoxState>> {
        override fun invoke(p1: Flow<AppState>): Flow<InBoxState> {
            return p1.select(ActionToStateMapper);
        }
        object ActionToStateMapper : Function1<AppState, InBoxState?> {
            override fun invoke(p1: AppState): InBoxState? {
                return p1.inBoxState;
            }
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        super.onCreateView(inflater, container, savedInstanceState)

        return inflater.inflate(
            LayoutIds.paymentControlDetail,
            container, false
        )

    }

    /**
     * Runs when the fragment is finally torn down: the detail is marked as no longer shown and,
     * unless the stored customer id is "0", the store is asked for the message amount with the
     * flag "Y".
     */
    override fun onDestroy() {
        super.onDestroy()
        InboxPreferences.setDetailShown(false)
        if (InboxPreferences.getCustomerId() != "0") {
            StoreProvider.store()
                .dispatch(
                    ActionFactory.queryMessageAmount(
                        activity as DBSPushMFE_InboxMainActivity,
                        context!!,
                        QueryMSGAmountRequest(InboxPreferences.getCustomerId(), "Y")
                    )
                )
        }
    }

    /**
     * Subscribes to the store and marks the selected message READ. Because onStart follows
     * onViewCreated, the message is already loaded here on the first start; the READ update is
     * sent again on every later start.
     */
    override fun onStart() {
        super.onStart()
        StoreProvider.store().subscribe(this, StateFlowMapper)
        // Without a selected message, nothing is marked READ, but the subscription above stays
        // active.
        val message = message ?: return
        (activity as DBSPushMFE_InboxMainActivity).also { activity ->
            StoreProvider.store()
                .also { store ->
                    store.dispatch(
                        ActionFactory.updateMessages(
                            activity, context!!, MessageUpdateType.READ, listOf(
                                ToUpdateMessage(
                                    message,
                                    activity.icommId!!, 0, 0
                                )
                            )
                        )
                    )
                }
        }
    }

    /**
     * Pairs with the subscribe in onStart so the fragment does not receive state while stopped.
     */
    override fun onStop() {
        super.onStop()
        StoreProvider.store().unsubscribe(this)
    }

    /**
     * Loads the selected message and index from the host activity, requests its detail and wires
     * the click listeners. The detail result comes back as a DetailMSGAction that onStateChanged
     * handles.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        Log.d("FRAGMENT FLOW!!!","DBSPushMFE_PaymentControlDetailFragment")

        // The cast requires the host to be the inbox activity; any other host throws
        // ClassCastException here.
        inboxActivity = activity as (DBSPushMFE_InboxMainActivity)
        inboxActivity?.setEditMode(false)
        // getSelectedMessage may return null. In that case no detail is fetched, and onStart
        // skips the READ update.
        message = (context as DBSPushMFE_InboxMainActivity).messageResponse
        messagePosition = (context as DBSPushMFE_InboxMainActivity).messageIndex

        if (message != null) {
            // The request carries the message id and icommId, with "" used when either is null.
            StoreProvider.store().dispatch(
                ActionFactory.fetchDetail(
                    activity as DBSPushMFE_InboxMainActivity,
                    context as DBSPushMFE_InboxMainActivity,
                    DetailMSGRequest(
                        message?.msgId ?: "",
                        inboxActivity?.icommId ?: ""
                    )
                )
            )
        }

        setupClickListeners()

    }

    /**
     * Local functions keep the click handling inside this method; only the pay button's handler
     * does work.
     */
    private fun setupClickListeners() {

        // Clicks on the text are consumed without any action
        fun onTextClicked(view: View) {
        }

        // With a session, the click is tracked as a text event whose value is the card's last four
        // digits, or "" before the detail has arrived.
        fun onPayClicked(view: View) {
            if (InboxPreferences.getSessionId().isNotEmpty()) {
                // Tags the clicked view with the string "Btn_PaymentCntl", keyed by the pay
                // button's id, before the tracking action is dispatched.
                view.setTag(requireView().findViewById<Button>(ViewIds.paymentControlButton).id, "Btn_PaymentCntl")
                StoreProvider.store().dispatch(
                    TrackClickAction(
                        view, TrackingEvent().also {
                            it.type = "Text"
                            it.name = "DetailContent"
                            it.value = detail?.cardLast4Digitals ?: ""
                        }, activity!!
                    )
                )
            } else {
                // Without a session, a reload is dispatched instead of
                // tracking the click.
                StoreProvider.store().dispatch(ReloadAction())
            }
        }

        // The safe call leaves the text without a listener if the view is not found in the layout.
        requireView().findViewById<TextView>(ViewIds.detailText)
            ?.setOnClickListener { onTextClicked(it) }
        requireView().findViewById<Button>(ViewIds.paymentControlButton).setOnClickListener { onPayClicked(it) }
    }


    /**
     * True for the six ids PFPC01 to PFPC06, compared exactly and case-sensitively.
     */
    fun isPaymentFlowTemplate(templateId: String?): Boolean {
        return (templateId?.equals("PFPC01")!!)
                || (templateId == "PFPC02")
                || (templateId == "PFPC03")
                || (templateId == "PFPC04")
                || (templateId == "PFPC05")
                || (templateId == "PFPC06")
    }

    /**
     * True for thirteen exact ids: six ON/OFF pairs plus PCPINU. This check runs before the
     * payment-flow check in onStateChanged.
     */
    fun isCardControlTemplate(templateId: String?) : Boolean {
        return (templateId?.equals("PCBLKCRDON")!!)
                || (templateId == "PCBLKCRDOFF")
                || (templateId == "PCOLTXNON")
                || (templateId == "PCOLTXNOFF")
                || (templateId == "PCOSTXNON")
                || (templateId == "PCOSTXNOFF")
                || (templateId == "PCCATXNON")
                || (templateId == "PCCATXNOFF")
                || (templateId == "PCCTLTXNON")
                || (templateId == "PCCTLTXNOFF")
                || (templateId == "PCSPDLMTON")
                || (templateId == "PCSPDLMTOFF")
                || (templateId == "PCPINU")
    }

    /**
     * Dispatches on the action stored in the state; every action type not listed is ignored and
     * still cleared at the end.
     */
    override fun onStateChanged(state: InBoxState?) {
        when (val action = state?.currentAction) {
            is DetailMSGAction -> {
                // Failed or pending detail requests leave the screen unchanged.
                if (action.status != ResultStatus.SUCCESS) {
                    return
                }
                detail = action.response
                message?.let {
                    // Combines type and id with a dash; for example, msgType "A" and msgId "123"
                    // give "A-123". Later READ and delete updates pass this rewritten message
                    // along.
                    it.msgId = "${detail?.msgType}-${detail?.msgId}"
                }

                Analytics.trackDetailView(messagePosition, detail?.offerId ?: "", message?.templateId)

                // The old fragments are replaced only when a detail exists; a null msgContent
                // leaves the list empty.
                if (detail != null) {
                    msgContent.clear()
                    detail?.msgContent?.let { msgContent.addAll(it) }
                }

                (activity as DBSPushMFE_InboxMainActivity).setTitle(
                    detail?.msgTitle ?: ""
                )

                // Card-control templates are checked first, then payment-flow ones; any other
                // template gets only the title and note.
                if (isCardControlTemplate(message?.templateId)) {
                    (activity as DBSPushMFE_InboxMainActivity).setRightButton(
                        BarTitles.cardControl
                    )
                    // hide unused elements
                    requireView().findViewById<TextView>(ViewIds.txnTitle).visibility = View.GONE
                    requireView().findViewById<TextView>(ViewIds.txnAmount).visibility = View.GONE
                    requireView().findViewById<TextView>(ViewIds.merchantLabel).visibility = View.GONE
                    requireView().findViewById<TextView>(ViewIds.merchantName).visibility = View.GONE

                    when {
                        (message?.templateId == "PCSPDLMTON") -> {
                            // For PCSPDLMTON the second-to-last fragment is followed by the
                            // amount; with five fragments, index 3 is used, otherwise the last one
                            // (index 4) is used.
                            requireView().findViewById<TextView>(ViewIds.messageText).text = msgContent[msgContent.size - 2] + "NT$" + detail?.txnAmount
                        }
                        else -> {
                            requireView().findViewById<TextView>(ViewIds.messageText).text = msgContent[msgContent.size - 1]
                        }
                    }

                    when {
                        detail?.cardType == "1" -> {
                            // Card type "1" joins fragments 1 and 0, type "0" joins fragments 2
                            // and 0, and any other value shows fragment 0 alone.
                            requireView().findViewById<TextView>(ViewIds.cardLabel).text = msgContent[1] + msgContent[0]
                        }
                        detail?.cardType == "0" -> {
                            requireView().findViewById<TextView>(ViewIds.cardLabel).text = msgContent[2] + msgContent[0]
                        }
                        else -> {
                            requireView().findViewById<TextView>(ViewIds.cardLabel).text = msgContent[0]
                        }
                    }

                    requireView().findViewById<TextView>(ViewIds.cardNumber).text =
                        detail?.cardLast4Digitals
                    // This branch reads positions up to 3, so the detail needs at least four
                    // fragments.
                    requireView().findViewById<TextView>(ViewIds.txnTimeLabel).text = msgContent[3]
                    // Formats month, day and time; for example, month 3, day 7, hour 14 and minute
                    // 05 give "3月7日  14:05", with two spaces before the time.
                    requireView().findViewById<TextView>(ViewIds.txnTime).text =
                        "${detail?.txnMonth}月${detail?.txnDay}日  ${detail?.txnHour}:${detail?.txnMinute}"
                } else if (isPaymentFlowTemplate(message?.templateId)) {
                    (activity as DBSPushMFE_InboxMainActivity).setRightButton(
                        BarTitles.paymentFlow
                    )
                    // Only the payment-flow layout shows the pay button, whose click onPayClicked
                    // tracks.
                    requireView().findViewById<Button>(ViewIds.paymentControlButton).visibility = View.VISIBLE
                    requireView().findViewById<TextView>(ViewIds.txnTitle).text = msgContent[0]
                    requireView().findViewById<TextView>(ViewIds.txnAmount).text =
                        "NT$" + detail?.txnAmount
                    // Reads position 5, so payment-flow details need at least six fragments;
                    // positions 0, 3 and 4 give the title, card label suffix and time label.
                    requireView().findViewById<TextView>(ViewIds.merchantLabel).text = msgContent[5]
                    requireView().findViewById<TextView>(ViewIds.merchantName).text = detail?.merchantName
                    requireView().findViewById<TextView>(ViewIds.messageText).text =
                        msgContent[msgContent.size - 1]
                    when {
                        // Unlike the card-control branch, a card type other than "1" or "0" leaves
                        // the card label unchanged.
                        detail?.cardType == "1" -> {
                            requireView().findViewById<TextView>(ViewIds.cardLabel).text =
                                msgContent[1] + msgContent[3]
                        }
                    }
                    when {
                        detail?.cardType == "0" -> {
                            requireView().findViewById<TextView>(ViewIds.cardLabel).text =
                                msgContent[2] + msgContent[3]
                        }
                    }
                    requireView().findViewById<TextView>(ViewIds.cardNumber).text =
                        detail?.cardLast4Digitals
                    requireView().findViewById<TextView>(ViewIds.txnTimeLabel).text = msgContent[4]
                    requireView().findViewById<TextView>(ViewIds.txnTime).text =
                        "${detail?.txnMonth}月${detail?.txnDay}日  ${detail?.txnHour}:${detail?.txnMinute}"
                }
                // Sets the fixed note heading on every successful detail, whether or not a note is
                // already loaded.
                requireView().findViewById<TextView>(ViewIds.noteTitle).text = "備註"

                // Once a note is loaded, later detail responses skip both the request and the text
                // update below.
                if (noteText.isEmpty()) {
                    // Each template family has its own note; payment flows use a local string
                    when {
                        // Each ON/OFF pair of card-control ids maps to one note code sent with the
                        // flag "Y"; the reply arrives as a GetNoteAction.
                        message?.templateId == "PCBLKCRDON" ||
                                message?.templateId == "PCBLKCRDOFF" -> {
                            StoreProvider.store()
                                .dispatch(
                                    ActionFactory.fetchNote(
                                        activity as DBSPushMFE_InboxMainActivity,
                                        context!!,
                                        GetNoteRequest("P06", "Y")
                                    )
                                )
                        }
                        message?.templateId == "PCOLTXNON" ||
                                message?.templateId == "PCOLTXNOFF" -> {
                            StoreProvider.store()
                                .dispatch(
                                    ActionFactory.fetchNote(
                                        activity as DBSPushMFE_InboxMainActivity,
                                        context!!,
                                        GetNoteRequest("P07", "Y")
                                    )
                                )
                        }
                        message?.templateId == "PCOSTXNON" ||
                                message?.templateId == "PCOSTXNOFF" -> {
                            StoreProvider.store()
                                .dispatch(
                                    ActionFactory.fetchNote(
                                        activity as DBSPushMFE_InboxMainActivity,
                                        context!!,
                                        GetNoteRequest("P09", "Y")
                                    )
                                )
                        }
                        message?.templateId == "PCCATXNON" ||
                                message?.templateId == "PCCATXNOFF" -> {
                            StoreProvider.store()
                                .dispatch(
                                    ActionFactory.fetchNote(
                                        activity as DBSPushMFE_InboxMainActivity,
                                        context!!,
                                        GetNoteRequest("P10", "Y")
                                    )
                                )
                        }
                        message?.templateId == "PCCTLTXNON" ||
                                message?.templateId == "PCCTLTXNOFF" -> {
                            StoreProvider.store()
                                .dispatch(
                                    ActionFactory.fetchNote(
                                        activity as DBSPushMFE_InboxMainActivity,
                                        context!!,
                                        GetNoteRequest("P08", "Y")
                                    )
                                )
                        }
                        message?.templateId == "PCSPDLMTON" ||
                                message?.templateId == "PCSPDLMTOFF" -> {
                            StoreProvider.store()
                                .dispatch(
                                    ActionFactory.fetchNote(
                                        activity as DBSPushMFE_InboxMainActivity,
                                        context!!,
                                        GetNoteRequest("P11", "Y")
                                    )
                                )
                        }
                        // The local string is stored at once, so the next line shows it and later
                        // detail responses skip this block.
                        isPaymentFlowTemplate(message?.templateId) -> {
                            noteText = getString(StringIds.declinedNotes)
                        }
                        message?.templateId == "PCPINU" -> {
                            StoreProvider.store()
                                    .dispatch(
                                            ActionFactory.fetchNote(
                                                    activity as DBSPushMFE_InboxMainActivity,
                                                    context!!,
                                                    GetNoteRequest("P18", "Y")
                                            )
                                    )
                        }
                        else -> {
                            // Any template not matched above, including non-card-control and
                            // non-payment ones, requests the note with code S14.
                            StoreProvider.store()
                                .dispatch(
                                    ActionFactory.fetchNote(
                                        activity as DBSPushMFE_InboxMainActivity,
                                        context!!,
                                        GetNoteRequest("S14", "Y")
                                    )
                                )
                        }
                    }
                    // For fetched notes, noteText is still empty here, so this clears the text;
                    // the GetNoteAction branch shows the real content later.
                    requireView().findViewById<TextView>(ViewIds.noteContent).text = noteText
                }
            }
            is BarRightButtonClickAction -> {

                (activity as DBSPushMFE_InboxMainActivity).also {
                    // Only the delete, trash and remove titles act; other button tags are ignored.
                    when (action.view.tag) {
                        BarTitles.delete , BarTitles.trash , BarTitles.remove -> {

                            // The message, icommId and the activity's current index and count are
                            // passed on for the main activity to apply, marked for refresh, and
                            // the screen is left before the click is tracked.
                            DBSPushMFE_MainActivity.setMessageToUpdate(
                                ToUpdateMessage(
                                    message!!,
                                    inboxActivity?.icommId ?: "",
                                    inboxActivity?.messageIndex!!,
                                    inboxActivity?.messageCount!!
                                )
                            )

                            DBSPushMFE_MainActivity.setNeedsRefresh(true)

                            inboxActivity?.onBackPressed()

                            Analytics.trackButtonClick(inboxActivity?.icommId, "btnDelete", messagePosition, message?.templateId)
                        }
                    }
                }

            }
            is UpdateMutipleMSGsAction -> {

                when {

                    // Only DELETE updates matter here. A started delete asks the store for a
                    // progress dialog, which returns as a CreateProgressDialogAction and is kept
                    // in progressDialog.
                    action.status == ResultStatus.STARTED && action.updateType == MessageUpdateType.DELETE -> {
                        StoreProvider.store().dispatch(CreateProgressDialogAction(context!!))
                    }
                    // Any non-started status, success or failure, closes the dialog if one exists
                    // and leaves the screen.
                    action.status != ResultStatus.STARTED && action.updateType == MessageUpdateType.DELETE -> {
                        (activity as DBSPushMFE_InboxMainActivity).also {
                            progressDialog?.dismiss()
                            it.onBackPressed()
                        }
                    }

                }

            }
            is CreateProgressDialogAction -> progressDialog = action.dialog
            is GetNoteAction -> {
                // Appends each note's content followed by a newline; for example, notes "A" and
                // "B" give "A\nB\n".
                val stringBuilder = StringBuilder()
                val noteResponse = action.response
                // A null or empty list leaves noteText empty, so the next successful detail
                // response requests the note again.
                if (noteResponse?.noteList?.size ?: 0 > 0) {
                    noteResponse?.noteList!!.forEach { noteContent ->
                        stringBuilder.append(noteContent.content).append("\n")
                    }
                    noteText = stringBuilder.toString()
                    requireView().findViewById<TextView>(ViewIds.noteContent).text =
                        noteText
                }
            }

            is BackPressedAction -> {
                // The store can request back navigation through this action; the host activity
                // handles it.
                inboxActivity?.onBackPressed()
            }
        }
        // Clearing the action on the shared state means a later notification with the same state
        // finds nothing to handle, so the same action does not run twice.
        state?.currentAction = null
    }

}
