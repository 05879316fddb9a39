/*
 * Shows the confirmation screen after a password reset request. It displays the email passed in
 * the arguments, hides the host activity's back control, and styles the return button from login
 * UI settings stored as JSON in preferences. Tapping the button finishes the host activity. The
 * host must be a ForgotPasswordActivity, because setUi casts to it to reach rv_back.
 */
package com.TelleVan.TelleVanWithTroyBroussard.view.fragment;

import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.TelleVan.TelleVanWithTroyBroussard.R;
import com.TelleVan.TelleVanWithTroyBroussard.response.splash.splashdata.LoginUISetting;
import com.TelleVan.TelleVanWithTroyBroussard.response.splash.splashdata.UiSettingResponse;
import com.TelleVan.TelleVanWithTroyBroussard.utils.Utility;
import com.TelleVan.TelleVanWithTroyBroussard.view.activity.ForgotPasswordActivity;
import com.google.gson.Gson;
import com.pixplicity.easyprefs.library.Prefs;

public class FragmentForgotPassword extends Fragment {
    @BindView(R.id.backToLogin)
    Button backToLogin;
    @BindView(R.id.tv_email)
    TextView tv_email;
    LoginUISetting loginUISetting;
    UiSettingResponse uiSettingResponse;

    public FragmentForgotPassword() {
        // Required empty public constructor
    }

    /**
     * Creates the fragment without arguments, so email stays empty unless the caller sets a bundle
     * with an "email" key before the view is created.
     */
    public static FragmentForgotPassword newInstance() {
        FragmentForgotPassword fragment = new FragmentForgotPassword();
        return fragment;
    }

    /**
     * Defaults to empty, so the label is blank when no arguments were supplied.
     */
    String email = "";

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_forgot_password, container, false);
        ButterKnife.bind(this, view);
        setUi();
        return view;
    }

    private void setUi() {
        if (getArguments() != null) {
            email = getArguments().getString("email");
        }
        tv_email.setText(email);
        ((ForgotPasswordActivity) getActivity()).rv_back.setVisibility(View.INVISIBLE);
        // When nothing is stored the string is empty, Gson returns null for it, and the styling
        // below is skipped.
        String getJson = Prefs.getString("estateproperties", "");
        Gson gson = new Gson();
        uiSettingResponse = gson.fromJson(getJson, UiSettingResponse.class);
        if (uiSettingResponse != null) {
            if (uiSettingResponse.getData() != null) {
                loginUISetting = uiSettingResponse.getData().getLogin();
                // Applies the size, text colour and font from the login button settings. The
                // background colour is set separately on the next line.
                Utility.getInstance().setButtonUI(getActivity(), backToLogin, loginUISetting.getLogin_button().getSize(), loginUISetting.getLogin_button().getTxtcolorHex(), loginUISetting.getLogin_button().getFontstyle());
                backToLogin.setBackgroundColor(Color.parseColor(loginUISetting.getLogin_button().getBgcolor()));
            }
        }
    }

    @OnClick(R.id.backToLogin)
    void back() {
        // Finishes the whole host activity rather than popping just this fragment.
        getActivity().finish();
    }

}
