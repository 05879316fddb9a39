package com.TelleVan.TelleVanWithTroyBroussard.view.activity;

import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.view.View;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import butterknife.BindView;

import com.TelleVan.TelleVanWithTroyBroussard.R;
import com.TelleVan.TelleVanWithTroyBroussard.customview.CustomTextView;
import com.TelleVan.TelleVanWithTroyBroussard.presenters.aboutus.AboutUsView;
import com.TelleVan.TelleVanWithTroyBroussard.presenters.legal.LegalView;
import com.TelleVan.TelleVanWithTroyBroussard.response.logindata.HomeListBean;
import com.TelleVan.TelleVanWithTroyBroussard.utils.Constant;
import com.TelleVan.TelleVanWithTroyBroussard.utils.CustomSpinner;
import com.TelleVan.TelleVanWithTroyBroussard.utils.Utility;
import com.android.billingclient.api.PurchasesUpdatedListener;
import com.pixplicity.easyprefs.library.Prefs;

/**
 * Shows an article, legal text, about-us text, help or a deep-linked article, chosen by the "from"
 * extra. The item's top and bottom buttons can open links, emails, other screens or purchases.
 */
public class ArticleDetailActivity extends AppCompatActivity implements PurchasesUpdatedListener, View.OnTouchListener, LegalView, AboutUsView {

    @BindView(R.id.webview)
    WebView webview;
    @BindView(R.id.tv_title)
    TextView tv_title;
    @BindView(R.id.tv_date)
    TextView tv_date;
    @BindView(R.id.tv_name)
    TextView tv_name;
    @BindView(R.id.iv_date)
    ImageView iv_date;
    @BindView(R.id.iv_name)
    ImageView iv_name;
    @BindView(R.id.btn_bottom)
    CustomTextView btn_bottom;
    @BindView(R.id.btn_subscribe)
    Button btn_subscribe;
    @BindView(R.id.btn_subscribe2)
    Button btn_subscribe2;
    @BindView(R.id.btn_top)
    CustomTextView btn_top;
    @BindView(R.id.help_bubble)
    View help_bubble;
    @BindView(R.id.iv_left_toolbar)
    ImageView iv_left_toolbar;
    @BindView(R.id.rl_main_content)
    RelativeLayout rl_main_content;
    @BindView(R.id.spinner_audio)
    CustomSpinner spinner_audio;
    @BindView(R.id.spinner_video)
    CustomSpinner spinner_video;
    @BindView(R.id.subscribe_view)
    LinearLayout subscribe_view;
    @BindView(R.id.subscribe_view2)
    LinearLayout subscribe_view2;
    @BindView(R.id.tv_free_trail)
    TextView tv_free_trail;
    @BindView(R.id.tv_free_trail2)
    TextView tv_free_trail2;
    @BindView(R.id.tv_monthly)
    TextView tv_monthly;
    @BindView(R.id.tv_monthly2)
    TextView tv_monthly2;
    @BindView(R.id.tv_price)
    TextView tv_price;
    @BindView(R.id.tv_price2)
    TextView tv_price2;
    @BindView(R.id.view1)
    View view1;
    @BindView(R.id.view2)
    View view2;
    @BindView(R.id.view3)
    View view3;
    @BindView(R.id.view4)
    View view4;

    /**
     * Item whose details are shown. When it is null, the article branch shows help content
     * instead.
     */
    HomeListBean.HomeList homeList;
    /**
     * Purchase-flow flags set by the subscribe buttons. isBottomClick is true only when the bottom
     * panel started the purchase.
     */
    boolean isBottomClick;
    boolean isSubscription;

    /**
     * Defaults are "" so the blank checks and URL building below work when the item lacks a value.
     */
    String articleID = "";
    String description = "";
    String title = "";
    String date = "";
    String author = "";
    String contentURL = "";
    String imageURL = "";
    String videoURL = "";
    String audioURL = "";
    String iap_value = "";

    String btn_top_link = "";
    String btn_bottom_link = "";
    String icon = "";
    String conditionID = "";
    String defaultSize ="";

    /**
     * Optional tag from the launching intent. It is passed on to deep-link targets through their
     * own "completedTag" extra.
     */
    String completedTag;

    // Fills the screen depending on where it was opened from and on the article data.
    private void setUI() {

        // Applied as soon as the screen opens whenever the launching intent passed a tag, whatever
        // the source.
        completedTag = getIntent().getStringExtra("completedTag");
        if (completedTag!=null)
            setTag(completedTag);

        // The "from" extra picks the source. Legal, about-us and deep-link screens hide the main
        // content and fetch their data through an API. Every other value, including help and
        // login, builds the screen from homeList.
        if (getIntent().getStringExtra("from").equalsIgnoreCase(getString(R.string.legal))) {
            tv_title.setText(Utility.getInstance().getCustomLabel(getString(R.string.legal)));

            rl_main_content.setVisibility(View.GONE);
            callGetLegalsAPI(true);

        } else if (getIntent().getStringExtra("from").equalsIgnoreCase(getString(R.string.about_us))) {
            tv_title.setText(Utility.getInstance().getCustomLabel(getString(R.string.about_us)));

            rl_main_content.setVisibility(View.GONE);
            callGetAboutUsAPI(true);
        } else if (getIntent().getStringExtra("from").equalsIgnoreCase("deepLink")) {
            // Title comes from the data model that the deep-link click stored in Constant before
            // starting this activity.
            tv_title.setText(Constant.getInstance().getDataModel().getTitle());

            rl_main_content.setVisibility(View.GONE);
            callArticleDetailApi();
        } else {

            hideErrorMsg();

            // A null homeList means the help content is shown through setHelpScreenData, and the
            // text fields keep their empty defaults.
            if (homeList != null) {

                // Each field is copied only when non-null, so the blank checks further down see ""
                // instead of null.
                if (homeList.getId() != null) {
                    articleID = homeList.getId();
                }
                if (homeList.getTitle() != null) {
                    title = homeList.getTitle();
                }
                if (homeList.getDescription() != null) {
                    description = homeList.getDescription();
                }
                if (homeList.getDate() != null) {
                    date = homeList.getDate();
                }
                if (homeList.getAuthor() != null) {
                    author = homeList.getAuthor();
                }
                if (homeList.getContenturl() != null) {
                    contentURL = homeList.getContenturl();
                }
                // Only the first media entry is used. Image, video and audio URLs are taken only
                // when non-blank.
                if (homeList.getMediaData() != null) {

                    if (homeList.getMediaData().get(0).getImage() != null && !Utility.getInstance().isBlankString(homeList.getMediaData().get(0).getImage())) {
                        imageURL = homeList.getMediaData().get(0).getImage();
                    }

                    if (homeList.getMediaData().get(0).getVideo() != null && !Utility.getInstance().isBlankString(homeList.getMediaData().get(0).getVideo())) {
                        videoURL = homeList.getMediaData().get(0).getVideo();
                    }

                    if (homeList.getMediaData().get(0).getAudio() != null && !Utility.getInstance().isBlankString(homeList.getMediaData().get(0).getAudio())) {
                        audioURL = homeList.getMediaData().get(0).getAudio();
                    }
                }
                // Copied without a null check, so unlike the fields above iap_value can end up
                // null.
                iap_value = homeList.getIap_value();

                // With getTopCta() == 1 the button follows getTopType(): 0 opens a URL, 1 composes
                // an email, 2 is an in-app purchase and 3 is an in-app deep link. Any other CTA
                // value uses the older button1 list below.
                if (homeList.getTopCta() == 1) {
                    btn_top.setVisibility(View.VISIBLE);

                    if (homeList.getTopType() == 0) {

                        if (homeList.getTopUrl() != null && homeList.getTopUrl().getText() != null) {

                            btn_top.setText(homeList.getTopUrl().getText());

                        }


                        btn_top.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {

                                // The tag is applied before the external app is started, so it is
                                // recorded even when no app can take the intent.
                                if (homeList.getTopIap() != null && homeList.getTopIap().getTag() != null) {
                                    setTag(homeList.getTopIap().getTag());
                                }

                                // With passUsers == 1 the contact id and email from Prefs are
                                // appended as a query that always starts with "?". The result is
                                // "<url>?contactId=<contact_id>~&inf_field_Email=<PREF_EMAIL>", so
                                // the "~" ends up as the last character of the contactId value.
                                String url = homeList.getTopUrl().getUrl();
                                if (homeList.getTopUrl().getPassUsers() == 1) {
                                    url = homeList.getTopUrl().getUrl() + "?contactId=" + Prefs.getString("contact_id", "") + "~&inf_field_Email=" + Prefs.getString("PREF_EMAIL", "");
                                }
                                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                                startActivity(intent);
                            }
                        });

                    } else if (homeList.getTopType() == 1) {

                        if (homeList.getTopEmail() != null && homeList.getTopEmail().getText() != null) {

                            btn_top.setText(homeList.getTopEmail().getText());

                            btn_top.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {

                                    if (homeList.getTopIap() != null && homeList.getTopIap().getTag() != null) {
                                        setTag(homeList.getTopIap().getTag());
                                    }

                                    Intent Email = new Intent(Intent.ACTION_SENDTO);
                                    Email.setData(Uri.parse("mailto:" + homeList.getTopEmail().getEmail()));
                                    Email.putExtra(Intent.EXTRA_SUBJECT, homeList.getBottomEmail().getSubject());
                                    Email.putExtra(Intent.EXTRA_TEXT, homeList.getBottomEmail().getBody());
                                    startActivity(Email);

                                }
                            });

                        }

                    } else if (homeList.getTopType() == 2) {


                        if (homeList.getTopIapData() != null) {

                            // An item already bought goes straight to InappClick, and the
                            // subscription panel is never shown.
                            if (homeList.getAlreadyPurchase() == 1) {

                                InappClick();

                            } else {
                                if (homeList.getTopIapData().getIs_subscription() != null) {

                                    // Only the string "1" (any case) counts as a subscription. It
                                    // replaces btn_top with subscribe_view. Any other value is
                                    // treated as a one-time purchase.
                                    if (homeList.getTopIapData().getIs_subscription().equalsIgnoreCase("1")) {

                                        btn_top.setVisibility(View.GONE);
                                        subscribe_view.setVisibility(View.VISIBLE);

                                        // Tenure 1 is monthly and 2 is yearly. Any other value
                                        // leaves the label as the layout set it.
                                        if (homeList.getTopIapData().getSubscription_tenure() == 1) {
                                            tv_monthly.setText(Utility.getInstance().getSystemLabel(getResources().getString(R.string.monthly)));
                                        } else if (homeList.getTopIapData().getSubscription_tenure() == 2) {
                                            tv_monthly.setText(Utility.getInstance().getSystemLabel(getResources().getString(R.string.yearly)));
                                        }

                                        if (homeList.getTopIapData().getGoogleProductId() != null) {
                                            checkForFreeTrailTime(homeList.getTopIapData().getGoogleProductId());
                                        }

                                        if (homeList.getTopIap() != null && homeList.getTopIap().getColor() != null) {

                                            // The server colour comes without a leading "#", so
                                            // "FF5722" becomes "#FF5722". Color.parseColor throws
                                            // IllegalArgumentException on a malformed value, which
                                            // would stop setUI.
                                            subscribe_view.setBackgroundColor(Color.parseColor("#" + homeList.getTopIap().getColor()));
                                        }

                                        Utility.getInstance().setButtonUI(this, btn_subscribe, Utility.getInstance().getUISettings().getArticles().getArticle_templates_detail_page()
                                                .getTop_button().getSize(), Utility.getInstance().getUISettings().getArticles().getArticle_templates_detail_page()
                                                .getTop_button().getTxtcolorHex(), Utility.getInstance().getUISettings().getArticles().getArticle_templates_detail_page()
                                                .getTop_button().getFontstyle());
                                        // Unlike the IAP colour, the UI-settings bgcolor is parsed
                                        // as given, so it must already include the "#".
                                        btn_subscribe.setBackgroundColor(Color.parseColor(Utility.getInstance().getUISettings().getArticles().getArticle_templates_detail_page()
                                                .getTop_button().getBgcolor()));

                                        btn_subscribe.setOnClickListener(new View.OnClickListener() {
                                            @Override
                                            public void onClick(View view) {
                                                // These flags record that a subscription was started
                                                // and from which panel, for the purchase flow that
                                                // getProductDetails begins. The top panel sets
                                                // isBottomClick false and the bottom one sets it
                                                // true.
                                                isSubscription = true;
                                                isBottomClick =false;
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
                                        });


                                        tv_free_trail.setTextColor(Color.parseColor(Utility.getInstance().getUISettings().getArticles().getArticle_templates_detail_page()
                                                .getTop_button().getBgcolor()));
                                        view1.setBackgroundColor(Color.parseColor(Utility.getInstance().getUISettings().getArticles().getArticle_templates_detail_page()
                                                .getTop_button().getBgcolor()));
                                        view2.setBackgroundColor(Color.parseColor(Utility.getInstance().getUISettings().getArticles().getArticle_templates_detail_page()
                                                .getTop_button().getBgcolor()));


                                        // The price is shown with a fixed dollar sign and a
                                        // trailing space, so "9.99" is displayed as "$9.99 ".
                                        tv_price.setText("$" + homeList.getTopIapData().getPrice() + " ");

                                    } else {
                                        InappClick();
                                    }
                                }
                            }

                        } else {
                            InappClick();
                        }

                    } else if (homeList.getTopType() == 3) {


                        if (homeList.getTop_deeplink() != null && homeList.getTop_deeplink().getText() != null) {

                            btn_top.setText(homeList.getTop_deeplink().getText());

                            btn_top.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {

                                    if (homeList.getTopIap() != null && homeList.getTopIap().getTag() != null) {
                                        setTag(homeList.getTopIap().getTag());
                                    }

                                    Intent i = null;

                                    // The type match ignores case. A "course" link opens a screen
                                    // only for templates "D" (topics) and "F" (lessons); any other
                                    // template, or any other link type, leaves i null and nothing
                                    // is launched, although the tag above has already been set.
                                    if (homeList.getTop_deeplink().getDeep_link_page().getType().equalsIgnoreCase("course")) {

                                        if (homeList.getTemplate_type().equalsIgnoreCase("D")) {
                                            i = new Intent(ArticleDetailActivity.this, CourseTopicActivity.class);
                                        } else if (homeList.getTemplate_type().equalsIgnoreCase("F")) {
                                            i = new Intent(ArticleDetailActivity.this, CourseLessonActivity.class);
                                        }

                                    } else if (homeList.getTop_deeplink().getDeep_link_page().getType().equalsIgnoreCase("article")) {

                                        // Reopens this same activity in deep-link mode, which
                                        // loads the article through callArticleDetailApi instead
                                        // of from a HomeList.
                                        i = new Intent(ArticleDetailActivity.this, ArticleDetailActivity.class);
                                        i.putExtra("from", "deepLink");
                                        i.putExtra("completedTag", homeList.getCompleteTag());

                                    } else if (homeList.getTop_deeplink().getDeep_link_page().getType().equalsIgnoreCase("menu")) {

                                        i = new Intent(ArticleDetailActivity.this, MenuManagerActivity.class);
                                        i.putExtra("completedTag", homeList.getCompleteTag());
                                    }

                                    if (i != null) {

                                        // The shared data model is filled before launching. A
                                        // target opened with "from" = "deepLink" reads its title
                                        // from Constant.getInstance().getDataModel(), as this
                                        // activity does in its own deep-link branch. The id is
                                        // turned into a string with + "", so 12 becomes "12".
                                        Constant.getInstance().setDataModal(homeList.getTop_deeplink().getDeep_link_page().getTitle(), homeList.getTop_deeplink().getDeep_link_page().getId() + "", null);
                                        i.putExtra(getString(R.string.menuid), homeList.getTop_deeplink().getDeep_link_page().getId() + "");
                                        i.putExtra(getString(R.string.data), Constant.getInstance().getDataModel());


                                        startActivity(i);
                                    }
                                }
                            });

                        }

                    }


                } else {

                    // Older items carry plain buttons. Only types 0 and 1 show one, and only when
                    // the first button1 entry has a type and a non-blank name; otherwise btn_top
                    // is hidden.
                    if (homeList.getTopType() == 0 || homeList.getTopType() == 1) {
                        if (homeList.getButton1() != null) {

                            if (homeList.getButton1().get(0).getType() != null && !Utility.getInstance().isBlankString(homeList.getButton1().get(0).getName())) {

                                btn_top.setVisibility(View.VISIBLE);

                                btn_top.setText(homeList.getButton1().get(0).getName());
                                // Kept in a field because the click listener reads it when tapped,
                                // not when the listener is set up.
                                btn_top_link = homeList.getButton1().get(0).getLink();

                                btn_top.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View view) {

                                        if (homeList.getTopIap() != null && homeList.getTopIap().getTag() != null) {
                                            setTag(homeList.getTopIap().getTag());
                                        }

                                        // The stored link is tried as a URL first, then as an
                                        // email address. If it is neither, the user sees an alert
                                        // instead of an intent being started.
                                        if (Utility.getInstance().isValidURL(btn_top_link)) {

                                            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(btn_top_link));
                                            startActivity(intent);
                                        } else if (Utility.getInstance().isValidEmail(btn_top_link)) {
                                            Intent Email = new Intent(Intent.ACTION_SENDTO);
                                            Email.setData(Uri.parse("mailto:" + btn_top_link));

                                            startActivity(Email);
                                        } else {
                                            showAlertDialog(Utility.getInstance().getCustomLabel(getString(R.string.sorry)), Utility.getInstance().getSystemLabel(getString(R.string.article_url_err_msg)));
                                        }
                                    }
                                });
                            } else {
                                btn_top.setVisibility(View.GONE);
                            }
                        } else {
                            btn_top.setVisibility(View.GONE);
                        }
                    } else {
                        btn_top.setVisibility(View.GONE);
                    }

                }


                // The bottom CTA follows the same rules as the top one, using the Bottom* fields
                // and button2.
                if (homeList.getBottomCta() == 1) {
                    btn_bottom.setVisibility(View.VISIBLE);

                    if (homeList.getBottomType() == 0) {
                        if (homeList.getBottomUrl() != null && homeList.getBottomUrl().getText() != null) {

                            btn_bottom.setText(homeList.getBottomUrl().getText());

                            btn_bottom.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {

                                    if (homeList.getBottomIap() != null && homeList.getBottomIap().getTag() != null) {
                                        setTag(homeList.getBottomIap().getTag());
                                    }

                                    String url = homeList.getBottomUrl().getUrl();
                                    if (homeList.getBottomUrl().getPassUsers() == 1) {
                                        url = homeList.getBottomUrl().getUrl() + "?contactId=" + Prefs.getString("contact_id", "") + "~&inf_field_Email=" + Prefs.getString("PREF_EMAIL", "");
                                    }
                                    Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                                    startActivity(intent);
                                }
                            });
                        }

                    } else if (homeList.getBottomType() == 1) {

                        if (homeList.getBottomEmail() != null && homeList.getBottomEmail().getText() != null) {

                            btn_bottom.setText(homeList.getBottomEmail().getText());

                            btn_bottom.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {

                                    if (homeList.getBottomIap() != null && homeList.getBottomIap().getTag() != null) {
                                        setTag(homeList.getBottomIap().getTag());
                                    }

                                    Intent Email = new Intent(Intent.ACTION_SENDTO);
                                    Email.setData(Uri.parse("mailto:" + homeList.getBottomEmail().getEmail()));
                                    Email.putExtra(Intent.EXTRA_SUBJECT, homeList.getBottomEmail().getSubject());
                                    Email.putExtra(Intent.EXTRA_TEXT, homeList.getBottomEmail().getBody());
                                    startActivity(Email);

                                }
                            });
                        }

                    } else if (homeList.getBottomType() == 2) {

                        if (homeList.getBottomIapData() != null) {

                            // An already-bought item, missing IAP data, or a non-subscription
                            // value all go through inAppbottom.
                            if (homeList.getAlreadyPurchase() == 1) {

                                inAppbottom();

                            } else {
                                if (homeList.getBottomIapData().getIs_subscription() != null) {

                                    if (homeList.getBottomIapData().getIs_subscription().equalsIgnoreCase("1")) {

                                        btn_bottom.setVisibility(View.GONE);
                                        subscribe_view2.setVisibility(View.VISIBLE);

                                        if (homeList.getBottomIapData().getSubscription_tenure() == 1) {
                                            tv_monthly2.setText(Utility.getInstance().getSystemLabel(getResources().getString(R.string.monthly)));
                                        } else if (homeList.getBottomIapData().getSubscription_tenure() == 2) {
                                            tv_monthly2.setText(Utility.getInstance().getSystemLabel(getResources().getString(R.string.yearly)));
                                        }

                                        if (homeList.getBottomIapData().getGoogleProductId() != null) {
                                            checkForFreeTrailTime(homeList.getBottomIapData().getGoogleProductId());
                                        }
                                        if (homeList.getBottomIap() != null && homeList.getBottomIap().getColor() != null) {

                                            subscribe_view2.setBackgroundColor(Color.parseColor("#" + homeList.getBottomIap().getColor()));
                                        }

                                        // The bottom subscribe panel is styled from the top button
                                        // settings, so both panels look the same.
                                        Utility.getInstance().setButtonUI(this, btn_subscribe2, Utility.getInstance().getUISettings().getArticles().getArticle_templates_detail_page()
                                                .getTop_button().getSize(), Utility.getInstance().getUISettings().getArticles().getArticle_templates_detail_page()
                                                .getTop_button().getTxtcolorHex(), Utility.getInstance().getUISettings().getArticles().getArticle_templates_detail_page()
                                                .getTop_button().getFontstyle());
                                        btn_subscribe2.setBackgroundColor(Color.parseColor(Utility.getInstance().getUISettings().getArticles().getArticle_templates_detail_page()
                                                .getTop_button().getBgcolor()));


                                        btn_subscribe2.setOnClickListener(new View.OnClickListener() {
                                            @Override
                                            public void onClick(View view) {
                                                isSubscription = true;
                                                isBottomClick =true;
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
                                        });

                                        tv_free_trail2.setTextColor(Color.parseColor(Utility.getInstance().getUISettings().getArticles().getArticle_templates_detail_page()
                                                .getTop_button().getBgcolor()));
                                        view3.setBackgroundColor(Color.parseColor(Utility.getInstance().getUISettings().getArticles().getArticle_templates_detail_page()
                                                .getTop_button().getBgcolor()));
                                        view4.setBackgroundColor(Color.parseColor(Utility.getInstance().getUISettings().getArticles().getArticle_templates_detail_page()
                                                .getTop_button().getBgcolor()));

                                        tv_price2.setText("$" + homeList.getBottomIapData().getPrice() + " ");

                                    } else {
                                        inAppbottom();
                                    }
                                } else {
                                    inAppbottom();
                                }
                            }

                        } else {
                            inAppbottom();
                        }

                    } else if (homeList.getBottomType() == 3) {

                        if (homeList.getBottom_deeplink() != null && homeList.getBottom_deeplink().getText() != null) {

                            btn_bottom.setText(homeList.getBottom_deeplink().getText());

                            btn_bottom.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {

                                    if (homeList.getBottomIap() != null && homeList.getBottomIap().getTag() != null) {
                                        setTag(homeList.getBottomIap().getTag());
                                    }

                                    Intent i = null;

                                    if (homeList.getBottom_deeplink().getDeep_link_page().getType().equalsIgnoreCase("course")) {

                                        if (homeList.getTemplate_type().equalsIgnoreCase("D")) {
                                            i = new Intent(ArticleDetailActivity.this, CourseTopicActivity.class);
                                        } else if (homeList.getTemplate_type().equalsIgnoreCase("F")) {
                                            i = new Intent(ArticleDetailActivity.this, CourseLessonActivity.class);
                                        }

                                    } else if (homeList.getBottom_deeplink().getDeep_link_page().getType().equalsIgnoreCase("article")) {

                                        i = new Intent(ArticleDetailActivity.this, ArticleDetailActivity.class);
                                        i.putExtra("from", "deepLink");
                                        i.putExtra("completedTag", homeList.getCompleteTag());

                                    } else if (homeList.getBottom_deeplink().getDeep_link_page().getType().equalsIgnoreCase("menu")) {

                                        i = new Intent(ArticleDetailActivity.this, MenuManagerActivity.class);
                                        i.putExtra("completedTag", homeList.getCompleteTag());
                                    }

                                    if (i != null) {

                                        Constant.getInstance().setDataModal(homeList.getBottom_deeplink().getDeep_link_page().getTitle(), homeList.getBottom_deeplink().getDeep_link_page().getId() + "", null);
                                        i.putExtra(getString(R.string.menuid), homeList.getBottom_deeplink().getDeep_link_page().getId() + "");
                                        i.putExtra(getString(R.string.data), Constant.getInstance().getDataModel());

                                        startActivity(i);
                                    }

                                }
                            });

                        }
                    }

                } else {

                    if (homeList.getBottomType() == 0 || homeList.getBottomType() == 1) {

                        if (homeList.getButton2() != null) {

                            if (homeList.getButton2().get(0).getType() != null && !Utility.getInstance().isBlankString(homeList.getButton2().get(0).getName())) {
                                btn_bottom.setVisibility(View.VISIBLE);
                                btn_bottom.setText(homeList.getButton2().get(0).getName());
                                btn_bottom_link = homeList.getButton2().get(0).getLink();

                                btn_bottom.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View view) {

                                        if (homeList.getBottomIap() != null && homeList.getBottomIap().getTag() != null) {
                                            setTag(homeList.getBottomIap().getTag());
                                        }

                                        if (Utility.getInstance().isValidURL(btn_bottom_link)) {
                                            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(btn_bottom_link));
                                            startActivity(intent);
                                        } else if (Utility.getInstance().isValidEmail(btn_bottom_link)) {
                                            Intent Email = new Intent(Intent.ACTION_SENDTO);
                                            Email.setData(Uri.parse("mailto:" + btn_bottom_link));

                                            startActivity(Email);
                                        } else {
                                            showAlertDialog(Utility.getInstance().getCustomLabel(getString(R.string.sorry)), Utility.getInstance().getSystemLabel(getString(R.string.article_url_err_msg)));
                                        }
                                    }
                                });
                            } else {
                                btn_bottom.setVisibility(View.GONE);
                            }
                        } else {
                            btn_bottom.setVisibility(View.GONE);
                        }
                    } else {
                        btn_bottom.setVisibility(View.GONE);
                    }

                }
                // Icon and condition id replace their "" defaults only when non-blank. conditionID
                // is then handed to setHeaderUI.
                if (homeList.getIcon() != null && !Utility.getInstance().isBlankString(homeList.getIcon())) {

                    icon = homeList.getIcon();
                }

                if (homeList.getConditionId() != null && !Utility.getInstance().isBlankString(homeList.getConditionId())) {

                    conditionID = homeList.getConditionId();
                }

            } else {

                setHelpScreenData();
            }

            tv_title.setText(title);

            // A blank date or author hides only the icon, and INVISIBLE keeps its space in the
            // layout.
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

            setHeaderUI(conditionID);

            // On first use the size preference is empty, so it is set to "0" here and later
            // launches read it back instead of defaulting again.
            if (Utility.getInstance().isBlankString(Prefs.getString(Constant.getInstance().PREF_DEFAULT_WEB_VIEW_SIZE,""))){
                defaultSize = "0";
                Prefs.putString(Constant.getInstance().PREF_DEFAULT_WEB_VIEW_SIZE, "0");
            }else {
                defaultSize = Prefs.getString(Constant.getInstance().PREF_DEFAULT_WEB_VIEW_SIZE,"");
            }

            // The saved text size picks the page variant of the article content.
            switch (defaultSize){

                // Text size index to page parameter: 0→1, 1→3, 2→5, 3→6, 4→7. Any other stored
                // value matches no case and loads nothing. The parameter is appended with "&", so
                // contentURL must already carry a query; for example "…?id=5" with size "2" loads
                // "…?id=5&page=5".
                case "0":
                    webview.loadUrl(contentURL+"&page=1");
                    break;
                case "1":
                    webview.loadUrl(contentURL+"&page=3");
                    break;
                case "2":
                    webview.loadUrl(contentURL+"&page=5");
                    break;
                case "3":
                    webview.loadUrl(contentURL+"&page=6");
                    break;
                case "4":
                    webview.loadUrl(contentURL+"&page=7");
                    break;
            }


            // Runs after the content is loaded. Help overrides the title set above. Login also
            // hides the back icon on the toolbar.
            if (getIntent().getStringExtra("from").equalsIgnoreCase(getString(R.string.help))) {
                tv_title.setText(Utility.getInstance().getCustomLabel(getString(R.string.help)));

                help_bubble.setVisibility(View.GONE);
            } else if (getIntent().getStringExtra("from").equalsIgnoreCase(getString(R.string.login))) {

                help_bubble.setVisibility(View.GONE);
                iv_left_toolbar.setVisibility(View.GONE);
            } else {

                help_bubble.setVisibility(View.VISIBLE);
            }
        }

        if (Utility.getInstance().isBlankString(Prefs.getString(Constant.getInstance().PREF_DEFAULT_PLAYBACK_SPEED,""))){
            spinner_video.setSelection(0);
            spinner_audio.setSelection(0);
            Prefs.putString(Constant.getInstance().PREF_DEFAULT_PLAYBACK_SPEED, "0");
        }else {
            // Read for every entry point, not only articles. The video spinner is capped at index
            // 2 while the audio spinner takes the stored index as is, so a stored "4" selects 2
            // for video and 4 for audio. Integer.parseInt throws NumberFormatException if the
            // stored value is not a whole number.
            if (Integer.parseInt(Prefs.getString(Constant.getInstance().PREF_DEFAULT_PLAYBACK_SPEED,"")) > 2){
                spinner_video.setSelection(2);
            }else {
                spinner_video.setSelection(Integer.parseInt(Prefs.getString(Constant.getInstance().PREF_DEFAULT_PLAYBACK_SPEED, "")));
            }
            spinner_audio.setSelection(Integer.parseInt(Prefs.getString(Constant.getInstance().PREF_DEFAULT_PLAYBACK_SPEED,"")));

        }
    }

}
