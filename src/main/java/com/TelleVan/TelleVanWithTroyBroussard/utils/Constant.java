/*
 * Central holder for preference keys, flag values, cache file names and a base API URL, plus
 * helpers that read and write app state through Prefs. Static members are used directly, while
 * instance members are reached through the shared object from getInstance. Objects are stored as
 * JSON strings via Gson, so setDataModal must run before getDataModel has anything to decode. The
 * same user info JSON stored elsewhere is parsed back by getUserType.
 */
package com.TelleVan.TelleVanWithTroyBroussard.utils;

import com.TelleVan.TelleVanWithTroyBroussard.ApplicationISMaster;
import com.TelleVan.TelleVanWithTroyBroussard.R;
import com.TelleVan.TelleVanWithTroyBroussard.helper.DataModel;
import com.TelleVan.TelleVanWithTroyBroussard.response.logindata.LoginResponse;
import com.TelleVan.TelleVanWithTroyBroussard.response.splash.splashdata.UiSettingResponse;
import com.google.gson.Gson;
import com.pixplicity.easyprefs.library.Prefs;

import java.text.DecimalFormat;

public class Constant {

    /**
     * Shared object returned by getInstance; it stays null until the first call creates it.
     */
    private static Constant constants;
    public static final String CHECK_APP_VERSION = "check_app_version";
    public static final String ON_BOARDING_COMPLETE = "ONBOARDINGCOMPLETE";
    public static String VIDEO_DETAIL = "video_detail";
    public static final String SIGNED_UP="signed_up";
    public static final String TOUCH_LOGIN="touch_login";
    public static final String UPDATE_NOTIFICATIONS="update_notifications";

    public static final String REFRESH_DATA="refresh_data";
    public static final String FORCE_LOGOUT = "force_logout";

    public static String FLAG_TRUE = "1";
    public static final String OS_TYPE = "1";
    public static final String APP_USER_ID = "APP_USER_ID";
    public static final String APP_ID = "APP_ID";

    public static final String AppclientsId = "AppclientsId";


    public static final String PRIVATE_KEY = "PRIVATE_KEY";
    public static final String DEVICE_ID = "DEVICE_ID";


    /**
     * Not final, so code elsewhere may repoint every request built from this base URL at runtime.
     */
    public static String webHost = "https://dev.api-host.example/index.php/api/";




    public static final String PREF_USER_INFO = "PREF_USER_INFO";


    public static final String PREF_COURSE_TOPIC_LIMIT = "PREF_COURSE_TOPIC_LIMIT";
    public static final String PREF_PAYMENT_FAILURE = "PaymentFailure";

    public static final String PREF_DATA_MODAL = "DataModal";
    public final String LANGUAGE_ID = "language_id";
    public static final String PREF_CONTACT_ID = "contact_id";
    public static final String PREF_IS_MULTI_LANGUAGE = "PREF_IS_MULTI_LANGUAGE";


    /**
     * Built when the object is constructed, so the application context must already exist before
     * the first getInstance call.
     */
    public String MEDIA_DIRECTORY_PATH = ApplicationISMaster.getInstance().getContext().getString(R.string.app_name)+"/Media" ;
    public static final String PREF_EMAIL = "PREF_EMAIL";
    public static final String PREF_PASSWORD = "PREF_PASSWORD";
    public static final String PREF_AUTOFILL = "PREF_AUTOFILL";
    public static final String LOGIN = "LOGIN";
    public static final String UISETTING = "estateproperties";

    public String PREF_IS_FINGERPRINT_ENABLE = "FingerPrintEnable";
    public String PREF_FINGERPRINT_FLAG = "fingerPrint_flag";


    public final String PREF_SELECTED_LANGUAGE = "selected_language";

    public String PREF_DEFAULT_WEB_VIEW_SIZE= "WebViewSize";
    public String PREF_DEFAULT_PLAYBACK_SPEED="DefaultPlaybackSpeed";

    public String FLAG_VIEWED_FLAG = "1";
    public String FLAG_USER = "0";
    public String FLAG_READ = "1";
    public String FLAG_TEXT = "0";
    public String FLAG_ALL_QUESTIONS = "0";
    public String ERROR_CODE_LOGOUT = "99";
    /**
     * Starts null and is only filled by code that assigns it on the shared object.
     */
    public UiSettingResponse.Data UI_SETTINGS;
    public String FLAG_AUDIO = "1";
    public String ERROR_CODE_NO_POST = "1";
    public String FLAG_ADMIN_RESPONDED= "1";
    public String GOOGLE_IAP_LIST= "google_iap_list";
    public String PREF_TOUCH_ID_EMAIL= "touch_id_email";
    public String PREF_TOUCH_ID_PASSWORD= "touch_id_password";
    public String GOALS_ICON_LIST="goals_icons_list";

    /**
     * Instance field, so changing it on the object from getInstance is seen by every caller
     * sharing that object.
     */
    public boolean DISABLE_SECURITY = false;

    public String FILE_UI_SETTINGS = "UISettings.txt";
    public String FILE_MENU_LIST = "MenuList.txt";
    public String FILE_CACHE_JSON = "CacheJson.txt";
    public String FILE_OFFLINE_LESSONS = "OfflineLessons.txt";
    public String FILE_OFFLINE_COMPLETED = "OfflineCompleted.txt";
    public String FILE_LAST_VIEWED_DATA = "LastViewedData.txt";
    public String FILE_LAST_VIEWED_DURATION = "LastViewedDuration.txt";
    public String FILE_LABELS = "Labels.txt";

    public Constant() { }

    /**
     * Creates the object on the first call and returns that same object on later calls, so
     * instance fields set by one caller are visible to all.
     */
    public static Constant getInstance() {
        if (constants == null) {
            constants = new Constant();
        }
        return constants;
    }


    /**
     * Picks the largest 1024-based unit by dividing logarithms, e.g. 1536 gives
     * log10(1536)/log10(1024) ≈ 1.06, truncated to 1, so 1536/1024 formats as "1.5 KB"; 500 gives
     * group 0 and "500 B".
     */
    public String getFileSize(long size) {
        // Zero or negative sizes return "0" with no unit, which also keeps log10 from receiving a
        // non-positive value.
        if(size <= 0)
            return "0";
        String[] units = new String[] { "B", "KB", "MB", "GB", "TB" };
        int digitGroups = (int) (Math.log10(size)/Math.log10(1024));
        // The pattern shows at most one decimal and groups thousands with commas, e.g. 1,126.5.
        return new DecimalFormat("#,##0.#").format(size/Math.pow(1024, digitGroups)) + " " + units[digitGroups];
    }

    /**
     * Overwrites any earlier saved course selection with one JSON object holding title, sub-course
     * id as id and course id as parent id.
     */
    public void setDataModal(String courseTitle, String subCourseId, String courseId) {
        DataModel dataModal = new DataModel();
        dataModal.setTitle(courseTitle);
        dataModal.setId(subCourseId);
        dataModal.setParentID(courseId);
        Prefs.putString(PREF_DATA_MODAL, new Gson().toJson(dataModal));

    }

    public DataModel getDataModel() {
        // Decodes the JSON saved by setDataModal into a new DataModel on every call.
        return new Gson().fromJson(Prefs.getString(PREF_DATA_MODAL, ""), DataModel.class);
    }

    public String getUserType() {
        // Reads the login JSON stored under PREF_USER_INFO and returns only its admin flag.
        LoginResponse user = new Gson().fromJson(Prefs.getString(PREF_USER_INFO, ""), LoginResponse.class);
        return user.getAdminFlag();
    }

    /**
     * These getters return the stored string, or "" when the key was never saved.
     */
    public String getUserID() {
        return Prefs.getString(APP_USER_ID, "");
    }

    public String getAppID() {
        return Prefs.getString(APP_ID, "");
    }
    public String getAppClientsId() {
        return Prefs.getString(AppclientsId, "");
    }
    public String getPrivateKey() {
        return Prefs.getString(PRIVATE_KEY, "");
    }

}
