// Stands in for MPAndroidChart's Entry (com.github.mikephil.charting:MPAndroidChart), which no
// registry here serves: a chart point, an x value on top of the y value of app.chart.ChartEntryBase.
package com.github.mikephil.charting.data;

import app.chart.ChartEntryBase;

public class Entry extends ChartEntryBase {
    private final float x;

    public Entry(float x, float y) {
        this.x = x;
        setYValue(y);
    }

    public float getX() {
        return x;
    }
}
