/*
 * Screen entry points to mark a book as favourite or to rate it. Both take app, library, user and
 * book ids.
 */
package com.TelleVan.TelleVanWithTroyBroussard.presenters.favourites;

public interface FavouritePresenter {
    public  void addFavorite(String appId, String libraryId, String userId, String bookId,String favourite);
    public   void setRating(String appId, String rating,String libraryId, String userId, String bookId);



}
