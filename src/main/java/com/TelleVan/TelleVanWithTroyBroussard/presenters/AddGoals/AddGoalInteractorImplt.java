/*
 * Turns the goal fields into a map under snake_case keys matching the parameter names and enqueues
 * the addgoals request from the RestClient instance. The call returns at once; the outcome arrives
 * later through APICallBack, whose success path hands the parsed AddGoalPojo to the listener and
 * whose two failure paths both pass a message string to onError. editgoal builds the same map plus
 * goal_id and sends it through the same request.
 */
package com.TelleVan.TelleVanWithTroyBroussard.presenters.AddGoals;

import com.TelleVan.TelleVanWithTroyBroussard.response.AddGoalPojo;
import com.TelleVan.TelleVanWithTroyBroussard.webapi.APICallBack;
import com.TelleVan.TelleVanWithTroyBroussard.webapi.RestClient;

import java.util.HashMap;

public class AddGoalInteractorImplt implements AddGoalInteractor {

    @Override
    public void addgoal(String apps_id, String user_id, String product_component_id, String goal_type,
                        String goal_tenure, String goal_title, String goal_value, String goal_icon,
                        AddGoalListener addGoalListener) {

        // HashMap stores null values, so a null argument is not rejected while the map is built.
        HashMap<String, String> params = new HashMap<>();
        params.put("apps_id", apps_id);
        params.put("user_id", user_id);
        params.put("product_component_id", product_component_id);
        params.put("goal_type", goal_type);
        params.put("goal_tenure", goal_tenure);
        params.put("goal_title", goal_title);
        params.put("goal_value", goal_value);
        params.put("goal_icon", goal_icon);


        // enqueue runs the request asynchronously, so addgoal returns before any callback fires;
        // the listener is captured and called later.
        RestClient.getInstance().getBaseUrl().addgoals(params).enqueue(new APICallBack<AddGoalPojo>() {
            @Override
            protected void success(AddGoalPojo response) {
                addGoalListener.onSuccess(response);
            }

            @Override
            protected void failure(String msg) {
                addGoalListener.onError(msg);
            }

            // Both failure and onFailure end in onError, so the listener sees a single error path
            // whichever way APICallBack reports a problem.
            @Override
            protected void onFailure(String toString) {
                addGoalListener.onError(toString);
            }
        });
    }

    @Override
    public void editgoal(String apps_id, String user_id, String product_component_id, String goal_type,
                         String goal_tenure, String goal_title, String goal_value, String goal_icon,
                         String goal_id, AddGoalListener addGoalListener) {
        HashMap<String, String> params = new HashMap<>();
        params.put("apps_id", apps_id);
        params.put("user_id", user_id);
        params.put("product_component_id", product_component_id);
        params.put("goal_type", goal_type);
        params.put("goal_tenure", goal_tenure);
        params.put("goal_title", goal_title);
        params.put("goal_value", goal_value);
        params.put("goal_icon", goal_icon);
        // The only difference from addgoal: goal_id joins the map, and the request is still
        // addgoals.
        params.put("goal_id", goal_id);


        RestClient.getInstance().getBaseUrl().addgoals(params).enqueue(new APICallBack<AddGoalPojo>() {
            @Override
            protected void success(AddGoalPojo response) {
                addGoalListener.onSuccess(response);
            }

            @Override
            protected void failure(String msg) {
                addGoalListener.onError(msg);
            }

            @Override
            protected void onFailure(String toString) {
                addGoalListener.onError(toString);
            }
        });
    }

}
