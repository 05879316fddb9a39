/*
 * Callbacks the goal screen implements; the presenter calls showProgress when a request starts and
 * hideProgress just before the matching onSuccess overload or onError.
 */
package com.TelleVan.TelleVanWithTroyBroussard.presenters.goalperformance;

import com.TelleVan.TelleVanWithTroyBroussard.response.goalperformance.AllGoalResponse;
import com.TelleVan.TelleVanWithTroyBroussard.response.goalperformance.SelectedGoalResponse;

public interface GoalPerformanceView {
    void showProgress();
    void hideProgress();
    void onSuccess(SelectedGoalResponse selectedGoalResponse);
    void onSuccess(AllGoalResponse allGoalResponse);
    void onError(String error);
}
