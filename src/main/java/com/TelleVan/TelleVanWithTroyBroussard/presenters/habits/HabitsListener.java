/*
 * Receives habit outcomes: HabitsResponse after a list fetch, SaveHabitResponse after a save,
 * SuccessBean after a dismissal, and onError for any failure.
 */
package com.TelleVan.TelleVanWithTroyBroussard.presenters.habits;

import com.TelleVan.TelleVanWithTroyBroussard.models.SuccessBean;
import com.TelleVan.TelleVanWithTroyBroussard.response.habits.HabitsResponse;
import com.TelleVan.TelleVanWithTroyBroussard.response.habits.SaveHabitResponse;

public interface HabitsListener {
    void onSuccess(HabitsResponse response);
    void onSuccess(SaveHabitResponse response);
    void onSuccess(SuccessBean response);
    void onError(String msg);
}
