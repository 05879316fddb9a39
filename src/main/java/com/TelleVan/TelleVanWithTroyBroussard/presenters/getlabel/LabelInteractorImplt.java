/*
 * Passes its six string arguments, in order, to the shared RestClient's getLabels call and
 * forwards the outcome to the listener: onSuccess with the LabelsResponse, or onError with the
 * message from either failure hook. No parameter map is built here, so the argument order must
 * match getLabels' own parameter order.
 */
package com.TelleVan.TelleVanWithTroyBroussard.presenters.getlabel;

import com.TelleVan.TelleVanWithTroyBroussard.response.splash.labelsplash.LabelsResponse;
import com.TelleVan.TelleVanWithTroyBroussard.webapi.APICallBack;
import com.TelleVan.TelleVanWithTroyBroussard.webapi.RestClient;

public class LabelInteractorImplt implements LabelInteractor {

    @Override
    public void label(String appId, String appclientId, String languageId, String type, String countrycode, String random, LabelListner labelsplashListner) {
        RestClient.getInstance().getBaseUrl().getLabels(appId, appclientId, languageId, type, countrycode, random).enqueue(new APICallBack<LabelsResponse>() {
            @Override
            protected void success(LabelsResponse body) {
                labelsplashListner.onSuccess(body);
            }

            @Override
            protected void failure(String error) {
                labelsplashListner.onError(error);
            }

            @Override
            protected void onFailure(String throwableMsg) {
                labelsplashListner.onError(throwableMsg);
            }
        });
    }
}
