/*
 * Fluent builder for gradient drawables: setters record orientation, two colors, corner radius and
 * shape, and build() turns them into a new GradientDrawableWithColors. The builder extends
 * GradientDrawable, but build() reads only the recorded fields, not its own drawable state.
 */
package app.ui.util;

import android.graphics.drawable.GradientDrawable;

public class GradientDrawableBuilder extends GradientDrawable {
  private Orientation gradientOrientation;
  private int startColor;
  private int endColor;
  private float cornerRadiusPx;
  private int shapeType;

  // -1 marks a value that has not been set
  public GradientDrawableBuilder() {
    this.gradientOrientation = Orientation.TOP_BOTTOM;
    this.startColor = -1;
    this.endColor = -1;
    this.cornerRadiusPx = -1.0F;
    this.shapeType = GradientDrawable.RECTANGLE;
  }

  /**
   * Colors resolve this way: both set gives a start-to-end gradient, one set gives a solid fill of
   * that color repeated, and none gives null colors. For example, setStartColor(c) alone yields
   * {c, c}. A color whose int value is -1 counts as unset.
   */
  public GradientDrawable build(){
    int[] colors = null;
    if (startColor != -1 && endColor != -1) {
      colors = new int[]{startColor, endColor};
    }
    if (startColor != -1 && endColor == -1) {
      colors = new int[]{startColor, startColor};
    }
    if (startColor == -1 && endColor != -1) {
      colors = new int[]{endColor, endColor};
    }
    GradientDrawable gradientDrawable = new GradientDrawableWithColors(gradientOrientation, colors);
    // The radius is applied only when it was set; otherwise the platform default stays.
    if (cornerRadiusPx != -1.0F) {
      gradientDrawable.setCornerRadius(cornerRadiusPx);
    }
    gradientDrawable.setShape(shapeType);
    return gradientDrawable;
  }

  public GradientDrawableBuilder setGradientOrientation(final Orientation gradientOrientation) {
    this.gradientOrientation = gradientOrientation;
    return this;
  }

  public GradientDrawableBuilder setStartColor(final int startColor) {
    this.startColor = startColor;
    return this;
  }

  public GradientDrawableBuilder setCornerRadiusPx(final float cornerRadiusPx) {
    this.cornerRadiusPx = cornerRadiusPx;
    return this;
  }

  public GradientDrawableBuilder setEndColor(final int endColor) {
    this.endColor = endColor;
    return this;
  }

  public GradientDrawableBuilder setShapeType(int shapeType) {
    this.shapeType = shapeType;
    return this;
  }
}
