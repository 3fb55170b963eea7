/*
 * GradientDrawable that keeps the color array it was built with and returns that same array
 * reference, possibly null, from getColors().
 */
package app.ui.util;

import android.graphics.drawable.GradientDrawable;

public class GradientDrawableWithColors extends GradientDrawable {
    private int[] colors;
    public GradientDrawableWithColors(Orientation orientation, int[] colors) {
       super(orientation, colors);
       this.colors = colors;
    }

    @Override
    public int[] getColors(){
        return colors;
    }
}
