/*
 * Hosts the signed-in home screen. It stacks either an online home fragment or an offline
 * fragment, builds the side drawer from login and UI-setting JSON cached in Prefs, and colours the
 * toolbar from those settings. onCreate fetches subscription and in-app product data, connects the
 * socket, and requests habit icons only when more than 24 hours have passed since the last
 * completed download; onResume repeats the version check, drawer rebuild and socket connect.
 * NetworkChangeReceiver is registered from onStart to onStop and drives the offline switch and the
 * status indicator, while presenter callbacks and EventBus subscribers feed navigation, update
 * prompts and logout. The drawer's download-size label comes from checkFilesIfExist, which also
 * sets isSizeGreater for the clear-downloads action.
 */
package com.TelleVan.TelleVanWithTroyBroussard.view.activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.os.Bundle;
import android.provider.Settings;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.TelleVan.TelleVanWithTroyBroussard.R;
import com.TelleVan.TelleVanWithTroyBroussard.adapter.AdapterDrawer;
import com.TelleVan.TelleVanWithTroyBroussard.customview.CustomTextView;
import com.TelleVan.TelleVanWithTroyBroussard.helper.EnumClicks;
import com.TelleVan.TelleVanWithTroyBroussard.helper.LeftDrawerBean;
import com.TelleVan.TelleVanWithTroyBroussard.helper.MessageEvent;
import com.TelleVan.TelleVanWithTroyBroussard.helper.OnHomeClicks;
import com.TelleVan.TelleVanWithTroyBroussard.interfaces.OnListClick;
import com.TelleVan.TelleVanWithTroyBroussard.models.SubscriptionResponse;
import com.TelleVan.TelleVanWithTroyBroussard.presenters.getlanguage.GetLanguagePresenterImplt;
import com.TelleVan.TelleVanWithTroyBroussard.presenters.getlanguage.GetLanguageView;
import com.TelleVan.TelleVanWithTroyBroussard.presenters.habiticons.IconsPresenter;
import com.TelleVan.TelleVanWithTroyBroussard.presenters.habiticons.IconsPresenterImplt;
import com.TelleVan.TelleVanWithTroyBroussard.presenters.habiticons.IconsView;
import com.TelleVan.TelleVanWithTroyBroussard.presenters.logout.LogoutPresenterImplt;
import com.TelleVan.TelleVanWithTroyBroussard.presenters.logout.LogoutView;
import com.TelleVan.TelleVanWithTroyBroussard.response.courses.CourseDataBean;
import com.TelleVan.TelleVanWithTroyBroussard.response.courses.LessonsBean;
import com.TelleVan.TelleVanWithTroyBroussard.response.habiticons.IconsResponse;
import com.TelleVan.TelleVanWithTroyBroussard.response.logindata.HomeListBean;
import com.TelleVan.TelleVanWithTroyBroussard.response.logindata.IapListBeans;
import com.TelleVan.TelleVanWithTroyBroussard.response.logindata.LanguageResponse;
import com.TelleVan.TelleVanWithTroyBroussard.response.logindata.LoginResponse;
import com.TelleVan.TelleVanWithTroyBroussard.response.logindata.UpdateVersionResponse;
import com.TelleVan.TelleVanWithTroyBroussard.response.logout.LogoutBean;
import com.TelleVan.TelleVanWithTroyBroussard.response.offline.OfflineDataBean;
import com.TelleVan.TelleVanWithTroyBroussard.response.offline.OfflineLessonsBean;
import com.TelleVan.TelleVanWithTroyBroussard.response.splash.splashdata.NavigationMenu;
import com.TelleVan.TelleVanWithTroyBroussard.response.splash.splashdata.UiSettingResponse;
import com.TelleVan.TelleVanWithTroyBroussard.utils.Constant;
import com.TelleVan.TelleVanWithTroyBroussard.utils.FileDownloadService;
import com.TelleVan.TelleVanWithTroyBroussard.utils.ProgressDialog;
import com.TelleVan.TelleVanWithTroyBroussard.utils.Utility;
import com.TelleVan.TelleVanWithTroyBroussard.utils.ViewUtils;
import com.TelleVan.TelleVanWithTroyBroussard.view.fragment.HomeFragment;
import com.TelleVan.TelleVanWithTroyBroussard.view.fragment.OfflineFragment;
import com.TelleVan.TelleVanWithTroyBroussard.webapi.APICallBack;
import com.TelleVan.TelleVanWithTroyBroussard.webapi.RestClient;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.google.android.material.navigation.NavigationView;
import com.google.firebase.iid.FirebaseInstanceId;
import com.google.gson.Gson;
import com.pixplicity.easyprefs.library.Prefs;

import de.hdodenhof.circleimageview.CircleImageView;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;

import org.apache.commons.io.FileUtils;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Serves as the drawer adapter's click target (OnListClick) and as the view for three presenters.
 * Update-version and logout results and errors arrive through the overloaded onSuccess methods and
 * the single onError.
 */
public class HomeActivity extends AppCompatActivity implements OnListClick, GetLanguageView, LogoutView, IconsView {
    @BindView(R.id.version)
    CustomTextView version;
    @BindView(R.id.drawer_list)
    RecyclerView drawer_list;
    /**
     * Replaced by a new instance on every updateDrawerItems call, so it always reflects the latest
     * list.
     */
    AdapterDrawer adapterDrawer;
    /**
     * Drawer rows in display order. onButtonClick reads the row's ID from this list by adapter
     * position, so the list and the adapter must come from the same updateDrawerItems run.
     */
    private ArrayList<LeftDrawerBean> list;
    /**
     * Scratch reference reused while building each drawer row. Only the list holds the finished
     * rows.
     */
    private LeftDrawerBean leftDrawerBean;
    @BindView(R.id.drawer_layout)
    DrawerLayout drawer_layout;
    /**
     * Time in epoch milliseconds of the last back press that showed the exit snackbar. It starts
     * at 0, so the first press never exits.
     */
    private long mBackPressed;
    /**
     * Parsed from the "PREF_USER_INFO" preference on each drawer rebuild. It is null when that
     * preference is empty, and then the messages row is left out.
     */
    LoginResponse loginResponse;
    @BindView(R.id.ll_main)
    RelativeLayout ll_main;
    @BindView(R.id.rl_toolbar)
    RelativeLayout rl_toolbar;
    @BindView(R.id.iv_left_toolbar)
    ImageView menuicon;
    @BindView(R.id.profile)
    CustomTextView profile;
    @BindView(R.id.iv_right_toolbar)
    ImageView ivmenu;
    @BindView(R.id.messages)
    CustomTextView messages;
    @BindView(R.id.tv_title)
    CustomTextView title;
    @BindView(R.id.rv_back)
    LinearLayout rv_back;
    @BindView(R.id.rv_menu)
    LinearLayout rv_menu;
    @BindView(R.id.nav_view)
    NavigationView nav_view;
    @BindView(R.id.iv_navigation_banner)
    ImageView iv_navigation_banner;
    @BindView(R.id.rl_internet_status)
    RelativeLayout rl_internet_status;
    @BindView(R.id.iv_internet_status_bg)
    CircleImageView iv_internet_status_bg;
    @BindView(R.id.iv_internet_status_fg)
    ImageView iv_internet_status_fg;
    /**
     * Navigation-menu section of uiSettingResponse. It is set only when the settings parse to a
     * non-null object, and setNavigationMenu reads it.
     */
    private NavigationMenu navigationMenu;
    /**
     * Parsed from the "estateproperties" preference. Many styling paths below dereference it
     * without a null check, so it must hold parsed settings before the logout or update dialogs
     * are shown.
     */
    UiSettingResponse uiSettingResponse;
    /**
     * A single receiver instance is created with the activity so the same object can be registered
     * in onStart and unregistered in onStop.
     */
    private NetworkChangeReceiver networkChangeReceiver = new NetworkChangeReceiver();
    /**
     * Offline course data loaded by isOfflineDataStored, either from the stored file or from the
     * Prefs copy.
     */
    private OfflineLessonsBean offlineLessonsBean;
    /**
     * Rebuilt on every checkFilesIfExist call. The file-name helpers index into it by course
     * position and lesson position.
     */
    private ArrayList<OfflineDataBean> offlineList;
    private OfflineDataBean offlineDataBean;
    /**
     * Running lesson counter used to number lecture rows. Only pre-increment touches it, so
     * numbering continues from the previous call rather than restarting at 1.
     */
    private int lastIndex = 0;
    /**
     * Set as a side effect of checkFilesIfExist when stored media adds up to more than zero bytes.
     * The clear-downloads row acts only when it is true.
     */
    boolean isSizeGreater;
    @BindView(R.id.rl_dim_layout)
    RelativeLayout rl_dim_layout;
    /**
     * Most recent popup from the overflow menu. onPause dismisses it so it does not stay attached
     * while the screen is not in the foreground.
     */
    private PopupWindow popupWindow;
    IconsPresenter iconsPresenter;

    /**
     * Initial setup order: bind views, set the online toolbar state, start the background fetches,
     * handle any deep-link item, build the drawer, add the first fragment, connect the socket and
     * maybe refresh icons. updateDrawerItems runs before setDefaultFragment, so the UI settings
     * are loaded before the fragment is added.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_home);
        ButterKnife.bind(this);
        // Sets the online title and menu icon first. setDefaultFragment overwrites them through
        // setTitle when the activity starts in offline mode.
        set_status_bar();
        checkSubscription();
        getIapList();
        getData();
        updateDrawerItems();
        // The "forcedOffline" extra (default false) makes the screen open in offline mode even
        // when the network is available.
        setDefaultFragment(getIntent().getBooleanExtra("forcedOffline", false));
        // Repeated in onResume. The connection is dropped only in onDestroy.
        Utility.getInstance().connectToSocket();
        getGoalsIcons();
    }

    /**
     * Opens a detail screen straight away when the launching intent carries a serialized HomeList
     * under "itemType". The home screen stays underneath it.
     */
    private void getData() {
        if (getIntent() != null) {
            if (getIntent().hasExtra("itemType"))
                setNavigation((HomeListBean.HomeList) getIntent().getSerializableExtra("itemType"));
        }
    }

    /**
     * Posts the app-client, user and app IDs to the subscription endpoint only while a network is
     * available. No state in this activity changes on success, and both failure callbacks write
     * the message to the debug log.
     */
    private void checkSubscription() {
        if (Utility.getInstance().isNetworkAvailable(this)) {

            HashMap<String, String> params = new HashMap<>();
            params.put("appclientsId", Constant.getInstance().getAppClientsId());
            params.put("userId", Constant.getInstance().getUserID());
            params.put("appId", Constant.getInstance().getAppID());
            RestClient.getInstance().getBaseUrl().checkSubscription(params).enqueue(new APICallBack<SubscriptionResponse>() {
                @Override
                protected void success(SubscriptionResponse response) {

                }

                @Override
                protected void failure(String errorMsg) {
                    Log.d("errorMsg", errorMsg);
                }

                @Override
                protected void onFailure(String errorMsg) {
                    Log.d("errorMsg", errorMsg);
                }
            });
        }
    }

    /**
     * Fetches in-app purchase products for the app client stored in Prefs and saves only their
     * product IDs as a JSON array of strings. Offline, the previously saved list stays in place.
     */
    private void getIapList() {
        if (Utility.getInstance().isNetworkAvailable(this)) {
            RestClient.getInstance().getBaseUrl().getIapListing(Prefs.getString("AppclientsId", "")).enqueue(new APICallBack<IapListBeans>() {
                @Override
                protected void success(IapListBeans response) {
                    // The status arrives as a string, and "1" (compared without case) marks a
                    // usable list. Any other status leaves the stored product list unchanged.
                    if (response.getStatus().equalsIgnoreCase("1")) {
                        List<String> savedList = new ArrayList<>();
                        for (int i = 0; i < response.getList().size(); i++) {
                            savedList.add(response.getList().get(i).getGoogleProductId());
                        }
                        // Gson serializes the ID list, so two products with IDs "a" and "b" are
                        // stored as ["a","b"] under GOOGLE_IAP_LIST.
                        Prefs.putString(Constant.getInstance().GOOGLE_IAP_LIST, new Gson().toJson(savedList));
                    }
                }

                @Override
                protected void failure(String errorMsg) {
                    Log.d("errorMsg", errorMsg);
                }

                @Override
                protected void onFailure(String errorMsg) {
                    Log.d("errorMsg", errorMsg);
                }
            });
        }
    }

    /**
     * Creates the icons presenter only when a refresh is due. Its result comes back through
     * onSuccess(IconsResponse).
     */
    private void getGoalsIcons() {
        if (isMoreThan24HoursToDownload()) {
            iconsPresenter = new IconsPresenterImplt(this);
            iconsPresenter.icons(Constant.getInstance().getAppClientsId());
        }
    }
    /**
     * Decides whether habit icons should be fetched again. A stored time of 0 means no download
     * has ever completed.
     */
    private boolean isMoreThan24HoursToDownload() {
        long lastHabitIconsDownloadedTime = Prefs.getLong("lastHabitIconsDownloadedTime", 0);
        // Wall-clock difference in milliseconds. A device clock moved backwards can make it
        // negative, and then no refresh happens until the 24-hour window passes again.
        long timeSinceDownload = Calendar.getInstance().getTimeInMillis() - lastHabitIconsDownloadedTime;
        // The window is 1000*60*60*24 = 86,400,000 ms, which fits in an int. A download that
        // completed 90,000,000 ms ago gives true, while one 3,600,000 ms ago gives false.
        return lastHabitIconsDownloadedTime == 0 || (timeSinceDownload > 1000 * 60 * 60 * 24);
    }

    /**
     * Handles the icons response. Only status 1 with a non-empty URL starts a download, and the
     * old zip and icon folder are removed first so the new files replace them.
     */
    @Override
    public void onSuccess(IconsResponse response) {
        if (response != null) {
            if (response.getStatus() == 1) {
                if (response.getUrl() != null && !response.getUrl().isEmpty()) {
                    if (new File(getFilesDir().getAbsolutePath(), "iconsZip").exists()) {
                        File file = new File(getFilesDir().getAbsolutePath(), "iconsZip");
                        // File.delete returns false without throwing when it cannot remove the
                        // path, and that result is ignored here.
                        file.delete();
                    }
                    if (new File(getFilesDir().getAbsolutePath(), "Habit Icons").exists()) {
                        File file = new File(getFilesDir().getAbsolutePath(), "Habit Icons");
                        file.delete();
                    }
                    downloadZipFileAndExtract(response.getUrl());
                }
            }
        }
    }
    /**
     * Downloads the icon archive to "iconsZip" in the app's internal files directory, then
     * extracts it into "Habit Icons" there. The archive is kept after extraction.
     */
    private void downloadZipFileAndExtract(String iconsZipPath) {
        String downloadedIconsZipPath = new File(getFilesDir(), "iconsZip").getAbsolutePath();
        String iconsFolderPath = new File(getFilesDir().getAbsolutePath(), "Habit Icons").getAbsolutePath();
        FileDownloadService.DownloadRequest downloadRequest = new FileDownloadService.DownloadRequest(iconsZipPath, downloadedIconsZipPath);
        downloadRequest.setRequiresUnzip(true);
        downloadRequest.setDeleteZipAfterExtract(false);
        downloadRequest.setUnzipAtFilePath(iconsFolderPath);
        // Download progress goes to the error log under the "habitsIconsSize" tag. Only completion
        // changes state.
        FileDownloadService.OnDownloadStatusListener listener = new FileDownloadService.OnDownloadStatusListener() {
            @Override
            public void onDownloadStarted() {
                Log.e("habitsIconsSize", "Started");
            }

            // Only a completed download records the time. After a failure the old timestamp stays,
            // so the next onCreate asks for the icons again.
            @Override
            public void onDownloadCompleted() {
                ProgressDialog.dismissDialog(HomeActivity.this);
                Prefs.putLong("lastHabitIconsDownloadedTime", Calendar.getInstance().getTimeInMillis());
            }

            @Override
            public void onDownloadFailed() {
                Log.e("habitsIconsSize", "Error");
            }

            @Override
            public void onDownloadProgress(int progress) {
                Log.e("habitsIconsSize", "" + progress);
            }
        };
        // The request and listener are handed to the downloader together. The shown code does not
        // show whether it runs off the main thread.
        FileDownloadService.FileDownloader.getInstance(downloadRequest, listener)
                .download(this);
    }
    /**
     * Chooses the target screen from the item's type codes: "M" opens the menu manager; "T" with
     * item type "1" opens a course topic list for template "D" or a lesson list for template "F"
     * (passing the topic as moduleID); "T" with item type "2" opens an article; "H" opens a habit.
     * Every comparison ignores case.
     */
    private void setNavigation(HomeListBean.HomeList homeListBean) {
        Intent intent = null;
        // Any other type, or a "T" item with an unmatched item type or template, leaves intent
        // null, and nothing is started.
        if (homeListBean.getType().equalsIgnoreCase("M"))
            intent = new Intent(this, MenuManagerActivity.class);
        else if (homeListBean.getType().equalsIgnoreCase("T")) {
            if (homeListBean.getItemType().equalsIgnoreCase("1")) {
                if (homeListBean.getTemplate_type().equalsIgnoreCase("D"))
                    intent = new Intent(this, CourseTopicActivity.class);
                else if (homeListBean.getTemplate_type().equalsIgnoreCase("F")) {
                    intent = new Intent(this, CourseLessonActivity.class);
                    intent.putExtra("moduleID", homeListBean.getTopicID());
                }
            } else if (homeListBean.getItemType().equalsIgnoreCase("2")) {
                intent = new Intent(this, ArticleDetailActivity.class);
                intent.putExtra("from", getString(R.string.home));
                intent.putExtra("home_obj", homeListBean);
            }
        } else if (homeListBean.getType().equalsIgnoreCase("H")) {
            intent = new Intent(this, HabitActivity.class);
            intent.putExtra("habit_data", homeListBean);
        }

        if (intent != null) {
            // The shared data model in Constant is updated only when a screen will actually open,
            // so an unmatched item leaves the previous model in place.
            Constant.getInstance().setDataModal(homeListBean.getTitle(), homeListBean.getId(), homeListBean.getParent_id());
            intent.putExtra(getString(R.string.menuid), homeListBean.getId());
            intent.putExtra("completedTag", homeListBean.getCompleteTag());
            // Passes the data model that was just set, so the new screen gets this item's title,
            // ID and parent ID.
            intent.putExtra(getString(R.string.data), Constant.getInstance().getDataModel());
            startActivity(intent);
        }
    }

    /**
     * Adds the home fragment when online and not forced offline; otherwise it adds the offline
     * fragment. Each call adds on top of the frame container and pushes a back-stack entry named
     * after the fragment class, so earlier fragments stay beneath it.
     */
    private void setDefaultFragment(boolean isCallFromBack) {
        // Example: network available with isCallFromBack false takes the online branch. With no
        // network, or with isCallFromBack true from the drawer's offline-mode row, it takes the
        // offline branch.
        if (Utility.getInstance().isNetworkAvailable(this) && !isCallFromBack) {
            set_status_bar();
            rl_internet_status.setVisibility(View.GONE);
            // Unlocks the drawer again in case a previous offline switch locked it.
            drawer_layout.setDrawerLockMode(DrawerLayout.LOCK_MODE_UNDEFINED);
            HomeFragment homeFragment = HomeFragment.newInstance();
            FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
            ft.add(R.id.frame_container, homeFragment);
            ft.addToBackStack(homeFragment.getClass().getSimpleName());
            ft.commit();
        } else {
            setTitle();
            OfflineFragment offlineFragment = OfflineFragment.newInstance();
            FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
            ft.add(R.id.frame_container, offlineFragment);
            ft.addToBackStack(offlineFragment.getClass().getSimpleName());
            ft.commit();
            // Locks the drawer closed in offline mode, which matches setTitle hiding the menu
            // icon.
            drawer_layout.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);
            rl_internet_status.setVisibility(View.VISIBLE);
            // When offline mode was chosen by the user or forced, the network is treated as still
            // present, so the indicator shows the online colour and blinks. With no network it
            // shows the offline colour and stops blinking.
            if (isCallFromBack) {
                iv_internet_status_bg.setImageResource(R.color.online_bg);
                iv_internet_status_fg.setAnimation(AnimationUtils.loadAnimation(this, R.anim.animation_blink));
            } else {
                iv_internet_status_bg.setImageResource(R.color.offline_bg);
                iv_internet_status_fg.clearAnimation();
            }
        }
    }

    @OnClick(R.id.iv_internet_status_fg)
    void iv_internet_status_fg() {
        showGoBackOnlineDialog();
    }

    /**
     * Builds a custom, non-cancelable two-button dialog from the alert layout. Its labels and text
     * styles come from Utility's general settings, so those settings must be loaded before this
     * opens.
     */
    private void showGoBackOnlineDialog() {
        final Dialog dialog = new Dialog(this);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.setCancelable(false);
        dialog.setContentView(R.layout.alert_request_touchid);

        TextView title = dialog.findViewById(R.id.dialog_title);
        TextView desc = dialog.findViewById(R.id.desc);
        TextView ok = dialog.findViewById(R.id.txt_yes);
        TextView cancel = dialog.findViewById(R.id.txt_no);

        title.setText(Utility.getInstance().getSystemLabel(getString(R.string.go_back_online)));
        desc.setText(Utility.getInstance().getSystemLabel(getString(R.string.do_you_want_to_try_and_go_back_online_and_see_all_available_content)));
        ok.setText(Utility.getInstance().getCustomLabel((getString(R.string.yes))));
        cancel.setText(Utility.getInstance().getCustomLabel(getString(R.string.no)));

        Utility.getInstance().setTextViewUI(this, title, Utility.getInstance().getGeneralSettings().getAlert_msg().getTitle().getSize(), Utility.getInstance().getGeneralSettings().getAlert_msg().getTitle().getTxtcolorHex(), Utility.getInstance().getGeneralSettings().getAlert_msg().getTitle().getFontstyle());
        Utility.getInstance().setTextViewUI(this, desc, Utility.getInstance().getGeneralSettings().getAlert_msg().getSubtitle().getSize(), Utility.getInstance().getGeneralSettings().getAlert_msg().getSubtitle().getTxtcolorHex(), Utility.getInstance().getGeneralSettings().getAlert_msg().getSubtitle().getFontstyle());
        Utility.getInstance().setTextViewUI(this, cancel, Utility.getInstance().getGeneralSettings().getAlert_msg().getNegative().getSize(), Utility.getInstance().getGeneralSettings().getAlert_msg().getNegative().getTxtcolorHex(), Utility.getInstance().getGeneralSettings().getAlert_msg().getNegative().getFontstyle());
        Utility.getInstance().setTextViewUI(this, ok, Utility.getInstance().getGeneralSettings().getAlert_msg().getPositive().getSize(), Utility.getInstance().getGeneralSettings().getAlert_msg().getPositive().getTxtcolorHex(), Utility.getInstance().getGeneralSettings().getAlert_msg().getPositive().getFontstyle());

        ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
                // Connectivity is checked again at tap time rather than trusting the indicator. A
                // stored LOGIN flag returns to the online home fragment; otherwise the user is
                // sent to login and every activity in the task is finished.
                if (Utility.getInstance().isNetworkAvailable(HomeActivity.this)) {
                    if (Prefs.getBoolean("LOGIN", false)) {
                        setDefaultFragment(false);
                    } else {
                        Intent loginIntent = new Intent(HomeActivity.this, LoginActivity.class);
                        startActivity(loginIntent);
                        finishAffinity();
                    }
                } else {
                    // With no network the dialog still closes, and only a snackbar appears on the
                    // main layout.
                    Utility.getInstance().showSnackBar(ll_main, Utility.getInstance().getSystemLabel(getString(R.string.internet_error_msg)));
                }
            }
        });

        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });
        dialog.show();
    }

    /**
     * Requests a version check for the current app client and app ID from Prefs, passing a fixed
     * version string and "1". The answer arrives in onSuccess(UpdateVersionResponse).
     */
    public void updateversion() {
        GetLanguagePresenterImplt getLanguagePresenter = new GetLanguagePresenterImplt(this);
        getLanguagePresenter.updateversion(Prefs.getString("AppclientsId", ""), Prefs.getString("APP_ID", ""), "4.8.3", "1");
    }

    /**
     * Applies the navigation-bar styling to this activity's own toolbar views. It passes null for
     * the two help views, so they are skipped.
     */
    private void setUISetting() {
        setNavigationBar(HomeActivity.this, ll_main, rl_toolbar, menuicon, ivmenu, title, null, null);
    }

    /**
     * Applies toolbar, title, screen background and optional help-bubble colours from the cached
     * UI settings. It does nothing when the settings or their common element are missing.
     */
    public void setNavigationBar(Activity activity, RelativeLayout ll_main, RelativeLayout rl_toolbar, ImageView leftBarImage, ImageView rightBarImage, TextView tv_title, ImageView iv_help, TextView help) {
        if (uiSettingResponse != null && uiSettingResponse.getData().getCommon_element() != null) {
            // Color.parseColor accepts forms such as "#RRGGBB" and throws IllegalArgumentException
            // for anything else, so each colour string in the settings must be well formed.
            rl_toolbar.setBackgroundColor(Color.parseColor(uiSettingResponse.getData().getCommon_element().getNavigation_bar().getBgcolor()));

            rightBarImage.setColorFilter(Color.parseColor(uiSettingResponse.getData().getCommon_element().getNavigation_bar().getMenu_icon_color()));
            leftBarImage.setColorFilter(Color.parseColor(uiSettingResponse.getData().getCommon_element().getNavigation_bar().getMenu_icon_color()));

            tv_title.setTextColor(Color.parseColor(uiSettingResponse.getData().getCommon_element().getNavigation_bar().getTxtcolorHex()));
            // The size is stored as text. For example, "18" becomes 18f in scaled pixels, and a
            // non-numeric value throws NumberFormatException.
            tv_title.setTextSize(Float.parseFloat(uiSettingResponse.getData().getCommon_element().getNavigation_bar().getSize()));
            Utility.getInstance().setFontStyle(activity, tv_title, uiSettingResponse.getData().getCommon_element().getGeneral_settings().getGeneral_font().getFontstyle());

            ll_main.setBackgroundColor(Color.parseColor(uiSettingResponse.getData().getCommon_element().getGeneral_settings().getScreen_bg_color()));

            if (iv_help != null)
                iv_help.setColorFilter(Color.parseColor(uiSettingResponse.getData().getCommon_element().getGeneral_settings().getHelp_bubble().getBgcolor()));
            if (help != null)
                help.setTextColor(Color.parseColor(uiSettingResponse.getData().getCommon_element().getGeneral_settings().getHelp_bubble().getTxtcolorHex()));

            // Runs last, after every view colour has been set.
            Utility.getInstance().changeStatusBarColor(this);
        }
    }

    /**
     * Styles the drawer header, background and version label from the navigation-menu settings. It
     * relies on uiSettingResponse and navigationMenu being non-null, which updateDrawerItems
     * checks before calling it.
     */
    private void setNavigationMenu() {
        // The banner reuses the login screen's background image URL. A null or blank URL shows the
        // placeholder directly, and Glide also falls back to the placeholder if loading fails.
        if (uiSettingResponse.getData().getLogin().getBgimageurl() != null && !Utility.getInstance().isBlankString(uiSettingResponse.getData().getLogin().getBgimageurl()))
            Glide.with(this).load(uiSettingResponse.getData().getLogin().getBgimageurl())
                    .apply(new RequestOptions()
                            .placeholder(R.drawable.placeholder)
                            .error(R.drawable.placeholder)
                            .dontAnimate()).into(iv_navigation_banner);
        else
            iv_navigation_banner.setImageResource(R.drawable.placeholder);
        nav_view.setBackgroundColor(Color.parseColor(navigationMenu.getScreen_bg_color()));
        // The version label takes its size and colour from the navigation menu but its font from
        // the general settings.
        Utility.getInstance().setTextViewUI(this, version, navigationMenu.getVersion().getSize(), navigationMenu.getVersion().getTxtcolorHex(), uiSettingResponse.getData().getCommon_element().getGeneral_settings().getGeneral_font().getFontstyle());
        version.setBackgroundColor(Color.parseColor(navigationMenu.getList_item().getBgcolor()));
    }

    /**
     * Runs every time the screen returns to the foreground, so the version check, drawer rebuild
     * and socket connect happen again here, not only in onCreate.
     */
    @Override
    protected void onResume() {
        super.onResume();
        updateversion();
        updateDrawerItems();
        Utility.getInstance().connectToSocket();
        // A blank stored user ID means there is no session, so the user is logged out at once.
        // Otherwise only the online/offline indicator is refreshed.
        if (!Utility.getInstance().isBlankString(Prefs.getString("APP_USER_ID", "")))
            setNavigation();
        else
            Utility.getInstance().logout(this);
    }

    /**
     * Reloads the user and UI settings from Prefs, restyles the toolbar and drawer, and rebuilds
     * every drawer row with a new adapter. It is called again after downloads are cleared, after
     * offline data arrives and on each resume, so the size label stays current.
     */
    void updateDrawerItems() {
        loginResponse = new Gson().fromJson(Prefs.getString("PREF_USER_INFO", ""), LoginResponse.class);
        uiSettingResponse = new Gson().fromJson(Prefs.getString("estateproperties", ""), UiSettingResponse.class);
        if (uiSettingResponse != null) {
            navigationMenu = uiSettingResponse.getData().getNavigation_menu();
            setNavigationMenu();
        }
        setUISetting();
        // Rows are added in a fixed order: System header, optional My Messages (ID 12), My Profile
        // (1), optional Change Language (2), Offline header, Offline Mode (9), Clear All Downloads
        // (10), Other header, Help (6), About Us (8), Legal (7) and Logout (11). Headers use ID 0.
        list = new ArrayList<>();
        leftDrawerBean = new LeftDrawerBean();
        leftDrawerBean.setID(0);
        leftDrawerBean.setIcon(ContextCompat.getDrawable(this, R.drawable.ic_about_us));
        leftDrawerBean.setName(Utility.getInstance().getCustomLabel(getString(R.string.system)));
        leftDrawerBean.setHeader(true);
        list.add(leftDrawerBean);

        // My Messages appears only when the cached login reports has_notification "1". Because it
        // is optional, later rows shift position, and clicks are dispatched by ID instead.
        if (loginResponse != null && loginResponse.getHas_notification().equalsIgnoreCase("1")) {
            leftDrawerBean = new LeftDrawerBean();
            leftDrawerBean.setID(12);
            leftDrawerBean.setIcon(ContextCompat.getDrawable(this, R.drawable.ic_about_us));
            leftDrawerBean.setName(Utility.getInstance().getCustomLabel(getString(R.string.my_messages)));
            leftDrawerBean.setHeader(false);
            list.add(leftDrawerBean);
        }

        leftDrawerBean = new LeftDrawerBean();
        leftDrawerBean.setID(1);
        leftDrawerBean.setIcon(ContextCompat.getDrawable(this, R.drawable.ic_about_us));
        leftDrawerBean.setName(Utility.getInstance().getCustomLabel(getString(R.string.my_profile)));
        leftDrawerBean.setHeader(false);
        list.add(leftDrawerBean);

        // Change Language appears only when the "PREF_IS_MULTI_LANGUAGE" preference is "1",
        // compared without case.
        if (Prefs.getString("PREF_IS_MULTI_LANGUAGE", "").equalsIgnoreCase("1")) {
            leftDrawerBean = new LeftDrawerBean();
            leftDrawerBean.setID(2);
            leftDrawerBean.setIcon(ContextCompat.getDrawable(this, R.drawable.ic_about_us));
            leftDrawerBean.setName(Utility.getInstance().getCustomLabel(getString(R.string.Change_language)));
            leftDrawerBean.setHeader(false);
            list.add(leftDrawerBean);
        }

        leftDrawerBean = new LeftDrawerBean();
        leftDrawerBean.setID(0);
        leftDrawerBean.setIcon(ContextCompat.getDrawable(this, R.drawable.ic_about_us));
        leftDrawerBean.setName(Utility.getInstance().getCustomLabel(getString(R.string.offline)));
        leftDrawerBean.setHeader(true);
        list.add(leftDrawerBean);

        leftDrawerBean = new LeftDrawerBean();
        leftDrawerBean.setID(9);
        leftDrawerBean.setIcon(ContextCompat.getDrawable(this, R.drawable.ic_about_us));
        leftDrawerBean.setName(Utility.getInstance().getCustomLabel(getString(R.string.offline_mode)));
        leftDrawerBean.setHeader(false);
        list.add(leftDrawerBean);

        leftDrawerBean = new LeftDrawerBean();
        leftDrawerBean.setID(10);
        leftDrawerBean.setIcon(ContextCompat.getDrawable(this, R.drawable.ic_about_us));
        // checkFilesIfExist rebuilds the offline data and sums file sizes on each call, and it
        // runs here up to three times for this single row. A result of "0" gives the suffix "
        // (None)"; any other result, such as "12 MB", is shown in parentheses.
        leftDrawerBean.setName(Utility.getInstance().getCustomLabel(getString(R.string.clear_all_downloads)) + (checkFilesIfExist().equalsIgnoreCase("0") ? " (None)" : " (" + checkFilesIfExist() + ")"));
        leftDrawerBean.setHeader(false);
        // A grey colour marks the row as empty when nothing is stored. Otherwise null leaves the
        // adapter's default colour.
        leftDrawerBean.setColor((checkFilesIfExist().equalsIgnoreCase("0") ? "#DCDCDC" : null));
        list.add(leftDrawerBean);

        leftDrawerBean = new LeftDrawerBean();
        leftDrawerBean.setID(0);
        leftDrawerBean.setIcon(ContextCompat.getDrawable(this, R.drawable.ic_about_us));
        leftDrawerBean.setName(Utility.getInstance().getCustomLabel(getString(R.string.other)));
        leftDrawerBean.setHeader(true);
        list.add(leftDrawerBean);

        leftDrawerBean = new LeftDrawerBean();
        leftDrawerBean.setID(6);
        leftDrawerBean.setIcon(ContextCompat.getDrawable(this, R.drawable.ic_about_us));
        leftDrawerBean.setName(Utility.getInstance().getCustomLabel(getString(R.string.help)));
        leftDrawerBean.setHeader(false);
        list.add(leftDrawerBean);

        leftDrawerBean = new LeftDrawerBean();
        leftDrawerBean.setID(8);
        leftDrawerBean.setIcon(ContextCompat.getDrawable(this, R.drawable.ic_about_us));
        leftDrawerBean.setName(Utility.getInstance().getCustomLabel(getString(R.string.about_us)));
        leftDrawerBean.setHeader(false);
        list.add(leftDrawerBean);

        leftDrawerBean = new LeftDrawerBean();
        leftDrawerBean.setID(7);
        leftDrawerBean.setIcon(ContextCompat.getDrawable(this, R.drawable.ic_about_us));
        leftDrawerBean.setName(Utility.getInstance().getCustomLabel(getString(R.string.legal)));
        leftDrawerBean.setHeader(false);
        list.add(leftDrawerBean);


        leftDrawerBean = new LeftDrawerBean();
        leftDrawerBean.setID(11);
        leftDrawerBean.setIcon(ContextCompat.getDrawable(this, R.drawable.ic_about_us));
        leftDrawerBean.setName(Utility.getInstance().getCustomLabel(getString(R.string.logout)));
        leftDrawerBean.setHeader(false);
        list.add(leftDrawerBean);

        LinearLayoutManager mLayoutManager = new LinearLayoutManager(this);
        drawer_list.setLayoutManager(mLayoutManager);
        // The click callback passes back the adapter position, which onButtonClick maps to a row
        // ID through this same list.
        adapterDrawer = new AdapterDrawer(this, list, uiSettingResponse, this::onButtonClick);
        drawer_list.setAdapter(adapterDrawer);
        version.setText("v4.8.3");
    }

    /**
     * Builds offlineList from the stored offline course data, sums the on-disk size of each
     * downloaded lecture file, sets isSizeGreater, and returns the size formatted by Constant.
     * When no offline data is stored, it starts a fetch and returns the formatted zero size; the
     * fetch later rebuilds the drawer.
     */
    String checkFilesIfExist() {
        offlineList = new ArrayList<>();
        long size = 0;
        if (isOfflineDataStored()) {
            // Each course becomes one OfflineDataBean whose lesson list holds, for each topic, a
            // header row followed by one row per lecture.
            ArrayList<CourseDataBean.CourseDetails> objects = offlineLessonsBean.getCourseDetails();
            for (int i = 0; i < objects.size(); i++) {
                offlineDataBean = new OfflineDataBean();
                offlineDataBean.setCourse_id(objects.get(i).getCourse_id());
                offlineDataBean.setCourse_name(objects.get(i).getName());
                ArrayList<LessonsBean> lessonsList = new ArrayList<>();
                CourseDataBean.CourseDetails item = objects.get(i);
                if (item.getTopics() != null && item.getTopics().size() > 0) {
                    for (int j = 0; j < item.getTopics().size(); j++) {
                        ArrayList<CourseDataBean.CourseDetails.CourseTopics> objects1 = item.getTopics();
                        LessonsBean lessonsBean = new LessonsBean();
                        String video_show_hide = "";
                        String audio_show_hide = "";

                        // The count is parsed as an integer only to choose between singular and
                        // plural labels. Example: "1" uses the singular label and "3" the plural.
                        // A non-numeric count throws NumberFormatException.
                        if (Integer.parseInt(objects1.get(j).getTotalVideos()) > 1) {
                            video_show_hide = " " + Utility.getInstance().getCustomLabel(getString(R.string.videos)) + ", ";

                        } else {
                            video_show_hide = " " + Utility.getInstance().getCustomLabel(getString(R.string.video)) + ", ";

                        }
                        if (Integer.parseInt(objects1.get(j).getTotalAudios()) > 1) {
                            audio_show_hide = " " + Utility.getInstance().getCustomLabel(getString(R.string.audios)) + ", ";

                        } else {
                            audio_show_hide = " " + Utility.getInstance().getCustomLabel(getString(R.string.audio)) + ", ";

                        }

                        // The topic summary skips any part equal to "0" or "00". Example: videos
                        // "2", audios "0", hours "1" and minutes "30" give "2 <videos>, 1 <hours>
                        // 30 <min>", followed by " <of Training>".
                        String str = "";
                        if (!objects1.get(j).getTotalVideos().equalsIgnoreCase("0") && !objects1.get(j).getTotalVideos().equalsIgnoreCase("00")) {
                            str = str + objects1.get(j).getTotalVideos() + video_show_hide;
                        }
                        if (!objects1.get(j).getTotalAudios().equalsIgnoreCase("0") && !objects1.get(j).getTotalAudios().equalsIgnoreCase("00")) {
                            str = str + objects1.get(j).getTotalAudios() + audio_show_hide;
                        }
                        if (!objects1.get(j).getVideototalhours().equalsIgnoreCase("0") && !objects1.get(j).getVideototalhours().equalsIgnoreCase("00")) {
                            str = str + objects1.get(j).getVideototalhours() + " " + Utility.getInstance().getCustomLabel(getString(R.string.hours)) + " ";
                        }
                        if (!objects1.get(j).getVideototalMinutes().equalsIgnoreCase("0") && !objects1.get(j).getVideototalMinutes().equalsIgnoreCase("00")) {
                            str = str + objects1.get(j).getVideototalMinutes() + " " + Utility.getInstance().getCustomLabel(getString(R.string.min));
                        }
                        lessonsBean.setModuleID(objects1.get(j).getTopic_id());
                        lessonsBean.setModuleTitle(objects1.get(j).getName());

                        lessonsBean.setModuleStats(str +" "+ Utility.getInstance().getCustomLabel(getString(R.string.of_Training)));
                        lessonsBean.setShowHeader(true);
                        lessonsList.add(lessonsBean);
                        if (objects1.get(j).getLectures() != null && objects1.get(j).getLectures().size() > 0) {
                            for (int k = 0; k < objects1.get(j).getLectures().size(); k++) {
                                CourseDataBean.CourseDetails.CourseTopics.Lectures lecture = objects1.get(j).getLectures().get(k);
                                LessonsBean lessonsBean1 = new LessonsBean();
                                lessonsBean1.setModuleID(objects1.get(j).getTopic_id());
                                lessonsBean1.setModuleTitle(objects1.get(j).getName());
                                // Numbers each lecture row by pre-incrementing the shared counter.
                                // The first lecture after a counter value of 0 gets "1".
                                lessonsBean1.setLessonNumber(String.valueOf(++lastIndex));
                                lessonsBean1.setLessonID(lecture.getLecture_id());
                                lessonsBean1.setLessonTitle(lecture.getTitle());
                                lessonsBean1.setVideoExistFlag(lecture.getVideoExistFlag());
                                lessonsBean1.setAudioExistFlag(lecture.getAudioExistFlag());
                                // Flag pairs choose which media is read. Video with audio stores
                                // both; video alone stores video only; audio alone stores audio
                                // only. In each case only the first media entry of the list is
                                // used. A pair with neither flag at "1" fills no media fields.
                                if (lecture.getVideoExistFlag().equalsIgnoreCase("1") && lecture.getAudioExistFlag().equalsIgnoreCase("1")) {
                                    lessonsBean1.setVideoID(lecture.getVideoData().get(0).getCourse_topics_lectures_media_id());
                                    lessonsBean1.setVideoURL(lecture.getVideoData().get(0).getUrl());
                                    lessonsBean1.setVideoDowloadURL(lecture.getVideoData().get(0).getDownloadurl());
                                    lessonsBean1.setVideoThumbnail(lecture.getVideoData().get(0).getThumbnail());

                                    lessonsBean1.setAudioID(lecture.getAudioData().get(0).getCourse_topics_lectures_media_id());
                                    lessonsBean1.setAudioURL(lecture.getAudioData().get(0).getUrl());
                                    lessonsBean1.setLessonStats(Utility.getInstance().getCustomLabel(getString(R.string.video_audio)) + " - " + lecture.getVideoData().get(0).getDuration());
                                    lessonsBean1.setLessonCompleted(lecture.getVideoData().get(0).getVideoComeplete().equalsIgnoreCase("1"));
                                } else if (lecture.getVideoExistFlag().equalsIgnoreCase("1") && lecture.getAudioExistFlag().equalsIgnoreCase("0")) {
                                    lessonsBean1.setVideoID(lecture.getVideoData().get(0).getCourse_topics_lectures_media_id());
                                    lessonsBean1.setVideoURL(lecture.getVideoData().get(0).getUrl());
                                    lessonsBean1.setVideoDowloadURL(lecture.getVideoData().get(0).getDownloadurl());
                                    lessonsBean1.setVideoThumbnail(lecture.getVideoData().get(0).getThumbnail());

                                    lessonsBean1.setLessonStats(Utility.getInstance().getCustomLabel(getString(R.string.video_audio)) + " - " + lecture.getVideoData().get(0).getDuration());
                                    lessonsBean1.setLessonCompleted(lecture.getVideoData().get(0).getVideoComeplete().equalsIgnoreCase("1"));
                                } else if (lecture.getVideoExistFlag().equalsIgnoreCase("0") && lecture.getAudioExistFlag().equalsIgnoreCase("1")) {
                                    lessonsBean1.setAudioID(lecture.getAudioData().get(0).getCourse_topics_lectures_media_id());
                                    lessonsBean1.setAudioURL(lecture.getAudioData().get(0).getUrl());
                                    lessonsBean1.setLessonStats(Utility.getInstance().getCustomLabel(getString(R.string.audio)) + " - " + lecture.getAudioData().get(0).getDuration());
                                    lessonsBean1.setLessonCompleted(lecture.getAudioData().get(0).getAudioComeplete().equalsIgnoreCase("1"));
                                }
                                lessonsBean1.setShowHeader(false);
                                lessonsBean1.setVideoPlaying(false);
                                lessonsBean1.setLessonDownloaded(false);
                                // A lecture with neither flag equal to "1" is marked not
                                // downloadable.
                                if (!lecture.getVideoExistFlag().equalsIgnoreCase("1") && !lecture.getAudioExistFlag().equalsIgnoreCase("1"))
                                    lessonsBean1.setDownloadable(false);
                                else
                                    lessonsBean1.setDownloadable(true);
                                lessonsList.add(lessonsBean1);
                            }
                        }
                    }
                }
                offlineDataBean.setLessonsList(lessonsList);
                offlineList.add(offlineDataBean);
            }
            // Second pass. Header rows are skipped, and each lecture row is checked for a file
            // named from its IDs, with video preferred over audio when both flags are "1".
            if (offlineList != null && offlineList.size() > 0)
                for (int i = 0; i < offlineList.size(); i++) {
                    ArrayList<LessonsBean> lessons = offlineList.get(i).getLessonsList();
                    for (int j = 0; j < lessons.size(); j++) {
                        if (!lessons.get(j).isShowHeader()) {
                            File file = null;
                            if (lessons.get(j).getVideoExistFlag().equalsIgnoreCase("1")) {
                                // Example: course "5", module "12", lesson "40" and video "7" give
                                // "/5_12_40_7.mp4" under MEDIA_DIRECTORY_PATH in the app's
                                // external files directory. getExternalFilesDir returns null when
                                // shared storage is unavailable.
                                file = new File(getExternalFilesDir(null), Constant.getInstance().MEDIA_DIRECTORY_PATH + generateVideoFileName(i, j));
                            } else if (lessons.get(j).getAudioExistFlag().equalsIgnoreCase("1")) {
                                file = new File(getExternalFilesDir(null), Constant.getInstance().MEDIA_DIRECTORY_PATH + generateAudioFileName(i, j));
                            }
                            // Missing files add nothing, so a partly downloaded course counts only
                            // the files present. Two files of 3,000 and 5,000 bytes give size
                            // 8,000.
                            if (file != null && file.exists()) {
                                size += file.length();
                            }

                        }
                    }
                }
        } else {
            // No offline data yet: the fetch started here runs asynchronously, and size stays 0
            // for this call.
            getOfflineData();
        }
        // A size of exactly zero, including the no-data branch, leaves Clear All Downloads without
        // effect.
        if (size > 0) isSizeGreater = true;
        else isSizeGreater = false;
        return Constant.getInstance().getFileSize(size);
    }

    /**
     * Deletes the stored offline-lessons file, then asks the server for the offline lessons with
     * the user's IDs, private key and current date-time. A successful response is stored both as a
     * file and in Prefs, and the drawer is rebuilt so its size label reflects the new data.
     */
    public void getOfflineData() {
        // The file is removed before the request, so if the request fails, isOfflineDataStored
        // falls back to the Prefs copy.
        Utility.getInstance().deleteFile(this, Constant.getInstance().FILE_OFFLINE_LESSONS);
        HashMap<String, String> params = new HashMap<>();
        params.put("appclientsId", Constant.getInstance().getAppClientsId());
        params.put("userId", Constant.getInstance().getUserID());
        params.put("userPrivateKey", Constant.getInstance().getPrivateKey());
        params.put("appId", Constant.getInstance().getAppID());
        params.put("datetime", ViewUtils.getDateTime());
        RestClient.getInstance().getBaseUrl().getOfflineLesson(params).enqueue(new APICallBack<OfflineLessonsBean>() {
            @Override
            protected void success(OfflineLessonsBean response) {
                if (response.getStatus().equalsIgnoreCase("1")) {
                    Utility.getInstance().saveFileInStorage(HomeActivity.this, Constant.getInstance().FILE_OFFLINE_LESSONS, response);
                    Prefs.putString(Constant.getInstance().FILE_OFFLINE_LESSONS, new Gson().toJson(response));
                    updateDrawerItems();
                } else if (response.getErrorCode().equalsIgnoreCase(Constant.getInstance().ERROR_CODE_LOGOUT)) {
                    Utility.getInstance().showLogoutAlert(HomeActivity.this);
                }
            }

            @Override
            protected void failure(String errorMsg) {

            }

            @Override
            protected void onFailure(String errorMsg) {

            }
        });
    }

    /**
     * Loads the offline lessons JSON from the stored file, using the Prefs copy when the file
     * content is empty, and parses it into offlineLessonsBean. When neither source holds JSON,
     * Gson yields null and this returns false.
     */
    private boolean isOfflineDataStored() {
        String jsonLesson = Utility.getInstance().retrieveFileContent(this, Constant.getInstance().FILE_OFFLINE_LESSONS);
        jsonLesson = jsonLesson.equalsIgnoreCase("") ? Prefs.getString(Constant.getInstance().FILE_OFFLINE_LESSONS, "") : jsonLesson;
        offlineLessonsBean = new Gson().fromJson(jsonLesson, OfflineLessonsBean.class);
        return offlineLessonsBean != null;
    }

    /**
     * Builds "/courseId_moduleId_lessonId_videoId.mp4" from offlineList. childPos indexes the
     * course's full lesson list, header rows included, so it must be a position produced by that
     * same list.
     */
    private String generateVideoFileName(int parentPos, int childPos) {
        return "/" + offlineList.get(parentPos).getCourse_id() + "_" + offlineList.get(parentPos).getLessonsList().get(childPos).getModuleID() + "_" + offlineList.get(parentPos).getLessonsList().get(childPos).getLessonID() + "_" + offlineList.get(parentPos).getLessonsList().get(childPos).getVideoID() + ".mp4";
    }

    /**
     * Same pattern as the video name, but it uses the audio ID and the ".mp3" extension.
     */
    private String generateAudioFileName(int parentPos, int childPos) {
        return "/" + offlineList.get(parentPos).getCourse_id() + "_" + offlineList.get(parentPos).getLessonsList().get(childPos).getModuleID() + "_" + offlineList.get(parentPos).getLessonsList().get(childPos).getLessonID() + "_" + offlineList.get(parentPos).getLessonsList().get(childPos).getAudioID() + ".mp3";
    }


    /**
     * Online toolbar state: Home title, drawer icon and overflow menu shown, and the connectivity
     * indicator hidden without giving up its layout space.
     */
    public void set_status_bar() {
        title.setText((Utility.getInstance().getCustomLabel(getString(R.string.home))));
        menuicon.setVisibility(View.VISIBLE);
        rl_internet_status.setVisibility(View.INVISIBLE);
        rv_menu.setVisibility(View.VISIBLE);
        menuicon.setImageResource(R.drawable.ic_left_drawer);

    }

    /**
     * Offline toolbar state: offline-mode title, menu icon and overflow hidden, and a blinking
     * connectivity indicator shown. The method takes no arguments, so it is a separate overload
     * from Activity's setTitle methods.
     */
    public void setTitle() {
        title.setText((Utility.getInstance().getCustomLabel(getString(R.string.offline_mode))));
        menuicon.setVisibility(View.INVISIBLE);
        rl_internet_status.setVisibility(View.VISIBLE);
        rv_menu.setVisibility(View.INVISIBLE);
        iv_internet_status_fg.startAnimation(AnimationUtils.loadAnimation(this, R.anim.animation_blink));
    }

    /**
     * Creates a new popup from Utility on each tap. The popup is shown under the menu button with
     * the dim layer visible, or dismissed with the dim layer hidden when it is already showing.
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

    @OnClick(R.id.iv_left_toolbar)
    void onmenu_iconClick() {
        // The left toolbar icon's behaviour is handled by OnHomeClicks, which receives the back
        // container view.
        OnHomeClicks.menu_click(this, rv_back);
    }

    /**
     * Opens the start-side drawer when it is closed and closes it when it is open.
     */
    public void setDrawer_layout() {
        if (drawer_layout.isDrawerOpen(Gravity.START)) {
            drawer_layout.closeDrawer(Gravity.START);
        } else {
            drawer_layout.openDrawer(Gravity.START);
        }
    }

    /**
     * An open drawer is closed first. Otherwise the app closes only if the second press comes
     * within 2000 ms. Example: a press at T shows the snackbar; a press at T+1500 finishes every
     * activity in the task, and one at T+2500 shows the snackbar again and restarts the window.
     */
    @Override
    public void onBackPressed() {
        if (drawer_layout.isDrawerOpen(Gravity.START)) {
            drawer_layout.closeDrawer(Gravity.START);
        } else if (mBackPressed + 2000 > System.currentTimeMillis()) {
            finishAffinity();
            return;
        } else {
            Utility.getInstance().showSnackBar(drawer_layout, Utility.getInstance().getSystemLabel(getString(R.string.app_exit_msg)));
            mBackPressed = System.currentTimeMillis();
        }
    }

    /**
     * Dispatches drawer clicks by the stored row ID rather than by position, because optional rows
     * move positions. Header rows (ID 0) match no case and do nothing.
     */
    @Override
    public void onButtonClick(EnumClicks clicks, View view, int position) {
        switch (clicks) {
            case CELL_CLICK:
                switch (list.get(position).getID()) {
                    case 1: //My Profile
                        startActivity(new Intent(this, ProfileActivity.class));
                        break;
                    case 2: // Select Language
                        // Request code 101 is handled in onActivityResult to rebuild the screen
                        // after a language change.
                        startActivityForResult(new Intent(this, SelectLanguageActivity.class), 101);
                        break;
                    case 6: // Help
                        Utility.getInstance().callHelpActivity(this);
                        break;
                    case 7: // Legal
                        Intent legalintent = new Intent(this, ArticleDetailActivity.class);
                        legalintent.putExtra("from", getString(R.string.legal));
                        startActivity(legalintent);
                        break;
                    case 8: // About Us
                        Intent aboutIntent = new Intent(this, ArticleDetailActivity.class);
                        aboutIntent.putExtra("from", getString(R.string.about_us));
                        startActivity(aboutIntent);
                        break;
                    case 9: // Offline Mode
                        // Passing true forces the offline fragment even when the network is up.
                        setDefaultFragment(true);
                        break;
                    case 10: // Clear all Downloads
                        // Depends on isSizeGreater from the last drawer rebuild, so the
                        // confirmation appears only when stored media was found.
                        if (isSizeGreater)
                            openUniversalDialogue();
                        break;
                    case 11: // Logout
                        showLogoutAlert();
                        break;
                    case 12: // My Messages
                        startActivity(new Intent(this, MyMessageActivity.class));
                        break;
                }
                break;

        }
    }

    /**
     * After language selection returns RESULT_OK, it repeats most of onCreate's setup so labels
     * and data reload. It adds a new online home fragment, or the offline one when there is no
     * network, on top of the current stack.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 101) {
            if (resultCode == Activity.RESULT_OK) {
                set_status_bar();
                checkSubscription();
                getIapList();
                getData();
                updateDrawerItems();
                setDefaultFragment(false);
            }
        }
    }

    /**
     * Confirms and then deletes the whole media directory under the app's external files
     * directory. The success toast appears only when commons-io deletion throws no IOException,
     * and the drawer is rebuilt either way so the size label is recalculated.
     */
    public void openUniversalDialogue() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle("Alert!");
        builder.setCancelable(false);
        builder.setMessage(Utility.getInstance().getSystemLabel(getString(R.string.action_can_not_reversed)));
        builder.setPositiveButton(Utility.getInstance().getCustomLabel(getString(R.string.yes)), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                File directory = new File(HomeActivity.this.getExternalFilesDir(null), Constant.getInstance().MEDIA_DIRECTORY_PATH);
                boolean error_occurred = false;
                try {
                    FileUtils.deleteDirectory(directory);
                } catch (IOException e) {
                    error_occurred = true;
                    e.printStackTrace();
                }
                if (!error_occurred) {
                    Toast.makeText(HomeActivity.this, Utility.getInstance().getSystemLabel(getString(R.string.deleted_all_downloads)), Toast.LENGTH_SHORT).show();
                }
                updateDrawerItems();
                dialog.dismiss();
            }
        });
        builder.setNegativeButton(Utility.getInstance().getCustomLabel(getString(R.string.no)), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
        // Dialog buttons exist only after show(), so the styling calls must follow it. The null
        // checks skip any button that was not created.
        AlertDialog dialog = builder.create();
        dialog.show();
        if (dialog.getButton(AlertDialog.BUTTON_NEGATIVE) != null) {
            Utility.getInstance().setButtonUI(this, dialog.getButton(AlertDialog.BUTTON_NEGATIVE), Utility.getInstance().getGeneralSettings().getAlert_msg().getNegative().getSize(), Utility.getInstance().getGeneralSettings().getAlert_msg().getNegative().getTxtcolorHex(), Utility.getInstance().getGeneralSettings().getAlert_msg().getNegative().getFontstyle());
        }
        if (dialog.getButton(AlertDialog.BUTTON_POSITIVE) != null) {
            Utility.getInstance().setButtonUI(this, dialog.getButton(AlertDialog.BUTTON_POSITIVE), Utility.getInstance().getGeneralSettings().getAlert_msg().getPositive().getSize(), Utility.getInstance().getGeneralSettings().getAlert_msg().getPositive().getTxtcolorHex(), Utility.getInstance().getGeneralSettings().getAlert_msg().getPositive().getFontstyle());
        }
    }

    /**
     * Asks to confirm logout before calling the server. The dialog is styled from
     * uiSettingResponse, so that object and its nested alert settings must be loaded before this
     * runs.
     */
    private void showLogoutAlert() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setIcon(R.mipmap.ic_launcher);
        builder.setTitle(Utility.getInstance().getCustomLabel(getString(R.string.logout)));
        builder.setMessage(Utility.getInstance().getSystemLabel(getString(R.string.logout_msg)));
        builder.setCancelable(false);
        builder.setPositiveButton(Utility.getInstance().getCustomLabel(getString(R.string.yes)), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                getlogout();
            }
        });
        builder.setNegativeButton(Utility.getInstance().getCustomLabel(getString(R.string.no)), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
        AlertDialog dialog = builder.create();
        dialog.show();
        if (dialog.getButton(AlertDialog.BUTTON_NEGATIVE) != null) {
            Utility.getInstance().setButtonUI(this, dialog.getButton(AlertDialog.BUTTON_NEGATIVE), uiSettingResponse.getData().getCommon_element().getGeneral_settings().getAlert_msg().getNegative().getSize(), uiSettingResponse.getData().getCommon_element().getGeneral_settings().getAlert_msg().getNegative().getTxtcolorHex(), uiSettingResponse.getData().getCommon_element().getGeneral_settings().getAlert_msg().getNegative().getFontstyle());
        }
        if (dialog.getButton(AlertDialog.BUTTON_POSITIVE) != null) {
            Utility.getInstance().setButtonUI(this, dialog.getButton(AlertDialog.BUTTON_POSITIVE), uiSettingResponse.getData().getCommon_element().getGeneral_settings().getAlert_msg().getPositive().getSize(), uiSettingResponse.getData().getCommon_element().getGeneral_settings().getAlert_msg().getPositive().getTxtcolorHex(), uiSettingResponse.getData().getCommon_element().getGeneral_settings().getAlert_msg().getPositive().getFontstyle());
        }

        // The title view has no public constant ID, so it is looked up by the
        // "android:id/alertTitle" resource name. If the lookup finds nothing, the title keeps its
        // default style.
        TextView textView = (TextView) dialog.findViewById(dialog.getContext().getResources().getIdentifier("android:id/alertTitle", null, null));
        if (textView != null) {
            Utility.getInstance().setTextViewUI(this, textView, uiSettingResponse.getData().getCommon_element().getGeneral_settings().getAlert_msg().getTitle().getSize(), uiSettingResponse.getData().getCommon_element().getGeneral_settings().getAlert_msg().getTitle().getTxtcolorHex(), uiSettingResponse.getData().getCommon_element().getGeneral_settings().getAlert_msg().getTitle().getFontstyle());
        }
        TextView textView1 = (TextView) dialog.findViewById(android.R.id.message);
        if (textView1 != null) {
            Utility.getInstance().setTextViewUI(this, textView1, uiSettingResponse.getData().getCommon_element().getGeneral_settings().getAlert_msg().getSubtitle().getSize(), uiSettingResponse.getData().getCommon_element().getGeneral_settings().getAlert_msg().getSubtitle().getTxtcolorHex(), uiSettingResponse.getData().getCommon_element().getGeneral_settings().getAlert_msg().getSubtitle().getFontstyle());
        }

        Utility.getInstance().vibrate(this);
    }

    /**
     * Reads the device's ANDROID_ID and the Firebase instance token, shows the progress dialog,
     * and asks the presenter to log out with the stored IDs and private key. The progress dialog
     * is closed in onSuccess(LogoutBean) or onError.
     */
    public void getlogout() {

        String androidId = Settings.Secure.getString(this.getContentResolver(),
                Settings.Secure.ANDROID_ID);

        ProgressDialog.showDialog(this);
        LogoutPresenterImplt presenter = new LogoutPresenterImplt(this);
        presenter.logout(Constant.getInstance().getAppClientsId(), Constant.getInstance().getUserID(), Constant.getInstance().getPrivateKey(), FirebaseInstanceId.getInstance().getToken(), androidId, Constant.getInstance().getAppID());
    }

    @Override
    public void showProgress() {

    }

    @Override
    public void hideProgress() {

    }

    /**
     * Handles the version-check result. Status "1" with version "1" shows a non-cancelable dialog
     * with only an update button, so the user cannot dismiss it without leaving the app.
     */
    @Override
    public void onSuccess(UpdateVersionResponse response) {
        if (response.getStatus().equalsIgnoreCase("1")) {
            if (response.getVersion().equalsIgnoreCase("1")) {
                androidx.appcompat.app.AlertDialog.Builder builder = new androidx.appcompat.app.AlertDialog.Builder(this, R.style.Theme_AppCompat_Light_Dialog);
                builder.setIcon(R.mipmap.ic_launcher);
                builder.setTitle(R.string.app_name);
                builder.setCancelable(false);
                builder.setMessage(Utility.getInstance().getSystemLabel(getString(R.string.new_version_released_msg)));
                builder.setPositiveButton(Utility.getInstance().getCustomLabel(getString(R.string.update)), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {

                        // Opens the app's store listing. It tries the store app package first; if
                        // no activity handles that, it opens the same address with any viewer. The
                        // finally block finishes every activity in the task whichever branch ran.
                        final String packagename = getPackageName();

                        try {
                            Intent intent = new Intent(Intent.ACTION_VIEW);
                            intent.setData(Uri.parse("https://play.google.com/store/apps/details?id=" + packagename));
                            intent.setPackage("com.android.vending");
                            startActivity(intent);
                        } catch (ActivityNotFoundException anfe) {
                            startActivity(new Intent(Intent.ACTION_VIEW,
                                    Uri.parse("https://play.google.com/store/apps/details?id=" + packagename)));
                        } finally {
                            finishAffinity();
                        }
                    }
                });

                androidx.appcompat.app.AlertDialog dialog = builder.create();
                dialog.show();
                // No negative button was added, so this lookup returns null and the check skips
                // it.
                if (dialog.getButton(androidx.appcompat.app.AlertDialog.BUTTON_NEGATIVE) != null) {
                    Utility.getInstance().setButtonUI(this, dialog.getButton(androidx.appcompat.app.AlertDialog.BUTTON_NEGATIVE), uiSettingResponse.getData().getCommon_element().getGeneral_settings().getAlert_msg().getNegative().getSize(), uiSettingResponse.getData().getCommon_element().getGeneral_settings().getAlert_msg().getNegative().getTxtcolorHex(), uiSettingResponse.getData().getCommon_element().getGeneral_settings().getAlert_msg().getNegative().getFontstyle());
                }
                if (dialog.getButton(androidx.appcompat.app.AlertDialog.BUTTON_POSITIVE) != null) {
                    Utility.getInstance().setButtonUI(this, dialog.getButton(androidx.appcompat.app.AlertDialog.BUTTON_POSITIVE), uiSettingResponse.getData().getCommon_element().getGeneral_settings().getAlert_msg().getPositive().getSize(), uiSettingResponse.getData().getCommon_element().getGeneral_settings().getAlert_msg().getPositive().getTxtcolorHex(), uiSettingResponse.getData().getCommon_element().getGeneral_settings().getAlert_msg().getPositive().getFontstyle());
                }
                TextView textView = (TextView) dialog.findViewById(dialog.getContext().getResources().getIdentifier("android:id/alertTitle", null, null));
                if (textView != null) {
                    Utility.getInstance().setTextViewUI(this, textView, uiSettingResponse.getData().getCommon_element().getGeneral_settings().getAlert_msg().getTitle().getSize(), uiSettingResponse.getData().getCommon_element().getGeneral_settings().getAlert_msg().getTitle().getTxtcolorHex(), uiSettingResponse.getData().getCommon_element().getGeneral_settings().getAlert_msg().getTitle().getFontstyle());
                }
                TextView textView1 = (TextView) dialog.findViewById(android.R.id.message);
                if (textView1 != null) {
                    Utility.getInstance().setTextViewUI(this, textView1, uiSettingResponse.getData().getCommon_element().getGeneral_settings().getAlert_msg().getSubtitle().getSize(), uiSettingResponse.getData().getCommon_element().getGeneral_settings().getAlert_msg().getSubtitle().getTxtcolorHex(), uiSettingResponse.getData().getCommon_element().getGeneral_settings().getAlert_msg().getSubtitle().getFontstyle());
                }
            }
        }
    }

    @Override
    public void onSuccess(LanguageResponse response) {

    }

    /**
     * A successful server logout closes the progress dialog, then runs the local logout in
     * Utility.
     */
    @Override
    public void onSuccess(LogoutBean response) {
        ProgressDialog.dismissDialog(HomeActivity.this);
        Utility.getInstance().logout(this);
    }

    /**
     * Errors reported to this view close the progress dialog and still run the local logout, so
     * the session ends on the device even when the server call fails.
     */
    @Override
    public void onError(String errorMsg) {
        ProgressDialog.dismissDialog(HomeActivity.this);
        Utility.getInstance().logout(this);
    }

    /**
     * Registers for EventBus only when not already registered. The connectivity receiver is
     * registered on every start and paired with the unregister in onStop.
     */
    @Override
    protected void onStart() {
        super.onStart();
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        // CONNECTIVITY_ACTION is delivered as a sticky broadcast, so registration produces an
        // immediate first delivery, which the receiver ignores.
        registerReceiver(networkChangeReceiver, new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION));
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Unregisters the receiver while the screen is stopped. EventBus stays registered until
        // onDestroy, so events keep reaching this activity in the background.
        unregisterReceiver(networkChangeReceiver);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        // Ends the socket that onCreate and onResume connected.
        Utility.getInstance().disconnectSocket();
    }

    /**
     * Handles string-tagged messages on the main thread. The two checks are independent, so a
     * message containing both markers triggers both a version check and a logout. Removing the
     * sticky event keeps it from being delivered again to a later registration.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(MessageEvent event) {
        if (event.message.contains("check_app_version")) {
            EventBus.getDefault().removeStickyEvent(event);
            updateversion();
        }
        if (event.message.contains("force_logout")) {
            EventBus.getDefault().removeStickyEvent(event);
            Utility.getInstance().logout(this);
        }
    }

    /**
     * Lets other components request navigation by posting a HomeList item. Null items are ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(HomeListBean.HomeList homeListBean) {
        if (homeListBean != null) {
            setNavigation(homeListBean);
        }
    }

    /**
     * Inner (non-static) class, so it can call the activity's fragment and indicator methods
     * directly.
     */
    public class NetworkChangeReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, final Intent intent) {
            // The sticky broadcast delivered on registration is ignored
            if (!isInitialStickyBroadcast()) {
                // Losing the network switches to the offline fragment. Regaining it does not
                // switch back automatically; the indicator starts blinking instead, and the user
                // can go online from the status dialog.
                if (!Utility.getInstance().isNetworkAvailable(HomeActivity.this))
                    setDefaultFragment(false);
                setNavigation();
            }
        }
    }

    /**
     * Refreshes only the status indicator: online colour with blinking when a network is
     * available, offline colour without animation otherwise. It is called from onResume and from
     * the receiver.
     */
    private void setNavigation() {
        if (Utility.getInstance().isNetworkAvailable(HomeActivity.this)) {
            iv_internet_status_bg.setImageResource(R.color.online_bg);
            iv_internet_status_fg.startAnimation(AnimationUtils.loadAnimation(this, R.anim.animation_blink));
        } else {
            iv_internet_status_bg.setImageResource(R.color.offline_bg);
            iv_internet_status_fg.clearAnimation();
        }
    }

    /**
     * Closes any open overflow popup when the screen loses the foreground. The dim layer's
     * visibility is not reset here.
     */
    @Override
    protected void onPause() {
        super.onPause();
        if (popupWindow != null) {
            popupWindow.dismiss();
        }
    }
}
