package com.lorsatix.cardplus.tw.view.cardactivation

import android.os.Bundle
import androidx.lifecycle.ViewModelProvider
import app.binding.ActivityCardActivationBinding
import app.card.CardActivationFragment
import app.di.AppComponent
import card.activation.ui.CreditCardActiveFragment
import com.lorsatix.cardplus.tw.R
import com.lorsatix.cardplus.tw.data.model.base.OmniHeaderGenericResponse
import com.lorsatix.cardplus.tw.data.model.home.CreditCardInfo
import com.lorsatix.cardplus.tw.services.http.mode.register.RegisterData
import com.lorsatix.cardplus.tw.services.network.service.base.OmniServiceRepo
import com.lorsatix.cardplus.tw.util.EventObserver
import com.lorsatix.cardplus.tw.util.httputils.listener.ResponseListener
import com.lorsatix.cardplus.tw.view.base.ActivityBase
import viewmodel.CreditCardViewModel

/**
 * Card activation. With the extra EXTRA_CARD_NO (and EXTRA_CARD_DESC, the card's name) it activates
 * that card of the logged-in customer (CreditCardActiveFragment); without, a card before login
 * (CardActivationFragment: ID, card number, valid-thru month, birth date). Then it shows the bank's
 * answer: the card is active, or why not.
 */
class CardActivationActivity : ActivityBase(), CardActivationFragment.CardActivationListener {

    /** Told when the in-app activation has the bank's answer. */
    interface CardActivationListener {
        fun onCardActivated()
    }

    private lateinit var viewModel: CreditCardViewModel

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setToolbarTitle(R.string.card_activation_title)
        val binding = ActivityCardActivationBinding.inflate(layoutInflater, findViewById(R.id.container), true)
        viewModel = ViewModelProvider(this, AppComponent.of(this).viewModelFactory()).get(CreditCardViewModel::class.java)
        viewModel.preLoginResult.observe(this, EventObserver { showResult(it) })
        val cardNo = intent.getStringExtra(EXTRA_CARD_NO)
        val fragment = if (cardNo == null) {
            CardActivationFragment().also { it.setListener(this) }
        } else {
            CreditCardActiveFragment.newInstanceWithCardData(CreditCardInfo(cardNo, intent.getStringExtra(EXTRA_CARD_DESC), null, null))
                .also { it.setViewModel(viewModel); it.setListener(cardActivationListener) }
        }
        supportFragmentManager.beginTransaction().replace(binding.fragmentContent.id, fragment).commit()
    }

    override fun onActivate(cardNumber: String?, expDate: String?, activeMima: String?, mRegisterData: RegisterData?) {
        val data = mRegisterData ?: return
        showProgressLoading()
        viewModel.activePreLoginCard(linkedMapOf<String, Any>("nID" to data.getnID(), "ccNO" to data.ccNO, "expDate" to data.expDate, "bDate" to data.getbDate()))
    }

    private val cardActivationListener = object : CardActivationListener {
        override fun onCardActivated() {
            viewModel.getActivationResponse().value?.let { showResult(it) }
        }
    }

    /** Done: the result, closed with its button; refused: the bank's reason (an expired session logs out). */
    private fun showResult(answer: OmniHeaderGenericResponse) {
        dismissProgressLoading()
        if (answer.omniHeaderValueResponse?.returnCode == OmniServiceRepo.SUCCESS_CODE) {
            prepareResultScreen()
            showAlertDialog(getString(R.string.card_activation_success), R.string.button_confirm, { _, _ -> finish() }, false)
        } else {
            ResponseListener.handleResponseError(answer, this)
        }
    }

    companion object {
        const val EXTRA_CARD_NO = "ccNO"
        const val EXTRA_CARD_DESC = "ccDesc"
    }
}
