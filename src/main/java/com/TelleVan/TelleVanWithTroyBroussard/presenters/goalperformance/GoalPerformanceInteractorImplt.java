/*
 * Sends the two goal-performance requests the same way: put the arguments into a string map, get a
 * Retrofit Call from the RestClient singleton's API object, and enqueue it so the method returns
 * before any reply. Each APICallBack passes a parsed body to the listener's matching onSuccess
 * overload and routes both failure hooks to onError.
 */
package com.TelleVan.TelleVanWithTroyBroussard.presenters.goalperformance;

import com.TelleVan.TelleVanWithTroyBroussard.response.goalperformance.AllGoalResponse;
import com.TelleVan.TelleVanWithTroyBroussard.response.goalperformance.SelectedGoalResponse;
import com.TelleVan.TelleVanWithTroyBroussard.webapi.APICallBack;
import com.TelleVan.TelleVanWithTroyBroussard.webapi.RestClient;

import java.util.HashMap;

import retrofit2.Call;

public class GoalPerformanceInteractorImplt implements GoalPerformanceInteractor {
    @Override
    public void selectedGoal(String productionComponentId, String goalId, String appId, String userId, final GoalPerformanceListener goalPerformanceListener) {
        // Keys here mix styles: production_component_id, goal_id and user_id use underscores while
        // appId does not; each must match what the server reads.
        HashMap<String, String> stringStringHashMap = new HashMap<String, String>();
        stringStringHashMap.put("production_component_id", productionComponentId);
        stringStringHashMap.put("goal_id", goalId);
        stringStringHashMap.put("appId", appId);
        stringStringHashMap.put("user_id", userId);

        Call<SelectedGoalResponse> getPostRes = RestClient.getInstance().getBaseUrl().selectedGoal(stringStringHashMap);

        getPostRes.enqueue(new APICallBack<SelectedGoalResponse>() {
            @Override
            protected void success(SelectedGoalResponse selectedGoalResponse) {
                goalPerformanceListener.onSuccess(selectedGoalResponse);
            }

            @Override
            protected void failure(String error) {
                goalPerformanceListener.onError(error);
            }

            @Override
            protected void onFailure(String error) {
                goalPerformanceListener.onError(error);
            }
        });
    }

    @Override
    public void allGoal(String productionComponentId, String appId, String todayDate, String userId, final GoalPerformanceListener goalPerformanceListener) {
        // allGoal sends the user under userId rather than user_id as selectedGoal does, and sends
        // today_date in place of a goal id, so the two maps are not interchangeable.
        HashMap<String, String> stringStringHashMap = new HashMap<String, String>();
        stringStringHashMap.put("production_component_id", productionComponentId);
        stringStringHashMap.put("appId", appId);
        stringStringHashMap.put("today_date", todayDate);
        stringStringHashMap.put("userId", userId);

        // The reply is parsed as AllGoalResponse, selecting the second onSuccess overload.
        Call<AllGoalResponse> getPostRes = RestClient.getInstance().getBaseUrl().allGoals(stringStringHashMap);

        getPostRes.enqueue(new APICallBack<AllGoalResponse>() {
            @Override
            protected void success(AllGoalResponse allGoalResponse) {
                goalPerformanceListener.onSuccess(allGoalResponse);
            }

            @Override
            protected void failure(String error) {
                goalPerformanceListener.onError(error);
            }

            @Override
            protected void onFailure(String error) {
                goalPerformanceListener.onError(error);
            }
        });
    }
}
