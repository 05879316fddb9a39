/*
 * Connects each @BindView field of MyLibraryDetailsActivity to its view by id, and later clears
 * those fields. The one-argument constructor searches from the activity window's decor view, and
 * the two-argument one looks every id up under the given root. unbind releases the activity and
 * nulls every bound field, so it can succeed only once per binding.
 */
package com.TelleVan.TelleVanWithTroyBroussard.view.activity;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.TelleVan.TelleVanWithTroyBroussard.R;
import com.fuzzproductions.ratingbar.RatingBar;

public class MyLibraryDetailsActivity_ViewBinding implements Unbinder {
  /**
   * Holds the activity until unbind; null marks a binding that has already been released.
   */
  private MyLibraryDetailsActivity target;

  public MyLibraryDetailsActivity_ViewBinding(MyLibraryDetailsActivity target) {
    // The decor view is the root of the whole window, so any id in the activity's layout can be
    // found from it.
    this(target, target.getWindow().getDecorView());
  }

  public MyLibraryDetailsActivity_ViewBinding(MyLibraryDetailsActivity target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing or the view has another type; the quoted field name
    // is used in that error message.
    target.rv_rcommended = Utils.findRequiredViewAsType(source, R.id.rv_rcommended, "field 'rv_rcommended'", RecyclerView.class);
    target.rl_main = Utils.findRequiredViewAsType(source, R.id.rl_main, "field 'rl_main'", RelativeLayout.class);
    target.ratingBar = Utils.findRequiredViewAsType(source, R.id.ratingbar, "field 'ratingBar'", RatingBar.class);
    target.tv_rate = Utils.findRequiredViewAsType(source, R.id.tv_rate, "field 'tv_rate'", TextView.class);
    target.tv_back = Utils.findRequiredViewAsType(source, R.id.tv_back, "field 'tv_back'", TextView.class);
    target.tv_home = Utils.findRequiredViewAsType(source, R.id.tv_home, "field 'tv_home'", TextView.class);
    target.tv_filter = Utils.findRequiredViewAsType(source, R.id.tv_filter, "field 'tv_filter'", TextView.class);
    target.tv_bookdescription = Utils.findRequiredViewAsType(source, R.id.tv_bookdescription, "field 'tv_bookdescription'", TextView.class);
    target.tv_bookname = Utils.findRequiredViewAsType(source, R.id.tv_bookname, "field 'tv_bookname'", TextView.class);
    target.tv_authorname = Utils.findRequiredViewAsType(source, R.id.tv_authorname, "field 'tv_authorname'", TextView.class);
    target.iv_bookimage = Utils.findRequiredViewAsType(source, R.id.iv_bookimage, "field 'iv_bookimage'", ImageView.class);
    target.tv_fav = Utils.findRequiredViewAsType(source, R.id.tv_fav, "field 'tv_fav'", TextView.class);
    target.tv_preview = Utils.findRequiredViewAsType(source, R.id.tv_preview, "field 'tv_preview'", TextView.class);
    target.tv_otherrecommd_heading = Utils.findRequiredViewAsType(source, R.id.tv_otherrecommd_heading, "field 'tv_otherrecommd_heading'", TextView.class);
    target.iv_backimg = Utils.findRequiredViewAsType(source, R.id.iv_backimg, "field 'iv_backimg'", ImageView.class);
    // The field name and the view id differ here, and the error text uses the field name.
    target.iv_left = Utils.findRequiredViewAsType(source, R.id.iv_left_toolbar, "field 'iv_left'", ImageView.class);
    target.rl_toolbar = Utils.findRequiredViewAsType(source, R.id.rl_toolbar, "field 'rl_toolbar'", RelativeLayout.class);
    target.actionbar = Utils.findRequiredViewAsType(source, R.id.actionbar, "field 'actionbar'", RelativeLayout.class);
    target.linear_lay = Utils.findRequiredViewAsType(source, R.id.linear_lay, "field 'linear_lay'", LinearLayout.class);
    target.ll_home = Utils.findRequiredViewAsType(source, R.id.ll_home, "field 'll_home'", LinearLayout.class);
    target.ll_back = Utils.findRequiredViewAsType(source, R.id.ll_back, "field 'll_back'", LinearLayout.class);
    target.ll_filter = Utils.findRequiredViewAsType(source, R.id.ll_filter, "field 'll_filter'", LinearLayout.class);
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    target.iv_right = Utils.findRequiredViewAsType(source, R.id.iv_right_toolbar, "field 'iv_right'", ImageView.class);
    target.iv_filter = Utils.findRequiredViewAsType(source, R.id.iv_filter, "field 'iv_filter'", ImageView.class);
    target.previewBtn = Utils.findRequiredViewAsType(source, R.id.previewBtn, "field 'previewBtn'", Button.class);
  }

  @Override
  public void unbind() {
    MyLibraryDetailsActivity target = this.target;
    // The target is cleared before the fields, so a second unbind fails here instead of touching
    // the activity again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this the activity's view fields are null, so no code that reads them should run once
    // unbinding has happened.
    target.rv_rcommended = null;
    target.rl_main = null;
    target.ratingBar = null;
    target.tv_rate = null;
    target.tv_back = null;
    target.tv_home = null;
    target.tv_filter = null;
    target.tv_bookdescription = null;
    target.tv_bookname = null;
    target.tv_authorname = null;
    target.iv_bookimage = null;
    target.tv_fav = null;
    target.tv_preview = null;
    target.tv_otherrecommd_heading = null;
    target.iv_backimg = null;
    target.iv_left = null;
    target.rl_toolbar = null;
    target.actionbar = null;
    target.linear_lay = null;
    target.ll_home = null;
    target.ll_back = null;
    target.ll_filter = null;
    target.tv_title = null;
    target.iv_right = null;
    target.iv_filter = null;
    target.previewBtn = null;
  }
}
