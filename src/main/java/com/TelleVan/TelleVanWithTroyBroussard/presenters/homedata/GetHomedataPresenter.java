/*
 * Requests the view layer makes of the home-data presenter. They are the same calls as the
 * interactor's, minus the listener, which the presenter supplies itself.
 */
package com.TelleVan.TelleVanWithTroyBroussard.presenters.homedata;

public interface GetHomedataPresenter   {
    void uisetting(String appclientsId,String userId,String userPrivateKey,String appId,String menuId,String datetime);

    void getpercentage(String appclientsId,String userId,String userPrivateKey,String appId,String courseId);

    void setcount(String appclientsId,String userId,String userPrivateKey,String appId,String menuId,String datetime);

}
