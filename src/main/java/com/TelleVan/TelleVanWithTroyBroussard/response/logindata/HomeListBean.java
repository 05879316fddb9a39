/*
 * Gson fills this tree from the menu replies, by field name unless an @SerializedName gives the
 * key. homeList holds HomeList tiles, each with display colours, media and two button lists. Each
 * tile also has a top and a bottom call to action, with fields for a URL, an email, a purchase
 * (Iap plus IapData) and a deep link, and every link ends in a Page. Goal and Habit are nested
 * here but used by GoalsResponse and HabitsResponse. The few setters mark the values changed in
 * place after parsing: counts, completion, purchase and dismiss state.
 */
package com.TelleVan.TelleVanWithTroyBroussard.response.logindata;

import com.TelleVan.TelleVanWithTroyBroussard.models.SuccessBean;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * Gson model for the home and favourite menu lists. The nested types are static and Serializable,
 * because menu items travel in Intents and Bundles.
 */
public class HomeListBean extends SuccessBean {

    /**
     * A string, so parse it before any numeric use.
     */
    private String course_topic_limit;
    private ArrayList<HomeList> homeList;

    public String getCourse_topic_limit() {
        return course_topic_limit;
    }

    public ArrayList<HomeList> getHomeList() {
        return homeList;
    }

    /**
     * The only setter on the outer bean. It replaces the reference rather than copying the list.
     */
    public void setHomeList(ArrayList<HomeList> homeList) {
        this.homeList = homeList;
    }

    /**
     * One tile of a menu. Articles, goal and habit components carry their extra data here too.
     */
    public static class HomeList implements Serializable {

        /**
         * id and parent_id are strings, so compare them with equals, not ==.
         */
        private String id;
        private String parent_id;
        private String title;
        private String description;
        private String icon;
        /**
         * colorcode and the colour fields further down are plain strings. Nothing here checks that
         * they parse as colours.
         */
        private String colorcode;
        /**
         * type and itemType are both strings and separate keys, so code must check the one it
         * means.
         */
        private String type;
        private String itemType;
        private String template_type;
        /**
         * completeTag and viewComlplete hold completion state as strings. Only viewComlplete has a
         * setter, so it is the one updated in place.
         */
        private String completeTag;
        private String topicID;
        private String viewComlplete;
        /**
         * Gson reads the JSON key count into this field. Renaming the field is harmless, but
         * changing the annotation breaks parsing.
         */
        @SerializedName("count")
        private String notificationcount;
        /**
         * An int that reads 0 when absent. Its setter lets the purchase state be changed in place
         * after parsing.
         */
        private int alreadyPurchase;
        private String date;
        private String author;
        private String contenturl;
        private String conditionId;
        private String iap_value;
        /**
         * Null when the key is absent. An empty JSON array gives an empty list.
         */
        private ArrayList<MediaData> mediaData;
        /**
         * button1 and button2 are two separate lists of the same Buttons type.
         */
        private ArrayList<Buttons> button1;
        private ArrayList<Buttons> button2;
        /**
         * topCta, bottomCta, topType and bottomType are primitive ints that read 0 when their keys
         * are absent. A sent 0 therefore cannot be told apart from a missing value.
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
         * topUrl and bottomUrl have different types with the same fields, since BottomUrl adds
         * nothing to TopUrl.
         */
        @SerializedName("top_url")
        private TopUrl topUrl;
        @SerializedName("bottom_url")
        private BottomUrl bottomUrl;
        /**
         * topEmail and bottomEmail share one Email type. In the same way, topIap and bottomIap
         * share Iap, and the two iap data keys share IapData.
         */
        @SerializedName("top_email")
        private Email topEmail;
        @SerializedName("bottom_email")
        private Email bottomEmail;
        @SerializedName("top_iap")
        private Iap topIap;
        @SerializedName("bottom_iap")
        private Iap bottomIap;
        @SerializedName("top_iap_data")
        private IapData topIapData;
        @SerializedName("bottom_iap_data")
        private IapData bottomIapData;
        private Deeplink top_deeplink;
        private Deeplink bottom_deeplink;
        /**
         * Uses ImageDeeplink, whose page key is deepLinkPage, while the two Deeplink fields above
         * use deep_link_page. The two types are not interchangeable.
         */
        private ImageDeeplink deeplink;
        private String iconColor;
        private String iconSquareColor;
        private String squareBorderColor;
        private String textColor;
        private String completeSquareColor;
        private String completeIconColor;
        private String backgroundColor;
        private String video;
        private String image;
        /**
         * An int with a setter, so the app can change it in place after parsing. It reads 0 when
         * absent.
         */
        private int dismiss;
        /**
         * noOfGoals and noOfHabits are ints and read 0 when their keys are absent.
         */
        private int noOfGoals;
        private int noOfHabits;

        public String getId() {
            return id;
        }

        public String getParent_id() {
            return parent_id;
        }

        public String getTitle() {
            return title;
        }

        public String getDescription() {
            return description;
        }

        public String getIcon() {
            return icon;
        }

        public String getColorcode() {
            return colorcode;
        }

        public String getType() {
            return type;
        }

        public String getItemType() {
            return itemType;
        }

        public String getTemplate_type() {
            return template_type;
        }

        public String getCompleteTag() {
            return completeTag;
        }

        public String getTopicID() {
            return topicID;
        }

        /**
         * topicID also has a setter, so the topic can be replaced in place on an item already in a
         * list.
         */
        public void setTopicID(String topicID) {
            this.topicID = topicID;
        }

        public String getViewComlplete() {
            return viewComlplete;
        }

        public void setViewComlplete(String viewComlplete) {
            this.viewComlplete = viewComlplete;
        }

        public String getNotificationcount() {
            return notificationcount;
        }

        /**
         * Changes the badge count on this tile only. The JSON key count plays no part after
         * parsing.
         */
        public void setNotificationcount(String notificationcount) {
            this.notificationcount = notificationcount;
        }

        public int getAlreadyPurchase() {
            return alreadyPurchase;
        }

        public void setAlreadyPurchase(int alreadyPurchase) {
            this.alreadyPurchase = alreadyPurchase;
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

        public String getConditionId() {
            return conditionId;
        }

        public String getIap_value() {
            return iap_value;
        }

        public ArrayList<MediaData> getMediaData() {
            return mediaData;
        }

        public ArrayList<Buttons> getButton1() {
            return button1;
        }

        public ArrayList<Buttons> getButton2() {
            return button2;
        }

        public int getTopCta() {
            return topCta;
        }

        public int getBottomCta() {
            return bottomCta;
        }

        public int getTopType() {
            return topType;
        }

        public int getBottomType() {
            return bottomType;
        }

        public TopUrl getTopUrl() {
            return topUrl;
        }

        public BottomUrl getBottomUrl() {
            return bottomUrl;
        }

        public Email getTopEmail() {
            return topEmail;
        }

        public Email getBottomEmail() {
            return bottomEmail;
        }

        public Iap getTopIap() {
            return topIap;
        }

        public Iap getBottomIap() {
            return bottomIap;
        }

        public IapData getTopIapData() {
            return topIapData;
        }

        public IapData getBottomIapData() {
            return bottomIapData;
        }

        public Deeplink getTop_deeplink() {
            return top_deeplink;
        }

        public Deeplink getBottom_deeplink() {
            return bottom_deeplink;
        }

        public ImageDeeplink getDeeplink() {
            return deeplink;
        }

        public String getIconColor() {
            return iconColor;
        }

        public String getIconSquareColor() {
            return iconSquareColor;
        }

        public String getSquareBorderColor() {
            return squareBorderColor;
        }

        public String getTextColor() {
            return textColor;
        }

        public String getCompleteSquareColor() {
            return completeSquareColor;
        }

        public String getCompleteIconColor() {
            return completeIconColor;
        }

        public String getBackgroundColor() {
            return backgroundColor;
        }

        public String getVideo() {
            return video;
        }

        public String getImage() {
            return image;
        }

        public int getDismiss() {
            return dismiss;
        }

        public void setDismiss(int dismiss) {
            this.dismiss = dismiss;
        }

        public int getNoOfGoals() {
            return noOfGoals;
        }

        public int getNoOfHabits() {
            return noOfHabits;
        }

        /**
         * Holds image, video, audio and imagePath as separate strings, any of which may be null.
         */
        public static class MediaData implements Serializable {
            private String image;
            private String video;
            private String audio;
            private String imagePath;

            public String getImage() {
                return image;
            }

            public String getVideo() {
                return video;
            }

            public String getAudio() {
                return audio;
            }

            public String getImagePath() {
                return imagePath;
            }
        }

        /**
         * In-app purchase values of an item; no member of it is read.
         */
        public static class IAPValues implements Serializable {
        }

        /**
         * One goal of a goal component.
         */
        public static class Goal implements Serializable {
            /**
             * goalId, goalType, goalTenure and productionComponentId are boxed Integers that are
             * null when their keys are absent, so check them before unboxing.
             */
            @SerializedName("goal_id")
            private Integer goalId;
            @SerializedName("goal_title")
            private String goalTitle;
            @SerializedName("goal_icon")
            private String goalIcon;
            /**
             * A string even though goalType and goalTenure are numbers, so parse it before numeric
             * use.
             */
            @SerializedName("goal_value")
            private String goalValue;
            @SerializedName("goal_type")
            private Integer goalType;
            @SerializedName("goal_tenure")
            private Integer goalTenure;
            @SerializedName("production_component_id")
            private Integer productionComponentId;

            public Integer getGoalId() {
                return goalId;
            }

            public String getGoalTitle() {
                return goalTitle;
            }

            public String getGoalIcon() {
                return goalIcon;
            }

            public String getGoalValue() {
                return goalValue;
            }

            public Integer getGoalType() {
                return goalType;
            }

            public Integer getGoalTenure() {
                return goalTenure;
            }

            public Integer getProductionComponentId() {
                return productionComponentId;
            }
        }

        /**
         * One habit of a habit component, with today's and yesterday's check-in state.
         */
        public static class Habit implements Serializable {
            private Integer habitId;
            private String title;
            private String habitIcon;
            /**
             * When passed to CalendarAdapter as its frequency, this is searched for the
             * day-of-week digits 1 to 7. A Monday-only habit would therefore hold "2".
             */
            private String frequency;
            private String checkInTime;
            /**
             * When given to CalendarAdapter as createdAt, only the first ten characters are read
             * as yyyy-MM-dd. A shorter string gives no creation day and therefore no crosses.
             */
            private String createdAt;
            /**
             * Boxed like SaveHabitResponse.totalCount, so a reply's new total can be stored with
             * setTotalCount unchanged.
             */
            private Integer totalCount;
            /**
             * isPerform and isPerformYesterday are ints with setters, so a check-in can update the
             * row in place. Both read 0 when absent.
             */
            private int isPerform;
            private int isPerformYesterday;

            public Integer getHabitId() {
                return habitId;
            }

            public String getTitle() {
                return title;
            }

            public String getHabitIcon() {
                return habitIcon;
            }

            public String getFrequency() {
                return frequency;
            }

            public String getCheckInTime() {
                return checkInTime;
            }

            public String getCreatedAt() {
                return createdAt;
            }

            public Integer getTotalCount() {
                return totalCount;
            }

            public void setTotalCount(Integer totalCount) {
                this.totalCount = totalCount;
            }

            public int getIsPerform() {
                return isPerform;
            }

            public void setIsPerform(int isPerform) {
                this.isPerform = isPerform;
            }

            public int getIsPerformYesterday() {
                return isPerformYesterday;
            }

            public void setIsPerformYesterday(int isPerformYesterday) {
                this.isPerformYesterday = isPerformYesterday;
            }
        }
    }

    /**
     * No setters, so type, name and link come only from the JSON.
     */
    public static class Buttons implements Serializable {
        private String type;
        private String name;
        private String link;

        public String getType() {
            return type;
        }

        public String getName() {
            return name;
        }

        public String getLink() {
            return link;
        }
    }

    public static class TopUrl implements Serializable {
        private String text;
        private String url;
        /**
         * An int that reads 0 when absent. BottomUrl inherits it along with text and url.
         */
        private int passUsers;

        public String getText() {
            return text;
        }

        public String getUrl() {
            return url;
        }

        public int getPassUsers() {
            return passUsers;
        }
    }

    /**
     * Adds no members. It exists only so the bottom call to action has its own type while parsing
     * the same keys as TopUrl.
     */
    public static class BottomUrl extends TopUrl {
    }

    /**
     * All four fields are strings with no setters, and they are null when absent.
     */
    public static class Email implements Serializable {
        private String text;
        private String email;
        private String subject;
        private String body;

        public String getText() {
            return text;
        }

        public String getEmail() {
            return email;
        }

        public String getSubject() {
            return subject;
        }

        public String getBody() {
            return body;
        }
    }

    /**
     * The purchase button of the top or bottom call to action. The top one uses the
     * *_button_purchase_text keys, the bottom one the *_button_bottom_purchase_text keys.
     */
    public static class Iap implements Serializable {
        private String text;
        private String tag;
        private String color;
        private String before_button_purchase_text;
        private String after_button_purchase_text;
        private String before_button_bottom_purchase_text;
        private String after_button_bottom_purchase_text;
        /**
         * The same Page type a deep link points to.
         */
        private Page afterIapPage;

        public String getText() {
            return text;
        }

        public String getTag() {
            return tag;
        }

        public String getColor() {
            return color;
        }

        public String getBefore_button_purchase_text() {
            return before_button_purchase_text;
        }

        public String getAfter_button_purchase_text() {
            return after_button_purchase_text;
        }

        public String getBefore_button_bottom_purchase_text() {
            return before_button_bottom_purchase_text;
        }

        public String getAfter_button_bottom_purchase_text() {
            return after_button_bottom_purchase_text;
        }

        public Page getAfterIapPage() {
            return afterIapPage;
        }
    }

    /**
     * The store product behind a purchase button.
     */
    public static class IapData implements Serializable {
        /**
         * googleProductId and price are strings as the reply gives them, and price is not parsed
         * here.
         */
        private String googleProductId;
        private String price;
        /**
         * A string, while subscription_tenure is an int that reads 0 when absent.
         */
        private String is_subscription;
        private int subscription_tenure;
        /**
         * tagId and cancel_tag_id spell their keys differently, and Gson matches each exactly as
         * written.
         */
        private String tagId;
        private String cancel_tag_id;

        public String getGoogleProductId() {
            return googleProductId;
        }

        public String getPrice() {
            return price;
        }

        public String getIs_subscription() {
            return is_subscription;
        }

        public int getSubscription_tenure() {
            return subscription_tenure;
        }

        public String getTagId() {
            return tagId;
        }

        public String getCancel_tag_id() {
            return cancel_tag_id;
        }
    }

    public static class Deeplink implements Serializable {
        private String text;
        /**
         * The JSON key is deep_link_page, matched to the field name as written.
         */
        private Page deep_link_page;

        public String getText() {
            return text;
        }

        public Page getDeep_link_page() {
            return deep_link_page;
        }
    }

    public static class ImageDeeplink implements Serializable {
        /**
         * The JSON key here is deepLinkPage, unlike Deeplink's deep_link_page.
         */
        private Page deepLinkPage;

        public Page getDeepLinkPage() {
            return deepLinkPage;
        }
    }

    /**
     * A page a link opens: type is "course", "article" or "menu".
     */
    public static class Page implements Serializable {
        /**
         * Compared as text. Any value outside the three listed above is kept as it is, with no
         * check here.
         */
        private String type;
        private String id;
        private String title;

        public String getType() {
            return type;
        }

        public String getId() {
            return id;
        }

        public String getTitle() {
            return title;
        }
    }

    /**
     * The help article; it has the shape of an article detail.
     */
    public static class Help extends WebViewBean.Response {
    }
}
