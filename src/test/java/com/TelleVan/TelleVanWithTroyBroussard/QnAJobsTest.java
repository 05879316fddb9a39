/*
 * Drives the app's question-and-answer screens end to end under Robolectric against a backend
 * started before each test: asking, editing, deleting and marking questions read, the admin view,
 * the microphone permission, and text, reply and audio answers. Each test builds a logged-in home
 * screen with userHome or adminHome, walks to a lesson's Q&A tab with qna, and reads what is shown
 * through list, at, row and answers, which force a layout so row views exist. Server-side setup
 * and checks go straight over HTTP through post, signed with the credentials Constant holds at
 * that moment. Screens with players or lists are kept in screens, and leave tidies them and waits
 * until neither Retrofit client has a call running.
 */
package com.TelleVan.TelleVanWithTroyBroussard;

import static com.TelleVan.TelleVanWithTroyBroussard.AppRun.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.*;
import android.content.DialogInterface;
import android.content.pm.PackageManager;
import android.media.*;
import android.os.Looper;
import android.view.View;
import android.widget.*;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.TelleVan.TelleVanWithTroyBroussard.utils.Constant;
import com.TelleVan.TelleVanWithTroyBroussard.view.activity.*;
import com.TelleVan.TelleVanWithTroyBroussard.webapi.*;
import com.google.android.exoplayer2.SimpleExoPlayer;
import com.google.gson.*;

import org.junit.*;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.*;
import org.robolectric.shadows.util.DataSource;

import java.io.File;
import java.lang.reflect.Field;
import java.net.*;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.*;

import backend.BackendServer;

/** The Q&A jobs, questions and answers, from the app's start through a course's Q&A tab. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = CourseJobsTest.PacedAudioTrack.class)
public class QnAJobsTest {

    /**
     * Question texts the tests expect in course row 0's All Questions list; by the assertions,
     * ANSWERED is missing from an admin's Unanswered view while OPEN appears there and offers a
     * mark-read action to a user.
     */
    private static final String ANSWERED = "How long should a first call be?", OPEN = "What if the customer will not answer my questions?";
    /**
     * Set in setUp before every test; adminHome promotes accounts through it and post builds its
     * URLs from apiUrl.
     */
    private BackendServer server;
    /**
     * Filled by qna and open, and walked by leave after the test.
     */
    private final List<Activity> screens = new ArrayList<>();

    @BeforeClass
    public static void host() { System.setProperty("robolectric.useRealSpinnerSelection", "true"); }

    @Before
    public void setUp() throws Exception { server = startBackend(); }

    /** Screens outlive a test under Robolectric: their players, scrolls and requests are ended. */
    @After
    public void leave() {
        // Players and scrolling lists are stopped so no work they post keeps running after the
        // test ends.
        for (Activity a : screens) {
            // A lesson screen holds two ExoPlayer instances, either of which may still be null.
            if (a instanceof CourseLessonActivity)
                for (SimpleExoPlayer p : Arrays.asList(((CourseLessonActivity) a).exoPlayer, ((CourseLessonActivity) a).mediaPlayer)) if (p != null) p.release();
            // findViewById returns null on a screen without that list, so only lists that exist
            // are stopped.
            for (int id : new int[]{R.id.recycler_qna, R.id.recycler_Chat}) if (a.findViewById(id) != null) ((RecyclerView) a.findViewById(id)).stopScroll();
        }
        // The running calls of both clients are summed, so it is 0 only once both are idle;
        // running counts a client with no Retrofit as 0.
        await(() -> running(RestClient.getInstance().retrofit) + running(RestClient2.getInstance().retrofit) == 0);
        // Leaves the main loop a short time to run the callbacks of the calls that just ended.
        pump(100);
    }

    // questions

    @Test
    public void aUserSeesMineOrAllAndTheNoPostsStateOfAnEmptyCourse() throws Exception {
        // Course row 0 has seeded questions and course row 1 has none; the tab first shows My
        // Questions.
        Activity home = userHome(), lesson = qna(home, 0);
        assertTrue(texts(lesson).containsAll(Arrays.asList("Ask", "My Questions", "All Questions", "You have not asked any questions yet.")));
        // Switches the tab from My Questions to All Questions.
        click(lesson, R.id.sw_questions);
        assertTrue(row(lesson, ANSWERED) >= 0 && row(lesson, OPEN) >= 0);
        // The first lesson is closed so the next awaitNext returns the second course's screen.
        lesson.finish();
        Activity other = qna(home, 1);
        assertTrue(texts(other).contains("You have not asked any questions yet."));
        click(other, R.id.sw_questions);
        assertTrue(texts(other).contains("No questions have been asked yet."));
        // A count of 0 shows that the empty-state text is not just drawn over rows.
        assertEquals(0, list(other, R.id.recycler_qna).getAdapter().getItemCount());
    }

    @Test
    public void askingRefusesBlankTextThenTheQuestionShowsUnderMine() throws Exception {
        Activity lesson = qna(userHome(), 0);
        click(lesson, R.id.btn_ask);
        Activity ask = awaitNext();
        // Whitespace-only text counts as blank.
        type(ask, R.id.et_details, "   ");
        click(ask, R.id.lbl_submit);
        assertTrue(texts(ask).contains("Please enter your question."));
        // nanoTime makes the text unique, so row matches only this test's question.
        String text = "Asked " + System.nanoTime();
        type(ask, R.id.et_details, text);
        click(ask, R.id.lbl_submit);
        assertTrue(await(() -> message().equals("Your question is under moderation.")));
        okBackTo(lesson, ask);
        // A new question is the user's only one, so it sits at position 0 under My Questions.
        assertTrue(await(() -> row(lesson, text) == 0));
        // My Questions shows only the user's own questions.
        assertEquals(-1, row(lesson, ANSWERED));
    }

    @Test
    public void aUserEditsTheirQuestionThenDeletesItAfterConfirming() throws Exception {
        Activity home = userHome();
        String text = "Old " + System.nanoTime();
        // Posted over HTTP as the logged-in user, so the question is already there when the tab
        // loads.
        ask(text);
        Activity lesson = qna(home, 0);
        tap(lesson, R.id.recycler_qna, row(lesson, text), R.id.ll_right_wrapper_edit);
        Activity ask = awaitNext();
        assertTrue(texts(ask).containsAll(Arrays.asList("Edit Question", text)));
        type(ask, R.id.et_details, "New " + text);
        click(ask, R.id.lbl_submit);
        assertTrue(await(() -> message().equals("Your question is under moderation.")));
        okBackTo(lesson, ask);
        assertTrue(await(() -> row(lesson, "New " + text) == 0));
        // Position 0, because the edited question is the user's only one.
        tap(lesson, R.id.recycler_qna, 0, R.id.ll_left_wrapper_trash);
        // btn_option_one is the confirming choice of the delete dialog.
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_option_one).performClick();
        assertTrue(await(() -> texts(lesson).contains("You have not asked any questions yet.")));
        // text is part of the edited text, so this one check covers the old and new wording.
        assertFalse(post("getQuestions", "courseId=1").contains(text));
    }

    @Test
    public void markingAQuestionReadHidesTheAction() throws Exception {
        Activity lesson = qna(userHome(), 0);
        click(lesson, R.id.sw_questions);
        int at = row(lesson, OPEN);
        // at holds the same position before and after, since the question stays in the list.
        assertEquals(View.VISIBLE, at(lesson, R.id.recycler_qna, at).findViewById(R.id.ll_left_wrapper_mark_read).getVisibility());
        tap(lesson, R.id.recycler_qna, at, R.id.ll_left_wrapper_mark_read);
        assertTrue(await(() -> at(lesson, R.id.recycler_qna, at).findViewById(R.id.ll_left_wrapper_mark_read).getVisibility() == View.GONE));
    }

    @Test
    public void anAdminSeesUnansweredQuestionsAndCannotAsk() throws Exception {
        Activity lesson = qna(adminHome(), 0);
        assertTrue(texts(lesson).containsAll(Arrays.asList("Unanswered", "All Questions")));
        // An admin gets no Ask button.
        assertEquals(View.GONE, lesson.findViewById(R.id.btn_ask).getVisibility());
        // Unanswered shows OPEN but not ANSWERED; switching to All Questions brings ANSWERED in.
        assertTrue(row(lesson, OPEN) >= 0);
        assertEquals(-1, row(lesson, ANSWERED));
        click(lesson, R.id.sw_questions);
        assertTrue(row(lesson, ANSWERED) >= 0);
    }

    @Test
    public void aRefusedMicrophoneShowsTheQnAMessage() throws Exception {
        Activity lesson = qna(userHome(), 0);
        // Opening the Q&A tab requests microphone access; qna already took the started permission
        // screen off the queue.
        ShadowActivity.PermissionsRequest asked = shadowOf(lesson).getLastRequestedPermission();
        assertTrue(Arrays.asList(asked.requestedPermissions).contains(Manifest.permission.RECORD_AUDIO));
        // Every requested permission is refused, one result per permission.
        int[] denied = new int[asked.requestedPermissions.length];
        Arrays.fill(denied, PackageManager.PERMISSION_DENIED);
        lesson.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, denied);
        assertTrue(AppRun.snackbarShows(lesson, "Please enable microphone permission."));
    }

    // answers

    @Test
    public void aQuestionOpensWithItsAnswersAndPullToRefreshBringsNewOnes() throws Exception {
        Activity home = userHome();
        // The question is made with one answer, First, before the screen opens.
        String text = "Thread " + System.nanoTime(), id = ask(text, "First");
        Activity chat = open(qna(home, 0), text);
        assertEquals(text, text(chat.getWindow().getDecorView(), R.id.tv_title));
        assertTrue(await(() -> answers(chat).equals(Arrays.asList("First"))));
        // Added server-side after the answers loaded, so only a refresh can show it.
        post("addAnswer", "questionId=" + id + "&answerType=0&answer=Second&flag=0");
        // The listener that a pull-down calls; calling its onRefresh runs the screen's refresh
        // without acting out a swipe.
        Field pulled = SwipeRefreshLayout.class.getDeclaredField("mListener"); // what a pull-down calls
        pulled.setAccessible(true);
        ((SwipeRefreshLayout.OnRefreshListener) pulled.get(chat.findViewById(R.id.refresh))).onRefresh();
        assertTrue(await(() -> answers(chat).equals(Arrays.asList("First", "Second"))));
    }

    @Test
    public void aUserAddsATextAnswerAndSeesTheModerationNotice() throws Exception {
        Activity home = userHome();
        String text = "Answer me " + System.nanoTime();
        ask(text);
        Activity chat = open(qna(home, 0), text);
        // A user's answer screen hides the recorder, which the admin test uses.
        assertEquals(View.GONE, chat.findViewById(R.id.iv_recorder).getVisibility());
        type(chat, R.id.et_question, "My own answer");
        click(chat, R.id.iv_send);
        assertTrue(await(() -> message().equals("Your comment is under moderation.")));
        // Closes the moderation alert; the answer then shows in the list.
        press(DialogInterface.BUTTON_POSITIVE);
        assertTrue(await(() -> answers(chat).equals(Arrays.asList("My own answer"))));
    }

    @Test
    public void aReplyAndAnEditOfTheLastAnswerGoThroughAddAnswer() throws Exception {
        Activity home = userHome();
        String text = "Reply " + System.nanoTime(), id = ask(text);
        Activity lesson = qna(home, 0);
        // The reply action of the question's row opens a separate answer screen.
        tap(lesson, R.id.recycler_qna, row(lesson, text), R.id.ll_right_wrapper_reply);
        Activity reply = awaitNext();
        assertTrue(texts(reply).contains("RE: " + text));
        // Sending an empty answer keeps the screen open and shows the Type Answer prompt.
        click(reply, R.id.lbl_send);
        assertTrue(texts(reply).contains("Type Answer"));
        type(reply, R.id.et_answer, "Replied");
        click(reply, R.id.lbl_send);
        assertTrue(await(() -> message().equals("Your comment is under moderation.")));
        okBackTo(lesson, reply);
        // The tab refreshes after the reply screen's result; waiting until it finishes keeps the
        // next server-side answer out of that refresh.
        await(() -> !((SwipeRefreshLayout) lesson.findViewById(R.id.refresh)).isRefreshing());
        // Later is added straight to the server, so the answer screen shows Replied then Later.
        post("addAnswer", "questionId=" + id + "&answerType=0&answer=Later&flag=0");
        Activity chat = open(lesson, text);
        // Position 1 is Later, the last answer; Replied is at 0.
        tap(chat, R.id.recycler_Chat, 1, R.id.ll_right_wrapper_edit);
        Activity edit = awaitNext();
        assertEquals("Later", text(edit.getWindow().getDecorView(), R.id.et_answer));
        type(edit, R.id.et_answer, "Edited");
        click(edit, R.id.lbl_send);
        assertTrue(await(() -> message().equals("Your comment is under moderation.")));
        okBackTo(chat, edit);
        // The edit replaces Later in place rather than adding a third answer.
        assertTrue(await(() -> answers(chat).equals(Arrays.asList("Replied", "Edited"))));
    }

    @Test
    public void aUserDeletesTheirLastAnswer() throws Exception {
        Activity home = userHome();
        // Two answers, Keep at position 0 and Drop at 1, the last one.
        String text = "Delete answer " + System.nanoTime(), id = ask(text, "Keep", "Drop");
        Activity chat = open(qna(home, 0), text);
        tap(chat, R.id.recycler_Chat, 1, R.id.ll_left_wrapper_trash);
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_option_one).performClick();
        assertTrue(await(() -> answers(chat).equals(Arrays.asList("Keep"))));
        // The server no longer returns Drop after the confirmed delete.
        assertFalse(post("getAnswer", "questionId=" + id).contains("Drop"));
    }

    @Test
    public void anAdminRecordsAnAudioAnswerThatIsUploadedAndPlays() throws Exception {
        Activity home = adminHome();
        String text = "Audio " + System.nanoTime(), id = ask(text);
        Activity chat = open(qna(home, 0), text);
        // While recording, the timer re-posts itself on every pass of the main loop: run pass by pass, not until idle.
        chat.findViewById(R.id.iv_recorder).performClick();
        // Twenty single passes let the recorder start and its panel appear without waiting on a
        // loop that never drains.
        for (int i = 0; i < 20; i++) shadowOf(Looper.getMainLooper()).runOneTask();
        assertEquals(View.VISIBLE, chat.findViewById(R.id.ll_record_audio).getVisibility());
        // The screen keeps its MediaRecorder in a private field named recorder.
        Field recorder = ChatDetailActivity.class.getDeclaredField("recorder");
        recorder.setAccessible(true);
        // Unique bytes at the recorder's output path let the upload be compared byte for byte with
        // what the server serves back.
        byte[] sound = ("ADTS " + System.nanoTime()).getBytes(StandardCharsets.UTF_8); // what the microphone wrote
        MediaRecorder microphone = (MediaRecorder) recorder.get(chat);
        // shadowOf gives the path the screen told the recorder to write to; the send step reads
        // the recording from there.
        Files.write(new File(shadowOf(microphone).getOutputPath()).toPath(), sound);
        chat.findViewById(R.id.iv_send_audio).performClick();
        // an AAC encoder takes a bitrate of some kilobits per second; a few bits per second give no usable sound
        assertTrue(shadowOf(microphone).getAudioEncodingBitRate() >= 8000);
        // One answer appears, and message is empty: an admin's answer raises no moderation alert.
        assertTrue(await(() -> list(chat, R.id.recycler_Chat).getAdapter().getItemCount() == 1));
        assertEquals("", message());
        // The newest answer is the first entry of the data array the server returns.
        JsonObject added = new JsonParser().parse(post("getAnswer", "questionId=" + id)).getAsJsonObject().getAsJsonArray("data").get(0).getAsJsonObject();
        // type 1 marks an audio answer; text answers in these tests are posted with answerType=0.
        assertEquals("1", added.get("type").getAsString());
        String url = added.get("answer").getAsString();
        // The answer field holds a URL, and fetching it returns exactly the bytes written above.
        assertArrayEquals(sound, new URL(url).openStream().readAllBytes());

        List<MediaPlayer> players = new ArrayList<>();
        // Every source reports a 3000 ms duration with no preparation delay, so preparing succeeds
        // and playback can start.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(3000, 0));
        // Collects each MediaPlayer the screen creates, so the test can check its state.
        ShadowMediaPlayer.setCreateListener((player, shadow) -> players.add(player));
        tap(chat, R.id.recycler_Chat, 0, R.id.ll_question_audio);
        assertTrue(await(() -> players.size() == 1 && players.get(0).isPlaying()));
        // The player was given the uploaded URL as its source.
        assertEquals(DataSource.toDataSource(url), shadowOf(players.get(0)).getDataSource());
        ImageView playing = at(chat, R.id.recycler_Chat, 0).findViewById(R.id.iv_question_play_pause);
        // While playing, the row's button shows the stop icon.
        assertEquals(R.drawable.ic_stop, shadowOf(playing.getDrawable()).getCreatedFromResId());
    }

    // helpers

    private static Activity userHome() throws Exception {
        // A fresh email per call gives each test a new account.
        return signUpToHome("Ann", "u" + System.nanoTime() + "@example.com", "1234");
    }

    /** An account the operator made a coach, logged in from the app's start. */
    private Activity adminHome() throws Exception {
        String email = "coach" + System.nanoTime() + "@example.com";
        // Registered over HTTP before any login, then promoted on the server, so the app sees an
        // admin from its first login.
        post("register", "name=Coach&password=1234&email=" + email);
        server.setAdmin(email);
        Activity login = toLogin();
        type(login, R.id.username, email);
        type(login, R.id.password, "1234");
        click(login, R.id.btn_login);
        return awaitNext();
    }

    /** Home, the course at this row, its first lesson (paused, as a user would), then its Q&A tab once loaded. */
    private Activity qna(Activity home, int course) throws Exception {
        // The home list loads asynchronously; the row must be laid out before it can be clicked.
        await(() -> at(home, R.id.recycler_home, course) != null);
        clickRow(home, R.id.recycler_home, course);
        Activity topic = awaitNext();
        if (topic instanceof CourseTopicActivity) { // a course of one topic opens its lessons at once
            await(() -> at(topic, R.id.recycler_course_modules, 0) != null);
            clickRow(topic, R.id.recycler_course_modules, 0);
            click(topic, R.id.btn_start_continue);
        }
        // One-topic courses land directly on the lesson screen; otherwise the lesson opens after
        // Start or Continue.
        CourseLessonActivity lesson = (CourseLessonActivity) (topic instanceof CourseLessonActivity ? topic : awaitNext());
        screens.add(lesson);
        // The player exists only once the lesson has loaded; pausing it keeps playback from
        // running through the rest of the test.
        assertTrue(await(() -> lesson.exoPlayer != null));
        lesson.exoPlayer.setPlayWhenReady(false);
        click(lesson, R.id.rl_qna);
        // The tab is ready once its refresh view exists and its first load is no longer
        // refreshing.
        await(() -> lesson.findViewById(R.id.refresh) != null && !((SwipeRefreshLayout) lesson.findViewById(R.id.refresh)).isRefreshing());
        shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity(); // the tab's permission request: the system's dialog
        return lesson;
    }

    /** Taps the question's row on the Q&A tab; returns the answers screen. */
    private Activity open(Activity lesson, String question) throws Exception {
        // rl_main is the row's body; tapping it opens the question's answers.
        tap(lesson, R.id.recycler_qna, row(lesson, question), R.id.rl_main);
        Activity chat = awaitNext();
        screens.add(chat);
        // Gives the answer screen time to load its answers before the test reads them.
        pump(300);
        return chat;
    }

    private static RecyclerView list(Activity a, int id) {
        RecyclerView list = a.findViewById(id);
        // The list is measured 720 pixels wide and at most 4000 tall, then laid out, so view
        // holders exist for rows that fit; a row below 4000 pixels has none and at returns null
        // for it.
        list.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.AT_MOST));
        list.layout(0, 0, 720, 4000);
        return list;
    }

    /** The position of the question with this text on the Q&A tab, or -1. */
    private static int row(Activity lesson, String question) {
        // The list is laid out again on each pass, so rows that just loaded are found.
        for (int i = 0; i < list(lesson, R.id.recycler_qna).getAdapter().getItemCount(); i++)
            if (text(at(lesson, R.id.recycler_qna, i), R.id.tv_question).equals(question)) return i;
        return -1;
    }

    /** The row at this position of a list, laid out as on a screen; null when there is none. */
    private static View at(Activity a, int id, int position) {
        // findViewHolderForAdapterPosition gives null for a position that is not laid out.
        RecyclerView.ViewHolder holder = list(a, id).findViewHolderForAdapterPosition(position);
        return holder == null ? null : holder.itemView;
    }

    /** The texts of the answers shown, in order (own on one side, others' on the other). */
    private static List<String> answers(Activity chat) {
        List<String> out = new ArrayList<>();
        for (int i = 0; i < list(chat, R.id.recycler_Chat).getAdapter().getItemCount(); i++) {
            View row = at(chat, R.id.recycler_Chat, i);
            // When rl_left is visible the row's text is in tv_question, otherwise in tv_answer.
            out.add(text(row, row.findViewById(R.id.rl_left).getVisibility() == View.VISIBLE ? R.id.tv_question : R.id.tv_answer));
        }
        return out;
    }

    private static String text(View in, int id) {
        // Fails with a ClassCastException if the view is not a TextView, and a
        // NullPointerException if it is missing.
        return ((TextView) in.findViewById(id)).getText().toString();
    }

    /** Taps a view of a row (a swipe action, a bubble, the row itself). */
    private static void tap(Activity a, int recyclerId, int position, int viewId) {
        // The row must be laid out: a null row or view throws NullPointerException.
        at(a, recyclerId, position).findViewById(viewId).performClick();
        // Lets the main loop run what the click posted before the test goes on.
        pump(50);
    }

    /** OK on the alert closes the screen; its result goes back to the screen that started it, as the system does. */
    private static void okBackTo(Activity parent, Activity child) {
        press(DialogInterface.BUTTON_POSITIVE);
        // OK must have finished the child screen; otherwise its result would never be delivered.
        assertTrue(child.isFinishing());
        // Robolectric does not pass results back between screens, so the child's result code and
        // intent go to the parent's onActivityResult by hand.
        shadowOf(parent).receiveResult(child.getIntent(), shadowOf(child).getResultCode(), shadowOf(child).getResultIntent());
        pump(50);
    }

    /** The logged-in user asks on course 1 (and answers), from another device of theirs; returns the question's id. */
    private String ask(String text, String... answers) throws Exception {
        // The question is URL-encoded, but answers go into the form as they are, so they must be
        // plain form-safe words.
        post("addCourseQuestion", "course_category_id=1&question=" + URLEncoder.encode(text, "UTF-8"));
        String all = post("getQuestions", "courseId=1"), id = null;
        for (JsonElement q : new JsonParser().parse(all).getAsJsonObject().getAsJsonArray("data"))
            if (q.getAsJsonObject().get("question").getAsString().equals(text)) id = q.getAsJsonObject().get("course_questions_id").getAsString();
        for (String a : answers) post("addAnswer", "questionId=" + id + "&answerType=0&answer=" + a + "&flag=0");
        return id;
    }

    /** A form request to the stand-in as the logged-in user (anonymous before login). */
    private String post(String path, String form) throws Exception {
        Constant c = Constant.getInstance();
        // Whatever credentials Constant holds at the time are sent, so these requests act as the
        // logged-in user.
        String auth = "appclientsId=" + c.getAppClientsId() + "&appId=" + c.getAppID() + "&userId=" + c.getUserID() + "&userPrivateKey=" + c.getPrivateKey();
        HttpURLConnection h = (HttpURLConnection) new URL(server.apiUrl() + path).openConnection();
        h.setDoOutput(true);
        h.getOutputStream().write((auth + "&" + form).getBytes(StandardCharsets.UTF_8));
        // For an error status, HttpURLConnection's getInputStream throws an IOException, which
        // fails the test.
        return new String(h.getInputStream().readAllBytes(), StandardCharsets.UTF_8);
    }

    private static int running(retrofit2.Retrofit r) {
        // Counts calls the OkHttp dispatcher is running now; calls still queued are not counted.
        return r == null ? 0 : ((okhttp3.OkHttpClient) r.callFactory()).dispatcher().runningCallsCount();
    }

    /** The message of the alert shown last, or "" when none is showing. */
    private static String message() {
        Dialog d = ShadowDialog.getLatestDialog();
        // A dismissed alert counts as none, so a later check is not fooled by an earlier one.
        TextView text = d == null || !d.isShowing() ? null : d.findViewById(android.R.id.message);
        return text == null ? "" : text.getText().toString();
    }

    private static void press(int which) {
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(which).performClick();
        pump(50);
    }
}
