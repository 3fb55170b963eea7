/*
 * Feeds BarDataProvider entries into BarBuffer and StackedBarBuffer and checks the float arrays
 * they fill. fed sets the bar width to 0.5 before feed, so each bar spans its x value plus or
 * minus 0.25. BarBuffer writes four values per bar (left, top, right, bottom), while
 * StackedBarBuffer writes bottom, right, top, left. Phases, inversion and stacking change which
 * values land in those slots.
 */
package charts;

import static org.junit.Assert.assertArrayEquals;

import com.github.mikephil.charting.data.BarEntry;

import org.junit.Test;

import java.util.Arrays;

import axis.ValueAxis.AxisDependency;
import dataset.BarDataProvider;

public class BarBufferTest {

    private static BarDataProvider bars(BarEntry... entries) {
        return new BarDataProvider(Arrays.asList(entries), AxisDependency.LEFT);
    }

    private static float[] fed(BarBuffer buffer, BarDataProvider data) {
        buffer.setBarWidth(0.5f);
        buffer.feed(data);
        return buffer.buffer;
    }

    @Test
    public void feedsLeftTopRightBottomForEachBar() {
        float[] out = fed(new BarBuffer(8, 1, false), bars(new BarEntry(1, 4), new BarEntry(2, -2)));
        // Entry (1, 4) spans 0.75 to 1.25 with top 4 and bottom 0; the negative entry (2, -2) gets
        // top 0 and bottom -2.
        assertArrayEquals(new float[] {0.75f, 4, 1.25f, 0, 1.75f, 0, 2.25f, -2}, out, 0f);
    }

    @Test
    public void phasesLimitTheBarsAndScaleTheirFarSide() {
        BarBuffer buffer = new BarBuffer(12, 1, false);
        // The second phase halves the heights, so 4 becomes 2 and -4 becomes -2.
        buffer.setPhases(0.5f, 0.5f);
        // 3 entries x 0.5 = 1.5: two bars are drawn and the third slot stays empty.
        float[] out = fed(buffer, bars(new BarEntry(0, 4), new BarEntry(1, -4), new BarEntry(2, 6)));
        assertArrayEquals(new float[] {-0.25f, 2, 0.25f, 0, 0.75f, 0, 1.25f, -2, 0, 0, 0, 0}, out, 0f);
    }

    @Test
    public void invertedBarsSwapTopAndBottom() {
        BarBuffer buffer = new BarBuffer(4, 1, false);
        buffer.setInverted(true);
        // Inverted, the value 4 moves to the bottom slot and 0 to the top.
        assertArrayEquals(new float[] {-0.25f, 0, 0.25f, 4}, fed(buffer, bars(new BarEntry(0, 4))), 0f);
    }

    @Test
    public void stacksGrowUpFromZeroAndDownFromTheNegativeSum() {
        float[] out = fed(new BarBuffer(12, 1, true), bars(new BarEntry(0, new float[] {3, -2, 4})));
        // For the stack {3, -2, 4}, 3 spans 0 to 3 and -2 spans 0 to -2 from the negative sum. The
        // 4 then sits on the positive total, from 3 to 7.
        assertArrayEquals(new float[] {-0.25f, 3, 0.25f, 0, -0.25f, 0, 0.25f, -2, -0.25f, 7, 0.25f, 3}, out, 0f);
    }

    @Test
    public void aZeroAtTheBaseOfAStackIsAZeroHeightBarAtZero() {
        float[] out = fed(new BarBuffer(8, 1, true), bars(new BarEntry(0, new float[] {0, 5})));
        // The leading 0 becomes a bar from 0 to 0, and 5 then spans 5 down to 0.
        assertArrayEquals(new float[] {-0.25f, 0, 0.25f, 0, -0.25f, 5, 0.25f, 0}, out, 0f);
    }

    @Test
    public void stackedBarBufferWritesBottomRightTopLeft() {
        float[] out = fed(new StackedBarBuffer(12, 1, true),
                bars(new BarEntry(1, 4), new BarEntry(2, new float[] {3, 0})));
        // Entry (1, 4) gives bottom 0, right 1.25, top 4, left 0.75. In the stack {3, 0}, 3 rises
        // from 0 and the 0 sits on the positive sum, from 3 to 3.
        assertArrayEquals(new float[] {0, 1.25f, 4, 0.75f, 0, 2.25f, 3, 1.75f, 3, 2.25f, 3, 1.75f}, out, 0f);
    }

    @Test(expected = ArrayIndexOutOfBoundsException.class)
    public void aBufferTooSmallForTheBarsThrows() {
        // Two bars need eight floats, so a buffer of four overruns.
        fed(new BarBuffer(4, 1, false), bars(new BarEntry(0, 1), new BarEntry(1, 1)));
    }
}
