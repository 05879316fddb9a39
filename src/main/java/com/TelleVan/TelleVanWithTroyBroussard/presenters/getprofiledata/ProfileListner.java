/*
 * Receives the outcome of a profile request: one onSuccess overload per response type, chosen by
 * the argument's static type, and onError carrying a message string.
 */
package com.TelleVan.TelleVanWithTroyBroussard.presenters.getprofiledata;

import com.TelleVan.TelleVanWithTroyBroussard.response.profile.ChangePasswordResponse;
import com.TelleVan.TelleVanWithTroyBroussard.response.profile.ProfileResponse;
import com.TelleVan.TelleVanWithTroyBroussard.response.profile.VerifyContactBean;

public interface ProfileListner {
    void onSuccess(ProfileResponse profile);
    void onSuccess(ChangePasswordResponse changePasswordResponse);
    void onSuccess(VerifyContactBean verifyContactBean);
    void onError(String error);
}
