/*
 * Callback through which the interactor hands back a reset result or an error message.
 */
package com.TelleVan.TelleVanWithTroyBroussard.presenters.forgotpassword;

import com.TelleVan.TelleVanWithTroyBroussard.models.SuccessBean;

public interface ForgotPasswordListener {
    void onSuccess(SuccessBean body);

    void onError(String object);
}
