/*
 * Implements the login-stage requests. Four methods copy their arguments into a string map and one
 * passes two values directly; each then enqueues the matching RestClient call. Replies go to the
 * listener passed in, through the onSuccess overload that matches the reply type, while both
 * failure callbacks go to onError with a message. No state is kept and nothing is returned, so the
 * caller learns the outcome only through the listener.
 */
package com.TelleVan.TelleVanWithTroyBroussard.presenters.login;

import com.TelleVan.TelleVanWithTroyBroussard.response.logindata.AllMenuItemListBean;
import com.TelleVan.TelleVanWithTroyBroussard.response.logindata.CacheJsonBean;
import com.TelleVan.TelleVanWithTroyBroussard.response.logindata.LoginResponse;
import com.TelleVan.TelleVanWithTroyBroussard.response.offline.OfflineLessonsBean;
import com.TelleVan.TelleVanWithTroyBroussard.response.splash.splashdata.NotificationKeys;
import com.TelleVan.TelleVanWithTroyBroussard.webapi.APICallBack;
import com.TelleVan.TelleVanWithTroyBroussard.webapi.RestClient;

import java.util.HashMap;

public class LoginInteractorImplt implements LoginInteractor {
    @Override
    public void login(String appClientsId, String password, String deviceType, String deviceUDID, String appId, String email, String forceLogout, String languageId, LoginListner loginListner) {
        // Map keys are the field names the endpoint receives, and they do not all match the
        // parameter names. For example, appClientsId goes out as appclientsId and forceLogout as
        // force_logout, so renaming a key changes the request.
        HashMap<String, String> map = new HashMap<>();
        map.put("appclientsId", appClientsId);
        map.put("password", password);
        map.put("deviceType", deviceType);
        map.put("deviceUDID", deviceUDID);
        map.put("appId", appId);
        map.put("email", email);
        map.put("force_logout", forceLogout);
        map.put("languageId", languageId);

        // The reply type LoginResponse selects the onSuccess(LoginResponse) overload on the
        // listener. A different type parameter would route the reply to a different overload.
        RestClient.getInstance().getBaseUrl().login(map).enqueue(new APICallBack<LoginResponse>() {
            @Override
            protected void success(LoginResponse loginResponse) {
                loginListner.onSuccess(loginResponse);
            }

            @Override
            protected void failure(String e) {
                loginListner.onError(e);
            }

            // failure and onFailure both end in onError, so the listener cannot tell which failure
            // path fired.
            @Override
            protected void onFailure(String result) {
                loginListner.onError(result);
            }
        });
    }

    @Override
    public void notificationkey(String appClientsId, String appId, LoginListner loginListner) {
        // Unlike the other requests, this one takes its two values as separate call arguments
        // rather than a map, and it sends no user identity or private key.
        RestClient.getInstance().getBaseUrl().getNotificationKeys(appClientsId, appId).enqueue(new APICallBack<NotificationKeys>() {
            @Override
            protected void success(NotificationKeys s) {
                loginListner.onSuccess(s);
            }

            @Override
            protected void failure(String e) {
                loginListner.onError(e);
            }

            @Override
            protected void onFailure(String result) {
                loginListner.onError(result);
            }
        });

    }

    @Override
    public void getallmenulist(String appClientsId, String userId, String userPrivateKey, String appId, String menuId, String datetime, LoginListner loginListner) {
        // Uses the same six keys as the home-data menu requests, including the lowercase
        // appclientsId key.
        HashMap<String, String> map = new HashMap<>();
        map.put("appclientsId", appClientsId);
        map.put("userId", userId);
        map.put("userPrivateKey", userPrivateKey);
        map.put("appId", appId);
        map.put("menuId", menuId);
        map.put("datetime", datetime);

        RestClient.getInstance().getBaseUrl().getallmenuitemList(map).enqueue(new APICallBack<AllMenuItemListBean>() {
            @Override
            protected void success(AllMenuItemListBean s) {
                loginListner.onSuccess(s);
            }

            @Override
            protected void failure(String e) {
                loginListner.onError(e);
            }

            @Override
            protected void onFailure(String result) {
                loginListner.onError(result);
            }
        });
    }

    @Override
    public void getjson(String appClientsId, String userId, String userPrivateKey, String appId, String jsonFlag, String datetime, LoginListner loginListner) {
        // jsonFlag and datetime are sent as given; this method does not check or format them.
        HashMap<String, String> map = new HashMap<>();
        map.put("appclientsId", appClientsId);
        map.put("userId", userId);
        map.put("userPrivateKey", userPrivateKey);
        map.put("appId", appId);
        map.put("jsonFlag", jsonFlag);
        map.put("datetime", datetime);

        RestClient.getInstance().getBaseUrl().getJson(map).enqueue(new APICallBack<CacheJsonBean>() {
            @Override
            protected void success(CacheJsonBean s) {
                loginListner.onSuccess(s);
            }

            @Override
            protected void failure(String e) {
                loginListner.onError(e);
            }

            @Override
            protected void onFailure(String result) {
                loginListner.onError(result);
            }
        });
    }

    @Override
    public void getofflinedata(String appClientsId, String userId, String userPrivateKey, String appId, String datetime, LoginListner loginListner) {
        // Sends five keys: the user identity, the app and the datetime, with no menuId or
        // jsonFlag.
        HashMap<String, String> map = new HashMap<>();
        map.put("appclientsId", appClientsId);
        map.put("userId", userId);
        map.put("userPrivateKey", userPrivateKey);
        map.put("appId", appId);
        map.put("datetime", datetime);
        RestClient.getInstance().getBaseUrl().getOfflineLesson(map).enqueue(new APICallBack<OfflineLessonsBean>() {
            @Override
            protected void success(OfflineLessonsBean s) {
                // OfflineLessonsBean picks the matching listener overload, which keeps offline
                // data apart from the other four replies that share the same listener.
                loginListner.onSuccess(s);
            }

            @Override
            protected void failure(String e) {
                loginListner.onError(e);
            }

            @Override
            protected void onFailure(String result) {
                loginListner.onError(result);
            }
        });
    }
}
