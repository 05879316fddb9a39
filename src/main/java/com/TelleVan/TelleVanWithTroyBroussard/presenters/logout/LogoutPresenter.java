/*
 * Entry point a screen calls to start a logout with its session identifiers.
 */
package com.TelleVan.TelleVanWithTroyBroussard.presenters.logout;

public interface LogoutPresenter {

    void logout(String appClientsId, String userId, String userPrivate_key, String devuce_udid, String deviceId, String appId);
}
