/*
 * Holds the card summary's three tab labels (current bill, unbilled and e-statement), each found
 * by id under the root. The page frame below them is not kept here.
 */
package app.binding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;

import com.lorsatix.cardplus.tw.R;

/** Binding of fragment_card_summary_page.xml: the card summary's three tabs above its page frame. */
public class CardSummaryBinding3 extends PlainDataBinding {
    public final TextView currentBilledTab;
    public final TextView unBilledTab;
    public final TextView eStatementTab;

    public CardSummaryBinding3(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root);
        currentBilledTab = root.findViewById(R.id.currentBilledTab);
        unBilledTab = root.findViewById(R.id.unBilledTab);
        eStatementTab = root.findViewById(R.id.eStatementTab);
    }
}
