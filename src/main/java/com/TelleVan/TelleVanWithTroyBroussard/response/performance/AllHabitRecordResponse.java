/*
 * status is an Integer and data a list of Integers kept in reply order, one value per chart point;
 * either one is null if its key is missing.
 */
package com.TelleVan.TelleVanWithTroyBroussard.response.performance;

import java.util.List;

/**
 * Gson model for a habit's records since it began, for the line chart.
 */
public class AllHabitRecordResponse {

    private Integer status;
    private List<Integer> data;

    public Integer getStatus() {
        return status;
    }

    public List<Integer> getData() {
        return data;
    }
}
