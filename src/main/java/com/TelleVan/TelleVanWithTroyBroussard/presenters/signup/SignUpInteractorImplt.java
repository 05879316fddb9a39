/*
 * Sends registration details as a string map through the shared RestClient and reports back
 * asynchronously; the request is enqueued, so signUp returns before the server replies, and both
 * error hooks lead to onError.
 */
package com.TelleVan.TelleVanWithTroyBroussard.presenters.signup;

import com.TelleVan.TelleVanWithTroyBroussard.response.signup.SignUpResponse;
import com.TelleVan.TelleVanWithTroyBroussard.webapi.APICallBack;
import com.TelleVan.TelleVanWithTroyBroussard.webapi.RestClient;

import java.util.HashMap;

import retrofit2.Call;

public class SignUpInteractorImplt implements SignUpInteractor {
    @Override
    public void signUp(String name, String email, String password, String appId, String appClientsId, String languageId, final SignUpListner signUpListner) {
        // Keys here are camelCase (appId, appclientsId, languageId) while the habit and goal
        // requests use names such as apps_id, so keys must be matched per endpoint.
        HashMap<String,String> map=new HashMap<>();
        map.put("name",name);
        map.put("email",email);
        map.put("password",password);
        map.put("appId",appId);
        map.put("appclientsId",appClientsId);
        map.put("languageId",languageId);

        Call<SignUpResponse> call=RestClient.getInstance().getBaseUrl().signUp(map);
        call.enqueue(new APICallBack<SignUpResponse>() {
            @Override
            protected void success(SignUpResponse signUpResponse) {
                signUpListner.onSuccess(signUpResponse);
            }

            @Override
            protected void failure(String errorMsg) {
                signUpListner.onError(errorMsg);

            }

            @Override
            protected void onFailure(String errorMsg) {
                signUpListner.onError(errorMsg);
            }
        });
    }
}
