/*
 * Screen-side contract: toggle a progress indicator and receive the reset result or error text.
 */
package com.TelleVan.TelleVanWithTroyBroussard.presenters.forgotpassword;

import com.TelleVan.TelleVanWithTroyBroussard.models.SuccessBean;

public interface ForgotPasswordView {
    void showProgress();

    void hideProgress();

    void onSuccess(SuccessBean body);

    void onError(String object);
}
