/*
 * Declares the views of the CMS sheet shown after login, together with the sheet data a subclass
 * binds to them. These include three call-to-action buttons, three description lines and an
 * included shadow layout. The constructor only stores the views it is handed, and inflate builds
 * the concrete binding for bottomsheet_cmp_home.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.ScrollView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.lorsatix.cardplus.tw.R;
import com.lorsatix.cardplus.tw.data.model.cms.CMPPostBottomSheetData;

/** Base of the CMS post-login sheet's binding (bottomsheet_cmp_home.xml): its views and its data. */
public abstract class BasePostBottomSheetBinding extends ViewDataBinding {
    public final ConstraintLayout bottomsheetLayoutCmpHome;
    public final AppCompatButton cta1Button;
    public final Guideline guideline;
    /**
     * This is a nested binding for an included layout, not a view, so its own views are reached
     * through its fields.
     */
    public final ShadowViewBinding icShadowView;
    public final ImageView knobImage;
    public final ScrollView scrollView;
    public final AppCompatButton cta2Button;
    public final AppCompatTextView subTitleText;
    public final AppCompatTextView bodyTitleText;
    public final AppCompatTextView description1Text;
    public final AppCompatTextView description2Text;
    public final AppCompatTextView description3Text;
    public final AppCompatTextView titleText;
    public final AppCompatButton cta3Button;

    @Bindable
    protected CMPPostBottomSheetData data;

    protected BasePostBottomSheetBinding(Object bindingComponent, View root, int localFieldCount,
            ConstraintLayout bottomsheetLayoutCmpHome, AppCompatButton cta1Button, Guideline guideline,
            ShadowViewBinding icShadowView, ImageView knobImage, ScrollView scrollView, AppCompatButton cta2Button,
            AppCompatTextView subTitleText, AppCompatTextView bodyTitleText, AppCompatTextView description1Text,
            AppCompatTextView description2Text, AppCompatTextView description3Text, AppCompatTextView titleText,
            AppCompatButton cta3Button) {
        super(bindingComponent, root, localFieldCount);
        this.bottomsheetLayoutCmpHome = bottomsheetLayoutCmpHome;
        this.cta1Button = cta1Button;
        this.guideline = guideline;
        this.icShadowView = icShadowView;
        this.knobImage = knobImage;
        this.scrollView = scrollView;
        this.cta2Button = cta2Button;
        this.subTitleText = subTitleText;
        this.bodyTitleText = bodyTitleText;
        this.description1Text = description1Text;
        this.description2Text = description2Text;
        this.description3Text = description3Text;
        this.titleText = titleText;
        this.cta3Button = cta3Button;
    }

    public abstract void setData(CMPPostBottomSheetData data);

    /**
     * Inflates with no parent and attachToParent false, so the sheet's root comes back unattached,
     * without parent layout parameters, for the caller to place. It uses the app-wide default
     * binding component. The result is typed as the concrete PostBottomSheetBinding, which the
     * generic return of inflateInternal allows.
     */
    public static PostBottomSheetBinding inflate(LayoutInflater inflater) {
        return inflateInternal(inflater, R.layout.bottomsheet_cmp_home, null, false, DataBindingUtil.getDefaultComponent());
    }
}
