/*
 * Checks under Robolectric that, after AppRun.startBackend, the activity AppRun.launch returns is
 * a SplashActivity and the test's application is an ApplicationISMaster.
 */
package com.TelleVan.TelleVanWithTroyBroussard;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import org.robolectric.RuntimeEnvironment;

import com.TelleVan.TelleVanWithTroyBroussard.view.activity.SplashActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class StartTest {

    @Test
    public void launcherStartsSplashThroughTheApplication() throws Exception {
        AppRun.startBackend();
        Activity first = AppRun.launch();
        // RuntimeEnvironment.getApplication gives the Application that Robolectric created for
        // this test, so this checks which Application class it used.
        assertTrue(RuntimeEnvironment.getApplication() instanceof ApplicationISMaster);
        assertEquals(SplashActivity.class, first.getClass());
    }
}
