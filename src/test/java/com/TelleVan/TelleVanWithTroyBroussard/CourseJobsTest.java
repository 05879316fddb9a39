/*
 * Follows a new user from sign-up into the "Foundations of Selling" course under Robolectric,
 * covering the overview's topics and progress, lesson playback through ExoPlayer, completion
 * marks, downloads, tabs, push messages, the foreground notification, and speed and audio/video
 * switching. overview() must run first, because it stores the topic screen that start() clicks in
 * and that back() returns results to. start() records each lesson and its intent, and the @After
 * hook destroys every recorded lesson. Media advances only while play() moves the looper clock.
 */
package com.TelleVan.TelleVanWithTroyBroussard;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.app.DownloadManager;
import android.app.Notification;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.media.AudioTrack;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.os.SystemClock;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.TelleVan.TelleVanWithTroyBroussard.services.ForegroundService;
import com.TelleVan.TelleVanWithTroyBroussard.utils.Constant;
import com.TelleVan.TelleVanWithTroyBroussard.view.activity.CourseLessonActivity;
import com.TelleVan.TelleVanWithTroyBroussard.view.activity.CourseTopicActivity;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.SimpleExoPlayer;
import com.google.firebase.messaging.RemoteMessage;
import com.pixplicity.easyprefs.library.Prefs;
import com.pusher.pushnotifications.PushNotifications;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.shadows.ShadowAudioTrack;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowDownloadManager;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.InputStream;
import java.net.URL;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.function.BooleanSupplier;

/**
 * PacedAudioTrack is installed as the AudioTrack shadow for every test in this class, so audio
 * positions follow the looper clock that play() advances.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = CourseJobsTest.PacedAudioTrack.class)
public class CourseJobsTest {

    /** The host's AudioTrack counts every written frame as played at once; a device plays them in time. */
    @Implements(AudioTrack.class)
    public static class PacedAudioTrack extends ShadowAudioTrack {
        /**
         * The real AudioTrack behind this shadow, read for its play state and sample rate.
         */
        @RealObject AudioTrack track;
        /**
         * playedMs totals the time spent playing; last is the clock reading at the previous play()
         * call or head query.
         */
        private long playedMs, last;

        /**
         * Resetting last when playback starts keeps time before play() from being counted at the
         * next head query.
         */
        @Override @Implementation
        protected void play() { super.play(); last = SystemClock.uptimeMillis(); }

        @Override @Implementation
        protected int getPlaybackHeadPosition() {
            // Under Robolectric, SystemClock follows the looper clock, so this moves only as
            // idleFor advances it.
            long now = SystemClock.uptimeMillis();
            // Time accrues only while playing, but last is updated in every state, so a paused
            // stretch is dropped rather than added at resume.
            if (track.getPlayState() == AudioTrack.PLAYSTATE_PLAYING) playedMs += now - last;
            last = now;
            // Reported frames are capped by elapsed time: at 44100 Hz, 250 ms of playing allows
            // 250 × 44100 / 1000 = 11025 frames, however many were written.
            return (int) Math.min(super.getPlaybackHeadPosition(), playedMs * track.getSampleRate() / 1000);
        }
    }

    @BeforeClass
    public static void host() {
        // A device's spinner reports a selection once, when it changes; the host's by default on every call.
        System.setProperty("robolectric.useRealSpinnerSelection", "true");
    }

    /** On a device an earlier run's screens are gone and hear no more events. */
    @Before
    public void freshDevice() throws Exception {
        AppRun.newEventBus();
    }

    /** Nor do its players play on. */
    @After
    public void closeLessons() {
        // Covers every lesson opened through start() in this test, including those reached by
        // playing().
        for (CourseLessonActivity lesson : lessons) lesson.calOnDestroy();
    }

    /**
     * Filled only by start(), in the order lessons were opened.
     */
    private final List<CourseLessonActivity> lessons = new ArrayList<>();
    /**
     * Set by overview(); start() and back() both need it, so overview() must run first in every
     * test.
     */
    private CourseTopicActivity topic;
    /**
     * Intent of the last lesson started, kept so back() can answer that same request on the
     * overview.
     */
    private Intent lessonIntent;

    /** Runs the clock (the players' loopers with it) until the condition holds, or 20 s of it and 20 s of the machine's time have passed. */
    private static boolean play(BooleanSupplier condition) {
        // Machine-time limit, which ends the loop only together with the step count below.
        long end = System.currentTimeMillis() + 20000;
        for (int step = 0; !condition.getAsBoolean(); step++) {
            // Both limits must pass: 400 steps of 50 ms are 20 s of looper time, so even a slow
            // machine gives the players their full 20 s.
            if (System.currentTimeMillis() > end && step > 400) return false;
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            AppRun.pump(5);
        }
        return true;
    }

    private static View row(Activity activity, int recyclerId, String text) {
        RecyclerView list = activity.findViewById(recyclerId);
        // Measured up to 4000 px tall so long lists lay out their rows as children; only laid-out
        // children are searched.
        list.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.AT_MOST));
        list.layout(0, 0, 720, 4000);
        // Returns the row view itself, so callers can reach buttons such as btn_start_continue or
        // iv_download inside it.
        for (int i = 0; i < list.getChildCount(); i++) if (find(list.getChildAt(i), text) != null) return list.getChildAt(i);
        throw new AssertionError("no row " + text);
    }

    private static View find(View view, String text) {
        // Only a visible TextView with exactly this text counts, so hidden copies of a title or
        // label are passed over.
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText()) && view.getVisibility() == View.VISIBLE) return view;
        View found = null;
        // Depth-first search that stops at the first match; for views that are not groups the loop
        // ends at once.
        for (int i = 0; view instanceof ViewGroup && found == null && i < ((ViewGroup) view).getChildCount(); i++) found = find(((ViewGroup) view).getChildAt(i), text);
        return found;
    }

    /** Opens the playing lesson's action sheet and taps one of its choices. */
    private static void sheet(CourseLessonActivity lesson, String text) {
        AppRun.click(lesson, R.id.ll_video_action);
        // The lesson's action button opens a dialog, which tapInDialog then reads as the latest
        // one shown.
        tapInDialog(text);
    }

    /** Taps the button with this text in the dialog on top (action sheet or options dialog). */
    private static void tapInDialog(String text) {
        Dialog dialog = ShadowDialog.getLatestDialog();
        // The latest dialog must still be showing; a dismissed one means the expected dialog did
        // not open.
        assertTrue(dialog.isShowing());
        View button = find(dialog.getWindow().getDecorView(), text);
        assertNotNull(text, button);
        button.performClick();
        // Pumps after the click so its effects land before the caller checks them.
        AppRun.pump(300);
    }

    /** From the app's start: a new user taps the course on home and gets its overview. */
    private CourseTopicActivity overview() throws Exception {
        // Each call uses a fresh email, so every test signs up a new user whose course starts at
        // 0% progress.
        Activity home = AppRun.signUpToHome("Ann", "u" + System.nanoTime() + "@example.com", "1234");
        row(home, R.id.recycler_home, "Foundations of Selling").performClick();
        // Stored in topic, which start() and back() use.
        return topic = (CourseTopicActivity) AppRun.awaitNext();
    }

    /** On the overview: opens the topic's row and taps its Start button. */
    private CourseLessonActivity start(String topicName) throws Exception {
        // The first click expands the topic's row; after the pump the row is searched for again
        // before its Start button is clicked.
        row(topic, R.id.recycler_course_modules, topicName).performClick();
        AppRun.pump(100);
        row(topic, R.id.recycler_course_modules, topicName).findViewById(R.id.btn_start_continue).performClick();
        // The intent started for a result is only peeked, not removed, and it is kept so back()
        // can answer that request.
        lessonIntent = shadowOf(topic).peekNextStartedActivityForResult().intent;
        CourseLessonActivity lesson = (CourseLessonActivity) AppRun.awaitNext();
        // Recorded so the @After hook destroys it.
        lessons.add(lesson);
        return lesson;
    }

    private CourseLessonActivity playing(String topicName) throws Exception {
        CourseLessonActivity lesson = start(topicName);
        // Waits until whichever player the lesson uses, video or audio, exists and reaches READY.
        assertTrue(play(() -> player(lesson) != null && player(lesson).getPlaybackState() == Player.STATE_READY));
        return lesson;
    }

    private static SimpleExoPlayer player(CourseLessonActivity lesson) {
        // A lesson holds a video player in exoPlayer or an audio player in mediaPlayer; the video
        // one is preferred when both are set.
        return lesson.exoPlayer != null ? lesson.exoPlayer : lesson.mediaPlayer;
    }

    private static String source(SimpleExoPlayer player) {
        // The URI of the item now playing, used to tell a streamed file from a downloaded one.
        return player.getCurrentMediaItem().playbackProperties.uri.toString();
    }

    /** Back from the lessons: the result goes to the overview, as the system hands it on. */
    private void back(CourseLessonActivity lesson) {
        lesson.onBackPressed();
        AppRun.pump(500);
        // Robolectric passes no result from a finished activity to the one that started it, so the
        // lesson's result code and data are delivered to the overview by hand.
        shadowOf(topic).receiveResult(lessonIntent, shadowOf(lesson).getResultCode(), shadowOf(lesson).getResultIntent());
        // A second pump lets the overview act on the result, such as updating its progress text.
        AppRun.pump(500);
    }

    private static boolean completedMark(CourseLessonActivity lesson, String title) {
        // True when the row with this title shows its completed icon; row() fails if the lessons
        // list has no such title.
        return row(lesson, R.id.recycler_lessons, title).findViewById(R.id.iv_lesson_completed).getVisibility() == View.VISIBLE;
    }

    @Test
    public void courseOverviewShowsTopicsAndProgressAndOpensATopicsLesson() throws Exception {
        overview();
        assertTrue(AppRun.texts(topic).containsAll(List.of("Foundations of Selling", "2", "Topics of Instruction", "4",
                "Practical Lessons", "You're complete 0%", "Getting Started", "Your First Calls")));
        // One topic open at a time.
        row(topic, R.id.recycler_course_modules, "Getting Started").performClick();
        AppRun.pump(100);
        // Expanding one topic shows its description; opening another topic below collapses this
        // one again.
        assertEquals(View.VISIBLE, row(topic, R.id.recycler_course_modules, "Getting Started").findViewById(R.id.rl_description).getVisibility());
        CourseLessonActivity lesson = start("Your First Calls");
        assertEquals(View.GONE, row(topic, R.id.recycler_course_modules, "Getting Started").findViewById(R.id.rl_description).getVisibility());
        // The ids are carried as strings, so they are compared as text.
        assertEquals("121", lessonIntent.getStringExtra("playVideoID"));
        assertEquals("12", lessonIntent.getStringExtra("moduleID"));
        // This topic's lesson plays as audio, so progress is read from mediaPlayer, which stays
        // null until the lesson sets it.
        assertTrue(play(() -> lesson.mediaPlayer != null && lesson.mediaPlayer.getCurrentPosition() > 1000));
        assertTrue(source(lesson.mediaPlayer).endsWith("/files/media/audio-9121-40.wav"));
    }

    @Test
    public void lessonPlaysIsMarkedCompleteAndTheOverviewProgressChanges() throws Exception {
        overview();
        CourseLessonActivity lesson = playing("Getting Started");
        assertTrue(AppRun.texts(lesson).containsAll(List.of("Why the first call matters", "Lessons", "Q&A", "Resources", "More")));
        // Video lessons play through exoPlayer; here the source is the file streamed from the
        // server, not a download.
        assertTrue(source(lesson.exoPlayer).endsWith("/files/media/video-9111-45.wav"));
        assertTrue(play(() -> lesson.exoPlayer.getCurrentPosition() > 2000));
        // Marked through the action sheet while playing; the lessons list shows the mark before
        // the screen is left.
        sheet(lesson, "Mark as Complete");
        assertTrue(completedMark(lesson, "Why the first call matters"));
        back(lesson);
        // One of the overview's four practical lessons done gives 1 / 4 = 25%, shown once the
        // result reaches the overview.
        assertTrue(AppRun.await(() -> AppRun.texts(topic).contains("Congrats, You're complete 25%")));
    }

    @Test
    public void finishedLessonIsMarkedAndTheNextLessonFollows() throws Exception {
        overview();
        CourseLessonActivity lesson = playing("Getting Started");
        // Downloading the next lesson first lets the player take it from disk when it follows.
        download(lesson, "Preparing in five minutes");
        // It ends while the Q&A tab shows; the next one plays from its file and it stays marked.
        AppRun.click(lesson, R.id.rl_qna);
        // Jumping to 43 s leaves a short stretch to play, so the lesson reaches its end within
        // play()'s limit.
        lesson.exoPlayer.seekTo(43000);
        // Success means the player has moved on to the next lesson's local .mp4 file and is ready.
        assertTrue(play(() -> lesson.exoPlayer != null && source(lesson.exoPlayer).endsWith("/1_11_112_9113.mp4")
                && lesson.exoPlayer.getPlaybackState() == Player.STATE_READY));
        // Back on the Lessons tab, the ended lesson carries its mark and the next one does not
        // yet.
        AppRun.click(lesson, R.id.rl_lessons);
        assertTrue(completedMark(lesson, "Why the first call matters"));
        assertFalse(completedMark(lesson, "Preparing in five minutes"));
        back(lesson);
        // Reopening the topic from the overview shows the mark was kept beyond the closed lesson
        // screen.
        assertTrue(completedMark(playing("Getting Started"), "Why the first call matters"));
    }

    @Test
    public void lessonDownloadsForOfflineUseAndLandsOnDisk() throws Exception {
        overview();
        CourseLessonActivity lesson = playing("Getting Started");
        download(lesson, "Why the first call matters");
        // The offline list is JSON kept in Prefs, and the lesson's lecture id appears there once
        // the completed download is handled.
        assertTrue(AppRun.await(() -> Prefs.getString(Constant.getInstance().FILE_OFFLINE_LESSONS, "").contains("\"lecture_id\":\"111\"")));
        // Downloads land in the app's external files directory, under Constant's media directory
        // path.
        File file = new File(lesson.getExternalFilesDir(null), Constant.getInstance().MEDIA_DIRECTORY_PATH + "/1_11_111_9111.mp4");
        // More than 1000 bytes shows that the server's content was copied into the file.
        assertTrue(file.length() > 1000);
        AppRun.click(lesson, R.id.ll_video_action);
        assertNotNull(find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "Remove from Offline"));
    }

    /** Taps the lesson's download, allows storage when asked and starts it; the system then fetches it. */
    private static void download(CourseLessonActivity lesson, String title) throws Exception {
        // A device's download provider numbers its downloads from 1; the host's from 0.
        ((DownloadManager) lesson.getSystemService(Context.DOWNLOAD_SERVICE)).enqueue(new DownloadManager.Request(android.net.Uri.parse("http://127.0.0.1/")));
        // Tapping the row's download icon first asks for storage permission, and the test checks
        // that request before answering it.
        row(lesson, R.id.recycler_lessons, title).findViewById(R.id.iv_download).performClick();
        assertEquals(Manifest.permission.WRITE_EXTERNAL_STORAGE, shadowOf(lesson).getLastRequestedPermission().requestedPermissions[0]);
        // The permission is granted on the application and onRequestPermissionsResult is then
        // called by hand with request code 101, since Robolectric shows no dialog and delivers no
        // result.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        lesson.onRequestPermissionsResult(101, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, new int[]{PackageManager.PERMISSION_GRANTED});
        // The confirmation dialog's Start Download queues the request that systemDownloads then
        // fetches.
        tapInDialog("Start Download");
        TextView banner = lesson.findViewById(R.id.tv_download_progress);
        assertEquals(View.VISIBLE, banner.getVisibility());
        // The banner joins the count and the words with no space between them.
        assertEquals("1Video downloading", banner.getText().toString());
        systemDownloads(lesson);
    }

    /** Plays the system's download service: fetches each queued request into its destination, then reports it done. */
    private static void systemDownloads(Context context) throws Exception {
        ShadowDownloadManager dm = shadowOf((DownloadManager) context.getSystemService(Context.DOWNLOAD_SERVICE));
        // Ids 1 to 19 are tried, and ids with no request are skipped; id 0 belongs to the extra
        // request enqueued in download().
        for (long id = 1; id < 20; id++) {
            DownloadManager.Request request = dm.getRequest(id);
            if (request == null) continue;
            // The destination set by the app is used as given, with its folders created first.
            File to = new File(shadowOf(request).getDestination().getPath());
            to.getParentFile().mkdirs();
            try (InputStream in = new URL(shadowOf(request).getUri().toString()).openStream()) {
                // Files.copy without options throws if the file already exists.
                Files.copy(in, to.toPath());
            }
            // The request is marked successful before the completion broadcast, so a query made on
            // receipt sees it as done.
            shadowOf(request).setStatus(DownloadManager.STATUS_SUCCESSFUL);
            context.sendBroadcast(new Intent(DownloadManager.ACTION_DOWNLOAD_COMPLETE).putExtra(DownloadManager.EXTRA_DOWNLOAD_ID, id));
        }
        // Pumps once after all broadcasts so the receivers' work finishes before callers check
        // files and prefs.
        AppRun.pump(300);
    }

    @Test
    public void resourcesAndMoreTabsShowTheirPages() throws Exception {
        overview();
        CourseLessonActivity lesson = start("Getting Started");
        AppRun.click(lesson, R.id.rl_resources);
        // The Resources tab shows its selection marker, which is cleared again below when More is
        // chosen.
        assertEquals(View.VISIBLE, lesson.findViewById(R.id.view_resources_selected).getVisibility());
        String resources = shadowOf((WebView) lesson.findViewById(R.id.webview)).getLastLoadedUrl();
        // Both tabs load server pages into the same web view, checked through its last loaded URL
        // and the page body served.
        assertTrue(resources.contains("/page/resources/1?"));
        assertTrue(AppRun.served(resources).contains("<h2>Foundations of Selling: resources</h2>"));
        AppRun.click(lesson, R.id.rl_more);
        assertEquals(View.GONE, lesson.findViewById(R.id.view_resources_selected).getVisibility());
        String more = shadowOf((WebView) lesson.findViewById(R.id.webview)).getLastLoadedUrl();
        assertTrue(more.contains("/page/more/1?"));
        assertTrue(AppRun.served(more).contains("<h2>Foundations of Selling: more</h2>"));
    }

    @Test
    public void pushMessageShowsOverTheLesson() throws Exception {
        overview();
        CourseLessonActivity lesson = start("Getting Started");
        // The message goes straight to PushNotifications with a title and a body, and the main
        // looper is pumped so it shows.
        PushNotifications.handleMessage(new RemoteMessage(Map.of("title", "New lesson", "body", "Closing with care is out.")));
        AppRun.pump(100);
        Dialog shown = ShadowDialog.getLatestDialog();
        assertTrue(shown.isShowing());
        // Only the body text is searched for in the dialog shown over the lesson.
        assertNotNull(find(shown.getWindow().getDecorView(), "Closing with care is out."));
    }

    @Test
    public void audioSkipsWhilePlayingAndItsNotificationNamesTheLessonAndPausesIt() throws Exception {
        overview();
        CourseLessonActivity lesson = playing("Your First Calls");
        AppRun.click(lesson, R.id.rl_forward);
        // Forward skips to at least 30 s, and backward returns below that mark.
        assertTrue(lesson.mediaPlayer.getCurrentPosition() >= 30000);
        AppRun.click(lesson, R.id.rl_backward);
        assertTrue(lesson.mediaPlayer.getCurrentPosition() < 30000);
        Intent[] started = new Intent[1];
        // The started service's intent is captured into a one-element array, because a lambda can
        // only read effectively final locals.
        assertTrue(AppRun.await(() -> (started[0] = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService()) != null));
        assertEquals(ForegroundService.class.getName(), started[0].getComponent().getClassName());
        assertEquals("Your First Calls", started[0].getStringExtra("description"));
        assertEquals("CourseLessonActivity", started[0].getStringExtra("name"));
        // The service is built from the captured intent and started by hand, because Robolectric
        // does not run a started service itself.
        ForegroundService service = Robolectric.buildService(ForegroundService.class, started[0]).create().startCommand(0, 1).get();
        Notification[] shown = new Notification[1];
        assertTrue(AppRun.await(() -> (shown[0] = shadowOf(service).getLastForegroundNotification()) != null));
        assertEquals("Listening for the real problem", shadowOf(shown[0]).getContentTitle().toString());
        // Sending the second action's PendingIntent acts as a tap on it, and the lesson's audio
        // stops playing.
        shown[0].actions[1].actionIntent.send();
        AppRun.pump(300);
        assertFalse(lesson.mediaPlayer.getPlayWhenReady());
        long at = lesson.mediaPlayer.getCurrentPosition();
        AppRun.click(lesson, R.id.rl_forward);
        // While paused, forward leaves the position where it was, so skipping works only during
        // play.
        assertEquals(at, lesson.mediaPlayer.getCurrentPosition());
    }

    @Test
    public void leftLessonIsReportedAndResumesWhereItWasLeft() throws Exception {
        overview();
        CourseLessonActivity first = playing("Getting Started");
        assertTrue(play(() -> first.exoPlayer.getCurrentPosition() > 4000));
        // back() leaves the lesson and delivers its result, and by then the video player has been
        // released and set to null.
        back(first);
        assertNull(first.exoPlayer);
        CourseLessonActivity again = start("Getting Started");
        assertTrue(play(() -> again.exoPlayer != null && again.exoPlayer.getPlaybackState() == Player.STATE_READY));
        // The reopened lesson starts no earlier than the 4 s reached before leaving.
        assertTrue(again.exoPlayer.getCurrentPosition() >= 4000);
    }

    @Test
    public void chosenSpeedIsKeptAndSwitchingBetweenVideoAndAudioKeepsThePlace() throws Exception {
        overview();
        CourseLessonActivity lesson = playing("Getting Started");
        ((Spinner) lesson.findViewById(R.id.spinner_video)).setSelection(1);
        // The pick is reported when the spinner is next laid out. A layout request made during a layout can stop
        // short of the window on the host, which lays a window out only when asked; a device's next relayout would.
        lesson.getWindow().getDecorView().getParent().requestLayout();
        assertTrue(play(() -> lesson.exoPlayer.getPlaybackParameters().speed == 1.5f)); // as the player's thread confirms it
        // The audio spinner follows the video spinner to the same position.
        assertEquals(1, ((Spinner) lesson.findViewById(R.id.spinner_audio)).getSelectedItemPosition());
        // The preference stores the spinner position as text, "1", rather than the speed 1.5.
        assertEquals("1", Prefs.getString(Constant.getInstance().PREF_DEFAULT_PLAYBACK_SPEED, ""));
        assertTrue(play(() -> lesson.exoPlayer.getCurrentPosition() > 3000));
        long at = lesson.exoPlayer.getCurrentPosition();
        // Switching to audio releases the video player and starts the same file in mediaPlayer,
        // from at least the same place and at the same speed.
        AppRun.click(lesson, R.id.ll_audio);
        assertNull(lesson.exoPlayer);
        assertEquals(View.VISIBLE, lesson.findViewById(R.id.rl_audio_player).getVisibility());
        assertTrue(source(lesson.mediaPlayer).endsWith("video-9111-45.wav") && lesson.mediaPlayer.getCurrentPosition() >= at);
        assertEquals(1.5f, lesson.mediaPlayer.getPlaybackParameters().speed, 0.001);
        // Switching back releases the audio player, and the video resumes from at least the saved
        // place.
        AppRun.click(lesson, R.id.rl_video);
        assertNull(lesson.mediaPlayer);
        assertTrue(lesson.exoPlayer.getCurrentPosition() >= at);
    }

    @Test
    public void markedIncompleteOnlyOnceTheServerAgrees() throws Exception {
        overview();
        CourseLessonActivity lesson = playing("Getting Started");
        sheet(lesson, "Mark as Complete");
        ConnectivityManager cm = (ConnectivityManager) lesson.getSystemService(Context.CONNECTIVITY_SERVICE);
        // The current network is saved so it can be put back after the offline attempt.
        NetworkInfo online = cm.getActiveNetworkInfo();
        // With no active network the app refuses the change, shows a toast about the internet and
        // leaves the mark in place.
        shadowOf(cm).setActiveNetworkInfo(null);
        sheet(lesson, "Mark as Incomplete");
        assertTrue(ShadowToast.getTextOfLatestToast().toLowerCase().contains("internet"));
        assertTrue(completedMark(lesson, "Why the first call matters"));
        shadowOf(cm).setActiveNetworkInfo(online);
        sheet(lesson, "Mark as Incomplete");
        // Back online, the mark clears only after the server answers, so the test waits instead of
        // checking at once.
        assertTrue(AppRun.await(() -> !completedMark(lesson, "Why the first call matters")));
    }
}
