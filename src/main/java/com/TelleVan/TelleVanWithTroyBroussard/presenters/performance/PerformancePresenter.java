/*
 * Screen-facing calls for loading one habit's performance or the records for all habits.
 */
package com.TelleVan.TelleVanWithTroyBroussard.presenters.performance;

public interface PerformancePresenter {
    void selectedHabit(String habitComponentId, String habitId, String appId, String userId, String todayDate);

    void allHabit(String habitComponentId, String appId, String todayDate, String userId);
}
