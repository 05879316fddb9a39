/*
 * Gson model for a splash-stage UI settings reply. The outer object carries status and message
 * strings, app and language identifiers and a multi-language flag. The nested Data holds the
 * numeric allow_* switches and the per-screen setting objects: onboarding list, course, navigation
 * menu, common element, login, articles and general settings. Each field is bound to its JSON key
 * by @SerializedName, so a Java name can differ from its key, as allowForgotpassword does from
 * allow_forgot_password. The getters and setters only read and write fields; nothing is checked or
 * derived.
 */
package com.TelleVan.TelleVanWithTroyBroussard.response.splash.splashdata;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

/**
 * Every top-level field is a String, including status and isMultiLang, so callers compare text
 * rather than booleans or numbers; a key missing from the JSON leaves its field null.
 */
public class UiSettingResponse {

    @SerializedName("status")
    private String status;
    @SerializedName("message")
    private String message;
    @SerializedName("systemMsg")
    private String systemMsg;
    @SerializedName("appclientsId")
    private String appclientsId;
    @SerializedName("appId")
    private String appId;
    /**
     * data is the only nested object at this level; it stays null when the reply has no "data"
     * key, so getData() has to be null-checked before any setting is read.
     */
    @SerializedName("data")
    private Data data;
    @SerializedName("systemErrorCode")
    private String systemErrorCode;
    @SerializedName("title")
    private String title;
    @SerializedName("description")
    private String description;
    @SerializedName("isMultiLang")
    private String isMultiLang;
    @SerializedName("languageId")
    private String languageId;

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public String getSystemMsg() {
        return systemMsg;
    }

    public void setSystemMsg(String systemMsg) {
        this.systemMsg = systemMsg;
    }

    public String getAppclientsId() {
        return appclientsId;
    }

    public void setAppclientsId(String appclientId) {
        this.appclientsId = appclientId;
    }

    public String getAppId() {
        return appId;
    }

    public void setAppId(String appId) {
        this.appId = appId;
    }

    public Data getData() {
        return data;
    }

    public void setData(Data data) {
        this.data = data;
    }

    public String getSystemErrorCode() {
        return systemErrorCode;
    }

    public void setSystemErrorCode(String systemErrorCode) {
        this.systemErrorCode = systemErrorCode;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getIsMultiLang() {
        return isMultiLang;
    }

    public void setIsMultiLang(String isMultiLang) {
        this.isMultiLang = isMultiLang;
    }

    public String getLanguageId() {
        return languageId;
    }

    public void setLanguageId(String languageId) {
        this.languageId = languageId;
    }

    /**
     * Data is a non-static inner class, so each instance belongs to an enclosing
     * UiSettingResponse; the four allow_* values are ints, which read as 0 rather than null when
     * their keys are absent.
     */
    public class Data {

        @SerializedName("allow_forgot_password")
        private int allowForgotpassword;
        @SerializedName("allow_onboard_screen")
        private int allowOnboardScreen;
        @SerializedName("allow_password_change")
        private int allowPasswordChange;
        @SerializedName("allow_tocreate_account")
        private int allowTocreateAccount;
        /**
         * The initializer makes getOnboarding() return an empty list instead of null when a Data
         * is built through its constructor and no list is set; a parsed "onboarding" array or a
         * setOnboarding call replaces the reference rather than adding to it.
         */
        @SerializedName("onboarding")
        private List<Onboarding> onboarding = new ArrayList<>();
        @SerializedName("course")
        private Course course;
        @SerializedName("navigation_menu")
        private NavigationMenu navigation_menu;
        @SerializedName("common_element")
        private CommonElement common_element;
        @SerializedName("login")
        private LoginUISetting login;
        @SerializedName("articles")
        private Articles articles;
        @SerializedName("app_general_settings")
        private AppGeneralSettings app_general_settings;

        public int getAllowForgotpassword() {
            return allowForgotpassword;
        }

        public void setAllowForgotpassword(int allowForgotpassword) {
            this.allowForgotpassword = allowForgotpassword;
        }

        public int getAllowOnboardScreen() {
            return allowOnboardScreen;
        }

        public void setAllowOnboardScreen(int allowOnboardScreen) {
            this.allowOnboardScreen = allowOnboardScreen;
        }

        public int getAllowPasswordChange() {
            return allowPasswordChange;
        }

        public void setAllowPasswordChange(int allowPasswordChange) {
            this.allowPasswordChange = allowPasswordChange;
        }

        public int getAllowTocreateAccount() {
            return allowTocreateAccount;
        }

        public void setAllowTocreateAccount(int allowTocreateAccount) {
            this.allowTocreateAccount = allowTocreateAccount;
        }

        public List<Onboarding> getOnboarding() {
            return onboarding;
        }

        public void setOnboarding(List<Onboarding> onboarding) {
            this.onboarding = onboarding;
        }

        public Course getCourse() {
            return course;
        }

        public void setCourse(Course course) {
            this.course = course;
        }

        public NavigationMenu getNavigation_menu() {
            return navigation_menu;
        }

        public void setNavigation_menu(NavigationMenu navigation_menu) {
            this.navigation_menu = navigation_menu;
        }

        public CommonElement getCommon_element() {
            return common_element;
        }

        public void setCommon_element(CommonElement common_element) {
            this.common_element = common_element;
        }

        public LoginUISetting getLogin() {
            return login;
        }

        public void setLogin(LoginUISetting login) {
            this.login = login;
        }

        public Articles getArticles() {
            return articles;
        }

        public void setArticles(Articles articles) {
            this.articles = articles;
        }

        public AppGeneralSettings getApp_general_settings() {
            return app_general_settings;
        }

        public void setApp_general_settings(AppGeneralSettings app_general_settings) {
            this.app_general_settings = app_general_settings;
        }
    }
}
