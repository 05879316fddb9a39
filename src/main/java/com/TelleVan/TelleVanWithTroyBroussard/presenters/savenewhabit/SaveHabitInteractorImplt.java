/*
 * Packs habit fields into a string map, builds a Retrofit call from the shared RestClient instance
 * and enqueues it, so both methods return before the server answers. The anonymous APICallBack
 * hands a parsed response to the listener's onSuccess and routes both of its error hooks to
 * onError, giving the caller a single error path.
 */
package com.TelleVan.TelleVanWithTroyBroussard.presenters.savenewhabit;

import com.TelleVan.TelleVanWithTroyBroussard.response.savenewresponse.SaveNewHabitResponse;
import com.TelleVan.TelleVanWithTroyBroussard.webapi.APICallBack;
import com.TelleVan.TelleVanWithTroyBroussard.webapi.RestClient;

import java.util.HashMap;

import retrofit2.Call;

public class SaveHabitInteractorImplt implements SaveHabitInteractor {

    @Override
    public void saveNewHabit(String appId, String appclientsId, String check_in_time, String habit_icon, String habit_component_id, String title, String user_id, String frequencyString, final SaveHabitListner habitsListener) {

        // Keys are the server's form field names; a null argument is stored as a null value, since
        // HashMap accepts null values.
        HashMap<String, String> map = new HashMap<>();
        map.put("apps_id",appId);
        map.put("check_in_time",check_in_time);
        map.put("habit_icon",habit_icon);
        map.put("habit_component_id",habit_component_id);
        map.put("title",title);
        map.put("user_id",user_id);
        map.put("frequency",frequencyString);

        Call<SaveNewHabitResponse> call=RestClient.getInstance().getBaseUrl().saveNewHabit(map);

        // enqueue runs the request asynchronously and the listener is invoked later from the
        // callback, so callers must not expect a result when this method returns.
        call.enqueue(new APICallBack<SaveNewHabitResponse>() {
            @Override
            protected void success(SaveNewHabitResponse saveNewHabitResponse) {
                habitsListener.onSuccess(saveNewHabitResponse);
            }

            // Both failure hooks end in onError, so the listener receives only the message and not
            // which hook fired.
            @Override
            protected void failure(String errorMsg) {
                habitsListener.onError(errorMsg);
            }

            @Override
            protected void onFailure(String errorMsg) {
                habitsListener.onError(errorMsg);
            }
        });
    }

    @Override
    public void editHabit(String appId, String appclientsId, String check_in_time, String habit_icon, String habit_component_id, String title, String user_id, String frequencyString,String habit_id, final SaveHabitListner habitsListener) {

        // Built like the map in saveNewHabit, with habit_id as the only extra key.
        HashMap<String, String> map = new HashMap<>();
        map.put("apps_id",appId);
        map.put("check_in_time",check_in_time);
        map.put("habit_icon",habit_icon);
        map.put("habit_component_id",habit_component_id);
        map.put("title",title);
        map.put("user_id",user_id);
        map.put("frequency",frequencyString);
        map.put("habit_id",habit_id);

        Call<SaveNewHabitResponse> call=RestClient.getInstance().getBaseUrl().saveNewHabit(map);

        // Same callback wiring as saveNewHabit: one success path and two error hooks merged into
        // onError.
        call.enqueue(new APICallBack<SaveNewHabitResponse>() {
            @Override
            protected void success(SaveNewHabitResponse saveNewHabitResponse) {
                habitsListener.onSuccess(saveNewHabitResponse);
            }

            @Override
            protected void failure(String errorMsg) {
                habitsListener.onError(errorMsg);
            }

            @Override
            protected void onFailure(String errorMsg) {
                habitsListener.onError(errorMsg);
            }
        });
    }
}
