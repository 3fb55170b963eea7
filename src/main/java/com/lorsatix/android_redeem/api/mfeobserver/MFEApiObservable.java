/*
 * A single process-wide object holds one callback slot per redeem API, and the host app uses these
 * slots to hand each answer back to the screen that is waiting for it. Each slot keeps only the
 * listener set most recently. When a later screen sets the same slot, it replaces the earlier
 * listener, and the host reads the slot through its getter when the answer arrives. Every listener
 * type shares ErrorListener's onError, so one failure path serves all the APIs, while onSuccess
 * carries the response type of its own API. The slots are plain unsynchronized fields, and only
 * getInstance is synchronized.
 */
package com.lorsatix.android_redeem.api.mfeobserver;

import com.lorsatix.android_redeem.api.response.CreditCardBonusFormResponse;
import com.lorsatix.android_redeem.api.response.CreditCardBonusSubmitResponse;
import com.lorsatix.android_redeem.api.response.GetNoticeResponse;
import com.lorsatix.android_redeem.api.response.MileageExchangeFormResponse;
import com.lorsatix.android_redeem.api.response.MileageExchangeSubmitResponse;
import com.lorsatix.android_redeem.api.response.SpendingDiscountFormResponse;
import com.lorsatix.android_redeem.api.response.SpendingDiscountSubmitResponse;

import java.util.Map;

/**
 * The host app's answers to the redeem module's requests: the screen sets the listener of an API
 * before it emits the request, and the host calls it with the answer, or with an error map
 * ("Code", "Message").
 */
public class MFEApiObservable {
    /**
     * getInstance creates this lazily, and nothing here ever clears it, so it and any listener it
     * holds live as long as the process does.
     */
    private static MFEApiObservable instance;
    /**
     * Each listener slot starts as null and stays null until its setter runs, so a getter called
     * before that returns null and the host must handle a missing listener.
     */
    private CreditCardBonusFormListener creditCardBonusFormListener;
    private CreditCardBonusSubmitListener creditCardBonusSubmitListener;
    private GetNoticeListener getNoticeListener;
    private GetOneTimeTokenListener getOneTimeTokenListener;
    private SpendingDiscountFormListener spendingDiscountFormListener;
    private SpendingDiscountSubmitListener spendingDiscountSubmitListener;
    private MileageExchangeFormListener mileageExchangeFormListener;
    private MileageExchangeSubmitListener mileageExchangeSubmitListener;

    /**
     * Synchronized so that two threads calling this for the first time at once cannot create two
     * instances with separate listener slots.
     */
    public static synchronized MFEApiObservable getInstance() {
        if (instance == null) {
            instance = new MFEApiObservable();
        }
        return instance;
    }

    /**
     * This is the single failure callback that every listener type below inherits, so an error
     * from any API arrives through the same method.
     */
    public interface ErrorListener {
        void onError(Map<String, String> errorMap);
    }

    public interface CreditCardBonusFormListener extends ErrorListener {
        void onSuccess(CreditCardBonusFormResponse response);
    }

    public interface CreditCardBonusSubmitListener extends ErrorListener {
        void onSuccess(CreditCardBonusSubmitResponse response);
    }

    public interface GetNoticeListener extends ErrorListener {
        void onSuccess(GetNoticeResponse response);
    }

    public interface GetOneTimeTokenListener extends ErrorListener {
        /**
         * Takes no response, so this listener learns only that the call succeeded and receives no
         * body.
         */
        void onSuccess();
    }

    public interface SpendingDiscountFormListener extends ErrorListener {
        void onSuccess(SpendingDiscountFormResponse response);
    }

    public interface SpendingDiscountSubmitListener extends ErrorListener {
        void onSuccess(SpendingDiscountSubmitResponse response);
    }

    /** Also answers the HAPPY GO form (CCD030711). */
    public interface MileageExchangeFormListener extends ErrorListener {
        void onSuccess(MileageExchangeFormResponse response);
    }

    /** Also answers the HAPPY GO exchange (CCD030712). */
    public interface MileageExchangeSubmitListener extends ErrorListener {
        void onSuccess(MileageExchangeSubmitResponse response);
    }

    /**
     * Returns whatever was set last, which may be null if no screen has registered yet or a screen
     * passed null.
     */
    public CreditCardBonusFormListener getCreditCardBonusFormListener() {
        return creditCardBonusFormListener;
    }

    /**
     * Overwrites any earlier listener without notifying it, and passing null empties the slot.
     */
    public void setCreditCardBonusFormListener(CreditCardBonusFormListener listener) {
        creditCardBonusFormListener = listener;
    }

    public CreditCardBonusSubmitListener getCreditCardBonusSubmitListener() {
        return creditCardBonusSubmitListener;
    }

    public void setCreditCardBonusSubmitListener(CreditCardBonusSubmitListener listener) {
        creditCardBonusSubmitListener = listener;
    }

    public GetNoticeListener getGetNoticeListener() {
        return getNoticeListener;
    }

    public void setGetNoticeListener(GetNoticeListener listener) {
        getNoticeListener = listener;
    }

    public GetOneTimeTokenListener getGetOneTimeTokenListener() {
        return getOneTimeTokenListener;
    }

    public void setGetOneTimeTokenListener(GetOneTimeTokenListener listener) {
        getOneTimeTokenListener = listener;
    }

    public SpendingDiscountFormListener getSpendingDiscountFormListener() {
        return spendingDiscountFormListener;
    }

    public void setSpendingDiscountFormListener(SpendingDiscountFormListener listener) {
        spendingDiscountFormListener = listener;
    }

    public SpendingDiscountSubmitListener getSpendingDiscountSubmitListener() {
        return spendingDiscountSubmitListener;
    }

    public void setSpendingDiscountSubmitListener(SpendingDiscountSubmitListener listener) {
        spendingDiscountSubmitListener = listener;
    }

    public MileageExchangeFormListener getMileageExchangeFormListener() {
        return mileageExchangeFormListener;
    }

    public void setMileageExchangeFormListener(MileageExchangeFormListener listener) {
        mileageExchangeFormListener = listener;
    }

    public MileageExchangeSubmitListener getMileageExchangeSubmitListener() {
        return mileageExchangeSubmitListener;
    }

    public void setMileageExchangeSubmitListener(MileageExchangeSubmitListener listener) {
        mileageExchangeSubmitListener = listener;
    }
}
