/*
 * Looks up each view of a course-topic row by resource id and stores it in the matching field of
 * the holder it is given. unbind later sets the same twelve fields to null. The constructor has to
 * run before unbind. Each binding can be unbound once, and a second call throws.
 */
package com.TelleVan.TelleVanWithTroyBroussard.adapter;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.TelleVan.TelleVanWithTroyBroussard.R;

public class CourseTopicAdapter$RecyclerViewHolder_ViewBinding implements Unbinder {
   /**
    * The holder whose fields were filled; null here means unbind has already run.
    */
   private CourseTopicAdapter.RecyclerViewHolder target;

   @UiThread
   public CourseTopicAdapter$RecyclerViewHolder_ViewBinding(CourseTopicAdapter.RecyclerViewHolder target, View view) {
      this.target = target;
      // ButterKnife's findRequiredViewAsType fails, with the given field description in its
      // message, if the id is missing from the row layout or the view is not of the requested
      // class.
      target.rl_main = Utils.findRequiredViewAsType(view, R.id.rl_main, "field 'rl_main'", RelativeLayout.class);
      target.rl_module_title = Utils.findRequiredViewAsType(view, R.id.rl_module_title, "field 'rl_module_title'", RelativeLayout.class);
      target.tv_module_count = Utils.findRequiredViewAsType(view, R.id.tv_module_count, "field 'tv_module_count'", TextView.class);
      target.iv_dropdown = Utils.findRequiredViewAsType(view, R.id.iv_dropdown, "field 'iv_dropdown'", ImageView.class);
      target.tv_module_name = Utils.findRequiredViewAsType(view, R.id.tv_module_name, "field 'tv_module_name'", TextView.class);
      target.tv_module_stats = Utils.findRequiredViewAsType(view, R.id.tv_module_stats, "field 'tv_module_stats'", TextView.class);
      target.rl_description = Utils.findRequiredViewAsType(view, R.id.rl_description, "field 'rl_description'", RelativeLayout.class);
      // grey_line is a plain View field, so it is looked up without a type check.
      target.grey_line = Utils.findRequiredView(view, R.id.grey_line, "field 'grey_line'");
      target.tv_module_description = Utils.findRequiredViewAsType(view, R.id.tv_module_description, "field 'tv_module_description'", TextView.class);
      target.rl_right_arrow = Utils.findRequiredViewAsType(view, R.id.rl_right_arrow, "field 'rl_right_arrow'", RelativeLayout.class);
      target.btn_start_continue = Utils.findRequiredViewAsType(view, R.id.btn_start_continue, "field 'btn_start_continue'", Button.class);
      target.img_arrow = Utils.findRequiredViewAsType(view, R.id.img_arrow, "field 'img_arrow'", ImageView.class);
   }

   @UiThread
   @Override
   public void unbind() {
      CourseTopicAdapter.RecyclerViewHolder target = this.target;
      // A second unbind call reaches this branch, because the first call set target to null.
      if(target == null) {
         throw new IllegalStateException("Bindings already cleared.");
      } else {
         // Clearing target before the fields makes any later unbind call fail fast instead of
         // nulling fields a second time.
         this.target = null;
         target.rl_main = null;
         target.rl_module_title = null;
         target.tv_module_count = null;
         target.iv_dropdown = null;
         target.tv_module_name = null;
         target.tv_module_stats = null;
         target.rl_description = null;
         target.grey_line = null;
         target.tv_module_description = null;
         target.rl_right_arrow = null;
         target.btn_start_continue = null;
         target.img_arrow = null;
      }
   }
}
