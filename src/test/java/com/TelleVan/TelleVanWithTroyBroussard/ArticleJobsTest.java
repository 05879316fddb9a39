package com.TelleVan.TelleVanWithTroyBroussard;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;
import android.webkit.WebView;
import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ArticleJobsTest {

    static {
        System.setProperty("robolectric.useRealSpinnerSelection", "true");
    }

    static void dump(String tag, Activity a) {
        WebView w = a.findViewById(R.id.webview);
        System.out.println(tag + " " + a.getClass().getSimpleName() + " " + AppRun.texts(a) + (w == null ? "" : " URL " + shadowOf(w).getLastLoadedUrl()));
    }

    @Test
    public void explore() throws Exception {
        Activity home = AppRun.signUpToHome("Ann", "u" + System.nanoTime() + "@example.com", "1234");
        AppRun.pump(500);
        RecyclerView dl = home.findViewById(R.id.drawer_list);
        dl.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.AT_MOST));
        dl.layout(0, 0, 720, 2000);
        for (int i = 0; i < dl.getAdapter().getItemCount(); i++) {
            RecyclerView.ViewHolder h = dl.findViewHolderForAdapterPosition(i);
            java.util.List<String> t = new java.util.ArrayList<>();
            System.out.println("DRAWER " + i + " " + (h == null ? null : h.itemView) + " " + (h == null ? "" : texts(h.itemView)));
        }
        for (String label : new String[]{"Help", "Legal", "About Us"}) {
            int pos = -1;
            for (int i = 0; i < dl.getAdapter().getItemCount(); i++) {
                RecyclerView.ViewHolder h = dl.findViewHolderForAdapterPosition(i);
                if (h != null && texts(h.itemView).contains(label)) pos = i;
            }
            System.out.println(label + " at " + pos);
            if (pos < 0) continue;
            AppRun.clickRow(home, R.id.drawer_list, pos);
            Activity a = AppRun.awaitNext();
            AppRun.pump(1500);
            dump(label, a);
        }
        AppRun.clickRow(home, R.id.recycler_home, 2);
        Activity menu = AppRun.awaitNext();
        AppRun.pump(500);
        AppRun.click(menu, R.id.iv_fulfilment_bg);
        Activity dl2 = AppRun.awaitNext();
        AppRun.pump(1500);
        dump("DEEP", dl2);
        AppRun.clickRow(menu, R.id.recycler_home, 1);
        Activity a2 = AppRun.awaitNext();
        AppRun.pump(1500);
        dump("502", a2);
        System.out.println("audio vis " + a2.findViewById(R.id.rl_audio_player).getVisibility() + " banner " + a2.findViewById(R.id.iv_banner_image).getVisibility());
        AppRun.clickRow(menu, R.id.recycler_home, 2);
        Activity a3 = AppRun.awaitNext();
        AppRun.pump(1500);
        dump("503", a3);
        AppRun.click(a3, R.id.btn_top);
        AppRun.pump(1500);
        System.out.println("toast " + org.robolectric.shadows.ShadowToast.getTextOfLatestToast());
        System.out.println("next " + shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
    }

    static java.util.List<String> texts(View v) {
        java.util.List<String> out = new java.util.ArrayList<>();
        if (v instanceof android.widget.TextView) out.add(((android.widget.TextView) v).getText().toString());
        if (v instanceof android.view.ViewGroup) for (int i = 0; i < ((android.view.ViewGroup) v).getChildCount(); i++) out.addAll(texts(((android.view.ViewGroup) v).getChildAt(i)));
        return out;
    }
}
