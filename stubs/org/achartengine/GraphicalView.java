package org.achartengine;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.view.View;

import org.achartengine.model.XYMultipleSeriesDataset;
import org.achartengine.model.XYSeries;
import org.achartengine.renderer.XYMultipleSeriesRenderer;
import org.achartengine.renderer.XYSeriesRenderer;
import org.achartengine.tools.PanListener;
import org.achartengine.tools.ZoomListener;

/**
 * Stand-in for AChartEngine's GraphicalView (not served by any registry): a View that draws each
 * series of the dataset as a polyline in its renderer's colour and width, over the renderer's
 * x and y axis range (y up). A y of Double.MAX_VALUE, NaN or infinity breaks the line. Zoom and
 * pan listeners are only kept: this view has no touch gestures.
 */
public class GraphicalView extends View {
    private final XYMultipleSeriesDataset dataset;
    private final XYMultipleSeriesRenderer renderer;
    private final Paint paint = new Paint();
    private ZoomListener zoomListener;
    private PanListener panListener;

    public GraphicalView(Context context, XYMultipleSeriesDataset dataset,
            XYMultipleSeriesRenderer renderer) {
        super(context);
        this.dataset = dataset;
        this.renderer = renderer;
    }

    /** Redraws from the current contents of the dataset and renderer. */
    public void repaint() {
        postInvalidate();
    }

    public void addZoomListener(ZoomListener listener, boolean onButtons, boolean onPinch) {
        // Only the last listener is kept and both flags are ignored; AChartEngine attaches it to
        // the zoom buttons or pinch the flags pick.
        zoomListener = listener;
    }

    public void addPanListener(PanListener listener) {
        panListener = listener;
    }

    private static boolean plottable(double y) {
        return y != Double.MAX_VALUE && !Double.isNaN(y) && !Double.isInfinite(y);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int width = getWidth();
        int height = getHeight();
        if (renderer.isApplyBackgroundColor()) {
            canvas.drawColor(renderer.getBackgroundColor());
        }
        if (width <= 0 || height <= 0) {
            return;
        }

        // An unset range stays NaN here, where AChartEngine fits the range to the data.
        double minX = renderer.getXAxisMin(), minY = renderer.getYAxisMin();
        double scaleX = width / (renderer.getXAxisMax() - minX);
        double scaleY = height / (renderer.getYAxisMax() - minY);
        paint.setAntiAlias(renderer.isAntialiasing());

        for (int s = 0; s < dataset.getSeriesCount(); s++) {
            XYSeries series = dataset.getSeriesAt(s);
            if (s < renderer.getSeriesRendererCount()) {
                XYSeriesRenderer seriesRenderer = renderer.getSeriesRendererAt(s);
                paint.setColor(seriesRenderer.getColor());
                paint.setStrokeWidth(seriesRenderer.getLineWidth());
            } else {
                paint.setColor(Color.BLACK);
                paint.setStrokeWidth(1);
            }
            boolean havePrevious = false;
            float prevX = 0, prevY = 0;
            for (int i = 0; i < series.getItemCount(); i++) {
                double y = series.getY(i);
                if (!plottable(y)) {
                    havePrevious = false;
                    continue;
                }
                float px = (float) ((series.getX(i) - minX) * scaleX);
                float py = (float) (height - (y - minY) * scaleY);
                if (havePrevious) {
                    canvas.drawLine(prevX, prevY, px, py, paint);
                }
                prevX = px;
                prevY = py;
                havePrevious = true;
            }
        }
    }
}
