package dataset;

import com.github.mikephil.charting.data.Entry;

import java.util.List;

import axis.ValueAxis.AxisDependency;

/** A data set drawn on x/y axes (bars, lines, scatter, candles, bubbles). */
public class BarLineScatterCandleBubbleDataSet<T extends Entry> extends DataSet<T> {
    public BarLineScatterCandleBubbleDataSet(List<T> entries, AxisDependency axisDependency) {
        super(entries, axisDependency);
    }
}
