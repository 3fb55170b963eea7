/*
 * Binds a card-summary screen that holds no variables of its own and serves as a container for
 * five included layout bindings. The carousel sits in the collapsing toolbar layout, and the
 * quickbar, total view, two-transaction list and bill view sit in the inner RelativeLayout.
 * invalidateAll, hasPendingBindings, setLifecycleOwner and executeBindings each forward to all
 * five children in one fixed order, so refreshing this screen refreshes every section. mDirtyFlags
 * only records this binding's own invalidation (0x20) and whole-object changes reported by each
 * child (0x1–0x10).
 */
package app.binding;

import androidx.databinding.library.baseAdapters.BR;

public class CardSummaryBinding2 extends CardSummaryBindingBase {

    private static final androidx.databinding.ViewDataBinding.IncludedLayouts INCLUDES;

    private static final android.util.SparseIntArray SPARSE_VIEW_IDS;

    private long mDirtyFlags = -1L;

    private final android.widget.RelativeLayout rootLayout;

    static {
        // 19 slots. The view in slot 1, the collapsing toolbar layout, gets the carousel include
        // in slot 3. The view in slot 2, the inner RelativeLayout, gets four includes in slots
        // 4–7. The name, slot and layout-id arrays are parallel and must stay in the same order.
        INCLUDES = new androidx.databinding.ViewDataBinding.IncludedLayouts(19);
        INCLUDES.setIncludes(1, new String[]{"card_summary_carousel"}, new int[]{3}, new int[]{com.lorsatix.cardplus.tw.R.layout.card_summary_carousel});
        INCLUDES.setIncludes(2, new String[]{"card_summary_quickbar", "card_summary_total_view", "card_summary_two_transaction", "card_summary_bill_view"}, new int[]{4, 5, 6, 7}, new int[]{com.lorsatix.cardplus.tw.R.layout.card_summary_quickbar, com.lorsatix.cardplus.tw.R.layout.card_summary_total_view, com.lorsatix.cardplus.tw.R.layout.card_summary_two_transaction, com.lorsatix.cardplus.tw.R.layout.card_summary_bill_view});
        // Id-only views fill slots 8–18; they carry no binding expressions and are located by id.
        SPARSE_VIEW_IDS = new android.util.SparseIntArray();
        SPARSE_VIEW_IDS.put(com.lorsatix.cardplus.tw.R.id.app_bar_layout, 8);
        SPARSE_VIEW_IDS.put(com.lorsatix.cardplus.tw.R.id.toolbar, 9);
        SPARSE_VIEW_IDS.put(com.lorsatix.cardplus.tw.R.id.stickLayoutToolbar, 10);
        SPARSE_VIEW_IDS.put(com.lorsatix.cardplus.tw.R.id.toolbarCardView, 11);
        SPARSE_VIEW_IDS.put(com.lorsatix.cardplus.tw.R.id.toolbarCardImage, 12);
        SPARSE_VIEW_IDS.put(com.lorsatix.cardplus.tw.R.id.toolbarTotalName, 13);
        SPARSE_VIEW_IDS.put(com.lorsatix.cardplus.tw.R.id.toolbarCardName, 14);
        SPARSE_VIEW_IDS.put(com.lorsatix.cardplus.tw.R.id.toolbarCardNumber, 15);
        SPARSE_VIEW_IDS.put(com.lorsatix.cardplus.tw.R.id.toolbarDownarrow, 16);
        SPARSE_VIEW_IDS.put(com.lorsatix.cardplus.tw.R.id.nestedScrollViewCardSummary, 17);
        SPARSE_VIEW_IDS.put(com.lorsatix.cardplus.tw.R.id.progress_bar_view, 18);
    }

    public CardSummaryBinding2(@androidx.annotation.NonNull
                               androidx.databinding.DataBindingComponent bindingComponent,
                               @androidx.annotation.NonNull
                               android.view.View root) {
        // 19 slots: 0 is the coordinator layout, 1 and 2 are tagged containers, 3–7 are the
        // included bindings and 8–18 come from SPARSE_VIEW_IDS.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 19, INCLUDES,
                SPARSE_VIEW_IDS));
    }

    private CardSummaryBinding2(androidx.databinding.DataBindingComponent bindingComponent,
                                android.view.View root, Object[] bindings) {
        // 5 reserves one local observer slot per included binding, matching ids 0–4 in
        // onFieldChange. Each cast must match the object mapBindings created for that slot.
        super(bindingComponent, root, 5
                , (com.google.android.material.appbar.AppBarLayout) bindings[8]
                , (com.google.android.material.appbar.CollapsingToolbarLayout) bindings[1]
                , (BillViewBinding) bindings[7]
                , (PagerIndicatorBinding) bindings[3]
                , (TotalViewBinding) bindings[5]
                , (TwoTransactionBinding) bindings[6]
                , (AbstractQuickbarBinding) bindings[4]
                , (com.lorsatix.cardplus.tw.view.element.LockableNestedScrollView) bindings[17]
                , (androidx.coordinatorlayout.widget.CoordinatorLayout) bindings[0]
                , (com.lorsatix.ccdt.shared.customviews.CustomDotProgressBar) bindings[18]
                , (android.widget.RelativeLayout) bindings[10]
                , (android.widget.Toolbar) bindings[9]
                , (androidx.appcompat.widget.AppCompatImageView) bindings[12]
                , (androidx.appcompat.widget.AppCompatTextView) bindings[14]
                , (androidx.appcompat.widget.AppCompatTextView) bindings[15]
                , (androidx.cardview.widget.CardView) bindings[11]
                , (androidx.appcompat.widget.AppCompatImageView) bindings[16]
                , (androidx.appcompat.widget.AppCompatTextView) bindings[13]
        );
        this.collapsingToolbarLayout.setTag(null);
        // Marks each child as contained in this binding, so a rebind requested by a child is
        // routed through this parent and runs with it.
        setContainedBinding(this.cardSummaryBillView);
        setContainedBinding(this.cardSummaryCarousel);
        setContainedBinding(this.cardSummaryTotalView);
        setContainedBinding(this.cardSummaryTwoTransaction);
        setContainedBinding(this.cardSummaryQuickbar);
        // Slot 2 is the RelativeLayout that hosts the four included sections below the toolbar.
        this.rootLayout = (android.widget.RelativeLayout) bindings[2];
        this.rootLayout.setTag(null);
        this.coordinatorLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x20 sits just above the five child bits. The children are invalidated too, so their
            // own values are rebuilt on the next pass rather than only this container's.
            mDirtyFlags = 0x20L;
        }
        cardSummaryCarousel.invalidateAll();
        cardSummaryQuickbar.invalidateAll();
        cardSummaryTotalView.invalidateAll();
        cardSummaryTwoTransaction.invalidateAll();
        cardSummaryBillView.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Pending if this binding or any child still has work. Children are checked in the order
        // carousel, quickbar, total, two-transaction, bill, stopping at the first true.
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (cardSummaryCarousel.hasPendingBindings()) {
            return true;
        }
        if (cardSummaryQuickbar.hasPendingBindings()) {
            return true;
        }
        if (cardSummaryTotalView.hasPendingBindings()) {
            return true;
        }
        if (cardSummaryTwoTransaction.hasPendingBindings()) {
            return true;
        }
        if (cardSummaryBillView.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @androidx.annotation.Nullable
                               Object variable) {
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot ids map to children as 0 total view, 1 two-transaction, 2 carousel, 3 bill view and
        // 4 quickbar, the same bit order as 0x1 to 0x10. Any other id returns false.
        switch (localFieldId) {
            case 0:
                return onChangeTotalViewBinding((TotalViewBinding) object, fieldId);
            case 1:
                return onChangeTwoTransactionBinding((TwoTransactionBinding) object, fieldId);
            case 2:
                return onChangeCarouselBinding((PagerIndicatorBinding) object, fieldId);
            case 3:
                return onChangeBillViewBinding((BillViewBinding) object, fieldId);
            case 4:
                return onChangeQuickBarBinding((AbstractQuickbarBinding) object, fieldId);
        }
        return false;
    }

    private boolean onChangeTotalViewBinding(TotalViewBinding object, int fieldId) {
        // Only a whole-object change of the child (BR._all) sets a bit; narrower property ids
        // return false and request no rebind.
        if (fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeTwoTransactionBinding(TwoTransactionBinding object, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeCarouselBinding(PagerIndicatorBinding object, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeBillViewBinding(BillViewBinding object, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeQuickBarBinding(AbstractQuickbarBinding object, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void setLifecycleOwner(@androidx.annotation.Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        // Each child gets the same owner, because a binding needs a lifecycle owner to observe
        // LiveData in its own expressions. Without this, the sections would not react to LiveData
        // updates.
        super.setLifecycleOwner(lifecycleOwner);
        cardSummaryCarousel.setLifecycleOwner(lifecycleOwner);
        cardSummaryQuickbar.setLifecycleOwner(lifecycleOwner);
        cardSummaryTotalView.setLifecycleOwner(lifecycleOwner);
        cardSummaryTwoTransaction.setLifecycleOwner(lifecycleOwner);
        cardSummaryBillView.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // Only the flags are cleared, since this layout has no expressions of its own.
            mDirtyFlags = 0;
        }
        // executeBindingsOn runs each child's pending bindings now, inside this pass, in the order
        // carousel, quickbar, total view, two-transaction, bill view.
        executeBindingsOn(cardSummaryCarousel);
        executeBindingsOn(cardSummaryQuickbar);
        executeBindingsOn(cardSummaryTotalView);
        executeBindingsOn(cardSummaryTwoTransaction);
        executeBindingsOn(cardSummaryBillView);
    }
}
