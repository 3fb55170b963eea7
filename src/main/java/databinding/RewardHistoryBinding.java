/*
 * Binds one scheme's history page, looking up every view once from the page root. The views are
 * the points header, a tab strip, the period title, the list, an empty state, an error state with
 * a title and message, a container for notes and a redeem button. The tab strip holds a recent
 * tab, two month tabs, and a more tab with its text and icon. The binding shows, hides and fills
 * none of these views.
 */
package databinding;

import android.view.View;
import android.widget.Button;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import app.binding.PlainDataBinding;
import com.lorsatix.cardplus.tw.R;

/**
 * One scheme's redemption history (fragment_reward_history): points, period tabs, list, notes.
 */
public class RewardHistoryBinding extends PlainDataBinding {
    public final LinearLayout pointsHeader;
    public final TextView rewardTypeText;
    public final TextView pointsText;
    public final HorizontalScrollView tabScrollView;
    /**
     * Each tab is found by its own ID anywhere under the root; none is read as a child of
     * tabScrollView.
     */
    public final TextView recentTab;
    public final TextView firstMonthTab;
    public final TextView secondMonthTab;
    public final LinearLayout moreTab;
    public final TextView moreTabText;
    public final ImageView moreIcon;
    public final TextView periodTitle;
    public final RecyclerView historyList;
    /**
     * The empty and error layouts are separate views; the binding's user decides which of them, or
     * the list, is visible.
     */
    public final LinearLayout emptyLayout;
    public final LinearLayout errorLayout;
    public final TextView errorTitle;
    public final TextView errorMessage;
    public final LinearLayout notesContainer;
    public final Button redeemNowButton;

    public RewardHistoryBinding(View root) {
        super(root);
        pointsHeader = root.findViewById(R.id.points_header);
        rewardTypeText = root.findViewById(R.id.reward_type_text);
        pointsText = root.findViewById(R.id.points_text);
        tabScrollView = root.findViewById(R.id.tab_scroll_view);
        recentTab = root.findViewById(R.id.recent_tab);
        firstMonthTab = root.findViewById(R.id.first_month_tab);
        secondMonthTab = root.findViewById(R.id.second_month_tab);
        moreTab = root.findViewById(R.id.more_tab);
        moreTabText = root.findViewById(R.id.more_tab_text);
        moreIcon = root.findViewById(R.id.more_icon);
        periodTitle = root.findViewById(R.id.period_title);
        historyList = root.findViewById(R.id.history_list);
        emptyLayout = root.findViewById(R.id.empty_layout);
        errorLayout = root.findViewById(R.id.error_layout);
        errorTitle = root.findViewById(R.id.error_title);
        errorMessage = root.findViewById(R.id.error_message);
        notesContainer = root.findViewById(R.id.notes_container);
        redeemNowButton = root.findViewById(R.id.redeem_now_button);
    }
}
