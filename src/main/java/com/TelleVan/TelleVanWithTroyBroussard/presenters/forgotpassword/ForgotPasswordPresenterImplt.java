/*
 * Sits between a screen and the reset interactor it creates itself. forgot shows progress and
 * passes this presenter as the listener. Both result callbacks hide progress before handing the
 * outcome to the view, so a finished request clears the loading state it set.
 */
package com.TelleVan.TelleVanWithTroyBroussard.presenters.forgotpassword;

import com.TelleVan.TelleVanWithTroyBroussard.models.SuccessBean;

public class ForgotPasswordPresenterImplt implements ForgotPasswordPresenter,ForgotPasswordListener {

    ForgotPasswordView forgotPasswordView;
    ForgotPasswordInteractor forgotPasswordInteractor;
    public ForgotPasswordPresenterImplt(ForgotPasswordView forgotPasswordView) {
        this.forgotPasswordView = forgotPasswordView;
        forgotPasswordInteractor=new ForgotPasswordInteractorImplt();
    }

    @Override
    public void onSuccess(SuccessBean body) {
        // hideProgress runs first so the view leaves its loading state before it reacts to the
        // result.
        forgotPasswordView.hideProgress();
        forgotPasswordView.onSuccess(body);
    }

    @Override
    public void onError(String object) {
        forgotPasswordView.hideProgress();
        forgotPasswordView.onError(object);
    }

    @Override
    public void forgot(String appid, String email) {
        forgotPasswordView.showProgress();
        forgotPasswordInteractor.forgot(appid,email,this);
    }
}
