/*
 * Binds CMPPostBottomSheetData to a bottom sheet with a title, a subtitle, a body title, three
 * description lines and three call-to-action buttons. setData stores the data, sets bit 0x1 and
 * requests a rebind, and invalidateAll sets bit 0x2. executeBindings snapshots and clears the
 * flags under the lock, reads every field, decides each view's visibility, and then writes text
 * and visibility together. During a pass the local copy of the flags also gains branch bits that
 * record which side of each emptiness test was taken. Later steps test those bits to decide
 * whether further fields need reading.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.ScrollView;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.lorsatix.cardplus.tw.R;
import com.lorsatix.cardplus.tw.data.model.cms.CMPPostBottomSheetData;

public class PostBottomSheetBinding extends BasePostBottomSheetBinding {

    private static final ViewDataBinding.IncludedLayouts includedLayouts = null;

    private static final SparseIntArray viewIdToIndex = new SparseIntArray();

    static {
        // Slots 11 to 15 are found by id, and slot 11 is an included shadow layout; slots 0 to 10
        // are filled from the binding tags of a 16-slot array.
        viewIdToIndex.put(R.id.icShadowView, 11);
        viewIdToIndex.put(R.id.bottomsheet_layout_cmp_home, 12);
        viewIdToIndex.put(R.id.imageview_cmp_bottomsheet_knob, 13);
        viewIdToIndex.put(R.id.scrollView, 14);
        viewIdToIndex.put(R.id.guideline, 15);
    }

    private final ConstraintLayout containerLayout;
    private final ConstraintLayout bottomSheetLayout;
    /**
     * Starts with every bit set, so hasPendingBindings is true until the constructor's
     * invalidateAll narrows the flags to 0x2.
     */
    private long dirtyFlags = -1;

    public PostBottomSheetBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 16, includedLayouts, viewIdToIndex));
    }

    private PostBottomSheetBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The shadow include is bound only when its view exists; otherwise the base class receives
        // null.
        super(bindingComponent, root, 0,
                (ConstraintLayout) bindings[12], (AppCompatButton) bindings[8],
                (Guideline) bindings[15],
                bindings[11] != null ? ShadowViewBinding.bind((View) bindings[11]) : null,
                (ImageView) bindings[13], (ScrollView) bindings[14],
                (AppCompatButton) bindings[9], (AppCompatTextView) bindings[3],
                (AppCompatTextView) bindings[4], (AppCompatTextView) bindings[5],
                (AppCompatTextView) bindings[6], (AppCompatTextView) bindings[7],
                (AppCompatTextView) bindings[2], (AppCompatButton) bindings[10]);
        // The tags on the bound views are cleared once mapping is done.
        this.cta1Button.setTag(null);
        this.containerLayout = (ConstraintLayout) bindings[0];
        this.containerLayout.setTag(null);
        this.bottomSheetLayout = (ConstraintLayout) bindings[1];
        this.bottomSheetLayout.setTag(null);
        this.cta2Button.setTag(null);
        this.subTitleText.setTag(null);
        this.bodyTitleText.setTag(null);
        this.description1Text.setTag(null);
        this.description2Text.setTag(null);
        this.description3Text.setTag(null);
        this.titleText.setTag(null);
        this.cta3Button.setTag(null);
        setRootTag(root);

        invalidateAll();
    }

    @Override
    public void setData(@Nullable CMPPostBottomSheetData data) {
        this.data = data;
        synchronized (this) {
            // Or-ing keeps a pending invalidation bit; id 9 below is the same id that setVariable
            // routes here.
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(9);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        // The local copy is later widened with branch bits; only the field is zeroed, so those
        // bits never outlive the pass.
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        // The data reference is read once, so every field in this pass comes from the same object
        // even if setData replaces it meanwhile.
        CMPPostBottomSheetData data = this.data;
        String bodyTitle = null;
        String descriptionCMP1 = null;
        String descriptionCMP2 = null;
        String descriptionCMP3 = null;
        String title = null;
        String subTitle = null;
        String cta1ButtonText = null;
        String cta2ButtonText = null;
        String cta3ButtonText = null;
        boolean cta2ButtonTextIsEmpty = false;
        int description1Visibility = 0;
        int description2Visibility = 0;
        int description3Visibility = 0;
        int cta1Visibility = 0;
        int cta3Visibility = 0;

        if ((dirtyFlags & 0x3L) != 0) {
            if (data != null) {
                descriptionCMP1 = data.getBannerBodyDescription1();
                descriptionCMP2 = data.getBannerBodyDescription2();
                bodyTitle = data.getBannerBodyTitle();
                descriptionCMP3 = data.getBannerBodyDescription3();
                cta3ButtonText = data.getCta3ButtonText();
                cta2ButtonText = data.getCta2ButtonText();
                cta1ButtonText = data.getCta1ButtonText();
                title = data.getBannerTitle();
                subTitle = data.getBannerSubTitle();
            }

            // Only an empty string counts as empty, and a null field yields false, so its view
            // stays visible with no text. For example, null data leaves every view visible and
            // blank.
            boolean descriptionCMP1IsEmpty = descriptionCMP1 != null && descriptionCMP1.isEmpty();
            dirtyFlags |= descriptionCMP1IsEmpty ? 0x80L : 0x40L;

            boolean descriptionCMP2IsEmpty = descriptionCMP2 != null && descriptionCMP2.isEmpty();
            dirtyFlags |= descriptionCMP2IsEmpty ? 0x20L : 0x10L;

            boolean descriptionCMP3IsEmpty = descriptionCMP3 != null && descriptionCMP3.isEmpty();
            dirtyFlags |= descriptionCMP3IsEmpty ? 0x2000L : 0x1000L;

            boolean cta3ButtonTextIsEmpty = cta3ButtonText != null && cta3ButtonText.isEmpty();
            dirtyFlags |= cta3ButtonTextIsEmpty ? 0x800L : 0x400L;

            cta2ButtonTextIsEmpty = cta2ButtonText != null && cta2ButtonText.isEmpty();
            dirtyFlags |= cta2ButtonTextIsEmpty ? 0x200L : 0x100L;

            boolean cta1ButtonTextIsEmpty = cta1ButtonText != null && cta1ButtonText.isEmpty();
            dirtyFlags |= cta1ButtonTextIsEmpty ? 0x20000L : 0x10000L;

            // 8 and 0 are the values of View.GONE and View.VISIBLE, so an empty field removes its
            // view from the layout.
            description2Visibility = descriptionCMP2IsEmpty ? 8 : 0;
            description1Visibility = descriptionCMP1IsEmpty ? 8 : 0;
            description3Visibility = descriptionCMP3IsEmpty ? 8 : 0;
            cta3Visibility = cta3ButtonTextIsEmpty ? 8 : 0;
            cta1Visibility = cta1ButtonTextIsEmpty ? 8 : 0;
        }

        // CTA 2 is hidden when its text, target type or link is empty; the target type is
        // only read when the text is set, the link only when text and target type are set
        boolean cta2TargetTypeIsEmpty = false;
        // Example: text "Apply" sets 0x100, and if the target type is "" it is read as empty, so
        // the next step marks CTA 2 incomplete.
        if ((dirtyFlags & 0x100L) != 0) {
            String cta2TargetType = data != null ? data.getCta2TargetType() : null;
            cta2TargetTypeIsEmpty = cta2TargetType != null && cta2TargetType.isEmpty();
        }

        boolean cta2Incomplete = false;
        if ((dirtyFlags & 0x3L) != 0) {
            cta2Incomplete = cta2ButtonTextIsEmpty || cta2TargetTypeIsEmpty;
            // 0x4 marks a non-empty text and target type, and it is the bit that lets the link be
            // read next; 0x8 marks CTA 2 as incomplete.
            dirtyFlags |= cta2Incomplete ? 0x8L : 0x4L;
        }

        boolean cta2ButtonLinkIsEmpty = false;
        if ((dirtyFlags & 0x4L) != 0) {
            String cta2ButtonLink = data != null ? data.getCta2ButtonLink() : null;
            cta2ButtonLinkIsEmpty = cta2ButtonLink != null && cta2ButtonLink.isEmpty();
        }

        int cta2Visibility = 0;
        if ((dirtyFlags & 0x3L) != 0) {
            // Example: text "Apply", target type "page" and link "" set 0x4; the empty link then
            // makes hideCta2 true, and CTA 2 becomes GONE.
            boolean hideCta2 = cta2Incomplete || cta2ButtonLinkIsEmpty;
            dirtyFlags |= hideCta2 ? 0x8000L : 0x4000L;
            cta2Visibility = hideCta2 ? 8 : 0;
        }

        // Texts and visibilities are written only when the data changed or everything was
        // invalidated, so a pass without either bit touches no view.
        if ((dirtyFlags & 0x3L) != 0) {
            TextViewBindingAdapter.setText(this.cta1Button, cta1ButtonText);
            this.cta1Button.setVisibility(cta1Visibility);
            TextViewBindingAdapter.setText(this.cta2Button, cta2ButtonText);
            this.cta2Button.setVisibility(cta2Visibility);
            TextViewBindingAdapter.setText(this.subTitleText, subTitle);
            TextViewBindingAdapter.setText(this.bodyTitleText, bodyTitle);
            TextViewBindingAdapter.setText(this.description1Text, descriptionCMP1);
            this.description1Text.setVisibility(description1Visibility);
            TextViewBindingAdapter.setText(this.description2Text, descriptionCMP2);
            this.description2Text.setVisibility(description2Visibility);
            TextViewBindingAdapter.setText(this.description3Text, descriptionCMP3);
            this.description3Text.setVisibility(description3Visibility);
            TextViewBindingAdapter.setText(this.titleText, title);
            TextViewBindingAdapter.setText(this.cta3Button, cta3ButtonText);
            this.cta3Button.setVisibility(cta3Visibility);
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
            // Plain assignment replaces the starting all-ones value and leaves only the
            // invalidation bit.
            dirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Variable id 9 is the only one accepted; any other id returns false and leaves the data
        // unchanged.
        if (9 == variableId) {
            setData((CMPPostBottomSheetData) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }


}
