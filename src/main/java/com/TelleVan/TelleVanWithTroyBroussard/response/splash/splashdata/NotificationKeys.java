/*
 * Wraps a server reply that carries a notification instance id. The status, message and systemMsg
 * strings sit beside a nested NotificationKeysResponse under the response key. Each field also
 * carries @Expose, so it still binds when Gson is set to skip fields without that annotation.
 */
package com.TelleVan.TelleVanWithTroyBroussard.response.splash.splashdata;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class NotificationKeys {

    @SerializedName("status")
    @Expose
    private String status;

    @SerializedName("message")
    @Expose
    private String message;


    @SerializedName("systemMsg")
    @Expose
    private String systemMsg;

    /**
     * Null when the reply has no response object.
     */
    @SerializedName("response")
    @Expose
    private NotificationKeysResponse response;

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

    public NotificationKeysResponse getResponse() {
        return response;
    }

    public void setResponse(NotificationKeysResponse response) {
        this.response = response;
    }

}
