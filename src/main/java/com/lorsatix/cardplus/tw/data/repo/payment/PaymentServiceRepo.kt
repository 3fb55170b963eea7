/*
 * Gathers what a card-bill payment needs and starts the payment itself. The reads without input
 * (own-bank accounts, bill overview, auto-payment arrangement, user type) pass null to post. The
 * rest pass a LinkedHashMap that the caller fills. The bill overview and user type use API names
 * held in HomeRepo, so those two requests share names with that repo.
 */
package com.lorsatix.cardplus.tw.data.repo.payment

import android.content.Context
import androidx.lifecycle.LiveData
import com.lorsatix.cardplus.tw.data.model.home.GetBillOverViewResponse
import com.lorsatix.cardplus.tw.data.model.payment.AutoPaymentArrangementData
import com.lorsatix.cardplus.tw.data.model.payment.CreditCardBonusData
import com.lorsatix.cardplus.tw.data.model.payment.DBSAccountData
import com.lorsatix.cardplus.tw.data.model.payment.DBSPaymentData
import com.lorsatix.cardplus.tw.data.model.payment.OtherBankData
import com.lorsatix.cardplus.tw.data.model.payment.OtherBankPaymentData
import com.lorsatix.cardplus.tw.data.model.payment.PreLoginBillData
import com.lorsatix.cardplus.tw.data.model.payment.PreLoginPaymentData
import com.lorsatix.cardplus.tw.data.model.payment.UserTypeData
import com.lorsatix.cardplus.tw.data.repo.home.HomeRepo
import com.lorsatix.cardplus.tw.services.network.service.OmniApiService
import com.lorsatix.cardplus.tw.services.network.service.base.OmniResponseHandler
import com.lorsatix.cardplus.tw.services.network.service.base.OmniServiceRepo

/** Card bill payment: the bill, the accounts and banks to pay from, the payments themselves. */
class PaymentServiceRepo(context: Context, service: OmniApiService) : OmniServiceRepo(context, service) {
    fun getDBSAccounts(): LiveData<OmniResponseHandler<DBSAccountData>> = post(GET_DBS_ACCOUNTS, null, DBSAccountData::class.java)

    /**
     * map is passed unchanged, and its keys are set by the caller.
     */
    fun getOtherBanks(map: LinkedHashMap<String, Any>): LiveData<OmniResponseHandler<OtherBankData>> =
        post(GET_OTHER_BANKS, map, OtherBankData::class.java)

    /**
     * Uses HomeRepo's bill-overview API name, not one of this class's constants.
     */
    fun fetchBillOverview(): LiveData<OmniResponseHandler<GetBillOverViewResponse>> =
        post(HomeRepo.GET_BILL_OVERVIEW, null, GetBillOverViewResponse::class.java)

    fun getCreditCardAutoPaymentArrangement(): LiveData<OmniResponseHandler<AutoPaymentArrangementData>> =
        post(GET_AUTO_PAYMENT_ARRANGEMENT, null, AutoPaymentArrangementData::class.java)

    /**
     * The bank's own accounts and other banks use separate API names, but both replies read into
     * CreditCardBonusData.
     */
    fun getCreditCardBonusDBS(map: LinkedHashMap<String, Any>): LiveData<OmniResponseHandler<CreditCardBonusData>> =
        post(GET_CREDIT_CARD_BONUS_DBS, map, CreditCardBonusData::class.java)

    fun getCreditCardBonusOthers(map: LinkedHashMap<String, Any>): LiveData<OmniResponseHandler<CreditCardBonusData>> =
        post(GET_CREDIT_CARD_BONUS_OTHERS, map, CreditCardBonusData::class.java)

    /**
     * The pre-login pair reads the bill and starts a payment before login, each with its own API
     * name and response class.
     */
    fun getCurrentAmountForPreLoginPayment(map: LinkedHashMap<String, Any>): LiveData<OmniResponseHandler<PreLoginBillData>> =
        post(GET_PRE_LOGIN_BILL, map, PreLoginBillData::class.java)

    fun initiatePreLoginPayment(map: LinkedHashMap<String, Any>): LiveData<OmniResponseHandler<PreLoginPaymentData>> =
        post(INITIATE_PRE_LOGIN_PAYMENT, map, PreLoginPaymentData::class.java)

    /**
     * Like fetchBillOverview, takes its API name from HomeRepo.
     */
    fun getUserType(): LiveData<OmniResponseHandler<UserTypeData>> = post(HomeRepo.GET_USER_TYPE, null, UserTypeData::class.java)

    /**
     * There are two ways to start a payment: from the bank's own accounts and from another bank.
     * Each has its own API name and response class.
     */
    fun initiateDBSPayment(map: LinkedHashMap<String, Any>): LiveData<OmniResponseHandler<DBSPaymentData>> =
        post(INITIATE_DBS_PAYMENT, map, DBSPaymentData::class.java)

    /**
     * Uses a different API and reply class from LoanRepo.initiateOtherBankPayment, even though the
     * method names match.
     */
    fun initiateOtherBankPayment(map: LinkedHashMap<String, Any>): LiveData<OmniResponseHandler<OtherBankPaymentData>> =
        post(INITIATE_OTHER_BANK_PAYMENT, map, OtherBankPaymentData::class.java)

    /**
     * API names for post. The bill overview and user type names live in HomeRepo instead.
     */
    companion object {
        const val GET_DBS_ACCOUNTS = "GetDBSAccounts"
        const val GET_OTHER_BANKS = "GetOtherBanks"
        const val GET_AUTO_PAYMENT_ARRANGEMENT = "GetAutoPaymentArrangement"
        const val GET_CREDIT_CARD_BONUS_DBS = "GetCreditCardBonusDBS"
        const val GET_CREDIT_CARD_BONUS_OTHERS = "GetCreditCardBonusOthers"
        const val GET_PRE_LOGIN_BILL = "GetPreLoginBill"
        const val INITIATE_PRE_LOGIN_PAYMENT = "InitiatePreLoginPayment"
        const val INITIATE_DBS_PAYMENT = "InitiateDBSPayment"
        const val INITIATE_OTHER_BANK_PAYMENT = "InitiateOtherBankPayment"
    }
}
