/*
 * View contract: toggle a progress indicator and show a goal result or error message.
 */
package com.TelleVan.TelleVanWithTroyBroussard.presenters.AddGoals;

import com.TelleVan.TelleVanWithTroyBroussard.response.AddGoalPojo;

public interface AddGoalView {
    void showProgress();
    void hideProgress();
    void onSuccess(AddGoalPojo addGoalPojo);
    void onError(String msg);

}
