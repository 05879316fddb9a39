/*
 * Declares the three profile requests a presenter can start; each takes the values to send plus a
 * ProfileListner that receives the outcome later.
 */
package com.TelleVan.TelleVanWithTroyBroussard.presenters.getprofiledata;

public interface ProfileInteractor {
    void profile(String appclientsId, String appId, String userPrivateKey, String userId, ProfileListner profileListner);
    void verifycontact(String appclientsId, String appId, String userPrivateKey, String userId, String contactno, ProfileListner profileListner);
    void changepassword(String appId, String user_id , String password, ProfileListner profileListner);
}
