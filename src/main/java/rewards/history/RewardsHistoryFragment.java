/*
 * Shows reward point history in a pager with one tab per recognised reward scheme. When the view
 * is created, it wires the back button and observes the view model's rewards, error and 401
 * streams on the view lifecycle. It then shows the host's loader and asks the view model for the
 * reward schemes. A rewards result builds the tabs and loads the first tab's history. An error
 * either shows the inline error panel or goes to ErrorHandler, and a 401 message goes to
 * RewardsUtil.
 */
package rewards.history;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.lorsatix.android_rewards.api.response.ResponseData;
import com.lorsatix.android_rewards.api.response.RewardSchemeBodyResponse;
import com.lorsatix.android_rewards.ui.rewards_redemption_history.RewardsRedemptionHistoryActivity;
import com.lorsatix.ccdt.shared.BaseApplication;
import com.lorsatix.ccdt.shared.api.models.Error401Model;
import com.lorsatix.ccdt.shared.base.BaseFragment;

import errors.ApiError;
import databinding.RewardsHistoryBinding;
import dialogs.ErrorHandler;
import navigation.NavigationControllerProvider;
import app.res.ids.LayoutIds;
import app.res.ids.RewardsManager;
import res.StringRes;
import service.RewardsService;
import app.rewards.RewardsTagging;
import app.rewards.RewardsUtil;

import java.util.ArrayList;
import java.util.Map;

public class RewardsHistoryFragment extends BaseFragment<RewardsHistoryViewModel> {

    /**
     * Set in onCreateView. initUI, displayRewardTabs and processErrorResponse all reach views
     * through it, so those must run only after the view has been inflated.
     */
    private RewardsHistoryBinding binding;
    public static final String TAG = RewardsHistoryFragment.class.getSimpleName();
    /**
     * navigator and repository are package-private so RewardsHistoryFragmentMembersInjector can
     * assign them. In onCreate, the repository is used to build a view model if none exists yet.
     */
    NavigationControllerProvider navigator;
    RewardsService repository;

    /**
     * Hands the 401 message to show401DialogThroughDeliveryMan, which hides the loader first.
     */
    private void handle401Response(Error401Model error401Model) {
        show401DialogThroughDeliveryMan(error401Model.getMessage());
    }

    /**
     * Arguments are attached before the fragment is returned, so the system can restore them if it
     * recreates the fragment.
     */
    public static RewardsHistoryFragment newInstance(Bundle args) {
        RewardsHistoryFragment fragment = new RewardsHistoryFragment();
        fragment.setArguments(args);
        return fragment;
    }

    private void initUI() {
        binding.backButton.setOnClickListener((View.OnClickListener) view ->
                requireActivity().onBackPressed());
    }

    /**
     * Registered against getViewLifecycleOwner, so these callbacks stop when the view is
     * destroyed. They are registered before showLoadingAndFetch, so the first result already has
     * an observer.
     */
    private void registerObserver() {
        super.viewModel.getRewardsLiveData().observe(getViewLifecycleOwner(), this::onRewardsLoaded);
        super.viewModel.getErrorLiveData().observe(getViewLifecycleOwner(), this::processErrorResponse);
        super.viewModel.getIs401HttpStatusCode().observe(getViewLifecycleOwner(), this::handle401Response);
    }

    private void hideLoading() {
        // The host is cast to RewardsRedemptionHistoryActivity. Any exception, such as another
        // host type or no activity, is swallowed, so the loader step is skipped.
        try {
            ((RewardsRedemptionHistoryActivity)getActivity()).dismissProgressLoading();
        } catch (Exception e) {

        }
    }

    private void showLoadingAndFetch() {
        try {
            ((RewardsRedemptionHistoryActivity) getActivity()).showProgressLoading();
        } catch (Exception ignored) { }
        // The fetch still runs even if showing the loader failed.
        super.viewModel.loadRewards(requireContext());
    }

    /**
     * Returns the first item whose scheme id contains rewardId as a substring, or null if none
     * does. "BP" would therefore also match an id such as "XBPX".
     */
    private RewardSchemeBodyResponse.RewardItem findRewardItem(ArrayList<RewardSchemeBodyResponse.RewardItem> rewardItems, String rewardId) {
        for (int i = 0; i < rewardItems.size(); i++) {
            if (rewardItems.get(i).getRewardsSchemeId().contains(rewardId)) {
                return rewardItems.get(i);
            }
        }
        return null;
    }

    /**
     * Schemes are checked in a fixed order: BP, MP, CP, PP. Each one found adds a tab whose
     * arguments carry a fixed tab number from 1 to 4, no matter how many other tabs exist. For
     * example, if only CP and PP are present, they sit at pager positions 0 and 1 but carry tab
     * numbers 3 and 4.
     */
    private void displayRewardTabs(RewardSchemeBodyResponse body) {
        final RewardSchemeBodyResponse.RewardItem bpItem = findRewardItem(body.getRewardsList(), "BP");
        final RewardSchemeBodyResponse.RewardItem mpItem = findRewardItem(body.getRewardsList(), "MP");
        final RewardSchemeBodyResponse.RewardItem cpItem = findRewardItem(body.getRewardsList(), "CP");
        final RewardSchemeBodyResponse.RewardItem ppItem = findRewardItem(body.getRewardsList(), "PP");
        // This list is the one the adapter and the page listener below both read, so its order is
        // the order of the tabs.
        final ArrayList<TabItem> tabItems = new ArrayList<>();
        if (bpItem != null) {
            Bundle args = new Bundle();
            args.putInt(RewardHistoryFragment.ARG_TAB_NO,
                    1);
            args.putSerializable(RewardHistoryFragment.ARG_POINTS, bpItem);
            args.putString(RewardHistoryFragment.ARG_REDEMPTION_TYPE, bpItem.getRewardItem());
            args.putString(RewardHistoryFragment.ARG_STMT_CYCLE_DATE, body.getStmtCycleDate());
            tabItems.add(new TabItem(bpItem.getRewardItem(), RewardHistoryFragment.newInstance(args)));
        }

        if (mpItem != null) {
            Bundle args = new Bundle();
            args.putInt(RewardHistoryFragment.ARG_TAB_NO,
                    2);
            args.putSerializable(RewardHistoryFragment.ARG_POINTS, mpItem);
            args.putString(RewardHistoryFragment.ARG_REDEMPTION_TYPE, mpItem.getRewardItem());
            args.putString(RewardHistoryFragment.ARG_STMT_CYCLE_DATE, body.getStmtCycleDate());
            tabItems.add(new TabItem(mpItem.getRewardItem(), RewardHistoryFragment.newInstance(args)));
        }

        if (cpItem != null) {
            Bundle args = new Bundle();
            args.putInt(RewardHistoryFragment.ARG_TAB_NO,
                    3);
            args.putSerializable(RewardHistoryFragment.ARG_POINTS, cpItem);
            args.putString(RewardHistoryFragment.ARG_REDEMPTION_TYPE, cpItem.getRewardItem());
            args.putString(RewardHistoryFragment.ARG_STMT_CYCLE_DATE, body.getStmtCycleDate());
            tabItems.add(new TabItem(cpItem.getRewardItem(), RewardHistoryFragment.newInstance(args)));
        }

        if (ppItem != null) {
            Bundle args = new Bundle();
            args.putInt(RewardHistoryFragment.ARG_TAB_NO,
                    4);
            args.putSerializable(RewardHistoryFragment.ARG_POINTS, ppItem);
            args.putString(RewardHistoryFragment.ARG_STMT_CYCLE_DATE, body.getStmtCycleDate());
            args.putString(RewardHistoryFragment.ARG_REDEMPTION_TYPE, ppItem.getRewardItem());
            tabItems.add(new TabItem(ppItem.getRewardItem(), RewardHistoryFragment.newInstance(args)));
        }
        // The adapter uses the child fragment manager, so the tab fragments are nested under this
        // fragment.
        TabPagerAdapter tabPagerAdapter = new TabPagerAdapter(getChildFragmentManager(),
                tabItems);
        // With zero or one tab, the tab header, divider and tab strip are all hidden, and only the
        // pager content shows.
        if (tabItems.size() <= 1) {
            binding.tabHeader.setVisibility(View.GONE);
            binding.tabDivider.setVisibility(View.GONE);
            binding.tabLayout.setVisibility(View.GONE);
        } else {
            binding.tabHeader.setVisibility(View.VISIBLE);
            binding.tabLayout.setVisibility(View.VISIBLE);
            binding.tabDivider.setVisibility(View.VISIBLE);
        }

        binding.viewPager.setAdapter(tabPagerAdapter);
        binding.tabLayout.setupWithViewPager(binding.viewPager);
        // A new listener is added on every call. Each selected page loads its history with the
        // arguments "0" and "0".
        binding.viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                tabItems.get(position).fragment.loadHistory("0", "0");
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        // Setting the adapter shows page 0 without a page-selected callback, so the first tab's
        // history is loaded here directly. With no tabs, nothing is loaded.
        if (!tabItems.isEmpty()) {
            tabItems.get(0).fragment.loadHistory("0", "0");
        }
    }

    /**
     * Hides the loader and any error panel, and shows the content even when the response is null.
     * Only a non-null response rebuilds the tabs.
     */
    void onRewardsLoaded(ResponseData<RewardSchemeBodyResponse> response) {
        hideLoading();
        binding.errorLayout.setVisibility(View.GONE);
        binding.contentLayout.setVisibility(View.VISIBLE);
        if (response != null) {
            displayRewardTabs(response.body);
        }
    }


    @Override
    protected int getLayoutRes() {
        return LayoutIds.fragmentRewardsHistory;
    }

    @Override
    protected Class<RewardsHistoryViewModel> getViewModel() {
        return RewardsHistoryViewModel.class;
    }

    @Override
    protected void inject() {
        // Gets a component from RewardsManager using the application, which is cast to
        // BaseApplication, and asks it to inject this fragment's fields.
        RewardsManager.getInstance()
                .getComponent((BaseApplication) getActivity().getApplicationContext())
                .inject(this);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Builds a view model from the injected repository if none has been set by this point. The
        // repository is null if injection has not happened.
        if (super.viewModel == null) {
            super.viewModel = new RewardsHistoryViewModel(repository);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // Inflates the layout through data binding with attachToRoot set to false, so the
        // container adds the root view itself.
        binding = DataBindingUtil.inflate(inflater, getLayoutRes(), container, false);
        return binding.getRoot();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Calls the view model's onCleared directly, which posts null to its LiveData streams.
        super.viewModel.onCleared();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        initUI();
        registerObserver();
        // Loading starts only after the observers above are registered.
        showLoadingAndFetch();
        RewardsTagging.tagEventSimple(TAG, "", "REWARDS_HISTORY_PAGE");
    }

    /**
     * A null error only hides loading. Otherwise there are two outcomes: a fixed inline error for
     * one known code pair, or an inline error showing the code when ErrorDialogHandler declines.
     */
    void processErrorResponse(ApiError error) {
        hideLoading();
        if (error != null) {
            RewardsTagging.tagKeyValueEvent(TAG, "",
                    "REWARD_HISTORY_PAGE_ERROR",
                    error.getErrorCode(), error.getErrorMessage());
            // The inline error fallback below reads the "Code" entry from this map.
            Map errorMap = RewardsUtil.buildErrorMap(error.getErrorCode(),
                    error.getErrorMessage());
            // Only this one service id and error code pair, both compared ignoring case, shows a
            // service error title with the server's own message.
            if (error.getServiceId().equalsIgnoreCase("ccd030714")
                    && error.getErrorCode().equalsIgnoreCase("M9801-S993")) {
                binding.contentLayout.setVisibility(View.GONE);
                binding.errorLayout.setVisibility(View.VISIBLE);
                binding.errorTitle.setText(StringRes.serviceErrorTitle);
                binding.errorMessage.setText(error.getErrorMessage());
            } else if (!ErrorHandler.handleError(errorMap, getActivity())
                    && getActivity() instanceof RewardsRedemptionHistoryActivity) {
                binding.contentLayout.setVisibility(View.GONE);
                binding.errorMessage.setText(String.format(getString(StringRes.errorCodeFormat), errorMap.get("Code")));
                binding.errorLayout.setVisibility(View.VISIBLE);
            }

        }
    }

    /**
     * Hides the loader, then passes the message and a fixed launch activity name to
     * RewardsUtil.reportNetworkError.
     */
    protected void show401DialogThroughDeliveryMan(String message) {
        hideLoading();
        RewardsUtil.reportNetworkError(requireActivity(),
                "InstantRewardLaunchActivity",
                message);
    }

    /**
     * Returns the ready-built tab fragments from a shared list instead of creating new ones. The
     * page count and titles follow that list directly.
     */
    class TabPagerAdapter extends FragmentPagerAdapter {
        private ArrayList<TabItem> tabs = null;

        public TabPagerAdapter(FragmentManager fm, ArrayList<TabItem> items) {
            super(fm);
            tabs = items;
        }

        @Override
        public int getCount() {
            return tabs.size();
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return tabs.get(position).title;
        }

        @Override
        public Fragment getItem(int position) {
            return tabs.get(position).fragment;
        }
    }

    /**
     * Pairs a tab title with the RewardHistoryFragment built for that scheme. The adapter uses the
     * title as the page title, and the page listener uses the fragment to load history.
     */
    class TabItem {
        String title = "";
        RewardHistoryFragment fragment = null;

        public TabItem(String tabTitle, RewardHistoryFragment tabFragment) {
            title = tabTitle;
            fragment = tabFragment;
        }
    }
}
