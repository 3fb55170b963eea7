/*
 * Keeps every view of the account-settings summary in a public final field, assigned once by the
 * subclass constructor. It also declares the two variables the screen is bound with: a UserInfoDao
 * and the onboarding view model. Neither variable is assigned in the constructor, so both stay
 * null until the abstract setters are called. The concrete binding decides what a call to either
 * setter does to the views.
 */
package app.binding;

import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.onboarding.CitiOnboardingViewModel;

import com.lorsatix.cardplus.tw.data.model.citionboarding.UserInfoDao;
import com.lorsatix.dlscore.components.button.DLSButton;
import com.lorsatix.dlscore.components.input.DLSTextView;

/**
 * The views of the account-settings summary (R.layout.onboarding_account_settings) that a
 * registration ends on: the user ID, nickname, card, biometric and e-statement rows, the error
 * layout, the buttons; and its variables, the registration (userInfoDao) and the view model.
 */
public abstract class AccountSettingsBindingBase extends ViewDataBinding {
    /**
     * This is the only field whose name starts with an upper-case letter, and Java names are
     * case-sensitive, so code must use this exact spelling.
     */
    public final DLSTextView PersonalAppSettingDataTitle;
    public final ImageView arrowImage;
    /**
     * buttonBack and dialogBtnEnter are the two DLSButton fields; buttonLayout is a LinearLayout,
     * not a button.
     */
    public final DLSButton buttonBack;
    public final LinearLayout buttonLayout;
    public final ConstraintLayout completionTitleLayout;
    public final DLSTextView completionTitleText;
    /**
     * creditCardInactiveHintLayout and creditCardInactiveLayout are two different
     * ConstraintLayouts, so showing or hiding one does not touch the other.
     */
    public final ConstraintLayout creditCardInactiveHintLayout;
    public final DLSTextView creditCardInfoDataTitle;
    public final ConstraintLayout creditCardInactiveLayout;
    public final LinearLayout creditCardSection;
    public final DLSTextView customerAccountText;
    public final DLSTextView customerAccountTitle;
    public final DLSTextView customerCardNumberText;
    public final DLSTextView customerCardNumberTitle;
    public final DLSTextView customerDateText;
    public final DLSTextView customerDateTitle;
    /**
     * customerStatusText is the one customer text with no matching title field. The account, card
     * number, date, e-statement, email, biometric and nickname texts each have one.
     */
    public final DLSTextView customerStatusText;
    public final DLSTextView customerEStatementText;
    public final DLSTextView customerEStatementTitle;
    public final DLSTextView customerEmailText;
    public final DLSTextView customerEmailTitle;
    public final DLSTextView customerEnableBiometricText;
    public final DLSTextView customerEnableBiometricTitle;
    /**
     * As a ScrollView it may hold only one direct child, so views added to it at run time must go
     * inside that child.
     */
    public final ScrollView customerInfoLayout;
    public final DLSTextView customerNicknameText;
    public final DLSTextView customerNicknameTitle;
    public final DLSButton dialogBtnEnter;
    public final DLSTextView digiContent;
    public final ImageView digiCrossImage;
    public final DLSTextView digiDownloadText;
    public final ConstraintLayout digiLayout;
    /**
     * The error icon, layout, title and message are four separate fields, and nothing here links
     * them, so each is shown, hidden or filled on its own.
     */
    public final ImageView errorIcon;
    public final ConstraintLayout errorLayout;
    public final DLSTextView errorMsg;
    public final DLSTextView errorTitle;
    /**
     * A ConstraintLayout Guideline is never drawn. It only gives other views a line to be
     * constrained to, so it has nothing to show or set.
     */
    public final Guideline guideline;
    public final ConstraintLayout infoLayout;
    public final LinearLayout infoLinearlayout;
    public final ConstraintLayout layout;
    public final ConstraintLayout personalAppSettingDataInfoLayout;
    public final ConstraintLayout personalAppSettingDataTitleLayout;
    public final LinearLayout personalSettingSection;
    public final DLSTextView remindWords;
    public final ImageView sectionThirdArrowImage;
    public final ImageView sectionTwoArrowImage;
    public final ImageView topImageVIew;
    public final ConstraintLayout userAccountDataInfoLayout;
    public final DLSTextView userAccountDataTitle;
    public final ConstraintLayout userAccountDataTitleLayout;
    public final LinearLayout userAccountSection;
    /**
     * The screen's only WebView field. Because it is final, the binding always refers to the same
     * view, even when its content is reloaded.
     */
    public final WebView webView;

    /**
     * Protected and not final, so the implementing class can store what the setters receive.
     */
    protected UserInfoDao mUserInfoDao;
    protected CitiOnboardingViewModel mViewModel;

    /**
     * The 51 views come in the same order as the fields are declared, which is not fully
     * alphabetical: creditCardInactiveLayout comes after creditCardInfoDataTitle. Many share a
     * type, so a swapped pair compiles and only shows at run time as the wrong view in a field.
     */
    protected AccountSettingsBindingBase(DataBindingComponent bindingComponent, View root, int localFieldCount,
            DLSTextView PersonalAppSettingDataTitle,
            ImageView arrowImage,
            DLSButton buttonBack,
            LinearLayout buttonLayout,
            ConstraintLayout completionTitleLayout,
            DLSTextView completionTitleText,
            ConstraintLayout creditCardInactiveHintLayout,
            DLSTextView creditCardInfoDataTitle,
            ConstraintLayout creditCardInactiveLayout,
            LinearLayout creditCardSection,
            DLSTextView customerAccountText,
            DLSTextView customerAccountTitle,
            DLSTextView customerCardNumberText,
            DLSTextView customerCardNumberTitle,
            DLSTextView customerDateText,
            DLSTextView customerDateTitle,
            DLSTextView customerStatusText,
            DLSTextView customerEStatementText,
            DLSTextView customerEStatementTitle,
            DLSTextView customerEmailText,
            DLSTextView customerEmailTitle,
            DLSTextView customerEnableBiometricText,
            DLSTextView customerEnableBiometricTitle,
            ScrollView customerInfoLayout,
            DLSTextView customerNicknameText,
            DLSTextView customerNicknameTitle,
            DLSButton dialogBtnEnter,
            DLSTextView digiContent,
            ImageView digiCrossImage,
            DLSTextView digiDownloadText,
            ConstraintLayout digiLayout,
            ImageView errorIcon,
            ConstraintLayout errorLayout,
            DLSTextView errorMsg,
            DLSTextView errorTitle,
            Guideline guideline,
            ConstraintLayout infoLayout,
            LinearLayout infoLinearlayout,
            ConstraintLayout layout,
            ConstraintLayout personalAppSettingDataInfoLayout,
            ConstraintLayout personalAppSettingDataTitleLayout,
            LinearLayout personalSettingSection,
            DLSTextView remindWords,
            ImageView sectionThirdArrowImage,
            ImageView sectionTwoArrowImage,
            ImageView topImageVIew,
            ConstraintLayout userAccountDataInfoLayout,
            DLSTextView userAccountDataTitle,
            ConstraintLayout userAccountDataTitleLayout,
            LinearLayout userAccountSection,
            WebView webView) {
        // Must come first, as Java requires, so ViewDataBinding takes the root and the component
        // before the view fields are set.
        super(bindingComponent, root, localFieldCount);
        this.PersonalAppSettingDataTitle = PersonalAppSettingDataTitle;
        this.arrowImage = arrowImage;
        this.buttonBack = buttonBack;
        this.buttonLayout = buttonLayout;
        this.completionTitleLayout = completionTitleLayout;
        this.completionTitleText = completionTitleText;
        this.creditCardInactiveHintLayout = creditCardInactiveHintLayout;
        this.creditCardInfoDataTitle = creditCardInfoDataTitle;
        this.creditCardInactiveLayout = creditCardInactiveLayout;
        this.creditCardSection = creditCardSection;
        this.customerAccountText = customerAccountText;
        this.customerAccountTitle = customerAccountTitle;
        this.customerCardNumberText = customerCardNumberText;
        this.customerCardNumberTitle = customerCardNumberTitle;
        this.customerDateText = customerDateText;
        this.customerDateTitle = customerDateTitle;
        this.customerStatusText = customerStatusText;
        this.customerEStatementText = customerEStatementText;
        this.customerEStatementTitle = customerEStatementTitle;
        this.customerEmailText = customerEmailText;
        this.customerEmailTitle = customerEmailTitle;
        this.customerEnableBiometricText = customerEnableBiometricText;
        this.customerEnableBiometricTitle = customerEnableBiometricTitle;
        this.customerInfoLayout = customerInfoLayout;
        this.customerNicknameText = customerNicknameText;
        this.customerNicknameTitle = customerNicknameTitle;
        this.dialogBtnEnter = dialogBtnEnter;
        this.digiContent = digiContent;
        this.digiCrossImage = digiCrossImage;
        this.digiDownloadText = digiDownloadText;
        this.digiLayout = digiLayout;
        this.errorIcon = errorIcon;
        this.errorLayout = errorLayout;
        this.errorMsg = errorMsg;
        this.errorTitle = errorTitle;
        this.guideline = guideline;
        this.infoLayout = infoLayout;
        this.infoLinearlayout = infoLinearlayout;
        this.layout = layout;
        this.personalAppSettingDataInfoLayout = personalAppSettingDataInfoLayout;
        this.personalAppSettingDataTitleLayout = personalAppSettingDataTitleLayout;
        this.personalSettingSection = personalSettingSection;
        this.remindWords = remindWords;
        this.sectionThirdArrowImage = sectionThirdArrowImage;
        this.sectionTwoArrowImage = sectionTwoArrowImage;
        this.topImageVIew = topImageVIew;
        this.userAccountDataInfoLayout = userAccountDataInfoLayout;
        this.userAccountDataTitle = userAccountDataTitle;
        this.userAccountDataTitleLayout = userAccountDataTitleLayout;
        this.userAccountSection = userAccountSection;
        this.webView = webView;
    }

    /**
     * Takes the registration data to show. What a call does, including with null, is decided by
     * the implementing class, since this base only declares it.
     */
    public abstract void setUserInfoDao(UserInfoDao userInfoDao);

    /**
     * Takes the onboarding view model; like setUserInfoDao, it has only a signature here.
     */
    public abstract void setViewModel(CitiOnboardingViewModel viewModel);
}
