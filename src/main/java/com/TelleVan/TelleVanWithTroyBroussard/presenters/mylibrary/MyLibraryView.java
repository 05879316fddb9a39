/*
 * Implemented by a library screen: it turns progress on and off and receives either the book data
 * or an error message.
 */
package com.TelleVan.TelleVanWithTroyBroussard.presenters.mylibrary;

import com.TelleVan.TelleVanWithTroyBroussard.response.Library.LibraryBooksdata;

public interface MyLibraryView {
    void showProgress();
    void hideProgress();
    void onSuccess(LibraryBooksdata libraryDataDataResponse);
    void onError(String message);
}
