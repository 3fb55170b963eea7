/*
 * Drives the rewards landing screen. It reads card, URL and banner data from the host activity's
 * intent, asks the view model for the reward-discount page, and renders points, instant-reward
 * pages, featured banners and a two-column airline grid from the result. onViewCreated registers
 * three LiveData observers, wires the click listeners and starts the fetch; onDataLoaded,
 * processErrorResponse and handle401Error then react to success, API errors and 401 responses.
 * Each redemption choice puts a DESTINATION and FINAL_FRAGMENT into a result Intent, sets
 * RESULT_OK and finishes the host activity so its caller can route onward. Feature toggles read in
 * onCreate can hide sections or replace an action with a maintenance dialog.
 */
package rewards.landing;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.lorsatix.android_rewards.api.response.MilesInfoData;
import com.lorsatix.android_rewards.api.response.PwebRewardsResponseData;
import com.lorsatix.android_rewards.api.response.ResponseData;
import com.lorsatix.android_rewards.api.response.RewardDiscountPageResponse;
import com.lorsatix.android_rewards.api.response.TxnsData;
import com.lorsatix.android_rewards.ui.reward_summary.RewardsSummaryCardPlusActivity;
import com.lorsatix.android_rewards.ui.rewards_redemption_history.RewardsRedemptionHistoryActivity;
import com.lorsatix.ccdt.shared.BaseApplication;
import com.lorsatix.ccdt.shared.api.models.Error401Model;
import com.lorsatix.ccdt.shared.base.BaseFragment;
import com.google.gson.Gson;

import app.res.ids.LayoutIds;
import app.res.ids.RewardsManager;

import app.rewards.DialogHelper;
import app.rewards.FeatureToggles;
import app.rewards.FormatUtils;
import app.rewards.RedemptionScreen;
import app.rewards.RewardsTagging;
import app.rewards.RewardsUtil;

import miles.MilesAirlineItem;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Objects;

import javax.inject.Inject;

import databinding.RewardsLandingBinding;

import errors.ApiError;

import navigation.NavigationControllerProvider;

import util.StringUtil;

import rewards.remote.RewardDiscountRepository;

import dialogs.ErrorHandler;

import res.DrawableRes;
import res.StringRes;

public class RewardsLandingFragment extends BaseFragment<RewardsLandingViewModel> {

    /**
     * Simple class name, passed as the screen tag to every RewardsTagging call in this fragment.
     */
    public static final String TAG = RewardsLandingFragment.class.getSimpleName();
    /**
     * Static, so it is assigned by each instance's onCreate from the host intent and shared by all
     * instances; the not-enough-points dialogs open it from their FAQ button.
     */
    static String faqUrl;
    static String insufficientUrl;
    static String earningUrl;
    /**
     * Prefix put in front of every relative image path from the banner data when banner and
     * airline image URLs are built.
     */
    static String imageBaseUrl;
    /**
     * Injected repository that onCreate hands to the RewardsLandingViewModel constructor.
     */
    @Inject
    RewardDiscountRepository viewModelFactory;
    @Inject
    NavigationControllerProvider screenTracker;
    private String cardDescription;
    private String cardNumber;
    private String cardLogo;
    /**
     * Toggle value: "OFF" in any case hides the redeemHappyGo section's title and banner in
     * initUI, "MAINTENANCE" makes redeemHappyGo show the maintenance dialog instead, and null
     * leaves both behaving normally.
     */
    private String happyGoStatus;
    /**
     * Same toggle scheme for the redemption history button: "OFF" hides it, "MAINTENANCE" swaps
     * its action for the maintenance dialog.
     */
    private String redemptionHistoryStatus;
    private RewardsLandingViewModel mViewModel;
    /**
     * Created in onCreateView; every bind and listener method reads it, so they can only run once
     * the view exists.
     */
    private RewardsLandingBinding binding;
    /**
     * Rebuilt by setupBanners on each successful load; bindResponse pushes transactions into it,
     * so setupBanners has to run first.
     */
    private BannerAdapter bannerAdapter;
    private String emptyText = "";
    /**
     * Tracking id from the intent's "TID" extra; when non-empty, onViewCreated sends it along with
     * the landing-page tag event.
     */
    private String tid = "";
    /**
     * Filled only when the miles grid falls back to the default airline ids.
     */
    private String[] airlineIds;
    private String cpRewardScheme = "";
    /**
     * Server banner content from the intent's serializable extra; null selects placeholder images
     * and resource text throughout.
     */
    private PwebRewardsResponseData rewardsData;
    private List<MilesAirlineItem> airlineItems;
    private MilesAdapter milesAdapter;
    /**
     * Assigned from the response body in onDataLoaded before setupBanners runs, because
     * findMilesInfo scans it.
     */
    private List<MilesInfoData> milesInfos;

    /**
     * Shows the host's redirect dialog, then after a 3000 ms CountDownTimer dismisses it and opens
     * the URL in a browser. The timer ticks every 1000 ms, but onTick does nothing.
     * requireActivity throws if the fragment is detached. The method does nothing when the host is
     * a different activity.
     */
    private void launchAppStore() {
        if (requireActivity() instanceof RewardsSummaryCardPlusActivity) {
            ((RewardsSummaryCardPlusActivity) getActivity()).showRedirectDialog(getActivity(), StringRes.redirect_category_tag, StringRes.app_store_link);
            new CountDownTimer(3000, 1000) {
                public void onTick(long millisUntilFinished) {

                }

                public void onFinish() {
                    // The timer outlives the tap by three seconds, so the host is checked again. A
                    // detached fragment gets null here, the instanceof test fails, and both the
                    // dismissal and the browser launch are skipped.
                    if (!(getActivity() instanceof RewardsSummaryCardPlusActivity)) {
                        return;
                    }
                    ((RewardsSummaryCardPlusActivity) getActivity()).dismissRedirectDialog();
                    RewardsUtil.openUrlInBrowser(getActivity(), RewardsSummaryCardPlusActivity.URL_APPSTORE);
                }
            }.start();
        }
    }

    /**
     * Same redirect sequence as launchAppStore with the other link and URL. It tests getActivity
     * rather than requireActivity, so when the fragment is detached it simply does nothing.
     */
    private void launchGoPower() {
        if (getActivity() instanceof RewardsSummaryCardPlusActivity) {
            ((RewardsSummaryCardPlusActivity) getActivity()).showRedirectDialog(getActivity(), StringRes.redirect_category_tag, StringRes.go_power_link);

            new CountDownTimer(3000, 1000) {

                public void onTick(long millisUntilFinished) {
                }

                public void onFinish() {
                    if (!(getActivity() instanceof RewardsSummaryCardPlusActivity)) {
                        return;
                    }
                    ((RewardsSummaryCardPlusActivity) getActivity()).dismissRedirectDialog();
                    RewardsUtil.openUrlInBrowser(getActivity(), RewardsSummaryCardPlusActivity.URL_GO_POWER);
                }
            }.start();
        }
    }

    /**
     * Linear scan that returns the first entry whose id matches ignoring case; for example
     * "asamil" matches "ASAMIL". Returns null when nothing matches, and the airline item then
     * carries no miles info.
     */
    private MilesInfoData findMilesInfo(String airlineId) {
        for (MilesInfoData data : milesInfos) {
            if (data.getAirlineId().equalsIgnoreCase(airlineId)) {
                return data;
            }
        }
        return null;
    }

    /**
     * Shows the host's loading indicator and then triggers the fetch; used for both the first load
     * and the retry button. If the host is not RewardsSummaryCardPlusActivity the cast throws, the
     * exception is ignored, and the fetch still runs.
     */
    private void dismissLoader() {
        try {
            ((RewardsSummaryCardPlusActivity) requireActivity()).showLoading();
        } catch (Exception e) {
        }
        // The outcome arrives through the observers set in registerObserver, and each outcome path
        // hides the loader again.
        mViewModel.fetchRewardDiscountPage(requireContext());
    }

    private void hideLoader() {
        try {
            ((RewardsSummaryCardPlusActivity) requireActivity()).hideLoading();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Hands a redemption destination back to whichever activity started the host. The bundle names
     * the redeem activity class and the fragment to open, plus the airline item id and a fixed
     * title and subtitle.
     */
    private void redirectToHappyGoRedemption(String airlineId) {
        Intent intent = new Intent();
        Bundle bundle = new Bundle();
        bundle.putString("DESTINATION", "com.lorsatix.android_redeem.ui.redeem.RedeemSummaryCardPlusActivity");
        bundle.putString("FINAL_FRAGMENT", "MileRedemptionFragment");
        bundle.putString("HAPPY_GO_AIRLINE_ID", airlineId);
        bundle.putString("AIRLINE_TITLE", "HAPPY GO");
        bundle.putString("AIRLINE_SUBTITLE", "兌換HAPPY GO 點數");
        intent.putExtras(bundle);
        // The result is set before finish so that it is delivered to the caller when the activity
        // closes.
        requireActivity().setResult(Activity.RESULT_OK, intent);
        requireActivity().finish();
    }

    /**
     * An airline's 兌換 (MilesAdapter): returns to the caller like redirectToHappyGoRedemption,
     * with the airline's miles info and its name as the miles page's subtitle.
     */
    private void redirectToMilesRedemption(MilesAirlineItem item) {
        Bundle bundle = new Bundle();
        bundle.putString("MILES_INFO", new Gson().toJson(item.getMilesInfo()));
        bundle.putString("AIRLINE_TITLE", item.getDescription());
        bundle.putString("AIRLINE_SUBTITLE", item.getDescription());
        returnToRedemption("MileRedemptionFragment", bundle);
    }

    /** A spending of the instant-reward banner (BannerAdapter): returns to the caller to offset it. */
    private void redirectToOffsetSpending(TxnsData txn) {
        Bundle bundle = new Bundle();
        bundle.putString("TXNID", txn.getTxnId());
        returnToRedemption("OffsetSpendingFragment", bundle);
    }

    /**
     * Shared tail of the miles and offset redirects. It adds the destination keys into the bundle
     * it is given (mutating it), wraps it in a RESULT_OK intent and finishes the host.
     */
    private void returnToRedemption(String finalFragment, Bundle bundle) {
        bundle.putString("DESTINATION", "com.lorsatix.android_redeem.ui.redeem.RedeemSummaryCardPlusActivity");
        bundle.putString("FINAL_FRAGMENT", finalFragment);
        requireActivity().setResult(Activity.RESULT_OK, new Intent().putExtras(bundle));
        requireActivity().finish();
    }

    /**
     * Works from the last page response held by the view model; with no value or no body the tap
     * does nothing. With enough points the caller receives the whole response; otherwise the
     * shortfall is tagged and a two-button dialog offers a dismiss button and the FAQ link.
     */
    private void redeemCash() {
        if (mViewModel.getRewardDiscountPageLiveData().getValue() != null) {
            RewardDiscountPageResponse response = mViewModel.getRewardDiscountPageLiveData().getValue().body;
            if (response != null) {
                // Sufficiency is the server's own flag; no point arithmetic happens on this
                // screen.
                if (response.isSufficientPtForCash()) {
                    if (getActivity() != null) {
                        Gson gson = new Gson();
                        Intent intent = new Intent();
                        Bundle bundle = new Bundle();
                        bundle.putString("DESTINATION", "com.lorsatix.android_redeem.ui.redeem.RedeemSummaryCardPlusActivity");
                        bundle.putString("FINAL_FRAGMENT", "SolvoTiaFragment");
                        // The response crosses to the caller as a JSON string, since the bundle
                        // only carries strings here.
                        bundle.putString("REWARD_DISCOUNT_PAGE_RESPONSE", gson.toJson(response));
                        intent.putExtras(bundle);
                        getActivity().setResult(Activity.RESULT_OK, intent);
                        getActivity().finish();
                    }
                } else {
                    RewardsTagging.tagEventSimple(TAG, "SolvoTiaFragment", "REWARDS_POINT_NOT_ENOUGH");
                    String dialogTitle = getResources().getString(StringRes.reward_dialog_title_not_enough);
                    String dialogMessage = getResources().getString(StringRes.reward_dialog_msg_not_enough);

                    DialogHelper.showDialogWithTwoButtons(getActivity(), dialogTitle,
                            dialogMessage, StringRes.reward_dialog_confirm, StringRes.reward_dialog_faq,
                            (dialog, which) -> {
                                RewardsTagging.tagEvent(TAG, "SolvoTiaFragment", "REWARDS_NOT_ENOUGH_CONFIRM_BTN");
                                dialog.dismiss();
                            }, (dialog, which) -> {
                                RewardsTagging.tagEvent(TAG, "SolvoTiaFragment", "REWARDS_NOT_ENOUGH_FAQ_BTN");
                                if (getActivity() != null) {
                                    RewardsUtil.openUrlInBrowser(getActivity(), faqUrl);
                                }
                            }, false);
                }
            }
        }
    }

    /**
     * Checks the maintenance toggle before looking at any data, so the dialog appears even before
     * a response has loaded. Otherwise it needs a body with happy-go info: a sufficient flag
     * redirects with that info's item id, and an insufficient one tags the event and shows the
     * not-enough dialog.
     */
    private void redeemHappyGo() {
        if (happyGoStatus != null && happyGoStatus.equalsIgnoreCase("MAINTENANCE")) {
            showMaintenanceDialog();
        } else {
            if (mViewModel.getRewardDiscountPageLiveData().getValue() != null) {
                RewardDiscountPageResponse response = mViewModel.getRewardDiscountPageLiveData().getValue().body;
                if (response != null && response.getHappyGoInfo() != null) {
                    if (response.getHappyGoInfo().isSufficientPt()) {
                        redirectToHappyGoRedemption(response.getHappyGoInfo().getItemId());
                    } else {
                        RewardsTagging.tagEventSimple(TAG, "HappyGoRedemption", "REWARDS_POINT_NOT_ENOUGH");
                        String dialogTitle = getResources().getString(StringRes.reward_dialog_title_not_enough);
                        String dialogMessage = getResources().getString(StringRes.reward_dialog_msg_not_enough);

                        DialogHelper.showDialogWithTwoButtons(getActivity(), dialogTitle,
                                dialogMessage, StringRes.reward_dialog_confirm, StringRes.reward_dialog_faq,
                                (dialog, which) -> onNotEnoughConfirm(dialog, which),
                                (dialog, which) -> onHappyGoFaq(dialog, which), false);
                    }
                }
            }
        }
    }

    /**
     * Static because it uses only the dialog and TAG; it tags the confirm press and closes the
     * dialog.
     */
    private static void onNotEnoughConfirm(DialogInterface dialog, int which) {
        RewardsTagging.tagEvent(TAG, "HappyGoRedemption", "REWARDS_NOT_ENOUGH_CONFIRM_BTN");
        dialog.dismiss();
    }

    /**
     * If the fragment has been detached by the time the button is pressed, the FAQ link is skipped
     * but the tag is still sent.
     */
    private void onHappyGoFaq(DialogInterface dialog, int which) {
        RewardsTagging.tagEvent(TAG, "HappyGoRedemption", "REWARDS_NOT_ENOUGH_FAQ_BTN");
        if (getActivity() != null) {
            RewardsUtil.openUrlInBrowser(getActivity(), faqUrl);
        }
    }

    /**
     * The banner view and its inner button each have a listener; this method and
     * onHappyGoBannerClick send the same tag and start the same flow.
     */
    private void onHappyGoClick(View view) {
        RewardsTagging.tagEvent(TAG, "", "REWARDS_HAPPYGO_BTN");
        redeemHappyGo();
    }

    private void onHappyGoBannerClick(View view) {
        RewardsTagging.tagEvent(TAG, "", "REWARDS_HAPPYGO_BTN");
        redeemHappyGo();
    }

    /**
     * Only the message of the 401 model is used.
     */
    private void handle401Error(Error401Model error) {
        show401DialogThroughDeliveryMan(error.getMessage());
    }

    /**
     * Target of the maintenance dialog's OK button.
     */
    private static void dismissDialog(DialogInterface dialog, int which) {
        dialog.dismiss();
    }

    /**
     * Arguments are attached only for a non-null bundle; onCreate reads its data from the
     * activity's intent, not from these arguments.
     */
    public static RewardsLandingFragment newInstance(Bundle b) {
        RewardsLandingFragment fragment = new RewardsLandingFragment();
        if (b != null) {
            fragment.setArguments(b);
        }
        return fragment;
    }

    /**
     * With no server data, each of the four banners gets an empty URL and its own placeholder
     * drawable. With data, featured-list entry 1 fills the app-store banner and entry 0 the
     * go-power banner, so the list needs at least two entries. The happy-go and cash-point banners
     * must also be present.
     */
    private void bindBanners(PwebRewardsResponseData pwebRewards) {
        try {
            if (pwebRewards == null) {
                binding.appStoreBanner.loadImage("", DrawableRes.img_pweb_placeholder_14);
                binding.goPowerBanner.loadImage("", DrawableRes.img_pweb_placeholder_17);
                binding.happyGoBanner.loadImage("", DrawableRes.img_pweb_placeholder_18);
                binding.solvoTiaBanner.loadImage("", DrawableRes.img_pweb_placeholder_11);
            } else {
                binding.featuredProductsTitle.setText(pwebRewards.getFeaturedProductsRewardBanner().getTitle());
                // Entry 1 of the featured list belongs to the app-store banner.
                binding.appStoreBanner.loadImage(imageBaseUrl + pwebRewards.getFeaturedProductsRewardBanner().getFeaturedProductsBannerList().get(1).getAppBackgroundImage(), DrawableRes.img_pweb_placeholder_14);
                binding.appStoreBanner.setText(pwebRewards.getFeaturedProductsRewardBanner().getFeaturedProductsBannerList().get(1).getSubtitle());
                binding.appStoreBanner.setButtonText(pwebRewards.getFeaturedProductsRewardBanner().getFeaturedProductsBannerList().get(1).getBtnText());
                // Entry 0 of the featured list belongs to the go-power banner.
                binding.goPowerBanner.loadImage(imageBaseUrl + pwebRewards.getFeaturedProductsRewardBanner().getFeaturedProductsBannerList().get(0).getAppBackgroundImage(), DrawableRes.img_pweb_placeholder_17);
                binding.goPowerBanner.setText(pwebRewards.getFeaturedProductsRewardBanner().getFeaturedProductsBannerList().get(0).getSubtitle());
                binding.goPowerBanner.setButtonText(pwebRewards.getFeaturedProductsRewardBanner().getFeaturedProductsBannerList().get(0).getBtnText());
                binding.happyGoTitle.setText(pwebRewards.getHappyGoRewardBanner().getTitle());
                binding.happyGoBanner.setText(pwebRewards.getHappyGoRewardBanner().getSubtitle());
                binding.happyGoBanner.loadImage(imageBaseUrl + pwebRewards.getHappyGoRewardBanner().getAppBackgroundImage(), DrawableRes.img_pweb_placeholder_18);
                binding.happyGoBanner.setButtonText(pwebRewards.getHappyGoRewardBanner().getBtnText());
                binding.solvoTiaTitle.setText(pwebRewards.getCashPointRewardBanner().getTitle());
                binding.solvoTiaBanner.setText(pwebRewards.getCashPointRewardBanner().getSubtitle());
                binding.solvoTiaBanner.loadImage(imageBaseUrl + pwebRewards.getCashPointRewardBanner().getAppBackgroundImage(), DrawableRes.img_pweb_placeholder_11);
                binding.solvoTiaBanner.setButtonText(pwebRewards.getCashPointRewardBanner().getBtnText());
            }
        } catch (Exception exception) {
            // Any failure, such as an IndexOutOfBoundsException from a one-entry featured list, is
            // rethrown unchecked and propagates out of onDataLoaded.
            throw new RuntimeException(exception);
        }
    }

    /**
     * Each of the five point values gets its row shown, labelled and formatted only when it is
     * non-null and non-empty; for example, an rPoints of "" leaves the reward row as the layout
     * defines it. The two flags likewise only turn views on. Nothing here hides a row, so rows
     * shown by an earlier call stay visible.
     */
    private void bindPoints(String rPoints, String mPoints, String cbPoints,
                            String crPoints, String pPoints, boolean isCrrFlag, boolean isHgFlag) {

        if (!(StringUtil.isNull(rPoints) || rPoints.equals(""))) {
            binding.rewardPointsLayout.setVisibility(View.VISIBLE);
            binding.rewardPointsLabel.setText(requireContext().getText(StringRes.reward_point_reward_message));
            binding.rewardPointsValue.setText(FormatUtils.formatAmount(rPoints));
        }

        if (!(StringUtil.isNull(mPoints) || mPoints.equals(""))) {
            binding.milesPointsLayout.setVisibility(View.VISIBLE);
            binding.milesPointsLabel.setText(requireContext().getText(StringRes.reward_point_reward_point_message));
            binding.milesPointsValue.setText(FormatUtils.formatAmount(mPoints));
        }
        if (!(StringUtil.isNull(cbPoints) || cbPoints.equals(""))) {
            binding.cashbackPointsLayout.setVisibility(View.VISIBLE);
            binding.cashbackPointsLabel.setText(requireContext().getText(StringRes.reward_point_cashback_message));
            binding.cashbackPointsValue.setText(FormatUtils.formatAmount(cbPoints));
        }
        if (!(StringUtil.isNull(crPoints) || crPoints.equals(""))) {
            binding.solvoTiaPointsLayout.setVisibility(View.VISIBLE);
            binding.solvoTiaPointsLabel.setText(requireContext().getText(StringRes.reward_point_cashrabate_message));
            binding.solvoTiaPointsValue.setText(FormatUtils.formatAmount(crPoints));
        }
        if (!(StringUtil.isNull(pPoints) || pPoints.equals(""))) {
            binding.pPointsLayout.setVisibility(View.VISIBLE);
            binding.pPointsLabel.setText(requireContext().getText(StringRes.reward_point_point_message));
            binding.pPointsValue.setText(FormatUtils.formatAmount(pPoints));
        }
        if (isCrrFlag) {
            binding.crrFlagView.setVisibility(View.VISIBLE);
        }
        if (isHgFlag) {
            binding.happyGoFlagView.setVisibility(View.VISIBLE);
        }

    }

    /**
     * Empty title, toggle-independent maintenance text, and an OK button that only dismisses.
     */
    private void showMaintenanceDialog() {
        DialogHelper.showDialog(getActivity(), "", getString(StringRes.maintenance_dialog_text), StringRes.OK, (dialog, which) -> dismissDialog(dialog, which), false);
    }

    /**
     * Runs once per view from onViewCreated, before any response arrives. It therefore uses only
     * intent data and toggles, plus listener wiring; response content is bound later by
     * onDataLoaded.
     */
    private void initUI() {
        // Falls back to the resource title when the data, its instant banner or the banner title
        // is null.
        if (rewardsData == null || rewardsData.getInstantRewardBanner() == null || rewardsData.getInstantRewardBanner().getTitle() == null) {
            binding.instantRewardTitle.setText(getResources().getString(StringRes.reward_title_message));
        } else {
            binding.instantRewardTitle.setText(rewardsData.getInstantRewardBanner().getTitle());
        }

        // View.setOnScrollChangeListener exists only from API 23, so on older devices this
        // hint-hiding listener is not set.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            binding.scrollView.setOnScrollChangeListener(new View.OnScrollChangeListener() {
                @Override
                public void onScrollChange(View v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                    // The first scroll hides the hint; onDataLoaded makes it visible again on
                    // every successful load.
                    binding.scrollHint.setVisibility(View.GONE);

                }
            });
        }

        // The tag is sent first; then, unless the toggle is "MAINTENANCE", the history activity is
        // started.
        binding.redemptionHistoryButton.setOnClickListener(view -> {
            RewardsTagging.tagEvent(TAG, "", "REWARDS_HISTORY_BTN");
            if (redemptionHistoryStatus != null && redemptionHistoryStatus.equalsIgnoreCase("MAINTENANCE")) {
                showMaintenanceDialog();
            } else {
                Intent intent = new Intent(requireActivity().getApplicationContext(), RewardsRedemptionHistoryActivity.class);
                startActivity(intent);
            }
        });

        binding.backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (getActivity() != null) {
                    getActivity().onBackPressed();
                }
            }
        });

        // Sets a result that carries only a TO_UNBILLED extra and no redeem destination, then
        // finishes, leaving the caller to act on it.
        binding.viewAllText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (getActivity() != null) {
                    RewardsTagging.tagEvent(TAG, "", "REWARDS_VIEW_ALL_OFFSET_BTN");
                    Intent intent = new Intent();
                    Bundle bundle = new Bundle();
                    bundle.putString("TO_UNBILLED", "");
                    intent.putExtras(bundle);
                    getActivity().setResult(Activity.RESULT_OK, intent);
                    getActivity().finish();
                }
            }
        });

        // The banner view and the button inside it, from getmDbsButton, get separate listeners
        // because a clickable child handles its own taps.
        binding.solvoTiaBanner.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                RewardsTagging.tagEvent(TAG, "", "REWARDS_CASH_BTN");
                redeemCash();
            }
        });

        binding.solvoTiaBanner.getmDbsButton().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                RewardsTagging.tagEvent(TAG, "", "REWARDS_CASH_BTN");
                redeemCash();
            }
        });

        binding.appStoreBanner.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                RewardsTagging.tagEvent(TAG, "", "REWARDS_APP_STORE_BTN");
                launchAppStore();
            }
        });

        binding.appStoreBanner.getmDbsButton().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                RewardsTagging.tagEvent(TAG, "", "REWARDS_APP_STORE_BTN");
                launchAppStore();
            }
        });

        binding.goPowerBanner.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                RewardsTagging.tagEvent(TAG, "", "REWARDS_GO_POWER_BTN");
                launchGoPower();
            }
        });

        binding.goPowerBanner.getmDbsButton().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                RewardsTagging.tagEvent(TAG, "", "REWARDS_GO_POWER_BTN");
                launchGoPower();
            }
        });

        // Only "OFF" hides views here; "MAINTENANCE" is handled at tap time instead.
        if (happyGoStatus != null && happyGoStatus.equalsIgnoreCase("OFF")) {
            binding.happyGoTitle.setVisibility(View.GONE);
            binding.happyGoBanner.setVisibility(View.GONE);
        }
        if (redemptionHistoryStatus != null && redemptionHistoryStatus.equalsIgnoreCase("OFF")) {
            binding.redemptionHistoryButton.setVisibility(View.GONE);
        }

        binding.happyGoBanner.setOnClickListener(view -> onHappyGoClick(view));

        binding.happyGoBanner.getmDbsButton().setOnClickListener(view -> onHappyGoBannerClick(view));

        binding.errorBackButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (getActivity() != null) {
                    getActivity().onBackPressed();
                }
            }
        });

        // Retry reuses dismissLoader to show loading and fetch again; a success then clears the
        // error layout in onDataLoaded.
        binding.retryButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismissLoader();
            }
        });
    }

    /**
     * Always hides the loader first; a null error stops there. Service id "CCD030701", compared
     * ignoring case, swaps the content for the in-page error layout, which holds the retry and
     * back buttons. Other errors become a code/message map that ErrorHandler gets first. When it
     * returns false and the host is the summary activity, a dialog shows the map's "Message"
     * entry.
     */
    private void processErrorResponse(ApiError apiError) {
        hideLoader();
        if (apiError != null) {
            if (apiError.getServiceId().equalsIgnoreCase("CCD030701")) {
                //hide UI and show the invalid card details message.
                binding.scrollView.setVisibility(View.GONE);
                binding.scrollHint.setVisibility(View.GONE);
                binding.errorMessage.setText(String.format(getString(StringRes.msg_invalid_card_details), apiError.getErrorMessage()));
                binding.errorLayout.setVisibility(View.VISIBLE);
            } else {
                Map<String, String> errorMap = RewardsUtil.buildErrorMap(apiError.getErrorCode(), apiError.getErrorMessage());
                if (!ErrorHandler.handleError(errorMap, getActivity())) {
                    if (getActivity() instanceof RewardsSummaryCardPlusActivity)
                        ((RewardsSummaryCardPlusActivity) getActivity()).showErrorDialog(getActivity(), "", errorMap.get("Message"));
                }
            }
        }
    }

    /**
     * Observers are bound to the view lifecycle, so they detach when the view is destroyed and a
     * re-created view registers fresh ones. getViewLifecycleOwner needs a view, so this must run
     * after onCreateView.
     */
    private void registerObserver() {
        mViewModel.getRewardDiscountPageLiveData().observe(getViewLifecycleOwner(), this::onDataLoaded);
        mViewModel.getErrorLiveData().observe(getViewLifecycleOwner(), this::processErrorResponse);
        mViewModel.getIs401HttpStatusCode().observe(getViewLifecycleOwner(), this::handle401Error);
    }

    /**
     * Padding of 13 dp on each side with clipToPadding off lets neighbouring pages show at the
     * pager's edges, with 3 dp between pages.
     */
    void setupBanners() {
        binding.instantRewardsPager.setClipToPadding(false);
        binding.instantRewardsPager.setPadding(StringUtil.dpToPx(getActivity(), 13), 0, StringUtil.dpToPx(getActivity(), 13), 0);
        binding.instantRewardsPager.setPageMargin(StringUtil.dpToPx(getActivity(), 3));
        if (rewardsData != null && rewardsData.getInstantRewardBanner() != null) {
            bannerAdapter = new BannerAdapter(getActivity(), cpRewardScheme, rewardsData.getInstantRewardBanner());
        } else {
            bannerAdapter = new BannerAdapter(getActivity(), cpRewardScheme);
        }
        // Tapping a transaction in the pager returns to the caller through
        // redirectToOffsetSpending.
        bannerAdapter.setOnOffsetListener(this::redirectToOffsetSpending);
        binding.instantRewardsPager.setAdapter(bannerAdapter);

        // A new list is built on each load and handed to a new MilesAdapter below.
        airlineItems = new ArrayList<>();
        try {
            if (rewardsData != null && rewardsData.getMilesRewardBanner() != null) {
                binding.milesTitle.setText(rewardsData.getMilesRewardBanner().getTitle());
                // Server path: image paths are prefixed with imageBaseUrl and the airline id is
                // kept as given. The switch only picks local icon and image drawables for four
                // known ids; other ids keep none.
                for (PwebRewardsResponseData.MilesRewardBanner.Airline airline : rewardsData.getMilesRewardBanner().getAirlineList()) {
                    MilesAirlineItem item = new MilesAirlineItem();
                    item.setBackgroundImageUrl(imageBaseUrl + airline.getAppBackgroundImage());
                    item.setLogoImageUrl(imageBaseUrl + airline.getLogoImage());
                    item.setAirlineId(airline.getAirlineId());
                    item.setDescription(airline.getDescription());
                    item.setSubtitle(airline.getSubtitle());
                    item.setBtnText(airline.getBtnText());
                    // Needs milesInfos to be set, which onDataLoaded does before calling this
                    // method.
                    item.setMilesInfo(findMilesInfo(airline.getAirlineId()));
                    switch (airline.getAirlineId()) {
                        case "ASAMIL":
                            item.setIconRes(DrawableRes.dbs_ic_asia_miles);
                            item.setImageRes(DrawableRes.asia_miles);
                            break;

                        case "KRSFLY":
                            item.setIconRes(DrawableRes.dbs_ic_krisfly);
                            item.setImageRes(DrawableRes.krisfly);
                            break;

                        case "CHNAIR":
                            item.setIconRes(DrawableRes.dbs_ic_china_airline);
                            item.setImageRes(DrawableRes.china_air);
                            break;

                        case "EVAMIL":
                            item.setIconRes(DrawableRes.dbs_ic_eva);
                            item.setImageRes(DrawableRes.eva);
                            break;

                        default:
                            break;
                    }
                    airlineItems.add(item);
                }
            } else {
                // no banner data: build the list from the default airline ids
                airlineIds = RewardsSummaryCardPlusActivity.DEFAULT_AIRLINE_IDS.split(",");
                for (String airlineId : airlineIds) {
                    MilesAirlineItem item = new MilesAirlineItem();
                    switch (airlineId) {
                        case "ASAMIL":
                            item.setIconRes(DrawableRes.dbs_ic_asia_miles);
                            item.setImageRes(DrawableRes.asia_miles);
                            item.setAirlineId("Asia Miles");
                            item.setDescription("亞洲萬里通");
                            item.setSubtitle("「亞洲萬里通」里數");
                            item.setBtnText("兌換");
                            item.setMilesInfo(findMilesInfo("ASAMIL"));
                            break;
                        case "KRSFLY":
                            item.setIconRes(DrawableRes.dbs_ic_krisfly);
                            item.setImageRes(DrawableRes.krisfly);
                            item.setAirlineId("Krisflyer");
                            item.setDescription("新加坡航空");
                            item.setSubtitle("新航獎勵計劃\nKrisFlyer");
                            item.setMilesInfo(findMilesInfo("KRSFLY"));
                            item.setBtnText("兌換");
                            item.setSubtitle("新航獎勵計劃\nKrisFlyer");
                            break;

                        case "CHNAIR":
                            item.setIconRes(DrawableRes.dbs_ic_china_airline);
                            item.setImageRes(DrawableRes.china_air);
                            item.setAirlineId("China Airline");
                            item.setDescription("中華航空");
                            item.setSubtitle("華夏哩程酬賓計劃");
                            item.setBtnText("兌換");
                            item.setMilesInfo(findMilesInfo("CHNAIR"));
                            break;

                        case "EVAMIL":
                            item.setIconRes(DrawableRes.dbs_ic_eva);
                            item.setImageRes(DrawableRes.eva);
                            item.setAirlineId("EVA");
                            item.setDescription("長榮航空");
                            item.setSubtitle("長榮無限萬哩遊");
                            item.setBtnText("兌換");
                            item.setMilesInfo(findMilesInfo("EVAMIL"));
                            break;

                        // An id outside the four cases still adds an item, with none of its fields
                        // set.
                        default:
                            break;
                    }
                    airlineItems.add(item);
                }
            }

        } catch (Exception ex) {

        }
        // If building throws part way through, the items added so far stay in the list and the
        // grid shows them.
        binding.milesRecyclerView.setVisibility(View.VISIBLE);
        // Two columns, so four airlines fill two rows.
        binding.milesRecyclerView.setLayoutManager(new GridLayoutManager(getContext(), 2));
        binding.milesRecyclerView.setHasFixedSize(true);
        // Tapping an airline passes that item to redirectToMilesRedemption.
        milesAdapter = new MilesAdapter(airlineItems, this::redirectToMilesRedemption);
        binding.milesRecyclerView.setAdapter(milesAdapter);

        // Image loading pauses while a fling settles and resumes when scrolling goes idle; the
        // dragging state leaves it as it is. The context check covers callbacks that arrive after
        // the fragment is detached.
        binding.milesRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                switch (newState) {
                    case RecyclerView.SCROLL_STATE_IDLE:
                        if (getContext() != null) {
                            //on recycle view scroll idled
                            Glide.with(getContext()).resumeRequests();
                        }
                        break;
                    case RecyclerView.SCROLL_STATE_SETTLING:
                        if (getContext() != null) {
                            //pause image loading while the list is settling
                            Glide.with(getContext()).pauseRequests();
                        }
                        break;
                }

            }
        });

    }

    /**
     * Requires bannerAdapter from setupBanners. A null or empty transaction list is replaced by a
     * one-element list holding TxnsData(false, false, false), so zero transactions give the
     * adapter one placeholder while three give it three entries.
     */
    void bindResponse(RewardDiscountPageResponse response) {

        List<TxnsData> txns = response.getTxns();
        if (txns == null || txns.size() <= 0) {
            txns = new ArrayList<>();
            txns.add(new TxnsData(false, false, false));
        }
        bindPoints(response.getrPoints(), response.getmPoints(), response.getCbPoints(),
                response.getCrPoints(), response.getpPoints(), response.isCrrFlag(), response.isHgFlag());
        bannerAdapter.setTxns(txns);

        // Uses the banner's "more" text when present, otherwise keeps the layout's text; the link
        // is shown either way.
        if (rewardsData != null && rewardsData.getInstantRewardBanner() != null && rewardsData.getInstantRewardBanner().getInstantRewardsMoreText() != null) {
            binding.viewAllText.setText(rewardsData.getInstantRewardBanner().getInstantRewardsMoreText());
        }

        binding.viewAllText.setVisibility(View.VISIBLE);
    }

    /**
     * Clears any earlier error state and shows the content even when the body is null; a null body
     * leaves the content unbound.
     */
    void onDataLoaded(ResponseData<RewardDiscountPageResponse> response) {
        hideLoader();
        binding.errorLayout.setVisibility(View.GONE);
        binding.scrollView.setVisibility(View.VISIBLE);
        binding.scrollHint.setVisibility(View.VISIBLE);

        if (response.body != null) {
            // Has to precede setupBanners, whose findMilesInfo scans this list.
            milesInfos = response.body.getMilesInfo();
            setupBanners();
            // After setupBanners, because it calls setTxns on the adapter created there.
            bindResponse(response.body);
            // Banner content comes from intent data, not from the response, yet it is reapplied on
            // every load.
            bindBanners(rewardsData);
        }
    }

    @Override
    protected int getLayoutRes() {
        return LayoutIds.fragment_rewards_landing;
    }

    @Override
    protected Class<RewardsLandingViewModel> getViewModel() {
        return RewardsLandingViewModel.class;
    }


    @Override
    protected void inject() {
        // Fills the @Inject fields from the component; it needs an attached activity whose
        // application is a BaseApplication.
        RewardsManager.getInstance().getComponent((BaseApplication) getActivity().getApplicationContext()).inject(this);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The view model is built directly from the injected repository, once per fragment
        // instance, so injection must already have run.
        if (mViewModel == null) {
            mViewModel = new RewardsLandingViewModel(viewModelFactory);
        }
        // Keeps the keyboard hidden and pans the window rather than resizing it when the keyboard
        // appears.
        getActivity().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN | WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        // Data comes from the activity's intent, so every fragment in that activity sees the same
        // values.
        Intent intent = getActivity().getIntent();
        Bundle bundle = intent.getExtras();
        if (bundle != null) {
            // These static URLs are overwritten by each instance's onCreate.
            faqUrl = bundle.getString("REWARD_FAQ_URL");
            insufficientUrl = bundle.getString("REWARD_INSUFFICIENT_URL");
            earningUrl = bundle.getString("REWARD_EARNING_URL");

            cardDescription = bundle.getString("CCDESC");
            cardNumber = bundle.getString("CCNO");
            cardLogo = bundle.getString("CCLOGO");

            // Defaults to "" when the extra is absent, so the isEmpty test in onViewCreated stays
            // null-free.
            tid = bundle.getString("TID", "");
            cpRewardScheme =
                    bundle.getString("CP_REWARD_SCHEME_INSTANT_REWARDS_REDEMPTION");

            imageBaseUrl = bundle.getString("pweb_server_url");
            // May be null; every consumer checks before use and falls back to defaults.
            rewardsData = (PwebRewardsResponseData) bundle.getSerializable("pweb_rewards_data");
        }
        // Toggles are read once per fragment creation; later changes are only seen by a new
        // instance.
        happyGoStatus = FeatureToggles.getToggle(RedemptionScreen.HAPPY_GO_REDEMPTION);
        redemptionHistoryStatus = FeatureToggles.getToggle(RedemptionScreen.REWARD_REDEMPTION_HISTORY);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        try {
            // The exception is ignored when the host is not an AppCompatActivity (cast failure) or
            // has no action bar (requireNonNull throws).
            ActionBar actionBar = ((AppCompatActivity) requireActivity()).getSupportActionBar();
            Objects.requireNonNull(actionBar).hide();
        } catch (Exception e) {
        }

        // attachToRoot is false because the fragment manager adds the returned view itself.
        binding = DataBindingUtil.inflate(inflater, getLayoutRes(), container, false);
        binding.setLifecycleOwner(this);
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        // Order matters: observers first, then listeners, then the fetch through dismissLoader, so
        // results reach a view that is already wired.
        binding.setViewModel(mViewModel);
        registerObserver();
        initUI();
        dismissLoader();
        // The tracking id is sent only when the intent provided a non-empty one.
        if (!TextUtils.isEmpty(tid)) {
            RewardsTagging.tagStringValueEvent(TAG, "", "REWARDS_LANDING_PAGE", tid);
        } else {
            RewardsTagging.tagEventSimple(TAG, "", "REWARDS_LANDING_PAGE");
        }
    }

    /**
     * Hides the loader and reports the 401 message with a fixed screen name, rather than showing a
     * dialog from this fragment.
     */
    protected void show401DialogThroughDeliveryMan(String message) {

        hideLoader();
        RewardsUtil.reportNetworkError(requireActivity(), "InstantRewardLaunchActivity", message);
    }
}
