/*
 * Shows a form for creating a goal or editing an existing one, then sends it to the add-goal
 * presenter. onCreateView binds views and runs setclicks, which wires the listeners and fills the
 * 2–10 range list. It then reads the "goal_data", "goals" and "isEdit" arguments and calls setData
 * to fill the form; setclicks must run first because setData reads rangeslist and the presenter.
 * Picking a type sets goaltype and shows the matching input, and text watchers plus the icon event
 * keep preview and save hidden until title, type, icon and a value exist. Save validates, turns
 * the input into a value string, calls addgoal or editgoal, and a reply with status 1 closes the
 * screen.
 */
package com.TelleVan.TelleVanWithTroyBroussard.view.fragment;

import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.TelleVan.TelleVanWithTroyBroussard.R;
import com.TelleVan.TelleVanWithTroyBroussard.adapter.IndicatorsAdapter;
import com.TelleVan.TelleVanWithTroyBroussard.interfaces.OnRangeBarClick;
import com.TelleVan.TelleVanWithTroyBroussard.models.GoalsIconModel;
import com.TelleVan.TelleVanWithTroyBroussard.presenters.AddGoals.AddGoalPresenter;
import com.TelleVan.TelleVanWithTroyBroussard.presenters.AddGoals.AddGoalView;
import com.TelleVan.TelleVanWithTroyBroussard.presenters.AddGoals.AddGoalsPresenterImplt;
import com.TelleVan.TelleVanWithTroyBroussard.response.AddGoalPojo;
import com.TelleVan.TelleVanWithTroyBroussard.response.logindata.HomeListBean;
import com.TelleVan.TelleVanWithTroyBroussard.utils.Constant;
import com.TelleVan.TelleVanWithTroyBroussard.utils.Utility;
import com.TelleVan.TelleVanWithTroyBroussard.view.activity.GoalActivity;
import com.bumptech.glide.Glide;
import com.warkiz.widget.IndicatorSeekBar;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Acts as its own click listener, as the range callback handed to IndicatorsAdapter, and as the
 * view the presenter reports back to.
 */
public class CreateGoalFragment extends Fragment implements View.OnClickListener , OnRangeBarClick, AddGoalView {

    View rootView;
    @BindView(R.id.tv_selecttypes)
    TextView tv_selecttypes;
    @BindView(R.id.layout_dropdown)
    LinearLayout layout_dropdown;
    /**
     * Dropdown toggle state for tv_selecttypes: 0 means the type list is hidden, 1 means it is
     * open; choosing any type resets it to 0.
     */
    int count = 0;
    @BindView(R.id.tv_range)
    TextView tv_range;
    @BindView(R.id.tv_time)
    TextView tv_time;
    @BindView(R.id.tv_currency)
    TextView tv_currency;
    @BindView(R.id.tv_wholeno)
    TextView tv_wholeno;
    FragmentManager fragmentManager;
    @BindView(R.id.recy_indicator)
    RecyclerView recy_indicator;
    @BindView(R.id.rangeSpinner)
    Spinner rangespinner;
    @BindView(R.id.rangeamt_layout)
    LinearLayout rangeamt_layout;
    @BindView(R.id.hapinessgoal_layout)
    LinearLayout hapinessgoal_layout;
    @BindView(R.id.time_layout)
    LinearLayout time_layout;
    @BindView(R.id.wholeno_layout)
    LinearLayout wholeno_layout;
    @BindView(R.id.icon_layout)
    LinearLayout icon_layout;
    @BindView(R.id.et_goalTitle)
    EditText et_goalTitle;
    @BindView(R.id.et_time)
    EditText et_time;
    @BindView(R.id.et_minutes)
    EditText et_minutes;
    @BindView(R.id.et_currency)
    EditText et_currency;
    @BindView(R.id.et_wholeno)
    EditText et_wholeno;
    @BindView(R.id.btn_save)
    Button btn_save;
    @BindView(R.id.tv_selectIcon)
    TextView tv_selectIcon;
    @BindView(R.id.addGoalIcon)
    ImageView iv_addGoalIcon;
    @BindView(R.id.addGoalView)
    RelativeLayout addGoalView;
    @BindView(R.id.addGoaltv)
    TextView addGoaltv;
    @BindView(R.id.IndicatorSeekBar)
    IndicatorSeekBar indicatorSeekBar;
    /**
     * Last string received through the OnRangeBarClick callback.
     */
    String range = "";
    @BindView(R.id.lbl_range)
    TextView lbl_range;
    @BindView(R.id.lbl_time)
    TextView lbl_time;
    @BindView(R.id.lbl_currency)
    TextView lbl_currency;
    @BindView(R.id.lbl_number)
    TextView lbl_number;
    @BindView(R.id.preview_layout)
    LinearLayout preview_layout;
    @BindView(R.id.main_layout)
    NestedScrollView main_layout;
    /**
     * Parent item from the "goal_data" argument; it supplies the id sent with a new goal and the
     * hex colours, without "#", for the icon square, border and tint, and setData reads it in both
     * modes.
     */
    HomeListBean.HomeList homeList;
    /**
     * Goal being edited, from the "goals" argument; its production component id and goal id
     * identify it in editgoal.
     */
    HomeListBean.HomeList.Goal goals;
    /**
     * Set from the "isEdit" argument; it picks the screen title, the setData branch, and whether
     * save calls editgoal or addgoal.
     */
    boolean isEdit;
    /**
     * Selected type as a string code: "1" range, "2" time, "3" currency, "4" number. It is null
     * until a type is picked or loaded, and SaveGoals sends nothing while it is null.
     */
    String goaltype;
    /**
     * Split of a stored time goal given in seconds; only hours and minutes are written into the
     * inputs.
     */
    int hours;
    int minutes;
    long seconds;
    @BindView(R.id.tv_currency_annually)
    TextView tv_currency_annually;
    @BindView(R.id.tv_currency_monthly)
    TextView tv_currency_monthly;
    @BindView(R.id.llcurrency)
    LinearLayout llcurrency;
    @BindView(R.id.currency_layout)
    LinearLayout currency_layout;
    @BindView(R.id.addView)
    RelativeLayout addView;

    /**
     * Currency period sent with every save, whatever the type: "0" monthly, which is the default
     * and matches the button setCurrencyLayout highlights, or "1" annually.
     */
    String goalTenure = "0";

    /**
     * Mirror which currency period button is currently highlighted.
     */
    boolean isMonthlyCurrency,isYearlyCurrency;
    AddGoalPresenter addGoalPresenter;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        rootView = inflater.inflate(R.layout.fragment_create_goal, container, false);
        ButterKnife.bind(this, rootView);
        setclicks();

        // homeList is read in both branches of setData, so callers are expected to pass
        // "goal_data" along with the edit flags.
        if(getArguments() != null) {
            homeList = (HomeListBean.HomeList) getArguments().getSerializable("goal_data");
            goals = (HomeListBean.HomeList.Goal) getArguments().getSerializable("goals");
            isEdit = getArguments().getBoolean("isEdit");
        }

        setData();
        return rootView;
    }

    /**
     * Count source for the indicators adapter in setData; while it is empty the adapter is built
     * with 0.
     */
    String size = "";

    /**
     * Fills the form from the arguments. In edit mode it copies title, icon, type and value from
     * goals into the matching inputs and sets goaltype. Otherwise it shows the empty form with the
     * icon row hidden. Both modes paint the icon square from homeList colours.
     */
    private void setData() {

        setCurrencyLayout();

        if(isEdit)
        {
            icon_layout.setVisibility(View.VISIBLE);
            if(goals != null)
            {

                tv_selectIcon.setCompoundDrawablesRelativeWithIntrinsicBounds(0,0,R.drawable.ic_edit_button, 0);
                // The edit-icon tint uses the top-button background colour from the shared UI
                // settings, the same theme colour used for the save button and the currency
                // highlight.
                tv_selectIcon.setCompoundDrawableTintList(ColorStateList.valueOf(Color.parseColor(Utility.getInstance().getUISettings().getArticles().getArticle_templates_detail_page().getTop_button().getBgcolor())));

                if(goals.getGoalTitle() !=null) {
                    et_goalTitle.setText(goals.getGoalTitle());

                    addGoaltv.setVisibility(View.VISIBLE);
                    addGoaltv.setText(goals.getGoalTitle());
                    // Every value label reads as "<title> Goal*", e.g. "Running Goal*", the same
                    // pattern the title watcher keeps up while typing.
                    lbl_range.setText(goals.getGoalTitle() + " Goal*");
                    lbl_time.setText(goals.getGoalTitle() + " Goal*");
                    lbl_currency.setText(goals.getGoalTitle() + " Goal*");
                    lbl_number.setText(goals.getGoalTitle() + " Goal*");
                }

                if (goals.getGoalIcon() != null) {
                    // The icon is a path whose last segment becomes the icon name, e.g.
                    // ".../icons/run.png" gives "run.png". That name then passes the ".png" check
                    // on save.
                    String[] parts = goals.getGoalIcon().split("/");
                    String iconName = parts[parts.length - 1];
                    tv_selectIcon.setText(iconName);

                    Glide.with(this).load(goals.getGoalIcon()).into(iv_addGoalIcon);

                    GradientDrawable img = new GradientDrawable();
                    // Colours are stored without a leading "#", so it is added before parsing; a
                    // corner radius of 25 and a 6 px stroke frame the icon preview.
                    img.setColor(Color.parseColor("#" + homeList.getIconSquareColor()));
                    img.setCornerRadius(25);
                    img.setStroke(6, Color.parseColor("#" + homeList.getSquareBorderColor()));
                    addGoalView.setBackground(img);

                    if(homeList.getIconColor() !=null)
                        iv_addGoalIcon.setImageTintList(ColorStateList.valueOf(Color.parseColor("#" + homeList.getIconColor())));
                }

                if (goals.getGoalType() != null) {

                    // The goal type is compared with boxed integers 1–4. Each branch shows only
                    // its own input and sets the matching goaltype code, so save sends the same
                    // type back.
                    if (goals.getGoalType().equals(1)) {

                        tv_selecttypes.setText("Range (2-10)");
                        rangeamt_layout.setVisibility(View.VISIBLE);
                        hapinessgoal_layout.setVisibility(View.VISIBLE);
                        // A range goal's stored value, a number from 2 to 10 as text, becomes
                        // rangeamt. Preview and save are shown at once because a range needs no
                        // typed value.
                        rangeamt = goals.getGoalValue();
                        preview_layout.setVisibility(View.VISIBLE);
                        btn_save.setVisibility(View.VISIBLE);

                        goaltype = "1";
                    } else if(goals.getGoalType().equals(2))
                    {
                        tv_selecttypes.setText("Time (Hours & Minutes)");
                        time_layout.setVisibility(View.VISIBLE);

                        // sets the edittext values for both hours and minutes
                        hours = ((Integer.parseInt(goals.getGoalValue()) / 3600));
                        // The stored value is in seconds: 5400 gives hours 5400/3600 = 1, minutes
                        // (5400 % 3600)/60 = 30 and seconds 0. Save reverses this as 1*3600 +
                        // 30*60 = 5400.
                        minutes = ((Integer.parseInt(goals.getGoalValue()) % 3600) / 60);
                        seconds = ((Integer.parseInt(goals.getGoalValue()) % 3600) % 60);

                        et_minutes.setText(""+minutes);
                        et_time.setText(""+hours);
                        goaltype = "2";

                    }else if (goals.getGoalType().equals(3))
                    {
                        tv_selecttypes.setText("Currency");
                        currency_layout.setVisibility(View.VISIBLE);
                        llcurrency.setVisibility(View.VISIBLE);
                        et_currency.setText(goals.getGoalValue());
                        // Tenure 0 or 1 is applied by calling the click handlers directly, which
                        // set goalTenure and move the highlight. Any other tenure leaves the
                        // monthly default from setCurrencyLayout.
                        if(goals.getGoalTenure().equals(0))
                            tv_currency_monthly();
                        else if(goals.getGoalTenure().equals(1))
                            tv_currency_annually();
                        goaltype = "3";

                    }else if (goals.getGoalType().equals(4))
                    {
                        tv_selecttypes.setText("Number");
                        wholeno_layout.setVisibility(View.VISIBLE);
                        et_wholeno.setText(goals.getGoalValue());
                        goaltype = "4";
                    }
                }

                // Runs for every goal type: the stored value is matched as text against "2"
                // through "10". On a hit the spinner jumps to that entry, so its listener sets
                // rangeamt and rebuilds the indicators.
                for(int i = 0;i<rangeslist.size();i++)
                {
                        if(rangeslist.get(i).equalsIgnoreCase(goals.getGoalValue()))
                        {
                            rangespinner.setSelection(i,true);
                            rangespinner.getSelectedItem().toString();
                        }

                }

            }

            // The count comes from rangeamt only when size is non-empty, otherwise 0. The adapter
            // also gets true and the goal being edited.
            indicatorsAdapter = new IndicatorsAdapter(getActivity(),!size.equalsIgnoreCase("") ? Integer.parseInt(rangeamt) : 0, true,goals,CreateGoalFragment.this);
            recy_indicator.setAdapter(indicatorsAdapter);
        }
        else
        {
            tv_selectIcon.setCompoundDrawablesRelativeWithIntrinsicBounds(0,0,R.drawable.ic_edit_button, 0);
            tv_selectIcon.setCompoundDrawableTintList(ColorStateList.valueOf(Color.parseColor(Utility.getInstance().getUISettings().getArticles().getArticle_templates_detail_page().getTop_button().getBgcolor())));
            // New goals start with the icon row hidden; the first tap on the type label shows it.
            icon_layout.setVisibility(View.GONE);

            // Passes the empty size field, so a new goal starts with an adapter built for 0 until
            // the spinner picks a range.
            setAdpater(size);

            if(homeList.getIconColor() !=null)
                iv_addGoalIcon.setImageTintList(ColorStateList.valueOf(Color.parseColor("#" + homeList.getIconColor())));
            GradientDrawable img = new GradientDrawable();
            img.setColor(Color.parseColor("#" + homeList.getIconSquareColor()));
            img.setCornerRadius(25);
            img.setStroke(6, Color.parseColor("#" + homeList.getSquareBorderColor()));
            addGoalView.setBackground(img);
        }

    }

    /**
     * Resets the currency period display to monthly: the monthly button is filled with the theme
     * colour and has white text, and the annual button is plain with black text. Both sit inside a
     * light grey rounded container. goalTenure is not touched here, and its field default "0"
     * already matches.
     */
    private void setCurrencyLayout() {

        isMonthlyCurrency = true;
        isYearlyCurrency = false;
        GradientDrawable img1 = new GradientDrawable();
        img1.setColor(Color.parseColor(Utility.getInstance().getUISettings().getArticles().getArticle_templates_detail_page().getTop_button().getBgcolor()));
        img1.setCornerRadius(25);
        img1.setStroke(6, Color.parseColor(Utility.getInstance().getUISettings().getArticles().getArticle_templates_detail_page().getTop_button().getBgcolor()));

        tv_currency_monthly.setBackground(img1);
        tv_currency_monthly.setTextColor(Color.WHITE);

        tv_currency_annually.setBackground(null);
        tv_currency_annually.setTextColor(Color.BLACK);

        GradientDrawable img = new GradientDrawable();
        img.setColor(Color.parseColor("#E6E6E6"));
        img.setCornerRadius(25);
        img.setStroke(6, Color.parseColor("#E6E6E6"));
        llcurrency.setBackground(img);
    }

    /**
     * Selects the monthly period, both from a tap and from setData: it sets goalTenure to "0" and
     * moves the filled highlight to the monthly button.
     */
    @OnClick(R.id.tv_currency_monthly)
    void tv_currency_monthly()
    {

        isMonthlyCurrency = true;
        isYearlyCurrency = false;

        goalTenure = "0";

            GradientDrawable img1 = new GradientDrawable();
            img1.setColor(Color.parseColor(Utility.getInstance().getUISettings().getArticles().getArticle_templates_detail_page().getTop_button().getBgcolor()));
            img1.setCornerRadius(25);
            img1.setStroke(6, Color.parseColor(Utility.getInstance().getUISettings().getArticles().getArticle_templates_detail_page().getTop_button().getBgcolor()));

            tv_currency_monthly.setBackground(img1);
            tv_currency_monthly.setTextColor(Color.WHITE);

            tv_currency_annually.setBackground(null);
            tv_currency_annually.setTextColor(Color.BLACK);


    }

    /**
     * Selects the annual period, both from a tap and from setData: it sets goalTenure to "1" and
     * moves the filled highlight to the annual button.
     */
    @OnClick(R.id.tv_currency_annually)
    void tv_currency_annually()
    {


        isMonthlyCurrency = false;
        isYearlyCurrency = true;
        goalTenure = "1";

            GradientDrawable img2 = new GradientDrawable();
            img2.setColor(Color.parseColor(Utility.getInstance().getUISettings().getArticles().getArticle_templates_detail_page().getTop_button().getBgcolor()));
            img2.setCornerRadius(25);
            img2.setStroke(6, Color.parseColor(Utility.getInstance().getUISettings().getArticles().getArticle_templates_detail_page().getTop_button().getBgcolor()));

            tv_currency_annually.setBackground(img2);
            tv_currency_annually.setTextColor(Color.WHITE);

            tv_currency_monthly.setBackground(null);
            tv_currency_monthly.setTextColor(Color.BLACK);





    }

    /**
     * Replaced by a new instance whenever the range changes, rather than updated in place.
     */
    IndicatorsAdapter indicatorsAdapter;

    /**
     * Builds a fresh indicators adapter with size parsed as the count and the edit flag false; an
     * empty size gives 0. The spinner listener calls this with the chosen range, so picking 7
     * builds an adapter for 7.
     */
    private void setAdpater(String size)
    {
        indicatorsAdapter = new IndicatorsAdapter(getActivity(),size.equalsIgnoreCase("") ? 0 : Integer.parseInt(size), false,goals,CreateGoalFragment.this);
        recy_indicator.setAdapter(indicatorsAdapter);
    }

    /**
     * Creates the presenter and child fragment manager, styles the save button from the UI
     * settings, registers the click and text listeners, and fills and attaches the range spinner.
     */
    private void setclicks() {

        fragmentManager = getChildFragmentManager();
        addGoalPresenter = new AddGoalsPresenterImplt(this);


        recy_indicator.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false));

        btn_save.setTextColor(Color.parseColor(Utility.getInstance().getUISettings().getArticles().getArticle_templates_detail_page().getTop_button().getTxtcolorHex()));
        btn_save.setBackgroundColor(Color.parseColor(Utility.getInstance().getUISettings().getArticles().getArticle_templates_detail_page().getTop_button().getBgcolor()));

        tv_selecttypes.setHint(R.string.what_type_of_goal_you_re_trying_to_achieve);
        tv_selecttypes.setOnClickListener(this);
        tv_currency.setOnClickListener(this);
        tv_range.setOnClickListener(this);
        tv_time.setOnClickListener(this);
        tv_wholeno.setOnClickListener(this);
        tv_selectIcon.setOnClickListener(this);
        btn_save.setOnClickListener(this);
        addView.setOnClickListener(this);


        // Mirrors the title into the preview caption and every value label as it is typed, then
        // re-evaluates the preview and save visibility.
        et_goalTitle.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {

                addGoaltv.setVisibility(View.VISIBLE);
                addGoaltv.setText(et_goalTitle.getText().toString());

                lbl_range.setText(et_goalTitle.getText().toString() +" Goal*");
                lbl_time.setText(et_goalTitle.getText().toString() +" Goal*");
                lbl_currency.setText(et_goalTitle.getText().toString() +" Goal*");
                lbl_number.setText(et_goalTitle.getText().toString() +" Goal*");

                // Preview and save show only when title, type and icon text are all non-empty and
                // a value exists. A value exists when any of the four inputs is filled, or when
                // the range block is visible, since the range comes from the spinner. E.g. title
                // typed, icon picked and Range chosen gives visible; switching to Time hides the
                // range block, then clears the inputs, so both hide again.
                if (!et_goalTitle.getText().toString().isEmpty() && !tv_selecttypes.getText().toString().isEmpty() && !tv_selectIcon.getText().toString().isEmpty()) {
                    if (et_time.getText().toString().isEmpty() && et_minutes.getText().toString().isEmpty() && et_currency.getText().toString().isEmpty() && et_wholeno.getText().toString().isEmpty() && rangeamt_layout.getVisibility() != View.VISIBLE) {
                        preview_layout.setVisibility(View.GONE);
                        btn_save.setVisibility(View.GONE);
                    } else {
                        preview_layout.setVisibility(View.VISIBLE);
                        btn_save.setVisibility(View.VISIBLE);
                    }
                } else {
                    preview_layout.setVisibility(View.GONE);
                    btn_save.setVisibility(View.GONE);
                }
            }
        });


        // The nine range choices as text; setData's edit matching and rangeamt rely on these exact
        // strings.
        rangeslist.add("2");
        rangeslist.add("3");
        rangeslist.add("4");
        rangeslist.add("5");
        rangeslist.add("6");
        rangeslist.add("7");
        rangeslist.add("8");
        rangeslist.add("9");
        rangeslist.add("10");

        // Uses the platform's simple spinner layouts for the closed item and the drop-down rows.
        ArrayAdapter arrayAdapter = new ArrayAdapter(getActivity(), android.R.layout.simple_spinner_item, rangeslist);
        arrayAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        rangespinner.setAdapter(arrayAdapter);

        rangespinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                ((TextView) parent.getChildAt(0)).setTextSize(15);
                // The chosen number is kept in rangeamt for saving and also drives the indicator
                // count.
                rangeamt = String.valueOf(parent.getItemAtPosition(position));
                setAdpater(String.valueOf(parent.getItemAtPosition(position)));
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

        // The same visibility rule is repeated in each value watcher, so typing in, or clearing,
        // any input re-evaluates it.
        et_time.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                if (!et_goalTitle.getText().toString().isEmpty() && !tv_selecttypes.getText().toString().isEmpty() && !tv_selectIcon.getText().toString().isEmpty()) {
                    if (et_time.getText().toString().isEmpty() && et_minutes.getText().toString().isEmpty() && et_currency.getText().toString().isEmpty() && et_wholeno.getText().toString().isEmpty() && rangeamt_layout.getVisibility() != View.VISIBLE) {
                        preview_layout.setVisibility(View.GONE);
                        btn_save.setVisibility(View.GONE);
                    } else {
                        preview_layout.setVisibility(View.VISIBLE);
                        btn_save.setVisibility(View.VISIBLE);
                    }
                } else {
                    preview_layout.setVisibility(View.GONE);
                    btn_save.setVisibility(View.GONE);
                }
            }
        });

        et_minutes.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                if (!et_goalTitle.getText().toString().isEmpty() && !tv_selecttypes.getText().toString().isEmpty() && !tv_selectIcon.getText().toString().isEmpty()) {
                    if (et_time.getText().toString().isEmpty() && et_minutes.getText().toString().isEmpty() && et_currency.getText().toString().isEmpty() && et_wholeno.getText().toString().isEmpty() && rangeamt_layout.getVisibility() != View.VISIBLE) {
                        preview_layout.setVisibility(View.GONE);
                        btn_save.setVisibility(View.GONE);
                    } else {
                        preview_layout.setVisibility(View.VISIBLE);
                        btn_save.setVisibility(View.VISIBLE);
                    }
                } else {
                    preview_layout.setVisibility(View.GONE);
                    btn_save.setVisibility(View.GONE);
                }
            }
        });

        et_currency.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {

                if (!et_goalTitle.getText().toString().isEmpty() && !tv_selecttypes.getText().toString().isEmpty() && !tv_selectIcon.getText().toString().isEmpty()) {
                    if (et_time.getText().toString().isEmpty() && et_minutes.getText().toString().isEmpty() && et_currency.getText().toString().isEmpty() && et_wholeno.getText().toString().isEmpty() && rangeamt_layout.getVisibility() != View.VISIBLE) {
                        preview_layout.setVisibility(View.GONE);
                        btn_save.setVisibility(View.GONE);
                    } else {
                        preview_layout.setVisibility(View.VISIBLE);
                        btn_save.setVisibility(View.VISIBLE);
                    }
                } else {
                    preview_layout.setVisibility(View.GONE);
                    btn_save.setVisibility(View.GONE);
                }
            }
        });

        et_wholeno.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {

                if (!et_goalTitle.getText().toString().isEmpty() && !tv_selecttypes.getText().toString().isEmpty() && !tv_selectIcon.getText().toString().isEmpty()) {
                    if (et_time.getText().toString().isEmpty() && et_minutes.getText().toString().isEmpty() && et_currency.getText().toString().isEmpty() && et_wholeno.getText().toString().isEmpty() && rangeamt_layout.getVisibility() != View.VISIBLE) {
                        preview_layout.setVisibility(View.GONE);
                        btn_save.setVisibility(View.GONE);
                    } else {
                        preview_layout.setVisibility(View.VISIBLE);
                        btn_save.setVisibility(View.VISIBLE);
                    }
                } else {
                    preview_layout.setVisibility(View.GONE);
                    btn_save.setVisibility(View.GONE);
                }
            }
        });

    }

    /**
     * Sets the host title to "Edit Goal" or "Add Goal" and hides the host's menu list. The casts
     * mean this fragment must be hosted by GoalActivity.
     */
    @Override
    public void onResume() {
        super.onResume();

        if(isEdit)
            ((GoalActivity) getActivity()).tv_title.setText("Edit Goal");
        else
             ((GoalActivity) getActivity()).tv_title.setText("Add Goal");
        ((GoalActivity) getActivity()).rv_menu.setVisibility(View.INVISIBLE);



    }

    /**
     * Chosen range value as text, set from the spinner or, in edit mode, from the stored goal; it
     * stays null until one of those happens.
     */
    String rangeamt;
    List<String> rangeslist = new ArrayList<>();

    /**
     * Dispatches taps. The icon area and icon name open the icon picker, the type label toggles
     * the dropdown, each type option switches the form, and save validates and then edits or
     * creates.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.addView:
                changeFragmentToIcons();
                break;
            case R.id.tv_selecttypes:
                if (count == 0) {
                    layout_dropdown.setVisibility(View.VISIBLE);
                    count = 1;
                } else if (count == 1) {
                    layout_dropdown.setVisibility(View.GONE);
                    count = 0;
                }
                // Any tap on the type label reveals the icon row, whether the dropdown is opening
                // or closing.
                icon_layout.setVisibility(View.VISIBLE);
                break;
            case R.id.tv_range:
                // Each type option shows only its own input block, closes the dropdown, resets
                // count, and clears all four typed values, so a value left from another type is
                // never sent. Clearing fires the text watchers, which recompute preview and save
                // visibility.
                tv_selecttypes.setText("Range (2-10)");
                layout_dropdown.setVisibility(View.GONE);
                rangeamt_layout.setVisibility(View.VISIBLE);
                hapinessgoal_layout.setVisibility(View.VISIBLE);
                time_layout.setVisibility(View.GONE);
                currency_layout.setVisibility(View.GONE);
                wholeno_layout.setVisibility(View.GONE);
                llcurrency.setVisibility(View.GONE);
                goaltype = "1";
                count = 0;
                et_wholeno.setText("");
                et_currency.setText("");
                et_minutes.setText("");
                et_time.setText("");
                break;
            case R.id.tv_time:
                tv_selecttypes.setText("Time (Hours & Minutes)");
                layout_dropdown.setVisibility(View.GONE);
                rangeamt_layout.setVisibility(View.GONE);
                hapinessgoal_layout.setVisibility(View.GONE);
                time_layout.setVisibility(View.VISIBLE);
                llcurrency.setVisibility(View.GONE);
                currency_layout.setVisibility(View.GONE);
                wholeno_layout.setVisibility(View.GONE);
                count = 0;
                goaltype = "2";
                et_wholeno.setText("");
                et_currency.setText("");
                et_minutes.setText("");
                et_time.setText("");
                break;
            case R.id.tv_currency:
                tv_selecttypes.setText("Currency");
                layout_dropdown.setVisibility(View.GONE);
                rangeamt_layout.setVisibility(View.GONE);
                hapinessgoal_layout.setVisibility(View.GONE);
                time_layout.setVisibility(View.GONE);
                currency_layout.setVisibility(View.VISIBLE);
                // Only the currency type shows the monthly/annual selector; the other types hide
                // it.
                llcurrency.setVisibility(View.VISIBLE);
                wholeno_layout.setVisibility(View.GONE);
                count = 0;
                goaltype = "3";
                et_wholeno.setText("");
                et_currency.setText("");
                et_minutes.setText("");
                et_time.setText("");

                break;
            case R.id.tv_wholeno:
                tv_selecttypes.setText("Number");
                layout_dropdown.setVisibility(View.GONE);
                rangeamt_layout.setVisibility(View.GONE);
                hapinessgoal_layout.setVisibility(View.GONE);
                time_layout.setVisibility(View.GONE);
                currency_layout.setVisibility(View.GONE);
                wholeno_layout.setVisibility(View.VISIBLE);
                llcurrency.setVisibility(View.GONE);
                goaltype = "4";
                count = 0;
                et_wholeno.setText("");
                et_currency.setText("");
                et_minutes.setText("");
                et_time.setText("");
                break;
            case R.id.tv_selectIcon:
                changeFragmentToIcons();

                break;

            case R.id.btn_save:

                // Checks run in order and stop at the first failure: title, then type label, then
                // an icon name ending in ".png". For example "run.png" passes, while an empty or
                // other name shows the icon message.
                if (et_goalTitle.getText().toString().isEmpty()) {
                    Utility.getInstance().showSnackBar(main_layout, "Please enter goal title");
                } else if (tv_selecttypes.getText().toString().isEmpty()) {
                    Utility.getInstance().showSnackBar(main_layout, "Please select goal type");
                } else if (!tv_selectIcon.getText().toString().endsWith(".png")) {
                    Utility.getInstance().showSnackBar(main_layout, "Please select goal icon");
                }  else {
                    // Edit mode updates the loaded goal; otherwise a new goal is created under
                    // homeList.
                    if (isEdit) {



                        EditGoals();


                    } else {

                        SaveGoals();

                    }


                }

                break;
        }
    }

    /**
     * Adds the icon picker over this fragment in the activity's fragmentHolder, passing homeList
     * as "goal_data", and puts it on the back stack under its class name. Because it is added
     * rather than replaced, this fragment and its views stay, and the picked icon comes back
     * through EventBus.
     */
    private void changeFragmentToIcons() {

        GoalSelectIconFragment goalSelectIconFragment = new GoalSelectIconFragment();
        FragmentTransaction transaction = ((GoalActivity) rootView.getContext()).getSupportFragmentManager().beginTransaction();
        Bundle bundle = new Bundle();
        bundle.putSerializable("goal_data", homeList);
        goalSelectIconFragment.setArguments(bundle);
        transaction.add(R.id.fragmentHolder, goalSelectIconFragment);
        transaction.addToBackStack(goalSelectIconFragment.getClass().getSimpleName());
        transaction.commit();
    }

    /**
     * Builds the value string for the current type and calls addgoal with app id, user id,
     * homeList id, type code, goalTenure, title, value and icon name. A missing value shows a
     * toast and sends nothing.
     */
    private void SaveGoals() {

        if(goaltype != null)

        {

            if(goaltype.equalsIgnoreCase("1"))
            {

                if(rangeamt.equalsIgnoreCase(""))
                    Utility.getInstance().showToast(getActivity(),"Please select your Goal value");
                else
                addGoalPresenter.addgoal(Constant.getInstance().getAppID(), Constant.getInstance().getUserID(),homeList.getId(),"1",goalTenure,et_goalTitle.getText().toString(),rangeamt,tv_selectIcon.getText().toString());
            }else if(goaltype.equalsIgnoreCase("2"))
            {
                // At least one of hours or minutes must be filled, and an empty one counts as 0.
                // Hours 2 and minutes 15 give 2*3600 + 15*60 = 8100 seconds; minutes 45 alone give
                // 2700.
                if(et_time.getText().toString().isEmpty() && et_minutes.getText().toString().isEmpty())
                    Utility.getInstance().showToast(getActivity(),"Please enter your Goal values");
                else {

                    int sum_minutes_hours = 0;

                    if(et_time.getText().toString().equalsIgnoreCase(""))
                        sum_minutes_hours = (Integer.valueOf(et_minutes.getText().toString())*60);
                    else if(et_minutes.getText().toString().equalsIgnoreCase(""))
                        sum_minutes_hours = (Integer.valueOf(et_time.getText().toString())*3600);
                    else
                        sum_minutes_hours = (Integer.valueOf(et_time.getText().toString())*3600) +(Integer.valueOf(et_minutes.getText().toString())*60);

                    addGoalPresenter.addgoal(Constant.getInstance().getAppID(), Constant.getInstance().getUserID(),homeList.getId(),"2",goalTenure,et_goalTitle.getText().toString(),""+sum_minutes_hours,tv_selectIcon.getText().toString());
                }
            }else if(goaltype.equalsIgnoreCase("3"))
            {
                if(et_currency.getText().toString().isEmpty())
                    Utility.getInstance().showToast(getActivity(),"Please enter your currency");
                else
                addGoalPresenter.addgoal(Constant.getInstance().getAppID(), Constant.getInstance().getUserID(),homeList.getId(),"3",goalTenure,et_goalTitle.getText().toString(),et_currency.getText().toString(),tv_selectIcon.getText().toString());
            }else if(goaltype.equalsIgnoreCase("4"))
            {
                if(et_wholeno.getText().toString().isEmpty())
                    Utility.getInstance().showToast(getActivity(),"Please enter your goal value");
                else
                addGoalPresenter.addgoal(Constant.getInstance().getAppID(), Constant.getInstance().getUserID(),homeList.getId(),"4",goalTenure,et_goalTitle.getText().toString(),et_wholeno.getText().toString(),tv_selectIcon.getText().toString());
            }
        }

    }
    /**
     * Runs the same checks and value conversion as SaveGoals but calls editgoal, naming the goal
     * by its production component id and goal id instead of homeList. goaltype is read without a
     * null check, so edit mode relies on setData having set it from the stored type.
     */
    private void EditGoals()
    {



        if(goaltype.equalsIgnoreCase("1"))
        {

            if(rangeamt.equalsIgnoreCase(""))
                Utility.getInstance().showToast(getActivity(),"Please select your Goal value");
            else
                addGoalPresenter.editgoal(Constant.getInstance().getAppID(), Constant.getInstance().getUserID(), String.valueOf(goals.getProductionComponentId()), "1", goalTenure,et_goalTitle.getText().toString(),rangeamt,tv_selectIcon.getText().toString(), String.valueOf(goals.getGoalId()));
        }else if(goaltype.equalsIgnoreCase("2"))
        {
            if(et_time.getText().toString().isEmpty() && et_minutes.getText().toString().isEmpty())
                Utility.getInstance().showToast(getActivity(),"Please enter your Goal values");
            else {

                int sum_minutes_hours = 0;

                if(et_time.getText().toString().equalsIgnoreCase(""))
                    sum_minutes_hours = (Integer.valueOf(et_minutes.getText().toString())*60);
                else if(et_minutes.getText().toString().equalsIgnoreCase(""))
                    sum_minutes_hours = (Integer.valueOf(et_time.getText().toString())*3600);
                else
                    sum_minutes_hours = (Integer.valueOf(et_time.getText().toString())*3600) +(Integer.valueOf(et_minutes.getText().toString())*60);



                addGoalPresenter.editgoal(Constant.getInstance().getAppID(), Constant.getInstance().getUserID(), String.valueOf(goals.getProductionComponentId()), "2", goalTenure, et_goalTitle.getText().toString(), ""+sum_minutes_hours, tv_selectIcon.getText().toString(), String.valueOf(goals.getGoalId()));
            }
        }else if(goaltype.equalsIgnoreCase("3"))
        {
            if(et_currency.getText().toString().isEmpty())
                Utility.getInstance().showToast(getActivity(),"Please enter your currency");
            else
                addGoalPresenter.editgoal(Constant.getInstance().getAppID(), Constant.getInstance().getUserID(), String.valueOf(goals.getProductionComponentId()), "3", goalTenure,et_goalTitle.getText().toString(),et_currency.getText().toString(),tv_selectIcon.getText().toString(), String.valueOf(goals.getGoalId()));
        }else if(goaltype.equalsIgnoreCase("4"))
        {
            if(et_wholeno.getText().toString().isEmpty())
                Utility.getInstance().showToast(getActivity(),"Please enter your goal value");
            else
                addGoalPresenter.editgoal(Constant.getInstance().getAppID(), Constant.getInstance().getUserID(), String.valueOf(goals.getProductionComponentId()), "4", goalTenure,et_goalTitle.getText().toString(),et_wholeno.getText().toString(),tv_selectIcon.getText().toString(), String.valueOf(goals.getGoalId()));
        }
    }

    /**
     * The isRegistered check prevents a second registration when onStart runs again after a stop.
     * Unregistering happens only in onDestroy, so icon events are received for the whole life of
     * the fragment.
     */
    @Override
    public void onStart() {
        super.onStart();

        if (!EventBus.getDefault().isRegistered(this))
            EventBus.getDefault().register(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        if (EventBus.getDefault().isRegistered(this))
            EventBus.getDefault().unregister(this);
    }

    /**
     * Receives the icon chosen in the picker on the main thread. It sets the host title to "Add
     * Goals", puts the icon name in tv_selectIcon, repaints the icon square with a corner radius
     * of 40, and loads the image. It then re-applies the preview and save visibility rule, since
     * the icon is one of its conditions.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(GoalsIconModel evemodel) {
        ((GoalActivity) getActivity()).tv_title.setText("Add Goals");

        // The image is taken from the "Habit Icons" folder under the app files directory, and the
        // event's position is used directly as an index into that listing.
        File direct = new File(getActivity().getFilesDir().getAbsolutePath(), "Habit Icons");

        File[] array = direct.listFiles();

        tv_selectIcon.setText(evemodel.getIconName());

        GradientDrawable img = new GradientDrawable();
        img.setColor(Color.parseColor("#" + homeList.getIconSquareColor()));
        img.setCornerRadius(40);
        img.setStroke(6, Color.parseColor("#" + homeList.getSquareBorderColor()));
        addGoalView.setBackground(img);

        Glide.with(getActivity()).load(array[evemodel.getPosition()]).into(iv_addGoalIcon);

        if(homeList.getIconColor() !=null)
            iv_addGoalIcon.setImageTintList(ColorStateList.valueOf(Color.parseColor("#" + homeList.getIconColor())));

        if (!et_goalTitle.getText().toString().isEmpty() && !tv_selecttypes.getText().toString().isEmpty() && !tv_selectIcon.getText().toString().isEmpty()) {
            if (et_time.getText().toString().isEmpty() && et_minutes.getText().toString().isEmpty() && et_currency.getText().toString().isEmpty() && et_wholeno.getText().toString().isEmpty() && rangeamt_layout.getVisibility() != View.VISIBLE) {
                preview_layout.setVisibility(View.GONE);
                btn_save.setVisibility(View.GONE);
            } else {
                preview_layout.setVisibility(View.VISIBLE);
                btn_save.setVisibility(View.VISIBLE);
            }
        } else {
            preview_layout.setVisibility(View.GONE);
            btn_save.setVisibility(View.GONE);
        }




    }

    /**
     * Range callback from the indicators adapter; it only stores the value in range.
     */
    @Override
    public void onClick(String range) {

        this.range = range;
    }

    /**
     * A reply with status 1 pops the top back-stack entry at once to leave the screen. The
     * transaction begun before the pop holds no operations when it is committed. Any other status,
     * or a null reply, keeps the form open without a message.
     */
    @Override
    public void onSuccess(AddGoalPojo addGoalPojo) {

        if(addGoalPojo !=null)
        {
            if(addGoalPojo.getStatus().equals(1))
            {
                FragmentTransaction transaction = getActivity().getSupportFragmentManager().beginTransaction();

                getActivity().getSupportFragmentManager().popBackStackImmediate();
                transaction.commit();
            }
        }

    }

    /**
     * The error and progress callbacks do nothing, so a failed request leaves the form as it was
     * and no loader is shown.
     */
    @Override
    public void onError(String error) {

    }

    @Override
    public void showProgress() {

    }

    @Override
    public void hideProgress() {

    }
}
