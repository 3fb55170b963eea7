/*
 * Adds nothing to DataSet: the entries and axis pass up unchanged, and DataSet's constructor works
 * out the bounds straight away.
 */
package dataset;

import com.github.mikephil.charting.data.Entry;

import java.util.List;

import axis.ValueAxis.AxisDependency;

/** The points of one scatter series. */
public class ScatterDataSet extends BarLineScatterCandleBubbleDataSet<Entry> {
    public ScatterDataSet(List<Entry> entries, AxisDependency axisDependency) {
        super(entries, axisDependency);
    }
}
