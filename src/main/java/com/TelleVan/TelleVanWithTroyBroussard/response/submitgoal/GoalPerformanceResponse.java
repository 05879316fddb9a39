/*
 * Gson model for a goal-performance reply. status, message and systemMsg describe the outcome,
 * current and goal give progress against a target, three Integer percentages cover the current
 * month, last month and all time, and monthlyGraph lists per-month achieved and target values.
 * Every field carries @Expose, so the mapping is the same whether or not the Gson instance
 * excludes unexposed fields.
 */
package com.TelleVan.TelleVanWithTroyBroussard.response.submitgoal;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class GoalPerformanceResponse {

    @SerializedName("status")
    @Expose
    private Integer status;
    @SerializedName("message")
    @Expose
    private String message;
    @SerializedName("systemMsg")
    @Expose
    private String systemMsg;

    /**
     * current is a primitive double while goal is a String, so an absent "current" reads as 0.0
     * and an absent "goal" as null; comparing the two means parsing goal first.
     */
    @SerializedName("current")
    @Expose
    private double current;
    @SerializedName("goal")
    @Expose
    private String goal;
    /**
     * The percentage fields are boxed Integers, so a missing key gives null, and unboxing that
     * null into an int throws NullPointerException.
     */
    @SerializedName("currentMonthPercentage")
    @Expose
    private Integer currentMonthPercentage;
    @SerializedName("lastMonthPercentage")
    @Expose
    private Integer lastMonthPercentage;
    @SerializedName("allTimePercentage")
    @Expose
    private Integer allTimePercentage;
    /**
     * The explicit null means getMonthlyGraph() returns null, not an empty list, when the reply
     * has no "monthlyGraph" array.
     */
    @SerializedName("monthlyGraph")
    @Expose
    private List<MonthlyGraph> monthlyGraph = null;

    public Integer getStatus() {
        return status;
    }

    public void setStatus(Integer status) {
        this.status = status;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public String getSystemMsg() {
        return systemMsg;
    }

    public void setSystemMsg(String systemMsg) {
        this.systemMsg = systemMsg;
    }

    public double getCurrent() {
        return current;
    }

    public void setCurrent(double current) {
        this.current = current;
    }

    public String getGoal() {
        return goal;
    }

    public void setGoal(String goal) {
        this.goal = goal;
    }

    public Integer getCurrentMonthPercentage() {
        return currentMonthPercentage;
    }

    public void setCurrentMonthPercentage(Integer currentMonthPercentage) {
        this.currentMonthPercentage = currentMonthPercentage;
    }

    public Integer getLastMonthPercentage() {
        return lastMonthPercentage;
    }

    public void setLastMonthPercentage(Integer lastMonthPercentage) {
        this.lastMonthPercentage = lastMonthPercentage;
    }

    public Integer getAllTimePercentage() {
        return allTimePercentage;
    }

    public void setAllTimePercentage(Integer allTimePercentage) {
        this.allTimePercentage = allTimePercentage;
    }

    public List<MonthlyGraph> getMonthlyGraph() {
        return monthlyGraph;
    }

    public void setMonthlyGraph(List<MonthlyGraph> monthlyGraph) {
        this.monthlyGraph = monthlyGraph;
    }

    /**
     * Each entry holds a month label plus achieved and target amounts, all as Strings, so chart
     * code has to convert the amounts to numbers itself.
     */
    public class MonthlyGraph {

        @SerializedName("month_name")
        @Expose
        private String monthName;
        @SerializedName("goal_achieve")
        @Expose
        private String goalAchieve;
        @SerializedName("goal_target")
        @Expose
        private String goalTarget;

        public String getMonthName() {
            return monthName;
        }

        public void setMonthName(String monthName) {
            this.monthName = monthName;
        }

        public String getGoalAchieve() {
            return goalAchieve;
        }

        public void setGoalAchieve(String goalAchieve) {
            this.goalAchieve = goalAchieve;
        }

        public String getGoalTarget() {
            return goalTarget;
        }

        public void setGoalTarget(String goalTarget) {
            this.goalTarget = goalTarget;
        }
    }
}
