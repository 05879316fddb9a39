/*
 * Binds FilterFragment's nine view fields to their views in the inflated filter layout and clears
 * them again in unbind(). No listeners are attached here, because FilterFragment registers its own
 * click handling in setClicks().
 */
package com.TelleVan.TelleVanWithTroyBroussard.view.fragment;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.TelleVan.TelleVanWithTroyBroussard.R;

public class FilterFragment_ViewBinding implements Unbinder {
  private FilterFragment target;

  /**
   * Every lookup is required. A missing id or a view of the wrong class makes ButterKnife throw,
   * with the field named in the message.
   */
  public FilterFragment_ViewBinding(FilterFragment target, View source) {
    this.target = target;

    target.tv_selectcategory = Utils.findRequiredViewAsType(source, R.id.tv_selectcategory, "field 'tv_selectcategory'", TextView.class);
    target.rl_categorylayout = Utils.findRequiredViewAsType(source, R.id.rl_categorylayout, "field 'rl_categorylayout'", RelativeLayout.class);
    target.rv_categories = Utils.findRequiredViewAsType(source, R.id.rv_categories, "field 'rv_categories'", RecyclerView.class);
    target.et_search = Utils.findRequiredViewAsType(source, R.id.et_search, "field 'et_search'", EditText.class);
    target.tv_clearAll = Utils.findRequiredViewAsType(source, R.id.tv_clearAll, "field 'tv_clearAll'", TextView.class);
    target.btn_applyfilters = Utils.findRequiredViewAsType(source, R.id.btn_applyfilters, "field 'btn_applyfilters'", Button.class);
    target.framelayout = Utils.findRequiredViewAsType(source, R.id.framelayout, "field 'framelayout'", FrameLayout.class);
    target.rl_blankSpace = Utils.findRequiredViewAsType(source, R.id.rl_blankSpace, "field 'rl_blankSpace'", RelativeLayout.class);
    target.ll_filter = Utils.findRequiredViewAsType(source, R.id.ll_filter, "field 'll_filter'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    FilterFragment target = this.target;
    // Guards against a second unbind. target is nulled right after, so the next call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulls each bound field so the fragment drops its references to the views of the destroyed
    // layout.
    target.tv_selectcategory = null;
    target.rl_categorylayout = null;
    target.rv_categories = null;
    target.et_search = null;
    target.tv_clearAll = null;
    target.btn_applyfilters = null;
    target.framelayout = null;
    target.rl_blankSpace = null;
    target.ll_filter = null;
  }
}
