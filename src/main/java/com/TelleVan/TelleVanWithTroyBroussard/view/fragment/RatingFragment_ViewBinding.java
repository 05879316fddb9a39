/*
 * Binds RatingFragment's nine view fields to the views of its inflated layout and clears them on
 * unbind. Every lookup throws IllegalStateException when the id is missing or the view has another
 * type, so the bound layout must contain all nine. unbind may run once; a second call throws
 * because target is already null.
 */
package com.TelleVan.TelleVanWithTroyBroussard.view.fragment;

import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.TelleVan.TelleVanWithTroyBroussard.R;
import com.fuzzproductions.ratingbar.RatingBar;

public class RatingFragment_ViewBinding implements Unbinder {
  private RatingFragment target;

  public RatingFragment_ViewBinding(RatingFragment target, View source) {
    this.target = target;

    target.iv_cansel = Utils.findRequiredViewAsType(source, R.id.iv_cansel, "field 'iv_cansel'", ImageView.class);
    target.btn_submit = Utils.findRequiredViewAsType(source, R.id.btn_submit, "field 'btn_submit'", Button.class);
    // This RatingBar is the third-party rating bar class, not android.widget.RatingBar, so the
    // layout's view must be of that class or the cast fails.
    target.ratingbar = Utils.findRequiredViewAsType(source, R.id.ratingbar, "field 'ratingbar'", RatingBar.class);
    target.tv_bookname = Utils.findRequiredViewAsType(source, R.id.tv_bookname, "field 'tv_bookname'", TextView.class);
    target.tv_author_heading = Utils.findRequiredViewAsType(source, R.id.tv_author_heading, "field 'tv_author_heading'", TextView.class);
    target.tv_authorname = Utils.findRequiredViewAsType(source, R.id.tv_authorname, "field 'tv_authorname'", TextView.class);
    target.iv_userimage = Utils.findRequiredViewAsType(source, R.id.iv_userimage, "field 'iv_userimage'", ImageView.class);
    target.tv_descript = Utils.findRequiredViewAsType(source, R.id.tv_descript, "field 'tv_descript'", TextView.class);
    target.framelayout = Utils.findRequiredViewAsType(source, R.id.framelayout, "field 'framelayout'", FrameLayout.class);
  }

  @Override
  public void unbind() {
    // The local copy lets the fields be cleared after this.target is set to null, which is the
    // marker that makes a repeated call throw.
    RatingFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.iv_cansel = null;
    target.btn_submit = null;
    target.ratingbar = null;
    target.tv_bookname = null;
    target.tv_author_heading = null;
    target.tv_authorname = null;
    target.iv_userimage = null;
    target.tv_descript = null;
    target.framelayout = null;
  }
}
