/*
 * Shows three installment menu buttons and opens the activity that matches the tapped one, but
 * only after the master contract is accepted. setupButton tags each button with its title string
 * id, and that tag later picks the target activity. If the master contract flag is not "Y", a tap
 * instead requests the transaction terms URL from the view model. The observer set up in
 * observeTermsUrl then opens the contract PDF page with that URL, the tapped button's tag and the
 * tid. onViewCreated registers that observer and copies the ids out of the arguments before any
 * tap. onResume refreshes the contract alert and schedules a page-tracking call.
 */
package installment

import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import com.lorsatix.cardplus.tw.R
import com.lorsatix.cardplus.tw.data.model.base.OmniHeaderGenericResponse
import com.lorsatix.cardplus.tw.services.AATagging.page.installment.AATaggingUnbilled
import com.lorsatix.cardplus.tw.services.http.typeMapping.TermType
import com.lorsatix.cardplus.tw.util.constants.AppConstants
import com.lorsatix.cardplus.tw.util.httputils.listener.ResponseListener
import com.lorsatix.cardplus.tw.view.element.InstallmentButton
import com.lorsatix.cardplus.tw.view.installment.MasterContractPdfActivity
import com.lorsatix.cardplus.tw.view.installment.billed.BilledInstallmentActivity
import com.lorsatix.cardplus.tw.view.installment.setting.InstallmentSettingActivity
import com.lorsatix.cardplus.tw.view.installment.unbilled.UnbilledInstallmentActivity
import com.lorsatix.cardplus.tw.view.uiutils.NetworkUtil

import app.binding.MenuBinding
import app.installment.viewmodel.InstallmentContractViewModel

import com.lorsatix.cardplus.tw.view.base.ActivityBase as BaseActivity
import com.lorsatix.cardplus.tw.view.base.BaseFragment2

import app.di.AppComponent

class InstallmentMenuFragment : BaseFragment2<InstallmentContractViewModel>() {

    private lateinit var binding: MenuBinding
    /**
     * Holds the tid read from the arguments. It is sent with the first contract PDF intent and
     * then cleared, so later requests send none.
     */
    private var extraTidValue = ""
    private var extraCIDValue = ""
    /**
     * Holds the tapped view, because the terms response arrives later and the observer needs that
     * view's tag.
     */
    private var clickedView: View? = null

    companion object TermsFactory {
        /**
         * Uses the same argument keys that InstallmentHomeFragment writes and onViewCreated reads.
         */
        fun newInstance(tidValue: String?,cidValue: String?): InstallmentMenuFragment {
            val bundle = Bundle()
            val fragment = InstallmentMenuFragment()
            bundle.putString("TID_VALUE", tidValue)
            bundle.putString("EXTRA_CID_VALUE", cidValue)
            fragment.arguments = bundle
            return fragment
        }
    }
    private val onButtonClickListener =  View.OnClickListener {
        handleClick(it)
    }
    private fun handleClick(v: View?) {
        clickedView = v
        handleInstallmentClick(v)
    }

    private fun checkNetworkAndLoad() {
        // With no network, only a dialog is shown and no request is made. Otherwise a loading
        // indicator appears, and the observer dismisses it when the response arrives.
        if (!NetworkUtil.isNetworkAvailable(requireActivity())) {
            (activity as? BaseActivity)?.showAlertDialog(
                getString(R.string.msg_no_available_network),
                R.string.button_confirm,
                { dialog, _ ->
                    dialog.dismiss()
                },
                true
            )
        } else {
            (activity as? BaseActivity)?.showProgressLoading()
            currentViewModel?.fetchTermsUrl(TermType.TRANSACTION)
        }
    }
    private fun openSelectedPage(v: View?) {
        // The tag holds the title string id set in setupButton
        val idResId = v?.tag as Int
        val instTLocalIntent = Intent()
        // A title id that matches none of the three branches opens nothing.
        when (idResId) {
            R.string.installment_unbilled_main_title -> {
                instTLocalIntent.setClass(requireActivity(), UnbilledInstallmentActivity::class.java)
                startActivity(instTLocalIntent)
            }

            R.string.installment_setting_main_title -> {
                instTLocalIntent.setClass(requireActivity(), InstallmentSettingActivity::class.java)
                startActivity(instTLocalIntent)
            }

            R.string.installment_billed_button_title -> {
                instTLocalIntent.setClass(requireActivity(), BilledInstallmentActivity::class.java)
                startActivity(instTLocalIntent)
            }
        }
    }

    /**
     * The title id doubles as the tag, so openSelectedPage and the contract intent can tell which
     * button was tapped.
     */
    private fun setupButton(button: InstallmentButton, iconResId: Int, titleResId: Int) {
        button.setIcon(iconResId)
        button.setMainTitle(titleResId)
        button.tag = titleResId
        button.setOnClickListener(onButtonClickListener)
    }

    private fun observeTermsUrl() {
        currentViewModel?.termsUrlLiveData?.observe(viewLifecycleOwner) { data ->
            (activity as? BaseActivity)?.dismissProgressLoading()
            // Loading is dismissed for every emitted value. Values that are not
            // OmniHeaderGenericResponse are otherwise ignored.
            when (data) {
                is OmniHeaderGenericResponse -> {
                    val responseCode = data.omniHeaderValueResponse?.returnCode
                    // Only return code "M0000" opens the PDF page; any other code goes to the
                    // shared error handler.
                    if (responseCode == "M0000") {
                        val intent = Intent(requireContext(), MasterContractPdfActivity::class.java)
                        intent.putExtra(
                            "extra_url",
                            data.body.termURL
                        )
                        // Falls back to 0 when no view has been recorded.
                        intent.putExtra("BUTTON_ID", (clickedView?.tag ?: 0) as Int)
                        intent.putExtra("EXTRA_TID_VALUE", extraTidValue)
                        // Cleared right after use, so the tid is passed to the contract page only
                        // once.
                        extraTidValue = ""

                        startActivity(intent)
                    } else ResponseListener.handleResponseError(data, activity as BaseActivity?)
                }
            }
        }
    }

    private fun handleInstallmentClick(v: View?) {
        // Without an accepted master contract the terms are loaded first
        if (AppConstants.MASTER_CONTRACT_FLAG.equals("Y",true)) {
            // The flag comparison ignores case.
            openSelectedPage(v)
        } else {
            checkNetworkAndLoad()
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = MenuBinding.inflate(inflater, container, false)
        // initialView must run after inflate, because setupButton needs the binding's buttons.
        initialView()
        return binding.root
    }


    private fun initialView() {
        setupButton(
            binding.buttonUnbilledInstallment,
            R.drawable.ic_unbilled_installment2,
            R.string.installment_unbilled_main_title
        )
        setupButton(
            binding.buttonInstallmentSetting,
            R.drawable.ic_installment_setting2,
            R.string.installment_setting_main_title
        )
        setupButton(
            binding.buttonBilledInstallment,
            R.drawable.ic_billed_installment,
            R.string.installment_billed_button_title
        )
    }
    override fun onResume() {
        super.onResume()
        // The tracking call is posted again on every resume and uses the field values at the time
        // it runs. After a contract page has opened, the tid it sends is already cleared.
        Handler(Looper.getMainLooper()).postDelayed({trackBillPage()}, 1000)
        // The alert is shown only for "N", while handleInstallmentClick opens pages directly only
        // for "Y".
        if (AppConstants.MASTER_CONTRACT_FLAG.equals("N",true)){
            binding.masterContractAlertText.text = AppConstants.MASTER_CONTRACT_ALERT_MESSAGE
            binding.masterContractAlertLayout.visibility = View.VISIBLE
        } else binding.masterContractAlertLayout.visibility = View.GONE
    }
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The observer is tied to viewLifecycleOwner, so it is registered again each time the view
        // is recreated.
        observeTermsUrl()
        // callMasterContract is requested only while MASTER_CONTRACT_CALLED is false.
        if (!AppConstants.MASTER_CONTRACT_CALLED) (activity as? BaseActivity)?.callMasterContract()
        arguments?.let { args ->
            if (args.containsKey("TID_VALUE")) {
                extraTidValue = args.getString("TID_VALUE") ?: ""
            }
            // The keys are removed once read. A later onViewCreated then finds no keys and keeps
            // the current field values.
            args.remove("TID_VALUE")

            if (args.containsKey("EXTRA_CID_VALUE")) {
                extraCIDValue = args.getString("EXTRA_CID_VALUE") ?: ""
            }
            args.remove("EXTRA_CID_VALUE")
        }
    }
    private fun trackBillPage() {
        AATaggingUnbilled.intoBillPage(extraTidValue,extraCIDValue)
    }

    override fun injectComponent(appComponent: AppComponent) {
        appComponent.inject(this)
    }

    override fun getViewModel(): Class<InstallmentContractViewModel> {
        return InstallmentContractViewModel::class.java
    }
    override fun onDestroyView() {
        super.onDestroyView()
    }
}
