/*
 * Turns the entries of one bar data set into rectangles of four floats each, written in order into
 * the inherited buffer. Each entry becomes one rectangle running from zero to its value. When
 * stacking is on and the entry has a value array, it becomes one rectangle per stacked value
 * instead. After the last entry, feed resets the write index. Width, inverted flag and phases must
 * be set before feed, because they shape every rectangle it writes.
 */
package charts;

import com.github.mikephil.charting.data.BarEntry;

import com.github.mikephil.charting.interfaces.datasets.IBarDataSet;

public class BarBuffer extends ChartBuffer<IBarDataSet> {

    protected int dataSetIndex = 0;
    protected int dataSetCount = 1;
    protected boolean stacked = false;
    protected boolean inverted = false;
    /**
     * Full bar width in x units, split evenly on both sides of the entry x, so a width of 0.8 at x
     * = 2 spans 1.6 to 2.4.
     */
    protected float barWidth = 1f;

    /**
     * The size must hold four floats for every rectangle one feed writes, counting each stack
     * segment separately, because addBar does no bounds check.
     */
    public BarBuffer(int size, int dataSetCount, boolean stacked) {
        super(size);
        this.dataSetCount = dataSetCount;
        this.stacked = stacked;
    }

    public void feed(IBarDataSet data) {
        // The loop runs while i < size, so a fractional count rounds up: 10 entries with phaseX
        // 0.55 give 5.5 and feed indices 0 through 5.
        float size = data.getEntryCount() * phaseX;
        float barWidthHalf = barWidth / 2f;

        for (int i = 0; i < size; i++) {
            BarEntry e = data.getEntryForIndex(i);

            if(e == null)
                continue;

            float x = e.getX();
            float y = e.getYValue();
            float[] vals = e.getYVals();

            // An entry with no value array is drawn as a single bar even when stacking is on.
            if (!stacked || vals == null) {

                float left = x - barWidthHalf;
                float right = x + barWidthHalf;
                float bottom, top;

                if (inverted) {
                    bottom = y >= 0 ? y : 0;
                    top = y <= 0 ? y : 0;

                    // multiply the height of the rect with the phase
                    if (top > 0)
                        top *= phaseY;
                    else
                        bottom *= phaseY;
                } else {
                    top = y >= 0 ? y : 0;
                    // For y = -4, top is 0 and bottom is -4, and at phaseY 0.5 bottom becomes -2.
                    bottom = y <= 0 ? y : 0;

                    // multiply the height of the rect with the phase
                    if (top > 0)
                        top *= phaseY;
                    else
                        bottom *= phaseY;
                }

                addBar(left, top, right, bottom);

            } else {

                float posY = 0f;
                // Negative segments start at -(negative sum) and grow to zero; posY grows up from
                // zero.
                float negY = -e.getNegativeSum();
                float yStart = 0f;

                // fill the stack
                for (int k = 0; k < vals.length; k++) {

                    // With vals {3, -2, 4} (negative sum 2), the segments are [0,3], [-2,0] and
                    // [3,7].
                    float value = vals[k];

                    if (value == 0.0f && (posY == 0.0f || negY == 0.0f)) {
                        // a 0.0 value leaves the positive and negative stacks unchanged
                        y = value;
                        yStart = y;
                    } else if (value >= 0.0f) {
                        y = posY;
                        yStart = posY + value;
                        posY = yStart;
                    } else {
                        y = negY;
                        yStart = negY + Math.abs(value);
                        negY += Math.abs(value);
                    }

                    float left = x - barWidthHalf;
                    float right = x + barWidthHalf;
                    float bottom, top;

                    if (inverted) {
                        bottom = y >= yStart ? y : yStart;
                        top = y <= yStart ? y : yStart;
                    } else {
                        // The top is the larger end: the segment [3,7] gets top 7 and bottom 3,
                        // which become 3.5 and 1.5 at phaseY 0.5.
                        top = y >= yStart ? y : yStart;
                        bottom = y <= yStart ? y : yStart;
                    }

                    // multiply the height of the rect with the phase
                    top *= phaseY;
                    bottom *= phaseY;

                    addBar(left, top, right, bottom);
                }
            }
        }

        // The next feed overwrites from the start, while the floats just written stay in buffer
        // for drawing.
        reset();
    }

    /**
     * Writes left, top, right, bottom at index and moves index forward by four.
     */
    protected void addBar(float left, float top, float right, float bottom) {

        buffer[index++] = left;
        buffer[index++] = top;
        buffer[index++] = right;
        buffer[index++] = bottom;
    }

    public void setBarWidth(float barWidth) {
        this.barWidth = barWidth;
    }

    public void setDataSetIndex(int dataSetIndex) {
        this.dataSetIndex = dataSetIndex;
    }

    public void setInverted(boolean inverted) {
        this.inverted = inverted;
    }
}
