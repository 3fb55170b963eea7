/*
 * Shows the result screen of a lost-card report inside LostCardConfirmActivity, laying out either
 * a success view with card details or a failure view with an optional note, based on the
 * fragment's argument Bundle. onCreateView inflates the binding, then onViewCreated runs initView,
 * which reads the arguments, fills the layout, configures the host's header and action button and,
 * on success, requests a notice from the ViewModel. registerObserver then subscribes to the
 * ViewModel's notice LiveData, and each non-null result flows through handleNotice into
 * showNotice, which renders it or hands errors to ResponseListener.
 */
package app.lostcard.complete

import android.content.DialogInterface
import android.content.Intent
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AlertDialog
import androidx.constraintlayout.widget.ConstraintSet
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.Observer
import app.binding.ElementShowTextBinding
import app.binding.LostCardResultBinding
import app.di.AppComponent
import com.lorsatix.cardplus.tw.view.base.ActivityBase as BaseActivity
import com.lorsatix.cardplus.tw.view.base.BaseFragment2
import com.lorsatix.cardplus.tw.R
import com.lorsatix.cardplus.tw.data.model.base.OmniHeaderGenericResponse
import com.lorsatix.cardplus.tw.data.model.lostCardCheckInfo.response.GetNoticeData
import com.lorsatix.cardplus.tw.util.FormatUtil
import com.lorsatix.cardplus.tw.util.LogUtil
import com.lorsatix.cardplus.tw.util.httputils.NoteUtil
import com.lorsatix.cardplus.tw.util.httputils.listener.ResponseListener
import com.lorsatix.cardplus.tw.view.element.SymbolItem
import com.lorsatix.cardplus.tw.view.home.MainActivity
import com.lorsatix.cardplus.tw.view.settings.lostcreditcard.LostCardConfirmActivity
import com.lorsatix.cardplus.tw.view.uiutils.NetworkUtil
import com.google.gson.Gson
import viewmodel.LostCardCheckInfoViewModel as EStatementFragment2
import org.json.JSONException
import org.json.JSONObject

class LostCardCompleteFragment : BaseFragment2<EStatementFragment2>() {
    /**
     * Copy of the fragment's argument Bundle, set at the start of initView; every later read goes
     * through this field, and it stays null when the fragment was opened without arguments.
     */
    private var arguments: Bundle? = null

    /**
     * Label for the host's action button, chosen in initView from the success or failure branch
     * before setActionButton reads it.
     */
    private var buttonText: String? = null

    private lateinit var binding: LostCardResultBinding

    /**
     * Inflates one title/value row without a parent and appends it to detailLayout, so rows appear
     * in the order this method is called.
     */
    private fun addInfoRow(title: String?, text: String?) {
        val inflater = LayoutInflater.from(requireContext())
        val binding = DataBindingUtil.inflate<ElementShowTextBinding>(inflater, R.layout.element_show_text, null, false)
        binding.titleText.text = title
        binding.contentText.text = text
        this.binding.detailLayout.addView(binding.root)
    }

    /**
     * Picks the notice type from reportForReplace (a missing key reads as false, giving the plain
     * completion note). The progress indicator shown here is dismissed in showNotice once the
     * observer receives the response.
     */
    private fun sendLostCardNote() {
        val isNetOn = NetworkUtil.isNetworkAvailable(requireContext())
        if (isNetOn) {
            try {
                (activity as? BaseActivity)?.showProgressLoading()
                if (arguments?.getBoolean("reportForReplace") == true) {
                    currentViewModel?.requestNotice(NoteUtil.EnumNoteType.NOTE_LOST_CARD_COMPLETE_GET_NEW.code, true)
                } else {
                    currentViewModel?.requestNotice(NoteUtil.EnumNoteType.NOTE_LOST_CARD_COMPLETE.code, true)
                }
            } catch (e: JSONException) {
                // A JSONException is only logged; no alert is shown for it.
                LogUtil.debug(LostCardCompleteFragment::class.java.simpleName, Log.getStackTraceString(e))
            }
        } else {
            (activity as? BaseActivity)?.showAlertDialog(getString(R.string.msg_no_available_network), R.string.button_confirm, { dialog, which -> dismissDialog(dialog, which) }, true)
        }
    }

    /**
     * Closes the offline alert without leaving the screen; which is not used.
     */
    private fun dismissDialog(dialog: DialogInterface, which: Int) {
        dialog.dismiss()
    }

    /**
     * Used when the fragment has no arguments: closing the dialog also triggers the activity's
     * back navigation.
     */
    private fun dismissAndExit(dialog: DialogInterface, which: Int) {
        dialog.dismiss()
        requireActivity().onBackPressed()
    }

    /**
     * Dismisses the progress indicator first, then only return code M0000 leads to rendering the
     * notice; any other code goes to ResponseListener.handleResponseError.
     */
    private fun showNotice(data: GetNoticeData) {
        (activity as? BaseActivity)?.dismissProgressLoading()

        val omniHeaderValueResponse = (data as OmniHeaderGenericResponse).omniHeaderValueResponse
         if (omniHeaderValueResponse?.returnCode == "M0000") {
            // Gson output is turned back into a JSONObject because showNoteContent takes a
            // JSONObject; nothing is shown unless the host is LostCardConfirmActivity.
            val jsonStr = Gson().toJson(data.getNoticeDataResponse)
            (activity as? LostCardConfirmActivity)?.let {
                val jsonObject = JSONObject(jsonStr)
                it.showNoteContent(jsonObject, binding.footerText, binding.titleText, binding.actionLayout, context)
            }
        } else {
            ResponseListener.handleResponseError(data, activity as BaseActivity?)
        }
    }

    /**
     * Ignores null data, so a null value on the LiveData never reaches showNotice.
     */
    private fun handleNotice(data: GetNoticeData?) {
        data?.let { showNotice(it) }
    }

    /**
     * Adds rows in a fixed order: card name, card number, card type, each only when its key is
     * present, then the report date, which is always added.
     */
    private fun addCardDetails() {
        if (arguments?.containsKey("cardName") == true) {
            val label = getString(R.string.lost_credit_card_item_card_name)
            addInfoRow(label, arguments?.getString("cardName"))
        }
        if (arguments?.containsKey("cardNO") == true) {
            val label = getString(R.string.lost_credit_card_item_card_number)
            // The card number goes through FormatUtil before display rather than being shown as
            // passed in.
            val value = FormatUtil.toHideCardNumberShortString(arguments?.getString("cardNO"))
            addInfoRow(label, value)
        }
        if (arguments?.containsKey("cardType") == true) {
            val label = getString(R.string.lost_credit_card_item_card_kind)
            addInfoRow(label, arguments?.getString("cardType"))
        }

        val reportLabel = getString(R.string.lost_credit_card_item_report_date)
        // The date comes from the host activity; if the host is not LostCardConfirmActivity the
        // row is still added, with a null value.
        val reportDate = (requireActivity() as? LostCardConfirmActivity)?.getReportDate()
        addInfoRow(reportLabel, reportDate)

        // The address row needs both getAddress and reportForReplace to be true.
        if (arguments?.getBoolean("getAddress") == true) {
            if (arguments?.getBoolean("reportForReplace") == true) {
                // Example: zipCode "100" and address "Main Rd" give "100 Main Rd"; with only
                // address the text starts with a space, and with neither key the row is still
                // added with empty text.
                var address = ""
                if (arguments?.containsKey("zipCode") == true) {
                    address = "${address}${arguments?.getString("zipCode")}"
                }
                if (arguments?.containsKey("address") == true) {
                    address = "$address ${arguments?.getString("address")}"
                }
                val addressLabel = getString(R.string.lost_credit_card_item_card_address)
                addInfoRow(addressLabel, address)
            }
        }
    }

    /**
     * Has three outcomes: no arguments shows a blocking dialog and stops; reportSuccess true shows
     * card details and requests the notice; otherwise the failure layout is shown.
     */
    private fun initView() {
        this.arguments = getArguments()
        if (arguments == null) {
            // The dialog cannot be cancelled, so its button is the only way out, and it backs out
            // of the screen.
            AlertDialog.Builder(requireActivity()).setTitle("訊息").setMessage(getString(R.string.lost_credit_card_message_card_info_empty)).setCancelable(false).setPositiveButton("確認") { dialog, which -> dismissAndExit(dialog, which) }.show()
            return
        } else {
            (requireActivity() as? LostCardConfirmActivity)?.setHeaderVisible(false)
            (requireActivity() as? LostCardConfirmActivity)?.setCurrentStep(1)
            // A missing reportSuccess key reads as false, so it leads to the failure branch.
            if (arguments?.getBoolean("reportSuccess") == true) {
                (requireActivity() as? LostCardConfirmActivity)?.setHeader(getString(R.string.lost_credit_card_complete_up_title),
                    getString(R.string.lost_credit_card_complete_down_success_title), 1)
                addCardDetails()
                buttonText = getString(R.string.lost_credit_card_btn_complete)
                sendLostCardNote()
            } else {
                (requireActivity() as? LostCardConfirmActivity)?.setHeader(getString(R.string.lost_credit_card_complete_up_title),
                    getString(R.string.lost_credit_card_complete_down_fail_title), 1)
                // The note view and the constraint change are applied only when fail_note is
                // present.
                if (arguments?.getString("fail_note") != null) {
                    val symbolItem = SymbolItem(context)
                    symbolItem.setTextContent(arguments?.getString("fail_note"))
                    binding.actionLayout.addView(symbolItem)
                    // Pin to the parent's top, left and right; wrap the height and stretch the width
                    val constraintSet = ConstraintSet()
                    constraintSet.connect(binding.lostCardLayout.id, 3, 0, 3)
                    constraintSet.connect(binding.lostCardLayout.id, 1, 0, 1)
                    constraintSet.connect(binding.lostCardLayout.id, 2, 0, 2)
                    constraintSet.constrainHeight(binding.lostCardLayout.id, -2)
                    constraintSet.constrainWidth(binding.lostCardLayout.id, 0)
                    constraintSet.applyTo(binding.resultLayout)
                }

                buttonText = getString(R.string.lost_credit_card_btn_back)
            }

            (requireActivity() as? LostCardConfirmActivity)?.setActionButton(buttonText, object : LostCardConfirmActivity.ActionCallback {
                // Finishes any running MainActivity through its static instance, then starts a
                // fresh MainActivity from the host and finishes the host.
                override fun onAction() {
                    MainActivity.instance?.let {
                        it.finish()
                    }

                    (requireActivity() as? LostCardConfirmActivity)?.let {
                        it.startActivity(Intent(requireActivity(), MainActivity::class.java))
                        it.finish()
                    }
                }
            })
            return
        }
    }

    /**
     * Observes with viewLifecycleOwner, so updates stop when the fragment's view is destroyed; the
     * request itself is made earlier, in initView.
     */
    private fun registerObserver() {
        currentViewModel?.getNoticeLiveData()?.observe(viewLifecycleOwner, Observer { data ->
            data?.let {
                handleNotice(it)
            }
        })
    }

    /**
     * Assigns the lateinit binding here; initView and addInfoRow depend on it, so they must run
     * after this method.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = LostCardResultBinding.inflate(inflater, container, false)
        return binding.getRoot()
    }

    /**
     * initView runs before registerObserver, so any notice request is made before the observer
     * subscribes.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initView()
        registerObserver()
    }

    override fun injectComponent(appComponent: AppComponent) {
        appComponent.inject(this)
    }

    /**
     * Tells the base class which ViewModel class to provide as currentViewModel.
     */
    override fun getViewModel(): Class<EStatementFragment2>
        = EStatementFragment2::class.java

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
