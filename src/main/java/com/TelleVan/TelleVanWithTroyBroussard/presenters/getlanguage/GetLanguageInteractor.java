/*
 * Contract for two requests that share one listener: fetching languages by client, app and OS
 * type, and checking an app version.
 */
package com.TelleVan.TelleVanWithTroyBroussard.presenters.getlanguage;

public interface GetLanguageInteractor {
    void getlanguage(String appclientsId, String appId, String osType, GetLanguageListner getLanguageListner);
    void versionupdate(String appclientsId, String appId, String version,String type, GetLanguageListner getLanguageListner);
}
