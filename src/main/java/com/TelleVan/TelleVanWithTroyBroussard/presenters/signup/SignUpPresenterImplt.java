/*
 * Mirrors the habit presenter: signUp shows progress, then delegates to a SignUpInteractorImplt
 * with this object as listener, and each callback hides progress before forwarding the result to
 * the SignUpView.
 */
package com.TelleVan.TelleVanWithTroyBroussard.presenters.signup;

import com.TelleVan.TelleVanWithTroyBroussard.response.signup.SignUpResponse;

public class SignUpPresenterImplt implements SignUpListner, SignUpPresenter {
    SignUpView signUpView;
    SignUpInteractor signUpInteractor;
    public SignUpPresenterImplt(SignUpView signUpView){
        this.signUpView=signUpView;
        signUpInteractor=new SignUpInteractorImplt();
    }

    @Override
    public void onSuccess(SignUpResponse signUpResponse) {
        signUpView.hideProgress();
        signUpView.onSuccess(signUpResponse);
    }

    @Override
    public void onError(String errorMessage) {
        signUpView.hideProgress();
        signUpView.onError(errorMessage);
    }

    @Override
    public void signUp(String name, String email, String password, String appId, String appClientsId, String languageId) {
        // The matching hideProgress runs in onSuccess or onError once the enqueued request
        // completes.
        signUpView.showProgress();
        signUpInteractor.signUp(name,email,password,appId,appClientsId,languageId,this);
    }
}
