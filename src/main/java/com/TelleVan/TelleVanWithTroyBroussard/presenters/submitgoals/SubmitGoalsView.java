/*
 * Screen contract for goal requests: progress toggling, one success method per response type
 * matching the listener's overloads, and one error method shared by both requests.
 */
package com.TelleVan.TelleVanWithTroyBroussard.presenters.submitgoals;

import com.TelleVan.TelleVanWithTroyBroussard.models.SuccessBean;
import com.TelleVan.TelleVanWithTroyBroussard.response.submitgoal.GoalPerformanceResponse;

public interface SubmitGoalsView {
    void showProgress();
    void hideProgress();
    void onSuccess(GoalPerformanceResponse goalPerformanceResponse);
    void onSuccess(SuccessBean successBean);
    void onError(String errorMsg);
}
