// Stand-in for the maker's design-system text view (dlscore), which no registry serves: a plain
// AppCompat text view.
package com.lorsatix.dlscore.components.input;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

public class DLSTextView extends AppCompatTextView {
    public DLSTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
