/*
 * Shows how one goal is performing and lets the user log a new entry for it. onCreateView reads
 * the goal from the fragment arguments, shows the input layout that matches the goal's type code
 * (1 scale picker, 2 hours and minutes, 3 currency, 4 whole number), asks the presenter for
 * performance data and applies theme colors. The presenter answers through
 * onSuccess(GoalPerformanceResponse), which fills the summary figures, tints the progress bar and
 * draws the monthly bar-and-line chart. Tapping submit checks the visible input, converts it to
 * the wire format and sends it; onSuccess(SuccessBean) then pops back to the previous screen. The
 * goal field is read by nearly every step, so the fragment expects a "goalData" argument.
 */
package com.TelleVan.TelleVanWithTroyBroussard.view.fragment;

import android.annotation.SuppressLint;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.LayerDrawable;
import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.RelativeSizeSpan;
import android.text.style.SuperscriptSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.TelleVan.TelleVanWithTroyBroussard.R;
import com.TelleVan.TelleVanWithTroyBroussard.adapter.SubmitentryIndicatorAdapter;
import com.TelleVan.TelleVanWithTroyBroussard.interfaces.OnRangeBarClick;
import com.TelleVan.TelleVanWithTroyBroussard.models.SuccessBean;
import com.TelleVan.TelleVanWithTroyBroussard.presenters.submitgoals.SubmitGoalsPresenter;
import com.TelleVan.TelleVanWithTroyBroussard.presenters.submitgoals.SubmitGoalsPresenterImplt;
import com.TelleVan.TelleVanWithTroyBroussard.presenters.submitgoals.SubmitGoalsView;
import com.TelleVan.TelleVanWithTroyBroussard.response.logindata.HomeListBean;
import com.TelleVan.TelleVanWithTroyBroussard.response.submitgoal.GoalPerformanceResponse;
import com.TelleVan.TelleVanWithTroyBroussard.utils.Constant;
import com.TelleVan.TelleVanWithTroyBroussard.utils.ProgressDialog;
import com.TelleVan.TelleVanWithTroyBroussard.utils.Utility;
import com.TelleVan.TelleVanWithTroyBroussard.view.activity.GoalActivity;
import com.github.mikephil.charting.charts.CombinedChart;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.BarDataSet;
import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.data.CombinedData;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.formatter.IndexAxisValueFormatter;
import com.github.mikephil.charting.formatter.ValueFormatter;
import com.warkiz.widget.IndicatorSeekBar;

import java.math.BigDecimal;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public class SubmitGoalEntryFragment extends Fragment implements SubmitGoalsView, View.OnClickListener ,OnRangeBarClick{

    String position;
    /**
     * Created only for scale goals (type 1), where it fills the horizontal indicator list and
     * reports picks back through onClick(String).
     */
    SubmitentryIndicatorAdapter submitentryIndicatorAdapter;
    /**
     * Value last picked in the indicator list; the empty string means nothing has been picked yet,
     * which submitGoal rejects for type 1 goals.
     */
    String range = "";

    /**
     * Returns a fragment without arguments, so the caller has to attach a Bundle with "goalData"
     * (and optionally "goals_item_data") before it is shown; onCreateView fetches details for that
     * goal unconditionally.
     */
    public static SubmitGoalEntryFragment newInstance() {
        return new SubmitGoalEntryFragment();
    }

    //binding views
    @BindView(R.id.IndicatorSeekBar)
    IndicatorSeekBar indicatorSeekBar;
    @BindView(R.id.tv_current)
    TextView tv_current;
    @BindView(R.id.progress)
    ProgressBar progress;
    @BindView(R.id.tv_goal)
    TextView tv_goal;
    @BindView(R.id.tv_this_month)
    TextView tv_this_month;
    @BindView(R.id.tv_last_month)
    TextView tv_last_month;
    @BindView(R.id.tv_all_time)
    TextView tv_all_time;
    @BindView(R.id.tv_submit_entry)
    TextView tv_submit_entry;
    @BindView(R.id.lbl_current)
    TextView lbl_current;
    @BindView(R.id.lbl_progress)
    TextView lbl_progress;
    @BindView(R.id.lbl_goal)
    TextView lbl_goal;
    @BindView(R.id.lbl_this_month)
    TextView lbl_this_month;
    @BindView(R.id.lbl_last_month)
    TextView lbl_last_month;
    @BindView(R.id.lbl_all_time)
    TextView lbl_all_time;
    @BindView(R.id.lbl_chart)
    TextView lbl_chart;
    @BindView(R.id.tv_goal_title)
    TextView tv_goal_title;
    @BindView(R.id.edt_title)
    EditText edt_title;
    @BindView(R.id.timeChart)
    CombinedChart timeChart;
    @BindView(R.id.time_layout)
    LinearLayout time_layout;
    @BindView(R.id.et_hours)
    EditText et_hours;
    @BindView(R.id.et_minutes)
    EditText et_minutes;
    @BindView(R.id.currency_layout)
    LinearLayout currency_layout;
    @BindView(R.id.et_currency)
    EditText et_currency;
    @BindView(R.id.hapinessgoal_layout)
    LinearLayout hapinessgoal_layout;
    @BindView(R.id.main_layout)
    RelativeLayout main_layout;
    @BindView(R.id.recy_indicator)
    RecyclerView recy_indicator;

    @BindView(R.id.wholeno_layout)
    LinearLayout wholeno_layout;
    @BindView(R.id.et_wholeno)
    EditText et_wholeno;


    //creating object
    SubmitGoalsPresenter submitGoalsPresenter;
    HomeListBean.HomeList homeList;
    /**
     * Source of the goal id, tenure, component id and type code used by both the performance
     * request and the submit request; the type code also picks the input layout, the chart units
     * and the value format.
     */
    HomeListBean.HomeList.Goal goal;

    /**
     * Order matters here: views are bound before anything touches them, the presenter exists
     * before the fetch starts, and the type-specific layout is chosen before the themed static
     * setup.
     */
    @SuppressLint("SetTextI18n")
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_submit_entry, container, false);
        // Fills every @BindView field from the inflated layout; any use of those fields before
        // this line would see null.
        ButterKnife.bind(this, view);
        submitGoalsPresenter = new SubmitGoalsPresenterImplt(this);
        if (getArguments() != null) {
            homeList = (HomeListBean.HomeList) getArguments().getSerializable("goals_item_data");
            goal = (HomeListBean.HomeList.Goal) getArguments().getSerializable("goalData");
        }

        if (goal != null) {
            setInitialUi();
        }

        // Starts the request and shows a blocking dialog; the result arrives later through
        // onSuccess or onError, which dismiss the dialog.
        getgoalsDetails();
        setUI();
        return view;
    }

    //setting ui related all the static data here
    private void setUI(){
        ((GoalActivity) getActivity()).iv_right.setVisibility(View.GONE);
        // Every label and value text takes the top button's background color from the UI settings;
        // Color.parseColor throws IllegalArgumentException if that string is not a color it can
        // parse.
        lbl_current.setTextColor(Color.parseColor(Utility.getInstance().getUISettings().getArticles().getArticle_templates_detail_page().getTop_button().getBgcolor()));
        lbl_progress.setTextColor(Color.parseColor(Utility.getInstance().getUISettings().getArticles().getArticle_templates_detail_page().getTop_button().getBgcolor()));
        tv_current.setTextColor(Color.parseColor(Utility.getInstance().getUISettings().getArticles().getArticle_templates_detail_page().getTop_button().getBgcolor()));
        lbl_goal.setTextColor(Color.parseColor(Utility.getInstance().getUISettings().getArticles().getArticle_templates_detail_page().getTop_button().getBgcolor()));
        tv_goal.setTextColor(Color.parseColor(Utility.getInstance().getUISettings().getArticles().getArticle_templates_detail_page().getTop_button().getBgcolor()));
        lbl_this_month.setTextColor(Color.parseColor(Utility.getInstance().getUISettings().getArticles().getArticle_templates_detail_page().getTop_button().getBgcolor()));
        tv_this_month.setTextColor(Color.parseColor(Utility.getInstance().getUISettings().getArticles().getArticle_templates_detail_page().getTop_button().getBgcolor()));
        lbl_last_month.setTextColor(Color.parseColor(Utility.getInstance().getUISettings().getArticles().getArticle_templates_detail_page().getTop_button().getBgcolor()));
        tv_last_month.setTextColor(Color.parseColor(Utility.getInstance().getUISettings().getArticles().getArticle_templates_detail_page().getTop_button().getBgcolor()));
        lbl_all_time.setTextColor(Color.parseColor(Utility.getInstance().getUISettings().getArticles().getArticle_templates_detail_page().getTop_button().getBgcolor()));
        tv_all_time.setTextColor(Color.parseColor(Utility.getInstance().getUISettings().getArticles().getArticle_templates_detail_page().getTop_button().getBgcolor()));
        lbl_chart.setTextColor(Color.parseColor(Utility.getInstance().getUISettings().getArticles().getArticle_templates_detail_page().getTop_button().getBgcolor()));
        lbl_chart.setTextColor(Color.parseColor(Utility.getInstance().getUISettings().getArticles().getArticle_templates_detail_page().getTop_button().getBgcolor()));

        // The submit button inverts the scheme: its text uses the button text color and its
        // background uses the same background color the labels use.
        tv_submit_entry.setTextColor(Color.parseColor(Utility.getInstance().getUISettings().getArticles().getArticle_templates_detail_page().getTop_button().getTxtcolorHex()));
        tv_submit_entry.setBackgroundColor(Color.parseColor(Utility.getInstance().getUISettings().getArticles().getArticle_templates_detail_page().getTop_button().getBgcolor()));

        ((GoalActivity) getActivity()).tv_title.setText("Submit Entry ");

        // One listener for the fragment; onClick(View) filters on the view id, so other views
        // registered with it would be ignored.
        tv_submit_entry.setOnClickListener(this);

        //recyclerview layout manager setting here
        recy_indicator.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false));
    }


    //showing the input layout matching the goal type
    private void setInitialUi() {
        // The header reads "Log " followed by the goal title.
        tv_goal_title.setText("Log " + goal.getGoalTitle());
        // Exactly one of the four input layouts is made visible per type code; a code outside 1 to
        // 4 leaves the layouts as the XML defines them.
        if (goal.getGoalType().equals(3)) {
            //currency layout visible in this
            currency_layout.setVisibility(View.VISIBLE);
            time_layout.setVisibility(View.GONE);
            hapinessgoal_layout.setVisibility(View.GONE);
            wholeno_layout.setVisibility(View.GONE);
        } else if (goal.getGoalType().equals(2)) {
            //timer layout setting here
            time_layout.setVisibility(View.VISIBLE);
            currency_layout.setVisibility(View.GONE);
            hapinessgoal_layout.setVisibility(View.GONE);
            wholeno_layout.setVisibility(View.GONE);
        } else if (goal.getGoalType().equals(1)) {
            //hapiness layout setting here
            time_layout.setVisibility(View.GONE);
            currency_layout.setVisibility(View.GONE);
            hapinessgoal_layout.setVisibility(View.VISIBLE);
            // The goal value sets the adapter's range; an empty value becomes 0, and a non-numeric
            // one makes Integer.parseInt throw NumberFormatException. Passing this as the click
            // callback routes picks into onClick(String).
            submitentryIndicatorAdapter = new SubmitentryIndicatorAdapter(getActivity(),(!goal.getGoalValue().equalsIgnoreCase("") ? Integer.parseInt(goal.getGoalValue()) : 0),this);
            recy_indicator.setAdapter(submitentryIndicatorAdapter);
            wholeno_layout.setVisibility(View.GONE);
        } else if (goal.getGoalType().equals(4)){
            //whole no layout visible here
            time_layout.setVisibility(View.GONE);
            currency_layout.setVisibility(View.GONE);
            wholeno_layout.setVisibility(View.VISIBLE);
            hapinessgoal_layout.setVisibility(View.GONE);
        }
    }

    //get performance of goal details
    private void getgoalsDetails() {
        // Dismissed again in onSuccess or onError.
        ProgressDialog.showDialog(getActivity());
        // Numeric goal fields are turned into strings; the order is goal id, tenure, user id, app
        // id, component id, which differs from the order used by submitGoal.
        submitGoalsPresenter.getPerformance(String.valueOf(goal.getGoalId()), String.valueOf(goal.getGoalTenure()), Constant.getInstance().getUserID(), Constant.getInstance().getAppID(), String.valueOf(goal.getProductionComponentId()));
    }

    /**
     * Left empty because loading feedback goes through ProgressDialog directly.
     */
    @Override
    public void showProgress() {

    }

    @Override
    public void hideProgress() {

    }

    /**
     * Dismisses the dialog only while attached to an activity, then reveals the main layout even
     * if setData fills nothing because of a non-1 status.
     */
    @Override
    public void onSuccess(GoalPerformanceResponse response) {
        if (getActivity() != null) {
            ProgressDialog.dismissDialog(getActivity());
        }
        main_layout.setVisibility(View.VISIBLE);
        setData(response);
    }

    //goals details setting in this
    @SuppressLint({"SetTextI18n", "ResourceAsColor"})
    private void setData(GoalPerformanceResponse response) {
        // Only status 1 fills the screen; any other status leaves the texts, bar and chart as they
        // were.
        if (response != null && response.getStatus().equals(1)) {
            // The int cast truncates, e.g. 12.9 shows as 12; for goal types 2 to 4 this text is
            // replaced further down.
            tv_current.setText((int) response.getCurrent() + "");
            if (response.getGoal() != null) {
                tv_goal.setText(response.getGoal());
            }

            // A missing percentage is shown as "0%" rather than "null%".
            if (response.getCurrentMonthPercentage() != null) {
                tv_this_month.setText(response.getCurrentMonthPercentage() + "%");
            } else {
                tv_this_month.setText("0%");
            }

            if (response.getLastMonthPercentage() != null) {
                tv_last_month.setText(response.getLastMonthPercentage() + "%");
            } else {
                tv_last_month.setText("0%");
            }

            if (response.getAllTimePercentage() != null) {
                tv_all_time.setText(response.getAllTimePercentage() + "%");
            } else {
                tv_all_time.setText("0%");
            }

            // Integer percent of goal reached, e.g. current 45 and goal "60" give 4500 / 60 = 75;
            // the goal string must parse as an int.
            if (response.getGoal() != null)
                progress.setProgress((Integer.valueOf((int) response.getCurrent() * 100)) / Integer.valueOf(response.getGoal()));

            // Day of the month, formatted as two digits and parsed back to a number on the next
            // calculation.
            String today = new SimpleDateFormat("dd", Locale.getDefault()).format(new Date());
            Calendar cal = Calendar.getInstance();
            int daysInMonth = cal.getActualMaximum(Calendar.DAY_OF_MONTH);

            // Share of the month already gone, e.g. day 15 of a 30-day month gives 1500 / 30 = 50.
            int expectedProgress = (Integer.valueOf(today) * 100 / daysInMonth);
            int currentProgress = response.getCurrentMonthPercentage() != null ? response.getCurrentMonthPercentage() : 0;

            int progressColor;

            // Ahead when this month's percentage has reached the expected share; behind when the
            // shortfall exceeds a fifth of the expected value (integer division); otherwise on
            // track. With expected 50 the limit is 10, so 45 is on track and 35 is behind.
            if (currentProgress >= expectedProgress) {
                lbl_progress.setText("PROGRESS (AHEAD)");
                progressColor = getResources().getColor(R.color.progress_green);
            } else if (expectedProgress - currentProgress > expectedProgress / 5) {
                lbl_progress.setText("PROGRESS (BEHIND)");
                progressColor = getResources().getColor(R.color.progress_red);
            } else {
                lbl_progress.setText("PROGRESS (ON TRACK)");
                progressColor = getResources().getColor(R.color.progress_yellow);
            }

            // The cast requires the bar's progress drawable to be a LayerDrawable with at least
            // two layers; layer 0 gets the status color at alpha 100 of 255, layer 1 the same
            // color fully opaque.
            LayerDrawable layerDrawable = (LayerDrawable) progress.getProgressDrawable();
            Drawable progressDrawable = layerDrawable.getDrawable(0);
            Drawable progressSecondaryDrawable = layerDrawable.getDrawable(1);

            progressDrawable.setColorFilter(progressColor, PorterDuff.Mode.SRC_IN);
            progressDrawable.setAlpha(100);
            progressSecondaryDrawable.setColorFilter(progressColor, PorterDuff.Mode.SRC_IN);

            progress.setProgressDrawable(layerDrawable);

            // The chart is drawn before the type-specific text below overwrites the current and
            // goal figures.
            setTimeChart(response);

            // Time goals come as seconds; each figure shows whole hours, adding one when the
            // minutes part is over 30. A minutes part of exactly 30 is not rounded up, while 31
            // is.
            if (goal.getGoalType().equals(2)) {
                int goalHours = Utility.getInstance().getHoursFromSeconds(Integer.valueOf(response.getGoal()));
                int goalMinutes = Utility.getInstance().getMinutesFromSeconds(Integer.valueOf(response.getGoal()));
                int currentHours = Utility.getInstance().getHoursFromSeconds((int) response.getCurrent());
                int currentMinutes = Utility.getInstance().getMinutesFromSeconds((int) response.getCurrent());
                if (goalMinutes > 30) {
                    goalHours = goalHours + 1;
                }

                if (currentMinutes > 30) {
                    currentHours = currentHours + 1;
                }

                tv_current.setText(currentHours+"");
                tv_goal.setText(goalHours+"");
            } else if (goal.getGoalType().equals(3) || goal.getGoalType().equals(4)) {
                int currentValue = (int) response.getCurrent();
                int goalValue = Integer.valueOf(response.getGoal());
                if (currentValue < 1000) {
                    tv_current.setText( currentValue+ "");
                } else if (currentValue > 1000 && currentValue < 1000000) {
                    String formattedAmt = (currentValue / 1000) + "k";
                    SpannableStringBuilder spannableString = new SpannableStringBuilder(formattedAmt);
                    // Both spans cover only the suffix character, so it draws raised and at 40% of
                    // the text size while the digits stay normal.
                    spannableString.setSpan(new SuperscriptSpan(), formattedAmt.indexOf("k"), formattedAmt.indexOf("k") + 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                    spannableString.setSpan(new RelativeSizeSpan(0.4f), formattedAmt.indexOf("k"), formattedAmt.indexOf("k") + 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                    tv_current.setText(spannableString);
                } else if (currentValue > 1000000) {
                    String formattedAmt = round((Float.parseFloat(currentValue + "") / 1000000), 1) + "m";
                    SpannableStringBuilder spannableString = new SpannableStringBuilder(formattedAmt);
                    spannableString.setSpan(new SuperscriptSpan(), formattedAmt.indexOf("m"), formattedAmt.indexOf("m") + 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                    spannableString.setSpan(new RelativeSizeSpan(0.4f), formattedAmt.indexOf("m"), formattedAmt.indexOf("m") + 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                    tv_current.setText(spannableString);
                }

                // Same abbreviation rules as the current value, applied to the goal.
                if (goalValue < 1000) {
                    tv_goal.setText(goalValue + "");
                } else if (goalValue > 1000 && goalValue < 1000000) {
                    String formattedAmt = (goalValue / 1000) + "k";
                    SpannableStringBuilder spannableString = new SpannableStringBuilder(formattedAmt);
                    spannableString.setSpan(new SuperscriptSpan(), formattedAmt.indexOf("k"), formattedAmt.indexOf("k") + 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                    spannableString.setSpan(new RelativeSizeSpan(0.4f), formattedAmt.indexOf("k"), formattedAmt.indexOf("k") + 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                    tv_goal.setText(spannableString);
                } else if (goalValue > 1000000) {
                    String formattedAmt = round((Float.parseFloat(goalValue + "") / 1000000), 1) + "m";
                    SpannableStringBuilder spannableString = new SpannableStringBuilder(formattedAmt);
                    spannableString.setSpan(new SuperscriptSpan(), formattedAmt.indexOf("m"), formattedAmt.indexOf("m") + 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                    spannableString.setSpan(new RelativeSizeSpan(0.4f), formattedAmt.indexOf("m"), formattedAmt.indexOf("m") + 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                    tv_goal.setText(spannableString);
                }
            }
        }
    }

    /**
     * Rounds half up to the given decimal places. Going through Float.toString makes BigDecimal
     * see the short decimal form: 2.35f becomes "2.35" and rounds to 2.4, whereas the float's
     * exact binary value, slightly under 2.35, would round to 2.3.
     */
    public static float round(float d, int decimalPlace) {
        BigDecimal bd = new BigDecimal(Float.toString(d));
        bd = bd.setScale(decimalPlace, BigDecimal.ROUND_HALF_UP);
        return bd.floatValue();
    }


    //Setting time taker data bar chart data
    private void setTimeChart(GoalPerformanceResponse response) {
        // One point per monthly graph item at x = i: bars hold the achieved value and the line
        // holds the target.
        ArrayList<BarEntry> bargoalEntry = new ArrayList<>();
        ArrayList<Entry> goalEntry = new ArrayList<>();
        List<Integer> lineChartTextColorList = new ArrayList<>();
        List<Integer> barChartTextColorList = new ArrayList<>();

        for (int i = 0; i < response.getMonthlyGraph().size(); i++) {

            // Time goals are plotted in decimal hours built from the helpers' hour and minute
            // parts, e.g. 1 hour 30 minutes plots as 1.5.
            if (goal.getGoalType().equals(2)) {
                float achievedSeconds = Float.parseFloat(response.getMonthlyGraph().get(i).getGoalAchieve());
                float targetSeconds = Float.parseFloat(response.getMonthlyGraph().get(i).getGoalTarget());
                int GoalAchievedHours = Utility.getInstance().getHoursFromSeconds((int) achievedSeconds);
                int GoalAchievedMinutes = Utility.getInstance().getMinutesFromSeconds((int) achievedSeconds);
                int GoalTargetHours = Utility.getInstance().getHoursFromSeconds((int) targetSeconds);
                int GoalTargetMinutes = Utility.getInstance().getMinutesFromSeconds((int) targetSeconds);

                bargoalEntry.add(new BarEntry(i,
                        (float) (GoalAchievedHours + (GoalAchievedMinutes / 60.0))));
                goalEntry.add(new Entry(
                        (float) i,
                        (float) (GoalTargetHours + (GoalTargetMinutes / 60.0))));
            } else {
                // Other types plot the raw strings; Float.parseFloat throws NumberFormatException
                // on text that is not a number.
                bargoalEntry.add(new BarEntry(i,
                        Float.parseFloat(response.getMonthlyGraph().get(i).getGoalAchieve())));

                goalEntry.add(new Entry(
                        (float) i,
                        Float.parseFloat(response.getMonthlyGraph().get(i).getGoalTarget())));
            }

            // Line values are given a transparent text color so target numbers never show on the
            // chart.
            lineChartTextColorList.add(getResources().getColor(R.color.transparent));

            // get(i) is the bar added in this same pass, since exactly one bar is added per item;
            // zero bars get transparent value text so no "0" is drawn.
            if (bargoalEntry.get(i).getY() == 0) {
                barChartTextColorList.add(getResources().getColor(R.color.transparent));
            } else {
                barChartTextColorList.add(getResources().getColor(R.color.black));
            }
        }

        // Labels are looked up by x index, so item 0 is labelled January; IndexAxisValueFormatter
        // returns an empty label for an index past the twelfth month.
        ArrayList<String> xAxisLabel = new ArrayList<>();
        xAxisLabel.add("January");
        xAxisLabel.add("February");
        xAxisLabel.add("March");
        xAxisLabel.add("April");
        xAxisLabel.add("May");
        xAxisLabel.add("June");
        xAxisLabel.add("July");
        xAxisLabel.add("August");
        xAxisLabel.add("September");
        xAxisLabel.add("October");
        xAxisLabel.add("November");
        xAxisLabel.add("December");

        // Empty labels are enough because the legend is disabled below.
        BarDataSet barDataSet = new BarDataSet(bargoalEntry, "");
        LineDataSet lineDataSet = new LineDataSet(goalEntry, "");
        barDataSet.setHighlightEnabled(true);
        barDataSet.setColor(Color.parseColor(Utility.getInstance().getUISettings().getArticles().getArticle_templates_detail_page().getTop_button().getBgcolor()));
        barDataSet.setValueTextColors(barChartTextColorList);
        barDataSet.setHighLightColor(Color.parseColor(Utility.getInstance().getUISettings().getArticles().getArticle_templates_detail_page().getTop_button().getBgcolor()));

        lineDataSet.setValueTextColors(lineChartTextColorList);
        lineDataSet.setMode(LineDataSet.Mode.LINEAR);
        lineDataSet.setDrawCircles(false);
        // Fill is switched on but with alpha 0 and a transparent color, so only the 5-pixel line
        // in line_color is visible.
        lineDataSet.setFillAlpha(0);
        lineDataSet.setFillColor(getResources().getColor(R.color.transparent));
        lineDataSet.setColor(getResources().getColor(R.color.line_color));
        lineDataSet.setDrawFilled(true);
        lineDataSet.setLineWidth(5f);

        CombinedData data = new CombinedData();

        BarData barData = new BarData(barDataSet);

        LineData lineData = new LineData(lineDataSet);

        // The combined data holds one bar set and one line set that share the same x indexes.
        data.setData(barData);
        data.setData(lineData);
        // Pinch and double-tap zoom are off, and the x axis animates in over 700 ms.
        timeChart.setScaleEnabled(false);
        timeChart.animateX(700);
        timeChart.getDescription().setEnabled(false);
        timeChart.setDrawGridBackground(false);
        timeChart.getAxisRight().setEnabled(false);
        timeChart.getLegend().setEnabled(false);
        timeChart.setHighlightFullBarEnabled(false);
        timeChart.getXAxis().setDrawLabels(true);
        timeChart.getXAxis().setEnabled(true);
        timeChart.getXAxis().setValueFormatter(new IndexAxisValueFormatter(xAxisLabel));
        timeChart.getXAxis().setPosition(XAxis.XAxisPosition.BOTTOM);
        timeChart.getXAxis().setDrawGridLines(false);
        timeChart.getAxisLeft().setEnabled(true);
        timeChart.getAxisLeft().setAxisMinimum(0f);
        timeChart.getAxisLeft().setDrawGridLines(true);
        timeChart.getAxisLeft().setGranularityEnabled(true);
        // The left axis runs from 0 up to the highest bar or target.
        timeChart.getAxisLeft().setAxisMaximum(Math.max(0f, Math.max(lineDataSet.getYMax(), barDataSet.getYMax())));
        // Tick labels use the same k/m abbreviation scheme as the summary figures.
        timeChart.getAxisLeft().setValueFormatter(new YAxisValueFormatter());
        // Data is set last, after the axes are configured.
        timeChart.setData(data);
    }

    /**
     * Reached after a submit; on status "1" the back stack is popped at once, returning to the
     * previous screen. Any other status only dismisses the dialog and leaves the entered values in
     * place.
     */
    @SuppressLint("SetTextI18n")
    @Override
    public void onSuccess(SuccessBean response) {

        if (getActivity() != null) {
            ProgressDialog.dismissDialog(getActivity());
        }

        if (response != null && response.getStatus().equalsIgnoreCase("1")) {

            //return to the previous fragment
            FragmentTransaction transaction = (getActivity().getSupportFragmentManager()).beginTransaction();
            // Popping right away removes this fragment before the empty transaction is committed.
            getActivity().getSupportFragmentManager().popBackStackImmediate();
            transaction.commit();
        }
    }

    /**
     * Errors only dismiss the dialog; no message is shown and the inputs are kept.
     */
    @Override
    public void onError(String error) {
        if (getActivity() != null) {
            ProgressDialog.dismissDialog(getActivity());
        }
    }

    /**
     * Only the submit button triggers a submit.
     */
    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.tv_submit_entry) {
            submitGoal();
        }
    }

    /**
     * Called by the indicator adapter with the picked title, which is stored as-is and later sent
     * as the value for scale goals.
     */
    @Override
    public void onClick(String title) {
        range = title;
    }

    //submitting goal based on goal types here
    private void submitGoal() {
        // Each type checks that its input is not empty, shows the dialog and sends the type code
        // as a string plus the value; the argument order is goal id, app id, user id, component
        // id, type, value.
        if (goal.getGoalType().equals(1)) {
            if (range.equalsIgnoreCase("")) {
                Utility.getInstance().showToast(getActivity(), "Please select your Goal value");
            } else {
                ProgressDialog.showDialog(getActivity());
                submitGoalsPresenter.submitGoal(goal.getGoalId() + "", Constant.getInstance().getAppID(), Constant.getInstance().getUserID(), goal.getProductionComponentId() + "", "1", range);
            }
        } else if (goal.getGoalType().equals(2)) {
            // Rejected only when both fields are empty; either field alone is enough.
            if (et_hours.getText().toString().equalsIgnoreCase("") && et_minutes.getText().toString().equalsIgnoreCase("")) {
                Utility.getInstance().showToast(getActivity(), "Please select your Goal value");
            } else {
                // The entry is sent in seconds: "1" hour and "30" minutes give 3600 + 1800 = 5400;
                // "45" minutes alone give 2700. Integer.valueOf throws NumberFormatException on
                // text that is not an integer.
                int time;
                if (et_hours.getText().toString().equalsIgnoreCase("")) {
                    time = Integer.valueOf(et_minutes.getText().toString()) * 60;
                } else if (et_minutes.getText().toString().equalsIgnoreCase("")) {
                    time = Integer.valueOf(et_hours.getText().toString()) * 3600;
                } else {
                    time = (Integer.valueOf(et_hours.getText().toString()) * 3600) + (Integer.valueOf(et_minutes.getText().toString()) * 60);
                }
                ProgressDialog.showDialog(getActivity());
                submitGoalsPresenter.submitGoal(goal.getGoalId() + "", Constant.getInstance().getAppID(), Constant.getInstance().getUserID(), goal.getProductionComponentId() + "", "2", time + "");
            }
        } else if (goal.getGoalType().equals(3)) {
            if (et_currency.getText().toString().equalsIgnoreCase("")) {
                Utility.getInstance().showToast(getActivity(), "Please select your Goal value");
            } else {
                ProgressDialog.showDialog(getActivity());
                // The currency text is sent exactly as typed, without parsing.
                submitGoalsPresenter.submitGoal(goal.getGoalId() + "", Constant.getInstance().getAppID(), Constant.getInstance().getUserID(), goal.getProductionComponentId() + "", "3", et_currency.getText().toString());
            }
        } else if (goal.getGoalType().equals(4)) {
            if (et_wholeno.getText().toString().equalsIgnoreCase("")) {
                Utility.getInstance().showToast(getActivity(), "Please select your Goal value");
            } else {
                ProgressDialog.showDialog(getActivity());
                submitGoalsPresenter.submitGoal(goal.getGoalId() + "", Constant.getInstance().getAppID(), Constant.getInstance().getUserID(), goal.getProductionComponentId() + "", "4", et_wholeno.getText().toString());
            }
        }
    }

    /**
     * Formats left-axis ticks. toString returns plain text, so the suffix draws inline at normal
     * size; e.g. 2500 gives "2k" and 1250000 gives "1.3m".
     */
    public class YAxisValueFormatter extends ValueFormatter {

        @Override
        public String getFormattedValue(float amount) {

            // Values below 1000, negatives included, are truncated toward zero, e.g. 999.7 shows
            // "999".
            if (amount < 1000) {
                return (int) amount + "";
            }

            else if (amount >= 1000000) {
                String formattedAmt = round((amount / 1000000), 1) + "m";
                SpannableStringBuilder spannableString = new SpannableStringBuilder(formattedAmt);
                spannableString.setSpan(new SuperscriptSpan(), formattedAmt.indexOf("m"), formattedAmt.indexOf("m") + 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                spannableString.setSpan(new RelativeSizeSpan(0.4f), formattedAmt.indexOf("m"), formattedAmt.indexOf("m") + 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                return spannableString.toString();
            }

            else {
                // From 1000 up to just under a million, the value is truncated to whole thousands.
                String formattedAmt = ((int) amount / 1000) + "k";
                SpannableStringBuilder spannableString = new SpannableStringBuilder(formattedAmt);
                spannableString.setSpan(new SuperscriptSpan(), formattedAmt.indexOf("k"), formattedAmt.indexOf("k") + 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                spannableString.setSpan(new RelativeSizeSpan(0.4f), formattedAmt.indexOf("k"), formattedAmt.indexOf("k") + 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                return spannableString.toString();
            }
        }
    }
}
