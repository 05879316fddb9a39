/*
 * Contract for fetching the UI settings for a user and reporting the outcome through a listener.
 */
package com.TelleVan.TelleVanWithTroyBroussard.presenters.uisetting;

public interface UISettingInteractor
{
    void uisetting(String user_id,String userPrivatekey, UISettingListner accessDetailListner);
}
