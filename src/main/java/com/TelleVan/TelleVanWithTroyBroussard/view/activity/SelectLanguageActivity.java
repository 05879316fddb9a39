/*
 * Shows a two-column grid of languages fetched from the server. Tapping a language fetches that
 * language's label set, saves it to storage and preferences, and then either moves on to login or
 * stays on this screen. The "from" intent extra picks one of three modes: opened from splash,
 * opened from login, or opened from elsewhere. The mode decides toolbar visibility, the title, the
 * credentials sent with the label request, the wording of error messages and what happens after a
 * successful change. The tapped index is kept in position between the click and the asynchronous
 * label callback. The adapter and the callbacks share one list, so every change to it is followed
 * by notifyDataSetChanged.
 */
package com.TelleVan.TelleVanWithTroyBroussard.view.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.TelleVan.TelleVanWithTroyBroussard.R;
import com.TelleVan.TelleVanWithTroyBroussard.adapter.SelectLanguageAdapter;
import com.TelleVan.TelleVanWithTroyBroussard.helper.EnumClicks;
import com.TelleVan.TelleVanWithTroyBroussard.interfaces.OnListClick;
import com.TelleVan.TelleVanWithTroyBroussard.presenters.getlabel.LabelPresenter;
import com.TelleVan.TelleVanWithTroyBroussard.presenters.getlabel.LabelPresenterImplt;
import com.TelleVan.TelleVanWithTroyBroussard.presenters.getlabel.LabelView;
import com.TelleVan.TelleVanWithTroyBroussard.presenters.getlanguage.GetLanguagePresenter;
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
import com.TelleVan.TelleVanWithTroyBroussard.response.splash.labelsplash.LabelsResponse;
import com.TelleVan.TelleVanWithTroyBroussard.response.splash.splashdata.NotificationKeys;
import com.TelleVan.TelleVanWithTroyBroussard.utils.Constant;
import com.TelleVan.TelleVanWithTroyBroussard.utils.ProgressDialog;
import com.TelleVan.TelleVanWithTroyBroussard.utils.Utility;
import com.TelleVan.TelleVanWithTroyBroussard.utils.ViewUtils;
import com.google.gson.Gson;
import com.pixplicity.easyprefs.library.Prefs;

import java.util.ArrayList;

public class SelectLanguageActivity extends AppCompatActivity implements OnListClick, GetLanguageView, LabelView, LoginView {

    private Context mContext;
    @BindView(R.id.recycler_select_language)
    RecyclerView recycler_select_language;
    /**
     * Handed to the adapter by reference in initUI, so clear/addAll here change what the grid
     * shows once the adapter is notified.
     */
    private ArrayList<LanguageResponse.Response> list;
    SelectLanguageAdapter adapter_select_language;


    @BindView(R.id.iv_right_toolbar)
    ImageView iv_right_toolbar;

    @BindView(R.id.tv_title)
    TextView tv_title;



    @BindView(R.id.txt_title)
    TextView txt_title;
    @BindView(R.id.txt_label)
    TextView txt_label;


    @BindView(R.id.rl_dim_layout)
    RelativeLayout rl_dim_layout;

    @BindView(R.id.refresh)
    SwipeRefreshLayout refresh;


    /**
     * Passed to the adapter so that cell taps come back to onButtonClick on this activity.
     */
    private OnListClick click = this;

    GetLanguagePresenter getLanguagePresenter;

    private boolean fromSplash = false;
    private boolean fromLogin = false;
    /**
     * Sent with the label request; stays empty in the splash and login modes and holds the stored
     * user id otherwise.
     */
    private String userID = "";
    private String privateKey = "";

    /**
     * Set after the first successful label fetch; onBackPressed then returns RESULT_OK so the
     * caller can react to the new language.
     */
    private boolean isLanguageChanged = false;

    @BindView(R.id.rl_main)
    RelativeLayout rl_main;


    @BindView(R.id.rv_back)
    LinearLayout rv_back;
    @BindView(R.id.rv_menu)
    LinearLayout rv_menu;
    @BindView(R.id.rl_toolbar)
    RelativeLayout rl_toolbar;
    @BindView(R.id.iv_left_toolbar)
    ImageView iv_left_toolbar;
    @BindView(R.id.error_view)
    View error_view;
    @BindView(R.id.toolbar)
    View toolbar;

    @BindView(R.id.webview)
    WebView webview;




    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // getData must run before setLabels, because the title choice reads fromSplash and
        // fromLogin, which getData sets.
        setContentView(R.layout.activity_select_language);
        ButterKnife.bind(this);
        overridePendingTransition(R.anim.animation_slide_right_center, R.anim.animation_stable);
        mContext = this;
        initUI();
        setClickListener();
        getData();
        setLabels();
        setUISetting();

        // The first load shows the progress dialog; swipe refreshes pass false because the refresh
        // spinner already shows progress.
        callGetLanguageAPI(true);
        Utility.getInstance().setPreference(mContext,"LastActivityState","");
    }


    /**
     * @return void initialization UI
     */
    private void initUI() {
        list = new ArrayList<>();
        adapter_select_language = new SelectLanguageAdapter(mContext, list, click);
        // The span count of 2 lays the languages out in two columns; the adapter reads the same
        // list instance that the response callbacks fill.
        recycler_select_language.setLayoutManager(new GridLayoutManager(mContext, 2));
        recycler_select_language.setAdapter(adapter_select_language);   

        loginPresenter = new LoginPresenterImplt(this);
    }

    /**
     * @return void set click listener
     */
    private void setClickListener() {
        rv_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Routing through onBackPressed applies the RESULT_OK and exit-animation logic to
                // the toolbar back button too.
                onBackPressed();
            }
        });

        rl_dim_layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                rl_dim_layout.setVisibility(View.GONE);
            }
        });

        refresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // The spinner started by the swipe is stopped in hideErrorMsg or showErrorMsg,
                // which every response path reaches.
                callGetLanguageAPI(false);
            }
        });

    }


    /**
     * @param showLoading whether to show the progress dialog
     * @return void Method for call get language api
     */
    public void callGetLanguageAPI(boolean showLoading) {
        if (Utility.getInstance().isNetworkAvailable(mContext)) {
            // The presenter is created on first use and reused by later refreshes.
            if (getLanguagePresenter == null) {
                getLanguagePresenter = new GetLanguagePresenterImplt(this);
            }
            if (showLoading)
                ProgressDialog.showDialog(this);
            getLanguagePresenter.label(Constant.getInstance().getAppClientsId(), Constant.getInstance().getAppID(), "1");

        } else {
            // In splash and login modes the message is fixed English text; otherwise it goes
            // through the system label lookup. showErrorMsg also empties the grid.
            if (fromSplash || fromLogin) {
                showErrorMsg("", "Please check your internet connection.");
            } else {
                showErrorMsg("", Utility.getInstance().getSystemLabel(getString(R.string.internet_error_msg)));
            }
        }
    }

    /**
     * @return void getting data from the intent extras
     */
    private void getData() {
        // The extra is compared case-insensitively with class simple names; a missing or empty
        // extra falls through to the last branch, which uses the stored user id and key.
        if (getIntent().getStringExtra("from") != null && !getIntent().getStringExtra("from").isEmpty()
                && getIntent().getStringExtra("from").equalsIgnoreCase(SplashActivity.class.getSimpleName())) {
            fromSplash = true;
            rv_back.setVisibility(View.INVISIBLE);
            rv_menu.setVisibility(View.INVISIBLE);
            userID = "";
            privateKey = "";
        } else if (getIntent().getStringExtra("from") != null && !getIntent().getStringExtra("from").isEmpty()
                && getIntent().getStringExtra("from").equalsIgnoreCase(LoginActivity.class.getSimpleName())) {
            fromLogin = true;
            rv_back.setVisibility(View.VISIBLE);
            rv_menu.setVisibility(View.INVISIBLE);
            userID = "";
            privateKey = "";
        } else {
            fromSplash = false;
            rv_back.setVisibility(View.VISIBLE);
            rv_menu.setVisibility(View.INVISIBLE);
            userID = Constant.getInstance().getUserID();
            privateKey = Constant.getInstance().getPrivateKey();
        }
    }


    private void setLabels() {
        if (fromSplash) {
            // The splash mode uses fixed text, while the other two modes look up custom labels, so
            // the title changes language after setLabels is called again.
            tv_title.setText("Select Language");
        } else if (fromLogin) {
            tv_title.setText(Utility.getInstance().getCustomLabel(getString(R.string.select_language)));
        } else {
            tv_title.setText(Utility.getInstance().getCustomLabel(getString(R.string.Change_language)));
        }
    }


    private void setUISetting() {
        Utility.getInstance().setNavigationBar((Activity) mContext, rl_main, rl_toolbar, iv_left_toolbar, iv_right_toolbar, tv_title, null, null);
        // Color.parseColor throws IllegalArgumentException if a stored colour string cannot be
        // parsed, so these settings must hold valid colour strings.
        rl_main.setBackgroundColor(Color.parseColor(Utility.getInstance().getUISettings().getCommon_element().getGeneral_settings().getScreen_bg_color()));

        // The error panel's title and message are coloured with the navigation bar background
        // colour.
        txt_title.setTextColor(Color.parseColor(Utility.getInstance().getUISettings().getCommon_element().getNavigation_bar().getBgcolor()));
        txt_label.setTextColor(Color.parseColor(Utility.getInstance().getUISettings().getCommon_element().getNavigation_bar().getBgcolor()));
    }

    /**
     * Written by onButtonClick and read by onSuccess(LabelsResponse), so it must be set before the
     * label request starts.
     */
    int position;

    @Override
    public void onButtonClick(EnumClicks clicks, View v, int position) {
        // Only CELL_CLICK is handled. Example: tapping cell 3 sets position to 3, clears every
        // selected flag and requests the labels for list.get(3); the tapped item is marked only
        // when that request succeeds. The adapter is not notified here.
        switch (clicks) {
            case CELL_CLICK:
                this.position = position;
                for (int i = 0; i < list.size(); i++) {
                    list.get(i).setSelected(false);
                }
                callGetLabelsAPI(position);
                break;
        }
    }

    @Override
    public void onBackPressed() {
        if (isLanguageChanged) {
            // The result must be set before super.onBackPressed finishes the activity.
            setResult(RESULT_OK, getIntent());
        }
        super.onBackPressed();
        // The slide-out animation is skipped when opened from splash.
        if (!fromSplash) {
            overridePendingTransition(R.anim.animation_stable, R.anim.animation_slide_center_right);
        }
    }


    LabelPresenter labelPresenter;

    public void callGetLabelsAPI(int index) {
        if (Utility.getInstance().isNetworkAvailable(mContext)) {
            ProgressDialog.showDialog((Activity) mContext);
            // A new presenter is built for each tap. The userID and privateKey it sends are empty
            // in the splash and login modes.
            labelPresenter = new LabelPresenterImplt(this);
            labelPresenter.label(Constant.getInstance().getAppClientsId(),
                    userID, privateKey, Constant.getInstance().getAppID(), "1", list.get(index).getLanguageId());
        } else {
            if (fromSplash || fromLogin) {
                // When offline, only a snackbar is shown, so the current list stays visible,
                // unlike the error panel used for the language list.
                Utility.getInstance().showSnackBar(rl_main, "Please check your internet connection.");
            } else {
                Utility.getInstance().showSnackBar(rl_main, Utility.getInstance().getSystemLabel(getString(R.string.internet_error_msg)));
            }
        }
    }


    /**
     * @param model Method for get response
     */
    @Override
    public void onSuccess(LanguageResponse model) {
        hideErrorMsg();
        LanguageResponse demo = model;
        // A status of "1" replaces the whole list. The first entry whose id matches the saved
        // "language_id" (case-insensitively) is marked selected; with nothing saved, no entry is
        // marked. Any other status shows the server message and empties the grid.
        if (demo.getStatus().equalsIgnoreCase("1")) {
            list.clear();
            list.addAll(demo.getResponse());

            if (!Utility.getInstance().isBlankString(Prefs.getString("language_id", ""))) {
                for (int i = 0; i < list.size(); i++) {
                    if (list.get(i).getLanguageId().equalsIgnoreCase(Prefs.getString("language_id", ""))) {
                        list.get(i).setSelected(true);
                        break;
                    }
                }
            }
            adapter_select_language.notifyDataSetChanged();
        } else {
            showErrorMsg("", demo.getMessage());
        }

    }

    /**
     * @param response Success response
     */
    @Override
    public void onSuccess(LabelsResponse response) {
        // Saves the labels file, then stores the chosen language both as JSON and as its id, so
        // that onSuccess(LanguageResponse) can mark it on a later load.
        ProgressDialog.dismissDialog((Activity) mContext);
        if (response.getStatus().equalsIgnoreCase("1")) {
            isLanguageChanged = true;
            Utility.getInstance().saveFileInStorage(mContext, Constant.getInstance().FILE_LABELS, response);
            Prefs.putString("selected_language", new Gson().toJson(list.get(position)));
            Prefs.putString("language_id", list.get(position).getLanguageId());
            list.get(position).setSelected(true);
            adapter_select_language.notifyDataSetChanged();
            // Called again so the title picks up the labels just saved.
            setLabels();

            // In splash mode login starts and finishAffinity removes this task's activities, so
            // back cannot return here. In login mode the screen stays open. Otherwise the WebView
            // cache is cleared so pages reload under the new language.
            if (fromSplash) {
                startActivity(new Intent(mContext, LoginActivity.class));
                finishAffinity();
            } else if (!fromLogin) {
                webview.clearCache(true);
            }
        } else if (response.getErrorCode().equalsIgnoreCase(Constant.getInstance().ERROR_CODE_LOGOUT)) {
            Utility.getInstance().showLogoutAlert((Activity) mContext);
        } else {
            Utility.getInstance().showSnackBar(rl_main, response.getMessage());
        }
    }


    @Override
    public void onSuccess(NotificationKeys body) {

    }

    @Override
    public void onSuccess(LoginResponse demo) {

    }

    @Override
    public void onSuccess(UpdateVersionResponse body) {

    }

    @Override
    public void onSuccess(AllMenuItemListBean response) {
        // Only a non-null response with status "1" stores the topic limit preference and writes
        // the menu list file.
        if (response != null && response.getStatus().equalsIgnoreCase("1")) {
            Prefs.putString("PREF_COURSE_TOPIC_LIMIT", response.getCourse_topic_limit());
            Utility.getInstance().saveFileInStorage(mContext, Constant.getInstance().FILE_MENU_LIST, response);
        }
    }

    @Override
    public void onSuccess(CacheJsonBean response) {
        // Only a status of "1" writes the cache file; other statuses leave storage unchanged.
        if (response.getStatus().equalsIgnoreCase("1")) {
            Utility.getInstance().saveFileInStorage(mContext, Constant.getInstance().FILE_CACHE_JSON, response);
        }
    }

    @Override
    public void onSuccess(OfflineLessonsBean bean) {
        // On status "1" the lessons go both to a storage file and, as JSON, to a preference under
        // the same key name.
        if (bean.getStatus().equalsIgnoreCase("1")) {
            Utility.getInstance().saveFileInStorage(mContext, Constant.getInstance().FILE_OFFLINE_LESSONS, bean);
            Prefs.putString(Constant.getInstance().FILE_OFFLINE_LESSONS, new Gson().toJson(bean));
        } else if (bean.getErrorCode().equalsIgnoreCase(Constant.getInstance().ERROR_CODE_LOGOUT)) {
            Utility.getInstance().showLogoutAlert((Activity) mContext);
        }
    }

    @Override
    public void showProgress() {

    }

    @Override
    public void hideProgress() {

    }

    /**
     * @param message Error Message
     */
    @Override
    public void onError(String message) {
        hideErrorMsg();
        // Splash and login modes show a fixed generic message instead of the presenter's text.
        if (fromSplash || fromLogin) {
            showErrorMsg("", "Oops.!! Something went wrong. Please try again later.");
        } else {
            showErrorMsg("", message);
        }
    }


    /**
     * @param title error title
     * @param message error message
     * @return void show error message
     */
    private void showErrorMsg(String title, String message) {
        // Besides showing the panel, this dismisses the dialog, stops the refresh spinner and
        // empties the grid, so no stale languages remain behind the error.
        error_view.setVisibility(View.VISIBLE);
        txt_title.setText(title);
        txt_label.setText(message);
        ProgressDialog.dismissDialog((Activity) mContext);
        refresh.setRefreshing(false);
        list.clear();
        adapter_select_language.notifyDataSetChanged();
    }

    /**
     * @return void handle view visibility
     */
    private void hideErrorMsg() {
        // Only hides the panel and stops progress; the list is left as it is for the caller to
        // refill.
        error_view.setVisibility(View.GONE);
        refresh.setRefreshing(false);
        ProgressDialog.dismissDialog((Activity) mContext);
    }

    LoginPresenter loginPresenter;


    /**
     * @return void get all menu item
     */
    private void getAllMenuItemAPI() {
        Utility.getInstance().deleteFile(mContext, Constant.getInstance().FILE_MENU_LIST);
        if (Utility.getInstance().isNetworkAvailable(mContext)) {
            loginPresenter.allmenuitemlist(Constant.getInstance().getAppClientsId(), Constant.getInstance().getUserID(), Constant.getInstance().getPrivateKey(), Constant.getInstance().getAppID(), "0", ViewUtils.getDateTime());
        }
    }

    /**
     * @return void get cache json api
     */
    private void getCacheJsonAPI() {
        Utility.getInstance().deleteFile(mContext, Constant.getInstance().FILE_CACHE_JSON);
        if (Utility.getInstance().isNetworkAvailable(mContext)) {
            loginPresenter.getcashe(Constant.getInstance().getAppClientsId(), Constant.getInstance().getUserID(), Constant.getInstance().getPrivateKey(), Constant.getInstance().getAppID(), "1", ViewUtils.getDateTime());
        }
    }

    /**
     * @return void Get offline lessons
     */
    private void callOfflineLessonsAPI() {
        Utility.getInstance().deleteFile(mContext, Constant.getInstance().FILE_OFFLINE_LESSONS);
        if (Utility.getInstance().isNetworkAvailable(mContext)) {
            loginPresenter.getoffinedata(Constant.getInstance().getAppClientsId(), Constant.getInstance().getUserID(), Constant.getInstance().getPrivateKey(), Constant.getInstance().getAppID(), ViewUtils.getDateTime());
        }
    }
}
