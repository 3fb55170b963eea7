/*
 * Binds the history page shell, looking up each view once from the root. The views are a back
 * button, a tab header, a TabLayout with a divider, a content layout holding a ViewPager, and an
 * error layout with a title and message.
 */
package databinding;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.viewpager.widget.ViewPager;
import app.binding.PlainDataBinding;
import com.google.android.material.tabs.TabLayout;
import com.lorsatix.cardplus.tw.R;

/**
 * The redemption history page (fragment_rewards_history): one tab per reward scheme, or an error.
 */
public class RewardsHistoryBinding extends PlainDataBinding {
    public final Button backButton;
    public final TextView tabHeader;
    public final TabLayout tabLayout;
    public final View tabDivider;
    public final LinearLayout contentLayout;
    public final ViewPager viewPager;
    /**
     * The error layout is found apart from contentLayout; switching between the two is up to the
     * binding's user.
     */
    public final LinearLayout errorLayout;
    public final TextView errorTitle;
    public final TextView errorMessage;

    public RewardsHistoryBinding(View root) {
        super(root);
        backButton = root.findViewById(R.id.back_button);
        tabHeader = root.findViewById(R.id.tab_header);
        tabLayout = root.findViewById(R.id.tab_layout);
        tabDivider = root.findViewById(R.id.tab_divider);
        contentLayout = root.findViewById(R.id.content_layout);
        viewPager = root.findViewById(R.id.view_pager);
        errorLayout = root.findViewById(R.id.error_layout);
        errorTitle = root.findViewById(R.id.error_title);
        errorMessage = root.findViewById(R.id.error_message);
    }
}
