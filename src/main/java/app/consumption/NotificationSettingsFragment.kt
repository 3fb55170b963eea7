/*
 * Shows a list of notification categories, each row with two checkboxes, and keeps their states as
 * "Y"/"N" strings in listPushUI and listEmailUI, indexed by row position. On view creation,
 * loadSettings fills those lists from shared preferences or from defaults. onStart subscribes to
 * the store and dispatches a permission action, and onStateChanged then reacts to each store
 * action by rewriting the lists, the spending threshold and the adapter. Checkbox clicks edit the
 * lists and dispatch NotifyPushConfigChangedAction, which returns through onStateChanged to rebind
 * rows. onStop stores the lists as JSON for the next loadSettings, while back and save actions
 * send them through createSaveSettings.
 */
package app.consumption

import android.annotation.SuppressLint
import android.app.ProgressDialog
import android.content.Context
import android.content.SharedPreferences
import android.os.Bundle
import android.text.SpannableString
import android.text.Spanned
import android.text.style.UnderlineSpan
import android.util.DisplayMetrics
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.ImageButton
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.res.ResourcesCompat
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import com.example.dbs_android_notifications_inbox.activities.DBSPushMFE_MainActivity
import com.example.dbs_android_notifications_inbox.services.network.data.requestData.SetNotificationSettingRequest
import com.example.dbs_android_notifications_inbox.services.network.data.responseData.QueryPushNotificationSettingResponse
import com.google.android.gms.common.util.CollectionUtils
import app.redux.StateListener
import app.inbox.Analytics
import app.inbox.BackEvent
import app.inbox.CreateProgressDialogAction
import app.inbox.DismissDialogAction
import app.inbox.NotifyPushConfigChangedAction
import app.inbox.PermissionState
import app.inbox.QueryPushNotificationSettingAction
import app.inbox.NotificationPermissionTracker as RequestNotificationPermissionAction
import app.inbox.ResultStatus
import app.inbox.SaveSettingsAction
import app.inbox.SetNotificationSettingAction
import app.inbox.SetSpendingAlertAmountAction
import app.inbox.ShowDialogAction
import app.inbox.createPermissionRequest
import app.inbox.createSaveSettings
import permission.PermissionHelper
import com.lorsatix.cardplus.tw.R
import com.squareup.moshi.Moshi
import com.squareup.moshi.kotlin.reflect.KotlinJsonAdapterFactory
import app.state2.MainActState
import app.store.InboxPreferences
import app.store.StoreProvider

class NotificationSettingsFragment : Fragment(), StateListener<MainActState> {

    companion object {
        /**
         * Bundle key that create writes and onCreate reads.
         */
        private const val ARG_TO_SHOW = "arg_to_show"

        /**
         * Passes toShow through fragment arguments, so the framework restores the flag when it
         * recreates the fragment; the flag picks six or five rows.
         */
        fun create(toShow: Boolean): NotificationSettingsFragment {
            return NotificationSettingsFragment().apply {
                arguments = Bundle().apply {
                    putBoolean(ARG_TO_SHOW, toShow)
                }
            }
        }
    }

    /**
     * Row titles by position. The adapter shows only the first getItemCount entries, so when
     * toShow is false the last title is not displayed.
     */
    private val dataSource = arrayListOf<String>(
        "繳款完成",
        "分期設定完成",
        "已使用額度提醒",
        "優惠活動",
        "繳款提醒",
        "刷卡消費"
    )

    /**
     * State of the first checkbox (check1) per row, "Y" or "N", indexed by adapter position. It is
     * sent as the push list in SetNotificationSettingRequest. The capacity of 6 only sizes the
     * list; loadSettings and onStateChanged fill it.
     */
    private val listPushUI = ArrayList<String>(6)
    /**
     * State of the second checkbox (check2) per row, sent as the email list; it is filled the same
     * way as listPushUI.
     */
    private val listEmailUI = ArrayList<String>(6)
    /**
     * Per-position style flags: onBindViewHolder gives a "T2" position the checkbox_disabled
     * drawable and any other value checkbox_enabled. Both lists have six entries, one for each
     * possible row.
     */
    private val pushTier = arrayListOf("T1", "T1", "T1", "T1", "T2", "T2")
    private val emailTier = arrayListOf("T1", "T1", "T2", "T2", "T2", "T2")

    /**
     * Last permission state handled in onStateChanged. It starts as NONE, so the first PERMITTED
     * report takes the branch that dispatches createPermissionRequest.
     */
    private var permissionState: PermissionState = PermissionState.NONE
    /**
     * Keeps the permission dialog from being dispatched again while one is shown. It is set on
     * DENIED and on ShowDialogAction and cleared on DismissDialogAction.
     */
    private var dialogShown = false
    private var settingsResponse: QueryPushNotificationSettingResponse? = null
    /**
     * Amount shown in tvSettingItem and sent with each request. "0" marks it as not yet set, which
     * lets the first applied query response fill it in.
     */
    private var spendingThreshold = "0"

    /**
     * True shows six rows and enables check1 on positions 0–3; false shows five rows and enables
     * check1 on positions 0–2.
     */
    private var toShow = true
    /**
     * When true, a successful query response is applied to the lists. When false, the response is
     * replaced by loadSettings and the flag flips back to true. It is cleared when PERMITTED
     * arrives while the state is already PERMITTED.
     */
    private var ignoreQuery = true
    /**
     * Dialog received through CreateProgressDialogAction. While it is non-null, a STARTED save
     * status does not request another one.
     */
    private var progressDialog: ProgressDialog? = null

    /**
     * If the arguments are missing, toShow becomes false, even though the field starts as true.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Bundle 參數接收
        toShow = arguments?.getBoolean(ARG_TO_SHOW) ?: false
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {

        return inflater.inflate(R.layout.dbspushmfe_fragment_notification_settings, container, false)
    }

    /**
     * The subscription is in place before the permission action is dispatched, so the state it
     * produces can reach onStateChanged, which drives the rest of the loading.
     */
    override fun onStart() {
        super.onStart()
        StoreProvider.store().subscribe(this) { it.select { it.mainActState } }
        // RequestNotificationPermissionAction is an import alias of NotificationPermissionTracker;
        // onStateChanged matches on that same type.
        StoreProvider.store().dispatch(RequestNotificationPermissionAction(context!!))
    }

    /**
     * Unsubscribes first so no further state reaches this fragment, then saves the current lists
     * and threshold.
     */
    override fun onStop() {
        super.onStop()
        StoreProvider.store().unsubscribe(this)
        val request = SetNotificationSettingRequest(listPushUI, listEmailUI, spendingThreshold)
        // Settings are saved only while system notifications are enabled; otherwise the stored
        // JSON keeps its previous value.
        if (PermissionHelper.isNotificationEnabled(context!!)) {
            val pref: SharedPreferences? =
                getContext()?.getSharedPreferences(getContext()?.getString(R.string.dbspushmfe_inbox_notification_preference), Context.MODE_PRIVATE)
            // Moshi with KotlinJsonAdapterFactory serializes the Kotlin class by reflection;
            // loadSettings reads the JSON back with the same adapter setup.
            val mapper = Moshi.Builder()
                .add(KotlinJsonAdapterFactory())
                .build()
                .adapter(SetNotificationSettingRequest::class.java)
                .toJson(request)

            // If the context is null, pref is null and nothing is written. apply() commits the
            // edit asynchronously.
            pref?.edit()?.putString(getContext()?.getString(R.string.dbspushmfe_inbox_notify_setting_string), mapper)?.apply()
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        Log.d("FRAGMENT FLOW!!!", "DBSPushMFE_ConfigFragment")

        // The list height is a multiple of the per-row height that onBindViewHolder uses
        // (widthPixels * 44 / 375, integer math, left to right). For example, a width of 1080
        // gives 47520 / 375 = 126, so 756 px for six rows or 630 px for five.
        val dm = DisplayMetrics()
        activity?.windowManager?.getDefaultDisplay()?.getMetrics(dm)
        if (toShow){
            requireView().findViewById<RecyclerView>(R.id.rvNotices).apply {
                layoutParams.height = dm.widthPixels * 44 / 375 * 6
            }
        }
        else{
            requireView().findViewById<RecyclerView>(R.id.rvNotices).apply {
                layoutParams.height = dm.widthPixels * 44 / 375 * 5
            }
        }

        (activity as DBSPushMFE_MainActivity).setToolbarIcon(R.drawable.toolbar_icon)
        (activity as DBSPushMFE_MainActivity).setToolbarTitle("通知設定")
        (activity as DBSPushMFE_MainActivity).findViewById<ImageButton>(R.id.config_done).visibility = View.INVISIBLE

        // The lists are filled here, but no adapter is attached yet; onStateChanged attaches it on
        // the first NotifyPushConfigChangedAction(-1).
        setupClickListeners()

        setupOtherNotice()

        loadSettings()

    }

    /**
     * Builds a new adapter on each call, replacing any existing one. It is used when the list has
     * no adapter and after a dialog is dismissed while notifications are disabled.
     */
    private fun setupAdapter() {
        val adapter = ConfigAdapter(dataSource)
        requireView().findViewById<RecyclerView>(R.id.rvNotices).apply {
            this.adapter = adapter
        }
    }

    /**
     * Refills both lists from scratch. With notifications disabled, every push entry is "N" and
     * email uses the default (first two "Y"). With notifications enabled, it parses the saved
     * JSON, falling back to defaults when nothing is saved or a saved list is empty.
     */
    private fun loadSettings() {
        val pref: SharedPreferences? = getContext()?.getSharedPreferences(
            getContext()?.getString(R.string.dbspushmfe_inbox_notification_preference),
            Context.MODE_PRIVATE
        )
        if (PermissionHelper.isNotificationEnabled(context!!)){
            listPushUI.clear()
            listEmailUI.clear()
            // 換成去preference拿資料，沒有拿到才填入預設值
            val notifySettingSaved = pref?.getString(getContext()?.getString(R.string.dbspushmfe_inbox_notify_setting_string), "")


            // A missing key returns the "" default, which leads to the default lists.
            if (notifySettingSaved == null || notifySettingSaved.isEmpty()){
                listPushUI.addAll(mutableListOf("Y", "Y", "Y", "Y", "Y", "Y"))
                listEmailUI.addAll(mutableListOf("Y", "Y", "N", "N", "N", "N"))
                InboxPreferences.getNotificationSwitchState()?.setEnabled(true)
            }
            else{
                // fromJson returns null for a JSON null, and the !! then throws.
                val notifySettingSavedObj: SetNotificationSettingRequest =
                    Moshi.Builder()
                        .add(KotlinJsonAdapterFactory())
                        .build()
                        .adapter(SetNotificationSettingRequest::class.java)
                        .fromJson(notifySettingSaved)!!

                // Only an explicitly empty push list takes the defaults. A null push list adds
                // nothing, so listPushUI stays empty.
                if (notifySettingSavedObj.pushList?.isEmpty() == true){
                    listPushUI.addAll(mutableListOf("Y", "Y", "Y", "Y", "Y", "Y"))
                    InboxPreferences.getNotificationSwitchState()?.setEnabled(true)
                }
                else{
                    notifySettingSavedObj.pushList?.let {
                        listPushUI.addAll(it)
                    }
                    // The saved push entry at index 3 (six rows) or index 2 (five rows) sets the
                    // push-enabled flag. The query path drops index 2 in five-row mode, which
                    // shifts the later entries down by one. For example, [Y,Y,Y,N,Y,Y] with six
                    // rows reads "N", so the flag is false.
                    val enabledIndex = if (toShow) 3 else 2
                    InboxPreferences.setPushNotificationEnabled(listPushUI[enabledIndex] == "Y")
                    InboxPreferences.getNotificationSwitchState()?.setEnabled(true)
                }

                // Defaults apply only to an empty, non-null email list; a null email list adds
                // nothing.
                if (notifySettingSavedObj.emailList != null && notifySettingSavedObj.emailList?.size == 0) {
                    listEmailUI.addAll(mutableListOf("Y", "Y", "N", "N", "N", "N"))
                } else {
                    notifySettingSavedObj.emailList?.let {
                        listEmailUI.addAll(it)
                    }
                }
            }
        }
        else{
            listPushUI.clear()
            listEmailUI.clear()
            listPushUI.addAll(mutableListOf("N", "N", "N", "N", "N", "N"))
            listEmailUI.addAll(mutableListOf("Y", "Y", "N", "N", "N", "N"))
            InboxPreferences.getNotificationSwitchState()?.setEnabled(false)
        }
    }

    /**
     * Inner class, so it reads and writes the fragment's lists, flags and views directly. Row
     * titles come from the list passed in.
     */
    inner class ConfigAdapter(private val dataSource: List<String>) :
        RecyclerView.Adapter<ConfigAdapter.ConfigViewHolder>() {

        inner class ConfigViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

            /**
             * The position comes from the tag that onBindViewHolder set. While permission is
             * DENIED, the box is forced off and push is set to "N". Otherwise, push mirrors the
             * box. For positions 0 and 1, unchecking push while email is "N" sets email to "Y", so
             * one channel stays on: with row 0 at email "N", unchecking push gives push "N" and
             * email "Y". The dispatch rebinds this row so both boxes show the forced values.
             */
            private fun onFirstBoxClick(view: View) {
                Analytics.logCheckBoxClick("", "")
                val position = view.tag as Int
                val itemView = view as CheckBox
                if (permissionState == PermissionState.DENIED) {
                    // Deny 不可改變
                    itemView.isChecked = false
                    listPushUI[position] = "N"

                    if (!dialogShown) {
                        StoreProvider.store().dispatch(
                            ShowDialogAction(
                                context!!
                            ) {
                            }
                        )
                    }

                } else {
                    if (itemView.isChecked) {
                        listPushUI[position] = "Y"
                    } else if (itemView.isChecked.not()) {
                        listPushUI[position] = "N"
                    }
                }
                if (position < 2 && listEmailUI[position] == "N" && itemView.isChecked.not()) {
                    listEmailUI[position] = "Y"
                }
                StoreProvider.store().dispatch(NotifyPushConfigChangedAction(position))
            }

            /**
             * While permission is DENIED, positions 0 and 1 are forced to email "Y" and push "N",
             * and other positions leave the lists unchanged. Otherwise, only positions 0 and 1
             * copy the box into listEmailUI. Then, unchecking email on rows 0 and 1 while push is
             * "N" sets push to "Y".
             */
            private fun onSecondBoxClick(view: View) {
                Analytics.logCheckBoxClick("", "")
                val position = view.tag as Int
                val itemView = view as CheckBox
                if (permissionState == PermissionState.DENIED) {
                    if (position < 2) {
                        itemView.isChecked = true
                        listEmailUI[position] = "Y"
                        listPushUI[position] = "N"
                        if (!dialogShown) {
                            StoreProvider.store().dispatch(
                                ShowDialogAction(
                                    context!!
                                ) {
                                }
                            )
                        }
                    }
                } else {

                    if (itemView.isChecked && position < 2) {
                        listEmailUI[position] = "Y"
                    } else if (itemView.isChecked.not() && position < 2) {
                        listEmailUI[position] = "N"
                    }
                }

                if (position < 2 && listPushUI[position] == "N" && itemView.isChecked.not()) {
                    listPushUI[position] = "Y"
                }

                StoreProvider.store().dispatch(NotifyPushConfigChangedAction(position))
            }


            /**
             * Needs itemView.tag to be set first, which onBindViewHolder does. Positions 4 and 5
             * overwrite listPushUI to match the notification setting: "N" when disabled and "Y"
             * when enabled. The settingLevel row is shown or hidden on every bind.
             */
            fun bindText(data: String) {
                val position = itemView.tag as Int
                itemView.findViewById<TextView>(R.id.tvTitle).text = data
                itemView.findViewById<CheckBox>(R.id.check1).isChecked = listPushUI[position] == "Y"
                itemView.findViewById<CheckBox>(R.id.check2).isChecked =
                    listEmailUI[position] == "Y"
                if (!PermissionHelper.isNotificationEnabled(context!!)) {
                    // 如果沒有打開設定的話，禁止調整
                    requireView().findViewById<ConstraintLayout>(R.id.settingLevel).visibility = View.GONE
                    if (position > 3) {
                        itemView.findViewById<CheckBox>(R.id.check1).isChecked = false
                        listPushUI[position] = "N"
                    }
                } else if (PermissionHelper.isNotificationEnabled(context!!)) {
                    requireView().findViewById<ConstraintLayout>(R.id.settingLevel).visibility = View.VISIBLE
                    if (position > 3){
                        itemView.findViewById<CheckBox>(R.id.check1).isChecked = true
                        listPushUI[position] = "Y"
                    }
                }

                if (position < 2) {
                    itemView.findViewById<CheckBox>(R.id.check2).isEnabled = true
                }

                // Only the checkbox is cleared here; the listEmailUI entries for these positions
                // are left as they are.
                if (position > 1) {
                    itemView.findViewById<CheckBox>(R.id.check2).isChecked = false
                }

            }

            /**
             * setOnClickListener replaces any earlier listener, so rebinding a recycled holder
             * leaves exactly one listener per box.
             */
            fun setupFirstCheckListener() {
                // Attach a click listener
                itemView.findViewById<CheckBox>(R.id.check1).setOnClickListener { view ->
                    onFirstBoxClick(view)
                }
            }

            fun setupSecondCheckListener() {
                // Attach a click listener
                itemView.findViewById<CheckBox>(R.id.check2).setOnClickListener { view ->
                    onSecondBoxClick(view)
                }
            }
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ConfigViewHolder {
            // Inflate the custom layout
            val itemView =
                LayoutInflater.from(parent.context)
                    .inflate(R.layout.dbspushmfe_notification_settings_item, parent, false)

            // Return a new holder instance
            return ConfigViewHolder(itemView)
        }

        /**
         * The tags carry the position for the click handlers and for bindText, so they are set
         * before bindText runs. The row height uses the same formula as the list height. Drawables
         * follow the tier lists: for example, position 4 is "T2" in pushTier and gets
         * checkbox_disabled on check1, and position 2 is "T2" in emailTier and gets
         * checkbox_disabled on check2.
         */
        override fun onBindViewHolder(holder: ConfigViewHolder, position: Int) {
            val dm = DisplayMetrics()
            holder.itemView.tag = position
            holder.itemView.findViewById<CheckBox>(R.id.check1).tag = position
            holder.itemView.findViewById<CheckBox>(R.id.check2).tag = position
            activity?.windowManager?.defaultDisplay?.getMetrics(dm)
            val width = requireView().findViewById<RecyclerView>(R.id.rvNotices).width
            holder.itemView.layoutParams.width = width
            holder.itemView.layoutParams.height = dm.widthPixels * 44 / 375
            if(this@NotificationSettingsFragment.toShow) {
                holder.itemView.findViewById<CheckBox>(R.id.check1).isEnabled = position < 4
            }else{
                holder.itemView.findViewById<CheckBox>(R.id.check1).isEnabled = position < 3
            }
            // Only rows 0 and 1 accept changes to the second box.
            holder.itemView.findViewById<CheckBox>(R.id.check2).isEnabled = position < 2
            if (pushTier[position] == "T2") {
                holder.itemView.findViewById<CheckBox>(R.id.check1).buttonDrawable =
                    ResourcesCompat.getDrawable(resources, R.drawable.checkbox_disabled, null)
            } else {
                holder.itemView.findViewById<CheckBox>(R.id.check1).buttonDrawable =
                    ResourcesCompat.getDrawable(resources, R.drawable.checkbox_enabled, null)
            }

            if (emailTier[position] == "T2") {
                holder.itemView.findViewById<CheckBox>(R.id.check2).buttonDrawable =
                    ResourcesCompat.getDrawable(resources, R.drawable.checkbox_disabled, null)
            } else {
                holder.itemView.findViewById<CheckBox>(R.id.check2).buttonDrawable =
                    ResourcesCompat.getDrawable(resources, R.drawable.checkbox_enabled, null)
            }

            holder.bindText(dataSource[position])

            holder.setupFirstCheckListener()
            holder.setupSecondCheckListener()
        }

        /**
         * dataSource has six titles, so both counts stay within range.
         */
        override fun getItemCount(): Int {
            return if(toShow) 6 else 5
        }
    }

    /**
     * The settingLevel row opens a ConsumptionFragment seeded with the current threshold. The
     * other-notice text opens its own fragment. Both are pushed through the main activity.
     */
    private fun setupClickListeners() {
            requireView().findViewById<ConstraintLayout>(R.id.settingLevel).setOnClickListener {
                Analytics.logSettingLevelClick("", "")
                val fragment = ConsumptionFragment()
                fragment.amountText = spendingThreshold
                (context as DBSPushMFE_MainActivity).addFragments(CollectionUtils.listOf(fragment))
            }

        requireView().findViewById<TextView>(R.id.tvOtherNoticeItem).setOnClickListener {
            val fragment = DBSPushMFE_OtherNoticeFragment()
            (context as DBSPushMFE_MainActivity).addFragments(CollectionUtils.listOf(fragment))
        }
    }

    private fun setupOtherNotice() {
        // The underline spans the whole text, from 0 to its length.
        val otherNoticeSpannable = SpannableString("其他注意事項")
        otherNoticeSpannable.setSpan(
            UnderlineSpan(),
            0,
            otherNoticeSpannable.length,
            Spanned.SPAN_INCLUSIVE_INCLUSIVE
        )
        requireView().findViewById<TextView>(R.id.tvOtherNoticeItem).text = otherNoticeSpannable
    }

    /**
     * Dispatches on the type of v.currentAction. Each branch updates the fragment state and
     * usually dispatches NotifyPushConfigChangedAction(-1) to redraw the whole list.
     */
    @SuppressLint("SetTextI18n")
    override fun onStateChanged(v: MainActState?) {
        // Permission changed
        when (v?.currentAction) {
            is RequestNotificationPermissionAction -> {
                // Handling of PERMITTED depends on the previous state. From NONE, it dispatches a
                // permission request. From PERMITTED, it first clears ignoreQuery and then
                // requests. From DENIED, it resets to defaults with a threshold of "1". Any other
                // state reloads from preferences. In every case it ends as PERMITTED, with the
                // switch checked and enabled.
                var tracker = v?.currentAction as RequestNotificationPermissionAction
                when (tracker.permissionState) {
                    PermissionState.PERMITTED -> {
                        if (permissionState == PermissionState.NONE) {
                            StoreProvider.store().dispatch(
                                createPermissionRequest(activity as DBSPushMFE_MainActivity,context!!
                                )
                            )
                        } else if (permissionState == PermissionState.PERMITTED) {
                            // Clearing ignoreQuery means the next successful query response is
                            // replaced by loadSettings rather than applied.
                            ignoreQuery = false
                            StoreProvider.store().dispatch(createPermissionRequest(activity as DBSPushMFE_MainActivity,context!!))
                        } else if (permissionState == PermissionState.DENIED) {

                            listPushUI.clear()
                            listEmailUI.clear()
                            listPushUI.addAll(arrayListOf("Y", "Y", "Y", "Y", "Y", "Y"))
                            listEmailUI.addAll(arrayListOf("Y", "Y", "N", "N", "N", "N"))
                            // The threshold restarts at "1" after a change from denied to
                            // permitted.
                            spendingThreshold = "1"
                            requireView().findViewById<TextView>(R.id.tvSettingItem).text = "1元以上通知"
                            permissionState = PermissionState.PERMITTED

                            StoreProvider.store().dispatch(
                                NotifyPushConfigChangedAction(
                                    -1
                                )
                            )
                        } else {
                            loadSettings()
                            StoreProvider.store().dispatch(
                                NotifyPushConfigChangedAction(
                                    -1
                                )
                            )
                        }
                        permissionState = PermissionState.PERMITTED
                        InboxPreferences.getNotificationSwitchState()?.setChecked(true)
                        InboxPreferences.getNotificationSwitchState()?.setEnabled(true)
                    }
                    // DENIED turns every push entry to "N", resets email to its defaults and turns
                    // the switch off and disabled.
                    PermissionState.DENIED -> {

                        listPushUI.clear()
                        listEmailUI.clear()
                        listPushUI.addAll(arrayListOf("N", "N", "N", "N", "N", "N"))
                        listEmailUI.addAll(arrayListOf("Y", "Y", "N", "N", "N", "N"))

                        permissionState = PermissionState.DENIED
                        InboxPreferences.getNotificationSwitchState()?.setChecked(false)
                        InboxPreferences.getNotificationSwitchState()?.setEnabled(false)

                        if (!dialogShown) {
                            // The flag is set before dispatching, so a repeated DENIED report does
                            // not queue a second dialog.
                            dialogShown = true
                            StoreProvider.store().dispatch(
                                ShowDialogAction(
                                    context!!
                                ) {
                                }
                            )
                        }
                        StoreProvider.store().dispatch(
                            NotifyPushConfigChangedAction(
                                -1
                            )
                        )
                    }
                    else -> {
                        // Any other permission state reloads directly from preferences.
                        permissionState = PermissionState.NONE
                        // 直接去拿current setting
                        loadSettings()
                        StoreProvider.store().dispatch(
                            NotifyPushConfigChangedAction(
                                -1
                            )
                        )
                    }
                }
            }

            // Setting queried
            is QueryPushNotificationSettingAction -> {
                var queryAction = v?.currentAction as QueryPushNotificationSettingAction
                when (queryAction.status) {
                    ResultStatus.FAILED -> {
                        // A failed query still gives a usable threshold and the locally saved
                        // lists.
                        spendingThreshold = "1"
                        loadSettings()
                        StoreProvider.store().dispatch(
                            NotifyPushConfigChangedAction(
                                -1                            )
                        )
                    }
                    ResultStatus.SUCCESS -> {
                        if (ignoreQuery) {
                            settingsResponse = queryAction.response
                            // The threshold is filled only while it is still "0". A null response
                            // amount becomes "1", and a reported "0" becomes "1". For example, a
                            // response of "500" gives "500", while an existing "300" is kept.
                            if (spendingThreshold == "0" ){
                                spendingThreshold = queryAction.response?.amountThreshold?:"1"
                                if(spendingThreshold == "0"){
                                    spendingThreshold = "1"
                                }
                            }
                            // update listPushUI by settingsResponse
                            if(settingsResponse?.pushList?.size?:0 > 0){
                                listPushUI.clear()
                                val temp = arrayListOf<String>()
                                temp.addAll(settingsResponse?.pushList!!)
                                if(!toShow && settingsResponse?.pushList?.size!! > 5){
                                    temp.removeAt(2)
                                }
                                listPushUI.addAll(temp)
                            }

                            // The response entries are followed by four "N" entries. For example,
                            // ["Y","N"] becomes [Y,N,N,N,N,N].
                            if(settingsResponse?.emailList?.size?:0 > 0){
                                listEmailUI.clear()
                                listEmailUI.addAll(settingsResponse?.emailList!!)
                                listEmailUI.addAll(arrayListOf("N","N","N","N"))
                            }

                            requireView().findViewById<TextView>(R.id.tvSettingItem).text =
                                "${spendingThreshold}元以上通知"

                            StoreProvider.store().dispatch(
                                NotifyPushConfigChangedAction(
                                    -1
                                )
                            )
                        } else {
                            // Reloads local settings, flips ignoreQuery back to true and returns
                            // before the currentAction reset at the end of this method.
                            loadSettings()
                            StoreProvider.store().dispatch(
                                NotifyPushConfigChangedAction(
                                    -1
                                )
                            )
                            ignoreQuery = !ignoreQuery
                            return
                        }
                    }
                    else -> {
                        // do nothing
                    }
                }
            }
            is NotifyPushConfigChangedAction -> {
                var action = v?.currentAction as NotifyPushConfigChangedAction
                // -1 means the whole list. The adapter is created on the first such action and
                // then fully rebound. Any other value rebinds only that position.
                if (action.position == -1) {
                    if (requireView().findViewById<RecyclerView>(R.id.rvNotices).adapter == null) {
                        setupAdapter()
                    }
                    requireView().findViewById<RecyclerView>(R.id.rvNotices).apply {
                        this.adapter?.notifyDataSetChanged()
                    }
                } else {
                    val adapter = requireView().findViewById<RecyclerView>(R.id.rvNotices)?.adapter
                    adapter?.notifyItemChanged(action.position)
                }
            }
            is BackEvent -> {
                // BackEvent and SaveSettingsAction both dispatch the same save, built from the
                // current lists, the threshold and toShow.
                StoreProvider.store().dispatch(
                    createSaveSettings(activity as DBSPushMFE_MainActivity,
                        requireContext(), SetNotificationSettingRequest(listPushUI,listEmailUI,spendingThreshold), toShow)
                )
            }

            is SaveSettingsAction -> {
                StoreProvider.store().dispatch(
                    createSaveSettings(activity as DBSPushMFE_MainActivity,
                        requireContext(), SetNotificationSettingRequest(listPushUI,listEmailUI,spendingThreshold), toShow)
                )
            }
            is SetNotificationSettingAction -> {
                // On SUCCESS, it dismisses the progress dialog only when the sent request's
                // settingLevel is "3", then navigates back. On STARTED, it asks for a progress
                // dialog unless one is held. Any other status dismisses the dialog and navigates
                // back.
                when ((v?.currentAction as SetNotificationSettingAction).status) {
                    ResultStatus.SUCCESS -> {
                        if((v?.currentAction as SetNotificationSettingAction)?.request?.settingLevel == "3")
                            dismissProgressDialog()
                        (activity as DBSPushMFE_MainActivity).navigateBack()
                    }
                    ResultStatus.STARTED -> {
                        if (progressDialog == null)
                            StoreProvider.store().dispatch(
                                CreateProgressDialogAction(
                                    context!!
                                )
                            )
                    }
                    else -> {
                        dismissProgressDialog()
                        (activity as DBSPushMFE_MainActivity).navigateBack()
                    }
                }
            }

            is SetSpendingAlertAmountAction -> {
                // Takes the new threshold from the action and updates the label to match.
                spendingThreshold = (v?.currentAction as SetSpendingAlertAmountAction).amount
                requireView().findViewById<TextView>(R.id.tvSettingItem).text = "${spendingThreshold}元以上通知"
            }
            is ShowDialogAction -> {
                dialogShown = true
            }
            is DismissDialogAction -> {
                dialogShown = false
                // After a dialog closes while notifications are still disabled, the lists are
                // reloaded through the disabled branch and a fresh adapter is attached.
                if(!PermissionHelper.isNotificationEnabled(context!!)){
                    // 直接去拿current setting
                    loadSettings()
                    setupAdapter()
                    requireView().findViewById<RecyclerView>(R.id.rvNotices)?.adapter?.notifyDataSetChanged()
                }
            }
            is CreateProgressDialogAction  -> {
                // Keeps the dialog so dismissProgressDialog can close it later, then dispatches a
                // DismissDialogAction built from it.
                progressDialog = (v?.currentAction as CreateProgressDialogAction).dialog
                StoreProvider.store().dispatch(DismissDialogAction.create(progressDialog!!))
            }
        }

        // Consume the handled action
        v?.currentAction = null
    }

    /**
     * The reference is cleared only when the dialog is showing. A held dialog that is not showing
     * stays non-null, which keeps a STARTED status from requesting another one.
     */
    private fun dismissProgressDialog() {
        if (progressDialog != null && progressDialog!!.isShowing) {
            progressDialog!!.dismiss()
            progressDialog = null
        }
    }

}
