/*
 * Drives the app under Robolectric from sign-up or login through home and the "Guides and
 * Articles" menu into article screens, checking texts, header views, web page URLs, button intents
 * and purchase outcomes against a local BackendServer. Each test first starts the backend and a
 * new event bus. Helpers then open menus and rows by their visible text and wait with
 * AppRun.await. When media must advance, they run the main looper in 50 ms steps. Purchases are
 * steered by BillingClient.setTestPurchase, which the @After hook clears after every test.
 */
package com.TelleVan.TelleVanWithTroyBroussard;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.TelleVan.TelleVanWithTroyBroussard.view.activity.ActivityPaymentSuccess;
import com.TelleVan.TelleVanWithTroyBroussard.view.activity.ArticleDetailActivity;
import com.TelleVan.TelleVanWithTroyBroussard.view.activity.CourseTopicActivity;
import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.Purchase;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.ui.PlayerView;
import com.pixplicity.easyprefs.library.Prefs;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import backend.BackendServer;

/** Article detail and in-app purchase, from the app's start against the backend stand-in. */
@RunWith(RobolectricTestRunner.class)
public class ArticleJobsTest {

    static {
        // Robolectric's spinner otherwise calls onItemSelected from inside setSelection, which a device
        // never does; the two speed spinners that keep each other in step would then recurse forever.
        System.setProperty("robolectric.useRealSpinnerSelection", "true");
    }

    /**
     * JUnit builds a new instance for each test, so each sign-up or registration uses an address
     * no earlier test has used.
     */
    private final String email = "a" + System.nanoTime() + "@example.com";
    private BackendServer backend;
    private Activity home;

    /** On a device an earlier run's screens are gone and hear no events; here they stay registered. */
    @Before
    public void freshRun() throws Exception {
        // The returned server is kept for the tests that read tags, accept receipts or build the
        // registration URL from apiUrl().
        backend = AppRun.startBackend();
        AppRun.newEventBus();
    }

    @After
    public void noPurchase() {
        // Runs after every test, so a purchase set by one test never carries into the next one.
        BillingClient.setTestPurchase(null);
    }

    @Test
    public void articleOpensFromHomeWithItsContentAndBanner() throws Exception {
        home = AppRun.signUpToHome("Ann", email, "1234");
        Activity article = article("Five Questions That Open Every Sales Call");
        assertTrue(AppRun.texts(article).containsAll(List.of("Five Questions That Open Every Sales Call", "March 4, 2025", "The TelleVan team")));
        // Article 501 shows its banner image only, with no audio or video header.
        assertHeader(article, View.VISIBLE, View.GONE, View.GONE);
        WebView web = article.findViewById(R.id.webview);
        String url = page(article);
        // The page comes from the local server with an app parameter of word characters and
        // page=1, the value in use before any text size is picked.
        assertTrue(url, url.matches("http://127\\.0\\.0\\.1:\\d+/page/article/501\\?app=\\w+&page=1"));
        // AppRun.served fetches the URL's body, so this checks that the server renders the same
        // article the screen names.
        assertTrue(AppRun.served(url).contains("<h2>Five Questions That Open Every Sales Call</h2>"));
        // Robolectric's WebView loads nothing and fires no callbacks, so onPageFinished is called
        // by hand, after which the client must have made the web view visible.
        shadowOf(web).getWebViewClient().onPageFinished(web, url);
        assertEquals(View.VISIBLE, web.getVisibility());
    }

    @Test
    public void menuBannerDeepLinkLoadsTheArticleFromTheServer() throws Exception {
        home = AppRun.signUpToHome("Ann", email, "1234");
        // The banner image on the guides menu opens the article without going through the menu's
        // rows.
        AppRun.click(guides(), R.id.iv_fulfilment_bg);
        Activity article = loaded(AppRun.awaitNext());
        // An opening by deep link is marked with the from extra set to "deepLink", the same extra
        // the article's own deep-link button sets in a later test.
        assertEquals("deepLink", article.getIntent().getStringExtra("from"));
        assertTrue(AppRun.texts(article).containsAll(List.of("Five Questions That Open Every Sales Call", "March 4, 2025")));
        assertTrue(page(article).contains("/page/article/501?"));
    }

    /** The legal and about-us presenters and the help extras each fill the screen; their headers follow conditions 1 and 2. */
    @Test
    public void helpAboutUsAndLegalOpenFromTheDrawer() throws Exception {
        home = AppRun.signUpToHome("Ann", email, "1234");
        // Each case is the drawer row title, the article id expected in the page URL, and the
        // expected banner visibility as a View constant: 8 is GONE, 0 is VISIBLE.
        String[][] cases = {{"Help", "504", "8"}, {"About Us", "505", "0"}, {"Legal", "506", "8"}};
        for (String[] c : cases) {
            // Drawer rows are found by their text, and loaded() waits until the opened screen has
            // called loadUrl.
            clickRowWithText(home, R.id.drawer_list, c[0]);
            Activity article = loaded(AppRun.awaitNext());
            assertEquals(c[0], ((TextView) article.findViewById(R.id.tv_title)).getText().toString());
            assertTrue(page(article).contains("/page/article/" + c[1] + "?"));
            assertHeader(article, Integer.parseInt(c[2]), View.GONE, View.GONE);
        }
    }

    @Test
    public void textSizePanelReloadsThePageAndTheSizeIsKept() throws Exception {
        home = AppRun.signUpToHome("Ann", email, "1234");
        Activity article = article("Five Questions That Open Every Sales Call");
        AppRun.click(article, R.id.iv_right_toolbar);
        // The toolbar's right icon opens the size panel in place on the same screen.
        assertEquals(View.VISIBLE, article.findViewById(R.id.ll_size_dialog).getVisibility());
        AppRun.click(article, R.id.tv_large);
        // Picking large changes the page parameter from 1 to 5 and reloads the same article, with
        // app=7 unchanged.
        assertTrue(page(article).endsWith("/page/article/501?app=7&page=5"));
        AppRun.click(article, R.id.btn_close);
        assertEquals(View.GONE, article.findViewById(R.id.ll_size_dialog).getVisibility());
        // A second article opened afterwards from the menu also loads with page=5, so the choice
        // outlives the article screen.
        assertTrue(page(article("Planning Your Week in Thirty Minutes")).endsWith("/page/article/502?app=7&page=5"));
    }

    /** Header by condition (1 none and 2 banner are seen above): 4 banner and audio, 5 video, played through ExoPlayer. */
    @Test
    public void headerFollowsTheArticlesCondition() throws Exception {
        home = AppRun.signUpToHome("Ann", email, "1234");
        Activity bannerAndAudio = article("Planning Your Week in Thirty Minutes");
        assertHeader(bannerAndAudio, View.VISIBLE, View.VISIBLE, View.GONE);
        // play() moves the main looper in 50 ms steps until the audio header's text includes
        // 00:30, and returns false after 20 s of machine time.
        assertTrue(play(() -> AppRun.texts(bannerAndAudio).contains("00:30")));

        AppRun.click(bannerAndAudio, R.id.btn_bottom);
        Activity video = loaded(AppRun.next());
        assertEquals("Your Week on One Page", ((TextView) video.findViewById(R.id.tv_title)).getText().toString());
        assertHeader(video, View.GONE, View.GONE, View.VISIBLE);
        Player player = ((PlayerView) video.findViewById(R.id.video_view_exo)).getPlayer();
        assertTrue(play(() -> player.getPlaybackState() == Player.STATE_READY));
        // Once READY, the video reports 20000 ms within 100 ms; ExoPlayer has no known duration
        // before that state.
        assertEquals(20000, player.getDuration(), 100);
    }

    /** Button actions: a link with the user's contact and email, an email, and deep links to a course and an article. */
    @Test
    public void linkEmailAndDeepLinkButtonsFireTheirIntents() throws Exception {
        // Logs in as a returning user, so the account with its contact id and email exists on the
        // server before the article builds its link.
        home = returningUserHome();
        Activity first = article("Five Questions That Open Every Sales Call");
        AppRun.click(first, R.id.btn_top);
        // getNextStartedActivity takes the intent from Robolectric's queue without launching
        // anything, so the article stays the current screen for the next tap.
        Intent link = shadowOf(first).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, link.getAction());
        // The link's query must end with this test's email, while the contact id may be any text
        // ending in a tilde.
        assertTrue(link.getDataString(), link.getDataString().matches("https://example\\.com/question-sheet\\?contactId=.*~&inf_field_Email=" + email));
        AppRun.click(first, R.id.btn_bottom);
        Intent course = shadowOf(first).getNextStartedActivity();
        assertEquals(CourseTopicActivity.class.getName(), course.getComponent().getClassName());
        // The course id travels under the key held in the menuid string resource, read from the
        // activity so the test uses the same key.
        assertEquals("1", course.getStringExtra(first.getString(R.string.menuid)));

        Activity second = article("Planning Your Week in Thirty Minutes");
        AppRun.click(second, R.id.btn_top);
        Intent mail = shadowOf(second).getNextStartedActivity();
        assertEquals(Intent.ACTION_SENDTO, mail.getAction());
        assertEquals("mailto:coach@example.com", mail.getDataString());
        assertEquals("My weekly plan", mail.getStringExtra(Intent.EXTRA_SUBJECT));
        assertEquals("Here is my plan for this week:", mail.getStringExtra(Intent.EXTRA_TEXT));
        AppRun.click(second, R.id.btn_bottom);
        Intent deep = shadowOf(second).getNextStartedActivity();
        assertEquals(ArticleDetailActivity.class.getName(), deep.getComponent().getClassName());
        assertEquals("deepLink", deep.getStringExtra("from"));
        // Article deep links use the same menuid key, here pointing at article 508, and mark
        // themselves with from=deepLink.
        assertEquals("508", deep.getStringExtra(second.getString(R.string.menuid)));
    }

    /** The unpaid branch: the stand-in's purchase flow ends unpaid, so only the tags are set and nothing is bought. */
    @Test
    public void buyAndSubscribeButtonsEndUnpaidWithTheCodesMessage() throws Exception {
        home = returningUserHome();
        Activity article = article("The Closing Playbook");
        // Opening this article sends tag 213 for the user to the server; await polls until it
        // arrives.
        assertTrue(AppRun.await(() -> backend.tags(email).contains("213")));
        TextView buy = article.findViewById(R.id.btn_top);
        assertEquals("Buy the playbook", buy.getText().toString());
        // tapAndAwaitToast waits only for the toast count to grow, so the message itself is
        // checked afterwards.
        tapAndAwaitToast(article, R.id.btn_top);
        assertEquals(article.getString(R.string.cancel_product), ShadowToast.getTextOfLatestToast());
        // On the unpaid branch no screen starts, and the buy button keeps its label.
        assertNull(shadowOf(article).getNextStartedActivity());
        assertEquals("Buy the playbook", buy.getText().toString());

        // This article has no bottom button; a subscription row with its own price and button is
        // shown instead.
        assertEquals(View.GONE, article.findViewById(R.id.btn_bottom).getVisibility());
        assertEquals(View.VISIBLE, article.findViewById(R.id.subscribe_view2).getVisibility());
        // The trailing space is part of the price text the screen shows.
        assertEquals("$9.99 ", ((TextView) article.findViewById(R.id.tv_price2)).getText().toString());
        tapAndAwaitToast(article, R.id.btn_subscribe2);
        assertEquals(article.getString(R.string.cancel_product), ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(article).getNextStartedActivity());
        // The tags must equal exactly 213 then 301, in that order and with no duplicates; the
        // current list is given as the failure message.
        assertTrue(backend.tags(email).toString(), AppRun.await(() -> backend.tags(email).equals(List.of("213", "301"))));
        article.finish();
        // The course row is absent from the menu reopened from home, so nothing was unlocked.
        assertFalse(AppRun.texts(guides()).contains("Advanced Closing"));
    }

    @Test
    public void aPurchaseSetByTheTestReachesPaymentSuccessAndUnlocksTheCourse() throws Exception {
        home = returningUserHome();
        // A token unique to this run is registered as acceptable on the server before the app ever
        // sees it.
        String token = "token-" + System.nanoTime();
        backend.acceptReceipt(token);
        // With a purchase set, the buy tap completes instead of ending unpaid, and its token is
        // the one the server accepted above.
        BillingClient.setTestPurchase(new Purchase("{\"purchaseToken\":\"" + token + "\"}", ""));
        Activity article = article("The Closing Playbook");
        AppRun.click(article, R.id.btn_top);
        Activity success = AppRun.awaitNext();
        assertEquals(ActivityPaymentSuccess.class, success.getClass());
        // Reaching the success screen finishes the article behind it.
        assertTrue(article.isFinishing());
        AppRun.click(success, R.id.btn_done);
        assertTrue(success.isFinishing());
        // After Done, the menu reopened from home lists the course the purchase unlocked.
        assertTrue(AppRun.texts(guides()).contains("Advanced Closing"));
    }

    @Test
    public void backStaysLockedWhileAPaymentFailureIsPending() throws Exception {
        home = AppRun.signUpToHome("Ann", email, "1234");
        Activity article = article("Five Questions That Open Every Sales Call");
        // The PaymentFailure preference is read when back is pressed: "1" keeps the article open,
        // while "0" lets it finish.
        Prefs.putString("PaymentFailure", "1");
        article.onBackPressed();
        assertFalse(article.isFinishing());
        Prefs.putString("PaymentFailure", "0");
        article.onBackPressed();
        assertTrue(article.isFinishing());
    }

    /** A returning user: the account exists on the server, and the user logs in with email and PIN. */
    private Activity returningUserHome() throws Exception {
        // Registers through the server's HTTP API rather than the app's sign-up screen;
        // setDoOutput with a written body makes the connection a POST.
        HttpURLConnection c = (HttpURLConnection) new URL(backend.apiUrl() + "register").openConnection();
        c.setDoOutput(true);
        c.setRequestProperty("Content-Type", "application/json");
        try (OutputStream out = c.getOutputStream()) {
            out.write(("{\"name\":\"Ann\",\"email\":\"" + email + "\",\"password\":\"1234\"}").getBytes(StandardCharsets.UTF_8));
        }
        // Reading the response sends the request; a reply without "status":"1" fails the test
        // before the app is touched.
        assertTrue(new String(c.getInputStream().readAllBytes(), StandardCharsets.UTF_8).contains("\"status\":\"1\""));
        // AppRun.toLogin brings the app to its login screen, where the new account signs in with
        // the same email and PIN.
        Activity login = AppRun.toLogin();
        AppRun.type(login, R.id.username, email);
        AppRun.type(login, R.id.password, "1234");
        AppRun.click(login, R.id.btn_login);
        // The screen reached after login is returned as the home screen that guides() and the
        // tests use.
        return AppRun.awaitNext();
    }

    /** The "Guides and Articles" menu, opened from home. */
    private Activity guides() throws Exception {
        // Home fills its menu after startup, so the test waits for the row before the click that
        // looks it up by text.
        assertTrue(AppRun.await(() -> AppRun.texts(home).contains("Guides and Articles")));
        clickRowWithText(home, R.id.recycler_home, "Guides and Articles");
        Activity menu = AppRun.awaitNext();
        // Waits for the menu's list to include a known title, so rows can then be found by their
        // text.
        AppRun.await(() -> AppRun.texts(menu).contains("The Closing Playbook"));
        return menu;
    }

    /** Opens the article with this title from the "Guides and Articles" menu. */
    private Activity article(String title) throws Exception {
        // Each call reopens the menu from home, so a test may open several articles in a row
        // without navigating back.
        clickRowWithText(guides(), R.id.recycler_home, title);
        return loaded(AppRun.awaitNext());
    }

    /** Runs the clock, and the players with it, until the condition holds or 20 s pass. */
    private static boolean play(BooleanSupplier condition) {
        // The limit is machine time, not looper time, so a slow run can stop before 20 s of the
        // app's clock have passed.
        long end = System.currentTimeMillis() + 20000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) return false;
            // Each step advances the main looper's clock by 50 ms, running tasks that fall due,
            // then calls AppRun.pump(5).
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            AppRun.pump(5);
        }
        return true;
    }

    /** Waits until the article's page is loaded in its web view. */
    private static Activity loaded(Activity article) {
        // getLastLoadedUrl stays null until the article calls loadUrl, so a non-null value shows
        // the page request was made.
        assertTrue(AppRun.await(() -> page(article) != null));
        return article;
    }

    private static String page(Activity article) {
        // Returns the URL of the most recent loadUrl, or null if none was made; a reload after a
        // text size change replaces it.
        return shadowOf((WebView) article.findViewById(R.id.webview)).getLastLoadedUrl();
    }

    /**
     * Expected visibilities are given in order: banner image, audio player, video player.
     */
    private static void assertHeader(Activity article, int banner, int audio, int video) {
        assertEquals(banner, article.findViewById(R.id.iv_banner_image).getVisibility());
        assertEquals(audio, article.findViewById(R.id.rl_audio_player).getVisibility());
        assertEquals(video, article.findViewById(R.id.rl_video_player).getVisibility());
    }

    private static void tapAndAwaitToast(Activity activity, int id) {
        // Counting toasts before the tap stops a toast left over from earlier steps from
        // satisfying the wait.
        int shown = ShadowToast.shownToastCount();
        AppRun.click(activity, id);
        assertTrue(AppRun.await(() -> ShadowToast.shownToastCount() > shown));
    }

    private static void clickRowWithText(Activity activity, int recyclerId, String text) {
        RecyclerView list = activity.findViewById(recyclerId);
        // A RecyclerView binds holders only for rows that fit its laid-out size, so it is first
        // measured at 720 px wide and at most 1280 px tall.
        list.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1280, View.MeasureSpec.AT_MOST));
        list.layout(0, 0, 720, 1280);
        // Rows beyond the 1280 px height have no holder and come back null, so they are skipped
        // and only rows that fit can be clicked.
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(i);
            // A row matches when any TextView inside it has exactly this text.
            if (holder != null && texts(holder.itemView).contains(text)) {
                AppRun.clickRow(activity, recyclerId, i);
                return;
            }
        }
        // Throws instead of returning quietly, so the failure names the missing row.
        throw new AssertionError("no row " + text);
    }

    /**
     * Gathers texts depth first: a TextView's own text, then those of any children it has as a
     * ViewGroup.
     */
    private static List<String> texts(View view) {
        List<String> out = new ArrayList<>();
        if (view instanceof TextView) out.add(((TextView) view).getText().toString());
        if (view instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) out.addAll(texts(((ViewGroup) view).getChildAt(i)));
        return out;
    }
}
