/*
 * Builds a form holding the app id and email, and sends it through the shared RestClient's
 * forgotPassword call. The outcome goes to the caller's listener: onSuccess with the parsed
 * SuccessBean, or onError with the message from either failure hook.
 */
package com.TelleVan.TelleVanWithTroyBroussard.presenters.forgotpassword;

import com.TelleVan.TelleVanWithTroyBroussard.models.SuccessBean;
import com.TelleVan.TelleVanWithTroyBroussard.webapi.APICallBack;
import com.TelleVan.TelleVanWithTroyBroussard.webapi.RestClient;

import java.util.HashMap;

public class ForgotPasswordInteractorImplt implements ForgotPasswordInteractor {

    @Override
    public void forgot(String appid, String email, ForgotPasswordListener forgotPasswordListener) {
        // Keys must match the field names the server expects; HashMap stores null values as they
        // are.
        HashMap<String,String> forgotparams=new HashMap<>();
        forgotparams.put("appId",appid);
        forgotparams.put("email",email);

        RestClient.getInstance().getBaseUrl().forgotPassword(forgotparams).enqueue(new APICallBack<SuccessBean>() {
            @Override
            protected void success(SuccessBean body) {
                forgotPasswordListener.onSuccess(body);
            }

            @Override
            protected void failure(String error) {
                forgotPasswordListener.onError(error);
            }

            // Both failure hooks end in onError, so the listener cannot tell which hook fired.
            @Override
            protected void onFailure(String throwableMsg) {
                forgotPasswordListener.onError(throwableMsg);
            }
        });
    }
}
