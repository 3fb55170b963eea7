/*
 * Runs the screen where a signed-in user replaces their account name (user ID). The old name comes
 * from the "user_id" argument, and the new one is typed on a custom in-app keyboard instead of the
 * system one. Each finished edit revalidates the input and enables or disables the confirm button.
 * After confirm, a successful account-modify response has the new name encrypted in a WebView and
 * then sent for verification. A successful verification opens an OTP dialog, and when that
 * succeeds the plain name, encrypted name and rKey go to the ModifyListener.
 */
package account.modify

import android.content.DialogInterface
import android.os.Bundle
import android.text.TextUtils
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.view.inputmethod.InputConnection
import android.widget.EditText
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import app.binding.AccountModifyBinding
import app.di.AppComponent
import app.editprofile.AccountModifyViewModel
import com.lorsatix.cardplus.tw.view.base.ActivityBase as BaseActivity
import com.lorsatix.cardplus.tw.view.base.BaseFragment2
import com.lorsatix.cardplus.tw.R
import com.lorsatix.cardplus.tw.data.model.editprofile.response.AccountModifyData
import com.lorsatix.cardplus.tw.data.model.editprofile.response.VerifyAccountChangeData
import com.lorsatix.cardplus.tw.data.repo.editProfile.AccountModifyRepo
import com.lorsatix.cardplus.tw.services.AATagging.page.personalService.AATaggingPersonalSetting
import com.lorsatix.cardplus.tw.util.CustomKeyboardUtil
import com.lorsatix.cardplus.tw.util.LogUtil
import com.lorsatix.cardplus.tw.util.ValidateUtil
import com.lorsatix.cardplus.tw.util.WebViewJSInterface
import com.lorsatix.cardplus.tw.util.httputils.UserInfoUtil
import com.lorsatix.cardplus.tw.util.httputils.listener.ResponseListener
import com.lorsatix.cardplus.tw.util.upperCase
import com.lorsatix.cardplus.tw.view.element.InputTextView
import com.lorsatix.cardplus.tw.view.uiutils.NetworkUtil
import org.json.JSONException
import ui.keyboard.EnterKeyListener
import ui.keyboard.KeyboardTextListener

/**
 * Implements the focus-change listener so the new-account field can show and hide the custom
 * keyboard container.
 */
class AccountModifyFragment : BaseFragment2<AccountModifyViewModel>(), InputTextView.OnCustomKeyboardFocusChangeListener {
    /**
     * Read from the "user_id" argument in onCreateView and shown, when present, as the old account
     * value.
     */
    private var userId: String? = null
    private var modifyListener: ModifyListener? = null
    /**
     * newAccount, encryptedAccount and rKey are filled while handling the modify response and the
     * encryption callback. They are then reused both for verifyAccountChange and for the listener
     * callback after OTP.
     */
    private var newAccount: String? = null
    private var encryptedAccount: String? = null
    private var rKey: String? = null
    /**
     * onCreate dereferences this with !! when no view model exists yet, so it must be non-null
     * before onCreate runs.
     */
    private var accountModifyRepo: AccountModifyRepo? = null

    private var webViewJsInterface: WebViewJSInterface? = WebViewJSInterface()
    /**
     * Assigned only in showCustomKeyboard, and KeyboardSpaceListener reads it. Reading it before
     * the keyboard has been shown throws UninitializedPropertyAccessException.
     */
    private lateinit var inputConnection: InputConnection
    /**
     * Assigned in onCreateView, so every method that touches the binding must run after the view
     * exists.
     */
    private lateinit var binding: AccountModifyBinding
    override fun injectComponent(appComponent: AppComponent) {
        appComponent.inject(this)
    }

    override fun getViewModel(): Class<AccountModifyViewModel> {
        return AccountModifyViewModel::class.java
    }

    fun clearInputFocus() {
        binding.newAccountInput.clearFocus()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // A new view model is built from the repo only when the base class has not supplied one;
        // onDestroyView resets it to null.
        if (currentViewModel == null) currentViewModel = AccountModifyViewModel(accountModifyRepo!!)

        (activity as BaseActivity).supportActionBar?.setDisplayHomeAsUpEnabled(true)
        (activity as BaseActivity).setBackEnabled(false)
    }

    fun setModifyListener(modifyListener: ModifyListener?) {
        this.modifyListener = modifyListener
    }

    // Hides the keyboard container once the custom keyboard fragment has left the back stack.
    private val backStackListener: FragmentManager.OnBackStackChangedListener = object : FragmentManager.OnBackStackChangedListener {
        override fun onBackStackChanged() {
            val supportFragmentManager = activityFragmentManager()
                    ?: return
            // While the keyboard fragment is still on the back stack the listener stays
            // registered. Only after it is gone does this hide the container and unregister
            // itself.
            if (CustomKeyboardUtil.isDBSCustomKeyBoardFragmentExist(supportFragmentManager)) {
                return
            }

            clearInputFocus()
            binding.keyboardContainerAccountModify.setVisibility(View.GONE)
            supportFragmentManager.removeOnBackStackChangedListener(this)
        }
    }


    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // Inflate the layout for this fragment.
        userId = arguments?.getString("user_id")
        binding = AccountModifyBinding.inflate(inflater, container, false)
        binding.confirmButton.setOnClickListener(confirmClickListener)
        // Starts disabled; only updateSubmitButton, driven by the finish-edit listener, turns it
        // on.
        binding.confirmButton.isEnabled = false

        binding.oldAccountInput.setTitle(R.string.old_account)
        userId?.let {
            binding.oldAccountInput.content = it
        }
        binding.newAccountInput.setTitle(R.string.input_new_account)
        binding.newAccountInput.setOnFinishEdit(finishEditListener)
        return binding.root
    }

    /**
     * Returns null once the fragment is detached, and callers treat that as a reason to skip their
     * work.
     */
    private fun activityFragmentManager(): FragmentManager? {
        return if (activity != null) {
            requireActivity().supportFragmentManager
        } else null
    }

    /**
     * With no network only an alert is shown. Otherwise the view model is asked for a key, and the
     * flow continues when results arrive on the observed LiveData.
     */
    private val confirmClickListener = View.OnClickListener { v ->
        if (!NetworkUtil.isNetworkAvailable(activity)) {
            (activity as BaseActivity).showAlertDialog(this.getString(R.string.msg_no_available_network), R.string.button_confirm, DialogInterface.OnClickListener { dialog, _ -> dialog.dismiss() }, true)
        } else {
            currentViewModel?.requestSsoKey()
        }
    }

    private val finishEditListener = InputTextView.FinishEditListener {
        updateSubmitButton()
    }

    /**
     * Returns false without touching the hint when either field is empty. The comparison is
     * case-sensitive, so old "abc123" and new "ABC123" count as changed. Identical values show an
     * error message and mark the same-account hint as failed.
     */
    private fun isAccountChanged(): Boolean {
        val oldNickname = binding.oldAccountInput.content
        val newNickname = binding.newAccountInput.content
        if (TextUtils.isEmpty(oldNickname) || TextUtils.isEmpty(newNickname)) return false
        if (newNickname != oldNickname) {
            binding.sameAccountHint.setFail(false)
            return true
        }
        (activity as BaseActivity).showErrorMessage(getString(R.string.validate_older_new_account_confirm_fail))
        binding.sameAccountHint.setFail(true)
        return false
    }

    /**
     * Dismisses any loading indicator shown by submitAccountModify so it does not outlive the
     * visible screen.
     */
    override fun onPause() {
        super.onPause()
        activity?.let {
            (it as BaseActivity).dismissProgressLoading()
        }
    }

    private fun updateSubmitButton() {
        var b = validateAccountInput(binding.newAccountInput)
        // Kotlin's infix and does not short-circuit, so isAccountChanged still runs and updates
        // its hint and error message even when validation already failed.
        b = b and isAccountChanged()
        binding.confirmButton.isEnabled = b
    }

    /**
     * Ignores null data or a detached fragment. Return code "M0000" opens an OTP dialog, and only
     * its success callback forwards the stored values and the upper-cased API name. Any other code
     * is tagged as an error and handed to ResponseListener.
     */
    private fun handleVerifyResponse(data: VerifyAccountChangeData?) {
        if (null == data || activity == null) {
            return
        }
        (activity as BaseActivity).dismissProgressLoading()
        val headerResponse = data.omniHeaderValueResponse
        if ("M0000" == headerResponse?.returnCode) {
            AATaggingPersonalSetting.personalSettingOTP("change_userid")
            (activity as BaseActivity).showOtpDialog(isCancelable = true, otpType = "CCD010604".upperCase(), verifyOtpToken = "", callback = object : BaseActivity.DialogCallback{
                override fun onSuccess(dialog: DialogFragment) {
                    dialog.dismiss()
                    modifyListener?.onAccountVerified(newAccount, encryptedAccount, rKey, "CCD010604".upperCase())
                }
                override fun onClose(dialog: DialogFragment) {
                    dialog.dismiss()
                }
                override fun onFail(dialog: DialogFragment) {
                }
                override fun onResend(dialog: DialogFragment) {
                }
            })
        } else {
            val headerResponse = data.omniHeaderValueResponse
            AATaggingPersonalSetting.personalSettingErrorEvent("change_userid", headerResponse?.returnMessage)
            ResponseListener.handleResponseError(data, activity as BaseActivity)
        }
    }

    /**
     * Only return code "M0000" continues. The response must carry pkey and rkey, and the new
     * account text is captured at this moment for encryption. Each call creates its own LiveData
     * and observer.
     */
    private fun handleModifyResponse(data: AccountModifyData?) {
        if (null == data || activity == null) {
            return
        }
        val headerResponse = data.omniHeaderValueResponse
        if ("M0000" == headerResponse?.returnCode) {
            if (activity == null) {
                return
            }
            rKey = data.accountModifyDataResponse?.rkey
            newAccount = binding.newAccountInput.content

            // Filled by the JS interface with the encrypted account; submitting starts once it is non-empty.
            val encryptedPassword = MutableLiveData<String>()
            encryptedPassword.setValue("")
            webViewJsInterface?.encryptPassword(data.accountModifyDataResponse?.pkey!!,
                    data.accountModifyDataResponse?.rkey!!, newAccount!!,
                    callback = object : WebViewJSInterface.JsCallback {
                        override fun onNotFound() {
                            (activity as BaseActivity).dismissProgressLoading()
                        }

                        override fun onReturn(result: String) {
                            encryptedAccount = result
                            // postValue may be called from any thread and delivers on the main
                            // thread. A value posted before the observer below is attached still
                            // reaches it, because LiveData hands its latest value to a newly
                            // active observer.
                            encryptedPassword.postValue(result)
                        }
                    }, isPasswordField = false, webView = binding.webView)
            // Bound to the view's lifecycle. Submission runs only once a non-empty encrypted value
            // arrives.
            encryptedPassword.observe(viewLifecycleOwner, Observer {
                if (encryptedPassword.value.toString() != "") {
                    submitAccountModify()
                }
            })
        } else {
            val headerResponse = data.omniHeaderValueResponse
            AATaggingPersonalSetting.personalSettingErrorEvent("change_userid", headerResponse?.returnMessage)
        }
    }

    /**
     * Observers use viewLifecycleOwner, which is only available once the view exists, so they are
     * attached here rather than in onCreate.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        observeViewModel()
        initInputViews()
    }

    /**
     * Unregisters the back-stack listener so it cannot touch the destroyed binding. It also clears
     * the view model so a later onCreate builds a fresh one.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        activityFragmentManager()?.removeOnBackStackChangedListener(backStackListener)
        currentViewModel?.onCleared()
        currentViewModel = null
    }

    private fun observeViewModel() {
        currentViewModel?.getAccountModifyResultLive()?.observe(viewLifecycleOwner, Observer {
            handleModifyResponse(it)
        })

        currentViewModel?.getVerifyAccountChangeResultLive()?.observe(viewLifecycleOwner, Observer {
            handleVerifyResponse(it)
        })
    }

    private fun initInputViews() {
        val newAccountInputView = binding.newAccountInput
        setupCustomKeyboard(newAccountInputView)
    }

    /**
     * Stops the system soft keyboard for this field and routes its focus changes to
     * onCustomKeyboardFocusChange.
     */
    private fun setupCustomKeyboard(inputTextView: InputTextView?) {
        val newEdit = inputTextView?.editText
        CustomKeyboardUtil.disableSoftInputFromAppearing(newEdit)
        inputTextView?.setIsCustomKeyboard(true)
        inputTextView?.setCustomKeyboardFocusChangeListener(this)
    }

    /**
     * Opens an InputConnection on the EditText so the keyboard fragment types straight into it.
     * Enter closes the keyboard and clears focus, and KeyboardSpaceListener keeps the text and
     * cursor in sync.
     */
    private fun showCustomKeyboard(maxCharLength: Int, showNumericKeyboard: Boolean,
                                   inputTextView: EditText) {
        if (activityFragmentManager() == null) return
        inputConnection = inputTextView.onCreateInputConnection(EditorInfo())!!
        CustomKeyboardUtil.showKeyBoard(activityFragmentManager(), inputConnection, maxCharLength, showNumericKeyboard, binding.keyboardContainerAccountModify.id, object : EnterKeyListener {
            override fun onEnterClick() {
                CustomKeyboardUtil.closeKeyBoard(binding.keyboardContainerAccountModify, activityFragmentManager())
                clearInputFocus()
            }
        }, KeyboardSpaceListener(inputTextView, this))
        // Registered once per keyboard show; it is removed by onBackStackChanged or onDestroyView.
        if (activityFragmentManager() != null) {
            // Removing before adding keeps a single registration when the keyboard is shown
            // several times.
            activityFragmentManager()?.removeOnBackStackChangedListener(backStackListener)
            activityFragmentManager()?.addOnBackStackChangedListener(backStackListener)
        }
        binding.keyboardContainerAccountModify.setVisibility(View.VISIBLE)
    }

    /**
     * Gaining focus on an EditText shows a non-numeric keyboard limited to 30 characters. Losing
     * focus only hides the container and leaves the keyboard fragment untouched.
     */
    override fun onCustomKeyboardFocusChange(view: View?, hasFocus: Boolean) {
        if (hasFocus) {
            val inputTextView = if (view is EditText) view else null
            if (inputTextView != null) {
                showCustomKeyboard(30, false, inputTextView)
            }
        } else {
            binding.keyboardContainerAccountModify.setVisibility(View.GONE)
        }
    }

    /**
     * Every rule runs and sets its own hint, so all hints refresh on each edit, and the results
     * are ANDed together. For example, with nID "A123456789", input "a123456789" fails the
     * same-as-ID hint because that check ignores case.
     */
    private fun validateAccountInput(inputTextView: InputTextView?): Boolean {
        var valid = true
        val inputStr = inputTextView!!.content

        val accountMin: Int = requireContext().resources.getInteger(R.integer.account_minlength)
        val accountMax: Int = requireContext().resources.getInteger(R.integer.account_maxlength)
        binding.lengthHint.setFail(!ValidateUtil.isLengthLimit(inputStr, accountMin, accountMax))
        valid = valid and !binding.lengthHint.isFail

        // The ID rule applies only when user info exists and has a non-empty nID; otherwise it is
        // skipped and does not affect the result.
        if (null != UserInfoUtil.getsUserInfoDetail() && null != UserInfoUtil.getsUserInfoDetail().nID && !TextUtils.isEmpty(UserInfoUtil.getsUserInfoDetail().nID)) {
            val ID = UserInfoUtil.getsUserInfoDetail().nID
            binding.sameAsIdHint.setFail(inputStr.equals(ID, ignoreCase = true))
            valid = valid and !binding.sameAsIdHint.isFail
        }

        binding.onlyNumberHint.setFail(ValidateUtil.isOnlyNumber(inputStr))
        valid = valid and !binding.onlyNumberHint.isFail

        binding.continuousCharHint.setFail(ValidateUtil.hasSameAndContinuousChar(inputStr))
        valid = valid and !binding.continuousCharHint.isFail

        binding.specialCharHint.setFail(ValidateUtil.hasSpecialORSpace(inputStr))
        valid = valid and !binding.specialCharHint.isFail

        return valid
    }

    /**
     * Sends the verification request and then shows a loading indicator, which
     * handleVerifyResponse or onPause dismisses. If verifyAccountChange throws JSONException, the
     * loading indicator is never shown and the error is only logged.
     */
    private fun submitAccountModify() {
        if (!NetworkUtil.isNetworkAvailable(activity)) {
            (activity as BaseActivity).showAlertDialog(getString(R.string.msg_no_available_network), R.string.button_confirm, DialogInterface.OnClickListener { dialog, which -> dialog.dismiss() }, true)
        } else {                // 1. Verify if the account changes successfully
            try {
                currentViewModel?.verifyAccountChange(newAccount, encryptedAccount, rKey)
                (activity as BaseActivity).showProgressLoading()
            } catch (e: JSONException) {
                LogUtil.debug("AccountModifyFragment", Log.getStackTraceString(e))
            }
        }
    }

    /**
     * Receives the account before and after encryption, the rKey and the API name once OTP
     * succeeds.
     */
    interface ModifyListener {
        fun onAccountVerified(accountBeforeEncryption: String?, accountAfterEncryption: String?,
                              rKey: String?, apiName: String?)
    }

    /**
     * When the updated string is exactly one character longer than the current text, only the
     * character at pos - 1 is inserted at the cursor. For example, text "ab" with updated "abc"
     * and pos 3 inserts "c" at the cursor. Any other change replaces the whole text, and the
     * cursor then moves to pos.
     */
    class KeyboardSpaceListener(private val editText: EditText, private val fragment: AccountModifyFragment) : KeyboardTextListener {
        override fun updateSpace(updatedString: String, pos: Int) {
            val sb = editText.editableText
            val positionOfCursor = editText.selectionStart
            if (updatedString.length - sb.length == 1) {
                sb.insert(positionOfCursor, updatedString[pos - 1].toString())
            } else {
                editText.setText(updatedString)
            }
            // Depends on the fragment's inputConnection, which showCustomKeyboard set before this
            // listener was created.
            fragment.inputConnection.setSelection(pos, pos)
        }
    }

    companion object {
    }
}
