package com.TelleVan.TelleVanWithTroyBroussard.view.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.media.session.MediaSessionCompat;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.widget.NestedScrollView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.TelleVan.TelleVanWithTroyBroussard.R;
import com.TelleVan.TelleVanWithTroyBroussard.customview.CustomTextView;
import com.TelleVan.TelleVanWithTroyBroussard.helper.PaymentSuccess;
import com.TelleVan.TelleVanWithTroyBroussard.presenters.aboutus.AboutUsPresenter;
import com.TelleVan.TelleVanWithTroyBroussard.presenters.aboutus.AboutUsView;
import com.TelleVan.TelleVanWithTroyBroussard.presenters.legal.LegalPresenter;
import com.TelleVan.TelleVanWithTroyBroussard.presenters.legal.LegalView;
import com.TelleVan.TelleVanWithTroyBroussard.response.logindata.HomeListBean;
import com.TelleVan.TelleVanWithTroyBroussard.utils.Constant;
import com.TelleVan.TelleVanWithTroyBroussard.utils.CustomSpinner;
import com.TelleVan.TelleVanWithTroyBroussard.utils.Utility;
import com.TelleVan.TelleVanWithTroyBroussard.webapi.APICallBack;
import com.TelleVan.TelleVanWithTroyBroussard.webapi.RestClient;
import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.PurchasesUpdatedListener;
import com.google.android.exoplayer2.SimpleExoPlayer;
import com.google.android.exoplayer2.ui.PlayerView;
import com.pixplicity.easyprefs.library.Prefs;
import java.util.HashMap;
import java.util.concurrent.TimeUnit;

/**
 * Article detail screen: shows a HomeList item as web content with audio and video players,
 * media-button control and subscription buttons.
 */
public class ArticleDetailActivity extends AppCompatActivity implements PurchasesUpdatedListener, View.OnTouchListener, LegalView, AboutUsView {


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

    @BindView(R.id.spinner_audio)
    CustomSpinner spinner_audio;

    @BindView(R.id.spinner_video)
    CustomSpinner spinner_video;

    @BindView(R.id.ll_audio)
    LinearLayout ll_audio;

    @BindView(R.id.rl_video)
    LinearLayout rl_video;

    @BindView(R.id.rl_video_player)
    RelativeLayout rl_video_player;

    @BindView(R.id.ll_audio_action)
    LinearLayout ll_audio_action;

    @BindView(R.id.ll_video_action)
    LinearLayout ll_video_action;

    @BindView(R.id.ll_size_dialog)
    LinearLayout ll_size_dialog;

    @BindView(R.id.help_bubble)
    View help_bubble;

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

    @BindView(R.id.size_slider)
    View size_slider;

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

    @BindView(R.id.rl_dim_layout1)
    RelativeLayout rl_dim_layout1;

    @BindView(R.id.rl_dim_layout2)
    RelativeLayout rl_dim_layout2;

    @BindView(R.id.toolbar)
    View toolbar;

    @BindView(R.id.rl_bottom_bar)
    RelativeLayout rl_bottom_bar;



    private BillingClient billingClient;
    private String receiptData = "";
    private String tagId = "";
    private String cancelTagId = "";
    String googleProductId = "";
    boolean isSubscription;
    boolean isBottomClick;
    String completedTag;

    AboutUsPresenter aboutUsPresenter;
    LegalPresenter legalPresenter;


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
    HomeListBean.HomeList homeList;
    String defaultSize = "";


    private float currentPlaybackSpeed = 1f;
    private SimpleExoPlayer exoPlayer, audioPlayer;
    private boolean setPlayWhenReady = true;
    private int currentWindow = 0;
    private static int mediaFileLengthInMilliseconds;

    private boolean isPortrait = true;
    private long playbackPosition = 0;
    private boolean orientationLandscapeLocked;
    private boolean orientationPortraitLocked;
    private ViewGroup.LayoutParams paramsNotFullScreenL1_header;
    private ViewGroup.LayoutParams paramsNotFullscreen;

    private String oldVideoURL = "";
    private boolean calledHelpActivity = false;
    private boolean btn_top_visiblity = false;
    private boolean btn_bottom_visiblity = false;

    private NetworkChangeReceiver networkChangeReceiver = new NetworkChangeReceiver();
    private MediaSessionCompat mediaSessionCompat;
    private ArticleMediaSession articleMediaSession;

    Handler handler;
    private Runnable run;
    private boolean muteFlag = false;
    private double finalTime = 0.0;
    private double startTime = 0.0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_article_detail);
        // Binding must follow setContentView and come before any step below that touches a bound
        // view.
        ButterKnife.bind(this);

        // Keeps the display awake while this screen is in front, so playback and reading are not
        // cut off by the screen timeout.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

        // The item comes in as a Serializable extra under "home_obj"; it is null if the starting
        // Intent left it out.
        homeList = (HomeListBean.HomeList) getIntent().getSerializableExtra("home_obj");

        registerBroadcastReceiver();

        initGooglePay();
        setInitialUi();
        setUISetting();
        setClickListener();
        setLabels();

    }

    /**
     * Registers articleMediaSession for the notification actions and the noisy-audio broadcast,
     * and starts an active media session. The receiver must be unregistered before the activity is
     * gone, or the platform reports it as leaked.
     */
    private void registerBroadcastReceiver() {
        articleMediaSession = new ArticleMediaSession();
        IntentFilter filter = new IntentFilter();
        filter.addAction("ACTION_PLAY_PAUSE");
        filter.addAction("ACTION_SKIP_FORWARD");
        filter.addAction("ACTION_SKIP_BACKWARD");
        filter.addAction("ACTION_REMOVE");
        // The system sends this when audio output is about to switch to the loudspeaker, for
        // example when headphones are unplugged.
        filter.addAction("android.media.AUDIO_BECOMING_NOISY");
        registerReceiver(articleMediaSession, filter);

        mediaSessionCompat = new MediaSessionCompat(this, "mediaSession");
        mediaSessionCompat.setCallback(new MediaSessionCompat.Callback() {

            @Override
            public boolean onMediaButtonEvent(Intent mediaButtonEvent) {
                String check = mediaButtonEvent.getAction();
                switch (check) {
                    case Intent.ACTION_MEDIA_BUTTON:
                        KeyEvent keyEvent = (KeyEvent) mediaButtonEvent.getParcelableExtra(Intent.EXTRA_KEY_EVENT);
                        // Only the key-down half of a press toggles. Otherwise the matching key-up
                        // would toggle straight back. Any key code toggles, not just play/pause.
                        if (keyEvent != null && keyEvent.getAction() == KeyEvent.ACTION_DOWN) {

                            playPauseAudio();

                        }
                        break;
                }
                // The event is still passed to the default handling after the toggle.
                return super.onMediaButtonEvent(mediaButtonEvent);
            }
        });

        // Without these flags the session would not receive media-button and transport-control
        // events.
        mediaSessionCompat.setFlags(MediaSessionCompat.FLAG_HANDLES_TRANSPORT_CONTROLS | MediaSessionCompat.FLAG_HANDLES_MEDIA_BUTTONS);
        mediaSessionCompat.setActive(true);
    }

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

        // Seek range is 0..99. Touches on the bar go to this activity's onTouch instead of the
        // default drag handling.
        progressBar.setMax(99);
        progressBar.setOnTouchListener(this);
        handler = new Handler();

        ArrayAdapter<CharSequence> adapter_audio = ArrayAdapter.createFromResource(ArticleDetailActivity.this, R.array.playback_audio_speed, R.layout.layout_audio_spinner_item);
        adapter_audio.setDropDownViewResource(R.layout.layout_spinner_dropdown_item);
        spinner_audio.setAdapter(adapter_audio);

        ArrayAdapter<CharSequence> adapter_video = ArrayAdapter.createFromResource(ArticleDetailActivity.this, R.array.playback_video_speed, R.layout.layout_video_spinner_item);
        adapter_video.setDropDownViewResource(R.layout.layout_spinner_dropdown_item);
        spinner_video.setAdapter(adapter_video);
        btn_top.setVisibility(View.GONE);
        btn_bottom.setVisibility(View.GONE);

        webview.getSettings().setJavaScriptEnabled(true);
        // Uses a cached copy even if stale, and goes to the network only when nothing is cached.
        webview.getSettings().setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK);
        webview.getSettings().setAppCacheEnabled(true);
        webview.getSettings().setDomStorageEnabled(true);
        webview.getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NARROW_COLUMNS);
        webview.getSettings().setUseWideViewPort(true);
        webview.getSettings().setSaveFormData(true);
        webview.getSettings().setLoadWithOverviewMode(true);
        // With overview mode, a scale of 1 starts the page fully zoomed out so it fits the view
        // width.
        webview.setInitialScale(1);
        webview.setVisibility(View.GONE);
        // Fully transparent ARGB, so the layout behind the web view shows through.
        webview.setBackgroundColor(Color.parseColor("#00000000"));

    }



    /**
     * Reports a tag for the signed-in email. Nothing is sent when offline, and the reply is
     * ignored either way. The email is empty if PREF_EMAIL was never stored.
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
     * Any real connectivity change leaves this screen. A known user ID goes back to HomeActivity.
     * A blank one clears the stored "DataModal" and "LOGIN" values and goes to LoginActivity.
     */
    public class NetworkChangeReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(final Context context, final Intent intent) {
            //to prevent from notifying the receivers when they're newly registered.
            if (!isInitialStickyBroadcast()) {
                // Runs the teardown before navigating, so playback is stopped before the next
                // screen starts.
                callOnDestroy();
                if (!Utility.getInstance().isBlankString(Constant.getInstance().getUserID())) {
                    Intent mainIntent = new Intent(context, HomeActivity.class);
                    mainIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    // NEW_TASK is required because the receiver's context need not be an Activity.
                    // CLEAR_TOP drops the screens stacked above an existing instance of the
                    // target.
                    mainIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    context.startActivity(mainIntent);
                } else {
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
     * The Handler binds to the Looper of the thread that builds the activity, so the posted
     * runnable runs on the UI thread and may update views.
     */
    private Handler myHandler = new Handler();

    // Refreshes the elapsed audio time label every 100 ms.
    private Runnable UpdateSongTime = new Runnable() {
        @Override
        public void run() {
            try {
                startTime = audioPlayer.getCurrentPosition();
                // The format is chosen by total length (finalTime), not by the current position,
                // so one track keeps one format throughout. For finalTime 3,725,000 ms (1 h 2 min
                // 5 s), position 65,000 ms shows "00:01:05". On a shorter track it shows "01:05".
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
                // Reposts itself every 100 ms. An exception skips this line, so the refresh loop
                // stops until it is posted again.
                myHandler.postDelayed(this, 100);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    };

    int days = 0;

}
