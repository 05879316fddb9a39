/*
 * Binds LoginActivity's 16 view fields, including two EditText inputs and a CheckBox, and routes
 * five taps to activity methods through ButterKnife's debounced listeners. btn_login calls
 * onmenu_iconClick, finger_print calls finger_printClick, ll_select_language calls
 * ll_select_languageClick, and register and forgot call the methods that share their names. Each
 * clickable view is also stored in one of the five view fields, so that unbind can remove its
 * listener after it has cleared the activity's fields. Binding happens once in the constructor,
 * and unbind may run only once.
 */
package com.TelleVan.TelleVanWithTroyBroussard.view.activity;

import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.TelleVan.TelleVanWithTroyBroussard.R;
import com.TelleVan.TelleVanWithTroyBroussard.customview.CustomTextView;

public class LoginActivity_ViewBinding implements Unbinder {
  private LoginActivity target;

  private View view7f090307;

  private View view7f0903d7;

  private View view7f0903ec;

  private View view7f090512;

  private View view7f0906b2;

  public LoginActivity_ViewBinding(LoginActivity target) {
    // Delegates with the window's decor view, so the login layout must already be inflated into
    // the window.
    this(target, target.getWindow().getDecorView());
  }

  public LoginActivity_ViewBinding(final LoginActivity target, View source) {
    this.target = target;

    View view;
    // btn_login is typed as CustomTextView, so the layout must declare that type under this id or
    // the cast throws IllegalStateException.
    view = Utils.findRequiredView(source, R.id.btn_login, "field 'btn_login' and method 'onmenu_iconClick'");
    target.btn_login = Utils.castView(view, R.id.btn_login, "field 'btn_login'", CustomTextView.class);
    // Kept so unbind can still reach this view after target.btn_login has been nulled.
    view7f090307 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onmenu_iconClick();
      }
    });
    // The id finger_print feeds the field iv_fingerprint, and the error text names the field so
    // that a failure points to the Java side.
    view = Utils.findRequiredView(source, R.id.finger_print, "field 'iv_fingerprint' and method 'finger_printClick'");
    target.iv_fingerprint = Utils.castView(view, R.id.finger_print, "field 'iv_fingerprint'", ImageView.class);
    view7f0903ec = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.finger_printClick();
      }
    });
    // The username and password ids fill et_emailID and et_password, and both must be EditText
    // views.
    target.et_emailID = Utils.findRequiredViewAsType(source, R.id.username, "field 'et_emailID'", EditText.class);
    target.et_password = Utils.findRequiredViewAsType(source, R.id.password, "field 'et_password'", EditText.class);
    target.lbl_powered_by = Utils.findRequiredViewAsType(source, R.id.lbl_powered_by, "field 'lbl_powered_by'", CustomTextView.class);
    target.rember = Utils.findRequiredViewAsType(source, R.id.rember, "field 'rember'", CustomTextView.class);
    target.tv_language = Utils.findRequiredViewAsType(source, R.id.tv_language, "field 'tv_language'", CustomTextView.class);
    target.lbl_select_language = Utils.findRequiredViewAsType(source, R.id.lbl_select_language, "field 'lbl_select_language'", CustomTextView.class);
    target.cb_remember_me = Utils.findRequiredViewAsType(source, R.id.cb_remember_me, "field 'cb_remember_me'", CheckBox.class);
    target.loin_button = Utils.findRequiredViewAsType(source, R.id.loin_button, "field 'loin_button'", LinearLayout.class);
    // The language row is stored both as a LinearLayout field and as a listener view, from a
    // single lookup.
    view = Utils.findRequiredView(source, R.id.ll_select_language, "field 'll_select_language' and method 'll_select_languageClick'");
    target.ll_select_language = Utils.castView(view, R.id.ll_select_language, "field 'll_select_language'", LinearLayout.class);
    view7f0903d7 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.ll_select_languageClick();
      }
    });
    target.iv_banner_image = Utils.findRequiredViewAsType(source, R.id.iv_banner_image, "field 'iv_banner_image'", ImageView.class);
    target.rl_parent = Utils.findRequiredViewAsType(source, R.id.rl_parent, "field 'rl_parent'", RelativeLayout.class);
    target.iv_flag = Utils.findRequiredViewAsType(source, R.id.iv_flag, "field 'iv_flag'", ImageView.class);
    // register and forgot are plain TextView rather than CustomTextView, and each one's field and
    // click method share its name.
    view = Utils.findRequiredView(source, R.id.register, "field 'register' and method 'register'");
    target.register = Utils.castView(view, R.id.register, "field 'register'", TextView.class);
    view7f0906b2 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.register();
      }
    });
    view = Utils.findRequiredView(source, R.id.forgot, "field 'forgot' and method 'forgot'");
    target.forgot = Utils.castView(view, R.id.forgot, "field 'forgot'", TextView.class);
    view7f090512 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.forgot();
      }
    });
  }

  @Override
  public void unbind() {
    LoginActivity target = this.target;
    // A second call throws here because this.target is cleared just after the check.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.btn_login = null;
    target.iv_fingerprint = null;
    target.et_emailID = null;
    target.et_password = null;
    target.lbl_powered_by = null;
    target.rember = null;
    target.tv_language = null;
    target.lbl_select_language = null;
    target.cb_remember_me = null;
    target.loin_button = null;
    target.ll_select_language = null;
    target.iv_banner_image = null;
    target.rl_parent = null;
    target.iv_flag = null;
    target.register = null;
    target.forgot = null;

    // Listeners are removed in the same order they were attached; each view is handled
    // independently, so reordering these pairs changes nothing.
    view7f090307.setOnClickListener(null);
    view7f090307 = null;
    view7f0903ec.setOnClickListener(null);
    view7f0903ec = null;
    view7f0903d7.setOnClickListener(null);
    view7f0903d7 = null;
    view7f0906b2.setOnClickListener(null);
    view7f0906b2 = null;
    view7f090512.setOnClickListener(null);
    view7f090512 = null;
  }
}
