/*
 * Looks up the WebView and the ProgressBar for LibraryWebviewFragment and stores them on the
 * fragment. Unbind clears both and throws if it is called a second time.
 */
package com.TelleVan.TelleVanWithTroyBroussard.view.fragment;

import android.view.View;
import android.webkit.WebView;
import android.widget.ProgressBar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.TelleVan.TelleVanWithTroyBroussard.R;

public class LibraryWebviewFragment_ViewBinding implements Unbinder
{
  private LibraryWebviewFragment target;
  
  public LibraryWebviewFragment_ViewBinding(LibraryWebviewFragment target, View source)
  {
    this.target = target;
    
    target.webView = ((WebView)Utils.findRequiredViewAsType(source, R.id.webview, "field 'webView'", WebView.class));
    // The id progress maps to the field progressBar; a missing or mistyped view throws an
    // IllegalStateException naming that field.
    target.progressBar = ((ProgressBar)Utils.findRequiredViewAsType(source, R.id.progress, "field 'progressBar'", ProgressBar.class));
  }
  
  public void unbind()
  {
    LibraryWebviewFragment target = this.target;
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.target = null;
    
    target.webView = null;
    target.progressBar = null;
  }
}
