/*
 * Binds and releases the eight view fields of an AdapterMessages row holder through ButterKnife.
 * The constructor looks up each view by id in the row view and casts it to the field's type, and
 * unbind clears them all. Utils.findRequiredViewAsType fails when a view is missing or has another
 * type, so the row layout and the field types must agree.
 */
package com.TelleVan.TelleVanWithTroyBroussard.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.TelleVan.TelleVanWithTroyBroussard.R;

public class AdapterMessages$RecyclerViewHolder_ViewBinding implements Unbinder {
  private AdapterMessages.RecyclerViewHolder target;

  public AdapterMessages$RecyclerViewHolder_ViewBinding(AdapterMessages.RecyclerViewHolder target,
      View source) {
    this.target = target;

    target.iv_blue = Utils.findRequiredViewAsType(source, R.id.iv_blue, "field 'iv_blue'", ImageView.class);
    target.iv_grey = Utils.findRequiredViewAsType(source, R.id.iv_grey, "field 'iv_grey'", ImageView.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.sub_title = Utils.findRequiredViewAsType(source, R.id.sub_title, "field 'sub_title'", TextView.class);
    target.time = Utils.findRequiredViewAsType(source, R.id.time, "field 'time'", TextView.class);
    target.iv_star = Utils.findRequiredViewAsType(source, R.id.iv_star, "field 'iv_star'", ImageView.class);
    target.viewForeground = Utils.findRequiredViewAsType(source, R.id.view_foreground, "field 'viewForeground'", RelativeLayout.class);
    target.viewBackground = Utils.findRequiredViewAsType(source, R.id.view_background, "field 'viewBackground'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    // The field is read once and nulled before the holder's fields are cleared, so a second unbind
    // throws instead of running again.
    AdapterMessages.RecyclerViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.iv_blue = null;
    target.iv_grey = null;
    target.title = null;
    target.sub_title = null;
    target.time = null;
    target.iv_star = null;
    target.viewForeground = null;
    target.viewBackground = null;
  }
}
