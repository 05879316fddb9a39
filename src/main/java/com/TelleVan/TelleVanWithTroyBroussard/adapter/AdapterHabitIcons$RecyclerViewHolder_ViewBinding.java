/*
 * Sets the icon holder's single image field from its layout and nulls it on unbind. A second
 * unbind throws because the target is already null.
 */
package com.TelleVan.TelleVanWithTroyBroussard.adapter;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.TelleVan.TelleVanWithTroyBroussard.R;

public class AdapterHabitIcons$RecyclerViewHolder_ViewBinding implements Unbinder {
  private AdapterHabitIcons.RecyclerViewHolder target;

  @UiThread
  public AdapterHabitIcons$RecyclerViewHolder_ViewBinding(AdapterHabitIcons.RecyclerViewHolder target,
      View source) {
    this.target = target;

    // Fails with an exception if R.id.iv is missing or is not an ImageView.
    target.iv = Utils.findRequiredViewAsType(source, R.id.iv, "field 'iv'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AdapterHabitIcons.RecyclerViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.iv = null;
  }
}
