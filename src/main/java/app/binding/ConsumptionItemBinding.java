/*
 * Binds one instalment-history row. The setter stores the item and asks for a rebind, and
 * executeBindings copies its title, content and date into the three text views.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.lorsatix.cardplus.tw.R;
import com.lorsatix.cardplus.tw.data.model.home.ConsumptionItem;

/** Binds an instalment-history row (R.layout.consumption_item) to its ConsumptionItem. */
public class ConsumptionItemBinding extends PlainDataBinding {
    private final TextView titleText;
    private final TextView contentText;
    private final TextView dateText;
    private ConsumptionItem consumptionItem;

    private ConsumptionItemBinding(View root) {
        // Passes a null binding component, since nothing in this class reads one.
        super(null, root);
        titleText = root.findViewById(R.id.consumption_item_title);
        contentText = root.findViewById(R.id.consumption_item_content);
        dateText = root.findViewById(R.id.consumption_item_date);
    }

    public static ConsumptionItemBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // With attachToParent false, LayoutInflater returns the row's own root, and the
        // constructor searches that root for the three text views.
        return new ConsumptionItemBinding(inflater.inflate(R.layout.consumption_item, parent, attachToParent));
    }

    public void setConsumptionItem(ConsumptionItem consumptionItem) {
        this.consumptionItem = consumptionItem;
        invalidateAll();
    }

    @Override
    protected void executeBindings() {
        super.executeBindings();
        // A null item leaves the views with whatever text they last showed.
        if (consumptionItem != null) {
            titleText.setText(consumptionItem.getTitle());
            contentText.setText(consumptionItem.getContent());
            dateText.setText(consumptionItem.getDate());
        }
    }
}
