/*
 * Connects ForgotPasswordActivity's @BindView fields and @OnClick methods to the views in its
 * layout. The constructor looks up each ID under the source view, casts the view to the field's
 * type and stores it on the target. It also installs click listeners on the retrieve button and
 * the back row, which call retrieve() and rvBack(). unbind reverses this: it nulls the fields and
 * detaches the listeners, so the views no longer hold the activity.
 */
package com.TelleVan.TelleVanWithTroyBroussard.view.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.TelleVan.TelleVanWithTroyBroussard.R;

public class ForgotPasswordActivity_ViewBinding implements Unbinder {
  private ForgotPasswordActivity target;

  /**
   * Kept so that unbind can detach the retrieve button's listener. view1003 does the same for the
   * back row.
   */
  private View view1027;

  private View view1003;

  public ForgotPasswordActivity_ViewBinding(ForgotPasswordActivity target) {
    // This form searches the whole window through its decor view, which is the lookup
    // ButterKnife.bind(activity) uses.
    this(target, target.getWindow().getDecorView());
  }

  public ForgotPasswordActivity_ViewBinding(final ForgotPasswordActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws an exception naming the field if the ID is missing from the layout.
    // A missing view therefore fails at bind time instead of showing up later as a null.
    target.toolbar = Utils.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
    target.rl_toolbar = Utils.findRequiredViewAsType(source, R.id.rl_toolbar, "field 'rl_toolbar'", RelativeLayout.class);
    target.iv_left = Utils.findRequiredViewAsType(source, R.id.iv_left_toolbar, "field 'iv_left'", ImageView.class);
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    view = Utils.findRequiredView(source, R.id.retrieve, "field 'retrieve' and method 'retrieve'");
    target.retrieve = Utils.castView(view, R.id.retrieve, "field 'retrieve'", Button.class);
    view1027 = view;
    // DebouncingOnClickListener drops a second click that arrives before it re-enables itself, so
    // a quick double tap does not call retrieve twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.retrieve();
      }
    });
    target.iv_right = Utils.findRequiredViewAsType(source, R.id.iv_right_toolbar, "field 'iv_right'", ImageView.class);
    target.rl_internet_status = Utils.findRequiredViewAsType(source, R.id.rl_internet_status, "field 'rl_internet_status'", RelativeLayout.class);
    target.rl_main = Utils.findRequiredViewAsType(source, R.id.rl_main, "field 'rl_main'", RelativeLayout.class);
    target.edt_email = Utils.findRequiredViewAsType(source, R.id.edt_email, "field 'edt_email'", EditText.class);
    view = Utils.findRequiredView(source, R.id.rv_back, "field 'rv_back' and method 'rvBack'");
    target.rv_back = Utils.castView(view, R.id.rv_back, "field 'rv_back'", LinearLayout.class);
    view1003 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.rvBack();
      }
    });
  }

  @Override
  public void unbind() {
    ForgotPasswordActivity target = this.target;
    // A second unbind call throws instead of clearing the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.rl_toolbar = null;
    target.iv_left = null;
    target.tv_title = null;
    target.retrieve = null;
    target.iv_right = null;
    target.rl_internet_status = null;
    target.rl_main = null;
    target.edt_email = null;
    target.rv_back = null;

    view1027.setOnClickListener(null);
    view1027 = null;
    view1003.setOnClickListener(null);
    view1003 = null;
  }
}
