/*
 * Connects GoalFragment's view fields to an inflated layout; ButterKnife.bind(this, view) in
 * GoalFragment resolves to this class. The constructor looks up each required view by id and casts
 * it to the field's type. It also wires btn_dismiss to target.dismiss() through a debouncing
 * listener, and unbind reverses all of this once.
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

public class GoalFragment_ViewBinding implements Unbinder {
  private GoalFragment target;

  /**
   * Keeps the dismiss button so unbind can detach its click listener.
   */
  private View view7f0a0042;

  /**
   * findRequiredViewAsType throws if a view id is absent or of the wrong type, so the layout must
   * contain every listed id.
   */
  public GoalFragment_ViewBinding(final GoalFragment target, View source) {
    this.target = target;

    View view;
    target.exoPlayerView = Utils.findRequiredViewAsType(source, R.id.video_view_exo, "field 'exoPlayerView'", PlayerView.class);
    target.app_video_loading = Utils.findRequiredViewAsType(source, R.id.app_video_loading, "field 'app_video_loading'", RelativeLayout.class);
    target.time_remaining = Utils.findRequiredViewAsType(source, R.id.time_remaining, "field 'time_remaining'", TextView.class);
    target.app_video_top_box = Utils.findRequiredViewAsType(source, R.id.app_video_top_box, "field 'app_video_top_box'", LinearLayout.class);
    target.goal_list_view = Utils.findRequiredViewAsType(source, R.id.goal_list_view, "field 'goal_list_view'", RecyclerView.class);
    target.main_layout = Utils.findRequiredViewAsType(source, R.id.main_layout, "field 'main_layout'", RelativeLayout.class);
    target.rl_video_player = Utils.findRequiredViewAsType(source, R.id.rl_video_player, "field 'rl_video_player'", RelativeLayout.class);
    target.rl_image = Utils.findRequiredViewAsType(source, R.id.rl_image, "field 'rl_image'", RelativeLayout.class);
    target.iv = Utils.findRequiredViewAsType(source, R.id.iv, "field 'iv'", ImageView.class);
    // The button is found once and used for both the field and the click method, hence the
    // field-and-method description.
    view = Utils.findRequiredView(source, R.id.btn_dismiss, "field 'btn_dismiss' and method 'dismiss'");
    target.btn_dismiss = Utils.castView(view, R.id.btn_dismiss, "field 'btn_dismiss'", Button.class);
    view7f0a0042 = view;
    // DebouncingOnClickListener drops rapid repeat taps, so one tap sends one dismissal request.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.dismiss();
      }
    });
  }

  @Override
  public void unbind() {
    GoalFragment target = this.target;
    // A second unbind throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.exoPlayerView = null;
    target.app_video_loading = null;
    target.time_remaining = null;
    target.app_video_top_box = null;
    target.goal_list_view = null;
    target.main_layout = null;
    target.rl_video_player = null;
    target.rl_image = null;
    target.iv = null;
    target.btn_dismiss = null;

    // Detaching the listener drops the button's reference to target.
    view7f0a0042.setOnClickListener(null);
    view7f0a0042 = null;
  }
}
