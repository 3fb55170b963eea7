/*
 * Declares the views and bindable variables of the loan payment success screen for a subclass that
 * binds them. The subclass constructor finds the fifteen views and passes them here, where each is
 * stored once in a final field. The six setters are abstract, so the subclass decides how setting
 * a variable updates the screen. Fields marked @Bindable are protected so that subclass can read
 * them when it writes the views.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.lorsatix.cardplus.tw.data.model.home.LoanProductData;
import com.lorsatix.cardplus.tw.data.model.loan_summary.CASAData;
import com.lorsatix.cardplus.tw.data.model.loan_summary.OtherBankLoanData;
import com.lorsatix.cardplus.tw.data.model.loan_summary.TransferLoanPayment;
import com.lorsatix.dlscore.components.button.DLSButton;
import com.lorsatix.dlscore.components.input.DLSTextView;

/** Base of the loan payment's success screen binding (fragment_loan_payment_success.xml): its views and variables. */
public abstract class LoanPaymentSuccessBindingBase extends ViewDataBinding {
    /**
     * Views are public and final: callers reach them directly, and they never change after
     * construction.
     */
    public final DLSButton button;
    public final ConstraintLayout clLoanPaymentSuccessAmountSection;
    public final CardView cvLoanPaymentSuccessAmountSection;
    public final CardView cardPrimary;
    public final CardView cardSummary;
    public final CardView cvLoanPaymentSuccessCTASection;
    public final CardView cvLoanPaymentSuccessInfoSection;
    public final ImageView imageIcon;
    public final LinearLayout llLoanPaymentSuccessInfo;
    public final DLSTextView tvLoanPaymentSuccessAmount;
    public final DLSTextView tvLoanPaymentSuccessAmountLabel;
    public final DLSTextView tvLoanPaymentSuccessDate;
    public final DLSTextView tvLoanPaymentSuccessUnderstandMore;
    public final View viewLoanPaymentSuccessDivider1;
    public final View viewLoanPaymentSuccessDivider2;

    /** True for a transfer from another bank: its bank rows show instead of the own account's. */
    @Bindable
    protected Boolean selected;
    @Bindable
    protected TransferLoanPayment transferLoanPayment;
    @Bindable
    protected OtherBankLoanData otherBankLoanData;
    /**
     * A click listener the subclass can attach to a view. It is stored like the data variables and
     * is null until set.
     */
    @Bindable
    protected View.OnClickListener clickCallback;
    @Bindable
    protected LoanProductData loanProductData;
    @Bindable
    protected CASAData casaData;

    /**
     * localFieldCount goes straight to ViewDataBinding, which sizes its table of observed objects
     * by it. The views are stored in the order they are passed.
     */
    protected LoanPaymentSuccessBindingBase(Object bindingComponent, View root, int localFieldCount, DLSButton button,
            ConstraintLayout clLoanPaymentSuccessAmountSection, CardView cvLoanPaymentSuccessAmountSection,
            CardView cardPrimary, CardView cardSummary, CardView cvLoanPaymentSuccessCTASection,
            CardView cvLoanPaymentSuccessInfoSection, ImageView imageIcon, LinearLayout llLoanPaymentSuccessInfo,
            DLSTextView tvLoanPaymentSuccessAmount, DLSTextView tvLoanPaymentSuccessAmountLabel,
            DLSTextView tvLoanPaymentSuccessDate, DLSTextView tvLoanPaymentSuccessUnderstandMore,
            View viewLoanPaymentSuccessDivider1, View viewLoanPaymentSuccessDivider2) {
        super(bindingComponent, root, localFieldCount);
        this.button = button;
        this.clLoanPaymentSuccessAmountSection = clLoanPaymentSuccessAmountSection;
        this.cvLoanPaymentSuccessAmountSection = cvLoanPaymentSuccessAmountSection;
        this.cardPrimary = cardPrimary;
        this.cardSummary = cardSummary;
        this.cvLoanPaymentSuccessCTASection = cvLoanPaymentSuccessCTASection;
        this.cvLoanPaymentSuccessInfoSection = cvLoanPaymentSuccessInfoSection;
        this.imageIcon = imageIcon;
        this.llLoanPaymentSuccessInfo = llLoanPaymentSuccessInfo;
        this.tvLoanPaymentSuccessAmount = tvLoanPaymentSuccessAmount;
        this.tvLoanPaymentSuccessAmountLabel = tvLoanPaymentSuccessAmountLabel;
        this.tvLoanPaymentSuccessDate = tvLoanPaymentSuccessDate;
        this.tvLoanPaymentSuccessUnderstandMore = tvLoanPaymentSuccessUnderstandMore;
        this.viewLoanPaymentSuccessDivider1 = viewLoanPaymentSuccessDivider1;
        this.viewLoanPaymentSuccessDivider2 = viewLoanPaymentSuccessDivider2;
    }

    /**
     * selected is a Boolean, so it can be null as well as true or false; how null is shown is left
     * to the implementing subclass.
     */
    public abstract void setSelected(Boolean selected);

    public abstract void setTransferLoanPayment(TransferLoanPayment transferLoanPayment);

    public abstract void setOtherBankLoanData(OtherBankLoanData otherBankLoanData);

    public abstract void setClickCallback(View.OnClickListener clickCallback);

    public abstract void setLoanProductData(LoanProductData loanProductData);

    /**
     * Each setter is implemented by the subclass, which decides whether setting the value
     * schedules a rebind.
     */
    public abstract void setCasaData(CASAData casaData);
}
