/*
 * Checks bar, pie and scatter chart data. It covers the y and x bounds overall and per axis, the
 * entry count, and the fallback when an axis has no sets. It also covers how setRange limits the
 * bounds and how a Highlight's x and data set index pick an entry. Each bar entry's x is its
 * position in its set.
 */
package app.chart;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.data.Entry;

import org.junit.Test;

import java.util.Arrays;

import axis.ValueAxis.AxisDependency;
import dataset.BarDataProvider;
import dataset.PieDataSet;
import dataset.ScatterDataSet;
import highlight.Highlight;

public class ChartDataTest {

    private static BarDataProvider bars(AxisDependency axis, float... ys) {
        BarEntry[] entries = new BarEntry[ys.length];
        for (int i = 0; i < ys.length; i++) {
            entries[i] = new BarEntry(i, ys[i]);
        }
        return new BarDataProvider(Arrays.asList(entries), axis);
    }

    private static BarData barData(BarDataProvider... sets) {
        BarData data = new BarData();
        data.getDataSets().addAll(Arrays.asList(sets));
        // A range over all floats makes the bounds cover every entry the sets hold.
        data.setRange(-Float.MAX_VALUE, Float.MAX_VALUE);
        return data;
    }

    @Test
    public void computesOverallAndPerAxisRanges() {
        // The left sets hold y 2, 5 and -1, 3, 0, and the right set holds 10, 20. Overall y runs
        // from -1 to 20, and x from 0 to 2 via the three-entry set. The left axis spans -1 to 5
        // and the right 10 to 20, with 2 + 3 + 2 = 7 entries.
        BarData data = barData(bars(AxisDependency.LEFT, 2, 5), bars(AxisDependency.LEFT, -1, 3, 0),
                bars(AxisDependency.RIGHT, 10, 20));

        assertEquals(-1f, data.getMinY(), 0f);
        assertEquals(20f, data.getMaxY(), 0f);
        assertEquals(0f, data.getMinX(), 0f);
        assertEquals(2f, data.getMaxX(), 0f);
        assertEquals(-1f, data.getMinYForAxis(AxisDependency.LEFT), 0f);
        assertEquals(5f, data.getMaxYForAxis(AxisDependency.LEFT), 0f);
        assertEquals(10f, data.getMinYForAxis(AxisDependency.RIGHT), 0f);
        assertEquals(20f, data.getMaxYForAxis(AxisDependency.RIGHT), 0f);
        assertEquals(7, data.getEntryCount());
    }

    @Test
    public void anAxisWithoutSetsFallsBackToTheOther() {
        BarData data = barData(bars(AxisDependency.RIGHT, 3, 8));
        assertEquals(3f, data.getMinYForAxis(AxisDependency.LEFT), 0f);
        assertEquals(8f, data.getMaxYForAxis(AxisDependency.LEFT), 0f);

        BarData empty = barData();
        // With no sets at all, the bounds keep their starting values: min at the largest float and
        // max at its negative.
        assertEquals(Float.MAX_VALUE, empty.getMinYForAxis(AxisDependency.LEFT), 0f);
        assertEquals(-Float.MAX_VALUE, empty.getMaxYForAxis(AxisDependency.RIGHT), 0f);
    }

    @Test
    public void setRangeRecomputesTheBoundsFromEntriesInTheRange() {
        BarData data = barData(bars(AxisDependency.LEFT, 9, 1, 4, 7));
        // Only x 1 and 2 are in range, with y 1 and 4, so the bounds shrink to 1 to 4 though 9 and
        // 7 exist.
        data.setRange(1, 2);
        assertEquals(1f, data.getMinY(), 0f);
        assertEquals(4f, data.getMaxY(), 0f);
        assertEquals(4f, data.getMaxYForAxis(AxisDependency.LEFT), 0f);
    }

    @Test
    public void highlightPicksTheNearestEntryOfItsDataSet() {
        BarDataProvider set = bars(AxisDependency.LEFT, 2, 5, 8);
        BarData data = barData(bars(AxisDependency.LEFT, 1), set);
        // Data set 1 is the 2, 5, 8 set, and x 1.2 is nearest its entry at x 1. Data set 2 does
        // not exist, so the answer is null.
        assertSame(set.getEntryForIndex(1), data.getEntryForHighlight(new Highlight(1.2f, 0f, 1)));
        assertNull(data.getEntryForHighlight(new Highlight(1f, 0f, 2)));
    }

    @Test
    public void findsTheLongestSetAndGivesNullOutOfRange() {
        BarDataProvider longest = bars(AxisDependency.LEFT, 1, 2);
        BarData data = barData(bars(AxisDependency.LEFT, 1), longest, bars(AxisDependency.RIGHT, 3, 4));
        // The middle and the last set both hold two entries; the earlier one is returned.
        assertSame(longest, data.getMaxEntryCountSet());
        assertNull(data.getDataSetByIndex(-1));
        assertNull(data.getDataSetByIndex(3));
        assertNull(barData().getMaxEntryCountSet());
    }

    @Test
    public void pieDataSumsItsSlicesAndHighlightsByIndex() {
        Entry second = new Entry(1, 20);
        PieData pie = new PieData();
        pie.getDataSets().add(new PieDataSet(Arrays.asList(new Entry(0, 10), second, new Entry(2, 30))));

        assertEquals(60f, pie.getYValueSum(), 0f);
        // x 1.9 picks the entry at index 1, not the x-nearer one at 2, and set index 5 does not
        // stop the lookup since pie data has one set.
        assertSame(second, pie.getEntryForHighlight(new Highlight(1.9f, 0f, 5)));
        assertNull(pie.getDataSetByIndex(1));
    }

    @Test(expected = IndexOutOfBoundsException.class)
    public void emptyPieDataHasNoDataSet() {
        // With no data set, summing throws IndexOutOfBoundsException rather than giving 0.
        new PieData().getYValueSum();
    }

    @Test
    public void scatterHighlightFindsTheEntryAtItsX() {
        Entry third = new Entry(10, 3);
        ScatterData scatter = new ScatterData();
        scatter.getDataSets().add(new ScatterDataSet(
                Arrays.asList(new Entry(0, 1), new Entry(5, 2), third), AxisDependency.LEFT));

        assertSame(third, scatter.getEntryForHighlight(new Highlight(10f, 0f, 0)));
        assertNull(scatter.getEntryForHighlight(new Highlight(10f, 0f, 1)));
    }
}
