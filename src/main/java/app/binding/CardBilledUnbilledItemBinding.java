/*
 * Holds the views of one transaction row: its description, date and amount, plus a block for a
 * foreign purchase's original currency and amount.
 */
package app.binding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;

import com.lorsatix.cardplus.tw.R;

/** Binding of card_billed_unbilled_item.xml: a transaction row, with a foreign purchase's original amount. */
public class CardBilledUnbilledItemBinding extends PlainDataBinding {
    public final TextView tvTxDesc;
    public final TextView tvTxDate;
    public final TextView tvTxAmt;
    /**
     * Typed as plain View, so only View methods such as setVisibility are available without a
     * cast.
     */
    public final View extraInfoView;
    public final View layoutOriginalAmount;
    public final TextView tvOriginalCurrency;
    public final TextView tvOriginalAmount;

    public CardBilledUnbilledItemBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root);
        tvTxDesc = root.findViewById(R.id.tvTxDesc);
        tvTxDate = root.findViewById(R.id.tvTxDate);
        tvTxAmt = root.findViewById(R.id.tvTxAmt);
        extraInfoView = root.findViewById(R.id.extraInfoView);
        layoutOriginalAmount = root.findViewById(R.id.layoutOriginalAmount);
        tvOriginalCurrency = root.findViewById(R.id.tvOriginalCurrency);
        tvOriginalAmount = root.findViewById(R.id.tvOriginalAmount);
    }
}
