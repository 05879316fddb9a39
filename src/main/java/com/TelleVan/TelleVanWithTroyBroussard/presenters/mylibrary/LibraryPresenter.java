/*
 * Entry point a screen calls to request a filtered list of library books.
 */
package com.TelleVan.TelleVanWithTroyBroussard.presenters.mylibrary;

public interface LibraryPresenter {
    void getBooksList(String libraryId, String search, String appId,String user_id,String weHub);
}
