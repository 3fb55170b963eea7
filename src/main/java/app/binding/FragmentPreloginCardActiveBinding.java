/*
 * Finds the pre-login activation form's four inputs and its button once at construction and
 * exposes them as typed fields; no data flows into the views.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;

import androidx.databinding.DataBindingComponent;

import com.lorsatix.cardplus.tw.R;
import com.lorsatix.cardplus.tw.view.element.InputTextView;

/**
 * Binds the pre-login activation form (R.layout.fragment_prelogin_card_active). It has no binding
 * variables: a pass writes nothing.
 */
public class FragmentPreloginCardActiveBinding extends SimpleDataBinding {
    /**
     * Id-to-slot table for mapBindings: the five views take slots 1 to 5 of a six-slot array, and
     * slot 0 is never read.
     */
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.input_text_id, 1);
        sViewsWithIds.put(R.id.input_text_credit_card, 2);
        sViewsWithIds.put(R.id.input_text_effective_date, 3);
        sViewsWithIds.put(R.id.input_text_active_mima, 4);
        sViewsWithIds.put(R.id.button_active, 5);
    }

    public final InputTextView inputTextId;
    public final InputTextView inputTextCreditCard;
    public final InputTextView inputTextEffectiveDate;
    public final InputTextView inputTextActiveMima;
    public final Button buttonActive;

    public FragmentPreloginCardActiveBinding(DataBindingComponent bindingComponent, View root) {
        // The last argument, 0, is the number of observed fields, as nothing here is watched for
        // changes.
        super(bindingComponent, root, 0);
        Object[] bindings = mapBindings(bindingComponent, root, 6, null, sViewsWithIds);
        inputTextId = (InputTextView) bindings[1];
        inputTextCreditCard = (InputTextView) bindings[2];
        inputTextEffectiveDate = (InputTextView) bindings[3];
        inputTextActiveMima = (InputTextView) bindings[4];
        buttonActive = (Button) bindings[5];
        // Tags the root so the binding can later be looked up from it. invalidateAll then
        // schedules the first pass.
        setRootTag(root);
        invalidateAll();
    }
}
