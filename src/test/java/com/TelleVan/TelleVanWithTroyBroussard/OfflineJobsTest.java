/*
 * Robolectric tests of offline lessons. They download or seed lesson media, restart with the
 * connection off, open the offline list, and play lessons from their local files. They also check
 * completion ticks, auto-advance to the next lesson, resume positions, clearing downloads, the
 * connectivity receiver and the slow-start dialog. saved() skips the download screen by posting to
 * the backend's offlineLesson endpoint and writing the same three things a download leaves: the
 * stored file, the Prefs entry under FILE_OFFLINE_LESSONS, and the mp4 in the external files
 * directory. Activity starts are only recorded under Robolectric, so drain() empties that queue
 * before any step whose next intent matters, and the local awaitNext builds each screen through a
 * controller kept in screens.
 */
package com.TelleVan.TelleVanWithTroyBroussard;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.app.DownloadManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Environment;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.TelleVan.TelleVanWithTroyBroussard.response.offline.OfflineLessonsBean;
import com.TelleVan.TelleVanWithTroyBroussard.utils.Constant;
import com.TelleVan.TelleVanWithTroyBroussard.utils.Utility;
import com.TelleVan.TelleVanWithTroyBroussard.view.activity.CourseLessonActivity;
import com.TelleVan.TelleVanWithTroyBroussard.view.activity.HomeActivity;
import com.TelleVan.TelleVanWithTroyBroussard.view.activity.OfflineActivity;
import com.TelleVan.TelleVanWithTroyBroussard.view.activity.SplashActivity;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.ui.PlayerView;
import com.google.gson.Gson;
import com.pixplicity.easyprefs.library.Prefs;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowDownloadManager;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowSystemClock;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.time.Duration;
import java.util.HashMap;
import java.util.Map;
import java.util.function.BooleanSupplier;

@RunWith(RobolectricTestRunner.class)
public class OfflineJobsTest {

    static {
        // Set in a static initializer, so it is in place before any test in the class runs.
        System.setProperty("robolectric.useRealSpinnerSelection", "true");
    }

    private static final String COURSE = "Daily Prospecting Habits", FIRST = "Your prospecting hour",
            SECOND = "Keeping a clean list", THIRD = "Bad days and streaks";
    /**
     * Holds only activities built by the local awaitNext; leave() removes its entry, so calling
     * leave() on any other activity, or twice, throws a NullPointerException.
     */
    private static final Map<Activity, ActivityController<? extends Activity>> screens = new HashMap<>();

    /** A lesson downloaded online is listed by course and plays from its file, the app restarted offline. */
    @Test
    public void downloadedLessonIsListedAndPlaysFromItsFileWithTheConnectionOff() throws Exception {
        download();
        OfflineActivity offline = offlineLessons(restartOffline());
        assertTrue(AppRun.texts(offline).contains(COURSE));
        assertNotNull(lessonRow(offline, FIRST));
        // Only FIRST was downloaded, so the offline list shows no row for SECOND.
        assertNull(lessonRow(offline, SECOND));
        tap(offline, FIRST);
        assertTrue(source(offline).endsWith("/Media/2_21_211_9211.mp4"));
        // Polled with until, because the player knows the 35000 ms duration only after the looper
        // has run.
        assertTrue(until(() -> player(offline).getDuration() == 35000));
    }

    /** A lesson played to its end offline is marked completed; the course shows it once back online. */
    @Test
    public void lessonCompletedOfflineShowsOnTheCourseAfterGoingBackOnline() throws Exception {
        saved(SECOND);
        OfflineActivity offline = offlineLessons(restartOffline());
        tap(offline, SECOND);
        // until advances the clock until playback reaches the end and the completion tick appears.
        assertTrue(until(() -> ticked(lessonRow(offline, SECOND))));

        goBackOnline(offline);
        // With the connection still off, the retry shows the connection message and starts no
        // activity.
        assertTrue(AppRun.texts(offline).contains("Please check your internet connection."));
        assertNull(started());
        network(true);
        // Discards whatever the connectivity broadcast started, so the activity awaited next is
        // the one the retry opens.
        drain();
        goBackOnline(offline);
        Activity home = AppRun.awaitNext();
        assertEquals(HomeActivity.class, home.getClass());
        Activity course = openCourse(home);
        assertTrue(ticked(lessonRow(course, SECOND)));
        assertFalse(ticked(lessonRow(course, THIRD)));
    }

    /** Clearing downloads from the drawer removes the files; the offline list is then empty. */
    @Test
    public void clearingDownloadsFromTheDrawerEmptiesTheOfflineList() throws Exception {
        File file = saved(FIRST);
        AppRun.launch();
        Activity home = AppRun.awaitNext();
        AppRun.click(home, R.id.rv_back);
        // A null return means this entry opens a confirmation dialog rather than an activity.
        assertNull(drawerTap(home, "Clear All Downloads (273.5 KB)"));
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        AppRun.pump(50);
        assertEquals("All downloads deleted.", ShadowToast.getTextOfLatestToast());
        assertFalse(file.exists());
        // After clearing, the same entry reads None, and it must still exist, or drawerTap throws.
        assertNull(drawerTap(home, "Clear All Downloads (None)"));

        // Offline Mode starts no activity; offlineLessons then taps ll_offline on the same home
        // screen.
        assertNull(drawerTap(home, "Offline Mode"));
        OfflineActivity offline = offlineLessons(home);
        assertTrue(AppRun.texts(offline).contains("No audio or video available."));
        assertFalse(AppRun.texts(offline).contains(COURSE));
    }

    /** At an end the next downloaded uncompleted lesson plays (wrapping round), else any downloaded one. */
    @Test
    public void theEndOfALessonPlaysTheNextDownloadedUncompletedOne() throws Exception {
        saved(FIRST, SECOND);
        OfflineActivity offline = offlineLessons(restartOffline());
        // Playback starts at SECOND, so when it ends the next uncompleted lesson wraps round to
        // FIRST, file 2_21_211_9211.mp4.
        tap(offline, SECOND);
        assertTrue(until(() -> ticked(lessonRow(offline, SECOND))));
        assertFalse(ticked(lessonRow(offline, FIRST)));
        assertTrue(source(offline).endsWith("/2_21_211_9211.mp4"));
        assertTrue(until(() -> ticked(lessonRow(offline, FIRST))));
        // With both lessons completed, the end of FIRST falls back to any downloaded lesson, here
        // SECOND's 2_21_212_9212.mp4.
        assertTrue(source(offline).endsWith("/2_21_212_9212.mp4"));
    }

    /** A lesson left part-way starts again where it was left, the next time it is opened. */
    @Test
    public void aLessonLeftPartWayResumesWhereItWasLeft() throws Exception {
        saved(FIRST);
        Activity home = restartOffline();
        OfflineActivity offline = offlineLessons(home);
        tap(offline, FIRST);
        // Paused with the headset button, then moved on along the player's time bar.
        offline.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_HEADSETHOOK));
        Player player = player(offline);
        // The headset-hook key press pauses playback, which shows as play-when-ready being false.
        assertFalse(player.getPlayWhenReady());
        player.seekTo(20000);
        // The seek is awaited until READY, so the position is settled before the screen is left.
        assertTrue(until(() -> player.getPlaybackState() == Player.STATE_READY));
        AppRun.click(offline, R.id.iv_left_toolbar);
        // leave() runs pause, stop and destroy; the 20000 ms position must survive this for the
        // assertion below.
        leave(offline);

        OfflineActivity again = offlineLessons(home);
        tap(again, FIRST);
        assertEquals(20000, player(again).getCurrentPosition());

        // Left by leaving the app, it keeps its place too.
        again.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_HEADSETHOOK));
        Player moved = player(again);
        moved.seekTo(10000);
        assertTrue(until(() -> moved.getPlaybackState() == Player.STATE_READY));
        // This time there is no toolbar back tap: the screen only goes through the rest of its
        // lifecycle, as when the user leaves the app.
        leave(again);
        OfflineActivity third = offlineLessons(home);
        tap(third, FIRST);
        assertEquals(10000, player(third).getCurrentPosition());
    }

    /** On a connection loss the manifest's receiver takes a logged-in user home, to the offline lessons. */
    @Test
    public void connectionLossTakesALoggedInUserToTheOfflineLessons() throws Exception {
        // A logged-in user with no downloaded lessons.
        saved();
        network(false);
        Intent next = started();
        assertEquals(HomeActivity.class.getName(), next.getComponent().getClassName());
        // Started from a receiver rather than an activity, so Android requires
        // FLAG_ACTIVITY_NEW_TASK on the intent.
        assertTrue((next.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK) != 0);
        // Exactly one start: the broadcast must not also open a second screen.
        assertNull(started());
        offlineLessons(AppRun.start(next));
    }

    /** Settings slower than 5 s make the splash offer offline mode; yes opens home offline. */
    @Test
    public void aSlowStartOffersOfflineModeAndYesOpensHomeOffline() throws Exception {
        saved();
        // Only created, not resumed, so the splash waits on its settings while the virtual clock
        // is moved 5 s ahead.
        Robolectric.buildActivity(SplashActivity.class).create();
        ShadowSystemClock.advanceBy(Duration.ofSeconds(5));
        AppRun.pump(50);
        Dialog slow = ShadowDialog.getLatestDialog();
        assertEquals("Your internet is very slow", ((TextView) slow.findViewById(R.id.dialog_title)).getText().toString());
        slow.findViewById(R.id.txt_yes).performClick();
        Activity home = AppRun.awaitNext();
        assertEquals(HomeActivity.class, home.getClass());
        assertTrue(AppRun.texts(home).contains("My Downloaded Lessons"));
        offlineLessons(home);
    }

    // ---------------------------------------------------------------- helpers

    /** A new bus per test, as in a new process; storage mounted and allowed. */
    @Before
    public void device() throws Exception {
        AppRun.newEventBus();
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        // Grants external storage writing, needed for the download flow to save files.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    /** A new user downloads the first lesson on the course's lesson screen, as on a device. */
    private static void download() throws Exception {
        CourseLessonActivity course = (CourseLessonActivity) openCourse(AppRun.signUpToHome("Ann", "o" + System.nanoTime() + "@example.com", "1234"));
        // The screen starts its first lesson; the user pauses it (headset button) before downloading.
        assertTrue(AppRun.await(() -> course.exoPlayer != null));
        course.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_HEADSETHOOK));
        lessonRow(course, FIRST).findViewById(R.id.iv_download).performClick();
        AppRun.pump(50);
        TextView start = null;
        // Scans every dialog shown so far and keeps the last one still showing that has
        // btn_option_one, the download options dialog.
        for (Dialog d : ShadowDialog.getShownDialogs()) if (d.isShowing() && d.findViewById(R.id.btn_option_one) != null) start = d.findViewById(R.id.btn_option_one);
        assertEquals("Start Download", start.getText().toString());
        start.performClick();
        // The download is treated as recorded once the Prefs store holds an entry for lecture 211.
        assertTrue(AppRun.await(() -> Prefs.getString(Constant.getInstance().FILE_OFFLINE_LESSONS, "").contains("\"lecture_id\":\"211\"")));
        // The device's download service fetches the queued file and reports it done.
        ShadowDownloadManager dm = shadowOf((DownloadManager) course.getSystemService(Context.DOWNLOAD_SERVICE));
        // Request ids 0 to 19 are probed. Each queued request has its file fetched to its
        // destination, is marked successful, and gets the completion broadcast with its id, as the
        // system service would send.
        for (long id = 0; id < 20; id++) {
            if (dm.getRequest(id) == null) continue;
            ShadowDownloadManager.ShadowRequest request = shadowOf(dm.getRequest(id));
            fetch(request.getUri().toString(), new File(request.getDestination().getPath()));
            request.setStatus(DownloadManager.STATUS_SUCCESSFUL);
            course.sendBroadcast(new Intent(DownloadManager.ACTION_DOWNLOAD_COMPLETE).putExtra(DownloadManager.EXTRA_DOWNLOAD_ID, id));
        }
        AppRun.pump(100);
        course.onBackPressed();
        // onBackPressed only finishes the screen; leave() runs the rest of its lifecycle so state
        // is saved before the restart.
        leave(course);
    }

    /** A new user at home with the state a download leaves: offlineLesson's store and the media files. */
    private static File saved(String... lessons) throws Exception {
        Activity home = AppRun.signUpToHome("Ann", "o" + System.nanoTime() + "@example.com", "1234");
        assertTrue(AppRun.await(() -> row(home, R.id.recycler_home, COURSE) != null));
        File file = null;
        for (String lesson : lessons) {
            // Any lesson other than FIRST maps to lecture 212, which is SECOND.
            String id = lesson.equals(FIRST) ? "211" : "212";
            Constant k = Constant.getInstance();
            // Posts the ids and credentials held in Constant for the signed-up user, the same
            // request body a download sends.
            HttpURLConnection c = (HttpURLConnection) new URL(AppRun.startBackend().apiUrl() + "offlineLesson").openConnection();
            c.setDoOutput(true);
            c.setRequestProperty("Content-Type", "application/json");
            try (OutputStream out = c.getOutputStream()) {
                out.write(new Gson().toJson(Map.of("appclientsId", k.getAppClientsId(), "appId", k.getAppID(), "userId", k.getUserID(),
                        "userPrivateKey", k.getPrivateKey(), "courseId", "2", "topicId", "21", "lectureId", id, "datetime", "")).getBytes(StandardCharsets.UTF_8));
            }
            String json = new String(c.getInputStream().readAllBytes(), StandardCharsets.UTF_8);
            OfflineLessonsBean bean = new Gson().fromJson(json, OfflineLessonsBean.class);
            // Writes both the stored file and the Prefs copy, so the offline list finds the lesson
            // through either.
            Utility.getInstance().saveFileInStorage(home, Constant.getInstance().FILE_OFFLINE_LESSONS, bean);
            Prefs.putString(Constant.getInstance().FILE_OFFLINE_LESSONS, new Gson().toJson(bean));
            // For SECOND, id 212 gives MEDIA_DIRECTORY_PATH/2_21_212_9212.mp4 under the external
            // files directory.
            file = new File(home.getExternalFilesDir(null), Constant.getInstance().MEDIA_DIRECTORY_PATH + "/2_21_" + id + "_9" + id + ".mp4");
            // (?s) lets .* span lines; the lazy .*? takes the first downloadurl after this
            // lecture's lecture_id, and its value replaces the whole response.
            fetch(json.replaceAll("(?s).*\"lecture_id\":\"" + id + "\".*?\"downloadurl\":\"([^\"]*)\".*", "$1"), file);
        }
        drain();
        // Returns the last lesson's file, or null when no lessons were given.
        return file;
    }

    private static void fetch(String url, File to) throws Exception {
        // Creates the media directory if needed; an existing file is overwritten.
        to.getParentFile().mkdirs();
        try (InputStream in = new URL(url).openStream()) {
            Files.copy(in, to.toPath(), StandardCopyOption.REPLACE_EXISTING);
        }
    }

    /** As AppRun.awaitNext, keeping the controller so that leave() can end the screen's lifecycle. */
    @SuppressWarnings("unchecked")
    private static Activity awaitNext() throws Exception {
        // A one-element array lets the lambda hand the intent it found back out.
        Intent[] seen = new Intent[1];
        assertTrue(AppRun.await(() -> (seen[0] = started()) != null));
        ActivityController<? extends Activity> c = Robolectric.buildActivity(
                (Class<? extends Activity>) Class.forName(seen[0].getComponent().getClassName()), seen[0]).setup();
        AppRun.pump(50);
        screens.put(c.get(), c);
        return c.get();
    }

    /** A finished screen goes through the rest of its lifecycle, as on a device. */
    private static void leave(Activity a) {
        screens.remove(a).pause().stop().destroy();
        drain();
    }

    private static Activity openCourse(Activity home) throws Exception {
        assertTrue(AppRun.await(() -> row(home, R.id.recycler_home, COURSE) != null));
        drain();
        row(home, R.id.recycler_home, COURSE).performClick();
        Activity course = awaitNext();
        // Waiting for SECOND's row shows the lesson list is loaded, not only the first lesson.
        assertTrue(AppRun.await(() -> lessonRow(course, SECOND) != null));
        return course;
    }

    /** The connection goes and the app starts again: a user who logged in before gets home, offline. */
    private static Activity restartOffline() throws Exception {
        // Turns the connection off before the launch, so start-up takes the offline path.
        network(false);
        drain();
        AppRun.launch();
        Activity home = AppRun.awaitNext();
        assertEquals(HomeActivity.class, home.getClass());
        // The home screen's offline fragment is recognised by this label.
        assertTrue(AppRun.texts(home).contains("My Downloaded Lessons"));
        return home;
    }

    /** Taps the offline fragment's downloaded lessons, then opens the course there. */
    private static OfflineActivity offlineLessons(Activity home) throws Exception {
        drain();
        AppRun.click(home, R.id.ll_offline);
        OfflineActivity offline = (OfflineActivity) awaitNext();
        View course = row(offline, R.id.recycler_offline, COURSE);
        // The course row is null when nothing is downloaded; otherwise tapping its title opens the
        // course's lessons.
        if (course != null) course.findViewById(R.id.rl_module_title).performClick();
        AppRun.pump(50);
        return offline;
    }

    private static void goBackOnline(OfflineActivity offline) {
        AppRun.click(offline, R.id.rl_internet_status);
        // Confirms the go-online dialog with its yes button.
        ShadowDialog.getLatestDialog().findViewById(R.id.txt_yes).performClick();
        AppRun.pump(50);
    }

    /** Switches the device's connection on or off; the system announces the change. */
    private static void network(boolean on) {
        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        // A null active network reads as offline; otherwise a connected Wi-Fi network is reported.
        shadowOf(cm).setActiveNetworkInfo(on ? ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED) : null);
        // The broadcast is needed too: changing the shadow's state alone notifies no receiver.
        RuntimeEnvironment.getApplication().sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        AppRun.pump(50);
    }

    /** Lets the players run, the clock moving in small steps, until the condition holds (a minute at most). */
    private static boolean until(BooleanSupplier condition) throws InterruptedException {
        // Gives up after 60 s of real time. Each pass checks the condition, then advances the main
        // looper and the virtual clock by 10 ms, and sleeps 2 ms of real time.
        for (long end = System.currentTimeMillis() + 60000; System.currentTimeMillis() < end; Thread.sleep(2)) {
            if (condition.getAsBoolean()) return true;
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
        }
        return false;
    }

    private static Player player(Activity a) {
        return ((PlayerView) a.findViewById(R.id.video_view_exo)).getPlayer();
    }

    private static String source(Activity a) {
        // The URI of the item the player is playing, compared by suffix against the expected media
        // file.
        return player(a).getCurrentMediaItem().playbackProperties.uri.toString();
    }

    private static void tap(Activity a, String lesson) {
        lessonRow(a, lesson).findViewById(R.id.rl_main).performClick();
    }

    private static boolean ticked(View lessonRow) {
        return lessonRow.findViewById(R.id.iv_lesson_completed).getVisibility() == View.VISIBLE;
    }

    private static Intent drawerTap(Activity home, String label) {
        drain();
        // The drawer is laid out first so its entries exist as views; find searches the whole tree
        // for the label.
        View entry = find(layout(home.findViewById(R.id.drawer_list)), label);
        if (entry == null) throw new AssertionError("no drawer entry " + label);
        entry.performClick();
        AppRun.pump(50);
        return started();
    }

    private static void drain() {
        while (started() != null) ;
    }

    private static Intent started() {
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    private static View layout(View list) {
        // Taller than the messages test's layout (6000 px), so lesson and offline lists with
        // nested rows lay out in full.
        list.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(6000, View.MeasureSpec.AT_MOST));
        list.layout(0, 0, 720, 6000);
        return list;
    }

    /** The laid-out row of the list that shows this text, or null. */
    private static View row(Activity a, int listId, String text) {
        View found = find(layout(a.findViewById(listId)), text);
        while (found != null && !(found.getParent() instanceof RecyclerView)) found = (View) found.getParent();
        return found;
    }

    /** The shown lesson row (lesson screen or offline list) with this title, or null. */
    private static View lessonRow(Activity a, String title) {
        View row = row(a, a instanceof OfflineActivity ? R.id.recycler_offline : R.id.recycler_lessons, title);
        // isShown excludes rows that are laid out but hidden, for example inside a collapsed
        // module.
        return row == null || !row.isShown() ? null : row;
    }

    private static View find(View v, String text) {
        // Invisible or gone subtrees are skipped, so hidden text never matches; the search is
        // depth-first and returns the first match.
        if (v.getVisibility() != View.VISIBLE) return null;
        if (v instanceof TextView && ((TextView) v).getText().toString().equals(text)) return v;
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            View found = find(((ViewGroup) v).getChildAt(i), text);
            if (found != null) return found;
        }
        return null;
    }
}
