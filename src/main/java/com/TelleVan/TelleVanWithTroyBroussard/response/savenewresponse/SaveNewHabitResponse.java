/*
 * A deserialized habit-save reply carrying only a numeric status, which stays null if absent.
 */
package com.TelleVan.TelleVanWithTroyBroussard.response.savenewresponse;

/**
 * Gson model for the reply to saving a habit.
 */
public class SaveNewHabitResponse {

    private Integer status;

    public Integer getStatus() {
        return status;
    }
}
