/*
 * Feeds a ViewPager with one banner page per transaction given to setTxns. Each page shows the
 * shared title, and either the transaction's store and amount with a redemption status, or a
 * no-transaction text. Pages are inflated and attached in instantiateItem and removed in
 * destroyItem. The page view itself serves as the key object, so isViewFromObject is an identity
 * check.
 */
package rewards.landing;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;

import com.lorsatix.android_rewards.api.response.PwebRewardsResponseData;
import com.lorsatix.android_rewards.api.response.TxnsData;
import com.lorsatix.cardplus.tw.R;

import java.util.ArrayList;
import java.util.List;

/**
 * The instant-reward banner: one page per card spending that points can offset, under the
 * banner's title (from the web page data, else the scheme of the instant rewards). A spending the
 * points can offset hands it to the offset listener when tapped.
 */
public class BannerAdapter extends PagerAdapter {
    public interface OnOffsetListener {
        void onOffset(TxnsData txn);
    }

    private final Context context;
    private final String title;
    private List<TxnsData> txns = new ArrayList<>();
    /**
     * Stays null until setOnOffsetListener is called; tapping an offsettable page calls it, so it
     * must be set before such pages can be tapped.
     */
    private OnOffsetListener offsetListener;

    public BannerAdapter(Context context, String cpRewardScheme) {
        this.context = context;
        this.title = cpRewardScheme;
    }

    public BannerAdapter(Context context, String cpRewardScheme, PwebRewardsResponseData.InstantRewardBanner banner) {
        // The banner must not be null, because its title is read directly.
        this(context, banner.getTitle() != null ? banner.getTitle() : cpRewardScheme);
    }

    public void setOnOffsetListener(OnOffsetListener listener) {
        offsetListener = listener;
    }

    /**
     * The list is kept by reference, not copied; a null list would make getCount throw.
     */
    public void setTxns(List<TxnsData> txns) {
        this.txns = txns;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return txns.size();
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        return view == object;
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        View page = LayoutInflater.from(context).inflate(R.layout.item_rewards_instant_banner, container, false);
        TxnsData txn = txns.get(position);
        ((TextView) page.findViewById(R.id.banner_title)).setText(title);
        TextView store = page.findViewById(R.id.banner_store);
        TextView status = page.findViewById(R.id.banner_status);
        // An unavailable transaction sets only the no-transaction text: no status text and no
        // click listener.
        if (txn.isAvailable()) {
            store.setText(context.getString(R.string.rewards_banner_txn, txn.getStore(), txn.getTxnAmt()));
            // Redeemed takes precedence, then offsettable when points suffice, else not enough;
            // for example, a redeemed transaction with sufficient points still shows redeemed and
            // gets no click.
            status.setText(txn.isRedeemed() ? R.string.rewards_banner_redeemed
                    : txn.isSufficientPt() ? R.string.rewards_banner_offsettable : R.string.rewards_banner_not_enough);
            if (!txn.isRedeemed() && txn.isSufficientPt()) {
                page.setOnClickListener(view -> offsetListener.onOffset(txn));
            }
        } else {
            store.setText(R.string.rewards_banner_no_txn);
        }
        // The page must be added to the container here, and returning it gives destroyItem the
        // same view to remove.
        container.addView(page);
        return page;
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        container.removeView((View) object);
    }
}
