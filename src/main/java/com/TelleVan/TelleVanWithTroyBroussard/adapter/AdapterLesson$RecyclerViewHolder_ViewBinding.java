/*
 * Looks up each view of a lesson row by resource id inside a source view and stores it in the
 * matching field of an AdapterLesson.RecyclerViewHolder. The constructor fills every field, and
 * unbind clears them all again. unbind may run only once per binding: it nulls the target first,
 * so a second call finds nothing to clear and throws.
 */
package com.TelleVan.TelleVanWithTroyBroussard.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.TelleVan.TelleVanWithTroyBroussard.R;

public class AdapterLesson$RecyclerViewHolder_ViewBinding implements Unbinder {
  /**
   * Holder whose fields are filled. It becomes null in unbind, which is how a repeated unbind call
   * is detected.
   */
  private AdapterLesson.RecyclerViewHolder target;

  @UiThread
  public AdapterLesson$RecyclerViewHolder_ViewBinding(AdapterLesson.RecyclerViewHolder target, View source) {
    this.target = target;

    // findRequiredViewAsType fails with an exception if the id is absent from source or the view
    // is not of the given class. The quoted field name is used in that error message.
    target.rl_main = Utils.findRequiredViewAsType(source, R.id.rl_main, "field 'rl_main'", RelativeLayout.class);
    target.ll_header = Utils.findRequiredViewAsType(source, R.id.ll_header, "field 'll_header'", LinearLayout.class);
    // line is looked up as a plain View, so only its presence is checked and not its class.
    target.line = Utils.findRequiredView(source, R.id.line, "field 'line'");
    target.iv_lesson_completed = Utils.findRequiredViewAsType(source, R.id.iv_lesson_completed, "field 'iv_lesson_completed'", ImageView.class);
    target.tv_module_name = Utils.findRequiredViewAsType(source, R.id.tv_module_name, "field 'tv_module_name'", TextView.class);
    target.tv_module_stats = Utils.findRequiredViewAsType(source, R.id.tv_module_stats, "field 'tv_module_stats'", TextView.class);
    target.rl_lessons = Utils.findRequiredViewAsType(source, R.id.rl_lessons, "field 'rl_lessons'", RelativeLayout.class);
    target.tv_lesson_count = Utils.findRequiredViewAsType(source, R.id.tv_lesson_count, "field 'tv_lesson_count'", TextView.class);
    target.tv_lesson_name = Utils.findRequiredViewAsType(source, R.id.tv_lesson_name, "field 'tv_lesson_name'", TextView.class);
    target.tv_lesson_stats = Utils.findRequiredViewAsType(source, R.id.tv_lesson_stats, "field 'tv_lesson_stats'", TextView.class);
    target.tv_article_type = Utils.findRequiredViewAsType(source, R.id.tv_article_type, "field 'tv_article_type'", TextView.class);
    target.iv_download = Utils.findRequiredViewAsType(source, R.id.iv_download, "field 'iv_download'", ImageView.class);
    target.iv_settings = Utils.findRequiredViewAsType(source, R.id.iv_settings, "field 'iv_settings'", ImageView.class);
    target.download_progress = Utils.findRequiredViewAsType(source, R.id.download_progress, "field 'download_progress'", ProgressBar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AdapterLesson.RecyclerViewHolder target = this.target;
    // A second unbind ends here with IllegalStateException instead of nulling fields that were
    // already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The binding drops its own reference before clearing the holder, so later calls hit the guard
    // above.
    this.target = null;

    // Nulling every view reference lets the holder no longer keep the row's views alive after
    // unbinding.
    target.rl_main = null;
    target.ll_header = null;
    target.line = null;
    target.iv_lesson_completed = null;
    target.tv_module_name = null;
    target.tv_module_stats = null;
    target.rl_lessons = null;
    target.tv_lesson_count = null;
    target.tv_lesson_name = null;
    target.tv_lesson_stats = null;
    target.tv_article_type = null;
    target.iv_download = null;
    target.iv_settings = null;
    target.download_progress = null;
  }
}
