/*
 * Binds a CMPBannerData to a banner layout by copying its title, body and button text into three
 * text views. The private constructor fills the base class's view fields from the array that
 * mapBindings returns. setData or setVariable stores the data, sets a dirty bit and requests a
 * rebind. executeBindings later snapshots and clears the bits under the lock and then writes the
 * text. Bit 0x1 marks new data and bit 0x2 marks a full invalidation, and either one rewrites all
 * three texts.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.lorsatix.cardplus.tw.R;
import com.lorsatix.cardplus.tw.data.model.cms.CMPBannerData;

public class BannerBinding2 extends BaseBannerBinding {

    private static final ViewDataBinding.IncludedLayouts includedLayouts = null;

    /**
     * Maps view ids to slots in the bindings array; slots 0 to 3 are not listed here and are
     * filled by mapBindings from the layout's binding tags.
     */
    private static final SparseIntArray viewIdToIndex = new SparseIntArray();

    static {
        viewIdToIndex.put(R.id.individualCardView, 4);
        viewIdToIndex.put(R.id.imageView, 5);
        viewIdToIndex.put(R.id.ivShadow, 6);
        viewIdToIndex.put(R.id.guideline, 7);
    }

    /**
     * Starts with every bit set, so hasPendingBindings reports true until the constructor's
     * invalidateAll narrows the flags to 0x2.
     */
    private long dirtyFlags = -1;

    public BannerBinding2(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 8, includedLayouts, viewIdToIndex));
    }

    private BannerBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0,
                (FrameLayout) bindings[0], (AppCompatTextView) bindings[3],
                (Guideline) bindings[7], (AppCompatImageView) bindings[5],
                (RelativeLayout) bindings[4], (AppCompatImageView) bindings[6],
                (AppCompatTextView) bindings[2], (AppCompatTextView) bindings[1]);
        this.bannerLayout.setTag(null);
        this.buttonTextView.setTag(null);
        this.bodyTextView.setTag(null);
        this.titleTextView.setTag(null);
        setRootTag(root);

        invalidateAll();
    }

    @Override
    public void setData(@Nullable CMPBannerData data) {
        this.data = data;
        // Or-ing keeps a pending invalidation bit, so a setData between invalidateAll and the next
        // bind still leaves both reasons recorded.
        synchronized (this) {
            dirtyFlags |= 0x1l;
        }
        // Property id 9 is the same id that setVariable routes to this method.
        notifyPropertyChanged(9);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        // The flags are copied and zeroed under the lock, so a setData that arrives during the
        // bind marks a new pass instead of being lost.
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        java.lang.String CTA1ButtonText = null;
        java.lang.String title = null;
        java.lang.String shortDescription = null;
        CMPBannerData data = this.data;

        if ((dirtyFlags & 0x3l) != 0) {
            // With null data the three strings stay null, and the text views are cleared.
            if (data != null) {
                CTA1ButtonText = data.getButtonText();
                shortDescription = data.getBannerBody();
                title = data.getBannerTitle();
            }
        }

        if ((dirtyFlags & 0x3l) != 0) {
            TextViewBindingAdapter.setText(this.buttonTextView, CTA1ButtonText);

            TextViewBindingAdapter.setText(this.bodyTextView, shortDescription);
            TextViewBindingAdapter.setText(this.titleTextView, title);
        }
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

    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 0x2l;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        if (9 == variableId) {
            setData((CMPBannerData) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

}
