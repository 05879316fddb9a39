/*
 * Contract for sending a logout request and reporting its outcome to a LogoutListner.
 */
package com.TelleVan.TelleVanWithTroyBroussard.presenters.logout;

public interface LogoutInteractor {
    void getlogout(String appClientsId, String userId, String userPrivate_key, String devuce_udid, String deviceId, String appId, LogoutListner logoutListner);
}
