/*
 * Finds each view a habit row's holder needs inside the row's root view and stores it in the
 * holder's fields, then clears those fields on unbind so the holder stops referencing the views.
 * The constructor must run before unbind, and unbind works only once per binding.
 */
package com.TelleVan.TelleVanWithTroyBroussard.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.TelleVan.TelleVanWithTroyBroussard.R;

public class AdapterHabits$RecyclerViewHolder_ViewBinding implements Unbinder {
  private AdapterHabits.RecyclerViewHolder target;

  public AdapterHabits$RecyclerViewHolder_ViewBinding(AdapterHabits.RecyclerViewHolder target,
      View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is absent from source or the view is not of the
    // given class, and the quoted text names the field in that error.
    target.card = Utils.findRequiredViewAsType(source, R.id.card, "field 'card'", RelativeLayout.class);
    target.addHabitView = Utils.findRequiredViewAsType(source, R.id.addHabitView, "field 'addHabitView'", RelativeLayout.class);
    target.habitView = Utils.findRequiredViewAsType(source, R.id.habitView, "field 'habitView'", RelativeLayout.class);
    target.iv = Utils.findRequiredViewAsType(source, R.id.iv, "field 'iv'", ImageView.class);
    target.addHabitIcon = Utils.findRequiredViewAsType(source, R.id.addHabitIcon, "field 'addHabitIcon'", ImageView.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.count = Utils.findRequiredViewAsType(source, R.id.count, "field 'count'", TextView.class);
    // completedHabit is declared as a plain View, so no class is passed for a cast.
    target.completedHabit = Utils.findRequiredView(source, R.id.completedHabit, "field 'completedHabit'");
    target.addHabittv = Utils.findRequiredViewAsType(source, R.id.addHabittv, "field 'addHabittv'", TextView.class);
    target.addView = Utils.findRequiredViewAsType(source, R.id.addView, "field 'addView'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    AdapterHabits.RecyclerViewHolder target = this.target;
    // A second call finds target already null and throws, so each binding is released exactly
    // once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.card = null;
    target.addHabitView = null;
    target.habitView = null;
    target.iv = null;
    target.addHabitIcon = null;
    target.title = null;
    target.count = null;
    target.completedHabit = null;
    target.addHabittv = null;
    target.addView = null;
  }
}
