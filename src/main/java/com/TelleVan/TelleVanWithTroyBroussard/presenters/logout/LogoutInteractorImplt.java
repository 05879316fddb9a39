/*
 * Sends a logout request for one user and device over the shared REST client and reports the reply
 * to the caller's listener. The six identifiers are packed into a string map and the call is
 * queued asynchronously, so getlogout returns before any result arrives. Each of the three
 * callback paths ends in one listener method: success goes to onSuccess and both failure paths go
 * to onError.
 */
package com.TelleVan.TelleVanWithTroyBroussard.presenters.logout;

import com.TelleVan.TelleVanWithTroyBroussard.response.logout.LogoutBean;
import com.TelleVan.TelleVanWithTroyBroussard.webapi.APICallBack;
import com.TelleVan.TelleVanWithTroyBroussard.webapi.RestClient;

import java.util.HashMap;

import retrofit2.Call;

public class LogoutInteractorImplt implements LogoutInteractor {
    @Override
    public void getlogout(String appClientsId, String userId, String userPrivate_key, String devuce_udid, String deviceId, String appId, final LogoutListner logoutListner) {
        // Map keys are the request field names the API expects and differ from the parameter
        // names: devuce_udid goes out as deviceUDID and userPrivate_key as userPrivateKey.
        HashMap<String, String> hashMap = new HashMap<>();
        hashMap.put("appclientsId", appClientsId);
        hashMap.put("userId", userId);
        hashMap.put("userPrivateKey", userPrivate_key);
        hashMap.put("deviceUDID", devuce_udid);
        hashMap.put("deviceId", deviceId);
        hashMap.put("appId", appId);

        Call<LogoutBean> logoutCall = RestClient.getInstance().getBaseUrl().logout(hashMap);
        logoutCall.enqueue(new APICallBack<LogoutBean>() {
            @Override
            protected void success(LogoutBean body) {
                logoutListner.onSuccess(body);
            }

            // Both failure hooks forward only the message text to onError, so the listener cannot
            // tell which of the two paths fired.
            @Override
            protected void failure(String msg) {
                logoutListner.onError(msg);

            }

            @Override
            protected void onFailure(String msg) {
                logoutListner.onError(msg);

            }
        });


    }

}
