/*
 * Collects the keyboard's drawable resource ids in one place: three shift icons (off, on, lock)
 * and two key backgrounds, a plain one and an active one.
 */
package resources;

import com.lorsatix.cardplus.tw.R;

/** The keyboard's shift icons and key backgrounds. */
public final class KeyboardIcons {
    public static final int shiftOffIcon = R.drawable.ic_kbrd_shift_off;
    public static final int shiftOnIcon = R.drawable.ic_kbrd_shift_on;
    public static final int shiftLockIcon = R.drawable.ic_kbrd_shift_lock;
    public static final int keyBackground = R.drawable.bg_kbrd_key;
    public static final int shiftActiveBackground = R.drawable.bg_kbrd_key_active;
}
