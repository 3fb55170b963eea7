/*
 * Shows one reward scheme's redemption history: a points header, notes, a row of period tabs, and
 * a list that can switch to an empty or an error layout. onCreate reads the arguments and
 * onViewCreated builds the UI, requests notes and subscribes to the view model's live data. The
 * recent tab, the two latest-month tabs and a bottom-sheet picker of earlier months all call
 * loadHistory, and its results come back through onHistoryLoaded or processErrorResponse.
 * selectedMonthIndex is shared between the tab handlers and the picker to mark the current choice.
 * The progress spinner is shown and hidden through the host activity.
 */
package rewards.history;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.lorsatix.android_rewards.api.response.NotesResponse;
import com.lorsatix.android_rewards.api.response.ResponseData;
import com.lorsatix.android_rewards.api.response.RewardHistoryDetailItem;
import com.lorsatix.android_rewards.api.response.RewardRedemptionHistoryBodyResponse;
import com.lorsatix.android_rewards.api.response.RewardSchemeBodyResponse;
import com.lorsatix.android_rewards.ui.rewards_redemption_history.RewardsRedemptionHistoryActivity;
import com.lorsatix.ccdt.shared.BaseApplication;
import com.lorsatix.ccdt.shared.api.models.Error401Model;
import com.lorsatix.ccdt.shared.base.BaseFragment;
import com.google.android.material.bottomsheet.BottomSheetDialog;

import app.res.ids.ColorResources;
import app.res.ids.LayoutIds;
import app.res.ids.RewardsManager;
import app.res.ids.ThemeIds;

import app.rewards.FeatureToggles;
import app.rewards.FormatUtils;
import app.rewards.RedemptionScreen;
import app.rewards.RewardsTagging;
import app.rewards.RewardsUtil;

import databinding.MonthItemBinding;
import databinding.MonthPickerBinding;
import databinding.RewardHistoryBinding;
import dialogs.ErrorHandler;
import errors.ApiError;
import model.MonthOption;
import navigation.NavigationControllerProvider;
import res.DrawableRes;
import res.StringRes;
import service.RewardsService;
import widget.NoteView;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Map;

import javax.inject.Inject;

public class RewardHistoryFragment extends BaseFragment<RewardHistoryViewModel> {

    /**
     * TAG is also sent as the screen name with every tagging event raised here.
     */
    public static final String TAG = RewardHistoryFragment.class.getSimpleName();
    /**
     * These keys name the values onCreate reads from the bundle that newInstance attaches as
     * arguments.
     */
    public static String ARG_TAB_NO = "TAB_NO";
    public static String ARG_POINTS = "POINTS";
    public static String ARG_REDEMPTION_TYPE = "REDEMPTION_TYPE";
    public static String ARG_NOTES = "NOTES";
    public static String ARG_STMT_CYCLE_DATE = "STMT_CYCLE_DATE";
    private RewardHistoryBinding binding;
    @Inject
    RewardsService rewardsService;
    @Inject
    NavigationControllerProvider navigator;

    /**
     * Values 1 to 4 pick the header label and background in initUI; 0, the default when the
     * argument is absent, leaves the header text as the layout defines it.
     */
    int tabIndex;
    RewardSchemeBodyResponse.RewardItem rewardItem;

    NotesResponse notesResponse;
    /**
     * -1 means the recent tab, 0 and 1 the two month tabs, and 2 to 11 an entry in the month
     * picker; showMonthPicker uses it to highlight the current entry.
     */
    int selectedMonthIndex = -1;
    /**
     * Bundle.getString returns null for a missing key, so after onCreate these can be null even
     * though they start empty.
     */
    String statementCycleDate = "";
    String redemptionType = "";

    /**
     * A null response hides the container. A non-empty note list clears the container, adds one
     * NoteView per note and shows it. An empty list leaves the container's visibility as it was.
     */
    private void showNotes(NotesResponse notesResponse) {

        if (notesResponse != null) {
            if (!notesResponse.getNoteList().isEmpty()) {

                if(binding.notesContainer != null) {
                    binding.notesContainer.removeAllViews();
                }
                for (int i = 0; i < notesResponse.getNoteList().size(); i++) {

                    NoteView noteView = new NoteView(getContext());
                    noteView.setTextContent(notesResponse.getNoteList().get(i).getContent());
                    binding.notesContainer.addView(noteView);
                }

                binding.notesContainer.setVisibility(View.VISIBLE);
            }

        } else {
            binding.notesContainer.setVisibility(View.GONE);

        }

    }

    /**
     * Only works when the host is RewardsRedemptionHistoryActivity; a different host or a detached
     * fragment throws, the exception is caught and nothing happens.
     */
    private void hideLoading() {
        try {
            ((RewardsRedemptionHistoryActivity) getActivity()).dismissProgressLoading();
        } catch (Exception e) {
        }

    }

    /**
     * Builds twelve options starting at the statement cycle month and stepping back one month at a
     * time, with Calendar carrying the year back. A cycle month of 2 gives months 2 and 1 of that
     * year, then 12 down to 3 of the year before. Each option keeps the year, the month without a
     * leading zero and the two-digit month.
     */
    private ArrayList<MonthOption> buildMonthOptions() {
        Calendar cal = RewardsUtil.parseDate(statementCycleDate);
        ArrayList<MonthOption> list = new ArrayList<>();

        SimpleDateFormat monthFormat = new SimpleDateFormat("MM");
        SimpleDateFormat displayMonthFormat = new SimpleDateFormat("M");

        for (int i = 0; i < 12; i++) {
            MonthOption monthOption = new MonthOption(String.valueOf(cal.get(Calendar.YEAR)), displayMonthFormat.format(cal.getTime()), monthFormat.format(cal.getTime()));
            list.add(monthOption);
            cal.add(Calendar.MONTH, -1);
        }
        return list;
    }

    /**
     * Turns each transaction into one row. Every row gets the same redemptionType from the
     * arguments; the date has its dashes removed before FormatUtils formats it, and the points go
     * through number formatting. The caller only passes a non-null, non-empty list.
     */
    private ArrayList<RewardHistoryDetailItem> mapRedeemItems(ArrayList<RewardRedemptionHistoryBodyResponse.RedeemTxnList> redeemTxnList) {

        ArrayList<RewardHistoryDetailItem> items = new ArrayList<>();

        for (int i = 0; i < redeemTxnList.size(); i++) {
            RewardHistoryDetailItem item = new RewardHistoryDetailItem();
            item.setMerchantName(redeemTxnList.get(i).getRedeemItem());
            item.setRedemptionType(redemptionType);
            item.setRedemptionDate(FormatUtils.formatDate(FormatUtils.removeDashes(redeemTxnList.get(i).getRedeemDate())));
            item.setRedeemedPoints(FormatUtils.formatNumberString(redeemTxnList.get(i).getRedeemPtAmt()));
            items.add(item);
        }

        return items;
    }

    /**
     * Tags the tap, then simply goes back through the activity's back handling.
     */
    private void onRedeemNowClicked(View view) {
        RewardsTagging.tagEvent(TAG, "", "REWARDS_REDEEM_NOW_BTN");
        requireActivity().onBackPressed();
    }

    /**
     * Only the message of the 401 model is used, passed on to the network error report.
     */
    private void handleUnauthorized(Error401Model error401Model) {

        show401DialogThroughDeliveryMan(error401Model.getMessage());
    }

    private void onRecentTabClicked(View it) {
        // Scrolls the tab strip fully left so the recent tab at its start is in view.
        binding.tabScrollView.fullScroll(HorizontalScrollView.FOCUS_LEFT);
        RewardsTagging.tagStringEvent(TAG, "", "REWARDS_VIEW_TXN_BTN", "近期兌換");
        showLoading();
        // Month and year "0" ask for recent redemptions rather than a single month.
        loadHistory("0", "0");
        binding.periodTitle.setText(requireContext().getString(StringRes.recentRedemptions));
        updateTabStyles(1);
        selectedMonthIndex = -1;
    }

    /**
     * Option 0 is the statement cycle month. The title, tab style and index are set after
     * loadHistory because loadHistory resets all three to the recent state.
     */
    private void onFirstMonthClicked(String firstMonth, ArrayList<MonthOption> options, View it) {
        RewardsTagging.tagStringEvent(TAG, "", "REWARDS_VIEW_TXN_BTN", firstMonth);
        showLoading();
        loadHistory(options.get(0).getMonth(), options.get(0).getYear());
        binding.periodTitle.setText(firstMonth);
        updateTabStyles(2);
        selectedMonthIndex = 0;
    }

    /**
     * Option 1 is the month before the statement cycle month; as with the first tab, the tab state
     * must be applied after loadHistory resets it.
     */
    private void onSecondMonthClicked(String secondMonth, ArrayList<MonthOption> options, View it) {
        RewardsTagging.tagStringEvent(TAG, "", "REWARDS_VIEW_TXN_BTN", secondMonth);
        showLoading();
        loadHistory(options.get(1).getMonth(), options.get(1).getYear());
        binding.periodTitle.setText(secondMonth);
        updateTabStyles(3);
        selectedMonthIndex = 1;
    }

    /**
     * Scrolls right so the more tab is visible and opens the picker; no history is requested until
     * a month in the picker is tapped.
     */
    private void onMoreClicked(ArrayList<MonthOption> options, View it) {
        binding.tabScrollView.fullScroll(HorizontalScrollView.FOCUS_RIGHT);
        RewardsTagging.tagStringEvent(TAG, "", "REWARDS_VIEW_TXN_BTN", "更多");
        showMonthPicker(options);
    }

    /**
     * Builds the year-month label from the option, loads that month and marks the more tab as
     * selected. All of this happens after loadHistory, which would otherwise reset the title and
     * tabs.
     */
    private void onMonthOptionClicked(ArrayList<MonthOption> options, int i, MonthItemBinding itemBinding, BottomSheetDialog bottomSheetDialog, View it) {

        String monthValue = options.get(i).getYear() + "年" + options.get(i).getMonth() + "月";

        RewardsTagging.tagStringEvent(TAG, "", "REWARDS_VIEW_TXN_BTN", monthValue);
        showLoading();
        loadHistory(options.get(i).getMonth(), options.get(i).getYear());
        binding.periodTitle.setText(monthValue);
        updateTabStyles(4);
        ((TextView) itemBinding.monthText).setBackground(requireContext().getDrawable(DrawableRes.monthItemSelectedBackground));
        // Stored so that reopening the picker highlights this entry.
        selectedMonthIndex = i;
        bottomSheetDialog.dismiss();
    }

    /**
     * The bundle should carry the ARG_ keys; onCreate reads them.
     */
    public static RewardHistoryFragment newInstance(Bundle bundle) {
        RewardHistoryFragment fragment = new RewardHistoryFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    // 1 = recent, 2 = first month, 3 = second month, 4 = month chosen from "more"
    private void updateTabStyles(int index) {
        // Each case sets all four tab backgrounds and text colours, so exactly one tab looks
        // selected. The more tab's text is a separate view, and its icon switches to the active
        // drawable only in case 4. Any other value changes nothing.
        switch (index) {
            case 1: {
                binding.recentTab.setBackground(requireContext().getDrawable(DrawableRes.tabSelectedBackground));
                binding.firstMonthTab.setBackground(requireContext().getDrawable(DrawableRes.tabUnselectedBackground));
                binding.secondMonthTab.setBackground(requireContext().getDrawable(DrawableRes.tabUnselectedBackground));
                binding.moreTab.setBackground(requireContext().getDrawable(DrawableRes.tabUnselectedBackground));

                binding.recentTab.setTextColor(requireContext().getColor(ColorResources.selectedColor));
                binding.firstMonthTab.setTextColor(requireContext().getColor(ColorResources.unselectedColor));
                binding.secondMonthTab.setTextColor(requireContext().getColor(ColorResources.unselectedColor));
                binding.moreTabText.setTextColor(requireContext().getColor(ColorResources.unselectedColor));

                binding.moreIcon.setImageDrawable(requireContext().getDrawable(DrawableRes.moreIconDefault));
                break;
            }
            case 2: {
                binding.recentTab.setBackground(requireContext().getDrawable(DrawableRes.tabUnselectedBackground));
                binding.firstMonthTab.setBackground(requireContext().getDrawable(DrawableRes.tabSelectedBackground));
                binding.secondMonthTab.setBackground(requireContext().getDrawable(DrawableRes.tabUnselectedBackground));
                binding.moreTab.setBackground(requireContext().getDrawable(DrawableRes.tabUnselectedBackground));

                binding.recentTab.setTextColor(requireContext().getColor(ColorResources.unselectedColor));
                binding.firstMonthTab.setTextColor(requireContext().getColor(ColorResources.selectedColor));
                binding.secondMonthTab.setTextColor(requireContext().getColor(ColorResources.unselectedColor));
                binding.moreTabText.setTextColor(requireContext().getColor(ColorResources.unselectedColor));

                binding.moreIcon.setImageDrawable(requireContext().getDrawable(DrawableRes.moreIconDefault));
                break;
            }
            case 3: {
                binding.recentTab.setBackground(requireContext().getDrawable(DrawableRes.tabUnselectedBackground));
                binding.firstMonthTab.setBackground(requireContext().getDrawable(DrawableRes.tabUnselectedBackground));
                binding.secondMonthTab.setBackground(requireContext().getDrawable(DrawableRes.tabSelectedBackground));
                binding.moreTab.setBackground(requireContext().getDrawable(DrawableRes.tabUnselectedBackground));

                binding.recentTab.setTextColor(requireContext().getColor(ColorResources.unselectedColor));
                binding.firstMonthTab.setTextColor(requireContext().getColor(ColorResources.unselectedColor));
                binding.secondMonthTab.setTextColor(requireContext().getColor(ColorResources.selectedColor));
                binding.moreTabText.setTextColor(requireContext().getColor(ColorResources.unselectedColor));

                binding.moreIcon.setImageDrawable(requireContext().getDrawable(DrawableRes.moreIconDefault));
                break;
            }
            case 4: {
                binding.recentTab.setBackground(requireContext().getDrawable(DrawableRes.tabUnselectedBackground));
                binding.firstMonthTab.setBackground(requireContext().getDrawable(DrawableRes.tabUnselectedBackground));
                binding.secondMonthTab.setBackground(requireContext().getDrawable(DrawableRes.tabUnselectedBackground));
                binding.moreTab.setBackground(requireContext().getDrawable(DrawableRes.tabSelectedBackground));

                binding.recentTab.setTextColor(requireContext().getColor(ColorResources.unselectedColor));
                binding.firstMonthTab.setTextColor(requireContext().getColor(ColorResources.unselectedColor));
                binding.secondMonthTab.setTextColor(requireContext().getColor(ColorResources.unselectedColor));
                binding.moreTabText.setTextColor(requireContext().getColor(ColorResources.selectedColor));

                binding.moreIcon.setImageDrawable(requireContext().getDrawable(DrawableRes.moreIconActive));
                break;
            }
            default:
                break;

        }


    }

    /**
     * Builds the month list once. The lambdas capture that list and the two labels, so the tabs
     * and the picker use the same options. The two month tabs read options 0 and 1, which always
     * exist because buildMonthOptions makes twelve. The recent tab starts as the selected one.
     */
    private void setupTabs() {
        ArrayList<MonthOption> options = buildMonthOptions();
        String firstMonth = options.get(0).getYear() + "年" + options.get(0).getMonth() + "月";
        String secondMonth = options.get(1).getYear() + "年" + options.get(1).getMonth() + "月";

        binding.firstMonthTab.setText(firstMonth);
        binding.secondMonthTab.setText(secondMonth);
        updateTabStyles(1);
        (binding.recentTab).setOnClickListener(view1 -> onRecentTabClicked(view1));
        (binding.firstMonthTab).setOnClickListener(view1 -> onFirstMonthClicked(firstMonth, options, view1));
        (binding.secondMonthTab).setOnClickListener(view1 -> onSecondMonthClicked(secondMonth, options, view1));
        (binding.moreTab).setOnClickListener(view1 -> onMoreClicked(options, view1));
    }

    private void showMonthPicker(ArrayList<MonthOption> options) {

        // A new dialog and picker layout are built on every call, so the list reflects the current
        // selectedMonthIndex.
        BottomSheetDialog bottomSheetDialog = new BottomSheetDialog(requireActivity(), ThemeIds.themeId);
        MonthPickerBinding monthPickerBinding = MonthPickerBinding.inflate(getLayoutInflater());

        // the first two months already have their own tabs
        for (int i = 2; i < options.size(); i++) {
            MonthItemBinding itemBinding = MonthItemBinding.inflate(getLayoutInflater());
            ((TextView) itemBinding.monthText).setText(options.get(i).getYear() + "年" + options.get(i).getMonth() + "月");
            monthPickerBinding.monthContainer.addView(itemBinding.getRoot());

            // Highlights the entry when it is the one last chosen; indices 0 and 1 never match
            // because the loop starts at 2.
            if (i == selectedMonthIndex) {
                ((TextView) itemBinding.monthText).setBackground(requireContext().getDrawable(DrawableRes.monthItemSelectedBackground));
            } else {
                ((TextView) itemBinding.monthText).setBackgroundColor(requireContext().getColor(ColorResources.selectedColor));
            }

            // The click lambda needs an effectively final copy of the loop index.
            int finalI = i;
            ((TextView) itemBinding.monthText).setOnClickListener(v -> {
                onMonthOptionClicked(options, finalI, itemBinding, bottomSheetDialog, v);
            });
        }

        bottomSheetDialog.setContentView(monthPickerBinding.getRoot());
        bottomSheetDialog.show();

    }

    private void showLoading() {
        try {
            ((RewardsRedemptionHistoryActivity) getActivity()).showProgressLoading();
        } catch (Exception e) {
        }
    }

    @Override
    protected int getLayoutRes() {
        return LayoutIds.rewardHistory;
    }

    @Override
    protected Class<RewardHistoryViewModel> getViewModel() {
        return RewardHistoryViewModel.class;
    }

    @Override
    protected void inject() {
        // Fills the @Inject fields from the rewards component, which is looked up with the
        // application cast to BaseApplication.
        RewardsManager.getInstance().getComponent((BaseApplication) getActivity().getApplicationContext()).inject(this);
    }
    ///region  ------------- ANDROID LIFECYCLE -------------
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Falls back to building the view model directly with the injected service when none has
        // been set yet.
        if (viewModel == null) {
            viewModel = new RewardHistoryViewModel(rewardsService);
        }

        // Without arguments, tabIndex stays 0, rewardItem stays null and the two strings keep
        // their empty defaults.
        if (getArguments() != null) {
            tabIndex = getArguments().getInt(ARG_TAB_NO);
            rewardItem = (RewardSchemeBodyResponse.RewardItem) getArguments().getSerializable(ARG_POINTS);
            statementCycleDate = getArguments().getString(ARG_STMT_CYCLE_DATE);

            redemptionType = getArguments().getString(ARG_REDEMPTION_TYPE);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflates the same layout that getLayoutRes reports and keeps the binding for every later
        // view access.
        binding = DataBindingUtil.inflate(inflater, LayoutIds.rewardHistory, container, false);
        return binding.getRoot();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // onCleared posts null to the view model's live data, which is why the result handlers
        // here check for null before using a value.
        viewModel.onCleared();
    }

    /**
     * Called just after onCreateView returns
     * If we want to know if the View is ready, do it here
     * In Fragments, the lifecycle of View is shorter than fragments
     */
    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {

        // Builds the UI and requests notes, then subscribes to the results.
        initUI();
        registerObserver();
    }
    ///endregion

    private void initUI() {
        // The header is hidden only when the toggle exists and equals "ON" in any letter case; a
        // missing toggle or any other value shows it.
        if (FeatureToggles.getToggle(RedemptionScreen.REWARD_REDEMPTION_HISTORY_UI) != null && FeatureToggles.getToggle(RedemptionScreen.REWARD_REDEMPTION_HISTORY_UI).equalsIgnoreCase("ON")) {
            binding.pointsHeader.setVisibility(View.GONE);
        } else {
            binding.pointsHeader.setVisibility(View.VISIBLE);
        }
         setupTabs();
        (binding.redeemNowButton).setOnClickListener(view -> onRedeemNowClicked(view));

        // The header is filled only for tab indices 1 to 4 with a reward item present; each index
        // has its own label and background.
        if (tabIndex != 0 && rewardItem != null) {
            binding.pointsText.setText(FormatUtils.formatAmount(rewardItem.getOpenToRedeemPoints()));

            if (tabIndex == 1) {
                binding.rewardTypeText.setText(requireContext().getText(StringRes.rewardTypeLabelTab1));
                binding.pointsHeader.setBackground(requireContext().getDrawable(DrawableRes.pointsHeaderBackgroundTab1));
            } else if (tabIndex == 2) {
                binding.rewardTypeText.setText(requireContext().getText(StringRes.rewardTypeLabelTab2));
                binding.pointsHeader.setBackground(requireContext().getDrawable(DrawableRes.pointsHeaderBackgroundTab2));
            } else if (tabIndex == 3) {
                binding.rewardTypeText.setText(requireContext().getText(StringRes.rewardTypeLabelTab3));
                binding.pointsHeader.setBackground(requireContext().getDrawable(DrawableRes.pointsHeaderBackgroundTab3));
            } else if (tabIndex == 4) {
                binding.rewardTypeText.setText(requireContext().getText(StringRes.rewardTypeLabelTab4));
                binding.pointsHeader.setBackground(requireContext().getDrawable(DrawableRes.pointsHeaderBackgroundTab4));
            }

        }

        // Only notes are requested here; history is requested by loadHistory, which the tab
        // handlers call.
        viewModel.loadNotes(requireContext());
    }

    private void processErrorResponse(ApiError error) {
        // The spinner is dismissed first, even for a null error such as the one posted when the
        // view model is cleared.
        hideLoading();
        if (error != null) {
            RewardsTagging.tagKeyValueEvent(TAG, "", "REWARD_HISTORY_PAGE_ERROR", error.getErrorCode(), error.getErrorMessage());
            Map<String, String> map = RewardsUtil.buildErrorMap(error.getErrorCode(), error.getErrorMessage());
            // This one service id and error code pair is shown inline, in the error layout with
            // the server's message, instead of going through the error handler.
            if (error.getServiceId().equalsIgnoreCase("ccd030713") && error.getErrorCode().equalsIgnoreCase("M9801-S993")) {

                binding.historyList.setVisibility(View.GONE);
                binding.emptyLayout.setVisibility(View.GONE);
                binding.errorLayout.setVisibility(View.VISIBLE);
                (binding.errorTitle).setText(StringRes.serviceErrorTitle);
                (binding.errorMessage).setText(error.getErrorMessage());

            } else {
                // The handler reports whether it dealt with the error. If it did not, errors from
                // that service go to a parent RewardsHistoryFragment when there is one; any other
                // unhandled error opens the activity's dialog with the map's "Message" entry.
                boolean handled = ErrorHandler.handleError(map, getActivity());
                if (!handled && error.getServiceId().equalsIgnoreCase("ccd030713")
                        && getParentFragment() instanceof RewardsHistoryFragment) {

                    ((RewardsHistoryFragment) getParentFragment()).processErrorResponse(error);

                } else if (!handled) {
                    if (getActivity() instanceof RewardsRedemptionHistoryActivity)
                        ((RewardsRedemptionHistoryActivity) getActivity()).showErrorDialog(getActivity(), "", map.get("Message"));
                }
            }
        }
    }

    private void registerObserver() {
        // Every observer is tied to the view's lifecycle, so callbacks stop when the view is
        // destroyed and are re-registered with the next view.
        viewModel
                .getNotesLiveData()
                .observe(getViewLifecycleOwner(), this::onNotesLoaded);
        viewModel.getHistoryLiveData().observe(getViewLifecycleOwner(), historyBodyResponseResponseData -> onHistoryLoaded(historyBodyResponseResponseData));

        viewModel.getErrorLiveData().observe(getViewLifecycleOwner(), error -> {
            processErrorResponse(error);
        });

        viewModel.getIs401HttpStatusCode().observe(getViewLifecycleOwner(), error -> {
            handleUnauthorized(error);
        });

    }

    /**
     * Reports the message through RewardsUtil with a fixed screen name; protected, so a subclass
     * can change how a 401 is surfaced.
     */
    protected void show401DialogThroughDeliveryMan(String errorMessage) {
        RewardsUtil.reportNetworkError(requireActivity(), "InstantRewardLaunchActivity", errorMessage);
    }

    /**
     * Requires rewardItem from the ARG_POINTS argument; a null item throws when its scheme id is
     * read.
     */
    public void loadHistory(String month, String year) {
        showLoading();
        viewModel.loadHistory(requireContext(), rewardItem.getRewardsSchemeId(), month, year);

        // Resets the title, tabs and index to the recent state. Tab handlers that load a month set
        // their own state after calling this, so theirs is the one that stays.
        binding.periodTitle.setText(requireContext().getString(StringRes.recentRedemptions));
        updateTabStyles(1);
        selectedMonthIndex = -1;
    }

    /**
     * A null response is ignored; a response without a body hides the notes.
     */
    void onNotesLoaded(ResponseData<NotesResponse> response) {
        if (response == null) return;
        if (response.body != null) {
            notesResponse = response.body;
            showNotes(notesResponse);
        } else {
            binding.notesContainer.setVisibility(View.GONE);

        }
    }

    /**
     * A new adapter and layout manager are attached on each result. The list is shown only for a
     * non-empty transaction list; otherwise the empty layout is shown. The error layout is hidden
     * in both cases, which clears an earlier inline error.
     */
    private void onHistoryLoaded(ResponseData<RewardRedemptionHistoryBodyResponse> historyBodyResponseResponseData) {
        hideLoading();
        if (historyBodyResponseResponseData == null) return;
        if (historyBodyResponseResponseData.body != null && historyBodyResponseResponseData.body.getRedeemTxnList() != null && !historyBodyResponseResponseData.body.getRedeemTxnList().isEmpty()) {

            RewardHistoryAdapter adapter = new RewardHistoryAdapter();
            LinearLayoutManager layoutManager = new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false);
            binding.historyList.setLayoutManager(layoutManager);
            binding.historyList.setAdapter(adapter);
            adapter.setItems(mapRedeemItems(historyBodyResponseResponseData.body.getRedeemTxnList()));
            binding.emptyLayout.setVisibility(View.GONE);
            binding.errorLayout.setVisibility(View.GONE);
            binding.historyList.setVisibility(View.VISIBLE);
        } else {
            binding.historyList.setVisibility(View.GONE);
            binding.errorLayout.setVisibility(View.GONE);
            binding.emptyLayout.setVisibility(View.VISIBLE);
        }
    }
}
