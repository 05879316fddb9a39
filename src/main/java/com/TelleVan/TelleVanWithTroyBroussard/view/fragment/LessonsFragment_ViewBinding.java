/*
 * Assigns the two views LessonsFragment uses, its root RelativeLayout and its lessons
 * RecyclerView, from the layout. Unbind nulls them, so the fragment holds no views once its view
 * is torn down.
 */
package com.TelleVan.TelleVanWithTroyBroussard.view.fragment;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.TelleVan.TelleVanWithTroyBroussard.R;

public class LessonsFragment_ViewBinding implements Unbinder
{
  private LessonsFragment target;
  
  public LessonsFragment_ViewBinding(LessonsFragment target, View source)
  {
    this.target = target;
    
    target.rl_main = ((RelativeLayout)Utils.findRequiredViewAsType(source, R.id.rl_main, "field 'rl_main'", RelativeLayout.class));
    target.recycler_lessons = ((RecyclerView)Utils.findRequiredViewAsType(source, R.id.recycler_lessons, "field 'recycler_lessons'", RecyclerView.class));
  }
  
  public void unbind()
  {
    LessonsFragment target = this.target;
    // A null target means unbind has already run, so a second call throws.
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.target = null;
    
    target.rl_main = null;
    target.recycler_lessons = null;
  }
}
