/*
 * Connects GoalPerformanceFragment's view fields to its layout: the constructor looks up the
 * charts, labels, scroll views, separators and swipe layout by id and casts each to its field
 * type. unbind nulls every field once. There are no click bindings, so unbind has no listeners to
 * remove.
 */
package com.TelleVan.TelleVanWithTroyBroussard.view.fragment;

import android.view.View;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.TelleVan.TelleVanWithTroyBroussard.R;
import com.daimajia.swipe.SwipeLayout;
import com.github.mikephil.charting.charts.BarChart;
import com.github.mikephil.charting.charts.LineChart;
import com.yarolegovich.discretescrollview.DiscreteScrollView;

public class GoalPerformanceFragment_ViewBinding implements Unbinder {
  private GoalPerformanceFragment target;

  /**
   * Every lookup is required, so a missing id or a mismatched view type throws during
   * construction.
   */
  public GoalPerformanceFragment_ViewBinding(GoalPerformanceFragment target, View source) {
    this.target = target;

    target.dayChart = Utils.findRequiredViewAsType(source, R.id.dayChart, "field 'dayChart'", LineChart.class);
    target.timeChart = Utils.findRequiredViewAsType(source, R.id.timeChart, "field 'timeChart'", BarChart.class);
    target.allGoalChart = Utils.findRequiredViewAsType(source, R.id.allGoalChart, "field 'allGoalChart'", LineChart.class);
    target.goalHistoryChart = Utils.findRequiredViewAsType(source, R.id.goalHistoryChart, "field 'goalHistoryChart'", LineChart.class);
    target.tv_time = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tv_time'", TextView.class);
    target.tv_day = Utils.findRequiredViewAsType(source, R.id.tv_day, "field 'tv_day'", TextView.class);
    target.tv_allHabit = Utils.findRequiredViewAsType(source, R.id.tv_allHabit, "field 'tv_allHabit'", TextView.class);
    target.lbl_goalhistory = Utils.findRequiredViewAsType(source, R.id.lbl_goalhistory, "field 'lbl_goalhistory'", TextView.class);
    target.discreteView = Utils.findRequiredViewAsType(source, R.id.discreteView, "field 'discreteView'", DiscreteScrollView.class);
    target.main_view = Utils.findRequiredViewAsType(source, R.id.main_view, "field 'main_view'", NestedScrollView.class);
    // view1 and view2 are plain View fields, so they need no cast.
    target.view1 = Utils.findRequiredView(source, R.id.view1, "field 'view1'");
    target.view2 = Utils.findRequiredView(source, R.id.view2, "field 'view2'");
    target.calender = Utils.findRequiredViewAsType(source, R.id.calender, "field 'calender'", SwipeLayout.class);
  }

  /**
   * Clearing target first means a second call fails the null check below.
   */
  @Override
  public void unbind() {
    GoalPerformanceFragment target = this.target;
    // Repeated unbinding throws IllegalStateException rather than being ignored.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.dayChart = null;
    target.timeChart = null;
    target.allGoalChart = null;
    target.goalHistoryChart = null;
    target.tv_time = null;
    target.tv_day = null;
    target.tv_allHabit = null;
    target.lbl_goalhistory = null;
    target.discreteView = null;
    target.main_view = null;
    target.view1 = null;
    target.view2 = null;
    target.calender = null;
  }
}
