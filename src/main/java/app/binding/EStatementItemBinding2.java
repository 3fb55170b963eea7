/*
 * Data binding for one e-statement list row. It holds two variables, the statement and a listener,
 * and uses bits in dirtyFlags to decide which views executeBindings refreshes. The setters mark
 * their bit and request a rebind. executeBindings formats the title from the statement's year and
 * month and attaches the click listener on a full invalidate. A click on the icon is routed
 * through ClickCallbackListener to onClick, which reads the current listener and statement and
 * passes the statement on.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import app.callback.ClickCallbackListener;
import app.ui.adapter.EStatementListener;

import com.lorsatix.cardplus.tw.R;

public class EStatementItemBinding2 extends EStatementItemBinding implements ClickCallbackListener.ClickCallback {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        // Slot numbers for views that have no binding expression. The icon in slot 2 and the title
        // in slot 1 are not listed here and are found through their layout tags instead.
        sViewsWithIds.put(R.id.ivEStatementPdfLogo, 3);
        sViewsWithIds.put(R.id.viewEStatementDivider, 4);

    }

    private final ConstraintLayout eStatementLayout;

    private final android.view.View.OnClickListener clickListener;

    /**
     * Bit 0x1 means the statement changed, 0x2 the listener changed, and 0x4 a full invalidate.
     * The initial -1 is overwritten with 0x4 by the constructor's invalidateAll.
     */
    private long dirtyFlags = -1L;

    public EStatementItemBinding2(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root,
                mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }

    private EStatementItemBinding2(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0, (android.widget.ImageView) bindings[2],
                (android.widget.ImageView) bindings[3], (com.lorsatix.dlscore.components.input.DLSTextView) bindings[1],
                (android.view.View) bindings[4]);
        this.icon.setTag(null);
        this.eStatementLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.eStatementLayout.setTag(null);
        this.titleText.setTag(null);
        setRootTag(root);

        // Built before invalidateAll so the first executeBindings, which has bit 0x4 set, can
        // attach it to the icon. The source ID 1 is not used by onClick.
        this.clickListener = new ClickCallbackListener(this, 1);
        invalidateAll();
    }

    @Override
    public void setEStatement(com.lorsatix.cardplus.tw.data.model.loan_summary.EStatement EStatement) {
        this.eStatement = EStatement;
        synchronized (this) {
            dirtyFlags |= 0x1L;
        }
        // The property ID 14 matches the ID that setVariable routes to this setter.
        notifyPropertyChanged(14);
        super.requestRebind();
    }

    @Override
    public void setItemData(EStatementListener listener) {
        this.itemData = listener;
        synchronized (this) {
            dirtyFlags |= 0x2L;
        }
        // Only bit 0x2 is set here, and executeBindings redraws nothing for that bit alone. This
        // works because onClick reads itemData at click time.
        notifyPropertyChanged(27);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Maps the generated variable IDs to setters, 14 for the statement and 27 for the listener.
     * Any other ID returns false so the caller knows it was not handled.
     */
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        if (14 == variableId) {
            setEStatement((com.lorsatix.cardplus.tw.data.model.loan_summary.EStatement) variable);
        } else if (27 == variableId) {
            setItemData((EStatementListener) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    protected void executeBindings() {
        // The flags are copied and cleared under the lock, so a setter that runs during binding
        // marks a fresh bit for the next pass instead of being lost.
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        com.lorsatix.cardplus.tw.data.model.loan_summary.EStatement eStatement = this.eStatement;
        java.lang.String androidStringRStringDescriptionPageString = null;
        java.lang.String eStatementEBillYYYY = null;
        java.lang.String eStatementEBillMM = null;

        // The mask 0x5 runs for a statement change or a full invalidate. For example, after
        // setEStatement alone the flags are 0x1, so the title is redrawn but the listener is not
        // reattached.
        if ((dirtyFlags & 0x5L) != 0) {



                if (eStatement != null) {
                    // read eStatement.EBillMM
                    eStatementEBillMM = eStatement.getEBillMM();
                    // read eStatement.EBillYYYY
                    eStatementEBillYYYY = eStatement.getEBillYYYY();
                }
                // read @string/str_e_statement_pdf_title
                androidStringRStringDescriptionPageString = this.titleText.getResources().getString(R.string.str_e_statement_pdf_title, eStatementEBillYYYY, eStatementEBillMM);
        }
        // The listener is attached only on a full invalidate, because clickListener never changes
        // after construction.
        if ((dirtyFlags & 0x4L) != 0) {

                this.icon.setOnClickListener(clickListener);
        }
        if ((dirtyFlags & 0x5L) != 0) {


                androidx.databinding.adapters.TextViewBindingAdapter.setText(this.titleText, androidStringRStringDescriptionPageString);
        }
    }

    // Listener Stub Implementations
    // callback impls
    @Override
    public final void onClick(int sourceId, android.view.View callbackArg_0) {

                // itemData
                EStatementListener itemData = this.itemData;
                // eStatement
                com.lorsatix.cardplus.tw.data.model.loan_summary.EStatement eStatement = this.eStatement;

                // The listener may be unset, and in that case the click does nothing. eStatement
                // is passed on even if it is null.
                boolean itemDataNotNull = (itemData != null);
                if (itemDataNotNull) {




                    itemData.onEStatementLoaded(eStatement);
                }
    }
}
