/*
 * Loads the card's details for the number in the extras, copies them into a Bundle and shows the
 * check step with it. submitLostCard then reports the card, and the result step gets a copy of
 * that Bundle with the outcome added. Both answers come through LostCardViewModel's LiveData,
 * observed before the load starts, with the loading overlay up between request and answer. The
 * step fragments drive the shared chrome through public methods: the progress bar, the header
 * block, the single bottom button, a three-button dialog and the notice list.
 */
package com.lorsatix.cardplus.tw.view.settings.lostcreditcard

import android.content.Context
import android.content.DialogInterface
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.ProgressBar
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import app.binding.LostCreditCardConfirmBinding
import app.di.AppComponent
import app.lostcard.complete.LostCardCheckInfoFragment
import app.lostcard.complete.LostCardCompleteFragment
import com.lorsatix.cardplus.tw.R
import com.lorsatix.cardplus.tw.data.model.base.OmniHeaderGenericResponse
import com.lorsatix.cardplus.tw.data.model.lostCardCheckInfo.response.LostCardInfoData
import com.lorsatix.cardplus.tw.services.network.service.base.OmniServiceRepo
import com.lorsatix.cardplus.tw.util.httputils.listener.ResponseListener
import com.lorsatix.cardplus.tw.view.base.ActivityBase
import com.lorsatix.cardplus.tw.view.element.SymbolItem
import org.json.JSONObject
import presenter.LostCardPresenter
import viewmodel.LostCardViewModel
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/**
 * Reports a lost card, the one numbered by the extra "cardNO": its details and mailing address from
 * the bank (LostCardCheckInfoFragment), the report, and its result (LostCardCompleteFragment). The
 * fragments set the screen's step, header and bottom button.
 */
class LostCardConfirmActivity : ActivityBase(), LostCardPresenter {
    /**
     * Listener for the bottom button, set through setNextButton.
     */
    interface NextStepListener {
        fun onNextStep()
    }

    /**
     * Same button, set through setActionButton; the last of the two calls wins.
     */
    interface ActionCallback {
        fun onAction()
    }

    private lateinit var binding: LostCreditCardConfirmBinding
    private lateinit var viewModel: LostCardViewModel
    /** The card's details, the arguments of both steps. */
    private var cardInfo: Bundle? = null
    /**
     * Kept from submitLostCard so the result step can tell whether a replacement was asked for.
     */
    private var reportType: String? = null
    /**
     * Formatted once, as year/month/day with Locale.US, when the activity instance is built.
     */
    private val reportDate = SimpleDateFormat("yyyy/MM/dd", Locale.US).format(Date())

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setToolbarTitle(R.string.lost_credit_card_title)
        setBackEnabled(true)
        binding = DataBindingUtil.inflate(layoutInflater, R.layout.activity_lost_credit_card_confirm, findViewById(R.id.container), true)
        viewModel = ViewModelProvider(this, AppComponent.of(this).viewModelFactory()).get(LostCardViewModel::class.java)
        // Presenter and view model are bound for the layout's expressions.
        binding.setPresenter(this)
        binding.setViewModel(viewModel)
        viewModel.cardInfo.observe(this) { onCardInfo(it) }
        viewModel.reportResult.observe(this) { onReportResult(it) }
        showProgressLoading()
        viewModel.loadCardInfo(intent.getStringExtra("cardNO"))
    }

    private fun onCardInfo(info: LostCardInfoData) {
        dismissProgressLoading()
        // A failing load shows no step.
        if (info.omniHeaderValueResponse?.returnCode != OmniServiceRepo.SUCCESS_CODE) {
            ResponseListener.handleResponseError(info, this)
            return
        }
        cardInfo = Bundle().apply {
            putString("cardName", info.cardName)
            putString("cardNO", info.cardNo)
            putString("cardType", info.cardType)
            putBoolean("getAddress", info.getAddress)
            putString("zipCode", info.zipCode)
            putString("address", info.address)
        }
        show(LostCardCheckInfoFragment(), cardInfo)
    }

    /** Reports the card: reportType "1" only lost, "2" lost with a new card by mail. */
    fun submitLostCard(reportType: String) {
        this.reportType = reportType
        showProgressLoading()
        // The number sent is the one the bank returned in the details, not the raw extra.
        viewModel.reportLostCard(cardInfo?.getString("cardNO"), reportType)
    }

    /** Shows the result, or the fail note; session and login errors go to ResponseListener. */
    private fun onReportResult(result: OmniHeaderGenericResponse) {
        dismissProgressLoading()
        val header = result.omniHeaderValueResponse
        val success = header?.returnCode == OmniServiceRepo.SUCCESS_CODE
        // handleCommonError returning true means it dealt with the error itself; any other failure
        // still shows the result step, marked as failed.
        if (!success && ResponseListener.handleCommonError(result, this)) {
            return
        }
        // A copy, so the card-details Bundle passed to the check step is not changed. Success
        // gives reportSuccess true and no fail_note; an unhandled failure gives false and the
        // bank's message as fail_note. reportForReplace is true only for type "2".
        show(LostCardCompleteFragment(), Bundle(cardInfo).apply {
            putBoolean("reportSuccess", success)
            putBoolean("reportForReplace", reportType == "2")
            if (!success) putString("fail_note", header?.returnMessage)
        })
    }

    private fun show(fragment: Fragment, arguments: Bundle?) {
        // Arguments are set before the fragment is committed; commit runs asynchronously.
        fragment.arguments = arguments
        supportFragmentManager.beginTransaction().replace(R.id.activity_lost_credit_card_confirm_fl, fragment).commit()
    }

    fun getReportDate(): String = reportDate

    /** Step 0 is the check, step 1 the result. */
    fun setCurrentStep(step: Int) {
        // Offset by one: step 0 sets progress 1, step 1 sets 2.
        findViewById<ProgressBar>(R.id.lost_card_step).progress = step + 1
    }

    fun setHeader(upText: String, downText: String, step: Int) {
        binding.textViewUp.text = upText
        binding.textViewDown.text = downText
        // The top block is shown whenever a step sets its header.
        binding.linearLayoutTop.visibility = View.VISIBLE
        setCurrentStep(step)
    }

    fun setNextButton(text: String?, listener: NextStepListener) {
        setBottomButton(text) { listener.onNextStep() }
    }

    fun setActionButton(text: String?, callback: ActionCallback) {
        setBottomButton(text) { callback.onAction() }
    }

    private fun setBottomButton(text: String?, onClick: () -> Unit) {
        binding.btnNextStep.text = text
        // Each call replaces the button's text and listener.
        binding.btnNextStep.setOnClickListener { onClick() }
    }

    /**
     * Built and shown at once; returned so the caller can dismiss it.
     */
    fun showThreeButtonDialog(
        title: String, message: String, negativeResId: Int, positiveResId: Int, neutralResId: Int,
        negative: DialogInterface.OnClickListener, positive: DialogInterface.OnClickListener,
        neutral: DialogInterface.OnClickListener, cancelable: Boolean
    ): AlertDialog = AlertDialog.Builder(this).setTitle(title).setMessage(message)
        .setNegativeButton(negativeResId, negative).setPositiveButton(positiveResId, positive)
        .setNeutralButton(neutralResId, neutral).setCancelable(cancelable).show()

    /** Writes a notice ({conStart, noteList: [{content}], conEnd}) into the screen's views. */
    fun showNoteContent(notice: JSONObject, foreword: TextView, afterword: TextView, notes: ViewGroup, context: Context?) {
        foreword.text = notice.optString("conStart")
        afterword.text = notice.optString("conEnd")
        // Without a noteList only the two texts are set.
        val noteList = notice.optJSONArray("noteList") ?: return
        for (i in 0 until noteList.length()) {
            // Notes are appended to whatever notes already holds; a null context falls back to the
            // activity.
            notes.addView(SymbolItem(context ?: this).apply { setTextContent(noteList.getJSONObject(i).optString("content")) })
        }
    }
}
