/*
 * Callback pair through which the interactor hands a UI-settings reply or an error message back to
 * its caller.
 */
package com.TelleVan.TelleVanWithTroyBroussard.presenters.uisetting;

import com.TelleVan.TelleVanWithTroyBroussard.response.splash.splashdata.UiSettingResponse;

public interface UISettingListner
{
    void onError(String msg);
    void onSuccess(UiSettingResponse success);
}
