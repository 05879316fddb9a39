/*
 * Fetches the about-us content for four identifying strings and reports the outcome to a listener.
 */
package com.TelleVan.TelleVanWithTroyBroussard.presenters.aboutus;

public interface AboutUsInteractor {
    public void aboutUs(String appClientID,String userId,String userPrivateKey,String appId,AboutUsListner aboutUsListner);

}
