/*
 * Screen-side contract for legal content: show and hide progress, the WebViewBean reply, and error
 * messages.
 */
package com.TelleVan.TelleVanWithTroyBroussard.presenters.legal;

import com.TelleVan.TelleVanWithTroyBroussard.response.logindata.WebViewBean;

public interface LegalView {

    void showProgress();

    void hideProgress();
    void onSuccess(WebViewBean webViewBean);
    void onError(String message);

}
