// Stand-in for the maker's UI-components edit text, which no registry serves: a plain AppCompat
// edit text.
package com.lorsatix.ui.components;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatEditText;

public class DBSEditTextView extends AppCompatEditText {
    public DBSEditTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
