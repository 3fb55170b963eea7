package util;

import android.content.Context;
import android.text.TextUtils;

/** Small text and size helpers of the modules. */
public final class StringUtil {
    private StringUtil() {
    }

    public static boolean isNull(String value) {
        return value == null;
    }

    public static boolean isEmpty(String value) {
        return TextUtils.isEmpty(value);
    }

    /** dp in the context's density, rounded to whole pixels. */
    public static int dpToPx(Context context, int dp) {
        return Math.round(dp * context.getResources().getDisplayMetrics().density);
    }
}
