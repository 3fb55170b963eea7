/*
 * Data binding for the loan payment success screen that fills text views from four model objects
 * and switches two groups of rows with a selected flag. Each setter stores its value, sets one bit
 * in dirtyFlags and requests a rebind. executeBindings then takes and clears those bits under the
 * lock and updates only the views whose bit, or the all-views bit 0x40, is set. The constructor
 * resolves views through mapBindings, creates four ClickCallbackListener instances and calls
 * invalidateAll, so the first pass binds everything. Every click, whichever view it comes from,
 * goes through onClick to the single clickCallback, which is read at click time.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.callback.ClickCallbackListener;

import com.lorsatix.cardplus.tw.R;
import com.lorsatix.cardplus.tw.data.model.home.LoanProductData;
import com.lorsatix.cardplus.tw.data.model.loan_summary.CASAData;
import com.lorsatix.cardplus.tw.data.model.loan_summary.OtherBankLoanData;
import com.lorsatix.cardplus.tw.data.model.loan_summary.TransferLoanPayment;
import com.lorsatix.dlscore.components.button.DLSButton;
import com.lorsatix.dlscore.components.input.DLSTextView;

public class LoanPaymentSuccessBinding extends LoanPaymentSuccessBindingBase implements ClickCallbackListener.ClickCallback  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps layout ids to fixed slots 16 to 26 of the bindings array. Views in these slots get no
     * expressions or listeners. Slots 0 to 15 hold the root and the views that executeBindings
     * touches.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.cvLoanPaymentSuccessAmountSection, 16);
        sViewsWithIds.put(R.id.tvLoanPaymentSuccessDate, 17);
        sViewsWithIds.put(R.id.clLoanPaymentSuccessAmountSection, 18);
        sViewsWithIds.put(R.id.tvLoanPaymentSuccessAmountLabel, 19);
        sViewsWithIds.put(R.id.tvLoanPaymentSuccessAmount, 20);
        sViewsWithIds.put(R.id.cvLoanPaymentSuccessInfoSection, 21);
        sViewsWithIds.put(R.id.llLoanPaymentSuccessInfo, 22);
        sViewsWithIds.put(R.id.viewLoanPaymentSuccessDivider1, 23);
        sViewsWithIds.put(R.id.tvLoanPaymentSuccessUnderstandMore, 24);
        sViewsWithIds.put(R.id.viewLoanPaymentSuccessDivider2, 25);
        sViewsWithIds.put(R.id.cvLoanPaymentSuccessCTASection, 26);
    }
    // views
    @NonNull
    private final ConstraintLayout root;
    @NonNull
    private final DLSTextView loanAccountNameText;
    @NonNull
    private final DLSTextView loanAccountNumberText;
    @NonNull
    private final DLSTextView transactionSeqText;
    /**
     * bankNameLabel, bankNameText, bankNumberText and both accountNumber views form the group
     * shown when selected is true. accountNameLabel, accountNameText and maskedAccountText form
     * the group shown when selected is false.
     */
    @NonNull
    private final DLSTextView bankNameLabel;
    @NonNull
    private final DLSTextView bankNameText;
    @NonNull
    private final DLSTextView bankNumberText;
    @NonNull
    private final DLSTextView accountNumberLabel;
    @NonNull
    private final DLSTextView accountNumberText;
    @NonNull
    private final DLSTextView accountNameLabel;
    @NonNull
    private final DLSTextView accountNameText;
    @NonNull
    private final DLSTextView  maskedAccountText;
    // listeners
    @Nullable
    private final android.view.View.OnClickListener onCloseClick;

    @Nullable
    private final android.view.View.OnClickListener onDoneClick;

    @Nullable
    private final android.view.View.OnClickListener onTabClick;

    @Nullable
    private final android.view.View.OnClickListener onCardClick;

    /**
     * mapBindings walks the root and returns 27 slots, indexes 0 to 26, which the private
     * constructor casts into typed fields. The slot numbers must stay in step with sViewsWithIds
     * and the layout.
     */
    public LoanPaymentSuccessBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 27, sIncludes, sViewsWithIds));
    }
    private LoanPaymentSuccessBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The third argument is the local field count. With 0, no observable fields are tracked,
        // which is why onFieldChange always returns false.
        super(bindingComponent, root, 0
                , (DLSButton) bindings[15]
                , (ConstraintLayout) bindings[18]
                , (CardView) bindings[16]
                , (androidx.cardview.widget.CardView) bindings[14]
                , (androidx.cardview.widget.CardView) bindings[13]
                , (androidx.cardview.widget.CardView) bindings[26]
                , (CardView) bindings[21]
                , (android.widget.ImageView) bindings[1]
                , (LinearLayout) bindings[22]
                , (DLSTextView) bindings[20]
                , (DLSTextView) bindings[19]
                , (DLSTextView) bindings[17]
                , (DLSTextView) bindings[24]
                , (View) bindings[23]
                , (View) bindings[25]
        );
        // Clearing the tags removes the markers that mapBindings used to find these views.
        this.button.setTag(null);
        this.cardPrimary.setTag(null);
        this.cardSummary.setTag(null);
        this.imageIcon.setTag(null);
        this.root = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.root.setTag(null);
        this.loanAccountNameText =(DLSTextView) bindings[10];
        this.loanAccountNameText.setTag(null);
        this.loanAccountNumberText =(DLSTextView) bindings[11];
        this.loanAccountNumberText.setTag(null);
        this.transactionSeqText =(DLSTextView) bindings[12];
        this.transactionSeqText.setTag(null);
        this.bankNameLabel =(DLSTextView) bindings[2];
        this.bankNameLabel.setTag(null);
        this.bankNameText =(DLSTextView) bindings[3];
        this.bankNameText.setTag(null);
        this.bankNumberText =(DLSTextView) bindings[4];
        this.bankNumberText.setTag(null);
        this.accountNumberLabel =(DLSTextView) bindings[5];
        this.accountNumberLabel.setTag(null);
        this.accountNumberText =(DLSTextView) bindings[6];
        this.accountNumberText.setTag(null);
        this.accountNameLabel =(DLSTextView) bindings[7];
        this.accountNameLabel.setTag(null);
        this.accountNameText =(DLSTextView) bindings[8];
        this.accountNameText.setTag(null);
        this.maskedAccountText =(DLSTextView)bindings[9];
        this.maskedAccountText.setTag(null);
        // Registers this binding on its root view so it can be looked up from that view later.
        setRootTag(root);
        // listeners
        onCloseClick = new ClickCallbackListener(this, 3);
        // Each listener carries a source id that onClick receives back. The ids 1 to 4 are
        // distinct, but all four cases forward to the same clickCallback, so the id only selects
        // the case.
        onDoneClick = new ClickCallbackListener(this, 1);
        onTabClick = new ClickCallbackListener(this, 2);
        onCardClick = new ClickCallbackListener(this, 4);
        // Marks everything dirty with 0x40, so the first pass sets listeners, texts and
        // visibilities even if no setter is ever called. Models that are still null at that point
        // bind as null text.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Replaces the flags rather than ORing into them, which drops any pending per-variable
            // bits. Nothing is lost, because every mask tested in executeBindings includes 0x40.
            dirtyFlags = 0x40L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Any remaining bit, whether per-variable or 0x40, means executeBindings has not yet
            // consumed a change.
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Sends a generic variable id to its typed setter; each id matches the one that setter
        // passes to notifyPropertyChanged. A value of the wrong type throws ClassCastException
        // from the cast, and an unknown id returns false without changing anything.
        boolean variableSet = true;
        if (30 == variableId) {
            setSelected((Boolean) variable);
        }
        else if (37 == variableId) {
            setTransferLoanPayment((TransferLoanPayment) variable);
        }
        else if (29 == variableId) {
            setOtherBankLoanData((OtherBankLoanData) variable);
        }
        else if (26 == variableId) {
            setClickCallback((View.OnClickListener) variable);
        }
        else if (18 == variableId) {
            setLoanProductData((LoanProductData) variable);
        }
        else if (5 == variableId) {
            setCasaData((CASAData) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }
    @Override
    public void setCasaData(@Nullable CASAData CasaData) {
        // All six setters follow the same pattern: store the field, OR in its bit under the lock
        // so a concurrent executeBindings cannot lose it, notify observers, then request a rebind.
        // Example: calling setCasaData alone leaves dirtyFlags at 0x20, so the next pass runs only
        // the 0x60 blocks and rewrites the account name and masked number texts.
        this.casaData = CasaData;
        synchronized(this) {
            dirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(5);
        super.requestRebind();
    }
    @Override
    public void setLoanProductData(@Nullable LoanProductData LoanProductData) {
        this.loanProductData = LoanProductData;
        synchronized(this) {
            dirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(18);
        super.requestRebind();
    }
    @Override
    public void setClickCallback(@Nullable android.view.View.OnClickListener ClickCallback) {
        // clickCallback gets bit 0x8, but no mask tested in executeBindings contains it. onClick
        // reads the callback when a click happens, so a new callback takes effect without any view
        // update.
        this.clickCallback = ClickCallback;
        synchronized(this) {
            dirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(26);
        super.requestRebind();
    }
    @Override
    public void setOtherBankLoanData(@Nullable OtherBankLoanData OtherBankLoanData) {
        this.otherBankLoanData = OtherBankLoanData;
        synchronized(this) {
            dirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(29);
        super.requestRebind();
    }
    @Override
    public void setSelected(@Nullable Boolean Selected) {
        this.selected = Selected;
        synchronized(this) {
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(30);
        super.requestRebind();
    }
    @Override
    public void setTransferLoanPayment(@Nullable TransferLoanPayment TransferLoanPayment) {
        this.transferLoanPayment = TransferLoanPayment;
        synchronized(this) {
            dirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(37);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
    @Override
    protected void executeBindings() {
        long dirtyFlagsLocal = 0;
        synchronized(this) {
            // Copies and clears the flags as one step under the lock. A setter that runs after
            // this point sets fresh bits and triggers another pass instead of being lost.
            dirtyFlagsLocal = dirtyFlags;
            dirtyFlags = 0;
        }
        // Each field is read once into a local, so the whole pass works on one snapshot even if a
        // setter replaces a model meanwhile.
        java.lang.Boolean selected = this.selected;
        java.lang.String transferLoanPaymentTxSEQ = null;
        com.lorsatix.cardplus.tw.data.model.loan_summary.TransferLoanPayment.Body transferLoanPaymentBody = null;
        com.lorsatix.cardplus.tw.data.model.loan_summary.TransferLoanPayment transferLoanPayment = this.transferLoanPayment;
        com.lorsatix.cardplus.tw.data.model.loan_summary.OtherBankLoanData otherBankLoanData = this.otherBankLoanData;
        com.lorsatix.cardplus.tw.data.model.home.LoanProductData loanProductData = this.loanProductData;
        com.lorsatix.cardplus.tw.data.model.loan_summary.CASAData casaData = this.casaData;

        java.lang.String otherBankLoanDataBankNO = null;
        java.lang.String otherBankLoanDataAccountNo = null;
        java.lang.String otherBankLoanDataBankName = null;
        java.lang.String loanProductDataLoanAccountName = null;
        java.lang.String loanProductDataLoanAccountNumber = null;
        java.lang.String casaDataAcctName = null;
        java.lang.String casaDataMaskedAcctNo = null;

        int selectedViewGONE = 0;
        int selectedViewVISIBLE = 0;

        // 0x41 means either selected changed or everything is dirty. safeUnbox turns a null
        // Boolean into false, so a null selected behaves like false.
        if ((dirtyFlagsLocal & 0x41L) != 0) {
            boolean selectedUnboxed = ViewDataBinding.safeUnbox(selected);
            if ((dirtyFlagsLocal & 0x41L) != 0) {
                if (selectedUnboxed) {
                    dirtyFlagsLocal |= 0x100L;
                    dirtyFlagsLocal |= 0x400L;
                }else {
                    dirtyFlagsLocal |= 0x80L;
                    dirtyFlagsLocal |= 0x200L;
                }
            }
            // When selected is true, selectedViewVISIBLE becomes GONE and selectedViewGONE becomes
            // VISIBLE; false gives the reverse. Example: a null selected unboxes to false, so the
            // bank and account number rows end up GONE and the account name rows VISIBLE.
            if (selectedUnboxed) {
                selectedViewVISIBLE = View.GONE;
            }else {
                selectedViewVISIBLE = View.VISIBLE;
            }
            if (selectedUnboxed) {
                selectedViewGONE = View.VISIBLE;
            }else {
                selectedViewGONE = View.GONE;
            }
        }
        // Null-safe chain: if either the payment or its body is missing, the sequence text stays
        // null and the view's text is set to null instead of keeping the old value.
        if ((dirtyFlagsLocal & 0x42L) != 0) {
            if(transferLoanPayment != null){
                transferLoanPaymentBody = transferLoanPayment.getBody();
            }
            if(transferLoanPaymentBody != null){
                transferLoanPaymentTxSEQ = transferLoanPaymentBody.getTxSEQ();
            }
        }
        // A null otherBankLoanData leaves all three strings null, which clears the bank name, bank
        // number and account number views together.
        if ((dirtyFlagsLocal & 0x44L) != 0) {
            if(otherBankLoanData != null){
                otherBankLoanDataBankNO = otherBankLoanData.getBankNO();
                otherBankLoanDataAccountNo = otherBankLoanData.getAccountNo();
                otherBankLoanDataBankName = otherBankLoanData.getBankName();
            }
        }
        if ((dirtyFlagsLocal & 0x50L) != 0) {

                if(loanProductData != null){
                    loanProductDataLoanAccountName = loanProductData.getLoanAccountName();
                    loanProductDataLoanAccountNumber = loanProductData.getLoanAccountNumber();
                }
        }
        // maskAccountNumber supplies the text for maskedAccountText; no other account number
        // getter is called here.
        if ((dirtyFlagsLocal & 0x60L) != 0) {
            if(casaData != null){
                casaDataAcctName = casaData.getAcctName();
                casaDataMaskedAcctNo =  casaData.maskAccountNumber();
            }
        }
        // The listeners are created once in the constructor and never replaced, so they are
        // attached only on a full invalidation.
        if ((dirtyFlagsLocal & 0x40L) != 0) {
            this.button.setOnClickListener(onCardClick);
            this.cardPrimary.setOnClickListener(onCloseClick);
            this.cardSummary.setOnClickListener(onTabClick);
            this.imageIcon.setOnClickListener(onDoneClick);
        }
        if ((dirtyFlagsLocal & 0x50L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.loanAccountNameText, loanProductDataLoanAccountName);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.loanAccountNumberText, loanProductDataLoanAccountNumber);
        }
        if ((dirtyFlagsLocal & 0x42L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.transactionSeqText, transferLoanPaymentTxSEQ);
        }
        // Applies the visibilities computed above. The casts only widen to TextView and do not
        // change which view is touched.
        if ((dirtyFlagsLocal & 0x41L) != 0) {
            ((TextView) this.bankNameLabel).setVisibility(selectedViewGONE);
            ((TextView) this.bankNameText).setVisibility(selectedViewGONE);
            ((TextView) this.bankNumberText).setVisibility(selectedViewGONE);

            ((TextView) this.accountNumberLabel).setVisibility(selectedViewGONE);
            ((TextView) this.accountNumberText).setVisibility(selectedViewGONE);

            ((TextView) this.accountNameLabel).setVisibility(selectedViewVISIBLE);
            ((TextView) this.accountNameText).setVisibility(selectedViewVISIBLE);
            ((TextView) this.maskedAccountText).setVisibility(selectedViewVISIBLE);

        }
        // Texts are written whether or not their rows are visible, so a later change of selected
        // shows current values without another model update.
        if ((dirtyFlagsLocal & 0x44L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.bankNameText, otherBankLoanDataBankName);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.bankNumberText, otherBankLoanDataBankNO);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.accountNumberText, otherBankLoanDataAccountNo);
        }

        if ((dirtyFlagsLocal & 0x60L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.accountNameText, casaDataAcctName);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.maskedAccountText, casaDataMaskedAcctNo);
        }
    }

    // dirty flag
    private  long dirtyFlags = 0xffffffffffffffffL;

    /* flag mapping
        flag 0 (0x1L): selected
        flag 1 (0x2L): transferLoanPayment
        flag 2 (0x4L): otherBankLoanData
        flag 3 (0x8L): clickCallback
        flag 4 (0x10L): loanProductData
        flag 5 (0x20L): casaData
        flag 6 (0x40L): all, set by invalidateAll
        flags 7 and 9 (0x80L, 0x200L): selected is false
        flags 8 and 10 (0x100L, 0x400L): selected is true
    flag mapping end*/
    @Override
    public void onClick(int sourceId, android.view.View callbackArg_0) {
        // sourceId is the id given to each ClickCallbackListener: 1 for imageIcon, 2 for
        // cardSummary, 3 for cardPrimary and 4 for button. Each case reads clickCallback again and
        // calls it only when it is non-null, so clicks before setClickCallback, or after it is set
        // to null, are ignored. An unknown id does nothing.
        switch(sourceId) {
            case 1: {
                android.view.View.OnClickListener clickCallback = this.clickCallback;
                boolean clickCallbackJavaLangObjectNull = false;

                clickCallbackJavaLangObjectNull = (clickCallback) != (null);
                if (clickCallbackJavaLangObjectNull) {

                    clickCallback.onClick(callbackArg_0);
                }
                break;
            }
            case 2: {

                android.view.View.OnClickListener clickCallback1 = this.clickCallback;

                boolean clickCallbackJavaLangObjectNull1 = false;

                clickCallbackJavaLangObjectNull1 = (clickCallback1) != (null);
                if (clickCallbackJavaLangObjectNull1) {

                    clickCallback1.onClick(callbackArg_0);
                }
                break;
            }
            case 3: {

                android.view.View.OnClickListener clickCallback2 = this.clickCallback;

                boolean clickCallbackJavaLangObjectNull2 = false;

                clickCallbackJavaLangObjectNull2 = (clickCallback2) != (null);
                if (clickCallbackJavaLangObjectNull2) {

                    clickCallback2.onClick(callbackArg_0);
                }
                break;
            }
            case 4: {

                android.view.View.OnClickListener clickCallback3 = this.clickCallback;

                boolean clickCallbackJavaLangObjectNull3 = false;

                clickCallbackJavaLangObjectNull3 = (clickCallback3) != (null);
                if (clickCallbackJavaLangObjectNull3) {


                    clickCallback3.onClick(callbackArg_0);
                }
                break;
            }
        }
    }
}
