/*
 * Holds the loan plan card's views, each passed once to the constructor and kept in a public final
 * field. It also declares the card's three bindable variables: a Context, a click listener and the
 * LoanPlanData. From outside, the variables are set through the abstract setters, so the concrete
 * binding decides how a new value reaches the views. Screen code reads the views straight from the
 * fields.
 */
package app.binding;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import androidx.constraintlayout.widget.Group;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.progressindicator.LinearProgressIndicator;
import com.lorsatix.cardplus.tw.data.model.home.LoanPlanData;
import com.lorsatix.cardplus.tw.view.element.CircleImageView;
import com.lorsatix.ui.components.DBSTextView;

/** Base of the loan plan summary card's binding (item_loan_summary.xml): its views and variables. */
public abstract class AbstractLoanSummaryBinding extends ViewDataBinding {
    public final CircleImageView civMasterLoanSummaryIcon;
    public final ImageView civMasterLoanSummaryLoanTenureDot;
    /** The second interest tier's views, shown only when there is a second tier. */
    public final Group divider;
    public final ImageView firstActionView;
    public final ImageView secondActionView;
    public final LinearProgressIndicator progressIndicator;
    public final DBSTextView tvMasterLoanSummaryFirstCalculationType;
    public final DBSTextView tvMasterLoanSummaryFirstCalculationTypeLabel;
    public final DBSTextView tvMasterLoanSummaryFirstInterestRate;
    public final DBSTextView tvMasterLoanSummaryFirstCurrentInterestRateLabel;
    public final DBSTextView tvMasterLoanSummaryFirstPeriodOfInterestRate;
    public final DBSTextView tvMasterLoanSummaryLoanAmount;
    public final DBSTextView tvMasterLoanSummaryLoanEndDate;
    public final DBSTextView tvMasterLoanSummaryLoanEndDateLabel;
    public final DBSTextView tvMasterLoanSummaryLoanPlanName;
    public final DBSTextView tvMasterLoanSummaryLoanTenure;
    public final DBSTextView tvMasterLoanSummaryLoanTenureLabel;
    public final DBSTextView tvMasterLoanSummaryPrincipleAmount;
    public final DBSTextView tvMasterLoanSummaryPrincipleAmountLabel;
    public final DBSTextView tvMasterLoanSummarySecondCalculationType;
    public final DBSTextView tvMasterLoanSummarySecondCalculationTypeLabel;
    public final DBSTextView tvMasterLoanSummarySecondInterestRate;
    public final DBSTextView tvMasterLoanSummarySecondInterestRateLabel;
    public final DBSTextView tvMasterLoanSummarySecondPeriodOfInterestRate;
    /**
     * viewDivider is a single plain View and is not the divider Group, whose visibility
     * ConstraintLayout applies to every view the group references.
     */
    public final View viewDivider;

    @Bindable
    protected Context mContext;
    @Bindable
    protected View.OnClickListener mClickHandler;
    /**
     * None of the three is assigned in the constructor, so each stays null until its setter runs,
     * and code that reads them earlier gets null.
     */
    @Bindable
    protected LoanPlanData mLoanPlan;

    /**
     * localFieldCount goes straight to ViewDataBinding, which uses it as the number of observable
     * objects the binding tracks. The 25 views that follow must come in exactly this order.
     * Eighteen of them share the same text-view type, so two swapped arguments still compile and
     * only show up as wrong text on the card.
     */
    protected AbstractLoanSummaryBinding(Object bindingComponent, View root, int localFieldCount,
            CircleImageView civMasterLoanSummaryIcon, ImageView civMasterLoanSummaryLoanTenureDot, Group divider,
            ImageView firstActionView, ImageView secondActionView, LinearProgressIndicator progressIndicator,
            DBSTextView tvMasterLoanSummaryFirstCalculationType, DBSTextView tvMasterLoanSummaryFirstCalculationTypeLabel,
            DBSTextView tvMasterLoanSummaryFirstInterestRate, DBSTextView tvMasterLoanSummaryFirstCurrentInterestRateLabel,
            DBSTextView tvMasterLoanSummaryFirstPeriodOfInterestRate, DBSTextView tvMasterLoanSummaryLoanAmount,
            DBSTextView tvMasterLoanSummaryLoanEndDate, DBSTextView tvMasterLoanSummaryLoanEndDateLabel,
            DBSTextView tvMasterLoanSummaryLoanPlanName, DBSTextView tvMasterLoanSummaryLoanTenure,
            DBSTextView tvMasterLoanSummaryLoanTenureLabel, DBSTextView tvMasterLoanSummaryPrincipleAmount,
            DBSTextView tvMasterLoanSummaryPrincipleAmountLabel, DBSTextView tvMasterLoanSummarySecondCalculationType,
            DBSTextView tvMasterLoanSummarySecondCalculationTypeLabel, DBSTextView tvMasterLoanSummarySecondInterestRate,
            DBSTextView tvMasterLoanSummarySecondInterestRateLabel, DBSTextView tvMasterLoanSummarySecondPeriodOfInterestRate,
            View viewDivider) {
        // Java requires the super call first, so ViewDataBinding already holds the root and the
        // component before any view field is set.
        super(bindingComponent, root, localFieldCount);
        this.civMasterLoanSummaryIcon = civMasterLoanSummaryIcon;
        this.civMasterLoanSummaryLoanTenureDot = civMasterLoanSummaryLoanTenureDot;
        this.divider = divider;
        this.firstActionView = firstActionView;
        this.secondActionView = secondActionView;
        this.progressIndicator = progressIndicator;
        this.tvMasterLoanSummaryFirstCalculationType = tvMasterLoanSummaryFirstCalculationType;
        this.tvMasterLoanSummaryFirstCalculationTypeLabel = tvMasterLoanSummaryFirstCalculationTypeLabel;
        this.tvMasterLoanSummaryFirstInterestRate = tvMasterLoanSummaryFirstInterestRate;
        this.tvMasterLoanSummaryFirstCurrentInterestRateLabel = tvMasterLoanSummaryFirstCurrentInterestRateLabel;
        this.tvMasterLoanSummaryFirstPeriodOfInterestRate = tvMasterLoanSummaryFirstPeriodOfInterestRate;
        this.tvMasterLoanSummaryLoanAmount = tvMasterLoanSummaryLoanAmount;
        this.tvMasterLoanSummaryLoanEndDate = tvMasterLoanSummaryLoanEndDate;
        this.tvMasterLoanSummaryLoanEndDateLabel = tvMasterLoanSummaryLoanEndDateLabel;
        this.tvMasterLoanSummaryLoanPlanName = tvMasterLoanSummaryLoanPlanName;
        this.tvMasterLoanSummaryLoanTenure = tvMasterLoanSummaryLoanTenure;
        this.tvMasterLoanSummaryLoanTenureLabel = tvMasterLoanSummaryLoanTenureLabel;
        this.tvMasterLoanSummaryPrincipleAmount = tvMasterLoanSummaryPrincipleAmount;
        this.tvMasterLoanSummaryPrincipleAmountLabel = tvMasterLoanSummaryPrincipleAmountLabel;
        this.tvMasterLoanSummarySecondCalculationType = tvMasterLoanSummarySecondCalculationType;
        this.tvMasterLoanSummarySecondCalculationTypeLabel = tvMasterLoanSummarySecondCalculationTypeLabel;
        this.tvMasterLoanSummarySecondInterestRate = tvMasterLoanSummarySecondInterestRate;
        this.tvMasterLoanSummarySecondInterestRateLabel = tvMasterLoanSummarySecondInterestRateLabel;
        this.tvMasterLoanSummarySecondPeriodOfInterestRate = tvMasterLoanSummarySecondPeriodOfInterestRate;
        this.viewDivider = viewDivider;
    }

    /**
     * Abstract, like the two setters below: this base fixes only their signatures, and the
     * concrete binding class supplies what a call does.
     */
    public abstract void setContext(Context context);

    public abstract void setClickHandler(View.OnClickListener clickHandler);

    /**
     * This base does no checking of the plan passed in; what null does is up to the implementing
     * class.
     */
    public abstract void setLoanPlan(LoanPlanData loanPlan);
}
