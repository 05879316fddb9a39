/*
 * Builds each profile request as a string-to-string map, asks the RestClient singleton's API
 * object for a Retrofit Call and enqueues it, so every method returns at once and the result
 * arrives later. The anonymous APICallBack in each method passes a parsed body to the matching
 * onSuccess overload and sends both failure hooks to onError, so a listener gets either a response
 * or an error message for each request.
 */
package com.TelleVan.TelleVanWithTroyBroussard.presenters.getprofiledata;

import com.TelleVan.TelleVanWithTroyBroussard.response.profile.ChangePasswordResponse;
import com.TelleVan.TelleVanWithTroyBroussard.response.profile.ProfileResponse;
import com.TelleVan.TelleVanWithTroyBroussard.response.profile.VerifyContactBean;
import com.TelleVan.TelleVanWithTroyBroussard.webapi.APICallBack;
import com.TelleVan.TelleVanWithTroyBroussard.webapi.RestClient;

import java.util.HashMap;

import retrofit2.Call;

public class ProfileIntercatorImplt implements ProfileInteractor {

    @Override
    public void profile(String appclientsId, String appId, String userPrivateKey, String userId, final ProfileListner profileListner) {
        // The map keys are the field names the server reads, so renaming a key changes the
        // request, not just this code. A null argument is stored as a null value, since HashMap
        // accepts nulls.
        HashMap<String, String> stringStringHashMap = new HashMap<String, String>();
        stringStringHashMap.put("appclientsId", appclientsId);
        stringStringHashMap.put("appId", appId);
        stringStringHashMap.put("userPrivateKey", userPrivateKey);
        stringStringHashMap.put("userId", userId);

        // getBaseUrl returns the API object whose getprofile method builds the Call; nothing is
        // sent until enqueue is called.
        Call<ProfileResponse> getPostRes = RestClient.getInstance().getBaseUrl().getprofile(stringStringHashMap);

        getPostRes.enqueue(new APICallBack<ProfileResponse>() {
            @Override
            protected void success(ProfileResponse profileResponse) {
                profileListner.onSuccess(profileResponse);
            }

            @Override
            protected void failure(String error) {
                profileListner.onError(error);
            }

            @Override
            protected void onFailure(String error) {
                profileListner.onError(error);
            }
        });
    }

    @Override
    public void changepassword(String appId, String userId, String password, final ProfileListner profileListner) {

        HashMap<String, String> stringStringHashMap = new HashMap<String, String>();
        stringStringHashMap.put("appId", appId);
        stringStringHashMap.put("userId", userId);
        stringStringHashMap.put("newPassword", password);

        Call<ChangePasswordResponse> profileResponseCall = RestClient.getInstance().getBaseUrl().changePassword(stringStringHashMap);
        profileResponseCall.enqueue(new APICallBack<ChangePasswordResponse>() {
            @Override
            protected void success(ChangePasswordResponse changePasswordResponse) {
                profileListner.onSuccess(changePasswordResponse);
            }

            @Override
            protected void failure(String error) {
                profileListner.onError(error);
            }

            @Override
            protected void onFailure(String error) {
                profileListner.onError(error);
            }
        });
    }

    @Override
    public void verifycontact(String appclientsId, String appId, String userPrivateKey, String userId, String contactno, final ProfileListner profileListner) {
        // Same four keys as profile, plus contactno for the number to check.
        HashMap<String, String> stringStringHashMap = new HashMap<String, String>();
        stringStringHashMap.put("appclientsId", appclientsId);
        stringStringHashMap.put("appId", appId);
        stringStringHashMap.put("userPrivateKey", userPrivateKey);
        stringStringHashMap.put("userId", userId);
        stringStringHashMap.put("contactno", contactno);

        // The reply is parsed as VerifyContactBean, which selects the third onSuccess overload of
        // ProfileListner.
        Call<VerifyContactBean> profileResponseCall = RestClient.getInstance().getBaseUrl().verifyContactno(stringStringHashMap);
        profileResponseCall.enqueue(new APICallBack<VerifyContactBean>() {
            @Override
            protected void success(VerifyContactBean verifyContactBean) {
                profileListner.onSuccess(verifyContactBean);
            }

            @Override
            protected void failure(String error) {
                profileListner.onError(error);
            }

            @Override
            protected void onFailure(String error) {
                profileListner.onError(error);
            }
        });
    }
}
