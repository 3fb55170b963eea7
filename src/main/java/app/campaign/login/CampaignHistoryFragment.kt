/*
 * Shows the user's campaign history. Once the view exists, it subscribes to the view model's
 * history LiveData, then checks connectivity. It either shows a no-network alert or shows a
 * progress spinner and asks the view model to fetch. The response handler hides the spinner, turns
 * the returned entries into content items for CampaignHistoryAdapter, and shows the header text
 * when the list is empty or a non-success code comes back. The view model is built in onCreate
 * from repo and is cleared and dropped in onDestroyView. A host can register OnBackHomeListener to
 * react to the back-home button.
 */
package app.campaign.login

import android.app.Activity
import android.content.DialogInterface
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ListView
import android.widget.TextView
import androidx.lifecycle.Observer
import com.lorsatix.cardplus.tw.view.base.ActivityBase as BaseActivity
import com.lorsatix.cardplus.tw.view.base.BaseFragment2
import com.lorsatix.cardplus.tw.R
import com.lorsatix.cardplus.tw.data.model.campaign.response.CampaignHistoryData
import com.lorsatix.cardplus.tw.data.model.campaign.response.CampaignHistoryItem
import com.lorsatix.cardplus.tw.data.repo.campaign.CampaignServiceRepo
import com.lorsatix.cardplus.tw.services.AATagging.page.AATaggingOthers
import com.lorsatix.cardplus.tw.services.http.mode.NoteData
import com.lorsatix.cardplus.tw.services.typeMapping.ItemType
import com.lorsatix.cardplus.tw.util.LogUtil
import com.lorsatix.cardplus.tw.util.httputils.listener.ResponseListener
import com.lorsatix.cardplus.tw.view.uiutils.NetworkUtil
import app.di.AppComponent
import org.json.JSONException
import viewmodel.CampaignHistoryViewModel

open class CampaignHistoryFragment : BaseFragment2<CampaignHistoryViewModel>() {
    private var repo: CampaignServiceRepo? = null
    private var noteData: NoteData? = null

    private var listView: ListView? = null
    private var adapter: CampaignHistoryAdapter? = null
    private var listHeader: TextView? = null
    private var backHomeButton: Button? = null
    private var listener: OnBackHomeListener? = null
    /**
     * Holds the entries from the last M0000 response; it starts as an empty list.
     */
    private var historyList: List<CampaignHistoryData.CampaignHistoryDataListResponse>? = ArrayList()

    override fun injectComponent(appComponent: AppComponent) {
        appComponent.inject(this)
    }

    override fun getViewModel(): Class<CampaignHistoryViewModel> = CampaignHistoryViewModel::class.java

    /**
     * The cast requires the host activity to be an ActivityBase.
     */
    private fun asBaseActivity(activity: Activity?): BaseActivity = activity as BaseActivity

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Builds a view model only when none is set yet; repo must be non-null by then or the !!
        // throws.
        if (currentViewModel == null) {
            currentViewModel = CampaignHistoryViewModel(repo!!)
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val view = inflater.inflate(R.layout.fragment_campaign_history, container, false)

        listView = view.findViewById(R.id.list_campaign_history)
        // Creating the adapter with requireContext sets its context and inflater. It is attached
        // to the ListView only when data arrives, in showItems.
        adapter = CampaignHistoryAdapter(requireContext())
        listHeader = view.findViewById(R.id.text_list_header)
        backHomeButton = view.findViewById(R.id.btnBackHome)
        backHomeButton?.setOnClickListener { onBackHomeClicked(it) }

        return view
    }

    override fun onDestroyView() {
        super.onDestroyView()
        currentViewModel?.onCleared()
        currentViewModel = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The subscription is made before the fetch and is bound to viewLifecycleOwner, so updates
        // stop when the view is destroyed.
        observeHistory()
        checkNetworkAndLoad()
    }

    private fun checkNetworkAndLoad() {
        // When offline, no fetch is made. The alert's confirm button only dismisses the dialog, so
        // the list stays empty.
        if (!NetworkUtil.isNetworkAvailable(activity)) {
            val baseActivity = activity as BaseActivity?
            baseActivity?.showAlertDialog(
                    getString(R.string.msg_no_available_network),
                    R.string.button_confirm,
                    DialogInterface.OnClickListener { di, i -> onNetworkDialogDismiss(di) },
                    true)
        } else {
            try {
                // The spinner shown here is dismissed in handleHistoryResponse when the LiveData
                // delivers a result.
                asBaseActivity(requireActivity()).showProgressLoading()
                currentViewModel?.fetchHistory()
            } catch (e: JSONException) {
                LogUtil.debug("campaign_his", Log.getStackTraceString(e))
            }

        }
    }

    private fun onNetworkDialogDismiss(dialog: DialogInterface) {
        dialog.dismiss()
    }

    /**
     * Copies each entry field by field into a new response object and wraps it as a CONTENT item,
     * keeping the order. For example, two entries become two content rows. The !! requires a
     * non-null list, which the caller checks.
     */
    private fun toDisplayItems(historyList: List<CampaignHistoryData.CampaignHistoryDataListResponse>?): ArrayList<CampaignHistoryItem> {
        val list = ArrayList<CampaignHistoryItem>()
        for (i in historyList!!.indices) {
            val historyData = historyList[i]
            val data = CampaignHistoryData.CampaignHistoryDataListResponse(historyData.activityCode, historyData.activityName, historyData.receiveTime, historyData.activityUrl)
            val broadCastItem = CampaignHistoryItem(ItemType.CONTENT, data)
            list.add(broadCastItem)
        }
        return list
    }

    private fun onBackHomeClicked(view: View) {
        // Does nothing when the host has not registered a listener.
        if (listener != null) {
            listener!!.onBackHome()
        }
    }

    private fun observeHistory() {
        currentViewModel?.historyData()?.observe(viewLifecycleOwner, Observer { data -> onHistoryChanged(data) })
    }

    private fun onHistoryChanged(data: CampaignHistoryData?) {
        handleHistoryResponse(data)
    }

    private fun handleHistoryResponse(data: CampaignHistoryData?) {
        // Returns when the fragment is detached, so no UI is touched and the spinner is left to
        // the activity.
        activity ?: return
        val baseActivity = activity as BaseActivity?
        baseActivity?.dismissProgressLoading()
        // A null data or header gives a null returnCode, which matches neither branch. Only the
        // spinner is hidden then.
        val returnCode = data?.omniHeaderValueResponse?.returnCode
        // Only M0000 takes the display path. A missing or empty entry list shows the header
        // instead of rows.
        if (returnCode == "M0000") {
            historyList = data.campaignHistoryDataResponse?.campaignHistoryDataListResponse
            if (historyList != null && historyList!!.size > 0) {
                showItems(toDisplayItems(historyList!!))
            } else {
                listHeader?.visibility = View.VISIBLE
            }
        } else if (returnCode != null) {
            listHeader?.visibility = View.VISIBLE
            // When the common home handler does not take the code, the error page is tagged with
            // the return message and the generic response error handling runs.
            if (!ResponseListener.handleCommonErrorForHome(data.omniHeaderValueResponse?.returnCode)) {
                AATaggingOthers.loginErrorPage(data.omniHeaderValueResponse?.returnMessage)
                ResponseListener.handleResponseError(data, activity as BaseActivity?)
            }
        }
    }

    private fun showItems(displayItems: java.util.ArrayList<CampaignHistoryItem>) {
        // setData does not notify, so reassigning the adapter makes the ListView reload. The
        // noteData passed here is the fragment's own field.
        adapter?.setData(displayItems, noteData)
        val listView = listView
        listView?.adapter = adapter
    }

    /**
     * The host sets this to receive back-home clicks; passing null turns the button into a no-op.
     */
    fun setListener(listener: OnBackHomeListener?) {
        this.listener = listener
    }

    interface OnBackHomeListener {
        fun onBackHome()
    }
}
