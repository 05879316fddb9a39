package com.TelleVan.TelleVanWithTroyBroussard.view.activity;
import android.app.NotificationManager;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ActivityInfo;
import android.graphics.Bitmap;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.os.Handler;
import android.support.v4.media.session.MediaSessionCompat;
import android.support.v4.media.session.PlaybackStateCompat;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import butterknife.BindView;
import com.TelleVan.TelleVanWithTroyBroussard.R;
import com.TelleVan.TelleVanWithTroyBroussard.presenters.aboutus.AboutUsView;
import com.TelleVan.TelleVanWithTroyBroussard.presenters.legal.LegalView;
import com.TelleVan.TelleVanWithTroyBroussard.services.ForegroundService;
import com.TelleVan.TelleVanWithTroyBroussard.utils.Constant;
import com.TelleVan.TelleVanWithTroyBroussard.utils.Utility;
import com.android.billingclient.api.PurchasesUpdatedListener;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.Target;
import com.google.android.exoplayer2.DefaultLoadControl;
import com.google.android.exoplayer2.DefaultRenderersFactory;
import com.google.android.exoplayer2.ExoPlaybackException;
import com.google.android.exoplayer2.ExoPlayerFactory;
import com.google.android.exoplayer2.PlaybackParameters;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.SimpleExoPlayer;
import com.google.android.exoplayer2.Timeline;
import com.google.android.exoplayer2.source.ExtractorMediaSource;
import com.google.android.exoplayer2.source.MediaSource;
import com.google.android.exoplayer2.source.TrackGroupArray;
import com.google.android.exoplayer2.source.hls.HlsMediaSource;
import com.google.android.exoplayer2.trackselection.DefaultTrackSelector;
import com.google.android.exoplayer2.trackselection.TrackSelectionArray;
import com.google.android.exoplayer2.ui.PlayerView;
import com.google.android.exoplayer2.upstream.DefaultDataSourceFactory;
import com.google.android.exoplayer2.util.Util;
import com.pixplicity.easyprefs.library.Prefs;
import java.util.concurrent.TimeUnit;

public class ArticleDetailActivity extends AppCompatActivity implements PurchasesUpdatedListener, View.OnTouchListener, LegalView, AboutUsView {
    @BindView(R.id.iv_play_pause)
    ImageView iv_play_pause;
    @BindView(R.id.rl_video_player)
    RelativeLayout rl_video_player;
    @BindView(R.id.video_view_exo)
    PlayerView exoPlayerView;
    @BindView(R.id.rl_audio_player)
    View rl_audio_player;
    @BindView(R.id.audio_time_remaining)
    TextView audio_time_remaining;
    @BindView(R.id.time_remaining)
    TextView time_remaining;
    @BindView(R.id.app_video_loading)
    RelativeLayout app_video_loading;
    @BindView(R.id.app_video_fullscreen)
    ImageView app_video_fullscreen;

    String description = "", title = "", videoURL = "", icon = "";
    private float currentPlaybackSpeed = 1f;
    /**
     * This is true for the first playback. It becomes false once the video player has been
     * released.
     */
    private boolean setPlayWhenReady = true;
    private int currentWindow = 0;
    private long playbackPosition = 0;
    private boolean isPortrait = true;
    Handler handler;
    private SimpleExoPlayer exoPlayer, audioPlayer;
    private Runnable run;
    private MediaSessionCompat mediaSessionCompat;
    /**
     * While this is empty, there is no video to restore in onResume.
     */
    private String oldVideoURL = "";
    private boolean calledHelpActivity = false;
    private NetworkChangeReceiver networkChangeReceiver = new NetworkChangeReceiver();
    private double startTime = 0;
    private double finalTime = 0;

    private void playPauseAudio() {
        if (audioPlayer != null && audioPlayer.getPlayWhenReady()) {
            audioPlayer.setPlayWhenReady(false);
            iv_play_pause.setImageResource(R.drawable.play_button_white);
            handler.removeCallbacks(run);
            // DISABLE_SECURITY is true exactly while audio is set to play here. The pause path
            // clears it again.
            Constant.getInstance().DISABLE_SECURITY = false;
        } else if (audioPlayer != null && !audioPlayer.getPlayWhenReady()) {
            audioPlayer.setPlayWhenReady(true);
            // The chosen speed is applied again each time audio resumes.
            setAudioPlaybackSpeed(currentPlaybackSpeed);
            iv_play_pause.setImageResource(R.drawable.pause_white);
            initializeProgressBar();
            setMediaDurations();
            Constant.getInstance().DISABLE_SECURITY = true;
        }
        // The media session state and the foreground notification are refreshed after every
        // toggle. If the player is null, nothing happens.
        showAudioPlayerNotification();
    }

    public void pauseAudio() {
        audioPlayer.setPlayWhenReady(false);
        iv_play_pause.setImageResource(R.drawable.play_button_white);
        handler.removeCallbacks(run);
        Constant.getInstance().DISABLE_SECURITY = false;
        showAudioPlayerNotification();

    }

    public void setMediaDurations() {
        finalTime = audioPlayer.getDuration();
        startTime = audioPlayer.getCurrentPosition();

        // Audio of an hour or more uses hh:mm:ss for both labels, and shorter audio uses mm:ss for
        // both, so the two fields always match. For example, 3725000 ms shows "01:02:05", and
        // 125000 ms shows "02:05".
        if (TimeUnit.MILLISECONDS.toHours((long) finalTime) >= 1) {
            String hms = String.format("%02d:%02d:%02d", TimeUnit.MILLISECONDS.toHours((long) finalTime), TimeUnit.MILLISECONDS.toMinutes((long) finalTime) - TimeUnit.HOURS.toMinutes(TimeUnit.MILLISECONDS.toHours((long) finalTime)),
                    TimeUnit.MILLISECONDS.toSeconds((long) finalTime) - TimeUnit.MINUTES.toSeconds(TimeUnit.MILLISECONDS.toMinutes((long) finalTime)));
            endTimeField.setText(hms);

            String hms2 = String.format("%02d:%02d:%02d", TimeUnit.MILLISECONDS.toHours((long) startTime), TimeUnit.MILLISECONDS.toMinutes((long) startTime) - TimeUnit.HOURS.toMinutes(TimeUnit.MILLISECONDS.toHours((long) startTime)),
                    TimeUnit.MILLISECONDS.toSeconds((long) startTime) - TimeUnit.MINUTES.toSeconds(TimeUnit.MILLISECONDS.toMinutes((long) startTime)));
            startTimeField.setText(hms2);
        } else {
            String hms = String.format("%02d:%02d", TimeUnit.MILLISECONDS.toMinutes((long) finalTime), TimeUnit.MILLISECONDS.toSeconds((long) finalTime) - TimeUnit.MINUTES.toSeconds(TimeUnit.MILLISECONDS.toMinutes((long) finalTime)));
            endTimeField.setText(hms);

            String hms2 = String.format("%02d:%02d", TimeUnit.MILLISECONDS.toMinutes((long) startTime), TimeUnit.MILLISECONDS.toSeconds((long) startTime) - TimeUnit.MINUTES.toSeconds(TimeUnit.MILLISECONDS.toMinutes((long) startTime)));
            startTimeField.setText(hms2);
        }

        // This goes to myHandler, not handler, so pausing does not remove it.
        myHandler.postDelayed(UpdateSongTime, 100);
    }

    /**
     * This is static, so it is shared by every instance of this activity.
     */
    private static int mediaFileLengthInMilliseconds;

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        if (v.getId() == R.id.seek_progress) {
            try {
                // Seeking only happens while audio is set to play. A null player throws here and
                // is swallowed by the empty catch.
                if (audioPlayer.getPlayWhenReady()) {
                    SeekBar sb = (SeekBar) v;
                    mediaFileLengthInMilliseconds = (int) audioPlayer.getDuration();
                    // The percent is applied to a hundredth of the duration, using integer
                    // division. For example, 245678 ms gives 2456 per step, so progress 50 seeks
                    // to 122800 ms. Up to 99 ms per percent is dropped.
                    int playPositionInMillisecconds = (mediaFileLengthInMilliseconds / 100) * sb.getProgress();
                    audioPlayer.seekTo(playPositionInMillisecconds);
                }
            } catch (Exception e) {
            }
        }
        // Returning false lets the SeekBar still handle the touch itself, so its thumb keeps
        // moving.
        return false;
    }

    @BindView(R.id.seek_progress)
    SeekBar progressBar;
    @BindView(R.id.startTimeField)
    TextView startTimeField;
    @BindView(R.id.endTimeField)
    TextView endTimeField;
    private Handler myHandler = new Handler();

    private void initializeProgressBar() {
        run = new Runnable() {
            @Override
            public void run() {
                if (audioPlayer != null) {
                    // Position over duration, scaled to 0–100. For example, 61000 of 244000 ms
                    // gives 25.
                    progressBar.setProgress((int) (((float) audioPlayer.getCurrentPosition() / (int) audioPlayer.getDuration()) * 100));
                    // The remaining time is split into whole hours, minutes within the hour, and
                    // seconds within the minute. For example, 3725000 ms left gives 1, 2 and 5,
                    // shown as "1 hr, 2 min". 125000 ms gives "2 min, 5 sec".
                    String hour = String.valueOf(TimeUnit.MILLISECONDS.toHours((long) (audioPlayer.getDuration() - audioPlayer.getCurrentPosition())));
                    String min = String.valueOf(TimeUnit.MILLISECONDS.toMinutes((long) (audioPlayer.getDuration() - audioPlayer.getCurrentPosition())) - TimeUnit.HOURS.toMinutes(TimeUnit.MILLISECONDS.toHours((long) (audioPlayer.getDuration() - audioPlayer.getCurrentPosition()))));
                    String sec = String.valueOf(TimeUnit.MILLISECONDS.toSeconds((long) (audioPlayer.getDuration() - audioPlayer.getCurrentPosition())) - TimeUnit.MILLISECONDS.toMinutes((long) (audioPlayer.getDuration() - audioPlayer.getCurrentPosition())) * 60);

                    if (!hour.equalsIgnoreCase("0")) {
                        audio_time_remaining.setText(hour + " hr, " + min + " min " + Utility.getInstance().getSystemLabel(getString(R.string.remaining)));
                    } else if (!min.equalsIgnoreCase("0")) {
                        audio_time_remaining.setText(min + " min, " + sec + " sec " + Utility.getInstance().getSystemLabel(getString(R.string.remaining)));
                    } else {
                        audio_time_remaining.setText(sec + " sec " + Utility.getInstance().getSystemLabel(getString(R.string.remaining)));
                    }

                }
                // The Runnable reposts itself every second until it is removed from handler.
                handler.postDelayed(run, 1000);
            }
        };
        handler.postDelayed(run, 1000);
    }

    public void setAudioPlaybackSpeed(float speed) {
        if (audioPlayer != null) {
            // Only the speed changes; the current pitch is kept.
            audioPlayer.setPlaybackParameters(new PlaybackParameters(speed, audioPlayer.getPlaybackParameters().pitch));
        }
    }

    private void releaseAudioPlayer() {
        if (audioPlayer != null) {
            // The player is released but the field is not cleared, so the null checks elsewhere
            // still pass afterward.
            audioPlayer.stop();
            audioPlayer.release();

            iv_play_pause.setImageResource(R.drawable.play_button_white);
            hideAudioPlayerNotification();
        }
    }

    private void showAudioPlayerNotification() {
        if (audioPlayer != null) {
            // The position is always 0 and the speed always 1. Only play/pause is offered as an
            // action.
            PlaybackStateCompat playbackStateCompat = new PlaybackStateCompat.Builder()
                    .setActions(PlaybackStateCompat.ACTION_PLAY_PAUSE)
                    .setState(audioPlayer.getPlayWhenReady() ?
                            PlaybackStateCompat.STATE_PLAYING : PlaybackStateCompat.STATE_STOPPED
                            , 0L, 1f, 0)
                    .build();
            mediaSessionCompat.setPlaybackState(playbackStateCompat);

            Intent intent = new Intent(ArticleDetailActivity.this, ForegroundService.class);
            intent.putExtra("playWhenReady", audioPlayer.getPlayWhenReady());
            intent.putExtra("title", title);
            intent.putExtra("description", description);
            intent.putExtra("name", ArticleDetailActivity.class.getSimpleName());

            if (!Utility.getInstance().isBlankString(icon)) {
                // The service is started whether or not the 200x200 icon loads. The icon URL is
                // added as an extra only after a successful load; the bitmap itself is not passed.
                Glide.with(getApplicationContext())
                        .asBitmap()
                        .load(icon)
                        .apply(new RequestOptions().override(200, 200))
                        .listener(new RequestListener<Bitmap>() {
                            @Override
                            public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Bitmap> target, boolean isFirstResource) {
                                startService(intent);
                                return false;
                            }

                            @Override
                            public boolean onResourceReady(Bitmap resource, Object model, Target<Bitmap> target, DataSource dataSource, boolean isFirstResource) {
                                intent.putExtra("icon", icon);
                                startService(intent);
                                // Returning true stops Glide from also delivering the bitmap to
                                // the submit target.
                                return true;
                            }
                        }).submit();
            } else {
                startService(intent);
            }
        }
    }

    private void hideAudioPlayerNotification() {
        ((NotificationManager) getSystemService(NOTIFICATION_SERVICE)).cancelAll();
        stopService(new Intent(ArticleDetailActivity.this, ForegroundService.class));
    }

    private void playVideo(String videoURL, long playbackPosition) {
        exoPlayer = ExoPlayerFactory.newSimpleInstance(ArticleDetailActivity.this, new DefaultRenderersFactory(ArticleDetailActivity.this), new DefaultTrackSelector(), new DefaultLoadControl());
        exoPlayerView.setPlayer(exoPlayer);
        exoPlayer.addListener(new Player.EventListener() {
            @Override
            public void onTimelineChanged(Timeline timeline, @Nullable Object manifest, int reason) {

            }

            @Override
            public void onTracksChanged(TrackGroupArray trackGroups, TrackSelectionArray trackSelections) {

            }

            @Override
            public void onLoadingChanged(boolean isLoading) {

            }

            @Override
            public void onPlayerStateChanged(boolean playWhenReady, int playbackState) {
                switch (playbackState) {
                    case Player.STATE_BUFFERING:
                        app_video_loading.setVisibility(View.VISIBLE);
                        time_remaining.setVisibility(View.GONE);
                        break;
                    case Player.STATE_ENDED:
                        app_video_loading.setVisibility(View.GONE);
                        exoPlayer.seekTo(0);
                        exoPlayer.setPlayWhenReady(false);
                        break;
                    case Player.STATE_READY:
                        app_video_loading.setVisibility(View.GONE);
                        time_remaining.setVisibility(View.VISIBLE);
                        // There is no break here, so READY falls into the IDLE case, whose break
                        // adds nothing. Each time the player reaches READY, including after every
                        // buffering pause, a new countdown Runnable is built and posted.
                        updateVideoDuration();
                    case Player.STATE_IDLE:
                        break;
                    default:
                        break;
                }
            }

            @Override
            public void onRepeatModeChanged(int repeatMode) {

            }

            @Override
            public void onShuffleModeEnabledChanged(boolean shuffleModeEnabled) {

            }

            @Override
            public void onPlayerError(ExoPlaybackException error) {

            }

            @Override
            public void onPositionDiscontinuity(int reason) {

            }

            @Override
            public void onPlaybackParametersChanged(PlaybackParameters playbackParameters) {

            }

            @Override
            public void onSeekProcessed() {

            }
        });

        // This is set before prepare. After releaseVideoPlayer it is false, so a restored video
        // comes back paused.
        exoPlayer.setPlayWhenReady(setPlayWhenReady);
        MediaSource mediaSource = buildMediaSource(Uri.parse(videoURL));
        // prepare resets the position; the seekTo after it restores the saved window and position.
        exoPlayer.prepare(mediaSource, true, false);
        exoPlayer.seekTo(currentWindow, playbackPosition);
        setVideoPlaybackSpeed(currentPlaybackSpeed);
        exoPlayerView.hideController();
    }

    public void updateVideoDuration() {
        // This replaces the shared run field that the audio progress loop also uses.
        // handler.removeCallbacks(run) only removes whichever Runnable the field holds at that
        // moment.
        run = new Runnable() {
            @Override
            public void run() {
                if (exoPlayer != null) {
                    String hour = String.valueOf(TimeUnit.MILLISECONDS.toHours((long) (exoPlayer.getDuration() - exoPlayer.getCurrentPosition())));
                    String min = String.valueOf(TimeUnit.MILLISECONDS.toMinutes((long) (exoPlayer.getDuration() - exoPlayer.getCurrentPosition())) - TimeUnit.HOURS.toMinutes(TimeUnit.MILLISECONDS.toHours((long) (exoPlayer.getDuration() - exoPlayer.getCurrentPosition()))));
                    String sec = String.valueOf(TimeUnit.MILLISECONDS.toSeconds((long) (exoPlayer.getDuration() - exoPlayer.getCurrentPosition())) - TimeUnit.MILLISECONDS.toMinutes((long) (exoPlayer.getDuration() - exoPlayer.getCurrentPosition())) * 60);

                    if (!hour.equalsIgnoreCase("0")) {
                        time_remaining.setText(hour + " hr, " + min + " min " + Utility.getInstance().getSystemLabel(getString(R.string.remaining)));

                    } else if (!min.equalsIgnoreCase("0")) {
                        time_remaining.setText(min + " min, " + sec + " sec " + Utility.getInstance().getSystemLabel(getString(R.string.remaining)));
                    } else {
                        time_remaining.setText(sec + " sec " + Utility.getInstance().getSystemLabel(getString(R.string.remaining)));

                    }
                }
                handler.postDelayed(run, 1000);
            }
        };
        handler.postDelayed(run, 1000);
    }

    private MediaSource buildMediaSource(Uri uri) {
        // Any URL containing ".m3u8", even inside a query string, is treated as HLS. Everything
        // else goes to the progressive extractor source.
        if (uri.toString().contains(".m3u8")) {
            return new HlsMediaSource.Factory(new DefaultDataSourceFactory(this, getString(R.string.app_name))).
                    createMediaSource(uri);
        } else
            return new ExtractorMediaSource.Factory(
                    new DefaultDataSourceFactory(this, getString(R.string.app_name))).
                    createMediaSource(uri);
    }

    private void playPauseVideo() {
        if (exoPlayer != null && exoPlayer.getPlayWhenReady()) {
            pausePlayer();
        } else if (exoPlayer != null && !exoPlayer.getPlayWhenReady()) {
            startPlayer();
        }
    }

    private void pausePlayer() {
        if (exoPlayer != null) {
            exoPlayer.setPlayWhenReady(false);
            exoPlayer.getPlaybackState();
        }
    }

    private void startPlayer() {
        if (exoPlayer != null) {
            exoPlayer.setPlayWhenReady(true);
            exoPlayer.getPlaybackState();
        }
    }

    private void setVideoPlaybackSpeed(float speed) {
        if (exoPlayer != null) {
            exoPlayer.setPlaybackParameters(new PlaybackParameters(speed, exoPlayer.getPlaybackParameters().pitch));
        }
    }

    public void toggleFullScreen() {
        // This flips between forced portrait and forced landscape and keeps the lock flags
        // opposite. updateFullScreenButton reads isPortrait to pick the icon.
        if (!isPortrait) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);

            isPortrait = true;
            orientationPortraitLocked = true;
            orientationLandscapeLocked = false;
        } else {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
            isPortrait = false;
            orientationLandscapeLocked = true;
            orientationPortraitLocked = false;
        }
    }

    private void updateFullScreenButton() {
        if (!isPortrait) {
            app_video_fullscreen.setImageResource(R.drawable.ic_shrink_video);
        } else {
            app_video_fullscreen.setImageResource(R.drawable.ic_expand_video);
        }
    }

    private void releaseVideoPlayer() {
        // This saves the position, window and URL so onResume can rebuild the player. Nulling
        // exoPlayer turns the video play, pause and speed calls into no-ops until then.
        if (exoPlayer != null) {
            playbackPosition = exoPlayer.getCurrentPosition();
            currentWindow = exoPlayer.getCurrentWindowIndex();
            oldVideoURL = videoURL;
            setPlayWhenReady = false;
            exoPlayer.release();
            exoPlayer = null;
        }
    }

    public void hideAudioPlayer() {
        releaseAudioPlayer();
        rl_audio_player.setVisibility(View.GONE);
        rl_video_player.setVisibility(View.VISIBLE);
        hideAudioPlayerNotification();
        // Going back to video allows only portrait.
        orientationPortraitLocked = true;
        orientationLandscapeLocked = false;
    }

    public void hideVideoPlayer() {
        releaseVideoPlayer();
        rl_video_player.setVisibility(View.GONE);
        rl_audio_player.setVisibility(View.VISIBLE);
        orientationPortraitLocked = true;
        // With the audio player showing, both lock flags are set.
        orientationLandscapeLocked = true;
    }

    @Override
    protected void onStart() {
        super.onStart();
        registerReceiver(networkChangeReceiver, new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION));
    }

    @Override
    protected void onResume() {
        super.onResume();
        // A non-blank oldVideoURL is only set by releaseVideoPlayer, so this rebuilds only a video
        // that was released earlier.
        if (!Utility.getInstance().isBlankString(oldVideoURL)) {
            playVideo(oldVideoURL, (int) playbackPosition);
        }

        // The receiver is registered again only when returning from the help screen. Both branches
        // leave the flag false.
        if (calledHelpActivity) {
            calledHelpActivity = false;
            registerBroadcastReceiver();
        } else {
            calledHelpActivity = false;
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // On API 23 and below the player is released as soon as the activity pauses. From API 24,
        // multi-window can keep a paused activity visible, so it is not released here.
        if (Util.SDK_INT <= 23)
            releaseVideoPlayer();
        // Every pause records "DashboardActivity" as the last state, whatever is playing.
        Prefs.putString("LastActivityState", "DashboardActivity");
    }


    private boolean orientationPortraitLocked, orientationLandscapeLocked;
}
