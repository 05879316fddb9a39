/*
 * Shows a goal's performance screen: a carousel of goals, a month calendar grid and four charts.
 * onCreateView binds the views, creates the presenter, fills the carousel from the fragment
 * arguments and requests the all-goal series, which the presenter returns through
 * onSuccess(AllGoalResponse). When the carousel settles on a goal, a selected-goal request starts;
 * its response draws the day, time and history charts and rebuilds the calendar. The fields month,
 * year and _calendar hold the displayed month and are shared by the arrow clicks, the swipes and a
 * "goalCalender" EventBus message. setCalender creates _calendar, the grid and the header, so it
 * has to run before any month navigation.
 */
package com.TelleVan.TelleVanWithTroyBroussard.view.fragment;

import android.graphics.Color;
import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.format.DateFormat;
import android.text.style.RelativeSizeSpan;
import android.text.style.SuperscriptSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.widget.NestedScrollView;
import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.TelleVan.TelleVanWithTroyBroussard.R;
import com.TelleVan.TelleVanWithTroyBroussard.adapter.AdapterGoalDiscrete;
import com.TelleVan.TelleVanWithTroyBroussard.adapter.GoalCalendarAdapter;
import com.TelleVan.TelleVanWithTroyBroussard.helper.MessageEvent;
import com.TelleVan.TelleVanWithTroyBroussard.presenters.goalperformance.GoalPerformancePresenter;
import com.TelleVan.TelleVanWithTroyBroussard.presenters.goalperformance.GoalPerformancePresenterImplt;
import com.TelleVan.TelleVanWithTroyBroussard.presenters.goalperformance.GoalPerformanceView;
import com.TelleVan.TelleVanWithTroyBroussard.response.goalperformance.AllGoalResponse;
import com.TelleVan.TelleVanWithTroyBroussard.response.goalperformance.SelectedGoalResponse;
import com.TelleVan.TelleVanWithTroyBroussard.response.logindata.HomeListBean;
import com.TelleVan.TelleVanWithTroyBroussard.response.splash.splashdata.Course;
import com.TelleVan.TelleVanWithTroyBroussard.utils.Constant;
import com.TelleVan.TelleVanWithTroyBroussard.utils.DiscreteScrollViewOptions;
import com.TelleVan.TelleVanWithTroyBroussard.utils.OnSwipeTouchListener;
import com.TelleVan.TelleVanWithTroyBroussard.utils.ProgressDialog;
import com.TelleVan.TelleVanWithTroyBroussard.utils.Utility;
import com.TelleVan.TelleVanWithTroyBroussard.view.activity.GoalActivity;
import com.daimajia.swipe.SwipeLayout;
import com.github.mikephil.charting.charts.BarChart;
import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.BarDataSet;
import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.formatter.IndexAxisValueFormatter;
import com.github.mikephil.charting.formatter.ValueFormatter;
import com.yarolegovich.discretescrollview.DiscreteScrollView;
import com.yarolegovich.discretescrollview.transform.ScaleTransformer;

import java.math.BigDecimal;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Acts as the screen's view for the presenter, as the click listener for the month arrows, and as
 * both scroll-state and item-change listener for the goal carousel.
 */
public class GoalPerformanceFragment extends Fragment implements DiscreteScrollView.ScrollStateChangeListener<AdapterGoalDiscrete.RecyclerViewHolder>,
        DiscreteScrollView.OnItemChangedListener<AdapterGoalDiscrete.RecyclerViewHolder>, View.OnClickListener, GoalPerformanceView {
    /**
     * Pattern for the month header: the full month name followed by the four-digit year.
     */
    private static final String dateTemplate = "MMMM yyyy";
    /**
     * Root view inflated in onCreateView, kept so that setCalender can be called later from the
     * network and EventBus callbacks.
     */
    View v;
    AdapterGoalDiscrete adapterGoalDiscrete;
    @BindView(R.id.discreteView)
    DiscreteScrollView discreteView;
    private ImageView prevMonth;
    private TextView currentMonth;

    private  ImageView nextMonth;
    private GridView calendarView;
    private GoalCalendarAdapter adapter;
    /**
     * Calendar behind the displayed month; it is created in setCalender and moved by
     * setGridCellAdapterToDate.
     */
    private Calendar _calendar;
    /**
     * month is 1-based (1 to 12), unlike Calendar.MONTH, which counts from 0; year is the full
     * year number.
     */
    private int month, year;
    @BindView(R.id.timeChart)
    BarChart timeChart;
    @BindView(R.id.allGoalChart)
    LineChart allGoalChart;
    @BindView(R.id.dayChart)
    LineChart dayChart;
    @BindView(R.id.goalHistoryChart)
    LineChart goalHistoryChart;
    @BindView(R.id.view1)
    View view1;
    @BindView(R.id.view2)
    View view2;
    String getCreatedAt;
    @BindView(R.id.calender)
    SwipeLayout calender;
    @BindView(R.id.main_view)
    NestedScrollView main_view;
    /**
     * UI settings for the module, read in setCalender for the month header's text colour.
     */
    Course.Module moduleUIbean;

    GoalPerformancePresenter goalPerformancePresenter;


    /**
     * The goal record from the "goal_data" argument; its id goes into both presenter requests and
     * its border colour tints view1 and view2.
     */
    HomeListBean.HomeList homeList;
    /**
     * Goals from the "goalList" argument, in the same order as the carousel, so a carousel
     * position indexes straight into this list.
     */
    List<HomeListBean.HomeList.Goal> goalList;


    /**
     * Latest selected-goal response, null until the first successful load; each new
     * GoalCalendarAdapter receives it and the three per-goal charts read from it.
     */
    SelectedGoalResponse selectedGoalResponse;
    AllGoalResponse allGoalResponse;
    @BindView(R.id.tv_allHabit)
    TextView tv_allHabit;
    @BindView(R.id.tv_day)
    TextView tv_day;
    @BindView(R.id.tv_time)
    TextView tv_time;
    @BindView(R.id.lbl_goalhistory)
    TextView lbl_goalhistory;
    /**
     * Returns a fragment with no arguments, so the caller has to set "goalList" and "goal_data"
     * before its view is created, because setUi and getGoalChartData read homeList.
     */
    public static GoalPerformanceFragment newInstance() {
        return new GoalPerformanceFragment();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        v = inflater.inflate(R.layout.fragment_goal_performance, container, false);
        ButterKnife.bind(this,v);
        goalPerformancePresenter = new GoalPerformancePresenterImplt(this);
        setUi();
        getGoalChartData();

        // Swiping left on the calendar goes to the next month and swiping right goes back, the
        // same as the arrow buttons.
        calender.setOnTouchListener(new OnSwipeTouchListener(getActivity()) {
            @Override
            public void onSwipeLeft() {
                super.onSwipeLeft();
                nextMonthClicked();
            }
            @Override
            public void onSwipeRight() {
                super.onSwipeRight();
                previousMonthClicked();
            }

        });
        return  v;
    }

    /**
     * Resets the calendar to today's month each time it is called. For example, a Calendar.MONTH
     * of 2 gives month 3. It then wires the arrows, styles the header and gives the grid a fresh
     * adapter built with the current selectedGoalResponse.
     */
    public void setCalender(View v) {
        _calendar = Calendar.getInstance(Locale.getDefault());
        month = _calendar.get(Calendar.MONTH) + 1;
        year = _calendar.get(Calendar.YEAR);
        prevMonth = (ImageView) v.findViewById(R.id.prevMonth);
        prevMonth.setOnClickListener(this);
        currentMonth = (TextView) v.findViewById(R.id.currentMonth);
        currentMonth.setText(DateFormat.format(dateTemplate, _calendar.getTime()));
        nextMonth = (ImageView) v.findViewById(R.id.nextMonth);
        nextMonth.setOnClickListener(this);
        calendarView = (GridView) v.findViewById(R.id.calendar);
        moduleUIbean = Utility.getInstance().getUISettings().getCourse().getModule();
        Utility.getInstance().setTitleUI(getActivity(), currentMonth, true, true, true);
        Utility.getInstance().setTextViewUI(getActivity(), currentMonth, Utility.getInstance().getGeneralSettings().getGeneral_fontsize().getMedium(), moduleUIbean.getOverview_text().getTxtcolorHex(), Utility.getInstance().getGeneralSettings().getGeneral_font().getFontstyle());

        // The adapter is built only while the fragment is attached; otherwise the previous
        // adapter, if there is one, stays in place.
        if (getActivity() != null) {
            adapter = new GoalCalendarAdapter(getActivity(), R.id.calendar_day_gridcell, month, year,currentMonth.getText().toString(),selectedGoalResponse);
        }
        if (adapter != null) {
            adapter.notifyDataSetChanged();
            calendarView.setAdapter(adapter);
        }

    }

    /**
     * Casts the host to GoalActivity to show its menu, set the calendar icon and set the title,
     * then reads the goal list and goal record from the arguments.
     */
    private void setUi(){
        ((GoalActivity)getActivity()).rv_menu.setVisibility(View.VISIBLE);
        ((GoalActivity)getActivity()).iv_right.setImageDrawable(getResources().getDrawable(R.drawable.calander_image));
        ((GoalActivity)getActivity()).tv_title.setText("Performance Stats");

        if (getArguments() != null) {
            goalList = (List<HomeListBean.HomeList.Goal>) getArguments().getSerializable("goalList");
            homeList = (HomeListBean.HomeList) getArguments().getSerializable("goal_data");
        }

        // All four labels use the top button background colour from the article UI settings.
        tv_day.setTextColor(Color.parseColor(Utility.getInstance().getUISettings().getArticles().getArticle_templates_detail_page().getTop_button().getBgcolor()));
        tv_time.setTextColor(Color.parseColor(Utility.getInstance().getUISettings().getArticles().getArticle_templates_detail_page().getTop_button().getBgcolor()));
        tv_allHabit.setTextColor(Color.parseColor(Utility.getInstance().getUISettings().getArticles().getArticle_templates_detail_page().getTop_button().getBgcolor()));
        lbl_goalhistory.setTextColor(Color.parseColor(Utility.getInstance().getUISettings().getArticles().getArticle_templates_detail_page().getTop_button().getBgcolor()));

        // The border colour is prefixed with "#" because Color.parseColor needs a leading hash.
        view1.setBackgroundColor(Color.parseColor("#"+homeList.getSquareBorderColor()));
        view2.setBackgroundColor(Color.parseColor("#"+homeList.getSquareBorderColor()));

        adapterGoalDiscrete = new AdapterGoalDiscrete(getActivity(), goalList, homeList);
        discreteView.setAdapter(adapterGoalDiscrete);
        discreteView.setSlideOnFling(true);
        discreteView.setItemTransitionTimeMillis(DiscreteScrollViewOptions.getTransitionTime());
        discreteView.addOnItemChangedListener(this);
        discreteView.addScrollStateChangeListener(this);
        // The centred goal is shown at full size and its neighbours shrink down to 60% as they
        // move away.
        discreteView.setItemTransformer(new ScaleTransformer.Builder()
                .setMinScale(0.6f)
                .setMaxScale(1f)
                .build());


    }

    /**
     * Asks for the all-goal series as of today's date; the result arrives in
     * onSuccess(AllGoalResponse).
     */
    private void getGoalChartData(){
        goalPerformancePresenter.allGoal(homeList.getId(),Constant.getInstance().getAppID(),getTodayDateString(),Constant.getInstance().getUserID());
    }

    /**
     * Formats today as zero-padded year-month-day, with four, two and two digits, using the
     * default locale.
     */
    private String getTodayDateString() {
        return new SimpleDateFormat("yyyy-MM-dd").format(Calendar.getInstance().getTime());
    }


    @Override
    public void onClick(View v) {
        // Each arrow is checked separately; the two arrows are different views, so only one branch
        // can run per click.
        if (v == prevMonth) {
            previousMonthClicked();
        }
        if (v == nextMonth) {
            nextMonthClicked();
        }

    }


    /**
     * Steps back one month and wraps at January: month 1 of year Y becomes month 12 of year Y-1,
     * and month 5 becomes month 4.
     */
    public void previousMonthClicked() {

        int currentMonth = month;
        if (currentMonth <= 1) {
            month = 12;
            year--;
        } else {
            month = currentMonth - 1;
        }
        setGridCellAdapterToDate(month, year);

    }


    /**
     * Steps forward one month and wraps at December. Since month stays within 1 to 12, the test ">
     * 11" matches only 12, which becomes month 1 of the next year.
     */
    public void nextMonthClicked() {

        int currentMonth = month;
        if (currentMonth > 11) {
            month = 1;
            year++;
        } else {
            month = currentMonth + 1;
        }
        setGridCellAdapterToDate(month, year);

    }

    private void setGridCellAdapterToDate(int month, int year) {
            // Converts the 1-based month back to Calendar's 0-based month and keeps the current
            // day of the month, capped at the last day of the new month.
            int day = _calendar.get(Calendar.DAY_OF_MONTH);
            // The day is set to 1 first so that getActualMaximum measures the target month.
            // Setting day 31 straight away would make the lenient Calendar roll into the month
            // after, so day 31 in a 30-day month would become day 1 of the next month.
            _calendar.set(year, month - 1, 1);
            _calendar.set(Calendar.DAY_OF_MONTH, Math.min(day, _calendar.getActualMaximum(Calendar.DAY_OF_MONTH)));
            currentMonth.setText(DateFormat.format(dateTemplate, _calendar.getTime()));
            // A new adapter is created for each month rather than updating the old one, and it
            // takes the header text as well as the numeric month and year.
            if (getActivity() != null) {
                adapter = new GoalCalendarAdapter(getActivity(), R.id.calendar_day_gridcell, month, year,currentMonth.getText().toString(),selectedGoalResponse);
            }

        // Putting the new adapter on the grid replaces the previous month's cells.
        adapter.notifyDataSetChanged();
        calendarView.setAdapter(adapter);
    }

    /**
     * Holder that was centred while the carousel was last moving: onScrollStart clears it, each
     * onScroll sets it, and onScrollEnd shows its text again.
     */
    AdapterGoalDiscrete.RecyclerViewHolder oldrecyclerViewHolder;
    @Override
    public void onCurrentItemChanged(AdapterGoalDiscrete.RecyclerViewHolder viewHolder, int adapterPosition) {
        viewHolder.hideText();
        getDataForSelectedDate(adapterPosition);

    }

    @Override
    public void onScrollStart(AdapterGoalDiscrete.RecyclerViewHolder currentItemHolder, int position) {
        oldrecyclerViewHolder = null;
    }

    /**
     * The previous card's text comes back only if onScroll ran during this scroll; a scroll that
     * starts and ends without movement leaves the holder null.
     */
    @Override
    public void onScrollEnd(AdapterGoalDiscrete.RecyclerViewHolder currentItemHolder, int position) {
        if(oldrecyclerViewHolder!=null){
            oldrecyclerViewHolder.showText();
        }
    }

    @Override
    public void onScroll(float scrollProgress, int currentPosition, int newPosition, AdapterGoalDiscrete.RecyclerViewHolder currentHolder, AdapterGoalDiscrete.RecyclerViewHolder newCurrent) {
        oldrecyclerViewHolder = currentHolder;
    }

    /**
     * Index into goalList of the goal whose data was last requested; when the response arrives,
     * setDayChart and setGoalHistory read that goal's type through it.
     */
    int selectedPosition;


    /**
     * Shows the progress dialog, which onSuccess(SelectedGoalResponse) or onError dismisses. The
     * goal id is turned into a String by joining it to an empty string.
     */
    private void getDataForSelectedDate(int position) {
        selectedPosition = position;
        ProgressDialog.showDialog(getActivity());
        goalPerformancePresenter.selectedGoal(homeList.getId(),""+goalList.get(position).getGoalId(),Constant.getInstance().getAppID(),Constant.getInstance().getUserID());

    }

    /**
     * The isRegistered check stops a second registration when onStart runs again, because EventBus
     * throws if a subscriber registers twice.
     */
    @Override
    public void onStart() {
        super.onStart();
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    /**
     * Unregisters when the fragment is destroyed.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }



    /**
     * The presenter's progress hooks do nothing here, because this fragment shows and dismisses
     * ProgressDialog itself.
     */
    @Override
    public void showProgress() {

    }

    @Override
    public void hideProgress() {

    }

    /**
     * The dialog is dismissed first so that it does not stay open after a failure; the toast is
     * shown only while attached and only when there is a message.
     */
    @Override
    public void onError(String msg) {
        ProgressDialog.dismissDialog(getActivity());
        if (getActivity() != null && msg != null) {
            Toast.makeText(getActivity(), msg, Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Delivered on the main thread. Any message containing "goalCalender" rebuilds the calendar at
     * today's month, and the event is removed from the sticky store so that a later registration
     * does not receive it again.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(MessageEvent event) {
        if (event.message.contains("goalCalender")) {
            EventBus.getDefault().removeStickyEvent(event);
            setCalender(v);

        }

    }



    /**
     * A non-null response is stored, the main content is shown, the calendar is rebuilt with the
     * new data, and then the three per-goal charts are drawn. A null response only closes the
     * dialog.
     */
    @Override
    public void onSuccess(SelectedGoalResponse response) {
        ProgressDialog.dismissDialog(getActivity());
        if(response!=null){
            selectedGoalResponse = response;
            main_view.setVisibility(View.VISIBLE);
            setCalender(v);
            setData();
        }
    }

    /**
     * The response is stored in every case, but the chart is drawn only when the status is 1 and
     * the data list is present.
     */
    @Override
    public void onSuccess(AllGoalResponse response) {

        if(response!=null) {
            allGoalResponse = response;
            if (response.getStatus() == 1) {
                if (response.getData() != null) {
                    setAllGoalChart();
                }
            }
        }
    }

    /**
     * Each value in the list becomes a point, with its index as x. The points are drawn as a
     * smooth, filled curve in the theme colour, with the x-axis hidden and the left axis starting
     * at 0.
     */
    private void setAllGoalChart(){

        ArrayList<Entry> values = new ArrayList<>();
        for (int i = 0; i < allGoalResponse.getData().size(); i++) {
            values.add(new Entry(i, allGoalResponse.getData().get(i)));
        }

        LineDataSet set1;
        set1 = new LineDataSet(values, "");
        set1.setMode(LineDataSet.Mode.CUBIC_BEZIER);
        set1.setDrawFilled(true);
        set1.setDrawCircles(false);
        set1.setDrawValues(false);
        set1.setFillAlpha(255);
        set1.setHighlightEnabled(false);
        set1.setFillColor(Color.parseColor(Utility.getInstance().getUISettings().getArticles().getArticle_templates_detail_page().getTop_button().getBgcolor()));
        set1.setColor(Color.parseColor(Utility.getInstance().getUISettings().getArticles().getArticle_templates_detail_page().getTop_button().getBgcolor()));

        LineData data = new LineData();
        data.addDataSet(set1);
         allGoalChart.setData(data);
        allGoalChart.setScaleEnabled(false);
        allGoalChart.animateX(700);
        allGoalChart.getDescription().setEnabled(false);
        allGoalChart.getXAxis().setDrawLabels(false);
        allGoalChart.getXAxis().setEnabled(false);
        allGoalChart.setDrawGridBackground(false);
        allGoalChart.getAxisLeft().setEnabled(true);
        allGoalChart.getAxisRight().setEnabled(false);
        allGoalChart.getAxisLeft().setAxisMinimum(0);
        allGoalChart.getXAxis().setDrawAxisLine(false);
        allGoalChart.getXAxis().setDrawGridLines(false);
        allGoalChart.getAxisLeft().setDrawGridLines(true);
        allGoalChart.getLegend().setEnabled(false);
        allGoalChart.getAxisLeft().setGranularityEnabled(true);



    }

    /**
     * All three charts read selectedGoalResponse and selectedPosition, so both have to be set
     * before this runs.
     */
    private void setData(){
        setDayChart();
        setTimeChart();
        setGoalHistory();
    }
    /**
     * Draws two lines per monthly entry, with the entry index as x: the achieved values as a
     * filled line in the theme colour and the targets as a thick line in line_color.
     */
    private void setGoalHistory(){

        ArrayList<Entry> values = new ArrayList<>();

        ArrayList<Entry> values1 = new ArrayList<>();
        List<Integer> colors = new ArrayList<>();
        List<Integer> colors_ = new ArrayList<>();
        for (int i = 0; i < selectedGoalResponse.getMonthlyGraph().size(); i++) {
            // For goal type 2 the monthly strings hold seconds, which become hours as the hour
            // count plus the minute count divided by 60. For example, 1 hour and 30 minutes gives
            // 1.5. Other goal types are plotted as parsed.
            if(goalList.get(selectedPosition).getGoalType().equals(2)){
                float achieved = Float.parseFloat(selectedGoalResponse.getMonthlyGraph().get(i).getGoalAchieve());
                float target = Float.parseFloat(selectedGoalResponse.getMonthlyGraph().get(i).getGoalTarget());
                int achievedSeconds = (int) achieved;
                int targetSeconds = (int) target;
                float achievedHours = (float) (Utility.getInstance().getHoursFromSeconds(achievedSeconds) + Utility.getInstance().getMinutesFromSeconds(achievedSeconds) / 60.0);
                float targetHours = (float) (Utility.getInstance().getHoursFromSeconds(targetSeconds) + Utility.getInstance().getMinutesFromSeconds(targetSeconds) / 60.0);

                values.add(new Entry(i, achievedHours));
                values1.add(new Entry(i, targetHours));
            }else{
                values.add(new Entry(i, Float.parseFloat(selectedGoalResponse.getMonthlyGraph().get(i).getGoalAchieve())));
                values1.add(new Entry(i,Float.parseFloat(selectedGoalResponse.getMonthlyGraph().get(i).getGoalTarget())));
            }

            // Each target point gets a transparent value text colour, which is later applied to
            // set2.
            colors.add(getResources().getColor(R.color.transparent));
            if(values.get(i).getY()==0.0f){
                colors_.add(getResources().getColor(R.color.transparent));
            }else{
                colors_.add(getResources().getColor(R.color.black));
            }
        }
        // Labels are matched to entries by index, so entry 0 is January; an entry at index 12 or
        // higher has no month name.
        ArrayList<String> labels = new ArrayList<>();
        labels.add("January");
        labels.add("February");
        labels.add("March");
        labels.add("April");
        labels.add("May");
        labels.add("June");
        labels.add("July");
        labels.add("August");
        labels.add("September");
        labels.add("October");
        labels.add("November");
        labels.add("December");
        LineDataSet set1;
        LineDataSet set2;
        set1 = new LineDataSet(values, "");
        set2 = new LineDataSet(values1, "");
        set1.setMode(LineDataSet.Mode.LINEAR);
        set1.setDrawFilled(true);
        set1.setDrawCircles(false);
        set1.setDrawValues(false);
        set1.setFillAlpha(255);
        set1.setHighlightEnabled(false);
        set1.setFillColor(Color.parseColor(Utility.getInstance().getUISettings().getArticles().getArticle_templates_detail_page().getTop_button().getBgcolor()));
        set1.setColor(Color.parseColor(Utility.getInstance().getUISettings().getArticles().getArticle_templates_detail_page().getTop_button().getBgcolor()));


        set2.setValueTextColors(colors);
        set2.setMode(LineDataSet.Mode.LINEAR);
        set2.setDrawCircles(false);
        set2.setFillAlpha(0);
        set2.setFillColor(getResources().getColor(R.color.transparent));
        set2.setColor(getResources().getColor(R.color.line_color));
        set2.setDrawFilled(true);
        set2.setLineWidth(5);

        LineData data = new LineData();
        data.addDataSet(set1);
        data.addDataSet(set2);
        goalHistoryChart.setScaleEnabled(false);
        goalHistoryChart.animateX(700);
        goalHistoryChart.getDescription().setEnabled(false);
        goalHistoryChart.setDrawGridBackground(false);
        goalHistoryChart.getAxisRight().setEnabled(false);
        goalHistoryChart.getLegend().setEnabled(false);
        goalHistoryChart.getXAxis().setDrawLabels(true);
        goalHistoryChart.getXAxis().setEnabled(true);
        goalHistoryChart.getXAxis().setValueFormatter(new IndexAxisValueFormatter(labels));
        goalHistoryChart.getXAxis().setPosition(XAxis.XAxisPosition.BOTTOM);
        goalHistoryChart.getXAxis().setDrawGridLines(false);
        goalHistoryChart.getAxisLeft().setEnabled(true);
        goalHistoryChart.getAxisLeft().setAxisMinimum(0);
        goalHistoryChart.getAxisLeft().setDrawGridLines(true);
        goalHistoryChart.getAxisLeft().setGranularityEnabled(true);
        // The axis top is the highest achieved or target value.
        goalHistoryChart.getAxisLeft().setAxisMaximum(Math.max(set1.getYMax(), set2.getYMax()));
        // The left axis shows short labels such as "2k" through YAxisValueFormatter.
        goalHistoryChart.getAxisLeft().setValueFormatter(new YAxisValueFormatter());
        // The data is set after the axes have been configured.
        goalHistoryChart.setData(data);
    }

    /**
     * Rounds half-up through the float's decimal string rather than its binary value. For example,
     * 1.25f to one place gives "1.25", which becomes 1.3, and 1.04f gives 1.0.
     */
    public static float round(float d, int decimalPlace) {

        BigDecimal bd = new BigDecimal(Float.toString(d));
        bd = bd.setScale(decimalPlace, BigDecimal.ROUND_HALF_UP);
        return bd.floatValue();
    }

    /**
     * Each value in the time graph becomes a bar, with its index as x, and the bars are drawn in
     * the theme colour with the left axis starting at 0.
     */
    private void setTimeChart(){

            ArrayList<BarEntry> values = new ArrayList<>();
            for (int i = 0; i < selectedGoalResponse.getTimeGraph().size(); i++) {
                values.add(new BarEntry(i, selectedGoalResponse.getTimeGraph().get(i)));
            }

            // Eight labels are matched to bars by index; any bar past the eighth has no label.
            ArrayList<String> labels = new ArrayList<>();
            labels.add("6");
            labels.add("9");
            labels.add("12");
            labels.add("3");
            labels.add("6");
            labels.add("9");
            labels.add("0");
            labels.add("3");

            BarDataSet set1 = new BarDataSet(values, "");
            set1.setHighlightEnabled(false);
            set1.setColor(Color.parseColor(Utility.getInstance().getUISettings().getArticles().getArticle_templates_detail_page().getTop_button().getBgcolor()));
            set1.setDrawValues(false);

            BarData data = new BarData(set1);
            timeChart.setData(data);
            timeChart.setScaleEnabled(false);
            timeChart.animateX(700);
            timeChart.getXAxis().setDrawLabels(true);
            timeChart.getXAxis().setEnabled(true);
            timeChart.setDrawGridBackground(false);
            timeChart.getAxisLeft().setEnabled(true);
            timeChart.getAxisRight().setEnabled(false);
            timeChart.getAxisLeft().setAxisMinimum(0);
            timeChart.getXAxis().setDrawAxisLine(false);
            timeChart.getXAxis().setDrawGridLines(false);
            timeChart.getAxisLeft().setDrawGridLines(true);
            timeChart.getAxisLeft().setGridColor(Color.GRAY);
            timeChart.getLegend().setEnabled(false);
            timeChart.getDescription().setEnabled(false);
            timeChart.setHighlightFullBarEnabled(false);
            timeChart.getXAxis().setPosition(XAxis.XAxisPosition.BOTTOM);
            timeChart.getXAxis().setValueFormatter(new IndexAxisValueFormatter(labels));
            timeChart.getAxisLeft().setGranularityEnabled(true);


    }
    /**
     * Each day value becomes a point on a filled line, and index 0 to 6 is labelled S, M, T, W, T,
     * F, S.
     */
    private void setDayChart(){

            ArrayList<Entry> values = new ArrayList<>();
            for (int i = 0; i < selectedGoalResponse.getDayGraph().size(); i++) {
                if(goalList.get(selectedPosition).getGoalType().equals(2)){
                    // For goal type 2 the value is read as seconds and turned into hours in the
                    // same way as in setGoalHistory; other types are plotted directly.
                    float value = Float.parseFloat(""+ String.valueOf(selectedGoalResponse.getDayGraph().get(i)));
                    int seconds = (int) value;
                    float hours = (float) (Utility.getInstance().getHoursFromSeconds(seconds) + Utility.getInstance().getMinutesFromSeconds(seconds) / 60.0);
                    values.add(new Entry(i, hours));
                }else{
                    values.add(new Entry(i, selectedGoalResponse.getDayGraph().get(i)));
                }
            }
        ArrayList<String> labels = new ArrayList<>();
        labels.add("S");
        labels.add("M");
        labels.add("T");
        labels.add("W");
        labels.add("T");
        labels.add("F");
        labels.add("S");
        LineDataSet set1;
        set1 = new LineDataSet(values, "");
        set1.setMode(LineDataSet.Mode.LINEAR);
        set1.setDrawFilled(true);
        set1.setDrawCircles(false);
        set1.setDrawValues(false);
        set1.setFillAlpha(255);
        set1.setHighlightEnabled(false);
        set1.setFillColor(Color.parseColor(Utility.getInstance().getUISettings().getArticles().getArticle_templates_detail_page().getTop_button().getBgcolor()));
        set1.setColor(Color.parseColor(Utility.getInstance().getUISettings().getArticles().getArticle_templates_detail_page().getTop_button().getBgcolor()));

        LineData data = new LineData();
        data.addDataSet(set1);
        dayChart.setData(data);
        dayChart.setScaleEnabled(false);
        dayChart.animateX(700);
        dayChart.getDescription().setEnabled(false);
        dayChart.getXAxis().setDrawLabels(true);
        dayChart.getXAxis().setEnabled(true);
        dayChart.setDrawGridBackground(false);
        dayChart.getAxisLeft().setEnabled(true);
        dayChart.getAxisRight().setEnabled(false);
        dayChart.getAxisLeft().setAxisMinimum(0);
        dayChart.getXAxis().setDrawAxisLine(false);
        dayChart.getXAxis().setDrawGridLines(false);
        dayChart.getXAxis().setGridColor(Color.GRAY);
        dayChart.getAxisLeft().setDrawGridLines(true);
        dayChart.getLegend().setEnabled(false);
        dayChart.getXAxis().setPosition(XAxis.XAxisPosition.BOTTOM);
        dayChart.getXAxis().setValueFormatter(new IndexAxisValueFormatter(labels));
        // The axis top is the largest day value, so the highest point touches the top of the
        // chart.
        dayChart.getAxisLeft().setAxisMaximum(set1.getYMax());
        dayChart.getAxisLeft().setValueFormatter(new YAxisValueFormatter());
        dayChart.getAxisLeft().setGranularityEnabled(true);

    }

    /**
     * Shortens axis values. Below 1000 the value is truncated to an integer, so 999.7 gives "999".
     * From 1000 up to a million it is truncated to whole thousands plus "k", so 2500 gives "2k".
     * From a million upward it is rounded half-up to one decimal plus "m", so 2,450,000 gives
     * 2.45, which becomes "2.5m".
     */
    public class YAxisValueFormatter extends ValueFormatter {

        @Override
        public String getFormattedValue(float value) {
            if (value < 1000.0f) {
                return "" + (int) value;
            } else if (value >= 1000000.0f) {
                String s = round(value / 1000000.0f, 1) + "m";
                SpannableStringBuilder cs = new SpannableStringBuilder(s);
                cs.setSpan(new SuperscriptSpan(), s.indexOf("m"), s.indexOf("m") + 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                cs.setSpan(new RelativeSizeSpan(0.4f), s.indexOf("m"), s.indexOf("m") + 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                return cs.toString();
            } else {
                String s = ((int) value / 1000) + "k";
                SpannableStringBuilder cs = new SpannableStringBuilder(s);
                cs.setSpan(new SuperscriptSpan(), s.indexOf("k"), s.indexOf("k") + 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                cs.setSpan(new RelativeSizeSpan(0.4f), s.indexOf("k"), s.indexOf("k") + 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                return cs.toString();
            }
        }


    }
}
