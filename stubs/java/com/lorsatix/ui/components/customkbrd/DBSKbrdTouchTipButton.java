// Stand-in for the design-system library's keyboard key button, which no registry serves: a
// button that, while its tip is shown (a finger is on the key), draws its label enlarged over the
// key.
package com.lorsatix.ui.components.customkbrd;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatButton;

public class DBSKbrdTouchTipButton extends AppCompatButton {
    private final Paint tipPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private boolean showTip;

    public DBSKbrdTouchTipButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        tipPaint.setTextAlign(Paint.Align.CENTER);
    }

    public void setShowTip(boolean showTip) {
        this.showTip = showTip;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (!showTip) {
            return;
        }
        tipPaint.setColor(Color.WHITE);
        canvas.drawRoundRect(0, 0, getWidth(), getHeight(), 8, 8, tipPaint);
        tipPaint.setColor(getCurrentTextColor());
        tipPaint.setTextSize(getTextSize() * 1.6f);
        String label = getTransformationMethod() == null ? getText().toString()
                : getTransformationMethod().getTransformation(getText(), this).toString();
        canvas.drawText(label, getWidth() / 2f, (getHeight() - tipPaint.ascent() - tipPaint.descent()) / 2f, tipPaint);
    }
}
