/*
 * Fetches habit icons through RestClient.getInstance(), passing appId straight to getIcons rather
 * than in a map. The APICallBack sends a parsed IconsResponse to onSuccess and both failure paths
 * to onError, and the class keeps no state.
 */
package com.TelleVan.TelleVanWithTroyBroussard.presenters.habiticons;

import com.TelleVan.TelleVanWithTroyBroussard.response.habiticons.IconsResponse;
import com.TelleVan.TelleVanWithTroyBroussard.webapi.APICallBack;
import com.TelleVan.TelleVanWithTroyBroussard.webapi.RestClient;

public class IconsInteractorImplt implements IconsInteractor {

    @Override
    public void icons(String appId, final IconsListener iconsListener) {

        RestClient.getInstance().getBaseUrl().getIcons(appId).enqueue(new APICallBack<IconsResponse>() {
            @Override
            protected void success(IconsResponse response) {
                iconsListener.onSuccess(response);
            }

            @Override
            protected void failure(String error) {
                iconsListener.onError(error);
            }

            // This path is handled the same way as failure, so the listener gets one error
            // channel.
            @Override
            protected void onFailure(String failureMessage) {
                iconsListener.onError(failureMessage);
            }
        });
    }
}
