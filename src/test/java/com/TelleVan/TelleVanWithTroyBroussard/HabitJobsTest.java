/*
 * Robolectric tests drive the habits screen, reusing GoalJobsTest's open, grid and text helpers.
 * They add and edit habits, answer the today-or-yesterday question when recording, and read back
 * the tile badges, the performance charts and the calendar. The helpers defined here for chart
 * values, calendar cells, snackbars and long-press action sheets are used by the goal tests as
 * well. Days and weekdays are computed from Calendar when the tests run.
 */
package com.TelleVan.TelleVanWithTroyBroussard;

import static com.TelleVan.TelleVanWithTroyBroussard.GoalJobsTest.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.TelleVan.TelleVanWithTroyBroussard.view.activity.HabitActivity;
import com.TelleVan.TelleVanWithTroyBroussard.view.fragment.AddHabitFragment;
import com.TelleVan.TelleVanWithTroyBroussard.view.fragment.HabitFragment;
import com.TelleVan.TelleVanWithTroyBroussard.view.fragment.PerformanceFragment;

import com.github.mikephil.charting.charts.Chart;
import com.github.mikephil.charting.data.DataSet;
import com.github.mikephil.charting.data.Entry;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

@RunWith(RobolectricTestRunner.class)
public class HabitJobsTest {

    /**
     * The day toggles in Sunday-first order, so index DAY_OF_WEEK - 1 is that weekday.
     */
    private static final int[] DAYS = {R.id.tvSun, R.id.tvMon, R.id.tvTue, R.id.tvWed, R.id.tvThu, R.id.tvFri, R.id.tvSat};

    @Before
    public void freshEventBus() throws Exception {
        // Runs before every test, so each test starts on a new event bus from AppRun.
        AppRun.newEventBus();
    }

    @Test
    public void gridRecordsYesterdayThenTodayAndLongPressOffersEdit() throws Exception {
        Activity a = open("My Habits");
        assertEquals(View.VISIBLE, a.findViewById(R.id.rl_video_player).getVisibility());
        AppRun.click(a, R.id.btn_dismiss);
        assertTrue(AppRun.await(() -> a.findViewById(R.id.rl_video_player).getVisibility() == View.GONE));

        addHabit(a, 0, "Walk");
        // Records yesterday first; the badge stays hidden after only that.
        record(a, true);
        assertEquals(View.GONE, tile(a, 0).findViewById(R.id.count).getVisibility());
        // A second tap records today without asking again: the latest dialog is still the first
        // one, and the badge shows 1.
        Dialog asked = ShadowDialog.getLatestDialog();
        tile(a, 0).performClick();
        assertTrue(AppRun.await(() -> count(a).equals("1")));
        assertSame(asked, ShadowDialog.getLatestDialog());
        assertEquals(View.VISIBLE, tile(a, 0).findViewById(R.id.completedHabit).getVisibility());

        longPressAndPick(a, R.id.habit_list_view, 0, "Edit Habit");
        assertTrue(top(a) instanceof AddHabitFragment);
        assertEquals("Edit Habit", ((HabitActivity) a).tv_title.getText().toString());
        assertEquals("Walk", text(a, R.id.edt_title));
        a.onBackPressed();
        // Backing out of edit returns to the grid with the badge and completed mark unchanged.
        assertTrue(AppRun.await(() -> top(a) instanceof HabitFragment && count(a).equals("1")));
        assertEquals(View.VISIBLE, tile(a, 0).findViewById(R.id.completedHabit).getVisibility());
    }

    @Test
    public void habitIsAddedWithAnIconAndEdited() throws Exception {
        Activity a = open("My Habits");
        String icon = addHabit(a, 0, "Read");
        // The habit grid has five tiles, unlike the goal grid's four.
        assertEquals(List.of("Read", "Add", "Add", "Add", "Add"), gridTexts(a, R.id.habit_list_view));

        longPressAndPick(a, R.id.habit_list_view, 0, "Edit Habit");
        // Keeps the reminder time so the test can confirm it survives the edit.
        String time = text(a, R.id.tv_time);
        assertEquals(icon, text(a, R.id.tv_habitIcon));
        AppRun.type(a, R.id.edt_title, "Read more");
        // Toggles Monday and Saturday; after saving, only those two read black (indexes 1 and 6),
        // while the rest stay white.
        AppRun.click(a, R.id.tvMon);
        AppRun.click(a, R.id.tvSat);
        AppRun.click(a, R.id.rl_save);
        assertTrue(AppRun.await(() -> top(a) instanceof HabitFragment && gridTexts(a, R.id.habit_list_view).contains("Read more")));

        longPressAndPick(a, R.id.habit_list_view, 0, "Edit Habit");
        assertEquals("Read more", text(a, R.id.edt_title));
        assertEquals(time, text(a, R.id.tv_time));
        assertEquals(icon, text(a, R.id.tv_habitIcon));
        for (int i = 0; i < 7; i++)
            assertEquals(i == 1 || i == 6 ? Color.BLACK : Color.WHITE, ((TextView) a.findViewById(DAYS[i])).getCurrentTextColor());
    }

    @Test
    public void performanceShowsTheRecords() throws Exception {
        Activity a = open("My Habits");
        addHabit(a, 0, "Walk");
        record(a, true);
        tile(a, 0).performClick();
        assertTrue(AppRun.await(() -> count(a).equals("1")));

        AppRun.click(a, R.id.rv_menu);
        assertTrue(top(a) instanceof PerformanceFragment);
        // One habit gives one carousel item, and the stats wait until tv_current is filled.
        assertEquals(1, ((RecyclerView) a.findViewById(R.id.discreteView)).getAdapter().getItemCount());
        assertTrue(AppRun.await(() -> !text(a, R.id.tv_current).isEmpty() && a.findViewById(R.id.main_view).getVisibility() == View.VISIBLE));
        assertEquals("1", text(a, R.id.tv_current));
        assertEquals("1", text(a, R.id.tv_best));
        // Both records fall in the current week, giving 100% and a full bar.
        assertEquals("100%", text(a, R.id.tv_week_percentage));
        assertEquals(100, ((ProgressBar) a.findViewById(R.id.progress)).getProgress());
        int weekday = Calendar.getInstance().get(Calendar.DAY_OF_WEEK) - 1;
        // Today's bucket holds 1, and the chart sums to 2 because yesterday's record lands in its
        // own bucket.
        assertEquals(1f, values(a, R.id.dayChart).get(0).get(weekday), 0f);
        assertEquals(2f, sum(values(a, R.id.dayChart).get(0)), 0f);
        assertEquals(2f, sum(values(a, R.id.timeChart).get(0)), 0f);
        // Two data points, one per record.
        assertEquals(List.of(1f, 1f), values(a, R.id.habitChart).get(0));
        List<String> filled = filledDays(a), shown = allDays(a);
        assertTrue(filled.contains(day(0)));
        // Yesterday is filled exactly when its cell is on the shown month.
        assertEquals(shown.contains(day(1)), filled.contains(day(1)));
    }

    @Test
    public void habitChecksAndADayOffTheScheduleCountNothing() throws Exception {
        Activity a = open("My Habits");
        awaitGrid(a, R.id.habit_list_view);
        AppRun.clickRow(a, R.id.habit_list_view, 0);
        AppRun.type(a, R.id.edt_title, "");
        AppRun.click(a, R.id.rl_save);
        assertTrue(snacks(a).contains("Please enter habit title"));
        AppRun.snackbarGone(a);
        AppRun.type(a, R.id.edt_title, "Stretch");
        // Toggling all seven days leaves none selected, so save asks for a frequency.
        for (int day : DAYS) AppRun.click(a, day);
        AppRun.click(a, R.id.rl_save);
        assertTrue(snacks(a).contains("Please select habit frequency"));
        AppRun.snackbarGone(a);
        // DAY_OF_WEEK % 7 is tomorrow's DAYS index: Tuesday (3) gives 3, which is Wed, and
        // Saturday (7) gives 0, which is Sun.
        int tomorrow = Calendar.getInstance().get(Calendar.DAY_OF_WEEK) % 7;
        AppRun.click(a, DAYS[tomorrow]);
        AppRun.click(a, R.id.rl_save);
        // With a title and a day set, an icon is the next thing checked.
        assertTrue(snacks(a).contains("Please select habit icon"));
        AppRun.pump(500);
        assertTrue(top(a) instanceof AddHabitFragment);

        AppRun.click(a, R.id.rl_select_icon);
        AppRun.clickRow(a, R.id.icons_grid_view, 0);
        AppRun.click(a, R.id.rl_save);
        assertTrue(AppRun.await(() -> top(a) instanceof HabitFragment && gridTexts(a, R.id.habit_list_view).contains("Stretch")));
        // Records today on a day off the schedule: the tile is marked completed but shows no
        // count.
        record(a, false);
        assertTrue(AppRun.await(() -> tile(a, 0).findViewById(R.id.completedHabit).getVisibility() == View.VISIBLE));
        assertEquals(View.GONE, tile(a, 0).findViewById(R.id.count).getVisibility());

        AppRun.click(a, R.id.rv_menu);
        assertTrue(AppRun.await(() -> !text(a, R.id.tv_current).isEmpty() && a.findViewById(R.id.main_view).getVisibility() == View.VISIBLE));
        // The stats count nothing for it, yet the calendar still fills today's cell.
        assertEquals("0", text(a, R.id.tv_current));
        assertEquals("0%", text(a, R.id.tv_week_percentage));
        assertEquals(List.of(day(0)), filledDays(a));
    }

    // ---------------------------------------------------------------- helpers

    /** Adds a habit from the add tile at this position with the first downloaded icon; returns the icon's name. */
    private static String addHabit(Activity a, int position, String title) {
        awaitGrid(a, R.id.habit_list_view);
        AppRun.clickRow(a, R.id.habit_list_view, position);
        // An empty tile opens the form titled "Add Habit".
        assertEquals("Add Habit", ((HabitActivity) a).tv_title.getText().toString());
        AppRun.type(a, R.id.edt_title, title);
        AppRun.click(a, R.id.rl_select_icon);
        AppRun.clickRow(a, R.id.icons_grid_view, 0);
        // The first icon's file name, returned so the edit form can be compared against it.
        String icon = text(a, R.id.tv_habitIcon);
        assertTrue(icon.endsWith(".png"));
        AppRun.click(a, R.id.rl_save);
        assertTrue(AppRun.await(() -> top(a) instanceof HabitFragment && gridTexts(a, R.id.habit_list_view).contains(title)));
        return icon;
    }

    /** Taps the first habit and answers the Today/Yesterday question. */
    private static void record(Activity a, boolean yesterday) {
        tile(a, 0).performClick();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertEquals("Did you do this habit today or yesterday?", ((TextView) dialog.findViewById(android.R.id.message)).getText().toString());
        // The negative button answers yesterday and the positive button answers today.
        dialog.getButton(yesterday ? AlertDialog.BUTTON_NEGATIVE : AlertDialog.BUTTON_POSITIVE).performClick();
        // Waits for the record to be saved and the grid refreshed.
        AppRun.pump(1000);
    }

    private static View tile(Activity a, int position) {
        RecyclerView list = awaitGrid(a, R.id.habit_list_view);
        layout(list);
        // Lays out first so the holder at this position exists.
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    /** The count badge of the first habit, "" while hidden. */
    private static String count(Activity a) {
        TextView count = tile(a, 0).findViewById(R.id.count);
        // Hidden badges read as "", so "1" only matches a shown badge.
        return count.getVisibility() == View.VISIBLE ? count.getText().toString() : "";
    }

    /** The y values of each data set a chart was given. */
    static List<List<Float>> values(Activity a, int chartId) {
        List<List<Float>> out = new ArrayList<>();
        // Keeps the order of the chart's data sets and, within each, the order of its entries.
        for (Object set : ((Chart<?>) a.findViewById(chartId)).getData().getDataSets()) {
            List<Float> ys = new ArrayList<>();
            for (Object e : ((DataSet<?>) set).getValues()) ys.add(((Entry) e).getY());
            out.add(ys);
        }
        return out;
    }

    static float sum(List<Float> values) {
        // Sums as doubles and then narrows to float.
        return (float) values.stream().mapToDouble(Float::doubleValue).sum();
    }

    /** "day-Month-year" of the day this many days back, as the calendar cells tag themselves. */
    static String day(int back) {
        Calendar c = Calendar.getInstance();
        c.add(Calendar.DATE, -back);
        // The day of month is unpadded, followed by the month name and year in US English, joined
        // by dashes.
        return c.get(Calendar.DAY_OF_MONTH) + "-" + new SimpleDateFormat("MMMM-yyyy", Locale.US).format(c.getTime());
    }

    /** Tags of the calendar cells drawn filled (white text on the filled background). */
    static List<String> filledDays(Activity a) {
        // Filled cells are recognised by white text.
        return days(a, true);
    }

    static List<String> allDays(Activity a) {
        return days(a, false);
    }

    private static List<String> days(Activity a, boolean filled) {
        // Inflates every cell from the adapter with no view to reuse, so all cells are read, not
        // just those on screen.
        GridView grid = a.findViewById(R.id.calendar);
        List<String> out = new ArrayList<>();
        for (int i = 0; i < grid.getAdapter().getCount(); i++) {
            TextView cell = grid.getAdapter().getView(i, null, grid).findViewById(R.id.calendar_day_gridcell);
            // A cell's tag is its date string in the same form day() builds.
            if (!filled || cell.getCurrentTextColor() == Color.WHITE) out.add((String) cell.getTag());
        }
        return out;
    }

    /** Long-presses a tile and taps the action sheet's button with this title. */
    static void longPressAndPick(Activity a, int listId, int position, String button) {
        RecyclerView list = awaitGrid(a, listId);
        layout(list);
        // Lays out, long-presses and pumps so that the action sheet is the latest dialog.
        list.findViewHolderForAdapterPosition(position).itemView.performLongClick();
        AppRun.pump(300);
        Dialog sheet = ShadowDialog.getLatestDialog();
        assertNotNull(sheet);
        // Searches the sheet's whole window for a view showing exactly the button text and fails
        // if none does.
        View found = find(sheet.getWindow().getDecorView(), button);
        assertNotNull(found);
        found.performClick();
        AppRun.pump(300);
    }

    /** Texts of the snackbars shown in the activity. */
    static List<String> snacks(Activity a) {
        // Pumps first so that a snackbar shown by the last click is listed.
        AppRun.pump(100);
        return AppRun.snackbars(a);
    }

    /** The view in this tree showing exactly this text, or null. */
    static View find(View v, String text) {
        // Depth-first in child order; the loop stops at the first match, and only TextViews are
        // compared.
        if (v instanceof TextView && ((TextView) v).getText().toString().equals(text)) return v;
        View f = null;
        for (int i = 0; f == null && v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) f = find(((ViewGroup) v).getChildAt(i), text);
        return f;
    }
}
