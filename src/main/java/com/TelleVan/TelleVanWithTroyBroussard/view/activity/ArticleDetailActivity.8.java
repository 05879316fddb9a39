package com.TelleVan.TelleVanWithTroyBroussard.view.activity;

import android.app.AlertDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Handler;
import android.view.OrientationEventListener;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import butterknife.BindView;
import com.TelleVan.TelleVanWithTroyBroussard.R;
import com.TelleVan.TelleVanWithTroyBroussard.helper.MessageEvent;
import com.TelleVan.TelleVanWithTroyBroussard.helper.PaymentSuccess;
import com.TelleVan.TelleVanWithTroyBroussard.presenters.aboutus.AboutUsView;
import com.TelleVan.TelleVanWithTroyBroussard.presenters.legal.LegalView;
import com.TelleVan.TelleVanWithTroyBroussard.response.logindata.HomeListBean;
import com.TelleVan.TelleVanWithTroyBroussard.utils.Constant;
import com.TelleVan.TelleVanWithTroyBroussard.utils.ProgressDialog;
import com.TelleVan.TelleVanWithTroyBroussard.utils.Utility;
import com.TelleVan.TelleVanWithTroyBroussard.webapi.APICallBack;
import com.TelleVan.TelleVanWithTroyBroussard.webapi.RestClient;
import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingFlowParams;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.PurchasesUpdatedListener;
import com.android.billingclient.api.SkuDetails;
import com.android.billingclient.api.SkuDetailsParams;
import com.android.billingclient.api.SkuDetailsResponseListener;
import com.google.android.exoplayer2.SimpleExoPlayer;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.pixplicity.easyprefs.library.Prefs;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

public class ArticleDetailActivity extends AppCompatActivity implements PurchasesUpdatedListener, View.OnTouchListener, LegalView, AboutUsView {

    @BindView(R.id.iv_play_pause)
    ImageView iv_play_pause;
    @BindView(R.id.rl_main)
    RelativeLayout rl_main;
    @BindView(R.id.rl_video_player)
    RelativeLayout rl_video_player;
    private SimpleExoPlayer exoPlayer;
    private SimpleExoPlayer audioPlayer;
    Handler handler;
    private Runnable run;
    boolean isSubscription;
    boolean isBottomClick;
    HomeListBean.HomeList homeList;
    String googleProductId = "";
    private BillingClient billingClient;
    private String receiptData = "";
    private String tagId = "";
    private String cancelTagId = "";
    private boolean orientationLandscapeLocked, orientationPortraitLocked;
    String articleID = "";
    private boolean setPlayWhenReady = true;
    private boolean isPortrait = true;
    @BindView(R.id.rl_audio_player)
    View rl_audio_player;

    @Override
    public void onPurchasesUpdated(int responseCode, List<Purchase> purchases) {
        if (responseCode == BillingClient.BillingResponse.OK) {
            for (Purchase purchase : purchases) {
                Toast.makeText(ArticleDetailActivity.this, "Product purchased successfully.", Toast.LENGTH_SHORT).show();
                receiptData = purchase.getPurchaseToken();
                Payment_Successfull();
            }
        } else if (responseCode == BillingClient.BillingResponse.USER_CANCELED) {
            Toast.makeText(ArticleDetailActivity.this, R.string.cancel_product, Toast.LENGTH_SHORT).show();
        } else if (responseCode == BillingClient.BillingResponse.ITEM_ALREADY_OWNED) {
            // Already owned: no message is shown
        } else {
            if (responseCode == BillingClient.BillingResponse.ITEM_NOT_OWNED) {
                Toast.makeText(ArticleDetailActivity.this, "Failure to consume since item is not owned.", Toast.LENGTH_SHORT).show();
            } else {
                if (responseCode == BillingClient.BillingResponse.SERVICE_UNAVAILABLE) {
                    Toast.makeText(ArticleDetailActivity.this, "Network connection is down.", Toast.LENGTH_SHORT).show();
                } else if (responseCode == BillingClient.BillingResponse.BILLING_UNAVAILABLE) {
                    Toast.makeText(ArticleDetailActivity.this, "Billing API version is not supported for the type requested .", Toast.LENGTH_SHORT).show();
                } else if (responseCode == BillingClient.BillingResponse.ITEM_UNAVAILABLE) {
                    Toast.makeText(ArticleDetailActivity.this, "Requested product is not available for purchase.", Toast.LENGTH_SHORT).show();
                } else {
                    Toast.makeText(ArticleDetailActivity.this, "Something went wrong, Please try again!", Toast.LENGTH_SHORT).show();
                }
            }
        }
    }

    public void showAlert() {
        final AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setIcon(R.mipmap.ic_launcher);
        builder.setTitle("Already Purchased");
        builder.setMessage("Try refreshing again on the homepage");
        builder.setCancelable(false);
        builder.setPositiveButton("Refresh",
                new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        EventBus.getDefault().postSticky(new MessageEvent("refresh_data"));
                        dialog.dismiss();
                        finish();
                    }
                });
        builder.show();
    }

    private void getProductDetails(final String productId) {
        String skuList = Prefs.getString(Constant.getInstance().GOOGLE_IAP_LIST, "");
        List<String> skuListModal = new Gson()
                .fromJson(skuList, new TypeToken<ArrayList<String>>() {
                }.getType());
        SkuDetailsParams.Builder params = SkuDetailsParams.newBuilder();
        if (isSubscription) {
            params.setSkusList(skuListModal).setType(BillingClient.SkuType.SUBS);
        } else {
            params.setSkusList(skuListModal).setType(BillingClient.SkuType.INAPP);
        }
        billingClient.querySkuDetailsAsync(params.build(),
                new SkuDetailsResponseListener() {
                    @Override
                    public void onSkuDetailsResponse(int responseCode, List<SkuDetails> skuDetailsList) {
                        if (responseCode == BillingClient.BillingResponse.OK && skuDetailsList != null) {
                            boolean isProductFound = false;
                            SkuDetails skuDetai = null;
                            for (SkuDetails skuDetails : skuDetailsList) {
                                String description = skuDetails.getSku();
                                String price = skuDetails.getPrice();
                                if (description.equals(productId)) {
                                    googleProductId = productId;
                                    isProductFound = true;
                                    skuDetai = skuDetails;
                                    break;
                                }
                            }
                            if (isProductFound == true) {
                                BillingFlowParams flowParams = BillingFlowParams
                                        .newBuilder()
                                        .setSkuDetails(skuDetai)
                                        .build();
                                billingClient.launchBillingFlow(ArticleDetailActivity.this, flowParams);
                            } else {
                                Toast.makeText(ArticleDetailActivity.this, "Product Not available for purchase!", Toast.LENGTH_SHORT).show();
                            }
                        }
                    }
                });
    }


    private void Payment_Successfull() {
        tagId = isBottomClick ? homeList.getBottomIapData().getTagId() + "" : homeList.getTopIapData().getTagId() + "";
        cancelTagId = isBottomClick ? homeList.getBottomIapData().getCancel_tag_id() + "" : homeList.getTopIapData().getCancel_tag_id() + "";

        if (Utility.getInstance().isNetworkAvailable(ArticleDetailActivity.this)) {
            ProgressDialog.showDialog(this);
            Map<String, String> map = new HashMap<>();
            map.put("appId", Prefs.getString("APP_ID", ""));
            map.put("email", Prefs.getString("PREF_EMAIL", ""));
            map.put("tagId", tagId);
            RestClient.getInstance().getBaseUrl().in_app_payment(map).enqueue(new APICallBack<PaymentSuccess>() {
                @Override
                protected void success(PaymentSuccess paymentSuccess) {
                    ProgressDialog.dismissDialog(ArticleDetailActivity.this);
                    if (paymentSuccess != null) {
                        if (paymentSuccess.getStatus().equalsIgnoreCase("1")) {
                            Payment_Successfull2();

                        } else {
                            Toast.makeText(ArticleDetailActivity.this, paymentSuccess.getMessage(), Toast.LENGTH_LONG).show();
                        }
                    }
                }

                @Override
                protected void failure(String errorMsg) {
                    ProgressDialog.dismissDialog(ArticleDetailActivity.this);
                }

                @Override
                protected void onFailure(String errorMessage) {
                    ProgressDialog.dismissDialog(ArticleDetailActivity.this);
                }
            });
        } else {
            showErrMsg(Utility.getInstance().getSystemLabel(getString(R.string.internet_error_msg)));
        }
    }

    private void Payment_Successfull2() {
        if (Utility.getInstance().isNetworkAvailable(ArticleDetailActivity.this)) {
            ProgressDialog.showDialog(this);
            Map<String, String> map = new HashMap<>();
            map.put("appId", Constant.getInstance().getAppID());
            map.put("userPrivateKey", Constant.getInstance().getPrivateKey());
            map.put("userId", Constant.getInstance().getUserID());
            map.put("article_templates_id", articleID);
            map.put("appclientsId", Constant.getInstance().getAppClientsId());
            map.put("receipt_data", receiptData);
            map.put("tag_id", tagId);
            map.put("osType", "1");
            map.put("cancel_tag_id", cancelTagId);
            map.put("subscription", isSubscription ? "1" : "0");
            map.put("google_appid", "com.example.sampleapp");
            map.put("google_productID", googleProductId);
            RestClient.getInstance().getBaseUrl().in_app_payment2(map).enqueue(new APICallBack<PaymentSuccess>() {
                @Override
                protected void success(PaymentSuccess paymentSuccess) {
                    ProgressDialog.dismissDialog(ArticleDetailActivity.this);
                    if (paymentSuccess != null && paymentSuccess.getStatus() != null) {
                        if (paymentSuccess.getStatus().equalsIgnoreCase("1")) {
                            homeList.setAlreadyPurchase(1);
                            setUI();
                            EventBus.getDefault().postSticky(new MessageEvent("refresh_data"));
                            if (isBottomClick) {
                                if (homeList.getBottomIap() != null) {
                                    if (homeList.getBottomIap().getAfterIapPage() != null) {
                                        Intent intent = null;
                                        if (homeList.getBottomIap().getAfterIapPage().getType().equalsIgnoreCase("course")) {
                                            if (homeList.getTemplate_type().equalsIgnoreCase("D")) {
                                                intent = new Intent(ArticleDetailActivity.this, CourseTopicActivity.class);
                                            } else if (homeList.getTemplate_type().equalsIgnoreCase("F")) {
                                                intent = new Intent(ArticleDetailActivity.this, CourseLessonActivity.class);
                                            }
                                        } else if (homeList.getBottomIap().getAfterIapPage().getType().equalsIgnoreCase("article")) {
                                            intent = new Intent(ArticleDetailActivity.this, ArticleDetailActivity.class);
                                            intent.putExtra("from", "deepLink");
                                            intent.putExtra("completedTag", homeList.getCompleteTag());

                                        } else if (homeList.getBottomIap().getAfterIapPage().getType().equalsIgnoreCase("menu")) {
                                            intent = new Intent(ArticleDetailActivity.this, MenuManagerActivity.class);
                                            intent.putExtra("completedTag", homeList.getCompleteTag());

                                        }

                                        if (intent != null) {
                                            Constant.getInstance().setDataModal(homeList.getBottomIap().getAfterIapPage().getTitle(), homeList.getBottomIap().getAfterIapPage().getId() + "", null);
                                            intent.putExtra(getString(R.string.menuid), homeList.getBottomIap().getAfterIapPage().getId() + "");
                                            intent.putExtra(getString(R.string.data), Constant.getInstance().getDataModel());
                                            startActivity(intent);
                                        } else {
                                            startActivity(new Intent(ArticleDetailActivity.this, ActivityPaymentSuccess.class));
                                        }
                                    } else {
                                        startActivity(new Intent(ArticleDetailActivity.this, ActivityPaymentSuccess.class));

                                    }
                                } else {
                                    startActivity(new Intent(ArticleDetailActivity.this, ActivityPaymentSuccess.class));

                                }
                            } else {
                                if (homeList.getTopIap() != null) {
                                    if (homeList.getTopIap().getAfterIapPage() != null) {
                                        Intent intent = null;
                                        if (homeList.getTopIap().getAfterIapPage().getType().equalsIgnoreCase("course")) {
                                            if (homeList.getTemplate_type().equalsIgnoreCase("D")) {
                                                intent = new Intent(ArticleDetailActivity.this, CourseTopicActivity.class);
                                            } else if (homeList.getTemplate_type().equalsIgnoreCase("F")) {
                                                intent = new Intent(ArticleDetailActivity.this, CourseLessonActivity.class);
                                            }
                                        } else if (homeList.getTopIap().getAfterIapPage().getType().equalsIgnoreCase("article")) {
                                            intent = new Intent(ArticleDetailActivity.this, ArticleDetailActivity.class);
                                            intent.putExtra("from", "deepLink");
                                            intent.putExtra("completedTag", homeList.getCompleteTag());

                                        } else if (homeList.getTopIap().getAfterIapPage().getType().equalsIgnoreCase("menu")) {
                                            intent = new Intent(ArticleDetailActivity.this, MenuManagerActivity.class);
                                            intent.putExtra("completedTag", homeList.getCompleteTag());

                                        }
                                        if (intent != null) {
                                            Constant.getInstance().setDataModal(homeList.getTopIap().getAfterIapPage().getTitle(), homeList.getTopIap().getAfterIapPage().getId() + "", null);
                                            intent.putExtra(getString(R.string.menuid), homeList.getTopIap().getAfterIapPage().getId() + "");
                                            intent.putExtra(getString(R.string.data), Constant.getInstance().getDataModel());
                                            startActivity(intent);
                                        } else {
                                            startActivity(new Intent(ArticleDetailActivity.this, ActivityPaymentSuccess.class));

                                        }
                                    } else {
                                        startActivity(new Intent(ArticleDetailActivity.this, ActivityPaymentSuccess.class));
                                    }

                                } else {
                                    startActivity(new Intent(ArticleDetailActivity.this, ActivityPaymentSuccess.class));
                                }
                            }
                            finish();
                        }
                    }
                }

                @Override
                protected void failure(String errorMsg) {
                    ProgressDialog.dismissDialog(ArticleDetailActivity.this);
                }

                @Override
                protected void onFailure(String errorMessage) {
                    ProgressDialog.dismissDialog(ArticleDetailActivity.this);
                }
            });
        } else {
            showErrMsg(Utility.getInstance().getSystemLabel(getString(R.string.internet_error_msg)));
        }
    }




    public void showErrMsg(String msg) {
        ProgressDialog.dismissDialog(this);
        Utility.getInstance().showSnackBar(rl_main, msg);
    }

    @Override
    public void showProgress() {

    }

    @Override
    public void hideProgress() {

    }

    public class NetworkChangeReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            if (!isInitialStickyBroadcast()) {
                callOnDestroy();
                if (!Utility.getInstance().isBlankString(Constant.getInstance().getUserID())) {
                    Intent homeIntent = new Intent(context, HomeActivity.class);
                    homeIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    homeIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    context.startActivity(homeIntent);
                } else {
                    // No logged-in user: clear the saved session and go back to login
                    Prefs.remove("DataModal");
                    Prefs.remove("LOGIN");
                    Intent loginIntent = new Intent(context, LoginActivity.class);
                    loginIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    loginIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    context.startActivity(loginIntent);
                }
            }
        }
    }

    public class ArticleMediaSession extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            switch (action) {
                case "ACTION_PLAY_PAUSE":
                    playPauseAudio();
                    break;
                case "ACTION_SKIP_FORWARD":
                    // Skip 30 seconds ahead while playing
                    if (audioPlayer != null && audioPlayer.getPlayWhenReady()) {
                        audioPlayer.seekTo(audioPlayer.getCurrentPosition() + 30000L);
                    }
                    break;
                case "ACTION_SKIP_BACKWARD":
                    // Skip 30 seconds back while playing
                    if (audioPlayer != null && audioPlayer.getPlayWhenReady()) {
                        audioPlayer.seekTo(audioPlayer.getCurrentPosition() - 30000L);
                    }
                    break;
                case "ACTION_REMOVE":
                    audioPlayer.setPlayWhenReady(false);
                    iv_play_pause.setImageResource(R.drawable.play_button_white);
                    handler.removeCallbacks(run);
                    Constant.getInstance().DISABLE_SECURITY = false;
                    hideAudioPlayerNotification();
                    break;
                case "android.media.AUDIO_BECOMING_NOISY":
                    if (rl_video_player.getVisibility() == View.VISIBLE && exoPlayer != null) {
                        pausePlayer();
                    } else if (rl_audio_player.getVisibility() == View.VISIBLE && audioPlayer != null) {
                        pauseAudio();
                    }
                    break;
            }
        }
    }

    
    class PlayerOrientationListener extends OrientationEventListener {

        PlayerOrientationListener() {
            super(ArticleDetailActivity.this);
        }

        @Override
        public void onOrientationChanged(int orientation) {
            // Snap angles within 5 degrees of 0, 90, 180 or 270 to that angle
            if (Math.abs(orientation) < 5) {
                orientation = 0;
            } else if (Math.abs(orientation - 90) < 5) {
                orientation = 90;
            } else if (Math.abs(orientation - 180) < 5) {
                orientation = 180;
            } else if (Math.abs(orientation - 270) < 5) {
                orientation = 270;
            }
            if (rl_video_player.getVisibility() == View.VISIBLE) {
                switch (orientation) {
                    case 0:            // 0 degree
                        if (!orientationLandscapeLocked) {
                            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
                            isPortrait = true;
                            orientationPortraitLocked = false;
                        }
                        break;
                    case 90:            // 90 degree
                        if (!orientationPortraitLocked) {
                            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_REVERSE_LANDSCAPE);
                            isPortrait = false;
                            orientationLandscapeLocked = false;
                        }
                        break;
                    case 180:            // 180 degree
                        if (!orientationLandscapeLocked) {
                            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_REVERSE_PORTRAIT);
                            isPortrait = true;
                            orientationPortraitLocked = false;
                        }
                        break;
                    case 270:            // 270 degree
                        if (!orientationPortraitLocked) {
                            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
                            isPortrait = false;
                            orientationLandscapeLocked = false;
                        }
                        break;
                }
            }
        }
    }
}
