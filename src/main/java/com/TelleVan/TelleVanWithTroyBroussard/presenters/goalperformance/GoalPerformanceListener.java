/*
 * Receives goal request outcomes: the onSuccess overload follows the response type, and onError
 * carries the message from either failure hook.
 */
package com.TelleVan.TelleVanWithTroyBroussard.presenters.goalperformance;

import com.TelleVan.TelleVanWithTroyBroussard.response.goalperformance.AllGoalResponse;
import com.TelleVan.TelleVanWithTroyBroussard.response.goalperformance.SelectedGoalResponse;

public interface GoalPerformanceListener {
    void onSuccess(SelectedGoalResponse selectedGoalResponse);
    void onSuccess(AllGoalResponse allGoalResponse);
    void onError(String error);
}
