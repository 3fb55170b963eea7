/*
 * Builds avatar initials and a background color for a name. extractInitials picks up to two
 * characters, from the first and last words, or the first two characters of a single word when the
 * name holds a CJK ideograph. formatInitials maps them to display text and turns non-letters into
 * '#'. getCharColor picks a color from one character and turns a CJK ideograph into a Latin letter
 * through PinyinDictionary.
 */
package app.ui.util;

import android.content.Context;

import io.reactivex.Flowable;

import java.util.List;

public class InitialsUtil {

   /**
    * Expects at least one element; an empty array throws ArrayIndexOutOfBoundsException. A leading
    * CJK ideograph is shown alone. Otherwise a letter is kept or a non-letter becomes '#'; the
    * second slot takes the next letter or, only after a letter, '#' for a non-letter, and a zero
    * or CJK second char leaves it 0, which trim() strips. So {'J','D'} gives "JD", {'J','3'} gives
    * "J#", {'5','A'} gives "#A" and {'J',0} gives "J".
    */
   public static String formatInitials(char[] initialsArray) {
     char[] formattedInitials = new char[2];
     if (isChinese(initialsArray[0])) {
       return String.valueOf(initialsArray[0]).trim();
     } else if (Character.isLetter(initialsArray[0])) {
       formattedInitials[0] = initialsArray[0];
       if (initialsArray.length > 1 && initialsArray[1] != 0 && !isChinese(initialsArray[1])) {

         if (Character.isLetter(initialsArray[1])) {
           formattedInitials[1] = initialsArray[1];
         } else {
           formattedInitials[1] = '#';
         }

       }
     } else {
       formattedInitials[0] = '#';
       if (initialsArray.length > 1 && initialsArray[1] != 0 && !isChinese(initialsArray[1])) {
         if (Character.isLetter(initialsArray[1])) {
           formattedInitials[1] = initialsArray[1];
         }
       }
     }

     return String.valueOf(formattedInitials).trim();
   }

    /**
     * Extracts up to two upper-case initials from the provided name.
     * A single-word name containing CJK ideographs yields its first two characters.
     *
     * @param name for which initials are calculated
     * @return the initials, or two empty characters for an empty name
     */
    public static char[] extractInitials(String name) {
        if (StringUtils.isEmpty2(name) || name.trim().isEmpty()) {
            return new char[]{0, 0};
        }
        // One CJK ideograph anywhere in the name is enough to switch to firstAndLastLetters and
        // its two-character rule for single words.
        if (containsChinese(name)) {
            return firstAndLastLetters(name);
        } else {
            return splitInitials(name);
        }
    }

    /**
     * Digits use the digit table, while letters and ideographs use the letter table, which lists
     * only upper-case keys, so a lower-case letter gets the default color. An ideograph uses the
     * first letter of its pinyin; a missing entry makes charAt throw, and the catch then returns
     * the default color.
     */
    public static int getCharColor(char letter, Context context) {
        try {
            if (Character.isDigit(letter)) {
                return digitColor(letter);
            } else if (isChinese(letter)) {
                letter = PinyinDictionary.getInstance().lookup(letter, context).toUpperCase().charAt(0);
                return letterColor(letter);
            } else if (Character.isLetter(letter)) {
                return letterColor(letter);
            }
        } catch (Exception e) {
            // nothing to do
        }
        return 0xFFFF9CA2; // default color
    }

    /**
     * Only the main CJK Unified Ideographs block counts; extension blocks and other scripts do
     * not.
     */
    public static boolean isChinese(Character c) {
        Character.UnicodeBlock ub = Character.UnicodeBlock.of(c);

        return ub == Character.UnicodeBlock.CJK_UNIFIED_IDEOGRAPHS;
    }

    /**
     * Checks the code point at every char index and reports whether any of them is an ideograph;
     * blockingGet makes this run synchronously on the calling thread.
     */
    private static boolean containsChinese(String string) {
        return Flowable
                .range(0, string.length())
                .map(string::codePointAt)
                .filter(InitialsUtil::isChineseCodePoint)
                .toList()
                .blockingGet()
                .size() != 0;
    }

    private static boolean isChineseCodePoint(Integer codepoint) {
        Character.UnicodeBlock unicodeBlock = Character.UnicodeBlock.of(codepoint);
        return unicodeBlock == Character.UnicodeBlock.CJK_UNIFIED_IDEOGRAPHS;
    }

    private static char[] firstAndLastLetters(String name) {
        String s = name.trim();
        // The pattern removes everything after each word's first character, so "Mary Ann Lee"
        // splits into "M", "A" and "L", and the first and last pieces give the initials.
        String[] split = s.split("(?<=[\\S])[\\S]*\\s*");
        if (split.length == 1) {
            // A single word gives its first two characters, so "王小明" gives {'王','小'}; a
            // one-character name pads the second slot with 0.
            return new char[]{Character.toUpperCase(s.charAt(0)), s.length() > 1 ? Character.toUpperCase(s.charAt(1)) : 0};
        }
        return new char[]{Character.toUpperCase(split[0].charAt(0)), split[split.length - 1].length() > 0 ? Character.toUpperCase(split[split.length - 1].charAt(0)) : 0};
    }

    private static char[] splitInitials(String name) {
        String[] split = name.trim().split("(?<=[\\S])[\\S]*\\s*");
        // An empty first piece yields an empty array rather than two characters.
        if (StringUtils.isEmpty2(split[0])) {
            return new char[]{};
        }

        char[] result = new char[2];
        result[0] = Character.toUpperCase(split[0].charAt(0));
        // The second initial comes from the last word, so "john doe" gives {'J','D'} and a single
        // word such as "john" gives {'J', 0}.
        if (split.length > 1 && split[split.length - 1].length() > 0) {
            result[1] = Character.toUpperCase(split[split.length - 1].charAt(0));
        }
        return result;
    }

    /**
     * Gives a fixed color for each digit from 0 to 9; any other char falls to the same default
     * color that getCharColor uses.
     */
    private static int digitColor(char digit) {
        switch (digit) {
            case '0':
                return 0xFFFF88BF;
            case '1':
                return 0xFFAFB1FF;
            case '2':
                return 0xFF5AC1FF;
            case '3':
                return 0xFFFF9A61;
            case '4':
                return 0xFFFF8384;
            case '5':
                return 0xFFFF7EA2;
            case '6':
                return 0xFFBBAAFF;
            case '7':
                return 0xFF7DBDFF;
            case '8':
                return 0xFFFFA964;
            case '9':
                return 0xFFFF918A;
            default:
                return 0xFFFF9CA2;
        }
    }

    private static int letterColor(char letter) {
        switch (letter) {
            case 'A':
                return 0xFFFF9DA2;
            case 'B':
                return 0xFFFFA480;
            case 'C':
                return 0xFFFFC72B;
            case 'D':
                return 0xFFA8B5FF;
            case 'E':
                return 0xFFFF92DD;
            case 'G':
                return 0xFFFFA289;
            case 'H':
                return 0xFFFFB23D;
            case 'I':
                return 0xFFA3B8FF;
            case 'J':
                return 0xFFF085FF;
            case 'K':
                return 0xFFFF8F9B;
            case 'L':
                return 0xFFFF9482;
            case 'M':
                return 0xFFFFC471;
            case 'N':
                return 0xFF97BEFF;
            case 'O':
                return 0xFFD0A2FF;
            case 'P':
                return 0xFFFF8DA2;
            case 'Q':
                return 0xFFFF918A;
            case 'R':
                return 0xFFFFA964;
            case 'S':
                return 0xFF7DBDFF;
            case 'T':
                return 0xFFBBAAFF;
            case 'U':
                return 0xFFFF7EA2;
            case 'V':
                return 0xFFFF8384;
            case 'W':
                return 0xFFFF9A61;
            case 'X':
                return 0xFF5AC1FF;
            case 'Y':
                return 0xFFAFB1FF;
            case 'Z':
                return 0xFFFF88BF;
            default:
                return 0xFFFF9CA2;
        }
    }

}
