package app.chart;

import dataset.BarDataProvider;

/**
 * Bar chart data. barWidth stays 0.85 because nothing here changes it.
 */
public class BarData extends BarLineData<BarDataProvider> {

    /**
     * the width of the bars
     */
    private float barWidth = 0.85f;

    public float getBarWidth() {
        return barWidth;
    }
}
