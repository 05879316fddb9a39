/*
 * Entry point a screen calls to request labels using six values.
 */
package com.TelleVan.TelleVanWithTroyBroussard.presenters.getlabel;

public interface LabelPresenter {
    void label(String appId, String appclientId, String languageId, String type, String countrycode, String random);
}
