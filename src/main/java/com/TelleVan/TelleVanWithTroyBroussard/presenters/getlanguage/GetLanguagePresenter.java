/*
 * Entry points a screen calls to fetch languages or to check the app version.
 */
package com.TelleVan.TelleVanWithTroyBroussard.presenters.getlanguage;

public interface GetLanguagePresenter {
    void label(String appclientsId, String appId, String osType);
    void updateversion(String appclientsId, String appId, String version,String type);
}
