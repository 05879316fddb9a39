/*
 * Shows the details of one library book passed in the launching intent, with a horizontal strip of
 * the other books from the same list. onCreate reads the selected book, the full list and its
 * position from the extras, drops the selected book from the list and builds the strip. onResume
 * fills the header views again each time the screen comes back. Tapping a recommendation swaps it
 * with the shown book and redraws both parts. Favourite taps update the icon and local flag at
 * once and send the change through FavouritePresenter, rating and preview open fragments in
 * library_framecontainer on the back stack, and EventBus brings rating results in and carries
 * sticky success messages out.
 */
package com.TelleVan.TelleVanWithTroyBroussard.view.activity;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.TelleVan.TelleVanWithTroyBroussard.ApplicationISMaster;
import com.TelleVan.TelleVanWithTroyBroussard.R;
import com.TelleVan.TelleVanWithTroyBroussard.adapter.LibraryREcommendationAdapter;
import com.TelleVan.TelleVanWithTroyBroussard.helper.MessageEvent;
import com.TelleVan.TelleVanWithTroyBroussard.presenters.favourites.FavouritePresenter;
import com.TelleVan.TelleVanWithTroyBroussard.presenters.favourites.FavouritePresenterImplet;
import com.TelleVan.TelleVanWithTroyBroussard.presenters.favourites.FavouriteView;
import com.TelleVan.TelleVanWithTroyBroussard.response.FavouritePojo;
import com.TelleVan.TelleVanWithTroyBroussard.response.Library.LibraryBooksdata;
import com.TelleVan.TelleVanWithTroyBroussard.response.Library.RatingsPojo;
import com.TelleVan.TelleVanWithTroyBroussard.response.logindata.HomeListBean;
import com.TelleVan.TelleVanWithTroyBroussard.utils.Constant;
import com.TelleVan.TelleVanWithTroyBroussard.utils.Utility;
import com.TelleVan.TelleVanWithTroyBroussard.view.fragment.LibraryWebviewFragment;
import com.TelleVan.TelleVanWithTroyBroussard.view.fragment.RatingFragment;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.fuzzproductions.ratingbar.RatingBar;

import java.util.ArrayList;
import java.util.List;

import jp.wasabeef.glide.transformations.BlurTransformation;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MyLibraryDetailsActivity extends AppCompatActivity implements View.OnClickListener, FavouriteView {
    Dialog dialog;
    @BindView(R.id.rv_rcommended)
    RecyclerView rv_rcommended;
    @BindView(R.id.rl_main)
    RelativeLayout rl_main;
    @BindView(R.id.ratingbar)
    RatingBar ratingBar;
    @BindView(R.id.tv_rate)
    TextView tv_rate;
    @BindView(R.id.tv_back)

    TextView tv_back;
    @BindView(R.id.tv_home)
    TextView tv_home;
    @BindView(R.id.tv_filter)
    TextView tv_filter;
    @BindView(R.id.tv_bookdescription)
    TextView tv_bookdescription;

    @BindView(R.id.tv_bookname)
    TextView tv_bookname;

    @BindView(R.id.tv_authorname)
    TextView tv_authorname;
    @BindView(R.id.iv_bookimage)
    ImageView iv_bookimage;


    @BindView(R.id.tv_fav)
    TextView tv_fav;


    @BindView(R.id.tv_preview)
    TextView tv_preview;

    @BindView(R.id.tv_otherrecommd_heading)
    TextView tv_otherrecommd_heading;
    @BindView(R.id.iv_backimg)
    ImageView iv_backimg;

    @BindView(R.id.iv_left_toolbar)
    ImageView iv_left;
    @BindView(R.id.rl_toolbar)
    RelativeLayout rl_toolbar;
    @BindView(R.id.actionbar)
    RelativeLayout actionbar;
    @BindView(R.id.linear_lay)
    LinearLayout linear_lay;
    @BindView(R.id.ll_home)
    LinearLayout ll_home;
    @BindView(R.id.ll_back)
    LinearLayout ll_back;
    @BindView(R.id.ll_filter)
    LinearLayout ll_filter;
    @BindView(R.id.tv_title)
    public
    TextView tv_title;
    @BindView(R.id.iv_right_toolbar)
    ImageView iv_right;
    @BindView(R.id.iv_filter)
    ImageView iv_filter;
    @BindView(R.id.previewBtn)
    Button previewBtn;

    /**
     * Assigned in setClicks and used by the rate, preview, toolbar and back handlers, so setClicks
     * must run before any of those clicks can happen.
     */
    FragmentManager fragmentManager;
    LibraryREcommendationAdapter libraryREcommendationAdapter;
    String ratings;
    int position;
    int ratenum = 0;
    /**
     * Stays 0 unless the filter entry is tapped; onBackPressed reads it to decide whether to reset
     * MyLibraryActivity.val.
     */
    int value = 0;
    /**
     * The book currently on screen; a recommendation tap replaces it, and a favourite tap changes
     * its favourite flag in place.
     */
    LibraryBooksdata.Datum_ librarybookdata;
    HomeListBean homeListBean = new HomeListBean();
    /**
     * The recommendation list, which never includes the book in librarybookdata: onCreate removes
     * it and the swap puts the old book back in the tapped slot.
     */
    List<LibraryBooksdata.Datum_> library_list = new ArrayList<>();
    /**
     * Created on the first favourite tap and reused after that.
     */
    FavouritePresenter favouritePresenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_library_details);
        ButterKnife.bind(this);
        // The preview toolbar starts hidden; only preview() shows it.
        actionbar.setVisibility(View.GONE);
        setUISettings();
        setClicks();
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            librarybookdata = (com.TelleVan.TelleVanWithTroyBroussard.response.Library.LibraryBooksdata.Datum_) bundle.getSerializable("librarydata");
            // Example: a list of 5 books with item_position 2 loses its third entry, so the strip
            // shows the other 4 books; the position must be a valid index into this list.
            library_list = (ArrayList<com.TelleVan.TelleVanWithTroyBroussard.response.Library.LibraryBooksdata.Datum_>) bundle.getSerializable("library_AllData");
            position = bundle.getInt("item_position");
            library_list.remove(position);
        }
        // The adapter is built after the extras are read so that it sees the trimmed list; the
        // header views are filled later by onResume, which runs after onCreate.
        setAdapter();
    }

    /**
     * Copies the current book into the header views. Each optional field hides its view when it is
     * null, and the flags choose both the icons and whether the rate and preview views respond to
     * taps.
     */
    private void setData() {

        if (librarybookdata != null) {
            if (librarybookdata.getBookCoverImage() != null) {
                Glide.with(this).load(librarybookdata.getBookCoverImage()).into(iv_bookimage);
                // The same cover is loaded a second time with a blur of radius 25 and sampling 3
                // to serve as the backdrop.
                Glide.with(this).load(librarybookdata.getBookCoverImage()).apply(RequestOptions.bitmapTransform(new BlurTransformation(25, 3))).into(iv_backimg);
            }

            if (librarybookdata.getLibraryAuthor() != null) {
                if (librarybookdata.getLibraryAuthor().getAuthorName() != null) {
                    tv_authorname.setVisibility(View.VISIBLE);
                    tv_authorname.setText("Author : " + librarybookdata.getLibraryAuthor().getAuthorName());
                } else {
                    tv_authorname.setVisibility(View.GONE);
                }

            } else {
                tv_authorname.setVisibility(View.GONE);
            }

            if (librarybookdata.getBookDescription() != null) {
                tv_bookdescription.setVisibility(View.VISIBLE);
                tv_bookdescription.setText(librarybookdata.getBookDescription());
                tv_bookdescription.setTag(null);
                Utility.getInstance().makeTextViewResizable(tv_bookdescription, 3, "...more", true);
            } else {
                tv_bookdescription.setVisibility(View.GONE);
            }
            if (librarybookdata.getBookName() != null) {
                tv_bookname.setVisibility(View.VISIBLE);
                tv_bookname.setText(librarybookdata.getBookName());
            } else {
                tv_bookname.setVisibility(View.GONE);
            }


            // The average rating arrives as text and is parsed to a float for the bar.
            ratingBar.setRating(Float.parseFloat(librarybookdata.getAverageRating()));
            if (librarybookdata.getIsFavourite() != null) {
                // Only the value 1 counts as a favourite and any other number shows the empty
                // heart; a null flag leaves whatever icon was last set.
                if (librarybookdata.getIsFavourite().equals(1)) {
                    tv_fav.setCompoundDrawablesRelativeWithIntrinsicBounds(0, R.drawable.favborder_golden, 0, 0);


                } else {
                    tv_fav.setCompoundDrawablesRelativeWithIntrinsicBounds(0, R.drawable.ic_favorite_border_black_24dp, 0, 0);
                }
            }


            if (librarybookdata.getIsRate() != null) {
                // An already rated book gets a golden star and an inert view; the click listener
                // is attached only in the unrated branch, so the rating screen can open just for
                // unrated books.
                if (librarybookdata.getIsRate().equals(1)) {
                    tv_rate.setCompoundDrawablesRelativeWithIntrinsicBounds(0, R.drawable.stargolden, 0, 0);
                    tv_rate.setClickable(false);
                } else {
                    tv_rate.setCompoundDrawablesRelativeWithIntrinsicBounds(0, R.drawable.ic_star_border_black_24dp, 0, 0);
                    tv_rate.setClickable(true);
                    tv_rate.setOnClickListener(this);
                }
            }

            // The preview flag drives both the preview icon and the preview button, and the button
            // label comes from the book itself.
            if (librarybookdata.getHasPreview().equals(true)) {
                tv_preview.setCompoundDrawablesRelativeWithIntrinsicBounds(0, R.drawable.previewgolden, 0, 0);
                tv_preview.setClickable(true);
                tv_preview.setOnClickListener(this);
                previewBtn.setText(librarybookdata.getButtonText());
                previewBtn.setVisibility(View.VISIBLE);

            } else {
                tv_preview.setCompoundDrawablesRelativeWithIntrinsicBounds(0, R.drawable.ic_view, 0, 0);
                tv_preview.setClickable(false);
                previewBtn.setVisibility(View.GONE);
            }


        }

        // The filter icon mirrors the app-wide filter status: "1" shows the filled funnel, any
        // other text the plain one, and null leaves the layout default.
        if (ApplicationISMaster.getSingleton().getFilterstatus() != null) {
            if (ApplicationISMaster.getSingleton().getFilterstatus().equalsIgnoreCase("1")) {
                iv_filter.setImageResource(R.drawable.filledfilter);
            } else {
                iv_filter.setImageResource(R.drawable.ic_funnel);

            }
        }
    }

    @Override
    protected void onResume() {
        super.onResume();

        // Runs every time the activity becomes visible, including just after onCreate, so
        // returning from another screen redraws the book.
        setData();
    }

    /**
     * tv_rate and tv_preview are left out here because setData attaches their listeners depending
     * on the book's flags.
     */
    private void setClicks() {
        fragmentManager = getSupportFragmentManager();
        ll_back.setOnClickListener(this);
        tv_fav.setOnClickListener(this);
        ll_home.setOnClickListener(this);
        ll_filter.setOnClickListener(this);
        iv_left.setOnClickListener(this);
        previewBtn.setOnClickListener(this);

    }


    private void setUISettings() {
        Utility.getInstance().changeStatusBarColor(this);
        Utility.getInstance().setNavigationBar(this, rl_main, rl_toolbar, iv_left, iv_right, tv_title, null, null);
        // The colour string from the UI settings has to be in a form Color.parseColor accepts,
        // such as #RRGGBB.
        rl_main.setBackgroundColor(Color.parseColor(Utility.getInstance().getUISettings().getCommon_element().getNavigation_bar().getBgcolor()));
        tv_title.setText(getString(R.string.my_library));
        iv_right.setVisibility(View.GONE);
    }


    /**
     * Builds a new adapter on every call and hides both the strip and its heading when the list is
     * null or empty.
     */
    private void setAdapter() {
        rv_rcommended.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));

        if (library_list != null) {

            if (library_list.size() > 0) {
                rv_rcommended.setVisibility(View.VISIBLE);
                tv_otherrecommd_heading.setVisibility(View.VISIBLE);
                libraryREcommendationAdapter = new LibraryREcommendationAdapter(MyLibraryDetailsActivity.this, library_list, new LibraryREcommendationAdapter.OnRecommdationsClick() {
                    @Override
                    public void onClick(int position) {
                        // Swap the shown book with the tapped recommendation
                        LibraryBooksdata.Datum_ old_data = new LibraryBooksdata.Datum_();
                        old_data = librarybookdata;
                        // Example: shown book A and list [B, C, D]; tapping index 1 shows C and
                        // leaves the list as [B, A, D].
                        librarybookdata = library_list.get(position);
                        library_list.remove(position);
                        library_list.add(position, old_data);
                        // The adapter is rebuilt so the strip reflects the swapped list, and then
                        // the header is refilled for the new book.
                        setAdapter();
                        setData();

                    }
                });
                rv_rcommended.setAdapter(libraryREcommendationAdapter);

            } else {

                rv_rcommended.setVisibility(View.GONE);
                tv_otherrecommd_heading.setVisibility(View.GONE);
            }
        } else {
            rv_rcommended.setVisibility(View.GONE);
            tv_otherrecommd_heading.setVisibility(View.GONE);
        }

    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {

            // Sets the static MyLibraryActivity.val to 1 and marks value as 1 so that
            // onBackPressed does not reset val to 0, then leaves the screen.
            case R.id.ll_filter:
                MyLibraryActivity.val = 1;
                value = 1;
                onBackPressed();
                break;
            case R.id.tv_fav:

                // Integer.valueOf(...).equals tolerates a null flag; a null flag matches neither
                // branch, so the tap then does nothing. The icon and local flag change before any
                // server reply. "0" is sent to remove the favourite and "1" to add it.
                if (Integer.valueOf(1).equals(librarybookdata.getIsFavourite())) {

                    add_to_fav("0");
                    tv_fav.setCompoundDrawablesRelativeWithIntrinsicBounds(0, R.drawable.ic_favorite_border_black_24dp, 0, 0);

                    librarybookdata.setIsFavourite(0);
                } else if (Integer.valueOf(0).equals(librarybookdata.getIsFavourite())) {
                    add_to_fav("1");
                    tv_fav.setCompoundDrawablesRelativeWithIntrinsicBounds(0, R.drawable.favborder_golden, 0, 0);
                    librarybookdata.setIsFavourite(1);

                }

                break;
            case R.id.tv_rate:
                // The rating fragment receives the whole book under "rating_data" and goes on the
                // back stack, so back returns to the details.
                Bundle bundle = new Bundle();
                bundle.putSerializable("rating_data", librarybookdata);
                RatingFragment fragment = new RatingFragment();
                fragment.setArguments(bundle);
                FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
                fragmentTransaction.replace(R.id.library_framecontainer, fragment);
                fragmentTransaction.addToBackStack(fragment.getClass().getSimpleName());
                fragmentTransaction.commit();

                break;


            case R.id.ll_home:
                Intent intent = new Intent(this, HomeActivity.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP
                        | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                startActivity(intent);
                break;

            case R.id.ll_back:
                onBackPressed();
                break;
            case R.id.previewBtn:
                preview();
                break;
            case R.id.iv_left_toolbar:
                // Pops the top fragment, if there is one, and then restores the details layout and
                // hides the preview toolbar.
                if (fragmentManager.getBackStackEntryCount() > 0) {
                    fragmentManager.popBackStackImmediate();
                }
                actionbar.setVisibility(View.GONE);
                linear_lay.setVisibility(View.VISIBLE);
                break;

            case R.id.tv_preview:
                preview();
                break;

        }
    }

    /**
     * Replaces the details layout with the preview toolbar titled with the book name, then opens
     * the book's preview link, passed as "url", in a web view fragment on the back stack.
     */
    private void preview() {
        actionbar.setVisibility(View.VISIBLE);
        linear_lay.setVisibility(View.GONE);

        if (librarybookdata != null) {
            if (librarybookdata.getBookName() != null) {
                tv_title.setText(librarybookdata.getBookName());
            }
        }
        Bundle bundle = new Bundle();
        bundle.putString("url", librarybookdata.getPreviewLink());
        LibraryWebviewFragment fragment = new LibraryWebviewFragment();
        fragment.setArguments(bundle);
        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
        fragmentTransaction.replace(R.id.library_framecontainer, fragment);
        fragmentTransaction.addToBackStack(fragment.getClass().getSimpleName());
        fragmentTransaction.commit();

    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        if (value == 0) {
            MyLibraryActivity.val = 0;
        }

        if (fragmentManager.getBackStackEntryCount() > 0) {
            fragmentManager.popBackStackImmediate();
        }

        actionbar.setVisibility(View.GONE);
        linear_lay.setVisibility(View.VISIBLE);

    }

    @Override
    public void showProgress() {

    }

    @Override
    public void hideProgress() {

    }

    @Override
    public void onsucces(FavouritePojo favouritePojo) {
        // Only status 1 posts "fav_success". It is sticky, so a subscriber that registers later
        // still receives it.
        if (favouritePojo.getStatus().equals(1)) {
            EventBus.getDefault().postSticky(new MessageEvent("fav_success"));
        }
    }

    @Override
    public void onError(String str) {

    }

    /**
     * value is "1" to add the favourite or "0" to remove it. Both branches send the same request,
     * made of the app id, library id, user id and book id; they differ only in creating the
     * presenter on first use.
     */
    private void add_to_fav(String value) {

        if (favouritePresenter == null) {
            favouritePresenter = new FavouritePresenterImplet(this, MyLibraryDetailsActivity.this);
            favouritePresenter.addFavorite(Constant.getInstance().getAppID(),
                    String.valueOf(librarybookdata.getLibraryId()), Constant.getInstance().getUserID(), String.valueOf(librarybookdata.getId()), value);
        } else {
            favouritePresenter.addFavorite(Constant.getInstance().getAppID(),
                    String.valueOf(librarybookdata.getLibraryId()), Constant.getInstance().getUserID(), String.valueOf(librarybookdata.getId()), value);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Paired with the registration in onStart; the isRegistered checks stop a double
        // registration when onStart runs again after onStop.
        if (EventBus.getDefault().isRegistered(this))
            EventBus.getDefault().unregister(this);
    }

    @Override
    public void onStart() {
        super.onStart();
        if (!EventBus.getDefault().isRegistered(this))
            EventBus.getDefault().register(this);
    }


    @Override
    public void onSuccess(RatingsPojo ratingsPojo) {

    }

    /**
     * Runs on the main thread for each RatingsPojo event. It marks the book as rated, disables the
     * star, shows the returned rating and passes on a sticky "rating_success".
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(RatingsPojo pojo) {
        tv_rate.setCompoundDrawablesRelativeWithIntrinsicBounds(0, R.drawable.stargolden, 0, 0);
        tv_rate.setClickable(false);
        ratingBar.setRating(Float.valueOf(pojo.getRating()));


        EventBus.getDefault().postSticky(new MessageEvent("rating_success"));


    }
}
