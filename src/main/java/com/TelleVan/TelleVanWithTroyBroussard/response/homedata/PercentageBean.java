/*
 * status and every Response field are strings, percent included, so parse percent before comparing
 * it. Each Response ties a courseID and a topicID to that percent.
 */
package com.TelleVan.TelleVanWithTroyBroussard.response.homedata;

import java.util.ArrayList;

/**
 * Gson model for the user's progress in each course.
 */
public class PercentageBean {

    private String status;
    private ArrayList<Response> response;

    public String getStatus() {
        return status;
    }

    public ArrayList<Response> getResponse() {
        return response;
    }

    /**
     * One row of the response list, unrelated to any HTTP response type.
     */
    public static class Response {
        private String courseID;
        private String percent;
        private String topicID;

        public String getCourseID() {
            return courseID;
        }

        public String getPercent() {
            return percent;
        }

        public String getTopicID() {
            return topicID;
        }
    }
}
