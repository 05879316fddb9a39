/*
 * Shows one course's topics: a header with title, description, training time, topic and lesson
 * counts and a progress bar, above a list of topics that can expand in place or open the lesson
 * screen. On creation it styles the views from settings held by Utility and reads the course from
 * the launching intent. It then fills the list from cached JSON in preferences when that cache
 * holds the course, and otherwise from a network request through the topic presenter, whose reply
 * arrives in onSuccess or onError. Progress and a count update are requested separately through
 * the home data presenter. Progress is requested again when the lesson screen returns RESULT_OK. A
 * connectivity receiver, registered between onStart and onStop, sends the user to the home or
 * login screen on any real connectivity change.
 */
package com.TelleVan.TelleVanWithTroyBroussard.view.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.Typeface;
import android.net.ConnectivityManager;
import android.os.Build;
import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.ProgressBar;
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
import com.TelleVan.TelleVanWithTroyBroussard.adapter.CourseTopicAdapter;
import com.TelleVan.TelleVanWithTroyBroussard.helper.EnumClicks;
import com.TelleVan.TelleVanWithTroyBroussard.helper.OnHomeClicks;
import com.TelleVan.TelleVanWithTroyBroussard.interfaces.OnListClick;
import com.TelleVan.TelleVanWithTroyBroussard.presenters.coursetopiclisting.CourseTopicPresenter;
import com.TelleVan.TelleVanWithTroyBroussard.presenters.coursetopiclisting.CourseTopicPresenterImplt;
import com.TelleVan.TelleVanWithTroyBroussard.presenters.coursetopiclisting.CourseTopicView;
import com.TelleVan.TelleVanWithTroyBroussard.presenters.homedata.GetHomedataPresenter;
import com.TelleVan.TelleVanWithTroyBroussard.presenters.homedata.GetHomedataPresenterImplt;
import com.TelleVan.TelleVanWithTroyBroussard.presenters.homedata.GetHomedataView;
import com.TelleVan.TelleVanWithTroyBroussard.response.homedata.AllMenuItemListCountBean;
import com.TelleVan.TelleVanWithTroyBroussard.response.homedata.PercentageBean;
import com.TelleVan.TelleVanWithTroyBroussard.response.logindata.CacheJsonBean;
import com.TelleVan.TelleVanWithTroyBroussard.response.logindata.HomeListBean;
import com.TelleVan.TelleVanWithTroyBroussard.response.logindata.ModuleListBean;
import com.TelleVan.TelleVanWithTroyBroussard.response.splash.splashdata.Course;
import com.TelleVan.TelleVanWithTroyBroussard.utils.Constant;
import com.TelleVan.TelleVanWithTroyBroussard.utils.ProgressDialog;
import com.TelleVan.TelleVanWithTroyBroussard.utils.Utility;
import com.TelleVan.TelleVanWithTroyBroussard.utils.ViewUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.google.gson.Gson;
import com.pixplicity.easyprefs.library.Prefs;

import java.util.ArrayList;

/**
 * Acts as list click listener, topic-list view and home-data view at once, so both presenters and
 * the adapter call back into this activity.
 */
public class   CourseTopicActivity extends AppCompatActivity implements OnListClick, CourseTopicView, GetHomedataView {

    /**
     * True while the description is clamped to four lines and the link offers "read more"; false
     * while the full text is shown.
     */
    boolean isTextMoreVisible = false;
    @BindView(R.id.rl_dim_layout)
    RelativeLayout rl_dim_layout;
    @BindView(R.id.rv_menu)
    LinearLayout rv_menu;
    @BindView(R.id.rl_main)
    RelativeLayout rl_main;
    @BindView(R.id.rl_toolbar)
    RelativeLayout rl_toolbar;
    @BindView(R.id.iv_left_toolbar)
    ImageView iv_left_toolbar;
    @BindView(R.id.iv_right_toolbar)
    ImageView iv_right_toolbar;
    @BindView(R.id.tv_title)
    TextView tv_title;
    @BindView(R.id.tv_course_title)
    TextView tv_course_title;
    @BindView(R.id.tv_course_description)
    TextView tv_course_description;
    @BindView(R.id.tv_more)
    TextView tv_more;
    @BindView(R.id.tv_video_hours)
    TextView tv_video_hours;
    @BindView(R.id.lbl_video_hours)
    TextView lbl_video_hours;
    @BindView(R.id.tv_topics_count)
    TextView tv_topics_count;
    @BindView(R.id.tv_lessons_count)
    TextView tv_lessons_count;
    @BindView(R.id.tv_course_progress)
    TextView tv_course_progress;
    @BindView(R.id.recycler_course_modules)
    RecyclerView recycler_course_modules;
    @BindView(R.id.iv_img)
    ImageView iv_img;
    @BindView(R.id.progressbar)
    ProgressBar progressbar;
    @BindView(R.id.fl_progress)
    FrameLayout fl_progress;
    @BindView(R.id.nested_scroll_bar)
    NestedScrollView nestedview;


    @BindView(R.id.ll_course_stats)
    LinearLayout ll_course_stats;
    @BindView(R.id.rl_course_progress)
    RelativeLayout rl_course_progress;
    @BindView(R.id.lbl_course_overview)
    TextView lbl_course_overview;


    @BindView(R.id.divider)
    View divider;
    @BindView(R.id.lbl_lessons)
    TextView lbl_lessons;
    @BindView(R.id.lbl_topics)
    TextView lbl_topics;

    @BindView(R.id.fl_help_bubble)
    FrameLayout fl_help_bubble;

    @BindView(R.id.error_view)
    View error_view;

    @BindView(R.id.txt_title)
    TextView txt_title;

    @BindView(R.id.txt_label)
    TextView txt_label;

    /**
     * Module section of the UI settings, captured once in setDynamicUI and reused there for
     * colours and fonts.
     */
    Course.Module moduleUIbean;

    //variable for adapter
    CourseTopicAdapter courseTopicAdapter;
    /**
     * The adapter holds this same instance, so every reload clears and refills it in place and
     * then notifies the adapter instead of replacing it.
     */
    private ArrayList<ModuleListBean.Data.Topics> list;

    //variable for presenter
    CourseTopicPresenter courseTopicPresenter;

    private PopupWindow popupWindow;

    /**
     * Category id of the course on screen, set by setData and handed to Constant when a topic is
     * opened.
     */
    private String course_category_id="";

    /**
     * Filled as a side effect of isDataStored, which getModuleListAPI relies on when it reads the
     * cached topics right after that check.
     */
    private CacheJsonBean cacheJsonBean;
    private String contents;

    /**
     * Created lazily by whichever of getpercentage or setCount runs first; both calls then share
     * it.
     */
    GetHomedataPresenter getHomedataPresenter;
    @BindView(R.id.text_question)
    TextView text_question;
    @BindView(R.id.img_question_bg)
    ImageView img_question_bg;

    /**
     * Created once per activity so the instance registered in onStart is the same one unregistered
     * in onStop.
     */
    private NetworkChangeReceiver networkChangeReceiver = new NetworkChangeReceiver();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_course_topic);
        // Binding must come before any method below, because all of them touch the bound views.
        ButterKnife.bind(this);
        // The menu view is bound but kept invisible, so it takes up its space without being seen.
        rv_menu.setVisibility(View.INVISIBLE);
        // Labels, then styling, then data loading; setData later overwrites texts such as the
        // progress line, so loading has to follow setup.
        setLabels();
        setDynamicUI();
        getData();
        getpercentage();
        setCount();
        // Cleared here and set again in onPause, so the stored value is empty for as long as this
        // screen is in the foreground.
        Prefs.putString("LastActivityState","");
    }


    @OnClick(R.id.rv_menu)
    void rv_menuClick(){
        // A new popup is built on each tap, and its isShowing state then decides whether to show
        // it under the menu or dismiss it.
        popupWindow = Utility.getInstance().getPopulatePopupView(this, rl_dim_layout);
        if(!popupWindow.isShowing()){
            popupWindow.showAsDropDown(rv_menu);
            rl_dim_layout.setVisibility(View.VISIBLE);
        }else{
            popupWindow.dismiss();
            rl_dim_layout.setVisibility(View.GONE);
        }
    }

    @OnClick(R.id.iv_right_toolbar)
    void OnQuestIcon_Click() {
        Utility.getInstance().callHelpActivity(this);
    }

    @Override
    public void onButtonClick(EnumClicks clickType, View view, int position) {
        switch (clickType) {
            // Hands the course category and the current parent id to Constant before the lesson
            // screen starts, then passes the tapped topic's lecture id, viewed duration and topic
            // id as extras.
            case CELL_CLICK:
                Constant.getInstance().setDataModal("", course_category_id,Constant.getInstance().getDataModel().getParentID());
                Intent intent = new Intent(CourseTopicActivity.this, CourseLessonActivity.class);
                intent.putExtra("playVideoID", list.get(position).getTopicsLecturesId());
                intent.putExtra("playVideoPos", list.get(position).getViewedDuration());
                intent.putExtra("moduleID", list.get(position).getCourse_topics_id());
                // Request code 1 is the one onActivityResult checks before it refreshes progress.
                startActivityForResult(intent,1);
                break;

            // Accordion behaviour: flips the tapped topic, then collapses the one expanded before
            // it. Example: tap 2 opens 2; tap 5 opens 5 and closes 2; tap 5 again closes 5 and
            // leaves 2 closed.
            case MODULES_DROPDOWN:
                if (list.get(position).isDropdownVisible()) {
                    list.get(position).setDropdownVisible(false);
                } else {
                    list.get(position).setDropdownVisible(true);
                }

                // collapse the previously expanded topic
                if(lastClickedPosition != -1 && lastClickedPosition != position){
                    if(list.get(lastClickedPosition).isDropdownVisible()){
                        list.get(lastClickedPosition).setDropdownVisible(false);
                        courseTopicAdapter.notifyItemChanged(lastClickedPosition);
                    }
                }

                // Remembered even when the tap collapsed the row; a later tap elsewhere then finds
                // it already closed and refreshes nothing extra.
                lastClickedPosition = position;
                // Only the changed rows are redrawn, not the whole list.
                courseTopicAdapter.notifyItemChanged(position);
                break;

        }
    }

    /**
     * Position of the last topic whose dropdown was toggled; -1 until the first toggle.
     */
    private int lastClickedPosition = -1;

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a lesson screen that finishes with RESULT_OK triggers a new progress request; a
        // cancel leaves the bar unchanged.
        if(requestCode==1){
            if(resultCode==RESULT_OK){
                getpercentage();
            }
        }
    }

    @OnClick(R.id.iv_left_toolbar)
    void onmenu_iconClick() {
        finish();
    }

    @OnClick(R.id.rl_dim_layout)
    void rl_dim_layout(){
        rl_dim_layout.setVisibility(View.GONE);
    }

    @OnClick(R.id.tv_more)
    void tv_more() {

        // Expands to unlimited lines and offers "less" when clamped, otherwise clamps back to four
        // lines and offers "read more".
        if (isTextMoreVisible) {
            tv_course_description.setMaxLines(Integer.MAX_VALUE);
            isTextMoreVisible = false;
            tv_more.setText(Utility.getInstance().getCustomLabel(getString(R.string.less)));
        } else {
            tv_course_description.setMaxLines(4);
            isTextMoreVisible = true;
            tv_more.setText(Utility.getInstance().getCustomLabel(getString(R.string.read_more)));
        }
    }

    @OnClick(R.id.img_question_bg)
    void img_question_bg(){
        Utility.getInstance().callHelpActivity(this);
    }

    /**
     * Each label goes through Utility's custom label lookup using the string resource as its key.
     */
    private void setLabels() {
        tv_more.setText(Utility.getInstance().getCustomLabel(getString(R.string.read_more)));
        lbl_topics.setText(Utility.getInstance().getCustomLabel(getString(R.string.topics_of_instruction)));
        lbl_lessons.setText(Utility.getInstance().getCustomLabel(getString(R.string.practical_lessons)));
        // When both stored preferences equal the given values, the overview header uses the short
        // overview label; every other setup uses the course overview label.
        if(Prefs.getString("AppclientsId","").equalsIgnoreCase("9") && Prefs.getString("APP_ID","").equalsIgnoreCase("40"))
            lbl_course_overview.setText(Utility.getInstance().getCustomLabel(getString(R.string.overview)));
        else
            lbl_course_overview.setText(Utility.getInstance().getCustomLabel(getString(R.string.course_overview)));
    }

    /**
     * Any colour string in the settings must be a form Color.parseColor accepts, and every size
     * must parse as a float, or the screen throws during onCreate.
     */
    private void setDynamicUI() {

        Utility.getInstance().setNavigationBar(this, rl_main, rl_toolbar, iv_left_toolbar, iv_right_toolbar, tv_title, img_question_bg, text_question);

        moduleUIbean = Utility.getInstance().getUISettings().getCourse().getModule();

        //setting general bg color
        rl_main.setBackgroundColor(Color.parseColor(moduleUIbean.getCourse_description_bgcolor()));

        //setting Course title UI
        Utility.getInstance().setTitleUI(this, tv_course_title, true, true, true);
        tv_course_title.setTypeface(tv_course_title.getTypeface(), Typeface.BOLD);

        Utility.getInstance().setDescriptionUI(this, tv_course_description, true, true, true);
        //setting Read More UI
        Utility.getInstance().setTextViewUI(this, tv_more, Utility.getInstance().getGeneralSettings().getGeneral_fontsize().getSmall(), Utility.getInstance().getUISettings().getCommon_element().getNavigation_bar().getBgcolor(),
                Utility.getInstance().getGeneralSettings().getGeneral_font().getFontstyle());
        tv_more.setTypeface(tv_more.getTypeface(), Typeface.BOLD);

        //setting no of hour UI
        Utility.getInstance().setTextViewUI(this, tv_video_hours,(Float.parseFloat(Utility.getInstance().getUISettings().getCourse().getModule().getModule_big_font().getSize()) > 36 ? "36" : Utility.getInstance().getUISettings().getCourse().getModule().getModule_big_font().getSize()),
                Utility.getInstance().getUISettings().getCourse().getModule().getModule_big_font().getTxtcolorHex(),
                Utility.getInstance().getUISettings().getCourse().getModule().getModule_big_font().getFontstyle());
        tv_video_hours.setTypeface(tv_video_hours.getTypeface(), Typeface.BOLD);

        //setting hours label UI
        Utility.getInstance().setTextViewUI(this, lbl_video_hours,String.valueOf(Float.parseFloat(Utility.getInstance().getGeneralSettings().getGeneral_fontsize().getSmall())-2),
                Utility.getInstance().getGeneralSettings().getGeneral_font().getTxtcolorHex(),
                Utility.getInstance().getGeneralSettings().getGeneral_font().getFontstyle());

        //setting topics count
        Utility.getInstance().setTextViewUI(this, tv_topics_count, (Float.parseFloat(Utility.getInstance().getUISettings().getCourse().getModule().getModule_big_font().getSize()) > 36 ? "36" : Utility.getInstance().getUISettings().getCourse().getModule().getModule_big_font().getSize()),
                Utility.getInstance().getUISettings().getCourse().getModule().getModule_big_font().getTxtcolorHex(),
                Utility.getInstance().getUISettings().getCourse().getModule().getModule_big_font().getFontstyle());
        tv_topics_count.setTypeface(tv_topics_count.getTypeface(), Typeface.BOLD);

        Utility.getInstance().setTextViewUI(this, lbl_topics, String.valueOf(Float.parseFloat(Utility.getInstance().getGeneralSettings().getGeneral_fontsize().getSmall())-2),
                Utility.getInstance().getGeneralSettings().getGeneral_font().getTxtcolorHex(),
                Utility.getInstance().getGeneralSettings().getGeneral_font().getFontstyle());

        //setting lessons count
        Utility.getInstance().setTextViewUI(this, tv_lessons_count, (Float.parseFloat(Utility.getInstance().getUISettings().getCourse().getModule().getModule_big_font().getSize()) > 36 ? "36" : Utility.getInstance().getUISettings().getCourse().getModule().getModule_big_font().getSize()),
                Utility.getInstance().getUISettings().getCourse().getModule().getModule_big_font().getTxtcolorHex(),
                Utility.getInstance().getUISettings().getCourse().getModule().getModule_big_font().getFontstyle());
        tv_lessons_count.setTypeface(tv_lessons_count.getTypeface(), Typeface.BOLD);

        Utility.getInstance().setTextViewUI(this, lbl_lessons, String.valueOf(Float.parseFloat(Utility.getInstance().getGeneralSettings().getGeneral_fontsize().getSmall())-2),
                Utility.getInstance().getGeneralSettings().getGeneral_font().getTxtcolorHex(),
                Utility.getInstance().getGeneralSettings().getGeneral_font().getFontstyle());

        rl_course_progress.setBackgroundColor(Color.parseColor(moduleUIbean.getOverview_text().getBgcolor()));
        lbl_course_overview.setBackgroundColor(Color.parseColor(moduleUIbean.getOverview_text().getBgcolor()));

        //setting labelUI
        Utility.getInstance().setTextViewUI(this, lbl_course_overview, Utility.getInstance().getGeneralSettings().getGeneral_fontsize().getMedium(),
                moduleUIbean.getOverview_text().getTxtcolorHex(),
                Utility.getInstance().getGeneralSettings().getGeneral_font().getFontstyle());
        lbl_course_overview.setTypeface(lbl_course_overview.getTypeface(), Typeface.BOLD);

        // setProgressTintList exists only from API 21, so older devices keep the default bar
        // colour and the progress text keeps its layout styling.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            progressbar.setProgressTintList(ColorStateList.valueOf(Color.parseColor(moduleUIbean.getStatus_highlight().getBgcolor())));

            //setting labelUI
            Utility.getInstance().setTextViewUI(this, tv_course_progress, Utility.getInstance().getGeneralSettings().getGeneral_fontsize().getSmall(),
                    moduleUIbean.getStatus_highlight().getTxtcolorHex(),
                    Utility.getInstance().getGeneralSettings().getGeneral_font().getFontstyle());
        }

        recycler_course_modules.setBackgroundColor(Color.parseColor(moduleUIbean.getModule_bgcolor()));

        // The error texts take the navigation bar colour so they match the toolbar.
        txt_title.setTextColor(Color.parseColor(Utility.getInstance().getUISettings().getCommon_element().getNavigation_bar().getBgcolor()));
        txt_label.setTextColor(Color.parseColor(Utility.getInstance().getUISettings().getCommon_element().getNavigation_bar().getBgcolor()));
    }


    /**
     * Nothing loads unless the intent carries the data extra; without it the list and adapter are
     * never created.
     */
    private void getData() {

        Bundle bundle = getIntent().getExtras();
        if (bundle != null && bundle.containsKey(getString(R.string.data))) {
            // Stores the course extra as JSON under DataModal before the toolbar title is read
            // from Constant's data model.
            Prefs.putString("DataModal", new Gson().toJson(bundle.getSerializable(getString(R.string.data))));
            tv_title.setText(Constant.getInstance().getDataModel().getTitle());
            setRecyclerView();
        }
    }

    /**
     * The scroll content stays hidden until topics arrive; a cache hit or a successful reply makes
     * it visible.
     */
    public void setRecyclerView() {
        list = new ArrayList<>();

        courseTopicAdapter = new CourseTopicAdapter(this, list, this);
        recycler_course_modules.setLayoutManager(new LinearLayoutManager(this));
        recycler_course_modules.setAdapter(courseTopicAdapter);

        nestedview.setVisibility(View.GONE);
        // Links the scroll view to the help bubble through OnHomeClicks.
        OnHomeClicks.Scroll_action(nestedview, fl_help_bubble);

        // The progress dialog is requested for this first load.
        getModuleListAPI(true);
    }


    /**
     * Cache first: the network is used only when the cached JSON has no entry for the current
     * course id.
     */
    private void getModuleListAPI(boolean isProgress) {

        if (isDataStored()) {
            hideErrorMsg();
            ArrayList<ModuleListBean.Data> demoData = cacheJsonBean.getResponse().getResponseCourse();
            // Takes the first cached course whose category id matches the data model id, ignoring
            // case; later duplicates are never read.
            for(int j=0;j<demoData.size();j++){
                if(demoData.get(j).getCourse_category_id().equalsIgnoreCase(Constant.getInstance().getDataModel().getId())){
                    nestedview.setVisibility(View.VISIBLE);
                    list.clear();
                    list.addAll(demoData.get(j).getTopics());
                    courseTopicAdapter.notifyDataSetChanged();
                    setData(demoData.get(j));

                    break;
                }
            }

        } else {
            if (Utility.getInstance().isNetworkAvailable(this)) {
                if (isProgress) {
                    ProgressDialog.showDialog(this);
                }

                // The presenter is created once and reused for any later request; its result comes
                // back through onSuccess(ModuleListBean) or onError.
                if (courseTopicPresenter == null)
                    courseTopicPresenter = new CourseTopicPresenterImplt(this);
                courseTopicPresenter.topic(Constant.getInstance().getAppClientsId(), Constant.getInstance().getUserID(), Constant.getInstance().getPrivateKey(), Constant.getInstance().getAppID(), Constant.getInstance().getDataModel().getId());
            } else {
                // Without a network and without a cached entry, the error view shows the internet
                // message with an empty title.
                showErrorMsg("", Utility.getInstance().getSystemLabel(getString(R.string.internet_error_msg)));

            }
        }
    }

    /**
     * Reads and parses the cached JSON from preferences on every call, so a cache written
     * elsewhere in the meantime is picked up.
     */
    private boolean isDataStored() {

        contents = Prefs.getString(Constant.getInstance().FILE_CACHE_JSON, "");

        cacheJsonBean = new Gson().fromJson(contents, CacheJsonBean.class);
        // A bean, a response and a course list must all be present before any entry is compared;
        // otherwise the result is false.
        if (cacheJsonBean != null && cacheJsonBean.getResponse() != null && cacheJsonBean.getResponse().getResponseCourse() !=null) {
            ArrayList<ModuleListBean.Data> demoData = cacheJsonBean.getResponse().getResponseCourse();

            for(int i=0;i<demoData.size();i++){
                if(demoData.get(i).getCourse_category_id().equalsIgnoreCase(Constant.getInstance().getDataModel().getId())){
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Fills the header from one course record; both the cache path and the network reply go
     * through here.
     */
    private void setData(ModuleListBean.Data model) {
        course_category_id=model.getCourse_category_id();

        tv_course_title.setText(model.getName());
        tv_course_description.setText(Html.fromHtml(model.getDescription()));
        // The line count is only known once the text has been laid out, so the four-line check is
        // posted to run afterwards. Example: six lines clamp to four and show the link; three
        // lines show everything and hide it.
        tv_course_description.post(new Runnable() {
            @Override
            public void run() {
                if (tv_course_description.getLineCount() > 4) {
                    isTextMoreVisible = true;
                    tv_course_description.setMaxLines(4);
                    tv_more.setVisibility(View.VISIBLE);
                } else {
                    isTextMoreVisible = false;
                    tv_course_description.setMaxLines(Integer.MAX_VALUE);
                    tv_more.setVisibility(View.GONE);
                }
            }
        });

        // Cleared first, so a failed parse or missing values leave both fields blank instead of
        // showing an earlier course's numbers.
        tv_video_hours.setText("");
        lbl_video_hours.setText("");
        try {
            // Hours win unless blank or exactly "0"; then minutes are used. Values are truncated:
            // "2.7" hours shows "2".
            if (!Utility.getInstance().isBlankString(model.getTotalHours()) && !model.getTotalHours().equalsIgnoreCase("0")) {
                double totalHours = Double.parseDouble(model.getTotalHours());
                tv_video_hours.setText("" + (int) totalHours);
                lbl_video_hours.setText(Utility.getInstance().getCustomLabel(getString(R.string.hours_of_training)));

            } else if (!Utility.getInstance().isBlankString(model.getTotalMinutes())) {
                double totalMinutes = Double.parseDouble(model.getTotalMinutes());
                tv_video_hours.setText("" + (int) totalMinutes);
                lbl_video_hours.setText(Utility.getInstance().getCustomLabel(getString(R.string.minutes_of_training)));
            }
        } catch (Exception e) {

        }
        // Counts are set as text, so the record has to supply them as strings.
        tv_topics_count.setText(model.getTopicCount());
        if(model.getOverview()!=null && !Utility.getInstance().isBlankString(model.getOverview())){
            // Same format as setPercentage: "45.8" sets the bar to 45 and shows the congrats
            // label, a comma, the complete label and "45% "; 0 omits the congrats part.
            float percentage = Float.valueOf(model.getOverview());
            progressbar.setProgress((int) percentage);
            if (percentage > 0) {
                tv_course_progress.setText(Utility.getInstance().getCustomLabel(getString(R.string.congrats)) + ", " + Utility.getInstance().getSystemLabel(getString(R.string.youre_complete)) + " " + (int) percentage + "% ");
            } else {
                tv_course_progress.setText(Utility.getInstance().getSystemLabel(getString(R.string.youre_complete)) + " " + (int) percentage + "% ");
            }
        }
        else{
            // A missing overview hides the progress line instead of showing 0%.
            tv_course_progress.setVisibility(View.GONE);
        }

        tv_lessons_count.setText(model.getLessionCount());
        if(model.getImage()!=null && !Utility.getInstance().isBlankString(model.getImage())){
            // Glide loads with the application context and shows the placeholder both while
            // loading and on failure.
            Glide.with(getApplicationContext())
                    .load(model.getImage())
                    .apply(new RequestOptions()
                            .placeholder(R.drawable.placeholder)
                            .error(R.drawable.placeholder).dontAnimate())
                    .into(iv_img);
        }else{
            iv_img.setImageResource(R.drawable.placeholder);
        }
    }

    /**
     * Besides showing the message, hides the content, dismisses any progress dialog and empties
     * the topic list.
     */
    private void showErrorMsg(String error_title, String error_message) {
        error_view.setVisibility(View.VISIBLE);
        txt_title.setText(error_title);
        txt_label.setText(error_message);

        ProgressDialog.dismissDialog(this);
        nestedview.setVisibility(View.GONE);

        list.clear();
        courseTopicAdapter.notifyDataSetChanged();
    }

    private void hideErrorMsg() {
        error_view.setVisibility(View.GONE);
        ProgressDialog.dismissDialog(this);
    }

    /**
     * The reply arrives in onSuccess(PercentageBean); it is also called after a lesson screen
     * returns RESULT_OK.
     */
    public void getpercentage() {
        if (getHomedataPresenter == null)
            getHomedataPresenter = new GetHomedataPresenterImplt(this);

        getHomedataPresenter.getpercentage(Constant.getInstance().getAppClientsId(), Constant.getInstance().getUserID(), Constant.getInstance().getPrivateKey(), Constant.getInstance().getAppID(),Constant.getInstance().getDataModel().getId());
    }

    public void setCount() {
        if (getHomedataPresenter == null)
            getHomedataPresenter = new GetHomedataPresenterImplt(this);

        // Sends "0" and the current date-time from ViewUtils; the reply is handled in
        // onSuccess(AllMenuItemListCountBean).
        getHomedataPresenter.setcount(Constant.getInstance().getAppClientsId(), Constant.getInstance().getUserID(), Constant.getInstance().getPrivateKey(), Constant.getInstance().getAppID(), "0", ViewUtils.getDateTime());
    }


    /**
     * Left empty because loading is shown through ProgressDialog directly in getModuleListAPI.
     */
    @Override
    public void showProgress() {
    }

    @Override
    public void hideProgress() {
    }

    @Override
    public void onSuccess(ModuleListBean data) {
        // Runs first so the dialog is dismissed even when the reply is null or has no status.
        hideErrorMsg();

        if (data != null && data.getStatus() != null) {
            // Status "1" is success; otherwise a logout error code raises the logout alert, and
            // any other error shows the formatted title and description.
            if (data.getStatus().equalsIgnoreCase("1")) {
                nestedview.setVisibility(View.VISIBLE);

                list.clear();
                list.addAll(data.getData().getTopics());
                courseTopicAdapter.notifyDataSetChanged();
                setData(data.getData());
            } else if(data.getErrorCode().equalsIgnoreCase(Constant.getInstance().ERROR_CODE_LOGOUT)){
                Utility.getInstance().showLogoutAlert(this);
            }else {
                showErrorMsg(data.getTitle(), Utility.getInstance().getFormattedDescription(data.getDescription(),data.getSystemErrorCode()));
            }
        }
    }

    @Override
    public void onSuccess(HomeListBean data) {

    }

    @Override
    public void onSuccess(PercentageBean data) {
        // Only a status of "1" with at least one entry updates the bar, and only the first entry's
        // percent is used.
        if (data != null) {
            if (data.getStatus().equalsIgnoreCase("1")) {
                if (data.getResponse() != null && data.getResponse().size() > 0) {
                    setPercentage(data.getResponse().get(0).getPercent());
                }
            }
        }
    }

    @Override
    public void onSuccess(AllMenuItemListCountBean data) {
        // Only failures matter here: a logout error code raises the logout alert, and a success is
        // ignored.
        if(!data.getStatus().equalsIgnoreCase("1")){
            if(data.getErrorCode().equalsIgnoreCase(Constant.getInstance().ERROR_CODE_LOGOUT)) {
                Utility.getInstance().showLogoutAlert(this);
            }
        }
    }

    @Override
    public void onError(String error) {
        // Every presenter error uses this screen's error view, with the given text and an empty
        // title.
        showErrorMsg("",error);
    }

    /**
     * Example: "80" sets the bar to 80 and shows the congrats text with "80% "; "0" shows only the
     * complete label with "0% "; blank or null hides the line.
     */
    private void setPercentage(String percentage) {
        if (percentage != null && !Utility.getInstance().isBlankString(percentage)) {
            float percent = Float.valueOf(percentage);
            progressbar.setProgress((int) percent);

            if (percent > 0) {
                tv_course_progress.setText(Utility.getInstance().getCustomLabel(getString(R.string.congrats)) + ", " + Utility.getInstance().getSystemLabel(getString(R.string.youre_complete)) + " " + (int) percent + "% ");
            } else {
                tv_course_progress.setText(Utility.getInstance().getSystemLabel(getString(R.string.youre_complete)) + " " + (int) percent + "% ");
            }

        }
        else{
            tv_course_progress.setVisibility(View.GONE);
        }
    }
    /**
     * Inner class, so it can call isInitialStickyBroadcast on the receiver while reaching Utility
     * and Constant for the session check.
     */
    public class NetworkChangeReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(final Context context, final Intent intent) {
            // Registering for this action delivers the current state at once; without this check
            // every onStart would navigate away immediately.
            if (isInitialStickyBroadcast()) {
                // This is the initial sticky broadcast, ignore it
                return;
            }
            // A stored user id routes to home with the back stack cleared above it; without one,
            // the stored data model and login flag are removed and login is opened.
            if (!Utility.getInstance().isBlankString(Constant.getInstance().getUserID())) {
                Intent i = new Intent(context, HomeActivity.class);
                i.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(i);
            } else {
                Prefs.remove("DataModal");
                Prefs.remove("LOGIN");
                Intent i = new Intent(context, LoginActivity.class);
                i.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(i);
            }
        }
    }
    @Override
    protected void onStart() {
        super.onStart();
        // Registered only while visible; it must stay paired with the unregister in onStop, or the
        // receiver leaks or unregistering throws.
        registerReceiver(networkChangeReceiver, new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION));
    }

    @Override
    protected void onStop() {
        super.onStop();
        unregisterReceiver(networkChangeReceiver);
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Set whenever the screen leaves the foreground and cleared again in onCreate.
        Prefs.putString("LastActivityState","DashboardActivity");
    }
}
