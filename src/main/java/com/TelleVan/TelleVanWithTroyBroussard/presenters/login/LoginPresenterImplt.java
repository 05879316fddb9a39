/*
 * Connects a LoginView to a LoginInteractorImplt created in the constructor. Each of the five
 * request methods shows progress, then forwards its arguments to the interactor with this
 * presenter as the listener. Each callback hides progress and passes the bean or message to the
 * same-named view overload. The fields are named like their types, so inside this class LoginView
 * and LoginInteractor refer to the fields, since a variable name takes precedence over a type
 * name.
 */
package com.TelleVan.TelleVanWithTroyBroussard.presenters.login;

import com.TelleVan.TelleVanWithTroyBroussard.response.logindata.AllMenuItemListBean;
import com.TelleVan.TelleVanWithTroyBroussard.response.logindata.CacheJsonBean;
import com.TelleVan.TelleVanWithTroyBroussard.response.logindata.LoginResponse;
import com.TelleVan.TelleVanWithTroyBroussard.response.offline.OfflineLessonsBean;
import com.TelleVan.TelleVanWithTroyBroussard.response.splash.splashdata.NotificationKeys;

public class LoginPresenterImplt implements LoginListner, LoginPresenter {
    /**
     * Set once by the constructor and dereferenced by every method, so the view passed in must not
     * be null.
     */
    LoginView LoginView;
    LoginInteractor LoginInteractor;

    public LoginPresenterImplt(LoginView view) {
        LoginView = view;
        LoginInteractor = new LoginInteractorImplt();
    }

    @Override
    public void onSuccess(LoginResponse bean) {
        // Every callback here, both onSuccess and onError, calls hideProgress before delivering
        // its data.
        LoginView.hideProgress();
        LoginView.onSuccess(bean);
    }

    @Override
    public void onSuccess(NotificationKeys bean) {
        LoginView.hideProgress();
        LoginView.onSuccess(bean);
    }

    @Override
    public void onSuccess(AllMenuItemListBean bean) {
        LoginView.hideProgress();
        LoginView.onSuccess(bean);
    }

    @Override
    public void onSuccess(OfflineLessonsBean bean) {
        LoginView.hideProgress();
        LoginView.onSuccess(bean);
    }

    @Override
    public void onSuccess(CacheJsonBean bean) {
        LoginView.hideProgress();
        LoginView.onSuccess(bean);
    }

    @Override
    public void onError(String message) {
        LoginView.hideProgress();
        LoginView.onError(message);
    }

    public void login(String appClientsId, String password, String deviceType, String deviceUDI, String appid, String email, String forceLogout, String languageid) {
        LoginView.showProgress();
        LoginInteractor.login(appClientsId, password, deviceType, deviceUDI, appid, email, forceLogout, languageid, this);
    }

    public void notificationkey(String appClientsId, String appId) {
        LoginView.showProgress();
        LoginInteractor.notificationkey(appClientsId, appId, this);
    }

    public void allmenuitemlist(String appClientsId, String userId, String userPrivateKey, String appId, String menuId, String datetime) {
        LoginView.showProgress();
        LoginInteractor.getallmenulist(appClientsId, userId, userPrivateKey, appId, menuId, datetime, this);
    }

    @Override
    public void getcashe(String appClientsId, String userId, String userPrivateKey, String appId, String jsonFlag, String datetime) {
        LoginView.showProgress();
        // The presenter's getcashe calls the interactor's getjson; the names differ, but the
        // arguments pass through in the same order.
        LoginInteractor.getjson(appClientsId, userId, userPrivateKey, appId, jsonFlag, datetime, this);
    }

    @Override
    public void getoffinedata(String appClientsId, String userId, String userPrivateKey, String appId, String datetime) {
        LoginView.showProgress();
        LoginInteractor.getofflinedata(appClientsId, userId, userPrivateKey, appId, datetime, this);
    }
}
