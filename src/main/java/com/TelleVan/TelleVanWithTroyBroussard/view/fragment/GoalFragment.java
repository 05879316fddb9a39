/*
 * Shows one goal section: a two-column grid of goals fetched through the presenter, with an intro
 * video or an image above it depending on whether the video was dismissed. onCreateView reads the
 * HomeList passed under "goal_data", styles the screen and requests the goals. The presenter then
 * calls onSuccess(GoalsResponse), which refills the shared goal list, runs setData to choose video
 * or image and attach the adapter, and posts the list as a sticky EventBus event. The dismiss
 * button sends a dismissal request, and its onSuccess(SuccessBean) marks the section dismissed and
 * runs setData again. A long press on a goal opens an action sheet that can replace this fragment
 * with CreateGoalFragment in edit mode.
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
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.TelleVan.TelleVanWithTroyBroussard.R;
import com.TelleVan.TelleVanWithTroyBroussard.adapter.AdapterGoals;
import com.TelleVan.TelleVanWithTroyBroussard.adapter.AdapterHabits;
import com.TelleVan.TelleVanWithTroyBroussard.interfaces.OnHabitClick;
import com.TelleVan.TelleVanWithTroyBroussard.models.SuccessBean;
import com.TelleVan.TelleVanWithTroyBroussard.presenters.goals.GoalsPresenter;
import com.TelleVan.TelleVanWithTroyBroussard.presenters.goals.GoalsPresenterImplt;
import com.TelleVan.TelleVanWithTroyBroussard.presenters.goals.GoalsView;
import com.TelleVan.TelleVanWithTroyBroussard.response.goals.GoalsResponse;
import com.TelleVan.TelleVanWithTroyBroussard.response.logindata.HomeListBean;
import com.TelleVan.TelleVanWithTroyBroussard.utils.Constant;
import com.TelleVan.TelleVanWithTroyBroussard.utils.ProgressDialog;
import com.TelleVan.TelleVanWithTroyBroussard.utils.Utility;
import com.TelleVan.TelleVanWithTroyBroussard.view.activity.GoalActivity;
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

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.EventBus;

public class GoalFragment extends Fragment implements GoalsView, OnHabitClick, ActionSheet.ActionSheetListener {

    AdapterGoals adapterGoals;
    GoalsPresenter goalsPresenter;
    /**
     * One list instance is reused throughout: it is handed to every AdapterGoals, posted to
     * EventBus, and indexed in onDismiss, and onSuccess clears and refills it rather than
     * replacing it.
     */
    List<HomeListBean.HomeList.Goal> list = new ArrayList<>();
    @BindView(R.id.goal_list_view)
    RecyclerView goal_list_view;

    @BindView(R.id.rl_video_player)
    RelativeLayout rl_video_player;
    @BindView(R.id.btn_dismiss)
    Button btn_dismiss;
    /**
     * Holds the countdown runnable, which re-posts itself on handler; it stops only when
     * releasePlayer removes all of handler's callbacks.
     */
    private Runnable run;
    @BindView(R.id.rl_image)
    RelativeLayout rl_image;

    /**
     * No arguments are set here, so homeList stays null unless setArguments supplies "goal_data"
     * before onCreateView; getGoals and onResume both dereference it.
     */
    public static GoalFragment newInstance() {
        GoalFragment fragment = new GoalFragment();
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.fragment_goal, container, false);
        ButterKnife.bind(this, view);
        // Created in onCreateView, so it uses the main thread's looper and the countdown can touch
        // views directly.
        handler = new Handler();
        // The presenter keeps this fragment as its GoalsView and reports back through onSuccess
        // and onError.
        goalsPresenter = new GoalsPresenterImplt(this);
        if (getArguments() != null)
            homeList = (HomeListBean.HomeList) (getArguments().getSerializable("goal_data"));
        setUi();
        getGoals();
        return view;
    }

    /**
     * Shows a progress dialog that only setData (reached from onSuccess) or onError dismisses.
     */
    public void getGoals() {
        ProgressDialog.showDialog(getActivity());
        goalsPresenter.goals(Constant.getInstance().getAppID(),
                Constant.getInstance().getAppClientsId(), Constant.getInstance().getUserID()
                , homeList.getId());
    }

    /**
     * Requires the host activity to be a GoalActivity. The dismiss button takes its size, text
     * colour, font and background from the article detail page's bottom-button settings;
     * Color.parseColor throws IllegalArgumentException if that background string is not a valid
     * colour.
     */
    public void setUi() {
        ((GoalActivity) getActivity()).iv_right.setVisibility(View.VISIBLE);
        ((GoalActivity) getActivity()).iv_right.setImageDrawable(getResources().getDrawable(R.drawable.ic_chartbar));

        Utility.getInstance().setButtonUI(getActivity(),btn_dismiss,Utility.getInstance().getUISettings().getArticles().getArticle_templates_detail_page().getBottom_button().getSize(),
                Utility.getInstance().getUISettings().getArticles().getArticle_templates_detail_page().getBottom_button().getTxtcolorHex(),
                Utility.getInstance().getUISettings().getArticles().getArticle_templates_detail_page().getBottom_button().getFontstyle());
        btn_dismiss.setBackgroundTintList(ColorStateList.
                valueOf(Color.parseColor(Utility.getInstance().getUISettings().getArticles().getArticle_templates_detail_page().getBottom_button().getBgcolor())));
        // INVISIBLE keeps the box's space in the layout, unlike GONE.
        app_video_top_box.setVisibility(View.INVISIBLE);
        goal_list_view.setLayoutManager(new GridLayoutManager(getActivity(), 2));


    }

    @BindView(R.id.video_view_exo)
    PlayerView exoPlayerView;
    /**
     * Null whenever no player exists: playVideo sets it and releasePlayer clears it.
     */
    public SimpleExoPlayer exoPlayer;
    /**
     * Never reassigned, so playVideo always seeks within the first window of the single media
     * source.
     */
    private int currentWindow = 0;
    @BindView(R.id.app_video_loading)
    RelativeLayout app_video_loading;
    @BindView(R.id.time_remaining)
    TextView time_remaining;
    Handler handler;

    /**
     * Releasing first keeps at most one player and one countdown loop alive. The new player is
     * prepared paused (setPlayWhenReady(false)), and its listener only toggles the loading spinner
     * and the remaining-time label.
     */
    private void playVideo(String videoURL, long videoPosition) {

        releasePlayer();
        exoPlayer = ExoPlayerFactory.newSimpleInstance(getActivity(),
                new DefaultRenderersFactory(getActivity()), new DefaultTrackSelector(), new DefaultLoadControl());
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
                // Buffering shows the spinner and hides the time. Ready hides the spinner, shows
                // the time and starts the countdown. Idle hides only the time, and ended hides
                // only the spinner.
                switch (playbackState) {
                    case Player.STATE_BUFFERING:
                        app_video_loading.setVisibility(View.VISIBLE);
                        time_remaining.setVisibility(View.GONE);
                        break;
                    case Player.STATE_ENDED:

                        app_video_loading.setVisibility(View.GONE);
                        break;
                    case Player.STATE_IDLE:

                        time_remaining.setVisibility(View.GONE);
                        break;
                    case Player.STATE_READY:
                        app_video_loading.setVisibility(View.GONE);
                        time_remaining.setVisibility(View.VISIBLE);
                        updateVideoDuration();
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
        exoPlayer.setPlayWhenReady(false);
        MediaSource mediaSource = buildMediaSource(Uri.parse(videoURL));
        // resetPosition is true here, but the seekTo that follows still moves playback to
        // videoPosition.
        exoPlayer.prepare(mediaSource, true, false);
        exoPlayer.seekTo(currentWindow, videoPosition);
        exoPlayerView.hideController();
    }

    /**
     * Every 1000 ms this shows remaining = duration − current position. For 3,725,000 ms: hours 1,
     * minutes 62 − 60 = 2, seconds 3725 − 62·60 = 5, giving "1 hr, 2 min" with the seconds
     * dropped. For 125,000 ms it gives "2 min, 5 sec", and under a minute only seconds. The system
     * label for R.string.remaining is appended.
     */
    public void updateVideoDuration() {
        run = new Runnable() {
            @Override
            public void run() {
                if (getActivity() != null && exoPlayer != null) {
                    Double remainingMs = (double) (exoPlayer.getDuration() - exoPlayer.getCurrentPosition());
                    String hours = String.valueOf(TimeUnit.MILLISECONDS.toHours(remainingMs.longValue()));
                    String minutes = String.valueOf(TimeUnit.MILLISECONDS.toMinutes(remainingMs.longValue()) - TimeUnit.HOURS.toMinutes(TimeUnit.MILLISECONDS.toHours(remainingMs.longValue())));
                    String seconds = String.valueOf(TimeUnit.MILLISECONDS.toSeconds(remainingMs.longValue()) - TimeUnit.MILLISECONDS.toMinutes(remainingMs.longValue()) * 60);
                    if (!hours.equalsIgnoreCase("0")) {
                        time_remaining.setText(hours + " hr, " + minutes + " min " + Utility.getInstance().getSystemLabel(getString(R.string.remaining)));
                    } else {
                        if (!minutes.equalsIgnoreCase("0")) {
                            time_remaining.setText(minutes + " min, " + seconds + " sec " + Utility.getInstance().getSystemLabel(getString(R.string.remaining)));
                        } else {
                            time_remaining.setText(seconds + " sec " + Utility.getInstance().getSystemLabel(getString(R.string.remaining)));
                        }
                    }
                }
                // The re-post runs even when the activity or player is gone, so the loop continues
                // until releasePlayer clears the handler.
                handler.postDelayed(run, 1000);
            }
        };
        handler.postDelayed(run, 1000);
    }

    @BindView(R.id.main_layout)
    RelativeLayout main_layout;
    @BindView(R.id.iv)
    ImageView iv;

    /**
     * A URL containing ".m3u8" anywhere builds an HLS source, and anything else goes to the
     * extractor-based progressive source. Both use the app name as the data source's user agent.
     */
    private MediaSource buildMediaSource(Uri uri) {
        if (uri.toString().contains(".m3u8")) {
            return new HlsMediaSource.Factory(
                    new DefaultDataSourceFactory(getActivity(), getString(R.string.app_name)))
                    .createMediaSource(uri);
        } else {
            return new ExtractorMediaSource.Factory(
                    new DefaultDataSourceFactory(getActivity(), getString(R.string.app_name)))
                    .createMediaSource(uri);
        }

    }

    @BindView(R.id.app_video_top_box)
    LinearLayout app_video_top_box;

    /**
     * The section bean from the arguments; its dismiss flag and video/image fields drive setData.
     */
    HomeListBean.HomeList homeList;

    /**
     * Video is shown only when dismiss is 0 and the video URL is non-empty, together with the
     * dismiss button. Otherwise the image is loaded if one exists, so a dismiss of 0 with an empty
     * video falls through to the image branch. A new adapter is built on each call, from the
     * shared list and getNoOfGoals.
     */
    public void setData() {
        ProgressDialog.dismissDialog(getActivity());
        if (homeList != null) {
            if (homeList.getBackgroundColor() != null)
                main_layout.setBackgroundColor(Color.parseColor("#" + homeList.getBackgroundColor()));
            if (homeList.getDismiss() == 0) {
                if (homeList.getVideo() != null && !homeList.getVideo().isEmpty()) {
                    rl_video_player.setVisibility(View.VISIBLE);
                    btn_dismiss.setVisibility(View.VISIBLE);
                    rl_image.setVisibility(View.GONE);
                    playVideo(homeList.getVideo(), 0);
                } else {
                    rl_video_player.setVisibility(View.GONE);
                    btn_dismiss.setVisibility(View.GONE);
                    if (homeList.getImage() != null && !homeList.getImage().isEmpty()) {
                        loadImage(homeList.getImage());
                    }
                }
            } else {
                rl_video_player.setVisibility(View.GONE);
                btn_dismiss.setVisibility(View.GONE);
                if (homeList.getImage() != null && !homeList.getImage().isEmpty()) {
                    loadImage(homeList.getImage());
                }
            }
            adapterGoals = new AdapterGoals(getActivity(), list, homeList, this,
                    homeList.getNoOfGoals());
            goal_list_view.setAdapter(adapterGoals);

        }
    }

    /**
     * Loads the image as a Bitmap so its pixel size is known before display. The listener then
     * resizes iv to match the image's aspect ratio before the bitmap is set.
     */
    public void loadImage(String image_link)
    {
        rl_image.setVisibility(View.VISIBLE);
        Glide.with(getActivity()).asBitmap().load(image_link).addListener(new RequestListener<Bitmap>() {

            @Override
            public boolean onLoadFailed(GlideException e, Object model, Target<Bitmap> target,
                                        boolean isFirstResource) {
                // Returning false leaves failure handling to Glide's default behaviour.
                return false;
            }

            @Override
            public boolean onResourceReady(Bitmap resource, Object model, Target<Bitmap> target,
                                           DataSource dataSource, boolean isFirstResource) {
                DisplayMetrics displayMetrics = new DisplayMetrics();
                getActivity().getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
                int mDisplayWidth = displayMetrics.widthPixels;
                ViewGroup.LayoutParams layoutParams = iv.getLayoutParams();
                //Change image height as per displayed view's height
                int mDispalyHeight = mDisplayWidth * resource.getHeight() / resource.getWidth();
                layoutParams.height = mDispalyHeight;
                layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
                iv.setLayoutParams(layoutParams);
                // Returning false lets Glide go on to put the bitmap into iv.
                return false;
            }
        }).into(iv);

    }

    /**
     * Sets the GoalActivity title from homeList and reveals its menu each time the fragment
     * resumes.
     */
    @Override
    public void onResume() {
        super.onResume();
        ((GoalActivity) getActivity()).tv_title.setText(homeList.getTitle());
        ((GoalActivity) getActivity()).rv_menu.setVisibility(View.VISIBLE);
    }

    /**
     * The result comes back through onSuccess(SuccessBean) or onError, both of which close the
     * progress dialog.
     */
    @OnClick(R.id.btn_dismiss)
    void dismiss() {
        ProgressDialog.showDialog(getActivity());
        goalsPresenter.dismissVideo(Constant.getInstance().getAppID(), Constant.getInstance().getUserID()
                , homeList.getId());
    }

    /**
     * Progress is shown and hidden directly through ProgressDialog, so these callbacks do nothing.
     */
    @Override
    public void showProgress() {

    }

    @Override
    public void hideProgress() {

    }

    @Override
    public void onClick(int position, boolean isAdd, AdapterHabits.RecyclerViewHolder holder) {

    }

    /**
     * Skipped when the fragment is detached. Empty or null messages close the dialog without a
     * toast.
     */
    @Override
    public void onError(String msg) {
        if (getActivity() != null) {
            ProgressDialog.dismissDialog(getActivity());
            if (msg != null && !msg.isEmpty())
                Toast.makeText(getActivity(), msg, Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Returns early when detached, so no views are touched then. postSticky keeps the list
     * available to EventBus subscribers that register later.
     */
    @Override
    public void onSuccess(GoalsResponse response) {
        if (getActivity() == null) return;
        list.clear();
        list.addAll(response.getData());
        setData();
        EventBus.getDefault().postSticky(list);
    }

    /**
     * Stops the countdown and frees the player before the bound views go away.
     */
    @Override
    public void onDestroyView() {
        releasePlayer();
        super.onDestroyView();
    }

    /**
     * Can be called repeatedly: both steps check for null, and handler is null until onCreateView.
     */
    private void releasePlayer() {
        if (handler != null) handler.removeCallbacksAndMessages(null);
        if (exoPlayer != null) {
            exoPlayer.release();
            exoPlayer = null;
        }
    }

    /**
     * Setting dismiss to 1 locally makes setData take the image branch without refetching the
     * goals.
     */
    @Override
    public void onSuccess(SuccessBean bean) {
        if (getActivity() != null) {
            ProgressDialog.dismissDialog(getActivity());
            homeList.setDismiss(1);
            releasePlayer();
            setData();
        }
    }

    /**
     * Index of the goal last long-pressed; onDismiss reads it to pick the goal to edit.
     */
    int position;

    /**
     * Opens a sheet with one "Edit Goal" button and a cancel button, and vibrates as feedback.
     */
    @Override
    public void onLongClick(int position) {
        this.position = position;
        ActionSheet.createBuilder(getActivity(), getActivity().getSupportFragmentManager())
                .setCancelButtonTitle(Utility.getInstance().getCustomLabel(getString(R.string.cancel)))
                .setOtherButtonTitles("Edit Goal")
                .setListener(this).setCancelableOnTouchOutside(true).show();
        Utility.getInstance().vibrate(getActivity());
    }

    /**
     * Runs whenever the sheet closes. Unless it was cancelled, it swaps in CreateGoalFragment with
     * the chosen goal, the section and isEdit=true, and adds a back-stack entry so Back returns
     * here.
     */
    @Override
    public void onDismiss(ActionSheet actionSheet, boolean isCancel) {
        if (!isCancel) {
            CreateGoalFragment createGoalFragment = new CreateGoalFragment();
            FragmentTransaction fragmentTransaction = getActivity().getSupportFragmentManager().beginTransaction();
            Bundle args1 = new Bundle();
            args1.putSerializable("goals", list.get(position));
            args1.putSerializable("goal_data", homeList);
            args1.putBoolean("isEdit", true);
            createGoalFragment.setArguments(args1);
            fragmentTransaction.replace(R.id.fragmentHolder, createGoalFragment);
            fragmentTransaction.addToBackStack(createGoalFragment.getClass().getSimpleName());
            fragmentTransaction.commit();
        }
    }

    /**
     * Left empty, since the edit action is taken in onDismiss instead.
     */
    @Override
    public void onOtherButtonClick(ActionSheet actionSheet, int index) {

    }
}
