/*
 * Issues the four message-list requests over the shared REST client and routes each reply to a
 * MessageListListner. Every method builds a string map from the same four session fields plus its
 * own extras, queues the call asynchronously and returns at once. Success goes to the onSuccess
 * overload matching the response type, and both failure callbacks go to onError. No state is kept
 * between calls, so several requests can be in flight and replies may arrive in any order.
 */
package com.TelleVan.TelleVanWithTroyBroussard.presenters.messages;

import com.TelleVan.TelleVanWithTroyBroussard.response.DeleteNotificationResponse;
import com.TelleVan.TelleVanWithTroyBroussard.response.mymessages.MarkImportantResponse;
import com.TelleVan.TelleVanWithTroyBroussard.response.mymessages.MarkReadResponse;
import com.TelleVan.TelleVanWithTroyBroussard.response.mymessages.NotificationListingResponse;
import com.TelleVan.TelleVanWithTroyBroussard.webapi.APICallBack;
import com.TelleVan.TelleVanWithTroyBroussard.webapi.RestClient;

import java.util.HashMap;

import retrofit2.Call;

public class MessageListInteractorImplt implements MessageListInteractor {
    @Override
    public void messages(String appclientsId, String userId, String userPrivate_key, String app_id, String page, String limit, final MessageListListner messageListListner) {
        // The first four entries are common to all four requests. page and limit are forwarded as
        // raw strings with no range or number check, so any validation is left to the server.
        HashMap<String, String> hashMap = new HashMap<>();
        hashMap.put("appclientsId", appclientsId);
        hashMap.put("userId", userId);
        hashMap.put("userPrivateKey", userPrivate_key);
        hashMap.put("appId", app_id);
        hashMap.put("page", page);
        hashMap.put("limit", limit);
        // getBaseUrl() yields the object exposing the endpoint methods. enqueue runs the request
        // without blocking the caller and invokes the callback later.
        Call<NotificationListingResponse> loginCall = RestClient.getInstance().getBaseUrl().getNotificationListing(hashMap);
        loginCall.enqueue(new APICallBack<NotificationListingResponse>() {
            @Override
            protected void success(NotificationListingResponse body) {
                // body is statically typed NotificationListingResponse, so Java picks the matching
                // onSuccess overload at compile time; changing the Call type would change which
                // overload runs.
                messageListListner.onSuccess(body);
            }

            // Both failure hooks collapse into onError with only the message, so the listener
            // cannot distinguish them or tell which request failed.
            @Override
            protected void failure(String msg) {
                messageListListner.onError(msg);

            }

            @Override
            protected void onFailure(String msg) {
                messageListListner.onError(msg);

            }
        });


    }

    @Override
    public void deletemessages(String appclientsId, String userId, String userPrivate_key, String app_id, String notification_id, final MessageListListner messageListListner) {
        HashMap<String, String> hashMap = new HashMap<>();
        hashMap.put("appclientsId", appclientsId);
        hashMap.put("userId", userId);
        hashMap.put("userPrivateKey", userPrivate_key);
        hashMap.put("appId", app_id);
        // The notification id is sent under push_notification_templates_id, the same key markread
        // and markimportant use, so one id value identifies the message across all three
        // operations.
        hashMap.put("push_notification_templates_id", notification_id);
        Call<DeleteNotificationResponse> loginCall = RestClient.getInstance().getBaseUrl().deleteNotification(hashMap);
        loginCall.enqueue(new APICallBack<DeleteNotificationResponse>() {
            @Override
            protected void success(DeleteNotificationResponse body) {
                // Resolves to the DeleteNotificationResponse overload, letting the view tell a
                // delete reply from a listing reply.
                messageListListner.onSuccess(body);
            }

            @Override
            protected void failure(String msg) {
                messageListListner.onError(msg);

            }

            @Override
            protected void onFailure(String msg) {
                messageListListner.onError(msg);

            }
        });
    }

    @Override
    public void markread(String appclientsId, String userId, String userPrivate_key, String app_id, String readstatus, String notification_id, final MessageListListner messageListListner) {
        HashMap<String, String> hashMap = new HashMap<>();
        hashMap.put("appclientsId", appclientsId);
        hashMap.put("userId", userId);
        hashMap.put("userPrivateKey", userPrivate_key);
        hashMap.put("appId", app_id);
        // The read flag goes out as readUnRead, passed through unchanged; the interactor does not
        // interpret or validate its value.
        hashMap.put("readUnRead", readstatus);
        hashMap.put("push_notification_templates_id", notification_id);
        Call<MarkReadResponse> loginCall = RestClient.getInstance().getBaseUrl().markAsReadUnread(hashMap);
        loginCall.enqueue(new APICallBack<MarkReadResponse>() {
            @Override
            protected void success(MarkReadResponse body) {
                // Dispatches to the MarkReadResponse overload.
                messageListListner.onSuccess(body);
            }

            @Override
            protected void failure(String msg) {
                messageListListner.onError(msg);

            }

            @Override
            protected void onFailure(String msg) {
                messageListListner.onError(msg);

            }
        });

    }

    @Override
    public void markimportant(String appclientsId, String userId, String userPrivate_key, String app_id, String impt_status, String notification_id, final MessageListListner messageListListner) {
        HashMap<String, String> hashMap = new HashMap<>();
        hashMap.put("appclientsId", appclientsId);
        hashMap.put("userId", userId);
        hashMap.put("userPrivateKey", userPrivate_key);
        hashMap.put("appId", app_id);
        // The important flag is sent under markAsImportant, again forwarded as the caller's raw
        // string.
        hashMap.put("markAsImportant", impt_status);
        hashMap.put("push_notification_templates_id", notification_id);
        Call<MarkImportantResponse> loginCall = RestClient.getInstance().getBaseUrl().markImpUnimp(hashMap);
        loginCall.enqueue(new APICallBack<MarkImportantResponse>() {
            @Override
            protected void success(MarkImportantResponse body) {
                // Dispatches to the MarkImportantResponse overload.
                messageListListner.onSuccess(body);
            }

            @Override
            protected void failure(String msg) {
                messageListListner.onError(msg);

            }

            @Override
            protected void onFailure(String msg) {
                messageListListner.onError(msg);

            }
        });
    }

}
