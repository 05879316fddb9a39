/*
 * One listener for both book operations: onsuccess takes a favourite result, OnSucces takes a
 * rating result, and onError takes a failure of either.
 */
package com.TelleVan.TelleVanWithTroyBroussard.presenters.favourites;

import com.TelleVan.TelleVanWithTroyBroussard.response.FavouritePojo;
import com.TelleVan.TelleVanWithTroyBroussard.response.Library.RatingsPojo;

public interface FavouriteListener {
    public void onsuccess(FavouritePojo favouritePojo);
    public void OnSucces(RatingsPojo ratingsPojo);
    public void onError(String error);

}
