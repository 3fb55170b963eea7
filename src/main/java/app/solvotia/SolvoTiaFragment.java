/*
 * Runs a screen that converts reward points from a chosen source into a cash amount. onViewCreated
 * calls init, which wires the listeners and requests the form API (CCD030704). Its success fills
 * ptBalances, builds the source list, copies the first scheme's limits (min, max, unit, ratio,
 * balance) into fields and then requests the notice text (CCD000105). The amount is set by the
 * seek bar, which maps progress 0–100 onto min..max rounded down to ptUnit, or by typing, which is
 * clamped and rounded when the keyboard closes. Confirming opens a dialog; its result (request
 * 100) requests a one-time token (CCD000114), whose success submits the conversion (CCD030705) and
 * shows the completion dialog. Each API call first registers a listener on the MFEApiObservable
 * singleton and then emits a RedeemObserverData onto the shared request emitter.
 */
package app.solvotia;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Build;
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
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.lorsatix.android_redeem.api.mfeobserver.MFEApiObservable;
import com.lorsatix.android_redeem.api.mfeobserver.RedeemApiObserver;
import com.lorsatix.android_redeem.api.mfeobserver.RedeemDeliveryman;
import com.lorsatix.android_redeem.api.mfeobserver.RedeemObserverData;
import com.lorsatix.android_redeem.api.request.CreditCardBonusSubmitRequest;
import com.lorsatix.android_redeem.api.request.GetNoticeRequest;
import com.lorsatix.android_redeem.api.request.GetOneTimeTokenRequest;
import com.lorsatix.android_redeem.api.response.CreditCardBonusFormResponse;
import com.lorsatix.android_redeem.api.response.CreditCardBonusSubmitResponse;
import com.lorsatix.android_redeem.api.response.GetNoticeResponse;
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
import taggingdata.TaggingDataString;
import bindings.CashRebateBinding;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.jetbrains.annotations.NotNull;

public class SolvoTiaFragment extends BaseFragment{

    /**
     * Set in onCreateView; every method that touches the screen reads it, so none of them may run
     * before the view is created.
     */
    private CashRebateBinding binding;
    /**
     * Label read from resources in init; it is also the display name used when the selected scheme
     * is not found in ptBalances.
     */
    private String defaultScheme;
    /**
     * Per-scheme balance and limit data from the form API. It is null until the first successful
     * form response, and it is cleared just before each new form request.
     */
    private List<PtBalanceData> ptBalances;
    /**
     * Items shown by the source picker. This same list instance is cleared and refilled, never
     * reassigned, so bundles built by makeSourceListener keep the field's list object.
     */
    private ArrayList<OffsetItem> offsetList = new ArrayList<>();
    /**
     * maxPoints, minPoints, ptUnit and ratio are parsed from the selected scheme in
     * loadSelectedScheme. Until a form loads they keep these defaults; ptUnit 0 means no rounding
     * is applied on the slider path.
     */
    private int maxPoints = 0;
    private double ratio = 1;
    /**
     * Starts as "MP001" in init, is overwritten from ptBalances and is the id sent with the submit
     * request.
     */
    private String schemeId = "";
    private String selectedScheme;  //下拉選單選的scheme
    private String selectedSchemeName = "";  //下拉選單選的scheme name
    private GetNoticeResponse noticeResponse;
    private int minPoints = 0;
    private String schemeDisplayName = "";  //換算名稱
    private String tcUrl = "";
    private String tncText;
    /**
     * Balance as the API string. Remaining points come from Integer.parseInt on this value, so it
     * must hold a plain integer with no separators.
     */
    private String ptAmount = "0";
    private int ptUnit = 0;
    private String placeholderText;
    private int sliderMaxValue = 0;
    /**
     * One-shot flag. refreshAmountFields sets it before moving the seek bar, so the onSeeking call
     * that follows is ignored. Without it, the slider would recompute and overwrite the clamped
     * value that was typed.
     */
    private boolean skipSeekUpdate = false;
    /**
     * Also acts as a flag. A non-null value means this fragment opened the keyboard through
     * showKeyboard; hideKeyboard and handleImeAction set it back to null.
     */
    private InputMethodManager inputMethodManager = null;
    /**
     * Null until the first openCashConfirm; dismissConfirmDialog handles the null case.
     */
    private LoadingIndicator confirmDialog;
    /**
     * Completion dialog created in each init call and shown on submit success.
     */
    private SolvoTiaFragment2 solvoTiaDialog;
    /**
     * Field background captured in init before edit mode clears it; enterEditMode restores it.
     */
    private Drawable editBackground;
    /**
     * firstEdit and firstSlide make each of those tagging events fire at most once per fragment
     * instance.
     */
    private boolean firstEdit = true;
    private boolean firstSlide = true;
    private boolean amountOutOfRange = false;
    /**
     * Set after the first submit or token error; while set, the next error on those calls or on
     * the form call goes back instead of showing a dialog. A successful form load resets it.
     */
    private boolean backOnError = false;
    /**
     * Kept as a single instance so init can remove it before adding it again; init also runs after
     * an error dialog's back button.
     */
    private final ViewTreeObserver.OnGlobalLayoutListener globalLayoutListener = this::onGlobalLayout;


    //EditText點擊編輯鍵盤
    private void onCashEditClick(View v) {
        // Shares firstEdit with onEditClick and onGlobalLayout, so whichever of them runs first
        // records CASH_EDIT_BTN.
        if(firstEdit) {
            firstEdit = false;
            trackEvent("CASH_EDIT_BTN");
        }
        enterEditMode();
    }

    //來源選單開啟
    private void showIrSourceDialog(Bundle bundle) {
        IrSourceDialogFragment irSourceDialogFragment = IrSourceDialogFragment.newInstance(bundle);
        // Request code 123 is matched in onActivityResult, where the dialog's updated list arrives
        // under "Offset key".
        irSourceDialogFragment.setTargetFragment(SolvoTiaFragment.this, 123);
        irSourceDialogFragment.show(getActivity().getSupportFragmentManager(), "irSourceBottomSheetDialog");
    }

    //點選開dialog
    private void openCashConfirm() {
        trackPage("CASH_CONFIRM_PAGE", "");
        // Values are taken from the displayed text, so they carry the on-screen formatting; only
        // "-" is stripped from the cash amount.
        String backPoints = binding.etCashPoints.getText().toString();
        String backAmount = binding.layoutRebateAmount.tvRebateAmount.getText().toString();
        String offsetSource = binding.tvCashFrom.getText().toString();

        Bundle bundle = new Bundle();
        bundle.putString("Offset key", offsetSource);
        bundle.putString("Redeem Value", RedeemNavigator.replaceText(backAmount, "-", ""));
        bundle.putString("Redeem Points", backPoints);
        bundle.putString("fromFragment", "SolvoTiaFragment");
        confirmDialog = LoadingIndicator.newInstance(bundle);
        // Request code 100 routes the confirmation result to onActivityResult, which starts the
        // token-then-submit chain.
        confirmDialog.setTargetFragment(this, 100);
        confirmDialog.setFromFragment("SolvoTiaFragment");
        confirmDialog.show(getActivity().getSupportFragmentManager(), "reedemConfirmationRedDialog");
    }

    private void showKeyboard() {
        // The keyboard is toggled only when no manager is held. Repeated taps while it is open
        // therefore do not toggle it closed again.
        if(inputMethodManager == null) {
            inputMethodManager = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
            inputMethodManager.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }

    //畫面上方換算來源list
    private void buildOffsetList() {
        if(offsetList != null) {
            offsetList.clear();
        }
        // isFirst counts up from 0, so only the first balance entry is marked checked. schemeId
        // ends as the last entry's id; loadSelectedScheme then overwrites it.
        for (int i = 0, isFirst = 0; i < ptBalances.size(); i++) {
            PtBalanceData data = ptBalances.get(i);
            schemeId = data.getSchemeId();
            String schemeName = data.getSchemeName();
            String pt = data.getPtAmt();
            addOffsetItem(schemeName, AmountFormatter.formatPoints(pt), isFirst > 0 ? false : true);
            isFirst++;
        }

        // Two or more sources show the dropdown row. Exactly one hides it and removes the
        // tvCashFrom click. An empty list leaves both as they were.
        if(ptBalances.size() > 1) {
            //多個來源可以點選下拉
            binding.llRebateSource.setVisibility(View.VISIBLE);
        } else if(ptBalances.size() > 0) {
            //單一來源固定顯示，不為預設
            binding.tvCashFrom.setOnClickListener(null);
            binding.llRebateSource.setVisibility(View.GONE);
        }
    }

    //檢查回饋金額是否有輸入錯誤，若有則計算顯示預設值，並秀出錯誤訊息, 同時更換輸入框background
    private void refreshAmountFields() {
        // Runs when editing ends. The value is clamped to min..max and rounded down to a multiple
        // of ptUnit, then the slider, the cash amount and the remaining points are synced.
        skipSeekUpdate = true;
        amountOutOfRange = false;
        float enterPoint = AmountFormatter.parseAmount(binding.etCashPoints.getText().toString());
        // Example with min 1000 and max 5000: typing 300 becomes 1000 and typing 8000 becomes
        // 5000. Both cases set amountOutOfRange, so the error styling survives the unit check
        // below.
        if (enterPoint < minPoints) {
            // 接近換算門檻畫面重新顯示
            enterPoint = minPoints;
            amountOutOfRange = true;
            binding.tvErrorHint.setVisibility(View.VISIBLE);  //顯示框外提示語
            if(Build.VERSION.SDK_INT >= 21) {
                binding.etCashPoints.setBackgroundDrawable(getContext().getDrawable(DrawableRes.bg_points_input_error)); //紅色框
            }
        } else if (enterPoint > maxPoints) {
            // 超過最高點數畫面重新顯示
            enterPoint = maxPoints;
            amountOutOfRange = true;
            binding.tvErrorHint.setVisibility(View.VISIBLE);  //顯示框外提示語
            if(Build.VERSION.SDK_INT >= 21) {
                binding.etCashPoints.setBackgroundDrawable(getContext().getDrawable(DrawableRes.bg_points_input_error)); //紅色框
            }
        }

        // The check runs on the clamped value. It is in float arithmetic, since enterPoint is a
        // float.
        if (enterPoint % ptUnit == 0) {    //是整數 = 一般狀態
            if(amountOutOfRange) {      //超出門檻狀態
                binding.tvErrorHint.setVisibility(View.VISIBLE);  //顯示框外提示語
                if(Build.VERSION.SDK_INT >= 21) {
                    binding.etCashPoints.setBackgroundDrawable(getContext().getDrawable(DrawableRes.bg_points_input_error)); //紅色框
                }
            } else {
                binding.tvErrorHint.setVisibility(View.GONE);     //隱藏框外提示語
                if(Build.VERSION.SDK_INT >= 21) {
                    binding.etCashPoints.setBackgroundDrawable(getContext().getDrawable(DrawableRes.bg_points_input));   //黑色框
                }
            }

        } else {                                    //非整數，自動帶換算門檻最近值, 並提示框外訊息
            // With ptUnit 100, a typed 2480 becomes 2400 and shows the hint even though it is in
            // range.
            enterPoint = enterPoint - (enterPoint % ptUnit);
            binding.tvErrorHint.setVisibility(View.VISIBLE);
            if(Build.VERSION.SDK_INT >= 21) {
                binding.etCashPoints.setBackgroundDrawable(getContext().getDrawable(DrawableRes.bg_points_input_error));
            }
        }
        // Float division, so the progress is fractional before setProgress: min 1000, max 5000,
        // value 2000 gives 1000/4000*100 = 25.
        binding.seekBar.setProgress((enterPoint - minPoints) / (maxPoints - minPoints) * 100);
        binding.etCashPoints.setText(AmountFormatter.formatAmount(getActivity(), enterPoint));
        // The cash amount is points times ratio truncated to int; 2400 points at ratio 0.5 gives
        // 1200.
        binding.layoutRebateAmount.tvRebateAmount.setText(AmountFormatter.formatAmount(getActivity(), (int)(enterPoint * ratio)));
        // Remaining points = balance − chosen points, e.g. 8000 − 2400 = 5600.
        binding.tvRemainingPoints.setText(String.format("%s 點", AmountFormatter.formatAmount(getActivity(), Integer.parseInt(ptAmount) - enterPoint)));
    }

    private void applyOffsetSelection(ArrayList<OffsetItem> selectedList) {
        for(OffsetItem data : selectedList) {
            // The item's title is matched against schemeName in loadSelectedScheme. After a match
            // the slider resets to 100 and the field leaves edit mode.
            if(data.isSelected()) {  //找到被選取的item
                selectedScheme = data.getTitle();
                loadSelectedScheme();   //更新畫面資訊
                binding.seekBar.setProgress(100);  //預設帶最大值
                binding.etCashPoints.setCursorVisible(false);
                binding.etCashPoints.setPadding(0,0,0,0);
                binding.etCashPoints.setBackground(null);
                binding.seekBar.setEnabled(true);
                binding.ivCashEdit.setVisibility(View.VISIBLE);
            }

        }
    }

    private void showErrorDialog(String title, String errorCode, String errorMessage) {
        // The confirmation dialog is closed first so the error dialog is not stacked under it.
        // Back re-runs init, and FAQ opens the FAQ page.
        dismissConfirmDialog();
        RedeemSummaryCardPlusActivity.showTwoButtonDialog(
                getContext(),
                title, errorMessage,
                getString(StringRes.btn_back), makeErrorBackListener(errorCode, errorMessage),
                getString(StringRes.btn_faq), makeFaqListener(errorCode, errorMessage));
    }

    //dialog關閉
    private void dismissConfirmDialog() {
        if(confirmDialog == null) {
            return;
        }
        confirmDialog.closeDialog();
    }

    //tagging event
    public static void trackEvent(String eventName) {
        // Each tagging helper fills a TaggingEvent with the same source and target and pushes it
        // onto the RedeemDeliveryman emitter; only the action and attached data differ.
        TaggingEvent event = new TaggingEvent();
        event.source = "SolvoTiaFragment";
        event.target = "REDEEM_AA_TAGGING";
        event.action = eventName;

        RedeemDeliveryman.getInstance().deliverEmitter().onNext(event);
    }

    //tagging event with data
    private void trackActionWithInfo(String eventName, String errorCode, String errorMsg) {
        TaggingEvent event = new TaggingEvent();
        event.source = "SolvoTiaFragment";
        event.target = "REDEEM_AA_TAGGING";
        event.action = eventName;
        event.dataType = ErrorTaggingData.class;
        event.data = new ErrorTaggingData(errorCode, errorMsg);

        RedeemDeliveryman.getInstance().deliverEmitter().onNext(event);
    }

    //tagging for page exception
    private void trackPageError(String errorCode, String errorMsg) {
        TaggingEvent event = new TaggingEvent();
        event.source = "SolvoTiaFragment";
        event.target = "REDEEM_AA_TAGGING";
        event.action = "PAGE_ERROR";
        event.dataType = ErrorTaggingData.class;
        event.data = new ErrorTaggingData(errorCode, errorMsg);

        RedeemDeliveryman.getInstance().deliverEmitter().onNext(event);
    }

    //tagging for page event
    private void trackPage(String eventName, String schemeId) {
        TaggingEvent event = new TaggingEvent();
        event.source = "SolvoTiaFragment";
        event.target = "REDEEM_AA_TAGGING";
        event.action = eventName;
        // Callers pass "" for the input and confirm pages, so only the completion page carries a
        // scheme id.
        if (!TextUtils.isEmpty(schemeId)) {
            event.dataType = TaggingDataString.class;
            event.data = new TaggingDataString(schemeId);
        }

        RedeemDeliveryman.getInstance().deliverEmitter().onNext(event);
    }

    //選到指定的回饋來源時更新
    private void loadSelectedScheme() {
        // Linear scan by schemeName with no break, so if two entries share a name the last one
        // wins. Numeric strings go through parseInt and parseDouble, which throw on non-numeric
        // values.
        boolean found = false;
        if (ptBalances != null) {
            for (int i = 0; i < ptBalances.size(); i++) {
                PtBalanceData data = ptBalances.get(i);
                if (TextUtils.equals(data.getSchemeName(), selectedScheme)) {
                    found = true;
                    minPoints = Integer.parseInt(data.getMinPtAmt());
                    selectedSchemeName = data.getSchemeName();
                    schemeId = data.getSchemeId();
                    ptAmount = data.getPtAmt();
                    ratio = Double.parseDouble(data.getRatio());
                    maxPoints = Integer.parseInt(data.getMaxPtAmt());
                    ptUnit = Integer.parseInt(data.getPtUnit());
                    schemeDisplayName = data.getSchemeName();
                    tcUrl = data.getTcUrl();
                    sliderMaxValue = minPoints + (ptUnit * 100);
                }
            }
        }

        // 避免沒有找到選到的schemeName時點數為預設的0，顯示第1個點數
        if (!found) {
            if (ptBalances != null) {
                PtBalanceData data = ptBalances.get(0);
                selectedScheme = data.getSchemeName();
                minPoints = Integer.parseInt(data.getMinPtAmt());
                selectedSchemeName = data.getSchemeName();
                schemeId = data.getSchemeId();
                ptAmount = data.getPtAmt();
                ratio = Double.parseDouble(data.getRatio());
                maxPoints = Integer.parseInt(data.getMaxPtAmt());
                ptUnit = Integer.parseInt(data.getPtUnit());
                // Unlike the matched branch, the display name becomes the default label, not the
                // scheme name.
                schemeDisplayName = defaultScheme;
                sliderMaxValue = minPoints + (ptUnit * 100);
            }
        }
        // Every scheme change resets the screen to the maximum points.
        setScreenValue();
    }

    //塞進來源換算item
    private void addOffsetItem(String scheme, String point, boolean isChecked) {
        offsetList.add(new OffsetItem(scheme, point, isChecked));
    }

    //錯誤對話框返回鍵的listener
    private View.OnClickListener makeErrorBackListener(String code, String message) {
        // Captures the error code and message so the back button can tag them.
        return v -> {
            onErrorBackClick(code, message, v);
        };
    }

    //讀取credit card form api
    private void fetchCreditCardForm() {
        // Casts the host to RedeemSummaryCardPlusActivity, so this screen needs that activity as
        // its host. The outer catch stops any failure while starting the request, after printing
        // it.
        try {
            ((RedeemSummaryCardPlusActivity)getActivity()).showProgressLoading();
            MFEApiObservable.getInstance().setCreditCardBonusFormListener(new MFEApiObservable.CreditCardBonusFormListener() {
                @Override
                public void onError(Map<String, String> errorMap) {
                    ((RedeemSummaryCardPlusActivity)getActivity()).dismissProgressLoading();
                    String errorCode = errorMap.get("Code");
                    String errorMsg = errorMap.get("Message");
                    trackPageError(errorCode, errorMsg);
                    // When isRelaunchError accepts the code, the launch activity is opened instead
                    // of showing a dialog. Otherwise backOnError decides between going back and
                    // showing a message.
                    if (isRelaunchError(errorCode)) {
                        onRelaunchError("CCD030704");
                        RedeemNavigator.openActivity((RedeemSummaryCardPlusActivity) getActivity(), "InstantRewardLaunchActivity");
                    } else if (backOnError) {
                        getActivity().onBackPressed();
                    } else {
                        // handleError returning false means it did not take the error. The
                        // fallback dialog's only action goes back.
                        if (!ErrorHandler.handleError(errorMap, getActivity())) {
                            ((RedeemSummaryCardPlusActivity)getActivity()).showMessageDialog("無法兌換", errorMsg, new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    getActivity().onBackPressed();
                                }
                            });
                        }
                    }
                }

                @Override
                public void onSuccess(CreditCardBonusFormResponse data) {
                    ((RedeemSummaryCardPlusActivity)getActivity()).dismissProgressLoading();
                    // Reset so that a later submit or token error shows a dialog again instead of
                    // leaving at once.
                    backOnError = false;
                    if (data != null) {
                        ptBalances = data.getPtBalance();
                        // The first balance entry becomes the default selection. buildOffsetList
                        // marks the same entry checked, so the picker and the screen agree.
                        selectedScheme = ptBalances.get(0).getSchemeName();
                        buildOffsetList();
                        loadSelectedScheme();   //抓api data資料更新畫面資訊
                        // Notice text is requested only after the form succeeds, so the info sheet
                        // is empty if it is opened earlier.
                        fetchNotice();
                    }
                }
            });
            // Clearing happens after the listener is set and before the request is sent, so stale
            // data is gone while the new response is awaited.
            if (ptBalances != null)
                ptBalances.clear();

            RedeemObserverData apiData = new RedeemObserverData();
            // This request sets only the API name and no request JSON, unlike the other calls.
            apiData.apiName = "CCD030704";
            try {
                RedeemApiObserver.getInstance().apiReqObservable.getReqEmitter().onNext(apiData);
            } catch (Exception e) {
            }
        } catch (Exception e) {
            e.printStackTrace();
            return;
        }
    }

    //notice adapter
    public static class InfoListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

        private List<String> items;

        @Override
        public int getItemCount() {
            // A null list counts as empty, so the adapter can be attached before setData.
            return items == null ? 0 : items.size();
        }

        @Override
        public void onBindViewHolder(@NotNull RecyclerView.ViewHolder holder, int position) {
            InfoViewHolder viewHolder = (InfoViewHolder) holder;
            viewHolder.label.setText(items.get(position));
        }

        @NotNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            LayoutInflater inflater = LayoutInflater.from(parent.getContext());
            // Inflated with no parent, so the item root gets no layout params from the
            // RecyclerView at this point.
            View v = inflater.inflate(LayoutIds.item_information, null);
            return new InfoViewHolder(v);
        }

        public void setData(List<String> items) {
            // Stores the given list as is; the caller must call notifyDataSetChanged afterwards,
            // as handleInformationList does.
            this.items = items;
        }

        static class InfoViewHolder extends RecyclerView.ViewHolder {

            private TextView label;

            InfoViewHolder(View v) {
                super(v);
                label = v.findViewById(IdRes.tv_information);
            }
        }
    }

    private void fetchNotice() {
        // Errors here are only tagged, plus the relaunch case; otherwise noticeResponse keeps its
        // earlier value, which may be null.
        MFEApiObservable.getInstance().setGetNoticeListener(new MFEApiObservable.GetNoticeListener() {
            @Override
            public void onError(Map<String, String> errorMap) {
                String errorCode = errorMap.get("Code");
                String errorMsg = errorMap.get("Message");
                trackPageError(errorCode, errorMsg);

                if (isRelaunchError(errorCode)) {
                    onRelaunchError("CCD000105");
                    RedeemNavigator.openActivity(getActivity(), "InstantRewardLaunchActivity");
                }
            }

            @Override
            public void onSuccess(GetNoticeResponse response) {
                noticeResponse = response;
            }
        });
        GetNoticeRequest request = new GetNoticeRequest("R01", "Y");
        RedeemObserverData apiData = new RedeemObserverData();
        apiData.apiName = "CCD000105";
        apiData.setReqJson(new Gson().toJson(request));
        RedeemApiObserver.getInstance().apiReqObservable.getReqEmitter().onNext(apiData);
    }

    private void handleInformationList(View v) {
        // A new adapter is built each time the sheet opens, so it always shows the latest
        // noticeResponse.
        RecyclerView uiInformListView = v.findViewById(IdRes.rv_information);
        LinearLayoutManager manager = new LinearLayoutManager(getActivity());
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        uiInformListView.setLayoutManager(manager);
        InfoListAdapter adapter = new InfoListAdapter();
        uiInformListView.setAdapter(adapter);
        if (noticeResponse != null) {
            // Order is the opening text, each non-empty note, then the closing text; empty strings
            // are skipped.
            List<String> items = new ArrayList<>();
            if (!TextUtils.isEmpty(noticeResponse.getConStart()))
                items.add(noticeResponse.getConStart());
            List<NoteListData> noteList = noticeResponse.getNoteList();
            for(NoteListData data : noteList) {
                if (!TextUtils.isEmpty(data.getContent())) {
                    items.add(data.getContent());
                }
            }
            if (!TextUtils.isEmpty(noticeResponse.getConEnd()))
                items.add(noticeResponse.getConEnd());
            adapter.setData(items);
            adapter.notifyDataSetChanged();
        }
    }

    // 執行換算API
    private void submitCreditCardBonus(String schemeId, String ptAmt, String ratio) {
        // The schemeId parameter hides the field, so the completion tag uses the id that was
        // actually submitted.
        MFEApiObservable.getInstance().setCreditCardBonusSubmitListener(new MFEApiObservable.CreditCardBonusSubmitListener() {
            @Override
            public void onError(Map<String, String> errorMap) {
                dismissConfirmDialog();
                String errorCode = errorMap.get("Code");
                String errorMsg = errorMap.get("Message");
                trackPageError(errorCode, errorMsg);
                if (isRelaunchError(errorCode)) {
                    onRelaunchError("CCD030705");
                    RedeemNavigator.openActivity((RedeemSummaryCardPlusActivity) getActivity(), "InstantRewardLaunchActivity");
                } else if (backOnError) {
                    getActivity().onBackPressed();
                } else {
                    // The first failure shows a dialog; because this flag is now set, a second
                    // failure goes straight back.
                    backOnError = true;
                    if (!ErrorHandler.handleError(errorMap, getActivity())) {
                        showErrorDialog(getResources().getString(StringRes.error_title), errorCode, errorMsg);
                    }
                }
            }

            @Override
            public void onSuccess(CreditCardBonusSubmitResponse data) {
                dismissConfirmDialog();
                trackPage("CASH_COMPLETE_PAGE", schemeId);
                // Both checks are evaluated with a non-short-circuit &. The dialog is shown only
                // when it is neither added nor visible, which avoids showing it twice.
                if (!solvoTiaDialog.isVisible() & !solvoTiaDialog.isAdded()) {
                    solvoTiaDialog.setRedeemAmount(data.getRedeemAmt());
                    solvoTiaDialog.show(requireActivity().getSupportFragmentManager(), "redeemSolvoTiaDialog");
                }
            }
        });
        CreditCardBonusSubmitRequest request = new CreditCardBonusSubmitRequest(schemeId, ptAmt, ratio);
        RedeemObserverData apiData = new RedeemObserverData();
        apiData.apiName = "CCD030705";
        String submitJson = new Gson().toJson(request);
        apiData.setReqJson(submitJson);
        RedeemApiObserver.getInstance().apiReqObservable.getReqEmitter().onNext(apiData);
    }

    private void init() {
        // Runs from onViewCreated and again from the error back button. Each run recreates the
        // completion dialog, resets the selection to the default label, rewires all listeners and
        // reloads the form.
        Bundle bundle = new Bundle();
        bundle.putString("fromFragment", "SolvoTiaFragment");
        solvoTiaDialog = SolvoTiaFragment2.newInstance(getActivity(), bundle);
        solvoTiaDialog.setTargetFragment(SolvoTiaFragment.this, 100);

        if(getActivity() != null) getActivity().setTitle("");

        // Placeholder id until the form response sets the real one.
        schemeId = "MP001";
        if(getActivity() != null) {
            defaultScheme = getResources().getString(StringRes.cash_default_offset);
            tncText = getResources().getString(StringRes.cash_tnc);
            placeholderText = getResources().getString(StringRes.cash_placeholder_right_hand);
        }
        // selectedScheme holds the default label until the form success replaces it with the first
        // balance's name.
        selectedSchemeName = defaultScheme;
        selectedScheme = selectedSchemeName;
        // 背景黑框
        editBackground = binding.etCashPoints.getBackground();

        // 返回鍵
        binding.toolbar.btnBack.setOnClickListener(this::onBackClick);
        // information i icon
        binding.toolbar.btnInfo.setOnClickListener(v -> showInformationBottomDialog());

        //確認對話框
        binding.btnConfirm.setOnClickListener(makeCashConfirmListener());

        //回饋來源下拉
        binding.tvCashFrom.setOnClickListener(makeSourceListener());
        // Both views open the same picker; makeSourceListener runs once per view, giving each its
        // own bundle that wraps the same offsetList.
        binding.llRebateSource.setOnClickListener(makeSourceListener());

        // enter money
        binding.etCashPoints.setKeyImeChangeListener(new CurrentBalanceEditText.KeyImeChangeListener() {
            @Override
            public void onKeyImeChange(int keyCode, KeyEvent event) {
                handleImeAction(keyCode);
            }
        });
        binding.etCashPoints.setOnEditorActionListener(this::onEditorAction);
        // track when the keyboard is shown for the amount field
        binding.etCashPoints.getViewTreeObserver().removeOnGlobalLayoutListener(globalLayoutListener);
        binding.etCashPoints.getViewTreeObserver().addOnGlobalLayoutListener(globalLayoutListener);

        binding.etCashPoints.setOnClickListener(this::onEditClick);

        // edit enter money
        binding.ivCashEdit.setOnClickListener(this::onCashEditClick);

        // set slide button
        Drawable slideDrawable = getResources().getDrawable(DrawableRes.seek_bar_thumb);
        binding.seekBar.setThumbDrawable(slideDrawable);
        if(Build.VERSION.SDK_INT >= 21) {
            binding.seekBar.setElevation(10);
        }

        // onStopTrackingTouch snaps the thumb to an end when the unformatted field text equals the
        // max or min exactly, e.g. "5000" with max 5000 goes to 100.
        binding.seekBar.setOnSeekChangeListener(new OnSeekChangeListener() {
            @Override
            public void onStopTrackingTouch(TickSeekBar seekBar) {
                String backPoints = AmountFormatter.removeFormat(binding.etCashPoints.getText().toString());
                if (backPoints.equals(String.valueOf(maxPoints))) { // 等於最大點數時拉到最右
                    seekBar.setProgress(100);
                } else if (backPoints.equals(String.valueOf(minPoints))) { // 等於最小點數時拉到最左
                    seekBar.setProgress(0);
                }
            }

            @Override
            public void onSeeking(SeekBarParams seekParams) {
                // Consumes the one-shot flag, so only the seek change caused by
                // refreshAmountFields is skipped.
                if (skipSeekUpdate) {
                    skipSeekUpdate = false;
                } else {
                    setScreenValueBySeekBar(seekParams.getProgress());
                }
            }

            @Override
            public void onStartTrackingTouch(TickSeekBar seekBar) {
                if (firstSlide) {
                    firstSlide = false;
                    trackEvent("CASH_SLIDE_BAR");
                }
            }
        });

        // Terms and condition link
        binding.tvTnc.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                trackEvent("CASH_LINK_TANDC");
                RedeemNavigator.openUrl(getActivity(), tcUrl);
            }
        });


        // Called last, after every listener is wired, so the response can update a fully set-up
        // screen.
        fetchCreditCardForm();
    }

    // 取得one time token成功後執行換算
    private void requestOneTimeToken(String fixedGen, String apiName) {
        // The token is requested first; only its success sends the conversion. Its errors follow
        // the same backOnError handling as submit errors.
        MFEApiObservable.getInstance().setGetOneTimeTokenListener(new MFEApiObservable.GetOneTimeTokenListener() {
            @Override
            public void onError(Map<String, String> errorMap) {
                dismissConfirmDialog();

                String errorCode = errorMap.get("Code");
                String errorMsg = errorMap.get("Message");
                trackPageError(errorCode, errorMsg);

                if (isRelaunchError(errorCode)) {
                    onRelaunchError("CCD000114");
                    RedeemNavigator.openActivity((RedeemSummaryCardPlusActivity) getActivity(), "InstantRewardLaunchActivity");
                } else if (backOnError) {
                    getActivity().onBackPressed();
                } else {
                    backOnError = true;
                    if (!ErrorHandler.handleError(errorMap, getActivity())) {
                        showErrorDialog(getResources().getString(StringRes.error_title), errorCode, errorMsg);
                    }
                }
            }

            @Override
            public void onSuccess() {
                // The amount is read from the field when the token arrives, not when confirm was
                // pressed. Ratio is sent as Double.toString, so 0.5 becomes "0.5" and 1 becomes
                // "1.0".
                String ptAmt = AmountFormatter.removeFormat(binding.etCashPoints.getText().toString());
                submitCreditCardBonus(schemeId, ptAmt, Double.toString(ratio));
            }
        });
        GetOneTimeTokenRequest request = new GetOneTimeTokenRequest(fixedGen, apiName);
        RedeemObserverData data = new RedeemObserverData();
        data.apiName = "CCD000114";
        String reqJson = new Gson().toJson(request);
        data.setReqJson(reqJson);
        RedeemApiObserver.getInstance().apiReqObservable.getReqEmitter().onNext(data);
    }

    private void resetEditFocus() {
        // Reverses enterEditMode: it shows the edit icon, enables the slider and removes the box
        // and padding.
        binding.etCashPoints.clearFocus();
        binding.ivCashEdit.setVisibility(View.VISIBLE);
        binding.seekBar.setEnabled(true);
        binding.etCashPoints.setBackground(null);
        binding.etCashPoints.setPadding(0,0,0,0);
    }

    //鍵盤取消
    private void hideKeyboard() {
        try {
            // Hides only when this fragment holds a manager and a view has focus. Nulling it
            // afterwards lets showKeyboard toggle again next time.
            if(inputMethodManager != null && getActivity().getCurrentFocus() != null) {
                inputMethodManager.hideSoftInputFromWindow(getActivity().getCurrentFocus().getWindowToken(), 0);
                inputMethodManager = null;
            }
        } catch (Exception e) {
            Log.d("closeSoftKeypad", "exception");
        }
    }

    // 點選確認換算
    private View.OnClickListener makeCashConfirmListener() {
        return v -> onConfirmClick(v);
    }

    // 我要從這些來源換算
    private View.OnClickListener makeSourceListener() {
        // The bundle is built once, when the listener is made, and holds the field's list object.
        Bundle bundle = new Bundle();
        bundle.putSerializable("sourceList", offsetList);
        return v -> onSourceClick(bundle, v);
    }

    // 返回鍵或Enter鍵按下
    private void handleImeAction(int keyCode) {
        // Back or unknown drops the manager reference without hiding the keyboard. Done or Enter
        // hides it, getting a manager first if none is held. Both paths leave edit mode and
        // validate the value; other codes are ignored.
        if (keyCode == KeyEvent.KEYCODE_BACK || keyCode == KeyEvent.KEYCODE_UNKNOWN) {
            resetEditFocus();
            refreshAmountFields();
            inputMethodManager = null;
        } else if (keyCode == EditorInfo.IME_ACTION_DONE || keyCode == KeyEvent.KEYCODE_ENTER) {
            if (inputMethodManager != null) {
                hideKeyboard();    //鍵盤取消
            } else {
                inputMethodManager = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
                if(inputMethodManager.isActive()) {
                    hideKeyboard();
                }
            }
            resetEditFocus();
            refreshAmountFields();
        }
    }

    private void enterEditMode() {
        // The slider is disabled while typing, so only one input drives the value. The cursor goes
        // to the end of the text and padding makes room for the edit box.
        binding.ivCashEdit.setVisibility(View.INVISIBLE);
        binding.etCashPoints.setEnabled(true);
        binding.etCashPoints.setSelection(binding.etCashPoints.getText().length());
        binding.etCashPoints.setCursorVisible(true);
        binding.etCashPoints.requestFocus();
        binding.etCashPoints.setBackground(editBackground);
        binding.seekBar.setEnabled(false);
        binding.etCashPoints.setPadding(0, 0, 80, 20);
        showKeyboard();
    }

    //錯誤對話框FAQ按鈕的listener
    private View.OnClickListener makeFaqListener(String code, String message) {
        // Captures the code and message for the FAQ tag.
        return v -> {
            onFaqClick(code, message, v);
        };
    }

    //返回按鈕按下
    private void onErrorBackClick(String code, String message, View v) {
        trackActionWithInfo("ERROR_BACK_BTN", code, message);
        RedeemSummaryCardPlusActivity.dismissAlertDialog();
        // Re-running init resets the selection and flags' listeners and reloads the form. Because
        // backOnError stays set until that load succeeds, a form error in the meantime goes back.
        init();     //畫面資料重置
    }

    private void setScreenValue() {

        // Shows the selected scheme at maximum points: balance 8000, max 5000, ratio 0.5 shows
        // 5000, cash 2500 and remaining 3000.
        binding.seekBar.setProgress(100);
        binding.etCashPoints.setText(AmountFormatter.formatAmount(getActivity(), maxPoints));
        binding.layoutRebateAmount.tvRebateAmount.setText(AmountFormatter.formatAmount(getActivity(), (int)(maxPoints * ratio)));
        binding.tvCashFrom.setText(selectedScheme);
        binding.tvMyPoints.setText(String.format("我的點數: %s 點", AmountFormatter.formatPoints(ptAmount)));
        binding.tvRemainingPoints.setText(String.format("%s 點", AmountFormatter.formatAmount(getActivity(), Integer.parseInt(ptAmount) - maxPoints)));
        // The message template is filled with the minimum points and the point unit, in that
        // order.
        binding.tvMessage.setText(String.format(getResources().getString(StringRes.cash_message_left_hand), AmountFormatter.formatPoints(String.valueOf(minPoints)), AmountFormatter.formatPoints(String.valueOf(ptUnit))));
    }

    //跟隨seekbar計算分配金額
    private void setScreenValueBySeekBar(int seekProgress) {
        //backPoints = 最小值 + (點數總額-最小值)*拉條百分比/100
        int inputPoint = minPoints + (maxPoints - minPoints) * seekProgress / 100;
        // Integer arithmetic: min 1000, max 5000, progress 37 gives 1000 + 4000*37/100 = 2480.
        // Slider values are always in range, so the error styling is cleared.
        binding.tvErrorHint.setVisibility(View.GONE);
        if(Build.VERSION.SDK_INT >= 21) {
            binding.etCashPoints.setBackgroundDrawable(getContext().getDrawable(DrawableRes.bg_points_input)); //黑色框
        }
        // With ptUnit 100, 2480 is cut to 2400. A ptUnit of 0 (no form loaded) skips the rounding.
        if (ptUnit != 0 && inputPoint % ptUnit != 0) { // 該數字型態不為完整倍數時
            // 無條件捨去到完整整數
            inputPoint = inputPoint - (inputPoint % ptUnit);
        }
        binding.etCashPoints.setText(AmountFormatter.formatAmount(getActivity(), inputPoint));
        binding.layoutRebateAmount.tvRebateAmount.setText(AmountFormatter.formatAmount(getActivity(), (int)(inputPoint * ratio)));
        // Remaining points use the rounded value, matching what the field shows.
        binding.tvRemainingPoints.setText(String.format("%s 點", AmountFormatter.formatAmount(getActivity(), Integer.parseInt(ptAmount) - inputPoint)));
    }

    //點選圖示顯示內容dialog
    private void showInformationBottomDialog() {
        trackEvent("CASH_INFO_BTN");
        // A new sheet is built each time the icon is tapped.
        BottomSheetDialog bottomDialog = new BottomSheetDialog(requireActivity(), Styles.bottom_sheet_dialog);

        @SuppressLint("InflateParams")
        View contentView = LayoutInflater.from(getActivity()).inflate(LayoutIds.dialog_information, null);

        // set list to option item
        handleInformationList(contentView);
        bottomDialog.setContentView(contentView);
        bottomDialog.setCancelable(true);
        bottomDialog.setCanceledOnTouchOutside(true);

        // set height
        ViewGroup.LayoutParams layoutParams = contentView.getLayoutParams();
        // The sheet is 70% of the screen height, e.g. 2000 px gives 1400. A peek 50 px larger than
        // that opens it at full height.
        int mHeightPixels = (int) (getResources().getDisplayMetrics().heightPixels * 0.7);
        layoutParams.height = mHeightPixels;
        contentView.setLayoutParams(layoutParams);

        // The content's parent is the sheet container that setContentView placed it in; the
        // behavior is taken from that container.
        BottomSheetBehavior b = BottomSheetBehavior.from((View) contentView.getParent());
        b.setPeekHeight(mHeightPixels + 50);

        bottomDialog.show();
    }

    //點選確認回饋
    private void onConfirmClick(View v) {
        openCashConfirm();
    }
    //選來源片
    private void onSourceClick(Bundle bundle, View v) {
        showIrSourceDialog(bundle);
    }
    //錯誤訊息的FAQ
    private void onFaqClick(String code, String message, View v) {
        trackActionWithInfo("ERROR_CHECK_FAQ_BTN", code, message);
        RedeemNavigator.openUrl(getActivity(), RedeemSummaryCardPlusActivity.faqUrl);
    }
    //返回鍵
    private void onBackClick(View v) {
        getActivity().onBackPressed();
    }
    //鍵盤事件
    private boolean onEditorAction(TextView v, int keyCode, KeyEvent event) {
        handleImeAction(keyCode);
        return false;
    }
    //鍵盤出現時記錄第一次編輯
    private void onGlobalLayout() {
        // Runs on every layout pass. It checks only while this fragment holds no manager of its
        // own, so the keyboard opening from a direct focus still records the first edit.
        if (inputMethodManager == null) {
            InputMethodManager imm = (InputMethodManager) requireActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
            if (imm.isActive(binding.etCashPoints)) {
                Log.d("TestKeyboard", "First Time Show");
                if(firstEdit) {
                    firstEdit = false;
                    trackEvent("CASH_EDIT_BTN");
                }
            }
        }
    }
    //點擊輸入框進入編輯
    private void onEditClick(View v) {
        if(firstEdit) {
            firstEdit = false;
            trackEvent("CASH_EDIT_BTN");
        }
        enterEditMode();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only RESULT_OK results are handled, and each request code also requires a non-null
        // Intent.
        if (resultCode == Activity.RESULT_OK) {
            if(requestCode == 123) {    //設定來源指定dialog回傳
                if(data != null) {
                    offsetList.clear();
                    // Unchecked cast: the picker must return an ArrayList of OffsetItem. The
                    // result is copied into the existing list so that bundles holding it see the
                    // change.
                    offsetList.addAll((ArrayList<OffsetItem>) data.getSerializableExtra("Offset key"));
                    applyOffsetSelection(offsetList);
                }
            } else if(requestCode == 100) { //confirmation dlg回傳
                if(data != null) {
                    try {
                        // The confirm dialog returning OK starts the token request for the submit
                        // API; any exception thrown here is swallowed.
                        requestOneTimeToken("Y", "CCD030705"); // call CCD000114
                    } catch (Exception ex) {

                    }
                }
            }
        }
    }
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        if(getActivity() != null) {
            // Keeps the keyboard hidden when the screen opens and pans the window instead of
            // resizing it when the keyboard appears.
            getActivity().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN | WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = (CashRebateBinding) DataBindingUtil.inflate(inflater, LayoutIds.fragment_cash, container, false);
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The input page is tagged each time the view is created, before init starts loading the
        // form.
        trackPage("CASH_INPUT_PAGE", "");
        init();
    }
}
