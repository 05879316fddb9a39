/*
 * A screen for writing a question, which sends it either as a new course question or as an edit of
 * an existing one. onCreate reads cached login and UI-setting JSON from Prefs, then builds,
 * styles, labels and fills the views. setData picks the mode from the launching intent. The submit
 * click runs validate, which stores the typed text, and then one of the two API calls. Both calls
 * end in the same moderation dialog, whose OK button returns RESULT_OK to the caller. The
 * lifecycle callbacks pair receiver registration, attach a push-message listener while the screen
 * is visible, and record a LastActivityState preference.
 */
package com.TelleVan.TelleVanWithTroyBroussard.view.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.IntentFilter;
import android.graphics.Color;
import android.graphics.Typeface;
import android.net.ConnectivityManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.TelleVan.TelleVanWithTroyBroussard.R;
import com.TelleVan.TelleVanWithTroyBroussard.models.SuccessBean;
import com.TelleVan.TelleVanWithTroyBroussard.receivers.NetworkChangeReceiver;
import com.TelleVan.TelleVanWithTroyBroussard.response.logindata.LoginResponse;
import com.TelleVan.TelleVanWithTroyBroussard.response.splash.splashdata.UiSettingResponse;
import com.TelleVan.TelleVanWithTroyBroussard.utils.Constant;
import com.TelleVan.TelleVanWithTroyBroussard.utils.ProgressDialog;
import com.TelleVan.TelleVanWithTroyBroussard.utils.Utility;
import com.TelleVan.TelleVanWithTroyBroussard.webapi.APICallBack;
import com.TelleVan.TelleVanWithTroyBroussard.webapi.RestClient;
import com.google.firebase.messaging.RemoteMessage;
import com.google.gson.Gson;
import com.pixplicity.easyprefs.library.Prefs;
import com.pusher.pushnotifications.PushNotificationReceivedListener;
import com.pusher.pushnotifications.PushNotifications;

import java.util.HashMap;
import java.util.Map;

/**
 * Call order in onCreate matters: initUI must assign the view fields before setClickListener,
 * setUISetting, setLabels and setData use them, and setData runs after setLabels so that in edit
 * mode its edit title replaces the default new-question label.
 */
public class AskQuestionActivity extends AppCompatActivity {

    private RelativeLayout rl_main,rl_header;
    private TextView lbl_cancel,lbl_new_question,lbl_submit;
    private EditText et_details;

    /**
     * Holds this activity. It is the context for every Utility, ProgressDialog and dialog call,
     * including those made from the API callbacks.
     */
    private Activity mContext;
    /**
     * question is filled by validate just before submission and read by both API calls. questionID
     * and oldQuestion stay empty unless the intent carries non-blank extras.
     */
    private String question = "",questionID = "",oldQuestion = "";
    /**
     * True means a new question is added; setData sets it false only when a non-blank questionID
     * extra arrived.
     */
    private boolean fromAddQuestion = true;

    /**
     * Registered in onStart and unregistered in onStop, so the receiver is only active while the
     * screen is started.
     */
    private NetworkChangeReceiver networkChangeReceiver = new NetworkChangeReceiver();

    UiSettingResponse uiSettingResponse;
    LoginResponse loginResponse;

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ask_question);

        overridePendingTransition(R.anim.animation_slide_right_center, R.anim.animation_stable);

        mContext = AskQuestionActivity.this;

        // Both objects come from JSON strings cached in Prefs. setUISetting dereferences
        // uiSettingResponse with no null check, so the "estateproperties" preference must already
        // hold valid settings JSON before this screen opens.
        loginResponse = new Gson().fromJson(Prefs.getString("PREF_USER_INFO",""), LoginResponse.class);
        uiSettingResponse = new Gson().fromJson(Prefs.getString("estateproperties",""), UiSettingResponse.class);

        initUI();
        setClickListener();
        setUISetting();
        setLabels();
        setData();

        // Clears LastActivityState on entry; onPause writes "DashboardActivity" into the same key
        // whenever the screen leaves the foreground.
        Utility.getInstance().setPreference(mContext, "LastActivityState", "");
    }

    private void initUI() {
        rl_main = findViewById(R.id.rl_main);
        rl_header = findViewById(R.id.rl_header);
        lbl_cancel = findViewById(R.id.lbl_cancel);
        lbl_new_question = findViewById(R.id.lbl_new_question);
        lbl_submit = findViewById(R.id.lbl_submit);
        et_details = findViewById(R.id.et_details);
        // Focus goes straight to the question field so the user can type without tapping it first.
        et_details.requestFocus();

    }

    private void setClickListener() {

        lbl_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });

        // Nothing is sent unless validate passes. The mode flag set by setData then chooses
        // between the add and edit endpoints.
        lbl_submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                if (validate()){

                    if (fromAddQuestion){
                        callAddCourseQuestionAPI();
                    }else {
                        callEditQuestionAPI();
                    }
                }

            }
        });

    }

    /**
     * Applies server-driven colours, fonts and sizes. Any colour string that Color.parseColor
     * cannot read, or any size that Float.parseFloat cannot read, throws and stops onCreate.
     */
    private void setUISetting() {

        //Status Bar Color
        Utility.getInstance().changeStatusBarColor(mContext);

        //Navigation Bar Color
        rl_header.setBackgroundColor(Color.parseColor(uiSettingResponse.getData().getCommon_element().getNavigation_bar().getBgcolor()));

        // The title is one point larger than the configured medium size. For example a medium size
        // of "14" parses to 14.0, adds 1 and is passed on as the string "15.0".
        Utility.getInstance().setTextViewUI(mContext, lbl_new_question, String.valueOf(Float.parseFloat(uiSettingResponse.getData().getCommon_element().getGeneral_settings().getGeneral_fontsize().getMedium())+1), uiSettingResponse.getData().getCommon_element().getGeneral_settings().getGeneral_font().getTxtcolorHex(), uiSettingResponse.getData().getCommon_element().getGeneral_settings().getGeneral_font().getFontstyle());
        lbl_new_question.setTypeface(lbl_new_question.getTypeface(), Typeface.BOLD);

        //Screen background color
        rl_main.setBackgroundColor(Color.parseColor(Utility.getInstance().getGeneralSettings().getScreen_bg_color()));

        //Button Text UI Settings
        Utility.getInstance().setTextViewUI(mContext, lbl_cancel, "", uiSettingResponse.getData().getCommon_element().getNavigation_bar().getTxtcolorHex(), uiSettingResponse.getData().getCommon_element().getGeneral_settings().getGeneral_font().getFontstyle());
        Utility.getInstance().setTextViewUI(mContext, lbl_submit, "", uiSettingResponse.getData().getCommon_element().getNavigation_bar().getTxtcolorHex(), uiSettingResponse.getData().getCommon_element().getGeneral_settings().getGeneral_font().getFontstyle());
        lbl_submit.setTypeface(lbl_submit.getTypeface(), Typeface.BOLD);

        //Edit text form Setting
        Utility.getInstance().setFormTextField(mContext, et_details, false, true, true);
        // The question field uses the configured text-field size plus 4. For example a size of
        // "12" gives setTextSize(16f), which is in scaled pixels by default.
        et_details.setTextSize(Float.parseFloat(Utility.getInstance().getGeneralSettings().getForm_elements().getTextfield().getSize())+4);

    }

    /**
     * Each label is looked up through getCustomLabel, with the bundled string resource as the key,
     * so the server can override the shown text.
     */
    private void setLabels() {

        lbl_cancel.setText(Utility.getInstance().getCustomLabel(getString(R.string.cancel)));
        lbl_submit.setText(Utility.getInstance().getCustomLabel(getString(R.string.done)));
        lbl_new_question.setText(Utility.getInstance().getCustomLabel(getString(R.string.new_question)));
        et_details.setHint(Utility.getInstance().getCustomLabel(getString(R.string.enter_question_details)));
    }


    /**
     * Reads the optional "questionID" and "question" extras. Only non-blank values replace the
     * empty defaults, and a blank questionID keeps the screen in add mode.
     */
    @SuppressWarnings("ConstantConditions")
    private void setData() {

        if (getIntent().getStringExtra("questionID") != null && !Utility.getInstance().isBlankString(getIntent().getStringExtra("questionID"))){
            questionID = getIntent().getStringExtra("questionID");
        }

        if (getIntent().getStringExtra("question") != null && !Utility.getInstance().isBlankString(getIntent().getStringExtra("question"))){
            oldQuestion = getIntent().getStringExtra("question");
        }

        // For example, an intent with questionID "42" and question "Why?" switches to edit mode:
        // the title becomes the edit label and the field is prefilled with "Why?". With no
        // questionID the screen stays in add mode, and any "question" extra is ignored.
        if (Utility.getInstance().isBlankString(questionID)){

            fromAddQuestion = true;
        }else {

            fromAddQuestion = false;
            lbl_new_question.setText(Utility.getInstance().getCustomLabel(getString(R.string.edit_question)));
            et_details.setText(oldQuestion);
        }
    }

    /**
     * Returns false, and shows a snackbar, when the field text is blank; the keyboard is hidden
     * first so the snackbar is not covered.
     */
    private boolean validate() {

        // Saved into the field so the API method called next sends exactly the text that was
        // validated.
        question = et_details.getText().toString();

        if (Utility.getInstance().isBlankString(question)){

            Utility.getInstance().hideKeyBoard(mContext);
            Utility.getInstance().showSnackBar(rl_main, Utility.getInstance().getSystemLabel(getString(R.string.enter_question_msg)));
            return false;
        }
        return true;
    }

    /**
     * Sends a new question for the current course category. With no network it shows only the
     * internet error snackbar and opens no progress dialog.
     */
    private void callAddCourseQuestionAPI() {

        if (Utility.getInstance().isNetworkAvailable(mContext)){

            // The progress dialog opened here is dismissed in each of the three callbacks below,
            // whatever the outcome.
            ProgressDialog.showDialog(mContext);
            Utility.getInstance().hideKeyBoard(mContext);

            // Credentials and app identifiers come from the Constant singleton, and the category
            // id comes from its current data model.
            HashMap<String, Object> map = new HashMap<>();
            map.put("appclientsId", Constant.getInstance().getAppClientsId());
            map.put("userId", Constant.getInstance().getUserID());
            map.put("userPrivateKey", Constant.getInstance().getPrivateKey());
            map.put("appId", Constant.getInstance().getAppID());
            map.put("course_category_id", Constant.getInstance().getDataModel().getId());
            map.put("question", question);

            // Runs asynchronously. The callbacks use rl_main and mContext, so they still touch
            // this activity's views if the response arrives after the user has left the screen.
            RestClient.getInstance().getBaseUrl().addCourseQuestion(map).enqueue(new APICallBack<SuccessBean>() {
                @Override
                protected void success(SuccessBean successBean) {

                    ProgressDialog.dismissDialog(mContext);
                    Utility.getInstance().hideKeyBoard(mContext);

                    // Status "1" (case-insensitive) means success. Otherwise the logout error code
                    // triggers the logout alert, and any other error shows the server's title and
                    // description.
                    if (successBean.getStatus().equalsIgnoreCase("1")){

                        showAlertDialog(Utility.getInstance().getCustomLabel(getString(R.string.question_submitted)), Utility.getInstance().getSystemLabel(getString(R.string.question_under_moderation)));

                    }else if (successBean.getErrorCode().equalsIgnoreCase(Constant.getInstance().ERROR_CODE_LOGOUT)){

                        Utility.getInstance().showLogoutAlert(mContext);

                    }else {

                        Utility.getInstance().showErrorMessage(mContext, successBean.getSystemErrorCode(), successBean.getTitle(), successBean.getDescription());
                    }
                }

                @Override
                protected void failure(String message) {

                    // Both failure callbacks of APICallBack are handled the same way: dismiss the
                    // progress dialog, hide the keyboard and show the given text in a snackbar.
                    ProgressDialog.dismissDialog(mContext);
                    Utility.getInstance().hideKeyBoard(mContext);
                    Utility.getInstance().showSnackBar(rl_main, message);
                }

                @Override
                protected void onFailure(String failure) {

                    ProgressDialog.dismissDialog(mContext);
                    Utility.getInstance().hideKeyBoard(mContext);
                    Utility.getInstance().showSnackBar(rl_main, failure);
                }
            });

        }else {

            Utility.getInstance().hideKeyBoard(mContext);
            Utility.getInstance().showSnackBar(rl_main, Utility.getInstance().getSystemLabel(getString(R.string.internet_error_msg)));
        }

    }

    /**
     * Builds the success dialog shown after either API call, then restyles its buttons, title and
     * message from the general alert settings. Styling happens after show() because the dialog's
     * views exist only once it is shown.
     */
    private void showAlertDialog(String title, String message) {
        AlertDialog.Builder builder = new AlertDialog.Builder(mContext);
        // Not cancelable, so the OK button is the only way to close it, and it always finishes the
        // screen.
        builder.setCancelable(false);
        builder.setIcon(R.mipmap.ic_launcher);
        builder.setTitle(title);
        builder.setMessage(message);

        builder.setPositiveButton(Utility.getInstance().getCustomLabel(getString(R.string.ok)), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {

                // Sends the launching intent back with RESULT_OK, so the caller can tell that a
                // question was sent and refresh.
                setResult(RESULT_OK, getIntent());
                finish();
            }
        });

        AlertDialog alert = builder.create();
        alert.show();

        // Each button is styled only if getButton returns one; the builder above sets only a
        // positive button.
        if (alert.getButton(DialogInterface.BUTTON_NEGATIVE) != null){

            //Negative Button Color
            Utility.getInstance().setButtonUI(mContext, alert.getButton(DialogInterface.BUTTON_NEGATIVE),
                    Utility.getInstance().getGeneralSettings().getAlert_msg().getNegative().getSize(),
                    Utility.getInstance().getGeneralSettings().getAlert_msg().getNegative().getTxtcolorHex(),
                    Utility.getInstance().getGeneralSettings().getAlert_msg().getNegative().getFontstyle());
        }

        if (alert.getButton(DialogInterface.BUTTON_POSITIVE) != null){
            //Positive Button Color
            Utility.getInstance().setButtonUI(mContext, alert.getButton(DialogInterface.BUTTON_POSITIVE),
                    Utility.getInstance().getGeneralSettings().getAlert_msg().getPositive().getSize(),
                    Utility.getInstance().getGeneralSettings().getAlert_msg().getPositive().getTxtcolorHex(),
                    Utility.getInstance().getGeneralSettings().getAlert_msg().getPositive().getFontstyle());
        }

        //Alert Title Color
        @SuppressLint("InternalInsetResource") final TextView alertTitle = alert.findViewById(alert.getContext().getResources().getIdentifier("android:id/alertTitle", null, null));
        // The title view is found by resolving the platform's "android:id/alertTitle" identifier
        // at runtime, so it may not be found; the guard skips styling in that case.
        if (alertTitle != null){
            Utility.getInstance().setTextViewUI(mContext, alertTitle,
                    Utility.getInstance().getGeneralSettings().getAlert_msg().getTitle().getSize(),
                    Utility.getInstance().getGeneralSettings().getAlert_msg().getTitle().getTxtcolorHex(),
                    Utility.getInstance().getGeneralSettings().getAlert_msg().getTitle().getFontstyle());
        }

        //Alert Subtitle Color
        final TextView alertMessage = alert.findViewById(android.R.id.message);
        if (alertMessage != null){
            Utility.getInstance().setTextViewUI(mContext, alertMessage,
                    Utility.getInstance().getGeneralSettings().getAlert_msg().getSubtitle().getSize(),
                    Utility.getInstance().getGeneralSettings().getAlert_msg().getSubtitle().getTxtcolorHex(),
                    Utility.getInstance().getGeneralSettings().getAlert_msg().getSubtitle().getFontstyle());
        }

        // Vibrates once each time the dialog is shown.
        Utility.getInstance().vibrate(mContext);
    }

    /**
     * Same flow as callAddCourseQuestionAPI, but it sends the question id from the intent and the
     * edited text to the edit endpoint.
     */
    private void callEditQuestionAPI() {

        if (Utility.getInstance().isNetworkAvailable(mContext)){

            ProgressDialog.showDialog(mContext);
            Utility.getInstance().hideKeyBoard(mContext);

            HashMap<String, Object> map = new HashMap<>();
            map.put("appclientsId", Constant.getInstance().getAppClientsId());
            map.put("userId", Constant.getInstance().getUserID());
            map.put("userPrivateKey", Constant.getInstance().getPrivateKey());
            map.put("appId", Constant.getInstance().getAppID());
            // questionID is non-blank here, because this method runs only when setData has
            // switched to edit mode.
            map.put("questionId", questionID);
            map.put("questionText", question);

            RestClient.getInstance().getBaseUrl().editQuestion(map).enqueue(new APICallBack<SuccessBean>() {
                @Override
                protected void success(SuccessBean successBean) {

                    ProgressDialog.dismissDialog(mContext);
                    Utility.getInstance().hideKeyBoard(mContext);

                    // A successful edit shows the same submitted-and-under-moderation dialog as a
                    // new question.
                    if (successBean.getStatus().equalsIgnoreCase("1")){

                        showAlertDialog(Utility.getInstance().getCustomLabel(getString(R.string.question_submitted)), Utility.getInstance().getSystemLabel(getString(R.string.question_under_moderation)));

                    }else if (successBean.getErrorCode().equalsIgnoreCase(Constant.getInstance().ERROR_CODE_LOGOUT)){

                        Utility.getInstance().showLogoutAlert(mContext);

                    }else {

                        Utility.getInstance().showErrorMessage(mContext, successBean.getSystemErrorCode(), successBean.getTitle(), successBean.getDescription());
                    }
                }

                @Override
                protected void failure(String message) {

                    ProgressDialog.dismissDialog(mContext);
                    Utility.getInstance().hideKeyBoard(mContext);
                    Utility.getInstance().showSnackBar(rl_main, message);
                }

                @Override
                protected void onFailure(String failure) {

                    ProgressDialog.dismissDialog(mContext);
                    Utility.getInstance().hideKeyBoard(mContext);
                    Utility.getInstance().showSnackBar(rl_main, failure);
                }
            });

        }else {

            Utility.getInstance().hideKeyBoard(mContext);
            Utility.getInstance().showSnackBar(rl_main, Utility.getInstance().getSystemLabel(getString(R.string.internet_error_msg)));
        }

    }

    /**
     * Plays the exit animation that mirrors the slide-in set in onCreate; it runs after
     * super.onBackPressed has started finishing the activity.
     */
    @Override
    public void onBackPressed() {
        super.onBackPressed();
        overridePendingTransition(R.anim.animation_stable, R.anim.animation_slide_center_right);
    }

    /**
     * Registering here and unregistering in onStop keeps the pair balanced. Unregistering a
     * receiver that was never registered throws IllegalArgumentException.
     */
    @Override
    protected void onStart() {
        super.onStart();

        IntentFilter filter = new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION);
        registerReceiver(networkChangeReceiver, filter);
    }

    @Override
    protected void onStop() {
        super.onStop();

        unregisterReceiver(networkChangeReceiver);
    }

    @Override
    protected void onResume() {
        super.onResume();

        // Pusher Beams calls this listener only for messages that arrive while this activity is
        // visible. It is set again on every resume.
        PushNotifications.setOnMessageReceivedListenerForVisibleActivity(this, new PushNotificationReceivedListener() {


            @Override
            public void onMessageReceived(RemoteMessage remoteMessage) {

                // The remote message sent by Pusher Beams
                Map<String, String> data = remoteMessage.getData();
                // The title of the push notification
                String title = data.get("title");
                // The body of the push notification
                String body = data.get("body");
                // Messages without a "title" entry are ignored. A null body just leaves the dialog
                // without a message.
                if (title != null) {
                    // Posting to the main looper ensures the dialog is built and shown on the UI
                    // thread, whichever thread delivers the message.
                    new Handler(Looper.getMainLooper()).post(new Runnable() {
                        @Override
                        public void run() {
                            androidx.appcompat.app.AlertDialog.Builder alertDialog = new androidx.appcompat.app.AlertDialog.Builder(mContext);
                            alertDialog.setTitle(title);
                            alertDialog.setMessage(body);

                            // Both buttons only cancel the dialog; neither one acts on the
                            // notification.
                            alertDialog.setPositiveButton("Ok",
                                    new DialogInterface.OnClickListener() {
                                        public void onClick(DialogInterface dialog, int which) {

                                            dialog.cancel();
                                        }
                                    });

                            // Setting Negative Button
                            alertDialog.setNegativeButton("Cancel",
                                    new DialogInterface.OnClickListener() {
                                        public void onClick(DialogInterface dialog, int which) {
                                            dialog.cancel();
                                        }
                                    });
                            // Showing Alert Message
                            alertDialog.create().show();
                        }
                    });

                }



            }
        });

    }


    /**
     * Runs each time the screen leaves the foreground, including when it finishes after the
     * success dialog or back press.
     */
    @Override
    protected void onPause() {
        super.onPause();
        Utility.getInstance().setPreference(mContext, "LastActivityState", "DashboardActivity");

    }
}
