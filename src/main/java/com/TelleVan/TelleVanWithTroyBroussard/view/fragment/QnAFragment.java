/*
 * Lists questions loaded through a presenter and lets the viewer filter, open, mark read, delete,
 * answer, play and record audio replies for them. onCreateView reads the stored login and
 * UI-setting JSON, decides whether the viewer is a plain user, builds the adapter, then requests
 * every question; onSuccess fills mainList and manageQuestionsList copies the slice chosen by the
 * switch and user type into list, which the adapter shows. Row actions return through
 * onButtonClick with a position into list, so list and the adapter must stay in step. An audio
 * reply is recorded to a file, uploaded, then attached to the question held in questionId by a
 * second request, after which the questions are fetched again.
 */
package com.TelleVan.TelleVanWithTroyBroussard.view.fragment;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.GradientDrawable;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.media.MediaRecorder;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.SystemClock;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.TelleVan.TelleVanWithTroyBroussard.R;
import com.TelleVan.TelleVanWithTroyBroussard.adapter.AdapterQnA;
import com.TelleVan.TelleVanWithTroyBroussard.helper.EnumClicks;
import com.TelleVan.TelleVanWithTroyBroussard.interfaces.OnListClick;
import com.TelleVan.TelleVanWithTroyBroussard.models.SuccessBean;
import com.TelleVan.TelleVanWithTroyBroussard.presenters.questions.QuestionsPresenter;
import com.TelleVan.TelleVanWithTroyBroussard.presenters.questions.QuestionsPresenterImplt;
import com.TelleVan.TelleVanWithTroyBroussard.presenters.questions.QuestionsView;
import com.TelleVan.TelleVanWithTroyBroussard.response.courses.QuestionsBean;
import com.TelleVan.TelleVanWithTroyBroussard.response.logindata.LoginResponse;
import com.TelleVan.TelleVanWithTroyBroussard.response.splash.splashdata.UiSettingResponse;
import com.TelleVan.TelleVanWithTroyBroussard.utils.Constant;
import com.TelleVan.TelleVanWithTroyBroussard.utils.ProgressDialog;
import com.TelleVan.TelleVanWithTroyBroussard.utils.Utility;
import com.TelleVan.TelleVanWithTroyBroussard.view.activity.AddAnswerActivity;
import com.TelleVan.TelleVanWithTroyBroussard.view.activity.AskQuestionActivity;
import com.TelleVan.TelleVanWithTroyBroussard.view.activity.ChatDetailActivity;
import com.TelleVan.TelleVanWithTroyBroussard.webapi.APICallBack;
import com.TelleVan.TelleVanWithTroyBroussard.webapi.RestClient;
import com.daimajia.swipe.SwipeLayout;
import com.daimajia.swipe.util.Attributes;
import com.google.gson.Gson;
import com.pixplicity.easyprefs.library.Prefs;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;

/**
 * Acts both as the adapter's row listener and as the presenter's view, so every row action and
 * every question load comes back to this fragment.
 */
public class QnAFragment extends Fragment implements OnListClick, QuestionsView {


    /**
     * Root view inflated in onCreateView; ButterKnife binds the annotated fields against it before
     * any of them is touched.
     */
    private View itemView;

    private Context mContext;

    @BindView(R.id.recycler_qna)
    RecyclerView recycler_qna;

    private AdapterQnA adapter_qna;

    @BindView(R.id.lbl_all_questions)
    TextView lbl_all_questions;
    @BindView(R.id.lbl_my_questions)
    TextView lbl_my_questions;

    @BindView(R.id.refresh)
    SwipeRefreshLayout refresh;

    /**
     * Full result of the last successful load. Each tab filter reads from it, and mark-read and
     * delete update it alongside list so a later filter pass keeps those changes.
     */
    private ArrayList<QuestionsBean.Questions> mainList;

    /**
     * Filtered rows handed to the adapter in setInitialUi. It is only cleared and refilled in
     * place, never reassigned, and positions reported by onButtonClick index into it.
     */
    private ArrayList<QuestionsBean.Questions> list;
    @BindView(R.id.btn_ask)
    Button btn_ask;

    @BindView(R.id.ll_questions)
    LinearLayout ll_questions;

    @BindView(R.id.rl_main)
    RelativeLayout rl_main;
    @BindView(R.id.rl_semi_round)
    RelativeLayout rl_semi_round;

    @BindView(R.id.error_view)
    View error_view;

    @BindView(R.id.txt_title)
    TextView txt_title;
    @BindView(R.id.txt_label)
    TextView txt_label;

    @BindView(R.id.sw_questions)
    SwitchCompat sw_questions;

    /**
     * Both responses are parsed from preferences in onCreateView; uiSettingResponse supplies the
     * colours and fonts used for the error texts and the delete dialog.
     */
    LoginResponse loginResponse;
    UiSettingResponse uiSettingResponse;

    /**
     * True when the login admin flag matches FLAG_USER. It decides the second tab (own questions
     * versus unanswered ones), the ask button and the EDIT branch.
     */
    private boolean isUser;

    /**
     * Created on the first load and reused by every later refresh.
     */
    QuestionsPresenter questionsPresenter ;

    /**
     * The one player used for answer playback; releaseMP frees it and clears the field so each
     * PLAY that starts audio builds a fresh one.
     */
    CustomMediaPlayer customMediaPlayer;

    private OnListClick click = this;

    private String[] permissionsRequired;

    /**
     * Index into list of the row whose dropdown was toggled last, or -1 for none. It is reset
     * whenever the switch rebuilds list, because old indices no longer match.
     */
    private int lastClickedPosition = -1;

    @BindView(R.id.ll_record_audio)
    LinearLayout ll_record_audio;

    /**
     * Non-null only between startRecording and stopRecording or onDestroy, which release it.
     */
    private MediaRecorder recorder = null;
    private int currentFormat = 0;
    private int[] output_formats = {MediaRecorder.OutputFormat.MPEG_4, MediaRecorder.OutputFormat.THREE_GPP};
    /**
     * Path of the latest recording, set by getFilename. sendReply uploads this path and deletes
     * the file once the upload succeeds.
     */
    String filename = "";

    @BindView(R.id.rl_main_content)
    RelativeLayout rl_main_content;

    @BindView(R.id.tv_time)
    TextView tv_time;

    @BindView(R.id.iv_wave)
    ImageView iv_wave;
    @BindView(R.id.iv_cancel)
    ImageView iv_cancel;
    @BindView(R.id.iv_send)
    ImageView iv_send;
    @BindView(R.id.iv_stop_record_audio)
    ImageView iv_stop_record_audio;

    /**
     * Uptime when recording began. timeSwapBuff is only ever 0 in this class, so updatedTime
     * equals the time since startTime.
     */
    private long startTime = 0L;

    private Handler customHandler = new Handler();

    long timeInMilliseconds = 0L;

    long timeSwapBuff = 0L;

    long updatedTime = 0L;

    private MediaPlayer mediaPlayer = null;

    MediaPlayer.OnCompletionListener mCompletionListener = new MediaPlayer.OnCompletionListener() {
        public void onCompletion(MediaPlayer mp) {
            // This code will be executed when the sound has finished playing.
            mp.release();
            mediaPlayer = null;
        }
    };

    /**
     * Shows recording time as minutes and zero-padded seconds, then reposts itself; it keeps
     * running until removeCallbacks is called in stopRecording, onStop or onDestroy.
     */
    private Runnable updateTimerThread = new Runnable() {
        public void run() {
            timeInMilliseconds = SystemClock.uptimeMillis() - startTime;
            updatedTime = timeSwapBuff + timeInMilliseconds;
            // Example: 75400 ms gives secs 75, then mins 1 and secs 15, shown as "1:15".
            int secs = (int) (updatedTime / 1000);
            int mins = secs / 60;
            secs = secs % 60;
            int milliseconds = (int) (updatedTime % 1000);
            tv_time.setText("" + mins + ":"
                    + String.format("%02d", secs));
            // A zero delay puts the next tick straight back on the main thread's queue, so the
            // label refreshes on every pass of the queue while recording.
            customHandler.postDelayed(this, 0);
        }

    };

    /**
     * Question an audio reply belongs to; set by ADD_AUDIO before recording starts and sent by
     * callAddAnswerAPI after the upload.
     */
    private String questionId;

    private MediaRecorder.OnErrorListener errorListener = new MediaRecorder.OnErrorListener() {
        @Override
        public void onError(MediaRecorder mr, int what, int extra) {
        }
    };

    private MediaRecorder.OnInfoListener infoListener = new MediaRecorder.OnInfoListener() {
        @Override
        public void onInfo(MediaRecorder mr, int what, int extra) {
        }
    };

    /**
     * Folder created by getFilename; sendReply and its callback work on their own local File
     * objects instead.
     */
    File file;

    /**
     * No arguments are put into a bundle; everything the fragment needs is read in onCreateView.
     */
    public static QnAFragment newInstance() {
        QnAFragment fragment = new QnAFragment();
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        itemView = inflater.inflate(R.layout.fragment_qn_a, container, false);
        ButterKnife.bind(this, itemView);
        // The login JSON must be stored before this screen opens, since checkUserType reads its
        // admin flag straight away.
        loginResponse = new Gson().fromJson(Prefs.getString("PREF_USER_INFO", ""), LoginResponse.class);
        uiSettingResponse = new Gson().fromJson(Prefs.getString("estateproperties", ""), UiSettingResponse.class);
        // mContext must be set before the calls below, which all use it for resources, the adapter
        // or the Activity casts.
        mContext = getActivity();
        // Order matters: isUser must be known before the adapter, labels and ask button are set
        // up, and the adapter and lists must exist before the load, whose callbacks write into
        // them.
        checkUserType();
        setInitialUi();
        getPermissions();
        setClickListener();
        setLabels();
        setUISettings();
        setUserType(isUser);
        setVisibility();
        callGetQuestionsAPI();
        return itemView;
    }

    private void checkUserType() {
        // Requires a non-null admin flag; the comparison ignores case.
        isUser = loginResponse.getAdminFlag().equalsIgnoreCase(Constant.getInstance().FLAG_USER);
    }

    /*Use: set initial UI*/
    public void setInitialUi() {
        mainList = new ArrayList<>();
        list = new ArrayList<>();
        // The adapter gets list, this fragment as listener and isUser; Mode.Single lets only one
        // swipe row be open at a time.
        adapter_qna = new AdapterQnA(mContext, list, click, isUser);
        adapter_qna.setMode(Attributes.Mode.Single);
        recycler_qna.setLayoutManager(new LinearLayoutManager(mContext));
        recycler_qna.setAdapter(adapter_qna);
    }

    /*Use: Set Click Listener*/
    private void setClickListener() {
        // Checked means "all questions". The active label turns black and bold and the other grey
        // and normal; then mainList is filtered again locally without a network call.
        sw_questions.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    lbl_my_questions.setTextColor(ContextCompat.getColor(mContext, R.color.d_grey));
                    lbl_my_questions.setTypeface(lbl_my_questions.getTypeface(), Typeface.NORMAL);
                    lbl_all_questions.setTextColor(ContextCompat.getColor(mContext, R.color.black));
                    lbl_all_questions.setTypeface(lbl_all_questions.getTypeface(), Typeface.BOLD);
                } else {
                    lbl_all_questions.setTextColor(ContextCompat.getColor(mContext, R.color.d_grey));
                    lbl_all_questions.setTypeface(lbl_all_questions.getTypeface(), Typeface.NORMAL);
                    lbl_my_questions.setTextColor(ContextCompat.getColor(mContext, R.color.black));
                    lbl_my_questions.setTypeface(lbl_my_questions.getTypeface(), Typeface.BOLD);
                }
                lastClickedPosition = -1;
                manageQuestionsList(mainList);
            }
        });

        // Pull-to-refresh stops any answer playback before fetching the questions again from the
        // server.
        refresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                releaseMP();
                callGetQuestionsAPI();
            }
        });
    }

    @OnClick(R.id.btn_ask)
    void btn_ask() {
        // Request code 101 is shared by every screen this fragment launches; onActivityResult
        // reloads the list when any of them returns RESULT_OK.
        startActivityForResult(new Intent(mContext, AskQuestionActivity.class), 101);
    }

    @OnClick(R.id.iv_cancel)
    void iv_cancel() {
        // Discards the recording: the recorder is stopped, the panel hidden and the main content
        // made clickable again; nothing is uploaded.
        stopRecording();
        ll_record_audio.setVisibility(View.GONE);
        rl_main_content.setClickable(true);
    }

    @OnClick(R.id.iv_stop_record_audio)
    void iv_stop_record_audio() {
        // Stops recording but leaves the panel open, so the user can still send or cancel.
        stopRecording();
    }

    @OnClick(R.id.iv_send)
    void iv_send() {
        ll_record_audio.setVisibility(View.GONE);
        // The recorder is stopped before sendReply so the file at filename is finished before it
        // is read for upload.
        stopRecording();
        sendReply();
    }

    /*Use: Set labels*/
    private void setLabels() {
        btn_ask.setText(Utility.getInstance().getCustomLabel(getString(R.string.ask)));
    }

    /*Use: Set UI Based on Estate properties*/
    private void setUISettings() {
        //Error title
        txt_title.setTextColor(Color.parseColor(uiSettingResponse.getData().getCommon_element().getNavigation_bar().getBgcolor()));
        //label
        txt_label.setTextColor(Color.parseColor(uiSettingResponse.getData().getCommon_element().getNavigation_bar().getBgcolor()));
    }

    /*Use: Set user type based on flag*/
    private void setUserType(boolean isUser) {
        // Users get "my questions" as the second tab and see the ask button; admins get
        // "unanswered" instead and never see the button.
        if (isUser) {
            lbl_my_questions.setText(Utility.getInstance().getCustomLabel(getString(R.string.my_questions)));
            lbl_all_questions.setText(Utility.getInstance().getCustomLabel(getString(R.string.all_questions)));
            btn_ask.setVisibility(View.VISIBLE);
        } else {
            lbl_my_questions.setText(Utility.getInstance().getCustomLabel(getString(R.string.unanswered)));
            lbl_all_questions.setText(Utility.getInstance().getCustomLabel(getString(R.string.all_questions)));
            btn_ask.setVisibility(View.GONE);
        }

    }

    /*Use: Set Visibility as per styles*/
    private void setVisibility() {
        if (isUser) {
            // Runs after setUserType and may hide the ask button again: users see it only when the
            // app setting is "1"; admins are left untouched.
            if (Utility.getInstance().getUISettings().getApp_general_settings().getAsk_button().equalsIgnoreCase("1")) {
                btn_ask.setVisibility(View.VISIBLE);
            } else {
                btn_ask.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Releases a recorder still running when the fragment is destroyed and stops the timer
        // ticks.
        if (recorder != null) {
            recorder.release();
            recorder = null;
        }
        if (customHandler != null) {
            customHandler.removeCallbacks(updateTimerThread);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onStop() {
        super.onStop();
        // Stops the timer ticks while the fragment is not visible.
        if (customHandler != null) {
            customHandler.removeCallbacks(updateTimerThread);
        }
    }

    /*Use: Get Questions Api*/
    private void callGetQuestionsAPI() {
        // When online, shows the refresh spinner and asks the presenter for every question
        // (FLAG_ALL_QUESTIONS); filtering for the tabs happens locally in manageQuestionsList.
        // Results return to onSuccess or onError. Offline, the error view shows the internet
        // message instead.
        if (Utility.getInstance().isNetworkAvailable(mContext)) {
            refresh.setRefreshing(true);
            if (questionsPresenter == null) {
                questionsPresenter = new QuestionsPresenterImplt(this);
            }
            questionsPresenter.getQuestions(Constant.getInstance().getAppClientsId(), Constant.getInstance().getUserID(),Constant.getInstance().getPrivateKey(),Constant.getInstance().getAppID(),Constant.getInstance().getDataModel().getId(),Constant.getInstance().FLAG_ALL_QUESTIONS);
        } else {
            if (isAdded()) {
                showErrorMsg("", Utility.getInstance().getSystemLabel(getString(R.string.internet_error_msg)));
            }
        }
    }

    /*Use: Manage Questions List*/
    private void manageQuestionsList(ArrayList<QuestionsBean.Questions> mainList) {
        // Guarded by isAdded because getString needs an attached fragment. Three cases: switch
        // checked copies all of mainList; unchecked for a user keeps questions whose user_id
        // equals the current user id; unchecked for an admin keeps those not marked
        // FLAG_ADMIN_RESPONDED. Example: three questions, one by this user, with the switch off
        // give a one-row list. An empty result shows the tab's empty message.
        if (isAdded()) {
            if (sw_questions.isChecked()) {
                //get all questions
                list.clear();
                // addAll copies references, so rows in list are the same objects held in mainList.
                list.addAll(mainList);
                if (list.size() > 0) {
                    adapter_qna.notifyDataSetChanged();
                    hideErrorMsg();
                } else {
                    showErrorMsg("", Utility.getInstance().getSystemLabel(getString(R.string.all_questions_blank_msg)));
                }
            } else {
                if (isUser) {
                    //get my questions
                    list.clear();
                    for (int i = 0; i < mainList.size(); i++) {
                        if (mainList.get(i).getUser_id().equalsIgnoreCase(Constant.getInstance().getUserID())) {
                            list.add(mainList.get(i));
                        }
                    }
                    if (list.size() > 0) {
                        adapter_qna.notifyDataSetChanged();
                        hideErrorMsg();
                    } else {
                        showErrorMsg("", Utility.getInstance().getSystemLabel(getString(R.string.no_question_user_msg)));
                    }
                } else {
                    //get unanswered
                    list.clear();
                    for (int i = 0; i < mainList.size(); i++) {
                        if (!mainList.get(i).getAdmin_respond().equalsIgnoreCase(Constant.getInstance().FLAG_ADMIN_RESPONDED)) {
                            list.add(mainList.get(i));
                        }
                    }
                    if (list.size() > 0) {
                        adapter_qna.notifyDataSetChanged();
                        hideErrorMsg();
                    } else {
                        showErrorMsg("", Utility.getInstance().getSystemLabel(getString(R.string.no_question_admin_msg)));
                    }
                }
            }
        }
    }

    /*Use: Method will show dialog of error msg*/
    private void showErrorMsg(String msg, String description) {
        // Besides showing the message, this dismisses the progress dialog, stops the spinner and
        // empties list, so no stale rows remain behind the error view. The casts need mContext to
        // be the host Activity, which getActivity provides.
        error_view.setVisibility(View.VISIBLE);
        txt_title.setText(msg);
        txt_label.setText(description);
        ProgressDialog.dismissDialog((Activity) mContext);
        refresh.setRefreshing(false);
        list.clear();
        adapter_qna.notifyDataSetChanged();
    }

    /*Use: Method will hide dialog of error msg*/
    private void hideErrorMsg() {
        // Leaves list alone; callers refresh the adapter themselves.
        error_view.setVisibility(View.GONE);
        refresh.setRefreshing(false);
        ProgressDialog.dismissDialog((Activity) mContext);
    }

    /*Use: Mark Read Api*/
    private void callMarkReadAPI(String course_questions_id, int position) {
        if (Utility.getInstance().isNetworkAvailable(mContext)) {
            refresh.setRefreshing(true);
            HashMap params = new HashMap<>();
            params.put("appclientsId", Constant.getInstance().getAppClientsId());
            params.put("userId", Constant.getInstance().getUserID());
            params.put("userPrivateKey", Constant.getInstance().getPrivateKey());
            params.put("appId", Constant.getInstance().getAppID());
            params.put("questionId", course_questions_id);
            RestClient.getInstance().getBaseUrl().readunreadQuestion(params).enqueue(new APICallBack<SuccessBean>() {
                @Override
                protected void success(SuccessBean successBean) {
                    refresh.setRefreshing(false);
                    // Status "1" is success; a logout error code brings up the logout alert; any
                    // other response shows the server's error title and description.
                    if (successBean.getStatus().equalsIgnoreCase("1")) {
                        mainList.get(mainList.indexOf(list.get(position))).setFlag_read(Constant.getInstance().FLAG_READ);
                        list.get(position).setFlag_read(Constant.getInstance().FLAG_READ);
                        adapter_qna.notifyItemChanged(position);
                    } else if (successBean.getErrorCode().equalsIgnoreCase(Constant.getInstance().ERROR_CODE_LOGOUT)) {
                        Utility.getInstance().showLogoutAlert((Activity) mContext);
                    } else {
                        if (isAdded()) {
                            Utility.getInstance().showErrorMessage(mContext,successBean.getSystemErrorCode(),successBean.getTitle(),successBean.getDescription());
                        }
                    }
                }

                @Override
                protected void failure(String errorBody) {
                    if (isAdded()) {
                        refresh.setRefreshing(false);
                        Utility.getInstance().showSnackBar(rl_main, errorBody);
                    }
                }

                @Override
                protected void onFailure(String errorDescription) {
                    if (isAdded()) {
                        refresh.setRefreshing(false);
                        Utility.getInstance().showSnackBar(rl_main, errorDescription);
                    }
                }
            });
        } else {
            if (isAdded()) {
                Utility.getInstance().showSnackBar(rl_main, Utility.getInstance().getSystemLabel(getString(R.string.internet_error_msg)));
            }
        }
    }

    /*Use: Show Delete Dialog*/
    public void deleteDialog(String course_questions_id, int position, View v) {
        final Dialog dialog = new Dialog(mContext);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(
                Color.TRANSPARENT));
        dialog.setCancelable(false);
        dialog.getWindow().setGravity(Gravity.BOTTOM);
        dialog.getWindow().clearFlags(
                WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        dialog.getWindow().getAttributes().windowAnimations = R.style.DialogOptionsStyle;
        dialog.setContentView(R.layout.dialog_options);
        dialog.getWindow().setLayout(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        final Button btn_option_1 = dialog.findViewById(R.id.btn_option_one);
        final Button btn_option_2 = dialog.findViewById(R.id.btn_option_two);

        btn_option_1.setText(Utility.getInstance().getCustomLabel(getString(R.string.confirm_delete)));
        btn_option_2.setText(Utility.getInstance().getCustomLabel(getString(R.string.cancel)));

        // Both button backgrounds must be GradientDrawable or the cast throws ClassCastException.
        GradientDrawable gradientDrawable1 = (GradientDrawable) btn_option_1.getBackground();
        // mutate gives this button its own drawable state, so the colour change does not reach
        // other views sharing the same background resource.
        gradientDrawable1.mutate();
        gradientDrawable1.setColor(ContextCompat.getColor(mContext, R.color.red));

        GradientDrawable gradientDrawable2 = (GradientDrawable) btn_option_2.getBackground();
        gradientDrawable2.mutate();
        gradientDrawable2.setColor(ContextCompat.getColor(mContext, R.color.colorPrimary));

        btn_option_1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
                callTrashAPI(course_questions_id, position);
            }
        });

        btn_option_2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
                SwipeLayout swipeLayout = (SwipeLayout) v;
                swipeLayout.close(true);
            }
        });

        gradientDrawable1.setColor(ContextCompat.getColor(mContext, R.color.red));
        // The cancel button ends up with the navigation bar colour, replacing the colorPrimary set
        // above; the confirm button stays red.
        gradientDrawable2.setColor(Color.parseColor(uiSettingResponse.getData().getCommon_element().getNavigation_bar().getBgcolor()));
        btn_option_1.setTextColor(ContextCompat.getColor(mContext, R.color.white));
        btn_option_2.setTextColor(ContextCompat.getColor(mContext, R.color.white));

        // Both buttons get the general font size and style and the navigation bar text colour from
        // the UI settings.
        Utility.getInstance().setButtonUI(mContext, btn_option_1, uiSettingResponse.getData().getCommon_element().getGeneral_settings().getGeneral_font().getSize(), uiSettingResponse.getData().getCommon_element().getNavigation_bar().getTxtcolorHex(), uiSettingResponse.getData().getCommon_element().getGeneral_settings().getGeneral_font().getFontstyle());
        Utility.getInstance().setButtonUI(mContext, btn_option_2, uiSettingResponse.getData().getCommon_element().getGeneral_settings().getGeneral_font().getSize(), uiSettingResponse.getData().getCommon_element().getNavigation_bar().getTxtcolorHex(), uiSettingResponse.getData().getCommon_element().getGeneral_settings().getGeneral_font().getFontstyle());

        dialog.show();
    }

    /*Use: Trash Api*/
    private void callTrashAPI(String course_questions_id, int position) {
        // Offline, only a snackbar is shown and nothing is deleted.
        if (Utility.getInstance().isNetworkAvailable(mContext)) {
            refresh.setRefreshing(true);
            HashMap params = new HashMap<>();
            params.put("appclientsId", Constant.getInstance().getAppClientsId());
            params.put("userId", Constant.getInstance().getUserID());
            params.put("userPrivateKey", Constant.getInstance().getPrivateKey());
            params.put("appId", Constant.getInstance().getAppID());
            params.put("questionId", course_questions_id);
            RestClient.getInstance().getBaseUrl().deleteQuestion(params).enqueue(new APICallBack<SuccessBean>() {
                @Override
                protected void success(SuccessBean successBean) {
                    refresh.setRefreshing(false);
                    // The question is removed from mainList and, at its index, from the visible list.
                    // When the visible list becomes empty, manageQuestionsList is run again so the
                    // empty-state message for the tab appears.
                    if (successBean.getStatus().equalsIgnoreCase("1")) {
                        // The question object must be taken from list before
                        // list.remove(position); in the other order the index would already point
                        // at the next row and mainList would lose the wrong question.
                        mainList.remove(list.get(position));
                        list.remove(position);
                        if (list.size() > 0) {
                            adapter_qna.notifyDataSetChanged();
                        } else {
                            manageQuestionsList(mainList);
                        }
                    } else if (successBean.getErrorCode().equalsIgnoreCase(Constant.getInstance().ERROR_CODE_LOGOUT)) {
                        Utility.getInstance().showLogoutAlert((Activity) mContext);
                    } else {
                        if (isAdded()) {
                            Utility.getInstance().showErrorMessage(mContext,successBean.getSystemErrorCode(),successBean.getTitle(),successBean.getDescription());
                        }
                    }
                }

                @Override
                protected void failure(String errorBody) {
                    if (isAdded()) {
                        refresh.setRefreshing(false);
                        Utility.getInstance().showSnackBar(rl_main, errorBody);
                    }
                }

                @Override
                protected void onFailure(String errorDescription) {
                    if (isAdded()) {
                        refresh.setRefreshing(false);
                        Utility.getInstance().showSnackBar(rl_main, errorDescription);
                    }
                }
            });
        } else {
            if (isAdded()) {
                Utility.getInstance().showSnackBar(rl_main, Utility.getInstance().getSystemLabel(getString(R.string.internet_error_msg)));
            }
        }
    }

    @Override
    public void onSuccess(QuestionsBean bean) {
        // hideErrorMsg runs first to stop the spinner and progress dialog. On status "1" both
        // lists are replaced; a non-empty payload is filtered for the current tab, an empty one
        // leaves both lists empty and only refreshes the adapter.
        hideErrorMsg();
        if (bean.getStatus().equalsIgnoreCase("1")) {
            mainList.clear();
            list.clear();
            if (bean.getData() != null && bean.getData().size() > 0) {
                mainList.addAll(bean.getData());
                manageQuestionsList(mainList);
            } else {
                adapter_qna.notifyDataSetChanged();
            }
        } else if (bean.getErrorCode().equalsIgnoreCase(Constant.getInstance().ERROR_CODE_LOGOUT)) {
            Utility.getInstance().showLogoutAlert((Activity) mContext);
        } else if (bean.getErrorCode().equalsIgnoreCase(Constant.getInstance().ERROR_CODE_NO_POST)) {
            if (isAdded()) {
                if (sw_questions.isChecked()) {
                    showErrorMsg("", Utility.getInstance().getSystemLabel(getString(R.string.all_questions_blank_msg)));
                } else {
                    if (isUser) {
                        showErrorMsg("", Utility.getInstance().getSystemLabel(getString(R.string.no_question_user_msg)));
                    } else {
                        showErrorMsg("", Utility.getInstance().getSystemLabel(getString(R.string.no_question_admin_msg)));
                    }
                }
            }
        } else {
            if (isAdded()) {
                // Other errors show the server title with a description combined with its system
                // error code by Utility.
                showErrorMsg(bean.getTitle(),Utility.getInstance().getFormattedDescription(bean.getDescription(),bean.getSystemErrorCode()));
            }
        }
    }

    @Override
    public void onError(String errorDescription) {
        if (isAdded()) {
            showErrorMsg("", errorDescription);
        }
    }

    /**
     * MediaPlayer that remembers the last path given to setDataSource; getDataSource returns null
     * until one is set.
     */
    class CustomMediaPlayer extends MediaPlayer {

        String dataSource;

        @Override
        public void setDataSource(String path) throws IOException, IllegalArgumentException, SecurityException, IllegalStateException {
            super.setDataSource(path);
            this.dataSource = path;
        }

        public String getDataSource() {
            return dataSource;
        }

    }

    /**
     * Frees the playback player and clears the field so the next PLAY builds a new one; when
     * nothing is held, nothing happens.
     */
    public void releaseMP() {
        if (customMediaPlayer != null) {
            try {
                customMediaPlayer.release();
                customMediaPlayer = null;
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    private void stopRecording() {
        // Timer ticks are removed first so a pending tick cannot overwrite the reset label.
        customHandler.removeCallbacks(updateTimerThread);
        tv_time.setText("0.00");
        try {
            if (recorder != null) {
                // stop can throw, for example when it is called before any audio was captured; the
                // exception is caught so reset and release below still run. Safe to call when
                // nothing is recording.
                recorder.stop();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (recorder != null) {
            recorder.reset();
            recorder.release();
            recorder = null;
        }
    }

    /**
     * Starts the timer, then configures the recorder in the order MediaRecorder demands: source,
     * output format, encoder settings and output file, then prepare and start; calling these out
     * of order throws IllegalStateException. Records AAC at 128000 bit/s and 44100 Hz and needs
     * the microphone permission.
     */
    private void startRecording() {
        startTime = SystemClock.uptimeMillis();
        customHandler.postDelayed(updateTimerThread, 0);
        recorder = new MediaRecorder();
        recorder.setAudioSource(MediaRecorder.AudioSource.MIC);
        recorder.setOutputFormat(MediaRecorder.OutputFormat.AAC_ADTS);
        recorder.setAudioEncoder(MediaRecorder.AudioEncoder.AAC);
        recorder.setAudioEncodingBitRate(128000);
        recorder.setAudioSamplingRate(44100);
        recorder.setOutputFile(getFilename());
        recorder.setOnErrorListener(errorListener);
        recorder.setOnInfoListener(infoListener);

        try {
            recorder.prepare();
            recorder.start();
        } catch (IOException e) {
            e.printStackTrace();
            // If prepare fails, stopRecording stops the timer and releases the half-set-up
            // recorder.
            stopRecording();
        }
    }

    /**
     * Builds a path under the external storage root in a folder named after the app_name string,
     * creating the folder if needed. The file name is the current time in milliseconds plus
     * ".mp3", and the path is also stored in filename for sendReply.
     */
    private String getFilename() {
        String filepath = Environment.getExternalStorageDirectory().getPath();
        file = new File(filepath, getString(R.string.app_name));
        if (!file.exists()) {
            file.mkdirs();
        }

        filename = file.getAbsolutePath() + "/" + System.currentTimeMillis() + ".mp3";
        return filename;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Code 1 is the request code used by getPermissions. Only the first entry of grantResults
        // is examined. If it was denied and a rationale should be shown, permission is asked
        // again; otherwise a microphone-permission message is shown through
        // Utility.grantPermission.
        switch (requestCode) {
            case 1:
                if (grantResults.length > 0 && grantResults[0] != PackageManager.PERMISSION_GRANTED) {
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                        if (shouldShowRequestPermissionRationale(permissions[0])) {
                            getPermissions();
                        } else {
                            Utility.getInstance().grantPermission(mContext, rl_main, Utility.getInstance().getSystemLabel(getString(R.string.enable_microphone_permission)));
                        }
                    }
                }
                break;
        }
    }

    /**
     * Uploads the recording as a multipart "file" part together with appId and two fixed form
     * values. When filename is blank the file part is null. After a successful upload the local
     * file is deleted and the returned server filename is attached to the question through
     * callAddAnswerAPI.
     */
    private void sendReply() {
        if (Utility.getInstance().isNetworkAvailable(mContext)) {
            ProgressDialog.showDialog((Activity) mContext);
            MultipartBody.Part body;
            if (!Utility.getInstance().isBlankString(filename)) {
                File file = new File(filename);
                RequestBody requestFile =
                        RequestBody.create(MultipartBody.FORM, file);
                body = MultipartBody.Part.createFormData("file", file.getName(), requestFile);
            }else{
                body = null;
            }
            RequestBody appId = RequestBody.create(MultipartBody.FORM, Constant.getInstance().getAppID());
            RequestBody answerType = RequestBody.create(MultipartBody.FORM, "2");
            RequestBody amazonType = RequestBody.create(MultipartBody.FORM, "1");

            RestClient.getInstance().getBaseUrl().addAnswerByAudio(appId, answerType, amazonType, body).enqueue(new APICallBack<SuccessBean>() {
                @Override
                protected void success(SuccessBean successBean) {
                    // hideErrorMsg also dismisses the progress dialog shown before the upload.
                    hideErrorMsg();
                    if (successBean.getStatus().equalsIgnoreCase("1")) {
                        Utility.getInstance().showSnackBar(rl_main, successBean.getMessage());
                        File file = new File(filename);
                        file.delete();
                        callAddAnswerAPI("1", successBean.getFilename());
                    } else {
                        Utility.getInstance().showErrorMessage(mContext,successBean.getSystemErrorCode(),successBean.getTitle(),successBean.getDescription());
                    }

                }

                @Override
                protected void failure(String errorBody) {
                    ProgressDialog.dismissDialog((Activity) mContext);
                    if (isAdded()) {
                        Utility.getInstance().showSnackBar(rl_main, errorBody);
                    }
                }

                @Override
                protected void onFailure(String errorDescription) {
                    ProgressDialog.dismissDialog((Activity) mContext);
                    if (isAdded()) {
                        Utility.getInstance().showSnackBar(rl_main, errorDescription);
                    }
                }
            });
        } else {
            if (isAdded()) {
                Utility.getInstance().showSnackBar(rl_main, Utility.getInstance().getSystemLabel(getString(R.string.internet_error_msg)));
            }
        }
    }

    /**
     * Attaches an answer to the question in questionId. The parameters are built before the
     * network check; a successful save reloads the questions so the new answer appears in the
     * list.
     */
    private void callAddAnswerAPI(String answer_type, String answer) {
        HashMap params = new HashMap<>();
        params.put("appclientsId", Constant.getInstance().getAppClientsId());
        params.put("userId", Constant.getInstance().getUserID());
        params.put("userPrivateKey", Constant.getInstance().getPrivateKey());
        params.put("appId", Constant.getInstance().getAppID());
        params.put("questionId", questionId);
        params.put("answerType", answer_type);
        params.put("answer", answer);
        params.put("flag", Constant.getInstance().getUserType());
        if (Utility.getInstance().isNetworkAvailable(mContext)) {
            ProgressDialog.showDialog((Activity) mContext);
            // The keyboard is hidden before the request and again in every callback, whatever the
            // outcome.
            Utility.getInstance().hideKeyBoard((Activity) mContext);
            RestClient.getInstance().getBaseUrl().addAnswer(params).enqueue(new APICallBack<SuccessBean>() {
                @Override
                protected void success(SuccessBean successBean) {
                    ProgressDialog.dismissDialog((Activity) mContext);
                    Utility.getInstance().hideKeyBoard((Activity) mContext);
                    if (successBean.getStatus().equalsIgnoreCase("1")) {
                        callGetQuestionsAPI();
                    } else if (successBean.getErrorCode().equalsIgnoreCase(Constant.getInstance().ERROR_CODE_LOGOUT)) {
                        Utility.getInstance().showLogoutAlert((Activity) mContext);
                    } else {
                        Utility.getInstance().showErrorMessage(mContext,successBean.getSystemErrorCode(),successBean.getTitle(),successBean.getDescription());
                    }
                }

                @Override
                protected void failure(String errorBody) {
                    ProgressDialog.dismissDialog((Activity) mContext);
                    Utility.getInstance().hideKeyBoard((Activity) mContext);
                    Utility.getInstance().showSnackBar(rl_main, errorBody);
                }

                @Override
                protected void onFailure(String errorDescription) {
                    ProgressDialog.dismissDialog((Activity) mContext);
                    Utility.getInstance().hideKeyBoard((Activity) mContext);
                    Utility.getInstance().showSnackBar(rl_main, errorDescription);
                }
            });
        } else {
            Utility.getInstance().hideKeyBoard((Activity) mContext);
            Utility.getInstance().showSnackBar(rl_main, Utility.getInstance().getSystemLabel(getString(R.string.internet_error_msg)));
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any screen launched with code 101 that returns RESULT_OK triggers a fresh load.
        if (requestCode == 101 && resultCode == Activity.RESULT_OK) {
            callGetQuestionsAPI();
        }
    }

    /*Use: To get permissions*/
    private void getPermissions() {
        // Asks for storage write and microphone access under request code 1, which
        // onRequestPermissionsResult matches. Runs in onCreateView, before any recording can
        // start.
        permissionsRequired = new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.RECORD_AUDIO};
        Utility.getInstance().checkPermissions((Activity) mContext, permissionsRequired, 1);
    }

    /**
     * The presenter's progress hooks are left empty; load progress is shown by the refresh
     * spinner, which showErrorMsg and hideErrorMsg stop.
     */
    @Override
    public void hideProgress() {

    }

    @Override
    public void showProgress() {

    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Releases the playback player so audio does not outlive the fragment's attachment to its
        // activity.
        releaseMP();
    }

    @Override
    public void onButtonClick(EnumClicks clicks, View view, int position) {
        // position indexes list. MORE and CELL_CLICK open the same chat detail screen with the
        // question's id, text and author name; CELL_CLICK also stops playback first.
        switch (clicks) {
            case MORE:
                Intent viewQuestionIntent = new Intent(mContext, ChatDetailActivity.class);
                viewQuestionIntent.putExtra("questionID", list.get(position).getCourse_questions_id());
                viewQuestionIntent.putExtra("question", list.get(position).getQuestion());
                viewQuestionIntent.putExtra("userName", list.get(position).getUser_name());
                startActivityForResult(viewQuestionIntent, 101);
                break;
            case CELL_CLICK:
                releaseMP();
                Intent viewQuestionIntent2 = new Intent(mContext, ChatDetailActivity.class);
                viewQuestionIntent2.putExtra("questionID", list.get(position).getCourse_questions_id());
                viewQuestionIntent2.putExtra("question", list.get(position).getQuestion());
                viewQuestionIntent2.putExtra("userName", list.get(position).getUser_name());
                startActivityForResult(viewQuestionIntent2, 101);
                break;
            case DROPDOWN:
                releaseMP();

                // Flips the tapped row's dropdown, then collapses the row opened before it if that
                // is a different row still inside list. Example: row 2 open, tap row 5 gives row 5
                // open, row 2 closed, lastClickedPosition 5; tapping row 5 again only closes it.
                if (list.get(position).isDropdownVisible()) {
                    list.get(position).setDropdownVisible(false);
                } else {
                    list.get(position).setDropdownVisible(true);
                }

                // The size check covers a list that shrank after a delete, so a stale index is not
                // read.
                if (lastClickedPosition != -1 && lastClickedPosition != position && lastClickedPosition < list.size()) {
                    if (list.get(lastClickedPosition).isDropdownVisible()) {
                        list.get(lastClickedPosition).setDropdownVisible(false);
                        adapter_qna.notifyItemChanged(lastClickedPosition);
                    }
                }

                lastClickedPosition = position;
                adapter_qna.notifyItemChanged(position);
                break;

            case ADD_AUDIO:

                releaseMP();
                if (Utility.getInstance().isNetworkAvailable(mContext)) {
                    // Main content is made unclickable while the recording panel shows, and the
                    // question id is stored before recording so the later upload is attached to
                    // this question.
                    rl_main_content.setClickable(false);
                    ll_record_audio.setVisibility(View.VISIBLE);
                    questionId = list.get(position).getCourse_questions_id();
                    startRecording();
                } else {
                    Utility.getInstance().showSnackBar(rl_main, Utility.getInstance().getSystemLabel(getString(R.string.internet_error_msg)));
                }
                break;
            case ADD_ANSWER:

                Intent addAnswerIntent = new Intent(mContext, AddAnswerActivity.class);
                addAnswerIntent.putExtra("questionID", list.get(position).getCourse_questions_id());
                addAnswerIntent.putExtra("question", list.get(position).getQuestion());
                addAnswerIntent.putExtra("userName", list.get(position).getUser_name());
                startActivityForResult(addAnswerIntent, 101);

                break;

            case MARK_READ:

                callMarkReadAPI(list.get(position).getCourse_questions_id(), position);

                break;
            case PLAY:

                // The first answer's answer field is used as the audio source. A playing answer is
                // paused and shows the play icon. Otherwise any old player is released and a new
                // one streams from the start, so a paused answer begins again rather than
                // resuming.
                String audioPath = list.get(position).getAnswers().get(0).getAnswer();
                // The adapter must pass the play ImageView as view for this cast to work.
                final ImageView iv_audio = (ImageView) view;

                if (Utility.getInstance().isNetworkAvailable(mContext)) {

                    if (customMediaPlayer != null && customMediaPlayer.isPlaying()) {
                        customMediaPlayer.pause();
                        iv_audio.setImageResource(R.drawable.ic_play);
                    } else {

                        iv_audio.setImageResource(R.drawable.ic_stop);

                        releaseMP();
                        customMediaPlayer = new CustomMediaPlayer();
                        customMediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
                        try {
                            customMediaPlayer.setDataSource(audioPath);
                            customMediaPlayer.prepareAsync();
                        } catch (IOException e) {
                            e.printStackTrace();
                        }

                        // The listeners are set after prepareAsync, but the player delivers its
                        // callbacks through the main thread's queue, so they are in place before
                        // onPrepared or onCompletion can run.
                        customMediaPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                            public void onPrepared(MediaPlayer mp) {
                                mp.start();

                            }
                        });

                        customMediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                            @Override
                            public void onCompletion(MediaPlayer mediaPlayer) {
                                iv_audio.setImageResource(R.drawable.ic_play);
                            }
                        });



                    }
                } else {
                    Utility.getInstance().showSnackBar(rl_main, Utility.getInstance().getSystemLabel(getString(R.string.internet_error_msg)));
                }

                break;
            case TRASH:

                // The row view is passed on so the dialog's cancel button can close the swiped
                // row.
                deleteDialog(list.get(position).getCourse_questions_id(), position, view);

                break;
            case REPLY:
                Intent reply = new Intent(mContext, AddAnswerActivity.class);
                reply.putExtra("questionID", list.get(position).getCourse_questions_id());
                reply.putExtra("question", list.get(position).getQuestion());
                reply.putExtra("userName", list.get(position).getUser_name());
                startActivityForResult(reply, 101);
                // After launching the answer screen the swiped row is closed; view must be a
                // SwipeLayout.
                SwipeLayout swipeLayout = (SwipeLayout) view;
                swipeLayout.close(true);
                break;

            case EDIT:
                // For a user, if the newest answer is their own text answer, it is opened for
                // editing; otherwise the question itself is opened for editing. An admin always
                // edits the first answer, which assumes the question has at least one.
                if (isUser) {
                    if (list.get(position).getAnswers() != null && list.get(position).getAnswers().size() > 0 && list.get(position).getAnswers().get(0).getUser_id().equalsIgnoreCase(Constant.getInstance().getUserID())
                            && list.get(position).getAnswers().get(0).getType().equalsIgnoreCase(Constant.getInstance().FLAG_TEXT)) {
                        Intent addAnswerLastIntent = new Intent(mContext, AddAnswerActivity.class);
                        addAnswerLastIntent.putExtra("questionID", list.get(position).getCourse_questions_id());
                        addAnswerLastIntent.putExtra("question", list.get(position).getQuestion());
                        addAnswerLastIntent.putExtra("userName", list.get(position).getUser_name());
                        addAnswerLastIntent.putExtra("editLastAnswer", true);
                        addAnswerLastIntent.putExtra("answerID", list.get(position).getAnswers().get(0).getId());
                        addAnswerLastIntent.putExtra("answer", list.get(position).getAnswers().get(0).getAnswer());
                        startActivityForResult(addAnswerLastIntent, 101);
                    } else {
                        Intent editQuestionIntent = new Intent(mContext, AskQuestionActivity.class);
                        editQuestionIntent.putExtra("questionID", list.get(position).getCourse_questions_id());
                        editQuestionIntent.putExtra("question", list.get(position).getQuestion());
                        startActivityForResult(editQuestionIntent, 101);
                    }
                } else {
                    Intent addAnswerLastIntent = new Intent(mContext, AddAnswerActivity.class);
                    addAnswerLastIntent.putExtra("questionID", list.get(position).getCourse_questions_id());
                    addAnswerLastIntent.putExtra("question", list.get(position).getQuestion());
                    addAnswerLastIntent.putExtra("userName", list.get(position).getUser_name());
                    addAnswerLastIntent.putExtra("editLastAnswer", true);
                    addAnswerLastIntent.putExtra("answerID", list.get(position).getAnswers().get(0).getId());
                    addAnswerLastIntent.putExtra("answer", list.get(position).getAnswers().get(0).getAnswer());
                    startActivityForResult(addAnswerLastIntent, 101);
                }
                SwipeLayout swipeLayout2 = (SwipeLayout) view;
                swipeLayout2.close(true);
                break;
        }
    }

}
