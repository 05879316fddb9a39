/*
 * Entry points a screen calls to fetch goals or dismiss a goal video.
 */
package com.TelleVan.TelleVanWithTroyBroussard.presenters.goals;

public interface GoalsPresenter {
    void goals(String appId,String appClientsId,String userId,String production_component_id);
    void dismissVideo(String appId,String userId,String goal_component_id);

}
