/*
 * Styles an AppCompatButton from attributes. A ButtonStyle holds colors, corner radius, stroke and
 * icon; init fills it from the DefaultButton style, then overrides it with the view's own
 * attribute set. applyStyle turns it into a state-list background of rounded gradient drawables
 * plus a left compound icon. init must run before applyAttributes, since both read the style field
 * that init creates.
 */
package app.ui.util;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.StateListDrawable;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatButton;

import res.Styleables;
import res.Styles;

public class ButtonStyler {
  AppCompatButton button;
  Context context;
  private ButtonStyle style;

  public ButtonStyler(AppCompatButton button) {
    this.button = button;
    this.context = button.getContext();
  }

  /**
   * Writes straight into the style field, so init must create it first. Defaults chain: focused
   * falls back to the pressed color, text to the background color, pressed stroke to the current
   * stroke color (white unless changed), and icon size keeps the ButtonStyle value when the theme
   * has none.
   */
  private ButtonStyle readDefaultAttributes() {
    TypedArray a = context.obtainStyledAttributes(Styles.DefaultButton, Styleables.StyledButton);

    style.pressedBackgroundColor = a.getColor(Styleables.StyledButton_pressedBackgroundColor, Color.RED);
    style.backgroundColor = a.getColor(Styleables.StyledButton_backgroundColor, Color.WHITE);
    style.focusedBackgroundColor = a.getColor(Styleables.StyledButton_focusedBackgroundColor, style.pressedBackgroundColor);
    style.textColor = a.getColor(Styleables.StyledButton_textColor, style.backgroundColor);
    style.pressedStrokeColor = a.getColor(Styleables.StyledButton_pressedStrokeColor, style.strokeColor);
    style.disabledBackgroundColor = a.getColor(Styleables.StyledButton_disabledBackgroundColor, Color.GRAY);
    style.iconSize = a.getDimensionPixelSize(Styleables.StyledButton_iconSize, style.iconSize);

    // Returns the TypedArray to the platform pool; it must not be read after this.
    a.recycle();
    return style;
  }

  /**
   * StateListDrawable shows the first entry whose states match, so the order of these entries
   * decides which drawable appears for each state.
   */
  private StateListDrawable createStateDrawable(GradientDrawable normalDrawable, GradientDrawable pressedDrawable, GradientDrawable disabledDrawable) {
    StateListDrawable stateListDrawable = new StateListDrawable();

    stateListDrawable.addState(new int[]{android.R.attr.stateNotNeeded}, normalDrawable);
    stateListDrawable.addState(new int[]{-android.R.attr.state_pressed, android.R.attr.state_enabled}, normalDrawable);
    stateListDrawable.addState(new int[]{android.R.attr.state_enabled, android.R.attr.state_pressed}, pressedDrawable);
    stateListDrawable.addState(new int[]{android.R.attr.state_focused, android.R.attr.state_enabled}, normalDrawable);
    stateListDrawable.addState(new int[]{-android.R.attr.state_enabled}, disabledDrawable);
    return stateListDrawable;
  }

  /**
   * Builds the three background layers with one shared corner radius. When the pressed background
   * color is transparent, the pressed and disabled layers get color 0 instead of the focused and
   * disabled colors, so they stay transparent too.
   */
  private void applyStyle() {
    GradientDrawable normalDrawable = GradientDrawableFactory
        .create(style.pressedBackgroundColor, style.cornerRadius);
    GradientDrawable pressedDrawable =
        GradientDrawableFactory.create(UiUtil.isTransparent(style.pressedBackgroundColor) ? 0 : style.focusedBackgroundColor,
            style.cornerRadius);
    GradientDrawable disabledDrawable =
        GradientDrawableFactory.create(!UiUtil.isTransparent(style.pressedBackgroundColor) ? style.disabledBackgroundColor : 0,
            style.cornerRadius);

    // A stroke is added only when strokeColor differs from white; every layer uses the same width,
    // and only the pressed layer may use a different color.
    if (style.hasStroke()) {
      normalDrawable.setStroke(style.strokeWidth, style.strokeColor);
      pressedDrawable.setStroke(style.strokeWidth,
          style.strokeColor == style.pressedStrokeColor ? style.strokeColor : style.pressedStrokeColor);
      disabledDrawable.setStroke(style.strokeWidth, style.strokeColor);
    }

    StateListDrawable stateListDrawable =
        createStateDrawable(normalDrawable, pressedDrawable, disabledDrawable);

    button.setBackgroundDrawable(stateListDrawable);
    Drawable drawable = style.icon;
    // Only bitmap icons are rescaled, to a square of iconSize pixels, so a 96x96 bitmap with
    // iconSize 48 becomes 48x48; other drawables keep their intrinsic size. The scaled copy
    // replaces style.icon, so the next applyStyle scales that copy again.
    if (drawable instanceof BitmapDrawable) {
      Bitmap icon = ((BitmapDrawable) drawable).getBitmap();
      Bitmap icon2 =
          Bitmap.createScaledBitmap(icon, style.iconSize, style.iconSize, true);
      style.icon = new BitmapDrawable(context.getResources(), icon2);
    }
    button.setCompoundDrawablesWithIntrinsicBounds(style.icon, null, null, null);
  }

  /**
   * Reads only what the layout declared, with no default style or theme attribute, so unset
   * attributes keep the values already in style.
   */
  private void readAttributeSet(AttributeSet attrs) {
    TypedArray attrsArray = context.obtainStyledAttributes(attrs,
        Styleables.StyledButton, 0, 0);
    applyAttributes(attrsArray);
    attrsArray.recycle();
  }

  /**
   * Public so a caller can restyle with another TypedArray, and it ends with applyStyle, so the
   * new look shows at once. Colors read with getColor fall back to the current style value, while
   * radius, stroke, icon and icon size change only when their attribute is present.
   */
  @SuppressLint("ClickableViewAccessibility") public void applyAttributes(TypedArray a) {
    int customBackgroundTintColor = a.getColor(Styleables.StyledButton_backgroundColor, style.backgroundColor);
    style.textColor = a.getColor(Styleables.StyledButton_textColor, style.textColor);
    // A white text color means one text color equal to the background tint; otherwise a state list
    // is used, so textColor red with tint blue gives red text while pressed and blue text when
    // enabled and not pressed.
    if (style.textColor == Color.WHITE) {
      button.setTextColor(customBackgroundTintColor);
    } else {
      int[][] states = {{android.R.attr.state_pressed}, {android.R.attr.state_enabled}};
      int[] colors = {style.textColor, customBackgroundTintColor};
      ColorStateList colorStateList = new ColorStateList(states, colors);
      button.setTextColor(colorStateList);
    }
    style.pressedBackgroundColor = a.getColor(Styleables.StyledButton_pressedBackgroundColor, style.pressedBackgroundColor);
    style.focusedBackgroundColor = a.getColor(Styleables.StyledButton_focusedBackgroundColor, style.focusedBackgroundColor);
    style.disabledBackgroundColor = a.getColor(Styleables.StyledButton_disabledBackgroundColor, style.disabledBackgroundColor);
    if (a.hasValue(Styleables.StyledButton_cornerRadius)) {
      style.cornerRadius = a.getDimensionPixelSize(Styleables.StyledButton_cornerRadius, style.cornerRadius);
    }
    if (a.hasValue(Styleables.StyledButton_strokeColor)) {
      style.strokeColor = a.getColor(Styleables.StyledButton_strokeColor, style.strokeColor);
    }
    if (a.hasValue(Styleables.StyledButton_pressedStrokeColor)) {
      style.pressedStrokeColor = a.getColor(Styleables.StyledButton_pressedStrokeColor, style.pressedStrokeColor);
    }
    if (a.hasValue(Styleables.StyledButton_strokeWidth)) {
      style.strokeWidth = a.getDimensionPixelSize(Styleables.StyledButton_strokeWidth, style.strokeWidth);
    }
    if (a.hasValue(Styleables.StyledButton_icon)) {
      style.icon = DrawableUtil.getDrawable(
          a.getResourceId(Styleables.StyledButton_icon, -1), context);
    }
    if (a.hasValue(Styleables.StyledButton_iconSize)) {
      style.iconSize = a.getDimensionPixelSize(Styleables.StyledButton_iconSize, style.iconSize);
    }

    applyStyle();
  }

  /**
   * Order: fresh style, theme defaults, then layout attributes, whose pass already calls
   * applyStyle; the last line then applies the same style a second time.
   */
  public void init(AttributeSet attrs) {
    style = new ButtonStyle();
    readDefaultAttributes();
    readAttributeSet(attrs);
    applyStyle();
  }

  private static class ButtonStyle {
    int pressedBackgroundColor;
    int backgroundColor;
    int textColor;
    int pressedStrokeColor;
    int focusedBackgroundColor;
    int disabledBackgroundColor;
    /**
     * Used only where the attribute reads leave them unchanged: radius and width are in pixels,
     * and the white stroke is what hasStroke treats as no stroke.
     */
    int cornerRadius = 100;
    int strokeColor = Color.WHITE;
    int strokeWidth = 4;
    Drawable icon;
    int iconSize = 24;

    // White stroke color means no stroke is drawn
    boolean hasStroke() {
      return strokeColor != Color.WHITE;
    }
  }
}
