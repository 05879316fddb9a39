/*
 * Connects a LogoutView to the logout interactor. logout shows progress and passes this presenter
 * as the listener. The interactor later calls onSuccess or onError here, and each hides progress
 * before forwarding the result to the view.
 */
package com.TelleVan.TelleVanWithTroyBroussard.presenters.logout;

import com.TelleVan.TelleVanWithTroyBroussard.response.logout.LogoutBean;

public class LogoutPresenterImplt implements LogoutListner, LogoutPresenter {
    LogoutView LogoutView;
    LogoutInteractor LogoutInteractor;

    public LogoutPresenterImplt(LogoutView loginView) {
        this.LogoutView = loginView;
        // Each presenter builds its own interactor, so no interactor is shared between screens.
        this.LogoutInteractor = new LogoutInteractorImplt();
    }

    @Override
    public void onSuccess(LogoutBean logoutResponseModel) {
        // Progress is hidden first, so the view handles the reply with the indicator already gone.
        LogoutView.hideProgress();
        LogoutView.onSuccess(logoutResponseModel);
    }


    @Override
    public void onError(String message) {
        LogoutView.hideProgress();
        LogoutView.onError(message);
    }

    @Override
    public void logout(String appClientsId, String userId, String userPrivate_key, String devuce_udid, String deviceId, String appId) {
        // Progress is not counted, so if two logouts overlap, the first reply hides it while the
        // second is still pending.
        LogoutView.showProgress();
        LogoutInteractor.getlogout(appClientsId, userId, userPrivate_key, devuce_udid, deviceId, appId, this);
    }
}
