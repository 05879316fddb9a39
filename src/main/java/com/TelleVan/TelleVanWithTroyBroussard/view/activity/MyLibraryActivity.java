/*
 * Shows the books of one library, which arrives as a serializable HomeList in the launch intent,
 * in a vertical RecyclerView. LibraryPresenter loads the books and reports back through the
 * MyLibraryView callbacks, which also show and hide a ProgressDialog. The right toolbar icon opens
 * a FilterFragment in R.id.frame, or closes it if it is already shown. Filter choices come back as
 * EventBus events that update the search text and category ids and trigger a reload. Those values
 * are also mirrored into the ApplicationISMaster singleton. The activity registers with EventBus
 * in onStart and unregisters only in onDestroy, so it still receives events while stopped.
 */
package com.TelleVan.TelleVanWithTroyBroussard.view.activity;

import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.TelleVan.TelleVanWithTroyBroussard.ApplicationISMaster;
import com.TelleVan.TelleVanWithTroyBroussard.R;
import com.TelleVan.TelleVanWithTroyBroussard.adapter.MyLibraryAdapter;
import com.TelleVan.TelleVanWithTroyBroussard.helper.MessageEvent;
import com.TelleVan.TelleVanWithTroyBroussard.models.FilterModel;
import com.TelleVan.TelleVanWithTroyBroussard.presenters.mylibrary.LibraryPresenter;
import com.TelleVan.TelleVanWithTroyBroussard.presenters.mylibrary.LibraryPresenterImple;
import com.TelleVan.TelleVanWithTroyBroussard.presenters.mylibrary.MyLibraryView;
import com.TelleVan.TelleVanWithTroyBroussard.response.Library.LibraryBooksdata;
import com.TelleVan.TelleVanWithTroyBroussard.response.logindata.HomeListBean;
import com.TelleVan.TelleVanWithTroyBroussard.utils.Constant;
import com.TelleVan.TelleVanWithTroyBroussard.utils.ProgressDialog;
import com.TelleVan.TelleVanWithTroyBroussard.utils.Utility;
import com.TelleVan.TelleVanWithTroyBroussard.view.fragment.FilterFragment;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MyLibraryActivity extends AppCompatActivity implements View.OnClickListener, MyLibraryView {
    /**
     * Created lazily on the first load and reused for every later reload.
     */
    LibraryPresenter libraryPresenter;
    /**
     * Stays null when the intent has no "Library_data" extra; onCreate then skips the initial
     * load.
     */
    HomeListBean.HomeList libraryData;
    @BindView(R.id.libraryrv)
    RecyclerView libraryrv;
    MyLibraryAdapter myLibraryAdapter;
    @BindView(R.id.rl_main)
    RelativeLayout rl_main;
    @BindView(R.id.rl_toolbar)
    RelativeLayout rl_toolbar;
    @BindView(R.id.iv_left_toolbar)
    ImageView iv_left;
    @BindView(R.id.iv_right_toolbar)
    ImageView iv_right;
    @BindView(R.id.tv_title)
    public TextView tv_title;
    FragmentManager mFragmentManager;
    Fragment f;
    /**
     * Category entries passed to FilterFragment, with one entry added per book of the first
     * successful load.
     */
    List<FilterModel> filterlist = new ArrayList<>();
    /**
     * Ensures filterlist is built only once, so a later filtered response with fewer books does
     * not shrink the category choices.
     */
    boolean isfirst = false;

    List<LibraryBooksdata.Datum> list = new ArrayList<>();

    /**
     * Current search text and selected category ids; both are sent to the presenter unchanged and
     * reset by a clear_all event.
     */
    String search_input_str = "";
    String categoriesId_str = "";
    // When 1, the filter panel is opened on the next resume
    public static int val;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_library);
        // Binding must come before the calls below, because they all touch bound views.
        ButterKnife.bind(this);
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            libraryData = (HomeListBean.HomeList) bundle.getSerializable("Library_data");
        }
        if (libraryData != null) {
            getbookslist();
        }
        setClicks();
        setRecycleriew();
        setUISettings();
    }

    private void getbookslist() {
        if (libraryPresenter == null) {
            libraryPresenter = new LibraryPresenterImple(this);
        }
        // Every reload passes the library id together with the current filter strings, user id and
        // app id.
        libraryPresenter.getBooksList(libraryData.getId(), search_input_str, Constant.getInstance().getUserID(), categoriesId_str, Constant.getInstance().getAppID());

        // A global filter status of "1" shows the filled filter icon, any other non-null value
        // shows the funnel, and null leaves the icon as it is.
        if (ApplicationISMaster.getSingleton().getFilterstatus() != null) {
            if (ApplicationISMaster.getSingleton().getFilterstatus().equalsIgnoreCase("1")) {
                iv_right.setImageResource(R.drawable.filledfilter);
            } else {
                iv_right.setImageResource(R.drawable.ic_funnel);
            }
        }
    }

    private void setClicks() {
        iv_left.setOnClickListener(this);
        iv_right.setOnClickListener(this);
        // The fragment manager is only set here, and both onBackPressed and the filter toggle use
        // it.
        mFragmentManager = getSupportFragmentManager();
    }

    private void setRecycleriew() {
        libraryrv.setLayoutManager(new LinearLayoutManager(this, RecyclerView.VERTICAL, false));
    }

    private void setUISettings() {
        Utility.getInstance().setNavigationBar(MyLibraryActivity.this, rl_main, rl_toolbar, iv_left, iv_right, tv_title, null, null);
        // Color.parseColor throws IllegalArgumentException if the configured navigation bar color
        // string cannot be parsed.
        rl_main.setBackgroundColor(Color.parseColor(Utility.getInstance().getUISettings().getCommon_element().getNavigation_bar().getBgcolor()));
        // In onCreate this runs after the first getbookslist, so the icon starts as the funnel;
        // only later reloads can switch it to the filled icon.
        iv_right.setImageResource(R.drawable.ic_funnel);
        tv_title.setText(getString(R.string.my_library));
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_left_toolbar:
                onBackPressed();
                break;
            case R.id.iv_right_toolbar:
                On_ivFilterClick();
                break;
        }
    }

    private void On_ivFilterClick() {
        f = getSupportFragmentManager().findFragmentById(R.id.frame);
        // The toolbar icon works as a toggle: if the filter panel is already in the frame, a back
        // press pops it.
        if (f instanceof FilterFragment) {
            MyLibraryActivity.this.onBackPressed();
        } else {
            Bundle bundle = new Bundle();
            bundle.putString("library_id", libraryData.getId());
            bundle.putSerializable("libraryCategories", (Serializable) filterlist);
            // The current filter values are stored in the singleton before opening, so the
            // fragment can start from them.
            ApplicationISMaster.getSingleton().setFilter_searchmsg(search_input_str);
            ApplicationISMaster.getSingleton().setFilter_seletedcategory(categoriesId_str);
            ApplicationISMaster.getSingleton().setClear_allStatus("0");
            FilterFragment filterFragment = new FilterFragment();
            filterFragment.setArguments(bundle);
            FragmentTransaction mFragmentTransaction = mFragmentManager.beginTransaction();
            mFragmentTransaction.replace(R.id.frame, filterFragment);
            // Adding the transaction to the back stack lets onBackPressed and the Filter_success
            // event close the panel by popping it.
            mFragmentTransaction.addToBackStack(filterFragment.getClass().getSimpleName());
            mFragmentTransaction.commit();
        }
    }

    @Override
    public void onBackPressed() {
        // The filter panel is popped first; the activity finishes, and the global filter status
        // resets to "0", only when the back stack is empty.
        if (mFragmentManager.getBackStackEntryCount() > 0) {
            mFragmentManager.popBackStackImmediate();
        } else {
            super.onBackPressed();
            ApplicationISMaster.getSingleton().setFilterstatus("0");
        }
    }

    @Override
    public void onSuccess(LibraryBooksdata booksdata) {
        ProgressDialog.dismissDialog(MyLibraryActivity.this);
        // The list field is replaced by every response, but the adapter is rebuilt only when the
        // data is non-null and the status equals 1.
        list = booksdata.getData();
        if (list != null && booksdata.getStatus().equals(1)) {
            myLibraryAdapter = new MyLibraryAdapter(MyLibraryActivity.this, list);
            libraryrv.setAdapter(myLibraryAdapter);
            // For example, a first response with 3 books adds 3 category entries, and a later
            // filtered response with 1 book leaves the count at 3.
            if (!isfirst) {
                for (int i = 0; i < list.size(); i++) {
                    FilterModel model = new FilterModel();
                    model.setCategoryid(String.valueOf(list.get(i).getCategoryId()));
                    model.setCategoryname(list.get(i).getCategory());
                    filterlist.add(model);
                }
                isfirst = true;
            }
        }
    }

    @Override
    public void onError(String str) {
        // On error only the dialog is dismissed, and the currently shown books stay on screen.
        ProgressDialog.dismissDialog(MyLibraryActivity.this);
    }

    @Override
    public void showProgress() {
        ProgressDialog.showDialog(MyLibraryActivity.this);
    }

    @Override
    public void hideProgress() {
        ProgressDialog.dismissDialog(MyLibraryActivity.this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The static flag is reset right after use, so a request to open the panel takes effect on
        // exactly one resume.
        if (val == 1) {
            On_ivFilterClick();
            val = 0;
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(MessageEvent event) {
        // Messages are matched by substring in this order. Each handled message is removed as a
        // sticky event so it is not delivered again on a later registration.
        if (event.message.contains("fav_success")) {
            EventBus.getDefault().removeStickyEvent(event);
            getbookslist();
        } else if (event.message.contains("Filter_success")) {
            EventBus.getDefault().removeStickyEvent(event);
            // A successful filter closes the panel only if it is on the back stack; the reload
            // itself comes from the FilterModel event.
            if (mFragmentManager.getBackStackEntryCount() > 0) {
                mFragmentManager.popBackStackImmediate();
            }
        } else if (event.message.contains("clear_all")) {
            EventBus.getDefault().removeStickyEvent(event);
            // Clearing both filter strings before the reload requests the unfiltered list and
            // restores the funnel icon.
            search_input_str = "";
            categoriesId_str = "";
            getbookslist();
            iv_right.setImageResource(R.drawable.ic_funnel);
        } else if (event.message.contains("rating_success")) {
            EventBus.getDefault().removeStickyEvent(event);
            getbookslist();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(FilterModel filterModel) {
        // Stores the new filter values, reloads, and mirrors them into the singleton so that
        // reopening the panel shows them.
        search_input_str = filterModel.getSearch_inputmsg();
        categoriesId_str = filterModel.getSelectedcategoriesIds();
        getbookslist();
        ApplicationISMaster.getSingleton().setFilter_searchmsg(search_input_str);
        ApplicationISMaster.getSingleton().setFilter_seletedcategory(categoriesId_str);
    }
}
