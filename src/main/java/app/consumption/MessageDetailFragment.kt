/*
 * Shows the detail of one inbox message and talks to the app-wide store for all loading and
 * actions. When the view is created, it takes the selected message and its index from the hosting
 * inbox activity and dispatches a detail fetch. The store then calls back into onStateChanged, and
 * the subscription lives from onStart to onStop. A DetailMSGAction stores the response in
 * detailResponse, and renderTemplate turns it into the content text and the banner image. Later
 * actions (delete click, style, deletion result) read detailResponse and messageResponse set
 * earlier. On destroy it clears the detail-shown flag and asks for a fresh message count.
 */
package app.consumption

import android.app.ProgressDialog
import android.graphics.Color
import android.os.Bundle
import android.text.SpannableStringBuilder
import android.text.method.ScrollingMovementMethod
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.fragment.app.Fragment

import com.bumptech.glide.Glide

import com.example.dbs_android_notifications_inbox.activities.DBSPushMFE_InboxMainActivity
import com.example.dbs_android_notifications_inbox.activities.DBSPushMFE_MainActivity
import com.example.dbs_android_notifications_inbox.models.ToUpdateMessage
import com.example.dbs_android_notifications_inbox.services.network.data.requestData.DetailMSGRequest
import com.example.dbs_android_notifications_inbox.services.network.data.requestData.QueryMSGAmountRequest
import com.example.dbs_android_notifications_inbox.services.network.data.responseData.DetailMSGResponse
import com.example.dbs_android_notifications_inbox.services.network.data.responseData.MessageResponse

import app.res.DrawableIds
import app.res.LayoutIds
import app.res.ViewIds

import app.redux.StateListener

import app.store.InboxPreferences
import app.store.StoreProvider

import app.inbox.Analytics
import app.inbox.ActionFactory
import app.inbox.BackPressedAction
import app.inbox.BarRightButtonClickAction
import app.inbox.CreateProgressDialogAction
import app.inbox.DetailMSGAction
import app.inbox.DismissDialogAction
import app.inbox.FetchDetailAction
import app.inbox.MessageUpdateType
import app.inbox.ResultStatus
import app.inbox.SetAdditionalTemplateStyleAction
import app.inbox.ShowToastAction
import app.inbox.UpdateMutipleMSGsAction

import app.state2.InBoxState

import app.util.buildStyledText

class MessageDetailFragment : Fragment(), StateListener<InBoxState> {

    /**
     * Set only when the host is a DBSPushMFE_InboxMainActivity and null under any other host;
     * onPause and the delete-result branch choose their path on that null.
     */
    private var inboxActivity: DBSPushMFE_InboxMainActivity? = null
    /**
     * The list entry being shown, taken from the inbox activity; its msgId is rewritten once the
     * detail arrives and it is what the delete button hands on.
     */
    private var messageResponse: MessageResponse? = null
    /**
     * Filled by the DetailMSGAction branch; the style, render and toast steps all read it
     * afterwards, so they see nothing until a detail has arrived.
     */
    private var detailResponse: DetailMSGResponse? = null
    private var progressDialog: ProgressDialog? = null
    private var messageIndex = 0
    /**
     * Sets inboxActivity at this stage as well as in onViewCreated, so code running before the
     * view exists can already see the host.
     */
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        if (requireActivity() is DBSPushMFE_InboxMainActivity) {
            inboxActivity = activity as DBSPushMFE_InboxMainActivity
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        super.onCreateView(inflater, container, savedInstanceState)
        return inflater.inflate(LayoutIds.fragmentMessageDetail, container, false)
    }

    /**
     * Runs even when the message was not deleted, so the count query is sent each time the detail
     * screen goes away, except when the stored customer id is "0".
     */
    override fun onDestroy() {
        super.onDestroy()
        // Update the messageCount
        InboxPreferences.setDetailShown(false)
        if (InboxPreferences.getCustomerId() != "0") {
            StoreProvider.store().dispatch(
                ActionFactory.queryMessageAmount(
                    requireActivity(),
                    requireContext(),
                    QueryMSGAmountRequest(InboxPreferences.getCustomerId(), "Y")
                )
            )
        }
    }

    /**
     * Under a host other than the inbox activity, nothing else reloads the list, so leaving the
     * screen dispatches a message fetch; context!! throws if the fragment is already detached.
     */
    override fun onPause() {
        super.onPause()
        if (inboxActivity == null) {
            StoreProvider.store().dispatch(
                ActionFactory.fetchMessages(
                    requireActivity(),
                    context!!
                )
            )
        }
    }

    override fun onStart() {
        super.onStart()
        // Selecting inBoxState means onStateChanged gets only that slice of the store's state, and
        // only between onStart and onStop.
        StoreProvider.store().subscribe(this) { subscription ->
            subscription.select { it.inBoxState }
        }
    }

    override fun onStop() {
        super.onStop()
        // Pairs with the subscribe in onStart so no callbacks reach this fragment once it has
        // stopped.
        StoreProvider.store().unsubscribe(this)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // All detail loading is inside this check, so under any other host the fragment never
        // fetches a detail and only sets up scrolling.
        if (requireActivity() is DBSPushMFE_InboxMainActivity) {
            inboxActivity = activity as DBSPushMFE_InboxMainActivity
            messageResponse = (context as DBSPushMFE_InboxMainActivity).messageResponse
            inboxActivity?.setRightButton(DrawableIds.deleteIcon)
            inboxActivity?.setProgressVisible(false)
            messageIndex = (context as DBSPushMFE_InboxMainActivity).messageIndex
            // FetchDetailAction is dispatched before the actual request, so the store sees it
            // first; the fetch itself is skipped when no message was selected.
            StoreProvider.store()
                .dispatch(FetchDetailAction(requireContext(), 0))
            // A null msgId or icommId is sent as an empty string rather than aborting the request.
            if (messageResponse != null) StoreProvider.store().dispatch(ActionFactory.fetchDetail(
                activity as DBSPushMFE_InboxMainActivity,
                requireContext(),
                DetailMSGRequest(messageResponse?.msgId ?: "", inboxActivity?.icommId ?: "")
            ))
        }
        // Lets the content TextView scroll its own text, which matters because renderTemplate can
        // build long combined content.
        requireView().findViewById<TextView>(ViewIds.detailContent).movementMethod = ScrollingMovementMethod()
    }

    /**
     * Each call handles whatever action the store last recorded and then clears it; the
     * SetAdditionalTemplateStyleAction branch can return early and leave it set.
     */
    override fun onStateChanged(state: InBoxState?) {

        when (state?.currentAction) {
            is DetailMSGAction -> {

                detailResponse = (state.currentAction as DetailMSGAction).response
                // set the message response's msgId as "<msgType>-<msgId>" of the detail
                messageResponse?.let {
                    // For example, msgType "A" and msgId "42" give "A-42"; a null part shows up as
                    // the text "null" inside the id.
                    it.msgId =
                        "${detailResponse?.msgType}-${detailResponse?.msgId}"
                }

                // Rendering only happens when the detail carries a templateId; otherwise the
                // response is stored but the screen stays as it was.
                detailResponse?.templateId?.let { renderTemplate(it) }
            }
            is BarRightButtonClickAction -> {
                // The right button is set to different delete drawables depending on whether a
                // banner image is shown, so the clicked view's tag is checked against all of them.
                if ((state.currentAction as BarRightButtonClickAction).view.tag == DrawableIds.deleteIcon || (state.currentAction as BarRightButtonClickAction).view.tag == DrawableIds.deleteIconAlt ||
                    (state.currentAction as BarRightButtonClickAction).view.tag == DrawableIds.deleteIconOnBanner
                ) {

                    // Hands the message, index and count to the main activity and flags a refresh
                    // before going back; the !! calls throw if messageResponse or inboxActivity is
                    // null.
                    DBSPushMFE_MainActivity.setMessageToUpdate(
                        ToUpdateMessage(
                            messageResponse!!,
                            inboxActivity?.icommId ?: "",
                            inboxActivity!!.messageIndex,
                            inboxActivity!!.messageCount
                        )
                    )
                    DBSPushMFE_MainActivity.setNeedsRefresh(true)
                    inboxActivity?.onBackPressed()

                    // Tracked after leaving the screen, using the index captured in onViewCreated
                    // rather than the activity's current one.
                    Analytics.trackButtonClick(
                        inboxActivity?.icommId,
                        "btnDelete",
                        messageIndex,
                        messageResponse?.templateId
                    )
                }
            }
            is UpdateMutipleMSGsAction -> {
                // Only a finished or failed delete reacts here; the STARTED status is ignored, and
                // so are other update types.
                if ((state.currentAction as UpdateMutipleMSGsAction).status != ResultStatus.STARTED) {
                    if ((state.currentAction as UpdateMutipleMSGsAction).updateType == MessageUpdateType.DELETE) {
                        progressDialog?.dismiss()
                        // Without an inbox host, the list refresh falls back to the host cast to
                        // DBSPushMFE_MainActivity, which throws if it is neither.
                        inboxActivity?.refreshList()
                            ?: (activity as DBSPushMFE_MainActivity).refreshList()
                    }
                }
            }
            is CreateProgressDialogAction -> {
                // The dialog is kept so the delete result can dismiss it, and a dismiss action for
                // it is dispatched right away.
                progressDialog = (state.currentAction as CreateProgressDialogAction).dialog
                StoreProvider.store()
                    .dispatch(DismissDialogAction.create(progressDialog!!))
            }
            is SetAdditionalTemplateStyleAction -> {
                // Returning here also skips the currentAction reset at the end of this method, so
                // the action stays on the state.
                if ((state.currentAction as SetAdditionalTemplateStyleAction).isVisible.not()) {
                    return
                }
                inboxActivity?.findViewById<ImageView>(ViewIds.headerImage)?.scaleType =
                    ImageView.ScaleType.FIT_XY
                // decide to use icon or fetch image url

                val imgView = inboxActivity?.bannerView
                // A non-empty msgImage is loaded from its URL with a placeholder and moves the
                // delete button onto the banner; otherwise the action's own icon is shown.
                if (detailResponse?.msgImage.isNullOrEmpty()
                        .not()
                ) {
                    val url = detailResponse?.msgImage ?: ""
                    imgView?.let {
                        Glide.with(context!!).load(url).placeholder(DrawableIds.imagePlaceholder)
                            .into(imgView)
                        inboxActivity?.setRightButton(DrawableIds.deleteIconOnBanner)
                    }

                } else {
                    imgView?.setImageDrawable(context?.getDrawable((state.currentAction as SetAdditionalTemplateStyleAction).iconRes))
                }
                // The toast text comes from the action, while its colour is fixed here and the
                // last argument is always -1.
                if ((state.currentAction as SetAdditionalTemplateStyleAction).showToast) {
                    StoreProvider.store().dispatch(
                        ShowToastAction(
                            (state.currentAction as SetAdditionalTemplateStyleAction).toastMessage,
                            Color.parseColor("#FF3E3E"), -1
                        )
                    )
                }

                detailResponse?.msgTitle?.let {
                    inboxActivity?.setTitle(it)
                }

                // This overwrites the combined text built in renderTemplate. An empty msgContent
                // list or a null list shows an empty string.
                requireView().findViewById<TextView>(ViewIds.detailContent).text =
                    detailResponse?.msgContent?.firstOrNull() ?: ""
            }
            is BackPressedAction -> {
                inboxActivity?.onBackPressed()
            }
        }
        // After this, a later call with the same state object finds no action and does nothing.
        state?.currentAction = null
    }

    /**
     * Called from the DetailMSGAction branch with a non-null templateId. It builds the shared body
     * text first, then fills in the screen according to the template.
     */
    private fun renderTemplate(templateId: String) {
        if (inboxActivity == null) return
        val sb = StringBuilder()

        // Each content entry has its SHORTFIELD01 to SHORTFIELD05 markers replaced by the detail's
        // matching fields, with a null field becoming an empty string.
        detailResponse?.msgContent?.forEachIndexed { index, msg ->
            var updatedMsg = if (msg.contains("SHORTFIELD01", true)) {
                msg.replace(
                    "SHORTFIELD01",
                    detailResponse?.SHORTFIELD01 ?: ""
                )
            } else msg
            updatedMsg = if (msg.contains("SHORTFIELD02", true)) {
                updatedMsg.replace(
                    "SHORTFIELD02",
                    detailResponse?.SHORTFIELD02 ?: ""
                )
            } else updatedMsg
            updatedMsg = if (msg.contains("SHORTFIELD03", true)) {
                updatedMsg.replace(
                    "SHORTFIELD03",
                    detailResponse?.SHORTFIELD03 ?: ""
                )
            } else updatedMsg
            updatedMsg = if (msg.contains("SHORTFIELD04", true)) {
                updatedMsg.replace(
                    "SHORTFIELD04",
                    detailResponse?.SHORTFIELD04 ?: ""
                )
            } else updatedMsg
            updatedMsg = if (msg.contains("SHORTFIELD05", true)) {
                updatedMsg.replace(
                    "SHORTFIELD05",
                    detailResponse?.SHORTFIELD05 ?: ""
                )
            } else updatedMsg
            // The entry at index 1 never reaches the body. For ["Hi SHORTFIELD01", "x", "Bye"]
            // with SHORTFIELD01 "Ann", sb becomes "Hi Ann\n\nBye\n\n".
            if (index != 1) {
                sb.append(updatedMsg).append("\n").append("\n")
            }
        }

        // non-campaign templates show the plain combined text
        if (templateId != "-1" && templateId != "00") {
            inboxActivity?.setProgressVisible(false)
            detailResponse?.msgTitle?.let {
                inboxActivity?.setTitle(it)
            }
            // Each section ends with a blank line even when its field is null, so a missing tnc
            // still adds "\n\n" to the text.
            val tncTitleSB = StringBuilder(detailResponse?.tncTitle ?: "").append("\n").append("\n")
            val tncSB = StringBuilder(detailResponse?.tnc ?: "").append("\n").append("\n")
            val merchCategorySB =
                StringBuilder(detailResponse?.merchantCategory ?: "").append("\n").append("\n")
            val merchNameSB = StringBuilder(detailResponse?.merchantName ?: "").append("\n").append("\n")
            val combinedText = SpannableStringBuilder()
            val imgView = inboxActivity?.bannerView
            // Both branches show progress and clear the toolbar title, because the title moves
            // into the text body below.
            if (detailResponse?.msgImage.isNullOrEmpty()
                    .not()
            ) {
                val url = detailResponse?.msgImage ?: ""
                inboxActivity?.setProgressVisible(true)
                inboxActivity?.setTitle("")
                imgView?.let {
                    Glide.with(context!!).load(url).placeholder(DrawableIds.imagePlaceholder)
                        .into(imgView)
                    inboxActivity?.setRightButton(DrawableIds.deleteIconOnBanner)
                    inboxActivity?.setLeftButton(DrawableIds.leftIconOnBanner)
                }

            } else {
                inboxActivity?.setProgressVisible(true)
                inboxActivity?.setTitle("")
                imgView?.setImageDrawable(context?.getDrawable(DrawableIds.imagePlaceholder))
            }
            // The title gets its blank line only when it is non-empty, so a missing title adds
            // nothing at the top.
            val titleSB = StringBuilder(detailResponse?.msgTitle ?: "")
            if (titleSB.isNotEmpty()) {
                titleSB.append("\n").append("\n")
            }
            combinedText.append(titleSB)
            combinedText.append(sb)
            // The final order is title, body, terms title, terms, merchant category, merchant
            // name; "-1" and "00" skip this block and build a styled version instead.
            combinedText.append(tncTitleSB).append(tncSB).append(merchCategorySB).append(merchNameSB)
            requireView().findViewById<TextView>(ViewIds.detailContent).text =
                combinedText
        }

        // Runs after the plain block above, so the listed codes and the fallback branch change a
        // screen whose text is already set.
        when (templateId) {
            "00" -> {
                // Logs the campaign view with the index from onViewCreated and the detail's tid
                // and title, each defaulting to "".
                Analytics.trackCampaign(
                    messageIndex,
                    detailResponse?.icommMsgTid ?: "",
                    detailResponse?.msgTitle ?: ""
                )
                val noMerchantOffer = run {
                    val params = HashMap<String, String>()
                    params["NotiTag"] = "campaign"
                    params["OfferId"] = "00"
                    params
                }
                inboxActivity?.setProgressVisible(true)
                inboxActivity?.findViewById<ImageView>(ViewIds.headerImage)?.scaleType =
                    ImageView.ScaleType.FIT_XY

                //title
                val title = detailResponse?.msgTitle ?: ""
                val titleSB = StringBuilder(title)
                if (titleSB.isNotEmpty()) {
                    titleSB.append("\n").append("\n")
                }
                // Title, terms title and merchant category use the "#000000", 1.5f styling, while
                // body, terms and merchant name use "#909090", 0.8f.
                val titleSpan = buildStyledText(
                    titleSB.toString(),
                    "#000000",
                    1.5f
                )
                //message
                val bodySpan =
                    buildStyledText(sb.toString(), "#909090", 0.8f)
                //tncTitle
                val tncTitle = detailResponse?.tncTitle ?: ""
                val tncTitleSB = StringBuilder(tncTitle).append("\n").append("\n")
                val tncTitleSpan =
                    buildStyledText(tncTitleSB.toString(), "#000000", 1.5f)

                //tnc
                val tnc = detailResponse?.tnc ?: ""
                val tncSB = StringBuilder(tnc).append("\n").append("\n")
                val tncSpan =
                    buildStyledText(tncSB.toString(), "#909090", 0.8f)

                //merch category
                val merchCategory =
                    detailResponse?.merchantCategory ?: ""
                val merchCategorySB =
                    StringBuilder(merchCategory).append("\n").append("\n")
                val merchCategorySpan =
                    buildStyledText(merchCategorySB.toString(), "#000000", 1.5f)

                //merch name
                val merchName = detailResponse?.merchantName ?: ""
                val merchNameSB = StringBuilder(merchName).append("\n").append("\n")
                val merchNameSpan =
                    buildStyledText(merchNameSB.toString(), "#909090", 0.8f)

                // Same section order as the plain layout, but each part keeps its own styling.
                val combinedSpan = SpannableStringBuilder()
                    .append(titleSpan)
                    .append(bodySpan)
                    .append(tncTitleSpan)
                    .append(tncSpan)
                    .append(merchCategorySpan)
                    .append(merchNameSpan)


                requireView().findViewById<TextView>(ViewIds.detailContent).text =
                    combinedSpan
                // Unlike the plain layout, a banner image here leaves the toolbar title as it was;
                // only the no-image branch clears it.
                val imgView = inboxActivity?.bannerView
                if (detailResponse?.msgImage.isNullOrEmpty()
                        .not()
                ) {
                    val url = detailResponse?.msgImage ?: ""
                    inboxActivity?.setProgressVisible(true)
                    imgView?.let {
                        Glide.with(context!!).load(url).placeholder(DrawableIds.imagePlaceholder)
                            .into(imgView)
                        inboxActivity?.setRightButton(DrawableIds.deleteIconOnBanner)
                        inboxActivity?.setLeftButton(DrawableIds.leftIconOnBanner)
                    }

                } else {
                    inboxActivity?.setProgressVisible(true)
                    inboxActivity?.setTitle("")
                    imgView?.setImageDrawable(context?.getDrawable(DrawableIds.imagePlaceholder))
                }

            }
            "-1" -> {
                val noMerchantOffer = run {
                    val params = HashMap<String, String>()
                    params["NotiTag"] = "campaign"
                    params["OfferId"] = "-1"
                    params
                }
                Analytics.trackCampaign(
                    messageIndex,
                    detailResponse?.icommMsgTid ?: "",
                    detailResponse?.msgTitle ?: ""
                )
                inboxActivity?.setProgressVisible(true)
                inboxActivity?.findViewById<ImageView>(ViewIds.headerImage)?.scaleType =
                    ImageView.ScaleType.FIT_XY
                // Builds the same styled content as "00"; here the campaign is tracked after the
                // params map rather than before.
                val combinedSpan = SpannableStringBuilder()

                //title
                val title = detailResponse?.msgTitle ?: ""
                val titleSB = StringBuilder(title)
                if (titleSB.isNotEmpty()) {
                    titleSB.append("\n").append("\n")
                }
                val titleSpan = buildStyledText(
                    titleSB.toString(),
                    "#000000",
                    1.5f
                )

                //message
                val bodySpan =
                    buildStyledText(sb.toString(), "#909090", 0.8f)


                //tncTitle
                val tncTitle = detailResponse?.tncTitle ?: ""
                val tncTitleSB = StringBuilder(tncTitle).append("\n").append("\n")
                val tncTitleSpan =
                    buildStyledText(tncTitleSB.toString(), "#000000", 1.5f)

                //tnc
                val tnc = detailResponse?.tnc ?: ""
                val tncSB = StringBuilder(tnc).append("\n").append("\n")
                val tncSpan =
                    buildStyledText(tncSB.toString(), "#909090", 0.8f)

                //merch category
                val merchCategory =
                    detailResponse?.merchantCategory ?: ""
                val merchCategorySB =
                    StringBuilder(merchCategory).append("\n").append("\n")
                val merchCategorySpan =
                    buildStyledText(merchCategorySB.toString(), "#000000", 1.5f)

                //merch name
                val merchName = detailResponse?.merchantName ?: ""
                val merchNameSB = StringBuilder(merchName).append("\n").append("\n")
                val merchNameSpan =
                    buildStyledText(merchNameSB.toString(), "#909090", 0.8f)


                combinedSpan.apply {
                    append(titleSpan)
                    append(bodySpan)
                    append(tncTitleSpan)
                    append(tncSpan)
                    append(merchCategorySpan)
                    append(merchNameSpan)
                }


                requireView().findViewById<TextView>(ViewIds.detailContent).text =
                    combinedSpan
                // Same banner handling as "00", except that the left and right banner buttons are
                // set in the other order.
                val imgView = inboxActivity?.bannerView
                if (detailResponse?.msgImage.isNullOrEmpty()
                        .not()
                ) {
                    val url = detailResponse?.msgImage ?: ""
                    inboxActivity?.setProgressVisible(true)
                    imgView?.let {
                        Glide.with(context!!).load(url).placeholder(DrawableIds.imagePlaceholder)
                            .into(imgView)
                        inboxActivity?.setLeftButton(DrawableIds.leftIconOnBanner)
                        inboxActivity?.setRightButton(DrawableIds.deleteIconOnBanner)

                    }

                } else {
                    inboxActivity?.setProgressVisible(true)

                    inboxActivity?.setTitle("")
                    imgView?.setImageDrawable(context?.getDrawable(DrawableIds.imagePlaceholder))
                }

            }
            "ASBIXP", "ASBIUP", "ASBICP", "TSBICP", "SSBICP" -> {
                // These templates keep the plain combined text set above and only change the
                // toolbar icon.
                inboxActivity?.setToolbarIcon(DrawableIds.templateBarIcon)
            }

            else -> {
                // Any other template goes back through the store. The resulting
                // SetAdditionalTemplateStyleAction, when visible, replaces the combined text with
                // only the first content entry.
                detailResponse?.let {
                    val action = SetAdditionalTemplateStyleAction(it)

                    StoreProvider.store().dispatch(
                        action
                    )
                }
            }
        }
    }

}
