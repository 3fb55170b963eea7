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
        // The highlight's x is an x value: the entry nearest to it; no entry for a data set index out of range.
        ScatterDataSet set = getDataSetByIndex(highlight.getDataSetIndex());
        return set == null ? null : set.getEntryForXValue(highlight.getX(), highlight.getY());
    }
}
