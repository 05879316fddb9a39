/*
 * Shows a sub-list screen: onCreateView inflates the fragment_home_sub_list layout, and
 * ButterKnife fills the annotated view fields from it.
 */
package com.TelleVan.TelleVanWithTroyBroussard.view.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;

import androidx.core.widget.NestedScrollView;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.TelleVan.TelleVanWithTroyBroussard.R;
import com.TelleVan.TelleVanWithTroyBroussard.adapter.AdapterHome;
import com.TelleVan.TelleVanWithTroyBroussard.customview.CustomTextView;

public class HomeSubListFragment
  extends Fragment
{
  AdapterHome adapterHome;
  private PopupWindow popupWindow;
  
  @BindView(R.id.recycler_home)
  RecyclerView recycler_home;
  
  @BindView(R.id.rl_dim_layout)
  RelativeLayout rl_dim_layout;
  
  @BindView(R.id.rv_menu)
  LinearLayout rv_menu;
  
  @BindView(R.id.scrollView)
  NestedScrollView scrollView;
  
  @BindView(R.id.tv_title)
  CustomTextView title;
  
  /**
   * Creates the fragment without an arguments bundle.
   */
  public static HomeSubListFragment newInstance()
  {
    return new HomeSubListFragment();
  }
  
  /**
   * Inflates without attaching to the container, because the fragment manager attaches the
   * returned view itself.
   */
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
  {
    View view = inflater.inflate(R.layout.fragment_home_sub_list, container, false);
    
    // The annotated fields are null until this call returns, so any code that reads them must run
    // after it.
    ButterKnife.bind(this, view);
    
    return view;
  }
}
