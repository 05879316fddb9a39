/*
 * Wires the three public view fields of an AdapterGoalDiscrete holder to the views with ids iv, tv
 * and card under the given source, and sets them back to null on unbind.
 */
package com.TelleVan.TelleVanWithTroyBroussard.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.TelleVan.TelleVanWithTroyBroussard.R;

public class AdapterGoalDiscrete$RecyclerViewHolder_ViewBinding implements Unbinder {
  private AdapterGoalDiscrete.RecyclerViewHolder target;

  public AdapterGoalDiscrete$RecyclerViewHolder_ViewBinding(AdapterGoalDiscrete.RecyclerViewHolder target,
      View source) {
    this.target = target;

    // Each lookup throws if the id is absent or the view is of another class.
    target.iv = Utils.findRequiredViewAsType(source, R.id.iv, "field 'iv'", ImageView.class);
    target.tv = Utils.findRequiredViewAsType(source, R.id.tv, "field 'tv'", TextView.class);
    target.card = Utils.findRequiredViewAsType(source, R.id.card, "field 'card'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    AdapterGoalDiscrete.RecyclerViewHolder target = this.target;
    // Unbind may run only once; a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.iv = null;
    target.tv = null;
    target.card = null;
  }
}
