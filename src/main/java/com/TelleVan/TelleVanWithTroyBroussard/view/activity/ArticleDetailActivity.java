/*
 * Runs one content screen through a fixed start-up order. onCreate binds the views, registers the
 * media receiver and session, and styles the controls. It then opens a Play Billing connection,
 * and the setup callback of that connection calls setUI. setUI fills the fields from the item
 * extra, the help extras or a server reply, and setHeaderUI picks the header. Audio and video each
 * use their own ExoPlayer instance, and both share handler, run and the orientation lock fields. A
 * purchase runs getProductDetails, launchBillingFlow, onPurchasesUpdated and then two server calls
 * in that order.
 */
package com.TelleVan.TelleVanWithTroyBroussard.view.activity;

import android.annotation.TargetApi;
import android.app.AlertDialog;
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
import android.graphics.Typeface;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.media.session.MediaSessionCompat;
import android.support.v4.media.session.PlaybackStateCompat;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.OrientationEventListener;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.AnimationUtils;
import android.view.animation.DecelerateInterpolator;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.widget.NestedScrollView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.TelleVan.TelleVanWithTroyBroussard.R;
import com.TelleVan.TelleVanWithTroyBroussard.customview.CustomTextView;
import com.TelleVan.TelleVanWithTroyBroussard.helper.MessageEvent;
import com.TelleVan.TelleVanWithTroyBroussard.helper.PaymentSuccess;
import com.TelleVan.TelleVanWithTroyBroussard.presenters.aboutus.AboutUsPresenter;
import com.TelleVan.TelleVanWithTroyBroussard.presenters.aboutus.AboutUsPresenterImplt;
import com.TelleVan.TelleVanWithTroyBroussard.presenters.aboutus.AboutUsView;
import com.TelleVan.TelleVanWithTroyBroussard.presenters.legal.LegalPresenter;
import com.TelleVan.TelleVanWithTroyBroussard.presenters.legal.LegalPresenterImplt;
import com.TelleVan.TelleVanWithTroyBroussard.presenters.legal.LegalView;
import com.TelleVan.TelleVanWithTroyBroussard.response.logindata.HomeListBean;
import com.TelleVan.TelleVanWithTroyBroussard.response.logindata.WebViewBean;
import com.TelleVan.TelleVanWithTroyBroussard.services.ForegroundService;
import com.TelleVan.TelleVanWithTroyBroussard.utils.Constant;
import com.TelleVan.TelleVanWithTroyBroussard.utils.CustomSpinner;
import com.TelleVan.TelleVanWithTroyBroussard.utils.ProgressDialog;
import com.TelleVan.TelleVanWithTroyBroussard.utils.Utility;
import com.TelleVan.TelleVanWithTroyBroussard.webapi.APICallBack;
import com.TelleVan.TelleVanWithTroyBroussard.webapi.RestClient;
import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingClientStateListener;
import com.android.billingclient.api.BillingFlowParams;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.PurchasesUpdatedListener;
import com.android.billingclient.api.SkuDetails;
import com.android.billingclient.api.SkuDetailsParams;
import com.android.billingclient.api.SkuDetailsResponseListener;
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
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.pixplicity.easyprefs.library.Prefs;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;
import org.greenrobot.eventbus.EventBus;

/**
 * Article detail screen: shows a HomeList item as web content with audio and video players,
 * media-button control and subscription buttons.
 *
 * Shows an article, legal text, about-us text, help or a deep-linked article, chosen by the "from"
 * extra. The item's top and bottom buttons can open links, emails, other screens or purchases.
 *
 * Article screen with a top and a bottom action button. Depending on how it was opened, the
 * buttons either drive the in-app purchase flow or open a link or email.
 *
 * Article screen with a header chosen by setHeaderUI (none, banner image, audio player, or video)
 * above web content whose text size is picked from a five-step menu and saved in Prefs.
 */
public class ArticleDetailActivity extends AppCompatActivity implements PurchasesUpdatedListener, View.OnTouchListener, LegalView, AboutUsView {


    /**
     * Root layout. showErrMsg anchors its snackbars here, and onConfigurationChanged reads its
     * width to size the landscape header.
     */
    @BindView(R.id.rl_main)
    RelativeLayout rl_main;

    @BindView(R.id.scrollView)
    NestedScrollView scrollView;

    @BindView(R.id.iv_left_toolbar)
    ImageView iv_left_toolbar;

    @BindView(R.id.iv_right_toolbar)
    ImageView iv_right_toolbar;

    @BindView(R.id.rl_toolbar)
    RelativeLayout rl_toolbar;

    /**
     * Content area under the toolbar. showErrorMsg hides it, the legal, about-us and deep-link
     * branches of setUI hide it while they load, and hideErrorMsg shows it again.
     */
    @BindView(R.id.rl_main_content)
    RelativeLayout rl_main_content;

    @BindView(R.id.tv_title)
    TextView tv_title;

    @BindView(R.id.iv_video)
    ImageView iv_video;

    @BindView(R.id.rl_play_pause)
    RelativeLayout rl_play_pause;

    @BindView(R.id.iv_play_pause)
    ImageView iv_play_pause;

    @BindView(R.id.tv_date)
    TextView tv_date;

    @BindView(R.id.tv_name)
    TextView tv_name;

    @BindView(R.id.iv_date)
    ImageView iv_date;

    @BindView(R.id.iv_name)
    ImageView iv_name;

    @BindView(R.id.txt_title)
    TextView txt_title;

    @BindView(R.id.txt_label)
    TextView txt_label;

    /**
     * Shows the article page. setInitialUi starts it hidden, and the WebViewClient in
     * setClickListener shows it only after a page finishes without a recorded error.
     */
    @BindView(R.id.webview)
    WebView webview;

    @BindView(R.id.tv_video)
    TextView tv_video;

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

    @BindView(R.id.img_music)
    ImageView img_music;

    @BindView(R.id.rl_backward)
    ImageView rl_backward;

    @BindView(R.id.rl_forward)
    ImageView rl_forward;

    /**
     * Speed pickers for the audio and video players. Both store the selected index, not the speed,
     * under PREF_DEFAULT_PLAYBACK_SPEED, and each one copies its index to the other.
     */
    @BindView(R.id.spinner_audio)
    CustomSpinner spinner_audio;

    @BindView(R.id.spinner_video)
    CustomSpinner spinner_video;

    /**
     * Switch from video to audio. Its click handler in setClickListener plays either the separate
     * audio track or the video's sound, depending on conditionID.
     */
    @BindView(R.id.ll_audio)
    LinearLayout ll_audio;

    /**
     * Switch from audio to video in the video headers. In the audio-only headers the same control
     * mutes or unmutes the audio.
     */
    @BindView(R.id.rl_video)
    LinearLayout rl_video;

    /**
     * Video area. Several handlers test its visibility to decide which player to control: the
     * headset key, the becoming-noisy broadcast and the orientation listener.
     */
    @BindView(R.id.rl_video_player)
    RelativeLayout rl_video_player;

    @BindView(R.id.ll_audio_action)
    LinearLayout ll_audio_action;

    @BindView(R.id.ll_video_action)
    LinearLayout ll_video_action;

    /**
     * Text-size panel inside the layout. showSizeDialog slides it in, and its close button slides
     * it out again.
     */
    @BindView(R.id.ll_size_dialog)
    LinearLayout ll_size_dialog;

    /**
     * Help bubble. The scroll listener fades it, and it is hidden for the help and login entries.
     */
    @BindView(R.id.help_bubble)
    View help_bubble;

    /**
     * Audio position bar. Its range is set to 0–99 in setInitialUi, the progress ticker moves it,
     * and onTouch seeks audio from it.
     */
    @BindView(R.id.seek_progress)
    SeekBar progressBar;

    @BindView(R.id.video_view_exo)
    PlayerView exoPlayerView;

    @BindView(R.id.iv_banner_image)
    ImageView iv_banner_image;

    @BindView(R.id.app_video_fullscreen)
    ImageView app_video_fullscreen;

    @BindView(R.id.app_video_loading)
    RelativeLayout app_video_loading;

    @BindView(R.id.btn_subscribe)
    Button btn_subscribe;

    @BindView(R.id.btn_subscribe2)
    Button btn_subscribe2;

    @BindView(R.id.app_video_progress)
    ProgressBar app_video_progress;

    @BindView(R.id.lbl_video_loading)
    TextView lbl_video_loading;

    @BindView(R.id.text_question)
    TextView text_question;

    @BindView(R.id.img_question_bg)
    ImageView img_question_bg;

    @BindView(R.id.btn_top)
    CustomTextView btn_top;

    @BindView(R.id.btn_bottom)
    CustomTextView btn_bottom;

    @BindView(R.id.ll_header)
    LinearLayout ll_header;

    /**
     * Error panel. showErrorMsg fills it with a title and a description in place of the content.
     */
    @BindView(R.id.error_view)
    LinearLayout error_view;

    @BindView(R.id.view1)
    View view1;

    @BindView(R.id.view2)
    View view2;

    @BindView(R.id.view3)
    View view3;

    @BindView(R.id.view4)
    View view4;

    /**
     * Subscription panels for the top and bottom actions. setUI shows one in place of its button
     * when the item's IAP data marks an unbought subscription.
     */
    @BindView(R.id.subscribe_view)
    LinearLayout subscribe_view;

    @BindView(R.id.subscribe_view2)
    LinearLayout subscribe_view2;

    @BindView(R.id.tv_free_trail)
    TextView tv_free_trail;

    @BindView(R.id.tv_free_trail2)
    TextView tv_free_trail2;

    @BindView(R.id.tv_monthly)
    TextView tv_monthly;

    @BindView(R.id.tv_monthly2)
    TextView tv_monthly2;

    @BindView(R.id.tv_price)
    TextView tv_price;

    @BindView(R.id.tv_price2)
    TextView tv_price2;

    /**
     * Opens the size panel when tapped. showSizeDialog and the panel's close button both hide it.
     */
    @BindView(R.id.size_slider)
    View size_slider;

    /**
     * Set when the current page load fails. It is reset in onPageStarted and checked in
     * onPageFinished to keep the web view hidden.
     */
    private boolean errorFlag = false;


    @BindView(R.id.rl_audio_player)
    View rl_audio_player;

    @BindView(R.id.audio_buffer)
    ProgressBar audio_buffer;

    @BindView(R.id.audio_time_remaining)
    TextView audio_time_remaining;

    @BindView(R.id.time_remaining)
    TextView time_remaining;

    @BindView(R.id.startTimeField)
    TextView startTimeField;

    @BindView(R.id.endTimeField)
    TextView endTimeField;

    /**
     * Dim overlays that close when tapped. Both spinners show the second overlay while they are
     * open and hide it when they close.
     */
    @BindView(R.id.rl_dim_layout1)
    RelativeLayout rl_dim_layout1;

    @BindView(R.id.rl_dim_layout2)
    RelativeLayout rl_dim_layout2;

    @BindView(R.id.toolbar)
    View toolbar;

    @BindView(R.id.rl_bottom_bar)
    RelativeLayout rl_bottom_bar;



    /* Google Pay Start */
    private BillingClient billingClient;
    /**
     * Purchase token of the purchase being reported. onPurchasesUpdated sets it just before each
     * Payment_Successfull call, and Payment_Successfull2 sends it as receipt_data.
     */
    private String receiptData = "";
    /**
     * Both are filled in Payment_Successfull from the bottom or top IAP data, as chosen by
     * isBottomClick, and Payment_Successfull2 reuses them unchanged in its request.
     */
    private String tagId = "";
    private String cancelTagId = "";
    /**
     * getProductDetails sets this only when it finds a SKU equal to the requested product.
     * Payment_Successfull2 therefore reports the product whose billing flow was launched.
     */
    String googleProductId = "";
    /**
     * Purchase-flow flags set by the subscribe buttons. isBottomClick is true only when the bottom
     * panel started the purchase.
     *
     * Each button's click handler sets these before any navigation or purchase lookup starts. The
     * top button clears isBottomClick and the bottom button sets it; both clear isSubscription.
     */
    boolean isSubscription;
    boolean isBottomClick;
    /**
     * Tag read from the "completedTag" extra in setUI. When present, it is posted through setTag
     * each time setUI runs, so a purchase, which reruns setUI, posts it again.
     */
    String completedTag;

    /**
     * Both presenters are created on first use by callGetAboutUsAPI and callGetLegalsAPI. Their
     * replies come back through the view callbacks onSuccess and onError.
     */
    AboutUsPresenter aboutUsPresenter;
    LegalPresenter legalPresenter;


    /**
     * Defaults are "" so the blank checks and URL building below work when the item lacks a value.
     *
     * Every field starts as an empty string, so an extra that is missing or blank leaves "" rather
     * than null. The exception is iap_value, which is assigned without a check.
     */
    String articleID = "";
    String description = "";
    String title = "";
    String date = "";
    String author = "";
    String contentURL = "";
    String imageURL = "";
    String videoURL = "";
    String audioURL = "";
    String iap_value = "";
    String btn_top_link = "";
    String btn_bottom_link = "";
    String icon = "";
    String conditionID = "";
    /**
     * Item from the "home_obj" extra. When it is null, the item branch of setUI reads the same
     * fields from separate extras through setHelpScreenData.
     */
    HomeListBean.HomeList homeList;
    /**
     * Text-size step "0" to "4", shared with PREF_DEFAULT_WEB_VIEW_SIZE. Each step selects a page
     * value appended to contentURL.
     */
    String defaultSize = "";


    /**
     * Speed factor from the last spinner choice. It is reapplied whenever a player is built or
     * audio resumes, because a new player starts at normal speed.
     */
    private float currentPlaybackSpeed = 1f;
    /**
     * exoPlayer renders video into exoPlayerView, and audioPlayer plays sound with no view
     * attached. Each play call builds a new instance of its player.
     */
    private SimpleExoPlayer exoPlayer, audioPlayer;
    /**
     * Whether playVideo starts at once. releaseVideoPlayer clears it, so a player rebuilt in
     * onResume comes back paused. The audio-to-video switch sets it again before playing.
     */
    private boolean setPlayWhenReady = true;
    /**
     * Window index saved by releaseVideoPlayer. playVideo seeks to this window together with the
     * requested position.
     */
    private int currentWindow = 0;
    /**
     * Static, so its value is shared by every instance of this screen. Only onTouch writes and
     * reads it, refreshing it from the player's duration on each touch.
     */
    private static int mediaFileLengthInMilliseconds;

    /**
     * Orientation this screen last requested, not the sensor reading. It is consulted by the back
     * press, the fullscreen button, the audio switch and the scroll listener.
     */
    private boolean isPortrait = true;
    private long playbackPosition = 0;
    /**
     * Read by PlayerOrientationListener. A set landscape lock ignores portrait readings (0 and
     * 180), and a set portrait lock ignores landscape readings (90 and 270). A matching reading
     * clears the opposite lock.
     */
    private boolean orientationLandscapeLocked;
    private boolean orientationPortraitLocked;
    /**
     * Layout params saved on entering landscape and restored on returning to portrait. They stay
     * null until the first landscape change, so an earlier restore is skipped.
     */
    private ViewGroup.LayoutParams paramsNotFullScreenL1_header;
    private ViewGroup.LayoutParams paramsNotFullscreen;

    /**
     * Set when a video player is released. onResume rebuilds the player from it when it is
     * non-blank and no player exists.
     */
    private String oldVideoURL = "";
    /**
     * Set just before the help screen opens. onStop then pauses audio and drops the media
     * receiver, and onResume clears the flag and registers the receiver again.
     */
    private boolean calledHelpActivity = false;
    /**
     * Button visibility remembered on entering landscape, which hides both buttons. setAPIData
     * also writes these from the server's button type.
     */
    private boolean btn_top_visiblity = false;
    private boolean btn_bottom_visiblity = false;

    /**
     * Registered in onStart and unregistered in onStop, so it reacts only while the screen is
     * visible.
     */
    private NetworkChangeReceiver networkChangeReceiver = new NetworkChangeReceiver();
    /**
     * Recreated together with the media receiver in registerBroadcastReceiver and released in
     * onDestroy.
     */
    private MediaSessionCompat mediaSessionCompat;
    private ArticleMediaSession articleMediaSession;
    /**
     * Created only when a video header is shown. enablePlayerOrientationListener disables any
     * earlier instance before creating a new one.
     */
    private PlayerOrientationListener playerOrientationListener;

    /**
     * Created in setInitialUi. The audio progress ticker and the video remaining-time ticker both
     * store their Runnable in run, so removeCallbacks(run) cancels whichever ticker was assigned
     * last.
     */
    Handler handler;
    private Runnable run;
    /**
     * Mute state of the audio header. rl_video's click toggles it when the header has no video.
     */
    private boolean muteFlag = false;
    /**
     * Audio duration and position in milliseconds, held as doubles and cast to long for
     * formatting. finalTime decides whether both time labels use mm:ss or hh:mm:ss.
     */
    private double finalTime = 0.0;
    private double startTime = 0.0;

    /**
     * setUI is not called here. The billing setup callback in initGooglePay calls it once the
     * connection attempt ends, so views must be bound, styled and wired before that callback runs.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_article_detail);
        ButterKnife.bind(this);

        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

        // A missing extra gives null, and setUI then falls back to setHelpScreenData.
        homeList = (HomeListBean.HomeList) getIntent().getSerializableExtra("home_obj");

        // Must run before any audio plays, because showAudioPlayerNotification writes to
        // mediaSessionCompat and the receiver's actions drive the audio player.
        registerBroadcastReceiver();

        // Starts the asynchronous billing connection. The calls below run before its callback
        // reaches setUI.
        initGooglePay();
        setInitialUi();
        setUISetting();
        setClickListener();
        setLabels();

    }

    /**
     * Registers a new ArticleMediaSession for the custom notification actions and the
     * becoming-noisy broadcast, then builds a new media session. onResume calls this again after
     * the help screen, so any earlier session is released first.
     */
    private void registerBroadcastReceiver() {
        articleMediaSession = new ArticleMediaSession();
        IntentFilter filter = new IntentFilter();
        filter.addAction("ACTION_PLAY_PAUSE");
        filter.addAction("ACTION_SKIP_FORWARD");
        filter.addAction("ACTION_SKIP_BACKWARD");
        filter.addAction("ACTION_REMOVE");
        filter.addAction("android.media.AUDIO_BECOMING_NOISY");
        registerReceiver(articleMediaSession, filter);

        if (mediaSessionCompat != null) {
            mediaSessionCompat.release();
        }
        mediaSessionCompat = new MediaSessionCompat(this, "mediaSession");
        mediaSessionCompat.setCallback(new MediaSessionCompat.Callback() {

            @Override
            public boolean onMediaButtonEvent(Intent mediaButtonEvent) {
                // Any media button toggles audio on key down, whatever its key code. The matching
                // key-up event is ignored, so one press toggles once.
                String check = mediaButtonEvent.getAction();
                switch (check) {
                    case Intent.ACTION_MEDIA_BUTTON:
                        KeyEvent keyEvent = (KeyEvent) mediaButtonEvent.getParcelableExtra(Intent.EXTRA_KEY_EVENT);
                        if (keyEvent != null && keyEvent.getAction() == KeyEvent.ACTION_DOWN) {

                            playPauseAudio();

                        }
                        break;
                }
                // Returns the base class result, so the default handling still sees the event
                // after the toggle.
                return super.onMediaButtonEvent(mediaButtonEvent);
            }
        });

        // Media-button and transport flags plus setActive let the system route media button events
        // to the callback above.
        mediaSessionCompat.setFlags(MediaSessionCompat.FLAG_HANDLES_TRANSPORT_CONTROLS | MediaSessionCompat.FLAG_HANDLES_MEDIA_BUTTONS);
        mediaSessionCompat.setActive(true);
    }

    /**
     * Sets up the static parts of the screen before any data arrives: labels, the speed spinners,
     * the audio bar, the handler and the web view settings.
     */
    public void setInitialUi() {
        iv_right_toolbar.setVisibility(View.VISIBLE);
        iv_right_toolbar.setImageResource(R.drawable.a_icon);
        tv_video.setText(Utility.getInstance().getSystemLabel(getString(R.string.Video)));
        tv_audio.setText(Utility.getInstance().getSystemLabel(getString(R.string.audio)));
        tv_audio_actions.setText(Utility.getInstance().getSystemLabel(getString(R.string.action)));
        tv_audio_speed.setText(Utility.getInstance().getSystemLabel(getString(R.string.speed)));

        tv_actions.setText(Utility.getInstance().getSystemLabel(getString(R.string.action)));
        tv_speed.setText(Utility.getInstance().getSystemLabel(getString(R.string.speed)));

        ll_audio_action.setVisibility(View.INVISIBLE);
        ll_video_action.setVisibility(View.INVISIBLE);

        // The bar runs from 0 to 99, and onTouch seeks to duration / 100 * progress. For a 200000
        // ms track, progress 99 seeks to 2000 * 99 = 198000 ms, just short of the end.
        progressBar.setMax(99);
        // This activity is the bar's touch listener, so onTouch runs for each touch event on it,
        // moves included.
        progressBar.setOnTouchListener(this);
        handler = new Handler();

        // The index of each spinner is what gets stored as the playback speed preference. The item
        // text itself is parsed into a float when an item is selected.
        ArrayAdapter<CharSequence> adapter_audio = ArrayAdapter.createFromResource(ArticleDetailActivity.this, R.array.playback_audio_speed, R.layout.layout_audio_spinner_item);
        adapter_audio.setDropDownViewResource(R.layout.layout_spinner_dropdown_item);
        spinner_audio.setAdapter(adapter_audio);

        ArrayAdapter<CharSequence> adapter_video = ArrayAdapter.createFromResource(ArticleDetailActivity.this, R.array.playback_video_speed, R.layout.layout_video_spinner_item);
        adapter_video.setDropDownViewResource(R.layout.layout_spinner_dropdown_item);
        spinner_video.setAdapter(adapter_video);
        // Both action buttons start hidden. setUI, setHelpScreenData or setAPIData shows them only
        // when the data defines them.
        btn_top.setVisibility(View.GONE);
        btn_bottom.setVisibility(View.GONE);

        // JavaScript and DOM storage are enabled for the content pages. LOAD_CACHE_ELSE_NETWORK
        // serves any cached copy, even an expired one, before going to the network.
        webview.getSettings().setJavaScriptEnabled(true);
        webview.getSettings().setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK);
        webview.getSettings().setAppCacheEnabled(true);
        webview.getSettings().setDomStorageEnabled(true);
        // Narrow columns, a wide viewport, overview mode and an initial scale of 1 together let
        // the page zoom out to fit the view width.
        webview.getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NARROW_COLUMNS);
        webview.getSettings().setUseWideViewPort(true);
        webview.getSettings().setSaveFormData(true);
        webview.getSettings().setLoadWithOverviewMode(true);
        webview.setInitialScale(1);
        webview.setVisibility(View.GONE);
        // Fully transparent background, so the screen colour applied in setUISetting shows behind
        // the page.
        webview.setBackgroundColor(Color.parseColor("#00000000"));

    }



    /**
     * Posts one tag for the saved email to in_app_payment, the endpoint Payment_Successfull also
     * uses. All three callbacks are empty, so the result is ignored, and with no network the call
     * is skipped without notice.
     */
    private void setTag(String tagId) {
        if (Utility.getInstance().isNetworkAvailable(this)) {
            HashMap hashMap = new HashMap<>();
            hashMap.put("appId", Constant.getInstance().getAppID());
            hashMap.put("email", Prefs.getString("PREF_EMAIL", ""));
            hashMap.put("tagId", tagId);
            RestClient.getInstance().getBaseUrl().in_app_payment(hashMap).enqueue(new APICallBack<PaymentSuccess>() {
                @Override
                protected void success(PaymentSuccess response) {

                }

                @Override
                protected void onFailure(String callFailed) {

                }

                @Override
                protected void failure(String callFailed) {
                }
            });
        }
    }

    /**
     * After registration, any connectivity change tears down this screen's media. It then opens
     * Home when a user id is set, or clears the saved session and opens Login otherwise. NEW_TASK
     * is added because the start uses the receiver's context.
     */
    public class NetworkChangeReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(final Context context, final Intent intent) {
            //to prevent from notifying the receivers when they're newly registered.
            if (!isInitialStickyBroadcast()) {
                // Same teardown as onDestroy: both players are released, the security flag is
                // lowered and the media receiver is unregistered before leaving.
                callOnDestroy();
                if (!Utility.getInstance().isBlankString(Constant.getInstance().getUserID())) {
                    Intent mainIntent = new Intent(context, HomeActivity.class);
                    mainIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    mainIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    context.startActivity(mainIntent);
                } else {
                    // No logged-in user: clear the saved session and go back to login
                    Prefs.remove("DataModal");
                    Prefs.remove("LOGIN");
                    Intent mainIntent = new Intent(context, LoginActivity.class);
                    mainIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    mainIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    context.startActivity(mainIntent);
                }
            }
        }
    }

    /**
     * Separate from handler, so the 100 ms elapsed-time ticker can be cancelled without touching
     * run.
     */
    private Handler myHandler = new Handler();

    // Refreshes the elapsed audio time label every 100 ms.
    private Runnable UpdateSongTime = new Runnable() {
        @Override
        public void run() {
            try {
                // The hour test uses finalTime, not startTime, so elapsed and total share one
                // format. On a track an hour or longer, 125000 ms elapsed shows as 00:02:05; on a
                // shorter one it shows as 02:05.
                startTime = audioPlayer.getCurrentPosition();
                if (TimeUnit.MILLISECONDS.toHours((long) finalTime) >= 1) {
                    startTimeField.setText(String.format("%02d:%02d:%02d",
                            TimeUnit.MILLISECONDS.toHours((long) startTime),
                            TimeUnit.MILLISECONDS.toMinutes((long) startTime)
                                    - TimeUnit.HOURS.toMinutes(TimeUnit.MILLISECONDS.toHours((long) startTime)),
                            TimeUnit.MILLISECONDS.toSeconds((long) startTime)
                                    - TimeUnit.MINUTES.toSeconds(TimeUnit.MILLISECONDS.toMinutes((long) startTime))));
                } else {
                    startTimeField.setText(String.format("%02d:%02d",
                            TimeUnit.MILLISECONDS.toMinutes((long) startTime),
                            TimeUnit.MILLISECONDS.toSeconds((long) startTime)
                                    - TimeUnit.MINUTES.toSeconds(TimeUnit.MILLISECONDS.toMinutes((long) startTime))));
                }
                // Reposting from inside run keeps one chain alive, and setMediaDurations removes
                // it first so repeated calls do not start a second chain. If anything above
                // throws, the repost is skipped and the loop stops.
                myHandler.postDelayed(this, 100);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    };

    /**
     * Free-trial length in days, written by checkForFreeTrailTime. A value of 0 leaves both trial
     * labels as the layout has them.
     */
    int days = 0;


    // Fills the screen depending on where it was opened from and on the article data.
    private void setUI() {

        // setUI runs from the billing setup callback and again after a successful purchase, so
        // each step must tolerate repetition: the completed tag is posted again and click
        // listeners are replaced. Every caller must supply the "from" extra, because it is read
        // without a null check here and in later handlers.
        completedTag = getIntent().getStringExtra("completedTag");
        if (completedTag!=null)
            setTag(completedTag);

        // The "from" extra selects the source. Legal and about-us text come from presenters, a
        // deep link comes from the article API, and anything else comes from homeList or the help
        // extras. The first three skip the size and help-bubble steps below; setAPIData applies
        // the saved text size when their reply is rendered.
        if (getIntent().getStringExtra("from").equalsIgnoreCase(getString(R.string.legal))) {
            tv_title.setText(Utility.getInstance().getCustomLabel(getString(R.string.legal)));

            rl_main_content.setVisibility(View.GONE);
            callGetLegalsAPI(true);

        } else if (getIntent().getStringExtra("from").equalsIgnoreCase(getString(R.string.about_us))) {
            tv_title.setText(Utility.getInstance().getCustomLabel(getString(R.string.about_us)));

            rl_main_content.setVisibility(View.GONE);
            callGetAboutUsAPI(true);
        } else if (getIntent().getStringExtra("from").equalsIgnoreCase("deepLink")) {
            // The title comes from the shared data model. The deep-link launchers in this class
            // fill it through Constant.setDataModal just before starting this screen.
            tv_title.setText(Constant.getInstance().getDataModel().getTitle());

            rl_main_content.setVisibility(View.GONE);
            callArticleDetailApi();
        } else {

            // No network call is needed on this branch, so any error view is hidden and the
            // content is shown before the fields are read.
            hideErrorMsg();

            if (homeList != null) {

                // Only non-null values overwrite the "" defaults, so a missing field leaves an
                // empty string that the later blank checks recognise.
                if (homeList.getId() != null) {
                    articleID = homeList.getId();
                }
                if (homeList.getTitle() != null) {
                    title = homeList.getTitle();
                }
                if (homeList.getDescription() != null) {
                    description = homeList.getDescription();
                }
                if (homeList.getDate() != null) {
                    date = homeList.getDate();
                }
                if (homeList.getAuthor() != null) {
                    author = homeList.getAuthor();
                }
                if (homeList.getContenturl() != null) {
                    contentURL = homeList.getContenturl();
                }
                // Only the first media entry is read, so a non-null list must hold at least one
                // entry for get(0).
                if (homeList.getMediaData() != null) {

                    if (homeList.getMediaData().get(0).getImage() != null && !Utility.getInstance().isBlankString(homeList.getMediaData().get(0).getImage())) {
                        imageURL = homeList.getMediaData().get(0).getImage();
                    }

                    if (homeList.getMediaData().get(0).getVideo() != null && !Utility.getInstance().isBlankString(homeList.getMediaData().get(0).getVideo())) {
                        videoURL = homeList.getMediaData().get(0).getVideo();
                    }

                    if (homeList.getMediaData().get(0).getAudio() != null && !Utility.getInstance().isBlankString(homeList.getMediaData().get(0).getAudio())) {
                        audioURL = homeList.getMediaData().get(0).getAudio();
                    }
                }
                iap_value = homeList.getIap_value();

                // With getTopCta equal to 1, the top type selects the action: 0 opens a URL, 1
                // composes an email, 2 sets up a purchase and 3 opens another screen. Any other
                // type leaves the button visible with no listener set by this branch.
                if (homeList.getTopCta() == 1) {
                    btn_top.setVisibility(View.VISIBLE);

                    if (homeList.getTopType() == 0) {

                        if (homeList.getTopUrl() != null && homeList.getTopUrl().getText() != null) {

                            btn_top.setText(homeList.getTopUrl().getText());

                        }


                        btn_top.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {

                                // When a top IAP tag is set, it is posted first; the call runs in
                                // the background while the link opens.
                                if (homeList.getTopIap() != null && homeList.getTopIap().getTag() != null) {
                                    setTag(homeList.getTopIap().getTag());
                                }

                                String url = homeList.getTopUrl().getUrl();
                                // With getPassUsers equal to 1, the saved contact id and email are
                                // appended to the URL after "?" as query parameters.
                                if (homeList.getTopUrl().getPassUsers() == 1) {
                                    url = homeList.getTopUrl().getUrl() + "?contactId=" + Prefs.getString("contact_id", "") + "~&inf_field_Email=" + Prefs.getString("PREF_EMAIL", "");
                                }
                                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                                startActivity(intent);
                            }
                        });

                    } else if (homeList.getTopType() == 1) {

                        if (homeList.getTopEmail() != null && homeList.getTopEmail().getText() != null) {

                            btn_top.setText(homeList.getTopEmail().getText());

                            btn_top.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {

                                    if (homeList.getTopIap() != null && homeList.getTopIap().getTag() != null) {
                                        setTag(homeList.getTopIap().getTag());
                                    }

                                    // ACTION_SENDTO with a mailto URI targets email apps. The
                                    // subject and body are prefilled from the item's email
                                    // settings.
                                    Intent Email = new Intent(Intent.ACTION_SENDTO);
                                    Email.setData(Uri.parse("mailto:" + homeList.getTopEmail().getEmail()));
                                    Email.putExtra(Intent.EXTRA_SUBJECT, homeList.getTopEmail().getSubject());
                                    Email.putExtra(Intent.EXTRA_TEXT, homeList.getTopEmail().getBody());
                                    startActivity(Email);

                                }
                            });

                        }

                    } else if (homeList.getTopType() == 2) {


                        // Purchase set-up. For a bought item, InappClick labels the button and
                        // makes it navigate. An unbought subscription replaces the button with the
                        // subscribe panel. Anything else also goes through InappClick, whose click
                        // starts the purchase.
                        if (homeList.getTopIapData() != null) {

                            if (homeList.getAlreadyPurchase() == 1) {

                                InappClick();

                            } else {
                                if (homeList.getTopIapData().getIs_subscription() != null) {

                                    if (homeList.getTopIapData().getIs_subscription().equalsIgnoreCase("1")) {

                                        btn_top.setVisibility(View.GONE);
                                        subscribe_view.setVisibility(View.VISIBLE);

                                        // Tenure 1 labels the panel monthly and 2 labels it
                                        // yearly. Any other value keeps the layout text.
                                        if (homeList.getTopIapData().getSubscription_tenure() == 1) {
                                            tv_monthly.setText(Utility.getInstance().getSystemLabel(getResources().getString(R.string.monthly)));
                                        } else if (homeList.getTopIapData().getSubscription_tenure() == 2) {
                                            tv_monthly.setText(Utility.getInstance().getSystemLabel(getResources().getString(R.string.yearly)));
                                        }

                                        // Starts an asynchronous SKU query that may reveal the
                                        // free-trial labels later. The panel works before the
                                        // query returns.
                                        if (homeList.getTopIapData().getGoogleProductId() != null) {
                                            checkForFreeTrailTime(homeList.getTopIapData().getGoogleProductId());
                                        }

                                        if (homeList.getTopIap() != null && homeList.getTopIap().getColor() != null) {

                                            // The colour is stored without its leading '#', so one
                                            // is added before parsing; "FF0000" becomes "#FF0000".
                                            subscribe_view.setBackgroundColor(Color.parseColor("#" + homeList.getTopIap().getColor()));
                                        }

                                        // The subscribe button, the trial label and the two
                                        // divider views all take their colours from the detail
                                        // page's top-button settings.
                                        Utility.getInstance().setButtonUI(this, btn_subscribe, Utility.getInstance().getUISettings().getArticles().getArticle_templates_detail_page()
                                                .getTop_button().getSize(), Utility.getInstance().getUISettings().getArticles().getArticle_templates_detail_page()
                                                .getTop_button().getTxtcolorHex(), Utility.getInstance().getUISettings().getArticles().getArticle_templates_detail_page()
                                                .getTop_button().getFontstyle());
                                        btn_subscribe.setBackgroundColor(Color.parseColor(Utility.getInstance().getUISettings().getArticles().getArticle_templates_detail_page()
                                                .getTop_button().getBgcolor()));

                                        btn_subscribe.setOnClickListener(new View.OnClickListener() {
                                            @Override
                                            public void onClick(View view) {
                                                // isSubscription makes getProductDetails query SUBS
                                                // SKUs and is sent as "subscription" in
                                                // Payment_Successfull2. isBottomClick false makes
                                                // the purchase report against the top IAP data.
                                                isSubscription = true;
                                                isBottomClick =false;
                                                if (homeList.getTopIapData() != null) {

                                                    if (homeList.getTopIapData().getGoogleProductId() != null) {
                                                        getProductDetails(homeList.getTopIapData().getGoogleProductId());
                                                    } else {
                                                        Toast.makeText(ArticleDetailActivity.this, "Something went wrong!", Toast.LENGTH_SHORT).show();
                                                    }
                                                } else {
                                                    Toast.makeText(ArticleDetailActivity.this, "Something went wrong!", Toast.LENGTH_SHORT).show();
                                                }
                                            }
                                        });


                                        tv_free_trail.setTextColor(Color.parseColor(Utility.getInstance().getUISettings().getArticles().getArticle_templates_detail_page()
                                                .getTop_button().getBgcolor()));
                                        view1.setBackgroundColor(Color.parseColor(Utility.getInstance().getUISettings().getArticles().getArticle_templates_detail_page()
                                                .getTop_button().getBgcolor()));
                                        view2.setBackgroundColor(Color.parseColor(Utility.getInstance().getUISettings().getArticles().getArticle_templates_detail_page()
                                                .getTop_button().getBgcolor()));


                                        // The price is shown as stored, with a "$" prefix and a
                                        // trailing space; a stored 9.99 displays as "$9.99 ".
                                        tv_price.setText("$" + homeList.getTopIapData().getPrice() + " ");

                                    } else {
                                        InappClick();
                                    }
                                }
                            }

                        } else {
                            InappClick();
                        }

                    } else if (homeList.getTopType() == 3) {


                        if (homeList.getTop_deeplink() != null && homeList.getTop_deeplink().getText() != null) {

                            btn_top.setText(homeList.getTop_deeplink().getText());

                            btn_top.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {

                                    if (homeList.getTopIap() != null && homeList.getTopIap().getTag() != null) {
                                        setTag(homeList.getTopIap().getTag());
                                    }

                                    // The target depends on the deep-link page type. "course"
                                    // opens CourseTopicActivity for template D or
                                    // CourseLessonActivity for template F. "article" reopens this
                                    // screen in deep-link mode, and "menu" opens
                                    // MenuManagerActivity. Any other combination leaves i null.
                                    Intent i = null;

                                    if (homeList.getTop_deeplink().getDeep_link_page().getType().equalsIgnoreCase("course")) {

                                        if (homeList.getTemplate_type().equalsIgnoreCase("D")) {
                                            i = new Intent(ArticleDetailActivity.this, CourseTopicActivity.class);
                                        } else if (homeList.getTemplate_type().equalsIgnoreCase("F")) {
                                            i = new Intent(ArticleDetailActivity.this, CourseLessonActivity.class);
                                        }

                                    } else if (homeList.getTop_deeplink().getDeep_link_page().getType().equalsIgnoreCase("article")) {

                                        i = new Intent(ArticleDetailActivity.this, ArticleDetailActivity.class);
                                        i.putExtra("from", "deepLink");
                                        i.putExtra("completedTag", homeList.getCompleteTag());

                                    } else if (homeList.getTop_deeplink().getDeep_link_page().getType().equalsIgnoreCase("menu")) {

                                        i = new Intent(ArticleDetailActivity.this, MenuManagerActivity.class);
                                        i.putExtra("completedTag", homeList.getCompleteTag());
                                    }

                                    if (i != null) {

                                        // Publishes the target's title and id through the shared
                                        // data model before starting, because the deep-link branch
                                        // of setUI reads the title from it. The id also travels as
                                        // the menuid extra.
                                        Constant.getInstance().setDataModal(homeList.getTop_deeplink().getDeep_link_page().getTitle(), homeList.getTop_deeplink().getDeep_link_page().getId() + "", null);
                                        i.putExtra(getString(R.string.menuid), homeList.getTop_deeplink().getDeep_link_page().getId() + "");
                                        i.putExtra(getString(R.string.data), Constant.getInstance().getDataModel());


                                        startActivity(i);
                                    }
                                }
                            });

                        }

                    }


                } else {

                    // Without a configured top action, only types 0 and 1 fall back to the first
                    // entry of button1, whose link is sorted into URL or email when clicked.
                    if (homeList.getTopType() == 0 || homeList.getTopType() == 1) {
                        if (homeList.getButton1() != null) {

                            // The button is shown only when the entry has a type and a non-blank
                            // name; otherwise it stays hidden.
                            if (homeList.getButton1().get(0).getType() != null && !Utility.getInstance().isBlankString(homeList.getButton1().get(0).getName())) {

                                btn_top.setVisibility(View.VISIBLE);

                                btn_top.setText(homeList.getButton1().get(0).getName());
                                btn_top_link = homeList.getButton1().get(0).getLink();

                                btn_top.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View view) {

                                        if (homeList.getTopIap() != null && homeList.getTopIap().getTag() != null) {
                                            setTag(homeList.getTopIap().getTag());
                                        }

                                        // The link is checked on each click. A valid URL opens a
                                        // browser, a valid email opens a mail app, and anything
                                        // else shows the "sorry" alert.
                                        if (Utility.getInstance().isValidURL(btn_top_link)) {

                                            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(btn_top_link));
                                            startActivity(intent);
                                        } else if (Utility.getInstance().isValidEmail(btn_top_link)) {
                                            Intent Email = new Intent(Intent.ACTION_SENDTO);
                                            Email.setData(Uri.parse("mailto:" + btn_top_link));

                                            startActivity(Email);
                                        } else {
                                            showAlertDialog(Utility.getInstance().getCustomLabel(getString(R.string.sorry)), Utility.getInstance().getSystemLabel(getString(R.string.article_url_err_msg)));
                                        }
                                    }
                                });
                            } else {
                                btn_top.setVisibility(View.GONE);
                            }
                        } else {
                            btn_top.setVisibility(View.GONE);
                        }
                    } else {
                        btn_top.setVisibility(View.GONE);
                    }

                }


                // The bottom button mirrors the top logic, using the bottom URL, email, IAP data,
                // deep-link and button2 fields and the bottom IAP tag.
                if (homeList.getBottomCta() == 1) {
                    btn_bottom.setVisibility(View.VISIBLE);

                    if (homeList.getBottomType() == 0) {
                        if (homeList.getBottomUrl() != null && homeList.getBottomUrl().getText() != null) {

                            btn_bottom.setText(homeList.getBottomUrl().getText());

                            btn_bottom.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {

                                    if (homeList.getBottomIap() != null && homeList.getBottomIap().getTag() != null) {
                                        setTag(homeList.getBottomIap().getTag());
                                    }

                                    String url = homeList.getBottomUrl().getUrl();
                                    if (homeList.getBottomUrl().getPassUsers() == 1) {
                                        url = homeList.getBottomUrl().getUrl() + "?contactId=" + Prefs.getString("contact_id", "") + "~&inf_field_Email=" + Prefs.getString("PREF_EMAIL", "");
                                    }
                                    Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                                    startActivity(intent);
                                }
                            });
                        }

                    } else if (homeList.getBottomType() == 1) {

                        if (homeList.getBottomEmail() != null && homeList.getBottomEmail().getText() != null) {

                            btn_bottom.setText(homeList.getBottomEmail().getText());

                            btn_bottom.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {

                                    if (homeList.getBottomIap() != null && homeList.getBottomIap().getTag() != null) {
                                        setTag(homeList.getBottomIap().getTag());
                                    }

                                    Intent Email = new Intent(Intent.ACTION_SENDTO);
                                    Email.setData(Uri.parse("mailto:" + homeList.getBottomEmail().getEmail()));
                                    Email.putExtra(Intent.EXTRA_SUBJECT, homeList.getBottomEmail().getSubject());
                                    Email.putExtra(Intent.EXTRA_TEXT, homeList.getBottomEmail().getBody());
                                    startActivity(Email);

                                }
                            });
                        }

                    } else if (homeList.getBottomType() == 2) {

                        if (homeList.getBottomIapData() != null) {

                            if (homeList.getAlreadyPurchase() == 1) {

                                inAppbottom();

                            } else {
                                // A null is_subscription value on the bottom IAP data also routes
                                // to inAppbottom.
                                if (homeList.getBottomIapData().getIs_subscription() != null) {

                                    if (homeList.getBottomIapData().getIs_subscription().equalsIgnoreCase("1")) {

                                        btn_bottom.setVisibility(View.GONE);
                                        subscribe_view2.setVisibility(View.VISIBLE);

                                        if (homeList.getBottomIapData().getSubscription_tenure() == 1) {
                                            tv_monthly2.setText(Utility.getInstance().getSystemLabel(getResources().getString(R.string.monthly)));
                                        } else if (homeList.getBottomIapData().getSubscription_tenure() == 2) {
                                            tv_monthly2.setText(Utility.getInstance().getSystemLabel(getResources().getString(R.string.yearly)));
                                        }

                                        if (homeList.getBottomIapData().getGoogleProductId() != null) {
                                            checkForFreeTrailTime(homeList.getBottomIapData().getGoogleProductId());
                                        }
                                        if (homeList.getBottomIap() != null && homeList.getBottomIap().getColor() != null) {

                                            subscribe_view2.setBackgroundColor(Color.parseColor("#" + homeList.getBottomIap().getColor()));
                                        }

                                        // The bottom panel also takes its styling from the
                                        // top-button settings, so both subscribe panels match.
                                        Utility.getInstance().setButtonUI(this, btn_subscribe2, Utility.getInstance().getUISettings().getArticles().getArticle_templates_detail_page()
                                                .getTop_button().getSize(), Utility.getInstance().getUISettings().getArticles().getArticle_templates_detail_page()
                                                .getTop_button().getTxtcolorHex(), Utility.getInstance().getUISettings().getArticles().getArticle_templates_detail_page()
                                                .getTop_button().getFontstyle());
                                        btn_subscribe2.setBackgroundColor(Color.parseColor(Utility.getInstance().getUISettings().getArticles().getArticle_templates_detail_page()
                                                .getTop_button().getBgcolor()));


                                        btn_subscribe2.setOnClickListener(new View.OnClickListener() {
                                            @Override
                                            public void onClick(View view) {
                                                isSubscription = true;
                                                // Marks the purchase as started from the bottom
                                                // panel. Payment_Successfull then uses the bottom
                                                // tag ids, and Payment_Successfull2 opens the bottom
                                                // after-purchase page.
                                                isBottomClick =true;
                                                if (homeList.getBottomIapData() != null) {

                                                    if (homeList.getBottomIapData().getGoogleProductId() != null) {
                                                        getProductDetails(homeList.getBottomIapData().getGoogleProductId());
                                                    } else {
                                                        Toast.makeText(ArticleDetailActivity.this, "Something went wrong!", Toast.LENGTH_SHORT).show();
                                                    }
                                                } else {
                                                    Toast.makeText(ArticleDetailActivity.this, "Something went wrong!", Toast.LENGTH_SHORT).show();
                                                }
                                            }
                                        });

                                        tv_free_trail2.setTextColor(Color.parseColor(Utility.getInstance().getUISettings().getArticles().getArticle_templates_detail_page()
                                                .getTop_button().getBgcolor()));
                                        view3.setBackgroundColor(Color.parseColor(Utility.getInstance().getUISettings().getArticles().getArticle_templates_detail_page()
                                                .getTop_button().getBgcolor()));
                                        view4.setBackgroundColor(Color.parseColor(Utility.getInstance().getUISettings().getArticles().getArticle_templates_detail_page()
                                                .getTop_button().getBgcolor()));

                                        tv_price2.setText("$" + homeList.getBottomIapData().getPrice() + " ");

                                    } else {
                                        inAppbottom();
                                    }
                                } else {
                                    inAppbottom();
                                }
                            }

                        } else {
                            inAppbottom();
                        }

                    } else if (homeList.getBottomType() == 3) {

                        if (homeList.getBottom_deeplink() != null && homeList.getBottom_deeplink().getText() != null) {

                            btn_bottom.setText(homeList.getBottom_deeplink().getText());

                            btn_bottom.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {

                                    if (homeList.getBottomIap() != null && homeList.getBottomIap().getTag() != null) {
                                        setTag(homeList.getBottomIap().getTag());
                                    }

                                    Intent i = null;

                                    if (homeList.getBottom_deeplink().getDeep_link_page().getType().equalsIgnoreCase("course")) {

                                        if (homeList.getTemplate_type().equalsIgnoreCase("D")) {
                                            i = new Intent(ArticleDetailActivity.this, CourseTopicActivity.class);
                                        } else if (homeList.getTemplate_type().equalsIgnoreCase("F")) {
                                            i = new Intent(ArticleDetailActivity.this, CourseLessonActivity.class);
                                        }

                                    } else if (homeList.getBottom_deeplink().getDeep_link_page().getType().equalsIgnoreCase("article")) {

                                        i = new Intent(ArticleDetailActivity.this, ArticleDetailActivity.class);
                                        i.putExtra("from", "deepLink");
                                        i.putExtra("completedTag", homeList.getCompleteTag());

                                    } else if (homeList.getBottom_deeplink().getDeep_link_page().getType().equalsIgnoreCase("menu")) {

                                        i = new Intent(ArticleDetailActivity.this, MenuManagerActivity.class);
                                        i.putExtra("completedTag", homeList.getCompleteTag());
                                    }

                                    if (i != null) {

                                        Constant.getInstance().setDataModal(homeList.getBottom_deeplink().getDeep_link_page().getTitle(), homeList.getBottom_deeplink().getDeep_link_page().getId() + "", null);
                                        i.putExtra(getString(R.string.menuid), homeList.getBottom_deeplink().getDeep_link_page().getId() + "");
                                        i.putExtra(getString(R.string.data), Constant.getInstance().getDataModel());

                                        startActivity(i);
                                    }

                                }
                            });

                        }
                    }

                } else {

                    if (homeList.getBottomType() == 0 || homeList.getBottomType() == 1) {

                        if (homeList.getButton2() != null) {

                            if (homeList.getButton2().get(0).getType() != null && !Utility.getInstance().isBlankString(homeList.getButton2().get(0).getName())) {
                                btn_bottom.setVisibility(View.VISIBLE);
                                btn_bottom.setText(homeList.getButton2().get(0).getName());
                                btn_bottom_link = homeList.getButton2().get(0).getLink();

                                btn_bottom.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View view) {

                                        if (homeList.getBottomIap() != null && homeList.getBottomIap().getTag() != null) {
                                            setTag(homeList.getBottomIap().getTag());
                                        }

                                        if (Utility.getInstance().isValidURL(btn_bottom_link)) {
                                            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(btn_bottom_link));
                                            startActivity(intent);
                                        } else if (Utility.getInstance().isValidEmail(btn_bottom_link)) {
                                            Intent Email = new Intent(Intent.ACTION_SENDTO);
                                            Email.setData(Uri.parse("mailto:" + btn_bottom_link));

                                            startActivity(Email);
                                        } else {
                                            showAlertDialog(Utility.getInstance().getCustomLabel(getString(R.string.sorry)), Utility.getInstance().getSystemLabel(getString(R.string.article_url_err_msg)));
                                        }
                                    }
                                });
                            } else {
                                btn_bottom.setVisibility(View.GONE);
                            }
                        } else {
                            btn_bottom.setVisibility(View.GONE);
                        }
                    } else {
                        btn_bottom.setVisibility(View.GONE);
                    }

                }
                // icon feeds the playback notification and conditionID chooses the header. Both
                // stay "" when blank, and setHeaderUI matches no case for "".
                if (homeList.getIcon() != null && !Utility.getInstance().isBlankString(homeList.getIcon())) {

                    icon = homeList.getIcon();
                }

                if (homeList.getConditionId() != null && !Utility.getInstance().isBlankString(homeList.getConditionId())) {

                    conditionID = homeList.getConditionId();
                }

            } else {

                // No item was passed in, so the same fields come from separate string extras
                // instead.
                setHelpScreenData();
            }

            // Runs for both the item path and the help path. A blank date or author hides only the
            // icon next to it.
            tv_title.setText(title);

            if (!Utility.getInstance().isBlankString(date)) {
                tv_date.setText(date);
            } else {
                iv_date.setVisibility(View.INVISIBLE);
            }
            if (!Utility.getInstance().isBlankString(author)) {
                tv_name.setText(author);
            } else {
                iv_name.setVisibility(View.INVISIBLE);
            }

            // Called after all media URLs are set, because the audio and video cases start
            // playback from them immediately.
            setHeaderUI(conditionID);

            // A missing saved size is stored as "0", so later reads, including the slider position
            // in showSizeDialog, find a value.
            if (Utility.getInstance().isBlankString(Prefs.getString(Constant.getInstance().PREF_DEFAULT_WEB_VIEW_SIZE,""))){
                defaultSize = "0";
                Prefs.putString(Constant.getInstance().PREF_DEFAULT_WEB_VIEW_SIZE, "0");
            }else {
                defaultSize = Prefs.getString(Constant.getInstance().PREF_DEFAULT_WEB_VIEW_SIZE,"");
            }

            // The saved text size picks the page variant of the article content.
            switch (defaultSize){

                // Steps 0 to 4 map to page values 1, 3, 5, 6 and 7; step 2 loads contentURL +
                // "&page=5". Any other saved value loads nothing, which leaves the web view
                // hidden.
                case "0":
                    webview.loadUrl(contentURL+"&page=1");
                    break;
                case "1":
                    webview.loadUrl(contentURL+"&page=3");
                    break;
                case "2":
                    webview.loadUrl(contentURL+"&page=5");
                    break;
                case "3":
                    webview.loadUrl(contentURL+"&page=6");
                    break;
                case "4":
                    webview.loadUrl(contentURL+"&page=7");
                    break;
            }


            // Help and login entries hide the help bubble, and login also hides the back arrow.
            // Every other entry shows the bubble.
            if (getIntent().getStringExtra("from").equalsIgnoreCase(getString(R.string.help))) {
                tv_title.setText(Utility.getInstance().getCustomLabel(getString(R.string.help)));

                help_bubble.setVisibility(View.GONE);
            } else if (getIntent().getStringExtra("from").equalsIgnoreCase(getString(R.string.login))) {

                help_bubble.setVisibility(View.GONE);
                iv_left_toolbar.setVisibility(View.GONE);
            } else {

                help_bubble.setVisibility(View.VISIBLE);
            }
        }

        // The saved speed index is shared by both spinners, with the video spinner capped at index
        // 2. A saved "4" therefore selects index 2 for video and index 4 for audio. The pref must
        // hold a number, or parseInt throws.
        if (Utility.getInstance().isBlankString(Prefs.getString(Constant.getInstance().PREF_DEFAULT_PLAYBACK_SPEED,""))){
            spinner_video.setSelection(0);
            spinner_audio.setSelection(0);
            Prefs.putString(Constant.getInstance().PREF_DEFAULT_PLAYBACK_SPEED, "0");
        }else {
            if (Integer.parseInt(Prefs.getString(Constant.getInstance().PREF_DEFAULT_PLAYBACK_SPEED,"")) > 2){
                spinner_video.setSelection(2);
            }else {
                spinner_video.setSelection(Integer.parseInt(Prefs.getString(Constant.getInstance().PREF_DEFAULT_PLAYBACK_SPEED, "")));
            }
            spinner_audio.setSelection(Integer.parseInt(Prefs.getString(Constant.getInstance().PREF_DEFAULT_PLAYBACK_SPEED,"")));

        }
    }


    /**
     * Readies the top button for a one-off purchase or a bought item. When bought, the label falls
     * back from the after-purchase text to the IAP text. When not bought, it falls back from the
     * before-purchase text to "Buy $" plus the price, then to the first button1 name.
     */
    public void InappClick() {
        subscribe_view.setVisibility(View.GONE);
        if (homeList != null && homeList.getTopIap() != null) {
            String afterPurchName = "", beforePurchName = "", iapName = "";
            afterPurchName = homeList.getTopIap().getAfter_button_purchase_text();
            beforePurchName = homeList.getTopIap().getBefore_button_purchase_text();
            iapName = homeList.getTopIap().getText();
            if (homeList.getAlreadyPurchase() == 1) {
                if (afterPurchName != null && !afterPurchName.equalsIgnoreCase("")) {
                    btn_top.setText(afterPurchName);
                } else if (iapName != null) {
                    btn_top.setText(iapName);
                } else {
                    // A bought item with neither after-purchase nor IAP text hides the button.
                    btn_top.setVisibility(View.GONE);
                }
            } else {
                if (beforePurchName != null && !beforePurchName.equalsIgnoreCase("")) {
                    btn_top.setText(beforePurchName);
                } else if (homeList.getTopIapData() != null) {
                    btn_top.setText("Buy $" + homeList.getTopIapData().getPrice());
                } else if (homeList.getButton1() != null) {
                    if (homeList.getButton1().get(0).getName() != null && !homeList.getButton1().get(0).getName().equalsIgnoreCase("")) {
                        btn_top.setText(homeList.getButton1().get(0).getName());
                    }
                }
            }
        }

        btn_top.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (homeList.getTopIap() != null && homeList.getTopIap().getTag() != null) {
                    setTag(homeList.getTopIap().getTag());
                }
                // A one-off top purchase: isSubscription false makes getProductDetails query INAPP
                // SKUs, and isBottomClick false selects the top tag ids.
                isBottomClick = false;
                isSubscription = false;
                // alreadyPurchase is read on each click, not when the listener is built.
                if (homeList.getAlreadyPurchase() == 1) {
                    if (homeList.getTopIap() != null) {
                        if (homeList.getTopIap().getAfterIapPage() != null) {
                            Intent intent = null;
                            if (homeList.getTopIap().getAfterIapPage().getType().equalsIgnoreCase("course")) {
                                if (homeList.getTemplate_type().equalsIgnoreCase("D")) {
                                    intent = new Intent(ArticleDetailActivity.this, CourseTopicActivity.class);
                                } else if (homeList.getTemplate_type().equalsIgnoreCase("F")) {
                                    intent = new Intent(ArticleDetailActivity.this, CourseLessonActivity.class);
                                }
                            } else if (homeList.getTopIap().getAfterIapPage().getType().equalsIgnoreCase("article")) {
                                intent = new Intent(ArticleDetailActivity.this, ArticleDetailActivity.class);
                                intent.putExtra("from", "deepLink");
                                intent.putExtra("completedTag", homeList.getCompleteTag());
                            } else if (homeList.getTopIap().getAfterIapPage().getType().equalsIgnoreCase("menu")) {
                                intent = new Intent(ArticleDetailActivity.this, MenuManagerActivity.class);
                                intent.putExtra("completedTag", homeList.getCompleteTag());
                            }
                            if (intent != null) {
                                Constant.getInstance().setDataModal(homeList.getTopIap().getAfterIapPage().getTitle(), homeList.getTopIap().getAfterIapPage().getId() + "", null);
                                intent.putExtra(getString(R.string.menuid), homeList.getTopIap().getAfterIapPage().getId() + "");
                                intent.putExtra(getString(R.string.data), Constant.getInstance().getDataModel());
                                startActivity(intent);
                            }
                        } else {
                            // A bought item with no after-purchase page gets the refresh alert,
                            // which asks for a data refresh and closes this screen.
                            showAlert();
                        }
                    } else {
                        showAlert();
                    }
                } else {
                    if (homeList.getTopIapData() != null) {
                        if (homeList.getTopIapData().getGoogleProductId() != null) {
                            getProductDetails(homeList.getTopIapData().getGoogleProductId());
                        } else {
                            Toast.makeText(ArticleDetailActivity.this, "Something went wrong!", Toast.LENGTH_SHORT).show();
                        }
                    } else {
                        Toast.makeText(ArticleDetailActivity.this, "Something went wrong!", Toast.LENGTH_SHORT).show();
                    }
                }
            }
        });
    }

    /**
     * Bottom-button twin of InappClick. It reads the bottom IAP texts, button2 and the bottom IAP
     * data, and sets isBottomClick so the purchase reports the bottom tag ids.
     */
    public void inAppbottom() {
        subscribe_view2.setVisibility(View.GONE);
        if (homeList != null && homeList.getBottomIap() != null) {
            String afterPurchName = "", beforePurchName = "", iapName = "";
            afterPurchName = homeList.getBottomIap().getAfter_button_bottom_purchase_text();
            beforePurchName = homeList.getBottomIap().getBefore_button_bottom_purchase_text();
            iapName = homeList.getBottomIap().getText();
            if (homeList.getAlreadyPurchase() == 1) {
                if (afterPurchName != null && !afterPurchName.equalsIgnoreCase("")) {
                    btn_bottom.setText(afterPurchName);
                } else if (iapName != null) {
                    btn_bottom.setText(iapName);
                } else {
                    btn_bottom.setVisibility(View.GONE);
                }
            } else {
                if (beforePurchName != null && !beforePurchName.equalsIgnoreCase("")) {
                    btn_bottom.setText(beforePurchName);
                } else if (homeList.getBottomIapData() != null) {
                    btn_bottom.setText("Buy $" + homeList.getBottomIapData().getPrice());
                } else if (homeList.getButton2() != null) {
                    if (homeList.getButton2().get(0).getName() != null && !homeList.getButton2().get(0).getName().equalsIgnoreCase("")) {
                        btn_bottom.setText(homeList.getButton2().get(0).getName());
                    }
                }
            }
        }
        btn_bottom.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (homeList.getBottomIap() != null && homeList.getBottomIap().getTag() != null) {
                    setTag(homeList.getBottomIap().getTag());
                }
                isBottomClick = true;
                isSubscription = false;
                if (homeList.getAlreadyPurchase() == 1) {
                    if (homeList.getBottomIap() != null) {
                        if (homeList.getBottomIap().getAfterIapPage() != null) {
                            Intent intent = null;
                            if (homeList.getBottomIap().getAfterIapPage().getType().equalsIgnoreCase("course")) {
                                if (homeList.getTemplate_type().equalsIgnoreCase("D")) {
                                    intent = new Intent(ArticleDetailActivity.this, CourseTopicActivity.class);
                                } else if (homeList.getTemplate_type().equalsIgnoreCase("F")) {
                                    intent = new Intent(ArticleDetailActivity.this, CourseLessonActivity.class);
                                }
                            } else if (homeList.getBottomIap().getAfterIapPage().getType().equalsIgnoreCase("article")) {
                                intent = new Intent(ArticleDetailActivity.this, ArticleDetailActivity.class);
                                intent.putExtra("from", "deepLink");
                                intent.putExtra("completedTag", homeList.getCompleteTag());
                            } else if (homeList.getBottomIap().getAfterIapPage().getType().equalsIgnoreCase("menu")) {
                                intent = new Intent(ArticleDetailActivity.this, MenuManagerActivity.class);
                                intent.putExtra("completedTag", homeList.getCompleteTag());
                            }
                            if (intent != null) {
                                Constant.getInstance().setDataModal(homeList.getBottomIap().getAfterIapPage().getTitle(), homeList.getBottomIap().getAfterIapPage().getId() + "", null);
                                intent.putExtra(getString(R.string.menuid), homeList.getBottomIap().getAfterIapPage().getId() + "");
                                intent.putExtra(getString(R.string.data), Constant.getInstance().getDataModel());
                                startActivity(intent);
                            }
                        } else {
                            showAlert();
                        }
                    } else {
                        showAlert();
                    }
                } else {
                    if (homeList.getBottomIapData() != null) {
                        if (homeList.getBottomIapData().getGoogleProductId() != null) {
                            getProductDetails(homeList.getBottomIapData().getGoogleProductId());
                        } else {
                            Toast.makeText(ArticleDetailActivity.this, "Something went wrong!", Toast.LENGTH_SHORT).show();
                        }
                    } else {
                        Toast.makeText(ArticleDetailActivity.this, "Something went wrong!", Toast.LENGTH_SHORT).show();
                    }
                }
            }
        });
    }

    /*
     * Call Article Detail API
     * */
    public void callArticleDetailApi() {
        // Loads a deep-linked article by the id in the menuid extra and hands the reply to
        // setAPIData. The progress dialog opened here is closed by hideErrorMsg or showErrorMsg.
        // With no network, only the error view is shown.
        if (Utility.getInstance().isNetworkAvailable(ArticleDetailActivity.this)) {
            ProgressDialog.showDialog(ArticleDetailActivity.this);
            HashMap<String, String> map = new HashMap<>();
            map.put("appclientsId", Constant.getInstance().getAppClientsId());
            map.put("userId", Constant.getInstance().getUserID());
            map.put("userPrivateKey", Constant.getInstance().getPrivateKey());
            map.put("appId", Constant.getInstance().getAppID());
            map.put("articleId", getIntent().getExtras().getString(getString(R.string.menuid)));

            RestClient.getInstance().getBaseUrl().getArticleDetail(map).enqueue(new APICallBack<WebViewBean>() {
                @Override
                protected void success(WebViewBean res) {
                    hideErrorMsg();
                    setAPIData(res.getResponse());
                }

                @Override
                protected void failure(String errCode) {
                    showErrorMsg("", errCode);
                }

                @Override
                protected void onFailure(String e) {
                    showErrorMsg("", e);
                }
            });
        } else {
            showErrorMsg("", Utility.getInstance().getSystemLabel(getString(R.string.internet_error_msg)));
        }
    }

    /*
     * Help Screen Data
     * */
    public void setHelpScreenData() {
        // Fills the same fields as the item branch of setUI from plain string extras. Media, icon
        // and condition extras also ignore blank values, so an empty extra keeps the "" default.
        if (getIntent().getStringExtra("id") != null) {
            articleID = getIntent().getStringExtra("id");
        }
        if (getIntent().getStringExtra("title") != null) {
            title = getIntent().getStringExtra("title");
        }
        if (getIntent().getStringExtra("description") != null) {
            description = getIntent().getStringExtra("description");
        }
        if (getIntent().getStringExtra("date") != null) {
            date = getIntent().getStringExtra("date");
        }
        if (getIntent().getStringExtra("author") != null) {
            author = getIntent().getStringExtra("author");
        }
        if (getIntent().getStringExtra("contenturl") != null) {
            contentURL = getIntent().getStringExtra("contenturl");
        }
        if (getIntent().getStringExtra("imageURL") != null) {
            if (!Utility.getInstance().isBlankString(getIntent().getStringExtra("imageURL")))
                imageURL = getIntent().getStringExtra("imageURL");
        }
        if (getIntent().getStringExtra("videoURL") != null) {
            if (!Utility.getInstance().isBlankString(getIntent().getStringExtra("videoURL")))
                videoURL = getIntent().getStringExtra("videoURL");
        }
        if (getIntent().getStringExtra("audioURL") != null) {
            if (!Utility.getInstance().isBlankString(getIntent().getStringExtra("audioURL")))
                audioURL = getIntent().getStringExtra("audioURL");
        }

        iap_value = getIntent().getStringExtra("iap_value");
        if (getIntent().getStringExtra("icon") != null) {
            if (!Utility.getInstance().isBlankString(getIntent().getStringExtra("icon")))
                icon = getIntent().getStringExtra("icon");
        }
        if (getIntent().getStringExtra("conditionID") != null) {
            if (!Utility.getInstance().isBlankString(getIntent().getStringExtra("conditionID")))
                conditionID = getIntent().getStringExtra("conditionID");
        }
        // A button appears only when its type extra is present and its name extra is not blank.
        // Its link is checked on click, as with the item buttons.
        if (getIntent().getStringExtra("button1Type") != null) {
            if (!Utility.getInstance().isBlankString(getIntent().getStringExtra("button1Name"))) {
                btn_top.setVisibility(View.VISIBLE);
                btn_top.setText(getIntent().getStringExtra("button1Name"));
                btn_top_link = getIntent().getStringExtra("button1Link");
                btn_top.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (Utility.getInstance().isValidURL(btn_top_link)) {
                            Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(btn_top_link));
                            startActivity(browserIntent);
                        } else if (Utility.getInstance().isValidEmail(btn_top_link)) {
                            Intent emailIntent = new Intent(Intent.ACTION_SENDTO);
                            emailIntent.setData(Uri.parse("mailto:" + btn_top_link));
                            startActivity(emailIntent);
                        } else {
                            showAlertDialog(Utility.getInstance().getCustomLabel(getString(R.string.sorry)),
                                    Utility.getInstance().getSystemLabel(getString(R.string.article_url_err_msg)));
                        }
                    }
                });
            }
        }
        if (getIntent().getStringExtra("button2Type") != null) {
            if (!Utility.getInstance().isBlankString(getIntent().getStringExtra("button2Name"))) {
                btn_bottom.setVisibility(View.VISIBLE);
                btn_bottom.setText(getIntent().getStringExtra("button2Name"));
                btn_bottom_link = getIntent().getStringExtra("button2Link");
                btn_bottom.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (Utility.getInstance().isValidURL(btn_bottom_link)) {
                            Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(btn_bottom_link));
                            startActivity(browserIntent);
                        } else if (Utility.getInstance().isValidEmail(btn_bottom_link)) {
                            Intent emailIntent = new Intent(Intent.ACTION_SENDTO);
                            emailIntent.setData(Uri.parse("mailto:" + btn_bottom_link));
                            startActivity(emailIntent);
                        } else {
                            showAlertDialog(Utility.getInstance().getCustomLabel(getString(R.string.sorry)),
                                    Utility.getInstance().getSystemLabel(getString(R.string.article_url_err_msg)));
                        }
                    }
                });
            }
        }
    }

    /*
     * Generic alert
     * */
    private void showAlertDialog(String title, String msg) {
        // Shows a non-cancellable alert with one OK button, then restyles its buttons, title and
        // message from the general alert settings. The styling comes after show() because the
        // dialog's views are created when it is shown.
        AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(ArticleDetailActivity.this);
        alertDialogBuilder.setIcon(R.mipmap.ic_launcher);
        alertDialogBuilder.setTitle(title);
        alertDialogBuilder.setCancelable(false);
        alertDialogBuilder.setMessage(msg);

        alertDialogBuilder.setPositiveButton(Utility.getInstance().getCustomLabel(getString(R.string.ok)), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
        AlertDialog dialog = alertDialogBuilder.create();
        dialog.show();

        if (dialog.getButton(DialogInterface.BUTTON_NEGATIVE) != null) {
            Utility.getInstance().setButtonUI(this, dialog.getButton(DialogInterface.BUTTON_NEGATIVE),
                    Utility.getInstance().getGeneralSettings().getAlert_msg().getNegative().getSize(),
                    Utility.getInstance().getGeneralSettings().getAlert_msg().getNegative().getTxtcolorHex(),
                    Utility.getInstance().getGeneralSettings().getAlert_msg().getNegative().getFontstyle());
        }

        if (dialog.getButton(DialogInterface.BUTTON_POSITIVE) != null) {
            Utility.getInstance().setButtonUI(this, dialog.getButton(DialogInterface.BUTTON_POSITIVE),
                    Utility.getInstance().getGeneralSettings().getAlert_msg().getPositive().getSize(),
                    Utility.getInstance().getGeneralSettings().getAlert_msg().getPositive().getTxtcolorHex(),
                    Utility.getInstance().getGeneralSettings().getAlert_msg().getPositive().getFontstyle());
        }

        // The title view has no public id constant, so it is looked up by the name
        // "android:id/alertTitle". A null result leaves the default style.
        int titleId = dialog.getContext().getResources().getIdentifier("android:id/alertTitle", null, null);
        TextView titleView = dialog.findViewById(titleId);
        if (titleView != null) {
            Utility.getInstance().setTextViewUI(this, titleView,
                    Utility.getInstance().getGeneralSettings().getAlert_msg().getTitle().getSize(),
                    Utility.getInstance().getGeneralSettings().getAlert_msg().getTitle().getTxtcolorHex(),
                    Utility.getInstance().getGeneralSettings().getAlert_msg().getTitle().getFontstyle());
        }

        TextView msgTxt = dialog.findViewById(android.R.id.message);
        if (msgTxt != null) {
            Utility.getInstance().setTextViewUI(this, msgTxt,
                    Utility.getInstance().getGeneralSettings().getAlert_msg().getSubtitle().getSize(),
                    Utility.getInstance().getGeneralSettings().getAlert_msg().getSubtitle().getTxtcolorHex(),
                    Utility.getInstance().getGeneralSettings().getAlert_msg().getSubtitle().getFontstyle());
        }
        Utility.getInstance().vibrate(ArticleDetailActivity.this);
    }


    /**
     * Picks the header from the condition id: "1" none, "2" banner, "3" audio player, "4" banner
     * with audio, "5" video, "6" video with the audio switch hidden. Audio cases start playback
     * through playAudio. Video cases release any earlier player and start the orientation
     * listener.
     */
    private void setHeaderUI(String header_tag) {
        switch (header_tag) {
            case "1":
                iv_banner_image.setVisibility(View.GONE);
                rl_audio_player.setVisibility(View.GONE);
                rl_video_player.setVisibility(View.GONE);
                break;
            case "2":
                iv_banner_image.setVisibility(View.VISIBLE);
                Glide.with(getApplicationContext()).asBitmap().load(imageURL).addListener(new RequestListener<Bitmap>() {
                    @Override
                    public boolean onLoadFailed(GlideException e, Object model, Target<Bitmap> target, boolean isFirstResource) {
                        return false;
                    }

                    @Override
                    public boolean onResourceReady(Bitmap resource, Object model, Target<Bitmap> target, DataSource dataSource, boolean isFirstResource) {
                        DisplayMetrics metrics = new DisplayMetrics();
                        getWindowManager().getDefaultDisplay().getMetrics(metrics);
                        int width = metrics.widthPixels;
                        ViewGroup.LayoutParams params = iv_banner_image.getLayoutParams();
                        // Scales the banner to the screen width while keeping the image's aspect
                        // ratio. A 1080 px screen and an 800 x 400 image give a height of 1080 *
                        // 400 / 800 = 540, with integer division rounding down.
                        params.height = width * resource.getHeight() / resource.getWidth();
                        params.width = ViewGroup.LayoutParams.MATCH_PARENT;
                        iv_banner_image.setLayoutParams(params);
                        // Returning false lets Glide still deliver the bitmap into
                        // iv_banner_image.
                        return false;
                    }
                }).into(iv_banner_image);


                rl_audio_player.setVisibility(View.GONE);
                rl_video_player.setVisibility(View.GONE);
                break;
            case "3":
                // In audio headers, the video switch becomes a mute control, so its icon and label
                // change to volume. rl_video's click checks conditionID to match.
                iv_video.setImageResource(R.drawable.ic_audio_volume);
                tv_video.setText(Utility.getInstance().getSystemLabel(getString(R.string.volume)));
                rl_audio_player.setVisibility(View.VISIBLE);
                playAudio(audioURL, 0);
                rl_video_player.setVisibility(View.GONE);
                iv_banner_image.setVisibility(View.GONE);
                break;
            case "4":
                iv_banner_image.setVisibility(View.VISIBLE);
                Glide.with(getApplicationContext()).asBitmap().load(imageURL).addListener(new RequestListener<Bitmap>() {
                    @Override
                    public boolean onLoadFailed(GlideException e, Object model, Target<Bitmap> target, boolean isFirstResource) {
                        return false;
                    }

                    @Override
                    public boolean onResourceReady(Bitmap resource, Object model, Target<Bitmap> target, DataSource dataSource, boolean isFirstResource) {
                        DisplayMetrics metrics = new DisplayMetrics();
                        getWindowManager().getDefaultDisplay().getMetrics(metrics);
                        int width = metrics.widthPixels;
                        ViewGroup.LayoutParams params = iv_banner_image.getLayoutParams();
                        params.height = width * resource.getHeight() / resource.getWidth();
                        params.width = ViewGroup.LayoutParams.MATCH_PARENT;
                        iv_banner_image.setLayoutParams(params);
                        return false;
                    }
                }).into(iv_banner_image);
                iv_video.setImageResource(R.drawable.ic_audio_volume);
                tv_video.setText(Utility.getInstance().getSystemLabel(getString(R.string.volume)));
                rl_audio_player.setVisibility(View.VISIBLE);
                playAudio(audioURL, 0);
                rl_video_player.setVisibility(View.GONE);
                break;
            case "5":
                rl_video_player.setVisibility(View.VISIBLE);
                // Releasing first avoids a second player. If a player already existed, the release
                // also clears setPlayWhenReady, so the new player starts paused.
                releaseVideoPlayer();
                playVideo(videoURL, 0);
                rl_audio_player.setVisibility(View.GONE);
                iv_banner_image.setVisibility(View.GONE);
                enablePlayerOrientationListener();
                break;
            case "6":
                rl_video_player.setVisibility(View.VISIBLE);
                // ll_audio is hidden in this case, so the switch to audio is not offered.
                ll_audio.setVisibility(View.INVISIBLE);
                releaseVideoPlayer();
                playVideo(videoURL, 0);
                rl_audio_player.setVisibility(View.GONE);
                iv_banner_image.setVisibility(View.GONE);
                enablePlayerOrientationListener();
                break;
        }

    }

    /**
     * Replaces any running listener, so only one instance reacts to rotation.
     */
    private void enablePlayerOrientationListener() {
        if (playerOrientationListener != null) {
            playerOrientationListener.disable();
        }
        playerOrientationListener = new PlayerOrientationListener();
        playerOrientationListener.enable();
    }

    /**
     * The back arrow finishes directly. It skips the landscape and payment checks in onBackPressed
     * and leaves player release to onDestroy.
     */
    @OnClick(R.id.rl_back_browse)
    void onmenu_iconClick() {
        finish();
    }

    @OnClick(R.id.rl_size_popup)
    void size_popupClick() {
        showSizeDialog();
    }

    /*Hide Error Message*/
    private void hideErrorMsg() {
        // Reverses showErrorMsg: hides the error view, closes the progress dialog and shows the
        // content.
        error_view.setVisibility(View.GONE);
        ProgressDialog.dismissDialog(ArticleDetailActivity.this);
        rl_main_content.setVisibility(View.VISIBLE);
    }


    /**
     * Shows the in-layout size panel. Each of the ten size controls, and the seek bar, stores its
     * step in defaultSize and the pref, then reloads contentURL with that step's page value.
     * Listeners are attached again on every call, replacing the previous ones.
     */
    public void showSizeDialog() {
        final TextView tv_small = (TextView) findViewById(R.id.tv_small);
        final TextView tv_medium = (TextView) findViewById(R.id.tv_medium);
        final TextView tv_large = (TextView) findViewById(R.id.tv_large);
        final TextView tv_xlarge = (TextView) findViewById(R.id.tv_xlarge);
        final TextView tv_xxlarge = (TextView) findViewById(R.id.tv_xxlarge);
        final RelativeLayout rl_small = (RelativeLayout) findViewById(R.id.rl_small);
        final RelativeLayout rl_medium = (RelativeLayout) findViewById(R.id.rl_medium);
        final RelativeLayout rl_large = (RelativeLayout) findViewById(R.id.rl_large);
        final RelativeLayout rl_xlarge = (RelativeLayout) findViewById(R.id.rl_xlarge);
        final RelativeLayout rl_xxlarge = (RelativeLayout) findViewById(R.id.rl_xxlarge);
        Button closeBtn = (Button) findViewById(R.id.btn_close);
        final SeekBar font_seekBar_new = (SeekBar) findViewById(R.id.font_seekBar_new);
        font_seekBar_new.incrementProgressBy(1);
        // Five positions, 0 to 4, one per size step.
        font_seekBar_new.setMax(4);

        tv_small.setText(Utility.getInstance().getCustomLabel(getString(R.string.a)));
        tv_medium.setText(Utility.getInstance().getCustomLabel(getString(R.string.a)));
        tv_large.setText(Utility.getInstance().getCustomLabel(getString(R.string.a)));
        tv_xlarge.setText(Utility.getInstance().getCustomLabel(getString(R.string.a)));
        tv_xxlarge.setText(Utility.getInstance().getCustomLabel(getString(R.string.a)));
        closeBtn.setText(Utility.getInstance().getCustomLabel(getString(R.string.close)));
        // if button is clicked, close the custom dialog
        closeBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Starts the slide-out animation and hides the panel and the slider in the same
                // call.
                ll_size_dialog.startAnimation(AnimationUtils.loadAnimation(ArticleDetailActivity.this, R.anim.animation_slide_center_bottom));
                ll_size_dialog.setVisibility(View.GONE);
                size_slider.setVisibility(View.GONE);
            }
        });
        // Each size has a label and a row that do the same thing. Small is step 0 (page 1), medium
        // 1 (page 3), large 2 (page 5), xlarge 3 (page 6) and xxlarge 4 (page 7).
        tv_small.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                defaultSize = "0";
                Prefs.putString(Constant.getInstance().PREF_DEFAULT_WEB_VIEW_SIZE, "0");
                font_seekBar_new.setProgress(0);
                webview.loadUrl(contentURL + "&page=1");

            }
        });
        tv_medium.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                defaultSize = "1";
                Prefs.putString(Constant.getInstance().PREF_DEFAULT_WEB_VIEW_SIZE, "1");
                font_seekBar_new.setProgress(1);
                webview.loadUrl(contentURL + "&page=3");
            }
        });
        tv_large.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                defaultSize = "2";
                Prefs.putString(Constant.getInstance().PREF_DEFAULT_WEB_VIEW_SIZE, "2");
                font_seekBar_new.setProgress(2);
                webview.loadUrl(contentURL + "&page=5");
            }
        });
        tv_xlarge.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                defaultSize = "3";
                Prefs.putString(Constant.getInstance().PREF_DEFAULT_WEB_VIEW_SIZE, "3");
                font_seekBar_new.setProgress(3);
                webview.loadUrl(contentURL + "&page=6");
            }
        });
        tv_xxlarge.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                defaultSize = "4";
                Prefs.putString(Constant.getInstance().PREF_DEFAULT_WEB_VIEW_SIZE, "4");
                font_seekBar_new.setProgress(4);
                webview.loadUrl(contentURL + "&page=7");
            }
        });

        rl_small.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                defaultSize = "0";
                Prefs.putString(Constant.getInstance().PREF_DEFAULT_WEB_VIEW_SIZE, "0");
                font_seekBar_new.setProgress(0);
                webview.loadUrl(contentURL + "&page=1");

            }
        });
        rl_medium.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                defaultSize = "1";
                Prefs.putString(Constant.getInstance().PREF_DEFAULT_WEB_VIEW_SIZE, "1");
                font_seekBar_new.setProgress(1);
                webview.loadUrl(contentURL + "&page=3");
            }
        });
        rl_large.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                defaultSize = "2";
                Prefs.putString(Constant.getInstance().PREF_DEFAULT_WEB_VIEW_SIZE, "2");
                font_seekBar_new.setProgress(2);
                webview.loadUrl(contentURL + "&page=5");
            }
        });
        rl_xlarge.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                defaultSize = "3";
                Prefs.putString(Constant.getInstance().PREF_DEFAULT_WEB_VIEW_SIZE, "3");
                font_seekBar_new.setProgress(3);
                webview.loadUrl(contentURL + "&page=6");
            }
        });
        rl_xxlarge.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                defaultSize = "4";
                Prefs.putString(Constant.getInstance().PREF_DEFAULT_WEB_VIEW_SIZE, "4");
                font_seekBar_new.setProgress(4);
                webview.loadUrl(contentURL + "&page=7");
            }
        });

        // defaultSize should hold "0" to "4" here. Its initial empty string starts the slider at
        // 0, and any other non-number makes parseInt throw. The progress is set before the
        // listener is attached, so opening the menu does not reload the page.
        font_seekBar_new.setProgress(Utility.getInstance().isBlankString(defaultSize) ? 0 : Integer.parseInt(defaultSize));
        font_seekBar_new.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // Only user drags reload the page here. The setProgress calls in the tap handlers
                // report fromUser false, so a tap loads the page once.
                if (fromUser) {
                    defaultSize = String.valueOf(progress);
                    Prefs.putString(Constant.getInstance().PREF_DEFAULT_WEB_VIEW_SIZE, String.valueOf(progress));
                    switch (progress) {
                        case 0:
                            webview.loadUrl(contentURL + "&page=1");
                            break;
                        case 1:
                            webview.loadUrl(contentURL + "&page=3");
                            break;
                        case 2:
                            webview.loadUrl(contentURL + "&page=5");
                            break;
                        case 3:
                            webview.loadUrl(contentURL + "&page=6");
                            break;
                        case 4:
                            webview.loadUrl(contentURL + "&page=7");
                            break;

                    }
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }
        });
        // Styled from the general font first, then given its own rounded shape and a fixed text
        // colour that overrides the one from setButtonUI.
        Utility.getInstance().setButtonUI(this, closeBtn, Utility.getInstance().getGeneralSettings().getGeneral_font().getSize(), Utility.getInstance().getGeneralSettings().getGeneral_font().getTxtcolorHex(), Utility.getInstance().getGeneralSettings().getGeneral_font().getFontstyle());
        closeBtn.setBackgroundResource(R.drawable.rounded_corner_close_shape);
        closeBtn.setTextColor(Color.parseColor("#1E82FF"));
        ll_size_dialog.setVisibility(View.VISIBLE);
        ll_size_dialog.startAnimation(AnimationUtils.loadAnimation(ArticleDetailActivity.this, R.anim.animation_slide_bottom_center));
        // The slider stays hidden while the panel is visible.
        size_slider.setVisibility(View.GONE);
    }

    /**
     * Builds a new audio-only player, starts it at position and applies the chosen speed. The
     * listener drives the UI: buffering disables play/pause and shows the spinner; ready refreshes
     * the timers, icon and notification; ended rewinds to 0 and pauses.
     */
    private void playAudio(String urlString, long position) {
        // Any earlier player is stopped and released and its notification removed; the field is
        // then overwritten with the new instance.
        releaseAudioPlayer();

        audioPlayer = ExoPlayerFactory.newSimpleInstance(this, new DefaultRenderersFactory(this), new DefaultTrackSelector(), new DefaultLoadControl());
        audioPlayer.addListener(new Player.EventListener() {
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
                        audio_time_remaining.setVisibility(View.GONE);
                        // Play/pause stays disabled while buffering and is enabled again when
                        // ready.
                        rl_play_pause.setEnabled(false);
                        break;
                    case Player.STATE_ENDED:
                        audio_buffer.setVisibility(View.GONE);
                        progressBar.setProgress(0);
                        handler.removeCallbacks(run);
                        // At the end, the track is rewound to 0 and paused, the progress ticker
                        // stops and the notification shows the stopped state.
                        audioPlayer.seekTo(0);
                        audioPlayer.setPlayWhenReady(false);
                        iv_play_pause.setImageResource(R.drawable.play_button_white);
                        showAudioPlayerNotification();
                        break;
                    case Player.STATE_IDLE:
                        break;
                    case Player.STATE_READY:
                        audio_buffer.setVisibility(View.GONE);
                        audio_time_remaining.setVisibility(View.VISIBLE);
                        rl_play_pause.setEnabled(true);
                        // Each ready state starts a new progress ticker and restarts the
                        // elapsed-time ticker, so both pick up the latest duration.
                        initializeProgressBar();
                        setMediaDurations();
                        // DISABLE_SECURITY is raised whenever audio becomes ready, and each pause
                        // path here lowers it.
                        Constant.getInstance().DISABLE_SECURITY = true;
                        if (playWhenReady) {
                            iv_play_pause.setImageResource(R.drawable.pause_white);
                        } else {
                            iv_play_pause.setImageResource(R.drawable.play_button_white);
                        }
                        showAudioPlayerNotification();
                        break;
                    default:
                        break;
                }
            }



            @Override
            public void onShuffleModeEnabledChanged(boolean shuffleModeEnabled) {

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

            @Override
            public void onRepeatModeChanged(int repeatMode) {

            }

            @Override
            public void onPlayerError(ExoPlaybackException error) {

            }
        });

        // Playback is requested before prepare, so the track starts as soon as it is ready.
        audioPlayer.setPlayWhenReady(true);
        Uri uri = Uri.parse(urlString);
        MediaSource mediaSource = buildMediaSource(uri);
        // prepare resets the position, and the following seekTo then moves to the requested
        // position in window 0.
        audioPlayer.prepare(mediaSource, true, false);
        audioPlayer.seekTo(0, position);
        // Reapplies currentPlaybackSpeed, because a new player starts at normal speed.
        setAudioPlaybackSpeed(currentPlaybackSpeed);
    }


    /**
     * Toggles audio for the play button, media buttons, the headset key and the notification
     * action. Pausing stops the progress ticker and lowers the security flag; resuming restores
     * the speed, starts both tickers and raises the flag. The media session and notification are
     * refreshed either way.
     */
    private void playPauseAudio() {
        if (audioPlayer != null && audioPlayer.getPlayWhenReady()) {
            audioPlayer.setPlayWhenReady(false);
            iv_play_pause.setImageResource(R.drawable.play_button_white);
            handler.removeCallbacks(run);
            Constant.getInstance().DISABLE_SECURITY = false;
        } else if (audioPlayer != null && !audioPlayer.getPlayWhenReady()) {
            audioPlayer.setPlayWhenReady(true);
            setAudioPlaybackSpeed(currentPlaybackSpeed);
            iv_play_pause.setImageResource(R.drawable.pause_white);
            initializeProgressBar();
            setMediaDurations();
            Constant.getInstance().DISABLE_SECURITY = true;
        }
        showAudioPlayerNotification();
    }

    /**
     * Pause used for the becoming-noisy broadcast, which checks that audioPlayer is not null
     * before calling it.
     */
    public void pauseAudio() {
        audioPlayer.setPlayWhenReady(false);
        iv_play_pause.setImageResource(R.drawable.play_button_white);
        handler.removeCallbacks(run);
        Constant.getInstance().DISABLE_SECURITY = false;
        showAudioPlayerNotification();

    }

    /**
     * Writes the total and elapsed labels, then restarts the 100 ms elapsed ticker. Tracks of an
     * hour or more use hh:mm:ss, shorter ones mm:ss: 3725000 ms shows as 01:02:05 and 185000 ms as
     * 03:05.
     */
    public void setMediaDurations() {
        finalTime = audioPlayer.getDuration();
        startTime = audioPlayer.getCurrentPosition();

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

        // Removing the ticker first keeps a single UpdateSongTime chain, however often this runs.
        myHandler.removeCallbacks(UpdateSongTime);
        myHandler.postDelayed(UpdateSongTime, 100);
    }

    /**
     * While audio is playing, seeks to the bar's progress on every touch event on it. Returning
     * false lets the SeekBar handle the touch too. For 200000 ms and progress 50, the target is
     * 200000 / 100 * 50 = 100000 ms. Any exception is ignored.
     */
    @Override
    public boolean onTouch(View v, MotionEvent event) {
        if (v.getId() == R.id.seek_progress) {
            try {
                if (audioPlayer.getPlayWhenReady()) {
                    SeekBar sb = (SeekBar) v;
                    mediaFileLengthInMilliseconds = (int) audioPlayer.getDuration();
                    int playPositionInMillisecconds = (mediaFileLengthInMilliseconds / 100) * sb.getProgress();
                    audioPlayer.seekTo(playPositionInMillisecconds);
                }
            } catch (Exception e) {
            }
        }
        return false;
    }

    /**
     * Builds a new run that, every second, moves the bar and writes the audio time remaining, then
     * reposts itself. 3725000 ms left reads "1 hr, 2 min" (no seconds once hours show), 125000 ms
     * reads "2 min, 5 sec", and 45000 ms reads "45 sec", each followed by the remaining label.
     */
    private void initializeProgressBar() {
        run = new Runnable() {
            @Override
            public void run() {
                if (audioPlayer != null) {
                    // Percent of the track played: position 30000 ms of 120000 ms gives 0.25 * 100
                    // = 25.
                    progressBar.setProgress((int) (((float) audioPlayer.getCurrentPosition() / (int) audioPlayer.getDuration()) * 100));
                    String hour = String.valueOf(TimeUnit.MILLISECONDS.toHours((long) (audioPlayer.getDuration() - audioPlayer.getCurrentPosition())));
                    String min = String.valueOf(TimeUnit.MILLISECONDS.toMinutes((long) (audioPlayer.getDuration() - audioPlayer.getCurrentPosition())) - TimeUnit.HOURS.toMinutes(TimeUnit.MILLISECONDS.toHours((long) (audioPlayer.getDuration() - audioPlayer.getCurrentPosition()))));
                    // Seconds are total seconds minus whole minutes times 60, so they stay between
                    // 0 and 59.
                    String sec = String.valueOf(TimeUnit.MILLISECONDS.toSeconds((long) (audioPlayer.getDuration() - audioPlayer.getCurrentPosition())) - TimeUnit.MILLISECONDS.toMinutes((long) (audioPlayer.getDuration() - audioPlayer.getCurrentPosition())) * 60);

                    if (!hour.equalsIgnoreCase("0")) {
                        audio_time_remaining.setText(hour + " hr, " + min + " min " + Utility.getInstance().getSystemLabel(getString(R.string.remaining)));
                    } else if (!min.equalsIgnoreCase("0")) {
                        audio_time_remaining.setText(min + " min, " + sec + " sec " + Utility.getInstance().getSystemLabel(getString(R.string.remaining)));
                    } else {
                        audio_time_remaining.setText(sec + " sec " + Utility.getInstance().getSystemLabel(getString(R.string.remaining)));
                    }

                }
                // Reposts even when audioPlayer is null. Only removeCallbacks(run) or the teardown
                // in onDestroy ends the loop.
                handler.postDelayed(run, 1000);
            }
        };
        handler.postDelayed(run, 1000);
    }

    /**
     * Changes only the speed and keeps the player's current pitch value.
     */
    public void setAudioPlaybackSpeed(float speed) {
        if (audioPlayer != null) {
            audioPlayer.setPlaybackParameters(new PlaybackParameters(speed, audioPlayer.getPlaybackParameters().pitch));
        }
    }

    /**
     * Stops and releases the audio player, resets the play icon, and removes the notification and
     * the foreground service.
     */
    private void releaseAudioPlayer() {
        if (audioPlayer != null) {
            audioPlayer.stop();
            audioPlayer.release();

            iv_play_pause.setImageResource(R.drawable.play_button_white);
            hideAudioPlayerNotification();
        }
    }

    /**
     * Publishes the playing or stopped state to the media session, with position 0 and speed 1,
     * and starts ForegroundService with the title, description and playing flag. With an icon, the
     * service starts from Glide's callback after a 200 x 200 load; the icon URL is added only when
     * the load succeeds.
     */
    private void showAudioPlayerNotification() {
        if (audioPlayer != null) {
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
                                // Returning true marks the resource as handled, which suits
                                // submit(), since no view target is involved.
                                return true;
                            }
                        }).submit();
            } else {
                startService(intent);
            }
        }
    }

    /**
     * Cancels every notification this app has posted, not only the player's, then stops the
     * service.
     */
    private void hideAudioPlayerNotification() {
        ((NotificationManager) getSystemService(NOTIFICATION_SERVICE)).cancelAll();
        stopService(new Intent(ArticleDetailActivity.this, ForegroundService.class));
    }

    /**
     * Builds a new video player bound to exoPlayerView, prepares it from the URL and seeks to
     * currentWindow at the given position. Whether it plays depends on setPlayWhenReady. Each
     * caller in this class releases or checks for an earlier player first.
     */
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
                        // Starts the remaining-time ticker, which cancels the audio ticker through
                        // the shared run field. Execution then falls into the STATE_IDLE case,
                        // which only breaks.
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

        exoPlayer.setPlayWhenReady(setPlayWhenReady);
        MediaSource mediaSource = buildMediaSource(Uri.parse(videoURL));
        exoPlayer.prepare(mediaSource, true, false);
        // The parameter shadows the playbackPosition field, so the seek uses the passed value,
        // while the window comes from the field.
        exoPlayer.seekTo(currentWindow, playbackPosition);
        setVideoPlaybackSpeed(currentPlaybackSpeed);
        exoPlayerView.hideController();
    }

    /**
     * Cancels whatever run was posted, then installs a one-second ticker that writes the video's
     * time remaining in the same hour, minute and second format as the audio ticker.
     */
    public void updateVideoDuration() {
        handler.removeCallbacks(run);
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

    /**
     * Any URI containing ".m3u8" plays as HLS, and everything else goes through the progressive
     * extractor source. The app name is used as the HTTP user agent.
     */
    private MediaSource buildMediaSource(Uri uri) {
        if (uri.toString().contains(".m3u8")) {
            return new HlsMediaSource.Factory(new DefaultDataSourceFactory(this, getString(R.string.app_name))).
                    createMediaSource(uri);
        } else
            return new ExtractorMediaSource.Factory(
                    new DefaultDataSourceFactory(this, getString(R.string.app_name))).
                    createMediaSource(uri);
    }

    /**
     * Video toggle for the headset key. It does nothing when no video player exists.
     */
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

    /**
     * Requests the opposite orientation and sets the matching lock, so the orientation listener
     * keeps the choice until the device is turned to match it. onConfigurationChanged then applies
     * the layout.
     */
    public void toggleFullScreen() {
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

    /**
     * Shows the shrink icon in landscape and the expand icon in portrait.
     */
    private void updateFullScreenButton() {
        if (!isPortrait) {
            app_video_fullscreen.setImageResource(R.drawable.ic_shrink_video);
        } else {
            app_video_fullscreen.setImageResource(R.drawable.ic_expand_video);
        }
    }

    /**
     * Saves the position, window and URL so onResume can rebuild the player, marks the next player
     * to start paused, then releases and nulls this one. With no player, nothing changes and
     * earlier saved values stay.
     */
    private void releaseVideoPlayer() {
        if (exoPlayer != null) {
            playbackPosition = exoPlayer.getCurrentPosition();
            currentWindow = exoPlayer.getCurrentWindowIndex();
            oldVideoURL = videoURL;
            setPlayWhenReady = false;
            exoPlayer.release();
            exoPlayer = null;
        }
    }

    /**
     * Switches from audio to video. It releases the audio player, shows the video area, and locks
     * portrait until a portrait sensor reading clears the lock.
     */
    public void hideAudioPlayer() {
        releaseAudioPlayer();
        rl_audio_player.setVisibility(View.GONE);
        rl_video_player.setVisibility(View.VISIBLE);
        hideAudioPlayerNotification();
        orientationPortraitLocked = true;
        orientationLandscapeLocked = false;
    }

    /**
     * Switches from video to audio. Both locks are set, so the orientation listener changes
     * nothing until toggleFullScreen, onBackPressed or hideAudioPlayer clears one.
     */
    public void hideVideoPlayer() {
        releaseVideoPlayer();
        rl_video_player.setVisibility(View.GONE);
        rl_audio_player.setVisibility(View.VISIBLE);
        orientationPortraitLocked = true;
        orientationLandscapeLocked = true;
    }

    /**
     * Paired with the unregister in onStop. The receiver skips the sticky broadcast delivered on
     * registration.
     */
    @Override
    protected void onStart() {
        super.onStart();
        registerReceiver(networkChangeReceiver, new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION));
    }

    /**
     * Rebuilds a video player that onPause or onStop released; the rebuilt player starts paused at
     * the saved position. After a return from the help screen, the media receiver is registered
     * again. The try covers a receiver that onStop already removed, since unregistering one that
     * is not registered throws.
     */
    @Override
    protected void onResume() {
        super.onResume();
        if (!Utility.getInstance().isBlankString(oldVideoURL) && exoPlayer == null) {
            playVideo(oldVideoURL, (int) playbackPosition);
        }

        if (calledHelpActivity) {
            calledHelpActivity = false;
            try {
                unregisterReceiver(articleMediaSession);
            } catch (Exception e) {
                Log.e("tag", e.getMessage());
            }
            registerBroadcastReceiver();
        } else {
            calledHelpActivity = false;
        }
    }

    /**
     * On API 23 and lower the video player is released here, and on newer APIs in onStop, where
     * multi-window can keep a paused activity visible. Also saves "DashboardActivity" under
     * LastActivityState in Prefs.
     */
    @Override
    protected void onPause() {
        super.onPause();
        if (Util.SDK_INT <= 23)
            releaseVideoPlayer();
        Prefs.putString("LastActivityState", "DashboardActivity");
    }


    /**
     * When the help screen was opened and audio is playing, pauses it, removes the notification
     * and unregisters the media receiver; otherwise the receiver stays registered.
     */
    @Override
    protected void onStop() {
        super.onStop();
        unregisterReceiver(this.networkChangeReceiver);
        if (Util.SDK_INT > 23) {
            releaseVideoPlayer();
        }
        if (calledHelpActivity) {
            if (audioPlayer != null && audioPlayer.getPlayWhenReady()) {
                audioPlayer.setPlayWhenReady(false);
                iv_play_pause.setImageResource(R.drawable.play_button_white);
                hideAudioPlayerNotification();
                unregisterReceiver(articleMediaSession);
            }
        }
    }

    /**
     * Tears down in order: players and receiver, every pending post on both handlers, the
     * orientation listener and the media session, then the superclass.
     */
    @Override
    protected void onDestroy() {
        callOnDestroy();
        handler.removeCallbacksAndMessages(null);
        myHandler.removeCallbacks(UpdateSongTime);
        if (playerOrientationListener != null) {
            playerOrientationListener.disable();
        }
        mediaSessionCompat.release();
        super.onDestroy();
    }


    /**
     * Shared teardown for onDestroy and the network receiver. Unregistering throws when the
     * receiver was already removed, for example by onStop after the help screen, so the error is
     * only logged.
     */
    private void callOnDestroy() {
        releaseVideoPlayer();
        releaseAudioPlayer();
        Constant.getInstance().DISABLE_SECURITY = false;
        try {
            unregisterReceiver(articleMediaSession);
        } catch (Exception e) {
            Log.e("tag", e.getMessage());
        }
    }

    /**
     * In landscape, back only returns to portrait and clears the landscape lock.
     */
    @Override
    public void onBackPressed() {
        if (!isPortrait) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
            isPortrait = true;
            orientationPortraitLocked = true;
            orientationLandscapeLocked = false;
        } else {
            // Back navigation is blocked while a payment failure is pending
            if (!Prefs.getString("PaymentFailure", "").equalsIgnoreCase(Constant.FLAG_TRUE)) {
                super.onBackPressed();
                // Players are released right after finishing begins, and a slide-out transition
                // replaces the default animation.
                this.releaseVideoPlayer();
                this.releaseAudioPlayer();
                overridePendingTransition(R.anim.animation_stable, R.anim.animation_slide_center_right);
            }
        }
    }

    /**
     * Landscape turns the header into a fullscreen video area. It hides the toolbar, page, bottom
     * bar, slider, bubble and buttons, remembers button visibility and the original params, and
     * stretches the header and player. Portrait restores these and re-derives the help bubble from
     * the "from" extra.
     */
    @Override
    public void onConfigurationChanged(Configuration newConfig) {

        super.onConfigurationChanged(newConfig);

        if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) {

            getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
            toolbar.setVisibility(View.GONE);
            webview.setVisibility(View.GONE);
            rl_bottom_bar.setVisibility(View.GONE);
            size_slider.setVisibility(View.GONE);
            help_bubble.setVisibility(View.GONE);
            btn_top_visiblity = btn_top.getVisibility() == View.VISIBLE;
            btn_bottom_visiblity = btn_bottom.getVisibility() == View.VISIBLE;
            btn_top.setVisibility(View.GONE);
            btn_bottom.setVisibility(View.GONE);


            // Saved before being replaced, so portrait can restore the original params.
            paramsNotFullscreen = rl_video_player.getLayoutParams();
            paramsNotFullScreenL1_header = ll_header.getLayoutParams();


            RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(ll_header.getWidth(), ll_header.getHeight());
            params.width = ViewGroup.LayoutParams.MATCH_PARENT;
            // The header height is set to rl_main's width as measured at this moment.
            params.height = rl_main.getWidth();
            ll_header.setLayoutParams(params);


            LinearLayout.LayoutParams params1 = new LinearLayout.LayoutParams(rl_video_player.getWidth(), rl_video_player.getHeight());
            params1.setMargins(0, 0, 0, 0);
            params1.width = ViewGroup.LayoutParams.MATCH_PARENT;
            params1.height = ViewGroup.LayoutParams.MATCH_PARENT;
            rl_video_player.setLayoutParams(params1);

            updateFullScreenButton();

        } else if (newConfig.orientation == Configuration.ORIENTATION_PORTRAIT) {

            // FLAG_FORCE_NOT_FULLSCREEN with the FULLSCREEN mask clears the fullscreen flag set on
            // entering landscape.
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_FORCE_NOT_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
            toolbar.setVisibility(View.VISIBLE);
            webview.setVisibility(View.VISIBLE);
            rl_bottom_bar.setVisibility(View.VISIBLE);
            size_slider.setVisibility(View.GONE);

            if (!getIntent().getStringExtra("from").equalsIgnoreCase(getString(R.string.help)) && !getIntent().getStringExtra("from").equalsIgnoreCase(getString(R.string.login))) {
                help_bubble.setVisibility(View.VISIBLE);
            } else {
                help_bubble.setVisibility(View.GONE);
            }

            // Landscape hides both buttons unconditionally, so their portrait visibility comes
            // from the flags remembered before hiding.
            btn_top.setVisibility(btn_top_visiblity ? View.VISIBLE : View.GONE);
            if (btn_bottom_visiblity) {
                btn_bottom.setVisibility(View.VISIBLE);
            } else {
                btn_bottom.setVisibility(View.GONE);
            }

            if (paramsNotFullScreenL1_header != null) {
                ll_header.setLayoutParams(paramsNotFullScreenL1_header);
            }
            if (paramsNotFullscreen != null) {
                rl_video_player.setLayoutParams(paramsNotFullscreen);
            }


            updateFullScreenButton();

        }

    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent keyEvent) {
        // Headset button toggles whichever player is currently shown
        if (keyEvent.getKeyCode() == KeyEvent.KEYCODE_HEADSETHOOK) {
            if (rl_video_player.getVisibility() == View.VISIBLE && exoPlayer != null) {
                playPauseVideo();
            } else if (rl_audio_player.getVisibility() == View.VISIBLE && audioPlayer != null) {
                playPauseAudio();
            }
            // The hook key is consumed even when no player is visible, so it never reaches the
            // default handling.
            return true;
        } else {
            return super.onKeyDown(keyCode, keyEvent);
        }
    }

    /**
     * Attaches the listeners that do not depend on the loaded item: overlays, help, scrolling, web
     * navigation, audio transport, speed spinners and the player switches. This runs in onCreate
     * before setUI, so handlers read conditionID, URLs and players when clicked, not when
     * attached.
     */
    private void setClickListener() {

        rl_dim_layout1.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Each dim overlay closes on tap; the spinner listeners below show and hide the
                // second one.
                rl_dim_layout1.setVisibility(View.GONE);
            }
        });
        rl_dim_layout2.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                rl_dim_layout2.setVisibility(View.GONE);
            }
        });
        size_slider.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                showSizeDialog();
            }
        });
        img_question_bg.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // calledHelpActivity is set before help opens, so onStop pauses audio while help
                // is in front.
                if (Utility.getInstance().getHelpData(ArticleDetailActivity.this) != null) {
                    calledHelpActivity = true;
                    Utility.getInstance().callHelpActivity(ArticleDetailActivity.this);
                } else {

                    Utility.getInstance().showToast(ArticleDetailActivity.this, Utility.getInstance().getSystemLabel(getString(R.string.no_help_article_msg)));
                }

            }
        });

        // Help bubble fades out when scrolling down and back in when scrolling up
        scrollView.setOnScrollChangeListener((NestedScrollView.OnScrollChangeListener) (v, scrollX, scrollY, oldScrollX, oldScrollY) -> {
            // Only a portrait screen whose entry shows the help bubble fades it; help and login
            // entries are left alone.
            if (isPortrait && !getIntent().getStringExtra("from").equalsIgnoreCase(getString(R.string.help)) && !getIntent().getStringExtra("from").equalsIgnoreCase(getString(R.string.login))) {
                if (scrollY > oldScrollY) {
                    help_bubble.animate().alpha(0.0f).setDuration(250).setInterpolator(new DecelerateInterpolator())
                            .withEndAction(new Runnable() {
                                @Override
                                public void run() {
                                    help_bubble.setVisibility(View.GONE);
                                }
                            });
                } else if (scrollY < oldScrollY) {

                    help_bubble.animate().alpha(1.0f).setDuration(250).setInterpolator(new DecelerateInterpolator())
                            .withEndAction(new Runnable() {
                                @Override
                                public void run() {
                                    help_bubble.setVisibility(View.VISIBLE);
                                }
                            });
                }
            }
        });

        // Controls visibility from load errors. errorFlag is reset when a page starts and set by a
        // main-frame error, a legacy error callback or any HTTP 500 reply; onPageFinished then
        // shows or hides the web view.
        webview.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
                errorFlag = false;
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                if (errorFlag) {
                    webview.setVisibility(View.GONE);
                } else {
                    webview.setVisibility(View.VISIBLE);
                }
            }

            // Each link tapped inside the page is handed to another app, and returning true keeps
            // the web view from loading it. mailto opens a mail app, tel opens the dialer, and
            // everything else uses ACTION_VIEW.
            @Override
            public boolean shouldOverrideUrlLoading(WebView webview, String url) {
                if (url.startsWith("mailto:")) {
                    startActivity(new Intent(Intent.ACTION_SENDTO, Uri.parse(url)));
                } else if (url.startsWith("tel:")) {
                    startActivity(new Intent(Intent.ACTION_DIAL, Uri.parse(url)));
                } else {
                    Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                    startActivity(intent);
                }
                return true;
            }

            // Request-based variant for newer platform versions, with the same routing as the
            // string-based one.
            @TargetApi(Build.VERSION_CODES.N)
            @Override
            public boolean shouldOverrideUrlLoading(WebView webview, WebResourceRequest request) {
                final Uri uri = request.getUrl();
                if (uri.toString().startsWith("mailto:")) {
                    startActivity(new Intent(Intent.ACTION_SENDTO, uri));
                } else if (uri.toString().startsWith("tel:")) {
                    startActivity(new Intent(Intent.ACTION_DIAL, uri));
                } else {
                    Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                    startActivity(intent);
                }
                return true;
            }

            @TargetApi(23)
            @Override
            public void onReceivedError(WebView v, WebResourceRequest request, WebResourceError error) {
                super.onReceivedError(v, request, error);
                if (request.isForMainFrame()) {
                    errorFlag = true;
                }
            }

            @SuppressWarnings("deprecation")
            @Override
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                super.onReceivedError(view, errorCode, description, failingUrl);
                errorFlag = true;
            }

            // Only status 500 counts, from any request, subresources included. Other HTTP errors
            // leave the page visible.
            @TargetApi(Build.VERSION_CODES.LOLLIPOP)
            @Override
            public void onReceivedHttpError(WebView view, WebResourceRequest request, WebResourceResponse errorResponse) {
                super.onReceivedHttpError(view, request, errorResponse);
                if (errorResponse.getStatusCode() == 500) {
                    errorFlag = true;
                }
            }
        });

        rl_play_pause.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                playPauseAudio();
            }
        });
        rl_backward.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (audioPlayer != null && audioPlayer.getPlayWhenReady()) {
                    // Skips 30000 ms backward or forward, and only while audio is playing.
                    audioPlayer.seekTo(audioPlayer.getCurrentPosition() - 30000);
                }
            }
        });
        rl_forward.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (audioPlayer != null && audioPlayer.getPlayWhenReady()) {
                    audioPlayer.seekTo(audioPlayer.getCurrentPosition() + 30000);
                }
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
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // Stores the index so the pref lines up with both spinners. The item text is
                // parsed after "x" becomes "f": "1.5x" becomes "1.5f", which Float.parseFloat
                // accepts as a float literal.
                Prefs.putString(Constant.getInstance().PREF_DEFAULT_PLAYBACK_SPEED, String.valueOf(position));
                currentPlaybackSpeed = Float.parseFloat(parent.getItemAtPosition(position).toString().replace("x", "f"));
                setAudioPlaybackSpeed(currentPlaybackSpeed);
                // Copies the index to the video spinner only when that spinner has that many
                // entries.
                if (position < spinner_video.getCount()) {
                    spinner_video.setSelection(position);
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

        rl_video.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // In the video headers 5 and 6, this switches from audio to video, starting at 0
                // for 5 and at the audio position for 6. The position is read inside the playVideo
                // call, before hideAudioPlayer releases the audio player. Other headers toggle
                // mute instead.
                if (conditionID.equalsIgnoreCase("5") || conditionID.equalsIgnoreCase("6")) {
                    releaseVideoPlayer();
                    setPlayWhenReady = true;
                    playVideo(videoURL, conditionID.equalsIgnoreCase("5") ? 0L : audioPlayer.getCurrentPosition());
                    hideAudioPlayer();
                } else {
                    if (muteFlag) {
                        muteFlag = false;
                        iv_video.setImageResource(R.drawable.ic_audio_volume);
                        audioPlayer.setVolume(1f);
                    } else {
                        muteFlag = true;
                        iv_video.setImageResource(R.drawable.ic_audio_mute);
                        audioPlayer.setVolume(0f);
                    }
                }
            }
        });

        app_video_fullscreen.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                toggleFullScreen();
            }
        });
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
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                Prefs.putString(Constant.getInstance().PREF_DEFAULT_PLAYBACK_SPEED, String.valueOf(position));
                // Same index storage and parsing as the audio spinner, then the audio spinner is
                // moved to the same index.
                currentPlaybackSpeed = Float.parseFloat(parent.getItemAtPosition(position).toString().replace("x", "f"));
                setVideoPlaybackSpeed(currentPlaybackSpeed);
                spinner_audio.setSelection(position);
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

        // Hides the music icon when audioURL is empty at the moment this runs.
        if (audioURL == null || audioURL.length() == 0) {
            img_music.setVisibility(View.GONE);
        }

        ll_audio.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Switches from video to audio, forcing portrait first if in landscape. Header 5
                // plays the separate audio track from 0. Any other header plays the video URL as
                // audio from the video's position, read before hideVideoPlayer releases that
                // player.
                if (!isPortrait) {
                    setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
                    isPortrait = true;
                    orientationPortraitLocked = true;
                    orientationLandscapeLocked = false;
                }
                playAudio(conditionID.equalsIgnoreCase("5") ? audioURL : videoURL, conditionID.equalsIgnoreCase("5") ? 0L : exoPlayer.getCurrentPosition());
                hideVideoPlayer();
            }
        });

    }

    private void setLabels() {
        lbl_video_loading.setText(Utility.getInstance().getCustomLabel(getString(R.string.video_buffering)));
    }


    /**
     * Applies the server-provided look. Colours are strings parsed by Color.parseColor, which
     * throws IllegalArgumentException on a malformed value. When getUISettings is not null, the
     * article and course settings must be present too, since they are read without checks.
     */
    private void setUISetting() {

        //Template UI Setting
        Utility.getInstance().setNavigationBar(ArticleDetailActivity.this, rl_main, rl_toolbar, iv_left_toolbar, iv_right_toolbar, tv_title, img_question_bg, text_question);

        if (Utility.getInstance().getUISettings() != null) {

            if (Utility.getInstance().getUISettings().getCommon_element() != null) {

                //Screen BG Color
                rl_main_content.setBackgroundColor(Color.parseColor(Utility.getInstance().getUISettings().getCommon_element().getGeneral_settings().getScreen_bg_color()));

                //Title Text View
                txt_title.setTextColor(Color.parseColor(Utility.getInstance().getUISettings().getCommon_element().getNavigation_bar().getBgcolor()));

                //Label Text View
                txt_label.setTextColor(Color.parseColor(Utility.getInstance().getUISettings().getCommon_element().getNavigation_bar().getBgcolor()));
            }


            //Date Text View
            Utility.getInstance().setTextViewUI(ArticleDetailActivity.this, tv_date, Utility.getInstance().getUISettings().getArticles().getArticle_templates_detail_page().getTemplate_date().getSize(), Utility.getInstance().getUISettings().getArticles().getArticle_templates_detail_page().getTemplate_date().getTxtcolorHex(), Utility.getInstance().getUISettings().getArticles().getArticle_templates_detail_page().getTemplate_date().getFontstyle());
            // Bold is applied on top of the typeface that setTextViewUI just set.
            tv_date.setTypeface(tv_date.getTypeface(), Typeface.BOLD);


            //Name Text View
            Utility.getInstance().setTextViewUI(ArticleDetailActivity.this, tv_name, Utility.getInstance().getUISettings().getArticles().getArticle_templates_detail_page().getAuthor().getSize(), Utility.getInstance().getUISettings().getArticles().getArticle_templates_detail_page().getAuthor().getTxtcolorHex(), Utility.getInstance().getUISettings().getArticles().getArticle_templates_detail_page().getAuthor().getFontstyle());
            tv_name.setTypeface(tv_name.getTypeface(), Typeface.BOLD);


            //Top Button
            Utility.getInstance().setButtonUI(ArticleDetailActivity.this, btn_top, Utility.getInstance().getUISettings().getArticles().getArticle_templates_detail_page().getTop_button().getSize(), Utility.getInstance().getUISettings().getArticles().getArticle_templates_detail_page().getTop_button().getTxtcolorHex(), Utility.getInstance().getUISettings().getArticles().getArticle_templates_detail_page().getTop_button().getFontstyle());
            btn_top.setBackgroundColor(Color.parseColor(Utility.getInstance().getUISettings().getArticles().getArticle_templates_detail_page().getTop_button().getBgcolor()));

            //Bottom Button
            Utility.getInstance().setButtonUI(ArticleDetailActivity.this, btn_bottom, Utility.getInstance().getUISettings().getArticles().getArticle_templates_detail_page().getBottom_button().getSize(), Utility.getInstance().getUISettings().getArticles().getArticle_templates_detail_page().getBottom_button().getTxtcolorHex(), Utility.getInstance().getUISettings().getArticles().getArticle_templates_detail_page().getBottom_button().getFontstyle());
            btn_bottom.setBackgroundColor(Color.parseColor(Utility.getInstance().getUISettings().getArticles().getArticle_templates_detail_page().getBottom_button().getBgcolor()));


            // Indeterminate tint needs Lollipop or later. Both loading spinners use the course
            // lesson's progress colour.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                app_video_progress.setIndeterminateTintList(ColorStateList.valueOf(Color.parseColor(Utility.getInstance().getUISettings().getCourse().getLesson().getVideo_progressbar_color())));
                audio_buffer.setIndeterminateTintList(ColorStateList.valueOf(Color.parseColor(Utility.getInstance().getUISettings().getCourse().getLesson().getVideo_progressbar_color())));
            }

        }
    }


    /**
     * Shows the progress dialog if asked, then requests the legal text. The reply arrives in
     * onSuccess or onError, and the dialog is closed through hideErrorMsg or showErrorMsg.
     */
    public void callGetLegalsAPI(boolean showProgressBar) {

        if (showProgressBar) {
            ProgressDialog.showDialog(ArticleDetailActivity.this);
        }

        if (legalPresenter == null) {
            legalPresenter = new LegalPresenterImplt(ArticleDetailActivity.this);
        }

        legalPresenter.legal(Constant.getInstance().getAppClientsId(), Constant.getInstance().getUserID(), Constant.getInstance().getPrivateKey(), Constant.getInstance().getAppID());
    }

    /**
     * Same flow as callGetLegalsAPI, for the about-us text.
     */
    public void callGetAboutUsAPI(boolean showProgressBar) {

        if (showProgressBar) {
            ProgressDialog.showDialog(ArticleDetailActivity.this);
        }


        if (aboutUsPresenter == null) {
            aboutUsPresenter = new AboutUsPresenterImplt(ArticleDetailActivity.this);
        }

        aboutUsPresenter.aboutUs(Constant.getInstance().getAppClientsId(), Constant.getInstance().getUserID(), Constant.getInstance().getPrivateKey(), Constant.getInstance().getAppID());

    }



    /**
     * Shared reply handler for legal and about-us. Status "1" renders the reply like an article,
     * the logout error code opens the logout alert, and anything else shows the server's title and
     * formatted description in the error view.
     */
    @Override
    public void onSuccess(WebViewBean webViewBean) {

        if (webViewBean != null) {
            // hideErrorMsg runs before the status check, so every non-null reply closes the
            // dialog; the error branch then hides the content again.
            hideErrorMsg();

            if (webViewBean.getStatus().equalsIgnoreCase("1")) {
                setAPIData(webViewBean.getResponse());
            } else if (webViewBean.getErrorCode().equalsIgnoreCase(Constant.getInstance().ERROR_CODE_LOGOUT)) {
                Utility.getInstance().showLogoutAlert(ArticleDetailActivity.this);
            } else {
                showErrorMsg(webViewBean.getTitle(), Utility.getInstance().getFormattedDescription(webViewBean.getDescription(), webViewBean.getSystemErrorCode()));
            }
        }
    }

    @Override
    public void onError(String errorMessage) {
        showErrorMsg("", errorMessage);
    }


    /**
     * Replaces the content with the error view and closes any progress dialog; hideErrorMsg undoes
     * this.
     */
    private void showErrorMsg(String title, String description) {

        error_view.setVisibility(View.VISIBLE);
        txt_title.setText(title);
        txt_label.setText(description);

        ProgressDialog.dismissDialog(ArticleDetailActivity.this);

        //Hide Main Layout
        rl_main_content.setVisibility(View.GONE);

    }

    /**
     * Renders a server article as setUI renders an item: it copies the fields, wires both buttons,
     * picks the header, loads the page at the saved size and restores the saved speed. Text fields
     * here are copied even when null.
     */
    private void setAPIData(WebViewBean.Response response) {

        title = response.getTitle();
        description = response.getDescription();
        articleID = response.getArticle_templates_id();
        date = response.getDate();
        author = response.getAuthor();
        contentURL = response.getContenturl();
        if (response.getMediaData() != null) {

            if (response.getMediaData().get(0).getImage() != null && !Utility.getInstance().isBlankString(response.getMediaData().get(0).getImage())) {
                imageURL = response.getMediaData().get(0).getImage();
            }
            if (response.getMediaData().get(0).getVideo() != null && !Utility.getInstance().isBlankString(response.getMediaData().get(0).getVideo())) {
                videoURL = response.getMediaData().get(0).getVideo();
            }
            if (response.getMediaData().get(0).getAudio() != null && !Utility.getInstance().isBlankString(response.getMediaData().get(0).getAudio())) {
                audioURL = response.getMediaData().get(0).getAudio();
            }
        }

        if (response.getButton1() != null && response.getButton1().get(0) != null && !Utility.getInstance().isBlankString(response.getButton1().get(0).getType())) {

            // A button shows only when its type is "1", and the result is kept for the landscape
            // restore in onConfigurationChanged.
            btn_top_visiblity = response.getButton1().get(0).getType().equalsIgnoreCase("1");

            if (btn_top_visiblity) {
                btn_top.setVisibility(View.VISIBLE);
                btn_top.setText(response.getButton1().get(0).getName());
                btn_top_link = response.getButton1().get(0).getLink();
                //Click Event
                btn_top.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {

                        if (Utility.getInstance().isValidURL(btn_top_link)) {

                            //Open URL
                            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(btn_top_link));
                            startActivity(intent);

                        } else if (Utility.getInstance().isValidEmail(btn_top_link)) {

                            //Open Email App
                            Intent intent = new Intent(Intent.ACTION_SENDTO);
                            intent.setData(Uri.parse("mailto:" + btn_top_link));
                            startActivity(intent);
                        } else {
                            //Invalid URL
                            showAlertDialog(Utility.getInstance().getCustomLabel(getString(R.string.sorry)), Utility.getInstance().getSystemLabel(getString(R.string.article_url_err_msg)));

                        }

                    }
                });
            }
        }

        if (response.getButton2() != null && response.getButton2().get(0) != null && !Utility.getInstance().isBlankString(response.getButton2().get(0).getType())) {

            // 1 = show
            btn_bottom_visiblity = response.getButton2().get(0).getType().equalsIgnoreCase("1");

            if (btn_bottom_visiblity) {
                btn_bottom.setVisibility(View.VISIBLE);
                btn_bottom.setText(response.getButton2().get(0).getName());
                btn_bottom_link = response.getButton2().get(0).getLink();
                //Click Event
                btn_bottom.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (Utility.getInstance().isValidURL(btn_bottom_link)) {

                            //Open URL
                            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(btn_bottom_link));
                            startActivity(intent);

                        } else if (Utility.getInstance().isValidEmail(btn_bottom_link)) {

                            //Open Email App
                            Intent intent = new Intent(Intent.ACTION_SENDTO);
                            intent.setData(Uri.parse("mailto:" + btn_bottom_link));
                            startActivity(intent);
                        } else {
                            //Invalid URL
                            showAlertDialog(Utility.getInstance().getCustomLabel(getString(R.string.sorry)), Utility.getInstance().getSystemLabel(getString(R.string.article_url_err_msg)));

                        }

                    }
                });
            }
        }

        if (response.getIcon() != null && !Utility.getInstance().isBlankString(response.getIcon())) {
            icon = response.getIcon();
        }

        if (response.getConditionId() != null && !Utility.getInstance().isBlankString(response.getConditionId())) {
            conditionID = response.getConditionId();
        }



        if (!Utility.getInstance().isBlankString(date)) {
            tv_date.setText(date);
        } else {
            iv_date.setVisibility(View.INVISIBLE);
        }

        if (!Utility.getInstance().isBlankString(author)) {
            tv_name.setText(author);
        } else {
            iv_name.setVisibility(View.INVISIBLE);
        }

        // As in setUI, the header starts only after the media URLs are copied.
        setHeaderUI(conditionID);

        // Set Default Size of Text
        if (Utility.getInstance().isBlankString(Prefs.getString(Constant.getInstance().PREF_DEFAULT_WEB_VIEW_SIZE, ""))) {
            defaultSize = "0";
            Prefs.putString(Constant.getInstance().PREF_DEFAULT_WEB_VIEW_SIZE, "0");
        } else {
            defaultSize = Prefs.getString(Constant.getInstance().PREF_DEFAULT_WEB_VIEW_SIZE, "");
        }

        // Same size-to-page mapping as setUI and showSizeDialog: steps 0 to 4 load pages 1, 3, 5,
        // 6 and 7.
        switch (defaultSize) {
            case "0":
                webview.loadUrl(contentURL + "&page=1");
                break;
            case "1":
                webview.loadUrl(contentURL + "&page=3");
                break;
            case "2":
                webview.loadUrl(contentURL + "&page=5");
                break;
            case "3":
                webview.loadUrl(contentURL + "&page=6");
                break;
            case "4":
                webview.loadUrl(contentURL + "&page=7");
                break;
        }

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

    }

    /**
     * Creates the billing client with this activity as its purchase listener and connects. Both
     * setup outcomes call setUI, so the screen renders whether or not billing connected.
     */
    private void initGooglePay() {
        //setting up the BillingClient object
        billingClient = BillingClient.newBuilder(ArticleDetailActivity.this)
                .setListener(this)
                .build();

        //Start setup. This is asynchronous and the specified listener will be called once setup completes.
        billingClient.startConnection(new BillingClientStateListener() {
            @Override
            public void onBillingSetupFinished(int billingResponseCode) {

                // 0 is the billing OK response code.
                if (billingResponseCode == 0) {
                    //when everything is setup correctly it will log this message

                    setUI();
                    Log.e("jas", "Billing connection is ok");
                } else {
                    setUI();
                    Log.e("jas", "Billing connection is not ok");
                }
            }

            @Override
            public void onBillingServiceDisconnected() {
            }
        });

    }


    /**
     * Queries subscription details for every SKU in the saved GOOGLE_IAP_LIST JSON array and
     * converts the matching product's free-trial period into days. "P7D" gives 7, and a
     * five-character period such as "P1W3D" gives 1 * 7 + 3 = 10. Other lengths leave days
     * unchanged, and a non-zero result fills the trial labels.
     */
    public void checkForFreeTrailTime(String productID) {
        Gson gson = new Gson();
        final List<String> googleIAPList = gson.fromJson(Prefs.getString(Constant.getInstance().GOOGLE_IAP_LIST, ""), new TypeToken<ArrayList<String>>() {
        }.getType());
        SkuDetailsParams.Builder params = SkuDetailsParams.newBuilder();
        params.setSkusList(googleIAPList).setType(BillingClient.SkuType.SUBS);
        billingClient.querySkuDetailsAsync(params.build(),
                new SkuDetailsResponseListener() {
                    @Override
                    public void onSkuDetailsResponse(int responseCode,
                                                     List<SkuDetails> skuDetailsList) {
                        if (responseCode == 0 && skuDetailsList != null) {

                            for (SkuDetails skuDetails : skuDetailsList) {
                                String sku = skuDetails.getSku();

                                if (sku.equals(productID)) {
                                    if (skuDetails.getFreeTrialPeriod() != null) {
                                        String duration = skuDetails.getFreeTrialPeriod();
                                        if (duration.length() == 3) {

                                            days = Integer.valueOf(duration.substring(1, 2));
                                        } else if (duration.length() == 5) {
                                            days = Integer.valueOf(duration.substring(1, 2)) * 7 + Integer.valueOf(duration.substring(3, 4));
                                        }
                                        if (days != 0) {
                                            tv_free_trail2.setVisibility(View.VISIBLE);
                                            // Both trial labels are set whichever panel asked,
                                            // since the result is not tied to one button.
                                            tv_free_trail2.setText("AFTER " + days + " -DAY FREE TRIAL");
                                            tv_free_trail.setVisibility(View.VISIBLE);
                                            tv_free_trail.setText("AFTER " + days + " -DAY FREE TRIAL");
                                        }
                                    }
                                }
                            }
                        }
                    }
                });
    }


    /**
     * Receives the outcome of launchBillingFlow. On OK, each purchase in the list gets a toast and
     * its own Payment_Successfull call, with receiptData set to that purchase's token.
     * Cancellation and error codes only show a toast.
     */
    @Override
    public void onPurchasesUpdated(int responseCode, List<Purchase> purchases) {
        if (responseCode == BillingClient.BillingResponse.OK) {
            for (Purchase purchase : purchases) {
                Toast.makeText(ArticleDetailActivity.this, "Product purchased successfully.", Toast.LENGTH_SHORT).show();
                receiptData = purchase.getPurchaseToken();
                Payment_Successfull();
            }
        } else if (responseCode == BillingClient.BillingResponse.USER_CANCELED) {
            Toast.makeText(ArticleDetailActivity.this, R.string.cancel_product, Toast.LENGTH_SHORT).show();
        } else if (responseCode == BillingClient.BillingResponse.ITEM_ALREADY_OWNED) {
            // Already owned: no message is shown
        } else {
            if (responseCode == BillingClient.BillingResponse.ITEM_NOT_OWNED) {
                Toast.makeText(ArticleDetailActivity.this, "Failure to consume since item is not owned.", Toast.LENGTH_SHORT).show();
            } else {
                if (responseCode == BillingClient.BillingResponse.SERVICE_UNAVAILABLE) {
                    Toast.makeText(ArticleDetailActivity.this, "Network connection is down.", Toast.LENGTH_SHORT).show();
                } else if (responseCode == BillingClient.BillingResponse.BILLING_UNAVAILABLE) {
                    Toast.makeText(ArticleDetailActivity.this, "Billing API version is not supported for the type requested .", Toast.LENGTH_SHORT).show();
                } else if (responseCode == BillingClient.BillingResponse.ITEM_UNAVAILABLE) {
                    Toast.makeText(ArticleDetailActivity.this, "Requested product is not available for purchase.", Toast.LENGTH_SHORT).show();
                } else {
                    Toast.makeText(ArticleDetailActivity.this, "Something went wrong, Please try again!", Toast.LENGTH_SHORT).show();
                }
            }
        }
    }

    /**
     * Shown when a bought item has no after-purchase page. Refresh posts a sticky refresh_data
     * event, which EventBus keeps for subscribers that register later, then closes this screen.
     * The dialog has no other way out.
     */
    public void showAlert() {
        final AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setIcon(R.mipmap.ic_launcher);
        builder.setTitle("Already Purchased");
        builder.setMessage("Try refreshing again on the homepage");
        builder.setCancelable(false);
        builder.setPositiveButton("Refresh",
                new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        EventBus.getDefault().postSticky(new MessageEvent("refresh_data"));
                        dialog.dismiss();
                        finish();
                    }
                });
        builder.show();
    }

    /**
     * Looks up productId among the saved SKU list, as SUBS or INAPP according to isSubscription,
     * and launches the billing flow for the match. Only SKUs in that list are queried, so the
     * product must be listed. No match shows a toast, and a failed query does nothing.
     */
    private void getProductDetails(final String productId) {
        String skuList = Prefs.getString(Constant.getInstance().GOOGLE_IAP_LIST, "");
        List<String> skuListModal = new Gson()
                .fromJson(skuList, new TypeToken<ArrayList<String>>() {
                }.getType());
        SkuDetailsParams.Builder params = SkuDetailsParams.newBuilder();
        if (isSubscription) {
            params.setSkusList(skuListModal).setType(BillingClient.SkuType.SUBS);
        } else {
            params.setSkusList(skuListModal).setType(BillingClient.SkuType.INAPP);
        }
        billingClient.querySkuDetailsAsync(params.build(),
                new SkuDetailsResponseListener() {
                    @Override
                    public void onSkuDetailsResponse(int responseCode, List<SkuDetails> skuDetailsList) {
                        if (responseCode == BillingClient.BillingResponse.OK && skuDetailsList != null) {
                            boolean isProductFound = false;
                            SkuDetails skuDetai = null;
                            // Stops at the first SKU equal to productId.
                            for (SkuDetails skuDetails : skuDetailsList) {
                                String description = skuDetails.getSku();
                                String price = skuDetails.getPrice();
                                if (description.equals(productId)) {
                                    googleProductId = productId;
                                    isProductFound = true;
                                    skuDetai = skuDetails;
                                    break;
                                }
                            }
                            if (isProductFound == true) {
                                BillingFlowParams flowParams = BillingFlowParams
                                        .newBuilder()
                                        .setSkuDetails(skuDetai)
                                        .build();
                                billingClient.launchBillingFlow(ArticleDetailActivity.this, flowParams);
                            } else {
                                Toast.makeText(ArticleDetailActivity.this, "Product Not available for purchase!", Toast.LENGTH_SHORT).show();
                            }
                        }
                    }
                });
    }


    /**
     * First of two server steps after a purchase. It posts the tag id from the clicked panel's IAP
     * data, and on status "1" runs Payment_Successfull2. Any other status shows the server
     * message, and failures only close the dialog.
     */
    private void Payment_Successfull() {
        // isBottomClick, set by the button that started the purchase, picks the bottom or top IAP
        // data; the chosen data must be non-null. The + "" concatenation turns both ids into
        // strings.
        tagId = isBottomClick ? homeList.getBottomIapData().getTagId() + "" : homeList.getTopIapData().getTagId() + "";
        cancelTagId = isBottomClick ? homeList.getBottomIapData().getCancel_tag_id() + "" : homeList.getTopIapData().getCancel_tag_id() + "";

        if (Utility.getInstance().isNetworkAvailable(ArticleDetailActivity.this)) {
            ProgressDialog.showDialog(this);
            Map<String, String> map = new HashMap<>();
            // appId here comes from the APP_ID pref, while setTag and Payment_Successfull2 use
            // Constant's app id.
            map.put("appId", Prefs.getString("APP_ID", ""));
            map.put("email", Prefs.getString("PREF_EMAIL", ""));
            map.put("tagId", tagId);
            RestClient.getInstance().getBaseUrl().in_app_payment((HashMap) map).enqueue(new APICallBack<PaymentSuccess>() {
                @Override
                protected void success(PaymentSuccess paymentSuccess) {
                    ProgressDialog.dismissDialog(ArticleDetailActivity.this);
                    if (paymentSuccess != null) {
                        if (paymentSuccess.getStatus().equalsIgnoreCase("1")) {
                            Payment_Successfull2();

                        } else {
                            Toast.makeText(ArticleDetailActivity.this, paymentSuccess.getMessage(), Toast.LENGTH_LONG).show();
                        }
                    }
                }

                @Override
                protected void failure(String errorMsg) {
                    ProgressDialog.dismissDialog(ArticleDetailActivity.this);
                }

                @Override
                protected void onFailure(String errorMessage) {
                    ProgressDialog.dismissDialog(ArticleDetailActivity.this);
                }
            });
        } else {
            showErrMsg(Utility.getInstance().getSystemLabel(getString(R.string.internet_error_msg)));
        }
    }

    /**
     * Second step: sends the receipt, tag ids, subscription flag and product id for this article.
     * On status "1" it marks the item bought, reruns setUI and posts a sticky refresh_data event.
     * It then opens the clicked panel's after-purchase page, or ActivityPaymentSuccess when there
     * is none or it matches no screen, and finishes.
     */
    private void Payment_Successfull2() {
        if (Utility.getInstance().isNetworkAvailable(ArticleDetailActivity.this)) {
            ProgressDialog.showDialog(this);
            Map<String, String> map = new HashMap<>();
            map.put("appId", Constant.getInstance().getAppID());
            map.put("userPrivateKey", Constant.getInstance().getPrivateKey());
            map.put("userId", Constant.getInstance().getUserID());
            map.put("article_templates_id", articleID);
            map.put("appclientsId", Constant.getInstance().getAppClientsId());
            map.put("receipt_data", receiptData);
            map.put("tag_id", tagId);
            // osType and google_appid are fixed values sent in every request.
            map.put("osType", "1");
            map.put("cancel_tag_id", cancelTagId);
            map.put("subscription", isSubscription ? "1" : "0");
            map.put("google_appid", "com.example.sampleapp");
            map.put("google_productID", googleProductId);
            RestClient.getInstance().getBaseUrl().in_app_payment2((HashMap) map).enqueue(new APICallBack<PaymentSuccess>() {
                @Override
                protected void success(PaymentSuccess paymentSuccess) {
                    ProgressDialog.dismissDialog(ArticleDetailActivity.this);
                    if (paymentSuccess != null && paymentSuccess.getStatus() != null) {
                        if (paymentSuccess.getStatus().equalsIgnoreCase("1")) {
                            // setUI runs before leaving, so the buttons switch to their bought
                            // state, and the sticky event reaches subscribers that register later.
                            homeList.setAlreadyPurchase(1);
                            setUI();
                            EventBus.getDefault().postSticky(new MessageEvent("refresh_data"));
                            if (isBottomClick) {
                                if (homeList.getBottomIap() != null) {
                                    if (homeList.getBottomIap().getAfterIapPage() != null) {
                                        Intent intent = null;
                                        if (homeList.getBottomIap().getAfterIapPage().getType().equalsIgnoreCase("course")) {
                                            if (homeList.getTemplate_type().equalsIgnoreCase("D")) {
                                                intent = new Intent(ArticleDetailActivity.this, CourseTopicActivity.class);
                                            } else if (homeList.getTemplate_type().equalsIgnoreCase("F")) {
                                                intent = new Intent(ArticleDetailActivity.this, CourseLessonActivity.class);
                                            }
                                        } else if (homeList.getBottomIap().getAfterIapPage().getType().equalsIgnoreCase("article")) {
                                            intent = new Intent(ArticleDetailActivity.this, ArticleDetailActivity.class);
                                            intent.putExtra("from", "deepLink");
                                            intent.putExtra("completedTag", homeList.getCompleteTag());

                                        } else if (homeList.getBottomIap().getAfterIapPage().getType().equalsIgnoreCase("menu")) {
                                            intent = new Intent(ArticleDetailActivity.this, MenuManagerActivity.class);
                                            intent.putExtra("completedTag", homeList.getCompleteTag());

                                        }

                                        if (intent != null) {
                                            Constant.getInstance().setDataModal(homeList.getBottomIap().getAfterIapPage().getTitle(), homeList.getBottomIap().getAfterIapPage().getId() + "", null);
                                            intent.putExtra(getString(R.string.menuid), homeList.getBottomIap().getAfterIapPage().getId() + "");
                                            intent.putExtra(getString(R.string.data), Constant.getInstance().getDataModel());
                                            startActivity(intent);
                                        } else {
                                            startActivity(new Intent(ArticleDetailActivity.this, ActivityPaymentSuccess.class));
                                        }
                                    } else {
                                        startActivity(new Intent(ArticleDetailActivity.this, ActivityPaymentSuccess.class));

                                    }
                                } else {
                                    startActivity(new Intent(ArticleDetailActivity.this, ActivityPaymentSuccess.class));

                                }
                            } else {
                                if (homeList.getTopIap() != null) {
                                    if (homeList.getTopIap().getAfterIapPage() != null) {
                                        Intent intent = null;
                                        if (homeList.getTopIap().getAfterIapPage().getType().equalsIgnoreCase("course")) {
                                            if (homeList.getTemplate_type().equalsIgnoreCase("D")) {
                                                intent = new Intent(ArticleDetailActivity.this, CourseTopicActivity.class);
                                            } else if (homeList.getTemplate_type().equalsIgnoreCase("F")) {
                                                intent = new Intent(ArticleDetailActivity.this, CourseLessonActivity.class);
                                            }
                                        } else if (homeList.getTopIap().getAfterIapPage().getType().equalsIgnoreCase("article")) {
                                            intent = new Intent(ArticleDetailActivity.this, ArticleDetailActivity.class);
                                            intent.putExtra("from", "deepLink");
                                            intent.putExtra("completedTag", homeList.getCompleteTag());

                                        } else if (homeList.getTopIap().getAfterIapPage().getType().equalsIgnoreCase("menu")) {
                                            intent = new Intent(ArticleDetailActivity.this, MenuManagerActivity.class);
                                            intent.putExtra("completedTag", homeList.getCompleteTag());

                                        }
                                        if (intent != null) {
                                            Constant.getInstance().setDataModal(homeList.getTopIap().getAfterIapPage().getTitle(), homeList.getTopIap().getAfterIapPage().getId() + "", null);
                                            intent.putExtra(getString(R.string.menuid), homeList.getTopIap().getAfterIapPage().getId() + "");
                                            intent.putExtra(getString(R.string.data), Constant.getInstance().getDataModel());
                                            startActivity(intent);
                                        } else {
                                            startActivity(new Intent(ArticleDetailActivity.this, ActivityPaymentSuccess.class));

                                        }
                                    } else {
                                        startActivity(new Intent(ArticleDetailActivity.this, ActivityPaymentSuccess.class));
                                    }

                                } else {
                                    startActivity(new Intent(ArticleDetailActivity.this, ActivityPaymentSuccess.class));
                                }
                            }
                            // Finishes after starting the next screen, so pressing back there does
                            // not return here.
                            finish();
                        }
                    }
                }

                @Override
                protected void failure(String errorMsg) {
                    ProgressDialog.dismissDialog(ArticleDetailActivity.this);
                }

                @Override
                protected void onFailure(String errorMessage) {
                    ProgressDialog.dismissDialog(ArticleDetailActivity.this);
                }
            });
        } else {
            showErrMsg(Utility.getInstance().getSystemLabel(getString(R.string.internet_error_msg)));
        }
    }




    /**
     * Used by the payment steps when offline. It closes the dialog and shows a snackbar on
     * rl_main, and unlike showErrorMsg it leaves the content visible.
     */
    public void showErrMsg(String msg) {
        ProgressDialog.dismissDialog(this);
        Utility.getInstance().showSnackBar(rl_main, msg);
    }

    /**
     * Empty because callers open and close the progress dialog directly.
     */
    @Override
    public void showProgress() {

    }

    @Override
    public void hideProgress() {

    }

    /**
     * Handles the custom play/pause, skip and remove actions and the system's becoming-noisy
     * broadcast. Remove pauses audio, stops the progress ticker, lowers the security flag and
     * takes down the notification without releasing the player. Becoming noisy pauses whichever
     * player is visible.
     */
    public class ArticleMediaSession extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            switch (action) {
                case "ACTION_PLAY_PAUSE":
                    playPauseAudio();
                    break;
                case "ACTION_SKIP_FORWARD":
                    // Skip 30 seconds ahead while playing
                    if (audioPlayer != null && audioPlayer.getPlayWhenReady()) {
                        audioPlayer.seekTo(audioPlayer.getCurrentPosition() + 30000L);
                    }
                    break;
                case "ACTION_SKIP_BACKWARD":
                    // Skip 30 seconds back while playing
                    if (audioPlayer != null && audioPlayer.getPlayWhenReady()) {
                        audioPlayer.seekTo(audioPlayer.getCurrentPosition() - 30000L);
                    }
                    break;
                case "ACTION_REMOVE":
                    audioPlayer.setPlayWhenReady(false);
                    iv_play_pause.setImageResource(R.drawable.play_button_white);
                    handler.removeCallbacks(run);
                    Constant.getInstance().DISABLE_SECURITY = false;
                    hideAudioPlayerNotification();
                    break;
                case "android.media.AUDIO_BECOMING_NOISY":
                    if (rl_video_player.getVisibility() == View.VISIBLE && exoPlayer != null) {
                        pausePlayer();
                    } else if (rl_audio_player.getVisibility() == View.VISIBLE && audioPlayer != null) {
                        pauseAudio();
                    }
                    break;
            }
        }
    }

    
    /**
     * Follows the sensor while the video area is visible, honouring the locks set by the
     * fullscreen button and the player switches. Only readings within 5 degrees of a right angle
     * act. A 90-degree reading requests reverse landscape and 270 requests landscape.
     */
    class PlayerOrientationListener extends OrientationEventListener {

        PlayerOrientationListener() {
            super(ArticleDetailActivity.this);
        }

        @Override
        public void onOrientationChanged(int orientation) {
            // Snap angles within 5 degrees of 0, 90, 180 or 270 to that angle
            if (Math.abs(orientation) < 5) {
                orientation = 0;
            } else if (Math.abs(orientation - 90) < 5) {
                orientation = 90;
            } else if (Math.abs(orientation - 180) < 5) {
                orientation = 180;
            } else if (Math.abs(orientation - 270) < 5) {
                orientation = 270;
            }
            // Readings that did not snap keep their raw value and match no case below; 45, for
            // example, does nothing.
            if (rl_video_player.getVisibility() == View.VISIBLE) {
                switch (orientation) {
                    case 0:            // 0 degree
                        // Portrait readings act only without a landscape lock, and they clear the
                        // portrait lock; landscape readings work the mirror way. After the
                        // fullscreen button picks landscape, a 0 reading is ignored until a 90 or
                        // 270 reading clears the landscape lock.
                        if (!orientationLandscapeLocked) {
                            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
                            isPortrait = true;
                            orientationPortraitLocked = false;
                        }
                        break;
                    case 90:            // 90 degree
                        if (!orientationPortraitLocked) {
                            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_REVERSE_LANDSCAPE);
                            isPortrait = false;
                            orientationLandscapeLocked = false;
                        }
                        break;
                    case 180:            // 180 degree
                        if (!orientationLandscapeLocked) {
                            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_REVERSE_PORTRAIT);
                            isPortrait = true;
                            orientationPortraitLocked = false;
                        }
                        break;
                    case 270:            // 270 degree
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
}
