/*
 * Carries a set of app-wide settings that Gson decodes, mapping each JSON key to a same-named
 * field through SerializedName. Every value is kept as a String, including ones whose keys read
 * like flags or counts. The class does no parsing or checking, so any conversion is left to the
 * code that reads these getters.
 */
package com.TelleVan.TelleVanWithTroyBroussard.response.splash.splashdata;

import com.google.gson.annotations.SerializedName;

public class AppGeneralSettings {

    @SerializedName("question_answer_visible")
    private String question_answer_visible;
    @SerializedName("allow_comments_to_question_answer")
    private String allow_comments_to_question_answer;
    /**
     * Held as text, so numeric use must parse it. It must also cope with null when the key is
     * absent, and with a NumberFormatException when the text is not a number.
     */
    @SerializedName("offline_mode_days")
    private String offline_mode_days;
    @SerializedName("ask_button")
    private String ask_button;
    @SerializedName("email_us_for_help")
    private String email_us_for_help;
    /**
     * Like offline_mode_days, this is a String with no range or format check here.
     */
    @SerializedName("course_topic_limit")
    private String course_topic_limit;

    public String getQuestion_answer_visible() {
        return question_answer_visible;
    }

    public void setQuestion_answer_visible(String question_answer_visible) {
        this.question_answer_visible = question_answer_visible;
    }

    public String getAllow_comments_to_question_answer() {
        return allow_comments_to_question_answer;
    }

    public void setAllow_comments_to_question_answer(String allow_comments_to_question_answer) {
        this.allow_comments_to_question_answer = allow_comments_to_question_answer;
    }

    public String getOffline_mode_days() {
        return offline_mode_days;
    }

    public void setOffline_mode_days(String offline_mode_days) {
        this.offline_mode_days = offline_mode_days;
    }

    public String getAsk_button() {
        return ask_button;
    }

    public void setAsk_button(String ask_button) {
        this.ask_button = ask_button;
    }

    public String getEmail_us_for_help() {
        return email_us_for_help;
    }

    public void setEmail_us_for_help(String email_us_for_help) {
        this.email_us_for_help = email_us_for_help;
    }

    public String getCourse_topic_limit() {
        return course_topic_limit;
    }

    public void setCourse_topic_limit(String course_topic_limit) {
        this.course_topic_limit = course_topic_limit;
    }
}
