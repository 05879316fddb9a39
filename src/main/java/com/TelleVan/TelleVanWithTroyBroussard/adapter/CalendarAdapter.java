/*
 * Marks a habit's history on a month grid built by GoalCalendarAdapter. getView lets the parent
 * build each cell, rebuilds the cell's day from its text entry, and asks isDone whether a check-in
 * falls on that day. A done day gets a filled, tinted background. Otherwise, a past day since
 * creation whose weekday digit is in frequency shows the cross.
 */
package com.TelleVan.TelleVanWithTroyBroussard.adapter;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.TelleVan.TelleVanWithTroyBroussard.R;
import com.TelleVan.TelleVanWithTroyBroussard.response.goalperformance.SelectedGoalResponse;
import com.TelleVan.TelleVanWithTroyBroussard.response.performance.SelectedHabitResponse;
import com.TelleVan.TelleVanWithTroyBroussard.utils.Utility;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * The habit's month grid: the goal calendar's grid, with the days the habit was done filled and
 * the missed days marked with a cross. A day is missed when it falls on one of the habit's
 * frequency days (1 = Sunday .. 7 = Saturday), from the day the habit was created up to yesterday,
 * and was not done.
 */
public class CalendarAdapter extends GoalCalendarAdapter {

    private final SelectedHabitResponse selectedHabitResponse;
    private final String frequency;
    private final Date createdDate;
    private final Date today;

    public CalendarAdapter(Context context, int textViewResourceId, int month, int year, String match_month,
                           String createdAt, SelectedHabitResponse selectedHabitResponse, String frequency) {
        // The parent gets an empty SelectedGoalResponse, and the habit's check-ins stay here. They
        // are drawn over each cell after super.getView has built it.
        super(context, textViewResourceId, month, year, match_month, new SelectedGoalResponse());
        this.selectedHabitResponse = selectedHabitResponse;
        this.frequency = frequency;
        this.createdDate = parseDay(createdAt);
        // Formatting the current time and parsing it back drops the time of day, so today is local
        // midnight. As a result, date.before(today) excludes the current day at any hour.
        this.today = parseDay(new SimpleDateFormat("yyyy-MM-dd", Locale.US).format(new Date()));
    }

    /**
     * Reads the "yyyy-MM-dd" start of a date string; null when absent or unreadable.
     */
    private static Date parseDay(String value) {
        if (value == null || value.length() < 10) {
            return null;
        }
        try {
            // Only the first ten characters are read, so a value with a time after the day part
            // still parses to that day's midnight.
            return new SimpleDateFormat("yyyy-MM-dd", Locale.US).parse(value.substring(0, 10));
        } catch (ParseException e) {
            return null;
        }
    }

    private boolean isDone(Date date) {
        if (selectedHabitResponse == null || selectedHabitResponse.getData() == null) {
            return false;
        }
        for (SelectedHabitResponse.Datum datum : selectedHabitResponse.getData()) {
            Date done = parseDay(datum.getPerformDate());
            // Both sides are midnight of their day, so compareTo is 0 exactly when the check-in
            // falls on the cell's day.
            if (done != null && done.compareTo(date) == 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public View getView(int position, View row, ViewGroup parent) {
        row = super.getView(position, row, parent);
        TextView gridcell = row.findViewById(R.id.calendar_day_gridcell);
        ImageView cross = row.findViewById(R.id.cross);

        // Entries have the form day-COLOR-Month-year.
        String[] day_color = getItem(position).split("-");
        Date date;
        try {
            // Index 1, the colour, is dropped, and day, month name and year are joined as
            // d-MMMM-yyyy. An entry that fails to parse leaves the parent's row as it is.
            date = new SimpleDateFormat("d-MMMM-yyyy", Locale.US).parse(day_color[0] + "-" + day_color[2] + "-" + day_color[3]);
        } catch (ParseException e) {
            return row;
        }

        // A done day takes priority, so it never shows the cross even when it is a scheduled past
        // day.
        if (isDone(date)) {
            gridcell.setBackgroundResource(R.drawable.bg_filled);
            gridcell.setBackgroundTintList(ColorStateList.valueOf(Color.parseColor(Utility.getInstance().getUISettings().getArticles().getArticle_templates_detail_page().getBottom_button().getBgcolor())));
            gridcell.setTextColor(Color.WHITE);
        } else if (frequency != null && createdDate != null && today != null
                && date.compareTo(createdDate) >= 0 && date.before(today)) {
            Calendar calendar = Calendar.getInstance();
            calendar.setTime(date);
            // DAY_OF_WEEK runs from 1 for Sunday to 7 for Saturday. With frequency "2,4,6", a past
            // Wednesday (4) shows the cross and a past Tuesday (3) does not.
            if (frequency.contains(String.valueOf(calendar.get(Calendar.DAY_OF_WEEK)))) {
                cross.setVisibility(View.VISIBLE);
            }
        }
        return row;
    }
}
