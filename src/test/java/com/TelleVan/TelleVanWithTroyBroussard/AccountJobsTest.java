/*
 * Drives the first-launch, login, sign-up, password-reset, forced-logout, update and fingerprint
 * flows end to end. It uses AppRun to launch the launcher activity, to bring up each activity the
 * app starts next, and to run the main looper until replies from BackendServer arrive. The server
 * lives across tests, so each test makes its own account with a nanoTime address and puts back any
 * server setting it changes. Before each test every EventBus subscriber left by earlier screens is
 * dropped. After each test, late replies are let in before the next test begins.
 */
package com.TelleVan.TelleVanWithTroyBroussard;

import static com.TelleVan.TelleVanWithTroyBroussard.AppRun.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.*;
import android.content.*;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.TelleVan.TelleVanWithTroyBroussard.view.activity.*;
import com.TelleVan.TelleVanWithTroyBroussard.webapi.RestClient;
import com.pixplicity.easyprefs.library.Prefs;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.*;

import java.io.File;
import java.lang.reflect.Field;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.security.*;
import java.security.cert.Certificate;
import java.time.Duration;
import java.util.*;

import javax.crypto.KeyGeneratorSpi;
import javax.crypto.SecretKey;
import javax.crypto.spec.SecretKeySpec;

import backend.BackendServer;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/** The start and account jobs, each from the app's start against the backend stand-in. */
@RunWith(RobolectricTestRunner.class)
public class AccountJobsTest {

    /**
     * Set from startBackend in each setUp; settings a test changes on it are put back in finally
     * blocks, so later tests see the usual values.
     */
    private BackendServer server;
    private final Context app = RuntimeEnvironment.getApplication();

    @Before
    public void setUp() throws Exception {
        server = startBackend();
        // Passing null keeps nothing: every subscriber registered by a screen from an earlier test
        // is unregistered.
        onlyScreen(null);
    }

    /** Replies still on their way land in this test, not in the next one's screens. */
    @After
    public void settleReplies() {
        pump(500);
    }

    @Test
    public void launchRoutesToLanguageThenOnboardingOnceThenLoginOrHomeEvenOffline() throws Exception {
        // Each launch starts again from the launcher activity, so this sequence checks what the
        // app decides from state saved on earlier launches: language screen, then login, then
        // onboarding once, then login, then home.
        launch();
        Activity language = awaitNext();
        assertEquals(SelectLanguageActivity.class, language.getClass());
        // The settings file already exists in the app's files directory by the time the language
        // screen is up.
        assertTrue(new File(app.getFilesDir(), "UISettings.txt").exists());
        pick(language, 0);
        assertEquals(LoginActivity.class, awaitNext().getClass());
        // The second launch, after a language was picked, shows onboarding, which did not appear
        // on the first run.
        launch();
        assertEquals(OnboardingActivity.class, awaitNext().getClass());
        // The third launch goes to login, so onboarding is not shown twice.
        launch();
        assertEquals(HomeActivity.class, logIn(awaitNext(), newUser(), "1234").getClass());
        // With a saved login, a launch skips the login screen entirely.
        launch();
        assertEquals(HomeActivity.class, awaitNext().getClass());
        // No active network: sending a logged-in user to home must not depend on reaching the
        // server.
        shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        launch();
        assertEquals(HomeActivity.class, awaitNext().getClass());
    }

    @Test
    public void pickedLanguageLabelsAreFetchedSavedAndShownAndLoginGetsThemBack() throws Exception {
        launch();
        // Row 1 is the second language; its labels are fetched and applied before the login screen
        // opens.
        pick(awaitNext(), 1);
        Activity login = awaitNext();
        // Every label of the login screen must be in the picked language, including the language
        // button's own name.
        assertTrue(texts(login).containsAll(Arrays.asList("Iniciar sesión", "Recordarme", "Español")));
        // The chosen language's id is stored as a string: row 1 gives "2" here and row 0 gives "1"
        // below.
        assertEquals("2", Prefs.getString("language_id", ""));
        click(login, R.id.ll_select_language);
        Activity language = awaitNext();
        pick(language, 0);
        // The switch back is saved only after its labels arrive, so the test waits for the stored
        // id instead of checking at once.
        await(() -> "1".equals(Prefs.getString("language_id", "")));
        click(language, R.id.rv_back);
        ShadowActivity shadow = shadowOf(login);
        // Robolectric does not hand a finished activity's result back to its caller by itself.
        // This passes the language screen's result code and data to login, whose labels should
        // then switch back to English.
        shadow.receiveResult(shadow.getNextStartedActivityForResult().intent, shadowOf(language).getResultCode(), shadowOf(language).getResultIntent());
        assertTrue(texts(login).containsAll(Arrays.asList("Login", "Remember Me", "English")));
    }

    @Test
    public void onboardingShowsTheSettingsPagesAndGetStartedOpensLogin() throws Exception {
        toLogin();
        launch();
        Activity onboarding = awaitNext();
        ViewPager pager = onboarding.findViewById(R.id.viewPager);
        // Four onboarding pages are expected, with the first page's text on screen.
        assertEquals(4, pager.getAdapter().getCount());
        assertTrue(texts(onboarding).contains("Learn at your own pace"));
        onboarding.findViewById(R.id.btn_getStarted).performClick();
        assertEquals(LoginActivity.class, awaitNext().getClass());
    }

    @Test
    public void loginChecksShowTheirMessagesAndAWrongPasswordIsRefused() throws Exception {
        String email = newUser();
        Activity login = toLogin();
        // Each row holds an email, a pin and the expected snackbar text. Each row fixes the
        // previous fault and breaks the next field, so the checks fire in order: empty email,
        // malformed email, empty pin, short pin.
        for (String[] s : new String[][]{{"", "1234", "Please enter your email."}, {"ann@", "1234", "Please enter a valid email."},
                {email, "", "Please enter your password."}, {email, "123", "Please enter a valid password."}}) {
            tapLogin(login, s[0], s[1]);
            assertTrue(s[2], snackbarShows(login, s[2]));
            // The snackbar must leave the window before the next tap, or the next message would
            // wait behind it and snackbarShows could miss it.
            snackbarGone(login);
        }
        // A well-formed email and a four-digit pin that doesn't match the account get past the
        // local checks and reach the server.
        tapLogin(login, email, "9999");
        // The server's refusal is shown as a dialog whose message ends with error code 101.
        assertTrue(await(() -> message().equals("The email or password is incorrect.\nError Code = [101]")));
        // peek leaves the queue as it is; a refused login must start no activity, so the user
        // stays on login.
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity());
    }

    @Test
    public void signedInElsewhereForcesLogoutOnErrorCode99ThenLoginAsksAndForces() throws Exception {
        String email = newUser();
        Activity home = logIn(toLogin(), email, "1234");
        // Another device logs in to the same account with force_logout=1. The app learns of this
        // only on its next request, which here is the language change.
        post("userLogin", "email=" + email + "&password=1234&deviceUDID=other&force_logout=1");
        drawer(home, "Change Language");
        pick(awaitNext(), 0);
        // Confirming this dialog opens login, and the stored user id is cleared.
        assertTrue(await(() -> message().equals("You have been logged out. Please log in again.")));
        press(DialogInterface.BUTTON_POSITIVE);
        Activity login = awaitNext();
        assertEquals(LoginActivity.class, login.getClass());
        assertEquals("", Prefs.getString("APP_USER_ID", ""));
        tapLogin(login, email, "1234");
        // Logging back in now meets the other device's session, so the app asks whether to take
        // over; the positive button forces the login through to home.
        assertTrue(await(() -> message().startsWith("You are logged in on another device")));
        press(DialogInterface.BUTTON_POSITIVE);
        assertEquals(HomeActivity.class, awaitNext().getClass());
    }

    @Test
    public void aNewerVersionForcesTheUpdateDialog() throws Exception {
        // A latest version above the app's makes the app show its forced-update dialog. The value
        // is reset in finally so the server does not force updates on later tests.
        server.setLatestVersion("9.9.9");
        try {
            Activity login = toLogin();
            assertTrue(await(() -> message().equals("A new version has been released. Please update the app.")));
            press(DialogInterface.BUTTON_POSITIVE);
            // The positive button starts an activity on the store page for this package and
            // finishes login, so the old version cannot be used further.
            Intent store = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            assertEquals("https://play.google.com/store/apps/details?id=" + app.getPackageName(), store.getDataString());
            assertTrue(login.isFinishing());
        } finally {
            server.setLatestVersion("4.8.3");
        }
    }

    @Test
    public void anUnreachableServerClosesTheSpinnerAndShowsTheError() throws Exception {
        Activity login = toLogin();
        // The client is pointed at port 1 on this machine, where every call is expected to fail to
        // connect.
        RestClient.getInstance().retrofit = new Retrofit.Builder().baseUrl("http://127.0.0.1:1/")
                .addConverterFactory(GsonConverterFactory.create()).build();
        try {
            tapLogin(login, "ann@example.com", "1234");
            // A failed call must still close the progress dialog it opened.
            assertTrue(await(() -> !ShadowDialog.getLatestDialog().isShowing()));
            click(login, R.id.ll_select_language);
            Activity language = awaitNext();
            // Opening the language screen starts another fetch, which fails and shows the generic
            // error text on that screen.
            assertTrue(await(() -> texts(language).contains("Oops.!! Something went wrong. Please try again later.")));
        } finally {
            RestClient.getInstance().retrofit = null;
        }
    }

    @Test
    public void signUpChecksEachFieldAndRefusesATakenEmail() throws Exception {
        String taken = newUser();
        click(toLogin(), R.id.register);
        Activity signup = awaitNext();
        // The columns are name, email, pin, confirm pin and expected message. Each row makes one
        // more field valid so that the next rule fires, ending with a confirm pin whose last two
        // digits are swapped.
        String[][] steps = {{"", "", "", "", "Enter your name"}, {"Ann", "", "", "", "Please enter your email."},
                {"Ann", "ann@", "", "", "Please enter a valid email."}, {"Ann", taken, "", "", "Please enter your password."},
                {"Ann", taken, "12", "", "Please enter a valid password."}, {"Ann", taken, "1234", "", "Confirm your password"},
                {"Ann", taken, "1234", "1243", "Password doesn't match"}};
        for (String[] s : steps) {
            fillSignup(signup, s[0], s[1], s[2], s[3]);
            assertTrue(s[4], snackbarShows(signup, s[4]));
            snackbarGone(signup);
        }
        // Every field is valid, but newUser already registered this email, so the refusal comes
        // from the server as a toast.
        fillSignup(signup, "Ann", taken, "1234", "1234");
        assertTrue(await(() -> "An account with this email already exists.".equals(ShadowToast.getTextOfLatestToast())));
        // The progress dialog opened for the request is closed after the refusal.
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void signUpLogsTheNewUserIn() throws Exception {
        // nanoTime gives an address no earlier test has registered on the server.
        String email = "u" + System.nanoTime() + "@example.com";
        assertEquals(HomeActivity.class, signUpToHome("Ann", email, "1234").getClass());
        // Sign-up stores the user's info as a login would; only the presence of the email is
        // checked.
        assertTrue(Prefs.getString("PREF_USER_INFO", "").contains(email));
    }

    @Test
    public void forgotPasswordChecksTheEmailThenConfirms() throws Exception {
        String email = newUser();
        Activity login = toLogin();
        click(login, R.id.forgot);
        Activity forgot = awaitNext();
        // Each row holds an email and the expected message; null marks the valid email, whose
        // success is checked below instead.
        for (String[] s : new String[][]{{"", "Please enter your Email"}, {"ann@", "Please enter valid Email"}, {email, null}}) {
            type(forgot, R.id.edt_email, s[0]);
            click(forgot, R.id.retrieve);
            // Lets the snackbar or the server reply appear before the screen's texts are read.
            settle();
            assertTrue(s[1] == null || texts(forgot).contains(s[1]));
        }
        // The confirmation view with tv_email appears only after the request was accepted.
        assertTrue(await(() -> forgot.findViewById(R.id.tv_email) != null));
        assertEquals(email, ((TextView) forgot.findViewById(R.id.tv_email)).getText().toString());
        click(forgot, R.id.backToLogin);
        // backToLogin finishes this screen instead of starting another login.
        assertTrue(forgot.isFinishing());
    }

    @Test
    public void touchIdIsTurnedOnAtLoginThenLogsIn() throws Exception {
        // This has to run before login, so that the app finds fingerprint hardware, an enrolled
        // finger and a secure lock screen when it decides whether to offer touch ID.
        ShadowFingerprintManager sensor = deviceWithFingerprint();
        String email = newUser();
        tapLogin(toLogin(), email, "1234");
        // The offer comes as a custom dialog whose yes view is txt_yes.
        assertTrue(await(() -> ShadowDialog.getLatestDialog().findViewById(R.id.txt_yes) != null));
        ShadowDialog.getLatestDialog().findViewById(R.id.txt_yes).performClick();
        assertEquals(FingerPrintActivity.class, awaitNext().getClass());
        // A successful scan completes enabling and moves on to home, from which logOut returns to
        // login.
        sensor.authenticationSucceeds();
        Activity login = logOut(awaitNext());
        // Home and earlier screens stay registered on the bus; keeping only login matches a device
        // where those screens were destroyed.
        onlyScreen(login);
        // Once touch ID is enabled, login shows the fingerprint button.
        assertEquals(View.VISIBLE, login.findViewById(R.id.finger_print).getVisibility());
        click(login, R.id.finger_print);
        assertEquals(FingerPrintActivity.class, awaitNext().getClass());
        sensor.authenticationSucceeds();
        assertEquals(HomeActivity.class, awaitNext().getClass());
        // LOGIN is the saved logged-in flag, which logout clears again.
        assertTrue(Prefs.getBoolean("LOGIN", false));
    }

    @Test
    public void logInAfterPushRegistrationThenLogOutFromTheDrawer() throws Exception {
        String email = newUser();
        Activity login = toLogin();
        // These are the push library's own preferences. Once an instance id and an interest set
        // are present, registration finished before login.
        SharedPreferences push = app.getSharedPreferences("com.pusher.pushnotifications", 0);
        assertTrue(await(() -> push.getString("instanceId", null) != null && push.getStringSet("interests", null) != null));
        Activity home = logIn(login, email, "1234");
        assertEquals(HomeActivity.class, home.getClass());
        assertTrue(Prefs.getString("PREF_USER_INFO", "").contains(email));
        login = logOut(home);
        assertEquals(LoginActivity.class, login.getClass());
        assertFalse(Prefs.getBoolean("LOGIN", false));
        assertEquals("", Prefs.getString("APP_USER_ID", ""));
        // After logout, the login fields still hold the last email and pin.
        assertTrue(texts(login).containsAll(Arrays.asList(email, "1234")));
        // A plain login from another device now succeeds without force_logout, because this
        // device's session ended at logout.
        assertTrue(post("userLogin", "email=" + email + "&password=1234&deviceUDID=other").contains("\"status\":\"1\""));
    }

    /** An account made at the stand-in as the sign-up screen makes one. */
    private String newUser() throws Exception {
        // Status "1" in the reply is the success answer; anything else fails the test here, before
        // any screen is involved.
        String email = "u" + System.nanoTime() + "@example.com";
        assertTrue(post("register", "name=Ann&password=1234&email=" + email).contains("\"status\":\"1\""));
        return email;
    }

    /** A request to the stand-in from somewhere else (another device). */
    private String post(String path, String form) throws Exception {
        // setDoOutput turns the request into a POST, with the form sent UTF-8 encoded.
        // getInputStream throws IOException on an error status, which fails the calling test.
        HttpURLConnection c = (HttpURLConnection) new URL(server.apiUrl() + path).openConnection();
        c.setDoOutput(true);
        c.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
        c.getOutputStream().write(form.getBytes(StandardCharsets.UTF_8));
        // The reply body comes back as text, and callers search it for status "1".
        return new String(c.getInputStream().readAllBytes(), StandardCharsets.UTF_8);
    }

    private static void pick(Activity language, int row) {
        // Waits for exactly two language rows. A list still loading or a different count blocks
        // until await times out, and the row is clicked anyway.
        await(() -> ((RecyclerView) language.findViewById(R.id.recycler_select_language)).getAdapter().getItemCount() == 2);
        clickRow(language, R.id.recycler_select_language, row);
    }

    private static void tapLogin(Activity login, String email, String password) {
        type(login, R.id.username, email);
        type(login, R.id.password, password);
        click(login, R.id.btn_login);
        // settle is used rather than pump because validation snackbars animate on the looper's
        // clock, and only idleFor moves that clock.
        settle();
    }

    private static Activity logIn(Activity login, String email, String password) throws Exception {
        tapLogin(login, email, password);
        // awaitNext returns whatever activity starts next, home or not, so callers check its
        // class.
        return awaitNext();
    }

    private static Activity logOut(Activity home) throws Exception {
        // Confirming the drawer's logout dialog starts login, which is what awaitNext then brings
        // up.
        drawer(home, "Logout");
        press(DialogInterface.BUTTON_POSITIVE);
        return awaitNext();
    }

    /** Opens the home drawer and taps the item with this label. */
    private static void drawer(Activity home, String label) {
        click(home, R.id.rv_back);
        RecyclerView list = home.findViewById(R.id.drawer_list);
        // measure(0, 0) passes UNSPECIFIED specs, so the list takes its full content height. Laid
        // out at that height, every row gets a view holder, and findViewHolderForAdapterPosition
        // returns one for each position.
        list.measure(0, 0);
        list.layout(0, 0, 720, list.getMeasuredHeight());
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            TextView item = list.findViewHolderForAdapterPosition(i).itemView.findViewById(R.id.child_text);
            // A row whose label is hidden is skipped even when its text matches.
            if (item.getVisibility() == View.VISIBLE && item.getText().toString().equals(label)) {
                clickRow(home, R.id.drawer_list, i);
                return;
            }
        }
        // Reached only when no visible row carries this label.
        fail("no drawer item " + label);
    }

    private static void fillSignup(Activity signup, String name, String email, String pin, String confirm) {
        type(signup, R.id.edt_name, name);
        type(signup, R.id.edt_email, email);
        // Each pin digit has its own field, and a short string leaves the later fields empty. For
        // example, pin "12" fills "1", "2", "", "" and triggers the valid-password check.
        int[] pins = {R.id.edt_password1, R.id.edt_password2, R.id.edt_password3, R.id.edt_password4};
        int[] confirms = {R.id.edt_confirmPassword1, R.id.edt_confirmPassword2, R.id.edt_confirmPassword3, R.id.edt_confirmPassword4};
        for (int i = 0; i < 4; i++) {
            type(signup, pins[i], i < pin.length() ? pin.substring(i, i + 1) : "");
            type(signup, confirms[i], i < confirm.length() ? confirm.substring(i, i + 1) : "");
        }
        click(signup, R.id.createAccount);
        settle();
    }

    /** Lets a shown snackbar slide out and the next slide in: their animations run on the looper's clock. */
    private static void settle() {
        // idleFor advances the paused looper's clock by 500 ms and runs delayed animation steps;
        // pump then waits in real time for network replies.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        pump(200);
    }

    /** The message of the dialog shown last, or "" when there is none. */
    private static String message() {
        Dialog d = ShadowDialog.getLatestDialog();
        // A dismissed dialog, or one without the platform message view, gives "", so await keeps
        // polling.
        TextView text = d == null || !d.isShowing() ? null : d.findViewById(android.R.id.message);
        return text == null ? "" : text.getText().toString();
    }

    private static void press(int which) {
        // The latest dialog may be an AppCompat or a platform AlertDialog, and each class has its
        // own getButton; pump afterwards lets the click's effects run.
        Dialog d = ShadowDialog.getLatestDialog();
        (d instanceof androidx.appcompat.app.AlertDialog ? ((androidx.appcompat.app.AlertDialog) d).getButton(which)
                : ((AlertDialog) d).getButton(which)).performClick();
        pump(50);
    }

    /** On a device, finished screens (and an earlier run's) are destroyed and hear no more events. */
    @SuppressWarnings("unchecked")
    private static void onlyScreen(Activity keep) throws Exception {
        // EventBus keeps its subscribers in the private map typesBySubscriber. The keys are copied
        // first because unregister removes entries from that map while it is being walked.
        Field subscribers = EventBus.class.getDeclaredField("typesBySubscriber");
        subscribers.setAccessible(true);
        for (Object s : new ArrayList<>(((Map<Object, ?>) subscribers.get(EventBus.getDefault())).keySet()))
            if (s != keep) EventBus.getDefault().unregister(s);
    }

    /** A device with an enrolled finger, a secure lock screen and its key store. */
    private ShadowFingerprintManager deviceWithFingerprint() {
        // Robolectric's shadow of the fingerprint service, set to report hardware and one enrolled
        // finger.
        ShadowFingerprintManager sensor = Shadow.extract(app.getSystemService(Context.FINGERPRINT_SERVICE));
        sensor.setIsHardwareDetected(true);
        sensor.setDefaultFingerprints(1);
        shadowOf((KeyguardManager) app.getSystemService(Context.KEYGUARD_SERVICE)).setIsKeyguardSecure(true);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions("android.permission.USE_FINGERPRINT");
        // Any earlier provider with this name is removed, so each call installs a fresh one.
        // addProvider puts it last, which still serves lookups that name AndroidKeyStore
        // explicitly.
        Security.removeProvider("AndroidKeyStore");
        // An anonymous subclass is needed because Provider's constructors are protected.
        Provider keyStore = new Provider("AndroidKeyStore", "1", "device key store") { };
        // Services are registered by class name, so DeviceKeys and DeviceKeyGenerator must stay
        // public static classes with no-argument constructors that reflection can build.
        keyStore.put("KeyStore.AndroidKeyStore", DeviceKeys.class.getName());
        keyStore.put("KeyGenerator.AES", DeviceKeyGenerator.class.getName());
        Security.addProvider(keyStore);
        return sensor;
    }

    /** The device's key store, which Robolectric lacks: keys kept in memory by alias. */
    public static class DeviceKeys extends KeyStoreSpi {
        /**
         * Static, so every key store instance and the generator share the same keys for the life
         * of the JVM; a key the generator makes is what engineGetKey returns later. Passwords are
         * ignored.
         */
        static final Map<String, Key> KEYS = new HashMap<>();
        public Key engineGetKey(String a, char[] p) { return KEYS.get(a); }
        public Certificate[] engineGetCertificateChain(String a) { return null; }
        public Certificate engineGetCertificate(String a) { return null; }
        public Date engineGetCreationDate(String a) { return null; }
        public void engineSetKeyEntry(String a, Key k, char[] p, Certificate[] c) { KEYS.put(a, k); }
        /**
         * Raw key bytes, certificates and persistence are not kept: these calls do nothing, and
         * lookups for them answer null or false.
         */
        public void engineSetKeyEntry(String a, byte[] k, Certificate[] c) { }
        public void engineSetCertificateEntry(String a, Certificate c) { }
        public void engineDeleteEntry(String a) { KEYS.remove(a); }
        public Enumeration<String> engineAliases() { return Collections.enumeration(KEYS.keySet()); }
        public boolean engineContainsAlias(String a) { return KEYS.containsKey(a); }
        public int engineSize() { return KEYS.size(); }
        public boolean engineIsKeyEntry(String a) { return KEYS.containsKey(a); }
        public boolean engineIsCertificateEntry(String a) { return false; }
        public String engineGetCertificateAlias(Certificate c) { return null; }
        public void engineStore(java.io.OutputStream s, char[] p) { }
        public void engineLoad(java.io.InputStream s, char[] p) { }
    }

    public static class DeviceKeyGenerator extends KeyGeneratorSpi {
        /**
         * Set by engineInit with a spec; generating before that stores the key under a null alias.
         */
        private String alias;
        protected void engineInit(SecureRandom r) { }
        protected void engineInit(int size, SecureRandom r) { }
        protected void engineInit(java.security.spec.AlgorithmParameterSpec spec, SecureRandom r) {
            // The alias comes only from a KeyGenParameterSpec; any other spec type makes this cast
            // throw ClassCastException.
            alias = ((android.security.keystore.KeyGenParameterSpec) spec).getKeystoreAlias();
        }
        protected SecretKey engineGenerateKey() {
            // 32 random bytes make a 256-bit AES key. It is stored under the alias given at init,
            // so the key store can find it afterwards.
            SecretKey key = new SecretKeySpec(new SecureRandom().generateSeed(32), "AES");
            DeviceKeys.KEYS.put(alias, key);
            return key;
        }
    }
}
