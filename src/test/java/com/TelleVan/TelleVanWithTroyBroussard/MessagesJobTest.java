/*
 * Robolectric tests that drive the app from sign-up through the drawer's My Messages screen. They
 * check the message list the backend returns for three things: the unread blue dot, the golden
 * importance star, and deletion through a long-press confirmation dialog. Each test signs up a new
 * user with an email made unique by System.nanoTime(), so each works on its own user's messages.
 * Reopening MyMessageActivity from a new intent checks that every change is still there when the
 * list is loaded again, not only in the old adapter. Rows are read only after the RecyclerView is
 * measured and laid out by hand, because before that it has no child views.
 */
package com.TelleVan.TelleVanWithTroyBroussard;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.TelleVan.TelleVanWithTroyBroussard.utils.Utility;
import com.TelleVan.TelleVanWithTroyBroussard.view.activity.MyMessageActivity;
import com.TelleVan.TelleVanWithTroyBroussard.view.fragment.MessageDetailFragment;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class MessagesJobTest {

    /**
     * Titles of the three messages as the rows show them; the first assertion pins their order on
     * screen as LIVE, GUIDE, WELCOME.
     */
    private static final String WELCOME = "Welcome aboard", GUIDE = "New guide: planning your week", LIVE = "Live Q&A on Thursday";

    /** The drawer's My Messages lists the messages; one opened is marked read, one marked important, one deleted; reopened, the list keeps all three changes. */
    @Test
    public void myMessagesListOpenMarkImportantAndDelete() throws Exception {
        Activity messages = messages();
        assertEquals(Arrays.asList(LIVE, GUIDE, WELCOME), titles(messages));
        assertTrue(unread(messages, WELCOME));

        row(messages, WELCOME).performClick();
        AppRun.pump(50);
        // Opening a row swaps MessageDetailFragment into fragmentHolder inside the same activity,
        // so no new activity intent is recorded.
        assertTrue(((AppCompatActivity) messages).getSupportFragmentManager().findFragmentById(R.id.fragmentHolder) instanceof MessageDetailFragment);
        assertTrue(AppRun.texts(messages).contains("Thanks for joining. Start with Foundations of Selling; the first lesson takes under a minute."));
        messages.onBackPressed();
        // Polled rather than asserted at once, since the dot is not cleared by the back press
        // itself.
        assertTrue(AppRun.await(() -> !unread(messages, WELCOME)));
        // The list's toolbar title is back, showing the detail fragment was popped rather than the
        // activity finished.
        assertEquals("My Messages", ((TextView) messages.findViewById(R.id.tv_title)).getText().toString());

        star(messages, GUIDE);
        assertTrue(important(messages, GUIDE));

        row(messages, LIVE).performLongClick();
        confirm(true);
        // row() returns null once no laid-out child carries this title, which is how the deletion
        // is seen.
        assertTrue(AppRun.await(() -> row(messages, LIVE) == null));

        // A new activity reloads the list, so the assertions below prove the three changes
        // persisted.
        Activity again = reopen(messages);
        assertEquals(Arrays.asList(GUIDE, WELCOME), titles(again));
        // GUIDE was starred but never opened, so starring must not mark it read.
        assertTrue(!unread(again, WELCOME) && unread(again, GUIDE));
        assertTrue(important(again, GUIDE) && !important(again, WELCOME));
    }

    /** The star toggles importance both ways on the server; a cancelled delete keeps the message. */
    @Test
    public void starUnmarksAgainAndCancelledDeleteKeepsTheMessage() throws Exception {
        Activity messages = messages();
        star(messages, WELCOME);
        assertTrue(important(messages, WELCOME));
        star(messages, WELCOME);
        assertTrue(!important(messages, WELCOME));

        row(messages, GUIDE).performLongClick();
        // The negative button cancels; the reopened list must still hold GUIDE.
        confirm(false);
        Activity again = reopen(messages);
        assertNotNull(row(again, GUIDE));
        assertTrue(!important(again, WELCOME));
    }

    // ---------------------------------------------------------------- helpers

    /** Activities of earlier tests stay subscribed to the process-wide EventBus; each test starts with a new bus, as a new process would. */
    @Before
    public void newEventBus() throws Exception {
        AppRun.newEventBus();
    }

    /** The test's home closes (the host never destroys it), so its socket leaves the user's room as on a device. */
    @After
    public void homeCloses() {
        Utility.getInstance().disconnectSocket();
    }

    /** From the app's start: sign up, open the drawer's My Messages and wait for the list. */
    private static Activity messages() throws Exception {
        Activity home = AppRun.signUpToHome("Mia", "m" + System.nanoTime() + "@example.com", "1234");
        while (next() != null) ;
        RecyclerView drawer = home.findViewById(R.id.drawer_list);
        layout(drawer);
        for (int i = 0; i < drawer.getChildCount(); i++) {
            TextView entry = drawer.getChildAt(i).findViewById(R.id.child_text);
            // Every drawer row is checked, and only the one labelled My Messages is clicked.
            if (entry.getText().toString().equals("My Messages")) entry.performClick();
        }
        AppRun.pump(50);
        Intent intent = next();
        // Under Robolectric the click only records the intent; the test starts the activity itself
        // with AppRun.start.
        assertEquals(MyMessageActivity.class.getName(), intent.getComponent().getClassName());
        return shown(AppRun.start(intent));
    }

    private static Activity reopen(Activity messages) throws Exception {
        return shown(AppRun.start(new Intent(messages, MyMessageActivity.class)));
    }

    /**
     * Waits until at least one title row is laid out, then returns the same activity for chaining.
     */
    private static Activity shown(Activity messages) {
        assertTrue(AppRun.await(() -> titles(messages).size() > 0));
        return messages;
    }

    private static Intent next() {
        // Pops the oldest recorded start intent, or null when none is left.
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    private static void confirm(boolean yes) {
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        dialog.getButton(yes ? DialogInterface.BUTTON_POSITIVE : DialogInterface.BUTTON_NEGATIVE).performClick();
        AppRun.pump(50);
    }

    /** Taps the row's star and waits for the list the server sends back. */
    private static void star(Activity messages, String title) {
        RecyclerView list = messages.findViewById(R.id.recycler_messages);
        // The adapter is compared by identity: the test expects a new adapter when the server's
        // list arrives, not an in-place row update.
        RecyclerView.Adapter<?> before = list.getAdapter();
        row(messages, title).findViewById(R.id.iv_star).performClick();
        assertTrue(AppRun.await(() -> list.getAdapter() != before));
    }

    private static void layout(RecyclerView list) {
        // Exactly 720 px wide and at most 4000 px tall, enough for every message row to become a
        // child; rows outside this height would not be found.
        list.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.AT_MOST));
        list.layout(0, 0, 720, 4000);
    }

    private static List<String> titles(Activity messages) {
        List<String> out = new ArrayList<>();
        RecyclerView list = messages.findViewById(R.id.recycler_messages);
        layout(list);
        for (int i = 0; i < list.getChildCount(); i++) {
            TextView title = list.getChildAt(i).findViewById(R.id.title);
            // Children without a title view are skipped rather than added as blanks.
            if (title != null) out.add(title.getText().toString());
        }
        return out;
    }

    private static View row(Activity messages, String title) {
        RecyclerView list = messages.findViewById(R.id.recycler_messages);
        layout(list);
        for (int i = 0; i < list.getChildCount(); i++) {
            TextView t = list.getChildAt(i).findViewById(R.id.title);
            if (t != null && t.getText().toString().equals(title)) return list.getChildAt(i);
        }
        // Null covers both a deleted message and a row not yet bound.
        return null;
    }

    /** An unread row shows the blue dot. */
    private static boolean unread(Activity messages, String title) {
        // Needs the row to exist; a missing title fails with a NullPointerException rather than
        // returning false.
        return row(messages, title).findViewById(R.id.iv_blue).getVisibility() == View.VISIBLE;
    }

    /** An important row shows the golden star. */
    private static boolean important(Activity messages, String title) {
        ImageView star = row(messages, title).findViewById(R.id.iv_star);
        // The shadow records the drawable resource the ImageView was given, so the star state is
        // read without comparing bitmaps.
        return shadowOf(star.getDrawable()).getCreatedFromResId() == R.drawable.ic_star_golden;
    }
}
