/*
 * Binds an account-settings screen. It keeps references to 52 layout views and takes two
 * variables, a UserInfoDao and an onboarding view model, then copies account, card,
 * biometric-setting, progress and date values into the text and visibility of eleven of those
 * views. Setters and LiveData callbacks only OR bits into mDirtyFlags and ask for a rebind.
 * executeBindings later takes a snapshot of those bits, clears them, and uses them to choose which
 * view groups to refresh. The dao bit (0x4) and invalidateAll (0x10) drive the user-data views,
 * while the view model bit (0x8) with 0x1 or 0x2 drives the progress and date views, whose
 * LiveData are re-observed under local slots 0 and 1.
 */
package app.binding;

import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.databinding.library.baseAdapters.BR;
import androidx.lifecycle.LiveData;

import app.onboarding.CitiOnboardingViewModel;

import com.lorsatix.cardplus.tw.data.model.citionboarding.CreditCardInfoData;
import com.lorsatix.cardplus.tw.data.model.citionboarding.PersonalAppSettingData;
import com.lorsatix.cardplus.tw.data.model.citionboarding.UserAccountData;
import com.lorsatix.cardplus.tw.data.model.citionboarding.UserInfoDao;

public class AccountSettingsBinding extends AccountSettingsBindingBase {

    /**
     * Null because this layout includes no other binding layouts, so mapBindings treats every slot
     * as a plain view.
     */
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts INCLUDES;

    /**
     * Maps view ids to slots 12–51 of the bindings array for views that carry an id but no binding
     * expression; slots 0–11 are located by their binding tags instead.
     */
    private static final android.util.SparseIntArray SPARSE_VIEW_IDS;

    /**
     * Pending-change bits, always read and written under synchronized(this): 0x1 progress LiveData
     * changed, 0x2 date LiveData changed, 0x4 UserInfoDao set, 0x8 view model set, 0x10 full
     * invalidation. It starts with every bit set until the constructor's invalidateAll replaces it
     * with 0x10.
     */
    private long mDirtyFlags = -1L;

    /**
     * Slot 0 of the bindings array; only its binding tag is cleared, and no values are bound to
     * it.
     */
    private final androidx.constraintlayout.widget.ConstraintLayout rootLayout;

    static {
        INCLUDES = null;
        SPARSE_VIEW_IDS = new android.util.SparseIntArray();
        SPARSE_VIEW_IDS.put(com.lorsatix.cardplus.tw.R.id.errorLayout, 12);
        SPARSE_VIEW_IDS.put(com.lorsatix.cardplus.tw.R.id.errorIcon, 13);
        SPARSE_VIEW_IDS.put(com.lorsatix.cardplus.tw.R.id.errorTitle, 14);
        SPARSE_VIEW_IDS.put(com.lorsatix.cardplus.tw.R.id.errorMsg, 15);
        SPARSE_VIEW_IDS.put(com.lorsatix.cardplus.tw.R.id.buttonBack, 16);
        SPARSE_VIEW_IDS.put(com.lorsatix.cardplus.tw.R.id.layout, 17);
        SPARSE_VIEW_IDS.put(com.lorsatix.cardplus.tw.R.id.customerInfoLayout, 18);
        SPARSE_VIEW_IDS.put(com.lorsatix.cardplus.tw.R.id.topImageVIew, 19);
        SPARSE_VIEW_IDS.put(com.lorsatix.cardplus.tw.R.id.completionTitleLayout, 20);
        SPARSE_VIEW_IDS.put(com.lorsatix.cardplus.tw.R.id.completionTitleText, 21);
        SPARSE_VIEW_IDS.put(com.lorsatix.cardplus.tw.R.id.infoLayout, 22);
        SPARSE_VIEW_IDS.put(com.lorsatix.cardplus.tw.R.id.infoLinearlayout, 23);
        SPARSE_VIEW_IDS.put(com.lorsatix.cardplus.tw.R.id.userAccountSection, 24);
        SPARSE_VIEW_IDS.put(com.lorsatix.cardplus.tw.R.id.userAccountDataTitleLayout, 25);
        SPARSE_VIEW_IDS.put(com.lorsatix.cardplus.tw.R.id.userAccountDataTitle, 26);
        SPARSE_VIEW_IDS.put(com.lorsatix.cardplus.tw.R.id.arrowImage, 27);
        SPARSE_VIEW_IDS.put(com.lorsatix.cardplus.tw.R.id.userAccountDataInfoLayout, 28);
        SPARSE_VIEW_IDS.put(com.lorsatix.cardplus.tw.R.id.customerAccountTitle, 29);
        SPARSE_VIEW_IDS.put(com.lorsatix.cardplus.tw.R.id.personalSettingSection, 30);
        SPARSE_VIEW_IDS.put(com.lorsatix.cardplus.tw.R.id.personalAppSettingDataTitleLayout, 31);
        SPARSE_VIEW_IDS.put(com.lorsatix.cardplus.tw.R.id.PersonalAppSettingDataTitle, 32);
        SPARSE_VIEW_IDS.put(com.lorsatix.cardplus.tw.R.id.sectionTwoArrowImage, 33);
        SPARSE_VIEW_IDS.put(com.lorsatix.cardplus.tw.R.id.personalAppSettingDataInfoLayout, 34);
        SPARSE_VIEW_IDS.put(com.lorsatix.cardplus.tw.R.id.customerEnableBiometricTitle, 35);
        SPARSE_VIEW_IDS.put(com.lorsatix.cardplus.tw.R.id.customerEStatementTitle, 36);
        SPARSE_VIEW_IDS.put(com.lorsatix.cardplus.tw.R.id.customerEStatementText, 37);
        SPARSE_VIEW_IDS.put(com.lorsatix.cardplus.tw.R.id.customerEmailTitle, 38);
        SPARSE_VIEW_IDS.put(com.lorsatix.cardplus.tw.R.id.customerEmailText, 39);
        SPARSE_VIEW_IDS.put(com.lorsatix.cardplus.tw.R.id.creditCardSection, 40);
        SPARSE_VIEW_IDS.put(com.lorsatix.cardplus.tw.R.id.creditCardInfoDataTitle, 41);
        SPARSE_VIEW_IDS.put(com.lorsatix.cardplus.tw.R.id.sectionThirdArrowImage, 42);
        SPARSE_VIEW_IDS.put(com.lorsatix.cardplus.tw.R.id.remindWords, 43);
        SPARSE_VIEW_IDS.put(com.lorsatix.cardplus.tw.R.id.digiLayout, 44);
        SPARSE_VIEW_IDS.put(com.lorsatix.cardplus.tw.R.id.digiCrossImage, 45);
        SPARSE_VIEW_IDS.put(com.lorsatix.cardplus.tw.R.id.guideline, 46);
        SPARSE_VIEW_IDS.put(com.lorsatix.cardplus.tw.R.id.digiContent, 47);
        SPARSE_VIEW_IDS.put(com.lorsatix.cardplus.tw.R.id.digiDownloadText, 48);
        SPARSE_VIEW_IDS.put(com.lorsatix.cardplus.tw.R.id.buttonLayout, 49);
        SPARSE_VIEW_IDS.put(com.lorsatix.cardplus.tw.R.id.dialog_btn_enter, 50);
        SPARSE_VIEW_IDS.put(com.lorsatix.cardplus.tw.R.id.webView, 51);
    }

    public AccountSettingsBinding(@androidx.annotation.NonNull
                                  androidx.databinding.DataBindingComponent bindingComponent,
                                  @androidx.annotation.NonNull
                                  android.view.View root) {
        // 52 is the bindings array size: slot 0 is the root, slots 1–11 are the views that
        // executeBindings writes, and slots 12–51 come from SPARSE_VIEW_IDS.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 52, INCLUDES,
                SPARSE_VIEW_IDS));
    }

    private AccountSettingsBinding(androidx.databinding.DataBindingComponent bindingComponent,
                                   android.view.View root, Object[] bindings) {
        // The 2 reserves two local observer slots, matching the progress-state and date LiveData
        // registered under ids 0 and 1 in executeBindings. Each cast must match the view class at
        // that slot in the layout, or construction throws ClassCastException.
        super(bindingComponent, root, 2
                , (com.lorsatix.dlscore.components.input.DLSTextView) bindings[32]
                , (android.widget.ImageView) bindings[27]
                , (com.lorsatix.dlscore.components.button.DLSButton) bindings[16]
                , (android.widget.LinearLayout) bindings[49]
                , (androidx.constraintlayout.widget.ConstraintLayout) bindings[20]
                , (com.lorsatix.dlscore.components.input.DLSTextView) bindings[21]
                , (androidx.constraintlayout.widget.ConstraintLayout) bindings[6]
                , (com.lorsatix.dlscore.components.input.DLSTextView) bindings[41]
                , (androidx.constraintlayout.widget.ConstraintLayout) bindings[5]
                , (android.widget.LinearLayout) bindings[40]
                , (com.lorsatix.dlscore.components.input.DLSTextView) bindings[1]
                , (com.lorsatix.dlscore.components.input.DLSTextView) bindings[29]
                , (com.lorsatix.dlscore.components.input.DLSTextView) bindings[11]
                , (com.lorsatix.dlscore.components.input.DLSTextView) bindings[10]
                , (com.lorsatix.dlscore.components.input.DLSTextView) bindings[9]
                , (com.lorsatix.dlscore.components.input.DLSTextView) bindings[8]
                , (com.lorsatix.dlscore.components.input.DLSTextView) bindings[7]
                , (com.lorsatix.dlscore.components.input.DLSTextView) bindings[37]
                , (com.lorsatix.dlscore.components.input.DLSTextView) bindings[36]
                , (com.lorsatix.dlscore.components.input.DLSTextView) bindings[39]
                , (com.lorsatix.dlscore.components.input.DLSTextView) bindings[38]
                , (com.lorsatix.dlscore.components.input.DLSTextView) bindings[4]
                , (com.lorsatix.dlscore.components.input.DLSTextView) bindings[35]
                , (android.widget.ScrollView) bindings[18]
                , (com.lorsatix.dlscore.components.input.DLSTextView) bindings[3]
                , (com.lorsatix.dlscore.components.input.DLSTextView) bindings[2]
                , (com.lorsatix.dlscore.components.button.DLSButton) bindings[50]
                , (com.lorsatix.dlscore.components.input.DLSTextView) bindings[47]
                , (android.widget.ImageView) bindings[45]
                , (com.lorsatix.dlscore.components.input.DLSTextView) bindings[48]
                , (androidx.constraintlayout.widget.ConstraintLayout) bindings[44]
                , (android.widget.ImageView) bindings[13]
                , (androidx.constraintlayout.widget.ConstraintLayout) bindings[12]
                , (com.lorsatix.dlscore.components.input.DLSTextView) bindings[15]
                , (com.lorsatix.dlscore.components.input.DLSTextView) bindings[14]
                , (androidx.constraintlayout.widget.Guideline) bindings[46]
                , (androidx.constraintlayout.widget.ConstraintLayout) bindings[22]
                , (android.widget.LinearLayout) bindings[23]
                , (androidx.constraintlayout.widget.ConstraintLayout) bindings[17]
                , (androidx.constraintlayout.widget.ConstraintLayout) bindings[34]
                , (androidx.constraintlayout.widget.ConstraintLayout) bindings[31]
                , (android.widget.LinearLayout) bindings[30]
                , (com.lorsatix.dlscore.components.input.DLSTextView) bindings[43]
                , (android.widget.ImageView) bindings[42]
                , (android.widget.ImageView) bindings[33]
                , (android.widget.ImageView) bindings[19]
                , (androidx.constraintlayout.widget.ConstraintLayout) bindings[28]
                , (com.lorsatix.dlscore.components.input.DLSTextView) bindings[26]
                , (androidx.constraintlayout.widget.ConstraintLayout) bindings[25]
                , (android.widget.LinearLayout) bindings[24]
                , (android.webkit.WebView) bindings[51]
        );
        // Clears the binding tags that mapBindings matched for slots 1–11; these eleven views are
        // exactly the ones executeBindings writes to.
        this.creditCardInactiveLayout.setTag(null);
        this.creditCardInactiveHintLayout.setTag(null);
        this.customerAccountText.setTag(null);
        this.customerDateText.setTag(null);
        this.customerDateTitle.setTag(null);
        this.customerCardNumberText.setTag(null);
        this.customerCardNumberTitle.setTag(null);
        this.customerStatusText.setTag(null);
        this.customerEnableBiometricText.setTag(null);
        this.customerNicknameText.setTag(null);
        this.customerNicknameTitle.setTag(null);
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        // Tags the root view with this binding so the binding can later be looked up from the
        // view.
        setRootTag(root);
        // Forces a first full bind: bit 0x10 makes every group in executeBindings run even before
        // any variable is set, so null defaults are applied to the views.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // This assigns rather than ORs. 0x10 alone matches all three masks used in
            // executeBindings (0x14, 0x19 and 0x1a), so every view group is rebound.
            mDirtyFlags = 0x10L;
        }
        // requestRebind schedules executeBindings rather than running it here, so several setter
        // calls in a row fold into one pass.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // True while any bit, including those set by the LiveData callbacks, has not yet been
            // consumed by executeBindings.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @androidx.annotation.Nullable
                               Object variable) {
        boolean variableSet = true;
        // 39 and 40 are the same variable ids the setters pass to notifyPropertyChanged. Any other
        // id returns false so the caller learns the variable is not part of this layout. A value
        // of the wrong type throws ClassCastException on the cast.
        if (39 == variableId) {
            setUserInfoDao((com.lorsatix.cardplus.tw.data.model.citionboarding.UserInfoDao) variable);
        } else if (40 == variableId) {
            setViewModel((CitiOnboardingViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setUserInfoDao(UserInfoDao userInfoDao) {
        // The dao is stored but not observed, so later changes inside it only show after another
        // set or invalidateAll. Bit 0x4 makes the next pass rebuild the account, card, biometric
        // and nickname views, but not the LiveData-driven ones.
        this.mUserInfoDao = userInfoDao;
        synchronized (this) {
            mDirtyFlags |= 0x4L;
        }
        // Tells property-change listeners of this binding that variable 39 now holds a new value.
        notifyPropertyChanged(39);
        super.requestRebind();
    }

    @Override
    public void setViewModel(CitiOnboardingViewModel viewModel) {
        // Bit 0x8 matches both 0x19 and 0x1a, so the next pass re-reads both LiveData from the new
        // view model and re-registers slots 0 and 1 on them.
        this.mViewModel = viewModel;
        synchronized (this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(40);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Called when an observed LiveData emits. localFieldId is the slot given to
        // updateLiveDataRegistration: 0 for progress state, 1 for date text. A true return tells
        // the base class a rebind is needed; any other slot returns false.
        switch (localFieldId) {
            case 0:
                return onChangeDataBoolean((androidx.lifecycle.LiveData<java.lang.Boolean>) object, fieldId);
            case 1:
                return onChangeDataString((androidx.lifecycle.LiveData<java.lang.String>) object, fieldId);
        }
        return false;
    }

    private boolean onChangeDataBoolean(androidx.lifecycle.LiveData<java.lang.Boolean> object, int fieldId) {
        // Only a whole-object change (BR._all) counts, which is what a LiveData emission reports.
        // Bit 0x1 makes the next pass redo the progress visibilities without touching the user
        // data.
        if (fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeDataString(androidx.lifecycle.LiveData<java.lang.String> object, int fieldId) {
        // Bit 0x2 falls inside mask 0x1a only, so a date emission rewrites just customerDateText
        // and skips the progress and user-data work.
        if (fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // The snapshot and clear happen under the lock, so a change that arrives while views are
        // being set ORs fresh bits and triggers another pass instead of being lost.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Each variable is read once into a local, so a setter running during this pass cannot
        // leave the views showing a mix of old and new objects.
        UserInfoDao userInfoDao = mUserInfoDao;
        CitiOnboardingViewModel viewModel = mViewModel;
        CreditCardInfoData userInfoDaoCreditCardInfoData = null;
        UserAccountData userInfoDaoUserAccountData = null;
        PersonalAppSettingData userInfoDaoPersonalAppSettingData = null;
        boolean cardActivated = false;
        boolean cardNotActivated = false;
        String userInfoDaoConvertMaskCreditNum = null;
        String userInfoDaoGetUserCode = null;
        String userInfoDaoGetNickname = null;
        boolean enabledBiometric = false;
        String enabledBiometricText = null;
        // Visibility values use the View constants by number: 0 is VISIBLE and 8 is GONE.
        int nicknameVisibility = 0;
        int progressStateFalseVisibility = 0;
        int progressStateTrueVisibility = 0;
        String viewModelDateTimeTextValue = null;
        boolean cardInactiveToggle = false;
        int cardInactiveVisibility = 0;

        // Runs for bit 0x4 (dao set) or 0x10 (invalidateAll). Each nested object is read only when
        // its parent is non-null. A null dao therefore leaves the code, number and nickname null,
        // biometric false and card activated false.
        if ((dirtyFlags & 0x14L) != 0) {
            if (userInfoDao != null) {
                userInfoDaoCreditCardInfoData = userInfoDao.getCreditCardInfoData();
                userInfoDaoUserAccountData = userInfoDao.getUserAccountData();
                userInfoDaoPersonalAppSettingData = userInfoDao.getPersonalAppSettingData();
            }

            if (userInfoDaoCreditCardInfoData != null) {
                cardActivated = userInfoDaoCreditCardInfoData.isCardActivated();
                userInfoDaoConvertMaskCreditNum = userInfoDaoCreditCardInfoData.convertMaskCreditNum();
            }

            if (userInfoDaoUserAccountData != null) {
                userInfoDaoGetUserCode = userInfoDaoUserAccountData.getUserCode();
                userInfoDaoGetNickname = userInfoDaoUserAccountData.getNickname();
            }

            if (userInfoDaoPersonalAppSettingData != null) {
                enabledBiometric = userInfoDaoPersonalAppSettingData.isEnabledBiometric();
            }
            if ((dirtyFlags & 0x14L) != 0) {
                if (enabledBiometric) {
                    dirtyFlags |= 0x40L;
                } else {
                    dirtyFlags |= 0x20L;
                }
            }

            // Missing credit-card data also counts as not activated, so this is true whenever
            // userInfoDaoCreditCardInfoData is null.
            cardNotActivated = !cardActivated;
            // enabledBiometric ? yes : no
            enabledBiometricText = enabledBiometric
                    ? customerEnableBiometricText.getResources().getString(com.lorsatix.cardplus.tw.R.string.yes)
                    : customerEnableBiometricText.getResources().getString(com.lorsatix.cardplus.tw.R.string.no);
            if ((dirtyFlags & 0x14L) != 0) {
                if (cardNotActivated) {
                    dirtyFlags |= 0x4000L;
                } else {
                    dirtyFlags |= 0x2000L;
                }
            }

            // Null and empty both give length 0. A nickname of "" gives visibility 8, hiding both
            // the nickname text and its title, while "ab" gives 0.
            boolean nicknameNotEmpty = (userInfoDaoGetNickname != null ? userInfoDaoGetNickname.length() : 0) != 0;
            if ((dirtyFlags & 0x14L) != 0) {
                if (nicknameNotEmpty) {
                    dirtyFlags |= 0x100L;
                } else {
                    dirtyFlags |= 0x80L;
                }
            }
            // nickname shown only when not empty
            nicknameVisibility = nicknameNotEmpty ? 0 : 8;
        }

        // Runs for 0x1, 0x2, 0x8 or 0x10. Inside it, 0x19 covers progress state and 0x1a covers
        // the date, so a date emission (0x2) skips the progress block.
        if ((dirtyFlags & 0x1bL) != 0) {
            if ((dirtyFlags & 0x19L) != 0) {
                LiveData<Boolean> viewModelGetProgressState = null;
                if (viewModel != null) {
                    viewModelGetProgressState = viewModel.getProgressStateLiveData();
                }
                // Re-registering on every pass keeps slot 0 observing the current view model's
                // LiveData. A null argument leaves the slot with no source, so no further progress
                // callbacks arrive.
                updateLiveDataRegistration(0, viewModelGetProgressState);

                // safeUnbox turns a missing value or a missing LiveData into false. Until progress
                // state emits true, the date and card-number rows are GONE and the status text is
                // VISIBLE.
                boolean progressState = ViewDataBinding.safeUnbox(viewModelGetProgressState != null ? viewModelGetProgressState.getValue() : null);
                if ((dirtyFlags & 0x19L) != 0) {
                    if (progressState) {
                        dirtyFlags |= 0x400L;
                        dirtyFlags |= 0x10000L;
                    } else {
                        dirtyFlags |= 0x200L;
                        dirtyFlags |= 0x8000L;
                    }
                }

                // progressState ? GONE : VISIBLE
                progressStateFalseVisibility = progressState ? 8 : 0;
                // progressState ? VISIBLE : GONE
                progressStateTrueVisibility = progressState ? 0 : 8;
            }
            if ((dirtyFlags & 0x1aL) != 0) {
                LiveData<String> viewModelGetDateTimeText = null;
                if (viewModel != null) {
                    viewModelGetDateTimeText = viewModel.getDateTimeLiveData();
                }
                // Slot 1 follows the date LiveData the same way slot 0 follows progress; a null
                // view model leaves the date text null.
                updateLiveDataRegistration(1, viewModelGetDateTimeText);

                if (viewModelGetDateTimeText != null) {
                    viewModelDateTimeTextValue = viewModelGetDateTimeText.getValue();
                }
            }
        }

        // 0x4000 is set above only for a card that is not activated, so isCardInactiveToggle is
        // read only then. The card data can only be non-null here if the 0x14 group ran.
        if ((dirtyFlags & 0x4000L) != 0 && userInfoDaoCreditCardInfoData != null) {
            cardInactiveToggle = userInfoDaoCreditCardInfoData.isCardInactiveToggle();
        }
        // Worked cases: a card that is not activated with the toggle true keeps visibility 0 and
        // shows both inactive layouts. The toggle false, an activated card or absent card data all
        // end at 8.
        if ((dirtyFlags & 0x14L) != 0) {
            // !cardActivated ? cardInactiveToggle : false
            if (!cardNotActivated) {
                cardInactiveToggle = false;
            }
            if ((dirtyFlags & 0x14L) != 0) {
                if (cardInactiveToggle) {
                    dirtyFlags |= 0x1000L;
                } else {
                    dirtyFlags |= 0x800L;
                }
            }
            if (!cardInactiveToggle) {
                cardInactiveVisibility = 8;
            }
        }

        // Applied only when the user-data group ran, so a LiveData emission never overwrites these
        // views with the empty local defaults.
        if ((dirtyFlags & 0x14L) != 0) {
            this.creditCardInactiveLayout.setVisibility(cardInactiveVisibility);
            this.creditCardInactiveHintLayout.setVisibility(cardInactiveVisibility);
            TextViewBindingAdapter.setText(this.customerAccountText, userInfoDaoGetUserCode);
            TextViewBindingAdapter.setText(this.customerCardNumberText, userInfoDaoConvertMaskCreditNum);
            TextViewBindingAdapter.setText(this.customerEnableBiometricText, enabledBiometricText);
            TextViewBindingAdapter.setText(this.customerNicknameText, userInfoDaoGetNickname);
            this.customerNicknameText.setVisibility(nicknameVisibility);
            this.customerNicknameTitle.setVisibility(nicknameVisibility);
        }
        if ((dirtyFlags & 0x1aL) != 0) {
            // Receives null when the view model or its date LiveData is absent or has no value
            // yet.
            TextViewBindingAdapter.setText(this.customerDateText, viewModelDateTimeTextValue);
        }
        if ((dirtyFlags & 0x19L) != 0) {
            // customerStatusText always takes the opposite visibility of the date and card-number
            // rows, so exactly one of the two groups is shown.
            this.customerDateText.setVisibility(progressStateTrueVisibility);
            this.customerDateTitle.setVisibility(progressStateTrueVisibility);
            this.customerCardNumberText.setVisibility(progressStateTrueVisibility);
            this.customerCardNumberTitle.setVisibility(progressStateTrueVisibility);
            this.customerStatusText.setVisibility(progressStateFalseVisibility);
        }
    }
}
