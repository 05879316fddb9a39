package com.TelleVan.TelleVanWithTroyBroussard;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class LibraryJobsTest {

    @Test
    public void explore() throws Exception {
        Activity home = AppRun.signUpToHome("Lib Reader", "u" + System.nanoTime() + "@example.com", "1234");
        System.out.println("HOME " + home.getClass() + " " + AppRun.texts(home));
        AppRun.await(() -> AppRun.texts(home).contains("Book Library"));
        RecyclerView rv = home.findViewById(R.id.recycler_home);
        System.out.println("rows " + rv.getAdapter().getItemCount());
        AppRun.clickRow(home, R.id.recycler_home, rv.getAdapter().getItemCount() - 1);
        Activity lib = AppRun.awaitNext();
        System.out.println("LIB " + lib.getClass());
        AppRun.pump(2000);
        System.out.println("LIB " + AppRun.texts(lib));
    }
}
