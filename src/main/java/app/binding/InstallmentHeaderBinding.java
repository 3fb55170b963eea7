/*
 * Binds an instalment-history header whose layout root is itself the title text.
 * setConsumptionItem stores the item and invalidates, and the next pass writes the item's title
 * into that text.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.lorsatix.cardplus.tw.R;
import com.lorsatix.cardplus.tw.data.model.home.ConsumptionItem;

/** Binds an instalment-history header (R.layout.installment_header): its card. */
public class InstallmentHeaderBinding extends PlainDataBinding {
    private final TextView titleText;
    private ConsumptionItem consumptionItem;

    private InstallmentHeaderBinding(View root) {
        super(null, root);
        // The layout's root view is the title text, so no lookup is needed.
        titleText = (TextView) root;
    }

    public static InstallmentHeaderBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        return new InstallmentHeaderBinding(inflater.inflate(R.layout.installment_header, parent, attachToParent));
    }

    public void setConsumptionItem(ConsumptionItem consumptionItem) {
        this.consumptionItem = consumptionItem;
        invalidateAll();
    }

    @Override
    protected void executeBindings() {
        super.executeBindings();
        // With a null item the text is left as it was, not cleared.
        if (consumptionItem != null) {
            titleText.setText(consumptionItem.getTitle());
        }
    }
}
