/*
 * Connects the stand-alone activation form to its view model. setViewModel stores the model and
 * schedules a pass. In each pass, bind re-registers the model's card validation LiveData as local
 * field 0, so a new value triggers another pass. It then reads the current value and shows or
 * hides the three error texts. The error text is the validation code itself, so codes that are
 * messages are displayed as they are.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.lifecycle.LiveData;

import app.creditcard.viewmodel.StandAloneCreditCardViewModel;

import com.lorsatix.cardplus.tw.R;
import com.lorsatix.cardplus.tw.data.model.citionboarding.cardstatus.CardInfoValidation;
import com.lorsatix.dlscore.components.input.DLSEditText;

/**
 * Binds the stand-alone activation page (R.layout.fragment_stand_alone_credit_card) to its view
 * model: each field's error line shows the field's validation code while that code is a message
 * (not "success" or "not validated"). Local field 0 is the view model's card validation.
 */
public class FragmentStandAloneCreditCardBinding extends SimpleDataBinding {
    /**
     * Id-to-slot map for mapBindings: nine views take slots 1 to 9 of a ten-slot array.
     */
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.close_button, 1);
        sViewsWithIds.put(R.id.edit_text_credit_card_number, 2);
        sViewsWithIds.put(R.id.error_card_number, 3);
        sViewsWithIds.put(R.id.edit_text_credit_card_validity, 4);
        sViewsWithIds.put(R.id.error_card_validity, 5);
        sViewsWithIds.put(R.id.edit_text_credit_card_pin, 6);
        sViewsWithIds.put(R.id.error_card_pin, 7);
        sViewsWithIds.put(R.id.button_next, 8);
        sViewsWithIds.put(R.id.keyboard_container_stand_alone_credit_card, 9);
    }

    public final TextView closeButton;
    public final DLSEditText editTextCreditCardNumber;
    public final TextView errorCardNumber;
    public final DLSEditText editTextCreditCardValidity;
    public final TextView errorCardValidity;
    public final DLSEditText editTextCreditCardPin;
    public final TextView errorCardPin;
    public final Button buttonNext;
    public final FrameLayout keyboardContainerStandAloneCreditCard;
    /**
     * Null until setViewModel is called. bind treats a null model as having no validation, which
     * hides all three errors.
     */
    private StandAloneCreditCardViewModel mViewModel;

    public FragmentStandAloneCreditCardBinding(DataBindingComponent bindingComponent, View root) {
        // The 1 reserves one observed field: the LiveData slot 0 that bind registers.
        super(bindingComponent, root, 1);
        Object[] bindings = mapBindings(bindingComponent, root, 10, null, sViewsWithIds);
        closeButton = (TextView) bindings[1];
        editTextCreditCardNumber = (DLSEditText) bindings[2];
        errorCardNumber = (TextView) bindings[3];
        editTextCreditCardValidity = (DLSEditText) bindings[4];
        errorCardValidity = (TextView) bindings[5];
        editTextCreditCardPin = (DLSEditText) bindings[6];
        errorCardPin = (TextView) bindings[7];
        buttonNext = (Button) bindings[8];
        keyboardContainerStandAloneCreditCard = (FrameLayout) bindings[9];
        setRootTag(root);
        invalidateAll();
    }

    public void setViewModel(StandAloneCreditCardViewModel viewModel) {
        mViewModel = viewModel;
        // Needed so the next pass registers the new model's LiveData in place of the old one.
        invalidateAll();
    }

    @Override
    protected void bind() {
        LiveData<CardInfoValidation> live = mViewModel == null ? null : mViewModel.getCardInfoValidation();
        // Replaces whatever slot 0 watched, and with null it stops watching. LiveData changes
        // reach the binding only while a lifecycle owner is set on it.
        updateLiveDataRegistration(0, live);
        CardInfoValidation validation = live == null ? null : live.getValue();
        showCode(errorCardNumber, validation == null ? null : validation.getCardNumberValidationCode());
        showCode(errorCardValidity, validation == null ? null : validation.getCardExpiryVaidationCode());
        showCode(errorCardPin, validation == null ? null : validation.getCardPinValidationCode());
    }

    private static void showCode(TextView errorView, String code) {
        // A null code, or one equal to SUCCESS or NOT_VALIDATED, gives false, so the view is
        // emptied and gone. Any other string, such as an error message, becomes the text and is
        // made visible.
        boolean message = code != null && !code.equals(StandAloneCreditCardViewModel.SUCCESS)
                && !code.equals(StandAloneCreditCardViewModel.NOT_VALIDATED);
        errorView.setText(message ? code : "");
        errorView.setVisibility(message ? View.VISIBLE : View.GONE);
    }
}
