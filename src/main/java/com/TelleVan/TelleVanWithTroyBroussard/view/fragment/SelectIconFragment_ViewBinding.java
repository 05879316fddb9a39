/*
 * Fills the fragment's root RelativeLayout and icon RecyclerView fields from a view tree, and
 * clears them on unbind so the fragment stops holding those views.
 */
package com.TelleVan.TelleVanWithTroyBroussard.view.fragment;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.TelleVan.TelleVanWithTroyBroussard.R;

public class SelectIconFragment_ViewBinding implements Unbinder {
  private SelectIconFragment target;

  /**
   * findRequiredViewAsType looks up each id under source and casts it to the given class. The
   * quoted field name appears in the exception thrown when the view is missing or has another
   * type.
   */
  public SelectIconFragment_ViewBinding(SelectIconFragment target, View source) {
    this.target = target;

    target.main_layout = Utils.findRequiredViewAsType(source, R.id.main_layout, "field 'main_layout'", RelativeLayout.class);
    target.icons_grid_view = Utils.findRequiredViewAsType(source, R.id.icons_grid_view, "field 'icons_grid_view'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    SelectIconFragment target = this.target;
    // target is nulled on the first unbind, so a second call throws here instead of clearing
    // fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.main_layout = null;
    target.icons_grid_view = null;
  }
}
