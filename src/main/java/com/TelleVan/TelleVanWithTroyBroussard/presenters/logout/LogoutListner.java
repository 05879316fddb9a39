/*
 * Callback the logout interactor uses to hand back either the parsed reply or an error message.
 */
package com.TelleVan.TelleVanWithTroyBroussard.presenters.logout;

import com.TelleVan.TelleVanWithTroyBroussard.response.logout.LogoutBean;

public interface LogoutListner {

    void onSuccess(LogoutBean logoutResponseModel);
    void onError(String message);
}
