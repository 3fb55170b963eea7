/*
 * Holds a note row's views for data binding. A subclass finds the two buttons and four layouts,
 * passes them to the constructor, and reads them back from these final fields.
 */
package app.binding;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.databinding.ViewDataBinding;

/** Base of a note row's binding (item_note.xml): the note and its modify and delete buttons. */
public abstract class NoteItemBindingBase extends ViewDataBinding {
    public final Button btnDelete;
    public final Button btnModify;
    public final LinearLayout buttonLayout;
    public final LinearLayout itemListLayout;
    public final LinearLayout notesLayout;
    public final LinearLayout notesMainLayout;

    /**
     * localFieldCount goes to ViewDataBinding, which sizes its table of observed fields by it. The
     * views are stored exactly as passed, so a null argument leaves a null field.
     */
    protected NoteItemBindingBase(Object bindingComponent, View root, int localFieldCount, Button btnDelete, Button btnModify,
            LinearLayout buttonLayout, LinearLayout itemListLayout, LinearLayout notesLayout, LinearLayout notesMainLayout) {
        super(bindingComponent, root, localFieldCount);
        this.btnDelete = btnDelete;
        this.btnModify = btnModify;
        this.buttonLayout = buttonLayout;
        this.itemListLayout = itemListLayout;
        this.notesLayout = notesLayout;
        this.notesMainLayout = notesMainLayout;
    }
}
