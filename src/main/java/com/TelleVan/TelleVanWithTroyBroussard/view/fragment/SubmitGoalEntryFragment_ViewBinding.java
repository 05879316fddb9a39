/*
 * Wires twenty-eight views of the goal-entry screen into the fragment. These are the layouts for
 * the currency, time, happiness and whole-number entry kinds, the input fields, the label and
 * value texts for current, goal, this-month, last-month and all-time figures, a combined chart, a
 * progress bar, an indicator seek bar and a recycler. The constructor fills every field from the
 * source tree. unbind nulls the same fields and forgets the target, so each binder can be unbound
 * once.
 */
package com.TelleVan.TelleVanWithTroyBroussard.view.fragment;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.TelleVan.TelleVanWithTroyBroussard.R;
import com.github.mikephil.charting.charts.CombinedChart;
import com.warkiz.widget.IndicatorSeekBar;

public class SubmitGoalEntryFragment_ViewBinding implements Unbinder {
  /**
   * Holds the fragment only between construction and unbind; null afterward marks the binding as
   * cleared.
   */
  private SubmitGoalEntryFragment target;

  /**
   * source must contain all twenty-eight ids. The lookups run in order, so if one throws, the
   * fields before it stay set and those after it keep their old values.
   */
  public SubmitGoalEntryFragment_ViewBinding(SubmitGoalEntryFragment target, View source) {
    this.target = target;

    // Each field name, R.id name and quoted label match here. Renaming a field means changing the
    // layout id, the label and its null in unbind together.
    target.tv_goal_title = Utils.findRequiredViewAsType(source, R.id.tv_goal_title, "field 'tv_goal_title'", TextView.class);
    target.currency_layout = Utils.findRequiredViewAsType(source, R.id.currency_layout, "field 'currency_layout'", LinearLayout.class);
    target.time_layout = Utils.findRequiredViewAsType(source, R.id.time_layout, "field 'time_layout'", LinearLayout.class);
    target.hapinessgoal_layout = Utils.findRequiredViewAsType(source, R.id.hapinessgoal_layout, "field 'hapinessgoal_layout'", LinearLayout.class);
    target.wholeno_layout = Utils.findRequiredViewAsType(source, R.id.wholeno_layout, "field 'wholeno_layout'", LinearLayout.class);
    target.edt_title = Utils.findRequiredViewAsType(source, R.id.edt_title, "field 'edt_title'", EditText.class);
    target.tv_submit_entry = Utils.findRequiredViewAsType(source, R.id.tv_submit_entry, "field 'tv_submit_entry'", TextView.class);
    target.tv_current = Utils.findRequiredViewAsType(source, R.id.tv_current, "field 'tv_current'", TextView.class);
    target.tv_goal = Utils.findRequiredViewAsType(source, R.id.tv_goal, "field 'tv_goal'", TextView.class);
    target.tv_this_month = Utils.findRequiredViewAsType(source, R.id.tv_this_month, "field 'tv_this_month'", TextView.class);
    target.tv_last_month = Utils.findRequiredViewAsType(source, R.id.tv_last_month, "field 'tv_last_month'", TextView.class);
    target.tv_all_time = Utils.findRequiredViewAsType(source, R.id.tv_all_time, "field 'tv_all_time'", TextView.class);
    target.timeChart = Utils.findRequiredViewAsType(source, R.id.timeChart, "field 'timeChart'", CombinedChart.class);
    target.progress = Utils.findRequiredViewAsType(source, R.id.progress, "field 'progress'", ProgressBar.class);
    target.et_currency = Utils.findRequiredViewAsType(source, R.id.et_currency, "field 'et_currency'", EditText.class);
    target.et_hours = Utils.findRequiredViewAsType(source, R.id.et_hours, "field 'et_hours'", EditText.class);
    target.et_minutes = Utils.findRequiredViewAsType(source, R.id.et_minutes, "field 'et_minutes'", EditText.class);
    target.et_wholeno = Utils.findRequiredViewAsType(source, R.id.et_wholeno, "field 'et_wholeno'", EditText.class);
    target.lbl_current = Utils.findRequiredViewAsType(source, R.id.lbl_current, "field 'lbl_current'", TextView.class);
    target.lbl_progress = Utils.findRequiredViewAsType(source, R.id.lbl_progress, "field 'lbl_progress'", TextView.class);
    target.lbl_goal = Utils.findRequiredViewAsType(source, R.id.lbl_goal, "field 'lbl_goal'", TextView.class);
    target.lbl_this_month = Utils.findRequiredViewAsType(source, R.id.lbl_this_month, "field 'lbl_this_month'", TextView.class);
    target.lbl_last_month = Utils.findRequiredViewAsType(source, R.id.lbl_last_month, "field 'lbl_last_month'", TextView.class);
    target.lbl_all_time = Utils.findRequiredViewAsType(source, R.id.lbl_all_time, "field 'lbl_all_time'", TextView.class);
    target.lbl_chart = Utils.findRequiredViewAsType(source, R.id.lbl_chart, "field 'lbl_chart'", TextView.class);
    target.main_layout = Utils.findRequiredViewAsType(source, R.id.main_layout, "field 'main_layout'", RelativeLayout.class);
    // The id is spelled R.id.IndicatorSeekBar while the field is indicatorSeekBar, so the layout
    // must use that capitalised id.
    target.indicatorSeekBar = Utils.findRequiredViewAsType(source, R.id.IndicatorSeekBar, "field 'indicatorSeekBar'", IndicatorSeekBar.class);
    target.recy_indicator = Utils.findRequiredViewAsType(source, R.id.recy_indicator, "field 'recy_indicator'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    // The fragment is copied to a local before this.target is cleared, so its fields can still be
    // nulled after the binder has let go of it.
    SubmitGoalEntryFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulls every field set in the constructor, in the same order. A field added above must also
    // be added here, or the fragment keeps that view after unbind.
    target.tv_goal_title = null;
    target.currency_layout = null;
    target.time_layout = null;
    target.hapinessgoal_layout = null;
    target.wholeno_layout = null;
    target.edt_title = null;
    target.tv_submit_entry = null;
    target.tv_current = null;
    target.tv_goal = null;
    target.tv_this_month = null;
    target.tv_last_month = null;
    target.tv_all_time = null;
    target.timeChart = null;
    target.progress = null;
    target.et_currency = null;
    target.et_hours = null;
    target.et_minutes = null;
    target.et_wholeno = null;
    target.lbl_current = null;
    target.lbl_progress = null;
    target.lbl_goal = null;
    target.lbl_this_month = null;
    target.lbl_last_month = null;
    target.lbl_all_time = null;
    target.lbl_chart = null;
    target.main_layout = null;
    target.indicatorSeekBar = null;
    target.recy_indicator = null;
  }
}
