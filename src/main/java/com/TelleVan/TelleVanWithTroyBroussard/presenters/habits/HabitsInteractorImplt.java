/*
 * Sends the habit requests through RestClient.getInstance(). Each method copies its string
 * arguments into a new HashMap under fixed keys, calls the matching endpoint, and enqueues the
 * call with an APICallBack typed to that endpoint's response. Success goes to the listener's
 * overload for that type (HabitsResponse, SuccessBean or SaveHabitResponse), and both failure
 * paths go to onError. The class holds no fields, so calls are independent.
 */
package com.TelleVan.TelleVanWithTroyBroussard.presenters.habits;

import com.TelleVan.TelleVanWithTroyBroussard.models.SuccessBean;
import com.TelleVan.TelleVanWithTroyBroussard.response.habits.HabitsResponse;
import com.TelleVan.TelleVanWithTroyBroussard.response.habits.SaveHabitResponse;
import com.TelleVan.TelleVanWithTroyBroussard.webapi.APICallBack;
import com.TelleVan.TelleVanWithTroyBroussard.webapi.RestClient;

import java.util.HashMap;

public class HabitsInteractorImplt implements HabitsInteractor {

    @Override
    public void habits(String appId, String appClientsId, String userId, String habit_component_id, String today_date, String yesterday_date, final HabitsListener habitsListener) {

        HashMap<String,String> stringHashMap=new HashMap<>();
        stringHashMap.put("appId",appId);
        // The key is appclientsId with a lowercase c; these keys are what the endpoint receives,
        // so they must not follow parameter renames.
        stringHashMap.put("appclientsId",appClientsId);
        stringHashMap.put("userId",userId);
        stringHashMap.put("habit_component_id",habit_component_id);
        stringHashMap.put("today_date",today_date);
        // Both dates go to the server as passed; no format is checked or applied here.
        stringHashMap.put("yesterday_date",yesterday_date);


        RestClient.getInstance().getBaseUrl().getHabits(stringHashMap).enqueue(new APICallBack<HabitsResponse>() {
            @Override
            protected void success(HabitsResponse response) {
                habitsListener.onSuccess(response);
            }

            @Override
            protected void failure(String error) {
                habitsListener.onError(error);
            }

            @Override
            protected void onFailure(String failureMessage) {
                habitsListener.onError(failureMessage);
            }
        });
    }

    @Override
    public void dismiss(String appId, String userId, String habit_component_id, final HabitsListener habitsListener) {

        HashMap<String,String> stringHashMap=new HashMap<>();
        stringHashMap.put("appId",appId);
        stringHashMap.put("userId",userId);
        stringHashMap.put("habit_component_id",habit_component_id);

        // Uses the dismissVideo endpoint keyed by habit_component_id, whereas the goals package
        // dismisses through dismissGoalVideo with goal_component_id.
        RestClient.getInstance().getBaseUrl().dismissVideo(stringHashMap).enqueue(new APICallBack<SuccessBean>() {
            @Override
            protected void success(SuccessBean response) {
                habitsListener.onSuccess(response);
            }

            @Override
            protected void failure(String error) {
                habitsListener.onError(error);
            }

            @Override
            protected void onFailure(String failureMessage) {
                habitsListener.onError(failureMessage);
            }
        });
    }

    @Override
    public void saveHabit(String appId, String appClientsId, String habitId, String habit_component_id, String perform_date, String perform_time, String userId, String frequency, final HabitsListener habitsListener) {

        HashMap<String,String> stringHashMap=new HashMap<>();
        stringHashMap.put("appId",appId);
        stringHashMap.put("appclientsId",appClientsId);
        // The parameter habitId goes out under habit_id, so a call with habitId "7" puts habit_id
        // mapped to "7" beside the other seven entries.
        stringHashMap.put("habit_id",habitId);
        stringHashMap.put("habit_component_id",habit_component_id);
        stringHashMap.put("perform_date",perform_date);
        stringHashMap.put("perform_time",perform_time);
        stringHashMap.put("userId",userId);
        stringHashMap.put("frequency",frequency);


        RestClient.getInstance().getBaseUrl().saveHabit(stringHashMap).enqueue(new APICallBack<SaveHabitResponse>() {
            @Override
            protected void success(SaveHabitResponse response) {
                habitsListener.onSuccess(response);
            }

            @Override
            protected void failure(String error) {
                habitsListener.onError(error);
            }

            // onError carries no request type, so a listener shared across these calls gets no
            // sign of which request failed beyond the message.
            @Override
            protected void onFailure(String failureMessage) {
                habitsListener.onError(failureMessage);
            }
        });
    }

}
