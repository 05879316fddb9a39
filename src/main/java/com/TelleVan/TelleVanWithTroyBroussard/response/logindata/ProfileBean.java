/*
 * Response adds no members, so it has exactly the profile reply's fields and reads the same JSON
 * keys.
 */
package com.TelleVan.TelleVanWithTroyBroussard.response.logindata;

import com.TelleVan.TelleVanWithTroyBroussard.response.profile.ProfileResponse;

/**
 * The cached profile; its Response is the profile reply's.
 */
public class ProfileBean {

    public static class Response extends ProfileResponse.Response {
    }
}
