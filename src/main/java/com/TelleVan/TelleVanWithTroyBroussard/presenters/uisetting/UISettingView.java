/*
 * Screen-side contract: progress is shown and hidden around a request, then onSuccess or onError
 * reports its outcome.
 */
package com.TelleVan.TelleVanWithTroyBroussard.presenters.uisetting;

import com.TelleVan.TelleVanWithTroyBroussard.response.splash.splashdata.UiSettingResponse;

public interface UISettingView
{
    void showProgress();
    void hideProgress();
    void onSuccess(UiSettingResponse success);
    void onError(String msg);
}
