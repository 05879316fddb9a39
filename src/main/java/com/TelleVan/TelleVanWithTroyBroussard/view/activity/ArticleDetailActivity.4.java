package com.TelleVan.TelleVanWithTroyBroussard.view.activity;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.Handler;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AnimationUtils;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import butterknife.BindView;
import butterknife.OnClick;
import com.TelleVan.TelleVanWithTroyBroussard.R;
import com.TelleVan.TelleVanWithTroyBroussard.presenters.aboutus.AboutUsView;
import com.TelleVan.TelleVanWithTroyBroussard.presenters.legal.LegalView;
import com.TelleVan.TelleVanWithTroyBroussard.utils.Constant;
import com.TelleVan.TelleVanWithTroyBroussard.utils.ProgressDialog;
import com.TelleVan.TelleVanWithTroyBroussard.utils.Utility;
import com.android.billingclient.api.PurchasesUpdatedListener;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.google.android.exoplayer2.DefaultLoadControl;
import com.google.android.exoplayer2.DefaultRenderersFactory;
import com.google.android.exoplayer2.ExoPlaybackException;
import com.google.android.exoplayer2.ExoPlayerFactory;
import com.google.android.exoplayer2.PlaybackParameters;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.SimpleExoPlayer;
import com.google.android.exoplayer2.Timeline;
import com.google.android.exoplayer2.source.MediaSource;
import com.google.android.exoplayer2.source.TrackGroupArray;
import com.google.android.exoplayer2.trackselection.DefaultTrackSelector;
import com.google.android.exoplayer2.trackselection.TrackSelectionArray;
import com.pixplicity.easyprefs.library.Prefs;

/**
 * Article screen with a header chosen by setHeaderUI (none, banner image, audio player, or video)
 * above web content whose text size is picked from a five-step menu and saved in Prefs.
 */
public class ArticleDetailActivity extends AppCompatActivity implements PurchasesUpdatedListener, View.OnTouchListener, LegalView, AboutUsView {

    @BindView(R.id.rl_play_pause)
    RelativeLayout rl_play_pause;
    @BindView(R.id.seek_progress)
    SeekBar progressBar;
    @BindView(R.id.iv_play_pause)
    ImageView iv_play_pause;
    @BindView(R.id.audio_time_remaining)
    TextView audio_time_remaining;
    @BindView(R.id.audio_buffer)
    ProgressBar audio_buffer;
    @BindView(R.id.size_slider)
    View size_slider;
    @BindView(R.id.rl_audio_player)
    View rl_audio_player;
    @BindView(R.id.iv_banner_image)
    ImageView iv_banner_image;
    @BindView(R.id.iv_video)
    ImageView iv_video;
    @BindView(R.id.tv_video)
    TextView tv_video;
    @BindView(R.id.ll_size_dialog)
    LinearLayout ll_size_dialog;
    @BindView(R.id.webview)
    WebView webview;
    @BindView(R.id.error_view)
    LinearLayout error_view;
    @BindView(R.id.ll_audio)
    LinearLayout ll_audio;
    @BindView(R.id.rl_main_content)
    RelativeLayout rl_main_content;
    @BindView(R.id.rl_video_player)
    RelativeLayout rl_video_player;

    /**
     * These start empty, and setHeaderUI and the size menu use whatever they hold when called, so
     * they must be filled first.
     */
    String contentURL = "", imageURL = "", videoURL = "", audioURL = "";
    /**
     * Holds the size index as text, "0" to "4". It is kept in step with PREF_DEFAULT_WEB_VIEW_SIZE
     * by every size handler.
     */
    String defaultSize = "";

    Handler handler;
    private Runnable run;
    private SimpleExoPlayer audioPlayer;
    /**
     * Carried over to each new audio player by playAudio.
     */
    private float currentPlaybackSpeed = 1.0f;
    private boolean setPlayWhenReady = true;

    private void setHeaderUI(String header_tag) {
        // Tags "1" to "6" select the header layout. Any other tag leaves every header view as it
        // was, and a null tag throws.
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
                        // Returning false leaves failure handling to Glide; the banner stays
                        // visible at its current size.
                        return false;
                    }

                    @Override
                    public boolean onResourceReady(Bitmap resource, Object model, Target<Bitmap> target, DataSource dataSource, boolean isFirstResource) {
                        DisplayMetrics metrics = new DisplayMetrics();
                        getWindowManager().getDefaultDisplay().getMetrics(metrics);
                        int width = metrics.widthPixels;
                        ViewGroup.LayoutParams params = iv_banner_image.getLayoutParams();
                        // Scales the banner to the full screen width while keeping the bitmap's
                        // aspect ratio, using integer division. For example, a 1080 px wide screen
                        // and an 800x400 bitmap give a height of 1080 * 400 / 800 = 540.
                        params.height = width * resource.getHeight() / resource.getWidth();
                        params.width = ViewGroup.LayoutParams.MATCH_PARENT;
                        iv_banner_image.setLayoutParams(params);
                        // Returning false lets Glide still put the bitmap into iv_banner_image
                        // after the size change.
                        return false;
                    }
                }).into(iv_banner_image);


                rl_audio_player.setVisibility(View.GONE);
                rl_video_player.setVisibility(View.GONE);
                break;
            case "3":
                iv_video.setImageResource(R.drawable.ic_audio_volume);
                tv_video.setText(Utility.getInstance().getSystemLabel(getString(R.string.volume)));
                rl_audio_player.setVisibility(View.VISIBLE);
                // Audio always starts from position 0 when the header is built.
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
                // releaseVideoPlayer runs before playVideo on every pass through this case.
                releaseVideoPlayer();
                playVideo(videoURL, 0);
                rl_audio_player.setVisibility(View.GONE);
                iv_banner_image.setVisibility(View.GONE);
                new PlayerOrientationListener().enable();
                break;
            case "6":
                rl_video_player.setVisibility(View.VISIBLE);
                // INVISIBLE, not GONE, so ll_audio keeps its space in the layout. This is the only
                // difference between tags "5" and "6".
                ll_audio.setVisibility(View.INVISIBLE);
                releaseVideoPlayer();
                playVideo(videoURL, 0);
                rl_audio_player.setVisibility(View.GONE);
                iv_banner_image.setVisibility(View.GONE);
                new PlayerOrientationListener().enable();
                break;
        }

    }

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
        // Also dismisses the progress dialog, so content shown after an error is not covered by a
        // spinner.
        error_view.setVisibility(View.GONE);
        ProgressDialog.dismissDialog(ArticleDetailActivity.this);
        rl_main_content.setVisibility(View.VISIBLE);
    }


    /**
     * Shows the text size panel. The five labels, the five rows and the slider all set the same
     * index, save it, and reload the page for that size.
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
        // Five steps, 0 to 4, matching the five size options.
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
                // The slide-out animation starts before the panel is hidden.
                ll_size_dialog.startAnimation(AnimationUtils.loadAnimation(ArticleDetailActivity.this, R.anim.animation_slide_center_bottom));
                ll_size_dialog.setVisibility(View.GONE);
                size_slider.setVisibility(View.GONE);
            }
        });
        // Each label and its surrounding row have identical handlers, so tapping the text or the
        // row gives the same result.
        tv_small.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                defaultSize = "0";
                Prefs.putString(Constant.getInstance().PREF_DEFAULT_WEB_VIEW_SIZE, "0");
                font_seekBar_new.setProgress(0);
                // The "&page=" suffix is appended with "&", so contentURL must already carry a
                // query string.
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

        // defaultSize must already hold "0" to "4" here. Its initial empty string, or any
        // non-number, makes parseInt throw. The progress is set before the listener is attached,
        // so opening the menu does not reload the page.
        font_seekBar_new.setProgress(Integer.parseInt(defaultSize));
        font_seekBar_new.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // Only drags by the user reload the page. The click handlers above call
                // setProgress themselves after loading, and this guard stops that from loading the
                // same page a second time.
                if (fromUser) {
                    defaultSize = String.valueOf(progress);
                    Prefs.putString(Constant.getInstance().PREF_DEFAULT_WEB_VIEW_SIZE, String.valueOf(progress));
                    // The same size-to-page map as the click handlers: 0→1, 1→3, 2→5, 3→6, 4→7.
                    // Any change here must be made in all three places.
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
        Utility.getInstance().setButtonUI(this, closeBtn, Utility.getInstance().getGeneralSettings().getGeneral_font().getSize(), Utility.getInstance().getGeneralSettings().getGeneral_font().getTxtcolorHex(), Utility.getInstance().getGeneralSettings().getGeneral_font().getFontstyle());
        closeBtn.setBackgroundResource(R.drawable.rounded_corner_close_shape);
        closeBtn.setTextColor(Color.parseColor("#1E82FF"));
        ll_size_dialog.setVisibility(View.VISIBLE);
        ll_size_dialog.startAnimation(AnimationUtils.loadAnimation(ArticleDetailActivity.this, R.anim.animation_slide_bottom_center));
        // size_slider is hidden both when the panel opens and when it closes.
        size_slider.setVisibility(View.GONE);
    }

    /**
     * Starts streaming urlString from position, in milliseconds, and updates the audio controls as
     * the player state changes.
     */
    private void playAudio(String urlString, long position) {
        // Runs first so that only one audio player exists at a time. audioPlayer is replaced right
        // below.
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
                    // Play/pause is disabled while buffering and enabled again in STATE_READY.
                    case Player.STATE_BUFFERING:
                        audio_buffer.setVisibility(View.VISIBLE);
                        audio_time_remaining.setVisibility(View.GONE);
                        rl_play_pause.setEnabled(false);
                        break;
                    // Rewinds to 0 and pauses, so the next press on play starts the track from the
                    // beginning. Removing the callback stops progress updates, so handler must be
                    // non-null by the time playback ends.
                    case Player.STATE_ENDED:
                        audio_buffer.setVisibility(View.GONE);
                        progressBar.setProgress(0);
                        handler.removeCallbacks(run);
                        audioPlayer.seekTo(0);
                        audioPlayer.setPlayWhenReady(false);
                        iv_play_pause.setImageResource(R.drawable.play_button_white);
                        showAudioPlayerNotification();
                        break;
                    case Player.STATE_IDLE:
                        break;
                    // This state is reported again after seeks and after playWhenReady changes.
                    // The progress bar and durations are therefore rebuilt each time, and the icon
                    // follows the current playWhenReady.
                    case Player.STATE_READY:
                        audio_buffer.setVisibility(View.GONE);
                        audio_time_remaining.setVisibility(View.VISIBLE);
                        rl_play_pause.setEnabled(true);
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

        // Set before prepare, so playback starts as soon as the player reaches STATE_READY.
        audioPlayer.setPlayWhenReady(true);
        Uri uri = Uri.parse(urlString);
        MediaSource mediaSource = buildMediaSource(uri);
        // resetPosition is true and resetState is false. The seek that follows then moves to the
        // requested position, in milliseconds, in window 0.
        audioPlayer.prepare(mediaSource, true, false);
        audioPlayer.seekTo(0, position);
        // Reapplied because each new player starts at normal speed. This keeps the speed the user
        // last chose across restarts.
        setAudioPlaybackSpeed(currentPlaybackSpeed);
    }


}
