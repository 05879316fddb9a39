/*
 * Receives goals outcomes: onSuccess with GoalsResponse after a fetch, onSuccess with SuccessBean
 * after a dismissal, and onError for failures.
 */
package com.TelleVan.TelleVanWithTroyBroussard.presenters.goals;

import com.TelleVan.TelleVanWithTroyBroussard.models.SuccessBean;
import com.TelleVan.TelleVanWithTroyBroussard.response.goals.GoalsResponse;

public interface GoalsListener {
    void onSuccess(GoalsResponse response);
    void onSuccess(SuccessBean response);
    void onError(String msg);
}
