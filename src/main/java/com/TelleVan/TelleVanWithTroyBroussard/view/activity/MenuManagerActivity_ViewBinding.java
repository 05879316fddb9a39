/*
 * Connects a MenuManagerActivity to its layout by looking up each view by id inside a source view
 * and storing it in the activity's fields. Three views also get click listeners that call the
 * activity's rv_menuClick, OnQuestIcon_Click and onmenu_iconClick methods. The listeners are
 * DebouncingOnClickListener instances, which drop rapid repeat clicks. The binding is built once
 * and unbound once: unbind() clears every field, detaches the three listeners and drops its own
 * references.
 */
package com.TelleVan.TelleVanWithTroyBroussard.view.activity;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.TelleVan.TelleVanWithTroyBroussard.R;
import com.TelleVan.TelleVanWithTroyBroussard.customview.CustomTextView;

public class MenuManagerActivity_ViewBinding implements Unbinder {
  /**
   * Holds the bound activity until unbind() runs; a null value marks the bindings as already
   * cleared.
   */
  private MenuManagerActivity target;

  /**
   * The three view fields below are kept only so that unbind() can remove the click listeners it
   * attached.
   */
  private View viewHelpBubble;

  private View viewRvMenu;

  private View viewRvBack;

  public MenuManagerActivity_ViewBinding(MenuManagerActivity target) {
    // Uses the window's decor view as the source, so every lookup searches the whole activity
    // layout.
    this(target, target.getWindow().getDecorView());
  }

  public MenuManagerActivity_ViewBinding(final MenuManagerActivity target, View source) {
    this.target = target;

    View view;
    // Each required lookup fails with an exception that includes the quoted description if the id
    // is absent or the view has the wrong type.
    target.recycler_home = Utils.findRequiredViewAsType(source, R.id.recycler_home, "field 'recycler_home'", RecyclerView.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'title'", CustomTextView.class);
    target.rl_dim_layout = Utils.findRequiredViewAsType(source, R.id.rl_dim_layout, "field 'rl_dim_layout'", RelativeLayout.class);
    target.rl_main = Utils.findRequiredViewAsType(source, R.id.rl_main, "field 'rl_main'", RelativeLayout.class);
    target.rl_toolbar = Utils.findRequiredViewAsType(source, R.id.rl_toolbar, "field 'rl_toolbar'", RelativeLayout.class);
    target.iv_left = Utils.findRequiredViewAsType(source, R.id.iv_left_toolbar, "field 'iv_left'", ImageView.class);
    target.iv_right = Utils.findRequiredViewAsType(source, R.id.iv_right_toolbar, "field 'iv_right'", ImageView.class);
    target.img_question_bg = Utils.findRequiredViewAsType(source, R.id.img_question_bg, "field 'img_question_bg'", ImageView.class);
    target.text_question = Utils.findRequiredViewAsType(source, R.id.text_question, "field 'text_question'", TextView.class);
    // The view is looked up once as a plain View, then cast for the field, so the field and the
    // click listener share the same instance.
    view = Utils.findRequiredView(source, R.id.rv_menu, "field 'rv_menu' and method 'rv_menuClick'");
    target.rv_menu = Utils.castView(view, R.id.rv_menu, "field 'rv_menu'", LinearLayout.class);
    viewRvMenu = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.rv_menuClick();
      }
    });
    target.scrollView = Utils.findRequiredViewAsType(source, R.id.scrollView, "field 'scrollView'", NestedScrollView.class);
    // error_view is stored as a plain View with no type check.
    target.error_view = Utils.findRequiredView(source, R.id.error_view, "field 'error_view'");
    target.txt_title = Utils.findRequiredViewAsType(source, R.id.txt_title, "field 'txt_title'", TextView.class);
    target.txt_label = Utils.findRequiredViewAsType(source, R.id.txt_label, "field 'txt_label'", TextView.class);
    view = Utils.findRequiredView(source, R.id.fl_help_bubble, "field 'fl_help_bubble' and method 'OnQuestIcon_Click'");
    target.fl_help_bubble = Utils.castView(view, R.id.fl_help_bubble, "field 'fl_help_bubble'", FrameLayout.class);
    viewHelpBubble = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.OnQuestIcon_Click();
      }
    });
    target.iv_fulfilment_bg = Utils.findRequiredViewAsType(source, R.id.iv_fulfilment_bg, "field 'iv_fulfilment_bg'", ImageView.class);
    // rv_back gets only a click handler; no activity field receives this view.
    view = Utils.findRequiredView(source, R.id.rv_back, "method 'onmenu_iconClick'");
    viewRvBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onmenu_iconClick();
      }
    });
  }

  @Override
  public void unbind() {
    MenuManagerActivity target = this.target;
    // A second unbind() call reaches this check with a null target and throws instead of clearing
    // twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared before its fields, so the state reads as unbound even while cleanup is
    // still running.
    this.target = null;

    target.recycler_home = null;
    target.title = null;
    target.rl_dim_layout = null;
    target.rl_main = null;
    target.rl_toolbar = null;
    target.iv_left = null;
    target.iv_right = null;
    target.img_question_bg = null;
    target.text_question = null;
    target.rv_menu = null;
    target.scrollView = null;
    target.error_view = null;
    target.txt_title = null;
    target.txt_label = null;
    target.fl_help_bubble = null;
    target.iv_fulfilment_bg = null;

    // Removing the listeners drops the anonymous handlers, which capture the activity, from the
    // views.
    viewRvMenu.setOnClickListener(null);
    viewRvMenu = null;
    viewHelpBubble.setOnClickListener(null);
    viewHelpBubble = null;
    viewRvBack.setOnClickListener(null);
    viewRvBack = null;
  }
}
