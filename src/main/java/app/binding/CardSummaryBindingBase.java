/*
 * Declares the fields of both card summary layouts in one type, so the screen can hold either
 * binding through a single reference. The first constructor stores the nine pager-layout views,
 * and the second stores the eighteen collapsing-layout views and nested bindings. Code using this
 * type must know which layout was inflated, or null-check, before touching a field.
 */
package app.binding;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.lorsatix.cardplus.tw.view.customviews.CardServiceViewPagerCircleIndicator;
import com.lorsatix.cardplus.tw.view.customviews.CarouselView;
import com.lorsatix.cardplus.tw.view.element.LockableNestedScrollView;
import com.lorsatix.ccdt.shared.customviews.CustomDotProgressBar;
import com.lorsatix.ui.components.DBSTextView;

/**
 * Base of the card summary's bindings, of both its layouts: the card pager one (card_summary.xml,
 * CardSummaryBinding) and the collapsing one with its included parts (card_summary_collapsing.xml,
 * CardSummaryBinding2). Each constructor fills its layout's views; the other layout's stay null.
 */
public abstract class CardSummaryBindingBase extends ViewDataBinding {
    /**
     * Views of the pager layout, set only by the first constructor.
     */
    public final DBSTextView cardNamePager;
    public final RelativeLayout carouselview;
    public final AppCompatImageView closeCardsummary;
    public final TextView creditAmount;
    public final TextView creditRate;
    public final CustomDotProgressBar progressBarCarouselView;
    public final CarouselView recycler;
    public final Toolbar toolbarCardSummary;
    public final CardServiceViewPagerCircleIndicator viewPagerIndicator;

    /**
     * Views and nested bindings of the collapsing layout, set only by the second constructor. The
     * five fields typed as bindings wrap included layouts and reach their views through their own
     * fields.
     */
    public final AppBarLayout appBarLayout;
    public final CollapsingToolbarLayout collapsingToolbarLayout;
    public final BillViewBinding cardSummaryBillView;
    public final PagerIndicatorBinding cardSummaryCarousel;
    public final TotalViewBinding cardSummaryTotalView;
    public final TwoTransactionBinding cardSummaryTwoTransaction;
    /**
     * The declared type is abstract, so this holds whatever concrete quickbar binding the caller
     * passes in.
     */
    public final AbstractQuickbarBinding cardSummaryQuickbar;
    public final LockableNestedScrollView nestedScrollViewCardSummary;
    public final CoordinatorLayout coordinatorLayout;
    public final CustomDotProgressBar progressBarView;
    public final RelativeLayout stickLayoutToolbar;
    /**
     * Fully qualified because the simple name Toolbar already refers to the androidx Toolbar
     * imported for toolbarCardSummary; this one is the platform widget.
     */
    public final android.widget.Toolbar toolbar;
    public final AppCompatImageView toolbarCardImage;
    public final AppCompatTextView toolbarCardName;
    public final AppCompatTextView toolbarCardNumber;
    public final CardView toolbarCardView;
    public final AppCompatImageView toolbarDownarrow;
    public final AppCompatTextView toolbarTotalName;

    /**
     * Pager-layout constructor: it passes localFieldCount to ViewDataBinding, stores its nine
     * views and fills the remaining fields with null.
     */
    protected CardSummaryBindingBase(Object bindingComponent, View root, int localFieldCount, DBSTextView cardNamePager,
            RelativeLayout carouselview, AppCompatImageView closeCardsummary, TextView creditAmount, TextView creditRate,
            CustomDotProgressBar progressBarCarouselView, CarouselView recycler, Toolbar toolbarCardSummary,
            CardServiceViewPagerCircleIndicator viewPagerIndicator) {
        // localFieldCount is the number of observed-field slots ViewDataBinding reserves, passed
        // through unchanged.
        super(bindingComponent, root, localFieldCount);
        this.cardNamePager = cardNamePager;
        this.carouselview = carouselview;
        this.closeCardsummary = closeCardsummary;
        this.creditAmount = creditAmount;
        this.creditRate = creditRate;
        this.progressBarCarouselView = progressBarCarouselView;
        this.recycler = recycler;
        this.toolbarCardSummary = toolbarCardSummary;
        this.viewPagerIndicator = viewPagerIndicator;
        // Java requires every final field to be assigned in each constructor, so the collapsing
        // layout's eighteen fields are set to null here. For example, after this constructor both
        // appBarLayout and toolbar read as null.
        appBarLayout = null;
        collapsingToolbarLayout = null;
        cardSummaryBillView = null;
        cardSummaryCarousel = null;
        cardSummaryTotalView = null;
        cardSummaryTwoTransaction = null;
        cardSummaryQuickbar = null;
        nestedScrollViewCardSummary = null;
        coordinatorLayout = null;
        progressBarView = null;
        stickLayoutToolbar = null;
        toolbar = null;
        toolbarCardImage = null;
        toolbarCardName = null;
        toolbarCardNumber = null;
        toolbarCardView = null;
        toolbarDownarrow = null;
        toolbarTotalName = null;
    }

    /**
     * Collapsing-layout constructor, the mirror of the one above: it makes the same super call,
     * stores its own eighteen fields and clears the pager fields.
     */
    protected CardSummaryBindingBase(Object bindingComponent, View root, int localFieldCount, AppBarLayout appBarLayout,
            CollapsingToolbarLayout collapsingToolbarLayout, BillViewBinding cardSummaryBillView,
            PagerIndicatorBinding cardSummaryCarousel, TotalViewBinding cardSummaryTotalView,
            TwoTransactionBinding cardSummaryTwoTransaction, AbstractQuickbarBinding cardSummaryQuickbar,
            LockableNestedScrollView nestedScrollViewCardSummary, CoordinatorLayout coordinatorLayout,
            CustomDotProgressBar progressBarView, RelativeLayout stickLayoutToolbar, android.widget.Toolbar toolbar,
            AppCompatImageView toolbarCardImage, AppCompatTextView toolbarCardName, AppCompatTextView toolbarCardNumber,
            CardView toolbarCardView, AppCompatImageView toolbarDownarrow, AppCompatTextView toolbarTotalName) {
        super(bindingComponent, root, localFieldCount);
        this.appBarLayout = appBarLayout;
        this.collapsingToolbarLayout = collapsingToolbarLayout;
        this.cardSummaryBillView = cardSummaryBillView;
        this.cardSummaryCarousel = cardSummaryCarousel;
        this.cardSummaryTotalView = cardSummaryTotalView;
        this.cardSummaryTwoTransaction = cardSummaryTwoTransaction;
        this.cardSummaryQuickbar = cardSummaryQuickbar;
        this.nestedScrollViewCardSummary = nestedScrollViewCardSummary;
        this.coordinatorLayout = coordinatorLayout;
        this.progressBarView = progressBarView;
        this.stickLayoutToolbar = stickLayoutToolbar;
        this.toolbar = toolbar;
        this.toolbarCardImage = toolbarCardImage;
        this.toolbarCardName = toolbarCardName;
        this.toolbarCardNumber = toolbarCardNumber;
        this.toolbarCardView = toolbarCardView;
        this.toolbarDownarrow = toolbarDownarrow;
        this.toolbarTotalName = toolbarTotalName;
        // The nine pager-layout fields are nulled under the same final-field rule, so recycler or
        // viewPagerIndicator must not be used with a binding built here.
        cardNamePager = null;
        carouselview = null;
        closeCardsummary = null;
        creditAmount = null;
        creditRate = null;
        progressBarCarouselView = null;
        recycler = null;
        toolbarCardSummary = null;
        viewPagerIndicator = null;
    }
}
