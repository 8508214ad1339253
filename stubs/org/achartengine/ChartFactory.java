package org.achartengine;

import android.content.Context;

import org.achartengine.model.XYMultipleSeriesDataset;
import org.achartengine.renderer.XYMultipleSeriesRenderer;

/**
 * Stand-in for AChartEngine's ChartFactory (not served by any registry): builds a GraphicalView
 * that keeps the given dataset and renderer by reference and draws them as lines.
 */
public class ChartFactory {

    private ChartFactory() {
    }

    public static GraphicalView getLineChartView(Context context,
            XYMultipleSeriesDataset dataset, XYMultipleSeriesRenderer renderer) {
        // No axes, labels or markers, unlike AChartEngine.
        return new GraphicalView(context, dataset, renderer);
    }

    /** The smoothness is ignored: consecutive points are joined by straight lines. */
    public static GraphicalView getCubeLineChartView(Context context,
            XYMultipleSeriesDataset dataset, XYMultipleSeriesRenderer renderer, float smoothness) {
        return new GraphicalView(context, dataset, renderer);
    }
}
