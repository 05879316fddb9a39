/*
 * Sits between a GetHomedataView and a GetHomedataInteractorImplt that it creates itself. Each
 * request first shows progress on the view, then passes its arguments on with this presenter as
 * the listener. Every reply, success or error, hides progress before handing the bean or message
 * to the matching view method, so the show and hide calls stay paired per request.
 */
package com.TelleVan.TelleVanWithTroyBroussard.presenters.homedata;

import com.TelleVan.TelleVanWithTroyBroussard.response.homedata.AllMenuItemListCountBean;
import com.TelleVan.TelleVanWithTroyBroussard.response.homedata.PercentageBean;
import com.TelleVan.TelleVanWithTroyBroussard.response.logindata.HomeListBean;

public class GetHomedataPresenterImplt implements GetHomedataListner, GetHomedataPresenter {
    /**
     * Set once in the constructor and dereferenced by every callback and request, so the view
     * passed in must not be null.
     */
    GetHomedataView getHomedataView;
    GetHomedataInteractor getHomedataInteractor;

    public GetHomedataPresenterImplt(GetHomedataView view) {
        getHomedataView = view;
        getHomedataInteractor = new GetHomedataInteractorImplt();
    }

    @Override
    public void onSuccess(HomeListBean HomeListBean) {
        // Progress is hidden before the view gets the data, so the view's onSuccess runs with the
        // indicator already gone.
        getHomedataView.hideProgress();
        getHomedataView.onSuccess(HomeListBean);
    }



   @Override
    public void onSuccess(PercentageBean percentageBean) {
        getHomedataView.hideProgress();
        getHomedataView.onSuccess(percentageBean);
    }

    @Override
    public void onSuccess(AllMenuItemListCountBean allMenuItemListBean) {
        getHomedataView.hideProgress();
        getHomedataView.onSuccess(allMenuItemListBean);
    }

    @Override
    public void onError(String message) {
        getHomedataView.hideProgress();
        getHomedataView.onError(message);
    }

    @Override
    public void uisetting(String appclientsId, String userId, String userPrivateKey, String appId, String menuId, String datetime) {
        // showProgress runs before the request starts, so the hideProgress call from the reply
        // always follows it.
        getHomedataView.showProgress();
        getHomedataInteractor.uisetting(appclientsId, userId, userPrivateKey, appId,menuId,datetime, this);
    }

    @Override
    public void getpercentage(String appclientsId, String userId, String userPrivateKey, String appId, String courseId) {
        getHomedataView.showProgress();
        getHomedataInteractor.getpercentage(appclientsId, userId, userPrivateKey, appId,courseId, this);

    }

    @Override
    public void setcount(String appclientsId, String userId, String userPrivateKey, String appId, String menuId, String datetime) {
        getHomedataView.showProgress();
        getHomedataInteractor.setcount(appclientsId, userId, userPrivateKey, appId,menuId,datetime, this);
    }
}
