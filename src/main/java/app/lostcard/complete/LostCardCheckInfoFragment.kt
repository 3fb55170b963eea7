/*
 * Shows a lost-card confirmation step inside LostCardConfirmActivity. It builds label/value rows
 * from the fragment arguments, sets the activity's next button, and requests a notice text that is
 * drawn into the note views. The host activity is captured in onAttach and again in onCreateView.
 * onCreate builds the view model from the injected repo, and onViewCreated runs initView,
 * registerObserver and sendLostCardNote in that order. The addressMode flag is set in initView,
 * which runs first, and it then picks both the notice type requested and what the next button
 * does.
 */
package app.lostcard.complete

import android.content.Context
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AlertDialog
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.Observer
import app.binding.ElementShowTextBinding
import app.binding.FragmentLostCardCheckInfoBinding
import app.di.AppComponent
import viewmodel.LostCardCheckInfoViewModel
import com.lorsatix.cardplus.tw.view.base.ActivityBase as BaseActivity
import com.lorsatix.cardplus.tw.view.base.BaseFragment2
import com.lorsatix.cardplus.tw.R
import com.lorsatix.cardplus.tw.data.model.base.OmniHeaderGenericResponse
import com.lorsatix.cardplus.tw.data.model.lostCardCheckInfo.response.GetNoticeData
import com.lorsatix.cardplus.tw.data.repo.lostCreditCard.LostCardCheckInfoServiceRepo
import com.lorsatix.cardplus.tw.util.FormatUtil
import com.lorsatix.cardplus.tw.util.httputils.NoteUtil
import com.lorsatix.cardplus.tw.util.httputils.listener.ResponseListener
import com.lorsatix.cardplus.tw.view.settings.lostcreditcard.LostCardConfirmActivity
import com.google.gson.Gson
import kotlin.jvm.JvmField
import org.json.JSONObject

class LostCardCheckInfoFragment : BaseFragment2<LostCardCheckInfoViewModel>() {

    /**
     * Filled by appComponent.inject in injectComponent; onCreate throws on `!!` if this is still
     * null when no view model exists yet.
     */
    @JvmField
    var serviceRepo: LostCardCheckInfoServiceRepo? = null

    private lateinit var binding: FragmentLostCardCheckInfoBinding
    /**
     * Shadows the Fragment arguments and is only read after initView copies getArguments into it.
     */
    private var arguments: Bundle? = null
    /**
     * Set in onCreateView and used by addInfoRow, so rows can only be added after the view exists.
     */
    private var inflater: LayoutInflater? = null
    /**
     * Cleared in onDetach; every `!!` use below assumes the fragment is still attached.
     */
    private var activity: LostCardConfirmActivity? = null
    private var addressMode = false
    /**
     * Stays null when the "getAddress" key is absent, and that null is passed to setNextButton.
     */
    private var buttonLabel: String? = null

    /**
     * Inflates one element_show_text row with no parent and appends it to infoLayout, so rows
     * appear in the order of the calls.
     */
    private fun addInfoRow(title: String, text: String?) {
        val b = DataBindingUtil.inflate<ElementShowTextBinding>(
            inflater!!, R.layout.element_show_text, null, false
        )
        b.titleText.setText(title)
        b.contentText.setText(text)
        binding.infoLayout.addView(b.root)
    }

    /**
     * Shows the activity's loading indicator, which is dismissed only in handleNoticeResponse once
     * non-null notice data arrives.
     */
    private fun sendLostCardNote() {
        this.activity!!.showProgressLoading()
        try {
            if (addressMode) {
                // With no view model, no request is sent.
                val vm = currentViewModel
                vm?.requestNotice(NoteUtil.EnumNoteType.NOTE_LOST_CARD_CHECK_GET_ADDRESS.code, true)
            } else {
                val vm = currentViewModel
                vm?.requestNotice(NoteUtil.EnumNoteType.NOTE_LOST_CARD_CHECK.code, true)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    private fun initView() {
        this.activity!!.setHeaderVisible(true)
        this.activity!!.setCurrentStep(0)
        arguments = getArguments()
        // Without arguments, a non-cancelable dialog is shown whose confirm button leaves the
        // screen, and the return skips the rows and the next-button setup.
        if (arguments == null) {
            val builder = AlertDialog.Builder((this.activity)!!)
            builder.setTitle("訊息")
                .setMessage((this.activity)!!.getResources().getString(R.string.lost_credit_card_message_card_info_empty))
                .setCancelable(false)
                .setPositiveButton("確認") { di, i ->
                    di.dismiss()
                    activity!!.onBackPressed()
                }
                .show()
            return
        }
        if (arguments!!.containsKey("cardName")) {
            val resString = this.activity!!.getResources().getString(R.string.lost_credit_card_item_card_name)
            addInfoRow(resString, arguments!!.getString("cardName"))
        }
        if (arguments!!.containsKey("cardNO")) {
            val resString = this.activity!!.getResources().getString(R.string.lost_credit_card_item_card_number)
            // The card number is masked by FormatUtil before it is shown.
            addInfoRow(resString, FormatUtil.toHideCardNumberShortString(arguments!!.getString("cardNO")))
        }
        if (arguments!!.containsKey("cardType")) {
            val resString = this.activity!!.getResources().getString(R.string.lost_credit_card_item_card_kind)
            addInfoRow(resString, arguments!!.getString("cardType"))
        }
        val strDate = this.activity!!.getResources()
            .getString(R.string.lost_credit_card_item_report_date)
        // The report date row is added in both modes and comes from the activity, not from the
        // arguments.
        addInfoRow(strDate, this.activity!!.getReportDate())

        if (arguments!!.containsKey("getAddress")) {
            val needAddress = arguments!!.getBoolean("getAddress")
            if (needAddress) {
                addressMode = true
                buttonLabel = this.activity!!.getResources()
                    .getString(R.string.lost_credit_card_btn_next_step)
                // Zip and street are joined with a space. For example, zipCode "100" and address
                // "Main St" give "100 Main St", and address alone gives " Main St" with a leading
                // space.
                var address = ""
                if (arguments!!.containsKey("zipCode")) {
                    address = "" + arguments!!.getString("zipCode")
                }

                if (arguments!!.containsKey("address")) {
                    address = address + " " + arguments!!.getString("address")
                }

                val strAddress = this.activity!!.getResources()
                    .getString(R.string.lost_credit_card_item_card_address)
                addInfoRow(strAddress, address)
                binding.addressNotice.visibility = View.VISIBLE
            } else {
                buttonLabel = this.activity!!.getResources()
                    .getString(R.string.lost_credit_card_btn_report_lost)
                binding.addressNotice.visibility = View.GONE
            }
        }

        // The listener reads addressMode when it is pressed, not when it is set up.
        this.activity!!.setNextButton(
            buttonLabel,
            object : LostCardConfirmActivity.NextStepListener {
                override fun onNextStep() {
                    if (addressMode) {
                        // Cancel backs out, the get-new-card button submits "2", and the just-lost
                        // button submits "1". The non-address path always submits "1".
                        activity!!.showThreeButtonDialog(
                            activity!!.getResources()
                                .getString(R.string.lost_credit_card_dialog_title),
                            activity!!.getResources()
                                .getString(R.string.lost_credit_card_dialog_content),
                            R.string.button_cancel,
                            R.string.lost_credit_card_btn_get_new_card,
                            R.string.lost_credit_card_ask_dialog_btn_just_lost,
                            { di, i ->
                                activity!!.onBackPressed()
                            },
                            { di, i ->
                                activity!!.submitLostCard(
                                    "2"
                                )
                            },
                            { di, i ->
                                activity!!.submitLostCard(
                                    "1"
                                )
                            }, true
                        )
                    } else {
                        activity!!.submitLostCard("1")
                    }
                }
            })
    }

    /**
     * Null emissions are ignored, so the loading indicator stays visible.
     */
    private fun onNoticeData(data: GetNoticeData?) {
        data?.let { handleNoticeResponse(it) }
    }

    private fun handleNoticeResponse(terms: GetNoticeData) {
        this.activity!!.dismissProgressLoading()
        // The cast succeeds only when the notice response is an OmniHeaderGenericResponse. A null
        // header fails the check below.
        val header = (terms as OmniHeaderGenericResponse).omniHeaderValueResponse
        // Only return code "M0000" counts as success. Any other code goes to the shared error
        // handler.
        if (header?.getReturnCode() == "M0000") {
            // The payload is serialized with Gson and reparsed as a JSONObject, the type that
            // showNoteContent takes.
            val jsonString = Gson().toJson(terms.getGetNoticeDataResponse())
            val requestBody = JSONObject(jsonString)
            this.activity!!.showNoteContent(
                requestBody,
                binding.noteForeword,
                binding.noteAfterword,
                binding.noteContentLayout,
                getContext()
            )
            Log.i(
                TAG,
                "getTerms success: " + jsonString
            )
        } else {
            Log.i(TAG, "getTerms fail")
            ResponseListener.handleResponseError(
                terms,
                (getActivity() as BaseActivity?)
            )
        }
    }

    private fun registerObserver() {
        val currentViewModel: LostCardCheckInfoViewModel? = this.currentViewModel
        if (currentViewModel != null) {
            // Bound to the view lifecycle owner, so observation ends in onDestroyView and a
            // recreated view registers afresh.
            currentViewModel.getNoticeLiveData()?.observe(
                getViewLifecycleOwner(),
                Observer { data: GetNoticeData? -> onNoticeData(data) })
        }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Throws ClassCastException if the host is not a LostCardConfirmActivity.
        this.activity = context as LostCardConfirmActivity?
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // An existing view model is kept, and a new one is built from serviceRepo only when none
        // is set.
        if (currentViewModel == null) {
            currentViewModel = LostCardCheckInfoViewModel(this.serviceRepo!!)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = DataBindingUtil.inflate(
            inflater, R.layout.fragment_lost_card_check_info, container, false
        )
        binding.setLifecycleOwner(this)
        // Built from the fragment context rather than the inflater parameter, and used later for
        // the rows.
        this.inflater = LayoutInflater.from(getContext())
        this.activity = getActivity() as LostCardConfirmActivity?
        return binding.getRoot()
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onDetach() {
        super.onDetach()
        // Any later callback that dereferences activity would throw after this point.
        this.activity = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // initView must run before sendLostCardNote, because it sets the addressMode flag that the
        // request reads.
        initView()
        registerObserver()
        sendLostCardNote()
    }

    override fun injectComponent(appComponent: AppComponent) {
        // Fills serviceRepo, which onCreate needs.
        appComponent.inject(this)
    }

    override fun getViewModel(): Class<LostCardCheckInfoViewModel>
        = LostCardCheckInfoViewModel::class.java

    companion object {
        /**
         * Used as the log tag for the notice result messages.
         */
        private val TAG: String =
            LostCardCheckInfoFragment::class.java.getSimpleName()
    }
}
