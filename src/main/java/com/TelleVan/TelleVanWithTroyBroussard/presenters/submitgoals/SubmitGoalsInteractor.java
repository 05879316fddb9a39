/*
 * Contract for two goal requests, reading a goal's performance and submitting a goal value, both
 * answering asynchronously through one SubmitGoalsListener.
 */
package com.TelleVan.TelleVanWithTroyBroussard.presenters.submitgoals;

public interface SubmitGoalsInteractor {
    void getPerformance(String goal_id, String goal_tenure, String user_id, String appId, String product_component_id, SubmitGoalsListener submitGoalsListener);
    void submitGoal(String goal_id, String apps_id, String user_id, String product_component_id, String goal_type, String goal_value, SubmitGoalsListener submitGoalsListener);
}
