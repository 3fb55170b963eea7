package res;

import com.lorsatix.cardplus.tw.R;

/** The app's strings (R.string) under the names that its modules read them by. */
public final class StringRes {
    public static final int OK = R.string.button_confirm;
}
