package com.TelleVan.TelleVanWithTroyBroussard;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.TelleVan.TelleVanWithTroyBroussard.view.activity.HomeActivity;
import com.pixplicity.easyprefs.library.Prefs;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class HomeJobsTest {

    @Test
    public void explore() throws Exception {
        Activity home = home();
        System.out.println("TEXTS " + AppRun.texts(home));
        drain();
        AppRun.click(home, R.id.rv_back);
        System.out.println("DRAWER " + drawerTexts(home));
        clickDrawer(home, "My Messages");
        System.out.println("STARTED " + started());
        clickDrawer(home, "About Us");
        Intent about = started();
        System.out.println("STARTED " + about + " " + about.getExtras());
        Activity art = AppRun.start(about);
        AppRun.pump(2000);
        System.out.println("ABOUT " + AppRun.texts(art));
    }

    // ---------------------------------------------------------------- helpers

    private static Activity home() throws Exception {
        Activity home = AppRun.signUpToHome("Ann", "h" + System.nanoTime() + "@example.com", "1234");
        assertTrue(AppRun.await(() -> !badge(home, R.id.recycler_home, "Foundations of Selling").isEmpty()));
        return home;
    }

    private static void drain() {
        while (started() != null) ;
    }

    private static Intent started() {
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    /** The laid-out row of the list whose title reads so, or null. */
    private static View row(Activity a, int listId, String title) {
        RecyclerView list = a.findViewById(listId);
        list.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(6000, View.MeasureSpec.AT_MOST));
        list.layout(0, 0, 720, 6000);
        for (int i = 0; i < list.getChildCount(); i++) {
            TextView t = list.getChildAt(i).findViewById(R.id.title);
            if (t != null && t.getText().toString().equals(title)) return list.getChildAt(i);
        }
        return null;
    }

    /** The notification badge shown on a row, "" when hidden. */
    private static String badge(Activity a, int listId, String title) {
        View row = row(a, listId, title);
        if (row == null || row.findViewById(R.id.rel_notification_2).getVisibility() != View.VISIBLE) return "";
        return ((TextView) row.findViewById(R.id.notification_count_2)).getText().toString();
    }

    private static List<String> drawerTexts(Activity home) {
        List<String> out = new ArrayList<>();
        RecyclerView list = home.findViewById(R.id.drawer_list);
        list.measure(View.MeasureSpec.makeMeasureSpec(560, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(6000, View.MeasureSpec.AT_MOST));
        list.layout(0, 0, 560, 6000);
        for (int i = 0; i < list.getChildCount(); i++) {
            TextView child = list.getChildAt(i).findViewById(R.id.child_text);
            if (child.getVisibility() == View.VISIBLE) out.add(child.getText().toString());
        }
        return out;
    }

    private static void clickDrawer(Activity home, String label) {
        RecyclerView list = home.findViewById(R.id.drawer_list);
        drawerTexts(home);
        for (int i = 0; i < list.getChildCount(); i++) {
            TextView child = list.getChildAt(i).findViewById(R.id.child_text);
            if (child.getVisibility() == View.VISIBLE && child.getText().toString().startsWith(label)) {
                child.performClick();
                AppRun.pump(50);
                return;
            }
        }
        throw new AssertionError("no drawer entry " + label);
    }
}
