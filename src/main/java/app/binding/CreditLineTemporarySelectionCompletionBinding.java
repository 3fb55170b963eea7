/*
 * Typed holder for the nineteen views of the credit-line temporary selection completion layout,
 * built on the data-binding base class. Both static inflate methods end in
 * ViewDataBinding.inflateInternal with that layout resource, and the three-argument form only
 * supplies the default binding component. Every view field is final, so the views are fixed once a
 * subclass has called the protected constructor with the views already resolved.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.lorsatix.cardplus.tw.R;
import com.lorsatix.dlscore.components.button.DLSButton;
import com.lorsatix.ui.components.DBSTextView;

public abstract class CreditLineTemporarySelectionCompletionBinding extends ViewDataBinding {

    @NonNull
    public final DLSButton button;

    @NonNull
    public final LinearLayout container;

    @NonNull
    public final ImageView iconFirst;

    @NonNull
    public final ImageView iconSecond;

    @NonNull
    public final ConstraintLayout sectionFirst;

    @NonNull
    public final ConstraintLayout sectionSecond;

    @NonNull
    public final ConstraintLayout sectionThird;

    @NonNull
    public final DBSTextView textFirst;

    @NonNull
    public final DBSTextView textSecond;

    @NonNull
    public final DBSTextView textThird;

    @NonNull
    public final DBSTextView textFourth;

    @NonNull
    public final DBSTextView textFifth;

    @NonNull
    public final DBSTextView textSixth;

    @NonNull
    public final DBSTextView textSeventh;

    @NonNull
    public final DBSTextView textEighth;

    @NonNull
    public final DBSTextView textNinth;

    @NonNull
    public final DBSTextView textTenth;

    @NonNull
    public final TextView textTitle;

    @NonNull
    public final View divider;

    /**
     * Receives every view already found in the inflated hierarchy. The arguments are plain
     * positional parameters and several share a type (ten DBSTextView in a row), so a swapped pair
     * would still compile but would wire the wrong text field.
     */
    protected CreditLineTemporarySelectionCompletionBinding(Object _bindingComponent, View _root, int _localFieldCount
        , DLSButton button
        , LinearLayout container
        , ImageView iconFirst
        , ImageView iconSecond
        , ConstraintLayout sectionFirst
        , ConstraintLayout sectionSecond
        , ConstraintLayout sectionThird
        , DBSTextView textFirst
        , DBSTextView textSecond
        , DBSTextView textThird
        , DBSTextView textFourth
        , DBSTextView textFifth
        , DBSTextView textSixth
        , DBSTextView textSeventh
        , DBSTextView textEighth
        , DBSTextView textNinth
        , DBSTextView textTenth
        , TextView textTitle
        , View divider
    ) {
        // The base class keeps the binding component, root view and local observable field count,
        // and Java requires super to run before the final fields below are assigned.
        super(_bindingComponent, _root, _localFieldCount);
        this.button = button;
        this.container = container;
        this.iconFirst = iconFirst;
        this.iconSecond = iconSecond;
        this.sectionFirst = sectionFirst;
        this.sectionSecond = sectionSecond;
        this.sectionThird = sectionThird;
        this.textFirst = textFirst;
        this.textSecond = textSecond;
        this.textThird = textThird;
        this.textFourth = textFourth;
        this.textFifth = textFifth;
        this.textSixth = textSixth;
        this.textSeventh = textSeventh;
        this.textEighth = textEighth;
        this.textNinth = textNinth;
        this.textTenth = textTenth;
        this.textTitle = textTitle;
        this.divider = divider;
    }

    /**
     * Shortcut that passes DataBindingUtil's default component, so this binding resolves the same
     * way as bindings inflated through DataBindingUtil.
     */
    @NonNull
    public static CreditLineTemporarySelectionCompletionBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
            boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Marked deprecated, but the shortcut above still delegates here, and a component passed in
     * replaces the default one. The type argument on inflateInternal fixes the return type, so the
     * result needs no cast.
     */
    @NonNull
    @Deprecated
    public static CreditLineTemporarySelectionCompletionBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
            boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<CreditLineTemporarySelectionCompletionBinding>inflateInternal(inflater, R.layout.fragment_credit_line_temporary_selection_completion, root, attachToRoot, component);
    }
}
