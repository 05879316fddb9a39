/*
 * Walks the app screen by screen: each screen gets AppRun.pump(3000) before its class name and
 * texts are printed, and AppRun.next supplies the following screen until it returns null.
 */
package com.TelleVan.TelleVanWithTroyBroussard;

import android.app.Activity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;

/**
 * The start command (see README): starts the backend stand-in and launches the app from its
 * launcher activity, printing each screen reached and saving a screenshot of the last one.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppStart {

    @Test
    public void start() throws Exception {
        AppRun.startBackend();
        Activity screen = AppRun.launch();
        // Kept apart from screen, which is null once the loop ends, so the screenshot always has a
        // screen to draw.
        Activity last = screen;
        while (screen != null) {
            last = screen;
            AppRun.pump(3000);
            System.out.println("Screen: " + screen.getClass().getSimpleName() + " " + AppRun.texts(screen));
            screen = AppRun.next();
        }
        // The screenshot system property overrides the default path, and parent folders are
        // created so the write has a directory.
        File shot = new File(System.getProperty("screenshot", "target/last-screen.png")).getAbsoluteFile();
        shot.getParentFile().mkdirs();
        AppRun.screenshot(last, shot);
        System.out.println("Screenshot: " + shot);
    }
}
