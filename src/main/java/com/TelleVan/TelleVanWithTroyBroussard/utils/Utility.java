/*
 * Bundles app-wide helpers behind one shared instance. It covers private preferences and files,
 * display labels read from a stored labels file, styling of views and alerts from UI settings
 * cached as JSON, permission checks, time conversions and a socket.io connection. Most styling
 * methods take settings from the in-memory Constant UI_SETTINGS, or else parse the
 * "estateproperties" JSON from Prefs, then apply a size, a hex colour and a font-style code to a
 * view. The popup menu and the forced-logout alert both end in logout(), which clears the stored
 * session and returns to the login screen. The socket lives in a static field, so connect and
 * disconnect calls act on one connection.
 */
package com.TelleVan.TelleVanWithTroyBroussard.utils;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.os.Vibrator;
import android.provider.Settings;
import android.text.Html;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.util.Log;
import android.util.Patterns;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.core.content.res.ResourcesCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.TelleVan.TelleVanWithTroyBroussard.ApplicationISMaster;
import com.TelleVan.TelleVanWithTroyBroussard.R;
import com.TelleVan.TelleVanWithTroyBroussard.adapter.PopupListAdapter;
import com.TelleVan.TelleVanWithTroyBroussard.customview.CustomTextView;
import com.TelleVan.TelleVanWithTroyBroussard.helper.MessageEvent;
import com.TelleVan.TelleVanWithTroyBroussard.response.logindata.AllMenuItemListBean;
import com.TelleVan.TelleVanWithTroyBroussard.response.logindata.HomeListBean;
import com.TelleVan.TelleVanWithTroyBroussard.response.logindata.LoginResponse;
import com.TelleVan.TelleVanWithTroyBroussard.response.logout.LogoutBean;
import com.TelleVan.TelleVanWithTroyBroussard.response.splash.labelsplash.LabelsResponse;
import com.TelleVan.TelleVanWithTroyBroussard.response.splash.splashdata.CommonElement;
import com.TelleVan.TelleVanWithTroyBroussard.response.splash.splashdata.UiSettingResponse;
import com.TelleVan.TelleVanWithTroyBroussard.view.activity.ArticleDetailActivity;
import com.TelleVan.TelleVanWithTroyBroussard.view.activity.HomeActivity;
import com.TelleVan.TelleVanWithTroyBroussard.view.activity.LoginActivity;
import com.TelleVan.TelleVanWithTroyBroussard.webapi.APICallBack;
import com.TelleVan.TelleVanWithTroyBroussard.webapi.RestClient;
import com.github.nkzawa.emitter.Emitter;
import com.github.nkzawa.socketio.client.IO;
import com.github.nkzawa.socketio.client.Socket;
import com.google.android.material.snackbar.Snackbar;
import com.google.gson.Gson;
import com.pixplicity.easyprefs.library.Prefs;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.net.URISyntaxException;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.TimeZone;

import org.greenrobot.eventbus.EventBus;

import retrofit2.Call;

/**
 * Declares no instance fields. Callers reach every method through getInstance, except the static
 * text-resize helpers, and the two static fields below are the only state shared across the
 * process.
 */
public class Utility {

    /**
     * Created on the first getInstance call and returned unchanged by every later call.
     */
    private static Utility utility;
    /**
     * Shared socket.io client. connectToSocket creates it once and keeps it, so later connect and
     * disconnect calls reuse the same object.
     */
    private static Socket socket;

    /**
     * Gets instance of the Utility.
     *
     * @return the instance
     */
    // static method to create instance of Singleton class
    public static Utility getInstance() {
        if (utility == null) {
            // if instance is null, initialize
            utility = new Utility();
        }
        return utility;
    }

    /**
     * Opens a private preferences file whose name is the app_name string, read through the
     * application context rather than the passed one. The passed context only opens the file.
     * getPreference and removePreference use the same file name, so a value written here is read
     * back there.
     */
    public void setPreference(Context context, String key, String value) {
        SharedPreferences preferences = context.getSharedPreferences(ApplicationISMaster.getInstance().
                getContext().getString(R.string.app_name), Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = preferences.edit();
        editor.putString(key, value);
        editor.apply();
        editor.commit();
    }

    /**
     * Builds the quick-menu popup: a 3-column grid of favourites parsed from the FAVIOURATE_DATA
     * pref, plus Home and Logout entries whose text comes from the custom labels. The caller shows
     * the returned window. Dismissing it for any reason hides rl_dim_layout.
     */
    public PopupWindow getPopulatePopupView(Activity activity, RelativeLayout rl_dim_layout) {

        LayoutInflater inflater = LayoutInflater.from(activity);
        View customView = inflater.inflate(R.layout.recycler_popup_window, null);

        final PopupWindow popupWindow = new PopupWindow(
                customView,
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
        );
        popupWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));//Transparent
        popupWindow.setOutsideTouchable(false);
        // Focusable, so the popup receives key events such as back while it is on screen.
        popupWindow.setFocusable(true);

        RecyclerView recyclerView = customView.findViewById(R.id.home_option_list);

        RelativeLayout rlMain = customView.findViewById(R.id.rl_main);

        TextView tvHome = customView.findViewById(R.id.home);
        TextView tvLogout = customView.findViewById(R.id.logout);

        // Gson returns null for an empty string, so a missing pref leaves favouriteBean or
        // userDetailsObj null. The checks below handle that case.
        HomeListBean favouriteBean = new Gson().fromJson(Prefs.getString("FAVIOURATE_DATA", ""), HomeListBean.class);
        LoginResponse userDetailsObj = new Gson().fromJson(Prefs.getString("PREF_USER_INFO", ""), LoginResponse.class);

        GridLayoutManager layoutmanager = new GridLayoutManager(activity, 3);

        // The grid gets a layout manager and adapter only when at least one favourite exists.
        // Otherwise the recycler view stays empty.
        if (favouriteBean != null && favouriteBean.getHomeList().size() > 0) {
            PopupListAdapter adapter = new PopupListAdapter(activity, favouriteBean.getHomeList());
            recyclerView.setLayoutManager(layoutmanager);
            recyclerView.setAdapter(adapter);
        }
        // Text goes through getCustomLabel, so a key missing from the labels file shows as "xxx".
        tvHome.setText(" " + getCustomLabel(activity.getString(R.string.home)));
        tvLogout.setText(" " + getCustomLabel(activity.getString(R.string.logout)));

        // The payment flag picks the menu state. A value equal to FLAG_TRUE, ignoring case, greys
        // the grid with the disabled colour and hides Home. Any other value keeps the grid
        // transparent and shows Logout. With no stored user or no flag, the layout's own
        // visibility stands.
        if (userDetailsObj != null && userDetailsObj.getPaymentFlag() != null) {

            if (userDetailsObj.getPaymentFlag().equalsIgnoreCase(Constant.getInstance().FLAG_TRUE)) {

                recyclerView.setBackgroundColor(ContextCompat.getColor(activity, R.color.disabled));

                tvHome.setVisibility(View.GONE);
            } else {

                recyclerView.setBackgroundColor(ContextCompat.getColor(activity, R.color.transparent));

                tvLogout.setVisibility(View.VISIBLE);
            }
        }
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                rl_dim_layout.setVisibility(View.GONE);
            }
        });

        // Applies the stored general settings to the menu container and both labels: screen
        // background, font size, colour and style.
        Utility.getInstance().setPopupView(activity, rlMain, tvHome, tvLogout);

        // A one-element array lets the anonymous click listener assign the intent, because
        // captured locals must be effectively final.
        final Intent[] intent = new Intent[1];
        tvHome.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Takes the top task and compares its top activity's short class name with
                // HomeActivity's. If Home is already on top, the popup only closes instead of
                // stacking a second Home screen.
                ActivityManager manager = (ActivityManager) activity.getSystemService(Context.ACTIVITY_SERVICE);
                List<ActivityManager.RunningTaskInfo> taskInfo = manager.getRunningTasks(1);

                if (taskInfo.get(0).topActivity.getShortClassName().equalsIgnoreCase(".view.activity.HomeActivity")) {
                    popupWindow.dismiss();
                } else {
                    intent[0] = new Intent(activity, HomeActivity.class);
                    activity.startActivity(intent[0]);
                    // finishAffinity closes this activity and those below it with the same
                    // affinity, so pressing back from Home does not return to the screens that
                    // were open before.
                    activity.finishAffinity();
                }
            }
        });

        tvLogout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The popup closes before the confirmation dialog is built, and its dismiss
                // listener also hides the dim layout.
                popupWindow.dismiss();


                // UI settings are parsed again at click time, so settings saved after the popup
                // was built are used for the dialog.
                UiSettingResponse response2 = new Gson().fromJson(Prefs.getString("estateproperties", ""), UiSettingResponse.class);

                LoginResponse userDetailsObj = new Gson().fromJson(Prefs.getString("PREF_USER_INFO", ""), LoginResponse.class);


                // The platform ANDROID_ID is sent as deviceId in this request. showLogoutAlert
                // sends the DEVICE_ID pref instead.
                String device_id = Settings.Secure.getString(activity.getContentResolver(),
                        Settings.Secure.ANDROID_ID);

                AlertDialog.Builder builder = new AlertDialog.Builder(activity);
                builder.setIcon(R.mipmap.ic_launcher);
                builder.setTitle(Utility.getInstance().getCustomLabel(activity.getString(R.string.logout)));
                builder.setMessage(Utility.getInstance().getSystemLabel(activity.getString(R.string.logout_msg)));
                // Not cancelable, so back presses and outside touches do not close it; only Yes or
                // No do.
                builder.setCancelable(false);
                builder.setPositiveButton(Utility.getInstance().getCustomLabel(activity.getString(R.string.yes)), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {

                        // With no active network, Yes just closes the dialog. No request is sent,
                        // logout is not called, and the user stays signed in.
                        if (isNetworkAvailable(activity)) {

                            ProgressDialog.showDialog(activity);

                            // The request body identifies the app client, the user with their
                            // private key, the device, and the app. deviceUDID is always the same
                            // literal.
                            HashMap<String, String> map = new HashMap<>();
                            map.put("appclientsId", Constant.getInstance().getAppClientsId());
                            map.put("userId", Constant.getInstance().getUserID());
                            map.put("userPrivateKey", Constant.getInstance().getPrivateKey());
                            map.put("deviceUDID", "abc");
                            map.put("deviceId", device_id);
                            map.put("appId", Constant.getInstance().getAppID());

                            Call<LogoutBean> mLogout = RestClient.getInstance().getBaseUrl().logout(map);
                            // Each of the three APICallBack callbacks hides the progress dialog
                            // and then calls logout. The local session is therefore cleared
                            // whichever callback fires, including when the server reports an
                            // error.
                            mLogout.enqueue(new APICallBack<LogoutBean>() {
                                @Override
                                protected void success(LogoutBean data) {

                                    ProgressDialog.dismissDialog(activity);
                                    logout(activity);

                                }

                                @Override
                                protected void failure(String errorMsg) {

                                    ProgressDialog.dismissDialog(activity);
                                    logout(activity);

                                }

                                @Override
                                protected void onFailure(String msg) {

                                    ProgressDialog.dismissDialog(activity);
                                    logout(activity);

                                }
                            });
                        }
                    }
                });
                builder.setNegativeButton(Utility.getInstance().getCustomLabel(activity.getString(R.string.no)), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                });

                // The dialog's buttons, title and message views exist only after show(), so all
                // styling below must come after it.
                final AlertDialog alertDialog = builder.create();
                alertDialog.show();

                // Requires estateproperties to hold data.common_element.general_settings.alert_msg
                // with negative, positive, title and subtitle entries. Each of these is read
                // without a null check.
                if ((alertDialog.getButton(AlertDialog.BUTTON_NEGATIVE)) != null) {

                    Utility.getInstance().setButtonUI(activity, alertDialog.getButton(AlertDialog.BUTTON_NEGATIVE), response2.getData().getCommon_element().getGeneral_settings().getAlert_msg().getNegative().getSize(),
                            response2.getData().getCommon_element().getGeneral_settings().getAlert_msg().getNegative().getTxtcolorHex(),
                            response2.getData().getCommon_element().getGeneral_settings().getAlert_msg().getNegative().getFontstyle());
                }

                if ((alertDialog.getButton(AlertDialog.BUTTON_POSITIVE)) != null) {

                    Utility.getInstance().setButtonUI(activity, alertDialog.getButton(AlertDialog.BUTTON_POSITIVE), response2.getData().getCommon_element().getGeneral_settings().getAlert_msg().getPositive().getSize(),
                            response2.getData().getCommon_element().getGeneral_settings().getAlert_msg().getPositive().getTxtcolorHex(),
                            response2.getData().getCommon_element().getGeneral_settings().getAlert_msg().getPositive().getFontstyle());
                }

                // The platform alert title has no public resource id, so its id is looked up by
                // name at run time. A null view simply skips title styling.
                TextView textView = alertDialog.findViewById(alertDialog.getContext().getResources().getIdentifier("android:id/alertTitle", null, null));
                if (textView != null) {

                    Utility.getInstance().setTextViewUI(activity, textView, response2.getData().getCommon_element().getGeneral_settings().getAlert_msg().getTitle().getSize(),
                            response2.getData().getCommon_element().getGeneral_settings().getAlert_msg().getTitle().getTxtcolorHex(),
                            response2.getData().getCommon_element().getGeneral_settings().getAlert_msg().getTitle().getFontstyle());
                }

                TextView message = alertDialog.findViewById(android.R.id.message);
                if (message != null) {

                    Utility.getInstance().setTextViewUI(activity, message, response2.getData().getCommon_element().getGeneral_settings().getAlert_msg().getSubtitle().getSize(),
                            response2.getData().getCommon_element().getGeneral_settings().getAlert_msg().getSubtitle().getTxtcolorHex(),
                            response2.getData().getCommon_element().getGeneral_settings().getAlert_msg().getSubtitle().getFontstyle());
                }

                Utility.getInstance().vibrate(activity);

            }
        });

        return popupWindow;
    }
    /**
     * Removes the key from the same app_name-named preferences file used by setPreference and
     * getPreference. An absent key leaves the file unchanged.
     */
    public void removePreference(Context context, String key) {
        SharedPreferences preferences = context.getSharedPreferences(ApplicationISMaster.getInstance().
                getContext().getString(R.string.app_name), Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = preferences.edit();
        editor.remove(key);
        editor.apply();
        editor.commit();
    }

    /**
     * Returns the empty string, not null, when the key is absent, so callers can test the result
     * with isBlankString.
     */
    public String getPreference(Context context, String key) {
        SharedPreferences preferences = context.getSharedPreferences(ApplicationISMaster.getInstance().
                getContext().getString(R.string.app_name), Context.MODE_PRIVATE);
        return preferences.getString(key, "");
    }
    /**
     * Shows a non-cancelable alert with an OK button. Its message is the given text followed by an
     * error-code line from getFormattedDescription. The button, title and message are styled from
     * the alert settings, so getGeneralSettings must return non-null with alert_msg filled in.
     * Without UI_SETTINGS, the stored JSON is parsed again for each property read.
     */
    public void showErrorMessage(Context context, String errorCode, String titleName, String message) {

        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setIcon(R.mipmap.ic_launcher);
        builder.setTitle(titleName);
        builder.setMessage(getInstance().getFormattedDescription(message, errorCode));
        builder.setCancelable(false);

        // OK uses the raw string resource, while the other dialogs in this class take their button
        // text from the labels file.
        builder.setPositiveButton(R.string.ok, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });

        final AlertDialog alertDialog = builder.create();
        alertDialog.show();

        if ((alertDialog.getButton(AlertDialog.BUTTON_POSITIVE)) != null) {

            setButtonUI(context, alertDialog.getButton(AlertDialog.BUTTON_POSITIVE),
                    getGeneralSettings().getAlert_msg().getPositive().getSize(), getGeneralSettings().getAlert_msg().getPositive().getTxtcolorHex(),
                    getGeneralSettings().getAlert_msg().getPositive().getFontstyle());
        }

        TextView textView = alertDialog.findViewById(alertDialog.getContext().getResources().getIdentifier("android:id/alertTitle", null, null));
        if (textView != null) {

            Utility.getInstance().setTextViewUI(context, textView, getGeneralSettings().getAlert_msg().getTitle().getSize(),
                    getGeneralSettings().getAlert_msg().getTitle().getTxtcolorHex(),
                    getGeneralSettings().getAlert_msg().getTitle().getFontstyle());
        }

        TextView textView1 = alertDialog.findViewById(android.R.id.message);
        if (textView1 != null) {

            Utility.getInstance().setTextViewUI(context, textView1, getGeneralSettings().getAlert_msg().getSubtitle().getSize(),
                    getGeneralSettings().getAlert_msg().getSubtitle().getTxtcolorHex(),
                    getGeneralSettings().getAlert_msg().getSubtitle().getFontstyle());
        }
        vibrate(context);
    }

    /**
     * Each of size, colour and style is applied only when non-blank, so callers can pass an empty
     * string to keep a view's current value. Size is parsed as a float and applied in sp. Colour
     * goes through Color.parseColor, which accepts forms like "#FF0000" or "#80FF0000" and throws
     * on other input.
     */
    public void setEditTextUI(Context context, EditText editText, String size, String textColor, String fontStyle) {

        if (!Utility.getInstance().isBlankString(size)) {
            editText.setTextSize(Float.parseFloat(size));
        }
        if (!Utility.getInstance().isBlankString(textColor)) {
            editText.setTextColor(Color.parseColor(textColor));
        }
        if (!Utility.getInstance().isBlankString(fontStyle)) {
            Utility.getInstance().setFontStyle(context, editText, fontStyle);
        }
    }

    /**
     * Does nothing unless the estateproperties pref parses and holds data, common_element and
     * general_settings. Below that level, screen_bg_color and the general_font values are used
     * without checks, so they must be valid numbers and colours.
     */
    public void setPopupView(Activity activity, RelativeLayout rlMain, TextView tvHome, TextView tvLogout) {

        UiSettingResponse response = new Gson().fromJson(Prefs.getString("estateproperties", ""), UiSettingResponse.class);

        if (response != null && response.getData() != null && response.getData().getCommon_element() != null && response.getData().getCommon_element().getGeneral_settings() != null) {

            rlMain.setBackgroundColor(Color.parseColor(response.getData().getCommon_element().getGeneral_settings().getScreen_bg_color()));
            tvHome.setTextSize(Float.parseFloat(response.getData().getCommon_element().getGeneral_settings().getGeneral_font().getSize()));
            tvLogout.setTextSize(Float.parseFloat(response.getData().getCommon_element().getGeneral_settings().getGeneral_font().getSize()));
            tvHome.setTextColor(Color.parseColor(response.getData().getCommon_element().getGeneral_settings().getGeneral_font().getTxtcolorHex()));
            tvLogout.setTextColor(Color.parseColor(response.getData().getCommon_element().getGeneral_settings().getGeneral_font().getTxtcolorHex()));
            Utility.getInstance().setFontStyle(activity, tvHome, response.getData().getCommon_element().getGeneral_settings().getGeneral_font().getFontstyle());
            Utility.getInstance().setFontStyle(activity, tvLogout, response.getData().getCommon_element().getGeneral_settings().getGeneral_font().getFontstyle());
        }
    }
    /**
     * Opens ArticleDetailActivity for the first help article in the stored menu-list file, passing
     * each field as an extra and setting "from" to the help string. Only the first entry of
     * mediaData, button1 and button2 is sent, so each of those lists needs at least one entry.
     * With no help data, a toast shows the no-help system label instead.
     */
    public void callHelpActivity(Activity activity) {
        HomeListBean.Help helpData = Utility.getInstance().getHelpData(activity);
        if (helpData != null) {
            Intent intent = new Intent(activity, ArticleDetailActivity.class);
            intent.putExtra("from", activity.getString(R.string.help));
            intent.putExtra("id", helpData.getArticle_templates_id());
            intent.putExtra("title", helpData.getTitle());
            intent.putExtra("description", helpData.getDescription());
            intent.putExtra("date", helpData.getDate());
            intent.putExtra("author", helpData.getAuthor());
            intent.putExtra("contenturl", helpData.getContenturl());
            intent.putExtra("imageURL", helpData.getMediaData().get(0).getImage());
            intent.putExtra("videoURL", helpData.getMediaData().get(0).getVideo());
            intent.putExtra("audioURL", helpData.getMediaData().get(0).getAudio());
            intent.putExtra("button1Type", helpData.getButton1().get(0).getType());
            intent.putExtra("button1Name", helpData.getButton1().get(0).getName());
            intent.putExtra("button1Link", helpData.getButton1().get(0).getLink());
            intent.putExtra("button2Type", helpData.getButton2().get(0).getType());
            intent.putExtra("button2Name", helpData.getButton2().get(0).getName());
            intent.putExtra("button2Link", helpData.getButton2().get(0).getLink());
            intent.putExtra("icon", helpData.getIcon());
            intent.putExtra("conditionID", helpData.getConditionId());
            activity.startActivity(intent);
        } else {
            showToast(activity, getSystemLabel(activity.getString(R.string.no_help_article_msg)));
        }
    }

    /**
     * Checks and requests a single permission. Below API 23, permissionState stays 0, which equals
     * PERMISSION_GRANTED, so the method returns true without asking. On newer versions a missing
     * permission starts the request and the method returns false. The user's answer arrives later
     * in the activity's onRequestPermissionsResult with requestCode.
     */
    public boolean checkPermissions(Activity activity, String PERMISSION, int requestCode) {
        boolean isGranted = true;
        int permissionState = 0;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            permissionState = activity.checkSelfPermission(PERMISSION);
        }
        if (permissionState != PackageManager.PERMISSION_GRANTED) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                activity.requestPermissions(new String[]{PERMISSION}, requestCode);
            }
            isGranted = false;
        }
        return isGranted;
    }

    /**
     * Gathers only the permissions not yet granted and requests them in one dialog under
     * requestCode. Returns true when nothing is missing, which includes an empty permissions
     * array. Returns false when a request was started.
     */
    public boolean checkPermissions(Activity activity, String[] permissions, int requestCode) {
        boolean flag = true;
        List<String> listPermissionsNeeded = new ArrayList<>();
        for (String p : permissions) {
            int result = ContextCompat.checkSelfPermission(activity, p);
            if (result != PackageManager.PERMISSION_GRANTED) {
                listPermissionsNeeded.add(p);
            }
        }
        if (!listPermissionsNeeded.isEmpty()) {
            ActivityCompat.requestPermissions(activity, listPermissionsNeeded.toArray(new String[listPermissionsNeeded.size()]), requestCode);
            flag = false;
        }
        return flag;
    }

    /* Checks if external storage is available for read and write */
    public boolean isExternalStorageWritable() {
        // Only MEDIA_MOUNTED counts as writable. A read-only mount and every other state return
        // false.
        String state = Environment.getExternalStorageState();
        if (Environment.MEDIA_MOUNTED.equals(state)) {
            return true;
        }
        return false;
    }

    /**
     * Logs at info level with an empty tag, prefixing each message with a fixed marker so these
     * lines can be filtered.
     */
    public void showLog(String message) {
        Log.i("", "AppBuilder ::  " + message);
    }

    /**
     * Reads and parses the whole labels file on every call, then returns the value for key from
     * its custom map. A missing or empty file, a null map or a parse error is caught and gives
     * "xxx", as does an absent key. A key that is present with a null value returns null.
     */
    public String getCustomLabel(String key) {
        String finalLabel = "xxx";

        try {

            String label = "";

            label = Utility.getInstance().retrieveFileContent(ApplicationISMaster.getInstance().getContext(), Constant.getInstance().FILE_LABELS);

            LabelsResponse labelsResponse = new Gson().fromJson(label, LabelsResponse.class);

            HashMap<String, String> finalData = labelsResponse.getResponseCustom();
            if (finalData.containsKey(key)) {
                finalLabel = finalData.get(key);
            }
        } catch (Exception e) {
        }
        return finalLabel;
    }

    /**
     * Same lookup as getCustomLabel, against the system map of the labels file, with the same
     * "xxx" fallback.
     */
    public String getSystemLabel(String key) {
        String finalLabel = "xxx";

        try {
            String label = "";
            label = Utility.getInstance().retrieveFileContent(ApplicationISMaster.getInstance().getContext(), Constant.getInstance().FILE_LABELS);

            LabelsResponse labelsResponse = new Gson().fromJson(label, LabelsResponse.class);

            HashMap<String, String> finalData = labelsResponse.getResponseSystem();
            if (finalData.containsKey(key)) {
                finalLabel = finalData.get(key);
            }
        } catch (Exception e) {
        }
        return finalLabel;
    }

    /**
     * Clears the local session by removing the LOGIN, DataModal and APP_USER_ID prefs and the
     * offline-lessons pref. It then deletes the private file of the same name, starts
     * LoginActivity, and finishes this activity and those below it in its affinity group. Other
     * prefs, such as PREF_USER_INFO and estateproperties, are left in place.
     */
    public void logout(Activity activity) {

        Prefs.remove("LOGIN");
        Prefs.remove("DataModal");
        Prefs.remove("APP_USER_ID");

        Prefs.remove(Constant.getInstance().FILE_OFFLINE_LESSONS);
        Utility.getInstance().deleteFile(activity, Constant.getInstance().FILE_OFFLINE_LESSONS);
        activity.startActivity(new Intent(activity, LoginActivity.class));
        activity.finishAffinity();

    }

    /**
     * Reads a file from the app's private files directory into a buffer sized from the file's
     * length, then decodes it with the default charset. A missing file reports length 0, so after
     * the exception is logged the result is the empty string. The label and menu lookups then see
     * empty input and take their fallbacks.
     */
    public String retrieveFileContent(Context context, String fileName) {
        File fileEvents = new File(context.getFilesDir(), fileName);
        //init array with file length
        byte[] bytesArray = new byte[(int) fileEvents.length()];

        FileInputStream fis = null;
        try {
            fis = new FileInputStream(fileEvents);
            fis.read(bytesArray); //read file into bytes[]
            fis.close();
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return new String(bytesArray);
    }

    /**
     * Serialises the object with Gson and overwrites the named file in the private files
     * directory, where retrieveFileContent reads it back as JSON text. Only the bare file name is
     * passed on, since openFileOutput resolves names under that same directory. Write errors are
     * logged and otherwise ignored.
     */
    public void saveFileInStorage(Context context, String fileName, Object object) {
        File file = new File(context.getFilesDir(), fileName);

        FileOutputStream outputStream;

        try {
            outputStream = context.openFileOutput(file.getName(), Context.MODE_PRIVATE);
            outputStream.write(new Gson().toJson(object).getBytes());
            outputStream.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * Deleting a file that does not exist is a no-op, and the result of delete() is not reported
     * to the caller.
     */
    public void deleteFile(Context context, String fileName) {
        File file = new File(context.getFilesDir(), fileName);
        if (file.exists()) {
            file.delete();
        }
    }

    /**
     * True for null, for empty text, or for text that is only whitespace; for example, "  " trims
     * to length 0 and counts as blank.
     */
    public boolean isBlankString(String value) {
        if (TextUtils.isEmpty(value) || value.trim().length() == 0) {
            return true;
        }
        return false;
    }

    /**
     * Appends a second line with the error_code label and the code in brackets. For example,
     * message "Failed" with code "E1" gives "Failed", a newline, then the label followed by " =
     * [E1]". If the label is missing, the label shows as "xxx".
     */
    public String getFormattedDescription(String message, String errorCode) {
        return message + "\n" + Utility.getInstance().getCustomLabel(ApplicationISMaster.getInstance().getContext().getString(R.string.error_code)) + " = [" + errorCode + "]";
    }

    /**
     * Uses the platform email pattern against the whole string. A null email throws, because the
     * matcher needs text.
     */
    public boolean isValidEmail(String email) {
        return Patterns.EMAIL_ADDRESS.matcher(email).matches();
    }

    /**
     * matches() tests the whole string against the platform WEB_URL pattern, so any surrounding
     * text makes the check fail.
     */
    public boolean isValidURL(String url) {
        return Patterns.WEB_URL.matcher(url).matches();
    }

    /**
     * CustomTextView version, with the same blank-skipping rules as setEditTextUI. Overload
     * resolution sends the font style to the CustomTextView setFontStyle overload.
     */
    public void setButtonUI(Context context, CustomTextView button, String size, String textColor, String fontStyle) {

        if (!Utility.getInstance().isBlankString(size)) {
            button.setTextSize(Float.parseFloat(size));
        }
        if (!Utility.getInstance().isBlankString(textColor)) {
            button.setTextColor(Color.parseColor(textColor));
        }
        if (!Utility.getInstance().isBlankString(fontStyle)) {
            Utility.getInstance().setFontStyle(context, button, fontStyle);
        }
    }

    /**
     * Platform Button version, used for alert dialog buttons. The font style resolves to the
     * Button overload of setFontStyle.
     */
    public void setButtonUI(Context context, Button button, String size, String textColor, String fontStyle) {

        if (!Utility.getInstance().isBlankString(size)) {
            button.setTextSize(Float.parseFloat(size));
        }
        if (!Utility.getInstance().isBlankString(textColor)) {
            button.setTextColor(Color.parseColor(textColor));
        }
        if (!Utility.getInstance().isBlankString(fontStyle)) {
            Utility.getInstance().setFontStyle(context, button, fontStyle);
        }

    }

    /**
     * Maps the style code to a typeface: "2" gives roboto_bold, and "1" or any other value gives
     * regular roboto. A null code throws, because a switch on a String calls hashCode, so callers
     * check for blank first.
     */
    public void setFontStyle(Context context, CustomTextView textView, String fontstyle) {

        switch (fontstyle) {

            case "1":
                textView.setTypeface(ResourcesCompat.getFont(context, R.font.roboto));
                break;
            case "2":
                textView.setTypeface(ResourcesCompat.getFont(context, R.font.roboto_bold));
                break;
            default:
                textView.setTypeface(ResourcesCompat.getFont(context, R.font.roboto));
                break;
        }

    }

    /**
     * Same code-to-typeface mapping as the CustomTextView overload, for plain TextView. Used by
     * setTextViewUI and the title, subtitle, description and general style helpers.
     */
    public void setFontStyle(Context context, TextView textView, String fontstyle) {

        switch (fontstyle) {

            case "1":
                textView.setTypeface(ResourcesCompat.getFont(context, R.font.roboto));
                break;
            case "2":
                textView.setTypeface(ResourcesCompat.getFont(context, R.font.roboto_bold));
                break;
            default:
                textView.setTypeface(ResourcesCompat.getFont(context, R.font.roboto));
                break;
        }

    }

    /**
     * Same mapping for EditText, reached from setEditTextUI and setFormTextField.
     */
    public void setFontStyle(Context context, EditText textView, String fontstyle) {

        switch (fontstyle) {

            case "1":
                textView.setTypeface(ResourcesCompat.getFont(context, R.font.roboto));
                break;
            case "2":
                textView.setTypeface(ResourcesCompat.getFont(context, R.font.roboto_bold));
                break;
            default:
                textView.setTypeface(ResourcesCompat.getFont(context, R.font.roboto));
                break;
        }

    }

    /**
     * Same mapping for Button, reached from the Button overload of setButtonUI when styling alert
     * buttons.
     */
    public void setFontStyle(Context context, Button textView, String fontstyle) {

        switch (fontstyle) {

            case "1":
                textView.setTypeface(ResourcesCompat.getFont(context, R.font.roboto));
                break;
            case "2":
                textView.setTypeface(ResourcesCompat.getFont(context, R.font.roboto_bold));
                break;
            default:
                textView.setTypeface(ResourcesCompat.getFont(context, R.font.roboto));
                break;
        }

    }

    /**
     * Applies size, colour and style to a CustomTextView, each only when non-blank, in the same
     * way as setButtonUI.
     */
    public void setTextViewUI(Context context, CustomTextView textView, String size, String textColor, String fontStyle) {

        if (!Utility.getInstance().isBlankString(size)) {
            textView.setTextSize(Float.parseFloat(size));
        }
        if (!Utility.getInstance().isBlankString(textColor)) {
            textView.setTextColor(Color.parseColor(textColor));
        }
        if (!Utility.getInstance().isBlankString(fontStyle)) {
            Utility.getInstance().setFontStyle(context, textView, fontStyle);
        }

    }

    /**
     * TextView version, used for the alert title and message views after show(). Blank values
     * leave the theme's styling in place.
     */
    public void setTextViewUI(Context context, TextView textView, String size, String textColor, String fontStyle) {

        if (!Utility.getInstance().isBlankString(size)) {
            textView.setTextSize(Float.parseFloat(size));
        }
        if (!Utility.getInstance().isBlankString(textColor)) {
            textView.setTextColor(Color.parseColor(textColor));
        }
        if (!Utility.getInstance().isBlankString(fontStyle)) {
            Utility.getInstance().setFontStyle(context, textView, fontStyle);
        }

    }

    /**
     * Each flag opts into one property from the subtitle settings. Unlike setTextViewUI, the
     * values are not checked for blank, so a set flag needs a non-null getGeneralSettings with a
     * valid size, colour or style code.
     */
    public void setSubTitleUI(Context context, TextView textView, boolean setSize, boolean setColor, boolean setFontStyle) {

        if (setSize) {
            textView.setTextSize(Float.parseFloat(Utility.getInstance().getGeneralSettings().getSubtitle().getSize()));
        }
        if (setColor) {
            textView.setTextColor(Color.parseColor(Utility.getInstance().getGeneralSettings().getSubtitle().getTxtcolorHex()));
        }
        if (setFontStyle) {
            Utility.getInstance().setFontStyle(context, textView, Utility.getInstance().getGeneralSettings().getSubtitle().getFontstyle());
        }

    }

    /**
     * Used after each alert, snackbar and permission prompt in this class as a short cue that
     * something needs the user's attention.
     */
    public void vibrate( Context context) {

        Vibrator vibrator = (Vibrator) context.getSystemService(Context.VIBRATOR_SERVICE);
        // Vibrate for 150 milliseconds
        vibrator.vibrate(150);
    }

    /**
     * True only when the installer recorded for this package is one of the two listed installer
     * packages. An install with no recorded installer returns null and gives false.
     */
    public boolean isAppVerified( Context context) {

        final List<String> validInstallers = new ArrayList<>(Arrays.asList("com.android.vending", "com.google.android.feedback"));

        final String installer = context.getPackageManager().getInstallerPackageName(context.getPackageName());

        return installer != null && validInstallers.contains(installer);
    }

    /**
     * True when there is an active network and it reports connected, of any type, mobile data
     * included. Any exception, such as a missing permission, gives false.
     */
    public boolean isNetworkAvailable(Context context) {
        boolean haveConnectedWifi = false;
        try {
            ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo netInfo = cm.getActiveNetworkInfo();
            if (netInfo != null && netInfo.isConnected()) {
                haveConnectedWifi = true;
            }
        } catch (Exception e) {
        }
        return haveConnectedWifi;
    }

    /**
     * Shows a forced-logout alert with only a Logout button and no way to cancel it. Pressing the
     * button with a network sends the logout request and logs out locally whichever callback
     * fires. With no network, the dialog closes and the user stays where they are.
     */
    public void showLogoutAlert(Activity activity) {

        UiSettingResponse response = new Gson().fromJson(Prefs.getString("estateproperties", ""), UiSettingResponse.class);

        LoginResponse userDetailsObj = new Gson().fromJson(Prefs.getString("PREF_USER_INFO", ""), LoginResponse.class);

        android.app.AlertDialog.Builder builder = new android.app.AlertDialog.Builder(activity);
        builder.setIcon(R.mipmap.ic_launcher);
        builder.setTitle(R.string.app_name);
        builder.setCancelable(false);
        builder.setMessage(Utility.getInstance().getSystemLabel(activity.getString(R.string.force_logout_msg)));
        builder.setPositiveButton(Utility.getInstance().getCustomLabel(activity.getString(R.string.logout)), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {

                if (isNetworkAvailable(activity)) {

                    ProgressDialog.showDialog(activity);

                    HashMap<String, String> map = new HashMap<>();
                    map.put("appclientsId", Constant.getInstance().getAppClientsId());
                    map.put("userId", Constant.getInstance().getUserID());
                    map.put("userPrivateKey", Constant.getInstance().getPrivateKey());
                    map.put("deviceUDID", "abc");
                    // Device id comes from the DEVICE_ID pref here, and defaults to an empty
                    // string when that pref is unset.
                    map.put("deviceId", Prefs.getString("DEVICE_ID", ""));
                    map.put("appId", Constant.getInstance().getAppID());

                    Call<LogoutBean> mLogout = RestClient.getInstance().getBaseUrl().logout(map);
                    mLogout.enqueue(new APICallBack<LogoutBean>() {
                        @Override
                        protected void success(LogoutBean data) {

                            ProgressDialog.dismissDialog(activity);

                            logout(activity);

                        }

                        @Override
                        protected void failure(String errorMsg) {

                            ProgressDialog.dismissDialog(activity);
                            logout(activity);

                        }

                        @Override
                        protected void onFailure(String msg) {

                            ProgressDialog.dismissDialog(activity);
                            logout(activity);

                        }
                    });
                }
            }
        });

        // The dialog is created and shown only while the activity is not finishing, so its window
        // is never attached to an activity that is going away. The button, title and message
        // styling below needs full alert_msg settings in estateproperties.
        if (!activity.isFinishing()) {
            final android.app.AlertDialog alertDialog = builder.create();
            alertDialog.show();

            if ((alertDialog.getButton(android.app.AlertDialog.BUTTON_POSITIVE)) != null) {

                Utility.getInstance().setButtonUI(activity, alertDialog.getButton(android.app.AlertDialog.BUTTON_POSITIVE), response.getData().getCommon_element().getGeneral_settings().getAlert_msg().getPositive().getSize(),
                        response.getData().getCommon_element().getGeneral_settings().getAlert_msg().getPositive().getTxtcolorHex(),
                        response.getData().getCommon_element().getGeneral_settings().getAlert_msg().getPositive().getFontstyle());
            }

            TextView textView = alertDialog.findViewById(alertDialog.getContext().getResources().getIdentifier("android:id/alertTitle", null, null));
            if (textView != null) {

                Utility.getInstance().setTextViewUI(activity, textView, response.getData().getCommon_element().getGeneral_settings().getAlert_msg().getTitle().getSize(),
                        response.getData().getCommon_element().getGeneral_settings().getAlert_msg().getTitle().getTxtcolorHex(),
                        response.getData().getCommon_element().getGeneral_settings().getAlert_msg().getTitle().getFontstyle());
            }

            TextView textView2 = alertDialog.findViewById(android.R.id.message);
            if (textView2 != null) {

                Utility.getInstance().setTextViewUI(activity, textView2, response.getData().getCommon_element().getGeneral_settings().getAlert_msg().getSubtitle().getSize(),
                        response.getData().getCommon_element().getGeneral_settings().getAlert_msg().getSubtitle().getTxtcolorHex(),
                        response.getData().getCommon_element().getGeneral_settings().getAlert_msg().getSubtitle().getFontstyle());
            }
            Utility.getInstance().vibrate(activity);
        }
    }

    /**
     * Prefers the in-memory Constant UI_SETTINGS. When that is null, it parses the
     * estateproperties pref on every call and returns its data, or null if nothing usable is
     * stored. The parsed result is not written back to UI_SETTINGS, so repeated calls repeat the
     * parse.
     */
    public UiSettingResponse.Data getUISettings() {

        if (Constant.getInstance().UI_SETTINGS == null) {

            UiSettingResponse response = new Gson().fromJson(Prefs.getString("estateproperties", ""), UiSettingResponse.class);
            if (response != null && response.getData() != null) {

                return response.getData();
            } else return null;

        } else return Constant.getInstance().UI_SETTINGS;
    }

    /**
     * Colours the header bar, both icons and the title from navigation_bar settings, and sets the
     * title font style from general_font and the screen background from general settings. It then
     * tints the help bubble views and the status bar to match. ivHelpBubble and tvHelpText may be
     * null to skip them, but all other views must be non-null. Without UI_SETTINGS, every property
     * read parses the pref again.
     */
    public void setNavigationBar(Activity activity, RelativeLayout rlMain, RelativeLayout rlOne, ImageView ivBack, ImageView ivHome, TextView tvTitle, ImageView ivHelpBubble, TextView tvHelpText) {

        if (getUISettings() != null && getUISettings().getCommon_element() != null) {

            rlOne.setBackgroundColor(Color.parseColor(getUISettings().getCommon_element().getNavigation_bar().getBgcolor()));
            ivHome.setColorFilter(Color.parseColor(getUISettings().getCommon_element().getNavigation_bar().getMenu_icon_color()));
            ivBack.setColorFilter(Color.parseColor(getUISettings().getCommon_element().getNavigation_bar().getMenu_icon_color()));
            tvTitle.setTextColor(Color.parseColor(getUISettings().getCommon_element().getNavigation_bar().getTxtcolorHex()));
            tvTitle.setTextSize(Float.parseFloat(getUISettings().getCommon_element().getNavigation_bar().getSize()));
            Utility.getInstance().setFontStyle(activity, tvTitle, getUISettings().getCommon_element().getGeneral_settings().getGeneral_font().getFontstyle());
            rlMain.setBackgroundColor(Color.parseColor(getGeneralSettings().getScreen_bg_color()));

            if (ivHelpBubble != null) {
                ivHelpBubble.setColorFilter(Color.parseColor(getUISettings().getCommon_element().getGeneral_settings().getHelp_bubble().getBgcolor()));
            }

            if (tvHelpText != null) {
                tvHelpText.setTextColor(Color.parseColor(getUISettings().getCommon_element().getGeneral_settings().getHelp_bubble().getTxtcolorHex()));
            }

            Utility.getInstance().changeStatusBarColor(activity);
        }
    }

    /**
     * Same source order as getUISettings, narrowed to general_settings. Returns null when the pref
     * path is incomplete; when UI_SETTINGS is set, its common_element is used without a check.
     */
    public CommonElement.GeneraSettings getGeneralSettings() {

        if (Constant.getInstance().UI_SETTINGS == null) {

            UiSettingResponse response = new Gson().fromJson(Prefs.getString("estateproperties", ""), UiSettingResponse.class);
            if (response != null && response.getData() != null && response.getData().getCommon_element() != null && response.getData().getCommon_element().getGeneral_settings() != null) {

                return response.getData().getCommon_element().getGeneral_settings();
            } else return null;

        } else return Constant.getInstance().UI_SETTINGS.getCommon_element().getGeneral_settings();
    }

    /**
     * Status bar colouring needs API 21. FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS must be added and
     * FLAG_TRANSLUCENT_STATUS cleared for setStatusBarColor to take effect. The colour is the
     * navigation bar background, so the status bar matches the header.
     */
    public void changeStatusBarColor(Activity activity) {

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {

            if (getUISettings() != null && getUISettings().getCommon_element() != null) {

                Window window = activity.getWindow();
                window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
                window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
                window.setStatusBarColor(Color.parseColor(Utility.getInstance().getUISettings().getCommon_element().getNavigation_bar().getBgcolor()));
            }
        }
    }

    /**
     * Parses the menu-list file and returns its first help entry. Returns null when the file is
     * missing or empty, or when the help list is null or empty.
     */
    public HomeListBean.Help getHelpData(Context context) {

        String menuListData = Utility.getInstance().retrieveFileContent(context, Constant.getInstance().FILE_MENU_LIST);

        AllMenuItemListBean menuItemList = new Gson().fromJson(menuListData, AllMenuItemListBean.class);
        if (menuItemList != null && menuItemList.getHelp() != null && !menuItemList.getHelp().isEmpty()) {
            HomeListBean.Help helpData = menuItemList.getHelp().get(0);
            return helpData;
        }
        return null;
    }

    /**
     * Shows a long toast; callers pass text already resolved through the label lookups.
     */
    public void showToast(Context context, String message) {
        Toast.makeText(context, message, Toast.LENGTH_LONG).show();
    }

    /**
     * Same opt-in flags as setSubTitleUI, using the title settings. Each set flag needs a valid
     * value for that property.
     */
    public void setTitleUI(Context context, TextView textView, boolean setSize, boolean setColor, boolean setFontStyle) {

        if (setSize) {
            textView.setTextSize(Float.parseFloat(Utility.getInstance().getGeneralSettings().getTitle().getSize()));
        }
        if (setColor) {
            textView.setTextColor(Color.parseColor(Utility.getInstance().getGeneralSettings().getTitle().getTxtcolorHex()));
        }
        if (setFontStyle) {
            Utility.getInstance().setFontStyle(context, textView, Utility.getInstance().getGeneralSettings().getTitle().getFontstyle());
        }

    }

    /**
     * Same opt-in flags, using the description settings from getGeneralSettings.
     */
    public void setDescriptionUI(Context context, TextView textView, boolean setSize, boolean setColor, boolean setFontStyle) {

        if (setSize) {
            textView.setTextSize(Float.parseFloat(Utility.getInstance().getGeneralSettings().getDescription().getSize()));
        }
        if (setColor) {
            textView.setTextColor(Color.parseColor(Utility.getInstance().getGeneralSettings().getDescription().getTxtcolorHex()));
        }
        if (setFontStyle) {
            Utility.getInstance().setFontStyle(context, textView, Utility.getInstance().getGeneralSettings().getDescription().getFontstyle());
        }

    }

    /**
     * Same opt-in flags, using general_font, which is also the source for the popup labels and the
     * navigation title style.
     */
    public void setGeneralStyle(Context context, TextView textView, boolean setSize, boolean setColor, boolean setFontStyle) {

        if (setSize) {
            textView.setTextSize(Float.parseFloat(Utility.getInstance().getGeneralSettings().getGeneral_font().getSize()));
        }
        if (setColor) {
            textView.setTextColor(Color.parseColor(Utility.getInstance().getGeneralSettings().getGeneral_font().getTxtcolorHex()));
        }
        if (setFontStyle) {
            Utility.getInstance().setFontStyle(context, textView, Utility.getInstance().getGeneralSettings().getGeneral_font().getFontstyle());
        }
    }

    /**
     * True only for an existing, non-empty file, so a file saved with zero bytes counts as not
     * created.
     */
    public boolean isFileCreated(Context context, String fileName) {

        File file = new File(context.getFilesDir(), fileName);

        if (file.exists() && file.length() > 0) {

            return true;
        }
        return false;
    }

    /**
     * Formats a duration as HH:mm:ss in whole seconds, dropping leftover milliseconds, and does
     * not wrap hours at 24. For example, 3,725,500 ms is 3725 s, which is 1 hour, 2 minutes and 5
     * seconds, giving "01:02:05"; 90,000,000 ms gives "25:00:00".
     */
    public String convertMillisToTime(long milliseconds) {

        StringBuffer buffer = new StringBuffer();
        int hours = (int) ((milliseconds / 1000) / 3600);
        int minutes = (int) (((milliseconds / 1000) / 60) % 60);
        int seconds = (int) ((milliseconds / 1000) % 60);

        return buffer.append(String.format("%02d", hours)).append(":").append(String.format("%02d", minutes)).append(":").append(String.format("%02d", seconds)).toString();
    }

    /**
     * Shows an indefinite snackbar with the message parsed as HTML, so it stays until dismissed or
     * replaced. Its Settings action opens this app's system details screen, where the user can
     * turn on a permission that was refused.
     */
    public void grantPermission(Context context, View view, String message) {

        Snackbar snackbar = Snackbar.make(view, Html.fromHtml(message), Snackbar.LENGTH_INDEFINITE);

        snackbar.setActionTextColor(Color.WHITE);
        View snackBarView = snackbar.getView();
        snackBarView.setBackgroundColor(ResourcesCompat.getColor(context.getResources(), R.color.colorPrimary, null));

        snackbar.setAction(Utility.getInstance().getCustomLabel(context.getString(R.string.settings)), new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                Intent intent = new Intent();
                intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                // A package URI with this app's name tells the details screen which app to open.
                Uri uri = Uri.fromParts("package", context.getPackageName(), null);
                intent.setData(uri);
                context.startActivity(intent);
            }
        });
        snackbar.show();
        vibrate(context);
    }

    /**
     * Shows a long snackbar with HTML-parsed text, tinted with the navigation bar background, so
     * getUISettings must be non-null. It vibrates through the application context because no
     * context is passed in.
     */
    public void showSnackBar(View view, String message) {

        Snackbar snackbar = Snackbar.make(view, Html.fromHtml(message), Snackbar.LENGTH_LONG);
        View snackBarView = snackbar.getView();
        snackBarView.setBackgroundColor(Color.parseColor(Utility.getInstance().getUISettings().getCommon_element().getNavigation_bar().getBgcolor()));
        snackbar.show();
        vibrate(ApplicationISMaster.getInstance().getContext());
    }

    /**
     * Parses HH:mm:ss and returns milliseconds from the start of the day, the inverse of
     * convertMillisToTime for whole seconds; for example, "01:02:05" gives 3,725,000. Text that
     * does not parse is logged and returns 0, the same result as "00:00:00".
     */
    public long convertTimeToMillis(String time) {

        long milliseconds = 0;

        SimpleDateFormat dateFormat = new SimpleDateFormat("HH:mm:ss");
        // UTC keeps the device time zone from shifting the parsed time away from a plain duration.
        dateFormat.setTimeZone(TimeZone.getTimeZone("UTC"));

        try {
            milliseconds = dateFormat.parse(time).getTime();
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return milliseconds;
    }

    /**
     * Hides the soft keyboard using the window token of the focused view. If nothing has focus, no
     * token is available and nothing happens.
     */
    public void hideKeyBoard(Activity activity) {

        InputMethodManager inputManager = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        View v = activity.getCurrentFocus();
        if (v != null)
            inputManager.hideSoftInputFromWindow(v.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
    }

    /**
     * Same opt-in flags pattern, taking size, colour and style from form_elements.textfield in the
     * general settings and applying them to an EditText.
     */
    public void setFormTextField(Context context, EditText editText, boolean setSize, boolean setColor, boolean setStyle) {

        if (setSize) {
            editText.setTextSize(Float.parseFloat(Utility.getInstance().getGeneralSettings().getForm_elements().getTextfield().getSize()));
        }
        if (setColor) {
            editText.setTextColor(Color.parseColor(Utility.getInstance().getGeneralSettings().getForm_elements().getTextfield().getTxtcolorHex()));
        }
        if (setStyle) {
            Utility.getInstance().setFontStyle(context, editText, Utility.getInstance().getGeneralSettings().getForm_elements().getTextfield().getFontstyle());
        }
    }

    /**
     * Creates the socket once, registers its listeners, then connects if it is not already
     * connected. The address comes from a system property, with a built-in default. Each call adds
     * the three listeners to the shared socket again. A refreshapp event whose first argument
     * equals "52", ignoring case, posts a sticky refresh_data MessageEvent, so subscribers that
     * register later still receive it.
     */
    public void connectToSocket() {

        if (socket == null) {
            try {
                socket = IO.socket(System.getProperty("tellevan.socket", "https://cms.example/"));
            } catch (URISyntaxException e) {
                e.printStackTrace();
            }
        }
        socket.on(Socket.EVENT_CONNECT, new Emitter.Listener() {
            @Override
            public void call(Object... args) {
                // Joins a room named by app id and user id joined with a dot. Both values are read
                // from Constant each time the connect event fires.
                socket.emit("joinroom", Constant.getInstance().getAppID() + "." + Constant.getInstance().getUserID());
            }

        }).on("refreshapp", new Emitter.Listener() {
            @Override
            public void call(Object... args) {
                // The first argument is cast to String, so the event must carry a string as its
                // first argument.
                String eventCode = (String) args[0];
                if (eventCode.equalsIgnoreCase("52")) {
                    EventBus.getDefault().postSticky(new MessageEvent("refresh_data"));
                }
            }
        }).on(Socket.EVENT_DISCONNECT, new Emitter.Listener() {
            @Override
            public void call(Object... args) {
            }
        });

        // Connects only when not already connected, so repeated calls do not reconnect a live
        // socket.
        if (socket != null && socket.connected() != true) {
            socket.connect();
        }
    }

    /**
     * Acts only on a connected socket. It sends disconnect_socket with the same app.user id used
     * for the room, removes every refreshapp listener, then disconnects. The connect and
     * disconnect listeners stay registered, and the socket object is kept for the next
     * connectToSocket.
     */
    public void disconnectSocket() {

        if (socket != null && socket.connected() == true) {
            socket.emit("disconnect_socket", Constant.getInstance().getAppID() + "." + Constant.getInstance().getUserID());
            socket.off("refreshapp");
            socket.disconnect();
        }
    }

    /**
     * Builds an int from the current minute, second and millisecond. Values repeat every hour, and
     * two calls in the same millisecond return the same number.
     */
    public int generateUniqueID() {

        Calendar calendar = Calendar.getInstance();
        // For example, at minute 34, second 56 and millisecond 7, the pattern gives "345607",
        // which parses to 345607. A leading zero minute is dropped by the parse.
        SimpleDateFormat formattermin = new SimpleDateFormat("mmssSS", Locale.US);
        int id = Integer.parseInt(formattermin.format(calendar.getTime()));
        return id;
    }

    /**
     * Collapses or expands a TextView behind a clickable toggle text. The first call saves the
     * full text in the view's tag, and each toggle restores it from there. A maxLine of 0 cuts
     * after the first line, and a positive maxLine cuts only when the text has more lines than
     * that. A negative maxLine appends the toggle after the full text.
     */
    public static void makeTextViewResizable(final TextView tv, final int maxLine, final String expandText, final boolean viewMore) {

        if (tv.getTag() == null) {
            tv.setTag(tv.getText());
        }
        ViewTreeObserver vto = tv.getViewTreeObserver();
        // The work runs in a global layout listener because line ends are only known after the
        // text has been laid out.
        vto.addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {

            @SuppressWarnings("deprecation")
            @Override
            public void onGlobalLayout() {

                ViewTreeObserver obs = tv.getViewTreeObserver();
                // The listener removes itself first, so it runs once per call. The setText calls
                // below cause another layout, which would otherwise run this code again.
                obs.removeGlobalOnLayoutListener(this);
                if (maxLine == 0) {
                    // Cutting at the end of the first line minus the toggle length plus one leaves
                    // room for a space and the toggle. For example, a line end of 40 with
                    // "...more" (7 characters) keeps 34 characters and then appends " ...more".
                    int lineEndIndex = tv.getLayout().getLineEnd(0);
                    String text = tv.getText().subSequence(0, lineEndIndex - expandText.length() + 1) + " " + expandText;
                    tv.setText(text);
                    tv.setMovementMethod(LinkMovementMethod.getInstance());
                    // Plain text is set first, then read back, parsed as HTML and given a
                    // clickable span. LinkMovementMethod is what lets the span receive taps.
                    tv.setText(
                            addClickablePartTextViewResizable(Html.fromHtml(tv.getText().toString()), tv, maxLine, expandText,
                                    viewMore), TextView.BufferType.SPANNABLE);
                } else if (maxLine > 0 && tv.getLineCount() > maxLine) {
                    // getLineEnd takes a zero-based line index, so with maxLine 3 the cut is
                    // measured from the end of the fourth line, then shortened by the toggle
                    // length minus one.
                    int lineEndIndex = tv.getLayout().getLineEnd(maxLine);
                    String text = tv.getText().subSequence(0, lineEndIndex - expandText.length() + 1) + " " + expandText;
                    tv.setText(text);
                    tv.setMovementMethod(LinkMovementMethod.getInstance());
                    tv.setText(
                            addClickablePartTextViewResizable(Html.fromHtml(tv.getText().toString()), tv, maxLine, expandText,
                                    viewMore), TextView.BufferType.SPANNABLE);
                } else if (maxLine < 0) {
                    // Expanded state: keeps the whole laid-out text and appends the toggle after a
                    // space, with nothing cut.
                    int lineEndIndex = tv.getLayout().getLineEnd(tv.getLayout().getLineCount() - 1);
                    String text = tv.getText().subSequence(0, lineEndIndex) + " " + expandText;
                    tv.setText(text);
                    tv.setMovementMethod(LinkMovementMethod.getInstance());
                    tv.setText(
                            addClickablePartTextViewResizable(Html.fromHtml(tv.getText().toString()), tv, lineEndIndex, expandText,
                                    viewMore), TextView.BufferType.SPANNABLE);
                }
            }
        });

    }

    /**
     * Wraps the first occurrence of the toggle text in a MySpannable. Its click restores the full
     * text from the tag and calls makeTextViewResizable for the opposite state. When viewMore is
     * true it expands and shows "...less"; otherwise it collapses to 3 lines and shows "...more".
     * If the toggle text is not found, the text is returned without a span.
     */
    private static SpannableStringBuilder addClickablePartTextViewResizable(final Spanned strSpanned, final TextView tv,
                                                                            final int maxLine, final String spanableText, final boolean viewMore) {
        String str = strSpanned.toString();
        SpannableStringBuilder ssb = new SpannableStringBuilder(strSpanned);

        if (str.contains(spanableText)) {
            ssb.setSpan(new MySpannable(false) {
                            @Override
                            public void onClick(View widget) {

                                if (viewMore) {
                                    // Setting the view's own layout params again requests a new
                                    // layout, which fires the global layout listener that
                                    // makeTextViewResizable registers next.
                                    tv.setLayoutParams(tv.getLayoutParams());
                                    tv.setText(tv.getTag().toString(), TextView.BufferType.SPANNABLE);
                                    tv.invalidate();
                                    makeTextViewResizable(tv, -1, "...less", false);
                                } else {
                                    tv.setLayoutParams(tv.getLayoutParams());
                                    tv.setText(tv.getTag().toString(), TextView.BufferType.SPANNABLE);
                                    tv.invalidate();
                                    makeTextViewResizable(tv, 3, "...more", true);
                                }
                            }
                        }, str.indexOf(spanableText), str.indexOf(spanableText) + spanableText.length(),
                    0);

        }
        return ssb;

    }

    /**
     * Whole hours, truncated: 3,725 seconds gives 1.
     */
    public int getHoursFromSeconds(int totalSeconds) {

        int hours = (totalSeconds / 3600);
        return hours;
    }

    /**
     * Minutes left after the whole hours: 3,725 % 3,600 is 125, and 125 / 60 is 2. Leftover
     * seconds are dropped.
     */
    public int getMinutesFromSeconds(int totalSeconds) {

        int minutes = ((totalSeconds % 3600) / 60);
        return minutes;

    }

}
