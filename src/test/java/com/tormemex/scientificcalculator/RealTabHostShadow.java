package com.tormemex.scientificcalculator;

import android.widget.TabHost;

import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowViewGroup;

/**
 * Replaces Robolectric's ShadowTabHost, whose addTab puts no tab views into the TabWidget, so the
 * real TabHost code runs (the converter's category fragments style each tab view after adding it).
 */
@Implements(TabHost.class)
public class RealTabHostShadow extends ShadowViewGroup {
}
