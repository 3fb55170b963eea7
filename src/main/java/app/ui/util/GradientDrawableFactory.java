/*
 * Shortcut for a solid drawable of one color with the given corner radius in pixels, shaped as the
 * builder's default rectangle.
 */
package app.ui.util;

import android.graphics.drawable.GradientDrawable;

public class GradientDrawableFactory {
  public static GradientDrawable create(int color, float cornerRadius) {
    return new GradientDrawableBuilder().setStartColor(color).setCornerRadiusPx(cornerRadius).build();
  }
}
