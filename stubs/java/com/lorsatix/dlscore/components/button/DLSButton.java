// Stand-in for the maker's design-system button (dlscore), which no registry serves: a plain
// AppCompat button.
package com.lorsatix.dlscore.components.button;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatButton;

public class DLSButton extends AppCompatButton {
    public DLSButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
