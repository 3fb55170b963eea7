/*
 * Collects a bank, a transfer account and an amount for a bill payment, and passes them to the
 * host through a verify call. It works before login, where a card number is typed and the host is
 * asked for that card's bill, and after login, where part of the bill can first be offset with
 * reward points. onCreate reads the amounts and mode from the arguments, and onCreateView and
 * onViewCreated build the inputs. After login, bonusFormListener fills the points scheme, slider
 * and amount box from the server's answer. The host supplies the bank through bindBankInfo and,
 * before login, the bill through bindBill. The next button either verifies at once or, with points
 * ticked, runs a confirmation, a one-time token request and a redeem submit first; a successful
 * verify reaches the host through PaymentCallback, and static fields keep the amount option and
 * three tagging sections across instances.
 */
package app.chooseaccount;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.InputType;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.UnderlineSpan;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.solvotia.LoadingIndicator;
import app.solvotia.SolvoTiaFragment2;

import com.lorsatix.android_redeem.api.mfeobserver.MFEApiObservable;
import com.lorsatix.android_redeem.api.mfeobserver.RedeemApiObserver;
import com.lorsatix.android_redeem.api.mfeobserver.RedeemObserverData;
import com.lorsatix.android_redeem.api.request.CreditCardBonusSubmitRequest;
import com.lorsatix.android_redeem.api.request.GetNoticeRequest;
import com.lorsatix.android_redeem.api.request.GetOneTimeTokenRequest;
import com.lorsatix.android_redeem.api.response.CreditCardBonusFormResponse;
import com.lorsatix.android_redeem.api.response.CreditCardBonusSubmitResponse;
import com.lorsatix.android_redeem.api.response.GetNoticeResponse;
import com.lorsatix.android_redeem.api.response.NoteListData;
import com.lorsatix.android_redeem.api.response.PtBalanceData;
import com.lorsatix.android_redeem.customview.seekbar.TickSeekBar;
import com.lorsatix.android_redeem.customview.seekbar.OnSeekChangeListener;
import com.lorsatix.android_redeem.customview.seekbar.SeekBarParams;
import com.lorsatix.cardplus.tw.R;
import com.lorsatix.cardplus.tw.data.model.element.SelectItemData;
import com.lorsatix.cardplus.tw.data.model.payment.OtherBankListResponse;
import com.lorsatix.cardplus.tw.services.AATagging.page.AATaggingInstantRewardPage;
import com.lorsatix.cardplus.tw.services.AATagging.page.AATaggingLogin;
import com.lorsatix.cardplus.tw.services.AATagging.page.AATaggingPayment;
import com.lorsatix.cardplus.tw.services.http.mode.NoteData;
import com.lorsatix.cardplus.tw.services.http.mode.NoteListDetail;
import com.lorsatix.cardplus.tw.services.network.service.ResponseResult;
import com.lorsatix.cardplus.tw.services.setted.OmniApplication;
import com.lorsatix.cardplus.tw.util.FormatUtil;
import com.lorsatix.cardplus.tw.util.LogUtil;
import com.lorsatix.cardplus.tw.util.TOGGLE;
import com.lorsatix.cardplus.tw.util.UIToggleUtil;
import com.lorsatix.cardplus.tw.util.constants.AppConstants;
import com.lorsatix.cardplus.tw.util.httputils.UserInfoUtil;
import com.lorsatix.cardplus.tw.util.httputils.NoteUtil;
import com.lorsatix.cardplus.tw.util.httputils.PaymentHttpUtil;
import com.lorsatix.cardplus.tw.util.httputils.SystemSettingUtil;
import com.lorsatix.cardplus.tw.util.httputils.listener.ResponseListener;
import com.lorsatix.android_redeem.customview.CurrentBalanceEditText;
import com.lorsatix.cardplus.tw.view.element.InputTextView;
import com.lorsatix.cardplus.tw.view.element.SymbolItem;
import com.lorsatix.cardplus.tw.view.home.MainActivity;
import com.lorsatix.cardplus.tw.view.installment.billed.BilledInstallmentActivity;
import com.lorsatix.cardplus.tw.view.payment.bank.BankPaymentActivity;
import com.lorsatix.cardplus.tw.view.uiutils.BitmapLoadUtil;
import com.lorsatix.cardplus.tw.view.uiutils.NetworkUtil;
import com.lorsatix.ui.components.DBSTextView;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Objects;

import org.jetbrains.annotations.NotNull;
import org.json.JSONException;

import com.lorsatix.cardplus.tw.view.base.ActivityBase;
import offset.OffsetItem;
import util.AmountFormatter;
import dialogs.ErrorHandler;
import app.solvotia.IrSourceDialogFragment;

public class OthersPaymentFragment extends Fragment {
    /**
     * The three tagging section strings are static, so they outlive this fragment and are shared
     * by every instance; onCreate seeds them from the arguments, and updateAaTaggingState and
     * updateRewardTagState rewrite them before most tagging events.
     */
    private static String tagSubsection2 = "";
    private static String tagSubsection3 = "";
    private static String tagSubsection4 = "";
    /**
     * Static index of the chosen amount: 0 total, 1 minimum, 2 other, matching the option
     * constants below. Because it is static it carries over into the next instance; onCreate
     * resets it to 0 unless the fragment is a redeem retry, which keeps the earlier choice.
     */
    private static int amountOption = 0;
    final public int optionTotal = 0;
    final public int optionMin = 1;
    final public int optionOther = 2;
    /**
     * Passed to updateEligibilityViews only to take its non-zero branch, which hides the reward
     * views; it never indexes the amount list.
     */
    final public int optionRetry = 11;

    private BankPaymentActivity paymentActivity;

    private boolean isRedeemRetry;

    /**
     * Set only by newInstanceWithLimits and newInstanceWithRewardMin, so it refers to the newest
     * instance built by either of them; the retry factory leaves it unchanged.
     */
    static OthersPaymentFragment lastInstance;

    private Button animationButton;
    private ImageView paymentLeftImage;

    private LoadingIndicator loadingDialog;

    private String schemeName = "";
    private String tcUrl = "";
    /**
     * currentAmountDue and redeemedWithPoints come only from the retry arguments; they fill the
     * retry summary and are sent through onRedeemRetryPayment.
     */
    private double currentAmountDue;
    private double redeemedWithPoints;
    /**
     * ptUnit, maxPtAmount and minPtAmount describe the selected points scheme and are parsed by
     * applySelectedScheme from the matching PtBalanceData. The slider and the typed value are kept
     * on multiples of ptUnit between minPtAmount and the cap from computeMaxPoints.
     */
    private int ptUnit;
    private int maxPtAmount;
    private int minPtAmount;
    private String transferAccount;
    private double minPaidAmount;
    private String creditCardNo;
    private String schemeDisplayName = "";
    private LinearLayout sbiRewardsLayout;
    /**
     * validateAmountInput sets this just before it moves the slider itself. The next onSeeking
     * call only clears it, so the typed and rounded value is not replaced by one recomputed from
     * the progress.
     */
    private boolean suppressSeekCallback;

    /**
     * True in the pre-login flow: the card field is shown, the points section is not bound, and
     * verifyPreloginPayment replaces verifyUserData.
     */
    private boolean fromPreLogin = false;

    private double totalBillAmount;
    /**
     * Smallest gap between bill and minimum that still offers the points offset;
     * updateEligibilityViews compares it with billMinusMin, and it stays 0 when the argument is
     * absent.
     */
    public double rewardMinPayment;

    /**
     * Set once the animation button is tapped; bonusFormListener then picks a different page tag.
     */
    private boolean redeemClicked;
    private EmptyCallback activityListener = null;

    private SolvoTiaFragment2 rewardFragment;

    public Dialog customDialog = null;
    /**
     * Set by requestBonusForm and markRedeemAttempted; bonusFormListener reads it to choose a page
     * tag after a redeem click.
     */
    private boolean redeemAttempted = false;
    /**
     * Also acts as a flag. showKeyboard fetches the manager and toggles the keyboard only while
     * this is null, and hideKeyboard and handleEditorAction set it back to null, so a non-null
     * value means this code opened the keyboard.
     */
    private InputMethodManager inputMethodManager = null;

    private boolean amountFirstChange = true;
    /**
     * firstEditClick and firstSeekChange let the edit-amount and slider tagging events fire at
     * most once per fragment instance.
     */
    private boolean firstEditClick = true;
    private boolean firstSeekChange = true;
    private boolean amountOutOfRange = false;
    /**
     * rewardsChecked mirrors the eligibility checkbox. It decides whether the next step goes
     * through the points redeem and which host callback receives the verify result.
     * eligibleForRewards turns true only when the bonus form answers with a parsed body.
     */
    private boolean rewardsChecked = false;
    private boolean eligibleForRewards = false;


    private String userId = "";
    private boolean amountEdited = false;

    /**
     * Scheme list handed to the source picker; refreshPtBalances clears and refills it, and
     * onActivityResult replaces its contents with the picker's answer, so the list object itself
     * is never swapped.
     */
    private ArrayList<OffsetItem> offsetItems = new ArrayList<>();
    private List<PtBalanceData> ptBalances;
    /**
     * Shared by requestOneTimeToken and submitBonusRedeem. The first failure from either shows an
     * error and sets it; any later failure leaves the screen.
     */
    private boolean errorRetried = false;

    private String schemeId = "";

    private OtherBankListResponse bankInfo;
    private GetNoticeResponse noticeResponse;
    private DBSTextView remainingTotalView;
    private TickSeekBar amountSeekBar;
    private CurrentBalanceEditText balanceEditText;
    private Drawable defaultEditBackground;
    private DBSTextView offsetSourceView;
    private ImageView offsetArrow;
    private ImageView editButton;
    private TextView infoButton;
    private DBSTextView myPointsView;
    private DBSTextView lastPointView;
    private DBSTextView exchangeRuleView;
    private DBSTextView errorHintView;
    private DBSTextView formattedAmountView;
    private DBSTextView tncLink;
    private AppCompatCheckBox eligibilityCheckbox;
    private DBSTextView discountPointsView;
    private DBSTextView discountSchemeView;

    private TextView rightUpView;
    private TextView rightMiddleView;
    private LinearLayout sbiEntryLayout;
    private LinearLayout offsetLayout;
    private LinearLayout offsetLayoutRetry;
    private LinearLayout eligibilityLayout;

    private InputTextView creditCardInput;
    private InputTextView amountInput;
    private InputTextView accountInput;
    private TextView bankNameView;
    private TextView bankNoView;
    private Button nextButton;
    private LinearLayout hintLayout;
    private AnimationDrawable loadingAnimation;
    /**
     * Currency per point for the selected scheme; points times ratio, cut to int, is the discount.
     * Example: 20,400 points at 0.1 give 2,040.
     */
    private double ratio = 1;
    /**
     * Balance text of the selected scheme. applySelectedScheme treats the value "0" as no scheme
     * applied and falls back to the first one.
     */
    private String ptAmount = "0";
    private String schemeLabel = "";
    private ConstraintLayout bannerLayout;
    private TextView ssbiHyperLink;
    private TextView paymentLeftText;
    private SymbolItem idHintItem;
    private SymbolItem priceHintItem;
    private SymbolItem priceSubHintItem;
    private SymbolItem feeHintItem;
    private String selectedSchemeName;

    /**
     * Remaining due after the points discount, as formatted text. It is written by setScreenValue,
     * setScreenValueBySeekBar and validateAmountInput, and verifyUserData sends it, unformatted,
     * when points are ticked.
     */
    private String remainingAmount;
    private String pointsLabel;
    private String bonusPointsLabel;
    private String milePointsLabel;
    private String cashPointsLabel;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without an attached activity nothing is read, so every field keeps its default.
        if (getActivity() == null) return;

        if (getArguments() != null) {
            if (((ActivityBase)getActivity()).getSupportActionBar() != null) {
                Objects.requireNonNull(((ActivityBase) getActivity()).getSupportActionBar()).setDisplayHomeAsUpEnabled(true);
            }
            ((ActivityBase)getActivity()).setMenuVisible(false);
        }
        // The host must be a BankPaymentActivity or this cast throws ClassCastException;
        // fetchPreLoginBill is later called on it.
        paymentActivity = (BankPaymentActivity) getActivity();
        Bundle args = getArguments();
        if (args != null && args.containsKey("ARG_FROM_PER_LOGIN")) {
            fromPreLogin = getArguments().getBoolean("ARG_FROM_PER_LOGIN");
        }

        // ARG_MAX_PAID, from the limits factories, and TOTAL_BILL_AMOUNT, from the retry factory,
        // both set totalBillAmount, and the later check wins if both are present. Negative amounts
        // are clamped to 0 throughout, so a credit balance reads as nothing due.
        if (getArguments() != null && getArguments().containsKey("ARG_MAX_PAID")) {
            totalBillAmount = getArguments().getDouble("ARG_MAX_PAID");
            if (totalBillAmount < 0) {
                totalBillAmount = 0;
            }
        }
        if (getArguments() != null && getArguments().containsKey("ARG_MIN_PAID")) {
            minPaidAmount = getArguments().getDouble("ARG_MIN_PAID");
            if (minPaidAmount < 0) {
                minPaidAmount = 0;
            }
        }
        // Before login the ID comes from the arguments. After login it comes from the logged-in
        // user's details, and it stays empty when those are missing.
        if (fromPreLogin) {
            if (getArguments() != null && getArguments().containsKey("ARG_USER_ID")) {
                userId = getArguments().getString("ARG_USER_ID");
            }
        } else {
            if (UserInfoUtil.getsUserInfoDetail() != null && !TextUtils.isEmpty(UserInfoUtil.getsUserInfoDetail().getnID())){
                userId = UserInfoUtil.getsUserInfoDetail().getnID();
            }
        }
        if (getArguments() != null && getArguments().containsKey("TOTAL_BILL_AMOUNT")) {
            totalBillAmount = getArguments().getDouble("TOTAL_BILL_AMOUNT");
            if (totalBillAmount < 0) {
                totalBillAmount = 0;
            }
        }
        if (getArguments() != null && getArguments().containsKey("AMOUNT_CURRENT_DUE")) {
            currentAmountDue = getArguments().getDouble("AMOUNT_CURRENT_DUE");
            if (currentAmountDue < 0) {
                currentAmountDue = 0;
            }
        }
        if (getArguments() != null && getArguments().containsKey("AMOUNT_REDEEMED_WITH_POINTS")) {
            redeemedWithPoints = getArguments().getDouble("AMOUNT_REDEEMED_WITH_POINTS");
            if (redeemedWithPoints < 0) {
                redeemedWithPoints = 0;
            }
        }
        if (getArguments() != null && getArguments().containsKey("SCHEME_NAME")) {
            schemeDisplayName = getArguments().getString("SCHEME_NAME");
        }
        if (getArguments() != null && getArguments().containsKey("IS_REDEEM_RETRY")) {
            isRedeemRetry = getArguments().getBoolean("IS_REDEEM_RETRY");
        }
        if (getArguments() != null && getArguments().containsKey("ARGS_AATAGGING_SUBSECTION2")) {
            tagSubsection2 = getArguments().getString("ARGS_AATAGGING_SUBSECTION2");
        }
        if (getArguments() != null && getArguments().containsKey("ARGS_AATAGGING_SUBSECTION3")) {
            tagSubsection3 = getArguments().getString("ARGS_AATAGGING_SUBSECTION3");
        }
        if (getArguments() != null && getArguments().containsKey("ARGS_AATAGGING_SUBSECTION4")) {
            tagSubsection4 = getArguments().getString("ARGS_AATAGGING_SUBSECTION4");
        }

        if (getArguments() != null && getArguments().containsKey("ARG_REWARD_MIN_PAYMENT_AMOUNT")) {
            rewardMinPayment = getArguments().getDouble("ARG_REWARD_MIN_PAYMENT_AMOUNT");
        }
        // Computed once here from the argument values; bindBill changes the bill and minimum later
        // without touching it. Example: a bill of 5,000 and a minimum of 1,000 give 4,000.
        billMinusMin = totalBillAmount - minPaidAmount;
        // A fresh payment starts on the total option with its tag; a retry keeps the static option
        // and the sections just read from the arguments.
        if(!isRedeemRetry) {
            OthersPaymentFragment.amountOption = 0;
            OthersPaymentFragment.tagSubsection2 = ":total_amt";
        }
    }

    /** The amount's choices: the bill's total, its minimum and another amount; without a bill, another amount only. */
    private void bindAmounts() {
        // The listeners below capture these formatted strings, so they keep the amounts from the
        // moment bindAmounts ran; bindBill calls it again after the bill changes.
        String minPaidAmountString = FormatUtil.toDecimalFormat(getContext(), minPaidAmount, true);
        String totalBillAmountString = FormatUtil.toDecimalFormat(getContext(), totalBillAmount, true);
        ArrayList<SelectItemData> selectItems = new ArrayList<>();
        if(totalBillAmount > 0){
            selectItems.add(new SelectItemData(FormatUtil.getPaymentAmountSubTitle(getContext(),true), totalBillAmount,false));
            selectItems.add(new SelectItemData(FormatUtil.getPaymentAmountSubTitle(getContext(),false), minPaidAmount,false));
            selectItems.add(new SelectItemData(getContext().getString(R.string.other_amount_title)));
            // Items are matched by reference against the list entries, so only these three objects
            // map to the options. The current static option and the last item's index are passed
            // along with the list.
            amountInput.setSelectItemList(selectItems, new InputTextView.SelectItemListener() {
                @Override
                public void onItemSelected(SelectItemData selectedItem) {
                    updateAmountDisplay();

                    if (selectedItem == selectItems.get(0)) { //総額
                        amountOption = optionTotal;
                    } else if (selectedItem == selectItems.get(1)) { //最低額
                        amountOption = optionMin;
                    } else if (selectedItem == selectItems.get(2)) { //其他金額
                        amountOption = optionOther;
                    }
                    updateAaTaggingState(amountOption);
                    updateAmountHints(minPaidAmountString, totalBillAmountString);
                }
            }, amountOption, selectItems.size() - 1);
        }else {
            selectItems.add(new SelectItemData(getContext().getString(R.string.other_amount_title)));
            // With one item the only choice is another amount, yet option 0 is stored.
            // updateAaTaggingState maps option 0 with a zero bill to the other-amount tags, so the
            // tagging still matches.
            amountInput.setSelectItemList(selectItems, new InputTextView.SelectItemListener() {
                @Override
                public void onItemSelected(SelectItemData selectedItem) {

                    updateAmountDisplay();

                    amountOption = optionTotal;
                    updateAaTaggingState(amountOption);
                    updateAmountHints(minPaidAmountString, totalBillAmountString);
                }
            }, amountOption, selectItems.size() - 1);
        }
        updateAmountHints(minPaidAmountString, totalBillAmountString);
        amountInput.setOnChangeEditContentListener(new InputTextView.OnChangeEditContentListener() {
            @Override
            public void onChangeEditContent() {
                // Typing switches to the last item's index: 2 with a bill and 0 without one, which
                // again means another amount when the bill is zero.
                amountOption = selectItems.size() - 1;
                updateAaTaggingState(amountOption);
                if (amountFirstChange) {
                    amountFirstChange = false;
                }
                updateAmountHints(minPaidAmountString, totalBillAmountString);
            }
        });
    }

    /** Before login, the bill of the ID's card once its number is typed (the host asks the bank): its amounts due. */
    public void bindBill(String maxRepayment, String minRepayment) {
        // Double.parseDouble throws for text that is not a number, and these values are stored
        // without the clamp at 0 that onCreate applies. The method touches views, so onCreateView
        // must already have run.
        totalBillAmount = Double.parseDouble(maxRepayment);
        minPaidAmount = Double.parseDouble(minRepayment);
        ((LinearLayout) priceHintItem).setVisibility(View.VISIBLE);
        bindAmounts();
        updateAmountDisplay();
    }

    private double billMinusMin = 0;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.fragment_others_payment, container, false);
        hintLayout = view.findViewById(R.id.linearLayout_hint);//お知らせ

        bannerLayout = view.findViewById(R.id.cl_ssbi_banner);
        // onCreateView hides the banner after login, so this click only matters before login.
        bannerLayout.setOnClickListener(sbiBannerClick);

        String minPaidAmountString = FormatUtil.toDecimalFormat(getContext(), minPaidAmount, true);
        String totalBillAmountString = FormatUtil.toDecimalFormat(getContext(), totalBillAmount, true);
        bankNameView = view.findViewById(R.id.textView_left_up);
        bankNoView = view.findViewById(R.id.textView_left_middle);
        rightUpView = view.findViewById(R.id.textView_right_up);
        rightMiddleView = view.findViewById(R.id.textView_right_middle);
        eligibilityLayout = view.findViewById(R.id.eliglibility_lyt);
        sbiEntryLayout = view.findViewById(R.id.lyt_sbi_entry);
        sbiRewardsLayout = view.findViewById(R.id.lyt_sbi_entry_rewards);

        nextButton = view.findViewById(R.id.btnNextStep);//下一步按鈕
        nextButton.setOnClickListener(nextStepClick);
        // Starts disabled. isEnableNextButton enables it once a bank, a positive amount and an
        // account are present, plus a valid card before login.
        nextButton.setEnabled(false);

        idHintItem = view.findViewById(R.id.textView_hint_ID);
        priceHintItem = view.findViewById(R.id.textView_hint_price);
        priceSubHintItem = view.findViewById(R.id.textView_hint_price_sub);
        feeHintItem = view.findViewById(R.id.textView_hint_fee);
        ssbiHyperLink = view.findViewById(R.id.tv_ssbi_banner_hyper_link);

        if(!fromPreLogin) {
            idHintItem.setVisibility(View.VISIBLE);
            idHintItem.setTextContent(getString(R.string.user_id) + FormatUtil.getHiddenNID(userId));

            bannerLayout.setVisibility(View.GONE);
        }

        priceHintItem.setTextContent(getString(R.string.min_amount_title) + minPaidAmountString);

        // An empty fee, the text "null" or "0" leaves the fee hint hidden; any other value, such
        // as "15", is shown between the fee label and the dollar suffix.
        SystemSettingUtil.getSystemSettingValue(getActivity(), SystemSettingUtil.SystemSettingType.OTHER_BANK_FEE.getCode() , new SystemSettingUtil.OnSystemSettingUtilListener() {
            @Override
            public void OnReturn(String ph) {
                if(TextUtils.isEmpty(ph) || ph.equals("null")) ph = "0";
                if(!TextUtils.equals(ph , "0")){
                    feeHintItem.setVisibility(View.VISIBLE);
                    feeHintItem.setTextContent(getString(R.string.hint_transfer_fee) + ph + getString(R.string.dollar));
                }
            }

            @Override
            public void OnFail() {

            }
        });

        NoteUtil.EnumNoteType type;
        if (fromPreLogin) type = NoteUtil.EnumNoteType.NOTE_TYPE_PRELOGIN_PAYMENT;
        else type = NoteUtil.EnumNoteType.NOTE_TYPE_LOGIN_OTHER_PAYMENT;
        // The notice type depends on the login state. Each non-empty line of the answer becomes a
        // SymbolItem in hintLayout, and a failure leaves the layout empty.
        NoteUtil.INSTANCE.getNotice(getActivity(), type, new NoteUtil.OnNoteListener() {
            @Override
            public void onFinish(NoteData data) {
                addNoticeItems(hintLayout, data);
            }

            @Override
            public void onFail() {

            }
        });



        //信用卡號
        creditCardInput = view.findViewById(R.id.inputText_credit_card);
        creditCardInput.setTitle(FormatUtil.getCreditCardPreloginPayment(getActivity(), true));
        // Finishing the card number re-runs the amount refresh; when the number is valid, the host
        // is asked for that card's bill with the number's formatting removed.
        creditCardInput.setOnFinishEdit(() -> {
            amountFinishListener.OnFinish();
            if (creditCardInput.isValid()) {
                paymentActivity.fetchPreLoginBill(userId, FormatUtil.removeCreditCardFormat(creditCardInput.getContent()));
            }
        });

        if (fromPreLogin)creditCardInput.setVisibility(View.VISIBLE);
        else creditCardInput.setVisibility(View.GONE);

        //繳款金額
        amountInput = view.findViewById(R.id.inputText_payment_price);
        amountInput.setMaxLength(15);
        amountInput.setOnFinishEdit(amountFinishListener);
        bindAmounts();
        amountInput.setOnActionListener(new InputTextView.OnEditorActionListener() {
            @Override
            public void onEditorAction(TextView v, int actionId, KeyEvent event) {
                updateAmountDisplay();
            }
        });

        accountInput = view.findViewById(R.id.inputText_TransferAccount);
        accountInput.setOnFinishEdit(amountFinishListener);
        // The account field accepts only characters from that resource string, with a phone keypad
        // and the configured maximum length.
        accountInput.setDigits(getContext().getResources().getString(R.string.only_number_capital_only));
        accountInput.setInputType(InputType.TYPE_CLASS_PHONE);
        accountInput.setMaxLength(getResources().getInteger(R.integer.trancation_account_maxlength));

        bankNameView.setText(R.string.choose_other_account);

        // A retry shows the discounted amount still due. Otherwise the total bill is shown, and
        // after login with a positive bill the rewards row replaces the plain instalment entry.
        if (isRedeemRetry) {
            rightUpView.setText(R.string.payment_after_discount);
            rightMiddleView.setText(FormatUtil.toDecimalFormat(getActivity(), currentAmountDue, true));
        }
        else {
            rightUpView.setText(R.string.price_of_current_payment);
            rightMiddleView.setText(totalBillAmountString);
            if ( ( totalBillAmount > 0 ) && ( !fromPreLogin ) ) {
                eligibilityLayout.setVisibility(View.VISIBLE);
                sbiEntryLayout.setVisibility(View.GONE);
                sbiRewardsLayout.setVisibility(View.VISIBLE);
            } else {
                eligibilityLayout.setVisibility(View.GONE);
                sbiRewardsLayout.setVisibility(View.GONE);
                if (!fromPreLogin)
                    sbiEntryLayout.setVisibility(View.VISIBLE);
            }
        }
        // Same flow as onStatementClicked. With the feature toggle on, a master contract flag of Y
        // opens the billed-instalment screen and closes the host; any other flag brings the main
        // screen to its instalment tab with CLEAR_TOP. Under maintenance an alert shows, and a
        // disabled toggle does nothing.
        sbiEntryLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                AATaggingPayment.otherBankPaymentButtonEvents(tagSubsection2, tagSubsection3, tagSubsection4, "btnStatementSBI");
                UIToggleUtil.INSTANCE.getToggleValue(TOGGLE.SBI, new UIToggleUtil.OnToggleStatusListener() {
                    @Override
                    public void toggleEnable() {
                        if (AppConstants.INSTANCE.getMASTER_CONTRACT_FLAG().equalsIgnoreCase("Y")) {
                            Intent intent1 = new Intent();
                            intent1.putExtra("ISFROMPAYMENT", true);
                            intent1.setClass(getActivity(), BilledInstallmentActivity.class);
                            getActivity().startActivity(intent1);
                            getActivity().finish();
                        }else {
                            Intent intent = new Intent(requireContext(), MainActivity.class);
                            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                            intent.putExtra("extra_go_page_tag", "TabInstallment");
                            requireActivity().startActivity(intent);
                        }
                    }

                    @Override
                    public void toggleDisable() {

                    }

                    @Override
                    public void toggleUnderMaintenance() {
                        ((ActivityBase) getActivity()).showAlertDialog(getString(R.string.feature_off_message), R.string.feature_off_CTA,
                                (dialog, which) -> dialog.dismiss(), true);
                    }
                });
            }
        });
        sbiRewardsLayout.setOnClickListener(this::onStatementClicked);

        paymentLeftImage = view.findViewById(R.id.imageView_payment_left);
        animationButton = view.findViewById(R.id.button_animation);
        // The button's background animation acts as a placeholder until bindBankInfo stops it and
        // makes the background transparent.
        loadingAnimation = (AnimationDrawable) animationButton.getBackground();
        loadingAnimation.start();
        animationButton.setOnClickListener(redeemClickListener);
        paymentLeftText = view.findViewById(R.id.textView_payment_left);

        bankNameView.setText(R.string.choose_other_account);
        // When the view is rebuilt after a bank was chosen, the stored bank is drawn again.
        if (bankInfo != null) {
            bindBankInfo(bankInfo);
        }
        return view;
    }

    @Override
    public void onPause() {
        super.onPause();
        // Clearing focus ends any edit, and the activity's progress loader is dismissed so it does
        // not stay over the next screen.
        amountInput.clearInputFocus();
        if(getActivity() != null)
            ((ActivityBase)getActivity()).dismissProgressLoading();
    }

    @Override
    public void onResume() {
        // Lifts the screenshot block on the host window every time this screen resumes.
        requireActivity().getWindow().clearFlags(WindowManager.LayoutParams.FLAG_SECURE);

        if(fromPreLogin){
            ((ActivityBase)getActivity()).setToolbarTitle(R.string.payment_others_main_title);
        }else {
            ((ActivityBase)getActivity()).setToolbarTitle(R.string.payment_others_main_title);
        }

        // The right-hand summary is refreshed on every resume.
        updateAmountDisplay();
        super.onResume();
    }

    /**
     * In a retry the right-hand figure is always the discounted amount due; otherwise it follows
     * the amount field's label and value.
     */
    private void updateAmountDisplay() {
        if (isRedeemRetry) {
            rightUpView.setText(getString(R.string.payment_after_discount));
            rightMiddleView.setText(FormatUtil.toDecimalFormat(getActivity(), currentAmountDue, true));
        }
        else {
            rightUpView.setText(amountInput.getTextSubContentNotBrackets());
            rightMiddleView.setText(FormatUtil.toDecimalFormat(getContext(), amountInput.getAmount(), true));
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // The info button belongs to the activity's toolbar, so onDestroyView hides it again.
        // Tapping it retags and opens the notice sheet built from noticeResponse.
        Toolbar toolbar = getActivity().findViewById(R.id.toolbar);
        if (toolbar != null) {
            infoButton = toolbar.findViewById(R.id.custom_button_right);
            infoButton.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_information, 0, 0, 0);
            infoButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    updateAaTaggingState(amountOption);
                    AATaggingPayment.otherBankPaymentButtonEvents(tagSubsection2, tagSubsection3, tagSubsection4, "btnInfo");
                    showInformationBottomDialog();
                }
            });
        }
        // The points views are bound and the bonus form requested only after login; before login
        // those fields stay null, and the listeners that use them are wired only on this path.
        if (!fromPreLogin) {
            bindViews(view);
            requestBonusForm();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (infoButton != null) {
            infoButton.setVisibility(View.GONE);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only RESULT_OK answers are handled.
        if (resultCode == Activity.RESULT_OK) {
            // 123 is the request code given to IrSourceDialogFragment in showIrSourceDialog. The
            // returned list replaces the scheme list.
            if (requestCode == 123) {
                if (data != null) {
                    offsetItems.clear();
                    offsetItems.addAll((ArrayList<OffsetItem>) data.getSerializableExtra("Offset key"));
                    applySelectedOffsets(offsetItems);
                }
            } else if (requestCode == 100) {
                // Request code 100 is the target code given to rewardFragment in init. Its answer
                // needs non-null data, and any exception from starting the token request is
                // ignored.
                if (data != null)
                    try {
                        requestOneTimeToken("Y", "CCD030705");
                    }
                    catch (Exception e) {
                    }
            }
        }
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        try {
            // The host must also implement EmptyCallback; its onEvent is what the payment dialog's
            // bottom button calls.
            activityListener = (EmptyCallback) activity;
        } catch (ClassCastException e) {
            throw new ClassCastException(
                    activity.toString() + " must implement onSomeEventListener");
        }
    }

    private void applySelectedOffsets(ArrayList<OffsetItem> data) {
        // For a picked scheme the slider moves to its right end and the amount box turns into
        // read-only text with the edit icon. If several items are marked selected, the last one
        // wins.
        for (final OffsetItem o : data) {
            if (o.isSelected()) {
                selectedSchemeName = o.getTitle();
                applySelectedScheme();
                amountSeekBar.setProgress(100);
                balanceEditText.setCursorVisible(false);
                balanceEditText.setPadding(0, 0, 0, 0);
                balanceEditText.setBackground(null);
                amountSeekBar.setEnabled(true);
                editButton.setVisibility(View.VISIBLE);
            }
        }
    }

    private void handleRedeemError(String title, String code, String message) {
        // Only the message reaches the alert; the loading dialog is dismissed first.
        hideLoading();
        ((ActivityBase) getActivity()).showAlertDialog(message, R.string.button_confirm, null, true);
    }

    private void hideLoading() {
        if (loadingDialog == null) {
            return;
        }
        loadingDialog.dismiss();
    }

    private void updateAmountText() {
        rightMiddleView.setText(FormatUtil.toDecimalFormat(getContext(), amountInput.getAmount(), true));
    }

    private void applySelectedScheme() {
        // Copies the numbers of the entry whose name equals selectedSchemeName; the parse calls
        // throw NumberFormatException for non-numeric text. If nothing matches, the fields keep
        // the previous scheme's values.
        if (ptBalances != null) {
            for (int i = 0; i < ptBalances.size(); i++) {
                PtBalanceData p = ptBalances.get(i);
                if (TextUtils.equals(p.getSchemeName(), selectedSchemeName)) {
                    minPtAmount = Integer.parseInt(p.getMinPtAmt());
                    schemeName = p.getSchemeName();
                    schemeId = p.getSchemeId();
                    ptAmount = p.getPtAmt();
                    ratio = Double.parseDouble(p.getRatio());
                    maxPtAmount = Integer.parseInt(p.getMaxPtAmt());
                    ptUnit = Integer.parseInt(p.getPtUnit());
                    schemeLabel = p.getSchemeName();
                    tcUrl = p.getTcUrl();
                    maxSlider = minPtAmount + (ptUnit * 100);
                    updateAaTaggingState(amountOption);
                }
            }
        }
        // A balance still at "0", either the initial value or a matched scheme with no points,
        // falls back to the first entry with the mile label. tcUrl is not set in this branch.
        if (TextUtils.equals(ptAmount, "0")) {
            PtBalanceData p = ptBalances.get(0);
            selectedSchemeName = p.getSchemeName();
            minPtAmount = Integer.parseInt(p.getMinPtAmt());
            schemeName = p.getSchemeName();
            schemeId = p.getSchemeId();
            ptAmount = p.getPtAmt();
            ratio = Double.parseDouble(p.getRatio());
            maxPtAmount = Integer.parseInt(p.getMaxPtAmt());
            ptUnit = Integer.parseInt(p.getPtUnit());
            schemeLabel = milePointsLabel;
            updateAaTaggingState(amountOption);
            maxSlider = minPtAmount + (ptUnit * 100);
        }
        // Redraws the amount box, the discount and the remaining due at the new scheme's maximum.
        setScreenValue();
    }

    private void addNoticeItems(LinearLayout form, NoteData data) {
        // Order: the opening text, each non-empty note trimmed, then the closing text. getNoteList
        // must return a list, since it is iterated directly.
        if (!TextUtils.isEmpty(data.getConStart())) addNoticeLine(form, data.getConStart());
        for (NoteListDetail d : data.getNoteList()) {
            if (!TextUtils.isEmpty(d.getContent())) {
                addNoticeLine(form, d.getContent().trim());
            }
        }
        if (!TextUtils.isEmpty(data.getConEnd())) addNoticeLine(form, data.getConEnd());
    }

    /**
     * Builds the rewards terms text followed by an underlined clickable part. The URL is the
     * argument captured now, so a later change of tcUrl does not reach a link already built.
     * LinkMovementMethod is what lets the span receive taps.
     */
    private void setupTncLink(String s) {
        SpannableStringBuilder linkSpan, buttonSpan, tnc;

        tnc = new SpannableStringBuilder();
        tnc.append(getString(R.string.rewards_tnc));

        linkSpan = new SpannableStringBuilder();
        linkSpan.append(getString(R.string.rewards_tnc_clickable));
        linkSpan.setSpan(new UnderlineSpan(), 0, getString(R.string.rewards_tnc_clickable).length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        buttonSpan = new SpannableStringBuilder();
        buttonSpan.append(linkSpan);
        buttonSpan.setSpan(new ClickableSpan() {
            @Override
            public void onClick(View textView) {
                updateAaTaggingState(amountOption);
                AATaggingPayment.otherBankPaymentButtonEvents(tagSubsection2, tagSubsection3, tagSubsection4, "linkTnc");
                openUrl(s);
            }
        }, 0, buttonSpan.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        SpannableStringBuilder text = tnc.append(buttonSpan);
        ((TextView) tncLink).setText(text);
        ((TextView) tncLink).setClickable(true);
        ((TextView) tncLink).setMovementMethod(LinkMovementMethod.getInstance());
    }

    private void refreshPtBalances() {
        if (offsetItems != null)
            offsetItems.clear();
        // Only the first entry is marked as initially chosen, because offsetSchemeCount is 0 only
        // while i is 0. The loop also leaves schemeId at the last entry's id, which is why
        // bonusFormListener calls applySelectedScheme right after this.
        boolean isFirstOneInit= false;
        int offsetSchemeCount = 0;
        for (int i = 0; i < ptBalances.size(); i++) {
            PtBalanceData p = ptBalances.get(i);
            schemeId = p.getSchemeId();
            String schemeName = p.getSchemeName();
            String pts = p.getPtAmt();
            isFirstOneInit = offsetSchemeCount <= 0;
            if (offsetSchemeCount <= 0) {
                offsetSchemeCount++;
            }
            addPtBalance(schemeName, AmountFormatter.formatPoints(pts), isFirstOneInit);
        }
        // With exactly one scheme the picker is disabled and its arrow hidden. With two or more
        // the arrow shows, and an empty list changes neither.
        if(ptBalances.size() <= 1) {
            if(ptBalances.size() > 0) {
                ((TextView) offsetSourceView).setOnClickListener(null);
                offsetArrow.setVisibility(View.GONE);
            }
        }else {
            offsetArrow.setVisibility(View.VISIBLE);
        }
    }

    private void updateEligibilityViews(int amountOption) {
        // Any option other than 0, optionRetry included, hides the rewards row, unticks the
        // checkbox and shows the instalment entry instead.
        if (amountOption != 0) {
            eligibilityLayout.setVisibility(View.GONE);
            infoButton.setVisibility(View.GONE);

            eligibilityCheckbox.setChecked(false);
            offsetLayout.setVisibility(View.GONE);
            ((TextView) tncLink).setVisibility(View.GONE);
            sbiRewardsLayout.setVisibility(View.GONE);
            sbiEntryLayout.setVisibility(View.VISIBLE);
            rewardsChecked = false;
        } else {
            if (eligibilityLayout != null && infoButton != null) {
                // Example: a bill of 5,000 with a minimum of 1,000 gives billMinusMin 4,000, so a
                // reward minimum of 3,000 shows the rewards row and one of 4,500 hides it. The
                // views change only when both eligibilityLayout and infoButton exist.
                if (totalBillAmount > 0 && billMinusMin >= Double.valueOf(rewardMinPayment)) {
                    eligibilityLayout.setVisibility(View.VISIBLE);
                    infoButton.setVisibility(View.VISIBLE);
                    sbiEntryLayout.setVisibility(View.GONE);
                    sbiRewardsLayout.setVisibility(View.VISIBLE);
                } else {
                    eligibilityLayout.setVisibility(View.GONE);
                    infoButton.setVisibility(View.GONE);

                    eligibilityCheckbox.setChecked(false);
                    sbiRewardsLayout.setVisibility(View.GONE);
                    sbiEntryLayout.setVisibility(View.VISIBLE);
                }
            }
        }
    }

    /**
     * The String parameter totalBillAmount shadows the field: this.totalBillAmount picks the
     * branch, and the parameter is only printed.
     */
    private void updateAmountHints(String minPaymentAmount, String totalBillAmount) {
        if (this.totalBillAmount == 0) {
            ((LinearLayout) priceHintItem).setVisibility(View.GONE);
            ((LinearLayout) priceSubHintItem).setVisibility(View.GONE);
        } else if (this.totalBillAmount > 0) {
            // With the total chosen, only the minimum is hinted. When eligible outside a retry and
            // the rewards row is hidden, the terms link comes back and updateEligibilityViews
            // re-evaluates the row.
            if (OthersPaymentFragment.amountOption == 0) {
                priceHintItem.setTextContent(getString(R.string.min_amount_title) + minPaymentAmount);
                ((LinearLayout) priceSubHintItem).setVisibility(View.GONE);

                if(!isRedeemRetry && eligibleForRewards) {

                    if(eligibilityLayout.getVisibility() == View.GONE){
                        ((TextView) tncLink).setVisibility(View.VISIBLE);
                        updateEligibilityViews(OthersPaymentFragment.amountOption);
                    }
                }

            } else if (OthersPaymentFragment.amountOption == 1) {
                // With the minimum or another amount chosen, a visible rewards row is hidden again
                // by updateEligibilityViews through the non-zero option.
                priceHintItem.setTextContent(getString(R.string.all_amount_title) + totalBillAmount);
                ((LinearLayout) priceSubHintItem).setVisibility(View.GONE);
                if(eligibilityLayout.getVisibility() == View.VISIBLE)
                    updateEligibilityViews(OthersPaymentFragment.amountOption);
            } else if (OthersPaymentFragment.amountOption == 2) {
                priceHintItem.setTextContent(getString(R.string.all_amount_title) + totalBillAmount);
                priceSubHintItem.setTextContent(getString(R.string.min_amount_title) + minPaymentAmount);
                ((LinearLayout) priceSubHintItem).setVisibility(View.VISIBLE);
                if(eligibilityLayout.getVisibility() == View.VISIBLE)
                    updateEligibilityViews(OthersPaymentFragment.amountOption);
            }
            updateAaTaggingState(OthersPaymentFragment.amountOption);
        } else {
            // Reached only with a negative bill, which onCreate clamps but bindBill stores as
            // parsed.
            priceHintItem.setTextContent(getString(R.string.all_amount_title) + totalBillAmount);
            priceSubHintItem.setTextContent(getString(R.string.min_amount_title) + minPaymentAmount);
            ((LinearLayout) priceSubHintItem).setVisibility(View.VISIBLE);
        }
    }

    private void addPtBalance(String name, String points, boolean first) {
        offsetItems.add(new OffsetItem(name, points, first));
    }

    private void requestOneTimeToken(String redeemFlag, String callerName) {
        MFEApiObservable.GetOneTimeTokenListener getOneTimeTokenListener = new MFEApiObservable.GetOneTimeTokenListener() {
            @Override
            public void onSuccess() {
                // Runs after the token arrives: the points in the amount box, with formatting
                // removed, are redeemed at the current ratio and scheme.
                String ratioValue = Double.toString(ratio);
                String amountShow = FormatUtil.cleanDecimalFormat(balanceEditText.getText().toString());
                submitBonusRedeem(schemeId, amountShow, ratioValue);

			}

            @Override
            public void onError(Map<String, String> error) {
                hideLoading();

                // Code and message are read only for handleRedeemError. The first failure goes to
                // ErrorHandler and, if it declines, to an alert; after that any failure leaves the
                // screen through onBackPressed.
                String resultCode = error.get("Code");
                String errorMessage = error.get("Message");
                if (errorRetried) {
                    getActivity().onBackPressed();
                } else {
                    errorRetried = true;
                    if (!ErrorHandler.handleError(error, getActivity()))
                        handleRedeemError(getResources().getString(R.string.fix_error_title), resultCode, errorMessage);
                }
            }
        };
        // The listener is registered on the shared MFEApiObservable before the request is emitted.
        // The request is the Gson JSON of GetOneTimeTokenRequest, sent under its API name.
        MFEApiObservable.getInstance().setGetOneTimeTokenListener(getOneTimeTokenListener);
        GetOneTimeTokenRequest getOneTimeTokenRequest = new GetOneTimeTokenRequest(redeemFlag, callerName);
        RedeemObserverData redeemObserverData = new RedeemObserverData();
        redeemObserverData.apiName = "CCD000114";
        Gson gson = new Gson();
        String reqJson = gson.toJson(getOneTimeTokenRequest);
        redeemObserverData.setReqJson(reqJson);
        RedeemApiObserver.getInstance().apiReqObservable.getReqEmitter().onNext(redeemObserverData);
    }

    private void requestBonusForm() {
        redeemAttempted = true;
        // Without a network only an alert shows. Otherwise the form is requested and the progress
        // loader shown, and bonusFormListener dismisses the loader; a JSONException from building
        // the call is only logged.
        if (!NetworkUtil.isNetworkAvailable(getActivity())) {
            ((ActivityBase) getActivity()).showAlertDialog(getString(R.string.msg_no_available_network),
                    R.string.button_confirm,
                    new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                        }
                    }, true);
        } else {
            try {
                PaymentHttpUtil.callCreditCardBonusForm("A38", bonusFormListener);
                ((ActivityBase) getActivity()).showProgressLoading();
            } catch (JSONException e) {
                LogUtil.debug("OthersPaymentFragment", Log.getStackTraceString(e));
            }
        }
        // ptBalances is emptied right after the call is issued; bonusFormListener assigns a new
        // list from the response.
        if (ptBalances != null) ptBalances.clear();
    }

    private void addNoticeLine(LinearLayout form, String text) {
        if (TextUtils.isEmpty(text)) {
            return;
        }

        if (TextUtils.isEmpty(text)) return;
        // requireActivity throws IllegalStateException if the fragment is detached when a notice
        // arrives.
        SymbolItem item = new SymbolItem(requireActivity());
        item.setTextContent(text);
        form.addView(item);
    }

    private void requestNotice() {
        MFEApiObservable.GetNoticeListener getNoticeListener = new MFEApiObservable.GetNoticeListener() {
            @Override
            public void onSuccess(GetNoticeResponse noticeResponse) {
                // Kept for the information sheet. Errors are dropped, leaving the earlier notice,
                // or null, in place.
                OthersPaymentFragment.this.noticeResponse = noticeResponse;

            }

            @Override
            public void onError(Map<String, String> error) {
                String resultCode = error.get("Code");
                String errorMessage = error.get("Message");
			}
        };
        MFEApiObservable.getInstance().setGetNoticeListener(getNoticeListener);
        GetNoticeRequest getNoticeRequest = new GetNoticeRequest("R04", "Y");
        RedeemObserverData redeemObserverData = new RedeemObserverData();
        redeemObserverData.apiName = "CCD000105";
        Gson gson = new Gson();
        String reqJson = gson.toJson(getNoticeRequest);
        redeemObserverData.setReqJson(reqJson);
        RedeemApiObserver.getInstance().apiReqObservable.getReqEmitter().onNext(redeemObserverData);
    }

    private void submitBonusRedeem(String schemeId, String redeemAmount, String ratio) {
        ((ActivityBase) this.getActivity()).showProgressLoading();
        // The progress loader shown just above is dismissed in both callbacks.
        MFEApiObservable.CreditCardBonusSubmitListener creditCardBonusSubmitListener = new MFEApiObservable.CreditCardBonusSubmitListener() {
            @Override
            public void onSuccess(CreditCardBonusSubmitResponse creditCardBonusSubmitResponse) {
                hideLoading();
                ((ActivityBase) getActivity()).dismissProgressLoading();
                // The payment is verified once the points are redeemed.
                verifyUserData();
            }

            @Override
            public void onError(Map<String, String> error) {
                ((ActivityBase) getActivity()).dismissProgressLoading();
                hideLoading();
                String resultCode = error.get("Code");
                String errorMessage = error.get("Message");
                // Follows the same single-retry rule as requestOneTimeToken and shares
                // errorRetried with it, so one failure in either call uses up the retry for both.
                if (errorRetried) {
                    getActivity().onBackPressed();
                } else {
                    errorRetried = true;
                    if (!ErrorHandler.handleError(error, getActivity()))
                        handleRedeemError(getResources().getString(R.string.fix_error_title), resultCode, errorMessage);
                }
            }
        };
        MFEApiObservable.getInstance().setCreditCardBonusSubmitListener(creditCardBonusSubmitListener);
        // redeemAmount is the point count as plain digits and ratio is the Double.toString text,
        // for example "20400" and "0.1".
        CreditCardBonusSubmitRequest request = new CreditCardBonusSubmitRequest(schemeId, redeemAmount, ratio);
        RedeemObserverData redeemObserverData = new RedeemObserverData();
        redeemObserverData.apiName = "CCD030705";
        Gson gson = new Gson();
        String reqJson = gson.toJson(request);
        redeemObserverData.setReqJson(reqJson);
        RedeemApiObserver.getInstance().apiReqObservable.getReqEmitter().onNext(redeemObserverData);
    }

    private ResponseListener bonusFormListener = new ResponseListener() {
        @Override
        public void onResponse(ResponseResult result) {
            // The loader is closed only while the fragment is attached.
            if (getActivity() != null && isAdded()) {
                ((BankPaymentActivity) requireActivity()).dismissProgressLoading();
            }
            try {
                // A null result or a code other than M0000 takes the else branch. With a null
                // result, getReturnCode throws there and control lands in the catch, which also
                // hides the rewards.
                if (result != null && result.getReturnCode().equals("M0000")) {
                    CreditCardBonusFormResponse response = new Gson().fromJson(result.getBody().toString(), CreditCardBonusFormResponse.class);
                    if(response != null) {
                        eligibleForRewards = true;
                        // The rewards row is re-evaluated only for the total option outside a
                        // retry.
                        if (amountOption == 0)
                            if (!isRedeemRetry)
                                updateEligibilityViews(amountOption);
                        // An empty list throws on get(0) and ends in the catch below. Otherwise
                        // the first scheme is preselected, the picker list rebuilt and the scheme
                        // applied; then the notice is requested and the terms link built with the
                        // applied scheme's URL.
                        ptBalances = response.getPtBalance();
                        selectedSchemeName = ptBalances.get(0).getSchemeName();
                        refreshPtBalances();
                        applySelectedScheme();
                        requestNotice();

                        setupTncLink(tcUrl);

                        // A host reached from account selection sends the select-account tag.
                        // Otherwise the page tag depends on the retry state before any redeem
                        // click; after a click, the other tag is sent only if a redeem was
                        // attempted.
                        if (((BankPaymentActivity) getActivity()).fromSelectAccount)
                            AATaggingLogin.paymentSelectAccount(null);
                        else {
                            if (!redeemClicked) {
                                if (isRedeemRetry)
                                    AATaggingPayment.otherBankPaymentPage(OthersPaymentFragment.tagSubsection2, ":eligible:retry", OthersPaymentFragment.tagSubsection4, null);
                                else
                                    AATaggingPayment.otherBankPaymentPage(":na", ":na", ":na", null);
                            } else {
                                if (redeemAttempted)
                                    AATaggingPayment.dbsPaymentPage(":na", ":na", ":na", null);
                            }
                        }
                    }
                }
                else {
                    String resultCode = result.getReturnCode();
                    String errorMessage = result.getReturnMessage();

                    // A failed form hides every reward view; bindViews bound these before the
                    // request was issued.
                    eligibilityLayout.setVisibility(View.GONE);
                    sbiRewardsLayout.setVisibility(View.GONE);
                    sbiEntryLayout.setVisibility(View.VISIBLE);
                    infoButton.setVisibility(View.GONE);

                    offsetLayout.setVisibility(View.GONE);

                    AATaggingPayment.otherBankPaymentPage(":na", ":na", ":na", null);
                }
            }
            catch (Exception e) {
                e.printStackTrace();
                eligibleForRewards = false;
                // optionRetry takes the hiding branch of updateEligibilityViews.
                updateEligibilityViews(optionRetry);
            }
        }
    };

    private ResponseListener noticeListener = new ResponseListener() {
        @Override
        public void onResponse(ResponseResult result) {
            if (result != null && result.getReturnCode().equals("M0000")) {
                noticeResponse = new Gson().fromJson(result.getBody().toString(), GetNoticeResponse.class);
            } else {
                String resultCode = result.getReturnCode();
                String errorMessage = result.getReturnMessage();
            }
        }
    };

    private ResponseListener verifyResponseListener = new ResponseListener() {
        @Override
        public void onResponse(ResponseResult result) {
            // Answers that arrive after the fragment is detached are dropped.
            if (getActivity() == null) {
                return;
            }
            ((ActivityBase) getActivity()).dismissProgressLoading();
            String returnCode = result.getReturnCode();
            String returnMessage = result.getReturnMessage();

            // The tags are refreshed first, so the sections passed to the host describe the
            // current choice.
            updateAaTaggingState(amountOption);

            if (returnCode.equals("M0000")) {
                // Ticked points take precedence over a retry. The discount text loses its hyphen
                // through FormatUtil and the points box loses its formatting before both go to
                // onRewardsPayment; a discount shown as "-2,040", for instance, loses its leading
                // minus.
                if (rewardsChecked) {
                    String redeemAmount = FormatUtil.removeHyphenFromNumber(formattedAmountView.getText().toString());
                    String remainingAmount = FormatUtil.cleanDecimalFormat(balanceEditText.getText().toString());
                    paymentListener.onRewardsPayment(amountValue, amountSubText, transferAccount, userId, creditCardNo, tagSubsection2, tagSubsection3, tagSubsection4, redeemAmount, schemeId, remainingAmount, Double.toString(ratio), schemeName);
                } else if (isRedeemRetry) {
                    paymentListener.onRedeemRetryPayment(isRedeemRetry, amountValue, amountSubText, transferAccount, userId, creditCardNo, tagSubsection2, tagSubsection3, tagSubsection4, Double.toString(currentAmountDue), Double.toString(redeemedWithPoints), schemeDisplayName);
                } else {
                    paymentListener.onPayment(amountValue, amountSubText, transferAccount, userId, creditCardNo, tagSubsection2, tagSubsection3, tagSubsection4);
                }
            } else {
                // For any other code the page is tagged with the server message, and the shared
                // response error handler shows the error.
                AATaggingPayment.otherBankPaymentPage(tagSubsection2, tagSubsection3, tagSubsection4, returnMessage);
                ResponseListener.handleResponseError(result, (ActivityBase) getActivity());
            }
        }
    };

    private ResponseListener preloginVerifyListener = new ResponseListener() {
        @Override
        public void onResponse(ResponseResult result) {
            if (getActivity() == null) {
                return;
            }
            ((ActivityBase) getActivity()).dismissProgressLoading();
            String returnCode = result.getReturnCode();
            String returnMessage = result.getReturnMessage();

            if (returnCode.equals("M0000")) {
                // The typed card number, without its formatting, is passed along with the other
                // captured values.
                paymentListener.onPreLoginPayment(amountValue, amountSubText, transferAccount, userId, FormatUtil.removeCreditCardFormat(creditCardInput.getContent()), creditCardNo);
            } else {
                AATaggingLogin.paymentSelectAccount(returnMessage);
                ResponseListener.handleResponseError(result, (ActivityBase) getActivity());
            }
        }
    };

    private PaymentCallback paymentListener;

    private String amountValue;
    private String amountSubText;

    /**
     * Starts the login screen by class name with a redirect URI and the IS_STP extra when the
     * toggle is on.
     */
    private View.OnClickListener sbiBannerClick = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            AATaggingLogin.otherBankInputAmtButton();
            UIToggleUtil.INSTANCE.getToggleValue(TOGGLE.SBI, new UIToggleUtil.OnToggleStatusListener() {
                @Override
                public void toggleEnable() {
                    Intent intent = new Intent().setClassName(requireContext(), "com.lorsatix.cardplus.tw.view.login.LoginActivity");
                    intent.setData(Uri.parse("redirect://?redirect=Btn_SSBI"));
                    intent.putExtra("IS_STP", true);
                    requireActivity().startActivity(intent);
                }

                @Override
                public void toggleDisable() {

                }

                @Override
                public void toggleUnderMaintenance() {
                    ((ActivityBase) getActivity()).showAlertDialog(getString(R.string.feature_off_message), R.string.feature_off_CTA,
                            (dialog, which) -> dialog.dismiss(), true);
                }
            });
        }
    };

    private View.OnClickListener nextStepClick = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // The amount, its label and the account are captured here and reused by the verify
            // calls and the host callbacks; amountValue is a double's text, such as "1500.0".
            amountValue = String.valueOf(amountInput.getAmount());
            amountSubText = amountInput.getTextSubContent();
            transferAccount = accountInput.getContent();
            // 100,000 itself passes; 100,000.01 shows the limit alert and stops here.
            if (amountInput.getAmount() > 100000.0) {
                ((ActivityBase) getActivity()).showAlertDialog(getString(R.string.alert_price_greater_than_100000),
                        R.string.button_confirm,
                        new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                            }
                        },true);
            }else if (fromPreLogin) {
                verifyPreloginPayment();
            } else {
                // OmniApplication.CurrentPaymentAmount must hold an integer string or parseInt
                // throws NumberFormatException; a positive value asks through showPaymentDialog
                // first.
                int paymentAmount = Integer.parseInt(OmniApplication.CurrentPaymentAmount);

                if (paymentAmount > 0) {
                    showPaymentDialog(getString(R.string.dialog_title_payment), getString(R.string.dialog_title_description), getString(R.string.dialog_button1_text), getString(R.string.dialog_button2_text));
                } else {
                    redeemOrVerify();
                }
            }
        }
    };

    /**
     * With the points offset ticked, its confirmation (SolvoTiaFragment2) comes first: its answer
     * (request code 100) redeems the points, and the payment is verified after that.
     */
    private void redeemOrVerify() {
        if (rewardsChecked) {
            // The discount text shown in the box is handed to the confirmation.
            rewardFragment.askPaymentOffset(getParentFragmentManager(), formattedAmountView.getText().toString());
        } else {
            verifyUserData();
        }
    }

    /**
     * Uses the bankInfo stored by bindBankInfo. With points ticked it sends remainingAmount with
     * its formatting removed, otherwise the amount captured on the next click; the answer goes to
     * verifyResponseListener.
     */
    private void verifyUserData() {
        if (!NetworkUtil.isNetworkAvailable(getActivity())) {
            ((ActivityBase) getActivity()).showAlertDialog(getString(R.string.msg_no_available_network),
                    R.string.button_confirm,
                    new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                        }
                    }, true);
        } else {
            try {
                if(rewardsChecked) {
                    PaymentHttpUtil.verifyUserDataForOtherBankPayment(bankInfo.getBankNO(), transferAccount, FormatUtil.getDecimalFormatString(remainingAmount), verifyResponseListener);
                } else {
                    PaymentHttpUtil.verifyUserDataForOtherBankPayment(bankInfo.getBankNO(), transferAccount, amountValue, verifyResponseListener);
                }
                ((ActivityBase) getActivity()).showProgressLoading();
            } catch (JSONException e) {
                LogUtil.debug("OthersPaymentFragment", Log.getStackTraceString(e));
            }
        }
    }

    private void verifyPreloginPayment() {
        if (!NetworkUtil.isNetworkAvailable(getActivity())) {
            ((ActivityBase) getActivity()).showAlertDialog(getString(R.string.msg_no_available_network),
                    R.string.button_confirm,
                    new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                        }
                    }, true);
        } else {
            try {
                // The pre-login verify also sends the user ID and answers through
                // preloginVerifyListener.
                PaymentHttpUtil.verifyUserDataForPreloginPayment(userId, bankInfo.getBankNO(), transferAccount, amountValue, preloginVerifyListener);
                ((ActivityBase) getActivity()).showProgressLoading();
            } catch (JSONException e) {
                LogUtil.debug("OthersPaymentFragment", Log.getStackTraceString(e));
            }
        }
    }

    private void init() {
        Bundle bundle = new Bundle();
        bundle.putString("fromFragment", "SolvoTiaFragment");
        rewardFragment = SolvoTiaFragment2.newInstance(getActivity(), bundle);
        // Target code 100 is what brings the confirmation's answer back to onActivityResult.
        rewardFragment.setTargetFragment(this, 100);

        // Defaults until the bonus form answers: the mile scheme's id and label, which
        // applySelectedScheme later replaces.
        schemeId = "MP001";

        if (getActivity() != null) {
            milePointsLabel = getResources().getString(R.string.mile_points);
            bonusPointsLabel = getResources().getString(R.string.bonus_points);
            cashPointsLabel = getResources().getString(R.string.cash_points);
            pointsLabel = getResources().getString(R.string.p_points);
        }

        schemeName = milePointsLabel;
        selectedSchemeName = schemeName;

        // Saved so that enableAmountEditing can restore the editing look after resetAmountFocus
        // and validateAmountInput replace the background.
        defaultEditBackground = balanceEditText.getBackground();

        offsetSourceView.setOnClickListener(openSourceSheetListener());
        offsetArrow.setOnClickListener(openSourceSheetListener());
        // IME key presses and editor actions both go through handleEditorAction, which reads the
        // int as either a key code or an action id.
        balanceEditText.setKeyImeChangeListener(new CurrentBalanceEditText.KeyImeChangeListener() {
            @Override
            public void onKeyImeChange(int keyCode, KeyEvent event) {
                handleEditorAction(keyCode);
            }
        });
        balanceEditText.setOnEditorActionListener(this::onEditorAction3);
        balanceEditText.getViewTreeObserver().addOnGlobalLayoutListener(this::onLayoutShowKeyboard);
        balanceEditText.setOnClickListener(this::onAmountClicked);
        editButton.setOnClickListener(this::onEditIconClicked);
        // The account field's editor action is also routed to handleEditorAction, the same
        // handling as the balance box.
        accountInput.setOnActionListener(new InputTextView.OnEditorActionListener() {
            @Override
            public void onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (fromPreLogin)
                    isEnableNextButton();
                else
                    handleEditorAction(actionId);
            }
        });
        // This replaces the action listener that onCreateView set on the same field, so the editor
        // action now re-checks the next button.
        amountInput.setOnActionListener(new InputTextView.OnEditorActionListener() {
            @Override
            public void onEditorAction(TextView v, int actionId, KeyEvent event) {
                isEnableNextButton();
            }
        });
        creditCardInput.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                isEnableNextButton();
            }
        });

        Drawable thumb = getResources().getDrawable(R.drawable.sb_thumb);
        amountSeekBar.setThumbDrawable(thumb);
        // Elevation is set only on API 21 and later, where View.setElevation exists.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            amountSeekBar.setElevation(10);
        }
        amountSeekBar.setOnSeekChangeListener(new OnSeekChangeListener() {
            @Override
            public void onStartTrackingTouch(TickSeekBar seekBar) {
                // When a drag starts with the box at exactly maxPtAmount or minPtAmount, the
                // slider first snaps to 100 or 0. The unformatted text is compared with the int's
                // decimal string.
                if (FormatUtil.cleanDecimalFormat(balanceEditText.getText().toString()).equals(String.valueOf(maxPtAmount))) {
                    seekBar.setProgress(100);
                } else if (FormatUtil.cleanDecimalFormat(balanceEditText.getText().toString()).equals(String.valueOf(minPtAmount))) {
                    seekBar.setProgress(0);
                }
            }

            @Override
            public void onSeeking(SeekBarParams params) {
                if (suppressSeekCallback) {
                    suppressSeekCallback = false;
                } else {
                    setScreenValueBySeekBar(params.getProgress());
                }
            }

            @Override
            public void onStopTrackingTouch(TickSeekBar seekBar) {
                // Only the first drag end of the fragment is tagged.
                if (firstSeekChange) {
                    firstSeekChange = false;
                    updateAaTaggingState(amountOption);
                    AATaggingPayment.otherBankPaymentButtonEvents(tagSubsection2, tagSubsection3, tagSubsection4, "btnSlideBar");
                }
            }
        });
    }

    private void isEnableNextButton() {
        // All three must hold: a bank code shown, a non-empty amount above 0 and a non-empty
        // account. An amount of "0", for example, keeps the button disabled.
        boolean bEnable = (bankNoView != null && !bankNoView.getText().toString().isEmpty()) &&
                (!TextUtils.isEmpty(amountInput.getContent()) && amountInput.getAmount() > 0) &&
                (accountInput.getContent() != null && !accountInput.getContent().isEmpty());
        if (fromPreLogin) {
            bEnable &= creditCardInput.isValid();
        }
        nextButton.setEnabled(bEnable);
    }

    private View.OnClickListener redeemClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // paymentListener must be set through setPaymentListener first, or this throws
            // NullPointerException.
            paymentListener.onRedeemRequested();
            redeemClicked = true;
        }
    };

    private InputTextView.FinishEditListener amountFinishListener = new InputTextView.FinishEditListener() {
        @Override
        public void OnFinish() {
            // Runs when the amount, account or card field finishes editing: the summary amount is
            // refreshed, then the next button re-checked.
            updateAmountText();
            isEnableNextButton();
        }
    };

    private void showKeyboard() {
        if (inputMethodManager == null) {
            inputMethodManager = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
            // toggleSoftInput flips the keyboard's state; the null check keeps it from toggling
            // again while this code already holds the manager.
            inputMethodManager.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }

    private void hideKeyboard() {
        try {
            // Clearing the manager after hiding lets the next showKeyboard toggle again; any
            // exception is only logged.
            if(inputMethodManager != null && getActivity().getCurrentFocus() != null){
                inputMethodManager.hideSoftInputFromWindow(getActivity().getCurrentFocus().getWindowToken(), 0);
                inputMethodManager = null;
            }
        } catch (Exception e) {
            Log.d("closeSoftKeypad", "exception");
        }
    }

    private void updateAaTaggingState(int amountOption) {
        // Example: option 0 with a zero bill gives other_amt, not_eligible and na; option 0 with a
        // bill gives total_amt plus the sections from updateRewardTagState; option 1 gives
        // min_amt. Any unlisted value, such as optionRetry, leaves the sections unchanged.
        switch(amountOption) {
            case 0:
                if(totalBillAmount == 0) {
                    tagSubsection2 = ":other_amt";
                    tagSubsection3 = ":not_eligible";
                    tagSubsection4 = ":na";
                    return;
                }
                tagSubsection2 = ":total_amt";

                updateRewardTagState();
                return;
            case 1:
                tagSubsection2 = ":min_amt";
                tagSubsection3 = ":not_eligible";
                tagSubsection4 = ":na";
                return;
            case 2:
                tagSubsection2 = ":other_amt";
                tagSubsection3 = ":not_eligible";
                tagSubsection4 = ":na";
                return;
        }
    }

    private void openUrl(String url) {
        Uri uri = Uri.parse(url);
        // The URL is handed to whichever app views it through ACTION_VIEW.
        startActivity(new Intent(Intent.ACTION_VIEW, uri));
    }

    private View.OnClickListener openSourceSheetListener() {
        // The bundle is built when init creates the listener and holds the offsetItems list under
        // "sourceList"; later rebuilds clear and refill that same list rather than replacing it.
        Bundle bundle = new Bundle();
        bundle.putSerializable("sourceList",offsetItems);
        return view -> openSourceSheet(bundle, view);
    }

    private void openSourceSheet(Bundle bundle, View view) {
        showIrSourceDialog(bundle);
    }

    public static OthersPaymentFragment newInstanceForRedeemRetry(String totalBillAmount, String currentAmountDue,
                                                                  String redeemedWithPoints, boolean isRedeemRetry,
                                                                  String schemeName, String subsection2,
                                                                  String subsection3, String subsection4) {
        // The minimum comes from OmniApplication.sBillOverview rather than a parameter, and every
        // amount is parsed with Double.valueOf, which throws on non-numeric text. No user ID is
        // passed, so onCreate uses the logged-in user's ID.
        Bundle args = new Bundle();
        args.putBoolean("ARG_FROM_PER_LOGIN", false);
        args.putDouble("ARG_MIN_PAID", Double.valueOf(OmniApplication.sBillOverview.getAmtMinPayment()));
        args.putDouble("TOTAL_BILL_AMOUNT", Double.valueOf(totalBillAmount));
        args.putDouble("AMOUNT_CURRENT_DUE", Double.valueOf(currentAmountDue));
        args.putDouble("AMOUNT_REDEEMED_WITH_POINTS", Double.valueOf(redeemedWithPoints));
        args.putBoolean("IS_REDEEM_RETRY", isRedeemRetry);
        args.putString("SCHEME_NAME", schemeName);
        args.putString("ARGS_AATAGGING_SUBSECTION2", subsection2);
        args.putString("ARGS_AATAGGING_SUBSECTION3", subsection3);
        args.putString("ARGS_AATAGGING_SUBSECTION4", subsection4);
        OthersPaymentFragment fragment = new OthersPaymentFragment();
        fragment.setArguments(args);
        return fragment;
    }

    public static OthersPaymentFragment newInstanceWithLimits(boolean isPreLogin, String maxRepayment,
                                                              String minRepayment, String rewardMinRepayment,
                                                              String userId) {
        // Serves both login states; onCreate reads the user ID argument only when isPreLogin is
        // true.
        Bundle args = new Bundle();
        args.putBoolean("ARG_FROM_PER_LOGIN", isPreLogin);
        args.putDouble("ARG_MAX_PAID", Double.valueOf(maxRepayment));
        args.putDouble("ARG_MIN_PAID", Double.valueOf(minRepayment));
        args.putDouble("ARG_REWARD_MIN_PAYMENT_AMOUNT", Double.valueOf(rewardMinRepayment));
        args.putString("ARG_USER_ID", userId);
        lastInstance = new OthersPaymentFragment();
        lastInstance.setArguments(args);
        return lastInstance;
    }

    public static OthersPaymentFragment newInstanceWithRewardMin(String maxRepayment,
                                                                 String minRepayment, String rewardMinRepayment) {
        Bundle args = new Bundle();
        args.putBoolean("ARG_FROM_PER_LOGIN", false);
        args.putDouble("ARG_MAX_PAID", Double.valueOf(maxRepayment));
        args.putDouble("ARG_MIN_PAID", Double.valueOf(minRepayment));
        // An empty reward minimum leaves the argument out, so rewardMinPayment stays 0 and any
        // positive bill with a billMinusMin of 0 or more offers the rewards row.
        if(!rewardMinRepayment.equals(""))
            args.putDouble("ARG_REWARD_MIN_PAYMENT_AMOUNT", Double.valueOf(rewardMinRepayment));
        lastInstance = new OthersPaymentFragment();
        lastInstance.setArguments(args);
        return lastInstance;
    }

    private boolean onEditorAction3(TextView v, int actionId,
                                    KeyEvent event) {
        handleEditorAction(actionId);
        // Returning false leaves the event unconsumed, so the editor's default action handling
        // still runs.
        return false;
    }

    private void handleEditorAction(int actionId) {
        // Back or a null action closes the edit without touching the keyboard, while Done or Enter
        // hides the keyboard first. In both cases the typed points are validated only once the
        // scheme list has arrived.
        if (actionId == KeyEvent.KEYCODE_BACK || actionId == EditorInfo.IME_NULL) {
            // 關閉編輯並加千分位符號
            resetAmountFocus();
            if (eligibleForRewards)
                validateAmountInput();
            inputMethodManager = null;

        } else if (actionId == EditorInfo.IME_ACTION_DONE || actionId == KeyEvent.KEYCODE_ENTER) {
            if (inputMethodManager != null) {
                hideKeyboard();
            } else {
                // Without a stored manager one is fetched, and the keyboard is hidden only if the
                // IME is active.
                inputMethodManager =
                        (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
                if (inputMethodManager.isActive()) hideKeyboard();
            }
            resetAmountFocus();
            if (eligibleForRewards)
                validateAmountInput();
        }
    }

    private void resetAmountFocus() {
        // Restores the read-only look: edit icon back, slider usable again, background and padding
        // removed.
        balanceEditText.clearFocus();
        editButton.setVisibility(View.VISIBLE);
        amountSeekBar.setEnabled(true);
        balanceEditText.setBackground(null);
        balanceEditText.setPadding(0, 0, 0, 0);
    }

    private void onLayoutShowKeyboard() {
        // Runs on every global layout of the box. It sends the edit tag only the first time the
        // IME is active on the box while no manager is stored; the local manager shadows the field
        // and is not kept.
        if(inputMethodManager == null && getActivity() != null){
            InputMethodManager inputMethodManager = (InputMethodManager)requireActivity().getSystemService(Context.INPUT_METHOD_SERVICE);

            if (inputMethodManager.isActive(balanceEditText)) {
                Log.d("TestKeyboard", "First Time Show");
                if (firstEditClick) {
                    firstEditClick = false;
                    AATaggingPayment.otherBankPaymentButtonEvents(tagSubsection2, tagSubsection3, tagSubsection4, "btnEditAmount");
                }
            }
        }
    }

    private void onAmountClicked(View view) {
        Log.d("btneditamount", "clicked");
        // Shares firstEditClick with the icon and the layout listener, so btnEditAmount is tagged
        // once, whichever path comes first.
        if (firstEditClick) {
            firstEditClick = false;
            AATaggingPayment.otherBankPaymentButtonEvents(tagSubsection2, tagSubsection3, tagSubsection4, "btnEditAmount");
        }
        enableAmountEditing();
    }
    private void onEditIconClicked(View view) {
        if (firstEditClick) {
            firstEditClick = false;
            AATaggingPayment.otherBankPaymentButtonEvents(tagSubsection2, tagSubsection3, tagSubsection4, "btnEditAmount");
        }
        enableAmountEditing();
    }

    /**
     * The rewards-row counterpart of the instalment entry click set up in onCreateView, with the
     * same toggle handling and tag.
     */
    private void onStatementClicked(View view) {
        AATaggingPayment.otherBankPaymentButtonEvents(tagSubsection2, tagSubsection3, tagSubsection4, "btnStatementSBI");
        UIToggleUtil.INSTANCE.getToggleValue(TOGGLE.SBI, new UIToggleUtil.OnToggleStatusListener() {
            @Override
            public void toggleEnable() {
                if (AppConstants.INSTANCE.getMASTER_CONTRACT_FLAG().equalsIgnoreCase("Y")) {
                    Intent intent1 = new Intent();
                    intent1.putExtra("ISFROMPAYMENT", true);
                    intent1.setClass(getActivity(), BilledInstallmentActivity.class);
                    getActivity().startActivity(intent1);
                    getActivity().finish();
                }else {
                    Intent intent = new Intent(requireContext(), MainActivity.class);
                    intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    intent.putExtra("extra_go_page_tag", "TabInstallment");
                    requireActivity().startActivity(intent);
                }
            }

            @Override
            public void toggleDisable() {

            }

            @Override
            public void toggleUnderMaintenance() {
                ((ActivityBase) getActivity()).showAlertDialog(getString(R.string.feature_off_message), R.string.feature_off_CTA,
                        (dialog, which) -> dialog.dismiss(), true);
            }
        });
    }

    private void enableAmountEditing() {
        // The slider is disabled while typing so it cannot overwrite the box; the original
        // background and the extra right and bottom padding mark the editing state.
        editButton.setVisibility(View.INVISIBLE);
        balanceEditText.setEnabled(true);
        balanceEditText.setSelection(balanceEditText.getText().length());
        balanceEditText.setCursorVisible(true);
        balanceEditText.requestFocus();
        balanceEditText.setBackground(defaultEditBackground);
        amountSeekBar.setEnabled(false);
        balanceEditText.setPadding(0, 0, 80, 20);
        showKeyboard();
    }

    /**
     * Forces the typed points into the range from minPtAmount to the computed maximum and rounds
     * them down to a multiple of ptUnit, or up to the first multiple at or above minPtAmount. It
     * then redraws the slider, the discount and the remaining due from the corrected value. Any
     * correction shows the red underline and the error hint, and a value already in range and on a
     * unit step clears them.
     */
    private void validateAmountInput() {
        suppressSeekCallback = true;
        amountOutOfRange = false;
        // Example with minimum 1,000, unit 300 and cap 39,900: typing 500 becomes 1,000, then 900
        // and then 1,200, shown in red. Typing 20,450 rounds down to 20,400, also red, and typing
        // 20,400 stays and clears the hint.
        long dataInput = FormatUtil.cleanDecimalFormatWithLong(balanceEditText.getText().toString());
        long maxValue = computeMaxPoints(maxPtAmount, totalBillAmount, ratio, ptUnit, minPaidAmount);
        if (dataInput < minPtAmount) {
            dataInput = minPtAmount;
            amountOutOfRange = true;
            errorHintView.setVisibility(View.VISIBLE);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                balanceEditText.setBackgroundDrawable(getContext().getDrawable(R.drawable.bg_bottom_red_line));
            }
        } else if (dataInput > maxValue) {
            amountOutOfRange = true;
            errorHintView.setVisibility(View.VISIBLE);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                balanceEditText.setBackgroundDrawable(getContext().getDrawable(R.drawable.bg_bottom_red_line));
            }
            dataInput = maxValue;
        }

        if (dataInput % ptUnit == 0) {
            if (amountOutOfRange) {
                errorHintView.setVisibility(View.VISIBLE);
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                    balanceEditText.setBackgroundDrawable(getContext().getDrawable(R.drawable.bg_bottom_red_line));
                }
            } else {
                errorHintView.setVisibility(View.GONE);
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                    balanceEditText.setBackgroundDrawable(getContext().getDrawable(R.drawable.bg_bottom_line));
                }
            }
        } else {
            dataInput = (dataInput / ptUnit) * ptUnit;
            if (dataInput < minPtAmount) dataInput += ptUnit;
            errorHintView.setVisibility(View.VISIBLE);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                balanceEditText.setBackgroundDrawable(getContext().getDrawable(R.drawable.bg_bottom_red_line));
            }
        }
        // Example: (20,400 − 1,000) / (39,900 − 1,000) × 100 is about 49.87. When the cap and the
        // value both equal minPtAmount, 0/0 gives NaN and the slider is left where it is.
        float progress = (float) (dataInput - minPtAmount) / (float) (maxValue - minPtAmount) * 100;
        if (!Float.isNaN(progress)) {
            amountSeekBar.setProgress(progress);
        }
        balanceEditText.setText(FormatUtil.toDecimalFormat(getActivity(), dataInput, false));
        // The discount is points times ratio cut to int, shown with a leading minus, and the
        // remaining due is the bill minus that discount. Example: 20,400 points at 0.1 on a 5,000
        // bill give -2,040 and NT$ 2,960.
        formattedAmountView.setText("-" + FormatUtil.toDecimalFormat(getActivity(), (int)(dataInput * ratio), false));
        remainingAmount = FormatUtil.toDecimalFormat(getActivity(), totalBillAmount - (int) (dataInput * ratio), false);
        lastPointView.setText(String.format("NT$ %s ", remainingAmount));
    }

    private int maxSlider = 0;

    private void setScreenValue() {
        // Each scheme change starts at the maximum: slider at 100, the box at the cap, and the
        // balance, remaining due and exchange rule filled in.
        amountSeekBar.setProgress(100);
        int maxValue = computeMaxPoints(maxPtAmount, totalBillAmount, ratio, ptUnit, minPaidAmount);
        balanceEditText.setText(FormatUtil.toDecimalFormat(getActivity(),maxValue, false));
        formattedAmountView.setText("-" + FormatUtil.toDecimalFormat(getActivity(), (int)(maxValue * ratio), false));
        offsetSourceView.setText(selectedSchemeName);
        myPointsView.setText(String.format("我的點數: %s ", AmountFormatter.formatPoints(ptAmount)));
        remainingAmount = FormatUtil.toDecimalFormat(getActivity(), totalBillAmount - (int) (maxValue * ratio), false);
        lastPointView.setText(String.format("NT$ %s ", remainingAmount));
        // minPtAmount and ptUnit, formatted as points, are the rule text's two arguments.
        exchangeRuleView.setText(String.format(getResources().getString(R.string.exchange_rule), AmountFormatter.formatPoints(String.valueOf(minPtAmount)), AmountFormatter.formatPoints(String.valueOf(ptUnit))));
    }

    /**
     * Dragging clears the red underline and the error hint, then writes the value from the
     * progress.
     */
    private void setScreenValueBySeekBar(int progress) {
        errorHintView.setVisibility(View.GONE);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            balanceEditText.setBackgroundDrawable(getContext().getDrawable(R.drawable.bg_bottom_line));
        }
        int maxValue = computeMaxPoints(maxPtAmount, totalBillAmount, ratio, ptUnit, minPaidAmount);
        // Example: minimum 1,000, cap 39,900 and progress 50 give 1,000 + 38,900 × 50 / 100 =
        // 20,450, rounded down to 20,400 with unit 300. The multiplication is done in int before
        // the division.
        int points = minPtAmount + ((maxValue - minPtAmount) * progress / 100);
        if (points % ptUnit != 0) {
            points = (points / ptUnit) * ptUnit;
            if (points < minPtAmount) points += ptUnit;
        }
        balanceEditText.setText(FormatUtil.toDecimalFormat(getActivity(), points, false));
        formattedAmountView.setText("-" + FormatUtil.toDecimalFormat(getActivity(), (int)(points * ratio), false));
        remainingAmount = FormatUtil.toDecimalFormat(getActivity(), totalBillAmount - (int) (points * ratio), false);
        lastPointView.setText(String.format("NT$ %s ", remainingAmount));
    }

    /**
     * Lowers the scheme's maximum points when their value would exceed the bill minus its minimum
     * payment, then rounds the lowered count down to a multiple of ptUnit.
     */
    private int computeMaxPoints(int maxPtAmount, double totalBillAmount, double ratio, int ptUnit, double minPaidAmount)
    {
        int maxValue = maxPtAmount;
        double max = maxValue * ratio;
        double remaining = max + minPaidAmount - totalBillAmount;
        // Example: 50,000 points at 0.1 are worth 5,000 against 5,000 − 1,000 = 4,000, so
        // remaining is 1,000 and 10,000 points come off, giving 40,000; with unit 300 the
        // remainder of 100 leaves 39,900. When the value fits, the scheme maximum is returned
        // unrounded.
        if (max > (totalBillAmount - minPaidAmount))
        {
            maxValue -= (int) (remaining / ratio);
            int remainder = maxValue % ptUnit;
            if(remainder != 0)
                maxValue -= remainder;
        }
        return maxValue;
    }

    private void showInformationBottomDialog() {
        BottomSheetDialog bottomDialog = new BottomSheetDialog(requireActivity(), R.style.BottomSheetDialog);
        View informationView = LayoutInflater.from(getActivity()).inflate(R.layout.information_bottom_sheet_cardplus, null);
        informationView.findViewById(R.id.view_bsHandler).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                bottomDialog.dismiss();
            }
        });
        handleInformationList(informationView);

        bottomDialog.setContentView(informationView);

        bottomDialog.setCancelable(true);
        bottomDialog.setCanceledOnTouchOutside(true);

        // Bottom sheet takes 70% of the screen height
        ViewGroup.LayoutParams lParam = informationView.getLayoutParams();
        int height = (int) (getResources().getDisplayMetrics().heightPixels * 0.7);
        lParam.height = height;
        informationView.setLayoutParams(lParam);

        // The sheet behaviour is taken from the content's parent, which exists only after
        // setContentView; its peek height is 50 pixels more than the content height.
        BottomSheetBehavior behavior = BottomSheetBehavior.from((View) informationView.getParent());
        behavior.setPeekHeight(height + 50);

        bottomDialog.show();
    }

    private void bindViews(View view) {
        amountSeekBar = view.findViewById(R.id.others_seekBar);
        offsetSourceView = view.findViewById(R.id.tvOffsetSource);
        offsetArrow = view.findViewById(R.id.ivOffsetArrow);
        myPointsView = view.findViewById(R.id.textViewMyPoint);
        lastPointView = view.findViewById(R.id.textLastPoint);
        exchangeRuleView = view.findViewById(R.id.textExchangeRule);
        tncLink = view.findViewById(R.id.rewards_tnc);
        discountPointsView = view.findViewById(R.id.tv_discount_points_redeemed);
        discountSchemeView = view.findViewById(R.id.tv_discount_scheme);
        remainingTotalView = view.findViewById(R.id.tv_remaining_total_due);
        errorHintView = view.findViewById(R.id.err_hint);
        formattedAmountView = view.findViewById(R.id.tvCurrentFormattedAmount);
        balanceEditText = view.findViewById(R.id.etCurrencyBalance);
        eligibilityCheckbox = view.findViewById(R.id.eligibility_checkbox);
        offsetLayout = view.findViewById(R.id.offset_lyt);
        editButton = view.findViewById(R.id.editButton);
        offsetLayoutRetry = view.findViewById(R.id.lyt_payment_retry);
        // A retry shows the summary of the earlier redeem and hides the amount selector button.
        // The terms link is built with whatever tcUrl holds, as no scheme is applied on this path.
        if (isRedeemRetry) {
            offsetLayoutRetry.setVisibility(View.VISIBLE);
            ((TextView) discountSchemeView).setText(getString(R.string.redeem_discount, schemeDisplayName));
            ((TextView) discountPointsView).setText(FormatUtil.toDecimalFormat(getActivity(), redeemedWithPoints, true));
            ((TextView) remainingTotalView).setText(FormatUtil.toDecimalFormat(getActivity(), currentAmountDue, true));
            setupTncLink(tcUrl);
            amountInput.setmHasSelectButton(false);
        } else {
            offsetLayoutRetry.setVisibility(View.GONE);
            // Only a non-retry fragment wires the points slider, the amount box and the source
            // picker.
            init();
        }
        eligibilityCheckbox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Ticking shows the offset box and terms, then checks the points toggle. Under
                // maintenance an alert shows and its button unticks the box, which runs this
                // listener again with false; otherwise nothing more happens. The tags are
                // refreshed either way.
                if (isChecked) {
                    rewardsChecked = true;
                    offsetLayout.setVisibility(View.VISIBLE);
                    ((TextView) tncLink).setVisibility(View.VISIBLE);

                    UIToggleUtil.INSTANCE.getToggleValue(TOGGLE.REWARDS_POINTS_BLOCK_CODE, new UIToggleUtil.OnToggleStatusListener() {
                        @Override
                        public void toggleEnable() {

                        }

                        @Override
                        public void toggleDisable() {
                        }

                        @Override
                        public void toggleUnderMaintenance() {
                            ((ActivityBase) requireActivity()).showAlertDialog(getString(R.string.feature_off_message), R.string.feature_off_CTA,
                                    new DialogInterface.OnClickListener() {
                                        @Override
                                        public void onClick(DialogInterface dialog, int which) {
                                            dialog.dismiss();
                                            eligibilityCheckbox.setChecked(false);
                                        }
                                    }, true);
                        }
                    });

                } else {
                    rewardsChecked = false;
                    offsetLayout.setVisibility(View.GONE);
                    ((TextView) tncLink).setVisibility(View.GONE);
                }
                updateAaTaggingState(amountOption);
            }
        });
    }

    /**
     * Implemented by the host. After a successful verify, verifyResponseListener or
     * preloginVerifyListener calls exactly one payment method, and the animation button calls
     * onRedeemRequested.
     */
    public interface PaymentCallback{
        void onRedeemRetryPayment(boolean isRebateRetry, String amount, String amount_sub_text, String accountNo, String userId, String loginCardNo
                , String amountPaidOption, String noRewardsChosenAATag, String pointsPrioritySRCAATag, String discountedTotalCurrentDue
                , String rewardPtsDiscountAmt, String rewardProgramName);

        void onPayment(String amount, String amount_sub_text, String accountNo, String userId, String loginCardNo
                , String amountPaidOption, String noRewardsChosenAATag, String pointsPrioritySRCAATag);

        void onPreLoginPayment(String amount, String amount_sub_text, String accountNo, String userId, String redeemCardNo, String loginCardNo);

        void onRewardsPayment(String amount, String amount_sub_text, String accountNo, String userId, String loginCardNo
                , String amountPaidOption, String noRewardsChosenAATag, String pointsPrioritySRCAATag, String rewardPtsDiscountAmt, String rewardId, String discountedTotalCurrentDue, String rewardRatio, String rewardName);

        void onRedeemRequested();
    }

    /**
     * Lets the host mark a redeem attempt, so the next bonus-form answer after a redeem click
     * sends the other page tag.
     */
    public void markRedeemAttempted() {
        redeemAttempted = true;
    }

    public void setPaymentListener(PaymentCallback listener) {
        paymentListener = listener;
    }

    public void bindBankInfo(OtherBankListResponse responseInfo) {
        // Stores the bank for the verify calls and fills in its name and code; isEnableNextButton
        // checks that code text.
        bankInfo = responseInfo;
        bankNameView.setText(responseInfo.getBankName());
        bankNoView.setText(getString(R.string.code) + responseInfo.getBankNO());

        loadingAnimation.stop();
        animationButton.setBackgroundResource(android.R.color.transparent);

        // A non-empty icon string is decoded into the image. Otherwise the first character of the
        // bank name is shown over a white button background.
        if(!TextUtils.isEmpty(responseInfo.getBankIcon())) {
            Bitmap b = BitmapLoadUtil.decodeBitmap(responseInfo.getBankIcon());
            paymentLeftImage.setImageBitmap(b);
            paymentLeftText.setVisibility(View.GONE);
        }else {
            paymentLeftImage.setImageResource(R.drawable.bg_payment_upside_button_white);
            String bankNameShort = responseInfo.getBankName().substring(0, 1);
            paymentLeftText.setText(bankNameShort);
            paymentLeftText.setVisibility(View.VISIBLE);
        }

        // Re-checks the next button and closes the keyboard. Then a retry hides the reward views,
        // and a logged-in payment re-evaluates them for the current option.
        isEnableNextButton();
        hideKeyboard();

        if (isRedeemRetry) {
            updateEligibilityViews(optionRetry);
        }
        else if (!fromPreLogin) {
            updateEligibilityViews(amountOption);
        }
    }

    private void handleInformationList(View view) {
        RecyclerView infoView = view.findViewById(R.id.recycler);

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity());
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        infoView.setLayoutManager(linearLayoutManager);
        InformationAdapter adapter = new InformationAdapter();
        infoView.setAdapter(adapter);

        try {
            // Lines follow the same order as addNoticeItems but are not trimmed. A null
            // noticeResponse throws here and is caught, so the sheet shows no lines.
            List myIntList = new ArrayList<String>();
            if (!TextUtils.isEmpty(noticeResponse.getConStart()))
                myIntList.add(noticeResponse.getConStart());


            for (NoteListData d : noticeResponse.getNoteList()) {
                if (!TextUtils.isEmpty(d.getContent())) {
                    myIntList.add(d.getContent());
                }
            }
            if (!TextUtils.isEmpty(noticeResponse.getConEnd()))
                myIntList.add(noticeResponse.getConEnd());
            adapter.setData(myIntList);
            adapter.notifyDataSetChanged();
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    public void showPaymentDialog(String title, String description, String button1, String button2) {
        // Back and outside taps cannot cancel it, so one of its two buttons must close it. The top
        // button continues with redeemOrVerify, and the bottom one calls the host's
        // EmptyCallback.onEvent.
        customDialog = new Dialog(getContext(), android.R.style.ThemeOverlay_Material_Dialog_Alert);
        customDialog.setContentView(R.layout.custom_dialog);
        customDialog.setCancelable(false);
        TextView tvDialogTitle = customDialog.findViewById(R.id.custom_dialog_tv_title);
        TextView tvDialogDescription = customDialog.findViewById(R.id.custom_dialog_tv_content);
        TextView btnDialog1 = customDialog.findViewById(R.id.custom_dialog_btn_top);
        TextView btnDialog2 = customDialog.findViewById(R.id.custom_dialog_btn_bottom);
        tvDialogTitle.setText(title);
        tvDialogDescription.setText(description);
        btnDialog1.setText(button1);
        btnDialog2.setText(button2);
        btnDialog1.setOnClickListener(view -> onDialogTopClicked(view));
        btnDialog2.setOnClickListener(view -> onDialogBottomClicked(view));
        Window window = customDialog.getWindow();
        window.setBackgroundDrawable(getResources().getDrawable(R.drawable.bg_transparent));
        // A new Dialog is created on every call; only the new one is checked before showing.
        if (!customDialog.isShowing()) {
            customDialog.show();
        }
    }

    private void onDialogTopClicked(View view) {
        customDialog.dismiss();
        redeemOrVerify();
    }

    private void onDialogBottomClicked(View view) {
        customDialog.dismiss();
        activityListener.onEvent();
    }

    private void updateRewardTagState() {

        // A retry is tagged first and leaves tagSubsection4 unchanged. An eligible payment with
        // the box ticked gets the cash rebate section plus the scheme's point tag, and unticked
        // gets na; an ineligible one gets not_eligible and na.
        if (isRedeemRetry) {
            tagSubsection3 = ":eligible:retry";
        } else if (eligibleForRewards) {
            if (eligibilityCheckbox.isChecked()) {
                tagSubsection3 = ":eligible:cash_rebate";
                updatePointTag();
            } else {
                tagSubsection3 = ":eligible:na";
                tagSubsection4 = ":na";
            }
        } else {
            tagSubsection3 = ":not_eligible";
            tagSubsection4 = ":na";
        }
    }

    private void updatePointTag() {
        // Built from schemeId, so it follows the scheme applied last.
        tagSubsection4 = ":" + AATaggingInstantRewardPage.getPointTag(schemeId);
    }

    private void showIrSourceDialog(Bundle bundle) {
        IrSourceDialogFragment dialogFragment = IrSourceDialogFragment.newInstance(bundle);
        dialogFragment.setTargetFragment(this, 123);
        // Shown on the activity's fragment manager under a fixed tag, with this fragment as its
        // target.
        dialogFragment.show(getActivity().getSupportFragmentManager(), "irSourceBottomSheetDialog");
    }


    /**
     * Shows one text row per notice string; items stay null until setData, and getItemCount
     * reports 0 until then.
     */
    public static class InformationAdapter  extends RecyclerView.Adapter<InformationAdapter.InformationViewHolder> {
        private List<String> items ;

        @Override
        public int getItemCount() {
            return items == null ? 0 : items.size();
        }

        @Override
        public void onBindViewHolder(@NotNull InformationViewHolder holder, int position) {
            holder.contentView.setText(items.get(position));
        }

        @NotNull
        @Override
        public InformationViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.information_bottom_sheet_item, null);
            return new InformationViewHolder(view);
        }

        /**
         * The list is kept by reference, and onBindViewHolder expects every element to be a
         * String.
         */
        public void setData(List myIntIndoList) {
            items = myIntIndoList ;
        }

        static class InformationViewHolder extends RecyclerView.ViewHolder{
            private TextView contentView;

            InformationViewHolder(View itemView) {
                super(itemView);
                contentView = itemView.findViewById(R.id.text_content);
            }
        }
    }
}
