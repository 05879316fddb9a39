/*
 * Shows the signed-in user's profile, lets them edit name, phone, photo and social-media details,
 * and change their password. Startup binds the views, reads cached UI settings and login data from
 * Prefs, styles every label, wires the listeners, then asks ProfilePresenterImplt for the profile;
 * the presenter's answer comes back through the ProfileView onSuccess overloads. setData stores
 * the loaded values as old* baselines, and each watcher compares its field against its baseline to
 * set an is*Changed flag that controls whether the update button shows. Pressing update runs
 * validate, optionally verifies the phone number first, then sends a multipart request. On success
 * the baselines and flags are reset to the saved state.
 */
package com.TelleVan.TelleVanWithTroyBroussard.view.activity;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.StrictMode;
import android.provider.MediaStore;
import android.text.Editable;
import android.text.Selection;
import android.text.TextWatcher;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.view.Window;
import android.view.animation.DecelerateInterpolator;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.core.widget.NestedScrollView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.TelleVan.TelleVanWithTroyBroussard.R;
import com.TelleVan.TelleVanWithTroyBroussard.customview.CustomTextView;
import com.TelleVan.TelleVanWithTroyBroussard.customview.MyEditView;
import com.TelleVan.TelleVanWithTroyBroussard.helper.OnHomeClicks;
import com.TelleVan.TelleVanWithTroyBroussard.presenters.getprofiledata.ProfilePresenterImplt;
import com.TelleVan.TelleVanWithTroyBroussard.presenters.getprofiledata.ProfileView;
import com.TelleVan.TelleVanWithTroyBroussard.response.logindata.LoginResponse;
import com.TelleVan.TelleVanWithTroyBroussard.response.profile.ChangePasswordResponse;
import com.TelleVan.TelleVanWithTroyBroussard.response.profile.ProfileResponse;
import com.TelleVan.TelleVanWithTroyBroussard.response.profile.UpdateProfileBean;
import com.TelleVan.TelleVanWithTroyBroussard.response.profile.VerifyContactBean;
import com.TelleVan.TelleVanWithTroyBroussard.response.splash.splashdata.NavigationMenu;
import com.TelleVan.TelleVanWithTroyBroussard.response.splash.splashdata.UiSettingResponse;
import com.TelleVan.TelleVanWithTroyBroussard.utils.Constant;
import com.TelleVan.TelleVanWithTroyBroussard.utils.ProgressDialog;
import com.TelleVan.TelleVanWithTroyBroussard.utils.RealPathUtil;
import com.TelleVan.TelleVanWithTroyBroussard.utils.Utility;
import com.TelleVan.TelleVanWithTroyBroussard.webapi.APICallBack;
import com.TelleVan.TelleVanWithTroyBroussard.webapi.RestClient2;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.google.gson.Gson;
import com.pixplicity.easyprefs.library.Prefs;

import de.hdodenhof.circleimageview.CircleImageView;

import java.io.File;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;

/**
 * Receives presenter results through the ProfileView callbacks: one onSuccess overload per
 * response type (profile, password change, contact verification), plus onError. Every on-screen
 * view is injected by ButterKnife.bind in onCreate, so no bound field may be touched before that
 * call.
 */
public class ProfileActivity extends AppCompatActivity implements ProfileView {
    @BindView(R.id.iv_profile)
    CircleImageView iv_profile;
    @BindView(R.id.rl_dim_layout)
    RelativeLayout rl_dim_layout;
    @BindView(R.id.ll_main)
    RelativeLayout ll_main;
    @BindView(R.id.iv_right_toolbar)
    ImageView ivmenu;
    @BindView(R.id.iv_left_toolbar)
    ImageView menuicon;
    @BindView(R.id.rl_toolbar)
    RelativeLayout rl_toolbar;
    @BindView(R.id.txt_label)
    TextView txt_label;
    @BindView(R.id.txt_title)
    TextView txt_title;
    @BindView(R.id.rv_menu)
    LinearLayout rv_menu;
    @BindView(R.id.rv_back)
    LinearLayout rv_back;
    @BindView(R.id.tv_title)
    CustomTextView title;
    @BindView(R.id.lbl_customize_account)
    CustomTextView lbl_customize_account;
    @BindView(R.id.lbl_photo)
    CustomTextView lbl_photo;
    @BindView(R.id.lbl_select_profile_photo)
    CustomTextView lbl_select_profile_photo;
    @BindView(R.id.lbl_name)
    CustomTextView lbl_name;
    @BindView(R.id.et_name)
    MyEditView et_name;
    @BindView(R.id.lbl_email)
    CustomTextView lbl_email;
    @BindView(R.id.et_email)
    MyEditView et_email;
    @BindView(R.id.lbl_cell_phone)
    CustomTextView lbl_cell_phone;
    @BindView(R.id.et_cell_phone)
    MyEditView et_cell_phone;
    @BindView(R.id.lbl_password)
    TextView lbl_password;
    @BindView(R.id.et_password)
    MyEditView et_password;
    @BindView(R.id.lbl_social_media)
    CustomTextView lbl_social_media;
    @BindView(R.id.lbl_show_publicly)
    CustomTextView lbl_show_publicly;
    @BindView(R.id.lbl_facebook)
    TextView lbl_facebook;
    @BindView(R.id.et_facebook_name)
    EditText et_facebook_name;
    @BindView(R.id.lbl_skype)
    TextView lbl_skype;
    @BindView(R.id.et_skype_name)
    EditText et_skype_name;
    @BindView(R.id.btn_update)
    CustomTextView btn_update;
    @BindView(R.id.lbl_change_password)
    CustomTextView lbl_change_password;
    @BindView(R.id.lbl_about_me)
    TextView lbl_about_me;
    @BindView(R.id.tv_about_me)
    TextView tv_about_me;
    @BindView(R.id.tv_email_status)
    TextView tv_email_status;
    @BindView(R.id.lbl_email_resend_confirmation)
    TextView lbl_email_resend_confirmation;
    @BindView(R.id.lbl_email_status)
    TextView lbl_email_status;
    @BindView(R.id.tv_cell_phone_status)
    TextView tv_cell_phone_status;
    @BindView(R.id.lbl_cell_resend_confirmation)
    TextView lbl_cell_resend_confirmation;
    @BindView(R.id.lbl_cell_phone_status)
    TextView lbl_cell_phone_status;
    @BindView(R.id.tv_facebook_status)
    TextView tv_facebook_status;
    @BindView(R.id.tv_skype_status)
    TextView tv_skype_status;
    @BindView(R.id.lbl_skype_status)
    TextView lbl_skype_status;
    @BindView(R.id.lbl_facebook_status)
    TextView lbl_facebook_status;
    @BindView(R.id.sw_facebook)
    Switch sw_facebook;
    @BindView(R.id.sw_skype)
    Switch sw_skype;
    /**
     * The help bubble bound from the questionmark id; the scroll listener fades it out while
     * scrolling down and back in while scrolling up.
     */
    @BindView(R.id.questionmark)
    View fl_help_bubble;
    @BindView(R.id.scrollView)
    NestedScrollView scrollView;
    @BindView(R.id.img_question_bg)
    ImageView img_question_bg;
    @BindView(R.id.text_question)
    TextView text_question;
    @BindView(R.id.ll_section_facebook)
    LinearLayout ll_section_facebook;
    @BindView(R.id.ll_section_skype)
    LinearLayout ll_section_skype;
    @BindView(R.id.error_view)
    View error_view;
    /**
     * Holds the whole social-media block; setData hides it only when both the Facebook and Skype
     * sections are reported hidden.
     */
    @BindView(R.id.rl_social_media)
    LinearLayout rl_social_media;

    // Permission request codes and activity result codes for camera / gallery picks
    private static final int CAMERA_REQUEST_CODE = 101, STORAGE_REQUEST_CODE = 102, CAMERA_CAPTURE_CODE = 1, GALLERY_REQUEST_CODE = 2;

    /**
     * Receives the name field's full text just before each edit, written by the name watcher's
     * beforeTextChanged.
     */
    private String text;
    /**
     * Set by setData to true only when the matching social section is shown; validate enforces a
     * non-empty account name only for a network whose flag is true.
     */
    private boolean setSocial_facebook, setSocail_skype;
    /**
     * Replaced by a new popup from Utility each time the menu button is tapped.
     */
    private PopupWindow popupWindow;
    private NavigationMenu navigationMenu;
    /**
     * Path of the newly picked or captured photo; an empty value means no new photo, and
     * callUpdateProfileAPI then sends the request without an image part.
     */
    private String imagePath = "";
    /**
     * Baselines from the last profile load or successful update. oldCellPhone holds the server's
     * phone value and is what validate sends again when the phone is unchanged, while
     * oldNationalCellPhone holds the national format with spaces removed and is what the phone
     * watcher compares with the field. updatedPhone is the number that validate chooses for
     * verification.
     */
    private String oldName = "", oldCellPhone = "", oldNationalCellPhone = "", oldFacebookName = "", oldSkypeName = "", updatedPhone = "";
    /**
     * One dirty flag per editable item; changeUpdateBtnVisiblity ORs them all, so the update
     * button stays visible while any single one is true.
     */
    private boolean isImageChanged = false, isNameChanged = false, isPhoneChanged = false, isFacebookNameChanged = false, isSkypeNameChanged = false,
            isFacebookSwitchChanged = false, isSkypeSwitchChanged = false, isSocialNamesChanged = false;
    private Context mContext;
    /**
     * Prefix that the Facebook field always keeps at its start; the field's afterTextChanged
     * watcher restores it, and validate treats a field holding only this prefix as no name.
     */
    private String facebook_string = "https://www.facebook.com/";
    /**
     * Switch states at the last load or save; the switch listeners mark a change only when the
     * current state differs from these.
     */
    private boolean oldFacebookSW, oldSkypeSW;
    /**
     * Length of the Facebook field's text, used to move the cursor to the end before each edit.
     */
    private int edit_length;

    /**
     * Parsed from Prefs with Gson in set_status_bar. Gson yields null for an empty stored string,
     * which is why setNavigationBar and setLabels check it before reading nested settings.
     */
    UiSettingResponse uiSettingResponse;
    LoginResponse loginResponse;


    /**
     * Snapshot of the form taken by validate and sent by callUpdateProfileAPI. The two switch
     * values are the strings "1" for on and "0" for off.
     */
    private String updatedName = "", updatedFacebookName = "", updatedSkypeName = "", updatedFacebookSW = "", updatedSkypeSW = "";
    /**
     * The phone in the form the server returned from verification (full and national). Both are
     * cleared to empty strings when no phone is given, so the update still sends both parts, just
     * empty.
     */
    private String phoneNumber = "", nationalPhoneNumber = "";

    /**
     * File that the camera app writes the photo into. It is saved in onSaveInstanceState and
     * restored in onCreate, so onActivityResult can still find it if the activity was recreated
     * while the camera was open.
     */
    private File destination;


    /**
     * Restores the camera target before anything else, because a recreated activity can receive
     * the camera result right after onCreate. ButterKnife.bind must run before set_status_bar,
     * since everything that follows uses the bound views.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (savedInstanceState != null && savedInstanceState.getString("destination") != null) {
            destination = new File(savedInstanceState.getString("destination"));
        }
        setContentView(R.layout.activity_profile);
        ButterKnife.bind(this);
        set_status_bar();
    }

    /**
     * Does the whole screen setup despite its name: entry animation, loading prefs, styling,
     * listeners, labels, and the initial profile request. The progress dialog it shows is
     * dismissed by hideErrorMsg or showErrorMsg in onSuccess(ProfileResponse), or by onError.
     */
    public void set_status_bar() {
        overridePendingTransition(R.anim.animation_slide_right_center, R.anim.animation_stable);
        mContext = this;

        // Both objects come from JSON cached in Prefs under these keys; loginResponse is not read
        // again in the code shown here.
        uiSettingResponse = new Gson().fromJson(Prefs.getString("estateproperties", ""), UiSettingResponse.class);
        loginResponse = new Gson().fromJson(Prefs.getString("PREF_USER_INFO", ""), LoginResponse.class);

        // Empty VM policy so that file:// URIs can be handed to the camera app
        StrictMode.VmPolicy.Builder builder = new StrictMode.VmPolicy.Builder();
        StrictMode.setVmPolicy(builder.build());

        // Styles the toolbar, title and background from the cached settings before the labels and
        // their styles are applied.
        setNavigationBar(this, ll_main, rl_toolbar, menuicon, ivmenu, title, img_question_bg, text_question);
        setClickListener();
        setLabels();

        ProgressDialog.showDialog((Activity) mContext);
        ProfilePresenterImplt presenterImplt = new ProfilePresenterImplt(this);
        // The reply arrives asynchronously in onSuccess(ProfileResponse) or onError. The form
        // stays empty, and every old* baseline stays an empty string, until then.
        presenterImplt.profile(Constant.getInstance().getAppClientsId(), Constant.getInstance().getAppID(), Constant.getInstance().getPrivateKey(), Constant.getInstance().getUserID());
    }

    /**
     * Persists only the camera target path; every other form value is rebuilt from the profile
     * request that runs again in onCreate.
     */
    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        if (destination != null) {
            outState.putString("destination", destination.getAbsolutePath());
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    /**
     * Runs only when the settings and their common element exist; otherwise the layout's own
     * colours remain. Colours go through Color.parseColor, which throws IllegalArgumentException
     * on a malformed value, and the size string goes through Float.parseFloat. The two help-bubble
     * views are null-checked separately, so a caller without a help bubble can pass null for them.
     */
    public void setNavigationBar(Activity activity, RelativeLayout layout, RelativeLayout toolbar, ImageView menuicon, ImageView toolbar_right_icon, TextView title, ImageView img_question_bg, TextView text_question) {
        if (uiSettingResponse != null && uiSettingResponse.getData().getCommon_element() != null) {
            title.setText(Utility.getInstance().getCustomLabel(getString(R.string.my_profile)));
            toolbar.setBackgroundColor(Color.parseColor(uiSettingResponse.getData().getCommon_element().getNavigation_bar().getBgcolor()));
            toolbar_right_icon.setColorFilter(Color.parseColor(uiSettingResponse.getData().getCommon_element().getNavigation_bar().getMenu_icon_color()));
            menuicon.setColorFilter(Color.parseColor(uiSettingResponse.getData().getCommon_element().getNavigation_bar().getMenu_icon_color()));
            title.setTextColor(Color.parseColor(uiSettingResponse.getData().getCommon_element().getNavigation_bar().getTxtcolorHex()));
            title.setTextSize(Float.parseFloat(uiSettingResponse.getData().getCommon_element().getNavigation_bar().getSize()));
            Utility.getInstance().setFontStyle(activity, title, uiSettingResponse.getData().getCommon_element().getGeneral_settings().getGeneral_font().getFontstyle());

            layout.setBackgroundColor(Color.parseColor(uiSettingResponse.getData().getCommon_element().getGeneral_settings().getScreen_bg_color()));
            if (img_question_bg != null)
                img_question_bg.setColorFilter(Color.parseColor(uiSettingResponse.getData().getCommon_element().getGeneral_settings().getHelp_bubble().getBgcolor()));
            if (text_question != null)
                text_question.setTextColor(Color.parseColor(uiSettingResponse.getData().getCommon_element().getGeneral_settings().getHelp_bubble().getTxtcolorHex()));
            Utility.getInstance().changeStatusBarColor(this);
        }
    }

    /**
     * Every visible string goes through Utility's custom-label lookup, keyed by the string
     * resource text, so the server can rename it. The underline flag is ORed into the existing
     * paint flags so that the other flags survive.
     */
    private void setLabels() {
        lbl_customize_account.setText(Utility.getInstance().getCustomLabel((getString(R.string.customize_account))));
        lbl_photo.setText(Utility.getInstance().getCustomLabel((getString(R.string.photo))));
        lbl_select_profile_photo.setText(Utility.getInstance().getCustomLabel((getString(R.string.select_profile_photo))));
        lbl_select_profile_photo.setPaintFlags(lbl_select_profile_photo.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);

        lbl_name.setText(Utility.getInstance().getCustomLabel((getString(R.string.name))));
        et_name.setHint(Utility.getInstance().getCustomLabel((getString(R.string.enter_name))));
        lbl_email.setText(Utility.getInstance().getCustomLabel(getString(R.string.email)));
        et_email.setHint(Utility.getInstance().getCustomLabel(getString(R.string.enter_email)));
        lbl_email_status.setText(Utility.getInstance().getCustomLabel(getString(R.string.status)));
        tv_email_status.setText(Utility.getInstance().getCustomLabel(getString(R.string.confirmed)));
        lbl_email_resend_confirmation.setText(Utility.getInstance().getCustomLabel((getString(R.string.resend_confirmation_link))));
        lbl_cell_phone.setText(Utility.getInstance().getCustomLabel(getString(R.string.cell_phone)));
        et_cell_phone.setHint(Utility.getInstance().getCustomLabel(getString(R.string.enter_cell_phone)));
        lbl_cell_phone_status.setText(Utility.getInstance().getCustomLabel((getString(R.string.status))));
        tv_cell_phone_status.setText(Utility.getInstance().getCustomLabel(getString(R.string.pending)));
        lbl_cell_resend_confirmation.setText(Utility.getInstance().getCustomLabel((getString(R.string.resend_confirmation_link))));
        lbl_password.setText(Utility.getInstance().getCustomLabel(getString(R.string.password)));
        et_password.setHint(Utility.getInstance().getCustomLabel(getString(R.string.enter_password_profile)));
        lbl_change_password.setText(Utility.getInstance().getCustomLabel(getString(R.string.change_password)));
        lbl_about_me.setText(Utility.getInstance().getCustomLabel(getString(R.string.about_me)));
        lbl_social_media.setText(Utility.getInstance().getCustomLabel(getString(R.string.social_media_accounts)));
        lbl_show_publicly.setText(Utility.getInstance().getCustomLabel(getString(R.string.show_publicly)));
        lbl_facebook.setText(Utility.getInstance().getCustomLabel(getString(R.string.facebook)));
        et_facebook_name.setHint(Utility.getInstance().getCustomLabel(getString(R.string.enter_facebook_name)));
        lbl_facebook_status.setText(Utility.getInstance().getCustomLabel((getString(R.string.status))));
        tv_facebook_status.setText(Utility.getInstance().getCustomLabel(getString(R.string.connected)));
        lbl_skype.setText(Utility.getInstance().getCustomLabel(getString(R.string.skype)));
        et_skype_name.setHint(Utility.getInstance().getCustomLabel(getString(R.string.enter_skype_name)));
        lbl_skype_status.setText(Utility.getInstance().getCustomLabel((getString(R.string.status))));
        tv_skype_status.setText(Utility.getInstance().getCustomLabel(getString(R.string.connected)));
        btn_update.setText(Utility.getInstance().getCustomLabel(getString(R.string.update)));

        // Label text is always set, but styling depends on the cached settings, so with no
        // settings the layout's default fonts and colours stay.
        if (uiSettingResponse != null && uiSettingResponse.getData() != null) {
            setUISetting();
        }
    }

    /**
     * Font sizes are derived from the two base sizes in the settings: labels use medium, input
     * fields medium minus 1, status labels small minus 1, status values small minus 1.2, and
     * resend links small minus 2. For example, a medium of "16" becomes the string "15.0" for the
     * name field, and a small of "12" gives about 10.8 for a status value. A non-numeric size
     * makes Float.parseFloat throw.
     */
    private void setUISetting() {
        Utility.getInstance().setTextViewUI(mContext, lbl_customize_account, uiSettingResponse.getData().getCommon_element().getGeneral_settings().getGeneral_fontsize().getMedium(), uiSettingResponse.getData().getCommon_element().getGeneral_settings().getGeneral_font().getTxtcolorHex(),
                uiSettingResponse.getData().getCommon_element().getGeneral_settings().getGeneral_font().getFontstyle());
        // Bold is applied after the styling call, so it is layered on whatever typeface that call
        // left in place.
        lbl_customize_account.setTypeface(lbl_customize_account.getTypeface(), Typeface.BOLD);
        Utility.getInstance().setTextViewUI(mContext, lbl_photo, uiSettingResponse.getData().getCommon_element().getGeneral_settings().getGeneral_fontsize().getMedium(), uiSettingResponse.getData().getCommon_element().getGeneral_settings().getGeneral_font().getTxtcolorHex(),
                uiSettingResponse.getData().getCommon_element().getGeneral_settings().getGeneral_font().getFontstyle());
        Utility.getInstance().setTextViewUI(mContext, lbl_select_profile_photo, String.valueOf(Float.parseFloat(uiSettingResponse.getData().getCommon_element().getGeneral_settings().getGeneral_fontsize().getMedium()) - 1), uiSettingResponse.getData().getCommon_element().getGeneral_settings().getGeneral_font().getTxtcolorHex(),
                uiSettingResponse.getData().getCommon_element().getGeneral_settings().getGeneral_font().getFontstyle());
        Utility.getInstance().setTextViewUI(mContext, lbl_name, uiSettingResponse.getData().getCommon_element().getGeneral_settings().getGeneral_fontsize().getMedium(), uiSettingResponse.getData().getCommon_element().getGeneral_settings().getGeneral_font().getTxtcolorHex(),
                uiSettingResponse.getData().getCommon_element().getGeneral_settings().getGeneral_font().getFontstyle());
        Utility.getInstance().setEditTextUI(mContext, et_name, String.valueOf(Float.parseFloat(uiSettingResponse.getData().getCommon_element().getGeneral_settings().getGeneral_fontsize().getMedium()) - 1), uiSettingResponse.getData().getCommon_element().getGeneral_settings().getGeneral_font().getTxtcolorHex(),
                uiSettingResponse.getData().getCommon_element().getGeneral_settings().getGeneral_font().getFontstyle());
        Utility.getInstance().setTextViewUI(mContext, lbl_email, uiSettingResponse.getData().getCommon_element().getGeneral_settings().getGeneral_fontsize().getMedium(), uiSettingResponse.getData().getCommon_element().getGeneral_settings().getGeneral_font().getTxtcolorHex(),
                uiSettingResponse.getData().getCommon_element().getGeneral_settings().getGeneral_font().getFontstyle());
        Utility.getInstance().setEditTextUI(mContext, et_email, String.valueOf(Float.parseFloat(uiSettingResponse.getData().getCommon_element().getGeneral_settings().getGeneral_fontsize().getMedium()) - 1), uiSettingResponse.getData().getCommon_element().getGeneral_settings().getGeneral_font().getTxtcolorHex(),
                uiSettingResponse.getData().getCommon_element().getGeneral_settings().getGeneral_font().getFontstyle());
        Utility.getInstance().setTextViewUI(mContext, lbl_email_status, String.valueOf(Float.parseFloat(uiSettingResponse.getData().getCommon_element().getGeneral_settings().getGeneral_fontsize().getSmall()) - 1), uiSettingResponse.getData().getCommon_element().getGeneral_settings().getGeneral_font().getTxtcolorHex(),
                uiSettingResponse.getData().getCommon_element().getGeneral_settings().getGeneral_font().getFontstyle());
        // The status value gets an empty colour string rather than the general text colour, unlike
        // its label.
        Utility.getInstance().setTextViewUI(mContext, tv_email_status, String.valueOf(Float.parseFloat(uiSettingResponse.getData().getCommon_element().getGeneral_settings().getGeneral_fontsize().getSmall()) - 1.2), "",
                uiSettingResponse.getData().getCommon_element().getGeneral_settings().getGeneral_font().getFontstyle());
        tv_email_status.setTypeface(tv_email_status.getTypeface(), Typeface.BOLD);

        Utility.getInstance().setTextViewUI(mContext, lbl_email_resend_confirmation, String.valueOf(Float.parseFloat(uiSettingResponse.getData().getCommon_element().getGeneral_settings().getGeneral_fontsize().getSmall()) - 2), uiSettingResponse.getData().getCommon_element().getGeneral_settings().getGeneral_font().getTxtcolorHex(),
                uiSettingResponse.getData().getCommon_element().getGeneral_settings().getGeneral_font().getFontstyle());
        Utility.getInstance().setTextViewUI(mContext, lbl_cell_phone, uiSettingResponse.getData().getCommon_element().getGeneral_settings().getGeneral_fontsize().getMedium(), uiSettingResponse.getData().getCommon_element().getGeneral_settings().getGeneral_font().getTxtcolorHex(),
                uiSettingResponse.getData().getCommon_element().getGeneral_settings().getGeneral_font().getFontstyle());
        Utility.getInstance().setEditTextUI(mContext, et_cell_phone, String.valueOf(Float.parseFloat(uiSettingResponse.getData().getCommon_element().getGeneral_settings().getGeneral_fontsize().getMedium()) - 1), uiSettingResponse.getData().getCommon_element().getGeneral_settings().getGeneral_font().getTxtcolorHex(),
                uiSettingResponse.getData().getCommon_element().getGeneral_settings().getGeneral_font().getFontstyle());
        Utility.getInstance().setTextViewUI(mContext, lbl_cell_phone_status, String.valueOf(Float.parseFloat(uiSettingResponse.getData().getCommon_element().getGeneral_settings().getGeneral_fontsize().getSmall()) - 1), uiSettingResponse.getData().getCommon_element().getGeneral_settings().getGeneral_font().getTxtcolorHex(),
                uiSettingResponse.getData().getCommon_element().getGeneral_settings().getGeneral_font().getFontstyle());
        Utility.getInstance().setTextViewUI(mContext, tv_cell_phone_status, String.valueOf(Float.parseFloat(uiSettingResponse.getData().getCommon_element().getGeneral_settings().getGeneral_fontsize().getSmall()) - 1.2), "",
                uiSettingResponse.getData().getCommon_element().getGeneral_settings().getGeneral_font().getFontstyle());
        tv_cell_phone_status.setTypeface(tv_cell_phone_status.getTypeface(), Typeface.BOLD);

        Utility.getInstance().setTextViewUI(mContext, lbl_cell_resend_confirmation, String.valueOf(Float.parseFloat(uiSettingResponse.getData().getCommon_element().getGeneral_settings().getGeneral_fontsize().getSmall()) - 2), uiSettingResponse.getData().getCommon_element().getGeneral_settings().getGeneral_font().getTxtcolorHex(),
                uiSettingResponse.getData().getCommon_element().getGeneral_settings().getGeneral_font().getFontstyle());
        Utility.getInstance().setTextViewUI(mContext, lbl_password, uiSettingResponse.getData().getCommon_element().getGeneral_settings().getGeneral_fontsize().getMedium(), uiSettingResponse.getData().getCommon_element().getGeneral_settings().getGeneral_font().getTxtcolorHex(),
                uiSettingResponse.getData().getCommon_element().getGeneral_settings().getGeneral_font().getFontstyle());
        Utility.getInstance().setEditTextUI(mContext, et_password, String.valueOf(Float.parseFloat(uiSettingResponse.getData().getCommon_element().getGeneral_settings().getGeneral_fontsize().getMedium()) - 1), uiSettingResponse.getData().getCommon_element().getGeneral_settings().getGeneral_font().getTxtcolorHex(),
                uiSettingResponse.getData().getCommon_element().getGeneral_settings().getGeneral_font().getFontstyle());
        Utility.getInstance().setTextViewUI(mContext, lbl_change_password, String.valueOf(Float.parseFloat(uiSettingResponse.getData().getCommon_element().getGeneral_settings().getGeneral_fontsize().getSmall()) - 1), uiSettingResponse.getData().getCommon_element().getGeneral_settings().getGeneral_font().getTxtcolorHex(),
                uiSettingResponse.getData().getCommon_element().getGeneral_settings().getGeneral_font().getFontstyle());
        Utility.getInstance().setTextViewUI(mContext, lbl_about_me, uiSettingResponse.getData().getCommon_element().getGeneral_settings().getGeneral_fontsize().getMedium(), uiSettingResponse.getData().getCommon_element().getGeneral_settings().getGeneral_font().getTxtcolorHex(),
                uiSettingResponse.getData().getCommon_element().getGeneral_settings().getGeneral_font().getFontstyle());
        Utility.getInstance().setTextViewUI(mContext, tv_about_me, String.valueOf(Float.parseFloat(uiSettingResponse.getData().getCommon_element().getGeneral_settings().getGeneral_fontsize().getMedium()) - 1), uiSettingResponse.getData().getCommon_element().getGeneral_settings().getGeneral_font().getTxtcolorHex(),
                uiSettingResponse.getData().getCommon_element().getGeneral_settings().getGeneral_font().getFontstyle());
        Utility.getInstance().setTextViewUI(mContext, lbl_social_media, uiSettingResponse.getData().getCommon_element().getGeneral_settings().getGeneral_fontsize().getMedium(), uiSettingResponse.getData().getCommon_element().getGeneral_settings().getGeneral_font().getTxtcolorHex(),
                uiSettingResponse.getData().getCommon_element().getGeneral_settings().getGeneral_font().getFontstyle());
        lbl_social_media.setTypeface(lbl_social_media.getTypeface(), Typeface.BOLD);
        Utility.getInstance().setTextViewUI(mContext, lbl_show_publicly, String.valueOf(Float.parseFloat(uiSettingResponse.getData().getCommon_element().getGeneral_settings().getGeneral_fontsize().getSmall()) - 1), uiSettingResponse.getData().getCommon_element().getGeneral_settings().getGeneral_font().getTxtcolorHex(),
                uiSettingResponse.getData().getCommon_element().getGeneral_settings().getGeneral_font().getFontstyle());
        Utility.getInstance().setTextViewUI(mContext, lbl_facebook, uiSettingResponse.getData().getCommon_element().getGeneral_settings().getGeneral_fontsize().getMedium(), uiSettingResponse.getData().getCommon_element().getGeneral_settings().getGeneral_font().getTxtcolorHex(),
                uiSettingResponse.getData().getCommon_element().getGeneral_settings().getGeneral_font().getFontstyle());
        Utility.getInstance().setEditTextUI(mContext, et_facebook_name, String.valueOf(Float.parseFloat(uiSettingResponse.getData().getCommon_element().getGeneral_settings().getGeneral_fontsize().getMedium()) - 1), uiSettingResponse.getData().getCommon_element().getGeneral_settings().getGeneral_font().getTxtcolorHex(),
                uiSettingResponse.getData().getCommon_element().getGeneral_settings().getGeneral_font().getFontstyle());
        Utility.getInstance().setTextViewUI(mContext, lbl_facebook_status, String.valueOf(Float.parseFloat(uiSettingResponse.getData().getCommon_element().getGeneral_settings().getGeneral_fontsize().getSmall()) - 1), uiSettingResponse.getData().getCommon_element().getGeneral_settings().getGeneral_font().getTxtcolorHex(),
                uiSettingResponse.getData().getCommon_element().getGeneral_settings().getGeneral_font().getFontstyle());
        Utility.getInstance().setTextViewUI(mContext, tv_facebook_status, String.valueOf(Float.parseFloat(uiSettingResponse.getData().getCommon_element().getGeneral_settings().getGeneral_fontsize().getSmall()) - 1.2), "",
                uiSettingResponse.getData().getCommon_element().getGeneral_settings().getGeneral_font().getFontstyle());
        tv_facebook_status.setTypeface(tv_facebook_status.getTypeface(), Typeface.BOLD);
        Utility.getInstance().setTextViewUI(mContext, lbl_skype, uiSettingResponse.getData().getCommon_element().getGeneral_settings().getGeneral_fontsize().getMedium(), uiSettingResponse.getData().getCommon_element().getGeneral_settings().getGeneral_font().getTxtcolorHex(),
                uiSettingResponse.getData().getCommon_element().getGeneral_settings().getGeneral_font().getFontstyle());
        Utility.getInstance().setEditTextUI(mContext, et_skype_name, String.valueOf(Float.parseFloat(uiSettingResponse.getData().getCommon_element().getGeneral_settings().getGeneral_fontsize().getMedium()) - 1), uiSettingResponse.getData().getCommon_element().getGeneral_settings().getGeneral_font().getTxtcolorHex(),
                uiSettingResponse.getData().getCommon_element().getGeneral_settings().getGeneral_font().getFontstyle());
        Utility.getInstance().setTextViewUI(mContext, lbl_skype_status, String.valueOf(Float.parseFloat(uiSettingResponse.getData().getCommon_element().getGeneral_settings().getGeneral_fontsize().getSmall()) - 1), uiSettingResponse.getData().getCommon_element().getGeneral_settings().getGeneral_font().getTxtcolorHex(),
                uiSettingResponse.getData().getCommon_element().getGeneral_settings().getGeneral_font().getFontstyle());
        Utility.getInstance().setTextViewUI(mContext, tv_skype_status, String.valueOf(Float.parseFloat(uiSettingResponse.getData().getCommon_element().getGeneral_settings().getGeneral_fontsize().getSmall()) - 1.2), "",
                uiSettingResponse.getData().getCommon_element().getGeneral_settings().getGeneral_font().getFontstyle());
        tv_skype_status.setTypeface(tv_skype_status.getTypeface(), Typeface.BOLD);
        // The update button uses the navigation bar's text and background colours, so it matches
        // the toolbar rather than the form text.
        Utility.getInstance().setButtonUI(mContext, btn_update, uiSettingResponse.getData().getCommon_element().getGeneral_settings().getGeneral_fontsize().getMedium(), uiSettingResponse.getData().getCommon_element().getNavigation_bar().getTxtcolorHex(),
                uiSettingResponse.getData().getCommon_element().getGeneral_settings().getGeneral_font().getFontstyle());
        btn_update.setBackgroundColor(Color.parseColor(uiSettingResponse.getData().getCommon_element().getNavigation_bar().getBgcolor()));
        // The change-password link is shown only when the settings allow it with the value 1;
        // otherwise it keeps the visibility set in the layout.
        if (uiSettingResponse.getData().getAllowPasswordChange() == 1) {
            lbl_change_password.setVisibility(View.VISIBLE);
        }
    }


    /**
     * Shows or hides the menu popup and the dimming overlay together, so both always change in the
     * same step.
     */
    @OnClick(R.id.rv_menu)
    void rv_menuClick() {
        popupWindow = Utility.getInstance().getPopulatePopupView(this, rl_dim_layout);
        if (!popupWindow.isShowing()) {
            popupWindow.showAsDropDown(rv_menu);
            rl_dim_layout.setVisibility(View.VISIBLE);
        } else {
            popupWindow.dismiss();
            rl_dim_layout.setVisibility(View.GONE);
        }
    }

    /**
     * Back navigation is delegated entirely to OnHomeClicks.
     */
    @OnClick(R.id.rv_back)
    void onmenu_iconClick() {
        OnHomeClicks.back_click(this, rv_back);
    }

    @OnClick(R.id.lbl_change_password)
    void change_passwordClick() {
        showChangePasswordDialog();
    }

    @OnClick(R.id.questionmark)
    void OnQuestIcon_Click() {
        Utility.getInstance().callHelpActivity(ProfileActivity.this);
    }

    /**
     * Tapping the password field toggles between masked and plain text. The check compares against
     * the shared singleton instance, and the end icon is swapped to match the new state.
     */
    @OnClick(R.id.et_password)
    void et_passwordClick() {
        if (et_password.getTransformationMethod() == HideReturnsTransformationMethod.getInstance()) {
            et_password.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_visibility, 0);
            et_password.setTransformationMethod(PasswordTransformationMethod.getInstance());
        } else {
            et_password.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_visibility_off, 0);
            et_password.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
        }
    }


    /**
     * The dialog cannot be closed with Back or an outside tap; only Cancel or a valid Update
     * closes it. The checks run in order: blank, shorter than 6 characters, then mismatch. For
     * example, "abc12" fails the length check, and "abc123" against "abc124" fails the match
     * check.
     */
    private void showChangePasswordDialog() {

        final Dialog dialog = new Dialog(this);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.setCancelable(false);
        dialog.setContentView(R.layout.alert_change_password);

        CustomTextView cancel = (CustomTextView) dialog.findViewById(R.id.cancel);
        CustomTextView update = (CustomTextView) dialog.findViewById(R.id.Update);
        CustomTextView btn_title = (CustomTextView) dialog.findViewById(R.id.btn_title);

        final EditText confirmpaswrd = (EditText) dialog.findViewById(R.id.confirmpaswrd);
        final EditText newpassword = (EditText) dialog.findViewById(R.id.newpassword);

        btn_title.setText(Utility.getInstance().getCustomLabel(getString(R.string.change_password)));
        newpassword.setHint(Utility.getInstance().getCustomLabel(getString(R.string.new_password)));
        confirmpaswrd.setHint(Utility.getInstance().getCustomLabel(getString(R.string.confirm_password)));
        update.setText(Utility.getInstance().getCustomLabel(getString(R.string.update)));
        cancel.setText(Utility.getInstance().getCustomLabel(getString(R.string.cancel)));

        Utility.getInstance().setTextViewUI(mContext, btn_title, Utility.getInstance().getGeneralSettings().getAlert_msg().getTitle().getSize(),
                Utility.getInstance().getGeneralSettings().getAlert_msg().getTitle().getTxtcolorHex(),
                Utility.getInstance().getGeneralSettings().getAlert_msg().getTitle().getFontstyle());
        Utility.getInstance().setFormTextField(mContext, newpassword, true, true, true);
        Utility.getInstance().setFormTextField(mContext, confirmpaswrd, true, true, true);

        Utility.getInstance().setTextViewUI(mContext, update, Utility.getInstance().getGeneralSettings().getAlert_msg().getPositive().getSize(),
                Utility.getInstance().getGeneralSettings().getAlert_msg().getPositive().getTxtcolorHex(),
                Utility.getInstance().getGeneralSettings().getAlert_msg().getPositive().getFontstyle());

        Utility.getInstance().setTextViewUI(mContext, cancel, Utility.getInstance().getGeneralSettings().getAlert_msg().getNegative().getSize(),
                Utility.getInstance().getGeneralSettings().getAlert_msg().getNegative().getTxtcolorHex(),
                Utility.getInstance().getGeneralSettings().getAlert_msg().getNegative().getFontstyle());

        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.cancel();

            }
        });


        update.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (Utility.getInstance().isBlankString(newpassword.getText().toString())) {
                    Utility.getInstance().showToast(mContext, Utility.getInstance().getSystemLabel(getString(R.string.enter_new_pass_msg)));
                } else if (newpassword.getText().toString().length() < 6) {
                    Utility.getInstance().showToast(mContext, Utility.getInstance().getSystemLabel(getString(R.string.enter_valid_password_msg)));
                } else if (!newpassword.getText().toString().equals(confirmpaswrd.getText().toString())) {
                    Utility.getInstance().showToast(mContext, Utility.getInstance().getSystemLabel(getString(R.string.pass_not_match_msg)));
                } else {
                    callChangePasswordAPI(dialog, newpassword.getText().toString());
                }
            }
        });

        dialog.show();
    }

    /**
     * Closes the dialog as soon as the request is sent, so the typed password is not kept. The
     * result is reported by onSuccess(ChangePasswordResponse), which also dismisses the progress
     * dialog, or by onError.
     */
    public void callChangePasswordAPI(Dialog dialog, String new_password) {
        ProgressDialog.showDialog(this);
        ProfilePresenterImplt implt = new ProfilePresenterImplt(this);
        implt.changepassword(Constant.getInstance().getAppID(), Constant.getInstance().getUserID(), new_password);

        dialog.dismiss();
    }

    /**
     * Installs every programmatic listener. The text watchers and switch listeners are added here,
     * before setData runs, so the values that setData fills in also pass through them.
     */
    private void setClickListener() {


        // A tap on the overlay only hides the overlay itself.
        rl_dim_layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                rl_dim_layout.setVisibility(View.GONE);
            }
        });


        img_question_bg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Utility.getInstance().callHelpActivity((Activity) mContext);
            }
        });

        // Compares the new and old vertical offsets. For example, scrollY 300 against oldScrollY
        // 250 means scrolling down, so the bubble fades over 250 ms and is then set GONE.
        // Scrolling up runs the reverse fade and sets it VISIBLE at the end. Equal offsets change
        // nothing.
        scrollView.setOnScrollChangeListener(new NestedScrollView.OnScrollChangeListener() {
            @Override
            public void onScrollChange(NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                if (scrollY > oldScrollY) {
                    fl_help_bubble.animate()
                            .alpha(0.0f)
                            .setDuration(250)
                            .setInterpolator(new DecelerateInterpolator())
                            .withEndAction(new Runnable() {

                                @Override
                                public void run() {
                                    fl_help_bubble.setVisibility(View.GONE);
                                }
                            });
                } else if (scrollY < oldScrollY) {
                    fl_help_bubble.animate()
                            .alpha(1.0f)
                            .setDuration(250)
                            .setInterpolator(new DecelerateInterpolator())
                            .withEndAction(new Runnable() {

                                @Override
                                public void run() {
                                    fl_help_bubble.setVisibility(View.VISIBLE);
                                }
                            });
                }
            }
        });

        lbl_select_profile_photo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The order of the options defines the switch below: index 0 is the camera and
                // index 1 is the gallery.
                final CharSequence[] options = {Utility.getInstance().getCustomLabel(getString(R.string.camera)), Utility.getInstance().getCustomLabel(getString(R.string.gallery))};
                AlertDialog.Builder builder = new AlertDialog.Builder(mContext);
                builder.setTitle(Utility.getInstance().getCustomLabel(getString(R.string.select_an_option)));
                builder.setItems(options, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {


                        switch (which) {
                            case 0:
                                openCamera();

                                break;
                            case 1:
                                openGallery();
                                break;
                        }
                    }
                });
                builder.show();
            }
        });
        lbl_change_password.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showChangePasswordDialog();
            }
        });


        // The flag is recomputed from the whole new text against oldName on every change, so
        // typing the original name back clears it. setData stores oldName before calling setText,
        // so the initial fill leaves the flag false.
        et_name.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                text = s.toString();
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                isNameChanged = !s.toString().equals(oldName);
                changeUpdateBtnVisiblity();
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        // Compared with oldNationalCellPhone, not oldCellPhone, because the field shows the
        // national format with spaces removed. For example, a baseline of "5551234567" leaves the
        // flag false only while the field reads exactly that.
        et_cell_phone.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                isPhoneChanged = !s.toString().equals(oldNationalCellPhone);
                changeUpdateBtnVisiblity();
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        // Moves the cursor to the end of the current text before each change.
        et_facebook_name.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                edit_length = et_facebook_name.getText().toString().length();
                et_facebook_name.setSelection(edit_length, edit_length);
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Like the name watcher, this compares the whole text with the baseline. The
                // baseline for an empty Facebook name is the prefix alone, so a field reset to
                // just the prefix counts as unchanged.
                isFacebookNameChanged = !s.toString().equals(oldFacebookName);
                changeUpdateBtnVisiblity();
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Keep the facebook URL prefix in front of the entered name
                if (!s.toString().startsWith(facebook_string)) {
                    // Resetting the text re-enters this watcher, but the new text starts with the
                    // prefix, so the second pass changes nothing and the loop stops. Any text the
                    // user typed after a deleted prefix is discarded.
                    et_facebook_name.setText(facebook_string);
                    Selection.setSelection(et_facebook_name.getText(), et_facebook_name.getText().length());
                }
            }
        });

        et_skype_name.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                isSkypeNameChanged = !s.toString().equals(oldSkypeName);
                changeUpdateBtnVisiblity();

            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        // Marks a change only when the state differs from the stored baseline. setChecked calls
        // made by setData and by the update success path also fire this listener.
        sw_facebook.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                isFacebookSwitchChanged = !(oldFacebookSW == isChecked);
                changeUpdateBtnVisiblity();
            }
        });

        sw_skype.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                isSkypeSwitchChanged = !(oldSkypeSW == isChecked);
                changeUpdateBtnVisiblity();
            }
        });

        // The blank-phone path clears both phone fields and sends the update directly. Any other
        // value is sent to verification first, and callUpdateProfileAPI then runs from
        // onSuccess(VerifyContactBean) with the server-formatted numbers.
        btn_update.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (validate()) {
                    Utility.getInstance().hideKeyBoard((Activity) mContext);
                    if (Utility.getInstance().isBlankString(updatedPhone)) {
                        phoneNumber = "";
                        nationalPhoneNumber = "";
                        callUpdateProfileAPI();
                    } else {
                        callVerifyContactNumberAPI();
                    }
                }
            }
        });
    }

    /**
     * No progress dialog is shown here; the verification result goes to
     * onSuccess(VerifyContactBean) or to onError.
     */
    public void callVerifyContactNumberAPI() {
        ProfilePresenterImplt presenterImplt = new ProfilePresenterImplt(this);
        presenterImplt.verify_contact(Constant.getInstance().getAppClientsId(), Constant.getInstance().getAppID(), Constant.getInstance().getPrivateKey(),
                Constant.getInstance().getUserID(), updatedPhone);
    }

    /**
     * Sends the whole form as one multipart request, whether or not each field changed. It runs
     * only when Utility reports a network; otherwise it hides the keyboard and shows the offline
     * message instead.
     */
    public void callUpdateProfileAPI() {
        if (Utility.getInstance().isNetworkAvailable(mContext)) {
            ProgressDialog.showDialog((Activity) mContext);

            MultipartBody.Part body = null;
            // The image part, under the form name "image" with the file's own name, is added only
            // when a photo was picked or captured. Otherwise the part passed to the call stays
            // null.
            if (!Utility.getInstance().isBlankString(imagePath)) {
                File file = new File(imagePath);
                RequestBody requestFile = RequestBody.create(MultipartBody.FORM, file);
                body = MultipartBody.Part.createFormData("image", file.getName(), requestFile);
            }

            // Identity values come from the Constant singleton and the form values from validate's
            // snapshot. Empty strings are still sent as parts.
            RequestBody app_client_id = RequestBody.create(MultipartBody.FORM, Constant.getInstance().getAppClientsId());
            RequestBody user_id = RequestBody.create(MultipartBody.FORM, Constant.getInstance().getUserID());
            RequestBody user_identity = RequestBody.create(MultipartBody.FORM, Constant.getInstance().getPrivateKey());
            RequestBody App_Id = RequestBody.create(MultipartBody.FORM, Constant.getInstance().getAppID());
            RequestBody name = RequestBody.create(MultipartBody.FORM, updatedName);
            RequestBody phone = RequestBody.create(MultipartBody.FORM, phoneNumber);
            RequestBody national_format = RequestBody.create(MultipartBody.FORM, nationalPhoneNumber);
            RequestBody fb_name = RequestBody.create(MultipartBody.FORM, updatedFacebookName);
            RequestBody sk_name = RequestBody.create(MultipartBody.FORM, updatedSkypeName);
            RequestBody fb_sw = RequestBody.create(MultipartBody.FORM, updatedFacebookSW);
            RequestBody sk_sw = RequestBody.create(MultipartBody.FORM, updatedSkypeSW);


            RestClient2.getInstance().getBaseUrl().updateProfileImage(app_client_id, user_id, user_identity, App_Id,
                    name, phone, national_format, fb_name, sk_name, fb_sw, sk_sw, body).enqueue(new APICallBack<UpdateProfileBean>() {
                @Override
                protected void success(UpdateProfileBean updateProfileBean) {
                    ProgressDialog.dismissDialog((Activity) mContext);
                    // Status "1" means saved: all flags are cleared and the baselines move to the
                    // values now shown, so later edits are measured from the saved state.
                    if (updateProfileBean.getStatus().equalsIgnoreCase("1")) {
                        isImageChanged = false;
                        isNameChanged = false;
                        isPhoneChanged = false;
                        isFacebookNameChanged = false;
                        isSkypeNameChanged = false;
                        isFacebookSwitchChanged = false;
                        isSkypeSwitchChanged = false;
                        oldName = et_name.getText().toString();
                        // oldCellPhone takes the server's full phone, and oldNationalCellPhone
                        // takes the field text that onSuccess(VerifyContactBean) replaced with the
                        // national number. On the blank-phone path both become empty strings.
                        oldCellPhone = phoneNumber;
                        oldNationalCellPhone = et_cell_phone.getText().toString();
                        oldSkypeName = et_skype_name.getText().toString();
                        oldSkypeSW = sw_skype.isChecked();

                        // When the server does not confirm the Facebook link with "1", the
                        // Facebook entry is reset instead of kept, and an alert replaces the
                        // snackbar.
                        if (updateProfileBean.getFblinkValidate().equalsIgnoreCase("1")) {
                            oldFacebookName = et_facebook_name.getText().toString();
                            oldFacebookSW = sw_facebook.isChecked();
                            Utility.getInstance().showSnackBar(ll_main, updateProfileBean.getMessage());
                        } else {
                            // setText and setChecked fire the watchers, which can set the Facebook
                            // flags again. That is why both flags are cleared only after these
                            // calls.
                            et_facebook_name.setText(("https://www.facebook.com/"));
                            sw_facebook.setChecked(false);
                            isFacebookNameChanged = false;
                            isFacebookSwitchChanged = false;


                            // The baselines are taken from the reset field and switch, so the
                            // prefix alone with the switch off becomes the unchanged state.
                            oldFacebookName = et_facebook_name.getText().toString();
                            oldFacebookSW = sw_facebook.isChecked();
                            String title = Utility.getInstance().getCustomLabel(getString(R.string.profile_updated));
                            String message = Utility.getInstance().getSystemLabel(getString(R.string.invalid_fb_url_msg));
                            showAlertDialog(title, message);
                        }

                        // With every flag now false, this hides the update button.
                        changeUpdateBtnVisiblity();

                    } else if (updateProfileBean.getErrorCode().equalsIgnoreCase(Constant.getInstance().ERROR_CODE_LOGOUT)) {
                        Utility.getInstance().showLogoutAlert((Activity) mContext);
                    } else {
                        Utility.getInstance().showErrorMessage(mContext, updateProfileBean.getSystemErrorCode(), updateProfileBean.getTitle(), updateProfileBean.getDescription());
                    }
                }

                @Override
                protected void failure(String failure) {
                    ProgressDialog.dismissDialog((Activity) mContext);
                    Utility.getInstance().hideKeyBoard((Activity) mContext);
                    Utility.getInstance().showSnackBar(ll_main, failure);

                }

                @Override
                protected void onFailure(String message) {
                    ProgressDialog.dismissDialog((Activity) mContext);
                    Utility.getInstance().hideKeyBoard((Activity) mContext);
                    Utility.getInstance().showSnackBar(ll_main, message);
                }
            });

        } else {
            Utility.getInstance().hideKeyBoard((Activity) mContext);
            Utility.getInstance().showSnackBar(ll_main, Utility.getInstance().getSystemLabel(getString(R.string.internet_error_msg)));
        }

    }

    /**
     * The dialog must be shown before styling, because AlertDialog creates its buttons only on
     * show and getButton returns null before that. Only a positive button is set, so the negative
     * branch finds nothing. The title view is looked up by its framework identifier name and
     * styled only if found. The device vibrates at the end.
     */
    private void showAlertDialog(String title, String message) {
        AlertDialog.Builder builder = new AlertDialog.Builder(mContext);
        builder.setCancelable(false);
        builder.setIcon(R.mipmap.ic_launcher);
        builder.setTitle(title);
        builder.setMessage(message);
        builder.setPositiveButton(getString(R.string.ok), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
        AlertDialog dialog = builder.create();
        dialog.show();
        if (dialog.getButton(DialogInterface.BUTTON_NEGATIVE) != null) {

            Utility.getInstance().setButtonUI(mContext, dialog.getButton(DialogInterface.BUTTON_NEGATIVE),
                    Utility.getInstance().getGeneralSettings().getAlert_msg().getNegative().getSize(),
                    Utility.getInstance().getGeneralSettings().getAlert_msg().getNegative().getTxtcolorHex(),
                    Utility.getInstance().getGeneralSettings().getAlert_msg().getNegative().getFontstyle());
        }
        if (dialog.getButton(DialogInterface.BUTTON_POSITIVE) != null) {
            Utility.getInstance().setButtonUI(mContext, dialog.getButton(DialogInterface.BUTTON_POSITIVE),
                    Utility.getInstance().getGeneralSettings().getAlert_msg().getPositive().getSize(),
                    Utility.getInstance().getGeneralSettings().getAlert_msg().getPositive().getTxtcolorHex(),
                    Utility.getInstance().getGeneralSettings().getAlert_msg().getPositive().getFontstyle());
        }
        int titleId = dialog.getContext().getResources().getIdentifier("android:id/alertTitle", null, null);
        TextView tv_title = (TextView) dialog.findViewById(titleId);
        if (tv_title != null) {
            Utility.getInstance().setTextViewUI(mContext, tv_title,
                    Utility.getInstance().getGeneralSettings().getAlert_msg().getTitle().getSize(),
                    Utility.getInstance().getGeneralSettings().getAlert_msg().getTitle().getTxtcolorHex(),
                    Utility.getInstance().getGeneralSettings().getAlert_msg().getTitle().getFontstyle());
        }

        TextView msg = (TextView) dialog.findViewById(android.R.id.message);
        if (msg != null) {
            Utility.getInstance().setTextViewUI(mContext, msg,
                    Utility.getInstance().getGeneralSettings().getAlert_msg().getSubtitle().getSize(),
                    Utility.getInstance().getGeneralSettings().getAlert_msg().getSubtitle().getTxtcolorHex(),
                    Utility.getInstance().getGeneralSettings().getAlert_msg().getSubtitle().getFontstyle());
        }
        Utility.getInstance().vibrate(mContext);
    }

    /**
     * If either permission is missing, both are requested under CAMERA_REQUEST_CODE, and
     * onRequestPermissionsResult calls this method again once both are granted. Otherwise the
     * photo goes to a file in the external storage root named by the current time in milliseconds.
     * That file is passed as a file Uri, which the VM policy set at startup allows.
     */
    private void openCamera() {
        if (!checkPermission()) {
            ActivityCompat.requestPermissions(ProfileActivity.this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE,
                    Manifest.permission.CAMERA}, CAMERA_REQUEST_CODE);
        } else if (Utility.getInstance().checkPermissions((Activity) mContext, Manifest.permission.CAMERA, CAMERA_REQUEST_CODE)
                && Utility.getInstance().checkPermissions((Activity) mContext, Manifest.permission.WRITE_EXTERNAL_STORAGE, CAMERA_REQUEST_CODE)
        ) {
            Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
            destination = new File(Environment.getExternalStorageDirectory(), System.currentTimeMillis() + ".jpg");
            intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(destination));
            startActivityForResult(intent, CAMERA_CAPTURE_CODE);
        }
    }

    /**
     * Returns true only when both storage write and camera are granted; one missing permission
     * gives false.
     */
    private boolean checkPermission() {
        int storage_permission = ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        int camera_permission = ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA);
        if ((storage_permission == PackageManager.PERMISSION_GRANTED) &&
                (camera_permission == PackageManager.PERMISSION_GRANTED)
        ) {
            return true;
        } else {
            return false;

        }
    }

    /**
     * The picker starts only when Utility's storage check returns true, with STORAGE_REQUEST_CODE
     * as the request code for its result.
     */
    private void openGallery() {
        if (Utility.getInstance().checkPermissions((Activity) mContext, Manifest.permission.WRITE_EXTERNAL_STORAGE, STORAGE_REQUEST_CODE)) {
            Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
            startActivityForResult(intent, GALLERY_REQUEST_CODE);
        }
    }


    /**
     * The update button is shown while any flag is true and gone when all are false, so reverting
     * every edit hides it again.
     */
    private void changeUpdateBtnVisiblity() {
        if (isImageChanged ||
                isNameChanged ||
                isPhoneChanged ||
                isFacebookNameChanged ||
                isSkypeNameChanged ||
                isFacebookSwitchChanged ||
                isSkypeSwitchChanged ||
                isSocialNamesChanged) {
            btn_update.setVisibility(View.VISIBLE);
        } else {
            btn_update.setVisibility(View.GONE);
        }
    }

    /**
     * Fills the update snapshot before checking anything, so the snapshot is refreshed even when
     * validation fails. An unchanged phone reuses oldCellPhone. So if a profile loaded with a
     * phone and only the name changed, updatedPhone is still non-blank and the update goes through
     * verification first.
     */
    private boolean validate() {

        updatedName = et_name.getText().toString().trim();
        if (isPhoneChanged) {
            updatedPhone = et_cell_phone.getText().toString().trim();
        } else {
            updatedPhone = oldCellPhone;

        }
        updatedFacebookName = et_facebook_name.getText().toString().trim();
        updatedSkypeName = et_skype_name.getText().toString().trim();
        if (sw_facebook.isChecked()) {
            updatedFacebookSW = "1";
        } else {
            updatedFacebookSW = "0";
        }

        if (sw_skype.isChecked()) {
            updatedSkypeSW = "1";
        } else {
            updatedSkypeSW = "0";
        }

        // Checks run in order and the first failure shows its own message. A Facebook name that
        // equals the bare prefix after trimming is rejected only when Facebook is shown and its
        // switch is on. For example, the prefix alone with the switch on fails, while the same
        // text with the switch off passes.
        if (Utility.getInstance().isBlankString(updatedName)) {
            Utility.getInstance().showSnackBar(ll_main, Utility.getInstance().getSystemLabel(getString(R.string.enter_name_msg)));
            return false;
        } else if (setSocial_facebook && updatedFacebookSW.equalsIgnoreCase("1") && updatedFacebookName.equalsIgnoreCase("https://www.facebook.com/")) {
            Utility.getInstance().showSnackBar(ll_main, Utility.getInstance().getSystemLabel(getString(R.string.enter_fb_name_msg)));
            return false;
        } else if (setSocail_skype && updatedSkypeSW.equalsIgnoreCase("1") && Utility.getInstance().isBlankString(updatedSkypeName)) {
            Utility.getInstance().showSnackBar(ll_main, Utility.getInstance().getSystemLabel(getString(R.string.enter_skype_name_msg)));
            return false;
        } else {
            return true;
        }
    }

    /**
     * Reached after callChangePasswordAPI. A status of "1" shows the server's message as a toast;
     * any other status shows its error details.
     */
    @Override
    public void onSuccess(ChangePasswordResponse response) {
        ProgressDialog.dismissDialog(this);
        if (response.getStatus().equalsIgnoreCase("1")) {
            Utility.getInstance().showToast(mContext, response.getMessage());
        } else {
            Utility.getInstance().showErrorMessage(mContext, response.getSystemErrorCode(), response.getTitle(), response.getDescription());
        }
    }

    /**
     * hideErrorMsg runs first, so the progress dialog is dismissed and the form is visible on
     * every path, before any error view replaces it.
     */
    @Override
    public void onSuccess(ProfileResponse profileResponse) {
        hideErrorMsg();
        if (profileResponse.getStatus().equalsIgnoreCase("1")) {
            setData(profileResponse.getResponse());
        } else if (profileResponse.getErrorCode().equalsIgnoreCase(Constant.getInstance().ERROR_CODE_LOGOUT)) {
            Utility.getInstance().showLogoutAlert((Activity) mContext);
        } else {
            // Any error except logout replaces the form with the error view.
            showErrorMsg(profileResponse.getTitle(), Utility.getInstance().getFormattedDescription(profileResponse.getDescription(), profileResponse.getSystemErrorCode()));
        }
    }

    @Override
    public void onSuccess(VerifyContactBean verifyContactBean) {
        // Status "1" stores the server's full number and its national form without spaces. For
        // example, "555 123 4567" becomes "5551234567". setText then shows that in the field, and
        // callUpdateProfileAPI shows its own progress dialog.
        if (verifyContactBean.getStatus().equalsIgnoreCase("1")) {
            phoneNumber = verifyContactBean.getPhoneNumber();
            nationalPhoneNumber = verifyContactBean.getNationalNumber().replace(" ", "");
            et_cell_phone.setText(nationalPhoneNumber);
            callUpdateProfileAPI();
        } else if (verifyContactBean.getErrorCode().equalsIgnoreCase(Constant.getInstance().ERROR_CODE_LOGOUT)) {
            Utility.getInstance().showLogoutAlert((Activity) mContext);
        } else {
            // Only this error path dismisses a progress dialog, even though none was shown for
            // verification itself.
            ProgressDialog.dismissDialog((Activity) mContext);
            Utility.getInstance().showErrorMessage(mContext, verifyContactBean.getSystemErrorCode(), verifyContactBean.getTitle(), verifyContactBean.getDescription());
        }
    }

    /**
     * Shared by all requests; it only dismisses the progress dialog and leaves the form as it was.
     */
    @Override
    public void onError(String error) {
        ProgressDialog.dismissDialog((Activity) mContext);
    }

    /**
     * Hides the form and shows the server's title and formatted description in its place.
     */
    private void showErrorMsg(String title, String description) {
        error_view.setVisibility(View.VISIBLE);
        txt_title.setText(title);
        txt_label.setText(description);
        ProgressDialog.dismissDialog((Activity) mContext);
        scrollView.setVisibility(View.GONE);
    }

    private void hideErrorMsg() {
        error_view.setVisibility(View.GONE);
        ProgressDialog.dismissDialog((Activity) mContext);
        scrollView.setVisibility(View.VISIBLE);
    }

    /**
     * The social list is read by position: index 0 is Facebook (fb_visible) and index 1 is Skype
     * (sk_visible), so the response must hold at least two entries. All baselines are set before
     * any setText or setChecked call, so the watchers that those calls fire compare against the
     * loaded values and leave every flag false.
     */
    private void setData(ProfileResponse.Response response) {
        Glide.with(getApplicationContext())
                .load(response.getImage())
                .apply(new RequestOptions().placeholder(R.drawable.placeholder).error(R.drawable.placeholder).dontAnimate())
                .into(iv_profile);

        oldName = response.getName();
        oldCellPhone = response.getPhone();
        oldNationalCellPhone = response.getNationalFormat().replace(" ", "");
        // A blank Facebook name takes the prefix as its baseline. This matches what the Facebook
        // watcher forces into the field when setText receives an empty name.
        if (Utility.getInstance().isBlankString(response.getSocial().get(0).getName()))
            oldFacebookName = "https://www.facebook.com/";
        else
            oldFacebookName = response.getSocial().get(0).getName();

        oldSkypeName = response.getSocial().get(1).getName();
        oldFacebookSW = (response.getSocial().get(0).getPublicity().equalsIgnoreCase("1"));
        oldSkypeSW = response.getSocial().get(1).getPublicity().equalsIgnoreCase("1");

        et_name.setText(response.getName());
        et_email.setText(response.getEmail());
        et_cell_phone.setText(response.getNationalFormat().replace(" ", ""));
        et_password.setText(response.getPassword());
        // When both networks are hidden, the whole block goes and both set flags stay false, so
        // validate skips both social checks.
        if (response.getSocial().get(0).getFb_visible().equalsIgnoreCase("0") && response.getSocial().get(1).getSk_visible().equalsIgnoreCase("0")) {
            rl_social_media.setVisibility(View.GONE);
            ll_section_facebook.setVisibility(View.GONE);
            ll_section_skype.setVisibility(View.GONE);
        } else {
            if (response.getSocial().get(0).getFb_visible().equalsIgnoreCase("1")) {
                ll_section_facebook.setVisibility(View.VISIBLE);
                setSocial_facebook = true;
                et_facebook_name.setText(response.getSocial().get(0).getName());
                if (response.getSocial().get(0).getPublicity().equalsIgnoreCase("1")) {
                    sw_facebook.setChecked(true);
                } else {
                    sw_facebook.setChecked(false);
                }
            } else {
                setSocial_facebook = false;
                ll_section_facebook.setVisibility(View.GONE);
            }

            if (response.getSocial().get(1).getSk_visible().equalsIgnoreCase("1")) {
                ll_section_skype.setVisibility(View.VISIBLE);
                setSocail_skype = true;
                et_skype_name.setText(response.getSocial().get(1).getName());
                if (response.getSocial().get(1).getPublicity().equalsIgnoreCase("1")) {
                    sw_skype.setChecked(true);
                } else {
                    sw_skype.setChecked(false);
                }
            } else {
                setSocail_skype = false;
                ll_section_skype.setVisibility(View.GONE);
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        switch (requestCode) {
            case CAMERA_CAPTURE_CODE:
                if (resultCode == RESULT_OK) {
                    // The camera result carries no data; the photo is read from the destination
                    // file chosen in openCamera, which onCreate restores after a recreation.
                    imagePath = destination.getAbsolutePath();
                    Glide.with(mContext).load(imagePath).into(iv_profile);
                    isImageChanged = true;
                    changeUpdateBtnVisiblity();

                }
                break;
            case GALLERY_REQUEST_CODE:
                if (resultCode == RESULT_OK) {
                    // The gallery returns a content Uri, which RealPathUtil turns into a file
                    // path, because callUpdateProfileAPI builds its image part from a File.
                    Uri selectedImage = data.getData();
                    imagePath = RealPathUtil.getPath(getApplicationContext(), selectedImage);
                    Glide.with(mContext).load(imagePath).into(iv_profile);
                    isImageChanged = true;
                    changeUpdateBtnVisiblity();
                }
                break;

        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // The camera case checks both permissions again through checkPermission instead of reading
        // grantResults, because its request asked for two.
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        switch (requestCode) {
            case CAMERA_REQUEST_CODE:
                if (checkPermission()) {
                    openCamera();
                } else {
                    // Permission is denied by the user
                    if (Build.VERSION.SDK_INT >= 23) {

                        // On API 23 and above, a denial with no rationale to show leads to the
                        // message from Utility.grantPermission. For the camera request,
                        // permissions[0] is the storage write permission, because of the order in
                        // openCamera's array.
                        if (!shouldShowRequestPermissionRationale(permissions[0])) {
                            Utility.getInstance().grantPermission(mContext, ll_main, Utility.getInstance().getSystemLabel(getString(R.string.enable_camera_permission)));
                        }
                    }
                }
                break;
            case STORAGE_REQUEST_CODE:
                // The storage case reads only the first result, since openGallery's check covers a
                // single permission.
                if (grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    openGallery();
                } else {
                    // Permission is denied by the user
                    if (Build.VERSION.SDK_INT >= 23) {

                        if (!shouldShowRequestPermissionRationale(permissions[0])) {
                            Utility.getInstance().grantPermission(mContext, ll_main, Utility.getInstance().getSystemLabel(getString(R.string.enable_storage_permission)));
                        }
                    }
                }
                break;
        }
    }


}
