/*
 * Entry point a screen calls to start loading the UI settings for a user.
 */
package com.TelleVan.TelleVanWithTroyBroussard.presenters.uisetting;

public interface UISettingPresenter
{
    void uisetting(String user_id,String userPrivatekey);
}
