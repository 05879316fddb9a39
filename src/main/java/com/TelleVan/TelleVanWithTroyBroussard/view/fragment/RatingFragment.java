/*
 * Shows a book's cover, name, author and description, taken from the fragment arguments, and lets
 * the user submit a star rating for it. onCreateView binds the views, reads the serialized book
 * under "rating_data" and calls setData, which fills the views and attaches the cancel and submit
 * handlers. Submitting a non-zero rating sends it through a FavouritePresenter that is created on
 * first use. When the presenter reports success with status 1, the fragment leaves the screen and
 * posts the RatingsPojo as a sticky EventBus event. The remaining view callbacks do nothing.
 */
package com.TelleVan.TelleVanWithTroyBroussard.view.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.TelleVan.TelleVanWithTroyBroussard.R;
import com.TelleVan.TelleVanWithTroyBroussard.presenters.favourites.FavouritePresenter;
import com.TelleVan.TelleVanWithTroyBroussard.presenters.favourites.FavouritePresenterImplet;
import com.TelleVan.TelleVanWithTroyBroussard.presenters.favourites.FavouriteView;
import com.TelleVan.TelleVanWithTroyBroussard.response.FavouritePojo;
import com.TelleVan.TelleVanWithTroyBroussard.response.Library.LibraryBooksdata;
import com.TelleVan.TelleVanWithTroyBroussard.response.Library.RatingsPojo;
import com.TelleVan.TelleVanWithTroyBroussard.utils.Constant;
import com.TelleVan.TelleVanWithTroyBroussard.utils.Utility;
import com.bumptech.glide.Glide;
import com.fuzzproductions.ratingbar.RatingBar;

import org.greenrobot.eventbus.EventBus;

public class RatingFragment extends Fragment implements FavouriteView {

    @BindView(R.id.iv_cansel)
    ImageView iv_cansel;
    @BindView(R.id.btn_submit)
    Button btn_submit;
    @BindView(R.id.ratingbar)
    RatingBar ratingbar;
    @BindView(R.id.tv_bookname)
    TextView tv_bookname;
    @BindView(R.id.tv_author_heading)
    TextView tv_author_heading;
    @BindView(R.id.tv_authorname)
    TextView tv_authorname;
    @BindView(R.id.tv_descript)
    TextView tv_descript;
    @BindView(R.id.iv_userimage)
    ImageView iv_userimage;

    @BindView(R.id.framelayout)
    FrameLayout framelayout;

    /**
     * Created by set_BooksRating on the first submit and reused for later ones.
     */
    FavouritePresenter favouritePresenter;



    View rootView;
    String ratings="";


    /**
     * Null when no arguments were given; setData then skips filling the views, and set_BooksRating
     * returns without sending.
     */
    LibraryBooksdata.Datum_ librarybookdata;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);


    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        rootView = inflater.inflate(R.layout.fragment_rating, container, false);
        ButterKnife.bind(this, rootView);


        Bundle bundle = getArguments();
        if (bundle != null) {
            // An absent key yields null. If the key holds a different Serializable type, the cast
            // throws ClassCastException.
            librarybookdata = (LibraryBooksdata.Datum_) bundle.getSerializable("rating_data");
        }

        setData();

        return rootView;
    }


    /**
     * Each text view is shown and filled when its value is non-null and hidden otherwise. The
     * author heading follows the author name, so a missing author or a missing name hides both.
     * The click listeners are attached even when there is no book data.
     */
    private void setData() {
        if (librarybookdata != null) {

            if (librarybookdata.getBookCoverImage() != null) {

                // Glide.with(this) ties the image load to this fragment's lifecycle, and the cover
                // is left untouched when its URL is null.
                Glide.with(this).load(librarybookdata.getBookCoverImage()).into(iv_userimage);
            }
            if (librarybookdata.getLibraryAuthor() != null) {

                if (librarybookdata.getLibraryAuthor().getAuthorName() != null) {
                    tv_authorname.setVisibility(View.VISIBLE);
                    tv_author_heading.setVisibility(View.VISIBLE);
                    tv_authorname.setText(librarybookdata.getLibraryAuthor().getAuthorName());
                } else {
                    tv_authorname.setVisibility(View.GONE);
                    tv_author_heading.setVisibility(View.GONE);
                }
            } else {
                tv_authorname.setVisibility(View.GONE);
                tv_author_heading.setVisibility(View.GONE);
            }

            if (librarybookdata.getBookDescription() != null) {
                tv_descript.setVisibility(View.VISIBLE);
                tv_descript.setText(librarybookdata.getBookDescription());
            } else {
                tv_descript.setVisibility(View.GONE);
            }

            if (librarybookdata.getBookName() != null) {
                tv_bookname.setVisibility(View.VISIBLE);
                tv_bookname.setText(librarybookdata.getBookName());
            } else {
                tv_bookname.setVisibility(View.GONE);
            }
        }


        iv_cansel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                removefragmnt();
            }
        });


        btn_submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {


                // getRating returns a float, so an untouched bar gives "0.0" and the snackbar asks
                // for a rating instead of sending. Any other value, for example 3.5, which becomes
                // "3.5", goes on to set_BooksRating.
                if (String.valueOf(ratingbar.getRating()).equalsIgnoreCase("0.0")) {
                    Utility.getInstance().showSnackBar(framelayout, "Please Give Rating First!!");
                } else {
                    set_BooksRating();

                }


            }
        });

    }

    /**
     * Pops this fragment if the activity's back stack has entries, and otherwise falls back to the
     * activity's own back handling. It returns early when the fragment is detached, because
     * getActivity is null then.
     */
    private void removefragmnt() {
        if (getActivity() == null) {
            return;
        }
        if (getActivity().getSupportFragmentManager().getBackStackEntryCount() > 0) {
            getActivity().getSupportFragmentManager().popBackStackImmediate();
        } else {
            getActivity().onBackPressed();
        }
    }


    /**
     * Sends the app id, the rating as its float string, the book's library id, the user id and the
     * book id, all as strings. Both branches make the same call; the first one also creates the
     * presenter.
     */
    private void set_BooksRating() {

        if (librarybookdata == null) {
            return;
        }

        if (favouritePresenter == null) {
            favouritePresenter = new FavouritePresenterImplet(getActivity(), this);

            favouritePresenter.setRating(Constant.getInstance().getAppID(), String.valueOf(ratingbar.getRating()), String.valueOf(librarybookdata.getLibraryId()), Constant.getInstance().getUserID(), String.valueOf(librarybookdata.getId()));

        } else {
            favouritePresenter.setRating(Constant.getInstance().getAppID(), String.valueOf(ratingbar.getRating()), String.valueOf(librarybookdata.getLibraryId()), Constant.getInstance().getUserID(), String.valueOf(librarybookdata.getId()));
        }

    }

    @Override
    public void onsucces(FavouritePojo body) {

    }

    @Override
    public void onSuccess(RatingsPojo body) {

        // Any other status leaves the fragment open and shows no message. Because the post is
        // sticky, subscribers that register after this fragment is gone still receive the
        // RatingsPojo.
        if (body.getStatus().equals(1)) {
            removefragmnt();
            EventBus.getDefault().postSticky(body);
        }

    }

    @Override
    public void onError(String message) {

    }

    @Override
    public void showProgress() {

    }

    @Override
    public void hideProgress() {

    }
}
