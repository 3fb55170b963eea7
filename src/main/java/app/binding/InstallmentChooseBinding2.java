/*
 * Abstract data-binding base for the installment settings chooser layout. The constructor stores a
 * confirm button, six installment option items, a checkbox, an image, layouts and texts as public
 * final fields. The static inflate methods go through ViewDataBinding.inflateInternal with no
 * parent and no attachment. That returns the concrete subclass data binding registers for the
 * layout, so callers never build one directly.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.lorsatix.cardplus.tw.R;
import com.lorsatix.cardplus.tw.view.element.InstallmentButtonItem;

public abstract class InstallmentChooseBinding2 extends ViewDataBinding {
    
    public final Button button;
    
    /**
     * The month option fields are numbered from 0 while the constructor parameters are numbered
     * from 1, so installmentItem1 becomes buttonMonth0 and so on up to installmentItem6 becoming
     * buttonMonth5.
     */
    public final InstallmentButtonItem buttonMonth0;
    
    public final InstallmentButtonItem buttonMonth1;
    
    public final InstallmentButtonItem buttonMonth2;
    
    public final InstallmentButtonItem buttonMonth3;
    
    public final InstallmentButtonItem buttonMonth4;
    
    public final InstallmentButtonItem buttonMonth5;
    
    public final CheckBox checkBox;
    
    /**
     * Stored like the other views, and inflateInternal decides which view of the layout it is.
     */
    public final ConstraintLayout rootLayout;
    
    public final ImageView imageView;
    
    public final LinearLayout layout1;
    
    public final LinearLayout layout2;
    
    public final LinearLayout layout3;
    
    public final LinearLayout layout4;
    
    public final TextView textView1;
    
    public final TextView textView2;
    
    public final TextView textView3;
    
    public final TextView textView4;
    
    /**
     * _localFieldCount is passed to ViewDataBinding so it can size its tracking of observable
     * fields. All view arguments are stored without checks.
     */
    protected InstallmentChooseBinding2(Object _bindingComponent, View _root, int _localFieldCount, Button button, InstallmentButtonItem installmentItem1, InstallmentButtonItem installmentItem2, InstallmentButtonItem installmentItem3, InstallmentButtonItem installmentItem4, InstallmentButtonItem installmentItem5, InstallmentButtonItem installmentItem6, CheckBox checkBox, ConstraintLayout rootLayout, ImageView imageView, LinearLayout layout1, LinearLayout layout2, LinearLayout layout3, LinearLayout layout4, TextView textView1, TextView textView2, TextView textView3, TextView textView4) {
        super(_bindingComponent, _root, _localFieldCount);
        this.button = button;
        this.buttonMonth0 = installmentItem1;
        this.buttonMonth1 = installmentItem2;
        this.buttonMonth2 = installmentItem3;
        this.buttonMonth3 = installmentItem4;
        this.buttonMonth4 = installmentItem5;
        this.buttonMonth5 = installmentItem6;
        this.checkBox = checkBox;
        this.rootLayout = rootLayout;
        this.imageView = imageView;
        this.layout1 = layout1;
        this.layout2 = layout2;
        this.layout3 = layout3;
        this.layout4 = layout4;
        this.textView1 = textView1;
        this.textView2 = textView2;
        this.textView3 = textView3;
        this.textView4 = textView4;
    }
    
    /**
     * Uses the component from DataBindingUtil.getDefaultComponent, so callers do not need to
     * supply one.
     */
    public static InstallmentChooseBinding2 inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    
    @Deprecated
    public static InstallmentChooseBinding2 inflate(LayoutInflater inflater, Object component) {
        return ViewDataBinding.<InstallmentChooseBinding2>inflateInternal(inflater, R.layout.fragment_installment_settting_choose, null, false, component);
    }
}
