/*
 * Entry points a screen calls to create or edit a habit; unlike the interactor, no listener is
 * passed, because the implementation supplies itself.
 */
package com.TelleVan.TelleVanWithTroyBroussard.presenters.savenewhabit;

public interface SaveHabitPresenter {
    void saveNewHabit(String appId, String appclientsId, String check_in_time, String habit_icon, String habit_component_id, String title, String user_id, String frequencyString);
    void editHabit(String appId, String appclientsId, String check_in_time, String habit_icon, String habit_component_id, String title, String user_id, String frequencyString,String habitId);
}
