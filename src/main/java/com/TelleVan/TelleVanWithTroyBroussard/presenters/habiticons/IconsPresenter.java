/*
 * Entry point a screen calls to load habit icons for an app.
 */
package com.TelleVan.TelleVanWithTroyBroussard.presenters.habiticons;

public interface IconsPresenter {
    void icons(String appId);
}
