package org.achartengine.model;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for AChartEngine's XYSeries (not served by any registry): a list of (x, y)
 * points in the order they were added; repeated x values are kept.
 */
public class XYSeries {
    private final List<Double> xs = new ArrayList<Double>();
    private final List<Double> ys = new ArrayList<Double>();

    /** The title is not drawn. */
    public XYSeries(String title) {
    }

    public synchronized void add(double x, double y) {
        xs.add(x);
        ys.add(y);
    }

    public synchronized void clear() {
        xs.clear();
        ys.clear();
    }

    public synchronized int getItemCount() {
        return xs.size();
    }

    public synchronized double getX(int index) {
        return xs.get(index);
    }

    public synchronized double getY(int index) {
        return ys.get(index);
    }
}
