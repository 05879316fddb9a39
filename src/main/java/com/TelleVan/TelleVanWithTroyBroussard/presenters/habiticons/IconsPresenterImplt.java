/*
 * Connects an IconsView to the icons fetch. icons shows progress and registers this object as the
 * listener, and both replies hide progress before reaching the view. Overlapping requests share
 * one indicator, so the first reply hides it.
 */
package com.TelleVan.TelleVanWithTroyBroussard.presenters.habiticons;

import com.TelleVan.TelleVanWithTroyBroussard.response.habiticons.IconsResponse;

public class IconsPresenterImplt implements IconsListener, IconsPresenter {

    IconsView iconsView;
    IconsInteractor iconsInteractor;

    public IconsPresenterImplt(IconsView iconsView) {
        this.iconsView = iconsView;
        iconsInteractor=new IconsInteractorImplt();
    }


    @Override
    public void onSuccess(IconsResponse response) {
        iconsView.hideProgress();
        iconsView.onSuccess(response);
    }

    @Override
    public void onError(String msg) {
        iconsView.hideProgress();
        iconsView.onError(msg);
    }

    @Override
    public void icons(String appId) {
        iconsView.showProgress();
        iconsInteractor.icons(appId,this);
    }

}
