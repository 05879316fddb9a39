/*
 * Gson maps the JSON reply of the video detail call onto this class. It holds top-level status and
 * message fields, error codes, a title and a description, plus a nested response object with audio
 * and video ids and durations. Every value, including durations and flags, is read as a String, so
 * callers must parse numbers themselves. A key missing from the JSON leaves its field null.
 */
package com.TelleVan.TelleVanWithTroyBroussard.response.courses;

import com.google.gson.annotations.SerializedName;

public class VideoViewDetail
{
    /**
     * status is kept as text; nothing here interprets it, so the caller decides which values mean
     * success.
     */
    @SerializedName("status")
    private String status;
    @SerializedName("message")
    private String message;
    /**
     * User-facing and system messages and error codes each come from their own JSON key and are
     * read independently.
     */
    @SerializedName("systemMsg")
    private String systemMsg;
    @SerializedName("errorCode")
    private String errorCode;
    @SerializedName("systemErrorCode")
    private String systemErrorCode;
    @SerializedName("title")
    private String title;
    @SerializedName("description")
    private String description;


    /**
     * This field is null when the reply has no response key, so callers must check it before
     * reading the nested fields.
     */
    @SerializedName("response")
    private Response response;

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

    public Response getResponse() {
        return response;
    }

    public void setResponse(Response response) {
        this.response = response;
    }

    /**
     * Non-static inner class, so creating one outside parsing needs an enclosing VideoViewDetail
     * instance, as in outer.new Response().
     */
    public class Response
    {
        /**
         * Audio and video each have their own media id and last-viewed duration, read
         * independently of each other.
         */
        @SerializedName("audio_media_id")
        private String audio_media_id;
        /**
         * Durations are Strings, so comparing them as text misorders values: "9" sorts after "10".
         * Parse them before comparing.
         */
        @SerializedName("audio_last_viewed_duration")
        private String audio_last_viewed_duration;
        @SerializedName("video_media_id")
        private String video_media_id;
        @SerializedName("video_last_viewed_duration")
        private String video_last_viewed_duration;
        /**
         * The complete flag is text rather than a boolean, so callers compare its string value.
         */
        @SerializedName("video_complete_flag")
        private String video_complete_flag;
        /**
         * new_duration sits beside the two last-viewed durations, and no rule here ties it to
         * either of them.
         */
        @SerializedName("new_duration")
        private String new_duration;


        public String getAudio_media_id() {
            return audio_media_id;
        }

        public void setAudio_media_id(String audio_media_id) {
            this.audio_media_id = audio_media_id;
        }

        public String getAudio_last_viewed_duration() {
            return audio_last_viewed_duration;
        }

        public void setAudio_last_viewed_duration(String audio_last_viewed_duration) {
            this.audio_last_viewed_duration = audio_last_viewed_duration;
        }

        public String getVideo_media_id() {
            return video_media_id;
        }

        public void setVideo_media_id(String video_media_id) {
            this.video_media_id = video_media_id;
        }

        public String getVideo_last_viewed_duration() {
            return video_last_viewed_duration;
        }

        public void setVideo_last_viewed_duration(String video_last_viewed_duration) {
            this.video_last_viewed_duration = video_last_viewed_duration;
        }

        public String getVideo_complete_flag() {
            return video_complete_flag;
        }

        public void setVideo_complete_flag(String video_complete_flag) {
            this.video_complete_flag = video_complete_flag;
        }

        public String getNew_duration() {
            return new_duration;
        }

        public void setNew_duration(String new_duration) {
            this.new_duration = new_duration;
        }
    }
}
