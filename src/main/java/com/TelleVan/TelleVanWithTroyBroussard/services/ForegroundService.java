/*
 * Keeps a media-style playback notification in step with the player. Each start intent carries
 * playWhenReady, title, description, an icon URL and the name of the screen to reopen;
 * onStartCommand copies these into fields, and displayNotification rebuilds the notification from
 * them. The notification's skip-backward, play/pause and skip-forward buttons fire broadcasts, and
 * dismissing it fires ACTION_REMOVE. It is posted under id 1 only after Glide finishes loading the
 * large icon, whether or not that load succeeds: while playing, the service becomes foreground,
 * and while paused it leaves foreground but keeps the notification. onDestroy removes the
 * notification.
 */
package com.TelleVan.TelleVanWithTroyBroussard.services;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Build;
import android.os.IBinder;

import androidx.core.app.NotificationCompat;
import androidx.core.content.ContextCompat;

import com.TelleVan.TelleVanWithTroyBroussard.R;
import com.TelleVan.TelleVanWithTroyBroussard.utils.Utility;
import com.TelleVan.TelleVanWithTroyBroussard.view.activity.ArticleDetailActivity;
import com.TelleVan.TelleVanWithTroyBroussard.view.activity.CourseLessonActivity;
import com.TelleVan.TelleVanWithTroyBroussard.view.activity.OfflineActivity;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.Target;

public class ForegroundService extends Service {

    /**
     * These fields are shared between onStartCommand and displayNotification; every start with an
     * intent overwrites them, so a rebuild reflects the latest intent.
     */
    private boolean playWhenReady = false;
    private String title = "", description = "", icon = "", name = "";

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // A null intent arrives when the system restarts this sticky service after killing it; the
        // method then returns without touching the fields or the notification.
        if (intent == null) return START_STICKY;
        playWhenReady = intent.getBooleanExtra("playWhenReady", false);
        title = intent.getStringExtra("title");
        description = intent.getStringExtra("description");
        icon = intent.getStringExtra("icon");
        name = intent.getStringExtra("name");
        displayNotification();
        return START_STICKY;
    }

    private void displayNotification() {

        Intent intent;
        NotificationManager notificationManager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
        String CHANNEL_ID = getString(R.string.app_name);

        // Notification channels exist only from API 26. The channel id, name and description are
        // all the app name, and the builder below passes the same string, so posts land in this
        // channel.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // These locals shadow the name and description fields, so the channel is labelled with
            // the app name while the field description still supplies the content text further
            // down.
            CharSequence name = getString(R.string.app_name);
            String description = getString(R.string.app_name);

            NotificationChannel notificationChannel = new NotificationChannel(CHANNEL_ID, name, NotificationManager.IMPORTANCE_HIGH);
            notificationChannel.setDescription(description);
            notificationChannel.enableLights(true);
            notificationChannel.setLightColor(getColor(R.color.colorPrimary));
            notificationChannel.enableVibration(true);
            notificationChannel.setVibrationPattern(new long[]{100, 200, 300, 400, 500, 400, 300, 200, 400});

            notificationManager.createNotificationChannel(notificationChannel);
        }
        int smallIcon;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            smallIcon = R.mipmap.ic_notification;
        } else {
            smallIcon = R.mipmap.ic_launcher;
        }

        // The play/pause icon shows pause while playing and play while paused. The three buttons
        // use request codes 0, 1 and 2 and distinct action strings, so their PendingIntents stay
        // separate.
        NotificationCompat.Action actionPlayPause = new NotificationCompat.Action(
                playWhenReady ? R.drawable.ic_pause_button : R.drawable.ic_play_btn,
                "",
                PendingIntent.getBroadcast(ForegroundService.this, 0 , new Intent("ACTION_PLAY_PAUSE"),PendingIntent.FLAG_UPDATE_CURRENT)
        );

        NotificationCompat.Action actionForward = new NotificationCompat.Action(
                R.drawable.ic_sec_forward,
                "",
                PendingIntent.getBroadcast(ForegroundService.this, 1 , new Intent("ACTION_SKIP_FORWARD"),PendingIntent.FLAG_UPDATE_CURRENT)
        );

        NotificationCompat.Action actionBackward = new NotificationCompat.Action(
                R.drawable.ic_sec_back,
                "",
                PendingIntent.getBroadcast(ForegroundService.this, 2, new Intent("ACTION_SKIP_BACKWARD"),PendingIntent.FLAG_UPDATE_CURRENT)
        );

        // name picks the screen a tap reopens, matched case-insensitively against the activity's
        // simple class name: "courselessonactivity" opens the lesson screen, and any unmatched
        // value opens OfflineActivity.
        if (name.equalsIgnoreCase(CourseLessonActivity.class.getSimpleName())) {
            intent = new Intent(ForegroundService.this, CourseLessonActivity.class);
        } else if (name.equalsIgnoreCase(ArticleDetailActivity.class.getSimpleName())) {
            intent = new Intent(ForegroundService.this, ArticleDetailActivity.class);
        } else {
            intent = new Intent(ForegroundService.this, OfflineActivity.class);
        }
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP
                | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        // The request code is the current time truncated to int, so each rebuild gets its own
        // content PendingIntent instead of updating an earlier one.
        PendingIntent pendingIntent = PendingIntent.getActivity(getApplicationContext(), (int) System.currentTimeMillis(), intent, PendingIntent.FLAG_UPDATE_CURRENT);
        // This shares request code 1 with the forward button, but its ACTION_REMOVE action makes
        // it a distinct PendingIntent.
        PendingIntent deletePending = PendingIntent.getBroadcast(ForegroundService.this, 1
                , new Intent("ACTION_REMOVE"), PendingIntent.FLAG_UPDATE_CURRENT);

        // setShowActionsInCompactView(0, 1, 2) indexes actions in the order they are added
        // (backward, play/pause, forward), so all three show in the collapsed view.
        // setOngoing(false) lets the user swipe the notification away once the service is no
        // longer foreground, which fires deletePending.
        final NotificationCompat.Builder mBuilder = new NotificationCompat.Builder(getApplicationContext(), getString(R.string.app_name))
                .setSmallIcon(smallIcon).setChannelId(CHANNEL_ID)
                .setCategory(Notification.CATEGORY_TRANSPORT)
                .setPriority(NotificationCompat.PRIORITY_MAX)
                .setVisibility(NotificationCompat.VISIBILITY_PUBLIC)
                .setContentIntent(pendingIntent)
                .setDeleteIntent(deletePending)
                .setOngoing(false)
                .setAutoCancel(false)
                .setOnlyAlertOnce(true)
                .setShowWhen(false)
                .setCustomHeadsUpContentView(null)
                .setStyle(new androidx.media.app.NotificationCompat.MediaStyle()
                        .setShowActionsInCompactView(0, 1, 2)
                        .setMediaSession(null))
                .setContentTitle(title)
                .setContentText(description)
                .addAction(actionBackward)
                .addAction(actionPlayPause)
                .addAction(actionForward)
                .setColorized(false)
                .setColor(ContextCompat.getColor(ForegroundService.this, R.color.audio_player_bg));

        // A non-blank icon is loaded as a 200x200 bitmap; otherwise the launcher icon is loaded,
        // and both branches end in the same build-and-post steps.
        if (!Utility.getInstance().isBlankString(icon)) {
            Glide.with(getApplicationContext())
                    .asBitmap()
                    .load(icon)
                    .apply(new RequestOptions().override(200, 200))
                    .listener(new RequestListener<Bitmap>() {
                        // On failure the notification is still posted, just without a large icon;
                        // returning false lets Glide go on to report the failure to its target.
                        @Override
                        public boolean onLoadFailed(GlideException e, Object model, Target<Bitmap> target, boolean isFirstResource) {
                            Notification notification = mBuilder.build();
                            // While playing, startForeground with id 1 keeps the service
                            // foreground. While paused, stopForeground(false) drops foreground
                            // status but leaves the notification, and notify(1) replaces it with
                            // the rebuilt one.
                            if (playWhenReady) startForeground(1, notification);
                            else {
                                stopForeground(false);
                                notificationManager.notify(1, notification);
                            }
                            return false;
                        }

                        @Override
                        public boolean onResourceReady(Bitmap resource, Object model, Target<Bitmap> target, DataSource dataSource, boolean isFirstResource) {
                            mBuilder.setLargeIcon(resource);
                            Notification notification = mBuilder.build();
                            if (playWhenReady) startForeground(1, notification);
                            else {
                                stopForeground(false);
                                notificationManager.notify(1, notification);
                            }
                            // Returning true tells Glide the listener has handled the bitmap, so
                            // the target is not given it.
                            return true;
                        }
                    })
                    .submit();
        } else {
            Glide.with(getApplicationContext())
                    .asBitmap()
                    .load(R.mipmap.ic_launcher)
                    .listener(new RequestListener<Bitmap>() {
                        @Override
                        public boolean onLoadFailed(GlideException e, Object model, Target<Bitmap> target, boolean isFirstResource) {
                            Notification notification = mBuilder.build();
                            if (playWhenReady) startForeground(1, notification);
                            else {
                                stopForeground(false);
                                notificationManager.notify(1, notification);
                            }
                            return false;
                        }

                        @Override
                        public boolean onResourceReady(Bitmap resource, Object model, Target<Bitmap> target, DataSource dataSource, boolean isFirstResource) {
                            mBuilder.setLargeIcon(resource);
                            Notification notification = mBuilder.build();
                            if (playWhenReady) startForeground(1, notification);
                            else {
                                stopForeground(false);
                                notificationManager.notify(1, notification);
                            }
                            return true;
                        }
                    })
                    .submit();
        }
    }

    @Override
    public IBinder onBind(Intent intent) {
        // Returning null means the service can only be started, not bound.
        return null;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // stopForeground(true) removes a notification posted while foreground, and cancel(1)
        // removes one posted by notify while paused.
        stopForeground(true);
        NotificationManager notificationManager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
        notificationManager.cancel(1);
    }
}
