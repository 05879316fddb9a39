/*
 * Gson reads the inherited SuccessBean fields and one response object with the page's text,
 * metadata, attached media and two button lists. The media and buttons reuse HomeListBean's nested
 * types, so any change to those types also changes how these pages parse.
 */
package com.TelleVan.TelleVanWithTroyBroussard.response.logindata;

import com.TelleVan.TelleVanWithTroyBroussard.models.SuccessBean;

import java.io.Serializable;
import java.util.List;

/**
 * Gson model for an article page (legal, about us, article detail).
 */
public class WebViewBean extends SuccessBean {

    /**
     * Null when the reply has no response key.
     */
    private Response response;

    public Response getResponse() {
        return response;
    }

    public static class Response implements Serializable {
        private String article_templates_id;
        private String title;
        private String description;
        private String date;
        private String author;
        /**
         * contenturl, icon and conditionId are kept as received, and date is a plain string that
         * is not parsed here.
         */
        private String contenturl;
        private String icon;
        private String conditionId;
        private List<HomeListBean.HomeList.MediaData> mediaData;
        /**
         * button1 and button2 are separate lists of the same type, each null when its key is
         * absent.
         */
        private List<HomeListBean.Buttons> button1;
        private List<HomeListBean.Buttons> button2;

        public String getArticle_templates_id() {
            return article_templates_id;
        }

        public String getTitle() {
            return title;
        }

        public String getDescription() {
            return description;
        }

        public String getDate() {
            return date;
        }

        public String getAuthor() {
            return author;
        }

        public String getContenturl() {
            return contenturl;
        }

        public String getIcon() {
            return icon;
        }

        public String getConditionId() {
            return conditionId;
        }

        public List<HomeListBean.HomeList.MediaData> getMediaData() {
            return mediaData;
        }

        public List<HomeListBean.Buttons> getButton1() {
            return button1;
        }

        public List<HomeListBean.Buttons> getButton2() {
            return button2;
        }
    }
}
