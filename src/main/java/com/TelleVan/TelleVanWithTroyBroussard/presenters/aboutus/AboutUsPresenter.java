/*
 * A screen calls this entry point to start loading the about-us content.
 */
package com.TelleVan.TelleVanWithTroyBroussard.presenters.aboutus;

public interface AboutUsPresenter {
    public void aboutUs(String appClientsId,String userId ,String userPrivateKey ,String appId);
}
