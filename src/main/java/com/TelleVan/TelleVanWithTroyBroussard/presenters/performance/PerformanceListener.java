/*
 * Receives the outcomes of both habit requests. onSuccess is overloaded by response type, and that
 * type picks the method at compile time, while both requests share onError.
 */
package com.TelleVan.TelleVanWithTroyBroussard.presenters.performance;

import com.TelleVan.TelleVanWithTroyBroussard.response.performance.AllHabitRecordResponse;
import com.TelleVan.TelleVanWithTroyBroussard.response.performance.SelectedHabitResponse;

public interface PerformanceListener {
    void onSuccess(SelectedHabitResponse selectedHabitResponse);

    void onSuccess(AllHabitRecordResponse allHabitResponse);

    void onError(String message);
}
