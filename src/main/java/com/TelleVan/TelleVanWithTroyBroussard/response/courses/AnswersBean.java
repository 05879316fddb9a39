/*
 * Wraps the data list of Answers. QuestionsBean reuses the nested Answers type for the answers
 * inside each question.
 */
package com.TelleVan.TelleVanWithTroyBroussard.response.courses;

import com.TelleVan.TelleVanWithTroyBroussard.models.SuccessBean;

import java.util.ArrayList;

/**
 * Gson model for the answers to one question.
 */
public class AnswersBean extends SuccessBean {

    /**
     * Null when the reply has no data key, so check it before iterating.
     */
    private ArrayList<Answers> data;

    public ArrayList<Answers> getData() {
        return data;
    }

    /**
     * One answer: type "0" is text, "1" audio (then answer is the file's URL).
     */
    public static class Answers {
        private String id;
        private String user_id;
        private String user_name;
        private String user_profile;
        /**
         * Compared as a string, "0" or "1", not as a number.
         */
        private String type;
        private String answer;
        private String date;
        /**
         * Whether this audio answer is playing; not part of the reply.
         */
        private boolean audioPlaying;

        public String getId() {
            return id;
        }

        public String getUser_id() {
            return user_id;
        }

        public String getUser_name() {
            return user_name;
        }

        public String getUser_profile() {
            return user_profile;
        }

        public String getType() {
            return type;
        }

        public String getAnswer() {
            return answer;
        }

        public String getDate() {
            return date;
        }

        /**
         * This is false after parsing, and only setAudioPlaying changes it. A row therefore shows
         * whatever the caller last set.
         */
        public boolean isAudioPlaying() {
            return audioPlaying;
        }

        public void setAudioPlaying(boolean audioPlaying) {
            this.audioPlaying = audioPlaying;
        }
    }
}
