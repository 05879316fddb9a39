/*
 * Builds the cells of a month grid for a BaseAdapter and marks the days on which a goal was
 * checked in. The constructor fills list with one string per cell in the form
 * day-COLOR-Month-year. These are the leading days of the previous month, every day of the
 * requested month, then days of the next month until the count is a multiple of seven. getView
 * splits each string back into its parts and rebuilds a yyyy-MM-dd date through getmonth_number.
 * It fills the cell when that date equals a check-in date from selectedGoalResponse, with colors
 * read from the Utility singleton's settings at bind time.
 */
package com.TelleVan.TelleVanWithTroyBroussard.adapter;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.TelleVan.TelleVanWithTroyBroussard.R;
import com.TelleVan.TelleVanWithTroyBroussard.response.goalperformance.SelectedGoalResponse;
import com.TelleVan.TelleVanWithTroyBroussard.utils.Utility;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;

public class GoalCalendarAdapter extends BaseAdapter implements View.OnClickListener {

    /**
     * Added to the start index of the leading previous-month days so that they count up to and
     * including the last day of that month.
     */
    private static final int DAY_OFFSET = 1;
    private final String[] months = {"January", "February", "March", "April", "May", "June", "July", "August", "September", "October", "November", "December"};
    /**
     * Day counts indexed by zero-based month; February is 28 here and printMonth adds one only
     * when the requested month is February of a leap year.
     */
    private final int[] daysOfMonth = {31, 28, 31, 30, 31, 30, 31, 31, 30, 31, 30, 31};
    /**
     * Holds the last successful getmonth_number result; a later parse failure returns this earlier
     * value, or the initial value if no call has succeeded yet.
     */
    String result="";
    /**
     * day_frequency keeps the last value set by getweeknumber, which is returned again for
     * unrecognized input.
     */
    String match_month,response_date,day_frequency;
    SelectedGoalResponse selectedGoalResponse;
    private int daysInMonth;
    private int currentDayOfMonth;
    private int currentWeekDay;
    private TextView gridcell;
    private TextView num_events_per_day;
    /**
     * Keyed by the day number as text, exactly as split from a cell string; filled once by
     * findNumberOfEventsPerMonth in the constructor.
     */
    private final HashMap<String, Integer> eventsPerMonthMap;
    /**
     * One entry per grid cell in day-COLOR-Month-year form; entries are added only by printMonth,
     * which runs once in the constructor, so getCount stays fixed for the adapter's life.
     */
    private final List<String> list;
    private final Context _context;

    public GoalCalendarAdapter(Context context, int textViewResourceId,
                               int month, int year, String match_month, SelectedGoalResponse selectedGoalResponse) {
        super();
        this._context = context;
        this.match_month = match_month;
        this.selectedGoalResponse = selectedGoalResponse;
        this.list = new ArrayList<String>();
         /*
          basically it will set up current day ,week day and month and will pass to @printMonth method
          to show the calender view on the basis of selected mmonth,day and year
          */
        Calendar calendar = Calendar.getInstance();
        // The current day must be stored before printMonth runs, because printMonth compares each
        // day number against it to choose BLUE.
        setCurrentDayOfMonth(calendar.get(Calendar.DAY_OF_MONTH));
        setCurrentWeekDay(calendar.get(Calendar.DAY_OF_WEEK));
        printMonth(month, year);

        eventsPerMonthMap = findNumberOfEventsPerMonth(year, month);
    }

    private String getMonthAsString(int i) {
        return months[i];
    }

    private int getNumberOfDaysOfMonth(int i) {
        return daysOfMonth[i];
    }

    @Override
    public String getItem(int position) {
        return list.get(position);
    }

    @Override
    public int getCount() {
        return list.size();
    }

    /*
    *
    * we are will finding the  following value in day month and year variable to show the
    * calendar view respective with selected month and year
    *
    * */
    private void printMonth(int mm, int yy) {
        int trailingSpaces = 0;
        int daysInPrevMonth = 0;
        int prevMonth;
        int daysAheadInNextMonth = 0;
        // mm is one-based, so it is shifted to the zero-based index used by the months and
        // daysOfMonth arrays and by GregorianCalendar.
        int currentMonth = mm - 1;
        daysInMonth = getNumberOfDaysOfMonth(currentMonth);
        int nextMonth;
        int prevYear;
        int nextYear;

        GregorianCalendar cal = new GregorianCalendar(yy, currentMonth, 1);

        // December and January wrap: their neighbour month falls in the next or previous year, and
        // that year is carried into the labels of the padding cells.
        if (currentMonth == 11) {
            prevMonth = currentMonth - 1;
            daysInPrevMonth = getNumberOfDaysOfMonth(prevMonth);
            nextMonth = 0;
            prevYear = yy;
            nextYear = yy + 1;
        } else if (currentMonth == 0) {
            prevMonth = 11;
            prevYear = yy - 1;
            nextYear = yy;
            daysInPrevMonth = getNumberOfDaysOfMonth(prevMonth);
            nextMonth = 1;
        } else {
            prevMonth = currentMonth - 1;
            nextMonth = currentMonth + 1;
            nextYear = yy;
            prevYear = yy;
            daysInPrevMonth = getNumberOfDaysOfMonth(prevMonth);
        }

        // DAY_OF_WEEK is 1 for Sunday, so subtracting one gives the number of previous-month cells
        // before day 1 in a Sunday-first row; a month starting on Wednesday (4) gets three.
        int currentWeekDay = cal.get(GregorianCalendar.DAY_OF_WEEK) - 1;
        trailingSpaces = currentWeekDay;

        // The leap check uses the year held by cal, which is yy, and applies only when the
        // requested month is February.
        if (cal.isLeapYear(cal.get(Calendar.YEAR)) && mm == 2) {
            ++daysInMonth;
        }

        // Example: three leading cells after a 31-day month start at 31 - 3 + 1 = 29, so the cells
        // read 29, 30 and 31.
        for (int i = 0; i < trailingSpaces; i++) {
            list.add(String.valueOf((daysInPrevMonth - trailingSpaces + DAY_OFFSET) + i) + "-GREY" + "-" + getMonthAsString(prevMonth) + "-" + prevYear);
        }

        for (int i = 1; i <= daysInMonth; i++) {
            // Only the day number is compared, so the BLUE label goes to the matching day number
            // of whichever month is shown.
            if (i == getCurrentDayOfMonth()) {
                list.add(String.valueOf(i) + "-BLUE" + "-" + getMonthAsString(currentMonth) + "-" + yy);
            } else {
                list.add(String.valueOf(i) + "-WHITE" + "-" + getMonthAsString(currentMonth) + "-" + yy);
            }
        }

        // The condition is re-evaluated after each add, so this pads the grid up to a full week
        for (int i = 0; i < list.size() % 7; i++) {
            // Example: 33 cells leave 33 % 7 = 5, so two cells, days 1 and 2 of the next month,
            // are added to reach 35.
            list.add(String.valueOf(i + 1) + "-GREY" + "-" + getMonthAsString(nextMonth) + "-" + nextYear);
        }
    }

    /**
     * No per-day event counts are loaded; always returns an empty map.
     */
    private HashMap<String, Integer> findNumberOfEventsPerMonth(int year, int month) {
        HashMap<String, Integer> map = new HashMap<String, Integer>();


        return map;

    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View row, ViewGroup parent) {
        if (row == null) {
            LayoutInflater inflater =
                    (LayoutInflater) _context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            row = inflater.inflate(R.layout.custom_calendar_day, parent, false);
            // The layout's original background is stored on the row when it is first inflated, so
            // a recycled row that was given bg_filled can be restored before it is rebound.
            row.setTag(R.id.calendar_day_gridcell, row.findViewById(R.id.calendar_day_gridcell).getBackground());
        }

        gridcell = (TextView) row.findViewById(R.id.calendar_day_gridcell);
        gridcell.setBackground((Drawable) row.getTag(R.id.calendar_day_gridcell));
        // Clears any tint left by a previous binding, since check-in cells are tinted further
        // down.
        gridcell.setBackgroundTintList(null);
        ImageView cross=(ImageView)row.findViewById(R.id.cross);

        gridcell.setOnClickListener(this);
        // Entries have the form day-COLOR-month-year
        String[] day_color = list.get(position).split("-");
        String theday = day_color[0];
        String themonth = day_color[2];
        String theyear = day_color[3];
        // Counts are looked up by the day token alone, so a neighbouring-month cell with the same
        // number would match the same key.
        if ((!eventsPerMonthMap.isEmpty()) && (eventsPerMonthMap != null)) {
            if (eventsPerMonthMap.containsKey(theday)) {
                num_events_per_day = (TextView) row.findViewById(R.id.num_events_per_day);
                Integer numEvents = (Integer) eventsPerMonthMap.get(theday);
                num_events_per_day.setText(numEvents.toString());
            }
        }

        // SET THE DAY GRID CELL WITH THE DAY
        if (theday.equalsIgnoreCase("32")) {
            gridcell.setVisibility(View.VISIBLE);
            gridcell.setText("1");
            gridcell.setTextColor(Color.parseColor("#aaaaaa"));
        } else {
            gridcell.setVisibility(View.VISIBLE);

            gridcell.setText(theday);
        }

        String month= getmonth_number(themonth);

        String my_date=theyear+"-"+month+"-"+theday;

        /* Getting the dynamic current goal performed dates from the json data and checking in for loop */
        try {
            // Parsing throws for a malformed date, and the catch below only logs it, leaving the
            // cell with whatever was set before the failure.
            Date selected_date = new SimpleDateFormat("yyyy-MM-dd", Locale.US).parse(my_date);

            cross.setVisibility(View.GONE);

            // GREY entries are the neighbouring-month cells and take light_black; days of the
            // shown month take #aaaaaa unless a matching check-in below overrides the color.
            if (list.get(position).contains("GREY")) {
                gridcell.setTextColor(_context.getResources().getColor(R.color.light_black));
            }else {
                gridcell.setTextColor(Color.parseColor("#aaaaaa"));
            }

            // Every check-in is compared with no early exit, so a date listed more than once is
            // simply filled again.
            for(int i=0;i<selectedGoalResponse.getData().size();i++) {
                response_date = selectedGoalResponse.getData().get(i).getCheckinDate();
                Date all_date= new SimpleDateFormat("yyyy-MM-dd", Locale.US).parse(response_date);

                if (all_date.compareTo(selected_date)==0) {
                    gridcell.setBackgroundResource(R.drawable.bg_filled);
                    gridcell.setBackgroundTintList(ColorStateList.valueOf(Color.parseColor(Utility.getInstance().getUISettings().getArticles().getArticle_templates_detail_page().getBottom_button().getBgcolor())));
                    // -1 is the ARGB int 0xFFFFFFFF, opaque white, used for the text on the filled
                    // background.
                    gridcell.setTextColor(-1);
                    gridcell.setText(theday);
                    cross.setVisibility(View.GONE);
                }
            }
        }catch(Exception e) {
            e.printStackTrace();
        }

        // The tag carries the cell's date as day-Month-year, the same parts split from the list
        // entry.
        gridcell.setTag(theday + "-" + themonth + "-" + theyear);
        return row;
    }

    public int getCurrentDayOfMonth() {
        return currentDayOfMonth;
    }

    private void setCurrentDayOfMonth(int currentDayOfMonth) {
        this.currentDayOfMonth = currentDayOfMonth;
    }

    public void setCurrentWeekDay(int currentWeekDay) {
        this.currentWeekDay = currentWeekDay;
    }

    /**
     * Converts a full English month name to two digits, for example March to 03, using Locale.US
     * so the names written from the months array parse regardless of device language.
     */
    public String getmonth_number(String month) {
        SimpleDateFormat outFormat = new SimpleDateFormat("MM", Locale.US);
        SimpleDateFormat inFormat = new SimpleDateFormat( "MMMM", Locale.US );
        try {
            result = outFormat.format( inFormat.parse(month) );}
        catch (ParseException e) {
            e.printStackTrace();

        }return result;
    }

    /**
     * Maps a three-letter English weekday, ignoring case, to 1 for Mon through 7 for Sun; any
     * other input returns the value stored by the previous call, which starts as null.
     */
    public String getweeknumber(String weekday) {
        if (weekday.equalsIgnoreCase("Mon")) {
            day_frequency="1";
        } else if (weekday.equalsIgnoreCase("Tue")) {
            day_frequency="2";
        } else if (weekday.equalsIgnoreCase("Wed")) {
            day_frequency="3";
        } else if (weekday.equalsIgnoreCase("Thu")) {
            day_frequency="4";
        } else if (weekday.equalsIgnoreCase("Fri")) {
            day_frequency="5";
        } else if (weekday.equalsIgnoreCase("Sat")) {
            day_frequency="6";
        } else if (weekday.equalsIgnoreCase("Sun")) {
            day_frequency="7";
        } return day_frequency;
    }

    @Override
    public void onClick(View v) {

    }
}
