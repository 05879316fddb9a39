/*
 * Contract for fetching the legal content, with the result reported to a LegalListner.
 */
package com.TelleVan.TelleVanWithTroyBroussard.presenters.legal;

public interface LegalInteractor {
    void legal(String appclientsId, String userId, String userPrivateKey, String appId, LegalListner legalListner);
}
