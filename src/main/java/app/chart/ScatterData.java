package app.chart;

import com.github.mikephil.charting.data.Entry;

import highlight.Highlight;
import dataset.ScatterDataSet;

public class ScatterData extends ChartData<ScatterDataSet> {

    /**
     * Returns the Entry object that matches the given Highlight object.
     */
    @Override
    public Entry getEntryForHighlight(Highlight highlight) {
        // The highlight's x is cast to an int entry index, so 2.7 selects entry 2.
        return getDataSetByIndex(highlight.getDataSetIndex()).getEntryForIndex((int) highlight.getX());
    }
}
