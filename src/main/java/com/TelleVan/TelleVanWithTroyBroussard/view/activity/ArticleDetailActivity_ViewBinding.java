/*
 * Looks up the views of ArticleDetailActivity's layout by resource id, stores each one in the
 * matching field of the activity, and attaches click handlers to two of them. The constructor does
 * all lookups and listener setup in one pass, so every id must exist in the layout already
 * attached to the root view passed in. unbind reverses this by setting the same fields to null and
 * removing both listeners. The binding holds its activity in target until unbind runs, and unbind
 * may run only once per instance.
 */
package com.TelleVan.TelleVanWithTroyBroussard.view.activity;

import android.view.View;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.TelleVan.TelleVanWithTroyBroussard.R;
import com.TelleVan.TelleVanWithTroyBroussard.customview.CustomTextView;
import com.TelleVan.TelleVanWithTroyBroussard.utils.CustomSpinner;
import com.google.android.exoplayer2.ui.PlayerView;

/**
 * Implements ButterKnife's Unbinder so the owning activity can hold this object and release all
 * view references through a single unbind call, typically when it is being destroyed.
 */
public class ArticleDetailActivity_ViewBinding implements Unbinder {
  /**
   * The activity whose fields are filled; it becomes null in unbind, which is how a second unbind
   * call is detected and rejected.
   */
  private ArticleDetailActivity target;

  /**
   * Kept only so unbind can detach the click listener set on the right toolbar icon; the view is
   * otherwise reachable through target.iv_right_toolbar.
   */
  private View ivRightToolbarView;

  /**
   * Kept so unbind can detach the back-button listener; unlike the toolbar icon, this view has no
   * field on the activity, so this is the binding's only reference to it.
   */
  private View rvBackView;

  /**
   * Uses the window's decor view as the search root, so the activity must have set its content
   * view before this runs, or every required lookup below fails.
   */
  public ArticleDetailActivity_ViewBinding(ArticleDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Each findRequiredView or findRequiredViewAsType call throws an IllegalStateException naming
   * the quoted field if the id is absent under source, and findRequiredViewAsType also fails if
   * the view is not of the given class. A layout missing any one of these ids therefore aborts the
   * whole binding.
   */
  public ArticleDetailActivity_ViewBinding(final ArticleDetailActivity target, View source) {
    this.target = target;

    // Reused for the two views that need click listeners, so each can be registered and then
    // remembered in its own field.
    View view;
    target.ll_size_dialog = Utils.findRequiredViewAsType(source, R.id.ll_size_dialog, "field 'll_size_dialog'", LinearLayout.class);
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    target.rl_main_content = Utils.findRequiredViewAsType(source, R.id.rl_main_content, "field 'rl_main_content'", RelativeLayout.class);
    target.rl_main = Utils.findRequiredViewAsType(source, R.id.rl_main, "field 'rl_main'", RelativeLayout.class);
    target.btn_top = Utils.findRequiredViewAsType(source, R.id.btn_top, "field 'btn_top'", CustomTextView.class);
    target.btn_bottom = Utils.findRequiredViewAsType(source, R.id.btn_bottom, "field 'btn_bottom'", CustomTextView.class);
    target.tv_date = Utils.findRequiredViewAsType(source, R.id.tv_date, "field 'tv_date'", TextView.class);
    target.tv_name = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tv_name'", TextView.class);
    target.iv_date = Utils.findRequiredViewAsType(source, R.id.iv_date, "field 'iv_date'", ImageView.class);
    target.iv_name = Utils.findRequiredViewAsType(source, R.id.iv_name, "field 'iv_name'", ImageView.class);
    target.error_view = Utils.findRequiredViewAsType(source, R.id.error_view, "field 'error_view'", LinearLayout.class);
    target.webview = Utils.findRequiredViewAsType(source, R.id.webview, "field 'webview'", WebView.class);
    // Bound as a plain View with no cast, so any view type in the layout satisfies this field.
    target.help_bubble = Utils.findRequiredView(source, R.id.help_bubble, "field 'help_bubble'");
    target.iv_left_toolbar = Utils.findRequiredViewAsType(source, R.id.iv_left_toolbar, "field 'iv_left_toolbar'", ImageView.class);
    target.iv_banner_image = Utils.findRequiredViewAsType(source, R.id.iv_banner_image, "field 'iv_banner_image'", ImageView.class);
    target.spinner_audio = Utils.findRequiredViewAsType(source, R.id.spinner_audio, "field 'spinner_audio'", CustomSpinner.class);
    target.spinner_video = Utils.findRequiredViewAsType(source, R.id.spinner_video, "field 'spinner_video'", CustomSpinner.class);
    target.rl_audio_player = Utils.findRequiredView(source, R.id.rl_audio_player, "field 'rl_audio_player'");
    target.rl_video_player = Utils.findRequiredViewAsType(source, R.id.rl_video_player, "field 'rl_video_player'", RelativeLayout.class);
    target.iv_video = Utils.findRequiredViewAsType(source, R.id.iv_video, "field 'iv_video'", ImageView.class);
    target.tv_video = Utils.findRequiredViewAsType(source, R.id.tv_video, "field 'tv_video'", TextView.class);
    target.ll_audio = Utils.findRequiredViewAsType(source, R.id.ll_audio, "field 'll_audio'", LinearLayout.class);
    target.rl_video = Utils.findRequiredViewAsType(source, R.id.rl_video, "field 'rl_video'", LinearLayout.class);
    // The description names both the field and the click method, so a missing id reports both in
    // its error message.
    view = Utils.findRequiredView(source, R.id.iv_right_toolbar, "field 'iv_right_toolbar' and method 'size_popupClick'");
    // castView checks the already-found view against ImageView; fetching first and casting second
    // lets the same View be kept uncast for the listener field below.
    target.iv_right_toolbar = Utils.castView(view, R.id.iv_right_toolbar, "field 'iv_right_toolbar'", ImageView.class);
    ivRightToolbarView = view;
    // ButterKnife's DebouncingOnClickListener drops taps that arrive while an earlier debounced
    // click is still pending, so rapid repeated taps do not run size_popupClick several times.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        // Calls through the final constructor parameter rather than this.target, so the handler
        // still reaches the activity after unbind has cleared the field; unbind removes the
        // listener to stop that.
        target.size_popupClick();
      }
    });
    target.tv_audio = Utils.findRequiredViewAsType(source, R.id.tv_audio, "field 'tv_audio'", TextView.class);
    target.tv_audio_actions = Utils.findRequiredViewAsType(source, R.id.tv_audio_actions, "field 'tv_audio_actions'", TextView.class);
    target.tv_audio_speed = Utils.findRequiredViewAsType(source, R.id.tv_audio_speed, "field 'tv_audio_speed'", TextView.class);
    target.tv_actions = Utils.findRequiredViewAsType(source, R.id.tv_actions, "field 'tv_actions'", TextView.class);
    target.tv_speed = Utils.findRequiredViewAsType(source, R.id.tv_speed, "field 'tv_speed'", TextView.class);
    target.ll_audio_action = Utils.findRequiredViewAsType(source, R.id.ll_audio_action, "field 'll_audio_action'", LinearLayout.class);
    target.ll_video_action = Utils.findRequiredViewAsType(source, R.id.ll_video_action, "field 'll_video_action'", LinearLayout.class);
    // The field name differs from the id: progressBar is filled from seek_progress and must be a
    // SeekBar, not a plain ProgressBar.
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.seek_progress, "field 'progressBar'", SeekBar.class);
    // Untyped like help_bubble; any view type with id size_slider is accepted.
    target.size_slider = Utils.findRequiredView(source, R.id.size_slider, "field 'size_slider'");
    target.audio_buffer = Utils.findRequiredViewAsType(source, R.id.audio_buffer, "field 'audio_buffer'", ProgressBar.class);
    target.audio_time_remaining = Utils.findRequiredViewAsType(source, R.id.audio_time_remaining, "field 'audio_time_remaining'", TextView.class);
    target.rl_play_pause = Utils.findRequiredViewAsType(source, R.id.rl_play_pause, "field 'rl_play_pause'", RelativeLayout.class);
    target.iv_play_pause = Utils.findRequiredViewAsType(source, R.id.iv_play_pause, "field 'iv_play_pause'", ImageView.class);
    target.endTimeField = Utils.findRequiredViewAsType(source, R.id.endTimeField, "field 'endTimeField'", TextView.class);
    target.startTimeField = Utils.findRequiredViewAsType(source, R.id.startTimeField, "field 'startTimeField'", TextView.class);
    // The ExoPlayer PlayerView comes from id video_view_exo; the field name exoPlayerView does not
    // match the id.
    target.exoPlayerView = Utils.findRequiredViewAsType(source, R.id.video_view_exo, "field 'exoPlayerView'", PlayerView.class);
    target.app_video_loading = Utils.findRequiredViewAsType(source, R.id.app_video_loading, "field 'app_video_loading'", RelativeLayout.class);
    target.time_remaining = Utils.findRequiredViewAsType(source, R.id.time_remaining, "field 'time_remaining'", TextView.class);
    target.app_video_fullscreen = Utils.findRequiredViewAsType(source, R.id.app_video_fullscreen, "field 'app_video_fullscreen'", ImageView.class);
    target.toolbar = Utils.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
    target.rl_bottom_bar = Utils.findRequiredViewAsType(source, R.id.rl_bottom_bar, "field 'rl_bottom_bar'", RelativeLayout.class);
    target.ll_header = Utils.findRequiredViewAsType(source, R.id.ll_header, "field 'll_header'", LinearLayout.class);
    target.img_question_bg = Utils.findRequiredViewAsType(source, R.id.img_question_bg, "field 'img_question_bg'", ImageView.class);
    target.text_question = Utils.findRequiredViewAsType(source, R.id.text_question, "field 'text_question'", TextView.class);
    target.rl_toolbar = Utils.findRequiredViewAsType(source, R.id.rl_toolbar, "field 'rl_toolbar'", RelativeLayout.class);
    target.txt_title = Utils.findRequiredViewAsType(source, R.id.txt_title, "field 'txt_title'", TextView.class);
    target.txt_label = Utils.findRequiredViewAsType(source, R.id.txt_label, "field 'txt_label'", TextView.class);
    target.app_video_progress = Utils.findRequiredViewAsType(source, R.id.app_video_progress, "field 'app_video_progress'", ProgressBar.class);
    target.lbl_video_loading = Utils.findRequiredViewAsType(source, R.id.lbl_video_loading, "field 'lbl_video_loading'", TextView.class);
    target.img_music = Utils.findRequiredViewAsType(source, R.id.img_music, "field 'img_music'", ImageView.class);
    target.rl_dim_layout1 = Utils.findRequiredViewAsType(source, R.id.rl_dim_layout1, "field 'rl_dim_layout1'", RelativeLayout.class);
    target.rl_dim_layout2 = Utils.findRequiredViewAsType(source, R.id.rl_dim_layout2, "field 'rl_dim_layout2'", RelativeLayout.class);
    // Despite the rl_ prefix, rl_forward and rl_backward are checked against ImageView, so the
    // layout must declare ImageViews for these ids.
    target.rl_forward = Utils.findRequiredViewAsType(source, R.id.rl_forward, "field 'rl_forward'", ImageView.class);
    target.rl_backward = Utils.findRequiredViewAsType(source, R.id.rl_backward, "field 'rl_backward'", ImageView.class);
    target.scrollView = Utils.findRequiredViewAsType(source, R.id.scrollView, "field 'scrollView'", NestedScrollView.class);
    target.subscribe_view = Utils.findRequiredViewAsType(source, R.id.subscribe_view, "field 'subscribe_view'", LinearLayout.class);
    target.subscribe_view2 = Utils.findRequiredViewAsType(source, R.id.subscribe_view2, "field 'subscribe_view2'", LinearLayout.class);
    target.btn_subscribe = Utils.findRequiredViewAsType(source, R.id.btn_subscribe, "field 'btn_subscribe'", Button.class);
    target.tv_free_trail = Utils.findRequiredViewAsType(source, R.id.tv_free_trail, "field 'tv_free_trail'", TextView.class);
    target.btn_subscribe2 = Utils.findRequiredViewAsType(source, R.id.btn_subscribe2, "field 'btn_subscribe2'", Button.class);
    target.tv_free_trail2 = Utils.findRequiredViewAsType(source, R.id.tv_free_trail2, "field 'tv_free_trail2'", TextView.class);
    target.view1 = Utils.findRequiredView(source, R.id.view1, "field 'view1'");
    target.view2 = Utils.findRequiredView(source, R.id.view2, "field 'view2'");
    target.view3 = Utils.findRequiredView(source, R.id.view3, "field 'view3'");
    target.view4 = Utils.findRequiredView(source, R.id.view4, "field 'view4'");
    target.tv_price = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'tv_price'", TextView.class);
    target.tv_price2 = Utils.findRequiredViewAsType(source, R.id.tv_price2, "field 'tv_price2'", TextView.class);
    target.tv_monthly = Utils.findRequiredViewAsType(source, R.id.tv_monthly, "field 'tv_monthly'", TextView.class);
    target.tv_monthly2 = Utils.findRequiredViewAsType(source, R.id.tv_monthly2, "field 'tv_monthly2'", TextView.class);
    // Only a click method is bound here, so no activity field receives this view; the description
    // therefore names just the method.
    view = Utils.findRequiredView(source, R.id.rv_back, "method 'onmenu_iconClick'");
    rvBackView = view;
    // Same debounced listener pattern as the toolbar icon, routing taps to onmenu_iconClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onmenu_iconClick();
      }
    });
  }

  @Override
  public void unbind() {
    // Copies the field to a local before clearing it, so the nulling below still has the activity
    // after this.target is set to null.
    ArticleDetailActivity target = this.target;
    // A second unbind call sees null here and throws instead of touching the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clears every field set in the constructor so the activity stops holding views after unbind;
    // its code must not use these fields afterward or it will hit null.
    target.ll_size_dialog = null;
    target.tv_title = null;
    target.rl_main_content = null;
    target.rl_main = null;
    target.btn_top = null;
    target.btn_bottom = null;
    target.tv_date = null;
    target.tv_name = null;
    target.iv_date = null;
    target.iv_name = null;
    target.error_view = null;
    target.webview = null;
    target.help_bubble = null;
    target.iv_left_toolbar = null;
    target.iv_banner_image = null;
    target.spinner_audio = null;
    target.spinner_video = null;
    target.rl_audio_player = null;
    target.rl_video_player = null;
    target.iv_video = null;
    target.tv_video = null;
    target.ll_audio = null;
    target.rl_video = null;
    target.iv_right_toolbar = null;
    target.tv_audio = null;
    target.tv_audio_actions = null;
    target.tv_audio_speed = null;
    target.tv_actions = null;
    target.tv_speed = null;
    target.ll_audio_action = null;
    target.ll_video_action = null;
    target.progressBar = null;
    target.size_slider = null;
    target.audio_buffer = null;
    target.audio_time_remaining = null;
    target.rl_play_pause = null;
    target.iv_play_pause = null;
    target.endTimeField = null;
    target.startTimeField = null;
    target.exoPlayerView = null;
    target.app_video_loading = null;
    target.time_remaining = null;
    target.app_video_fullscreen = null;
    target.toolbar = null;
    target.rl_bottom_bar = null;
    target.ll_header = null;
    target.img_question_bg = null;
    target.text_question = null;
    target.rl_toolbar = null;
    target.txt_title = null;
    target.txt_label = null;
    target.app_video_progress = null;
    target.lbl_video_loading = null;
    target.img_music = null;
    target.rl_dim_layout1 = null;
    target.rl_dim_layout2 = null;
    target.rl_forward = null;
    target.rl_backward = null;
    target.scrollView = null;
    target.subscribe_view = null;
    target.subscribe_view2 = null;
    target.btn_subscribe = null;
    target.tv_free_trail = null;
    target.btn_subscribe2 = null;
    target.tv_free_trail2 = null;
    target.view1 = null;
    target.view2 = null;
    target.view3 = null;
    target.view4 = null;
    target.tv_price = null;
    target.tv_price2 = null;
    target.tv_monthly = null;
    target.tv_monthly2 = null;

    // Removing the listener breaks the link from the view to the anonymous handler, which captured
    // the activity; without this the view would still reach the activity after unbind.
    ivRightToolbarView.setOnClickListener(null);
    ivRightToolbarView = null;

    // Same as the toolbar icon: the back view's listener also captures the activity and is
    // detached before the reference is dropped.
    rvBackView.setOnClickListener(null);
    rvBackView = null;
  }
}
