/*
 * Runs the course lesson screen: it fetches the course structure through CourseDataPresenter,
 * flattens it in setData into module headers and lessons, and shows them under a lessons, Q&A,
 * resources or more tab. When the lessons fragment picks a lesson through playMedia, the outgoing
 * position is first reported through VideoDetailPresenter, and the reply starts playback at the
 * position the server returns. Audio plays in mediaPlayer and video in exoPlayer, and only one of
 * their layouts is visible at a time. Notification actions, headset buttons, orientation and
 * connectivity changes all lead into the same play, pause and release methods.
 */
package com.TelleVan.TelleVanWithTroyBroussard.view.activity;

import android.annotation.SuppressLint;
import android.app.DownloadManager;
import android.app.NotificationManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ActivityInfo;
import android.content.res.ColorStateList;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.media.AudioManager;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.media.session.MediaSessionCompat;
import android.support.v4.media.session.PlaybackStateCompat;
import android.util.Log;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.OrientationEventListener;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.AnimationUtils;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.TelleVan.TelleVanWithTroyBroussard.R;
import com.TelleVan.TelleVanWithTroyBroussard.models.VideoModel;
import com.TelleVan.TelleVanWithTroyBroussard.presenters.coursedata.CourseDataPresenter;
import com.TelleVan.TelleVanWithTroyBroussard.presenters.coursedata.CourseDataPresenterImplt;
import com.TelleVan.TelleVanWithTroyBroussard.presenters.coursedata.CourseDataView;
import com.TelleVan.TelleVanWithTroyBroussard.presenters.videoviewdetail.VideoDetailPresenter;
import com.TelleVan.TelleVanWithTroyBroussard.presenters.videoviewdetail.VideoDetailPresenterImplt;
import com.TelleVan.TelleVanWithTroyBroussard.presenters.videoviewdetail.VideoDetailView;
import com.TelleVan.TelleVanWithTroyBroussard.response.courses.CourseDataBean;
import com.TelleVan.TelleVanWithTroyBroussard.response.courses.LessonsBean;
import com.TelleVan.TelleVanWithTroyBroussard.response.courses.VideoViewDetail;
import com.TelleVan.TelleVanWithTroyBroussard.response.logindata.CacheJsonBean;
import com.TelleVan.TelleVanWithTroyBroussard.response.offline.OfflineCompletedBean;
import com.TelleVan.TelleVanWithTroyBroussard.response.splash.splashdata.Course;
import com.TelleVan.TelleVanWithTroyBroussard.services.ForegroundService;
import com.TelleVan.TelleVanWithTroyBroussard.utils.Constant;
import com.TelleVan.TelleVanWithTroyBroussard.utils.CustomSpinner;
import com.TelleVan.TelleVanWithTroyBroussard.utils.ProgressDialog;
import com.TelleVan.TelleVanWithTroyBroussard.utils.Utility;
import com.TelleVan.TelleVanWithTroyBroussard.view.fragment.LessonsFragment;
import com.TelleVan.TelleVanWithTroyBroussard.view.fragment.MoreFragment;
import com.TelleVan.TelleVanWithTroyBroussard.view.fragment.QnAFragment;
import com.TelleVan.TelleVanWithTroyBroussard.view.fragment.ResourceFragment;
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
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.google.firebase.messaging.RemoteMessage;
import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.reflect.TypeToken;
import com.pixplicity.easyprefs.library.Prefs;
import com.pusher.pushnotifications.PushNotificationReceivedListener;
import com.pusher.pushnotifications.PushNotifications;

import java.util.ArrayList;
import java.util.Map;
import java.util.concurrent.TimeUnit;

public class CourseLessonActivity extends AppCompatActivity implements View.OnTouchListener, CourseDataView,
        LessonsFragment.LessonsFragmentInteractor, ResourceFragment.ResourceFragmentInteractor,
        MoreFragment.MoreFragmentInteractor, VideoDetailView {

    /**
     * Duration of the current audio in milliseconds. onTouch refreshes it just before using it to
     * turn a seek bar percentage into a position.
     */
    private static int mediaFileLengthInMilliseconds;
    /**
     * mediaPlayer plays audio and exoPlayer plays video, and each is null while released.
     * playAudio releases the old audio instance itself, but every caller of playVideo releases
     * exoPlayer first through releaseVideoPlayer, because playVideo simply overwrites the field.
     */
    public SimpleExoPlayer mediaPlayer, exoPlayer;
    public CacheJsonBean cacheJsonBean;
    /**
     * True when the video layout was visible at the last getPlayerVisibility call. It decides
     * which player's position a report or the onPause snapshot reads.
     */
    public boolean isVideoRunning = false;
    /**
     * Taken from the intent in getData. It is sent with the course request only when the
     * topic-limit preference equals FLAG_TRUE, and it is also handed to the lessons fragment.
     */
    public String moduleID = "";
    public String courseID = "";
    /**
     * Buffering overlay of the video player. The thumbnail loaded in playVideo is shown only while
     * this overlay is visible.
     */
    @BindView(R.id.app_video_loading)
    public RelativeLayout app_video_loading;
    LessonsFragment lessonsFragment;
    QnAFragment qnAFragment;
    ResourceFragment resourceFragment;
    MoreFragment moreFragment;
    /**
     * Runs the one-second runnable held in run, for either audio progress or remaining video time.
     * It is created in setInitialUi, so it is still null earlier in onCreate.
     */
    Handler handler;
    VideoDetailPresenter videoDetailPresenter;
    /**
     * Lesson whose position is reported. callvideoViewDetailsAPI fills it only while it is blank,
     * and otherwise it changes only at the end of playMedia, so the report that playMedia sends
     * still carries the lesson that was playing before.
     */
    String runningLessonId = "";
    /**
     * Style settings for the lesson screen, set in setUISetting. setActiveTab and setDeactiveTab
     * read it, so it must be set before customTabClicked runs. It has nothing to do with the local
     * LessonsBean of the same name in setData.
     */
    Course.Lesson lessonBean;
    /**
     * Media URLs of the lesson chosen last in playMedia. The music and video switch buttons replay
     * from these URLs at the other player's position.
     */
    String audioURL = "", videoURL = "";
    /**
     * URL to start once the position report returns. It is blank for reports that only record a
     * position, such as pause and back press, so the reply then starts nothing.
     */
    String URL;
    CourseDataPresenter courseDataPresenter;
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.seek_progress)
    SeekBar progressBar;
    @BindView(R.id.startTimeField)
    TextView startTimeField;
    @BindView(R.id.endTimeField)
    TextView endTimeField;
    @BindView(R.id.coordinator)
    CoordinatorLayout coordinator;
    @BindView(R.id.audio_time_remaining)
    TextView audio_time_remaining;
    @BindView(R.id.iv_left_toolbar)
    ImageView iv_left;
    @BindView(R.id.iv_right_toolbar)
    ImageView iv_right;
    @BindView(R.id.rl_toolbar)
    RelativeLayout rl_toolbar;
    @BindView(R.id.iv_video)
    ImageView iv_video;
    @BindView(R.id.video_view_exo)
    PlayerView exoPlayerView;
    @BindView(R.id.tv_video)
    TextView tv_video;
    @BindView(R.id.iv_video_thumbnail)
    ImageView iv_video_thumbnail;
    @BindView(R.id.tv_audio)
    TextView tv_audio;
    @BindView(R.id.tv_audio_actions)
    TextView tv_audio_actions;
    @BindView(R.id.tv_audio_speed)
    TextView tv_audio_speed;
    @BindView(R.id.tv_actions)
    TextView tv_actions;
    @BindView(R.id.tv_speed)
    TextView tv_speed;
    @BindView(R.id.rl_forward)
    ImageView rl_forward;
    @BindView(R.id.rl_backward)
    ImageView rl_backward;
    @BindView(R.id.rl_play_pause)
    RelativeLayout rl_play_pause;
    @BindView(R.id.ll_video_title)
    LinearLayout ll_video_title;
    @BindView(R.id.rl_main)
    RelativeLayout rl_main;
    @BindView(R.id.spinner_video)
    CustomSpinner spinner_video;
    @BindView(R.id.ll_audio_action)
    LinearLayout ll_audio_action;
    @BindView(R.id.rel_video_player)
    RelativeLayout rel_video_player;
    @BindView(R.id.rl_video_player)
    RelativeLayout rl_video_player;
    @BindView(R.id.rl_audio_player)
    RelativeLayout rl_audio_player;
    @BindView(R.id.iv_play_pause)
    ImageView iv_play_pause;
    @BindView(R.id.tv_title)
    TextView tv_title;
    @BindView(R.id.tv_sub_title)
    TextView tv_sub_title;
    @BindView(R.id.app_video_progress)
    ProgressBar app_video_progress;
    @BindView(R.id.audio_buffer)
    ProgressBar audio_buffer;
    @BindView(R.id.tv_download_progress)
    TextView tv_download_progress;
    @BindView(R.id.time_remaining)
    TextView time_remaining;
    @BindView(R.id.spinner_audio)
    CustomSpinner spinner_audio;
    @BindView(R.id.ll_video_action)
    LinearLayout ll_video_action;
    @BindView(R.id.rl_dim_layout1)
    RelativeLayout rl_dim_layout;
    @BindView(R.id.rl_dim_layout2)
    RelativeLayout rl_dim_layout2;
    @BindView(R.id.rl_main_content)
    RelativeLayout rl_main_content;
    @BindView(R.id.app_bar)
    AppBarLayout app_bar;
    @BindView(R.id.ll_audio)
    LinearLayout ll_audio;
    @BindView(R.id.rl_video)
    LinearLayout rl_video;
    @BindView(R.id.collapsing_toolbar)
    CollapsingToolbarLayout collapsing_toolbar;
    @BindView(R.id.img_music)
    ImageView img_audio_music;
    @BindView(R.id.app_video_fullscreen)
    ImageView app_video_fullscreen;
    @BindView(R.id.toolbar)
    View toolbar;
    /**
     * Lesson icon shown in the notification. When it is blank, the foreground service is started
     * without an icon extra.
     */
    private String icon;
    /**
     * Copy of the isVideo argument of the pending report. The reply, the error path and the
     * offline path use it to choose which player to start.
     */
    boolean isVideoPlayerVisible;
    @BindView(R.id.ll_custom_tab_bar)
    LinearLayout ll_custom_tab_bar;
    //Tab
    @BindView(R.id.lbl_lessons)
    TextView lbl_lessons;
    @BindView(R.id.view_lessons_unselected)
    View view_lessons_unselected;
    @BindView(R.id.view_lessons_selected)
    View view_lessons_selected;
    @BindView(R.id.rl_lessons)
    RelativeLayout rl_lessons;
    @BindView(R.id.lbl_qna)
    TextView lbl_qna;
    @BindView(R.id.view_qna_unselected)
    View view_qna_unselected;
    @BindView(R.id.view_qna_selected)
    View view_qna_selected;
    @BindView(R.id.rl_qna)
    RelativeLayout rl_qna;
    @BindView(R.id.lbl_resources)
    TextView lbl_resources;
    @BindView(R.id.view_resources_unselected)
    View view_resources_unselected;
    @BindView(R.id.view_resources_selected)
    View view_resources_selected;
    @BindView(R.id.rl_resources)
    RelativeLayout rl_resources;
    @BindView(R.id.lbl_more)
    TextView lbl_more;
    @BindView(R.id.view_more_unselected)
    View view_more_unselected;
    @BindView(R.id.view_more_selected)
    View view_more_selected;
    @BindView(R.id.rl_more)
    RelativeLayout rl_more;
    @BindView(R.id.frame)
    FrameLayout frame;
    @BindView(R.id.img_grade)
    ImageView img_grade;
    @BindView(R.id.lbl_video_loading)
    TextView lbl_video_loading;
    @BindView(R.id.error_view)
    View error_view;
    @BindView(R.id.txt_title)
    TextView txt_title;
    @BindView(R.id.txt_label)
    TextView txt_label;
    @BindView(R.id.rl_speed)
    RelativeLayout rl_speed;
    private String videoThumbnail;
    private PopupWindow popupWindow;
    /**
     * Duration and current position of the audio in milliseconds. finalTime also decides whether
     * both time labels use hh:mm:ss or mm:ss.
     */
    private double finalTime, startTime = 0.0;
    /**
     * Which player playMedia chose for the current lesson. Later position reports pass it on so
     * the reply restarts the same kind of player.
     */
    boolean isVideo = false;
    private boolean isComplete, isLessonDownloaded;
    boolean isVideoCompleteManually;
    private CourseMediaSession courseMediaSession;
    private MediaSessionCompat mediaSessionCompat;
    private FragmentManager fragmentManager;
    private FragmentTransaction fragmentTransaction;
    /**
     * Window index saved by releaseVideoPlayer and passed to seekTo in playVideo together with the
     * position.
     */
    private int currentWindow = 0;
    /**
     * Speed parsed from a spinner. It is reapplied after every prepare, because each new ExoPlayer
     * instance starts at normal speed.
     */
    private float currentPlaybackSpeed = 1;
    /**
     * Orientation this activity last requested, not the sensor reading. It is changed only by the
     * orientation listener, the music button and back press, and it drives the full-screen icon
     * and back handling.
     */
    private boolean isPortrait = true;
    /**
     * Lesson ID and position taken from the intent. setData replaces a blank playVideoID with the
     * last viewed lesson, and retrieveLessonsList passes both to the lessons fragment.
     */
    private String playVideoID = "", playVideoPos = "";
    /**
     * Video position captured at the last release. onResume rebuilds the video player from it when
     * the video layout is still showing.
     */
    private long playbackPosition = 0;
    /**
     * Video URL at the last release. A non-blank value is what lets onResume rebuild the player
     * after it was released in onPause or onStop.
     */
    private String oldVideoURL = "";
    /**
     * Autoplay flag read by playVideo. releaseVideoPlayer clears it, so callers that want playback
     * to start set it back to true after releasing; onResume does not, so a restored video is
     * prepared paused.
     */
    private boolean setPlayWhenReady = true;
    /**
     * Lesson ID from playMedia. It is used to look up titles for the notification and is passed to
     * playNextMedia when either player ends.
     */
    private String currentPlayingMediaID = "";
    /**
     * Kept apart from handler and used only for the 100 ms UpdateSongTime loop, so the two loops
     * can be cancelled separately.
     */
    private Handler myHandler = new Handler();

    ///////////////////////////////////////////////////////////////////////
    boolean isForeground = true;
    /**
     * Set in onStop and cleared in onResume. While it is set, playMedia picks audio for a lesson
     * that has both audio and video.
     */
    private boolean isApplicationInBackground = false;
    private String resourcesURL = "", moreURL = "";
    /**
     * lastIndex numbers lessons across all modules in setData and is not reset there, so a second
     * call would continue from its last value. position is the list index from playMedia, handed
     * to the action sheet.
     */
    private int lastIndex = 0, position;
    /**
     * Layout params of the video container saved before going full screen in landscape, and
     * restored on return to portrait.
     */
    private RelativeLayout.LayoutParams paramsNotFullscreen;
    /**
     * orientationPortraitLocked blocks the listener's landscape requests and
     * orientationLandscapeLocked blocks its portrait requests. Applying a portrait orientation
     * clears the first flag and applying a landscape one clears the second.
     */
    private boolean orientationPortraitLocked, orientationLandscapeLocked;
    private String contents;
    /**
     * Flat list built by setData: one header entry per module (isShowHeader true) followed by that
     * module's lessons. Every lookup by lesson ID skips the header entries.
     */
    private ArrayList<LessonsBean> lessonsList;
    /**
     * Shared by initializeProgressBar and updateVideoDuration. Each call replaces it, so
     * handler.removeCallbacks(run) cancels only the runnable that was created last.
     */
    private Runnable run;
    /**
     * Registered in onStart and unregistered in onStop.
     */
    private NetworkChangeReceiver networkChangeReceiver = new NetworkChangeReceiver();
    private PlayerOrientationListener orientationListener;
    /**
     * True while the course request is pending. onError shows the error view only in that case, so
     * a failed position report does not hide the screen.
     */
    private boolean isCourseDataRequested = false;
    /**
     * Refreshes the elapsed-time label every 100 ms, using finalTime so it matches the format of
     * the end label. For example 125,000 ms gives 02:05, or 00:02:05 when the duration is an hour
     * or more. Once mediaPlayer is null the position read throws before the repost, so the loop
     * stops.
     */
    private Runnable UpdateSongTime = new Runnable() {
        public void run() {
            try {
                startTime = mediaPlayer.getCurrentPosition();
                if (TimeUnit.MILLISECONDS.toHours((long) finalTime) >= 1) {
                    startTimeField.setText(String.format("%02d:%02d:%02d", TimeUnit.MILLISECONDS.toHours((long) startTime),
                            TimeUnit.MILLISECONDS.toMinutes((long) startTime) - TimeUnit.HOURS.toMinutes(TimeUnit.MILLISECONDS.toHours((long) startTime)), TimeUnit.MILLISECONDS.toSeconds((long) startTime) - TimeUnit.MINUTES.toSeconds(TimeUnit.MILLISECONDS.toMinutes((long) startTime))));
                } else {
                    startTimeField.setText(String.format("%02d:%02d", TimeUnit.MILLISECONDS.toMinutes((long) startTime), TimeUnit.MILLISECONDS.toSeconds((long) startTime) - TimeUnit.MINUTES.toSeconds(TimeUnit.MILLISECONDS.toMinutes((long) startTime))));
                }
                myHandler.postDelayed(this, 100);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    };

    @SuppressLint("SourceLockedOrientationActivity")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_course_lesson);
        // Binding must come first, because every later step in onCreate touches bound views.
        ButterKnife.bind(this);
        // Keeps the screen awake for as long as this activity is showing.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        // The listener is disabled again in onDestroy.
        orientationListener = new PlayerOrientationListener();
        orientationListener.enable();

        registerBroadcastReceiver();
        // The order matters here. getData sets courseID and the intent extras before getCourseData
        // sends them. setInitialUi creates the handler and the fragments that later callbacks use.
        // setUISetting sets lessonBean, which the tab styling in customTabClicked needs once the
        // course data arrives.
        getData();
        setInitialUi();
        setSpinnerListeners();
        setLabels();
        populatePopupView();
        setUISetting();
        setVisiblity();
        getCourseData();
    }

    /**
     * courseID comes from the shared data model. Each intent extra replaces its field only when it
     * is non-null and non-blank, so missing extras leave the empty-string defaults.
     */
    private void getData() {
        if (Constant.getInstance().getDataModel() != null
                && Constant.getInstance().getDataModel().getId() != null) {
            courseID = Constant.getInstance().getDataModel().getId();
        }

        if (getIntent().getStringExtra("playVideoID") != null &&
                !Utility.getInstance().isBlankString(getIntent().getStringExtra("playVideoID"))) {
            playVideoID = getIntent().getStringExtra("playVideoID");
        }

        if (getIntent().getStringExtra("playVideoPos") != null &&
                !Utility.getInstance().isBlankString(getIntent().getStringExtra("playVideoPos"))) {
            playVideoPos = getIntent().getStringExtra("playVideoPos");
        }

        if (getIntent().getStringExtra("moduleID") != null &&
                !Utility.getInstance().isBlankString(getIntent().getStringExtra("moduleID"))) {
            moduleID = getIntent().getStringExtra("moduleID");
        }
    }

    /*
     *  This method used for getting all required datamodel to getting course
     *  structure from server
     * */
    public void getCourseData() {
        // When there is a network, the dialog is shown and the request is marked pending; the
        // dialog is dismissed in setData, showErrorMsg, hideErrorMsg or onError. When there is no
        // network, the error view replaces the content straight away.
        if (Utility.getInstance().isNetworkAvailable(this)) {
            ProgressDialog.showDialog(this);
            isCourseDataRequested = true;

            // The presenter is created on first use and reused for later requests.
            if (courseDataPresenter == null) {
                courseDataPresenter = new CourseDataPresenterImplt(this);
            }
            // The module ID is sent only when the stored topic-limit preference equals FLAG_TRUE
            // (case-insensitive); otherwise null is sent, which requests the whole course.
            courseDataPresenter.courseData(Constant.getInstance().getAppClientsId(), Constant.getInstance().getUserID(),
                    Constant.getInstance().getPrivateKey(), Constant.getInstance().getAppID(), courseID,
                    Prefs.getString("PREF_COURSE_TOPIC_LIMIT", "").equalsIgnoreCase(Constant.getInstance().FLAG_TRUE)
                            ? moduleID : null);
        } else {
            showErrorMsg("", Utility.getInstance().getSystemLabel(getString(R.string.internet_error_msg)));

        }
    }

    private boolean isDataStored() {
        contents = Prefs.getString(Constant.getInstance().FILE_CACHE_JSON, "");
        cacheJsonBean = new Gson().fromJson(contents, CacheJsonBean.class);

        if (Prefs.getString("PREF_COURSE_TOPIC_LIMIT", "").equalsIgnoreCase(Constant.getInstance().FLAG_TRUE)) {
            if (cacheJsonBean != null
                    && cacheJsonBean.getResponse() != null
                    && cacheJsonBean.getResponse().getResponseTopics() != null) {
                return cacheJsonBean.getResponse().getResponseTopics().containsKey(moduleID);
            }
        } else {
            if (cacheJsonBean != null && cacheJsonBean.getResponse() != null
                    && cacheJsonBean.getResponse().getResponseLesson() != null) {
                ArrayList<CourseDataBean.CourseDetails> lessonsData = cacheJsonBean.getResponse().getResponseLesson();
                for (int i = 0; i < lessonsData.size(); i++) {
                    if (lessonsData.get(i).getCourse_id().equalsIgnoreCase(courseID)) {
                        return true;
                    }
                }
            }
        }
        return false;
    }

    /**
     * Builds lessonsList from the course reply and fills the header texts. Module and lesson
     * totals must parse as integers, and every lesson whose flag is "1" must have at least one
     * entry in its media list, because index 0 is read without a check.
     */
    private void setData(CourseDataBean.CourseDetails courseData) {
        // A lesson ID from the intent takes priority; otherwise the server's last viewed lesson
        // becomes the one the lessons fragment starts from.
        if (Utility.getInstance().isBlankString(playVideoID)) {
            playVideoID = courseData.getLast_viewed_lession_id();
        }
        ProgressDialog.dismissDialog(this);
        title.setText(courseData.getName());
        tv_title.setText(courseData.getName());

        // The subtitle joins author and website when both are present, shows whichever one exists,
        // and is cleared when neither is present.
        if (!Utility.getInstance().isBlankString(courseData.getAuthor())
                && !Utility.getInstance().isBlankString(courseData.getWebsite())) {
            tv_sub_title.setText(courseData.getAuthor() + ", " + courseData.getWebsite());
        } else if (!Utility.getInstance().isBlankString(courseData.getAuthor())
                && Utility.getInstance().isBlankString(courseData.getWebsite())) {
            tv_sub_title.setText(courseData.getAuthor());
        } else if (Utility.getInstance().isBlankString(courseData.getAuthor())
                && !Utility.getInstance().isBlankString(courseData.getWebsite())) {
            tv_sub_title.setText(courseData.getWebsite());
        } else {
            tv_sub_title.setText("");
        }

        lessonsList = new ArrayList<>();
        String videoCount;
        String audioCount;
        String videoTime;
        String videoMin;
        String hours;
        String mins;
        String remaining;
        String duration;

        if (courseData.getTopics() != null && courseData.getTopics().size() > 0) {
            for (int i = 0; i < courseData.getTopics().size(); i++) {
                ArrayList<CourseDataBean.CourseDetails.CourseTopics> moduleData = courseData.getTopics();
                LessonsBean moduleBean = new LessonsBean();
                // Picks the singular or plural label from the parsed total. For example, a total
                // of "3" gives " videos, " and "1" gives " video, ".
                videoCount = Integer.parseInt(moduleData.get(i).getTotalVideos()) > 1 ? " " +
                        Utility.getInstance().getCustomLabel(getString(R.string.videos)) + ", "
                        : " " +
                        Utility.getInstance().getCustomLabel(getString(R.string.video)) + ", ";

                audioCount = Integer.parseInt(moduleData.get(i).getTotalAudios()) > 1 ? " " +
                        Utility.getInstance().getCustomLabel(getString(R.string.audios)) + ", "
                        : " " +
                        Utility.getInstance().getCustomLabel(getString(R.string.audio)) + ", ";

                // A total of "0" or "00" drops the part entirely; otherwise the count is put in
                // front of its label.
                if (moduleData.get(i).getTotalVideos().equalsIgnoreCase("0")
                        || moduleData.get(i).getTotalVideos().equalsIgnoreCase("00")) {
                    videoCount = "";
                } else {
                    videoCount = moduleData.get(i).getTotalVideos() + videoCount;
                }

                if (moduleData.get(i).getTotalAudios().equalsIgnoreCase("0")
                        || moduleData.get(i).getTotalAudios().equalsIgnoreCase("00")) {
                    // The text accumulates from step to step: each part is appended to the text
                    // built so far, or that text is passed on unchanged when the part is zero.
                    audioCount = videoCount;
                } else {
                    audioCount = videoCount + moduleData.get(i).getTotalAudios() + audioCount;
                }

                // Despite the names, videoMin holds the hour total and hours holds the minute
                // total. Traced example: 3 videos, 1 audio, 2 hours and 15 minutes give "3 videos,
                // 1 audio, 2 hours 15 min of Training", with each word coming from its custom
                // label.
                videoMin = moduleData.get(i).getVideototalhours();
                if (videoMin.equalsIgnoreCase("0") || videoMin.equalsIgnoreCase("00")) {
                    videoTime = audioCount;
                } else {
                    videoTime = audioCount + moduleData.get(i).getVideototalhours() + " " +
                            Utility.getInstance().getCustomLabel(getString(R.string.hours)) + " ";
                }

                hours = moduleData.get(i).getVideototalMinutes();
                if (hours.equalsIgnoreCase("0") || hours.equalsIgnoreCase("00")) {
                    mins = videoTime;
                } else {
                    mins = videoTime + moduleData.get(i).getVideototalMinutes() + " " +
                            Utility.getInstance().getCustomLabel(getString(R.string.min));
                }

                duration = mins +
                        " " +
                        Utility.getInstance().getCustomLabel(getString(R.string.of_Training));

                moduleBean.setModuleID(moduleData.get(i).getTopic_id());
                moduleBean.setModuleTitle(moduleData.get(i).getName());
                moduleBean.setModuleStats(duration);
                // Header entries carry only module ID, title and stats; the adapter and the
                // lookups tell them apart from lessons through this flag.
                moduleBean.setShowHeader(true);

                lessonsList.add(moduleBean);

                if (moduleData.get(i).getLectures() != null && moduleData.get(i).getLectures().size() > 0) {
                    for (int j = 0; j < moduleData.get(i).getLectures().size(); j++) {
                        CourseDataBean.CourseDetails.CourseTopics.Lectures lessonData = moduleData.get(i).getLectures().get(j);
                        LessonsBean lessonBean = new LessonsBean();
                        lessonBean.setModuleID(moduleData.get(i).getTopic_id());
                        lessonBean.setModuleTitle(moduleData.get(i).getName());
                        // lastIndex is pre-incremented, so lesson numbers start at 1 and keep
                        // counting across modules, e.g. two modules of three lessons give 1 to 6.
                        lessonBean.setLessonNumber(String.valueOf(++lastIndex));

                        lessonBean.setLessonID(lessonData.getLecture_id());
                        lessonBean.setLessonTitle(lessonData.getTitle());
                        lessonBean.setLessonType(lessonData.getLesson_type());
                        lessonBean.setLessonTypeId(lessonData.getLesson_type_id());
                        lessonBean.setVideoExistFlag(lessonData.getVideoExistFlag());
                        lessonBean.setAudioExistFlag(lessonData.getAudioExistFlag());

                        // Which fields are filled depends on the two flags. With both flags "1",
                        // video and audio IDs and URLs are filled, and stats and completion come
                        // from the video. With video only, no audio fields are set. With audio
                        // only, the audio download URL is set as well.
                        if (lessonData.getVideoExistFlag().equalsIgnoreCase("1") &&
                                lessonData.getAudioExistFlag().equalsIgnoreCase("1")) {
                            lessonBean.setVideoID(lessonData.getVideoData().get(0).getCourse_topics_lectures_media_id());
                            lessonBean.setVideoURL(lessonData.getVideoData().get(0).getUrl());
                            lessonBean.setVideoDowloadURL(lessonData.getVideoData().get(0).getDownloadurl());
                            lessonBean.setVideoThumbnail(lessonData.getVideoData().get(0).getThumbnail());
                            lessonBean.setAudioID(lessonData.getAudioData().get(0).getCourse_topics_lectures_media_id());
                            lessonBean.setAudioURL(lessonData.getAudioData().get(0).getUrl());
                            String remainingDuration;
                            // A remaining duration of "0" shows the full duration instead, so a
                            // lesson that has not been started shows its length rather than zero.
                            if (lessonData.getVideoData().get(0).getRemain_duration().equalsIgnoreCase("0")) {
                                remainingDuration = lessonData.getVideoData().get(0).getDuration();
                                remaining = Utility.getInstance().getCustomLabel(getString(R.string.video_audio)) + " - " + remainingDuration;
                            } else {
                                remainingDuration = lessonData.getVideoData().get(0).getRemain_duration();
                                remaining = Utility.getInstance().getCustomLabel(getString(R.string.video_audio)) + " - " + remainingDuration;
                            }

                            lessonBean.setLessonStats(remaining);
                            lessonBean.setLessonCompleted(lessonData.getVideoData().get(0).getVideoComeplete().equalsIgnoreCase("1"));

                        } else if (lessonData.getVideoExistFlag().equalsIgnoreCase("1") &&
                                lessonData.getAudioExistFlag().equalsIgnoreCase("0")) {
                            lessonBean.setVideoID(lessonData.getVideoData().get(0).getCourse_topics_lectures_media_id());
                            lessonBean.setVideoURL(lessonData.getVideoData().get(0).getUrl());
                            lessonBean.setVideoDowloadURL(lessonData.getVideoData().get(0).getDownloadurl());
                            lessonBean.setVideoThumbnail(lessonData.getVideoData().get(0).getThumbnail());
                            String remainingDuration;
                            if (lessonData.getVideoData().get(0).getRemain_duration().equalsIgnoreCase("0")) {
                                remainingDuration = lessonData.getVideoData().get(0).getDuration();
                                remaining = Utility.getInstance().getCustomLabel(getString(R.string.video_audio)) + " - " + remainingDuration;
                            } else {
                                remainingDuration = lessonData.getVideoData().get(0).getRemain_duration();
                                remaining = Utility.getInstance().getCustomLabel(getString(R.string.video_audio)) + " - " + remainingDuration;
                            }

                            lessonBean.setLessonStats(remaining);
                            lessonBean.setLessonCompleted(lessonData.getVideoData().get(0).getVideoComeplete().equalsIgnoreCase("1"));

                        } else if (lessonData.getVideoExistFlag().equalsIgnoreCase("0") &&
                                lessonData.getAudioExistFlag().equalsIgnoreCase("1")) {
                            lessonBean.setAudioID(lessonData.getAudioData().get(0).getCourse_topics_lectures_media_id());
                            lessonBean.setAudioURL(lessonData.getAudioData().get(0).getUrl());
                            lessonBean.setAudioDownloadUrl(lessonData.getAudioData().get(0).getDownloadurl());
                            String remainingDuration;
                            if (lessonData.getAudioData().get(0).getRemain_duration().equalsIgnoreCase("0")) {
                                remainingDuration = lessonData.getAudioData().get(0).getDuration();
                                remaining = Utility.getInstance().getCustomLabel(getString(R.string.audio)) + " - " + remainingDuration;
                            } else {
                                remainingDuration = lessonData.getAudioData().get(0).getRemain_duration();
                                remaining = Utility.getInstance().getCustomLabel(getString(R.string.audio)) + " - " + remainingDuration;
                            }

                            lessonBean.setLessonStats(remaining);
                            // Audio completion is read only when the server sent the field;
                            // otherwise the flag keeps its default.
                            if (lessonData.getAudioData().get(0).getAudioComeplete() != null) {
                                lessonBean.setLessonCompleted(lessonData.getAudioData().get(0).getAudioComeplete().equalsIgnoreCase("1"));
                            }
                        }
                        // Article lessons (type 2) take completion from the article flag, which
                        // overrides any value set from media above.
                        if (lessonData.getLesson_type() == 2) {
                            lessonBean.setLessonCompleted(lessonData.getArticleComplete().equalsIgnoreCase("1"));
                            lessonBean.setArticleBannerUrl(lessonData.getArticleBannerUrl());
                            lessonBean.setArticleAudioUrl(lessonData.getArticleAudioUrl());
                            lessonBean.setArticleVideoUrl(lessonData.getArticleVideoUrl());
                        }
                        lessonBean.setIcon(lessonData.getIcon());
                        lessonBean.setLessonDownloaded(false);
                        lessonBean.setShowHeader(false);
                        lessonBean.setVideoPlaying(false);
                        lessonBean.setLessonDownloaded(false);
                        // A lesson can be downloaded when it has video or audio; the flags are
                        // compared case-insensitively against "1".
                        if (lessonData.getVideoExistFlag().equalsIgnoreCase("1")
                                || lessonData.getAudioExistFlag().equalsIgnoreCase("1")) {
                            lessonBean.setDownloadable(true);
                        } else {
                            lessonBean.setDownloadable(false);
                        }

                        lessonsList.add(lessonBean);
                    }
                }
            }
        }

        // Stored for the Resources and More tabs, which load them through retrieveResourcesURL and
        // retrieveMoreURL.
        resourcesURL = courseData.getResource_content();
        moreURL = courseData.getMore_content();
    }

    private void showErrorMsg(String title, String bodyText) {
        // Swaps the main content for the error view and dismisses any progress dialog.
        error_view.setVisibility(View.VISIBLE);
        txt_title.setText(title);
        txt_label.setText(bodyText);
        ProgressDialog.dismissDialog(this);
        rl_main_content.setVisibility(View.GONE);
    }

    private void hideErrorMsg() {
        // The reverse of showErrorMsg. Both replies call it first, so a later success restores
        // content that an earlier error had hidden.
        error_view.setVisibility(View.GONE);
        rl_main_content.setVisibility(View.VISIBLE);
        ProgressDialog.dismissDialog(this);
    }

    public void setInitialUi() {
        progressBar.setMax(99); // It means 100% .0-99
        // Touches on the seek bar are routed to onTouch, which moves the audio player.
        progressBar.setOnTouchListener(this);
        // The video and audio speed lists come from separate arrays; the video list may hold fewer
        // entries, which is why the index is range-checked when the two spinners are synchronised.
        ArrayAdapter<CharSequence> adapter1 = ArrayAdapter.createFromResource(this, R.array.playback_video_speed,
                R.layout.layout_video_spinner_item);
        adapter1.setDropDownViewResource(R.layout.layout_spinner_dropdown_item);
        spinner_video.setAdapter(adapter1);
        tv_title.setTextColor(Color.WHITE);
        iv_right.setVisibility(View.VISIBLE);
        iv_right.setImageResource(R.drawable.ic_right_menu);
        tv_video.setText(Utility.getInstance().getSystemLabel(getString(R.string.Video)));
        tv_audio.setText(Utility.getInstance().getSystemLabel(getString(R.string.audio)));
        tv_audio_actions.setText(Utility.getInstance().getSystemLabel(getString(R.string.action)));
        tv_audio_speed.setText(Utility.getInstance().getSystemLabel(getString(R.string.speed)));
        tv_actions.setText(Utility.getInstance().getSystemLabel(getString(R.string.action)));
        tv_speed.setText(Utility.getInstance().getSystemLabel(getString(R.string.speed)));
        handler = new Handler();

        ArrayAdapter<CharSequence> adapter2 = ArrayAdapter.createFromResource(this, R.array.playback_audio_speed,
                R.layout.layout_audio_spinner_item);
        adapter2.setDropDownViewResource(R.layout.layout_spinner_dropdown_item);
        spinner_audio.setAdapter(adapter2);
        // The four fragments are created once and reused on every tab switch. Callbacks such as
        // playNextMedia and the download receiver reach lessonsFragment through this field.
        lessonsFragment = new LessonsFragment();
        qnAFragment = new QnAFragment();
        resourceFragment = new ResourceFragment();
        moreFragment = new MoreFragment();
        // Stays hidden until the course reply succeeds.
        coordinator.setVisibility(View.GONE);
    }

    // Registerting all braodcast
    private void registerBroadcastReceiver() {
        //  Broadcast Receiver for Audio player notification control
        courseMediaSession = new CourseMediaSession();
        // Actions raised from the audio notification, plus the system's becoming-noisy broadcast,
        // which is sent when audio output is about to move to the speaker. CourseMediaSession
        // handles all of them.
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("ACTION_PLAY_PAUSE");
        intentFilter.addAction("ACTION_SKIP_FORWARD");
        intentFilter.addAction("ACTION_SKIP_BACKWARD");
        intentFilter.addAction("ACTION_REMOVE");
        intentFilter.addAction(AudioManager.ACTION_AUDIO_BECOMING_NOISY);
        // Unregistered in calOnDestroy.
        registerReceiver(courseMediaSession, intentFilter);

        //Headphone full controller
        mediaSessionCompat = new MediaSessionCompat(CourseLessonActivity.this, "mediaSession");
        // Headset and media buttons arrive here. A button event toggles only the audio player,
        // whichever layout is showing.
        mediaSessionCompat.setCallback(new MediaSessionCompat.Callback() {
            @Override
            public boolean onMediaButtonEvent(Intent mediaButtonEvent) {
                String intentAction = mediaButtonEvent.getAction();
                switch (intentAction) {
                    case Intent.ACTION_MEDIA_BUTTON:
                        KeyEvent event = (KeyEvent) mediaButtonEvent.getParcelableExtra(Intent.EXTRA_KEY_EVENT);
                        if (event == null) {
                            return super.onMediaButtonEvent(mediaButtonEvent);
                        }
                        // Only the key-down event toggles, so one press does not toggle twice on
                        // its down and up events.
                        if (event.getAction() == KeyEvent.ACTION_DOWN) {
                            playPauseAudio();
                        }
                }

                return super.onMediaButtonEvent(mediaButtonEvent);
            }
        });
        // Without these flags the session would not be sent media button and transport events.
        mediaSessionCompat.setFlags(MediaSessionCompat.FLAG_HANDLES_MEDIA_BUTTONS | MediaSessionCompat.FLAG_HANDLES_TRANSPORT_CONTROLS);

        mediaSessionCompat.setActive(true);
    }

    private void populatePopupView() {
        // The popup comes from Utility and is anchored to the right toolbar icon; rl_dim_layout is
        // shown behind it while it is open.
        popupWindow = Utility.getInstance().getPopulatePopupView(this, rl_dim_layout);
    }

    ///////////////////////////////////////////////////////////////////////////////////////////////
    ////////////////////////////////////Medial Controller Button & Click Actions ////////////////////////////////////
    ///////////////////////////////////////////////////////////////////////////////////////////////


    @OnClick(R.id.ll_audio_action)
    void ll_audio_action() {
        // Opens the lessons fragment's action sheet for the list index stored by playMedia.
        lessonsFragment.callActionSheet(position);

    }

    @OnClick(R.id.ll_video_action)
    void ll_video_action() {
        lessonsFragment.callActionSheet(position);
    }

    @OnClick(R.id.rl_back)
    void rv_back() {
        onBackPressed();
    }

    @OnClick(R.id.rl_menu)
    void rv_menu() {
        // Toggles the popup menu and the dim layer together, so the dim never stays on without the
        // menu.
        if (!popupWindow.isShowing()) {
            rl_dim_layout.setVisibility(View.VISIBLE);
            popupWindow.showAsDropDown(iv_right);
        } else {
            popupWindow.dismiss();
            rl_dim_layout.setVisibility(View.GONE);
        }
    }

    @OnClick(R.id.rl_lessons)
    void rl_lessons() {
        customTabClicked(1);
    }

    @OnClick(R.id.rl_qna)
    void rl_qna() {
        customTabClicked(2);
    }

    @OnClick(R.id.rl_resources)
    void rl_resources() {
        customTabClicked(3);
    }

    @OnClick(R.id.rl_more)
    void rl_more() {
        customTabClicked(4);
    }

    @OnClick(R.id.rl_dim_layout2)
    void rl_dim_layout2() {
        // Tapping the dim layer hides it; the spinner listeners also hide it when a spinner
        // closes.
        rl_dim_layout2.setVisibility(View.GONE);
    }

    @OnClick(R.id.img_music)
    void img_audio_music() {
        // Switches from video to audio at the current video position. In landscape it first forces
        // portrait and resets the locks. The position must be read before hideVideoPlayer releases
        // exoPlayer, so exoPlayer must not be null here.
        if (!isPortrait) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
            isPortrait = true;
            orientationPortraitLocked = true;
            orientationLandscapeLocked = false;
            playAudio(audioURL, exoPlayer.getCurrentPosition());
            hideVideoPlayer();
        } else {
            playAudio(audioURL, exoPlayer.getCurrentPosition());
            hideVideoPlayer();
        }
    }

    @OnClick(R.id.rl_video)
    void rl_video() {
        // Switches from audio to video at the audio position. releaseVideoPlayer clears
        // setPlayWhenReady, so it is set back to true for autoplay; the audio position is read
        // before hideAudioPlayer releases mediaPlayer.
        releaseVideoPlayer();
        setPlayWhenReady = true;
        playVideo(videoURL, mediaPlayer.getCurrentPosition());
        hideAudioPlayer();
    }

    @OnClick(R.id.rl_play_pause)
    void rl_play_pause() {
        playPauseAudio();
    }

    @OnClick(R.id.rl_backward)
    void rl_backward() {
        // Skips 30,000 ms back, only while the audio is set to play.
        if (mediaPlayer != null && mediaPlayer.getPlayWhenReady()) {
            mediaPlayer.seekTo(mediaPlayer.getCurrentPosition() - 30000);
        }
    }

    @OnClick(R.id.rl_forward)
    void rl_forward() {
        if (mediaPlayer != null && mediaPlayer.getPlayWhenReady()) {
            mediaPlayer.seekTo(mediaPlayer.getCurrentPosition() + 30000);
        }
    }

    ///////////////////////////////////////////////////////////////////////////////////////////////
    ///////////////////////////////////Audio Actions///////////////////////////////////////////////
    ///////////////////////////////////////////////////////////////////////////////////////////////

    /*
     *  This method used for Stop/Release audio & video player
     * */
    public void stopPlayers() {
        // Pauses both players without releasing them. The audio notification is removed 1,500 ms
        // later on a new Handler, after the player was found non-null.
        if (mediaPlayer != null) {
            if (mediaPlayer.getPlayWhenReady()) {
                mediaPlayer.setPlayWhenReady(false);
                iv_play_pause.setImageResource(R.drawable.play_button_white);
                handler.removeCallbacks(run);
            }

            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    hideAudioPlayerNotification();
                }
            }, 1500);
        }

        if (exoPlayer != null && exoPlayer.getPlayWhenReady()) {
            pausePlayer();
        }
    }

    /*
     *  This method used for play epause audio player
     * */
    public void playPauseAudio() {
        // Pausing reports the position (with a blank URL, so nothing restarts) and clears
        // DISABLE_SECURITY. Resuming reapplies the speed, restarts the progress and time loops,
        // and sets DISABLE_SECURITY. The notification is refreshed in both cases; when mediaPlayer
        // is null, that refresh only runs the title lookup.
        if (mediaPlayer != null && mediaPlayer.getPlayWhenReady()) {
            mediaPlayer.setPlayWhenReady(false);
            iv_play_pause.setImageResource(R.drawable.play_button_white);
            handler.removeCallbacks(run);
            Constant.getInstance().DISABLE_SECURITY = false;
            videoUpdateOnClick(false, "", "", isVideo);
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

    ///////////////////////////////////////////////////////////////////////////////////////////////
    ////////////////////////////////////Video Actions///////////////////////////////////////////
    ///////////////////////////////////////////////////////////////////////////////////////////////

    /*
     *  This method used for to hide video player and show audio pplayer
     * */
    public void hideVideoPlayer() {
        // Releasing first stores position, window and URL. Setting both locks stops the
        // orientation listener from requesting any orientation until one is cleared, although the
        // listener only acts while the video layout is visible.
        releaseVideoPlayer();
        rl_video_player.setVisibility(View.GONE);
        rl_audio_player.setVisibility(View.VISIBLE);
        orientationPortraitLocked = true;
        orientationLandscapeLocked = true;
    }

    /*
     *  This method used for to hide audio player and show video pplayer
     * */
    public void hideAudioPlayer() {
        // Audio is released and its notification removed. Landscape stays blocked until the device
        // passes portrait: at 0° or 180° the listener clears orientationPortraitLocked, and after
        // that 90° or 270° can go landscape.
        releaseAudioPlayer();
        rl_audio_player.setVisibility(View.GONE);
        rl_video_player.setVisibility(View.VISIBLE);
        hideAudioPlayerNotification();
        orientationPortraitLocked = true;
        orientationLandscapeLocked = false;
    }

    /*
     *  This method used for release current video player
     * */
    public void releaseVideoPlayer() {
        // Stores what onResume and playVideo need to rebuild the player, then clears the autoplay
        // flag, so a rebuild stays paused unless the caller sets it back to true.
        if (exoPlayer != null) {
            playbackPosition = exoPlayer.getCurrentPosition();
            currentWindow = exoPlayer.getCurrentWindowIndex();
            oldVideoURL = videoURL;
            setPlayWhenReady = false;
            exoPlayer.release();
            exoPlayer = null;
        }
    }

    /*
     *  This method used for release current audio player
     * */
    public void releaseAudioPlayer() {
        if (mediaPlayer != null) {
            // Besides releasing, this resets the play icon and removes the notification, so the
            // controls never show pause for a player that no longer exists.
            mediaPlayer.stop();
            mediaPlayer.release();
            mediaPlayer = null;
            iv_play_pause.setImageResource(R.drawable.play_button_white);
            hideAudioPlayerNotification();
        }
    }

    private void setSpinnerListeners() {
        // Both spinners show rl_dim_layout2 while open and hide it when closed.
        spinner_video.setSpinnerEventsListener(new CustomSpinner.OnSpinnerEventsListener() {
            @Override
            public void onSpinnerOpened() {
                rl_dim_layout2.setVisibility(View.VISIBLE);
            }

            @Override
            public void onSpinnerClosed() {
                rl_dim_layout2.setVisibility(View.GONE);
            }
        });

        spinner_video.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            public void onItemSelected(AdapterView<?> parent, View view, int pos, long id) {
                // The selected index, not the speed, is saved, and playMedia restores it into both
                // spinners.
                Prefs.putString(Constant.getInstance().PREF_DEFAULT_PLAYBACK_SPEED, String.valueOf(pos));
                // Entries end in "x"; swapping it for "f" gives a float literal that
                // Float.parseFloat accepts, so an entry of the form 1.5x becomes 1.5.
                currentPlaybackSpeed = Float.parseFloat(parent.getItemAtPosition(pos).toString().replace("x", "f"));
                setVideoPlaybackSpeed(currentPlaybackSpeed);
                spinner_audio.setSelection(pos);
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });

        spinner_audio.setSpinnerEventsListener(new CustomSpinner.OnSpinnerEventsListener() {
            @Override
            public void onSpinnerOpened() {
                rl_dim_layout2.setVisibility(View.VISIBLE);
            }

            @Override
            public void onSpinnerClosed() {
                rl_dim_layout2.setVisibility(View.GONE);
            }
        });

        spinner_audio.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            public void onItemSelected(AdapterView<?> parent, View view, int pos, long id) {
                Prefs.putString(Constant.getInstance().PREF_DEFAULT_PLAYBACK_SPEED, String.valueOf(pos));
                currentPlaybackSpeed = Float.parseFloat(parent.getItemAtPosition(pos).toString().replace("x", "f"));
                setAudioPlaybackSpeed(currentPlaybackSpeed);
                // The audio list can be longer than the video list, so the video spinner follows
                // only when the index exists in it.
                if (pos < spinner_video.getCount()) {
                    spinner_video.setSelection(pos);
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });
    }

    /*
     *  This method used for Change audio play playback speed
     * */
    public void setAudioPlaybackSpeed(float speed) {
        // Only the speed changes; the current pitch is kept.
        if (mediaPlayer != null) {
            mediaPlayer.setPlaybackParameters(new PlaybackParameters(speed, mediaPlayer.getPlaybackParameters().pitch));
        }
    }

    private void setLabels() {
        lbl_lessons.setText(Utility.getInstance().getCustomLabel(getString(R.string.Lessons)));
        lbl_qna.setText(Utility.getInstance().getCustomLabel(getString(R.string.q_a)));
        lbl_resources.setText(Utility.getInstance().getCustomLabel(getString(R.string.resources)));
        lbl_more.setText(Utility.getInstance().getCustomLabel(getString(R.string.more)));
        lbl_video_loading.setText(Utility.getInstance().getCustomLabel(getString(R.string.video_buffering)));
    }

    private void setUISetting() {
        // Toolbar colours and icons come from Utility; the rest of the styling runs only when UI
        // settings exist.
        Utility.getInstance().setNavigationBar(CourseLessonActivity.this, rl_main, rl_toolbar, iv_left, iv_right, title, null, null);
        if (Utility.getInstance().getUISettings() != null) {
            Utility.getInstance().changeStatusBarColor(this);
            lessonBean = Utility.getInstance().getUISettings().getCourse().getLesson();

            Utility.getInstance().setTitleUI(this, title, false, false, true);
            // The size string must parse as an integer: a value of "16" gives 16 for the header
            // and 18 for the toolbar title.
            tv_title.setTextSize(Float.parseFloat(String.valueOf(Integer.parseInt(Utility.getInstance().getGeneralSettings().getTitle().getSize()))));
            title.setTextSize(Float.parseFloat(String.valueOf(Integer.parseInt(Utility.getInstance().getGeneralSettings().getTitle().getSize()) + 2)));
            title.setTextColor(Color.parseColor(lessonBean.getLesson_video_title_txtcolorHex()));

            Utility.getInstance().setDescriptionUI(this, tv_sub_title, true, false, true);
            tv_sub_title.setTextColor(Color.parseColor(lessonBean.getLesson_video_title_txtcolorHex()));

            rl_main.setBackgroundColor(Color.parseColor(lessonBean.getLesson_bgcolor()));
            ll_video_title.setBackgroundColor(Color.parseColor(lessonBean.getLesson_bgcolor()));
            ll_custom_tab_bar.setBackgroundColor(Color.parseColor(lessonBean.getLesson_bgcolor()));

            Utility.getInstance().setGeneralStyle(this, tv_download_progress, true, true, true);
            tv_download_progress.setBackgroundColor(Color.parseColor(Utility.getInstance().getUISettings().getCommon_element().getNavigation_bar().getBgcolor()));

            // Indeterminate tints need API 21, so older devices keep the default progress colour.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                app_video_progress.setIndeterminateTintList(ColorStateList.valueOf(Color.parseColor(lessonBean.getVideo_progressbar_color())));
                audio_buffer.setIndeterminateTintList(ColorStateList.valueOf(Color.parseColor(lessonBean.getVideo_progressbar_color())));
            }

            if (Utility.getInstance().getUISettings().getCommon_element() != null) {
                txt_title.setTextColor(Color.parseColor(Utility.getInstance().getUISettings().getCommon_element().getNavigation_bar().getBgcolor()));
                txt_label.setTextColor(Color.parseColor(Utility.getInstance().getUISettings().getCommon_element().getNavigation_bar().getBgcolor()));
            }
        }
    }

    private void setVisiblity() {
        if (rl_qna != null) {
            // The Q&A tab shows only when the general setting is "1". getUISettings is not checked
            // for null here.
            if (Utility.getInstance().getUISettings().getApp_general_settings().getQuestion_answer_visible().equalsIgnoreCase("1")) {
                rl_qna.setVisibility(View.VISIBLE);
            } else {
                rl_qna.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Every tab is first reset to its inactive style and then the tab for the index (1 lessons, 2
     * Q&A, 3 resources, 4 more) is activated and its fragment placed in the frame. While the
     * activity is finishing, no transaction is committed.
     */
    public void customTabClicked(int index) {
        fragmentManager = getSupportFragmentManager();
        fragmentTransaction = fragmentManager.beginTransaction();

        view_lessons_unselected.setVisibility(View.VISIBLE);
        view_lessons_selected.setVisibility(View.GONE);
        setDeactiveTab(lbl_lessons, view_lessons_unselected);

        view_qna_unselected.setVisibility(View.VISIBLE);
        view_qna_selected.setVisibility(View.GONE);
        setDeactiveTab(lbl_qna, view_qna_unselected);

        view_resources_unselected.setVisibility(View.VISIBLE);
        view_resources_selected.setVisibility(View.GONE);
        setDeactiveTab(lbl_resources, view_resources_unselected);

        view_more_unselected.setVisibility(View.VISIBLE);
        view_more_selected.setVisibility(View.GONE);
        setDeactiveTab(lbl_more, view_more_unselected);

        switch (index) {
            case 1:
                if (!isFinishing()) {
                    view_lessons_unselected.setVisibility(View.GONE);
                    view_lessons_selected.setVisibility(View.VISIBLE);
                    setActiveTab(lbl_lessons, view_lessons_selected);
                    fragmentTransaction.replace(R.id.frame, lessonsFragment);
                    fragmentTransaction.commit();
                }

                break;

            case 2:
                if (!isFinishing()) {
                    view_qna_unselected.setVisibility(View.GONE);
                    view_qna_selected.setVisibility(View.VISIBLE);
                    setActiveTab(lbl_qna, view_qna_selected);
                    fragmentTransaction.replace(R.id.frame, qnAFragment);
                    fragmentTransaction.commit();
                    break;
                }

            case 3:
                if (!isFinishing()) {
                    view_resources_unselected.setVisibility(View.GONE);
                    view_resources_selected.setVisibility(View.VISIBLE);
                    setActiveTab(lbl_resources, view_resources_selected);
                    fragmentTransaction.replace(R.id.frame, resourceFragment);
                    fragmentTransaction.commit();
                    break;
                }

            case 4:
                if (!isFinishing()) {
                    view_more_unselected.setVisibility(View.GONE);
                    view_more_selected.setVisibility(View.VISIBLE);
                    setActiveTab(lbl_more, view_more_selected);
                    fragmentTransaction.replace(R.id.frame, moreFragment);
                    fragmentTransaction.commit();
                    break;
                }
        }
    }

    /**
     * Applies the inactive label size, colour and font, and the inactive bar colour, from
     * lessonBean's tab bar settings.
     */
    public void setDeactiveTab(TextView Tab1, View Tab2) {
        Utility.getInstance().setTextViewUI(this, Tab1,
                lessonBean.getTabbar().getInactive().getSize(),
                lessonBean.getTabbar().getInactive().getTxtcolorHex(),
                Utility.getInstance().getGeneralSettings().getGeneral_font().getFontstyle());
        Tab2.setBackgroundColor(Color.parseColor(lessonBean.getTabbar().getInactive().getBgcolor()));
    }

    /**
     * Applies the active tab styles from lessonBean, like setDeactiveTab.
     */
    public void setActiveTab(TextView Tab1, View Tab2) {
        Utility.getInstance().setTextViewUI(this, Tab1,
                lessonBean.getTabbar().getActive().getSize(),
                lessonBean.getTabbar().getActive().getTxtcolorHex(),
                Utility.getInstance().getGeneralSettings().getGeneral_font().getFontstyle());
        Tab2.setBackgroundColor(Color.parseColor(lessonBean.getTabbar().getActive().getBgcolor()));
    }

    /*
     *  This method used for Change video play playback speed
     * */
    private void setVideoPlaybackSpeed(float speed) {
        // Keeps the current pitch, as setAudioPlaybackSpeed does.
        if (exoPlayer != null) {
            exoPlayer.setPlaybackParameters(new PlaybackParameters(speed, exoPlayer.getPlaybackParameters().pitch));
        }
    }

    /**
     * Any previous audio instance is stopped and released before a new one is built, so only one
     * audio player exists at a time.
     */
    private void playAudio(String audioUrl, long curretPos) {
        if (mediaPlayer != null) {
            mediaPlayer.stop();
            mediaPlayer.release();
            mediaPlayer = null;
        }
        mediaPlayer = ExoPlayerFactory.newSimpleInstance(this, new DefaultRenderersFactory(this), new DefaultTrackSelector(), new DefaultLoadControl());
        mediaPlayer.addListener(new Player.EventListener() {
            @Override
            public void onTracksChanged(TrackGroupArray trackGroups, TrackSelectionArray trackSelections) {
            }

            @Override
            public void onLoadingChanged(boolean isLoading) {
            }

            @Override
            public void onPlayerStateChanged(boolean playWhenReady, int playbackState) {
                switch (playbackState) {
                    case Player.STATE_IDLE:
                        break;
                    // Controls are enabled only once ready, and the progress and time loops are
                    // (re)started on each ready state. The play icon follows playWhenReady, and
                    // the notification is refreshed.
                    case Player.STATE_READY:
                        audio_buffer.setVisibility(View.GONE);
                        rl_play_pause.setEnabled(true);
                        rl_backward.setEnabled(true);
                        rl_forward.setEnabled(true);
                        audio_time_remaining.setVisibility(View.VISIBLE);
                        initializeProgressBar();
                        setMediaDurations();
                        Constant.getInstance().DISABLE_SECURITY = true;
                        if (playWhenReady) {
                            iv_play_pause.setImageResource(R.drawable.pause_white);
                        } else {
                            iv_play_pause.setImageResource(R.drawable.play_button_white);
                        }
                        showAudioPlayerNotification();
                        break;
                    // Controls are disabled while buffering, so taps cannot seek or toggle a
                    // player that is still loading.
                    case Player.STATE_BUFFERING:
                        audio_buffer.setVisibility(View.VISIBLE);
                        audio_time_remaining.setVisibility(View.GONE);
                        rl_play_pause.setEnabled(false);
                        rl_backward.setEnabled(false);
                        rl_forward.setEnabled(false);
                        break;
                    // At the end the progress bar is reset, the progress loop is cancelled, and
                    // the lessons fragment is asked to play the lesson after
                    // currentPlayingMediaID.
                    case Player.STATE_ENDED:
                        audio_buffer.setVisibility(View.GONE);
                        iv_play_pause.setImageResource(R.drawable.play_button_white);
                        progressBar.setProgress(0);
                        handler.removeCallbacks(run);
                        showAudioPlayerNotification();
                        lessonsFragment.playNextMedia(currentPlayingMediaID);
                        break;
                }
            }

            @Override
            public void onPlaybackParametersChanged(PlaybackParameters playbackParameters) {
            }

            @Override
            public void onShuffleModeEnabledChanged(boolean shuffleModeEnabled) {
            }

            @Override
            public void onSeekProcessed() {
            }

            @Override
            public void onPlayerError(ExoPlaybackException e) {
            }

            @Override
            public void onPositionDiscontinuity(int reason) {
            }

            @Override
            public void onTimelineChanged(Timeline timeline, Object manifest, int reason) {
            }

            @Override
            public void onRepeatModeChanged(int repeatMode) {
            }


        });

        // Playback is requested before prepare so it starts as soon as it is ready. prepare resets
        // the position, so the seek to curretPos in window 0 must come after it, and the speed is
        // applied to the new instance last.
        mediaPlayer.setPlayWhenReady(true);
        MediaSource audioSource = buildMediaSource(Uri.parse(audioUrl));
        mediaPlayer.prepare(audioSource, true, false);
        mediaPlayer.seekTo(0, curretPos);
        setAudioPlaybackSpeed(currentPlaybackSpeed);
    }

    private MediaSource buildMediaSource(Uri uri) {
        // A URI containing ".m3u8" anywhere is played as HLS; anything else goes through the
        // progressive extractor source. Both use the app name as user agent.
        if (uri.toString().contains(".m3u8")) {
            return new HlsMediaSource.Factory(new DefaultDataSourceFactory(this, getString(R.string.app_name))).createMediaSource(uri);
        } else {
            return new ExtractorMediaSource.Factory(new DefaultDataSourceFactory(this, getString(R.string.app_name))).createMediaSource(uri);
        }
    }

    /*
     *  This method used for show audio player with pause/play button
     * */
    public void showAudioPlayerNotification() {
        // Titles come from the first non-header entry whose lesson ID matches
        // currentPlayingMediaID; if none matches, both stay empty.
        String lessonTitle = "", moduleTitle = "";
        if (lessonsList != null) {
            for (int i = 0; i < lessonsList.size(); i++) {
                if (!lessonsList.get(i).isShowHeader()) {
                    if (lessonsList.get(i).getLessonID() != null &&
                            lessonsList.get(i).getLessonID().equalsIgnoreCase(currentPlayingMediaID)) {
                        lessonTitle = lessonsList.get(i).getLessonTitle();
                        moduleTitle = lessonsList.get(i).getModuleTitle();
                        break;
                    }
                }
            }
        }

        if (mediaPlayer != null) {
            // The session state is set to playing or stopped from playWhenReady, so headset and
            // lock-screen controls match the player.
            long actions = PlaybackStateCompat.ACTION_PLAY_PAUSE;
            PlaybackStateCompat.Builder stateBuilder = new PlaybackStateCompat.Builder().setActions(actions)
                    .setState(mediaPlayer.getPlayWhenReady() ? PlaybackStateCompat.STATE_PLAYING : PlaybackStateCompat.STATE_STOPPED, 0, (float) 1.0, 0);
            mediaSessionCompat.setPlaybackState(stateBuilder.build());

            Intent serviceIntent = new Intent(this, ForegroundService.class);
            serviceIntent.putExtra("playWhenReady", mediaPlayer.getPlayWhenReady());
            serviceIntent.putExtra("title", lessonTitle);
            serviceIntent.putExtra("description", moduleTitle);
            serviceIntent.putExtra("name", CourseLessonActivity.class.getSimpleName());

            // With an icon set, Glide first loads it at 200×200. The service is started from
            // either callback, and the icon extra is added only when the load succeeds, so a
            // failed load still shows the notification.
            if (!Utility.getInstance().isBlankString(icon)) {
                Glide.with(getApplicationContext())
                        .asBitmap()
                        .load(icon)
                        .apply(new RequestOptions().override(200, 200))
                        .listener(new RequestListener<Bitmap>() {
                            @Override
                            public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Bitmap> target, boolean isFirstResource) {
                                startService(serviceIntent);
                                return false;
                            }

                            @Override
                            public boolean onResourceReady(Bitmap resource, Object model, Target<Bitmap> target, DataSource dataSource, boolean isFirstResource) {
                                serviceIntent.putExtra("icon", icon);
                                startService(serviceIntent);
                                return true;
                            }
                        }).submit();
            } else {
                startService(serviceIntent);
            }
        }
    }

    public void hideAudioPlayerNotification() {
        // Cancels notification ID 1 and stops the foreground service.
        NotificationManager notificationManager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
        notificationManager.cancel(1);
        Intent serviceIntent = new Intent(this, ForegroundService.class);
        stopService(serviceIntent);
    }

    /*
     *  This method used for setting media duration & current media playing time
     * */
    public void setMediaDurations() {
        // Example: a duration of 3,725,000 ms is at least one hour, so both labels use hh:mm:ss
        // and the end label reads 01:02:05. A duration of 185,000 ms gives 03:05 in mm:ss. Each
        // call posts another UpdateSongTime run.
        finalTime = mediaPlayer.getDuration();
        startTime = mediaPlayer.getCurrentPosition();

        if (TimeUnit.MILLISECONDS.toHours((long) finalTime) >= 1) {
            endTimeField.setText(String.format("%02d:%02d:%02d", TimeUnit.MILLISECONDS.toHours((long) finalTime),
                    TimeUnit.MILLISECONDS.toMinutes((long) finalTime) - TimeUnit.HOURS.toMinutes(TimeUnit.MILLISECONDS.toHours((long) finalTime)), TimeUnit.MILLISECONDS.toSeconds((long) finalTime) - TimeUnit.MINUTES.toSeconds(TimeUnit.MILLISECONDS.toMinutes((long) finalTime))));
            startTimeField.setText(String.format("%02d:%02d:%02d", TimeUnit.MILLISECONDS.toHours((long) startTime),
                    TimeUnit.MILLISECONDS.toMinutes((long) startTime) - TimeUnit.HOURS.toMinutes(TimeUnit.MILLISECONDS.toHours((long) startTime)), TimeUnit.MILLISECONDS.toSeconds((long) startTime) - TimeUnit.MINUTES.toSeconds(TimeUnit.MILLISECONDS.toMinutes((long) startTime))));
        } else {
            endTimeField.setText(String.format("%02d:%02d", TimeUnit.MILLISECONDS.toMinutes((long) finalTime), TimeUnit.MILLISECONDS.toSeconds((long) finalTime) - TimeUnit.MINUTES.toSeconds(TimeUnit.MILLISECONDS.toMinutes((long) finalTime))));
            startTimeField.setText(String.format("%02d:%02d", TimeUnit.MILLISECONDS.toMinutes((long) startTime), TimeUnit.MILLISECONDS.toSeconds((long) startTime) - TimeUnit.MINUTES.toSeconds(TimeUnit.MILLISECONDS.toMinutes((long) startTime))));
        }
        myHandler.postDelayed(UpdateSongTime, 100);
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // Maps the bar's 0–99 value to time with integer math: a duration of 200,000 ms and a
        // value of 50 give (200000/100)*50 = 100,000 ms. Nothing happens while paused, and any
        // exception (such as a null player) is swallowed. Returning false lets the SeekBar handle
        // the touch as usual.
        if (v.getId() == R.id.seek_progress) {
            try {
                if (mediaPlayer.getPlayWhenReady()) {
                    SeekBar sb = (SeekBar) v;
                    mediaFileLengthInMilliseconds = (int) mediaPlayer.getDuration();
                    int playPositionInMillisecconds = (mediaFileLengthInMilliseconds / 100) * sb.getProgress();
                    mediaPlayer.seekTo(playPositionInMillisecconds);
                }
            } catch (Exception e) {
            }
        }
        return false;
    }

    /**
     * Every second the bar gets the played fraction times 100: 45,000 of 180,000 ms gives 25. The
     * remaining-time text drops leading zero units: 3,725,000 ms left gives "1 hr, 2 min", and
     * 125,000 ms gives "2 min, 5 sec", each followed by the remaining label.
     */
    private void initializeProgressBar() {
// Updating progress bar
        run = new Runnable() {
            public void run() {
                if (mediaPlayer != null) {
                    progressBar.setProgress((int) (((float) mediaPlayer.getCurrentPosition() / (int) mediaPlayer.getDuration()) * 100));

                    double remainingTime = (mediaPlayer.getDuration() -
                            mediaPlayer.getCurrentPosition());//Get remaining duration

                    String remainingDuration = String.valueOf(TimeUnit.MILLISECONDS.toHours((long) remainingTime));
                    String remainingMinute = String.valueOf(TimeUnit.MILLISECONDS.toMinutes((long) remainingTime)
                            - TimeUnit.HOURS.toMinutes(TimeUnit.MILLISECONDS.toHours((long) remainingTime)));
                    String remainingSecond = String.valueOf(TimeUnit.MILLISECONDS.toSeconds((long) remainingTime)
                            - TimeUnit.MILLISECONDS.toMinutes((long) remainingTime) * 60);

                    if (!remainingDuration.equalsIgnoreCase("0")) {
                        audio_time_remaining.setText(remainingDuration + " hr, " + remainingMinute + " min " + Utility.getInstance().getSystemLabel(getString(R.string.remaining)));
                    } else if (!remainingMinute.equalsIgnoreCase("0")) {
                        audio_time_remaining.setText(remainingMinute + " min, " + remainingSecond + " sec " + Utility.getInstance().getSystemLabel(getString(R.string.remaining)));
                    } else {
                        audio_time_remaining.setText(remainingSecond + " sec " + Utility.getInstance().getSystemLabel(getString(R.string.remaining)));
                    }
                }

                // Running the current update task again after 1000 milliseconds
                handler.postDelayed(run, 1000);
            }
        };

        handler.postDelayed(run, 1000);
    }


    /**
     * The visibility check runs first so isVideoRunning names the layout on screen, and the
     * position of that player is sent, or "00:00:00" when it is missing. The last viewed lesson is
     * saved to file as well.
     */
    private void videoUpdateOnClick(boolean isLoading, String url, String lessonId, boolean isVideo) {
        getPlayerVisibility();
        String currentPosition = "00:00:00";
        String currentPositionVideo = "00:00:00";
        if (mediaPlayer != null && !isVideoRunning) {
            currentPosition = Utility.getInstance().convertMillisToTime(mediaPlayer.getCurrentPosition());
        }
        if (exoPlayer != null && isVideoRunning) {
            currentPositionVideo = Utility.getInstance().convertMillisToTime(exoPlayer.getCurrentPosition());
        }
        callvideoViewDetailsAPI(isLoading, url, lessonId,
                isVideoRunning ? currentPositionVideo : currentPosition, isVideo);
        saveLastViewedData();
    }

    /*
     *  This method used to store video current time to server(API)
     * */
    private void callvideoViewDetailsAPI(boolean isLoading, String url, String lessonId, String duration, boolean isVideo) {
        // URL and isVideoPlayerVisible are saved before the request, because the reply or error
        // reads them to decide what to play.
        URL = url;
        this.isVideoPlayerVisible = isVideo;

        if (Utility.getInstance().isNetworkAvailable(this)) {
            // Only the first report fills a blank runningLessonId; after that playMedia updates
            // it.
            if (Utility.getInstance().isBlankString(runningLessonId)) {
                runningLessonId = lessonId;
            }
            if (isLoading) {
                ProgressDialog.showDialog(this);
            }
            if (videoDetailPresenter == null) {
                videoDetailPresenter = new VideoDetailPresenterImplt(this);
            }
            // Sends both the running lesson with the duration and the newly requested lesson ID.
            videoDetailPresenter.videoDetail(Constant.getInstance().getAppClientsId(), Constant.getInstance().getUserID(), Constant.getInstance().getPrivateKey(), Constant.getInstance().getAppID(), courseID, runningLessonId, duration, lessonId);
        } else {
            // Offline, nothing is reported and a non-blank URL starts straight away from position
            // 0.
            ProgressDialog.dismissDialog(this);
            if (!Utility.getInstance().isBlankString(url)) {
                if (isVideo) {
                    releaseVideoPlayer();
                    setPlayWhenReady = true;
                    playVideo(url, 0);
                } else {
                    playAudio(url, 0);
                }
            }
        }
    }

    /**
     * Keeps one file record per user, course and module holding the last lesson viewed. The lesson
     * matching runningLessonId supplies the module; an existing record for that user, course and
     * module is updated, otherwise one is appended, and the whole list is written back as JSON.
     */
    private void saveLastViewedData() {
        if (lessonsList != null) {
            for (int i = 0; i < lessonsList.size(); i++) {
                if (!lessonsList.get(i).isShowHeader()) {
                    if (lessonsList.get(i).getLessonID() != null
                            && lessonsList.get(i).getLessonID().equalsIgnoreCase(runningLessonId)) {
                        ArrayList<OfflineCompletedBean> lastViewedArray = new ArrayList<>();
                        if (Utility.getInstance().isFileCreated(this, Constant.getInstance().FILE_LAST_VIEWED_DATA)) {
                            String file = Utility.getInstance().retrieveFileContent(
                                    this, Constant.getInstance().FILE_LAST_VIEWED_DATA);
                            lastViewedArray = new Gson().fromJson(file,
                                    new TypeToken<ArrayList<OfflineCompletedBean>>() {
                                    }.getType());
                        }

                        int moduleExist = -1;
                        for (int j = 0; j < lastViewedArray.size(); j++) {
                            if (lastViewedArray.get(j).getUserID().equalsIgnoreCase(Constant.getInstance().getUserID())
                                    && lastViewedArray.get(j).getCourseID().equalsIgnoreCase(courseID)
                                    && lastViewedArray.get(j).getModuleID().equalsIgnoreCase(lessonsList.get(i).getModuleID())) {
                                moduleExist = j;
                                break;
                            }
                        }

                        if (moduleExist == -1) {
                            OfflineCompletedBean offlineCompletedBean = new OfflineCompletedBean();
                            offlineCompletedBean.setUserID(Constant.getInstance().getUserID());
                            offlineCompletedBean.setCourseID(courseID);
                            offlineCompletedBean.setModuleID(lessonsList.get(i).getModuleID());
                            offlineCompletedBean.setLessonID(lessonsList.get(i).getLessonID());
                            lastViewedArray.add(offlineCompletedBean);
                        } else {
                            lastViewedArray.get(moduleExist).setUserID(Constant.getInstance().getUserID());
                            lastViewedArray.get(moduleExist).setCourseID(courseID);
                            lastViewedArray.get(moduleExist).setModuleID(lessonsList.get(i).getModuleID());
                            lastViewedArray.get(moduleExist).setLessonID(lessonsList.get(i).getLessonID());
                        }
                        JsonArray array = new Gson().toJsonTree(lastViewedArray).getAsJsonArray();
                        Utility.getInstance().saveFileInStorage(this,
                                Constant.getInstance().FILE_LAST_VIEWED_DATA, array);
                    }
                }
            }
        }
    }

    public void getPlayerVisibility() {
        // When neither layout is visible, the flag keeps its previous value.
        if (rl_audio_player.getVisibility() == View.VISIBLE) {
            isVideoRunning = false;
        }
        if (rl_video_player.getVisibility() == View.VISIBLE) {
            isVideoRunning = true;
        }
    }

    /**
     * Removes the audio notification, then builds a player bound to the view. It plays from window
     * currentWindow at currentPosition, and setPlayWhenReady decides whether it starts.
     */
    private void playVideo(String videoUrl, long currentPosition) {
        hideAudioPlayerNotification();
        exoPlayer = ExoPlayerFactory.newSimpleInstance(this, new DefaultRenderersFactory(this),
                new DefaultTrackSelector(), new DefaultLoadControl());

        exoPlayerView.setPlayer(exoPlayer);

        // The thumbnail is loaded without a target and applied only if the buffering overlay is
        // still showing, so a late load never covers a video that is already playing.
        Glide.with(getApplicationContext())
                .asDrawable()
                .load(videoThumbnail)
                .listener(new RequestListener<Drawable>() {
                    @Override
                    public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                        return false;
                    }

                    @Override
                    public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                        if (app_video_loading.getVisibility() == View.VISIBLE) {
                            iv_video_thumbnail.setImageDrawable(resource);
                            iv_video_thumbnail.setVisibility(View.VISIBLE);
                        }
                        return false;
                    }
                }).submit();
        exoPlayer.addListener(new Player.EventListener() {
            @Override
            public void onTracksChanged(TrackGroupArray trackGroups, TrackSelectionArray trackSelections) {
            }

            @Override
            public void onLoadingChanged(boolean isLoading) {
            }

            @Override
            public void onPlayerStateChanged(boolean playWhenReady, int playbackState) {
                switch (playbackState) {
                    case Player.STATE_IDLE:
                        break;
                    // The thumbnail and overlay hide once ready, and the remaining-time loop
                    // starts.
                    case Player.STATE_READY:
                        app_video_loading.setVisibility(View.GONE);
                        iv_video_thumbnail.setVisibility(View.GONE);
                        time_remaining.setVisibility(View.VISIBLE);
                        updateVideoDuration();
                        break;
                    case Player.STATE_BUFFERING:
                        app_video_loading.setVisibility(View.VISIBLE);
                        time_remaining.setVisibility(View.GONE);
                        break;
                    case Player.STATE_ENDED:
                        app_video_loading.setVisibility(View.GONE);
                        // As with audio, the lessons fragment is asked to play the lesson after
                        // currentPlayingMediaID.
                        lessonsFragment.playNextMedia(currentPlayingMediaID);
                        break;
                }

                // Every state change while paused sends a position report with a blank URL, so the
                // server position follows each pause without restarting playback.
                if (!playWhenReady) {
                    videoUpdateOnClick(false, "", "", isVideo);
                }
            }

            @Override
            public void onPlaybackParametersChanged(PlaybackParameters playbackParameters) {
            }

            @Override
            public void onShuffleModeEnabledChanged(boolean shuffleModeEnabled) {
            }

            @Override
            public void onSeekProcessed() {
            }

            @Override
            public void onPlayerError(ExoPlaybackException e) {
            }

            @Override
            public void onPositionDiscontinuity(int reason) {
            }

            @Override
            public void onTimelineChanged(Timeline timeline, Object manifest, int reason) {
            }

            @Override
            public void onRepeatModeChanged(int repeatMode) {
            }
        });

        // The autoplay flag is applied and the source prepared before seeking, because prepare
        // resets the position. The speed is applied last, and the controller is hidden so it does
        // not show over the first frame.
        exoPlayer.setPlayWhenReady(setPlayWhenReady);
        MediaSource videoSource = buildMediaSource(Uri.parse(videoUrl));
        exoPlayer.prepare(videoSource, true, false);
        exoPlayer.seekTo(currentWindow, currentPosition);
        setVideoPlaybackSpeed(currentPlaybackSpeed);
        exoPlayerView.hideController();
    }

    /**
     * Same remaining-time text as initializeProgressBar but for exoPlayer: 65,000 ms left gives "1
     * min, 5 sec" plus the remaining label. It replaces run, so the audio progress runnable can no
     * longer be removed through it.
     */
    public void updateVideoDuration() {
// Updating remaining video time
        run = new Runnable() {
            public void run() {
                if (exoPlayer != null) {
                    double remainingTime = (exoPlayer.getDuration() -
                            exoPlayer.getCurrentPosition());//Get remaining duration

                    String remainingDuration = String.valueOf(TimeUnit.MILLISECONDS.toHours((long) remainingTime));
                    String remainingMinute = String.valueOf(TimeUnit.MILLISECONDS.toMinutes((long) remainingTime)
                            - TimeUnit.HOURS.toMinutes(TimeUnit.MILLISECONDS.toHours((long) remainingTime)));
                    String remainingSecond = String.valueOf(TimeUnit.MILLISECONDS.toSeconds((long) remainingTime)
                            - TimeUnit.MILLISECONDS.toMinutes((long) remainingTime) * 60);

                    if (!remainingDuration.equalsIgnoreCase("0")) {
                        time_remaining.setText(remainingDuration + " hr, " + remainingMinute + " min " + Utility.getInstance().getSystemLabel(getString(R.string.remaining)));
                    } else if (!remainingMinute.equalsIgnoreCase("0")) {
                        time_remaining.setText(remainingMinute + " min, " + remainingSecond + " sec " + Utility.getInstance().getSystemLabel(getString(R.string.remaining)));
                    } else {
                        time_remaining.setText(remainingSecond + " sec " + Utility.getInstance().getSystemLabel(getString(R.string.remaining)));
                    }
                }
                // Running the current update task again after 1000 milliseconds
                handler.postDelayed(run, 1000);
            }
        };

        handler.postDelayed(run, 1000);
    }

    @Override
    protected void onResume() {
        super.onResume();
        isForeground = true;
        isApplicationInBackground = false;
        // The download receiver belongs to the lessons fragment but is registered on this activity
        // for each resume and unregistered only in calOnDestroy.
        registerReceiver(lessonsFragment.downloadManagerReceiver, new IntentFilter(DownloadManager.ACTION_DOWNLOAD_COMPLETE));
        // Rebuilds a video released during pause or stop, but only if the video layout is still
        // showing. setPlayWhenReady is false after that release, so it resumes paused.
        if (exoPlayer == null && !Utility.getInstance().isBlankString(oldVideoURL) && rl_video_player.getVisibility() == View.VISIBLE) {
            playVideo(oldVideoURL, (int) playbackPosition);
        }

        // While this activity is visible, push messages that have a title are shown as a dialog.
        // The dialog is built on the main looper, because the listener may be called on another
        // thread.
        PushNotifications.setOnMessageReceivedListenerForVisibleActivity(this, new PushNotificationReceivedListener() {
            @Override
            public void onMessageReceived(RemoteMessage remoteMessage) {
                Map<String, String> strMap = remoteMessage.getData();
                String titleStr = strMap.get("title");
                String bodyStr = strMap.get("body");

                if (titleStr != null) {
                    new Handler(Looper.getMainLooper()).post(new Runnable() {
                        @Override
                        public void run() {
                            AlertDialog.Builder builder = new AlertDialog.Builder(CourseLessonActivity.this);
                            builder.setTitle(titleStr);
                            builder.setMessage(bodyStr);

                            builder.setPositiveButton("Ok", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    dialog.cancel();
                                }
                            });
                            builder.setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    dialog.cancel();
                                }
                            });

                            builder.show();
                        }
                    });
                }

            }
        });
    }

    @Override
    protected void onDestroy() {
        // Releases players and receivers first, then stops the orientation listener, clears every
        // pending post on both handlers, and releases the media session last.
        calOnDestroy();
        orientationListener.disable();
        handler.removeCallbacksAndMessages(null);
        myHandler.removeCallbacksAndMessages(null);
        mediaSessionCompat.setActive(false);
        mediaSessionCompat.release();
        super.onDestroy();
    }

    /**
     * Players are released and DISABLE_SECURITY cleared. Unregistering a receiver that is not
     * registered throws; the catch logs it, and if the first call throws, the second is skipped.
     */
    public void calOnDestroy() {
        releaseVideoPlayer();
        releaseAudioPlayer();
        Constant.getInstance().DISABLE_SECURITY = false;
        try {
            unregisterReceiver(lessonsFragment.downloadManagerReceiver);
            unregisterReceiver(courseMediaSession);
        } catch (Exception e) {
            Log.e("ssm", e.getMessage());
        }
    }

    /**
     * Pauses the audio and stops the progress loop, without the position report that
     * playPauseAudio sends. mediaPlayer must not be null.
     */
    public void pauseAudio() {
        mediaPlayer.setPlayWhenReady(false);
        iv_play_pause.setImageResource(R.drawable.play_button_white);
        handler.removeCallbacks(run);
        Constant.getInstance().DISABLE_SECURITY = false;
        showAudioPlayerNotification();
    }

    /*
     *  This method used for pause video
     * */
    private void pausePlayer() {
        // Only pauses; the player stays prepared so startPlayer can resume at the same point.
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

    /**
     * Toggles the video based on playWhenReady; with no video player it does nothing.
     */
    public void playPauseVideo() {
        if (exoPlayer != null && exoPlayer.getPlayWhenReady()) {
            pausePlayer();
        } else if (exoPlayer != null && !exoPlayer.getPlayWhenReady()) {
            startPlayer();
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The headset hook toggles whichever player's layout is showing. The key is consumed even
        // when no player exists.
        if (event.getKeyCode() == KeyEvent.KEYCODE_HEADSETHOOK) {
            if (rl_video_player.getVisibility() == View.VISIBLE && exoPlayer != null) {
                playPauseVideo();
            } else if (rl_audio_player.getVisibility() == View.VISIBLE && mediaPlayer != null) {
                playPauseAudio();
            }
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onSuccess(CourseDataBean body) {
        // The request is no longer pending. On status "1" the content is shown, the list is built
        // and the lessons tab opens. Otherwise a logout code brings up the logout alert, and any
        // other code shows the error view.
        isCourseDataRequested = false;
        hideErrorMsg();
        if (body.getStatus().equalsIgnoreCase("1")) {
            coordinator.setVisibility(View.VISIBLE);
            setData(body.getCourseDetails());
            customTabClicked(1);
        } else {
            if (body.getErrorCode().equalsIgnoreCase(Constant.getInstance().ERROR_CODE_LOGOUT)) {
                Utility.getInstance().showLogoutAlert(this);
            } else {
                showErrorMsg(body.getTitle(), Utility.getInstance().getFormattedDescription(body.getDescription(), body.getSystemErrorCode()));
            }
        }
    }

    @Override
    public void onSuccess(VideoViewDetail video) {
        hideErrorMsg();
        if (video.getStatus().equalsIgnoreCase("1")) {
            updateJsonInPef();
            if (!Utility.getInstance().isBlankString(URL)) {

                if (isVideoPlayerVisible) {
                    releaseVideoPlayer();
                    setPlayWhenReady = true;
                    if (video.getResponse().getVideo_complete_flag().equalsIgnoreCase("1")) {
                        playVideo(URL, Utility.getInstance().convertTimeToMillis(video.getResponse().getNew_duration()));
                    } else {
                        playVideo(URL, Utility.getInstance().convertTimeToMillis(video.getResponse().getVideo_last_viewed_duration()));
                    }
                } else {
                    if (video.getResponse().getVideo_complete_flag().equalsIgnoreCase("1")) {
                        playAudio(URL, (int) Utility.getInstance().convertTimeToMillis(video.getResponse().getNew_duration()));
                    } else {
                        playAudio(URL, (int) Utility.getInstance().convertTimeToMillis(video.getResponse().getAudio_last_viewed_duration()));
                    }
                }
            }
        } else {
            if (video.getErrorCode().equalsIgnoreCase(Constant.getInstance().ERROR_CODE_LOGOUT)) {
                Utility.getInstance().showLogoutAlert(this);
            } else {
                if (!Utility.getInstance().isBlankString(URL)) {
                    if (isVideoPlayerVisible) {
                        releaseVideoPlayer();
                        setPlayWhenReady = true;
                        playVideo(URL, 0);
                    } else {
                        playAudio(URL, 0);
                    }
                }
            }

        }
    }

    @Override
    public void onError(String msg) {
        if (isCourseDataRequested) {
            isCourseDataRequested = false;
            showErrorMsg("", msg);
        }
        ProgressDialog.dismissDialog(this);
        if (!Utility.getInstance().isBlankString(URL)) {
            if (isVideoPlayerVisible) {
                releaseVideoPlayer();
                setPlayWhenReady = true;
                playVideo(URL, 0);
            } else {
                playAudio(URL, 0);
            }
        }
    }

    @Override
    public void showDownloadStatusMessage(int count, boolean isDownloading, boolean isVideoDownloading) {
        if (count > 0) {
            if (isDownloading) {
                if (isVideoDownloading) {
                    if (count == 1) {
                        tv_download_progress.setText(count + Utility.getInstance().getCustomLabel(getString(R.string.video_downloading)));
                    } else {
                        tv_download_progress.setText(count + Utility.getInstance().getCustomLabel(getString(R.string.videos_downloading)));
                    }

                } else {
                    if (count == 1) {
                        tv_download_progress.setText(count + Utility.getInstance().getCustomLabel(getString(R.string.audio_downloading)));
                    } else {
                        tv_download_progress.setText(count + Utility.getInstance().getCustomLabel(getString(R.string.audios_downloading)));
                    }
                }
            } else {
                if (isVideoDownloading) {
                    if (count == 1) {
                        tv_download_progress.setText(count + Utility.getInstance().getCustomLabel(getString(R.string.video_removed)));
                    } else {
                        tv_download_progress.setText(count + Utility.getInstance().getCustomLabel(getString(R.string.videos_removed)));
                    }
                } else {
                    if (count == 1) {
                        tv_download_progress.setText(count + Utility.getInstance().getCustomLabel(getString(R.string.audio_removed)));
                    } else {
                        tv_download_progress.setText(count + Utility.getInstance().getCustomLabel(getString(R.string.audios_removed)));
                    }
                }
            }

            tv_download_progress.setVisibility(View.VISIBLE);
            tv_download_progress.startAnimation(AnimationUtils.loadAnimation(this, R.anim.animation_slide_bottom_center));
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    tv_download_progress.startAnimation(AnimationUtils.loadAnimation(CourseLessonActivity.this, R.anim.animation_slide_center_bottom));
                    tv_download_progress.setVisibility(View.GONE);
                }
            }, 3000);
        }
    }

    @Override
    public void retrieveResourcesURL() {
        // Loads only when setData stored a non-blank URL.
        if (!Utility.getInstance().isBlankString(resourcesURL)) {
            resourceFragment.loadURL(resourcesURL);
        }
    }

    @Override
    public void retrieveMoreURL() {
        if (!Utility.getInstance().isBlankString(moreURL)) {
            moreFragment.loadURL(moreURL);
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Landscape: goes full screen, hides the list and toolbar, saves the current video layout
        // params, and stretches the video container to fill the parent.
        if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
            coordinator.setVisibility(View.GONE);
            toolbar.setVisibility(View.GONE);
            paramsNotFullscreen = (RelativeLayout.LayoutParams) rl_video_player.getLayoutParams();
            RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(rl_video_player.getWidth(), rl_video_player.getHeight());
            params.setMargins(0, 0, 0, 0);
            params.height = RelativeLayout.LayoutParams.MATCH_PARENT;
            params.width = RelativeLayout.LayoutParams.MATCH_PARENT;
            params.addRule(RelativeLayout.CENTER_IN_PARENT);
            rl_video_player.setLayoutParams(params);
            updateFullScreenButton();
        } else if (newConfig.orientation == Configuration.ORIENTATION_PORTRAIT) {
            // With FLAG_FULLSCREEN as the mask, only that bit is written, and it is cleared. The
            // saved params restore the inline video size when they exist.
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_FORCE_NOT_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
            coordinator.setVisibility(View.VISIBLE);
            toolbar.setVisibility(View.VISIBLE);
            if (paramsNotFullscreen != null) {
                rl_video_player.setLayoutParams(paramsNotFullscreen);
            }
            updateFullScreenButton();
        }
    }

    private void updateFullScreenButton() {
        if (!isPortrait) {
            app_video_fullscreen.setImageResource(R.drawable.ic_shrink_video);
        } else {
            app_video_fullscreen.setImageResource(R.drawable.ic_expand_video);
        }
    }

    @Override
    public void onBackPressed() {
        // In landscape, back only returns to portrait and locks out landscape until the device
        // passes portrait. In portrait it finishes, sends the position report before releasing the
        // players (the report reads their positions), and clears isForeground so onStop does not
        // report again.
        if (!isPortrait) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
            isPortrait = true;
            orientationPortraitLocked = true;
            orientationLandscapeLocked = false;
        } else {
            setResult(RESULT_OK, getIntent());
            finish();
            isForeground = false;
            videoUpdateOnClick(false, "", "", isVideo);
            releaseVideoPlayer();
            releaseAudioPlayer();
            overridePendingTransition(R.anim.animation_stable, R.anim.animation_slide_center_right);
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Matched by the unregister in onStop.
        registerReceiver(networkChangeReceiver, new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION));
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Saves a snapshot of the course, running lesson, mode and current position in
        // preferences; onSuccess for a position report clears it again. The position is read from
        // whichever player isVideoRunning names.
        VideoModel model = new VideoModel();
        model.setLoading(false);
        model.setUrl("");
        model.setCourseId(courseID);
        model.setLessonId(runningLessonId);
        model.setVideo(isVideo);
        String currentPosition = "00:00:00";
        String currentPositionVideo = "00:00:00";
        if (mediaPlayer != null && !isVideoRunning) {
            currentPosition = Utility.getInstance().convertMillisToTime(mediaPlayer.getCurrentPosition());
        }
        if (exoPlayer != null && isVideoRunning) {
            currentPositionVideo = Utility.getInstance().convertMillisToTime(exoPlayer.getCurrentPosition());
        }
        model.setVideoDuration(isVideoRunning ? currentPositionVideo : currentPosition);
        Prefs.putString(Constant.VIDEO_DETAIL, new Gson().toJson(model));
        if (Util.SDK_INT <= 23) {
            releaseVideoPlayer();
        }
        // Writes a fixed activity name into preferences on every pause.
        Prefs.putString("LastActivityState", "DashboardActivity");
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Reports the position once when the activity leaves the screen, unless back already did.
        // After this, playMedia treats the app as in the background.
        unregisterReceiver(networkChangeReceiver);
        if (isForeground) {
            isForeground = false;
            videoUpdateOnClick(false, "", "", isVideo);
        }
        // This is the counterpart of the API 23 check in onPause; exactly one of the two releases
        // the video player. It follows the report, which reads the player's position.
        if (Util.SDK_INT > 23) {
            releaseVideoPlayer();
        }
        isApplicationInBackground = true;
    }

    void updateJsonInPef() {
        // Clears the onPause snapshot after a successful report.
        Prefs.putString(Constant.VIDEO_DETAIL, "");
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Forwarded because the lessons and Q&A fragments make the permission requests answered here.
        lessonsFragment.onRequestPermissionsResult(requestCode, permissions, grantResults);
        qnAFragment.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    @Override
    public void retrieveLessonsList() {
        // Hands over the list built by setData together with the starting lesson, position and
        // module from the intent.
        lessonsFragment.sendLessonsData(lessonsList, playVideoID, playVideoPos, moduleID);
    }

    @Override
    public void playMedia(String videoURL, String audioURL, String mediaID, String videoThumbnail,
                          String icon, boolean isCompleted, int currentPosition, boolean isDownloaded, boolean isVideoCompleteManual) {
        // Stores the chosen lesson's media and state. It then restores the saved speed index,
        // picks a player, sends the position report that will start it, and switches layouts.
        // runningLessonId changes only at the end, so that report still names the previous lesson.
        this.audioURL = audioURL;
        this.videoURL = videoURL;
        this.currentPlayingMediaID = mediaID;
        this.videoThumbnail = videoThumbnail;
        this.icon = icon;
        this.isComplete = isCompleted;
        this.position = currentPosition;
        this.isLessonDownloaded = isDownloaded;
        this.isVideoCompleteManually = isVideoCompleteManual;

        // With no saved speed, both spinners go to index 0 and "0" is saved. Otherwise the video
        // spinner is capped at index 2 while the audio spinner takes the saved index, e.g. a saved
        // "4" gives 2 and 4.
        if (Utility.getInstance().isBlankString(Prefs.getString(Constant.getInstance().PREF_DEFAULT_PLAYBACK_SPEED, ""))) {
            spinner_video.setSelection(0);
            spinner_audio.setSelection(0);
            Prefs.putString(Constant.getInstance().PREF_DEFAULT_PLAYBACK_SPEED, "0");
        } else {
            if (Integer.parseInt(Prefs.getString(Constant.getInstance().PREF_DEFAULT_PLAYBACK_SPEED, "")) > 2) {
                spinner_video.setSelection(2);
            } else {
                spinner_video.setSelection(Integer.parseInt(Prefs.getString(Constant.getInstance().PREF_DEFAULT_PLAYBACK_SPEED, "")));
            }
            spinner_audio.setSelection(Integer.parseInt(Prefs.getString(Constant.getInstance().PREF_DEFAULT_PLAYBACK_SPEED, "")));
        }

        // With both media, the player whose layout is visible is kept, and the audio layout keeps
        // audio. In the background audio is always chosen. The visibility check runs before the
        // layout switch, so the report reads the outgoing player.
        if (videoURL != null & audioURL != null) {
            ll_audio.setVisibility(View.VISIBLE);
            rl_video.setVisibility(View.VISIBLE);
            iv_video.setImageResource(R.drawable.video_white);
            iv_video.setColorFilter(ContextCompat.getColor(this, R.color.black));
            rl_video.setEnabled(true);
            if (!isApplicationInBackground) {
                if (rl_audio_player.getVisibility() == View.VISIBLE) {
                    isVideo = false;
                    getPlayerVisibility();
                    videoUpdateOnClick(true, audioURL, mediaID, isVideo);
                    hideVideoPlayer();
                } else {
                    isVideo = true;
                    getPlayerVisibility();
                    videoUpdateOnClick(true, videoURL, mediaID, isVideo);
                    hideAudioPlayer();
                }
            } else {
                isVideo = false;
                getPlayerVisibility();
                videoUpdateOnClick(true, audioURL, mediaID, isVideo);
                hideVideoPlayer();
            }
        } else if (videoURL != null && audioURL == null) {
            ll_audio.setVisibility(View.INVISIBLE);
            rl_video.setVisibility(View.INVISIBLE);
            isVideo = true;
            getPlayerVisibility();
            videoUpdateOnClick(true, videoURL, mediaID, isVideo);
            hideAudioPlayer();
        } else if (videoURL == null && audioURL != null) {
            // Audio only: the switch buttons are made invisible, the video switch is also
            // disabled, and the audio player is used.
            rl_video.setVisibility(View.INVISIBLE);
            ll_audio.setVisibility(View.INVISIBLE);
            rl_video.setEnabled(false);
            isVideo = false;
            getPlayerVisibility();
            videoUpdateOnClick(true, audioURL, mediaID, isVideo);
            hideVideoPlayer();
        }
        runningLessonId = mediaID;
    }

    @Override
    public void showProgress() {

    }

    @Override
    public void hideProgress() {

    }

    /**
     * Turns sensor angles into requested orientations, but only while the video layout is visible,
     * so audio stays in portrait.
     */
    class PlayerOrientationListener extends OrientationEventListener {
        PlayerOrientationListener() {
            super(CourseLessonActivity.this);
        }

        /**
         * Angles within 4° of 0, 90, 180 or 270 snap to that value, e.g. 87 becomes 90; other
         * angles, such as 45, match no case and change nothing. 0 and 180 request portrait unless
         * landscape-locked, and 90 and 270 request reverse or normal landscape unless
         * portrait-locked.
         */
        @SuppressLint("SourceLockedOrientationActivity")
        @Override
        public void onOrientationChanged(int orientation) {
            // Monitors orientation values to determine the target rotation value
            if (Math.abs(orientation) < 5) // 0
                orientation = 0;
            else if (Math.abs(orientation - 90) < 5)
                orientation = 90;
            else if (Math.abs(orientation - 180) < 5)
                orientation = 180;
            else if (Math.abs(orientation - 270) < 5)
                orientation = 270;

            if (rl_video_player.getVisibility() == View.VISIBLE) {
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
        }
    }

    /**
     * Handles the notification actions and the becoming-noisy broadcast registered in
     * registerBroadcastReceiver.
     */
    public class CourseMediaSession extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            String intentAction = intent.getAction();
            switch (intentAction) {
                case "ACTION_PLAY_PAUSE":
                    playPauseAudio();
                    break;

                case "ACTION_SKIP_FORWARD":
                    // Skips 30,000 ms like the on-screen buttons, only while audio is set to play.
                    if (mediaPlayer != null && mediaPlayer.getPlayWhenReady()) {
                        mediaPlayer.seekTo(mediaPlayer.getCurrentPosition() + 30000);
                    }
                    break;

                case "ACTION_SKIP_BACKWARD":
                    if (mediaPlayer != null && mediaPlayer.getPlayWhenReady()) {
                        mediaPlayer.seekTo(mediaPlayer.getCurrentPosition() - 30000);
                    }
                    break;

                case "ACTION_REMOVE":
                    // Closing the notification pauses the audio, stops the progress loop and
                    // removes the notification. It expects mediaPlayer to exist.
                    mediaPlayer.setPlayWhenReady(false);
                    iv_play_pause.setImageResource(R.drawable.play_button_white);
                    handler.removeCallbacks(run);
                    Constant.getInstance().DISABLE_SECURITY = false;
                    hideAudioPlayerNotification();
                    break;

                case AudioManager.ACTION_AUDIO_BECOMING_NOISY:
                    // When output is about to move to the speaker, whichever visible player exists
                    // is paused.
                    if (rl_video_player.getVisibility() == View.VISIBLE && exoPlayer != null) {
                        pausePlayer();
                    } else if (rl_audio_player.getVisibility() == View.VISIBLE && mediaPlayer != null) {
                        pauseAudio();
                    }
                    break;
            }
        }
    }

    /**
     * On a connectivity change, players and receivers are torn down and the app returns to
     * HomeActivity for a logged-in user; otherwise the two login preferences are removed and
     * LoginActivity opens.
     */
    public class NetworkChangeReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(final Context context, final Intent intent) {
            // CONNECTIVITY_ACTION is sticky, so registering in onStart delivers the current state
            // at once; that first delivery is ignored so only real changes act.
            if (!isInitialStickyBroadcast()) {
                calOnDestroy();
                if (!Utility.getInstance().isBlankString(Constant.getInstance().getUserID())) {
                    Intent homeIntent = new Intent(context, HomeActivity.class);
                    homeIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    homeIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    context.startActivity(homeIntent);
                } else {
                    Prefs.remove("DataModal");
                    Prefs.remove("LOGIN");
                    Intent loginIntent = new Intent(context, LoginActivity.class);
                    loginIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    loginIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    context.startActivity(loginIntent);
                }
            }
        }
    }
}
