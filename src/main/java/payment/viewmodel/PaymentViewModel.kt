/*
 * Holds one MediatorLiveData per payment request, covering account lists, bill overview,
 * auto-payment arrangement, bonus lookups, pre-login bills, user type and payment initiation. Each
 * fetch or initiate method attaches the LiveData returned by PaymentServiceRepo as a source of the
 * matching mediator. Each emission then goes to a private handler that runs handleResponse and
 * posts response.data back into that mediator. The UI reads the mediators through getter pairs: a
 * final getter the handlers post through, and an open one that subclasses may override.
 * clearBillOverview and onCleared post null into the mediators they name.
 */
package payment.viewmodel

import androidx.lifecycle.MediatorLiveData
import app.viewmodel.OmniViewModel
import com.lorsatix.cardplus.tw.data.model.base.OmniHeaderGenericResponse
import com.lorsatix.cardplus.tw.data.model.home.GetBillOverViewResponse as BillOverviewResponse
import com.lorsatix.cardplus.tw.data.model.lostCardCheckInfo.response.GetNoticeData
import com.lorsatix.cardplus.tw.data.model.payment.AutoPaymentArrangementData
import com.lorsatix.cardplus.tw.data.model.payment.CreditCardBonusData
import com.lorsatix.cardplus.tw.data.model.payment.CreditCardBonusPointsData
import com.lorsatix.cardplus.tw.data.model.payment.DBSAccountData
import com.lorsatix.cardplus.tw.data.model.payment.DBSPaymentData
import com.lorsatix.cardplus.tw.data.model.payment.OtherBankData
import com.lorsatix.cardplus.tw.data.model.payment.OtherBankPaymentData
import com.lorsatix.cardplus.tw.data.model.payment.PreLoginBillData
import com.lorsatix.cardplus.tw.data.model.payment.PreLoginPaymentData
import com.lorsatix.cardplus.tw.data.model.payment.UserTypeData
import com.lorsatix.cardplus.tw.data.repo.payment.PaymentServiceRepo
import com.lorsatix.cardplus.tw.services.network.service.base.OmniResponseHandler

open class PaymentViewModel(private val repository: PaymentServiceRepo) : OmniViewModel() {

    /**
     * Each mediator is created once and not reassigned in this class, so an observer attached
     * early keeps receiving results from every later fetch. A mediator only observes its sources
     * while it has an active observer, so requests sit idle until the UI observes.
     */
    private var dbsAccountData = MediatorLiveData<DBSAccountData>()
    private var otherBankData = MediatorLiveData<OtherBankData>()
    private var billOverviewData = MediatorLiveData<BillOverviewResponse>()
    private var autoPaymentArrangementData = MediatorLiveData<AutoPaymentArrangementData>()
    private var dbsPaymentData = MediatorLiveData<DBSPaymentData>()
    private var otherBankPaymentData = MediatorLiveData<OtherBankPaymentData>()
    private var creditCardBonusDbsData = MediatorLiveData<CreditCardBonusData>()
    private var creditCardBonusOthersData = MediatorLiveData<CreditCardBonusData>()
    private var creditCardBonusPointsData = MediatorLiveData<CreditCardBonusPointsData>()
    private var noticeData = MediatorLiveData<GetNoticeData>()

    private var preLoginBillData = MediatorLiveData<PreLoginBillData>()
    private var preLoginPaymentData = MediatorLiveData<PreLoginPaymentData>()
    private var userTypeData = MediatorLiveData<UserTypeData>()

    private var firstGenericResponse = MediatorLiveData<OmniHeaderGenericResponse>()
    private var secondGenericResponse = MediatorLiveData<OmniHeaderGenericResponse>()
    private var thirdGenericResponse = MediatorLiveData<OmniHeaderGenericResponse>()

    /**
     * Both callbacks post response.data, so observers receive the payload on success and on error
     * alike and must tell the outcome apart from the data itself; every handler below follows this
     * pattern.
     */
    private fun handleDbsAccount(response: OmniResponseHandler<DBSAccountData>) {
        handleResponse(response, object : ResponseListener2() {
            override fun onSuccess() {
                getDbsAccountData().postValue(response.data)
            }

            override fun onError() {
                getDbsAccountData().postValue(response.data)
            }
        })
    }

    /**
     * Every call adds the fresh repository LiveData as another source, and earlier sources are not
     * removed as in loadBarcode of ConvenientStorePaymentViewModel. Replies from repeated calls
     * therefore all land in dbsAccountData, and observers see whichever was posted last.
     */
    fun fetchDbsAccounts() {
        dbsAccountData.addSource(
            repository.getDBSAccounts()
        ) { response ->
            handleDbsAccount(response)
        }
    }

    private fun handleOtherBanks(response: OmniResponseHandler<OtherBankData>) {
        handleResponse(response, object : ResponseListener2() {
            override fun onSuccess() {
                getOtherBankData().postValue(response.data)
            }

            override fun onError() {
                getOtherBankData().postValue(response.data)
            }
        })
    }

    /**
     * The result is not returned; it arrives later in otherBankData, so callers observe
     * getOtherBankData or getOtherBankDataOpen. mapParam is handed to the repository as given.
     */
    fun fetchOtherBanks(mapParam: LinkedHashMap<String, Any>) {
        otherBankData.addSource(
            repository.getOtherBanks(mapParam)
        ) { response ->
            handleOtherBanks(response)
        }
    }

    /**
     * Returns the same instance as getDbsAccountData. A subclass may override this to hand the UI
     * a different LiveData, but handleDbsAccount still posts through the final getter, so results
     * keep landing in dbsAccountData. The same split holds for every Open getter below.
     */
    open fun getDbsAccountDataOpen(): MediatorLiveData<DBSAccountData> {
        return dbsAccountData
    }

    fun getDbsAccountData(): MediatorLiveData<DBSAccountData> {
        return dbsAccountData
    }

    open fun getOtherBankDataOpen(): MediatorLiveData<OtherBankData> {
        return otherBankData
    }

    fun getOtherBankData(): MediatorLiveData<OtherBankData> {
        return otherBankData
    }

    /**
     * Both branches post the same data, so the bill overview screen gets a value even when
     * handleResponse takes the error path.
     */
    private fun handleBillOverview(response: OmniResponseHandler<BillOverviewResponse>) {
        handleResponse(response, object : ResponseListener2() {
            override fun onSuccess() {
                getBillOverviewData().postValue(response.data)
            }

            override fun onError() {
                getBillOverviewData().postValue(response.data)
            }
        })
    }

    /**
     * THis method is to get the bill overview
     */
    fun fetchBillOverview() {
        // The request takes no parameters. A null posted by clearBillOverview can be followed by a
        // fresh response once any attached source emits again.
        billOverviewData.addSource(
            repository.fetchBillOverview()
        ) { response ->
            handleBillOverview(response)
        }
    }

    open fun getBillOverviewDataOpen(): MediatorLiveData<BillOverviewResponse> {
        return billOverviewData
    }

    fun getBillOverviewData(): MediatorLiveData<BillOverviewResponse> {
        return billOverviewData
    }

    /**
     * Posts null instead of detaching sources, so observers must accept a null
     * BillOverviewResponse. postValue delivers on the main thread later, so the null is not
     * visible to readers at the moment this returns.
     */
    open fun clearBillOverview() {
        billOverviewData.postValue(null)
    }

    /**
     *
     * API - Auto Payment Arrangement
     */

    private fun handleAutoPaymentArrangement(response: OmniResponseHandler<AutoPaymentArrangementData>) {
        handleResponse(response, object : ResponseListener2() {
            override fun onSuccess() {
                getAutoPaymentArrangementData().postValue(response.data)
            }

            override fun onError() {
                getAutoPaymentArrangementData().postValue(response.data)
            }
        })
    }

    open fun getAutoPaymentArrangementDataOpen(): MediatorLiveData<AutoPaymentArrangementData> {
        return autoPaymentArrangementData
    }

    fun getAutoPaymentArrangementData(): MediatorLiveData<AutoPaymentArrangementData> {
        return autoPaymentArrangementData
    }

    /**
     * Needs no parameters. The result appears in autoPaymentArrangementData through
     * handleAutoPaymentArrangement.
     */
    fun fetchAutoPaymentArrangement() {
        autoPaymentArrangementData.addSource(
            repository.getCreditCardAutoPaymentArrangement()
        ) { response ->
            handleAutoPaymentArrangement(response)
        }
    }

    /**
     *
     * API - Credit Card Bonus - DBS
     *
     */
    private fun handleCreditCardBonusDbs(response: OmniResponseHandler<CreditCardBonusData>) {
        handleResponse(response, object : ResponseListener2() {
            override fun onSuccess() {
                getCreditCardBonusDbsData().postValue(response.data)
            }

            override fun onError() {
                getCreditCardBonusDbsData().postValue(response.data)
            }
        })
    }

    open fun getCreditCardBonusDbsDataOpen(): MediatorLiveData<CreditCardBonusData> {
        return creditCardBonusDbsData
    }

    fun getCreditCardBonusDbsData(): MediatorLiveData<CreditCardBonusData> {
        return creditCardBonusDbsData
    }

    /**
     * The DBS and other-bank bonus lookups share the CreditCardBonusData type but post to separate
     * mediators, so one result never overwrites the other.
     */
    fun fetchCreditCardBonusDbs(mapParam: LinkedHashMap<String, Any>) {
        creditCardBonusDbsData.addSource(
            repository.getCreditCardBonusDBS(mapParam)
        ) { response ->
            handleCreditCardBonusDbs(response)
        }
    }

    /**
     *
     * API - Credit Card Bonus - Other Banks
     *
     */
    private fun handleCreditCardBonusOthers(response: OmniResponseHandler<CreditCardBonusData>) {
        handleResponse(response, object : ResponseListener2() {
            override fun onSuccess() {
                getCreditCardBonusOthersData().postValue(response.data)
            }

            override fun onError() {
                getCreditCardBonusOthersData().postValue(response.data)
            }
        })
    }

    open fun getCreditCardBonusOthersDataOpen(): MediatorLiveData<CreditCardBonusData> {
        return creditCardBonusOthersData
    }

    fun getCreditCardBonusOthersData(): MediatorLiveData<CreditCardBonusData> {
        return creditCardBonusOthersData
    }

    /**
     * Works like fetchCreditCardBonusDbs, but uses the repository's other-bank call and
     * creditCardBonusOthersData.
     */
    fun fetchCreditCardBonusOthers(mapParam: LinkedHashMap<String, Any>) {
        creditCardBonusOthersData.addSource(
            repository.getCreditCardBonusOthers(mapParam)
        ) { response ->
            handleCreditCardBonusOthers(response)
        }
    }


    /**
     *
     * API - Pre Login Bill Payment
     *
     */
    private fun handlePreLoginBill(response: OmniResponseHandler<PreLoginBillData>) {
        handleResponse(response, object : ResponseListener2() {
            override fun onSuccess() {
                getPreLoginBillData().postValue(response.data)
            }

            override fun onError() {
                getPreLoginBillData().postValue(response.data)
            }
        })
    }

    open fun getPreLoginBillDataOpen(): MediatorLiveData<PreLoginBillData> {
        return preLoginBillData
    }

    fun getPreLoginBillData(): MediatorLiveData<PreLoginBillData> {
        return preLoginBillData
    }

    /**
     * The repository call is getCurrentAmountForPreLoginPayment. Its reply goes to
     * preLoginBillData, which is separate from preLoginPaymentData, and this class does not
     * require this call to come before initiatePreLoginPayment.
     */
    fun fetchPreLoginBill(mapParam: LinkedHashMap<String, Any>) {
        preLoginBillData.addSource(
            repository.getCurrentAmountForPreLoginPayment(mapParam)
        ) { response ->
            handlePreLoginBill(response)
        }
    }

    /**
     *
     * API - Initiate Pre Login Payment initiate
     *
     */
    private fun handlePreLoginPayment(response: OmniResponseHandler<PreLoginPaymentData>) {
        handleResponse(response, object : ResponseListener2() {
            override fun onSuccess() {
                getPreLoginPaymentData().postValue(response.data)
            }

            override fun onError() {
                getPreLoginPaymentData().postValue(response.data)
            }
        })
    }

    open fun getPreLoginPaymentDataOpen(): MediatorLiveData<PreLoginPaymentData> {
        return preLoginPaymentData
    }

    fun getPreLoginPaymentData(): MediatorLiveData<PreLoginPaymentData> {
        return preLoginPaymentData
    }

    /**
     * Each call attaches a new repository LiveData to preLoginPaymentData. Earlier sources stay
     * attached, so every reply still posted by them also reaches observers.
     */
    fun initiatePreLoginPayment(mapParam: LinkedHashMap<String, Any>) {
        preLoginPaymentData.addSource(
            repository.initiatePreLoginPayment(mapParam)
        ) { response ->
            handlePreLoginPayment(response)
        }
    }

    /**
     *
     * API - User Type
     *
     */
    private fun handleUserType(response: OmniResponseHandler<UserTypeData>) {
        handleResponse(response, object : ResponseListener2() {
            override fun onSuccess() {
                getUserTypeData().postValue(response.data)
            }

            override fun onError() {
                getUserTypeData().postValue(response.data)
            }
        })
    }

    open fun getUserTypeDataOpen(): MediatorLiveData<UserTypeData> {
        return userTypeData
    }

    fun getUserTypeData(): MediatorLiveData<UserTypeData> {
        return userTypeData
    }

    /**
     * Needs no parameters. The reply reaches userTypeData through handleUserType on either
     * callback.
     */
    fun fetchUserType() {
        userTypeData.addSource(
            repository.getUserType()
        ) { response ->
            handleUserType(response)
        }
    }

    /**
     *
     * API - DBS Payment initiate
     *
     */
    private fun handleDbsPayment(response: OmniResponseHandler<DBSPaymentData>) {
        handleResponse(response, object : ResponseListener2() {
            override fun onSuccess() {
                getDbsPaymentData().postValue(response.data)
            }

            override fun onError() {
                getDbsPaymentData().postValue(response.data)
            }
        })
    }

    open fun getDbsPaymentDataOpen(): MediatorLiveData<DBSPaymentData> {
        return dbsPaymentData
    }

    fun getDbsPaymentData(): MediatorLiveData<DBSPaymentData> {
        return dbsPaymentData
    }

    /**
     * The payment reply, success or error, is posted to dbsPaymentData. A repeated call adds a
     * further source rather than replacing the previous one.
     */
    fun initiateDbsPayment(mapParam: LinkedHashMap<String, Any>) {
        dbsPaymentData.addSource(
            repository.initiateDBSPayment(mapParam)
        ) { response ->
            handleDbsPayment(response)
        }
    }

    /**
     *
     * API - Other Bank Payment initiate
     *
     */
    private fun handleOtherBankPayment(response: OmniResponseHandler<OtherBankPaymentData>) {
        handleResponse(response, object : ResponseListener2() {
            override fun onSuccess() {
                getOtherBankPaymentData().postValue(response.data)
            }

            override fun onError() {
                getOtherBankPaymentData().postValue(response.data)
            }
        })
    }

    open fun getOtherBankPaymentDataOpen(): MediatorLiveData<OtherBankPaymentData> {
        return otherBankPaymentData
    }

    fun getOtherBankPaymentData(): MediatorLiveData<OtherBankPaymentData> {
        return otherBankPaymentData
    }

    /**
     * Mirrors initiateDbsPayment for payments to other banks. The reply is posted to
     * otherBankPaymentData.
     */
    fun initiateOtherBankPayment(mapParam: LinkedHashMap<String, Any>) {
        otherBankPaymentData.addSource(
            repository.initiateOtherBankPayment(mapParam)
        ) { response ->
            handleOtherBankPayment(response)
        }
    }

    /**
     * Runs when the ViewModel is discarded. super.onCleared runs first, and then null is posted to
     * each listed mediator, so an observer still attached to one of them receives null instead of
     * the last payment result.
     */
    override fun onCleared() {
        super.onCleared()
        dbsAccountData.postValue(null)
        preLoginBillData.postValue(null)
        otherBankData.postValue(null)
        billOverviewData.postValue(null)
        autoPaymentArrangementData.postValue(null)
        userTypeData.postValue(null)
        dbsPaymentData.postValue(null)
        preLoginPaymentData.postValue(null)
        otherBankPaymentData.postValue(null)
        creditCardBonusDbsData.postValue(null)
        creditCardBonusOthersData.postValue(null)
        creditCardBonusPointsData.postValue(null)
        noticeData.postValue(null)
        firstGenericResponse.postValue(null)
        secondGenericResponse.postValue(null)
    }
}
