/*
 * Sends the four identifying fields to the legal endpoint and relays the WebViewBean reply to the
 * listener, or the message from either failure callback to onError. The class keeps no state
 * between calls.
 */
package com.TelleVan.TelleVanWithTroyBroussard.presenters.legal;

import com.TelleVan.TelleVanWithTroyBroussard.response.logindata.WebViewBean;
import com.TelleVan.TelleVanWithTroyBroussard.webapi.APICallBack;
import com.TelleVan.TelleVanWithTroyBroussard.webapi.RestClient;

import java.util.HashMap;

public class LegalInteractorImplt implements LegalInteractor {
    @Override
    public void legal(String appclientsId, String userId, String userPrivateKey, String appId, LegalListner legalListner) {
        HashMap<String, String> map = new HashMap<>();
        map.put("appclientsId", appclientsId);
        map.put("userId", userId);
        map.put("userPrivateKey", userPrivateKey);
        map.put("appId", appId);
        // Both failure and onFailure end in onError, so the listener sees a single error path that
        // carries only a message string.
        RestClient.getInstance().getBaseUrl().getlegal(map).enqueue(new APICallBack<WebViewBean>() {
            @Override
            protected void success(WebViewBean s) {
                legalListner.onSuccess(s);
            }

            @Override
            protected void failure(String e) {
                legalListner.onError(e);
            }

            @Override
            protected void onFailure(String result) {
                legalListner.onError(result);
            }
        });
    }
}
