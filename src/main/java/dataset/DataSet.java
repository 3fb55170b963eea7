package dataset;

import com.github.mikephil.charting.data.Entry;

import java.util.List;

import axis.ValueAxis.AxisDependency;

/**
 * The entries of one chart series, drawn against one axis. Its bounds cover the entries whose x lies
 * in the range set last (all entries until a range is set).
 */
public class DataSet<T extends Entry> {
    private final List<T> entries;
    private final AxisDependency axisDependency;
    private float rangeMin = -Float.MAX_VALUE;
    private float rangeMax = Float.MAX_VALUE;
    private float yMin, yMax, xMin, xMax;

    public DataSet(List<T> entries, AxisDependency axisDependency) {
        this.entries = entries;
        this.axisDependency = axisDependency;
        calcMinMax();
    }

    /** Limits the bounds to entries with min <= x <= max. */
    public void setRange(float min, float max) {
        rangeMin = min;
        rangeMax = max;
        calcMinMax();
    }

    private void calcMinMax() {
        yMin = xMin = Float.MAX_VALUE;
        yMax = xMax = -Float.MAX_VALUE;
        for (T e : entries) {
            if (e.getX() < rangeMin || e.getX() > rangeMax) {
                continue;
            }
            yMin = Math.min(yMin, e.getYValue());
            yMax = Math.max(yMax, e.getYValue());
            xMin = Math.min(xMin, e.getX());
            xMax = Math.max(xMax, e.getX());
        }
    }

    public float getYMin() {
        return yMin;
    }

    public float getYMax() {
        return yMax;
    }

    public float getXMin() {
        return xMin;
    }

    public float getXMax() {
        return xMax;
    }

    public AxisDependency getAxisDependency() {
        return axisDependency;
    }

    public int getEntryCount() {
        return entries.size();
    }

    public T getEntryForIndex(int index) {
        return entries.get(index);
    }

    /** The entry nearest to x; of those as near, the one nearest to y. Null when there are none. */
    public T getEntryForXValue(float x, float y) {
        T best = null;
        float bestDx = 0, bestDy = 0;
        for (T e : entries) {
            float dx = Math.abs(e.getX() - x);
            float dy = Math.abs(e.getYValue() - y);
            if (best == null || dx < bestDx || (dx == bestDx && dy < bestDy)) {
                best = e;
                bestDx = dx;
                bestDy = dy;
            }
        }
        return best;
    }
}
