/*
 * Pairs a LegalView with a LegalInteractorImplt that it creates. legal shows progress and starts
 * the request with this presenter as the listener. Both outcomes hide progress before reaching the
 * view.
 */
package com.TelleVan.TelleVanWithTroyBroussard.presenters.legal;

import com.TelleVan.TelleVanWithTroyBroussard.response.logindata.WebViewBean;

public class LegalPresenterImplt implements LegalListner,LegalPresenter {
    LegalView legalView;
    LegalInteractor legalInteractor;

    public LegalPresenterImplt(LegalView view) {
        legalView=view;
        legalInteractor=new LegalInteractorImplt();
    }

    @Override
    public void onSuccess(WebViewBean webViewBean) {
        legalView.hideProgress();
        legalView.onSuccess(webViewBean);
    }

    @Override
    public void onError(String message) {
        legalView.hideProgress();
        legalView.onError(message);
    }

    @Override
    public void legal(String appclientsId, String userId, String userPrivateKey, String appId) {
        legalView.showProgress();
        // Passing this makes the presenter's own onSuccess and onError the reply handlers.
        legalInteractor.legal(appclientsId, userId, userPrivateKey,appId,this);
    }
}
