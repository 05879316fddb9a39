/*
 * Connects an AboutUsView to an interactor it creates itself. Starting a request shows progress
 * and registers the presenter as the listener. Either callback then hides progress and forwards
 * the result or the error to the view.
 */
package com.TelleVan.TelleVanWithTroyBroussard.presenters.aboutus;

import com.TelleVan.TelleVanWithTroyBroussard.response.logindata.WebViewBean;

public class AboutUsPresenterImplt implements AboutUsPresenter, AboutUsListner{

    AboutUsView aboutUsView;
    AboutUsInteractor aboutUsInteractor;

    public AboutUsPresenterImplt(AboutUsView aboutUsView){
        this.aboutUsView = aboutUsView;
        // Each presenter builds its own interactor and keeps the view for as long as the presenter
        // lives.
        aboutUsInteractor = new AboutUsInteractorImplt();
    }



    @Override
    public void onSuccess(WebViewBean webViewBean) {
        aboutUsView.hideProgress();
        aboutUsView.onSuccess(webViewBean);
    }

    @Override
    public void onError(String error) {
        aboutUsView.hideProgress();
        aboutUsView.onError(error);
    }

    @Override
    public void aboutUs(String appClientsId, String userId, String userPrivateKey, String appId) {
        // Progress is shown before the request so that the hideProgress in either callback
        // balances it.
        aboutUsView.showProgress();
        aboutUsInteractor.aboutUs(appClientsId,userId,userPrivateKey,appId,this);
    }
}
