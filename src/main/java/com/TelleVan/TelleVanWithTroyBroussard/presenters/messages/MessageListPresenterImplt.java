/*
 * Connects a MessageListView to the message-list interactor. Each request method shows progress
 * and passes this presenter as the listener. When a reply arrives, the matching onSuccess overload
 * or onError hides progress and forwards the result to the view's overload of the same type, so
 * the view learns which operation finished from the argument type.
 */
package com.TelleVan.TelleVanWithTroyBroussard.presenters.messages;

import com.TelleVan.TelleVanWithTroyBroussard.response.DeleteNotificationResponse;
import com.TelleVan.TelleVanWithTroyBroussard.response.mymessages.MarkImportantResponse;
import com.TelleVan.TelleVanWithTroyBroussard.response.mymessages.MarkReadResponse;
import com.TelleVan.TelleVanWithTroyBroussard.response.mymessages.NotificationListingResponse;

public class MessageListPresenterImplt implements MessageListPresenter, MessageListListner {
    MessageListView messageListView;
    MessageListInteractor messageListInteractor;

    public MessageListPresenterImplt(MessageListView messageListView) {
        this.messageListView = messageListView;
        // The interactor is created here and never replaced, so it lives as long as the presenter.
        messageListInteractor = new MessageListInteractorImplt();

    }


    @Override
    public void onSuccess(NotificationListingResponse notificationListingResponse) {
        // hideProgress comes first, so the view's result handler runs with progress already
        // hidden.
        messageListView.hideProgress();
        messageListView.onSuccess(notificationListingResponse);

    }

    @Override
    public void onSuccess(DeleteNotificationResponse audioListingResponse) {
        messageListView.hideProgress();
        messageListView.onSuccess(audioListingResponse);
    }

    @Override
    public void onSuccess(MarkImportantResponse videoListingResponse) {
        messageListView.hideProgress();
        messageListView.onSuccess(videoListingResponse);
    }

    @Override
    public void onSuccess(MarkReadResponse bookListingResponse) {
        messageListView.hideProgress();
        messageListView.onSuccess(bookListingResponse);
    }


    @Override
    public void onError(String message) {
        // Any of the four requests ends here on failure. Because progress is a single on/off
        // state, a failure of one request hides it even if another request is still running.
        messageListView.hideProgress();
        messageListView.onError(message);

    }

    @Override
    public void messages(String appclientsId, String userId, String userPrivate_key, String app_id, String page, String limit) {
        messageListView.showProgress();
        messageListInteractor.messages(appclientsId, userId, userPrivate_key, app_id, page, limit, this);
    }

    @Override
    public void deletemessages(String appclientsId, String userId, String userPrivate_key, String app_id, String notification_id) {
        messageListView.showProgress();
        messageListInteractor.deletemessages(appclientsId, userId, userPrivate_key, app_id, notification_id, this);
    }

    @Override
    public void markread(String appclientsId, String userId, String userPrivate_key, String app_id, String readUnRead, String push_notification_templates_id) {
        messageListView.showProgress();
        messageListInteractor.markread(appclientsId, userId, userPrivate_key, app_id, readUnRead, push_notification_templates_id, this);
    }

    @Override
    public void markasimpt(String appclientsId, String userId, String userPrivate_key, String app_id, String markAsImportant, String push_notification_templates_id) {
        messageListView.showProgress();
        // markasimpt forwards to the interactor's markimportant, keeping the argument order: flag
        // value, then notification id.
        messageListInteractor.markimportant(appclientsId, userId, userPrivate_key, app_id, markAsImportant, push_notification_templates_id, this);
    }
}
