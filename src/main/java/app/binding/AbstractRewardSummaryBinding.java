/*
 * Keeps a reward summary row's views in final fields, assigned once by the subclass constructor.
 * There are ten AppCompatTextViews for the figures and texts, a LinearLayout named
 * elementRootLayout and a RelativeLayout named crHgTextLayout. No variables or setters are
 * declared, so it only gives typed access to these views.
 */
package app.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

/**
 * The views of a reward summary row (element_reward_history): the points of the last period,
 * new, adjusted, redeemed, expired and current, the descriptions, and the cash-rebate/HAPPY GO text.
 */
public abstract class AbstractRewardSummaryBinding extends ViewDataBinding {
    public final AppCompatTextView adjustmentForCurrentPeriod;
    public final RelativeLayout crHgTextLayout;
    public final AppCompatTextView currentPeriodBalance;
    public final LinearLayout elementRootLayout;
    public final AppCompatTextView expiredPoints;
    public final AppCompatTextView lastPeriodBalance;
    public final AppCompatTextView newAddedPointsForCurrentPeriod;
    public final AppCompatTextView redeemedPointsInCurrentPeriod;
    public final AppCompatTextView rewardDesc;
    public final AppCompatTextView rewardSubdesc;
    public final AppCompatTextView rewardType;
    public final AppCompatTextView textcrhg;

    /**
     * The twelve views arrive in alphabetical order of their names, and each is stored to the
     * field of the same name. Ten of them share the AppCompatTextView type, so two swapped
     * arguments compile and show one figure in another's place.
     */
    protected AbstractRewardSummaryBinding(DataBindingComponent bindingComponent, View root, int localFieldCount,
            AppCompatTextView adjustmentForCurrentPeriod, RelativeLayout crHgTextLayout, AppCompatTextView currentPeriodBalance,
            LinearLayout elementRootLayout, AppCompatTextView expiredPoints, AppCompatTextView lastPeriodBalance,
            AppCompatTextView newAddedPointsForCurrentPeriod, AppCompatTextView redeemedPointsInCurrentPeriod,
            AppCompatTextView rewardDesc, AppCompatTextView rewardSubdesc, AppCompatTextView rewardType, AppCompatTextView textcrhg) {
        // The super call comes first, as Java requires, so ViewDataBinding holds the root before
        // the view fields are set.
        super(bindingComponent, root, localFieldCount);
        this.adjustmentForCurrentPeriod = adjustmentForCurrentPeriod;
        this.crHgTextLayout = crHgTextLayout;
        this.currentPeriodBalance = currentPeriodBalance;
        this.elementRootLayout = elementRootLayout;
        this.expiredPoints = expiredPoints;
        this.lastPeriodBalance = lastPeriodBalance;
        this.newAddedPointsForCurrentPeriod = newAddedPointsForCurrentPeriod;
        this.redeemedPointsInCurrentPeriod = redeemedPointsInCurrentPeriod;
        this.rewardDesc = rewardDesc;
        this.rewardSubdesc = rewardSubdesc;
        this.rewardType = rewardType;
        this.textcrhg = textcrhg;
    }
}
