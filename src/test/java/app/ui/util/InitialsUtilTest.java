/*
 * Checks the initials that InitialsUtil takes from names and the colours it gives characters, plus
 * two StringUtils helpers. extractInitials feeds formatInitials, and getCharColor is compared
 * across Latin and Chinese characters using the Robolectric application as context.
 */
package app.ui.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;

import android.content.Context;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class InitialsUtilTest {
    private final Context context = RuntimeEnvironment.getApplication();

    @Test
    public void initialsOfLatinAndChineseNames() {
        assertEquals("AL", InitialsUtil.formatInitials(InitialsUtil.extractInitials("ann marie lee")));
        // A word that starts with a digit gives "#" in place of a letter.
        assertEquals("A#", InitialsUtil.formatInitials(InitialsUtil.extractInitials("Ann 7eleven")));
        // A Chinese name gives only its first character.
        assertEquals("王", InitialsUtil.formatInitials(InitialsUtil.extractInitials("王小明")));
    }

    @Test
    public void chineseCharactersTakeTheColourOfTheirPinyinInitial() {
        // A Chinese character gets the colour of the Latin letter its pinyin starts with; W and Z
        // must differ, or the two matches would prove nothing.
        assertEquals(InitialsUtil.getCharColor('W', context), InitialsUtil.getCharColor('王', context));
        assertEquals(InitialsUtil.getCharColor('Z', context), InitialsUtil.getCharColor('中', context));
        assertNotEquals(InitialsUtil.getCharColor('W', context), InitialsUtil.getCharColor('Z', context));
    }

    @Test
    public void countOccurrencesCountsRemovedCharacters() {
        // Removing "ab" from "abab" drops four characters, so the result counts removed characters
        // rather than matches.
        assertEquals(4, StringUtils.countOccurrences("abab", "ab"));
        assertEquals("000", StringUtils.zeros(3));
    }
}
