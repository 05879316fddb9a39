/*
 * Implemented by the performance screen: it turns a progress indicator on and off and receives a
 * single-habit response, an all-habits record response, or an error message.
 */
package com.TelleVan.TelleVanWithTroyBroussard.presenters.performance;

import com.TelleVan.TelleVanWithTroyBroussard.response.performance.AllHabitRecordResponse;
import com.TelleVan.TelleVanWithTroyBroussard.response.performance.SelectedHabitResponse;

public interface PerformanceView {
    void showProgress();

    void hideProgress();

    void onSuccess(SelectedHabitResponse selectedHabitResponse);

    void onSuccess(AllHabitRecordResponse allHabitResponse);

    void onError(String message);
}
