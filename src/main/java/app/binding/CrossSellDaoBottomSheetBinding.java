/*
 * Looks up the account-opening sheet's header, banner, list, two action buttons and close control
 * once by id at construction, and keeps them as final fields for callers to wire up.
 */
package app.binding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.recyclerview.widget.RecyclerView;

import com.lorsatix.cardplus.tw.R;

/** Binding of cross_sell_dao_bottom_sheet_layout.xml: the account-opening sheet. */
public class CrossSellDaoBottomSheetBinding extends PlainDataBinding {
    public final TextView headerTextView;
    public final ImageView bannerImageView;
    public final RecyclerView contentRecyclerView;
    public final Button applyButton;
    public final Button learnMoreButton;
    /**
     * Typed as a plain View, so the close control may be any kind of view in the layout.
     */
    public final View closeButton;

    public CrossSellDaoBottomSheetBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root);
        // Each lookup returns null when the layout lacks that id.
        headerTextView = root.findViewById(R.id.headerTextView);
        bannerImageView = root.findViewById(R.id.bannerImageView);
        contentRecyclerView = root.findViewById(R.id.contentRecyclerView);
        applyButton = root.findViewById(R.id.applyButton);
        learnMoreButton = root.findViewById(R.id.learnMoreButton);
        closeButton = root.findViewById(R.id.closeButton);
    }
}
