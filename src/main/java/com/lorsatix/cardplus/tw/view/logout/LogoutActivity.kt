/*
 * Ends the current session and offers a quick re-login. onCreate first takes the logged-in user
 * code. It then asks the bank to log out only while a session ID exists, and clears the stored
 * login data and session ID before it builds the form. A login here goes through the same login
 * view model and LoginActivity.onLoginAnswer as the login screen. The other links hand over to
 * LoginActivity and close this screen.
 */
package com.lorsatix.cardplus.tw.view.logout

import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.lifecycle.ViewModelProvider
import app.binding.ActivityLogoutBinding
import app.binding.ReloginBinding
import app.di.AppComponent
import app.onboarding.CitiOnboardingViewModel
import app.onboarding.viewmodel.OnboardingViewModel
import cardactive.viewmodel.HomeViewModel
import com.lorsatix.cardplus.tw.R
import com.lorsatix.cardplus.tw.services.fingeprint.FingerprintCore
import com.lorsatix.cardplus.tw.services.fingeprint.FingerprintUtil
import com.lorsatix.cardplus.tw.services.setted.OmniApplication
import com.lorsatix.cardplus.tw.services.typeMapping.ForgetType
import com.lorsatix.cardplus.tw.util.httputils.HttpUtilBase
import com.lorsatix.cardplus.tw.view.base.ActivityBase
import com.lorsatix.cardplus.tw.view.login.LoginActivity

/**
 * The screen after logging out: the session is ended at the bank and dropped, and the re-login
 * form offers the user who was logged in a login with the password alone (the bank's bulletin
 * under it), another user or the forgotten-password form (on the login screen); the fingerprint
 * parts show only where the phone has a fingerprint set up.
 */
class LogoutActivity : ActivityBase() {
    private lateinit var relogin: ReloginBinding
    private lateinit var loginViewModel: CitiOnboardingViewModel
    private var savedUserCode: String? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setHeaderVisible(false)
        // Saved state is read first because sLoginData is cleared below, so after a rotation the
        // user code survives only through onSaveInstanceState.
        val userCode = savedInstanceState?.getString("userCode") ?: OmniApplication.sLoginData?.userCode
        savedUserCode = userCode
        val provider = ViewModelProvider(this, AppComponent.of(this).viewModelFactory())
        // The bank ends the session too, unless the home has logged out there already.
        if (HttpUtilBase.sessionID.isNotEmpty()) provider.get(HomeViewModel::class.java).fetchLogout()
        // sLoginData and sessionID are cleared on every creation of this screen, after the
        // sessionID check above has read them.
        OmniApplication.sLoginData = null
        HttpUtilBase.sessionID = ""
        val binding = ActivityLogoutBinding.inflate(layoutInflater, findViewById(R.id.container), true)
        relogin = ReloginBinding.inflate(layoutInflater, binding.fragmentContent, true)
        relogin.userNameText.text = userCode

        loginViewModel = provider.get(CitiOnboardingViewModel::class.java)
        loginViewModel.loginResultLiveData.observe(this) { LoginActivity.onLoginAnswer(this, it) }
        val onboardingViewModel = provider.get(OnboardingViewModel::class.java)
        onboardingViewModel.systemBulletin.observe(this) { bulletin ->
            val text = bulletin?.bulletinContent
            relogin.noticeText.text = text
            relogin.noticeLayout.visibility = if (text.isNullOrEmpty()) View.GONE else View.VISIBLE
        }
        onboardingViewModel.loadSystemBulletin()

        // Only OnIsClose and OnIsNotSupport hide the fingerprint button and switch; OnIsSupport
        // leaves them as laid out.
        FingerprintUtil.detectFingerprint(this, true, object : FingerprintCore.OnDetectFingerprintListener {
            override fun OnIsSupport() {
            }

            override fun OnIsClose() {
                hideFingerprint()
            }

            override fun OnIsNotSupport() {
                hideFingerprint()
            }
        })
        relogin.loginButton.setOnClickListener {
            showProgressLoading()
            // With no user code the login is sent with an empty userId; the switch's state picks
            // "Y" or "N" as doLogin's last argument.
            loginViewModel.doLogin(linkedMapOf("userId" to (userCode ?: ""), "password" to relogin.passwordInput.text.toString()),
                if (relogin.touchIdSwitch.isChecked) "Y" else "N")
        }
        relogin.changeUserText.setOnClickListener { openLogin(null) }
        relogin.forgotPasswordText.setOnClickListener { openLogin(ForgetType.MIMA) }
        // Closing only finishes this screen; the session was already ended in onCreate.
        relogin.closeImage.setOnClickListener { finish() }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putString("userCode", savedUserCode)
    }

    private fun hideFingerprint() {
        relogin.fingerprintButton.visibility = View.GONE
        relogin.enableFingerprintLayout.visibility = View.GONE
    }

    /**
     * The forgotten-password case passes the ForgetType's name, which LoginActivity.onCreate turns
     * back with valueOf. Finishing keeps this screen off the back stack.
     */
    private fun openLogin(forget: ForgetType?) {
        val intent = Intent(this, LoginActivity::class.java)
        forget?.let { intent.putExtra(LoginActivity.EXTRA_FORGET, it.name) }
        startActivity(intent)
        finish()
    }
}
