/*
 * Sign-up entry point for a screen; the implementation supplies its own listener.
 */
package com.TelleVan.TelleVanWithTroyBroussard.presenters.signup;

public interface SignUpPresenter {
    void signUp(String name,String email,String password,String appId,String appClientsId,String languageId);
}
