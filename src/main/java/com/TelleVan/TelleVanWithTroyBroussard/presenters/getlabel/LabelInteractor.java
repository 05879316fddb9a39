/*
 * Contract for fetching label data for an app, language, type and country.
 */
package com.TelleVan.TelleVanWithTroyBroussard.presenters.getlabel;

public interface LabelInteractor {
    void label(String appId, String appclientId, String languageId, String type, String countrycode, String random, LabelListner labelsplashListner);
}
