/*
 * Screen contract for sign-up: progress show and hide, then the response or an error message.
 */
package com.TelleVan.TelleVanWithTroyBroussard.presenters.signup;

import com.TelleVan.TelleVanWithTroyBroussard.response.signup.SignUpResponse;

public interface SignUpView {
    void showProgress();
    void hideProgress();
    void onSuccess(SignUpResponse signUpResponse);
    void onError(String errorMessage);
}
