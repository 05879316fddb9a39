/*
 * Gson reads the inherited SuccessBean fields and one response object with the user's details and
 * social accounts. Response and Social are both Serializable, so a Response can be serialized
 * together with its Social list.
 */
package com.TelleVan.TelleVanWithTroyBroussard.response.profile;

import com.TelleVan.TelleVanWithTroyBroussard.models.SuccessBean;

import java.io.Serializable;
import java.util.List;

/**
 * Gson model for the user's profile. social holds two entries: 0 Facebook, 1 Skype.
 */
public class ProfileResponse extends SuccessBean {

    private Response response;

    public Response getResponse() {
        return response;
    }

    /**
     * Extended by ProfileBean.Response, so renaming or removing a field here changes that type
     * too.
     */
    public static class Response implements Serializable {
        private String name;
        private String email;
        private String password;
        private String phone;
        /**
         * phone and nationalFormat are separate strings, and nothing here derives one from the
         * other.
         */
        private String nationalFormat;
        private String image;
        private List<Social> social;

        public String getName() {
            return name;
        }

        public String getEmail() {
            return email;
        }

        public String getPassword() {
            return password;
        }

        public String getPhone() {
            return phone;
        }

        public String getNationalFormat() {
            return nationalFormat;
        }

        public String getImage() {
            return image;
        }

        public List<Social> getSocial() {
            return social;
        }
    }

    /**
     * A social account: publicity "1" shows it, fb_visible / sk_visible are the switches' states.
     */
    public static class Social implements Serializable {
        private String name;
        private String publicity;
        /**
         * Every Social entry has both fb_visible and sk_visible, whichever account it describes.
         * The field names are the JSON keys, so they must not be renamed.
         */
        private String fb_visible;
        private String sk_visible;

        public String getName() {
            return name;
        }

        public String getPublicity() {
            return publicity;
        }

        public String getFb_visible() {
            return fb_visible;
        }

        public String getSk_visible() {
            return sk_visible;
        }
    }
}
