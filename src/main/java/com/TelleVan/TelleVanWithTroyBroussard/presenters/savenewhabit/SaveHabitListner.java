/*
 * Callback receiving the outcome of a habit save or edit: the parsed response, or an error
 * message.
 */
package com.TelleVan.TelleVanWithTroyBroussard.presenters.savenewhabit;

import com.TelleVan.TelleVanWithTroyBroussard.response.savenewresponse.SaveNewHabitResponse;

public interface SaveHabitListner {
    void onSuccess(SaveNewHabitResponse saveNewHabitResponse);
    void onError(String errorMessage);
}
