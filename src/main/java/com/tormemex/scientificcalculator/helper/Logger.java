package com.tormemex.scientificcalculator.helper;

import android.util.Log;

import com.tormemex.scientificcalculator.activities.BuildConfig;

/**
 * Debug logging that stays quiet in release builds.
 */
public class Logger {

	private static final String TAG = "ScientificCalculator";

	public static void print(String message) {
		// BuildConfig.DEBUG is false in release builds, so nothing is logged there.
		if (BuildConfig.DEBUG) {
			Log.d(TAG, message);
		}
	}
}
