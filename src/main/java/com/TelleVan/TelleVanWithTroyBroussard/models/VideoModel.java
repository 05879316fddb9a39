/*
 * Mutable holder for one lesson's media: course, lesson and duration strings, a URL, and flags for
 * whether it is a video and whether it is loading. Implementing Serializable lets it be put in a
 * Bundle or Intent extra, which needs every field to stay serializable.
 */
package com.TelleVan.TelleVanWithTroyBroussard.models;

import java.io.Serializable;

public class VideoModel implements Serializable {
    String courseId, videoDuration, lessonId;
    String url;
    /**
     * Both flags start false until their setters run.
     */
    boolean isVideo, isLoading;

    public boolean isLoading() {
        return isLoading;
    }

    public void setLoading(boolean loading) {
        isLoading = loading;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getLessonId() {
        return lessonId;
    }

    public void setLessonId(String lessonId) {
        this.lessonId = lessonId;
    }

    public boolean isVideo() {
        return isVideo;
    }

    public void setVideo(boolean video) {
        isVideo = video;
    }

    public String getVideoDuration() {
        return videoDuration;
    }

    public void setVideoDuration(String videoDuration) {
        this.videoDuration = videoDuration;
    }

    public String getCourseId() {
        return courseId;
    }

    public void setCourseId(String courseId) {
        this.courseId = courseId;
    }
}
