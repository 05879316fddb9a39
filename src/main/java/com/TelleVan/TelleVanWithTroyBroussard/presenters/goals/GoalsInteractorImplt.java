/*
 * Turns goals and goal-video dismissal requests into network calls through
 * RestClient.getInstance(). Each method packs its string arguments into a fresh HashMap, hands the
 * map to the matching endpoint, and enqueues the call with an APICallBack. The callback forwards a
 * parsed body to the listener's matching onSuccess overload and sends both of its failure paths to
 * onError, so callers see one error channel. The class keeps no state between calls.
 */
package com.TelleVan.TelleVanWithTroyBroussard.presenters.goals;

import com.TelleVan.TelleVanWithTroyBroussard.models.SuccessBean;
import com.TelleVan.TelleVanWithTroyBroussard.response.goals.GoalsResponse;
import com.TelleVan.TelleVanWithTroyBroussard.webapi.APICallBack;
import com.TelleVan.TelleVanWithTroyBroussard.webapi.RestClient;

import java.util.HashMap;

public class GoalsInteractorImplt implements GoalsInteractor {

    @Override
    public void goals(String appId, String appClientsId, String userId, String production_component_id, final GoalsListener goalsListener) {
        HashMap<String, String> stringHashMap = new HashMap<>();
        stringHashMap.put("appId", appId);
        // The key is appclientsId with a lowercase c, unlike the parameter; these map keys are
        // what the endpoint receives, so renaming one changes the request.
        stringHashMap.put("appclientsId", appClientsId);
        stringHashMap.put("userId", userId);
        stringHashMap.put("production_component_id", production_component_id);

        RestClient.getInstance().getBaseUrl().getGoals(stringHashMap).enqueue(new APICallBack<GoalsResponse>() {
            @Override
            protected void success(GoalsResponse response) {
                goalsListener.onSuccess(response);
            }

            @Override
            protected void failure(String error) {
                goalsListener.onError(error);
            }

            // Both failure and onFailure end in onError, so the listener cannot tell which path
            // produced the message.
            @Override
            protected void onFailure(String failureMessage) {
                goalsListener.onError(failureMessage);
            }
        });
    }

    @Override
    public void dismissVideo(String appId, String userId, String goal_component_id, final GoalsListener goalsListener) {
        HashMap<String, String> stringHashMap = new HashMap<>();
        stringHashMap.put("appId", appId);
        stringHashMap.put("userId", userId);
        stringHashMap.put("goal_component_id", goal_component_id);

        RestClient.getInstance().getBaseUrl().dismissGoalVideo(stringHashMap).enqueue(new APICallBack<SuccessBean>() {
            @Override
            protected void success(SuccessBean response) {
                goalsListener.onSuccess(response);
            }

            @Override
            protected void failure(String error) {
                goalsListener.onError(error);
            }

            @Override
            protected void onFailure(String failureMessage) {
                goalsListener.onError(failureMessage);
            }
        });
    }


}
