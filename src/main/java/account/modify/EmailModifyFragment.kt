/*
 * Lets the user enter a new email address, confirm it with a one-time password dialog, submit it
 * through the hosting activity's view model, and then run a second dialog before reporting the new
 * address to a listener. Validation runs when editing finishes: it turns the Next button on or off
 * and stores the valid address in userInputEmail. The update-email response LiveData is observed
 * for the view's lifetime, and a success code leads to showSuccessDialog. The host activity must
 * be a ChangeUserDataActivity, and setEventListener must be called before the second dialog
 * succeeds.
 */
package account.modify

import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import app.binding.FragmentEmailModifyBinding
import com.lorsatix.cardplus.tw.view.base.ActivityBase
import com.lorsatix.cardplus.tw.R
import com.lorsatix.cardplus.tw.services.AATagging.page.personalService.AATaggingPersonalSetting
import com.lorsatix.cardplus.tw.util.httputils.UserInfoUtil
import com.lorsatix.cardplus.tw.util.httputils.listener.ResponseListener
import com.lorsatix.cardplus.tw.util.upperCase
import com.lorsatix.cardplus.tw.view.settings.editprofile.changeUserData.ChangeUserDataActivity

class EmailModifyFragment : Fragment(R.layout.fragment_email_modify) {

  private lateinit var binding: FragmentEmailModifyBinding
  private lateinit var eventListener: EventListener
  /**
   * Assigned only when validation passes, so showSuccessDialog relies on Next having been enabled
   * at least once.
   */
  private lateinit var userInputEmail: String
  private var isFromMainActivity = false

  private fun getCurrentEmail(): String? {
    // Returns null if either the detail or its emailDetl is null; otherwise a null email inside
    // emailDetl becomes the text "null" through toString.
    return if (UserInfoUtil.getsUserInfoDetail()!=null && UserInfoUtil.getsUserInfoDetail()?.emailDetl!=null) {
      UserInfoUtil.getsUserInfoDetail()!!.emailDetl?.email
          .toString()
    } else {
      null
    }
  }

  private fun inflateBinding(inflater: LayoutInflater, container: ViewGroup?) {
    binding = DataBindingUtil.inflate(
        inflater,
        R.layout.fragment_email_modify,
        container,
        false
    )

    binding.oldEmailView.setTitle(getString(R.string.old_email))
    binding.oldEmailView.setContent(getCurrentEmail())

    // Next stays disabled until isEnableNextButton sees valid input.
    binding.nextButton.setEnabled(false)

    with(binding.inputTextNewEmail) {
      setMaxLength(50)
      setTitle(getString(R.string.input_new_email))
      setOnFinishEdit { isEnableNextButton() }
    }



    // When opened with the flag set, there is no current address to show, so the old-email row and
    // its divider are hidden.
    arguments?.let {
      if (it.getBoolean("IS_FROM_MAINACTIVITY")){
        binding.oldEmailView.visibility = View.GONE
        binding.oldEmailDivider.visibility = View.GONE
      }
    }

    binding.nextButton.setOnClickListener {
      AATaggingPersonalSetting.personalSettingOTP("update_email",false)
      val transaction = "CCD040418".upperCase()
      // The address is read again at click time, not taken from userInputEmail, and is passed to
      // the OTP dialog with the transaction code.
      val newEmail = binding.inputTextNewEmail.getContent()
      (activity as ActivityBase).showOtpDialog(true,transaction,newEmail,object : ActivityBase.DialogCallback {
        override fun onSuccess(dialog: DialogFragment) {
          dialog.dismiss()
          submitNewEmail()
        }
        // A failed OTP leaves the dialog open.
        override fun onFail(dialog: DialogFragment) {
        }

        override fun onResend(dialog: DialogFragment) = Unit
        override fun onClose(dialog: DialogFragment) {
          dialog.dismiss()
        }
      })
    }

    (activity as ChangeUserDataActivity).getViewModel()
        .getUpdateEmailResponse().observe(viewLifecycleOwner) {response ->
          response?.let {
            // Only "M0000" counts as success; any other code goes to the shared error handler, and
            // a null response is ignored.
            if (it.omniHeaderValueResponse?.returnCode == "M0000"){
              showSuccessDialog()
            } else {
              ResponseListener.handleResponseError(it,(activity as ActivityBase))
            }
          }
        }
  }

  private fun isEmailValid(): Boolean {
    if (!binding.inputTextNewEmail.isValid()) return false
    // Both the input view's own check and non-empty content are required.
    return TextUtils.isEmpty(binding.inputTextNewEmail.getContent()).not()
  }

  private fun isEnableNextButton() {
    val y = isEmailValid()
    if (y) {
      userInputEmail = binding.inputTextNewEmail.getContent()
      binding.nextButton.setEnabled(true)
    } else {
      binding.nextButton.setEnabled(false)
    }
  }

  private fun showSuccessDialog() {
    AATaggingPersonalSetting.personalSettingOTP("update_email")
    (activity as ActivityBase).showOtpDialog(true, "CCD040419", "", object : ActivityBase.DialogCallback {
      override fun onSuccess(dialog: DialogFragment) {
        dialog.dismiss()
        // Reports the address cached at validation time, along with the upper-cased code of the
        // second dialog.
        eventListener.onNewEmailConfirmed(userInputEmail, "CCD040419".upperCase())
      }
      override fun onFail(dialog: DialogFragment) {
      }

      override fun onResend(dialog: DialogFragment) = Unit
      override fun onClose(dialog: DialogFragment) {
        dialog.dismiss()
      }
    })
  }

  private fun submitNewEmail() {
    (activity as ChangeUserDataActivity).getViewModel().updateEmail(
        binding.inputTextNewEmail.getContent())
  }

  fun setEventListener(listener: EventListener) {
    this.eventListener = listener
  }

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)

    // Defaults to false when there are no arguments or the key is missing.
    isFromMainActivity = if (arguments!=null && requireArguments().containsKey("IS_FROM_MAINACTIVITY"))
      requireArguments().getBoolean("IS_FROM_MAINACTIVITY")
    else false

    // Up navigation is turned off for the main-activity entry and on otherwise.
    if (isFromMainActivity) {
      (activity as ActivityBase).supportActionBar?.setDisplayHomeAsUpEnabled(false)
    } else {
      (activity as ActivityBase).supportActionBar?.setDisplayHomeAsUpEnabled(true)
    }

    (activity as ActivityBase).setNavigationVisible(false)
  }

  override fun onCreateView(
      inflater: LayoutInflater,
      container: ViewGroup?,
      savedInstanceState: Bundle?
  ): View {
    inflateBinding(inflater, container)
    return binding.root
  }

  override fun onPause() {
    super.onPause()

    (activity as? ActivityBase)?.dismissProgressLoading()
  }

  override fun onDestroyView() {
    super.onDestroyView()
  }

  interface EventListener {
    fun onNewEmailConfirmed(newEmail: String, apiName: String)
  }

  companion object{
    /**
     * The flag goes into the arguments so that onCreate and inflateBinding can both read it.
     */
    fun newInstance(isFromMainActivity:Boolean):EmailModifyFragment{
      val bundle = Bundle()
      bundle.putBoolean("IS_FROM_MAINACTIVITY",isFromMainActivity)
      return EmailModifyFragment().apply {
        arguments = bundle
      }
    }
  }
}
