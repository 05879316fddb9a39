/*
 * Receives the icons fetch outcome: an IconsResponse on success, otherwise an error message.
 */
package com.TelleVan.TelleVanWithTroyBroussard.presenters.habiticons;

import com.TelleVan.TelleVanWithTroyBroussard.response.habiticons.IconsResponse;

public interface IconsListener {
    void onSuccess(IconsResponse response);
    void onError(String msg);
}
