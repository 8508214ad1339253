package org.achartengine.tools;

/** Stand-in for AChartEngine's PanListener (not served by any registry): told of pans. */
public interface PanListener {
    void panApplied();
}
