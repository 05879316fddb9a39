/*
 * Runs two independent goal requests through the shared RestClient, each by filling a string map,
 * creating a Retrofit call and enqueuing it. Their responses have different types,
 * GoalPerformanceResponse and SuccessBean, and the listener receives them through the onSuccess
 * overload chosen at compile time from the argument type. Both error hooks of each APICallBack go
 * to the same onError, so an error from either request arrives through that one method.
 */
package com.TelleVan.TelleVanWithTroyBroussard.presenters.submitgoals;

import com.TelleVan.TelleVanWithTroyBroussard.models.SuccessBean;
import com.TelleVan.TelleVanWithTroyBroussard.response.submitgoal.GoalPerformanceResponse;
import com.TelleVan.TelleVanWithTroyBroussard.webapi.APICallBack;
import com.TelleVan.TelleVanWithTroyBroussard.webapi.RestClient;

import java.util.HashMap;

import retrofit2.Call;

public class SubmitGoalsInteractorImplt implements SubmitGoalsInteractor {
    @Override
    public void getPerformance(String goal_id, String goal_tenure, String user_id, String appId, String product_component_id, final SubmitGoalsListener submitGoalsListener) {
        // getPerformance sends goal_tenure and appId, which submitGoal does not; the two maps
        // share only goal_id and user_id.
        HashMap<String,String> map=new HashMap<>();
        map.put("goal_id",goal_id);
        map.put("goal_tenure",goal_tenure);
        map.put("user_id",user_id);
        map.put("appId",appId);
        map.put("production_component_id",product_component_id);

        Call<GoalPerformanceResponse> call=RestClient.getInstance().getBaseUrl().getPerformance(map);
        // The callback is typed to GoalPerformanceResponse, so success resolves to the performance
        // overload of onSuccess.
        call.enqueue(new APICallBack<GoalPerformanceResponse>() {
            @Override
            protected void success(GoalPerformanceResponse goalPerformanceResponse) {
                submitGoalsListener.onSuccess(goalPerformanceResponse);
            }

            @Override
            protected void failure(String errorMsg) {
                submitGoalsListener.onError(errorMsg);
            }

            @Override
            protected void onFailure(String errorMsg) {
                submitGoalsListener.onError(errorMsg);
            }
        });

    }

    @Override
    public void submitGoal(String goal_id, String apps_id, String user_id, String product_component_id, String goal_type, String goal_value, final SubmitGoalsListener submitGoalsListener) {
        HashMap<String,String> map=new HashMap<>();
        map.put("goal_id",goal_id);
        map.put("apps_id",apps_id);
        map.put("user_id",user_id);
        map.put("product_component_id",product_component_id);
        map.put("goal_type",goal_type);
        map.put("goal_value",goal_value);

        Call<SuccessBean> call=RestClient.getInstance().getBaseUrl().submitGoals(map);
        // Typed to SuccessBean, so the submit result reaches the SuccessBean overload of
        // onSuccess.
        call.enqueue(new APICallBack<SuccessBean>() {
            @Override
            protected void success(SuccessBean successBean) {
                submitGoalsListener.onSuccess(successBean);
            }

            @Override
            protected void failure(String errorMsg) {
                submitGoalsListener.onError(errorMsg);
            }

            @Override
            protected void onFailure(String errorMsg) {
                submitGoalsListener.onError(errorMsg);
            }
        });

    }
}
