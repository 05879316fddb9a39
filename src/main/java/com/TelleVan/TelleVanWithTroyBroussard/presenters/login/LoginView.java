/*
 * Screen-side contract for the login stage: one onSuccess overload per reply type, an error
 * callback, and show and hide progress calls that the presenter places around every request.
 */
package com.TelleVan.TelleVanWithTroyBroussard.presenters.login;

import com.TelleVan.TelleVanWithTroyBroussard.response.logindata.AllMenuItemListBean;
import com.TelleVan.TelleVanWithTroyBroussard.response.logindata.CacheJsonBean;
import com.TelleVan.TelleVanWithTroyBroussard.response.logindata.LoginResponse;
import com.TelleVan.TelleVanWithTroyBroussard.response.offline.OfflineLessonsBean;
import com.TelleVan.TelleVanWithTroyBroussard.response.splash.splashdata.NotificationKeys;

public interface LoginView {
    void onSuccess(LoginResponse bean);

    void onSuccess(NotificationKeys bean);

    void onSuccess(AllMenuItemListBean bean);

    void onSuccess(CacheJsonBean bean);

    void onSuccess(OfflineLessonsBean bean);

    void showProgress();

    void hideProgress();

    /**
     * Receives the message from either failure path of any of the five requests.
     */
    void onError(String message);

}
