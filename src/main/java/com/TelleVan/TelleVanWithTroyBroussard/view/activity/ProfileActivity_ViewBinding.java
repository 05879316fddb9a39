/*
 * Looks up every view that ProfileActivity needs from its window or a given root, stores each one
 * in the activity's fields, and routes clicks on five of them to the activity's handler methods.
 * The constructor does all lookups and listener wiring in one pass, so a missing id or wrong view
 * type fails at binding time rather than at first use. The binding keeps the activity and the
 * clickable views in its own fields so that unbind can null the activity's view fields and detach
 * the listeners. unbind may be called only once; a second call throws.
 */
package com.TelleVan.TelleVanWithTroyBroussard.view.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Switch;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.TelleVan.TelleVanWithTroyBroussard.R;
import com.TelleVan.TelleVanWithTroyBroussard.customview.CustomTextView;
import com.TelleVan.TelleVanWithTroyBroussard.customview.MyEditView;

import de.hdodenhof.circleimageview.CircleImageView;

/**
 * Implements ButterKnife's Unbinder, so the activity can hold this object and call unbind when its
 * views should be released.
 */
public class ProfileActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind; unbind uses a null value here to detect a repeated
   * call.
   */
  private ProfileActivity target;

  /**
   * Each of the five View fields holds a view that got a click listener, so unbind can detach it
   * even after the activity's own field for it is cleared.
   */
  private View rvBackView;

  private View etPasswordView;

  private View lblChangePasswordView;

  private View rvMenuView;

  private View questionmarkView;

  /**
   * Binds against the window's decor view, so every id below is searched in the whole window
   * hierarchy, not just the content layout.
   */
  public ProfileActivity_ViewBinding(ProfileActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Each lookup throws IllegalStateException if the id is absent from source, using the quoted
   * description in its message, so the layout must contain every id used here.
   */
  public ProfileActivity_ViewBinding(final ProfileActivity target, View source) {
    this.target = target;

    View view;
    // Clickable views are first fetched untyped so the same View can be both cast into the field
    // and given a listener.
    view = Utils.findRequiredView(source, R.id.rv_back, "field 'rv_back' and method 'onmenu_iconClick'");
    target.rv_back = Utils.castView(view, R.id.rv_back, "field 'rv_back'", LinearLayout.class);
    rvBackView = view;
    // ButterKnife's DebouncingOnClickListener drops further clicks that arrive before it
    // re-enables itself on the main thread, so a quick double tap calls onmenu_iconClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onmenu_iconClick();
      }
    });
    // findRequiredViewAsType both finds and casts, throwing if the view exists but is not a
    // CustomTextView.
    target.title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'title'", CustomTextView.class);
    target.lbl_customize_account = Utils.findRequiredViewAsType(source, R.id.lbl_customize_account, "field 'lbl_customize_account'", CustomTextView.class);
    target.iv_profile = Utils.findRequiredViewAsType(source, R.id.iv_profile, "field 'iv_profile'", CircleImageView.class);
    target.et_name = Utils.findRequiredViewAsType(source, R.id.et_name, "field 'et_name'", MyEditView.class);
    target.et_email = Utils.findRequiredViewAsType(source, R.id.et_email, "field 'et_email'", MyEditView.class);
    // The password field responds to taps through et_passwordClick in addition to holding text, so
    // a tap opens whatever flow that method starts.
    view = Utils.findRequiredView(source, R.id.et_password, "field 'et_password' and method 'et_passwordClick'");
    target.et_password = Utils.castView(view, R.id.et_password, "field 'et_password'", MyEditView.class);
    etPasswordView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.et_passwordClick();
      }
    });
    target.et_cell_phone = Utils.findRequiredViewAsType(source, R.id.et_cell_phone, "field 'et_cell_phone'", MyEditView.class);
    // The Facebook and Skype inputs are bound as plain EditText rather than MyEditView, so the
    // layout may use either for these ids as long as it extends EditText.
    target.et_facebook_name = Utils.findRequiredViewAsType(source, R.id.et_facebook_name, "field 'et_facebook_name'", EditText.class);
    target.et_skype_name = Utils.findRequiredViewAsType(source, R.id.et_skype_name, "field 'et_skype_name'", EditText.class);
    target.lbl_photo = Utils.findRequiredViewAsType(source, R.id.lbl_photo, "field 'lbl_photo'", CustomTextView.class);
    target.ll_main = Utils.findRequiredViewAsType(source, R.id.ll_main, "field 'll_main'", RelativeLayout.class);
    // error_view is bound without a type, so any View subclass satisfies it.
    target.error_view = Utils.findRequiredView(source, R.id.error_view, "field 'error_view'");
    target.sw_skype = Utils.findRequiredViewAsType(source, R.id.sw_skype, "field 'sw_skype'", Switch.class);
    target.sw_facebook = Utils.findRequiredViewAsType(source, R.id.sw_facebook, "field 'sw_facebook'", Switch.class);
    target.lbl_select_profile_photo = Utils.findRequiredViewAsType(source, R.id.lbl_select_profile_photo, "field 'lbl_select_profile_photo'", CustomTextView.class);
    target.rl_dim_layout = Utils.findRequiredViewAsType(source, R.id.rl_dim_layout, "field 'rl_dim_layout'", RelativeLayout.class);
    target.rl_social_media = Utils.findRequiredViewAsType(source, R.id.rl_social_media, "field 'rl_social_media'", LinearLayout.class);
    target.ll_section_facebook = Utils.findRequiredViewAsType(source, R.id.ll_section_facebook, "field 'll_section_facebook'", LinearLayout.class);
    target.img_question_bg = Utils.findRequiredViewAsType(source, R.id.img_question_bg, "field 'img_question_bg'", ImageView.class);
    target.text_question = Utils.findRequiredViewAsType(source, R.id.text_question, "field 'text_question'", TextView.class);
    // Tapping the change-password label calls change_passwordClick, separate from the handler
    // wired to the password field above.
    view = Utils.findRequiredView(source, R.id.lbl_change_password, "field 'lbl_change_password' and method 'change_passwordClick'");
    target.lbl_change_password = Utils.castView(view, R.id.lbl_change_password, "field 'lbl_change_password'", CustomTextView.class);
    lblChangePasswordView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.change_passwordClick();
      }
    });
    target.lbl_email = Utils.findRequiredViewAsType(source, R.id.lbl_email, "field 'lbl_email'", CustomTextView.class);
    target.lbl_name = Utils.findRequiredViewAsType(source, R.id.lbl_name, "field 'lbl_name'", CustomTextView.class);
    target.lbl_social_media = Utils.findRequiredViewAsType(source, R.id.lbl_social_media, "field 'lbl_social_media'", CustomTextView.class);
    target.lbl_show_publicly = Utils.findRequiredViewAsType(source, R.id.lbl_show_publicly, "field 'lbl_show_publicly'", CustomTextView.class);
    target.lbl_facebook = Utils.findRequiredViewAsType(source, R.id.lbl_facebook, "field 'lbl_facebook'", TextView.class);
    target.txt_title = Utils.findRequiredViewAsType(source, R.id.txt_title, "field 'txt_title'", TextView.class);
    target.txt_label = Utils.findRequiredViewAsType(source, R.id.txt_label, "field 'txt_label'", TextView.class);
    target.lbl_cell_phone = Utils.findRequiredViewAsType(source, R.id.lbl_cell_phone, "field 'lbl_cell_phone'", CustomTextView.class);
    target.btn_update = Utils.findRequiredViewAsType(source, R.id.btn_update, "field 'btn_update'", CustomTextView.class);
    target.rl_toolbar = Utils.findRequiredViewAsType(source, R.id.rl_toolbar, "field 'rl_toolbar'", RelativeLayout.class);
    target.lbl_email_status = Utils.findRequiredViewAsType(source, R.id.lbl_email_status, "field 'lbl_email_status'", TextView.class);
    target.lbl_facebook_status = Utils.findRequiredViewAsType(source, R.id.lbl_facebook_status, "field 'lbl_facebook_status'", TextView.class);
    target.lbl_skype_status = Utils.findRequiredViewAsType(source, R.id.lbl_skype_status, "field 'lbl_skype_status'", TextView.class);
    target.tv_skype_status = Utils.findRequiredViewAsType(source, R.id.tv_skype_status, "field 'tv_skype_status'", TextView.class);
    target.tv_facebook_status = Utils.findRequiredViewAsType(source, R.id.tv_facebook_status, "field 'tv_facebook_status'", TextView.class);
    target.lbl_skype = Utils.findRequiredViewAsType(source, R.id.lbl_skype, "field 'lbl_skype'", TextView.class);
    target.lbl_email_resend_confirmation = Utils.findRequiredViewAsType(source, R.id.lbl_email_resend_confirmation, "field 'lbl_email_resend_confirmation'", TextView.class);
    target.lbl_cell_phone_status = Utils.findRequiredViewAsType(source, R.id.lbl_cell_phone_status, "field 'lbl_cell_phone_status'", TextView.class);
    target.tv_cell_phone_status = Utils.findRequiredViewAsType(source, R.id.tv_cell_phone_status, "field 'tv_cell_phone_status'", TextView.class);
    target.lbl_cell_resend_confirmation = Utils.findRequiredViewAsType(source, R.id.lbl_cell_resend_confirmation, "field 'lbl_cell_resend_confirmation'", TextView.class);
    target.lbl_password = Utils.findRequiredViewAsType(source, R.id.lbl_password, "field 'lbl_password'", TextView.class);
    target.tv_email_status = Utils.findRequiredViewAsType(source, R.id.tv_email_status, "field 'tv_email_status'", TextView.class);
    target.tv_about_me = Utils.findRequiredViewAsType(source, R.id.tv_about_me, "field 'tv_about_me'", TextView.class);
    target.lbl_about_me = Utils.findRequiredViewAsType(source, R.id.lbl_about_me, "field 'lbl_about_me'", TextView.class);
    // rv_menu is a LinearLayout whose taps call rv_menuClick.
    view = Utils.findRequiredView(source, R.id.rv_menu, "field 'rv_menu' and method 'rv_menuClick'");
    target.rv_menu = Utils.castView(view, R.id.rv_menu, "field 'rv_menu'", LinearLayout.class);
    rvMenuView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.rv_menuClick();
      }
    });
    target.ll_section_skype = Utils.findRequiredViewAsType(source, R.id.ll_section_skype, "field 'll_section_skype'", LinearLayout.class);
    // The field names differ from their ids: ivmenu takes iv_right_toolbar and menuicon takes
    // iv_left_toolbar, so renaming either id means editing this mapping too.
    target.ivmenu = Utils.findRequiredViewAsType(source, R.id.iv_right_toolbar, "field 'ivmenu'", ImageView.class);
    target.menuicon = Utils.findRequiredViewAsType(source, R.id.iv_left_toolbar, "field 'menuicon'", ImageView.class);
    // The questionmark id is stored in fl_help_bubble as a plain View, with no cast, and its taps
    // call OnQuestIcon_Click.
    view = Utils.findRequiredView(source, R.id.questionmark, "field 'fl_help_bubble' and method 'OnQuestIcon_Click'");
    target.fl_help_bubble = view;
    questionmarkView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnQuestIcon_Click();
      }
    });
    target.scrollView = Utils.findRequiredViewAsType(source, R.id.scrollView, "field 'scrollView'", NestedScrollView.class);
  }

  /**
   * Clears every view reference the constructor set on the activity, then removes the five click
   * listeners, so the activity no longer points at views and the views no longer call into the
   * activity.
   */
  @Override
  public void unbind() {
    // Read into a local first because the field is nulled next but the activity is still needed
    // for the clears below.
    ProfileActivity target = this.target;
    // A second unbind call lands here, since the first one left the field null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulled before the clears so that if any later step throws, a retry still reports the
    // bindings as cleared rather than running halfway again.
    this.target = null;

    // After this block the activity's view fields are null, so any handler or callback that runs
    // later and touches them will get null.
    target.rv_back = null;
    target.title = null;
    target.lbl_customize_account = null;
    target.iv_profile = null;
    target.et_name = null;
    target.et_email = null;
    target.et_password = null;
    target.et_cell_phone = null;
    target.et_facebook_name = null;
    target.et_skype_name = null;
    target.lbl_photo = null;
    target.ll_main = null;
    target.error_view = null;
    target.sw_skype = null;
    target.sw_facebook = null;
    target.lbl_select_profile_photo = null;
    target.rl_dim_layout = null;
    target.rl_social_media = null;
    target.ll_section_facebook = null;
    target.img_question_bg = null;
    target.text_question = null;
    target.lbl_change_password = null;
    target.lbl_email = null;
    target.lbl_name = null;
    target.lbl_social_media = null;
    target.lbl_show_publicly = null;
    target.lbl_facebook = null;
    target.txt_title = null;
    target.txt_label = null;
    target.lbl_cell_phone = null;
    target.btn_update = null;
    target.rl_toolbar = null;
    target.lbl_email_status = null;
    target.lbl_facebook_status = null;
    target.lbl_skype_status = null;
    target.tv_skype_status = null;
    target.tv_facebook_status = null;
    target.lbl_skype = null;
    target.lbl_email_resend_confirmation = null;
    target.lbl_cell_phone_status = null;
    target.tv_cell_phone_status = null;
    target.lbl_cell_resend_confirmation = null;
    target.lbl_password = null;
    target.tv_email_status = null;
    target.tv_about_me = null;
    target.lbl_about_me = null;
    target.rv_menu = null;
    target.ll_section_skype = null;
    target.ivmenu = null;
    target.menuicon = null;
    target.fl_help_bubble = null;
    target.scrollView = null;

    // Listeners are removed through the binding's own copies of the views because the activity's
    // fields were already nulled above; each copy is then dropped.
    rvBackView.setOnClickListener(null);
    rvBackView = null;
    etPasswordView.setOnClickListener(null);
    etPasswordView = null;
    lblChangePasswordView.setOnClickListener(null);
    lblChangePasswordView = null;
    rvMenuView.setOnClickListener(null);
    rvMenuView = null;
    questionmarkView.setOnClickListener(null);
    questionmarkView = null;
  }
}
