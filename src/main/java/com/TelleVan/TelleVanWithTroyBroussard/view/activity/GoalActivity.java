/*
 * Hosts the goal screens for one home-list item, passed in the intent as goal_data. onCreate shows
 * the item's title and pushes GoalFragment as the first back-stack entry. The menu row either
 * pushes GoalPerformanceFragment or, if that fragment is already shown, posts a sticky
 * goalCalender event to it. The goal list handed to that fragment is not loaded here; it arrives
 * through an EventBus List event, so it is set only if such an event came before the menu tap.
 * Back pops fragments until one entry remains, then finishes the activity.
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
import com.TelleVan.TelleVanWithTroyBroussard.utils.Utility;
import com.TelleVan.TelleVanWithTroyBroussard.view.fragment.GoalFragment;
import com.TelleVan.TelleVanWithTroyBroussard.view.fragment.GoalPerformanceFragment;

import java.io.Serializable;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class GoalActivity extends AppCompatActivity {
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

    /**
     * Fetched again on every back press, so these fields carry no state from one press to the
     * next.
     */
    FragmentManager fragmentManager;
    FragmentTransaction fts;

    HomeListBean.HomeList homeList;
    /**
     * Set only by onEventMainThread, and null until a List event arrives.
     */
    List<HomeListBean.HomeList.Goal> goalList;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_goal);
        ButterKnife.bind(this);

        // If the extra is missing, the container stays empty and the back-stack count is zero, so
        // Back finishes the activity at once.
        homeList = (HomeListBean.HomeList) getIntent().getSerializableExtra("goal_data");

        Utility.getInstance().setNavigationBar(this, rl_main, rl_toolbar, iv_left, iv_right, tv_title, null, null);
        if (homeList!=null) {
            tv_title.setText(homeList.getTitle());
            GoalFragment goalFragment = GoalFragment.newInstance();
            FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
            Bundle bundle = new Bundle();
            bundle.putSerializable("goal_data", homeList);
            goalFragment.setArguments(bundle);
            fragmentTransaction.replace(R.id.fragmentHolder, goalFragment);
            // Putting the first fragment on the back stack makes it count as one entry.
            // onBackPressed relies on this to finish the activity instead of popping to a blank
            // container.
            fragmentTransaction.addToBackStack(goalFragment.getClass().getSimpleName());
            fragmentTransaction.commit();
        }

    }


    @Override
    public void onBackPressed() {

        fts = getSupportFragmentManager().beginTransaction();
        fragmentManager = getSupportFragmentManager();
        // Example: GoalFragment followed by GoalPerformanceFragment gives a count of 2, so Back
        // pops to GoalFragment. At a count of 1 the activity finishes.
        if (fragmentManager.getBackStackEntryCount() > 1) {
            fragmentManager.getBackStackEntryCount();
            fragmentManager.popBackStackImmediate();
            fts.commit();
        } else {
            this.finish();
        }
        // Runs in both branches, so the slide-out animation plays whether a fragment was popped or
        // the activity closed.
        overridePendingTransition(R.anim.animation_stable, R.anim.animation_slide_center_right);
    }

    @OnClick(R.id.rv_back)
    void back() {
        onBackPressed();
    }

    @OnClick(R.id.rv_menu)
    void performance() {
        // A tap while the performance fragment is showing does not stack a second copy. Because
        // the event is sticky, that fragment can still receive it if it subscribes after the post.
        if (getSupportFragmentManager().findFragmentById(R.id.fragmentHolder) instanceof GoalPerformanceFragment) {
            EventBus.getDefault().postSticky(new MessageEvent("goalCalender"));
        } else {
            GoalPerformanceFragment goalPerformanceFragment = GoalPerformanceFragment.newInstance();
            FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
            Bundle bundle = new Bundle();
            bundle.putSerializable("goalList", (Serializable) goalList);
            bundle.putSerializable("goal_data", homeList);
            goalPerformanceFragment.setArguments(bundle);
            fragmentTransaction.replace(R.id.fragmentHolder, goalPerformanceFragment);
            fragmentTransaction.addToBackStack(goalPerformanceFragment.getClass().getSimpleName());
            fragmentTransaction.commit();
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        // The activity registers in onStart and unregisters only in onDestroy, so events still
        // arrive while it is stopped. The check stops a second registration when onStart runs
        // again, which EventBus rejects.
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
     * Generic types are erased, so this method subscribes to any List posted on the bus. The
     * element type is not checked on delivery.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(List<HomeListBean.HomeList.Goal> goalList) {
        this.goalList = goalList;
    }
}
