package com.lorsatix.cardplus.tw.util;

import android.content.Context;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.RelativeSizeSpan;

import com.lorsatix.cardplus.tw.R;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

/**
 * How the app shows amounts, dates, card numbers and personal data, and how it turns what the user
 * typed (card numbers as "1234-5678-...", dates as "1990/01/15" or "12/29", amounts as "1,234")
 * back into the plain values the bank's API takes.
 */
public class FormatUtil {
    private static final String DATE_FORMAT = "yyyy/MM/dd";
    private static final int TEMPORARY_LIMIT_DAYS = 30;

    /**
     * An amount with thousands separators and at most two decimals ("1,234.5"); withCurrency puts
     * the currency symbol in front ("NT$1,234"). A number or a numeric text (commas allowed) is
     * formatted; null gives "", other text (such as "-") is returned as it is.
     */
    public static String toDecimalFormat(Context context, Object amount, boolean withCurrency) {
        return format(context, amount, "#,##0.##", withCurrency);
    }

    /** A spending amount: the currency symbol and whole dollars ("NT$1,235"). */
    public static String toConsumptionDecimalFormat(Context context, Object amount) {
        return format(context, amount, "#,##0", true);
    }

    /** A foreign-currency amount, always with two decimals ("12.50"). */
    public static String toForeignCurrencyDecimalFormat(Context context, Object amount, boolean withCurrency) {
        return format(context, amount, "#,##0.00", withCurrency);
    }

    private static String format(Context context, Object amount, String pattern, boolean withCurrency) {
        if (amount == null) {
            return "";
        }
        BigDecimal exact = toExactNumber(amount.toString());
        BigDecimal value = exact != null ? exact : toNumber(amount.toString());
        if (value == null) {
            return amount.toString();
        }
        DecimalFormat format = new DecimalFormat(pattern);
        format.setRoundingMode(RoundingMode.HALF_UP);
        if (withCurrency) {
            format.setPositivePrefix(context.getString(R.string.currency_symbol));
            format.setNegativePrefix("-" + context.getString(R.string.currency_symbol));
        }
        return format.format(value);
    }

    private static BigDecimal toExactNumber(String text) {
        try {
            return new BigDecimal(text);
        } catch (NumberFormatException e) {
            return null;
        }
    }

    private static BigDecimal toNumber(String text) {
        String plain = cleanDecimalFormat(text);
        try {
            return plain.isEmpty() ? null : new BigDecimal(plain);
        } catch (NumberFormatException e) {
            return null;
        }
    }

    /** A shown amount with its currency symbol made small in front, as the limit pages show it. */
    public static CharSequence setSpannableFormatString(Context context, String amount) {
        String symbol = context.getString(R.string.currency_symbol);
        SpannableString text = new SpannableString(symbol + (amount == null ? "" : amount));
        text.setSpan(new RelativeSizeSpan(0.6f), 0, symbol.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return text;
    }

    /** A shown limit without its currency symbol or spaces: "NT$ 50,000" gives "50,000". */
    public static String getTrimmedCreditLimitData(String text) {
        return text == null ? "" : text.replaceAll("[^0-9,.\\-]", "");
    }

    /** Typed digits without their thousands separators: "12,000" gives "12000"; null gives "". */
    public static String getFormattedStringWithoutComma(String text) {
        return text == null ? "" : text.replace(",", "");
    }

    /** The plain number of a shown amount: "NT$1,234" gives "1234"; null gives "". */
    public static String cleanDecimalFormat(String text) {
        return text == null ? "" : text.replaceAll("[^0-9.\\-]", "");
    }

    /** The whole number of a shown amount ("1,234" gives 1234); 0 when there is none. */
    public static long cleanDecimalFormatWithLong(String text) {
        BigDecimal value = toNumber(text);
        return value == null ? 0 : value.longValue();
    }

    /**
     * A shown amount as the payment APIs take it, the text of a double ("12,345" gives "12345.0",
     * as String.valueOf does for a typed amount).
     */
    public static String getDecimalFormatString(String text) {
        BigDecimal value = toNumber(text);
        return String.valueOf(value == null ? 0d : value.doubleValue());
    }

    /** A shown discount without its minus sign: "-1,234" gives "1,234". */
    public static String removeHyphenFromNumber(String text) {
        return text == null ? "" : text.replace("-", "");
    }

    /** The title of the total (isTotal) or the minimum amount-due choice. */
    public static String getPaymentAmountSubTitle(Context context, boolean isTotal) {
        return context.getString(isTotal ? R.string.payment_amount_total : R.string.payment_amount_minimum);
    }

    /** An ID number with its middle hidden: "A123456789" gives "A12****789". */
    public static String getHiddenNID(String nid) {
        return mask(nid, 3, 3);
    }

    /** An account number showing only its last four digits: "*********1234". */
    public static String getHiddenAccountNO(String accountNo) {
        return mask(accountNo, 0, 4);
    }

    /** The hidden account number in groups of four from its end: "****-****-1234" for 12 digits. */
    public static String getHiddenAccountNOWithHyphen(String accountNo) {
        return groupsOfFour(getHiddenAccountNO(accountNo));
    }

    /** An e-mail address showing the first two characters of its name: "al***@example.com". */
    public static String getHiddenEmail(String email) {
        if (email == null || email.indexOf('@') < 1) {
            return email;
        }
        int at = email.indexOf('@');
        return mask(email.substring(0, at), Math.min(2, at), 0) + email.substring(at);
    }

    /** A mobile number as the bank writes it in messages: "0912345678" gives "0912-***-678". */
    public static String getHiddenPhoneNumber(String phone) {
        if (phone == null || phone.length() < 7) {
            return mask(phone, 0, 0);
        }
        return phone.substring(0, 4) + "-***-" + phone.substring(phone.length() - 3);
    }

    /** A card number in its short hidden form, a star and the last four digits: "*5678". */
    public static String toHideCardNumberShortString(String cardNo) {
        return "*" + getCardLastFourDigits(cardNo);
    }

    /** A card number with the first six and last four digits shown: "4563-18**-****-5678". */
    public static String toHideCardNumberString(String cardNo) {
        String digits = removeCreditCardFormat(cardNo);
        return groupsOfFour(mask(digits, Math.min(6, digits.length()), 4));
    }

    public static String getCardLastFourDigits(String cardNo) {
        String digits = removeCreditCardFormat(cardNo);
        return digits.substring(Math.max(0, digits.length() - 4));
    }

    /** A typed card number without its dashes and spaces; null gives "". */
    public static String removeCreditCardFormat(String cardNo) {
        return cardNo == null ? "" : cardNo.replaceAll("[-\\s]", "");
    }

    /** A typed date without its slashes: "1990/01/15" gives "19900115", "12/29" gives "1229". */
    public static String removeDateFormatted(String date) {
        return date == null ? "" : date.replaceAll("[/\\-\\s]", "");
    }

    /** The title of a card tile; withHint adds the number's form. */
    public static String getCreditCardTile(Context context, boolean withHint) {
        return title(context, R.string.title_credit_card, R.string.hint_credit_card_number, withHint);
    }

    /** The title of a card number field (the pre-login payment's and others); withHint adds its form. */
    public static String getCreditCardPreloginPayment(Context context, boolean withHint) {
        return title(context, R.string.title_credit_card_number, R.string.hint_credit_card_number, withHint);
    }

    public static String getDateOfBirthTile(Context context, boolean withHint) {
        return title(context, R.string.title_date_of_birth, R.string.hint_date_of_birth, withHint);
    }

    public static String getEffectiveDate(Context context, boolean withHint) {
        return title(context, R.string.title_effective_date, R.string.hint_effective_date, withHint);
    }

    private static String title(Context context, int titleRes, int hintRes, boolean withHint) {
        String title = context.getString(titleRes);
        return withHint ? context.getString(R.string.title_with_hint, title, context.getString(hintRes)) : title;
    }

    /** A time from the bank ("2024-03-15 10:30:00", "20240315103000") as its digits alone. */
    public static String getFormattedTime(String time) {
        return time == null ? "" : time.replaceAll("[^0-9]", "");
    }

    /** The date of a time in digits ("20240315..." gives "2024/03/15"); shorter text stays. */
    public static String toDateFormatted(String digits) {
        if (digits == null || digits.length() < 8) {
            return digits == null ? "" : digits;
        }
        return digits.substring(0, 4) + "/" + digits.substring(4, 6) + "/" + digits.substring(6, 8);
    }

    /** A statement month "202403" as "2024/03", or with withUnits as "2024年03月". */
    public static String toDateHeaderFormatted(String yearMonth, boolean withUnits) {
        String digits = getFormattedTime(yearMonth);
        if (digits.length() < 6) {
            return yearMonth == null ? "" : yearMonth;
        }
        String year = digits.substring(0, 4);
        String month = digits.substring(4, 6);
        return withUnits ? year + "年" + month + "月" : year + "/" + month;
    }

    /** A transaction's date, and its posting date when that differs: "2024/03/15 (posted 2024/03/16)". */
    public static String toConsumptionData(Context context, String txDate, String postDate) {
        String date = toDateFormatted(getFormattedTime(txDate));
        String posted = toDateFormatted(getFormattedTime(postDate));
        if (posted.isEmpty() || posted.equals(date)) {
            return date;
        }
        return context.getString(R.string.consumption_date_posted, date, posted);
    }

    /** The period a temporary limit increase holds: today and the 29 days after it. */
    public static String getTemporaryValidDate() {
        SimpleDateFormat format = new SimpleDateFormat(DATE_FORMAT, Locale.getDefault());
        Calendar calendar = Calendar.getInstance();
        String from = format.format(calendar.getTime());
        calendar.add(Calendar.DAY_OF_MONTH, TEMPORARY_LIMIT_DAYS - 1);
        return from + " ~ " + format.format(calendar.getTime());
    }

    private static String mask(String text, int keepStart, int keepEnd) {
        if (text == null) {
            return "";
        }
        if (text.length() <= keepStart + keepEnd) {
            return text;
        }
        StringBuilder masked = new StringBuilder(text.substring(0, keepStart));
        for (int i = keepStart; i < text.length() - keepEnd; i++) {
            masked.append('*');
        }
        return masked.append(text.substring(text.length() - keepEnd)).toString();
    }

    /** Dashes between groups of four, counted from the end: "*********1234" gives "*-****-****-1234". */
    private static String groupsOfFour(String text) {
        StringBuilder grouped = new StringBuilder(text);
        for (int i = text.length() - 4; i > 0; i -= 4) {
            grouped.insert(i, '-');
        }
        return grouped.toString();
    }
}
