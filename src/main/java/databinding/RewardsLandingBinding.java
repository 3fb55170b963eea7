/*
 * Binds the rewards landing page, looking up every view once from the page root. It holds five
 * point balances, each as a layout, label and value, plus two flag texts and the instant-reward
 * pager. It also holds four RewardBannerView banners, the miles list, the history button, and an
 * error layout with retry and back buttons. setViewModel stores a RewardsLandingViewModel
 * reference and calls nothing else.
 */
package databinding;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;
import app.binding.PlainDataBinding;
import com.lorsatix.cardplus.tw.R;
import rewards.landing.RewardsLandingViewModel;
import widget.RewardBannerView;

/**
 * The rewards landing page (fragment_rewards_landing): balances, banners, airlines, entries to
 * redemption and history.
 */
public class RewardsLandingBinding extends PlainDataBinding {
    public final Button backButton;
    public final TextView scrollHint;
    public final ScrollView scrollView;
    public final RelativeLayout rewardPointsLayout;
    public final TextView rewardPointsLabel;
    public final TextView rewardPointsValue;
    public final RelativeLayout milesPointsLayout;
    public final TextView milesPointsLabel;
    public final TextView milesPointsValue;
    public final RelativeLayout cashbackPointsLayout;
    public final TextView cashbackPointsLabel;
    public final TextView cashbackPointsValue;
    public final RelativeLayout solvoTiaPointsLayout;
    public final TextView solvoTiaPointsLabel;
    public final TextView solvoTiaPointsValue;
    public final RelativeLayout pPointsLayout;
    public final TextView pPointsLabel;
    public final TextView pPointsValue;
    public final TextView crrFlagView;
    public final TextView happyGoFlagView;
    public final TextView instantRewardTitle;
    public final ViewPager instantRewardsPager;
    public final TextView viewAllText;
    public final TextView solvoTiaTitle;
    public final RewardBannerView solvoTiaBanner;
    public final TextView happyGoTitle;
    public final RewardBannerView happyGoBanner;
    public final TextView milesTitle;
    public final RecyclerView milesRecyclerView;
    public final TextView featuredProductsTitle;
    public final RewardBannerView appStoreBanner;
    public final RewardBannerView goPowerBanner;
    public final Button redemptionHistoryButton;
    public final LinearLayout errorLayout;
    public final TextView errorMessage;
    public final Button retryButton;
    public final Button errorBackButton;

    public RewardsLandingBinding(View root) {
        super(root);
        backButton = root.findViewById(R.id.back_button);
        scrollHint = root.findViewById(R.id.scroll_hint);
        scrollView = root.findViewById(R.id.scroll_view);
        // Each of the five balances comes as a RelativeLayout, a label and a value, all found by
        // separate IDs. Only the naming ties a value to its layout.
        rewardPointsLayout = root.findViewById(R.id.reward_points_layout);
        rewardPointsLabel = root.findViewById(R.id.reward_points_label);
        rewardPointsValue = root.findViewById(R.id.reward_points_value);
        milesPointsLayout = root.findViewById(R.id.miles_points_layout);
        milesPointsLabel = root.findViewById(R.id.miles_points_label);
        milesPointsValue = root.findViewById(R.id.miles_points_value);
        cashbackPointsLayout = root.findViewById(R.id.cashback_points_layout);
        cashbackPointsLabel = root.findViewById(R.id.cashback_points_label);
        cashbackPointsValue = root.findViewById(R.id.cashback_points_value);
        solvoTiaPointsLayout = root.findViewById(R.id.solvo_tia_points_layout);
        solvoTiaPointsLabel = root.findViewById(R.id.solvo_tia_points_label);
        solvoTiaPointsValue = root.findViewById(R.id.solvo_tia_points_value);
        pPointsLayout = root.findViewById(R.id.p_points_layout);
        pPointsLabel = root.findViewById(R.id.p_points_label);
        pPointsValue = root.findViewById(R.id.p_points_value);
        // The two flag views are plain TextViews found from the root, independent of the balance
        // layouts above.
        crrFlagView = root.findViewById(R.id.crr_flag_view);
        happyGoFlagView = root.findViewById(R.id.happy_go_flag_view);
        instantRewardTitle = root.findViewById(R.id.instant_reward_title);
        // The instant-reward pager gets no adapter here, and the view-all text gets no listener.
        instantRewardsPager = root.findViewById(R.id.instant_rewards_pager);
        viewAllText = root.findViewById(R.id.view_all_text);
        solvoTiaTitle = root.findViewById(R.id.solvo_tia_title);
        // solvoTiaBanner and happyGoBanner each have a matching title field; appStoreBanner and
        // goPowerBanner have no title field of their own.
        solvoTiaBanner = root.findViewById(R.id.solvo_tia_banner);
        happyGoTitle = root.findViewById(R.id.happy_go_title);
        happyGoBanner = root.findViewById(R.id.happy_go_banner);
        milesTitle = root.findViewById(R.id.miles_title);
        milesRecyclerView = root.findViewById(R.id.miles_recycler_view);
        featuredProductsTitle = root.findViewById(R.id.featured_products_title);
        appStoreBanner = root.findViewById(R.id.app_store_banner);
        goPowerBanner = root.findViewById(R.id.go_power_banner);
        redemptionHistoryButton = root.findViewById(R.id.redemption_history_button);
        // The error layout has its own back button, separate from backButton at the top, and a
        // retry button; the binding sets a listener on neither.
        errorLayout = root.findViewById(R.id.error_layout);
        errorMessage = root.findViewById(R.id.error_message);
        retryButton = root.findViewById(R.id.retry_button);
        errorBackButton = root.findViewById(R.id.error_back_button);
    }

    /**
     * This class does not override executeBindings, so it fills no view from the view model.
     */
    private RewardsLandingViewModel viewModel;

    /** The page's view model; the page sets its views itself. */
    public void setViewModel(RewardsLandingViewModel viewModel) {
        // Unlike RewardHistoryItemBinding.setItem, no invalidateAll follows, so setting the view
        // model triggers no rebinding from this class.
        this.viewModel = viewModel;
    }
}
