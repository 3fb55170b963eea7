/*
 * Shows a searchable list of banks fetched through the payment view model and hands the tapped
 * bank to a registered BankSelectListener. onViewCreated sets up the RecyclerView and the search
 * box, registers the LiveData observer and only then fires the request, so the reply reaches
 * handleBankListResponse. The full list and the filtered list are kept side by side, and
 * searchActive tells selectBank which of them the adapter's positions refer to. setListener must
 * be called before any row is tapped, because selection dereferences the listener with !!.
 */
package app.chooseaccount

import android.content.DialogInterface
import android.os.Bundle
import android.text.TextUtils
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.SearchView
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.binding.ChooseBankBinding
import app.di.AppComponent
import com.lorsatix.cardplus.tw.view.base.ActivityBase as BaseActivity
import com.lorsatix.cardplus.tw.view.base.BaseFragment2
import com.lorsatix.cardplus.tw.R
import com.lorsatix.cardplus.tw.data.model.base.OmniHeaderGenericResponse
import com.lorsatix.cardplus.tw.data.model.payment.OtherBankData
import com.lorsatix.cardplus.tw.data.model.payment.OtherBankListResponse
import com.lorsatix.cardplus.tw.services.AATagging.page.AATaggingOthers
import com.lorsatix.cardplus.tw.util.LogUtil
import com.lorsatix.cardplus.tw.view.payment.bank.BankPaymentActivity
import com.lorsatix.cardplus.tw.view.uiutils.ActivityUiUtil
import com.lorsatix.cardplus.tw.view.uiutils.NetworkUtil
import org.json.JSONException
import payment.viewmodel.PaymentViewModel

class ChooseBankFragment : BaseFragment2<PaymentViewModel>() {

    private lateinit var paidBankAdapter: PaidBankAdapter

    // Original list and search list
    private var paidBankList = ArrayList<OtherBankListResponse>()
    /**
     * Assigned on the first query change; selectBank reads it only when searchActive is true,
     * which is set in that same step.
     */
    lateinit var paidBankSearchList: ArrayList<OtherBankListResponse>

    // Is search active
    private var searchActive = false
    /**
     * Taken from the host activity in onCreateView and read only to choose between pre-login and
     * login error tagging.
     */
    private var bankPaymentActivity: BankPaymentActivity? = null

    private lateinit var fragmentChooseBankBinding: ChooseBankBinding

    // Bank record select listener
    private var listener: BankSelectListener? = null

    interface BankSelectListener {
        fun onBankSelected(data: OtherBankListResponse)
    }

    /**
     * Without a network, an alert is shown whose button only dismisses it. Otherwise a progress
     * spinner is shown and the request goes to the view model; handleBankListResponse dismisses
     * the spinner once a reply arrives.
     */
    private fun requestBankList() {
        if (!NetworkUtil.isNetworkAvailable(requireActivity())) {
            (activity as BaseActivity?)?.showAlertDialog(
                getString(R.string.msg_no_available_network),
                R.string.button_confirm,
                { dialog, which -> this.dismissDialog(dialog, which) },
                true
            )
        } else {
            try {
                val baseActivity = requireActivity() as BaseActivity
                baseActivity.showProgressLoading()
                val isLoggedIn = ActivityUiUtil.isLoggedIn(requireContext())
                val loginFlag = if (isLoggedIn) "Y" else "N"
                // Insertion order is kept, so loginFlag comes first, then an empty bankList; a
                // logged-in user sends loginFlag "Y".
                val requestMap = linkedMapOf<String, Any>(
                    "loginFlag"  to loginFlag,
                    "bankList"   to arrayListOf<String>()
                )
                currentViewModel?.fetchOtherBanks(requestMap)
            } catch (e: JSONException) {
                e.printStackTrace()
                LogUtil.debug("ChooseBankFragment", Log.getStackTraceString(e))
            }
        }
    }

    private fun dismissDialog(dialog: DialogInterface, which: Int) {
        dialog.dismiss()
    }

    private fun selectBank(position: Int) {
        // The position is an index into whichever list was last given to the adapter: if a filter
        // leaves two banks, position 1 is the second match, not the second bank overall.
        val bankData = if (searchActive) paidBankSearchList[position] else paidBankList[position]
        listener!!.onBankSelected(bankData)
    }

    /**
     * A null reply is ignored. Only a header return code of M0000 fills the list; any other code
     * is sent to the pre-login or login error tag with the header's returnMessage.
     */
    private fun handleBankListResponse(data: OtherBankData?) {
        if (data != null) {
            val bankListReponse = (data as OmniHeaderGenericResponse).omniHeaderValueResponse
            if (bankListReponse?.returnCode == "M0000") {
                (requireActivity() as BaseActivity).dismissProgressLoading()
                paidBankList.clear()
                // The reference now points at the response's own list, so later searches filter
                // this new list.
                paidBankList = data.otherBanksListDataResponse.bankListResponse
                // The adapter is attached to the RecyclerView only once data has arrived.
                fragmentChooseBankBinding.banks.adapter = paidBankAdapter
                updateBankAdapter(paidBankList)
            } else {
                (requireActivity() as BaseActivity).dismissProgressLoading()
                if (bankPaymentActivity!!.isPreLogin) {
                    AATaggingOthers.preLoginErrorPage((data as? OmniHeaderGenericResponse)?.omniHeaderValueResponse?.returnMessage)
                } else {
                    AATaggingOthers.loginErrorPage((data as? OmniHeaderGenericResponse)?.omniHeaderValueResponse?.returnMessage)
                }
            }
        }
    }

    /**
     * Used for both the full and the filtered list; it replaces the adapter's rows and attaches a
     * listener that sends tapped positions through selectBank.
     */
    private fun updateBankAdapter(paidBankList: ArrayList<OtherBankListResponse>) {
        paidBankAdapter.updateBankList(paidBankList)
        paidBankAdapter.setAdapterListener(object : PaidBankAdapter.PaidBankListener {
            override fun onBankSelected(position: Int) {
                selectBank(position)
            }
        })
    }

    private fun registerObserver() {
        // Bound to viewLifecycleOwner, so updates stop when the view is destroyed.
        currentViewModel?.getOtherBankDataOpen()?.observe(viewLifecycleOwner
        ) { data -> handleBankListResponse(data) }
    }

    fun setListener(listener: BankSelectListener?) {
        this.listener = listener
    }

    /**
     * The action-bar call is wrapped so that a failure there is only logged; the host's toolbar is
     * hidden in any case.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        try {
            (requireActivity() as BaseActivity).supportActionBar!!.setDisplayHomeAsUpEnabled(true)
        } catch (e: Exception) {
            LogUtil.debug("ChooseBankFragment", Log.getStackTraceString(e))
        }
        (requireActivity() as BaseActivity).setHeaderVisible(false)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        bankPaymentActivity = activity as BankPaymentActivity?
        fragmentChooseBankBinding = ChooseBankBinding.inflate(inflater, container, false)

        // Keep the SearchView expanded
        fragmentChooseBankBinding.searchBank.setIconifiedByDefault(false)
        fragmentChooseBankBinding.searchBank.setSubmitButtonEnabled(false)
        // Set hint for the SearchView
        fragmentChooseBankBinding.searchBank.setQueryHint(getString(R.string.hint_choose_bank_searchview))

        return fragmentChooseBankBinding.root
    }

    /**
     * The view model is cleared and this fragment's reference to it is dropped when the view goes
     * away.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        currentViewModel?.onCleared()
        currentViewModel = null
    }

    override fun onResume() {
        // Each resume clears the window's FLAG_SECURE, so this screen can be captured in
        // screenshots.
        requireActivity().window.clearFlags(WindowManager.LayoutParams.FLAG_SECURE)
        super.onResume()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Create the instance of PaidBankAdapter
        paidBankAdapter = PaidBankAdapter(requireContext())


        // Set LayoutManager for RecyclerView
        val llm =
            LinearLayoutManager(requireContext(), RecyclerView.VERTICAL, false)
        fragmentChooseBankBinding.banks.layoutManager = llm
        fragmentChooseBankBinding.banks.addItemDecoration(
            DividerItemDecoration(
                requireContext(), llm.orientation
            )
        )

        // Query listener for SearchView
        fragmentChooseBankBinding.searchBank.setOnQueryTextListener(object : SearchView.OnQueryTextListener {
            override fun onQueryTextSubmit(query: String?): Boolean {
                return true
            }

            // Matching is a case-sensitive substring test on name or number. With banks Alpha/004
            // and Beta/812, typing "8" keeps only Beta. Empty text sets searchActive to false, and
            // because every string contains "", the search list then equals the full list.
            override fun onQueryTextChange(newText: String?): Boolean {
                // Check search is active
                searchActive = !TextUtils.isEmpty(newText)
                // Reset the search list
                paidBankSearchList = ArrayList()

                // Filter list
                for (i in paidBankList.indices) {
                    val bankName = paidBankList[i].bankName

                    if (bankName.contains(newText!!) || paidBankList[i].bankNO.contains(newText)) {
                        paidBankSearchList.add(paidBankList[i])
                    }
                }

                // Update adapter
                updateBankAdapter(paidBankSearchList)

                // Return true if filterList size != 0
                return paidBankSearchList.size != 0
            }
        })

        // The observer is registered before the request so that the reply is not missed.
        registerObserver()
        requestBankList()
    }

    override fun getViewModel(): Class<PaymentViewModel>
        = PaymentViewModel::class.java

    override fun injectComponent(appComponent: AppComponent) {
        appComponent.inject(this)
    }

    companion object
}
