/*
 * Links a MyLibraryView to LibraryInteractorImplementation. It shows progress, then starts the
 * request with itself as the listener. When the request ends, it hides progress and hands the
 * result or the error to the view.
 */
package com.TelleVan.TelleVanWithTroyBroussard.presenters.mylibrary;

import com.TelleVan.TelleVanWithTroyBroussard.response.Library.LibraryBooksdata;

public class LibraryPresenterImple implements LibraryPresenter, LibraryListener {
    /**
     * The view is held for the presenter's lifetime, and every callback writes to it.
     */
    MyLibraryView libraryView;
    LibraryInteractor interactor;

    public LibraryPresenterImple(MyLibraryView libraryView) {
        this.libraryView = libraryView;
        interactor = new LibraryInteractorImplementation();
    }

    @Override
    public void getBooksList(String libraryId, String search, String appId,String user_id,String weHub) {
        // Progress is shown before the request starts, so that the hideProgress call in either
        // outcome balances it.
        libraryView.showProgress();
        interactor.getBooksList(libraryId, search, appId,user_id,weHub,this);
    }

    @Override
    public void onSuccess(LibraryBooksdata libraryDataDataResponse) {
        libraryView.hideProgress();
        libraryView.onSuccess(libraryDataDataResponse);
    }

    @Override
    public void onError(String message) {
        libraryView.hideProgress();
        libraryView.onError(message);
    }
}
