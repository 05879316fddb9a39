/*
 * Shows statistics for a list of habits picked from a swipeable carousel: counts, percentages, a
 * progress bar, a weekday line chart, a bar chart, an overall line chart and a month calendar.
 * onCreateView runs setUi, which builds the presenter, reads the habits from the arguments and
 * fills the carousel, then requests the all-habit record, whose onSuccess draws habitChart. When
 * the carousel settles on an item, getDataForSelectedDate requests that habit's data, and its
 * onSuccess reveals main_view, rebuilds the calendar and fills the stats and charts. Arrow clicks,
 * swipes and an EventBus message move or reset the calendar's month.
 */
package com.TelleVan.TelleVanWithTroyBroussard.view.fragment;

import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.LayerDrawable;
import android.os.Bundle;
import android.text.format.DateFormat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.TelleVan.TelleVanWithTroyBroussard.R;
import com.TelleVan.TelleVanWithTroyBroussard.adapter.AdapterDiscrete;
import com.TelleVan.TelleVanWithTroyBroussard.adapter.CalendarAdapter;
import com.TelleVan.TelleVanWithTroyBroussard.helper.MessageEvent;
import com.TelleVan.TelleVanWithTroyBroussard.presenters.performance.PerformancePresenter;
import com.TelleVan.TelleVanWithTroyBroussard.presenters.performance.PerformancePresenterImplt;
import com.TelleVan.TelleVanWithTroyBroussard.presenters.performance.PerformanceView;
import com.TelleVan.TelleVanWithTroyBroussard.response.logindata.HomeListBean;
import com.TelleVan.TelleVanWithTroyBroussard.response.performance.AllHabitRecordResponse;
import com.TelleVan.TelleVanWithTroyBroussard.response.performance.SelectedHabitResponse;
import com.TelleVan.TelleVanWithTroyBroussard.response.splash.splashdata.Course;
import com.TelleVan.TelleVanWithTroyBroussard.utils.Constant;
import com.TelleVan.TelleVanWithTroyBroussard.utils.DiscreteScrollViewOptions;
import com.TelleVan.TelleVanWithTroyBroussard.utils.OnSwipeTouchListener;
import com.TelleVan.TelleVanWithTroyBroussard.utils.ProgressDialog;
import com.TelleVan.TelleVanWithTroyBroussard.utils.Utility;
import com.TelleVan.TelleVanWithTroyBroussard.view.activity.HabitActivity;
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
import com.yarolegovich.discretescrollview.DiscreteScrollView;
import com.yarolegovich.discretescrollview.transform.ScaleTransformer;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Description: This is Performance fragment class for showing Performance data
 */
public class PerformanceFragment extends Fragment implements DiscreteScrollView.ScrollStateChangeListener<AdapterDiscrete.RecyclerViewHolder>, DiscreteScrollView.OnItemChangedListener<AdapterDiscrete.RecyclerViewHolder>, PerformanceView, View.OnClickListener {

    View view;
    /**
     * Created in setUi, which must run before any request is made; its callbacks come back through
     * the PerformanceView methods below.
     */
    PerformancePresenter performancePresenter;
    @BindView(R.id.discreteView)
    DiscreteScrollView discreteView;
    AdapterDiscrete adapterDiscrete;
    @BindView(R.id.progress)
    ProgressBar progress;
    @BindView(R.id.lbl_week_percentage)
    TextView lbl_week_percentage;
    @BindView(R.id.tv_week_percentage)
    TextView tv_week_percentage;
    @BindView(R.id.lbl_month_percentage)
    TextView lbl_month_percentage;
    @BindView(R.id.tv_month_percentage)
    TextView tv_month_percentage;
    @BindView(R.id.lbl_all_time)
    TextView lbl_all_time;
    @BindView(R.id.tv_all_time)
    TextView tv_all_time;
    @BindView(R.id.lbl_current)
    TextView lbl_current;
    @BindView(R.id.tv_current)
    TextView tv_current;
    @BindView(R.id.lbl_best)
    TextView lbl_best;
    @BindView(R.id.tv_best)
    TextView tv_best;
    @BindView(R.id.timeChart)
    BarChart timeChart;
    @BindView(R.id.habitChart)
    LineChart habitChart;
    @BindView(R.id.dayChart)
    LineChart dayChart;
    @BindView(R.id.view1)
    View view1;
    @BindView(R.id.view2)
    View view2;
    @BindView(R.id.tv_day)
    TextView tv_day;
    @BindView(R.id.tv_time)
    TextView tv_time;
    @BindView(R.id.tv_allHabit)
    TextView tv_allHabit;
    /**
     * Set only by the all-habit onSuccess and read by setHabitChart.
     */
    AllHabitRecordResponse allHabitRecordResponse;
    /**
     * Latest per-habit response; setData, both charts and each CalendarAdapter read it, so it must
     * be set before setCalender or setData run.
     */
    SelectedHabitResponse selectedHabitResponse;
    /**
     * Holder that was current during the last scroll; onScrollEnd calls showText on it, and
     * onScrollStart clears it.
     */
    AdapterDiscrete.RecyclerViewHolder oldrecyclerViewHolder;
    @BindView(R.id.main_view)
    NestedScrollView main_view;
    private Calendar _calendar;
    /**
     * month is 1-based (1 to 12), unlike Calendar.MONTH, and together with year it marks the month
     * the calendar grid is showing.
     */
    private int month, year;
    /**
     * DateFormat pattern for the header text, full month name then four-digit year; the same text
     * is passed into each CalendarAdapter.
     */
    private static final String dateTemplate = "MMMM yyyy";
    private GridView calendarView;
    private CalendarAdapter adapter;
    private TextView currentMonth;
    private ImageView prevMonth;
    private ImageView nextMonth;
    /**
     * Creation date of the selected habit, passed to each CalendarAdapter; it keeps the last
     * non-null value seen.
     */
    String getCreatedAt;

    /**
     * Creates a new PerformanceFragment
     *
     * @return PerformanceFragment
     */
    public static PerformanceFragment newInstance() {
        return new PerformanceFragment();
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // ButterKnife.bind must run right after inflation, because setUi and every later method
        // use the bound views.
        view = inflater.inflate(R.layout.fragment_performance, container, false);
        ButterKnife.bind(this, view);
        // setUi comes before getHabitChartData because it creates performancePresenter and reads
        // homeList from the arguments, which the request needs.
        setUi();
        getHabitChartData();
        // Horizontal swipes on the calendar area step months like the arrows: a right swipe goes
        // back a month, a left swipe goes forward.
        calender.setOnTouchListener(new OnSwipeTouchListener(getActivity()) {

            public void onSwipeRight() {
                super.onSwipeRight();
                previousMonthClicked();
            }

            public void onSwipeLeft() {
                super.onSwipeLeft();
                nextMonthClicked();
            }
        });
        return view;
    }


    @BindView(R.id.calender)
    SwipeLayout calender;

    /**
     * This Setting calender UI
     *
     * @param view       this is view objects for inflate layout
     * @param created_at this is String key for date of creation
     */
    public void setCalender(View view, String created_at) {
        // Resets the displayed month to today's month on every call, so a new habit response or a
        // calendar event always brings the grid back to the current month.
        _calendar = Calendar.getInstance(Locale.getDefault());
        // Calendar.MONTH is 0-based, so one is added to keep the field 1-based; January reads 0
        // and is stored as 1.
        month = _calendar.get(Calendar.MONTH) + 1;
        year = _calendar.get(Calendar.YEAR);
        prevMonth = view.findViewById(R.id.prevMonth);
        // The fragment handles both arrow clicks in onClick by comparing the clicked view with
        // these two fields.
        prevMonth.setOnClickListener(this);
        currentMonth = view.findViewById(R.id.currentMonth);
        currentMonth.setText(DateFormat.format(dateTemplate, _calendar.getTime()));

        nextMonth = view.findViewById(R.id.nextMonth);
        nextMonth.setOnClickListener(this);
        calendarView = view.findViewById(R.id.calendar);
        // Module UI settings; only their overview text colour is used, for the month header.
        moduleUIbean = Utility.getInstance().getUISettings().getCourse().getModule();
        Utility.getInstance().setTitleUI(getActivity(), currentMonth, true, true, true);

        Utility.getInstance().setTextViewUI(getActivity(), currentMonth,
                Utility.getInstance().getGeneralSettings().getGeneral_fontsize().getMedium(),
                moduleUIbean.getOverview_text().getTxtcolorHex(),
                Utility.getInstance().getGeneralSettings().getGeneral_font().getFontstyle());
        if (getActivity() != null) {
            // The adapter receives the month, year, header text, creation date, response and
            // frequency; when no activity is attached, the adapter from an earlier call is kept.
            adapter = new CalendarAdapter(getActivity(), R.id.calendar_day_gridcell, month, year, currentMonth.getText().toString(), created_at, selectedHabitResponse, getFrequency);
        }
        adapter.notifyDataSetChanged();
        calendarView.setAdapter(adapter);
    }

    /**
     * Parent record from the "habit_data" argument; its id goes into both presenter requests and
     * its square border colour tints view1 and view2.
     */
    HomeListBean.HomeList homeList;

    /**
     * Habits from the "habitList" argument; carousel positions index into this list.
     */
    List<HomeListBean.HomeList.Habit> habitList;

    /**
     * This is getDataForSelectedDate() for getting data on habit highlighted
     *
     * @param adapterPosition this is int key for adapter position
     */
    private void getDataForSelectedDate(int adapterPosition) {
        ProgressDialog.showDialog(getActivity());
        performancePresenter.selectedHabit(homeList.getId(), habitList.get(adapterPosition).getHabitId() + "", Constant.getInstance().getAppID(), Constant.getInstance().getUserID(), getTodayDateString());
        // Creation date and frequency are copied only when present, so a habit missing them leaves
        // the previous habit's values for the next calendar build.
        if (habitList.get(adapterPosition).getCreatedAt() != null)
            getCreatedAt = habitList.get(adapterPosition).getCreatedAt();
        if (habitList.get(adapterPosition).getFrequency() != null)
            getFrequency = habitList.get(adapterPosition).getFrequency();
    }

    /**
     * This is getHabitChartData() for data on habit chart viw
     */
    private void getHabitChartData() {
        // Requests the record across all habits for today's date; note the argument order differs
        // from selectedHabit, with date before user id.
        performancePresenter.allHabit(homeList.getId(), Constant.getInstance().getAppID(), getTodayDateString(), Constant.getInstance().getUserID());
    }

    /**
     * This is getTodayDateString() for todays date
     *
     * @return String
     */
    private String getTodayDateString() {
        // Built with the default locale each call, so today's date becomes a string such as
        // four-digit year, two-digit month and two-digit day joined by hyphens.
        String dateFormat = "yyyy-MM-dd";
        return new SimpleDateFormat(dateFormat).format(Calendar.getInstance().getTime());
    }

    Course.Module moduleUIbean;

    /**
     * This is setUi() method for setting UI of views
     */
    private void setUi() {
        // The presenter is given this fragment as its view, so responses arrive through onSuccess
        // and onError.
        performancePresenter = new PerformancePresenterImplt(this);
        ((HabitActivity) getActivity()).rv_menu.setVisibility(View.VISIBLE);
        ((HabitActivity) getActivity()).iv_right.setImageDrawable(getResources().getDrawable(R.drawable.calander_image));
        ((HabitActivity) getActivity()).tv_title.setText("Performance Stats");

        // Without arguments habitList and homeList stay null, and the homeList calls below would
        // then throw.
        if (getArguments() != null) {
            habitList = (List<HomeListBean.HomeList.Habit>) getArguments().getSerializable("habitList");
            homeList = (HomeListBean.HomeList) getArguments().getSerializable("habit_data");
        }
        // Every label and value takes the same accent colour, the top-button background colour
        // from the UI settings; Color.parseColor throws IllegalArgumentException on a string it
        // cannot parse.
        tv_day.setTextColor(Color.parseColor(Utility.getInstance().getUISettings().getArticles().getArticle_templates_detail_page().getTop_button().getBgcolor()));
        tv_time.setTextColor(Color.parseColor(Utility.getInstance().getUISettings().getArticles().getArticle_templates_detail_page().getTop_button().getBgcolor()));
        tv_allHabit.setTextColor(Color.parseColor(Utility.getInstance().getUISettings().getArticles().getArticle_templates_detail_page().getTop_button().getBgcolor()));
        lbl_week_percentage.setTextColor(Color.parseColor(Utility.getInstance().getUISettings().getArticles().getArticle_templates_detail_page().getTop_button().getBgcolor()));
        tv_week_percentage.setTextColor(Color.parseColor(Utility.getInstance().getUISettings().getArticles().getArticle_templates_detail_page().getTop_button().getBgcolor()));
        lbl_month_percentage.setTextColor(Color.parseColor(Utility.getInstance().getUISettings().getArticles().getArticle_templates_detail_page().getTop_button().getBgcolor()));
        tv_month_percentage.setTextColor(Color.parseColor(Utility.getInstance().getUISettings().getArticles().getArticle_templates_detail_page().getTop_button().getBgcolor()));
        lbl_all_time.setTextColor(Color.parseColor(Utility.getInstance().getUISettings().getArticles().getArticle_templates_detail_page().getTop_button().getBgcolor()));
        tv_all_time.setTextColor(Color.parseColor(Utility.getInstance().getUISettings().getArticles().getArticle_templates_detail_page().getTop_button().getBgcolor()));
        lbl_current.setTextColor(Color.parseColor(Utility.getInstance().getUISettings().getArticles().getArticle_templates_detail_page().getTop_button().getBgcolor()));
        tv_current.setTextColor(Color.parseColor(Utility.getInstance().getUISettings().getArticles().getArticle_templates_detail_page().getTop_button().getBgcolor()));
        lbl_best.setTextColor(Color.parseColor(Utility.getInstance().getUISettings().getArticles().getArticle_templates_detail_page().getTop_button().getBgcolor()));
        tv_best.setTextColor(Color.parseColor(Utility.getInstance().getUISettings().getArticles().getArticle_templates_detail_page().getTop_button().getBgcolor()));
        // "#" is put in front because the border colour is read as a hex string without it.
        view1.setBackgroundColor(Color.parseColor("#"+homeList.getSquareBorderColor()));
        view2.setBackgroundColor(Color.parseColor("#"+homeList.getSquareBorderColor()));

        // The progress drawable is a layer list: layer 0 is the track and layer 1 the fill. Both
        // get the accent colour with SRC_IN, and the track's alpha of 100 out of 255 makes it
        // about 40% opaque, so the fill stands out.
        LayerDrawable progressDrawable = (LayerDrawable) progress.getProgressDrawable();
        Drawable background = progressDrawable.getDrawable(0);
        Drawable progres = progressDrawable.getDrawable(1);
        background.setColorFilter(Color.parseColor(Utility.getInstance().getUISettings().getArticles().getArticle_templates_detail_page().getTop_button().getBgcolor()), PorterDuff.Mode.SRC_IN);
        background.setAlpha(100);
        progres.setColorFilter(Color.parseColor(Utility.getInstance().getUISettings().getArticles().getArticle_templates_detail_page().getTop_button().getBgcolor()), PorterDuff.Mode.SRC_IN);
        // Setting the drawable again makes the bar use the tinted layers.
        progress.setProgressDrawable(progressDrawable);

        // The carousel lists every habit; this fragment is both its item-change and scroll-state
        // listener, so settling on an item triggers the per-habit request.
        adapterDiscrete = new AdapterDiscrete(getActivity(), habitList, homeList);
        discreteView.setAdapter(adapterDiscrete);
        discreteView.setSlideOnFling(true);
        discreteView.setItemTransitionTimeMillis(DiscreteScrollViewOptions.getTransitionTime());
        discreteView.addOnItemChangedListener(this);
        discreteView.addScrollStateChangeListener(this);
        // The centred item is drawn at full size and items moving away shrink toward 60%.
        discreteView.setItemTransformer(new ScaleTransformer.Builder()
                .setMinScale(0.6f)
                .setMaxScale(1f)
                .build());
    }

    /**
     * This is setData() method for setting data UI
     */
    private void setData() {
        // Each value is written only when present, so a missing one leaves the text from the
        // previous habit on screen.
        if (selectedHabitResponse.getTotalCount() != null)
            tv_current.setText(selectedHabitResponse.getTotalCount().toString());
        if (selectedHabitResponse.getBestCount() != null)
            tv_best.setText(selectedHabitResponse.getBestCount().toString());
        if (selectedHabitResponse.getLast7DaysPercent() != null)
            tv_week_percentage.setText(selectedHabitResponse.getLast7DaysPercent().toString() + "%");
        if (selectedHabitResponse.getLast30DaysPercent() != null)
            tv_month_percentage.setText(selectedHabitResponse.getLast30DaysPercent().toString() + "%");
        if (selectedHabitResponse.getAllDaysPercent() != null)
            tv_all_time.setText(selectedHabitResponse.getAllDaysPercent().toString() + "%");
        // Progress is the current count as a whole percentage of the best count, using integer
        // division: current 3 and best 8 gives 300 / 8 = 37. A best count of zero or a missing
        // count skips the update, which avoids division by zero.
        if (selectedHabitResponse.getBestCount() != null && selectedHabitResponse.getTotalCount() != null
                && selectedHabitResponse.getBestCount() != 0)
            progress.setProgress((selectedHabitResponse.getTotalCount() * 100) / selectedHabitResponse.getBestCount());
        // Both charts read selectedHabitResponse, which onSuccess has just set.
        setDayChart();
        setTimeChart();
    }

    /**
     * This is setTimeChart() for setting graph on time value
     */
    private void setTimeChart() {
        // One bar per timeGraph value, with the list index as the x value.
        ArrayList<BarEntry> entries = new ArrayList<>();
        for (int i = 0; i < selectedHabitResponse.getTimeGraph().size(); i++) {
            entries.add(new BarEntry(i, selectedHabitResponse.getTimeGraph().get(i)));
        }

        ArrayList<String> labels = new ArrayList<>();

        // IndexAxisValueFormatter labels the bar at index i with the i-th string here, so these
        // eight strings name the first eight bars in order.
        labels.add("6");
        labels.add("9");
        labels.add("12");
        labels.add("3");
        labels.add("6");
        labels.add("9");
        labels.add("0");
        labels.add("3");
        BarDataSet set;
        set = new BarDataSet(entries, "");
        // Highlighting, value text, zoom, legend and description are all off, which leaves a plain
        // display-only chart.
        set.setHighlightEnabled(false);
        set.setColor(Color.parseColor(Utility.getInstance().getUISettings().getArticles().getArticle_templates_detail_page().getTop_button().getBgcolor()));
        set.setDrawValues(false);
        BarData data = new BarData(set);
        timeChart.setData(data);
        timeChart.setScaleEnabled(false);
        timeChart.animateX(700);
        timeChart.getXAxis().setDrawLabels(true);
        timeChart.getXAxis().setEnabled(true);

        timeChart.setDrawGridBackground(false);
        timeChart.getAxisLeft().setEnabled(true);
        timeChart.getAxisRight().setEnabled(false);
        // The left axis starts at zero and granularity is turned on, so bars grow from zero and
        // axis steps do not split into finer fractions.
        timeChart.getAxisLeft().setAxisMinimum(0f);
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
     * This is setDayChart() for setting graph on day value
     */
    private void setDayChart() {
        // One point per dayGraph value with the index as x; the seven labels below name indexes 0
        // to 6, starting with S.
        ArrayList<Entry> entries = new ArrayList<>();
        for (int i = 0; i < selectedHabitResponse.getDayGraph().size(); i++) {
            entries.add(new Entry(i, selectedHabitResponse.getDayGraph().get(i)));
        }

        ArrayList<String> labels = new ArrayList<>();

        labels.add("S");
        labels.add("M");
        labels.add("T");
        labels.add("W");
        labels.add("T");
        labels.add("F");
        labels.add("S");
        LineDataSet set;
        set = new LineDataSet(entries, "");
        set.setMode(LineDataSet.Mode.LINEAR);
        // A straight-segment line filled below it at full alpha, drawn in the accent colour.
        set.setDrawFilled(true);
        set.setDrawCircles(false);
        set.setDrawValues(false);
        set.setFillAlpha(255);
        set.setHighlightEnabled(false);
        set.setFillColor(Color.parseColor(Utility.getInstance().getUISettings().getArticles().getArticle_templates_detail_page().getTop_button().getBgcolor()));
        set.setColor(Color.parseColor(Utility.getInstance().getUISettings().getArticles().getArticle_templates_detail_page().getTop_button().getBgcolor()));

        LineData data = new LineData();
        data.addDataSet(set);
        dayChart.setData(data);
        dayChart.setScaleEnabled(false);
        dayChart.animateX(700);
        dayChart.getDescription().setEnabled(false);
        dayChart.getXAxis().setDrawLabels(true);
        dayChart.getXAxis().setEnabled(true);
        dayChart.setDrawGridBackground(false);
        dayChart.getAxisLeft().setEnabled(true);
        dayChart.getAxisRight().setEnabled(false);
        dayChart.getAxisLeft().setAxisMinimum(0f);
        dayChart.getXAxis().setDrawAxisLine(false);
        dayChart.getXAxis().setDrawGridLines(false);
        dayChart.getXAxis().setGridColor(Color.GRAY);
        dayChart.getAxisLeft().setDrawGridLines(true);
        dayChart.getLegend().setEnabled(false);

        dayChart.getXAxis().setPosition(XAxis.XAxisPosition.BOTTOM);
        dayChart.getXAxis().setValueFormatter(new IndexAxisValueFormatter(labels));
        dayChart.getAxisLeft().setGranularityEnabled(true);
    }

    /**
     * This is setHabitChart() for setting data on habit chart view
     */
    private void setHabitChart() {
        // Points are placed by list index; the x axis is turned off here, so the chart shows only
        // the curve and the left axis.
        ArrayList<Entry> entries = new ArrayList<>();

        for (int i = 0; i < allHabitRecordResponse.getData().size(); i++) {
            entries.add(new Entry(i, allHabitRecordResponse.getData().get(i)));
        }
        LineDataSet set;
        set = new LineDataSet(entries, "");
        // Cubic Bezier mode smooths the curve between points, unlike the straight segments of
        // dayChart.
        set.setMode(LineDataSet.Mode.CUBIC_BEZIER);
        set.setDrawFilled(true);
        set.setDrawCircles(false);
        set.setDrawValues(false);
        set.setFillAlpha(255);
        set.setHighlightEnabled(false);
        set.setFillColor(Color.parseColor(Utility.getInstance().getUISettings().getArticles().getArticle_templates_detail_page().getTop_button().getBgcolor()));
        set.setColor(Color.parseColor(Utility.getInstance().getUISettings().getArticles().getArticle_templates_detail_page().getTop_button().getBgcolor()));

        LineData data = new LineData();
        data.addDataSet(set);
        habitChart.setData(data);
        habitChart.setScaleEnabled(false);
        habitChart.animateX(700);
        habitChart.getDescription().setEnabled(false);
        habitChart.getXAxis().setDrawLabels(false);
        habitChart.getXAxis().setEnabled(false);
        habitChart.setDrawGridBackground(false);
        habitChart.getAxisLeft().setEnabled(true);
        habitChart.getAxisRight().setEnabled(false);
        habitChart.getAxisLeft().setAxisMinimum(0f);
        habitChart.getXAxis().setDrawAxisLine(false);
        habitChart.getXAxis().setDrawGridLines(false);
        habitChart.getAxisLeft().setDrawGridLines(true);
        habitChart.getLegend().setEnabled(false);
        habitChart.getAxisLeft().setGranularityEnabled(true);
    }


    /**
     * Runs when the carousel settles on a new centre item: hideText is called on that holder, then
     * its habit's data is requested.
     */
    @Override
    public void onCurrentItemChanged(@Nullable AdapterDiscrete.RecyclerViewHolder viewHolder, int adapterPosition) {
        if (viewHolder != null)
            viewHolder.hideText();
        getDataForSelectedDate(adapterPosition);
    }

    @Override
    public void onScrollStart(@NonNull AdapterDiscrete.RecyclerViewHolder currentItemHolder, int adapterPosition) {
        // Starts each scroll with no remembered holder, so onScrollEnd acts only on a holder that
        // onScroll actually recorded.
        oldrecyclerViewHolder = null;
    }

    @Override
    public void onScrollEnd(@NonNull AdapterDiscrete.RecyclerViewHolder currentItemHolder, int adapterPosition) {
        // The holder that was current while scrolling gets showText back once the scroll ends.
        if (oldrecyclerViewHolder != null)
            oldrecyclerViewHolder.showText();
    }

    @Override
    public void onScroll(float scrollPosition, int currentPosition, int newPosition, @Nullable AdapterDiscrete.RecyclerViewHolder currentHolder, @Nullable AdapterDiscrete.RecyclerViewHolder newCurrent) {
        // Called during the scroll, so the field ends up holding the holder from the last scroll
        // step.
        oldrecyclerViewHolder = currentHolder;
    }

    @Override
    public void showProgress() {

    }

    @Override
    public void hideProgress() {

    }

    /**
     * Per-habit response: the dialog is dismissed first, and only a non-null response reveals the
     * stats, rebuilds the calendar for the current month and fills the values and charts.
     */
    @Override
    public void onSuccess(SelectedHabitResponse response) {
        ProgressDialog.dismissDialog(getActivity());
        if (response != null) {
            selectedHabitResponse = response;
            main_view.setVisibility(View.VISIBLE);
            // The calendar is built before setData so the adapter gets the new response, creation
            // date and frequency.
            setCalender(view, getCreatedAt);
            setData();
        }
    }

    /**
     * All-habit response: habitChart is drawn only when status is 1 and the data list is present,
     * and otherwise the chart keeps its earlier content.
     */
    @Override
    public void onSuccess(AllHabitRecordResponse response) {
        if (response != null) {
            Map<String, Object> productObject = new HashMap<>();
            this.allHabitRecordResponse = response;
            if (response.getStatus() == 1) {
                if (response.getData() != null) {
                    setHabitChart();
                }
            }

        }
    }

    @Override
    public void onError(String message) {
        ProgressDialog.dismissDialog(getActivity());
    }

    private void setGridCellAdapterToDate(int month, int year) {
        // Only year and month come from the arguments; the day of month is set to the first so
        // the date stays inside that month. The arguments are 1-based, so one is subtracted for
        // Calendar's 0-based months.
        _calendar.set(year, month - 1, 1);
        currentMonth.setText(DateFormat.format(dateTemplate, _calendar.getTime()));
        if (getActivity() != null) {
            // Builds a new adapter for the chosen month with the stored habit data, the same way
            // setCalender does.
            adapter = new CalendarAdapter(getActivity(), R.id.calendar_day_gridcell, month, year, currentMonth.getText().toString(), getCreatedAt, selectedHabitResponse, getFrequency);
        }
        adapter.notifyDataSetChanged();
        calendarView.setAdapter(adapter);
    }

    /**
     * @param v this is view object for clicks on next and previous navigation
     */
    @Override
    public void onClick(View v) {
        // The view is compared by reference with the arrow fields that setCalender assigns.
        if (v == prevMonth) {
            previousMonthClicked();

        }
        if (v == nextMonth) {
            nextMonthClicked();
        }

    }

    /**
     * Frequency of the selected habit, passed to each CalendarAdapter; it keeps the last non-null
     * value seen.
     */
    String getFrequency;

    /**
     * This is previousMonthClicked() for clicks of previous month
     */
    public void previousMonthClicked() {
        // Wraps across the year boundary: from month 1, month becomes 12 and the year goes down by
        // one; otherwise only the month decreases.
        if (month <= 1) {
            month = 12;
            year--;
        } else
            month--;
        setGridCellAdapterToDate(month, year);
    }

    /**
     * This is nextMonthClicked() for clicks of next month
     */
    public void nextMonthClicked() {
        // From month 12, month becomes 1 and the year goes up by one; otherwise the month goes up,
        // so it stays within 1 to 12.
        if (month > 11) {
            month = 1;
            year++;
        } else
            month++;
        setGridCellAdapterToDate(month, year);
    }

    /**
     * This is overridden onStart method for registering event bus
     */
    @Override
    public void onStart() {
        // onStart can run many times over the fragment's life, so the check avoids registering
        // twice, which EventBus rejects with an exception.
        super.onStart();
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    /**
     * This is overridden onDestroy method for unregistering event bus
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unregistering happens only in onDestroy, so events are still delivered while the
        // fragment is stopped.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    /**
     * This is onEventMainThread(MessageEvent event) method for getting event bus data
     *
     * @param event this is MessageEvent object
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(MessageEvent event) {
        // Any message whose text contains "calender" triggers a rebuild; the sticky event is
        // removed first so it is not delivered again on the next registration, and the rebuild
        // returns the grid to the current month.
        if (event.message.contains("calender")) {
            EventBus.getDefault().removeStickyEvent(event);
            setCalender(view, getCreatedAt);
        }
    }
}
