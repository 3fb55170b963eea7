package com.lorsatix.cardplus.tw.util;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Process;
import android.text.TextUtils;

public class SharedMethods {
    public static void closeApp() {
        Process.killProcess(Process.myPid());
    }

    /** Opens a web page (a campaign's details) in the device's web view, the browser. */
    public static void openURLtoWebView(Context context, String url) {
        context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
    }

    /** Opens a PDF (terms) at url; the browser shows it, so the title goes unused. */
    public static void openURLtoPdfView(Context context, String url, String title) {
        openURLtoWebView(context, url);
    }

    /** Opens a credit-limit page (terms, examples) at url in the browser; nothing without a url. */
    public static void openCreditLimitURLtoWebView(Context context, String url) {
        if (TextUtils.isEmpty(url)) {
            return;
        }
        try {
            context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
        } catch (ActivityNotFoundException e) {
            LogUtil.debug("SharedMethods", "No browser for " + url);
        }
    }

    /**
     * Whether a national ID (a letter, then 1 or 2, then eight digits) passes its check digit: the
     * letter's two-digit code and the digits, weighted 1, 9, 8 ... 1, 1, sum to a multiple of ten.
     */
    public static boolean validateUserIDforROC(String id) {
        if (id == null || !id.matches("[A-Z][12][0-9]{8}")) {
            return false;
        }
        int code = ROC_LETTER_CODES.indexOf(id.charAt(0)) + 10;
        int sum = code / 10 + (code % 10) * 9;
        for (int i = 1; i < 9; i++) {
            sum += (id.charAt(i) - '0') * (9 - i);
        }
        return (sum + id.charAt(9) - '0') % 10 == 0;
    }

    /** The ID letters in the order of their codes, 10 (A) to 35 (O). */
    private static final String ROC_LETTER_CODES = "ABCDEFGHJKLMNPQRSTUVXYWZIO";

    /** Whether an amount is missing or the default zero ("", "0", "0.00"). */
    public static boolean isEmptyORDef(String amount) {
        if (TextUtils.isEmpty(amount)) {
            return true;
        }
        try {
            return Double.parseDouble(amount.replace(",", "")) == 0;
        } catch (NumberFormatException e) {
            return false;
        }
    }

    /** Opens the address in the browser; an empty address opens nothing. */
    public static void openURL(Context context, String url) {
        if (context == null || TextUtils.isEmpty(url)) {
            return;
        }
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }
}
