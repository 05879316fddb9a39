/*
 * Screen contract for the favourite and rating requests: a progress toggle, onsucces for a
 * favourite result, onSuccess for a rating result, and onError for failures of either.
 */
package com.TelleVan.TelleVanWithTroyBroussard.presenters.favourites;

import com.TelleVan.TelleVanWithTroyBroussard.response.FavouritePojo;
import com.TelleVan.TelleVanWithTroyBroussard.response.Library.RatingsPojo;

public interface FavouriteView {
    public void showProgress();
    public void hideProgress();
    public void onsucces(FavouritePojo favouritePojo);
    public void onSuccess(RatingsPojo ratingsPojo);
    public void onError(String error);


}
