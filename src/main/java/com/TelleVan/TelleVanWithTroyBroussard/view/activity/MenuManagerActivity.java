/*
 * Shows one menu's items in a list, taken from the menu list saved in preferences when it contains
 * the current menu id, and otherwise fetched through the home-data presenter. getData reads the
 * menu id and an optional completion tag from the launching intent, sets up the adapter over the
 * shared list and calls getTemplateAPI, which picks the stored or server source. Items of type "I"
 * are pulled out of the list into imageComponent, which fills the tappable banner image and
 * decides where a banner tap goes. Percentage and count responses then patch course progress and
 * notification badges in place, and tapping an item opens the matching menu, course or article
 * screen. An EventBus "refresh_data" message forces a reload from the server.
 */
package com.TelleVan.TelleVanWithTroyBroussard.view.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.view.animation.DecelerateInterpolator;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.TelleVan.TelleVanWithTroyBroussard.R;
import com.TelleVan.TelleVanWithTroyBroussard.adapter.AdapterMenuManager;
import com.TelleVan.TelleVanWithTroyBroussard.customview.CustomTextView;
import com.TelleVan.TelleVanWithTroyBroussard.helper.EnumClicks;
import com.TelleVan.TelleVanWithTroyBroussard.helper.MessageEvent;
import com.TelleVan.TelleVanWithTroyBroussard.helper.PaymentSuccess;
import com.TelleVan.TelleVanWithTroyBroussard.interfaces.OnListClick;
import com.TelleVan.TelleVanWithTroyBroussard.presenters.homedata.GetHomedataPresenter;
import com.TelleVan.TelleVanWithTroyBroussard.presenters.homedata.GetHomedataPresenterImplt;
import com.TelleVan.TelleVanWithTroyBroussard.presenters.homedata.GetHomedataView;
import com.TelleVan.TelleVanWithTroyBroussard.response.homedata.AllMenuItemListCountBean;
import com.TelleVan.TelleVanWithTroyBroussard.response.homedata.PercentageBean;
import com.TelleVan.TelleVanWithTroyBroussard.response.logindata.AllMenuItemListBean;
import com.TelleVan.TelleVanWithTroyBroussard.response.logindata.HomeListBean;
import com.TelleVan.TelleVanWithTroyBroussard.utils.Constant;
import com.TelleVan.TelleVanWithTroyBroussard.utils.ProgressDialog;
import com.TelleVan.TelleVanWithTroyBroussard.utils.Utility;
import com.TelleVan.TelleVanWithTroyBroussard.utils.ViewUtils;
import com.TelleVan.TelleVanWithTroyBroussard.webapi.APICallBack;
import com.TelleVan.TelleVanWithTroyBroussard.webapi.RestClient;
import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.pixplicity.easyprefs.library.Prefs;

import java.util.ArrayList;
import java.util.HashMap;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Acts both as the adapter's click listener and as the presenter's view, so every server response
 * comes back through the onSuccess overloads and onError below.
 */
public class MenuManagerActivity extends AppCompatActivity implements
        OnListClick, GetHomedataView {

    @BindView(R.id.recycler_home)
    RecyclerView recycler_home;
    GetHomedataPresenter getHomedataPresenter;
    @BindView(R.id.error_view)
    View error_view;
    @BindView(R.id.fl_help_bubble)
    FrameLayout fl_help_bubble;
    @BindView(R.id.rl_toolbar)
    RelativeLayout rl_toolbar;
    @BindView(R.id.scrollView)
    NestedScrollView scrollView;
    @BindView(R.id.tv_title)
    CustomTextView title;

    @BindView(R.id.iv_left_toolbar)
    ImageView iv_left;
    @BindView(R.id.iv_right_toolbar)
    ImageView iv_right;

    AdapterMenuManager adapterMenuManager;
    /**
     * The adapter is built over this same instance, and every path changes it in place and then
     * notifies the adapter rather than replacing the list.
     */
    ArrayList<HomeListBean.HomeList> list = new ArrayList<>();

    @BindView(R.id.txt_title)
    TextView txt_title;
    @BindView(R.id.txt_label)
    TextView txt_label;
    /**
     * Id of the menu being shown, read from the intent extra; it selects the stored menu entry and
     * is sent with the server request.
     */
    String menuId;
    /**
     * Optional tag from the intent; when present, getData sends it once through setTag.
     */
    String completedTag;
    @BindView(R.id.rl_main)
    RelativeLayout rl_main;

    @BindView(R.id.img_question_bg)
    ImageView img_question_bg;
    @BindView(R.id.text_question)
    TextView text_question;

    @BindView(R.id.rl_dim_layout)
    RelativeLayout rl_dim_layout;

    @BindView(R.id.rv_menu)
    LinearLayout rv_menu;

    private PopupWindow popupWindow;


    /**
     * Parsed copy of the stored menu list, rebuilt by each isMenuStored call and then read by
     * getTemplateAPI.
     */
    private AllMenuItemListBean allMenuItemListBean;
    String contents;
    @BindView(R.id.iv_fulfilment_bg)
    ImageView iv_fulfilment_bg;
    /**
     * Banner item taken from the "I" entries; each load resets it to a new empty item, so after a
     * load it is non-null even when no "I" item exists, and the click handler relies on its
     * deeplink checks instead.
     */
    HomeListBean.HomeList imageComponent;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_home_sub_list);
        // Binding must happen before getData and setUISetting, since both use the annotated views.
        ButterKnife.bind(this);
        rv_menu.setVisibility(View.INVISIBLE);
        getData();
        setListeners();
        setUISetting();
    }

    public void setListeners() {
        recycler_home.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // Any downward scroll fades the help bubble out; a dy of 0 or less, including
                // upward scrolls, fades it back in, and visibility changes only when the animation
                // ends.
                if (dy > 0) {
                    // Scroll Down
                    // Hide help bubble

                    fl_help_bubble.animate()
                            .alpha(0f)
                            .setDuration(250)
                            .setInterpolator(new DecelerateInterpolator())
                            .withEndAction(new Runnable() {
                                @Override
                                public void run() {
                                    fl_help_bubble.setVisibility(View.GONE);
                                }
                            });
                } else {
                    // Scroll Up
                    // Show help bubble

                    fl_help_bubble.animate()
                            .alpha(1f)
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

        iv_fulfilment_bg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Nothing happens unless the banner item carries a deep link page; a type or
                // template type that matches no branch leaves intent null, so nothing is started.
                if (imageComponent != null && imageComponent.getDeeplink() != null && imageComponent.getDeeplink().getDeepLinkPage() != null) {
                    Intent intent = null;
                    if (imageComponent.getDeeplink().getDeepLinkPage().getType().equalsIgnoreCase("course")) {
                        // For a course link, template type D opens the topic screen and F opens
                        // the lesson screen.
                        if (imageComponent.getTemplate_type().equalsIgnoreCase("D")) {
                            intent = new Intent(MenuManagerActivity.this, CourseTopicActivity.class);
                        }else if (imageComponent.getTemplate_type().equalsIgnoreCase("F")) {
                            intent = new Intent(MenuManagerActivity.this, CourseLessonActivity.class);
                        }
                    } else if (imageComponent.getDeeplink().getDeepLinkPage().getType().equalsIgnoreCase("article")) {
                        intent = new Intent(MenuManagerActivity.this, ArticleDetailActivity.class);
                        intent.putExtra("from", "deepLink");
                        intent.putExtra("completedTag", imageComponent.getCompleteTag());

                    } else if (imageComponent.getDeeplink().getDeepLinkPage().getType().equalsIgnoreCase("menu")) {
                        intent = new Intent(MenuManagerActivity.this, MenuManagerActivity.class);
                        intent.putExtra("completedTag", imageComponent.getCompleteTag());
                    }
                    if (intent != null) {

                        // The shared data model is filled before the screen starts, because
                        // getData in a new MenuManagerActivity reads its title from it; the id is
                        // turned into a String and no parent id is given.
                        Constant.getInstance().setDataModal(imageComponent.getDeeplink().getDeepLinkPage().getTitle(), imageComponent.getDeeplink().getDeepLinkPage().getId() + "", null);

                        intent.putExtra(getString(R.string.menuid), imageComponent.getDeeplink().getDeepLinkPage().getId() + "");
                        intent.putExtra(getString(R.string.data), Constant.getInstance().getDataModel());
                        startActivity(intent);
                    }
                }
            }
        });


    }

    private void setUISetting() {

        Utility.getInstance().setNavigationBar(this, rl_main, rl_toolbar, iv_left, iv_right, title, img_question_bg, text_question);
        if (Utility.getInstance().getUISettings() != null && Utility.getInstance().getUISettings().getCommon_element() != null) {
            // The error title and label take the navigation bar background color; Color.parseColor
            // throws IllegalArgumentException if that string is not a valid color.
            txt_title.setTextColor(Color.parseColor(Utility.getInstance().getUISettings().getCommon_element().getNavigation_bar().getBgcolor()));
            txt_label.setTextColor(Color.parseColor(Utility.getInstance().getUISettings().getCommon_element().getNavigation_bar().getBgcolor()));
        }
    }

    @OnClick(R.id.iv_left_toolbar)
    void onmenu_iconClick() {
        finish();
    }


    @OnClick(R.id.img_question_bg)
    void OnQuestIcon_Click() {
        Utility.getInstance().callHelpActivity(this);
    }

    @OnClick(R.id.rv_menu)
    void rv_menuClick() {
        // A tap shows the popup as a dropdown under the menu trigger and dims the screen; if the
        // popup is already showing, the tap dismisses it and removes the dim layer.
        popupWindow = Utility.getInstance().getPopulatePopupView(this, rl_dim_layout);
        if (!popupWindow.isShowing()) {
            popupWindow.showAsDropDown(rv_menu);
            rl_dim_layout.setVisibility(View.VISIBLE);
        } else {
            popupWindow.dismiss();
            rl_dim_layout.setVisibility(View.GONE);
        }
    }

    private void getData() {
        Bundle bundle = getIntent().getExtras();
        // Without the menu id extra nothing is loaded: no adapter is set and the list stays empty.
        if (bundle != null && bundle.containsKey(getString(R.string.menuid))) {
            menuId = bundle.getString(getString(R.string.menuid));
            completedTag = bundle.getString("completedTag");
            // The serialized data extra is also kept in preferences as JSON under DataModal.
            Prefs.putString("DataModal", new Gson().toJson(bundle.getSerializable(getString(R.string.data))));
            title.setText(Constant.getInstance().getDataModel().getTitle());
            setRecyclerView();
            // The completion tag is reported once per creation, whether the menu came from storage
            // or from the server.
            if (completedTag != null) {
                setTag(completedTag);
            }
        }
    }

    private void setRecyclerView() {
        recycler_home.setLayoutManager(new LinearLayoutManager(this));
        adapterMenuManager = new AdapterMenuManager(this, this, list);
        recycler_home.setAdapter(adapterMenuManager);
        // True so that a server fetch shows the progress dialog; the stored path ignores the flag.
        getTemplateAPI(true);
    }

    private void getTemplateAPI(boolean isShowDialog) {
        // Use the locally stored menu list when it contains this menu, otherwise load it from the server
        if (isMenuStored()) {
            // The stored path copies the course topic limit into preferences, just as onSuccess
            // does for a server response.
            hideErrorMsg();
            Constant.getInstance();
            Prefs.putString("PREF_COURSE_TOPIC_LIMIT", allMenuItemListBean.getCourse_topic_limit());
            ArrayList<AllMenuItemListBean.MenuItems> allMenuItems = allMenuItemListBean.getMenuItems();
            for (int i = 0; i < allMenuItems.size(); i++) {
                // Ids are compared ignoring case; isMenuStored has just confirmed a match in this
                // same parsed list, so the loop finds one and stops after it.
                if (allMenuItems.get(i).getMenuid().equalsIgnoreCase(menuId)) {

                    list.clear();
                    list.addAll(allMenuItems.get(i).getData());
                    ArrayList<HomeListBean.HomeList> listData = new ArrayList<>();
                    listData.addAll(allMenuItems.get(i).getData());
                    imageComponent = new HomeListBean.HomeList();
                    for (int j = 0; j < listData.size(); j++) {
                        if (listData.get(j).getType().equalsIgnoreCase("I")) {
                            imageComponent = listData.get(j);
                            // Each "I" item found is removed from list. When
                            // several "I" items exist, the last one becomes imageComponent.
                            list.remove(listData.get(j));
                        }
                    }

                    // Percentages and counts are not requested here; onResume, which Android runs
                    // after onCreate, sends those requests, and their responses replace the zeroed
                    // values.
                    setNullData();
                    adapterMenuManager.notifyDataSetChanged();
                    break;
                }
            }

            // Only the first media entry's image is loaded into the banner.
            if (imageComponent != null && imageComponent.getMediaData() != null && imageComponent.getMediaData().size() > 0) {
                Glide.with(this).load(imageComponent.getMediaData().get(0).getImagePath()).into(iv_fulfilment_bg);
            }

        } else {
            // No stored entry for this menu exists, so the list comes from the server.
            refreshData(isShowDialog);
        }
    }

    public void refreshData(boolean isShowDialog) {
        // When offline, the error view shows the internet error label and the list is cleared.
        if (Utility.getInstance().isNetworkAvailable(this)) {
            if (isShowDialog) {
                ProgressDialog.showDialog(this);
            }
            // Whichever of refreshData, getpercentage or setCount runs first creates the
            // presenter, and later calls reuse it.
            if (getHomedataPresenter == null) {
                getHomedataPresenter = new GetHomedataPresenterImplt(this);
            }
            // The menu id selects which menu's items the server returns, and the current date-time
            // from ViewUtils is sent with it.
            getHomedataPresenter.uisetting(Constant.getInstance().getAppClientsId(), Constant.getInstance().getUserID(), Constant.getInstance().getPrivateKey(), Constant.getInstance().getAppID(),  menuId, ViewUtils.getDateTime());

        } else {
            showErrorMsg("", Utility.getInstance().getSystemLabel(getString(R.string.internet_error_msg)));
        }
    }

    private void setTag(String tag) {
        // When offline, the tag is not sent, and nothing here sends it again later.
        if (Utility.getInstance().isNetworkAvailable(this)) {
            HashMap<String, String> map = new HashMap<>();
            map.put("appId", Constant.getInstance().getAppID());
            map.put("email", Prefs.getString("PREF_EMAIL", ""));
            map.put("tagId", tag);
            // The request carries appId, the email saved under PREF_EMAIL (empty if none) and the
            // tag as tagId.
            RestClient.getInstance().getBaseUrl().in_app_payment(map).enqueue(new APICallBack<PaymentSuccess>() {
                @Override
                protected void success(PaymentSuccess success) {

                }

                @Override
                protected void onFailure(String error) {

                }

                @Override
                protected void failure(String error) {

                }
            });
        }
    }

    /**
     * Shows the error panel, closes any progress dialog and empties the list, so no old rows stay
     * visible behind it.
     */
    private void showErrorMsg(String title, String msg) {
        error_view.setVisibility(View.VISIBLE);
        txt_title.setText(title);
        txt_label.setText(msg);
        ProgressDialog.dismissDialog(this);
        list.clear();
        adapterMenuManager.notifyDataSetChanged();
    }

    private void hideErrorMsg() {
        error_view.setVisibility(View.GONE);
        ProgressDialog.dismissDialog(this);
    }

    private boolean isMenuStored() {
        // Reads and parses the stored list on every call; it returns true only when an entry's id
        // matches menuId ignoring case, and a null parse result or null menu items give false.
        contents = Prefs.getString(Constant.getInstance().FILE_MENU_LIST, "");
        allMenuItemListBean = new Gson().fromJson(contents, AllMenuItemListBean.class);
        if (allMenuItemListBean!=null && allMenuItemListBean.getMenuItems()!=null) {
            ArrayList<AllMenuItemListBean.MenuItems> allMenuItems = allMenuItemListBean.getMenuItems();
            for (int i = 0; i < allMenuItems.size(); i++) {
                if (allMenuItems.get(i).getMenuid().equalsIgnoreCase(menuId)) {
                    return true;
                }
            }
        }
        return false;
    }


    /**
     * This resets course completion and notification counts to "0" so stale values are not shown.
     * The percentage and count responses requested in onResume or after a server load then fill in
     * the real values.
     */
    private void setNullData() {
        for (int i = 0; i < list.size(); i++) {
            // Only course items (type T, item type 1) have their progress reset, while every item
            // has its notification count reset.
            if (list.get(i).getType().equalsIgnoreCase("T") && list.get(i).getItemType().equalsIgnoreCase("1")) {
                list.get(i).setViewComlplete("0");
            }


            list.get(i).setNotificationcount("0");
        }
    }

    @Override
    public void onButtonClick(EnumClicks clicks, View view, int position) {
        // Only CELL_CLICK is handled; other click kinds are ignored.
        switch (clicks) {

            case CELL_CLICK:
                setNavigation(position);
                break;
        }
    }

    private void setNavigation(int position) {
        Intent intent = null;
        // Type M opens another instance of this screen for a submenu; for type T, item type 1 is a
        // course and 2 an article; any other combination starts nothing.
        if (list.get(position).getType().equalsIgnoreCase("M")) {
            intent = new Intent(this, MenuManagerActivity.class);
        } else if (list.get(position).getType().equalsIgnoreCase("T")) {
            if (list.get(position).getItemType().equalsIgnoreCase("1")) {
                //Course
                if (list.get(position).getTemplate_type().equalsIgnoreCase("D")) {
                    intent = new Intent(this, CourseTopicActivity.class);
                } else if (list.get(position).getTemplate_type().equalsIgnoreCase("F")) {
                    intent = new Intent(this, CourseLessonActivity.class);
                    // The topic id sent as moduleID is the one setPercentage copied from the
                    // percentage response, so it reflects that response only after it has arrived.
                    intent.putExtra("moduleID", list.get(position).getTopicID());
                }
            } else if (list.get(position).getItemType().equalsIgnoreCase("2")) {
                //Article
                intent = new Intent(this, ArticleDetailActivity.class);
                intent.putExtra("from", getString(R.string.home));
                // Passing the item itself as an extra requires HomeList to be Serializable or
                // Parcelable.
                intent.putExtra("home_obj", list.get(position));
            }

        }

        if (intent != null) {

            // The data model is set before startActivity so the next screen can read the title,
            // and the item id becomes the next screen's menu id.
            Constant.getInstance().setDataModal(list.get(position).getTitle(), list.get(position).getId(), list.get(position).getParent_id());
            intent.putExtra("completedTag", list.get(position).getCompleteTag());
            intent.putExtra(getString(R.string.menuid), list.get(position).getId());
            intent.putExtra(getString(R.string.data), Constant.getInstance().getDataModel());
            startActivity(intent);
        }
    }

    @Override
    public void onBackPressed() {
        finish();
    }

    @Override
    public void onSuccess(HomeListBean templateResource) {

        // Status 1 means success; otherwise the logout error code shows the logout alert, and any
        // other code shows the server's title and formatted description in the error view.
        if (templateResource.getStatus().equalsIgnoreCase("1")) {
            hideErrorMsg();
            Constant.getInstance();
            Prefs.putString("PREF_COURSE_TOPIC_LIMIT", templateResource.getCourse_topic_limit());
            if (templateResource.getHomeList() != null) {
                list.clear();
                list.addAll(templateResource.getHomeList());
                ArrayList<HomeListBean.HomeList> listData = new ArrayList<>();
                listData.addAll(templateResource.getHomeList());
                imageComponent = new HomeListBean.HomeList();
                for (int i = 0; i < listData.size(); i++) {
                    if (listData.get(i).getType().equalsIgnoreCase("I")) {
                        imageComponent = listData.get(i);
                        // This follows the same rule as the stored path: each "I" item is removed
                        // from list, and the last "I" item wins.
                        list.remove(listData.get(i));
                    }
                }

                templateResource.setHomeList(list);
                setNullData();
                adapterMenuManager.notifyDataSetChanged();
                // Unlike the stored path, a server load requests progress and counts right away,
                // in addition to the requests onResume sends.
                getpercentage();
                setCount();
            }
            if (imageComponent != null && imageComponent.getMediaData() != null && imageComponent.getMediaData().size() > 0) {
                Glide.with(this).load(imageComponent.getMediaData().get(0).getImagePath()).into(iv_fulfilment_bg);
            }
        } else if (templateResource.getErrorCode().equalsIgnoreCase(Constant.getInstance().ERROR_CODE_LOGOUT)) {
            Utility.getInstance().showLogoutAlert(this);
        } else {
            showErrorMsg(templateResource.getTitle(), Utility.getInstance().getFormattedDescription(templateResource.getDescription(), templateResource.getSystemErrorCode()));
        }
    }

    @Override
    public void onSuccess(PercentageBean percentageBean) {

        // A missing status, a status other than 1 or an empty response leaves the list untouched.
        if (percentageBean != null && percentageBean.getStatus() != null && percentageBean.getStatus().equalsIgnoreCase("1")) {
            if (percentageBean.getResponse() != null && percentageBean.getResponse().size() > 0) {
                setPercentage(percentageBean.getResponse());
            }
        }
    }

    @Override
    public void onSuccess(AllMenuItemListCountBean countBean) {
        // Each item takes the count of every entry whose type, item type and id match it ignoring
        // case, so with duplicates the last match wins; one full adapter refresh follows.
        if (countBean.getStatus().equalsIgnoreCase("1")) {
            for (int i = 0; i < list.size(); i++) {
                for (int j = 0; j < countBean.getHomeList().size(); j++) {
                    if (list.get(i).getType().equalsIgnoreCase(countBean.getHomeList().get(j).getType()) && list.get(i).getItemType().equalsIgnoreCase(countBean.getHomeList().get(j).getItemType()) && list.get(i).getId().equalsIgnoreCase(countBean.getHomeList().get(j).getId())) {
                        list.get(i).setNotificationcount(countBean.getHomeList().get(j).getNotificationcount());
                    }
                }
            }
            adapterMenuManager.notifyDataSetChanged();
        } else if (countBean.getErrorCode().equalsIgnoreCase(Constant.getInstance().ERROR_CODE_LOGOUT)) {
            Utility.getInstance().showLogoutAlert(this);
        }
    }

    @Override
    public void hideProgress() {

    }

    @Override
    public void showProgress() {

    }

    @Override
    public void onError(String errorMsg) {
        // Errors reported by the presenter show the message with an empty title and clear the
        // list.
        showErrorMsg("", errorMsg);
    }


    public void getpercentage() {
        if (getHomedataPresenter == null) {
            getHomedataPresenter = new GetHomedataPresenterImplt(this);
        }
        // The result arrives in onSuccess(PercentageBean).
        getHomedataPresenter.getpercentage(Constant.getInstance().getAppClientsId(), Constant.getInstance().getUserID(), Constant.getInstance().getPrivateKey(), Constant.getInstance().getAppID(),  "");
    }

    public void setCount() {
        if (getHomedataPresenter == null) {
            getHomedataPresenter = new GetHomedataPresenterImplt(this);
        }
        // The result arrives in onSuccess(AllMenuItemListCountBean).
        getHomedataPresenter.setcount(Constant.getInstance().getAppClientsId(), Constant.getInstance().getUserID(), Constant.getInstance().getPrivateKey(), Constant.getInstance().getAppID(), "0", ViewUtils.getDateTime());
    }

    private void setPercentage(ArrayList<PercentageBean.Response> response) {
        for (int i = 0; i < list.size(); i++) {

            // Only course items are matched, by id against courseID; for example, an item with id
            // 7 and a response entry with courseID 7 and percent 40 gets viewComplete 40 and that
            // entry's topic id, and each match refreshes just that row.
            if (list.get(i).getType().equalsIgnoreCase("T") && list.get(i).getItemType().equalsIgnoreCase("1")) {
                for (int j = 0; j < response.size(); j++) {
                    if (list.get(i).getId().equalsIgnoreCase(response.get(j).getCourseID())) {
                        list.get(i).setViewComlplete(response.get(j).getPercent());
                        list.get(i).setTopicID(response.get(j).getTopicID());
                        adapterMenuManager.notifyItemChanged(i);
                    }
                }
            }

        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on first show and on every return from a screen opened here, so progress and badges
        // update when the user comes back.
        getpercentage();
        setCount();

    }

    @Override
    protected void onStart() {
        super.onStart();
        // Registering in onStart but unregistering only in onDestroy keeps this screen subscribed
        // while stopped; the isRegistered check avoids a second registration, which EventBus
        // rejects, when onStart runs again.
        if(!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if(EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(MessageEvent event) {
        // Any message containing refresh_data triggers a reload; the sticky copy is removed so it
        // is not delivered again, and refreshData skips the stored list and goes straight to the
        // server request, or to the offline error.
        if (event.message.contains("refresh_data")) {
            EventBus.getDefault().removeStickyEvent(event);
            refreshData(true);
        }
    }
}
