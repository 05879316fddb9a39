/*
 * Describes the styling of an article detail page as sent in JSON. Gson fills Articles, which
 * holds one ArticleTemplatesDetailPage, which in turn holds five style blocks. Each block is a
 * small bean of String fields read under keys such as txtcolorHex, fontstyle, size and bgcolor,
 * with no parsing done here. FontToggle, TopButton and BottomButton are declared as inner classes
 * of Articles itself, while TemplateDate and Author sit one level deeper inside the page class.
 * The page class refers to all five by simple name.
 */
package com.TelleVan.TelleVanWithTroyBroussard.response.splash.splashdata;

import com.google.gson.annotations.SerializedName;

public class Articles {

    /**
     * Null when the JSON has no article_templates_detail_page key, so callers must check it before
     * reaching any style block.
     */
    @SerializedName("article_templates_detail_page")
    private ArticleTemplatesDetailPage article_templates_detail_page;

    public ArticleTemplatesDetailPage getArticle_templates_detail_page() {
        return article_templates_detail_page;
    }

    public void setArticle_templates_detail_page(ArticleTemplatesDetailPage article_templates_detail_page) {
        this.article_templates_detail_page = article_templates_detail_page;
    }

    /**
     * A non-static inner class: code that creates one with new needs an enclosing Articles
     * instance. It is public so callers can reach its getters.
     */
    public class ArticleTemplatesDetailPage {
        @SerializedName("template_date")
        private TemplateDate template_date;
        @SerializedName("author")
        private Author author;
        /**
         * The types of font_toggle, top_button and bottom_button resolve to classes declared
         * directly on Articles, not inside this class. Moving or renaming those classes changes
         * what these fields refer to.
         */
        @SerializedName("font_toggle")
        private FontToggle font_toggle;
        @SerializedName("top_button")
        private TopButton top_button;
        @SerializedName("bottom_button")
        private BottomButton bottom_button;

        public TemplateDate getTemplate_date() {
            return template_date;
        }

        public void setTemplate_date(TemplateDate template_date) {
            this.template_date = template_date;
        }

        public Author getAuthor() {
            return author;
        }

        public void setAuthor(Author author) {
            this.author = author;
        }

        public FontToggle getFont_toggle() {
            return font_toggle;
        }

        public void setFont_toggle(FontToggle font_toggle) {
            this.font_toggle = font_toggle;
        }

        public TopButton getTop_button() {
            return top_button;
        }

        public void setTop_button(TopButton top_button) {
            this.top_button = top_button;
        }

        public BottomButton getBottom_button() {
            return bottom_button;
        }

        public void setBottom_button(BottomButton bottom_button) {
            this.bottom_button = bottom_button;
        }

        /**
         * TemplateDate and Author have identical fields and JSON keys yet are separate types. A
         * change to the shape of one therefore has to be repeated in the other.
         */
        public class TemplateDate {
            @SerializedName("txtcolorHex")
            private String txtcolorHex;
            @SerializedName("fontstyle")
            private String fontstyle;
            /**
             * size is a String, so a caller that turns it into a number must parse it and handle
             * null or non-numeric text.
             */
            @SerializedName("size")
            private String size;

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

            public String getFontstyle() {
                return fontstyle;
            }

            public void setFontstyle(String fontstyle) {
                this.fontstyle = fontstyle;
            }
        }

        public class Author {
            @SerializedName("txtcolorHex")
            private String txtcolorHex;
            @SerializedName("fontstyle")
            private String fontstyle;
            @SerializedName("size")
            private String size;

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

            public String getFontstyle() {
                return fontstyle;
            }

            public void setFontstyle(String fontstyle) {
                this.fontstyle = fontstyle;
            }
        }
    }

    /**
     * Unlike the two button blocks, this block has no fontstyle or size key, only txtcolorHex and
     * bgcolor.
     */
    public class FontToggle {

        @SerializedName("txtcolorHex")
        private String txtcolorHex;
        @SerializedName("bgcolor")
        private String bgcolor;

        public String getTxtcolorHex() {
            return txtcolorHex;
        }

        public void setTxtcolorHex(String txtcolorHex) {
            this.txtcolorHex = txtcolorHex;
        }

        public String getBgcolor() {
            return bgcolor;
        }

        public void setBgcolor(String bgcolor) {
            this.bgcolor = bgcolor;
        }
    }

    /**
     * TopButton and BottomButton share the same four keys. Gson fills whichever one the page
     * object's top_button or bottom_button key points to.
     */
    public class TopButton {
        @SerializedName("txtcolorHex")
        private String txtcolorHex;
        @SerializedName("fontstyle")
        private String fontstyle;
        @SerializedName("bgcolor")
        private String bgcolor;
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

        public String getBgcolor() {
            return bgcolor;
        }

        public void setBgcolor(String bgcolor) {
            this.bgcolor = bgcolor;
        }
    }

    /**
     * Kept as its own type even though its shape matches TopButton, so either class can change
     * without affecting the other.
     */
    public class BottomButton {
        @SerializedName("txtcolorHex")
        private String txtcolorHex;
        @SerializedName("fontstyle")
        private String fontstyle;
        @SerializedName("bgcolor")
        private String bgcolor;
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

        /**
         * Returned exactly as it came from the JSON. No default is applied when the key is
         * missing, so this may be null.
         */
        public String getBgcolor() {
            return bgcolor;
        }

        public void setBgcolor(String bgcolor) {
            this.bgcolor = bgcolor;
        }
    }
}
