/*
 * Connects a goal tile holder's fields to the views in its inflated layout, then detaches them
 * again. The constructor looks up each id under the source view and stores the view on the holder.
 * unbind nulls the same fields so the holder stops referring to the views. Each binding can be
 * cleared once.
 */
package com.TelleVan.TelleVanWithTroyBroussard.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.TelleVan.TelleVanWithTroyBroussard.R;

public class AdapterGoals$RecyclerViewHolder_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and cleared by unbind. A null value here is how a repeated unbind is
   * detected.
   */
  private AdapterGoals.RecyclerViewHolder target;

  @UiThread
  public AdapterGoals$RecyclerViewHolder_ViewBinding(AdapterGoals.RecyclerViewHolder target,
      View source) {
    this.target = target;

    // findRequiredViewAsType fails with an exception when the id is missing under source or the
    // view has a different class. A layout change that drops any of these ids breaks holder
    // creation.
    target.card = Utils.findRequiredViewAsType(source, R.id.card, "field 'card'", RelativeLayout.class);
    target.addGoalView = Utils.findRequiredViewAsType(source, R.id.addGoalView, "field 'addGoalView'", RelativeLayout.class);
    target.goalView = Utils.findRequiredViewAsType(source, R.id.goalView, "field 'goalView'", RelativeLayout.class);
    target.iv = Utils.findRequiredViewAsType(source, R.id.iv, "field 'iv'", ImageView.class);
    target.addGoalIcon = Utils.findRequiredViewAsType(source, R.id.addGoalIcon, "field 'addGoalIcon'", ImageView.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    // Looked up without a class check because the holder declares completedGoal as a plain View.
    target.completedGoal = Utils.findRequiredView(source, R.id.completedGoal, "field 'completedGoal'");
    target.addGoaltv = Utils.findRequiredViewAsType(source, R.id.addGoaltv, "field 'addGoaltv'", TextView.class);
    target.addView = Utils.findRequiredViewAsType(source, R.id.addView, "field 'addView'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AdapterGoals.RecyclerViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target field is cleared before the holder's fields, so a second call fails at the null
    // check above instead of running again.
    this.target = null;

    target.card = null;
    target.addGoalView = null;
    target.goalView = null;
    target.iv = null;
    target.addGoalIcon = null;
    target.title = null;
    target.completedGoal = null;
    target.addGoaltv = null;
    target.addView = null;
  }
}
