/*
 * Builds the e-mail change binding through data binding: mapBindings walks the tree once and
 * places the old address view, its divider, the new address input and Next in fixed slots, which
 * the private constructor reads before tagging the root and invalidating.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;

import androidx.databinding.DataBindingComponent;

import com.lorsatix.cardplus.tw.R;
import com.lorsatix.cardplus.tw.view.element.InputTextView;

/** Binds the e-mail change layout (R.layout.fragment_email_modify). */
public class FragmentEmailModifyBinding extends PlainDataBinding {
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        // Slots 1 to 4 match the casts in the private constructor; changing a number here means
        // changing the matching read.
        sViewsWithIds.put(R.id.old_email_view, 1);
        sViewsWithIds.put(R.id.old_email_divider, 2);
        sViewsWithIds.put(R.id.input_text_new_email, 3);
        sViewsWithIds.put(R.id.button_email_next, 4);
    }

    public final InputTextView oldEmailView;
    public final View oldEmailDivider;
    public final InputTextView inputTextNewEmail;
    public final Button nextButton;

    public FragmentEmailModifyBinding(DataBindingComponent bindingComponent, View root) {
        // 5 slots so that index 4 fits.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, null, sViewsWithIds));
    }

    private FragmentEmailModifyBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root);
        oldEmailView = (InputTextView) bindings[1];
        oldEmailDivider = (View) bindings[2];
        inputTextNewEmail = (InputTextView) bindings[3];
        nextButton = (Button) bindings[4];
        setRootTag(root);
        invalidateAll();
    }
}
