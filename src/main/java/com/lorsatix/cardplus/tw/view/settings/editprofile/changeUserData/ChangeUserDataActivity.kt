/*
 * Loads the customer's profile, stores its detail in UserInfoUtil, then opens the page named by
 * EXTRA_PAGE in change_user_data_page. Each page calls back through one of the listener methods.
 * These turn its input into named fields and send them with the page's apiName through
 * ChangeUserDataViewModel, and the single update observer shows a done dialog or the error. The
 * password page is inflated directly instead of as a fragment and runs its own chain: request
 * keys, encrypt the new and then the old password in the web view, then verify. A failure at any
 * of these steps goes to the same onUpdated.
 */
package com.lorsatix.cardplus.tw.view.settings.editprofile.changeUserData

import account.modify.AccountModifyFragment
import account.modify.AddressModifyFragment
import account.modify.AddressModifyFragment2
import account.modify.EmailModifyFragment
import account.modify.HomeOfficeModifyFragment
import account.modify.PhoneModifyFragment
import android.os.Bundle
import android.text.InputType
import android.view.View
import android.webkit.WebView
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import app.di.AppComponent
import app.editprofile.EditProfileViewModel
import app.editprofile.PasswordModifyViewModel
import app.jsbridge.WebViewJsInterfaceHolder
import com.lorsatix.cardplus.tw.R
import com.lorsatix.cardplus.tw.data.model.base.OmniHeaderGenericResponse
import com.lorsatix.cardplus.tw.data.model.editprofile.response.AccountModifyData
import com.lorsatix.cardplus.tw.data.model.editprofile.response.UserInfoData
import com.lorsatix.cardplus.tw.util.WebViewJSInterface
import com.lorsatix.cardplus.tw.util.httputils.UserInfoUtil
import com.lorsatix.cardplus.tw.util.httputils.listener.ResponseListener
import com.lorsatix.cardplus.tw.view.base.ActivityBase as BaseActivity
import com.lorsatix.cardplus.tw.view.element.InputTextView

/**
 * Changes one item of the customer's profile: the extra EXTRA_PAGE picks the page (user ID, home or
 * office address, the older single address, e-mail, home or office landline, mobile number,
 * password). It loads the profile first; each page reports the checked change, which is sent to
 * the bank as the transaction the page names, and the bank's answer is shown.
 */
class ChangeUserDataActivity : BaseActivity(), AccountModifyFragment.ModifyListener,
    AddressModifyFragment.OnAddressConfirmListener, AddressModifyFragment2.OnAddressSubmitListener,
    EmailModifyFragment.EventListener, HomeOfficeModifyFragment.OnPhoneUpdateListener,
    PhoneModifyFragment.PhoneModifyListener {

    private lateinit var viewModel: ChangeUserDataViewModel
    /**
     * Kept so the password page later gets PasswordModifyViewModel from the same provider and
     * factory.
     */
    private lateinit var viewModels: ViewModelProvider

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setToolbarTitle(R.string.profile_title)
        layoutInflater.inflate(R.layout.activity_change_user_data, findViewById(R.id.container))
        viewModels = ViewModelProvider(this, AppComponent.of(this).viewModelFactory())
        viewModel = viewModels.get(ChangeUserDataViewModel::class.java)
        // Registered once here; every listener's update lands in onUpdated.
        viewModel.getUpdateResponse().observe(this) { onUpdated(it) }
        val profile = viewModels.get(EditProfileViewModel::class.java)
        profile.getUserInfoResultLive().observe(this) { onUserInfo(it) }
        // The overlay stays until the profile answer reaches onUserInfo.
        showProgressLoading()
        profile.loadUserInfo()
    }

    fun getViewModel(): ChangeUserDataViewModel = viewModel

    /** With the profile loaded (the pages read it), the page opens. */
    private fun onUserInfo(data: UserInfoData?) {
        data ?: return
        dismissProgressLoading()
        // A failing profile load opens no page.
        if (data.omniHeaderValueResponse?.returnCode != "M0000") {
            ResponseListener.handleResponseError(data, this)
            return
        }
        // Stored before any page is built, since address() reads the detail back from
        // UserInfoUtil.
        UserInfoUtil.setsUserInfoDetail(data.userInfoDetail)
        val page = intent.getStringExtra(EXTRA_PAGE)
        // The part after the first underscore: "ADDRESS_OFFICE" gives "OFFICE" and "PHONE_HOME"
        // gives "HOME"; "EMAIL" or a missing extra gives an empty type.
        val type = page?.substringAfter('_', "") ?: ""
        // A missing or unknown page falls through to the user ID page.
        val fragment: Fragment = when (page) {
            // Returns here: the password page adds its own layout and no fragment is committed.
            PAGE_PASSWORD -> return showPasswordPage()
            "ADDRESS_HOME", "ADDRESS_OFFICE" -> AddressModifyFragment.newInstance(address(type), type).apply { setListener(this@ChangeUserDataActivity) }
            // The older single-address page always gets the home address, under the key "address".
            PAGE_ADDRESS -> AddressModifyFragment2().newInstance(bundleOf("address" to address("HOME"))).apply { setSubmitListener(this@ChangeUserDataActivity) }
            PAGE_EMAIL -> EmailModifyFragment.newInstance(false).apply { setEventListener(this@ChangeUserDataActivity) }
            "PHONE_HOME", "PHONE_OFFICE" -> HomeOfficeModifyFragment.newInstance(type).apply { setListener(this@ChangeUserDataActivity) }
            PAGE_MOBILE -> PhoneModifyFragment().apply { setListener(this@ChangeUserDataActivity) }
            else -> AccountModifyFragment().apply {
                arguments = bundleOf("user_id" to data.userInfoDetail.userId)
                setModifyListener(this@ChangeUserDataActivity)
            }
        }
        supportFragmentManager.beginTransaction().replace(R.id.change_user_data_page, fragment).commit()
    }

    /**
     * The first address entry whose addrType equals type, or null if the profile or a match is
     * missing.
     */
    private fun address(type: String): String? =
        UserInfoUtil.getsUserInfoDetail()?.addrDetl?.firstOrNull { it.addrType == type }?.fullAddress

    override fun onAccountVerified(accountBeforeEncryption: String?, accountAfterEncryption: String?, rKey: String?, apiName: String?) =
        update(apiName, "newAcc" to accountBeforeEncryption, "newEncAcc" to accountAfterEncryption, "rKey" to rKey)

    override fun onConfirm(inputZipCode: String?, inputCity: String?, inputDistrict: String?, inputAddress: String?, apiName: String?) =
        update(apiName, "zipCode" to inputZipCode, "city" to inputCity, "district" to inputDistrict, "address" to inputAddress)

    /**
     * The older address page sends the same fields as the typed one.
     */
    override fun submit(inputZipCode: String?, inputCity: String?, inputDistrict: String?, inputAddress: String?, apiName: String?) =
        onConfirm(inputZipCode, inputCity, inputDistrict, inputAddress, apiName)

    override fun onNewEmailConfirmed(newEmail: String, apiName: String) = update(apiName, "email" to newEmail)

    override fun onPhoneUpdated(newPhone: String, newCountryCode: String, newAreaCode: String, newExtension: String, apiName: String) =
        update(apiName, "phone" to newPhone, "countryCode" to newCountryCode, "areaCode" to newAreaCode, "extension" to newExtension)

    override fun onPhoneUpdate(newPhone: String, newCountryCode: String, apiName: String) =
        update(apiName, "phone" to newPhone, "countryCode" to newCountryCode)

    /**
     * Turns the pairs into the request map in order, null values included: update("X", "email" to
     * "a@b") sends mapOf("email" to "a@b") as transaction X. A null apiName sends nothing.
     */
    private fun update(apiName: String?, vararg fields: Pair<String, String?>) {
        showProgressLoading()
        viewModel.updateUserData(apiName ?: return, mapOf(*fields))
    }

    /** The bank's answer to a change: done, or why not. */
    private fun onUpdated(data: OmniHeaderGenericResponse?) {
        // A null value is ignored; this also receives the password flow's failed key request and
        // its verify answer.
        data ?: return
        dismissProgressLoading()
        if (data.omniHeaderValueResponse?.returnCode == "M0000") {
            // Not cancellable; confirming closes the screen.
            showAlertDialog(getString(R.string.profile_change_done), R.string.button_confirm, { _, _ -> finish() }, false)
        } else {
            ResponseListener.handleResponseError(data, this)
        }
    }

    /** The password page: the bank's keys, both passwords encrypted with them, then the change. */
    private fun showPasswordPage() {
        // With attachToRoot true, inflate returns the container, so the lookups below search the
        // whole page.
        val page = layoutInflater.inflate(R.layout.layout_password_modify, findViewById(R.id.change_user_data_page), true)
        val oldInput = page.findViewById<InputTextView>(R.id.input_old_password)
        val newInput = page.findViewById<InputTextView>(R.id.input_new_password)
        val webView = page.findViewById<WebView>(R.id.web_view_password)
        oldInput.setInputType(InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_PASSWORD)
        newInput.setInputType(InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_PASSWORD)
        val passwordViewModel = viewModels.get(PasswordModifyViewModel::class.java)
        // Each tap starts over by asking for fresh keys.
        page.findViewById<View>(R.id.button_password_confirm).setOnClickListener {
            showProgressLoading()
            passwordViewModel.requestSsoKey()
        }
        passwordViewModel.getPasswordModifyResultLive().observe(this) { data ->
            val keys = data?.accountModifyDataResponse
            // Missing keys, or any return code other than M0000, end the chain with onUpdated's
            // error handling.
            if (keys == null || data.omniHeaderValueResponse?.returnCode != "M0000") return@observe onUpdated(data)
            // Nested so the new password is encrypted first and the old one only after its result
            // arrives; verify then gets both with the same rkey.
            encrypt(keys, newInput.content, webView) { newPw ->
                encrypt(keys, oldInput.content, webView) { oldPw -> passwordViewModel.verifyPasswordChange(newPw, oldPw, keys.rkey) }
            }
        }
        // The final answer of the password change.
        passwordViewModel.getVerifyPasswordChangeResultLive().observe(this) { onUpdated(it) }
    }

    /**
     * Passes pkey, rkey and the text to the web view's encryptPassword; if the holder has no
     * interface, nothing is sent and then is never called. onNotFound only drops the overlay, so
     * the chain stops there.
     */
    private fun encrypt(keys: AccountModifyData.AccountModifyDataResponse, text: String, webView: WebView, then: (String) -> Unit) {
        WebViewJsInterfaceHolder.webViewJsInterface?.encryptPassword(keys.pkey, keys.rkey, text, object : WebViewJSInterface.JsCallback {
            override fun onNotFound() = dismissProgressLoading()

            override fun onReturn(result: String) = then(result)
        }, isPasswordField = true, webView = webView)
    }

    companion object {
        /** The page: ADDRESS_HOME, ADDRESS_OFFICE, ADDRESS, EMAIL, PHONE_HOME, PHONE_OFFICE, MOBILE, PASSWORD, else the user ID (ACCOUNT). */
        const val EXTRA_PAGE = "page"
        /**
         * ADDRESS_HOME, ADDRESS_OFFICE, PHONE_HOME and PHONE_OFFICE have no constants; onUserInfo
         * matches them as literals.
         */
        const val PAGE_ADDRESS = "ADDRESS"
        const val PAGE_EMAIL = "EMAIL"
        const val PAGE_MOBILE = "MOBILE"
        const val PAGE_PASSWORD = "PASSWORD"
    }
}
