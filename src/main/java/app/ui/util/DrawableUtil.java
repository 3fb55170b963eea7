/*
 * Loads a drawable by resource id through AppCompatResources, which also inflates vector drawables
 * on older platform versions.
 */
package app.ui.util;

import android.content.Context;
import android.graphics.drawable.Drawable;

import androidx.appcompat.content.res.AppCompatResources;

public class DrawableUtil {
  public static Drawable getDrawable(int id, Context context) {
    return AppCompatResources.getDrawable(context, id);
  }
}
