package axis;

/** A chart's value axis; a data set is drawn against the left or the right one. */
public class ValueAxis {
    public enum AxisDependency {
        LEFT,
        RIGHT
    }
}
