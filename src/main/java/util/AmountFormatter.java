package util;

import android.content.Context;

import com.lorsatix.cardplus.tw.util.FormatUtil;

import java.text.DecimalFormat;

/** Points and amounts as the redemption screens show and read them ("12,300"). */
public final class AmountFormatter {
    private AmountFormatter() {
    }

    /** The number in a shown amount; 0 when there is none. */
    public static float parseAmount(String text) {
        String plain = removeFormat(text);
        try {
            return plain.isEmpty() ? 0 : Float.parseFloat(plain);
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    /** A shown amount without separators: "12,300" gives "12300". */
    public static String removeFormat(String text) {
        return FormatUtil.cleanDecimalFormat(text);
    }

    /** A number with thousands separators, without currency. */
    public static String formatAmount(Context context, double amount) {
        return FormatUtil.toDecimalFormat(context, amount, false);
    }

    /** A points text with thousands separators; text that is not a number is returned as it is. */
    public static String formatPoints(String points) {
        try {
            return new DecimalFormat("#,##0").format(Double.parseDouble(removeFormat(points)));
        } catch (RuntimeException e) {
            return points;
        }
    }
}
