/*
 * Contract for two habit-performance requests, one for a single habit and one for all habits, both
 * answered through a PerformanceListener.
 */
package com.TelleVan.TelleVanWithTroyBroussard.presenters.performance;

public interface PerformanceInteractor {
    void selectedHabit(String habitComponentId, String habitId, String appId, String userId, String todayDate, PerformanceListener performanceListener);

    void allHabit(String habitComponentId, String appId, String todayDate, String userId, PerformanceListener performanceListener);
}
