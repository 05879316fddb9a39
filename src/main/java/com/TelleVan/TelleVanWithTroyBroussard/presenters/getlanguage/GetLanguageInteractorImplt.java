/*
 * Sends two kinds of request through the shared RestClient, each built from a string map:
 * getLanguages with client id, app id and OS type, and checkappVersion with client id, app id,
 * version and type. Both report to the same GetLanguageListner, and the response type,
 * LanguageResponse or UpdateVersionResponse, picks which onSuccess overload runs. Errors from
 * either request and either failure hook all reach the single onError, so a listener with both
 * calls in flight cannot tell which request failed.
 */
package com.TelleVan.TelleVanWithTroyBroussard.presenters.getlanguage;

import com.TelleVan.TelleVanWithTroyBroussard.response.logindata.LanguageResponse;
import com.TelleVan.TelleVanWithTroyBroussard.response.logindata.UpdateVersionResponse;
import com.TelleVan.TelleVanWithTroyBroussard.webapi.APICallBack;
import com.TelleVan.TelleVanWithTroyBroussard.webapi.RestClient;

import java.util.HashMap;

public class GetLanguageInteractorImplt implements GetLanguageInteractor {
    @Override
    public void getlanguage(String appclientsId, String appId, String osType, GetLanguageListner getLanguageListner) {
        // Keys are the field names sent to the server; renaming one changes the request.
        HashMap<String,String> liberary=new HashMap<>();
        liberary.put("appclientsId",appclientsId);
        liberary.put("appId",appId);
        liberary.put("osType",osType);

        RestClient.getInstance().getBaseUrl().getLanguages(liberary).enqueue(new APICallBack<LanguageResponse>() {
            @Override
            protected void success(LanguageResponse body) {
                getLanguageListner.onSuccess(body);
            }

            @Override
            protected void failure(String error) {
                getLanguageListner.onError(error);
            }

            @Override
            protected void onFailure(String throwableMsg) {
                getLanguageListner.onError(throwableMsg);
            }
        });

    }

    @Override
    public void versionupdate(String appclientsId, String appId, String version,String type, GetLanguageListner getLanguageListner) {
        HashMap<String,String> liberary=new HashMap<>();
        liberary.put("appclientsId",appclientsId);
        liberary.put("appId",appId);
        liberary.put("version",version);
        liberary.put("type",type);

        RestClient.getInstance().getBaseUrl().checkappVersion(liberary).enqueue(new APICallBack<UpdateVersionResponse>() {
            @Override
            protected void success(UpdateVersionResponse body) {
                // The argument's static type, UpdateVersionResponse, selects the version overload
                // of onSuccess at compile time.
                getLanguageListner.onSuccess(body);
            }

            @Override
            protected void failure(String error) {
                getLanguageListner.onError(error);
            }

            @Override
            protected void onFailure(String throwableMsg) {
                getLanguageListner.onError(throwableMsg);
            }
        });
    }
}
