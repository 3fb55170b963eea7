/*
 * Binds the income-document upload page of a permanent credit line increase: a note bar, the
 * upload link text, the document list, and the upload, back and next buttons.
 */
package databinding;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.recyclerview.widget.RecyclerView;

import app.binding.PlainDataBinding;

import com.lorsatix.cardplus.tw.R;

/** Binding of fragment_perm_creditline_increase_uploaddoc.xml (permanent increase, income documents). */
public class FragmentPermCreditlineIncreaseUploadDocBinding extends PlainDataBinding {
    public final LinearLayout noteBar;
    public final TextView tvDocUploadUrl;
    public final RecyclerView recyclerView;
    public final Button btnUpload;
    public final Button btnBack;
    public final Button btnNext;

    /**
     * Public so that the caller inflates the layout and passes in its root. The base class
     * receives the component and root before the six lookups, which all search from that root.
     */
    public FragmentPermCreditlineIncreaseUploadDocBinding(DataBindingComponent component, View root) {
        super(component, root);
        noteBar = root.findViewById(R.id.noteBar);
        tvDocUploadUrl = root.findViewById(R.id.tvDocUploadUrl);
        recyclerView = root.findViewById(R.id.recyclerView);
        btnUpload = root.findViewById(R.id.btnUpload);
        btnBack = root.findViewById(R.id.btnBack);
        btnNext = root.findViewById(R.id.btnNext);
    }
}
