package com.tormemex.scientificcalculator;

import android.widget.TabHost;

import org.robolectric.annotation.Implements;

/** Replaces Robolectric's ShadowTabSpec, so the real TabSpec code runs with the real TabHost. */
@Implements(TabHost.TabSpec.class)
public class RealTabSpecShadow {
}
