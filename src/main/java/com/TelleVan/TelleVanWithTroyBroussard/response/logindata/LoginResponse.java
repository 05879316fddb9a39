/*
 * Maps the login reply that Gson parses: status and error text, account identifiers, flags, tag
 * names, a contact id, and a list of payment-failure cards held in the inner HomeList class.
 * Fields and accessors are interleaved in no set order, and since Gson matches by @SerializedName
 * key, moving declarations changes nothing. Every scalar is a String, so flags and ids come back
 * as text and stay null when absent. HomeList reuses nested types from HomeListBean for buttons,
 * media, in-app values and URLs.
 */
package com.TelleVan.TelleVanWithTroyBroussard.response.logindata;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;

public class LoginResponse {


    /**
     * Because status is a String, a numeric JSON value such as 1 is read as "1", and an absent key
     * leaves null.
     */
    @SerializedName("status")
    private String status;

    /**
     * These accessors sit above the declaration of has_notification. The value is text, so a JSON
     * true arrives as "true".
     */
    public String getHas_notification() {
        return has_notification;
    }

    public void setHas_notification(String has_notification) {
        this.has_notification = has_notification;
    }

    /**
     * The annotation sits above a blank line, which Java permits, and it still applies to
     * has_notification below.
     */
    @SerializedName("has_notification")

    private String has_notification;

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

    public String getErrorCode() {
        return errorCode;
    }

    public void setErrorCode(String errorCode) {
        this.errorCode = errorCode;
    }

    public String getAdminFlag() {
        return adminFlag;
    }

    public void setAdminFlag(String adminFlag) {
        this.adminFlag = adminFlag;
    }

    public String getPrivate_key() {
        return private_key;
    }

    public void setPrivate_key(String private_key) {
        this.private_key = private_key;
    }

    public String getApp_user_id() {
        return app_user_id;
    }

    public void setApp_user_id(String app_user_id) {
        this.app_user_id = app_user_id;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public String getApps_id() {
        return apps_id;
    }

    public void setApps_id(String apps_id) {
        this.apps_id = apps_id;
    }

    public String getPaymentFlag() {
        return paymentFlag;
    }

    public void setPaymentFlag(String paymentFlag) {
        this.paymentFlag = paymentFlag;
    }

    public String getTagNames() {
        return TagNames;
    }

    /**
     * No this. is needed here: the parameter tagNames and the field TagNames differ in case, and
     * Java names are case-sensitive, so the assignment reaches the field.
     */
    public void setTagNames(String tagNames) {
        TagNames = tagNames;
    }

    /**
     * Returns the list Gson built, or null when the key was absent, so callers should check before
     * iterating.
     */
    public ArrayList<HomeList> getPaymentFailure() {
        return PaymentFailure;
    }

    public void setPaymentFailure(ArrayList<HomeList> paymentFailure) {
        PaymentFailure = paymentFailure;
    }

    public String getContactId() {
        return ContactId;
    }

    public void setContactId(String contactId) {
        ContactId = contactId;
    }

    @SerializedName("message")
    private String message;
    @SerializedName("systemMsg")
    private String systemMsg;
    /**
     * The JSON key is "paymentFailure" while the field is PaymentFailure, and only the annotation
     * string has to match the reply. The field is left null, not empty, when the key is missing,
     * since no initial list is given.
     */
    @SerializedName("paymentFailure")
    private ArrayList<HomeList> PaymentFailure;
    @SerializedName("errorCode")
    private String errorCode;
    @SerializedName("systemErrorCode")
    private String systemErrorCode;
    /**
     * adminFlag and paymentFlag are text flags. The shown code gives their values no meaning, so
     * any check is made by callers on the raw string.
     */
    @SerializedName("adminFlag")
    private String adminFlag;
    @SerializedName("private_key")
    private String private_key;
    @SerializedName("email")
    private String email;
    /**
     * app_user_id and apps_id are Strings even when the server sends numbers, so 42 is stored as
     * "42" and comparisons with numeric ids need parsing.
     */
    @SerializedName("app_user_id")
    private String app_user_id;
    @SerializedName("apps_id")
    private String apps_id;
    @SerializedName("TagNames")
    private String TagNames;
    @SerializedName("title")
    private String title;
    @SerializedName("description")
    private String description;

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

    /**
     * These fields are declared after the accessors that use them, which Java allows for fields
     * referenced inside method bodies.
     */
    @SerializedName("paymentFlag")
    private String paymentFlag;
    @SerializedName("ContactId")
    private String ContactId;

    /**
     * Holds one card in the paymentFailure list, filled by Gson from each array element. As a
     * non-static inner class it needs an enclosing LoginResponse to be built by hand, as in
     * login.new HomeList().
     */
    public class HomeList implements Serializable {

        @SerializedName("id")
        private String id;
        @SerializedName("title")
        private String title;
        /**
         * The JSON key is "count" but the field and accessors use notificationcount, so only the
         * key string ties it to the reply.
         */
        @SerializedName("count")
        private String notificationcount;
        @SerializedName("icon")
        private String icon;
        @SerializedName("description")
        private String description;
        @SerializedName("colorcode")
        private String colorcode;
        @SerializedName("author")
        private String author;
        @SerializedName("type")
        private String type;
        /**
         * iAPValue is read from the key "IAP_value". Its accessors keep the underscore spelling as
         * getIAP_value and setIAP_value, while the field does not.
         */
        @SerializedName("IAP_value")
        private HomeListBean.HomeList.IAPValues iAPValue;
        @SerializedName("button1")
        private ArrayList<HomeListBean.Buttons> button1;
        @SerializedName("button2")
        private ArrayList<HomeListBean.Buttons> button2;
        @SerializedName("namebyUser")
        private String namebyUser;
        @SerializedName("date")
        private String date;
        @SerializedName("mediaData")
        private ArrayList<HomeListBean.HomeList.MediaData> mediaData;
        /**
         * The four cta and type fields are primitive ints, so a missing key reads as 0, and code
         * that treats 0 as a real value cannot tell it from absent.
         */
        @SerializedName("top_cta")
        private int topCta;
        @SerializedName("bottom_cta")
        private int bottomCta;
        @SerializedName("top_type")
        private int topType;
        @SerializedName("bottom_type")
        private int bottomType;
        /**
         * topUrl and bottomUrl use separate HomeListBean types, so each keeps its own field
         * layout.
         */
        @SerializedName("top_url")
        private HomeListBean.TopUrl topUrl;
        @SerializedName("bottom_url")
        private HomeListBean.BottomUrl bottomUrl;

        public int getTopCta() {
            return topCta;
        }

        public void setTopCta(int topCta) {
            this.topCta = topCta;
        }

        public int getBottomCta() {
            return bottomCta;
        }

        public void setBottomCta(int bottomCta) {
            this.bottomCta = bottomCta;
        }

        public int getTopType() {
            return topType;
        }

        public void setTopType(int topType) {
            this.topType = topType;
        }

        public int getBottomType() {
            return bottomType;
        }

        public void setBottomType(int bottomType) {
            this.bottomType = bottomType;
        }

        public HomeListBean.TopUrl getTopUrl() {
            return topUrl;
        }

        public void setTopUrl(HomeListBean.TopUrl topUrl) {
            this.topUrl = topUrl;
        }

        public HomeListBean.BottomUrl getBottomUrl() {
            return bottomUrl;
        }

        public void setBottomUrl(HomeListBean.BottomUrl bottomUrl) {
            this.bottomUrl = bottomUrl;
        }

        public HomeListBean.HomeList.IAPValues getIAP_value() {
            return iAPValue;
        }

        public void setIAP_value(HomeListBean.HomeList.IAPValues iAPValue) {
            this.iAPValue = iAPValue;
        }

        public String getType() {
            return type;
        }

        public void setType(String type) {
            this.type = type;
        }

        /**
         * These are declared between methods, and Gson still maps them by key. The key
         * "viewComlplete" must match the reply exactly as spelled: renaming the Java field is
         * harmless, but changing the annotation string breaks the mapping.
         */
        @SerializedName("viewFlag")
        private String viewFlag;
        @SerializedName("viewComlplete")
        private String viewComlplete;

        public String getIcon() {
            return icon;
        }

        public void setIcon(String icon) {
            this.icon = icon;
        }

        public String getNotificationcount() {
            return notificationcount;
        }

        public void setNotificationcount(String notificationcount) {
            this.notificationcount = notificationcount;
        }

        public String getNamebyUser() {
            return namebyUser;
        }

        public void setNamebyUser(String namebyUser) {
            this.namebyUser = namebyUser;
        }

        @SerializedName("itemType")
        private String itemType;
        @SerializedName("contenturl")
        private String contenturl;
        /**
         * template_type and expiry_date keep snake-case names in both field and accessors.
         * expiry_date is held as raw text, so any date comparison needs parsing first.
         */
        @SerializedName("template_type")
        private String template_type;
        @SerializedName("expiry_date")
        private String expiry_date;
        @SerializedName("conditionId")
        private String conditionId;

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

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getViewComlplete() {
            return viewComlplete;
        }

        public void setViewComlplete(String viewComlplete) {
            this.viewComlplete = viewComlplete;
        }

        public String getItemType() {
            return itemType;
        }

        public void setItemType(String itemType) {
            this.itemType = itemType;
        }


        public String getTemplate_type() {
            return template_type;
        }

        public void setTemplate_type(String template_type) {
            this.template_type = template_type;
        }


        public String getViewFlag() {
            return viewFlag;
        }

        public void setViewFlag(String viewFlag) {
            this.viewFlag = viewFlag;
        }

        public String getContenturl() {
            return contenturl;
        }

        public void setContenturl(String contenturl) {
            this.contenturl = contenturl;
        }

        /**
         * HomeList getters return the stored lists themselves, so edits made through getMediaData,
         * getButton1 or getButton2 change this card.
         */
        public ArrayList<HomeListBean.HomeList.MediaData> getMediaData() {
            return mediaData;
        }

        public void setMediaData(ArrayList<HomeListBean.HomeList.MediaData> mediaData) {
            this.mediaData = mediaData;
        }



        public String getDate() {
            return date;
        }

        public void setDate(String date) {
            this.date = date;
        }

        public String getAuthor() {
            return author;
        }

        public void setAuthor(String author) {
            this.author = author;
        }




        public String getColorcode() {
            return colorcode;
        }

        public void setColorcode(String colorcode) {
            this.colorcode = colorcode;
        }

        public String getExpiry_date() {
            return expiry_date;
        }

        public void setExpiry_date(String expiry_date) {
            this.expiry_date = expiry_date;
        }

        public ArrayList<HomeListBean.Buttons> getButton1() {
            return button1;
        }

        public void setButton1(ArrayList<HomeListBean.Buttons> button1) {
            this.button1 = button1;
        }

        public ArrayList<HomeListBean.Buttons> getButton2() {
            return button2;
        }

        public void setButton2(ArrayList<HomeListBean.Buttons> button2) {
            this.button2 = button2;
        }

        public String getConditionId() {
            return conditionId;
        }

        public void setConditionId(String conditionId) {
            this.conditionId = conditionId;
        }
    }



}
