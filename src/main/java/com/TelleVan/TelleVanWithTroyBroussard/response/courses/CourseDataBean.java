/*
 * Gson fills a four-level tree: one CourseDetails, its topics (CourseTopics), each topic's
 * lectures (Lectures), and each lecture's video and audio files (Media). From CourseDetails down
 * every type is Serializable, so a course or any part of it can go into an Intent or Bundle. A
 * non-Serializable field added anywhere below would make that write fail. Almost every value is a
 * string, including ids, counts and flags, so numbers must be parsed and flags compared as text.
 */
package com.TelleVan.TelleVanWithTroyBroussard.response.courses;

import com.TelleVan.TelleVanWithTroyBroussard.models.SuccessBean;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * Gson model for a course with its topics and lectures.
 */
public class CourseDataBean extends SuccessBean {

    /**
     * Null when the reply has no courseDetails key.
     */
    private CourseDetails courseDetails;

    public CourseDetails getCourseDetails() {
        return courseDetails;
    }

    public static class CourseDetails implements Serializable {
        private String course_id;
        private String last_viewed_lession_id;
        private String name;
        private String author;
        private String website;
        private String resource_content;
        private String more_content;
        /**
         * Null when the key is absent. An empty JSON array gives an empty list.
         */
        private ArrayList<CourseTopics> topics;

        public String getCourse_id() {
            return course_id;
        }

        public String getLast_viewed_lession_id() {
            return last_viewed_lession_id;
        }

        public String getName() {
            return name;
        }

        public String getAuthor() {
            return author;
        }

        public String getWebsite() {
            return website;
        }

        public String getResource_content() {
            return resource_content;
        }

        public String getMore_content() {
            return more_content;
        }

        public ArrayList<CourseTopics> getTopics() {
            return topics;
        }

        public static class CourseTopics implements Serializable {
            private String topic_id;
            private String name;
            /**
             * The video and audio counts and the hours and minutes are all strings. Parse them
             * before adding them across topics.
             */
            private String totalVideos;
            private String totalAudios;
            private String videototalhours;
            private String videototalMinutes;
            private ArrayList<Lectures> lectures;

            public String getTopic_id() {
                return topic_id;
            }

            public String getName() {
                return name;
            }

            public String getTotalVideos() {
                return totalVideos;
            }

            public String getTotalAudios() {
                return totalAudios;
            }

            public String getVideototalhours() {
                return videototalhours;
            }

            public String getVideototalMinutes() {
                return videototalMinutes;
            }

            public ArrayList<Lectures> getLectures() {
                return lectures;
            }

            /**
             * One lesson: lesson_type 1 is a video/audio lesson, 2 a text article.
             */
            public static class Lectures implements Serializable {
                private String lecture_id;
                private String title;
                private String icon;
                /**
                 * A primitive int, so a missing key reads 0, which is neither 1 nor 2. Code that
                 * branches on the type needs a default case.
                 */
                private int lesson_type;
                /**
                 * Also an int, and reads 0 when absent.
                 */
                private int lesson_type_id;
                /**
                 * videoExistFlag, audioExistFlag and articleComplete are strings, so check them by
                 * text comparison rather than as booleans.
                 */
                private String videoExistFlag;
                private String audioExistFlag;
                private String articleComplete;
                private String articleBannerUrl;
                private String articleAudioUrl;
                private String articleVideoUrl;
                /**
                 * videoData and audioData are separate lists of the same Media type, so the same
                 * code can read either.
                 */
                private List<Media> videoData;
                private List<Media> audioData;

                public String getLecture_id() {
                    return lecture_id;
                }

                public String getTitle() {
                    return title;
                }

                public String getIcon() {
                    return icon;
                }

                public int getLesson_type() {
                    return lesson_type;
                }

                public int getLesson_type_id() {
                    return lesson_type_id;
                }

                public String getVideoExistFlag() {
                    return videoExistFlag;
                }

                public String getAudioExistFlag() {
                    return audioExistFlag;
                }

                public String getArticleComplete() {
                    return articleComplete;
                }

                public String getArticleBannerUrl() {
                    return articleBannerUrl;
                }

                public String getArticleAudioUrl() {
                    return articleAudioUrl;
                }

                public String getArticleVideoUrl() {
                    return articleVideoUrl;
                }

                public List<Media> getVideoData() {
                    return videoData;
                }

                public List<Media> getAudioData() {
                    return audioData;
                }

                public static class Media implements Serializable {
                    private String course_topics_lectures_media_id;
                    private String url;
                    private String downloadurl;
                    private String thumbnail;
                    private String duration;
                    /**
                     * duration and remain_duration are both strings. Parse them the same way
                     * before comparing them.
                     */
                    private String remain_duration;
                    /**
                     * Both completion keys exist on every Media, whether it came from videoData or
                     * audioData. Both are strings.
                     */
                    private String videoComeplete;
                    private String audioComeplete;

                    /**
                     * An id kept as a string, like every other id in this tree.
                     */
                    public String getCourse_topics_lectures_media_id() {
                        return course_topics_lectures_media_id;
                    }

                    public String getUrl() {
                        return url;
                    }

                    public String getDownloadurl() {
                        return downloadurl;
                    }

                    public String getThumbnail() {
                        return thumbnail;
                    }

                    public String getDuration() {
                        return duration;
                    }

                    public String getRemain_duration() {
                        return remain_duration;
                    }

                    public String getVideoComeplete() {
                        return videoComeplete;
                    }

                    public String getAudioComeplete() {
                        return audioComeplete;
                    }
                }
            }
        }
    }
}
