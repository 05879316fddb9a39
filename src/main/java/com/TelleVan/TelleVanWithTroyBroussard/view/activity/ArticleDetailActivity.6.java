package com.TelleVan.TelleVanWithTroyBroussard.view.activity;
import android.annotation.TargetApi;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.net.Uri;
import android.os.Build;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.DecelerateInterpolator;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.widget.NestedScrollView;

import butterknife.BindView;

import com.TelleVan.TelleVanWithTroyBroussard.R;
import com.TelleVan.TelleVanWithTroyBroussard.customview.CustomTextView;
import com.TelleVan.TelleVanWithTroyBroussard.presenters.aboutus.AboutUsView;
import com.TelleVan.TelleVanWithTroyBroussard.presenters.legal.LegalView;
import com.TelleVan.TelleVanWithTroyBroussard.utils.Constant;
import com.TelleVan.TelleVanWithTroyBroussard.utils.CustomSpinner;
import com.TelleVan.TelleVanWithTroyBroussard.utils.Utility;
import com.android.billingclient.api.PurchasesUpdatedListener;
import com.google.android.exoplayer2.SimpleExoPlayer;
import com.google.android.exoplayer2.util.Util;
import com.pixplicity.easyprefs.library.Prefs;

public class ArticleDetailActivity extends AppCompatActivity implements PurchasesUpdatedListener, View.OnTouchListener, LegalView, AboutUsView {

    @BindView(R.id.toolbar)
    View toolbar;
    @BindView(R.id.webview)
    WebView webview;

    private SimpleExoPlayer audioPlayer;
    private SimpleExoPlayer exoPlayer;

    @BindView(R.id.img_music)
    ImageView img_music;
    @BindView(R.id.iv_play_pause)
    ImageView iv_play_pause;
    @BindView(R.id.lbl_video_loading)
    TextView lbl_video_loading;
    @BindView(R.id.rl_backward)
    ImageView rl_backward;
    @BindView(R.id.rl_bottom_bar)
    RelativeLayout rl_bottom_bar;
    @BindView(R.id.rl_dim_layout1)
    RelativeLayout rl_dim_layout1;
    @BindView(R.id.rl_dim_layout2)
    RelativeLayout rl_dim_layout2;
    @BindView(R.id.rl_forward)
    ImageView rl_forward;
    @BindView(R.id.rl_play_pause)
    RelativeLayout rl_play_pause;
    @BindView(R.id.rl_video_player)
    RelativeLayout rl_video_player;
    @BindView(R.id.size_slider)
    View size_slider;
    @BindView(R.id.spinner_audio)
    CustomSpinner spinner_audio;
    @BindView(R.id.spinner_video)
    CustomSpinner spinner_video;

    private Runnable run;

    private boolean errorFlag = false;

    String videoURL = "";
    String audioURL = "";
    String conditionID = "";

    @BindView(R.id.btn_bottom)
    CustomTextView btn_bottom;
    @BindView(R.id.btn_top)
    CustomTextView btn_top;

    @BindView(R.id.rl_audio_player)
    View rl_audio_player;

    private float currentPlaybackSpeed = 1.0F;

    private boolean setPlayWhenReady = true;

    private boolean isPortrait = true;
    private boolean calledHelpActivity = false;
    private boolean btn_bottom_visiblity = false;

    private NetworkChangeReceiver networkChangeReceiver = new NetworkChangeReceiver();

    @Override
    protected void onStop() {
        super.onStop();
        // This runs on every stop, so the receiver must be registered again before the next stop
        // or this call throws.
        unregisterReceiver(this.networkChangeReceiver);
        // On API 24 and up the video player is released on every stop. On older versions it lives
        // until callOnDestroy.
        if (Util.SDK_INT > 23) {
            releaseVideoPlayer();
        }
        // Audio is paused only when the help screen was opened from here. Its media-session
        // receiver is removed along with the notification.
        if (calledHelpActivity) {
            if (audioPlayer != null && audioPlayer.getPlayWhenReady()) {
                audioPlayer.setPlayWhenReady(false);
                iv_play_pause.setImageResource(R.drawable.play_button_white);
                hideAudioPlayerNotification();
                unregisterReceiver(articleMediaSession);
            }
        }
    }

    @Override
    protected void onDestroy() {
        callOnDestroy();
        super.onDestroy();
    }


    private void callOnDestroy() {
        releaseVideoPlayer();
        releaseAudioPlayer();
        // Reset on teardown so the flag does not outlive this screen.
        Constant.getInstance().DISABLE_SECURITY = false;
        // unregisterReceiver throws if the receiver is not registered, for example after onStop
        // removed it. The catch lets teardown finish.
        try {
            unregisterReceiver(articleMediaSession);
        } catch (Exception e) {
            Log.e("tag", e.getMessage());
        }
    }

    @Override
    public void onBackPressed() {
        // In landscape, back returns to portrait instead of leaving the screen.
        if (!isPortrait) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
            isPortrait = true;
            orientationPortraitLocked = true;
            orientationLandscapeLocked = false;
        } else {
            // Back navigation is blocked while a payment failure is pending
            if (!Prefs.getString("PaymentFailure", "").equalsIgnoreCase(Constant.FLAG_TRUE)) {
                // Players are released after the activity starts finishing. The transition
                // override must follow the finish to take effect.
                super.onBackPressed();
                this.releaseVideoPlayer();
                this.releaseAudioPlayer();
                overridePendingTransition(R.anim.animation_stable, R.anim.animation_slide_center_right);
            }
        }
    }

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
            btn_top.setVisibility(View.GONE);
            btn_bottom.setVisibility(View.GONE);


            // Saves the portrait layout params before they are replaced, so the portrait branch
            // can restore them.
            paramsNotFullscreen = rl_video_player.getLayoutParams();
            paramsNotFullScreenL1_header = ll_header.getLayoutParams();


            RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(ll_header.getWidth(), ll_header.getHeight());
            params.width = ViewGroup.LayoutParams.MATCH_PARENT;
            // The header height is taken from rl_main's current width.
            params.height = rl_main.getWidth();
            ll_header.setLayoutParams(params);


            LinearLayout.LayoutParams params1 = new LinearLayout.LayoutParams(rl_video_player.getWidth(), rl_video_player.getHeight());
            params1.setMargins(0, 0, 0, 0);
            params1.width = ViewGroup.LayoutParams.MATCH_PARENT;
            params1.height = ViewGroup.LayoutParams.MATCH_PARENT;
            rl_video_player.setLayoutParams(params1);

            updateFullScreenButton();

        } else if (newConfig.orientation == Configuration.ORIENTATION_PORTRAIT) {

            // Only bits in the mask change, so this clears FLAG_FULLSCREEN.
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_FORCE_NOT_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
            toolbar.setVisibility(View.VISIBLE);
            webview.setVisibility(View.VISIBLE);
            rl_bottom_bar.setVisibility(View.VISIBLE);
            size_slider.setVisibility(View.GONE);

            // Assumes the "from" extra is always present. The help bubble stays hidden when the
            // screen was opened from help or login.
            if (!getIntent().getStringExtra("from").equalsIgnoreCase(getString(R.string.help)) && !getIntent().getStringExtra("from").equalsIgnoreCase(getString(R.string.login))) {
                help_bubble.setVisibility(View.VISIBLE);
            } else {
                help_bubble.setVisibility(View.GONE);
            }

            // Landscape hides btn_bottom unconditionally, so its portrait visibility comes from
            // the remembered flag.
            if (btn_bottom_visiblity) {
                btn_bottom.setVisibility(View.VISIBLE);
            } else {
                btn_bottom.setVisibility(View.GONE);
            }

            // Both params are null until the first landscape switch, and then the current layout
            // is kept.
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
            // Returning true stops the headset key from reaching other handlers.
            return true;
        } else {
            return super.onKeyDown(keyCode, keyEvent);
        }
    }

    @BindView(R.id.rl_main)
    RelativeLayout rl_main;

    private ArticleMediaSession articleMediaSession;


    @BindView(R.id.ll_header)
    LinearLayout ll_header;
    private ViewGroup.LayoutParams paramsNotFullscreen, paramsNotFullScreenL1_header;

    @BindView(R.id.ll_audio)
    LinearLayout ll_audio;

    @BindView(R.id.iv_video)
    ImageView iv_video;
    @BindView(R.id.rl_video)
    LinearLayout rl_video;
    @BindView(R.id.app_video_fullscreen)
    ImageView app_video_fullscreen;
    @BindView(R.id.scrollView)
    NestedScrollView scrollView;
    @BindView(R.id.help_bubble)
    View help_bubble;
    @BindView(R.id.img_question_bg)
    ImageView img_question_bg;

    private boolean muteFlag = false;

    private void setClickListener() {

        // Tapping an overlay dismisses it.
        rl_dim_layout1.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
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
                // Opens help only when help data exists. Otherwise a toast is shown.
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
            // The bubble reacts to scrolling only in portrait, and never when opened from help or
            // login.
            if (isPortrait && !getIntent().getStringExtra("from").equalsIgnoreCase(getString(R.string.help)) && !getIntent().getStringExtra("from").equalsIgnoreCase(getString(R.string.login))) {
                // Scrolling down fades the bubble out over 250 ms. Scrolling up fades it back in,
                // and visibility is set once the fade ends.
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

        webview.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                // errorFlag is set by the error callbacks below and read only when a page
                // finishes.
                if (errorFlag) {
                    webview.setVisibility(View.GONE);
                } else {
                    webview.setVisibility(View.VISIBLE);
                }
            }

            // Every link leaves the WebView for an outside app. Returning true stops the WebView
            // from loading it itself.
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

            // API 24 and up calls this overload. Older versions use the String overload above, and
            // both apply the same rules.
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

            // API 23 and up report load errors here. The deprecated overload below covers older
            // versions.
            @TargetApi(23)
            @Override
            public void onReceivedError(WebView v, WebResourceRequest request, WebResourceError error) {
                super.onReceivedError(v, request, error);
                errorFlag = true;
            }

            @SuppressWarnings("deprecation")
            @Override
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                super.onReceivedError(view, errorCode, description, failingUrl);
                errorFlag = true;
            }

            @TargetApi(Build.VERSION_CODES.LOLLIPOP)
            @Override
            public void onReceivedHttpError(WebView view, WebResourceRequest request, WebResourceResponse errorResponse) {
                super.onReceivedHttpError(view, request, errorResponse);
                // Only HTTP 500 hides the page. Other error statuses still show it.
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
                    // Jumps back 30000 ms (30 s), only while audio is set to play.
                    audioPlayer.seekTo(audioPlayer.getCurrentPosition() - 30000);
                }
            }
        });
        rl_forward.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (audioPlayer != null && audioPlayer.getPlayWhenReady()) {
                    // Jumps ahead 30000 ms (30 s), only while audio is set to play.
                    audioPlayer.seekTo(audioPlayer.getCurrentPosition() + 30000);
                }
            }
        });
        // The dim overlay is shown while the dropdown is open and removed when it closes.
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
                Prefs.putString(Constant.getInstance().PREF_DEFAULT_PLAYBACK_SPEED, String.valueOf(position));
                // Turns a label such as "1.25x" into "1.25f", which Float.parseFloat accepts,
                // giving 1.25. The preference stores the spinner index, not the speed value.
                currentPlaybackSpeed = Float.parseFloat(parent.getItemAtPosition(position).toString().replace("x", "f"));
                setAudioPlaybackSpeed(currentPlaybackSpeed);
                // Keeps the video spinner on the same index, so audio and video always share one
                // playback speed.
                spinner_video.setSelection(position);
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

        rl_video.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only conditions "5" and "6" switch to video here. Any other condition makes this
                // button mute or unmute the audio, so audioPlayer must exist.
                if (conditionID.equalsIgnoreCase("5") || conditionID.equalsIgnoreCase("6")) {
                    releaseVideoPlayer();
                    setPlayWhenReady = true;
                    // Condition "5" starts the video from the beginning. Condition "6" resumes it
                    // at the audio player's position, so audioPlayer must exist in that case.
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
                currentPlaybackSpeed = Float.parseFloat(parent.getItemAtPosition(position).toString().replace("x", "f"));
                setVideoPlaybackSpeed(currentPlaybackSpeed);
                // Mirrors the audio spinner's handler, so picking a speed in either spinner
                // updates both.
                spinner_audio.setSelection(position);
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

        // Hides the music icon when there is no audio URL, whether null or empty.
        if (audioURL == null || audioURL.length() == 0) {
            img_music.setVisibility(View.GONE);
        }

        ll_audio.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Audio is shown only in portrait, so the lock switches back first.
                if (!isPortrait) {
                    setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
                    isPortrait = true;
                    orientationPortraitLocked = true;
                    orientationLandscapeLocked = false;
                }
                // Condition "5" plays the separate audio URL from the start. Any other condition
                // plays the video URL as audio from the video's current position, so exoPlayer
                // must exist then.
                playAudio(conditionID.equalsIgnoreCase("5") ? audioURL : videoURL, conditionID.equalsIgnoreCase("5") ? 0L : exoPlayer.getCurrentPosition());
                hideVideoPlayer();
            }
        });

    }

    /**
     * Labels come from Utility's custom label lookup, keyed by the string resource.
     */
    private void setLabels() {
        lbl_video_loading.setText(Utility.getInstance().getCustomLabel(getString(R.string.video_buffering)));
    }


    private boolean orientationLandscapeLocked;
    private boolean orientationPortraitLocked;

}
