/*
 * Stores on MessageDetailFragment's fields the six views it fills and colors, taken from its
 * inflated layout, and clears them on unbind.
 */
package com.TelleVan.TelleVanWithTroyBroussard.view.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.TelleVan.TelleVanWithTroyBroussard.R;

public class MessageDetailFragment_ViewBinding implements Unbinder
{
  private MessageDetailFragment target;
  
  public MessageDetailFragment_ViewBinding(MessageDetailFragment target, View source)
  {
    this.target = target;
    
    // Each lookup raises an IllegalStateException naming the field if the layout lacks the id or
    // holds another view type; setUISettings relies on these fields being set before it runs.
    target.rl_main = ((RelativeLayout)Utils.findRequiredViewAsType(source, R.id.rl_main, "field 'rl_main'", RelativeLayout.class));
    target.img_question_bg = ((ImageView)Utils.findRequiredViewAsType(source, R.id.img_question_bg, "field 'img_question_bg'", ImageView.class));
    target.text_question = ((TextView)Utils.findRequiredViewAsType(source, R.id.text_question, "field 'text_question'", TextView.class));
    target.title = ((TextView)Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class));
    target.description = ((TextView)Utils.findRequiredViewAsType(source, R.id.description, "field 'description'", TextView.class));
    target.time = ((TextView)Utils.findRequiredViewAsType(source, R.id.time, "field 'time'", TextView.class));
  }
  
  public void unbind()
  {
    MessageDetailFragment target = this.target;
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    // Clearing the target before the fields makes any second unbind throw rather than run again.
    this.target = null;
    
    target.rl_main = null;
    target.img_question_bg = null;
    target.text_question = null;
    target.title = null;
    target.description = null;
    target.time = null;
  }
}
