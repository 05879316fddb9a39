/*
 * Generated view binding that fills the view fields of an AdapterHome.RecyclerViewHolder from an
 * inflated row and clears them again. The constructor looks up each required view by id and casts
 * it to the field's type. unbind() may run only once per binding, because it nulls the stored
 * target and throws if it is called again.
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

public class AdapterHome$RecyclerViewHolder_ViewBinding implements Unbinder {
  /**
   * Holder whose fields are filled; set to null by unbind(), which is what marks the binding as
   * cleared.
   */
  private AdapterHome.RecyclerViewHolder target;

  public AdapterHome$RecyclerViewHolder_ViewBinding(AdapterHome.RecyclerViewHolder target,
      View source) {
    this.target = target;

    // Each lookup is required, so the layout must contain every listed id with a compatible view
    // type, or construction fails with a message naming the field.
    target.ll_main = Utils.findRequiredViewAsType(source, R.id.ll_main, "field 'll_main'", RelativeLayout.class);
    target.rel_notification_2 = Utils.findRequiredViewAsType(source, R.id.rel_notification_2, "field 'rel_notification_2'", RelativeLayout.class);
    target.rl_purchased = Utils.findRequiredViewAsType(source, R.id.rl_purchased, "field 'rl_purchased'", RelativeLayout.class);
    target.circle_image = Utils.findRequiredViewAsType(source, R.id.circle_image, "field 'circle_image'", RoundedImageView.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", CustomTextView.class);
    target.img_count = Utils.findRequiredViewAsType(source, R.id.img_count, "field 'img_count'", ImageView.class);
    target.rl_fulfilment = Utils.findRequiredViewAsType(source, R.id.rl_fulfilment, "field 'rl_fulfilment'", RelativeLayout.class);
    target.iv_fulfilment_bg = Utils.findRequiredViewAsType(source, R.id.iv_fulfilment_bg, "field 'iv_fulfilment_bg'", ImageView.class);
    target.description = Utils.findRequiredViewAsType(source, R.id.description, "field 'description'", CustomTextView.class);
    target.notification_count_2 = Utils.findRequiredViewAsType(source, R.id.notification_count_2, "field 'notification_count_2'", CustomTextView.class);
    target.progressbar = Utils.findRequiredViewAsType(source, R.id.progressbar, "field 'progressbar'", ProgressBar.class);
  }

  @Override
  public void unbind() {
    AdapterHome.RecyclerViewHolder target = this.target;
    // A second call to unbind() reaches this check with a null target and throws instead of
    // silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling every field drops the holder's references to the row's views after unbinding.
    target.ll_main = null;
    target.rel_notification_2 = null;
    target.rl_purchased = null;
    target.circle_image = null;
    target.title = null;
    target.img_count = null;
    target.rl_fulfilment = null;
    target.iv_fulfilment_bg = null;
    target.description = null;
    target.notification_count_2 = null;
    target.progressbar = null;
  }
}
