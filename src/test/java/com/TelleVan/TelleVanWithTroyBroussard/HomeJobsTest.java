/*
 * Drives the home screen end to end under Robolectric. Each test signs a fresh user up through
 * AppRun and waits until the list, badges and favourites have arrived. It then taps rows, drawer
 * entries, the popup or the banner and checks which Intent the app asked to start. Started intents
 * are popped from the application shadow's queue, so the helpers drain that queue before a tap;
 * otherwise a leftover intent from sign-up would be read instead. Some tests change the backend
 * mid-test (lecture status, purchase, latest version) to check that a pull, socket or refresh
 * reaches the UI.
 */
package com.TelleVan.TelleVanWithTroyBroussard;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.webkit.WebView;
import android.widget.PopupWindow;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.TelleVan.TelleVanWithTroyBroussard.helper.DataModel;
import com.TelleVan.TelleVanWithTroyBroussard.helper.MessageEvent;
import com.TelleVan.TelleVanWithTroyBroussard.response.logindata.HomeListBean;
import com.TelleVan.TelleVanWithTroyBroussard.utils.Utility;
import com.TelleVan.TelleVanWithTroyBroussard.view.activity.*;
import com.google.firebase.iid.FirebaseInstanceId;
import com.pixplicity.easyprefs.library.Prefs;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.lang.reflect.Field;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.function.BooleanSupplier;

import backend.BackendServer;

@RunWith(RobolectricTestRunner.class)
public class HomeJobsTest {

    static {
        // Set in a static block so the property is in place when the class loads, before any test
        // method runs.
        System.setProperty("robolectric.useRealSpinnerSelection", "true");
    }

    /**
     * Most tests use this course row; its badge and progress bar are how the first test sees a
     * lecture status change on the server.
     */
    private static final String COURSE = "Foundations of Selling";
    /**
     * Both are set by home(): email is made unique with nanoTime so every test signs up a new
     * user, and room is APP_ID + "." + APP_USER_ID, the room that refreshApp addresses.
     */
    private static String email, room;

    /** Home items with badges and progress; a pull to refresh shows what changed. */
    @Test
    public void homeListShowsBadgesAndProgressAndPullToRefreshUpdatesThem() throws Exception {
        Activity home = home();
        assertNull(row(home, "Welcome"));
        assertEquals("4", badge(home, COURSE));
        assertEquals("3", badge(home, "Daily Prospecting Habits"));
        // badge() returns "" both for a hidden badge and for a missing row, so this only holds if
        // the row shows no count.
        assertEquals("", badge(home, "Guides and Articles"));
        assertEquals(0, progress(home, COURSE));
        // Marks lecture 111 as watched on the server behind the app's back; the app sees the
        // change only when it fetches the list again.
        api("markVideoStatus", "\"course_topics_lectures_id\":\"111\",\"flag_status\":\"1\"");
        pullToRefresh(home);
        // await polls because the refresh answer arrives asynchronously: one lecture fewer is
        // unwatched, so 4 becomes 3, and progress goes from 0 to 25.
        assertTrue(AppRun.await(() -> "3".equals(badge(home, COURSE)) && progress(home, COURSE) == 25));
    }

    /** A tap opens the screen of the item's type; the banner follows its deep link. */
    @Test
    public void eachHomeItemTypeOpensItsScreen() throws Exception {
        Activity home = home();
        // tap returns the Intent the click started; opens checks its target class and hands it
        // back so its extras can be read.
        Intent topic = opens(CourseTopicActivity.class, tap(home, COURSE));
        assertEquals("1", topic.getStringExtra(home.getString(R.string.menuid)));
        assertEquals("201", topic.getStringExtra("completedTag"));
        assertEquals(COURSE, ((DataModel) topic.getSerializableExtra(home.getString(R.string.data))).getTitle());
        assertEquals("21", opens(CourseLessonActivity.class, tap(home, "Daily Prospecting Habits")).getStringExtra("moduleID"));
        assertEquals("10", item(opens(MyLibraryActivity.class, tap(home, "Book Library")), "Library_data"));
        assertEquals("41", item(opens(GoalActivity.class, tap(home, "My Goals")), "goal_data"));
        assertEquals("40", item(opens(HabitActivity.class, tap(home, "My Habits")), "habit_data"));
        // The banner is clicked directly, so its Intent is read with started() rather than through
        // tap.
        AppRun.click(home, R.id.iv_fulfilment_bg);
        assertEquals("1", opens(CourseTopicActivity.class, started()).getStringExtra(home.getString(R.string.menuid)));
    }

    /** The toolbar opens the drawer; each entry opens its screen or does its action. */
    @Test
    public void drawerEntriesOpenTheirScreens() throws Exception {
        Activity home = home();
        DrawerLayout drawer = home.findViewById(R.id.drawer_layout);
        // The drawer slides open through an animation, and frames draws enough of them that
        // isDrawerOpen is already true when it is checked.
        AppRun.click(home, R.id.rv_back);
        frames(home);
        assertTrue(drawer.isDrawerOpen(GravityCompat.START));
        opens(MyMessageActivity.class, drawerTap(home, "My Messages"));
        opens(ProfileActivity.class, drawerTap(home, "My Profile"));
        opens(SelectLanguageActivity.class, drawerTap(home, "Change Language"));
        // The label is matched by prefix; with nothing downloaded this entry starts no screen and
        // shows no confirmation dialog.
        assertNull(drawerTap(home, "Clear All Downloads (None)"));
        assertNull(ShadowAlertDialog.getLatestAlertDialog());

        // Offline mode changes this screen in place: the title switches and the drawer is locked
        // closed instead of opening a new activity.
        assertNull(drawerTap(home, "Offline Mode"));
        assertEquals("Offline Mode", ((TextView) home.findViewById(R.id.tv_title)).getText().toString());
        assertEquals(DrawerLayout.LOCK_MODE_LOCKED_CLOSED, drawer.getDrawerLockMode(GravityCompat.START));

        assertNull(drawerTap(home, "Logout"));
        // Logout asks for confirmation first; only the positive button clears the user, and it
        // does so asynchronously, hence the await.
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        assertTrue(AppRun.await(() -> Prefs.getString("APP_USER_ID", "").isEmpty()));
        opens(LoginActivity.class, started());
    }

    /** Help, about us and legal open their articles; help's button writes to support. */
    @Test
    public void helpAboutAndLegalShowTheirArticles() throws Exception {
        Activity home = home();
        Intent help = opens(ArticleDetailActivity.class, drawerTap(home, "Help"));
        assertEquals("Help", help.getStringExtra("from"));
        // The article screen is started from the Intent and pumped so that its web view has loaded
        // a URL before it is read.
        Activity article = AppRun.start(help);
        AppRun.pump(500);
        assertTrue(shadowOf((WebView) article.findViewById(R.id.webview)).getLastLoadedUrl().contains("/page/article/504?"));
        AppRun.click(article, R.id.btn_top);
        Intent mail = started();
        // The help button hands off to a mail app with a SENDTO intent and a mailto address.
        assertEquals(Intent.ACTION_SENDTO, mail.getAction());
        assertEquals("mailto:help@example.com", mail.getDataString());
        assertTrue(articlePage(drawerTap(home, "About Us")).contains("/page/article/505?"));
        assertTrue(articlePage(drawerTap(home, "Legal")).contains("/page/article/506?"));
    }

    /** The popup lists the favourites with Home and Logout; a favourite opens its screen. While a payment is due, Home is hidden and the favourites disabled. */
    @Test
    public void favouritesPopupOpensAFavouriteUnlessAPaymentIsDue() throws Exception {
        Activity home = home();
        View popup = popup(home);
        List<String> titles = Arrays.asList(COURSE, "Daily Prospecting Habits", "Guides and Articles", "My Habits");
        assertEquals(titles, new ArrayList<>(favourites(popup).keySet()));
        assertEquals(View.VISIBLE, popup.findViewById(R.id.home).getVisibility());
        assertEquals(View.VISIBLE, popup.findViewById(R.id.logout).getVisibility());
        // A new popup is opened for each title so every click hits a row of a freshly shown
        // window.
        for (String title : titles) {
            favourites(popup(home)).get(title).performClick();
            AppRun.pump(50);
            Intent opened = started();
            assertNotNull(title, opened);
            // Only the habits favourite is checked for its item id; the others only have to start
            // some screen.
            if (title.equals("My Habits")) assertEquals("40", item(opens(HabitActivity.class, opened), "habit_data"));
        }

        // Flips paymentFlag inside the stored user-info JSON from 0 to 1. If that exact text is
        // missing, replace changes nothing and the GONE check below fails.
        Prefs.putString("PREF_USER_INFO", Prefs.getString("PREF_USER_INFO", "").replace("\"paymentFlag\":\"0\"", "\"paymentFlag\":\"1\""));
        popup = popup(home);
        assertEquals(View.GONE, popup.findViewById(R.id.home).getVisibility());
        assertFalse(favourites(popup).get("My Habits").isEnabled());
    }

    /** A sub-menu shows its items (not a locked one); items, banner and help open their screens. */
    @Test
    public void subMenuShowsItsItemsAndOpensThem() throws Exception {
        // The sub-menu is a separate activity started from the Intent of the home row tap.
        Activity menu = AppRun.start(tap(home(), "Guides and Articles"));
        assertEquals("Guides and Articles", ((TextView) menu.findViewById(R.id.tv_title)).getText().toString());
        assertNotNull(row(menu, "The Closing Playbook"));
        // The locked item and the row titled Guides must both stay out of the list.
        assertNull(row(menu, "Advanced Closing"));
        assertNull(row(menu, "Guides"));
        Intent article = opens(ArticleDetailActivity.class, tap(menu, "Five Questions That Open Every Sales Call"));
        assertEquals("Home", article.getStringExtra("from"));
        // The row's HomeList travels in the home_obj extra, and its id identifies the article.
        assertEquals("501", item(article, "home_obj"));
        AppRun.click(menu, R.id.iv_fulfilment_bg);
        Intent banner = opens(ArticleDetailActivity.class, started());
        // The banner goes through the deep-link path, with its target carried in the menuid extra
        // instead of a serialized item.
        assertEquals("deepLink", banner.getStringExtra("from"));
        assertEquals("501", banner.getStringExtra(menu.getString(R.string.menuid)));
        AppRun.click(menu, R.id.fl_help_bubble);
        assertEquals("Help", started().getStringExtra("from"));
    }

    /** A purchase refreshes the open sub-menu with its own items; reopened, the new course shows its count. */
    @Test
    public void purchaseRefreshesTheOpenSubMenuWithItsOwnItems() throws Exception {
        Activity home = home();
        Activity menu = AppRun.start(tap(home, "Guides and Articles"));
        // The purchase happens on the server only; the open menu learns of it solely through the
        // refresh pushed in untilRefreshed.
        AppRun.startBackend().setPurchased(email, "503");
        assertTrue(untilRefreshed(() -> row(menu, "Advanced Closing") != null));
        assertNotNull(row(menu, "The Closing Playbook"));
        // After the refresh the menu still lists its own items and not home's, so the course row
        // must stay absent.
        assertNull(row(menu, COURSE));
        Activity again = AppRun.start(tap(home, "Guides and Articles"));
        assertTrue(AppRun.await(() -> "2".equals(badge(again, "Advanced Closing"))));
    }

    /** A change on the server refreshes home over the socket; once home closes, the app leaves the room. */
    @Test
    public void contentChangeRefreshesHomeOverTheSocketUntilHomeCloses() throws Exception {
        Activity home = home();
        BackendServer backend = AppRun.startBackend();
        assertFalse(purchased(home, COURSE));
        // Item 1 is bought for this user on the server; the purchased marker only appears once the
        // app refetches after a socket refresh.
        backend.setPurchased(email, "1");
        assertTrue(untilRefreshed(() -> purchased(home, COURSE)));
        // A second HomeActivity is taken through its full lifecycle to destroy, which leaves the
        // user's room.
        Robolectric.buildActivity(HomeActivity.class).setup().pause().stop().destroy();
        AppRun.pump(500);
        // Clearing the sticky events first means any MessageEvent found afterwards could only have
        // come from this refreshApp.
        EventBus.getDefault().removeAllStickyEvents();
        backend.refreshApp(room);
        AppRun.pump(1000);
        // With the room left, the refresh sent to it must not reach the app as a sticky
        // MessageEvent.
        assertNull(EventBus.getDefault().getStickyEvent(MessageEvent.class));
    }

    /** Background work: product list, habit icons unzipped, push registration (made on the way in); a newer server version forces the update. */
    @Test
    public void homeStartsItsBackgroundWork() throws Exception {
        Activity home = home();
        // The product ids are stored as a JSON array string, in this order.
        assertEquals("[\"closing_playbook\",\"coaching_monthly\",\"coaching_yearly\"]", Prefs.getString("google_iap_list", ""));
        // The icon download runs in the background, so the stored timestamp is awaited before the
        // folder is listed.
        assertTrue(AppRun.await(() -> Prefs.getLong("lastHabitIconsDownloadedTime", 0) > 0));
        assertTrue(new File(home.getFilesDir(), "Habit Icons").list().length > 0);
        SharedPreferences push = home.getSharedPreferences("com.pusher.pushnotifications", Context.MODE_PRIVATE);
        assertEquals("instance-7-87", push.getString("instanceId", ""));
        // The push interests must include the first 11 characters of the token, lowercased.
        assertTrue(push.getStringSet("interests", null).contains(FirebaseInstanceId.getInstance().getToken().substring(0, 11).toLowerCase()));
        BackendServer backend = AppRun.startBackend();
        try {
            // A newer server version than the one restored in finally makes the app force an
            // update on the next refresh.
            backend.setLatestVersion("4.9.0");
            pullToRefresh(home);
            assertTrue(AppRun.await(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog));
            AlertDialog update = (AlertDialog) ShadowDialog.getLatestDialog();
            assertEquals("A new version has been released. Please update the app.", ((TextView) update.findViewById(android.R.id.message)).getText().toString());
            update.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
            AppRun.pump(50);
            // The positive button opens the store page ending in details?id= plus this package and
            // finishes home.
            assertTrue(started().getData().toString().endsWith("details?id=" + home.getPackageName()));
            assertTrue(home.isFinishing());
        } finally {
            backend.setLatestVersion("4.8.3");
        }
    }

    /** Earlier tests' activities stay subscribed to the shared EventBus: each test gets a new one, as a new process would. */
    @Before
    public void newEventBus() throws Exception {
        AppRun.newEventBus();
    }

    /** The test's home closes (the host never destroys it), so the socket leaves the user's room. */
    @After
    public void homeCloses() {
        Utility.getInstance().disconnectSocket();
    }

    /** From the app's start a new user signs up; home once its list, counts and favourites arrived. */
    private static Activity home() throws Exception {
        email = "h" + System.nanoTime() + "@example.com";
        Activity home = AppRun.signUpToHome("Ann", email, "1234");
        // Returns only once the course badge shows a count and the favourites are stored, so that
        // every test starts from a loaded screen.
        assertTrue(AppRun.await(() -> !badge(home, COURSE).isEmpty() && !Prefs.getString("FAVIOURATE_DATA", "").isEmpty()));
        // Read after sign-up because both ids only exist once the server has answered.
        room = Prefs.getString("APP_ID", "") + "." + Prefs.getString("APP_USER_ID", "");
        // Intents queued during sign-up are discarded, so the first started() call of a test
        // returns that test's own screen.
        drain();
        return home;
    }

    /** A request of the user straight to the stand-in, as the user's other device sends it. */
    private static void api(String path, String fields) throws Exception {
        HttpURLConnection c = (HttpURLConnection) new URL(AppRun.startBackend().apiUrl() + path).openConnection();
        c.setDoOutput(true);
        c.setRequestProperty("Content-Type", "application/json");
        // The body is built by hand, so fields must be JSON members separated by commas and
        // without braces; the user id and private key come from Prefs.
        c.getOutputStream().write(String.format("{\"userId\":\"%s\",\"userPrivateKey\":\"%s\",%s}", Prefs.getString("APP_USER_ID", ""),
                Prefs.getString("PRIVATE_KEY", ""), fields).getBytes(StandardCharsets.UTF_8));
        // Any response without status "1" fails the test right here.
        assertTrue(new String(c.getInputStream().readAllBytes(), StandardCharsets.UTF_8).contains("\"status\":\"1\""));
    }

    /** Pull to refresh: HomeFragment's listener on the SwipeRefreshLayout, called as a finished swipe does. */
    private static void pullToRefresh(Activity home) throws Exception {
        // The listener is a private field of SwipeRefreshLayout read by reflection; calling
        // onRefresh skips both the gesture and the spinner. This breaks if the library renames the
        // field.
        Field listener = SwipeRefreshLayout.class.getDeclaredField("mListener");
        listener.setAccessible(true);
        ((SwipeRefreshLayout.OnRefreshListener) listener.get(home.findViewById(R.id.refresh))).onRefresh();
    }

    /** The server sends refreshapp 52 to the user's room until the condition holds (the app may still be joining). */
    private static boolean untilRefreshed(BooleanSupplier condition) throws Exception {
        // At most 30 rounds of 500 ms, about 15 seconds of pumped time, ending early once the
        // condition holds; the final check is returned.
        for (int i = 0; i < 30 && !condition.getAsBoolean(); i++) {
            AppRun.startBackend().refreshApp(room);
            AppRun.pump(500);
        }
        return condition.getAsBoolean();
    }

    /** A second of screen frames, so view animations run. */
    private static void frames(Activity a) {
        // The canvas is a 720 by 1280 bitmap; 60 steps of 16 ms make about one second.
        Canvas canvas = new Canvas(Bitmap.createBitmap(720, 1280, Bitmap.Config.ARGB_8888));
        for (int i = 0; i < 60; i++) {
            // The main looper is advanced before each draw so that the animation has moved on
            // between frames.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16));
            a.getWindow().getDecorView().draw(canvas);
        }
    }

    private static Intent opens(Class<?> screen, Intent intent) {
        // A tap that started nothing passes null here, which fails with a NullPointerException
        // rather than an assertion message.
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        return intent;
    }

    private static String item(Intent intent, String extra) {
        // The extra must hold a HomeListBean.HomeList; its id is what the tests compare.
        return ((HomeListBean.HomeList) intent.getSerializableExtra(extra)).getId();
    }

    private static void drain() {
        while (started() != null) ;
    }

    private static Intent started() {
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    private static Intent tap(Activity a, String title) {
        // Draining first makes the returned Intent belong to this click; a missing row throws a
        // NullPointerException.
        drain();
        row(a, title).performClick();
        AppRun.pump(50);
        return started();
    }

    private static <V extends View> V laidOut(V view) {
        // The width is fixed at 720 and the height is capped at 6000, so the RecyclerView binds
        // only the rows that fit; rows below that are never seen.
        view.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(6000, View.MeasureSpec.AT_MOST));
        view.layout(0, 0, 720, 6000);
        return view;
    }

    /** The row of the home or menu list whose title reads so, or null. */
    private static View row(Activity a, String title) {
        RecyclerView list = laidOut(a.findViewById(R.id.recycler_home));
        for (int i = 0; i < list.getChildCount(); i++) {
            // Every row must contain R.id.title, otherwise this throws.
            TextView t = list.getChildAt(i).findViewById(R.id.title);
            if (t.getText().toString().equals(title)) return list.getChildAt(i);
        }
        return null;
    }

    /** The notification badge shown on a row, "" when hidden. */
    private static String badge(Activity a, String title) {
        View row = row(a, title);
        if (row == null || row.findViewById(R.id.rel_notification_2).getVisibility() != View.VISIBLE) return "";
        return ((TextView) row.findViewById(R.id.notification_count_2)).getText().toString();
    }

    private static int progress(Activity a, String title) {
        // Throws if no row has this title.
        return ((ProgressBar) row(a, title).findViewById(R.id.progressbar)).getProgress();
    }

    private static boolean purchased(Activity a, String title) {
        return row(a, title).findViewById(R.id.rl_purchased).getVisibility() == View.VISIBLE;
    }

    /** Taps the drawer entry whose label starts so; returns the screen asked for, if any. */
    private static Intent drawerTap(Activity home, String label) {
        drain();
        RecyclerView list = laidOut(home.findViewById(R.id.drawer_list));
        for (int i = 0; i < list.getChildCount(); i++) {
            TextView entry = list.getChildAt(i).findViewById(R.id.child_text);
            // Only visible entries are considered, and the prefix match finds labels that carry a
            // suffix, such as a count in brackets; the first match wins.
            if (entry.getVisibility() == View.VISIBLE && entry.getText().toString().startsWith(label)) {
                entry.performClick();
                AppRun.pump(50);
                return started();
            }
        }
        // An unknown label fails the test instead of returning null, so null only ever means that
        // no screen was started.
        throw new AssertionError("no drawer entry " + label);
    }

    /** Brings up the article screen; returns the page its web view loads. */
    private static String articlePage(Intent intent) throws Exception {
        Activity article = AppRun.start(intent);
        AppRun.pump(500);
        return shadowOf((WebView) article.findViewById(R.id.webview)).getLastLoadedUrl();
    }

    /** Opens the toolbar's popup with home as the top task (as a device reports it); returns its content. */
    private static View popup(Activity home) {
        ActivityManager.RunningTaskInfo task = new ActivityManager.RunningTaskInfo();
        task.topActivity = new ComponentName(home, HomeActivity.class);
        // The shadow ActivityManager reports home as the top task before the toolbar button is
        // clicked.
        shadowOf((ActivityManager) home.getSystemService(Context.ACTIVITY_SERVICE)).setTasks(Collections.singletonList(task));
        AppRun.click(home, R.id.rv_menu);
        // The window read is the most recent popup the application shadow recorded.
        PopupWindow window = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertTrue(window.isShowing());
        return laidOut(window.getContentView());
    }

    /** The popup's favourites by title, in order. */
    private static Map<String, View> favourites(View popup) {
        // A LinkedHashMap keeps the row order for the ordered comparison; duplicate titles would
        // collapse into one entry holding the later view.
        Map<String, View> out = new LinkedHashMap<>();
        RecyclerView grid = popup.findViewById(R.id.home_option_list);
        for (int i = 0; i < grid.getChildCount(); i++) out.put(((TextView) grid.getChildAt(i).findViewById(R.id.tv_title)).getText().toString(), grid.getChildAt(i));
        return out;
    }
}
