package com.TelleVan.TelleVanWithTroyBroussard.view.activity;

import android.content.Intent;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Build;
import android.util.Log;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import butterknife.BindView;

import com.TelleVan.TelleVanWithTroyBroussard.R;
import com.TelleVan.TelleVanWithTroyBroussard.customview.CustomTextView;
import com.TelleVan.TelleVanWithTroyBroussard.presenters.aboutus.AboutUsPresenter;
import com.TelleVan.TelleVanWithTroyBroussard.presenters.aboutus.AboutUsPresenterImplt;
import com.TelleVan.TelleVanWithTroyBroussard.presenters.aboutus.AboutUsView;
import com.TelleVan.TelleVanWithTroyBroussard.presenters.legal.LegalPresenter;
import com.TelleVan.TelleVanWithTroyBroussard.presenters.legal.LegalPresenterImplt;
import com.TelleVan.TelleVanWithTroyBroussard.presenters.legal.LegalView;
import com.TelleVan.TelleVanWithTroyBroussard.response.logindata.WebViewBean;
import com.TelleVan.TelleVanWithTroyBroussard.utils.Constant;
import com.TelleVan.TelleVanWithTroyBroussard.utils.CustomSpinner;
import com.TelleVan.TelleVanWithTroyBroussard.utils.ProgressDialog;
import com.TelleVan.TelleVanWithTroyBroussard.utils.Utility;
import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingClientStateListener;
import com.android.billingclient.api.PurchasesUpdatedListener;
import com.android.billingclient.api.SkuDetails;
import com.android.billingclient.api.SkuDetailsParams;
import com.android.billingclient.api.SkuDetailsResponseListener;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.pixplicity.easyprefs.library.Prefs;

import java.util.ArrayList;
import java.util.List;

public class ArticleDetailActivity extends AppCompatActivity implements PurchasesUpdatedListener, View.OnTouchListener, LegalView, AboutUsView {

    AboutUsPresenter aboutUsPresenter;
    LegalPresenter legalPresenter;

    @BindView(R.id.rl_main)
    RelativeLayout rl_main;
    @BindView(R.id.rl_toolbar)
    RelativeLayout rl_toolbar;
    @BindView(R.id.iv_left_toolbar)
    ImageView iv_left_toolbar;
    @BindView(R.id.iv_right_toolbar)
    ImageView iv_right_toolbar;
    @BindView(R.id.tv_title)
    TextView tv_title;
    @BindView(R.id.img_question_bg)
    ImageView img_question_bg;
    @BindView(R.id.text_question)
    TextView text_question;
    @BindView(R.id.webview)
    WebView webview;

    @BindView(R.id.rl_main_content)
    RelativeLayout rl_main_content;

    @BindView(R.id.app_video_progress)
    ProgressBar app_video_progress;
    @BindView(R.id.audio_buffer)
    ProgressBar audio_buffer;

    @BindView(R.id.btn_top)
    CustomTextView btn_top;
    @BindView(R.id.btn_bottom)
    CustomTextView btn_bottom;

    @BindView(R.id.spinner_audio)
    CustomSpinner spinner_audio;
    @BindView(R.id.spinner_video)
    CustomSpinner spinner_video;

    @BindView(R.id.tv_date)
    TextView tv_date;
    @BindView(R.id.tv_name)
    TextView tv_name;
    @BindView(R.id.tv_free_trail)
    TextView tv_free_trail;
    @BindView(R.id.tv_free_trail2)
    TextView tv_free_trail2;
    @BindView(R.id.txt_title)
    TextView txt_title;

    @BindView(R.id.iv_date)
    ImageView iv_date;

    @BindView(R.id.iv_name)
    ImageView iv_name;

    String articleID = "";
    String description = "";
    String title = "";
    String date = "";
    String author = "";
    String contentURL = "";
    String imageURL = "";
    String videoURL = "";
    String audioURL = "";
    String btn_top_link = "";
    String btn_bottom_link = "";
    String icon = "";
    String conditionID = "";
    String defaultSize = "";

    private boolean btn_top_visiblity = false;
    private boolean btn_bottom_visiblity = false;

    private void setUISetting() {

        //Template UI Setting
        Utility.getInstance().setNavigationBar(ArticleDetailActivity.this, rl_main, rl_toolbar, iv_left_toolbar, iv_right_toolbar, tv_title, img_question_bg, text_question);

        // Without UI settings, no styling is applied and the layout defaults remain.
        if (Utility.getInstance().getUISettings() != null) {

            if (Utility.getInstance().getUISettings().getCommon_element() != null) {

                //Screen BG Color
                rl_main_content.setBackgroundColor(Color.parseColor(Utility.getInstance().getUISettings().getCommon_element().getGeneral_settings().getScreen_bg_color()));

                //Title Text View
                txt_title.setTextColor(Color.parseColor(Utility.getInstance().getUISettings().getCommon_element().getNavigation_bar().getBgcolor()));

                //Label Text View
                txt_label.setTextColor(Color.parseColor(Utility.getInstance().getUISettings().getCommon_element().getNavigation_bar().getBgcolor()));
            }


            //Date Text View
            Utility.getInstance().setTextViewUI(ArticleDetailActivity.this, tv_date, Utility.getInstance().getUISettings().getArticles().getArticle_templates_detail_page().getTemplate_date().getSize(), Utility.getInstance().getUISettings().getArticles().getArticle_templates_detail_page().getTemplate_date().getTxtcolorHex(), Utility.getInstance().getUISettings().getArticles().getArticle_templates_detail_page().getTemplate_date().getFontstyle());
            // Bold is applied after setTextViewUI, so it stacks on the configured font family
            // instead of being replaced by it.
            tv_date.setTypeface(tv_date.getTypeface(), Typeface.BOLD);


            //Name Text View
            Utility.getInstance().setTextViewUI(ArticleDetailActivity.this, tv_name, Utility.getInstance().getUISettings().getArticles().getArticle_templates_detail_page().getAuthor().getSize(), Utility.getInstance().getUISettings().getArticles().getArticle_templates_detail_page().getAuthor().getTxtcolorHex(), Utility.getInstance().getUISettings().getArticles().getArticle_templates_detail_page().getAuthor().getFontstyle());
            // Bold is added after the configured style for the same reason as the date.
            tv_name.setTypeface(tv_name.getTypeface(), Typeface.BOLD);


            //Top Button
            Utility.getInstance().setButtonUI(ArticleDetailActivity.this, btn_top, Utility.getInstance().getUISettings().getArticles().getArticle_templates_detail_page().getTop_button().getSize(), Utility.getInstance().getUISettings().getArticles().getArticle_templates_detail_page().getTop_button().getTxtcolorHex(), Utility.getInstance().getUISettings().getArticles().getArticle_templates_detail_page().getTop_button().getFontstyle());
            // The background colour string must be parseable by Color.parseColor. Otherwise
            // IllegalArgumentException is thrown.
            btn_top.setBackgroundColor(Color.parseColor(Utility.getInstance().getUISettings().getArticles().getArticle_templates_detail_page().getTop_button().getBgcolor()));

            //Bottom Button
            Utility.getInstance().setButtonUI(ArticleDetailActivity.this, btn_bottom, Utility.getInstance().getUISettings().getArticles().getArticle_templates_detail_page().getBottom_button().getSize(), Utility.getInstance().getUISettings().getArticles().getArticle_templates_detail_page().getBottom_button().getTxtcolorHex(), Utility.getInstance().getUISettings().getArticles().getArticle_templates_detail_page().getBottom_button().getFontstyle());
            btn_bottom.setBackgroundColor(Color.parseColor(Utility.getInstance().getUISettings().getArticles().getArticle_templates_detail_page().getBottom_button().getBgcolor()));


            // Indeterminate tint lists exist only from API 21. Older devices keep the default
            // spinner colour.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                app_video_progress.setIndeterminateTintList(ColorStateList.valueOf(Color.parseColor(Utility.getInstance().getUISettings().getCourse().getLesson().getVideo_progressbar_color())));
                audio_buffer.setIndeterminateTintList(ColorStateList.valueOf(Color.parseColor(Utility.getInstance().getUISettings().getCourse().getLesson().getVideo_progressbar_color())));
            }

        }
    }


    /**
     * The presenter is created on the first call and reused. The progress dialog is shown only
     * when asked for, and the error path dismisses it.
     */
    public void callGetLegalsAPI(boolean showProgressBar) {

        if (showProgressBar) {
            ProgressDialog.showDialog(ArticleDetailActivity.this);
        }

        if (legalPresenter == null) {
            legalPresenter = new LegalPresenterImplt(ArticleDetailActivity.this);
        }

        legalPresenter.legal(Constant.getInstance().getAppClientsId(), Constant.getInstance().getUserID(), Constant.getInstance().getPrivateKey(), Constant.getInstance().getAppID());
    }

    /**
     * Uses the same lazy presenter creation and optional progress dialog as the legal call.
     */
    public void callGetAboutUsAPI(boolean showProgressBar) {

        if (showProgressBar) {
            ProgressDialog.showDialog(ArticleDetailActivity.this);
        }


        if (aboutUsPresenter == null) {
            aboutUsPresenter = new AboutUsPresenterImplt(ArticleDetailActivity.this);
        }

        aboutUsPresenter.aboutUs(Constant.getInstance().getAppClientsId(), Constant.getInstance().getUserID(), Constant.getInstance().getPrivateKey(), Constant.getInstance().getAppID());

    }



    @Override
    public void onSuccess(WebViewBean webViewBean) {

        // A null response changes nothing on screen. The error view stays as it was.
        if (webViewBean != null) {
            hideErrorMsg();

            // A status of "1" means success. The logout error code forces the logout alert, and
            // any other failure shows the server's title and description.
            if (webViewBean.getStatus().equalsIgnoreCase("1")) {
                setAPIData(webViewBean.getResponse());
            } else if (webViewBean.getErrorCode().equalsIgnoreCase(Constant.getInstance().ERROR_CODE_LOGOUT)) {
                Utility.getInstance().showLogoutAlert(ArticleDetailActivity.this);
            } else {
                showErrorMsg(webViewBean.getTitle(), Utility.getInstance().getFormattedDescription(webViewBean.getDescription(), webViewBean.getSystemErrorCode()));
            }
        }
    }

    @Override
    public void onError(String errorMessage) {
        // Transport errors have no title, so an empty title is shown above the message.
        showErrorMsg("", errorMessage);
    }


    @BindView(R.id.error_view)
    LinearLayout error_view;


    /**
     * Replaces the article content with the error view and dismisses any progress dialog that a
     * call opened.
     */
    private void showErrorMsg(String title, String description) {

        error_view.setVisibility(View.VISIBLE);
        txt_title.setText(title);
        txt_label.setText(description);

        ProgressDialog.dismissDialog(ArticleDetailActivity.this);

        //Hide Main Layout
        rl_main_content.setVisibility(View.GONE);

    }

    /**
     * Copies the article response into the fields and binds the header, action buttons, web
     * content and speed spinners. Media and button lists must have at least one element whenever
     * they are non-null, because only index 0 is read.
     */
    private void setAPIData(WebViewBean.Response response) {

        title = response.getTitle();
        description = response.getDescription();
        articleID = response.getArticle_templates_id();
        date = response.getDate();
        author = response.getAuthor();
        contentURL = response.getContenturl();
        if (response.getMediaData() != null) {

            // Image, video and audio URLs are kept only when non-blank. Otherwise each keeps its
            // previous value, which starts as "".
            if (response.getMediaData().get(0).getImage() != null && !Utility.getInstance().isBlankString(response.getMediaData().get(0).getImage())) {
                imageURL = response.getMediaData().get(0).getImage();
            }
            if (response.getMediaData().get(0).getVideo() != null && !Utility.getInstance().isBlankString(response.getMediaData().get(0).getVideo())) {
                videoURL = response.getMediaData().get(0).getVideo();
            }
            if (response.getMediaData().get(0).getAudio() != null && !Utility.getInstance().isBlankString(response.getMediaData().get(0).getAudio())) {
                audioURL = response.getMediaData().get(0).getAudio();
            }
        }

        // Only type "1" shows the button. Any other type leaves the button's visibility as the
        // layout set it.
        if (response.getButton1() != null && response.getButton1().get(0) != null && !Utility.getInstance().isBlankString(response.getButton1().get(0).getType())) {

            btn_top_visiblity = response.getButton1().get(0).getType().equalsIgnoreCase("1");

            if (btn_top_visiblity) {
                btn_top.setVisibility(View.VISIBLE);
                btn_top.setText(response.getButton1().get(0).getName());
                // The link is stored in a field, and the click handler reads that field when
                // clicked, so a later setAPIData call changes where an existing listener goes.
                btn_top_link = response.getButton1().get(0).getLink();
                //Click Event
                btn_top.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {

                        // The URL check runs before the email check. Only a value that fails the
                        // URL check is tried as a "mailto:" address.
                        if (Utility.getInstance().isValidURL(btn_top_link)) {

                            //Open URL
                            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(btn_top_link));
                            startActivity(intent);

                        } else if (Utility.getInstance().isValidEmail(btn_top_link)) {

                            //Open Email App
                            Intent intent = new Intent(Intent.ACTION_SENDTO);
                            intent.setData(Uri.parse("mailto:" + btn_top_link));
                            startActivity(intent);
                        } else {
                            //Invalid URL
                            showAlertDialog(Utility.getInstance().getCustomLabel(getString(R.string.sorry)), Utility.getInstance().getSystemLabel(getString(R.string.article_url_err_msg)));

                        }

                    }
                });
            }
        }

        if (response.getButton2() != null && response.getButton2().get(0) != null && !Utility.getInstance().isBlankString(response.getButton2().get(0).getType())) {

            // 1 = show
            btn_bottom_visiblity = response.getButton2().get(0).getType().equalsIgnoreCase("1");

            if (btn_bottom_visiblity) {
                btn_bottom.setVisibility(View.VISIBLE);
                btn_bottom.setText(response.getButton2().get(0).getName());
                // The link is read from the field at click time, in the same way as the top
                // button.
                btn_bottom_link = response.getButton2().get(0).getLink();
                //Click Event
                btn_bottom.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (Utility.getInstance().isValidURL(btn_bottom_link)) {

                            //Open URL
                            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(btn_bottom_link));
                            startActivity(intent);

                        } else if (Utility.getInstance().isValidEmail(btn_bottom_link)) {

                            //Open Email App
                            Intent intent = new Intent(Intent.ACTION_SENDTO);
                            intent.setData(Uri.parse("mailto:" + btn_bottom_link));
                            startActivity(intent);
                        } else {
                            //Invalid URL
                            showAlertDialog(Utility.getInstance().getCustomLabel(getString(R.string.sorry)), Utility.getInstance().getSystemLabel(getString(R.string.article_url_err_msg)));

                        }

                    }
                });
            }
        }

        if (response.getIcon() != null && !Utility.getInstance().isBlankString(response.getIcon())) {
            icon = response.getIcon();
        }

        if (response.getConditionId() != null && !Utility.getInstance().isBlankString(response.getConditionId())) {
            conditionID = response.getConditionId();
        }



        // A blank date hides its icon with INVISIBLE rather than GONE, so the row keeps its layout
        // space.
        if (!Utility.getInstance().isBlankString(date)) {
            tv_date.setText(date);
        } else {
            iv_date.setVisibility(View.INVISIBLE);
        }

        if (!Utility.getInstance().isBlankString(author)) {
            tv_name.setText(author);
        } else {
            iv_name.setVisibility(View.INVISIBLE);
        }

        // This runs after conditionID is assigned, so the header uses this response's condition or
        // the previous value if the new one is blank.
        setHeaderUI(conditionID);

        // Set Default Size of Text
        if (Utility.getInstance().isBlankString(Prefs.getString(Constant.getInstance().PREF_DEFAULT_WEB_VIEW_SIZE, ""))) {
            defaultSize = "0";
            Prefs.putString(Constant.getInstance().PREF_DEFAULT_WEB_VIEW_SIZE, "0");
        } else {
            defaultSize = Prefs.getString(Constant.getInstance().PREF_DEFAULT_WEB_VIEW_SIZE, "");
        }

        // Maps the stored text-size preference "0".."4" to the page parameter 1, 3, 5, 6 or 7. Any
        // other stored value loads no content at all. contentURL must already hold a query string,
        // because "&page=" is appended.
        switch (defaultSize) {
            case "0":
                webview.loadUrl(contentURL + "&page=1");
                break;
            case "1":
                webview.loadUrl(contentURL + "&page=3");
                break;
            case "2":
                webview.loadUrl(contentURL + "&page=5");
                break;
            case "3":
                webview.loadUrl(contentURL + "&page=6");
                break;
            case "4":
                webview.loadUrl(contentURL + "&page=7");
                break;
        }

        // The first run selects the first speed in both spinners and saves "0" as the default.
        if (Utility.getInstance().isBlankString(Prefs.getString(Constant.getInstance().PREF_DEFAULT_PLAYBACK_SPEED, ""))) {
            spinner_video.setSelection(0);
            spinner_audio.setSelection(0);
            Prefs.putString(Constant.getInstance().PREF_DEFAULT_PLAYBACK_SPEED, "0");
        } else {
            // The video spinner is clamped to index 2, while the audio spinner takes the stored
            // index unchanged. A non-numeric stored value throws NumberFormatException.
            if (Integer.parseInt(Prefs.getString(Constant.getInstance().PREF_DEFAULT_PLAYBACK_SPEED, "")) > 2) {
                spinner_video.setSelection(2);
            } else {
                spinner_video.setSelection(Integer.parseInt(Prefs.getString(Constant.getInstance().PREF_DEFAULT_PLAYBACK_SPEED, "")));
            }
            spinner_audio.setSelection(Integer.parseInt(Prefs.getString(Constant.getInstance().PREF_DEFAULT_PLAYBACK_SPEED, "")));
        }

    }

    @BindView(R.id.txt_label)
    TextView txt_label;

    /* Google Pay Start */
    private BillingClient billingClient;
    /**
     * This is a field, so a value from an earlier trial lookup survives until a later response
     * overwrites it.
     */
    int days = 0;

    /**
     * Creates the billing client with this activity as the purchase listener and connects
     * asynchronously.
     */
    private void initGooglePay() {
        //setting up the BillingClient object
        billingClient = BillingClient.newBuilder(ArticleDetailActivity.this)
                .setListener(this)
                .build();

        //Start setup. This is asynchronous and the specified listener will be called once setup completes.
        billingClient.startConnection(new BillingClientStateListener() {
            @Override
            public void onBillingSetupFinished(int billingResponseCode) {

                // Response code 0 is the billing OK code. setUI runs in both branches, so the
                // screen is built even when billing is unavailable.
                if (billingResponseCode == 0) {
                    //when everything is setup correctly it will log this message

                    setUI();
                    Log.e("jas", "Billing connection is ok");
                } else {
                    setUI();
                    Log.e("jas", "Billing connection is not ok");
                }
            }

            @Override
            public void onBillingServiceDisconnected() {
            }
        });

    }


    /**
     * Queries the subscription products listed in preferences and shows the free-trial length of
     * the one matching productID. Only subscription products are queried, so productID must be a
     * subscription.
     */
    public void checkForFreeTrailTime(String productID) {
        Gson gson = new Gson();
        // The product list is stored in preferences as a JSON array of product ID strings.
        final List<String> googleIAPList = gson.fromJson(Prefs.getString(Constant.getInstance().GOOGLE_IAP_LIST, ""), new TypeToken<ArrayList<String>>() {
        }.getType());
        SkuDetailsParams.Builder params = SkuDetailsParams.newBuilder();
        // The query is asynchronous. The banner updates in the callback, not before this method
        // returns.
        params.setSkusList(googleIAPList).setType(BillingClient.SkuType.SUBS);
        billingClient.querySkuDetailsAsync(params.build(),
                new SkuDetailsResponseListener() {
                    @Override
                    public void onSkuDetailsResponse(int responseCode,
                                                     List<SkuDetails> skuDetailsList) {
                        if (responseCode == 0 && skuDetailsList != null) {

                            for (SkuDetails skuDetails : skuDetailsList) {
                                String sku = skuDetails.getSku();

                                if (sku.equals(productID)) {
                                    if (skuDetails.getFreeTrialPeriod() != null) {
                                        String duration = skuDetails.getFreeTrialPeriod();
                                        // Play reports the free trial as an ISO 8601 duration. A
                                        // three-character value is read as a single digit after
                                        // the "P", so "P7D" gives 7 days. Any non-digit at that
                                        // position throws NumberFormatException.
                                        if (duration.length() == 3) {

                                            days = Integer.valueOf(duration.substring(1, 2));
                                        } else if (duration.length() == 5) {
                                            days = Integer.valueOf(duration.substring(1, 2)) * 7 + Integer.valueOf(duration.substring(3, 4));
                                        }
                                        // The trial banner appears only for a non-zero trial
                                        // length. Both text views get the same text.
                                        if (days != 0) {
                                            tv_free_trail2.setVisibility(View.VISIBLE);
                                            tv_free_trail2.setText("AFTER " + days + " -DAY FREE TRIAL");
                                            tv_free_trail.setVisibility(View.VISIBLE);
                                            tv_free_trail.setText("AFTER " + days + " -DAY FREE TRIAL");
                                        }
                                    }
                                }
                            }
                        }
                    }
                });
    }


}
