/*
 * Binds QnAFragment's view fields to an inflated layout, wires four of those views to click
 * handlers on the fragment, and undoes both on unbind. For btn_ask, iv_stop_record_audio,
 * iv_cancel and iv_send, the constructor finds the view once, casts it into the fragment field and
 * keeps the raw View in a private field. It then attaches a debouncing listener that calls the
 * fragment method of the same name. unbind nulls the fragment fields, then detaches those
 * listeners through the kept views and drops them, so it must run at most once.
 */
package com.TelleVan.TelleVanWithTroyBroussard.view.fragment;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.TelleVan.TelleVanWithTroyBroussard.R;

public class QnAFragment_ViewBinding implements Unbinder {
  private QnAFragment target;

  /**
   * Kept apart from the fragment fields because unbind nulls those first and still needs these
   * views to remove their listeners.
   */
  private View btnAskView;
  private View ivStopRecordAudioView;
  private View ivCancelView;
  private View ivSendView;

  /**
   * target is final so the anonymous listeners can call back into it; the listeners keep it
   * reachable until unbind removes them.
   */
  public QnAFragment_ViewBinding(final QnAFragment target, View source) {
    this.target = target;

    View view;
    target.rl_main = Utils.findRequiredViewAsType(source, R.id.rl_main, "field 'rl_main'", RelativeLayout.class);
    target.rl_main_content = Utils.findRequiredViewAsType(source, R.id.rl_main_content, "field 'rl_main_content'", RelativeLayout.class);
    target.ll_questions = Utils.findRequiredViewAsType(source, R.id.ll_questions, "field 'll_questions'", LinearLayout.class);
    target.lbl_my_questions = Utils.findRequiredViewAsType(source, R.id.lbl_my_questions, "field 'lbl_my_questions'", TextView.class);
    target.sw_questions = Utils.findRequiredViewAsType(source, R.id.sw_questions, "field 'sw_questions'", SwitchCompat.class);
    target.lbl_all_questions = Utils.findRequiredViewAsType(source, R.id.lbl_all_questions, "field 'lbl_all_questions'", TextView.class);
    // The error text names both the field and the method, so a missing id reports both uses.
    // castView then throws if the found view is not a Button.
    view = Utils.findRequiredView(source, R.id.btn_ask, "field 'btn_ask' and method 'btn_ask'");
    target.btn_ask = Utils.castView(view, R.id.btn_ask, "field 'btn_ask'", Button.class);
    btnAskView = view;
    // After a click on any debounced view, further clicks are dropped until the main thread runs
    // the re-enable task that the first click posted, so a rapid double tap calls btn_ask only
    // once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.btn_ask();
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_stop_record_audio, "field 'iv_stop_record_audio' and method 'iv_stop_record_audio'");
    target.iv_stop_record_audio = Utils.castView(view, R.id.iv_stop_record_audio, "field 'iv_stop_record_audio'", ImageView.class);
    ivStopRecordAudioView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.iv_stop_record_audio();
      }
    });
    // error_view is bound as a plain View, so any view type with this id is accepted.
    target.error_view = Utils.findRequiredView(source, R.id.error_view, "field 'error_view'");
    target.txt_title = Utils.findRequiredViewAsType(source, R.id.txt_title, "field 'txt_title'", TextView.class);
    target.txt_label = Utils.findRequiredViewAsType(source, R.id.txt_label, "field 'txt_label'", TextView.class);
    target.refresh = Utils.findRequiredViewAsType(source, R.id.refresh, "field 'refresh'", SwipeRefreshLayout.class);
    target.recycler_qna = Utils.findRequiredViewAsType(source, R.id.recycler_qna, "field 'recycler_qna'", RecyclerView.class);
    target.ll_record_audio = Utils.findRequiredViewAsType(source, R.id.ll_record_audio, "field 'll_record_audio'", LinearLayout.class);
    target.iv_wave = Utils.findRequiredViewAsType(source, R.id.iv_wave, "field 'iv_wave'", ImageView.class);
    target.tv_time = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tv_time'", TextView.class);
    target.rl_semi_round = Utils.findRequiredViewAsType(source, R.id.rl_semi_round, "field 'rl_semi_round'", RelativeLayout.class);
    // Same pattern as btn_ask: a required lookup, a cast to ImageView, the raw view kept for
    // unbind, and a debounced call to iv_cancel.
    view = Utils.findRequiredView(source, R.id.iv_cancel, "field 'iv_cancel' and method 'iv_cancel'");
    target.iv_cancel = Utils.castView(view, R.id.iv_cancel, "field 'iv_cancel'", ImageView.class);
    ivCancelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.iv_cancel();
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_send, "field 'iv_send' and method 'iv_send'");
    target.iv_send = Utils.castView(view, R.id.iv_send, "field 'iv_send'", ImageView.class);
    ivSendView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.iv_send();
      }
    });
  }

  @Override
  public void unbind() {
    QnAFragment target = this.target;
    // Throws on a second call, which also keeps the listener removal below from running on
    // already-nulled views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rl_main = null;
    target.rl_main_content = null;
    target.ll_questions = null;
    target.lbl_my_questions = null;
    target.sw_questions = null;
    target.lbl_all_questions = null;
    target.btn_ask = null;
    target.iv_stop_record_audio = null;
    target.error_view = null;
    target.txt_title = null;
    target.txt_label = null;
    target.refresh = null;
    target.recycler_qna = null;
    target.ll_record_audio = null;
    target.iv_wave = null;
    target.tv_time = null;
    target.rl_semi_round = null;
    target.iv_cancel = null;
    target.iv_send = null;

    // The listeners are removed only after the fragment fields are nulled, which is possible
    // because of the private View copies. Removing them stops a later click from calling into a
    // fragment whose views are gone.
    btnAskView.setOnClickListener(null);
    btnAskView = null;
    ivStopRecordAudioView.setOnClickListener(null);
    ivStopRecordAudioView = null;
    ivCancelView.setOnClickListener(null);
    ivCancelView = null;
    ivSendView.setOnClickListener(null);
    ivSendView = null;
  }
}
