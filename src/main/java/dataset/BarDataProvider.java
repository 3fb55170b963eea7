package dataset;

import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.interfaces.datasets.IBarDataSet;

import java.util.List;

import axis.ValueAxis.AxisDependency;

/** The bars of one series; a bar buffer is fed from it. */
public class BarDataProvider extends BarLineScatterCandleBubbleDataSet<BarEntry> implements IBarDataSet {
    public BarDataProvider(List<BarEntry> entries, AxisDependency axisDependency) {
        super(entries, axisDependency);
    }
}
