/*
 * Runs the sign-up screen: it collects a name, an email and a four-digit password typed twice into
 * two rows of four one-character boxes, checks them, and passes them to a SignUpPresenter.
 * onCreate binds the views with ButterKnife and calls setUi, which wires focus-hopping watchers
 * and key listeners onto both digit rows and styles the create button from UI settings stored as
 * JSON in Prefs. The create-account click assembles password and confirmPassword from the boxes,
 * validates them in a fixed order, and only then calls signUp. The presenter reports back through
 * the SignUpView callbacks; on a status of "1", onSuccess posts the email and password as a sticky
 * EventBus event.
 */
package com.TelleVan.TelleVanWithTroyBroussard.view.activity;

import android.graphics.Color;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.TelleVan.TelleVanWithTroyBroussard.R;
import com.TelleVan.TelleVanWithTroyBroussard.models.LoginData;
import com.TelleVan.TelleVanWithTroyBroussard.presenters.signup.SignUpPresenter;
import com.TelleVan.TelleVanWithTroyBroussard.presenters.signup.SignUpPresenterImplt;
import com.TelleVan.TelleVanWithTroyBroussard.presenters.signup.SignUpView;
import com.TelleVan.TelleVanWithTroyBroussard.response.signup.SignUpResponse;
import com.TelleVan.TelleVanWithTroyBroussard.response.splash.splashdata.LoginUISetting;
import com.TelleVan.TelleVanWithTroyBroussard.response.splash.splashdata.UiSettingResponse;
import com.TelleVan.TelleVanWithTroyBroussard.utils.Constant;
import com.TelleVan.TelleVanWithTroyBroussard.utils.ProgressDialog;
import com.TelleVan.TelleVanWithTroyBroussard.utils.Utility;
import com.TelleVan.TelleVanWithTroyBroussard.utils.ViewUtils;
import com.google.gson.Gson;
import com.pixplicity.easyprefs.library.Prefs;

import org.greenrobot.eventbus.EventBus;

public class SignupActivity extends AppCompatActivity implements SignUpView {

    @BindView(R.id.toolbar)
    View toolbar;
    @BindView(R.id.iv_left_toolbar)
    ImageView iv_left;
    @BindView(R.id.rl_toolbar)
    RelativeLayout rl_toolbar;
    @BindView(R.id.createAccount)
    Button createAccount;
    @BindView(R.id.iv_right_toolbar)
    ImageView iv_right;
    @BindView(R.id.rl_internet_status)
    RelativeLayout rl_internet_status;
    @BindView(R.id.tv_title)
    TextView tv_title;
    @BindView(R.id.rl_main)
    RelativeLayout rl_main;
    @BindView(R.id.edt_name)
    EditText edt_name;
    @BindView(R.id.edt_email)
    EditText edt_email;
    @BindView(R.id.edt_password1)
    EditText edt_password1;
    @BindView(R.id.edt_password2)
    EditText edt_password2;
    @BindView(R.id.edt_password3)
    EditText edt_password3;
    @BindView(R.id.edt_password4)
    EditText edt_password4;
    @BindView(R.id.edt_confirmPassword1)
    EditText edt_confirmPassword1;
    @BindView(R.id.edt_confirmPassword2)
    EditText edt_confirmPassword2;
    @BindView(R.id.edt_confirmPassword3)
    EditText edt_confirmPassword3;
    @BindView(R.id.edt_confirmPassword4)
    EditText edt_confirmPassword4;

    UiSettingResponse uiSettingResponse;
    LoginUISetting loginUISetting;
    SignUpPresenter signUpPresenter;

    /**
     * Hold the four boxes of each row in left-to-right order; the watchers and key listeners only
     * know their index, so this order decides where focus moves next or back.
     */
    private EditText[] passwordEditTexts, confirmPasswordEditTexts;

    /**
     * Set by createAccount on each click and read later by signUp and onSuccess, so they hold the
     * digits from the most recent validated attempt.
     */
    String password = "", confirmPassword = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_signup);
        ButterKnife.bind(this);
        setUi();
    }

    public void setUi() {
        Utility.getInstance().setNavigationBar(this, rl_main, rl_toolbar, iv_left, iv_right, tv_title, null, null);
        iv_right.setVisibility(View.INVISIBLE);
        rl_internet_status.setVisibility(View.INVISIBLE);
        tv_title.setText(Utility.getInstance().getCustomLabel(getString(R.string.create_account)));

        // Must be assigned before the watchers below are built, because the PasswordTextWatcher
        // constructor reads passwordEditTexts.length to decide which box is last.
        passwordEditTexts = new EditText[]{edt_password1, edt_password2, edt_password3, edt_password4};
        edt_password1.addTextChangedListener(new PasswordTextWatcher(0));
        edt_password2.addTextChangedListener(new PasswordTextWatcher(1));
        edt_password3.addTextChangedListener(new PasswordTextWatcher(2));
        edt_password4.addTextChangedListener(new PasswordTextWatcher(3));

        edt_password1.setOnKeyListener(new PasswordOnKeyListener(0));
        edt_password2.setOnKeyListener(new PasswordOnKeyListener(1));
        edt_password3.setOnKeyListener(new PasswordOnKeyListener(2));
        edt_password4.setOnKeyListener(new PasswordOnKeyListener(3));

        // Same ordering rule as the password row: ConfirmPasswordTextWatcher reads
        // confirmPasswordEditTexts.length in its constructor.
        confirmPasswordEditTexts = new EditText[]{edt_confirmPassword1, edt_confirmPassword2, edt_confirmPassword3, edt_confirmPassword4};
        edt_confirmPassword1.addTextChangedListener(new ConfirmPasswordTextWatcher(0));
        edt_confirmPassword2.addTextChangedListener(new ConfirmPasswordTextWatcher(1));
        edt_confirmPassword3.addTextChangedListener(new ConfirmPasswordTextWatcher(2));
        edt_confirmPassword4.addTextChangedListener(new ConfirmPasswordTextWatcher(3));

        edt_confirmPassword1.setOnKeyListener(new ConfirmPasswordOnKeyListener(0));
        edt_confirmPassword2.setOnKeyListener(new ConfirmPasswordOnKeyListener(1));
        edt_confirmPassword3.setOnKeyListener(new ConfirmPasswordOnKeyListener(2));
        edt_confirmPassword4.setOnKeyListener(new ConfirmPasswordOnKeyListener(3));

        Gson gson = new Gson();
        // The stored JSON is parsed into UiSettingResponse; the null checks below cover the case
        // where no settings were stored or parsed, leaving the button's layout styling in place.
        uiSettingResponse = gson.fromJson(Prefs.getString("estateproperties", ""), UiSettingResponse.class);

        if (uiSettingResponse != null && uiSettingResponse.getData() != null) {
            loginUISetting = uiSettingResponse.getData().getLogin();
            // Size, text colour, font and background all come from the login button settings.
            Utility.getInstance().setButtonUI(this, createAccount, loginUISetting.getLogin_button().getSize(), loginUISetting.getLogin_button().getTxtcolorHex(), loginUISetting.getLogin_button().getFontstyle());
            createAccount.setBackgroundColor(Color.parseColor(loginUISetting.getLogin_button().getBgcolor()));
        }

    }

    @OnClick(R.id.createAccount)
    void createAccount() {
        // The boxes are joined in order, so a blank box shortens the result; with "1", "2", "" and
        // "4" the password is "124", its length is 3, and the valid-password message is shown.
        password = edt_password1.getText().toString() + edt_password2.getText().toString() + edt_password3.getText().toString() + edt_password4.getText().toString();
        confirmPassword = edt_confirmPassword1.getText().toString() + edt_confirmPassword2.getText().toString() + edt_confirmPassword3.getText().toString() + edt_confirmPassword4.getText().toString();
        // Checks run in order and stop at the first failure, so only one message is shown per
        // click: name, email blank, email format, password blank, password length 4, confirm
        // blank, then match.
        if (Utility.getInstance().isBlankString(edt_name.getText().toString())) {
            Utility.getInstance().showSnackBar(rl_main, "Enter your name");
        } else if (Utility.getInstance().isBlankString(edt_email.getText().toString())) {
            Utility.getInstance().showSnackBar(rl_main, Utility.getInstance().getSystemLabel(getString(R.string.enter_email_msg)));
        } else if (!Utility.getInstance().isValidEmail(edt_email.getText().toString())) {
            Utility.getInstance().showSnackBar(rl_main, Utility.getInstance().getSystemLabel(getString(R.string.enter_valid_email_msg)));
        } else if (Utility.getInstance().isBlankString(password)) {
            Utility.getInstance().showSnackBar(rl_main, Utility.getInstance().getSystemLabel(getString(R.string.enter_password_msg)));
        } else if (password.length() != 4) {
            Utility.getInstance().showSnackBar(rl_main, Utility.getInstance().getSystemLabel(getString(R.string.enter_valid_password_msg)));
        } else if (Utility.getInstance().isBlankString(confirmPassword)) {
            Utility.getInstance().showSnackBar(rl_main, "Confirm your password");
        } else if (!password.equalsIgnoreCase(confirmPassword)) {
            Utility.getInstance().showSnackBar(rl_main, "Password doesn't match");
        } else {
            signUp();
        }
    }

    /**
     * Opens the progress dialog before handing the fields to the presenter; languageId is passed
     * as null when no UI settings were loaded.
     */
    public void signUp() {
        // Shown before the request starts; hideProgress and onError dismiss it.
        ProgressDialog.showDialog(this);
        // The presenter is created on the first attempt and reused on later ones.
        if (signUpPresenter == null) {
            signUpPresenter = new SignUpPresenterImplt(this);
        }
        signUpPresenter.signUp(edt_name.getText().toString(), edt_email.getText().toString(), password, Constant.getInstance().getAppID(),
                Constant.getInstance().getAppClientsId(), uiSettingResponse != null ? uiSettingResponse.getLanguageId() : null);
    }

    @Override
    public void onSuccess(SignUpResponse signUpResponse) {
        // A status of "1" counts as success; any other status shows the server's message as a
        // toast.
        if (signUpResponse != null) {
            if (signUpResponse.getStatus().equalsIgnoreCase("1")) {
                LoginData loginData = new LoginData();
                loginData.setEmail(edt_email.getText().toString());
                loginData.setPassword(password);
                // Posted sticky so a subscriber that registers after this point still receives the
                // email and password.
                EventBus.getDefault().postSticky(loginData);
            } else {
                Utility.getInstance().showToast(this, signUpResponse.getMessage());
            }
        }
    }

    @Override
    public void onError(String error) {
        // Only dismisses the progress dialog opened in signUp.
        ProgressDialog.dismissDialog(this);
    }

    @Override
    public void showProgress() {

    }

    @Override
    public void hideProgress() {
        ProgressDialog.dismissDialog(this);
    }

    @OnClick(R.id.rv_back)
    void onClick() {
        finish();
    }

    /**
     * Keeps each password box at a single character and moves focus along the row: forward after a
     * character is entered, back after the box is cleared.
     */
    public class PasswordTextWatcher implements TextWatcher {

        private int currentIndex;
        private boolean isFirst = false, isLast = false;
        private String newTypedString = "";

        /**
         * Index 0 is marked first and index length - 1 is marked last; these flags stop focus
         * moves past either end of the row.
         */
        PasswordTextWatcher(int currentIndex) {
            this.currentIndex = currentIndex;

            if (currentIndex == 0)
                this.isFirst = true;
            else if (currentIndex == passwordEditTexts.length - 1)
                this.isLast = true;
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            // Captures only the characters just inserted, not the box's whole text; typing "7"
            // into a box that already holds "5" inserts at start 1 with count 1, so "7" is
            // captured and replaces the "5".
            newTypedString = s.subSequence(start, start + count).toString().trim();
        }

        @Override
        public void afterTextChanged(Editable s) {
            String text = newTypedString;

            // When several characters arrive at once, such as a pasted "1234", only the first
            // ("1") is kept.
            if (text.length() > 1)
                text = String.valueOf(text.charAt(0));

            // The listener is removed around setText because setText would call this watcher again
            // and recurse.
            passwordEditTexts[currentIndex].removeTextChangedListener(this);
            passwordEditTexts[currentIndex].setText(text);
            passwordEditTexts[currentIndex].setSelection(text.length());
            passwordEditTexts[currentIndex].addTextChangedListener(this);

            // One character moves focus forward; an empty result, such as after a deletion where
            // count is 0, moves it back.
            if (text.length() == 1)
                moveToNext();
            else if (text.length() == 0)
                moveToPrevious();
        }

        private void moveToNext() {
            if (!isLast)
                passwordEditTexts[currentIndex + 1].requestFocus();

            if (isAllEditTextsFilled() && isLast) {

            }

        }

        private void moveToPrevious() {
            if (!isFirst)
                passwordEditTexts[currentIndex - 1].requestFocus();
        }

        /**
         * Returns false on the first box that is empty after trimming.
         */
        private boolean isAllEditTextsFilled() {
            for (EditText editText : passwordEditTexts)
                if (editText.getText().toString().trim().length() == 0)
                    return false;
            return true;
        }


    }

    /**
     * Handles Backspace on a box that is already empty: the text does not change, so the watcher
     * never runs, and this listener moves focus to the previous box instead.
     */
    public class PasswordOnKeyListener implements View.OnKeyListener {

        private int currentIndex;

        PasswordOnKeyListener(int currentIndex) {
            this.currentIndex = currentIndex;
        }

        @Override
        public boolean onKey(View v, int keyCode, KeyEvent event) {

            // Acts on key down only, so one key press moves focus once rather than once per key-up
            // and key-down.
            if (keyCode == KeyEvent.KEYCODE_DEL && event.getAction() == KeyEvent.ACTION_DOWN) {
                if (passwordEditTexts[currentIndex].getText().toString().isEmpty() && currentIndex != 0)
                    passwordEditTexts[currentIndex - 1].requestFocus();
            }

            // Returning false lets the key event continue to the box's normal handling.
            return false;
        }

    }

    /**
     * Same one-character and focus rules as PasswordTextWatcher, applied to the confirm row
     * through confirmPasswordEditTexts.
     */
    public class ConfirmPasswordTextWatcher implements TextWatcher {

        private int currentIndex;
        private boolean isFirst = false, isLast = false;
        private String newTypedString = "";

        ConfirmPasswordTextWatcher(int currentIndex) {
            this.currentIndex = currentIndex;

            if (currentIndex == 0)
                this.isFirst = true;
            else if (currentIndex == confirmPasswordEditTexts.length - 1)
                this.isLast = true;
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            // Records only the inserted characters, as in the password row.
            newTypedString = s.subSequence(start, start + count).toString().trim();
        }

        @Override
        public void afterTextChanged(Editable s) {

            String text = newTypedString;

            if (text.length() > 1)
                text = String.valueOf(text.charAt(0));

            // Removed and re-added around setText so the replacement does not call this watcher
            // again.
            confirmPasswordEditTexts[currentIndex].removeTextChangedListener(this);
            confirmPasswordEditTexts[currentIndex].setText(text);
            confirmPasswordEditTexts[currentIndex].setSelection(text.length());
            confirmPasswordEditTexts[currentIndex].addTextChangedListener(this);

            if (text.length() == 1)
                moveToNext();
            else if (text.length() == 0)
                moveToPrevious();

        }

        private void moveToNext() {
            if (!isLast)
                confirmPasswordEditTexts[currentIndex + 1].requestFocus();

            if (isAllEditTextsFilled() && isLast) {

            }

        }

        private void moveToPrevious() {
            if (!isFirst)
                confirmPasswordEditTexts[currentIndex - 1].requestFocus();
        }

        private boolean isAllEditTextsFilled() {
            for (EditText editText : confirmPasswordEditTexts)
                if (editText.getText().toString().trim().length() == 0)
                    return false;
            return true;
        }


    }

    /**
     * Same Backspace handling as PasswordOnKeyListener, for the confirm row.
     */
    public class ConfirmPasswordOnKeyListener implements View.OnKeyListener {

        private int currentIndex;

        ConfirmPasswordOnKeyListener(int currentIndex) {
            this.currentIndex = currentIndex;
        }

        @Override
        public boolean onKey(View v, int keyCode, KeyEvent event) {
            // Focus moves back only when the box is empty and is not the first one.
            if (keyCode == KeyEvent.KEYCODE_DEL && event.getAction() == KeyEvent.ACTION_DOWN) {
                if (confirmPasswordEditTexts[currentIndex].getText().toString().isEmpty() && currentIndex != 0)
                    confirmPasswordEditTexts[currentIndex - 1].requestFocus();
            }

            return false;
        }

    }
}
