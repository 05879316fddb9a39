/*
 * Runs favourite and rating requests for a FavouriteView. Each entry method shows progress and
 * passes its arguments, with itself as listener, to its own interactor. The three callbacks hide
 * progress before routing the result to the matching view method.
 */
package com.TelleVan.TelleVanWithTroyBroussard.presenters.favourites;

import android.content.Context;

import com.TelleVan.TelleVanWithTroyBroussard.response.FavouritePojo;
import com.TelleVan.TelleVanWithTroyBroussard.response.Library.RatingsPojo;

public class FavouritePresenterImplet implements FavouritePresenter, FavouriteListener {

    Context context;
    FavouriteView favouriteView;
    FavouriteInteractor favouriteInteractor;

    public FavouritePresenterImplet(Context context, FavouriteView favouriteView) {
        this.context = context;
        this.favouriteView = favouriteView;
        favouriteInteractor=new FavouriteInteractorImplet();
    }

    @Override
    public void onsuccess(FavouritePojo favouritePojo) {

        favouriteView.hideProgress();
        favouriteView.onsucces(favouritePojo);
    }

    @Override
    public void OnSucces(RatingsPojo ratingsPojo) {

        // A rating result goes to the view's onSuccess and a favourite result goes to onsucces, so
        // these similar names carry different payload types.
        favouriteView.hideProgress();
        favouriteView.onSuccess(ratingsPojo);
    }

    @Override
    public void onError(String error) {

        favouriteView.hideProgress();
        favouriteView.onError(error);
    }

    @Override
    public void addFavorite(String appId, String libraryId, String userId, String bookId,String favourite) {


        // Progress is shown before the request. If both operations run at once, the first callback
        // to return hides the shared indicator while the other request is still pending.
        favouriteView.showProgress();
        favouriteInteractor.addFavorite(appId,libraryId,userId,bookId,favourite,this);
    }

    @Override
    public void setRating(String appId, String rating, String libraryId, String userId, String bookId) {
        favouriteView.showProgress();
        favouriteInteractor.setRating(appId,rating,libraryId,userId,bookId,this);


    }
}
