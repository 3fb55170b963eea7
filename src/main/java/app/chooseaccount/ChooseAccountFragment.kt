/*
 * Lets the user pick an account to pay a given amount from, using accounts fetched through
 * PaymentViewModel. newInstance puts the amount in the arguments, and onCreate reads it back. Once
 * the view exists, the observer is registered and then the fetch starts. handleAccountsResponse
 * shows the list only when the return code is "M0000" and at least one account comes back; an
 * empty list or any other code shows an alert whose button pops the back stack. Each row is copied
 * with a flag for a balance below the amount, and a clicked row goes to the listener set through
 * setAccountSelectListener.
 */
package app.chooseaccount

import android.content.DialogInterface
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import app.binding.FragmentChooseAccountBinding
import app.di.AppComponent
import com.lorsatix.cardplus.tw.view.base.ActivityBase as BaseActivity
import com.lorsatix.cardplus.tw.view.base.BaseFragment2
import com.lorsatix.cardplus.tw.R
import com.lorsatix.cardplus.tw.data.model.base.OmniHeaderGenericResponse
import com.lorsatix.cardplus.tw.data.model.payment.DBSAccountData
import com.lorsatix.cardplus.tw.data.model.payment.DBSAccountData.DBSAccountsListResponse
import com.lorsatix.cardplus.tw.services.AATagging.page.AATaggingOthers
import com.lorsatix.cardplus.tw.services.AATagging.page.AATaggingPayment
import com.lorsatix.cardplus.tw.util.LogUtil
import com.lorsatix.cardplus.tw.view.uiutils.NetworkUtil
import org.json.JSONException
import payment.viewmodel.PaymentViewModel

class ChooseAccountFragment : BaseFragment2<PaymentViewModel>() {

    private lateinit var fragmentChooseAccountBinding: FragmentChooseAccountBinding
    /**
     * Stays 0.0 when the argument is missing, so then only negative balances are flagged.
     */
    private var amount: Double = 0.0
    private lateinit var paidAccountList: ArrayList<DBSAccountsListResponse>
    private lateinit var paidAccountAdapter: AccountAdapter
    /**
     * Must be set before any row is clicked, because the click handler dereferences it with !!.
     */
    private var listener: AccountSelectListener? = null

    companion object {

        fun newInstance(doubleAmount: Double): ChooseAccountFragment {
            val args = Bundle()
            // This key must match the one read in onCreate.
            args.putDouble("ARG_DOUBLE_AMOUNT", doubleAmount)
            val fragment = ChooseAccountFragment()
            fragment.arguments = args
            return fragment
        }
    }

    interface AccountSelectListener {
        fun onAccountSelected(data: DBSAccountsListResponse)
    }

    fun setAccountSelectListener(listener: AccountSelectListener?) {
        this.listener = listener
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        (requireActivity() as BaseActivity).supportActionBar?.setDisplayHomeAsUpEnabled(true)
        (requireActivity() as BaseActivity).setNavigationVisible(false)
        if (requireArguments().containsKey("ARG_DOUBLE_AMOUNT"))
            amount = requireArguments().getDouble("ARG_DOUBLE_AMOUNT", 0.0)
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Sends the analytics tag each time the view is created, including on return from the back
        // stack.
        AATaggingPayment.dbsSelectAccount()
        fragmentChooseAccountBinding = FragmentChooseAccountBinding.inflate(inflater ,container, false)
        return fragmentChooseAccountBinding.root
    }

    override fun onPause() {
        super.onPause()
        // Hides the spinner from loadAccounts if the user leaves before a response arrives.
        if (activity != null) {
            (activity as BaseActivity?)!!.dismissProgressLoading()
        }
    }

    override fun onResume() {
        // Clears FLAG_SECURE on the host window on every resume; nothing in this class sets it
        // again.
        requireActivity().window.clearFlags(WindowManager.LayoutParams.FLAG_SECURE)
        super.onResume()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Registers the observer before starting the fetch, so it is already attached when the
        // result is posted.
        registerObserver()
        loadAccounts()
    }

    override fun getViewModel(): Class<PaymentViewModel> = PaymentViewModel::class.java

    override fun injectComponent(appComponent: AppComponent) = appComponent.inject(this)

    override fun onDestroyView() {
        super.onDestroyView()
        // While currentViewModel is null, the safe calls on it in this class skip their work.
        currentViewModel?.onCleared()
        currentViewModel = null
    }

    private fun loadAccounts() {
        // With no network, no spinner is shown and no fetch is made; the alert's button only
        // dismisses it.
        if (!NetworkUtil.isNetworkAvailable(activity)) {
            (activity as BaseActivity?)?.showAlertDialog(
                getString(R.string.msg_no_available_network),
                R.string.button_confirm,
                ::dismissDialog,
                true
            )
        } else {
            // Only JSONException is caught. If it is thrown after the spinner is shown, the
            // spinner stays until onPause.
            try {
                (requireActivity() as BaseActivity).showProgressLoading()
                currentViewModel?.fetchDbsAccounts()
            } catch (exception: JSONException) {
                exception.printStackTrace()
                LogUtil.debug("ChooseAccountFragment", Log.getStackTraceString(exception))
            }
        }
    }


    private fun dismissDialog(dialog: DialogInterface, which: Int) {
        dialog.dismiss()
    }

    private fun buildAccountList(dbsAccounts: ArrayList<DBSAccountsListResponse>): ArrayList<DBSAccountsListResponse> {
        paidAccountList = ArrayList()/* flag accounts whose balance is less than the amount to be paid */
        for (prepareList in dbsAccounts) {
            // Double.valueOf throws NumberFormatException on a non-numeric balance. For example,
            // "1500" with amount 2000.0 is stored as "1500.0" and flagged true; a balance equal to
            // the amount is not flagged, since the test is strict.
            val balance = java.lang.Double.valueOf(prepareList.acctBalance)
            paidAccountList.add(
                DBSAccountsListResponse(
                    prepareList.acctNO,
                    balance.toString(),
                    prepareList.acctName,
                    balance < amount
                )
            )
        }
        // Returns the same list held in paidAccountList, not a copy.
        return paidAccountList
    }

    /**
     * A null value is ignored, which leaves the spinner showing until onPause. The fragment
     * argument is always this fragment, as passed from registerObserver.
     */
    private fun handleAccountsResponse(fragment: ChooseAccountFragment, data: DBSAccountData?) {
        if (data != null) {
            val omniHeaderGenericResponse = data as OmniHeaderGenericResponse
            // A missing header or return code falls into the error branch.
            if (omniHeaderGenericResponse.omniHeaderValueResponse?.returnCode == ("M0000")) {
                (fragment.requireActivity() as BaseActivity).dismissProgressLoading()
                val acctList = data.dbsAccountsListDataResponse.acctList as ArrayList<DBSAccountsListResponse>
                // The confirm callback pops the back stack, so the user leaves this screen instead
                // of seeing an empty list.
                if (acctList.size == 0) {
                    (fragment.activity as BaseActivity?)!!.showAlertDialog(
                        fragment.getString(R.string.alert_null_dbs_account),
                        R.string.button_confirm,
                        { dialog, which ->
                            fragment.popBackOnAlertConfirm(fragment, dialog, which)
                        }, false
                    )
                } else
                    fragment.showAccounts(acctList)
            } else {
                (fragment.requireActivity() as BaseActivity).dismissProgressLoading()
                // The error branch reports returnMessage to analytics but shows the user the same
                // no-account alert as the empty case.
                AATaggingOthers.loginErrorPage(omniHeaderGenericResponse.omniHeaderValueResponse?.returnMessage)

                (fragment.activity as BaseActivity?)!!.showAlertDialog(
                    fragment.getString(R.string.alert_null_dbs_account),
                    R.string.button_confirm,
                    { dialog, which ->
                        fragment.popBackOnAlertDismiss(fragment, dialog, which)
                    }, false
                )
            }
        }


    }

    /**
     * Pops the activity's top back-stack entry, then closes the dialog; it does nothing to the
     * stack if the fragment is detached.
     */
    private fun popBackOnAlertConfirm(fragment: ChooseAccountFragment, dialog: DialogInterface, which: Int) {
        val fmgr: FragmentManager? = fragment.getActivity()?.getSupportFragmentManager()
        fmgr?.popBackStack()
        dialog.dismiss()
    }

    /**
     * Does the same as popBackOnAlertConfirm; it is used by the error branch.
     */
    private fun popBackOnAlertDismiss(
        fragment: ChooseAccountFragment,
        dialog: DialogInterface,
        which: Int
    ) {
        val fmgr: FragmentManager? = fragment.getActivity()?.getSupportFragmentManager()
        fmgr?.popBackStack()
        dialog.dismiss()
    }

    private fun registerObserver() {

        // Tied to viewLifecycleOwner, so delivery stops at onDestroyView and each emission runs
        // the response handling again.
        currentViewModel?.getDbsAccountDataOpen()?.observe(viewLifecycleOwner, Observer<DBSAccountData> {
            handleAccountsResponse(this@ChooseAccountFragment,it)
        })
    }

    fun showAccounts(paidAccounts: ArrayList<DBSAccountsListResponse>) {
        // Each call replaces the adapter and adds one more divider decoration to the same
        // RecyclerView.
        paidAccountAdapter = AccountAdapter()
        val mLayoutManager: LinearLayoutManager =
            LinearLayoutManager(requireContext(), LinearLayoutManager.VERTICAL, false)
        fragmentChooseAccountBinding.accountRecyclerView.layoutManager = mLayoutManager
        fragmentChooseAccountBinding.accountRecyclerView.addItemDecoration(
            DividerItemDecoration(
                requireContext(),
                mLayoutManager.orientation
            )
        )
        fragmentChooseAccountBinding.accountRecyclerView.adapter = paidAccountAdapter
        // The list is rebuilt with flags before it reaches the adapter, which is already attached.
        paidAccountAdapter.updateAccounts(buildAccountList(paidAccounts))
        paidAccountAdapter.setOnAccountSelectListener(object :AccountAdapter.OnAccountClickListener{
            override fun onAccountClick(dbsAccountList: DBSAccountsListResponse) {
                // Flagged rows are forwarded too; any check on insufficient balance is left to the
                // listener.
                listener!!.onAccountSelected(dbsAccountList)
            }

        })
    }
}
