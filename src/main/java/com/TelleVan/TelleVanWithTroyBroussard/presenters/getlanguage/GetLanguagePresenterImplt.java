/*
 * Drives a GetLanguageView through two requests: label fetches languages and updateversion checks
 * the app version. Each one shows progress and passes this presenter as the listener to a
 * GetLanguageInteractorImplt that the presenter creates. Every callback hides progress, then
 * forwards the result to the matching view overload or to the shared onError.
 */
package com.TelleVan.TelleVanWithTroyBroussard.presenters.getlanguage;

import com.TelleVan.TelleVanWithTroyBroussard.response.logindata.LanguageResponse;
import com.TelleVan.TelleVanWithTroyBroussard.response.logindata.UpdateVersionResponse;

public class GetLanguagePresenterImplt implements GetLanguageListner, GetLanguagePresenter {

    GetLanguageView getLanguageView;
    GetLanguageInteractor getLanguageInteractor;
    public GetLanguagePresenterImplt(GetLanguageView getLanguageView) {
        this.getLanguageView = getLanguageView;
        getLanguageInteractor=new GetLanguageInteractorImplt();
    }

    @Override
    public void onSuccess(LanguageResponse body) {
        getLanguageView.hideProgress();
        getLanguageView.onSuccess(body);
    }

    @Override
    public void onSuccess(UpdateVersionResponse updateVersionResponse) {
        getLanguageView.hideProgress();
        getLanguageView.onSuccess(updateVersionResponse);
    }

    @Override
    public void onError(String object) {
        getLanguageView.hideProgress();
        getLanguageView.onError(object);
    }

    /**
     * label starts the languages request through getlanguage; it does not fetch labels.
     */
    @Override
    public void label(String appclientsId, String appId, String osType) {
        getLanguageView.showProgress();
        getLanguageInteractor.getlanguage(appclientsId,appId,osType,this);
    }

    @Override
    public void updateversion(String appclientsId, String appId, String version,String type) {
        // When both requests are running, the first result to arrive hides progress for both.
        getLanguageView.showProgress();
        getLanguageInteractor.versionupdate(appclientsId,appId,version,type,this);
    }
}
