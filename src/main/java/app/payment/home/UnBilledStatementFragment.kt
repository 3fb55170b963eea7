/*
 * Shows payment-method buttons for a card bill and, when the PLOAN_SERVICE toggle is on, three
 * more for loan payment. Each button's tag is its main title string id, and one shared click
 * listener picks the flow from that tag. onCreateView sets up the buttons and registers observers
 * on PaymentViewModel LiveData. It fetches the bill overview only when
 * OmniApplication.sBillOverview is null; the response caches the overview in that shared field and
 * then replays any GO_FUNCTION_NAME argument. The loan section builds its own LoanViewModel, and
 * the CASA account result it fetches sets noCasaAccount, which blocks two of the loan buttons.
 * onViewCreated fetches the auto-payment arrangement, which may add a notice.
 */
package app.payment.home

import android.app.Activity
import android.content.DialogInterface
import android.content.Intent
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.Observer
import app.crosssell.LoanDataHolder
import app.binding.BottomSheetBinding
import app.binding.FragmentPaymentHomeBinding
import app.binding.PaymentAlertDialogBinding
import app.di.AppComponent
import app.loan.LoanViewModel
import app.ui.adapter.LoanProductListAdapter
import app.ui.adapter.LoanProductListener
import app.ui.dialog.BaseModalDialog
import app.ui.dialog.ModalDialog
import app.ui.notice.AutoPaymentNoticeView
import app.ui.sheet.BottomSheetBuilder
import com.lorsatix.cardplus.tw.view.base.ActivityBase as BaseActivity
import com.lorsatix.cardplus.tw.view.base.BaseFragment2
import com.lorsatix.cardplus.tw.R
import com.lorsatix.cardplus.tw.data.model.base.OmniHeaderGenericResponse
import com.lorsatix.cardplus.tw.data.model.home.GetBillOverViewResponse as BillOverviewResponse
import com.lorsatix.cardplus.tw.data.model.home.LoanProductData
import com.lorsatix.cardplus.tw.data.model.payment.AutoPaymentArrangementData
import com.lorsatix.cardplus.tw.data.model.payment.UserTypeData
import com.lorsatix.cardplus.tw.data.repo.loan_summary.LoanRepo
import com.lorsatix.cardplus.tw.services.AATagging.loan_summary.AATaggingLoanSummaryButton
import com.lorsatix.cardplus.tw.services.AATagging.loan_summary.AATaggingLoanSummaryPage
import com.lorsatix.cardplus.tw.services.AATagging.page.AATaggingOthers
import com.lorsatix.cardplus.tw.services.AATagging.page.AATaggingPayment
import com.lorsatix.cardplus.tw.services.http.mode.bill.BillOverview
import com.lorsatix.cardplus.tw.services.setted.OmniApplication
import com.lorsatix.cardplus.tw.util.EventObserver
import com.lorsatix.cardplus.tw.util.LogUtil
import com.lorsatix.cardplus.tw.util.SharedMethods
import com.lorsatix.cardplus.tw.util.TOGGLE
import com.lorsatix.cardplus.tw.util.UIToggleUtil
import com.lorsatix.cardplus.tw.util.hide
import com.lorsatix.cardplus.tw.util.httputils.listener.ResponseListener
import com.lorsatix.cardplus.tw.util.show
import com.lorsatix.cardplus.tw.view.element.PaymentButton
import com.lorsatix.cardplus.tw.view.home.MainActivity
import com.lorsatix.cardplus.tw.view.loan_summary.LoanSummaryHomeActivity
import com.lorsatix.cardplus.tw.view.payment.bank.BankPaymentActivity
import com.lorsatix.cardplus.tw.view.payment.convenient.ConvenientStorePaymentActivity
import com.lorsatix.cardplus.tw.view.uiutils.NetworkUtil
import com.google.android.material.bottomsheet.BottomSheetBehavior
import javax.inject.Inject
import kotlin.jvm.internal.Ref
import org.json.JSONException
import payment.viewmodel.PaymentViewModel

class UnBilledStatementFragment : BaseFragment2<PaymentViewModel>() {


    companion object PaymentHomeFactory {
        /**
         * Arguments are attached only for a non-null, non-empty name, so the default "" leaves
         * arguments null and handleGoFunctionArgument returns at once.
         */
        fun newInstanceWithFunction(func: String? = ""): UnBilledStatementFragment {
            val paymentHomeFragment = UnBilledStatementFragment()
            if (!func.isNullOrEmpty()) {
                val bundle = Bundle()
                bundle.putString("GO_FUNCTION_NAME", func)
                paymentHomeFragment.arguments = bundle
            }
            return paymentHomeFragment
        }

        /**
         * Arguments are always attached, even for a null tid; the key is still present then, so
         * onResume sends one landing tag with a null tid.
         */
        fun newInstanceWithTid(tid: String?): UnBilledStatementFragment {
            val bundle = Bundle()
            val paymentHomeFragment = UnBilledStatementFragment()
            bundle.putString("TID_VALUE", tid)
            paymentHomeFragment.arguments = bundle
            return paymentHomeFragment
        }
    }

    /**
     * Set in onAttach only when the host is a MainActivity, otherwise null, in which case every
     * mActivity?. call here does nothing.
     */
    private var mActivity: MainActivity? = null

    /**
     * Stays false until the CASA account response arrives, so until then the loan DBS and loan
     * other-bank buttons go straight to the product sheet.
     */
    private var noCasaAccount: Boolean = false

    /**
     * Assigned only inside the PLOAN_SERVICE branch of onCreateView, and only code reached from
     * that branch reads it.
     */
    lateinit var loanViewModel: LoanViewModel
    /**
     * Filled by the inject call at the start of onCreateView, which runs before this repo is
     * passed to LoanViewModel.
     */
    @Inject
    lateinit var loanRepo: LoanRepo

    /**
     * Fetches CASA accounts through loanViewModel. The progress shown here is dismissed by the
     * casaAccountLiveData observer, which is why observeCasaAccounts runs first in onCreateView.
     */
    private fun checkNetworkAndLoadBills() {
        if (!NetworkUtil.isNetworkAvailable(requireContext())) {
            (activity as? BaseActivity)?.showAlertDialog(
                getString(R.string.msg_no_available_network),
                R.string.button_confirm,
                { dialog, _ -> onNoNetworkConfirm(dialog) },
                true
            )
        } else {
            try {
                (activity as? BaseActivity)?.showProgressLoading()
                loanViewModel.fetchCasaAccount()
            } catch (e: JSONException) {
                LogUtil.debug("PaymentHomeFragment", Log.getStackTraceString(e))
            }
        }
    }

    /**
     * Only closes the alert; there is no retry, so noCasaAccount keeps its default of false.
     */
    private fun onNoNetworkConfirm(dialog: DialogInterface) {


        dialog.dismiss()
    }

    private lateinit var fragmentPaymentHomeBinding: FragmentPaymentHomeBinding

    /**
     * Shared by all six buttons through setupPaymentButton; handleGoFunctionArgument also calls it
     * directly to replay a requested flow.
     */
    private val paymentClickListener = View.OnClickListener { view ->
        onPaymentOptionClicked(
            view
        )
    }


    /**
     * Dispatches on the tag that setupPaymentButton set to the button's main title string id. A
     * view whose tag is not an Int makes the cast throw. One Intent is built per click, but only
     * some branches fill and start it.
     */
    private fun onPaymentOptionClicked(view: View) {
        val intent = Intent()
        when (view.tag as Int) {
            // Card payment from a DBS account: checks the network and fetches the user type, and
            // the observed response then opens BankPaymentActivity via openDbsBankPayment.
            R.string.payment_DBS_main_title -> {
                startDbsPaymentFlow()
            }
            // Loan payment from a DBS account. The checks run in order: no loan products first,
            // then no CASA account, and only then the sheet. With both missing, only the no-loan
            // dialog shows.
            R.string.payment_DBS_main_title_new -> {
                //Bottom sheet to select loan product
                if(LoanDataHolder.getLoanProductList().isEmpty()){
                    AATaggingLoanSummaryPage.loanPaymentError("no_ploan")
                    showInfoDialog(R.string.No_loan_account_title,R.string.No_loan_account_Subtitle)
                }else if (noCasaAccount) {
                    AATaggingLoanSummaryPage.loanPaymentError("no_casa")
                    showInfoDialog(R.string.No_DBS_account_title,R.string.No_DBS_account_Subtitle)
                }else {
                    // Declared before the adapter so the click callback's closure can dismiss the
                    // sheet; it is assigned below once the sheet is built, before any row can be
                    // tapped.
                    var dialog: ModalDialog? = null
                    AATaggingLoanSummaryButton.aaTaggingLoanPayment("btnOnlinePaymentMethod_CASA")
                    val bottomSheetBinding = BottomSheetBinding.inflate(layoutInflater)
                    val loanProductlistAdapter = LoanProductListAdapter(requireContext(), LoanDataHolder.getLoanProductList(), true, object : LoanProductListener{
                        override fun onLoanProductClick(loanProduct: LoanProductData) {

                            // A product is not payable when paymentExpiryStatus is 0 or 3 or
                            // nothing is payable this period. A null status fails both status
                            // tests, so only the amount decides. Example: status 1 and 1500
                            // payable opens the summary at destination 2; status null and 0
                            // payable shows the zero-amount dialog.
                            if (loanProduct.paymentExpiryStatus?.toInt() == 0 || loanProduct.paymentExpiryStatus?.toInt() == 3 || loanProduct.currentPeriodAmountPayable <= 0L) {
                                dialog?.dismiss()
                                showInfoDialog(R.string.zero_current_amountPayable_title,R.string.zero_current_amountPayable_Subtitle)
                            }else {
                                dialog?.dismiss()
                                openLoanSummary(2, loanProduct)
                            }
                        }
                    })
                    bottomSheetBinding.setAdapter(loanProductlistAdapter)
                    // The sheet opens fully expanded inside this fragment's child fragment
                    // manager, with an empty tag.
                    dialog = BottomSheetBuilder().setState(BottomSheetBehavior.STATE_EXPANDED).setContentView(bottomSheetBinding.root).build().apply{ show(this@UnBilledStatementFragment.childFragmentManager, "")}

                }



        }
            // Card payment at a convenience store. It needs both amount strings to pass
            // SharedMethods.isEmptyORDef, and a null sBillOverview falls to the elvis alert below.
            R.string.payment_convenient_store_main_title -> {
                OmniApplication.sBillOverview?.apply {
                    if (!SharedMethods.isEmptyORDef(amtCurrDue) && !SharedMethods.isEmptyORDef(amtMinPayment)) {
                        // The minimum payment is tested before the amount due. Example: minimum
                        // 25000 gives the over-20000 alert even if 30000 is due; minimum 1000 with
                        // 0 due gives the zero alert; minimum 1000 with 5000 due starts the store
                        // payment with max 5000.0 and min 1000.0.
                        if (doubleAmtMinPayment > 20000.0) {
                            mActivity?.showAlertDialog(
                                requireActivity().getString(R.string.alert_minimum_price_greater_than_20000),
                                R.string.button_confirm,
                                { dialog, _ -> onMinPriceOver20000Confirm(dialog) },
                                true
                            )
                        } else if (doubleAmtCurrDue <= 0.0) {
                            mActivity?.showAlertDialog(
                                requireActivity().getString(R.string.alert_price_lesser_than_0),
                                R.string.button_confirm,
                                { dialog, _ -> onZeroPriceConfirm(dialog) },
                                true
                            )
                        } else {
                            intent.setClass(
                                requireContext(),
                                ConvenientStorePaymentActivity::class.java
                            )
                            intent.putExtra("EXTRA_MAX_PAID", doubleAmtCurrDue)
                            intent.putExtra("EXTRA_MIN_PAID", doubleAmtMinPayment)
                            startActivity(intent)
                        }
                    } else {
                        mActivity?.showAlertDialog(
                            requireActivity().getString(R.string.alert_price_lesser_than_0),
                            R.string.button_confirm,
                            { dialog, _ -> onZeroPriceConfirm(dialog) },
                            true
                        )
                    }
                } ?: mActivity?.showAlertDialog(
                    requireActivity().getString(R.string.alert_price_lesser_than_0),
                    R.string.button_confirm,
                    { dialog, _ -> onZeroPriceConfirm(dialog) },
                    true
                )
            }

            // Loan payment at a convenience store. Unlike the two other loan buttons, it sends its
            // analytics tag before any check and has no CASA account check.
            R.string.payment_convenient_store_main_title_new -> {
                var dialog: ModalDialog? = null
                AATaggingLoanSummaryButton.aaTaggingLoanPayment("btnOnlinePaymentMethod_BarCode")
                if(LoanDataHolder.getLoanProductList().isEmpty()){
                    AATaggingLoanSummaryPage.loanPaymentError("no_ploan")
                    showInfoDialog(R.string.No_loan_account_title,R.string.No_loan_account_Subtitle)
                }else {
                    val bottomSheetBinding = BottomSheetBinding.inflate(layoutInflater)
                    val loanProductlistAdapter = LoanProductListAdapter(requireContext(), LoanDataHolder.getLoanProductList(), true, object : LoanProductListener{
                        override fun onLoanProductClick(loanProduct: LoanProductData) {
                            // Same payability rule as the DBS loan sheet, followed by an upper
                            // limit. Example: 20000 payable opens destination 3, while 20001 shows
                            // the over-20000 dialog.
                            if (loanProduct.paymentExpiryStatus?.toInt() == 0  || loanProduct.paymentExpiryStatus?.toInt() == 3 || loanProduct.currentPeriodAmountPayable <= 0L) {
                                dialog?.dismiss()
                                showInfoDialog(R.string.zero_current_amountPayable_title,R.string.zero_current_amountPayable_Subtitle)
                            }else if (loanProduct.currentPeriodAmountPayable > 20000L) {
                                dialog?.dismiss()
                                AATaggingLoanSummaryPage.loanPaymentError("over_20k")
                                showInfoDialog(R.string.convenient_store_amount_greater_than20000_title,R.string.convenient_store_amount_greater_than20000_Subtitle)
                            } else {
                                dialog?.dismiss()
                                openLoanSummary(3, loanProduct)
                            }
                        }
                    })
                    bottomSheetBinding.setAdapter(loanProductlistAdapter)
                    dialog = BottomSheetBuilder().setState(BottomSheetBehavior.STATE_EXPANDED).setContentView(bottomSheetBinding.root).build().apply{show(this@UnBilledStatementFragment.childFragmentManager, "")}

                }
            }

            // Card payment from another bank. It has no network check, and FUNCTION_NAME carries a
            // string resource id as an Int, not text.
            R.string.Payment_from_other_bank_accounts -> {
                intent.setClass(mActivity!!, BankPaymentActivity::class.java)
                intent.putExtra(
                    "FUNCTION_NAME",
                    R.string.payment_others_main_title
                )

                // Passes the amounts as their original strings only when both are set. Otherwise,
                // or when no overview is cached, it passes "0" for each, the same as
                // openDbsBankPayment.
                OmniApplication.sBillOverview?.apply {
                    if (!SharedMethods.isEmptyORDef(amtCurrDue) && !SharedMethods.isEmptyORDef(amtMinPayment)) {
                        intent.putExtra(
                            "EXTRA_AMT_CURRDUE",
                            amtCurrDue
                        )
                        intent.putExtra(
                            "EXTRA_AMT_MIN_PAYMENT",
                            amtMinPayment
                        )
                    } else {
                        intent.putExtra("EXTRA_AMT_CURRDUE", "0")
                        intent.putExtra("EXTRA_AMT_MIN_PAYMENT", "0")
                    }
                } ?: run {
                    intent.putExtra("EXTRA_AMT_CURRDUE", "0")
                    intent.putExtra("EXTRA_AMT_MIN_PAYMENT", "0")
                }
                mActivity?.startActivity(intent)
            }
            // Loan payment from another bank. Its gates match the loan DBS button; a payable
            // product opens destination 4.
            R.string.ploan_from_other_bank_accounts -> {
                if(LoanDataHolder.getLoanProductList().isEmpty()){
                    AATaggingLoanSummaryPage.loanPaymentError("no_ploan")
                    showInfoDialog(R.string.No_loan_account_title,R.string.No_loan_account_Subtitle)
                }else if (noCasaAccount) {
                    AATaggingLoanSummaryPage.loanPaymentError("no_casa")
                    showInfoDialog(R.string.No_DBS_account_title,R.string.No_DBS_account_Subtitle)
                }else {
                    var dialog: ModalDialog? = null
                    AATaggingLoanSummaryButton.aaTaggingLoanPayment("btnLoanPaymentMethod_OtherBank")
                    val bottomSheetBinding = BottomSheetBinding.inflate(layoutInflater)
                    val loanProductlistAdapter = LoanProductListAdapter(requireContext(), LoanDataHolder.getLoanProductList(), true, object : LoanProductListener{
                        override fun onLoanProductClick(loanProduct: LoanProductData) {
                            if (loanProduct.paymentExpiryStatus?.toInt() == 0  || loanProduct.paymentExpiryStatus?.toInt() == 3 || loanProduct.currentPeriodAmountPayable <= 0L) {
                                dialog?.dismiss()
                                showInfoDialog(R.string.zero_current_amountPayable_title,R.string.zero_current_amountPayable_Subtitle)
                            } else {
                                dialog?.dismiss()
                                openLoanSummary(4, loanProduct)
                            }
                        }
                    })
                    bottomSheetBinding.setAdapter(loanProductlistAdapter)
                    dialog = BottomSheetBuilder().setState(BottomSheetBehavior.STATE_EXPANDED).setContentView(bottomSheetBinding.root).build().apply{show(this@UnBilledStatementFragment.childFragmentManager, "")}
                    // Sent after the sheet is shown, on this path only.
                    AATaggingLoanSummaryPage.loanPaymentSelectAccount()

                }
            }

            else -> {
                // Applies the same two limits as the card convenience-store branch to the
                // overview's double amounts, without the empty-string check, and routes its alerts
                // to the default confirm handlers.
                OmniApplication.sBillOverview.apply {
                    if (doubleAmtMinPayment > 20000.0) {
                        mActivity?.showAlertDialog(
                            requireActivity().getString(R.string.alert_minimum_price_greater_than_20000),
                            R.string.button_confirm,
                            { dialog, _ -> onDefaultMinPriceOver20000Confirm(dialog) },
                            true
                        )
                    } else if (doubleAmtCurrDue <= 0.0) {
                        mActivity?.showAlertDialog(
                            requireActivity().getString(R.string.alert_price_lesser_than_0),
                            R.string.button_confirm,
                            { dialog, _ -> onDefaultZeroPriceConfirm(dialog) },
                            true
                        )
                    } else {
                        intent.setClass(mActivity!!, ConvenientStorePaymentActivity::class.java)
                        intent.putExtra("EXTRA_MAX_PAID", doubleAmtCurrDue)
                        intent.putExtra("EXTRA_MIN_PAID", doubleAmtMinPayment)
                        startActivity(intent)
                    }
                }
            }
        }
    }

    /**
     * This and the three confirm handlers below only close their alert; the user stays on this
     * screen with nothing reloaded.
     */
    private fun onMinPriceOver20000Confirm(
        dialog: DialogInterface
    ) {
        dialog.dismiss()
    }

    private fun onZeroPriceConfirm(dialog: DialogInterface) {
        dialog.dismiss()
    }

    private fun onDefaultMinPriceOver20000Confirm(
        dialog: DialogInterface
    ) {
        dialog.dismiss()
    }

    private fun onDefaultZeroPriceConfirm(
        dialog: DialogInterface
    ) {
        dialog.dismiss()
    }

    /**
     * The progress shown here is dismissed in openDbsBankPayment once the user type response
     * arrives. After onDestroyView, currentViewModel is null and the fetch is skipped.
     */
    private fun startDbsPaymentFlow() {
        if (!NetworkUtil.isNetworkAvailable(activity)) {
            (activity as? BaseActivity)?.showAlertDialog(
                getString(R.string.msg_no_available_network),
                R.string.button_confirm,
                { dialog, _ -> onDbsNoNetworkConfirm(dialog) },
                true
            )
        } else {
            try {
                (requireActivity() as BaseActivity).showProgressLoading()
                currentViewModel?.fetchUserType()
            } catch (e: JSONException) {
                e.printStackTrace()
                LogUtil.debug("PaymentHomeFragment", Log.getStackTraceString(e))
            }
        }
    }

    private fun onDbsNoNetworkConfirm(dialog: DialogInterface) {
        dialog.dismiss()
    }

    /**
     * Replays a requested flow once: the key is removed after handling, so the later calls from
     * onCreateView or each bill overview response do nothing more. Values are checked against all
     * four names, and at most one matches.
     */
    private fun handleGoFunctionArgument() {

        (arguments ?: return).run {
            if (containsKey("GO_FUNCTION_NAME")) {
                val goFunctionName =
                    getString("GO_FUNCTION_NAME")
                // "barcode" and "ebill" match in any case and go through the listener;
                // "DBS_PAYMENT" and "OTHER_PAYMENT" match exactly and go through callOnClick.
                // Example: "EBILL" and "OTHER_PAYMENT" both end at the card other-bank branch.
                val isBarCode = goFunctionName.equals("barcode", ignoreCase = true)
                if (isBarCode) {
                    paymentClickListener.onClick(fragmentPaymentHomeBinding.convenientStorePaymentButton)
                } else {
                    val isEbillStore = goFunctionName.equals("ebill", ignoreCase = true)
                    if (isEbillStore) {
                        paymentClickListener.onClick(fragmentPaymentHomeBinding.otherBankPaymentButton)
                    }
                }
                if (goFunctionName == "DBS_PAYMENT") {
                    fragmentPaymentHomeBinding.dbsPaymentButton.callOnClick()
                } else if (goFunctionName == "OTHER_PAYMENT") {
                    fragmentPaymentHomeBinding.otherBankPaymentButton.callOnClick()
                }

            }
            // Runs even when the key was absent, which leaves the bundle unchanged in that case.
            remove("GO_FUNCTION_NAME")
        }
    }

    /**
     * Fetches the auto-payment arrangement. The result reaches onAutoPaymentArrangementResponse
     * through the observer in registerObserver, which dismisses the progress.
     */
    private fun loadCasaAccountInfo() {
        if (!NetworkUtil.isNetworkAvailable(activity)) {
            (activity as BaseActivity?)?.showAlertDialog(
                getString(R.string.msg_no_available_network),
                R.string.button_confirm,
                { dialog, _ -> onCasaNoNetworkConfirm(dialog) },
                true
            )
        } else {
            try {
                (requireActivity() as BaseActivity).showProgressLoading()
                currentViewModel?.fetchAutoPaymentArrangement()

            } catch (e: JSONException) {
                e.printStackTrace()
                LogUtil.debug("PaymentHomeFragment", Log.getStackTraceString(e))
            }
        }
    }

    private fun onCasaNoNetworkConfirm(dialog: DialogInterface) {
        dialog.dismiss()
    }

    /**
     * The tag set here is the key onPaymentOptionClicked matches, so each main title id must stay
     * unique across the six buttons. A null button skips every step. convenienceStoreVisibility
     * takes a View visibility constant.
     */
    private fun setupPaymentButton(
        button: PaymentButton?,
        iconId: Int,
        mainTitleId: Int,
        subTitleId: Int,
        convenienceStoreVisibility: Int
    ) {
        button?.setIcon(iconId)
        button?.setMainTitle(mainTitleId)
        button?.setSubTitle(subTitleId)
        button?.setLayoutConvenienceStoreIcon(convenienceStoreVisibility)
        button?.tag = mainTitleId
        button?.setOnClickListener(paymentClickListener)

    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Injection comes first because loanRepo is read further down in this method.
        AppComponent.of(requireContext()).inject(this)

        fragmentPaymentHomeBinding = FragmentPaymentHomeBinding.inflate(inflater, container, false)

        //AATagging
        AATaggingLoanSummaryPage.loanPaymentLanding()

        setupPaymentButton(
            fragmentPaymentHomeBinding.dbsPaymentButton,
            R.drawable.ic_choose_bank_dbs,
            R.string.payment_DBS_main_title,
            R.string.payment_DBS_sub_title,
            View.GONE
        )

        setupPaymentButton(
            fragmentPaymentHomeBinding.otherBankPaymentButton,
            R.drawable.ic_paymentother,
            R.string.Payment_from_other_bank_accounts,
            R.string.payment_others_sub_title,
            View.GONE
        )

        setupPaymentButton(
            fragmentPaymentHomeBinding.convenientStorePaymentButton,
            R.drawable.ic_paymentconvenientstore,
            R.string.payment_convenient_store_main_title,
            R.string.payment_convenient_store_sub_title,
            View.VISIBLE
        )

        // With the toggle off, the loan buttons stay hidden and unset, and loanViewModel is never
        // created.
        if (UIToggleUtil.isEnabled(UIToggleUtil.getToggleValue(TOGGLE.PLOAN_SERVICE))) {
            fragmentPaymentHomeBinding.loanpaymentlayout.show()
            //Loan Section
            setupPaymentButton(
                fragmentPaymentHomeBinding.loanDbsPaymentButton,
                R.drawable.ic_choose_bank_dbs,
                R.string.payment_DBS_main_title_new,
                R.string.payment_DBS_sub_title,
                View.GONE
            )

            setupPaymentButton(
                fragmentPaymentHomeBinding.loanOtherBankPaymentButton,
                R.drawable.ic_paymentother,
                R.string.ploan_from_other_bank_accounts,
                R.string.payment_others_sub_title,
                View.GONE
            )

            setupPaymentButton(
                fragmentPaymentHomeBinding.loanConvenientStorePaymentButton,
                R.drawable.ic_conveniantstore,
                R.string.payment_convenient_store_main_title_new,
                R.string.payment_convenient_store_sub_title,
                View.VISIBLE
            )
            // Built directly, so each view creation gets a new instance. Its LiveData is observed
            // with viewLifecycleOwner, so the observer ends with the view.
            loanViewModel = LoanViewModel(loanRepo)
            observeCasaAccounts()
            checkNetworkAndLoadBills()
        } else {
            fragmentPaymentHomeBinding.loanpaymentlayout.hide()
        }
        // Observers are registered before the bill overview fetch below is started.
        registerObserver()

        // The overview is cached in a static shared by every instance, so a later instance skips
        // the fetch and replays its arguments at once. Otherwise the replay waits for the
        // response.
        if (OmniApplication.sBillOverview == null) {
            checkNetworkAndLoadSettings()
        } else {
            handleGoFunctionArgument()
        }

        return fragmentPaymentHomeBinding.root
    }

    /**
     * "M0000" is the success code and caches the overview built from the response data. On
     * failure, handleCommonErrorForHome gets the first chance; only if it returns false is the
     * message tagged and handleResponseError called. Either way the arguments are then replayed.
     */
    private fun onBillOverviewResponse(response: BillOverviewResponse?) {
        response?.let {
            currentViewModel?.clearBillOverview()
            if ((response as? OmniHeaderGenericResponse)?.omniHeaderValueResponse?.returnCode == "M0000") {
                (requireActivity() as BaseActivity).dismissProgressLoading()
                (response as? BillOverviewResponse)?.let {
                    OmniApplication.sBillOverview = BillOverview().fromBillOverviewData(it.data)
                }

            } else {
                (requireActivity() as BaseActivity).dismissProgressLoading()
                if (!ResponseListener.handleCommonErrorForHome(
                        (response as? OmniHeaderGenericResponse)?.omniHeaderValueResponse?.returnCode,
                        activity as BaseActivity?
                    )
                ) {
                    AATaggingOthers.loginErrorPage((response as? OmniHeaderGenericResponse)?.omniHeaderValueResponse?.returnMessage)
                    ResponseListener.handleResponseError(
                        response,
                        activity as BaseActivity?
                    )
                }
            }
            handleGoFunctionArgument()
        }
        // Reached after a null or failed response. It stores an empty overview with defSetting
        // true, so later clicks see a non-null overview and the next view creation does not fetch
        // again.
        if (OmniApplication.sBillOverview == null) {
            OmniApplication.sBillOverview = BillOverview()
            OmniApplication.sBillOverview?.defSetting = true
        }
    }

    /**
     * On success, the notice appears only when autoPayFlag is "Y" in any case; any other value
     * shows nothing. Failures go to handleCommonError.
     */
    private fun onAutoPaymentArrangementResponse(response: AutoPaymentArrangementData?) {
        response?.let {
            if ((response as? OmniHeaderGenericResponse)?.omniHeaderValueResponse?.returnCode == "M0000") {
                (requireActivity() as BaseActivity).dismissProgressLoading()
                if (response.autoPaymentResponse.autoPayFlag.equals("Y", true)) {
                    showAutoPaymentNotice()
                }
            } else {
                (requireActivity() as BaseActivity).dismissProgressLoading()
                AATaggingOthers.loginErrorPage((response as? OmniHeaderGenericResponse)?.omniHeaderValueResponse?.returnMessage)
                ResponseListener.handleCommonError(response, (requireActivity() as BaseActivity))
            }
        }
    }

    /**
     * Any non-null response opens the DBS payment; its content is not examined.
     */
    private fun onUserTypeResponse(response: UserTypeData?) {
        response?.let {
            openDbsBankPayment()
        }
    }

    /**
     * noCasaAccount becomes true when the event payload, its body or acctList is null, or the list
     * is empty. Example: a body with two accounts sets it to false.
     */
    private fun observeCasaAccounts() {
        loanViewModel.casaAccountLiveData.observe(
            viewLifecycleOwner, EventObserver {
                (activity as? BaseActivity)?.dismissProgressLoading()
                noCasaAccount = it?.body?.acctList.isNullOrEmpty()
            }
        )
    }

    /**
     * Returns if the fragment is detached. Otherwise it dismisses the progress that
     * startDbsPaymentFlow showed and opens BankPaymentActivity with the DBS title id as
     * FUNCTION_NAME.
     */
    private fun openDbsBankPayment() {
        activity ?: return
        (activity as? BaseActivity)?.dismissProgressLoading()
        val intent = Intent()
        intent.setClass(mActivity!!, BankPaymentActivity::class.java)
        intent.putExtra(
            "FUNCTION_NAME",
            R.string.payment_DBS_main_title
        )

        OmniApplication.sBillOverview?.apply {
            if (!SharedMethods.isEmptyORDef(amtCurrDue) && !SharedMethods.isEmptyORDef(amtMinPayment)) {
                intent.putExtra(
                    "EXTRA_AMT_CURRDUE",
                    amtCurrDue
                )
                intent.putExtra(
                    "EXTRA_AMT_MIN_PAYMENT",
                    amtMinPayment
                )
            } else {
                intent.putExtra("EXTRA_AMT_CURRDUE", "0")
                intent.putExtra("EXTRA_AMT_MIN_PAYMENT", "0")
            }
        } ?: run {
            intent.putExtra("EXTRA_AMT_CURRDUE", "0")
            intent.putExtra("EXTRA_AMT_MIN_PAYMENT", "0")
        }

        mActivity?.startActivity(intent)
    }

    override fun getViewModel(): Class<PaymentViewModel> = PaymentViewModel::class.java

    override fun injectComponent(appComponent: AppComponent) {
        appComponent.inject(this)
    }

    /**
     * Each call adds a new notice view to the container. Closing hides the whole container but
     * leaves the added views in it.
     */
    private fun showAutoPaymentNotice() {
        val noticeView = AutoPaymentNoticeView(
            mActivity!!,
            mActivity!!.getString(R.string.message_auto_payment_have_setting),
            { onAutoPaymentNoticeClose(it) }, AutoPaymentNoticeView.NoticeType.NOTICE
        )
        fragmentPaymentHomeBinding.noticeContainer.addView(noticeView)
        fragmentPaymentHomeBinding.noticeContainer.visibility = View.VISIBLE
    }

    private fun onAutoPaymentNoticeClose(v: View) {
        fragmentPaymentHomeBinding.noticeContainer.visibility = View.GONE
    }

    /**
     * Runs after onCreateView returns, so the auto-payment fetch starts after the bill overview
     * and CASA fetches.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        loadCasaAccountInfo()

    }

    private fun checkNetworkAndLoadSettings() {
        if (!NetworkUtil.isNetworkAvailable(activity)) {
            (activity as BaseActivity?)?.showAlertDialog(
                getString(R.string.msg_no_available_network),
                R.string.button_confirm,
                { dialog, _ -> onLoanNoNetworkConfirm(dialog) },
                true
            )
        } else {
            try {
                (requireActivity() as BaseActivity).showProgressLoading()
                currentViewModel?.fetchBillOverview()

            } catch (e: JSONException) {
                e.printStackTrace()
                LogUtil.debug("PaymentHomeFragment", Log.getStackTraceString(e))
            }
        }
    }

    override fun onAttach(activity: Activity) {
        super.onAttach(activity)
        // The safe cast leaves mActivity null under any other host activity.
        mActivity = activity as? MainActivity
    }

    private fun onLoanNoNetworkConfirm(dialog: DialogInterface) {
        dialog.dismiss()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Clears any progress indicator left showing by the host before this fragment builds its
        // view.
        super.onCreate(savedInstanceState)
        (activity as? BaseActivity)?.dismissProgressLoading()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // currentViewModel is dropped with the view. Later currentViewModel?. calls, such as a fetch started
        // from a late dialog, do nothing.
        currentViewModel?.onCleared()
        currentViewModel = null
    }

    override fun onResume() {
        super.onResume()
        /*AATagging*/
        val bundle = arguments
        // The TID is consumed on the first resume. Example: with tid "A1", the first resume tags
        // "A1" and every later resume tags "".
        if (bundle != null && bundle.containsKey("TID_VALUE")) {
            val tid = requireArguments().getString("TID_VALUE")
            AATaggingPayment.paymentLandingPage(tid)
            bundle.remove("TID_VALUE")
        } else {
            AATaggingPayment.paymentLandingPage("")
        }
    }

    /**
     * The dialog arrives through a Ref holder because the OK listener is created before the dialog
     * exists.
     */
    private fun onAlertDismissClick(dlsModal: Ref.ObjectRef<BaseModalDialog>, view: View) {
        dlsModal.element?.dismiss()
    }

    private fun registerObserver() {
        // All three observers use viewLifecycleOwner, so they are removed with the view. They are
        // skipped entirely when currentViewModel is null.
        currentViewModel?.getBillOverviewDataOpen()?.observe(viewLifecycleOwner, Observer {
            onBillOverviewResponse(it)
        })
        currentViewModel?.getAutoPaymentArrangementDataOpen()?.observe(viewLifecycleOwner, Observer {
            onAutoPaymentArrangementResponse(it)
        })
        currentViewModel?.getUserTypeDataOpen()?.observe(viewLifecycleOwner, Observer {
            onUserTypeResponse(it)
        })
    }

    /**
     * startDestination is 2 from the loan DBS sheet, 3 from the loan convenience-store sheet and 4
     * from the loan other-bank sheet. The selected product goes with it as an extra.
     */
    fun openLoanSummary(startDestination: Int, loanProductData: LoanProductData?) {
        startActivity(Intent(requireContext(), LoanSummaryHomeActivity::class.java).apply {
            putExtra("loanSummaryStartDestination", startDestination)
            putExtra("LoanProductData", loanProductData)
        })
    }

    fun showInfoDialog(title:Int,subtitle:Int) {
        // The Ref holder lets the OK listener set just below reach the dialog, which is only built
        // afterwards and assigned to element.
        val dlsModal1 = Ref.ObjectRef<BaseModalDialog>()
        val paymentAlertDialog = PaymentAlertDialogBinding.inflate(layoutInflater)
        paymentAlertDialog.titleText.text = requireActivity().resources.getString(title)
        paymentAlertDialog.contentText.text = requireActivity().resources.getString(subtitle)
        paymentAlertDialog.okButton.text = resources.getString(R.string.str_ok_text)
        paymentAlertDialog.okButton.setOnClickListener { viewdata ->
            onAlertDismissClick(dlsModal1, viewdata)
        }
        dlsModal1.element = ModalDialog.Builder()
            .setContentView(paymentAlertDialog.root)
            .build()
        // Shown in this fragment's child fragment manager under the tag "Tag"; both arguments are
        // string resource ids.
        dlsModal1.element?.show(childFragmentManager, "Tag")
    }


}
