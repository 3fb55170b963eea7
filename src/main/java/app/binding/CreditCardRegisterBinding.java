/*
 * Connects the card page to the onboarding view model through two LiveData sources: one carries
 * per-field validation codes, the other the card-status answer. Setting vm asks for a rebind. bind
 * then registers both sources in their local field slots and redraws the two error lines and the
 * inactive-card message from their current values. showCode turns a code into either a visible
 * message or a hidden, emptied line.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;
import androidx.databinding.DataBindingComponent;
import androidx.lifecycle.LiveData;

import app.onboarding.CitiOnboardingViewModel;

import com.lorsatix.cardplus.tw.R;
import com.lorsatix.cardplus.tw.data.model.citionboarding.cardstatus.CardActiveResponseData;
import com.lorsatix.cardplus.tw.data.model.citionboarding.cardstatus.CardInfoValidation;
import com.lorsatix.dlscore.components.checkbox.DLSCheckBox;
import com.lorsatix.dlscore.components.input.DLSEditText;

/**
 * Binds the registration's card page (R.layout.fragment_credit_card_register_onboarding) to its
 * view model (vm): each field's error line shows the field's validation code while that code is a
 * message (not "success" or "not validated"), and the inactive-card notice names the card the bank
 * checked. Local field 0 is the card validation, 1 the card-status answer.
 */
public class CreditCardRegisterBinding extends SimpleDataBinding {
    /**
     * Validation codes that mean no message. They are compared with equals, so case and spacing
     * must match exactly.
     */
    private static final String SUCCESS = "success";
    private static final String NOT_VALIDATED = "not validated";
    /**
     * Maps view ids to slots 1 to 15 of the array mapBindings returns; slot 0 is not used.
     */
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.tv_title, 1);
        sViewsWithIds.put(R.id.tv_activate_card_notice, 2);
        sViewsWithIds.put(R.id.edit_text_credit_card_number, 3);
        sViewsWithIds.put(R.id.et_cardnumber_error, 4);
        sViewsWithIds.put(R.id.edit_text_credit_card_validity, 5);
        sViewsWithIds.put(R.id.et_card_validity_error, 6);
        sViewsWithIds.put(R.id.layout_card_inactive, 7);
        sViewsWithIds.put(R.id.tv_card_inactive_message, 8);
        sViewsWithIds.put(R.id.toggle_card_inactive, 9);
        sViewsWithIds.put(R.id.cb_agree_terms, 10);
        sViewsWithIds.put(R.id.tv_terms, 11);
        sViewsWithIds.put(R.id.tv_agree_terms_error, 12);
        sViewsWithIds.put(R.id.progress_bar, 13);
        sViewsWithIds.put(R.id.btn_back, 14);
        sViewsWithIds.put(R.id.btn_next, 15);
    }

    public final TextView tvTitle;
    public final TextView tvActivateCardNotice;
    public final DLSEditText editTextCreditCardNumber;
    public final TextView etCardnumberError;
    public final DLSEditText editTextCreditCardValidity;
    public final TextView etCardValidityError;
    public final LinearLayout layoutCardInactive;
    public final TextView tvCardInactiveMessage;
    public final SwitchCompat toggleCardInactive;
    public final DLSCheckBox cbAgreeTerms;
    public final TextView tvTerms;
    public final TextView tvAgreeTermsError;
    public final ProgressBar progressBar;
    public final Button btnBack;
    public final Button btnNext;
    private CitiOnboardingViewModel mVm;

    public CreditCardRegisterBinding(DataBindingComponent bindingComponent, View root) {
        // 2 reserves the two local field slots that bind registers LiveData in.
        super(bindingComponent, root, 2);
        // Asks for 16 slots, one more than the highest index in the table.
        Object[] bindings = mapBindings(bindingComponent, root, 16, null, sViewsWithIds);
        tvTitle = (TextView) bindings[1];
        tvActivateCardNotice = (TextView) bindings[2];
        editTextCreditCardNumber = (DLSEditText) bindings[3];
        etCardnumberError = (TextView) bindings[4];
        editTextCreditCardValidity = (DLSEditText) bindings[5];
        etCardValidityError = (TextView) bindings[6];
        layoutCardInactive = (LinearLayout) bindings[7];
        tvCardInactiveMessage = (TextView) bindings[8];
        toggleCardInactive = (SwitchCompat) bindings[9];
        cbAgreeTerms = (DLSCheckBox) bindings[10];
        tvTerms = (TextView) bindings[11];
        tvAgreeTermsError = (TextView) bindings[12];
        progressBar = (ProgressBar) bindings[13];
        btnBack = (Button) bindings[14];
        btnNext = (Button) bindings[15];
        setRootTag(root);
        invalidateAll();
    }

    /**
     * invalidateAll asks for a rebind against the new model. With vm null, bind empties and hides
     * both error lines and formats the message with an empty name.
     */
    public void setVm(CitiOnboardingViewModel vm) {
        mVm = vm;
        invalidateAll();
    }

    @Override
    protected void bind() {
        // Each source is registered before its value is read. Passing null to
        // updateLiveDataRegistration drops any source registered earlier in that slot, so a
        // replaced or cleared vm stops being observed.
        LiveData<CardInfoValidation> validationLive = mVm == null ? null : mVm.getCardInfoValidationLiveData();
        updateLiveDataRegistration(0, validationLive);
        CardInfoValidation validation = validationLive == null ? null : validationLive.getValue();
        // Number and expiry errors come from the same validation object, so one update redraws
        // both lines.
        showCode(etCardnumberError, validation == null ? null : validation.getCardNumberValidationCode());
        showCode(etCardValidityError, validation == null ? null : validation.getCardExpiryVaidationCode());

        LiveData<CardActiveResponseData> cardLive = mVm == null ? null : mVm.getCardActiveResult();
        updateLiveDataRegistration(1, cardLive);
        CardActiveResponseData card = cardLive == null ? null : cardLive.getValue();
        // Null at any level of the answer gives no name, and an empty string is passed instead,
        // because string formatting would print a null argument as the word null.
        String cardName = card == null || card.getCardActiveResponse() == null ? null : card.getCardActiveResponse().getCcDesc();
        tvCardInactiveMessage.setText(tvCardInactiveMessage.getResources().getString(R.string.onboarding_card_inactive_message,
                cardName == null ? "" : cardName));
    }

    /**
     * Example: null, "success" or "not validated" empty the line and hide it with GONE so it takes
     * no space. Any other code, such as "Invalid card number", is shown as the message itself.
     */
    private static void showCode(TextView errorView, String code) {
        boolean message = code != null && !code.equals(SUCCESS) && !code.equals(NOT_VALIDATED);
        errorView.setText(message ? code : "");
        errorView.setVisibility(message ? View.VISIBLE : View.GONE);
    }
}
