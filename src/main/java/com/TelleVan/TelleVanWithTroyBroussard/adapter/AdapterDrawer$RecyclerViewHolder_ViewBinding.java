/*
 * Wires the headertext, child_text and View_line fields of an AdapterDrawer holder to views under
 * the given source by id, and sets them back to null on unbind.
 */
package com.TelleVan.TelleVanWithTroyBroussard.adapter;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.TelleVan.TelleVanWithTroyBroussard.R;
import com.TelleVan.TelleVanWithTroyBroussard.customview.CustomTextView;

public class AdapterDrawer$RecyclerViewHolder_ViewBinding implements Unbinder {
  private AdapterDrawer.RecyclerViewHolder target;

  public AdapterDrawer$RecyclerViewHolder_ViewBinding(AdapterDrawer.RecyclerViewHolder target,
      View source) {
    this.target = target;

    target.headertext = Utils.findRequiredViewAsType(source, R.id.headertext, "field 'headertext'", CustomTextView.class);
    target.child_text = Utils.findRequiredViewAsType(source, R.id.child_text, "field 'child_text'", CustomTextView.class);
    // View_line is looked up without a type check because the holder keeps it as a plain View; a
    // missing id still throws.
    target.View_line = Utils.findRequiredView(source, R.id.View_line, "field 'View_line'");
  }

  @Override
  public void unbind() {
    AdapterDrawer.RecyclerViewHolder target = this.target;
    // Unbind works only once; a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.headertext = null;
    target.child_text = null;
    target.View_line = null;
  }
}
