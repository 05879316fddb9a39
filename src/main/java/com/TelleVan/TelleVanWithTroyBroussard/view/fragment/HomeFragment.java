/*
 * Shows the home screen: a list of menu items plus one separate banner image, loaded from the
 * server through presenters and then patched with completion percentages and notification counts.
 * onCreateView builds the list, applies colours and asks for home data and favourites. Each
 * onResume, swipe or "refresh_data" event re-requests favourites, cache JSON, the full menu list
 * and offline lessons, and a successful menu list then reloads home data without the dialog. A
 * successful home response refills the adapter's list, takes out the "I" item as the banner,
 * resets counters, and then requests percentages and counts, whose callbacks update items by id.
 * Taps on rows or the banner store title and ids in Constant's data model and open an activity
 * chosen from the item's type codes.
 */
package com.TelleVan.TelleVanWithTroyBroussard.view.fragment;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Toast;

import androidx.core.widget.NestedScrollView;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.TelleVan.TelleVanWithTroyBroussard.R;
import com.TelleVan.TelleVanWithTroyBroussard.adapter.AdapterHome;
import com.TelleVan.TelleVanWithTroyBroussard.customview.CustomTextView;
import com.TelleVan.TelleVanWithTroyBroussard.helper.EnumClicks;
import com.TelleVan.TelleVanWithTroyBroussard.helper.MessageEvent;
import com.TelleVan.TelleVanWithTroyBroussard.helper.OnHomeClicks;
import com.TelleVan.TelleVanWithTroyBroussard.interfaces.OnListClick;
import com.TelleVan.TelleVanWithTroyBroussard.presenters.homedata.GetHomedataPresenterImplt;
import com.TelleVan.TelleVanWithTroyBroussard.presenters.homedata.GetHomedataView;
import com.TelleVan.TelleVanWithTroyBroussard.presenters.login.LoginPresenterImplt;
import com.TelleVan.TelleVanWithTroyBroussard.presenters.login.LoginView;
import com.TelleVan.TelleVanWithTroyBroussard.response.homedata.AllMenuItemListCountBean;
import com.TelleVan.TelleVanWithTroyBroussard.response.homedata.PercentageBean;
import com.TelleVan.TelleVanWithTroyBroussard.response.logindata.AllMenuItemListBean;
import com.TelleVan.TelleVanWithTroyBroussard.response.logindata.CacheJsonBean;
import com.TelleVan.TelleVanWithTroyBroussard.response.logindata.HomeListBean;
import com.TelleVan.TelleVanWithTroyBroussard.response.logindata.LoginResponse;
import com.TelleVan.TelleVanWithTroyBroussard.response.offline.OfflineLessonsBean;
import com.TelleVan.TelleVanWithTroyBroussard.response.splash.splashdata.NotificationKeys;
import com.TelleVan.TelleVanWithTroyBroussard.response.splash.splashdata.UiSettingResponse;
import com.TelleVan.TelleVanWithTroyBroussard.utils.Constant;
import com.TelleVan.TelleVanWithTroyBroussard.utils.ProgressDialog;
import com.TelleVan.TelleVanWithTroyBroussard.utils.Utility;
import com.TelleVan.TelleVanWithTroyBroussard.utils.ViewUtils;
import com.TelleVan.TelleVanWithTroyBroussard.view.activity.ArticleDetailActivity;
import com.TelleVan.TelleVanWithTroyBroussard.view.activity.CourseLessonActivity;
import com.TelleVan.TelleVanWithTroyBroussard.view.activity.CourseTopicActivity;
import com.TelleVan.TelleVanWithTroyBroussard.view.activity.GoalActivity;
import com.TelleVan.TelleVanWithTroyBroussard.view.activity.HabitActivity;
import com.TelleVan.TelleVanWithTroyBroussard.view.activity.MenuManagerActivity;
import com.TelleVan.TelleVanWithTroyBroussard.view.activity.MyLibraryActivity;
import com.TelleVan.TelleVanWithTroyBroussard.webapi.APICallBack;
import com.TelleVan.TelleVanWithTroyBroussard.webapi.RestClient;
import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.pixplicity.easyprefs.library.Prefs;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class HomeFragment extends Fragment implements OnListClick, GetHomedataView, LoginView {
    
    @BindView(R.id.btn_dummy)
    Button btn_dummy;
    @BindView(R.id.refresh)
    SwipeRefreshLayout refresh;
    @BindView(R.id.recycler_home)
    RecyclerView recycler_home;
    @BindView(R.id.fl_help_bubble)
    FrameLayout fl_help_bubble;
    @BindView(R.id.img_question_bg)
    ImageView img_question_bg;
    @BindView(R.id.iv_fulfilment_bg)
    ImageView iv_fulfilment_bg;
    @BindView(R.id.error_view)
    View error_view;
    @BindView(R.id.txt_title)
    CustomTextView txt_title;
    @BindView(R.id.txt_label)
    CustomTextView txt_label;
    @BindView(R.id.scrollView)
    NestedScrollView scrollView;
    /**
     * Banner item taken out of the home list. Each successful response with a non-null list
     * replaces it with an empty HomeList first, so it is null only before the first such response.
     */
    HomeListBean.HomeList imageComponent;
    @BindView(R.id.text_question)
    CustomTextView text_question;
    @BindView(R.id.rl_main)
    RelativeLayout rl_main;
    AdapterHome adapterHome;
    /**
     * Holds the latest successful home response. After onSuccess its home list is the same
     * ArrayList the adapter was given, so adapter positions index it directly.
     */
    HomeListBean homeListBean = new HomeListBean();
    /**
     * Passed to AdapterHome once, then cleared and refilled in place so the adapter keeps working
     * on this same object.
     */
    private ArrayList<HomeListBean.HomeList> list;
    UiSettingResponse uiSettingResponse;
    LoginResponse loginResponse;
    public static HomeFragment newInstance() {
        return new HomeFragment();
    }
    
       
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_home, container, false);
        // Binding must come before the calls below, because each of them uses the bound views.
        ButterKnife.bind(this, view);
        
        recycleview_list();
        setUISetting();
        // Passing true shows the blocking dialog. onResume runs right after this and requests
        // favourites again along with the cache APIs.
        getdata(true);
        getfav();
        
        return view;
    }
    
    /**
     * Reads the stored UI settings JSON, colours the screen, creates the adapter and installs the
     * banner tap handler.
     */
    private void setUISetting() {
       // If no settings are stored, this is null. The colours are then left as they are.
       uiSettingResponse = new Gson().fromJson(Prefs.getString("estateproperties",""), UiSettingResponse.class);
        if (uiSettingResponse != null) {
            // Color.parseColor throws IllegalArgumentException on strings it cannot parse, so each
            // stored colour must be a valid colour string.
            rl_main.setBackgroundColor(Color.parseColor(uiSettingResponse.getData().getCommon_element().getGeneral_settings().getScreen_bg_color()));
            img_question_bg.setColorFilter(Color.parseColor(uiSettingResponse.getData().getCommon_element().getGeneral_settings().getHelp_bubble().getBgcolor()));
            text_question.setTextColor(Color.parseColor(uiSettingResponse.getData().getCommon_element().getGeneral_settings().getHelp_bubble().getTxtcolorHex()));
            // The title and label colour comes from Utility's navigation bar setting, not from the
            // object parsed above. It is still only applied when the Prefs settings exist.
            txt_title.setTextColor(Color.parseColor(Utility.getInstance().getUISettings().getCommon_element().getNavigation_bar().getBgcolor()));
            txt_label.setTextColor(Color.parseColor(Utility.getInstance().getUISettings().getCommon_element().getNavigation_bar().getBgcolor()));
        }

            list = new ArrayList<>();
            // When the fragment is detached, adapterHome stays null and the RecyclerView gets no
            // adapter. showErrorMsg checks for null for this reason.
            if (getActivity() != null) {
                adapterHome = new AdapterHome(getActivity(), HomeFragment.this::onButtonClick, list);
            }
            recycler_home.setAdapter(adapterHome);

        iv_fulfilment_bg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = null;
                // With no banner in the response, imageComponent is an empty item, so the
                // deep-link check ends the tap here.
                if (imageComponent != null && imageComponent.getDeeplink() != null) {
                    // Course links choose a screen by template: "D" opens the topic screen and "F"
                    // opens the lesson screen. Any other template leaves intent null and nothing
                    // opens.
                    if (imageComponent.getDeeplink().getDeepLinkPage().getType().equalsIgnoreCase("course")) {
                        if (imageComponent.getTemplate_type().equalsIgnoreCase("D")) {
                            intent = new Intent(getActivity(), CourseTopicActivity.class);
                        } else if (imageComponent.getTemplate_type().equalsIgnoreCase("F")) {
                            intent = new Intent(getActivity(), CourseLessonActivity.class);
                        }
                    } else if (imageComponent.getDeeplink().getDeepLinkPage().getType().equalsIgnoreCase("article")) {
                        intent = new Intent(getActivity(), ArticleDetailActivity.class);
                        intent.putExtra("from", "deepLink");
                        intent.putExtra("completedTag", imageComponent.getCompleteTag());
                    } else if (imageComponent.getDeeplink().getDeepLinkPage().getType().equalsIgnoreCase("menu")) {
                        intent = new Intent(getActivity(), MenuManagerActivity.class);
                        intent.putExtra("completedTag", imageComponent.getCompleteTag());
                    }
                    if (intent != null) {
                        // The id is joined to "" to turn it into a String. The parent id is passed
                        // as null for banner links.
                        Constant.getInstance().setDataModal(imageComponent.getDeeplink().getDeepLinkPage().getTitle(), "" + imageComponent.getDeeplink().getDeepLinkPage().getId(), null);
                        intent.putExtra(getString(R.string.menuid), "" + imageComponent.getDeeplink().getDeepLinkPage().getId());
                        intent.putExtra(getString(R.string.data), Constant.getInstance().getDataModel());
                        startActivity(intent);
                    }
                }
            }
        });
    }
    
    /**
     * isRefresh only controls whether the blocking dialog appears. It is true from onCreateView
     * and false for the reload after a menu-list refresh. The reply arrives in
     * onSuccess(HomeListBean) or onError.
     */
    public void getdata(boolean isRefresh)
    {
        loginResponse = new Gson().fromJson(Prefs.getString("PREF_USER_INFO",""), LoginResponse.class);
        if (Utility.getInstance().isNetworkAvailable(getActivity())) {
            if (isRefresh)
            {
                if (getActivity() != null) {
                    ProgressDialog.showDialog(getActivity());
                }
            }
            new GetHomedataPresenterImplt(this).uisetting(Constant.getInstance().getAppClientsId(), Constant.getInstance().getUserID(), Constant.getInstance().getPrivateKey(), Constant.getInstance().getAppID(), "",ViewUtils.getDateTime());

        } else {
            // Offline, the error view is shown and the dialog and spinner are stopped; no request
            // is made.
            showErrorMsg("", Utility.getInstance().getSystemLabel(getString(R.string.internet_error_msg)));
        }
        // The listener is set on every call, and setOnRefreshListener replaces the previous one. A
        // swipe reruns the whole set of cache requests, not just the home request.
        refresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                callForceUpdateCacheAPIs();
            }
        });
    }
    
    /**
     * Fetches the favourite menu list and only stores it in Prefs as JSON; nothing on this screen
     * changes from it.
     */
    public void getfav()
    {
        if (Utility.getInstance().isNetworkAvailable(getActivity())) {
            HashMap map = new HashMap<>();
            map.put("appclientsId", Constant.getInstance().getAppClientsId());
            map.put("userId", Constant.getInstance().getUserID());
            map.put("userPrivateKey", Constant.getInstance().getPrivateKey());
            map.put("appId", Constant.getInstance().getAppID());
            map.put("datetime", ViewUtils.getDateTime());
            RestClient.getInstance().getBaseUrl().getfavouriteMenulist(map).enqueue(new APICallBack<HomeListBean>() {
                @Override
                protected void success(HomeListBean bean) {
                    if (bean != null) {
                        // A status other than "1" is dropped without any message.
                        if (bean.getStatus().equalsIgnoreCase("1")) {
                            Prefs.putString("FAVIOURATE_DATA",new Gson().toJson(bean));
                        }
                    }
                }
    
                @Override
                protected void failure(String erroeMessaage) {
                    // The reply can arrive after the fragment has left its activity, so the toast
                    // is only shown while attached.
                    if (getActivity() != null) {
                        Toast.makeText(getActivity(), erroeMessaage, Toast.LENGTH_LONG).show();
                    }
                }
    
                @Override
                protected void onFailure(String message) {
                    if (getActivity() != null) {
                        Toast.makeText(getActivity(), message, Toast.LENGTH_LONG).show();
                    }
                }
            });
        } else {
            showErrorMsg("", Utility.getInstance().getSystemLabel(getString(R.string.internet_error_msg)));
        }
        
    }
    
    /**
     * Fires four independent requests, each through a new presenter, so their replies can come
     * back in any order. Only the offline-lessons reply stops the swipe spinner on the success
     * path.
     */
    public void callForceUpdateCacheAPIs() {
        if (Utility.getInstance().isNetworkAvailable(getActivity())) {
            getfav();
            new LoginPresenterImplt(this).getcashe(Constant.getInstance().getAppClientsId(), Constant.getInstance().getUserID(), Constant.getInstance().getPrivateKey(), Constant.getInstance().getAppID(), "1",ViewUtils.getDateTime());
            new LoginPresenterImplt(this).allmenuitemlist(Constant.getInstance().getAppClientsId(), Constant.getInstance().getUserID(), Constant.getInstance().getPrivateKey(), Constant.getInstance().getAppID(), "0",ViewUtils.getDateTime());
            new LoginPresenterImplt(this).getoffinedata(Constant.getInstance().getAppClientsId(), Constant.getInstance().getUserID(), Constant.getInstance().getPrivateKey(), Constant.getInstance().getAppID(),ViewUtils.getDateTime());
            // postSticky keeps this event so that subscribers registering later with sticky
            // delivery still receive it.
            EventBus.getDefault().postSticky(new MessageEvent("check_app_version"));
        } else {
            // Without a network none of the callbacks that stop the spinner or the dialog would
            // run, so they are stopped here.
            refresh.setRefreshing(false);
            ProgressDialog.dismissDialog(getActivity());
        }
    }

    /**
     * The reply goes to onSuccess(PercentageBean), which updates course items through
     * setPercentage.
     */
    public void getpercentage() {
        new GetHomedataPresenterImplt(this).getpercentage(Constant.getInstance().getAppClientsId(), Constant.getInstance().getUserID(), Constant.getInstance().getPrivateKey(), Constant.getInstance().getAppID(), "");
    }
    
    /**
     * The reply goes to onSuccess(AllMenuItemListCountBean), which copies badge counts onto
     * matching items.
     */
    public void SetCount() {
        new GetHomedataPresenterImplt(this).setcount(Constant.getInstance().getAppClientsId(), Constant.getInstance().getUserID(), Constant.getInstance().getPrivateKey(), Constant.getInstance().getAppID(), "0",ViewUtils.getDateTime());
    }
    
    public void recycleview_list() {
        LinearLayoutManager layoutManager;
        layoutManager = new LinearLayoutManager(getActivity());
        recycler_home.setLayoutManager(layoutManager);
        OnHomeClicks.Scroll_action(scrollView, fl_help_bubble);
    }
    
    @Override
    public void onButtonClick(EnumClicks enumValue, View v, int pos) {
        setNavigation(pos);
    }
    
    /**
     * Chooses a screen from the row's codes. For example, type "T" with itemType "1" and template
     * "F" opens CourseLessonActivity with moduleID set to the topicID that setPercentage filled
     * in.
     */
    private void setNavigation(int position) {
        Intent intent = null;
        
        // The position is used as an index into homeListBean's list, which is valid because that
        // list is the adapter's list with the banner already removed.
        if (homeListBean.getHomeList().get(position).getType().equalsIgnoreCase("M")) {
            intent = new Intent(getActivity(), MenuManagerActivity.class);
        } else if (homeListBean.getHomeList().get(position).getType().equalsIgnoreCase("T")) {
            if (homeListBean.getHomeList().get(position).getItemType().equalsIgnoreCase("1")) {
                if (homeListBean.getHomeList().get(position).getTemplate_type().equalsIgnoreCase("D")) {
                    intent = new Intent(getActivity(), CourseTopicActivity.class);
                } else if (homeListBean.getHomeList().get(position).getTemplate_type().equalsIgnoreCase("F")) {
                    intent = new Intent(getActivity(), CourseLessonActivity.class);
                    intent.putExtra("moduleID", homeListBean.getHomeList().get(position).getTopicID());
                }
            } else if (homeListBean.getHomeList().get(position).getItemType().equalsIgnoreCase("2")) {
                intent = new Intent(getActivity(), ArticleDetailActivity.class);
                intent.putExtra("from", getString(R.string.home));
                // The item is cast to Serializable for putExtra. The cast throws
                // ClassCastException if HomeList does not implement it.
                intent.putExtra("home_obj", (Serializable) homeListBean.getHomeList().get(position));
            }
        } else if (homeListBean.getHomeList().get(position).getType().equalsIgnoreCase("H")) {
            intent = new Intent(getActivity(), HabitActivity.class);
            intent.putExtra("habit_data", (Serializable) homeListBean.getHomeList().get(position));
        } else if (homeListBean.getHomeList().get(position).getType().equalsIgnoreCase("Library")) {
            intent = new Intent(getActivity(), MyLibraryActivity.class);
            intent.putExtra("Library_data", (Serializable) homeListBean.getHomeList().get(position));
        } else if (homeListBean.getHomeList().get(position).getType().equalsIgnoreCase("Goal")) {
            intent = new Intent(getActivity(), GoalActivity.class);
            intent.putExtra("goal_data", (Serializable) homeListBean.getHomeList().get(position));
        }
        // A type or template not handled above leaves intent null, so the tap does nothing and
        // Constant's data model is not changed.
        if (intent != null) {
            // The data model is set first because the same model object is then put into the
            // intent as an extra.
            Constant.getInstance().setDataModal(homeListBean.getHomeList().get(position).getTitle(), homeListBean.getHomeList().get(position).getId(), homeListBean.getHomeList().get(position).getParent_id());
            intent.putExtra(getString(R.string.menuid), homeListBean.getHomeList().get(position).getId());
            intent.putExtra("completedTag", homeListBean.getHomeList().get(position).getCompleteTag());
            intent.putExtra(getString(R.string.data), Constant.getInstance().getDataModel());
            startActivity(intent);
        }
    }
    
        
    @OnClick(R.id.fl_help_bubble)
    void size_popupClick() {
        Utility.getInstance().callHelpActivity(getActivity());
    }
    
    /**
     * Left empty because this class shows and dismisses ProgressDialog directly at each point.
     */
    @Override
    public void showProgress() {
      
    }
    
    @Override
    public void hideProgress() {
       
    }
    
    /**
     * Takes the main home response, refills the adapter's list, and chains the percentage and
     * count requests.
     */
    @Override
    public void onSuccess(HomeListBean homeListResponse) {

        if (homeListResponse != null) {

            // The dialog is dismissed for any non-null response, whether it succeeds or reports an
            // error.
            ProgressDialog.dismissDialog(getActivity());
            if (homeListResponse.getStatus().equalsIgnoreCase("1")) {
                // homeListBean is replaced even when the response's list is null; the adapter's
                // list is then left as it was.
                homeListBean = homeListResponse;
                hideErrorMsg();
                 if (homeListResponse.getHomeList() != null) {
                list.clear();
                list.addAll(homeListResponse.getHomeList());

                // The loop walks a copy so that removing from list does not shift the indices
                // being walked. For example, [A, I, B] leaves list as [A, B] with imageComponent
                // set to I. If several "I" items arrive, all are removed and the last one becomes
                // the banner.
                ArrayList<HomeListBean.HomeList> imgList = new ArrayList<>();
                imgList.addAll(homeListResponse.getHomeList());
                imageComponent = new HomeListBean.HomeList();
                // The image component is shown separately, so it is taken out of the adapter's list
                for (int i = 0; i < imgList.size(); i++) {
                    if (imgList.get(i).getType().equalsIgnoreCase("I")) {
                        imageComponent = imgList.get(i);
                        list.remove(imgList.get(i));
                    }
                }

                // From here on, homeListBean's list and the adapter's list are the same object,
                // which setNavigation and setPercentage depend on.
                homeListResponse.setHomeList(list);
                // Percent and count values are reset to "0" first; the replies from the two
                // requests below then overwrite the matches.
                setNullData();
                adapterHome.notifyDataSetChanged();
                }

                Prefs.putString("PREF_COURSE_TOPIC_LIMIT", homeListResponse.getCourse_topic_limit());
                // Percentages and counts are only requested after a status "1" response.
                getpercentage();
                SetCount();
                
            } else {
                // The logout error code brings up the logout alert; any other error shows the
                // server's title and description in the error view.
                if (homeListResponse.getErrorCode().equalsIgnoreCase(Constant.getInstance().ERROR_CODE_LOGOUT)) {
                    Utility.getInstance().showLogoutAlert(getActivity());
                } else {
                    showErrorMsg(homeListResponse.getTitle(), homeListResponse.getDescription());
                }

            }
        }
        // This also runs after error or null responses, so the previous banner is loaded again.
        // Only the first media entry's image is used.
        if (imageComponent != null) {
            if(imageComponent.getMediaData()!=null && imageComponent.getMediaData().get(0).getImagePath()!=null) {
                if (getActivity() != null) {
                    Glide.with(getActivity()).load(imageComponent.getMediaData().get(0).getImagePath()).into(iv_fulfilment_bg);
                }
            }
        }
        // The spinner is stopped whatever the outcome, including a null response.
        refresh.setRefreshing(false);
    }
    
    
    @Override
    public void onSuccess(PercentageBean bean) {
        if (bean!=null) {
            if(bean.getStatus().equalsIgnoreCase("1"))
            {
                // An empty response list leaves the "0" values that setNullData wrote.
                if (bean.getResponse()!=null && bean.getResponse().size()>0)
                setPercentage(bean.getResponse());
            }
        }
    }
    
    @Override
    public void onSuccess(AllMenuItemListCountBean bean) {
        if(bean.getStatus().equalsIgnoreCase("1"))
        {
            // Example: a row of type "M" with id "7" and a count entry of type "M", id "7" with
            // count "3" gets a count of "3". Rows with no matching entry keep "0" from
            // setNullData.
            for (int i=0;i<homeListBean.getHomeList().size();i++)
                {
                    for (int j=0;j<bean.getHomeList().size();j++)
                    {
                        if (homeListBean.getHomeList().get(i).getType().equalsIgnoreCase(bean.getHomeList().get(j).getType()) && homeListBean.getHomeList().get(i).getId().equalsIgnoreCase(bean.getHomeList().get(j).getId())) {
                                    homeListBean.getHomeList().get(i).setNotificationcount(bean.getHomeList().get(j).getNotificationcount());
                        }
                    }
                }
                // One full refresh runs after all counts are copied, instead of one per item.
                adapterHome.notifyDataSetChanged();
        }
        else {
            if (bean.getErrorCode().equalsIgnoreCase(Constant.getInstance().ERROR_CODE_LOGOUT)) {
                Utility.getInstance().showLogoutAlert(getActivity());
            }
        }
    }
    
    /**
     * Sets view-complete to "0" on course rows (type "T", itemType "1") and the notification count
     * to "0" on every row, so values from the previous load do not stay until the new replies
     * arrive.
     */
    private void setNullData() {

            for (int i = 0; i < homeListBean.getHomeList().size(); i++) {
                if (homeListBean.getHomeList().get(i).getType().equalsIgnoreCase("T"))
                {
                    if (homeListBean.getHomeList().get(i).getItemType().equalsIgnoreCase("1")) {
                        homeListBean.getHomeList().get(i).setViewComlplete("0");
                    }
                }
                homeListBean.getHomeList().get(i).setNotificationcount("0");


        }
    }
    
    /**
     * Matches each course row's id against courseID. Example: row id "12" and response courseID
     * "12" with percent "40" gives viewComplete "40" and copies that entry's topicID, which
     * setNavigation later sends as moduleID.
     */
    private void setPercentage(ArrayList<PercentageBean.Response> response) {
        
            for (int i = 0; i < homeListBean.getHomeList().size(); i++) {
                if (homeListBean.getHomeList().get(i).getType().equalsIgnoreCase("T"))
                {
                    if (homeListBean.getHomeList().get(i).getItemType().equalsIgnoreCase("1")) {
                for (int j = 0; j < response.size(); j++) {
                    if (homeListBean.getHomeList().get(i).getId().equalsIgnoreCase(response.get(j).getCourseID())) {
                        homeListBean.getHomeList().get(i).setViewComlplete(response.get(j).getPercent());
                        homeListBean.getHomeList().get(i).setTopicID(response.get(j).getTopicID());
                        // Index i is also the adapter position, because this list is the adapter's
                        // list.
                        adapterHome.notifyItemChanged(i);
                    }
                }
            }
            }
        }
    }

    /**
     * Declared by an implemented view interface; login responses are ignored on this screen.
     */
    @Override
    public void onSuccess(LoginResponse loginResponse) {

    }

    /**
     * Declared by an implemented view interface; notification keys are ignored here.
     */
    @Override
    public void onSuccess(NotificationKeys keysData) {

    }
    
    @Override
    public void onSuccess(AllMenuItemListBean bean) {
        if (bean != null) {
            if (getActivity() != null) {
                if (bean.getStatus().equalsIgnoreCase("1")) {
                    // The old menu file is deleted before the new list is stored in Prefs and
                    // written to storage again below.
                    Utility.getInstance().deleteFile(getActivity(), Constant.getInstance().FILE_MENU_LIST);
                    Prefs.putString("PREF_COURSE_TOPIC_LIMIT", new Gson().toJson(bean.getCourse_topic_limit()));
                    Prefs.putString(Constant.getInstance().FILE_MENU_LIST, new Gson().toJson(bean));
                    // The home data is reloaded without the dialog. Its reply then dismisses any
                    // dialog left open by a "refresh_data" event.
                    getdata(false);
                    Utility.getInstance().saveFileInStorage(getActivity(), Constant.getInstance().FILE_MENU_LIST, bean);
                } else {
                    if (bean.getErrorCode().equalsIgnoreCase(Constant.getInstance().ERROR_CODE_LOGOUT)) {
                        Utility.getInstance().showLogoutAlert(getActivity());
                    }
                }

            }
        }
    }
    
    @Override
    public void onSuccess(CacheJsonBean bean) {
        if (bean.getStatus().equalsIgnoreCase("1")) {
            // The whole reply is stored as JSON only on status "1". A logout code brings up the
            // alert; other errors are dropped.
            Prefs.putString(Constant.getInstance().FILE_CACHE_JSON, new Gson().toJson(bean));
        } else {
            if (bean.getErrorCode().equalsIgnoreCase(Constant.getInstance().ERROR_CODE_LOGOUT)) {
                Utility.getInstance().showLogoutAlert(getActivity());
            }
        }
    }
    
    @Override
    public void onSuccess(OfflineLessonsBean bean) {
        if (bean != null) {
            if (getActivity() != null) {
                if (bean.getStatus().equalsIgnoreCase("1")) {
                    // The offline lessons are stored twice: as a file and as JSON in Prefs under
                    // the same key name.
                    Utility.getInstance().saveFileInStorage(getActivity(), Constant.getInstance().FILE_OFFLINE_LESSONS, bean);
                    Prefs.putString(Constant.getInstance().FILE_OFFLINE_LESSONS, new Gson().toJson(bean));
                } else {
                    if (bean.getErrorCode().equalsIgnoreCase(Constant.getInstance().ERROR_CODE_LOGOUT)) {
                        Utility.getInstance().showLogoutAlert(getActivity());
                    }
                }
            }
        }
        // The spinner is stopped even when the bean is null or the fragment is detached.
        refresh.setRefreshing(false);
    }
    
    
    /**
     * Only the blocking dialog is dismissed; the list and the error view stay as they were.
     */
    @Override
    public void onError(String errorMsg) {
        ProgressDialog.dismissDialog(getActivity());
    }
    
    
    /**
     * Shared by the offline branches and by server errors. It also stops the spinner and the
     * dialog so the screen does not stay busy.
     */
    private void showErrorMsg(String title, String description) {
        error_view.setVisibility(View.VISIBLE);
        txt_title.setText(title);
        txt_label.setText(description);
        refresh.setRefreshing(false);
        if (adapterHome != null) {
            adapterHome.notifyDataSetChanged();
        }
        ProgressDialog.dismissDialog(getActivity());
    }
    
    /**
     * Called only on a status "1" home response.
     */
    private void hideErrorMsg() {
        error_view.setVisibility(View.GONE);
        refresh.setRefreshing(false);
        ProgressDialog.dismissDialog(getActivity());
    }

    @Override
    public void onResume() {
        super.onResume();
        // This runs on every return to the screen, including the first display right after
        // onCreateView, so the cache requests go out each time.
        callForceUpdateCacheAPIs();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The fragment stays registered from onStart until onDestroy, so it also gets events while
        // it is stopped.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        // The check avoids a second register call on repeated onStart, which EventBus rejects with
        // an exception.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }
    
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(MessageEvent event) {
        // contains matches any message that includes "refresh_data". Removing the sticky copy
        // stops it from being handed to subscribers that register later. The dialog shown here is
        // dismissed when the reloaded home data arrives, or straight away when offline.
        if (event.message.contains("refresh_data")) {
            EventBus.getDefault().removeStickyEvent(event);
            ProgressDialog.showDialog(getActivity());
            callForceUpdateCacheAPIs();
        }
    }
}
