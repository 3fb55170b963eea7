/*
 * Binds one row of the history list. The four texts are looked up once. setItem stores a
 * RewardHistoryDetailItem and calls invalidateAll, so that executeBindings copies the merchant,
 * type, date and points onto the texts.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import app.binding.PlainDataBinding;
import com.lorsatix.android_rewards.api.response.RewardHistoryDetailItem;
import com.lorsatix.cardplus.tw.R;

/** One redemption of the history list (item_reward_history), bound to its item. */
public class RewardHistoryItemBinding extends PlainDataBinding {
    public final TextView merchantName;
    public final TextView redemptionType;
    public final TextView redemptionDate;
    public final TextView redeemedPoints;
    private RewardHistoryDetailItem item;

    public RewardHistoryItemBinding(View root) {
        super(root);
        merchantName = root.findViewById(R.id.merchant_name);
        redemptionType = root.findViewById(R.id.redemption_type);
        redemptionDate = root.findViewById(R.id.redemption_date);
        redeemedPoints = root.findViewById(R.id.redeemed_points);
    }

    public static RewardHistoryItemBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // When attachToParent is true, LayoutInflater.inflate returns the parent, so the lookups
        // start from the parent.
        return new RewardHistoryItemBinding(inflater.inflate(R.layout.item_reward_history, parent, attachToParent));
    }

    public void setItem(RewardHistoryDetailItem item) {
        this.item = item;
        invalidateAll();
    }

    @Override
    protected void executeBindings() {
        super.executeBindings();
        // A null item skips all four setText calls, so a reused row keeps the texts of its last
        // item.
        if (item != null) {
            merchantName.setText(item.getMerchantName());
            redemptionType.setText(item.getRedemptionType());
            redemptionDate.setText(item.getRedemptionDate());
            redeemedPoints.setText(item.getRedeemedPoints());
        }
    }
}
