/*
 * Shows a four-column grid of goal icons and hands the user's pick back to the previous screen.
 * onCreateView inflates and binds the layout and reads the goal passed under "goal_data".
 * setAdapter then styles the screen and sizes the grid from a count of local icon files. The
 * adapter reports a tap through onClick, which posts the chosen name and position as a sticky
 * EventBus event and pops the back stack. The host activity must be a GoalActivity, because the
 * title and right-hand icon are set on its fields directly.
 */
package com.TelleVan.TelleVanWithTroyBroussard.view.fragment;

import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.TelleVan.TelleVanWithTroyBroussard.R;
import com.TelleVan.TelleVanWithTroyBroussard.adapter.AdapterGoalsIcon;
import com.TelleVan.TelleVanWithTroyBroussard.interfaces.OnHabitIconClick;
import com.TelleVan.TelleVanWithTroyBroussard.models.GoalsIconModel;
import com.TelleVan.TelleVanWithTroyBroussard.presenters.habiticons.IconsPresenter;
import com.TelleVan.TelleVanWithTroyBroussard.presenters.habiticons.IconsView;
import com.TelleVan.TelleVanWithTroyBroussard.response.habiticons.IconsResponse;
import com.TelleVan.TelleVanWithTroyBroussard.response.logindata.HomeListBean;
import com.TelleVan.TelleVanWithTroyBroussard.utils.Utility;
import com.TelleVan.TelleVanWithTroyBroussard.view.activity.GoalActivity;

import java.io.File;

import org.greenrobot.eventbus.EventBus;

public class GoalSelectIconFragment extends Fragment implements IconsView, OnHabitIconClick {

    View view;
    @BindView(R.id.icon_rv)
    RecyclerView icon_rv;
    @BindView(R.id.main_layout)
    FrameLayout main_layout;
    AdapterGoalsIcon adapterGoalsIcon;
    IconsPresenter iconsPresenter;
    HomeListBean.HomeList homeList;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false: the container only supplies layout parameters, and the fragment
        // manager attaches the view itself.
        view = inflater.inflate(R.layout.fragment_goal_select_icon, container, false);
        // Binding has to happen before setAdapter, which reads icon_rv and main_layout.
        ButterKnife.bind(this, view);
        if (getArguments() != null) {
            // When no arguments were set, homeList stays null and is passed to the adapter as it
            // is.
            homeList = (HomeListBean.HomeList) getArguments().getSerializable("goal_data");

        }
        setAdapter();
        return view;
    }

    /**
     * Restyles the host's toolbar and builds the grid adapter; it depends on a GoalActivity host
     * and on views already bound.
     */
    private void setAdapter() {

        ((GoalActivity) getActivity()).tv_title.setText("Select  Icon");
        ((GoalActivity) getActivity()).iv_right.setVisibility(View.GONE);
        // The background takes the navigation-bar colour from the shared UI settings;
        // Color.parseColor throws IllegalArgumentException on a string it cannot parse.
        main_layout.setBackgroundColor(Color.parseColor(Utility.getInstance().getUISettings().getCommon_element().getNavigation_bar().getBgcolor()));
        icon_rv.setLayoutManager(new GridLayoutManager(getActivity(), 4));
        // The icon count is the number of files stored in the local "Habit Icons" folder
        File parentDirectory = new File(getActivity().getFilesDir().getAbsolutePath(), "Habit Icons");
        File[] iconFiles = parentDirectory.listFiles();
        // listFiles returns null when the folder is missing or unreadable, so the count falls back
        // to 0 and the grid is shown empty instead of throwing.
        int parentCount = iconFiles != null ? iconFiles.length : 0;
        if (getActivity() != null) {
            // The adapter gets only the number of icons, not the File array, along with the goal
            // and this fragment as its click listener.
            adapterGoalsIcon = new AdapterGoalsIcon(getActivity(), parentCount, homeList,this);
            icon_rv.setAdapter(adapterGoalsIcon);
        }
    }


    @Override
    public void showProgress() {

    }

    @Override
    public void hideProgress() {

    }

    @Override
    public void onSuccess(IconsResponse iconsResponse) {
    }

    @Override
    public void onError(String msg) {
    }

    /**
     * Called by the adapter with the tapped icon's name and grid position, which are packed into a
     * GoalsIconModel for whichever screen consumes it.
     */
    @Override
    public void onClick(String iconName,int position) {
        GoalsIconModel goalsIconModel = new GoalsIconModel();
        goalsIconModel.setIconName(iconName);
        goalsIconModel.setPosition(position);
        // A sticky post keeps the latest model in EventBus, so a subscriber that registers after
        // this fragment is gone still receives it.
        EventBus.getDefault().postSticky(goalsIconModel);
        FragmentTransaction ft = getActivity().getSupportFragmentManager().beginTransaction();
        // popBackStackImmediate runs synchronously, so the previous fragment is back on screen
        // before this method returns.
        getActivity().getSupportFragmentManager().popBackStackImmediate();
        ft.commit();
    }
}
