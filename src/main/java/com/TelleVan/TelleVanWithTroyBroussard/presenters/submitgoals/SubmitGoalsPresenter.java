/*
 * Goal entry points for a screen: fetch performance for a goal tenure, or submit a goal's type and
 * value.
 */
package com.TelleVan.TelleVanWithTroyBroussard.presenters.submitgoals;

public interface SubmitGoalsPresenter {
    void getPerformance(String goal_id, String goal_tenure, String user_id, String appId, String product_component_id);

    void submitGoal(String goal_id, String apps_id, String user_id, String product_component_id, String goal_type, String goal_value);

}
