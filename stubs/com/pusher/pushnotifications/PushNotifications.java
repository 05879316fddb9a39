// Stand-in for Pusher Beams' PushNotifications: keeps the instance and the device interests on the device and hands a received message to the listener of the visible activity.
package com.pusher.pushnotifications;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;

import com.google.firebase.messaging.RemoteMessage;

import java.lang.ref.WeakReference;
import java.util.HashSet;
import java.util.Set;

public class PushNotifications {

    private static Context sContext;
    private static WeakReference<Activity> sListenerActivity = new WeakReference<>(null);
    private static PushNotificationReceivedListener sListener;
    private static WeakReference<Activity> sVisibleActivity = new WeakReference<>(null);
    private static Application sWatchedApplication;

    private PushNotifications() {
    }

    public static void start(Context context, String instanceId) {
        sContext = context.getApplicationContext();
        // This stub only saves the instance id, whereas Pusher Beams' start also registers the
        // device with the Beams service.
        prefs().edit().putString("instanceId", instanceId).apply();
    }

    public static void addDeviceInterest(String interest) {
        Set<String> interests = new HashSet<>(prefs().getStringSet("interests", new HashSet<String>()));
        interests.add(interest);
        // This stub keeps the interest on the device only, whereas Beams also sends it to its
        // service.
        prefs().edit().putStringSet("interests", interests).apply();
    }

    /** listener gets the messages that arrive while activity is the one on screen. */
    public static void setOnMessageReceivedListenerForVisibleActivity(Activity activity, PushNotificationReceivedListener listener) {
        sListenerActivity = new WeakReference<>(activity);
        sListener = listener;
        sVisibleActivity = new WeakReference<>(activity);
        watch(activity.getApplication());
    }

    /** Where a received message arrives: it goes to the listener set for the activity now on screen, if any. */
    public static void handleMessage(RemoteMessage message) {
        Activity activity = sListenerActivity.get();
        if (sListener != null && activity != null && activity == sVisibleActivity.get()) {
            sListener.onMessageReceived(message);
        }
    }

    private static SharedPreferences prefs() {
        if (sContext == null) throw new IllegalStateException("PushNotifications.start must have been called before");
        return sContext.getSharedPreferences("com.pusher.pushnotifications", Context.MODE_PRIVATE);
    }

    /** Follows which activity is on screen. */
    private static void watch(Application application) {
        if (application == null || application == sWatchedApplication) return;
        sWatchedApplication = application;
        application.registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
            @Override
            public void onActivityResumed(Activity activity) {
                sVisibleActivity = new WeakReference<>(activity);
            }

            @Override
            public void onActivityPaused(Activity activity) {
                if (sVisibleActivity.get() == activity) sVisibleActivity = new WeakReference<>(null);
            }

            @Override
            public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
            }

            @Override
            public void onActivityStarted(Activity activity) {
            }

            @Override
            public void onActivityStopped(Activity activity) {
            }

            @Override
            public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
            }

            @Override
            public void onActivityDestroyed(Activity activity) {
            }
        });
    }
}
