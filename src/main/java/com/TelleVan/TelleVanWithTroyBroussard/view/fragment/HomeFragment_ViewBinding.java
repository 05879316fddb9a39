/*
 * Binds the views of a HomeFragment layout to its fields and sends taps on the help bubble to the
 * fragment's size_popupClick method. The constructor resolves every view by id from the given root
 * and stores it on the fragment. Unbind clears those fields, detaches the bubble's listener and
 * marks the binding as spent, so a second unbind throws.
 */
package com.TelleVan.TelleVanWithTroyBroussard.view.fragment;

import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.TelleVan.TelleVanWithTroyBroussard.R;
import com.TelleVan.TelleVanWithTroyBroussard.customview.CustomTextView;

public class HomeFragment_ViewBinding implements Unbinder
{
  /**
   * Target of the binding; unbind nulls it, so any later unbind call throws.
   */
  private HomeFragment target;
  
  /**
   * Holds the help bubble so unbind can remove its listener.
   */
  private View view7f0a00d7;
  
  public HomeFragment_ViewBinding(final HomeFragment target, View source)
  {
    this.target = target;
    
    // A missing id or a view of the wrong type raises an IllegalStateException naming the field,
    // so the layout must provide all twelve views.
    target.recycler_home = ((RecyclerView)Utils.findRequiredViewAsType(source, R.id.recycler_home, "field 'recycler_home'", RecyclerView.class));
    target.text_question = ((CustomTextView)Utils.findRequiredViewAsType(source, R.id.text_question, "field 'text_question'", CustomTextView.class));
    target.txt_title = ((CustomTextView)Utils.findRequiredViewAsType(source, R.id.txt_title, "field 'txt_title'", CustomTextView.class));
    target.txt_label = ((CustomTextView)Utils.findRequiredViewAsType(source, R.id.txt_label, "field 'txt_label'", CustomTextView.class));
    target.refresh = ((SwipeRefreshLayout)Utils.findRequiredViewAsType(source, R.id.refresh, "field 'refresh'", SwipeRefreshLayout.class));
    // The bubble is fetched once and used both for the FrameLayout field and as the click source.
    View view = Utils.findRequiredView(source, R.id.fl_help_bubble, "field 'fl_help_bubble' and method 'size_popupClick'");
    target.fl_help_bubble = ((FrameLayout)Utils.castView(view, R.id.fl_help_bubble, "field 'fl_help_bubble'", FrameLayout.class));
    view7f0a00d7 = view;
    // Debounced, so a burst of quick taps on the bubble triggers size_popupClick only once.
    view.setOnClickListener(new DebouncingOnClickListener()
    {
      public void doClick(View v)
      {
        target.size_popupClick();
      }
    });
    target.rl_main = ((RelativeLayout)Utils.findRequiredViewAsType(source, R.id.rl_main, "field 'rl_main'", RelativeLayout.class));
    target.img_question_bg = ((ImageView)Utils.findRequiredViewAsType(source, R.id.img_question_bg, "field 'img_question_bg'", ImageView.class));
    target.scrollView = ((NestedScrollView)Utils.findRequiredViewAsType(source, R.id.scrollView, "field 'scrollView'", NestedScrollView.class));
    target.btn_dummy = ((Button)Utils.findRequiredViewAsType(source, R.id.btn_dummy, "field 'btn_dummy'", Button.class));
    // Stored as a plain View with no cast, so any view type under this id is accepted.
    target.error_view = Utils.findRequiredView(source, R.id.error_view, "field 'error_view'");
    target.iv_fulfilment_bg = ((ImageView)Utils.findRequiredViewAsType(source, R.id.iv_fulfilment_bg, "field 'iv_fulfilment_bg'", ImageView.class));
  }
  
  public void unbind()
  {
    HomeFragment target = this.target;
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.target = null;
    
    target.recycler_home = null;
    target.text_question = null;
    target.txt_title = null;
    target.txt_label = null;
    target.refresh = null;
    target.fl_help_bubble = null;
    target.rl_main = null;
    target.img_question_bg = null;
    target.scrollView = null;
    target.btn_dummy = null;
    target.error_view = null;
    target.iv_fulfilment_bg = null;
    
    // The listener is removed through the kept reference because the fragment's field is already
    // null at this point.
    view7f0a00d7.setOnClickListener(null);
    view7f0a00d7 = null;
  }
}
