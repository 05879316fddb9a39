/*
 * Looks up the icon grid and background layout by id in the fragment's inflated view and stores
 * them in its fields, then clears those fields again on unbind.
 */
package com.TelleVan.TelleVanWithTroyBroussard.view.fragment;

import android.view.View;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.TelleVan.TelleVanWithTroyBroussard.R;

public class GoalSelectIconFragment_ViewBinding implements Unbinder {
  private GoalSelectIconFragment target;

  public GoalSelectIconFragment_ViewBinding(GoalSelectIconFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is absent or the view has another type, and the
    // message names the field.
    target.icon_rv = Utils.findRequiredViewAsType(source, R.id.icon_rv, "field 'icon_rv'", RecyclerView.class);
    target.main_layout = Utils.findRequiredViewAsType(source, R.id.main_layout, "field 'main_layout'", FrameLayout.class);
  }

  @Override
  public void unbind() {
    GoalSelectIconFragment target = this.target;
    // A second unbind throws, because the first call sets target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields stops the fragment from holding on to views after its layout is gone.
    target.icon_rv = null;
    target.main_layout = null;
  }
}
