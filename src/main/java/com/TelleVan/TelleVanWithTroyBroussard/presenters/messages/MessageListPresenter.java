/*
 * Requests a screen can start on its message list: load a page, delete a notification, and set
 * read or important status. The last two take the raw flag value and the notification templates id
 * that are sent to the server.
 */
package com.TelleVan.TelleVanWithTroyBroussard.presenters.messages;

public interface MessageListPresenter {

    void messages(String appclientsId, String userId, String userPrivate_key, String app_id, String page, String limit);

    void deletemessages(String appclientsId, String userId, String userPrivate_key, String app_id, String notification_id);

    void markread(String appclientsId, String userId, String userPrivate_key, String app_id, String readUnRead, String push_notification_templates_id);

    void markasimpt(String appclientsId, String userId, String userPrivate_key, String app_id, String markAsImportant, String push_notification_templates_id);
}
