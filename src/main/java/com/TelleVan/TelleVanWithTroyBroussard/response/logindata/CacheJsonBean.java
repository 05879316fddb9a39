/*
 * Models a cached JSON reply as a Gson bean: status and error fields on the outer object, plus a
 * nested Response that groups course, lesson, topic, favourite, about, legal and profile data.
 * Gson fills fields by their @SerializedName keys. None carry @Expose, so a Gson built to exclude
 * unannotated fields would skip all of them. Both the outer class and Response implement
 * Serializable, so the tree can be written with Java serialization, provided every element type in
 * the lists and map is itself Serializable.
 */
package com.TelleVan.TelleVanWithTroyBroussard.response.logindata;

import com.TelleVan.TelleVanWithTroyBroussard.response.courses.CourseDataBean;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;

public class CacheJsonBean implements Serializable {

    /**
     * Status is a String here, so a numeric JSON status such as 200 arrives as "200" and must be
     * compared as text.
     */
    @SerializedName("status")
    private String status;
    @SerializedName("message")
    private String message;
    @SerializedName("systemMsg")
    private String systemMsg;
    @SerializedName("errorCode")
    private String errorCode;
    /**
     * Left null when the reply has no "response" key, so callers must check before reading any of
     * its lists.
     */
    @SerializedName("response")
    private Response response;
    @SerializedName("systemErrorCode")
    private String systemErrorCode;
    @SerializedName("title")
    private String title;
    @SerializedName("description")
    private String description;


    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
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

    public String getErrorCode() {
        return errorCode;
    }

    public void setErrorCode(String errorCode) {
        this.errorCode = errorCode;
    }

    public Response getResponse() {
        return response;
    }

    public void setResponse(Response response) {
        this.response = response;
    }

    public String getSystemErrorCode() {
        return systemErrorCode;
    }

    public void setSystemErrorCode(String systemErrorCode) {
        this.systemErrorCode = systemErrorCode;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    /**
     * This is a non-static inner class, so each instance keeps a hidden reference to its
     * CacheJsonBean. Java serialization of a Response therefore also writes that outer bean, which
     * works because it is Serializable too.
     */
    public class Response implements Serializable {

        @SerializedName("responseCourse")
        private ArrayList<ModuleListBean.Data> responseCourse;
        @SerializedName("responseLesson")
        private ArrayList<CourseDataBean.CourseDetails> responseLesson;
        /**
         * Gson builds a HashMap from the JSON object, one entry per key, and parses each value as
         * a CourseDetails. Gson rejects duplicate keys in that object with an exception.
         */
        @SerializedName("responseTopics")
        private HashMap<String, CourseDataBean.CourseDetails> responseTopics;
        @SerializedName("responseFav")
        private ArrayList<HomeListBean.HomeList> responseFav;
        /**
         * About and legal share the WebViewBean.Response element type, so the same handling code
         * can accept either list.
         */
        @SerializedName("responseAbout")
        private ArrayList<WebViewBean.Response> responseAbout;
        @SerializedName("responseLegal")
        private ArrayList<WebViewBean.Response> responseLegal;
        @SerializedName("responseProfile")
        private ArrayList<ProfileBean.Response> responseProfile;

        public ArrayList<ModuleListBean.Data> getResponseCourse() {
            return responseCourse;
        }

        public void setResponseCourse(ArrayList<ModuleListBean.Data> responseCourse) {
            this.responseCourse = responseCourse;
        }

        public ArrayList<ProfileBean.Response> getResponseProfile() {
            return responseProfile;
        }

        public void setResponseProfile(ArrayList<ProfileBean.Response> responseProfile) {
            this.responseProfile = responseProfile;
        }

        public ArrayList<WebViewBean.Response> getResponseLegal() {
            return responseLegal;
        }

        public void setResponseLegal(ArrayList<WebViewBean.Response> responseLegal) {
            this.responseLegal = responseLegal;
        }

        public ArrayList<WebViewBean.Response> getResponseAbout() {
            return responseAbout;
        }

        public void setResponseAbout(ArrayList<WebViewBean.Response> responseAbout) {
            this.responseAbout = responseAbout;
        }

        public ArrayList<HomeListBean.HomeList> getResponseFav() {
            return responseFav;
        }

        public void setResponseFav(ArrayList<HomeListBean.HomeList> responseFav) {
            this.responseFav = responseFav;
        }

        public ArrayList<CourseDataBean.CourseDetails> getResponseLesson() {
            return responseLesson;
        }

        public void setResponseLesson(ArrayList<CourseDataBean.CourseDetails> responseLesson) {
            this.responseLesson = responseLesson;
        }

        public HashMap<String, CourseDataBean.CourseDetails> getResponseTopics() {
            return responseTopics;
        }

        public void setResponseTopics(HashMap<String, CourseDataBean.CourseDetails> responseTopics) {
            this.responseTopics = responseTopics;
        }
    }
}
