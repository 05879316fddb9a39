/*
 * Goal actions a screen can start; results come back through the GoalPerformanceView given to the
 * implementation.
 */
package com.TelleVan.TelleVanWithTroyBroussard.presenters.goalperformance;

public interface GoalPerformancePresenter {
    void selectedGoal(String productionComponentId, String goalId, String appId, String userId);
    void allGoal(String productionComponentId, String appId, String todayDate, String userId);
}
