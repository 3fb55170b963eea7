/*
 * Plain enum with three choices: UP, DOWN and CLOSEST.
 */
package app.chart;

public enum Direction {
	UP,
    DOWN,
    CLOSEST
}
