/*
 * Network contract for creating or editing a goal: callers pass the goal fields plus an
 * AddGoalListener that receives the result or an error message; editgoal also takes goal_id.
 */
package com.TelleVan.TelleVanWithTroyBroussard.presenters.AddGoals;

public interface AddGoalInteractor {
    void addgoal(String apps_id, String user_id, String product_component_id, String goal_type,
                 String goal_tenure, String goal_title, String goal_value, String goal_icon,AddGoalListener addGoalListener);
    void editgoal(String apps_id, String user_id, String product_component_id, String goal_type,
                  String goal_tenure, String goal_title, String goal_value, String goal_icon,
                  String goal_id,AddGoalListener addGoalListener);

}
