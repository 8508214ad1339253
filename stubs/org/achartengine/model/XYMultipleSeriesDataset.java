package org.achartengine.model;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for AChartEngine's XYMultipleSeriesDataset (not served by any registry): the list of
 * series a chart draws; the series themselves are kept by reference.
 */
public class XYMultipleSeriesDataset {
    private final List<XYSeries> series = new ArrayList<XYSeries>();

    public synchronized void addSeries(XYSeries xySeries) {
        series.add(xySeries);
    }

    public synchronized void addAllSeries(List<XYSeries> list) {
        series.addAll(list);
    }

    public synchronized void clear() {
        series.clear();
    }

    public synchronized int getSeriesCount() {
        return series.size();
    }

    public synchronized XYSeries getSeriesAt(int index) {
        return series.get(index);
    }
}
