/*
 * Shows one habit group: a two-column grid of its habits below a header video or image, and
 * records each habit as done today or yesterday. onCreateView binds views, reads the group from
 * "habit_data", styles the screen and asks the presenter for the habits with today's and
 * yesterday's dates. The presenter answers through the overloaded onSuccess methods and onError; a
 * habit response refills the shared list and rebuilds the grid. A tap saves a habit and stores its
 * row in fields, so the save response can update that same row. A long press opens an action sheet
 * leading to the edit screen. The header video plays until dismissed, and both dismissal and
 * onDestroyView release the player and stop the countdown. The host must be a HabitActivity.
 */
package com.TelleVan.TelleVanWithTroyBroussard.view.fragment;

import android.content.res.ColorStateList;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.TelleVan.TelleVanWithTroyBroussard.R;
import com.TelleVan.TelleVanWithTroyBroussard.adapter.AdapterHabits;
import com.TelleVan.TelleVanWithTroyBroussard.interfaces.OnHabitClick;
import com.TelleVan.TelleVanWithTroyBroussard.models.SuccessBean;
import com.TelleVan.TelleVanWithTroyBroussard.presenters.habits.HabitsPresenter;
import com.TelleVan.TelleVanWithTroyBroussard.presenters.habits.HabitsPresenterImplt;
import com.TelleVan.TelleVanWithTroyBroussard.presenters.habits.HabitsView;
import com.TelleVan.TelleVanWithTroyBroussard.response.habits.HabitsResponse;
import com.TelleVan.TelleVanWithTroyBroussard.response.habits.SaveHabitResponse;
import com.TelleVan.TelleVanWithTroyBroussard.response.logindata.HomeListBean;
import com.TelleVan.TelleVanWithTroyBroussard.utils.Constant;
import com.TelleVan.TelleVanWithTroyBroussard.utils.ProgressDialog;
import com.TelleVan.TelleVanWithTroyBroussard.utils.Utility;
import com.TelleVan.TelleVanWithTroyBroussard.view.activity.HabitActivity;
import com.baoyz.actionsheet.ActionSheet;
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
import com.google.android.exoplayer2.source.ExtractorMediaSource;
import com.google.android.exoplayer2.source.MediaSource;
import com.google.android.exoplayer2.source.TrackGroupArray;
import com.google.android.exoplayer2.source.hls.HlsMediaSource;
import com.google.android.exoplayer2.trackselection.DefaultTrackSelector;
import com.google.android.exoplayer2.trackselection.TrackSelectionArray;
import com.google.android.exoplayer2.ui.PlayerView;
import com.google.android.exoplayer2.upstream.DefaultDataSourceFactory;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.EventBus;

public class HabitFragment extends Fragment implements HabitsView, OnHabitClick, ActionSheet.ActionSheetListener {
    @BindView(R.id.main_layout)
    RelativeLayout main_layout;
    @BindView(R.id.habit_list_view)
    RecyclerView habit_list_view;
    @BindView(R.id.iv)
    ImageView iv;

    @BindView(R.id.video_view_exo)
    PlayerView exoPlayerView;
    /**
     * Null whenever no player exists; releasePlayer releases it and resets it to null.
     */
    public SimpleExoPlayer exoPlayer;
    @BindView(R.id.app_video_top_box)
    LinearLayout app_video_top_box;
    @BindView(R.id.rl_video_player)
    RelativeLayout rl_video_player;
    @BindView(R.id.app_video_loading)
    RelativeLayout app_video_loading;
    @BindView(R.id.time_remaining)
    TextView time_remaining;
    @BindView(R.id.btn_dismiss)
    Button btn_dismiss;
    @BindView(R.id.rl_image)
    RelativeLayout rl_image;

    /**
     * Created in onCreateView with this fragment as its view, so every server reply comes back
     * through the callbacks below.
     */
    HabitsPresenter habitsPresenter;
    AdapterHabits adapterHabits;
    HomeListBean.HomeList homeList;
    /**
     * Cleared and refilled in place, so each AdapterHabits built on it and any holder of the
     * sticky event see the same contents.
     */
    List<HomeListBean.HomeList.Habit> list = new ArrayList<>();
    /**
     * The countdown task; it reposts itself every second until the handler's callbacks are
     * cleared.
     */
    private Runnable run;
    /**
     * Created in onCreateView with the no-argument constructor, so it posts to the main thread's
     * looper; releasePlayer removes everything queued on it.
     */
    Handler handler;

    /**
     * Window index for seekTo; nothing in this class changes it from 0.
     */
    private int currentWindow = 0;
    /**
     * position, holder and isYesterday describe the most recent tap; onClick sets all three,
     * onLongClick sets position, and onSuccess(SaveHabitResponse) and onDismiss read them.
     */
    int position;
    AdapterHabits.RecyclerViewHolder holder;
    boolean isYesterday;

    /**
     * Builds the fragment without arguments; onCreateView later reads the group from the
     * "habit_data" argument.
     */
    public static HabitFragment newInstance() {
        return new HabitFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_habit, container, false);
        ButterKnife.bind(this, view);
        // Created before any method that posts to it or clears it can run.
        handler = new Handler();
        habitsPresenter = new HabitsPresenterImplt(this);
        if (getArguments() != null) {
            homeList = (HomeListBean.HomeList) getArguments().getSerializable("habit_data");
        }
        // setUi runs first so the grid has its layout manager before setData attaches an adapter.
        setUi();
        // getHabits calls homeList.getId(), so it needs "habit_data" to have been supplied.
        getHabits();
        return view;
    }

    /**
     * Shows a progress dialog that setData or onError later dismisses, and sends both today's and
     * yesterday's date as yyyy-MM-dd.
     */
    public void getHabits() {
        ProgressDialog.showDialog(getActivity());
        habitsPresenter.habits(Constant.getInstance().getAppID(), Constant.getInstance().getAppClientsId(), Constant.getInstance().getUserID(),
                homeList.getId(),getTodayDateString(),getYesterdayDateString());
    }

    /**
     * Calendar.add rolls over month and year, so on the first of January this gives the 31st of
     * the previous December; the time of day is left unchanged.
     */
    private Date yesterday() {
        final Calendar cal = Calendar.getInstance();
        cal.add(Calendar.DATE, -1);
        return cal.getTime();
    }

    private String getYesterdayDateString() {
        // The formatter uses the device's default locale and time zone.
        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");
        return dateFormat.format(yesterday());
    }
    private String getTodayDateString() {
        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");
        return dateFormat.format(Calendar.getInstance().getTime());
    }

    /**
     * yesterday() moves only the date, so this returns the current clock time, the same text as
     * getTodayTimeString.
     */
    private String getYesterdayTimeString() {
        // "HH" is the 24-hour clock, so 01:00 and 13:00 format as "01:00:00" and "13:00:00".
        SimpleDateFormat dateFormat = new SimpleDateFormat("HH:mm:ss");
        return dateFormat.format(yesterday());
    }
    private String getTodayTimeString() {
        SimpleDateFormat dateFormat = new SimpleDateFormat("HH:mm:ss");
        return dateFormat.format(Calendar.getInstance().getTime());
    }

    /**
     * Dismisses the dialog opened by getHabits or dismiss, then picks the header. If the group is
     * not dismissed and has a video, the video and dismiss button are shown. If it is not
     * dismissed and has no video, the image is shown. If it is dismissed, the player is released
     * and only the image is loaded. A new adapter is then built over list.
     */
    public void setData() {
        ProgressDialog.dismissDialog(getActivity());
        if (homeList != null) {
            if (homeList.getBackgroundColor() != null)
                main_layout.setBackgroundColor(Color.parseColor("#" + homeList.getBackgroundColor()));

            // 0 means not yet dismissed; onSuccess(SuccessBean) sets it to 1 and calls this method
            // again.
            if(homeList.getDismiss() == 0) {
                if (homeList.getVideo() != null && !homeList.getVideo().isEmpty()) {
                    rl_video_player.setVisibility(View.VISIBLE);
                    btn_dismiss.setVisibility(View.VISIBLE);
                    rl_image.setVisibility(View.GONE);
                    // A new video always starts from position 0.
                    playVideo(homeList.getVideo(), 0);
                } else {
                    rl_video_player.setVisibility(View.GONE);
                    btn_dismiss.setVisibility(View.GONE);
                    rl_image.setVisibility(View.VISIBLE);
                    if (homeList.getImage() != null && !homeList.getImage().isEmpty()) {
                        loadImage(homeList.getImage());
                    }
                }
            }else{
                // Also removes the pending countdown, so time_remaining stops updating.
                releasePlayer();
                rl_video_player.setVisibility(View.GONE);
                btn_dismiss.setVisibility(View.GONE);
                // rl_image is not made visible in this branch; loadImage does that itself.
                if (homeList.getImage() != null && !homeList.getImage().isEmpty()) {
                    loadImage(homeList.getImage());
                }
            }
            // Rebuilt on every call, with the group's habit count passed alongside the list.
            adapterHabits = new AdapterHabits(getActivity(), list, homeList, this, homeList.getNoOfHabits());
            habit_list_view.setAdapter(adapterHabits);
        }
    }

    /**
     * Shows the image container and loads the URL into iv as a bitmap through Glide, resizing iv
     * once the bitmap arrives.
     */
    public void loadImage(String image) {
        rl_image.setVisibility(View.VISIBLE);
        Glide.with(getActivity())
                .asBitmap()
                .load(image)
                .addListener(new RequestListener<Bitmap>() {
                    @Override
                    public boolean onLoadFailed(GlideException e, Object model, Target<Bitmap> target, boolean isFirstResource) {

                        // Returning false lets Glide carry on with its own failure handling for
                        // the target.
                        return false;
                    }

                    @Override
                    public boolean onResourceReady(Bitmap resource, Object model, Target<Bitmap> target, DataSource dataSource, boolean isFirstResource) {
                        // Scale the image view to the screen width while keeping the bitmap's aspect ratio
                        DisplayMetrics metrics = new DisplayMetrics();
                        getActivity().getWindowManager().getDefaultDisplay().getMetrics(metrics);
                        int pwidth = metrics.widthPixels;
                        ViewGroup.LayoutParams layoutParams = iv.getLayoutParams();
                        // Height equals screen width times the bitmap's height over its width; a
                        // 1080-pixel screen and an 800x600 bitmap give 1080*600/800 = 810.
                        // Multiplying before dividing keeps integer precision.
                        layoutParams.height = pwidth * resource.getHeight() / resource.getWidth();
                        layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
                        iv.setLayoutParams(layoutParams);
                        // Returning false lets Glide still put the bitmap into iv.
                        return false;
                    }
                })
                .into(iv);
    }

    /**
     * Runs every time the fragment becomes visible again, for example after returning from the
     * edit screen, so the host's title, menu and chart icon are reset each time.
     */
    @Override
    public void onResume() {
        super.onResume();
        ((HabitActivity) getActivity()).tv_title.setText(homeList.getTitle());
        ((HabitActivity) getActivity()).rv_menu.setVisibility(View.VISIBLE);
        ((HabitActivity) getActivity()).iv_right.setImageDrawable(getResources().getDrawable(R.drawable.ic_chartbar));
    }

    @Override
    public void onDestroyView() {
        // Releasing before super stops the player and the countdown before the views are torn
        // down.
        releasePlayer();
        super.onDestroyView();
    }

    /**
     * removeCallbacksAndMessages(null) drops every pending task on the handler, including the
     * countdown. Calling this again is harmless because of the null check on exoPlayer.
     */
    private void releasePlayer() {
        handler.removeCallbacksAndMessages(null);
        if (exoPlayer != null) {
            exoPlayer.release();
            exoPlayer = null;
        }
    }

    /**
     * Styles the dismiss button from the bottom-button settings of the article detail page, hides
     * the video's top bar and gives the grid two columns.
     */
    public void setUi() {

        ((HabitActivity) getActivity()).iv_right.setImageDrawable(getResources().getDrawable(R.drawable.ic_chartbar));
        Utility.getInstance().setButtonUI(getActivity(), btn_dismiss, Utility.getInstance().getUISettings().getArticles().getArticle_templates_detail_page().getBottom_button().getSize(), Utility.getInstance().getUISettings().getArticles().getArticle_templates_detail_page().getBottom_button().getTxtcolorHex(), Utility.getInstance().getUISettings().getArticles().getArticle_templates_detail_page().getBottom_button().getFontstyle());
        btn_dismiss.setBackgroundTintList(ColorStateList.valueOf(Color.parseColor(Utility.getInstance().getUISettings().getArticles().getArticle_templates_detail_page().getBottom_button().getBgcolor())));

        // INVISIBLE rather than GONE keeps the bar's space in the layout.
        app_video_top_box.setVisibility(View.INVISIBLE);
        habit_list_view.setLayoutManager(new GridLayoutManager(getActivity(), 2));
    }

    /**
     * Releases any earlier player first, so at most one player exists at a time. It then builds a
     * new player, attaches it to the view and listens for state changes to switch the loading
     * overlay and start the countdown.
     */
    private void playVideo(String videoUrl, long videoCurrentPosition) {
        releasePlayer();
        exoPlayer = ExoPlayerFactory.newSimpleInstance(getActivity(), new DefaultRenderersFactory(getActivity()), new DefaultTrackSelector(), new DefaultLoadControl());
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
                switch (playbackState) {
                    case Player.STATE_IDLE:
                        break;
                    case Player.STATE_BUFFERING:
                        // While buffering, the spinner replaces the remaining-time label.
                        app_video_loading.setVisibility(View.VISIBLE);
                        time_remaining.setVisibility(View.GONE);
                        break;
                    case Player.STATE_READY:
                        app_video_loading.setVisibility(View.GONE);
                        time_remaining.setVisibility(View.VISIBLE);
                        // Each entry into READY schedules the countdown through
                        // updateVideoDuration.
                        updateVideoDuration();
                        break;
                    case Player.STATE_ENDED:
                        app_video_loading.setVisibility(View.GONE);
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
        // Set before prepare, so playback starts by itself once enough data is buffered.
        exoPlayer.setPlayWhenReady(true);
        MediaSource mediaSource = buildMediaSource(Uri.parse(videoUrl));
        // resetPosition true and resetState false: playback starts fresh at the source's default
        // position, and the seekTo below then sets the position.
        exoPlayer.prepare(mediaSource, true, false);
        // Seeks to window currentWindow at the given offset in milliseconds; setData always passes
        // 0.
        exoPlayer.seekTo(currentWindow, videoCurrentPosition);
        exoPlayerView.hideController();
    }

    /**
     * Schedules a task, one second after playback is ready, that shows duration minus current
     * position and then reposts itself every second. Minutes are taken modulo whole hours and
     * seconds modulo whole minutes: 3,725,000 ms gives 1 hr, 62-60 = 2 min, 3725-3720 = 5 sec,
     * shown as "1 hr, 2 min", while 125,000 ms shows "2 min, 5 sec".
     */
    public void updateVideoDuration() {
        run = new Runnable() {
            @Override
            public void run() {
                // When the fragment is detached or the player released, the text is skipped but
                // the task still reposts itself; only releasePlayer's removeCallbacksAndMessages
                // stops it.
                if (getActivity() != null && exoPlayer != null) {
                    double exoPlayerDuration = exoPlayer.getDuration() - exoPlayer.getCurrentPosition();
                    String hours = String.valueOf(TimeUnit.MILLISECONDS.toHours((long) exoPlayerDuration));
                    String minutes = String.valueOf(TimeUnit.MILLISECONDS.toMinutes((long) exoPlayerDuration) - TimeUnit.HOURS.toMinutes(TimeUnit.MILLISECONDS.toHours((long) exoPlayerDuration)));
                    String seconds = String.valueOf(TimeUnit.MILLISECONDS.toSeconds((long) exoPlayerDuration) - TimeUnit.MILLISECONDS.toMinutes((long) exoPlayerDuration) * 60);
                    // The parts are compared as strings, so the hours form is used whenever at
                    // least one whole hour remains, and the minutes form whenever at least one
                    // whole minute remains.
                    if (!hours.equalsIgnoreCase("0")) {
                        time_remaining.setText(hours + " hr, " + minutes + " min "+Utility.getInstance().getSystemLabel(getString(R.string.remaining)));
                    } else if (!minutes.equalsIgnoreCase("0")) {
                        time_remaining.setText(minutes + " min, " + seconds + " sec "+Utility.getInstance().getSystemLabel(getString(R.string.remaining)));
                    } else {
                        time_remaining.setText(seconds + " sec "+Utility.getInstance().getSystemLabel(getString(R.string.remaining)));
                    }
                }
                handler.postDelayed(run, 1000);  //will redraw again here
            }
        };
        handler.postDelayed(run, 1000);
    }

    /**
     * Any URL containing ".m3u8" is treated as an HLS stream and anything else goes to the
     * extractor source for single files. The app name is passed as the HTTP user agent.
     */
    private MediaSource buildMediaSource(Uri uri) {
        if (uri.toString().contains(".m3u8")) {
            return new HlsMediaSource.Factory(new DefaultDataSourceFactory(getActivity(), getString(R.string.app_name))).createMediaSource(uri);
        } else {
            return new ExtractorMediaSource.Factory(new DefaultDataSourceFactory(getActivity(), getString(R.string.app_name))).createMediaSource(uri);
        }
    }

    /**
     * Bound to the dismiss button; the presenter replies through onSuccess(SuccessBean) or
     * onError, and either one closes the dialog.
     */
    @OnClick(R.id.btn_dismiss)
    void dismiss() {
        ProgressDialog.showDialog(getActivity());
        habitsPresenter.dismiss(Constant.getInstance().getAppID(), Constant.getInstance().getUserID(), homeList.getId());
    }

    /**
     * Replaces the habits with the server's list, rebuilds the screen and posts the same list
     * object as a sticky event.
     */
    @Override
    public void onSuccess(HabitsResponse habitsResponse) {
        list.clear();
        list.addAll(habitsResponse.getData());
        setData();
        EventBus.getDefault().postSticky(list);
    }

    @Override
    public void onSuccess(SuccessBean successBean) {
        if (getActivity() != null) {
            ProgressDialog.dismissDialog(getActivity());
            homeList.setDismiss(1);
            setData();
        }
    }
    @Override
    public void showProgress() {

    }

    @Override
    public void hideProgress() {

    }


    /**
     * Shared by all three requests: loading habits, dismissing and saving.
     */
    @Override
    public void onError(String msg) {
        if (getActivity() != null) {
            ProgressDialog.dismissDialog(getActivity());
            Utility.getInstance().showSnackBar(main_layout, msg);
        }
    }

    /**
     * Saves a habit for the given row. For a yesterday tap it sends yesterday's date with the
     * current clock time, otherwise today's date and time. The habit id is sent as a string and
     * the frequency comes from the same row. No progress dialog is shown for this request.
     */
    @Override
    public void onClick(int position, boolean isYesterday, AdapterHabits.RecyclerViewHolder holder) {
        this.position = position;
        this.isYesterday = isYesterday;
        this.holder = holder;
        String todayDate,todayTime;
        if(isYesterday){
            todayDate = getYesterdayDateString();
            todayTime = getYesterdayTimeString();
        }else {
            todayDate = getTodayDateString();
            todayTime = getTodayTimeString();
        }
        habitsPresenter.saveHabit(Constant.getInstance().getAppID(), Constant.getInstance().getAppClientsId(),""+list.get(position).getHabitId(), homeList.getId(), todayDate,todayTime ,Constant.getInstance().getUserID(),list.get(position).getFrequency());
    }

    /**
     * Status 1 means the save succeeded; any other status shows the server's message. A null
     * response is ignored.
     */
    @Override
    public void onSuccess(SaveHabitResponse saveHabitResponse) {
        if(saveHabitResponse != null) {
            if(saveHabitResponse.getStatus() == 1){
                // The total is updated only when the server sent one, so an absent count keeps the
                // row's old value.
                if(saveHabitResponse.getTotalCount() != null){
                    list.get(position).setTotalCount(saveHabitResponse.getTotalCount());
                }
                if(isYesterday){
                    list.get(position).setIsPerformYesterday(1);
                    // A yesterday save redraws the whole grid.
                    adapterHabits.notifyDataSetChanged();
                }else{
                    list.get(position).setIsPerform(1);
                    // A today save animates only the tapped cell, using the holder saved in
                    // onClick.
                    adapterHabits.startAnimationForSelectedHabit(holder,position);
                }


            }else {
                Utility.getInstance().showSnackBar(main_layout, saveHabitResponse.getMessage());
            }
        }
    }

    /**
     * Records the row and opens an action sheet with Cancel and a single "Edit Habit" button,
     * vibrating to confirm the long press.
     */
    @Override
    public void onLongClick(int position) {
        this.position = position;
        ActionSheet.createBuilder(getActivity(), getActivity().getSupportFragmentManager())
                .setCancelButtonTitle(Utility.getInstance().getCustomLabel(getString(R.string.cancel)))
                .setOtherButtonTitles("Edit Habit")
                .setListener(this).setCancelableOnTouchOutside(true).show();
        Utility.getInstance().vibrate(getActivity());
    }

    /**
     * The sheet calls this for every way it closes. Since "Edit Habit" is its only other button,
     * any close other than a cancel opens AddHabitFragment in edit mode with the habit and its
     * group. The fragment is added to the back stack under its class name, so Back returns here
     * and onResume restores the title.
     */
    @Override
    public void onDismiss(ActionSheet actionSheet, boolean isCancel) {
        if (!isCancel) {
            AddHabitFragment addFragment = AddHabitFragment.newInstance();
            FragmentTransaction ft = getActivity().getSupportFragmentManager().beginTransaction();
            Bundle bundle = new Bundle();
            bundle.putSerializable("habit",list.get(position));
            bundle.putSerializable("habit_data",homeList);
            bundle.putBoolean("isEdit",true);
            addFragment.setArguments(bundle);
            ft.replace(R.id.fragmentHolder, addFragment);
            ft.addToBackStack(addFragment.getClass().getSimpleName());
            ft.commit();
        }
    }

    /**
     * The button choice is handled in onDismiss instead.
     */
    @Override
    public void onOtherButtonClick(ActionSheet actionSheet, int index) {

    }
}
