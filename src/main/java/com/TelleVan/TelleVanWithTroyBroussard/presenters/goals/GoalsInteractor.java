/*
 * Declares the goals fetch and goal-video dismissal requests; each reports back through the given
 * GoalsListener.
 */
package com.TelleVan.TelleVanWithTroyBroussard.presenters.goals;

public interface GoalsInteractor {
    void goals(String appId,String appClientsId,String userId,String production_component_id,GoalsListener listener);
    void dismissVideo(String appId,String userId,String goal_component_id,GoalsListener listener);

}
