/*
 * Implemented by the icons screen; showProgress precedes each request, and hideProgress precedes
 * its result or error.
 */
package com.TelleVan.TelleVanWithTroyBroussard.presenters.habiticons;

import com.TelleVan.TelleVanWithTroyBroussard.response.habiticons.IconsResponse;

public interface IconsView {
    void onSuccess(IconsResponse response);
    void onError(String msg);
    void showProgress();
    void hideProgress();
}
