/*
 * Runs a fingerprint check over a modal prompt and reports the outcome through a stored
 * preference, navigation and the activity result. onCreate reads two intent flags.
 * authenticateFingerPrint() then either finishes at once (below API 23, or when
 * checkFingerPrintRegister() fails) or shows a non-cancelable dialog and starts a scan. The scan
 * uses an AES key created in the Android keystore that requires user authentication; cipherInit()
 * wraps it in a Cipher for the CryptoObject that is handed to FingerprintHandler along with a
 * CancellationSignal. That handler calls back onSendMessage() on this activity, which shows
 * failures and, on success, records the preference, routes onward and finishes.
 */
package com.TelleVan.TelleVanWithTroyBroussard.view.activity;

import android.app.Activity;
import android.app.Dialog;
import android.app.KeyguardManager;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.hardware.fingerprint.FingerprintManager;
import android.os.Build;
import android.os.Bundle;
import android.os.CancellationSignal;
import android.security.keystore.KeyGenParameterSpec;
import android.security.keystore.KeyPermanentlyInvalidatedException;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.TelleVan.TelleVanWithTroyBroussard.R;
import com.TelleVan.TelleVanWithTroyBroussard.helper.EnumClicks;
import com.TelleVan.TelleVanWithTroyBroussard.helper.MessageEvent;
import com.TelleVan.TelleVanWithTroyBroussard.interfaces.OnSendMSGListener;
import com.TelleVan.TelleVanWithTroyBroussard.utils.Constant;
import com.TelleVan.TelleVanWithTroyBroussard.utils.FingerprintHandler;
import com.TelleVan.TelleVanWithTroyBroussard.utils.Utility;
import com.pixplicity.easyprefs.library.Prefs;

import java.io.IOException;
import java.security.InvalidAlgorithmParameterException;
import java.security.InvalidKeyException;
import java.security.KeyStore;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.security.NoSuchProviderException;
import java.security.UnrecoverableKeyException;
import java.security.cert.CertificateException;

import javax.crypto.Cipher;
import javax.crypto.KeyGenerator;
import javax.crypto.NoSuchPaddingException;
import javax.crypto.SecretKey;

import org.greenrobot.eventbus.EventBus;

public class FingerPrintActivity extends AppCompatActivity implements OnSendMSGListener {
    /**
     * Alias of the keystore key. generateKey() and cipherInit() must use the same name for the
     * cipher to find the key.
     */
    private static final String KEY_NAME = "OneTouchLogin";
    /**
     * Created only when cipherInit() succeeds, so it stays null if key setup fails. Both the
     * cancel button and the success path check it for null before cancelling the scan.
     */
    CancellationSignal cancellationSignal;
    private Cipher cipher;
    Dialog dialog;
    private FingerprintManager fingerprintManager;
    /**
     * True when the activity was opened from the login flow (intent extra fromLogin). It decides
     * whether cancelling or succeeding leads to HomeActivity.
     */
    boolean isFormLogin;
    private KeyStore keyStore;
    private KeyguardManager keyguardManager;
    private Activity mContext;
    /**
     * Set in onCreate to this activity itself; this is the callback that FingerprintHandler
     * receives.
     */
    private OnSendMSGListener onSendMSGListener;
    /**
     * Read from the extra refreshPrivateKey. On a successful scan in the login flow, it chooses
     * posting a sticky event over starting HomeActivity.
     */
    private boolean refreshPrivateKey;
    @BindView(R.id.rl_main)
    RelativeLayout rl_main;
    private TextView txt_cancel;
    /**
     * These views live inside the dialog and are assigned in showTouchAlert(). onSendMessage()
     * relies on them, so the dialog must be built before any callback arrives.
     */
    TextView txt_desc;
    TextView txt_touch_msg;

    @Override // androidx.appcompat.app.AppCompatActivity, androidx.fragment.app.FragmentActivity, androidx.activity.ComponentActivity, androidx.core.app.ComponentActivity, android.app.Activity
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_finger_print);
        // bind must come after setContentView so that rl_main can be found. mContext and
        // onSendMSGListener are set before authenticateFingerPrint() because the dialog and the
        // handler use them.
        ButterKnife.bind(this);
        this.onSendMSGListener = this;
        this.mContext = this;
        getData();
        authenticateFingerPrint();
    }

    private void getData() {
        Bundle extras = getIntent().getExtras();
        // Without extras, both flags keep their default of false, so the activity behaves as if it
        // was not opened from login.
        if (extras != null) {
            this.isFormLogin = extras.getBoolean("fromLogin");
            this.refreshPrivateKey = extras.getBoolean("refreshPrivateKey");
        }
    }

    /**
     * On API 23 or higher with a usable sensor, the prompt is shown before the scan starts, so the
     * dialog views exist before any callback. Otherwise the activity finishes without calling
     * setResult, and the caller receives the default cancelled result.
     */
    private void authenticateFingerPrint() {
        if (Build.VERSION.SDK_INT >= 23) {
            this.keyguardManager = (KeyguardManager) getSystemService("keyguard");
            this.fingerprintManager = (FingerprintManager) getSystemService("fingerprint");
            if (checkFingerPrintRegister()) {
                showTouchAlert();
                fingerprintManager();
                return;
            } else {
                finish();
                return;
            }
        }
        finish();
    }

    private void showTouchAlert() {
        this.dialog = new Dialog(this.mContext);
        this.dialog.requestWindowFeature(1);
        this.dialog.getWindow().setBackgroundDrawable(new ColorDrawable(0));
        // With setCancelable(false), back presses and outside taps do not close the dialog; only
        // the txt_cancel text does.
        this.dialog.setCancelable(false);
        this.dialog.setContentView(R.layout.alert_touchid);
        this.txt_touch_msg = (TextView) this.dialog.findViewById(R.id.errorText);
        this.txt_desc = (TextView) this.dialog.findViewById(R.id.desc);
        TextView textView = (TextView) this.dialog.findViewById(R.id.touch_id_title);
        this.txt_cancel = (TextView) this.dialog.findViewById(R.id.txt_cancel);
        // Labels pass through getCustomLabel, and sizes, colours and fonts come from the general
        // settings. Float.valueOf and Color.parseColor throw if those settings hold text that is
        // not a number or a colour.
        textView.setText(Utility.getInstance().getCustomLabel(getString(R.string.touch_id_for)) + " " + getString(R.string.app_name));
        this.txt_desc.setText(Utility.getInstance().getCustomLabel(getString(R.string.view_membership)));
        this.txt_cancel.setText(Utility.getInstance().getCustomLabel(getString(R.string.cancel)));
        this.txt_cancel.setTextSize(Float.valueOf(Utility.getInstance().getGeneralSettings().getAlert_msg().getNegative().getSize()).floatValue());
        this.txt_cancel.setTextColor(Color.parseColor(Utility.getInstance().getGeneralSettings().getAlert_msg().getNegative().getTxtcolorHex()));
        Utility.getInstance().setFontStyle(this.mContext, this.txt_cancel, Utility.getInstance().getGeneralSettings().getAlert_msg().getNegative().getFontstyle());
        this.txt_desc.setTextSize(Float.valueOf(Utility.getInstance().getGeneralSettings().getDescription().getSize()).floatValue());
        this.txt_desc.setTextColor(Color.parseColor(Utility.getInstance().getGeneralSettings().getDescription().getTxtcolorHex()));
        Utility.getInstance().setFontStyle(this.mContext, this.txt_desc, Utility.getInstance().getGeneralSettings().getDescription().getFontstyle());
        textView.setTextSize(Float.valueOf(Utility.getInstance().getGeneralSettings().getTitle().getSize()).floatValue());
        textView.setTextColor(Color.parseColor(Utility.getInstance().getGeneralSettings().getTitle().getTxtcolorHex()));
        Utility.getInstance().setFontStyle(this.mContext, textView, Utility.getInstance().getGeneralSettings().getTitle().getFontstyle());
        this.txt_cancel.setOnClickListener(new View.OnClickListener() {
            @Override // android.view.View.OnClickListener
            public void onClick(View view) {
                // Stops the scan before the dialog closes. The signal is null when cipherInit()
                // failed and no scan was started.
                if (FingerPrintActivity.this.cancellationSignal != null) {
                    FingerPrintActivity.this.cancellationSignal.cancel();
                }
                FingerPrintActivity.this.dialog.dismiss();
                // In the login flow, a non-empty user ID records fingerprint login as off ("0")
                // and opens HomeActivity; with an empty ID the activity only finishes. Outside the
                // login flow, cancelling logs the user out when a network is available, and
                // otherwise finishes this activity together with those below it in the task.
                if (FingerPrintActivity.this.isFormLogin) {
                    if (!Constant.getInstance().getUserID().equalsIgnoreCase("")) {
                        Prefs.putString(Constant.getInstance().PREF_IS_FINGERPRINT_ENABLE, "0");
                        Intent intent = new Intent(FingerPrintActivity.this.mContext, HomeActivity.class);
                        FingerPrintActivity.this.startActivity(intent);
                    }
                    FingerPrintActivity.this.finish();
                } else if (Utility.getInstance().isNetworkAvailable(FingerPrintActivity.this.mContext)) {
                    Utility.getInstance().logout(FingerPrintActivity.this.mContext);
                } else {
                    FingerPrintActivity.this.finishAffinity();
                }
            }
        });
        this.dialog.show();
    }

    /**
     * Returns true only when every requirement holds, checked in this order: API 23 or higher,
     * sensor present, USE_FINGERPRINT permission granted (0 is PERMISSION_GRANTED), at least one
     * enrolled fingerprint, and a secure lock screen.
     */
    private boolean checkFingerPrintRegister() {
        if (Build.VERSION.SDK_INT >= 23) {
            this.keyguardManager = (KeyguardManager) getSystemService("keyguard");
            this.fingerprintManager = (FingerprintManager) getSystemService("fingerprint");
            if (this.fingerprintManager.isHardwareDetected()) {
                if (ActivityCompat.checkSelfPermission(this, "android.permission.USE_FINGERPRINT") != 0) {
                    return false;
                }
                if (!this.fingerprintManager.hasEnrolledFingerprints()) {
                    return false;
                }
                if (!this.keyguardManager.isKeyguardSecure()) {
                    return false;
                }
            } else {
                return false;
            }
        } else {
            return false;
        }
        return true;
    }

    private void fingerprintManager() {
        // A key is generated on every run before the cipher is initialised. The scan starts only
        // if cipherInit() returns true; otherwise no scan runs, and the dialog stays until cancel
        // is tapped.
        generateKey();
        if (cipherInit()) {
            FingerprintManager.CryptoObject cryptoObject = new FingerprintManager.CryptoObject(this.cipher);
            this.cancellationSignal = new CancellationSignal();
            FingerprintHandler fingerprintHandler = new FingerprintHandler(this, this.cancellationSignal, this.onSendMSGListener);
            fingerprintHandler.startAuth(this.fingerprintManager, cryptoObject);
        }
    }

    /**
     * Generates an AES key under KEY_NAME for encrypt and decrypt (purposes 3), using CBC with
     * PKCS7 padding and usable only after user authentication. That requirement ties the cipher to
     * a successful fingerprint. Failures getting the provider or generating the key are rethrown
     * as RuntimeException.
     */
    protected void generateKey() {
        try {
            this.keyStore = KeyStore.getInstance("AndroidKeyStore");
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            KeyGenerator keyGenerator = KeyGenerator.getInstance("AES", "AndroidKeyStore");
            try {
                // load(null) initialises the Android keystore, which takes no input stream.
                this.keyStore.load(null);
                keyGenerator.init(new KeyGenParameterSpec.Builder(KEY_NAME, 3).setBlockModes("CBC").setUserAuthenticationRequired(true).setEncryptionPaddings("PKCS7Padding").build());
                keyGenerator.generateKey();
            } catch (NoSuchAlgorithmException | InvalidAlgorithmParameterException | CertificateException | IOException e2) {
                throw new RuntimeException(e2);
            }
        } catch (NoSuchAlgorithmException | NoSuchProviderException e3) {
            throw new RuntimeException("Failed to get KeyGenerator instance", e3);
        }
    }

    /**
     * Initialises the cipher for encryption (mode 1) with the stored key. It returns false when
     * the key has been permanently invalidated, as happens after enrolled fingerprints change, and
     * throws RuntimeException on any other keystore or cipher failure.
     */
    public boolean cipherInit() {
        try {
            this.cipher = Cipher.getInstance("AES/CBC/PKCS7Padding");
            try {
                this.keyStore.load(null);
                this.cipher.init(1, (SecretKey) this.keyStore.getKey(KEY_NAME, null));
                return true;
            } catch (KeyPermanentlyInvalidatedException unused) {
                return false;
            } catch (KeyStoreException | CertificateException | UnrecoverableKeyException | IOException | NoSuchAlgorithmException | InvalidKeyException e) {
                throw new RuntimeException("Failed to init Cipher", e);
            }
        } catch (NoSuchAlgorithmException | NoSuchPaddingException e2) {
            throw new RuntimeException("Failed to get Cipher", e2);
        }
    }

    @Override // androidx.fragment.app.FragmentActivity, android.app.Activity
    protected void onPause() {
        super.onPause();
        // Any pause, such as switching apps, ends the activity, so the prompt does not stay in the
        // background.
        finish();
    }

    @Override // com.TelleVan.TelleVanWithTroyBroussard.interfaces.OnSendMSGListener
    public void onSendMessage(EnumClicks enumClicks, String str, boolean z, int i) {
        this.txt_touch_msg.setVisibility(0);
        this.txt_touch_msg.setText(str);
        if (!z) {
            this.txt_touch_msg.setTextColor(ContextCompat.getColor(this.mContext, R.color.red));
            return;
        }
        CancellationSignal cancellationSignal = this.cancellationSignal;
        if (cancellationSignal != null) {
            cancellationSignal.cancel();
        }
        Dialog dialog = this.dialog;
        if (dialog != null && dialog.isShowing()) {
            this.dialog.dismiss();
        }
        this.txt_desc.setVisibility(8);
        this.txt_touch_msg.setTextColor(ContextCompat.getColor(this.mContext, R.color.green));
        this.txt_touch_msg.setText(Utility.getInstance().getCustomLabel(getString(R.string.authenticated_successfully)));
        // Stores "1" for the fingerprint preference, the counterpart of the "0" written when
        // cancel is tapped in the login flow.
        Prefs.putString(Constant.getInstance().PREF_IS_FINGERPRINT_ENABLE, "1");
        if (this.isFormLogin) {
            if (this.refreshPrivateKey) {
                // A sticky event stays posted, so a subscriber that registers later still receives
                // touch_login.
                EventBus.getDefault().postSticky(new MessageEvent("touch_login"));
            } else {
                startActivity(new Intent(this.mContext, HomeActivity.class));
            }
        }
        // -1 is RESULT_OK. The caller receives it only on this success path; every earlier finish
        // leaves the default cancelled result.
        setResult(-1);
        finish();
    }

    // Back navigation is ignored while the fingerprint prompt is active.
    @Override // androidx.activity.ComponentActivity, android.app.Activity
    public void onBackPressed() {
    }
}
