/*
 * Binds the button and email label of FragmentForgotPassword and sends button clicks to its back()
 * method. unbind() nulls both fields, removes the listener, and throws if it is called twice.
 */
package com.TelleVan.TelleVanWithTroyBroussard.view.fragment;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.TelleVan.TelleVanWithTroyBroussard.R;

public class FragmentForgotPassword_ViewBinding implements Unbinder {
  private FragmentForgotPassword target;

  /**
   * Kept so unbind() can detach the listener after the fragment field has been cleared.
   */
  private View backToLoginView;

  public FragmentForgotPassword_ViewBinding(final FragmentForgotPassword target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.backToLogin, "field 'backToLogin' and method 'back'");
    target.backToLogin = Utils.castView(view, R.id.backToLogin, "field 'backToLogin'", Button.class);
    backToLoginView = view;
    // Debounced, so a rapid double tap calls back() and finishes the activity only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.back();
      }
    });
    target.tv_email = Utils.findRequiredViewAsType(source, R.id.tv_email, "field 'tv_email'", TextView.class);
  }

  @Override
  public void unbind() {
    FragmentForgotPassword target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.backToLogin = null;
    target.tv_email = null;

    backToLoginView.setOnClickListener(null);
    backToLoginView = null;
  }
}
