// Stand-in for the maker's UI-components text view, which no registry serves: a plain AppCompat
// text view.
package com.lorsatix.ui.components;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

public class DBSTextView extends AppCompatTextView {
    public DBSTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
