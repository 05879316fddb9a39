/*
 * Shows one question's thread of answers, lets the signed-in account add typed or recorded
 * answers, and plays, deletes or opens existing answers for editing. onCreate reads the saved
 * login and UI-setting JSON and sets up the views, then loads the thread with callGetAnswersAPI,
 * which replaces the list that ChatDetailsAdapter renders. A recorded answer takes two requests:
 * sendReply uploads the file named by getFilename, and on success it calls callAddAnswerAPI with
 * the server's file name, which then reloads the thread. Row taps come back through onButtonClick,
 * where one CustomMediaPlayer at a time plays an audio answer and lastClickedPosition remembers
 * which row it belongs to. The recorder, the timer handler and the player are fields, and
 * stopRecording and releaseMP free them again.
 */
package com.TelleVan.TelleVanWithTroyBroussard.view.activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.GradientDrawable;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.media.MediaRecorder;
import android.net.ConnectivityManager;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.SystemClock;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.TelleVan.TelleVanWithTroyBroussard.R;
import com.TelleVan.TelleVanWithTroyBroussard.adapter.ChatDetailsAdapter;
import com.TelleVan.TelleVanWithTroyBroussard.helper.EnumClicks;
import com.TelleVan.TelleVanWithTroyBroussard.interfaces.OnListClick;
import com.TelleVan.TelleVanWithTroyBroussard.models.SuccessBean;
import com.TelleVan.TelleVanWithTroyBroussard.receivers.NetworkChangeReceiver;
import com.TelleVan.TelleVanWithTroyBroussard.response.courses.AnswersBean;
import com.TelleVan.TelleVanWithTroyBroussard.response.logindata.LoginResponse;
import com.TelleVan.TelleVanWithTroyBroussard.response.splash.splashdata.UiSettingResponse;
import com.TelleVan.TelleVanWithTroyBroussard.utils.Constant;
import com.TelleVan.TelleVanWithTroyBroussard.utils.ProgressDialog;
import com.TelleVan.TelleVanWithTroyBroussard.utils.Utility;
import com.TelleVan.TelleVanWithTroyBroussard.webapi.APICallBack;
import com.TelleVan.TelleVanWithTroyBroussard.webapi.RestClient;
import com.daimajia.swipe.SwipeLayout;
import com.google.gson.Gson;
import com.pixplicity.easyprefs.library.Prefs;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;

/**
 * Acts as its own OnListClick, so the adapter reports play, delete and edit taps on rows back to
 * onButtonClick along with the row position.
 */
public class ChatDetailActivity extends AppCompatActivity implements OnListClick {

    @BindView(R.id.toolbar)
    View toolbar;

    @BindView(R.id.iv_left_toolbar)
    ImageView iv_left;

    @BindView(R.id.iv_right_toolbar)
    ImageView iv_right;

    @BindView(R.id.rl_toolbar)
    RelativeLayout rl_toolbar;

    @BindView(R.id.tv_title)
    TextView tv_title;

    @BindView(R.id.tv_time)
    TextView tv_time;

    @BindView(R.id.recycler_Chat)
    RecyclerView recycler_Chat;

    @BindView(R.id.rl_semi_round)
    RelativeLayout rl_semi_round;

    private ChatDetailsAdapter adapter_chat_details;

    /**
     * Handed to the adapter in setInitiaUi; because it is this activity, row clicks land in
     * onButtonClick.
     */
    private OnListClick click = this;

    /**
     * Backing list shared with adapter_chat_details by reference. callGetAnswersAPI, showErrorMsg,
     * callDeleteAnswerAPI and onButtonClick change it in place and then notify the adapter, so it
     * must not be swapped for a new list.
     */
    private ArrayList<AnswersBean.Answers> list;

    private LinearLayoutManager llm;

    private Activity mContext;

    @BindView(R.id.rl_main)
    RelativeLayout rl_main;

    @BindView(R.id.et_question)
    EditText et_question;

    private PopupWindow popupWindow;

    @BindView(R.id.rl_dim_layout)
    RelativeLayout rl_dim_layout;

    @BindView(R.id.refresh)
    SwipeRefreshLayout refresh;

    @BindView(R.id.error_view)
    View error_view;

    @BindView(R.id.txt_title)
    TextView txt_title;

    @BindView(R.id.txt_label)
    TextView txt_label;

    @BindView(R.id.rl_add_questions)
    RelativeLayout rl_add_questions;

    @BindView(R.id.iv_send)
    ImageView iv_send;

    /**
     * True when the login's admin flag equals Constant FLAG_USER. Such accounts get no record
     * button, and the adapter is told the same.
     */
    private boolean isUser;

    private String[] permissionsRequired;

    /**
     * Non-null only between startRecording and stopRecording. stopRecording sets it back to null,
     * so a second stop skips the recorder calls.
     */
    private MediaRecorder recorder = null;
    private int currentFormat = 0;
    private int[] output_formats = {MediaRecorder.OutputFormat.MPEG_4, MediaRecorder.OutputFormat.THREE_GPP};

    /**
     * Path of the latest recording, set by getFilename. sendReply reads it for the upload and for
     * deleting the local copy. It stays empty until the first recording starts.
     */
    String filename = "";
    File file;

    @BindView(R.id.ll_record_audio)
    LinearLayout ll_record_audio;

    @BindView(R.id.iv_cancel)
    ImageView iv_cancel;

    @BindView(R.id.iv_stop_record_audio)
    ImageView iv_stop_record_audio;

    @BindView(R.id.iv_recorder)
    ImageView iv_recorder;

    @BindView(R.id.iv_send_audio)
    ImageView iv_send_audio;

    @BindView(R.id.rel_send)
    RelativeLayout rel_send;

    /**
     * Uptime in milliseconds when recording started; updateTimerThread subtracts it from the
     * current uptime to get the elapsed time.
     */
    private long startTime = 0L;

    private Handler customHandler = new Handler();

    /**
     * updatedTime is timeSwapBuff plus the time since startTime, and it is the value the recording
     * timer shows.
     */
    long timeInMilliseconds = 0L;
    long timeSwapBuff = 0L;
    long updatedTime = 0L;

    /**
     * Player for the audio answer now playing, or null. releaseMP frees it and nulls it before new
     * playback, recording, sending, refreshing or leaving.
     */
    private CustomMediaPlayer customMediaPlayer;

    /**
     * Filled from the intent extras in setData. questionID goes with every fetch and add request,
     * and answer holds the typed text between iv_send and callAddAnswerAPI.
     */
    private String questionID = "", answerType = "", answer = "", question = "", userName = "";
    /**
     * Row whose audio the current player started, or -1 until a player has reached onPrepared.
     * onButtonClick compares it with the tapped row to decide between pausing and starting fresh.
     */
    private int lastClickedPosition = -1;

    LoginResponse loginResponse;
    UiSettingResponse uiSettingResponse;

    @BindView(R.id.iv_wave)
    ImageView iv_wave;

    /**
     * Registered in onStart and unregistered in onStop, so it hears connectivity changes only
     * while the screen is visible.
     */
    private NetworkChangeReceiver networkChangeReceiver = new NetworkChangeReceiver();


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_qn_adetail);
        // Binding must follow setContentView, because the annotated fields look their views up in
        // that layout.
        ButterKnife.bind(this);
        overridePendingTransition(R.anim.animation_slide_right_center, R.anim.animation_stable);
        mContext = this;

        // Both preference strings are expected to hold saved JSON: checkUserType reads
        // loginResponse, and deleteDialog reads uiSettingResponse, with no null checks.
        String json = Prefs.getString("PREF_USER_INFO", "");
        loginResponse = new Gson().fromJson(json, LoginResponse.class);

        String ui_settting = Prefs.getString("estateproperties", "");
        uiSettingResponse = new Gson().fromJson(ui_settting, UiSettingResponse.class);


        // Order matters here. isUser must be set before setInitiaUi builds the adapter and the
        // record button, the popup must exist before the menu button is tapped, and setData must
        // fill questionID before the first callGetAnswersAPI.
        checkUserType();
        setInitiaUi();
        setListeners();
        setLabels();
        setUISetting();
        populatePopupView();
        setData();
        setVisibility();
        callGetAnswersAPI(false);

        // Cleared here and set again in onPause, so the stored value is empty while this screen is
        // in front.
        Utility.getInstance().setPreference(mContext, "LastActivityState", "");
    }


    private void checkUserType() {
        // Compares case-insensitively; any admin flag other than FLAG_USER leaves isUser false and
        // turns the recording controls on.
        isUser = loginResponse.getAdminFlag().equalsIgnoreCase(Constant.getInstance().FLAG_USER);
    }

    private void setInitiaUi() {
        if (isUser) {
            iv_recorder.setVisibility(View.GONE);
        } else {
            iv_recorder.setVisibility(View.VISIBLE);
        }
        // Send starts hidden because the field is empty; the text watcher shows it once text is
        // typed.
        iv_send.setVisibility(View.GONE);
        llm = new LinearLayoutManager(mContext);
        // Stacking from the end keeps the newest answers at the bottom, as in a chat, even when
        // the list is shorter than the screen.
        llm.setStackFromEnd(true);
        list = new ArrayList<>();
        adapter_chat_details = new ChatDetailsAdapter(mContext, list, click, isUser);
        recycler_Chat.setLayoutManager(llm);
        recycler_Chat.setAdapter(adapter_chat_details);
    }

    @OnClick(R.id.iv_left_toolbar)
    void rv_back() {
        ChatDetailActivity.this.onBackPressed();
    }

    @OnClick(R.id.iv_right_toolbar)
    void rv_menu() {
        // Toggles the overflow popup and the dim overlay together, so both are shown or hidden at
        // the same time.
        if (!popupWindow.isShowing()) {
            popupWindow.showAsDropDown(iv_right);
            rl_dim_layout.setVisibility(View.VISIBLE);
        } else {
            popupWindow.dismiss();
            rl_dim_layout.setVisibility(View.GONE);
        }
    }

    @OnClick(R.id.rl_dim_layout)
    void rl_dim_layout() {
        rl_dim_layout.setVisibility(View.GONE);
    }


    @OnClick(R.id.iv_send)
    void iv_send() {
        // The typed text goes into the answer field because callAddAnswerAPI reads it from there
        // for answer type "0". Clearing the input afterwards fires the text watcher, which hides
        // the send button again.
        answer = et_question.getText().toString();
        callAddAnswerAPI("0", "");
        et_question.setText("");
        releaseMP();
    }


    @OnClick(R.id.iv_recorder)
    void iv_recorder() {
        releaseMP();
        // Without network no recording is started and a snackbar explains why, since the recording
        // can only be used once uploaded.
        if (Utility.getInstance().isNetworkAvailable(mContext)) {
            ll_record_audio.setVisibility(View.VISIBLE);
            // While recording, the text field is locked and the record button hidden, so text and
            // audio can't be sent together; iv_cancel and iv_send_audio undo this.
            et_question.setEnabled(false);
            iv_recorder.setVisibility(View.GONE);
            startRecording();
        } else {
            Utility.getInstance().showSnackBar(rl_main, Utility.getInstance().getSystemLabel(getString(R.string.internet_error_msg)));
        }
    }


    @OnClick(R.id.iv_cancel)
    void iv_cancel() {
        // Stops and frees the recorder and the timer. The file on disk is not deleted here, and
        // filename still points to it.
        stopRecording();
        ll_record_audio.setVisibility(View.GONE);
        et_question.setEnabled(true);
        iv_recorder.setVisibility(View.VISIBLE);
    }

    @OnClick(R.id.iv_stop_record_audio)
    void iv_stop_record_audio() {
        // Stops capture but leaves the recording panel open, so the user can still send or cancel.
        stopRecording();
    }


    @OnClick(R.id.iv_send_audio)
    void iv_send_audio() {
        ll_record_audio.setVisibility(View.GONE);
        et_question.setEnabled(true);
        iv_recorder.setVisibility(View.VISIBLE);
        // Stopping first finishes the file before sendReply reads it through filename. If
        // iv_stop_record_audio already stopped it, recorder is null and this call only clears the
        // timer.
        stopRecording();
        sendReply();
    }

    //===============LISTENERS==========================================
    private void setListeners() {
        et_question.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Any non-empty text swaps the record button for send. Empty text brings the
                // record button back for non-user accounts only, matching setInitiaUi.
                if (s.toString().length() > 0) {
                    iv_send.setVisibility(View.VISIBLE);
                    iv_recorder.setVisibility(View.GONE);
                } else {
                    if (isUser) {
                        iv_recorder.setVisibility(View.GONE);
                    } else {
                        iv_recorder.setVisibility(View.VISIBLE);
                    }
                    iv_send.setVisibility(View.GONE);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        refresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Playback is released before reloading, so no audio keeps playing for a row the
                // reload may replace.
                releaseMP();
                callGetAnswersAPI(false);
            }
        });
    }

    //===============SET LABELS=========================================
    private void setLabels() {
        et_question.setHint(Utility.getInstance().getCustomLabel(mContext.getString(R.string.enter_comment)));
    }

    //===============SET UI SETTING===========================================
    private void setUISetting() {
        Utility.getInstance().setNavigationBar(mContext, rl_main, rl_toolbar, iv_left, iv_right, tv_title, null, null);
        Utility.getInstance().setFormTextField(mContext, et_question, true, true, true);
        // Error title and message take the navigation bar background color from the UI settings;
        // Color.parseColor throws if that string is not a valid color.
        txt_title.setTextColor(Color.parseColor(Utility.getInstance().getUISettings().getCommon_element().getNavigation_bar().getBgcolor()));
        txt_label.setTextColor(Color.parseColor(Utility.getInstance().getUISettings().getCommon_element().getNavigation_bar().getBgcolor()));
    }

    //===============POPULATE POPUP=====================================
    private void populatePopupView() {
        popupWindow = Utility.getInstance().getPopulatePopupView(mContext, rl_dim_layout);
    }

    private void setData() {
        // Each extra is taken only when it is present and not blank. Otherwise the field keeps its
        // empty default, and the title keeps its layout text.
        if (getIntent().getStringExtra("questionID") != null && !Utility.getInstance().isBlankString(getIntent().getStringExtra("questionID"))) {
            questionID = getIntent().getStringExtra("questionID");
        }

        if (getIntent().getStringExtra("question") != null && !Utility.getInstance().isBlankString(getIntent().getStringExtra("question"))) {
            question = getIntent().getStringExtra("question");
            tv_title.setText(question);
        }

        if (getIntent().getStringExtra("userName") != null && !Utility.getInstance().isBlankString(getIntent().getStringExtra("userName"))) {
            userName = getIntent().getStringExtra("userName");
        }
    }

    //===========Set Visibility===========================================================
    private void setVisibility() {
        // Uses the user type stored in Constant rather than isUser. For FLAG_USER the comment bar
        // shows only when allow_comments_to_question_answer is "1"; for other types it keeps the
        // visibility set in the layout.
        if (Constant.getInstance().getUserType().equalsIgnoreCase(Constant.getInstance().FLAG_USER)) {
            if (Utility.getInstance().getUISettings().getApp_general_settings().getAllow_comments_to_question_answer().equalsIgnoreCase("1")) {
                rl_add_questions.setVisibility(View.VISIBLE);
            } else {
                rl_add_questions.setVisibility(View.GONE);
            }
        }
    }

    //============= CALL GET COMMENTS API======================================================
    private void callGetAnswersAPI(final boolean isShowDialog) {
        // isShowDialog chooses the indicator. True shows the progress dialog; false relies on the
        // pull-to-refresh spinner. hideErrorMsg and showErrorMsg stop both either way.
        if (Utility.getInstance().isNetworkAvailable(mContext)) {
            if (isShowDialog) {
                ProgressDialog.showDialog(mContext);
            }

            HashMap<String, String> param = new HashMap<>();
            param.put("appclientsId", Constant.getInstance().getAppClientsId());
            param.put("userId", Constant.getInstance().getUserID());
            param.put("userPrivateKey", Constant.getInstance().getPrivateKey());
            param.put("appId", Constant.getInstance().getAppID());
            param.put("questionId", questionID);

            RestClient.getInstance().getBaseUrl().getAnswer(param).enqueue(new APICallBack<AnswersBean>() {
                @Override
                protected void success(AnswersBean answersBean) {
                    hideErrorMsg();
                    // Status "1" means success: the list is cleared and refilled from the
                    // response, so the screen shows exactly the answers the server returned.
                    if (answersBean.getStatus().equalsIgnoreCase("1")) {
                        list.clear();
                        list.addAll(answersBean.getData());
                        adapter_chat_details.notifyDataSetChanged();
                        recycler_Chat.smoothScrollToPosition(list.size());
                    } else {
                        // A logout error code shows the logout alert. Any other error fills the
                        // error view, which also empties the list.
                        if (answersBean.getErrorCode().equalsIgnoreCase(Constant.getInstance().ERROR_CODE_LOGOUT)) {
                            Utility.getInstance().showLogoutAlert(mContext);
                        } else {
                            showErrorMsg(answersBean.getTitle(), Utility.getInstance().getFormattedDescription(answersBean.getDescription(), answersBean.getSystemErrorCode()));
                        }
                    }
                }

                @Override
                protected void failure(String message) {
                    showErrorMsg("", message);
                }

                @Override
                protected void onFailure(String message) {
                    showErrorMsg("", message);
                }
            });
        } else {
            // Without network the error view is shown and the list emptied, the same as a failed
            // request.
            showErrorMsg("", Utility.getInstance().getSystemLabel(getString(R.string.internet_error_msg)));
        }
    }

    private void showErrorMsg(String title, String msg) {
        // Besides showing the message, it ends both progress indicators and empties the list, so
        // old answers never stay visible under an error.
        error_view.setVisibility(View.VISIBLE);
        txt_title.setText(title);
        txt_label.setText(msg);
        ProgressDialog.dismissDialog(mContext);
        refresh.setRefreshing(false);
        list.clear();
        adapter_chat_details.notifyDataSetChanged();
    }

    private void hideErrorMsg() {
        error_view.setVisibility(View.GONE);
        refresh.setRefreshing(false);
        ProgressDialog.dismissDialog(mContext);
    }

    /**
     * answerType "0" sends the typed text from the answer field. Any other type sends audioAnswer,
     * which sendReply supplies as type "1" with the uploaded file name. The parameter map is built
     * before the network check and is simply dropped when offline.
     */
    private void callAddAnswerAPI(final String answerType, String audioAnswer) {
        HashMap<String, String> param = new HashMap<>();
        param.put("appclientsId", Constant.getInstance().getAppClientsId());
        param.put("userId", Constant.getInstance().getUserID());
        param.put("userPrivateKey", Constant.getInstance().getPrivateKey());
        param.put("appId", Constant.getInstance().getAppID());
        param.put("questionId", questionID);
        param.put("answerType", answerType);
        param.put("answer", answerType.equalsIgnoreCase("0") ? answer : audioAnswer);
        param.put("flag", Constant.getInstance().getUserType());

        if (Utility.getInstance().isNetworkAvailable(mContext)) {
            ProgressDialog.showDialog(mContext);
            Utility.getInstance().hideKeyBoard(mContext);
            RestClient.getInstance().getBaseUrl().addAnswer(param).enqueue(new APICallBack<SuccessBean>() {
                @Override
                protected void success(SuccessBean successBean) {
                    ProgressDialog.dismissDialog(mContext);
                    Utility.getInstance().hideKeyBoard(mContext);
                    if (successBean.getStatus().equalsIgnoreCase("1")) {
                        // FLAG_USER accounts see a moderation notice, and its OK button reloads
                        // the thread. Other accounts reload at once: with the progress dialog for
                        // text answers, and without it for audio, where sendReply has already
                        // started the refresh spinner.
                        if (Constant.getInstance().getUserType().equalsIgnoreCase(Constant.getInstance().FLAG_USER)) {
                            showAlertDialog();
                        } else {
                            if (answerType.equalsIgnoreCase("0")) {
                                callGetAnswersAPI(true);
                            } else {
                                callGetAnswersAPI(false);
                            }
                        }
                    } else {
                        if (successBean.getErrorCode().equalsIgnoreCase(Constant.getInstance().ERROR_CODE_LOGOUT)) {
                            Utility.getInstance().showLogoutAlert(mContext);
                        } else {
                            Utility.getInstance().showErrorMessage(mContext, successBean.getSystemErrorCode(), successBean.getTitle(), successBean.getDescription());
                        }
                    }
                }

                @Override
                protected void failure(String message) {
                    ProgressDialog.dismissDialog(mContext);
                    Utility.getInstance().hideKeyBoard(mContext);
                    Utility.getInstance().showSnackBar(rl_main, message);
                }

                @Override
                protected void onFailure(String message) {
                    ProgressDialog.dismissDialog(mContext);
                    Utility.getInstance().hideKeyBoard(mContext);
                    Utility.getInstance().showSnackBar(rl_main, message);
                }
            });
        } else {
            Utility.getInstance().hideKeyBoard(mContext);
            Utility.getInstance().showSnackBar(rl_main, Utility.getInstance().getSystemLabel(getString(R.string.internet_error_msg)));
        }
    }

    /**
     * Non-cancelable notice that a comment awaits moderation. Only OK closes it, and OK reloads
     * the thread with a progress dialog.
     */
    private void showAlertDialog() {
        AlertDialog.Builder alertBuilder = new AlertDialog.Builder(mContext);
        alertBuilder.setCancelable(false);
        alertBuilder.setIcon(R.mipmap.ic_launcher);
        alertBuilder.setTitle(Utility.getInstance().getCustomLabel(mContext.getString(R.string.comment_submitted)));
        alertBuilder.setMessage(Utility.getInstance().getSystemLabel(mContext.getString(R.string.comment_under_moderation)));
        alertBuilder.setPositiveButton(Utility.getInstance().getCustomLabel(mContext.getString(R.string.ok)), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                callGetAnswersAPI(true);
            }
        });

        AlertDialog alertDialog = alertBuilder.create();
        alertDialog.show();

        // Buttons and title view exist only once the dialog is shown, so styling follows show().
        // Each lookup is null-checked; no negative button is set here, so that branch finds none.
        if (alertDialog.getButton(AlertDialog.BUTTON_NEGATIVE) != null) {
            Utility.getInstance().setButtonUI(mContext, alertDialog.getButton(AlertDialog.BUTTON_NEGATIVE), Utility.getInstance().getGeneralSettings().getAlert_msg().getNegative().getSize(), Utility.getInstance().getGeneralSettings().getAlert_msg().getNegative().getTxtcolorHex(), Utility.getInstance().getGeneralSettings().getAlert_msg().getNegative().getFontstyle());
        }
        if (alertDialog.getButton(AlertDialog.BUTTON_POSITIVE) != null) {
            Utility.getInstance().setButtonUI(mContext, alertDialog.getButton(AlertDialog.BUTTON_POSITIVE), Utility.getInstance().getGeneralSettings().getAlert_msg().getPositive().getSize(), Utility.getInstance().getGeneralSettings().getAlert_msg().getPositive().getTxtcolorHex(), Utility.getInstance().getGeneralSettings().getAlert_msg().getPositive().getFontstyle());
        }

        // The title view is looked up by its platform resource name android:id/alertTitle, since
        // there is no public constant for it like android.R.id.message.
        TextView alertTitle = (TextView) alertDialog.findViewById(alertDialog.getContext().getResources().getIdentifier("android:id/alertTitle", null, null));
        if (alertTitle != null) {
            Utility.getInstance().setTextViewUI(mContext, alertTitle, Utility.getInstance().getGeneralSettings().getAlert_msg().getTitle().getSize(), Utility.getInstance().getGeneralSettings().getAlert_msg().getTitle().getTxtcolorHex(), Utility.getInstance().getGeneralSettings().getAlert_msg().getTitle().getFontstyle());
        }

        TextView msgTxt = (TextView) alertDialog.findViewById(android.R.id.message);
        if (msgTxt != null) {
            Utility.getInstance().setTextViewUI(mContext, msgTxt, Utility.getInstance().getGeneralSettings().getAlert_msg().getSubtitle().getSize(), Utility.getInstance().getGeneralSettings().getAlert_msg().getSubtitle().getTxtcolorHex(), Utility.getInstance().getGeneralSettings().getAlert_msg().getSubtitle().getFontstyle());
        }
        Utility.getInstance().vibrate(mContext);
    }


    /**
     * Bottom-anchored confirm dialog for deleting the answer at position. view must be the row's
     * SwipeLayout, which Cancel closes again.
     */
    public void deleteDialog(int position, View view) {
        final Dialog dialog = new Dialog(mContext);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // Not cancelable, so the dialog ends only through one of its two buttons.
        dialog.setCancelable(false);
        dialog.getWindow().setGravity(Gravity.BOTTOM);
        dialog.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        dialog.getWindow().getAttributes().windowAnimations = R.style.DialogOptionsStyle;
        dialog.setContentView(R.layout.dialog_options);

        dialog.getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);

        Button btn_option_one = (Button) dialog.findViewById(R.id.btn_option_one);
        Button btn_option_two = (Button) dialog.findViewById(R.id.btn_option_two);

        btn_option_one.setText(Utility.getInstance().getCustomLabel(mContext.getString(R.string.confirm_delete)));
        btn_option_two.setText(Utility.getInstance().getCustomLabel(mContext.getString(R.string.cancel)));

        //Delete Button
        GradientDrawable back_one = (GradientDrawable) btn_option_one.getBackground();
        // mutate() gives this button its own drawable state, so the color change doesn't reach
        // other views that share the same background resource.
        back_one.mutate();
        back_one.setColor(ContextCompat.getColor(mContext, R.color.red));

        //Cancel  Button
        GradientDrawable back_two = (GradientDrawable) btn_option_two.getBackground();
        back_two.mutate();
        back_two.setColor(ContextCompat.getColor(mContext, R.color.colorPrimary));

        btn_option_one.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                callDeleteAnswerAPI(position);
            }
        });

        btn_option_two.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                ((SwipeLayout) (view)).close(true);
            }
        });


        // These calls override the colors set above: delete stays red, and cancel takes the
        // navigation bar background color from the saved UI settings.
        back_one.setColor(ContextCompat.getColor(mContext, R.color.red));
        back_two.setColor(Color.parseColor(uiSettingResponse.getData().getCommon_element().getNavigation_bar().getBgcolor()));

        btn_option_one.setTextColor(ContextCompat.getColor(mContext, R.color.white));
        btn_option_two.setTextColor(ContextCompat.getColor(mContext, R.color.white));

        // Both buttons use the general font size and style, plus the navigation bar text color,
        // from the saved UI settings.
        Utility.getInstance().setButtonUI(mContext, btn_option_one, uiSettingResponse.getData().getCommon_element().getGeneral_settings().getGeneral_font().getSize(), uiSettingResponse.getData().getCommon_element().getNavigation_bar().getTxtcolorHex(), uiSettingResponse.getData().getCommon_element().getGeneral_settings().getGeneral_font().getFontstyle());

        Utility.getInstance().setButtonUI(mContext, btn_option_two, uiSettingResponse.getData().getCommon_element().getGeneral_settings().getGeneral_font().getSize(), uiSettingResponse.getData().getCommon_element().getNavigation_bar().getTxtcolorHex(), uiSettingResponse.getData().getCommon_element().getGeneral_settings().getGeneral_font().getFontstyle());


        dialog.show();
    }

    /**
     * Sends the id of the row at position. On success the same index is removed locally instead of
     * reloading the thread.
     */
    private void callDeleteAnswerAPI(final int position) {
        if (Utility.getInstance().isNetworkAvailable(mContext)) {
            ProgressDialog.showDialog(mContext);

            HashMap<String, String> param = new HashMap<>();
            param.put("appclientsId", Constant.getInstance().getAppClientsId());
            param.put("userId", Constant.getInstance().getUserID());
            param.put("userPrivateKey", Constant.getInstance().getPrivateKey());
            param.put("appId", Constant.getInstance().getAppID());
            param.put("answerId", list.get(position).getId());

            RestClient.getInstance().getBaseUrl().deleteAnswer(param).enqueue(new APICallBack<SuccessBean>() {
                @Override
                protected void success(SuccessBean successBean) {
                    ProgressDialog.dismissDialog(mContext);
                    Utility.getInstance().hideKeyBoard(mContext);
                    if (successBean.getStatus().equalsIgnoreCase("1")) {
                        list.remove(position);
                        adapter_chat_details.notifyDataSetChanged();
                    } else {
                        if (successBean.getErrorCode().equalsIgnoreCase(Constant.getInstance().ERROR_CODE_LOGOUT)) {
                            Utility.getInstance().showLogoutAlert(mContext);
                        } else {
                            Utility.getInstance().showErrorMessage(mContext, successBean.getSystemErrorCode(), successBean.getTitle(), successBean.getDescription());
                        }
                    }
                }

                @Override
                protected void failure(String message) {
                    ProgressDialog.dismissDialog(mContext);
                    Utility.getInstance().hideKeyBoard(mContext);
                    Utility.getInstance().showSnackBar(rl_main, message);
                }

                @Override
                protected void onFailure(String message) {
                    ProgressDialog.dismissDialog(mContext);
                    Utility.getInstance().hideKeyBoard(mContext);
                    Utility.getInstance().showSnackBar(rl_main, message);
                }
            });
        } else {
            Utility.getInstance().hideKeyBoard(mContext);
            Utility.getInstance().showSnackBar(rl_main, Utility.getInstance().getSystemLabel(getString(R.string.internet_error_msg)));
        }
    }

    // Method to start recording the Audio
    private void startRecording() {
        // The timer and the recorder start together. stopRecording removes the timer callback both
        // after a failed prepare and on a normal stop.
        startTime = SystemClock.uptimeMillis();
        customHandler.postDelayed(updateTimerThread, 0);
        recorder = new MediaRecorder();
        recorder.setAudioSource(MediaRecorder.AudioSource.MIC);
        // Records AAC in an ADTS stream at 128 kbit/s and 44.1 kHz from the microphone, into a new
        // file from getFilename.
        recorder.setOutputFormat(MediaRecorder.OutputFormat.AAC_ADTS);
        recorder.setAudioEncoder(MediaRecorder.AudioEncoder.AAC);
        recorder.setAudioEncodingBitRate(128000);
        recorder.setAudioSamplingRate(44100);
        recorder.setOutputFile(getFilename());
        recorder.setOnErrorListener(errorListener);
        recorder.setOnInfoListener(infoListener);

        try {
            // If prepare fails, stopRecording stops the timer and releases the recorder unstarted.
            recorder.prepare();
        } catch (IOException e) {
            e.printStackTrace();
            stopRecording();
            return;
        }
        recorder.start();
    }

    private Runnable updateTimerThread = new Runnable() {

        public void run() {

            // Worked example with timeSwapBuff at 0: 75,300 ms since startTime gives secs 75, so
            // mins is 1 and secs is 15, shown as "1:15". The %02d format pads 5 seconds to "05".
            timeInMilliseconds = SystemClock.uptimeMillis() - startTime;

            updatedTime = timeSwapBuff + timeInMilliseconds;

            int secs = (int) (updatedTime / 1000);
            int mins = secs / 60;
            secs = secs % 60;
            int milliseconds = (int) (updatedTime % 1000);

            tv_time.setText("" + mins + ":"
                    + String.format("%02d", secs));
            // The runnable reposts itself with no delay, so it keeps running until stopRecording
            // removes it.
            customHandler.postDelayed(this, 0);
        }

    };

    // Stops recording the audio
    private void stopRecording() {
        customHandler.removeCallbacks(updateTimerThread);
        // stop throws if the recorder never started, for example after a failed prepare. That
        // exception is caught, so reset and release still run and the field is cleared.
        tv_time.setText("0.00");
        try {
            if (null != recorder) {
                recorder.stop();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (null != recorder) {
            recorder.reset();
            recorder.release();
            recorder = null;
        }
    }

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

    // Method to Get the file name
    private String getFilename() {
        // Builds a folder named after the app under the external storage root, creating it and any
        // parents if missing. The file is named by the current epoch milliseconds, so each
        // recording gets a new path.
        String filepath = Environment.getExternalStorageDirectory()
                .getPath();
        file = new File(filepath, getString(R.string.app_name));

        if (!file.exists()) {
            file.mkdirs();
        }

        filename = (file.getAbsolutePath() + "/" + System
                .currentTimeMillis() + ".mp3");

        return filename;
    }


//==============================CALL SEND REPLY API=================================================

    private void sendReply() {
        // Uploads the recording as the multipart part "file", together with the app id and two
        // fixed form values. A blank filename sends no file part.
        if (Utility.getInstance().isNetworkAvailable(mContext)) {
            ProgressDialog.showDialog(mContext);

            MultipartBody.Part body = null;
            if (!Utility.getInstance().isBlankString(filename)) {
                File file = new File(filename);
                RequestBody requestFile = RequestBody.create(MultipartBody.FORM, file);
                body = MultipartBody.Part.createFormData("file", file.getName(), requestFile);
            }

            RequestBody appId = RequestBody.create(MultipartBody.FORM, Constant.getInstance().getAppID());
            RequestBody id = RequestBody.create(MultipartBody.FORM, "2");
            RequestBody type = RequestBody.create(MultipartBody.FORM, "1");

            RestClient.getInstance().getBaseUrl().addAnswerByAudio(appId, id, type, body).enqueue(new APICallBack<SuccessBean>() {
                @Override
                protected void success(SuccessBean successBean) {
                    // hideErrorMsg dismisses the progress dialog and hides the error view before
                    // the status is checked.
                    hideErrorMsg();
                    if (successBean.getStatus().equalsIgnoreCase("1")) {
                        Utility.getInstance().showSnackBar(rl_main, successBean.getMessage());
                        // After a successful upload the local file is deleted, and the answer is
                        // registered through callAddAnswerAPI as type "1" with the file name the
                        // server returned.
                        new File(filename).delete();
                        refresh.setRefreshing(true);
                        callAddAnswerAPI("1", successBean.getFilename());
                    } else {
                        // Non-success statuses show the error dialog with no logout handling, and
                        // the local recording stays on disk.
                        Utility.getInstance().showErrorMessage(mContext, successBean.getSystemErrorCode(), successBean.getTitle(), successBean.getDescription());
                    }
                }

                @Override
                protected void failure(String message) {
                    ProgressDialog.dismissDialog(mContext);
                    Utility.getInstance().showSnackBar(rl_main, message);
                }

                @Override
                protected void onFailure(String message) {
                    ProgressDialog.dismissDialog(mContext);
                    Utility.getInstance().showSnackBar(rl_main, message);
                }
            });
        } else {
            Utility.getInstance().showSnackBar(rl_main, Utility.getInstance().getSystemLabel(getString(R.string.internet_error_msg)));
        }
    }

    @Override
    public void onBackPressed() {
        releaseMP();
        // Returns RESULT_OK with the launching intent, so the previous screen can react; playback
        // is released before that.
        setResult(RESULT_OK, getIntent());
        ChatDetailActivity.this.finish();
        overridePendingTransition(R.anim.animation_stable, R.anim.animation_slide_center_right);
    }

    /**
     * Does nothing when no player exists. Otherwise it frees the player and clears the field, so
     * the next PLAY builds a new one.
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


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 101 is the request code of the EDIT launch of AddAnswerActivity; a successful edit
        // reloads the thread under the refresh spinner.
        if (resultCode == RESULT_OK && requestCode == 101) {
            refresh.setRefreshing(true);
            callGetAnswersAPI(false);
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        IntentFilter intentFilter = new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION);
        registerReceiver(networkChangeReceiver, intentFilter);
    }

    @Override
    protected void onStop() {
        super.onStop();
        unregisterReceiver(networkChangeReceiver);

    }

    @Override
    protected void onDestroy() {
        // Frees the recorder and the timer if the screen closes mid-recording; with no recording
        // it only clears the timer and the label.
        stopRecording();
        super.onDestroy();
    }

    @Override
    protected void onResume() {
        super.onResume();

    }

    @Override
    protected void onPause() {
        super.onPause();

        // Pairs with the empty value written in onCreate.
        Utility.getInstance().setPreference(mContext, "LastActivityState", "DashboardActivity");
    }

    //Private class to be able to set the datasource for the MediaPlayer object
    class CustomMediaPlayer extends MediaPlayer {
        String dataSource;

        @Override
        public void setDataSource(String path) throws IOException, IllegalArgumentException, SecurityException, IllegalStateException {
            super.setDataSource(path);

            //Set our custom field
            this.dataSource = path;
        }

        public String getDataSource() {
            return dataSource;
        }
    }

    @Override
    public void onButtonClick(EnumClicks type, View view, final int position) {
        switch (type) {

            case PLAY:
                String url = list.get(position).getAnswer();
                // If the same row is playing, it pauses and its flag clears. Any other case,
                // including a paused same row, builds a new player. Example: tap row 2 to play,
                // tap again to pause, tap once more, and a new player starts row 2 from the
                // beginning.
                if (customMediaPlayer != null && customMediaPlayer.isPlaying() && lastClickedPosition == position) {
                    list.get(position).setAudioPlaying(false);
                    customMediaPlayer.pause();
                    adapter_chat_details.notifyItemChanged(position);
                } else {
                    // Only one row may show as playing, so every flag is cleared before this row's
                    // flag is set.
                    for (int i = 0; i < list.size(); i++) {
                        list.get(i).setAudioPlaying(false);
                    }
                    list.get(position).setAudioPlaying(true);
                    adapter_chat_details.notifyDataSetChanged();
                    releaseMP();

                    customMediaPlayer = new CustomMediaPlayer();
                    customMediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
                    try {
                        customMediaPlayer.setDataSource(url);
                        // prepareAsync returns at once, and playback begins in onPrepared, which
                        // also records lastClickedPosition. A second tap before preparation ends
                        // therefore builds yet another player.
                        customMediaPlayer.prepareAsync();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }

                    customMediaPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                        @Override
                        public void onPrepared(MediaPlayer mp) {
                            mp.start();
                            lastClickedPosition = position;
                        }
                    });

                    customMediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                        @Override
                        public void onCompletion(MediaPlayer mediaPlayer) {
                            // When the track ends, the row's flag clears so the adapter shows it
                            // as stopped.
                            list.get(position).setAudioPlaying(false);
                            adapter_chat_details.notifyItemChanged(position);
                        }
                    });
                }

                break;
            case TRASH:
                deleteDialog(position, view);
                break;

            case EDIT:
                // Opens AddAnswerActivity in edit mode with this answer's id and text. Request
                // code 101 makes onActivityResult reload the thread when it returns RESULT_OK. The
                // swiped row closes right away.
                Intent intent = new Intent(mContext, AddAnswerActivity.class);
                intent.putExtra("questionID", questionID);
                intent.putExtra("question", question);
                intent.putExtra("userName", userName);
                intent.putExtra("editLastAnswer", true);
                intent.putExtra("answerID", list.get(position).getId());
                intent.putExtra("answer", list.get(position).getAnswer());
                startActivityForResult(intent, 101);
                ((SwipeLayout) (view)).close(true);

                break;

            default:
                break;
        }
    }


}
