/*
 * Actions the profile screen can ask for; none take a callback, because the implementation reports
 * results to its ProfileView.
 */
package com.TelleVan.TelleVanWithTroyBroussard.presenters.getprofiledata;

public interface ProfilePresenter {
    void profile(String appclientsId, String appId, String userPrivateKey, String userId);
    void changepassword(String appId, String user_id , String password);
    void verify_contact(String appclientsId, String appId, String userPrivateKey, String userId, String contactno);
}
