/*
 * Ties a RelativeLayout root and three child views, a LinearLayout, a ViewPager2 and a
 * CircleIndicatorView, to the PagerIndicatorBinding base through the data binding runtime, binding
 * no variables. The public constructor has mapBindings collect views into an array using the slots
 * set up in the static block, and the private one casts those slots for the base class.
 * mDirtyFlags marks a pending rebind: invalidateAll sets it and requests a rebind,
 * hasPendingBindings reads it, and executeBindings clears it without updating any view.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.lorsatix.cardplus.tw.R;
import com.lorsatix.cardplus.tw.view.customviews.CircleIndicatorView;

public class CarouselBinding extends PagerIndicatorBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    @NonNull
    private final RelativeLayout rootView;
    private long mDirtyFlags;

    static {
        sIncludes = null;
        // Maps each view ID to its slot in the array built by mapBindings; slot 0 is the root, so
        // these IDs take 1 to 3.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.carouselView, 1);
        sViewsWithIds.put(R.id.vp, 2);
        sViewsWithIds.put(R.id.viewPagerIndicator, 3);
    }

    public CarouselBinding(DataBindingComponent dataBindingComponent, View view) {
        // 4 is the array size: the root plus the three IDs in sViewsWithIds, so adding an ID means
        // raising this count.
        this(dataBindingComponent, view, ViewDataBinding.mapBindings(dataBindingComponent, view, 4, sIncludes, sViewsWithIds));
    }

    private CarouselBinding(DataBindingComponent dataBindingComponent, View view, Object[] objectArr) {
        // The casts must match sViewsWithIds: slot 1 is carouselView, 2 is vp, 3 is
        // viewPagerIndicator. The 0 is the count of observed fields, which is why onFieldChange
        // has nothing to handle.
        super(dataBindingComponent, view, 0, (LinearLayout) objectArr[1], (CircleIndicatorView) objectArr[3], (ViewPager2) objectArr[2]);
        this.mDirtyFlags = -1;
        this.rootView = (RelativeLayout) objectArr[0];
        // Clears the root's layout tag once mapBindings has used it; setRootTag then links this
        // binding to the view.
        this.rootView.setTag((Object) null);
        setRootTag(view);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // Every read and write of mDirtyFlags holds this object's lock.
        synchronized (this) {
            this.mDirtyFlags = 1;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int i, @Nullable Object obj) {
        // Accepts any variable ID and value without storing either.
        return true;
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    protected boolean onFieldChange(int i, Object obj, int i2) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            this.mDirtyFlags = 0;
        }
    }
}
