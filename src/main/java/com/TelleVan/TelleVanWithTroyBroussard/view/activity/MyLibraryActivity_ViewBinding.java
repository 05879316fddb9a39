/*
 * Connects a MyLibraryActivity to its layout by looking up six views by id inside a source view
 * and storing them in the activity's @BindView fields. The constructor that takes only the
 * activity uses the window's decor view as the source. unbind() nulls those fields; a second call
 * throws IllegalStateException because the target is cleared first.
 */
package com.TelleVan.TelleVanWithTroyBroussard.view.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.TelleVan.TelleVanWithTroyBroussard.R;

public class MyLibraryActivity_ViewBinding implements Unbinder {
  private MyLibraryActivity target;

  public MyLibraryActivity_ViewBinding(MyLibraryActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public MyLibraryActivity_ViewBinding(MyLibraryActivity target, View source) {
    this.target = target;

    // A missing id or a view of the wrong type makes the lookup throw an exception with the quoted
    // description.
    target.libraryrv = Utils.findRequiredViewAsType(source, R.id.libraryrv, "field 'libraryrv'", RecyclerView.class);
    target.rl_main = Utils.findRequiredViewAsType(source, R.id.rl_main, "field 'rl_main'", RelativeLayout.class);
    target.rl_toolbar = Utils.findRequiredViewAsType(source, R.id.rl_toolbar, "field 'rl_toolbar'", RelativeLayout.class);
    target.iv_left = Utils.findRequiredViewAsType(source, R.id.iv_left_toolbar, "field 'iv_left'", ImageView.class);
    target.iv_right = Utils.findRequiredViewAsType(source, R.id.iv_right_toolbar, "field 'iv_right'", ImageView.class);
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
  }

  @Override
  public void unbind() {
    MyLibraryActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.libraryrv = null;
    target.rl_main = null;
    target.rl_toolbar = null;
    target.iv_left = null;
    target.iv_right = null;
    target.tv_title = null;
  }
}
