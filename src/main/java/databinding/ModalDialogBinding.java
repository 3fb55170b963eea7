/*
 * Holds every view of the modal dialog shell, each looked up once from the inflated root. These
 * are the title, subtitle and divider, a close button, a frame for the content, and two separate
 * primary and secondary button pairs, one named horizontal and one vertical. The binding shows,
 * hides and fills nothing; callers decide which pair and which dividers to use.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import com.lorsatix.cardplus.tw.R;

/** View binding of modal_dialog.xml, the shell of app.ui.dialog.BaseModalDialog. */
public final class ModalDialogBinding implements ViewBinding {
    private final View rootView;
    public final TextView titleView;
    public final TextView subTitleView;
    public final View titleDivider;
    public final Button closeButton;
    public final FrameLayout contentContainer;
    public final View contentDivider;
    public final LinearLayout buttonContainer;
    /**
     * Each button is a distinct view with its own ID, so setting text or listeners on one pair
     * leaves the other pair untouched.
     */
    public final Button primaryHorizontalButton;
    public final Button secondaryHorizontalButton;
    public final View verticalDivider;
    public final Button primaryVerticalButton;
    public final Button secondaryVerticalButton;

    private ModalDialogBinding(View rootView) {
        this.rootView = rootView;
        titleView = rootView.findViewById(R.id.title_view);
        subTitleView = rootView.findViewById(R.id.sub_title_view);
        titleDivider = rootView.findViewById(R.id.title_divider);
        closeButton = rootView.findViewById(R.id.close_button);
        contentContainer = rootView.findViewById(R.id.content_container);
        contentDivider = rootView.findViewById(R.id.content_divider);
        buttonContainer = rootView.findViewById(R.id.button_container);
        primaryHorizontalButton = rootView.findViewById(R.id.primary_horizontal_button);
        secondaryHorizontalButton = rootView.findViewById(R.id.secondary_horizontal_button);
        verticalDivider = rootView.findViewById(R.id.vertical_divider);
        primaryVerticalButton = rootView.findViewById(R.id.primary_vertical_button);
        secondaryVerticalButton = rootView.findViewById(R.id.secondary_vertical_button);
    }

    @Override
    public View getRoot() {
        return rootView;
    }

    public static ModalDialogBinding inflate(LayoutInflater inflater) {
        // Inflated without a parent, so the XML layout params of the root are dropped.
        return new ModalDialogBinding(inflater.inflate(R.layout.modal_dialog, null, false));
    }
}
