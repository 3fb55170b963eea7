/*
 * Exposes view ids from the keyboard layout under fixed names, each a copy of the generated R.id
 * value, so code outside the binding can look those views up.
 */
package app.keyboard.res;

import com.lorsatix.cardplus.tw.R;

/** The view ids of the keyboard layout (dbs_keyboard.xml). */
public final class KeyboardIds {
    public static final int contentLayout = R.id.contentLayout;
    public static final int topDivider = R.id.topDivider;
    public static final int guideline = R.id.guideline;
    public static final int bottomDivider = R.id.bottomDivider;
    public static final int headerText = R.id.headerText;
    public static final int footerText = R.id.footerText;
    /**
     * primaryKeysLayout, secondaryKeysLayout and the row 2 spacers have no field in
     * KeyboardBinding, so these ids are the way to reach them.
     */
    public static final int primaryKeysLayout = R.id.primaryKeysLayout;
    public static final int secondaryKeysLayout = R.id.secondaryKeysLayout;
    public static final int row2StartSpacer = R.id.row2StartSpacer;
    public static final int row2EndSpacer = R.id.row2EndSpacer;
}
