package res;

import com.lorsatix.cardplus.tw.R;

/** The app's view ids (R.id) under the names that its modules read them by. */
public final class IdRes {
    /** The host activity's fragment container. */
    public static final int fragment_container = R.id.container;
    public static final int rv_information = R.id.rv_information;
    public static final int tv_information = R.id.tv_information;
}
