/*
 * Abstract data-binding base for a layout with a ViewPager2 and a circle page indicator inside a
 * LinearLayout. It only stores those three views so a generated subclass and its callers can reach
 * them.
 */
package app.binding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.ViewDataBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.lorsatix.cardplus.tw.view.customviews.CircleIndicatorView;

public abstract class PagerIndicatorBinding extends ViewDataBinding {
    public final LinearLayout container;
    public final CircleIndicatorView indicator;
    public final ViewPager2 pager;

    /**
     * The views are stored as given, and _localFieldCount goes to ViewDataBinding for
     * observable-field tracking.
     */
    protected PagerIndicatorBinding(Object _bindingComponent, View _root, int _localFieldCount,
            LinearLayout container, CircleIndicatorView indicator, ViewPager2 pager) {
        super(_bindingComponent, _root, _localFieldCount);
        this.container = container;
        this.indicator = indicator;
        this.pager = pager;
    }
}
