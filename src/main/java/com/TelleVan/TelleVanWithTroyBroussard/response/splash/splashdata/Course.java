/*
 * Holds the course-screen styling block of a splash payload as Gson binds it. The top-level
 * "module" and "lesson" JSON objects become a Module and a Lesson, and each of those nests smaller
 * style objects declared as inner classes here: tab bar states, the active lesson, fonts and
 * highlights. Every value ends up as a String copied from the JSON, so colors, sizes and font
 * styles are parsed, if at all, by whoever reads them. There is no logic beyond getters and
 * setters. Any key absent from the JSON leaves its field null, so a caller walking a chain such as
 * getLesson().getTabbar().getActive() must expect null at each step.
 */
package com.TelleVan.TelleVanWithTroyBroussard.response.splash.splashdata;

import com.google.gson.annotations.SerializedName;

public class Course {
    @SerializedName("module")
    private Module module;

    /**
     * Null whenever the payload has no lesson key; Module and Lesson are bound independently, so
     * one can be present without the other.
     */
    @SerializedName("lesson")
    private Lesson lesson;

    /**
     * Returns the bound object itself, so changes made through its setters are seen by every
     * holder of this Course.
     */
    public Module getModule() {
        return module;
    }

    public void setModule(Module module) {
        this.module = module;
    }


    /**
     * Styling for the module views: six plain color strings plus four nested style objects. Field
     * and accessor names keep the JSON's underscores so each one can be matched to its key by eye.
     */
    public class Module {

        /**
         * Stored exactly as received; nothing here checks its format or supplies a default.
         */
        @SerializedName("module_bgcolor")
        private String module_bgcolor;

        /**
         * The txtcolorHex suffix is only a naming pattern; no code here checks that the value is
         * in hex form.
         */
        @SerializedName("module_description_txtcolorHex")
        private String module_description_txtcolorHex;

        /**
         * Although its key starts with course, this value sits inside the module JSON object, so
         * it is read from Module and not from Course itself.
         */
        @SerializedName("course_description_bgcolor")
        private String course_description_bgcolor;

        @SerializedName("module_description_bgcolor")
        private String module_description_bgcolor;

        @SerializedName("module_text_txtcolorHex")
        private String module_text_txtcolorHex;

        @SerializedName("module_arrow_txtcolorHex")
        private String module_arrow_txtcolorHex;

        /**
         * Nested pair of text and background colors; null unless the module JSON includes a
         * status_highlight object.
         */
        @SerializedName("status_highlight")
        private StatusHighlight status_highlight;

        @SerializedName("overview_text")
        private OverviewText overview_text;

        /**
         * Carries only size and font style, with no color, unlike the other nested style objects
         * in Module.
         */
        @SerializedName("module_subtitle")
        private ModuleSubtitle module_subtitle;


        /**
         * Font style, text color and size for the large text, all kept as strings.
         */
        @SerializedName("module_big_font")
        private ModuleBigFont module_big_font;

        /**
         * Only a background color; the continue button has no text color field in this block.
         */
        @SerializedName("continue_btn_bgcolor")
        private String continue_btn_bgcolor;


        public ModuleSubtitle getModule_subtitle() {
            return module_subtitle;
        }

        public void setModule_subtitle(ModuleSubtitle module_subtitle) {
            this.module_subtitle = module_subtitle;
        }

        public StatusHighlight getStatus_highlight() {
            return status_highlight;
        }

        public void setStatus_highlight(StatusHighlight status_highlight) {
            this.status_highlight = status_highlight;
        }

        public OverviewText getOverview_text() {
            return overview_text;
        }

        public void setOverview_text(OverviewText overview_text) {
            this.overview_text = overview_text;
        }


        public String getCourse_description_bgcolor() {
            return course_description_bgcolor;
        }

        public void setCourse_description_bgcolor(String course_description_bgcolor) {
            this.course_description_bgcolor = course_description_bgcolor;
        }


        public String getModule_bgcolor() {
            return module_bgcolor;
        }

        public void setModule_bgcolor(String module_bgcolor) {
            this.module_bgcolor = module_bgcolor;
        }


        public String getModule_description_bgcolor() {
            return module_description_bgcolor;
        }

        public void setModule_description_bgcolor(String module_description_bgcolor) {
            this.module_description_bgcolor = module_description_bgcolor;
        }

        public String getModule_text_txtcolorHex() {
            return module_text_txtcolorHex;
        }

        public void setModule_text_txtcolorHex(String module_text_txtcolorHex) {
            this.module_text_txtcolorHex = module_text_txtcolorHex;
        }

        public String getModule_arrow_txtcolorHex() {
            return module_arrow_txtcolorHex;
        }

        public void setModule_arrow_txtcolorHex(String module_arrow_txtcolorHex) {
            this.module_arrow_txtcolorHex = module_arrow_txtcolorHex;
        }

        public String getModule_description_txtcolorHex() {
            return module_description_txtcolorHex;
        }

        public void setModule_description_txtcolorHex(String module_description_txtcolorHex) {
            this.module_description_txtcolorHex = module_description_txtcolorHex;
        }


        public String getContinue_btn_bgcolor() {
            return continue_btn_bgcolor;
        }

        public void setContinue_btn_bgcolor(String continue_btn_bgcolor) {
            this.continue_btn_bgcolor = continue_btn_bgcolor;
        }

        public ModuleBigFont getModule_big_font() {
            return module_big_font;
        }

        public void setModule_big_font(ModuleBigFont module_big_font) {
            this.module_big_font = module_big_font;
        }
    }

    public Lesson getLesson() {
        return lesson;
    }

    public void setLesson(Lesson lesson) {
        this.lesson = lesson;
    }

    /**
     * Styling for the lesson screen: an ActiveLesson style for the current lesson, a Tabbar with
     * two states, and plain color strings for titles, other lessons, downloaded lessons and the
     * video progress bar.
     */
    public class Lesson {
        @SerializedName("active_lesson")
        private ActiveLesson active_lesson;

        /**
         * Tab bar style holding both an active and an inactive state; the choice between them is
         * left to the caller.
         */
        @SerializedName("tabbar")
        private Tabbar tabbar;

        @SerializedName("lesson_video_title_txtcolorHex")
        private String lesson_video_title_txtcolorHex;

        @SerializedName("lesson_bgcolor")
        private String lesson_bgcolor;

        @SerializedName("other_lesson_txtcolorHex")
        private String other_lesson_txtcolorHex;

        /**
         * Separate from other_lesson_txtcolorHex, so lessons with a completed download can be
         * colored differently from the rest.
         */
        @SerializedName("download_complete_lesson_txtcolorHex")
        private String download_complete_lesson_txtcolorHex;

        /**
         * Its key lacks the txtcolorHex suffix, yet it is still a raw color string like the
         * others.
         */
        @SerializedName("video_progressbar_color")
        private String video_progressbar_color;

        public Tabbar getTabbar() {
            return tabbar;
        }

        public void setTabbar(Tabbar tabbar) {
            this.tabbar = tabbar;
        }

        public ActiveLesson getActive_lesson() {
            return active_lesson;
        }

        public void setActive_lesson(ActiveLesson active_lesson) {
            this.active_lesson = active_lesson;
        }

        public String getLesson_video_title_txtcolorHex() {
            return lesson_video_title_txtcolorHex;
        }

        public void setLesson_video_title_txtcolorHex(String lesson_video_title_txtcolorHex) {
            this.lesson_video_title_txtcolorHex = lesson_video_title_txtcolorHex;
        }

        public String getLesson_bgcolor() {
            return lesson_bgcolor;
        }

        public void setLesson_bgcolor(String lesson_bgcolor) {
            this.lesson_bgcolor = lesson_bgcolor;
        }

        public String getOther_lesson_txtcolorHex() {
            return other_lesson_txtcolorHex;
        }

        public void setOther_lesson_txtcolorHex(String other_lesson_txtcolorHex) {
            this.other_lesson_txtcolorHex = other_lesson_txtcolorHex;
        }

        public String getDownload_complete_lesson_txtcolorHex() {
            return download_complete_lesson_txtcolorHex;
        }

        public void setDownload_complete_lesson_txtcolorHex(String download_complete_lesson_txtcolorHex) {
            this.download_complete_lesson_txtcolorHex = download_complete_lesson_txtcolorHex;
        }

        public String getVideo_progressbar_color() {
            return video_progressbar_color;
        }

        public void setVideo_progressbar_color(String video_progressbar_color) {
            this.video_progressbar_color = video_progressbar_color;
        }
    }

    /**
     * Holds two style sets keyed by tab state. The class does not track which tab is selected, so
     * the reading code picks getActive() or getInactive() per tab.
     */
    public class Tabbar {

        @SerializedName("inactive")
        private Inactive inactive;

        @SerializedName("active")
        private Active active;

        public Active getActive() {
            return active;
        }

        public void setActive(Active active) {
            this.active = active;
        }

        public Inactive getInactive() {
            return inactive;
        }

        public void setInactive(Inactive inactive) {
            this.inactive = inactive;
        }
    }

    /**
     * Style for a tab in its active state: background, text color and size.
     */
    public class Active {
        @SerializedName("bgcolor")
        private String bgcolor;

        @SerializedName("txtcolorHex")
        private String txtcolorHex;
        /**
         * Unlike its siblings, this field has no annotation, so Gson matches it by its Java name
         * "size". Renaming the field would stop it binding.
         */
        public String size;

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
     * Mirrors Active field for field, so code that applies one state can apply the other the same
     * way.
     */
    public class Inactive {
        @SerializedName("txtcolorHex")
        private String txtcolorHex;
        @SerializedName("bgcolor")
        private String bgcolor;
        /**
         * Annotated with the same key as Active.size, so here the field could be renamed without
         * losing the binding.
         */
        @SerializedName("size")
        public String size;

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
     * Style for the lesson currently selected, with the same three fields as the tab states.
     */
    public class ActiveLesson {
        @SerializedName("txtcolorHex")
        private String txtcolorHex;

        @SerializedName("bgcolor")
        private String bgcolor;

        /**
         * A string, not a number: converting it to a size is left to the reader, and a missing key
         * gives null rather than zero.
         */
        @SerializedName("size")
        public String size;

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

        public String getSize() {
            return size;
        }

        public void setSize(String size) {
            this.size = size;
        }

    }


    /**
     * Large-font style with font style, text color and size, each a raw string.
     */
    public class ModuleBigFont {
        @SerializedName("fontstyle")
        private String fontstyle;

        @SerializedName("txtcolorHex")
        private String txtcolorHex;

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

    /**
     * Two-color pair for a status highlight; both fields stay null when their keys are absent.
     */
    public class StatusHighlight {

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
     * Size and font style only; a subtitle color, if any, must come from elsewhere.
     */
    public class ModuleSubtitle {

        @SerializedName("size")
        private String size;

        @SerializedName("fontstyle")
        private String fontstyle;

        public String getSize() {
            return size;
        }

        public void setSize(String size) {
            this.size = size;
        }

        public String getFontstyle() {
            return fontstyle;
        }

        public void setFontstyle(String fontstyle) {
            this.fontstyle = fontstyle;
        }
    }

    /**
     * Same shape as StatusHighlight but a separate type, so the two JSON objects bind
     * independently and can change apart.
     */
    public class OverviewText {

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
}
