/*
 * Callback that receives either the fetched LibraryBooksdata or an error message from a library
 * book request.
 */
package com.TelleVan.TelleVanWithTroyBroussard.presenters.mylibrary;

import com.TelleVan.TelleVanWithTroyBroussard.response.Library.LibraryBooksdata;

public interface LibraryListener {

    void onSuccess(LibraryBooksdata libraryDataDataResponse);
    void onError(String message);
}
