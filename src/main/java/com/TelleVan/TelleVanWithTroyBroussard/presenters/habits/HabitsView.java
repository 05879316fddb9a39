/*
 * Implemented by the habits screen. It gets showProgress before each request, then hideProgress
 * followed by the onSuccess overload matching the reply type, or onError.
 */
package com.TelleVan.TelleVanWithTroyBroussard.presenters.habits;

import com.TelleVan.TelleVanWithTroyBroussard.models.SuccessBean;
import com.TelleVan.TelleVanWithTroyBroussard.response.habits.HabitsResponse;
import com.TelleVan.TelleVanWithTroyBroussard.response.habits.SaveHabitResponse;

public interface HabitsView {
    void onSuccess(HabitsResponse response);
    void onSuccess(SaveHabitResponse response);
    void onSuccess(SuccessBean response);
    void onError(String msg);
    void showProgress();
    void hideProgress();
}
