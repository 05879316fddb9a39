/*
 * Connects a CourseLessonActivity to the views of its inflated layout and routes taps on 14 of
 * those views to activity methods. The constructor finds each required view by id under a root
 * view. Where the activity field has a concrete widget type, the view is cast to that type, and
 * the result is stored on the activity. Each clickable view also gets a debouncing listener that
 * calls the matching activity method, and the view is remembered in a private field of this class.
 * unbind reverses all of this exactly once: it nulls the activity's view fields, detaches every
 * listener and forgets the remembered views.
 */
package com.TelleVan.TelleVanWithTroyBroussard.view.activity;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.TelleVan.TelleVanWithTroyBroussard.R;
import com.TelleVan.TelleVanWithTroyBroussard.utils.CustomSpinner;
import com.google.android.exoplayer2.ui.PlayerView;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;

/**
 * Returned to the activity as an Unbinder so it can release all view references with a single
 * unbind call. Between construction and unbind, every activity field assigned here points into the
 * layout found under the constructor's root view.
 */
public class CourseLessonActivity_ViewBinding implements Unbinder {
  /**
   * The activity being populated. It is non-null from construction until unbind, and unbind sets
   * it back to null. That null value is what makes a second unbind call fail instead of silently
   * running again.
   */
  private CourseLessonActivity target;

  /**
   * Each bound* field keeps the exact view that received a click listener, so unbind can detach
   * that listener later. The activity fields cannot serve this purpose, because they are nulled
   * first during unbind and two of the clickable views have no activity field at all.
   */
  private View boundRlDimLayout2;

  private View boundRlLessons;

  private View boundRlQna;

  private View boundRlResources;

  private View boundRlMore;

  private View boundRlVideo;

  private View boundLlAudio;

  private View boundLlAudioAction;

  private View boundLlVideoAction;

  private View boundRlBackward;

  private View boundRlForward;

  private View boundRlPlayPause;

  /**
   * rv_back and rv_menu are bound only to methods, never to activity fields, so these two fields
   * are the only references to them held anywhere in this class.
   */
  private View boundRvBack;

  private View boundRvMenu;

  /**
   * Searches the activity's whole window through its decor view. The layout must therefore already
   * be set on the activity, or the required lookups below will fail.
   */
  public CourseLessonActivity_ViewBinding(CourseLessonActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Every lookup below is a required one, so any missing id or wrong widget type stops
   * construction with an error. The quoted description string passed to each lookup names the
   * field or method that was being bound when that happens.
   */
  public CourseLessonActivity_ViewBinding(final CourseLessonActivity target, View source) {
    this.target = target;

    // Scratch reference, reused for each view that needs both a field assignment and a click
    // listener, so it is found only once.
    View view;
    // These tab indicator fields are stored as plain View, so no type cast is applied to them.
    target.view_lessons_unselected = Utils.findRequiredView(source, R.id.view_lessons_unselected, "field 'view_lessons_unselected'");
    target.view_lessons_selected = Utils.findRequiredView(source, R.id.view_lessons_selected, "field 'view_lessons_selected'");
    target.view_qna_unselected = Utils.findRequiredView(source, R.id.view_qna_unselected, "field 'view_qna_unselected'");
    target.view_qna_selected = Utils.findRequiredView(source, R.id.view_qna_selected, "field 'view_qna_selected'");
    target.view_resources_selected = Utils.findRequiredView(source, R.id.view_resources_selected, "field 'view_resources_selected'");
    target.view_more_selected = Utils.findRequiredView(source, R.id.view_more_selected, "field 'view_more_selected'");
    target.view_resources_unselected = Utils.findRequiredView(source, R.id.view_resources_unselected, "field 'view_resources_unselected'");
    target.view_more_unselected = Utils.findRequiredView(source, R.id.view_more_unselected, "field 'view_more_unselected'");
    // Finds the view and casts it to the given class in one step. The layout element must be that
    // class or a subclass of it.
    target.rl_video_player = Utils.findRequiredViewAsType(source, R.id.rl_video_player, "field 'rl_video_player'", RelativeLayout.class);
    target.exoPlayerView = Utils.findRequiredViewAsType(source, R.id.video_view_exo, "field 'exoPlayerView'", PlayerView.class);
    target.iv_video_thumbnail = Utils.findRequiredViewAsType(source, R.id.iv_video_thumbnail, "field 'iv_video_thumbnail'", ImageView.class);
    target.app_video_fullscreen = Utils.findRequiredViewAsType(source, R.id.app_video_fullscreen, "field 'app_video_fullscreen'", ImageView.class);
    target.app_video_loading = Utils.findRequiredViewAsType(source, R.id.app_video_loading, "field 'app_video_loading'", RelativeLayout.class);
    target.coordinator = Utils.findRequiredViewAsType(source, R.id.coordinator, "field 'coordinator'", CoordinatorLayout.class);
    target.spinner_video = Utils.findRequiredViewAsType(source, R.id.spinner_video, "field 'spinner_video'", CustomSpinner.class);
    // Clickable views are found once as a plain View and then cast into the activity field. The
    // uncast view is what gets remembered for unbind.
    view = Utils.findRequiredView(source, R.id.rl_dim_layout2, "field 'rl_dim_layout2' and method 'rl_dim_layout2'");
    target.rl_dim_layout2 = Utils.castView(view, R.id.rl_dim_layout2, "field 'rl_dim_layout2'", RelativeLayout.class);
    boundRlDimLayout2 = view;
    // The debouncing listener filters out a repeat click that arrives in quick succession after
    // the first. This keeps a double tap from running the activity method twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Calls through the final constructor parameter rather than this.target. The anonymous
        // listener therefore holds the activity until unbind removes the listener from the view.
        target.rl_dim_layout2();
      }
    });
    target.rl_main = Utils.findRequiredViewAsType(source, R.id.rl_main, "field 'rl_main'", RelativeLayout.class);
    // The layout id rl_dim_layout1 lands in the field rl_dim_layout. It is a separate view from
    // rl_dim_layout2, which is bound just above.
    target.rl_dim_layout = Utils.findRequiredViewAsType(source, R.id.rl_dim_layout1, "field 'rl_dim_layout'", RelativeLayout.class);
    target.rl_main_content = Utils.findRequiredViewAsType(source, R.id.rl_main_content, "field 'rl_main_content'", RelativeLayout.class);
    target.rel_video_player = Utils.findRequiredViewAsType(source, R.id.rel_video_player, "field 'rel_video_player'", RelativeLayout.class);
    target.error_view = Utils.findRequiredView(source, R.id.error_view, "field 'error_view'");
    target.txt_title = Utils.findRequiredViewAsType(source, R.id.txt_title, "field 'txt_title'", TextView.class);
    target.txt_label = Utils.findRequiredViewAsType(source, R.id.txt_label, "field 'txt_label'", TextView.class);
    target.app_bar = Utils.findRequiredViewAsType(source, R.id.app_bar, "field 'app_bar'", AppBarLayout.class);
    target.collapsing_toolbar = Utils.findRequiredViewAsType(source, R.id.collapsing_toolbar, "field 'collapsing_toolbar'", CollapsingToolbarLayout.class);
    target.ll_video_title = Utils.findRequiredViewAsType(source, R.id.ll_video_title, "field 'll_video_title'", LinearLayout.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.tv_sub_title = Utils.findRequiredViewAsType(source, R.id.tv_sub_title, "field 'tv_sub_title'", TextView.class);
    target.ll_custom_tab_bar = Utils.findRequiredViewAsType(source, R.id.ll_custom_tab_bar, "field 'll_custom_tab_bar'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.rl_lessons, "field 'rl_lessons' and method 'rl_lessons'");
    target.rl_lessons = Utils.castView(view, R.id.rl_lessons, "field 'rl_lessons'", RelativeLayout.class);
    boundRlLessons = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.rl_lessons();
      }
    });
    target.lbl_lessons = Utils.findRequiredViewAsType(source, R.id.lbl_lessons, "field 'lbl_lessons'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_qna, "field 'rl_qna' and method 'rl_qna'");
    target.rl_qna = Utils.castView(view, R.id.rl_qna, "field 'rl_qna'", RelativeLayout.class);
    boundRlQna = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.rl_qna();
      }
    });
    target.lbl_qna = Utils.findRequiredViewAsType(source, R.id.lbl_qna, "field 'lbl_qna'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_resources, "field 'rl_resources' and method 'rl_resources'");
    target.rl_resources = Utils.castView(view, R.id.rl_resources, "field 'rl_resources'", RelativeLayout.class);
    boundRlResources = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.rl_resources();
      }
    });
    target.lbl_resources = Utils.findRequiredViewAsType(source, R.id.lbl_resources, "field 'lbl_resources'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_more, "field 'rl_more' and method 'rl_more'");
    target.rl_more = Utils.castView(view, R.id.rl_more, "field 'rl_more'", RelativeLayout.class);
    boundRlMore = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.rl_more();
      }
    });
    target.lbl_more = Utils.findRequiredViewAsType(source, R.id.lbl_more, "field 'lbl_more'", TextView.class);
    target.frame = Utils.findRequiredViewAsType(source, R.id.frame, "field 'frame'", FrameLayout.class);
    target.app_video_progress = Utils.findRequiredViewAsType(source, R.id.app_video_progress, "field 'app_video_progress'", ProgressBar.class);
    target.lbl_video_loading = Utils.findRequiredViewAsType(source, R.id.lbl_video_loading, "field 'lbl_video_loading'", TextView.class);
    // The layout id img_music fills the field img_audio_music. A method with the same name is
    // bound to ll_audio's click further down.
    target.img_audio_music = Utils.findRequiredViewAsType(source, R.id.img_music, "field 'img_audio_music'", ImageView.class);
    target.img_grade = Utils.findRequiredViewAsType(source, R.id.img_grade, "field 'img_grade'", ImageView.class);
    // The SeekBar with id seek_progress is stored in the field progressBar.
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.seek_progress, "field 'progressBar'", SeekBar.class);
    target.time_remaining = Utils.findRequiredViewAsType(source, R.id.time_remaining, "field 'time_remaining'", TextView.class);
    target.audio_time_remaining = Utils.findRequiredViewAsType(source, R.id.audio_time_remaining, "field 'audio_time_remaining'", TextView.class);
    target.startTimeField = Utils.findRequiredViewAsType(source, R.id.startTimeField, "field 'startTimeField'", TextView.class);
    target.endTimeField = Utils.findRequiredViewAsType(source, R.id.endTimeField, "field 'endTimeField'", TextView.class);
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    target.rl_audio_player = Utils.findRequiredViewAsType(source, R.id.rl_audio_player, "field 'rl_audio_player'", RelativeLayout.class);
    target.rl_toolbar = Utils.findRequiredViewAsType(source, R.id.rl_toolbar, "field 'rl_toolbar'", RelativeLayout.class);
    // Both toolbar image ids end in _toolbar in the layout but are stored as iv_left and iv_right.
    target.iv_left = Utils.findRequiredViewAsType(source, R.id.iv_left_toolbar, "field 'iv_left'", ImageView.class);
    target.iv_right = Utils.findRequiredViewAsType(source, R.id.iv_right_toolbar, "field 'iv_right'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.rl_video, "field 'rl_video' and method 'rl_video'");
    // Despite its rl prefix, this view is cast to LinearLayout. A layout element of any other type
    // fails the cast during construction.
    target.rl_video = Utils.castView(view, R.id.rl_video, "field 'rl_video'", LinearLayout.class);
    boundRlVideo = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.rl_video();
      }
    });
    // Tapping ll_audio runs img_audio_music(), not a method named after ll_audio. The description
    // string records both names for the error message.
    view = Utils.findRequiredView(source, R.id.ll_audio, "field 'll_audio' and method 'img_audio_music'");
    target.ll_audio = Utils.castView(view, R.id.ll_audio, "field 'll_audio'", LinearLayout.class);
    boundLlAudio = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.img_audio_music();
      }
    });
    target.tv_video = Utils.findRequiredViewAsType(source, R.id.tv_video, "field 'tv_video'", TextView.class);
    target.tv_audio = Utils.findRequiredViewAsType(source, R.id.tv_audio, "field 'tv_audio'", TextView.class);
    target.tv_audio_actions = Utils.findRequiredViewAsType(source, R.id.tv_audio_actions, "field 'tv_audio_actions'", TextView.class);
    target.tv_audio_speed = Utils.findRequiredViewAsType(source, R.id.tv_audio_speed, "field 'tv_audio_speed'", TextView.class);
    target.tv_actions = Utils.findRequiredViewAsType(source, R.id.tv_actions, "field 'tv_actions'", TextView.class);
    target.tv_speed = Utils.findRequiredViewAsType(source, R.id.tv_speed, "field 'tv_speed'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_audio_action, "field 'll_audio_action' and method 'll_audio_action'");
    target.ll_audio_action = Utils.castView(view, R.id.ll_audio_action, "field 'll_audio_action'", LinearLayout.class);
    boundLlAudioAction = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.ll_audio_action();
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_video_action, "field 'll_video_action' and method 'll_video_action'");
    target.ll_video_action = Utils.castView(view, R.id.ll_video_action, "field 'll_video_action'", LinearLayout.class);
    boundLlVideoAction = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.ll_video_action();
      }
    });
    target.iv_video = Utils.findRequiredViewAsType(source, R.id.iv_video, "field 'iv_video'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.rl_backward, "field 'rl_backward' and method 'rl_backward'");
    // rl_backward and rl_forward are cast to ImageView even though their names use the rl prefix.
    target.rl_backward = Utils.castView(view, R.id.rl_backward, "field 'rl_backward'", ImageView.class);
    boundRlBackward = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.rl_backward();
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_forward, "field 'rl_forward' and method 'rl_forward'");
    target.rl_forward = Utils.castView(view, R.id.rl_forward, "field 'rl_forward'", ImageView.class);
    boundRlForward = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.rl_forward();
      }
    });
    // Unlike the two seek buttons above it, the play/pause control is a RelativeLayout. Its icon
    // is bound separately as iv_play_pause just below.
    view = Utils.findRequiredView(source, R.id.rl_play_pause, "field 'rl_play_pause' and method 'rl_play_pause'");
    target.rl_play_pause = Utils.castView(view, R.id.rl_play_pause, "field 'rl_play_pause'", RelativeLayout.class);
    boundRlPlayPause = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.rl_play_pause();
      }
    });
    target.iv_play_pause = Utils.findRequiredViewAsType(source, R.id.iv_play_pause, "field 'iv_play_pause'", ImageView.class);
    target.audio_buffer = Utils.findRequiredViewAsType(source, R.id.audio_buffer, "field 'audio_buffer'", ProgressBar.class);
    target.rl_speed = Utils.findRequiredViewAsType(source, R.id.rl_speed, "field 'rl_speed'", RelativeLayout.class);
    target.spinner_audio = Utils.findRequiredViewAsType(source, R.id.spinner_audio, "field 'spinner_audio'", CustomSpinner.class);
    target.tv_download_progress = Utils.findRequiredViewAsType(source, R.id.tv_download_progress, "field 'tv_download_progress'", TextView.class);
    // The toolbar is kept as a plain View, with no cast applied.
    target.toolbar = Utils.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
    // Binding for the method only: the view is found and given a listener, but no activity field
    // is assigned.
    view = Utils.findRequiredView(source, R.id.rv_back, "method 'rv_back'");
    boundRvBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.rv_back();
      }
    });
    view = Utils.findRequiredView(source, R.id.rv_menu, "method 'rv_menu'");
    boundRvMenu = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.rv_menu();
      }
    });
  }

  /**
   * Must run at most once per instance. It is meant to be called after construction so the
   * activity stops holding views and listeners stop holding the activity.
   */
  @Override
  public void unbind() {
    CourseLessonActivity target = this.target;
    // A repeated call finds target already null and throws here, before any field is touched.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared before the rest of the cleanup. If a step below throws, a later call
    // still hits the guard instead of running the cleanup twice.
    this.target = null;

    // Nulls every activity field the constructor assigned. After this, code in the activity that
    // reads these fields sees null rather than stale views.
    target.view_lessons_unselected = null;
    target.view_lessons_selected = null;
    target.view_qna_unselected = null;
    target.view_qna_selected = null;
    target.view_resources_selected = null;
    target.view_more_selected = null;
    target.view_resources_unselected = null;
    target.view_more_unselected = null;
    target.rl_video_player = null;
    target.exoPlayerView = null;
    target.iv_video_thumbnail = null;
    target.app_video_fullscreen = null;
    target.app_video_loading = null;
    target.coordinator = null;
    target.spinner_video = null;
    target.rl_dim_layout2 = null;
    target.rl_main = null;
    target.rl_dim_layout = null;
    target.rl_main_content = null;
    target.rel_video_player = null;
    target.error_view = null;
    target.txt_title = null;
    target.txt_label = null;
    target.app_bar = null;
    target.collapsing_toolbar = null;
    target.ll_video_title = null;
    target.title = null;
    target.tv_sub_title = null;
    target.ll_custom_tab_bar = null;
    target.rl_lessons = null;
    target.lbl_lessons = null;
    target.rl_qna = null;
    target.lbl_qna = null;
    target.rl_resources = null;
    target.lbl_resources = null;
    target.rl_more = null;
    target.lbl_more = null;
    target.frame = null;
    target.app_video_progress = null;
    target.lbl_video_loading = null;
    target.img_audio_music = null;
    target.img_grade = null;
    target.progressBar = null;
    target.time_remaining = null;
    target.audio_time_remaining = null;
    target.startTimeField = null;
    target.endTimeField = null;
    target.tv_title = null;
    target.rl_audio_player = null;
    target.rl_toolbar = null;
    target.iv_left = null;
    target.iv_right = null;
    target.rl_video = null;
    target.ll_audio = null;
    target.tv_video = null;
    target.tv_audio = null;
    target.tv_audio_actions = null;
    target.tv_audio_speed = null;
    target.tv_actions = null;
    target.tv_speed = null;
    target.ll_audio_action = null;
    target.ll_video_action = null;
    target.iv_video = null;
    target.rl_backward = null;
    target.rl_forward = null;
    target.rl_play_pause = null;
    target.iv_play_pause = null;
    target.audio_buffer = null;
    target.rl_speed = null;
    target.spinner_audio = null;
    target.tv_download_progress = null;
    target.toolbar = null;

    // Detaches each of the 14 listeners, then drops the view reference. Each listener references
    // the activity through its captured target, so a view that outlives the activity would
    // otherwise keep the activity reachable.
    boundRlDimLayout2.setOnClickListener(null);
    boundRlDimLayout2 = null;
    boundRlLessons.setOnClickListener(null);
    boundRlLessons = null;
    boundRlQna.setOnClickListener(null);
    boundRlQna = null;
    boundRlResources.setOnClickListener(null);
    boundRlResources = null;
    boundRlMore.setOnClickListener(null);
    boundRlMore = null;
    boundRlVideo.setOnClickListener(null);
    boundRlVideo = null;
    boundLlAudio.setOnClickListener(null);
    boundLlAudio = null;
    boundLlAudioAction.setOnClickListener(null);
    boundLlAudioAction = null;
    boundLlVideoAction.setOnClickListener(null);
    boundLlVideoAction = null;
    boundRlBackward.setOnClickListener(null);
    boundRlBackward = null;
    boundRlForward.setOnClickListener(null);
    boundRlForward = null;
    boundRlPlayPause.setOnClickListener(null);
    boundRlPlayPause = null;
    // rv_back and rv_menu have no activity field, so these two lines are the only place their
    // listeners are removed.
    boundRvBack.setOnClickListener(null);
    boundRvBack = null;
    boundRvMenu.setOnClickListener(null);
    boundRvMenu = null;
  }
}
