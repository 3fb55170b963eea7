/*
 * Binds the landline change layout through data binding and routes the Next button's clicks to a
 * stored view model. mapBindings fills seven slots from the view ids in one pass, and the private
 * constructor reads them, sets a click listener that calls back into this binding, then tags the
 * root and invalidates. The view model arrives through setViewModel or setVariable and is read
 * only when Next is pressed.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;

import app.callback.ClickCallbackListener;
import app.editprofile.PhoneViewModel;

import com.lorsatix.cardplus.tw.R;
import com.lorsatix.cardplus.tw.view.element.InputTextView;

/**
 * Binds the home or office landline layout (R.layout.fragment_home_office_modify): the Next
 * button's click goes to the viewModel variable's onButtonClick.
 */
public class FragmentHomeOfficeModifyBinding extends PlainDataBinding implements ClickCallbackListener.ClickCallback {
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.inputTextView_OldPhone, 1);
        sViewsWithIds.put(R.id.text_new_phone_title, 2);
        sViewsWithIds.put(R.id.inputText_CountryCode, 3);
        sViewsWithIds.put(R.id.input_text_area_code, 4);
        sViewsWithIds.put(R.id.inputText_NewPhone, 5);
        sViewsWithIds.put(R.id.input_text_extension, 6);
        sViewsWithIds.put(R.id.button_phone_next, 7);
    }

    public final InputTextView inputTextOldPhone;
    public final TextView textNewPhoneTitle;
    public final InputTextView inputTextCountryCode;
    public final InputTextView inputTextAreaCode;
    public final InputTextView inputTextNewPhone;
    public final InputTextView inputTextExtension;
    public final Button buttonNext;
    private PhoneViewModel viewModel;

    public FragmentHomeOfficeModifyBinding(DataBindingComponent bindingComponent, View root) {
        // 8 slots so the highest used, 7, fits; slot 0 is not read.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, null, sViewsWithIds));
    }

    private FragmentHomeOfficeModifyBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root);
        inputTextOldPhone = (InputTextView) bindings[1];
        textNewPhoneTitle = (TextView) bindings[2];
        inputTextCountryCode = (InputTextView) bindings[3];
        inputTextAreaCode = (InputTextView) bindings[4];
        inputTextNewPhone = (InputTextView) bindings[5];
        inputTextExtension = (InputTextView) bindings[6];
        buttonNext = (Button) bindings[7];
        // The listener passes source id 1 back to onClick, which ignores it since Next is the only
        // button wired this way.
        buttonNext.setOnClickListener(new ClickCallbackListener(this, 1));
        setRootTag(root);
        invalidateAll();
    }

    public PhoneViewModel getViewModel() {
        return viewModel;
    }

    public void setViewModel(PhoneViewModel viewModel) {
        this.viewModel = viewModel;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Only variable id 41 is accepted; any other id returns false and leaves the view model as
        // it was. A value that is not a PhoneViewModel makes the cast throw.
        if (variableId == 41) {
            setViewModel((PhoneViewModel) variable);
            return true;
        }
        return false;
    }

    /** The view model is read at click time, so no view depends on it. */
    @Override
    public void onClick(int sourceId, View view) {
        // A click before any view model is set does nothing.
        if (viewModel != null) {
            viewModel.onButtonClick();
        }
    }
}
