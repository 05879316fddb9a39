/*
 * Holds the single notification_instance_id string from the response object. The Java field uses
 * camel case, while @SerializedName keeps the underscore key.
 */
package com.TelleVan.TelleVanWithTroyBroussard.response.splash.splashdata;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class NotificationKeysResponse {
    @SerializedName("notification_instance_id")
    @Expose
    private String notificationInstanceId;

    public String getNotificationInstanceId() {
        return notificationInstanceId;
    }

    public void setNotificationInstanceId(String notificationInstanceId) {
        this.notificationInstanceId = notificationInstanceId;
    }
}
