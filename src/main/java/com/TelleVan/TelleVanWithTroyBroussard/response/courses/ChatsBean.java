/*
 * Holds one chat row's data for a list: whether it is a question or an answer, its text or audio
 * source, and the playback state kept per row. There are only getters and setters and no logic, so
 * every field stays at its Java default (false, 0 or null) until set.
 */
package com.TelleVan.TelleVanWithTroyBroussard.response.courses;

/***************************************************
 Bean class for chat textview & listview
 ****************************************************/
public class ChatsBean {
    private boolean isQuestion;   //for Identifying question & answer type data

    private boolean isText;//for Identifying text message
    private String text;  //Chat Message
    /**
     * Time is stored as the given text; no format is applied or checked here.
     */
    private String time;

    private String profileImg;  //for Profile image
    private String profileID;
    /**
     * This is a flag only; profileImg and profileID are kept whatever its value.
     */
    private boolean hideProfilePic;

    /**
     * Audio source: audioPath holds a path string, while staticAudioFile is a separate int flagged
     * by isStaticAudio. The bean does not enforce which one is set, so a caller should check
     * isStaticAudio before choosing.
     */
    private String audioPath;
    private boolean isStaticAudio;
    private int staticAudioFile;

    /**
     * Per-row playback state: the playing flag and the last position start at false and 0 and
     * change only when a caller sets them.
     */
    private boolean isAudioPlaying;
    private int songLastPosition;
    /**
     * Typed as Object, so callers must cast it back to the type they stored. isObjectCreated is a
     * separate flag and is not derived from this field being non-null.
     */
    private Object mediaPlayerObject;
    private boolean isObjectCreated;

    public boolean isQuestion() {
        return isQuestion;
    }

    public void setQuestion(boolean question) {
        isQuestion = question;
    }

    public boolean isText() {
        return isText;
    }

    /**
     * Overloads setText(String): a boolean argument sets the isText flag, while a String sets the
     * message. So setText(true) and setText("true") change different fields.
     */
    public void setText(boolean text) {
        isText = text;
    }

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public String getProfileImg() {
        return profileImg;
    }

    public void setProfileImg(String profileImg) {
        this.profileImg = profileImg;
    }

    public String getProfileID() {
        return profileID;
    }

    public void setProfileID(String profileID) {
        this.profileID = profileID;
    }

    public boolean isHideProfilePic() {
        return hideProfilePic;
    }

    public void setHideProfilePic(boolean hideProfilePic) {
        this.hideProfilePic = hideProfilePic;
    }

    public String getAudioPath() {
        return audioPath;
    }

    public void setAudioPath(String audioPath) {
        this.audioPath = audioPath;
    }

    public boolean isStaticAudio() {
        return isStaticAudio;
    }

    public void setStaticAudio(boolean staticAudio) {
        isStaticAudio = staticAudio;
    }

    public int getStaticAudioFile() {
        return staticAudioFile;
    }

    public void setStaticAudioFile(int staticAudioFile) {
        this.staticAudioFile = staticAudioFile;
    }

    public boolean isAudioPlaying() {
        return isAudioPlaying;
    }

    public void setAudioPlaying(boolean audioPlaying) {
        isAudioPlaying = audioPlaying;
    }

    public int getSongLastPosition() {
        return songLastPosition;
    }

    public void setSongLastPosition(int songLastPosition) {
        this.songLastPosition = songLastPosition;
    }

    public boolean isObjectCreated() {
        return isObjectCreated;
    }

    public void setObjectCreated(boolean objectCreated) {
        isObjectCreated = objectCreated;
    }

    public Object getMediaPlayerObject() {
        return mediaPlayerObject;
    }

    public void setMediaPlayerObject(Object mediaPlayerObject) {
        this.mediaPlayerObject = mediaPlayerObject;
    }
}
