/*
 * Plain holder with setters. Both strings stay null until set and are returned exactly as stored.
 */
package com.TelleVan.TelleVanWithTroyBroussard.models;

/**
 * The new account's credentials, handed from sign-up to the login screen.
 */
public class LoginData {

    private String email;
    private String password;

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public String getPassword() {
        return password;
    }

    public void setPassword(String password) {
        this.password = password;
    }
}
