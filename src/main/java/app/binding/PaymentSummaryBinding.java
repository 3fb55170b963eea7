/*
 * Inflates the payment summary layout and keeps eleven of its views as fields. Each is looked up
 * once by id in the constructor, so the code that fills the card's face, texts and transaction
 * list reads them directly rather than searching the tree.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.lorsatix.cardplus.tw.R;

/** View binding of payment_summary.xml: one card's face, name and number over its transactions, folding open and shut. */
public final class PaymentSummaryBinding implements ViewBinding {
    private final View rootView;
    public final View contentLayout;
    public final View toggleArea;
    public final ImageView ivCardFace;
    public final TextView tvCardDesc;
    public final TextView tvCardNumber;
    public final View collapsedView;
    public final View expandedContent;
    public final RecyclerView rvTransactions;
    public final View noTransactionLayout;
    public final TextView tvNoTransactionMsg;
    public final View expandedFooter;

    /**
     * Each lookup returns null for an id the layout lacks. rvTransactions still needs a layout
     * manager and an adapter before it can show rows.
     */
    private PaymentSummaryBinding(View rootView) {
        this.rootView = rootView;
        contentLayout = rootView.findViewById(R.id.contentLayout);
        toggleArea = rootView.findViewById(R.id.toggleArea);
        ivCardFace = rootView.findViewById(R.id.ivCardFace);
        tvCardDesc = rootView.findViewById(R.id.tvCardDesc);
        tvCardNumber = rootView.findViewById(R.id.tvCardNumber);
        collapsedView = rootView.findViewById(R.id.collapsedView);
        expandedContent = rootView.findViewById(R.id.expandedContent);
        rvTransactions = rootView.findViewById(R.id.rvTransactions);
        noTransactionLayout = rootView.findViewById(R.id.noTransactionLayout);
        tvNoTransactionMsg = rootView.findViewById(R.id.tvNoTransactionMsg);
        expandedFooter = rootView.findViewById(R.id.expandedFooter);
    }

    @Override
    public View getRoot() {
        return rootView;
    }

    /**
     * Inflating against the parent with attach set to false lets the parent's LayoutParams apply
     * to the new root, and inflate returns that root. addView then attaches it by hand, so getRoot
     * is the summary view whether or not attachToParent is true.
     */
    public static PaymentSummaryBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.payment_summary, parent, false);
        // parent must be non-null on this branch, or addView throws a NullPointerException.
        if (attachToParent) {
            parent.addView(root);
        }
        return new PaymentSummaryBinding(root);
    }
}
