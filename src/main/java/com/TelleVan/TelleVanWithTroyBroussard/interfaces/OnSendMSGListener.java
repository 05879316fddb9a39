/*
 * Send callback with an EnumClicks button, a URL, an attachment flag and a list position.
 */
package com.TelleVan.TelleVanWithTroyBroussard.interfaces;

import com.TelleVan.TelleVanWithTroyBroussard.helper.EnumClicks;

public interface OnSendMSGListener {
    void onSendMessage(EnumClicks btnName, String url, boolean isAttachment, int positon);
}
