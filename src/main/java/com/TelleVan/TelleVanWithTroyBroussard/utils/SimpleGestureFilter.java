package com.TelleVan.TelleVanWithTroyBroussard.utils;

/**
 * Gesture filter type held by HabitActivity; nothing in the app drives it.
 */
public class SimpleGestureFilter {
}
