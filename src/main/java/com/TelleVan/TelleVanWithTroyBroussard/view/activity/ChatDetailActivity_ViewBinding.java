/*
 * Wires ChatDetailActivity to its layout. The constructor looks up each required view by resource
 * ID and stores it in the activity's matching field. For clickable views it also keeps a private
 * reference and installs a debounced listener that calls the activity's handler method of the same
 * name. unbind() reverses this by nulling the activity's view fields and removing every listener
 * it installed, and it may run only once per binding. Construction must happen after the
 * activity's content view is set, because every lookup is required and throws with the field or
 * method name if the ID is absent.
 */
package com.TelleVan.TelleVanWithTroyBroussard.view.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.TelleVan.TelleVanWithTroyBroussard.R;

/**
 * Holds the activity as target from construction until unbind; the null check on target is what
 * makes a second unbind throw.
 */
public class ChatDetailActivity_ViewBinding implements Unbinder {
  private ChatDetailActivity target;

  /**
   * Each of these eight View fields remembers a view that received a click listener so unbind can
   * detach it; rvBackView and rvMenuView are the only two with no matching activity field.
   */
  private View ivSendView;

  private View ivRecorderView;

  private View rlDimLayoutView;

  private View ivCancelView;

  private View ivSendAudioView;

  private View ivStopRecordAudioView;

  private View rvBackView;

  private View rvMenuView;

  /**
   * Binds against the window's decor view, which contains the whole activity hierarchy, so it only
   * works once the layout has been inflated.
   */
  public ChatDetailActivity_ViewBinding(ChatDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * The source view is the root searched for every ID; the activity's fields must be reachable
   * from this package because they are assigned directly.
   */
  public ChatDetailActivity_ViewBinding(final ChatDetailActivity target, View source) {
    this.target = target;

    // view is reused as a scratch variable: each click-bound view is looked up once, then both
    // cast into the activity field and kept here for unbinding.
    View view;
    target.rl_main = Utils.findRequiredViewAsType(source, R.id.rl_main, "field 'rl_main'", RelativeLayout.class);
    target.toolbar = Utils.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
    target.rl_toolbar = Utils.findRequiredViewAsType(source, R.id.rl_toolbar, "field 'rl_toolbar'", RelativeLayout.class);
    target.iv_left = Utils.findRequiredViewAsType(source, R.id.iv_left_toolbar, "field 'iv_left'", ImageView.class);
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    target.iv_right = Utils.findRequiredViewAsType(source, R.id.iv_right_toolbar, "field 'iv_right'", ImageView.class);
    target.rl_add_questions = Utils.findRequiredViewAsType(source, R.id.rl_add_questions, "field 'rl_add_questions'", RelativeLayout.class);
    target.rel_send = Utils.findRequiredViewAsType(source, R.id.rel_send, "field 'rel_send'", RelativeLayout.class);
    // The description names both the field and the method, so a missing ID reports which binding
    // failed; castView then throws if the view is not an ImageView.
    view = Utils.findRequiredView(source, R.id.iv_send, "field 'iv_send' and method 'iv_send'");
    target.iv_send = Utils.castView(view, R.id.iv_send, "field 'iv_send'", ImageView.class);
    ivSendView = view;
    // A click arriving before the posted re-enable runs is ignored, and that enabled flag is
    // shared by all debouncing listeners, so rapid taps on send call iv_send once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.iv_send();
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_recorder, "field 'iv_recorder' and method 'iv_recorder'");
    target.iv_recorder = Utils.castView(view, R.id.iv_recorder, "field 'iv_recorder'", ImageView.class);
    ivRecorderView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.iv_recorder();
      }
    });
    target.et_question = Utils.findRequiredViewAsType(source, R.id.et_question, "field 'et_question'", EditText.class);
    // error_view is bound as a plain View because no cast type is requested.
    target.error_view = Utils.findRequiredView(source, R.id.error_view, "field 'error_view'");
    target.txt_title = Utils.findRequiredViewAsType(source, R.id.txt_title, "field 'txt_title'", TextView.class);
    target.txt_label = Utils.findRequiredViewAsType(source, R.id.txt_label, "field 'txt_label'", TextView.class);
    target.refresh = Utils.findRequiredViewAsType(source, R.id.refresh, "field 'refresh'", SwipeRefreshLayout.class);
    target.recycler_Chat = Utils.findRequiredViewAsType(source, R.id.recycler_Chat, "field 'recycler_Chat'", RecyclerView.class);
    // The dim overlay is both stored and made clickable, so tapping it routes to rl_dim_layout()
    // on the activity.
    view = Utils.findRequiredView(source, R.id.rl_dim_layout, "field 'rl_dim_layout' and method 'rl_dim_layout'");
    target.rl_dim_layout = Utils.castView(view, R.id.rl_dim_layout, "field 'rl_dim_layout'", RelativeLayout.class);
    rlDimLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.rl_dim_layout();
      }
    });
    target.ll_record_audio = Utils.findRequiredViewAsType(source, R.id.ll_record_audio, "field 'll_record_audio'", LinearLayout.class);
    target.iv_wave = Utils.findRequiredViewAsType(source, R.id.iv_wave, "field 'iv_wave'", ImageView.class);
    target.tv_time = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tv_time'", TextView.class);
    target.rl_semi_round = Utils.findRequiredViewAsType(source, R.id.rl_semi_round, "field 'rl_semi_round'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.iv_cancel, "field 'iv_cancel' and method 'iv_cancel'");
    target.iv_cancel = Utils.castView(view, R.id.iv_cancel, "field 'iv_cancel'", ImageView.class);
    ivCancelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.iv_cancel();
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_send_audio, "field 'iv_send_audio' and method 'iv_send_audio'");
    target.iv_send_audio = Utils.castView(view, R.id.iv_send_audio, "field 'iv_send_audio'", ImageView.class);
    ivSendAudioView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.iv_send_audio();
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_stop_record_audio, "field 'iv_stop_record_audio' and method 'iv_stop_record_audio'");
    target.iv_stop_record_audio = Utils.castView(view, R.id.iv_stop_record_audio, "field 'iv_stop_record_audio'", ImageView.class);
    ivStopRecordAudioView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.iv_stop_record_audio();
      }
    });
    // rv_back and rv_menu bind only a click handler; the activity gets no field for these views,
    // so only this binding's reference reaches them.
    view = Utils.findRequiredView(source, R.id.rv_back, "method 'rv_back'");
    rvBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.rv_back();
      }
    });
    view = Utils.findRequiredView(source, R.id.rv_menu, "method 'rv_menu'");
    rvMenuView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.rv_menu();
      }
    });
  }

  @Override
  public void unbind() {
    ChatDetailActivity target = this.target;
    // Clearing target before anything else makes a repeated unbind fail fast here instead of
    // running the teardown twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After these assignments the activity's view fields are null, so any later use of them in the
    // activity dereferences null.
    target.rl_main = null;
    target.toolbar = null;
    target.rl_toolbar = null;
    target.iv_left = null;
    target.tv_title = null;
    target.iv_right = null;
    target.rl_add_questions = null;
    target.rel_send = null;
    target.iv_send = null;
    target.iv_recorder = null;
    target.et_question = null;
    target.error_view = null;
    target.txt_title = null;
    target.txt_label = null;
    target.refresh = null;
    target.recycler_Chat = null;
    target.rl_dim_layout = null;
    target.ll_record_audio = null;
    target.iv_wave = null;
    target.tv_time = null;
    target.rl_semi_round = null;
    target.iv_cancel = null;
    target.iv_send_audio = null;
    target.iv_stop_record_audio = null;

    // Each listener captures the activity, so removing them stops the views from keeping the
    // activity reachable after unbinding.
    ivSendView.setOnClickListener(null);
    ivSendView = null;
    ivRecorderView.setOnClickListener(null);
    ivRecorderView = null;
    rlDimLayoutView.setOnClickListener(null);
    rlDimLayoutView = null;
    ivCancelView.setOnClickListener(null);
    ivCancelView = null;
    ivSendAudioView.setOnClickListener(null);
    ivSendAudioView = null;
    ivStopRecordAudioView.setOnClickListener(null);
    ivStopRecordAudioView = null;
    rvBackView.setOnClickListener(null);
    rvBackView = null;
    rvMenuView.setOnClickListener(null);
    rvMenuView = null;
  }
}
