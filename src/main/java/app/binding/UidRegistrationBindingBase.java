/*
 * Gives the user-ID registration page typed access to its views. A subclass inflates the layout,
 * finds each view, and passes all twenty-eight through the constructor, which stores them in final
 * fields. The views include the four DLSEditText inputs, the error texts, the rule rows, the
 * layouts around them, a scroll view, a keyboard container, and the return and next buttons.
 * setViewModel has no body here, and the view model sits in a protected field the subclass
 * manages.
 */
package app.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.onboarding.CitiOnboardingViewModel;

import com.lorsatix.dlscore.components.button.DLSButton;
import com.lorsatix.dlscore.components.input.DLSEditText;
import com.lorsatix.dlscore.components.input.DLSTextView;

/**
 * The views of the registration's user-ID page (R.layout.onboarding_uid_registration): the user ID,
 * password, re-entered password and nickname fields, the rules each must meet, the error lines and
 * the return and next buttons; and its view model.
 */
public abstract class UidRegistrationBindingBase extends ViewDataBinding {
    public final LinearLayout bottomLayoutWithActionButtons;
    public final DLSButton buttonNextStep;
    public final DLSButton buttonReturn;
    public final DLSEditText editTextNickname;
    public final DLSEditText editTextPw;
    public final DLSEditText editTextReEnterPw;
    public final DLSEditText editTextUsercode;
    /**
     * edittextErrorMessage is a DLSTextView, while textViewErrorUid is a plain TextView. They are
     * separate views, so setting or clearing one leaves the other as it was.
     */
    public final DLSTextView edittextErrorMessage;
    public final FrameLayout keyboardContainerUidRegisterOnboarding;
    public final LinearLayout layoutNicknameValidation;
    public final LinearLayout layoutPcodeValidation;
    /**
     * layoutUidDetails is a LinearLayoutCompat, unlike the four LinearLayout fields. Code that
     * casts it must use that type.
     */
    public final LinearLayoutCompat layoutUidDetails;
    public final LinearLayout layoutUidValidation;
    /**
     * Each rule row is its own AppCompatTextView. Changing one row's text or look leaves the
     * others untouched.
     */
    public final AppCompatTextView nicknameValidation11to7char;
    public final AppCompatTextView nicknameValidation2NoSpecialChar;
    public final AppCompatTextView pwdValidation16to30Char;
    public final AppCompatTextView pwdValidation2NotSameUserId;
    public final AppCompatTextView pwdValidation3NoSpecialsBlanks;
    public final AppCompatTextView pwdValidationNoContinuousChar;
    public final ScrollView scrollviewUidDetails;
    public final TextView subTitleUidCreation;
    public final TextView textViewErrorUid;
    public final AppCompatTextView uidValidation1OnlyEnglishCharNums;
    public final AppCompatTextView uidValidation2CannotBeId;
    public final AppCompatTextView uidValidation3NotOnlyNumbers;
    public final AppCompatTextView uidValidation4SameConsecutiveChar;
    public final AppCompatTextView uidValidation5NotPcode;
    public final AppCompatTextView uidValidation6NoSpecialsBlanks;

    /**
     * No code in this class assigns this field. It is null until the subclass's setViewModel or
     * other subclass code fills it.
     */
    protected CitiOnboardingViewModel viewModel;

    /**
     * localFieldCount tells ViewDataBinding how many observable fields the subclass may watch. The
     * views arrive in alphabetical order of their field names, so a subclass must pass them in
     * exactly this order. Several share a type, so a swap still compiles. For example, passing
     * editTextPw in the editTextReEnterPw slot builds fine, because both are DLSEditText, but it
     * binds the wrong field.
     */
    protected UidRegistrationBindingBase(DataBindingComponent bindingComponent, View root, int localFieldCount,
            LinearLayout bottomLayoutWithActionButtons, DLSButton buttonNextStep, DLSButton buttonReturn,
            DLSEditText editTextNickname, DLSEditText editTextPw, DLSEditText editTextReEnterPw,
            DLSEditText editTextUsercode, DLSTextView edittextErrorMessage,
            FrameLayout keyboardContainerUidRegisterOnboarding, LinearLayout layoutNicknameValidation,
            LinearLayout layoutPcodeValidation, LinearLayoutCompat layoutUidDetails, LinearLayout layoutUidValidation,
            AppCompatTextView nicknameValidation11to7char, AppCompatTextView nicknameValidation2NoSpecialChar,
            AppCompatTextView pwdValidation16to30Char, AppCompatTextView pwdValidation2NotSameUserId,
            AppCompatTextView pwdValidation3NoSpecialsBlanks, AppCompatTextView pwdValidationNoContinuousChar,
            ScrollView scrollviewUidDetails, TextView subTitleUidCreation, TextView textViewErrorUid,
            AppCompatTextView uidValidation1OnlyEnglishCharNums, AppCompatTextView uidValidation2CannotBeId,
            AppCompatTextView uidValidation3NotOnlyNumbers, AppCompatTextView uidValidation4SameConsecutiveChar,
            AppCompatTextView uidValidation5NotPcode, AppCompatTextView uidValidation6NoSpecialsBlanks) {
        // ViewDataBinding sets up its root and its listener table here, before any view is stored.
        super(bindingComponent, root, localFieldCount);
        this.bottomLayoutWithActionButtons = bottomLayoutWithActionButtons;
        this.buttonNextStep = buttonNextStep;
        this.buttonReturn = buttonReturn;
        this.editTextNickname = editTextNickname;
        this.editTextPw = editTextPw;
        this.editTextReEnterPw = editTextReEnterPw;
        this.editTextUsercode = editTextUsercode;
        this.edittextErrorMessage = edittextErrorMessage;
        this.keyboardContainerUidRegisterOnboarding = keyboardContainerUidRegisterOnboarding;
        this.layoutNicknameValidation = layoutNicknameValidation;
        this.layoutPcodeValidation = layoutPcodeValidation;
        this.layoutUidDetails = layoutUidDetails;
        this.layoutUidValidation = layoutUidValidation;
        this.nicknameValidation11to7char = nicknameValidation11to7char;
        this.nicknameValidation2NoSpecialChar = nicknameValidation2NoSpecialChar;
        this.pwdValidation16to30Char = pwdValidation16to30Char;
        this.pwdValidation2NotSameUserId = pwdValidation2NotSameUserId;
        this.pwdValidation3NoSpecialsBlanks = pwdValidation3NoSpecialsBlanks;
        this.pwdValidationNoContinuousChar = pwdValidationNoContinuousChar;
        this.scrollviewUidDetails = scrollviewUidDetails;
        this.subTitleUidCreation = subTitleUidCreation;
        this.textViewErrorUid = textViewErrorUid;
        this.uidValidation1OnlyEnglishCharNums = uidValidation1OnlyEnglishCharNums;
        this.uidValidation2CannotBeId = uidValidation2CannotBeId;
        this.uidValidation3NotOnlyNumbers = uidValidation3NotOnlyNumbers;
        this.uidValidation4SameConsecutiveChar = uidValidation4SameConsecutiveChar;
        this.uidValidation5NotPcode = uidValidation5NotPcode;
        this.uidValidation6NoSpecialsBlanks = uidValidation6NoSpecialsBlanks;
    }

    /**
     * Declared without a body. The subclass's version decides whether it stores into viewModel and
     * whether it requests a rebind.
     */
    public abstract void setViewModel(CitiOnboardingViewModel viewModel);
}
