/*
 * Holds one decoded reply whose JSON keys are bound to fields through Gson's SerializedName
 * annotations: four plain string fields plus two separate string-to-string maps. Any key missing
 * from the JSON leaves its field null, so callers should check the maps before reading from them.
 */
package com.TelleVan.TelleVanWithTroyBroussard.response.splash.labelsplash;

import com.google.gson.annotations.SerializedName;

import java.util.HashMap;

public class LabelsResponse {
    @SerializedName("status")
    private String status;
    @SerializedName("message")
    private String message;
    @SerializedName("systemMsg")
    private String systemMsg;
    @SerializedName("errorCode")
    private String errorCode;
    @SerializedName("responseSystem")
    private HashMap<String, String> responseSystem;

    @SerializedName("responseCustom")
    private HashMap<String, String> responseCustom;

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

    /**
     * Returns the stored map itself rather than a copy, so a caller that edits it changes this
     * object's data. The same holds for getResponseCustom.
     */
    public HashMap<String, String> getResponseSystem() {
        return responseSystem;
    }

    public void setResponseSystem(HashMap<String, String> responseSystem) {
        this.responseSystem = responseSystem;
    }

    public HashMap<String, String> getResponseCustom() {
        return responseCustom;
    }

    public void setResponseCustom(HashMap<String, String> responseCustom) {
        this.responseCustom = responseCustom;
    }

}
