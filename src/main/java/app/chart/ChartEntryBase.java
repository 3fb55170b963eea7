package app.chart;

import android.graphics.drawable.Drawable;

/**
 * Base for chart entries: a y value with an optional data object and icon, which start as 0, null
 * and null.
 */
public abstract class ChartEntryBase {

	/**
	 * the y value
	 */
	private float yValue = 0f;

	/**
	 * optional spot for additional data this Entry represents
	 */
	private Object data = null;

	/**
	 * Optional icon image
	 */
	private Drawable icon = null;

	public float getYValue() {
		return this.yValue;
	}

	public Object getData() {
		return this.data;
	}

	public void setData(Object data) {
		this.data = data;
	}

	public Drawable getIcon() {
		return this.icon;
	}

	/**
	 * Sets the y-value for the entry.
	 */
	public void setYValue(float y) {
		this.yValue = y;
	}
}
