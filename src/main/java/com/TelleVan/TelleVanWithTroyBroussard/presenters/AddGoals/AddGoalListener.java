/*
 * Callback the interactor uses to return an AddGoalPojo or an error message.
 */
package com.TelleVan.TelleVanWithTroyBroussard.presenters.AddGoals;

import com.TelleVan.TelleVanWithTroyBroussard.response.AddGoalPojo;

public interface AddGoalListener {
    void onSuccess(AddGoalPojo response);
    void onError(String error);

}
