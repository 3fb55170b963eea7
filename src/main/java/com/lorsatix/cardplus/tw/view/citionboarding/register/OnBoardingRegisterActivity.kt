package com.lorsatix.cardplus.tw.view.citionboarding.register

import android.content.Intent
import android.os.Bundle
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.ViewModelProvider
import app.binding.AccountSettingsBinding
import app.di.AppComponent
import app.estatement.CreditCardRegisterFragment
import app.estatement.EStatementSettingFragment
import app.onboarding.CitiOnboardingViewModel
import com.lorsatix.cardplus.tw.R
import com.lorsatix.cardplus.tw.data.model.citionboarding.PersonalData
import com.lorsatix.cardplus.tw.data.model.citionboarding.UserInfoDao
import com.lorsatix.cardplus.tw.data.model.register.CreateUserMemberData
import com.lorsatix.cardplus.tw.data.model.register.IdentityDifferentiateData
import com.lorsatix.cardplus.tw.services.network.service.base.OmniServiceRepo
import com.lorsatix.cardplus.tw.util.httputils.listener.ResponseListener
import com.lorsatix.cardplus.tw.view.base.ActivityBase
import com.lorsatix.cardplus.tw.view.base.BaseFragment2
import com.lorsatix.cardplus.tw.view.login.LoginActivity

/**
 * Registration as a member, step by step on one view model: the ID number and birth date
 * (NidFormFragment), the card (CreditCardRegisterFragment), the user ID, password and nickname
 * (UidRegistrationFragment), the service settings (EStatementSettingFragment); then the bank
 * creates the member and the account-settings summary shows it, with the way to log in.
 */
class OnBoardingRegisterActivity : ActivityBase() {

    /** Told when the card step and the settings step are done. */
    interface RegisterListener {
        fun onCreditCardInfoSubmitted(userInfo: UserInfoDao?)
        fun onSubmit(userInfo: UserInfoDao?)
    }

    private lateinit var viewModel: CitiOnboardingViewModel
    private var identity: IdentityDifferentiateData.Body? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setBackEnabled(true)
        viewModel = ViewModelProvider(this, AppComponent.of(this).viewModelFactory()).get(CitiOnboardingViewModel::class.java)
        viewModel.createUserMemberResult.observe(this) { onMemberCreated(it) }
        if (savedInstanceState == null) show(NidFormFragment(), false)
    }

    /** The page's title, and its step of four with what it is about under it. */
    fun setHeader(title: String, subtitle: String, step: Int) {
        setToolbarTitle(title)
        supportActionBar?.subtitle = getString(R.string.onboarding_step, step, subtitle)
    }

    fun exitRegistration() {
        finish()
    }

    /** Step 1 done: the bank knows the ID and birth date (yyyyMMdd); on to the card. */
    fun onIdentityConfirmed(nID: String, birthDate: String, body: IdentityDifferentiateData.Body?) {
        identity = body
        viewModel.userInfo.personalData = PersonalData(nID, birthDate)
        viewModel.birthDate = birthDate
        show(CreditCardRegisterFragment().also { it.setRegisterListener(registerListener) }, true)
    }

    /** Step 3 done: the user ID may be taken; on to the service settings. */
    fun onUserIdCreated() {
        val settings = EStatementSettingFragment()
        settings.arguments = bundleOf(
            primaryAgreeKey() to identity?.primaryAgreeFlag,
            secondaryAgreeKey() to identity?.secondaryAgreeFlag,
            emailKey() to identity?.email
        )
        settings.setListener(registerListener)
        show(settings, true)
    }

    private val registerListener = object : RegisterListener {
        override fun onCreditCardInfoSubmitted(userInfo: UserInfoDao?) {
            show(UidRegistrationFragment(), true)
        }

        override fun onSubmit(userInfo: UserInfoDao?) {
            viewModel.userInfo.personalAppSettingData = userInfo?.personalAppSettingData
            showProgressLoading()
            viewModel.createUserMember(viewModel.userInfo)
        }
    }

    private fun show(fragment: BaseFragment2<CitiOnboardingViewModel>, addToBackStack: Boolean) {
        fragment.currentViewModel = viewModel
        val transaction = supportFragmentManager.beginTransaction().replace(R.id.container, fragment)
        if (addToBackStack) transaction.addToBackStack(null)
        transaction.commit()
    }

    /** The member is created: the steps give way to the summary; else the bank's reason shows. */
    private fun onMemberCreated(result: CreateUserMemberData?) {
        val header = result?.omniHeaderValueResponse ?: return
        dismissProgressLoading()
        if (header.returnCode != OmniServiceRepo.SUCCESS_CODE) {
            ResponseListener.handleResponseError(result, this)
            return
        }
        prepareResultScreen()
        supportFragmentManager.popBackStackImmediate(null, FragmentManager.POP_BACK_STACK_INCLUSIVE)
        supportFragmentManager.fragments.forEach { supportFragmentManager.beginTransaction().remove(it).commitNow() }
        setToolbarTitle(R.string.onboarding_registration_title)
        supportActionBar?.subtitle = null
        viewModel.updateDateTime()
        viewModel.setProgressState(true)
        val container = findViewById<ViewGroup>(R.id.container)
        val summary = DataBindingUtil.inflate<AccountSettingsBinding>(layoutInflater, R.layout.onboarding_account_settings, container, true)
        summary.lifecycleOwner = this
        summary.setViewModel(viewModel)
        summary.setUserInfoDao(viewModel.userInfo)
        summary.dialogBtnEnter.setOnClickListener {
            startActivity(Intent(this, LoginActivity::class.java))
            finish()
        }
    }

    companion object {
        fun primaryAgreeKey() = "primaryAgree"
        fun secondaryAgreeKey() = "secondaryAgree"
        fun emailKey() = "email"
        fun logTag() = "OnBoardingRegister"
    }
}
