/*
 * All fields are null when missing. totalCount is an Integer like Habit.totalCount, so it can go
 * to setTotalCount as it is.
 */
package com.TelleVan.TelleVanWithTroyBroussard.response.habits;

/**
 * Gson model for the reply to a habit check-in; totalCount is the habit's new total.
 */
public class SaveHabitResponse {

    private Integer status;
    private Integer totalCount;
    private String message;

    public Integer getStatus() {
        return status;
    }

    public Integer getTotalCount() {
        return totalCount;
    }

    public String getMessage() {
        return message;
    }
}
