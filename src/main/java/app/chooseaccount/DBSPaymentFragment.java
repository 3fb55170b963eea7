/*
 * Lets the user pay a card bill from a linked bank account and, when the full bill is chosen,
 * offset part of it with reward points. onCreate reads the amounts and mode flags from the
 * arguments, and onCreateView builds the amount selector and the account panel. onViewCreated then
 * binds the points views and calls requestBonusForm, whose listener loads the point schemes and
 * their limits through applySchemeData. The point amount comes from the seek bar or is typed into
 * balanceEditText, and both paths cap it with calcMaxPoints so the discount still leaves the
 * minimum payment. The next-step button leads to verifyPaymentData, directly or after a points
 * redemption chain, and verifyListener passes the outcome to the host's PaymentListener; the
 * static analytics segments and selectedAmountOption are shared state that updatePaymentTag
 * refreshes before each tagging call.
 */
package app.chooseaccount;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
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
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.solvotia.SolvoTiaFragment2;
import app.solvotia.LoadingIndicator;

import com.lorsatix.cardplus.tw.view.base.ActivityBase;

import offset.OffsetItem;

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
import com.lorsatix.cardplus.tw.data.model.payment.DBSAccountData;
import com.lorsatix.cardplus.tw.services.AATagging.page.AATaggingInstantRewardPage;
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
import com.lorsatix.cardplus.tw.util.httputils.NoteUtil;
import com.lorsatix.cardplus.tw.util.httputils.PaymentHttpUtil;
import com.lorsatix.cardplus.tw.util.httputils.listener.ResponseListener;
import com.lorsatix.android_redeem.customview.CurrentBalanceEditText;
import com.lorsatix.cardplus.tw.view.element.InputTextView;
import com.lorsatix.cardplus.tw.view.element.SymbolItem;
import com.lorsatix.cardplus.tw.view.home.MainActivity;
import com.lorsatix.cardplus.tw.view.installment.billed.BilledInstallmentActivity;
import com.lorsatix.cardplus.tw.view.payment.bank.BankPaymentActivity;
import com.lorsatix.cardplus.tw.view.uiutils.NetworkUtil;
import com.lorsatix.ui.components.DBSTextView;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.gson.Gson;

import util.AmountFormatter;

import dialogs.ErrorHandler;

import app.solvotia.IrSourceDialogFragment;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.json.JSONException;

public class DBSPaymentFragment extends Fragment implements UIToggleUtil.OnToggleStatusListener {
    /**
     * Threshold that paidRange must reach before the points offset is offered for the full-bill
     * option. It stays 0 when newInstance gets an empty reward string, so any positive bill then
     * qualifies.
     */
    public double rewardMinPaymentAmount;
    /**
     * Option indices 0, 1 and 2 follow the order of the selector items built in onCreateView:
     * total, minimum, other. With three items, selectItems.size() - 1 is 2, which is optionOther.
     */
    public final int optionTotal = 0;
    public final int optionMin = optionTotal + 1;
    public final int optionOther = optionMin + 1;
    /**
     * Kept outside the selector range of 0 to 2. It is only passed to updateEligibilityViews to
     * hide every reward view, and updatePaymentTag has no case for it, so the tags stay as they
     * were.
     */
    public final int optionRedeemRetry = 11;
    /**
     * Created by showCustomDialog and dismissed by onDialogConfirm or onDialogCancel. Those
     * handlers assume it is non-null.
     */
    public Dialog confirmDialog = null;
    /**
     * Set only through markSubmitted. bonusFormListener reads it to decide whether an edited
     * amount still sends the page-view tag.
     */
    private boolean submittedFlag = false;
    /**
     * Becomes true once a bonus form response parses, and false again if handling it throws.
     * updateRewardTags and updateHintTexts use it to tell eligible from not eligible.
     */
    private boolean hasPtBalance = false;
    /**
     * Mirrors the eligibility checkbox through toggleEnable. It decides whether redeemOrVerify
     * goes through the points confirmation, which amount verifyPaymentData sends, and which
     * PaymentListener callback verifyListener calls.
     */
    private boolean rewardsRedeemEnabled = false;
    /**
     * Offset choices shown in the source sheet. updateSchemeOptions rebuilds the list from
     * ptBalanceList, and onActivityResult replaces its contents with the list the sheet returns.
     */
    private ArrayList<OffsetItem> sourceList = new ArrayList<>();
    private String selectedSchemeName;
    /**
     * The first redeem API error shows a dialog and sets this flag. Any later error in the same
     * fragment presses back instead.
     */
    private boolean errorShown = false;
    private LinearLayout retryLayout;
    /**
     * The account is read from the arguments only when this is true. Otherwise the host supplies
     * the account later through bindAccount.
     */
    private boolean isSingleDbsAccount = false;
    private TextView infoButton;
    /**
     * Defaults to "MP001" in init. updateSchemeOptions overwrites it on each loop step, so it
     * briefly holds the last scheme's id, until applySchemeData sets the selected scheme's id.
     */
    private String schemeId = "";
    private String schemeName = "";
    /**
     * minPtAmount, maxPtAmount, ptUnit and pointRatio hold the selected scheme's limits, copied by
     * applySchemeData. Every slider and typed amount is rounded to a multiple of ptUnit, so ptUnit
     * must be nonzero before those paths run.
     */
    private int minPtAmount = 0;
    private String ptAmountString = "0";
    private int maxPtAmount = 0;
    private double pointRatio = 1;
    private int ptUnit = 0;
    private int maxSliderPoints = 0;
    /**
     * Set by applyTypedAmount just before it moves the slider. The next onSeeking callback then
     * only clears the flag, instead of recomputing the amount from progress and overwriting the
     * value that was just typed.
     */
    private boolean seekBarSilentUpdate = false;
    /**
     * Doubles as a marker for a keyboard opened by this fragment. showKeyboard fills it only when
     * it is null, hideKeyboard clears it after hiding, and onGlobalLayoutChange treats null as
     * "not opened through showKeyboard".
     */
    private InputMethodManager inputMethodManager = null;
    private String schemeDisplayNameStatic = "";
    /**
     * The first* flags make each one-off analytics event, such as the first edit or the first
     * slider release, fire at most once per fragment instance.
     */
    private boolean firstAmountChange = true;
    private boolean firstEditClick = true;
    private boolean firstSeekBarTouch = true;
    private boolean amountError = false;
    private boolean isRedeemRetry = false;
    /**
     * Retry-mode amounts from newInstanceWithAccount, clamped to zero or more in onCreate. The
     * retry panel and onRedeemRetry show and pass them.
     */
    private double amountCurrentDue = 0d;
    private double amountRedeemedWithPoints = 0d;
    /**
     * Terms link of the selected scheme, copied by applySchemeData and used by setTncLink. The
     * fallback branch of applySchemeData does not change it.
     */
    private String tcUrl = "";
    /**
     * Set by retryClickListener. bonusFormListener uses it to choose which page-view tag, if any,
     * to send.
     */
    private boolean amountEdited = false;
    /**
     * The host activity, cast in onAttach. onDialogCancel calls its onEvent.
     */
    private EmptyCallback activityListener = null;

    /**
     * Read from the arguments and clamped to at least 0 in onCreate. TOTAL_BILL_AMOUNT, when
     * present, overrides ARG_MAX_PAID.
     */
    public double maxPaidAmount;
    public double minPaidAmount;
    /**
     * maxPaidAmount minus minPaidAmount, computed once at the end of onCreate. For example, 10,000
     * and 1,000 give 9,000.
     */
    private double paidRange;
    private double accountBalance;
    /**
     * Static, so the value carries over from one fragment instance to the next. onCreate resets it
     * to optionTotal only outside retry mode.
     */
    private static int selectedAmountOption;   // 0: total bill, 1: minimum payment, 2: other amount
    /**
     * The edit field's own background, saved in init. enterAmountEditMode restores it, because
     * resetAmountEditor and applySelectedSource set the background to null.
     */
    private Drawable EDITBACKGROUND;
    /**
     * Built in init with this fragment as target and request code 100, so its answer arrives in
     * onActivityResult. It exists only outside retry mode.
     */
    private SolvoTiaFragment2 solvoTiaFragment;
    private LinearLayout eligibilityLayout;
    private LinearLayout offsetLayout;
    private LinearLayout sbiEntryLayout;
    private LinearLayout sbiRewardsLayout;
    /**
     * Scheme display names loaded from resources in init. milePointsName is the default scheme
     * name, and the fallback branch of applySchemeData shows it too.
     */
    private String milePointsName;
    private String bonusPointsName;
    private String cashPointsName;
    private String pPointsName;

    // UI Elements
    private static String aaTagSubsection2 = "";
    /**
     * These static analytics segments, along with aaTagSubsection2 declared just above, are shared
     * by every instance. They are rewritten by updatePaymentTag, updateRewardTags and onCreate,
     * and each tagging call reads whatever they hold at that moment.
     */
    private static String aaTagSubsection3 = "";
    private static String aaTagSubsection4 = "";
    private static String schemeDisplayName = "";
    private Button leftImageButton;
    private Button animationButton;
    /**
     * Animated placeholder on the account button. onCreateView starts it, and bindAccount stops it
     * once an account is shown.
     */
    private AnimationDrawable animationDrawable;
    private ImageView offsetArrow;
    private LinearLayout hintLayout;
    private Button nextStepButton;
    private InputTextView amountInput;
    private SymbolItem hintPriceText;
    private SymbolItem hintPriceSubText;
    private TextView leftUpText;
    /**
     * leftMiddleText shows the masked account number. isEnableNextButton requires it to be
     * non-empty, so the next step stays disabled until an account is bound.
     */
    private TextView leftMiddleText;
    private TextView leftDownText;
    private TextView rightUpText;
    private TextView rightMiddleText;
    private TextView rightDownText;

    /**
     * Slider progress from 0 to 100 maps linearly onto the range from minPtAmount up to the
     * calcMaxPoints result.
     */
    private TickSeekBar seekBar;
    private DBSTextView offsetSourceText;
    private DBSTextView myPointText;
    private DBSTextView lastPointText;
    private DBSTextView exchangeRuleText;
    private DBSTextView errorHintText;
    private DBSTextView currentFormattedAmountText;
    /**
     * Shows the points to redeem as formatted text. Every reader removes the formatting through
     * FormatUtil.cleanDecimalFormat or cleanDecimalFormatWithLong before using the number.
     */
    private CurrentBalanceEditText balanceEditText;
    private AppCompatCheckBox eligibilityCheckbox;
    private ImageView editButton;
    private DBSTextView discountPointsText; // discount points used
    private DBSTextView discountSchemeText; // redemption scheme name
    private DBSTextView remainingDueText; // remaining amount due
    private ResponseListener noticeListener = new ResponseListener() {

        @Override
        public void onResponse(ResponseResult result) {
            if (result != null && result.getReturnCode().equals("M0000")) {
                Gson gson = new Gson();
                noticeResponse = gson.fromJson(result.getBody().toString(), GetNoticeResponse.class);
            } else {
                String returnCode = result.getReturnCode();
                String returnMessage = result.getReturnMessage();
            }
        }

    };
    /**
     * Bill left after the points discount, as formatted text. verifyPaymentData turns it back into
     * a plain number and sends it when the offset is on.
     */
    private String formattedRemainingAmount;
    /**
     * Handles the bonus form response started by requestBonusForm. On success it stores the scheme
     * balances, selects the first scheme, builds the offset choices, applies the scheme limits,
     * fetches the notice text and sets the terms link. On failure or an exception it hides the
     * reward views and leaves only the plain entry.
     */
    private ResponseListener bonusFormListener = new ResponseListener() {

        @Override
        public void onResponse(ResponseResult result) {

            // The loading spinner from requestBonusForm is dismissed first, so it closes on every
            // outcome while the fragment is attached.
            if (getActivity() != null && isAdded()) {
                ((BankPaymentActivity) requireActivity()).dismissProgressLoading();
            }

            try {
                if (result != null && result.getReturnCode().equals("M0000")) {
                    Gson gson = new Gson();
                    CreditCardBonusFormResponse creditCardBonusFormResponse = gson.fromJson(result.getBody().toString(), CreditCardBonusFormResponse.class);

                    if (creditCardBonusFormResponse != null) {
                        hasPtBalance = true;
                        // Now that a balance exists, eligibility for the full-bill option is
                        // checked again. Retry mode skips this because its reward views stay
                        // hidden.
                        if (selectedAmountOption == optionTotal && !isRedeemRetry) {
                            updateEligibilityViews(selectedAmountOption);
                        }
                        ptBalanceList = creditCardBonusFormResponse.getPtBalance();
                        // The first entry is the default scheme. An empty list makes get(0) throw,
                        // and the catch below then hides the reward views.
                        selectedSchemeName = ptBalanceList.get(0).getSchemeName();
                        updateSchemeOptions();
                        applySchemeData();
                        // Fetches the notice text that handleInformationList later shows in the
                        // information sheet.
                        requestNotice();
                        // Called after applySchemeData so that tcUrl already belongs to the
                        // selected scheme.
                        setTncLink(tcUrl);
                        // If the amount was never edited, a page view is tagged, with retry
                        // segments in retry mode. If it was edited, a tag is sent only after
                        // markSubmitted has been called.
                        if (!amountEdited) {
                            if (isRedeemRetry) {
                                AATaggingPayment.dbsPaymentPage(aaTagSubsection2, ":eligible:retry", aaTagSubsection4, null);
                            } else {
                                AATaggingPayment.dbsPaymentPage(":na", ":na", ":na", null);
                            }
                        } else if (submittedFlag) {
                            AATaggingPayment.dbsPaymentPage(":na", ":na", ":na", null);
                        }
                    }
                } else {
                    String returnCode = result.getReturnCode();
                    String returnMessage = result.getReturnMessage();
                    // Any other return code hides the eligibility, rewards and offset views and
                    // shows the plain entry layout.
                    eligibilityLayout.setVisibility(View.GONE);
                    sbiRewardsLayout.setVisibility(View.GONE);
                    sbiEntryLayout.setVisibility(View.VISIBLE);
                    infoButton.setVisibility(View.GONE);
                    offsetLayout.setVisibility(View.GONE);
                    AATaggingPayment.dbsPaymentPage(":na", ":na", ":na", null);
                }
            } catch (Exception e) {
                // A parse error, a missing scheme or a non-numeric limit lands here. It is handled
                // like retry mode: no balance, and all reward views hidden.
                e.printStackTrace();
                hasPtBalance = false;
                updateEligibilityViews(optionRedeemRetry);
            }

        }
    };

    /**
     * Rebuilds sourceList from ptBalanceList. The first scheme is marked as checked, and each
     * amount is formatted with AmountFormatter.formatPoints. The arrow and the source picker are
     * offered only when there is more than one scheme; with none, the views stay as they were.
     */
    private void updateSchemeOptions() {
        if (sourceList != null) {
            sourceList.clear();
        }

        boolean firstOption = true;
        for (int i = 0; i < ptBalanceList.size(); i++) {
            PtBalanceData item = ptBalanceList.get(i);
            schemeId = item.getSchemeId();
            boolean isHighlight = false;
            if (firstOption) {
                isHighlight = true;
                firstOption = false;
            }
            String currentSchemeName = item.getSchemeName();
            addSchemeItem(currentSchemeName, AmountFormatter.formatPoints(item.getPtAmt()), isHighlight);
        }
        if (ptBalanceList.size() > 1) {
            offsetArrow.setVisibility(View.VISIBLE);
        } else if (ptBalanceList.size() > 0) {
            //bottom sheet not needed
            offsetSourceText.setOnClickListener(null);
            offsetArrow.setVisibility(View.GONE);
        }
    }

    /**
     * The parameter hides the static selectedAmountOption field. For optionTotal the points offset
     * is shown only when there is a bill and its range reaches the reward threshold. For example,
     * with max 10,000 and min 1,000, a threshold of 3,000 shows the offset and 10,000 hides it.
     * Any other handled option hides every reward view and clears rewardsRedeemEnabled.
     */
    private void updateEligibilityViews(int selectedAmountOption) {
        if (selectedAmountOption == optionTotal) {
            // Only the full-bill branch checks these views for null. The other branch needs the
            // views to be bound already.
            if (eligibilityLayout != null && infoButton != null) {
                if (maxPaidAmount > 0 && paidRange >= Double.valueOf(rewardMinPaymentAmount)) {
                    eligibilityLayout.setVisibility(View.VISIBLE);
                    infoButton.setVisibility(View.VISIBLE);
                    sbiEntryLayout.setVisibility(View.GONE);
                    sbiRewardsLayout.setVisibility(View.VISIBLE);
                } else {
                    eligibilityLayout.setVisibility(View.GONE);
                    infoButton.setVisibility(View.GONE);
                    // Unchecking fires the listener set in bindViews once it is attached. That
                    // hides the offset section through toggleEnable.
                    eligibilityCheckbox.setChecked(false);
                    sbiRewardsLayout.setVisibility(View.GONE);
                    sbiEntryLayout.setVisibility(View.VISIBLE);
                }
            }
        } else if (selectedAmountOption == optionMin || selectedAmountOption == optionOther || selectedAmountOption == optionRedeemRetry) {
            eligibilityLayout.setVisibility(View.GONE);
            infoButton.setVisibility(View.GONE);
            eligibilityCheckbox.setChecked(false);
            offsetLayout.setVisibility(View.GONE);
            rewardsTncText.setVisibility(View.GONE);
            sbiRewardsLayout.setVisibility(View.GONE);
            sbiEntryLayout.setVisibility(View.VISIBLE);
            rewardsRedeemEnabled = false;
        }
    }

    /**
     * Rewrites the hint lines for the current option. No bill hides both lines. For the full bill,
     * only the minimum is shown, and the offset may reappear. The minimum option shows the total,
     * and other amounts show both. Leaving the full-bill option hides a visible offset.
     */
    private void updateHintTexts(String minAmount, String maxAmount) {
        if (maxPaidAmount == 0) {
            hintPriceText.setVisibility(View.GONE);
            hintPriceSubText.setVisibility(View.GONE);
        } else if (maxPaidAmount > 0) {
            if (selectedAmountOption == optionTotal) {
                hintPriceText.setTextContent(getString(R.string.min_amount_title) + minAmount);
                hintPriceSubText.setVisibility(View.GONE);
                // Applies only outside retry mode and after a balance has loaded: the terms text
                // is shown, and eligibility is checked again if the offset section is hidden.
                if (!isRedeemRetry && hasPtBalance) {
                    if (eligibilityLayout.getVisibility() == View.GONE) {
                        rewardsTncText.setVisibility(View.VISIBLE);
                        updateEligibilityViews(selectedAmountOption);
                    }
                }
            } else if (selectedAmountOption == optionMin) {
                hintPriceText.setTextContent(getString(R.string.all_amount_title) + maxAmount);
                hintPriceSubText.setVisibility(View.GONE);
                if (eligibilityLayout.getVisibility() == View.VISIBLE) {
                    updateEligibilityViews(selectedAmountOption);
                }
            } else if (selectedAmountOption == optionOther) {
                hintPriceText.setTextContent(getString(R.string.all_amount_title) + maxAmount);
                hintPriceSubText.setTextContent(getString(R.string.min_amount_title) + minAmount);
                hintPriceSubText.setVisibility(View.VISIBLE);
                if (eligibilityLayout.getVisibility() == View.VISIBLE) {
                    updateEligibilityViews(selectedAmountOption);
                }
            }
            // Refreshes the analytics segments after every hint update for a positive bill.
            updatePaymentTag(selectedAmountOption);
        } else {
            hintPriceText.setTextContent(getString(R.string.all_amount_title) + maxAmount);

            hintPriceSubText.setTextContent(getString(R.string.min_amount_title) + minAmount);
            hintPriceSubText.setVisibility(View.VISIBLE);
        }

    }

    /**
     * Appends the note's opening text, each list entry (trimmed) and its closing text to
     * hintLayout as SymbolItem rows. Empty texts are dropped by addNoteItem, and getNoteList must
     * return a list.
     */
    private void showNoteList(LinearLayout hintLayout, NoteData noteData) {
        if (!TextUtils.isEmpty(noteData.getConStart())) {
            addNoteItem(hintLayout, noteData.getConStart());
        }

        ArrayList<NoteListDetail> list = noteData.getNoteList();
        for (NoteListDetail data : list) {
            String content = data.getContent().trim();
            addNoteItem(hintLayout, content);
        }

        if (!TextUtils.isEmpty(noteData.getConEnd())) {
            addNoteItem(hintLayout, noteData.getConEnd());
        }
    }

    /**
     * Maps the current schemeId to its point segment through
     * AATaggingInstantRewardPage.getPointTag.
     */
    private void updatePointTag() {
        aaTagSubsection4 = ":" + AATaggingInstantRewardPage.getPointTag(schemeId);
    }

    /**
     * Chooses the reward segments in priority order: retry first, then a loaded balance (split by
     * checkbox state), and not eligible last. Only a ticked offset fills the point segment from
     * schemeId.
     */
    private void updateRewardTags() {
        if (isRedeemRetry) {
            aaTagSubsection3 = ":eligible:retry";
        } else if (hasPtBalance) {
            if (eligibilityCheckbox.isChecked()) {
                aaTagSubsection3 = ":eligible:cash_rebate";
                updatePointTag();
            } else {
                aaTagSubsection3 = ":eligible:na";
                aaTagSubsection4 = ":na";
            }
        } else {
            aaTagSubsection3 = ":not_eligible";
            aaTagSubsection4 = ":na";
        }
    }

    /**
     * Handles the verification response started by verifyPaymentData. It returns at once if the
     * fragment is detached. Otherwise it dismisses the spinner and refreshes the tags. On "M0000"
     * it picks a PaymentListener callback: a points offset first, then retry, then a plain
     * payment. Any other code is tagged with the message and passed to handleResponseError.
     */
    private ResponseListener verifyListener = new ResponseListener() {

        @Override
        public void onResponse(ResponseResult result) {
            if (getActivity() == null) {
                return;
            }
            ((ActivityBase) getActivity()).dismissProgressLoading();

            String code = result.getReturnCode();

            updatePaymentTag(selectedAmountOption);
            if (code.equals("M0000")) {
                if (rewardsRedeemEnabled) {
                    // The discount text carries the "-" prefix from setScreenValue, which
                    // removeHyphenFromNumber strips. The point amount comes from balanceEditText
                    // with its formatting removed.
                    String pointPaidAmount = FormatUtil.removeHyphenFromNumber(currentFormattedAmountText.getText().toString());
                    String value = balanceEditText.getText().toString();
                    String pointAmount = FormatUtil.cleanDecimalFormat(value);
                    // paymentListener must have been set through setPaymentListener before this
                    // response arrives.
                    paymentListener.onRedeemWithPoints(amountString, subTitle, aaTagSubsection2, aaTagSubsection3, aaTagSubsection4, pointPaidAmount, schemeId, pointAmount, Double.toString(pointRatio), schemeName);
                } else if (isRedeemRetry) {
                    paymentListener.onRedeemRetry(isRedeemRetry, amountString, subTitle, aaTagSubsection2, aaTagSubsection3, aaTagSubsection4, Double.toString(amountCurrentDue), Double.toString(amountRedeemedWithPoints), schemeDisplayNameStatic);
                } else {
                    paymentListener.onPaymentRequested(amountString, subTitle, aaTagSubsection2, aaTagSubsection3, aaTagSubsection4);
                }
            } else {
                AATaggingPayment.dbsPaymentPage(aaTagSubsection2, aaTagSubsection3, aaTagSubsection4, result.getReturnMessage());
                ResponseListener.handleResponseError(result, (ActivityBase) getActivity());
            }
        }
    };

    /**
     * Both amounts must be numeric strings, or Double.valueOf throws NumberFormatException. An
     * empty reward string leaves out the threshold key, so rewardMinPaymentAmount stays 0.
     */
    public static DBSPaymentFragment newInstance(String maxPaidAmount, String minPaidAmount, String rewardsMinPayList) {
        Bundle args = new Bundle();
        args.putDouble(ARG_MAX_PAID, Double.valueOf(maxPaidAmount));
        args.putDouble(ARG_MIN_PAID, Double.valueOf(minPaidAmount));
        if (!rewardsMinPayList.equals("")) {
            args.putDouble(ARG_REWARD_MIN_PAYMENT_AMOUNT, Double.valueOf(rewardsMinPayList));
        }

        DBSPaymentFragment fragment = new DBSPaymentFragment();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Unlike newInstance, this parses the reward threshold unconditionally, so it must be numeric.
     * TOTAL_BILL_AMOUNT later overrides ARG_MAX_PAID in onCreate. The literal keys match the ARG
     * constants that onCreate reads.
     */
    public static DBSPaymentFragment newInstanceWithAccount(boolean isRetry, String totalBillAmount,
                                                            String amountCurrentDue,
                                                            String amountRedeemedWithPoints,
                                                            String schemeName,
                                                            boolean isSingleDbsAccount,
                                                            DBSAccountData.DBSAccountsListResponse account,
                                                            String maxPaidAmount,
                                                            String minPaidAmount,
                                                            String rewardsMinPayList,
                                                            String tagSubsection2, String tagSubsection3, String tagSubsection4) {
        Bundle args = new Bundle();
        args.putDouble(ARG_MAX_PAID, Double.valueOf(maxPaidAmount));
        args.putDouble(ARG_MIN_PAID, Double.valueOf(minPaidAmount));
        args.putDouble(ARG_REWARD_MIN_PAYMENT_AMOUNT, Double.valueOf(rewardsMinPayList));
        args.putDouble("TOTAL_BILL_AMOUNT", Double.valueOf(totalBillAmount));
        args.putDouble("AMOUNT_CURRENT_DUE", Double.valueOf(amountCurrentDue));
        args.putDouble("AMOUNT_REDEEMED_WITH_POINTS", Double.valueOf(amountRedeemedWithPoints));
        args.putString("SCHEME_NAME", schemeName);
        args.putBoolean("IS_REDEEM_RETRY", isRetry);
        args.putBoolean("ARG_IS_SINGLE_DBS_ACCOUNT", isSingleDbsAccount);
        args.putParcelable("ARGS_DBS_ACCOUNT_DATA", account);

        args.putString("ARGS_AATAGGING_SUBSECTION2", tagSubsection2);
        args.putString("ARGS_AATAGGING_SUBSECTION3", tagSubsection3);
        args.putString("ARGS_AATAGGING_SUBSECTION4", tagSubsection4);

        DBSPaymentFragment fragment = new DBSPaymentFragment();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Refreshes the right column. Retry mode shows the after-discount label and amountCurrentDue.
     * Otherwise it shows the selected item's subtitle without brackets and the entered amount.
     */
    private void updateRemainingDisplay() {
        if (isRedeemRetry) {
            amountInput.clearInputFocus();
            rightUpText.setText(getString(R.string.payment_after_discount));
            rightMiddleText.setText(FormatUtil.toDecimalFormat(getActivity(),
                    amountCurrentDue, true));
        } else {
            rightUpText.setText(amountInput.getTextSubContentNotBrackets());
            rightMiddleText.setText(FormatUtil.toDecimalFormat(getContext(),
                    amountInput.getAmount(), true));
        }
    }

    /**
     * Receives the results of the two target dialogs. Code 123 comes from the source sheet and
     * code 100 from the points confirmation. Only RESULT_OK with a non-null intent is acted on.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);

        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == 123) {
                if (intent != null) {
                    sourceList.clear();
                    // The extra must be an ArrayList of OffsetItem, because the raw cast is not
                    // checked here. applySelectedSource then applies the entry marked as selected.
                    sourceList.addAll((ArrayList) intent.getSerializableExtra("Offset key"));
                    applySelectedSource(sourceList);
                }
            } else if (requestCode == 100) {
                if (intent != null) {
                    try {
                        // Starts the redemption chain: token request, then submitRedeem, then
                        // verifyPaymentData. Exceptions thrown while it starts are swallowed.
                        requestOneTimeToken("Y", "CCD030705");
                    } catch (Exception e) {
                        // ignored
                    }
                }
            }
        }
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        try {
            // The host activity must implement EmptyCallback. Otherwise the ClassCastException is
            // thrown again with a message naming the activity.
            activityListener = (EmptyCallback) activity;
        } catch (ClassCastException e) {
            throw new ClassCastException(activity.toString()
                    + " must implement onSomeEventListener");
        }
    }

    /**
     * Scheme balances from the last bonus form response. requestBonusForm empties the old list,
     * and the response later assigns a new one.
     */
    private List<PtBalanceData> ptBalanceList;
    private GetNoticeResponse noticeResponse;
    private DBSTextView rewardsTncText;
    private LoadingIndicator pointsLoader;
    private double selectedAmount;
    /**
     * Argument keys shared by the factory methods and onCreate.
     */
    static final String ARG_MAX_PAID = "ARG_MAX_PAID";
    static final String ARG_MIN_PAID = "ARG_MIN_PAID";
    static final String ARG_REWARD_MIN_PAYMENT_AMOUNT = "ARG_REWARD_MIN_PAYMENT_AMOUNT";
    static final String ARG_IS_SINGLE_DBS_ACCOUNT = "ARG_IS_SINGLE_DBS_ACCOUNT";
    static final String ARGS_DBS_ACCOUNT_DATA = "ARGS_DBS_ACCOUNT_DATA";
    static final String ARGS_AATAGGING_SUBSECTION2 = "ARGS_AATAGGING_SUBSECTION2";
    static final String ARGS_AATAGGING_SUBSECTION3 = "ARGS_AATAGGING_SUBSECTION3";
    static final String ARGS_AATAGGING_SUBSECTION4 = "ARGS_AATAGGING_SUBSECTION4";


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The host must be an ActivityBase. The up arrow and the hidden menu are set only when
        // arguments exist.
        if (this.getArguments() != null && ((ActivityBase) getActivity()).getSupportActionBar() != null) {
            ((ActivityBase) getActivity()).getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            ((ActivityBase) getActivity()).setMenuVisible(false);
        }
        if (getArguments() != null && getArguments().containsKey(ARG_MAX_PAID)) {
            maxPaidAmount = getArguments().getDouble(ARG_MAX_PAID);
            // Negative amounts are clamped to 0 here and in the blocks below, so later comparisons
            // against zero treat them as no bill.
            if (maxPaidAmount < 0)
                maxPaidAmount = 0;
        }
        if (getArguments() != null && getArguments().containsKey(ARG_MIN_PAID)) {
            minPaidAmount = getArguments().getDouble(ARG_MIN_PAID);
            if (minPaidAmount < 0)
                minPaidAmount = 0;
        }
        // Read after ARG_MAX_PAID, so when both keys are present the total bill amount wins.
        if (getArguments() != null && getArguments().containsKey("TOTAL_BILL_AMOUNT")) {
            maxPaidAmount = getArguments().getDouble("TOTAL_BILL_AMOUNT");
            if (maxPaidAmount < 0)
                maxPaidAmount = 0;
        }
        if (getArguments() != null && getArguments().containsKey("AMOUNT_CURRENT_DUE")) {
            amountCurrentDue = getArguments().getDouble("AMOUNT_CURRENT_DUE");
            if (amountCurrentDue < 0)
                amountCurrentDue = 0;
        }

        if (getArguments() != null && getArguments().containsKey("AMOUNT_REDEEMED_WITH_POINTS")) {
            amountRedeemedWithPoints = getArguments().getDouble("AMOUNT_REDEEMED_WITH_POINTS");
            if (amountRedeemedWithPoints < 0)
                amountRedeemedWithPoints = 0;
        }
        if (getArguments() != null && getArguments().containsKey("SCHEME_NAME")) {
            schemeDisplayNameStatic = getArguments().getString("SCHEME_NAME");
        }
        if (getArguments() != null && getArguments().containsKey("IS_REDEEM_RETRY")) {
            isRedeemRetry = getArguments().getBoolean("IS_REDEEM_RETRY");
        }

        if (getArguments() != null && getArguments().containsKey(ARG_IS_SINGLE_DBS_ACCOUNT)) {
            isSingleDbsAccount = getArguments().getBoolean(ARG_IS_SINGLE_DBS_ACCOUNT);
        }

        // The account is read only for a single account. Otherwise dbsAccount stays null until the
        // host calls bindAccount.
        if (isSingleDbsAccount) {
            if (getArguments() != null && getArguments().containsKey(ARGS_DBS_ACCOUNT_DATA)) {
                dbsAccount = getArguments().getParcelable(ARGS_DBS_ACCOUNT_DATA);
            }
        }

        if (getArguments() != null && getArguments().containsKey(ARGS_AATAGGING_SUBSECTION2)) {
            aaTagSubsection2 = getArguments().getString(ARGS_AATAGGING_SUBSECTION2);
        }
        if (getArguments() != null && getArguments().containsKey(ARGS_AATAGGING_SUBSECTION3)) {
            aaTagSubsection3 = getArguments().getString(ARGS_AATAGGING_SUBSECTION3);
        }
        if (getArguments() != null && getArguments().containsKey(ARGS_AATAGGING_SUBSECTION4)) {
            aaTagSubsection4 = getArguments().getString(ARGS_AATAGGING_SUBSECTION4);
        }
        if (getArguments() != null && getArguments().containsKey(ARG_REWARD_MIN_PAYMENT_AMOUNT)) {
            rewardMinPaymentAmount = getArguments().getDouble(ARG_REWARD_MIN_PAYMENT_AMOUNT);
        }
        // Computed after maxPaidAmount and minPaidAmount are final, including the
        // TOTAL_BILL_AMOUNT override.
        paidRange = maxPaidAmount - minPaidAmount;

        // Outside retry mode the shared option is reset to the full bill. In retry mode it keeps
        // whatever value an earlier instance left.
        if (!isRedeemRetry) {
            selectedAmountOption = optionTotal;
            aaTagSubsection2 = ":total_amt";
        }
    }

    /**
     * When amount editing finishes, this refreshes the right-column amount and re-evaluates the
     * next-step button.
     */
    InputTextView.FinishEditListener finishEditListener = new InputTextView.FinishEditListener() {
        @Override
        public void OnFinish() {
            refreshRemainingText();
            isEnableNextButton();
        }
    };
    private DBSAccountData.DBSAccountsListResponse dbsAccount;


    /**
     * Callbacks the host implements. verifyListener calls exactly one of the three request
     * callbacks, and retryClickListener calls onAmountChanged.
     */
    public interface PaymentListener {
        void onPaymentRequested(String amount, String subTitle, String amountTagDetails, String rewardsTagDetails, String pointTagDetails);

        void onAmountChanged(double currentAmount);

        void onRedeemRetry(boolean isRedeemRetry, String amount, String subTitle, String amountTagDetails, String rewardsTagDetails, String pointTagDetails, String amountCurrentDue, String amountRedeemedWithPoints, String schemeName);

        void onRedeemWithPoints(String amount, String subTitle, String amountTagDetails, String rewardsTagDetails, String pointTagDetails, String pointPaidAmount, String schemeId, String pointAmount, String pointRatio, String schemeName);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_dbs_payment, container, false);
        // The formatted bounds are computed once and captured by the selector listeners below, so
        // they keep the values from view creation.
        final String minAmount = FormatUtil.toDecimalFormat(getContext(), minPaidAmount, true);
        final String maxAmount = FormatUtil.toDecimalFormat(getContext(), maxPaidAmount, true);

        leftUpText = (TextView) view.findViewById(R.id.textView_left_up);
        leftMiddleText = (TextView) view.findViewById(R.id.textView_left_middle);
        leftDownText = (TextView) view.findViewById(R.id.textView_left_down);

        rightUpText = (TextView) view.findViewById(R.id.textView_right_up);
        rightMiddleText = (TextView) view.findViewById(R.id.textView_right_middle);
        rightDownText = (TextView) view.findViewById(R.id.textView_right_down);

        eligibilityLayout = (LinearLayout) view.findViewById(R.id.eliglibility_lyt);
        rewardsTncText = view.findViewById(R.id.rewards_tnc);
        eligibilityCheckbox = (AppCompatCheckBox) view.findViewById(R.id.eligibility_checkbox);
        offsetLayout = (LinearLayout) view.findViewById(R.id.offset_lyt);

        sbiEntryLayout = (LinearLayout) view.findViewById(R.id.lyt_sbi_entry);
        sbiRewardsLayout = (LinearLayout) view.findViewById(R.id.lyt_sbi_entry_rewards);

        //Toolbar Section
        Toolbar top = (Toolbar) getActivity().findViewById(R.id.toolbar);
        hintLayout = (LinearLayout) view.findViewById(R.id.linearLayout_hint);
        hintPriceText = (SymbolItem) view.findViewById(R.id.textView_hint_price);

        hintPriceText.setTextContent(getString(R.string.min_amount_title) + minAmount);

        hintPriceSubText = (SymbolItem) view.findViewById(R.id.textView_hint_price_sub);
        nextStepButton = (Button) view.findViewById(R.id.btnNextStep);
        nextStepButton.setOnClickListener(nextStepClickListener);
        nextStepButton.setEnabled(false);

        amountInput = (InputTextView) view.findViewById(R.id.inputText_payment_price);
        amountInput.setMaxLength(15);
        amountInput.setOnFinishEdit(finishEditListener);
        ArrayList<SelectItemData> selectItems = new ArrayList<SelectItemData>();
        // With a bill, the items are total, minimum and other, in the same order as optionTotal,
        // optionMin and optionOther. Without a bill the only item is "other" at index 0, which is
        // optionTotal. That is why updatePaymentTag maps optionTotal with a zero bill to
        // ":other_amt".
        if (maxPaidAmount > 0) {
            SelectItemData maxAmountSelector = new SelectItemData(FormatUtil.getPaymentAmountSubTitle(getContext(), true), maxPaidAmount, false);
            selectItems.add(maxAmountSelector);

            SelectItemData minAmountSelector = new SelectItemData(FormatUtil.getPaymentAmountSubTitle(getContext(), false), minPaidAmount, false);
            selectItems.add(minAmountSelector);
            selectItems.add(new SelectItemData(getContext().getString(R.string.other_amount_title)));

            amountInput.setSelectItemList(selectItems, new InputTextView.SelectItemListener() {

                @Override
                public void onItemSelected(SelectItemData item) {
                    updateRemainingDisplay();
                    // The match is by identity, so the selector must pass back the same
                    // SelectItemData instances added here.
                    if (item == selectItems.get(0)) {
                        selectedAmountOption = optionTotal;
                    } else if (item == selectItems.get(1)) {
                        selectedAmountOption = optionMin;
                    } else if (item == selectItems.get(2)) {
                        selectedAmountOption = optionOther;
                    }

                    updatePaymentTag(selectedAmountOption);
                    updateHintTexts(minAmount, maxAmount);
                }

            }, selectedAmountOption, selectItems.size() - 1);
        } else {
            selectItems.add(new SelectItemData(getContext().getString(R.string.other_amount_title)));
            amountInput.setSelectItemList(selectItems, new InputTextView.SelectItemListener() {

                @Override
                public void onItemSelected(SelectItemData item) {
                    updateRemainingDisplay();
                    selectedAmountOption = optionTotal;
                    updatePaymentTag(selectedAmountOption);
                    updateHintTexts(minAmount, maxAmount);
                }

            }, selectedAmountOption, selectItems.size() - 1);
        }
        updateHintTexts(minAmount, maxAmount);

        amountInput.setOnChangeEditContentListener(new InputTextView.OnChangeEditContentListener() {
            @Override
            public void onChangeEditContent() {
                // Typing selects the last item: optionOther when there are three items, and
                // optionTotal when only "other" exists.
                selectedAmountOption = selectItems.size() - 1;
                updatePaymentTag(selectedAmountOption);
                if (firstAmountChange) {
                    firstAmountChange = false;
                }
                updateHintTexts(minAmount, maxAmount);
            }
        });
        amountInput.setOnActionListener(new InputTextView.OnEditorActionListener() {
            @Override
            public void onEditorAction(TextView v, int actionId, KeyEvent event) {
                updateRemainingDisplay();
            }
        });

        // Loads the payment notes asynchronously into hintLayout. A failure leaves the hints as
        // they are.
        NoteUtil.INSTANCE.getNotice(getActivity(), NoteUtil.EnumNoteType.NOTE_TYPE_DBS_PAYMENT, new NoteUtil.OnNoteListener() {
            @Override
            public void onFinish(NoteData data) {
                showNoteList(hintLayout, data);
            }

            @Override
            public void onFail() {

            }
        });

        if (top != null) {
            // The info button belongs to the host's toolbar, not to this fragment's view, which is
            // why onDestroyView hides it again.
            infoButton = (TextView) top.findViewById(R.id.custom_button_right);
            infoButton.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_information, 0, 0, 0);
            infoButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    updatePaymentTag(selectedAmountOption);
                    AATaggingPayment.dbsBankPaymentButtonEvents(aaTagSubsection2, aaTagSubsection3, aaTagSubsection4, "btnInfo");
                    showInformationBottomDialog();
                }
            });
        }

        leftUpText.setText(R.string.choose_paid_account);
        // In retry mode the right column shows the after-discount amount. Otherwise it shows the
        // full bill, and the reward entry is visible for any positive bill until the bonus form
        // response refines it.
        if (isRedeemRetry) {
            amountInput.clearInputFocus();
            rightUpText.setText(R.string.payment_after_discount);
            rightMiddleText.setText(FormatUtil.toDecimalFormat(getActivity(),
                    amountCurrentDue, true));

        } else {
            rightUpText.setText(R.string.price_of_current_payment);
            rightMiddleText.setText(maxAmount);
            if (maxPaidAmount > 0) {
                eligibilityLayout.setVisibility(View.VISIBLE);
                sbiEntryLayout.setVisibility(View.GONE);
                sbiRewardsLayout.setVisibility(View.VISIBLE);
            } else {
                eligibilityLayout.setVisibility(View.GONE);
                sbiRewardsLayout.setVisibility(View.GONE);
                sbiEntryLayout.setVisibility(View.VISIBLE);
            }
        }

        // Both installment entry layouts run the same toggle check and navigation.
        sbiEntryLayout.setOnClickListener(this::onSbiEntryClick);
        sbiRewardsLayout.setOnClickListener(this::onSbiRewardsClick);

        leftImageButton = (Button) view.findViewById(R.id.imageView_payment_left);
        animationButton = (Button) view.findViewById(R.id.button_animation);
        // The button background must be an AnimationDrawable. It keeps animating until bindAccount
        // stops it.
        animationDrawable = (AnimationDrawable) animationButton.getBackground();
        animationDrawable.start();
        animationButton.setOnClickListener(retryClickListener);

        leftUpText.setText(R.string.choose_paid_account);
        // An account passed in the arguments is bound right away. Its bindAccount call unticks the
        // checkbox before bindViews attaches the checkbox listener.
        if (dbsAccount != null) {
            bindAccount(dbsAccount);
        }
        return view;
    }

    /**
     * Reports the current amount to the host and marks it as edited, which changes the tag choice
     * in bonusFormListener.
     */
    View.OnClickListener retryClickListener = new View.OnClickListener() {

        @Override
        public void onClick(View v) {

            selectedAmount = amountInput.getAmount();
            paymentListener.onAmountChanged(selectedAmount);
            amountEdited = true;
        }
    };
    View.OnClickListener nextStepClickListener = new View.OnClickListener() {

        @Override
        public void onClick(View v) {

            // amountString and subTitle are captured here, and verifyPaymentData and
            // verifyListener read them later.
            amountString = String.valueOf(amountInput.getAmount());
            subTitle = amountInput.getTextSubContent();
            selectedAmount = amountInput.getAmount();
            // A nonzero existing payment amount first asks for confirmation. Confirm continues to
            // redeemOrVerify (the points offset's confirmation first, when ticked) and cancel hands
            // control to the host through activityListener. The value must parse as an int, or
            // parseInt throws.
            if (Integer.parseInt(OmniApplication.CurrentPaymentAmount.toString()) > 0) {
                showCustomDialog(getString(R.string.dialog_title_payment),
                        getString(R.string.dialog_title_description),
                        getString(R.string.dialog_button1_text),
                        getString(R.string.dialog_button2_text));
            } else {
                redeemOrVerify();
            }
        }
    };

    /**
     * With the points offset ticked, its confirmation (SolvoTiaFragment2) comes first: its answer
     * (request code 100) redeems the points, and the payment is verified after that.
     */
    private void redeemOrVerify() {
        if (rewardsRedeemEnabled) {
            solvoTiaFragment.askPaymentOffset(getParentFragmentManager(), currentFormattedAmountText.getText().toString());
        } else {
            verifyPaymentData();
        }
    }

    @Override
    public void onDestroyView() {
        // Hides the toolbar info button, because it lives in the activity and would otherwise stay
        // on screen after this view is gone.
        super.onDestroyView();
        if (infoButton != null) {
            infoButton.setVisibility(View.GONE);
        }

    }

    /**
     * Enables the next step only when an account number is shown, the amount field is non-empty
     * and the amount is above zero. An amount of 0 keeps the button disabled.
     */
    private void isEnableNextButton() {
        if (leftMiddleText != null && !leftMiddleText.getText().toString().isEmpty()) {
            if (!TextUtils.isEmpty(amountInput.getContent())) {
                if (amountInput.getAmount() > 0) {
                    nextStepButton.setEnabled(true);
                } else {
                    nextStepButton.setEnabled(false);
                }
            } else {
                nextStepButton.setEnabled(false);
            }
        } else {
            nextStepButton.setEnabled(false);
        }

    }

    @Override
    public void onResume() {
        // Clears FLAG_SECURE on the host window, so the window content is no longer marked as
        // secure while this fragment is shown.
        requireActivity().getWindow().clearFlags(WindowManager.LayoutParams.FLAG_SECURE);
        ((ActivityBase) getActivity()).setToolbarTitle(R.string.payment_DBS_main_title);
        updateRemainingDisplay();

        super.onResume();
    }

    @Override
    public void onPause() {

        super.onPause();
        // Clears the amount focus and dismisses any spinner, so neither outlives the pause.
        amountInput.clearInputFocus();
        if (getActivity() != null) {
            ((ActivityBase) getActivity()).dismissProgressLoading();
        }
    }

    /**
     * Called by the host. bonusFormListener reads the flag when choosing its page-view tag.
     */
    public void markSubmitted() {
        this.submittedFlag = true;
    }

    /**
     * Runs when the redemption toggle reports enabled after the box is ticked, and runs directly
     * when the box is unticked. Ticking opens the offset, then checks a second toggle: maintenance
     * shows an alert whose button unticks the box, which closes the offset again through this
     * method.
     */
    @Override
    public void toggleEnable() {
        if (eligibilityCheckbox.isChecked()) {
            rewardsRedeemEnabled = true;
            offsetLayout.setVisibility(View.VISIBLE);
            rewardsTncText.setVisibility(View.VISIBLE);
            UIToggleUtil.INSTANCE.getToggleValue(TOGGLE.REWARDS_POINTS_BLOCK_CODE, new UIToggleUtil.OnToggleStatusListener() {
                @Override
                public void toggleDisable() {
                }

                @Override
                public void toggleUnderMaintenance() {
                    ((ActivityBase) requireActivity()).showAlertDialog(getString(R.string.feature_off_message),
                            R.string.feature_off_CTA, new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    dialog.dismiss();
                                    eligibilityCheckbox.setChecked(false);
                                }
                            }, true);
                }

                @Override
                public void toggleEnable() {
                }
            });
        } else {
            rewardsRedeemEnabled = false;
            offsetLayout.setVisibility(View.GONE);
            rewardsTncText.setVisibility(View.GONE);
        }
        updatePaymentTag(selectedAmountOption);
    }

    /**
     * No action: the offset section opens only through toggleEnable.
     */
    @Override
    public void toggleDisable() {

    }

    /**
     * Shows the feature-off alert. Its button unticks the box, which runs onEligibilityToggled and
     * closes the offset.
     */
    @Override
    public void toggleUnderMaintenance() {
        ((ActivityBase) getActivity()).showAlertDialog(getString(R.string.feature_off_message),
                R.string.feature_off_CTA, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        eligibilityCheckbox.setChecked(false);
                    }
                }, true);
    }

    /**
     * Needs the views from onCreateView. The balance must be a numeric string, or Double.valueOf
     * throws. After the account is shown it stops the placeholder animation, re-evaluates the next
     * step, hides the keyboard and re-evaluates eligibility; retry mode always hides the reward
     * views.
     */
    public void bindAccount(DBSAccountData.DBSAccountsListResponse accountItem) {
        dbsAccount = accountItem;
        accountBalance = Double.valueOf(accountItem.getAcctBalance());

        leftUpText.setText(accountItem.getAcctName());
        leftMiddleText.setText(FormatUtil.getHiddenAccountNOWithHyphen(accountItem.getAcctNO()));
        Double balance = Double.parseDouble(accountItem.getAcctBalance());
        leftDownText.setText(FormatUtil.toDecimalFormat(getContext(), balance, true));

        leftImageButton.setBackgroundResource(R.drawable.bg_payment_upside_button_dbs);
        animationDrawable.stop();
        animationButton.setBackgroundResource(android.R.color.transparent);
        isEnableNextButton();
        hideKeyboard();
        if (isRedeemRetry) {
            updateEligibilityViews(optionRedeemRetry);
        } else {
            updateEligibilityViews(selectedAmountOption);
        }

    }

    /**
     * Adds one SymbolItem row to the hint layout. Empty or null titles add nothing.
     */
    private void addNoteItem(LinearLayout hintLayout, String title) {

        if (TextUtils.isEmpty(title)) {
            return;
        }

        if (TextUtils.isEmpty(title)) {
            return;
        }

        SymbolItem hintPriceTextContent = new SymbolItem(getActivity());
        hintPriceTextContent.setTextContent(title);

        hintLayout.addView(hintPriceTextContent);
    }

    /**
     * The third flag marks the entry as checked by default. updateSchemeOptions sets it only for
     * the first scheme.
     */
    private void addSchemeItem(String title, String amount, boolean fixDefaultIsChecked) {
        sourceList.add(new OffsetItem(title, amount, fixDefaultIsChecked));
    }


    /**
     * Applies every entry marked as selected; if several were marked, the last one wins. Each
     * applied entry resets the slider to its maximum and returns the edit field to display mode.
     */
    private void applySelectedSource(ArrayList<OffsetItem> offsetList) {

        for (OffsetItem item : offsetList) {
            if (item.isSelected()) {
                selectedSchemeName = item.getTitle();
                applySchemeData();
                seekBar.setProgress(100f);
                balanceEditText.setCursorVisible(false);
                balanceEditText.setPadding(0, 0, 0, 0);
                balanceEditText.setBackground(null);
                seekBar.setEnabled(true);
                editButton.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * Copies the limits of the scheme whose name matches selectedSchemeName, then redraws through
     * setScreenValue. The numeric fields must parse as integers, or Integer.parseInt throws. This
     * is caught only when the call comes from bonusFormListener.
     */
    private void applySchemeData() {
        if (ptBalanceList != null) {
            for (int i = 0; i < ptBalanceList.size(); i++) {
                PtBalanceData data = ptBalanceList.get(i);
                if (TextUtils.equals(data.getSchemeName(), selectedSchemeName)) {
                    minPtAmount = Integer.parseInt(data.getMinPtAmt());
                    schemeName = data.getSchemeName();
                    schemeId = data.getSchemeId();
                    ptAmountString = data.getPtAmt();
                    pointRatio = Double.parseDouble(data.getRatio());
                    maxPtAmount = Integer.parseInt(data.getMaxPtAmt());
                    ptUnit = Integer.parseInt(data.getPtUnit());
                    schemeDisplayName = data.getSchemeName();
                    tcUrl = data.getTcUrl();
                    // For example, minimum 500 and unit 100 give 500 + 100 * 100 = 10,500.
                    maxSliderPoints = minPtAmount + ptUnit * 100;
                    updatePaymentTag(selectedAmountOption);
                }
            }
        }
        // no points in the selected scheme: fall back to the first scheme
        if (TextUtils.equals(ptAmountString, "0")) {
            PtBalanceData data = ptBalanceList.get(0);
            selectedSchemeName = data.getSchemeName();
            minPtAmount = Integer.parseInt(data.getMinPtAmt());
            schemeName = data.getSchemeName();
            schemeId = data.getSchemeId();
            ptAmountString = data.getPtAmt();
            pointRatio = Double.parseDouble(data.getRatio());
            maxPtAmount = Integer.parseInt(data.getMaxPtAmt());
            ptUnit = Integer.parseInt(data.getPtUnit());
            schemeDisplayName = milePointsName;
            updatePaymentTag(selectedAmountOption);
            maxSliderPoints = minPtAmount + ptUnit * 100;
        }
        setScreenValue();
    }

    private void requestBonusForm() {
        // Without a network the user sees an alert and no request is sent. Otherwise the spinner
        // opens after the call and bonusFormListener dismisses it.
        if (!NetworkUtil.isNetworkAvailable(getActivity())) {
            ((ActivityBase) getActivity()).showAlertDialog(getString(R.string.msg_no_available_network), R.string.button_confirm, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();
                }
            }, true);
        } else {
            try {
                PaymentHttpUtil.callCreditCardBonusForm("A39", bonusFormListener);
                ((ActivityBase) getActivity()).showProgressLoading();
            } catch (JSONException e) {
                LogUtil.debug("DBSPaymentFragment", Log.getStackTraceString(e));
            }
        }
        // Empties the list from any earlier response. The new response assigns a fresh list.
        if (ptBalanceList != null)
            ptBalanceList.clear();
    }

    /**
     * Shows the maximum offset. The slider goes to 100 and the points to the calcMaxPoints result.
     * The discount is the points times the ratio, truncated, and the remainder is the bill minus
     * that discount. For example, 20,000 points at ratio 0.1 against a 5,000 bill with a 1,000
     * minimum give a 2,000 discount and 3,000 left.
     */
    private void setScreenValue() {
        seekBar.setProgress(100);
        int num = calcMaxPoints(maxPtAmount, maxPaidAmount, pointRatio, ptUnit, minPaidAmount);

        balanceEditText.setText(FormatUtil.toDecimalFormat(getActivity(), num, false));
        currentFormattedAmountText.setText("-" + FormatUtil.toDecimalFormat(getActivity(), (int) (pointRatio * num), false));

        offsetSourceText.setText(selectedSchemeName);
        myPointText.setText(String.format("我的點數: %s ", AmountFormatter.formatPoints(ptAmountString)));

        formattedRemainingAmount = FormatUtil.toDecimalFormat(getActivity(), maxPaidAmount - (int) (num * pointRatio), false);
        lastPointText.setText(String.format("NT$ %s ", formattedRemainingAmount));
        exchangeRuleText.setText(String.format(getResources().getString(R.string.exchange_rule), AmountFormatter.formatPoints(String.valueOf(minPtAmount)),
                AmountFormatter.formatPoints(String.valueOf(ptUnit))));
    }

    private void setScreenValueBySeekBar(int progress) {

        // Moving the slider clears any error from a typed amount and restores the normal
        // underline.
        errorHintText.setVisibility(View.GONE);
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.LOLLIPOP) {
            balanceEditText.setBackgroundDrawable(getContext().getDrawable(R.drawable.bg_bottom_line));
        }

        int num = calcMaxPoints(maxPtAmount, maxPaidAmount, pointRatio, ptUnit, minPaidAmount);

        // Integer arithmetic. With a minimum of 500, a maximum of 10,000, a unit of 100 and
        // progress 37: 9,500 * 37 / 100 = 3,515, plus 500 = 4,015, rounded down to 4,000.
        int amountSliderBar = (num - minPtAmount) * progress / 100;
        amountSliderBar = minPtAmount + amountSliderBar;

        // round down to a multiple of the point unit
        if (amountSliderBar % ptUnit != 0) {
            amountSliderBar = amountSliderBar / ptUnit * ptUnit;
            // Rounding down can fall below the minimum, so one unit is added back.
            if (amountSliderBar < minPtAmount) amountSliderBar += ptUnit;
        }

        balanceEditText.setText(FormatUtil.toDecimalFormat(getActivity(), amountSliderBar, false));

        currentFormattedAmountText.setText("-" + FormatUtil.toDecimalFormat(getActivity(), (int) (pointRatio * amountSliderBar), false));

        formattedRemainingAmount = FormatUtil.toDecimalFormat(getActivity(), maxPaidAmount - (int) (amountSliderBar * pointRatio), false);
        lastPointText.setText(FormatUtil.toDecimalFormat(getActivity(), formattedRemainingAmount, true));
    }

    /**
     * Sets up the points offset for the non-retry path. It creates the confirmation dialog and
     * sets the mile scheme defaults until the bonus form response replaces them. It also saves the
     * edit background and wires the source picker, keyboard, edit and slider handlers.
     */
    private void init() {

        Bundle bundle = new Bundle();
        bundle.putString("fromFragment", "SolvoTiaFragment");
        solvoTiaFragment = SolvoTiaFragment2.newInstance(getActivity(), bundle);
        solvoTiaFragment.setTargetFragment(this, 100);

        schemeId = "MP001";

        if (getActivity() != null) {
            milePointsName = getResources().getString(R.string.mile_points);
            bonusPointsName = getResources().getString(R.string.bonus_points);
            cashPointsName = getResources().getString(R.string.cash_points);
            pPointsName = getResources().getString(R.string.p_points);
        }

        schemeName = milePointsName;
        selectedSchemeName = milePointsName;

        aaTagSubsection4 = ":miles";

        // Saved here because the field's background is later set to null in display mode and
        // restored from this value in edit mode.
        EDITBACKGROUND = balanceEditText.getBackground();

        offsetSourceText.setOnClickListener(createSourceClickListener());
        offsetArrow.setOnClickListener(createSourceClickListener());


        // Both keyboard hooks go to onKeyImeChange. The editor action passes actionID, so
        // IME_ACTION_UNSPECIFIED (0) equals KEYCODE_UNKNOWN and takes the back-key branch; both
        // branches leave edit mode and apply the amount.
        balanceEditText.setKeyImeChangeListener(new CurrentBalanceEditText.KeyImeChangeListener() {
            @Override
            public void onKeyImeChange(int keyCode, KeyEvent event) {

                DBSPaymentFragment.this.onKeyImeChange(keyCode);
            }
        });

        balanceEditText.setOnEditorActionListener((textView, actionID, keyEvent) -> {
            onKeyImeChange(actionID);
            // Returning false leaves the editor's default handling of the action in place.
            return false;
        });

        amountInput.setOnActionListener(new InputTextView.OnEditorActionListener() {
            @Override
            public void onEditorAction(TextView v, int actionId, KeyEvent event) {
                isEnableNextButton();
            }
        });

        // Runs on every layout pass. It detects the keyboard opening on the points field by other
        // means than a click, so the edit tag still fires once.
        balanceEditText.getViewTreeObserver().addOnGlobalLayoutListener(() -> onGlobalLayoutChange());

        balanceEditText.setOnClickListener(v -> onAmountFieldClick(v));


        editButton.setOnClickListener(v -> onEditButtonClick(v));

        Drawable drawable = getResources().getDrawable(R.drawable.sb_thumb);
        seekBar.setThumbDrawable(drawable);
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.LOLLIPOP) {
            seekBar.setElevation(10);
        }
        seekBar.setOnSeekChangeListener(new OnSeekChangeListener() {
            @Override
            public void onStartTrackingTouch(TickSeekBar seekBar) {
                // If the typed amount equals maxPtAmount or minPtAmount, the slider snaps to the
                // matching end before dragging starts.
                String amount = FormatUtil.cleanDecimalFormat(balanceEditText.getText().toString());
                if (amount.equals(String.valueOf(maxPtAmount))) {
                    seekBar.setProgress(100);
                } else if (amount.equals(String.valueOf(minPtAmount))) {
                    seekBar.setProgress(0);
                }
            }


            @Override
            public void onSeeking(SeekBarParams seekParams) {
                if (seekBarSilentUpdate) {
                    seekBarSilentUpdate = false;
                } else {
                    setScreenValueBySeekBar(seekParams.getProgress());
                }
            }

            @Override
            public void onStopTrackingTouch(TickSeekBar seekBar) {
                // Only the first slider release sends the slide tag.
                if (firstSeekBarTouch) {
                    firstSeekBarTouch = false;
                    updatePaymentTag(selectedAmountOption);
                    AATaggingPayment.dbsBankPaymentButtonEvents(aaTagSubsection2, aaTagSubsection3, aaTagSubsection4, "btnSlideBar");
                }


            }
        });

    }

    /**
     * Each call builds its own Bundle holding sourceList under "sourceList". A click opens the
     * source sheet with that bundle.
     */
    private View.OnClickListener createSourceClickListener() {
        Bundle bundle = new Bundle();
        bundle.putSerializable("sourceList", sourceList);
        return view -> onSourceClick(bundle, view);
    }

    /**
     * Back or unknown keys assume the system already closed the keyboard, so the field is only
     * cleared. Done or Enter hides the keyboard itself. Both paths leave edit mode and apply the
     * typed amount.
     */
    private void onKeyImeChange(int keyCode) {

        if (keyCode == KeyEvent.KEYCODE_BACK || keyCode == KeyEvent.KEYCODE_UNKNOWN) {
            resetAmountEditor();
            applyTypedAmount();

            inputMethodManager = null;

        } else if (keyCode == EditorInfo.IME_ACTION_DONE || keyCode == KeyEvent.KEYCODE_ENTER) {

            // A keyboard not opened through showKeyboard has no manager stored. The manager is
            // fetched so hideKeyboard, which needs a non-null field, can close it.
            if (inputMethodManager == null) {
                inputMethodManager = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
                if (inputMethodManager.isActive()) {
                    hideKeyboard();
                }
            } else {
                hideKeyboard();
            }
            resetAmountEditor();
            applyTypedAmount();
        }
    }

    /**
     * Makes the points field editable with the cursor at the end and the underline restored. The
     * slider is disabled while typing, and the right and bottom padding leave room for the edit
     * background.
     */
    private void enterAmountEditMode() {
        editButton.setVisibility(View.INVISIBLE);
        balanceEditText.setEnabled(true);
        balanceEditText.setSelection(balanceEditText.getText().length());
        balanceEditText.setCursorVisible(true);
        balanceEditText.requestFocus();
        balanceEditText.setBackground(EDITBACKGROUND);
        seekBar.setEnabled(false);

        balanceEditText.setPadding(0, 0, 80, 20);
        showKeyboard();

    }

    // Largest point amount whose discount still leaves the minimum payment, rounded down to the point unit
    private int calcMaxPoints(int maxPoints, double maxPaid, double ratio, int unit, double minPaid) {
        // For example, 20,000 points at ratio 0.3 give a 6,000 discount, above the 4,000 range of
        // a 5,000 bill with a 1,000 minimum. The excess is (6,000 + 1,000 - 5,000) / 0.3,
        // truncated to 6,666, which leaves 13,334, rounded down to 13,300. That is a discount of
        // 3,990.
        double maxDiscount = maxPoints * ratio;
        if (maxDiscount > maxPaid - minPaid) {
            maxPoints -= (int) ((maxDiscount + minPaid - maxPaid) / ratio);
            // Rounding is applied only when the cap was hit, and then unit must be nonzero.
            int remainder = maxPoints % unit;
            if (remainder != 0) {
                maxPoints -= remainder;
            }
        }
        return maxPoints;
    }

    /**
     * Parses the typed points, clamps them to the range from minPtAmount to the calcMaxPoints
     * result, and rounds down to the unit. It flags any correction with the error hint and red
     * underline, then moves the slider silently and redraws the discount and remainder. For
     * example, with a minimum of 500, a maximum of 10,000 and a unit of 100, typing 4,250 gives
     * 4,200 with the error shown.
     */
    private void applyTypedAmount() {

        seekBarSilentUpdate = true;
        amountError = false;
        long newpoint_amount = FormatUtil.cleanDecimalFormatWithLong(balanceEditText.getText().toString());
        int maxPoints = calcMaxPoints(maxPtAmount, maxPaidAmount, pointRatio, ptUnit, minPaidAmount);

        if (newpoint_amount < minPtAmount) {
            newpoint_amount = minPtAmount;
            amountError = true;
            errorHintText.setVisibility(View.VISIBLE);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                balanceEditText.setBackgroundDrawable(getContext().getDrawable(R.drawable.bg_bottom_red_line));
            }
        } else if (newpoint_amount > maxPoints) {
            amountError = true;
            errorHintText.setVisibility(View.VISIBLE);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                balanceEditText.setBackgroundDrawable(getContext().getDrawable(R.drawable.bg_bottom_red_line));
            }
            newpoint_amount = maxPoints;
        }
        // An amount on the unit grid shows the error only if it was clamped above.
        if (newpoint_amount % ptUnit == 0) {
            if (amountError) {
                errorHintText.setVisibility(View.VISIBLE);
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                    balanceEditText.setBackgroundDrawable(getContext().getDrawable(R.drawable.bg_bottom_red_line));
                }
            } else {
                errorHintText.setVisibility(View.GONE);
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                    balanceEditText.setBackgroundDrawable(getContext().getDrawable(R.drawable.bg_bottom_line));
                }
            }
        } else {
            // An amount off the unit grid is always rounded down, raised by one unit if that falls
            // below the minimum, and flagged.
            newpoint_amount = newpoint_amount / ptUnit * ptUnit;
            if (newpoint_amount < minPtAmount) newpoint_amount += ptUnit;
            errorHintText.setVisibility(View.VISIBLE);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                balanceEditText.setBackgroundDrawable(getContext().getDrawable(R.drawable.bg_bottom_red_line));
            }
        }
        // Progress is the amount's position in the range from minimum to maximum. For 4,200 in the
        // range 500 to 10,000 that is 3,700 / 9,500 * 100, about 38.9.
        seekBar.setProgress(
                (float) (newpoint_amount - minPtAmount) / (maxPoints - minPtAmount) * 100);

        balanceEditText.setText(FormatUtil.toDecimalFormat(getActivity(), newpoint_amount, false));
        currentFormattedAmountText.setText("-" + FormatUtil.toDecimalFormat(getActivity(), (int) (pointRatio * newpoint_amount), false));
        formattedRemainingAmount = FormatUtil.toDecimalFormat(getActivity(), maxPaidAmount - (int) (newpoint_amount * pointRatio), false);
        lastPointText.setText(FormatUtil.toDecimalFormat(getActivity(), formattedRemainingAmount, true));
    }

    /**
     * Acts only when a manager is stored and a view has focus. Clearing the field afterwards lets
     * showKeyboard open the keyboard again. Exceptions are only logged.
     */
    private void hideKeyboard() {
        try {
            if (inputMethodManager != null) {
                if (getActivity().getCurrentFocus() != null) {
                    inputMethodManager.hideSoftInputFromWindow(getActivity().getCurrentFocus().getWindowToken(), 0);
                    inputMethodManager = null;
                }
            }
        } catch (Exception e) {
            Log.d("closeSoftKeypad", "exception");
        }
    }

    /**
     * Reverses enterAmountEditMode: it clears focus, shows the pencil again, re-enables the slider
     * and removes the edit background and padding.
     */
    private void resetAmountEditor() {
        balanceEditText.clearFocus();
        editButton.setVisibility(View.VISIBLE);
        seekBar.setEnabled(true);
        balanceEditText.setBackground(null);

        balanceEditText.setPadding(0, 0, 0, 0);
    }

    private void refreshRemainingText() {
        double currentAmount = amountInput.getAmount();

        rightMiddleText.setText(FormatUtil.toDecimalFormat(getContext(), currentAmount, true));
    }

    /**
     * Requires a bound account. With the offset on, the amount sent is the remainder after points;
     * otherwise it is amountString from the next-step click. Without a network only an alert
     * shows.
     */
    private void verifyPaymentData() {
        if (!NetworkUtil.isNetworkAvailable(getActivity())) {
            ((ActivityBase) getActivity()).showAlertDialog(getString(R.string.msg_no_available_network), R.string.button_confirm, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();
                }
            }, true);
        } else {
            try {
                if (rewardsRedeemEnabled) {
                    PaymentHttpUtil.verifyUserDataForDBSPayment(dbsAccount.getAcctNO(), FormatUtil.getDecimalFormatString(formattedRemainingAmount), verifyListener);
                } else {
                    PaymentHttpUtil.verifyUserDataForDBSPayment(dbsAccount.getAcctNO(), amountString, verifyListener);
                }
                ((ActivityBase) getActivity()).showProgressLoading();
            } catch (JSONException e) {
                LogUtil.debug("DBSPaymentFragment", Log.getStackTraceString(e));
            }
        }
    }

    /**
     * Closes the points loader and shows the error message with a confirm button.
     */
    private void showApiError(String title, String errorCode, String errorMessage) {
        dismissLoadingDialog();
        ((ActivityBase) getActivity()).showAlertDialog(errorMessage, R.string.button_confirm, null, true);
    }

    /**
     * The confirm button continues with the normal next-step path.
     */
    private void onDialogConfirm(View v) {
        confirmDialog.dismiss();
        redeemOrVerify();
    }

    private void onDialogCancel(View v) {
        confirmDialog.dismiss();
        activityListener.onEvent();
    }

    /**
     * The submit listener is registered before the request is emitted, so the response finds it.
     * Success goes on to verifyPaymentData, which then sends the remaining amount. The first error
     * is shown, and later errors press back.
     */
    private void submitRedeem(String pointCode, String pointAmount, String schemeRatio) {
        MFEApiObservable.getInstance().setCreditCardBonusSubmitListener(new MFEApiObservable.CreditCardBonusSubmitListener() {
            @Override
            public void onError(Map<String, String> errorMessage) {
                dismissLoadingDialog();
                String errorCode = errorMessage.get("Code");
                String errorMsg = errorMessage.get("Message");
                if (errorShown) {
                    getActivity().onBackPressed();
                } else {
                    errorShown = true;
                    if (!ErrorHandler.handleError(errorMessage, getActivity())) {
                        showApiError(getResources().getString(R.string.fix_error_title), errorCode, errorMsg);
                    }
                }
            }

            @Override
            public void onSuccess(CreditCardBonusSubmitResponse creditCardBonusSubmitResponse) {
                dismissLoadingDialog();
                verifyPaymentData();
            }
        });

        //Start a request api
        CreditCardBonusSubmitRequest creditCardBonusSubmitRequest = new CreditCardBonusSubmitRequest(pointCode, pointAmount, schemeRatio);
        RedeemObserverData redeemData = new RedeemObserverData();
        redeemData.apiName = "CCD030705";
        Gson gson = new Gson();
        redeemData.setReqJson(gson.toJson(creditCardBonusSubmitRequest));
        RedeemApiObserver.getInstance().apiReqObservable.getReqEmitter().onNext(redeemData);
    }

    /**
     * Same request pattern as submitRedeem. Success stores the notice for the information sheet,
     * and errors leave noticeResponse unchanged.
     */
    private void requestNotice() {
        MFEApiObservable.getInstance().setGetNoticeListener(new MFEApiObservable.GetNoticeListener() {
            @Override
            public void onError(Map<String, String> errorMessage) {
                String errorCode = errorMessage.get("Code");
                String errorMsg = errorMessage.get("Message");
            }

            @Override
            public void onSuccess(GetNoticeResponse response) {
                noticeResponse = response;
            }
        });
        //Start a request api
        GetNoticeRequest getNoticeRequest = new GetNoticeRequest("R04", "Y");
        RedeemObserverData redeemData = new RedeemObserverData();
        redeemData.apiName = "CCD000105";
        Gson gson = new Gson();
        redeemData.setReqJson(gson.toJson(getNoticeRequest));
        RedeemApiObserver.getInstance().apiReqObservable.getReqEmitter().onNext(redeemData);
    }

    /**
     * The final step of the redemption chain started by request code 100. On success it submits
     * the typed points of the current scheme at its ratio. Errors follow the same
     * show-once-then-back rule as submitRedeem.
     */
    private void requestOneTimeToken(String token, String apiName) {
        MFEApiObservable.getInstance().setGetOneTimeTokenListener(new MFEApiObservable.GetOneTimeTokenListener() {
            @Override
            public void onError(Map<String, String> errorMessage) {
                dismissLoadingDialog();
                String errorCode = errorMessage.get("Code");
                String errorMsg = errorMessage.get("Message");
                if (errorShown) {
                    getActivity().onBackPressed();
                } else {
                    errorShown = true;
                    if (!ErrorHandler.handleError(errorMessage, getActivity())) {
                        showApiError(getResources().getString(R.string.fix_error_title), errorCode, errorMsg);
                    }
                }
            }

            @Override
            public void onSuccess() {
                String pointAmount = FormatUtil.cleanDecimalFormat(balanceEditText.getText().toString());
                submitRedeem(schemeId, pointAmount, Double.toString(pointRatio));
            }
        });

        //Start a request api
        GetOneTimeTokenRequest getOneTimeTokenRequest = new GetOneTimeTokenRequest(token, apiName);
        RedeemObserverData redeemData = new RedeemObserverData();
        redeemData.apiName = "CCD000114";
        Gson gson = new Gson();
        redeemData.setReqJson(gson.toJson(getOneTimeTokenRequest));
        RedeemApiObserver.getInstance().apiReqObservable.getReqEmitter().onNext(redeemData);
    }

    /**
     * Does nothing when no loader is held.
     */
    private void dismissLoadingDialog() {
        if (pointsLoader == null)
            return;

        pointsLoader.dismiss();
    }

    private String amountString;
    private String subTitle;

    private PaymentListener paymentListener;

    /**
     * The host must call this before verification can finish, because verifyListener calls the
     * listener without a null check.
     */
    public void setPaymentListener(PaymentListener paymentListener) {
        this.paymentListener = paymentListener;
    }

    /**
     * The sheet answers through onActivityResult with request code 123.
     */
    private void showSourceSheet(Bundle offSetSource) {
        IrSourceDialogFragment dialog = IrSourceDialogFragment.newInstance(offSetSource);
        dialog.setTargetFragment(this, 123);
        dialog.show(getActivity().getSupportFragmentManager(), "irSourceBottomSheetDialog");
    }

    /**
     * Sends the installment-entry tag, then checks the toggle. When enabled, a master contract
     * flag of "Y" opens BilledInstallmentActivity and finishes the host; any other flag returns to
     * MainActivity on the installment tab. A disabled toggle does nothing.
     */
    private void onSbiEntryClick(View v) {
        AATaggingPayment.dbsBankPaymentButtonEvents(aaTagSubsection2, aaTagSubsection3, aaTagSubsection4, "btnStatementSBI");
        UIToggleUtil.INSTANCE.getToggleValue(TOGGLE.SBI, new UIToggleUtil.OnToggleStatusListener() {

            @Override
            public void toggleDisable() {

            }

            @Override
            public void toggleEnable() {
                if (AppConstants.INSTANCE.getMASTER_CONTRACT_FLAG().equalsIgnoreCase("Y")) {
                    Intent intent = new Intent();
                    intent.putExtra("ISFROMPAYMENT", true);
                    intent.setClass(getActivity(), BilledInstallmentActivity.class);
                    getActivity().startActivity(intent);
                    getActivity().finish();
                } else {
                    Intent intent = new Intent(requireContext(), MainActivity.class);
                    intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    intent.putExtra("extra_go_page_tag", "TabInstallment");
                    requireActivity().startActivity(intent);
                }
            }

            @Override
            public void toggleUnderMaintenance() {
                ((ActivityBase) getActivity()).showAlertDialog(
                        getString(R.string.feature_off_message),
                        R.string.feature_off_CTA,
                        (dialog, which) -> dialog.dismiss(),
                        true
                );
            }
        });
    }

    /**
     * Same behaviour and tag as onSbiEntryClick, for the layout shown alongside the rewards
     * offset.
     */
    private void onSbiRewardsClick(View v) {
        AATaggingPayment.dbsBankPaymentButtonEvents(aaTagSubsection2, aaTagSubsection3, aaTagSubsection4, "btnStatementSBI");
        UIToggleUtil.INSTANCE.getToggleValue(TOGGLE.SBI, new UIToggleUtil.OnToggleStatusListener() {

            @Override
            public void toggleDisable() {

            }

            @Override
            public void toggleEnable() {
                if (AppConstants.INSTANCE.getMASTER_CONTRACT_FLAG().equalsIgnoreCase("Y")) {
                    Intent intent = new Intent();
                    intent.putExtra("ISFROMPAYMENT", true);
                    intent.setClass(getActivity(), BilledInstallmentActivity.class);
                    getActivity().startActivity(intent);
                    getActivity().finish();
                } else {
                    Intent intent = new Intent(requireContext(), MainActivity.class);
                    intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    intent.putExtra("extra_go_page_tag", "TabInstallment");
                    requireActivity().startActivity(intent);
                }
            }

            @Override
            public void toggleUnderMaintenance() {
                ((ActivityBase) getActivity()).showAlertDialog(
                        getString(R.string.feature_off_message),
                        R.string.feature_off_CTA,
                        (dialog, which) -> dialog.dismiss(),
                        true
                );
            }
        });
    }

    private void onSourceClick(Bundle offSetSource, View v) {
        showSourceSheet(offSetSource);
    }

    /**
     * Fires the edit tag when the system reports the points field as the active input although
     * showKeyboard did not open it, sharing the once-only flag with the click handlers.
     */
    private void onGlobalLayoutChange() {
        if (inputMethodManager == null && getActivity() != null
                && ((InputMethodManager) requireActivity().getSystemService(Context.INPUT_METHOD_SERVICE)).isActive(balanceEditText)) {
            Log.d("TestKeyboard", "First Time Show");
            if (firstEditClick) {
                firstEditClick = false;
                AATaggingPayment.dbsBankPaymentButtonEvents(aaTagSubsection2, aaTagSubsection3, aaTagSubsection4, "btnEditAmount");
            }
        }
    }

    /**
     * The field click and the pencil click share firstEditClick, so only the first of them is
     * tagged.
     */
    private void onAmountFieldClick(View v) {
        if (firstEditClick) {
            firstEditClick = false;
            AATaggingPayment.dbsBankPaymentButtonEvents(aaTagSubsection2, aaTagSubsection3, aaTagSubsection4, "btnEditAmount");
        }
        enterAmountEditMode();

    }

    private void onEditButtonClick(View v) {
        if (firstEditClick) {
            firstEditClick = false;
            AATaggingPayment.dbsBankPaymentButtonEvents(aaTagSubsection2, aaTagSubsection3, aaTagSubsection4, "btnEditAmount");
        }
        enterAmountEditMode();
    }

    /**
     * Maps the option to the amount segment. Only the full bill with a positive amount can be
     * eligible, and updateRewardTags then decides the reward segments. Minimum and other amounts
     * are never eligible. Any other value, such as optionRedeemRetry, leaves the tags unchanged.
     */
    private void updatePaymentTag(int selectedOption) {
        switch (selectedOption) {
            case optionTotal:
                if (maxPaidAmount == 0) {
                    aaTagSubsection2 = ":other_amt";
                    aaTagSubsection3 = ":not_eligible";
                    aaTagSubsection4 = ":na";
                } else {
                    aaTagSubsection2 = ":total_amt";
                    updateRewardTags();
                }
                break;
            case optionMin:
                aaTagSubsection2 = ":min_amt";
                aaTagSubsection3 = ":not_eligible";
                aaTagSubsection4 = ":na";
                break;
            case optionOther:
                aaTagSubsection2 = ":other_amt";
                aaTagSubsection3 = ":not_eligible";
                aaTagSubsection4 = ":na";
                break;
        }
    }

    /**
     * Builds the terms line as the plain prefix followed by the underlined link text. A tap on the
     * link sends the link tag and opens tcUrl. LinkMovementMethod is needed for taps to reach the
     * ClickableSpan.
     */
    private void setTncLink(String tcUrl) {
        SpannableStringBuilder text1 = new SpannableStringBuilder();
        text1.append(getString(R.string.rewards_tnc));

        SpannableStringBuilder text2 = new SpannableStringBuilder();
        text2.append(getString(R.string.rewards_tnc_clickable));
        text2.setSpan(new UnderlineSpan(), 0, getString(R.string.rewards_tnc_clickable).length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        SpannableStringBuilder compoundString = new SpannableStringBuilder();
        compoundString.append(text2);
        compoundString.setSpan(new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                updatePaymentTag(selectedAmountOption);
                AATaggingPayment.dbsBankPaymentButtonEvents(aaTagSubsection2, aaTagSubsection3, aaTagSubsection4, "linkTnc");
                openUrl(tcUrl);
            }
        }, 0, compoundString.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        text1.append(compoundString);

        rewardsTncText.setText(text1);
        rewardsTncText.setClickable(true);
        rewardsTncText.setMovementMethod(LinkMovementMethod.getInstance());
    }

    /**
     * Hands the URL to any activity that handles ACTION_VIEW.
     */
    private void openUrl(String url) {
        Uri webpage = Uri.parse(url);
        Intent myIntent = new Intent(Intent.ACTION_VIEW, webpage);
        startActivity(myIntent);
    }

    /**
     * Opens the information sheet with the notice entries. It can be dismissed by tapping the
     * handle or outside the sheet.
     */
    private void showInformationBottomDialog() {
        BottomSheetDialog bottomSheetDialog
                = new BottomSheetDialog(requireActivity(), R.style.BottomSheetDialog);
        View bottomSheetView = LayoutInflater.from(getActivity())
                .inflate(R.layout.information_bottom_sheet_cardplus, null);
        bottomSheetView.findViewById(R.id.view_bsHandler).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                bottomSheetDialog.dismiss();
            }
        });
        handleInformationList(bottomSheetView);
        bottomSheetDialog.setContentView(bottomSheetView);
        bottomSheetDialog.setCancelable(true);
        bottomSheetDialog.setCanceledOnTouchOutside(true);
        // Sheet content takes 70% of the screen height
        ViewGroup.LayoutParams layoutParams = bottomSheetView.getLayoutParams();
        // For example, a 2,400-pixel screen gives 1,680. The peek height of 1,730 is larger than
        // the content, so the sheet opens fully.
        int windowHeight = (int) (getResources().getDisplayMetrics().heightPixels * 0.7);
        layoutParams.height = windowHeight;
        bottomSheetView.setLayoutParams(layoutParams);
        View parent = (View) bottomSheetView.getParent();
        BottomSheetBehavior<View> bottomSheetBehavior = BottomSheetBehavior.from(parent);
        bottomSheetBehavior.setPeekHeight(windowHeight + 50);
        bottomSheetDialog.show();
    }

    /**
     * Reuses the adapter from OthersPaymentFragment and fills it with the opening text, each
     * non-empty note and the closing text, in that order.
     */
    private void handleInformationList(View rootView) {
        RecyclerView infoList = rootView.findViewById(R.id.recycler);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        infoList.setLayoutManager(layoutManager);
        OthersPaymentFragment.InformationAdapter adapter = new OthersPaymentFragment.InformationAdapter();
        infoList.setAdapter(adapter);
        List<String> dataList = new ArrayList<>();
        // noticeResponse is filled by requestNotice. Until then the list stays empty. Empty entries
        // are skipped.
        if (noticeResponse != null) {
            if (!TextUtils.isEmpty(noticeResponse.getConStart())) {
                dataList.add(noticeResponse.getConStart());
            }
            for (NoteListData data : noticeResponse.getNoteList()) {
                if (!TextUtils.isEmpty(data.getContent())) {
                    dataList.add(data.getContent());
                }
            }
            if (!TextUtils.isEmpty(noticeResponse.getConEnd())) {
                dataList.add(noticeResponse.getConEnd());
            }
        }
        adapter.setData(dataList);
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // bindViews must run before requestBonusForm, because the response handler writes to the
        // views it binds.
        bindViews(view);
        requestBonusForm();
    }

    /**
     * Looks up the points and retry views. Retry mode shows the retry panel, sets the terms link
     * with the current tcUrl and turns off the amount selector; any other mode runs init. The
     * checkbox listener is attached last, so earlier setChecked calls do not trigger it.
     */
    private void bindViews(View view) {
        seekBar = view.findViewById(R.id.dbs_seekBar);
        offsetSourceText = view.findViewById(R.id.tvOffsetSource);
        offsetArrow = view.findViewById(R.id.ivOffsetArrow);
        myPointText = view.findViewById(R.id.textViewMyPoint);
        lastPointText = view.findViewById(R.id.textLastPoint);
        exchangeRuleText = view.findViewById(R.id.textExchangeRule);
        errorHintText = view.findViewById(R.id.err_hint);
        currentFormattedAmountText = view.findViewById(R.id.tvCurrentFormattedAmount);
        balanceEditText = view.findViewById(R.id.etCurrencyBalance);
        eligibilityCheckbox = view.findViewById(R.id.eligibility_checkbox);
        offsetLayout = view.findViewById(R.id.offset_lyt);
        editButton = view.findViewById(R.id.editButton);
        discountPointsText = view.findViewById(R.id.tv_discount_points_redeemed);
        discountSchemeText = view.findViewById(R.id.tv_discount_scheme);
        remainingDueText = view.findViewById(R.id.tv_remaining_total_due);
        retryLayout = view.findViewById(R.id.lyt_payment_retry);
        if (isRedeemRetry) {
            amountInput.clearInputFocus();
            retryLayout.setVisibility(View.VISIBLE);
            discountSchemeText.setText(getString(R.string.redeem_discount, schemeDisplayNameStatic));
            discountPointsText.setText(FormatUtil.toDecimalFormat(getActivity(), amountRedeemedWithPoints, true));
            remainingDueText.setText(FormatUtil.toDecimalFormat(getActivity(), amountCurrentDue, true));
            setTncLink(tcUrl);
            amountInput.setmHasSelectButton(false);
        } else {
            retryLayout.setVisibility(View.GONE);
            init();
        }
        eligibilityCheckbox.setOnCheckedChangeListener(((buttonView, isChecked) -> onEligibilityToggled(buttonView, isChecked)));
    }

    /**
     * Unticking closes the offset at once. Ticking first asks the redemption toggle, which answers
     * through this fragment's toggleEnable, toggleDisable or toggleUnderMaintenance.
     */
    private void onEligibilityToggled(CompoundButton buttonView, boolean isChecked) {

        if (!isChecked) {
            toggleEnable();
            return;
        }
        UIToggleUtil.INSTANCE.getToggleValue(TOGGLE.REWARDS_POINT_REDEMPTION, this);
    }

    /**
     * Builds a new confirmation dialog on each call. It cannot be cancelled, so only its buttons
     * close it: the top button confirms and the bottom one cancels.
     */
    public void showCustomDialog(String Title, String Description, String btn1, final String btn2) {

        // custom dialog
        confirmDialog = new Dialog(getContext(), android.R.style.ThemeOverlay_Material_Dialog_Alert);
        confirmDialog.setContentView(R.layout.custom_dialog);
        confirmDialog.setCancelable(false);

        // set the custom dialog components - text and buttons
        final TextView text = (TextView) confirmDialog.findViewById(R.id.custom_dialog_tv_title);
        final TextView textDescription = (TextView) confirmDialog.findViewById(R.id.custom_dialog_tv_content);

        TextView txtTop = (TextView) confirmDialog.findViewById(R.id.custom_dialog_btn_top);
        TextView txtBottom = (TextView) confirmDialog.findViewById(R.id.custom_dialog_btn_bottom);

        text.setText(Title);
        textDescription.setText(Description);
        txtTop.setText(btn1);
        txtBottom.setText(btn2);
        txtTop.setOnClickListener(v -> onDialogConfirm(v));
        txtBottom.setOnClickListener(v -> onDialogCancel(v));
        Window window = confirmDialog.getWindow();
        window.setBackgroundDrawable(getResources().getDrawable(R.drawable.bg_transparent));

        if (!confirmDialog.isShowing()) {
            confirmDialog.show();
        }
    }

    /**
     * Opens the keyboard only when no manager is stored, then keeps the manager as the marker that
     * this fragment opened it.
     */
    private void showKeyboard() {
        if (inputMethodManager == null) {
            inputMethodManager = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
            inputMethodManager.toggleSoftInput(0, InputMethodManager.SHOW_FORCED);
        }
    }

}
