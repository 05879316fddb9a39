/*
 * Connects a LabelView to a LabelInteractorImplt that it creates itself. label shows progress and
 * starts the fetch with this presenter as the listener. Each result callback hides progress, then
 * passes the labels or the error text on to the view.
 */
package com.TelleVan.TelleVanWithTroyBroussard.presenters.getlabel;

import com.TelleVan.TelleVanWithTroyBroussard.response.splash.labelsplash.LabelsResponse;

public class LabelPresenterImplt implements LabelPresenter, LabelListner {

    LabelView uiSettingView;
    LabelInteractor uiSettingInteractor;

    public LabelPresenterImplt(LabelView labelSplashview) {
        this.uiSettingView = labelSplashview;
        uiSettingInteractor = new LabelInteractorImplt();
    }

    @Override
    public void onSuccess(LabelsResponse body) {
        uiSettingView.hideProgress();
        uiSettingView.onSuccess(body);
    }

    @Override
    public void onError(String object) {
        uiSettingView.hideProgress();
        uiSettingView.onError(object);
    }

    @Override
    public void label(String appId, String appclientId, String languageId, String type, String countrycode, String random) {
        uiSettingView.showProgress();
        // Passing this routes the result back into onSuccess or onError above.
        uiSettingInteractor.label(appId, appclientId, languageId, type, countrycode, random, this);
    }
}
