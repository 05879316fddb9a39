/*
 * View-facing entry points for the login stage, mirroring the interactor's five requests without
 * the listener. getcashe maps to the interactor's getjson, and allmenuitemlist maps to
 * getallmenulist.
 */
package com.TelleVan.TelleVanWithTroyBroussard.presenters.login;

public interface LoginPresenter {
    void login(String appClientsId, String password, String deviceType, String deviceUDI, String appid, String email, String forceLogout, String languageid);

    void notificationkey(String appClientsId, String appId);

    void allmenuitemlist(String appClientsId, String userId, String userPrivateKey, String appId, String menuId, String datetime);

    void getcashe(String appClientsId, String userId, String userPrivateKey, String appId, String jsonFlag, String datetime);

    void getoffinedata(String appClientsId, String userId, String userPrivateKey, String appId, String datetime);
}
