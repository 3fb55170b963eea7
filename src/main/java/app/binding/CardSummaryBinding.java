/*
 * Holds the card-summary screen's nine id-bearing views in a data binding that has no variables
 * and no observed fields. The public constructor finds the views once through mapBindings, and the
 * private one passes them to the base class. The dirty flag only records whether a scheduled
 * rebind has run: invalidateAll sets it and executeBindings clears it.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.lorsatix.cardplus.tw.R;
import com.lorsatix.cardplus.tw.view.customviews.CardServiceViewPagerCircleIndicator;
import com.lorsatix.cardplus.tw.view.customviews.CarouselView;
import com.lorsatix.ccdt.shared.customviews.CustomDotProgressBar;
import com.lorsatix.ui.components.DBSTextView;

public class CardSummaryBinding extends CardSummaryBindingBase  {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;
    static {
        // Each id gets a slot from 1 to 9 in the array that mapBindings returns. Slot 0 holds the
        // root layout, which is read back as rootLayout.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.toolbarCardSummary, 1);
        sViewsWithIds.put(R.id.closeCardsummary, 2);
        sViewsWithIds.put(R.id.carouselview, 3);
        sViewsWithIds.put(R.id.progressBarCarouselView, 4);
        sViewsWithIds.put(R.id.cardNamePager, 5);
        sViewsWithIds.put(R.id.recycler, 6);
        sViewsWithIds.put(R.id.viewPagerIndicator, 7);
        sViewsWithIds.put(R.id.credit_amount, 8);
        sViewsWithIds.put(R.id.credit_rate, 9);
    }
    // views
    private final RelativeLayout rootLayout;

    public CardSummaryBinding(DataBindingComponent bindingComponent, View root) {
        // The 10 must be one more than the highest slot in sViewsWithIds; an id added as slot 10
        // without raising it would index past the array.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }
    private CardSummaryBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the base constructor's parameter order, not slot order. For example,
        // slot 6 (recycler) goes in as the CarouselView and slot 3 (carouselview) as a
        // RelativeLayout. The 0 is the count of observed local fields.
        super(bindingComponent, root, 0
                , (DBSTextView) bindings[5]
                , (RelativeLayout) bindings[3]
                , (AppCompatImageView) bindings[2]
                , (TextView) bindings[8]
                , (TextView) bindings[9]
                , (CustomDotProgressBar) bindings[4]
                , (CarouselView) bindings[6]
                , (Toolbar) bindings[1]
                , (CardServiceViewPagerCircleIndicator) bindings[7]
        );
        this.rootLayout = (RelativeLayout) bindings[0];
        // Clearing the tag and then calling setRootTag leaves the root tagged with this binding,
        // so it can be found from the view later.
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
