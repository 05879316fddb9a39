/*
 * Screen-side contract the logout presenter drives: it toggles progress around the request, then
 * calls either the success or the error callback.
 */
package com.TelleVan.TelleVanWithTroyBroussard.presenters.logout;

import com.TelleVan.TelleVanWithTroyBroussard.response.logout.LogoutBean;

public interface LogoutView {
    void showProgress();

    void hideProgress();

    void onSuccess(LogoutBean logoutResponseModel);

    void onError(String message);


}
