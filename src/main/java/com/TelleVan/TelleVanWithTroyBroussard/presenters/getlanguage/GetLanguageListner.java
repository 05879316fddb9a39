/*
 * Callback shared by the language and version requests; the two onSuccess overloads differ only by
 * response type, and both requests share one onError.
 */
package com.TelleVan.TelleVanWithTroyBroussard.presenters.getlanguage;

import com.TelleVan.TelleVanWithTroyBroussard.response.logindata.LanguageResponse;
import com.TelleVan.TelleVanWithTroyBroussard.response.logindata.UpdateVersionResponse;

public interface GetLanguageListner {
    void onSuccess(LanguageResponse body);
    void onSuccess(UpdateVersionResponse updateVersionResponse);
    void onError(String object);
}
