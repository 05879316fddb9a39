/*
 * Entry point a screen calls to start a password-reset request.
 */
package com.TelleVan.TelleVanWithTroyBroussard.presenters.forgotpassword;

public interface ForgotPasswordPresenter {
    void forgot(String appid, String email);
}
