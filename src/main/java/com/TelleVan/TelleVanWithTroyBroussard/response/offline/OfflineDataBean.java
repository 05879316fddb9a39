/*
 * Groups one course's id and name with the LessonsBean entries saved for it. Every field is set
 * through a setter, and dropdownVisible keeps the row's open or closed state next to its data,
 * starting false.
 */
package com.TelleVan.TelleVanWithTroyBroussard.response.offline;

import com.TelleVan.TelleVanWithTroyBroussard.response.courses.LessonsBean;

import java.util.ArrayList;

/**
 * One course on the offline screen with its saved lessons.
 */
public class OfflineDataBean {

    private String course_id;
    private String course_name;
    private ArrayList<LessonsBean> lessonsList;
    private boolean dropdownVisible;

    public String getCourse_id() {
        return course_id;
    }

    public void setCourse_id(String course_id) {
        this.course_id = course_id;
    }

    public String getCourse_name() {
        return course_name;
    }

    public void setCourse_name(String course_name) {
        this.course_name = course_name;
    }

    public ArrayList<LessonsBean> getLessonsList() {
        return lessonsList;
    }

    /**
     * Stores the given list itself, not a copy, so later changes to that list show up here.
     */
    public void setLessonsList(ArrayList<LessonsBean> lessonsList) {
        this.lessonsList = lessonsList;
    }

    public boolean isDropdownVisible() {
        return dropdownVisible;
    }

    public void setDropdownVisible(boolean dropdownVisible) {
        this.dropdownVisible = dropdownVisible;
    }
}
