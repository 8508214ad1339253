package org.achartengine.tools;

/**
 * Stand-in for AChartEngine's ZoomEvent (not served by any registry): what a ZoomListener is told
 * about a zoom; the stand-in chart has no zoom gestures, so none is ever made.
 */
public class ZoomEvent {
}
