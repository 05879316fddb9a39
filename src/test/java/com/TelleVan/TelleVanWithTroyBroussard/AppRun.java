/*
 * Runs the app's real screens from test code. launch resolves the launcher activity through the
 * package manager, start builds and sets up one activity, and awaitNext takes the intent the app
 * started and brings that activity up in turn. Network replies come back on other threads, so pump
 * and await run the main looper in real time until they land. The snackbar helpers instead advance
 * the paused looper's clock. The view helpers find, type into and tap views directly, and texts
 * and snackbars read what a window currently shows.
 */
package com.TelleVan.TelleVanWithTroyBroussard;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.robolectric.RuntimeEnvironment;

import backend.BackendServer;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

/**
 * Runs the app under Robolectric as a device would: the backend stand-in on this machine, the
 * launcher activity resolved from the manifest, each started activity brought up in turn.
 */
public final class AppRun {

    /**
     * Static helpers only; never instantiated.
     */
    private AppRun() {
    }

    /** Starts the backend stand-in once per JVM and points the app's clients at it. */
    public static BackendServer startBackend() throws Exception {
        return BackendServer.startShared();
    }

    /** Screens of an earlier test are never destroyed: a fresh bus keeps them from answering this test's events, as in a new process. */
    public static void newEventBus() throws Exception {
        // defaultInstance is EventBus's private static singleton; nulling it makes the next
        // getDefault build a new bus with no subscribers.
        java.lang.reflect.Field bus = org.greenrobot.eventbus.EventBus.class.getDeclaredField("defaultInstance");
        bus.setAccessible(true);
        bus.set(null, null);
    }

    /** Launches the manifest's MAIN/LAUNCHER activity, as a device's launcher does. */
    public static Activity launch() throws Exception {
        newEventBus();
        // Likewise a snackbar an earlier test left current would keep this test's snackbars waiting behind it.
        java.lang.reflect.Field snackbars = Class.forName("com.google.android.material.snackbar.SnackbarManager").getDeclaredField("snackbarManager");
        snackbars.setAccessible(true);
        snackbars.set(null, null);
        Intent main = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setPackage(RuntimeEnvironment.getApplication().getPackageName());
        // There must be at least one match, since found.get(0) throws when the manifest declares
        // no launcher activity for this package.
        List<ResolveInfo> found = RuntimeEnvironment.getApplication().getPackageManager().queryIntentActivities(main, 0);
        // The explicit component lets start load the activity's class by name.
        main.setClassName(found.get(0).activityInfo.packageName, found.get(0).activityInfo.name);
        return start(main);
    }

    /** Brings up the activity an intent names. */
    @SuppressWarnings("unchecked")
    public static Activity start(Intent intent) throws Exception {
        // The intent must name a component, and the class must be an Activity on the test
        // classpath, or this cast and lookup fail.
        Class<? extends Activity> type = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
        // setup() drives create, start, post-create and resume and makes the activity visible. The
        // controller is dropped afterwards, so shown code never pauses or destroys the activity.
        ActivityController<? extends Activity> controller = Robolectric.buildActivity(type, intent).setup();
        // A short pump gives requests fired during creation an early chance to answer.
        pump(50);
        return controller.get();
    }

    /** The next activity the app asked to start, brought up; null when there is none. */
    public static Activity next() throws Exception {
        // getNextStartedActivity removes the intent from Robolectric's queue, so each started
        // intent is brought up once.
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        return intent == null ? null : start(intent);
    }

    /** Runs the main looper for about ms milliseconds, so replies from background threads land. */
    public static void pump(long ms) {
        // At least one pass always runs. Each pass idles the looper and then sleeps 10 ms so
        // worker threads can post, and the final idle handles posts that arrived during the last
        // sleep. For example, ms = 50 gives about five passes.
        long end = System.currentTimeMillis() + ms;
        do {
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
        } while (System.currentTimeMillis() < end);
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Runs the main looper until the condition holds or 15 s pass; returns the condition. */
    public static boolean await(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 15000;
        while (System.currentTimeMillis() < end) {
            // The condition is checked before pumping, so one that already holds returns at once
            // without moving the looper.
            if (condition.getAsBoolean()) return true;
            pump(20);
        }
        // false after 15 s of real time; callers wrap this in assertTrue or fail on a later step.
        return false;
    }

    /** Waits for the app to start another activity and brings it up. */
    public static Activity awaitNext() throws Exception {
        // A one-slot array is used because the lambda can't assign a local. The intent has to be
        // kept, since getNextStartedActivity has already removed it from the queue.
        final Intent[] seen = new Intent[1];
        await(() -> (seen[0] = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null);
        // null after the timeout, and callers then fail on getClass or on the next view lookup.
        return seen[0] == null ? null : start(seen[0]);
    }

    /** The texts of the shown TextViews (buttons and fields included), in layout order. */
    public static List<String> texts(Activity activity) {
        List<String> out = new ArrayList<>();
        collect(activity.getWindow().getDecorView(), out);
        return out;
    }

    private static void collect(View view, List<String> out) {
        // An invisible view hides its whole subtree, so no text inside a gone layout is collected.
        if (view.getVisibility() != View.VISIBLE) return;
        if (view instanceof TextView) {
            CharSequence text = ((TextView) view).getText();
            // Texts are trimmed and blank ones dropped, so surrounding whitespace doesn't break
            // containment checks.
            if (text != null && text.toString().trim().length() > 0) out.add(text.toString().trim());
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) collect(group.getChildAt(i), out);
        }
    }

    /** Draws the activity's window into a PNG file (needs the native graphics mode). */
    public static void screenshot(Activity activity, File file) throws Exception {
        View root = activity.getWindow().getDecorView();
        // The size is a fixed 720 by 1280 measured EXACTLY, independent of the emulated display.
        int width = 720, height = 1280;
        root.measure(View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, width, height);
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }

    /** Taps the view with this id in the activity's window. */
    public static void click(Activity activity, int id) {
        View view = activity.findViewById(id);
        // findViewById gives null for an id not in this window, and then this line throws
        // NullPointerException.
        view.performClick();
        pump(50);
    }

    /** Types the text into the field with this id. */
    public static void type(Activity activity, int id, String text) {
        ((TextView) activity.findViewById(id)).setText(text);
    }

    /** Taps the row at this position of the RecyclerView with this id. */
    public static void clickRow(Activity activity, int recyclerId, int position) {
        androidx.recyclerview.widget.RecyclerView list = activity.findViewById(recyclerId);
        // The width is exactly 720 and the height at most 1280, so rows laid out past that height
        // get no view holder; position must be among the rows that fit.
        list.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1280, View.MeasureSpec.AT_MOST));
        list.layout(0, 0, 720, 1280);
        // A row without its own listener is clicked through its first descendant that has one,
        // found depth first; a row with none throws NullPointerException.
        androidx.recyclerview.widget.RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(position);
        (holder.itemView.hasOnClickListeners() ? holder.itemView : firstClickable(holder.itemView)).performClick();
        pump(50);
    }

    private static View firstClickable(View view) {
        if (view.hasOnClickListeners()) return view;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = firstClickable(((ViewGroup) view).getChildAt(i));
                if (found != null) return found;
            }
        }
        return null;
    }

    /** From the app's start: the language picked on first launch, then the login screen. */
    public static Activity toLogin() throws Exception {
        startBackend();
        launch();
        Activity language = awaitNext();
        androidx.recyclerview.widget.RecyclerView languages = language.findViewById(R.id.recycler_select_language);
        // Unlike pick, this waits for any row rather than exactly two, then takes row 0.
        await(() -> languages.getAdapter() != null && languages.getAdapter().getItemCount() > 0);
        clickRow(language, R.id.recycler_select_language, 0);
        return awaitNext();
    }

    /** From the app's start: a new user signs up (and so is logged in); returns the home screen. */
    public static Activity signUpToHome(String name, String email, String pin) throws Exception {
        Activity login = toLogin();
        click(login, R.id.register);
        Activity signup = awaitNext();
        type(signup, R.id.edt_name, name);
        type(signup, R.id.edt_email, email);
        int[] pins = {R.id.edt_password1, R.id.edt_password2, R.id.edt_password3, R.id.edt_password4};
        int[] confirms = {R.id.edt_confirmPassword1, R.id.edt_confirmPassword2, R.id.edt_confirmPassword3, R.id.edt_confirmPassword4};
        // pin needs at least four characters; the confirm fields get the same digits, so the match
        // check passes.
        for (int i = 0; i < 4; i++) {
            type(signup, pins[i], pin.substring(i, i + 1));
            type(signup, confirms[i], pin.substring(i, i + 1));
        }
        click(signup, R.id.createAccount);
        return awaitNext();
    }

    /** The page the backend serves at a WebView's address. */
    static String served(String url) throws Exception {
        // A plain GET of the address, with the whole body read as UTF-8.
        try (InputStream in = new URL(url).openStream()) {
            return new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
    }

    /** Whether a snackbar with this message reaches the activity's window (shown or still animating in), moving the looper's clock on for up to 10 s. */
    public static boolean snackbarShows(Activity activity, String message) {
        // 20 checks 500 ms apart on the looper's clock give up to 10 s of app time but little real
        // time, because idleFor does not sleep.
        for (int i = 0; i < 20; i++) {
            if (snackbars(activity).contains(message)) return true;
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        }
        return false;
    }

    /** Moves the looper's clock on until the activity's snackbar has run out and left the window: the app's next one is then shown at once, not queued behind it (a queued one is only weakly held). */
    public static void snackbarGone(Activity activity) {
        // The loop stops as soon as no snackbar text is left in the window, or after 20 steps of
        // 500 ms.
        for (int i = 0; i < 20 && !snackbars(activity).isEmpty(); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        }
    }

    /** The texts of the snackbars in the activity's window (shown or still animating), in layout order. */
    public static List<String> snackbars(Activity activity) {
        List<String> out = new ArrayList<>();
        collectSnackbars(activity.getWindow().getDecorView(), out);
        return out;
    }

    private static void collectSnackbars(View v, List<String> out) {
        // Matches the Material snackbar text id whatever the view's visibility, unlike collect, so
        // a snackbar still sliding in or out is counted.
        if (v.getId() == com.google.android.material.R.id.snackbar_text) out.add(((TextView) v).getText().toString());
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) collectSnackbars(((ViewGroup) v).getChildAt(i), out);
    }
}
