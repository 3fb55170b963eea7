package dataset;

import com.github.mikephil.charting.data.Entry;

import java.util.List;

import axis.ValueAxis.AxisDependency;

/** The slices of a pie, one entry each; a pie has no axes, so it counts as on the left one. */
public class PieDataSet extends DataSet<Entry> {
    public PieDataSet(List<Entry> entries) {
        super(entries, AxisDependency.LEFT);
    }
}
