/*
 * Sends book favourite and rating updates to the server. Each method packs its string arguments
 * into a map with snake_case keys and issues the request through the shared RestClient. It reports
 * to one FavouriteListener: addFavorite's result arrives through onsuccess, setRating's through
 * OnSucces, and a failure of either through onError.
 */
package com.TelleVan.TelleVanWithTroyBroussard.presenters.favourites;

import com.TelleVan.TelleVanWithTroyBroussard.response.FavouritePojo;
import com.TelleVan.TelleVanWithTroyBroussard.response.Library.RatingsPojo;
import com.TelleVan.TelleVanWithTroyBroussard.webapi.APICallBack;
import com.TelleVan.TelleVanWithTroyBroussard.webapi.RestClient;

import java.util.HashMap;
import java.util.Map;

public class FavouriteInteractorImplet implements FavouriteInteractor{
    @Override
    public void addFavorite(String appId, String librsryid, String userid, String bookid, String favourite, final FavouriteListener favouriteListener) {
        // These keys use snake_case, such as 'app_id', unlike the camelCase keys of the other
        // requests shown, so parameter maps cannot be copied between them.
        HashMap<String,String>stringMap=new HashMap<>();
        stringMap.put("app_id",appId);
        stringMap.put("library_id",librsryid);
        stringMap.put("user_id",userid);
        stringMap.put("book_id",bookid);
        // The favourite value is sent exactly as the caller passes it, with no conversion.
        stringMap.put("favourite",favourite);


        RestClient.getInstance().getBaseUrl().add_favourite(stringMap).enqueue(new APICallBack<FavouritePojo>() {
            @Override
            protected void success(FavouritePojo favouritePojo) {

                        favouriteListener.onsuccess(favouritePojo);
            }

                    @Override
                    protected void failure(String failurMessage) {
                        favouriteListener.onError(failurMessage);
                    }

                    @Override
                    protected void onFailure(String error) {

                        favouriteListener.onError(error);

                    }
                });


    }

    @Override
    public void setRating(String appId, String rating, String librsryid, String userid, String bookid, final FavouriteListener favouriteListener) {
        // The parameter order differs from addFavorite: rating is the second argument, so callers
        // passing strings by position must match it.
        HashMap<String,String>Map=new HashMap<>();
        Map.put("app_id",appId);
        Map.put("rating",rating);
        Map.put("library_id",librsryid);
        Map.put("user_id",userid);
        Map.put("book_id",bookid);

        RestClient.getInstance().getBaseUrl().set_rating(Map).
                enqueue(new APICallBack<RatingsPojo>() {
                    @Override
                    protected void success(RatingsPojo book) {

                        // Rating results use the separately named OnSucces callback, which lets
                        // one listener tell the two operations' successes apart.
                        favouriteListener.OnSucces(book);

                    }

                    @Override
                    protected void failure(String failurMessage) {
                        favouriteListener.onError(failurMessage);
                    }

                    @Override
                    protected void onFailure(String error) {
                        favouriteListener.onError(error);
                    }
                });

    }


}
