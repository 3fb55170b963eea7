// Stands in for MPAndroidChart's IBarDataSet (com.github.mikephil.charting:MPAndroidChart), which no
// registry here serves: the bars that a bar buffer is fed from.
package com.github.mikephil.charting.interfaces.datasets;

import com.github.mikephil.charting.data.BarEntry;

public interface IBarDataSet {
    int getEntryCount();

    BarEntry getEntryForIndex(int index);
}
