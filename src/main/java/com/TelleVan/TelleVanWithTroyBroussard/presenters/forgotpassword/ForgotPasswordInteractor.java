/*
 * Contract for sending a password-reset request whose outcome goes to a listener.
 */
package com.TelleVan.TelleVanWithTroyBroussard.presenters.forgotpassword;

public interface ForgotPasswordInteractor {
    void forgot(String appid,String email,ForgotPasswordListener forgotPasswordListener);
}
