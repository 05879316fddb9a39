/*
 * Gson target for a server reply whose JSON keys, named in the @SerializedName annotations, fill
 * eleven String fields exposed through plain getters and setters. Keys absent from the JSON leave
 * their field null, and every value, status and errorCode included, stays a String, so callers
 * compare text rather than numbers.
 */
package com.TelleVan.TelleVanWithTroyBroussard.models;

import com.google.gson.annotations.SerializedName;

public class SuccessBean {

    /**
     * The annotation string, not the Java field name, must match the JSON key, so a field can be
     * renamed only if its annotation keeps the same key.
     */
    @SerializedName("filename")
    private String filename;

    @SerializedName("status")
    private String status;

    @SerializedName("message")
    private String message;

    /**
     * systemMsg and systemErrorCode come from their own keys and are filled independently of
     * message and errorCode.
     */
    @SerializedName("systemMsg")
    private String systemMsg ;

    @SerializedName("errorCode")
    private String errorCode ;

    @SerializedName("systemErrorCode")
    private String systemErrorCode;

    @SerializedName("title")
    private String title;

    @SerializedName("description")
    private String description ;

    @SerializedName("userPrivateKey")
    private String userPrivateKey;

    /**
     * The underscore in the field name follows the JSON key, and the getter and setter keep it
     * too.
     */
    @SerializedName("base_url")
    private String base_url ;

    @SerializedName("appId")
    private String appId;

    public String getFilename() {
        return filename;
    }

    public void setFilename(String filename) {
        this.filename = filename;
    }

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

    public String getUserPrivateKey() {
        return userPrivateKey;
    }

    public void setUserPrivateKey(String userPrivateKey) {
        this.userPrivateKey = userPrivateKey;
    }

    public String getBase_url() {
        return base_url;
    }

    public void setBase_url(String base_url) {
        this.base_url = base_url;
    }

    public String getAppId() {
        return appId;
    }

    public void setAppId(String appId) {
        this.appId = appId;
    }
}
