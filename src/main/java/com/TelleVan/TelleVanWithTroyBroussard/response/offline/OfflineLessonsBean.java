package com.TelleVan.TelleVanWithTroyBroussard.response.offline;

import com.TelleVan.TelleVanWithTroyBroussard.response.courses.CourseDataBean;

import java.util.ArrayList;

/**
 * Gson model for every lesson the user saved for offline use, grouped by course.
 */
public class OfflineLessonsBean {

    private String status;
    private String errorCode;
    private ArrayList<CourseDataBean.CourseDetails> courseDetails;

    public String getStatus() {
        return status;
    }

    public String getErrorCode() {
        return errorCode;
    }

    public ArrayList<CourseDataBean.CourseDetails> getCourseDetails() {
        return courseDetails;
    }
}
