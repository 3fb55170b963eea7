// Stand-in for the maker's design-system check box (dlscore), which no registry serves: a plain
// AppCompat check box whose error look (setError(true)) is a red box.
package com.lorsatix.dlscore.components.checkbox;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.core.widget.CompoundButtonCompat;

public class DLSCheckBox extends AppCompatCheckBox {
    private final ColorStateList normalTint;

    public DLSCheckBox(Context context, AttributeSet attrs) {
        super(context, attrs);
        normalTint = CompoundButtonCompat.getButtonTintList(this);
    }

    public void setError(boolean error) {
        CompoundButtonCompat.setButtonTintList(this, error ? ColorStateList.valueOf(Color.RED) : normalTint);
    }
}
