/*
 * Fills the five annotated view fields of HomeSubListFragment from its inflated layout and clears
 * them again on unbind. The target reference doubles as a flag, so unbind works once after
 * construction.
 */
package com.TelleVan.TelleVanWithTroyBroussard.view.fragment;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.TelleVan.TelleVanWithTroyBroussard.R;
import com.TelleVan.TelleVanWithTroyBroussard.customview.CustomTextView;

public class HomeSubListFragment_ViewBinding implements Unbinder
{
  private HomeSubListFragment target;
  
  public HomeSubListFragment_ViewBinding(HomeSubListFragment target, View source)
  {
    this.target = target;
    
    // A lookup throws an IllegalStateException naming the field if an id is absent or the view has
    // another type.
    target.recycler_home = ((RecyclerView)Utils.findRequiredViewAsType(source, R.id.recycler_home, "field 'recycler_home'", RecyclerView.class));
    // The tv_title view goes into the field named title, so the id and the field name differ here.
    target.title = ((CustomTextView)Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'title'", CustomTextView.class));
    target.rl_dim_layout = ((RelativeLayout)Utils.findRequiredViewAsType(source, R.id.rl_dim_layout, "field 'rl_dim_layout'", RelativeLayout.class));
    target.rv_menu = ((LinearLayout)Utils.findRequiredViewAsType(source, R.id.rv_menu, "field 'rv_menu'", LinearLayout.class));
    target.scrollView = ((NestedScrollView)Utils.findRequiredViewAsType(source, R.id.scrollView, "field 'scrollView'", NestedScrollView.class));
  }
  
  public void unbind()
  {
    HomeSubListFragment target = this.target;
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    // Nulling the target first makes a repeated unbind throw instead of clearing the fields twice.
    this.target = null;
    
    target.recycler_home = null;
    target.title = null;
    target.rl_dim_layout = null;
    target.rv_menu = null;
    target.scrollView = null;
  }
}
