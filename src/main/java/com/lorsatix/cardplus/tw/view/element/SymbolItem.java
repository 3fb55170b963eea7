/*
 * Inflates its row layout into itself, then reads and writes only the content view's text, leaving
 * the rest of the layout untouched.
 */
package com.lorsatix.cardplus.tw.view.element;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lorsatix.cardplus.tw.R;

/** A bullet row of a notice or hint: a bullet, then the text. */
public class SymbolItem extends LinearLayout {
    private final TextView contentView;

    /**
     * For rows built in code: it passes null attributes, so only the layout's own defaults apply.
     */
    public SymbolItem(Context context) {
        this(context, null);
    }

    public SymbolItem(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        LayoutInflater.from(context).inflate(R.layout.element_symbol_item, this, true);
        contentView = findViewById(R.id.symbol_item_content);
    }

    public String getTextContent() {
        return contentView.getText().toString();
    }

    public void setTextContent(String text) {
        contentView.setText(text);
    }
}
