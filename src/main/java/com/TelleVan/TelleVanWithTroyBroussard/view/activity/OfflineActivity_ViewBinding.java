/*
 * Wires an offline screen's views into fields of the activity and releases them again: the
 * constructor looks up every bound view under a root view by resource ID and assigns it, and
 * unbind later nulls each of those fields. The two-argument constructor does all the work; the
 * one-argument form only supplies the window's decor view as the root. Bindings are one-shot:
 * after unbind the instance holds no target, and a second unbind throws. Layout IDs and field
 * names differ in several places, so the ID, not the field name, decides which view a field
 * receives.
 */
package com.TelleVan.TelleVanWithTroyBroussard.view.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.TelleVan.TelleVanWithTroyBroussard.R;
import com.TelleVan.TelleVanWithTroyBroussard.utils.CustomSpinner;
import com.google.android.exoplayer2.ui.PlayerView;

import de.hdodenhof.circleimageview.CircleImageView;

/**
 * Implements Butter Knife's Unbinder so callers holding only that interface can release the
 * activity's view references when the activity is torn down.
 */
public class OfflineActivity_ViewBinding implements Unbinder {
    /**
     * Activity being bound; set once in the constructor and cleared by unbind, which also uses its
     * null value as the already-unbound marker.
     */
    private OfflineActivity target;

    public OfflineActivity_ViewBinding(OfflineActivity target) {
        // Searches the whole window hierarchy, so the activity must already have called
        // setContentView; otherwise the required lookups below fail.
        this(target, target.getWindow().getDecorView());
    }

    /**
     * Every lookup is required: a missing ID or a view of another type makes Butter Knife throw
     * IllegalStateException naming the quoted field, so the constructor either binds every field
     * or stops partway with an exception.
     */
    public OfflineActivity_ViewBinding(OfflineActivity target, View source) {
        this.target = target;

        target.rl_main = Utils.findRequiredViewAsType(source, R.id.rl_main, "field 'rl_main'", RelativeLayout.class);
        // The field name drops the suffix of its ID, rl_dim_layout1, while rl_dim_layout2 keeps
        // it; renaming either ID in the layout means updating this line.
        target.rl_dim_layout = Utils.findRequiredViewAsType(source, R.id.rl_dim_layout1, "field 'rl_dim_layout'", RelativeLayout.class);
        target.rl_dim_layout2 = Utils.findRequiredViewAsType(source, R.id.rl_dim_layout2, "field 'rl_dim_layout2'", RelativeLayout.class);
        // Bound without a type check, so any view class in the layout is accepted here, unlike the
        // typed lookups; the same holds for error_view and help_bubble.
        target.toolbar = Utils.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
        target.rl_toolbar = Utils.findRequiredViewAsType(source, R.id.rl_toolbar, "field 'rl_toolbar'", RelativeLayout.class);
        // The toolbar images use IDs ending in _toolbar that the field names omit.
        target.iv_left = Utils.findRequiredViewAsType(source, R.id.iv_left_toolbar, "field 'iv_left'", ImageView.class);
        target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
        target.iv_right = Utils.findRequiredViewAsType(source, R.id.iv_right_toolbar, "field 'iv_right'", ImageView.class);
        target.rl_internet_status = Utils.findRequiredViewAsType(source, R.id.rl_internet_status, "field 'rl_internet_status'", RelativeLayout.class);
        target.iv_internet_status_bg = Utils.findRequiredViewAsType(source, R.id.iv_internet_status_bg, "field 'iv_internet_status_bg'", CircleImageView.class);
        target.iv_internet_status_fg = Utils.findRequiredViewAsType(source, R.id.iv_internet_status_fg, "field 'iv_internet_status_fg'", ImageView.class);
        target.error_view = Utils.findRequiredView(source, R.id.error_view, "field 'error_view'");
        target.txt_title = Utils.findRequiredViewAsType(source, R.id.txt_title, "field 'txt_title'", TextView.class);
        target.txt_label = Utils.findRequiredViewAsType(source, R.id.txt_label, "field 'txt_label'", TextView.class);
        target.help_bubble = Utils.findRequiredView(source, R.id.help_bubble, "field 'help_bubble'");
        target.img_question_bg = Utils.findRequiredViewAsType(source, R.id.img_question_bg, "field 'img_question_bg'", ImageView.class);
        target.text_question = Utils.findRequiredViewAsType(source, R.id.text_question, "field 'text_question'", TextView.class);
        target.rl_video_player = Utils.findRequiredViewAsType(source, R.id.rl_video_player, "field 'rl_video_player'", RelativeLayout.class);
        target.app_video_loading = Utils.findRequiredViewAsType(source, R.id.app_video_loading, "field 'app_video_loading'", RelativeLayout.class);
        target.app_video_progress = Utils.findRequiredViewAsType(source, R.id.app_video_progress, "field 'app_video_progress'", ProgressBar.class);
        target.lbl_video_loading = Utils.findRequiredViewAsType(source, R.id.lbl_video_loading, "field 'lbl_video_loading'", TextView.class);
        target.no_messages = Utils.findRequiredViewAsType(source, R.id.no_messages, "field 'no_messages'", TextView.class);
        target.app_video_fullscreen = Utils.findRequiredViewAsType(source, R.id.app_video_fullscreen, "field 'app_video_fullscreen'", ImageView.class);
        // Field img_audio_music reads the layout ID img_music.
        target.img_audio_music = Utils.findRequiredViewAsType(source, R.id.img_music, "field 'img_audio_music'", ImageView.class);
        // CustomSpinner is the app's own class; the layout must declare that class or the type
        // check throws, and the same applies to spinner_audio.
        target.spinner_video = Utils.findRequiredViewAsType(source, R.id.spinner_video, "field 'spinner_video'", CustomSpinner.class);
        target.tv_audio = Utils.findRequiredViewAsType(source, R.id.tv_audio, "field 'tv_audio'", TextView.class);
        target.tv_video = Utils.findRequiredViewAsType(source, R.id.tv_video, "field 'tv_video'", TextView.class);
        target.tv_audio_actions = Utils.findRequiredViewAsType(source, R.id.tv_audio_actions, "field 'tv_audio_actions'", TextView.class);
        target.tv_audio_speed = Utils.findRequiredViewAsType(source, R.id.tv_audio_speed, "field 'tv_audio_speed'", TextView.class);
        target.tv_actions = Utils.findRequiredViewAsType(source, R.id.tv_actions, "field 'tv_actions'", TextView.class);
        target.tv_speed = Utils.findRequiredViewAsType(source, R.id.tv_speed, "field 'tv_speed'", TextView.class);
        target.rl_audio_player = Utils.findRequiredViewAsType(source, R.id.rl_audio_player, "field 'rl_audio_player'", RelativeLayout.class);
        target.rl_video = Utils.findRequiredViewAsType(source, R.id.rl_video, "field 'rl_video'", LinearLayout.class);
        target.iv_video = Utils.findRequiredViewAsType(source, R.id.iv_video, "field 'iv_video'", ImageView.class);
        // Despite the rl_ prefix, rl_backward and rl_forward are checked as ImageView, so their
        // layout elements must be image views.
        target.rl_backward = Utils.findRequiredViewAsType(source, R.id.rl_backward, "field 'rl_backward'", ImageView.class);
        target.rl_play_pause = Utils.findRequiredViewAsType(source, R.id.rl_play_pause, "field 'rl_play_pause'", RelativeLayout.class);
        target.iv_play_pause = Utils.findRequiredViewAsType(source, R.id.iv_play_pause, "field 'iv_play_pause'", ImageView.class);
        target.audio_buffer = Utils.findRequiredViewAsType(source, R.id.audio_buffer, "field 'audio_buffer'", ProgressBar.class);
        target.rl_forward = Utils.findRequiredViewAsType(source, R.id.rl_forward, "field 'rl_forward'", ImageView.class);
        // The field progressBar is a SeekBar bound from seek_progress, not a ProgressBar.
        target.progressBar = Utils.findRequiredViewAsType(source, R.id.seek_progress, "field 'progressBar'", SeekBar.class);
        target.rl_speed = Utils.findRequiredViewAsType(source, R.id.rl_speed, "field 'rl_speed'", RelativeLayout.class);
        target.spinner_audio = Utils.findRequiredViewAsType(source, R.id.spinner_audio, "field 'spinner_audio'", CustomSpinner.class);
        target.startTimeField = Utils.findRequiredViewAsType(source, R.id.startTimeField, "field 'startTimeField'", TextView.class);
        target.endTimeField = Utils.findRequiredViewAsType(source, R.id.endTimeField, "field 'endTimeField'", TextView.class);
        target.time_remaining = Utils.findRequiredViewAsType(source, R.id.time_remaining, "field 'time_remaining'", TextView.class);
        target.audio_time_remaining = Utils.findRequiredViewAsType(source, R.id.audio_time_remaining, "field 'audio_time_remaining'", TextView.class);
        target.ll_audio_action = Utils.findRequiredViewAsType(source, R.id.ll_audio_action, "field 'll_audio_action'", LinearLayout.class);
        target.ll_video_action = Utils.findRequiredViewAsType(source, R.id.ll_video_action, "field 'll_video_action'", LinearLayout.class);
        target.ll_audio = Utils.findRequiredViewAsType(source, R.id.ll_audio, "field 'll_audio'", LinearLayout.class);
        // rv_menu is checked as a LinearLayout, while the list view is recycler_offline below.
        target.rv_menu = Utils.findRequiredViewAsType(source, R.id.rv_menu, "field 'rv_menu'", LinearLayout.class);
        target.recycler_offline = Utils.findRequiredViewAsType(source, R.id.recycler_offline, "field 'recycler_offline'", RecyclerView.class);
        // The ExoPlayer PlayerView comes from the ID video_view_exo.
        target.exoPlayerView = Utils.findRequiredViewAsType(source, R.id.video_view_exo, "field 'exoPlayerView'", PlayerView.class);
    }

    /**
     * Must be called at most once per binding; the activity's fields are null afterwards, so code
     * that touches them after unbind gets a NullPointerException.
     */
    @Override
    public void unbind() {
        // Copies to a local and clears the field before nulling views, so a repeat call sees null
        // and throws instead of running twice.
        OfflineActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulls the same set of fields the constructor assigned; a field added above needs a
        // matching line here or its view stays referenced.
        target.rl_main = null;
        target.rl_dim_layout = null;
        target.rl_dim_layout2 = null;
        target.toolbar = null;
        target.rl_toolbar = null;
        target.iv_left = null;
        target.tv_title = null;
        target.iv_right = null;
        target.rl_internet_status = null;
        target.iv_internet_status_bg = null;
        target.iv_internet_status_fg = null;
        target.error_view = null;
        target.txt_title = null;
        target.txt_label = null;
        target.help_bubble = null;
        target.img_question_bg = null;
        target.text_question = null;
        target.rl_video_player = null;
        target.app_video_loading = null;
        target.app_video_progress = null;
        target.lbl_video_loading = null;
        target.no_messages = null;
        target.app_video_fullscreen = null;
        target.img_audio_music = null;
        target.spinner_video = null;
        target.tv_audio = null;
        target.tv_video = null;
        target.tv_audio_actions = null;
        target.tv_audio_speed = null;
        target.tv_actions = null;
        target.tv_speed = null;
        target.rl_audio_player = null;
        target.rl_video = null;
        target.iv_video = null;
        target.rl_backward = null;
        target.rl_play_pause = null;
        target.iv_play_pause = null;
        target.audio_buffer = null;
        target.rl_forward = null;
        target.progressBar = null;
        target.rl_speed = null;
        target.spinner_audio = null;
        target.startTimeField = null;
        target.endTimeField = null;
        target.time_remaining = null;
        target.audio_time_remaining = null;
        target.ll_audio_action = null;
        target.ll_video_action = null;
        target.ll_audio = null;
        target.rv_menu = null;
        target.recycler_offline = null;
        target.exoPlayerView = null;
    }
}
