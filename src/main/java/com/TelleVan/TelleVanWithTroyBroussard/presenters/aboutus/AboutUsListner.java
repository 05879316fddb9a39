/*
 * The about-us request reports through this callback pair: a WebViewBean on success, or an error
 * message.
 */
package com.TelleVan.TelleVanWithTroyBroussard.presenters.aboutus;

import com.TelleVan.TelleVanWithTroyBroussard.response.logindata.WebViewBean;

public interface AboutUsListner {
    public void onSuccess(WebViewBean webViewBean);
    public void onError(String error);

}
