/*
 * Runs the login screen: on creation it restores saved settings, asks the presenters for an
 * app-version check and push-notification keys, and styles the form from server UI settings cached
 * in Prefs. A login starts from the button, from a fingerprint event, or from a LoginData event.
 * Each of these fills the email and password fields and calls loginAPI, and LoginPresenterImplt
 * answers through the LoginView onSuccess overloads. A successful login stores the user's
 * credentials in Prefs and starts three follow-up downloads (menu, cache JSON, offline lessons).
 * It then routes to the payment screen, the fingerprint flow or HomeActivity. Prefs holds the
 * state shared between these steps and with other screens: the autofill, fingerprint and touch-id
 * keys.
 */
package com.TelleVan.TelleVanWithTroyBroussard.view.activity;

import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.hardware.fingerprint.FingerprintManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.text.Html;
import android.view.View;
import android.view.Window;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.widget.CompoundButtonCompat;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.TelleVan.TelleVanWithTroyBroussard.R;
import com.TelleVan.TelleVanWithTroyBroussard.customview.CustomTextView;
import com.TelleVan.TelleVanWithTroyBroussard.helper.MessageEvent;
import com.TelleVan.TelleVanWithTroyBroussard.models.LoginData;
import com.TelleVan.TelleVanWithTroyBroussard.presenters.getlanguage.GetLanguagePresenterImplt;
import com.TelleVan.TelleVanWithTroyBroussard.presenters.getlanguage.GetLanguageView;
import com.TelleVan.TelleVanWithTroyBroussard.presenters.login.LoginPresenter;
import com.TelleVan.TelleVanWithTroyBroussard.presenters.login.LoginPresenterImplt;
import com.TelleVan.TelleVanWithTroyBroussard.presenters.login.LoginView;
import com.TelleVan.TelleVanWithTroyBroussard.response.logindata.AllMenuItemListBean;
import com.TelleVan.TelleVanWithTroyBroussard.response.logindata.CacheJsonBean;
import com.TelleVan.TelleVanWithTroyBroussard.response.logindata.LanguageResponse;
import com.TelleVan.TelleVanWithTroyBroussard.response.logindata.LoginResponse;
import com.TelleVan.TelleVanWithTroyBroussard.response.logindata.UpdateVersionResponse;
import com.TelleVan.TelleVanWithTroyBroussard.response.offline.OfflineLessonsBean;
import com.TelleVan.TelleVanWithTroyBroussard.response.splash.splashdata.LoginUISetting;
import com.TelleVan.TelleVanWithTroyBroussard.response.splash.splashdata.NotificationKeys;
import com.TelleVan.TelleVanWithTroyBroussard.response.splash.splashdata.UiSettingResponse;
import com.TelleVan.TelleVanWithTroyBroussard.utils.Constant;
import com.TelleVan.TelleVanWithTroyBroussard.utils.ProgressDialog;
import com.TelleVan.TelleVanWithTroyBroussard.utils.Utility;
import com.TelleVan.TelleVanWithTroyBroussard.utils.ViewUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.google.firebase.iid.FirebaseInstanceId;
import com.google.gson.Gson;
import com.pixplicity.easyprefs.library.Prefs;
import com.pusher.pushnotifications.PushNotifications;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Acts as the view for both the language/version presenter and the login presenter, so every
 * presenter callback lands in one of the onSuccess overloads or onError below.
 */
public class LoginActivity extends AppCompatActivity implements GetLanguageView, LoginView {

    @BindView(R.id.forgot)
    TextView forgot;
    @BindView(R.id.rember)
    CustomTextView rember;
    @BindView(R.id.register)
    TextView register;
    @BindView(R.id.btn_login)
    CustomTextView btn_login;
    @BindView(R.id.cb_remember_me)
    CheckBox cb_remember_me;
    @BindView(R.id.username)
    EditText et_emailID;
    @BindView(R.id.password)
    EditText et_password;
    @BindView(R.id.iv_banner_image)
    ImageView iv_banner_image;


    /**
     * Shown only when fingerprint login is both enabled in Prefs and allowed; setAutoFillData and
     * setUISetting both decide its visibility.
     */
    @BindView(R.id.finger_print)
    ImageView iv_fingerprint;
    @BindView(R.id.lbl_powered_by)
    CustomTextView lbl_powered_by;
    @BindView(R.id.rl_parent)
    RelativeLayout rl_parent;

    /**
     * Language picker row, visible only for multi-language apps; tapping it opens
     * SelectLanguageActivity for a result.
     */
    @BindView(R.id.ll_select_language)
    LinearLayout ll_select_language;

    @BindView(R.id.iv_flag)
    ImageView iv_flag;

    @BindView(R.id.tv_language)
    CustomTextView tv_language;

    @BindView(R.id.lbl_select_language)
    CustomTextView lbl_select_language;

    String device_id;

    /**
     * Login section of the cached UI settings; stays null when the "estateproperties" pref is
     * missing or lacks data, and in that case all styling is skipped.
     */
    LoginUISetting loginUISetting;
    /**
     * Parsed once in setUISetting and read again later to style the alert dialogs in the onSuccess
     * handlers.
     */
    UiSettingResponse uiSettingResponse;

    /**
     * Holds the credentials sent by loginAPI; each caller sets both fields before the call, from
     * the form or from stored touch-id values.
     */
    private String email = "";
    private String password = "";
    @BindView(R.id.loin_button)
    LinearLayout loin_button;

    /**
     * Views of the enable-fingerprint prompt, looked up again each time
     * showEnableFingerprintDialog builds the dialog.
     */
    private TextView dialog_title, dialog_desc, txt_yes, txt_no;

    /**
     * True only when the device has enrolled fingerprints and the server allows the fingerprint
     * icon; onSuccess(LoginResponse) reads it to choose the fingerprint path, and a LoginData
     * event clears it.
     */
    private boolean enableFingerprint;
    /**
     * Set by the touch_login event so that the next successful login goes straight to HomeActivity
     * instead of reopening FingerPrintActivity; it is reset once used.
     */
    boolean isLoginFromTouch;

    private TextView txt_touch_msg, touch_id_title,txt_cancel,txt_desc;
    /**
     * Stays null below API 23, and checkDeviceHasFingerPrint then reports no fingerprint support.
     */
    private FingerprintManager fingerprintManager;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);
        ButterKnife.bind(this);
        // Prefs has to be initialised before any put or get, and every later step in this activity
        // relies on it.
        new Prefs.Builder().setContext(this).build();
        // Stores the platform ANDROID_ID under DEVICE_ID for use elsewhere.
        Prefs.putString("DEVICE_ID", Settings.Secure.getString(getContentResolver(), Settings.Secure.ANDROID_ID));

        // FingerprintManager exists only from API 23, so older devices leave the field null.
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.M)
        fingerprintManager = (FingerprintManager) getSystemService(Context.FINGERPRINT_SERVICE);

        // Remember-me is always checked at start and autofill is forced on, whatever the user
        // chose in the last session; checkAutoFill can turn it off again at the next login.
        cb_remember_me.setChecked(true);
        Prefs.putString("PREF_AUTOFILL", "1");
        set_UI();
    }

    /**
     * Starts the version check under a progress dialog, which onSuccess(UpdateVersionResponse) or
     * onError dismisses. It then builds the UI synchronously and requests notification keys.
     * setAutoFillData runs after setUISetting, so its fingerprint icon choice wins when autofill
     * is on.
     */
    public void set_UI() {
        ProgressDialog.showDialog(this);
        // Sends the client and app ids from Prefs with a fixed version string; the reply decides
        // whether the forced-update dialog appears.
        new GetLanguagePresenterImplt(this).updateversion(Prefs.getString("AppclientsId", ""), Prefs.getString("APP_ID", ""), "4.8.3", "1");
        setLabels();
        setUISetting();
        setAutoFillData();
        Notificationkey();
    }


    /**
     * Fills the form only when PREF_AUTOFILL is "1", which onCreate always writes just before.
     * When fingerprint login is enabled the fields are blanked and the icon shown, so credentials
     * come from the fingerprint flow. Otherwise the remembered email and password are filled in
     * and the icon hidden.
     */
    private void setAutoFillData() {
        if (Prefs.getString("PREF_AUTOFILL", "").equalsIgnoreCase("1")) {
            if(Prefs.getString(Constant.getInstance().PREF_IS_FINGERPRINT_ENABLE, "").equalsIgnoreCase("1")){
                iv_fingerprint.setVisibility(View.VISIBLE);
                et_emailID.setText("");
                et_password.setText("");
            }else {
                et_emailID.setText(Prefs.getString("PREF_EMAIL", ""));
                et_password.setText(Prefs.getString("PREF_PASSWORD", ""));
                iv_fingerprint.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Applies custom labels to hints and texts. It runs again from onActivityResult after a
     * language change, which is why the language name and flag are read fresh from Prefs each
     * time.
     */
    private void setLabels() {
        et_emailID.setHint(Utility.getInstance().getCustomLabel(getString(R.string.enter_username)));
        et_password.setHint(Utility.getInstance().getCustomLabel(getString(R.string.enter_password)));
        rember.setText(Utility.getInstance().getCustomLabel(getString(R.string.remember_me)));
        btn_login.setText(Utility.getInstance().getCustomLabel(getString(R.string.login)));
        lbl_powered_by.setText(Utility.getInstance().getCustomLabel(getString(R.string.powered_by)));
        // Only the "PREF_IS_MULTI_LANGUAGE" flag decides whether the picker row exists; the saved
        // language JSON is optional.
        if (Prefs.getString("PREF_IS_MULTI_LANGUAGE", "").equalsIgnoreCase(Constant.FLAG_TRUE)) {
            // Gson returns null for an empty string, so with no language chosen yet the flag and
            // name are left as the layout defines them.
            LanguageResponse.Response response = new Gson().fromJson(Prefs.getString("selected_language",""), LanguageResponse.Response.class);
            if (response != null) {
                Glide.with(this).load(response.getLanguageImage()).apply(new RequestOptions().placeholder(R.drawable.placeholder).error(R.drawable.placeholder).dontAnimate()).into(iv_flag);
                tv_language.setText(response.getLanguageName());
            }

            // Produces the label underlined inside parentheses, e.g. a label "Select Language"
            // shows as "(Select Language)" with only the words underlined.
            lbl_select_language.setText(Html.fromHtml("(" + "<u>" + Utility.getInstance().getCustomLabel(getString(R.string.select_language)) + "</u>" + ")"));
            ll_select_language.setVisibility(View.VISIBLE);
        } else {
            // INVISIBLE rather than GONE keeps the row's space, so the rest of the layout does not
            // shift.
            ll_select_language.setVisibility(View.INVISIBLE);
        }
    }


    /**
     * Reads server UI settings cached as JSON under "estateproperties" and styles the screen.
     * Everything is skipped when the cache is missing. Colors must be strings that
     * Color.parseColor accepts (e.g. "#RRGGBB") and sizes must parse as floats; otherwise these
     * calls throw during onCreate.
     */
    private void setUISetting() {
        uiSettingResponse = new Gson().fromJson(Prefs.getString("estateproperties", ""), UiSettingResponse.class);
        if (uiSettingResponse != null && uiSettingResponse.getData() != null) {
            loginUISetting = uiSettingResponse.getData().getLogin();


            // Register and forgot links only ever turn visible here, when the server flag equals
            // 1; otherwise they keep their layout visibility.
            if (uiSettingResponse.getData().getAllowTocreateAccount() == 1) {
                register.setVisibility(View.VISIBLE);
            }

            if (uiSettingResponse.getData().getAllowForgotpassword() == 1) {
                forgot.setVisibility(View.VISIBLE);
            }


            Utility.getInstance().changeStatusBarColor(this);
            rl_parent.setBackgroundColor(Color.parseColor(loginUISetting.getScreen_bg_color()));

            if (loginUISetting.getBgimageurl() != null && !Utility.getInstance().isBlankString(loginUISetting.getBgimageurl()))
                Glide.with(this).load(loginUISetting.getBgimageurl())
                        .apply(new RequestOptions().placeholder(R.drawable.placeholder).error(R.drawable.placeholder).dontAnimate()).into(iv_banner_image);
            else iv_banner_image.setImageResource(R.drawable.placeholder);


            // The email and password fields share the same text-field size, color and font
            // settings.
            et_emailID.setTextSize(Float.parseFloat(uiSettingResponse.getData().getCommon_element().getGeneral_settings().getForm_elements().getTextfield().getSize()));
            et_emailID.setTextColor(Color.parseColor(uiSettingResponse.getData().getCommon_element().getGeneral_settings().getForm_elements().getTextfield().getTxtcolorHex()));
            Utility.getInstance().setFontStyle(this, et_emailID, uiSettingResponse.getData().getCommon_element().getGeneral_settings().getForm_elements().getTextfield().getFontstyle());

            et_password.setTextSize(Float.parseFloat(uiSettingResponse.getData().getCommon_element().getGeneral_settings().getForm_elements().getTextfield().getSize()));
            et_password.setTextColor(Color.parseColor(uiSettingResponse.getData().getCommon_element().getGeneral_settings().getForm_elements().getTextfield().getTxtcolorHex()));
            Utility.getInstance().setFontStyle(this, et_password, uiSettingResponse.getData().getCommon_element().getGeneral_settings().getForm_elements().getTextfield().getFontstyle());

              /*login_button*/

            Utility.getInstance().setButtonUI(this, btn_login
                    , loginUISetting.getLogin_button().getSize()
                    , loginUISetting.getLogin_button().getTxtcolorHex()
                    , loginUISetting.getLogin_button().getFontstyle());
            btn_login.setBackgroundColor(Color.parseColor(loginUISetting.getLogin_button().getBgcolor()));

            // The powered-by label always uses the app's grey color resource rather than a server
            // color; only its size and font come from the settings.
            Utility.getInstance().setTextViewUI(this, lbl_powered_by
                    , uiSettingResponse.getData().getCommon_element().getGeneral_settings().getGeneral_fontsize().getMedium()
                    , getString(R.color.grey)
                    , uiSettingResponse.getData().getCommon_element().getGeneral_settings().getGeneral_font().getFontstyle());


            rember.setTextSize(Float.valueOf(uiSettingResponse.getData().getCommon_element().getGeneral_settings().getGeneral_fontsize().getSmall()));
            Utility.getInstance().setFontStyle(this, rember, uiSettingResponse.getData().getCommon_element().getGeneral_settings().getGeneral_font().getFontstyle());
            // Tints the checkbox box itself with the server color, which a plain text color cannot
            // do.
            CompoundButtonCompat.setButtonTintList(cb_remember_me, ColorStateList.valueOf(Color.parseColor(loginUISetting.getRemember_me_chkbox_bgcolor())));


            Utility.getInstance().setTextViewUI(this, tv_language
                    , uiSettingResponse.getData().getCommon_element().getGeneral_settings().getGeneral_fontsize().getSmall()
                    , uiSettingResponse.getData().getCommon_element().getGeneral_settings().getGeneral_font().getTxtcolorHex()
                    , uiSettingResponse.getData().getCommon_element().getGeneral_settings().getGeneral_font().getFontstyle());
            Utility.getInstance().setTextViewUI(this, lbl_select_language
                    , uiSettingResponse.getData().getCommon_element().getGeneral_settings().getGeneral_fontsize().getSmall()
                    , uiSettingResponse.getData().getCommon_element().getGeneral_settings().getGeneral_font().getTxtcolorHex()
                    , uiSettingResponse.getData().getCommon_element().getGeneral_settings().getGeneral_font().getFontstyle());
            
            // The icon is shown only when all of these hold: API 23 or higher, enrolled hardware,
            // server permission, fingerprint enabled in Prefs and autofill on. Any missing
            // condition hides it.
            if (Build.VERSION.SDK_INT >=  Build.VERSION_CODES.M) {
                if(checkDeviceHasFingerPrint()) {
                    // Also records whether the server allows fingerprints, which
                    // onSuccess(LoginResponse) uses to choose between the fingerprint flow and
                    // going home.
                    enableFingerprint = loginUISetting.getAllow_fingerprint_visible().equalsIgnoreCase("1");
                    if (enableFingerprint && (Prefs.getString(Constant.getInstance().PREF_IS_FINGERPRINT_ENABLE, "").equalsIgnoreCase("1")
                            && (Prefs.getString("PREF_AUTOFILL", "").equalsIgnoreCase("1"))))
                        iv_fingerprint.setVisibility(View.VISIBLE);
                    else iv_fingerprint.setVisibility(View.GONE);

                }else {
                    iv_fingerprint.setVisibility(View.GONE);
                }
            }else {
                iv_fingerprint.setVisibility(View.GONE);
            }
        }
    }

    /**
     * True only when the manager exists, hardware is present and at least one fingerprint is
     * enrolled; hardware with no enrolled finger counts as unsupported.
     */
    private boolean checkDeviceHasFingerPrint(){
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && fingerprintManager != null) {
            if (fingerprintManager.isHardwareDetected() && fingerprintManager.hasEnrolledFingerprints()) {
                return true;
            }
        }
        return false;
    }

    /**
     * Login button handler: checks the form in order and shows the first failing message as a
     * snackbar. Only a form that passes every check saves the autofill state and calls loginAPI.
     */
    @OnClick(R.id.loin_button)
    void onmenu_iconClick() {
        email = et_emailID.getText().toString().trim();
        // The password is not trimmed, so spaces count toward its length; "abc" is rejected by the
        // four-character minimum, "abcd" passes.
        password = et_password.getText().toString();

        if (Utility.getInstance().isBlankString(email)) {
            Utility.getInstance().showSnackBar(rl_parent, Utility.getInstance().getSystemLabel(getString(R.string.enter_email_msg)));
        } else if (!Utility.getInstance().isValidEmail(email)) {
            Utility.getInstance().showSnackBar(rl_parent, Utility.getInstance().getSystemLabel(getString(R.string.enter_valid_email_msg)));
        } else if (Utility.getInstance().isBlankString(password)) {
            Utility.getInstance().showSnackBar(rl_parent, Utility.getInstance().getSystemLabel(getString(R.string.enter_password_msg)));
        } else if (password.length() < 4) {
            Utility.getInstance().showSnackBar(rl_parent, Utility.getInstance().getSystemLabel(getString(R.string.enter_valid_password_msg)));
        } else {
            // Saves remember-me data before the request, so it is stored even if the login then
            // fails.
            checkAutoFill();
            loginAPI("0");
        }

    }

    /**
     * Shows the progress dialog, which onSuccess(LoginResponse) or onError dismisses. It sends the
     * email and password fields, not the form, with the Firebase token and the "language_id" pref.
     * isForce is "0" for normal logins and "1" when the user confirms the status-"10" dialog.
     */
    public void loginAPI(String isForce) {
        ProgressDialog.showDialog(this);
        LoginPresenter presenter = new LoginPresenterImplt(this);
        presenter.login(Prefs.getString("AppclientsId", ""),
                password
                , "1", FirebaseInstanceId.getInstance().getToken(),
                Prefs.getString("APP_ID", ""),
                email
                , isForce, Prefs.getString("language_id", ""));

    }

    /**
     * Requests notification keys without a progress dialog; the reply arrives in
     * onSuccess(NotificationKeys).
     */
    public void Notificationkey() {
        LoginPresenter presenter = new LoginPresenterImplt(this);
        presenter.notificationkey(Prefs.getString("AppclientsId", ""), Prefs.getString("APP_ID", ""));
    }


    /**
     * Always stores the email as typed. With remember-me checked it also stores the password and
     * turns autofill on; otherwise it clears the stored password and sets autofill to "0".
     * setAutoFillData then finds nothing to fill on the next start only if onCreate did not force
     * autofill back on.
     */
    private void checkAutoFill() {
        Prefs.putString("PREF_EMAIL", et_emailID.getText().toString());
        if (cb_remember_me.isChecked()) {
            Prefs.putString("PREF_PASSWORD", et_password.getText().toString());
            Prefs.putString("PREF_AUTOFILL", "1");
        } else {

            Prefs.putString("PREF_PASSWORD", "");
            Prefs.putString("PREF_AUTOFILL", "0");
        }
    }

    @OnClick(R.id.ll_select_language)
    void ll_select_languageClick() {
        // Request code 101 is matched in onActivityResult, and the "from" extra names this screen
        // to the language screen.
        startActivityForResult(new Intent(this, SelectLanguageActivity.class).putExtra("from", LoginActivity.class.getSimpleName()), 101);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Only a successful language pick reapplies labels; cancelling leaves the current texts.
        if (requestCode == 101 && resultCode == RESULT_OK)
            setLabels();

    }

    /**
     * Opens the fingerprint screen when autofill and fingerprint login are both on. Otherwise it
     * explains fingerprint access in a dialog.
     */
    @OnClick(R.id.finger_print)
    void finger_printClick() {
        if (Prefs.getString("PREF_AUTOFILL", "").equalsIgnoreCase("1")
                    && Prefs.getString(Constant.getInstance().PREF_IS_FINGERPRINT_ENABLE, "").equalsIgnoreCase("1")) {
            Intent intent = new Intent(this, FingerPrintActivity.class);
            intent.putExtra("fromLogin", true);
            // Asks the fingerprint screen to refresh the private key, which the post-login prompt
            // launch does not request.
            intent.putExtra("refreshPrivateKey",true);
            startActivity(intent);
        } else {
            showInformationDialog();
        }
    }

    /**
     * Builds a non-cancelable, title-less dialog with a transparent window from the alert_touchid
     * layout; it can only be closed through its cancel text. Text styles come from the shared
     * alert settings.
     */
    private void showInformationDialog() {
        Dialog dialog = new Dialog(this);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.setCancelable(false);
        dialog.setContentView(R.layout.alert_touchid);

        txt_touch_msg = dialog.findViewById(R.id.errorText);
        txt_desc = dialog.findViewById(R.id.desc);
        touch_id_title = dialog.findViewById(R.id.touch_id_title);
        txt_cancel = dialog.findViewById(R.id.txt_cancel);

        txt_desc.setText(Utility.getInstance().getCustomLabel(getString(R.string.set_fingerprint_access)));
        touch_id_title.setText(Utility.getInstance().getCustomLabel(getString(R.string.fingerprint_access)));

        Utility.getInstance().setTextViewUI(this,touch_id_title,Utility.getInstance().getGeneralSettings().getAlert_msg().getTitle().getSize(),
                Utility.getInstance().getGeneralSettings().getAlert_msg().getTitle().getTxtcolorHex(),Utility.getInstance().getGeneralSettings().getAlert_msg().getTitle().getFontstyle());

        Utility.getInstance().setTextViewUI(this,txt_desc,Utility.getInstance().getGeneralSettings().getAlert_msg().getSubtitle().getSize(),
                Utility.getInstance().getGeneralSettings().getAlert_msg().getSubtitle().getTxtcolorHex(),Utility.getInstance().getGeneralSettings().getAlert_msg().getSubtitle().getFontstyle());

        Utility.getInstance().setTextViewUI(this,txt_cancel,Utility.getInstance().getGeneralSettings().getAlert_msg().getNegative().getSize(),
                Utility.getInstance().getGeneralSettings().getAlert_msg().getNegative().getTxtcolorHex(),Utility.getInstance().getGeneralSettings().getAlert_msg().getNegative().getFontstyle());

        txt_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

        dialog.show();
    }



    /**
     * Left empty; progress is driven directly through ProgressDialog calls in this activity.
     */
    @Override
    public void showProgress() {

    }

    @Override
    public void hideProgress() {

    }

    /**
     * Only closes the progress dialog; the language list is not used on this screen.
     */
    @Override
    public void onSuccess(LanguageResponse response) {
        ProgressDialog.dismissDialog(this);
    }

    /**
     * Closes the progress dialog from set_UI. When both status and version are "1" it shows a
     * non-cancelable dialog whose only button opens the store listing for this package and then
     * closes the app.
     */
    @Override
    public void onSuccess(UpdateVersionResponse response) {
        ProgressDialog.dismissDialog(this);
        if (response.getStatus().equalsIgnoreCase("1")) {
            if (response.getVersion().equalsIgnoreCase("1")) {
                final AlertDialog.Builder builder = new AlertDialog.Builder(this, R.style.Theme_AppCompat_Light_Dialog);
                builder.setIcon(R.mipmap.ic_launcher);
                builder.setTitle(R.string.app_name);
                builder.setCancelable(false);
                builder.setMessage(Utility.getInstance().getSystemLabel(getString(R.string.new_version_released_msg)));
                builder.setPositiveButton(Utility.getInstance().getCustomLabel(getString(R.string.update)), new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        // Tries the Play Store app first by pinning the intent to its package. If
                        // that app is missing, ActivityNotFoundException falls back to any handler
                        // for the web link.
                        final String appPackageName = getPackageName();/* Trying to open Play Store if installed*/
                        try {
                            Intent intent = new Intent(Intent.ACTION_VIEW);
                            intent.setData(Uri.parse("https://play.google.com/store/apps/details?id=" + appPackageName));
                            intent.setPackage("com.android.vending");
                            startActivity(intent);
                        } catch (ActivityNotFoundException anfe) {
                            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + appPackageName)));
                        }
                        finally {
                            // Runs after either launch attempt, so every activity in the task is
                            // closed and the update cannot be skipped.
                            finishAffinity();
                        }
                    }
                });
                AlertDialog alertDialog = builder.create();

                alertDialog.show();
                // The dialog must be shown before getButton returns views to style; the null
                // checks cover buttons that are absent.
                if(alertDialog.getButton(AlertDialog.BUTTON_NEGATIVE) != null)
                Utility.getInstance().setButtonUI(this,alertDialog.getButton(AlertDialog.BUTTON_NEGATIVE),uiSettingResponse.getData().getCommon_element().getGeneral_settings().getAlert_msg().getNegative().getSize()
                        ,uiSettingResponse.getData().getCommon_element().getGeneral_settings().getAlert_msg().getNegative().getTxtcolorHex()
                        ,uiSettingResponse.getData().getCommon_element().getGeneral_settings().getAlert_msg().getNegative().getFontstyle());

                if(alertDialog.getButton(AlertDialog.BUTTON_POSITIVE) != null)
                Utility.getInstance().setButtonUI(this,alertDialog.getButton(AlertDialog.BUTTON_POSITIVE),uiSettingResponse.getData().getCommon_element().getGeneral_settings().getAlert_msg().getPositive().getSize()
                        ,uiSettingResponse.getData().getCommon_element().getGeneral_settings().getAlert_msg().getPositive().getTxtcolorHex()
                        ,uiSettingResponse.getData().getCommon_element().getGeneral_settings().getAlert_msg().getPositive().getFontstyle());

                // Looks up the framework's dialog title id by name at runtime; if the lookup
                // fails, the null check skips the title styling.
                int resId = alertDialog.getContext().getResources().getIdentifier("android:id/alertTitle", null, null);
                TextView tv = alertDialog.findViewById(resId);
                if(tv != null)
                Utility.getInstance().setTextViewUI(this,tv,uiSettingResponse.getData().getCommon_element().getGeneral_settings().getAlert_msg().getTitle().getSize()
                        ,uiSettingResponse.getData().getCommon_element().getGeneral_settings().getAlert_msg().getTitle().getTxtcolorHex()
                        ,uiSettingResponse.getData().getCommon_element().getGeneral_settings().getAlert_msg().getTitle().getFontstyle());

                TextView textView = alertDialog.findViewById(android.R.id.message);
                if(textView != null)
                Utility.getInstance().setTextViewUI(this,textView,uiSettingResponse.getData().getCommon_element().getGeneral_settings().getAlert_msg().getSubtitle().getSize()
                        ,uiSettingResponse.getData().getCommon_element().getGeneral_settings().getAlert_msg().getSubtitle().getTxtcolorHex()
                        ,uiSettingResponse.getData().getCommon_element().getGeneral_settings().getAlert_msg().getSubtitle().getFontstyle());
                // Vibrates once the dialog is shown, to draw attention to it.
                Utility.getInstance().vibrate(this);

            }
        }
    }

    /**
     * Handles the login reply after closing the progress dialog. Status "1" saves the login and
     * starts the three follow-up downloads, then routes by payment flag and fingerprint state.
     * Status "10" asks whether to repeat the login with force. Any other status shows the server's
     * error details.
     */
    @Override
    public void onSuccess(LoginResponse response) {
        ProgressDialog.dismissDialog(this);

        if (response != null) {
            if (response.getStatus().equalsIgnoreCase("1")) {
                Prefs.putBoolean("LOGIN", true);
                // These run for every successful login, before routing, and their replies come
                // back through the AllMenuItemListBean, CacheJsonBean and OfflineLessonsBean
                // overloads.
                getAllMenuitem(response);
                getJson(response);
                getoffline(response);

                // With payment flag "1", a non-empty failure list sends the user to
                // ArticleDetailActivity. There, the "PaymentFailure" pref holds the flag value
                // "1". An empty or null list only shows a toast and keeps this screen open.
                if (response.getPaymentFlag().equalsIgnoreCase("1")) {

                    if (response.getPaymentFailure() != null && response.getPaymentFailure().size() > 0) {

                        Prefs.putString("PREF_USER_INFO", new Gson().toJson(response));
                        Prefs.putString("APP_USER_ID", response.getApp_user_id());
                        Prefs.putString("PRIVATE_KEY", response.getPrivate_key());
                        Prefs.putString("PaymentFailure", response.getPaymentFlag());
                        Prefs.putString("contact_id", response.getContactId());

                        Intent intent = new Intent(this,ArticleDetailActivity.class);
                        intent.putExtra("from",getString(R.string.login));
                        startActivity(intent);
                        finish();

                    } else {
                        Utility.getInstance().showToast(this, "Payment Failure.");
                    }

                }else{
                    // Stores the whole response as JSON plus the user id, private key and contact
                    // id that later screens read.
                    Prefs.putString("PREF_USER_INFO", new Gson().toJson(response));
                    Prefs.putString("APP_USER_ID", response.getApp_user_id());
                    Prefs.putString("PRIVATE_KEY", response.getPrivate_key());
                    Prefs.putString("contact_id", response.getContactId());

                    // Fingerprint routing: if the prompt was never answered (flag not "1") it
                    // asks. If fingerprint login is enabled, a touch login goes home and any other
                    // login opens FingerPrintActivity. If the prompt was answered and fingerprint
                    // login is off, it goes home.
                    if(enableFingerprint && checkDeviceHasFingerPrint()){
                        if(!Prefs.getString(Constant.getInstance().PREF_FINGERPRINT_FLAG, "").equalsIgnoreCase("1")){
                            showEnableFingerprintDialog();
                        }else if(Prefs.getString(Constant.getInstance().PREF_IS_FINGERPRINT_ENABLE, "").equalsIgnoreCase("1")) {
                            if(isLoginFromTouch) {
                                isLoginFromTouch = false;
                                startActivity(new Intent(this, HomeActivity.class));
                                finish();
                            }else {
                                // This screen is not finished here, so it stays registered with
                                // EventBus and can receive the touch_login event to log in again.
                                Intent intent = new Intent(this, FingerPrintActivity.class);
                                intent.putExtra("fromLogin", true);
                                startActivity(intent);
                            }
                        }else{
                            redirectMainDrawerActivity();
                        }
                    }else{
                        redirectMainDrawerActivity();
                    }

                }

            } else if (response.getStatus().equalsIgnoreCase("10")) {
                // Uses the framework AlertDialog builder; the button constants read through the
                // androidx class come from DialogInterface, so they match this dialog as well.
                final android.app.AlertDialog.Builder builder = new android.app.AlertDialog.Builder(this, R.style.Theme_AppCompat_Light_Dialog);
                builder.setIcon(R.mipmap.ic_launcher);
                builder.setTitle(R.string.app_name);
                builder.setCancelable(false);
                builder.setMessage(response.getMessage());
                builder.setPositiveButton(Utility.getInstance().getCustomLabel(getString(R.string.yes)), new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        // Repeats the login with isForce "1", using the email and password fields
                        // still set from the first attempt.
                        loginAPI("1");
                    }
                });
                builder.setNegativeButton(Utility.getInstance().getCustomLabel(getString(R.string.no)), new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                });
                android.app.AlertDialog alertDialog = builder.create();

                alertDialog.show();
                if(alertDialog.getButton(AlertDialog.BUTTON_NEGATIVE) != null)
                Utility.getInstance().setButtonUI(this,alertDialog.getButton(AlertDialog.BUTTON_NEGATIVE),uiSettingResponse.getData().getCommon_element().getGeneral_settings().getAlert_msg().getNegative().getSize()
                        ,uiSettingResponse.getData().getCommon_element().getGeneral_settings().getAlert_msg().getNegative().getTxtcolorHex()
                        ,uiSettingResponse.getData().getCommon_element().getGeneral_settings().getAlert_msg().getNegative().getFontstyle());

                if(alertDialog.getButton(AlertDialog.BUTTON_POSITIVE) != null)
                Utility.getInstance().setButtonUI(this,alertDialog.getButton(AlertDialog.BUTTON_POSITIVE),uiSettingResponse.getData().getCommon_element().getGeneral_settings().getAlert_msg().getPositive().getSize()
                        ,uiSettingResponse.getData().getCommon_element().getGeneral_settings().getAlert_msg().getPositive().getTxtcolorHex()
                        ,uiSettingResponse.getData().getCommon_element().getGeneral_settings().getAlert_msg().getPositive().getFontstyle());

                int resId = alertDialog.getContext().getResources().getIdentifier("android:id/alertTitle", null, null);
                TextView tv = (TextView) alertDialog.findViewById(resId);
                if(tv != null)
                Utility.getInstance().setTextViewUI(this,tv,uiSettingResponse.getData().getCommon_element().getGeneral_settings().getAlert_msg().getTitle().getSize()
                        ,uiSettingResponse.getData().getCommon_element().getGeneral_settings().getAlert_msg().getTitle().getTxtcolorHex()
                        ,uiSettingResponse.getData().getCommon_element().getGeneral_settings().getAlert_msg().getTitle().getFontstyle());

                TextView textView = (TextView) alertDialog.findViewById(android.R.id.message);
                if(textView != null)
                Utility.getInstance().setTextViewUI(this,textView,uiSettingResponse.getData().getCommon_element().getGeneral_settings().getAlert_msg().getSubtitle().getSize()
                        ,uiSettingResponse.getData().getCommon_element().getGeneral_settings().getAlert_msg().getSubtitle().getTxtcolorHex()
                        ,uiSettingResponse.getData().getCommon_element().getGeneral_settings().getAlert_msg().getSubtitle().getFontstyle());
                Utility.getInstance().vibrate(this);
            } else {
                // Passes the response's code, title and description to Utility to present.
                Utility.getInstance().showErrorMessage(this, response.getSystemErrorCode(), response.getTitle(), response.getDescription());
            }
        }
    }

    /**
     * Status "1" starts push notifications with the returned instance id; a null reply is ignored.
     */
    @Override
    public void onSuccess(NotificationKeys notificationKeys) {
        if (notificationKeys != null) {
            if (notificationKeys.getStatus().equalsIgnoreCase("1")) {
                initializePusher(notificationKeys.getResponse().getNotificationInstanceId());
            } else {
                Utility.getInstance().showToast(this,"Notification key is not available");
            }
        }
    }

    @Override
    public void onSuccess(AllMenuItemListBean bean) {
        if (bean != null) {
            // The old menu file is deleted whatever the status, so a non-"1" reply leaves no
            // stored menu list. On success the same data goes to Prefs, under the file-name key,
            // and to storage.
            Utility.getInstance().deleteFile(this, Constant.getInstance().FILE_MENU_LIST);
            if (bean.getStatus().equalsIgnoreCase("1")) {
                // Saves the course topic limit separately as JSON, presumably for other screens to
                // read.
                Prefs.putString("PREF_COURSE_TOPIC_LIMIT", new Gson().toJson(bean.getCourse_topic_limit()));
                Prefs.putString(Constant.getInstance().FILE_MENU_LIST, new Gson().toJson(bean));
                Utility.getInstance().saveFileInStorage(this, Constant.getInstance().FILE_MENU_LIST, bean);
            } else if (bean.getErrorCode().equalsIgnoreCase(Constant.getInstance().ERROR_CODE_LOGOUT)) {
                Utility.getInstance().showLogoutAlert(this);// logout
            }
        }
    }


    /**
     * Stores the cache JSON both in Prefs and as a file; unlike the menu handler it saves the JSON
     * string, not the bean. A logout error code shows the logout alert.
     */
    @Override
    public void onSuccess(CacheJsonBean bean) {
        if (bean.getStatus().equalsIgnoreCase("1")) {
            Prefs.putString(Constant.getInstance().FILE_CACHE_JSON, new Gson().toJson(bean));
            Utility.getInstance().saveFileInStorage(this, Constant.getInstance().FILE_CACHE_JSON, new Gson().toJson(bean));
        } else if (bean.getErrorCode().equalsIgnoreCase(Constant.getInstance().ERROR_CODE_LOGOUT)) {
            Utility.getInstance().showLogoutAlert(this);// logout
        }
    }


    /**
     * Saves offline lessons to storage and Prefs under the same key on status "1"; a logout error
     * code shows the logout alert.
     */
    @Override
    public void onSuccess(OfflineLessonsBean bean) {
        if (bean != null) {
            if (bean.getStatus().equalsIgnoreCase("1")) {
                Utility.getInstance().saveFileInStorage(this, Constant.getInstance().FILE_OFFLINE_LESSONS, bean);
                Prefs.putString(Constant.getInstance().FILE_OFFLINE_LESSONS, new Gson().toJson(bean));
            } else if (bean.getErrorCode().equalsIgnoreCase(Constant.getInstance().ERROR_CODE_LOGOUT)) {
                Utility.getInstance().showLogoutAlert(this);// logout
            }
        }
    }

    /**
     * Only closes the progress dialog; no message is shown here for a failed request.
     */
    @Override
    public void onError(String e) {
        ProgressDialog.dismissDialog(this);
    }

    /**
     * These three requests use the client and app ids from Constant rather than from Prefs, with
     * the user id and private key of the fresh login and the current date-time from ViewUtils.
     */
    public void getAllMenuitem(LoginResponse loginResponse) {
        new LoginPresenterImplt(this).allmenuitemlist(Constant.getInstance().getAppClientsId(), loginResponse.getApp_user_id(), loginResponse.getPrivate_key(), Constant.getInstance().getAppID(), "0", ViewUtils.getDateTime());
    }

    public void getJson(LoginResponse loginResponse) {
        new LoginPresenterImplt(this).getcashe(Constant.getInstance().getAppClientsId(), loginResponse.getApp_user_id(), loginResponse.getPrivate_key(), Constant.getInstance().getAppID(), "1", ViewUtils.getDateTime());
    }

    public void getoffline(LoginResponse loginResponse) {
        new LoginPresenterImplt(this).getoffinedata(Constant.getInstance().getAppClientsId(), loginResponse.getApp_user_id(), loginResponse.getPrivate_key(), Constant.getInstance().getAppID(), ViewUtils.getDateTime());
    }


    /**
     * Starts Pusher Beams with the instance id and subscribes the device to an interest made from
     * the first eleven characters of the Firebase token, lowercased. Any exception, including from
     * a null token or one shorter than eleven characters, is caught and its message shown as a
     * toast.
     */
    private  void  initializePusher(String instanceId)
    {
        try {
            PushNotifications.start(getApplicationContext(), instanceId);
            PushNotifications.addDeviceInterest(FirebaseInstanceId.getInstance().getToken().substring(0, 11).toLowerCase());
        } catch (Exception ex) {
            ex.printStackTrace();
            Toast.makeText(this, ex.getMessage(), Toast.LENGTH_LONG).show();
        }
    }

    /**
     * Turns the fingerprint-enable flag off on every trip home through here. On the next start the
     * icon is then hidden and the stored credentials are autofilled instead.
     */
    private void redirectMainDrawerActivity(){
        Prefs.putString(Constant.getInstance().PREF_IS_FINGERPRINT_ENABLE, "0");
        Intent i = new Intent(this, HomeActivity.class);
        // Clearing the task means Back from HomeActivity cannot return to this login screen.
        i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(i);
        finish();
    }
    /**
     * Post-login prompt offering fingerprint login. It is non-cancelable, so one of its two
     * buttons must be chosen. Both answers set PREF_FINGERPRINT_FLAG to "1", which keeps
     * onSuccess(LoginResponse) from asking again.
     */
    private void showEnableFingerprintDialog() {
        final Dialog dialog = new Dialog(this);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.setCancelable(false);
        dialog.setContentView(R.layout.alert_request_touchid);

        dialog_title = dialog.findViewById(R.id.dialog_title);
        dialog_desc = dialog.findViewById(R.id.desc);
        txt_yes = dialog.findViewById(R.id.txt_yes);
        txt_no = dialog.findViewById(R.id.txt_no);

        dialog_title.setText(Utility.getInstance().getSystemLabel(getString(R.string.enable_fingerprint_title)));
        dialog_desc.setText(Utility.getInstance().getSystemLabel(getString(R.string.enable_fingerprint_msg)));
        txt_yes.setText(Utility.getInstance().getCustomLabel(getString(R.string.yes)));
        txt_no.setText(Utility.getInstance().getCustomLabel(getString(R.string.no)));

        Utility.getInstance().setTextViewUI(this,dialog_title,Utility.getInstance().getGeneralSettings().getAlert_msg().getTitle().getSize(),
                Utility.getInstance().getGeneralSettings().getAlert_msg().getTitle().getTxtcolorHex(),Utility.getInstance().getGeneralSettings().getAlert_msg().getTitle().getFontstyle());

        Utility.getInstance().setTextViewUI(this,dialog_desc,Utility.getInstance().getGeneralSettings().getAlert_msg().getSubtitle().getSize(),
                Utility.getInstance().getGeneralSettings().getAlert_msg().getSubtitle().getTxtcolorHex(),Utility.getInstance().getGeneralSettings().getAlert_msg().getSubtitle().getFontstyle());

        Utility.getInstance().setTextViewUI(this,txt_no,Utility.getInstance().getGeneralSettings().getAlert_msg().getNegative().getSize(),
                Utility.getInstance().getGeneralSettings().getAlert_msg().getNegative().getTxtcolorHex(),Utility.getInstance().getGeneralSettings().getAlert_msg().getNegative().getFontstyle());
        Utility.getInstance().setTextViewUI(this,txt_yes,Utility.getInstance().getGeneralSettings().getAlert_msg().getPositive().getSize(),
                Utility.getInstance().getGeneralSettings().getAlert_msg().getPositive().getTxtcolorHex(),Utility.getInstance().getGeneralSettings().getAlert_msg().getPositive().getFontstyle());

        txt_yes.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                Prefs.putString(Constant.getInstance().PREF_IS_FINGERPRINT_ENABLE, "1");
                Prefs.putString(Constant.getInstance().PREF_FINGERPRINT_FLAG, "1");
                // Copies the credentials from the form fields for later touch logins;
                // onEventMainThread(MessageEvent) reads them back.
                Prefs.putString(Constant.getInstance().PREF_TOUCH_ID_EMAIL, et_emailID.getText().toString());
                Prefs.putString(Constant.getInstance().PREF_TOUCH_ID_PASSWORD, et_password.getText().toString());
                Intent intent = new Intent(LoginActivity.this, FingerPrintActivity.class);
                intent.putExtra("fromLogin", true);
                startActivity(intent);
            }
        });
        txt_no.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                Prefs.putString(Constant.getInstance().PREF_FINGERPRINT_FLAG, "1");
                // Declining clears any stored touch-id credentials before going home.
                Prefs.putString(Constant.getInstance().PREF_TOUCH_ID_EMAIL, "");
                Prefs.putString(Constant.getInstance().PREF_TOUCH_ID_PASSWORD, "");
                redirectMainDrawerActivity();
            }
        });

        dialog.show();
    }


    @OnClick(R.id.register)
    void register() {
        startActivity(new Intent(this, SignupActivity.class));
    }

    @OnClick(R.id.forgot)
    void forgot() {
        startActivity(new Intent(this, ForgotPasswordActivity.class));
    }

    /**
     * onStart runs each time the screen returns, so registration is checked first; EventBus
     * rejects a second registration of the same subscriber.
     */
    @Override
    protected void onStart() {
        super.onStart();
        if (!EventBus.getDefault().isRegistered(this))
            EventBus.getDefault().register(this);
    }

    /**
     * Unregisters only in onDestroy, so events posted while another screen covers this one are
     * still delivered here.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        if (EventBus.getDefault().isRegistered(this))
            EventBus.getDefault().unregister(this);
    }

    /**
     * Handles the touch_login event: it removes the event from EventBus's sticky store so it is
     * not delivered again. It then logs in with the stored touch-id credentials, or with the form
     * fields if either stored value is empty. This path skips form validation and checkAutoFill.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(MessageEvent event) {
        if (event.message.contains("touch_login")) {
            EventBus.getDefault().removeStickyEvent(event);
            email = Prefs.getString(Constant.getInstance().PREF_TOUCH_ID_EMAIL, "");
            password = Prefs.getString(Constant.getInstance().PREF_TOUCH_ID_PASSWORD, "");

            // Falls back to the form as a whole if either stored value is empty, so email and
            // password always come from the same source.
            if(email.equalsIgnoreCase("") || password.equalsIgnoreCase("")){
                email = et_emailID.getText().toString().trim();
                password = et_password.getText().toString();
            }

            // Both values must be non-empty, otherwise no request is sent and nothing is shown.
            if (!email.equalsIgnoreCase("") && !password.equalsIgnoreCase("")) {
                isLoginFromTouch = true;
                loginAPI("0");
            }
        }
    }

    /**
     * Logs in with credentials carried by a LoginData event, without validation.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(LoginData data) {
        email = data.getEmail();
        password = data.getPassword();
        if (!email.equalsIgnoreCase("") && !password.equalsIgnoreCase("")) {
            // Clearing enableFingerprint makes onSuccess(LoginResponse) skip the fingerprint
            // branch and go straight home through redirectMainDrawerActivity.
            enableFingerprint = false;
            loginAPI("0");
        }
    }
}
