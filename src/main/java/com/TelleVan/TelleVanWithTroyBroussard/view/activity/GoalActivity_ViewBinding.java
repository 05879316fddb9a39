/*
 * Wires GoalActivity's toolbar views and click handlers. The constructor finds each ID under the
 * source view and assigns the matching field. The menu row both fills rv_menu and calls
 * performance() when clicked. The back row is looked up only to attach a listener that calls
 * back(). unbind clears the fields and removes both listeners.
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

public class GoalActivity_ViewBinding implements Unbinder {
  private GoalActivity target;

  private View view1023;

  private View view1003;

  public GoalActivity_ViewBinding(GoalActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public GoalActivity_ViewBinding(final GoalActivity target, View source) {
    this.target = target;

    View view;
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", CustomTextView.class);
    target.rl_main = Utils.findRequiredViewAsType(source, R.id.rl_main, "field 'rl_main'", RelativeLayout.class);
    target.rl_toolbar = Utils.findRequiredViewAsType(source, R.id.rl_toolbar, "field 'rl_toolbar'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.rv_menu, "field 'rv_menu' and method 'performance'");
    target.rv_menu = Utils.castView(view, R.id.rv_menu, "field 'rv_menu'", LinearLayout.class);
    view1023 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.performance();
      }
    });
    target.iv_left = Utils.findRequiredViewAsType(source, R.id.iv_left_toolbar, "field 'iv_left'", ImageView.class);
    target.iv_right = Utils.findRequiredViewAsType(source, R.id.iv_right_toolbar, "field 'iv_right'", ImageView.class);
    // The back row has no field on the activity, only a click method, so it is found but never
    // assigned, and unbind has no field to clear for it.
    view = Utils.findRequiredView(source, R.id.rv_back, "method 'back'");
    view1003 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.back();
      }
    });
  }

  @Override
  public void unbind() {
    GoalActivity target = this.target;
    // Guards against a second unbind. target is cleared before the fields, so the check holds for
    // every later call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_title = null;
    target.rl_main = null;
    target.rl_toolbar = null;
    target.rv_menu = null;
    target.iv_left = null;
    target.iv_right = null;

    // Each anonymous listener captures target, so the listeners are removed; otherwise the views
    // would keep the activity reachable.
    view1023.setOnClickListener(null);
    view1023 = null;
    view1003.setOnClickListener(null);
    view1003 = null;
  }
}
