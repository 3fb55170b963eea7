/*
 * Drives a points redemption input screen: it fetches an exchange form, turns each point balance
 * into a selectable scheme, and lets the user pick an amount by seek bar or typing, clamped to the
 * scheme's minimum, maximum and unit. onCreate reads intent extras and sets the static isHappyGo
 * flag, and onViewCreated runs init, which wires listeners and sends the form request; its success
 * callback builds the scheme options and redraws through applySelectedScheme. Next validates
 * member fields and opens a confirm dialog, whose result starts a one-time token request that
 * submits the exchange. Requests go out on RedeemApiObserver's emitter and replies return through
 * MFEApiObservable listeners.
 */
package app.solvotia;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.CompoundButton;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.lorsatix.android_redeem.api.mfeobserver.MFEApiObservable;
import com.lorsatix.android_redeem.api.mfeobserver.RedeemApiObserver;
import com.lorsatix.android_redeem.api.mfeobserver.RedeemDeliveryman;
import com.lorsatix.android_redeem.api.mfeobserver.RedeemObserverData;
import com.lorsatix.android_redeem.api.request.GetNoticeRequest;
import com.lorsatix.android_redeem.api.request.GetOneTimeTokenRequest;
import com.lorsatix.android_redeem.api.request.HappyGoExchangeRequest;
import com.lorsatix.android_redeem.api.request.HappyGoExchangeSubmitRequest;
import com.lorsatix.android_redeem.api.request.MileageExchangeFormRequest;
import com.lorsatix.android_redeem.api.request.MileageExchangeSubmitRequest;
import com.lorsatix.android_redeem.api.response.GetNoticeResponse;
import com.lorsatix.android_redeem.api.response.MileageExchangeFormResponse;
import com.lorsatix.android_redeem.api.response.MileageExchangeSubmitResponse;
import com.lorsatix.android_rewards.api.response.MilesInfoData;
import com.lorsatix.android_redeem.api.response.NoteListData;
import com.lorsatix.android_redeem.api.response.PtBalanceData;
import com.lorsatix.android_redeem.customview.CurrentBalanceEditText;
import com.lorsatix.android_redeem.customview.seekbar.OnSeekChangeListener;
import com.lorsatix.android_redeem.customview.seekbar.SeekBarParams;
import com.lorsatix.android_redeem.customview.seekbar.TickSeekBar;
import com.lorsatix.android_redeem.ui.redeem.RedeemSummaryCardPlusActivity;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.jetbrains.annotations.NotNull;

import offset.OffsetItem;
import util.AmountFormatter;
import util.RedeemNavigator;
import dialogs.ErrorHandler;
import res.DrawableRes;
import res.IdRes;
import app.res.ids.LayoutIds;
import res.StringRes;
import res.Styles;
import app.events.TaggingEvent;
import taggingdata.ErrorTaggingData;
import taggingdata.PageTaggingData;
import databinding.RedeemInputBinding;

/**
 * Every value the screen shows is read from fields that applySelectedScheme fills, so those fields
 * must be set before setScreenValue or setScreenValueBySeekBar runs. init resets only a few of
 * them (schemeId, selectedScheme, currentSchemeName), not minPtAmt, ratio or ptUnit.
 */
public class RedeemFragment extends BaseFragment {

    /**
     * Static, so one value is shared by every instance and can be read by the static tracking
     * helpers through getPageName. onCreate sets it to false, then to true only when the intent
     * carries HAPPY_GO_AIRLINE_ID without MILES_INFO. It selects API names, request types, labels
     * and which fields are shown.
     */
    private static boolean isHappyGo;
    private final String defaultUrl = "https://www.google.com";
    /**
     * Scheme options for the source dialog. buildOffsetOptions refills it from ptBalances and
     * onActivityResult replaces its contents with the dialog's result. Being final, the list
     * object itself is never reassigned, so the Bundle built in createOffsetListClickListener
     * holds this same instance.
     */
    private final ArrayList<OffsetItem> offsetList = new ArrayList<>();
    private LoadingIndicator redeemConfirmDialog;
    private SolvoTiaFragment2 redeemCompleteDialog;
    /**
     * Upper bound for the amount, taken from getMaxPtAmt in applySelectedScheme and possibly
     * lowered by applySelectedOffsets. Seek bar progress 100 maps to it, and validateInputAmount
     * clamps typed values down to it.
     */
    private float maxRedeemValue = 0;
    /**
     * Points-to-rebate multiplier parsed from the balance's ratio string. The rebate label shows
     * (int)(points * ratio), so fractions are cut off: 1251 points at ratio 0.5 gives 625.5, shown
     * as 625.
     */
    private double ratio = 0;
    private GetNoticeResponse noticeResponse;
    private String airlineId;
    private String titleText;
    private String tcTitle;
    private String defaultSchemeName;
    private String selectedScheme;
    private String memberFirstName;
    private String memberLastName;
    /**
     * Smallest allowed amount. Progress 0 maps to it, and screens that are not in isHappyGo mode
     * start at it.
     */
    private int minPtAmt = 0;
    private String schemeName = "";
    private String schemeId = "";
    private String tcUrl = "";
    private String memberNo;
    private String totalPoints = "0";
    private String currentSchemeName = "";
    /**
     * The ratio as its original string, sent unchanged with both kinds of submit request, while
     * ratio holds the parsed number used for display.
     */
    private String ratioText = "";
    private String airlineSubtitle = "";
    /**
     * Step size: setScreenValueBySeekBar and validateInputAmount cut amounts down to a multiple of
     * it.
     */
    private int ptUnit = 0;
    private int maxPoints = 0;
    /**
     * Besides holding the service, a non-null value marks that showSoftKeyboard opened the
     * keyboard. showSoftKeyboard does nothing while it is set, and onKeyboardShown tags only while
     * it is null. hideSoftKeyboard, when it acts, and the send branch of onImeAction reset it to
     * null.
     */
    private InputMethodManager inputMethodManager = null;
    private List<PtBalanceData> ptBalances;
    /**
     * Captured in init before any setBackground(null) call, so enableEditing can restore the
     * editable look after restoreInputView has removed it.
     */
    private Drawable defaultEditBackground;
    private MileageExchangeFormResponse exchangeFormResponse;
    /**
     * Set by validateInputAmount just before it moves the seek bar. The next onSeeking call then
     * only clears the flag and returns, instead of recomputing the text from progress. The
     * callback clears it, not validateInputAmount.
     */
    private boolean ignoreSeekChange = false;
    /**
     * Kept as a field so init can remove this same instance before adding it again. init runs
     * again from onErrorBackClicked, and without the removal each run would register another
     * listener. It fires on every global layout pass of the amount field's view tree.
     */
    private final ViewTreeObserver.OnGlobalLayoutListener keyboardLayoutListener = () -> onKeyboardShown();

    /**
     * Set in onCreateView. Every method that touches views relies on it being inflated, which
     * holds from onViewCreated onward.
     */
    RedeemInputBinding binding;

    /**
     * Shared by onKeyboardShown, onAmountClicked and onEditButtonClicked, so the edit tagging
     * event goes out at most once per fragment instance. init does not reset it, so it stays false
     * after an error back press too.
     */
    private boolean firstTimeEdit = true;
    /**
     * Same once-only rule for the slide tagging event sent from onStartTrackingTouch.
     */
    private boolean firstSlide = true;

    /**
     * Set by validateInputAmount when the typed value had to be clamped to minPtAmt or
     * maxRedeemValue. This keeps the error look even when the clamped value is already a multiple
     * of ptUnit.
     */
    private boolean outOfRange = false;
    /**
     * Shared by the form, token and submit error handlers. The first token or submit error that is
     * not a relaunch error sets it and gets one handling pass; after that, a non-relaunch error
     * from any of the three goes straight back. The form handler reads it but does not set it, and
     * form success clears it.
     */
    private boolean hasRetried = false;

    /**
     * Bound through createErrorFaqClickListener with the error that opened the dialog. It tags the
     * press with that code and message, then opens the FAQ URL held statically by
     * RedeemSummaryCardPlusActivity.
     */
    private void onErrorFaqClicked(String errCode, String errMessage, View view) {
        trackErrorEvent("ERROR_CHECK_FAQ_BTN", errCode, errMessage);
        RedeemNavigator.openUrl(getActivity(), RedeemSummaryCardPlusActivity.faqUrl);
    }

    /**
     * Runs on every layout pass. It tags the edit event only when the keyboard was not opened
     * through showSoftKeyboard (the field is still null) and the amount field is the active input
     * target. The service is fetched locally and not stored, so inputMethodManager stays null and
     * keeps its flag meaning.
     */
    private void onKeyboardShown() {
        if (inputMethodManager == null
                && ((InputMethodManager) requireActivity().getSystemService(Context.INPUT_METHOD_SERVICE))
                .isActive(binding.amountEditText)) {
            Log.d("TestKeyboard", "First Time Show");
            if (firstTimeEdit) {
                firstTimeEdit = false;
                if (isHappyGo) {
                    trackHappyGoEvent("HAPPYG_EDIT_BTN");
                } else {
                    trackAirlineEvent("MILES_EDIT_BTN", airlineId);
                }
            }
        }
    }

    /**
     * isHappyGo screens go to onNextClicked, which checks only the id number. Other screens go to
     * isEnableNextButton, which checks the id and both name fields. Both require the agree box and
     * end in showConfirmDialog.
     */
    private void onNextButtonClicked(View view) {
        if (isHappyGo) {
            onNextClicked();
        } else {
            isEnableNextButton();
        }
    }

    /**
     * Returning false leaves the action unconsumed, so the view's default editor handling still
     * runs after the read-only look is restored. restoreInputView clears focus, and that reaches
     * validateInputAmount through onAmountFocusChanged.
     */
    private boolean onEditorActionDone(TextView view, int actionId, KeyEvent event) {
        restoreInputView();
        return false;
    }

    /**
     * Losing focus is treated as a send action. clearFocus in restoreInputView is called from the
     * editor, key and IME paths, and through this listener it leads to validateInputAmount via
     * onImeAction. Gaining focus does nothing.
     */
    private void onAmountFocusChanged(View view, boolean isFocused) {
        if (!isFocused) {
            onImeAction(EditorInfo.IME_ACTION_SEND);
        }
    }

    /**
     * A tap on the amount field switches it into typing mode and sends the edit tagging event, but
     * only the first time any of the three edit paths fires.
     */
    private void onAmountClicked(View view) {
        if (firstTimeEdit) {
            firstTimeEdit = false;
            if (isHappyGo) {
                trackHappyGoEvent("HAPPYG_EDIT_BTN");
            } else {
                trackAirlineEvent("MILES_EDIT_BTN", airlineId);
            }
        }
        enableEditing();
    }

    /**
     * Same steps as onAmountClicked, bound to the edit button that restoreInputView shows and
     * enableEditing hides.
     */
    private void onEditButtonClicked(View view) {
        if (firstTimeEdit) {
            firstTimeEdit = false;
            if (isHappyGo) {
                trackHappyGoEvent("HAPPYG_EDIT_BTN");
            } else {
                trackAirlineEvent("MILES_EDIT_BTN", airlineId);
            }
        }
        enableEditing();
    }

    /**
     * Both terms views route to openTermsLink. setupHappyGoUi decides which of the two is visible.
     */
    private void onTermsLinkClicked(View view) {
        openTermsLink();
    }

    private void onTermsTextClicked(View view) {
        openTermsLink();
    }

    /**
     * Attached only in setupHappyGoUi. Validation runs on key-up events. Editor actions that
     * arrive with a null KeyEvent, as soft keyboard actions can, skip it here, and the id is
     * checked again in onNextClicked.
     */
    private void onPassportEditorAction(TextView view, int actionId, KeyEvent event) {
        if (event != null && event.getAction() == KeyEvent.ACTION_UP) {
            final String newValue = binding.idNoInput.getContent();
            validatePassportNumber(newValue);
        }
    }

    /**
     * Request code 123 routes the dialog's RESULT_OK to the offset branch of onActivityResult,
     * which reads the list under the Offset key extra.
     */
    private void showIrSourceDialog(Bundle args) {
        IrSourceDialogFragment irSourceDialog = IrSourceDialogFragment.newInstance(args);
        irSourceDialog.setTargetFragment(this, 123);
        irSourceDialog.show(getActivity().getSupportFragmentManager(), "irSourceBottomSheetDialog");
    }

    /**
     * Tags the confirm page, then hands the dialog display strings: the scheme text, the rebate
     * text with every '-' removed, and the amount exactly as shown, formatting included. Request
     * code 100 makes the dialog's RESULT_OK with data start requestOneTimeToken.
     */
    private void showConfirmDialog() {
        if (isHappyGo) {
            trackPageEvent("HAPPYG_CONFIRM_PAGE");
        } else {
            trackPageEvent("MILES_CONFIRM_PAGE");
        }

        String pointValue = binding.amountEditText.getText().toString();
        String rebateValue = ((AppCompatTextView) binding.rebateView.valueText).getText().toString();

        Bundle arg = new Bundle();
        arg.putString("Offset key",
                binding.schemeText.getText().toString());
        arg.putString("Redeem Value", RedeemNavigator.replaceText(rebateValue, "-", ""));
        arg.putString("Redeem Points", pointValue);
        if (isHappyGo) {
            arg.putString("fromFragment", "HAPPYGO");
        } else {
            arg.putString("fromFragment", "MileRedemptionFragment");
        }
        // Kept in a field so the token and submit callbacks and showErrorDialog can close it
        // through dismissConfirmDialog. Each call replaces the previous instance.
        redeemConfirmDialog = LoadingIndicator.newInstance(arg);
        redeemConfirmDialog.setTargetFragment(this, 100);
        redeemConfirmDialog.setFromFragment("MileRedemptionFragment");
        redeemConfirmDialog.setAirlineId(airlineId);
        redeemConfirmDialog.show(getActivity().getSupportFragmentManager(),
                "reedemConfirmationRedDialog");
    }

    /**
     * Stores the bundle as fragment arguments. onCreate reads the host activity's intent extras,
     * not these arguments.
     */
    public static RedeemFragment newInstance(Bundle bundle) {
        RedeemFragment MileRedemptionFragment = new RedeemFragment();
        MileRedemptionFragment.setArguments(bundle);
        return MileRedemptionFragment;
    }

    /**
     * Only a call made while the field is null fetches the service and toggles the soft input.
     * Storing the service marks the keyboard as opened here, so repeated taps do not toggle it
     * closed again.
     */
    private void showSoftKeyboard() {
        if (inputMethodManager == null) {
            inputMethodManager =
                    (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
            inputMethodManager.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }

    /**
     * Adjusts the layout for isHappyGo mode: it sets the rebate unit, hides the name rows in both
     * the member and the non-member layout, sets new titles, and swaps the terms view. init calls
     * it last, so its member info title replaces the one init set from airlineSubtitle.
     */
    private void setupHappyGoUi() {
        if (isHappyGo) {
            ((TextView) binding.rebateView.unitText).setText(" \u9ede");
            binding.lastNameInput.setVisibility(View.GONE);
            binding.memberLastNameField.setVisibility(View.GONE);
            binding.firstNameInput.setVisibility(View.GONE);
            binding.memberFirstNameField.setVisibility(View.GONE);
            binding.memberInfoTitle.setText("HAPPY GO 會員資料");
            binding.idNoInput.setTitle("HAPPY GO會員身分證字號");
            binding.termsLinkText.setVisibility(View.GONE);
            binding.happyGoTermsText.setVisibility(View.VISIBLE);

            // Only in this mode is the id field checked on key events. The other mode checks it
            // through validateNameField when Next is pressed.
            binding.idNoInput.setOnActionListener((view, actionId, event) -> onPassportEditorAction(view, actionId, event));
        }
    }

    /**
     * Applies the source dialog's result. Each selected item makes its title the selectedScheme,
     * reruns applySelectedScheme (which redraws the screen) and then caps the maximum. For
     * example, getMaxPtAmt 5000 with a subtitle that parses to 3200 leaves maxRedeemValue at 3200.
     * If several items are selected, the last one wins. The amount field then returns to the
     * read-only look with the seek bar enabled.
     */
    private void applySelectedOffsets(ArrayList<OffsetItem> offsetTypeList) {
        for (OffsetItem item : offsetTypeList) {
            if (item.isSelected()) {
                selectedScheme = item.getTitle();
                applySelectedScheme();

                // Keeps the maxRedeemValue just set by applySelectedScheme, never raising it above
                // the item's subtitle. buildOffsetOptions fills that subtitle with the formatted
                // point balance, not getMaxPtAmt.
                maxRedeemValue = Math.min(maxRedeemValue, AmountFormatter.parseAmount(item.getSubTitle()));
                binding.amountEditText.setCursorVisible(false);
                binding.amountEditText.setPadding(0, 0, 0, 0);
                binding.amountEditText.setBackground(null);

                binding.seekBar.setEnabled(true);
                binding.editButton.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * Closes any open confirm dialog first. Back then tags the press and reruns init, and FAQ tags
     * the press and opens the FAQ page; both carry this error's code and message.
     */
    private void showErrorDialog(String title, String errorCode, String message) {
        dismissConfirmDialog();
        RedeemSummaryCardPlusActivity.showTwoButtonDialog(getContext(), title, message,
                getString(StringRes.btn_back),
                createBackClickListener(errorCode, message),
                getString(StringRes.btn_faq),
                createErrorFaqClickListener(errorCode, message));
    }

    /**
     * Does nothing before the first showConfirmDialog call. After that it calls closeDialog on the
     * last dialog created.
     */
    private void dismissConfirmDialog() {
        if (redeemConfirmDialog == null) {
            return;
        }

        redeemConfirmDialog.closeDialog();
    }

    /**
     * Static and reads only the static isHappyGo through getPageName, so it needs no instance.
     * Unlike trackAirlineEvent, it attaches no data.
     */
    public static void trackHappyGoEvent(String event) {
        TaggingEvent taggingEvent = new TaggingEvent();
        taggingEvent.source = getPageName();
        taggingEvent.target = "REDEEM_AA_TAGGING";
        taggingEvent.action = event;
        RedeemDeliveryman.getInstance().deliverEmitter().onNext(taggingEvent);
    }

    /**
     * Attaches a PageTaggingData built from the given airline id. The shown callers pass the
     * airlineId field.
     */
    public static void trackAirlineEvent(String event, String airline) {
        TaggingEvent taggingEvent = new TaggingEvent();
        taggingEvent.source = getPageName();
        taggingEvent.target = "REDEEM_AA_TAGGING";
        taggingEvent.action = event;
        taggingEvent.dataType = PageTaggingData.class;
        taggingEvent.data = new PageTaggingData(airline);
        RedeemDeliveryman.getInstance().deliverEmitter().onNext(taggingEvent);

    }

    /**
     * Uses the current airlineId and schemeId. Events fired before the form succeeds carry the
     * schemeId that init set; later ones carry the selected balance's id.
     */
    private void trackPageEvent(String event) {
        TaggingEvent taggingEvent = new TaggingEvent();
        taggingEvent.source = getPageName();
        taggingEvent.target = "REDEEM_AA_TAGGING";
        taggingEvent.action = event;
        taggingEvent.dataType = PageTaggingData.class;
        taggingEvent.data = new PageTaggingData(airlineId, schemeId);
        RedeemDeliveryman.getInstance().deliverEmitter().onNext(taggingEvent);
    }

    /**
     * Builds the notice list for the information sheet in this order: the opening text, each
     * non-empty note, then the closing text. Empty entries are skipped. While noticeResponse is
     * null, because requestNotice has not succeeded, the adapter gets no data and getItemCount
     * returns 0.
     */
    private void handleInformationList(View anchor) {
        RecyclerView recyclerView = anchor.findViewById(IdRes.rv_information);
        LinearLayoutManager manager = new LinearLayoutManager(getActivity());
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(manager);
        InformationListAdapter adapter = new InformationListAdapter();
        recyclerView.setAdapter(adapter);
        if (noticeResponse != null) {
            List<String> showDataList = new ArrayList<>();

            if (!TextUtils.isEmpty(noticeResponse.getConStart())) {
                showDataList.add(noticeResponse.getConStart());
            }
            for (NoteListData listData : noticeResponse.getNoteList()) {
                if (!TextUtils.isEmpty(listData.getContent())) {
                    showDataList.add(listData.getContent());
                }
            }
            if (!TextUtils.isEmpty(noticeResponse.getConEnd())) {
                showDataList.add(noticeResponse.getConEnd());
            }

            adapter.setData(showDataList);
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * Appends one option. buildOffsetOptions clears the list before calling it.
     */
    private void addOffsetItem(String title, String subTitle, boolean isSelect) {
        offsetList.add(new OffsetItem(title, subTitle, isSelect));

    }

    /**
     * Sets up the screen and starts loading. onViewCreated calls it once and onErrorBackClicked
     * calls it again, so every step here runs again on retry: the keyboard listener is removed
     * before being re-added, click listeners are replaced, and a new completion dialog and form
     * request are made.
     */
    private void init() {
        Bundle args = new Bundle();
        if (isHappyGo) {
            args.putString("fromFragment", "HAPPYGO");
        } else {
            args.putString("fromFragment", "MileRedemptionFragment");
            // successMessage is filled in onCreate, which runs before onViewCreated calls init.
            args.putString("MILES_REDEMPTION_SUCESS_MESSAGE", successMessage);
        }
        // A new completion dialog is built on each run, with request code 100, the same code the
        // confirm dialog uses.
        redeemCompleteDialog = SolvoTiaFragment2.newInstance(getActivity(), args);
        redeemCompleteDialog.setTargetFragment(this, 100);
        if (getActivity() != null) {
            getActivity().setTitle("");
        }
        // init showing scheme
        schemeId = "CP002";
        if (getActivity() != null) {
            titleText = getResources().getString(StringRes.redeem_title);
            tcTitle = getResources().getString(StringRes.terms_title);
            defaultSchemeName = getResources().getString(StringRes.default_scheme_name);
        }

        // Both names start at the localized default. Form success then sets selectedScheme to the
        // first balance's name, and applySelectedScheme sets currentSchemeName from the balance it
        // matches.
        currentSchemeName = selectedScheme = defaultSchemeName;

        // The subtitle and member info title are set only for a non-empty subtitle. In isHappyGo
        // mode, setupHappyGoUi later replaces the member info title.
        if (!TextUtils.equals(airlineSubtitle, "")) {
            binding.subtitleText.setText(airlineSubtitle);
            binding.memberInfoTitle.setText(airlineSubtitle + " 會員資料");
        }

        defaultEditBackground = binding.amountEditText.getBackground();
        // Removing before adding keeps a single registration across repeated init calls.
        binding.amountEditText.getViewTreeObserver().removeOnGlobalLayoutListener(
                keyboardLayoutListener);
        binding.amountEditText.getViewTreeObserver().addOnGlobalLayoutListener(
                keyboardLayoutListener);
        binding.toolbar.backButton.setOnClickListener(
                view -> getActivity().onBackPressed());
        binding.toolbar.infoButton.setOnClickListener(
                view -> showInformationBottomDialog());

        binding.nextButton.setOnClickListener(
                (view) -> onNextButtonClicked(view));

        // Key events reported by the custom amount field also return it to the read-only look.
        binding.amountEditText.setKeyImeChangeListener(new CurrentBalanceEditText.KeyImeChangeListener() {
            @Override
            public void onKeyImeChange(int keyCode, KeyEvent event) {
                restoreInputView();
            }
        });
        binding.amountEditText.setOnEditorActionListener(
                (textView, i, keyEvent) -> onEditorActionDone(textView, i, keyEvent));

        binding.amountEditText.setOnFocusChangeListener(
                (view1, isFocused) -> onAmountFocusChanged(view1, isFocused));
        binding.amountEditText.setOnClickListener(
                (view1) -> onAmountClicked(view1));
        binding.editButton.setOnClickListener((view) -> onEditButtonClicked(view));

        Drawable thumb =
                getResources().getDrawable(DrawableRes.seek_bar_thumb);
        binding.seekBar.setThumbDrawable(thumb);

        // setElevation exists only from Lollipop on, hence the version check.
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.LOLLIPOP) {
            binding.seekBar.setElevation(10);
        }

        binding.seekBar.setOnSeekChangeListener(new OnSeekChangeListener() {
            @Override
            public void onStopTrackingTouch(TickSeekBar tickSeekBar) {
                // On release, progress snaps to 100 or 0 when the shown amount, with its
                // formatting removed, equals the maximum or minimum exactly. This puts the thumb
                // on the end whenever the amount is already an end value.
                float inputValue =
                        Float.parseFloat(AmountFormatter.removeFormat(((AppCompatEditText) binding.amountEditText)
                                .getText().toString()));

                if (inputValue == maxRedeemValue) {
                    tickSeekBar.setProgress(100);
                } else if (inputValue == minPtAmt) {
                    tickSeekBar.setProgress(0);
                }
            }

            @Override
            public void onSeeking(SeekBarParams seekBarParams) {
                // Each seek move recomputes the amount, unless validateInputAmount has just set
                // the flag; in that case this one call only clears it.
                if (ignoreSeekChange) {
                    ignoreSeekChange = false;
                    return;
                }
                setScreenValueBySeekBar(seekBarParams.getProgress());
            }

            @Override
            public void onStartTrackingTouch(TickSeekBar tickSeekBar) {
                // The first touch of the bar sends the slide tagging event, once per fragment
                // instance.
                if (firstSlide) {
                    firstSlide = false;
                    if (isHappyGo) {
                        trackHappyGoEvent("HAPPYG_SLIDE_BAR");
                    } else {
                        trackAirlineEvent("MILES_SLIDE_BAR", airlineId);
                    }
                }
            }
        });

        // Both the scheme text and its dropdown open the source dialog. buildOffsetOptions later
        // removes the text's listener when there is exactly one balance.
        binding.schemeText.setOnClickListener(
                createOffsetListClickListener());
        binding.schemeDropdown.setOnClickListener(
                createOffsetListClickListener());

        binding.termsLinkText.setOnClickListener(
                view -> onTermsLinkClicked(view));

        binding.happyGoTermsText.setOnClickListener(
                view -> onTermsTextClicked(view));

        // Only the check drawable changes here. Next reads isChecked directly.
        binding.agreeCheckBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                if (b) {
                    binding.agreeCheckBox.setButtonDrawable(DrawableRes.checkbox_checked);
                } else {
                    binding.agreeCheckBox.setButtonDrawable(DrawableRes.checkbox_unchecked);
                }
            }
        });

        // The form request goes out only after every listener above is wired; its success callback
        // then updates these views.
        requestMileageExchangeForm(airlineId);
        setupHappyGoUi();
    }

    /**
     * Captures the error's code and message so the Back press is tagged with them.
     */
    private View.OnClickListener createBackClickListener(String errCode, String errMessage) {
        return view -> onErrorBackClicked(errCode, errMessage, view);
    }

    /**
     * Loads the notes for the information sheet. The listener is set on MFEApiObservable before
     * the request is emitted. The only shown caller is the form success callback, so notes load
     * after the form. The business code follows isHappyGo.
     */
    private void requestNotice() {
        MFEApiObservable.getInstance()
                .setGetNoticeListener(new MFEApiObservable.GetNoticeListener() {
                    @Override
                    public void onError(Map<String, String> error) {
                        ((RedeemSummaryCardPlusActivity) getActivity()).dismissProgressLoading();
                        String errCode = error.get("Code");
                        String errMessage = error.get("Message");
                        trackPageError(errCode, errMessage);
                        // Only relaunch errors take action: they are reported with this request's
                        // API name and the launch activity is opened. Other errors leave
                        // noticeResponse unchanged, so the sheet shows whatever was loaded before,
                        // or nothing.
                        if (isRelaunchError(errCode)) {
                            onRelaunchError("CCD000105");
                            RedeemNavigator
                                    .openActivity((RedeemSummaryCardPlusActivity) getActivity(),
                                            "InstantRewardLaunchActivity");
                        }
                    }

                    @Override
                    public void onSuccess(GetNoticeResponse response) {
                        ((RedeemSummaryCardPlusActivity) getActivity()).dismissProgressLoading();
                        noticeResponse = response;
                    }
                });

        String businessCode = isHappyGo ? "R05" : "R02";
        GetNoticeRequest request = new GetNoticeRequest(businessCode, "Y");
        RedeemObserverData workData = new RedeemObserverData();
        workData.apiName = "CCD000105";
        workData.setReqJson(new Gson().toJson(request));
        RedeemApiObserver.getInstance().apiReqObservable.getReqEmitter().onNext(workData);
    }

    /**
     * Runs after the confirm dialog returns RESULT_OK with data. apiNumber names the submit API
     * this token precedes. Success gathers the identity fields and calls submitExchange; that is
     * its only shown caller, so every submit follows a successful token request.
     */
    private void requestOneTimeToken(String lastPassRequired, String apiNumber) {
        MFEApiObservable.getInstance()
                .setGetOneTimeTokenListener(new MFEApiObservable.GetOneTimeTokenListener() {
                    @Override
                    public void onError(Map<String, String> error) {
                        dismissConfirmDialog();
                        String errCode = error.get("Code");
                        String errMessage = error.get("Message");
                        trackPageError(errCode, errMessage);
                        if (isRelaunchError(errCode)) {
                            onRelaunchError("CCD000114");
                            RedeemNavigator
                                    .openActivity(getActivity(), "InstantRewardLaunchActivity");
                        } else {
                            // For non-relaunch errors, the first one sets hasRetried and is
                            // handled by ErrorHandler or by the two-button error dialog. A later
                            // one, with the flag still set, goes straight back.
                            if (hasRetried) {
                                getActivity().onBackPressed();
                            } else {
                                hasRetried = true;
                                if (!ErrorHandler.handleError(error, getActivity())) {
                                    showErrorDialog(getResources().getString(StringRes.error_title),
                                            errCode, errMessage);
                                }
                            }
                        }
                    }

                    @Override
                    public void onSuccess() {
                        String policyASP;
                        String phoneNo;
                        String memberLastName;
                        // The visible layout, chosen in setScreenValue from isMember, decides
                        // where the values come from: editable inputs for non-members, read-only
                        // fields for members. phoneNo takes the first-name content, and the local
                        // memberLastName shadows the field of the same name.
                        if (binding.nonMemberInfoLayout.getVisibility() == View.VISIBLE) {
                            policyASP =
                                    binding.idNoInput.getContent();
                            phoneNo =
                                    binding.firstNameInput.getContent();
                            memberLastName =
                                    binding.lastNameInput.getContent();
                        } else {
                            policyASP =
                                    binding.memberNoField.getContent();
                            phoneNo =
                                    binding.memberFirstNameField.getContent();
                            memberLastName =
                                    binding.memberLastNameField.getContent();
                        }
                        // The amount is sent with its display formatting removed by
                        // AmountFormatter.removeFormat.
                        String exchangePoint = AmountFormatter
                                .removeFormat(
                                        binding.amountEditText.getText().toString());
                        submitExchange(schemeId, exchangePoint, airlineId,
                                policyASP, phoneNo, memberLastName, ratioText);
                    }
                });

        GetOneTimeTokenRequest getOneTimeTokenRequest =
                new GetOneTimeTokenRequest(lastPassRequired, apiNumber);
        RedeemObserverData workData = new RedeemObserverData();
        workData.apiName = "CCD000114";
        workData.setReqJson(new Gson().toJson(getOneTimeTokenRequest));
        RedeemApiObserver.getInstance().apiReqObservable.getReqEmitter().onNext(workData);
    }

    /**
     * Shows the progress indicator, sets the form listener, clears the previous balances and emits
     * the request; the API name and request type follow isHappyGo. Everything runs inside one try
     * block, so a failure such as a failed cast of the host activity is printed and no request is
     * sent.
     */
    private void requestMileageExchangeForm(final String airlineId) {
        try {
            ((RedeemSummaryCardPlusActivity) getActivity()).showProgressLoading();
            MFEApiObservable.getInstance()
                    .setMileageExchangeFormListener(
                            new MFEApiObservable.MileageExchangeFormListener() {
                                @Override
                                public void onError(Map<String, String> error) {
                                    ((RedeemSummaryCardPlusActivity) getActivity()).dismissProgressLoading();
                                    String errCode = error.get("Code");
                                    String errMessage = error.get("Message");
                                    trackPageError(errCode, errMessage);
                                    if (isRelaunchError(errCode)) {
                                        if (isHappyGo) {
                                            onRelaunchError("CCD030711");
                                        } else {
                                            onRelaunchError("CCD030706");
                                        }
                                        RedeemNavigator
                                                .openActivity((RedeemSummaryCardPlusActivity) getActivity(),
                                                        "InstantRewardLaunchActivity");
                                    } else {
                                        // This handler checks hasRetried without setting it. Until
                                        // a token or submit error has set the flag, its own errors
                                        // go to ErrorHandler or to a message dialog whose button
                                        // goes back.
                                        if (hasRetried) {
                                            getActivity().onBackPressed();
                                            return;
                                        }
                                        if (!ErrorHandler.handleError(error, getActivity())) {
                                            ((RedeemSummaryCardPlusActivity) getActivity())
                                                    .showMessageDialog("無法兌換",
                                                            errMessage, new DialogInterface.OnClickListener() {
                                                                @Override
                                                                public void onClick(final DialogInterface dialog,
                                                                                    final int which) {
                                                                    getActivity().onBackPressed();
                                                                }
                                                            });
                                        }
                                    }
                                }

                                @Override
                                public void onSuccess(MileageExchangeFormResponse response) {
                                    ((RedeemSummaryCardPlusActivity) getActivity()).dismissProgressLoading();
                                    // A fresh form clears the retry flag, so the next token or
                                    // submit error again gets one handling pass before the screen
                                    // falls back.
                                    hasRetried = false;
                                    exchangeFormResponse = response;
                                    ptBalances = exchangeFormResponse.getPtBalance();
                                    // If balances exist, the first scheme is selected, the option
                                    // list is built, and applySelectedScheme redraws the screen.
                                    // If there are none, input and the scheme picker are disabled.
                                    // The notice request follows in both cases.
                                    if (ptBalances.size() > 0) {
                                        selectedScheme = ptBalances.get(0).getSchemeName();
                                        buildOffsetOptions();
                                        applySelectedScheme();
                                    } else {
                                        disableRedeemInput();
                                    }

                                    // request getNotice
                                    requestNotice();
                                }
                            });

            // Empties the previous response's list before the new request goes out. On success,
            // the reference is replaced with the new list.
            if (ptBalances != null) {
                ptBalances.clear();
            }
            RedeemObserverData workData = new RedeemObserverData();
            if (isHappyGo) {
                workData.apiName = "CCD030711";
                HappyGoExchangeRequest happyGoExchangeRequest = new HappyGoExchangeRequest(airlineId);
                workData.setReqJson(new Gson().toJson(happyGoExchangeRequest));
            } else {
                workData.apiName = "CCD030706";
                MileageExchangeFormRequest mileageExchangeFormRequest =
                        new MileageExchangeFormRequest(airlineId);
                workData.setReqJson(new Gson().toJson(mileageExchangeFormRequest));
            }
            RedeemApiObserver.getInstance().apiReqObservable.getReqEmitter().onNext(workData);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Sets the submit listener and emits the exchange. In isHappyGo mode the request carries the
     * id only for non-members (an empty string for members) and no names. The other request
     * carries the id, the first-name content and the last name whatever the membership.
     * exchangeFormResponse must already be loaded for isMember to be read.
     */
    private void submitExchange(String schemeId, String redemptionUnit, String airlineId,
                                String policyASP, String phoneNo, String memberLastName,
                                String ratioText) {
        MFEApiObservable.getInstance()
                .setMileageExchangeSubmitListener(
                        new MFEApiObservable.MileageExchangeSubmitListener() {
                            @Override
                            public void onError(Map<String, String> error) {
                                dismissConfirmDialog();
                                String errCode = error.get("Code");
                                String errMessage = error.get("Message");
                                trackPageError(errCode, errMessage);
                                if (isRelaunchError(errCode)) {
                                    if (isHappyGo) {
                                        onRelaunchError("CCD030712");
                                    } else {
                                        onRelaunchError("CCD030707");
                                    }
                                    RedeemNavigator
                                            .openActivity((RedeemSummaryCardPlusActivity) getActivity(),
                                                    "InstantRewardLaunchActivity");
                                } else {
                                    if (hasRetried) {
                                        getActivity().onBackPressed();
                                        return;
                                    }
                                    hasRetried = true;
                                    if (!ErrorHandler.handleError(error, getActivity())) {
                                        showErrorDialog(getResources().getString(StringRes.error_title), errCode,
                                                errMessage);
                                    }
                                }
                            }

                            @Override
                            public void onSuccess(MileageExchangeSubmitResponse response) {
                                dismissConfirmDialog();
                                if (isHappyGo) {
                                    trackPageEvent("HAPPYG_COMPLETE_PAGE");
                                } else {
                                    trackPageEvent("MILES_COMPLETE_PAGE");
                                }
                                // The completion dialog is shown only when it is neither visible
                                // nor added, because showing a DialogFragment that is already
                                // added throws IllegalStateException.
                                if ((!redeemCompleteDialog.isVisible()) & (!redeemCompleteDialog.isAdded())) {
                                    redeemCompleteDialog.show(requireActivity().getSupportFragmentManager(),
                                            "redeemConfirmationDialog");
                                }

                            }
                        });

        RedeemObserverData workData = new RedeemObserverData();
        if (isHappyGo) {
            workData.apiName = "CCD030712";
            HappyGoExchangeSubmitRequest happyGoExchangeSubmitRequest;
            if (exchangeFormResponse.isMember()) {
                happyGoExchangeSubmitRequest =
                        new HappyGoExchangeSubmitRequest(schemeId, redemptionUnit,
                                airlineId, "", ratioText);
            } else {
                happyGoExchangeSubmitRequest =
                        new HappyGoExchangeSubmitRequest(schemeId, redemptionUnit,
                                airlineId, policyASP, ratioText);
            }
            workData.setReqJson(new Gson().toJson(happyGoExchangeSubmitRequest));
        } else {
            workData.apiName = "CCD030707";
            MileageExchangeSubmitRequest mileageExchangeSubmitRequest =
                    new MileageExchangeSubmitRequest(schemeId, redemptionUnit,
                            airlineId, policyASP, phoneNo, memberLastName, ratioText);
            workData.setReqJson(new Gson().toJson(mileageExchangeSubmitRequest));
        }
        RedeemApiObserver.getInstance().apiReqObservable.getReqEmitter().onNext(workData);
    }

    /**
     * Returns the amount field to the read-only look that enableEditing undid: no focus, no
     * background, no padding, edit button shown and seek bar enabled. Clearing focus fires
     * onAmountFocusChanged when the field had focus.
     */
    private void restoreInputView() {
        binding.amountEditText.clearFocus();
        binding.editButton.setVisibility(View.VISIBLE);
        binding.seekBar.setEnabled(true);
        binding.amountEditText.setBackground(null);
        binding.amountEditText.setPadding(0, 0, 0, 0);
    }

    /**
     * Hides the keyboard only when the fragment holds the service and some view has focus, then
     * clears the field so showSoftKeyboard can open the keyboard again. Failures, such as a call
     * with no activity, are logged and ignored.
     */
    private void hideSoftKeyboard() {
        try {
            if (inputMethodManager != null && getActivity().getCurrentFocus() != null) {
                inputMethodManager
                        .hideSoftInputFromWindow(getActivity().getCurrentFocus().getWindowToken(), 0);
                inputMethodManager = null;
            }
        } catch (Exception e) {
            Log.d("closeSoftKeypad", "exception");
        }

    }

    /**
     * Each call builds its own Bundle that holds the offsetList instance under sourceList, which
     * showIrSourceDialog passes to the dialog.
     */
    private View.OnClickListener createOffsetListClickListener() {
        Bundle args = new Bundle();
        args.putSerializable("sourceList", offsetList);
        return (view) -> onOffsetListClicked(args, view);
    }

    /**
     * The only shown caller, onAmountFocusChanged, passes IME_ACTION_SEND, so the first branch
     * runs: restore, validate, then clear inputMethodManager without hiding the keyboard. The
     * second branch compares actionId with an IME action and with a key code, and hides the
     * keyboard before validating.
     */
    private void onImeAction(int actionId) {
        if (actionId == EditorInfo.IME_ACTION_SEND || actionId == EditorInfo.IME_ACTION_UNSPECIFIED) {

            restoreInputView();

            validateInputAmount();
            inputMethodManager = null;
        } else if (actionId == EditorInfo.IME_ACTION_DONE || actionId == KeyEvent.KEYCODE_ENTER) {
            restoreInputView();

            if (inputMethodManager != null) {
                hideSoftKeyboard();
            } else {
                inputMethodManager =
                        (InputMethodManager) getActivity().getSystemService(
                                Context.INPUT_METHOD_SERVICE);

                if (inputMethodManager.isActive()) {
                    hideSoftKeyboard();
                }
            }
            validateInputAmount();
        }
    }

    /**
     * Used when the form has no balances: nothing can be entered and the scheme picker is hidden.
     */
    private void disableRedeemInput() {
        binding.seekBar.setEnabled(false);
        binding.amountEditText.setEnabled(false);
        binding.editButton.setEnabled(false);

        binding.schemeText.setVisibility(View.GONE);
        binding.schemeDropdown.setVisibility(View.GONE);
    }

    /**
     * Draws the scheme's starting state from the fields applySelectedScheme set. isHappyGo mode
     * starts at the maximum with progress 100; the other mode starts at the minimum with progress
     * 0. Remaining points are totalPoints minus the amount: totalPoints 8000, minPtAmt 1000 and
     * ratio 0.5 show 1000 points, a rebate of 500 and 7000 remaining.
     */
    private void setScreenValue() {
        if (isHappyGo) {
            binding.seekBar.setProgress(100);
            binding.amountEditText.setText(AmountFormatter.formatAmount(getActivity(), maxRedeemValue));
            ((TextView) binding.rebateView.valueText).setText(AmountFormatter.formatAmount(getActivity(),
                    (int) (maxRedeemValue * ratio)));
            binding.remainingPointsText.setText(String.format("%s 點", AmountFormatter.formatAmount(getActivity(),
                    (Integer.parseInt(totalPoints) - maxRedeemValue))));
        } else {
            binding.seekBar.setProgress(0);
            binding.amountEditText.setText(AmountFormatter.formatAmount(getActivity(), minPtAmt));
            ((TextView) binding.rebateView.valueText).setText(AmountFormatter.formatAmount(getActivity(),
                    (int) (minPtAmt * ratio)));
            binding.remainingPointsText.setText(String.format("%s 點", AmountFormatter.formatAmount(getActivity(),
                    (Integer.parseInt(totalPoints) - minPtAmt))));
        }

        binding.schemeText.setText(selectedScheme);

        ((TextView) binding.myPointsText)
                .setText(String.format("我的點數: %s 點", AmountFormatter.formatPoints(String.valueOf(totalPoints))));
        // The rule line fills the localized format with the minimum and the unit.
        binding.ruleText.setText(String.format(getResources().getString(
                StringRes.redeem_rule_format),
                AmountFormatter.formatPoints(String.valueOf(minPtAmt)),
                AmountFormatter.formatPoints(String.valueOf(ptUnit))));

        // Members see read-only fields filled from the form response; non-members get editable
        // inputs prefilled with the same values. The chosen layout later decides which values
        // requestOneTimeToken reads and which checks Next runs. A null member value makes
        // toUpperCase throw; applySelectedScheme catches and prints the exception, and the rest of
        // this block does not run.
        if (exchangeFormResponse.isMember()) {
            binding.nonMemberInfoLayout.setVisibility(View.GONE);
            binding.memberInfoLayout.setVisibility(View.VISIBLE);

            binding.memberNoField.setTitle("會員編號");
            binding.memberNoField.setContent(memberNo.toUpperCase());

            binding.memberLastNameField.setTitle(
                    getActivity().getString(StringRes.member_last_name));
            binding.memberLastNameField.setContent(memberLastName.toUpperCase());

            binding.memberFirstNameField.setTitle(
                    getActivity().getString(StringRes.member_first_name));
            binding.memberFirstNameField.setContent(memberFirstName.toUpperCase());
        } else {
            binding.memberInfoLayout.setVisibility(View.GONE);
            binding.nonMemberInfoLayout.setVisibility(View.VISIBLE);

            binding.idNoInput.setContent(memberNo.toUpperCase());
            binding.idNoInput.setPassportUseString(
                    getContext().getString(StringRes.member_id_label));
            // Id length limit: 9 when airlineId equals the id checked here (ignoring case), 10
            // otherwise. These match the lengths validateNameField requires.
            if (airlineId.equalsIgnoreCase("CHNAIR")) {
                binding.idNoInput.setMaxLength(9);
            } else {
                binding.idNoInput.setMaxLength(10);
            }

            binding.firstNameInput.setContent(memberFirstName.toUpperCase());
            binding.firstNameInput.setPassportUseString(
                    getContext().getString(StringRes.first_name_label));
            binding.firstNameInput.setMaxLength(40);

            binding.lastNameInput.setContent(memberLastName.toUpperCase());
            binding.lastNameInput.setPassportUseString(
                    getContext().getString(StringRes.last_name_label));
            binding.lastNameInput.setMaxLength(40);
        }
    }

    /**
     * Maps progress linearly onto the allowed range and cuts the result down to a multiple of
     * ptUnit. With minPtAmt 1000, maxRedeemValue 5000 and ptUnit 500, progress 37 gives 1000 +
     * 4000 × 37 / 100 = 2480, which becomes 2480 − 480 = 2000. Both branches clear the error look;
     * a value built from the bar is not flagged.
     */
    private void setScreenValueBySeekBar(int progress) {
        float amountValue = minPtAmt + ((maxRedeemValue - minPtAmt) * progress / 100.0f);
        if (amountValue % ptUnit == 0) {
            binding.amountErrorText.setVisibility(View.GONE);
            if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.LOLLIPOP) {
                ((AppCompatEditText) binding.amountEditText)
                        .setBackgroundDrawable(getContext().getDrawable(DrawableRes.bg_points_input));
            }

        } else {
            amountValue -= (amountValue % ptUnit);
            binding.amountErrorText.setVisibility(View.GONE);
            if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.LOLLIPOP) {
                ((AppCompatEditText) binding.amountEditText)
                        .setBackgroundDrawable(getContext().getDrawable(DrawableRes.bg_points_input));
            }
        }
        // Text, rebate and remaining points are all refreshed from the rounded value; 2000 points
        // at ratio 0.5 show a rebate of 1000.
        binding.amountEditText.setText(AmountFormatter.formatAmount(getActivity(), amountValue));
        ((TextView) binding.rebateView.valueText).setText(
                AmountFormatter.formatAmount(getActivity(), (int) (amountValue * ratio)));
        binding.remainingPointsText.setText(String.format("%s 點", AmountFormatter.formatAmount(getActivity(),
                (Integer.parseInt(totalPoints) - amountValue))));

    }

    /**
     * Switches the field into typing mode: the seek bar is disabled so it cannot change the amount
     * while text is entered, the default background comes back, and right and bottom padding are
     * added. restoreInputView reverses each of these.
     */
    private void enableEditing() {
        binding.editButton.setVisibility(View.INVISIBLE);
        binding.amountEditText.setEnabled(true);
        binding.amountEditText.setSelection(binding.amountEditText.getText().length());
        binding.amountEditText.setCursorVisible(true);
        binding.amountEditText.requestFocus();
        binding.amountEditText.setBackground(defaultEditBackground);
        binding.seekBar.setEnabled(false);
        binding.amountEditText.setPadding(0, 0, 80, 20);

        showSoftKeyboard();
    }

    private View.OnClickListener createErrorFaqClickListener(String errCode, String errMessage) {
        return view -> onErrorFaqClicked(errCode, errMessage, view);
    }

    /**
     * Static so the static tracking helpers can use it. It depends only on isHappyGo.
     */
    private static String getPageName() {
        return isHappyGo ? "HappyGoRedemption" : "MileRedemptionFragment";
    }

    /**
     * tcUrl is set only when applySelectedScheme finds a balance by name, and is empty before
     * that.
     */
    private void openTermsLink() {
        if (isHappyGo) {
            trackHappyGoEvent("HAPPYG_LINK_TANDC");
        } else {
            trackAirlineEvent("MILES_LINK_TANDC", airlineId);
        }

        RedeemNavigator.openUrl(getActivity(), tcUrl);
    }

    /**
     * Retry path of the error dialog. After tagging and closing the dialog, it reruns init, which
     * resets the scheme selection, rebuilds the completion dialog and requests the form again.
     */
    private void onErrorBackClicked(String errCode, String errMessage, View view) {
        trackErrorEvent("ERROR_BACK_BTN", errCode, errMessage);

        RedeemSummaryCardPlusActivity.dismissAlertDialog();
        this.init();
    }

    private void onOffsetListClicked(Bundle args, View view) {
        showIrSourceDialog(args);
    }

    /**
     * Rebuilds the options from ptBalances, one per balance, with the formatted balance as
     * subtitle and only the first marked as selected. schemeId ends at the last balance's id;
     * applySelectedScheme, called right after by the form callback, overwrites it.
     */
    void buildOffsetOptions() {
        if (offsetList != null) {
            offsetList.clear();
        }
        boolean isFirstIrSource = true;
        for (int i = 0; i < ptBalances.size(); i++) {
            PtBalanceData balanceData = ptBalances.get(i);
            schemeId = balanceData.getSchemeId();
            String title = balanceData.getSchemeName();
            String subTitle = balanceData.getPtAmt();
            boolean isSelectedItem = false;
            if (isFirstIrSource) {
                isFirstIrSource = false;
                isSelectedItem = true;
            }
            addOffsetItem(title, AmountFormatter.formatPoints(subTitle),
                    isSelectedItem);
        }

        // Two or more balances show the dropdown. Exactly one removes the text's click listener
        // and hides the dropdown, so no choice is offered. The form callback calls this only when
        // at least one balance exists.
        if (ptBalances.size() > 1) {
            binding.schemeDropdown.setVisibility(View.VISIBLE);
        } else if (ptBalances.size() > 0) {
            binding.schemeText.setOnClickListener(null);
            binding.schemeDropdown.setVisibility(View.GONE);
        }
    }

    /**
     * Clamps the typed amount to the allowed range and point unit, then updates the seek bar and labels.
     */
    void validateInputAmount() {
        // Set first, so a following onSeeking call, which the setProgress below may cause, leaves
        // the validated text alone.
        ignoreSeekChange = true;
        float inputValue = 0;
        outOfRange = false;
        inputValue =
                AmountFormatter.parseAmount(binding.amountEditText.getText().toString());
        // Range check first, then unit rounding. With minPtAmt 1000, maxRedeemValue 5000 and
        // ptUnit 500: 800 becomes 1000, 5300 becomes 5000, and 1730 is in range but drops to 1500.
        // All three show the error; 2000 passes with the normal look.
        if (inputValue < minPtAmt) {
            inputValue = minPtAmt;
            outOfRange = true;
            binding.amountErrorText.setVisibility(View.VISIBLE);
            if (android.os.Build.VERSION.SDK_INT
                    >= android.os.Build.VERSION_CODES.LOLLIPOP) {
                ((AppCompatEditText) binding.amountEditText)
                        .setBackgroundDrawable(getContext().getDrawable(DrawableRes.bg_points_input_error));
            }
        } else if (inputValue > maxRedeemValue) {
            outOfRange = true;
            binding.amountErrorText.setVisibility(View.VISIBLE);
            if (android.os.Build.VERSION.SDK_INT
                    >= android.os.Build.VERSION_CODES.LOLLIPOP) {
                ((AppCompatEditText) binding.amountEditText)
                        .setBackgroundDrawable(getContext().getDrawable(DrawableRes.bg_points_input_error));
            }
            inputValue = maxRedeemValue;
        }

        // exchangePoint must be the integral multiple of PtUnit
        if (inputValue % ptUnit != 0) {
            binding.amountErrorText.setVisibility(View.VISIBLE);
            if (android.os.Build.VERSION.SDK_INT
                    >= android.os.Build.VERSION_CODES.LOLLIPOP) {
                ((AppCompatEditText) binding.amountEditText)
                        .setBackgroundDrawable(getContext().getDrawable(DrawableRes.bg_points_input_error));
            }
            inputValue -= (inputValue % ptUnit);
        } else if (outOfRange) {
            binding.amountErrorText.setVisibility(View.VISIBLE);
            if (android.os.Build.VERSION.SDK_INT
                    >= android.os.Build.VERSION_CODES.LOLLIPOP) {
                ((AppCompatEditText) binding.amountEditText)
                        .setBackgroundDrawable(getContext().getDrawable(DrawableRes.bg_points_input_error));
            }

        } else {
            binding.amountErrorText.setVisibility(View.GONE);
            if (android.os.Build.VERSION.SDK_INT
                    >= android.os.Build.VERSION_CODES.LOLLIPOP) {
                ((AppCompatEditText) binding.amountEditText)
                        .setBackgroundDrawable(getContext().getDrawable(DrawableRes.bg_points_input));
            }
        }

        // set progress of seek bar depend on input value
        float range = maxRedeemValue - minPtAmt;
        // A zero range, where the minimum equals the maximum, puts the bar at 100 instead of
        // dividing by zero. Otherwise 1500 in a 1000 to 5000 range gives 100 × 500 / 4000 = 12.5.
        float progress =
                range != 0 ? 100 * ((inputValue - minPtAmt) / range) : 100;
        binding.seekBar.setProgress(progress);
        binding.amountEditText.setText(AmountFormatter.formatAmount(getActivity(), inputValue));
        ((TextView) binding.rebateView.valueText).setText(AmountFormatter.formatAmount(getActivity(),
                (int) (inputValue * ratio)));
        // Remaining points use the clamped value, not the typed one.
        binding.remainingPointsText.setText(String.format("%s 點", AmountFormatter.formatAmount(getActivity(),
                (Integer.parseInt(totalPoints) - inputValue))));
    }

    /**
     * Used by the error dialog buttons. Sends the given action with the error code and message.
     */
    void trackErrorEvent(String event, String errCode, String errMessage) {
        TaggingEvent taggingEvent = new TaggingEvent();
        taggingEvent.source = getPageName();
        taggingEvent.target = "REDEEM_AA_TAGGING";
        taggingEvent.action = event;
        taggingEvent.dataType = ErrorTaggingData.class;
        taggingEvent.data = new ErrorTaggingData(errCode, errMessage);
        RedeemDeliveryman.getInstance().deliverEmitter().onNext(taggingEvent);
    }

    /**
     * Each request error handler calls this first, before any relaunch or retry decision, with the
     * action fixed to PAGE_ERROR.
     */
    void trackPageError(String errCode, String errMessage) {
        TaggingEvent taggingEvent = new TaggingEvent();
        taggingEvent.source = getPageName();
        taggingEvent.target = "REDEEM_AA_TAGGING";
        taggingEvent.action = "PAGE_ERROR";
        taggingEvent.dataType = ErrorTaggingData.class;
        taggingEvent.data = new ErrorTaggingData(errCode, errMessage);
        RedeemDeliveryman.getInstance().deliverEmitter().onNext(taggingEvent);
    }

    /**
     * Copies the balance whose name equals selectedScheme into the working fields, then redraws
     * through setScreenValue. If several balances share the name, the last one wins. Member values
     * come from exchangeFormResponse, which the form callback sets before ptBalances is filled.
     */
    void applySelectedScheme() {
        boolean found = false;
        if (ptBalances != null) {
            for (int i = 0; i < ptBalances.size(); i++) {
                PtBalanceData balanceData = ptBalances.get(i);
                if (TextUtils.equals(balanceData.getSchemeName(), selectedScheme)) {
                    found = true;
                    minPtAmt = Integer.parseInt(balanceData.getMinPtAmt());
                    currentSchemeName = balanceData.getSchemeName();
                    schemeId = balanceData.getSchemeId();
                    totalPoints = balanceData.getPtAmt();
                    ratioText = balanceData.getRatio();
                    ratio = Double.parseDouble(balanceData.getRatio());
                    maxRedeemValue = Integer.parseInt(balanceData.getMaxPtAmt());
                    ptUnit = Integer.parseInt(balanceData.getPtUnit());
                    schemeName = balanceData.getSchemeName();
                    tcUrl = balanceData.getTcUrl();
                    memberNo = exchangeFormResponse.getMemberNo();
                    memberFirstName = exchangeFormResponse.getMemberFirstName();
                    memberLastName = exchangeFormResponse.getMemberLastName();
                    maxPoints = minPtAmt + ptUnit * 100;
                }
            }
        }

        // This fallback runs when no balance matched selectedScheme and switches to the first
        // balance. This block does not assign tcUrl.
        if (!found) {
            if (ptBalances != null) {
                PtBalanceData balanceData = ptBalances.get(0);
                minPtAmt = Integer.parseInt(balanceData.getMinPtAmt());
                selectedScheme = balanceData.getSchemeName();
                currentSchemeName = balanceData.getSchemeName();
                schemeId = balanceData.getSchemeId();
                totalPoints = balanceData.getPtAmt();
                ratioText = balanceData.getRatio();
                ratio = Double.parseDouble(balanceData.getRatio());
                maxRedeemValue = Integer.parseInt(balanceData.getMaxPtAmt());
                ptUnit = Integer.parseInt(balanceData.getPtUnit());
                schemeName = balanceData.getSchemeName();
                memberNo = exchangeFormResponse.getMemberNo();
                memberFirstName = exchangeFormResponse.getMemberFirstName();
                memberLastName = exchangeFormResponse.getMemberLastName();
                maxPoints = minPtAmt + ptUnit * 100;
            }
        }

        // setScreenValue failures, such as an unparsable totalPoints or a null member value, are
        // printed and leave the screen partly updated; the fields above are already set by then.
        try {
            setScreenValue();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Accepts three shapes: one capital letter, then 1 or 2, then eight digits (A123456789); two
     * capital letters followed by one or more digits; or eight digits followed by two capital
     * letters. Empty input fails without matching. The result drives the error text and the
     * background, and resource 0 clears the background.
     */
    boolean validatePassportNumber(String idNo) {
        boolean isValid = false;
        if (!idNo.isEmpty()) {
            String pattern = "^[A-Z][1-2]\\d{8}$|^[A-Z]{2}\\d+$|^\\d{8}[A-Z]{2}$";
            Pattern idNoPattern = Pattern.compile(pattern);
            Matcher idNoMatcher = idNoPattern.matcher(idNo);
            isValid = idNoMatcher.matches();
        }

        if (!isValid) {
            binding.idNoErrorText.setVisibility(View.VISIBLE);
            binding.idNoInput.setBackgroundResource(
                    DrawableRes.bg_points_input_error);
        } else {
            binding.idNoErrorText.setVisibility(View.GONE);
            binding.idNoInput.setBackgroundResource(0);
        }

        return isValid;
    }

    /**
     * type is the field's label and picks the rule. The first- and last-name labels allow only
     * capital letters and spaces. Any other label is treated as the id, which needs exactly 9 or
     * 10 capital letters or digits, depending on airlineId. Two spaces in a row are rejected too.
     * Each failure shows its own message through the host activity and returns false; empty input
     * asks for the field.
     */
    boolean validateNameField(String nameValue, String type) {
        boolean isValid = true;
        if (!TextUtils.isEmpty(nameValue)) {
            String letterNumber;
            if (type.equals(getContext().getString(StringRes.last_name_label))
                    || type.equals(getContext().getString(StringRes.first_name_label))) {
                letterNumber = "^[A-Z ]+$";
            } else if (airlineId.equalsIgnoreCase("CHNAIR")) {
                letterNumber = "^[A-Z0-9]{9}+$";
            } else {
                letterNumber = "^[A-Z0-9]{10}+$";
            }
            Pattern pattern = Pattern.compile(letterNumber);
            Matcher matcher = pattern.matcher(nameValue);
            isValid = matcher.matches();
            if (!isValid) {
                ((RedeemSummaryCardPlusActivity) getActivity()).showReturnMessage(String.format("%s格式錯誤", type));
                return false;
            } else if (nameValue.contains("  ")) {
                ((RedeemSummaryCardPlusActivity) getActivity()).showReturnMessage(String.format("%s格式錯誤", type));
                return false;
            }
        } else {
            ((RedeemSummaryCardPlusActivity) getActivity()).showReturnMessage(String.format("請輸入%s", type));
            return false;
        }

        return true;
    }

    /**
     * Next path outside isHappyGo mode. The agree box is checked first, and an unchecked box only
     * shows a message. When the non-member layout is visible, all three fields are validated
     * without stopping at the first failure, so each bad field shows its own message. When it is
     * not visible, no field is checked.
     */
    void isEnableNextButton() {
        if (!binding.agreeCheckBox.isChecked()) {
            String message = getString(StringRes.agree_terms_required);
            ((RedeemSummaryCardPlusActivity) getActivity()).showMessageDialog("", message,
                    new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(final DialogInterface dialog, final int which) {
                            // nothing
                        }
                    });
            return;
        }
        boolean passportNumberValid = true;
        boolean englishNameValid = true;
        boolean registerNameValid = true;
        if (binding.nonMemberInfoLayout.getVisibility() == View.VISIBLE) {
            passportNumberValid =
                    validateNameField(binding.idNoInput.getContent(),
                            binding.idNoInput.getPassportUseString());
            registerNameValid =
                    validateNameField(binding.firstNameInput.getContent(),
                            binding.firstNameInput.getPassportUseString());
            englishNameValid =
                    validateNameField(binding.lastNameInput.getContent(),
                            binding.lastNameInput.getPassportUseString());
        }

        if (isHappyGo) {
            if (passportNumberValid && binding.agreeCheckBox.isChecked()) {
                showConfirmDialog();
            }
        } else {
            if (passportNumberValid && englishNameValid && registerNameValid
                    && binding.agreeCheckBox.isChecked()) {
                showConfirmDialog();
            }
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if (resultCode == Activity.RESULT_OK) {
            // 123 is the request code given to IrSourceDialogFragment. 100 is given to both the confirm
            // dialog and the completion dialog, and any RESULT_OK with data under 100 starts the
            // one-time token request.
            if (requestCode == 123) {
                if (data != null) {
                    offsetList.clear();
                    // The dialog returns the whole list with new selection flags. It replaces the
                    // contents in place, and applySelectedOffsets applies the selected entry.
                    offsetList.addAll((ArrayList<OffsetItem>)
                            data.getSerializableExtra("Offset key"));
                    applySelectedOffsets(offsetList);
                }
            } else if (requestCode == 100) {
                // The confirm dialog's result starts the token request for the submit API that
                // matches isHappyGo. RESULT_OK without data does nothing.
                if (data != null) {
                    if (isHappyGo) {
                        requestOneTimeToken("Y", "CCD030712");
                    } else {
                        requestOneTimeToken("Y", "CCD030707");
                    }
                }
            }
        }
    }

    /**
     * Reads the host activity's intent extras, not the fragment arguments. isHappyGo is reset to
     * false first because it is static and may still hold another instance's value.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        if (getActivity() != null) {
            // The window pans instead of resizing when the keyboard opens, and the keyboard starts
            // hidden.
            getActivity().getWindow()
                    .setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN
                            | WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
            // Get airlineId and data from bundle

            Bundle bundle = getActivity().getIntent().getExtras();
            isHappyGo = false;
            if (bundle != null) {
                final String milesInfoData = bundle.getString("MILES_INFO");
                bundle.getString("AIRLINE_TITLE");
                airlineSubtitle = bundle.getString("AIRLINE_SUBTITLE");
                successMessage = bundle.getString("MILES_REDEMPTION_SUCESS_MESSAGE");

                // MILES_INFO JSON takes priority: its airline id is used and isHappyGo stays
                // false. Only without it does HAPPY_GO_AIRLINE_ID switch the mode. With neither
                // extra, airlineId stays null.
                if (milesInfoData != null && !TextUtils.isEmpty(milesInfoData)) {
                    MilesInfoData milesInfo =
                            new Gson().fromJson(milesInfoData, MilesInfoData.class);
                    airlineId = milesInfo.getAirlineId();

                } else {
                    if (bundle.getString("HAPPY_GO_AIRLINE_ID") != null) {
                        airlineId = bundle.getString("HAPPY_GO_AIRLINE_ID");
                        isHappyGo = true;

                    }
                }
            }
        }
    }

    /**
     * Starts empty and is replaced in onCreate by the intent extra, which Bundle.getString returns
     * as null when absent. init passes it to the completion dialog.
     */
    private String successMessage = "";

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflated without attaching to the container. The binding field is set here, before
        // onViewCreated calls init.
        binding = DataBindingUtil.inflate(inflater, LayoutIds.fragment_redeem_input, container, false);

        return binding.getRoot();
    }

    /**
     * The input page event is sent before init starts the form request.
     */
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        if (isHappyGo) {
            trackPageEvent("HAPPYG_INPUT_PAGE");
        } else {
            trackPageEvent("MILES_INPUT_PAGE");
        }
        init();
    }

    /**
     * Opens the notes sheet at 70% of the screen height, with a peek height 50 px larger: a 2000
     * px screen gives 1400 and 1450. The list shows whatever requestNotice has delivered so far.
     */
    void showInformationBottomDialog() {
        if (isHappyGo) {
            trackHappyGoEvent("HAPPYG_INFO_BTN");
        } else {
            trackAirlineEvent("MILES_INFO_BTN", airlineId);
        }

        BottomSheetDialog dialog =
                new BottomSheetDialog(getActivity(), Styles.bottom_sheet_dialog);
        View dialogView =
                LayoutInflater.from(getActivity()).inflate(LayoutIds.dialog_information, null);
        handleInformationList(dialogView);
        dialog.setContentView(dialogView);
        dialog.setCancelable(true);
        dialog.setCanceledOnTouchOutside(true);
        // The sheet container is the parent that setContentView placed around dialogView, so this
        // must come after setContentView.
        View parentView = (View) dialogView.getParent();
        BottomSheetBehavior sheetBehavior = BottomSheetBehavior.from(parentView);

        ViewGroup.LayoutParams layoutParams = dialogView.getLayoutParams();
        int screenHeight = (int) (getResources().getDisplayMetrics().heightPixels * 0.7);
        layoutParams.height = screenHeight;
        dialogView.setLayoutParams(layoutParams);
        sheetBehavior.setPeekHeight(screenHeight + 50);
        dialog.show();
    }

    /**
     * Next path in isHappyGo mode. After the agree box check, only the id number is validated, and
     * only when the non-member layout is shown.
     */
    void onNextClicked() {
        boolean passportNumberValid = true;

        if (!binding.agreeCheckBox.isChecked()) {
            String message = getString(StringRes.agree_terms_required);
            ((RedeemSummaryCardPlusActivity) getActivity()).showMessageDialog("", message,
                    new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(final DialogInterface dialog, final int which) {
                            // nothing
                        }
                    });
            return;
        }

        if (binding.nonMemberInfoLayout.getVisibility() == View.VISIBLE) {
            passportNumberValid =
                    validatePassportNumber(binding.idNoInput.getContent());
        }
        if (passportNumberValid && binding.agreeCheckBox.isChecked()) {
            showConfirmDialog();
        }
    }

    /**
     * Plain string list adapter for the notes. setData keeps the given list, and callers must call
     * notifyDataSetChanged themselves, as handleInformationList does. A null list counts as empty.
     */
    public static class InformationListAdapter
            extends RecyclerView.Adapter {

        private List<String> items;

        public void setData(final List<String> dataList) {
            items = dataList;
        }

        @Override
        public int getItemCount() {
            return items == null ? 0 : items.size();
        }

        /**
         * The cast holds because onCreateViewHolder creates only InformationViewHolder instances.
         */
        @Override
        public void onBindViewHolder(@NotNull RecyclerView.ViewHolder viewHolder, int i) {
            ((InformationViewHolder) viewHolder).textView.setText(items.get(i));
        }

        @NotNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
            // Inflating with a null root means the item layout's root layout parameters are not
            // applied from XML.
            return new InformationViewHolder(
                    LayoutInflater.from(viewGroup.getContext())
                            .inflate(LayoutIds.item_information, null));
        }

        /**
         * Looks up the row's text view once when the row is created, so binding only sets text.
         */
        static class InformationViewHolder extends RecyclerView.ViewHolder {

            private TextView textView;

            InformationViewHolder(View view) {
                super(view);
                textView = view.findViewById(IdRes.tv_information);
            }
        }
    }
}
