/*
 * Runs the splash screen: it loads the UI settings from the server, or from a cached file when
 * offline, and stores key values in Prefs. It then fetches labels and routes to language
 * selection, onboarding, login or home. Online, UISettingApi enqueues the request, and its success
 * saves the response to Constant, Prefs and a file, then either calls callGetLabelsAPI or opens
 * SelectLanguageActivity; onSuccess(LabelsResponse) then picks the next screen from the LOGIN and
 * onboarding flags. A 5-second timeout runnable on the shared handler cancels the request and
 * offers offline mode, and each callback that hears back removes it. The Retry actions in the
 * snackbar and the alert, and the slow-internet dialog's No, all re-enter getUISetting.
 */
package com.TelleVan.TelleVanWithTroyBroussard.view.activity;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.text.Html;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.TelleVan.TelleVanWithTroyBroussard.R;
import com.TelleVan.TelleVanWithTroyBroussard.presenters.getlabel.LabelPresenterImplt;
import com.TelleVan.TelleVanWithTroyBroussard.presenters.getlabel.LabelView;
import com.TelleVan.TelleVanWithTroyBroussard.presenters.uisetting.UISettingView;
import com.TelleVan.TelleVanWithTroyBroussard.response.splash.labelsplash.LabelsResponse;
import com.TelleVan.TelleVanWithTroyBroussard.response.splash.splashdata.UiSettingResponse;
import com.TelleVan.TelleVanWithTroyBroussard.utils.Constant;
import com.TelleVan.TelleVanWithTroyBroussard.utils.Utility;
import com.TelleVan.TelleVanWithTroyBroussard.utils.ViewUtils;
import com.TelleVan.TelleVanWithTroyBroussard.webapi.APICallBack;
import com.TelleVan.TelleVanWithTroyBroussard.webapi.RestClient;
import com.google.android.material.snackbar.Snackbar;
import com.google.gson.Gson;
import com.pixplicity.easyprefs.library.Prefs;

import retrofit2.Call;

public class SplashActivity extends AppCompatActivity implements UISettingView, LabelView {

    /**
     * Written to Prefs under "AppclientsId" on every launch; a successful settings response then
     * overwrites it with the server's value.
     */
    private final String APP_CLIENT_ID = "87";
    private Context mContext = null;
    private Handler handler;
    private Runnable runnable;
    /**
     * Held in a field so the timeout runnable can cancel it and onFailure can tell a timeout
     * cancel from a real failure.
     */
    private Call<UiSettingResponse> call;

    @BindView(R.id.progressBar)
    ProgressBar progressBar;

    @BindView(R.id.coordinator_layout)
    CoordinatorLayout main_layout;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);
        ButterKnife.bind(this);
        mContext = this;
        // Prefs has to be built before any Prefs call, including the putString a few lines down
        // and every read in the later methods.
        Prefs.Builder prefsBuilder = new Prefs.Builder();
        prefsBuilder.setContext(this).build();
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        Prefs.putString("AppclientsId", APP_CLIENT_ID);

        // Created on the UI thread, so the posted runnable runs there and may touch views.
        handler = new Handler();
        // Runs only if UISettingApi posted it and no callback removed it within 5 seconds;
        // onFailure skips its alert when the call is cancelled, so only the slow-internet dialog
        // appears.
        runnable = () -> { // no response within the wait time
            call.cancel(); //forcefully
            progressBar.setVisibility(View.GONE);
            showSlowInternetDialog();
        };
        hide_statusbar();
        getUISetting();
    }

    @Override
    protected void onDestroy() {
        // Drops a pending timeout so it cannot fire and show a dialog after the activity is gone.
        handler.removeCallbacks(runnable);
        super.onDestroy();
    }

    /**
     * Chooses the online or offline path; offline needs both a cached settings file and a stored
     * APP_USER_ID, and otherwise a snackbar with Retry calls this method again.
     */
    private void getUISetting() {
        if (Utility.getInstance().isNetworkAvailable(mContext)) {
            UISettingApi();
        } else {
            if (Utility.getInstance().isFileCreated(mContext, Constant.getInstance().FILE_UI_SETTINGS)) {
                String stringHome = Utility.getInstance().retrieveFileContent(mContext, Constant.getInstance().FILE_UI_SETTINGS);
                // The cached JSON is parsed back and the same APP_ID and multi-language prefs are
                // written as online, but no label request is made offline.
                UiSettingResponse model = new Gson().fromJson(stringHome, UiSettingResponse.class);
                Prefs.putString("APP_ID", model.getAppId());
                Prefs.putString("PREF_IS_MULTI_LANGUAGE", model.getIsMultiLang());

                if (!Utility.getInstance().isBlankString(Prefs.getString("APP_USER_ID", ""))) {
                    // Offline routing checks the same "LOGIN" pref as the online label path.
                    if (Prefs.getBoolean("LOGIN", false)) {
                        Intent intent = new Intent(mContext, HomeActivity.class);
                        startActivity(intent);
                        finish();
                    } else {
                        Intent intent;
                        // Onboarding is shown once: the flag is set before launching it, so with
                        // allowOnboardScreen 1 the first launch goes to Onboarding and later ones
                        // go to Login; any other value goes straight to Login.
                        if (model.getData().getAllowOnboardScreen() == 1) {
                            if (!Prefs.getBoolean("ONBOARDINGCOMPLETE", false)) {
                                Prefs.putBoolean("ONBOARDINGCOMPLETE", true);
                                intent = new Intent(SplashActivity.this, OnboardingActivity.class);
                            } else {
                                intent = new Intent(SplashActivity.this, LoginActivity.class);
                            }
                        } else {
                            intent = new Intent(SplashActivity.this, LoginActivity.class);
                        }
                        startActivity(intent);
                        finish();
                    }
                } else {
                    progressBar.setVisibility(View.GONE);
                    showSnackBarAlert(main_layout, "Please check your internet connection.");
                }
            } else {
                progressBar.setVisibility(View.GONE);
                showSnackBarAlert(main_layout, "Please check your internet connection.");
            }

        }
    }

    /**
     * The snackbar is indefinite and stays until Retry is tapped, which re-runs getUISetting and
     * dismisses it; the text goes through Html.fromHtml, so markup in it is rendered.
     */
    public void showSnackBarAlert(View view, String alert) {
        Snackbar snackbar = Snackbar.make(view, Html.fromHtml(alert), Snackbar.LENGTH_INDEFINITE);
        snackbar.setAction(getString(R.string.retry), (View.OnClickListener) view1 -> {
            getUISetting();
            snackbar.dismiss();
        });
        snackbar.setActionTextColor(ContextCompat.getColor(view.getContext(), R.color.white));
        snackbar.getView().setBackgroundColor(ContextCompat.getColor(view.getContext(), R.color.colorPrimary));
        snackbar.show();
        Utility.getInstance().vibrate(mContext);
    }

    public void hide_statusbar() {
        ViewUtils viewUtils = new ViewUtils(this);
        viewUtils.statusbar_transparentcolor();
    }

    /**
     * The timeout is armed only when a cached file and a user id exist, because the slow-internet
     * dialog's Yes button reads that file to go offline.
     */
    public void UISettingApi() {
        progressBar.setVisibility(View.VISIBLE);
        if (Utility.getInstance().isFileCreated(mContext, Constant.getInstance().FILE_UI_SETTINGS)) {
            if (!Utility.getInstance().isBlankString(Prefs.getString("APP_USER_ID", "")))
                handler.postDelayed(runnable, 5000L);
        }
        RestClient.getInstance().retrofit = null;
        call = RestClient.getInstance().getBaseUrl().getUiSettings("1", Constant.getInstance().getAppClientsId());
        call.enqueue(new APICallBack<UiSettingResponse>() {
            @Override
            protected void success(UiSettingResponse response) {
                // A response arrived, so the timeout is removed before anything else.
                handler.removeCallbacks(runnable);
                progressBar.setVisibility(View.GONE);
                // With a null status only the progress bar is hidden, and the screen stays with
                // nothing further shown.
                if (response.getStatus() != null) {
                    if (response.getStatus().equalsIgnoreCase("1")) {

                        // The settings are kept in three places: Constant for this run, Prefs as
                        // JSON under "estateproperties", and the file that the offline path and
                        // the slow-internet dialog read back.
                        Constant.getInstance().UI_SETTINGS = response.getData();
                        Prefs.putString("estateproperties", new Gson().toJson(response));
                        Utility.getInstance().saveFileInStorage(mContext, Constant.getInstance().FILE_UI_SETTINGS, response);
                        Prefs.putString("AppclientsId", response.getAppclientsId());
                        Prefs.putString("APP_ID", response.getAppId());
                        Prefs.putString("PREF_IS_MULTI_LANGUAGE", response.getIsMultiLang());
                        // In multi-language mode an already stored language_id is reused for
                        // labels, and without one the user picks a language in
                        // SelectLanguageActivity; otherwise the server's language id is used
                        // directly.
                        if (response.getIsMultiLang().equalsIgnoreCase(Constant.FLAG_TRUE)) {
                            if (!Prefs.getString("language_id", "").equalsIgnoreCase("")) {
                                callGetLabelsAPI(Prefs.getString("language_id", ""));
                            } else {
                                Intent labelIntent = new Intent(SplashActivity.this, SelectLanguageActivity.class);
                                labelIntent.putExtra("from", SplashActivity.class.getSimpleName());
                                startActivity(labelIntent);
                                finish();
                            }
                        } else {
                            callGetLabelsAPI(response.getLanguageId());
                        }
                    } else {
                        // A status other than "1" shows the server's title, description and error
                        // code in a dialog that cannot be cancelled; its OK only dismisses, so no
                        // retry is offered from here.
                        progressBar.setVisibility(View.GONE);
                        AlertDialog.Builder builder = new AlertDialog.Builder(SplashActivity.this);
                        builder.setIcon(R.drawable.icon_splash);
                        builder.setTitle(response.getTitle());
                        builder.setMessage(response.getDescription() + "\n" + "Error code = [" + response.getSystemErrorCode() + "]");
                        builder.setCancelable(false);
                        builder.setPositiveButton("ok", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                            }
                        });
                        builder.show();
                    }
                }
            }

            @Override
            protected void failure(String errorMessage) {
                progressBar.setVisibility(View.GONE);
                handler.removeCallbacks(runnable);
                showAlertDialog();
            }

            @Override
            protected void onFailure(String errorMsg) {
                // A cancel caused by the timeout also ends up here, and the check keeps the
                // generic alert from stacking on the slow-internet dialog.
                if (!call.isCanceled()) {
                    progressBar.setVisibility(View.GONE);
                    handler.removeCallbacks(runnable);
                    showAlertDialog();
                }
            }
        });
    }

    @Override
    public void onSuccess(UiSettingResponse response) {
    }

    private void callGetLabelsAPI(String languageId) {
        // The language id is stored before the request so later launches take the reuse branch in
        // UISettingApi; results come back through onSuccess(LabelsResponse) and onError.
        Prefs.putString("language_id", languageId);
        new LabelPresenterImplt(this).label(
                Constant.getInstance().getAppClientsId(),
                "",
                "",
                Constant.getInstance().getAppID(),
                "1",
                languageId);
    }

    @Override
    public void showProgress() {
    }

    @Override
    public void hideProgress() {
        progressBar.setVisibility(View.GONE);
    }


    @Override
    public void onSuccess(LabelsResponse response) {
        progressBar.setVisibility(View.GONE);
        if (response != null) {
            Utility.getInstance().saveFileInStorage(this, Constant.getInstance().FILE_LABELS, response);
            if (response.getStatus().equalsIgnoreCase("1")) {
                Intent intent;
                // A logged-in user goes to Home; otherwise the same one-time onboarding rule as
                // the offline path applies, here read from Utility's UI settings.
                if (Prefs.getBoolean("LOGIN", false)) {
                    intent = new Intent(SplashActivity.this, HomeActivity.class);
                    startActivity(intent);
                    finish();
                } else {
                    if (Utility.getInstance().getUISettings().getAllowOnboardScreen() == 1) {
                        if (!Prefs.getBoolean("ONBOARDINGCOMPLETE", false)) {
                            Prefs.putBoolean("ONBOARDINGCOMPLETE", true);
                            intent = new Intent(SplashActivity.this, OnboardingActivity.class);
                        } else {
                            intent = new Intent(SplashActivity.this, LoginActivity.class);
                        }
                    } else {
                        intent = new Intent(SplashActivity.this, LoginActivity.class);
                    }
                    startActivity(intent);
                    finish();
                }
            } else {
                Utility.getInstance().showToast(SplashActivity.this, response.getMessage());
            }
        }
    }

    @Override
    public void onError(String message) {
        progressBar.setVisibility(View.GONE);
    }

    /**
     * Shown by the timeout runnable; its texts come from the label lookups and its fonts, sizes
     * and colours from the general settings' alert_msg entries through Utility.
     */
    private void showSlowInternetDialog() {
        final Dialog dialog11 = new Dialog(mContext);
        dialog11.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog11.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
        dialog11.setCancelable(false);
        dialog11.setContentView(R.layout.alert_request_touchid);
        final TextView dialog_title = dialog11.findViewById(R.id.dialog_title);
        final TextView desc = dialog11.findViewById(R.id.desc);
        final TextView txt_yes = dialog11.findViewById(R.id.txt_yes);
        final TextView txt_no = dialog11.findViewById(R.id.txt_no);

        dialog_title.setText(Utility.getInstance().getSystemLabel(getString(R.string.your_internet_is_very_slow)));
        desc.setText(Utility.getInstance().getSystemLabel(getString(R.string.do_you_want_to_go_to_offline_mode_and_view_your_downloaded_content)));
        txt_yes.setText(Utility.getInstance().getCustomLabel(getString(R.string.yes)));
        txt_no.setText(Utility.getInstance().getCustomLabel(getString(R.string.no)));

        Utility.getInstance().setTextViewUI(mContext, dialog_title, Utility.getInstance().getGeneralSettings().getAlert_msg().getTitle().getSize(), Utility.getInstance().getGeneralSettings().getAlert_msg().getTitle().getTxtcolorHex(), Utility.getInstance().getGeneralSettings().getAlert_msg().getTitle().getFontstyle());
        Utility.getInstance().setTextViewUI(mContext, desc, Utility.getInstance().getGeneralSettings().getAlert_msg().getSubtitle().getSize(), Utility.getInstance().getGeneralSettings().getAlert_msg().getSubtitle().getTxtcolorHex(), Utility.getInstance().getGeneralSettings().getAlert_msg().getSubtitle().getFontstyle());
        Utility.getInstance().setTextViewUI(mContext, txt_no, Utility.getInstance().getGeneralSettings().getAlert_msg().getNegative().getSize(), Utility.getInstance().getGeneralSettings().getAlert_msg().getNegative().getTxtcolorHex(), Utility.getInstance().getGeneralSettings().getAlert_msg().getNegative().getFontstyle());
        Utility.getInstance().setTextViewUI(mContext, txt_yes, Utility.getInstance().getGeneralSettings().getAlert_msg().getPositive().getSize(), Utility.getInstance().getGeneralSettings().getAlert_msg().getPositive().getTxtcolorHex(), Utility.getInstance().getGeneralSettings().getAlert_msg().getPositive().getFontstyle());
        txt_yes.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog11.dismiss();
                // The file exists here because the timeout that opens this dialog is only armed
                // when it does; Home opens with forcedOffline set to true.
                String stringHome = Utility.getInstance().retrieveFileContent(mContext, Constant.getInstance().FILE_UI_SETTINGS);
                UiSettingResponse model = new Gson().fromJson(stringHome, UiSettingResponse.class);
                Prefs.putString("APP_ID", model.getAppId());
                Prefs.putString("PREF_IS_MULTI_LANGUAGE", model.getIsMultiLang());
                Intent intent = new Intent(mContext, HomeActivity.class);
                intent.putExtra("forcedOffline", true);
                startActivity(intent);
                finish();
            }
        });

        txt_no.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog11.dismiss();
                // No keeps waiting online by starting the settings check again, which may arm a
                // new timeout.
                getUISetting();
            }
        });
        dialog11.show();
    }


    /**
     * Shows a retry alert that cannot be cancelled; Retry re-runs getUISetting, and any exception
     * while building or showing the dialog is caught and ignored.
     */
    private void showAlertDialog() {
        try {
            AlertDialog.Builder builder = new AlertDialog.Builder(mContext);
            builder.setIcon(R.mipmap.ic_launcher);
            builder.setTitle(R.string.app_name);
            builder.setCancelable(false);
            builder.setMessage(getString(R.string.setting_app_msg));
            builder.setPositiveButton(getString(R.string.retry), new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int id) {
                    getUISetting();
                    dialog.dismiss();
                }
            });
            AlertDialog dialog = builder.create();
            dialog.show();
            Utility.getInstance().vibrate(mContext);
        } catch (Exception exe) {
        }
    }
}
