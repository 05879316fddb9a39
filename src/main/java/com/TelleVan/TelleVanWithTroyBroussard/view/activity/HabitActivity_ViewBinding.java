/*
 * Connects HabitActivity's view fields and click handlers to views found under a root view,
 * following ButterKnife's Unbinder contract. The constructor looks up each view by resource id and
 * assigns it to the matching activity field. It installs debounced listeners on rv_menu, which
 * calls performance, and on rv_back, which calls back. Those two clickable views are kept in their
 * own fields so that unbind can detach them after clearing the six activity fields; unbind may run
 * only once.
 */
package com.TelleVan.TelleVanWithTroyBroussard.view.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.TelleVan.TelleVanWithTroyBroussard.R;
import com.TelleVan.TelleVanWithTroyBroussard.customview.CustomTextView;

public class HabitActivity_ViewBinding implements Unbinder {
  private HabitActivity target;

  private View view7f09061f;

  private View view7f0906af;

  public HabitActivity_ViewBinding(HabitActivity target) {
    // Searches from the window's decor view, so the activity's content must already be set; a
    // missing required view makes the lookup throw IllegalStateException.
    this(target, target.getWindow().getDecorView());
  }

  public HabitActivity_ViewBinding(final HabitActivity target, View source) {
    this.target = target;

    View view;
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", CustomTextView.class);
    target.rl_main = Utils.findRequiredViewAsType(source, R.id.rl_main, "field 'rl_main'", RelativeLayout.class);
    target.rl_toolbar = Utils.findRequiredViewAsType(source, R.id.rl_toolbar, "field 'rl_toolbar'", RelativeLayout.class);
    // rv_menu is fetched as a plain View first so the same reference can be cast for the field and
    // also kept for detaching its listener later.
    view = Utils.findRequiredView(source, R.id.rv_menu, "field 'rv_menu' and method 'performance'");
    target.rv_menu = Utils.castView(view, R.id.rv_menu, "field 'rv_menu'", LinearLayout.class);
    view7f0906af = view;
    // The anonymous listener captures target, so it holds a reference to the activity until unbind
    // removes it.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.performance();
      }
    });
    target.iv_left = Utils.findRequiredViewAsType(source, R.id.iv_left_toolbar, "field 'iv_left'", ImageView.class);
    target.iv_right = Utils.findRequiredViewAsType(source, R.id.iv_right_toolbar, "field 'iv_right'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.rv_back, "method 'back'");
    view7f09061f = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.back();
      }
    });
  }

  @Override
  public void unbind() {
    HabitActivity target = this.target;
    // A second call fails here because this.target is set to null right after the check.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_title = null;
    target.rl_main = null;
    target.rl_toolbar = null;
    target.rv_menu = null;
    target.iv_left = null;
    target.iv_right = null;

    // Removing the listeners drops the references they hold to the activity.
    view7f0906af.setOnClickListener(null);
    view7f0906af = null;
    view7f09061f.setOnClickListener(null);
    view7f09061f = null;
  }
}
