/*
 * Sends habit-performance requests through the shared RestClient and relays the outcome to a
 * PerformanceListener. selectedHabit puts a habit_id in the map and calls the API's selectedHabit.
 * allHabit leaves habit_id out and calls allHabit. Each forwards success to the onSuccess overload
 * that matches its response type.
 */
package com.TelleVan.TelleVanWithTroyBroussard.presenters.performance;

import com.TelleVan.TelleVanWithTroyBroussard.response.performance.AllHabitRecordResponse;
import com.TelleVan.TelleVanWithTroyBroussard.response.performance.SelectedHabitResponse;
import com.TelleVan.TelleVanWithTroyBroussard.webapi.APICallBack;
import com.TelleVan.TelleVanWithTroyBroussard.webapi.RestClient;

import java.util.HashMap;

public class PerformanceInteractorImplt implements PerformanceInteractor {
    @Override
    public void selectedHabit(String habitComponentId, String habitId, String appId, String userId, String todayDate, final PerformanceListener performanceListener) {
        // The map's keys are fixed strings that reach the API call unchanged, and a null argument
        // is stored as a null value because HashMap permits it.
        HashMap<String, String> map = new HashMap<>();
        map.put("habit_component_id", habitComponentId);
        map.put("habit_id", habitId);
        map.put("appId", appId);
        map.put("userId", userId);
        map.put("today_date", todayDate);
        // Both failure and onFailure route to the same onError, which leaves the listener a single
        // error path.
        RestClient.getInstance().getBaseUrl().selectedHabit(map).enqueue(new APICallBack<SelectedHabitResponse>() {
            @Override
            protected void success(SelectedHabitResponse selectedHabitResponse) {
                performanceListener.onSuccess(selectedHabitResponse);
            }

            @Override
            protected void failure(String failureMessage) {
                performanceListener.onError(failureMessage);
            }

            @Override
            protected void onFailure(String message) {
                performanceListener.onError(message);
            }
        });
    }

    @Override
    public void allHabit(String habitComponentId, String appId, String todayDate, String userId, final PerformanceListener performanceListener) {
        // Uses the same keys as selectedHabit except that no habit_id is sent.
        HashMap<String, String> map = new HashMap<>();
        map.put("habit_component_id", habitComponentId);
        map.put("appId", appId);
        map.put("today_date", todayDate);
        map.put("userId", userId);
        RestClient.getInstance().getBaseUrl().allHabit(map).enqueue(new APICallBack<AllHabitRecordResponse>() {
            @Override
            protected void success(AllHabitRecordResponse allHabitResponse) {
                // The AllHabitRecordResponse argument type selects the second onSuccess overload
                // at compile time.
                performanceListener.onSuccess(allHabitResponse);
            }

            @Override
            protected void failure(String failureMessage) {
                performanceListener.onError(failureMessage);
            }

            @Override
            protected void onFailure(String message) {
                performanceListener.onError(message);
            }
        });
    }
}
