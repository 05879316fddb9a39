/*
 * Result callback for the message-list interactor. onSuccess is overloaded once per response type,
 * so a single listener can receive replies from all four requests. Errors from any of them share
 * one onError.
 */
package com.TelleVan.TelleVanWithTroyBroussard.presenters.messages;

import com.TelleVan.TelleVanWithTroyBroussard.response.DeleteNotificationResponse;
import com.TelleVan.TelleVanWithTroyBroussard.response.mymessages.MarkImportantResponse;
import com.TelleVan.TelleVanWithTroyBroussard.response.mymessages.MarkReadResponse;
import com.TelleVan.TelleVanWithTroyBroussard.response.mymessages.NotificationListingResponse;

public interface MessageListListner {

    void onSuccess(NotificationListingResponse notificationListingResponse);

    void onSuccess(DeleteNotificationResponse deleteNotificationResponse);

    void onSuccess(MarkImportantResponse markImportantResponse);

    void onSuccess(MarkReadResponse markReadResponse);


    /**
     * The message alone does not say which of the four requests failed.
     */
    void onError(String message);
}
