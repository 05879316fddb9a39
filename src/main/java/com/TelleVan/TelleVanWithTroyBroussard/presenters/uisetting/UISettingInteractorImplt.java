/*
 * Sends the UI-settings request through the shared REST client and forwards the outcome to the
 * given listener. It never touches a view itself.
 */
package com.TelleVan.TelleVanWithTroyBroussard.presenters.uisetting;

import com.TelleVan.TelleVanWithTroyBroussard.response.splash.splashdata.UiSettingResponse;
import com.TelleVan.TelleVanWithTroyBroussard.webapi.APICallBack;
import com.TelleVan.TelleVanWithTroyBroussard.webapi.RestClient;

public class UISettingInteractorImplt implements  UISettingInteractor
{
    @Override
    public void uisetting(String userID, String userPrivateKey, final UISettingListner accessDetailListner)
    {
        // The call is enqueued, so the result arrives later through the callback rather than as a
        // return value. Both credentials go into the request unchanged.
        RestClient.getInstance().getBaseUrl().getUiSettings(userID,userPrivateKey).enqueue(new APICallBack<UiSettingResponse>()
        {
            @Override
            protected void success(UiSettingResponse message)
            {
                accessDetailListner.onSuccess(message);
            }
            // Both failure and onFailure from APICallBack end in onError, so the listener gets one
            // error channel and cannot tell the two apart.
            @Override
            protected void failure(String errorMessage)
            {
                accessDetailListner.onError(errorMessage);
            }

            @Override
            protected void onFailure(String message)
            {
                accessDetailListner.onError(message);
            }
        });
    }
}
