package charts;

/**
 * Holds flat float values for drawing. Subclasses fill buffer from index upward and must not write
 * past size().
 */
public abstract class ChartBuffer<T> {

    /** index pointer used for adding values to the array */
    protected int index = 0;

    /** multipliers applied to the entry count (x) and the bar heights (y) */
    protected float phaseX = 1f;
    protected float phaseY = 1f;

    protected int from = 0;
    protected int to = 0;

    /** float array buffer that holds the values to draw */
    public final float[] buffer;

    public ChartBuffer(int size) {
        index = 0;
        buffer = new float[size];
    }

    /**
     * Resets the buffer index to 0 and makes the buffer reusable.
     */
    public void reset() {
        // Only the write position is cleared; old values stay in buffer until they are
        // overwritten.
        index = 0;
    }

    /**
     * Returns the size (length) of the buffer array.
     */
    public int size() {
        return buffer.length;
    }

    /** Sets the x and y phases. */
    public void setPhases(float phaseX, float phaseY) {
        this.phaseX = phaseX;
        this.phaseY = phaseY;
    }
}
