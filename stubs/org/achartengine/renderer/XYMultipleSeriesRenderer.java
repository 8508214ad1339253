package org.achartengine.renderer;

import android.graphics.Color;
import android.graphics.Paint;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for AChartEngine's XYMultipleSeriesRenderer (not served by any registry): the series
 * renderers (one per series, same order) and the chart settings. The view uses the axis range
 * (NaN until set), background colour and antialiasing; the grid, label, scroll and zoom
 * settings are only stored.
 */
public class XYMultipleSeriesRenderer {
    private final List<XYSeriesRenderer> renderers = new ArrayList<XYSeriesRenderer>();
    /**
     * Unset axis bounds are NaN in this stub, unlike AChartEngine, which marks an unset bound with
     * Double.MAX_VALUE.
     */
    private double xAxisMin = Double.NaN, xAxisMax = Double.NaN;
    private double yAxisMin = Double.NaN, yAxisMax = Double.NaN;
    private int backgroundColor = Color.BLACK;
    private boolean applyBackgroundColor;
    private int gridColor = Color.LTGRAY;
    private boolean antialiasing = true;
    private boolean inScroll, showGridX, showGridY, zoomXEnabled = true, zoomYEnabled = true;
    private int xLabels, yLabels, xLabelsColor, yLabelsColor;
    private Paint.Align yLabelsAlign;
    private float yLabelsPadding, labelsTextSize;

    public synchronized void addSeriesRenderer(XYSeriesRenderer renderer) {
        renderers.add(renderer);
    }

    public synchronized void removeAllRenderers() {
        renderers.clear();
    }

    public synchronized int getSeriesRendererCount() {
        return renderers.size();
    }

    public synchronized XYSeriesRenderer getSeriesRendererAt(int index) {
        return renderers.get(index);
    }

    public void setXAxisMin(double min) { xAxisMin = min; }
    public void setXAxisMax(double max) { xAxisMax = max; }
    public void setYAxisMin(double min) { yAxisMin = min; }
    public void setYAxisMax(double max) { yAxisMax = max; }
    public double getXAxisMin() { return xAxisMin; }
    public double getXAxisMax() { return xAxisMax; }
    public double getYAxisMin() { return yAxisMin; }
    public double getYAxisMax() { return yAxisMax; }

    public void setBackgroundColor(int color) { backgroundColor = color; }
    public int getBackgroundColor() { return backgroundColor; }
    public void setApplyBackgroundColor(boolean apply) { applyBackgroundColor = apply; }
    public boolean isApplyBackgroundColor() { return applyBackgroundColor; }
    public void setGridColor(int color) { gridColor = color; }
    public void setAntialiasing(boolean antialiasing) { this.antialiasing = antialiasing; }
    public boolean isAntialiasing() { return antialiasing; }

    public void setInScroll(boolean inScroll) { this.inScroll = inScroll; }
    public void setShowGridX(boolean show) { showGridX = show; }
    public void setShowGridY(boolean show) { showGridY = show; }
    public void setXLabels(int count) { xLabels = count; }
    public void setYLabels(int count) { yLabels = count; }
    public void setXLabelsColor(int color) { xLabelsColor = color; }
    /**
     * This stub ignores the scale argument and keeps one colour for all scales, unlike
     * AChartEngine, which keeps a y-label colour for each scale.
     */
    public void setYLabelsColor(int scale, int color) { yLabelsColor = color; }
    public void setYLabelsAlign(Paint.Align align) { yLabelsAlign = align; }
    public void setYLabelsPadding(float padding) { yLabelsPadding = padding; }
    public void setLabelsTextSize(float size) { labelsTextSize = size; }

    public void setZoomEnabled(boolean x, boolean y) {
        zoomXEnabled = x;
        zoomYEnabled = y;
    }
}
