/*
 * Declares the habit-icons fetch, reported through an IconsListener.
 */
package com.TelleVan.TelleVanWithTroyBroussard.presenters.habiticons;

public interface IconsInteractor {
    void icons(String appId,IconsListener listener);
}
