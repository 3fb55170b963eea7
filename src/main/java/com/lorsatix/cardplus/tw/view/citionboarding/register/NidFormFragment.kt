/*
 * Registration's first page. The shared onboarding view model checks the ID and birth date on
 * every edit and again on Next, and identityDifferentiate is called only when both pass. The host
 * sets currentViewModel in show before the fragment attaches, so BaseFragment2 does not build
 * another. The answer arrives through identityDifferentiateData. The asked flag lets the observer
 * act only on this page's own request, then either hands the ID, birth date and body to the host
 * or passes the error to ResponseListener.
 */
package com.lorsatix.cardplus.tw.view.citionboarding.register

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.widget.doAfterTextChanged
import androidx.databinding.DataBindingUtil
import app.binding.FormBinding
import app.di.AppComponent
import app.onboarding.CitiOnboardingViewModel
import com.lorsatix.cardplus.tw.R
import com.lorsatix.cardplus.tw.services.network.service.base.OmniServiceRepo
import com.lorsatix.cardplus.tw.util.FormatUtil
import com.lorsatix.cardplus.tw.util.httputils.listener.ResponseListener
import com.lorsatix.cardplus.tw.view.base.ActivityBase
import com.lorsatix.cardplus.tw.view.base.BaseFragment2

/**
 * Registration step 1: the ID number and birth date, checked as they are typed (the form binding
 * shows what is wrong); Next asks the bank whose they are.
 */
class NidFormFragment : BaseFragment2<CitiOnboardingViewModel>() {
    private lateinit var binding: FormBinding
    /** Set while the bank's answer to this page's Next is awaited (an earlier answer replays on return). */
    private var asked = false

    override fun getViewModel(): Class<CitiOnboardingViewModel> = CitiOnboardingViewModel::class.java

    /**
     * Nothing to inject: the view model comes from the host, or from BaseFragment2 when none was
     * given.
     */
    override fun injectComponent(appComponent: AppComponent) {
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = DataBindingUtil.inflate(inflater, R.layout.onboarding_nid_form, container, false)
        binding.lifecycleOwner = viewLifecycleOwner
        // The form binds to the same view model that runs the checks, so its error state shows
        // under the fields.
        binding.setData(currentViewModel)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The host must be OnBoardingRegisterActivity; any other activity makes this cast throw.
        val host = requireActivity() as OnBoardingRegisterActivity
        host.setHeader(getString(R.string.onboarding_nid_form_header), getString(R.string.onboarding_register_step1_subtitle), 1)
        // inputNote holds the ID and inputAmount the birth date, each re-checked after every edit.
        binding.inputNote.doAfterTextChanged { currentViewModel?.validateNidInput(nid()) }
        binding.inputAmount.doAfterTextChanged { currentViewModel?.validateBirthday(binding.inputAmount.text.toString()) }
        binding.cancelButton.setOnClickListener { host.exitRegistration() }
        binding.submitButton.setOnClickListener {
            // Both checks run again on Next, so fields never touched are flagged before
            // isBothValid is read.
            val viewModel = currentViewModel ?: return@setOnClickListener
            viewModel.validateNidInput(nid())
            viewModel.validateBirthday(binding.inputAmount.text.toString())
            if (viewModel.isBothValid()) {
                // Set before the request so that an answer posted straight away is still accepted.
                asked = true
                (activity as ActivityBase).showProgressLoading()
                viewModel.identityDifferentiate(nid(), birthDate())
            }
        }
        // LiveData hands its last value to each new observer, so returning to this page replays
        // the old answer; the asked check keeps that replay from moving the flow forward again.
        currentViewModel?.identityDifferentiateData?.observe(viewLifecycleOwner) { answer ->
            val header = answer?.omniHeaderValueResponse
            // A null answer or header is ignored and leaves asked set, so a later real answer is
            // still taken.
            if (!asked || header == null) return@observe
            asked = false
            host.dismissProgressLoading()
            if (header.returnCode == OmniServiceRepo.SUCCESS_CODE) {
                // The ID and birth date are read from the fields when the answer arrives, not when
                // Next was tapped.
                host.onIdentityConfirmed(nid(), birthDate(), answer.body)
            } else {
                ResponseListener.handleResponseError(answer, host)
            }
        }
    }

    /**
     * Trimmed and upper-cased: " a123 " becomes "A123".
     */
    private fun nid() = binding.inputNote.text.toString().trim().uppercase()

    /**
     * The typed date as FormatUtil.removeDateFormatted returns it; this value goes both to the
     * bank and to the host.
     */
    private fun birthDate() = FormatUtil.removeDateFormatted(binding.inputAmount.text.toString())
}
