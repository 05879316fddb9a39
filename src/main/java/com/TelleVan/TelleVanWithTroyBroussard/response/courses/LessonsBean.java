/*
 * Carries one lesson row for a course list: its module's id, title and stats repeated on each
 * lesson, its video, audio and article sources, and per-row download and playback flags. The class
 * only stores values. Nothing here checks that the flags agree with each other or with the URLs,
 * and every field starts at false, 0 or null.
 */
package com.TelleVan.TelleVanWithTroyBroussard.response.courses;

public class LessonsBean {
    /**
     * Module fields are held as separate Strings on each lesson, so changing one lesson's copy
     * does not change the others in the same module.
     */
    private String moduleID;
    private String moduleTitle;
    private String moduleStats;

    /**
     * lessonNumber is text while actualPosition is an int; neither is computed from the other.
     */
    private String lessonNumber;
    private String lessonID;
    /**
     * lessonType and lessonTypeId are separate ints with no link kept between them here.
     */
    private int lessonType;
    private int lessonTypeId;
    private String lessonTitle;
    private String lessonStats;

    private String icon;
    private boolean isDownloadable;

    private String videoID;
    private String VideoURL;
    /**
     * Kept apart from VideoURL; its getter and setter keep the same spelling, so search for it
     * under that name.
     */
    private String videoDowloadURL;
    /**
     * The exist flags are Strings, not booleans, so callers compare their text; audioExistFlag
     * below follows the same form.
     */
    private String videoExistFlag;
    private String videoThumbnail;

    private String audioID;
    private String audioURL;
    private String audioExistFlag;
    /**
     * audioDownloadUrl is kept apart from audioURL in the same way as the two video addresses.
     */
    private String audioDownloadUrl;

    /**
     * Three article media addresses share one declaration, and each still has its own getter and
     * setter.
     */
    private String articleBannerUrl,articleVideoUrl,articleAudioUrl;

    /**
     * downloadRefID is a long that starts at 0, so a caller cannot tell an unset reference from
     * one set to 0.
     */
    private long downloadRefID;
    /**
     * These flags are independent: isLessonDownloaded, isVideoDownloading and isVideoPlaying can
     * all be true at once unless callers prevent it.
     */
    private boolean isLessonDownloaded;
    /**
     * showHeader is set per row and is not derived from the module fields.
     */
    private boolean showHeader;
    private boolean isVideoPlaying;
    private boolean isVideoDownloading;
    private boolean isLessonCompleted;
    /**
     * actualPosition is set by callers and is not derived from lessonNumber or from list order.
     */
    private int actualPosition;

    public String getArticleBannerUrl() {
        return articleBannerUrl;
    }

    public void setArticleBannerUrl(String articleBannerUrl) {
        this.articleBannerUrl = articleBannerUrl;
    }

    public String getArticleVideoUrl() {
        return articleVideoUrl;
    }

    public void setArticleVideoUrl(String articleVideoUrl) {
        this.articleVideoUrl = articleVideoUrl;
    }

    public String getArticleAudioUrl() {
        return articleAudioUrl;
    }

    public void setArticleAudioUrl(String articleAudioUrl) {
        this.articleAudioUrl = articleAudioUrl;
    }

    public int getLessonType() {
        return lessonType;
    }

    public void setLessonType(int lessonType) {
        this.lessonType = lessonType;
    }

    public int getLessonTypeId() {
        return lessonTypeId;
    }

    public void setLessonTypeId(int lessonTypeId) {
        this.lessonTypeId = lessonTypeId;
    }

    public int getActualPosition() {
        return actualPosition;
    }

    public void setActualPosition(int actualPosition) {
        this.actualPosition = actualPosition;
    }

    public String getVideoDowloadURL() {
        return videoDowloadURL;
    }

    public void setVideoDowloadURL(String videoDowloadURL) {
        this.videoDowloadURL = videoDowloadURL;
    }

    public String getModuleID() {
        return moduleID;
    }

    public void setModuleID(String moduleID) {
        this.moduleID = moduleID;
    }

    public String getModuleTitle() {
        return moduleTitle;
    }

    public void setModuleTitle(String moduleTitle) {
        this.moduleTitle = moduleTitle;
    }

    public String getModuleStats() {
        return moduleStats;
    }

    public void setModuleStats(String moduleStats) {
        this.moduleStats = moduleStats;
    }

    public String getLessonNumber() {
        return lessonNumber;
    }

    public void setLessonNumber(String lessonNumber) {
        this.lessonNumber = lessonNumber;
    }

    public String getLessonID() {
        return lessonID;
    }

    public void setLessonID(String lessonID) {
        this.lessonID = lessonID;
    }

    public String getLessonTitle() {
        return lessonTitle;
    }

    public void setLessonTitle(String lessonTitle) {
        this.lessonTitle = lessonTitle;
    }

    public String getLessonStats() {
        return lessonStats;
    }

    public void setLessonStats(String lessonStats) {
        this.lessonStats = lessonStats;
    }

    public String getVideoExistFlag() {
        return videoExistFlag;
    }

    public void setVideoExistFlag(String videoExistFlag) {
        this.videoExistFlag = videoExistFlag;
    }

    public String getAudioExistFlag() {
        return audioExistFlag;
    }

    public void setAudioExistFlag(String audioExistFlag) {
        this.audioExistFlag = audioExistFlag;
    }

    public String getVideoID() {
        return videoID;
    }

    public void setVideoID(String videoID) {
        this.videoID = videoID;
    }

    public String getVideoURL() {
        return VideoURL;
    }

    /**
     * The field is assigned without "this." because the parameter videoURL differs in case from
     * the field VideoURL. Java names are case-sensitive, so the two names do not shadow each
     * other.
     */
    public void setVideoURL(String videoURL) {
        VideoURL = videoURL;
    }

    public String getAudioID() {
        return audioID;
    }

    public void setAudioID(String audioID) {
        this.audioID = audioID;
    }

    public String getAudioURL() {
        return audioURL;
    }

    public void setAudioURL(String audioURL) {
        this.audioURL = audioURL;
    }

    public long getDownloadRefID() {
        return downloadRefID;
    }

    public void setDownloadRefID(long downloadRefID) {
        this.downloadRefID = downloadRefID;
    }

    public boolean isLessonDownloaded() {
        return isLessonDownloaded;
    }

    public void setLessonDownloaded(boolean lessonDownloaded) {
        isLessonDownloaded = lessonDownloaded;
    }

    public boolean isShowHeader() {
        return showHeader;
    }

    public void setShowHeader(boolean showHeader) {
        this.showHeader = showHeader;
    }

    public boolean isVideoPlaying() {
        return isVideoPlaying;
    }

    public void setVideoPlaying(boolean videoPlaying) {
        isVideoPlaying = videoPlaying;
    }

    public boolean isVideoDownloading() {
        return isVideoDownloading;
    }

    public void setVideoDownloading(boolean videoDownloading) {
        isVideoDownloading = videoDownloading;
    }

    public boolean isLessonCompleted() {
        return isLessonCompleted;
    }

    public void setLessonCompleted(boolean lessonCompleted) {
        isLessonCompleted = lessonCompleted;
    }

    public String getIcon() {
        return icon;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public boolean isDownloadable() {
        return isDownloadable;
    }

    public void setDownloadable(boolean downloadable) {
        isDownloadable = downloadable;
    }

    public String getVideoThumbnail() {
        return videoThumbnail;
    }

    public void setVideoThumbnail(String videoThumbnail) {
        this.videoThumbnail = videoThumbnail;
    }

    public String getAudioDownloadUrl() {
        return audioDownloadUrl;
    }

    public void setAudioDownloadUrl(String audioDownloadUrl) {
        this.audioDownloadUrl = audioDownloadUrl;
    }
}
