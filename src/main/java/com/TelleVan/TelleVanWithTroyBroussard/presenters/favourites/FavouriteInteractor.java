/*
 * Two server operations on a library book, marking it favourite and setting its rating. Both
 * report through one FavouriteListener.
 */
package com.TelleVan.TelleVanWithTroyBroussard.presenters.favourites;

public interface FavouriteInteractor {

    public void addFavorite(String appid, String librsryid, String userid, String bookid,String favourite,FavouriteListener favouriteListener);
    public void setRating(String appid, String rating,String librsryid, String userid, String bookid,FavouriteListener favouriteListener);

}
