/*
 * Holds the JSON reply for one goal's performance, as Gson reads it: a status and messages, the
 * raw submission records in Datum, summary figures such as the current value and three
 * percentages, and chart series as MonthlyGraph rows plus day and time integer lists. Gson matches
 * each field by its @SerializedName key, so renaming a Java field is harmless but changing a key
 * string breaks the mapping. Callers read the parsed result through the getters, and nothing here
 * computes or checks values.
 */
package com.TelleVan.TelleVanWithTroyBroussard.response.goalperformance;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class SelectedGoalResponse {

    /**
     * This is a boxed Integer, so a reply without a "status" key leaves null here, and unboxing it
     * to int without a check would throw NullPointerException.
     */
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
     * Starts as an empty list because Gson runs the implicit no-argument constructor, so a missing
     * "data" key gives an empty list rather than null. An explicit JSON null still replaces it
     * with null.
     */
    @SerializedName("data")
    @Expose
    private List<Datum> data = new ArrayList<>();
    /**
     * This is a primitive double, unlike the Integer fields, so a missing "current" key reads as
     * 0.0, not null, and zero cannot be told apart from absent. Compare with goal, which arrives
     * as a String and must be parsed before any arithmetic, e.g. current 40.0 against goal "50".
     */
    @SerializedName("current")
    @Expose
    private double current;
    @SerializedName("goal")
    @Expose
    private String goal;
    /**
     * The three percentage fields are boxed and stay null when their keys are absent. For example,
     * a reply with only "allTimePercentage": 75 leaves currentMonthPercentage and
     * lastMonthPercentage null.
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
    @SerializedName("monthlyGraph")
    @Expose
    private List<MonthlyGraph> monthlyGraph = new ArrayList<>();
    /**
     * dayGraph and timeGraph hold bare integers in server order. The shown code gives no index a
     * meaning, so callers rely on list position alone.
     */
    @SerializedName("dayGraph")
    @Expose
    private List<Integer> dayGraph = new ArrayList<>();
    @SerializedName("timeGraph")
    @Expose
    private List<Integer> timeGraph = new ArrayList<>();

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

    /**
     * Returns the live list, not a copy, so a caller that adds or removes items changes this
     * response's state.
     */
    public List<Datum> getData() {
        return data;
    }

    public void setData(List<Datum> data) {
        this.data = data;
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

    public List<Integer> getDayGraph() {
        return dayGraph;
    }

    public void setDayGraph(List<Integer> dayGraph) {
        this.dayGraph = dayGraph;
    }

    public List<Integer> getTimeGraph() {
        return timeGraph;
    }

    public void setTimeGraph(List<Integer> timeGraph) {
        this.timeGraph = timeGraph;
    }

    /**
     * This is a non-static inner class, so code that builds one by hand needs an enclosing
     * instance, as in response.new MonthlyGraph(). Achieved and target values arrive as Strings,
     * so charting them needs parsing and a guard against null or non-numeric text.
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

    /**
     * Holds one goal submission record. Like MonthlyGraph it is an inner class, so manual
     * construction needs response.new Datum(). The id fields are boxed and stay null when a key is
     * missing, while goalValue, dates and times stay as raw strings.
     */
    public class Datum {

        @SerializedName("goal_submission_id")
        @Expose
        private Integer goalSubmissionId;
        @SerializedName("goal_id")
        @Expose
        private Integer goalId;
        @SerializedName("production_component_id")
        @Expose
        private Integer productionComponentId;
        @SerializedName("apps_id")
        @Expose
        private Integer appsId;
        @SerializedName("user_id")
        @Expose
        private Integer userId;
        @SerializedName("goal_type")
        @Expose
        private Integer goalType;
        @SerializedName("goal_value")
        @Expose
        private String goalValue;
        @SerializedName("checkin_date")
        @Expose
        private String checkinDate;
        @SerializedName("checkin_time")
        @Expose
        private String checkinTime;
        @SerializedName("createdAt")
        @Expose
        private String createdAt;
        @SerializedName("updatedAt")
        @Expose
        private String updatedAt;
        /**
         * Declared as Object, so Gson picks the type from the JSON: null stays null, a string
         * becomes String, a number becomes Double and an object becomes a map. Callers must check
         * with instanceof before casting.
         */
        @SerializedName("deletedAt")
        @Expose
        private Object deletedAt;

        public Integer getGoalSubmissionId() {
            return goalSubmissionId;
        }

        public void setGoalSubmissionId(Integer goalSubmissionId) {
            this.goalSubmissionId = goalSubmissionId;
        }

        public Integer getGoalId() {
            return goalId;
        }

        public void setGoalId(Integer goalId) {
            this.goalId = goalId;
        }

        public Integer getProductionComponentId() {
            return productionComponentId;
        }

        public void setProductionComponentId(Integer productionComponentId) {
            this.productionComponentId = productionComponentId;
        }

        public Integer getAppsId() {
            return appsId;
        }

        public void setAppsId(Integer appsId) {
            this.appsId = appsId;
        }

        public Integer getUserId() {
            return userId;
        }

        public void setUserId(Integer userId) {
            this.userId = userId;
        }

        public Integer getGoalType() {
            return goalType;
        }

        public void setGoalType(Integer goalType) {
            this.goalType = goalType;
        }

        public String getGoalValue() {
            return goalValue;
        }

        public void setGoalValue(String goalValue) {
            this.goalValue = goalValue;
        }

        public String getCheckinDate() {
            return checkinDate;
        }

        public void setCheckinDate(String checkinDate) {
            this.checkinDate = checkinDate;
        }

        public String getCheckinTime() {
            return checkinTime;
        }

        public void setCheckinTime(String checkinTime) {
            this.checkinTime = checkinTime;
        }

        public String getCreatedAt() {
            return createdAt;
        }

        public void setCreatedAt(String createdAt) {
            this.createdAt = createdAt;
        }

        public String getUpdatedAt() {
            return updatedAt;
        }

        public void setUpdatedAt(String updatedAt) {
            this.updatedAt = updatedAt;
        }

        public Object getDeletedAt() {
            return deletedAt;
        }

        public void setDeletedAt(Object deletedAt) {
            this.deletedAt = deletedAt;
        }

    }
}
