/*
 * Connects an OfflineFragment to its inflated layout. The constructor finds each view by id, casts
 * it and stores it on the fragment, and attaches debounced listeners that call img_question_bg and
 * ll_offline. unbind reverses this by clearing the fields and detaching both listeners.
 */
package com.TelleVan.TelleVanWithTroyBroussard.view.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.TelleVan.TelleVanWithTroyBroussard.R;
import com.makeramen.roundedimageview.RoundedImageView;

public class OfflineFragment_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which marks this binding as cleared.
   */
  private OfflineFragment target;

  /**
   * Kept apart from the fragment's field so unbind can still remove the listener after that field
   * is nulled.
   */
  private View imgQuestionBgView;

  private View llOfflineView;

  public OfflineFragment_ViewBinding(final OfflineFragment target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws if the id is absent from source, naming the quoted field, so a
    // layout missing any of these views fails at bind time.
    target.rl_main = Utils.findRequiredViewAsType(source, R.id.rl_main, "field 'rl_main'", RelativeLayout.class);
    target.error_view = Utils.findRequiredView(source, R.id.error_view, "field 'error_view'");
    target.txt_title = Utils.findRequiredViewAsType(source, R.id.txt_title, "field 'txt_title'", TextView.class);
    target.txt_label = Utils.findRequiredViewAsType(source, R.id.txt_label, "field 'txt_label'", TextView.class);
    target.help_bubble = Utils.findRequiredView(source, R.id.help_bubble, "field 'help_bubble'");
    // This view backs both a field and a click method, so it is found once, cast, then given a
    // listener.
    view = Utils.findRequiredView(source, R.id.img_question_bg, "field 'img_question_bg' and method 'img_question_bg'");
    target.img_question_bg = Utils.castView(view, R.id.img_question_bg, "field 'img_question_bg'", ImageView.class);
    imgQuestionBgView = view;
    // The debouncing listener ignores a click that follows another too quickly, so a double tap
    // does not run the handler twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.img_question_bg();
      }
    });
    target.text_question = Utils.findRequiredViewAsType(source, R.id.text_question, "field 'text_question'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_offline, "field 'll_offline' and method 'll_offline'");
    target.ll_offline = Utils.castView(view, R.id.ll_offline, "field 'll_offline'", LinearLayout.class);
    llOfflineView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.ll_offline();
      }
    });
    target.iv_img_offline = Utils.findRequiredViewAsType(source, R.id.iv_img_offline, "field 'iv_img_offline'", RoundedImageView.class);
    target.lbl_no_internet_access = Utils.findRequiredViewAsType(source, R.id.lbl_no_internet_access, "field 'lbl_no_internet_access'", TextView.class);
    target.lbl_my_downloaded_lessons = Utils.findRequiredViewAsType(source, R.id.lbl_my_downloaded_lessons, "field 'lbl_my_downloaded_lessons'", TextView.class);
    target.lbl_access_your_downloads = Utils.findRequiredViewAsType(source, R.id.lbl_access_your_downloads, "field 'lbl_access_your_downloads'", TextView.class);
  }

  @Override
  public void unbind() {
    OfflineFragment target = this.target;
    // A second unbind throws rather than clearing the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rl_main = null;
    target.error_view = null;
    target.txt_title = null;
    target.txt_label = null;
    target.help_bubble = null;
    target.img_question_bg = null;
    target.text_question = null;
    target.ll_offline = null;
    target.iv_img_offline = null;
    target.lbl_no_internet_access = null;
    target.lbl_my_downloaded_lessons = null;
    target.lbl_access_your_downloads = null;

    // Removing the listeners stops the detached views from calling into the fragment.
    imgQuestionBgView.setOnClickListener(null);
    imgQuestionBgView = null;
    llOfflineView.setOnClickListener(null);
    llOfflineView = null;
  }
}
