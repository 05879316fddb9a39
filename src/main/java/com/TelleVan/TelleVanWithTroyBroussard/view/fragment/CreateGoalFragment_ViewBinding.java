/*
 * Connects a CreateGoalFragment to the views of its inflated layout. The constructor looks up each
 * view by resource id in the given root and stores it in the fragment's matching field. It also
 * sends clicks on the monthly and annual currency labels to the fragment methods of the same
 * names. unbind() reverses this by nulling every field and detaching the two click listeners, so
 * the fragment stops holding the views once its layout is gone. The object is built once per
 * layout and unbound at most once, since a second unbind throws.
 */
package com.TelleVan.TelleVanWithTroyBroussard.view.fragment;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.TelleVan.TelleVanWithTroyBroussard.R;
import com.warkiz.widget.IndicatorSeekBar;

/**
 * Implements ButterKnife's Unbinder, the handle the caller keeps so it can release these bindings
 * later.
 */
public class CreateGoalFragment_ViewBinding implements Unbinder {
  /**
   * Fragment being bound. unbind() sets it to null, and that is how a repeated unbind is detected.
   */
  private CreateGoalFragment target;

  /**
   * Kept only so unbind() can remove the click listener from the monthly label, because the
   * fragment's own field is nulled separately before that.
   */
  private View tvCurrencyMonthlyView;

  /**
   * Kept only so unbind() can remove the click listener from the annual label after the fragment
   * field has been cleared.
   */
  private View tvCurrencyAnnuallyView;

  /**
   * Runs every lookup at once. If an id is missing from source, or a view has the wrong class,
   * ButterKnife throws with the quoted field description, so the layout must contain every id
   * listed here.
   */
  public CreateGoalFragment_ViewBinding(final CreateGoalFragment target, View source) {
    this.target = target;

    View view;
    target.layout_dropdown = Utils.findRequiredViewAsType(source, R.id.layout_dropdown, "field 'layout_dropdown'", LinearLayout.class);
    target.tv_selecttypes = Utils.findRequiredViewAsType(source, R.id.tv_selecttypes, "field 'tv_selecttypes'", TextView.class);
    target.tv_range = Utils.findRequiredViewAsType(source, R.id.tv_range, "field 'tv_range'", TextView.class);
    target.tv_time = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tv_time'", TextView.class);
    target.tv_currency = Utils.findRequiredViewAsType(source, R.id.tv_currency, "field 'tv_currency'", TextView.class);
    target.tv_wholeno = Utils.findRequiredViewAsType(source, R.id.tv_wholeno, "field 'tv_wholeno'", TextView.class);
    target.rangeamt_layout = Utils.findRequiredViewAsType(source, R.id.rangeamt_layout, "field 'rangeamt_layout'", LinearLayout.class);
    target.hapinessgoal_layout = Utils.findRequiredViewAsType(source, R.id.hapinessgoal_layout, "field 'hapinessgoal_layout'", LinearLayout.class);
    target.time_layout = Utils.findRequiredViewAsType(source, R.id.time_layout, "field 'time_layout'", LinearLayout.class);
    target.currency_layout = Utils.findRequiredViewAsType(source, R.id.currency_layout, "field 'currency_layout'", LinearLayout.class);
    target.wholeno_layout = Utils.findRequiredViewAsType(source, R.id.wholeno_layout, "field 'wholeno_layout'", LinearLayout.class);
    target.icon_layout = Utils.findRequiredViewAsType(source, R.id.icon_layout, "field 'icon_layout'", LinearLayout.class);
    // The resource id IndicatorSeekBar differs in case from the field name. The id, not the field
    // name, decides which view is found.
    target.indicatorSeekBar = Utils.findRequiredViewAsType(source, R.id.IndicatorSeekBar, "field 'indicatorSeekBar'", IndicatorSeekBar.class);
    target.rangespinner = Utils.findRequiredViewAsType(source, R.id.rangeSpinner, "field 'rangespinner'", Spinner.class);
    target.tv_selectIcon = Utils.findRequiredViewAsType(source, R.id.tv_selectIcon, "field 'tv_selectIcon'", TextView.class);
    target.et_goalTitle = Utils.findRequiredViewAsType(source, R.id.et_goalTitle, "field 'et_goalTitle'", EditText.class);
    target.iv_addGoalIcon = Utils.findRequiredViewAsType(source, R.id.addGoalIcon, "field 'iv_addGoalIcon'", ImageView.class);
    target.addGoaltv = Utils.findRequiredViewAsType(source, R.id.addGoaltv, "field 'addGoaltv'", TextView.class);
    target.addView = Utils.findRequiredViewAsType(source, R.id.addView, "field 'addView'", RelativeLayout.class);
    target.et_wholeno = Utils.findRequiredViewAsType(source, R.id.et_wholeno, "field 'et_wholeno'", EditText.class);
    target.et_time = Utils.findRequiredViewAsType(source, R.id.et_time, "field 'et_time'", EditText.class);
    target.et_minutes = Utils.findRequiredViewAsType(source, R.id.et_minutes, "field 'et_minutes'", EditText.class);
    target.et_currency = Utils.findRequiredViewAsType(source, R.id.et_currency, "field 'et_currency'", EditText.class);
    target.recy_indicator = Utils.findRequiredViewAsType(source, R.id.recy_indicator, "field 'recy_indicator'", RecyclerView.class);
    target.addGoalView = Utils.findRequiredViewAsType(source, R.id.addGoalView, "field 'addGoalView'", RelativeLayout.class);
    target.btn_save = Utils.findRequiredViewAsType(source, R.id.btn_save, "field 'btn_save'", Button.class);
    target.main_layout = Utils.findRequiredViewAsType(source, R.id.main_layout, "field 'main_layout'", NestedScrollView.class);
    target.preview_layout = Utils.findRequiredViewAsType(source, R.id.preview_layout, "field 'preview_layout'", LinearLayout.class);
    target.lbl_range = Utils.findRequiredViewAsType(source, R.id.lbl_range, "field 'lbl_range'", TextView.class);
    target.lbl_time = Utils.findRequiredViewAsType(source, R.id.lbl_time, "field 'lbl_time'", TextView.class);
    target.lbl_currency = Utils.findRequiredViewAsType(source, R.id.lbl_currency, "field 'lbl_currency'", TextView.class);
    target.lbl_number = Utils.findRequiredViewAsType(source, R.id.lbl_number, "field 'lbl_number'", TextView.class);
    target.llcurrency = Utils.findRequiredViewAsType(source, R.id.llcurrency, "field 'llcurrency'", LinearLayout.class);
    // The label is first fetched as a plain View because the same view is both a field and a click
    // source. It is then cast to TextView for the field.
    view = Utils.findRequiredView(source, R.id.tv_currency_monthly, "field 'tv_currency_monthly' and method 'tv_currency_monthly'");
    target.tv_currency_monthly = Utils.castView(view, R.id.tv_currency_monthly, "field 'tv_currency_monthly'", TextView.class);
    tvCurrencyMonthlyView = view;
    // The debouncing listener ignores a repeat click that arrives before the earlier one has been
    // processed, so a quick double tap calls tv_currency_monthly() once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.tv_currency_monthly();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_currency_annually, "field 'tv_currency_annually' and method 'tv_currency_annually'");
    target.tv_currency_annually = Utils.castView(view, R.id.tv_currency_annually, "field 'tv_currency_annually'", TextView.class);
    tvCurrencyAnnuallyView = view;
    // Same pattern as the monthly label: a debounced click forwards to tv_currency_annually() on
    // the fragment.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.tv_currency_annually();
      }
    });
  }

  /**
   * Clears the bindings so the fragment keeps no references to the views of a destroyed layout.
   * Call it once the view hierarchy is no longer needed.
   */
  @Override
  public void unbind() {
    CreateGoalFragment target = this.target;
    // A second call finds target already null and fails, rather than silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields so that the guard above trips on any later call.
    this.target = null;

    target.layout_dropdown = null;
    target.tv_selecttypes = null;
    target.tv_range = null;
    target.tv_time = null;
    target.tv_currency = null;
    target.tv_wholeno = null;
    target.rangeamt_layout = null;
    target.hapinessgoal_layout = null;
    target.time_layout = null;
    target.currency_layout = null;
    target.wholeno_layout = null;
    target.icon_layout = null;
    target.indicatorSeekBar = null;
    target.rangespinner = null;
    target.tv_selectIcon = null;
    target.et_goalTitle = null;
    target.iv_addGoalIcon = null;
    target.addGoaltv = null;
    target.addView = null;
    target.et_wholeno = null;
    target.et_time = null;
    target.et_minutes = null;
    target.et_currency = null;
    target.recy_indicator = null;
    target.addGoalView = null;
    target.btn_save = null;
    target.main_layout = null;
    target.preview_layout = null;
    target.lbl_range = null;
    target.lbl_time = null;
    target.lbl_currency = null;
    target.lbl_number = null;
    target.llcurrency = null;
    target.tv_currency_monthly = null;
    target.tv_currency_annually = null;

    // Listeners are detached through the kept views, because the fragment fields above no longer
    // reach them.
    tvCurrencyMonthlyView.setOnClickListener(null);
    tvCurrencyMonthlyView = null;
    tvCurrencyAnnuallyView.setOnClickListener(null);
    tvCurrencyAnnuallyView = null;
  }
}
