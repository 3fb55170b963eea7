/*
 * Declares the views of a CMS banner card and the banner data they show, and leaves the wiring of
 * that data to a subclass through setData. The constructor only stores the views it is handed.
 * localFieldCount goes to ViewDataBinding, which sizes its observed-field slots from it.
 */
package app.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.lorsatix.cardplus.tw.data.model.cms.CMPBannerData;

/** Base of a CMS banner card's binding (banner_cms.xml): its views and its banner data. */
public abstract class BaseBannerBinding extends ViewDataBinding {
    public final FrameLayout bannerLayout;
    public final AppCompatTextView buttonTextView;
    public final Guideline guideline;
    public final AppCompatImageView imageView;
    public final RelativeLayout individualCardView;
    public final AppCompatImageView ivShadow;
    public final AppCompatTextView bodyTextView;
    public final AppCompatTextView titleTextView;

    @Bindable
    protected CMPBannerData data;

    protected BaseBannerBinding(Object bindingComponent, View root, int localFieldCount, FrameLayout bannerLayout,
            AppCompatTextView buttonTextView, Guideline guideline, AppCompatImageView imageView,
            RelativeLayout individualCardView, AppCompatImageView ivShadow, AppCompatTextView bodyTextView,
            AppCompatTextView titleTextView) {
        super(bindingComponent, root, localFieldCount);
        this.bannerLayout = bannerLayout;
        this.buttonTextView = buttonTextView;
        this.guideline = guideline;
        this.imageView = imageView;
        this.individualCardView = individualCardView;
        this.ivShadow = ivShadow;
        this.bodyTextView = bodyTextView;
        this.titleTextView = titleTextView;
    }

    /**
     * Implemented by the concrete binding, which owns how the data reaches the views.
     */
    public abstract void setData(CMPBannerData data);
}
