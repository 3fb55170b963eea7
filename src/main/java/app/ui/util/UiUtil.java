package app.ui.util;

import android.content.Context;
import android.graphics.Color;

public class UiUtil {
  /** The status bar's height in pixels, from the system's dimension, or 0 when it has none. */
  public static int getStatusBarHeight(Context context) {
    int id = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
    return id > 0 ? context.getResources().getDimensionPixelSize(id) : 0;
  }

  public static boolean isTransparent(int color) {
    return Color.alpha(color) == 0;
  }
}
