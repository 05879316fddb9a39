/*
 * Contract for fetching a library's books, with the answer delivered to a LibraryListener.
 */
package com.TelleVan.TelleVanWithTroyBroussard.presenters.mylibrary;

public interface LibraryInteractor {
    void getBooksList(String libraryId, String search, String user_id,String category_id,String appId,LibraryListener libraryListener);
}
