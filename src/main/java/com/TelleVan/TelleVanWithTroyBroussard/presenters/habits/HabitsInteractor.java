/*
 * Declares the three habit requests (listing, dismissing and saving a habit), each reporting back
 * through the given HabitsListener.
 */
package com.TelleVan.TelleVanWithTroyBroussard.presenters.habits;

public interface HabitsInteractor {
    void habits(String appId,String appClientsId,String userId,String habit_component_id,String today_date,String yesterday_date,HabitsListener listener);
    void dismiss(String appId,String userId,String habit_component_id,HabitsListener listener);
    /**
     * Dates, time and frequency are passed as strings.
     */
    void saveHabit(String appId, String appClientsId, String habitId, String habit_component_id, String perform_date, String perform_time,String userId,String frequency,HabitsListener listener);
}
