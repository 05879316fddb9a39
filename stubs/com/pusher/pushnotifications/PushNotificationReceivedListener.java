// Stand-in for Pusher Beams' PushNotificationReceivedListener.
package com.pusher.pushnotifications;

import com.google.firebase.messaging.RemoteMessage;

public interface PushNotificationReceivedListener {
    void onMessageReceived(RemoteMessage remoteMessage);
}
