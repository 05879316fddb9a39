/*
 * Wires HomeActivity's toolbar, navigation drawer and internet status views to its fields, using
 * the same bind-then-unbind pattern through ButterKnife. Three views get debounced click
 * listeners: rv_back runs onmenu_iconClick, rv_menu runs rv_menuClick, and iv_internet_status_fg
 * runs the method of the same name. All lookups happen in the two-argument constructor, and the
 * one-argument form delegates to it with the window's decor view. unbind clears the 18 activity
 * fields and then the three listeners, and it may be called only once.
 */
package com.TelleVan.TelleVanWithTroyBroussard.view.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.TelleVan.TelleVanWithTroyBroussard.R;
import com.TelleVan.TelleVanWithTroyBroussard.customview.CustomTextView;
import com.google.android.material.navigation.NavigationView;

import de.hdodenhof.circleimageview.CircleImageView;

public class HomeActivity_ViewBinding implements Unbinder {
  private HomeActivity target;

  /**
   * These three fields hold the views that received click listeners (rv_back, rv_menu and
   * iv_internet_status_fg, in declaration order); they are needed because unbind nulls the
   * activity's own fields before it detaches the listeners.
   */
  private View view7f09061f;

  private View view7f0906af;

  private View view7f090334;

  public HomeActivity_ViewBinding(HomeActivity target) {
    // Uses the decor view as the search root, so setContentView must have run first or the
    // required lookups throw.
    this(target, target.getWindow().getDecorView());
  }

  public HomeActivity_ViewBinding(final HomeActivity target, View source) {
    this.target = target;

    View view;
    // menuicon and ivmenu are bound to the ids iv_left_toolbar and iv_right_toolbar; the
    // description string carries the field name, so a failed lookup reports the Java field rather
    // than the id.
    target.menuicon = Utils.findRequiredViewAsType(source, R.id.iv_left_toolbar, "field 'menuicon'", ImageView.class);
    // rv_back is cast to LinearLayout; if the layout declares another type under this id, castView
    // throws IllegalStateException naming the field.
    view = Utils.findRequiredView(source, R.id.rv_back, "field 'rv_back' and method 'onmenu_iconClick'");
    target.rv_back = Utils.castView(view, R.id.rv_back, "field 'rv_back'", LinearLayout.class);
    view7f09061f = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onmenu_iconClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.rv_menu, "field 'rv_menu' and method 'rv_menuClick'");
    target.rv_menu = Utils.castView(view, R.id.rv_menu, "field 'rv_menu'", LinearLayout.class);
    view7f0906af = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.rv_menuClick();
      }
    });
    target.title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'title'", CustomTextView.class);
    target.profile = Utils.findRequiredViewAsType(source, R.id.profile, "field 'profile'", CustomTextView.class);
    target.rl_dim_layout = Utils.findRequiredViewAsType(source, R.id.rl_dim_layout, "field 'rl_dim_layout'", RelativeLayout.class);
    target.messages = Utils.findRequiredViewAsType(source, R.id.messages, "field 'messages'", CustomTextView.class);
    target.drawer_layout = Utils.findRequiredViewAsType(source, R.id.drawer_layout, "field 'drawer_layout'", DrawerLayout.class);
    target.drawer_list = Utils.findRequiredViewAsType(source, R.id.drawer_list, "field 'drawer_list'", RecyclerView.class);
    // The field and the click method share the name iv_internet_status_fg; the listener calls the
    // method, not the field.
    view = Utils.findRequiredView(source, R.id.iv_internet_status_fg, "field 'iv_internet_status_fg' and method 'iv_internet_status_fg'");
    target.iv_internet_status_fg = Utils.castView(view, R.id.iv_internet_status_fg, "field 'iv_internet_status_fg'", ImageView.class);
    view7f090334 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.iv_internet_status_fg();
      }
    });
    target.iv_navigation_banner = Utils.findRequiredViewAsType(source, R.id.iv_navigation_banner, "field 'iv_navigation_banner'", ImageView.class);
    target.version = Utils.findRequiredViewAsType(source, R.id.version, "field 'version'", CustomTextView.class);
    // This view must be a CircleImageView; a plain ImageView under this id would fail the cast.
    target.iv_internet_status_bg = Utils.findRequiredViewAsType(source, R.id.iv_internet_status_bg, "field 'iv_internet_status_bg'", CircleImageView.class);
    target.ll_main = Utils.findRequiredViewAsType(source, R.id.ll_main, "field 'll_main'", RelativeLayout.class);
    target.rl_internet_status = Utils.findRequiredViewAsType(source, R.id.rl_internet_status, "field 'rl_internet_status'", RelativeLayout.class);
    target.rl_toolbar = Utils.findRequiredViewAsType(source, R.id.rl_toolbar, "field 'rl_toolbar'", RelativeLayout.class);
    target.ivmenu = Utils.findRequiredViewAsType(source, R.id.iv_right_toolbar, "field 'ivmenu'", ImageView.class);
    target.nav_view = Utils.findRequiredViewAsType(source, R.id.nav_view, "field 'nav_view'", NavigationView.class);
  }

  @Override
  public void unbind() {
    HomeActivity target = this.target;
    // Guards against double unbinding, since this.target is nulled immediately after.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.menuicon = null;
    target.rv_back = null;
    target.rv_menu = null;
    target.title = null;
    target.profile = null;
    target.rl_dim_layout = null;
    target.messages = null;
    target.drawer_layout = null;
    target.drawer_list = null;
    target.iv_internet_status_fg = null;
    target.iv_navigation_banner = null;
    target.version = null;
    target.iv_internet_status_bg = null;
    target.ll_main = null;
    target.rl_internet_status = null;
    target.rl_toolbar = null;
    target.ivmenu = null;
    target.nav_view = null;

    // Detaching listeners releases the activity that each anonymous listener captured.
    view7f09061f.setOnClickListener(null);
    view7f09061f = null;
    view7f0906af.setOnClickListener(null);
    view7f0906af = null;
    view7f090334.setOnClickListener(null);
    view7f090334 = null;
  }
}
