/*
 * Callback for both goal requests; overloading onSuccess by response type lets one listener serve
 * performance reads and goal submissions.
 */
package com.TelleVan.TelleVanWithTroyBroussard.presenters.submitgoals;

import com.TelleVan.TelleVanWithTroyBroussard.models.SuccessBean;
import com.TelleVan.TelleVanWithTroyBroussard.response.submitgoal.GoalPerformanceResponse;

public interface SubmitGoalsListener {
    void onSuccess(GoalPerformanceResponse goalPerformanceResponse);
    void onSuccess(SuccessBean successBean);
    void onError(String errorMsg);
}
