/*
 * Drives the profile screen end to end: each test signs up a fresh user through AppRun, opens the
 * profile from the home drawer, and checks what the backend loaded, saved or refused. openProfile
 * chains clickDrawer with a wait for the loaded email, and passwordDialog and submit drive the
 * change-password dialog. text, snackbar and shown read results back from views, the latest
 * snackbar and Glide's request on the photo view. The Gallery provider answers the media Uri that
 * the photo test returns as the gallery's pick, pointing at a PNG in the cache directory through
 * its static path.
 */
package com.TelleVan.TelleVanWithTroyBroussard;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.TelleVan.TelleVanWithTroyBroussard.view.activity.HomeActivity;
import com.bumptech.glide.request.Request;
import com.bumptech.glide.request.target.DrawableImageViewTarget;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.awt.image.BufferedImage;
import java.io.File;
import java.io.InputStream;
import java.lang.reflect.Field;
import java.net.URL;
import java.nio.file.Files;
import java.util.List;

import javax.imageio.ImageIO;

/** The profile, reached from the home drawer. */
@RunWith(RobolectricTestRunner.class)
public class ProfileJobsTest {
    /** Screens of a test are never destroyed: their pending work runs here, not in the next test's app. */
    @After
    public void settle() {
        // JUnit runs @After even when the test failed, so this wait happens after every test.
        AppRun.pump(500);
    }


    @Test
    public void profileShowsTheSignedUpUser() throws Exception {
        // Kept in a variable because the email field must later show exactly the address used at
        // sign-up.
        String email = newEmail();
        Activity profile = openProfile(AppRun.signUpToHome("Pat Lane", email, "1234"));
        assertEquals("Pat Lane", text(profile, R.id.et_name));
        assertEquals(email, text(profile, R.id.et_email));
        assertEquals("1234", text(profile, R.id.et_password));
        // Sign-up took no phone, so the field loads empty; the update button stays hidden until
        // something on the profile changes.
        assertEquals("", text(profile, R.id.et_cell_phone));
        assertEquals(View.GONE, profile.findViewById(R.id.btn_update).getVisibility());
    }

    @Test
    public void newNameVerifiedPhoneAndSocialNamesAreSavedAndShownAfterReopening() throws Exception {
        // The home activity is kept because the profile is opened a second time from it to read
        // back what the backend saved.
        Activity home = AppRun.signUpToHome("Pat Lane", newEmail(), "1234");
        Activity profile = openProfile(home);
        AppRun.type(profile, R.id.et_name, "Patricia Lane");
        AppRun.type(profile, R.id.et_cell_phone, "202-555-0143");
        AppRun.type(profile, R.id.et_facebook_name, "https://www.facebook.com/pat.lane");
        AppRun.type(profile, R.id.et_skype_name, "pat.lane");
        ((CompoundButton) profile.findViewById(R.id.sw_facebook)).setChecked(true);
        ((CompoundButton) profile.findViewById(R.id.sw_skype)).setChecked(true);
        // Saving goes through phone verification first, and the snackbar below appears only once
        // the update call has answered.
        AppRun.click(profile, R.id.btn_update);
        // verifyContactno answers the number in national format, which replaces what was typed
        assertTrue(AppRun.await(() -> "Your profile has been updated.".equals(snackbar(profile))));
        // For example, 202-555-0143 comes back as (202)555-0143, and the field is overwritten with
        // that form.
        assertEquals("(202)555-0143", text(profile, R.id.et_cell_phone));
        assertEquals(View.GONE, profile.findViewById(R.id.btn_update).getVisibility());

        // A newly opened profile reloads from the backend, so these values prove the data was
        // stored and not just left on screen.
        Activity again = openProfile(home);
        assertEquals("Patricia Lane", text(again, R.id.et_name));
        assertEquals("(202)555-0143", text(again, R.id.et_cell_phone));
        assertEquals("https://www.facebook.com/pat.lane", text(again, R.id.et_facebook_name));
        assertEquals("pat.lane", text(again, R.id.et_skype_name));
        assertTrue(((CompoundButton) again.findViewById(R.id.sw_facebook)).isChecked());
        assertTrue(((CompoundButton) again.findViewById(R.id.sw_skype)).isChecked());
    }

    @Test
    public void galleryPhotoIsUploadedAndShown() throws Exception {
        Activity home = AppRun.signUpToHome("Pat Lane", newEmail(), "1234");
        Activity profile = openProfile(home);
        // A real 64x48 PNG is written so that its bytes can be compared with the uploaded copy at
        // the end.
        File photo = new File(RuntimeEnvironment.getApplication().getCacheDir(), "picked.png");
        ImageIO.write(new BufferedImage(64, 48, BufferedImage.TYPE_INT_RGB), "png", photo);
        // Set before the provider is registered; query hands this path back in the DATA column.
        Gallery.path = photo.getAbsolutePath();
        Robolectric.setupContentProvider(Gallery.class, "media");
        // The permission is granted before the click so the gallery path runs with storage access
        // already held.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);

        AppRun.click(profile, R.id.lbl_select_profile_photo);
        AlertDialog chooser = ShadowAlertDialog.getLatestAlertDialog();
        // Index 1 is checked to be "Gallery" before clicking it, so a reordered chooser fails here
        // and not later.
        assertEquals("Gallery", shadowOf(chooser).getItems()[1].toString());
        shadowOf(chooser).clickOnItem(1);
        // The pick intent the profile started for a result; it is answered by hand below, as the
        // system would.
        ShadowActivity.IntentForResult pick = shadowOf(profile).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_PICK, pick.intent.getAction());
        // the gallery answers with a media content Uri, as on a device
        shadowOf(profile).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(Uri.parse("content://media/external/images/media/7")));
        AppRun.pump(200);
        // Before upload, Glide's model is the local file path that the app resolved through
        // Gallery.query.
        assertEquals(photo.getAbsolutePath(), shown(profile));
        // Picking a photo counts as a change, so the update button appears.
        assertEquals(View.VISIBLE, profile.findViewById(R.id.btn_update).getVisibility());
        AppRun.click(profile, R.id.btn_update);
        assertTrue(AppRun.await(() -> "Your profile has been updated.".equals(snackbar(profile))));

        Activity again = openProfile(home);
        // After reopening, the model becomes the address the backend serves; Glide loads
        // asynchronously, so this is awaited.
        assertTrue(AppRun.await(() -> shown(again).startsWith("http")));
        String url = shown(again);
        // Downloading that address and matching the bytes with the picked file proves the uploaded
        // photo is the same one.
        try (InputStream in = new URL(url).openStream()) {
            assertArrayEquals(Files.readAllBytes(photo.toPath()), in.readAllBytes());
        }
    }

    @Test
    public void changedPasswordIsUsedToLogInAgain() throws Exception {
        String email = newEmail();
        Activity home = AppRun.signUpToHome("Pat Lane", email, "1234");
        Activity profile = openProfile(home);
        // Both fields get the same password, so the dialog should accept it and close.
        Dialog dialog = passwordDialog(profile, "secret77", "secret77");
        assertTrue(AppRun.await(() -> "Your password has been changed.".equals(ShadowToast.getTextOfLatestToast())));
        assertFalse(dialog.isShowing());

        clickDrawer(home, "Logout");
        // Confirms the logout alert's positive button, which leads to the login screen.
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        Activity login = AppRun.awaitNext();
        AppRun.type(login, R.id.username, email);
        AppRun.type(login, R.id.password, "secret77");
        AppRun.click(login, R.id.btn_login);
        // Reaching home with the new password shows that the change took effect on the backend.
        assertEquals(HomeActivity.class, AppRun.awaitNext().getClass());
    }

    @Test
    public void changePasswordRefusesBlankShortAndMismatchedPasswords() throws Exception {
        Activity profile = openProfile(AppRun.signUpToHome("Pat Lane", newEmail(), "1234"));
        // Each refusal shows a toast and leaves the dialog open, so the same dialog is resubmitted
        // below.
        Dialog dialog = passwordDialog(profile, "", "");
        assertEquals("Please enter a new password.", ShadowToast.getTextOfLatestToast());
        // Five characters fail the length rule; the six-character pair on the next line gets past
        // it and fails only on matching.
        assertEquals("Please enter a valid password.", submit(dialog, "abcde", "abcde"));
        assertEquals("Passwords do not match.", submit(dialog, "abcdef", "abcdeg"));
        assertTrue(dialog.isShowing());
    }

    @Test
    public void profileChecksNameAndSkypeBeforeSaving() throws Exception {
        Activity profile = openProfile(AppRun.signUpToHome("Pat Lane", newEmail(), "1234"));
        // A lone space counts as no name, so the value must be trimmed before the check.
        AppRun.type(profile, R.id.et_name, " ");
        AppRun.click(profile, R.id.btn_update);
        assertEquals("Please enter your name.", snackbar(profile));
        // Waits for the first snackbar to leave, so the next read cannot return its stale text.
        AppRun.snackbarGone(profile);
        AppRun.type(profile, R.id.et_name, "Pat Lane");
        ((CompoundButton) profile.findViewById(R.id.sw_skype)).setChecked(true);
        AppRun.click(profile, R.id.btn_update);
        assertEquals("Please enter your Skype name.", snackbar(profile));
        // Nothing was saved, so the update button stays visible for another try.
        assertEquals(View.VISIBLE, profile.findViewById(R.id.btn_update).getVisibility());
    }

    @Test
    public void refusedPhoneSavesNothingAndBadFacebookLinkIsReset() throws Exception {
        Activity home = AppRun.signUpToHome("Pat Lane", newEmail(), "1234");
        Activity profile = openProfile(home);
        AppRun.type(profile, R.id.et_name, "Pat Other");
        // The name change rides with a phone number that verification refuses; the alert titled
        // "Invalid number" follows.
        AppRun.type(profile, R.id.et_cell_phone, "12345");
        AppRun.click(profile, R.id.btn_update);
        assertTrue(AppRun.await(() -> ShadowAlertDialog.getLatestAlertDialog() != null && ShadowAlertDialog.getLatestAlertDialog().isShowing()));
        assertEquals("Invalid number", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle().toString());
        ShadowAlertDialog.getLatestAlertDialog().dismiss();
        // Reopening shows the old name, so a refused phone stops the whole save, not just the
        // number.
        assertEquals("Pat Lane", text(openProfile(home), R.id.et_name));

        Activity again = openProfile(home);
        // A link with a space still saves the profile, but the alert warns and the field and
        // switch are reset.
        AppRun.type(again, R.id.et_facebook_name, "https://www.facebook.com/not a page");
        ((CompoundButton) again.findViewById(R.id.sw_facebook)).setChecked(true);
        AppRun.click(again, R.id.btn_update);
        assertTrue(AppRun.await(() -> ShadowAlertDialog.getLatestAlertDialog() != null && ShadowAlertDialog.getLatestAlertDialog().isShowing()));
        assertEquals("Profile updated.", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle().toString());
        assertEquals("Please enter a valid Facebook URL.", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
        // The field falls back to the bare Facebook prefix, and the Facebook switch is turned off.
        assertEquals("https://www.facebook.com/", text(again, R.id.et_facebook_name));
        assertFalse(((CompoundButton) again.findViewById(R.id.sw_facebook)).isChecked());
    }

    private static String newEmail() {
        // nanoTime gives a new address on each call, so every test signs up its own account.
        return "u" + System.nanoTime() + "@example.com";
    }

    private static String text(Activity a, int id) {
        // Casts to TextView, which covers the EditText fields too.
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /** Opens the drawer entry with this label on the home screen. */
    private static void clickDrawer(Activity home, String label) {
        RecyclerView list = home.findViewById(R.id.drawer_list);
        // Measured and laid out by hand so the RecyclerView creates its rows; without this
        // getChildCount would be 0. The 6000 AT_MOST height lets all entries fit.
        list.measure(View.MeasureSpec.makeMeasureSpec(560, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(6000, View.MeasureSpec.AT_MOST));
        list.layout(0, 0, 560, 6000);
        for (int i = 0; i < list.getChildCount(); i++) {
            TextView child = list.getChildAt(i).findViewById(R.id.child_text);
            // Rows whose child_text is hidden are skipped, so only labels shown to the user match.
            if (child.getVisibility() == View.VISIBLE && child.getText().toString().equals(label)) {
                child.performClick();
                AppRun.pump(50);
                return;
            }
        }
        // Reached only when no visible row carried the label.
        throw new AssertionError("no drawer entry " + label);
    }

    /** The drawer's profile entry, then the profile loaded from the backend. */
    private static Activity openProfile(Activity home) throws Exception {
        clickDrawer(home, "My Profile");
        Activity profile = AppRun.awaitNext();
        // A non-empty email field marks the profile as loaded from the backend; without this wait
        // the fields would still be blank.
        assertTrue(AppRun.await(() -> text(profile, R.id.et_email).length() > 0));
        return profile;
    }

    private static Dialog passwordDialog(Activity profile, String password, String confirm) {
        AppRun.click(profile, R.id.lbl_change_password);
        // The latest dialog is the one the change-password label just opened.
        Dialog dialog = ShadowDialog.getLatestDialog();
        submit(dialog, password, confirm);
        return dialog;
    }

    private static String submit(Dialog dialog, String password, String confirm) {
        ((TextView) dialog.findViewById(R.id.newpassword)).setText(password);
        ((TextView) dialog.findViewById(R.id.confirmpaswrd)).setText(confirm);
        dialog.findViewById(R.id.Update).performClick();
        AppRun.pump(50);
        // Returns the latest toast, so a submit that shows no toast returns the previous toast's
        // text.
        return ShadowToast.getTextOfLatestToast();
    }

    /** The text of the snackbar shown in the activity's window, or null. */
    private static String snackbar(Activity a) {
        List<String> shown = AppRun.snackbars(a);
        // Null when no snackbar is showing; otherwise the one added last.
        return shown.isEmpty() ? null : shown.get(shown.size() - 1);
    }

    /** What Glide has loaded into the profile photo: the path or address it was given ("" while loading). */
    private static String shown(Activity profile) {
        // A fresh target over the same ImageView finds the request Glide keeps on that view.
        Request request = new DrawableImageViewTarget((ImageView) profile.findViewById(R.id.iv_profile)).getRequest();
        // An empty string while loading lets await callers keep polling until the request
        // completes.
        if (request == null || !request.isComplete()) return "";
        try {
            // The request's private "model" field holds what Glide was given; String.valueOf turns
            // a path or address into text.
            Field model = request.getClass().getDeclaredField("model");
            model.setAccessible(true);
            return String.valueOf(model.get(request));
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    /** The device's media store, as the gallery's Uri reaches it: one picture with its file path. */
    public static class Gallery extends ContentProvider {
        /**
         * Static because the provider instance is created by Robolectric, so the test can only
         * hand it the path this way.
         */
        static String path;

        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sort) {
            // Whatever the Uri or projection, one row with only the DATA column is returned.
            MatrixCursor cursor = new MatrixCursor(new String[]{MediaStore.MediaColumns.DATA});
            cursor.addRow(new Object[]{path});
            return cursor;
        }

        @Override
        public String getType(Uri uri) {
            return "image/png";
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            return 0;
        }
    }
}
