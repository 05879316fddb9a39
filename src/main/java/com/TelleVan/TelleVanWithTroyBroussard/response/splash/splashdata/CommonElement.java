/*
 * Turns a JSON styling block with the keys navigation_bar and general_settings into Java objects
 * through Gson, where each @SerializedName ties a field to its JSON key. CommonElement holds the
 * two top-level objects. GeneraSettings nests the rest: form elements, font sizes, title, subtitle
 * and description styles, alert message styles, bubbles and highlight status. Every leaf value
 * stays a String exactly as received, because nothing here parses colors or sizes. Callers must
 * convert those values and must expect null wherever a key was missing. The getters hand back the
 * stored reference, and the setters overwrite it with no checks.
 */
package com.TelleVan.TelleVanWithTroyBroussard.response.splash.splashdata;

import com.google.gson.annotations.SerializedName;

/**
 * Root of the styling tree, and it holds only two branches; a key under this object with no
 * matching field is ignored by Gson.
 */
public class CommonElement {
    /**
     * Stays null when the JSON has no navigation_bar key, because Gson only assigns fields for
     * keys it finds.
     */
    @SerializedName("navigation_bar")
    private NavigationBar navigation_bar;

    @SerializedName("general_settings")
    private GeneraSettings general_settings;

    /**
     * Returns the deserialized object itself, so changes made through it are seen by every holder
     * of this CommonElement.
     */
    public NavigationBar getNavigation_bar() {
        return navigation_bar;
    }

    /**
     * Stores the caller's reference as is, so later edits to the passed object show through this
     * getter.
     */
    public void setNavigation_bar(NavigationBar navigation_bar) {
        this.navigation_bar = navigation_bar;
    }

    /**
     * May return null if general_settings was absent, so check it before a chain such as
     * getGeneral_settings().getTitle().getSize().
     */
    public GeneraSettings getGeneral_settings() {
        return general_settings;
    }

    public void setGeneral_settings(GeneraSettings general_settings) {
        this.general_settings = general_settings;
    }


    /**
     * Style for a highlighted status, read from highlight_status in GeneraSettings. It has the
     * same four keys as NotificationBubble and HelpBubble, but it is a separate type, so one can
     * change without touching the others.
     */
    public class HighlightStatus {

        @SerializedName("fontstyle")
        private String fontstyle;
        @SerializedName("size")
        private String size;
        @SerializedName("txtcolorHex")
        private String txtcolorHex;
        /**
         * Background color string as sent. Having bgcolor sets this type apart from Warning,
         * Negative and Positive, which carry only three keys.
         */
        @SerializedName("bgcolor")
        private String bgcolor;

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
     * Style for notification bubbles, read from notification_bubble in GeneraSettings, with text
     * and background keys.
     */
    public class NotificationBubble {

        @SerializedName("fontstyle")
        private String fontstyle;
        @SerializedName("size")
        private String size;
        @SerializedName("txtcolorHex")
        private String txtcolorHex;
        @SerializedName("bgcolor")
        private String bgcolor;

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
     * Style for help bubbles, read from help_bubble. Its accessors appear in a different order,
     * but they map the same four keys as HighlightStatus.
     */
    public class HelpBubble {

        @SerializedName("fontstyle")
        private String fontstyle;
        @SerializedName("size")
        private String size;
        @SerializedName("txtcolorHex")
        private String txtcolorHex;
        @SerializedName("bgcolor")
        private String bgcolor;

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

        public String getTxtcolorHex() {
            return txtcolorHex;
        }

        public void setTxtcolorHex(String txtcolorHex) {
            this.txtcolorHex = txtcolorHex;
        }
    }

    /**
     * Warning style within AlertMsg. It has no bgcolor field, so a bgcolor key sent under warning
     * is dropped during deserialization.
     */
    public class Warning {

        @SerializedName("fontstyle")
        private String fontstyle;
        @SerializedName("size")
        private String size;
        @SerializedName("txtcolorHex")
        private String txtcolorHex;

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
     * Negative style within AlertMsg, with only font style, size and text color keys.
     */
    public class Negative {

        @SerializedName("fontstyle")
        private String fontstyle;
        @SerializedName("size")
        private String size;
        @SerializedName("txtcolorHex")
        private String txtcolorHex;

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
     * Positive style within AlertMsg, with the same three keys as Negative and Warning.
     */
    public class Positive {

        @SerializedName("fontstyle")
        private String fontstyle;
        @SerializedName("size")
        private String size;
        @SerializedName("txtcolorHex")
        private String txtcolorHex;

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
     * Groups the three alert styles (positive, negative, warning) with its own Title and Subtitle
     * types, which are separate from the outer ones.
     */
    public class AlertMsg {

        /**
         * Null when alert_msg has no positive key, and the same holds for negative and warning
         * below.
         */
        @SerializedName("positive")
        private Positive positive;
        @SerializedName("negative")
        private Negative negative;
        @SerializedName("warning")
        private Warning warning;
        public Title title;
        public Subtitle subtitle;

        /**
         * Returns AlertMsg.Title, not CommonElement.Title. The two types have identical fields,
         * but they cannot be assigned to each other.
         */
        public Title getTitle() {
            return title;
        }

        public void setTitle(Title title) {
            this.title = title;
        }

        public Subtitle getSubtitle() {
            return subtitle;
        }

        public void setSubtitle(Subtitle subtitle) {
            this.subtitle = subtitle;
        }

        /**
         * Returns null when the positive key was absent, so guard before reading getTxtcolorHex on
         * it.
         */
        public Positive getPositive() {
            return positive;
        }

        public void setPositive(Positive positive) {
            this.positive = positive;
        }

        public Negative getNegative() {
            return negative;
        }

        public void setNegative(Negative negative) {
            this.negative = negative;
        }

        public Warning getWarning() {
            return warning;
        }

        public void setWarning(Warning warning) {
            this.warning = warning;
        }

        /**
         * Subtitle style inside alert_msg. It is a distinct type from the outer Subtitle that
         * GeneraSettings uses.
         */
        public class Subtitle {
            @SerializedName("fontstyle")
            private String fontstyle;
            @SerializedName("size")
            private String size;
            @SerializedName("txtcolorHex")
            private String txtcolorHex;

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
         * Title style inside alert_msg. It is a distinct type from the outer Title that
         * GeneraSettings.title refers to.
         */
        public class Title {

            @SerializedName("fontstyle")
            private String fontstyle;
            @SerializedName("size")
            private String size;
            @SerializedName("txtcolorHex")
            private String txtcolorHex;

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

    }

    /**
     * Style for description text, read from description in GeneraSettings.
     */
    public class Description {
        @SerializedName("fontstyle")
        private String fontstyle;
        @SerializedName("size")
        private String size;
        @SerializedName("txtcolorHex")
        private String txtcolorHex;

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
     * Subtitle style used by GeneraSettings.subtitle. Code that expects AlertMsg.Subtitle cannot
     * take it.
     */
    public class Subtitle {

        @SerializedName("fontstyle")
        private String fontstyle;
        @SerializedName("size")
        private String size;
        @SerializedName("txtcolorHex")
        private String txtcolorHex;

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
     * Title style used by GeneraSettings.title. It mirrors AlertMsg.Title but is its own type.
     */
    public class Title {

        @SerializedName("fontstyle")
        private String fontstyle;
        @SerializedName("size")
        private String size;
        @SerializedName("txtcolorHex")
        private String txtcolorHex;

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
     * Default font style, size and text color, read from general_font.
     */
    public class GeneralFont {

        @SerializedName("fontstyle")
        private String fontstyle;
        @SerializedName("size")
        private String size;
        @SerializedName("txtcolorHex")
        private String txtcolorHex;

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
     * Three named sizes kept as strings. A value sent as "14" comes back from getSmall as the
     * string "14", and a numeric 14 in the JSON is also read into the String, so callers must
     * parse it.
     */
    public class GeneralFontsize {

        @SerializedName("small")
        private String small;
        @SerializedName("medium")
        private String medium;
        @SerializedName("large")
        private String large;

        public String getSmall() {
            return small;
        }

        public void setSmall(String small) {
            this.small = small;
        }

        public String getMedium() {
            return medium;
        }

        public void setMedium(String medium) {
            this.medium = medium;
        }

        public String getLarge() {
            return large;
        }

        public void setLarge(String large) {
            this.large = large;
        }
    }

    /**
     * Button style with four keys, background color included. It is reached through
     * form_elements.button.
     */
    public class Button {

        @SerializedName("fontstyle")
        private String fontstyle;
        @SerializedName("size")
        private String size;
        @SerializedName("bgcolor")
        private String bgcolor;
        @SerializedName("txtcolorHex")
        private String txtcolorHex;

        /**
         * Text color as sent. Nothing here checks that it is a hex color string, despite the key
         * name.
         */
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

    /**
     * Text field style without bgcolor. Unlike Button, a background color sent here is not kept.
     */
    public class Textfield {

        @SerializedName("fontstyle")
        private String fontstyle;
        @SerializedName("size")
        private String size;
        @SerializedName("txtcolorHex")
        private String txtcolorHex;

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
    }

    /**
     * Holds only textfield and button. Either one is null when its key is absent under
     * form_elements.
     */
    public class FormElements {

        @SerializedName("textfield")
        private Textfield textfield;
        @SerializedName("button")
        private Button button;

        public Textfield getTextfield() {
            return textfield;
        }

        public void setTextfield(Textfield textfield) {
            this.textfield = textfield;
        }

        public Button getButton() {
            return button;
        }

        public void setButton(Button button) {
            this.button = button;
        }
    }

    /**
     * Central settings object that the other style types hang from. Each field maps one key of
     * general_settings, and any key left out of the JSON leaves its field null.
     */
    public class GeneraSettings {

        @SerializedName("form_elements")
        private FormElements form_elements;
        @SerializedName("general_fontsize")
        private GeneralFontsize general_fontsize;

        /**
         * The only plain string at this level. Every other field here is a nested style object.
         */
        @SerializedName("screen_bg_color")
        private String screen_bg_color;

        @SerializedName("general_font")
        private GeneralFont general_font;

        /**
         * Refers to the outer Title type, not AlertMsg.Title.
         */
        @SerializedName("title")
        private Title title;

        @SerializedName("subtitle")
        private Subtitle subtitle;

        @SerializedName("description")
        private Description description;

        /**
         * Alert styles, which in turn hold their own nested title and subtitle.
         */
        @SerializedName("alert_msg")
        private AlertMsg alert_msg;

        @SerializedName("help_bubble")
        private HelpBubble help_bubble;

        @SerializedName("notification_bubble")
        private NotificationBubble notification_bubble;

        @SerializedName("highlight_status")
        private HighlightStatus highlight_status;

        /**
         * Returns null if form_elements was absent. Callers that go on to getButton() must check
         * that first.
         */
        public FormElements getForm_elements() {
            return form_elements;
        }

        public void setForm_elements(FormElements form_elements) {
            this.form_elements = form_elements;
        }

        public GeneralFontsize getGeneral_fontsize() {
            return general_fontsize;
        }

        public void setGeneral_fontsize(GeneralFontsize general_fontsize) {
            this.general_fontsize = general_fontsize;
        }

        public String getScreen_bg_color() {
            return screen_bg_color;
        }

        public void setScreen_bg_color(String screen_bg_color) {
            this.screen_bg_color = screen_bg_color;
        }

        public GeneralFont getGeneral_font() {
            return general_font;
        }

        public void setGeneral_font(GeneralFont general_font) {
            this.general_font = general_font;
        }

        public Title getTitle() {
            return title;
        }

        public void setTitle(Title title) {
            this.title = title;
        }

        public Subtitle getSubtitle() {
            return subtitle;
        }

        public void setSubtitle(Subtitle subtitle) {
            this.subtitle = subtitle;
        }

        public Description getDescription() {
            return description;
        }

        public void setDescription(Description description) {
            this.description = description;
        }

        /**
         * Returns the AlertMsg as stored. Its public title and subtitle fields can be changed
         * directly, without setters.
         */
        public AlertMsg getAlert_msg() {
            return alert_msg;
        }

        public void setAlert_msg(AlertMsg alert_msg) {
            this.alert_msg = alert_msg;
        }

        public HelpBubble getHelp_bubble() {
            return help_bubble;
        }

        public void setHelp_bubble(HelpBubble help_bubble) {
            this.help_bubble = help_bubble;
        }

        public NotificationBubble getNotification_bubble() {
            return notification_bubble;
        }

        public void setNotification_bubble(NotificationBubble notification_bubble) {
            this.notification_bubble = notification_bubble;
        }

        public HighlightStatus getHighlight_status() {
            return highlight_status;
        }

        public void setHighlight_status(HighlightStatus highlight_status) {
            this.highlight_status = highlight_status;
        }
    }

    /**
     * Navigation bar style, read from the navigation_bar key of the root. It adds menu_icon_color
     * and has no fontstyle.
     */
    public class NavigationBar {

        @SerializedName("size")
        private String size;
        @SerializedName("bgcolor")
        private String bgcolor;
        /**
         * Icon color string as sent. It is the only field here that is not text color, background
         * color or size.
         */
        @SerializedName("menu_icon_color")
        private String menu_icon_color;
        @SerializedName("txtcolorHex")
        private String txtcolorHex;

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

        public String getMenu_icon_color() {
            return menu_icon_color;
        }

        public void setMenu_icon_color(String menu_icon_color) {
            this.menu_icon_color = menu_icon_color;
        }

        public String getTxtcolorHex() {
            return txtcolorHex;
        }

        /**
         * Overwrites the text color string. An empty or null value is stored as given, since no
         * check is made.
         */
        public void setTxtcolorHex(String txtcolorHex) {
            this.txtcolorHex = txtcolorHex;
        }

    }
}
