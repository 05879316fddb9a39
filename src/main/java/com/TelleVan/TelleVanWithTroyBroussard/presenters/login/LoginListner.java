/*
 * Single callback contract for all five login-stage requests. Java picks the onSuccess overload
 * from the reply's static type, so each request lands in its own method while every failure shares
 * onError.
 */
package com.TelleVan.TelleVanWithTroyBroussard.presenters.login;

import com.TelleVan.TelleVanWithTroyBroussard.response.logindata.AllMenuItemListBean;
import com.TelleVan.TelleVanWithTroyBroussard.response.logindata.CacheJsonBean;
import com.TelleVan.TelleVanWithTroyBroussard.response.logindata.LoginResponse;
import com.TelleVan.TelleVanWithTroyBroussard.response.offline.OfflineLessonsBean;
import com.TelleVan.TelleVanWithTroyBroussard.response.splash.splashdata.NotificationKeys;

public interface LoginListner {
    void onSuccess(LoginResponse bean);

    void onSuccess(NotificationKeys bean);

    void onSuccess(AllMenuItemListBean bean);

    void onSuccess(CacheJsonBean bean);

    void onSuccess(OfflineLessonsBean bean);

    void onError(String message);

}
