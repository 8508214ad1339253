package com.flurry.android;

import android.content.Context;

/**
 * Stand-in for the Flurry analytics SDK (not served by any registry): the session calls are
 * accepted and nothing is recorded or sent.
 */
public final class FlurryAgent {

    private FlurryAgent() {
    }

    /**
     * Starts no session.
     */
    public static void onStartSession(Context context, String apiKey) {
    }

    public static void onEndSession(Context context) {
    }
}
