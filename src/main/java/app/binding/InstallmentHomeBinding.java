/*
 * Plain view binding for the installment home screen, whose FrameLayout root holds two buttons, a
 * top tab row and a content frame. inflate builds the view tree and hands it to bind. bind looks
 * up each child by id and either returns a fully populated binding or throws an exception naming
 * the first view it could not find. No data or listeners are set here.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lorsatix.cardplus.tw.R;

public final class InstallmentHomeBinding implements ViewBinding {

    @NonNull
    private final FrameLayout rootView;


    @NonNull
    public final AppCompatButton buttonInstallment;

    @NonNull
    public final AppCompatButton buttonInstallmentHistory;

    @NonNull
    public final FrameLayout fragmentContent;

    @NonNull
    public final LinearLayout topTabLayout;

    private InstallmentHomeBinding(@NonNull FrameLayout rootView, @NonNull AppCompatButton buttonInstallment,
                                   @NonNull AppCompatButton buttonInstallmentHistory, @NonNull FrameLayout fragmentContent,
                                   @NonNull LinearLayout topTabLayout) {
        this.rootView = rootView;
        this.buttonInstallment = buttonInstallment;
        this.buttonInstallmentHistory = buttonInstallmentHistory;
        this.fragmentContent = fragmentContent;
        this.topTabLayout = topTabLayout;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static InstallmentHomeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Always inflates without attaching and adds the view afterwards, so bind receives the
        // inflated root itself rather than the parent. When attachToParent is true, a null parent
        // fails at addView with a NullPointerException.
        View root = inflater.inflate(R.layout.fragment_installment_home, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static InstallmentHomeBinding bind(@NonNull View rootView) {
        int id;
        // The labelled block lets each failed lookup jump straight to the error below. id is
        // assigned before every lookup, so after a break it still holds the id of the view that
        // was not found.
        missingId:
        {
            id = R.id.button_installment;
            AppCompatButton buttonInstallment = ViewBindings.findChildViewById(rootView, id);
            if (buttonInstallment == null) {
                break missingId;
            }

            id = R.id.button_installment_history;
            AppCompatButton buttonInstallmentHistory = ViewBindings.findChildViewById(rootView, id);
            if (buttonInstallmentHistory == null) {
                break missingId;
            }

            id = R.id.fragment_content;
            FrameLayout fragmentContent = ViewBindings.findChildViewById(rootView, id);
            if (fragmentContent == null) {
                break missingId;
            }

            id = R.id.linearLayout_top_tab;
            LinearLayout topTabLayout = ViewBindings.findChildViewById(rootView, id);
            if (topTabLayout == null) {
                break missingId;
            }

            // Reached only when all four lookups succeeded. The cast requires the view passed in
            // to be a FrameLayout, and any other type throws ClassCastException.
            return new InstallmentHomeBinding((FrameLayout) rootView, buttonInstallment,
                    buttonInstallmentHistory, fragmentContent, topTabLayout);
        }
        // Turns the numeric id into its resource name, so the message points at the layout entry;
        // for example, a missing history button reports the name of button_installment_history.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
