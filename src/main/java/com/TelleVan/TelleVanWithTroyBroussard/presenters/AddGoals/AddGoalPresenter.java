/*
 * Screen-facing entry points for adding or editing a goal; both return void, so any result must
 * arrive later through a callback.
 */
package com.TelleVan.TelleVanWithTroyBroussard.presenters.AddGoals;

public interface AddGoalPresenter {
    void addgoal(String apps_id, String user_id, String product_component_id, String goal_type,
                 String goal_tenure, String goal_title, String goal_value, String goal_icon);
    void editgoal(String apps_id, String user_id, String product_component_id, String goal_type,
                  String goal_tenure, String goal_title, String goal_value, String goal_icon,String goal_id);

}
