/*
 * Binds the three views of a PopupListAdapter.RecyclerViewHolder by id and clears them again on
 * unbind. The constructor fills image, tv_title and ll_main from the row view through
 * Utils.findRequiredViewAsType, which fails with a message naming the field if a view is missing
 * or has the wrong type. unbind sets the three fields back to null and can succeed only once.
 */
package com.TelleVan.TelleVanWithTroyBroussard.adapter;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.TelleVan.TelleVanWithTroyBroussard.R;
import com.TelleVan.TelleVanWithTroyBroussard.customview.CustomTextView;
import com.makeramen.roundedimageview.RoundedImageView;

public class PopupListAdapter$RecyclerViewHolder_ViewBinding implements Unbinder {
  private PopupListAdapter.RecyclerViewHolder target;

  public PopupListAdapter$RecyclerViewHolder_ViewBinding(PopupListAdapter.RecyclerViewHolder target,
      View source) {
    this.target = target;

    target.image = Utils.findRequiredViewAsType(source, R.id.image, "field 'image'", RoundedImageView.class);
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", CustomTextView.class);
    target.ll_main = Utils.findRequiredViewAsType(source, R.id.ll_main, "field 'll_main'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    // The target is copied locally so the field can be cleared before the views are released.
    PopupListAdapter.RecyclerViewHolder target = this.target;
    // A second unbind throws because the target was already set to null by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.image = null;
    target.tv_title = null;
    target.ll_main = null;
  }
}
