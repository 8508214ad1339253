package org.achartengine.tools;

/** Stand-in for AChartEngine's ZoomListener (not served by any registry): told of zoom changes. */
public interface ZoomListener {
    void zoomApplied(ZoomEvent e);

    void zoomReset();
}
