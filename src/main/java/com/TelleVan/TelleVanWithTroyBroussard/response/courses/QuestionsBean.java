/*
 * Gson fills data with Questions, each holding its answers as AnswersBean.Answers, so an answer
 * row has one type wherever it appears. Two fields change after parsing: flag_read through its
 * setter, and dropdownVisible, which exists only for the list.
 */
package com.TelleVan.TelleVanWithTroyBroussard.response.courses;

import com.TelleVan.TelleVanWithTroyBroussard.models.SuccessBean;

import java.util.ArrayList;
import java.util.List;

/**
 * Gson model for the questions of a course, each with its answers.
 */
public class QuestionsBean extends SuccessBean {

    private ArrayList<Questions> data;

    public ArrayList<Questions> getData() {
        return data;
    }

    public static class Questions {
        private String course_questions_id;
        private String user_id;
        private String user_name;
        private String user_profile;
        private String question;
        private String date;
        private String admin_respond;
        private String flag_read;
        private List<AnswersBean.Answers> answers;
        /**
         * Whether the row's menu is open; not part of the reply.
         */
        private boolean dropdownVisible;

        public String getCourse_questions_id() {
            return course_questions_id;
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

        public String getQuestion() {
            return question;
        }

        public String getDate() {
            return date;
        }

        public String getAdmin_respond() {
            return admin_respond;
        }

        public String getFlag_read() {
            return flag_read;
        }

        /**
         * Lets the read state change in place, so a list can update one row without reloading the
         * questions.
         */
        public void setFlag_read(String flag_read) {
            this.flag_read = flag_read;
        }

        /**
         * Null when the question's JSON has no answers key. An empty array gives an empty list.
         */
        public List<AnswersBean.Answers> getAnswers() {
            return answers;
        }

        /**
         * This is false after parsing, and only setDropdownVisible changes it.
         */
        public boolean isDropdownVisible() {
            return dropdownVisible;
        }

        public void setDropdownVisible(boolean dropdownVisible) {
            this.dropdownVisible = dropdownVisible;
        }
    }
}
