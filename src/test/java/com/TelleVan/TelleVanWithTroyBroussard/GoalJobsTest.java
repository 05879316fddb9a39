/*
 * Robolectric tests drive the goals screen end to end through its real views. Each test signs up a
 * fresh user, opens "My Goals" from home, and then creates, edits and logs goals. It checks the
 * grid titles, the entry figures, the charts and the calendar. The helpers here (open, top, text,
 * layout, gridTexts, awaitGrid) are shared with HabitJobsTest by static import, and this file uses
 * that class's chart, calendar, snackbar and action-sheet helpers in turn. Expected values that
 * depend on today's date are computed from Calendar at run time.
 */
package com.TelleVan.TelleVanWithTroyBroussard;

import static com.TelleVan.TelleVanWithTroyBroussard.HabitJobsTest.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.graphics.Color;
import android.view.View;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.TelleVan.TelleVanWithTroyBroussard.view.activity.GoalActivity;
import com.TelleVan.TelleVanWithTroyBroussard.view.fragment.CreateGoalFragment;
import com.TelleVan.TelleVanWithTroyBroussard.view.fragment.GoalFragment;
import com.TelleVan.TelleVanWithTroyBroussard.view.fragment.GoalPerformanceFragment;
import com.TelleVan.TelleVanWithTroyBroussard.view.fragment.SubmitGoalEntryFragment;
import com.github.mikephil.charting.charts.Chart;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

@RunWith(RobolectricTestRunner.class)
public class GoalJobsTest {

    /**
     * Runs before every test, so each test starts on a new event bus from AppRun.
     */
    @Before
    public void freshEventBus() throws Exception {
        AppRun.newEventBus();
    }

    @Test
    public void gridPlaysIntroThatDismissesAndLongPressOffersEdit() throws Exception {
        // On first opening, the intro video player is shown above the grid.
        Activity a = open("My Goals");
        assertEquals(View.VISIBLE, a.findViewById(R.id.rl_video_player).getVisibility());
        // Dismissing swaps the player for rl_image and hides the dismiss button itself.
        AppRun.click(a, R.id.btn_dismiss);
        assertTrue(AppRun.await(() -> a.findViewById(R.id.rl_video_player).getVisibility() == View.GONE));
        assertEquals(View.VISIBLE, a.findViewById(R.id.rl_image).getVisibility());
        assertEquals(View.GONE, a.findViewById(R.id.btn_dismiss).getVisibility());

        // Whole-number goal with a target of 40, made from the first add tile.
        createGoal(a, 0, "Calls", R.id.tv_wholeno, R.id.et_wholeno, "40");
        // The goal grid always has four tiles; gridTexts reports any tile whose title is hidden as
        // "Add".
        assertEquals(List.of("Calls", "Add", "Add", "Add"), gridTexts(a, R.id.goal_list_view));
        // Long-press opens the action sheet; "Edit Goal" reopens the create form filled with this
        // goal and retitles the activity.
        longPressAndPick(a, R.id.goal_list_view, 0, "Edit Goal");
        assertTrue(top(a) instanceof CreateGoalFragment);
        assertEquals("Edit Goal", ((GoalActivity) a).tv_title.getText().toString());
        assertEquals("Calls", text(a, R.id.et_goalTitle));
    }

    @Test
    public void goalsOfTwoTypesAreCreatedAndEdited() throws Exception {
        Activity a = open("My Goals");
        // Tapping an empty tile opens the create form, and saving with no title shows a snackbar
        // and keeps the form open.
        AppRun.clickRow(a, R.id.goal_list_view, 0);
        AppRun.click(a, R.id.btn_save);
        assertTrue(snacks(a).contains("Please enter goal title"));
        assertTrue(top(a) instanceof CreateGoalFragment);
        // Back pops the form; the pump lets the fragment transaction finish before the next tile
        // click.
        a.onBackPressed();
        AppRun.pump(300);

        // Time goal of 1 h 30 min, typed into the hours and minutes fields.
        createGoal(a, 0, "Focus time", R.id.tv_time, R.id.et_time, "1", R.id.et_minutes, "30");
        // Currency goal: the null value makes createGoal click the annual period instead of
        // typing, then 6000 is typed.
        createGoal(a, 1, "Savings", R.id.tv_currency, R.id.tv_currency_annually, null, R.id.et_currency, "6000");
        assertEquals(List.of("Focus time", "Savings", "Add", "Add"), gridTexts(a, R.id.goal_list_view));

        longPressAndPick(a, R.id.goal_list_view, 0, "Edit Goal");
        assertEquals("1", text(a, R.id.et_time));
        assertEquals("30", text(a, R.id.et_minutes));
        AppRun.type(a, R.id.et_goalTitle, "Deep work");
        AppRun.type(a, R.id.et_time, "2");
        // Clearing minutes on edit is accepted; the edit form reads it back as "0" below.
        AppRun.type(a, R.id.et_minutes, "");
        AppRun.click(a, R.id.btn_save);
        assertTrue(AppRun.await(() -> gridTexts(a, R.id.goal_list_view).contains("Deep work")));
        assertEquals(List.of("Deep work", "Savings", "Add", "Add"), gridTexts(a, R.id.goal_list_view));

        longPressAndPick(a, R.id.goal_list_view, 0, "Edit Goal");
        // The edit form restores the chosen type's label, not just the figures.
        assertEquals("Time (Hours & Minutes)", text(a, R.id.tv_selecttypes));
        assertEquals("2", text(a, R.id.et_time));
        assertEquals("0", text(a, R.id.et_minutes));
        a.onBackPressed();
        AppRun.pump(300);
        longPressAndPick(a, R.id.goal_list_view, 1, "Edit Goal");
        assertEquals("6000", text(a, R.id.et_currency));
        // The chosen currency period is drawn in white text when the goal is edited again.
        assertEquals(Color.WHITE, ((TextView) a.findViewById(R.id.tv_currency_annually)).getCurrentTextColor());
    }

    @Test
    public void entryIsLoggedAndTheMonthShowsIt() throws Exception {
        Activity a = open("My Goals");
        createGoal(a, 0, "Calls", R.id.tv_wholeno, R.id.et_wholeno, "40");
        // The entry form shows "Log <title>", a current total of 0 before any entry, and the
        // target.
        openEntry(a, 0);
        assertEquals("Log Calls", text(a, R.id.tv_goal_title));
        assertEquals("0", text(a, R.id.tv_current));
        assertEquals("40", text(a, R.id.tv_goal));
        AppRun.type(a, R.id.et_wholeno, "7");
        AppRun.click(a, R.id.tv_submit_entry);
        assertTrue(AppRun.await(() -> top(a) instanceof GoalFragment));

        openEntry(a, 0);
        assertEquals("7", text(a, R.id.tv_current));
        // 7 of 40 is 17.5%, shown as 18%, so the percentage is rounded rather than truncated; last
        // month had nothing, so it reads 0%.
        assertEquals("18%", text(a, R.id.tv_this_month));
        assertEquals("0%", text(a, R.id.tv_last_month));
        // Calendar.MONTH is 0-based and indexes the time chart's points: set 0 holds the month's
        // logged total, set 1 the target.
        int month = Calendar.getInstance().get(Calendar.MONTH);
        assertEquals(7f, values(a, R.id.timeChart).get(0).get(month), 0f);
        assertEquals(40f, values(a, R.id.timeChart).get(1).get(month), 0f);
    }

    @Test
    public void performanceShowsTheEntriesInChartsAndCalendar() throws Exception {
        Activity a = open("My Goals");
        createGoal(a, 0, "Calls", R.id.tv_wholeno, R.id.et_wholeno, "40");
        createGoal(a, 1, "Meetings", R.id.tv_wholeno, R.id.et_wholeno, "10");
        // Two entries (7 and 5) go on the first goal and one (2) on the second, all today.
        submit(a, 0, R.id.et_wholeno, "7");
        submit(a, 0, R.id.et_wholeno, "5");
        submit(a, 1, R.id.et_wholeno, "2");

        // The menu opens the performance stats, whose carousel lists both goals.
        AppRun.click(a, R.id.rv_menu);
        assertTrue(top(a) instanceof GoalPerformanceFragment);
        assertEquals("Performance Stats", ((GoalActivity) a).tv_title.getText().toString());
        assertEquals(2, ((RecyclerView) a.findViewById(R.id.discreteView)).getAdapter().getItemCount());
        // The stats load asynchronously, so the test waits for the main view and for the day chart
        // to have data.
        assertTrue(AppRun.await(() -> a.findViewById(R.id.main_view).getVisibility() == View.VISIBLE && ((Chart<?>) a.findViewById(R.id.dayChart)).getData() != null));
        // DAY_OF_WEEK runs 1 (Sunday) to 7, so subtracting 1 gives a 0-based index with Sunday at
        // 0; month is 0-based as well.
        int weekday = Calendar.getInstance().get(Calendar.DAY_OF_WEEK) - 1, month = Calendar.getInstance().get(Calendar.MONTH);
        // The first goal's two entries add up in today's bar: 7 + 5 = 12.
        assertEquals(12f, values(a, R.id.dayChart).get(0).get(weekday), 0f);
        // The time chart sums to 2, the number of entries on the first goal, not their total of
        // 12.
        assertEquals(2f, sum(values(a, R.id.timeChart).get(0)), 0f);
        assertEquals(12f, values(a, R.id.goalHistoryChart).get(0).get(month), 0f);
        assertEquals(40f, values(a, R.id.goalHistoryChart).get(1).get(month), 0f);
        // The last point of the all-goals chart is 3, the count of all entries across both goals.
        List<Float> all = values(a, R.id.allGoalChart).get(0);
        assertEquals(3f, all.get(all.size() - 1), 0f);
        // Only today's calendar cell is filled.
        assertEquals(List.of(day(0)), filledDays(a));

        // The next-month button moves the header to next month, formatted "MMMM yyyy" in US
        // English.
        AppRun.click(a, R.id.nextMonth);
        Calendar next = Calendar.getInstance();
        next.add(Calendar.MONTH, 1);
        assertEquals(new SimpleDateFormat("MMMM yyyy", Locale.US).format(next.getTime()), text(a, R.id.currentMonth));
        // The next month's grid can still include today's cell among its leading days; if it does,
        // that cell stays filled, otherwise nothing is filled.
        assertEquals(allDays(a).contains(day(0)) ? List.of(day(0)) : List.of(), filledDays(a));
    }

    @Test
    public void goalChecksShowTheirMessagesPerType() throws Exception {
        Activity a = open("My Goals");
        AppRun.clickRow(a, R.id.goal_list_view, 0);
        // Save starts hidden and is tapped only after a title is typed; the checks then run in
        // order: type, icon, then value.
        assertEquals(View.GONE, a.findViewById(R.id.btn_save).getVisibility());
        AppRun.type(a, R.id.et_goalTitle, "Calls");
        AppRun.click(a, R.id.btn_save);
        assertTrue(snacks(a).contains("Please select goal type"));
        // Waits for the snackbar to go, so the next check cannot match the previous message.
        AppRun.snackbarGone(a);
        AppRun.click(a, R.id.tv_selecttypes);
        AppRun.click(a, R.id.tv_wholeno);
        AppRun.click(a, R.id.btn_save);
        assertTrue(snacks(a).contains("Please select goal icon"));
        pickIcon(a);
        AppRun.click(a, R.id.btn_save);
        // A missing value is reported by a toast rather than a snackbar, with wording that differs
        // per type: whole number, time, currency.
        assertEquals("Please enter your goal value", ShadowToast.getTextOfLatestToast());
        AppRun.click(a, R.id.tv_selecttypes);
        AppRun.click(a, R.id.tv_time);
        AppRun.click(a, R.id.btn_save);
        assertEquals("Please enter your Goal values", ShadowToast.getTextOfLatestToast());
        AppRun.click(a, R.id.tv_selecttypes);
        AppRun.click(a, R.id.tv_currency);
        AppRun.click(a, R.id.btn_save);
        assertEquals("Please enter your currency", ShadowToast.getTextOfLatestToast());
        // After all the failed saves the form is still open, and backing out leaves all four tiles
        // empty.
        AppRun.pump(500);
        assertTrue(top(a) instanceof CreateGoalFragment);
        a.onBackPressed();
        AppRun.pump(300);
        assertEquals(List.of("Add", "Add", "Add", "Add"), gridTexts(a, R.id.goal_list_view));

        // Range goal with 5 as its top value, picked from the spinner.
        createGoal(a, 0, "Mood", R.id.tv_range, R.id.rangeSpinner, "5");
        openEntry(a, 0);
        // Submitting a range entry without choosing an indicator shows a toast and stays on the
        // entry form.
        AppRun.click(a, R.id.tv_submit_entry);
        assertEquals("Please select your Goal value", ShadowToast.getTextOfLatestToast());
        assertTrue(top(a) instanceof SubmitGoalEntryFragment);
    }

    @Test
    public void entryFiguresFollowTheGoalType() throws Exception {
        Activity a = open("My Goals");
        // Time goal of 2 hours; minutes are left untouched.
        createGoal(a, 0, "Focus", R.id.tv_time, R.id.et_time, "2");
        createGoal(a, 1, "Savings", R.id.tv_currency, R.id.tv_currency_annually, null, R.id.et_currency, "12000");
        createGoal(a, 2, "Mood", R.id.tv_range, R.id.rangeSpinner, "5");

        openEntry(a, 0);
        // Before any entry the progress label reads BEHIND.
        assertEquals("PROGRESS (BEHIND)", text(a, R.id.lbl_progress));
        AppRun.type(a, R.id.et_hours, "1");
        AppRun.type(a, R.id.et_minutes, "45");
        AppRun.click(a, R.id.tv_submit_entry);
        assertTrue(AppRun.await(() -> top(a) instanceof GoalFragment));
        openEntry(a, 0);
        // 1 h 45 min shows as a current figure of "2", and 1.75 / 2 = 87.5% shows as "88%".
        assertEquals("2", text(a, R.id.tv_current));
        assertEquals("2", text(a, R.id.tv_goal));
        assertEquals("88%", text(a, R.id.tv_this_month));
        // 1 h 45 min is plotted in hours.
        assertEquals(1.75f, values(a, R.id.timeChart).get(0).get(Calendar.getInstance().get(Calendar.MONTH)), 0.01f);
        a.onBackPressed();
        AppRun.pump(300);

        // 1500 logged against an annual 12000 currency goal.
        submit(a, 1, R.id.et_currency, "1500");
        openEntry(a, 1);
        // Currency figures are abbreviated in thousands: 1500 shows as "1k" and 12000 as "12k".
        assertEquals("1k", text(a, R.id.tv_current));
        assertEquals("12k", text(a, R.id.tv_goal));
        // This month reads 100% with the label AHEAD, while the bar holds 12, matching 1500 /
        // 12000 = 12.5% as an int.
        assertEquals("100%", text(a, R.id.tv_this_month));
        assertEquals("PROGRESS (AHEAD)", text(a, R.id.lbl_progress));
        assertEquals(12, ((android.widget.ProgressBar) a.findViewById(R.id.progress)).getProgress());
        a.onBackPressed();
        AppRun.pump(300);

        openEntry(a, 2);
        RecyclerView indicators = a.findViewById(R.id.recy_indicator);
        // Lays out the list so that every indicator has a view holder; before layout the lookup
        // returns null.
        layout(indicators);
        // A range of 5 gives five indicators, none tinted until one is picked.
        assertEquals(5, indicators.getAdapter().getItemCount());
        for (int i = 0; i < 5; i++) assertNull(indicator(indicators, i).getBackgroundTintList());
        // After picking 1 and then 3, only 3 stays tinted, so only one indicator is selected at a
        // time.
        indicator(indicators, 1).performClick();
        layout(indicators);
        assertTrue(indicator(indicators, 3).isClickable());
        indicator(indicators, 3).performClick();
        layout(indicators);
        assertNull(indicator(indicators, 1).getBackgroundTintList());
        assertNotNull(indicator(indicators, 3).getBackgroundTintList());
        AppRun.click(a, R.id.tv_submit_entry);
        assertTrue(AppRun.await(() -> top(a) instanceof GoalFragment));
        openEntry(a, 2);
        // Indicator position 3 is saved as the value 4, and 4 / 5 gives "80%".
        assertEquals("4", text(a, R.id.tv_current));
        assertEquals("80%", text(a, R.id.tv_this_month));
    }

    // ---------------------------------------------------------------- helpers

    private static View indicator(RecyclerView indicators, int position) {
        // Needs the list laid out first; an unbound position has no holder and throws here.
        return indicators.findViewHolderForAdapterPosition(position).itemView.findViewById(R.id.iv_indicator);
    }

    /** From the app's start: signed up, the icons home downloads unzipped, the home item opened. */
    static Activity open(String item) throws Exception {
        // nanoTime makes each signup email unique, so repeated signups in one run never reuse an
        // address.
        Activity home = AppRun.signUpToHome("Gia", "g" + System.nanoTime() + "@example.com", "1234");
        // Waits until the icon download has put files in "Habit Icons" under the app's files dir,
        // because the icon pickers used later list them.
        File icons = new File(RuntimeEnvironment.getApplication().getFilesDir(), "Habit Icons");
        assertTrue(AppRun.await(() -> icons.listFiles() != null && icons.listFiles().length > 0));
        // Home rows appear asynchronously, so the click waits until the row exists.
        assertTrue(AppRun.await(() -> homeRow(home, item) != null));
        homeRow(home, item).performClick();
        // The row click starts the chosen screen; awaitNext returns that new activity.
        Activity a = AppRun.awaitNext();
        // Waits for the adapter on the list that matches the item, goals or habits.
        int list = item.equals("My Goals") ? R.id.goal_list_view : R.id.habit_list_view;
        assertTrue(AppRun.await(() -> ((RecyclerView) a.findViewById(list)).getAdapter() != null));
        return a;
    }

    private static View homeRow(Activity home, String title) {
        RecyclerView list = home.findViewById(R.id.recycler_home);
        // Lays out the list so that its children exist; only attached children are scanned, and
        // null means no row has the title.
        layout(list);
        for (int i = 0; i < list.getChildCount(); i++) {
            TextView t = list.getChildAt(i).findViewById(R.id.title);
            if (t != null && t.getText().toString().equals(title)) return list.getChildAt(i);
        }
        return null;
    }

    /** Adds a goal from the add tile at this position: title, type, icon, then (view id, value) pairs. */
    private static void createGoal(Activity a, int position, String title, int type, Object... fields) {
        awaitGrid(a, R.id.goal_list_view);
        AppRun.clickRow(a, R.id.goal_list_view, position);
        AppRun.type(a, R.id.et_goalTitle, title);
        AppRun.click(a, R.id.tv_selecttypes);
        AppRun.click(a, type);
        pickIcon(a);
        for (int i = 0; i < fields.length; i += 2) {
            // A non-Integer in an id slot fails this cast, so field values must come in id/value
            // pairs.
            int id = (Integer) fields[i];
            if (id == R.id.rangeSpinner) {
                Spinner spinner = a.findViewById(id);
                // If no item equals the value, the selection stays unchanged; the pump then lets
                // the selection listener run.
                for (int k = 0; k < spinner.getCount(); k++) if (spinner.getItemAtPosition(k).equals(fields[i + 1])) spinner.setSelection(k);
                AppRun.pump(200);
            } else if (fields[i + 1] == null) AppRun.click(a, id);
            else AppRun.type(a, id, (String) fields[i + 1]);
        }
        // Save only appears once the required fields are set, so this catches a form that was
        // filled in wrongly.
        assertEquals(View.VISIBLE, a.findViewById(R.id.btn_save).getVisibility());
        AppRun.click(a, R.id.btn_save);
        // Done only when back on the grid and the new title shows on a tile.
        assertTrue(AppRun.await(() -> top(a) instanceof GoalFragment && gridTexts(a, R.id.goal_list_view).contains(title)));
    }

    private static void pickIcon(Activity a) {
        AppRun.click(a, R.id.tv_selectIcon);
        AppRun.clickRow(a, R.id.icon_rv, 0);
        // After a pick, the selector shows the chosen icon's file name.
        assertTrue(text(a, R.id.tv_selectIcon).endsWith(".png"));
    }

    private static void openEntry(Activity a, int position) {
        awaitGrid(a, R.id.goal_list_view);
        AppRun.clickRow(a, R.id.goal_list_view, position);
        // The entry form is ready once main_layout is visible and the target figure is filled in.
        assertTrue(AppRun.await(() -> a.findViewById(R.id.main_layout).getVisibility() == View.VISIBLE && !text(a, R.id.tv_goal).isEmpty()));
    }

    private static void submit(Activity a, int position, int field, String value) {
        openEntry(a, position);
        AppRun.type(a, field, value);
        AppRun.click(a, R.id.tv_submit_entry);
        // A successful entry returns to the goal grid.
        assertTrue(AppRun.await(() -> top(a) instanceof GoalFragment));
    }

    static Fragment top(Activity a) {
        // The fragment currently in fragmentHolder; the cast assumes a support FragmentActivity.
        return ((FragmentActivity) a).getSupportFragmentManager().findFragmentById(R.id.fragmentHolder);
    }

    static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    static void layout(View list) {
        // A fixed 720 px width and up to 6000 px of height let a RecyclerView bind a holder for
        // every item of these short lists, which findViewHolderForAdapterPosition needs.
        list.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(6000, View.MeasureSpec.AT_MOST));
        list.layout(0, 0, 720, 6000);
    }

    /** The shown title of each tile of a grid, in order. */
    static List<String> gridTexts(Activity a, int listId) {
        // One entry per adapter item, so the list length equals the tile count, including empty
        // tiles.
        RecyclerView list = awaitGrid(a, listId);
        layout(list);
        List<String> out = new ArrayList<>();
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            TextView title = list.findViewHolderForAdapterPosition(i).itemView.findViewById(R.id.title);
            out.add(title.isShown() ? title.getText().toString() : "Add");
        }
        return out;
    }

    /** The grid once the fragment has its reply and has set its adapter. */
    static RecyclerView awaitGrid(Activity a, int listId) {
        // Also checks the view exists, since the grid's fragment may not be attached yet.
        assertTrue(AppRun.await(() -> a.findViewById(listId) != null && ((RecyclerView) a.findViewById(listId)).getAdapter() != null));
        return a.findViewById(listId);
    }
}
