/*
 * Callbacks the profile screen implements to show results; the presenter calls the overload
 * matching the response type, or onError with the message from the request.
 */
package com.TelleVan.TelleVanWithTroyBroussard.presenters.getprofiledata;

import com.TelleVan.TelleVanWithTroyBroussard.response.profile.ChangePasswordResponse;
import com.TelleVan.TelleVanWithTroyBroussard.response.profile.ProfileResponse;
import com.TelleVan.TelleVanWithTroyBroussard.response.profile.VerifyContactBean;

public interface ProfileView {
    void onSuccess(ProfileResponse profile);
    void onSuccess(ChangePasswordResponse changePasswordResponse);
    void onSuccess(VerifyContactBean verifyContactBean);
    void onError(String error);
}
