/*
 * Finds each view of a question row by resource id inside a given root view, stores it in the
 * matching field of an AdapterQnA.ViewHolder, and clears those fields again on unbind. The
 * constructor does every lookup at once, and Utils throws an exception naming the field if an id
 * is missing or the view has the wrong type. The row layout must therefore contain every id listed
 * here with a compatible view class. Each instance can be unbound only once.
 */
package com.TelleVan.TelleVanWithTroyBroussard.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.TelleVan.TelleVanWithTroyBroussard.R;
import com.daimajia.swipe.SwipeLayout;

import de.hdodenhof.circleimageview.CircleImageView;

public class AdapterQnA$ViewHolder_ViewBinding implements Unbinder {
  /**
   * Holder whose fields are filled in; unbind sets it to null, and that null marks the bindings as
   * cleared.
   */
  private AdapterQnA.ViewHolder target;

  /**
   * ButterKnife.bind(this, view) in the ViewHolder constructor reaches this class, so these
   * lookups run once per inflated row, before any bind in the adapter.
   */
  public AdapterQnA$ViewHolder_ViewBinding(AdapterQnA.ViewHolder target, View source) {
    this.target = target;

    target.rl_main = Utils.findRequiredViewAsType(source, R.id.rl_main, "field 'rl_main'", RelativeLayout.class);
    target.rl_header = Utils.findRequiredViewAsType(source, R.id.rl_header, "field 'rl_header'", RelativeLayout.class);
    // Uses findRequiredView without a type check because the field is declared as a plain View,
    // and any view class fits.
    target.view_is_answered = Utils.findRequiredView(source, R.id.view_is_answered, "field 'view_is_answered'");
    target.iv_user_image = Utils.findRequiredViewAsType(source, R.id.iv_user_image, "field 'iv_user_image'", CircleImageView.class);
    target.iv_arrow = Utils.findRequiredViewAsType(source, R.id.iv_arrow, "field 'iv_arrow'", ImageView.class);
    target.tv_time = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tv_time'", TextView.class);
    target.tv_name = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tv_name'", TextView.class);
    target.tv_question = Utils.findRequiredViewAsType(source, R.id.tv_question, "field 'tv_question'", TextView.class);
    target.recycler_answers = Utils.findRequiredViewAsType(source, R.id.recycler_answers, "field 'recycler_answers'", RecyclerView.class);
    target.ll_admin_response_options = Utils.findRequiredViewAsType(source, R.id.ll_admin_response_options, "field 'll_admin_response_options'", LinearLayout.class);
    target.ll_add_audio = Utils.findRequiredViewAsType(source, R.id.ll_add_audio, "field 'll_add_audio'", LinearLayout.class);
    target.ll_add_answer = Utils.findRequiredViewAsType(source, R.id.ll_add_answer, "field 'll_add_answer'", LinearLayout.class);
    target.lbl_add_audio = Utils.findRequiredViewAsType(source, R.id.lbl_add_audio, "field 'lbl_add_audio'", TextView.class);
    target.lbl_add_answer = Utils.findRequiredViewAsType(source, R.id.lbl_add_answer, "field 'lbl_add_answer'", TextView.class);
    // Like view_is_answered, divider is a plain View and only has to exist under the given id.
    target.divider = Utils.findRequiredView(source, R.id.divider, "field 'divider'");
    // Must be a SwipeLayout, since the adapter sets drag edges on it and the swipe item manager
    // looks it up by this id.
    target.swipe = Utils.findRequiredViewAsType(source, R.id.swipe, "field 'swipe'", SwipeLayout.class);
    target.ll_left_wrapper = Utils.findRequiredViewAsType(source, R.id.ll_left_wrapper, "field 'll_left_wrapper'", LinearLayout.class);
    target.ll_left_wrapper_mark_read = Utils.findRequiredViewAsType(source, R.id.ll_left_wrapper_mark_read, "field 'll_left_wrapper_mark_read'", LinearLayout.class);
    target.lbl_mark_read = Utils.findRequiredViewAsType(source, R.id.lbl_mark_read, "field 'lbl_mark_read'", TextView.class);
    target.ll_left_wrapper_trash = Utils.findRequiredViewAsType(source, R.id.ll_left_wrapper_trash, "field 'll_left_wrapper_trash'", LinearLayout.class);
    target.lbl_trash = Utils.findRequiredViewAsType(source, R.id.lbl_trash, "field 'lbl_trash'", TextView.class);
    target.ll_right_wrapper = Utils.findRequiredViewAsType(source, R.id.ll_right_wrapper, "field 'll_right_wrapper'", LinearLayout.class);
    target.ll_right_wrapper_reply = Utils.findRequiredViewAsType(source, R.id.ll_right_wrapper_reply, "field 'll_right_wrapper_reply'", LinearLayout.class);
    target.lbl_reply = Utils.findRequiredViewAsType(source, R.id.lbl_reply, "field 'lbl_reply'", TextView.class);
    target.lbl_edit = Utils.findRequiredViewAsType(source, R.id.lbl_edit, "field 'lbl_edit'", TextView.class);
    target.ll_right_wrapper_edit = Utils.findRequiredViewAsType(source, R.id.ll_right_wrapper_edit, "field 'll_right_wrapper_edit'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    AdapterQnA.ViewHolder target = this.target;
    // A second call fails here rather than silently nulling the fields of a holder that was
    // already released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clears the reference first, so the guard above trips on any later call.
    this.target = null;

    // Nulling every field releases the holder's references to the row's views, so the holder alone
    // no longer keeps that view tree reachable.
    target.rl_main = null;
    target.rl_header = null;
    target.view_is_answered = null;
    target.iv_user_image = null;
    target.iv_arrow = null;
    target.tv_time = null;
    target.tv_name = null;
    target.tv_question = null;
    target.recycler_answers = null;
    target.ll_admin_response_options = null;
    target.ll_add_audio = null;
    target.ll_add_answer = null;
    target.lbl_add_audio = null;
    target.lbl_add_answer = null;
    target.divider = null;
    target.swipe = null;
    target.ll_left_wrapper = null;
    target.ll_left_wrapper_mark_read = null;
    target.lbl_mark_read = null;
    target.ll_left_wrapper_trash = null;
    target.lbl_trash = null;
    target.ll_right_wrapper = null;
    target.ll_right_wrapper_reply = null;
    target.lbl_reply = null;
    target.lbl_edit = null;
    target.ll_right_wrapper_edit = null;
  }
}
