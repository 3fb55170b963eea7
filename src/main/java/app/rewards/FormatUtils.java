/*
 * String formatting helpers for points, dates and amounts. Empty input gives a dash, and
 * non-numeric amounts pass through unchanged. Numbers are grouped in threes with Taiwan-locale
 * symbols, or with the default locale in formatGrouped.
 */
package app.rewards;

import android.text.TextUtils;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.text.NumberFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Locale;

public class FormatUtils {

    static String placeholder = "-";

    /**
     * Double.valueOf throws for null and non-numeric text, so the result is false then; it accepts
     * surrounding whitespace, exponents and "NaN".
     */
    public static boolean isNumeric(String str) {
        Double d = null;
        try {
            d = Double.valueOf(str);
        } catch (Exception e) {
            return false;
        }

        return d != null;
    }


    /**
     * Insert , between 3 digits
     */
    public static String formatGrouped(String points) {

        if(TextUtils.isEmpty(points)) {

            return "";
        }

        String stringToReturn = "";

        NumberFormat format = NumberFormat.getInstance();

        try {
            // The default-locale parser reads the leading number and ignores trailing text, and a
            // ParseException leaves the result empty. Fractions are rounded half-even, so in an
            // English locale "1234567.5" gives "1,234,568".
            Number number = format.parse(points);
            DecimalFormat formatter = new DecimalFormat("#,###");
            String formattedNumber = formatter.format(number);
            stringToReturn = formattedNumber;

        } catch (ParseException e) {

        }
        return stringToReturn;

    }

    public static String removeDashes(String toRemove) {
        String result = toRemove.replace("-", "");
        return result;
    }

    public static String formatDate(String date) {

        if(TextUtils.isEmpty(date)) {

            return "-";
        }

        // Unparsable input is returned unchanged instead of in the yyyy年MM月dd日 form.
        SimpleDateFormat inputFormat = new SimpleDateFormat("yyyyMMdd");
        SimpleDateFormat outputFormat = new SimpleDateFormat("yyyy年MM月dd日");

        try {
            date = outputFormat.format(inputFormat.parse(date));
        } catch (ParseException e) {

        }

        return date;
    }

    public static String formatAmount(String amount) {

        String sign = "";

        return formatAmountWithPrefix(amount, sign);
    }

    public static String formatAmountWithPrefix(String amount, String sign) {

        if(TextUtils.isEmpty(amount)) {

            return placeholder;
        }

        if(!isNumeric(amount)) {
            return amount;
        }

        if (amount.equals("-0")) {

            amount = "0";
        }

        Double amountD = Double.valueOf(amount);

        // A space is always appended, so formatAmount gives a leading space: "1234" becomes "
        // 1,234".
        sign = sign + " ";

        String[] split = amount.split("\\.");
        String amountfmt = "";

        // With exactly one dot, only the integer part is grouped and the fraction is kept
        // verbatim, so sign "$" and "-1234.50" give "$ -1,234.50". An integer part outside int
        // range, or an empty one as in ".5", throws, and the input is returned.
        if (split.length == 2) {

            try {
                DecimalFormatSymbols symbols = new DecimalFormatSymbols(Locale.TAIWAN);

                amountfmt = sign + (split[0].startsWith("-") ? "-" : "") + new DecimalFormat("#,###", symbols).format(Math.abs(Integer.valueOf(split[0]).longValue())) + "." + split[1];
            } catch (Exception e) {

                amountfmt = amount;
            }

            return amountfmt;

        } else {

            try {

                DecimalFormatSymbols symbols = new DecimalFormatSymbols(Locale.TAIWAN);

                amountfmt = sign + new DecimalFormat("#,###", symbols).format(amountD);

            } catch (Exception e) {

                amountfmt = amount;
            }

            return amountfmt;
        }
    }

    public static String formatNumberString(String amount){

        if(TextUtils.isEmpty(amount)) {

            return placeholder;
        }

        if(!isNumeric(amount)) {

            return amount;
        }

        if (amount.equals("-0")) {

            amount = "0";
        }

        try {

            DecimalFormatSymbols symbols = new DecimalFormatSymbols(Locale.TAIWAN);

            // Unlike formatAmountWithPrefix, fractions are rounded half-even, so "1234.5" becomes
            // "1,234".
            return new DecimalFormat("#,###", symbols).format(Double.valueOf(amount));

        } catch (Exception e) {

            return amount;
        }
    }
}
