package com.TelleVan.TelleVanWithTroyBroussard.view.activity;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import butterknife.BindView;

import com.TelleVan.TelleVanWithTroyBroussard.R;
import com.TelleVan.TelleVanWithTroyBroussard.customview.CustomTextView;
import com.TelleVan.TelleVanWithTroyBroussard.presenters.aboutus.AboutUsView;
import com.TelleVan.TelleVanWithTroyBroussard.presenters.legal.LegalView;
import com.TelleVan.TelleVanWithTroyBroussard.response.logindata.HomeListBean;
import com.TelleVan.TelleVanWithTroyBroussard.response.logindata.WebViewBean;
import com.TelleVan.TelleVanWithTroyBroussard.utils.Constant;
import com.TelleVan.TelleVanWithTroyBroussard.utils.ProgressDialog;
import com.TelleVan.TelleVanWithTroyBroussard.utils.Utility;
import com.TelleVan.TelleVanWithTroyBroussard.webapi.APICallBack;
import com.TelleVan.TelleVanWithTroyBroussard.webapi.RestClient;
import com.android.billingclient.api.PurchasesUpdatedListener;
import java.util.HashMap;

/**
 * Article screen with a top and a bottom action button. Depending on how it was opened, the
 * buttons either drive the in-app purchase flow or open a link or email.
 */
public class ArticleDetailActivity extends AppCompatActivity implements PurchasesUpdatedListener, View.OnTouchListener,
        LegalView, AboutUsView {

    /**
     * Every field starts as an empty string, so an extra that is missing or blank leaves "" rather
     * than null. The exception is iap_value, which is assigned without a check.
     */
    String articleID = "", title = "", description = "", date = "", author = "", contentURL = "",
            imageURL = "", videoURL = "", audioURL = "", iap_value = "", btn_top_link = "",
            btn_bottom_link = "", icon = "", conditionID = "";

    HomeListBean.HomeList homeList;
    @BindView(R.id.subscribe_view)
    LinearLayout subscribe_view;
    @BindView(R.id.btn_top)
    CustomTextView btn_top;
    @BindView(R.id.subscribe_view2)
    LinearLayout subscribe_view2;
    @BindView(R.id.btn_bottom)
    CustomTextView btn_bottom;

    /**
     * Each button's click handler sets these before any navigation or purchase lookup starts. The
     * top button clears isBottomClick and the bottom button sets it; both clear isSubscription.
     */
    boolean isBottomClick = false, isSubscription = false;

    /**
     * Hides the subscribe view and labels the top button from homeList. The click listener is
     * attached even when homeList or its top IAP is null, so no label is set in that case.
     */
    public void InappClick() {
        subscribe_view.setVisibility(View.GONE);
        if (homeList != null && homeList.getTopIap() != null) {
            String afterPurchName = "", beforePurchName = "", iapName = "";
            afterPurchName = homeList.getTopIap().getAfter_button_purchase_text();
            beforePurchName = homeList.getTopIap().getBefore_button_purchase_text();
            iapName = homeList.getTopIap().getText();
            // Only the value 1 counts as purchased; any other value takes the not-purchased
            // branch.
            if (homeList.getAlreadyPurchase() == 1) {
                if (afterPurchName != null && !afterPurchName.equalsIgnoreCase("")) {
                    btn_top.setText(afterPurchName);
                } else if (iapName != null) {
                    btn_top.setText(iapName);
                } else {
                    btn_top.setVisibility(View.GONE);
                }
            } else {
                if (beforePurchName != null && !beforePurchName.equalsIgnoreCase("")) {
                    btn_top.setText(beforePurchName);
                } else if (homeList.getTopIapData() != null) {
                    // The price string is appended as it stands, so a price of "4.99" gives "Buy
                    // $4.99".
                    btn_top.setText("Buy $" + homeList.getTopIapData().getPrice());
                } else if (homeList.getButton1() != null) {
                    // Only the first button1 entry is read. If its name is null or empty, the
                    // label is left unchanged.
                    if (homeList.getButton1().get(0).getName() != null && !homeList.getButton1().get(0).getName().equalsIgnoreCase("")) {
                        btn_top.setText(homeList.getButton1().get(0).getName());
                    }
                }
            }
        }

        btn_top.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The tag is applied on every click, before the purchase state is checked.
                if (homeList.getTopIap() != null && homeList.getTopIap().getTag() != null) {
                    setTag(homeList.getTopIap().getTag());
                }
                isBottomClick = false;
                isSubscription = false;
                if (homeList.getAlreadyPurchase() == 1) {
                    if (homeList.getTopIap() != null) {
                        if (homeList.getTopIap().getAfterIapPage() != null) {
                            Intent intent = null;
                            // The after-purchase page type picks the destination. A course opens
                            // the topic screen for template D or the lesson screen for F. Any
                            // other template or type leaves intent null, and the click does
                            // nothing.
                            if (homeList.getTopIap().getAfterIapPage().getType().equalsIgnoreCase("course")) {
                                if (homeList.getTemplate_type().equalsIgnoreCase("D")) {
                                    intent = new Intent(ArticleDetailActivity.this, CourseTopicActivity.class);
                                } else if (homeList.getTemplate_type().equalsIgnoreCase("F")) {
                                    intent = new Intent(ArticleDetailActivity.this, CourseLessonActivity.class);
                                }
                            } else if (homeList.getTopIap().getAfterIapPage().getType().equalsIgnoreCase("article")) {
                                intent = new Intent(ArticleDetailActivity.this, ArticleDetailActivity.class);
                                // The new instance of this screen is started with from=deepLink
                                // and the completion tag.
                                intent.putExtra("from", "deepLink");
                                intent.putExtra("completedTag", homeList.getCompleteTag());
                            } else if (homeList.getTopIap().getAfterIapPage().getType().equalsIgnoreCase("menu")) {
                                intent = new Intent(ArticleDetailActivity.this, MenuManagerActivity.class);
                                intent.putExtra("completedTag", homeList.getCompleteTag());
                            }
                            if (intent != null) {
                                // The shared data model must be set before getDataModel() is read
                                // two lines below. The id is turned into a string by appending "".
                                Constant.getInstance().setDataModal(homeList.getTopIap().getAfterIapPage().getTitle(), homeList.getTopIap().getAfterIapPage().getId() + "", null);
                                // This is the same extra key that callArticleDetailApi reads as
                                // articleId.
                                intent.putExtra(getString(R.string.menuid), homeList.getTopIap().getAfterIapPage().getId() + "");
                                intent.putExtra(getString(R.string.data), Constant.getInstance().getDataModel());
                                startActivity(intent);
                            }
                        } else {
                            // Purchased, but there is no page to continue to.
                            showAlert();
                        }
                    } else {
                        showAlert();
                    }
                } else {
                    // Not yet purchased: look up the product by its Google product id. If the IAP
                    // data or the id is missing, only a generic toast is shown.
                    if (homeList.getTopIapData() != null) {
                        if (homeList.getTopIapData().getGoogleProductId() != null) {
                            getProductDetails(homeList.getTopIapData().getGoogleProductId());
                        } else {
                            Toast.makeText(ArticleDetailActivity.this, "Something went wrong!", Toast.LENGTH_SHORT).show();
                        }
                    } else {
                        Toast.makeText(ArticleDetailActivity.this, "Something went wrong!", Toast.LENGTH_SHORT).show();
                    }
                }
            }
        });
    }

    /**
     * Same as InappClick, but for the bottom button. It uses the bottom IAP texts, bottom IAP data
     * and button2, and it marks the click as coming from the bottom button.
     */
    public void inAppbottom() {
        subscribe_view2.setVisibility(View.GONE);
        if (homeList != null && homeList.getBottomIap() != null) {
            String afterPurchName = "", beforePurchName = "", iapName = "";
            afterPurchName = homeList.getBottomIap().getAfter_button_bottom_purchase_text();
            beforePurchName = homeList.getBottomIap().getBefore_button_bottom_purchase_text();
            iapName = homeList.getBottomIap().getText();
            if (homeList.getAlreadyPurchase() == 1) {
                if (afterPurchName != null && !afterPurchName.equalsIgnoreCase("")) {
                    btn_bottom.setText(afterPurchName);
                } else if (iapName != null) {
                    btn_bottom.setText(iapName);
                } else {
                    btn_bottom.setVisibility(View.GONE);
                }
            } else {
                if (beforePurchName != null && !beforePurchName.equalsIgnoreCase("")) {
                    btn_bottom.setText(beforePurchName);
                } else if (homeList.getBottomIapData() != null) {
                    btn_bottom.setText("Buy $" + homeList.getBottomIapData().getPrice());
                } else if (homeList.getButton2() != null) {
                    if (homeList.getButton2().get(0).getName() != null && !homeList.getButton2().get(0).getName().equalsIgnoreCase("")) {
                        btn_bottom.setText(homeList.getButton2().get(0).getName());
                    }
                }
            }
        }
        btn_bottom.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (homeList.getBottomIap() != null && homeList.getBottomIap().getTag() != null) {
                    setTag(homeList.getBottomIap().getTag());
                }
                // Marks this flow as started from the bottom button, which is the only difference
                // from the top handler's state.
                isBottomClick = true;
                isSubscription = false;
                if (homeList.getAlreadyPurchase() == 1) {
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
                            }
                        } else {
                            showAlert();
                        }
                    } else {
                        showAlert();
                    }
                } else {
                    if (homeList.getBottomIapData() != null) {
                        if (homeList.getBottomIapData().getGoogleProductId() != null) {
                            getProductDetails(homeList.getBottomIapData().getGoogleProductId());
                        } else {
                            Toast.makeText(ArticleDetailActivity.this, "Something went wrong!", Toast.LENGTH_SHORT).show();
                        }
                    } else {
                        Toast.makeText(ArticleDetailActivity.this, "Something went wrong!", Toast.LENGTH_SHORT).show();
                    }
                }
            }
        });
    }

    /*
     * Call Article Detail API
     * */
    public void callArticleDetailApi() {
        // When offline, the request is never sent and the progress dialog is not shown; only the
        // internet error message appears.
        if (Utility.getInstance().isNetworkAvailable(ArticleDetailActivity.this)) {
            ProgressDialog.showDialog(ArticleDetailActivity.this);
            HashMap<String, String> map = new HashMap<>();
            map.put("appclientsId", Constant.getInstance().getAppClientsId());
            map.put("userId", Constant.getInstance().getUserID());
            map.put("userPrivateKey", Constant.getInstance().getPrivateKey());
            map.put("appId", Constant.getInstance().getAppID());
            // The article id comes from the extra keyed by R.string.menuid.
            map.put("articleId", getIntent().getExtras().getString(getString(R.string.menuid)));

            RestClient.getInstance().getBaseUrl().getArticleDetail(map).enqueue(new APICallBack<WebViewBean>() {
                @Override
                protected void success(WebViewBean res) {
                    // Any earlier error message is cleared before the new response is rendered.
                    hideErrorMsg();
                    setAPIData(res.getResponse());
                }

                @Override
                protected void failure(String errCode) {
                    // Both server errors and transport failures show the message with an empty
                    // title.
                    showErrorMsg("", errCode);
                }

                @Override
                protected void onFailure(String e) {
                    showErrorMsg("", e);
                }
            });
        } else {
            showErrorMsg("", Utility.getInstance().getSystemLabel(getString(R.string.internet_error_msg)));
        }
    }

    /*
     * Help Screen Data
     * */
    public void setHelpScreenData() {
        // Fills the fields from the launching intent. A field is overwritten only when its extra
        // is present, so missing extras keep the "" default.
        if (getIntent().getStringExtra("id") != null) {
            articleID = getIntent().getStringExtra("id");
        }
        if (getIntent().getStringExtra("title") != null) {
            title = getIntent().getStringExtra("title");
        }
        if (getIntent().getStringExtra("description") != null) {
            description = getIntent().getStringExtra("description");
        }
        if (getIntent().getStringExtra("date") != null) {
            date = getIntent().getStringExtra("date");
        }
        if (getIntent().getStringExtra("author") != null) {
            author = getIntent().getStringExtra("author");
        }
        if (getIntent().getStringExtra("contenturl") != null) {
            contentURL = getIntent().getStringExtra("contenturl");
        }
        // The media, icon and condition extras must also be non-blank; a blank value keeps the ""
        // default.
        if (getIntent().getStringExtra("imageURL") != null) {
            if (!Utility.getInstance().isBlankString(getIntent().getStringExtra("imageURL")))
                imageURL = getIntent().getStringExtra("imageURL");
        }
        if (getIntent().getStringExtra("videoURL") != null) {
            if (!Utility.getInstance().isBlankString(getIntent().getStringExtra("videoURL")))
                videoURL = getIntent().getStringExtra("videoURL");
        }
        if (getIntent().getStringExtra("audioURL") != null) {
            if (!Utility.getInstance().isBlankString(getIntent().getStringExtra("audioURL")))
                audioURL = getIntent().getStringExtra("audioURL");
        }

        // Unlike the other extras, this is unconditional, so iap_value becomes null when the extra
        // is absent.
        iap_value = getIntent().getStringExtra("iap_value");
        if (getIntent().getStringExtra("icon") != null) {
            if (!Utility.getInstance().isBlankString(getIntent().getStringExtra("icon")))
                icon = getIntent().getStringExtra("icon");
        }
        if (getIntent().getStringExtra("conditionID") != null) {
            if (!Utility.getInstance().isBlankString(getIntent().getStringExtra("conditionID")))
                conditionID = getIntent().getStringExtra("conditionID");
        }
        // The button is shown only when the type extra is present and the name is non-blank. The
        // type's value is not otherwise used.
        if (getIntent().getStringExtra("button1Type") != null) {
            if (!Utility.getInstance().isBlankString(getIntent().getStringExtra("button1Name"))) {
                btn_top.setVisibility(View.VISIBLE);
                btn_top.setText(getIntent().getStringExtra("button1Name"));
                // The link is stored in a field, and the listener reads that field when clicked,
                // not at setup.
                btn_top_link = getIntent().getStringExtra("button1Link");
                btn_top.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // The URL check runs first, then the email check. A link that matches
                        // neither shows the sorry dialog.
                        if (Utility.getInstance().isValidURL(btn_top_link)) {
                            Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(btn_top_link));
                            startActivity(browserIntent);
                        } else if (Utility.getInstance().isValidEmail(btn_top_link)) {
                            Intent emailIntent = new Intent(Intent.ACTION_SENDTO);
                            emailIntent.setData(Uri.parse("mailto:" + btn_top_link));
                            startActivity(emailIntent);
                        } else {
                            showAlertDialog(Utility.getInstance().getCustomLabel(getString(R.string.sorry)),
                                    Utility.getInstance().getSystemLabel(getString(R.string.article_url_err_msg)));
                        }
                    }
                });
            }
        }
        // Same rules as button1, applied to the bottom button and the button2 extras.
        if (getIntent().getStringExtra("button2Type") != null) {
            if (!Utility.getInstance().isBlankString(getIntent().getStringExtra("button2Name"))) {
                btn_bottom.setVisibility(View.VISIBLE);
                btn_bottom.setText(getIntent().getStringExtra("button2Name"));
                btn_bottom_link = getIntent().getStringExtra("button2Link");
                btn_bottom.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (Utility.getInstance().isValidURL(btn_bottom_link)) {
                            Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(btn_bottom_link));
                            startActivity(browserIntent);
                        } else if (Utility.getInstance().isValidEmail(btn_bottom_link)) {
                            Intent emailIntent = new Intent(Intent.ACTION_SENDTO);
                            emailIntent.setData(Uri.parse("mailto:" + btn_bottom_link));
                            startActivity(emailIntent);
                        } else {
                            showAlertDialog(Utility.getInstance().getCustomLabel(getString(R.string.sorry)),
                                    Utility.getInstance().getSystemLabel(getString(R.string.article_url_err_msg)));
                        }
                    }
                });
            }
        }
    }

    /*
     * Generic alert
     * */
    private void showAlertDialog(String title, String msg) {
        // Non-cancelable alert with a single OK button that just dismisses it. Buttons and text
        // are restyled from the general settings.
        AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(ArticleDetailActivity.this);
        alertDialogBuilder.setIcon(R.mipmap.ic_launcher);
        alertDialogBuilder.setTitle(title);
        alertDialogBuilder.setCancelable(false);
        alertDialogBuilder.setMessage(msg);

        alertDialogBuilder.setPositiveButton(Utility.getInstance().getCustomLabel(getString(R.string.ok)), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
        // The styling below must run after show(); AlertDialog buttons and views do not exist
        // before the dialog is shown, and getButton returns null.
        AlertDialog dialog = alertDialogBuilder.create();
        dialog.show();

        if (dialog.getButton(DialogInterface.BUTTON_NEGATIVE) != null) {
            Utility.getInstance().setButtonUI(this, dialog.getButton(DialogInterface.BUTTON_NEGATIVE),
                    Utility.getInstance().getGeneralSettings().getAlert_msg().getNegative().getSize(),
                    Utility.getInstance().getGeneralSettings().getAlert_msg().getNegative().getTxtcolorHex(),
                    Utility.getInstance().getGeneralSettings().getAlert_msg().getNegative().getFontstyle());
        }

        if (dialog.getButton(DialogInterface.BUTTON_POSITIVE) != null) {
            Utility.getInstance().setButtonUI(this, dialog.getButton(DialogInterface.BUTTON_POSITIVE),
                    Utility.getInstance().getGeneralSettings().getAlert_msg().getPositive().getSize(),
                    Utility.getInstance().getGeneralSettings().getAlert_msg().getPositive().getTxtcolorHex(),
                    Utility.getInstance().getGeneralSettings().getAlert_msg().getPositive().getFontstyle());
        }

        // The title view is found by its framework id name at run time. If the lookup finds
        // nothing, the null check skips the title styling.
        int titleId = dialog.getContext().getResources().getIdentifier("android:id/alertTitle", null, null);
        TextView titleView = dialog.findViewById(titleId);
        if (titleView != null) {
            Utility.getInstance().setTextViewUI(this, titleView,
                    Utility.getInstance().getGeneralSettings().getAlert_msg().getTitle().getSize(),
                    Utility.getInstance().getGeneralSettings().getAlert_msg().getTitle().getTxtcolorHex(),
                    Utility.getInstance().getGeneralSettings().getAlert_msg().getTitle().getFontstyle());
        }

        // android.R.id.message is public, so no name lookup is needed here.
        TextView msgTxt = dialog.findViewById(android.R.id.message);
        if (msgTxt != null) {
            Utility.getInstance().setTextViewUI(this, msgTxt,
                    Utility.getInstance().getGeneralSettings().getAlert_msg().getSubtitle().getSize(),
                    Utility.getInstance().getGeneralSettings().getAlert_msg().getSubtitle().getTxtcolorHex(),
                    Utility.getInstance().getGeneralSettings().getAlert_msg().getSubtitle().getFontstyle());
        }
        // The device vibrates once the dialog is on screen.
        Utility.getInstance().vibrate(ArticleDetailActivity.this);
    }

}
