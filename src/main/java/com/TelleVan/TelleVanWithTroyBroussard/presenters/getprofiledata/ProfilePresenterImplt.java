/*
 * Links a ProfileView to a ProfileIntercatorImplt: it passes itself to the interactor as the
 * listener, and every callback it receives is forwarded unchanged to the view.
 */
package com.TelleVan.TelleVanWithTroyBroussard.presenters.getprofiledata;

import com.TelleVan.TelleVanWithTroyBroussard.response.profile.ChangePasswordResponse;
import com.TelleVan.TelleVanWithTroyBroussard.response.profile.ProfileResponse;
import com.TelleVan.TelleVanWithTroyBroussard.response.profile.VerifyContactBean;

public class  ProfilePresenterImplt implements ProfileListner, ProfilePresenter{
    /**
     * These fields share their type names, so inside this class ProfileView and ProfileInteractor
     * in a method call refer to these fields, not to the interfaces.
     */
    ProfileView ProfileView;
    ProfileInteractor ProfileInteractor;

    public ProfilePresenterImplt(ProfileView loginView) {
        this.ProfileView = loginView;
        // The interactor is created here rather than passed in, so each presenter owns its own
        // instance.
        this.ProfileInteractor = new ProfileIntercatorImplt();
    }


    @Override
    public void onSuccess(ProfileResponse profile) {
        ProfileView.onSuccess(profile);
    }

    @Override
    public void onSuccess(ChangePasswordResponse changePasswordResponse) {
        ProfileView.onSuccess(changePasswordResponse);
    }

    @Override
    public void onSuccess(VerifyContactBean verifyContactBean) {
        ProfileView.onSuccess(verifyContactBean);
    }

    @Override
    public void onError(String error) {
        ProfileView.onError(error);
    }

    @Override
    public void profile(String appclientsId, String appId, String userPrivateKey, String userId) {
        // Passing this as the listener means the reply comes back through the onSuccess and
        // onError methods above.
        ProfileInteractor.profile(appclientsId,appId,userPrivateKey,userId,ProfilePresenterImplt.this);
    }

    @Override
    public void verify_contact(String appclientsId, String appId, String userPrivateKey, String userId, String contactno) {
        ProfileInteractor.verifycontact(appclientsId,appId,userPrivateKey,userId,contactno,ProfilePresenterImplt.this);
    }


    @Override
    public void changepassword(String appId, String user_id , String password) {
        ProfileInteractor.changepassword(appId,user_id,password,ProfilePresenterImplt.this);
    }

}
