/*
 * Feeds bar entries like its parent but stores each rectangle as bottom, right, top, left instead
 * of left, top, right, bottom. It also drops the parent's special case for zero stack values, so a
 * zero counts as a positive segment.
 */
package charts;

import com.github.mikephil.charting.data.BarEntry;

import com.github.mikephil.charting.interfaces.datasets.IBarDataSet;

public class StackedBarBuffer extends BarBuffer {
    public StackedBarBuffer(int size, int dataSetCount, boolean stacked) {
        super(size, dataSetCount, stacked);
    }

    @Override
    public void feed(IBarDataSet data) {
        // A fractional count rounds up here as in the parent, because the loop runs while i <
        // size.
        float size = data.getEntryCount() * phaseX;
        float barWidthHalf = barWidth / 2f;

        for (int i = 0; i < size; i++) {

            BarEntry e = data.getEntryForIndex(i);

            if(e == null)
                continue;

            float x = e.getX();
            float y = e.getYValue();
            float[] vals = e.getYVals();

            if (!stacked || vals == null) {

                float left = x - barWidthHalf;
                float right = x + barWidthHalf;
                float bottom, top;

                if (inverted) {
                    bottom = y >= 0 ? y : 0;
                    top = y <= 0 ? y : 0;

                    // multiply the height of the rect with the phase
                    if (top > 0)
                        top *= phaseY;
                    else
                        bottom *= phaseY;
                } else {
                    top = y >= 0 ? y : 0;
                    bottom = y <= 0 ? y : 0;

                    // multiply the height of the rect with the phase
                    if (top > 0)
                        top *= phaseY;
                    else
                        bottom *= phaseY;
                }

                // addBar writes its arguments in parameter order, so slot 0 of each group of four
                // holds bottom and slot 3 holds left.
                addBar(bottom, right, top, left);

            } else {

                float posY = 0f;
                // Negative segments start at minus the negative sum and climb toward zero.
                float negY = -e.getNegativeSum();
                float yStart = 0f;

                // fill the stack
                for (int k = 0; k < vals.length; k++) {

                    float value = vals[k];

                    // A zero takes this branch: with vals {3, 0, -2} it yields the empty segment
                    // [3,3], on top of [0,3] and beside [-2,0].
                    if (value >= 0.0f) {
                        y = posY;
                        yStart = posY + value;
                        posY = yStart;
                    } else {
                        y = negY;
                        yStart = negY + Math.abs(value);
                        negY += Math.abs(value);
                    }

                    float left = x - barWidthHalf;
                    float right = x + barWidthHalf;
                    float bottom, top;

                    if (inverted) {
                        bottom = y >= yStart ? y : yStart;
                        top = y <= yStart ? y : yStart;
                    } else {
                        top = y >= yStart ? y : yStart;
                        bottom = y <= yStart ? y : yStart;
                    }

                    // multiply the height of the rect with the phase
                    top *= phaseY;
                    bottom *= phaseY;

                    addBar(bottom, right, top, left);
                }
            }
        }

        // The next feed then starts again at slot 0.
        reset();
    }
}
