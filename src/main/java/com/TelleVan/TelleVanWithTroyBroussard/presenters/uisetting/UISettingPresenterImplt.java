/*
 * Sits between a UISettingView and the interactor. uisetting shows progress, then starts the
 * request with this presenter as listener. Either callback hides progress before passing the reply
 * or message on to the view.
 */
package com.TelleVan.TelleVanWithTroyBroussard.presenters.uisetting;

import com.TelleVan.TelleVanWithTroyBroussard.response.splash.splashdata.UiSettingResponse;

public class UISettingPresenterImplt  implements UISettingListner, UISettingPresenter
{

    UISettingView uiSettingView;
    UISettingInteractor uiSettingInteractor;

    public UISettingPresenterImplt(UISettingView uiSettingView)
    {
        this.uiSettingView = uiSettingView;
        // The interactor is created here rather than passed in, so each presenter owns its own;
        // the view is the only collaborator supplied.
        uiSettingInteractor = new UISettingInteractorImplt();
    }

    @Override
    public void onSuccess(UiSettingResponse success)
    {
        // Progress is hidden before delivery on both the success and error paths. This way the
        // progress shown by uisetting is cleared however the request ends, as long as the
        // interactor reports back.
        uiSettingView.hideProgress();
        uiSettingView.onSuccess(success);
    }

    @Override
    public void onError(String msg)
    {
        uiSettingView.hideProgress();
        uiSettingView.onError(msg);
    }

    @Override
    public void uisetting(String user_id, String userPrivatekey)
    {
        uiSettingView.showProgress();
        // The id and key pass through in this order; both are Strings, so swapping them would
        // still compile.
        uiSettingInteractor.uisetting(user_id, userPrivatekey,this);
    }

}
