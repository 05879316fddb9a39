/*
 * Binds each view field of SelectLanguageActivity to the view with the matching id, and sets those
 * fields back to null on unbind. The one-argument constructor searches the window's decor view, so
 * it only works after setContentView has inflated the layout, as onCreate does before
 * ButterKnife.bind. Each lookup is required: if an id is missing from the layout, binding fails
 * with an exception naming the field.
 */
package com.TelleVan.TelleVanWithTroyBroussard.view.activity;

import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.TelleVan.TelleVanWithTroyBroussard.R;

public class SelectLanguageActivity_ViewBinding implements Unbinder {
  private SelectLanguageActivity target;

  public SelectLanguageActivity_ViewBinding(SelectLanguageActivity target) {
    // Delegates to the two-argument constructor with the activity's decor view as the root to
    // search.
    this(target, target.getWindow().getDecorView());
  }

  public SelectLanguageActivity_ViewBinding(SelectLanguageActivity target, View source) {
    this.target = target;

    target.recycler_select_language = Utils.findRequiredViewAsType(source, R.id.recycler_select_language, "field 'recycler_select_language'", RecyclerView.class);
    target.rl_main = Utils.findRequiredViewAsType(source, R.id.rl_main, "field 'rl_main'", RelativeLayout.class);
    // toolbar and error_view are plain Views, so they use findRequiredView without a type cast.
    target.toolbar = Utils.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
    target.rl_toolbar = Utils.findRequiredViewAsType(source, R.id.rl_toolbar, "field 'rl_toolbar'", RelativeLayout.class);
    target.rv_back = Utils.findRequiredViewAsType(source, R.id.rv_back, "field 'rv_back'", LinearLayout.class);
    target.iv_left_toolbar = Utils.findRequiredViewAsType(source, R.id.iv_left_toolbar, "field 'iv_left_toolbar'", ImageView.class);
    target.iv_right_toolbar = Utils.findRequiredViewAsType(source, R.id.iv_right_toolbar, "field 'iv_right_toolbar'", ImageView.class);
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    target.rv_menu = Utils.findRequiredViewAsType(source, R.id.rv_menu, "field 'rv_menu'", LinearLayout.class);
    target.error_view = Utils.findRequiredView(source, R.id.error_view, "field 'error_view'");
    target.txt_title = Utils.findRequiredViewAsType(source, R.id.txt_title, "field 'txt_title'", TextView.class);
    target.txt_label = Utils.findRequiredViewAsType(source, R.id.txt_label, "field 'txt_label'", TextView.class);
    target.rl_dim_layout = Utils.findRequiredViewAsType(source, R.id.rl_dim_layout, "field 'rl_dim_layout'", RelativeLayout.class);
    target.refresh = Utils.findRequiredViewAsType(source, R.id.refresh, "field 'refresh'", SwipeRefreshLayout.class);
    target.webview = Utils.findRequiredViewAsType(source, R.id.webview, "field 'webview'", WebView.class);
  }

  @Override
  public void unbind() {
    SelectLanguageActivity target = this.target;
    // Clearing target before the fields makes a second unbind call throw instead of silently doing
    // nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recycler_select_language = null;
    target.rl_main = null;
    target.toolbar = null;
    target.rl_toolbar = null;
    target.rv_back = null;
    target.iv_left_toolbar = null;
    target.iv_right_toolbar = null;
    target.tv_title = null;
    target.rv_menu = null;
    target.error_view = null;
    target.txt_title = null;
    target.txt_label = null;
    target.rl_dim_layout = null;
    target.refresh = null;
    target.webview = null;
  }
}
