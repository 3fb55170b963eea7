/*
 * Reads one integer attribute from a view's XML attributes and styles when it is constructed, and
 * keeps the value for later reads.
 */
package ui.styles;

import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;

import res.Styleables;

public class StyledIntAttribute {

    private int value;

    public StyledIntAttribute(View view, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        // Without attributes, value stays 0, the default for an int field.
        if (attrs != null) {
            TypedArray styledAttributes = view.getContext().obtainStyledAttributes(attrs, Styleables.VALUE_ATTRS, defStyleAttr, defStyleRes);
            // If the attribute is absent, the value becomes Integer.MAX_VALUE, which differs from
            // the 0 left when attrs is null.
            value = styledAttributes.getInteger(Styleables.VALUE_ATTRS_VALUE, Integer.MAX_VALUE);
            styledAttributes.recycle();
        }
    }

    public int getValue() {
        return value;
    }
}
