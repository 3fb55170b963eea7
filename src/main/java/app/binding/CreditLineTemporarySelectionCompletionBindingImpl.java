/*
 * Binds the temporary credit-line completion layout by looking up each view by id and handing them
 * all to the superclass constructor; nothing is observed and no expressions run, so every binding
 * hook here is a no-op or returns false.
 */
package app.binding;

import android.view.View;

import androidx.databinding.DataBindingComponent;

import com.lorsatix.cardplus.tw.R;

/** The binding of fragment_credit_line_temporary_selection_completion.xml: its views, no expressions. */
public class CreditLineTemporarySelectionCompletionBindingImpl extends CreditLineTemporarySelectionCompletionBinding {
    public CreditLineTemporarySelectionCompletionBindingImpl(DataBindingComponent component, View root) {
        // The 0 is the count of observed local fields, so no field listeners are created; any id
        // absent from the layout arrives as null.
        super(component, root, 0, root.findViewById(R.id.btnNext), root.findViewById(R.id.container),
                root.findViewById(R.id.iconFirst), root.findViewById(R.id.iconSecond),
                root.findViewById(R.id.sectionFirst), root.findViewById(R.id.sectionSecond),
                root.findViewById(R.id.sectionThird), root.findViewById(R.id.textFirst),
                root.findViewById(R.id.textSecond), root.findViewById(R.id.textThird),
                root.findViewById(R.id.textFourth), root.findViewById(R.id.textFifth),
                root.findViewById(R.id.textSixth), root.findViewById(R.id.textSeventh),
                root.findViewById(R.id.textEighth), root.findViewById(R.id.textNinth),
                root.findViewById(R.id.textTenth), root.findViewById(R.id.textTitle),
                root.findViewById(R.id.divider));
        // Tags the root with this binding so data binding can later find the binding from the
        // view.
        setRootTag(root);
    }

    @Override
    public void invalidateAll() {
    }

    @Override
    public boolean hasPendingBindings() {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object value) {
        // Returns false for every id, since this binding keeps no variables to set.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
    }
}
