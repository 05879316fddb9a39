/*
 * Gson maps the status, message and response keys onto the three fields, and each element of the
 * response array becomes one Response row. The same rows back the language list, so selected is
 * changed in place through setSelected, and it is false on every freshly parsed row.
 */
package com.TelleVan.TelleVanWithTroyBroussard.response.logindata;

import java.util.ArrayList;

/**
 * Gson model for the languages the app offers.
 */
public class LanguageResponse {

    private String status;
    private String message;
    /**
     * Null when the reply has no response key, so check it before iterating.
     */
    private ArrayList<Response> response;

    public String getStatus() {
        return status;
    }

    public String getMessage() {
        return message;
    }

    public ArrayList<Response> getResponse() {
        return response;
    }

    public static class Response {
        private String languageId;
        private String languageName;
        private String languageImage;
        /**
         * Whether the row is ticked in the language list; not part of the reply.
         */
        private boolean selected;

        public String getLanguageId() {
            return languageId;
        }

        public String getLanguageName() {
            return languageName;
        }

        public String getLanguageImage() {
            return languageImage;
        }

        public boolean isSelected() {
            return selected;
        }

        public void setSelected(boolean selected) {
            this.selected = selected;
        }
    }
}
