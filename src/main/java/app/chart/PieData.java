package app.chart;

import com.github.mikephil.charting.data.Entry;

import highlight.Highlight;
import dataset.PieDataSet;

/**
 * Pie data uses only the first DataSet, and an empty list makes getPieDataSet throw.
 */
public class PieData extends ChartData<PieDataSet> {

    /**
     * Returns the Entry at the x-index of the given Highlight object.
     */
    @Override
    public Entry getEntryForHighlight(Highlight highlight) {
        // The highlight's x is truncated to an entry index, and its data set index is ignored.
        return getPieDataSet().getEntryForIndex((int) highlight.getX());
    }

    public PieDataSet getPieDataSet() {
        return dataSets.get(0);
    }

    /**
     * Only index 0 holds a DataSet.
     */
    @Override
    public PieDataSet getDataSetByIndex(int index) {
        return index == 0? getPieDataSet(): null;
    }

    /**
     * Returns the sum of all values in this PieData object.
     */
    public float getYValueSum() {
        float sum = 0;

        // Example: entries 10, 20 and 30 sum to 60.
        for (int i = 0;i < getPieDataSet().getEntryCount();i++) {
            sum += getPieDataSet().getEntryForIndex(i).getYValue();
        }

        return sum;
    }
}
