package com.lorsatix.cardplus.tw.util;

import android.app.Activity;
import android.content.Context;

import com.lorsatix.cardplus.tw.R;

import util.Dialogs;

/** The rules typed input must meet (card numbers, user codes, amounts, names). */
public class ValidateUtil {
    private static final int CARD_NUMBER_LENGTH = 16;

    /**
     * Whether the typed card number (dashes and spaces allowed) is 16 digits; if not and
     * isShowAlert, the activity context shows why.
     */
    public static boolean checkCreditCardNumber(Context context, String cardNumber, boolean isShowAlert) {
        String digits = FormatUtil.removeCreditCardFormat(cardNumber);
        boolean valid = digits.length() == CARD_NUMBER_LENGTH && isOnlyNumber(digits);
        if (!valid && isShowAlert) {
            alert(context, R.string.msg_credit_card_number_invalid);
        }
        return valid;
    }

    /** Tells the user why the input was refused, when the context is a screen. */
    static void alert(Context context, int messageRes) {
        if (context instanceof Activity) {
            Dialogs.showDialog((Activity) context, context.getString(messageRes), R.string.button_confirm, null, true);
        }
    }

    public static boolean isLengthLimit(String text, int minLength, int maxLength) {
        return text != null && text.length() >= minLength && text.length() <= maxLength;
    }

    /** Whether the text is digits alone (and not empty). */
    public static boolean isOnlyNumber(String text) {
        return text != null && text.matches("[0-9]+");
    }

    /** Whether the text holds nothing but digits and commas (typed amounts; empty passes). */
    public static boolean isOnlyNumberAndComma(String text) {
        return text != null && text.matches("[0-9,]*");
    }

    /** Whether every character is a Chinese character, a digit or a letter (empty passes). */
    public static boolean hasChineseOrDigitOrLetter(String text) {
        return text != null && text.matches("[0-9a-zA-Z\\u4E00-\\u9FA5]*");
    }

    /** Whether the text holds anything but letters and digits, spaces included. */
    public static boolean hasSpecialORSpace(String text) {
        return text != null && !text.matches("[0-9a-zA-Z]*");
    }

    /** A new user code may not hold three same or consecutive characters in a row ("aaa", "123", "cba"). */
    public static boolean hasSameAndContinuousChar(String text) {
        return hasRun(text, 3);
    }

    /** The forgotten-code form's looser rule: four same or consecutive characters in a row. */
    public static boolean hasSameAndContinuousCharForForgot(String text) {
        return hasRun(text, 4);
    }

    /** Whether length characters in a row are the same, or each one up or each one down from the last. */
    private static boolean hasRun(String text, int length) {
        if (text == null) {
            return false;
        }
        String lower = text.toLowerCase();
        int same = 1;
        int up = 1;
        int down = 1;
        for (int i = 1; i < lower.length(); i++) {
            int step = lower.charAt(i) - lower.charAt(i - 1);
            same = step == 0 ? same + 1 : 1;
            up = step == 1 ? up + 1 : 1;
            down = step == -1 ? down + 1 : 1;
            if (same >= length || up >= length || down >= length) {
                return true;
            }
        }
        return false;
    }
}
