/*
 * Hosts one redemption screen in the container with the base activity's header and navigation
 * hidden, picks that screen from FINAL_FRAGMENT, and offers dialogs the screens can use. The FAQ
 * address lives in a static field, which an intent's REWARD_FAQ_URL overrides for the rest of the
 * process. The two button-dialog helpers share one static slot, and each closes whatever is
 * showing before building its own, so at most one such dialog is tracked. showMessageDialog does
 * not use that slot.
 */
package com.lorsatix.android_redeem.ui.redeem;

import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;

import com.lorsatix.cardplus.tw.R;
import com.lorsatix.cardplus.tw.view.base.ActivityBase;

import app.solvotia.OffsetSpendingFragment;
import app.solvotia.RedeemFragment;
import app.solvotia.SolvoTiaFragment;

/**
 * The redemption screens' host: the extra FINAL_FRAGMENT picks the screen, SolvoTiaFragment (cash
 * rebate), MileRedemptionFragment (miles, or HAPPY GO with HAPPY_GO_AIRLINE_ID) or
 * OffsetSpendingFragment (offset the spending TXNID). The screens bring their own toolbar.
 */
public class RedeemSummaryCardPlusActivity extends ActivityBase {
    /** The redemption FAQ, which the error dialogs' FAQ button opens. */
    public static String faqUrl = "https://www.example.com/rewards/faq";
    /**
     * Because this is static, it can still point at a dialog built by an earlier activity, which
     * is why each helper dismisses it before replacing it.
     */
    private static AlertDialog alertDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setHeaderVisible(false);
        setNavigationVisible(false);
        // Falls back to an empty bundle so the lookups below never run against null extras.
        Bundle extras = getIntent().getExtras() == null ? new Bundle() : getIntent().getExtras();
        // Any non-null value replaces the current address, and because the field is static, the
        // new value stays for later instances that lack the extra.
        if (extras.getString("REWARD_FAQ_URL") != null) {
            faqUrl = extras.getString("REWARD_FAQ_URL");
        }
        // On recreation the fragment manager restores the existing screen, and replacing it here
        // would discard that restored screen and its state.
        if (savedInstanceState == null) {
            String screen = extras.getString("FINAL_FRAGMENT", "");
            // Any value other than the two names, including a missing extra (read as ""), opens
            // OffsetSpendingFragment. Only that screen and RedeemFragment receive the extras.
            Fragment fragment = "SolvoTiaFragment".equals(screen) ? new SolvoTiaFragment()
                    : "MileRedemptionFragment".equals(screen) ? RedeemFragment.newInstance(extras)
                    : OffsetSpendingFragment.newInstance(extras);
            getSupportFragmentManager().beginTransaction().replace(R.id.container, fragment).commit();
        }
    }

    /** A title, a message and an OK button that closes it. */
    public void showMessageDialog(String title, String message, DialogInterface.OnClickListener listener) {
        new AlertDialog.Builder(this).setTitle(title).setMessage(message)
                .setPositiveButton(R.string.button_confirm, listener).setCancelable(false).show();
    }

    /** An error with two buttons; the buttons' listeners decide whether it closes (dismissAlertDialog). */
    public static void showTwoButtonDialog(Context context, String title, String message, String firstText,
                                           View.OnClickListener firstListener, String secondText, View.OnClickListener secondListener) {
        // Closes the previous dialog first, so the slot never loses track of a dialog that is
        // still showing.
        dismissAlertDialog();
        alertDialog = new AlertDialog.Builder(context).setTitle(title).setMessage(message).setCancelable(false)
                .setPositiveButton(firstText, null).setNegativeButton(secondText, null).show();
        // The buttons get null listeners at build time and View listeners after show, because
        // getButton returns them only once the dialog is shown. A View listener does not dismiss
        // the dialog on its own, so closing it is left to the caller.
        alertDialog.getButton(DialogInterface.BUTTON_POSITIVE).setOnClickListener(firstListener);
        alertDialog.getButton(DialogInterface.BUTTON_NEGATIVE).setOnClickListener(secondListener);
    }

    public static void showSingleButtonDialog(Context context, String title, String message, String buttonText,
                                              View.OnClickListener listener) {
        dismissAlertDialog();
        alertDialog = new AlertDialog.Builder(context).setTitle(title).setMessage(message).setCancelable(false)
                .setPositiveButton(buttonText, null).show();
        alertDialog.getButton(DialogInterface.BUTTON_POSITIVE).setOnClickListener(listener);
    }

    public static void dismissAlertDialog() {
        if (alertDialog != null && alertDialog.isShowing()) {
            alertDialog.dismiss();
        }
        // Cleared even when the dialog was already closed, so the next helper starts with an empty
        // slot.
        alertDialog = null;
    }
}
