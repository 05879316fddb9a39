/*
 * Gson fills the inherited SuccessBean fields and courseDetails, one CourseDataBean.CourseDetails
 * per course; the list is null when the reply has no courseDetails key.
 */
package com.TelleVan.TelleVanWithTroyBroussard.response.offline;

import com.TelleVan.TelleVanWithTroyBroussard.models.SuccessBean;

import com.TelleVan.TelleVanWithTroyBroussard.response.courses.CourseDataBean;

import java.util.ArrayList;

/**
 * Gson model for every lesson the user saved for offline use, grouped by course.
 */
public class OfflineLessonsBean extends SuccessBean {

    private ArrayList<CourseDataBean.CourseDetails> courseDetails;

    public ArrayList<CourseDataBean.CourseDetails> getCourseDetails() {
        return courseDetails;
    }
}
