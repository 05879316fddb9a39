/*
 * Fills the SignupActivity's annotated view fields by looking up each id in a source view, and
 * attaches debounced click listeners that call the activity's createAccount and onClick methods.
 * The one-argument constructor uses the activity window's decor view as the source, so it works
 * only after the layout has been set. unbind reverses the work by nulling every field and
 * detaching both listeners, using the two views kept for that purpose.
 */
package com.TelleVan.TelleVanWithTroyBroussard.view.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.TelleVan.TelleVanWithTroyBroussard.R;

public class SignupActivity_ViewBinding implements Unbinder {
  private SignupActivity target;

  /**
   * Kept only so unbind can remove the click listeners from these views afterwards.
   */
  private View view7f0a0076;

  private View view7f0a0249;

  public SignupActivity_ViewBinding(SignupActivity target) {
    // Looks up views under the window's decor view, so setContentView must already have run.
    this(target, target.getWindow().getDecorView());
  }

  public SignupActivity_ViewBinding(final SignupActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup throws an exception naming the field when the id is not in the layout, and the
    // typed variant also checks the view's class.
    target.toolbar = Utils.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
    target.rl_toolbar = Utils.findRequiredViewAsType(source, R.id.rl_toolbar, "field 'rl_toolbar'", RelativeLayout.class);
    target.iv_left = Utils.findRequiredViewAsType(source, R.id.iv_left_toolbar, "field 'iv_left'", ImageView.class);
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    // One lookup serves both the createAccount field and its click method; the description string
    // names both for the error message.
    view = Utils.findRequiredView(source, R.id.createAccount, "field 'createAccount' and method 'createAccount'");
    target.createAccount = Utils.castView(view, R.id.createAccount, "field 'createAccount'", Button.class);
    view7f0a0076 = view;
    // DebouncingOnClickListener ignores clicks that arrive immediately after one it has already
    // handled, so a double tap does not call createAccount twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.createAccount();
      }
    });
    target.iv_right = Utils.findRequiredViewAsType(source, R.id.iv_right_toolbar, "field 'iv_right'", ImageView.class);
    target.rl_internet_status = Utils.findRequiredViewAsType(source, R.id.rl_internet_status, "field 'rl_internet_status'", RelativeLayout.class);
    target.rl_main = Utils.findRequiredViewAsType(source, R.id.rl_main, "field 'rl_main'", RelativeLayout.class);
    target.edt_name = Utils.findRequiredViewAsType(source, R.id.edt_name, "field 'edt_name'", EditText.class);
    target.edt_email = Utils.findRequiredViewAsType(source, R.id.edt_email, "field 'edt_email'", EditText.class);
    target.edt_password1 = Utils.findRequiredViewAsType(source, R.id.edt_password1, "field 'edt_password1'", EditText.class);
    target.edt_password2 = Utils.findRequiredViewAsType(source, R.id.edt_password2, "field 'edt_password2'", EditText.class);
    target.edt_password3 = Utils.findRequiredViewAsType(source, R.id.edt_password3, "field 'edt_password3'", EditText.class);
    target.edt_password4 = Utils.findRequiredViewAsType(source, R.id.edt_password4, "field 'edt_password4'", EditText.class);
    target.edt_confirmPassword1 = Utils.findRequiredViewAsType(source, R.id.edt_confirmPassword1, "field 'edt_confirmPassword1'", EditText.class);
    target.edt_confirmPassword2 = Utils.findRequiredViewAsType(source, R.id.edt_confirmPassword2, "field 'edt_confirmPassword2'", EditText.class);
    target.edt_confirmPassword3 = Utils.findRequiredViewAsType(source, R.id.edt_confirmPassword3, "field 'edt_confirmPassword3'", EditText.class);
    target.edt_confirmPassword4 = Utils.findRequiredViewAsType(source, R.id.edt_confirmPassword4, "field 'edt_confirmPassword4'", EditText.class);
    // rv_back binds only a click method and no field, so the view is kept only for unbind.
    view = Utils.findRequiredView(source, R.id.rv_back, "method 'onClick'");
    view7f0a0249 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick();
      }
    });
  }

  @Override
  public void unbind() {
    SignupActivity target = this.target;
    // A second unbind fails here, because target is nulled on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.rl_toolbar = null;
    target.iv_left = null;
    target.tv_title = null;
    target.createAccount = null;
    target.iv_right = null;
    target.rl_internet_status = null;
    target.rl_main = null;
    target.edt_name = null;
    target.edt_email = null;
    target.edt_password1 = null;
    target.edt_password2 = null;
    target.edt_password3 = null;
    target.edt_password4 = null;
    target.edt_confirmPassword1 = null;
    target.edt_confirmPassword2 = null;
    target.edt_confirmPassword3 = null;
    target.edt_confirmPassword4 = null;

    // Detaching the listeners stops clicks from reaching the activity once its fields are cleared.
    view7f0a0076.setOnClickListener(null);
    view7f0a0076 = null;
    view7f0a0249.setOnClickListener(null);
    view7f0a0249 = null;
  }
}
