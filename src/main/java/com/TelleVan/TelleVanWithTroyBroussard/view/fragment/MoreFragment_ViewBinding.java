/*
 * Puts the WebView with id webview into MoreFragment's webview field and clears it on unbind,
 * which throws if the binding was already cleared.
 */
package com.TelleVan.TelleVanWithTroyBroussard.view.fragment;

import android.view.View;
import android.webkit.WebView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.TelleVan.TelleVanWithTroyBroussard.R;

public class MoreFragment_ViewBinding implements Unbinder
{
  private MoreFragment target;
  
  public MoreFragment_ViewBinding(MoreFragment target, View source)
  {
    this.target = target;
    
    // A missing view, or a view under this id that is not a WebView, throws an
    // IllegalStateException naming the field.
    target.webview = ((WebView)Utils.findRequiredViewAsType(source, R.id.webview, "field 'webview'", WebView.class));
  }
  
  public void unbind()
  {
    MoreFragment target = this.target;
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.target = null;
    
    target.webview = null;
  }
}
