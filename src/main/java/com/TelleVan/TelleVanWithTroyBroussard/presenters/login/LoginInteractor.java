/*
 * Contract for the five network requests of the login stage: sign-in, notification keys, menu
 * list, cached JSON and offline lessons. Each reports through a LoginListner, whose onSuccess
 * overloads tell the replies apart.
 */
package com.TelleVan.TelleVanWithTroyBroussard.presenters.login;

public interface LoginInteractor {

    /**
     * forceLogout and languageId are passed as strings, like every other field.
     */
    void login(String appClientsId, String password, String deviceType, String deviceUDID, String appId, String email, String forceLogout, String languageId, LoginListner loginListner);

    void notificationkey(String appClientsId, String appId, LoginListner loginListner);

    void getallmenulist(String appClientsId, String userId, String userPrivateKey, String appId, String menuId, String datetime, LoginListner loginListner);

    void getjson(String appClientsId, String userId, String userPrivateKey, String appId, String jsonFlag, String datetime, LoginListner loginListner);

    void getofflinedata(String appClientsId, String userId, String userPrivateKey, String appId, String datetime, LoginListner loginListner);

}
