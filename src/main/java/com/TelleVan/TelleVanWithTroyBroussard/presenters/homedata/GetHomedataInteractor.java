/*
 * Contract for the three home-screen network requests. Each takes the caller's identifiers plus a
 * listener, which later receives either the reply or an error message.
 */
package com.TelleVan.TelleVanWithTroyBroussard.presenters.homedata;

public interface GetHomedataInteractor {
    void uisetting(String appclientsId,String userId,String userPrivateKey,String appId,String menuId,String datetime,GetHomedataListner getHomedataListner);

    void getpercentage(String appclientsId,String userId,String userPrivateKey,String appId,String courseId,GetHomedataListner getHomedataListner);

    void setcount(String appclientsId,String userId,String userPrivateKey,String appId,String menuId,String datetime,GetHomedataListner getHomedataListner);

}
