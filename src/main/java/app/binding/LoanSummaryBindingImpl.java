/*
 * Binds one loan plan to a summary card. Each setter for context, click handler or loan plan
 * stores its value, sets a bit in the shared dirty mask and requests a rebind; executeBindings
 * later takes a snapshot of that mask to decide which views to refresh. Bits 0x1, 0x2 and 0x4 mark
 * context, click handler and loan plan, and 0x8 marks a full refresh set by invalidateAll. Most
 * text and the progress bar come from the plan through LoanPresenter and AppUtils, while the
 * interest-rate and calculation labels need both plan and context. The two action views get fixed
 * listeners that pass clicks on to whichever click handler is current at click time.
 */
package app.binding;

import android.annotation.SuppressLint;
import android.content.Context;
import android.text.SpannableStringBuilder;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import app.callback.ClickCallbackListener;

import com.lorsatix.cardplus.tw.R;
import com.lorsatix.cardplus.tw.data.model.home.LoanPlanData;
import com.lorsatix.cardplus.tw.data.repo.loan_summary.LoanPresenter;
import com.lorsatix.cardplus.tw.util.AppUtils;

public class LoanSummaryBindingImpl extends AbstractLoanSummaryBinding implements ClickCallbackListener.ClickCallback {

    /**
     * No included layouts are mapped, so mapBindings receives null for them.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Views located by resource id fill bindings slots 16 to 25; the lower slots are filled from
     * the layout's tagged views.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    static {
        sViewsWithIds.put(R.id.civMasterLoanSummaryIcon, 16);
        sViewsWithIds.put(R.id.civMasterLoanSummaryLoanTenureDot, 17);
        sViewsWithIds.put(R.id.tvMasterLoanSummaryLoanTenureLabel, 18);
        sViewsWithIds.put(R.id.tvMasterLoanSummaryFirstCalculationTypeLabel, 19);
        sViewsWithIds.put(R.id.tvMasterLoanSummaryFirstCurrentInterestRateLabel, 20);
        sViewsWithIds.put(R.id.tvMasterLoanSummarySecondCalculationTypeLabel, 21);
        sViewsWithIds.put(R.id.tvMasterLoanSummarySecondInterestRateLabel, 22);
        sViewsWithIds.put(R.id.tvMasterLoanSummaryLoanEndDateLabel, 23);
        sViewsWithIds.put(R.id.tvMasterLoanSummaryPrincipleAmountLabel, 24);
        sViewsWithIds.put(R.id.viewDivider, 25);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    /**
     * Fixed listener for the second action view. It reads the click handler only when clicked, so
     * replacing the handler never requires attaching a new listener.
     */
    @Nullable
    private final android.view.View.OnClickListener mCallback2;
    /**
     * Same forwarding for the first action view, reported to onClick as source id 1.
     */
    @Nullable
    private final android.view.View.OnClickListener mCallback1;

    // dirty flag
    private  long mDirtyFlags = -1L;
    /**
     * Instantiates a new Loan summary binding.
     *
     * @param bindingComponent the binding component
     * @param root the root
     */
    public LoanSummaryBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 26 is the slot count, covering indexes 0 to 25 used by the private constructor.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 26, sIncludes, sViewsWithIds));
    }
    @SuppressLint("RestrictedApi")
    private LoanSummaryBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero observed fields, which matches onFieldChange never reacting. Each slot is cast to
        // the view type the superclass expects at that argument position, so slot and argument
        // order must stay in step with the layout.
        super(bindingComponent, root, 0
            , (com.lorsatix.cardplus.tw.view.element.CircleImageView) bindings[16]
            , (android.widget.ImageView) bindings[17]
            , (androidx.constraintlayout.widget.Group) bindings[15]
            , (android.widget.ImageView) bindings[7]
            , (android.widget.ImageView) bindings[11]
            , (com.google.android.material.progressindicator.LinearProgressIndicator) bindings[4]
            , (com.lorsatix.ui.components.DBSTextView) bindings[6]
            , (com.lorsatix.ui.components.DBSTextView) bindings[19]
            , (com.lorsatix.ui.components.DBSTextView) bindings[8]
            , (com.lorsatix.ui.components.DBSTextView) bindings[20]
            , (com.lorsatix.ui.components.DBSTextView) bindings[5]
            , (com.lorsatix.ui.components.DBSTextView) bindings[2]
            , (com.lorsatix.ui.components.DBSTextView) bindings[13]
            , (com.lorsatix.ui.components.DBSTextView) bindings[23]
            , (com.lorsatix.ui.components.DBSTextView) bindings[1]
            , (com.lorsatix.ui.components.DBSTextView) bindings[3]
            , (com.lorsatix.ui.components.DBSTextView) bindings[18]
            , (com.lorsatix.ui.components.DBSTextView) bindings[14]
            , (com.lorsatix.ui.components.DBSTextView) bindings[24]
            , (com.lorsatix.ui.components.DBSTextView) bindings[10]
            , (com.lorsatix.ui.components.DBSTextView) bindings[21]
            , (com.lorsatix.ui.components.DBSTextView) bindings[9]
            , (com.lorsatix.ui.components.DBSTextView) bindings[22]
            , (com.lorsatix.ui.components.DBSTextView) bindings[12]
            , (android.view.View) bindings[25]
            );
        // Clears the tag each bound view carried for mapping; the same is done for every tagged
        // view below.
        this.divider.setTag(null);
        this.firstActionView.setTag(null);
        this.secondActionView.setTag(null);
        this.progressIndicator.setTag(null);
        // Slot 0 is the root LinearLayout, which has no field in the superclass and is kept here.
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.tvMasterLoanSummaryFirstCalculationType.setTag(null);
        this.tvMasterLoanSummaryFirstInterestRate.setTag(null);
        this.tvMasterLoanSummaryFirstPeriodOfInterestRate.setTag(null);
        this.tvMasterLoanSummaryLoanAmount.setTag(null);
        this.tvMasterLoanSummaryLoanEndDate.setTag(null);
        this.tvMasterLoanSummaryLoanPlanName.setTag(null);
        this.tvMasterLoanSummaryLoanTenure.setTag(null);
        this.tvMasterLoanSummaryPrincipleAmount.setTag(null);
        this.tvMasterLoanSummarySecondCalculationType.setTag(null);
        this.tvMasterLoanSummarySecondPeriodOfInterestRate.setTag(null);
        this.tvMasterLoanSummarySecondInterestRate.setTag(null);
        setRootTag(root);
        // listeners
        mCallback2 = new ClickCallbackListener(this, 2);
        // Source ids 1 and 2 select the case in onClick. Id 2 belongs to the
        // listener created just above.
        mCallback1 = new ClickCallbackListener(this, 1);
        // Sets the full-refresh bit so the first pass binds every view, including the click
        // listeners.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs: 0x8 lies inside every mask executeBindings tests, so
                // any other pending bits would add nothing.
                mDirtyFlags = 0x8L;
        }
        // requestRebind schedules executeBindings rather than running it here.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Pending while any bit is set; executeBindings resets the mask to 0.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Ids 20, 26 and 17 are the same ids the matching setters pass to notifyPropertyChanged.
        // An unknown id returns false, and a value of the wrong type throws ClassCastException at
        // the cast.
        if (20 == variableId) {
            setContext((android.content.Context) variable);
        }
        else if (26 == variableId) {
            setClickHandler((android.view.View.OnClickListener) variable);
        }
        else if (17 == variableId) {
            setLoanPlan((LoanPlanData) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setLoanPlan(@Nullable LoanPlanData loanPlan) {
        // The field is written before the bit is set, so the pass triggered by the bit reads the
        // new plan.
        this.mLoanPlan = loanPlan;
        synchronized(this) {
            // Bit 0x4 falls inside both the 0xc and 0xd checks in executeBindings, so a new plan
            // refreshes every data view.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(17);
        super.requestRebind();
    }

    @Override
    public void setContext(@Nullable Context context) {
        this.mContext = context;
        synchronized(this) {
            // Bit 0x1 falls only inside the 0xd check, so a new context refreshes the interest and
            // calculation labels but leaves the plan-derived text alone.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(20);
        super.requestRebind();
    }

    @Override
    public void setClickHandler(@Nullable View.OnClickListener clickHandler) {
        this.mClickHandler = clickHandler;
        synchronized(this) {
            // Bit 0x2 is inside no mask executeBindings tests, so a new handler triggers a pass
            // that changes no view. Clicks pick the handler up through mCallback1 and mCallback2.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(26);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are watched, so only the setters and invalidateAll mark this
        // binding dirty.
        return false;
    }

    @Override
    public final void onClick(int sourceId , View callbackArg_0) {

        switch(sourceId) {
            // Copying mClickHandler into a local keeps the null check and the call on the same
            // object even if setClickHandler runs in between. With no handler, the click is
            // dropped. Case 2 does the same for the second action view.
            case 1: {
                // localize variables for thread safety
                // clickHandler
                android.view.View.OnClickListener clickHandler = mClickHandler;
                // clickHandler != null
                boolean clickHandlerJavaLangObjectNull = false;

                clickHandlerJavaLangObjectNull = (clickHandler) != (null);
                if (clickHandlerJavaLangObjectNull) {

                    clickHandler.onClick(callbackArg_0);
                }
                break;
            }
            case 2: {
                // localize variables for thread safety
                // clickHandler
                android.view.View.OnClickListener clickHandler = mClickHandler;
                // clickHandler != null
                boolean clickHandlerJavaLangObjectNull = false;

                clickHandlerJavaLangObjectNull = (clickHandler) != (null);
                if (clickHandlerJavaLangObjectNull) {

                    clickHandler.onClick(callbackArg_0);
                }
                break;
            }
        }
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Reads and clears the mask under the lock. A setter that runs during this pass therefore
        // sets bits for a later pass instead of losing them to the reset.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // localize variables for thread safety
        // context
        Context context = mContext;
        // loanPlan
        LoanPlanData loanPlan = mLoanPlan;
        // loanPlan.calculationTypeTier2
        java.lang.String loanPlanCalculationTypeTier2 = null;
        // loanPlan.loanPlanName + " " + formatted loanPlan.loanStartDate
        java.lang.String loanPlanNameWithStartDate = null;
        java.lang.String loanAmountText = null;
        SpannableStringBuilder principleAmountText = null;
        java.lang.String loanEndDateText = null;
        java.lang.String secondPeriodOfInterestRateText = null;
        java.lang.String firstPeriodOfInterestRateText = null;
        java.lang.String loanTenureText = null;
        // !loanPlan.calculationTypeTier2.isEmpty()
        boolean loanPlanCalculationTypeTier2NotEmpty = false;
        int loanPlanLoanTenorTotalValue = 0;
        int loanPlanLoanTenorCurrentValue = 0;
        java.lang.String firstCalculationMethod = null;
        java.lang.String secondCalculationMethod = null;
        java.lang.String firstCurrentInterestRate = null;
        java.lang.String secondCurrentInterestRate = null;

        // 0xd is context, loan plan or full refresh; a click-handler change (0x2) alone skips all
        // of this work.
        if ((dirtyFlags & 0xdL) != 0) {
            LoanPresenter loanPresenter = LoanPresenter.INSTANCE;
            // 0xc is loan plan or full refresh, so a context-only change keeps the plan-derived
            // values computed earlier.
            if ((dirtyFlags & 0xcL) != 0) {
                java.lang.Integer loanPlanLoanTermStartTier2 = null;
                java.lang.Integer loanPlanLoanTermEndTier2 = null;
                java.lang.String loanPlanLoanStartDate = null;
                java.lang.String loanPlanLoanEndDate = null;
                java.lang.Integer loanPlanOutstandingPrincipal = null;
                java.lang.Integer loanPlanLoanTenorTotal = null;
                java.lang.Integer loanPlanLoanTermStartTier1 = null;
                java.lang.Integer loanPlanLoanTermEndTier1 = null;
                java.lang.String loanPlanLoanPlanName = null;
                java.lang.Integer loanPlanLoanTenorCurrent = null;
                java.lang.Long loanPlanLoanBookingAmount = null;
                // With a null plan every value stays null; safeUnbox below turns the null tenor
                // counts into 0.
                if (loanPlan != null) {
                    loanPlanLoanTermStartTier2 = loanPlan.getLoanTermStartTier2();
                    loanPlanLoanTermEndTier2 = loanPlan.getLoanTermEndTier2();
                    loanPlanLoanStartDate = loanPlan.getLoanStartDate();
                    loanPlanLoanEndDate = loanPlan.getLoanEndDate();
                    loanPlanOutstandingPrincipal = loanPlan.getOutstandingPrincipal();
                    loanPlanLoanTenorTotal = loanPlan.getLoanTenorTotal();
                    loanPlanLoanTermStartTier1 = loanPlan.getLoanTermStartTier1();
                    loanPlanCalculationTypeTier2 = loanPlan.getCalculationTypeTier2();
                    loanPlanLoanTermEndTier1 = loanPlan.getLoanTermEndTier1();
                    loanPlanLoanPlanName = loanPlan.getLoanPlanName();
                    loanPlanLoanTenorCurrent = loanPlan.getLoanTenorCurrent();
                    loanPlanLoanBookingAmount = loanPlan.getLoanBookingAmount();
                }
                // Tier-2 start and end terms are passed as format arguments to the string
                // resource; tier 1 follows the same pattern two lines below.
                secondPeriodOfInterestRateText = this.tvMasterLoanSummarySecondPeriodOfInterestRate.getResources().getString(R.string.str_master_account_second_period_of_interest_rate, loanPlanLoanTermStartTier2, loanPlanLoanTermEndTier2);
                java.lang.String loanStartDateText = loanPresenter.getDateInRequiredFormat(loanPlanLoanStartDate);
                loanEndDateText = loanPresenter.getDateInRequiredFormat(loanPlanLoanEndDate);
                loanPlanLoanTenorTotalValue = ViewDataBinding.safeUnbox(loanPlanLoanTenorTotal);
                firstPeriodOfInterestRateText = this.tvMasterLoanSummaryFirstPeriodOfInterestRate.getResources().getString(R.string.str_master_account_first_period_of_interest_rate, loanPlanLoanTermStartTier1, loanPlanLoanTermEndTier1);
                // Formats the boxed tenor values, while the progress bar uses the unboxed copies
                // computed next to it.
                loanTenureText = this.tvMasterLoanSummaryLoanTenure.getResources().getString(R.string.str_master_account_loan_tenure, loanPlanLoanTenorCurrent, loanPlanLoanTenorTotal);
                loanPlanLoanTenorCurrentValue = ViewDataBinding.safeUnbox(loanPlanLoanTenorCurrent);
                AppUtils appUtils = AppUtils.INSTANCE;
                java.lang.String formattedLoanBookingAmount = appUtils.getFormattedAmount(loanPlanLoanBookingAmount);
                // loanPlan.outstandingPrincipal?.toString()
                java.lang.String loanPlanOutstandingPrincipalToString = (loanPlanOutstandingPrincipal) != null ? loanPlanOutstandingPrincipal.toString() : null;
                // A null type gives false here, the same result as a non-empty string.
                boolean loanPlanCalculationTypeTier2Empty = (loanPlanCalculationTypeTier2) != null ? loanPlanCalculationTypeTier2.isEmpty() : false;
                // Example: a name "Home" and a formatted start date D become "Home D" at the
                // concat below.
                java.lang.String loanStartDateSuffix = " " + loanStartDateText;
                loanAmountText = this.tvMasterLoanSummaryLoanAmount.getResources().getString(R.string.str_master_account_loan_amount, formattedLoanBookingAmount);
                principleAmountText = appUtils.makeSpannableAmount(loanPlanOutstandingPrincipalToString);
                loanPlanCalculationTypeTier2NotEmpty = !loanPlanCalculationTypeTier2Empty;
                // Records the branch as local bits: 0x200 for a non-empty type, 0x100 for an empty
                // one. Only 0x200 leads to the "NA" comparison further down.
                if (loanPlanCalculationTypeTier2NotEmpty) {
                        dirtyFlags |= 0x200L;
                }
                else {
                        dirtyFlags |= 0x100L;
                }
                // A null name leaves the plan-name label null; the date suffix is never shown on
                // its own.
                if (loanPlanLoanPlanName != null) {
                    loanPlanNameWithStartDate = loanPlanLoanPlanName.concat(loanStartDateSuffix);
                }
            }
            // Computed under 0xd because these labels depend on both context and plan; the last
            // argument selects tier 1 or tier 2.
            secondCurrentInterestRate = loanPresenter.getCurrentInterestRate(context, loanPlan, 2);
            firstCurrentInterestRate = loanPresenter.getCurrentInterestRate(context, loanPlan, 1);
            secondCalculationMethod = loanPresenter.getCalculationMethod(context, loanPlan, 2);
            firstCalculationMethod = loanPresenter.getCalculationMethod(context, loanPlan, 1);
        }
        // loanPlan.calculationTypeTier2 is set and not "NA"
        boolean secondTierCalculationTypeSet = false;
        // Reached only with 0x200, so the "NA" comparison runs only on a type that did not test as
        // empty.
        if ((dirtyFlags & 0x200L) != 0) {
            secondTierCalculationTypeSet = !((loanPlanCalculationTypeTier2) != null ? loanPlanCalculationTypeTier2.equals("NA") : false);
        }
        // Combines both checks: an empty type forces false. The outcome is stored as 0x20 (set) or
        // 0x10 (not set). Example: "" gives 0x100, then false, then 0x10; "NA" gives 0x200,
        // matches "NA", then false, then 0x10.
        if ((dirtyFlags & 0xcL) != 0) {
            if (!loanPlanCalculationTypeTier2NotEmpty) {
                secondTierCalculationTypeSet = false;
            }
            if (secondTierCalculationTypeSet) {
                    dirtyFlags |= 0x20L;
            }
            else {
                    dirtyFlags |= 0x10L;
            }
        }
        else {
            // Without a plan change or full refresh, nothing below reads this value.
            secondTierCalculationTypeSet = false;
        }
        // the second tier also needs a positive second interest rate
        boolean secondTierVisible = false;
        // The second tier counts as visible only when its type is set and getInterestRate2 returns
        // more than 0.0. A set type with rate 0.0 therefore stays hidden.
        if ((dirtyFlags & 0x20L) != 0 && LoanPresenter.INSTANCE.getInterestRate2(loanPlan) > 0.0) {
            secondTierVisible = true;
        }
        int secondTierVisibility = 0;
        if ((dirtyFlags & 0xcL) != 0) {
            if (!secondTierCalculationTypeSet) {
                secondTierVisible = false;
            }
            // Bits 0x80 and 0x40 record visible or hidden. The divider below is the only view
            // given this visibility.
            if (secondTierVisible) {
                    dirtyFlags |= 0x80L;
            }
            else {
                    dirtyFlags |= 0x40L;
            }
            secondTierVisibility = secondTierVisible ? View.VISIBLE : View.GONE;
        }
        // All plan-derived values are applied together, only when the plan changed or a full
        // refresh is due.
        if ((dirtyFlags & 0xcL) != 0) {
            this.divider.setVisibility(secondTierVisibility);
            // Max is set before progress because ProgressBar clamps progress to its current max.
            // With an old max of 12, a new total of 36 and a current tenor of 30, setting progress
            // first would clamp it to 12.
            this.progressIndicator.setMax(loanPlanLoanTenorTotalValue);
            this.progressIndicator.setProgress(loanPlanLoanTenorCurrentValue);
            TextViewBindingAdapter.setText(this.tvMasterLoanSummaryFirstPeriodOfInterestRate, firstPeriodOfInterestRateText);
            TextViewBindingAdapter.setText(this.tvMasterLoanSummaryLoanAmount, loanAmountText);
            TextViewBindingAdapter.setText(this.tvMasterLoanSummaryLoanEndDate, loanEndDateText);
            TextViewBindingAdapter.setText(this.tvMasterLoanSummaryLoanPlanName, loanPlanNameWithStartDate);
            TextViewBindingAdapter.setText(this.tvMasterLoanSummaryLoanTenure, loanTenureText);
            TextViewBindingAdapter.setText(this.tvMasterLoanSummaryPrincipleAmount, principleAmountText);
            TextViewBindingAdapter.setText(this.tvMasterLoanSummarySecondPeriodOfInterestRate, secondPeriodOfInterestRateText);
        }
        // Listeners are attached only on a full refresh. The listener objects never change, so
        // later passes skip this step.
        if ((dirtyFlags & 0x8L) != 0) {
            this.firstActionView.setOnClickListener(mCallback1);
            this.secondActionView.setOnClickListener(mCallback2);
        }
        // Uses the same 0xd condition as the computation above, so these labels refresh after a
        // context change as well as after a plan change.
        if ((dirtyFlags & 0xdL) != 0) {
            TextViewBindingAdapter.setText(this.tvMasterLoanSummaryFirstCalculationType, firstCalculationMethod);
            TextViewBindingAdapter.setText(this.tvMasterLoanSummaryFirstInterestRate, firstCurrentInterestRate);
            TextViewBindingAdapter.setText(this.tvMasterLoanSummarySecondCalculationType, secondCalculationMethod);
            TextViewBindingAdapter.setText(this.tvMasterLoanSummarySecondInterestRate, secondCurrentInterestRate);
        }
    }
}
