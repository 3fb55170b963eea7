/*
 * Binds a disclaimer row to a NoteListDetail. setNoteItem stores the note and requests a rebind.
 * Each pass copies the note's content into the text view, or sets null when no note is set.
 */
package app.binding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;

import com.lorsatix.cardplus.tw.services.http.mode.NoteListDetail;

/** A disclaimer note row (adapter_item_loan_payment_disclaimer.xml): the note's text is binding_1. */
public class LoanPaymentDisclaimerBindingImpl extends LoanPaymentDisclaimerBinding {
    private final TextView noteText;
    private long dirtyFlags = -1L;

    public LoanPaymentDisclaimerBindingImpl(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // mapBindings with no id table fills slots from the data-binding tags. Two slots cover the
        // root and the one tagged view.
        noteText = (TextView) mapBindings(bindingComponent, root, 2, null, null)[1];
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void setNoteItem(NoteListDetail noteItem) {
        this.noteItem = noteItem;
        synchronized (this) {
            dirtyFlags |= 0x1L;
        }
        requestRebind();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return dirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Variables are set only through setNoteItem; any id passed here is reported as not
        // handled.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            dirtyFlags = 0;
        }
        noteText.setText(noteItem == null ? null : noteItem.getContent());
    }
}
