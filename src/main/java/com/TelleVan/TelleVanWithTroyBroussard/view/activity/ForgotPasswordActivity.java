/*
 * Lets the user request a password reset by email. onCreate binds the views, creates the presenter
 * with this activity as its ForgotPasswordView, and styles the toolbar and the retrieve button.
 * retrieve() checks the field and hands the app ID and the address to the presenter. The presenter
 * reports back through showProgress, hideProgress, onSuccess and onError, and on success a
 * FragmentForgotPassword replaces the fragmentHolder content, with the entered email as its
 * argument.
 */
package com.TelleVan.TelleVanWithTroyBroussard.view.activity;

import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.TelleVan.TelleVanWithTroyBroussard.R;
import com.TelleVan.TelleVanWithTroyBroussard.models.SuccessBean;
import com.TelleVan.TelleVanWithTroyBroussard.presenters.forgotpassword.ForgotPasswordPresenter;
import com.TelleVan.TelleVanWithTroyBroussard.presenters.forgotpassword.ForgotPasswordPresenterImplt;
import com.TelleVan.TelleVanWithTroyBroussard.presenters.forgotpassword.ForgotPasswordView;
import com.TelleVan.TelleVanWithTroyBroussard.response.splash.splashdata.LoginUISetting;
import com.TelleVan.TelleVanWithTroyBroussard.response.splash.splashdata.UiSettingResponse;
import com.TelleVan.TelleVanWithTroyBroussard.utils.Constant;
import com.TelleVan.TelleVanWithTroyBroussard.utils.ProgressDialog;
import com.TelleVan.TelleVanWithTroyBroussard.utils.Utility;
import com.TelleVan.TelleVanWithTroyBroussard.view.fragment.FragmentForgotPassword;
import com.google.gson.Gson;
import com.pixplicity.easyprefs.library.Prefs;

public class ForgotPasswordActivity extends AppCompatActivity implements ForgotPasswordView {
    @BindView(R.id.toolbar)
    View toolbar;
    @BindView(R.id.rl_toolbar)
    RelativeLayout rl_toolbar;
    @BindView(R.id.iv_left_toolbar)
    public ImageView iv_left;
    @BindView(R.id.tv_title)
    TextView tv_title;
    @BindView(R.id.retrieve)
    Button retrieve;
    @BindView(R.id.iv_right_toolbar)
    ImageView iv_right;
    @BindView(R.id.rl_internet_status)
    RelativeLayout rl_internet_status;
    @BindView(R.id.rl_main)
    RelativeLayout rl_main;
    @BindView(R.id.edt_email)
    EditText edt_email;
    @BindView(R.id.rv_back)
    public LinearLayout rv_back;

    /**
     * Created in onCreate with this activity as its view, so the presenter's callbacks land in the
     * overridden methods below.
     */
    ForgotPasswordPresenter forgotPasswordPresenter;
    LoginUISetting loginUISetting;
    UiSettingResponse uiSettingResponse;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_forgot_password);
        // Binding must come before setUi and before any presenter callback, because all of them
        // read the @BindView fields.
        ButterKnife.bind(this);
        forgotPasswordPresenter = new ForgotPasswordPresenterImplt(this);
        setUi();
    }

    public void setUi() {
        Utility.getInstance().setNavigationBar(this, rl_main, rl_toolbar, iv_left, iv_right, tv_title, null, null);
        iv_right.setVisibility(View.INVISIBLE);
        rl_internet_status.setVisibility(View.INVISIBLE);
        tv_title.setText("Forgot Password");

        // Reads the cached UI settings JSON. When nothing usable is stored, the null checks below
        // leave the button with its default styling.
        uiSettingResponse = new Gson().fromJson(Prefs.getString("estateproperties", ""), UiSettingResponse.class);
        if (uiSettingResponse != null && uiSettingResponse.getData() != null) {
            loginUISetting = uiSettingResponse.getData().getLogin();
            // The retrieve button takes the login button's size, text colour, font style and
            // background colour, so both screens match.
            Utility.getInstance().setButtonUI(this, retrieve, loginUISetting.getLogin_button().getSize(), loginUISetting.getLogin_button().getTxtcolorHex(), loginUISetting.getLogin_button().getFontstyle());
            retrieve.setBackgroundColor(Color.parseColor(loginUISetting.getLogin_button().getBgcolor()));

        }
    }

    @OnClick(R.id.retrieve)
    void retrieve(){
        // Checks run in order: a blank field first, then the email format. Only input that passes
        // both reaches the presenter.
        if (edt_email.getText().toString().equalsIgnoreCase("")) {
            Utility.getInstance().showSnackBar(rl_main, "Please enter your Email");
        }
        else if (!Utility.getInstance().isValidEmail(edt_email.getText().toString())){
            Utility.getInstance().showSnackBar(rl_main,"Please enter valid Email");
        }
        else {
            Utility.getInstance().hideKeyBoard(this);
            // The field is read again in onSuccess, so the fragment receives whatever the field
            // holds when success arrives, not a copy taken here.
            forgotPasswordPresenter.forgot(Constant.getInstance().getAppID(), edt_email.getText().toString());
        }
    }

    @OnClick(R.id.rv_back)
    void rvBack(){
        finish();
    }

    @Override
    public void onSuccess(SuccessBean response) {
        // A null response is ignored, and the user stays on the email form.
        if (response!=null){

            FragmentForgotPassword forgotPassword = FragmentForgotPassword.newInstance();
            FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
            Bundle bundle = new Bundle();
            bundle.putString("email",edt_email.getText().toString());
            forgotPassword.setArguments(bundle);
            // Replacing the form and adding it to the back stack lets Back return to the form.
            // commitAllowingStateLoss avoids the IllegalStateException a plain commit throws if
            // the callback arrives after the activity saved its state, but then this transaction
            // is not restored.
            fragmentTransaction.replace(R.id.fragmentHolder, forgotPassword);
            fragmentTransaction.addToBackStack(forgotPassword.getClass().getSimpleName());
            fragmentTransaction.commitAllowingStateLoss();
        }

    }

    @Override
    public void onError(String error) {
        // On error the progress dialog is dismissed and the error message is shown.
        ProgressDialog.dismissDialog(this);
        Utility.getInstance().showSnackBar(rl_main, error);
    }

    @Override
    public void showProgress() {
        ProgressDialog.showDialog(this);
    }

    @Override
    public void hideProgress() {
        ProgressDialog.dismissDialog(this);
    }
}
