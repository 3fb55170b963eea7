/*
 * Narrows ChartData to BarLineScatterCandleBubbleDataSet types and adds no fields or methods of
 * its own.
 */
package app.chart;

import com.github.mikephil.charting.data.Entry;

import dataset.BarLineScatterCandleBubbleDataSet;

public abstract class BarLineData<T extends BarLineScatterCandleBubbleDataSet<? extends Entry>>
    extends ChartData<T> {
}
