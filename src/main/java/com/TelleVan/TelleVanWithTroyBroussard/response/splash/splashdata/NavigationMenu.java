/*
 * Describes the navigation menu's look as bound from the splash JSON. It holds a screen background
 * color plus four nested style groups, for a label, list headers, list items and a version line.
 * Gson fills the fields from the keys named in each @SerializedName, and the class only stores and
 * returns them, with no defaults, so a missing group or key comes back null. All values, including
 * the label's visibility flag, are raw strings.
 */
package com.TelleVan.TelleVanWithTroyBroussard.response.splash.splashdata;

import com.google.gson.annotations.SerializedName;

public class NavigationMenu {

    /**
     * Background for the whole menu, separate from the per-row colors in ListHeader and ListItem.
     */
    @SerializedName("screen_bg_color")
    private String screen_bg_color;

    @SerializedName("label")
    private Label label;

    /**
     * Header rows and item rows share the same three fields but use separate types, so each JSON
     * group binds on its own and can be styled differently.
     */
    @SerializedName("list_header")
    private ListHeader list_header;

    @SerializedName("list_item")
    private ListItem list_item;

    /**
     * Style for the version text; it holds only size and color, not the version value itself.
     */
    @SerializedName("version")
    private Version version;

    public String getScreen_bg_color() {
        return screen_bg_color;
    }

    public void setScreen_bg_color(String screen_bg_color) {
        this.screen_bg_color = screen_bg_color;
    }

    public Label getLabel() {
        return label;
    }

    public void setLabel(Label label) {
        this.label = label;
    }

    public ListHeader getList_header() {
        return list_header;
    }

    public void setList_header(ListHeader list_header) {
        this.list_header = list_header;
    }

    public ListItem getList_item() {
        return list_item;
    }

    public void setList_item(ListItem list_item) {
        this.list_item = list_item;
    }

    public Version getVersion() {
        return version;
    }

    public void setVersion(Version version) {
        this.version = version;
    }

    /**
     * The only group here with a visible key, so it alone can be hidden from the payload.
     */
    public class Label{
        @SerializedName("fontstyle")
        private String fontstyle;

        @SerializedName("txtcolorHex")
        private String txtcolorHex;

        @SerializedName("size")
        private String size;

        /**
         * Visibility comes as text. Which values count as visible is decided by the code that
         * reads it, and null means the key was absent.
         */
        @SerializedName("visible")
        private String visible;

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

        public String getVisible() {
            return visible;
        }

        public void setVisible(String visible) {
            this.visible = visible;
        }
    }

    /**
     * Header row style with text color, background and size, all strings.
     */
    public class ListHeader{

        @SerializedName("txtcolorHex")
        private String txtcolorHex;

        @SerializedName("bgcolor")
        private String bgcolor;

        @SerializedName("size")
        private String size;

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

        public String getTxtcolorHex() {
            return txtcolorHex;
        }

        public void setTxtcolorHex(String txtcolorHex) {
            this.txtcolorHex = txtcolorHex;
        }

    }

    /**
     * Item row style; same fields as ListHeader but bound from the list_item key.
     */
    public class ListItem{
        @SerializedName("txtcolorHex")
        private String txtcolorHex;

        @SerializedName("bgcolor")
        private String bgcolor;

        @SerializedName("size")
        private String size;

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

        public String getTxtcolorHex() {
            return txtcolorHex;
        }

        public void setTxtcolorHex(String txtcolorHex) {
            this.txtcolorHex = txtcolorHex;
        }

    }

    /**
     * Size and text color for the version line, with no background field.
     */
    public class Version{
        @SerializedName("size")
        private String size;

        @SerializedName("txtcolorHex")
        private String txtcolorHex;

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

}
