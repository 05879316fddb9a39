/*
 * Gson builds one instance per element of a message list, mapping push_notification_templates_id
 * through the annotation and every other key by its field name. The message's title and body come
 * from the nested Template object.
 */
package com.TelleVan.TelleVanWithTroyBroussard.response.mymessages;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * One message of the user's inbox; isRead and isImportant are 0 or 1.
 */
public class MessageData implements Serializable {

    @SerializedName("push_notification_templates_id")
    private String pushNotificationTemplatesId;
    /**
     * Integer, not int, so a missing key gives null rather than 0; compare with equals, or unbox
     * only after a null check.
     */
    private Integer isRead;
    private Integer isImportant;
    private String createdAt;
    private Template pushNotificationTemplate;

    public String getPushNotificationTemplatesId() {
        return pushNotificationTemplatesId;
    }

    public Integer getIsRead() {
        return isRead;
    }

    public Integer getIsImportant() {
        return isImportant;
    }

    public String getCreatedAt() {
        return createdAt;
    }

    public Template getPushNotificationTemplate() {
        return pushNotificationTemplate;
    }

    public static class Template implements Serializable {
        private String title;
        private String description;

        public String getTitle() {
            return title;
        }

        public String getDescription() {
            return description;
        }
    }
}
