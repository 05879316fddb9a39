/*
 * Binds the views of one menu row to the fields of AdapterMenuManager.RecyclerViewHolder and
 * releases them again. The constructor looks up each view by id inside source and stores it in the
 * holder. unbind nulls those same fields and works only once: a second call throws because target
 * is already cleared.
 */
package com.TelleVan.TelleVanWithTroyBroussard.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.TelleVan.TelleVanWithTroyBroussard.R;
import com.TelleVan.TelleVanWithTroyBroussard.customview.CustomTextView;
import com.makeramen.roundedimageview.RoundedImageView;

public class AdapterMenuManager$RecyclerViewHolder_ViewBinding implements Unbinder {
  /**
   * Holder being filled. unbind sets it to null, and that null is also the only record that the
   * bindings were cleared.
   */
  private AdapterMenuManager.RecyclerViewHolder target;

  /**
   * Runs from the holder's own constructor through ButterKnife.bind, so every field below is set
   * before the adapter first binds data to the row.
   */
  public AdapterMenuManager$RecyclerViewHolder_ViewBinding(AdapterMenuManager.RecyclerViewHolder target,
      View source) {
    this.target = target;

    // Every lookup is required, so source must contain all eleven ids with matching view classes.
    // A missing id or a wrong view class throws an IllegalStateException that names the field,
    // instead of leaving it null.
    target.ll_main = Utils.findRequiredViewAsType(source, R.id.ll_main, "field 'll_main'", RelativeLayout.class);
    target.rel_notification_2 = Utils.findRequiredViewAsType(source, R.id.rel_notification_2, "field 'rel_notification_2'", RelativeLayout.class);
    target.rl_fulfilment = Utils.findRequiredViewAsType(source, R.id.rl_fulfilment, "field 'rl_fulfilment'", RelativeLayout.class);
    target.rl_purchased = Utils.findRequiredViewAsType(source, R.id.rl_purchased, "field 'rl_purchased'", RelativeLayout.class);
    target.circle_image = Utils.findRequiredViewAsType(source, R.id.circle_image, "field 'circle_image'", RoundedImageView.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", CustomTextView.class);
    target.img_count = Utils.findRequiredViewAsType(source, R.id.img_count, "field 'img_count'", ImageView.class);
    target.iv_fulfilment_bg = Utils.findRequiredViewAsType(source, R.id.iv_fulfilment_bg, "field 'iv_fulfilment_bg'", ImageView.class);
    target.description = Utils.findRequiredViewAsType(source, R.id.description, "field 'description'", CustomTextView.class);
    target.notification_count_2 = Utils.findRequiredViewAsType(source, R.id.notification_count_2, "field 'notification_count_2'", CustomTextView.class);
    target.progressbar = Utils.findRequiredViewAsType(source, R.id.progressbar, "field 'progressbar'", ProgressBar.class);
  }

  @Override
  public void unbind() {
    // The local copy keeps the holder reachable for nulling its fields after this.target has been
    // cleared.
    AdapterMenuManager.RecyclerViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields are nulled, so any later call stops at the check above.
    this.target = null;

    target.ll_main = null;
    target.rel_notification_2 = null;
    target.rl_fulfilment = null;
    target.rl_purchased = null;
    target.circle_image = null;
    target.title = null;
    target.img_count = null;
    target.iv_fulfilment_bg = null;
    target.description = null;
    target.notification_count_2 = null;
    target.progressbar = null;
  }
}
