/*
 * A plain mutable holder: the four ids are strings set one at a time, and duration is a long that
 * stays 0 until setDuration is called.
 */
package com.TelleVan.TelleVanWithTroyBroussard.response.offline;

/**
 * A lesson played or completed while offline, kept until it can be sent to the server.
 */
public class OfflineCompletedBean {

    /**
     * No field is checked, so any id left unset reads back as null.
     */
    private String userID;
    private String courseID;
    private String moduleID;
    private String lessonID;
    /**
     * A primitive, so unlike the ids it can never be null.
     */
    private long duration;

    public String getUserID() {
        return userID;
    }

    public void setUserID(String userID) {
        this.userID = userID;
    }

    public String getCourseID() {
        return courseID;
    }

    public void setCourseID(String courseID) {
        this.courseID = courseID;
    }

    public String getModuleID() {
        return moduleID;
    }

    public void setModuleID(String moduleID) {
        this.moduleID = moduleID;
    }

    public String getLessonID() {
        return lessonID;
    }

    public void setLessonID(String lessonID) {
        this.lessonID = lessonID;
    }

    public long getDuration() {
        return duration;
    }

    public void setDuration(long duration) {
        this.duration = duration;
    }
}
