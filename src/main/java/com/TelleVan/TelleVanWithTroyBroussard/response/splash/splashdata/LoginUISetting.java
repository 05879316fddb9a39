/*
 * Carries the login screen's styling from the splash payload as Gson binds it. It holds a
 * background image URL, screen and checkbox colors, a fingerprint visibility flag, and two nested
 * style objects for the forgot-password link and the login button. Every value is a String taken
 * from the JSON, and nothing here parses or validates it. Absent keys leave their fields null.
 */
package com.TelleVan.TelleVanWithTroyBroussard.response.splash.splashdata;

import com.google.gson.annotations.SerializedName;

public class LoginUISetting {

    /**
     * Image location kept as a string; loading it, and handling null or an unreachable address, is
     * up to the caller.
     */
    @SerializedName("bgimageurl")
    private String bgimageurl;

    @SerializedName("forgetpassword")
    private Forgetpassword forgetpassword;

    @SerializedName("screen_bg_color")
    private String screen_bg_color;

    /**
     * Kept as a String rather than a boolean, so callers compare text themselves, and a missing
     * key yields null, not false.
     */
    @SerializedName("allow_fingerprint_visible")
    private String allow_fingerprint_visible;

    /**
     * Nested button style; null when the payload omits login_button.
     */
    @SerializedName("login_button")
    private LoginButton login_button;

    @SerializedName("remember_me_chkbox_bgcolor")
    private String remember_me_chkbox_bgcolor;

    public String getBgimageurl() {
        return bgimageurl;
    }

    public void setBgimageurl(String bgimageurl) {
        this.bgimageurl = bgimageurl;
    }

    public Forgetpassword getForgetpassword() {
        return forgetpassword;
    }

    public void setForgetpassword(Forgetpassword forgetpassword) {
        this.forgetpassword = forgetpassword;
    }

    public String getScreen_bg_color() {
        return screen_bg_color;
    }

    public void setScreen_bg_color(String screen_bg_color) {
        this.screen_bg_color = screen_bg_color;
    }

    public String getAllow_fingerprint_visible() {
        return allow_fingerprint_visible;
    }

    public void setAllow_fingerprint_visible(String allow_fingerprint_visible) {
        this.allow_fingerprint_visible = allow_fingerprint_visible;
    }

    public LoginButton getLogin_button() {
        return login_button;
    }

    public void setLogin_button(LoginButton login_button) {
        this.login_button = login_button;
    }

    public String getRemember_me_chkbox_bgcolor() {
        return remember_me_chkbox_bgcolor;
    }

    public void setRemember_me_chkbox_bgcolor(String remember_me_chkbox_bgcolor) {
        this.remember_me_chkbox_bgcolor = remember_me_chkbox_bgcolor;
    }

    /**
     * Text-only style for the forgot-password link: font style, color and size, with no
     * background.
     */
    public class Forgetpassword{
        @SerializedName("fontstyle")
        private String fontstyle;

        @SerializedName("txtcolorHex")
        private String txtcolorHex;

        @SerializedName("size")
        private String size;

        public String getFontstyle() {
            return fontstyle;
        }

        public void setFontstyle(String fontstyle) {
            this.fontstyle = fontstyle;
        }

        public String getSize() {
            return size;
        }

        public void setSize(String size) {
            this.size = size;
        }

        public String getTxtcolorHex() {
            return txtcolorHex;
        }

        public void setTxtcolorHex(String txtcolorHex) {
            this.txtcolorHex = txtcolorHex;
        }
    }

    /**
     * Adds a background color to the same three text fields that Forgetpassword has.
     */
    public class LoginButton {
        @SerializedName("fontstyle")
        private String fontstyle;

        @SerializedName("txtcolorHex")
        private String txtcolorHex;

        @SerializedName("bgcolor")
        private String bgcolor;

        /**
         * Stays a string; any unit or numeric conversion happens where the style is applied.
         */
        @SerializedName("size")
        private String size;

        public String getTxtcolorHex() {
            return txtcolorHex;
        }

        public void setTxtcolorHex(String txtcolorHex) {
            this.txtcolorHex = txtcolorHex;
        }


        public String getFontstyle() {
            return fontstyle;
        }

        public void setFontstyle(String fontstyle) {
            this.fontstyle = fontstyle;
        }

        public String getSize() {
            return size;
        }

        public void setSize(String size) {
            this.size = size;
        }

        public String getBgcolor() {
            return bgcolor;
        }

        public void setBgcolor(String bgcolor) {
            this.bgcolor = bgcolor;
        }
    }

}
