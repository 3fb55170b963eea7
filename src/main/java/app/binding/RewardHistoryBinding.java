/*
 * Binds the reward history page. It uses the one-argument PlainDataBinding constructor, with no
 * binding component, and then finds the back button, the list container, the RecyclerView of
 * rewards and the empty layout by id.
 */
package app.binding;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import androidx.recyclerview.widget.RecyclerView;
import com.lorsatix.cardplus.tw.R;

/**
 * The bill's reward point history (reward_history_fragment): one row per scheme, or an empty
 * note.
 */
public class RewardHistoryBinding extends PlainDataBinding {
    public final Button backButton;
    public final LinearLayout listContainer;
    public final RecyclerView rewardList;
    public final LinearLayout emptyLayout;

    public RewardHistoryBinding(View root) {
        super(root);
        backButton = root.findViewById(R.id.back_button);
        listContainer = root.findViewById(R.id.list_container);
        rewardList = root.findViewById(R.id.reward_list);
        emptyLayout = root.findViewById(R.id.empty_layout);
    }
}
