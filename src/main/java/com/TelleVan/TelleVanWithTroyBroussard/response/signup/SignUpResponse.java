/*
 * A deserialized sign-up reply whose status and message are both kept as strings.
 */
package com.TelleVan.TelleVanWithTroyBroussard.response.signup;

/**
 * Gson model for the sign-up reply.
 */
public class SignUpResponse {

    private String status;
    private String message;

    public String getStatus() {
        return status;
    }

    public String getMessage() {
        return message;
    }
}
