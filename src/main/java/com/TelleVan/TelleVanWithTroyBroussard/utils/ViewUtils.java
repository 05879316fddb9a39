/*
 * statusbar_transparentcolor works on the Activity given to the constructor, while getDateTime is
 * static and needs no instance.
 */
package com.TelleVan.TelleVanWithTroyBroussard.utils;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * View helpers. The blank and email checks live in Utility.
 */
public class ViewUtils {

    private final Activity activity;

    public ViewUtils(Activity activity) {
        this.activity = activity;
    }

    /**
     * Draws the content under a transparent status bar.
     */
    public void statusbar_transparentcolor() {
        Window window = activity.getWindow();
        // A translucent status bar would draw its own tint, so the flag is cleared and the window
        // is made to paint the bar background itself; setStatusBarColor only takes effect with
        // that flag.
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        // These flags lay the content out behind the status bar while keeping insets stable as the
        // bars change.
        window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
        window.setStatusBarColor(Color.TRANSPARENT);
    }

    /**
     * The device's current local date and time, sent as the "datetime" request value.
     */
    public static String getDateTime() {
        // Locale.US keeps the digits ASCII whatever the device language. The hour is 24-hour and
        // zero-padded, so 3:05:09 pm gives 15:05:09.
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US).format(new Date());
    }
}
