/*
 * Packs the book-search arguments into a string map and sends it through the shared RestClient's
 * getbooksData call. The callback's outcome is then forwarded to the given LibraryListener.
 */
package com.TelleVan.TelleVanWithTroyBroussard.presenters.mylibrary;

import com.TelleVan.TelleVanWithTroyBroussard.response.Library.LibraryBooksdata;
import com.TelleVan.TelleVanWithTroyBroussard.webapi.APICallBack;
import com.TelleVan.TelleVanWithTroyBroussard.webapi.RestClient;

import java.util.HashMap;

public class LibraryInteractorImplementation implements LibraryInteractor {
    @Override
    public void getBooksList(String libraryId, String search, String userId, String categoryId, String appId, final LibraryListener libraryListener) {
        // Each argument is stored under a fixed key, mixing snake case and camel case, and
        // getbooksData receives these keys exactly as spelled here.
        HashMap<String , String> map=new HashMap<>();
        map.put("library_id", libraryId);
        map.put("search", search);
        map.put("userId", userId);
        map.put("category_id", categoryId);
        map.put("appId", appId);
        // The method returns nothing, and the listener hears back later through one of the three
        // callback methods below.
        RestClient.getInstance().getBaseUrl().getbooksData(map).enqueue(new APICallBack<LibraryBooksdata>() {
            @Override
            protected void success(LibraryBooksdata libraryDataDataResponse) {
                libraryListener.onSuccess(libraryDataDataResponse);
            }

            // Both failure and onFailure end in onError, so callers see a single error path
            // whatever APICallBack reports.
            @Override
            protected void failure(String failureMessage) {
                libraryListener.onError(failureMessage);
            }

            @Override
            protected void onFailure(String message) {
                libraryListener.onError(message);
            }
        });
    }
}
