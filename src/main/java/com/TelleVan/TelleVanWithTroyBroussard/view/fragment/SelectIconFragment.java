/*
 * Shows a four-column grid of habit icons and hands the tapped one back to the previous screen.
 * onCreateView reads the optional habit under "habit_data" and styles the layout with the
 * navigation bar colour from the UI settings. It then sets the host's title and builds an
 * AdapterHabitIcons sized by the number of files in the app's "Habit Icons" folder. A tap arrives
 * through onClick, which posts a sticky HabitIconModel with the icon name and position and pops
 * this fragment off the back stack. The IconsView callbacks do nothing here.
 */
package com.TelleVan.TelleVanWithTroyBroussard.view.fragment;

import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.TelleVan.TelleVanWithTroyBroussard.R;
import com.TelleVan.TelleVanWithTroyBroussard.adapter.AdapterHabitIcons;
import com.TelleVan.TelleVanWithTroyBroussard.interfaces.OnHabitIconClick;
import com.TelleVan.TelleVanWithTroyBroussard.models.HabitIconModel;
import com.TelleVan.TelleVanWithTroyBroussard.presenters.habiticons.IconsPresenter;
import com.TelleVan.TelleVanWithTroyBroussard.presenters.habiticons.IconsPresenterImplt;
import com.TelleVan.TelleVanWithTroyBroussard.presenters.habiticons.IconsView;
import com.TelleVan.TelleVanWithTroyBroussard.response.habiticons.IconsResponse;
import com.TelleVan.TelleVanWithTroyBroussard.response.logindata.HomeListBean;
import com.TelleVan.TelleVanWithTroyBroussard.utils.Utility;
import com.TelleVan.TelleVanWithTroyBroussard.view.activity.HabitActivity;

import java.io.File;

import org.greenrobot.eventbus.EventBus;

public class SelectIconFragment extends Fragment implements IconsView, OnHabitIconClick {


    @BindView(R.id.main_layout)
    RelativeLayout main_layout;
    @BindView(R.id.icons_grid_view)
    RecyclerView icons_grid_view;

    IconsPresenter iconsPresenter;
    AdapterHabitIcons adapterHabitIcons;

    /**
     * Stays null when no arguments are given, and is passed to the adapter as it is.
     */
    HomeListBean.HomeList homeList;

    public SelectIconFragment() {
        // Required empty public constructor
    }


    public static SelectIconFragment newInstance() {
        SelectIconFragment fragment = new SelectIconFragment();

        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_select_icon, container, false);
        ButterKnife.bind(this, view);
        if (getArguments() != null) {
            homeList = (HomeListBean.HomeList) getArguments().getSerializable("habit_data");
        }
        setUi();
        setAdapter();
        return view;
    }


    /**
     * The host must be a HabitActivity, because the title is set through a cast that throws
     * ClassCastException otherwise.
     */
    private void setUi() {
        iconsPresenter = new IconsPresenterImplt(this);
        // Color.parseColor throws IllegalArgumentException if the configured colour string is not
        // in a format it accepts.
        main_layout.setBackgroundColor(Color.parseColor(Utility.getInstance().getUISettings().getCommon_element().getNavigation_bar().getBgcolor()));
        icons_grid_view.setLayoutManager(new GridLayoutManager(getActivity(), 4));
        ((HabitActivity) getActivity()).tv_title.setText("Select Habit Icon");

    }


    private void setAdapter() {
        String dir = getActivity().getFilesDir().getAbsolutePath();
        File icons = new File(dir, "Habit Icons");
        // listFiles returns null when the folder is missing or cannot be read, so size falls back
        // to 0 and the grid is empty. With 12 files in the folder, the adapter receives 12.
        File[] iconFiles = icons.listFiles();
        int size = iconFiles != null ? iconFiles.length : 0;
        if (getActivity() != null) {
            adapterHabitIcons = new AdapterHabitIcons(getActivity(), size, homeList, this);
            icons_grid_view.setAdapter(adapterHabitIcons);
        }
    }


    @Override
    public void onSuccess(IconsResponse iconsResponse) {

    }

    @Override
    public void onError(String msg) {
    }

    @Override
    public void showProgress() {

    }

    @Override
    public void hideProgress() {

    }

    @Override
    public void onClick(String name, int positions) {

        HabitIconModel model = new HabitIconModel();
        model.setIconName(name);
        model.setPosition(positions);
        // Sticky, so the model is still delivered to a subscriber that registers after this
        // fragment has been popped.
        EventBus.getDefault().postSticky(model);
        FragmentTransaction fragmentTransaction = getActivity().getSupportFragmentManager().beginTransaction();
        getActivity().getSupportFragmentManager().popBackStackImmediate();
        fragmentTransaction.commit();

    }
}
