/*
 * Declares the app's HTTP calls as a Retrofit interface: each abstract method binds one relative
 * endpoint path and one request shape to a typed response class, and Retrofit builds the
 * implementation at runtime from these annotations. Most methods post a HashMap body that the
 * converter on the Retrofit instance serializes, so the caller alone decides which keys each
 * endpoint receives. Two multipart methods send a file together with named text fields, and the
 * GET methods pass their values as query or path parameters. Each method returns an unexecuted
 * Call that the caller must run with execute or enqueue.
 */
package com.TelleVan.TelleVanWithTroyBroussard.webapi;

import com.TelleVan.TelleVanWithTroyBroussard.helper.PaymentSuccess;
import com.TelleVan.TelleVanWithTroyBroussard.models.SubscriptionResponse;
import com.TelleVan.TelleVanWithTroyBroussard.models.SuccessBean;
import com.TelleVan.TelleVanWithTroyBroussard.response.AddGoalPojo;
import com.TelleVan.TelleVanWithTroyBroussard.response.DeleteNotificationResponse;
import com.TelleVan.TelleVanWithTroyBroussard.response.FavouritePojo;
import com.TelleVan.TelleVanWithTroyBroussard.response.Library.LibraryBooksdata;
import com.TelleVan.TelleVanWithTroyBroussard.response.Library.RatingsPojo;
import com.TelleVan.TelleVanWithTroyBroussard.response.courses.AnswersBean;
import com.TelleVan.TelleVanWithTroyBroussard.response.courses.CourseDataBean;
import com.TelleVan.TelleVanWithTroyBroussard.response.courses.QuestionsBean;
import com.TelleVan.TelleVanWithTroyBroussard.response.courses.VideoViewDetail;
import com.TelleVan.TelleVanWithTroyBroussard.response.goalperformance.AllGoalResponse;
import com.TelleVan.TelleVanWithTroyBroussard.response.goalperformance.SelectedGoalResponse;
import com.TelleVan.TelleVanWithTroyBroussard.response.goals.GoalsResponse;
import com.TelleVan.TelleVanWithTroyBroussard.response.habiticons.IconsResponse;
import com.TelleVan.TelleVanWithTroyBroussard.response.habits.HabitsResponse;
import com.TelleVan.TelleVanWithTroyBroussard.response.habits.SaveHabitResponse;
import com.TelleVan.TelleVanWithTroyBroussard.response.homedata.AllMenuItemListCountBean;
import com.TelleVan.TelleVanWithTroyBroussard.response.homedata.PercentageBean;
import com.TelleVan.TelleVanWithTroyBroussard.response.logindata.AllMenuItemListBean;
import com.TelleVan.TelleVanWithTroyBroussard.response.logindata.CacheJsonBean;
import com.TelleVan.TelleVanWithTroyBroussard.response.logindata.HomeListBean;
import com.TelleVan.TelleVanWithTroyBroussard.response.logindata.IapListBeans;
import com.TelleVan.TelleVanWithTroyBroussard.response.logindata.LanguageResponse;
import com.TelleVan.TelleVanWithTroyBroussard.response.logindata.LoginResponse;
import com.TelleVan.TelleVanWithTroyBroussard.response.logindata.ModuleListBean;
import com.TelleVan.TelleVanWithTroyBroussard.response.logindata.UpdateVersionResponse;
import com.TelleVan.TelleVanWithTroyBroussard.response.logindata.WebViewBean;
import com.TelleVan.TelleVanWithTroyBroussard.response.logout.LogoutBean;
import com.TelleVan.TelleVanWithTroyBroussard.response.mymessages.MarkImportantResponse;
import com.TelleVan.TelleVanWithTroyBroussard.response.mymessages.MarkReadResponse;
import com.TelleVan.TelleVanWithTroyBroussard.response.mymessages.NotificationListingResponse;
import com.TelleVan.TelleVanWithTroyBroussard.response.offline.OfflineLessonsBean;
import com.TelleVan.TelleVanWithTroyBroussard.response.performance.AllHabitRecordResponse;
import com.TelleVan.TelleVanWithTroyBroussard.response.performance.SelectedHabitResponse;
import com.TelleVan.TelleVanWithTroyBroussard.response.profile.ChangePasswordResponse;
import com.TelleVan.TelleVanWithTroyBroussard.response.profile.ProfileResponse;
import com.TelleVan.TelleVanWithTroyBroussard.response.profile.UpdateProfileBean;
import com.TelleVan.TelleVanWithTroyBroussard.response.profile.VerifyContactBean;
import com.TelleVan.TelleVanWithTroyBroussard.response.savenewresponse.SaveNewHabitResponse;
import com.TelleVan.TelleVanWithTroyBroussard.response.signup.SignUpResponse;
import com.TelleVan.TelleVanWithTroyBroussard.response.splash.labelsplash.LabelsResponse;
import com.TelleVan.TelleVanWithTroyBroussard.response.splash.splashdata.NotificationKeys;
import com.TelleVan.TelleVanWithTroyBroussard.response.splash.splashdata.UiSettingResponse;
import com.TelleVan.TelleVanWithTroyBroussard.response.submitgoal.GoalPerformanceResponse;

import java.util.HashMap;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.Path;
import retrofit2.http.Query;

/**
 * Paths carry no leading slash, so Retrofit appends each one to the base URL's path instead of
 * replacing it. A Call object runs only once; to retry a request, use clone() to get a fresh Call.
 */
public interface WebApi {

    @Multipart
    @POST("uploadFile")
    Call<SuccessBean> addAnswerByAudio(
            @Part("appId") RequestBody appId,
            @Part("fileType") RequestBody fileType,
            @Part("uploadFrom") RequestBody uploadFrom,
            @Part MultipartBody.Part body);

    /**
     * Sends eleven named text parts and then the image part, in the order they are declared.
     * Retrofit skips a part whose RequestBody is null, so a caller can leave out a field by
     * passing null.
     */
    @Multipart
    @POST("updateProfileImage")
    Call<UpdateProfileBean> updateProfileImage(
            @Part("appclientsId") RequestBody appclientsId,
            @Part("userId") RequestBody userId,
            @Part("userPrivateKey") RequestBody userPrivateKey,
            @Part("appId") RequestBody appId,
            @Part("name") RequestBody name,
            @Part("contact") RequestBody contact,
            @Part("nationalFormat") RequestBody nationalFormat,
            @Part("facebookname") RequestBody facebookname,
            @Part("skypename") RequestBody skypename,
            @Part("facebookflag") RequestBody facebookflag,
            @Part("skypeflag") RequestBody skypeflag,
            @Part MultipartBody.Part body);

    /**
     * The raw HashMap is serialized as it is, with no compile-time check of key names or value
     * types. A misspelled key therefore shows up only in how the server responds, not as an error
     * on the client.
     */
    @POST("getHomemenuList")
    Call<HomeListBean> getHomemenuList(@Body HashMap map);

    @POST("getfavouriteMenulist")
    Call<HomeListBean> getfavouriteMenulist(@Body HashMap map);

    @POST("getallmenuitemList")
    Call<AllMenuItemListBean> getallmenuitemList(@Body HashMap map);

    @POST("getQuestions")
    Call<QuestionsBean> getQuestions(@Body HashMap map);

    @POST("getAnswer")
    Call<AnswersBean> getAnswer(@Body HashMap map);

    /**
     * The eight calls from addAnswer to markVideoStatus all decode into the same SuccessBean. A
     * change to that class affects every one of them, and to other calls further down that also
     * return it.
     */
    @POST("addAnswer")
    Call<SuccessBean> addAnswer(@Body HashMap map);

    @POST("deleteAnswer")
    Call<SuccessBean> deleteAnswer(@Body HashMap map);

    @POST("deleteQuestion")
    Call<SuccessBean> deleteQuestion(@Body HashMap map);

    @POST("editQuestion")
    Call<SuccessBean> editQuestion(@Body HashMap map);

    @POST("editLastAnswer")
    Call<SuccessBean> editLastAnswer(@Body HashMap map);

    @POST("readunreadQuestion")
    Call<SuccessBean> readunreadQuestion(@Body HashMap map);

    @POST("addCourseQuestion")
    Call<SuccessBean> addCourseQuestion(@Body HashMap map);

    @POST("markVideoStatus")
    Call<SuccessBean> markVideoStatus(@Body HashMap map);

    /**
     * The URL comes from the annotation path, not from the method name. Here getvideoViewDetails
     * requests videoViewDetails.
     */
    @POST("videoViewDetails")
    Call<VideoViewDetail> getvideoViewDetails(@Body HashMap map);

    @POST("getCoursePercentage")
    Call<PercentageBean> getCoursePercentage(@Body HashMap map);

    /**
     * Query values are URL-encoded and appended in declaration order, and a null value drops that
     * parameter. For example, getUiSettings("android", "5") requests
     * getUiSettingsNew?ostype=android&appclientsId=5.
     */
    @GET("getUiSettingsNew")
    Call<UiSettingResponse> getUiSettings(@Query("ostype") String ostype, @Query("appclientsId") String clientId);

    @POST("userLogin")
    Call<LoginResponse> login(@Body HashMap map);

    @POST("register")
    Call<SignUpResponse> signUp(@Body HashMap map);

    @POST("getallmenuitemListCount")
    Call<AllMenuItemListCountBean> getallmenuitemListCount(@Body HashMap map);

    @POST("getGoals")
    Call<GoalsResponse> getGoals(@Body HashMap map);

    @POST("getHabits")
    Call<HabitsResponse> getHabits(@Body HashMap map);

    /**
     * Posts to saveGoal even though the method is named addgoals.
     */
    @POST("saveGoal")
    Call<AddGoalPojo> addgoals(@Body HashMap map);

    @POST("markFavourite")
    Call<FavouritePojo> add_favourite(@Body HashMap map);

    @POST("submitRating")
    Call<RatingsPojo> set_rating(@Body HashMap map);

    @POST("goalPerformanceDetail")
    Call<GoalPerformanceResponse> getPerformance(@Body HashMap map);

    @POST("allGoalRecordsFromStart")
    Call<AllGoalResponse> allGoals(@Body HashMap map);

    @POST("getGraphDetail")
    Call<SelectedGoalResponse> selectedGoal(@Body HashMap map);

    /**
     * The names cross over: saveHabit posts to saveHabitPerformance, while saveNewHabit on the
     * next method posts to saveHabit. Choose by the path, not by the method name.
     */
    @POST("saveHabitPerformance")
    Call<SaveHabitResponse> saveHabit(@Body HashMap map);

    @POST("saveHabit")
    Call<SaveNewHabitResponse> saveNewHabit(@Body HashMap map);

    @POST("submitGoal")
    Call<SuccessBean> submitGoals(@Body HashMap map);

    @POST("allHabitRecordsFromStart")
    Call<AllHabitRecordResponse> allHabit(@Body HashMap map);

    @POST("getallPerformanceHabit")
    Call<SelectedHabitResponse> selectedHabit(@Body HashMap map);

    /**
     * Unlike the other paths, this one contains a hyphen, and it is sent exactly as written.
     */
    @POST("forgot-password")
    Call<SuccessBean> forgotPassword(@Body HashMap map);

    /**
     * This call and getOfflineLesson both decode into OfflineLessonsBean, so that one class must
     * fit the responses of both endpoints.
     */
    @POST("offlineLesson")
    Call<OfflineLessonsBean> offlineLesson(@Body HashMap map);

    @POST("getOfflineLesson")
    Call<OfflineLessonsBean> getOfflineLesson(@Body HashMap map);

    /**
     * in_app_payment posts to setTag and in_app_payment2 posts to inAppPurchaseArticle. Both parse
     * a PaymentSuccess, so callers tell the two results apart only by which method they called.
     */
    @POST("setTag")
    Call<PaymentSuccess> in_app_payment(@Body HashMap map);

    @POST("inAppPurchaseArticle")
    Call<PaymentSuccess> in_app_payment2(@Body HashMap map);

    /**
     * getlegal, getArticleDetail and getArticleAboutUs all return WebViewBean, so any field added
     * for one of them appears on all three.
     */
    @POST("getLegalScreen")
    Call<WebViewBean> getlegal(@Body HashMap map);

    @POST("getJson")
    Call<CacheJsonBean> getJson(@Body HashMap map);

    @POST("getLanguages")
    Call<LanguageResponse> getLanguages(@Body HashMap map);

    @POST("logout")
    Call<LogoutBean> logout(@Body HashMap map);

    @POST("getBooks")
    Call<LibraryBooksdata> getbooksData(@Body HashMap map);

    @POST("getProfile")
    Call<ProfileResponse> getprofile(@Body HashMap map);

    @POST("changePassword")
    Call<ChangePasswordResponse> changePassword(@Body HashMap map);

    @POST("getallCourseData")
    Call<CourseDataBean> getallCourseData(@Body HashMap map);

    @POST("getCoursetopiclisting")
    Call<ModuleListBean> getModuleListing(@Body HashMap map);

    @POST("dismissVideo")
    Call<SuccessBean> dismissVideo(@Body HashMap map);

    @POST("dismissGraphVideo")
    Call<SuccessBean> dismissGoalVideo(@Body HashMap map);

    /**
     * The four notification calls that follow each return their own response class, even though
     * they all act on the same listing.
     */
    @POST("userNotificationListing")
    Call<NotificationListingResponse> getNotificationListing(@Body HashMap map);

    @POST("notificationMarkAsImportant")
    Call<MarkImportantResponse> markImpUnimp(@Body HashMap map);

    @POST("markAsReadNotificationFromListing")
    Call<MarkReadResponse> markAsReadUnread(@Body HashMap map);

    @POST("deleteNotificationFromListing")
    Call<DeleteNotificationResponse> deleteNotification(@Body HashMap map);

    @POST("getArticleDetail")
    Call<WebViewBean> getArticleDetail(@Body HashMap map);

    @POST("getArticleAboutUs")
    Call<WebViewBean> getArticleAboutUs(@Body HashMap map);

    /**
     * Returns UpdateVersionResponse. The map the caller builds decides what version data the
     * server compares against.
     */
    @POST("checkappVersion")
    Call<UpdateVersionResponse> checkappVersion(@Body HashMap map);

    @POST("verifyContactno")
    Call<VerifyContactBean> verifyContactno(@Body HashMap map);

    /**
     * Both values go in the query string. A null clientId or appId leaves that parameter out of
     * the URL instead of sending an empty value.
     */
    @GET("getNotificationKeys")
    Call<NotificationKeys> getNotificationKeys(@Query("appclientsId") String clientId, @Query("appId") String appId);

    /**
     * Builds six query parameters in this order. For example, clientId "5", userId "9", appId "2",
     * osType "android" and languageId "1" give
     * getLabels?appclientsId=5&userId=9&userPrivateKey=…&appId=2&osType=android&languageId=1. This
     * call spells the key osType, while getUiSettings spells it ostype, and the server receives
     * each spelling exactly as written.
     */
    @GET("getLabels")
    Call<LabelsResponse> getLabels(@Query("appclientsId") String clientId, @Query("userId") String userId,
                                   @Query("userPrivateKey") String userPrivateKey, @Query("appId") String appId,
                                   @Query("osType") String osType, @Query("languageId") String languageId);


    /**
     * Takes the same kind of untyped HashMap body as the other POST calls; only the parameter name
     * differs.
     */
    @POST("checkSubscription")
    Call<SubscriptionResponse> checkSubscription(@Body HashMap params);


    /**
     * The clientId value fills the {appclientsId} segment, so getIcons("7") requests
     * getHabitIcons/7. Retrofit percent-encodes the value, so a "/" in it cannot add another path
     * segment. A null value makes Retrofit throw IllegalArgumentException when the request is
     * built.
     */
    @GET("getHabitIcons/{appclientsId}")
    Call<IconsResponse> getIcons(@Path("appclientsId") String clientId);

    /**
     * The only query parameter is appclientsId. If clientId is null, iapList is requested with no
     * query string.
     */
    @GET("iapList")
    Call<IapListBeans> getIapListing(@Query("appclientsId") String clientId);

}
