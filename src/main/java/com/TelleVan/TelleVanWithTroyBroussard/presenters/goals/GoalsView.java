/*
 * Implemented by the goals screen; the presenter calls showProgress before each request, then
 * hideProgress followed by onSuccess or onError.
 */
package com.TelleVan.TelleVanWithTroyBroussard.presenters.goals;

import com.TelleVan.TelleVanWithTroyBroussard.models.SuccessBean;
import com.TelleVan.TelleVanWithTroyBroussard.response.goals.GoalsResponse;

public interface GoalsView {
    void onSuccess(GoalsResponse response);
    void onSuccess(SuccessBean response);
    void onError(String msg);
    void showProgress();
    void hideProgress();
}
