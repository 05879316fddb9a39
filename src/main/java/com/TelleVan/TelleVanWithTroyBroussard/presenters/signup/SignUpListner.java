/*
 * Callback for a sign-up request: the parsed SignUpResponse on success, otherwise an error
 * message.
 */
package com.TelleVan.TelleVanWithTroyBroussard.presenters.signup;

import com.TelleVan.TelleVanWithTroyBroussard.response.signup.SignUpResponse;

public interface SignUpListner {
    void onSuccess(SignUpResponse signUpResponse);
    void onError(String errorMessage);
}
