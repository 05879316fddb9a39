/*
 * Lists the lessons of courses saved for offline use and plays their downloaded files with two
 * ExoPlayer instances: exoPlayer shows video in a PlayerView, and mediaPlayer plays audio with its
 * own seek bar and time labels. onCreate reads the stored lesson JSON and builds one bean per
 * course, with a header row per topic followed by its lesson rows. It then marks the rows whose
 * media file exists and the rows recorded as completed. A tap calls playMedia, which saves the
 * resume position of the running lesson, then opens the new file and releases the other player.
 * When a file ends, playNextMedia records completion and picks the next downloaded lesson, and the
 * sensor, headset, media session and broadcasts all reach the same play and pause methods through
 * shared fields.
 */
package com.TelleVan.TelleVanWithTroyBroussard.view.activity;

import android.app.Dialog;
import android.app.NotificationManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ActivityInfo;
import android.content.res.ColorStateList;
import android.content.res.Configuration;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.media.AudioManager;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.media.session.MediaSessionCompat;
import android.support.v4.media.session.PlaybackStateCompat;
import android.util.Log;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.OrientationEventListener;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.AnimationUtils;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.RemoteViews;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.TelleVan.TelleVanWithTroyBroussard.R;
import com.TelleVan.TelleVanWithTroyBroussard.adapter.OfflineAdapter;
import com.TelleVan.TelleVanWithTroyBroussard.helper.EnumClicks;
import com.TelleVan.TelleVanWithTroyBroussard.interfaces.OnOfflineClickListener;
import com.TelleVan.TelleVanWithTroyBroussard.response.courses.CourseDataBean;
import com.TelleVan.TelleVanWithTroyBroussard.response.courses.LessonsBean;
import com.TelleVan.TelleVanWithTroyBroussard.response.offline.OfflineCompletedBean;
import com.TelleVan.TelleVanWithTroyBroussard.response.offline.OfflineDataBean;
import com.TelleVan.TelleVanWithTroyBroussard.response.offline.OfflineLessonsBean;
import com.TelleVan.TelleVanWithTroyBroussard.services.ForegroundService;
import com.TelleVan.TelleVanWithTroyBroussard.utils.Constant;
import com.TelleVan.TelleVanWithTroyBroussard.utils.CustomSpinner;
import com.TelleVan.TelleVanWithTroyBroussard.utils.Utility;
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
import com.google.android.exoplayer2.trackselection.DefaultTrackSelector;
import com.google.android.exoplayer2.trackselection.TrackSelectionArray;
import com.google.android.exoplayer2.ui.PlayerView;
import com.google.android.exoplayer2.upstream.DefaultDataSourceFactory;
import com.google.android.exoplayer2.util.Util;
import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.reflect.TypeToken;
import com.pixplicity.easyprefs.library.Prefs;

import de.hdodenhof.circleimageview.CircleImageView;

import java.io.File;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.concurrent.TimeUnit;

/**
 * Row taps from the adapter arrive in onOfflineClickListener through the OnOfflineClickListener
 * interface. Touches on the audio seek bar arrive in onTouch, which is registered in setInitailUi.
 */
public class OfflineActivity extends AppCompatActivity implements OnOfflineClickListener,View.OnTouchListener {

    // Object of this activity
    static OfflineActivity youractivity;
    //////////------------------------------  XML Variables declaration  -----------------------------------------/////////

    @BindView(R.id.rv_menu)
    LinearLayout rv_menu;
    @BindView(R.id.rl_main)
    RelativeLayout rl_main;
    @BindView(R.id.rl_toolbar)
    RelativeLayout rl_toolbar;
    @BindView(R.id.rl_internet_status)
    RelativeLayout rl_internet_status;
    @BindView(R.id.rl_dim_layout1)
    RelativeLayout rl_dim_layout;
    /**
     * Dim overlay shown while either speed spinner is open. It is hidden when that spinner closes
     * or when the overlay itself is tapped.
     */
    @BindView(R.id.rl_dim_layout2)
    RelativeLayout rl_dim_layout2;
    @BindView(R.id.iv_left_toolbar)
    ImageView iv_left;
    @BindView(R.id.iv_right_toolbar)
    ImageView iv_right;
    @BindView(R.id.iv_internet_status_bg)
    CircleImageView iv_internet_status_bg;
    @BindView(R.id.iv_internet_status_fg)
    ImageView iv_internet_status_fg;
    @BindView(R.id.img_question_bg)
    ImageView img_question_bg;
    @BindView(R.id.iv_play_pause)
    ImageView iv_play_pause;
    @BindView(R.id.text_question)
    TextView text_question;
    @BindView(R.id.tv_title)
    TextView tv_title;
    @BindView(R.id.help_bubble)
    View help_bubble;
    @BindView(R.id.error_view)
    View error_view;
    @BindView(R.id.no_messages)
    TextView no_messages;
    @BindView(R.id.toolbar)
    View toolbar;
    @BindView(R.id.tv_video)
    TextView tv_video;
    @BindView(R.id.tv_audio)
    TextView tv_audio;
    @BindView(R.id.tv_actions)
    TextView tv_actions;
    @BindView(R.id.tv_audio_actions)
    TextView tv_audio_actions;
    @BindView(R.id.tv_speed)
    TextView tv_speed;
    @BindView(R.id.tv_audio_speed)
    TextView tv_audio_speed;
    @BindView(R.id.txt_label)
    TextView txt_label;
    @BindView(R.id.txt_title)
    TextView txt_title;
    @BindView(R.id.lbl_video_loading)
    TextView lbl_video_loading;
    @BindView(R.id.rl_forward)
    ImageView rl_forward;
    @BindView(R.id.rl_backward)
    ImageView rl_backward;
    @BindView(R.id.rl_speed)
    RelativeLayout rl_speed;
    @BindView(R.id.ll_audio_action)
    LinearLayout ll_audio_action;
    @BindView(R.id.ll_video_action)
    LinearLayout ll_video_action;
    @BindView(R.id.app_video_fullscreen)
    ImageView app_video_fullscreen;
    @BindView(R.id.ll_audio)
    LinearLayout ll_audio;
    @BindView(R.id.rl_video)
    LinearLayout rl_video;
    @BindView(R.id.rl_play_pause)
    RelativeLayout rl_play_pause;
    @BindView(R.id.iv_video)
    ImageView iv_video;
    @BindView(R.id.img_music)
    ImageView img_audio_music;
    @BindView(R.id.rl_video_player)
    RelativeLayout rl_video_player;
    @BindView(R.id.rl_audio_player)
    RelativeLayout rl_audio_player;
    /**
     * Remaining-time text for video, rewritten every second by the runnable that
     * updateVideoDuration posts. The buffering state hides it and the ready state shows it.
     */
    @BindView(R.id.time_remaining)
    TextView time_remaining;
    /**
     * Remaining-time text for audio, rewritten every second by the runnable that
     * initializeProgressBar posts.
     */
    @BindView(R.id.audio_time_remaining)
    TextView audio_time_remaining;
    @BindView(R.id.audio_buffer)
    ProgressBar audio_buffer;
    @BindView(R.id.app_video_loading)
    RelativeLayout app_video_loading;
    @BindView(R.id.recycler_offline)
    RecyclerView recycler_offline;
    @BindView(R.id.spinner_video)
    CustomSpinner spinner_video;
    @BindView(R.id.spinner_audio)
    CustomSpinner spinner_audio;
    @BindView(R.id.app_video_progress)
    ProgressBar app_video_progress;
    @BindView(R.id.video_view_exo)
    PlayerView exoPlayerView;
    /**
     * Seek bar for the audio player with a range of 0 to 99. initializeProgressBar moves it as
     * playback advances, and onTouch turns a touch on it into a seek.
     */
    @BindView(R.id.seek_progress)
    SeekBar progressBar;
    /**
     * Elapsed-time label for audio. setMediaDurations sets it first, and UpdateSongTime then
     * refreshes it every 100 ms.
     */
    @BindView(R.id.startTimeField)
    TextView startTimeField;
    /**
     * Total-length label for audio, set only by setMediaDurations. It uses HH:MM:SS when the file
     * lasts an hour or more and MM:SS otherwise.
     */
    @BindView(R.id.endTimeField)
    TextView endTimeField;


    /*Runtime Variables*/
    private RelativeLayout.LayoutParams paramsNotFullscreen;
    /**
     * Speed shared by both players. Both spinners set it, and it is applied again whenever a
     * player is built or audio resumes, because a new player starts at normal speed.
     */
    private float currentPlaybackSpeed = 1.0f;
    /**
     * Tracks the orientation that this class last requested, not the one the system reports. Back
     * presses, the fullscreen button and the audio switch read it to decide whether to go back to
     * portrait first.
     */
    private boolean isPortrait = true;
    /**
     * Media kind chosen by the latest playMedia call. Pause, stop and back pass it to
     * videoUpdateOnClick when they only save the position.
     */
    boolean isVideo=false;
    /**
     * Set to false when back is pressed, after the position has already been saved there. onStop
     * then skips a second save, and onResume sets the flag back to true.
     */
    boolean isForeground = true;
    // Services to play media in background
    private MediaSessionCompat mediaSessionCompat;
    /**
     * Receiver for the four custom play, pause, skip and remove actions and for the
     * audio-becoming-noisy broadcast. registerBroadcastReceiver registers it and callOnDestroy
     * unregisters it.
     */
    private CourseMediaSession courseMediaSession;
    // Notification views
    private RemoteViews remoteViews;
    private RemoteViews remoteViewsBig;

    /* Variables for video */
    boolean isVideoRunning = false;
    /**
     * Paths of the current lesson, stored by playMedia. The audio and video switch buttons read
     * them later to reopen the same lesson in the other player.
     */
    private String audioURL = "", videoURL = "";
    /**
     * Lesson whose position videoUpdateOnClick saves. playMedia sets it only after starting the
     * new media, so the save step still writes under the previous lesson. It is null before the
     * first play, and then nothing is saved.
     */
    private String runningLessonId;
    private String videoThumbnail;
    /**
     * Runs the one-second remaining-time runnable held in run. Video and audio both store their
     * runnable in run, so removeCallbacks(run) stops only the one created last.
     */
    private Handler handler;
    private Runnable run;

    // Player orientation Listener
    private boolean orientationPortraitLocked;
    /**
     * Works together with orientationPortraitLocked so the sensor listener cannot undo a mode
     * picked by a button. With the portrait lock set, readings of 90 and 270 are ignored. With the
     * landscape lock set, readings of 0 and 180 are ignored.
     */
    private boolean orientationLandscapeLocked;
    private PlayerOrientationListener playerOrientationListener;
    /**
     * Turns device rotation into requested orientations while the video player is visible. It is
     * enabled in onCreate and disabled in onDestroy.
     */
    class PlayerOrientationListener extends OrientationEventListener {
        PlayerOrientationListener() {
            super(OfflineActivity.this);
        }
        @Override
        public void onOrientationChanged(int orientation) {
            // Snaps angles that lie within 5 degrees of a right angle. For example, 87 becomes 90
            // and 3 becomes 0, while 45 or 357 keep their value and match no case below, so the
            // requested orientation stays as it is.
            if (Math.abs(orientation) < 5) {
                orientation = 0;
            } else if (Math.abs(orientation - 90) < 5) {
                orientation = 90;
            } else if (Math.abs(orientation - 180) < 5) {
                orientation = 180;
            } else if (Math.abs(orientation - 270) < 5) {
                orientation = 270;
            }

            // Only the video view rotates. While the audio player is shown, sensor readings change
            // nothing.
            if (rl_video_player.getVisibility() == View.VISIBLE) {

                // 90 degrees maps to reverse landscape and 270 to landscape. Entering a mode from
                // the sensor clears the lock of that same mode, so that after a reading of 0 has
                // cleared the portrait lock, a later turn to 90 can go landscape again.
                switch (orientation) {
                    case 0:
                        if (!orientationLandscapeLocked) {
                            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
                            isPortrait = true;
                            orientationPortraitLocked = false;
                        }
                        break;
                    case 90:
                        if (!orientationPortraitLocked) {
                            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_REVERSE_LANDSCAPE);
                            isPortrait = false;
                            orientationLandscapeLocked = false;
                        }
                        break;
                    case 180:
                        if (!orientationLandscapeLocked) {
                            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_REVERSE_PORTRAIT);
                            isPortrait = true;
                            orientationPortraitLocked = false;
                        }
                        break;
                    case 270:
                        if (!orientationPortraitLocked) {
                            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
                            isPortrait = false;
                            orientationLandscapeLocked = false;
                        }
                        break;
                }
            }
        }// Orientation Listener function
    }

    /* Variables for Audio */
    private SimpleExoPlayer exoPlayer, mediaPlayer;
    private boolean isApplicationInBackground = false;
    private int currentWindow = 0;
    private long playbackPosition = 0;
    private String oldVideoURL = "";
    private boolean setPlayWhenReady = true;
    private String currentPlayingMediaID;

    /* Adapter Class and Listener */
    private OfflineAdapter adapter_offline;
    private OnOfflineClickListener click = this;

    /* Array list declaration */
    private ArrayList<OfflineDataBean> list;

    /* Network Change Receiver */
    private NetworkChangeReceiver networkChangeReceiver = new NetworkChangeReceiver();

    /* Offline Lessons Data */
    private OfflineLessonsBean offlineLessonsBean;
    private OfflineDataBean offlineDataBean;
    private int lastIndex = 0;

    /*for progressbar*/
    private double finalTime = 0;
    private double startTime = 0;
    private static int mediaFileLengthInMilliseconds;

    private Handler myHandler = new Handler();



    /* Life Cycle Methods */
    //////////------------------------------  All life cycle methods go here   -----------------------------------------////////

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_offline);
        ButterKnife.bind(this);
        overridePendingTransition(R.anim.animation_slide_right_center, R.anim.animation_stable);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        // The static reference is what getInstance returns. The setup calls below run in this
        // order because setInitailUi creates the list and adapter that setData fills at the end.
        youractivity = this;


        // Orientation Listener
        playerOrientationListener = new PlayerOrientationListener();
        // Stays enabled for the life of the activity. onDestroy disables it.
        playerOrientationListener.enable();

        // Register Broadcast receiver
        registerBroadcastReceiver();

        // Initialize views
        setInitailUi();

        // Set all click listener
        setClickListener();

        // Set navigation bar for this activity
        setNavigationBar();

        // Set all labels for this activity
        setLabels();

        // Set UI setting
        setUISetting();

        // Set Offline Data
        setData();
    }



    /* Initialization Methods */
    //////////------------------------------  All Initialization methods go here   -----------------------------------------////////

    public void setInitailUi() {
        // The right toolbar icon is hidden and the online or offline badge is shown. The badge
        // opens the go-back-online dialog through the listener set in setClickListener.
        iv_right.setVisibility(View.INVISIBLE);
        rl_internet_status.setVisibility(View.VISIBLE);
        tv_title.setText(Utility.getInstance().getCustomLabel(getString(R.string.offline_mode)));
        help_bubble.setVisibility(View.GONE);

        // Initialize video player spinner
        ArrayAdapter<CharSequence> videoSpeedAdapter = ArrayAdapter.createFromResource(this, R.array.playback_video_speed, R.layout.layout_video_spinner_item);
        videoSpeedAdapter.setDropDownViewResource(R.layout.layout_spinner_dropdown_item);
        // The video spinner entries come from an array resource. Each entry is later parsed as a
        // float speed in the selection listener.
        spinner_video.setAdapter(videoSpeedAdapter);

        // Set custom labels
        tv_video.setText(Utility.getInstance().getSystemLabel(this.getString(R.string.Video)));
        tv_audio.setText(Utility.getInstance().getSystemLabel(this.getString(R.string.audio)));
        tv_audio_actions.setText(Utility.getInstance().getSystemLabel(this.getString(R.string.action)));
        tv_audio_speed.setText(Utility.getInstance().getSystemLabel(this.getString(R.string.speed)));
        tv_actions.setText(Utility.getInstance().getSystemLabel(this.getString(R.string.action)));
        tv_speed.setText(Utility.getInstance().getSystemLabel(this.getString(R.string.speed)));

        // Disable video/audio action buttons
        ll_audio_action.setVisibility(View.INVISIBLE);
        // Both action rows start hidden. Only ll_audio and rl_video, the switch buttons, are shown
        // or hidden by playMedia.
        ll_video_action.setVisibility(View.INVISIBLE);


        //Initailisation seekbar
        progressBar.setMax(99); // It means 100% .0-99
        // With a maximum of 99 there are 100 steps. onTouch turns a step into milliseconds by
        // multiplying it by one hundredth of the file length.
        progressBar.setOnTouchListener(this);
        startTimeField = (TextView) findViewById(R.id.startTimeField);
        endTimeField = (TextView) findViewById(R.id.endTimeField);
        // Created before any player exists, because the players' state callbacks call
        // removeCallbacks on it. onDestroy clears everything posted to it.
        handler = new Handler();


        // Initialize audio player spinner
        ArrayAdapter<CharSequence> audioSpeedAdapter = ArrayAdapter.createFromResource(this, R.array.playback_audio_speed, R.layout.layout_audio_spinner_item);
        audioSpeedAdapter.setDropDownViewResource(R.layout.layout_spinner_dropdown_item);
        // Filled from a separate array resource, so the audio spinner can hold a different number
        // of entries than the video spinner. The audio selection listener checks the count before
        // mirroring a choice.
        spinner_audio.setAdapter(audioSpeedAdapter);

        // Initialise Adapter and Array List
        recycler_offline = (RecyclerView) findViewById(R.id.recycler_offline);
        list = new ArrayList<>();
        // The adapter receives this list and the activity as its click listener. setData and the
        // click handlers change the list and then call the adapter's notify methods.
        adapter_offline = new OfflineAdapter(this, list, click);
        recycler_offline.setLayoutManager(new LinearLayoutManager(this));
        recycler_offline.setAdapter(adapter_offline);

        // Registered in onStart and unregistered in onStop, so the badge only follows connectivity
        // while the activity is started.
        networkChangeReceiver = new NetworkChangeReceiver(); // Network Change Receiver Object

    }

    private void registerBroadcastReceiver() {
            // Register Media Session
            courseMediaSession = new CourseMediaSession();
            IntentFilter filter = new IntentFilter();
            filter.addAction("ACTION_PLAY_PAUSE");
            filter.addAction("ACTION_SKIP_FORWARD");
            filter.addAction("ACTION_SKIP_BACKWARD");
            filter.addAction("ACTION_REMOVE");
            filter.addAction(AudioManager.ACTION_AUDIO_BECOMING_NOISY);
            // callOnDestroy unregisters this receiver. That method can run twice, from the
            // dialog's Yes button and from onDestroy, so the unregister is wrapped in a try block.
            registerReceiver(courseMediaSession, filter);

            // The session receives media button intents. A key-down press toggles the audio player
            // only, whichever container is visible.
            mediaSessionCompat = new MediaSessionCompat(this, "mediaSession");
            mediaSessionCompat.setCallback(new MediaSessionCompat.Callback() {
                @Override
                public boolean onMediaButtonEvent(Intent mediaButtonEvent) {
                    switch (mediaButtonEvent.getAction()) {
                        case Intent.ACTION_MEDIA_BUTTON:
                            KeyEvent keyEvent = mediaButtonEvent.getParcelableExtra(Intent.EXTRA_KEY_EVENT);
                            if (keyEvent != null) {
                                // Only the down event toggles, so the up event that follows the
                                // same press does not toggle a second time.
                                if (keyEvent.getAction() == KeyEvent.ACTION_DOWN) {
                                    playPauseAudio();
                                }
                            }
                            break;
                    }
                    // After the toggle, the intent is passed on to the default callback handling.
                    return super.onMediaButtonEvent(mediaButtonEvent);
                }
            });
            mediaSessionCompat.setFlags(MediaSessionCompat.FLAG_HANDLES_MEDIA_BUTTONS |
                    MediaSessionCompat.FLAG_HANDLES_TRANSPORT_CONTROLS);
            // Activated once here and released in onDestroy. showAudioPlayerNotification publishes
            // its playback state.
            mediaSessionCompat.setActive(true);
    }

    private void setClickListener() {
        iv_left.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The back arrow behaves like the system back key. From landscape it returns to
                // portrait first, and only from portrait does it leave the activity.
                onBackPressed();
            }
        });
        rl_internet_status.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showGoBackOnlineDialog();
            }
        });

        //rl_dim_layout2 onclick listener
        rl_dim_layout2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                rl_dim_layout2.setVisibility(View.GONE);
            }
        });

        // ExoPlayer fullscreen Click Listener
        app_video_fullscreen.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                toggleFullScreen();
            }
        });


        // Video Speed Spinner Click Listener
        spinner_video.setSpinnerEventsListener(new CustomSpinner.OnSpinnerEventsListener() {
            public void onSpinnerOpened() {
                rl_dim_layout2.setVisibility(View.VISIBLE);
            }
            public void onSpinnerClosed() {
                rl_dim_layout2.setVisibility(View.GONE);
            }
        });
        spinner_video.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // Save Default Playback Speed in Shared Preference
                Utility.getInstance().setPreference(OfflineActivity.this, Constant.getInstance().PREF_DEFAULT_PLAYBACK_SPEED, String.valueOf(position));
                // The "x" in an entry is swapped for "f", because Java's float parser accepts a
                // trailing f. For example, "1.25x" becomes "1.25f", which parses to 1.25. The
                // position is stored so playMedia can select it again for the next lesson.
                currentPlaybackSpeed = Float.parseFloat(parent.getItemAtPosition(position).toString().replace("x", "f"));
                setVideoPlaybackSpeed(currentPlaybackSpeed);
                // Keeps both spinners on the same index. The audio spinner's own listener then
                // applies the speed to the audio player.
                spinner_audio.setSelection(position);

            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

        ll_audio.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // Switching to audio from landscape first forces portrait and locks it, so the
                // sensor cannot rotate the screen back. exoPlayer must already exist here, because
                // its position is read directly.
                if (isPortrait == false)
                {
                    setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
                    isPortrait = true;
                    orientationPortraitLocked = true;
                    orientationLandscapeLocked = false;
                    // The video position is read before hideVideoPlayer releases exoPlayer. For
                    // example, a video at 95,000 ms makes the audio start at 95,000 ms.
                    playAudio(audioURL, exoPlayer.getCurrentPosition());
                    hideVideoPlayer();
                }
                else {
                    playAudio(audioURL, exoPlayer.getCurrentPosition());
                    hideVideoPlayer();
                }
            }
        });

        rl_video.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // Releasing stores the old position and clears setPlayWhenReady, so the flag is
                // set back to true to make the new video play at once. The audio position is read
                // before hideAudioPlayer releases mediaPlayer, which must not be null here.
                releaseVideoPlayer();
                setPlayWhenReady = true;
                playVideo(videoURL, mediaPlayer.getCurrentPosition());
                hideAudioPlayer();
            }
        });

        rl_play_pause.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                playPauseAudio();
            }
        });

        // Audio Speed Spinner Click Listener
        spinner_audio.setSpinnerEventsListener(new CustomSpinner.OnSpinnerEventsListener() {
            public void onSpinnerOpened() {
                rl_dim_layout2.setVisibility(View.VISIBLE);
            }
            public void onSpinnerClosed() {
                rl_dim_layout2.setVisibility(View.GONE);
            }
        });
        spinner_audio.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // Save Default Playback Speed in Shared Preference
                Utility.getInstance().setPreference(OfflineActivity.this, Constant.getInstance().PREF_DEFAULT_PLAYBACK_SPEED, String.valueOf(position));
                // Parses the entry the same way as the video spinner does, then applies the speed
                // to mediaPlayer only.
                currentPlaybackSpeed = Float.parseFloat(parent.getItemAtPosition(position).toString().replace("x", "f"));
                setAudioPlaybackSpeed(currentPlaybackSpeed);
                // The audio list can be longer than the video list. For example, with six audio
                // entries and five video entries, picking index 5 leaves the video spinner where
                // it is.
                if (position < spinner_video.getCount()) {
                    spinner_video.setSelection(position);
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

        // Fast Forward, Backward Click Listener
        rl_backward.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The skip acts only while the audio player is set to play. A paused player
                // ignores the button.
                if (mediaPlayer != null && mediaPlayer.getPlayWhenReady()) {
                    mediaPlayer.seekTo(mediaPlayer.getCurrentPosition() - 30000);  // back by 30 sec
                }

            }
        });
        rl_forward.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Same condition as the back button: the forward skip is applied only while audio
                // is set to play.
                if (mediaPlayer != null && mediaPlayer.getPlayWhenReady()) {
                    mediaPlayer.seekTo(mediaPlayer.getCurrentPosition() + 30000);  // forward by 30 sec
                }

            }
        });
    }

    private void setData() {

        // isOfflineDataStored also fills offlineLessonsBean, which the next line reads, so the
        // call has to come first.
        if (isOfflineDataStored()) {
            ArrayList<CourseDataBean.CourseDetails> courseList = offlineLessonsBean.getCourseDetails();
            // Each stored course becomes one OfflineDataBean whose lesson list holds header rows
            // and lesson rows. A course with no topics still gets an empty list and is still
            // added.
            for (int courseCounter = 0; courseCounter < courseList.size(); courseCounter++) {

                offlineDataBean = new OfflineDataBean();
                offlineDataBean.setCourse_id(courseList.get(courseCounter).getCourse_id());
                offlineDataBean.setCourse_name(courseList.get(courseCounter).getName());

                ArrayList<LessonsBean> data_list = new ArrayList<>();
                CourseDataBean.CourseDetails courseDetails = courseList.get(courseCounter);

                if (courseDetails.getTopics() != null && courseDetails.getTopics().size() > 0) {
                    for (int moduleCounter = 0; moduleCounter < courseDetails.getTopics().size(); moduleCounter++) {
                        ArrayList<CourseDataBean.CourseDetails.CourseTopics> topicsList = courseDetails.getTopics();
                        LessonsBean lessonsBean = new LessonsBean();

                        String totalVideos, totalAudio;
                        // The count strings are parsed as integers, so a count that is not numeric
                        // throws here. A count above 1 picks the plural label, for example "3"
                        // gives " videos, " and "1" gives " video, ".
                        totalVideos = Integer.parseInt(topicsList.get(moduleCounter).getTotalVideos()) > 1 ? " " + Utility.getInstance().getCustomLabel(getString(R.string.videos)) + ", " : " " + Utility.getInstance().getCustomLabel(getString(R.string.video)) + ", ";
                        totalAudio = Integer.parseInt(topicsList.get(moduleCounter).getTotalAudios()) > 1 ? " " + Utility.getInstance().getCustomLabel(getString(R.string.audios)) + ", " : " " + Utility.getInstance().getCustomLabel(getString(R.string.audio)) + ", ";

                        // Only parts whose value is not "0" or "00" are appended. For example,
                        // videos "2", audios "0", hours "01" and minutes "30" give "2" plus the
                        // videos label, then "01" plus the hours label, then "30" plus the min
                        // label. The "of training" label follows after a space.
                        String moduleStats = "";
                        if (!topicsList.get(moduleCounter).getTotalVideos().equalsIgnoreCase("0")
                                && !topicsList.get(moduleCounter).getTotalVideos().equalsIgnoreCase("00")) {
                            moduleStats = moduleStats + topicsList.get(moduleCounter).getTotalVideos() + totalVideos;
                        }
                        if (!topicsList.get(moduleCounter).getTotalAudios().equalsIgnoreCase("0")
                                && !topicsList.get(moduleCounter).getTotalAudios().equalsIgnoreCase("00")) {
                            moduleStats = moduleStats + topicsList.get(moduleCounter).getTotalAudios() + totalAudio;
                        }
                        if (!topicsList.get(moduleCounter).getVideototalhours().equalsIgnoreCase("0")
                                && !topicsList.get(moduleCounter).getVideototalhours().equalsIgnoreCase("00")) {
                            moduleStats = moduleStats + topicsList.get(moduleCounter).getVideototalhours() + " " + Utility.getInstance().getCustomLabel(getString(R.string.hours)) + " ";
                        }
                        if (!topicsList.get(moduleCounter).getVideototalMinutes().equalsIgnoreCase("0")
                                && !topicsList.get(moduleCounter).getVideototalMinutes().equalsIgnoreCase("00")) {
                            moduleStats = moduleStats + topicsList.get(moduleCounter).getVideototalMinutes() + " " + Utility.getInstance().getCustomLabel(getString(R.string.min));
                        }

                        lessonsBean.setModuleID(topicsList.get(moduleCounter).getTopic_id());
                        lessonsBean.setModuleTitle(topicsList.get(moduleCounter).getName());
                        lessonsBean.setModuleStats(moduleStats + " " + Utility.getInstance().getCustomLabel(getString(R.string.of_Training)));
                        // The topic's header row goes in before its lessons. Every later loop in
                        // this class skips rows where isShowHeader is true.
                        lessonsBean.setShowHeader(true);
                        data_list.add(lessonsBean);

                        if (topicsList.get(moduleCounter).getLectures() != null && topicsList.get(moduleCounter).getLectures().size() > 0) {
                            for (int lessonCounter = 0; lessonCounter < topicsList.get(moduleCounter).getLectures().size(); lessonCounter++) {
                                CourseDataBean.CourseDetails.CourseTopics.Lectures lectures = topicsList.get(moduleCounter).getLectures().get(lessonCounter);
                                LessonsBean currentLessonsBean = new LessonsBean();
                                currentLessonsBean.setModuleID(topicsList.get(moduleCounter).getTopic_id());
                                currentLessonsBean.setModuleTitle(topicsList.get(moduleCounter).getName());
                                // The number is pre-incremented, so the first lesson is "1". The
                                // counter is never reset, so numbering runs on across topics and
                                // courses, for example 1 to 5 for two courses of three and two
                                // lessons.
                                currentLessonsBean.setLessonNumber(String.valueOf(++lastIndex));
                                currentLessonsBean.setLessonID(lectures.getLecture_id());
                                currentLessonsBean.setLessonTitle(lectures.getTitle());
                                currentLessonsBean.setVideoExistFlag(lectures.getVideoExistFlag());
                                currentLessonsBean.setAudioExistFlag(lectures.getAudioExistFlag());
                                // Only the first entry of the video and audio data is used. When
                                // both media exist, the lesson's completion comes from the video's
                                // flag. Video-only lessons leave the audio fields unset.
                                if (lectures.getVideoExistFlag().equalsIgnoreCase("1") && lectures.getAudioExistFlag().equalsIgnoreCase("1")) {

                                    currentLessonsBean.setVideoID(lectures.getVideoData().get(0).getCourse_topics_lectures_media_id());
                                    currentLessonsBean.setVideoURL(lectures.getVideoData().get(0).getUrl());
                                    currentLessonsBean.setVideoDowloadURL(lectures.getVideoData().get(0).getDownloadurl());
                                    currentLessonsBean.setVideoThumbnail(lectures.getVideoData().get(0).getThumbnail());
                                    currentLessonsBean.setAudioID(lectures.getAudioData().get(0).getCourse_topics_lectures_media_id());
                                    currentLessonsBean.setAudioURL(lectures.getAudioData().get(0).getUrl());
                                    currentLessonsBean.setLessonStats(Utility.getInstance().getCustomLabel(getString(R.string.video_audio)) + " - " + lectures.getVideoData().get(0).getDuration());
                                    currentLessonsBean.setLessonCompleted(lectures.getVideoData().get(0).getVideoComeplete().equalsIgnoreCase("1") ? true : false);


                                } else if (lectures.getVideoExistFlag().equalsIgnoreCase("1") && lectures.getAudioExistFlag().equalsIgnoreCase("0")) {

                                    currentLessonsBean.setVideoID(lectures.getVideoData().get(0).getCourse_topics_lectures_media_id());
                                    currentLessonsBean.setVideoURL(lectures.getVideoData().get(0).getUrl());
                                    currentLessonsBean.setVideoDowloadURL(lectures.getVideoData().get(0).getDownloadurl());
                                    currentLessonsBean.setVideoThumbnail(lectures.getVideoData().get(0).getThumbnail());
                                    currentLessonsBean.setLessonStats(Utility.getInstance().getCustomLabel(getString(R.string.video_audio)) + " - " + lectures.getVideoData().get(0).getDuration());
                                    currentLessonsBean.setLessonCompleted(lectures.getVideoData().get(0).getVideoComeplete().equalsIgnoreCase("1") ? true : false);


                                } else if (lectures.getVideoExistFlag().equalsIgnoreCase("0") && lectures.getAudioExistFlag().equalsIgnoreCase("1")) {

                                    currentLessonsBean.setAudioID(lectures.getAudioData().get(0).getCourse_topics_lectures_media_id());
                                    currentLessonsBean.setAudioURL(lectures.getAudioData().get(0).getUrl());
                                    currentLessonsBean.setLessonStats(Utility.getInstance().getCustomLabel(getString(R.string.audio)) + " - " + lectures.getAudioData().get(0).getDuration());
                                    currentLessonsBean.setLessonCompleted(lectures.getAudioData().get(0).getAudioComeplete().equalsIgnoreCase("1") ? true : false);


                                }
                                // Defaults for every lesson row. The downloaded flag is worked out
                                // below from the files on disk.
                                currentLessonsBean.setShowHeader(false);
                                currentLessonsBean.setVideoPlaying(false);
                                currentLessonsBean.setLessonDownloaded(false);


                                // A lesson with neither flag set to "1" gets no media fields and
                                // is not downloadable.
                                if (lectures.getVideoExistFlag().equalsIgnoreCase("1") || lectures.getAudioExistFlag().equalsIgnoreCase("1")) {
                                    currentLessonsBean.setDownloadable(true);
                                } else {
                                    currentLessonsBean.setDownloadable(false);
                                }


                                data_list.add(currentLessonsBean);
                            }
                        }
                    }
                }

                offlineDataBean.setLessonsList(data_list);
                list.add(offlineDataBean);
            }

            // Second pass: a lesson counts as downloaded when its expected file exists under the
            // app's external files directory.
            if (list!=null && list.size()>0){
                for (int moduleCounter = 0; moduleCounter<list.size(); moduleCounter++){
                    ArrayList<LessonsBean> listLessons = list.get(moduleCounter).getLessonsList();

                    for (int lessonCounter = 0; lessonCounter<listLessons.size(); lessonCounter++){
                        if (!listLessons.get(lessonCounter).isShowHeader()) {
                            File videoFile = null;
                            // When both media exist, only the .mp4 is checked. A lesson with both
                            // kinds therefore counts as downloaded only if its video file is
                            // present.
                            if (listLessons.get(lessonCounter).getVideoExistFlag().equalsIgnoreCase("1")) {
                                videoFile = new File(getExternalFilesDir(null), Constant.getInstance().MEDIA_DIRECTORY_PATH + generateVideoFileName(moduleCounter, lessonCounter));
                            } else if (listLessons.get(lessonCounter).getAudioExistFlag().equalsIgnoreCase("1")) {
                                videoFile = new File(getExternalFilesDir(null), Constant.getInstance().MEDIA_DIRECTORY_PATH + generateAudioFileName(moduleCounter, lessonCounter));
                            }
                            // videoFile stays null when neither flag is "1", and the row keeps the
                            // false value set above.
                            if (videoFile != null) {
                                if (videoFile.exists()) {
                                    listLessons.get(lessonCounter).setLessonDownloaded(true);
                                } else {
                                    listLessons.get(lessonCounter).setLessonDownloaded(false);
                                }
                            }
                        }
                    }
                }

                // Third pass: a stored record counts only if its user id, course id, module id and
                // lesson id all match the row. A matching record turns the completion flag on and
                // never turns it off.
                if (Utility.getInstance().isFileCreated(OfflineActivity.this, Constant.getInstance().FILE_OFFLINE_COMPLETED)) {
                    Gson gson = new Gson();
                    String json = Utility.getInstance().retrieveFileContent(this, Constant.getInstance().FILE_OFFLINE_COMPLETED);
                    Type type = new TypeToken<ArrayList<OfflineCompletedBean>>(){}.getType();
                    ArrayList<OfflineCompletedBean> student = gson.fromJson(json, type);

                    if (list!=null && list.size()>0) {
                        for (int moduleCounter = 0; moduleCounter<list.size(); moduleCounter++){
                            ArrayList<LessonsBean> listLessons = list.get(moduleCounter).getLessonsList();
                            for (int lessonCounter = 0; lessonCounter<listLessons.size(); lessonCounter++){
                                if (!listLessons.get(lessonCounter).isShowHeader()){
                                    for (int studentCounter = 0; studentCounter<student.size(); studentCounter++) {
                                        if (Constant.getInstance().getUserID().equalsIgnoreCase(student.get(studentCounter).getUserID())) {
                                            if (list.get(moduleCounter).getCourse_id().equalsIgnoreCase(student.get(studentCounter).getCourseID())) {
                                                if (listLessons.get(lessonCounter).getModuleID().equalsIgnoreCase(student.get(studentCounter).getModuleID())) {
                                                    if (listLessons.get(lessonCounter).getLessonID().equalsIgnoreCase(student.get(studentCounter).getLessonID())) {
                                                        listLessons.get(lessonCounter).setLessonCompleted(true);
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }

                // The adapter is refreshed once, after all three passes. If the stored bean holds
                // no courses, neither this refresh nor the error message runs.
                adapter_offline.notifyDataSetChanged();
            }

        } else {
            // Shown when no lesson data could be parsed from the file or from Prefs.
            showErrorMsg();
        }
    }


    // All public methods go here

    private String generateVideoFileName(int moduleCounter, int lessonCounter) {
        // Builds the file name from the course id, module id, lesson id and video id. For example,
        // 12, 4, 88 and 301 give "/12_4_88_301.mp4", which is added after MEDIA_DIRECTORY_PATH.
        // moduleCounter indexes courses in list, and lessonCounter indexes that course's rows,
        // headers included.
        return "/"
                + list.get(moduleCounter).getCourse_id()
                + "_" + list.get(moduleCounter).getLessonsList().get(lessonCounter).getModuleID()
                + "_" + list.get(moduleCounter).getLessonsList().get(lessonCounter).getLessonID()
                + "_" + list.get(moduleCounter).getLessonsList().get(lessonCounter).getVideoID()
                + ".mp4";
    }

    private boolean isOfflineDataStored() {

        // Reads the stored lesson JSON first. If that content is empty, the string kept in Prefs
        // under the same key is used instead.
        String offlineLessonJSON = Utility.getInstance().retrieveFileContent(this, Constant.getInstance().FILE_OFFLINE_LESSONS);

        if (offlineLessonJSON.equalsIgnoreCase("")) {
            offlineLessonJSON = Prefs.getString(Constant.getInstance().FILE_OFFLINE_LESSONS, "");
        }

        Gson gson = new Gson();
        // The parsed bean is kept in the field for setData. A null result makes the method report
        // that no data is stored.
        offlineLessonsBean = gson.fromJson(offlineLessonJSON, OfflineLessonsBean.class);

        if (offlineLessonsBean != null)
            return true;
        else
            return false;
    }

    private String generateAudioFileName(int moduleCounter, int lessonCounter) {
        // Same name pattern as the video file, but with the audio id and an .mp3 ending.
        return "/"
                + list.get(moduleCounter).getCourse_id()
                + "_" + list.get(moduleCounter).getLessonsList().get(lessonCounter).getModuleID()
                + "_" + list.get(moduleCounter).getLessonsList().get(lessonCounter).getLessonID()
                + "_" + list.get(moduleCounter).getLessonsList().get(lessonCounter).getAudioID()
                + ".mp3";
    }

    public void hideErrorMsg() {
        no_messages.setVisibility(View.GONE);
    }

    /**
     * Shows the no-audio-video label in place of the list content.
     */
    public void showErrorMsg() {
        no_messages.setVisibility(View.VISIBLE);
        no_messages.setText(Utility.getInstance().getCustomLabel(getString(R.string.no_audio_video)));
    }

    private void setNavigationBar() {
        // Called from onCreate and from NetworkChangeReceiver. Online sets the online colour and
        // starts the blinking animation, and offline sets the offline colour and stops it.
        if (Utility.getInstance().isNetworkAvailable(this)) {
            iv_internet_status_bg.setImageResource(R.color.online_bg);
            iv_internet_status_fg.startAnimation(AnimationUtils.loadAnimation(this, R.anim.animation_blink));
        } else {
            iv_internet_status_bg.setImageResource(R.color.offline_bg);
            iv_internet_status_fg.clearAnimation();
        }
    }

    private void setLabels() {
        lbl_video_loading.setText(Utility.getInstance().getCustomLabel(getString(R.string.video_buffering)));
    }

    private void setUISetting() {
        // The shared toolbar setup runs first, and the black background is applied after it, so
        // black is the last colour set on rl_toolbar.
        Utility.getInstance().setNavigationBar(this, rl_main, rl_toolbar, iv_left, iv_right, tv_title, img_question_bg, text_question);
        rl_toolbar.setBackgroundColor(ContextCompat.getColor(this, R.color.black));

        // Without UI settings, the label, progress-bar and status-bar colours are left as they
        // are. Color.parseColor throws if a stored colour string cannot be parsed.
        if (Utility.getInstance().getUISettings() != null) {
            // Set label colour from the navigation bar colour
            txt_label.setTextColor(Color.parseColor(Utility.getInstance().getUISettings().getCommon_element().getNavigation_bar().getBgcolor()));
            // Set user's designated colour for Exoplayer buffering progress circle
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                app_video_progress.setIndeterminateTintList(ColorStateList.valueOf(Color.parseColor(Utility.getInstance().getUISettings().getCourse().getLesson().getVideo_progressbar_color())));
                audio_buffer.setIndeterminateTintList(ColorStateList.valueOf(Color.parseColor(Utility.getInstance().getUISettings().getCourse().getLesson().getVideo_progressbar_color())));
            }
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                Window window = getWindow();
                // add FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS flag to the window
                window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
                // clear FLAG_TRANSLUCENT_STATUS flag:
                window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
                window.setStatusBarColor(ContextCompat.getColor(this, R.color.black));
            }
        }
    }

    private void playVideo(String
                                   videoURL, long currentPosition) {

        // Before a video starts, the audio notification is cancelled and the foreground service is
        // stopped.
        hideAudioPlayerNotification();

        // Builds a new player on each call and overwrites exoPlayer. Every caller shown either
        // releases the old player first or checks that exoPlayer is null.
        exoPlayer = ExoPlayerFactory.newSimpleInstance(this, new DefaultRenderersFactory(this),
                new DefaultTrackSelector(), new DefaultLoadControl());
        exoPlayerView.setPlayer(exoPlayer);
        exoPlayer.addListener(new Player.EventListener() {

            @Override
            public void onTimelineChanged(Timeline timeline, Object manifest, int reason) {
            }

            @Override
            public void onTracksChanged(TrackGroupArray trackGroups, TrackSelectionArray trackSelections) {
            }

            @Override
            public void onLoadingChanged(boolean isLoading) {
            }

            @Override
            public void onPlayerStateChanged(boolean playWhenReady, int playbackState) {

                // While buffering, the spinner overlay replaces the remaining-time text. The ready
                // state swaps them back and starts a new one-second update each time it is
                // reported.
                switch (playbackState) {
                    case Player.STATE_BUFFERING:
                        app_video_loading.setVisibility(View.VISIBLE);
                        time_remaining.setVisibility(View.GONE);
                        break;
                    case Player.STATE_ENDED:
                        app_video_loading.setVisibility(View.GONE);
                        // Play next lesson
                        playNextMedia(currentPlayingMediaID);
                        break;
                    case Player.STATE_IDLE:
                        break;
                    case Player.STATE_READY:
                        app_video_loading.setVisibility(View.GONE);
                        time_remaining.setVisibility(View.VISIBLE);
                        updateVideoDuration();
                        break;
                    default:
                        // empty
                        break;
                }
                // Any state change while the player is not set to play saves the position. The
                // blank path tells videoUpdateOnClick to save only and start nothing.
                if (!playWhenReady) {
                    // Save last played duration
                    videoUpdateOnClick("", "", isVideo,"");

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

        // setPlayWhenReady is false after a release. A rebuild from onResume therefore comes back
        // paused, while the callers that want playback set the flag to true first.
        exoPlayer.setPlayWhenReady(setPlayWhenReady);
        MediaSource mediaSource = buildMediaSource(Uri.parse(videoURL));
        // The player is prepared with position reset and is then moved to the saved spot. For
        // example, a stored 42,000 ms starts the video at 42 seconds.
        exoPlayer.prepare(mediaSource, true, false);
        exoPlayer.seekTo(currentWindow, currentPosition);

        // A new player starts at normal speed, so the chosen speed is applied again.
        setVideoPlaybackSpeed(currentPlaybackSpeed);

        exoPlayerView.hideController();
    }

    public void updateVideoDuration() {
        run = new Runnable() {
            @Override
            public void run() {

                if(exoPlayer != null) {
                    // The remaining time is the duration minus the position. For example,
                    // 3,725,000 ms gives 1 hour and 62 minus 60 = 2 minutes, shown as "1 hr, 2
                    // min". 125,000 ms gives 0 hours, 2 minutes and 125 minus 120 = 5 seconds.
                    double totalMilliSeconds = exoPlayer.getDuration() - exoPlayer.getCurrentPosition();
                    String hours = String.valueOf(TimeUnit.MILLISECONDS.toHours((long) totalMilliSeconds));
                    String minutes = String.valueOf(TimeUnit.MILLISECONDS.toMinutes((long) totalMilliSeconds)
                            - TimeUnit.HOURS.toMinutes(TimeUnit.MILLISECONDS.toHours((long) totalMilliSeconds)));
                    String seconds = String.valueOf(TimeUnit.MILLISECONDS.toSeconds((long) totalMilliSeconds) -
                            TimeUnit.MILLISECONDS.toMinutes((long) totalMilliSeconds) * 60);
                    if (!hours.equalsIgnoreCase("0")) {
                        time_remaining.setText(hours + " hr, " + minutes + " min " + Utility.getInstance().getSystemLabel(getString(R.string.remaining)));
                    } else if (!minutes.equalsIgnoreCase("0")) {
                        time_remaining.setText(minutes + " min, " + seconds + " sec " + Utility.getInstance().getSystemLabel(getString(R.string.remaining)));
                    } else {
                        time_remaining.setText(seconds + " sec " + Utility.getInstance().getSystemLabel(getString(R.string.remaining)));
                    }
                }
                // The runnable reposts itself every second even when exoPlayer is null. Only
                // removeCallbacks on run, or the handler being cleared in onDestroy, stops it.
                handler.postDelayed(run, 1000);
            }
        };
        handler.postDelayed(run, 1000);
    }

    private MediaSource buildMediaSource(Uri uri) {

        // DefaultDataSourceFactory reads plain file paths as well as URIs, so the absolute paths
        // that the list passes in play directly. The app name is given as the user agent.
        DefaultDataSourceFactory dataSourceFactory = new DefaultDataSourceFactory(this, getString(R.string.app_name));
        ExtractorMediaSource.Factory mediaSourceFactory = new ExtractorMediaSource.Factory(dataSourceFactory);
        return mediaSourceFactory.createMediaSource(uri);

    }

    private void playPauseVideo() {

        // Toggles on the player's play-when-ready flag. With no player, nothing happens.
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
            // Only the speed changes; the player's current pitch is kept. With no player, nothing
            // happens.
            PlaybackParameters param = new PlaybackParameters(speed, exoPlayer.getPlaybackParameters().pitch);
            exoPlayer.setPlaybackParameters(param);
        }
    }

    public void toggleFullScreen() {
        // The opposite lock is set, so the sensor listener cannot undo the change. Going landscape
        // locks landscape, which makes readings of 0 and 180 be ignored until the button or back
        // returns to portrait.
        if (isPortrait == false)
        {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
            isPortrait = true;
            orientationPortraitLocked = true;
            orientationLandscapeLocked = false;
        } else {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
            isPortrait = false;
            orientationPortraitLocked = false;
            orientationLandscapeLocked = true;
        }
    }

    private void updateFullScreenButton() {
        // The icon follows isPortrait. onConfigurationChanged calls this after each change between
        // portrait and landscape.
        if (isPortrait == false) {
            app_video_fullscreen.setImageResource(R.drawable.ic_shrink_video);
        } else {
            app_video_fullscreen.setImageResource(R.drawable.ic_expand_video);
        }
    }

    private void releaseVideoPlayer() {
        if (exoPlayer != null) {
            // The position, window and path are kept so onResume can rebuild the video.
            // setPlayWhenReady is cleared, so that rebuild starts paused unless a caller sets the
            // flag back to true.
            playbackPosition = exoPlayer.getCurrentPosition();
            currentWindow = exoPlayer.getCurrentWindowIndex();
            oldVideoURL = videoURL;
            setPlayWhenReady = false;
            exoPlayer.release();
            exoPlayer = null;
        }
    }

    ////////// Audio Player Methods /////////////
    private void playAudio(String audioURL, long currentPosition) {

        // The previous audio player is stopped and released first, so at most one audio player
        // exists at a time.
        if (mediaPlayer != null) {
            mediaPlayer.stop();
            mediaPlayer.release();
            mediaPlayer = null;
        }
        mediaPlayer = ExoPlayerFactory.newSimpleInstance(this, new DefaultRenderersFactory(this),
                new DefaultTrackSelector(), new DefaultLoadControl());
        mediaPlayer.addListener(new Player.EventListener() {
            @Override
            public void onTimelineChanged(Timeline timeline, Object manifest, int reason) {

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
                        audio_buffer.setVisibility(View.VISIBLE);
                        // The play button is disabled while buffering and enabled again when the
                        // player is ready.
                        rl_play_pause.setEnabled(false);
                        break;
                    case Player.STATE_ENDED:
                        audio_buffer.setVisibility(View.GONE);
                        iv_play_pause.setImageResource(R.drawable.play_button_white);
                        // At the end of a file, the bar is reset, the remaining-time loop is
                        // stopped and the notification is updated, and then the next lesson is
                        // chosen.
                        progressBar.setProgress(0);
                        handler.removeCallbacks(run);
                        showAudioPlayerNotification();
                        // Play next lesson
                        playNextMedia(currentPlayingMediaID);

                        break;
                    case Player.STATE_IDLE:
                        break;
                    case Player.STATE_READY:
                        audio_buffer.setVisibility(View.GONE);
                        rl_play_pause.setEnabled(true);
                        // Each ready report restarts the progress loop and the time labels. It
                        // also sets the shared DISABLE_SECURITY flag, which the pause, remove and
                        // destroy paths set back to false.
                        initializeProgressBar();
                        setMediaDurations();

                        Constant.getInstance().DISABLE_SECURITY = true;
                        if (playWhenReady) {
                            iv_play_pause.setImageResource(R.drawable.pause_white);
                        } else {
                            iv_play_pause.setImageResource(R.drawable.play_button_white);
                        }

                        // Each ready report refreshes the notification and the session state, so
                        // the play or pause icon there matches the player.
                        showAudioPlayerNotification();

                        break;
                    default:
                        // empty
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
        // Unlike video, audio always starts playing as soon as it is ready.
        mediaPlayer.setPlayWhenReady(true);
        MediaSource mediaSource = buildMediaSource(Uri.parse(audioURL));
        mediaPlayer.prepare(mediaSource, true, false);
        // Window 0 is the only window of the single source. The position comes from the saved
        // resume time or from the video being switched.
        mediaPlayer.seekTo(0, currentPosition);

        setAudioPlaybackSpeed(currentPlaybackSpeed);
    }

    public void setMediaDurations() {
        finalTime = mediaPlayer.getDuration();
        startTime = mediaPlayer.getCurrentPosition();

        // An hour or more uses HH:MM:SS, and anything shorter uses MM:SS. For example, 4,530,000
        // ms gives 1 hour, 75 minus 60 = 15 minutes and 4530 minus 4500 = 30 seconds, "01:15:30".
        // 185,000 ms gives "03:05".
        if (TimeUnit.MILLISECONDS.toHours((long) finalTime) >= 1) {
            String temp = String.format("%02d:%02d:%02d",
                    TimeUnit.MILLISECONDS.toHours((long) finalTime),
                    TimeUnit.MILLISECONDS.toMinutes((long) finalTime) - TimeUnit.HOURS.toMinutes(TimeUnit.MILLISECONDS.toHours((long) finalTime)) ,
                    TimeUnit.MILLISECONDS.toSeconds((long) finalTime) - TimeUnit.MINUTES.toSeconds(TimeUnit.MILLISECONDS.toMinutes((long) finalTime))
            );
            endTimeField.setText(temp);

            String newTemp = String.format("%02d:%02d:%02d",
                    TimeUnit.MILLISECONDS.toHours((long) startTime),
                    TimeUnit.MILLISECONDS.toMinutes((long) startTime) - TimeUnit.HOURS.toMinutes(TimeUnit.MILLISECONDS.toHours((long) startTime)) ,
                    TimeUnit.MILLISECONDS.toSeconds((long) startTime) - TimeUnit.MINUTES.toSeconds(TimeUnit.MILLISECONDS.toMinutes((long) startTime))
            );
            startTimeField.setText(newTemp);
        } else {
            String temp = String.format("%02d:%02d",
                    TimeUnit.MILLISECONDS.toMinutes((long) finalTime),
                    TimeUnit.MILLISECONDS.toSeconds((long) finalTime) - TimeUnit.MINUTES.toSeconds(TimeUnit.MILLISECONDS.toMinutes((long) finalTime))
            );
            endTimeField.setText(temp);

            String newTemp = String.format("%02d:%02d",
                    TimeUnit.MILLISECONDS.toMinutes((long) startTime),
                    TimeUnit.MILLISECONDS.toSeconds((long) startTime) - TimeUnit.MINUTES.toSeconds(TimeUnit.MILLISECONDS.toMinutes((long) startTime))
            );
            startTimeField.setText(newTemp);
        }

        // Starts the 100 ms elapsed-time loop on myHandler. Each call posts the loop again.
        myHandler.postDelayed(UpdateSongTime, 100);
    }


    private Runnable UpdateSongTime = new Runnable() {
        public void run() {
            // The format follows the total length held in finalTime, so the elapsed label has the
            // same shape as the total. If anything throws, for example because mediaPlayer was
            // released, the exception is printed and the loop ends, because the repost sits inside
            // the try block.
            try{
                startTime = mediaPlayer.getCurrentPosition();

                if (TimeUnit.MILLISECONDS.toHours((long) finalTime) >= 1) {
                    String newTemp = String.format("%02d:%02d:%02d",
                            TimeUnit.MILLISECONDS.toHours((long) startTime),
                            TimeUnit.MILLISECONDS.toMinutes((long) startTime) - TimeUnit.HOURS.toMinutes(TimeUnit.MILLISECONDS.toHours((long) startTime)),
                            TimeUnit.MILLISECONDS.toSeconds((long) startTime) - TimeUnit.MINUTES.toSeconds(TimeUnit.MILLISECONDS.toMinutes((long) startTime)));
                    startTimeField.setText(newTemp);
                } else {
                    String newTemp = String.format("%02d:%02d",
                            TimeUnit.MILLISECONDS.toMinutes((long) startTime),
                            TimeUnit.MILLISECONDS.toSeconds((long) startTime) - TimeUnit.MINUTES.toSeconds(TimeUnit.MILLISECONDS.toMinutes((long) startTime)));
                    startTimeField.setText(newTemp);
                }
                myHandler.postDelayed(this, 100);
            }
            catch (Exception e){
                e.printStackTrace();
            }

        }
    };

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // Seeks on every touch event, but only while audio is playing. The listener runs before
        // the SeekBar handles the same event, so the progress read here is the value from before
        // this event.
        if (v.getId() == R.id.seek_progress) {
            /** Seekbar onTouch event handler. Method which seeks MediaPlayer to seekBar primary progress position*/
            try{
                if (mediaPlayer.getPlayWhenReady()) {
                    SeekBar sb = (SeekBar) v;
                    mediaFileLengthInMilliseconds = (int) mediaPlayer.getDuration();
                    // Integer division drops the remainder first. For example, a length of 125,050
                    // ms gives 1,250 per step, and step 40 seeks to 50,000 ms.
                    int playPositionInMillisecconds = (mediaFileLengthInMilliseconds / 100) * sb.getProgress();
                    mediaPlayer.seekTo(playPositionInMillisecconds);
                }
            }catch (Exception e){

            }


        }
        // Returns false so the SeekBar still gets the touch and moves its thumb.
        return false;
    }

    private void playPauseAudio() {
        // Pausing stops the timer and saves the position. Resuming applies the speed again and
        // restarts both time loops. The notification is updated either way, since
        // showAudioPlayerNotification checks mediaPlayer itself.
        if (mediaPlayer != null && mediaPlayer.getPlayWhenReady()) {
            mediaPlayer.setPlayWhenReady(false);
            iv_play_pause.setImageResource(R.drawable.play_button_white);
            handler.removeCallbacks(run);
            Constant.getInstance().DISABLE_SECURITY = false;

            // Save last played duration
            videoUpdateOnClick("", "", isVideo,"");

        } else if (mediaPlayer != null && !mediaPlayer.getPlayWhenReady()) {
            mediaPlayer.setPlayWhenReady(true);
            setAudioPlaybackSpeed(currentPlaybackSpeed);
            iv_play_pause.setImageResource(R.drawable.pause_white);
            initializeProgressBar();
            setMediaDurations();
            Constant.getInstance().DISABLE_SECURITY = true;
        }
        showAudioPlayerNotification();
    }

    public void pauseAudio() {
        // There is no null check here. The noisy-audio handler, which calls this, checks
        // mediaPlayer first. Unlike playPauseAudio, this method does not save the position.
        mediaPlayer.setPlayWhenReady(false);
        iv_play_pause.setImageResource(R.drawable.play_button_white);
        handler.removeCallbacks(run);
        Constant.getInstance().DISABLE_SECURITY = false;
        showAudioPlayerNotification();
    }

    private void initializeProgressBar() {
        run = new Runnable() {
            @Override
            public void run() {

                if(mediaPlayer != null) {
                    // The position is taken as a fraction of the duration times 100 and cut to an
                    // int. For example, 30,000 of 120,000 ms gives 25. The remaining-time text
                    // uses the same arithmetic as the video timer.
                    progressBar.setProgress((int) (((float) mediaPlayer.getCurrentPosition() / (int) mediaPlayer.getDuration()) * 100));
                    double totalMilliSeconds = mediaPlayer.getDuration() - mediaPlayer.getCurrentPosition();
                    String hours = String.valueOf(TimeUnit.MILLISECONDS.toHours((long) totalMilliSeconds));
                    String minutes = String.valueOf(TimeUnit.MILLISECONDS.toMinutes((long) totalMilliSeconds)
                            - TimeUnit.HOURS.toMinutes(TimeUnit.MILLISECONDS.toHours((long) totalMilliSeconds)));
                    String seconds = String.valueOf(TimeUnit.MILLISECONDS.toSeconds((long) totalMilliSeconds) -
                            TimeUnit.MILLISECONDS.toMinutes((long) totalMilliSeconds) * 60);
                    if (!hours.equalsIgnoreCase("0")) {
                        audio_time_remaining.setText(hours + " hr, " + minutes + " min " + Utility.getInstance().getSystemLabel(getString(R.string.remaining)));
                    } else if (!minutes.equalsIgnoreCase("0")) {
                        audio_time_remaining.setText(minutes + " min, " + seconds + " sec " + Utility.getInstance().getSystemLabel(getString(R.string.remaining)));
                    } else {
                        audio_time_remaining.setText(seconds + " sec " + Utility.getInstance().getSystemLabel(getString(R.string.remaining)));
                    }
                }
                // Reposts every second, even after mediaPlayer becomes null, until
                // removeCallbacks(run) is called or the handler is cleared.
                handler.postDelayed(run, 1000);
            }
        };
        handler.postDelayed(run, 1000);
    }

    public void setAudioPlaybackSpeed(float speed) {
        if (mediaPlayer != null) {
            // Same approach as the video speed: the speed changes and the pitch is kept.
            PlaybackParameters param = new PlaybackParameters(speed, mediaPlayer.getPlaybackParameters().pitch);
            mediaPlayer.setPlaybackParameters(param);
        }
    }

    private void releaseAudioPlayer() {
        // The icon and the notification are reset only when a player actually existed.
        if (mediaPlayer != null) {
            mediaPlayer.stop();
            mediaPlayer.release();
            mediaPlayer = null;
            iv_play_pause.setImageResource(R.drawable.play_button_white);
            hideAudioPlayerNotification();
        }
    }

    private void showAudioPlayerNotification() {
            String lessonTitle = "";
            String moduleTitle = "";

            // Get title and description of selected lesson
            label1:
            for (int moduleCounter = 0; moduleCounter < list.size(); moduleCounter++) {
                for (int lessonCounter = 0; lessonCounter < list.get(moduleCounter).getLessonsList().size(); lessonCounter++) {
                    if (!list.get(moduleCounter).getLessonsList().get(lessonCounter).isShowHeader()) {
                        if (list.get(moduleCounter).getLessonsList().get(lessonCounter).getLessonID() != null && list.get(moduleCounter).getLessonsList().get(lessonCounter).getLessonID().equalsIgnoreCase(currentPlayingMediaID)) {
                            lessonTitle = list.get(moduleCounter).getLessonsList().get(lessonCounter).getLessonTitle();
                            moduleTitle = list.get(moduleCounter).getLessonsList().get(lessonCounter).getModuleTitle();
                            break label1;
                        }
                    }
                }
            }

            // Without an audio player, no notification is posted. Otherwise the session state is
            // published as playing or stopped, and the service is started again with the current
            // titles and play flag.
            if (mediaPlayer != null) {
                PlaybackStateCompat.Builder playbackStateBuilder = new PlaybackStateCompat.Builder().setActions(PlaybackStateCompat.ACTION_PLAY_PAUSE).setState(mediaPlayer.getPlayWhenReady() ? PlaybackStateCompat.STATE_PLAYING : PlaybackStateCompat.STATE_STOPPED, 0, 1f, 0);
                mediaSessionCompat.setPlaybackState(playbackStateBuilder.build());

                Intent serviceIntent = new Intent(OfflineActivity.this, ForegroundService.class);
                serviceIntent.putExtra("playWhenReady", mediaPlayer.getPlayWhenReady());
                serviceIntent.putExtra("title", lessonTitle);
                serviceIntent.putExtra("description", moduleTitle);
                serviceIntent.putExtra("name", OfflineActivity.class.getSimpleName());
                startService(serviceIntent);
            }
    }

    private void hideAudioPlayerNotification() {
        NotificationManager notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
        // Cancels every notification this app has posted, then stops the foreground service.
        notificationManager.cancelAll();
        stopService(new Intent(this, ForegroundService.class));
    }


    // Check which medium (between audio or video) is in view

    public void getPlayerVisibility() {
        // Works out the running kind from which container is visible. If both are visible, video
        // wins. If neither is visible, the previous value stays.
        if (rl_audio_player.getVisibility() == View.VISIBLE) {
            isVideoRunning = false;
        }
        if (rl_video_player.getVisibility() == View.VISIBLE) {
            isVideoRunning = true;
        }
    }


    ///// Explicitly Hide video player when audio is in view and vice-versa
    public void hideVideoPlayer() {
        // Releasing first keeps the video position for onResume. Both locks are then set, so the
        // sensor cannot turn the screen while audio is shown.
        releaseVideoPlayer();
        rl_video_player.setVisibility(View.GONE);
        rl_audio_player.setVisibility(View.VISIBLE);

        orientationPortraitLocked = true;
        orientationLandscapeLocked = true;

    }

    public void hideAudioPlayer() {
        // Both locks change here. The portrait lock stays on until a reading of 0 or 180 clears
        // it, after which turning the device can go landscape.
        releaseAudioPlayer();
        rl_audio_player.setVisibility(View.GONE);
        rl_video_player.setVisibility(View.VISIBLE);
        // This covers the case where no audio player existed, because releaseAudioPlayer only
        // clears the notification when it releases a player.
        hideAudioPlayerNotification();

        orientationPortraitLocked = true;
        orientationLandscapeLocked = false;

    }


    // Method to load either video or set audio placeholder
    public void playMedia(String videoURL, String audioURL, String currentPlayingMediaID,String videoThumbnail) {

        // The values are stored so the switch buttons and the notification can use them after this
        // call returns.
        this.audioURL = audioURL;
        this.videoURL = videoURL;
        this.currentPlayingMediaID = currentPlayingMediaID;
        this.videoThumbnail=videoThumbnail;
        // Set Default Playback Speed
        if (Utility.getInstance().isBlankString(Utility.getInstance().getPreference(OfflineActivity.this, Constant.getInstance().PREF_DEFAULT_PLAYBACK_SPEED))) {
            // On first use, index 0 is selected and stored. Later lessons restore the stored index
            // on both spinners, which makes their listeners apply that speed.
            spinner_video.setSelection(0);
            spinner_audio.setSelection(0);
            Utility.getInstance().setPreference(OfflineActivity.this, Constant.getInstance().PREF_DEFAULT_PLAYBACK_SPEED, "0");
        } else {
            spinner_video.setSelection(Integer.parseInt(Utility.getInstance().getPreference(OfflineActivity.this, Constant.getInstance().PREF_DEFAULT_PLAYBACK_SPEED)));
            spinner_audio.setSelection(Integer.parseInt(Utility.getInstance().getPreference(OfflineActivity.this, Constant.getInstance().PREF_DEFAULT_PLAYBACK_SPEED)));
        }

        // Callers in this class pass the same file path for both video and audio when a lesson has
        // video. Every video lesson therefore takes this branch, which can play the file either
        // way.
        if (audioURL != null & videoURL != null) {
            // Enable video/audio action buttons
            ll_audio.setVisibility(View.VISIBLE);
            rl_video.setVisibility(View.VISIBLE);
            // Tint video icon accordingly
            iv_video.setImageResource(R.drawable.video_white);
            iv_video.setColorFilter(ContextCompat.getColor(this, R.color.black));
            rl_video.setEnabled(true);

            // Check if user had previously viewed either video or audio
            if (!isApplicationInBackground) {

                if (rl_audio_player.getVisibility() == View.VISIBLE) {

                    // The audio container was visible, so the user was listening and the next
                    // lesson stays audio. The old position is saved, the new audio starts, and
                    // only then is the video released.
                    isVideo = false;
                    getPlayerVisibility();
                    videoUpdateOnClick(audioURL, currentPlayingMediaID, isVideo,videoThumbnail);
                    hideVideoPlayer();

                } else {

                     // Otherwise the video view is kept. The new video starts first and the audio
                     // player is released afterwards.
                     isVideo =  true;
                    getPlayerVisibility();
                    videoUpdateOnClick(videoURL, currentPlayingMediaID,isVideo,videoThumbnail);
                    hideAudioPlayer();

                }
            } else {

                isVideo = false;
                getPlayerVisibility();
                videoUpdateOnClick(audioURL, currentPlayingMediaID, isVideo,videoThumbnail);
                hideVideoPlayer();
            }

        } else if (videoURL != null && audioURL == null) {

            // Disable audio action button
            ll_audio.setVisibility(View.INVISIBLE);
            rl_video.setVisibility(View.INVISIBLE);

            // Play video accordingly

            isVideo = true;
            getPlayerVisibility();
            videoUpdateOnClick(videoURL, currentPlayingMediaID, isVideo,videoThumbnail);
            hideAudioPlayer();

        } else if (videoURL == null && audioURL != null) {

            // Disable video/audio action buttons
            rl_video.setVisibility(View.INVISIBLE);
            ll_audio.setVisibility(View.INVISIBLE);
            // With audio only, the video switch is hidden and also disabled, so the video button
            // cannot start a video with no file.
            rl_video.setEnabled(false);
            // Play audio accordingly
            isVideo=false;
            getPlayerVisibility();
            videoUpdateOnClick(audioURL, currentPlayingMediaID,isVideo,videoThumbnail);
            hideVideoPlayer();

        }
        // Set last, so the save step inside videoUpdateOnClick above still wrote the previous
        // lesson's position under the previous id.
        runningLessonId = currentPlayingMediaID;
    }

    private void videoUpdateOnClick(String videoURL, String currentPlayingMediaID, boolean isVideo,String videoThumbnail) {

        // First the running lesson's position is saved from whichever player is visible. Then, if
        // a path is given, that media is started. Callers that pass "" only save.
        if (!Utility.getInstance().isBlankString(runningLessonId)) {

            getPlayerVisibility();

            long resumePosition = 0;
            // A position is kept only if it is below the duration, so a file that reached its end
            // resumes from 0. For example, audio at 61,000 of 300,000 ms saves 61,000.
            if (mediaPlayer != null && !isVideoRunning && mediaPlayer.getCurrentPosition() < mediaPlayer.getDuration()) {
                resumePosition = mediaPlayer.getCurrentPosition();
            }
            if (exoPlayer != null && isVideoRunning) {
                if (exoPlayer.getCurrentPosition() < exoPlayer.getDuration()) {
                    resumePosition = exoPlayer.getCurrentPosition();
                }
            }

            // Save last played duration
            saveLastPlayedDuration(runningLessonId, resumePosition);

        }

        if (!Utility.getInstance().isBlankString(videoURL)) {
            if (isVideo) {
                // Any earlier video is released first, and the flag is set so the new player plays
                // at once.
                releaseVideoPlayer();
                setPlayWhenReady = true;
                // Playback starts from the stored position for this lesson, or from 0 when none is
                // stored.
                playVideo(videoURL, getLastPlayedDuration(currentPlayingMediaID));
            } else {
                playAudio(videoURL, getLastPlayedDuration(currentPlayingMediaID));
            }
        }
    }

    private void saveLastPlayedDuration(String runningLessonId, long resumePosition) {
        ArrayList<OfflineCompletedBean> arrayListStudent;
        // Reads all stored resume records, or starts an empty list when the file does not exist
        // yet.
        if (Utility.getInstance().isFileCreated(OfflineActivity.this, Constant.getInstance().FILE_LAST_VIEWED_DURATION)) {
            Gson gson = new Gson();
            String json = Utility.getInstance().retrieveFileContent(this, Constant.getInstance().FILE_LAST_VIEWED_DURATION);
            Type type = new TypeToken<ArrayList<OfflineCompletedBean>>(){}.getType();
            arrayListStudent = gson.fromJson(json, type);
        }else{
            arrayListStudent = new ArrayList<>();
        }

        for (int moduleCounter = 0; moduleCounter<list.size(); moduleCounter++){
            for (int lessonCounter = 0; lessonCounter<list.get(moduleCounter).getLessonsList().size(); lessonCounter++){
                if (!list.get(moduleCounter).getLessonsList().get(lessonCounter).isShowHeader()) {
                    // The loop does not stop at the first row with this lesson id. If the same id
                    // appears under more than one course, a record is written for each match.
                    if (list.get(moduleCounter).getLessonsList().get(lessonCounter).getLessonID() != null && list.get(moduleCounter).getLessonsList().get(lessonCounter).getLessonID().equalsIgnoreCase(runningLessonId)) {

                        int index = -1;
                        for (int studentCounter = 0; studentCounter < arrayListStudent.size(); studentCounter++) {
                            if (arrayListStudent.get(studentCounter).getUserID().equalsIgnoreCase(Constant.getInstance().getUserID())) {
                                if (arrayListStudent.get(studentCounter).getCourseID().equalsIgnoreCase(list.get(moduleCounter).getCourse_id())) {
                                    if (arrayListStudent.get(studentCounter).getModuleID().equalsIgnoreCase(list.get(moduleCounter).getLessonsList().get(lessonCounter).getModuleID())) {
                                        if (arrayListStudent.get(studentCounter).getLessonID().equalsIgnoreCase(list.get(moduleCounter).getLessonsList().get(lessonCounter).getLessonID())) {
                                            // A record is the same one when its user, course,
                                            // module and lesson all match. If one is found it is
                                            // updated, otherwise a new one is added.
                                            index = studentCounter;
                                            break;
                                        }
                                    }
                                }
                            }
                        }

                        if (index == -1) {
                            OfflineCompletedBean offlineCompletedBean = new OfflineCompletedBean();
                            offlineCompletedBean.setUserID(Constant.getInstance().getUserID());
                            offlineCompletedBean.setCourseID(list.get(moduleCounter).getCourse_id());
                            offlineCompletedBean.setModuleID(list.get(moduleCounter).getLessonsList().get(lessonCounter).getModuleID());
                            offlineCompletedBean.setLessonID(list.get(moduleCounter).getLessonsList().get(lessonCounter).getLessonID());
                            offlineCompletedBean.setDuration(resumePosition);
                            arrayListStudent.add(offlineCompletedBean);
                        } else {
                            arrayListStudent.get(index).setUserID(Constant.getInstance().getUserID());
                            arrayListStudent.get(index).setCourseID(list.get(moduleCounter).getCourse_id());
                            arrayListStudent.get(index).setModuleID(list.get(moduleCounter).getLessonsList().get(lessonCounter).getModuleID());
                            arrayListStudent.get(index).setLessonID(list.get(moduleCounter).getLessonsList().get(lessonCounter).getLessonID());
                            arrayListStudent.get(index).setDuration(resumePosition);
                        }
                        Gson gson = new Gson();
                        JsonElement element = gson.toJsonTree(arrayListStudent);
                        JsonArray jsonArray = element.getAsJsonArray();

                        // The whole array is written back each time. Records of other users and
                        // other lessons are kept as they were read.
                        Utility.getInstance().saveFileInStorage(OfflineActivity.this, Constant.getInstance().FILE_LAST_VIEWED_DURATION, jsonArray);
                    }
                }
            }
        }
    }

    private long getLastPlayedDuration(String currentPlayingMediaID) {
        ArrayList<OfflineCompletedBean> arrayListStudent;
        if (Utility.getInstance().isFileCreated(OfflineActivity.this, Constant.getInstance().FILE_LAST_VIEWED_DURATION)) {
            Gson gson = new Gson();
            String json = Utility.getInstance().retrieveFileContent(this,Constant.getInstance().FILE_LAST_VIEWED_DURATION);
            Type type = new TypeToken<ArrayList<OfflineCompletedBean>>(){}.getType();
            arrayListStudent = gson.fromJson(json, type);
        }else{
            arrayListStudent = new ArrayList<>();
        }

        for (int moduleCounter = 0; moduleCounter<list.size(); moduleCounter++){
            for (int lessonCounter = 0; lessonCounter<list.get(moduleCounter).getLessonsList().size(); lessonCounter++){
                if (!list.get(moduleCounter).getLessonsList().get(lessonCounter).isShowHeader()) {
                    if (list.get(moduleCounter).getLessonsList().get(lessonCounter).getLessonID() != null && list.get(moduleCounter).getLessonsList().get(lessonCounter).getLessonID().equalsIgnoreCase(currentPlayingMediaID)) {
                        // The first record matching the current user, course, module and lesson
                        // gives the position. If none matches, the method falls through to 0.
                        for (int studentCounter = 0; studentCounter < arrayListStudent.size(); studentCounter++) {
                            if (arrayListStudent.get(studentCounter).getUserID().equalsIgnoreCase(Constant.getInstance().getUserID())) {
                                if (arrayListStudent.get(studentCounter).getCourseID().equalsIgnoreCase(list.get(moduleCounter).getCourse_id())) {
                                    if (arrayListStudent.get(studentCounter).getModuleID().equalsIgnoreCase(list.get(moduleCounter).getLessonsList().get(lessonCounter).getModuleID())) {
                                        if (arrayListStudent.get(studentCounter).getLessonID().equalsIgnoreCase(list.get(moduleCounter).getLessonsList().get(lessonCounter).getLessonID())) {
                                            return arrayListStudent.get(studentCounter).getDuration();
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }

        return 0;
    }

    public void playNextMedia(String currentPlayingMediaID) {
        // Change Offline completed bean content
        int moduleCounter1 = 0;
        int lessonCounter1 = 0;
        label1:
        for (int moduleCounter = 0; moduleCounter<list.size(); moduleCounter++){
            for (int lessonCounter = 0; lessonCounter<list.get(moduleCounter).getLessonsList().size(); lessonCounter++){
                if (!list.get(moduleCounter).getLessonsList().get(lessonCounter).isShowHeader()) {
                    if (list.get(moduleCounter).getLessonsList().get(lessonCounter).getLessonID() != null && list.get(moduleCounter).getLessonsList().get(lessonCounter).getLessonID().equalsIgnoreCase(currentPlayingMediaID)) {
                        // Completion is saved before the in-memory flag is set, because
                        // changeOfflineCompletedBeanContents only appends when the flag is still
                        // false.
                        changeOfflineCompletedBeanContents(moduleCounter, lessonCounter);
                        list.get(moduleCounter).getLessonsList().get(lessonCounter).setLessonCompleted(true);
                        moduleCounter1 = moduleCounter;
                        lessonCounter1 = lessonCounter;
                        break label1;
                    }
                }
            }
        }

        int nextModule = 0;
        int nextLesson = 0;
        // The start point is the row after the finished lesson. After the last row of a course it
        // is row 0 of the next course, a header that gets skipped, and after the last course it is
        // the very start. For example, course rows [H, L1, L2] and [H, L3]: when L2 ends, the
        // search starts at course 1, row 0.
        if (lessonCounter1 == list.get(moduleCounter1).getLessonsList().size() - 1 ){ // lesson is last in that module

            if (moduleCounter1 == list.size() -1 ){ // It's last module as well
                nextModule = 0;
                nextLesson = 0;
            }else{
                nextModule = moduleCounter1 + 1;
                nextLesson = 0;
            }
        }else{
            nextModule = moduleCounter1;
            nextLesson =  lessonCounter1+1;
        }

        boolean isInApp = false;
        // First pass: from the start point to the end, take the first lesson that is downloaded
        // and not completed.
        label2:
        for (int moduleCounter = nextModule; moduleCounter<list.size(); moduleCounter++){
            int lessonCounter2 = moduleCounter == nextModule ? nextLesson: 0;
            for (int lessonCounter = lessonCounter2; lessonCounter<list.get(moduleCounter).getLessonsList().size(); lessonCounter++){
                if (!list.get(moduleCounter).getLessonsList().get(lessonCounter).isShowHeader()) {
                    if (list.get(moduleCounter).getLessonsList().get(lessonCounter).getLessonID() != null && !list.get(moduleCounter).getLessonsList().get(lessonCounter).isLessonCompleted()){
                        if (list.get(moduleCounter).getLessonsList().get(lessonCounter).isLessonDownloaded()) {

                            // All playing marks are cleared before the chosen row is marked. The
                            // adapter is refreshed once, at the end of the method.
                            resetMediaPlaying();
                            list.get(moduleCounter).getLessonsList().get(lessonCounter).setVideoPlaying(true);
                            if (list.get(moduleCounter).getLessonsList().get(lessonCounter).getVideoExistFlag().equalsIgnoreCase("1")) {
                                File videoFile = new File(getExternalFilesDir(null), Constant.getInstance().MEDIA_DIRECTORY_PATH + generateVideoFileName(moduleCounter, lessonCounter));
                                // The file path is passed as both video and audio, so playMedia
                                // keeps whichever view was showing.
                                playMedia(videoFile.getAbsolutePath(), videoFile.getAbsolutePath(), list.get(moduleCounter).getLessonsList().get(lessonCounter).getLessonID(),list.get(moduleCounter).getLessonsList().get(lessonCounter).getVideoThumbnail());
                            } else if (list.get(moduleCounter).getLessonsList().get(lessonCounter).getAudioExistFlag().equalsIgnoreCase("1")) {
                                File audioFile = new File(getExternalFilesDir(null), Constant.getInstance().MEDIA_DIRECTORY_PATH + generateAudioFileName(moduleCounter, lessonCounter));
                                playMedia(null, audioFile.getAbsolutePath(), list.get(moduleCounter).getLessonsList().get(lessonCounter).getLessonID(),null);
                            }
                            isInApp = true;
                            break label2;
                        }
                    }
                }
            }
        }

        if (!isInApp){
            // Second pass, used when the first finds nothing: the courses before the start point's
            // course, from their first row. Earlier rows inside the start point's own course are
            // not covered.
            label3:
            for (int moduleCounter = 0; moduleCounter<nextModule; moduleCounter++){
                for (int lessonCounter = 0; lessonCounter<list.get(moduleCounter).getLessonsList().size(); lessonCounter++) {
                    if (!list.get(moduleCounter).getLessonsList().get(lessonCounter).isShowHeader()) {
                        if (list.get(moduleCounter).getLessonsList().get(lessonCounter).getLessonID() != null && !list.get(moduleCounter).getLessonsList().get(lessonCounter).isLessonCompleted()) {
                            if (list.get(moduleCounter).getLessonsList().get(lessonCounter).isLessonDownloaded()) {
                                resetMediaPlaying();
                                list.get(moduleCounter).getLessonsList().get(lessonCounter).setVideoPlaying(true);
                                if (list.get(moduleCounter).getLessonsList().get(lessonCounter).getVideoExistFlag().equalsIgnoreCase("1")) {
                                    File videoFile = new File(getExternalFilesDir(null), Constant.getInstance().MEDIA_DIRECTORY_PATH + generateVideoFileName(moduleCounter, lessonCounter));
                                    playMedia(videoFile.getAbsolutePath(), videoFile.getAbsolutePath(), list.get(moduleCounter).getLessonsList().get(lessonCounter).getLessonID(),list.get(moduleCounter).getLessonsList().get(lessonCounter).getVideoThumbnail());
                                } else if (list.get(moduleCounter).getLessonsList().get(lessonCounter).getAudioExistFlag().equalsIgnoreCase("1")) {
                                    File audioFile = new File(getExternalFilesDir(null), Constant.getInstance().MEDIA_DIRECTORY_PATH + generateAudioFileName(moduleCounter, lessonCounter));
                                    playMedia(null, audioFile.getAbsolutePath(), list.get(moduleCounter).getLessonsList().get(lessonCounter).getLessonID(),null);
                                }
                                isInApp = true;
                                break label3;
                            }
                        }
                    }
                }
            }
        }

        if (!isInApp){
            // Third pass: from the start point again, but completed lessons are accepted too, so a
            // downloaded lesson can play again. If all three passes find nothing, nothing new
            // plays.
            label4:
            for (int moduleCounter = nextModule; moduleCounter<list.size(); moduleCounter++){
                int lessonCounter2 =0;
                if (moduleCounter == nextModule){ // Continue after the finished lesson
                    lessonCounter2 = nextLesson;
                }
                for (int lessonCounter = lessonCounter2; lessonCounter<list.get(moduleCounter).getLessonsList().size(); lessonCounter++) {
                    if (!list.get(moduleCounter).getLessonsList().get(lessonCounter).isShowHeader()) {
                        if (list.get(moduleCounter).getLessonsList().get(lessonCounter).getLessonID() != null ) {
                            if (list.get(moduleCounter).getLessonsList().get(lessonCounter).isLessonDownloaded()) {
                                resetMediaPlaying();
                                list.get(moduleCounter).getLessonsList().get(lessonCounter).setVideoPlaying(true);
                                if (list.get(moduleCounter).getLessonsList().get(lessonCounter).getVideoExistFlag().equalsIgnoreCase("1")) {
                                    File videoFile = new File(getExternalFilesDir(null), Constant.getInstance().MEDIA_DIRECTORY_PATH + generateVideoFileName(moduleCounter, lessonCounter));
                                    playMedia(videoFile.getAbsolutePath(), videoFile.getAbsolutePath(), list.get(moduleCounter).getLessonsList().get(lessonCounter).getLessonID(),list.get(moduleCounter).getLessonsList().get(lessonCounter).getVideoThumbnail());
                                } else if (list.get(moduleCounter).getLessonsList().get(lessonCounter).getAudioExistFlag().equalsIgnoreCase("1")) {
                                    File audioFile = new File(getExternalFilesDir(null), Constant.getInstance().MEDIA_DIRECTORY_PATH + generateAudioFileName(moduleCounter, lessonCounter));
                                    playMedia(null, audioFile.getAbsolutePath(), list.get(moduleCounter).getLessonsList().get(lessonCounter).getLessonID(),null);
                                }
                                isInApp = true;
                                break label4;
                            }
                        }
                    }
                }
            }
        }

        // The adapter is refreshed even when no lesson was picked, so the finished row shows as
        // completed.
        adapter_offline.notifyDataSetChanged();

    }

    private void resetMediaPlaying() {
        // Clears the playing mark on every row, headers included.
        for (int moduleCounter = 0; moduleCounter<list.size(); moduleCounter++){
            for (int lessonCounter = 0; lessonCounter<list.get(moduleCounter).getLessonsList().size(); lessonCounter++){
                list.get(moduleCounter).getLessonsList().get(lessonCounter).setVideoPlaying(false);
            }
        }
    }

    private void changeOfflineCompletedBeanContents(int moduleCounter, int lessonCounter) {

        // A lesson already completed in memory is not appended again, so replaying it adds no
        // duplicate record.
        if (!list.get(moduleCounter).getLessonsList().get(lessonCounter).isLessonCompleted()){

            ArrayList<OfflineCompletedBean> arrayListStudent;
            if (Utility.getInstance().isFileCreated(OfflineActivity.this, Constant.getInstance().FILE_OFFLINE_COMPLETED)) {
                Gson gson = new Gson();
                String json = Utility.getInstance().retrieveFileContent(this, Constant.getInstance().FILE_OFFLINE_COMPLETED);
                Type type = new TypeToken<ArrayList<OfflineCompletedBean>>(){}.getType();
                arrayListStudent = gson.fromJson(json, type);
            }else{
                arrayListStudent = new ArrayList<>();
            }

            OfflineCompletedBean offlineCompletedBean = new OfflineCompletedBean();
            offlineCompletedBean.setUserID(Constant.getInstance().getUserID());
            offlineCompletedBean.setCourseID(list.get(moduleCounter).getCourse_id());
            offlineCompletedBean.setModuleID(list.get(moduleCounter).getLessonsList().get(lessonCounter).getModuleID());
            offlineCompletedBean.setLessonID(list.get(moduleCounter).getLessonsList().get(lessonCounter).getLessonID());
            // Records are only added here and never removed. Each entry holds the user, course,
            // module and lesson ids.
            arrayListStudent.add(offlineCompletedBean);

            Gson gson = new Gson();
            JsonElement element = gson.toJsonTree(arrayListStudent);

            JsonArray jsonArray = element.getAsJsonArray();

            Utility.getInstance().saveFileInStorage(this, Constant.getInstance().FILE_OFFLINE_COMPLETED, jsonArray);
        }

    }

    private void showGoBackOnlineDialog() {

        //Alert dialog
        final Dialog dialog = new Dialog(OfflineActivity.this);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // The dialog is not cancelable, so only the two buttons close it.
        dialog.setCancelable(false);
        dialog.setContentView(R.layout.alert_request_touchid);
        TextView title, desc, yes, no;
        title = dialog.findViewById(R.id.dialog_title);
        desc = dialog.findViewById(R.id.desc);
        yes = dialog.findViewById(R.id.txt_yes);
        no = dialog.findViewById(R.id.txt_no);
        title.setText(Utility.getInstance().getSystemLabel(getString(R.string.go_back_online)));
        desc.setText(Utility.getInstance().getSystemLabel(getString(R.string.do_you_want_to_try_and_go_back_online_and_see_all_available_content)));
        yes.setText(Utility.getInstance().getCustomLabel(getString(R.string.yes)));
        no.setText(Utility.getInstance().getCustomLabel(getString(R.string.no)));


        // The title, text and both buttons are styled from the general alert settings. Those
        // settings must be present, because their getters are chained without checks.
        Utility.getInstance().setTextViewUI(this, title,
                Utility.getInstance().getGeneralSettings().getAlert_msg().getTitle().getSize(),
                Utility.getInstance().getGeneralSettings().getAlert_msg().getTitle().getTxtcolorHex(),
                Utility.getInstance().getGeneralSettings().getAlert_msg().getTitle().getFontstyle());
        Utility.getInstance().setTextViewUI(this, desc,
                Utility.getInstance().getGeneralSettings().getAlert_msg().getSubtitle().getSize(),
                Utility.getInstance().getGeneralSettings().getAlert_msg().getSubtitle().getTxtcolorHex(),
                Utility.getInstance().getGeneralSettings().getAlert_msg().getSubtitle().getFontstyle());
        Utility.getInstance().setTextViewUI(this, no,
                Utility.getInstance().getGeneralSettings().getAlert_msg().getNegative().getSize(),
                Utility.getInstance().getGeneralSettings().getAlert_msg().getNegative().getTxtcolorHex(),
                Utility.getInstance().getGeneralSettings().getAlert_msg().getNegative().getFontstyle());
        Utility.getInstance().setTextViewUI(this, yes,
                Utility.getInstance().getGeneralSettings().getAlert_msg().getPositive().getSize(),
                Utility.getInstance().getGeneralSettings().getAlert_msg().getPositive().getTxtcolorHex(),
                Utility.getInstance().getGeneralSettings().getAlert_msg().getPositive().getFontstyle());

        yes.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                // When online, the players are released and the media receiver is unregistered
                // here. Then either the home or the login screen opens, depending on the stored
                // LOGIN flag. finishAffinity closes this activity and those beneath it of the same
                // affinity.
                if (Utility.getInstance().isNetworkAvailable(OfflineActivity.this)) {
                    callOnDestroy();

                    Intent intent;

                    if (Prefs.getBoolean("LOGIN", false)) {
                        intent = new Intent(OfflineActivity.this, HomeActivity.class);
                    } else {
                        intent = new Intent(OfflineActivity.this, LoginActivity.class);
                    }
                    startActivity(intent);
                    finishAffinity();
                } else {
                    // When there is still no network, the dialog closes and a snackbar reports the
                    // error.
                    Utility.getInstance().showSnackBar(rl_main, Utility.getInstance().getSystemLabel(getString(R.string.internet_error_msg)));
                }
            }
        });

        no.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

        dialog.show();
    }

    // Implementation is received via super class
    @Override
    public void onConfigurationChanged(Configuration newConfig) {

        super.onConfigurationChanged(newConfig);
        // Landscape hides the toolbar and the list, keeps the current layout params of the player
        // container, and stretches the container to fill its parent, centred.
        if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) {

            // Enter fullscreen
            getWindow().setFlags(
                    WindowManager.LayoutParams.FLAG_FULLSCREEN,
                    WindowManager.LayoutParams.FLAG_FULLSCREEN);
            toolbar.setVisibility(View.GONE);
            recycler_offline.setVisibility(View.GONE);

            // Store params for non fullscreen
            paramsNotFullscreen = (RelativeLayout.LayoutParams) rl_video_player.getLayoutParams();

            // The params start from the current size but are then replaced by MATCH_PARENT in both
            // directions with no margins.
            RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
                    rl_video_player.getWidth(), rl_video_player.getHeight());
            params.setMargins(0, 0, 0, 0);
            params.height = RelativeLayout.LayoutParams.MATCH_PARENT;
            params.width = RelativeLayout.LayoutParams.MATCH_PARENT;

            params.addRule(RelativeLayout.CENTER_IN_PARENT);
            rl_video_player.setLayoutParams(params);

            updateFullScreenButton();

        } else if (newConfig.orientation == Configuration.ORIENTATION_PORTRAIT) {

            // Exit fullscreen
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_FORCE_NOT_FULLSCREEN,
                    WindowManager.LayoutParams.FLAG_FULLSCREEN);
            toolbar.setVisibility(View.VISIBLE);
            recycler_offline.setVisibility(View.VISIBLE);

            // Reverse
            if (paramsNotFullscreen != null) {
                rl_video_player.setLayoutParams(paramsNotFullscreen);
            }
            updateFullScreenButton();
        }

    }

    /* Overriding inbuilt methods of activity life cycle for desired implementation */
    @Override
    public void onBackPressed() {

        // In landscape, back only returns to portrait and locks it. In portrait, the activity
        // finishes; finish does not return early, so the position save and the player releases
        // below still run.
        if (isPortrait == false)
        {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
            isPortrait = true;
            orientationPortraitLocked = true;
            orientationLandscapeLocked = false;
        } else {
            setResult(RESULT_OK, getIntent());
            finish();
            // Cleared before the save so onStop does not save the same position a second time.
            isForeground = false;
            videoUpdateOnClick("", "",isVideo,"");
            releaseVideoPlayer();
            releaseAudioPlayer();
            overridePendingTransition(R.anim.animation_stable, R.anim.animation_slide_center_right);
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Paired with the unregister in onStop. Each registration delivers the current
        // connectivity as a sticky broadcast, which the receiver ignores.
        registerReceiver(networkChangeReceiver, new android.content.IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION));
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Both flags are cleared because the activity is visible again.
        isForeground = true;
        isApplicationInBackground = false;
        // If the video was released while its container stayed visible, it is rebuilt at the
        // stored position. It comes back paused, because the release cleared setPlayWhenReady.
        if (exoPlayer == null && !Utility.getInstance().isBlankString(oldVideoURL)) {
            if (rl_video_player.getVisibility() == View.VISIBLE) {
                playVideo(oldVideoURL, (int) playbackPosition);
            }
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // From API 24 an activity can be paused but still visible in multi-window, so on those
        // versions video is released in onStop instead.
        if (Util.SDK_INT <= 23) {
            releaseVideoPlayer();
        }
        Utility.getInstance().setPreference(this, "LastActivityState", "DashboardActivity");
    }


    @Override
    protected void onStop() {
        super.onStop();
        unregisterReceiver(networkChangeReceiver);
        // The position is saved here unless back already saved it.
        if(isForeground){
            isForeground = false;
            videoUpdateOnClick("","",isVideo,"");
        }
        if (Util.SDK_INT > 23) {
            releaseVideoPlayer();
        }
        // Tells playMedia that the next automatic lesson should play as audio.
        isApplicationInBackground = true;

    }

    @Override
    protected void onDestroy() {
        // Players are released and the media receiver is removed first. Then the sensor listener
        // and the session are shut down, and both handlers are cleared, which stops all the time
        // loops.
        callOnDestroy();
        playerOrientationListener.disable();
        mediaSessionCompat.release();
        handler.removeCallbacksAndMessages(null);
        myHandler.removeCallbacksAndMessages(null);

        super.onDestroy();
    }

    private void callOnDestroy() {
        releaseVideoPlayer();
        releaseAudioPlayer();
        // Clears the shared flag that the audio ready state turned on.
        Constant.getInstance().DISABLE_SECURITY = false;

        try {
            unregisterReceiver(courseMediaSession);
        } catch (Exception ex) {
            // This catch is reached when the receiver was already removed by an earlier call, for
            // example from the dialog's Yes path before onDestroy.
            Log.e("tag", ex.getMessage());
        }
    }

    @Override
    public void onOfflineClickListener(EnumClicks eventflag, View view, int moduleCount, int lessonCount) {

        // The dropdown case flips the course's expanded flag. moduleCount is used both as the list
        // index and as the adapter position to refresh.
        switch (eventflag) {
            case MODULES_DROPDOWN:
                if (list.get(moduleCount).isDropdownVisible())
                    list.get(moduleCount).setDropdownVisible(false);
                else
                    list.get(moduleCount).setDropdownVisible(true);

                adapter_offline.notifyItemChanged(moduleCount);
                break;

            case CELL_CLICK:
                // Header rows and the row that is already playing are ignored. Any other row
                // becomes the only one marked as playing, and the adapter is refreshed before
                // playback starts.
                if (!list.get(moduleCount).getLessonsList().get(lessonCount).isShowHeader()) {
                    if (!list.get(moduleCount).getLessonsList().get(lessonCount).isVideoPlaying()) {

                        for (int moduleCounter = 0; moduleCounter<list.size(); moduleCounter++){
                            for (int lessonCounter = 0; lessonCounter<list.get(moduleCounter).getLessonsList().size(); lessonCounter++){
                                list.get(moduleCounter).getLessonsList().get(lessonCounter).setVideoPlaying(false);
                            }
                        }

                        list.get(moduleCount).getLessonsList().get(lessonCount).setVideoPlaying(true);

                        adapter_offline.notifyDataSetChanged();

                        // Video lessons are checked first and receive their .mp4 path twice, while
                        // audio-only lessons receive null for video. A row that is not downloaded
                        // is still marked as playing, but nothing is played.
                        if (list.get(moduleCount).getLessonsList().get(lessonCount).getVideoExistFlag().equalsIgnoreCase("1")) {
                            if (list.get(moduleCount).getLessonsList().get(lessonCount).isLessonDownloaded()) {
                                File videoFile = new File(getExternalFilesDir(null), Constant.getInstance().MEDIA_DIRECTORY_PATH + generateVideoFileName(moduleCount, lessonCount));
                                playMedia(videoFile.getAbsolutePath(), videoFile.getAbsolutePath(), list.get(moduleCount).getLessonsList().get(lessonCount).getLessonID(),list.get(moduleCount).getLessonsList().get(lessonCount).getVideoThumbnail());
                            }
                        } else if (list.get(moduleCount).getLessonsList().get(lessonCount).getAudioExistFlag().equalsIgnoreCase("1")) {
                            if (list.get(moduleCount).getLessonsList().get(lessonCount).isLessonDownloaded()) {
                                File audioFile = new File(getExternalFilesDir(null), Constant.getInstance().MEDIA_DIRECTORY_PATH + generateAudioFileName(moduleCount, lessonCount));
                                playMedia(null, audioFile.getAbsolutePath(), list.get(moduleCount).getLessonsList().get(lessonCount).getLessonID(),null);
                            }
                        }
                    }
                }
                break;
        }
    }

    /**
     * Returns the instance set in onCreate, which is the one created last. Nothing clears the
     * reference when the activity is destroyed.
     */
    public static OfflineActivity getInstance() {
        return youractivity;
    }

    /* Network Change Receiver to check internet connectivity */
    public class NetworkChangeReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(final Context context, final Intent intent) {
            // Prevent sticky broadcast
            if (!isInitialStickyBroadcast()) {
                setNavigationBar();
            }
        }
    }

    /**
     * Handles the four custom actions and the noisy-audio broadcast that registerBroadcastReceiver
     * subscribed to.
     */
    public class CourseMediaSession extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            switch (action) {
                case "ACTION_PLAY_PAUSE":
                    // Play/pause, skip forward and skip backward all act on the audio player. The
                    // skips only move while audio is set to play.
                    playPauseAudio();
                    break;
                case "ACTION_SKIP_FORWARD":
                    if (mediaPlayer != null && mediaPlayer.getPlayWhenReady()) {
                        mediaPlayer.seekTo(mediaPlayer.getCurrentPosition() + 30000);  // forward by 30 sec
                    }
                    break;
                case "ACTION_SKIP_BACKWARD":
                    if (mediaPlayer != null && mediaPlayer.getPlayWhenReady()) {
                        mediaPlayer.seekTo(mediaPlayer.getCurrentPosition() - 30000);  // back by 30 sec
                    }
                    break;
                case "ACTION_REMOVE":
                    // Remove pauses audio, stops the remaining-time loop, clears the shared flag
                    // and takes down the notification and the service.
                    mediaPlayer.setPlayWhenReady(false);
                    iv_play_pause.setImageResource(R.drawable.play_button_white);
                    handler.removeCallbacks(run);
                    Constant.getInstance().DISABLE_SECURITY = false;
                    hideAudioPlayerNotification();
                    break;
                case AudioManager.ACTION_AUDIO_BECOMING_NOISY:
                    // When the output becomes noisy, whichever player is visible and exists is
                    // paused.
                    if (rl_video_player.getVisibility() == View.VISIBLE && exoPlayer != null) {
                        pausePlayer();
                    } else if (rl_audio_player.getVisibility() == View.VISIBLE && mediaPlayer != null) {
                        pauseAudio();
                    }
                    break;
            }
        }
    }

    /* Listener for the headset button click event */
    @Override
    public boolean onKeyDown(int keyCode, android.view.KeyEvent event) {
        // The headset hook toggles the visible player. It returns true even when no player exists,
        // so the key is always consumed here.
        if (event.getKeyCode() == KeyEvent.KEYCODE_HEADSETHOOK) {
            if (rl_video_player.getVisibility() == View.VISIBLE && exoPlayer != null) {
                playPauseVideo();
            } else if (rl_audio_player.getVisibility() == View.VISIBLE && mediaPlayer != null) {
                playPauseAudio();
            }
            return true;
        } else {
            return super.onKeyDown(keyCode, event);
        }
    }

}
