/*
 * Names the layout resources of the keyboard and of its key types. KeyboardBinding.inflate uses
 * keyboard, and the rest are the layouts the key binding classes name in their own comments.
 */
package app.keyboard.res;

import com.lorsatix.cardplus.tw.R;

/** The keyboard layout and the layouts of its keys. */
public final class KeyboardLayouts {
    /**
     * The id KeyboardBinding.inflate hands to the data binding library; pointing it elsewhere
     * changes which binding class inflate returns.
     */
    public static final int keyboard = R.layout.dbs_keyboard;
    public static final int numberKey = R.layout.dbs_keyboard_number_key;
    public static final int abcKey = R.layout.dbs_keyboard_abc_key;
    public static final int numberBackspace = R.layout.dbs_keyboard_number_backspace;
    public static final int alphabetKey = R.layout.dbs_keyboard_alphabet_key;
    public static final int caps = R.layout.dbs_keyboard_caps;
    public static final int backspace = R.layout.dbs_keyboard_backspace;
    public static final int numericKeyBtn = R.layout.dbs_keyboard_numeric_key_btn;
    public static final int spacebar = R.layout.dbs_keyboard_spacebar;
    public static final int enter = R.layout.dbs_keyboard_enter;
}
