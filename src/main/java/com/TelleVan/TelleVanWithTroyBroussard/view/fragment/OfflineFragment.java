/*
 * Shows an offline notice with a tappable panel that opens OfflineActivity for downloaded lessons,
 * and a help bubble that opens the help screen. onCreateView inflates the layout and binds the
 * views. It then fills in text from Utility's label lookups and applies colors, fonts and sizes
 * from Utility's UI settings.
 */
package com.TelleVan.TelleVanWithTroyBroussard.view.fragment;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.TelleVan.TelleVanWithTroyBroussard.R;
import com.TelleVan.TelleVanWithTroyBroussard.utils.Utility;
import com.TelleVan.TelleVanWithTroyBroussard.view.activity.OfflineActivity;
import com.makeramen.roundedimageview.RoundedImageView;

public class OfflineFragment extends Fragment {

    @BindView(R.id.rl_main)
    RelativeLayout rl_main;
    @BindView(R.id.error_view)
    View error_view;
    @BindView(R.id.txt_title)
    TextView txt_title;
    @BindView(R.id.txt_label)
    TextView txt_label;

    // Help Bubble
    @BindView(R.id.help_bubble)
    View help_bubble;
    @BindView(R.id.img_question_bg)
    ImageView img_question_bg;
    @BindView(R.id.text_question)
    TextView text_question;

    @BindView(R.id.ll_offline)
    LinearLayout ll_offline;
    @BindView(R.id.iv_img_offline)
    RoundedImageView iv_img_offline;
    @BindView(R.id.lbl_no_internet_access)
    TextView lbl_no_internet_access;
    @BindView(R.id.lbl_my_downloaded_lessons)
    TextView lbl_my_downloaded_lessons;
    @BindView(R.id.lbl_access_your_downloads)
    TextView lbl_access_your_downloads;

    /**
     * Takes no arguments and puts nothing in a Bundle, so all content comes from Utility when the
     * view is created.
     */
    public static OfflineFragment newInstance() {
        OfflineFragment fragment = new OfflineFragment();
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_offline, container, false);
        // Fills the @BindView fields and attaches the click handlers; setLabels and setUISetting
        // read those fields, so they must run after this call or they would hit null views.
        ButterKnife.bind(this, view);

        setLabels();
        setUISetting();

        return view;
    }

    /**
     * Tapping the help bubble's background hands the host activity to Utility, which opens the
     * help screen.
     */
    @OnClick(R.id.img_question_bg)
    void img_question_bg() {
        Utility.getInstance().callHelpActivity(getActivity());
    }

    /**
     * Tapping the offline panel starts OfflineActivity with no extras.
     */
    @OnClick(R.id.ll_offline)
    void ll_offline() {
        Intent intent = new Intent(getActivity(), OfflineActivity.class);
        startActivity(intent);
    }

    /**
     * The offline message and the downloads hint go through getSystemLabel, while the heading goes
     * through getCustomLabel.
     */
    private void setLabels(){
        lbl_no_internet_access.setText(Utility.getInstance().getSystemLabel(getString(R.string.working_offline_msg)));
        lbl_my_downloaded_lessons.setText(Utility.getInstance().getCustomLabel(getString(R.string.my_downloaded_lessons)));
        lbl_access_your_downloads.setText(Utility.getInstance().getSystemLabel(getString(R.string.access_downloads_msg)));
    }

    private void setUISetting() {
        // Every color is a settings string given to Color.parseColor, which throws
        // IllegalArgumentException for an unrecognised format, so a bad setting makes view
        // creation fail.
        rl_main.setBackgroundColor(Color.parseColor(Utility.getInstance().getGeneralSettings().getScreen_bg_color()));
        img_question_bg.setColorFilter(Color.parseColor(Utility.getInstance().getUISettings().getCommon_element().getGeneral_settings().getHelp_bubble().getBgcolor()));
        text_question.setTextColor(Color.parseColor(Utility.getInstance().getUISettings().getCommon_element().getGeneral_settings().getHelp_bubble().getTxtcolorHex()));
        txt_title.setTextColor(Color.parseColor(Utility.getInstance().getUISettings().getCommon_element().getNavigation_bar().getBgcolor()));
        txt_label.setTextColor(Color.parseColor(Utility.getInstance().getUISettings().getCommon_element().getNavigation_bar().getBgcolor()));

        // The message size is the medium font size minus two, turned back into a string: a medium
        // of "16" gives "14.0". A non-numeric medium makes Float.parseFloat throw
        // NumberFormatException.
        Utility.getInstance().setTextViewUI(getActivity(), lbl_no_internet_access, String.valueOf(Float.parseFloat(Utility.getInstance().getGeneralSettings().getGeneral_fontsize().getMedium()) - 2), "", Utility.getInstance().getGeneralSettings().getGeneral_font().getFontstyle());
        Utility.getInstance().setTitleUI(getActivity(), lbl_my_downloaded_lessons, true, true, true);
        Utility.getInstance().setSubTitleUI(getActivity(), lbl_access_your_downloads, true, true, true);
    }
}
