/*
 * Registration's third page. Every edit of the four fields reruns checkRules, which colours the
 * twelve rule labels and shows a note when the repeated password differs. Next runs checkRules
 * once more and, only when everything holds, asks the shared view model to verify the user ID. The
 * answer comes through verifyUserCodeResult, filtered by asked as on the ID page. On success the
 * user ID, password and nickname go into the view model's userInfo before the host opens the
 * settings page. Otherwise the bank's message shows under the fields.
 */
package com.lorsatix.cardplus.tw.view.citionboarding.register

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.core.widget.doAfterTextChanged
import androidx.databinding.DataBindingUtil
import app.binding.UidRegistrationBinding
import app.di.AppComponent
import app.onboarding.CitiOnboardingViewModel
import com.lorsatix.cardplus.tw.R
import com.lorsatix.cardplus.tw.data.model.citionboarding.UserAccountData
import com.lorsatix.cardplus.tw.services.network.service.base.OmniServiceRepo
import com.lorsatix.cardplus.tw.util.ValidateUtil
import com.lorsatix.cardplus.tw.view.base.BaseFragment2

/**
 * Registration step 3: the user ID, password (typed twice) and nickname. Each rule under a field
 * turns green once the typed text meets it; Next, with every rule met, asks the bank whether the
 * user ID may be taken, and its refusal shows under the field.
 */
class UidRegistrationFragment : BaseFragment2<CitiOnboardingViewModel>() {
    private lateinit var binding: UidRegistrationBinding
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
        binding = DataBindingUtil.inflate(inflater, R.layout.onboarding_uid_registration, container, false)
        binding.lifecycleOwner = viewLifecycleOwner
        binding.setViewModel(currentViewModel)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val host = requireActivity() as OnBoardingRegisterActivity
        host.setHeader(getString(R.string.onboarding_uid_header), getString(R.string.onboarding_register_step3_subtitle), 3)
        // A change in any field rechecks every rule, because some rules compare two fields: the
        // user ID against the password, and the password against its repeat.
        for (field in listOf(binding.editTextUsercode, binding.editTextPw, binding.editTextReEnterPw, binding.editTextNickname)) {
            field.doAfterTextChanged { checkRules() }
        }
        // Runs once at start so the labels are coloured before anything is typed; the rules that
        // need non-empty text show as unmet.
        checkRules()
        // Return pops this page off the back stack, since the host added it there.
        binding.buttonReturn.setOnClickListener { parentFragmentManager.popBackStack() }
        binding.buttonNextStep.setOnClickListener {
            // Any earlier refusal is hidden before each new try.
            binding.edittextErrorMessage.visibility = View.GONE
            if (checkRules()) {
                asked = true
                host.showProgressLoading()
                currentViewModel?.verifyUserId(text(binding.editTextUsercode))
            }
        }
        // As on the ID page, an answer replayed from an earlier visit is ignored unless this page
        // has asked since.
        currentViewModel?.verifyUserCodeResult?.observe(viewLifecycleOwner) { answer ->
            val header = answer?.omniHeaderValueResponse
            if (!asked || header == null) return@observe
            asked = false
            host.dismissProgressLoading()
            if (header.returnCode == OmniServiceRepo.SUCCESS_CODE) {
                // The fields are read again when the answer arrives, and the account data is
                // stored only after the bank accepts the ID.
                currentViewModel?.userInfo?.userAccountData = UserAccountData(
                    text(binding.editTextUsercode), text(binding.editTextPw), text(binding.editTextNickname))
                host.onUserIdCreated()
            } else {
                // The bank's returnMessage is shown as it is.
                binding.edittextErrorMessage.text = header.returnMessage
                binding.edittextErrorMessage.visibility = View.VISIBLE
            }
        }
    }

    /** Marks each rule met or not and tells whether all are, and the password was typed the same twice. */
    private fun checkRules(): Boolean {
        // The raw text is used, with no trimming, unlike the ID on the first page.
        val userCode = text(binding.editTextUsercode)
        val password = text(binding.editTextPw)
        val nickname = text(binding.editTextNickname)
        // The ID from step 1. If it is missing, equals(null) is false, so the not-the-ID rule
        // passes for any non-empty user ID.
        val nID = currentViewModel?.userInfo?.personalData?.nid
        // Each pair is a label and whether its rule holds. Every rule except the three length
        // checks is also false for empty text, so those labels stay unmet until the field has
        // something in it.
        val rules = listOf(
            binding.uidValidation1OnlyEnglishCharNums to ValidateUtil.isLengthLimit(userCode,
                resources.getInteger(R.integer.account_minlength), resources.getInteger(R.integer.account_maxlength)),
            binding.uidValidation2CannotBeId to (userCode.isNotEmpty() && !userCode.equals(nID, ignoreCase = true)),
            binding.uidValidation3NotOnlyNumbers to (userCode.isNotEmpty() && !ValidateUtil.isOnlyNumber(userCode)),
            binding.uidValidation4SameConsecutiveChar to (userCode.isNotEmpty() && !ValidateUtil.hasSameAndContinuousChar(userCode)),
            binding.uidValidation5NotPcode to (userCode.isNotEmpty() && userCode != password),
            binding.uidValidation6NoSpecialsBlanks to (userCode.isNotEmpty() && !ValidateUtil.hasSpecialORSpace(userCode)),
            binding.pwdValidation16to30Char to ValidateUtil.isLengthLimit(password, PASSWORD_MIN_LENGTH, PASSWORD_MAX_LENGTH),
            binding.pwdValidationNoContinuousChar to (password.isNotEmpty() && !ValidateUtil.hasSameAndContinuousChar(password)),
            binding.pwdValidation2NotSameUserId to (password.isNotEmpty() && password != userCode),
            binding.pwdValidation3NoSpecialsBlanks to (password.isNotEmpty() && !ValidateUtil.hasSpecialORSpace(password)),
            binding.nicknameValidation11to7char to ValidateUtil.isLengthLimit(nickname, 1, NICKNAME_MAX_LENGTH),
            binding.nicknameValidation2NoSpecialChar to (nickname.isNotEmpty() && ValidateUtil.hasChineseOrDigitOrLetter(nickname))
        )
        // Every label is recoloured on each call, so a rule that stops holding turns back to
        // unmet.
        for ((rule, met) in rules) {
            rule.setTextColor(ContextCompat.getColor(requireContext(), if (met) R.color.onboarding_rule_met else R.color.onboarding_rule_unmet))
        }
        val again = text(binding.editTextReEnterPw)
        // The mismatch note appears only once something is typed in the repeat field. An empty
        // repeat shows no note but still fails the final check unless the password is empty too.
        binding.textViewErrorUid.visibility = if (again.isNotEmpty() && again != password) View.VISIBLE else View.GONE
        // Both parts are needed: all twelve rules, and the repeat matching the password exactly.
        return rules.all { it.second } && again == password
    }

    private fun text(field: TextView) = field.text.toString()

    /**
     * Password and nickname bounds handed to ValidateUtil.isLengthLimit; the user ID's bounds come
     * from integer resources instead.
     */
    companion object {
        private const val PASSWORD_MIN_LENGTH = 6
        private const val PASSWORD_MAX_LENGTH = 30
        private const val NICKNAME_MAX_LENGTH = 7
    }
}
