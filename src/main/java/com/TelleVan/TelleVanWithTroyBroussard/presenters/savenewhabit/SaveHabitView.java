/*
 * Screen-side contract the presenter drives: progress toggles around a request, followed by a
 * success response or an error message.
 */
package com.TelleVan.TelleVanWithTroyBroussard.presenters.savenewhabit;

import com.TelleVan.TelleVanWithTroyBroussard.response.savenewresponse.SaveNewHabitResponse;

public interface SaveHabitView {
    void showProgress();
    void hideProgress();
    void onSuccess(SaveNewHabitResponse saveNewHabitResponse);
    void onError(String errorMessage);
}
