/*
 * Entry points a habits screen calls to list, dismiss or save habits.
 */
package com.TelleVan.TelleVanWithTroyBroussard.presenters.habits;

public interface HabitsPresenter {
    void habits(String appId,String appClientsId,String userId,String habit_component_id,String today_date,String yesterday_date);
    void dismiss(String appId,String userId,String habit_component_id);
    void saveHabit(String appId,String appClientsId,String habitId,String habit_component_id,String perform_date,String perform_time,String userId,String frequency);
}
