/*
 * Looks up each view that ChatDetailsAdapter.ViewHolder needs in an inflated chat row and stores
 * it in the holder's matching field. The constructor assigns every field from the source view, and
 * unbind() later sets the same fields back to null. The binding is one-shot: after unbind() clears
 * the target reference, a second unbind() call throws instead of running again.
 */
package com.TelleVan.TelleVanWithTroyBroussard.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.TelleVan.TelleVanWithTroyBroussard.R;
import com.daimajia.swipe.SwipeLayout;

import de.hdodenhof.circleimageview.CircleImageView;

public class ChatDetailsAdapter$ViewHolder_ViewBinding implements Unbinder {
  /**
   * Holder whose fields are assigned here; it stays non-null until the first unbind(), and that
   * null check is what detects a repeated unbind.
   */
  private ChatDetailsAdapter.ViewHolder target;

  /**
   * Runs once per holder; source must be the row inflated from the layout that declares every id
   * below.
   */
  public ChatDetailsAdapter$ViewHolder_ViewBinding(ChatDetailsAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // ButterKnife throws if the id is absent from source or the view is not the requested class;
    // the string only names the field in that error message.
    target.ll_main = Utils.findRequiredViewAsType(source, R.id.ll_main, "field 'll_main'", LinearLayout.class);
    target.rl_left = Utils.findRequiredViewAsType(source, R.id.rl_left, "field 'rl_left'", RelativeLayout.class);
    target.iv_left_image = Utils.findRequiredViewAsType(source, R.id.iv_left_image, "field 'iv_left_image'", CircleImageView.class);
    target.tv_left_name = Utils.findRequiredViewAsType(source, R.id.tv_left_name, "field 'tv_left_name'", TextView.class);
    target.tv_left_time = Utils.findRequiredViewAsType(source, R.id.tv_left_time, "field 'tv_left_time'", TextView.class);
    target.tv_question = Utils.findRequiredViewAsType(source, R.id.tv_question, "field 'tv_question'", TextView.class);
    target.ll_question_audio = Utils.findRequiredViewAsType(source, R.id.ll_question_audio, "field 'll_question_audio'", LinearLayout.class);
    target.iv_question_play_pause = Utils.findRequiredViewAsType(source, R.id.iv_question_play_pause, "field 'iv_question_play_pause'", ImageView.class);
    target.iv_question_audio = Utils.findRequiredViewAsType(source, R.id.iv_question_audio, "field 'iv_question_audio'", ImageView.class);
    target.lbl_question_audio = Utils.findRequiredViewAsType(source, R.id.lbl_question_audio, "field 'lbl_question_audio'", TextView.class);
    target.rl_right = Utils.findRequiredViewAsType(source, R.id.rl_right, "field 'rl_right'", RelativeLayout.class);
    target.iv_right_image = Utils.findRequiredViewAsType(source, R.id.iv_right_image, "field 'iv_right_image'", CircleImageView.class);
    target.tv_right_name = Utils.findRequiredViewAsType(source, R.id.tv_right_name, "field 'tv_right_name'", TextView.class);
    target.tv_right_time = Utils.findRequiredViewAsType(source, R.id.tv_right_time, "field 'tv_right_time'", TextView.class);
    target.tv_answer = Utils.findRequiredViewAsType(source, R.id.tv_answer, "field 'tv_answer'", TextView.class);
    target.ll_answer_audio = Utils.findRequiredViewAsType(source, R.id.ll_answer_audio, "field 'll_answer_audio'", LinearLayout.class);
    target.iv_answer_play_pause = Utils.findRequiredViewAsType(source, R.id.iv_answer_play_pause, "field 'iv_answer_play_pause'", ImageView.class);
    target.iv_answer_audio = Utils.findRequiredViewAsType(source, R.id.iv_answer_audio, "field 'iv_answer_audio'", ImageView.class);
    target.lbl_answer_audio = Utils.findRequiredViewAsType(source, R.id.lbl_answer_audio, "field 'lbl_answer_audio'", TextView.class);
    // The divider field is a plain View, so the untyped lookup is enough and no class check is
    // made.
    target.divider = Utils.findRequiredView(source, R.id.divider, "field 'divider'");
    // The SwipeLayout bound here is the same view whose id the adapter returns from
    // getSwipeLayoutResourceId.
    target.swipe = Utils.findRequiredViewAsType(source, R.id.swipe, "field 'swipe'", SwipeLayout.class);
    target.ll_left_wrapper = Utils.findRequiredViewAsType(source, R.id.ll_left_wrapper, "field 'll_left_wrapper'", LinearLayout.class);
    target.ll_left_wrapper_trash = Utils.findRequiredViewAsType(source, R.id.ll_left_wrapper_trash, "field 'll_left_wrapper_trash'", LinearLayout.class);
    target.lbl_trash = Utils.findRequiredViewAsType(source, R.id.lbl_trash, "field 'lbl_trash'", TextView.class);
    target.ll_right_wrapper = Utils.findRequiredViewAsType(source, R.id.ll_right_wrapper, "field 'll_right_wrapper'", LinearLayout.class);
    target.ll_right_wrapper_edit = Utils.findRequiredViewAsType(source, R.id.ll_right_wrapper_edit, "field 'll_right_wrapper_edit'", LinearLayout.class);
    target.lbl_edit = Utils.findRequiredViewAsType(source, R.id.lbl_edit, "field 'lbl_edit'", TextView.class);
  }

  @Override
  public void unbind() {
    ChatDetailsAdapter.ViewHolder target = this.target;
    // A second unbind() ends here, because the first call already set this.target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The reference is cleared before the fields are nulled, so the guard above holds even if a
    // later assignment fails.
    this.target = null;

    // Every field is set to null so the holder no longer keeps references to the row's views.
    target.ll_main = null;
    target.rl_left = null;
    target.iv_left_image = null;
    target.tv_left_name = null;
    target.tv_left_time = null;
    target.tv_question = null;
    target.ll_question_audio = null;
    target.iv_question_play_pause = null;
    target.iv_question_audio = null;
    target.lbl_question_audio = null;
    target.rl_right = null;
    target.iv_right_image = null;
    target.tv_right_name = null;
    target.tv_right_time = null;
    target.tv_answer = null;
    target.ll_answer_audio = null;
    target.iv_answer_play_pause = null;
    target.iv_answer_audio = null;
    target.lbl_answer_audio = null;
    target.divider = null;
    target.swipe = null;
    target.ll_left_wrapper = null;
    target.ll_left_wrapper_trash = null;
    target.lbl_trash = null;
    target.ll_right_wrapper = null;
    target.ll_right_wrapper_edit = null;
    target.lbl_edit = null;
  }
}
