/*
 * Null-tolerant string helpers for emptiness checks, counting, padding and substrings.
 */
package app.ui.util;

import androidx.annotation.Nullable;

import java.util.Arrays;

public final class StringUtils {
    public static boolean isEmpty2(@Nullable String str) {
        return str == null || str.length() == 0;
    }

    public static boolean isNotEmpty(@Nullable String str) {
        return !isEmpty2(str);
    }

    public static int countOccurrences(String haystack, String needle)
    {
        // Counts characters removed rather than matches: "banana" with "a" gives 3, and with "an"
        // gives 4, which is two matches of length two.
        return haystack.length() - haystack.replace(needle, "").length();
    }

    public static String repeatChar(int numChars, char charToRepeat) {
        // A negative numChars throws NegativeArraySizeException, and zero gives an empty string.
        char[] str = new char[numChars];
        Arrays.fill(str, charToRepeat);

        return new String(str);
    }

    public static String zeros(int length) {
        return repeatChar(length, '0');
    }

    /** The characters from start up to end; null stays null. */
    public static String substring(@Nullable String str, int start, int end) {
        return (str == null) ? null : str.substring(start, end);
    }

    public static String nullToEmpty(@Nullable String str) {
        return (str == null) ? "" : str;
    }

    @Deprecated public static boolean isBlank(@Nullable String str) {
        return str == null || str.length() == 0 || str.trim().isEmpty();
    }
}
