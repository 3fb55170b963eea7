// Stands in for MPAndroidChart's BarEntry (com.github.mikephil.charting:MPAndroidChart), which no
// registry here serves: a bar, either one value or a stack of values whose sum is its y.
package com.github.mikephil.charting.data;

public class BarEntry extends Entry {
    private final float[] yVals;
    private float negativeSum;

    public BarEntry(float x, float y) {
        super(x, y);
        yVals = null;
    }

    public BarEntry(float x, float[] yVals) {
        super(x, sum(yVals));
        this.yVals = yVals;
        for (float v : yVals) {
            if (v < 0) {
                negativeSum -= v;
            }
        }
    }

    private static float sum(float[] vals) {
        float sum = 0f;
        for (float v : vals) {
            sum += v;
        }
        return sum;
    }

    /** The stacked values, or null for a single-value bar. */
    public float[] getYVals() {
        return yVals;
    }

    /** The size of the stack's negative values added up (0 or more). */
    public float getNegativeSum() {
        return negativeSum;
    }
}
