/*
 * Screen-side contract for the message list: progress toggling around each request, one onSuccess
 * overload per reply type, and a shared onError.
 */
package com.TelleVan.TelleVanWithTroyBroussard.presenters.messages;

import com.TelleVan.TelleVanWithTroyBroussard.response.DeleteNotificationResponse;
import com.TelleVan.TelleVanWithTroyBroussard.response.mymessages.MarkImportantResponse;
import com.TelleVan.TelleVanWithTroyBroussard.response.mymessages.MarkReadResponse;
import com.TelleVan.TelleVanWithTroyBroussard.response.mymessages.NotificationListingResponse;

public interface MessageListView {
    void showProgress();

    void hideProgress();

    /**
     * Each overload receives only its own reply type, so a listing reply never reaches the delete,
     * read or important handlers.
     */
    void onSuccess(NotificationListingResponse audioListingResponse);

    void onSuccess(DeleteNotificationResponse audioListingResponse);

    void onSuccess(MarkImportantResponse videoListingResponse);

    void onSuccess(MarkReadResponse bookListingResponse);


    void onError(String message);
}
