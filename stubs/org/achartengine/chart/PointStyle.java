package org.achartengine.chart;

/** Stand-in for AChartEngine's PointStyle (not served by any registry): point marker shapes. */
public enum PointStyle {
    /**
     * Fewer shapes than AChartEngine.
     */
    SQUARE, DIAMOND
}
