package app.chart;

import com.github.mikephil.charting.data.Entry;

import axis.ValueAxis.AxisDependency;
import highlight.Highlight;
import dataset.DataSet;

import java.util.ArrayList;
import java.util.List;

/**
 * Super-class of all data sets for the chart.
 */
public abstract class ChartData< T extends DataSet<? extends Entry> > {

    /**
     * maximum y-value in the value array
     */
    protected float maxY = -Float.MAX_VALUE;

    /**
     * minimum y-value in the value array
     */
    protected float minY = Float.MAX_VALUE;

    /**
     * maximum x-value in the value array
     */
    protected float maxX = -Float.MAX_VALUE;

    /**
     * minimum x-value in the value array
     */
    protected float minX = Float.MAX_VALUE;

    /**
     * maximum y-value for the left axis
     */
    protected float leftMaxY = -Float.MAX_VALUE;

    /**
     * minimum y-value for the left axis
     */
    protected float leftMinY = Float.MAX_VALUE;

    /**
     * maximum y-value for the right axis
     */
    protected float rightMaxY = -Float.MAX_VALUE;

    /**
     * minimum y-value for the right axis
     */
    protected float rightMinY = Float.MAX_VALUE;

    /**
     * array that holds all DataSets the ChartData object represents
     */
    protected List<T> dataSets = new ArrayList();

    /**
     * Calculates the minimum and maximum x and y values, overall and per axis.
     */
    protected void calcMinMax() {

        // A null list returns early and leaves every bound as it was.
        if (dataSets == null) {
            return;
        }

        // Reset before accumulating, so data sets that were removed or shrunk cannot keep old
        // extremes.
        maxY = -Float.MAX_VALUE;
        minY = Float.MAX_VALUE;
        maxX = -Float.MAX_VALUE;
        minX = Float.MAX_VALUE;

        // This loop also widens the left and right bounds, but those are reset and recomputed
        // below. Only the four overall values come from here.
        for (T set: dataSets) {
            accumulateMinMax(set);
        }

        leftMaxY = -Float.MAX_VALUE;
        leftMinY = Float.MAX_VALUE;
        rightMaxY = -Float.MAX_VALUE;
        rightMinY = Float.MAX_VALUE;

        // Seeding from the first left-axis set keeps the sentinel values only when no set uses
        // that axis, and the per-axis getters test for exactly those values. Example: LEFT sets
        // with y ranges [2,5] and [-1,3] give leftMinY -1 and leftMaxY 5.
        T leftMaxDataSet =  findLeftDataSet(dataSets);
        if (leftMaxDataSet != null) {
            leftMaxY = leftMaxDataSet.getYMax();
            leftMinY = leftMaxDataSet.getYMin();

            for (T dataSet: dataSets) {
                if (dataSet.getAxisDependency() == AxisDependency.LEFT) {

                    if (dataSet.getYMin() < leftMinY) {
                        leftMinY = dataSet.getYMin();
                    }
                    if (dataSet.getYMax() > leftMaxY) {
                        leftMaxY = dataSet.getYMax();
                    }
                }
            }
        }

        // Same as the left axis. With no RIGHT set, rightMinY stays Float.MAX_VALUE and rightMaxY
        // stays -Float.MAX_VALUE.
        T rightMaxDataSet = findRightDataSet(dataSets);
        if (rightMaxDataSet != null) {
            rightMaxY = rightMaxDataSet.getYMax();
            rightMinY = rightMaxDataSet.getYMin();

            for (T dataSet: dataSets) {
                if (dataSet.getAxisDependency() == AxisDependency.RIGHT) {

                    if (dataSet.getYMin() < rightMinY) {
                        rightMinY = dataSet.getYMin();
                    }
                    if (dataSet.getYMax() > rightMaxY) {
                        rightMaxY = dataSet.getYMax();
                    }
                }
            }
        }
    }

    /**
     * Widens the overall and per-axis minimum and maximum values by those of the given DataSet.
     */
    protected void accumulateMinMax(T dataSet) {
        if (maxY < dataSet.getYMax()) {
            maxY = dataSet.getYMax();
        }
        if (minY > dataSet.getYMin()) {
            minY = dataSet.getYMin();
        }

        if (maxX < dataSet.getXMax()) {
            maxX = dataSet.getXMax();
        }
        if (minX > dataSet.getXMin()) {
            minX = dataSet.getXMin();
        }

        // Any dependency other than LEFT counts toward the right axis here, while calcMinMax tests
        // for RIGHT explicitly.
        if (dataSet.getAxisDependency() == AxisDependency.LEFT) {
            if (leftMaxY < dataSet.getYMax()) {
                leftMaxY = dataSet.getYMax();
            }
            if (leftMinY > dataSet.getYMin()) {
                leftMinY = dataSet.getYMin();
            }

        } else {
            if (rightMaxY < dataSet.getYMax()) {
                rightMaxY = dataSet.getYMax();
            }
            if (rightMinY > dataSet.getYMin()) {
                rightMinY = dataSet.getYMin();
            }
        }
    }

    /**
     * Returns the total entry count across all DataSet objects this data object contains.
     */
    public int getEntryCount() {
        // Assumes dataSets is not null, unlike getDataSetCount.
        int count = 0;
        for (T set: dataSets) {
            count += set.getEntryCount();
        }
        return count;
    }

    /**
     * Passes the given range to every DataSet and recalculates the minimum and maximum values.
     */
    public void setRange(float min,float max) {
        // Bounds are recomputed once, after every set has its new range.
        for (T set: getDataSets()) {
            set.setRange(min,max);
        }
        calcMinMax();
    }

    /**
     * Get the Entry for a corresponding highlight object
     *
     * @return the entry that is highlighted
     */
    public Entry getEntryForHighlight(Highlight highlight) {
        // Only the upper bound is checked; a negative index reaches get and throws.
        if (highlight.getDataSetIndex() >= dataSets.size()) {
            return null;
        } else {
            return dataSets.get(highlight.getDataSetIndex()).getEntryForXValue(highlight.getX(), highlight.getY());
        }
    }

    /**
     * Returns the first DataSet that depends on the left axis.
     */
    protected T findLeftDataSet(List<T> dataSets) {
        for (T dataSet: dataSets) {
            if (dataSet.getAxisDependency() == AxisDependency.LEFT) {
                return dataSet;
            }
        }
        return null;
    }

    /**
     * Returns the first DataSet that depends on the right axis.
     */
    public T findRightDataSet(List<T> dataSets) {
        for (T dataSet: dataSets) {
            if (dataSet.getAxisDependency() == AxisDependency.RIGHT) {
                return dataSet;
            }
        }
        return null;
    }

    /**
     * Returns the array of DataSets this ChartData object represents.
     */
    public List<T> getDataSets() {
        return dataSets;
    }

    /**
     * Returns the DataSet object at the given index.
     */
    public T getDataSetByIndex(int index) {
        // A null list, a negative index or an index that is too large returns null instead of
        // throwing.
        if (dataSets == null || index < 0 || index >= dataSets.size()) {
            return null;
        }
        return dataSets.get(index);
    }

    /**
     * Returns the number of DataSets this object contains.
     */
    public int getDataSetCount() {
        if (dataSets == null) {
            return 0;
        }
        return dataSets.size();
    }

    /**
     * Returns the smallest x-value the data object contains.
     */
    public float getMinX() {
        return minX;
    }

    /**
     * Returns the greatest x-value the data object contains.
     */
    public float getMaxX() {
        return maxX;
    }

    /**
     * Returns the minimum y-value the data object contains.
     */
    public float getMinY() {
        return minY;
    }

    /**
     * Returns the maximum y-value the data object contains.
     */
    public float getMaxY() {
        return maxY;
    }

    /**
     * Returns the minimum y-value for the specified AxisDependency the data
     * object contains, falling back to the other axis if it has none.
     */
    public float getMinYForAxis(AxisDependency axis) {
        // Falls back to the other axis when this axis has no sets. Example: only RIGHT sets with a
        // minimum of 3 make the LEFT query return 3. With no sets at all the result stays
        // Float.MAX_VALUE.
        if (axis == AxisDependency.LEFT) {
            return leftMinY == Float.MAX_VALUE ? rightMinY : leftMinY;
        } else {
            return rightMinY == Float.MAX_VALUE ? leftMinY : rightMinY;
        }
    }

    /**
     * Returns the maximum y-value for the specified AxisDependency the data
     * object contains, falling back to the other axis if it has none.
     */
    public float getMaxYForAxis(AxisDependency axis) {
        // Same fallback for maxima; with no sets at all the result is -Float.MAX_VALUE.
        if (axis == AxisDependency.LEFT) {
            return leftMaxY == -Float.MAX_VALUE ? rightMaxY : leftMaxY;
        } else {
            return rightMaxY == -Float.MAX_VALUE ? leftMaxY : rightMaxY;
        }
    }

    /**
     * Returns the DataSet with the most entries.
     */
    public T getMaxEntryCountSet() {

        if (dataSets == null || dataSets.isEmpty()) {
            return null;
        }

        T max = dataSets.get(0);

        // Strict greater-than keeps the earliest set when counts tie.
        for (T set: dataSets) {
            if (set.getEntryCount() > max.getEntryCount())
                max = set;
        }

        return max;
    }
}
