/*
 * The presenter drives these screen-side operations: it toggles a progress indicator and delivers
 * the about-us result or an error message.
 */
package com.TelleVan.TelleVanWithTroyBroussard.presenters.aboutus;

import com.TelleVan.TelleVanWithTroyBroussard.response.logindata.WebViewBean;

public interface AboutUsView {
    public void showProgress();
    public void hideProgress();
    public void onSuccess(WebViewBean webViewBean);
    public void onError(String error);

}
