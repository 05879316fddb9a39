/*
 * Binds the views of a HabitFragment layout to the fragment's fields and sends taps on the dismiss
 * button to the fragment's dismiss method. The constructor looks up each view by id in the given
 * root and stores it on the fragment. Unbind then nulls those fields and detaches the click
 * listener, so it must come after the constructor and can run only once.
 */
package com.TelleVan.TelleVanWithTroyBroussard.view.fragment;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.TelleVan.TelleVanWithTroyBroussard.R;
import com.google.android.exoplayer2.ui.PlayerView;

public class HabitFragment_ViewBinding implements Unbinder
{
  /**
   * The fragment being filled; it is null after unbind, which is how a second unbind is detected.
   */
  private HabitFragment target;
  
  /**
   * Keeps the dismiss button so unbind can remove its listener after the fragment's own field has
   * been cleared.
   */
  private View view7f0a0042;
  
  public HabitFragment_ViewBinding(final HabitFragment target, View source)
  {
    this.target = target;
    
    // Each lookup throws an IllegalStateException naming the field when the layout has no view
    // with that id or the view has another type, so layout and fields must stay in step.
    target.exoPlayerView = ((PlayerView)Utils.findRequiredViewAsType(source, R.id.video_view_exo, "field 'exoPlayerView'", PlayerView.class));
    target.app_video_loading = ((RelativeLayout)Utils.findRequiredViewAsType(source, R.id.app_video_loading, "field 'app_video_loading'", RelativeLayout.class));
    target.time_remaining = ((TextView)Utils.findRequiredViewAsType(source, R.id.time_remaining, "field 'time_remaining'", TextView.class));
    target.app_video_top_box = ((LinearLayout)Utils.findRequiredViewAsType(source, R.id.app_video_top_box, "field 'app_video_top_box'", LinearLayout.class));
    target.habit_list_view = ((RecyclerView)Utils.findRequiredViewAsType(source, R.id.habit_list_view, "field 'habit_list_view'", RecyclerView.class));
    target.main_layout = ((RelativeLayout)Utils.findRequiredViewAsType(source, R.id.main_layout, "field 'main_layout'", RelativeLayout.class));
    target.rl_video_player = ((RelativeLayout)Utils.findRequiredViewAsType(source, R.id.rl_video_player, "field 'rl_video_player'", RelativeLayout.class));
    target.rl_image = ((RelativeLayout)Utils.findRequiredViewAsType(source, R.id.rl_image, "field 'rl_image'", RelativeLayout.class));
    target.iv = ((ImageView)Utils.findRequiredViewAsType(source, R.id.iv, "field 'iv'", ImageView.class));
    // The button is fetched once as a plain View and then cast, so one instance serves both the
    // field and the listener.
    View view = Utils.findRequiredView(source, R.id.btn_dismiss, "field 'btn_dismiss' and method 'dismiss'");
    target.btn_dismiss = ((Button)Utils.castView(view, R.id.btn_dismiss, "field 'btn_dismiss'", Button.class));
    view7f0a0042 = view;
    // The debouncing listener drops a second tap that comes in quick succession, so a double tap
    // calls dismiss once.
    view.setOnClickListener(new DebouncingOnClickListener()
    {
      public void doClick(View v)
      {
        target.dismiss();
      }
    });
  }
  
  public void unbind()
  {
    HabitFragment target = this.target;
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.target = null;
    
    target.exoPlayerView = null;
    target.app_video_loading = null;
    target.time_remaining = null;
    target.app_video_top_box = null;
    target.habit_list_view = null;
    target.main_layout = null;
    target.rl_video_player = null;
    target.rl_image = null;
    target.iv = null;
    target.btn_dismiss = null;
    
    view7f0a0042.setOnClickListener(null);
    view7f0a0042 = null;
  }
}
