/*
 * Plain enum with two choices, inside or outside a slice.
 */
package app.chart;

public enum ValuePosition {
	INSIDE_SLICE,
	OUTSIDE_SLICE
}
