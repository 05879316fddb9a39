/*
 * Contract for sending a habit's fields to the server and reporting the outcome asynchronously
 * through a SaveHabitListner.
 */
package com.TelleVan.TelleVanWithTroyBroussard.presenters.savenewhabit;

public interface SaveHabitInteractor {
    void saveNewHabit(String appId, String appclientsId, String check_in_time, String habit_icon, String habit_component_id, String title, String user_id, String frequencyString, SaveHabitListner habitsListener);
    /**
     * Takes the same fields as saveNewHabit plus the identifier of the habit being edited.
     */
    void editHabit(String appId, String appclientsId, String check_in_time, String habit_icon, String habit_component_id, String title, String user_id, String frequencyString,String habitID, SaveHabitListner habitsListener);
}
