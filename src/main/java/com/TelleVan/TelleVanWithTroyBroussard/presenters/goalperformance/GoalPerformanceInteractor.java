/*
 * Declares the two goal requests; each takes the values to send and a GoalPerformanceListener that
 * is told the outcome later.
 */
package com.TelleVan.TelleVanWithTroyBroussard.presenters.goalperformance;

public interface GoalPerformanceInteractor {
    void selectedGoal(String productionComponentId, String goalId, String appId, String userId, GoalPerformanceListener goalPerformanceListener);
    void allGoal(String productionComponentId, String appId, String todayDate, String userId, GoalPerformanceListener goalPerformanceListener);
}
