/*
 * Receives the legal request's outcome: a WebViewBean on success or an error message.
 */
package com.TelleVan.TelleVanWithTroyBroussard.presenters.legal;

import com.TelleVan.TelleVanWithTroyBroussard.response.logindata.WebViewBean;

public interface LegalListner {
    void onSuccess(WebViewBean webViewBean);

    void onError(String message);

}
