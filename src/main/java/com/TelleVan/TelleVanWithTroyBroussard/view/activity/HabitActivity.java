/*
 * Hosts the habit screens for one home-list item, passed as habit_data, with the same structure as
 * the goal screen. HabitFragment is pushed first. The menu row pushes PerformanceFragment, or
 * posts a sticky calender event to it when it is already shown. The habit list that fragment
 * receives arrives through an EventBus List event. Back pops the fragment stack down to one entry
 * and then finishes, and at one depth it also resets the toolbar title.
 */
package com.TelleVan.TelleVanWithTroyBroussard.view.activity;

import android.os.Bundle;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.TelleVan.TelleVanWithTroyBroussard.R;
import com.TelleVan.TelleVanWithTroyBroussard.customview.CustomTextView;
import com.TelleVan.TelleVanWithTroyBroussard.helper.MessageEvent;
import com.TelleVan.TelleVanWithTroyBroussard.response.logindata.HomeListBean;
import com.TelleVan.TelleVanWithTroyBroussard.utils.SimpleGestureFilter;
import com.TelleVan.TelleVanWithTroyBroussard.utils.Utility;
import com.TelleVan.TelleVanWithTroyBroussard.view.fragment.HabitFragment;
import com.TelleVan.TelleVanWithTroyBroussard.view.fragment.PerformanceFragment;

import java.io.Serializable;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class HabitActivity extends AppCompatActivity {
    @BindView(R.id.tv_title)
    public CustomTextView tv_title;
    @BindView(R.id.rl_main)
    RelativeLayout rl_main;
    @BindView(R.id.rl_toolbar)
    RelativeLayout rl_toolbar;
    @BindView(R.id.rv_menu)
    public LinearLayout rv_menu;
    @BindView(R.id.iv_left_toolbar)
    ImageView iv_left;
    @BindView(R.id.iv_right_toolbar)
    public ImageView iv_right;

    FragmentManager fragmentManager;
    FragmentTransaction fts;

    HomeListBean.HomeList homeList;
    /**
     * Null until onEventMainThread receives a List. Until then, PerformanceFragment gets null as
     * its habitList argument.
     */
    List<HomeListBean.HomeList.Habit> habitList;

    private SimpleGestureFilter detector;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_habit);
        ButterKnife.bind(this);
        homeList = (HomeListBean.HomeList) getIntent().getSerializableExtra("habit_data");

        Utility.getInstance().setNavigationBar(this, rl_main, rl_toolbar, iv_left, iv_right, tv_title, null, null);
        if (homeList!=null) {
            tv_title.setText(homeList.getTitle());
            HabitFragment habitFragment = HabitFragment.newInstance();
            FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
            Bundle bundle = new Bundle();
            bundle.putSerializable("habit_data", homeList);
            habitFragment.setArguments(bundle);
            fragmentTransaction.replace(R.id.fragmentHolder, habitFragment);
            // Adding the first fragment to the back stack makes it entry one, so Back on it
            // finishes the activity instead of leaving the container empty.
            fragmentTransaction.addToBackStack(habitFragment.getClass().getSimpleName());
            fragmentTransaction.commit();
        }

    }


    @Override
    public void onBackPressed() {

        fts = getSupportFragmentManager().beginTransaction();
        fragmentManager = getSupportFragmentManager();
        if (fragmentManager.getBackStackEntryCount() > 1) {
            // Leaving the third entry sets the title back to Add Habit for the second. Example:
            // with three entries, Back sets the title and pops, leaving two. At other depths the
            // title stays as it was.
            if (fragmentManager.getBackStackEntryCount() == 3) {
                tv_title.setText("Add Habit");
            }

            fragmentManager.popBackStackImmediate();
            fts.commit();
        } else {
            this.finish();
        }
        // Applied in both branches, so the slide-out animation plays on a pop as well as on
        // finish.
        overridePendingTransition(R.anim.animation_stable, R.anim.animation_slide_center_right);
    }

    @OnClick(R.id.rv_back)
    void back() {
        onBackPressed();
    }

    @OnClick(R.id.rv_menu)
    void performance() {
        // Checking the current fragment keeps the menu from stacking a second PerformanceFragment.
        // The sticky post still reaches that fragment if it subscribes later.
        if (getSupportFragmentManager().findFragmentById(R.id.fragmentHolder) instanceof PerformanceFragment) {
            EventBus.getDefault().postSticky(new MessageEvent("calender"));
        } else {
            PerformanceFragment performanceFragment = PerformanceFragment.newInstance();
            FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
            Bundle bundle = new Bundle();
            bundle.putSerializable("habitList", (Serializable) habitList);
            bundle.putSerializable("habit_data", homeList);
            performanceFragment.setArguments(bundle);
            fragmentTransaction.replace(R.id.fragmentHolder, performanceFragment);
            fragmentTransaction.addToBackStack(performanceFragment.getClass().getSimpleName());
            fragmentTransaction.commit();
        }
    }


    @Override
    public void onStart() {
        super.onStart();
        // The isRegistered check makes repeated onStart calls harmless. Because unregistering
        // happens only in onDestroy, events keep arriving while the activity is stopped.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    /**
     * Because of erasure, this method subscribes to any List on the bus. If GoalActivity is also
     * registered, a posted list reaches both, and neither checks the element type.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(List<HomeListBean.HomeList.Habit> habitList) {
        this.habitList = habitList;
    }
}
