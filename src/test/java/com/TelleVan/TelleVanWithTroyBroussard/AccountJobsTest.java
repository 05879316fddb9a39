package com.TelleVan.TelleVanWithTroyBroussard;

import static com.TelleVan.TelleVanWithTroyBroussard.AppRun.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.hardware.fingerprint.FingerprintManager;
import android.app.KeyguardManager;

import androidx.appcompat.app.AlertDialog;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class AccountJobsTest {

    static void show(String tag, Activity a) {
        System.out.println("SCREEN " + tag + " " + (a == null ? null : a.getClass().getSimpleName() + " " + texts(a)));
        Dialog d = ShadowDialog.getLatestDialog();
        System.out.println("  DIALOG " + (d == null ? null : d.getClass().getSimpleName() + " showing=" + d.isShowing()) + " TOAST " + ShadowToast.getTextOfLatestToast());
    }

    static void press(int which) {
        Dialog d = ShadowDialog.getLatestDialog();
        (d instanceof AlertDialog ? ((AlertDialog) d).getButton(which) : ((android.app.AlertDialog) d).getButton(which)).performClick();
        pump(50);
    }

    /** The device's key store, which Robolectric lacks: AES keys kept in memory by alias. */
    public static class KeyStoreSpi extends java.security.KeyStoreSpi {
        static final java.util.Map<String, java.security.Key> KEYS = new java.util.HashMap<>();
        public java.security.Key engineGetKey(String alias, char[] password) { return KEYS.get(alias); }
        public java.security.cert.Certificate[] engineGetCertificateChain(String alias) { return null; }
        public java.security.cert.Certificate engineGetCertificate(String alias) { return null; }
        public java.util.Date engineGetCreationDate(String alias) { return null; }
        public void engineSetKeyEntry(String alias, java.security.Key key, char[] password, java.security.cert.Certificate[] chain) { KEYS.put(alias, key); }
        public void engineSetKeyEntry(String alias, byte[] key, java.security.cert.Certificate[] chain) { }
        public void engineSetCertificateEntry(String alias, java.security.cert.Certificate cert) { }
        public void engineDeleteEntry(String alias) { KEYS.remove(alias); }
        public java.util.Enumeration<String> engineAliases() { return java.util.Collections.enumeration(KEYS.keySet()); }
        public boolean engineContainsAlias(String alias) { return KEYS.containsKey(alias); }
        public int engineSize() { return KEYS.size(); }
        public boolean engineIsKeyEntry(String alias) { return KEYS.containsKey(alias); }
        public boolean engineIsCertificateEntry(String alias) { return false; }
        public String engineGetCertificateAlias(java.security.cert.Certificate cert) { return null; }
        public void engineStore(java.io.OutputStream stream, char[] password) { }
        public void engineLoad(java.io.InputStream stream, char[] password) { }
    }

    public static class KeyGeneratorSpi extends javax.crypto.KeyGeneratorSpi {
        private String alias;
        protected void engineInit(java.security.SecureRandom random) { }
        protected void engineInit(java.security.spec.AlgorithmParameterSpec spec, java.security.SecureRandom random) { alias = ((android.security.keystore.KeyGenParameterSpec) spec).getKeystoreAlias(); }
        protected void engineInit(int keysize, java.security.SecureRandom random) { }
        protected javax.crypto.SecretKey engineGenerateKey() {
            byte[] key = new byte[32];
            new java.security.SecureRandom().nextBytes(key);
            javax.crypto.SecretKey secret = new javax.crypto.spec.SecretKeySpec(key, "AES");
            KeyStoreSpi.KEYS.put(alias, secret);
            return secret;
        }
    }

    private static void deviceWithFingerprint() {
        java.security.Security.removeProvider("AndroidKeyStore");
        java.security.Provider p = new java.security.Provider("AndroidKeyStore", "1", "device key store") { };
        p.put("KeyStore.AndroidKeyStore", KeyStoreSpi.class.getName());
        p.put("KeyGenerator.AES", KeyGeneratorSpi.class.getName());
        java.security.Security.addProvider(p);
    }

    @Test
    public void explore() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        deviceWithFingerprint();
        org.robolectric.shadows.ShadowFingerprintManager fpm = org.robolectric.shadow.api.Shadow.extract(app.getSystemService(Context.FINGERPRINT_SERVICE));
        fpm.setIsHardwareDetected(true);
        fpm.setDefaultFingerprints(1);
        shadowOf((KeyguardManager) app.getSystemService(Context.KEYGUARD_SERVICE)).setIsKeyguardSecure(true);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions("android.permission.USE_FINGERPRINT");
        String email = "u" + System.nanoTime() + "@example.com";
        Activity home = signUpToHome("Ann", email, "1234");
        show("home", home);
        click(home, R.id.rv_back);
        show("drawer", home);
        androidx.recyclerview.widget.RecyclerView list = home.findViewById(R.id.drawer_list);
        int n = list.getAdapter().getItemCount();
        clickRow(home, R.id.drawer_list, n - 1);
        show("after logout row", home);
        press(android.content.DialogInterface.BUTTON_POSITIVE);
        Activity login = awaitNext();
        show("login", login);
        type(login, R.id.username, email);
        type(login, R.id.password, "1234");
        click(login, R.id.btn_login);
        await(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().findViewById(R.id.txt_yes) != null);
        show("login after", login);
        Dialog en = ShadowDialog.getLatestDialog();
        en.findViewById(R.id.txt_yes).performClick();
        Activity fp = awaitNext();
        show("fp", fp);
        fpm.authenticationSucceeds();
        pump(100);
        Activity next = awaitNext();
        show("after fp", next);
        System.out.println("PREFS " + com.pixplicity.easyprefs.library.Prefs.getAll());
    }
}
