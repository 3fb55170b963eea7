/*
 * Holds the description, date and amount views of one billed transaction row, each found once by
 * id under the given root so callers can set them without searching the tree again.
 */
package app.binding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;

import com.lorsatix.cardplus.tw.R;

/** Binding of card_summary_total_payment_item.xml: a billed transaction row. */
public class CardSummaryTotalPaymentItemBinding extends PlainDataBinding {
    public final TextView tvTxDesc;
    public final TextView tvTxDate;
    public final TextView tvTxAmt;

    public CardSummaryTotalPaymentItemBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root);
        tvTxDesc = root.findViewById(R.id.tvTxDesc);
        tvTxDate = root.findViewById(R.id.tvTxDate);
        tvTxAmt = root.findViewById(R.id.tvTxAmt);
    }
}
