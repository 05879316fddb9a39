/*
 * View-facing entry point that starts loading the legal content.
 */
package com.TelleVan.TelleVanWithTroyBroussard.presenters.legal;

public interface LegalPresenter {

    void  legal(String appclientsId,String userId,String userPrivateKey,String appId);

}
