/*
 * A deserialized profile-update reply: the inherited success fields plus fblinkValidate, which has
 * a getter but no setter.
 */
package com.TelleVan.TelleVanWithTroyBroussard.response.profile;

import com.TelleVan.TelleVanWithTroyBroussard.models.SuccessBean;

/**
 * Gson model for the reply to a profile update; fblinkValidate "1" means the Facebook link is valid.
 */
public class UpdateProfileBean extends SuccessBean {

    private String fblinkValidate;

    public String getFblinkValidate() {
        return fblinkValidate;
    }

}
