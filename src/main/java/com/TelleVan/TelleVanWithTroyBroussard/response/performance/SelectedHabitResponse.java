/*
 * Gson fills the counts and percentages as Integers and the two graphs and the day list as lists,
 * keeping the order the reply sends. The lists start empty because of their initializers, so a
 * reply that leaves out those keys gives empty lists rather than null. The Integer fields have no
 * default, so they stay null when their keys are left out.
 */
package com.TelleVan.TelleVanWithTroyBroussard.response.performance;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

/**
 * Gson model for one habit's performance: counts, percentages, graphs and the days it was done.
 */
public class SelectedHabitResponse {

    private Integer totalCount;
    private Integer bestCount;
    private Integer last7DaysPercent;
    private Integer last30DaysPercent;
    private Integer allDaysPercent;
    private List<Integer> timeGraph = new ArrayList<>();
    private List<Integer> dayGraph = new ArrayList<>();
    private List<Datum> data = new ArrayList<>();

    public Integer getTotalCount() {
        return totalCount;
    }

    public Integer getBestCount() {
        return bestCount;
    }

    public Integer getLast7DaysPercent() {
        return last7DaysPercent;
    }

    public Integer getLast30DaysPercent() {
        return last30DaysPercent;
    }

    public Integer getAllDaysPercent() {
        return allDaysPercent;
    }

    public List<Integer> getTimeGraph() {
        return timeGraph;
    }

    public List<Integer> getDayGraph() {
        return dayGraph;
    }

    public List<Datum> getData() {
        return data;
    }

    /**
     * One day the habit was done, dated "yyyy-MM-dd".
     */
    public static class Datum {
        /**
         * The JSON key perform_date maps onto performDate, and the date stays a string that is not
         * parsed here.
         */
        @SerializedName("perform_date")
        private String performDate;

        public String getPerformDate() {
            return performDate;
        }
    }
}
