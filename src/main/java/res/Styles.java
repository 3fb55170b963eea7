package res;

import com.lorsatix.cardplus.tw.R;

/** The app's styles (R.style) under the names that the custom views read them by. */
public final class Styles {
    public static final int DefaultButton = R.style.DefaultButton;
    public static final int bottom_sheet_dialog = R.style.RedeemBottomSheetDialog;
}
