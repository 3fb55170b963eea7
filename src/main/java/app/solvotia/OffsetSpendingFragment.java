/*
 * Drives a screen where the user picks how many points to offset against one card transaction,
 * then confirms and submits. On view creation, init reads transaction and card extras from the
 * host activity's intent, wires listeners and requests the spending form. The form's success
 * callback loads the point limits, ratio and unit into fields, fills the screen at the maximum,
 * then requests notice text for the information sheet. The seek bar and the text input write the
 * same views: sliding maps progress to points, while typed text is clamped and rounded when the
 * IME action fires. Confirm opens a dialog whose OK result requests a one-time token, whose
 * success submits the spending and swaps in a success fragment; each request sets its listener on
 * a shared singleton before emitting, so that order must hold.
 */
package app.solvotia;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.lorsatix.android_redeem.api.mfeobserver.MFEApiObservable;
import com.lorsatix.android_redeem.api.mfeobserver.RedeemApiObserver;
import com.lorsatix.android_redeem.api.mfeobserver.RedeemDeliveryman;
import com.lorsatix.android_redeem.api.mfeobserver.RedeemObserverData;
import com.lorsatix.android_redeem.api.request.GetNoticeRequest;
import com.lorsatix.android_redeem.api.request.GetOneTimeTokenRequest;
import com.lorsatix.android_redeem.api.request.SpendingDiscountFormRequest;
import com.lorsatix.android_redeem.api.request.SpendingDiscountSubmitRequest;
import com.lorsatix.android_redeem.api.response.GetNoticeResponse;
import com.lorsatix.android_redeem.api.response.NoteListData;
import com.lorsatix.android_redeem.api.response.PtBalanceData;
import com.lorsatix.android_redeem.api.response.SpendingDiscountFormResponse;
import com.lorsatix.android_redeem.api.response.SpendingDiscountSubmitResponse;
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

import org.jetbrains.annotations.NotNull;

import res.DrawableRes;
import res.IdRes;
import app.res.ids.LayoutIds;
import res.StringRes;
import res.Styles;

import app.events.TaggingEvent;

import taggingdata.ErrorTaggingData;

import databinding.OffsetBinding;

import util.AmountFormatter;
import util.RedeemNavigator;

import dialogs.ErrorHandler;

/**
 * isRelaunchError and onRelaunchError come from BaseFragment; the host activity must be a
 * RedeemSummaryCardPlusActivity, because several callbacks cast getActivity() to it.
 */
public class OffsetSpendingFragment extends BaseFragment {

    /**
     * Assigned in onCreateView; every UI method reaches views through it, so none of them may run
     * before onCreateView.
     */
    private OffsetBinding binding;

    /**
     * Plain string-list adapter for the information bottom sheet. setData only swaps the list
     * reference, so callers must call notifyDataSetChanged afterwards, as handleInformationList
     * does.
     */
    public static class InformationAdapter extends RecyclerView.Adapter<InformationAdapter.InformationViewHolder> {

        private List<String> items;

        @Override
        public int getItemCount() {
            // A null list counts as zero rows, so the adapter can be attached before any data is
            // set.
            return items == null ? 0 : items.size();
        }

        @Override
        public void onBindViewHolder(@NotNull InformationViewHolder holder, int position) {
            holder.label.setText(items.get(position));
        }

        @NotNull
        @Override
        public InformationViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // Inflated with a null root, so the row's XML root layout params are not applied and
            // RecyclerView supplies default ones.
            return new InformationViewHolder(LayoutInflater.from(parent.getContext()).inflate(LayoutIds.item_information, null));
        }

        public void setData(List<String> data) {
            items = data;
        }

        static class InformationViewHolder extends RecyclerView.ViewHolder {

            private TextView label;

            InformationViewHolder(View itemView) {
                super(itemView);
                // Looked up once per holder and reused on every bind.
                label = itemView.findViewById(IdRes.tv_information);
            }
        }
    }

    /**
     * Transaction amount from the form response; the remaining amount shown is spendingAmount
     * minus points times ratio.
     */
    private double spendingAmount = 0D;
    /**
     * Upper bound for points; seek progress 100 maps to this value and the screen starts here.
     */
    private int maxPoints = 0;
    /**
     * Lower bound for points; seek progress 0 maps to this value.
     */
    private int minPoints = 0;
    /**
     * Money value of one point, parsed from the balance's ratio string.
     */
    private double ratio = 0;
    /**
     * Keeps this initial value unless a form response with a point balance replaces it; sent as
     * the scheme in the submit request.
     */
    private String schemeId = "BP001";
    /**
     * User's point balance as text, shown formatted in the balance label.
     */
    private String ptAmount = "0";
    /**
     * Opened by the terms link; stays empty until the form response sets it.
     */
    private String tcUrl = "";

    /**
     * Read from the TXNID extra and passed to both the form and the submit requests.
     */
    private String txnId;
    /**
     * Starts from the CCDESC extra and is replaced by a non-empty description from the form
     * response; buildCardLabel uses it.
     */
    private String cardDesc = "";
    private String cardNo = "";
    private SpendingDiscountFormResponse spendingFormResponse;
    private PtBalanceData ptBalance;
    private GetNoticeResponse noticeResponse;
    /**
     * Step size for points; typed and slid values are rounded down to a multiple of it.
     */
    private int ptUnit = 0;
    /**
     * Set in the form callback as minPoints plus 100 steps of ptUnit.
     */
    private int maxProgressPoints = 0;
    /**
     * Set by validateInput just before it moves the seek bar, so the onSeeking callback raised by
     * that move is swallowed. Without it, the callback would rewrite the text from the integer
     * progress and overwrite the corrected value.
     */
    private boolean ignoreSeekChange = false;
    /**
     * The input's original background, captured in init; enableEditing puts it back and
     * disableEditing removes it.
     */
    private Drawable background;

    /**
     * Together with firstSeek, makes the edit and slide tags fire at most once per fragment
     * instance.
     */
    private boolean firstEdit = true;
    private boolean firstSeek = true;
    /**
     * Set when a token or submit error first shows its dialog; a later error of those kinds goes
     * back instead. Form success resets it.
     */
    private boolean errorShown = false;
    /**
     * Set when the IS_FROM_CMP key is present, whatever its value; it switches form errors to
     * finishing the activity with RESULT_CANCELED.
     */
    private boolean fromCmp = false;
    /**
     * From the TID extra; when non-empty, the input page tag carries it as data.
     */
    private String tid = "";

    /**
     * Holds the last confirmation dialog so token and submit outcomes can close it.
     */
    private LoadingIndicator confirmDialog;

    /**
     * Switches to typing mode: shows the cursor at the end of the text, restores the saved
     * background and turns the seek bar off so both inputs cannot change the value at once.
     * disableEditing resets the padding set here to zero.
     */
    private void enableEditing() {
        binding.editButton.setVisibility(View.INVISIBLE);
        binding.pointsInput.setEnabled(true);
        binding.pointsInput.setSelection(binding.pointsInput.getText().length());
        binding.pointsInput.setCursorVisible(true);
        binding.pointsInput.requestFocus();
        binding.pointsInput.setBackground(background);
        binding.seekBar.setEnabled(false);
        binding.pointsInput.setPadding(0, 0, 80, 20);
        // showKeyboard also makes confirm, back and the seek bar unclickable until the keyboard is
        // hidden.
        showKeyboard();
    }

    /**
     * Captures the error code and message so the FAQ tap can be tagged with them.
     */
    private View.OnClickListener createFaqClickListener(String code, String msg) {
        return v -> onFaqClick(code, msg, v);
    }

    /**
     * Returns the description plus the last four digits of the card number. For example, "Gold"
     * and "1234567890" give "Gold••••-7890", and a three-digit number is used whole. An empty
     * description yields "" even when a number exists.
     */
    private String buildCardLabel() {
        String cardLabel = "";
        if (!TextUtils.isEmpty(cardDesc)) {
            cardLabel = cardDesc;
            if (!TextUtils.isEmpty(cardNo)) {
                String lastCardNo;
                if (cardNo.length() > 4) {
                    lastCardNo = cardNo.substring(cardNo.length() - 4);
                } else {
                    lastCardNo = cardNo;
                }
                cardLabel += "••••" + "-" + lastCardNo;
            }
        }
        return cardLabel;
    }

    /**
     * Tags the tap, closes the shared alert and re-runs init, which rewires listeners and requests
     * the spending form again, so the screen resets to maximum points on success.
     */
    private void onBackErrorClick(String code, String msg, View v) {
        trackTagError("ERROR_BACK_BTN", code, msg);
        RedeemSummaryCardPlusActivity.dismissAlertDialog();
        init();
    }

    private void onConfirmClick(View v) {
        showConfirmDialog();
    }

    /**
     * Opens the FAQ address held statically by the host activity.
     */
    private void onFaqClick(String code, String msg, View v) {
        trackTagError("ERROR_CHECK_FAQ_BTN", code, msg);
        RedeemNavigator.openUrl(getActivity(), RedeemSummaryCardPlusActivity.faqUrl);
    }

    private void onBackClick(View v) {
        getActivity().onBackPressed();
    }

    private View.OnClickListener createConfirmClickListener() {
        return v -> onConfirmClick(v);
    }

    /**
     * Returns false so the editor's default handling of the action still runs after onImeAction.
     */
    private boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        onImeAction(actionId);
        return false;
    }

    /**
     * Reached by tapping the input itself; it shares firstEdit with onEditButtonClick, so the edit
     * tag fires once whichever is tapped first.
     */
    private void onEditClick(View v) {
        if (firstEdit) {
            firstEdit = false;
            trackTag("OFFSET_EDIT_BTN");
        }
        enableEditing();
    }

    /**
     * Reached from the edit button; same behaviour as onEditClick.
     */
    private void onEditButtonClick(View v) {
        if (firstEdit) {
            firstEdit = false;
            trackTag("OFFSET_EDIT_BTN");
        }
        enableEditing();
    }

    /**
     * Runs only when validatePoints passes; on failure validatePoints has already corrected the
     * text and shown the error, so a second tap can proceed.
     */
    private void showConfirmDialog() {
        if (validatePoints()) {
            trackPage("OFFSET_CONFIRM_PAGE");
            String offsetKey = binding.schemeNameText.getText().toString();
            String redeemValue = binding.redeemValueLayout.valueText.getText().toString();
            String redeemPoint = binding.pointsInput.getText().toString();

            Bundle bundle = new Bundle();
            bundle.putString("Offset key", offsetKey);
            // The redeem value is shown with a leading "-"; it is stripped before being handed to
            // the dialog.
            bundle.putString("Redeem Value", RedeemNavigator.replaceText(redeemValue, "-", ""));
            bundle.putString("Redeem Points", redeemPoint);

            confirmDialog = LoadingIndicator.newInstance(bundle);
            // Request code 100 routes the dialog's result back to onActivityResult in this
            // fragment.
            confirmDialog.setTargetFragment(this, 100);
            confirmDialog.show(getActivity().getSupportFragmentManager(), "reedemConfirmationDialog");
        }
    }

    /**
     * The bundle becomes the fragment's arguments, but init reads its extras from the host
     * activity's intent instead.
     */
    public static OffsetSpendingFragment newInstance(Bundle bundle) {
        OffsetSpendingFragment fragment = new OffsetSpendingFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * Forces the soft keyboard open, then locks confirm, back and the seek bar; hideKeyboard and
     * the IME key listener unlock them again.
     */
    private void showKeyboard() {
        InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.toggleSoftInput(InputMethodManager.SHOW_FORCED, InputMethodManager.HIDE_IMPLICIT_ONLY);
        setInputsClickable(false);
    }

    /**
     * Matches editor action ids and key codes in one check, because it is called with actionId
     * from onEditorAction and with keyCode from the IME key listener. The order hides the keyboard
     * first (unlocking inputs), leaves edit mode, then validates and reformats.
     */
    private void onImeAction(int actionId) {
        if (actionId == EditorInfo.IME_ACTION_DONE
                || actionId == EditorInfo.IME_NULL
                || actionId == KeyEvent.KEYCODE_BACK
                || actionId == KeyEvent.KEYCODE_ENTER) {
            hideKeyboard();
            disableEditing();
            validateInput();
        }
    }

    /**
     * Clamps the typed value to the range minPoints to maxPoints, rounds it down to a ptUnit
     * multiple, then writes back the text, seek progress, redeem value and remaining amount. The
     * error text shows when the input was out of range or off-step, but the value is corrected
     * either way. With min 100, max 1000, unit 100, ratio 0.1 and spending 500, typing 350 shows
     * the error, becomes 300, progress about 22.2, redeem -30 and remaining 470.
     */
    private void validateInput() {
        // Clears any earlier error state before checking again.
        binding.errorText.setVisibility(View.GONE);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Drawable bgFocus = getContext().getDrawable(DrawableRes.bg_points_input);
            binding.pointsInput.setBackgroundDrawable(bgFocus);
        }
        // The setProgress call below raises an onSeeking callback that must be ignored.
        ignoreSeekChange = true;

        String amount = binding.pointsInput.getText().toString();
        float value;
        if (amount != null) {
            value = AmountFormatter.parseAmount(amount);
            if (value < minPoints) {
                binding.errorText.setVisibility(View.VISIBLE);
                value = minPoints;
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                    Drawable bgError = getContext().getDrawable(DrawableRes.bg_points_input_error);
                    binding.pointsInput.setBackgroundDrawable(bgError);
                }
            } else if (value > maxPoints) {
                binding.errorText.setVisibility(View.VISIBLE);
                value = maxPoints;
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                    Drawable bgError = getContext().getDrawable(DrawableRes.bg_points_input_error);
                    binding.pointsInput.setBackgroundDrawable(bgError);
                }
            } else {
                // An in-range value that is off-step only flags the error here; the rounding below
                // then corrects it.
                if (value % ptUnit > 0) {
                    binding.errorText.setVisibility(View.VISIBLE);
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                        Drawable bgError = getContext().getDrawable(DrawableRes.bg_points_input_error);
                        binding.pointsInput.setBackgroundDrawable(bgError);
                    }
                }
            }
        } else {
            value = minPoints;
            binding.errorText.setVisibility(View.VISIBLE);

            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                Drawable bgError = getContext().getDrawable(DrawableRes.bg_points_input_error);
                binding.pointsInput.setBackgroundDrawable(bgError);
            }
        }

        // Rounds down through int truncation: 350 / 100 = 3.5, which becomes 3 and then 300.
        if (value % ptUnit != 0) {
            value = (int) (value / ptUnit) * ptUnit;
        }

        int finalTotalPoints = maxPoints;
        int finalMinPoints = minPoints;
        // Remaining amount; for example, 300 points at ratio 0.1 on 500 spending leaves 470.
        double finalRedeemValue = (spendingAmount - value * ratio);

        binding.pointsInput.setText(AmountFormatter.formatAmount(getActivity(), value));
        // Maps points back to a 0–100 percentage; 1000 of 100–1000 gives 100, and 100 gives 0.
        binding.seekBar.setProgress(((value - finalMinPoints) / (finalTotalPoints - finalMinPoints) * 100));
        // The redeem value is truncated to an int before formatting, so 333 points at 0.1 show as
        // -33.
        binding.redeemValueLayout.valueText.setText("-" + AmountFormatter.formatAmount(getActivity(), (int) (value * ratio)));
        binding.remainingAmountLayout.valueText.setText(AmountFormatter.formatAmount(getActivity(), finalRedeemValue));
    }

    /**
     * Closes the confirmation dialog first, then shows the shared two-button alert: back re-runs
     * init and the FAQ button opens the FAQ page, and both tag the code and message.
     */
    private void showErrorDialog(String title, String errorCode, String message) {
        dismissConfirmDialog();
        RedeemSummaryCardPlusActivity.showTwoButtonDialog(getContext(), title, message, getString(StringRes.btn_back), createBackErrorClickListener(errorCode, message),
                getString(StringRes.btn_faq), createFaqClickListener(errorCode, message));
    }

    private View.OnClickListener createBackErrorClickListener(String errorCode, String message) {
        return v -> onBackErrorClick(errorCode, message, v);
    }

    /**
     * A no-op when no confirmation dialog has been shown yet.
     */
    private void dismissConfirmDialog() {
        if (confirmDialog == null) {
            return;
        }
        confirmDialog.closeDialog();
    }

    /**
     * Builds a tagging event and pushes it onto the shared delivery emitter; when no emitter
     * exists, the event is dropped. Static, unlike the other tracking helpers.
     */
    public static void trackTag(String code) {
        TaggingEvent taggingEvent = new TaggingEvent();
        taggingEvent.source = "OffsetSpendingFragment";
        taggingEvent.target = "REDEEM_AA_TAGGING";
        taggingEvent.action = code;

        if (RedeemDeliveryman.getInstance().deliverEmitter() != null) {
            RedeemDeliveryman.getInstance().deliverEmitter().onNext(taggingEvent);
        }
    }

    /**
     * Same as trackTag, but attaches the error code and message as ErrorTaggingData.
     */
    private void trackTagError(String code, String errCode, String errMsg) {
        TaggingEvent taggingEvent = new TaggingEvent<ErrorTaggingData>();
        taggingEvent.source = "OffsetSpendingFragment";
        taggingEvent.target = "REDEEM_AA_TAGGING";
        taggingEvent.action = code;
        taggingEvent.dataType = ErrorTaggingData.class;
        taggingEvent.data = new ErrorTaggingData(errCode, errMsg);

        if (RedeemDeliveryman.getInstance().deliverEmitter() != null) {
            RedeemDeliveryman.getInstance().deliverEmitter().onNext(taggingEvent);
        }
    }

    /**
     * Always uses the PAGE_ERROR action; every API error path calls it with the server's code and
     * message.
     */
    private void trackPageError(String errCode, String errMsg) {
        TaggingEvent taggingEvent = new TaggingEvent<ErrorTaggingData>();
        taggingEvent.source = "OffsetSpendingFragment";
        taggingEvent.target = "REDEEM_AA_TAGGING";
        taggingEvent.action = "PAGE_ERROR";
        taggingEvent.dataType = ErrorTaggingData.class;
        taggingEvent.data = new ErrorTaggingData(errCode, errMsg);

        if (RedeemDeliveryman.getInstance().deliverEmitter() != null) {
            RedeemDeliveryman.getInstance().deliverEmitter().onNext(taggingEvent);
        }
    }

    /**
     * Same event shape as trackTag; the parameter becomes the action code.
     */
    private void trackPage(String tid) {
        TaggingEvent taggingEvent = new TaggingEvent();
        taggingEvent.source = "OffsetSpendingFragment";
        taggingEvent.target = "REDEEM_AA_TAGGING";
        taggingEvent.action = tid;

        if (RedeemDeliveryman.getInstance().deliverEmitter() != null) {
            RedeemDeliveryman.getInstance().deliverEmitter().onNext(taggingEvent);
        }
    }

    /**
     * Attaches the tid string as the event data so the page tag carries it.
     */
    private void trackPageWithTid(String code, String tid) {
        TaggingEvent taggingEvent = new TaggingEvent<String>();
        taggingEvent.source = "OffsetSpendingFragment";
        taggingEvent.target = "REDEEM_AA_TAGGING";
        taggingEvent.action = code;
        taggingEvent.data = tid;
        taggingEvent.dataType = String.class;

        if (RedeemDeliveryman.getInstance().deliverEmitter() != null) {
            RedeemDeliveryman.getInstance().deliverEmitter().onNext(taggingEvent);
        }
    }

    /**
     * Returns true only when the parsed value lies between minPoints and maxPoints and is a
     * multiple of ptUnit. Otherwise it calls validateInput to correct the text and returns false.
     * With unit 100, 300 passes while 350 fails and is rewritten to 300.
     */
    private boolean validatePoints() {
        double points = AmountFormatter.parseAmount(binding.pointsInput.getText().toString());

        if (points < minPoints || points > maxPoints) {
            validateInput();
            return false;
        }

        if (points % ptUnit != 0) {
            validateInput();
            return false;
        }

        return true;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 100 is the request code of the confirmation dialog
        if (resultCode == Activity.RESULT_OK && requestCode == 100) {
            if (null == data) {
                return;
            }
            // Starts the submit chain: the token's success callback calls submitSpending.
            requestOneTimeToken("Y", "CCD030703");
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getActivity() != null) {
            // Keeps the keyboard hidden on entry and pans the window rather than resizing it when
            // the keyboard opens.
            getActivity().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN |
                    WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        }
    }

    @Override
    public View onCreateView(@NotNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, LayoutIds.fragment_offset_spending, container, false);
        // Lets bound LiveData in the layout follow this fragment's lifecycle.
        binding.setLifecycleOwner(this);
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // init must run before tagging, because it sets tid from the intent extras.
        init();

        if (!TextUtils.isEmpty(tid)) {
            trackPageWithTid("OFFSET_INPUT_PAGE", tid);
        } else {
            trackPage("OFFSET_INPUT_PAGE");
        }
    }

    /**
     * Builds the rows in order: conStart, then each non-empty note content, then conEnd, with
     * empty strings skipped. When no notice response has arrived, the adapter stays empty and the
     * sheet shows no rows.
     */
    private void handleInformationList(View view) {
        RecyclerView listView = view.findViewById(IdRes.rv_information);
        LinearLayoutManager mLayoutManager = new LinearLayoutManager(getActivity());
        mLayoutManager.setOrientation(RecyclerView.VERTICAL);
        listView.setLayoutManager(mLayoutManager);
        final InformationAdapter infoAdapter = new InformationAdapter();
        listView.setAdapter(infoAdapter);

        if (noticeResponse != null) {
            List<String> listDatas = new ArrayList<>();

            if (!TextUtils.isEmpty(noticeResponse.getConStart())) {
                listDatas.add(noticeResponse.getConStart());
            }

            for (NoteListData item : noticeResponse.getNoteList()) {
                if (!TextUtils.isEmpty(item.getContent())) {
                    listDatas.add(item.getContent());
                }
            }

            if (!TextUtils.isEmpty(noticeResponse.getConEnd())) {
                listDatas.add(noticeResponse.getConEnd());
            }

            infoAdapter.setData(listDatas);
            infoAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Reads intent extras, wires every listener, then requests the spending form. It runs again
     * from the error dialog's back button, re-registering the same listeners.
     */
    private void init() {
        if (getActivity() != null) {
            Bundle bundle = getActivity().getIntent().getExtras();
            if (bundle != null) {
                // A missing key returns null, which is not equal to "", so null is assigned;
                // buildCardLabel treats a null description or number like an empty one.
                if (!TextUtils.equals(bundle.getString("TXNID"), "")) {
                    this.txnId = bundle.getString("TXNID");
                }
                if (!TextUtils.equals(bundle.getString("CCDESC"), "")) {
                    this.cardDesc = bundle.getString("CCDESC");
                }
                if (!TextUtils.equals(bundle.getString("CCNO"), "")) {
                    this.cardNo = bundle.getString("CCNO");
                }
                if (bundle.containsKey("IS_FROM_CMP")) {
                    fromCmp = true;
                }
                if (bundle.containsKey("TID")) {
                    tid = bundle.getString("TID");
                }
            }
        }

        // Saved before any edit mode runs, because disableEditing sets the background to null.
        background = binding.pointsInput.getBackground();
        binding.toolbar.titleText.setText(getResources().getText(StringRes.offset_title));
        binding.toolbar.backButton.setOnClickListener(v -> onBackClick(v));
        binding.toolbar.infoButton.setOnClickListener(v -> {
            showInformationBottomDialog();
        });

        binding.confirmButton.setOnClickListener(createConfirmClickListener());

        binding.pointsInput.setOnEditorActionListener((v, actionId, event) -> onEditorAction(v, actionId, event));
        // Unlike onEditorAction, this path also unlocks the inputs after handling the key.
        binding.pointsInput.setKeyImeChangeListener(new CurrentBalanceEditText.KeyImeChangeListener() {
            @Override
            public void onKeyImeChange(int keyCode, KeyEvent event) {
                onImeAction(keyCode);
                setInputsClickable(true);
            }
        });
        binding.pointsInput.setOnClickListener(v -> onEditClick(v));
        binding.editButton.setOnClickListener(v -> onEditButtonClick(v));

        binding.seekBar.setOnSeekChangeListener(new OnSeekChangeListener() {
            @Override
            public void onStopTrackingTouch(TickSeekBar seekBar) {
                // When the text already shows a bound, the thumb is forced to exactly 0 or 100 on
                // release.
                String amountStr = AmountFormatter.removeFormat(binding.pointsInput.getText().toString());
                if (amountStr.equals(String.valueOf(maxPoints))) {
                    seekBar.setProgress(100);
                } else if (amountStr.equals(String.valueOf(minPoints))) {
                    seekBar.setProgress(0);
                }
            }

            @Override
            public void onSeeking(SeekBarParams seekParams) {
                // Consumes exactly one callback after a programmatic setProgress from
                // validateInput.
                if (ignoreSeekChange) {
                    ignoreSeekChange = false;
                } else {
                    setScreenValueBySeekBar(seekParams.getProgress());
                }
            }

            @Override
            public void onStartTrackingTouch(TickSeekBar seekBar) {
                if (firstSeek) {
                    firstSeek = false;
                    trackTag("OFFSET_SLIDE_BAR");
                }
            }
        });

        binding.termsLink.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View widget) {
                trackTag("OFFSET_LINK_TANDC");
                RedeemNavigator.openUrl(getActivity(), tcUrl);
            }
        });

        // Called last, so the listeners above exist before the response fills the screen.
        requestSpendingForm(this.txnId);
    }

    /**
     * Registers the notice listener on the shared observable, then emits the request. Success only
     * stores the response; the information sheet reads it whenever it is opened. Both outcomes
     * dismiss the progress loading.
     */
    private void requestNotice() {
        MFEApiObservable.getInstance().setGetNoticeListener(new MFEApiObservable.GetNoticeListener() {
            @Override
            public void onError(Map<String, String> map) {
                ((RedeemSummaryCardPlusActivity) getActivity()).dismissProgressLoading();
                String code = map.get("Code");
                String msg = map.get("Message");
                trackPageError(code, msg);
                // A relaunch-class error code restarts at the launch activity.
                if (isRelaunchError(map.get("Code"))) {
                    onRelaunchError("CCD000105");
                    RedeemNavigator.openActivity((RedeemSummaryCardPlusActivity) getActivity(),
                            "InstantRewardLaunchActivity");
                }
            }

            @Override
            public void onSuccess(GetNoticeResponse response) {
                ((RedeemSummaryCardPlusActivity) getActivity()).dismissProgressLoading();
                noticeResponse = response;
            }
        });

        GetNoticeRequest request = new GetNoticeRequest("R03", "Y");
        RedeemObserverData observableRequest = new RedeemObserverData();
        observableRequest.apiName = "CCD000105";
        observableRequest.setReqJson(new Gson().toJson(request));

        RedeemApiObserver.getInstance().apiReqObservable.getReqEmitter().onNext(observableRequest);
    }

    /**
     * Success submits whatever the input shows at that moment, unformatted, with the balance's
     * ratio string as the price per point. On error it closes the confirmation dialog and tags the
     * error. A relaunch error restarts the flow; otherwise the first error goes to ErrorHandler or
     * an error dialog, and any later one goes back.
     */
    private void requestOneTimeToken(String quizFlag, String txnType) {
        MFEApiObservable.getInstance().setGetOneTimeTokenListener(new MFEApiObservable.GetOneTimeTokenListener() {
            @Override
            public void onError(Map<String, String> map) {
                dismissConfirmDialog();
                String code = map.get("Code");
                String msg = map.get("Message");
                trackPageError(code, msg);
                if (isRelaunchError(map.get("Code"))) {
                    onRelaunchError("CCD000114");
                    RedeemNavigator.openActivity(getActivity(), "InstantRewardLaunchActivity");
                } else {
                    if (errorShown) {
                        getActivity().onBackPressed();
                    } else {
                        errorShown = true;
                        boolean isHandlerError = ErrorHandler.handleError(map, getActivity());
                        if (!isHandlerError) {
                            showErrorDialog(getResources().getString(StringRes.error_title), code, msg);
                        }
                    }
                }
            }

            @Override
            public void onSuccess() {
                String pointUtilized = AmountFormatter.removeFormat(binding.pointsInput.getText().toString());
                submitSpending(txnId, schemeId, pointUtilized, ptBalance.getRatio());
            }
        });

        GetOneTimeTokenRequest request = new GetOneTimeTokenRequest(quizFlag, txnType);
        RedeemObserverData observableRequest = new RedeemObserverData();
        observableRequest.apiName = "CCD000114";
        observableRequest.setReqJson(new Gson().toJson(request));

        RedeemApiObserver.getInstance().apiReqObservable.getReqEmitter().onNext(observableRequest);
    }

    /**
     * Sets the initial state at maximum points: progress 100, text maxPoints, redeem value
     * maxPoints times ratio truncated, and the remainder. With max 1000, ratio 0.1 and spending
     * 500, it shows -100 and 400. It also fills the store, the card label, the scheme name and the
     * balance.
     */
    private void setScreenValue() {
        int totalPoints = maxPoints;
        double redeemValue = (spendingAmount - totalPoints * ratio);
        binding.seekBar.setProgress(100);
        binding.transactionLayout.spendingAmountText.setText(AmountFormatter.formatAmount(getActivity(), spendingAmount));
        binding.pointsInput.setText(AmountFormatter.formatPoints(String.valueOf(maxPoints)));
        {
            final int value = (int) (totalPoints * ratio);
            binding.redeemValueLayout.valueText.setText(String.format("-%s", AmountFormatter.formatAmount(getActivity(), value)));
        }
        binding.remainingAmountLayout.valueText.setText(AmountFormatter.formatAmount(getActivity(), redeemValue));
        binding.transactionLayout.storeText.setText(spendingFormResponse.getStore());
        binding.transactionLayout.cardText.setText(buildCardLabel());
        binding.schemeNameText.setText(ptBalance.getSchemeName());
        binding.pointsBalanceText.setText(String.format("我的點數: %s", AmountFormatter.formatPoints(ptAmount)));
    }

    /**
     * Maps percentage progress to points with integer arithmetic, then rounds down to a ptUnit
     * multiple. With min 100, max 1000 and progress 37, 100 + 900*37/100 = 433, which becomes 400
     * with unit 100. That gives redeem -40 and remaining 460 on 500 spending at ratio 0.1. It
     * leaves the seek bar alone, so no ignore flag is needed.
     */
    private void setScreenValueBySeekBar(int progress) {
        int finalTotalPoints = minPoints + (maxPoints - minPoints) * progress / 100;

        // The ptUnit check avoids dividing by zero before the form response has set the unit.
        if (ptUnit != 0 && finalTotalPoints % ptUnit != 0) {
            finalTotalPoints = (int) (finalTotalPoints / ptUnit) * ptUnit;
        }

        double finalRedeemValue = (spendingAmount - finalTotalPoints * ratio);
        binding.pointsInput.setText(AmountFormatter.formatAmount(getActivity(), finalTotalPoints));
        binding.redeemValueLayout.valueText.setText("-" + AmountFormatter.formatAmount(getActivity(), (int) (finalTotalPoints * ratio)));
        binding.remainingAmountLayout.valueText.setText(AmountFormatter.formatAmount(getActivity(), finalRedeemValue));
    }

    /**
     * Rebuilds the list each time it opens, so a notice that arrives later appears on the next
     * open.
     */
    private void showInformationBottomDialog() {
        trackTag("OFFSET_INFO_BTN");
        final BottomSheetDialog dialog = new BottomSheetDialog(getActivity(), Styles.bottom_sheet_dialog);
        View dialogView = LayoutInflater.from(getActivity()).inflate(LayoutIds.dialog_information, null);
        handleInformationList(dialogView);
        // setContentView must come before reading the layout params and the parent below, because
        // the view was inflated without a root and has neither until then.
        dialog.setContentView(dialogView);
        dialog.setCancelable(true);
        dialog.setCanceledOnTouchOutside(true);

        final ViewGroup.LayoutParams lp = dialogView.getLayoutParams();
        // Sheet height is 70% of the screen, with the peek set 50 px higher so the sheet opens
        // fully. On a 2000 px screen, that is 1400 and 1450.
        final int rsl = (int) (getResources().getDisplayMetrics().heightPixels * 0.7);
        lp.height = rsl;
        dialogView.setLayoutParams(lp);
        final BottomSheetBehavior<View> behavior = BottomSheetBehavior.from((View) dialogView.getParent());
        behavior.setPeekHeight(rsl + 50);
        dialog.show();
    }

    /**
     * Shows the loading indicator, registers the form listener and emits the request. When the
     * request emitter chain is missing, it shows an unavailable dialog instead. That dialog
     * finishes with RESULT_CANCELED when fromCmp is set, and goes back otherwise. Exceptions
     * thrown while setting up are printed and swallowed.
     */
    private void requestSpendingForm(String txnId) {
        try {
            ((RedeemSummaryCardPlusActivity) getActivity()).showProgressLoading();
            MFEApiObservable.getInstance().setSpendingDiscountFormListener(new MFEApiObservable.SpendingDiscountFormListener() {
                @Override
                public void onError(Map<String, String> map) {
                    if (isRelaunchError(map.get("Code"))) {
                        onRelaunchError("CCD030702");
                        RedeemNavigator.openActivity((RedeemSummaryCardPlusActivity) getActivity(),
                                "InstantRewardLaunchActivity");
                    } else {
                        ((RedeemSummaryCardPlusActivity) getActivity()).dismissProgressLoading();
                        String code = map.get("Code");
                        String msg = map.get("Message");
                        trackPageError(code, msg);

                        // For this launch mode, a form error ends the activity with
                        // RESULT_CANCELED instead of going back.
                        if (fromCmp) {
                            RedeemSummaryCardPlusActivity.showSingleButtonDialog(getActivity(), "這筆交易無法折抵喔！", msg, "確認",
                                    new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            RedeemSummaryCardPlusActivity.dismissAlertDialog();
                                            getActivity().setResult(Activity.RESULT_CANCELED);
                                            getActivity().finish();
                                        }
                                    });
                        } else {
                            // This path only reads errorShown and never sets it; a flag left by an
                            // earlier token or submit error makes a form error go back directly.
                            if (errorShown) {
                                getActivity().onBackPressed();
                            } else {
                                boolean isHandlerError = ErrorHandler.handleError(map, getActivity());

                                if (!isHandlerError) {
                                    ((RedeemSummaryCardPlusActivity) getActivity()).showMessageDialog("這筆交易無法折抵喔！", msg,
                                            new DialogInterface.OnClickListener() {
                                                @Override
                                                public void onClick(DialogInterface dialog, int which) {
                                                    dialog.dismiss();
                                                    getActivity().onBackPressed();
                                                }
                                            });
                                }
                            }
                        }
                    }
                }

                @Override
                public void onSuccess(SpendingDiscountFormResponse response) {
                    ((RedeemSummaryCardPlusActivity) getActivity()).dismissProgressLoading();
                    // Lets a later token or submit error show its dialog again.
                    errorShown = false;
                    spendingFormResponse = response;

                    // Card details from the response replace the intent values only when
                    // non-empty.
                    if (!TextUtils.isEmpty(response.getCcDesc()) && !TextUtils.equals(response.getCcDesc(), "")) {
                        cardDesc = response.getCcDesc();
                    }

                    if (!TextUtils.isEmpty(response.getCcNo()) && !TextUtils.equals(response.getCcNo(), "")) {
                        cardNo = response.getCcNo();
                    }

                    ptBalance = spendingFormResponse.getPtBalance();

                    // Without a point balance, the fields keep their earlier values and
                    // setScreenValue is skipped.
                    if (ptBalance != null) {
                        schemeId = ptBalance.getSchemeId();
                        ratio = Double.parseDouble(ptBalance.getRatio());
                        tcUrl = ptBalance.getTcUrl();
                        ptAmount = ptBalance.getPtAmt();
                        maxPoints = Integer.parseInt(ptBalance.getMaxPtAmt());
                        minPoints = Integer.parseInt(ptBalance.getMinPtAmt());
                        ptUnit = Integer.parseInt(ptBalance.getPtUnit());
                        spendingAmount = Double.parseDouble(spendingFormResponse.getSpendingAmt());
                        // For example, min 100 and unit 100 give 10100.
                        maxProgressPoints = minPoints + ptUnit * 100;
                        setScreenValue();
                    }

                    // Requested after every successful form load, whether or not a balance was
                    // present.
                    requestNotice();
                }
            });

            SpendingDiscountFormRequest request = new SpendingDiscountFormRequest(txnId);
            RedeemObserverData observableRequest = new RedeemObserverData();
            observableRequest.apiName = "CCD030702";
            observableRequest.setReqJson(new Gson().toJson(request));

            if (RedeemApiObserver.getInstance() == null
                    || RedeemApiObserver.getInstance().apiReqObservable == null
                    || RedeemApiObserver.getInstance().apiReqObservable.getReqEmitter() == null) {
                if (fromCmp) {
                    RedeemSummaryCardPlusActivity.showSingleButtonDialog(getActivity(), "目前無法執行折抵，請稍後在試",
                            "謝謝", "確認",
                            new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    RedeemSummaryCardPlusActivity.dismissAlertDialog();
                                    getActivity().setResult(Activity.RESULT_CANCELED);
                                    getActivity().finish();
                                }
                            });
                } else {
                    ((RedeemSummaryCardPlusActivity) getActivity()).showMessageDialog("目前無法執行折抵，請稍後在試",
                            "謝謝", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    dialog.dismiss();
                                    getActivity().onBackPressed();
                                }
                            });
                }
            } else {
                RedeemApiObserver.getInstance().apiReqObservable.getReqEmitter().onNext(observableRequest);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Registers the submit listener, then emits the request with the transaction, scheme, points
     * and price per point. Error handling mirrors requestOneTimeToken. Success closes the
     * confirmation dialog, tags completion and replaces this fragment with the success fragment.
     */
    private void submitSpending(String txnId, String schemeId, String pointUtilized, String pricePerPoint) {
        MFEApiObservable.getInstance().setSpendingDiscountSubmitListener(new MFEApiObservable.SpendingDiscountSubmitListener() {
            @Override
            public void onError(Map<String, String> map) {
                dismissConfirmDialog();
                String code = map.get("Code");
                String msg = map.get("Message");
                trackPageError(code, msg);
                if (isRelaunchError(map.get("Code"))) {
                    onRelaunchError("CCD030703");
                    RedeemNavigator.openActivity((RedeemSummaryCardPlusActivity) getActivity(),
                            "InstantRewardLaunchActivity");
                } else {
                    if (errorShown) {
                        getActivity().onBackPressed();
                    } else {
                        errorShown = true;

                        boolean isHandlerError = ErrorHandler.handleError(map, getActivity());
                        if (!isHandlerError) {
                            showErrorDialog(getResources().getString(StringRes.error_title), code, msg);
                        }
                    }
                }
            }

            @Override
            public void onSuccess(SpendingDiscountSubmitResponse response) {
                dismissConfirmDialog();
                trackPage("OFFSET_COMPLETE_PAGE");

                Bundle bundle = new Bundle();
                // The redeem amount is passed without its minus sign; "-100" becomes "100".
                bundle.putString("REDEEM_SAVED_AMOUNT", RedeemNavigator.replaceText(response.getRedeemAmt(), "-", ""));
                SolvoTiaFragment2 successFragment = SolvoTiaFragment2.newInstance(getActivity(), bundle);
                FragmentTransaction transaction = getActivity().getSupportFragmentManager().beginTransaction();
                transaction.replace(IdRes.fragment_container, successFragment);
                transaction.commit();
            }
        });

        SpendingDiscountSubmitRequest request = new SpendingDiscountSubmitRequest(txnId, schemeId, pointUtilized, pricePerPoint);
        RedeemObserverData observableRequest = new RedeemObserverData();
        observableRequest.apiName = "CCD030703";
        observableRequest.setReqJson(new Gson().toJson(request));
        RedeemApiObserver.getInstance().apiReqObservable.getReqEmitter().onNext(observableRequest);
    }

    /**
     * Undoes enableEditing; removing the background shows the value as plain text until the next
     * edit.
     */
    private void disableEditing() {
        binding.pointsInput.clearFocus();
        binding.editButton.setVisibility(View.VISIBLE);
        binding.seekBar.setEnabled(true);
        binding.pointsInput.setBackground(null);
        binding.pointsInput.setPadding(0, 0, 0, 0);
    }

    private void hideKeyboard() {
        InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
        //Find the currently focused view, so we can grab the correct window token from it.
        View view = getActivity().getCurrentFocus();
        // When the focused view is an EditText with a window token, the keyboard is hidden from
        // that window; otherwise the window's soft input is set to always hidden.
        if (view != null && view.getWindowToken() != null && EditText.class.isAssignableFrom(view.getClass())) {
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        } else {
            getActivity().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
        }
        // Unlocks confirm, back and the seek bar that showKeyboard locked.
        setInputsClickable(true);
    }

    /**
     * Also drives the seek bar's enabled state, which edit mode changes as well; whichever call
     * runs last decides it.
     */
    private void setInputsClickable(boolean clickable) {
        binding.confirmButton.setClickable(clickable);
        binding.toolbar.backButton.setClickable(clickable);
        binding.seekBar.setEnabled(clickable);
    }
}
