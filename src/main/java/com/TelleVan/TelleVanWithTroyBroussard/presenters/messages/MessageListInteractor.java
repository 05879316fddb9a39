/*
 * Contract for the four message-list requests: fetch a page of notifications, delete one, set its
 * read flag, and set its important flag. Every method takes the same four session identifiers
 * first and reports through one shared listener.
 */
package com.TelleVan.TelleVanWithTroyBroussard.presenters.messages;

public interface MessageListInteractor {
    void messages(String appclientsId, String userId, String userPrivate_key, String app_id, String page, String limit, MessageListListner messageListListner);

    void deletemessages(String appclientsId, String userId, String userPrivate_key, String app_id, String notification_id, MessageListListner messageListListner);

    void markread(String appclientsId, String userId, String userPrivate_key, String app_id, String readstatus, String notification_id, MessageListListner messageListListner);

    void markimportant(String appclientsId, String userId, String userPrivate_key, String app_id, String impt_status, String notification_id, MessageListListner messageListListner);
}
