/*
 * Names the resource ids of the rewards screens' toolbar and tab text colours. They are ids,
 * resolved through a Context, not colour values.
 */
package app.res.ids;

import com.lorsatix.cardplus.tw.R;

/** The rewards screens' colours (R.color). */
public final class ColorResources {
  public static final int toolbarColor = R.color.rewards_toolbar;
  public static final int selectedColor = R.color.rewards_tab_selected_text;
  public static final int unselectedColor = R.color.rewards_tab_unselected_text;
}
