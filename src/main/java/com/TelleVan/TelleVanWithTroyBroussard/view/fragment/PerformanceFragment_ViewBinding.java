/*
 * Binds PerformanceFragment's view fields to the views of an inflated layout and clears them
 * again. The constructor looks up each id under source and stores the view, typed, in the matching
 * field of target. unbind nulls the same fields and forgets target. A binding is used once: build
 * it after the layout exists, then call unbind at most once, because a second call throws.
 */
package com.TelleVan.TelleVanWithTroyBroussard.view.fragment;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.TelleVan.TelleVanWithTroyBroussard.R;
import com.daimajia.swipe.SwipeLayout;
import com.github.mikephil.charting.charts.BarChart;
import com.github.mikephil.charting.charts.LineChart;
import com.yarolegovich.discretescrollview.DiscreteScrollView;

public class PerformanceFragment_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind, which also uses null here as its marker that the
   * bindings are already cleared.
   */
  private PerformanceFragment target;

  /**
   * Each lookup throws IllegalStateException if source has no view with the id, or if the view is
   * not of the requested class, so the layout must contain every id listed here. The quoted string
   * only names the field in that error message.
   */
  public PerformanceFragment_ViewBinding(PerformanceFragment target, View source) {
    this.target = target;

    target.dayChart = Utils.findRequiredViewAsType(source, R.id.dayChart, "field 'dayChart'", LineChart.class);
    target.timeChart = Utils.findRequiredViewAsType(source, R.id.timeChart, "field 'timeChart'", BarChart.class);
    target.habitChart = Utils.findRequiredViewAsType(source, R.id.habitChart, "field 'habitChart'", LineChart.class);
    target.tv_time = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tv_time'", TextView.class);
    target.tv_day = Utils.findRequiredViewAsType(source, R.id.tv_day, "field 'tv_day'", TextView.class);
    target.tv_allHabit = Utils.findRequiredViewAsType(source, R.id.tv_allHabit, "field 'tv_allHabit'", TextView.class);
    target.lbl_week_percentage = Utils.findRequiredViewAsType(source, R.id.lbl_week_percentage, "field 'lbl_week_percentage'", TextView.class);
    target.tv_week_percentage = Utils.findRequiredViewAsType(source, R.id.tv_week_percentage, "field 'tv_week_percentage'", TextView.class);
    target.lbl_month_percentage = Utils.findRequiredViewAsType(source, R.id.lbl_month_percentage, "field 'lbl_month_percentage'", TextView.class);
    target.tv_month_percentage = Utils.findRequiredViewAsType(source, R.id.tv_month_percentage, "field 'tv_month_percentage'", TextView.class);
    target.lbl_all_time = Utils.findRequiredViewAsType(source, R.id.lbl_all_time, "field 'lbl_all_time'", TextView.class);
    target.tv_all_time = Utils.findRequiredViewAsType(source, R.id.tv_all_time, "field 'tv_all_time'", TextView.class);
    target.lbl_current = Utils.findRequiredViewAsType(source, R.id.lbl_current, "field 'lbl_current'", TextView.class);
    target.tv_current = Utils.findRequiredViewAsType(source, R.id.tv_current, "field 'tv_current'", TextView.class);
    target.lbl_best = Utils.findRequiredViewAsType(source, R.id.lbl_best, "field 'lbl_best'", TextView.class);
    target.tv_best = Utils.findRequiredViewAsType(source, R.id.tv_best, "field 'tv_best'", TextView.class);
    target.progress = Utils.findRequiredViewAsType(source, R.id.progress, "field 'progress'", ProgressBar.class);
    target.discreteView = Utils.findRequiredViewAsType(source, R.id.discreteView, "field 'discreteView'", DiscreteScrollView.class);
    target.main_view = Utils.findRequiredViewAsType(source, R.id.main_view, "field 'main_view'", NestedScrollView.class);
    target.calender = Utils.findRequiredViewAsType(source, R.id.calender, "field 'calender'", SwipeLayout.class);
    // view1 and view2 are bound as plain View, so any view type with these ids is accepted and no
    // cast check happens.
    target.view1 = Utils.findRequiredView(source, R.id.view1, "field 'view1'");
    target.view2 = Utils.findRequiredView(source, R.id.view2, "field 'view2'");
  }

  @Override
  public void unbind() {
    PerformanceFragment target = this.target;
    // A second call to unbind fails here instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Forgotten before the fields are cleared, so this binding stops holding the fragment even
    // though it still uses the local copy below.
    this.target = null;

    // Nulling each field drops the fragment's references to the view hierarchy, so a fragment that
    // outlives its view does not keep it reachable. Code that reads these fields after unbind gets
    // null.
    target.dayChart = null;
    target.timeChart = null;
    target.habitChart = null;
    target.tv_time = null;
    target.tv_day = null;
    target.tv_allHabit = null;
    target.lbl_week_percentage = null;
    target.tv_week_percentage = null;
    target.lbl_month_percentage = null;
    target.tv_month_percentage = null;
    target.lbl_all_time = null;
    target.tv_all_time = null;
    target.lbl_current = null;
    target.tv_current = null;
    target.lbl_best = null;
    target.tv_best = null;
    target.progress = null;
    target.discreteView = null;
    target.main_view = null;
    target.calender = null;
    target.view1 = null;
    target.view2 = null;
  }
}
