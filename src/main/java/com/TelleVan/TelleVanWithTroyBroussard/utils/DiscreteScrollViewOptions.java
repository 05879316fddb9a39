/*
 * Keeps the application context in a static field, so getTransitionTime can read the default
 * SharedPreferences from anywhere without being passed a Context.
 */
package com.TelleVan.TelleVanWithTroyBroussard.utils;

import android.content.Context;
import android.preference.PreferenceManager;

/**
 * App-wide options for the discrete scroll views, read from the default preferences. init must
 * run first (the application does it in onCreate).
 */
public class DiscreteScrollViewOptions {

    private static final String KEY_TRANSITION_TIME = "transition_time";
    private static final int DEFAULT_TRANSITION_TIME = 150;
    private static Context context;

    public static void init(Context ctx) {
        // The application context is kept rather than the caller's, so the static field never
        // holds an activity.
        context = ctx.getApplicationContext();
    }

    /**
     * Item transition time in milliseconds, 150 unless a preference sets another.
     */
    public static int getTransitionTime() {
        // Read on every call, so a changed preference applies the next time it is asked for.
        return PreferenceManager.getDefaultSharedPreferences(context).getInt(KEY_TRANSITION_TIME, DEFAULT_TRANSITION_TIME);
    }
}
