/*
 * Contract for submitting registration details and reporting the result asynchronously to a
 * SignUpListner.
 */
package com.TelleVan.TelleVanWithTroyBroussard.presenters.signup;

public interface SignUpInteractor {
    void signUp(String name,String email,String password,String appId,String appClientsId,String languageId,SignUpListner signUpListner);
}
