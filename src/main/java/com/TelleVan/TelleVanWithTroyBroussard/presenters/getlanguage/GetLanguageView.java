/*
 * Screen-side contract for the languages and version requests: a progress indicator, one onSuccess
 * overload per response type, and one onError shared by both requests.
 */
package com.TelleVan.TelleVanWithTroyBroussard.presenters.getlanguage;

import com.TelleVan.TelleVanWithTroyBroussard.response.logindata.LanguageResponse;
import com.TelleVan.TelleVanWithTroyBroussard.response.logindata.UpdateVersionResponse;

public interface GetLanguageView {
    void showProgress();

    void hideProgress();

    void onSuccess(LanguageResponse body);

    void onSuccess(UpdateVersionResponse updateVersionResponse);

    void onError(String body);
}
