/*
 * Gson reads the inherited SuccessBean fields plus one data object holding the course's details
 * and its topics. Every number here, such as hours, minutes and counts, stays a String exactly as
 * sent, so code that does arithmetic must parse it first. Data and Topics are both Serializable,
 * so a Data instance can be serialized whole together with its topic list. Each topic's open state
 * is kept in that same object through setDropdownVisible, so it is lost when the reply is parsed
 * again.
 */
package com.TelleVan.TelleVanWithTroyBroussard.response.logindata;

import com.TelleVan.TelleVanWithTroyBroussard.models.SuccessBean;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * Gson model for a course overview with its topics.
 */
public class ModuleListBean extends SuccessBean {

    /**
     * Null when the reply has no data key, and then there is nothing to read.
     */
    private Data data;

    public Data getData() {
        return data;
    }

    public static class Data implements Serializable {
        private String course_category_id;
        private String name;
        private String description;
        /**
         * totalHours and totalMinutes are separate strings; nothing here combines them into one
         * duration.
         */
        private String totalHours;
        private String totalMinutes;
        private String topicCount;
        private String lessionCount;
        private String overview;
        private String image;
        /**
         * Null if the key is missing; the list keeps the order the reply sent.
         */
        private ArrayList<Topics> topics;

        public String getCourse_category_id() {
            return course_category_id;
        }

        public String getName() {
            return name;
        }

        public String getDescription() {
            return description;
        }

        public String getTotalHours() {
            return totalHours;
        }

        public String getTotalMinutes() {
            return totalMinutes;
        }

        public String getTopicCount() {
            return topicCount;
        }

        public String getLessionCount() {
            return lessionCount;
        }

        public String getOverview() {
            return overview;
        }

        public String getImage() {
            return image;
        }

        public ArrayList<Topics> getTopics() {
            return topics;
        }

        public static class Topics implements Serializable {
            private String course_topics_id;
            private String name;
            private String description;
            private String totalHours;
            private String totalLession;
            /**
             * viewedFlag and viewedDuration are stored as sent; nothing here converts or checks
             * them.
             */
            private String viewedFlag;
            private String topicsLecturesId;
            private String viewedDuration;
            /**
             * Whether the row's description is open; not part of the reply.
             */
            private boolean dropdownVisible;

            public String getCourse_topics_id() {
                return course_topics_id;
            }

            public String getName() {
                return name;
            }

            public String getDescription() {
                return description;
            }

            public String getTotalHours() {
                return totalHours;
            }

            public String getTotalLession() {
                return totalLession;
            }

            public String getViewedFlag() {
                return viewedFlag;
            }

            public String getTopicsLecturesId() {
                return topicsLecturesId;
            }

            public String getViewedDuration() {
                return viewedDuration;
            }

            public boolean isDropdownVisible() {
                return dropdownVisible;
            }

            public void setDropdownVisible(boolean dropdownVisible) {
                this.dropdownVisible = dropdownVisible;
            }
        }
    }
}
