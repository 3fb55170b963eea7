/*
 * Runs the login screen's pre-login flow. onCreate registers observers on three view models and
 * then starts the bulletin, downtime and background-image loads. Each button first asks a waiting
 * room, and passWaitingRoom runs the chosen step (logIn or showRegisterNotice) only after a
 * successful answer that does not hold the customer back. Login answers go through the shared
 * onLoginAnswer, which LogoutActivity also uses. The forgotten-ID and password forms sit on the
 * fragment back stack, and their submissions answer through ask, which closes the form on success.
 */
package com.lorsatix.cardplus.tw.view.login

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModelProvider
import app.binding.ActivityLoginBinding
import app.di.AppComponent
import app.onboarding.CitiOnboardingViewModel
import app.onboarding.viewmodel.OnboardingViewModel
import app.prelogin.PreloginCardViewModel
import com.lorsatix.cardplus.tw.R
import com.lorsatix.cardplus.tw.data.model.base.OmniHeaderGenericResponse
import com.lorsatix.cardplus.tw.data.model.citionboarding.login.LoginResponseData
import com.lorsatix.cardplus.tw.data.model.citionboarding.waitingroom.CFWaitingRoomResponse
import com.lorsatix.cardplus.tw.data.repo.citionboarding.CitiOnboardingRepo
import com.lorsatix.cardplus.tw.services.http.typeMapping.SwitchImageType
import com.lorsatix.cardplus.tw.services.http.typeMapping.TermType
import com.lorsatix.cardplus.tw.services.network.service.base.OmniResponseHandler
import com.lorsatix.cardplus.tw.services.network.service.base.OmniResponseStatus
import com.lorsatix.cardplus.tw.services.network.service.base.OmniServiceRepo
import com.lorsatix.cardplus.tw.services.setted.OmniApplication
import com.lorsatix.cardplus.tw.services.typeMapping.ForgetType
import com.lorsatix.cardplus.tw.util.httputils.listener.ResponseListener
import com.lorsatix.cardplus.tw.view.base.ActivityBase
import com.lorsatix.cardplus.tw.view.citionboarding.register.OnBoardingRegisterActivity
import com.lorsatix.cardplus.tw.view.uiutils.ActivityUiUtil
import com.lorsatix.cardplus.tw.view.uiutils.BitmapLoadUtil
import forgetpassword.ForgetFragment

/**
 * The login screen. On opening it makes the pre-login checks: the bank's bulletin (the header),
 * a coming downtime (an alert), the background image. Log in passes the login waiting room, then
 * logs in and goes home; Register passes the registration waiting room, then shows the
 * registration notice and terms before the registration itself; a waiting room that holds the
 * customer back says so and is reported to the bank's special-event log. The forgotten user ID
 * and password forms (ForgetFragment) open over the screen; the extra EXTRA_FORGET opens one.
 */
class LoginActivity : ActivityBase(), ForgetFragment.OnForgetListener {
    private lateinit var binding: ActivityLoginBinding
    private lateinit var onboardingViewModel: OnboardingViewModel
    private lateinit var loginViewModel: CitiOnboardingViewModel
    private lateinit var preloginCardViewModel: PreloginCardViewModel
    private lateinit var citiOnboardingRepo: CitiOnboardingRepo

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setToolbarTitle(R.string.login_title)
        // The screen's layout is inflated into the base activity's R.id.container and attached at
        // once, so binding.root is in place before the findViewById lookups below.
        binding = ActivityLoginBinding.inflate(layoutInflater, findViewById(R.id.container), true)
        val appComponent = AppComponent.of(this)
        appComponent.inject(this)
        // All three view models come from one factory and are scoped to this activity, so they and
        // their LiveData outlast a rotation; on recreation each observer below receives the latest
        // value again.
        val provider = ViewModelProvider(this, appComponent.viewModelFactory())
        onboardingViewModel = provider.get(OnboardingViewModel::class.java)
        loginViewModel = provider.get(CitiOnboardingViewModel::class.java)
        preloginCardViewModel = provider.get(PreloginCardViewModel::class.java)

        onboardingViewModel.systemBulletin.observe(this) { bulletin ->
            val text = bulletin?.bulletinContent
            binding.headerText.text = text
            // The header shows only when the bulletin has text; a null bulletin or empty content
            // hides it.
            binding.headerLayout.visibility = if (text.isNullOrEmpty()) View.GONE else View.VISIBLE
        }
        // Only an announceFlag of exactly "Y" raises the alert; any other flag or a null answer
        // shows nothing.
        onboardingViewModel.ld1Downtime.observe(this) { downtime ->
            if (downtime?.announceFlag == "Y") showAlertDialog(downtime.announceContent, R.string.button_confirm, null, true)
        }
        onboardingViewModel.bgImage.observe(this) { image ->
            image?.imageContent?.let { binding.backgroundImage.setImageBitmap(BitmapLoadUtil.decodeBitmap(it)) }
        }
        // Both waiting rooms share passWaitingRoom: the event type tags the special-event log, and
        // the lambda is the step the customer is let through to.
        onboardingViewModel.loginWaitingRoom.observe(this) { room -> passWaitingRoom(room, WAITING_ROOM_LOGIN) { logIn() } }
        onboardingViewModel.onboardingWaitingRoom.observe(this) { room -> passWaitingRoom(room, WAITING_ROOM_ONBOARDING) { showRegisterNotice() } }
        loginViewModel.loginResultLiveData.observe(this) { onLoginAnswer(this, it) }
        // The overlay text joins conStart, each note's content and conEnd with line breaks,
        // dropping null or empty parts; e.g. conStart "A", notes "b" and "c" and no conEnd give
        // "A\nb\nc". A null notice clears the text.
        preloginCardViewModel.notice.observe(this) { answer ->
            val note = answer?.getNoticeDataResponse
            binding.root.findViewById<TextView>(R.id.login_overlay_text).text =
                if (note == null) "" else listOf(note.conStart, note.noteList?.joinToString("\n") { it.content }, note.conEnd)
                    .filterNot { it.isNullOrEmpty() }.joinToString("\n")
        }
        preloginCardViewModel.firstTermsUrl.observe(this) { terms ->
            terms?.termsUrlResponse?.termURL?.let { binding.webView.loadUrl(it) }
        }

        // The spinner shown here is dismissed by passWaitingRoom once the waiting room answers
        // with a header.
        binding.root.findViewById<View>(R.id.login_button).setOnClickListener {
            showProgressLoading()
            onboardingViewModel.checkLoginWaitingRoom()
        }
        binding.root.findViewById<View>(R.id.login_text_forgot_user_id).setOnClickListener { showForget(ForgetType.ACCOUNT) }
        binding.root.findViewById<View>(R.id.login_text_forgot_mima).setOnClickListener { showForget(ForgetType.MIMA) }
        // A closed form gives the toolbar back to the login.
        supportFragmentManager.addOnBackStackChangedListener { if (supportFragmentManager.backStackEntryCount == 0) setToolbarTitle(R.string.login_title) }
        binding.root.findViewById<View>(R.id.login_text_register).setOnClickListener {
            showProgressLoading()
            onboardingViewModel.checkOnboardingWaitingRoom()
        }
        binding.crossImage.setOnClickListener { binding.overlayLayout.visibility = View.GONE }
        // Next hides the notice overlay and opens the registration; the cross above only hides it.
        binding.root.findViewById<View>(R.id.login_overlay_next).setOnClickListener {
            binding.overlayLayout.visibility = View.GONE
            startActivity(Intent(this, OnBoardingRegisterActivity::class.java))
        }

        onboardingViewModel.loadSystemBulletin()
        onboardingViewModel.checkLd1Downtime()
        onboardingViewModel.loadSwitchImage(SwitchImageType.LOGIN)
        // The form opens only on first creation, because the fragment manager restores an open
        // form by itself. The extra must hold a ForgetType constant's exact name, as
        // LogoutActivity.openLogin writes it, because valueOf throws on any other name.
        if (savedInstanceState == null) intent.getStringExtra(EXTRA_FORGET)?.let { showForget(ForgetType.valueOf(it)) }
    }

    /** Goes on when the waiting room lets the customer in; else says why and logs the event. */
    private fun passWaitingRoom(room: CFWaitingRoomResponse?, eventType: String, next: () -> Unit) {
        // An answer without a header is ignored.
        val header = room?.omniHeaderValueResponse ?: return
        dismissProgressLoading()
        // The checks run in order: a non-success return code is reported as an error before
        // waitingFlag is read, and only a success whose flag is not "Y" runs next.
        when {
            header.returnCode != OmniServiceRepo.SUCCESS_CODE -> ResponseListener.handleResponseError(room, this)
            room.waitingFlag == "Y" -> {
                showAlertDialog(room.waitingMessage, R.string.button_confirm, null, true)
                // The logged message falls back to an empty string when the room gives none.
                onboardingViewModel.sendSpecialEvent(eventType, room.waitingMessage ?: "")
            }
            else -> next()
        }
    }

    private fun logIn() {
        showProgressLoading()
        // The user code is trimmed, but the password is sent as typed, spaces included. This
        // screen always passes "N" as doLogin's last argument, while the re-login screen passes
        // its fingerprint switch.
        val userCode = binding.root.findViewById<EditText>(R.id.login_edit_user_code).text.toString().trim()
        val password = binding.root.findViewById<EditText>(R.id.login_edit_mima).text.toString()
        loginViewModel.doLogin(linkedMapOf("userId" to userCode, "password" to password), "N")
    }

    private fun showRegisterNotice() {
        // The overlay shows at once and fills in as the notice and the first terms' URL arrive
        // through the observers set in onCreate.
        binding.overlayLayout.visibility = View.VISIBLE
        preloginCardViewModel.loadNotice(NOTE_TYPE_REGISTER, false)
        preloginCardViewModel.loadFirstTerms(TermType.REGISTER, false)
    }

    private fun showForget(type: ForgetType) {
        val fragment = ForgetFragment.newInstance(type).also { it.setOnForgetListener(this) }
        setToolbarTitle(if (type == ForgetType.MIMA) R.string.login_forgot_password else R.string.login_forgot_user_id)
        // The form replaces whatever is in contentMainFrame and goes on the back stack, so back or
        // a successful submission pops it and the back-stack listener restores the login title.
        supportFragmentManager.beginTransaction().replace(binding.contentMainFrame.id, fragment).addToBackStack(null).commit()
    }

    override fun onAccountSubmit(nID: String?, birthDate: String?, cardNumber: String?, effectiveDate: String?) {
        // The four form fields go to the repository as given, nulls included; the second argument
        // picks the message ask shows on success.
        ask(citiOnboardingRepo.forgetUserCode(mapOf("nID" to nID, "birthDate" to birthDate, "cardNumber" to cardNumber,
            "effectiveDate" to effectiveDate)), R.string.forget_user_id_sent)
    }

    override fun onPasswordSubmit(nID: String?, birthDate: String?, cardNumber: String?, effectiveDate: String?, userCode: String?) {
        ask(citiOnboardingRepo.forgetPassword(mapOf("nID" to nID, "birthDate" to birthDate, "cardNumber" to cardNumber,
            "effectiveDate" to effectiveDate, "userCode" to userCode)), R.string.forget_password_sent)
    }

    /** A forgotten user ID or password: the bank sends it by SMS and the form closes, or says why not. */
    private fun ask(answer: LiveData<OmniResponseHandler<OmniHeaderGenericResponse>>, doneMessage: Int) {
        showProgressLoading()
        // LOADING updates are skipped so the spinner stays up until a final status arrives; any
        // status other than SUCCESS is handled as an error using the handler's data.
        answer.observe(this) { handler ->
            if (handler.omniResponseStatus == OmniResponseStatus.LOADING) return@observe
            dismissProgressLoading()
            if (handler.omniResponseStatus == OmniResponseStatus.SUCCESS) {
                // Popping the back stack closes the open form before the confirmation dialog
                // shows.
                supportFragmentManager.popBackStack()
                showAlertDialog(getString(doneMessage), R.string.button_confirm, null, true)
            } else {
                ResponseListener.handleResponseError(handler.data, this)
            }
        }
    }

    companion object {
        /** A forgotten-form type (ForgetType's name) to open the screen on. */
        const val EXTRA_FORGET = "forget"
        private const val NOTE_TYPE_REGISTER = "PRELOGIN_REGISTER"
        private const val WAITING_ROOM_LOGIN = "LOGIN_WAITING_ROOM"
        private const val WAITING_ROOM_ONBOARDING = "ONBOARDING_WAITING_ROOM"

        /** A login's answer: the customer's data is kept and home opens with its post-login offers; else the bank's reason shows. */
        fun onLoginAnswer(activity: ActivityBase, answer: LoginResponseData?) {
            // LogoutActivity shares this method, so both screens finish a login the same way; an
            // answer without a header is ignored.
            val header = answer?.omniHeaderValueResponse ?: return
            activity.dismissProgressLoading()
            if (header.returnCode == OmniServiceRepo.SUCCESS_CODE) {
                // The login data is stored before home opens; LogoutActivity later reads its
                // userCode from here and clears it.
                OmniApplication.sLoginData = answer.loginResponse
                ActivityUiUtil.gotoHome(activity, true)
            } else {
                ResponseListener.handleResponseError(answer, activity)
            }
        }
    }
}
