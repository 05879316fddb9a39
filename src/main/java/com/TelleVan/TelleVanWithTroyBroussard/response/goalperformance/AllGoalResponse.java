/*
 * data is a list of boxed Integers, so an element can be null if the JSON has null there. status
 * is boxed as well.
 */
package com.TelleVan.TelleVanWithTroyBroussard.response.goalperformance;

import java.util.List;

/**
 * Gson model for a goal's values since it began, for the line chart.
 */
public class AllGoalResponse {

    private Integer status;
    private List<Integer> data;

    public Integer getStatus() {
        return status;
    }

    public List<Integer> getData() {
        return data;
    }
}
