/*
 * Opens a credit-line case with the bank on first creation. Once an answer with a body arrives, it
 * puts the temporary or the permanent increase page into the container; any other answer goes to
 * ResponseListener. The card number and tag are read from the extras on each onCreate, and can
 * then be read or replaced through the getters and setters.
 */
package com.lorsatix.cardplus.tw.view.settings.creditline

import android.os.Bundle
import android.view.ViewGroup
import app.creditline.permincrease.PermIncreaseInputFragment
import app.creditline.tempincrease.TempIncreaseInputFragment
import app.di.AppComponent
import com.lorsatix.cardplus.tw.R
import com.lorsatix.cardplus.tw.data.repo.creditline.TemporaryIncreaseInputRepo
import com.lorsatix.cardplus.tw.services.network.service.base.OmniResponseStatus
import com.lorsatix.cardplus.tw.util.httputils.listener.ResponseListener
import com.lorsatix.cardplus.tw.view.base.ActivityBase

/**
 * Host of the credit-limit increase pages (container R.id.creditLimitIncrease). The extra
 * EXTRA_CASE_TYPE chooses the increase, CASE_TYPE_PERMANENT (the default) or CASE_TYPE_TEMPORARY:
 * the bank opens a case of that type, and the increase's first page shows it. The card number and
 * tag the pages read for tagging come as extras.
 */
class CreditLineSelectionActivity : ActivityBase() {
    /**
     * Set by AppComponent's inject in onCreate, which runs before openCase uses it.
     */
    private lateinit var repo: TemporaryIncreaseInputRepo
    private var taggedCardNumber = ""
    private var tag = ""

    fun getCardNumber(): String = taggedCardNumber

    fun setCardNumber(cardNumber: String) {
        taggedCardNumber = cardNumber
    }

    fun getCreditLineTag(): String = tag

    fun setCreditLineTag(tag: String) {
        this.tag = tag
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        layoutInflater.inflate(R.layout.activity_credit_line_selection, findViewById<ViewGroup>(R.id.container))
        setBackEnabled(true)
        // A missing extra gives an empty string; on re-creation these fields take the extras
        // again, not values set through the setters.
        taggedCardNumber = intent.getStringExtra(EXTRA_CARD_NUMBER) ?: ""
        tag = intent.getStringExtra(EXTRA_CREDIT_LINE_TAG) ?: ""
        AppComponent.of(this).inject(this)
        // Only on first creation: after re-creation the fragment manager restores the page, so no
        // second case is opened.
        if (savedInstanceState == null) {
            openCase(intent.getStringExtra(EXTRA_CASE_TYPE) ?: CASE_TYPE_PERMANENT)
        }
    }

    private fun openCase(caseType: String) {
        showProgressLoading()
        repo.getCreditLineInfo(caseType).observe(this) { result ->
            if (result.omniResponseStatus == OmniResponseStatus.LOADING) return@observe
            dismissProgressLoading()
            val creditLine = result.data?.body
            if (result.omniResponseStatus == OmniResponseStatus.SUCCESS && creditLine != null) {
                // Only "T" picks the temporary page; "P" or any other value opens the permanent
                // one.
                val page = if (caseType == CASE_TYPE_TEMPORARY) TempIncreaseInputFragment.newInstance(creditLine)
                else PermIncreaseInputFragment.newInstance(creditLine)
                supportFragmentManager.beginTransaction().replace(R.id.creditLimitIncrease, page).commit()
            } else {
                ResponseListener.handleResponseError(result.data, this)
            }
        }
    }

    companion object {
        const val EXTRA_CASE_TYPE = "caseType"
        const val EXTRA_CARD_NUMBER = "cardNumber"
        const val EXTRA_CREDIT_LINE_TAG = "creditLineTag"
        const val CASE_TYPE_PERMANENT = "P"
        const val CASE_TYPE_TEMPORARY = "T"
    }
}
