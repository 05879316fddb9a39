/*
 * A deserialized phone-check reply: the inherited success fields plus two read-only forms of the
 * same number, each with a getter and no setter.
 */
package com.TelleVan.TelleVanWithTroyBroussard.response.profile;

import com.TelleVan.TelleVanWithTroyBroussard.models.SuccessBean;

/**
 * Gson model for a checked phone number: phoneNumber in international form, nationalNumber as
 * dialled at home.
 */
public class VerifyContactBean extends SuccessBean {

    private String phoneNumber;
    private String nationalNumber;

    public String getPhoneNumber() {
        return phoneNumber;
    }

    public String getNationalNumber() {
        return nationalNumber;
    }

}
