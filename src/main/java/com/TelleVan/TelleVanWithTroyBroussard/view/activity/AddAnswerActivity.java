/*
 * Lets the user type an answer to a question passed in the launching Intent and send it to the
 * server, either as a new answer or as an edit of an earlier one, depending on the editLastAnswer
 * extra. onCreate binds the views, parses the saved login and UI settings from preferences, then
 * styles, labels and fills the screen from the Intent extras. A send tap validates the text and
 * calls one of two request methods that share the same response handling. On status "1", a
 * FLAG_USER account sees a moderation dialog whose OK button finishes with RESULT_OK; other user
 * types finish with RESULT_OK at once.
 */
package com.TelleVan.TelleVanWithTroyBroussard.view.activity;

import android.animation.ObjectAnimator;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.IntentFilter;
import android.graphics.Color;
import android.graphics.Typeface;
import android.net.ConnectivityManager;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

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
import com.google.gson.Gson;
import com.pixplicity.easyprefs.library.Prefs;

import java.util.HashMap;

import retrofit2.Call;

public class AddAnswerActivity extends AppCompatActivity {

    /**
     * ButterKnife.bind in onCreate fills these fields, so they are null before that call; every id
     * must exist in activity_add_answer, or binding throws.
     */
    @BindView(R.id.rl_main)
    RelativeLayout rl_main;
    @BindView(R.id.lbl_cancel)
    TextView lbl_cancel;
    @BindView(R.id.lbl_send)
    TextView lbl_send;
    @BindView(R.id.tv_subject)
    TextView tv_subject;
    @BindView(R.id.lbl_to)
    TextView lbl_to;
    @BindView(R.id.tv_name)
    TextView tv_name;
    @BindView(R.id.tv_question)
    TextView tv_question;
    @BindView(R.id.iv_dropdown)
    ImageView iv_dropdown;
    @BindView(R.id.et_answer)
    EditText et_answer;

    /**
     * Set to this in onCreate and used as the context for the dialogs, utility calls and API
     * callbacks.
     */
    private Activity mContext;

    /**
     * The defaults are empty strings, so an extra that is missing or blank leaves its field as ""
     * rather than null. answer is overwritten from the EditText on every validate call.
     */
    private String questionID = "", question = "", userName = "", answer = "", answerType = "";
    /**
     * Read from the Intent extra of the same name. True sends the edit request keyed by answerID;
     * false sends the add request keyed by questionID.
     */
    private boolean editLastAnswer = false;
    private String answerID = "", oldAnswer = "";

    /**
     * Both are parsed with Gson from JSON strings stored in preferences. uiSettingResponse
     * supplies the font sizes, text colour and font style used in setUISetting.
     */
    LoginResponse loginResponse;
    UiSettingResponse uiSettingResponse;
    /**
     * One receiver per activity. It is registered in onStart and unregistered in onStop, so it
     * only listens while the screen is visible.
     */
    private NetworkChangeReceiver networkChangeReceiver = new NetworkChangeReceiver();
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_answer);

        ButterKnife.bind(this);
        // Plays the slide-in from the right on entry; onBackPressed plays the matching slide-out.
        overridePendingTransition(R.anim.animation_slide_right_center, R.anim.animation_stable);
        mContext = this;

        loginResponse = new Gson().fromJson(Prefs.getString("PREF_USER_INFO", ""), LoginResponse.class);
        uiSettingResponse = new Gson().fromJson(Prefs.getString("estateproperties", ""), UiSettingResponse.class);

        et_answer.requestFocus();

        // setUISetting reads uiSettingResponse, so it must run after the parsing above. All three
        // calls need the views bound by ButterKnife.bind.
        setUISetting();
        setLabels();
        setData();
        // Clears LastActivityState while this screen is open; onPause sets it back to
        // "DashboardActivity".
        Utility.getInstance().setPreference(mContext, "LastActivityState", "");
    }

    @OnClick(R.id.lbl_cancel)
    void lbl_cancel() {
        onBackPressed();
    }

    /**
     * Switches between the one-line "RE:" subject and the full question text. Opening from GONE
     * turns the arrow 0 to 180 degrees; closing turns it 180 to 360, which looks the same as 0, so
     * the next opening starts from a matching position.
     */
    @OnClick(R.id.iv_dropdown)
    void iv_dropdown() {
        if (tv_question.getVisibility() == View.GONE) {
            ObjectAnimator.ofFloat(iv_dropdown, "rotation", 0, 180).setDuration(250).start();
            tv_question.setVisibility(View.VISIBLE);
            tv_subject.setVisibility(View.GONE);
        } else {
            ObjectAnimator.ofFloat(iv_dropdown, "rotation", 180, 360).setDuration(250).start();
            tv_question.setVisibility(View.GONE);
            tv_subject.setVisibility(View.VISIBLE);
        }
    }

    /**
     * validate copies the typed text into answer, which both request methods send, so it must
     * succeed before either request is made.
     */
    @OnClick(R.id.lbl_send)
    void lbl_send() {
        if (validate()) {
            if(editLastAnswer){
                callEditLastAnswerAPI();
            } else {
                callAddAnswerAPI();
            }
        }
    }

    /**
     * Each label is passed through getCustomLabel, so the text shown may differ from the string
     * resource.
     */
    private void setLabels() {
        lbl_cancel.setText(Utility.getInstance().getCustomLabel(getString(R.string.cancel)));
        lbl_send.setText(Utility.getInstance().getCustomLabel(getString(R.string.send)));
        lbl_to.setText(Utility.getInstance().getCustomLabel(getString(R.string.to)));
        et_answer.setHint(Utility.getInstance().getCustomLabel(getString(R.string.type_here)));
    }

    /**
     * The subject uses the medium general font size minus 2 and the question uses it minus 1. For
     * a medium size of "16", setTextViewUI receives "14.0" and "15.0" as strings. Float.parseFloat
     * throws if the setting is not a number.
     */
    private void setUISetting() {
        Utility.getInstance().changeStatusBarColor(mContext);
        rl_main.setBackgroundColor(Color.parseColor(Utility.getInstance().getGeneralSettings().getScreen_bg_color()));
        Utility.getInstance().setTextViewUI(mContext, tv_subject,
                String.valueOf(Float.parseFloat(uiSettingResponse.getData().getCommon_element().getGeneral_settings()
                        .getGeneral_fontsize().getMedium()) - 2),
                uiSettingResponse.getData().getCommon_element().getNavigation_bar().getTxtcolorHex(),
                uiSettingResponse.getData().getCommon_element().getGeneral_settings().getGeneral_font().getFontstyle());
        // Bold is applied after setTextViewUI so that it keeps the typeface that call set and only
        // adds weight.
        tv_subject.setTypeface(tv_subject.getTypeface(), Typeface.BOLD);

        Utility.getInstance().setTextViewUI(mContext, tv_question,
                String.valueOf(Float.parseFloat(uiSettingResponse.getData().getCommon_element().getGeneral_settings()
                        .getGeneral_fontsize().getMedium()) - 1),
                uiSettingResponse.getData().getCommon_element().getNavigation_bar().getTxtcolorHex(),
                uiSettingResponse.getData().getCommon_element().getGeneral_settings().getGeneral_font().getFontstyle());
        Utility.getInstance().setFormTextField(mContext, et_answer, true, true, true);
    }

    /**
     * Each string extra is used only when it is present and isBlankString reports it not blank;
     * otherwise the field keeps "" and the view keeps its layout text. editLastAnswer is false
     * when its extra is absent.
     */
    private void setData() {
        if (getIntent().getStringExtra("questionID") != null &&
                !(Utility.getInstance().isBlankString(getIntent().getStringExtra("questionID")))) {
            questionID = getIntent().getStringExtra("questionID");
        }

        if (getIntent().getStringExtra("question") != null &&
                !(Utility.getInstance().isBlankString(getIntent().getStringExtra("question")))) {
            question = getIntent().getStringExtra("question");
            // The collapsed subject prefixes the question, so "Where is it?" shows as "RE: Where
            // is it?". tv_question holds the plain text shown when the dropdown is opened.
            tv_subject.setText("RE: " + question);
            tv_question.setText(question);
        }

        if (getIntent().getStringExtra("userName") != null &&
                !(Utility.getInstance().isBlankString(getIntent().getStringExtra("userName")))) {
            userName = getIntent().getStringExtra("userName");
            tv_name.setText(userName);
        }

        editLastAnswer = getIntent().getBooleanExtra("editLastAnswer", false);

        if (getIntent().getStringExtra("answerID") != null &&
                !(Utility.getInstance().isBlankString(getIntent().getStringExtra("answerID")))) {
            answerID = getIntent().getStringExtra("answerID");
        }

        if (getIntent().getStringExtra("answer") != null &&
                !(Utility.getInstance().isBlankString(getIntent().getStringExtra("answer")))) {
            // In edit mode the earlier answer is put in the box so it can be changed rather than
            // retyped.
            oldAnswer = getIntent().getStringExtra("answer");
            et_answer.setText(oldAnswer);
        }
    }

    /**
     * Returns false when isBlankString reports the typed text blank, after hiding the keyboard so
     * the snackbar is visible; otherwise returns true.
     */
    private boolean validate() {
        answer = et_answer.getText().toString();
        if (Utility.getInstance().isBlankString(answer)) {
            Utility.getInstance().hideKeyBoard(mContext);
            Utility.getInstance().showSnackBar(rl_main, Utility.getInstance().getSystemLabel(getString(R.string.type_answer)));
            return false;
        }
        return true;
    }

    /**
     * Sends a new text answer to questionID, with the account keys from Constant and the user type
     * as flag. When the network is unavailable nothing is sent and only a snackbar appears.
     * Otherwise the progress dialog stays up until one of the three callbacks dismisses it.
     */
    private void callAddAnswerAPI() {
        HashMap params = new HashMap<>();
        params.put("appclientsId", Constant.getInstance().getAppClientsId());
        params.put("userId", Constant.getInstance().getUserID());
        params.put("userPrivateKey", Constant.getInstance().getPrivateKey());
        params.put("appId", Constant.getInstance().getAppID());

        params.put("questionId", questionID);
        // The answer type is always FLAG_TEXT here; only typed text is sent from this screen.
        params.put("answerType", Constant.getInstance().FLAG_TEXT);
        params.put("answer", answer);
        params.put("flag", Constant.getInstance().getUserType());

        if (Utility.getInstance().isNetworkAvailable(mContext)) {
            ProgressDialog.showDialog(mContext);
            Call<SuccessBean> call = RestClient.getInstance().getBaseUrl().addAnswer(params);
            call.enqueue(new APICallBack<SuccessBean>() {
                @Override
                protected void success(SuccessBean response) {
                    ProgressDialog.dismissDialog(mContext);
                    Utility.getInstance().hideKeyBoard(mContext);
                    // Only the status string "1", compared ignoring case, counts as success; any
                    // other value goes to the error branch.
                    if (response.getStatus().equalsIgnoreCase("1")) {
                        // Only a FLAG_USER account gets the moderation dialog, which finishes the
                        // activity when OK is tapped. Other types return RESULT_OK and the
                        // original Intent at once.
                        if(Constant.getInstance().getUserType().equalsIgnoreCase(Constant.getInstance().FLAG_USER)){
                            showAlertDialog(Utility.getInstance().getCustomLabel(getString(R.string.comment_submitted)),
                                    Utility.getInstance().getSystemLabel(getString(R.string.comment_under_moderation)));
                        } else {
                            setResult(RESULT_OK, getIntent());
                            finish();
                        }
                    } else {
                        // The logout error code shows the logout alert instead of the server's
                        // title and description.
                        if (response.getErrorCode().equalsIgnoreCase(Constant.getInstance().ERROR_CODE_LOGOUT)) {
                            Utility.getInstance().showLogoutAlert(mContext);
                        } else {
                            Utility.getInstance().showErrorMessage(mContext, response.getSystemErrorCode(), response.getTitle(), response.getDescription());
                        }
                    }
                }

                // Both failure callbacks handle errors the same way: they dismiss the progress
                // dialog and show the given message in a snackbar, keeping the screen open so the
                // user can retry.
                @Override
                protected void failure(String failureMessage) {
                    ProgressDialog.dismissDialog(mContext);
                    Utility.getInstance().hideKeyBoard(mContext);
                    Utility.getInstance().showSnackBar(rl_main, failureMessage);
                }

                @Override
                protected void onFailure(String failureMessage) {
                    ProgressDialog.dismissDialog(mContext);
                    Utility.getInstance().hideKeyBoard(mContext);
                    Utility.getInstance().showSnackBar(rl_main, failureMessage);
                }
            });
        } else {
            Utility.getInstance().hideKeyBoard(mContext);
            Utility.getInstance().showSnackBar(rl_main, Utility.getInstance().getSystemLabel(getString(R.string.internet_error_msg)));
        }
    }

    /**
     * Differs from the add request in three ways: it sends answerId instead of questionId, it
     * sends no flag, and it hides the keyboard as soon as the progress dialog appears. The
     * success, error and offline handling match the add request.
     */
    private void callEditLastAnswerAPI() {
        if (Utility.getInstance().isNetworkAvailable(mContext)) {
            ProgressDialog.showDialog(mContext);
            Utility.getInstance().hideKeyBoard(mContext);
            HashMap params = new HashMap<>();
            params.put("appclientsId", Constant.getInstance().getAppClientsId());
            params.put("userId", Constant.getInstance().getUserID());
            params.put("userPrivateKey", Constant.getInstance().getPrivateKey());
            params.put("appId", Constant.getInstance().getAppID());

            params.put("answerId", answerID);
            params.put("answerType", Constant.getInstance().FLAG_TEXT);
            params.put("answer", answer);

            Call<SuccessBean> call = RestClient.getInstance().getBaseUrl().editLastAnswer(params);
            call.enqueue(new APICallBack<SuccessBean>() {
                @Override
                protected void success(SuccessBean response) {
                    ProgressDialog.dismissDialog(mContext);
                    Utility.getInstance().hideKeyBoard(mContext);
                    if (response.getStatus().equalsIgnoreCase("1")) {
                        if(Constant.getInstance().getUserType().equalsIgnoreCase(Constant.getInstance().FLAG_USER)){
                            showAlertDialog(Utility.getInstance().getCustomLabel(getString(R.string.comment_submitted)),
                                    Utility.getInstance().getSystemLabel(getString(R.string.comment_under_moderation)));
                        } else {
                            setResult(RESULT_OK, getIntent());
                            finish();
                        }
                    } else {
                        if (response.getErrorCode().equalsIgnoreCase(Constant.getInstance().ERROR_CODE_LOGOUT)) {
                            Utility.getInstance().showLogoutAlert(mContext);
                        } else {
                            Utility.getInstance().showErrorMessage(mContext, response.getSystemErrorCode(), response.getTitle(), response.getDescription());
                        }
                    }
                }

                @Override
                protected void failure(String failureMessage) {
                    ProgressDialog.dismissDialog(mContext);
                    Utility.getInstance().hideKeyBoard(mContext);
                    Utility.getInstance().showSnackBar(rl_main, failureMessage);
                }

                @Override
                protected void onFailure(String failureMessage) {
                    ProgressDialog.dismissDialog(mContext);
                    Utility.getInstance().hideKeyBoard(mContext);
                    Utility.getInstance().showSnackBar(rl_main, failureMessage);
                }
            });
        } else {
            Utility.getInstance().hideKeyBoard(mContext);
            Utility.getInstance().showSnackBar(rl_main, Utility.getInstance().getSystemLabel(getString(R.string.internet_error_msg)));
        }
    }

    /**
     * Cannot be cancelled by back or an outside tap, so OK is the only way out; it finishes with
     * RESULT_OK and the original Intent. Styling comes after show, because that is when the dialog
     * builds its buttons and text views. Each button or text view is styled only if the dialog
     * returns it.
     */
    private void showAlertDialog(String title, String message) {
        AlertDialog.Builder builder = new AlertDialog.Builder(mContext);
        builder.setCancelable(false);
        builder.setIcon(R.mipmap.ic_launcher);
        builder.setTitle(title);
        builder.setMessage(message);
        builder.setPositiveButton(Utility.getInstance().getCustomLabel(getString(R.string.ok)),
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        setResult(RESULT_OK, getIntent());
                        finish();
                    }
                });

        AlertDialog alert = builder.create();
        alert.show();

        if (alert.getButton(AlertDialog.BUTTON_NEGATIVE) != null)
            Utility.getInstance().setButtonUI(mContext, alert.getButton(AlertDialog.BUTTON_NEGATIVE),
                    Utility.getInstance().getGeneralSettings().getAlert_msg().getNegative().getSize(),
                    Utility.getInstance().getGeneralSettings().getAlert_msg().getNegative().getTxtcolorHex(),
                    Utility.getInstance().getGeneralSettings().getAlert_msg().getNegative().getFontstyle());

        if (alert.getButton(AlertDialog.BUTTON_POSITIVE) != null)
            Utility.getInstance().setButtonUI(mContext, alert.getButton(AlertDialog.BUTTON_POSITIVE),
                    Utility.getInstance().getGeneralSettings().getAlert_msg().getPositive().getSize(),
                    Utility.getInstance().getGeneralSettings().getAlert_msg().getPositive().getTxtcolorHex(),
                    Utility.getInstance().getGeneralSettings().getAlert_msg().getPositive().getFontstyle());

        // The title view is looked up by its resource name through getIdentifier, since the
        // framework title id has no public constant.
        TextView textView = (TextView) alert.findViewById(alert.getContext().getResources().getIdentifier("android:id/alertTitle", null, null));
        if (textView != null)
            Utility.getInstance().setTextViewUI(mContext, textView,
                    Utility.getInstance().getGeneralSettings().getAlert_msg().getTitle().getSize(),
                    Utility.getInstance().getGeneralSettings().getAlert_msg().getTitle().getTxtcolorHex(),
                    Utility.getInstance().getGeneralSettings().getAlert_msg().getTitle().getFontstyle());

        TextView textView1 = (TextView) alert.findViewById(android.R.id.message);
        if (textView1 != null)
            Utility.getInstance().setTextViewUI(mContext, textView1,
                    Utility.getInstance().getGeneralSettings().getAlert_msg().getSubtitle().getSize(),
                    Utility.getInstance().getGeneralSettings().getAlert_msg().getSubtitle().getTxtcolorHex(),
                    Utility.getInstance().getGeneralSettings().getAlert_msg().getSubtitle().getFontstyle());
        // The device vibrates once the dialog is fully styled and on screen.
        Utility.getInstance().vibrate(mContext);
    }

    /**
     * The cancel label also calls this, so both back and cancel play the slide-out to the right.
     */
    @Override
    public void onBackPressed() {
        super.onBackPressed();
        overridePendingTransition(R.anim.animation_stable, R.anim.animation_slide_center_right);
    }

    @Override
    protected void onStart() {
        super.onStart();
        registerReceiver(networkChangeReceiver, new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION));
    }

    /**
     * Pairs with the registration in onStart; without it the receiver would stay registered after
     * the screen stops.
     */
    @Override
    protected void onStop() {
        super.onStop();
        unregisterReceiver(networkChangeReceiver);
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    /**
     * Stores "DashboardActivity" as LastActivityState whenever this screen is left, undoing the
     * clear done in onCreate.
     */
    @Override
    protected void onPause() {
        super.onPause();
        Utility.getInstance().setPreference(mContext, "LastActivityState", "DashboardActivity");
    }
}
