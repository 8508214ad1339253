package org.achartengine.renderer;

import android.graphics.Color;

import org.achartengine.chart.PointStyle;

/**
 * Stand-in for AChartEngine's XYSeriesRenderer (not served by any registry): how one series is
 * drawn. The view uses the colour and line width; the other settings are only stored.
 */
public class XYSeriesRenderer {
    private int color = Color.BLUE;
    private float lineWidth = 1;
    /**
     * AChartEngine's default is POINT, which this enum lacks.
     */
    private PointStyle pointStyle = PointStyle.SQUARE;
    private boolean fillPoints;
    private boolean displayChartValues;

    public void setColor(int color) {
        this.color = color;
    }

    public int getColor() {
        return color;
    }

    public void setLineWidth(float lineWidth) {
        this.lineWidth = lineWidth;
    }

    public float getLineWidth() {
        return lineWidth;
    }

    public void setPointStyle(PointStyle pointStyle) {
        this.pointStyle = pointStyle;
    }

    public void setFillPoints(boolean fillPoints) {
        this.fillPoints = fillPoints;
    }

    public void setDisplayChartValues(boolean displayChartValues) {
        this.displayChartValues = displayChartValues;
    }
}
