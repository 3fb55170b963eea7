/*
 * Runs one card-bill payment from an own-bank account or another bank's account. onCreate picks
 * the kind from login state and FUNCTION_NAME. It gets the amounts due from the extras, the bill
 * overview or, before login, the card's bill, then loads the points-offset threshold and shows the
 * payment page. Choosers are added over the page, and their choice is kept in account or bank.
 * Every pay path sets redeem, and rows when it sends, before calling the view model; onPaid reads
 * both to build the success or failure page. A retry after a failed points payment opens a fresh
 * page.
 */
package com.lorsatix.cardplus.tw.view.payment.bank

import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import app.chooseaccount.ChooseAccountFragment
import app.chooseaccount.ChooseBankFragment
import app.chooseaccount.DBSPaymentFragment
import app.chooseaccount.EmptyCallback
import app.chooseaccount.OthersPaymentFragment
import app.confirm.ConfirmFragment
import app.confirm.ResultFailFragment
import app.confirm.RewardsResultFailFragment
import app.di.AppComponent
import com.lorsatix.cardplus.tw.R
import com.lorsatix.cardplus.tw.data.model.ShowTextData
import com.lorsatix.cardplus.tw.data.model.base.OmniHeaderGenericResponse
import com.lorsatix.cardplus.tw.data.model.payment.CreditCardBonusData
import com.lorsatix.cardplus.tw.data.model.payment.DBSAccountData.DBSAccountsListResponse
import com.lorsatix.cardplus.tw.data.model.payment.OtherBankListResponse
import com.lorsatix.cardplus.tw.data.model.payment.PaymentResultData
import com.lorsatix.cardplus.tw.services.http.mode.bill.BillOverview
import com.lorsatix.cardplus.tw.services.setted.OmniApplication
import com.lorsatix.cardplus.tw.util.FormatUtil
import com.lorsatix.cardplus.tw.view.base.ActivityBase
import com.lorsatix.cardplus.tw.view.uiutils.ActivityUiUtil
import payment.viewmodel.PaymentViewModel

/**
 * The card bill's payment from an own-bank account or another bank's account, opened from the
 * payment home with FUNCTION_NAME (the title's string id) and the amounts due
 * (EXTRA_AMT_CURRDUE, EXTRA_AMT_MIN_PAYMENT; else the bill overview is loaded). Before login it pays
 * from another bank with the card number and the ID (EXTRA_USER_ID). It hosts the payment page, the
 * account and bank choosers, pays what the page's points offset leaves, and shows the result.
 */
class BankPaymentActivity : ActivityBase(), EmptyCallback, DBSPaymentFragment.PaymentListener,
    OthersPaymentFragment.PaymentCallback, ChooseAccountFragment.AccountSelectListener,
    ChooseBankFragment.BankSelectListener, ConfirmFragment.ConfirmListener,
    ResultFailFragment.OnResultFailListener, RewardsResultFailFragment.OnRewardsResultFailListener {

    var isPreLogin = false

    /** The other-bank page is back from the bank chooser. */
    @JvmField
    var fromSelectAccount = false

    private lateinit var viewModel: PaymentViewModel
    private var maxPaid = "0"
    private var minPaid = "0"
    private var rewardMin = "0"
    private var account: DBSAccountsListResponse? = null
    private var bank: OtherBankListResponse? = null

    /** What the result page shows once the payment answers: the rows, and the offset (if any). */
    private var rows = ArrayList<ShowTextData>()
    private var redeem: Redeem? = null

    /**
     * The amounts are strings as the pages and the result show them. retry marks a second attempt
     * after points were already redeemed, and tags holds the page's three tag details in their
     * order.
     */
    private class Redeem(val total: String, val discount: String, val due: String, val scheme: String, val retry: Boolean, val tags: Array<String?>)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setBackEnabled(true)
        val titleResId = intent.getIntExtra(EXTRA_FUNCTION_NAME, 0)
        /**
         * Before login the other-bank page is always used. When logged in, FUNCTION_NAME decides:
         * payment_others_main_title gives the other-bank page, and any other id gives the own-bank
         * one.
         */
        isPreLogin = !ActivityUiUtil.isLoggedIn(this)
        val others = isPreLogin || titleResId == R.string.payment_others_main_title
        setToolbarTitle(if (others) R.string.payment_others_main_title else R.string.payment_DBS_main_title)
        /**
         * A null current amount is set to "0"; onPaid replaces it only when the bank returns a
         * paidAmount.
         */
        if (OmniApplication.CurrentPaymentAmount == null) OmniApplication.CurrentPaymentAmount = "0"
        viewModel = ViewModelProvider(this, AppComponent.of(this).viewModelFactory()).get(PaymentViewModel::class.java)
        viewModel.getDbsPaymentData().observe(this) { onPaid(it) }
        viewModel.getOtherBankPaymentData().observe(this) { onPaid(it) }
        viewModel.getPreLoginPaymentData().observe(this) { onPaid(it) }
        viewModel.getCreditCardBonusDbsData().observe(this) { onRewardMin(it, false) }
        viewModel.getCreditCardBonusOthersData().observe(this) { onRewardMin(it, true) }
        /**
         * The overview is stored for the whole app and its missing amounts become "0". The
         * threshold load that follows then shows the page.
         */
        viewModel.getBillOverviewData().observe(this) { data ->
            dismissProgressLoading()
            OmniApplication.sBillOverview = BillOverview().fromBillOverviewData(data?.data)
            maxPaid = data?.data?.amtCurrDue ?: "0"
            minPaid = data?.data?.amtMinPayment ?: "0"
            loadRewardMin(others)
        }
        viewModel.getPreLoginBillData().observe(this) { bill ->
            dismissProgressLoading()
            // A bill without data is dropped; otherwise its amounts go to the other-bank page if
            // that is the current page.
            val due = bill?.data ?: return@observe
            maxPaid = due.amtCurrDue
            minPaid = due.amtMinPayment
            (page() as? OthersPaymentFragment)?.bindBill(maxPaid, minPaid)
        }
        // The instalment entry opens the statement's instalments once the master contract is accepted.
        if (!isPreLogin) callMasterContract()
        /**
         * Logged-in extras replace the "0" defaults before any page is built; before login the
         * extras are not read.
         */
        if (!isPreLogin && intent.hasExtra(EXTRA_AMT_CURRDUE)) {
            maxPaid = intent.getStringExtra(EXTRA_AMT_CURRDUE) ?: "0"
            minPaid = intent.getStringExtra(EXTRA_AMT_MIN_PAYMENT) ?: "0"
        }
        /**
         * After recreation the fragment manager restores the page, so no new page or fetch starts
         * here; the LiveData observers above may still deliver their last values again.
         */
        if (savedInstanceState != null) return
        if (isPreLogin) {
            // The pre-login page opens with all three amounts still at "0"; the bill's amounts
            // arrive later through fetchPreLoginBill and the bill observer.
            show(OthersPaymentFragment.newInstanceWithLimits(true, maxPaid, minPaid, rewardMin, intent.getStringExtra(EXTRA_USER_ID) ?: ""))
        } else if (intent.hasExtra(EXTRA_AMT_CURRDUE)) {
            loadRewardMin(others)
        } else {
            showProgressLoading()
            viewModel.fetchBillOverview()
        }
    }

    /** Before login, the bill of the ID's card, asked for once the page has its number. */
    fun fetchPreLoginBill(nID: String, cardNo: String) {
        showProgressLoading()
        viewModel.fetchPreLoginBill(linkedMapOf("nID" to nID, "ccNO" to cardNo))
    }

    /** The bill's smallest gap between the total and the minimum due that offers a points offset. */
    private fun loadRewardMin(others: Boolean) {
        showProgressLoading()
        if (others) viewModel.fetchCreditCardBonusOthers(linkedMapOf()) else viewModel.fetchCreditCardBonusDbs(linkedMapOf())
    }

    private fun onRewardMin(data: CreditCardBonusData?, others: Boolean) {
        dismissProgressLoading()
        // A missing threshold is kept as an empty string; onPayWithDbs turns it back into "0".
        rewardMin = data?.rewardMinPayAmt ?: ""
        // A page that is already present is left as it is, so a restored or retry page stays when
        // an answer is delivered again.
        if (page() != null) return
        show(if (others) OthersPaymentFragment.newInstanceWithRewardMin(maxPaid, minPaid, rewardMin)
        else DBSPaymentFragment.newInstance(maxPaid, minPaid, rewardMin))
    }

    /** A page in place of the current one, its listeners set. */
    private fun show(fragment: Fragment) {
        when (fragment) {
            is DBSPaymentFragment -> fragment.setPaymentListener(this)
            is OthersPaymentFragment -> fragment.setPaymentListener(this)
            is ConfirmFragment -> fragment.listener = this
            is ResultFailFragment -> fragment.setOnResultFailListener(this)
            is RewardsResultFailFragment -> fragment.setListener(this)
        }
        // Each page replaces the container's content under the PAGE tag, with no back-stack entry,
        // so page() finds it and no earlier page is kept to return to.
        supportFragmentManager.beginTransaction().replace(R.id.container, fragment, PAGE).commit()
    }

    /** A chooser over the payment page, which keeps what was typed; back returns to it. */
    private fun choose(fragment: Fragment) {
        // The chooser is added rather than replaced, so the page under it keeps its input; the
        // selection handlers pop this entry before binding the choice.
        supportFragmentManager.beginTransaction().add(R.id.container, fragment).addToBackStack(null).commit()
    }

    private fun page(): Fragment? = supportFragmentManager.findFragmentByTag(PAGE)

    // The own-bank payment.

    override fun onAmountChanged(currentAmount: Double) {
        // The chooser receives the amount currently on the page.
        choose(ChooseAccountFragment.newInstance(currentAmount).apply { setAccountSelectListener(this@BankPaymentActivity) })
    }

    override fun onAccountSelected(data: DBSAccountsListResponse) {
        supportFragmentManager.popBackStack()
        account = data
        (page() as? DBSPaymentFragment)?.bindAccount(data)
    }

    override fun onPaymentRequested(amount: String, subTitle: String, amountTagDetails: String?, rewardsTagDetails: String?, pointTagDetails: String?) {
        // A plain payment clears any earlier offset, so onPaid shows only the paid amount.
        redeem = null
        payFromAccount(amount)
    }

    /** The page has redeemed the points (its confirmation, SolvoTiaFragment2); what is left is paid. */
    override fun onRedeemWithPoints(amount: String, subTitle: String, amountTagDetails: String?, rewardsTagDetails: String?, pointTagDetails: String?,
                                    pointPaidAmount: String, schemeId: String, pointAmount: String, pointRatio: String, schemeName: String) {
        // offset stores its Redeem in redeem before the call. E.g. amount "2000" and a discount
        // that cleans to "500" give due "1500.0", which is the sum the account pays.
        val offset = offset(amount, pointPaidAmount, schemeName, arrayOf(amountTagDetails, rewardsTagDetails, pointTagDetails))
        payFromAccount(offset.due)
    }

    override fun onRedeemRetry(isRedeemRetry: Boolean, amount: String, subTitle: String, amountTagDetails: String?, rewardsTagDetails: String?, pointTagDetails: String?,
                               amountCurrentDue: String, amountRedeemedWithPoints: String, schemeName: String?) {
        // On a retry the total is rebuilt as what is due plus what was redeemed, e.g. "1500" and
        // "500" give "2000.0". amount is both the due amount shown and the sum paid.
        redeem = Redeem((amountCurrentDue.toDouble() + amountRedeemedWithPoints.toDouble()).toString(), amountRedeemedWithPoints, amount, schemeName ?: "", true, arrayOf(amountTagDetails, rewardsTagDetails, pointTagDetails))
        payFromAccount(amount)
    }

    private fun payFromAccount(amount: String) {
        // Without a chosen account nothing is sent and no spinner shows.
        val from = account ?: return
        // rows restarts with the account line on each attempt, so a second attempt does not carry
        // over the last result's lines; the account number goes through
        // FormatUtil.getHiddenAccountNO.
        rows = arrayListOf(ShowTextData(getString(R.string.payment_result_account), from.acctName + " " + FormatUtil.getHiddenAccountNO(from.acctNO)))
        showProgressLoading()
        viewModel.initiateDbsPayment(linkedMapOf("acctNO" to from.acctNO, "amount" to amount))
    }

    // The other-bank payment.

    override fun onRedeemRequested() {
        choose(ChooseBankFragment().apply { setListener(this@BankPaymentActivity) })
    }

    /**
     * The chooser is popped first, so the page it covered is visible again before the bank is
     * bound.
     */
    override fun onBankSelected(data: OtherBankListResponse) {
        supportFragmentManager.popBackStack()
        setHeaderVisible(true)
        bank = data
        fromSelectAccount = true
        (page() as? OthersPaymentFragment)?.bindBankInfo(data)
    }

    override fun onPayment(amount: String, amount_sub_text: String, accountNo: String, userId: String?, loginCardNo: String?,
                           amountPaidOption: String?, noRewardsChosenAATag: String?, pointsPrioritySRCAATag: String?) {
        redeem = null
        payFromOtherBank(amount, accountNo)
    }

    override fun onRewardsPayment(amount: String, amount_sub_text: String, accountNo: String, userId: String?, loginCardNo: String?,
                                  amountPaidOption: String?, noRewardsChosenAATag: String?, pointsPrioritySRCAATag: String?,
                                  rewardPtsDiscountAmt: String, rewardId: String, discountedTotalCurrentDue: String, rewardRatio: String, rewardName: String) {
        // The discount comes from rewardPtsDiscountAmt, and the tags come from the three option
        // tags in that order.
        val offset = offset(amount, rewardPtsDiscountAmt, rewardName, arrayOf(amountPaidOption, noRewardsChosenAATag, pointsPrioritySRCAATag))
        payFromOtherBank(offset.due, accountNo)
    }

    /** The offset the page's points redeemed: the result shows it once the rest is paid. */
    private fun offset(amount: String, discountText: String, scheme: String, tags: Array<String?>): Redeem {
        val discount = FormatUtil.cleanDecimalFormat(discountText)
        return Redeem(amount, discount, (amount.toDouble() - discount.toDouble()).toString(), scheme, false, tags).also { redeem = it }
    }

    override fun onRedeemRetryPayment(isRebateRetry: Boolean, amount: String, amount_sub_text: String, accountNo: String, userId: String?, loginCardNo: String?,
                                      amountPaidOption: String?, noRewardsChosenAATag: String?, pointsPrioritySRCAATag: String?,
                                      discountedTotalCurrentDue: String, rewardPtsDiscountAmt: String, rewardProgramName: String?) {
        // This is the same rebuild as onRedeemRetry: the total is discountedTotalCurrentDue plus
        // rewardPtsDiscountAmt, and amount is both the due amount and the sum paid.
        redeem = Redeem((discountedTotalCurrentDue.toDouble() + rewardPtsDiscountAmt.toDouble()).toString(), rewardPtsDiscountAmt, amount, rewardProgramName ?: "", true,
            arrayOf(amountPaidOption, noRewardsChosenAATag, pointsPrioritySRCAATag))
        payFromOtherBank(amount, accountNo)
    }

    override fun onPreLoginPayment(amount: String, amount_sub_text: String, accountNo: String, userId: String, redeemCardNo: String, loginCardNo: String?) {
        redeem = null
        // The pre-login payment also needs a chosen bank. It sends the ID and card number along
        // with the bank and account, and clears redeem so the result shows the plain amount.
        val from = bank ?: return
        rows = arrayListOf(ShowTextData(getString(R.string.payment_result_account), from.bankName + " " + accountNo))
        showProgressLoading()
        viewModel.initiatePreLoginPayment(linkedMapOf("nID" to userId, "ccNO" to redeemCardNo, "bankNO" to from.bankNO, "acctNO" to accountNo, "amount" to amount))
    }

    private fun payFromOtherBank(amount: String, accountNo: String) {
        // Without a chosen bank nothing is sent and no spinner shows.
        val from = bank ?: return
        rows = arrayListOf(ShowTextData(getString(R.string.payment_result_account), from.bankName + " " + accountNo))
        showProgressLoading()
        viewModel.initiateOtherBankPayment(linkedMapOf("bankNO" to from.bankNO, "acctNO" to accountNo, "amount" to amount))
    }

    // The result.

    private fun onPaid(data: OmniHeaderGenericResponse?) {
        // An answer without a header is ignored. redeem is read once here and decides the result
        // page: plain, or with the offset's figures.
        val header = data?.omniHeaderValueResponse ?: return
        dismissProgressLoading()
        val offset = redeem
        val title = supportActionBar?.title?.toString()
        // A failure with an offset opens the rewards failure page with the offset's tags, amounts
        // and scheme; its flag is true when no other bank was chosen or when sUserType is "DBS".
        if (header.returnCode != "M0000") {
            show(if (offset == null) ResultFailFragment.newInstance(getString(R.string.payment_result_fail), null, header.returnMessage)
            else RewardsResultFailFragment.newInstance(offset.tags[0], offset.tags[1], offset.tags[2], header.returnMessage, offset.total, offset.discount,
                offset.due, offset.scheme, bank == null || OmniApplication.sUserType == "DBS", title))
            return
        }
        // A success answer is read as PaymentResultData for the paid amounts and the transaction
        // number.
        val paid = data as PaymentResultData
        OmniApplication.CurrentPaymentAmount = paid.paidAmount ?: OmniApplication.CurrentPaymentAmount
        if (offset != null) {
            // With an offset, the rows after the account are the total (first attempt only), the
            // points deduction with its scheme, and the amount after the discount. Without one
            // there is a single paid-amount row. The transaction number is always last.
            if (!offset.retry) rows.add(ShowTextData(getString(R.string.payment_result_total), FormatUtil.toDecimalFormat(this, offset.total, true)))
            rows.add(ShowTextData(getString(R.string.payment_points_deduction, offset.scheme), "-" + FormatUtil.toDecimalFormat(this, offset.discount, true)))
            rows.add(ShowTextData(getString(R.string.payment_after_discount), FormatUtil.toDecimalFormat(this, offset.due, true)))
        } else {
            rows.add(ShowTextData(getString(R.string.payment_result_amount), FormatUtil.toDecimalFormat(this, paid.paidNow, true)))
        }
        rows.add(ShowTextData(getString(R.string.payment_result_seq), paid.txSeq))
        show(if (offset == null) ConfirmFragment.newInstance(getString(R.string.payment_result_success), title, rows)
        else ConfirmFragment.newInstanceWithRedeem(getString(R.string.payment_result_success), title, rows, true, offset.retry))
    }

    override fun onConfirm() = finish()

    override fun onFail() = finish()

    override fun onCancel() = finish()

    /** The confirm dialog's cancel: no second payment. */
    override fun onEvent() = finish()

    /** The retry after redeemed points pays what is still due after the offset (amountCurrentDue). */
    override fun onPayWithDbs(totalBillAmount: String?, amountCurrentDue: String?, amountRedeemedWithPoints: String?, schemeName: String?) {
        // The last offset's tags carry over to the new page, or three nulls when there was no
        // offset.
        val tags = redeem?.tags ?: arrayOfNulls(3)
        setToolbarTitle(R.string.payment_DBS_main_title)
        // The new own-bank page is built around what is still due, with the bill's amounts and the
        // threshold; an empty threshold is given as "0".
        show(DBSPaymentFragment.newInstanceWithAccount(true, amountCurrentDue, amountCurrentDue, amountRedeemedWithPoints, schemeName, false, null,
            maxPaid, minPaid, rewardMin.ifEmpty { "0" }, tags[0], tags[1], tags[2]))
    }

    override fun onPayWithOtherBank(totalBillAmount: String?, amountCurrentDue: String?, amountRedeemedWithPoints: String?, schemeName: String?) {
        val tags = redeem?.tags ?: arrayOfNulls(3)
        setToolbarTitle(R.string.payment_others_main_title)
        // The other-bank retry page receives only the still-due amount, the redeemed points, the
        // scheme and the tags.
        show(OthersPaymentFragment.newInstanceForRedeemRetry(amountCurrentDue, amountCurrentDue, amountRedeemedWithPoints, true, schemeName, tags[0], tags[1], tags[2]))
    }

    companion object {
        const val EXTRA_FUNCTION_NAME = "FUNCTION_NAME"
        const val EXTRA_AMT_CURRDUE = "EXTRA_AMT_CURRDUE"
        const val EXTRA_AMT_MIN_PAYMENT = "EXTRA_AMT_MIN_PAYMENT"
        const val EXTRA_USER_ID = "EXTRA_USER_ID"
        /**
         * PAGE tags the current payment page; choosers are added without a tag, so page() never
         * returns one.
         */
        private const val PAGE = "payment_page"
    }
}
