/*
 * Re-exports the app's generated styleable arrays and index constants so custom views can pass an
 * array to obtainStyledAttributes and then read each attribute from the returned TypedArray by its
 * index.
 */
package res;

import com.lorsatix.cardplus.tw.R;

/** The app's styleables (R.styleable) under the names that the custom views read them by. */
public final class Styleables {
    /**
     * The styled button's attribute set; each StyledButton_ constant below is an index into this
     * array, not an attribute id.
     */
    public static final int[] StyledButton = R.styleable.StyledButton;
    public static final int StyledButton_pressedBackgroundColor = R.styleable.StyledButton_pressedBackgroundColor;
    public static final int StyledButton_backgroundColor = R.styleable.StyledButton_backgroundColor;
    public static final int StyledButton_focusedBackgroundColor = R.styleable.StyledButton_focusedBackgroundColor;
    public static final int StyledButton_textColor = R.styleable.StyledButton_textColor;
    public static final int StyledButton_pressedStrokeColor = R.styleable.StyledButton_pressedStrokeColor;
    public static final int StyledButton_disabledBackgroundColor = R.styleable.StyledButton_disabledBackgroundColor;
    public static final int StyledButton_iconSize = R.styleable.StyledButton_iconSize;
    public static final int StyledButton_cornerRadius = R.styleable.StyledButton_cornerRadius;
    public static final int StyledButton_strokeColor = R.styleable.StyledButton_strokeColor;
    public static final int StyledButton_strokeWidth = R.styleable.StyledButton_strokeWidth;
    public static final int StyledButton_icon = R.styleable.StyledButton_icon;
    /**
     * The StyledIntAttribute set under another name, with VALUE_ATTRS_VALUE as the index of its
     * value attribute.
     */
    public static final int[] VALUE_ATTRS = R.styleable.StyledIntAttribute;
    public static final int VALUE_ATTRS_VALUE = R.styleable.StyledIntAttribute_value;
}
